/*
 * Holds one record linking a layout profile to a layout container: two timestamps, its own id, the
 * two link ids and the two linked objects. Values come in through the seven-argument constructor
 * or the setters and are read back through the getters, which equals also uses on the other side
 * of each comparison. equals compares all seven fields with null-safe checks, and hashCode sums
 * the hashes of the non-null ones, so equal instances hash alike. Both methods guard against
 * reentry on the same instance, using the fields declared last in the class.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Profile_Containers implements java.io.Serializable {
	private static final long serialVersionUID = -4245299323214595335L;

	public SoftLayer_Layout_Profile_Containers() {
    }

    /**
     * Stores each argument by reference, so the caller's mutable Calendar objects stay shared with
     * this instance. A later change to one of them changes what this record reports. Any argument
     * may be null.
     */
    public SoftLayer_Layout_Profile_Containers(
           java.util.Calendar createDate,
           Integer id,
           Integer layoutContainerId,
           Integer layoutProfileId,
           java.util.Calendar modifyDate,
           SoftLayer_Layout_Container layoutContainerType,
           SoftLayer_Layout_Profile layoutProfile) {
           this.createDate = createDate;
           this.id = id;
           this.layoutContainerId = layoutContainerId;
           this.layoutProfileId = layoutProfileId;
           this.modifyDate = modifyDate;
           this.layoutContainerType = layoutContainerType;
           this.layoutProfile = layoutProfile;
    }


    /**
     * Gets the createDate value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return createDate
     */
    public java.util.Calendar getCreateDate() {
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param createDate
     */
    public void setCreateDate(java.util.Calendar createDate) {
        this.createDate = createDate;
    }


    /**
     * Gets the id value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the layoutContainerId value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return layoutContainerId
     */
    public Integer getLayoutContainerId() {
        return layoutContainerId;
    }


    /**
     * Sets the layoutContainerId value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param layoutContainerId
     */
    public void setLayoutContainerId(Integer layoutContainerId) {
        this.layoutContainerId = layoutContainerId;
    }


    /**
     * Gets the layoutProfileId value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return layoutProfileId
     */
    public Integer getLayoutProfileId() {
        return layoutProfileId;
    }


    /**
     * Sets the layoutProfileId value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param layoutProfileId
     */
    public void setLayoutProfileId(Integer layoutProfileId) {
        this.layoutProfileId = layoutProfileId;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return modifyDate
     */
    public java.util.Calendar getModifyDate() {
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param modifyDate
     */
    public void setModifyDate(java.util.Calendar modifyDate) {
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the layoutContainerType value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return layoutContainerType
     */
    public SoftLayer_Layout_Container getLayoutContainerType() {
        return layoutContainerType;
    }


    /**
     * Sets the layoutContainerType value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param layoutContainerType
     */
    public void setLayoutContainerType(SoftLayer_Layout_Container layoutContainerType) {
        this.layoutContainerType = layoutContainerType;
    }


    /**
     * Gets the layoutProfile value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @return layoutProfile
     */
    public SoftLayer_Layout_Profile getLayoutProfile() {
        return layoutProfile;
    }


    /**
     * Sets the layoutProfile value for this SoftLayer_Layout_Profile_Containers.
     * 
     * @param layoutProfile
     */
    public void setLayoutProfile(SoftLayer_Layout_Profile layoutProfile) {
        this.layoutProfile = layoutProfile;
    }

	/**
	 * The id fields and the linked objects are set independently. Nothing here checks that
	 * layoutContainerId agrees with layoutContainerType, or layoutProfileId with layoutProfile.
	 */
	private java.util.Calendar createDate;
    private Integer id;
    private Integer layoutContainerId;
    private Integer layoutProfileId;
    private java.util.Calendar modifyDate;
    private SoftLayer_Layout_Container layoutContainerType;
    private SoftLayer_Layout_Profile layoutProfile;

	/**
	 * Synchronized so threads take turns on __equalsCalc, while a nested call from the same thread
	 * still enters and meets the guard.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof SoftLayer_Layout_Profile_Containers)) return false;
        
        // The cast cannot fail, because the instanceof test above has already excluded anything
        // else, including null.
        SoftLayer_Layout_Profile_Containers other = (SoftLayer_Layout_Profile_Containers) obj;
        
        // Identity returns true before the guard is set.
        if (this == obj) return true;

        // A non-null guard means a comparison on this instance is already running, for instance
        // when comparing the linked layoutProfile leads back here. The nested call answers only
        // whether obj is the object being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        } 
        
        __equalsCalc = obj;

        boolean _equals;
        // Each field is equal when both sides are null, or when this side is non-null and its
        // equals accepts the other side. A null on one side only fails. For example, id 5 on both
        // sides with every other field null on both gives true, while id 5 against id 6 gives
        // false. Calendar.equals also compares calendar settings such as the time zone, so the
        // same instant held in two differently configured calendars counts as different.
        _equals = 
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.layoutContainerId==null && other.getLayoutContainerId()==null) || 
             (this.layoutContainerId!=null &&
              this.layoutContainerId.equals(other.getLayoutContainerId()))) &&
            ((this.layoutProfileId==null && other.getLayoutProfileId()==null) || 
             (this.layoutProfileId!=null &&
              this.layoutProfileId.equals(other.getLayoutProfileId()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.layoutContainerType==null && other.getLayoutContainerType()==null) || 
             (this.layoutContainerType!=null &&
              this.layoutContainerType.equals(other.getLayoutContainerType()))) &&
            ((this.layoutProfile==null && other.getLayoutProfile()==null) || 
             (this.layoutProfile!=null &&
              this.layoutProfile.equals(other.getLayoutProfile())));
        
        // Cleared so the next independent call on this instance does the full comparison.
        __equalsCalc = null;
        return _equals;
	}
	
	private boolean __hashCodeCalc = false;
	public synchronized int hashCode() {
	    // A nested call while this instance's hash is being computed contributes 0 instead of
	    // recursing.
	    if (__hashCodeCalc) {
	        return 0;
	    }
	    __hashCodeCalc = true;
	    // Starts at 1 and adds the hash of each non-null field, with int addition wrapping around
	    // on overflow. For example, id 5 and layoutContainerId 7 with everything else null gives 1
	    // + 5 + 7 = 13, since an Integer hashes to its own value.
	    int _hashCode = 1;
	    if (getCreateDate() != null) {
	        _hashCode += getCreateDate().hashCode();
	    }
	    if (getId() != null) {
	        _hashCode += getId().hashCode();
	    }
	    if (getLayoutContainerId() != null) {
	        _hashCode += getLayoutContainerId().hashCode();
	    }
	    if (getLayoutProfileId() != null) {
	        _hashCode += getLayoutProfileId().hashCode();
	    }
	    if (getModifyDate() != null) {
	        _hashCode += getModifyDate().hashCode();
	    }
	    if (getLayoutContainerType() != null) {
	        _hashCode += getLayoutContainerType().hashCode();
	    }
	    if (getLayoutProfile() != null) {
	        _hashCode += getLayoutProfile().hashCode();
	    }
	    // Reset so later calls compute the full hash again.
	    __hashCodeCalc = false;
	    return _hashCode;
	}
	
	/**
	 * Holds the object under comparison while equals runs, and null otherwise. It is declared
	 * here, after the methods, but equals above relies on it.
	 */
	private java.lang.Object __equalsCalc = null;

}
