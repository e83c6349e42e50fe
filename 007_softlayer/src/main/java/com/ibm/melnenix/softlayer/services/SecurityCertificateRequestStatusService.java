package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * SoftLayer_Security_Certificate_Request_Status
 *
 */
public class SecurityCertificateRequestStatusService extends com.ibm.melnenix.softlayer.services.BaseService {

	/**
	 * Builds the service from the connection alone. No record id or global identifier is passed on
	 * to the base service.
	 */
	public SecurityCertificateRequestStatusService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to the base service. The calls below use these to pick
	 * the status record they read.
	 */
	public SecurityCertificateRequestStatusService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Retrieve The SslRequestStatus data record of a record for a given ID. Though, you can get all the SSL Certificates through SoftLayer_Account this method is useful to get the SSL Certificate of the individual request.
	 *
	 * @return Type - SoftLayer_Security_Certificate_Request_Status
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate_Request_Status getObject() throws SoftLayerObjectReadException {
		// The string "Object" names the remote attribute. It must match the server-side name
		// exactly, so a spelling change here breaks the call.
		return super.getAttribute("Object", SoftLayer_Security_Certificate_Request_Status.class, true);
	}

	/**
	 * Retrieve The SslRequestStatus data record of a record for a given ID. Though, you can get all the SSL Certificates through SoftLayer_Account this method is useful to get the SSL Certificate of the individual request.
	 *
	 * @return Type - SoftLayer_Security_Certificate_Request_Status
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate_Request_Status getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same call as the no-mask overload, with the caller's mask passed through unchanged. The
		// mask limits which related properties the server fills in.
		return super.getAttribute("Object", SoftLayer_Security_Certificate_Request_Status.class, true, mask);
	}

	/**
	 * This field will be populated with an array of SSL certificate request status objects that are associated with a record.
	 *
	 * @return Type - SoftLayer_Security_Certificate_Request_Status
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate_Request_Status[] getSslRequestStatuses() throws SoftLayerObjectReadException {
		// Unlike getObject, this call passes false as the third argument. Keep that difference if
		// the two calls are ever merged or made to share code.
		return super.getAttribute("SslRequestStatuses", SoftLayer_Security_Certificate_Request_Status[].class, false);
	}

	/**
	 * This field will be populated with an array of SSL certificate request status objects that are associated with a record.
	 *
	 * @return Type - SoftLayer_Security_Certificate_Request_Status
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate_Request_Status[] getSslRequestStatuses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are passed through unchanged in that order. Swapping start and
		// end changes which slice of the array the server returns.
		return super.getAttribute("SslRequestStatuses", SoftLayer_Security_Certificate_Request_Status[].class, false, mask, start, end);
	}
}
