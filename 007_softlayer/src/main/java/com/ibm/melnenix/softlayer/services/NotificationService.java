package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * SoftLayer API has exposed a single global, unlimited length list of notification types.
 *  This is the data type used retrieve that list.  Due to the manner in which notifications
 *  and notification categories interact, SoftLayer_Notification 
 *  records must be sorted locally after retrieval.
 * If an object uses any notification in the first part of this lists
 * (ie: with id 1, 2, 3, 4, etc), it must receive all objects required notifications as well. 
 * 
 * @See <a href= "http://sldn.softlayer.com/reference/services/SoftLayer_Notification">SoftLayer Notification Service API Reference</a> page
 * 
 * 
 * @ibm-api 
 * 
 */
public class NotificationService extends BaseService
{

    /**
     * No-id constructor. The per-object reads below pass true as their third argument, so they
     * belong with the id-based constructor.
     */
    public NotificationService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * The id or global identifier selects the single notification type that getObject and the
     * preference reads work on.
     */
    public NotificationService(SoftLayerConnection con, Integer id, String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * Returns an array of preferences set to determine who will receive a
     * notification and how they will receive it.              
     *
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getPreferences()
            throws SoftLayerObjectReadException
    {
        // Preferences are read for this notification instance, so the third argument is true.
        return super.getAttribute("Preferences",
                SoftLayer_Notification_Preference[].class, true);
    }

    /**
     * Returns an array of preferences set to determine who will receive a
     * notification and how they will receive it.              
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     *
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getPreferences(Set<String> mask,
            Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Start and end go straight through to BaseService. The javadoc says end is a count, so
        // start 0 and end 50 means the first fifty records.
        return super.getAttribute("Preferences",
                SoftLayer_Notification_Preference[].class, true, mask, start, end);
    }

    /**
     * Returns an array of preferences required for a notification.
     * 
     * 
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getRequiredPreferences()
            throws SoftLayerObjectReadException
    {
        // Kept separate from getPreferences because it reads the "RequiredPreferences" property
        // instead. The class javadoc says required notifications must be received alongside the
        // ones in use.
        return super.getAttribute("RequiredPreferences",
                SoftLayer_Notification_Preference[].class, true);
    }

    /**
     * Returns an array of  preferences required for a notification.
     * 
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification_Preference[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Preference[] getRequiredPreferences(Set<String> mask,
            Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("RequiredPreferences",
                SoftLayer_Notification_Preference[].class, true, mask, start, end);
    }

    /**
     * Returns an SoftLayer_Notification data type.
     * 
     * @return SoftLayer_Notification
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification getObject() throws SoftLayerObjectReadException
    {
        // Returns the single notification type this service was built around.
        return super.getAttribute("Object",
                SoftLayer_Notification.class, true);
    }

    /**
     * Returns an SoftLayer_Notification data type.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification getObject(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object",
                SoftLayer_Notification.class, true, mask);
    }

    /**
     * Returns all SoftLayer_Notification data types.
     * 
     * @return SoftLayer_Notification[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification[] getAllObjects() throws SoftLayerObjectReadException
    {
        // Passes false, unlike the per-object reads in this class, to match the list-wide read of
        // all notification types. Per the class javadoc, the results must be sorted locally after
        // retrieval.
        return super.getAttribute("AllObjects",
                SoftLayer_Notification[].class, false);
    }

    /**
     * Returns all SoftLayer_Notification data types.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification[] getAllObjects(Set<String> mask, Integer start,
            Integer end) throws SoftLayerObjectReadException
    {
        // Paged form of the global list. The class javadoc requires sorting after all pages are
        // read, not page by page.
        return super.getAttribute("AllObjects",
                SoftLayer_Notification[].class, false, mask, start, end);
    }
}
