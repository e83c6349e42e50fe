/*
 * Serializable data holder for a resource group member: a creation date, id, status, three counts,
 * and links to attribute, descendant-member, group, role and type objects. It is filled through
 * the all-arguments constructor or the setters, and values pass in and out unchanged with no
 * checks. equals and hashCode are synchronized and each keeps a per-instance flag. That flag makes
 * a call that loops back into the same instance end instead of recursing, for example when a
 * member appears among its own descendantMembers.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Resource_Group_Member  implements java.io.Serializable
{
	private static final long serialVersionUID = -8699442266692098484L;
	private java.util.Calendar createDate;
	private java.lang.Integer id;
	private java.lang.String status;
	/**
	 * The three Long counts are stored apart from the arrays; nothing here keeps attributeCount in
	 * step with attributes.length, or the other counts with their arrays.
	 */
	private java.lang.Long attributeCount;
	private java.lang.Long descendantMemberCount;
	private java.lang.Long roleCount;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute[] attributes;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] descendantMembers;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group group;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role[] roles;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Type type;

	/**
	 * Leaves every field null, which equals and hashCode both accept as a value.
	 */
	public SoftLayer_Resource_Group_Member() {
	}

	public SoftLayer_Resource_Group_Member(
			java.util.Calendar createDate,
			java.lang.Integer id,
			java.lang.String status,
			java.lang.Long attributeCount,
			java.lang.Long descendantMemberCount,
			java.lang.Long roleCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute[] attributes,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] descendantMembers,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group group,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role[] roles,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Type type) {
		// Arrays and objects are stored by reference, not copied, so later writes to the caller's
		// arrays show through this instance and change equals and hashCode results.
		this.createDate = createDate;
		this.id = id;
		this.status = status;
		this.attributeCount = attributeCount;
		this.descendantMemberCount = descendantMemberCount;
		this.roleCount = roleCount;
		this.attributes = attributes;
		this.descendantMembers = descendantMembers;
		this.group = group;
		this.roles = roles;
		this.type = type;
	}

	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getStatus() {
		return status;
	}

	public void setStatus(java.lang.String status) {
		this.status = status;
	}

	public java.lang.Long getAttributeCount() {
		return attributeCount;
	}

	public void setAttributeCount(java.lang.Long attributeCount) {
		this.attributeCount = attributeCount;
	}

	public java.lang.Long getDescendantMemberCount() {
		return descendantMemberCount;
	}

	public void setDescendantMemberCount(java.lang.Long descendantMemberCount) {
		this.descendantMemberCount = descendantMemberCount;
	}

	public java.lang.Long getRoleCount() {
		return roleCount;
	}

	public void setRoleCount(java.lang.Long roleCount) {
		this.roleCount = roleCount;
	}

	/**
	 * Returns the stored array itself; changing its elements changes this member.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute[] attributes) {
		this.attributes = attributes;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] getDescendantMembers() {
		return descendantMembers;
	}

	public void setDescendantMembers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] descendantMembers) {
		this.descendantMembers = descendantMembers;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group getGroup() {
		return group;
	}

	public void setGroup(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group group) {
		this.group = group;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role[] getRoles() {
		return roles;
	}

	public void setRoles(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role[] roles) {
		this.roles = roles;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Type getType() {
		return type;
	}

	public void setType(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Type type) {
		this.type = type;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// The null, identity and type checks come before the recursion guard, so they return
		// without touching __equalsCalc.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Resource_Group_Member))
			return false;
		SoftLayer_Resource_Group_Member other = (SoftLayer_Resource_Group_Member) obj;
		// Non-null means this thread is already inside equals on this instance, since the
		// synchronized monitor keeps other threads out; the nested call answers true only if it
		// compares against the same object as the outer call, which ends cycles such as a member
		// inside its own descendantMembers.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before any field comparison so nested equals calls reached through array or object
		// fields see the guard.
		__equalsCalc = obj;
		boolean _equals;
		// A field passes when both sides are null or this side's value equals the other's; null on
		// one side only fails. Arrays.equals checks length, then elements in order, so an empty
		// attributes array differs from a null one and reordered roles differ. Example: two
		// members with only id 5 set are equal.
		_equals = true
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.status == null && other.getStatus() == null) || (this.status != null && this.status.equals(other.getStatus())))
				&& ((this.attributeCount == null && other.getAttributeCount() == null) || (this.attributeCount != null && this.attributeCount.equals(other.getAttributeCount())))
				&& ((this.descendantMemberCount == null && other.getDescendantMemberCount() == null) || (this.descendantMemberCount != null && this.descendantMemberCount.equals(other.getDescendantMemberCount())))
				&& ((this.roleCount == null && other.getRoleCount() == null) || (this.roleCount != null && this.roleCount.equals(other.getRoleCount())))
				&& ((this.attributes == null && other.getAttributes() == null) || (this.attributes != null && java.util.Arrays.equals(this.attributes, other.getAttributes())))
				&& ((this.descendantMembers == null && other.getDescendantMembers() == null) || (this.descendantMembers != null && java.util.Arrays.equals(this.descendantMembers, other.getDescendantMembers())))
				&& ((this.group == null && other.getGroup() == null) || (this.group != null && this.group.equals(other.getGroup())))
				&& ((this.roles == null && other.getRoles() == null) || (this.roles != null && java.util.Arrays.equals(this.roles, other.getRoles())))
				&& ((this.type == null && other.getType() == null) || (this.type != null && this.type.equals(other.getType())));
		// Cleared so the next top-level comparison starts fresh.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Set while this instance is being hashed; a nested call reached through a cycle returns
		// 0, so that element adds nothing to the outer sum.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The sum uses int addition, which wraps on overflow without error. Example: id 5 and
		// attributeCount 3L with all else null gives 1 + 5 + 3 = 9, since Integer and small Long
		// values hash to themselves.
		int _hashCode = 1;
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getStatus() != null) {
			_hashCode += getStatus().hashCode();
		}
		if (getAttributeCount() != null) {
			_hashCode += getAttributeCount().hashCode();
		}
		if (getDescendantMemberCount() != null) {
			_hashCode += getDescendantMemberCount().hashCode();
		}
		if (getRoleCount() != null) {
			_hashCode += getRoleCount().hashCode();
		}
		if (getAttributes() != null) {
			// Element hashes are added, so order within the array does not change the result; null
			// elements and nested arrays are skipped, and a null array and an empty one both add
			// nothing.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getAttributes()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getDescendantMembers() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getDescendantMembers()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getDescendantMembers(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getGroup() != null) {
			_hashCode += getGroup().hashCode();
		}
		if (getRoles() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getRoles()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getRoles(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getType() != null) {
			_hashCode += getType().hashCode();
		}
		// Reset so later calls hash normally again.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
