/*
 * Extends the hub type with a storage node count and an array of service resources. The long
 * constructor passes the first 41 arguments up to the hub constructor and stores the last two
 * here. equals requires the hub's equals to pass and then compares both added fields, the array
 * element by element, while hashCode adds the new fields to the hub's hash. Both methods are
 * synchronized and use this class's own re-entry guards to stop recursion when the object graph
 * leads back to the same instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub_Swift extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Hub  implements java.io.Serializable {
	private static final long serialVersionUID = -2340977321963584895L;

	/**
	 * Leaves storageNodeCount and storageNodes null and all inherited state to the hub's
	 * no-argument constructor.
	 */
	public SoftLayer_Network_Storage_Hub_Swift() {
    }

    /**
     * The first 41 parameters mirror the hub constructor in order and are passed on positionally;
     * any reordering there must be repeated here, since same-typed neighbours would swap silently.
     */
    public SoftLayer_Network_Storage_Hub_Swift(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bandwidthBillingItems,
           java.lang.Long storageNodeCount,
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
            bandwidthBillingItems);
        this.storageNodeCount = storageNodeCount;
        // Stored by reference with no copy, so later writes to the caller's array change this
        // object's equals and hashCode results.
        this.storageNodes = storageNodes;
    }


    /**
     * Gets the storageNodeCount value for this SoftLayer_Network_Storage_Hub_Swift.
     * 
     * @return storageNodeCount
     */
    public java.lang.Long getStorageNodeCount() {
        return storageNodeCount;
    }


    /**
     * Sets the storageNodeCount value for this SoftLayer_Network_Storage_Hub_Swift.
     * 
     * @param storageNodeCount
     */
    public void setStorageNodeCount(java.lang.Long storageNodeCount) {
        this.storageNodeCount = storageNodeCount;
    }


    /**
     * Gets the storageNodes value for this SoftLayer_Network_Storage_Hub_Swift.
     * 
     * @return storageNodes
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource[] getStorageNodes() {
        // Returns the stored array itself; modifying its slots changes this object's state.
        return storageNodes;
    }


    /**
     * Sets the storageNodes value for this SoftLayer_Network_Storage_Hub_Swift.
     * 
     * @param storageNodes
     */
    public void setStorageNodes(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource[] storageNodes) {
        this.storageNodes = storageNodes;
    }

    private java.lang.Long storageNodeCount;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource[] storageNodes;

    /**
     * Holds the object under comparison while equals runs, and null otherwise; a nested equals on
     * this instance then answers by identity.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Subclasses of this type also pass; a plain hub does not, although the hub's own equals
        // can accept a Swift hub in the other direction.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub_Swift)) return false;
        SoftLayer_Network_Storage_Hub_Swift other = (SoftLayer_Network_Storage_Hub_Swift) obj;
                // Re-entry path: a nested call about the same object returns true, any other
                // object false, ending the recursion.
                if (__equalsCalc != null) {
                    return (__equalsCalc == obj);
                }
                __equalsCalc = obj;
                boolean _equals;
                // The hub comparison runs first and short-circuits. storageNodeCount matches when
                // both are null or equal; storageNodes matches when both are null, or when
                // Arrays.equals finds the same length and pairwise-equal elements, null slots
                // matching null. Example: [r1, r2] never equals [r2, r1] unless r1 equals r2.
                _equals = super.equals(obj) &&
            ((this.storageNodeCount==null && other.getStorageNodeCount()==null) || 
             (this.storageNodeCount!=null &&
              this.storageNodeCount.equals(other.getStorageNodeCount()))) &&
            ((this.storageNodes==null && other.getStorageNodes()==null) || 
             (this.storageNodes!=null &&
              java.util.Arrays.equals(this.storageNodes, other.getStorageNodes())));
        // Skipped if a comparison above throws, in which case the guard keeps the stored object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a nested call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the hub's hash, which already covers the billing item fields and the
        // inherited ones.
        int _hashCode = super.hashCode();
        if (getStorageNodeCount() != null) {
            _hashCode += getStorageNodeCount().hashCode();
        }
        if (getStorageNodes() != null) {
            // Each element's hash is added through java.lang.reflect.Array; nulls and nested
            // arrays add nothing. Example: node hashes 4 and 9 add 13 whichever order they are in,
            // so reordered arrays hash the same even though equals treats them as different.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getStorageNodes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getStorageNodes(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
