/*
 * Narrows the hub type to a distinct subtype that adds no fields. Its long constructor forwards
 * all 41 arguments unchanged to the hub constructor. equals adds only a stricter type test before
 * deferring to the hub's equals, and hashCode returns the hub's hash unchanged, each wrapped in
 * this class's own re-entry guard.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub_Mezeo extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Hub  implements java.io.Serializable {
	private static final long serialVersionUID = 1462303065957364415L;

	/**
	 * Leaves all state to the superclass's no-argument constructor.
	 */
	public SoftLayer_Network_Storage_Hub_Mezeo() {
    }

    /**
     * Every argument is forwarded positionally, so the order here must stay aligned with the hub
     * constructor; a swap between parameters of the same type would still compile.
     */
    public SoftLayer_Network_Storage_Hub_Mezeo(
           java.lang.Integer accountId,
           java.lang.Integer capacityGb,
           java.util.Calendar createDate,
           java.lang.Integer guestId,
           java.lang.Integer hardwareId,
           java.lang.Integer hostId,
           java.lang.Integer id,
           java.lang.String nasType,
           java.lang.String notes,
           java.lang.String password,
           java.lang.Integer serviceProviderId,
           java.lang.String username,
           java.lang.Long eventCount,
           java.lang.Long notificationSubscriberCount,
           java.lang.Long parentPartnershipCount,
           java.lang.Long partnershipCount,
           java.lang.Long propertyCount,
           java.lang.Long scheduleCount,
           java.lang.Long volumeHistoryCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password accountPassword,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event[] events,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object metricTrackingObject,
           java.lang.String mountableFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] notificationSubscribers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] parentPartnerships,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] partnerships,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property[] properties,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule[] schedules,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource serviceResource,
           java.lang.String serviceResourceBackendIpAddress,
           java.lang.String serviceResourceName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification usageNotification,
           java.lang.String vendorName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History[] volumeHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password webccAccount,
           java.lang.Long bandwidthBillingItemCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bandwidthBillingItems) {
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
            bandwidthBillingItems);
    }

    /**
     * Holds the object under comparison while equals runs, and null at other times.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only this type or its subclasses pass, so a plain hub compared here gives false; the
        // hub's own equals accepts any hub subtype, so a comparison in the other direction can
        // come out differently.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub_Mezeo)) return false;
                // A nested call made while this instance is already comparing answers by identity
                // with the stored object, which ends recursive loops.
                if (__equalsCalc != null) {
                    return (__equalsCalc == obj);
                }
                __equalsCalc = obj;
                boolean _equals;
                // No fields are declared here, so the result rests entirely on the hub's
                // comparison of inherited fields and arrays.
                _equals = super.equals(obj);
        // Not reached if the superclass comparison throws, in which case the guard keeps its
        // value.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that hashCode is running on this instance, so a nested call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The value is the hub's hash unchanged, so this type and a plain hub with identical
        // fields hash alike.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
