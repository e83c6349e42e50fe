/*
 * Serializable data holder for a software component: a hardware id, an id, manufacturer activation
 * code and license instance strings, and three Long counts. It also holds references to billing
 * item, hardware, password history, passwords, software license and virtual guest objects. The
 * object is filled by the all-arguments constructor or the setters and hands values back
 * unchanged, with no checks. equals compares every field and hashCode sums every non-null field
 * and array element. Both are synchronized and use per-instance flags so a loop back into this
 * instance through a referenced object ends instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component  implements java.io.Serializable
{
	private static final long serialVersionUID = 7646758215996957944L;
	/**
	 * hardwareId is stored as its own value; nothing here ties it to the hardware reference.
	 */
	private java.lang.Integer hardwareId;
	private java.lang.Integer id;
	private java.lang.String manufacturerActivationCode;
	private java.lang.String manufacturerLicenseInstance;
	/**
	 * The counts are stored apart from the passwords and passwordHistory arrays and are not
	 * checked against their lengths.
	 */
	private java.lang.Long passwordCount;
	private java.lang.Long passwordHistoryCount;
	private java.lang.Long averageInstallationDuration;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest;

	/**
	 * Leaves every field null; equals and hashCode accept nulls in any field.
	 */
	public SoftLayer_Software_Component() {
	}

	public SoftLayer_Software_Component(
			java.lang.Integer hardwareId,
			java.lang.Integer id,
			java.lang.String manufacturerActivationCode,
			java.lang.String manufacturerLicenseInstance,
			java.lang.Long passwordCount,
			java.lang.Long passwordHistoryCount,
			java.lang.Long averageInstallationDuration,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest) {
		// Stores each argument as given: arrays are kept by reference, so the caller's later
		// changes to them show up here, including in equals and hashCode.
		this.hardwareId = hardwareId;
		this.id = id;
		this.manufacturerActivationCode = manufacturerActivationCode;
		this.manufacturerLicenseInstance = manufacturerLicenseInstance;
		this.passwordCount = passwordCount;
		this.passwordHistoryCount = passwordHistoryCount;
		this.averageInstallationDuration = averageInstallationDuration;
		this.billingItem = billingItem;
		this.hardware = hardware;
		this.passwordHistory = passwordHistory;
		this.passwords = passwords;
		this.softwareLicense = softwareLicense;
		this.virtualGuest = virtualGuest;
	}

	public java.lang.Integer getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(java.lang.Integer hardwareId) {
		this.hardwareId = hardwareId;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getManufacturerActivationCode() {
		return manufacturerActivationCode;
	}

	public void setManufacturerActivationCode(java.lang.String manufacturerActivationCode) {
		this.manufacturerActivationCode = manufacturerActivationCode;
	}

	public java.lang.String getManufacturerLicenseInstance() {
		return manufacturerLicenseInstance;
	}

	public void setManufacturerLicenseInstance(java.lang.String manufacturerLicenseInstance) {
		this.manufacturerLicenseInstance = manufacturerLicenseInstance;
	}

	public java.lang.Long getPasswordCount() {
		return passwordCount;
	}

	public void setPasswordCount(java.lang.Long passwordCount) {
		this.passwordCount = passwordCount;
	}

	public java.lang.Long getPasswordHistoryCount() {
		return passwordHistoryCount;
	}

	public void setPasswordHistoryCount(java.lang.Long passwordHistoryCount) {
		this.passwordHistoryCount = passwordHistoryCount;
	}

	public java.lang.Long getAverageInstallationDuration() {
		return averageInstallationDuration;
	}

	public void setAverageInstallationDuration(java.lang.Long averageInstallationDuration) {
		this.averageInstallationDuration = averageInstallationDuration;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
		return billingItem;
	}

	public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
		this.billingItem = billingItem;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware() {
		return hardware;
	}

	public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware) {
		this.hardware = hardware;
	}

	/**
	 * Returns the stored array, not a copy.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] getPasswordHistory() {
		return passwordHistory;
	}

	public void setPasswordHistory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory) {
		this.passwordHistory = passwordHistory;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] getPasswords() {
		return passwords;
	}

	public void setPasswords(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords) {
		this.passwords = passwords;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License getSoftwareLicense() {
		return softwareLicense;
	}

	public void setSoftwareLicense(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense) {
		this.softwareLicense = softwareLicense;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest getVirtualGuest() {
		return virtualGuest;
	}

	public void setVirtualGuest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest) {
		this.virtualGuest = virtualGuest;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// These early returns happen before the guard is set, so they leave __equalsCalc
		// untouched.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Software_Component))
			return false;
		SoftLayer_Software_Component other = (SoftLayer_Software_Component) obj;
		// Only non-null while this same thread is still inside an outer equals on this instance,
		// since the synchronized monitor keeps other threads out; the nested call gives true only
		// for the object the outer call is comparing against.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Recorded before the field comparisons, which may call equals on referenced objects that
		// lead back here.
		__equalsCalc = obj;
		boolean _equals;
		// Both sides null, or this side's value equal to the other's, passes a field; null on one
		// side only fails. passwordHistory and passwords use Arrays.equals, comparing length and
		// then elements in order. Example: two components with hardwareId 10, id 20 and all else
		// null are equal; giving one an empty passwords array makes them unequal.
		_equals = true
				&& ((this.hardwareId == null && other.getHardwareId() == null) || (this.hardwareId != null && this.hardwareId.equals(other.getHardwareId())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.manufacturerActivationCode == null && other.getManufacturerActivationCode() == null) || (this.manufacturerActivationCode != null && this.manufacturerActivationCode.equals(other.getManufacturerActivationCode())))
				&& ((this.manufacturerLicenseInstance == null && other.getManufacturerLicenseInstance() == null) || (this.manufacturerLicenseInstance != null && this.manufacturerLicenseInstance.equals(other.getManufacturerLicenseInstance())))
				&& ((this.passwordCount == null && other.getPasswordCount() == null) || (this.passwordCount != null && this.passwordCount.equals(other.getPasswordCount())))
				&& ((this.passwordHistoryCount == null && other.getPasswordHistoryCount() == null) || (this.passwordHistoryCount != null && this.passwordHistoryCount.equals(other.getPasswordHistoryCount())))
				&& ((this.averageInstallationDuration == null && other.getAverageInstallationDuration() == null) || (this.averageInstallationDuration != null && this.averageInstallationDuration.equals(other.getAverageInstallationDuration())))
				&& ((this.billingItem == null && other.getBillingItem() == null) || (this.billingItem != null && this.billingItem.equals(other.getBillingItem())))
				&& ((this.hardware == null && other.getHardware() == null) || (this.hardware != null && this.hardware.equals(other.getHardware())))
				&& ((this.passwordHistory == null && other.getPasswordHistory() == null) || (this.passwordHistory != null && java.util.Arrays.equals(this.passwordHistory, other.getPasswordHistory())))
				&& ((this.passwords == null && other.getPasswords() == null) || (this.passwords != null && java.util.Arrays.equals(this.passwords, other.getPasswords())))
				&& ((this.softwareLicense == null && other.getSoftwareLicense() == null) || (this.softwareLicense != null && this.softwareLicense.equals(other.getSoftwareLicense())))
				&& ((this.virtualGuest == null && other.getVirtualGuest() == null) || (this.virtualGuest != null && this.virtualGuest.equals(other.getVirtualGuest())));
		// Cleared so the next top-level comparison is not cut short.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Re-entry during a cycle returns 0, so the instance that loops back adds nothing to the
		// outer sum.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Running total with int addition that wraps on overflow. Example: hardwareId 10 and id 20
		// with all else null gives 1 + 10 + 20 = 31.
		int _hashCode = 1;
		if (getHardwareId() != null) {
			_hashCode += getHardwareId().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getManufacturerActivationCode() != null) {
			_hashCode += getManufacturerActivationCode().hashCode();
		}
		if (getManufacturerLicenseInstance() != null) {
			_hashCode += getManufacturerLicenseInstance().hashCode();
		}
		if (getPasswordCount() != null) {
			_hashCode += getPasswordCount().hashCode();
		}
		if (getPasswordHistoryCount() != null) {
			_hashCode += getPasswordHistoryCount().hashCode();
		}
		if (getAverageInstallationDuration() != null) {
			_hashCode += getAverageInstallationDuration().hashCode();
		}
		// Referenced objects contribute whatever their own hashCode returns.
		if (getBillingItem() != null) {
			_hashCode += getBillingItem().hashCode();
		}
		if (getHardware() != null) {
			_hashCode += getHardware().hashCode();
		}
		if (getPasswordHistory() != null) {
			// Element order does not matter to the sum, null elements and nested arrays are
			// skipped, and an empty array adds the same as a null one: nothing.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getPasswordHistory()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getPasswordHistory(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getPasswords() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getPasswords()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getPasswords(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getSoftwareLicense() != null) {
			_hashCode += getSoftwareLicense().hashCode();
		}
		if (getVirtualGuest() != null) {
			_hashCode += getVirtualGuest().hashCode();
		}
		// Cleared so later calls compute the full hash again.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
