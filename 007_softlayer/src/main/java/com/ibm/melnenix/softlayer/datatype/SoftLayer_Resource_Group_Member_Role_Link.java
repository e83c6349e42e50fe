/*
 * Pairs a group member id with a group template role id in a serializable two-field record. Its
 * null-safe equals compares both ids and its hashCode sums them, each protected by the same
 * reentrancy flags as the other record types.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Resource_Group_Member_Role_Link  implements java.io.Serializable {
    private static final long serialVersionUID = 4913039289845307625L;

	private java.lang.Integer groupMemberId;

    private java.lang.Integer groupTemplateRoleId;

    public SoftLayer_Resource_Group_Member_Role_Link() {
    }
		
	public SoftLayer_Resource_Group_Member_Role_Link(
			java.lang.Integer groupMemberId,
			java.lang.Integer groupTemplateRoleId) {
		this.groupMemberId = groupMemberId;
		this.groupTemplateRoleId = groupTemplateRoleId;
	}


    public java.lang.Integer getGroupMemberId() {
        return groupMemberId;
    }


    public void setGroupMemberId(java.lang.Integer groupMemberId) {
        this.groupMemberId = groupMemberId;
    }


    public java.lang.Integer getGroupTemplateRoleId() {
        return groupTemplateRoleId;
    }


    public void setGroupTemplateRoleId(java.lang.Integer groupTemplateRoleId) {
        this.groupTemplateRoleId = groupTemplateRoleId;
    }

    // Object currently being compared; stops endless recursion through cyclic references.
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Resource_Group_Member_Role_Link)) return false;
        SoftLayer_Resource_Group_Member_Role_Link other = (SoftLayer_Resource_Group_Member_Role_Link) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Both ids must match pairwise, null with null. Swapping the two values gives an unequal
        // record.
        _equals = true && 
            ((this.groupMemberId==null && other.getGroupMemberId()==null) || 
             (this.groupMemberId!=null &&
              this.groupMemberId.equals(other.getGroupMemberId()))) &&
            ((this.groupTemplateRoleId==null && other.getGroupTemplateRoleId()==null) || 
             (this.groupTemplateRoleId!=null &&
              this.groupTemplateRoleId.equals(other.getGroupTemplateRoleId())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Example: groupMemberId 4 and groupTemplateRoleId 7 give 1 + 4 + 7 = 12, and the swapped
        // pair also gives 12, so the hash cannot tell the fields apart although equals does. With
        // both ids null the result is 1.
        int _hashCode = 1;
        if (getGroupMemberId() != null) {
            _hashCode += getGroupMemberId().hashCode();
        }
        if (getGroupTemplateRoleId() != null) {
            _hashCode += getGroupTemplateRoleId().hashCode();
        }
        // Reset so the next call is not treated as reentrant.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
