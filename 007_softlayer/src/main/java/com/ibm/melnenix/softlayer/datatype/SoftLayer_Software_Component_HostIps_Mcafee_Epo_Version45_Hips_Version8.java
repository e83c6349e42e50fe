/*
 * A serializable value holder with no fields of its own beyond its superclass. The constructor
 * forwards every value to the superclass constructor. equals adds a type check and a re-entry
 * guard, and hashCode adds a re-entry guard, around the superclass comparison and hash. Both
 * methods are synchronized per instance, so a guard is never shared by two threads at once.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Everything readable on an instance comes from the superclass. Only the two guard fields below
 * are declared per instance.
 */
public class SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips_Version8 extends SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips  implements java.io.Serializable {
	/**
	 * Constant stream identifier for Java serialization. Altering it breaks deserialization of
	 * instances written earlier.
	 */
	private static final long serialVersionUID = 3093949498573247802L;

	/**
	 * Does no work of its own. All initial state comes from the superclass no-argument
	 * constructor.
	 */
	public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips_Version8() {
    }

    public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips_Version8(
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
           java.lang.Long blockedApplicationEventCount,
           java.lang.Long enforcementPolicyNameCount,
           java.lang.Long firewallModePolicyNameCount,
           java.lang.Long firewallRuleSetPolicyNameCount,
           java.lang.Long ipsEventCount,
           java.lang.Long ipsModePolicyNameCount,
           java.lang.Long ipsProtectionPolicyNameCount,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationRuleSetPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] blockedApplicationEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] enforcementPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallRuleSetPolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] ipsEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsModePolicyNames,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsProtectionPolicyNames,
           java.lang.String transactionStatus) {
        // Hands every argument on unchanged and in the same order. Any change to the superclass
        // parameter list must be mirrored here.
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
            blockedApplicationEventCount,
            enforcementPolicyNameCount,
            firewallModePolicyNameCount,
            firewallRuleSetPolicyNameCount,
            ipsEventCount,
            ipsModePolicyNameCount,
            ipsProtectionPolicyNameCount,
            agentDetails,
            applicationModePolicyNames,
            applicationRuleSetPolicyNames,
            blockedApplicationEvents,
            enforcementPolicyNames,
            firewallModePolicyNames,
            firewallRuleSetPolicyNames,
            ipsEvents,
            ipsModePolicyNames,
            ipsProtectionPolicyNames,
            transactionStatus);
    }


    /**
     * Non-null only during a comparison on this instance, and then it refers to that comparison's
     * argument.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only this class and its subclasses pass this check. A sibling subclass of the same
        // parent fails it even when every inherited value matches.
        if (!(obj instanceof SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips_Version8)) return false;
        // If a comparison re-enters through a cycle of references, this returns whether the
        // argument is the same object already being compared. That ends the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before delegating and cleared afterwards, so the guard covers exactly the
        // superclass comparison.
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj);
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set for the duration of one hash computation on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entry on the same instance while its hash is being built adds 0 rather than looping
        // through a cycle.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Uses the superclass hash unchanged. Equal objects, which equals decides purely through
        // the superclass, therefore get equal hashes.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
