/*
 * Reads the properties and linked records of one software component through a SoftLayerConnection.
 * Every method forwards an attribute name and the expected result type to the inherited
 * getAttribute, always with the flag true, and returns that result directly; this class keeps no
 * state of its own beyond what BaseService holds. Each attribute has a plain getter and a mask
 * overload, and only the password list also takes a limit and an offset.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

public class SoftwareComponentService extends BaseService {
    /**
     * Connection-only form; no id or global identifier reaches BaseService.
     */
    public SoftwareComponentService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Passes the component's id and global identifier to BaseService together with the connection.
     */
    public SoftwareComponentService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }
    /**
    * The Password attribute will retrieve the credentials setup for a software component.
    */

    public SoftLayer_Software_Component_Password[] getPasswords() throws SoftLayerObjectReadException {
        // Array result typed as SoftLayer_Software_Component_Password[]; the overload below adds
        // paging.
        return super.<SoftLayer_Software_Component_Password[]>getAttribute("Passwords", SoftLayer_Software_Component_Password[].class, true);
    }

    /**
     * The only getter in this class that pages: the mask, limit and offset are passed through as
     * given, nulls included.
     */
    public SoftLayer_Software_Component_Password[] getPasswords(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component_Password[]>getAttribute("Passwords", SoftLayer_Software_Component_Password[].class, true, mask, i_limit, i_offset);
    }

    /**
    * This will retrieve a virtual guest if this software component is linked with one.
    */

    public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Virtual_Guest>getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true);
    }

    public SoftLayer_Virtual_Guest getVirtualGuest(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        // Mask overload; the virtual guest is a single record, so it takes no paging arguments.
        return super.<SoftLayer_Virtual_Guest>getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true, mask);
    }

    /**
    * These are the historical passwords that are linked to a software component.
    */

    public SoftLayer_Software_Component_Password_History[] getPasswordHistory() throws SoftLayerObjectReadException {
        // The result is an array of history entries, read with the same flag as the current
        // passwords but under a separate attribute name.
        return super.<SoftLayer_Software_Component_Password_History[]>getAttribute("PasswordHistory", SoftLayer_Software_Component_Password_History[].class, true);
    }

    /**
     * Although the history is an array, this overload takes only a mask and no limit or offset, so
     * paging cannot be requested here.
     */
    public SoftLayer_Software_Component_Password_History[] getPasswordHistory(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component_Password_History[]>getAttribute("PasswordHistory", SoftLayer_Software_Component_Password_History[].class, true, mask);
    }

    /**
    * This will retrieve a software component's software license if its setup.
    */

    public SoftLayer_Software_License getSoftwareLicense() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_License>getAttribute("SoftwareLicense", SoftLayer_Software_License.class, true);
    }

    public SoftLayer_Software_License getSoftwareLicense(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_License>getAttribute("SoftwareLicense", SoftLayer_Software_License.class, true, mask);
    }

    /**
    * Retrieves the software component object.
    */

    public SoftLayer_Software_Component getObject() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component>getAttribute("Object", SoftLayer_Software_Component.class, true);
    }

    public SoftLayer_Software_Component getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component>getAttribute("Object", SoftLayer_Software_Component.class, true, mask);
    }

    /**
    * Average installation duration.
    */

    public java.math.BigInteger getAverageInstallationDuration() throws SoftLayerObjectReadException {
        // The result is decoded as a BigInteger here, while SoftwareDescriptionService reads an
        // attribute of the same name as an Integer.
        return super.<java.math.BigInteger>getAttribute("AverageInstallationDuration", java.math.BigInteger.class, true);
    }

    public java.math.BigInteger getAverageInstallationDuration(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<java.math.BigInteger>getAttribute("AverageInstallationDuration", java.math.BigInteger.class, true, mask);
    }

    /**
    * This specifies software configuration on top of standard configuration given by the [[SoftLayer_Software_Description]]
    */

    public String getVendorSetUpConfiguration() throws SoftLayerObjectReadException {
        // Returned as a plain String; this method does not parse or check its format.
        return super.<String>getAttribute("VendorSetUpConfiguration", String.class, true);
    }

    public String getVendorSetUpConfiguration(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<String>getAttribute("VendorSetUpConfiguration", String.class, true, mask);
    }

    /**
    * The license file for this component
    */

    public String getLicenseFile() throws SoftLayerObjectReadException {
        // A String here, whereas SoftwareVirtualLicenseService reads its LicenseFile attribute as
        // a byte array.
        return super.<String>getAttribute("LicenseFile", String.class, true);
    }

    public String getLicenseFile(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<String>getAttribute("LicenseFile", String.class, true, mask);
    }

    /**
     * Billing item linked to the component, read with the same flag and call pattern as the other
     * getters.
     */
    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Billing_Item>getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    public SoftLayer_Billing_Item getBillingItem(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Billing_Item>getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
    * This will retrieve a hardware if this software component is linked with one.
    */

    public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Hardware>getAttribute("Hardware", SoftLayer_Hardware.class, true);
    }

    public SoftLayer_Hardware getHardware(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        // Mask overload for the linked hardware record.
        return super.<SoftLayer_Hardware>getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
    }
}
