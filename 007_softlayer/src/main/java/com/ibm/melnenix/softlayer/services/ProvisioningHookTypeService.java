/*
 * Reads a provisioning hook type, or the list of all hook types, through the inherited
 * getAttribute, casting each result to the class passed with the attribute name.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Hook_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Declares no fields; every accessor works only from what a constructor handed to the base class.
 */
public class ProvisioningHookTypeService extends BaseService {
    public ProvisioningHookTypeService(SoftLayerConnection con) {
        super(con);
    }

    public ProvisioningHookTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //object of SoftLayer_Provisioning_Hook_Type
    //Accessors
    public SoftLayer_Provisioning_Hook_Type getObject() throws SoftLayerObjectReadException {
        // Passes true as the flag, as the other single-object read does; the cast matches the
        // class literal given.
        return (SoftLayer_Provisioning_Hook_Type) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Hook_Type.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Hook_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Hook_Type) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Hook_Type.class,
                true,
                mask);
    }

    //Get all the provisioning hook types that are currently available to create provisioning hooks for.
    //return : SoftLayer_Provisioning_Hook_Type[]
    //Accessors
    public SoftLayer_Provisioning_Hook_Type[] getAllHookTypes() throws SoftLayerObjectReadException {
        // Uses false for the flag, unlike getObject; the result is cast to an array type, so the
        // class literal is the array class.
        return (SoftLayer_Provisioning_Hook_Type[]) super.getAttribute(
                "AllHookTypes",
                SoftLayer_Provisioning_Hook_Type[].class,
                false);
    }

    //Accessors
    public SoftLayer_Provisioning_Hook_Type[] getAllHookTypes(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Mask, start and end follow the flag in the same order as in the other ranged reads.
        return (SoftLayer_Provisioning_Hook_Type[]) super.getAttribute(
                "AllHookTypes",
                SoftLayer_Provisioning_Hook_Type[].class,
                false,
                mask,
                start,
                end);
    }
}
