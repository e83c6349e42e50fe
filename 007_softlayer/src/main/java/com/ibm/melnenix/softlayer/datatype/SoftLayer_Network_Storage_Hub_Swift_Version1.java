/*
 * Represents the first-version Hub Swift storage record as a serializable type that declares no
 * extra fields, only constructors and guarded equals and hashCode overrides. Construction passes
 * every value straight to the superclass. Equality first demands an instance of this class, then
 * relies entirely on the superclass comparison. Each override records on the instance that it is
 * in progress, and on re-entry answers at once: by identity for equals and with 0 for hashCode.
 * This stops infinite recursion on cyclic object graphs, and synchronization keeps these markers
 * private to the calling thread.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub_Swift_Version1 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Hub_Swift
    implements java.io.Serializable {
    /**
     * Pins the serialization identity of this class; a different value makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -4622026905413977931L;

    /**
     * Creates an instance with no inherited values set; they are expected to be assigned later
     * through setters.
     */
    public SoftLayer_Network_Storage_Hub_Swift_Version1() {
    }

    /**
     * Accepts the full inherited value set and hands it unaltered to the superclass constructor;
     * the parameter list must stay in step with that constructor's order.
     */
    public SoftLayer_Network_Storage_Hub_Swift_Version1(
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
     * Non-null only while a comparison on this instance is in progress, and holds the argument of
     * that comparison.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only this class and its subclasses can compare equal, regardless of how closely another
        // object's inherited values match.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub_Swift_Version1)) return false;
        // On re-entry, the answer is whether the same argument is being compared again, which
        // treats a cycle back to the same pair as equal and breaks the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj);
        // Must be cleared on the way out, otherwise every later call would fall into the
        // identity-only branch above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that super.hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Returning 0 on re-entry lets a hash over a self-referencing graph terminate, with the
        // cyclic part adding nothing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Clearing the flag restores normal hashing for the next caller.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
