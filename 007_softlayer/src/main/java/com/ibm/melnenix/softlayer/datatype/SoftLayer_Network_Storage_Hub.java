/*
 * Extends the storage volume type with a bandwidth billing item count and an array of billing
 * items. The long constructor hands its first 39 arguments straight to the superclass constructor
 * and stores only the last two here. equals requires the superclass's equals to pass and then
 * compares the two added fields, the array element by element; hashCode starts from the
 * superclass's hash and adds the new fields. Both methods are synchronized and use this class's
 * own guard fields to stop recursion when an object graph leads back to the same instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Hub extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage  implements java.io.Serializable {
	private static final long serialVersionUID = 6671928245249859951L;

	/**
	 * Leaves the two fields declared here null; inherited fields get whatever the superclass's
	 * no-argument constructor sets.
	 */
	public SoftLayer_Network_Storage_Hub() {
    }

    /**
     * The argument order must match the superclass constructor's parameter order exactly; many
     * neighbouring parameters share a type, so a swapped pair would compile and quietly store
     * values in the wrong fields.
     */
    public SoftLayer_Network_Storage_Hub(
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
            webccAccount);
        this.bandwidthBillingItemCount = bandwidthBillingItemCount;
        // The array is stored by reference, so later changes the caller makes to its slots alter
        // this object's equals and hashCode results.
        this.bandwidthBillingItems = bandwidthBillingItems;
    }


    /**
     * Gets the bandwidthBillingItemCount value for this SoftLayer_Network_Storage_Hub.
     * 
     * @return bandwidthBillingItemCount
     */
    public java.lang.Long getBandwidthBillingItemCount() {
        return bandwidthBillingItemCount;
    }


    /**
     * Sets the bandwidthBillingItemCount value for this SoftLayer_Network_Storage_Hub.
     * 
     * @param bandwidthBillingItemCount
     */
    public void setBandwidthBillingItemCount(java.lang.Long bandwidthBillingItemCount) {
        this.bandwidthBillingItemCount = bandwidthBillingItemCount;
    }


    /**
     * Gets the bandwidthBillingItems value for this SoftLayer_Network_Storage_Hub.
     * 
     * @return bandwidthBillingItems
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getBandwidthBillingItems() {
        // Returns the stored array itself, not a copy; writing into it changes this object's state
        // directly.
        return bandwidthBillingItems;
    }


    /**
     * Sets the bandwidthBillingItems value for this SoftLayer_Network_Storage_Hub.
     * 
     * @param bandwidthBillingItems
     */
    public void setBandwidthBillingItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bandwidthBillingItems) {
        this.bandwidthBillingItems = bandwidthBillingItems;
    }

    private java.lang.Long bandwidthBillingItemCount;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bandwidthBillingItems;

    /**
     * Null except during equals, when it holds the object under comparison; a nested equals call
     * on this instance then answers by identity instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Any subclass instance passes this instanceof test, so a Hub can be compared with its
        // subclasses; the superclass's equals is then consulted for the inherited fields.
        if (!(obj instanceof SoftLayer_Network_Storage_Hub)) return false;
        SoftLayer_Network_Storage_Hub other = (SoftLayer_Network_Storage_Hub) obj;
                // Re-entry path: during a comparison of this with obj, a nested call about the
                // same obj returns true and a call about any other object returns false.
                if (__equalsCalc != null) {
                    return (__equalsCalc == obj);
                }
                __equalsCalc = obj;
                boolean _equals;
                // super.equals runs first and short-circuits, so the added fields are read only
                // when inherited state matches. Arrays.equals needs equal length and pairwise
                // equals, with null slots matching null: [x, null] equals [x, null], but [x] never
                // equals [x, y]. A non-null array never equals a null one.
                _equals = super.equals(obj) &&
            ((this.bandwidthBillingItemCount==null && other.getBandwidthBillingItemCount()==null) || 
             (this.bandwidthBillingItemCount!=null &&
              this.bandwidthBillingItemCount.equals(other.getBandwidthBillingItemCount()))) &&
            ((this.bandwidthBillingItems==null && other.getBandwidthBillingItems()==null) || 
             (this.bandwidthBillingItems!=null &&
              java.util.Arrays.equals(this.bandwidthBillingItems, other.getBandwidthBillingItems())));
        // Cleared only after a normal return; an exception from a field's equals leaves the guard
        // set.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Begins from the superclass's hash rather than 1, so inherited fields count toward the
        // result.
        int _hashCode = super.hashCode();
        if (getBandwidthBillingItemCount() != null) {
            _hashCode += getBandwidthBillingItemCount().hashCode();
        }
        if (getBandwidthBillingItems() != null) {
            // Walks the array through java.lang.reflect.Array, adding each element's hash; null
            // elements and elements that are themselves arrays add nothing. Example: elements
            // hashing 10 and 20 plus one null add 30. Element order does not affect the hash,
            // although equals does depend on it.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBandwidthBillingItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBandwidthBillingItems(), i);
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
