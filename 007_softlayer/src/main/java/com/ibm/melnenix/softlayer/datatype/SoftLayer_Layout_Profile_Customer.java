/*
 * Extends the layout profile with the customer user record it belongs to, and relies on
 * SoftLayer_Layout_Profile for every inherited property. The long constructor passes ten values to
 * the superclass and keeps only userRecord itself. equals and hashCode combine the superclass
 * result with this one field, behind the same reentry guards used by the other types here.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Profile_Customer  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile  implements java.io.Serializable {
	private static final long serialVersionUID = -2701091296341577125L;

	public SoftLayer_Layout_Profile_Customer() {
    }
    
    public SoftLayer_Layout_Profile_Customer(
           Integer activeFlag,
           java.util.Calendar createDate,
           Integer id,
           java.util.Calendar modifyDate,
           java.lang.String name,
           Integer userRecordId,
           Long layoutContainerCount,
           Long layoutPreferenceCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container[] layoutContainers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference[] layoutPreferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord) {
        super(
            activeFlag,
            createDate,
            id,
            modifyDate,
            name,
            userRecordId,
            layoutContainerCount,
            layoutPreferenceCount,
            layoutContainers,
            layoutPreferences);
        // Set after the superclass constructor returns, since Java requires the super call first.
        // No check ties this object to the userRecordId passed above.
        this.userRecord = userRecord;
    }


    /**
     * Gets the userRecord value for this SoftLayer_Layout_Profile_Customer.
     * 
     * @return userRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord() {
        return userRecord;
    }


    /**
     * Sets the userRecord value for this SoftLayer_Layout_Profile_Customer.
     * 
     * @param userRecord
     */
    public void setUserRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord) {
        this.userRecord = userRecord;
    }

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord;

	public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof SoftLayer_Layout_Profile_Customer)) return false;
        
        SoftLayer_Layout_Profile_Customer other = (SoftLayer_Layout_Profile_Customer) obj;
        
        if (this == obj) return true;

        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        } 
        
        __equalsCalc = obj;

        boolean _equals;
        // Both the inherited comparison and the userRecord check must hold. A userRecord that is
        // null on one side only makes the result false.
        _equals = super.equals(obj) && 
            ((this.userRecord==null && other.getUserRecord()==null) || 
             (this.userRecord!=null &&
              this.userRecord.equals(other.getUserRecord())));
        
        __equalsCalc = null;
        return _equals;
	}

	private boolean __hashCodeCalc = false;
	
	public synchronized int hashCode() {
	    if (__hashCodeCalc) {
	        // Returns 0 for a nested call on this instance while its hash is in progress, which
	        // stops the recursion.
	        return 0;
	    }
	    __hashCodeCalc = true;
	    // Starts from the superclass hash and adds the userRecord hash when one is present. When
	    // userRecord is null, the result is exactly the superclass hash.
	    int _hashCode = super.hashCode();
	    if (getUserRecord() != null) {
	        _hashCode += getUserRecord().hashCode();
	    }
	    __hashCodeCalc = false;
	    return _hashCode;
	}

	private java.lang.Object __equalsCalc = null;

}
