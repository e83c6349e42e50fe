/*
 * Holds one storage snapshot record as a serializable bean. It extends the EqualLogic Version3
 * storage type with three properties of its own: the schedule it was created by, its parent volume
 * and a volume name. The full constructor first passes every inherited value to the superclass
 * constructor and then stores the three own values. The no-argument constructor leaves the bean to
 * be filled through its setters. equals and hashCode start from the superclass result and then
 * fold in the three own fields, and each keeps a per-instance flag that stops recursion when
 * linked objects point back at this one.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3 implements java.io.Serializable {
    

	/**
	 * Fixed serialization identifier, so Java serialization accepts older serialized copies of
	 * this class for as long as the value stays the same; changing it makes those copies
	 * unreadable.
	 */
	private static final long serialVersionUID = -3796375676715758002L;

    /**
     * May be null; equals and hashCode treat null as an absent value rather than failing on it.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule creationSchedule;

    /**
     * Typed as the general storage class, so it can hold any subclass instance, and comparing it
     * calls that instance's own equals.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume;

    /**
     * Compared with String.equals, which is case-sensitive, so "Vol" and "vol" make two snapshots
     * unequal.
     */
    private java.lang.String volumeName;

	/**
	 * Leaves the three own fields null until the setters are called.
	 */
	public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot() {
    }

    /**
     * Takes every inherited value first, in the superclass constructor's order, and the three own
     * values last.
     */
    public SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot(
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
           java.lang.Long replicationPartnerCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] replicationPartners,
           java.math.BigDecimal snapshotCapacityGb,
           java.lang.String snapshotSpaceAvailable,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule creationSchedule,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume,
           java.lang.String volumeName) {
        // Arguments are matched by position only. Many neighbouring parameters share a type (the
        // Integer ids, the Long counts, the String fields), so swapping two of them still compiles
        // but puts the values into the wrong inherited fields.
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
        // The own fields can be assigned only here, because Java requires the super call to come
        // first.
        this.creationSchedule = creationSchedule;
        this.parentVolume = parentVolume;
        this.volumeName = volumeName;
    }


    /**
     * Gets the creationSchedule value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @return creationSchedule
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule getCreationSchedule() {
        return creationSchedule;
    }


    /**
     * Sets the creationSchedule value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @param creationSchedule
     */
    public void setCreationSchedule(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule creationSchedule) {
        this.creationSchedule = creationSchedule;
    }


    /**
     * Gets the parentVolume value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @return parentVolume
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage getParentVolume() {
        return parentVolume;
    }


    /**
     * Sets the parentVolume value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @param parentVolume
     */
    public void setParentVolume(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage parentVolume) {
        this.parentVolume = parentVolume;
    }


    /**
     * Gets the volumeName value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @return volumeName
     */
    public java.lang.String getVolumeName() {
        return volumeName;
    }


    /**
     * Sets the volumeName value for this SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot.
     * 
     * @param volumeName
     */
    public void setVolumeName(java.lang.String volumeName) {
        this.volumeName = volumeName;
    }

    // guards against endless recursion through cyclic references
    private java.lang.Object __equalsCalc = null;
    /**
     * Compares in three stages: the identity and type checks, then the re-entry guard, then the
     * superclass state followed by the three own fields. It is synchronized on this instance, so
     * two threads comparing the same object cannot overwrite each other's guard value.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot)) return false;
        SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot other = (SoftLayer_Network_Storage_Iscsi_EqualLogic_Version3_Snapshot) obj;
        // The guard is non-null only while a comparison on this instance is already running, which
        // means this is a nested call reached through a reference cycle. It answers by identity:
        // true only for the object already under comparison, false for any other, and it goes no
        // deeper.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any field is compared, so that nested calls can see it.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and short-circuits, so if the inherited state differs, none of
        // the own fields is read. For each own field, null on both sides counts as a match, and
        // null on this side against a value on the other does not; for example, volumeName null
        // here and "x" there gives false.
        _equals = super.equals(obj) &&
            ((this.creationSchedule==null && other.getCreationSchedule()==null) || 
             (this.creationSchedule!=null &&
              this.creationSchedule.equals(other.getCreationSchedule()))) &&
            ((this.parentVolume==null && other.getParentVolume()==null) || 
             (this.parentVolume!=null &&
              this.parentVolume.equals(other.getParentVolume()))) &&
            ((this.volumeName==null && other.getVolumeName()==null) || 
             (this.volumeName!=null &&
              this.volumeName.equals(other.getVolumeName())));
        // Cleared before returning, so the next, unrelated comparison on this instance runs in
        // full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Adds the hash of each non-null own field to the superclass hash; int addition wraps on
     * overflow, but the result stays deterministic. For example, with volumeName "a" and the other
     * two fields null, the result is super.hashCode() + 97.
     */
    public synchronized int hashCode() {
        // A nested call reached through a cycle contributes 0 instead of recursing again.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getCreationSchedule() != null) {
            _hashCode += getCreationSchedule().hashCode();
        }
        if (getParentVolume() != null) {
            _hashCode += getParentVolume().hashCode();
        }
        if (getVolumeName() != null) {
            _hashCode += getVolumeName().hashCode();
        }
        // Reset so that later calls compute the hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
