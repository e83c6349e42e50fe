/*
 * Extends the group-member record with a reference to one hardware object and six single member
 * attributes. The full constructor hands the inherited values to the parent constructor and sets
 * the hardware reference and the six attributes here, while getters and setters give plain field
 * access. equals and hashCode first apply the parent's comparison and hash, then fold in this
 * class's seven fields. They use the same per-instance reentrancy flags as the group record to
 * stop cycles.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Resource_Group_Member_Hardware  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member  implements java.io.Serializable {
    private static final long serialVersionUID = 2310045828412466440L;

	/**
	 * The hardware this member stands for; equality and hashing recurse into it.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware resource;

    /**
     * Each server-prefixed field is an independent attribute reference, separate from the
     * inherited attributes array passed to the parent. Nothing here keeps them consistent with
     * that array.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverArbiterOnly;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverHidden;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverPriority;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverSlaveDelay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverTags;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverVotes;

    public SoftLayer_Resource_Group_Member_Hardware() {
    }
		
	public SoftLayer_Resource_Group_Member_Hardware(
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
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Type type,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware resource,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverArbiterOnly,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverHidden,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverPriority,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverSlaveDelay,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverTags,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverVotes) {
		// Inherited values go to the parent constructor first, as Java requires, in the parent's
		// parameter order. Swapping adjacent same-typed arguments, such as the three Long counts,
		// would still compile.
		super(
			createDate,
			id,
			status,
			attributeCount,
			descendantMemberCount,
			roleCount,
			attributes,
			descendantMembers,
			group,
			roles,
			type);
		this.resource = resource;
		this.serverArbiterOnly = serverArbiterOnly;
		this.serverHidden = serverHidden;
		this.serverPriority = serverPriority;
		this.serverSlaveDelay = serverSlaveDelay;
		this.serverTags = serverTags;
		this.serverVotes = serverVotes;
	}


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getResource() {
        return resource;
    }


    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware resource) {
        this.resource = resource;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerArbiterOnly() {
        return serverArbiterOnly;
    }


    public void setServerArbiterOnly(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverArbiterOnly) {
        this.serverArbiterOnly = serverArbiterOnly;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerHidden() {
        return serverHidden;
    }


    public void setServerHidden(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverHidden) {
        this.serverHidden = serverHidden;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerPriority() {
        return serverPriority;
    }


    public void setServerPriority(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverPriority) {
        this.serverPriority = serverPriority;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerSlaveDelay() {
        return serverSlaveDelay;
    }


    public void setServerSlaveDelay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverSlaveDelay) {
        this.serverSlaveDelay = serverSlaveDelay;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerTags() {
        return serverTags;
    }


    public void setServerTags(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverTags) {
        this.serverTags = serverTags;
    }


    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute getServerVotes() {
        return serverVotes;
    }


    public void setServerVotes(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member_Attribute serverVotes) {
        this.serverVotes = serverVotes;
    }

    // Object currently being compared; stops endless recursion through cyclic references.
    private java.lang.Object __equalsCalc = null;
    /**
     * Uses the same scheme as the group record, but the instanceof test requires this subclass. A
     * member object that is not a hardware member is therefore never equal when this side's equals
     * runs.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Resource_Group_Member_Hardware)) return false;
        SoftLayer_Resource_Group_Member_Hardware other = (SoftLayer_Resource_Group_Member_Hardware) obj;
        // The guard is hit during a cycle, so the answer is identity with the object already under
        // comparison.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first, and through short-circuit && a parent mismatch ends the method
        // before any subclass field is read. The parent receives the same obj, so its own checks
        // decide the inherited fields.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource()))) &&
            ((this.serverArbiterOnly==null && other.getServerArbiterOnly()==null) || 
             (this.serverArbiterOnly!=null &&
              this.serverArbiterOnly.equals(other.getServerArbiterOnly()))) &&
            ((this.serverHidden==null && other.getServerHidden()==null) || 
             (this.serverHidden!=null &&
              this.serverHidden.equals(other.getServerHidden()))) &&
            ((this.serverPriority==null && other.getServerPriority()==null) || 
             (this.serverPriority!=null &&
              this.serverPriority.equals(other.getServerPriority()))) &&
            ((this.serverSlaveDelay==null && other.getServerSlaveDelay()==null) || 
             (this.serverSlaveDelay!=null &&
              this.serverSlaveDelay.equals(other.getServerSlaveDelay()))) &&
            ((this.serverTags==null && other.getServerTags()==null) || 
             (this.serverTags!=null &&
              this.serverTags.equals(other.getServerTags()))) &&
            ((this.serverVotes==null && other.getServerVotes()==null) || 
             (this.serverVotes!=null &&
              this.serverVotes.equals(other.getServerVotes())));
        // Cleared so the next comparison is not mistaken for a nested one.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Starts from the parent's hash rather than 1, then adds the hash of each non-null subclass
     * field. Example: if super.hashCode() returns 40 and only resource is set, with hash 2, the
     * result is 42. With all seven fields null, only the parent's value is returned.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // The hardware hashCode may reach back into this member; the flag set above makes that
        // nested call return 0.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        if (getServerArbiterOnly() != null) {
            _hashCode += getServerArbiterOnly().hashCode();
        }
        if (getServerHidden() != null) {
            _hashCode += getServerHidden().hashCode();
        }
        if (getServerPriority() != null) {
            _hashCode += getServerPriority().hashCode();
        }
        if (getServerSlaveDelay() != null) {
            _hashCode += getServerSlaveDelay().hashCode();
        }
        if (getServerTags() != null) {
            _hashCode += getServerTags().hashCode();
        }
        if (getServerVotes() != null) {
            _hashCode += getServerVotes().hashCode();
        }
        // Reset so later calls compute a full hash; left true, every later call would return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
