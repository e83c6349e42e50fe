/*
 * Gives typed access to one customer mobile device. Related records (type, customer, operating
 * system, push notification subscriptions) are read through BaseService.getAttribute, and the
 * device itself is created, edited and deleted through BaseService.createObject, editObject and
 * deleteObject. Each read comes as a plain form and one adding a mask, with start and end added
 * for the two array-valued reads. Every getAttribute, editObject and deleteObject call here passes
 * true, while createObject takes no flag. No state is held in this class beyond what the
 * constructors hand to BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerMobileDeviceService extends BaseService {
    public UserCustomerMobileDeviceService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier are passed to BaseService as given and not read again here.
     */
    public UserCustomerMobileDeviceService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type getType()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns the device type record; its class matches what
        // UserCustomerMobileDeviceTypeService returns from getObject.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type)super.getAttribute("Type", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type getType(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type)super.getAttribute("Type", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_Type.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getCustomer()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads property Customer, while the notification services in this package read the same
        // SoftLayer_User_Customer type under User.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("Customer", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getCustomer(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("Customer", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns this device record; editObject and createObject take and return this same type.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice.class, true, mask);
    }

    public Boolean editObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice templateObject)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException
    {
        // The template is passed unchanged to BaseService.editObject with flag true and is not
        // checked for null here; the Boolean comes back without a cast.
        return super.editObject(Boolean.class, true, templateObject);
    }	public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem getOperatingSystem()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The result type matches the element type of
        // UserCustomerMobileDeviceOperatingSystemService.getAllObjects, so records from either
        // service share one class.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem)super.getAttribute("OperatingSystem", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem getOperatingSystem(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem)super.getAttribute("OperatingSystem", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice_OperatingSystem.class, true, mask);
    }

    public Boolean deleteObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException
    {
        // Delete failures surface as SoftLayerObjectDeleteException, not the read exception the
        // getters declare.
        return super.deleteObject(Boolean.class, true);
    }	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] getPushNotificationSubscriptions()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns subscriber records, a different element type from
        // getAvailablePushNotificationSubscriptions, which returns SoftLayer_Notification.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[])super.getAttribute("PushNotificationSubscriptions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[].class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] getPushNotificationSubscriptions(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // start and end reach getAttribute unchecked.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[])super.getAttribute("PushNotificationSubscriptions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[].class, true, mask, start, end);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice templateObject)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException
    {
        // createObject takes no boolean flag, unlike the other base calls here; the result is cast
        // to the device type, and failures surface as SoftLayerObjectCreateException.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice)super.createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice.class, templateObject);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[] getAvailablePushNotificationSubscriptions()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns an array of SoftLayer_Notification, read with flag true like the other device
        // properties.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[])super.getAttribute("AvailablePushNotificationSubscriptions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[].class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[] getAvailablePushNotificationSubscriptions(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Paging values pass through as given; nulls are not replaced here.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[])super.getAttribute("AvailablePushNotificationSubscriptions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification[].class, true, mask, start, end);
    }

}
