/*
 * Extends the Evault backup storage type with twelve more values: five counts, five arrays of
 * related records, one software component and a used-bytes total. The long constructor sends the
 * first forty-one arguments to the parent's constructor and stores the twelve new ones. Accessors
 * read and write the fields directly and hand out the stored arrays themselves, not copies. equals
 * adds field and element-wise array comparisons to the parent's verdict. hashCode adds scalar
 * hashes and the hashes of non-null array elements to the parent's hash, and each method is
 * guarded against re-entry on the same instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Backup_Evault_Version6 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Backup_Evault  implements java.io.Serializable {

	/**
	 * Own serialization stream version; changing it stops previously serialized instances of this
	 * class from being read back.
	 */
	private static final long serialVersionUID = -2177248320554328869L;

	public SoftLayer_Network_Storage_Backup_Evault_Version6() {
	}

	/**
	 * Arguments come in the parent's order first, then the twelve new values; each count and its
	 * array are passed independently and stored as given, without relating a count to its array's
	 * length.
	 */
	public SoftLayer_Network_Storage_Backup_Evault_Version6(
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
			Integer previousCyclePeakUsage,
			Long agentStatusCount,
			Long backupJobDetailCount,
			Long pluginBillingItemCount,
			Long restoreJobDetailCount,
			Long taskCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_AgentStatus[] agentStatuses,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] backupJobDetails,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] pluginBillingItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] restoreJobDetails,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component softwareComponent,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_Vault_Task[] tasks,
			Long totalBytesUsed) {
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
		// The arrays are stored by reference, so later changes to a caller's array show through
		// this object, including in equals and hashCode.
		this.agentStatusCount = agentStatusCount;
		this.backupJobDetailCount = backupJobDetailCount;
		this.pluginBillingItemCount = pluginBillingItemCount;
		this.restoreJobDetailCount = restoreJobDetailCount;
		this.taskCount = taskCount;
		this.agentStatuses = agentStatuses;
		this.backupJobDetails = backupJobDetails;
		this.pluginBillingItems = pluginBillingItems;
		this.restoreJobDetails = restoreJobDetails;
		this.softwareComponent = softwareComponent;
		this.tasks = tasks;
		this.totalBytesUsed = totalBytesUsed;
	}

	/**
	 * Nullable; null and 0 are distinct values for equals, since only both-null counts as a match.
	 */
	private Long agentStatusCount;

	public java.lang.Long getAgentStatusCount() {
		return agentStatusCount;
	}

	public void setAgentStatusCount(Long agentStatusCount) {
		this.agentStatusCount = agentStatusCount;
	}

	private Long backupJobDetailCount;

	public java.lang.Long getBackupJobDetailCount() {
		return backupJobDetailCount;
	}

	public void setBackupJobDetailCount(Long backupJobDetailCount) {
		this.backupJobDetailCount = backupJobDetailCount;
	}

	private Long pluginBillingItemCount;

	public java.lang.Long getPluginBillingItemCount() {
		return pluginBillingItemCount;
	}

	public void setPluginBillingItemCount(Long pluginBillingItemCount) {
		this.pluginBillingItemCount = pluginBillingItemCount;
	}

	private Long restoreJobDetailCount;

	public java.lang.Long getRestoreJobDetailCount() {
		return restoreJobDetailCount;
	}

	public void setRestoreJobDetailCount(Long restoreJobDetailCount) {
		this.restoreJobDetailCount = restoreJobDetailCount;
	}

	private Long taskCount;

	public java.lang.Long getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(Long taskCount) {
		this.taskCount = taskCount;
	}

	/**
	 * Set and returned as the same array reference; a caller that modifies the returned array's
	 * elements modifies this object's state.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_AgentStatus[] agentStatuses;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_AgentStatus[] getAgentStatuses() {
		return agentStatuses;
	}

	public void setAgentStatuses(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_AgentStatus[] agentStatuses) {
		this.agentStatuses = agentStatuses;
	}

	/**
	 * Backup and restore job details share one element type but are kept and compared as separate
	 * arrays.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] backupJobDetails;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] getBackupJobDetails() {
		return backupJobDetails;
	}

	public void setBackupJobDetails(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] backupJobDetails) {
		this.backupJobDetails = backupJobDetails;
	}

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] pluginBillingItems;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getPluginBillingItems() {
		return pluginBillingItems;
	}

	public void setPluginBillingItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] pluginBillingItems) {
		this.pluginBillingItems = pluginBillingItems;
	}

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] restoreJobDetails;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] getRestoreJobDetails() {
		return restoreJobDetails;
	}

	public void setRestoreJobDetails(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] restoreJobDetails) {
		this.restoreJobDetails = restoreJobDetails;
	}

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component softwareComponent;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component getSoftwareComponent() {
		return softwareComponent;
	}

	public void setSoftwareComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component softwareComponent) {
		this.softwareComponent = softwareComponent;
	}

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_Vault_Task[] tasks;

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_Vault_Task[] getTasks() {
		return tasks;
	}

	public void setTasks(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_Vault_Task[] tasks) {
		this.tasks = tasks;
	}

	private Long totalBytesUsed;

	public java.lang.Long getTotalBytesUsed() {
		return totalBytesUsed;
	}

	public void setTotalBytesUsed(Long totalBytesUsed) {
		this.totalBytesUsed = totalBytesUsed;
	}

	/**
	 * This level's equals guard, separate from the guards of the same name in each ancestor class.
	 */
	private java.lang.Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		// Any object that is not this class or a subclass, null included, is unequal before the
		// guard is touched.
		if (!(obj instanceof SoftLayer_Network_Storage_Backup_Evault_Version6)) return false;
		// The same instance is always equal, without setting the guard.
		if (this == obj) return true;

		// Re-entry while a comparison is running answers by identity with the argument already in
		// progress: true for that same object, false for any other.
		if (__equalsCalc != null) return (__equalsCalc == obj);
		__equalsCalc = obj;

		// The cast cannot fail, because the instanceof check above has already rejected every
		// other type.
		SoftLayer_Network_Storage_Backup_Evault_Version6 other = (SoftLayer_Network_Storage_Backup_Evault_Version6) obj;
		boolean _equals;
		// Short-circuits from the parent's verdict through each field in order, so the first
		// mismatch ends the comparison; scalar fields use their own equals, while arrays use
		// Arrays.equals, which needs the same length and pairwise-equal elements in the same
		// order, so {a, b} against {b, a} is unequal.
		_equals = super.equals(obj) &&
		((this.agentStatusCount == null && other.getAgentStatusCount() == null) ||
		(this.agentStatusCount != null &&
		this.agentStatusCount.equals(other.getAgentStatusCount()))) &&
		((this.backupJobDetailCount == null && other.getBackupJobDetailCount() == null) ||
		(this.backupJobDetailCount != null &&
		this.backupJobDetailCount.equals(other.getBackupJobDetailCount()))) &&
		((this.pluginBillingItemCount == null && other.getPluginBillingItemCount() == null) ||
		(this.pluginBillingItemCount != null &&
		this.pluginBillingItemCount.equals(other.getPluginBillingItemCount()))) &&
		((this.restoreJobDetailCount == null && other.getRestoreJobDetailCount() == null) ||
		(this.restoreJobDetailCount != null &&
		this.restoreJobDetailCount.equals(other.getRestoreJobDetailCount()))) &&
		((this.taskCount == null && other.getTaskCount() == null) ||
		(this.taskCount != null &&
		this.taskCount.equals(other.getTaskCount()))) &&
		((this.agentStatuses == null && other.getAgentStatuses() == null) ||
		(this.agentStatuses != null &&
		java.util.Arrays.equals(this.agentStatuses, other.getAgentStatuses()))) &&
		((this.backupJobDetails == null && other.getBackupJobDetails() == null) ||
		(this.backupJobDetails != null &&
		java.util.Arrays.equals(this.backupJobDetails, other.getBackupJobDetails()))) &&
		((this.pluginBillingItems == null && other.getPluginBillingItems() == null) ||
		(this.pluginBillingItems != null &&
		java.util.Arrays.equals(this.pluginBillingItems, other.getPluginBillingItems()))) &&
		((this.restoreJobDetails == null && other.getRestoreJobDetails() == null) ||
		(this.restoreJobDetails != null &&
		java.util.Arrays.equals(this.restoreJobDetails, other.getRestoreJobDetails()))) &&
		((this.softwareComponent == null && other.getSoftwareComponent() == null) ||
		(this.softwareComponent != null &&
		this.softwareComponent.equals(other.getSoftwareComponent()))) &&
		((this.tasks == null && other.getTasks() == null) ||
		(this.tasks != null &&
		java.util.Arrays.equals(this.tasks, other.getTasks()))) &&
		((this.totalBytesUsed == null && other.getTotalBytesUsed() == null) ||
		(this.totalBytesUsed != null &&
		this.totalBytesUsed.equals(other.getTotalBytesUsed())));
		// Without this reset, every later top-level call would only test identity.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set while hashCode runs on this instance so that a re-entrant call returns 0 instead of
	 * recursing.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts from the parent's hash and adds every non-null contribution; int addition wraps
		// on overflow.
		int _hashCode = super.hashCode();
		// Long.hashCode folds the high 32 bits into the low ones, so a small non-negative count
		// such as 12 adds exactly 12.
		if (getAgentStatusCount() != null) {
			_hashCode += getAgentStatusCount().hashCode();
		}
		if (getBackupJobDetailCount() != null) {
			_hashCode += getBackupJobDetailCount().hashCode();
		}
		if (getPluginBillingItemCount() != null) {
			_hashCode += getPluginBillingItemCount().hashCode();
		}
		if (getRestoreJobDetailCount() != null) {
			_hashCode += getRestoreJobDetailCount().hashCode();
		}
		if (getTaskCount() != null) {
			_hashCode += getTaskCount().hashCode();
		}
		// Element hashes are summed, so order within an array does not change the result: elements
		// hashing to 10 and 20 add 30 either way. Null elements and elements that are themselves
		// arrays are skipped, so arrays equal under Arrays.equals give equal sums as long as the
		// element classes keep the equals and hashCode contract.
		if (getAgentStatuses() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getAgentStatuses());
					i++) {
				// Array.get reads through reflection and works for any array type; the getter is
				// called again on each pass rather than held in a local.
				java.lang.Object obj = java.lang.reflect.Array.get(getAgentStatuses(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Same summing pass for backup job details: null and nested-array elements add nothing.
		if (getBackupJobDetails() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getBackupJobDetails());
					i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBackupJobDetails(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Billing items are summed the same way; an empty array contributes 0 just as a null field
		// does, though equals treats empty and null as different.
		if (getPluginBillingItems() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getPluginBillingItems());
					i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getPluginBillingItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Restore job details are summed the same way as the other arrays.
		if (getRestoreJobDetails() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getRestoreJobDetails());
					i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getRestoreJobDetails(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// A single object rather than an array, so its own hashCode is added once.
		if (getSoftwareComponent() != null) {
			_hashCode += getSoftwareComponent().hashCode();
		}
		// Tasks are summed element by element, like the other arrays.
		if (getTasks() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getTasks());
					i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getTasks(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// The used-bytes total goes in last; the order of additions has no effect on the sum.
		if (getTotalBytesUsed() != null) {
			_hashCode += getTotalBytesUsed().hashCode();
		}
		// Reset before returning, so the next call computes a full hash rather than 0.
		__hashCodeCalc = false;
        return _hashCode;
	}
}
