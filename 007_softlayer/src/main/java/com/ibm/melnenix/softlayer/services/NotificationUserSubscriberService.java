/*
 * Reads a notification user subscriber and its related records from a remote service, and can
 * create or edit one. Each getter gives the base class an attribute name, the result type and the
 * flag true; the base class performs the read. Array getters have an overload that also takes a
 * field mask, a limit and an offset, while single-record getters have one that takes only a mask.
 * Every read and write goes through the connection and identifiers handed to the base class by the
 * constructors.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NotificationUserSubscriberService extends BaseService{
    
    /**
     * Passes only the connection to the base class, with no id or global identifier.
     */
    public NotificationUserSubscriberService(SoftLayerConnection con) {
        super(con);
    }    

    /**
     * Passes the id and global identifier to the base class along with the connection, unchanged.
     */
    public NotificationUserSubscriberService(SoftLayerConnection con, Integer id, String globalIdentifier){
      
        super(con,id,globalIdentifier);
    }

    /**
     * Asks for the "PreferencesDetails" attribute as an array of notification preferences, with no
     * mask, limit or offset.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] getPreferencesDetails() throws SoftLayerObjectReadException {
        return super.getAttribute("PreferencesDetails", SoftLayer_Notification_Preference[].class, true);
    }

    /**
     * Adds a field mask, limit and offset to the same read; all three go to the base class as
     * given, including null.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] getPreferencesDetails(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("PreferencesDetails", SoftLayer_Notification_Preference[].class,  true, mask, limit, offset);
    }

    /**
     * Single-record read, so its overload accepts a mask but no limit or offset.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification getNotification() throws SoftLayerObjectReadException {
        return super.getAttribute("Notification", SoftLayer_Notification.class, true);
    }

    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification getNotification(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Notification", SoftLayer_Notification.class, true, mask);
    }

    /**
     * Reads "UserRecord" as a customer user.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord() throws SoftLayerObjectReadException {
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true);
    }

    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true, mask);
    }

    /**
     * Reads "Preferences", typed as subscriber preferences rather than the notification preference
     * type that "PreferencesDetails" returns.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] getPreferences() throws SoftLayerObjectReadException {
        return super.getAttribute("Preferences", SoftLayer_Notification_User_Subscriber_Preference[].class, true);
    }

    /**
     * Uses the same mask, limit and offset overload as the other array getters.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] getPreferences(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("Preferences", SoftLayer_Notification_User_Subscriber_Preference[].class,  true, mask, limit, offset);
    }

    /**
     * Reads "ResourceRecord" as a single subscriber resource, with an optional mask in the
     * overload below.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource getResourceRecord() throws SoftLayerObjectReadException {
        return super.getAttribute("ResourceRecord", SoftLayer_Notification_User_Subscriber_Resource.class, true);
    }

    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource getResourceRecord(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ResourceRecord", SoftLayer_Notification_User_Subscriber_Resource.class, true, mask);
    }

    /**
     * Uses "Object" as the attribute name, so the subscriber itself is read by the same
     * getAttribute path as its related records.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Notification_User_Subscriber.class, true);
    }

    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Notification_User_Subscriber.class, true, mask);
    }

    /**
     * Reads "DeliveryMethods" as an array of delivery methods.
     */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] getDeliveryMethods() throws SoftLayerObjectReadException {
        return super.getAttribute("DeliveryMethods", SoftLayer_Notification_Delivery_Method[].class, true);
    }

    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] getDeliveryMethods(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("DeliveryMethods", SoftLayer_Notification_Delivery_Method[].class,  true, mask, limit, offset);
    }

    /**
    * Edit an existing user subscriber relationship
    */
    public Boolean editObject(SoftLayer_Notification_User_Subscriber templateObject) throws SoftLayerObjectUpdateException{
         // Passes Boolean.class as the result type, the flag true and the template, so the reply
         // is read as a Boolean.
         return super.editObject(Boolean.class, true, templateObject);
    }
   
    /**
    * Create a new user subscriber relationship
    */
    public Boolean createObject(SoftLayer_Notification_User_Subscriber templateObject) throws SoftLayerObjectCreateException{
         // Unlike editObject, passes no flag, only the result type and the template.
         return super.createObject(Boolean.class, templateObject);
    }
}
