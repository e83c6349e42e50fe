package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable value holder in which every field may be null. Equality and hashing go by all nine
 * fields.
 */
public class SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails
		implements java.io.Serializable {

	/**
	 * Fixed UID keeps serialized instances compatible. Changing it breaks reading previously
	 * written forms.
	 */
	private static final long serialVersionUID = 6905341765334908656L;

	public SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails() {
	}

	/**
	 * Stores the arguments as given. The Calendar reference is shared with the caller, so changing
	 * it afterwards also changes this object.
	 */
	public SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails(
			java.lang.Long bytesUsed,
			java.lang.String description,
			java.lang.Integer hardwareId,
			java.util.Calendar lastRunDate,
			java.lang.String name,
			java.lang.Long originalSize,
			java.lang.Integer percentageOfTotalUsage,
			java.lang.String result,
			java.lang.Integer virtualGuestId) {
		this.bytesUsed = bytesUsed;
		this.description = description;
		this.hardwareId = hardwareId;
		this.lastRunDate = lastRunDate;
		this.name = name;
		this.originalSize = originalSize;
		this.percentageOfTotalUsage = percentageOfTotalUsage;
		this.result = result;
		this.virtualGuestId = virtualGuestId;
	}

	/**
	 * Gets the bytesUsed value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return bytesUsed
	 */
	public java.lang.Long getBytesUsed() {
		return bytesUsed;
	}


	/**
	 * Sets the bytesUsed value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param bytesUsed
	 */
	public void setBytesUsed(java.lang.Long bytesUsed) {
		this.bytesUsed = bytesUsed;
	}


	/**
	 * Gets the description value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return description
	 */
	public java.lang.String getDescription() {
		return description;
	}


	/**
	 * Sets the description value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param description
	 */
	public void setDescription(java.lang.String description) {
		this.description = description;
	}


	/**
	 * Gets the hardwareId value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return hardwareId
	 */
	public java.lang.Integer getHardwareId() {
		return hardwareId;
	}


	/**
	 * Sets the hardwareId value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param hardwareId
	 */
	public void setHardwareId(java.lang.Integer hardwareId) {
		this.hardwareId = hardwareId;
	}


	/**
	 * Gets the lastRunDate value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return lastRunDate
	 */
	public java.util.Calendar getLastRunDate() {
		return lastRunDate;
	}


	/**
	 * Sets the lastRunDate value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param lastRunDate
	 */
	public void setLastRunDate(java.util.Calendar lastRunDate) {
		this.lastRunDate = lastRunDate;
	}


	/**
	 * Gets the name value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return name
	 */
	public java.lang.String getName() {
		return name;
	}


	/**
	 * Sets the name value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param name
	 */
	public void setName(java.lang.String name) {
		this.name = name;
	}


	/**
	 * Gets the originalSize value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return originalSize
	 */
	public java.lang.Long getOriginalSize() {
		return originalSize;
	}


	/**
	 * Sets the originalSize value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param originalSize
	 */
	public void setOriginalSize(java.lang.Long originalSize) {
		this.originalSize = originalSize;
	}


	/**
	 * Gets the percentageOfTotalUsage value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return percentageOfTotalUsage
	 */
	public java.lang.Integer getPercentageOfTotalUsage() {
		return percentageOfTotalUsage;
	}


	/**
	 * Sets the percentageOfTotalUsage value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param percentageOfTotalUsage
	 */
	public void setPercentageOfTotalUsage(java.lang.Integer percentageOfTotalUsage) {
		this.percentageOfTotalUsage = percentageOfTotalUsage;
	}


	/**
	 * Gets the result value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return result
	 */
	public java.lang.String getResult() {
		return result;
	}


	/**
	 * Sets the result value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param result
	 */
	public void setResult(java.lang.String result) {
		this.result = result;
	}


	/**
	 * Gets the virtualGuestId value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @return virtualGuestId
	 */
	public java.lang.Integer getVirtualGuestId() {
		return virtualGuestId;
	}


	/**
	 * Sets the virtualGuestId value for this SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails.
	 * 
	 * @param virtualGuestId
	 */
	public void setVirtualGuestId(java.lang.Integer virtualGuestId) {
		this.virtualGuestId = virtualGuestId;
	}

	private java.lang.Long bytesUsed;

	private java.lang.String description;

	private java.lang.Integer hardwareId;

	private java.util.Calendar lastRunDate;

	private java.lang.String name;

	private java.lang.Long originalSize;

	private java.lang.Integer percentageOfTotalUsage;

	private java.lang.String result;

	private java.lang.Integer virtualGuestId;

	/**
	 * Holds the object under comparison so a re-entrant equals on a cyclic graph falls back to an
	 * identity check.
	 */
	private java.lang.Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Uses instanceof, so subclass instances may compare equal to instances of this class.
		if (!(obj instanceof SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails))
			return false;
		SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails other = (SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails) obj;
		// Already comparing: only the identical object is treated as equal.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Null on both sides matches. lastRunDate uses Calendar.equals, which also compares
		// calendar parameters such as the time zone, not just the instant.
		_equals = true &&
				((this.bytesUsed == null && other.getBytesUsed() == null) ||
						(this.bytesUsed != null &&
								this.bytesUsed.equals(other.getBytesUsed())))
				&&
				((this.description == null && other.getDescription() == null) ||
						(this.description != null &&
								this.description.equals(other.getDescription())))
				&&
				((this.hardwareId == null && other.getHardwareId() == null) ||
						(this.hardwareId != null &&
								this.hardwareId.equals(other.getHardwareId())))
				&&
				((this.lastRunDate == null && other.getLastRunDate() == null) ||
						(this.lastRunDate != null &&
								this.lastRunDate.equals(other.getLastRunDate())))
				&&
				((this.name == null && other.getName() == null) ||
						(this.name != null &&
								this.name.equals(other.getName())))
				&&
				((this.originalSize == null && other.getOriginalSize() == null) ||
						(this.originalSize != null &&
								this.originalSize.equals(other.getOriginalSize())))
				&&
				((this.percentageOfTotalUsage == null && other.getPercentageOfTotalUsage() == null) ||
						(this.percentageOfTotalUsage != null &&
								this.percentageOfTotalUsage.equals(other.getPercentageOfTotalUsage())))
				&&
				((this.result == null && other.getResult() == null) ||
						(this.result != null &&
								this.result.equals(other.getResult())))
				&&
				((this.virtualGuestId == null && other.getVirtualGuestId() == null) ||
						(this.virtualGuestId != null &&
								this.virtualGuestId.equals(other.getVirtualGuestId())));
		// Cleared only on normal completion. An exception from a field comparison leaves the guard
		// set.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Re-entrancy flag for hashCode. A nested call returns 0 instead of recursing.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Sum of the non-null field hashes plus 1, kept consistent with equals. Example: with only
		// hardwareId 5 set, the hash is 6.
		int _hashCode = 1;
		if (getBytesUsed() != null) {
			_hashCode += getBytesUsed().hashCode();
		}
		if (getDescription() != null) {
			_hashCode += getDescription().hashCode();
		}
		if (getHardwareId() != null) {
			_hashCode += getHardwareId().hashCode();
		}
		if (getLastRunDate() != null) {
			_hashCode += getLastRunDate().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getOriginalSize() != null) {
			_hashCode += getOriginalSize().hashCode();
		}
		if (getPercentageOfTotalUsage() != null) {
			_hashCode += getPercentageOfTotalUsage().hashCode();
		}
		if (getResult() != null) {
			_hashCode += getResult().hashCode();
		}
		if (getVirtualGuestId() != null) {
			_hashCode += getVirtualGuestId().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
