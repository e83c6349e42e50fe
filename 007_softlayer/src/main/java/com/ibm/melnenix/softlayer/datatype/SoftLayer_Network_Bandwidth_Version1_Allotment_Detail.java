/*
 * Represents one allotment detail record as a serializable bean. It carries ids, an effective date
 * range, a usage count, and links to an allocation, an allotment and an array of Version1_Usage
 * records. Each Version1_Usage can point back to an allotment detail, so object graphs built from
 * these types can contain cycles. equals and hashCode walk all ten fields, including the array.
 * Their synchronized per-instance flags make a call that reaches back to this same object return
 * early rather than recurse without end.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Bandwidth_Version1_Allotment_Detail implements Serializable {
	/**
	 * A fixed serialization id keeps the serialized form stable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 747107256871950742L;

	/**
	 * The no-argument constructor leaves every field null for later filling through the setters.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail() {
    }

    /**
     * Assigns all ten values directly. The bandwidthUsage array reference is kept as given, not
     * copied, so later writes into the caller's array are visible through this object.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail(
           java.lang.Integer allocationId,
           java.lang.Integer bandwidthAllotmentId,
           java.util.Calendar effectiveDate,
           java.util.Calendar endEffectiveDate,
           java.lang.Integer id,
           java.lang.Integer serviceProviderId,
           java.lang.Long bandwidthUsageCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation allocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment bandwidthAllotment,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage[] bandwidthUsage) {
           this.allocationId = allocationId;
           this.bandwidthAllotmentId = bandwidthAllotmentId;
           this.effectiveDate = effectiveDate;
           this.endEffectiveDate = endEffectiveDate;
           this.id = id;
           this.serviceProviderId = serviceProviderId;
           this.bandwidthUsageCount = bandwidthUsageCount;
           this.allocation = allocation;
           this.bandwidthAllotment = bandwidthAllotment;
           this.bandwidthUsage = bandwidthUsage;
    }


    /**
     * Gets the allocationId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return allocationId
     */
    public java.lang.Integer getAllocationId() {
        return allocationId;
    }


    /**
     * Sets the allocationId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param allocationId
     */
    public void setAllocationId(java.lang.Integer allocationId) {
        this.allocationId = allocationId;
    }


    /**
     * Gets the bandwidthAllotmentId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return bandwidthAllotmentId
     */
    public java.lang.Integer getBandwidthAllotmentId() {
        return bandwidthAllotmentId;
    }


    /**
     * Sets the bandwidthAllotmentId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param bandwidthAllotmentId
     */
    public void setBandwidthAllotmentId(java.lang.Integer bandwidthAllotmentId) {
        this.bandwidthAllotmentId = bandwidthAllotmentId;
    }


    /**
     * Gets the effectiveDate value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return effectiveDate
     */
    public java.util.Calendar getEffectiveDate() {
        return effectiveDate;
    }


    /**
     * Sets the effectiveDate value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param effectiveDate
     */
    public void setEffectiveDate(java.util.Calendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }


    /**
     * Gets the endEffectiveDate value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return endEffectiveDate
     */
    public java.util.Calendar getEndEffectiveDate() {
        return endEffectiveDate;
    }


    /**
     * Sets the endEffectiveDate value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param endEffectiveDate
     */
    public void setEndEffectiveDate(java.util.Calendar endEffectiveDate) {
        this.endEffectiveDate = endEffectiveDate;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the serviceProviderId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return serviceProviderId
     */
    public java.lang.Integer getServiceProviderId() {
        return serviceProviderId;
    }


    /**
     * Sets the serviceProviderId value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param serviceProviderId
     */
    public void setServiceProviderId(java.lang.Integer serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }


    /**
     * Gets the bandwidthUsageCount value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return bandwidthUsageCount
     */
    public java.lang.Long getBandwidthUsageCount() {
        return bandwidthUsageCount;
    }


    /**
     * Sets the bandwidthUsageCount value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param bandwidthUsageCount
     */
    public void setBandwidthUsageCount(java.lang.Long bandwidthUsageCount) {
        this.bandwidthUsageCount = bandwidthUsageCount;
    }


    /**
     * Gets the allocation value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return allocation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation getAllocation() {
        return allocation;
    }


    /**
     * Sets the allocation value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param allocation
     */
    public void setAllocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation allocation) {
        this.allocation = allocation;
    }


    /**
     * Gets the bandwidthAllotment value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return bandwidthAllotment
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment getBandwidthAllotment() {
        return bandwidthAllotment;
    }


    /**
     * Sets the bandwidthAllotment value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param bandwidthAllotment
     */
    public void setBandwidthAllotment(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment bandwidthAllotment) {
        this.bandwidthAllotment = bandwidthAllotment;
    }


    /**
     * Gets the bandwidthUsage value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @return bandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage[] getBandwidthUsage() {
        return bandwidthUsage;
    }


    /**
     * Sets the bandwidthUsage value for this SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     * 
     * @param bandwidthUsage
     */
    public void setBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage[] bandwidthUsage) {
        this.bandwidthUsage = bandwidthUsage;
    }

    private java.lang.Integer allocationId;
    private java.lang.Integer bandwidthAllotmentId;
    private java.util.Calendar effectiveDate;
    private java.util.Calendar endEffectiveDate;
    private java.lang.Integer id;
    private java.lang.Integer serviceProviderId;
    /**
     * A Long count stored alongside the array; nothing here ties its value to
     * bandwidthUsage.length.
     */
    private java.lang.Long bandwidthUsageCount;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation allocation;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment bandwidthAllotment;
    /**
     * The elements' own equals and hashCode are called while comparing or hashing this object.
     * Because a Version1_Usage can refer back to an allotment detail, these calls may re-enter
     * this instance.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage[] bandwidthUsage;

    /**
     * Holds the object currently being compared with while equals runs, or null otherwise. It is
     * only visible to the lock-holding thread because equals is synchronized.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Bandwidth_Version1_Allotment_Detail)) return false;
        SoftLayer_Network_Bandwidth_Version1_Allotment_Detail other = (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail) obj;
        // This branch is reached only on same-thread re-entry through a nested comparison, such as
        // an element of bandwidthUsage comparing its bandwidthAllotmentDetail back to this object.
        // It returns true only when the nested call targets the same object as the outer call.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The scalar and object fields follow the rule "both null, or this side non-null and
        // equal". The array is compared with Arrays.equals, which requires the same length and
        // pairwise equal elements in the same order. For example, [a, b] against [b, a] is
        // unequal.
        _equals = true && 
            ((this.allocationId==null && other.getAllocationId()==null) || 
             (this.allocationId!=null &&
              this.allocationId.equals(other.getAllocationId()))) &&
            ((this.bandwidthAllotmentId==null && other.getBandwidthAllotmentId()==null) || 
             (this.bandwidthAllotmentId!=null &&
              this.bandwidthAllotmentId.equals(other.getBandwidthAllotmentId()))) &&
            ((this.effectiveDate==null && other.getEffectiveDate()==null) || 
             (this.effectiveDate!=null &&
              this.effectiveDate.equals(other.getEffectiveDate()))) &&
            ((this.endEffectiveDate==null && other.getEndEffectiveDate()==null) || 
             (this.endEffectiveDate!=null &&
              this.endEffectiveDate.equals(other.getEndEffectiveDate()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.serviceProviderId==null && other.getServiceProviderId()==null) || 
             (this.serviceProviderId!=null &&
              this.serviceProviderId.equals(other.getServiceProviderId()))) &&
            ((this.bandwidthUsageCount==null && other.getBandwidthUsageCount()==null) || 
             (this.bandwidthUsageCount!=null &&
              this.bandwidthUsageCount.equals(other.getBandwidthUsageCount()))) &&
            ((this.allocation==null && other.getAllocation()==null) || 
             (this.allocation!=null &&
              this.allocation.equals(other.getAllocation()))) &&
            ((this.bandwidthAllotment==null && other.getBandwidthAllotment()==null) || 
             (this.bandwidthAllotment!=null &&
              this.bandwidthAllotment.equals(other.getBandwidthAllotment()))) &&
            ((this.bandwidthUsage==null && other.getBandwidthUsage()==null) || 
             (this.bandwidthUsage!=null &&
              java.util.Arrays.equals(this.bandwidthUsage, other.getBandwidthUsage())));
        // The marker is cleared so a later, unrelated comparison is not mistaken for re-entry.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * This flag is true only while hashCode is running on this instance, and it guards against
     * cycles through bandwidthUsage.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Re-entry returns 0, so a back-reference adds nothing to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each non-null field's hash, with int overflow wrapping.
        // For example, allocationId 4 and id 9 with everything else null give 1 + 4 + 9 = 14,
        // since an Integer hashes to its value.
        int _hashCode = 1;
        if (getAllocationId() != null) {
            _hashCode += getAllocationId().hashCode();
        }
        if (getBandwidthAllotmentId() != null) {
            _hashCode += getBandwidthAllotmentId().hashCode();
        }
        if (getEffectiveDate() != null) {
            _hashCode += getEffectiveDate().hashCode();
        }
        if (getEndEffectiveDate() != null) {
            _hashCode += getEndEffectiveDate().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getServiceProviderId() != null) {
            _hashCode += getServiceProviderId().hashCode();
        }
        if (getBandwidthUsageCount() != null) {
            _hashCode += getBandwidthUsageCount().hashCode();
        }
        if (getAllocation() != null) {
            _hashCode += getAllocation().hashCode();
        }
        if (getBandwidthAllotment() != null) {
            _hashCode += getBandwidthAllotment().hashCode();
        }
        if (getBandwidthUsage() != null) {
            // The array is walked by reflection, and each non-null, non-array element's hash is
            // added. Null entries and nested arrays add nothing. Because this is a plain sum,
            // element order does not matter: [a, b] and [b, a] hash alike even though equals tells
            // them apart.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The flag is reset so the next call computes a full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
