/*
 * Holds a storage record that adds two nullable peak-usage figures to what its parent storage type
 * carries. The long constructor passes the first thirty-nine arguments unchanged to the parent
 * constructor and then stores the two new ones. equals and hashCode start from the parent's
 * results and fold in the two fields. Each method is guarded by a per-instance field, so a call
 * re-entered on the same object through a cycle of references stops instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Backup extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage  implements java.io.Serializable {

	/**
	 * Fixes the Java serialization stream version; a changed value makes previously serialized
	 * instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = 4351677539842671112L;

	public SoftLayer_Network_Storage_Backup() {
	}

	/**
	 * Parameters follow the parent constructor's order with the two peak-usage values appended
	 * last; many neighbours share the Integer or Long type, so a swapped pair still compiles.
	 */
	public SoftLayer_Network_Storage_Backup(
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
				webccAccount);
		this.currentCyclePeakUsage = currentCyclePeakUsage;
		this.previousCyclePeakUsage = previousCyclePeakUsage;
	}

	private Integer currentCyclePeakUsage;

	public java.lang.Integer getCurrentCyclePeakUsage() {
		return currentCyclePeakUsage;
	}

	public void setCurrentCyclePeakUsage(Integer currentCyclePeakUsage) {
		this.currentCyclePeakUsage = currentCyclePeakUsage;
	}

	private Integer previousCyclePeakUsage;

	public java.lang.Integer getPreviousCyclePeakUsage() {
		return previousCyclePeakUsage;
	}

	public void setPreviousCyclePeakUsage(Integer previousCyclePeakUsage) {
		this.previousCyclePeakUsage = previousCyclePeakUsage;
	}

	/**
	 * Argument of the equals call in progress on this instance, or null when none is running.
	 */
	private java.lang.Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		if (!(obj instanceof SoftLayer_Network_Storage_Backup)) return false;
		if (this == obj) return true;

		// Re-entry while a comparison is under way, such as through a cycle of references, is
		// answered by identity with the object already being compared: with B in progress,
		// equals(B) gives true and equals(C) gives false.
		if (__equalsCalc != null) return (__equalsCalc == obj);
		__equalsCalc = obj;

		SoftLayer_Network_Storage_Backup other = (SoftLayer_Network_Storage_Backup) obj;
		boolean _equals;
		// Each field matches when both sides are null, or when this side is non-null and
		// Integer.equals holds; this side null against 7 is false, and 7 against null is false
		// because Integer.equals(null) is false.
		_equals = super.equals(obj) &&
		((this.currentCyclePeakUsage == null && other.getCurrentCyclePeakUsage() == null) ||
		(this.currentCyclePeakUsage != null &&
		this.currentCyclePeakUsage.equals(other.getCurrentCyclePeakUsage()))) &&
		((this.previousCyclePeakUsage == null && other.getPreviousCyclePeakUsage() == null) ||
		(this.previousCyclePeakUsage != null &&
		this.previousCyclePeakUsage.equals(other.getPreviousCyclePeakUsage())));
		// Without this reset, later top-level calls would only test identity.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set while hashCode is running on this instance, so that a re-entrant call returns 0 instead
	 * of recursing.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		// Integer.hashCode is the value itself, so with a parent hash of 100, fields 5 and null
		// give 105; the int sum wraps on overflow.
		if (getCurrentCyclePeakUsage() != null) {
			_hashCode += getCurrentCyclePeakUsage().hashCode();
		}
		if (getPreviousCyclePeakUsage() != null) {
			_hashCode += getPreviousCyclePeakUsage().hashCode();
		}
		__hashCodeCalc = false;
	        return _hashCode;
	}
}
