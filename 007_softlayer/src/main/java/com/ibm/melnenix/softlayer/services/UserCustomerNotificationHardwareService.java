/*
 * Gives typed access to hardware notification records. Reads of the linked user, hardware and
 * record go through BaseService.getAttribute with flag true. Lookup by hardware id and batch
 * deletion go through BaseService.execute with flag false, and single and batch creation go
 * through BaseService.createObject and createObjects. Results are cast to the types named by the
 * class arguments, and nothing is stored here beyond what the constructors hand to BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerNotificationHardwareService extends BaseService {
    public UserCustomerNotificationHardwareService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier are passed up as given; no method here passes them again.
     */
    public UserCustomerNotificationHardwareService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads the linked SoftLayer_User_Customer under property User, with flag true.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] findByHardwareId(Integer hardwareId)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // hardwareId is the single trailing argument, and the flag is false, unlike the getters;
        // the result is an array of records rather than one.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[])super.execute("findByHardwareId", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[].class, false, hardwareId);
    }
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The mask is appended and not inspected here; otherwise the call is identical to the
        // plain getObject.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] createObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] templateObjects)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException
    {
        // The whole template array goes to BaseService.createObjects, and the result is cast back
        // to an array of the same type; an empty or null array is not checked here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[])super.createObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[].class, templateObjects);
    }	public Boolean deleteObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] templateObjects)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The cast to Object[] makes each template its own trailing argument to execute instead of
        // one array argument. Failures are declared as SoftLayerObjectReadException because this
        // runs through execute, not BaseService.deleteObject.
        return (Boolean)super.execute("deleteObjects", Boolean.class, false, (Object [])templateObjects);
    }



    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware templateObject)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException
    {
        // Single-record counterpart of createObjects, going through BaseService.createObject;
        // failures surface as SoftLayerObjectCreateException.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware)super.createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware.class, templateObject);
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads the linked hardware record with flag true.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware)super.getAttribute("Hardware", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The mask is appended; the property name and class match the plain getHardware.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware)super.getAttribute("Hardware", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware.class, true, mask);
    }

}
