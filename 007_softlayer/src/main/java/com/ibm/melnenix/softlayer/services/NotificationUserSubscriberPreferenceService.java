package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * This service allows a user to record specific categorical preferences associated with notifications 
 *
 * 
 * @See <a href= "http://sldn.softlayer.com/reference/services/SoftLayer_Notification_User_Subscriber_Preference">SoftLayer Notification User Subscriber Preference Service API Reference</a> page
 * 
 * 
 * @ibm-api 
 * 
 */
public class NotificationUserSubscriberPreferenceService extends BaseService
{

    /**
     * No-id constructor. The reads below pass true as their third argument, so they belong with
     * the id-based constructor. createObject passes no such flag and editObjects passes false.
     */
    public NotificationUserSubscriberPreferenceService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * The id or global identifier selects the preference record that the per-object reads act on.
     */
    public NotificationUserSubscriberPreferenceService(SoftLayerConnection con, Integer id,
            String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * Reading a associated notification user subscriber 
     * service.service would  return  associated subscriber results 
     * based on Vendor, Occurrence and device type related to the notification 
     *
     * @return SoftLayer_Notification_User_Subscriber
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber getNotificationUserSubscriber()
            throws SoftLayerObjectReadException
    {
        // Reads the subscriber this preference belongs to.
        return super.getAttribute(
                "NotificationUserSubscriber", SoftLayer_Notification_User_Subscriber.class, true);
    }

    /**
     * Reading a associated notification user subscriber 
     * service.service would  return  associated subscriber results 
     * based on Vendor, Occurrence and device type related to the notification 
     *@param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_User_Subscriber
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber getNotificationUserSubscriber(
            Set<String> mask) throws SoftLayerObjectReadException
    {
        // Masked form of getNotificationUserSubscriber.
        return super.getAttribute(
                "NotificationUserSubscriber", SoftLayer_Notification_User_Subscriber.class, true,
                mask);
    }

    /**
     * Reading a user specific notification preferences.this service would 
     * return user  specific notification preferences 
     * for e.g Mobile  snooze time and Bandwidth usage 
     * @return SoftLayer_Notification_User_Subscriber_Preference
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Preference getObject()
            throws SoftLayerObjectReadException
    {
        // Returns the preference record this service was built around.
        return super.getAttribute("Object",
                SoftLayer_Notification_User_Subscriber_Preference.class, true);
    }

    /**
     * Reading a user specific notification 
     * preferences.This service would return "a user 
     * specific notification preferences for "
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_User_Subscriber_Preference
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_User_Subscriber_Preference getObject(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Masked form of getObject.
        return super.getAttribute("Object",
                SoftLayer_Notification_User_Subscriber_Preference.class, true, mask);
    }

    /**
     * Reading a account level  default notification preference values.This service would return "account level  default notification preference values "
     * @return SoftLayer_Notification_Preference
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference getDefaultPreference()
            throws SoftLayerObjectReadException
    {
        // Reads the account-level default for this preference, which is a single object rather
        // than an array.
        return super.getAttribute("DefaultPreference",
                SoftLayer_Notification_Preference.class, true);
    }

    /**
     * Reading a account level  default notification 
     * preference values.This service would return "account 
     * level  default notification preference values "
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_Preference
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference getDefaultPreference(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Masked form of getDefaultPreference.
        return super.getAttribute("DefaultPreference",
                SoftLayer_Notification_Preference.class, true, mask);
    }

    /**
     * Editing a user specific notification 
     * preferences against a single notification occurrence 
     * event type.This service would edit a "user 
     * specific notification preferences "
     * @param templateObjects
     * @return Boolean
     * @throws SoftLayerObjectUpdateException
     */
    public Boolean editObjects(SoftLayer_Notification_User_Subscriber_Preference[] templateObjects)
            throws SoftLayerObjectUpdateException
    {
        // Passes false, unlike the single-object edits in the other services. Each template in the
        // array carries its own record, so this does not depend on this instance's id.
        return super.editObjects(Boolean.class, false, templateObjects);
    }

    /**
     * Create a user specific notification preferences.
     * 
     * 
     * @param templateObject
     * @return Boolean
     * @throws SoftLayerObjectCreateException
     */
    public Boolean createObject(SoftLayer_Notification_User_Subscriber_Preference templateObject)
            throws SoftLayerObjectCreateException
    {
        // Creation passes no instance flag, so it works from the no-id constructor.
        return super.createObject(Boolean.class, templateObject);
    }
}
