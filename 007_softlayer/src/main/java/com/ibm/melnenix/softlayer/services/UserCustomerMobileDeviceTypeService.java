/*
 * Gives typed access to mobile device type records: getObject reads one record and getAllObjects
 * reads an array, each through BaseService.getAttribute with its result cast to the class it
 * passes. The mask and paging overloads only append those values as trailing arguments.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerMobileDeviceTypeService extends BaseService {
    public UserCustomerMobileDeviceTypeService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier are handed to BaseService unchanged.
     */
    public UserCustomerMobileDeviceTypeService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The mask is appended after the flag and not inspected here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[] getAllObjects()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The flag is false here, unlike the getObject overloads, which pass true.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[].class, false);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[] getAllObjects(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // start and end are forwarded unchecked, nulls included; the cast must keep matching the
        // array class argument.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type[].class, false, mask, start, end);
    }

}
