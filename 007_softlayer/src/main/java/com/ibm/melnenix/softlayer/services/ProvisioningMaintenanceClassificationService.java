package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification_Item_Category;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Provisioning_Maintenance_Classification data type
 * contains general method and relational data about a specific
 * Provisioning maintenance class.
 */
public class ProvisioningMaintenanceClassificationService extends BaseService {


    public ProvisioningMaintenanceClassificationService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * The id and globalIdentifier go straight to BaseService. This class keeps no fields.
     */
    public ProvisioningMaintenanceClassificationService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //return : SoftLayer_Provisioning_Maintenance_Classification[]
    /**
     * Retrieves all maintenance classes opened for Customers.
     *
     * @param maintenanceClassificationId sent to the service as the call's argument.
     * @return Returns an array of available Provisioning Maintenance classes.
     */
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification[] getMaintenanceClassification(
            Integer maintenanceClassificationId) throws SoftLayerObjectReadException {
        // This read passes false and expects an array, while getObject below passes true for a
        // single record. The class argument and the cast must stay the same array type.
        return (SoftLayer_Provisioning_Maintenance_Classification[]) super.execute(
                "getMaintenanceClassification",
                SoftLayer_Provisioning_Maintenance_Classification[].class,
                false, maintenanceClassificationId);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification[] getMaintenanceClassification(
            Integer maintenanceClassificationId,
            Set<String> mask) throws SoftLayerObjectReadException {
        // As in the one-argument form, maintenanceClassificationId is sent, with the mask on the
        // result.
        return (SoftLayer_Provisioning_Maintenance_Classification[]) super.execute(
                "getMaintenanceClassification",
                SoftLayer_Provisioning_Maintenance_Classification[].class,
                false,
                mask, maintenanceClassificationId);
    }

    //General Information about a Provisioning Maintenance Class
    //object of SoftLayer_Provisioning_Maintenance_Classification
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getObject() throws SoftLayerObjectReadException {
        // The class argument and the cast name the single type here, not the array used by
        // getMaintenanceClassification.
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getObject(Set<String> mask)
            throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true,
                mask);
    }

    //return : SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category[] getItemCategories()
            throws SoftLayerObjectReadException {
        // This read returns the same element type as getMaintenanceClassificationsByItemCategory,
        // but it passes true where that one passes false.
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]) super.getAttribute(
                "ItemCategories",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category[].class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category[] getItemCategories(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Mask, start and end are forwarded in that order and are not checked here.
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]) super.getAttribute(
                "ItemCategories",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category[].class,
                true,
                mask,
                start,
                end);
    }

    //SoftLayer Product Item Categories which are usually server in nature are
    //associated with a SoftLayer_Provisioning_Maintenance_Classification
    //so they can receive Provisioning services such as an operating system reinstall.
    //return : SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]
    getMaintenanceClassificationsByItemCategory() throws SoftLayerObjectReadException {
        // The flag is false, like the other reads in these services that return many records. It
        // needs no id or mask.
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]) super.getAttribute(
                "MaintenanceClassificationsByItemCategory",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category[].class,
                false);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]
    getMaintenanceClassificationsByItemCategory(Set<String> mask) throws SoftLayerObjectReadException {
        // Same read as above with mask forwarded unchanged.
        return (SoftLayer_Provisioning_Maintenance_Classification_Item_Category[]) super.getAttribute(
                "MaintenanceClassificationsByItemCategory",
                SoftLayer_Provisioning_Maintenance_Classification_Item_Category[].class,
                false,
                mask);
    }
}
