package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Information;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Lookup;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Nameserver;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Transfer_Information;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_Registration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_Registration_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * <code>DnsDomainRegistrationService</code> provides a communication interface to 
 * SoftLayer_Dns_Domain_Registration service.
 *
 */
public class DnsDomainRegistrationService extends BaseService{

	/**
	 * Binds the service to a connection only; no id or global identifier is passed on.
	 */
	public DnsDomainRegistrationService(SoftLayerConnection con) {
		
		super(con);

	}

	/**
	 * Forwards the id and global identifier unchanged; neither is checked for null here.
	 */
	public DnsDomainRegistrationService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id,globalIdentifier);

	}

	/**
	 * <p>
	 * Add nameservers to a domain.
	 * </p>
	 * @param nameservers
	 * @return true or false
	 */
	public Boolean addNameserversToDomain(String[] nameservers) throws SoftLayerObjectReadException {

		// Like every execute call in this class, a failure surfaces as
		// SoftLayerObjectReadException, even for calls that change the domain. The (Object[]) cast
		// sends each nameserver as its own argument. An empty array leaves only the method name,
		// result class and flag, and a null array arrives as a null list.
		return (Boolean) super.execute("addNameserversToDomain", Boolean.class, true, (Object[])nameservers);

	}

	/**
	 * <p>
	 * Retrieve the status of the domain registration.
	 * </p>
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status getDomainRegistrationStatus() throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain_Registration_Status) super.getAttribute("DomainRegistrationStatus", SoftLayer_Dns_Domain_Registration_Status.class, true);

	}

	/**
	 * <p>
	 * Retrieve the status of the domain registration.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Dns_Domain_Registration_Status
	 */
	public SoftLayer_Dns_Domain_Registration_Status getDomainRegistrationStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// start and end are forwarded unchecked. The attribute name and class match the overload
		// without paging.
		return (SoftLayer_Dns_Domain_Registration_Status) super.getAttribute("DomainRegistrationStatus", SoftLayer_Dns_Domain_Registration_Status.class, true, mask, start, end);

	}

	/**
	 * <p>
	 * Send an email to manually approve a domain transfer.
	 * </p>
	 * @return true or false
	 */
	public Boolean sendTransferApprovalEmail() throws SoftLayerObjectReadException {

		return (Boolean) super.execute("sendTransferApprovalEmail", Boolean.class, true );

	}

	/**
	 * <p>
	 * Modifies the contact information for the domain registration.
	 * </p>
	 * @param contact
	 * @return true or false
	 */
	public Boolean modifyContact(SoftLayer_Container_Dns_Domain_Registration_Contact contact) throws SoftLayerObjectReadException {

		// The contact container goes through as a single argument, unchecked, with null included.
		return (Boolean) super.execute("modifyContact", Boolean.class, true, contact);

	}

	/**
	 * <p>
	 * Retrieve the registered nameserver of this domain registration.
	 * </p>
	 * @return SoftLayer_Container_Dns_Domain_Registration_Nameserver
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Nameserver getRegisteredNameserver() throws SoftLayerObjectReadException {

		// The result is cast to the same class that is passed in; keep the two identical.
		return (SoftLayer_Container_Dns_Domain_Registration_Nameserver) super.getAttribute("RegisteredNameserver", SoftLayer_Container_Dns_Domain_Registration_Nameserver.class, true);

	}

	/**
	 * <p>
	 * Retrieve the registered nameserver of this domain registration.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Container_Dns_Domain_Registration_Nameserver
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Nameserver getRegisteredNameserver(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Container_Dns_Domain_Registration_Nameserver) super.getAttribute("RegisteredNameserver", SoftLayer_Container_Dns_Domain_Registration_Nameserver.class, true, mask);

	}

	/**
	 * <p>
	 * Sets the transfer authentication code on the domain registration record.
	 * </p>
	 * @param authenticationCode
	 * @return true or false
	 */
	public Boolean setAuthenticationCode(String authenticationCode) throws SoftLayerObjectReadException {

		// The code is sent as one plain String argument. It is neither checked nor trimmed here,
		// so null or blank values reach execute as given.
		return (Boolean) super.execute("setAuthenticationCode", Boolean.class, true, authenticationCode);

	}

	/**
	 * <p>
	 * Unlock the domain to remove transfer protection.
	 * </p>
	 * @return true or false
	 */
	public Boolean unlockDomain() throws SoftLayerObjectReadException {

		// Nothing follows the flag; only the method name and result class change between this call
		// and lockDomain.
		return (Boolean) super.execute("unlockDomain", Boolean.class, true );

	}

	/**
	 * <p>
	 * Changes a registered nameserver that has been previously set.
	 * </p>
	 * @param oldNameserver
	 * @param newNameserver
	 * @param ipAddress
	 * @return true or false
	 */
	public Boolean modifyRegisteredNameserver(String oldNameserver, String newNameserver, String ipAddress) throws SoftLayerObjectReadException {

		// The arguments are positional and are sent as old name, new name, then address. All three
		// are Strings, so the compiler cannot catch a swap.
		return (Boolean) super.execute("modifyRegisteredNameserver", Boolean.class, true, oldNameserver, newNameserver, ipAddress);

	}

	/**
	 * <p>
	 * Retrieve the nameservers as configured for this domain.
	 * </p>
	 * @return SoftLayer_Container_Dns_Domain_Registration_Nameserver
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Nameserver[] getDomainNameservers() throws SoftLayerObjectReadException {

		// The array class and the cast must name the same element type, or the cast fails at
		// runtime.
		return (SoftLayer_Container_Dns_Domain_Registration_Nameserver[]) super.getAttribute("DomainNameservers", SoftLayer_Container_Dns_Domain_Registration_Nameserver[].class, true);

	}

	/**
	 * <p>
	 * Retrieve the nameservers as configured for this domain.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Container_Dns_Domain_Registration_Nameserver
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Nameserver[] getDomainNameservers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// Paging values reach getAttribute as given, with no check that start precedes end.
		return (SoftLayer_Container_Dns_Domain_Registration_Nameserver[]) super.getAttribute("DomainNameservers", SoftLayer_Container_Dns_Domain_Registration_Nameserver[].class, true, mask, start, end);

	}

	/**
	 * <p>
	 * Retrieve transfer information of a domain. The domain name is sent as the request argument.
	 * </p>
	 * @param domainName
	 * @return SoftLayer_Container_Dns_Domain_Registration_Transfer_Information
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Transfer_Information getTransferInformation(String domainName) throws SoftLayerObjectReadException {

		return (SoftLayer_Container_Dns_Domain_Registration_Transfer_Information) super.execute("getTransferInformation", SoftLayer_Container_Dns_Domain_Registration_Transfer_Information.class, false, domainName);

	}

	/**
	 * <p>
	 * Retrieve transfer information of a domain. The domain name is sent as the request argument.
	 * </p>
	 * @param domainName
	 * @param mask
	 * @return SoftLayer_Container_Dns_Domain_Registration_Transfer_Information
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Transfer_Information getTransferInformation(String domainName, Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Container_Dns_Domain_Registration_Transfer_Information) super.execute("getTransferInformation", SoftLayer_Container_Dns_Domain_Registration_Transfer_Information.class, false, mask, domainName);

	}

	/**
	 * <p>
	 * Send the domain transfer authentication code.
	 * </p>
	 * @return true or false
	 */
	public Boolean sendAuthenticationCode() throws SoftLayerObjectReadException {

		return (Boolean) super.execute("sendAuthenticationCode", Boolean.class, true );

	}

	/**
	 * <p>
	 * Removes nameservers from a domain.
	 * </p>
	 * @param nameservers
	 * @return true or false
	 */
	public Boolean removeNameserversFromDomain(String[] nameservers) throws SoftLayerObjectReadException {

		// Mirrors addNameserversToDomain. The cast spreads the array into separate arguments, and
		// a null array arrives as a null list.
		return (Boolean) super.execute("removeNameserversFromDomain", Boolean.class, true, (Object[])nameservers);

	}

	/**
	 * <p>
	 * Lock the domain to prevent domain transfers.
	 * </p>
	 * @return true or false
	 */
	public Boolean lockDomain() throws SoftLayerObjectReadException {

		return (Boolean) super.execute("lockDomain", Boolean.class, true );

	}

	/**
	 * <p>
	 * The service provider that manages this dns_domain_registration record.
	 * </p>
	 * @return SoftLayer_Service_Provider
	 */
	public SoftLayer_Service_Provider getServiceProvider() throws SoftLayerObjectReadException {

		return (SoftLayer_Service_Provider) super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true);

	}

	/**
	 * <p>
	 * The service provider that manages this dns_domain_registration record.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Service_Provider
	 */
	public SoftLayer_Service_Provider getServiceProvider(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Service_Provider) super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true, mask);

	}

	/**
	 * <p>
	 * Register a nameserver with the domain.
	 * </p>
	 * @param nameserver
	 * @param ipAddress
	 * @return true or false
	 */
	public Boolean registerNameserver(String nameserver, String ipAddress) throws SoftLayerObjectReadException {

		// Name comes before address. Both are Strings, so swapping them still compiles but sends
		// them in the other order.
		return (Boolean) super.execute("registerNameserver", Boolean.class, true, nameserver, ipAddress);

	}

	/**
	 * <p>
	 * Retrieve the current registrar information for this domain.
	 * </p>
	 * @return SoftLayer_Container_Dns_Domain_Registration_Information
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Information getDomainInformation() throws SoftLayerObjectReadException {

		return (SoftLayer_Container_Dns_Domain_Registration_Information) super.getAttribute("DomainInformation", SoftLayer_Container_Dns_Domain_Registration_Information.class, true);

	}

	/**
	 * <p>
	 * Retrieve the current registrar information for this domain.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Container_Dns_Domain_Registration_Information
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Information getDomainInformation(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Container_Dns_Domain_Registration_Information) super.getAttribute("DomainInformation", SoftLayer_Container_Dns_Domain_Registration_Information.class, true, mask);

	}

	/**
	 * <p>
	 * The domain registration object.
	 * </p>
	 * @return SoftLayer_Dns_Domain_Registration
	 */
	public SoftLayer_Dns_Domain_Registration getObject() throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain_Registration) super.getAttribute("Object", SoftLayer_Dns_Domain_Registration.class, true);

	}

	/**
	 * <p>
	 * The domain registration object.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Dns_Domain_Registration
	 */
	public SoftLayer_Dns_Domain_Registration getObject(Set<String> mask) throws SoftLayerObjectReadException {

		// Reads the same "Object" property as the overload without a mask; keep the name and class
		// in step.
		return (SoftLayer_Dns_Domain_Registration) super.getAttribute("Object", SoftLayer_Dns_Domain_Registration.class, true, mask);

	}

	/**
	 * <p>
	 * The customer account that belongs to the domain registration.
	 * </p>
	 * @return SoftLayer_Account
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {

		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);

	}

	/**
	 * <p>
	 * The customer account that belongs to the domain registration.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Account
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);

	}

	/**
	 * <p>
	 * Deletes a registered nameserver of the domain.
	 * </p>
	 * @param nameserver
	 * @return true or false
	 */
	public Boolean deleteRegisteredNameserver(String nameserver) throws SoftLayerObjectReadException {

		// The nameserver is sent as the single argument after the flag, unchecked.
		return (Boolean) super.execute("deleteRegisteredNameserver", Boolean.class, true, nameserver);

	}

	/**
	 * <p>
	 * Retrieve the transfer authentication code of the domain.
	 * </p>
	 * @return String
	 */
	public String getAuthenticationCode() throws SoftLayerObjectReadException {

		// Casts to String to match String.class. A null result passes the cast unchanged.
		return (String) super.getAttribute("AuthenticationCode", String.class, true);

	}

	/**
	 * <p>
	 * Retrieve the transfer authentication code of the domain.
	 * </p>
	 * @param mask
	 * @return String
	 */
	public String getAuthenticationCode(Set<String> mask) throws SoftLayerObjectReadException {

		return (String) super.getAttribute("AuthenticationCode", String.class, true, mask);

	}

	/**
	 * <p>
	 * Looks up registration information of the given domain name.
	 * </p>
	 * @param domainName
	 * @return SoftLayer_Container_Dns_Domain_Registration_Lookup
	 */
	public SoftLayer_Container_Dns_Domain_Registration_Lookup[] lookupDomain(String domainName) throws SoftLayerObjectReadException {

		// Passes false for the flag, unlike the single-domain calls above. The domain name is the
		// only argument, and the result is an array even for one name.
		return (SoftLayer_Container_Dns_Domain_Registration_Lookup[]) super.execute("lookupDomain", SoftLayer_Container_Dns_Domain_Registration_Lookup[].class, false, domainName);

	}

}
