/*
 * Reads one software virtual license and its linked records through a SoftLayerConnection. Each
 * method forwards an attribute name and the expected result type to the inherited getAttribute
 * with the flag true, and each has a mask overload. None of them takes a limit or an offset, since
 * every result here is a single record or a byte array.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

public class SoftwareVirtualLicenseService extends BaseService {
    /**
     * Connection-only form; no id or global identifier is supplied to BaseService.
     */
    public SoftwareVirtualLicenseService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Passes the license's id and global identifier to BaseService together with the connection.
     */
    public SoftwareVirtualLicenseService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }
    /**
    * The subnet to which this software virtual licenses belongs
    */

    public SoftLayer_Network_Subnet getSubnet() throws SoftLayerObjectReadException {
        // Single subnet record, read with the flag true like every getter in this class.
        return super.<SoftLayer_Network_Subnet>getAttribute("Subnet", SoftLayer_Network_Subnet.class, true);
    }

    public SoftLayer_Network_Subnet getSubnet(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Network_Subnet>getAttribute("Subnet", SoftLayer_Network_Subnet.class, true, mask);
    }

    public SoftLayer_Software_VirtualLicense getObject() throws SoftLayerObjectReadException {
        // Reads the license record itself as SoftLayer_Software_VirtualLicense.
        return super.<SoftLayer_Software_VirtualLicense>getAttribute("Object", SoftLayer_Software_VirtualLicense.class, true);
    }

    public SoftLayer_Software_VirtualLicense getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_VirtualLicense>getAttribute("Object", SoftLayer_Software_VirtualLicense.class, true, mask);
    }

    /**
    * The host hardware for this software virtual license
    */

    public SoftLayer_Hardware_Server getHostHardware() throws SoftLayerObjectReadException {
        // Typed as SoftLayer_Hardware_Server, not the SoftLayer_Hardware used by
        // SoftwareComponentService's getHardware.
        return super.<SoftLayer_Hardware_Server>getAttribute("HostHardware", SoftLayer_Hardware_Server.class, true);
    }

    public SoftLayer_Hardware_Server getHostHardware(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Hardware_Server>getAttribute("HostHardware", SoftLayer_Hardware_Server.class, true, mask);
    }

    /**
    * The license file for this virtual license
    */

    public byte[] getLicenseFile() throws SoftLayerObjectReadException {
        // Raw bytes of the license file with no conversion to text here, unlike the String-typed
        // LicenseFile in SoftwareComponentService.
        return super.<byte[]>getAttribute("LicenseFile", byte[].class, true);
    }

    public byte[] getLicenseFile(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<byte[]>getAttribute("LicenseFile", byte[].class, true, mask);
    }

    /**
    * The account any given virtual license belongs to.
    */

    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
        // Owning account as a single SoftLayer_Account record.
        return super.<SoftLayer_Account>getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Account>getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    /**
    * The IP address record assigned to the virtual license.
    */

    public SoftLayer_Network_Subnet_IpAddress getIpAddressRecord() throws SoftLayerObjectReadException {
        // The IP address record assigned to the license, a single record distinct from the subnet
        // returned by getSubnet.
        return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute("IpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true);
    }

    public SoftLayer_Network_Subnet_IpAddress getIpAddressRecord(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute("IpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true, mask);
    }

    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
        // Billing item for the license, read with the same pattern as the other getters.
        return super.<SoftLayer_Billing_Item>getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    public SoftLayer_Billing_Item getBillingItem(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Billing_Item>getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
    * The Software description linked to this virtual license
    */

    public SoftLayer_Software_Description getSoftwareDescription() throws SoftLayerObjectReadException {
        // Linked software description, which SoftwareDescriptionService can read further given
        // that description's id.
        return super.<SoftLayer_Software_Description>getAttribute("SoftwareDescription", SoftLayer_Software_Description.class, true);
    }

    public SoftLayer_Software_Description getSoftwareDescription(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description>getAttribute("SoftwareDescription", SoftLayer_Software_Description.class, true, mask);
    }
}
