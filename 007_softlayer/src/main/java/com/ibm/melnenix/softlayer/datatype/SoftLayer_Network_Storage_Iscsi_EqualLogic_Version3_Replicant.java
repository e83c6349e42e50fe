/*
 * Describes a replicated EqualLogic iSCSI volume, adding a failback-in-progress flag, a reference
 * to a parent volume and a volume name to the version 3 record. The full constructor forwards all
 * earlier values to the superclass, then stores these three fields, which are exposed through
 * plain accessors. Equality layers null-aware comparisons of the three fields on the superclass
 * result, and hashing adds their hashes to the superclass hash. The parent volume is itself a
 * storage record and may lead back to this object. For that reason, both overrides mark themselves
 * in progress under the instance lock and return early on re-entry.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3
    implements java.io.Serializable {
    /**
     * Serialization identity of this class; altering it makes previously serialized replicas
     * unreadable.
     */
    private static final long serialVersionUID = 996726896219181642L;

    /**
     * Leaves the flag, parent volume and name null, along with all inherited values.
     */
    public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant() {
    }

    /**
     * Parameters run in the same order as in the parent classes, with the three replica values
     * last; everything before them is passed through unchanged.
     */
    public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant(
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
           String snapshotSpaceAvailable,
           Boolean failbackInProgressFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume,
           String volumeName) {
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
            snapshotCapacityGb,
            snapshotSpaceAvailable);
        // Stored only after the superclass constructor has finished, since Java requires the super
        // call to come first.
        this.failbackInProgressFlag = failbackInProgressFlag;
        this.parentVolume = parentVolume;
        this.volumeName = volumeName;
    }

    /**
     * A Boolean rather than a primitive, so null stands for an unset value distinct from false.
     */
    private Boolean failbackInProgressFlag;
    /**
     * Held by reference; its own equals and hashCode take part in this object's equality and hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume;
    private String volumeName;

    public Boolean getFailbackInProgressFlag() {
        return failbackInProgressFlag;
    }

    public void setFailbackInProgressFlag(Boolean failbackInProgressFlag) {
        this.failbackInProgressFlag = failbackInProgressFlag;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage getParentVolume() {
        return parentVolume;
    }

    public void setParentVolume(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume) {
        this.parentVolume = parentVolume;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    /**
     * Records the argument of the comparison running on this instance, or null when none is in
     * progress.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only replicas, or subclasses of this type, can compare equal from this side.
        if (!(obj instanceof SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant)) return false;
        SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant other = (SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Replicant) obj;
        // If comparing the parent volume loops back here with the same argument, the identity
        // answer is true and the recursion stops.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each of the three fields must be null on both sides or equal; for example, a null flag
        // on one side and FALSE on the other makes the objects unequal.
        _equals = super.equals(obj) &&
        ((this.failbackInProgressFlag==null && other.getFailbackInProgressFlag()==null) || 
         (this.failbackInProgressFlag!=null &&
          this.failbackInProgressFlag.equals(other.getFailbackInProgressFlag()))) &&
        ((this.parentVolume==null && other.getParentVolume()==null) || 
         (this.parentVolume!=null &&
          this.parentVolume.equals(other.getParentVolume()))) &&
        ((this.volumeName==null && other.getVolumeName()==null) || 
         (this.volumeName!=null &&
          this.volumeName.equals(other.getVolumeName())));
        // Cleared so the next comparison is evaluated in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call, such as one reached through the parent volume, adds 0 to the outer
        // sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Boolean hashes are fixed by the Java library, 1231 for true and 1237 for false, so the
        // flag changes the sum by a known amount.
        if (getFailbackInProgressFlag() != null) {
            _hashCode += getFailbackInProgressFlag().hashCode();
        }
        // Adds the parent volume's hash, which may in turn walk that volume's own references.
        if (getParentVolume() != null) {
            _hashCode += getParentVolume().hashCode();
        }
        if (getVolumeName() != null) {
            _hashCode += getVolumeName().hashCode();
        }
        // Reset so later calls compute the complete hash.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
