/*
 * Extends the superclass with two nullable String codes. The eight-argument constructor forwards
 * the first six values to the superclass and keeps the last two. equals first requires the
 * superclass's equals to pass and then compares the two local codes. hashCode adds the local codes
 * to the superclass's hash. Both methods are synchronized, and each has its own per-instance
 * re-entry marker, separate from any state in the superclass.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Customer_External_Binding_Verisign extends SoftLayer_Container_User_Customer_External_Binding implements java.io.Serializable {
	private static final long serialVersionUID = -4304423839444015639L;
	private String secondSecurityCode;
    private String securityCode;

    public SoftLayer_Container_User_Customer_External_Binding_Verisign() {
    }

    public SoftLayer_Container_User_Customer_External_Binding_Verisign(
           String authenticationToken,
           String password,
           String securityQuestionAnswer,
           Integer securityQuestionId,
           String username,
           String vendor,
           String secondSecurityCode,
           String securityCode) {
        // The six values are passed to the superclass constructor in the order received; only the
        // last two parameters are stored by this class.
        super(
            authenticationToken,
            password,
            securityQuestionAnswer,
            securityQuestionId,
            username,
            vendor);
        // The codes are stored as given, with no null or format checks.
        this.secondSecurityCode = secondSecurityCode;
        this.securityCode = securityCode;
    }


    /**
     * Gets the secondSecurityCode value for this SoftLayer_Container_User_Customer_External_Binding_Verisign.
     * 
     * @return secondSecurityCode
     */
    public String getSecondSecurityCode() {
        return secondSecurityCode;
    }


    /**
     * Sets the secondSecurityCode value for this SoftLayer_Container_User_Customer_External_Binding_Verisign.
     * 
     * @param secondSecurityCode
     */
    public void setSecondSecurityCode(String secondSecurityCode) {
        this.secondSecurityCode = secondSecurityCode;
    }


    /**
     * Gets the securityCode value for this SoftLayer_Container_User_Customer_External_Binding_Verisign.
     * 
     * @return securityCode
     */
    public String getSecurityCode() {
        return securityCode;
    }


    /**
     * Sets the securityCode value for this SoftLayer_Container_User_Customer_External_Binding_Verisign.
     * 
     * @param securityCode
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * Non-null only while this class's equals is running on this instance.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also admits subclasses; the local codes on the other side are read through
        // its getters.
        if (!(obj instanceof SoftLayer_Container_User_Customer_External_Binding_Verisign)) return false;
        SoftLayer_Container_User_Customer_External_Binding_Verisign other = (SoftLayer_Container_User_Customer_External_Binding_Verisign) obj;
        if (__equalsCalc != null) {
            // On re-entry, this returns true only for the object already being compared.
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals(obj) runs after the marker is set and short-circuits the local checks when
        // it returns false. Each local code must then be null on both sides or equal by String
        // content.
        _equals = super.equals(obj) && 
            ((this.secondSecurityCode==null && other.getSecondSecurityCode()==null) || 
             (this.secondSecurityCode!=null &&
              this.secondSecurityCode.equals(other.getSecondSecurityCode()))) &&
            ((this.securityCode==null && other.getSecurityCode()==null) || 
             (this.securityCode!=null &&
              this.securityCode.equals(other.getSecurityCode())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The sum starts from the superclass's hash instead of 1, then adds each non-null local
        // code's hashCode, wrapping on int overflow. With both codes null, the result equals the
        // superclass's hash.
        int _hashCode = super.hashCode();
        if (getSecondSecurityCode() != null) {
            _hashCode += getSecondSecurityCode().hashCode();
        }
        if (getSecurityCode() != null) {
            _hashCode += getSecurityCode().hashCode();
        }
        // Reset so later calls recompute rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
