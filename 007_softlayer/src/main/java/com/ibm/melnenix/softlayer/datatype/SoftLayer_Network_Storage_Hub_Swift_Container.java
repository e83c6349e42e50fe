/*
 * Holds a storage record of the Hub Swift container kind as a serializable value object that adds
 * no fields of its own. Both constructors only populate inherited state, and equality and hashing
 * defer to the superclass after a type check. The equals and hashCode overrides each keep a
 * per-instance marker that is set for the length of the superclass call and then cleared. If
 * either method is re-entered on this same instance through referenced objects, it ends early
 * instead of recursing without end. Both methods lock the instance, so one thread never sees
 * another thread's marker.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub_Swift_Container extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Hub_Swift
    implements java.io.Serializable {
    /**
     * Fixed so that serialized forms stay readable; changing it makes Java serialization reject
     * previously written instances with an InvalidClassException.
     */
    private static final long serialVersionUID = 22479045023402375L;

    /**
     * Leaves every inherited value unset so that it can be filled in afterwards through the
     * inherited setters.
     */
    public SoftLayer_Network_Storage_Hub_Swift_Container() {
    }

    /**
     * Forwards each argument unchanged and in the same order to the superclass constructor, so
     * adding or reordering a parameter here must match that constructor's signature exactly.
     */
    public SoftLayer_Network_Storage_Hub_Swift_Container(
           Integer accountId,
           Integer capacityGb,
           java.util.Calendar createDate,
           Integer guestId,
           Integer hardwareId,
           Integer hostId,
           Integer id,
           String nasType,
           String notes,
           String password,
           Integer serviceProviderId,
           String username,
           Long eventCount,
           Long notificationSubscriberCount,
           Long parentPartnershipCount,
           Long partnershipCount,
           Long propertyCount,
           Long scheduleCount,
           Long volumeHistoryCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password accountPassword,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event[] events,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object metricTrackingObject,
           String mountableFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] notificationSubscribers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] parentPartnerships,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] partnerships,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property[] properties,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule[] schedules,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource serviceResource,
           String serviceResourceBackendIpAddress,
           String serviceResourceName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification usageNotification,
           String vendorName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History[] volumeHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password webccAccount,
           Long bandwidthBillingItemCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bandwidthBillingItems,
           Long storageNodeCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource[] storageNodes) {
        super(
            accountId,
            capacityGb,
            createDate,
            guestId,
            hardwareId,
            hostId,
            id,
            nasType,
            notes,
            password,
            serviceProviderId,
            username,
            eventCount,
            notificationSubscriberCount,
            parentPartnershipCount,
            partnershipCount,
            propertyCount,
            scheduleCount,
            volumeHistoryCount,
            account,
            accountPassword,
            billingItem,
            events,
            hardware,
            metricTrackingObject,
            mountableFlag,
            notificationSubscribers,
            parentPartnerships,
            partnerships,
            properties,
            schedules,
            serviceResource,
            serviceResourceBackendIpAddress,
            serviceResourceName,
            usageNotification,
            vendorName,
            virtualGuest,
            volumeHistory,
            webccAccount,
            bandwidthBillingItemCount,
            bandwidthBillingItems,
            storageNodeCount,
            storageNodes);
    }


    /**
     * Holds the object currently being compared while super.equals runs, and null otherwise; a
     * non-null value marks that a comparison on this instance is already in progress.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Rejects anything that is not this type or a subtype, so an object with identical
        // inherited values but of a sibling class compares unequal here.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub_Swift_Container)) return false;
        // A re-entrant call during the same comparison is answered by identity alone: comparing A
        // with B that loops back to A.equals(B) yields true, while A.equals(C) at that point
        // yields false, so cycles end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj);
        // Clearing the marker before returning is what lets the next top-level comparison run in
        // full; leaving it set would make every later call answer by identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while super.hashCode is running on this instance, so a nested call can tell that
     * it is part of a cycle.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0 to the outer sum, which keeps the hash finite for object
        // graphs that refer back to this instance.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Reset so the next call computes the full superclass hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
