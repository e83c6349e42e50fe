/*
 * Reads the maintenance slots object through the inherited getAttribute, with or without a mask,
 * and keeps no state of its own.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Slots;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Provisioning_Maintenance_Slots data type contains the general data type
 * for available provisioning maintenance slots.
 */
public class ProvisioningMaintenanceSlotsService extends BaseService {


    /**
     * Connection only; no id or global identifier is passed on.
     */
    public ProvisioningMaintenanceSlotsService(SoftLayerConnection con) {
        super(con);
    }

    public ProvisioningMaintenanceSlotsService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //return : SoftLayer_Provisioning_Maintenance_Slots
    /**
     * Retrieve an object containing all available slots grouped by time
     * periods
     */
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Slots getObject() throws SoftLayerObjectReadException {
        // Passes true as the flag; the result is cast to the same class named in the call.
        return (SoftLayer_Provisioning_Maintenance_Slots) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Slots.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Slots getObject(Set<String> mask) throws SoftLayerObjectReadException {
        // Adds the mask as the fourth argument and nothing else; there is no start or end here.
        return (SoftLayer_Provisioning_Maintenance_Slots) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Slots.class,
                true,
                mask);
    }
}
