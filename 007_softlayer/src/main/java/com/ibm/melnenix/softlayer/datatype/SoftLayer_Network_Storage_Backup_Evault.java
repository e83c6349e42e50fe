/*
 * Adds no state to the backup storage type. The long constructor passes all forty-one values
 * unchanged to that parent's constructor. equals and hashCode add only a type check and their own
 * re-entry guards around the parent's results. These guard fields are private to this class, so
 * they exist alongside the parent's guards of the same names rather than replacing them.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Backup_Evault extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Backup  implements java.io.Serializable {

	/**
	 * Own serialization stream version, separate from the parent's; changing it stops previously
	 * serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1900710269373949615L;

	public SoftLayer_Network_Storage_Backup_Evault() {
	}

	/**
	 * Same parameter list and order as the parent's full constructor; nothing is kept at this
	 * level.
	 */
	public SoftLayer_Network_Storage_Backup_Evault(
			Integer accountId,
			Integer capacityGb,
			java.util.Calendar createDate,
			Integer guestId,
			Integer hardwareId,
			Integer hostId,
			Integer id,
			java.lang.String nasType,
			java.lang.String notes,
			java.lang.String password,
			Integer serviceProviderId,
			java.lang.String username,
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
			Integer currentCyclePeakUsage,
			Integer previousCyclePeakUsage) {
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
				currentCyclePeakUsage,
				previousCyclePeakUsage);
	}

	/**
	 * Guard for equals at this level; the parent's equals, reached through super, uses its own
	 * separate guard on the same instance.
	 */
	private java.lang.Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		// Requires the argument to be this class or a subclass, so a plain backup storage object
		// is unequal here even if every field matches.
		if (!(obj instanceof SoftLayer_Network_Storage_Backup_Evault)) return false;
		if (this == obj) return true;

		// A re-entrant call during a comparison returns true only for the same argument object
		// already in progress.
		if (__equalsCalc != null) return (__equalsCalc == obj);
		__equalsCalc = obj;

		boolean _equals;
		// With no fields of its own, the result is exactly the parent's verdict.
		_equals = super.equals(obj);
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		// Returns 0 on re-entry during a hash computation on this instance, cutting recursion
		// through cyclic references.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The value is the parent's hash unchanged, matching an equals that also defers wholly to
		// the parent.
		int _hashCode = super.hashCode();
		__hashCodeCalc = false;
        return _hashCode;
	}
}
