/*
 * Reads a network security scanner request and the records linked to it, and creates new requests.
 * Every getter forwards to BaseService.getAttribute with an attribute name, the reply type and the
 * flag true, then casts the result; the overloads add a mask set, and for the status also start
 * and end values. createObject is the only write call.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkSecurityScannerRequestService extends BaseService {
	/**
	 * Hands BaseService only the connection.
	 */
	public NetworkSecurityScannerRequestService (SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Also hands BaseService an id and a global identifier along with the connection.
	 */
	public NetworkSecurityScannerRequestService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super (con, id, globalIdentifier);
	}
	
	/**
	 * Reads the linked virtual guest; getHardware reads a hardware record the same way.
	 */
	public SoftLayer_Virtual_Guest getGuest() throws SoftLayerObjectReadException {
		return (SoftLayer_Virtual_Guest) super.getAttribute ("Guest", SoftLayer_Virtual_Guest.class, true);
	}

	public SoftLayer_Virtual_Guest getGuest(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Virtual_Guest) super.getAttribute("Guest", SoftLayer_Virtual_Guest.class, true, mask);
	}
	
	/**
	 * The reply is read as a Boolean and cast, so a null from getAttribute is returned as null
	 * rather than false.
	 */
	public Boolean getRequestorOwnedFlag() throws SoftLayerObjectReadException {
		return (Boolean) super.getAttribute ("RequestorOwnedFlag", Boolean.class, true);
	}

	public Boolean getRequestorOwnedFlag(Set<String> mask) throws SoftLayerObjectReadException {
	        return (Boolean) super.getAttribute("RequestorOwnedFlag", Boolean.class, true, mask);
	}
	
	public SoftLayer_Network_Security_Scanner_Request getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Security_Scanner_Request) super.getAttribute ("Object", SoftLayer_Network_Security_Scanner_Request.class, true);
	}

	public SoftLayer_Network_Security_Scanner_Request getObject(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Security_Scanner_Request) super.getAttribute("Object", SoftLayer_Network_Security_Scanner_Request.class, true, mask);
	}
	
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute ("Account", SoftLayer_Account.class, true);
	}

	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	
	/**
	 * Reads a single status record, not an array.
	 */
	public SoftLayer_Network_Security_Scanner_Request_Status getStatus() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Security_Scanner_Request_Status) super.getAttribute ("Status", SoftLayer_Network_Security_Scanner_Request_Status.class, true);
	}

	/**
	 * Passes start and end along with the mask even though the reply is read as one status record,
	 * not a list.
	 */
	public SoftLayer_Network_Security_Scanner_Request_Status getStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Security_Scanner_Request_Status) super.getAttribute("Status", SoftLayer_Network_Security_Scanner_Request_Status.class, true, mask, start, end);
	}
	
	/**
	 * The report comes back as a String.
	 */
	public String getReport() throws SoftLayerObjectReadException {
		return (String) super.getAttribute ("Report", String.class, true);
	}

	public String getReport(Set<String> mask) throws SoftLayerObjectReadException {
	        return (String) super.getAttribute("Report", String.class, true, mask);
	}
	
	/**
	 * Sends one template and reads the reply as a request record.
	 */
	public SoftLayer_Network_Security_Scanner_Request createObject(SoftLayer_Network_Security_Scanner_Request templateObject) throws SoftLayerObjectCreateException {
		return (SoftLayer_Network_Security_Scanner_Request) super.createObject (SoftLayer_Network_Security_Scanner_Request.class, templateObject);
	}
	
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware) super.getAttribute ("Hardware", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Hardware) super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}

}
