package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Software_Component_HostIps_Policy;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_HostIps;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.math.BigInteger;
import java.util.Set;

/**
 * This virtual guest has a HID component installed and configured.
 *
 */
public class SoftwareComponentHostIpsService extends com.ibm.melnenix.softlayer.services.BaseService {

	/**
	 * Builds the service from the connection alone, with no component id given to the base
	 * service.
	 */
	public SoftwareComponentHostIpsService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to the base service. Every read and the policy update
	 * below act on the component they identify.
	 */
	public SoftwareComponentHostIpsService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Current HIDS policies on virtual guest.
	 *
	 * @return Type - SoftLayer_Container_Software_Component_HostIps_Policy
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Software_Component_HostIps_Policy[] getCurrentHostIpsPolicies() throws SoftLayerObjectReadException {
		// Returns an array because more than one policy can be in force at once.
		return super.getAttribute("CurrentHostIpsPolicies", SoftLayer_Container_Software_Component_HostIps_Policy[].class, true);
	}

	/**
	 * Current HIDS policies on virtual guest.
	 *
	 * @return Type - SoftLayer_Container_Software_Component_HostIps_Policy
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Software_Component_HostIps_Policy[] getCurrentHostIpsPolicies(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged and in this order. Swapping start and
		// end changes which slice the server returns.
		return super.getAttribute("CurrentHostIpsPolicies", SoftLayer_Container_Software_Component_HostIps_Policy[].class, true, mask,
				start, end);
	}

	/**
	 * The passwords for this software
	 *
	 * @return Type - SoftLayer_Software_Component_Password
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password[] getPasswords() throws SoftLayerObjectReadException {
		// Returns an array because one component can hold several passwords.
		return super.getAttribute("Passwords", SoftLayer_Software_Component_Password[].class, true);
	}

	/**
	 * The passwords for this software
	 *
	 * @return Type - SoftLayer_Software_Component_Password
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password[] getPasswords(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged and in this order.
		return super.getAttribute("Passwords", SoftLayer_Software_Component_Password[].class, true, mask, start, end);
	}

	/**
	 * The virtual guest this software is installed on
	 *
	 * @return Type - SoftLayer_Virtual_Guest
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException {
		// Reads the virtual guest as a single object. Use getHardware for the hardware the
		// component is installed on.
		return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true);
	}

	/**
	 * The virtual guest this software is installed on
	 *
	 * @return Type - SoftLayer_Virtual_Guest
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true, mask);
	}

	/**
	 * The password transaction history with the infrastructure
	 *
	 * @return Type - SoftLayer_Software_Component_Password_History
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password_History[] getPasswordHistory() throws SoftLayerObjectReadException {
		// Password history is read as an array. Its overload takes a mask but no start or end, so
		// it cannot be paged.
		return super.getAttribute("PasswordHistory", SoftLayer_Software_Component_Password_History[].class, true);
	}

	/**
	 * The password transaction history with the infrastructure
	 *
	 * @return Type - SoftLayer_Software_Component_Password_History
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password_History[] getPasswordHistory(Set<String> mask) throws SoftLayerObjectReadException {
		// Forwards only the mask. The full history comes back without paging.
		return super.getAttribute("PasswordHistory", SoftLayer_Software_Component_Password_History[].class, true, mask);
	}

	/**
	 * The software license for this software.
	 *
	 * @return Type - SoftLayer_Software_License
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_License getSoftwareLicense() throws SoftLayerObjectReadException {
		// Reads the license as a single object.
		return super.getAttribute("SoftwareLicense", SoftLayer_Software_License.class, true);
	}

	/**
	 * The software license for this software.
	 *
	 * @return Type - SoftLayer_Software_License
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_License getSoftwareLicense(Set<String> mask) throws SoftLayerObjectReadException {
		// Same license read as above, with the mask forwarded unchanged.
		return super.getAttribute("SoftwareLicense", SoftLayer_Software_License.class, true, mask);
	}

	/**
	 * Host IPS object for Virtual Guest
	 *
	 * @return Type - SoftLayer_Software_Component_HostIps
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_HostIps getObject() throws SoftLayerObjectReadException {
		// The string "Object" must match the remote attribute name exactly, since it is sent as
		// given.
		return super.getAttribute("Object", SoftLayer_Software_Component_HostIps.class, true);
	}

	/**
	 * Host IPS object for Virtual Guest
	 *
	 * @return Type - SoftLayer_Software_Component_HostIps
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_HostIps getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the caller's mask passed through unchanged.
		return super.getAttribute("Object", SoftLayer_Software_Component_HostIps.class, true, mask);
	}

	/**
	 * This the average duration time for this software copmonent to install.
	 *
	 * @return Type - BigInteger
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public BigInteger getAverageInstallationDuration() throws SoftLayerObjectReadException {
		// The duration is read as a BigInteger. The code gives no time unit, so callers must not
		// assume one.
		return super.getAttribute("AverageInstallationDuration", BigInteger.class, true);
	}

	/**
	 * This the average duration time for this software copmonent to install.
	 *
	 * @return Type - BigInteger
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public BigInteger getAverageInstallationDuration(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("AverageInstallationDuration", BigInteger.class, true, mask);
	}

	/**
	 * On bare OS installs, the vendor does not set up some settings. This is required for the protection or detection function of the product.  This attribute lists those extra settings not made by the vendor on a bare OS install.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getVendorSetUpConfiguration() throws SoftLayerObjectReadException {
		// Returns the extra settings as a single String, not as a structured object.
		return super.getAttribute("VendorSetUpConfiguration", String.class, true);
	}

	/**
	 * On bare OS installs, the vendor does not set up some settings. This is required for the protection or detection function of the product.  This attribute lists those extra settings not made by the vendor on a bare OS install.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getVendorSetUpConfiguration(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("VendorSetUpConfiguration", String.class, true, mask);
	}

	/**
	 * The license file used for a custom installation of this software.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getLicenseFile() throws SoftLayerObjectReadException {
		// The license file is returned as a String.
		return super.getAttribute("LicenseFile", String.class, true);
	}

	/**
	 * The license file used for a custom installation of this software.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getLicenseFile(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("LicenseFile", String.class, true, mask);
	}

	/**
	 * The billing item for this software component.
	 *
	 * @return Type - SoftLayer_Billing_Item
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		// Reads the billing item as a single object.
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}

	/**
	 * The billing item for this software component.
	 *
	 * @return Type - SoftLayer_Billing_Item
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * Update the HIDS Firewall or Intrusion Detection or Protection policy on a virtual guest. The following policies can be modified:<br><br>    Intrusion Detection System Policy Modes:<br>    Protection Only<br>    Detection with Blocking<br>    Fully Disabled<br><br>    Intrusion Detection System Policy Rulesets<br>    Business Servers<br>    Database Servers<br>    Web Servers<br>    Public Facing<br>    All Rulesets<br><br>    Firewall Policy Modes:<br>    Automatic<br>    Interactive<br>    Learning<br>    Fully Disabled<br><br>    Firewall Ruleset Modes:<br>    Allow All Outbound<br>    Block All Outbound<br><br>    Application Control mode:<br>    Learning<br>    Automatic<br>    Fully Disabled<br><br>    Rule Enforcement Policy Modes:<br>    Production Only<br>    Test and Production<br>
	 *
	 * @param newIpsMode - type: string
	 * @param newIpsProtection - type: string
	 * @param newFirewallMode - type: string
	 * @param newFirewallRuleset - type: string
	 * @param newApplicationMode - type: string
	 * @param newApplicationRuleset - type: string
	 * @param newEnforcementPolicy - type: string The new HID policy to be set.  NULL will indicate that the policy will remain unchanged. The possible values for this parameter for all HIDS policies are:<br>Disabled : Disable policy<br>Enabled : Enable policy<br>
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean updateHipsPolicies(String newIpsMode, String newIpsProtection, String newFirewallMode, String newFirewallRuleset, String newApplicationMode, String newApplicationRuleset,
			String newEnforcementPolicy) throws SoftLayerObjectReadException {
		// The seven policy strings are sent by position, in exactly the order of the method
		// signature. Reordering either the parameters or these arguments would apply each value to
		// the wrong policy.
		return super.execute("updateHipsPolicies", Boolean.class, true, newIpsMode, newIpsProtection, newFirewallMode, newFirewallRuleset, newApplicationMode, newApplicationRuleset,
				newEnforcementPolicy);
	}

	/**
	 * The hardware this software is installed on
	 *
	 * @return Type - SoftLayer_Hardware
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		// Reads the hardware as a single object. Use getVirtualGuest for the virtual guest side.
		return super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}

	/**
	 * The hardware this software is installed on
	 *
	 * @return Type - SoftLayer_Hardware
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the mask forwarded unchanged.
		return super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}
}
