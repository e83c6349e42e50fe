/*
 * Gives typed access to virtual guest notification records, in the same shape as the hardware
 * notification service. Reads of the user, guest and record go through BaseService.getAttribute
 * with flag true. Lookup by guest id and batch deletion go through BaseService.execute with flag
 * false, and creation goes through BaseService.createObject or createObjects. Results are cast to
 * the types named by the class arguments, and no state is kept here beyond what the constructors
 * hand to BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerNotificationVirtualGuestService extends BaseService {
    public UserCustomerNotificationVirtualGuestService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier go to BaseService unchanged.
     */
    public UserCustomerNotificationVirtualGuestService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads the linked SoftLayer_User_Customer under property User.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest getGuest()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads the linked virtual guest under property Guest; the mask overload below adds only
        // the mask.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest)super.getAttribute("Guest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest getGuest(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest)super.getAttribute("Guest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[] findByGuestId(Integer id)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The parameter is named id but is sent as the single trailing argument to findByGuestId;
        // it is a separate value from the id given to the constructor. The flag is false, and the
        // result is an array.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[])super.execute("findByGuestId", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[].class, false, id);
    }
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns the notification record itself, with flag true.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The mask is appended and not inspected here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[] createObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[] templateObjects)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException
    {
        // The template array goes to BaseService.createObjects whole, and the result is cast back
        // to the same array type; null or empty arrays are not checked here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[])super.createObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[].class, templateObjects);
    }	public Boolean deleteObjects(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest[] templateObjects)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Casting to Object[] passes each template as a separate trailing argument to execute
        // rather than one array. Failures are declared as SoftLayerObjectReadException since the
        // call uses execute.
        return (Boolean)super.execute("deleteObjects", Boolean.class, false, (Object [])templateObjects);
    }



    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest templateObject)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException
    {
        // Single-record create through BaseService.createObject; failures surface as
        // SoftLayerObjectCreateException.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest)super.createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest.class, templateObject);
    }

}
