package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_AntivirusSpyware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.math.BigInteger;
import java.util.Set;

/**
 * This virtual guest has an AntiVirus and Spyware protection component installed and configured.
 *
 */
public class SoftwareComponentAntivirusSpywareService extends com.ibm.melnenix.softlayer.services.BaseService {

	/**
	 * Builds the service from the connection alone, with no component id given to the base
	 * service.
	 */
	public SoftwareComponentAntivirusSpywareService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to the base service. Every read and update below acts on
	 * the component they identify.
	 */
	public SoftwareComponentAntivirusSpywareService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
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
		// The mask, start and end are forwarded unchanged and in this order. Swapping start and
		// end changes which slice the server returns.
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
		// it cannot be paged the way getPasswords can.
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
	 * Antivirus/Spyware object for Virtual Guest
	 *
	 * @return Type - SoftLayer_Software_Component_AntivirusSpyware
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_AntivirusSpyware getObject() throws SoftLayerObjectReadException {
		// The string "Object" must match the remote attribute name exactly, since it is sent as
		// given.
		return super.getAttribute("Object", SoftLayer_Software_Component_AntivirusSpyware.class, true);
	}

	/**
	 * Antivirus/Spyware object for Virtual Guest
	 *
	 * @return Type - SoftLayer_Software_Component_AntivirusSpyware
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_AntivirusSpyware getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the caller's mask passed through unchanged.
		return super.getAttribute("Object", SoftLayer_Software_Component_AntivirusSpyware.class, true, mask);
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
	 * Update the AntiVirus/Spyware firewall policy status.<br><br>possible modes:<br>    Protection Only<br>    Protection with Scanning<br>    Protection with Scanning and Updating<br>    No Protection<br>
	 *
	 * @param newPolicy - type: string
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean updateAntivirusSpywarePolicy(String newPolicy) throws SoftLayerObjectReadException {
		// Sends newPolicy as given, with no local check against the modes listed in the method
		// comment. The result comes back as a Boolean.
		return super.execute("updateAntivirusSpywarePolicy", Boolean.class, true, newPolicy);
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
