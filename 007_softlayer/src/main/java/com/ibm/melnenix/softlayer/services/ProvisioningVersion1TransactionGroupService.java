/*
 * Reads one transaction group or all of them through the inherited getAttribute, casting each
 * result to the class passed with the attribute name; mask, start and end are forwarded when
 * given.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction_Group;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Holds no fields; each read depends only on what a constructor gave the base class.
 */
public class ProvisioningVersion1TransactionGroupService extends BaseService {
    public ProvisioningVersion1TransactionGroupService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * id and globalIdentifier are forwarded without checks.
     */
    public ProvisioningVersion1TransactionGroupService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //object of SoftLayer_Provisioning_Version1_Transaction_Group
    //Accessors
    public SoftLayer_Provisioning_Version1_Transaction_Group getObject() throws SoftLayerObjectReadException {
        // Single-object read: the flag is true and the result is cast to one group.
        return (SoftLayer_Provisioning_Version1_Transaction_Group) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Version1_Transaction_Group.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Version1_Transaction_Group getObject(Set<String> mask)
            throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Version1_Transaction_Group) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Version1_Transaction_Group.class,
                true,
                mask);
    }

    //return : SoftLayer_Provisioning_Version1_Transaction_Group[]
    //Accessors
    public SoftLayer_Provisioning_Version1_Transaction_Group[] getAllObjects() throws SoftLayerObjectReadException {
        // The flag is false here, unlike getObject, and the cast target is the array class,
        // matching the literal passed.
        return (SoftLayer_Provisioning_Version1_Transaction_Group[]) super.getAttribute(
                "AllObjects",
                SoftLayer_Provisioning_Version1_Transaction_Group[].class,
                false);
    }

    //Accessors
    public SoftLayer_Provisioning_Version1_Transaction_Group[] getAllObjects(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Mask, start and end follow the flag in the order the other ranged reads use.
        return (SoftLayer_Provisioning_Version1_Transaction_Group[]) super.getAttribute(
                "AllObjects",
                SoftLayer_Provisioning_Version1_Transaction_Group[].class,
                false,
                mask,
                start,
                end);
    }
}
