/*
 * Holds a file entry that adds a lock duration, a lock id and a publish count string to the fields
 * kept by SoftLayer_Container_Utility_File_Entity. Its constructor passes the inherited values up
 * to that parent. Equality and hashing first defer to the parent's equals and hashCode, then fold
 * in the three local fields. Both methods are synchronized on the instance and carry a flag that
 * short-circuits a call made again while one is already running.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Storage_Hub_Mezeo_File
		extends
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_File_Entity
		implements java.io.Serializable {

	private static final long serialVersionUID = -5035417891640062185L;

	public SoftLayer_Container_Network_Storage_Hub_Mezeo_File() {
	}

	public SoftLayer_Container_Network_Storage_Hub_Mezeo_File(
			byte[] content,
			java.lang.String contentType,
			java.util.Calendar createDate,
			java.util.Calendar deleteDate,
			java.lang.String id,
			java.lang.Integer isShared,
			java.util.Calendar modifyDate,
			java.lang.String name,
			java.lang.String owner,
			java.math.BigInteger size,
			java.lang.String type,
			java.lang.Integer version,
			java.lang.Integer lockDuration,
			java.lang.String lockId,
			java.lang.String publishUrlCount) {
		// The first twelve arguments go to the parent constructor in this order; only the last
		// three are stored by this class.
		super(
				content,
				contentType,
				createDate,
				deleteDate,
				id,
				isShared,
				modifyDate,
				name,
				owner,
				size,
				type,
				version);
		this.lockDuration = lockDuration;
		this.lockId = lockId;
		this.publishUrlCount = publishUrlCount;
	}

	/**
	 * Gets the lockDuration value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @return lockDuration
	 */
	public java.lang.Integer getLockDuration() {
		return lockDuration;
	}


	/**
	 * Sets the lockDuration value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @param lockDuration
	 */
	public void setLockDuration(java.lang.Integer lockDuration) {
		this.lockDuration = lockDuration;
	}


	/**
	 * Gets the lockId value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @return lockId
	 */
	public java.lang.String getLockId() {
		return lockId;
	}


	/**
	 * Sets the lockId value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @param lockId
	 */
	public void setLockId(java.lang.String lockId) {
		this.lockId = lockId;
	}


	/**
	 * Gets the publishUrlCount value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @return publishUrlCount
	 */
	public java.lang.String getPublishUrlCount() {
		return publishUrlCount;
	}


	/**
	 * Sets the publishUrlCount value for this SoftLayer_Container_Network_Storage_Hub_Mezeo_File.
	 * 
	 * @param publishUrlCount
	 */
	public void setPublishUrlCount(java.lang.String publishUrlCount) {
		this.publishUrlCount = publishUrlCount;
	}

	private java.lang.Integer lockDuration;

	private java.lang.String lockId;

	private java.lang.String publishUrlCount;

	/**
	 * Holds the object being compared while equals runs, and is null otherwise, so a nested call
	 * on the same instance, such as one reached through a cycle of references, returns at once
	 * instead of recursing.
	 */
	private java.lang.Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Network_Storage_Hub_Mezeo_File))
			return false;
		SoftLayer_Container_Network_Storage_Hub_Mezeo_File other = (SoftLayer_Container_Network_Storage_Hub_Mezeo_File) obj;
		// A re-entrant call made during a comparison answers true only when asked about the same
		// object already being compared, and false for any other.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// The parent's result comes first and && short-circuits, so the local fields are compared
		// only when super.equals accepts obj; each pair counts as equal when both are null or when
		// this field's equals accepts the other's value.
		_equals = super.equals(obj) && ((this.lockDuration == null &&
				other.getLockDuration() == null) ||
				(this.lockDuration != null &&
						this.lockDuration.equals(other.getLockDuration())))
				&&
				((this.lockId == null && other.getLockId() == null) ||
						(this.lockId != null &&
								this.lockId.equals(other.getLockId())))
				&&
				((this.publishUrlCount == null && other.getPublishUrlCount() == null) ||
						(this.publishUrlCount != null &&
								this.publishUrlCount.equals(other.getPublishUrlCount())));
		// Cleared so the next outside call does a full comparison again.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set while hashCode runs, so a call reached again through a reference cycle returns 0 instead
	 * of recursing.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts from the parent's hash and adds the hash of each non-null local field, with int
		// overflow wrapping; e.g. a parent hash of 10 and lockDuration 30 (Integer's hash is its
		// value), others null, give 40.
		int _hashCode = super.hashCode();
		if (getLockDuration() != null) {
			_hashCode += getLockDuration().hashCode();
		}
		if (getLockId() != null) {
			_hashCode += getLockId().hashCode();
		}
		if (getPublishUrlCount() != null) {
			_hashCode += getPublishUrlCount().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
