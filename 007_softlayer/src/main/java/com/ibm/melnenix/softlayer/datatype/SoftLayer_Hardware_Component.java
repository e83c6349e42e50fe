/*
 * Holds one hardware component as a serializable bean: integer ids, a Calendar modify date, name
 * and serial number, three Long counts, a BigDecimal capacity, arrays of child, downlink and
 * uplink components, single references to its hardware, model, type, owner account, parent
 * component and service provider, and a raid mode string. equals compares all 21 fields and
 * hashCode sums their hashes onto 1, walking the three arrays element by element. Because parent
 * and children are components too, those calls can loop back to an instance already mid-call, and
 * each method's per-instance flag cuts that loop short.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component  implements java.io.Serializable
{
	private static final long serialVersionUID = -6162062122029715788L;
	/**
	 * The integer id fields sit beside the objects they name (hardwareId beside hardware,
	 * serviceProviderId beside serviceProvider); nothing here keeps each pair in step, and equals
	 * compares both separately.
	 */
	private java.lang.Integer hardwareComponentModelId;
	private java.lang.Integer hardwareId;
	private java.lang.Integer id;
	/**
	 * Compared with Calendar.equals, which also checks calendar settings such as time zone, so the
	 * same instant held in two zones makes two components unequal.
	 */
	private java.util.Calendar modifyDate;
	private java.lang.String name;
	private java.lang.String serialNumber;
	private java.lang.Integer serviceProviderId;
	/**
	 * Counts are stored apart from the arrays they describe, so childrenCount need not equal
	 * children.length, and both enter equals and hashCode.
	 */
	private java.lang.Long childrenCount;
	private java.lang.Long downlinkHardwareComponentCount;
	private java.lang.Long uplinkHardwareComponentCount;
	/**
	 * BigDecimal equality includes scale, so a capacity of 2.0 and one of 2.00 make two components
	 * unequal.
	 */
	private java.math.BigDecimal capacity;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] children;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] downlinkHardwareComponents;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model hardwareComponentModel;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Type hardwareComponentType;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account owner;
	/**
	 * parent has this same type, so a parent whose children array holds this instance forms a
	 * cycle that equals and hashCode walk into.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component parent;
	private java.lang.String raidMode;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider;
	/**
	 * Each of the three component arrays may be null, empty or hold null elements: a null array
	 * matches only a null array in equals, and null elements are skipped when hashing.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] uplinkHardwareComponents;

	public SoftLayer_Hardware_Component() {
	}

	/**
	 * Parameters come in same-typed runs (three Integer ids, three Long counts, two component
	 * arrays), so a swap inside a run still compiles; keep this exact order. Arrays and the
	 * Calendar are stored by reference, not copied.
	 */
	public SoftLayer_Hardware_Component(
			java.lang.Integer hardwareComponentModelId,
			java.lang.Integer hardwareId,
			java.lang.Integer id,
			java.util.Calendar modifyDate,
			java.lang.String name,
			java.lang.String serialNumber,
			java.lang.Integer serviceProviderId,
			java.lang.Long childrenCount,
			java.lang.Long downlinkHardwareComponentCount,
			java.lang.Long uplinkHardwareComponentCount,
			java.math.BigDecimal capacity,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] children,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] downlinkHardwareComponents,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model hardwareComponentModel,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Type hardwareComponentType,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account owner,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component parent,
			java.lang.String raidMode,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] uplinkHardwareComponents) {
		this.hardwareComponentModelId = hardwareComponentModelId;
		this.hardwareId = hardwareId;
		this.id = id;
		this.modifyDate = modifyDate;
		this.name = name;
		this.serialNumber = serialNumber;
		this.serviceProviderId = serviceProviderId;
		this.childrenCount = childrenCount;
		this.downlinkHardwareComponentCount = downlinkHardwareComponentCount;
		this.uplinkHardwareComponentCount = uplinkHardwareComponentCount;
		this.capacity = capacity;
		this.children = children;
		this.downlinkHardwareComponents = downlinkHardwareComponents;
		this.hardware = hardware;
		this.hardwareComponentModel = hardwareComponentModel;
		this.hardwareComponentType = hardwareComponentType;
		this.owner = owner;
		this.parent = parent;
		this.raidMode = raidMode;
		this.serviceProvider = serviceProvider;
		this.uplinkHardwareComponents = uplinkHardwareComponents;
	}

	public java.lang.Integer getHardwareComponentModelId() {
		return hardwareComponentModelId;
	}

	public void setHardwareComponentModelId(java.lang.Integer hardwareComponentModelId) {
		this.hardwareComponentModelId = hardwareComponentModelId;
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

	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}

	/**
	 * Calendar is mutable and kept by reference, so changing it afterwards changes this
	 * component's equality and hash.
	 */
	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(java.lang.String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public java.lang.Integer getServiceProviderId() {
		return serviceProviderId;
	}

	public void setServiceProviderId(java.lang.Integer serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}

	public java.lang.Long getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(java.lang.Long childrenCount) {
		this.childrenCount = childrenCount;
	}

	public java.lang.Long getDownlinkHardwareComponentCount() {
		return downlinkHardwareComponentCount;
	}

	public void setDownlinkHardwareComponentCount(java.lang.Long downlinkHardwareComponentCount) {
		this.downlinkHardwareComponentCount = downlinkHardwareComponentCount;
	}

	public java.lang.Long getUplinkHardwareComponentCount() {
		return uplinkHardwareComponentCount;
	}

	public void setUplinkHardwareComponentCount(java.lang.Long uplinkHardwareComponentCount) {
		this.uplinkHardwareComponentCount = uplinkHardwareComponentCount;
	}

	public java.math.BigDecimal getCapacity() {
		return capacity;
	}

	public void setCapacity(java.math.BigDecimal capacity) {
		this.capacity = capacity;
	}

	/**
	 * Returns the stored array itself, so writes into it change this component and its equals and
	 * hashCode results.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] getChildren() {
		return children;
	}

	/**
	 * Stores the array as given and touches neither childrenCount nor any child's parent field.
	 */
	public void setChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] children) {
		this.children = children;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] getDownlinkHardwareComponents() {
		return downlinkHardwareComponents;
	}

	public void setDownlinkHardwareComponents(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] downlinkHardwareComponents) {
		this.downlinkHardwareComponents = downlinkHardwareComponents;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware() {
		return hardware;
	}

	public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware) {
		this.hardware = hardware;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model getHardwareComponentModel() {
		return hardwareComponentModel;
	}

	public void setHardwareComponentModel(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model hardwareComponentModel) {
		this.hardwareComponentModel = hardwareComponentModel;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Type getHardwareComponentType() {
		return hardwareComponentType;
	}

	public void setHardwareComponentType(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Type hardwareComponentType) {
		this.hardwareComponentType = hardwareComponentType;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getOwner() {
		return owner;
	}

	public void setOwner(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account owner) {
		this.owner = owner;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component getParent() {
		return parent;
	}

	/**
	 * Does not add this component to the parent's children array.
	 */
	public void setParent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component parent) {
		this.parent = parent;
	}

	public java.lang.String getRaidMode() {
		return raidMode;
	}

	public void setRaidMode(java.lang.String raidMode) {
		this.raidMode = raidMode;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] getUplinkHardwareComponents() {
		return uplinkHardwareComponents;
	}

	public void setUplinkHardwareComponents(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] uplinkHardwareComponents) {
		this.uplinkHardwareComponents = uplinkHardwareComponents;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Hardware_Component))
			return false;
		SoftLayer_Hardware_Component other = (SoftLayer_Hardware_Component) obj;
		// Cycle trace: parent A.equals(B) reaches its children, child a.equals(b) compares
		// a.parent with b.parent and so calls A.equals(B) again; A's flag already holds B, so that
		// inner call returns true and the outcome rests on the remaining fields, while a nested
		// call against any other object returns false.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before any field comparison so that nested calls see it.
		__equalsCalc = obj;
		boolean _equals;
		// Fields are compared in declaration order and && stops at the first mismatch, so a
		// differing hardwareComponentModelId ends the call before any array or referenced object
		// is compared.
		_equals = true
				&& ((this.hardwareComponentModelId == null && other.getHardwareComponentModelId() == null) || (this.hardwareComponentModelId != null && this.hardwareComponentModelId.equals(other.getHardwareComponentModelId())))
				&& ((this.hardwareId == null && other.getHardwareId() == null) || (this.hardwareId != null && this.hardwareId.equals(other.getHardwareId())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.modifyDate == null && other.getModifyDate() == null) || (this.modifyDate != null && this.modifyDate.equals(other.getModifyDate())))
				&& ((this.name == null && other.getName() == null) || (this.name != null && this.name.equals(other.getName())))
				&& ((this.serialNumber == null && other.getSerialNumber() == null) || (this.serialNumber != null && this.serialNumber.equals(other.getSerialNumber())))
				&& ((this.serviceProviderId == null && other.getServiceProviderId() == null) || (this.serviceProviderId != null && this.serviceProviderId.equals(other.getServiceProviderId())))
				&& ((this.childrenCount == null && other.getChildrenCount() == null) || (this.childrenCount != null && this.childrenCount.equals(other.getChildrenCount())))
				&& ((this.downlinkHardwareComponentCount == null && other.getDownlinkHardwareComponentCount() == null) || (this.downlinkHardwareComponentCount != null && this.downlinkHardwareComponentCount.equals(other.getDownlinkHardwareComponentCount())))
				&& ((this.uplinkHardwareComponentCount == null && other.getUplinkHardwareComponentCount() == null) || (this.uplinkHardwareComponentCount != null && this.uplinkHardwareComponentCount.equals(other.getUplinkHardwareComponentCount())))
				&& ((this.capacity == null && other.getCapacity() == null) || (this.capacity != null && this.capacity.equals(other.getCapacity())))
				&& ((this.children == null && other.getChildren() == null) || (this.children != null && java.util.Arrays.equals(this.children, other.getChildren())))
				&& ((this.downlinkHardwareComponents == null && other.getDownlinkHardwareComponents() == null) || (this.downlinkHardwareComponents != null && java.util.Arrays.equals(this.downlinkHardwareComponents, other.getDownlinkHardwareComponents())))
				&& ((this.hardware == null && other.getHardware() == null) || (this.hardware != null && this.hardware.equals(other.getHardware())))
				&& ((this.hardwareComponentModel == null && other.getHardwareComponentModel() == null) || (this.hardwareComponentModel != null && this.hardwareComponentModel.equals(other.getHardwareComponentModel())))
				&& ((this.hardwareComponentType == null && other.getHardwareComponentType() == null) || (this.hardwareComponentType != null && this.hardwareComponentType.equals(other.getHardwareComponentType())))
				&& ((this.owner == null && other.getOwner() == null) || (this.owner != null && this.owner.equals(other.getOwner())))
				&& ((this.parent == null && other.getParent() == null) || (this.parent != null && this.parent.equals(other.getParent())))
				&& ((this.raidMode == null && other.getRaidMode() == null) || (this.raidMode != null && this.raidMode.equals(other.getRaidMode())))
				&& ((this.serviceProvider == null && other.getServiceProvider() == null) || (this.serviceProvider != null && this.serviceProvider.equals(other.getServiceProvider())))
				&& ((this.uplinkHardwareComponents == null && other.getUplinkHardwareComponents() == null) || (this.uplinkHardwareComponents != null && java.util.Arrays.equals(this.uplinkHardwareComponents, other.getUplinkHardwareComponents())));
		// Cleared once the result is known, so the next call compares afresh instead of
		// short-circuiting.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Re-entry yields 0: for a parent A whose child a points back to A, A.hashCode reaches
		// a.hashCode, whose call on A returns 0, so A's own fields are counted once.
		if (__hashCodeCalc) {
			return 0;
		}
		// Stays set for the whole walk through arrays and references, until cleared just before
		// returning.
		__hashCodeCalc = true;
		// Example: id 7, childrenCount 2, all else null gives 1 + 7 + 2 = 10, since small Integer
		// and Long values hash to themselves.
		int _hashCode = 1;
		if (getHardwareComponentModelId() != null) {
			_hashCode += getHardwareComponentModelId().hashCode();
		}
		if (getHardwareId() != null) {
			_hashCode += getHardwareId().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getModifyDate() != null) {
			_hashCode += getModifyDate().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getSerialNumber() != null) {
			_hashCode += getSerialNumber().hashCode();
		}
		if (getServiceProviderId() != null) {
			_hashCode += getServiceProviderId().hashCode();
		}
		if (getChildrenCount() != null) {
			_hashCode += getChildrenCount().hashCode();
		}
		if (getDownlinkHardwareComponentCount() != null) {
			_hashCode += getDownlinkHardwareComponentCount().hashCode();
		}
		if (getUplinkHardwareComponentCount() != null) {
			_hashCode += getUplinkHardwareComponentCount().hashCode();
		}
		// BigDecimal.hashCode depends on scale as its equals does, so 2.0 and 2.00 generally add
		// different amounts.
		if (getCapacity() != null) {
			_hashCode += getCapacity().hashCode();
		}
		if (getChildren() != null) {
			// Element hashes are summed, so the order of children does not change the hash even
			// though equals compares arrays in order.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getChildren()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getChildren(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// The reflective Array calls read the typed array as downlinkHardwareComponents[i] would;
		// the isArray test cannot match a component element, so only the null test filters.
		if (getDownlinkHardwareComponents() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getDownlinkHardwareComponents()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkHardwareComponents(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getHardware() != null) {
			_hashCode += getHardware().hashCode();
		}
		if (getHardwareComponentModel() != null) {
			_hashCode += getHardwareComponentModel().hashCode();
		}
		if (getHardwareComponentType() != null) {
			_hashCode += getHardwareComponentType().hashCode();
		}
		if (getOwner() != null) {
			_hashCode += getOwner().hashCode();
		}
		if (getParent() != null) {
			// This call can lead back into this instance through the parent's children, where the
			// flag set above makes the inner call return 0.
			_hashCode += getParent().hashCode();
		}
		if (getRaidMode() != null) {
			_hashCode += getRaidMode().hashCode();
		}
		if (getServiceProvider() != null) {
			_hashCode += getServiceProvider().hashCode();
		}
		if (getUplinkHardwareComponents() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getUplinkHardwareComponents()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getUplinkHardwareComponents(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Cleared before returning; since every reader of the flag is synchronized, other threads
		// wait rather than see it set.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
