/*
 * Gives typed access to mobile device operating system records through BaseService.getAttribute:
 * getObject reads one record with flag true, and getAllObjects reads an array with flag false.
 * Each method casts the base result to the type named by its class argument, and the overloads
 * only add a mask, or a mask with start and end, as trailing arguments.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerMobileDeviceOperatingSystemService extends BaseService {
    public UserCustomerMobileDeviceOperatingSystemService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier go straight to BaseService; this class keeps no copy.
     */
    public UserCustomerMobileDeviceOperatingSystemService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Same call as the plain getObject with the mask appended; the mask is not inspected here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[] getAllObjects()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The flag is false here but true in both getObject overloads; keep the two getAllObjects
        // forms in step.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[].class, false);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[] getAllObjects(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // start and end are passed through unchecked, so nulls reach getAttribute as given.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[])super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem[].class, false, mask, start, end);
    }

}
