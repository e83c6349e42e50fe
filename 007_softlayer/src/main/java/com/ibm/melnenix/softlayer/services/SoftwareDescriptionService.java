/*
 * Reads a software description and its related data through a SoftLayerConnection by forwarding
 * attribute names and result types to the inherited getAttribute. Each getter has a plain form and
 * an overload. List-valued relations take a mask, a limit and an offset, while single values and
 * LatestVersion take only a mask. getAllObjects and its overload pass false as the flag and list
 * every description available to the account, not only this one; every other call passes true.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Storage_Filesystem_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description_Feature;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

public class SoftwareDescriptionService extends BaseService {
    /**
     * Connection-only form; no id or global identifier is supplied to BaseService.
     */
    public SoftwareDescriptionService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Passes the description's id and global identifier to BaseService together with the
     * connection.
     */
    public SoftwareDescriptionService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }
    /**
    * The group of provisioning (automation) transactions that will configure this software.
    */

    public SoftLayer_Provisioning_Version1_Transaction_Group getProvisionTransactionGroup() throws SoftLayerObjectReadException {
        // Single transaction group record; getReloadTransactionGroup reads a separate attribute of
        // the same type.
        return super.<SoftLayer_Provisioning_Version1_Transaction_Group>getAttribute("ProvisionTransactionGroup", SoftLayer_Provisioning_Version1_Transaction_Group.class, true);
    }

    public SoftLayer_Provisioning_Version1_Transaction_Group getProvisionTransactionGroup(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        // Mask overload for the provisioning transaction group.
        return super.<SoftLayer_Provisioning_Version1_Transaction_Group>getAttribute("ProvisionTransactionGroup", SoftLayer_Provisioning_Version1_Transaction_Group.class, true, mask);
    }

    /**
    * The required user for initial installation.
    */

    public String getRequiredUser() throws SoftLayerObjectReadException {
        // Plain String attribute; a mask overload exists even for this scalar value.
        return super.<String>getAttribute("RequiredUser", String.class, true);
    }

    public String getRequiredUser(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<String>getAttribute("RequiredUser", String.class, true, mask);
    }

    /**
    * The product items this data relates to.
    */

    public SoftLayer_Product_Item[] getProductItems() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Product_Item[]>getAttribute("ProductItems", SoftLayer_Product_Item[].class, true);
    }

    public SoftLayer_Product_Item[] getProductItems(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        // Paging overload: the mask, limit and offset go straight to the helper without any check
        // or default applied here.
        return super.<SoftLayer_Product_Item[]>getAttribute("ProductItems", SoftLayer_Product_Item[].class, true, mask, i_limit, i_offset);
    }

    /**
    * The filesystem types that are valid for use with this operating system.
    */

    public SoftLayer_Configuration_Storage_Filesystem_Type[] getValidFilesystemTypes() throws SoftLayerObjectReadException {
        // Array of filesystem types, paged by the overload below in the same way as the other list
        // getters.
        return super.<SoftLayer_Configuration_Storage_Filesystem_Type[]>getAttribute("ValidFilesystemTypes", SoftLayer_Configuration_Storage_Filesystem_Type[].class, true);
    }

    public SoftLayer_Configuration_Storage_Filesystem_Type[] getValidFilesystemTypes(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Storage_Filesystem_Type[]>getAttribute("ValidFilesystemTypes", SoftLayer_Configuration_Storage_Filesystem_Type[].class, true, mask, i_limit, i_offset);
    }

    /**
    * software descriptions which can be installed within the same transaction
    */

    public SoftLayer_Software_Description[] getCompatibleSoftwareDescriptions() throws SoftLayerObjectReadException {
        // Returned as an array of SoftLayer_Software_Description, the same type this service reads
        // for its own record.
        return super.<SoftLayer_Software_Description[]>getAttribute("CompatibleSoftwareDescriptions", SoftLayer_Software_Description[].class, true);
    }

    public SoftLayer_Software_Description[] getCompatibleSoftwareDescriptions(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        // Paging overload for the compatible descriptions, with the same argument order as the
        // other list getters.
        return super.<SoftLayer_Software_Description[]>getAttribute("CompatibleSoftwareDescriptions", SoftLayer_Software_Description[].class, true, mask, i_limit, i_offset);
    }

    /**
    * getAllObjects retrieves a list of every software description available to the desired account.
    */

    public SoftLayer_Software_Description[] getAllObjects() throws SoftLayerObjectReadException {
        // Passes false instead of true, and this overload and the next are the only calls in this
        // class that do so. This matches listing every description for the account rather than
        // reading one record.
        return super.<SoftLayer_Software_Description[]>getAttribute("AllObjects", SoftLayer_Software_Description[].class, false);
    }

    public SoftLayer_Software_Description[] getAllObjects(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        // Same false flag as getAllObjects(), with a mask, limit and offset added for paging
        // through the account-wide list.
        return super.<SoftLayer_Software_Description[]>getAttribute("AllObjects", SoftLayer_Software_Description[].class, false, mask, i_limit, i_offset);
    }

    /**
     * Returns the description's attribute records as an array; the overload below pages them.
     */
    public SoftLayer_Software_Description_Attribute[] getAttributes() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description_Attribute[]>getAttribute("Attributes", SoftLayer_Software_Description_Attribute[].class, true);
    }

    public SoftLayer_Software_Description_Attribute[] getAttributes(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description_Attribute[]>getAttribute("Attributes", SoftLayer_Software_Description_Attribute[].class, true, mask, i_limit, i_offset);
    }

    /**
    * The software licenses that may be used with this software description.
    */

    public SoftLayer_Software_License[] getSoftwareLicenses() throws SoftLayerObjectReadException {
        // Array of licenses that may be used with this description, read with the flag true.
        return super.<SoftLayer_Software_License[]>getAttribute("SoftwareLicenses", SoftLayer_Software_License[].class, true);
    }

    public SoftLayer_Software_License[] getSoftwareLicenses(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_License[]>getAttribute("SoftwareLicenses", SoftLayer_Software_License[].class, true, mask, i_limit, i_offset);
    }

    /**
    * This is the software description that will be used when an upgrade for the software component is desired.
    */

    public SoftLayer_Software_Description getUpgradeSoftwareDescription() throws SoftLayerObjectReadException {
        // Reads UpgradeSoftwareDescription; getUpgradeSwDesc below reads a differently named
        // attribute with the same result type, so the two are separate remote reads.
        return super.<SoftLayer_Software_Description>getAttribute("UpgradeSoftwareDescription", SoftLayer_Software_Description.class, true);
    }

    public SoftLayer_Software_Description getUpgradeSoftwareDescription(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description>getAttribute("UpgradeSoftwareDescription", SoftLayer_Software_Description.class, true, mask);
    }

    /**
    * The group of provisioning (automation) transactions that will re-configure the operating system.
    */

    public SoftLayer_Provisioning_Version1_Transaction_Group getReloadTransactionGroup() throws SoftLayerObjectReadException {
        // Shares its type with getProvisionTransactionGroup but reads the ReloadTransactionGroup
        // attribute.
        return super.<SoftLayer_Provisioning_Version1_Transaction_Group>getAttribute("ReloadTransactionGroup", SoftLayer_Provisioning_Version1_Transaction_Group.class, true);
    }

    public SoftLayer_Provisioning_Version1_Transaction_Group getReloadTransactionGroup(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Provisioning_Version1_Transaction_Group>getAttribute("ReloadTransactionGroup", SoftLayer_Provisioning_Version1_Transaction_Group.class, true, mask);
    }

    public SoftLayer_Software_Description_Feature[] getFeatures() throws SoftLayerObjectReadException {
        // Array of feature records, paged by the next overload.
        return super.<SoftLayer_Software_Description_Feature[]>getAttribute("Features", SoftLayer_Software_Description_Feature[].class, true);
    }

    public SoftLayer_Software_Description_Feature[] getFeatures(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description_Feature[]>getAttribute("Features", SoftLayer_Software_Description_Feature[].class, true, mask, i_limit, i_offset);
    }

    /**
    * Average installation duration for this Operating system
    */

    public Integer getAverageInstallationDuration() throws SoftLayerObjectReadException {
        // Decoded as an Integer here, while SoftwareComponentService reads an attribute of the
        // same name as a BigInteger, so the two results are not interchangeable types.
        return super.<Integer>getAttribute("AverageInstallationDuration", Integer.class, true);
    }

    public Integer getAverageInstallationDuration(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<Integer>getAttribute("AverageInstallationDuration", Integer.class, true, mask);
    }

    public SoftLayer_Software_Description getObject() throws SoftLayerObjectReadException {
        // Reads the description record itself; the overload below adds a mask.
        return super.<SoftLayer_Software_Description>getAttribute("Object", SoftLayer_Software_Description.class, true);
    }

    public SoftLayer_Software_Description getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description>getAttribute("Object", SoftLayer_Software_Description.class, true, mask);
    }

    public SoftLayer_Software_Description getUpgradeSwDesc() throws SoftLayerObjectReadException {
        // Reads the UpgradeSwDesc attribute, which is distinct from UpgradeSoftwareDescription
        // even though both return a single description.
        return super.<SoftLayer_Software_Description>getAttribute("UpgradeSwDesc", SoftLayer_Software_Description.class, true);
    }

    public SoftLayer_Software_Description getUpgradeSwDesc(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Description>getAttribute("UpgradeSwDesc", SoftLayer_Software_Description.class, true, mask);
    }

    /**
    * Returns the most recent software version for a given software description.
    */

    public SoftLayer_Software_Description[] getLatestVersion() throws SoftLayerObjectReadException {
        // Although the comment speaks of the most recent version, the result type is an array of
        // descriptions, so callers receive a list and not a single description.
        return super.<SoftLayer_Software_Description[]>getAttribute("LatestVersion", SoftLayer_Software_Description[].class, true);
    }

    public SoftLayer_Software_Description[] getLatestVersion(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        // Unlike the other array getters in this class, this overload takes only a mask and no
        // limit or offset.
        return super.<SoftLayer_Software_Description[]>getAttribute("LatestVersion", SoftLayer_Software_Description[].class, true, mask);
    }
}
