/*
 * Holds a policy string and its title, both nullable, set through a two-argument constructor or
 * setters. It defines equality and hashing over both fields in synchronized methods whose
 * per-instance markers stop re-entrant calls on the same object.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Software_Component_HostIps_Policy implements java.io.Serializable {
	
    private static final long serialVersionUID = -5387139598234362898L;

    private String policy;
    private String policyTitle;

    public SoftLayer_Container_Software_Component_HostIps_Policy() {
    }

    public SoftLayer_Container_Software_Component_HostIps_Policy(
           String policy,
           String policyTitle) {
           // Both arguments are stored unchanged; null is accepted for either.
           this.policy = policy;
           this.policyTitle = policyTitle;
    }


    /**
     * Gets the policy value for this SoftLayer_Container_Software_Component_HostIps_Policy.
     * 
     * @return policy
     */
    public String getPolicy() {
        return policy;
    }


    /**
     * Sets the policy value for this SoftLayer_Container_Software_Component_HostIps_Policy.
     * 
     * @param policy
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }


    /**
     * Gets the policyTitle value for this SoftLayer_Container_Software_Component_HostIps_Policy.
     * 
     * @return policyTitle
     */
    public String getPolicyTitle() {
        return policyTitle;
    }


    /**
     * Sets the policyTitle value for this SoftLayer_Container_Software_Component_HostIps_Policy.
     * 
     * @param policyTitle
     */
    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }

    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Software_Component_HostIps_Policy)) return false;
        SoftLayer_Container_Software_Component_HostIps_Policy other = (SoftLayer_Container_Software_Component_HostIps_Policy) obj;
        // On re-entry, this returns true only for the object already under comparison.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or the Strings are equal by content, so a
        // null title on one side and any title on the other gives false.
        _equals = 
            ((this.policy==null && other.getPolicy()==null) || 
             (this.policy!=null &&
              this.policy.equals(other.getPolicy()))) &&
            ((this.policyTitle==null && other.getPolicyTitle()==null) || 
             (this.policyTitle!=null &&
              this.policyTitle.equals(other.getPolicyTitle())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Returns 0 when hashCode re-enters on this instance.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null String's hashCode. With both fields null the hash is
        // 1, and exchanging the two values gives the same hash.
        int _hashCode = 1;
        if (getPolicy() != null) {
            _hashCode += getPolicy().hashCode();
        }
        if (getPolicyTitle() != null) {
            _hashCode += getPolicyTitle().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
