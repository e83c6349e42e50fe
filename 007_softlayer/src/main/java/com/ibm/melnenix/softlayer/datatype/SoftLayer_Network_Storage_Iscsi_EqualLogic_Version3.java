/*
 * Extends the iSCSI volume record with one more string field that holds the available snapshot
 * space. Construction passes all iSCSI values to the superclass constructor, then stores this
 * field. Equality requires an instance of this class and combines the superclass result with a
 * null-aware string comparison. Hashing adds the string's hash to the superclass hash. As in its
 * ancestors, each override keeps its own in-progress marker under the instance lock and returns
 * early on re-entry, so cyclic references do not recurse forever.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Iscsi
    implements java.io.Serializable {
    /**
     * Fixed serialization identity; changing it breaks deserialization of objects written with the
     * current value.
     */
    private static final long serialVersionUID = -7935622999114893409L;

    /**
     * Leaves snapshotSpaceAvailable and all inherited values unset.
     */
    public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3() {
    }

    /**
     * Forwards the iSCSI arguments, including the replication and snapshot capacity values,
     * unchanged to the superclass, and stores only the final string here.
     */
    public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3(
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
           java.math.BigDecimal snapshotCapacityGb,
           String snapshotSpaceAvailable) {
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
            replicationPartnerCount,
            replicationPartners,
            snapshotCapacityGb);
        this.snapshotSpaceAvailable = snapshotSpaceAvailable;
    }

    /**
     * Kept as text exactly as supplied; it is not parsed or checked against the decimal snapshot
     * capacity held by the superclass.
     */
    private String snapshotSpaceAvailable;

    public String getSnapshotSpaceAvailable() {
        return snapshotSpaceAvailable;
    }

    public void setSnapshotSpaceAvailable(String snapshotSpaceAvailable) {
        this.snapshotSpaceAvailable = snapshotSpaceAvailable;
    }

    /**
     * This class keeps its own marker, separate from any in the superclass, holding the argument
     * of the comparison currently running on this instance.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Plain iSCSI instances never equal this type from this side, even with matching values.
        if (!(obj instanceof SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3)) return false;
        SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3 other = (SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3) obj;
        // On re-entry during the same comparison, the result is identity with the recorded
        // argument, which ends cycles.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The string must be null on both sides or equal by String.equals, which is
        // case-sensitive, so values differing only in letter case compare unequal.
        _equals = super.equals(obj) &&
        ((this.snapshotSpaceAvailable==null && other.getSnapshotSpaceAvailable()==null) || 
         (this.snapshotSpaceAvailable!=null &&
          this.snapshotSpaceAvailable.equals(other.getSnapshotSpaceAvailable())));
        // Cleared so later comparisons run the full check.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call on the same instance contributes 0, keeping cyclic hashes finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Adds the string's hash when present; a null value adds nothing, consistent with equals
        // treating two nulls as equal.
        if (getSnapshotSpaceAvailable() != null) {
            _hashCode += getSnapshotSpaceAvailable().hashCode();
        }
        // Reset so the next hash is computed in full.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
