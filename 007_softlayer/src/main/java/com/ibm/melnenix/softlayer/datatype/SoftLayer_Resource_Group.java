/*
 * Holds one resource group as a plain serializable record: identifying scalars, a creation date,
 * precomputed counts, arrays of members and attributes, and references to ancestor groups, a root
 * group and a template. Values enter through the full constructor or the setters and leave through
 * the getters, and nothing validates or derives them. equals and hashCode walk every field,
 * including nested groups and member arrays. Each of them sets a per-instance flag, so a reference
 * cycle ends instead of recursing forever, such as a group reached again through its root or
 * ancestor references. Both methods are synchronized on the instance because those flags are
 * shared mutable state.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Resource_Group  implements java.io.Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -837723093757496972L;

	private java.util.Calendar createDate;

    private java.lang.String description;

    private java.lang.Integer id;

    private java.lang.String keyName;

    private java.lang.String name;

    private java.lang.Integer rootResourceGroupId;

    private java.lang.Integer templateId;

    /**
     * The count fields are stored independently of the arrays below, and nothing in this class
     * keeps, for example, memberCount equal to members.length. Either one may be null while the
     * other is set.
     */
    private java.lang.Long ancestorGroupCount;

    private java.lang.Long attributeCount;

    private java.lang.Long hardwareMemberCount;

    private java.lang.Long memberCount;

    private java.lang.Long subnetMemberCount;

    private java.lang.Long vlanMemberCount;

    /**
     * Arrays are held by reference exactly as passed in. A caller that later writes into its array
     * also changes this object's contents and its equals and hashCode results.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] ancestorGroups;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute[] attributes;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] hardwareMembers;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] members;

    /**
     * A nested group of this same type; equals and hashCode recurse into it, which is where the
     * reentrancy flags matter.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group rootResourceGroup;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] subnetMembers;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template template;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] vlanMembers;

    /**
     * Leaves every field null, which equals and hashCode accept as an ordinary value; the instance
     * can then be filled through the setters.
     */
    public SoftLayer_Resource_Group() {
    }
		
	/**
	 * Assigns each argument to the field of the same name, with no checks and no copies. The
	 * argument order must match the parameter list exactly, because six Long counts sit next to
	 * each other and swapping two of them would still compile.
	 */
	public SoftLayer_Resource_Group(
			java.util.Calendar createDate,
			java.lang.String description,
			java.lang.Integer id,
			java.lang.String keyName,
			java.lang.String name,
			java.lang.Integer rootResourceGroupId,
			java.lang.Integer templateId,
			java.lang.Long ancestorGroupCount,
			java.lang.Long attributeCount,
			java.lang.Long hardwareMemberCount,
			java.lang.Long memberCount,
			java.lang.Long subnetMemberCount,
			java.lang.Long vlanMemberCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] ancestorGroups,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute[] attributes,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] hardwareMembers,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] members,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group rootResourceGroup,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] subnetMembers,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template template,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] vlanMembers) {
		this.createDate = createDate;
		this.description = description;
		this.id = id;
		this.keyName = keyName;
		this.name = name;
		this.rootResourceGroupId = rootResourceGroupId;
		this.templateId = templateId;
		this.ancestorGroupCount = ancestorGroupCount;
		this.attributeCount = attributeCount;
		this.hardwareMemberCount = hardwareMemberCount;
		this.memberCount = memberCount;
		this.subnetMemberCount = subnetMemberCount;
		this.vlanMemberCount = vlanMemberCount;
		this.ancestorGroups = ancestorGroups;
		this.attributes = attributes;
		this.hardwareMembers = hardwareMembers;
		this.members = members;
		this.rootResourceGroup = rootResourceGroup;
		this.subnetMembers = subnetMembers;
		this.template = template;
		this.vlanMembers = vlanMembers;
	}


    public java.util.Calendar getCreateDate() {
        return createDate;
    }


    public void setCreateDate(java.util.Calendar createDate) {
        this.createDate = createDate;
    }


    public java.lang.String getDescription() {
        return description;
    }


    public void setDescription(java.lang.String description) {
        this.description = description;
    }


    public java.lang.Integer getId() {
        return id;
    }


    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    public java.lang.String getKeyName() {
        return keyName;
    }


    public void setKeyName(java.lang.String keyName) {
        this.keyName = keyName;
    }


    public java.lang.String getName() {
        return name;
    }


    public void setName(java.lang.String name) {
        this.name = name;
    }


    public java.lang.Integer getRootResourceGroupId() {
        return rootResourceGroupId;
    }


    public void setRootResourceGroupId(java.lang.Integer rootResourceGroupId) {
        this.rootResourceGroupId = rootResourceGroupId;
    }


    public java.lang.Integer getTemplateId() {
        return templateId;
    }


    public void setTemplateId(java.lang.Integer templateId) {
        this.templateId = templateId;
    }


    public java.lang.Long getAncestorGroupCount() {
        return ancestorGroupCount;
    }


    public void setAncestorGroupCount(java.lang.Long ancestorGroupCount) {
        this.ancestorGroupCount = ancestorGroupCount;
    }


    public java.lang.Long getAttributeCount() {
        return attributeCount;
    }


    public void setAttributeCount(java.lang.Long attributeCount) {
        this.attributeCount = attributeCount;
    }


    public java.lang.Long getHardwareMemberCount() {
        return hardwareMemberCount;
    }


    public void setHardwareMemberCount(java.lang.Long hardwareMemberCount) {
        this.hardwareMemberCount = hardwareMemberCount;
    }


    public java.lang.Long getMemberCount() {
        return memberCount;
    }


    public void setMemberCount(java.lang.Long memberCount) {
        this.memberCount = memberCount;
    }


    public java.lang.Long getSubnetMemberCount() {
        return subnetMemberCount;
    }


    public void setSubnetMemberCount(java.lang.Long subnetMemberCount) {
        this.subnetMemberCount = subnetMemberCount;
    }


    public java.lang.Long getVlanMemberCount() {
        return vlanMemberCount;
    }


    public void setVlanMemberCount(java.lang.Long vlanMemberCount) {
        this.vlanMemberCount = vlanMemberCount;
    }


    /**
     * Returns the stored array itself, so writing into the result changes this group.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] getAncestorGroups() {
        return ancestorGroups;
    }


    public void setAncestorGroups(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] ancestorGroups) {
        this.ancestorGroups = ancestorGroups;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute[] getAttributes() {
        return attributes;
    }


    public void setAttributes(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute[] attributes) {
        this.attributes = attributes;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] getHardwareMembers() {
        return hardwareMembers;
    }


    public void setHardwareMembers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] hardwareMembers) {
        this.hardwareMembers = hardwareMembers;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] getMembers() {
        return members;
    }


    public void setMembers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] members) {
        this.members = members;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group getRootResourceGroup() {
        return rootResourceGroup;
    }


    public void setRootResourceGroup(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group rootResourceGroup) {
        this.rootResourceGroup = rootResourceGroup;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] getSubnetMembers() {
        return subnetMembers;
    }


    public void setSubnetMembers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] subnetMembers) {
        this.subnetMembers = subnetMembers;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template getTemplate() {
        return template;
    }


    public void setTemplate(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template template) {
        this.template = template;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] getVlanMembers() {
        return vlanMembers;
    }


    public void setVlanMembers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] vlanMembers) {
        this.vlanMembers = vlanMembers;
    }

    // Object currently being compared; stops endless recursion through cyclic references.
    private java.lang.Object __equalsCalc = null;
    /**
     * Compares field by field. Each pair must be both null or, when this side is non-null, equal
     * by that value's own equals. Arrays go through Arrays.equals, which requires the same length
     * and equal elements in the same order. The other object's values are read through its
     * getters, so an override of a getter changes what is compared.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Objects of unrelated classes are unequal without any field being examined.
        if (!(obj instanceof SoftLayer_Resource_Group)) return false;
        SoftLayer_Resource_Group other = (SoftLayer_Resource_Group) obj;
        // A non-null guard means this instance is already inside an equals call higher on the
        // stack, because a cycle led back here. Instead of recursing, it answers true only if it
        // is asked about the same object it is already comparing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The comparison partner is recorded before any field is touched, so a nested equals that
        // reaches this instance again hits the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuit && stops the walk at the first differing field, so nested groups and
        // arrays later in the list are compared only when all earlier fields matched. Example:
        // groups with id 7 and id 8 return false at the id test without reaching members.
        _equals = true && 
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.description==null && other.getDescription()==null) || 
             (this.description!=null &&
              this.description.equals(other.getDescription()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.keyName==null && other.getKeyName()==null) || 
             (this.keyName!=null &&
              this.keyName.equals(other.getKeyName()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.rootResourceGroupId==null && other.getRootResourceGroupId()==null) || 
             (this.rootResourceGroupId!=null &&
              this.rootResourceGroupId.equals(other.getRootResourceGroupId()))) &&
            ((this.templateId==null && other.getTemplateId()==null) || 
             (this.templateId!=null &&
              this.templateId.equals(other.getTemplateId()))) &&
            ((this.ancestorGroupCount==null && other.getAncestorGroupCount()==null) || 
             (this.ancestorGroupCount!=null &&
              this.ancestorGroupCount.equals(other.getAncestorGroupCount()))) &&
            ((this.attributeCount==null && other.getAttributeCount()==null) || 
             (this.attributeCount!=null &&
              this.attributeCount.equals(other.getAttributeCount()))) &&
            ((this.hardwareMemberCount==null && other.getHardwareMemberCount()==null) || 
             (this.hardwareMemberCount!=null &&
              this.hardwareMemberCount.equals(other.getHardwareMemberCount()))) &&
            ((this.memberCount==null && other.getMemberCount()==null) || 
             (this.memberCount!=null &&
              this.memberCount.equals(other.getMemberCount()))) &&
            ((this.subnetMemberCount==null && other.getSubnetMemberCount()==null) || 
             (this.subnetMemberCount!=null &&
              this.subnetMemberCount.equals(other.getSubnetMemberCount()))) &&
            ((this.vlanMemberCount==null && other.getVlanMemberCount()==null) || 
             (this.vlanMemberCount!=null &&
              this.vlanMemberCount.equals(other.getVlanMemberCount()))) &&
            ((this.ancestorGroups==null && other.getAncestorGroups()==null) || 
             (this.ancestorGroups!=null &&
              java.util.Arrays.equals(this.ancestorGroups, other.getAncestorGroups()))) &&
            ((this.attributes==null && other.getAttributes()==null) || 
             (this.attributes!=null &&
              java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
            ((this.hardwareMembers==null && other.getHardwareMembers()==null) || 
             (this.hardwareMembers!=null &&
              java.util.Arrays.equals(this.hardwareMembers, other.getHardwareMembers()))) &&
            ((this.members==null && other.getMembers()==null) || 
             (this.members!=null &&
              java.util.Arrays.equals(this.members, other.getMembers()))) &&
            ((this.rootResourceGroup==null && other.getRootResourceGroup()==null) || 
             (this.rootResourceGroup!=null &&
              this.rootResourceGroup.equals(other.getRootResourceGroup()))) &&
            ((this.subnetMembers==null && other.getSubnetMembers()==null) || 
             (this.subnetMembers!=null &&
              java.util.Arrays.equals(this.subnetMembers, other.getSubnetMembers()))) &&
            ((this.template==null && other.getTemplate()==null) || 
             (this.template!=null &&
              this.template.equals(other.getTemplate()))) &&
            ((this.vlanMembers==null && other.getVlanMembers()==null) || 
             (this.vlanMembers!=null &&
              java.util.Arrays.equals(this.vlanMembers, other.getVlanMembers())));
        // The guard is cleared so the next top-level comparison starts fresh. If it stayed set,
        // later calls would answer by reference identity alone.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs on this instance; a reentrant call caused by a cycle sees it and
     * contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Starts from 1 and sums the hash of each non-null field and of each non-null, non-array
     * element of each array; null fields and empty arrays add nothing. Because it is a plain sum,
     * element order inside an array does not change the result, even though equals is
     * order-sensitive, which only causes collisions. Example: id 5 and memberCount 3, with all
     * else null, give 1 + 5 + 3 = 9, since Integer and small non-negative Long values hash to
     * themselves. Large sums wrap around int without error.
     */
    public synchronized int hashCode() {
        // Reentered through a cycle: 0 is returned so the outer sum can finish.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        // A scalar adds its own hash only when it is non-null. A null field and a field whose hash
        // is 0, such as an Integer 0, therefore contribute the same.
        if (getCreateDate() != null) {
            _hashCode += getCreateDate().hashCode();
        }
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getKeyName() != null) {
            _hashCode += getKeyName().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getRootResourceGroupId() != null) {
            _hashCode += getRootResourceGroupId().hashCode();
        }
        if (getTemplateId() != null) {
            _hashCode += getTemplateId().hashCode();
        }
        if (getAncestorGroupCount() != null) {
            _hashCode += getAncestorGroupCount().hashCode();
        }
        if (getAttributeCount() != null) {
            _hashCode += getAttributeCount().hashCode();
        }
        if (getHardwareMemberCount() != null) {
            _hashCode += getHardwareMemberCount().hashCode();
        }
        if (getMemberCount() != null) {
            _hashCode += getMemberCount().hashCode();
        }
        if (getSubnetMemberCount() != null) {
            _hashCode += getSubnetMemberCount().hashCode();
        }
        if (getVlanMemberCount() != null) {
            _hashCode += getVlanMemberCount().hashCode();
        }
        // Each array is walked element by element through java.lang.reflect.Array. The isArray
        // test cannot match here, because these arrays hold plain objects of the declared element
        // type.
        if (getAncestorGroups() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAncestorGroups());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAncestorGroups(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttributes() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttributes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardwareMembers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardwareMembers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardwareMembers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getMembers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getMembers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMembers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The root group's hashCode recurses. If it leads back to this instance, the flag set
        // above makes that branch contribute 0.
        if (getRootResourceGroup() != null) {
            _hashCode += getRootResourceGroup().hashCode();
        }
        if (getSubnetMembers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSubnetMembers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSubnetMembers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTemplate() != null) {
            _hashCode += getTemplate().hashCode();
        }
        if (getVlanMembers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVlanMembers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVlanMembers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset so later calls compute the full value again; if it stayed true, every later call
        // would return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
