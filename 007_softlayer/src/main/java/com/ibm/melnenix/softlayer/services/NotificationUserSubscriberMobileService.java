package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Mobile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * The SoftLayer_Notification_User_Subscriber_Mobile data type represents a "Mobile"-related
 * subscription of a SoftLayer_User_Customer to a notification.  The substance of this data type 
 * is to provide information about: 
 * 
 * - The details of a notification in the scope of subscription and alert generation.
 * - The details of preferences related to the delivery of alerts to a user.
 * 
 * 
 * @See <a href= "http://sldn.softlayer.com/reference/services/SoftLayer_Notification_User_Subscriber_Mobile">SoftLayer Notification User Subscriber Mobile Service API Reference</a> page
 * 
 * 
 * @ibm-api 
 * 
 */
public class NotificationUserSubscriberMobileService extends BaseService
{

    /**
     * No-id constructor. Every read, snooze call and editObject below pass true as their third
     * argument, so they belong with the id-based constructor.
     */
    public NotificationUserSubscriberMobileService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * The id or global identifier selects the mobile subscription record used by the reads,
     * editObject and snooze calls.
     */
    public NotificationUserSubscriberMobileService(SoftLayerConnection con, Integer id,
            String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * The details of a Notification preferences for the set of preferences related to this 
     * notification of this type.  These preferences provide details as to how alerts are delivered to users.
     * 
     * 
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getPreferencesDetails()
            throws SoftLayerObjectReadException
    {
        // Notification-level preference details, which are distinct from the subscriber records
        // returned by getPreferences.
        return super.getAttribute("PreferencesDetails",
                SoftLayer_Notification_Preference[].class, true);
    }

    /**
     * The details of a Notification preferences for the set of preferences related to this 
     * notification of this type.  These preferences provide details as to how alerts are delivered to users.
     * 
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getPreferencesDetails(Set<String> mask,
            Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Paged preference details. Mask, start and end are forwarded unchanged.
        return super.getAttribute("PreferencesDetails",
                SoftLayer_Notification_Preference[].class, true, mask, start, end);
    }

    /**
     * The SoftLayer_Notification data type contains details relating to the definition of an individual SoftLayer notification type. Each notification type can have additional, requiring notification types.
     * 
     * 
     * @return SoftLayer_Notification
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification getNotification() throws SoftLayerObjectReadException
    {
        // Reads the notification type this mobile subscription points to.
        return super.getAttribute("Notification",
                SoftLayer_Notification.class, true);
    }

    /**
     * The SoftLayer_Notification data type contains details relating to the definition of an individual SoftLayer notification type. Each notification type can have additional, requiring notification types.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification getNotification(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        return super.getAttribute("Notification",
                SoftLayer_Notification.class, true, mask);
    }

    /**
     * A user record for which this notification subscription has been generated.
     * 
     * 
     * @return SoftLayer_User_Customer
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUserRecord() throws SoftLayerObjectReadException
    {
        // Reads the user the mobile subscription belongs to.
        return super.getAttribute("UserRecord",
                SoftLayer_User_Customer.class, true);
    }

    /**
     * A user record for which this notification subscription has been generated.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_User_Customer
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUserRecord(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Masked form of getUserRecord.
        return super.getAttribute("UserRecord",
                SoftLayer_User_Customer.class, true, mask);
    }

    /**
     * An array of user-specific preference records specific to this SoftLayer_User_Customer and
     *  notification subscription.  When no user-specific preferences for this subscriber are set,
     *  this list will be empty.
     * User preferences record a user's mobile configuration settings such as how often a user prefers
     *  to receive notifications if possible or whether a user would like to turn off all relevant 
     * notifications.  A user can also indicate that they would like to take a break from receiving notifications via "snoozing" of the mobile device.
     *
     * @return SoftLayer_Notification_User_Subscriber_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Preference[] getPreferences()
            throws SoftLayerObjectReadException
    {
        // Per the javadoc, the result is an empty array when no user-specific preferences are set.
        // Snooze settings are among these records.
        return super.getAttribute(
                "Preferences", SoftLayer_Notification_User_Subscriber_Preference[].class, true);
    }

    /**
     * An array of user-specific preference records specific to this SoftLayer_User_Customer and
     *  notification subscription.  When no user-specific preferences for this subscriber are set,
     *  this list will be empty.
     * User preferences record a user's mobile configuration settings such as how often a user prefers
     *  to receive notifications if possible or whether a user would like to turn off all relevant 
     * notifications.  A user can also indicate that they would like to take a break from receiving notifications via "snoozing" of the mobile device.
     *
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification_User_Subscriber_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Preference[] getPreferences(
            Set<String> mask, Integer start, Integer end)
            throws SoftLayerObjectReadException
    {
        // Paged subscriber preferences. Arguments are forwarded unchanged.
        return super.getAttribute(
                "Preferences", SoftLayer_Notification_User_Subscriber_Preference[].class, true,
                mask, start, end);
    }

    /**
     * This method removes the snooze timer (if in place) for this mobile device.  
     * 
     * 
     * @return Boolean
     * @throws SoftLayerObjectReadException
     */
    public Boolean clearSnoozeTimer() throws SoftLayerObjectReadException
    {
        // This changes state on the device subscription, although it declares a read exception.
        // Per the javadoc, it is meant to have no effect when no snooze timer is set.
        return super.execute("clearSnoozeTimer", Boolean.class, true);
    }

    /**
     * A resource with which this notification subscription is associated.
     * 
     * 
     * @return SoftLayer_Notification_User_Subscriber_Resource
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Resource getResourceRecord()
            throws SoftLayerObjectReadException
    {
        // Reads the resource the mobile subscription is attached to.
        return super.getAttribute(
                "ResourceRecord", SoftLayer_Notification_User_Subscriber_Resource.class, true);
    }

    /**
     * A resource with which this notification subscription is associated.
     * @param mask : A set of object mask fields of the resource.
     * 
     * @return SoftLayer_Notification_User_Subscriber_Resource
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Resource getResourceRecord(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Masked form of getResourceRecord.
        return super.getAttribute(
                "ResourceRecord", SoftLayer_Notification_User_Subscriber_Resource.class, true,
                mask);
    }

    /**
     * Returns a SoftLayer_Notification_User_Subscriber_Mobile data type.
     * 
     * 
     * @return SoftLayer_Notification_User_Subscriber_Mobile
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Mobile getObject()
            throws SoftLayerObjectReadException
    {
        // Returns the mobile subscription record this service was built around.
        return super.getAttribute("Object",
                SoftLayer_Notification_User_Subscriber_Mobile.class, true);
    }

    /**
     * Returns a SoftLayer_Notification_User_Subscriber_Mobile data type.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_User_Subscriber_Mobile
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Mobile getObject(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Masked form of getObject.
        return super.getAttribute("Object",
                SoftLayer_Notification_User_Subscriber_Mobile.class, true, mask);
    }

    /**
     * The various delivery methods.  Options currently are "email", "aleph", and "phone".
     * 
     * @return SoftLayer_Notification_Delivery_Method[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Delivery_Method[] getDeliveryMethods()
            throws SoftLayerObjectReadException
    {
        // The ids returned here are what the delivery method fields of editObject and createObject
        // refer to.
        return super.getAttribute("DeliveryMethods",
                SoftLayer_Notification_Delivery_Method[].class, true);
    }

    /**
     * The various delivery methods.  Options currently are "email", "aleph", and "phone".
     * 
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification_Delivery_Method[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Delivery_Method[] getDeliveryMethods(Set<String> mask,
            Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Paged delivery methods. Arguments are forwarded unchanged.
        return super.getAttribute("DeliveryMethods",
                SoftLayer_Notification_Delivery_Method[].class, true, mask, start,
                end);
    }

    /**
     * This method is used to edit a <strong>SoftLayer_Notification_User_Subscriber_Mobile</strong>. 
     * You can use this method to change settings related to the delivery of notifications.  For example,
     *  the delivery_method field of the object can be modified to set up a preferred, alternate, or final 
     * delivery method of an alert.  
     * 
     * To edit a Notification subscriber you must first retrieve into a SoftLayer_Notification_User_Subscriber_Mobile 
     * object. To do this you go to:            
     * 
     * http://api.softlayer.com/rest/v3/SoftLayer_User_Notification/{DatabaseId}/getObject
     * HTTP DELETE method to remove the subscription to the relevant notifications.
     * 
     * The fields that you can modify on the object are:
     * - dead_message_threshold
     * - dead_message_threshold_delivery_method_id
     * - deliver_every_nth_message
     * - deliver_every_nth_message_delivery_method_id
     * - dead_message_threshold
     * - dead_message_threshold_delivery_method_id
     * - delivery_method_id
     * 
     * 
     * @param templateObject
     * @return Boolean
     * @throws SoftLayerObjectUpdateException
     */
    public Boolean editObject(SoftLayer_Notification_User_Subscriber_Mobile templateObject)
            throws SoftLayerObjectUpdateException
    {
        // Passes true, so the edit applies to this instance's record. Start from a fetched object
        // and change only the listed fields.
        return super.editObject(Boolean.class, true, templateObject);
    }

    /**
     * Use this method to subscribe a user to a notification.
     * Currently, the list of notification types that can be subscribed to are 1-21
     * 
     * http://api.softlayer.com/rest/v3/SoftLayer_Notification_User_Subscriber_Mobile/createObject
     * 
     * The minimum fields necessary in order to successfully create a subscription are:
     * - deliveryMethodId
     * - notificationId
     * - notificationOccurrenceEventId
     * - resourceTableId
     * - userId
     * 
     * Add more comma-delimited deliveryMethodId rows as parameters 2, 3, etc. in order to create notification
     *  subscriptions for a resource using multiple delivery methods.  Delivery method options 
     * are:            
     * 
     * - 1 	Email
     * - 2 	Aleph
     * - 3 	Phone
     * 
     * 
     * Add more comma-delimited notificationId rows as parameters 2, 3, etc. in order to create notification 
     * subscriptions for a resource using multiple notifications.  Click the links 
     * in the Current List column below to retrieve the list of current valid ids for a type of 
     * notification.           
     * 
     * <table class="docutils">
     * <tbody>
     * <tr><th>Option ID</th><th>Option Name</th><th>Current List</th><th>Click to Open</th></tr>
     * <tr><td>
     * 1 </td><td>Ip Addresses</td><td>
     * Ip Address</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 2 </td><td>Domain Status</td><td>
     * Domain</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 3 </td><td>Server Reload Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 4 </td><td>Server Provision Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 5 </td><td>Server Upgrade Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 6 </td><td>Server Downgrade Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 7 </td><td>Bandwidth Used</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 15 </td><td>Support Tickets</td><td>
     * Support Ticket</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 16 </td><td>Security Risk Scanner</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 17 </td><td>Vulnerability Scanner</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 18 </td><td>Ticket with no Update</td><td>
     * Support Ticket</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 19 </td><td>Server Reboot Alert</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 20 </td><td>Bandwidth Summary</td><td>
     * Account</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 21 </td><td>Server Cancelation Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * </tbody></table>
     * 
     * In order to create a notification subscription to a certain resource type, the notification occurrence
     *  event id must be provided.  Select a notification id from above, then click the relevant link below
     *  to retrieve a current list of relevant occurrence events.  Find the id of the occurrence event that 
     * you would like to generate an alert and send that id as the notificationOccurrenceEventId 
     * parameter.
     * 
     * <table class="docutils">
     * <tbody>
     * <tr><th>Option ID</th><th>Option Name</th><th>Current List</th><th>Click to Open</th></tr>
     * <tr><td>
     * 1 </td><td>Ip Addresses</td><td>
     * Ip Address</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 2 </td><td>Domain Status</td><td>
     * Domain</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 3 </td><td>Server Reload Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 4 </td><td>Server Provision Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 5 </td><td>Server Upgrade Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 6 </td><td>Server Downgrade Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 7 </td><td>Bandwidth Used</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 15 </td><td>Support Tickets</td><td>
     * Support Ticket</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 16 </td><td>Security Risk Scanner</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 17 </td><td>Vulnerability Scanner</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 18 </td><td>Ticket with no Update</td><td>
     * Support Ticket</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 19 </td><td>Server Reboot Alert</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 20 </td><td>Bandwidth Summary</td><td>
     * Account</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * 
     * <tr><td>
     * 21 </td><td>Server Cancelation Status</td><td>
     * Hardware</td><td>
     * <em>Retrieve a current list</em></td></tr>
     * </tbody></table>
     * 
     * Some notifications will require additional fields to be set on the object with details about a resource.
     *  The examples here provide information on these requirements.  
     * 
     * 
     * @param templateObject
     * @return Boolean
     * @throws SoftLayerObjectCreateException
     */
    public Boolean createObject(SoftLayer_Notification_User_Subscriber_Mobile templateObject)
            throws SoftLayerObjectCreateException
    {
        // Creation passes no instance flag, so it works with the no-id constructor. The five
        // minimum fields must be set on the template.
        return super.createObject(Boolean.class, templateObject);
    }

    /**
     * This method sets a snooze timer on an individual mobile device.  This will specify a start and 
     * end time during which Aleph will not send messages as well as messages waiting to be delivered 
     * for this device.  Timezone for this move is set on the SoftLayer_User_Customer profile.
     * 
     * @param start
     * @param end
     * @return Boolean
     * @throws SoftLayerObjectReadException
     */
    public Boolean setSnoozeTimer(Integer start, Integer end)
            throws SoftLayerObjectReadException
    {
        // The start and end are passed positionally in that order, so swapping them changes the
        // window. Per the javadoc, they are read in the time zone of the user's profile.
        return super.execute("setSnoozeTimer", Boolean.class, true, start,
                end);
    }
}
