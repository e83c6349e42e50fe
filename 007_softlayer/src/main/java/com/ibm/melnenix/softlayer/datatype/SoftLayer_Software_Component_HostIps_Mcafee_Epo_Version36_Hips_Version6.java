/*
 * Holds one host-intrusion component record as a serializable bean. Thirty inherited values go to
 * the superclass constructor, and this class adds two event counts and two arrays of Version6
 * event objects. Values enter through the full constructor or the setters and leave through the
 * getters, with no checking or copying in between. equals and hashCode extend the superclass
 * results with the four added fields. Both use an instance flag that is set at entry and cleared
 * at exit under the object's lock, so a cycle of references that leads back to the same object
 * stops instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips  implements java.io.Serializable {
    /**
     * Fixed serialization id; Java serialization refuses a stream written under a different value,
     * so changing it stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = -495828994789543673L;

	/**
	 * Leaves the four fields declared here null; the setters fill them afterwards.
	 */
	public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6() {
    }

    /**
     * Takes the thirty inherited values first, in the superclass order, followed by the two counts
     * and the two event arrays added here, for thirty-four arguments in all.
     */
    public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6(
           java.lang.Integer hardwareId,
           java.lang.Integer id,
           java.lang.String manufacturerActivationCode,
           java.lang.String manufacturerLicenseInstance,
           java.lang.Long passwordCount,
           java.lang.Long passwordHistoryCount,
           java.lang.Long averageInstallationDuration,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           java.lang.String epoVersion,
           java.lang.Long applicationModePolicyNameCount,
           java.lang.Long applicationRuleSetPolicyNameCount,
           java.lang.Long enforcementPolicyNameCount,
           java.lang.Long firewallModePolicyNameCount,
           java.lang.Long firewallRuleSetPolicyNameCount,
           java.lang.Long ipsModePolicyNameCount,
           java.lang.Long ipsProtectionPolicyNameCount,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationRuleSetPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] enforcementPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallRuleSetPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsProtectionPolicyNames,
           java.lang.String transactionStatus,
           java.lang.Long blockedApplicationEventCount,
           java.lang.Long ipsEventCount,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent[] blockedApplicationEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent[] ipsEvents) {
        // The arguments must keep the superclass constructor's parameter order: neighbours often
        // share a type (seven Long counts, seven policy arrays), so a swap would still compile and
        // silently store values in the wrong fields.
        super(
            hardwareId,
            id,
            manufacturerActivationCode,
            manufacturerLicenseInstance,
            passwordCount,
            passwordHistoryCount,
            averageInstallationDuration,
            billingItem,
            hardware,
            passwordHistory,
            passwords,
            softwareLicense,
            virtualGuest,
            epoVersion,
            applicationModePolicyNameCount,
            applicationRuleSetPolicyNameCount,
            enforcementPolicyNameCount,
            firewallModePolicyNameCount,
            firewallRuleSetPolicyNameCount,
            ipsModePolicyNameCount,
            ipsProtectionPolicyNameCount,
            agentDetails,
            applicationModePolicyNames,
            applicationRuleSetPolicyNames,
            enforcementPolicyNames,
            firewallModePolicyNames,
            firewallRuleSetPolicyNames,
            ipsModePolicyNames,
            ipsProtectionPolicyNames,
            transactionStatus);
        // Stored as given, with no null check; the two arrays are kept by reference, so later
        // writes into the caller's array show up in this object.
        this.blockedApplicationEventCount = blockedApplicationEventCount;
        this.ipsEventCount = ipsEventCount;
        this.blockedApplicationEvents = blockedApplicationEvents;
        this.ipsEvents = ipsEvents;
    }

    /**
     * Boxed, so it may be null; equals matches null only with null, and hashCode skips it.
     */
    private java.lang.Long blockedApplicationEventCount;

    private java.lang.Long ipsEventCount;

    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent[] blockedApplicationEvents;

    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent[] ipsEvents;

    /**
     * Gets the blockedApplicationEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @return blockedApplicationEventCount
     */
    public java.lang.Long getBlockedApplicationEventCount() {
        return blockedApplicationEventCount;
    }


    /**
     * Sets the blockedApplicationEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @param blockedApplicationEventCount
     */
    public void setBlockedApplicationEventCount(java.lang.Long blockedApplicationEventCount) {
        this.blockedApplicationEventCount = blockedApplicationEventCount;
    }


    /**
     * Gets the ipsEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @return ipsEventCount
     */
    public java.lang.Long getIpsEventCount() {
        return ipsEventCount;
    }


    /**
     * Sets the ipsEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @param ipsEventCount
     */
    public void setIpsEventCount(java.lang.Long ipsEventCount) {
        this.ipsEventCount = ipsEventCount;
    }


    /**
     * Gets the blockedApplicationEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @return blockedApplicationEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent[] getBlockedApplicationEvents() {
        // Returns the stored array itself, not a copy, so changing its elements changes what
        // equals and hashCode report for this object.
        return blockedApplicationEvents;
    }


    /**
     * Sets the blockedApplicationEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @param blockedApplicationEvents
     */
    public void setBlockedApplicationEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent[] blockedApplicationEvents) {
        this.blockedApplicationEvents = blockedApplicationEvents;
    }


    /**
     * Gets the ipsEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @return ipsEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent[] getIpsEvents() {
        return ipsEvents;
    }


    /**
     * Sets the ipsEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6.
     * 
     * @param ipsEvents
     */
    public void setIpsEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent[] ipsEvents) {
        this.ipsEvents = ipsEvents;
    }

    /**
     * Partner of the equals call now in progress on this object, or null when none is running; it
     * lets a re-entrant call on the same object detect the cycle.
     */
    private java.lang.Object __equalsCalc = null;
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null and for unrelated types, so both return false here; an
        // instance of a subclass passes.
        if (!(obj instanceof SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6)) return false;
        SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6 other = (SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips_Version6) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested comparison has come back to this object while its own comparison is still open;
        // returning whether the partner is the same one assumes equality along the cycle instead
        // of recursing forever.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each of the four fields matches when both sides are null or both hold equal values.
        // Arrays.equals checks length, then elements pairwise in order, so {a, b} equals {a, b}
        // but not {b, a}. super.equals runs first, and the && chain stops at the first mismatch.
        _equals = super.equals(obj) && 
            ((this.blockedApplicationEventCount==null && other.getBlockedApplicationEventCount()==null) || 
             (this.blockedApplicationEventCount!=null &&
              this.blockedApplicationEventCount.equals(other.getBlockedApplicationEventCount()))) &&
            ((this.ipsEventCount==null && other.getIpsEventCount()==null) || 
             (this.ipsEventCount!=null &&
              this.ipsEventCount.equals(other.getIpsEventCount()))) &&
            ((this.blockedApplicationEvents==null && other.getBlockedApplicationEvents()==null) || 
             (this.blockedApplicationEvents!=null &&
              java.util.Arrays.equals(this.blockedApplicationEvents, other.getBlockedApplicationEvents()))) &&
            ((this.ipsEvents==null && other.getIpsEvents()==null) || 
             (this.ipsEvents!=null &&
              java.util.Arrays.equals(this.ipsEvents, other.getIpsEvents())));
        // Cleared so the next, independent call to equals starts with no partner recorded.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this object; both methods are synchronized on this, so
     * each flag is read and written by one thread at a time.
     */
    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        // A cycle of references has led back here during the same computation; returning 0 adds
        // nothing for the repeat visit and ends the recursion.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums rather than mixes: each non-null part is added to the superclass hash, and int
        // overflow wraps without error. With counts 3 and 5, Long.hashCode gives 3 and 5, so the
        // total grows by 8.
        int _hashCode = super.hashCode();
        if (getBlockedApplicationEventCount() != null) {
            _hashCode += getBlockedApplicationEventCount().hashCode();
        }
        if (getIpsEventCount() != null) {
            _hashCode += getIpsEventCount().hashCode();
        }
        if (getBlockedApplicationEvents() != null) {
            // Adds each element's hash, skipping null elements and elements that are themselves
            // arrays. Addition ignores order, so {a, b} and {b, a} hash alike; equal arrays give
            // equal sums as long as the elements' own hashCode agrees with their equals.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBlockedApplicationEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBlockedApplicationEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getIpsEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getIpsEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getIpsEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset so later calls compute the full value again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
