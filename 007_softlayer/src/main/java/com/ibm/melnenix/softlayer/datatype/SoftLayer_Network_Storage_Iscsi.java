/*
 * Models an iSCSI storage volume: the inherited storage record plus a replication partner count,
 * an array of replication partner volumes, and a decimal snapshot capacity. The full constructor
 * hands the shared values to the superclass and then stores the three extras, which also have
 * plain getters and setters. Equality chains the superclass result with null-aware comparisons of
 * the three fields, and hashing sums the superclass hash with each field's hash. Both overrides
 * use a per-instance in-progress marker under the instance lock, so calls that loop back to this
 * object through the partner array or other references terminate.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Iscsi extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage
    implements java.io.Serializable {
    /**
     * Keeps serialized forms of this class compatible across builds; altering it invalidates
     * previously stored instances.
     */
    private static final long serialVersionUID = 8257294122433446459L;

    /**
     * All three fields declared here start as null, and the inherited ones stay unset until
     * assigned.
     */
    public SoftLayer_Network_Storage_Iscsi() {
    }

    /**
     * The inherited values are forwarded in order to the superclass, and the three trailing
     * parameters are stored after that call.
     */
    public SoftLayer_Network_Storage_Iscsi(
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
           Long replicationPartnerCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] replicationPartners,
           java.math.BigDecimal snapshotCapacityGb) {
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
        this.replicationPartnerCount = replicationPartnerCount;
        this.replicationPartners = replicationPartners;
        this.snapshotCapacityGb = snapshotCapacityGb;
    }

    /**
     * Held independently of replicationPartners; nothing here keeps the count equal to the array
     * length.
     */
    private Long replicationPartnerCount;
    /**
     * Stored and returned by reference, so changes made by a caller to the array are visible
     * through this object.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] replicationPartners;
    /**
     * Compared with BigDecimal.equals, which counts scale, so 1.0 and 1.00 make two volumes
     * unequal.
     */
    private java.math.BigDecimal snapshotCapacityGb;

    public Long getReplicationPartnerCount() {
        return replicationPartnerCount;
    }

    public void setReplicationPartnerCount(Long replicationPartnerCount) {
        this.replicationPartnerCount = replicationPartnerCount;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] getReplicationPartners() {
        return replicationPartners;
    }

    public void setReplicationPartners(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] replicationPartners) {
        this.replicationPartners = replicationPartners;
    }

    public java.math.BigDecimal getSnapshotCapacityGb() {
        return snapshotCapacityGb;
    }

    public void setSnapshotCapacityGb(java.math.BigDecimal snapshotCapacityGb) {
        this.snapshotCapacityGb = snapshotCapacityGb;
    }

    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Storage_Iscsi)) return false;
        // Cast made after the type check above, so it cannot fail here.
        SoftLayer_Network_Storage_Iscsi other = (SoftLayer_Network_Storage_Iscsi) obj;
        // Re-entry on this instance answers by identity: the repeated pair counts as equal and any
        // other argument as unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field must be null on both sides or equal; for the array, Arrays.equals compares
        // length and then each element with equals, so partner arrays with the same volumes in a
        // different order are unequal.
        _equals = super.equals(obj) &&
        ((this.replicationPartnerCount==null && other.getReplicationPartnerCount()==null) || 
         (this.replicationPartnerCount!=null &&
          this.replicationPartnerCount.equals(other.getReplicationPartnerCount()))) &&
        ((this.replicationPartners==null && other.getReplicationPartners()==null) || 
         (this.replicationPartners!=null &&
          java.util.Arrays.equals(this.replicationPartners, other.getReplicationPartners()))) &&
        ((this.snapshotCapacityGb==null && other.getSnapshotCapacityGb()==null) || 
         (this.snapshotCapacityGb!=null &&
          this.snapshotCapacityGb.equals(other.getSnapshotCapacityGb())));
        // Cleared so the next comparison is computed in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Produces the superclass hash plus the hashes of the count, every partner and the snapshot
     * capacity, with int overflow wrapping silently.
     */
    public synchronized int hashCode() {
        // A nested call on this instance, for example from a partner that refers back to it, adds
        // 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // A null count adds nothing; a count of 3 adds 3, since a Long within int range hashes to
        // its own value.
        if (getReplicationPartnerCount() != null) {
            _hashCode += getReplicationPartnerCount().hashCode();
        }
        // Adds each partner's hash in turn, skipping null entries and any element that is itself
        // an array; because addition is order-independent, reordered partners give the same hash
        // even though equals treats them as different.
        if (getReplicationPartners() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getReplicationPartners());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getReplicationPartners(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // A null capacity adds nothing, matching equals, which treats two null capacities as
        // equal.
        if (getSnapshotCapacityGb() != null) {
            _hashCode += getSnapshotCapacityGb().hashCode();
        }
        // Reset so later calls compute the full hash rather than 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
