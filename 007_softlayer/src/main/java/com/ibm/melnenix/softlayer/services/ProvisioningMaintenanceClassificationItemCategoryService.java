/*
 * Reads one record linking a maintenance classification to an item category, plus the
 * classification it points to, through the inherited getAttribute. Each accessor names an
 * attribute, gives the class to convert to, passes true as the flag and casts the result; the mask
 * overloads add the mask as a fourth argument. The constructors only forward to the base class,
 * and no state is held here.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification_Item_Category;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Provisioning_Maintenance_Classification_Item_Category data type
 * correlates between the Provisioning maintenance classes and product item
 * categories which are defined in the SoftLayer_Product_Item_Category data type.
 */
public class ProvisioningMaintenanceClassificationItemCategoryService extends BaseService {


    /**
     * Passes the connection alone; the id and global identifier are not supplied in this form.
     */
    public ProvisioningMaintenanceClassificationItemCategoryService(SoftLayerConnection con) {
        super(con);
    }

    public ProvisioningMaintenanceClassificationItemCategoryService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        // id and globalIdentifier reach the base class unchanged; nothing here checks them for
        // null.
        super(con, id, globalIdentifier);
    }

    //The provisioning maintenance class attached to this record.
    //return : SoftLayer_Provisioning_Maintenance_Classification
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getMaintenanceClassification()
            throws SoftLayerObjectReadException {
        // The attribute name, the class literal and the cast change together; a mismatch between
        // the literal and the cast surfaces only at run time as a ClassCastException.
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "MaintenanceClassification",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getMaintenanceClassification(Set<String> mask)
            throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "MaintenanceClassification",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true,
                mask);
    }

    //object of SoftLayer_Provisioning_Maintenance_Classification_Item_Category
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category getObject()
            throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category getObject(Set<String> mask)
            throws SoftLayerObjectReadException {
        // This read takes no start or end, so only the mask is forwarded after the flag.
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category.class,
                true,
                mask);
    }
}
