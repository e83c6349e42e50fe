package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Storage_Group_Array_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * Configuration Storage Group Array Type
 *
 */
public class ConfigurationStorageGroupArrayTypeService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationStorageGroupArrayTypeService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one object by id and global identifier, both passed unchanged to
     * BaseService.
     */
    public ConfigurationStorageGroupArrayTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Storage_Group_Array_Type]] object with an ID corresponding to this configuration storage group array type.
     */
    public SoftLayer_Configuration_Storage_Group_Array_Type getObject() throws SoftLayerObjectReadException {
        // Passes true as the third argument, as the other single-object getters in these services
        // do.
        return super.<SoftLayer_Configuration_Storage_Group_Array_Type> getAttribute("Object", SoftLayer_Configuration_Storage_Group_Array_Type.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Storage_Group_Array_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Storage_Group_Array_Type> getAttribute("Object", SoftLayer_Configuration_Storage_Group_Array_Type.class, true, mask);
    }

    /**
     * An array of all [[SoftLayer_Configuration_Storage_Group_Array_Type]] objects.
     */
    public SoftLayer_Configuration_Storage_Group_Array_Type[] getAllObjects() throws SoftLayerObjectReadException {
        // Passes false as the third argument, unlike the single-object getters, which pass true.
        return super.<SoftLayer_Configuration_Storage_Group_Array_Type[]> getAttribute("AllObjects", SoftLayer_Configuration_Storage_Group_Array_Type[].class, false);
    }

    /**
     * Same call as getAllObjects() with the mask and the start and end bounds passed through
     * unchanged.
     */
    public SoftLayer_Configuration_Storage_Group_Array_Type[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Storage_Group_Array_Type[]> getAttribute("AllObjects", SoftLayer_Configuration_Storage_Group_Array_Type[].class, false, mask,
            start, end);
    }

}
