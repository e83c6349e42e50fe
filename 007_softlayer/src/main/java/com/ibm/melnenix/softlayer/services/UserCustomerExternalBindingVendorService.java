/*
 * Gives typed access to external binding vendor records over a SoftLayerConnection. Each method
 * hands BaseService.getAttribute a property name, the expected result class and a boolean flag,
 * then casts the returned value. The overloads with a mask, or with a mask plus start and end, add
 * those values as trailing arguments. Nothing is stored here beyond what the constructors pass up
 * to BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerExternalBindingVendorService extends BaseService {
    public UserCustomerExternalBindingVendorService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier are passed to BaseService as given; nothing in this class reads or
     * checks them.
     */
    public UserCustomerExternalBindingVendorService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The cast and the class argument name the same type; change both together or the cast
        // fails with ClassCastException.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Vendor.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[] getAllObjects()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Passes false where both getObject overloads pass true, and its element type differs from
        // getObject's return type.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[].class, false);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[] getAllObjects(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // start and end reach getAttribute unchecked, nulls included.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor[].class, false, mask, start, end);
    }

}
