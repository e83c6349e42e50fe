package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Resource;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_User;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Notification_Occurrence_User data type contains information relating to 
 * a single user who has been notified on a Notification Occurrence. The methods for this 
 * data type allow the reading and acknowledgement of these notifications.
 * 
 * @See <a href= "http://sldn.softlayer.com/reference/services/SoftLayer_Notification_Occurrence_User">SoftLayer Notification Occurrence User Service API Reference</a> page
 * 
 * 
 * @ibm-api 
 * 
 */
public class NotificationOccurrenceUserService extends BaseService
{

    /**
     * Builds the service with no id or global identifier. Per-object calls below pass true as
     * their third argument, so they are meant for an instance created with the other constructor.
     */
    public NotificationOccurrenceUserService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Either identifier picks the notification occurrence user record that the per-object reads
     * and acknowledge() act on.
     */
    public NotificationOccurrenceUserService(SoftLayerConnection con, Integer id,
            String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * Returns the SoftLayer_User_Customer data type that is being notified.
     * 
     * @return SoftLayer_User_Customer
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException
    {
        // The name "User" is passed as-is to getAttribute in BaseService, so it must keep the
        // exact spelling and case of the remote property.
        return super.getAttribute("User",
                SoftLayer_User_Customer.class, true);
    }

    /**
     * Returns the SoftLayer_User_Customer data type that is being notified.
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_User_Customer
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUser(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Same read as getUser(), with the mask narrowing which fields of the user come back.
        return super.getAttribute("User",
                SoftLayer_User_Customer.class, true, mask);
    }

    /**
     * Returns the SoftLayer_Notification_Occurrence_User object from within the context of the user it was sent to.
     * 
     * @return SoftLayer_Notification_Occurrence_User
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_User getObject()
            throws SoftLayerObjectReadException
    {
        // The "Object" name in this call returns the record this service was built around, so it
        // needs an id or global identifier.
        return super.getAttribute("Object",
                SoftLayer_Notification_Occurrence_User.class, true);
    }

    /**
     * Returns the SoftLayer_Notification_Occurrence_User object from within the context of the user it was sent to.
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_Occurrence_User
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_User getObject(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object",
                SoftLayer_Notification_Occurrence_User.class, true, mask);
    }

    /**
     * Returns a SoftLayer_Notification_Occurrence_Event data type.
     * 
     * 
     * @return SoftLayer_Notification_Occurrence_Event
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_Event getNotificationOccurrenceEvent()
            throws SoftLayerObjectReadException
    {
        // The third argument is true here, as for every per-object read in this class.
        return super.getAttribute(
                "NotificationOccurrenceEvent", SoftLayer_Notification_Occurrence_Event.class,
                true);
    }

    /**
     * Returns a SoftLayer_Notification_Occurrence_Event data type.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @return SoftLayer_Notification_Occurrence_Event
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_Event getNotificationOccurrenceEvent(
            Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute(
                "NotificationOccurrenceEvent", SoftLayer_Notification_Occurrence_Event.class, true,
                mask);
    }

    /**
     * Returns all SoftLayer_Notification_Occurrence_User data types for this notification occurrence.
     * 
     * @return SoftLayer_Notification_Occurrence_User[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_User[] getAllObjects()
            throws SoftLayerObjectReadException
    {
        // Unlike the other reads in this class, this call passes false as the third argument, so
        // it does not follow the per-object pattern used by the rest of the class. Keep the flag
        // as it is if the call is copied.
        return super.getAttribute("AllObjects",
                SoftLayer_Notification_Occurrence_User[].class, false);
    }

    /**
     * Returns all SoftLayer_Notification_Occurrence_User data types for this 
     * notification occurrence.
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * 
     * @return SoftLayer_Notification_Occurrence_User[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_User[] getAllObjects(Set<String> mask,
            Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // The start and end values go straight through to BaseService. The javadoc describes end
        // as a record count, not an index. For example, start 20 and end 10 ask for ten records
        // beginning at position 20.
        return super.getAttribute("AllObjects",
                SoftLayer_Notification_Occurrence_User[].class, false, mask, start,
                end);
    }

    /**
     * Returns an array of SoftLayer_Notification_Occurrence_Resource data types.
     * 
     * 
     * @return SoftLayer_Notification_Occurrence_Resource[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_Resource[] getImpactedResources()
            throws SoftLayerObjectReadException
    {
        // This read returns an array but passes true, so it stays tied to this instance, unlike
        // getAllObjects.
        return super.getAttribute(
                "ImpactedResources", SoftLayer_Notification_Occurrence_Resource[].class, true);
    }

    /**
     * Returns an array of SoftLayer_Notification_Occurrence_Resource data types.
     * 
     * 
     * @param mask : A set of object mask fields of the resource.
     * @param start : The position within the collection to start reading from.
     * @param end : The number of records to retrieve.
     * @return SoftLayer_Notification_Occurrence_Resource[]
     * @throws SoftLayerObjectReadException
     */
    public SoftLayer_Notification_Occurrence_Resource[] getImpactedResources(
            Set<String> mask, Integer start, Integer end)
            throws SoftLayerObjectReadException
    {
        // Paged form of getImpactedResources. Mask, start and end are passed through unchanged.
        return super.getAttribute(
                "ImpactedResources", SoftLayer_Notification_Occurrence_Resource[].class, true,
                mask, start, end);
    }

    /**
     * This method will change the status of a notification from <strong>"sent" or "delivered"</strong> to
     * <strong>"acknowledged"</strong>. This will prevent delivery of any further messages over delivery
     * methods enabled for "unacknowledged" messages.
     * 
     * <strong>IMPORTANT: This method will acknowledge the notification for all users. After acknowledgement, 
     * any user that has not yet received a notification will not receive one.</strong>
     * 
     * @return Boolean
     * @throws SoftLayerObjectReadException
     */
    public Boolean acknowledge() throws SoftLayerObjectReadException
    {
        // This is a state change, not a read, even though it declares
        // SoftLayerObjectReadException. It acknowledges the occurrence for every user, not only
        // the one this instance represents.
        return super.execute("acknowledge", Boolean.class, true);
    }

    /**
     * Accessor for the impacted_device_count property.  This method returns an
     * integer count of the number of devices associated with this 
     * notification.              
     *
     * @return Integer
     * @throws SoftLayerObjectReadException
     */
    public Integer getImpactedDeviceCount() throws SoftLayerObjectReadException
    {
        // Reads the count as an Integer. Callers should not assume a boxed value is present before
        // unboxing it.
        return super.getAttribute("ImpactedDeviceCount", Integer.class, true);
    }

    /**
     * Accessor for the impacted_device_count property.This method returns an
     * integer count of the number of devices associated with this 
     * notification.              
     * @param mask : A set of object mask fields of the resource.
     *
     * @return Integer
     * @throws SoftLayerObjectReadException
     */
    public Integer getImpactedDeviceCount(Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // Same count read, with a mask restricting the returned fields.
        return super.getAttribute("ImpactedDeviceCount", Integer.class, true,
                mask);
    }
}
