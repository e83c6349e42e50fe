/*
 * Holds one storage record as a serializable bean of nullable fields: ids, counts and strings,
 * plus references and arrays of other datatype objects. Values come in through either constructor
 * or the setters and go out through the getters, which store and return the given references
 * unchanged and do no validation or copying. equals and hashCode both cover all 39 fields,
 * comparing arrays element by element and adding up element hashes. Both are synchronized, so
 * their per-instance guard fields can stop re-entry when an object graph loops back to this
 * instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage  implements java.io.Serializable
{
	/**
	 * Fixed stream version id; if it changes, instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1580343302269627716L;
	/**
	 * Every field is a wrapper or reference type, so null means not set, and the no-argument
	 * constructor leaves all of them null.
	 */
	private java.lang.Integer accountId;
	private java.lang.Integer capacityGb;
	private java.util.Calendar createDate;
	private java.lang.Integer guestId;
	private java.lang.Integer hardwareId;
	private java.lang.Integer hostId;
	private java.lang.Integer id;
	private java.lang.String nasType;
	private java.lang.String notes;
	private java.lang.String password;
	private java.lang.Integer serviceProviderId;
	private java.lang.String username;
	/**
	 * The Long counts are set independently of the arrays they describe; nothing here keeps
	 * eventCount equal to events.length, and equals checks the two separately.
	 */
	private java.lang.Long eventCount;
	private java.lang.Long notificationSubscriberCount;
	private java.lang.Long parentPartnershipCount;
	private java.lang.Long partnershipCount;
	private java.lang.Long propertyCount;
	private java.lang.Long scheduleCount;
	private java.lang.Long volumeHistoryCount;
	/**
	 * Related objects are kept by reference; equals and hashCode delegate to these objects' own
	 * methods, so their rules decide the outcome.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password accountPassword;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;
	/**
	 * Array fields hold typed element arrays; equals compares them with Arrays.equals, where order
	 * and length matter, but hashCode only sums the element hashes.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event[] events;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object metricTrackingObject;
	private java.lang.String mountableFlag;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] notificationSubscribers;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] parentPartnerships;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] partnerships;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property[] properties;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule[] schedules;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource serviceResource;
	private java.lang.String serviceResourceBackendIpAddress;
	private java.lang.String serviceResourceName;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification usageNotification;
	private java.lang.String vendorName;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History[] volumeHistory;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password webccAccount;

	/**
	 * Leaves every field null; two such instances are equal, and each hashes to 1 because no field
	 * adds anything to the starting value.
	 */
	public SoftLayer_Network_Storage() {
	}

	/**
	 * Arguments go one-to-one, in declaration order, into the fields; with seven Integer, seven
	 * Long and eight String parameters, two swapped arguments of one type still compile.
	 */
	public SoftLayer_Network_Storage(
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
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password webccAccount) {
		// Plain reference assignment: arrays, the Calendar and related objects are shared with the
		// caller, so the caller's later changes show through this object's getters, equals and
		// hashCode.
		this.accountId = accountId;
		this.capacityGb = capacityGb;
		this.createDate = createDate;
		this.guestId = guestId;
		this.hardwareId = hardwareId;
		this.hostId = hostId;
		this.id = id;
		this.nasType = nasType;
		this.notes = notes;
		this.password = password;
		this.serviceProviderId = serviceProviderId;
		this.username = username;
		this.eventCount = eventCount;
		this.notificationSubscriberCount = notificationSubscriberCount;
		this.parentPartnershipCount = parentPartnershipCount;
		this.partnershipCount = partnershipCount;
		this.propertyCount = propertyCount;
		this.scheduleCount = scheduleCount;
		this.volumeHistoryCount = volumeHistoryCount;
		this.account = account;
		this.accountPassword = accountPassword;
		this.billingItem = billingItem;
		this.events = events;
		this.hardware = hardware;
		this.metricTrackingObject = metricTrackingObject;
		this.mountableFlag = mountableFlag;
		this.notificationSubscribers = notificationSubscribers;
		this.parentPartnerships = parentPartnerships;
		this.partnerships = partnerships;
		this.properties = properties;
		this.schedules = schedules;
		this.serviceResource = serviceResource;
		this.serviceResourceBackendIpAddress = serviceResourceBackendIpAddress;
		this.serviceResourceName = serviceResourceName;
		this.usageNotification = usageNotification;
		this.vendorName = vendorName;
		this.virtualGuest = virtualGuest;
		this.volumeHistory = volumeHistory;
		this.webccAccount = webccAccount;
	}

	public java.lang.Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(java.lang.Integer accountId) {
		this.accountId = accountId;
	}

	public java.lang.Integer getCapacityGb() {
		return capacityGb;
	}

	public void setCapacityGb(java.lang.Integer capacityGb) {
		this.capacityGb = capacityGb;
	}

	/**
	 * Returns the stored Calendar itself; mutating it changes this object, and Calendar.equals
	 * needs both the same instant and the same calendar parameters, time zone included.
	 */
	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.lang.Integer getGuestId() {
		return guestId;
	}

	public void setGuestId(java.lang.Integer guestId) {
		this.guestId = guestId;
	}

	public java.lang.Integer getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(java.lang.Integer hardwareId) {
		this.hardwareId = hardwareId;
	}

	public java.lang.Integer getHostId() {
		return hostId;
	}

	public void setHostId(java.lang.Integer hostId) {
		this.hostId = hostId;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getNasType() {
		return nasType;
	}

	public void setNasType(java.lang.String nasType) {
		this.nasType = nasType;
	}

	public java.lang.String getNotes() {
		return notes;
	}

	public void setNotes(java.lang.String notes) {
		this.notes = notes;
	}

	public java.lang.String getPassword() {
		return password;
	}

	public void setPassword(java.lang.String password) {
		this.password = password;
	}

	public java.lang.Integer getServiceProviderId() {
		return serviceProviderId;
	}

	public void setServiceProviderId(java.lang.Integer serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}

	public java.lang.String getUsername() {
		return username;
	}

	public void setUsername(java.lang.String username) {
		this.username = username;
	}

	public java.lang.Long getEventCount() {
		return eventCount;
	}

	public void setEventCount(java.lang.Long eventCount) {
		this.eventCount = eventCount;
	}

	public java.lang.Long getNotificationSubscriberCount() {
		return notificationSubscriberCount;
	}

	public void setNotificationSubscriberCount(java.lang.Long notificationSubscriberCount) {
		this.notificationSubscriberCount = notificationSubscriberCount;
	}

	public java.lang.Long getParentPartnershipCount() {
		return parentPartnershipCount;
	}

	public void setParentPartnershipCount(java.lang.Long parentPartnershipCount) {
		this.parentPartnershipCount = parentPartnershipCount;
	}

	public java.lang.Long getPartnershipCount() {
		return partnershipCount;
	}

	public void setPartnershipCount(java.lang.Long partnershipCount) {
		this.partnershipCount = partnershipCount;
	}

	public java.lang.Long getPropertyCount() {
		return propertyCount;
	}

	public void setPropertyCount(java.lang.Long propertyCount) {
		this.propertyCount = propertyCount;
	}

	public java.lang.Long getScheduleCount() {
		return scheduleCount;
	}

	public void setScheduleCount(java.lang.Long scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public java.lang.Long getVolumeHistoryCount() {
		return volumeHistoryCount;
	}

	public void setVolumeHistoryCount(java.lang.Long volumeHistoryCount) {
		this.volumeHistoryCount = volumeHistoryCount;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
		return account;
	}

	public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
		this.account = account;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password getAccountPassword() {
		return accountPassword;
	}

	public void setAccountPassword(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password accountPassword) {
		this.accountPassword = accountPassword;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
		return billingItem;
	}

	public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
		this.billingItem = billingItem;
	}

	/**
	 * Returns the stored array itself; writing to its slots changes this object's state and the
	 * result of equals and hashCode.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event[] getEvents() {
		return events;
	}

	public void setEvents(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event[] events) {
		this.events = events;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware() {
		return hardware;
	}

	public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware) {
		this.hardware = hardware;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object getMetricTrackingObject() {
		return metricTrackingObject;
	}

	public void setMetricTrackingObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object metricTrackingObject) {
		this.metricTrackingObject = metricTrackingObject;
	}

	/**
	 * Held as a String rather than a Boolean, so equals compares its exact text, case included.
	 */
	public java.lang.String getMountableFlag() {
		return mountableFlag;
	}

	public void setMountableFlag(java.lang.String mountableFlag) {
		this.mountableFlag = mountableFlag;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers() {
		return notificationSubscribers;
	}

	public void setNotificationSubscribers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber[] notificationSubscribers) {
		this.notificationSubscribers = notificationSubscribers;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] getParentPartnerships() {
		return parentPartnerships;
	}

	public void setParentPartnerships(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] parentPartnerships) {
		this.parentPartnerships = parentPartnerships;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] getPartnerships() {
		return partnerships;
	}

	public void setPartnerships(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership[] partnerships) {
		this.partnerships = partnerships;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property[] getProperties() {
		return properties;
	}

	public void setProperties(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property[] properties) {
		this.properties = properties;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule[] getSchedules() {
		return schedules;
	}

	public void setSchedules(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule[] schedules) {
		this.schedules = schedules;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource getServiceResource() {
		return serviceResource;
	}

	public void setServiceResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource serviceResource) {
		this.serviceResource = serviceResource;
	}

	public java.lang.String getServiceResourceBackendIpAddress() {
		return serviceResourceBackendIpAddress;
	}

	public void setServiceResourceBackendIpAddress(java.lang.String serviceResourceBackendIpAddress) {
		this.serviceResourceBackendIpAddress = serviceResourceBackendIpAddress;
	}

	public java.lang.String getServiceResourceName() {
		return serviceResourceName;
	}

	public void setServiceResourceName(java.lang.String serviceResourceName) {
		this.serviceResourceName = serviceResourceName;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification getUsageNotification() {
		return usageNotification;
	}

	public void setUsageNotification(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification usageNotification) {
		this.usageNotification = usageNotification;
	}

	public java.lang.String getVendorName() {
		return vendorName;
	}

	public void setVendorName(java.lang.String vendorName) {
		this.vendorName = vendorName;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest getVirtualGuest() {
		return virtualGuest;
	}

	public void setVirtualGuest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest) {
		this.virtualGuest = virtualGuest;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History[] getVolumeHistory() {
		return volumeHistory;
	}

	public void setVolumeHistory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History[] volumeHistory) {
		this.volumeHistory = volumeHistory;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password getWebccAccount() {
		return webccAccount;
	}

	public void setWebccAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password webccAccount) {
		this.webccAccount = webccAccount;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// Null returns false before the guard field is read or set.
		if (obj == null)
			return false;
		// Identity shortcut; it returns before the guard is set, so comparing an instance with
		// itself never involves __equalsCalc.
		if (this == obj)
			return true;
		// instanceof also accepts subclass instances, so the check is not limited to this exact
		// class.
		if (!(obj instanceof SoftLayer_Network_Storage))
			return false;
		SoftLayer_Network_Storage other = (SoftLayer_Network_Storage) obj;
		// A non-null __equalsCalc means this thread is already inside equals on this instance,
		// since synchronized keeps other threads out; the nested call returns true only for the
		// same object the outer call is comparing.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before any field comparison, so a nested equals that loops back to this instance
		// meets the guard instead of recursing.
		__equalsCalc = obj;
		boolean _equals;
		// The && chain stops at the first mismatch, so later fields and their nested equals calls
		// are skipped. Each term is true when both sides are null, or when this side is non-null
		// and its equals accepts the other side. Example: accountId 5 against 5 passes; 5 against
		// null, or null against 5, fails.
		_equals = true
				&& ((this.accountId == null && other.getAccountId() == null) || (this.accountId != null && this.accountId.equals(other.getAccountId())))
				&& ((this.capacityGb == null && other.getCapacityGb() == null) || (this.capacityGb != null && this.capacityGb.equals(other.getCapacityGb())))
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.guestId == null && other.getGuestId() == null) || (this.guestId != null && this.guestId.equals(other.getGuestId())))
				&& ((this.hardwareId == null && other.getHardwareId() == null) || (this.hardwareId != null && this.hardwareId.equals(other.getHardwareId())))
				&& ((this.hostId == null && other.getHostId() == null) || (this.hostId != null && this.hostId.equals(other.getHostId())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.nasType == null && other.getNasType() == null) || (this.nasType != null && this.nasType.equals(other.getNasType())))
				&& ((this.notes == null && other.getNotes() == null) || (this.notes != null && this.notes.equals(other.getNotes())))
				&& ((this.password == null && other.getPassword() == null) || (this.password != null && this.password.equals(other.getPassword())))
				&& ((this.serviceProviderId == null && other.getServiceProviderId() == null) || (this.serviceProviderId != null && this.serviceProviderId.equals(other.getServiceProviderId())))
				&& ((this.username == null && other.getUsername() == null) || (this.username != null && this.username.equals(other.getUsername())))
				&& ((this.eventCount == null && other.getEventCount() == null) || (this.eventCount != null && this.eventCount.equals(other.getEventCount())))
				&& ((this.notificationSubscriberCount == null && other.getNotificationSubscriberCount() == null) || (this.notificationSubscriberCount != null && this.notificationSubscriberCount.equals(other.getNotificationSubscriberCount())))
				&& ((this.parentPartnershipCount == null && other.getParentPartnershipCount() == null) || (this.parentPartnershipCount != null && this.parentPartnershipCount.equals(other.getParentPartnershipCount())))
				&& ((this.partnershipCount == null && other.getPartnershipCount() == null) || (this.partnershipCount != null && this.partnershipCount.equals(other.getPartnershipCount())))
				&& ((this.propertyCount == null && other.getPropertyCount() == null) || (this.propertyCount != null && this.propertyCount.equals(other.getPropertyCount())))
				&& ((this.scheduleCount == null && other.getScheduleCount() == null) || (this.scheduleCount != null && this.scheduleCount.equals(other.getScheduleCount())))
				&& ((this.volumeHistoryCount == null && other.getVolumeHistoryCount() == null) || (this.volumeHistoryCount != null && this.volumeHistoryCount.equals(other.getVolumeHistoryCount())))
				&& ((this.account == null && other.getAccount() == null) || (this.account != null && this.account.equals(other.getAccount())))
				&& ((this.accountPassword == null && other.getAccountPassword() == null) || (this.accountPassword != null && this.accountPassword.equals(other.getAccountPassword())))
				&& ((this.billingItem == null && other.getBillingItem() == null) || (this.billingItem != null && this.billingItem.equals(other.getBillingItem())))
				&& ((this.events == null && other.getEvents() == null) || (this.events != null && java.util.Arrays.equals(this.events, other.getEvents())))
				&& ((this.hardware == null && other.getHardware() == null) || (this.hardware != null && this.hardware.equals(other.getHardware())))
				&& ((this.metricTrackingObject == null && other.getMetricTrackingObject() == null) || (this.metricTrackingObject != null && this.metricTrackingObject.equals(other.getMetricTrackingObject())))
				&& ((this.mountableFlag == null && other.getMountableFlag() == null) || (this.mountableFlag != null && this.mountableFlag.equals(other.getMountableFlag())))
				&& ((this.notificationSubscribers == null && other.getNotificationSubscribers() == null) || (this.notificationSubscribers != null && java.util.Arrays.equals(this.notificationSubscribers, other.getNotificationSubscribers())))
				&& ((this.parentPartnerships == null && other.getParentPartnerships() == null) || (this.parentPartnerships != null && java.util.Arrays.equals(this.parentPartnerships, other.getParentPartnerships())))
				&& ((this.partnerships == null && other.getPartnerships() == null) || (this.partnerships != null && java.util.Arrays.equals(this.partnerships, other.getPartnerships())))
				&& ((this.properties == null && other.getProperties() == null) || (this.properties != null && java.util.Arrays.equals(this.properties, other.getProperties())))
				&& ((this.schedules == null && other.getSchedules() == null) || (this.schedules != null && java.util.Arrays.equals(this.schedules, other.getSchedules())))
				&& ((this.serviceResource == null && other.getServiceResource() == null) || (this.serviceResource != null && this.serviceResource.equals(other.getServiceResource())))
				&& ((this.serviceResourceBackendIpAddress == null && other.getServiceResourceBackendIpAddress() == null) || (this.serviceResourceBackendIpAddress != null && this.serviceResourceBackendIpAddress.equals(other.getServiceResourceBackendIpAddress())))
				&& ((this.serviceResourceName == null && other.getServiceResourceName() == null) || (this.serviceResourceName != null && this.serviceResourceName.equals(other.getServiceResourceName())))
				&& ((this.usageNotification == null && other.getUsageNotification() == null) || (this.usageNotification != null && this.usageNotification.equals(other.getUsageNotification())))
				&& ((this.vendorName == null && other.getVendorName() == null) || (this.vendorName != null && this.vendorName.equals(other.getVendorName())))
				&& ((this.virtualGuest == null && other.getVirtualGuest() == null) || (this.virtualGuest != null && this.virtualGuest.equals(other.getVirtualGuest())))
				&& ((this.volumeHistory == null && other.getVolumeHistory() == null) || (this.volumeHistory != null && java.util.Arrays.equals(this.volumeHistory, other.getVolumeHistory())))
				&& ((this.webccAccount == null && other.getWebccAccount() == null) || (this.webccAccount != null && this.webccAccount.equals(other.getWebccAccount())));
		// Clears the guard so the next top-level call compares fields again instead of taking the
		// shortcut.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while a hashCode call on this instance is still running; it plays the same role as
	 * __equalsCalc does for equals.
	 */
	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A re-entrant call, reached when a field's hashCode leads back to this instance, adds 0
		// to the outer sum instead of recursing without end.
		if (__hashCodeCalc) {
			return 0;
		}
		// Set before any field is read, so every path back into this method sees it.
		__hashCodeCalc = true;
		// Hashes are summed starting from 1, and int addition wraps on overflow without error.
		// Example: with only id=7 and eventCount=3L set, the result is 1+7+3 = 11, because an
		// Integer hashes to its value and a Long to value ^ (value >>> 32).
		int _hashCode = 1;
		// Because this is plain addition, field order doesn't matter: accountId=1, hostId=2 and
		// accountId=2, hostId=1 both hash to 1+1+2 = 4, though equals tells them apart.
		if (getAccountId() != null) {
			_hashCode += getAccountId().hashCode();
		}
		if (getCapacityGb() != null) {
			_hashCode += getCapacityGb().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getGuestId() != null) {
			_hashCode += getGuestId().hashCode();
		}
		if (getHardwareId() != null) {
			_hashCode += getHardwareId().hashCode();
		}
		if (getHostId() != null) {
			_hashCode += getHostId().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getNasType() != null) {
			_hashCode += getNasType().hashCode();
		}
		if (getNotes() != null) {
			_hashCode += getNotes().hashCode();
		}
		if (getPassword() != null) {
			_hashCode += getPassword().hashCode();
		}
		if (getServiceProviderId() != null) {
			_hashCode += getServiceProviderId().hashCode();
		}
		if (getUsername() != null) {
			_hashCode += getUsername().hashCode();
		}
		if (getEventCount() != null) {
			_hashCode += getEventCount().hashCode();
		}
		if (getNotificationSubscriberCount() != null) {
			_hashCode += getNotificationSubscriberCount().hashCode();
		}
		if (getParentPartnershipCount() != null) {
			_hashCode += getParentPartnershipCount().hashCode();
		}
		if (getPartnershipCount() != null) {
			_hashCode += getPartnershipCount().hashCode();
		}
		if (getPropertyCount() != null) {
			_hashCode += getPropertyCount().hashCode();
		}
		if (getScheduleCount() != null) {
			_hashCode += getScheduleCount().hashCode();
		}
		if (getVolumeHistoryCount() != null) {
			_hashCode += getVolumeHistoryCount().hashCode();
		}
		if (getAccount() != null) {
			_hashCode += getAccount().hashCode();
		}
		if (getAccountPassword() != null) {
			_hashCode += getAccountPassword().hashCode();
		}
		if (getBillingItem() != null) {
			_hashCode += getBillingItem().hashCode();
		}
		// Each non-null element adds its hash, while null elements and an empty array add nothing;
		// so [null] and [] hash alike, yet Arrays.equals rejects them for their different lengths.
		if (getEvents() != null) {
			// Array.getLength and Array.get accept any array type, so the same loop shape serves
			// all seven array fields; the getter runs again on every pass.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getEvents()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getEvents(), i);
				if (obj != null && !obj.getClass().isArray()) {
					// SoftLayer_Network_Storage_Event declares no hashCode or equals, so each
					// event adds its identity hash, and events compare by identity in
					// Arrays.equals.
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getHardware() != null) {
			_hashCode += getHardware().hashCode();
		}
		if (getMetricTrackingObject() != null) {
			_hashCode += getMetricTrackingObject().hashCode();
		}
		if (getMountableFlag() != null) {
			_hashCode += getMountableFlag().hashCode();
		}
		if (getNotificationSubscribers() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getNotificationSubscribers()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getNotificationSubscribers(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getParentPartnerships() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getParentPartnerships()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getParentPartnerships(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getPartnerships() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getPartnerships()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getPartnerships(), i);
				// The sum does not depend on order, so swapping two partnerships leaves the hash
				// unchanged, while equals then returns false.
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getProperties() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getProperties()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getProperties(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getSchedules() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getSchedules()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getSchedules(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// SoftLayer_Network_Service_Resource declares no equals or hashCode, so this field matches
		// only the same instance and adds its identity hash.
		if (getServiceResource() != null) {
			_hashCode += getServiceResource().hashCode();
		}
		if (getServiceResourceBackendIpAddress() != null) {
			_hashCode += getServiceResourceBackendIpAddress().hashCode();
		}
		if (getServiceResourceName() != null) {
			_hashCode += getServiceResourceName().hashCode();
		}
		// SoftLayer_Notification has no equals or hashCode of its own either, so usageNotification
		// is also compared and hashed by identity.
		if (getUsageNotification() != null) {
			_hashCode += getUsageNotification().hashCode();
		}
		if (getVendorName() != null) {
			_hashCode += getVendorName().hashCode();
		}
		if (getVirtualGuest() != null) {
			_hashCode += getVirtualGuest().hashCode();
		}
		if (getVolumeHistory() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getVolumeHistory()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getVolumeHistory(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getWebccAccount() != null) {
			_hashCode += getWebccAccount().hashCode();
		}
		// Clears the flag so the next call computes the hash again; nothing is cached between
		// calls.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
