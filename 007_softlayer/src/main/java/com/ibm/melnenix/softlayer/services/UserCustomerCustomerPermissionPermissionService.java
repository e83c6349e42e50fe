package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_CustomerPermission_Permission;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
 * Read-only service for customer permission records; it offers lookup of one record or of all of
 * them.
 */
public class UserCustomerCustomerPermissionPermissionService extends BaseService {

    /**
     * Builds the service without an id, which suits getAllObjects.
     */
    public UserCustomerCustomerPermissionPermissionService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one permission record for the getObject calls.
     */
    public UserCustomerCustomerPermissionPermissionService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get the SoftLayer_User_Customer_CustomerPermission_Permission object.
    * 
    * @return A SoftLayer_User_Customer_CustomerPermission_Permission object.
    */
    public SoftLayer_User_Customer_CustomerPermission_Permission getObject() throws SoftLayerObjectReadException {
        // Passes true because it reads one bound record.
        return super.getAttribute("Object", SoftLayer_User_Customer_CustomerPermission_Permission.class, true);
    }

    /**
    * Get the SoftLayer_User_Customer_CustomerPermission_Permission object appliying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return A SoftLayer_User_Customer_CustomerPermission_Permission object.
    */
    public SoftLayer_User_Customer_CustomerPermission_Permission getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_User_Customer_CustomerPermission_Permission.class, true, mask);
    }

    /**
    * Get all SoftLayer_User_Customer_CustomerPermission_Permission objects.
    * 
    * @return An array of SoftLayer_User_Customer_CustomerPermission_Permission objects.
    */
    public SoftLayer_User_Customer_CustomerPermission_Permission[] getAllObjects() throws SoftLayerObjectReadException {
        // Passes false because it lists every permission rather than one bound record.
        return super.getAttribute("AllObjects", SoftLayer_User_Customer_CustomerPermission_Permission[].class, false);
    }

    /**
    * Get all SoftLayer_User_Customer_CustomerPermission_Permission objects applying an object mask.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return An array of SoftLayer_User_Customer_CustomerPermission_Permission objects.
    */
    public SoftLayer_User_Customer_CustomerPermission_Permission[] getAllObjects(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // Keeps the false flag of the unmasked list; start and end are passed through unchecked.
        return super.getAttribute("AllObjects", SoftLayer_User_Customer_CustomerPermission_Permission[].class, false, mask, start, end);
    }

}
