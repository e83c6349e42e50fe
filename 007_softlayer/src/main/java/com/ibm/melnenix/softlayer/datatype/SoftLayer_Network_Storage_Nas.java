/*
 * Holds a NAS storage record as a serializable bean, extending the general storage type with a
 * byte count and a daily usage object. An instance is built either empty, to be filled through the
 * setters, or by passing the inherited values up to the superclass constructor and then storing
 * the two own values. equals and hashCode take the superclass result and add the two own fields.
 * Each method keeps a per-instance guard so that a loop in the object graph ends instead of
 * recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Nas  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage implements java.io.Serializable {
    
	private static final long serialVersionUID = 181779143281040918L;

    /**
     * Boxed Long, so null means no value was supplied; equals treats null on both sides as a
     * match.
     */
    private java.lang.Long bytesUsed;

    /**
     * How two NAS records compare on this field depends on this object's own equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Daily_Usage recentBytesUsed;

	public SoftLayer_Network_Storage_Nas() {
    }

    /**
     * Takes the inherited values in the superclass constructor's order, with bytesUsed and
     * recentBytesUsed last.
     */
    public SoftLayer_Network_Storage_Nas(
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
           java.lang.Long bytesUsed,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Daily_Usage recentBytesUsed) {
        // Several neighbouring arguments share a type (the Integer ids, the Long counts, the
        // Strings), so a swapped argument here compiles and silently lands in the wrong field.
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
        // Assigned after the superclass constructor has returned, since Java requires the super
        // call first.
        this.bytesUsed = bytesUsed;
        this.recentBytesUsed = recentBytesUsed;
    }


    /**
     * Gets the bytesUsed value for this SoftLayer_Network_Storage_Nas.
     * 
     * @return bytesUsed
     */
    public java.lang.Long getBytesUsed() {
        return bytesUsed;
    }


    /**
     * Sets the bytesUsed value for this SoftLayer_Network_Storage_Nas.
     * 
     * @param bytesUsed
     */
    public void setBytesUsed(java.lang.Long bytesUsed) {
        this.bytesUsed = bytesUsed;
    }


    /**
     * Gets the recentBytesUsed value for this SoftLayer_Network_Storage_Nas.
     * 
     * @return recentBytesUsed
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Daily_Usage getRecentBytesUsed() {
        return recentBytesUsed;
    }


    /**
     * Sets the recentBytesUsed value for this SoftLayer_Network_Storage_Nas.
     * 
     * @param recentBytesUsed
     */
    public void setRecentBytesUsed(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Daily_Usage recentBytesUsed) {
        this.recentBytesUsed = recentBytesUsed;
    }

    // guards against endless recursion through cyclic references
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance, because the guard field below is instance state shared by
     * every call.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Storage_Nas)) return false;
        SoftLayer_Network_Storage_Nas other = (SoftLayer_Network_Storage_Nas) obj;
        // A non-null guard means a comparison is already in progress on this instance. The nested
        // call returns true only for the object already under comparison and does not descend
        // further.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The superclass state is compared first. Then bytesUsed is compared with Long.equals, so
        // 1024L against 1024L matches while null against 1024L does not, and then recentBytesUsed.
        _equals = super.equals(obj) && 
            ((this.bytesUsed==null && other.getBytesUsed()==null) || 
             (this.bytesUsed!=null &&
              this.bytesUsed.equals(other.getBytesUsed()))) &&
            ((this.recentBytesUsed==null && other.getRecentBytesUsed()==null) || 
             (this.recentBytesUsed!=null &&
              this.recentBytesUsed.equals(other.getRecentBytesUsed())));
        // The guard is released so that later comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Starts from the superclass hash and adds the own fields that are set. For bytesUsed of
     * 1024L, Long.hashCode is 1024 because the high 32 bits are zero, so with recentBytesUsed null
     * the result is super.hashCode() + 1024.
     */
    public synchronized int hashCode() {
        // A nested call reached through a cycle adds 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getBytesUsed() != null) {
            _hashCode += getBytesUsed().hashCode();
        }
        if (getRecentBytesUsed() != null) {
            _hashCode += getRecentBytesUsed().hashCode();
        }
        // Cleared so the next call computes a real hash.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
