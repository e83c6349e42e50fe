/*
 * Marks a further subtype beneath the Mezeo hub type without adding fields. Its long constructor
 * passes all 41 arguments on unchanged. equals narrows the accepted type to this class and then
 * defers to the parent's equals, while hashCode returns the parent's hash as is; both wrap the
 * call in this class's own synchronized re-entry guard.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub_Mezeo_Version2 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Hub_Mezeo  implements java.io.Serializable {
	private static final long serialVersionUID = 699023228363539337L;

	/**
	 * Every field starts as the parent's no-argument constructor leaves it.
	 */
	public SoftLayer_Network_Storage_Hub_Mezeo_Version2() {
    }

    /**
     * Arguments are passed through by position with no checks, so their order must match the
     * parent constructor exactly; many neighbouring parameters share a type, so a swap compiles
     * without warning.
     */
    public SoftLayer_Network_Storage_Hub_Mezeo_Version2(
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
     * Null unless equals is in progress on this instance, when it holds the argument being
     * compared.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Instances of the parent types that are not of this class fail here, even though the
        // parent's own equals would accept an instance of this class in the opposite direction.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub_Mezeo_Version2)) return false;
                // On re-entry during a comparison, the answer is an identity test against the
                // stored object, which breaks recursive loops through the object graph.
                if (__equalsCalc != null) {
                    return (__equalsCalc == obj);
                }
                __equalsCalc = obj;
                boolean _equals;
                // All field comparison happens in the parent chain, since this class declares no
                // fields of its own.
                _equals = super.equals(obj);
        // Runs only when the parent's equals returns normally; if it throws, the guard keeps the
        // stored object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode is running so that a nested call on this instance returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The parent's hash is returned unchanged, so this type hashes the same as a parent-type
        // object with equal fields.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
