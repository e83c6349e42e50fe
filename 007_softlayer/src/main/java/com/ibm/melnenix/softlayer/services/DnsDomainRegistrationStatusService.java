package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_Registration_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * <code>DnsDomainRegistrationStatusService</code> provides a communication interface to 
 * SoftLayer_Dns_Domain_Registration_Status service.
 *
 */
public class DnsDomainRegistrationStatusService extends BaseService{

	/**
	 * Binds the service to a connection only; no identifiers reach the base class.
	 */
	public DnsDomainRegistrationStatusService(SoftLayerConnection con) {
		
		super(con);

	}

	/**
	 * Forwards the id and global identifier unchanged, without null checks.
	 */
	public DnsDomainRegistrationStatusService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id,globalIdentifier);

	}

	/**
	 * <p>
	 * The status of a domain registration.
	 * </p>
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status getObject() throws SoftLayerObjectReadException {

		// The cast must match the class argument, or a ClassCastException follows at runtime.
		return (SoftLayer_Dns_Domain_Registration_Status) super.getAttribute("Object", SoftLayer_Dns_Domain_Registration_Status.class, true);

	}

	/**
	 * <p>
	 * The status of a domain registration.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status getObject(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain_Registration_Status) super.getAttribute("Object", SoftLayer_Dns_Domain_Registration_Status.class, true, mask);

	}

	/**
	 * <p>
	 * Returns all domain registration status records.
	 * </p>
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status[] getAllObjects() throws SoftLayerObjectReadException {

		// Passes false for the flag, unlike getObject above, as getAllObjects does in
		// ConfigurationTemplateService.
		return (SoftLayer_Dns_Domain_Registration_Status[]) super.getAttribute("AllObjects", SoftLayer_Dns_Domain_Registration_Status[].class, false);

	}

	/**
	 * <p>
	 * Returns all domain registration status records.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// start and end are forwarded unchecked. The flag stays false, matching the overload
		// without paging.
		return (SoftLayer_Dns_Domain_Registration_Status[]) super.getAttribute("AllObjects", SoftLayer_Dns_Domain_Registration_Status[].class, false, mask, start, end);

	}

}
