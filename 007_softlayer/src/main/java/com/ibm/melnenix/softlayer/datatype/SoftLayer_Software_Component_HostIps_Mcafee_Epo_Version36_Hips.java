/*
 * A serializable data holder that extends a HostIps McAfee software component with an ePO version
 * string, seven policy-name counts, an agent-details object, seven arrays of policy objects and a
 * transaction-status string. The full constructor passes thirteen values up to the superclass and
 * assigns the seventeen fields this class adds, while the no-argument constructor leaves those
 * fields null for setters to fill. Getters and setters read and write the fields directly, with no
 * checks or copies. The synchronized equals and hashCode each begin with the superclass result and
 * then fold in every added field, using per-instance flags to stop re-entrant calls from
 * recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips extends SoftLayer_Software_Component_HostIps_Mcafee implements Serializable {

	/**
	 * Java serialization compares this value with the one recorded in a stream, so changing it
	 * makes previously serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3957173532463443825L;
	/**
	 * Compared with String.equals in equals and added to hashCode when non-null; null is allowed
	 * and matches only another null.
	 */
	private java.lang.String epoVersion;
    /**
     * The counts are boxed Long rather than long, so null (unset) stays distinct from 0; equals
     * treats a null count as equal only to another null count. Nothing in this class ties a count
     * to the length of the matching policy array.
     */
    private java.lang.Long applicationModePolicyNameCount;
    private java.lang.Long applicationRuleSetPolicyNameCount;
    private java.lang.Long enforcementPolicyNameCount;
    private java.lang.Long firewallModePolicyNameCount;
    private java.lang.Long firewallRuleSetPolicyNameCount;
    private java.lang.Long ipsModePolicyNameCount;
    private java.lang.Long ipsProtectionPolicyNameCount;
    /**
     * Compared through its own equals and hashed through its own hashCode, so this object's
     * equality depends on how that type defines them.
     */
    private McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails;
    /**
     * The seven policy arrays are compared element by element with Arrays.equals, so order and
     * length matter. In hashCode their elements' hashes are summed instead.
     */
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationModePolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationRuleSetPolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] enforcementPolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallModePolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallRuleSetPolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsModePolicyNames;
    private McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsProtectionPolicyNames;
    /**
     * Last field checked in equals and hashed in hashCode; null is allowed.
     */
    private java.lang.String transactionStatus;

    /**
     * The implicit super() call runs first, then every field declared here stays null, so an
     * instance can be built empty and filled later through the setters.
     */
    public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips() {
    }

    /**
     * The first thirteen parameters go to the superclass in exactly this order and the remaining
     * seventeen map one to one onto this class's fields. Many neighbouring parameters share a type
     * (seven Longs, seven policy arrays), so swapping two of them still compiles and silently
     * stores values in the wrong fields.
     */
    public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips(
           java.lang.Integer hardwareId,
           java.lang.Integer id,
           java.lang.String manufacturerActivationCode,
           java.lang.String manufacturerLicenseInstance,
           java.lang.Long passwordCount,
           java.lang.Long passwordHistoryCount,
           java.lang.Long averageInstallationDuration,
           SoftLayer_Billing_Item billingItem,
           SoftLayer_Hardware hardware,
           SoftLayer_Software_Component_Password_History[] passwordHistory,
           SoftLayer_Software_Component_Password[] passwords,
           SoftLayer_Software_License softwareLicense,
           SoftLayer_Virtual_Guest virtualGuest,
           java.lang.String epoVersion,
           java.lang.Long applicationModePolicyNameCount,
           java.lang.Long applicationRuleSetPolicyNameCount,
           java.lang.Long enforcementPolicyNameCount,
           java.lang.Long firewallModePolicyNameCount,
           java.lang.Long firewallRuleSetPolicyNameCount,
           java.lang.Long ipsModePolicyNameCount,
           java.lang.Long ipsProtectionPolicyNameCount,
           McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationModePolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationRuleSetPolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] enforcementPolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallModePolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallRuleSetPolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsModePolicyNames,
           McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsProtectionPolicyNames,
           java.lang.String transactionStatus) {
        // Java requires the superclass constructor call to be the first statement, so inherited
        // state is set before any field of this class is assigned.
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
            virtualGuest);
        // Each value is assigned as given, with no null check or validation. Array arguments are
        // stored by reference, so later changes the caller makes to those arrays show up in this
        // object.
        this.epoVersion = epoVersion;
        this.applicationModePolicyNameCount = applicationModePolicyNameCount;
        this.applicationRuleSetPolicyNameCount = applicationRuleSetPolicyNameCount;
        this.enforcementPolicyNameCount = enforcementPolicyNameCount;
        this.firewallModePolicyNameCount = firewallModePolicyNameCount;
        this.firewallRuleSetPolicyNameCount = firewallRuleSetPolicyNameCount;
        this.ipsModePolicyNameCount = ipsModePolicyNameCount;
        this.ipsProtectionPolicyNameCount = ipsProtectionPolicyNameCount;
        this.agentDetails = agentDetails;
        this.applicationModePolicyNames = applicationModePolicyNames;
        this.applicationRuleSetPolicyNames = applicationRuleSetPolicyNames;
        this.enforcementPolicyNames = enforcementPolicyNames;
        this.firewallModePolicyNames = firewallModePolicyNames;
        this.firewallRuleSetPolicyNames = firewallRuleSetPolicyNames;
        this.ipsModePolicyNames = ipsModePolicyNames;
        this.ipsProtectionPolicyNames = ipsProtectionPolicyNames;
        this.transactionStatus = transactionStatus;
    }

    /**
     * Gets the epoVersion value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return epoVersion
     */
    public java.lang.String getEpoVersion() {
        return epoVersion;
    }


    /**
     * Sets the epoVersion value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param epoVersion
     */
    public void setEpoVersion(java.lang.String epoVersion) {
        this.epoVersion = epoVersion;
    }


    /**
     * Gets the applicationModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return applicationModePolicyNameCount
     */
    public java.lang.Long getApplicationModePolicyNameCount() {
        // Returns null when the count was never set; callers unboxing it to a primitive long would
        // then get a NullPointerException.
        return applicationModePolicyNameCount;
    }


    /**
     * Sets the applicationModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param applicationModePolicyNameCount
     */
    public void setApplicationModePolicyNameCount(java.lang.Long applicationModePolicyNameCount) {
        // Only the count changes here; the applicationModePolicyNames array is left as it is.
        this.applicationModePolicyNameCount = applicationModePolicyNameCount;
    }


    /**
     * Gets the applicationRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return applicationRuleSetPolicyNameCount
     */
    public java.lang.Long getApplicationRuleSetPolicyNameCount() {
        return applicationRuleSetPolicyNameCount;
    }


    /**
     * Sets the applicationRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param applicationRuleSetPolicyNameCount
     */
    public void setApplicationRuleSetPolicyNameCount(java.lang.Long applicationRuleSetPolicyNameCount) {
        this.applicationRuleSetPolicyNameCount = applicationRuleSetPolicyNameCount;
    }


    /**
     * Gets the enforcementPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return enforcementPolicyNameCount
     */
    public java.lang.Long getEnforcementPolicyNameCount() {
        return enforcementPolicyNameCount;
    }


    /**
     * Sets the enforcementPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param enforcementPolicyNameCount
     */
    public void setEnforcementPolicyNameCount(java.lang.Long enforcementPolicyNameCount) {
        this.enforcementPolicyNameCount = enforcementPolicyNameCount;
    }


    /**
     * Gets the firewallModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return firewallModePolicyNameCount
     */
    public java.lang.Long getFirewallModePolicyNameCount() {
        return firewallModePolicyNameCount;
    }


    /**
     * Sets the firewallModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param firewallModePolicyNameCount
     */
    public void setFirewallModePolicyNameCount(java.lang.Long firewallModePolicyNameCount) {
        this.firewallModePolicyNameCount = firewallModePolicyNameCount;
    }


    /**
     * Gets the firewallRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return firewallRuleSetPolicyNameCount
     */
    public java.lang.Long getFirewallRuleSetPolicyNameCount() {
        return firewallRuleSetPolicyNameCount;
    }


    /**
     * Sets the firewallRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param firewallRuleSetPolicyNameCount
     */
    public void setFirewallRuleSetPolicyNameCount(java.lang.Long firewallRuleSetPolicyNameCount) {
        this.firewallRuleSetPolicyNameCount = firewallRuleSetPolicyNameCount;
    }


    /**
     * Gets the ipsModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return ipsModePolicyNameCount
     */
    public java.lang.Long getIpsModePolicyNameCount() {
        return ipsModePolicyNameCount;
    }


    /**
     * Sets the ipsModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param ipsModePolicyNameCount
     */
    public void setIpsModePolicyNameCount(java.lang.Long ipsModePolicyNameCount) {
        this.ipsModePolicyNameCount = ipsModePolicyNameCount;
    }


    /**
     * Gets the ipsProtectionPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return ipsProtectionPolicyNameCount
     */
    public java.lang.Long getIpsProtectionPolicyNameCount() {
        return ipsProtectionPolicyNameCount;
    }


    /**
     * Sets the ipsProtectionPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param ipsProtectionPolicyNameCount
     */
    public void setIpsProtectionPolicyNameCount(java.lang.Long ipsProtectionPolicyNameCount) {
        this.ipsProtectionPolicyNameCount = ipsProtectionPolicyNameCount;
    }


    /**
     * Gets the agentDetails value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return agentDetails
     */
    public McAfee_Epolicy_Orchestrator_Version36_Agent_Details getAgentDetails() {
        // Returns the stored reference itself, so changes made through it alter what equals and
        // hashCode see for this object.
        return agentDetails;
    }


    /**
     * Sets the agentDetails value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param agentDetails
     */
    public void setAgentDetails(McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails) {
        this.agentDetails = agentDetails;
    }


    /**
     * Gets the applicationModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return applicationModePolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getApplicationModePolicyNames() {
        // Returns the internal array, not a copy, so writing into its slots changes this object's
        // state and hash.
        return applicationModePolicyNames;
    }


    /**
     * Sets the applicationModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param applicationModePolicyNames
     */
    public void setApplicationModePolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationModePolicyNames) {
        // Stores the caller's array by reference. If this object is a key in a hash-based
        // collection, replacing or mutating the array changes hashCode and can make the entry
        // unreachable.
        this.applicationModePolicyNames = applicationModePolicyNames;
    }


    /**
     * Gets the applicationRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return applicationRuleSetPolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getApplicationRuleSetPolicyNames() {
        return applicationRuleSetPolicyNames;
    }


    /**
     * Sets the applicationRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param applicationRuleSetPolicyNames
     */
    public void setApplicationRuleSetPolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] applicationRuleSetPolicyNames) {
        this.applicationRuleSetPolicyNames = applicationRuleSetPolicyNames;
    }


    /**
     * Gets the enforcementPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return enforcementPolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getEnforcementPolicyNames() {
        return enforcementPolicyNames;
    }


    /**
     * Sets the enforcementPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param enforcementPolicyNames
     */
    public void setEnforcementPolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] enforcementPolicyNames) {
        // Accepts null or an empty array; equals keeps the two apart, but hashCode gives them the
        // same contribution of zero.
        this.enforcementPolicyNames = enforcementPolicyNames;
    }


    /**
     * Gets the firewallModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return firewallModePolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getFirewallModePolicyNames() {
        return firewallModePolicyNames;
    }


    /**
     * Sets the firewallModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param firewallModePolicyNames
     */
    public void setFirewallModePolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallModePolicyNames) {
        this.firewallModePolicyNames = firewallModePolicyNames;
    }


    /**
     * Gets the firewallRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return firewallRuleSetPolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getFirewallRuleSetPolicyNames() {
        return firewallRuleSetPolicyNames;
    }


    /**
     * Sets the firewallRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param firewallRuleSetPolicyNames
     */
    public void setFirewallRuleSetPolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] firewallRuleSetPolicyNames) {
        this.firewallRuleSetPolicyNames = firewallRuleSetPolicyNames;
    }


    /**
     * Gets the ipsModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return ipsModePolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getIpsModePolicyNames() {
        return ipsModePolicyNames;
    }


    /**
     * Sets the ipsModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param ipsModePolicyNames
     */
    public void setIpsModePolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsModePolicyNames) {
        this.ipsModePolicyNames = ipsModePolicyNames;
    }


    /**
     * Gets the ipsProtectionPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return ipsProtectionPolicyNames
     */
    public McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] getIpsProtectionPolicyNames() {
        return ipsProtectionPolicyNames;
    }


    /**
     * Sets the ipsProtectionPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param ipsProtectionPolicyNames
     */
    public void setIpsProtectionPolicyNames(McAfee_Epolicy_Orchestrator_Version36_Policy_Object[] ipsProtectionPolicyNames) {
        // Like the other array setters, no copy is made and no check against
        // ipsProtectionPolicyNameCount is done.
        this.ipsProtectionPolicyNames = ipsProtectionPolicyNames;
    }


    /**
     * Gets the transactionStatus value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @return transactionStatus
     */
    public java.lang.String getTransactionStatus() {
        return transactionStatus;
    }


    /**
     * Sets the transactionStatus value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips.
     * 
     * @param transactionStatus
     */
    public void setTransactionStatus(java.lang.String transactionStatus) {
        // Setting a different status changes both equals and hashCode for this instance.
        this.transactionStatus = transactionStatus;
    }

    /**
     * Holds the object this instance is currently being compared with, and is null when no
     * comparison is running; equals uses it to detect a call that re-enters while it is still in
     * progress.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that concurrent equals calls on the same instance cannot overwrite each
     * other's __equalsCalc marker. Only this instance is locked, not the other object.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Because of instanceof, an instance of a subclass can pass this check. A non-null
        // argument of any unrelated type returns false.
        if (!(obj instanceof SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips)) return false;
        SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips other = (SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version36_Hips) obj;
        // Reached only on a re-entrant call made while a comparison on this instance is still
        // running, for example when a nested equals leads back here. It answers by identity
        // against the object already being compared instead of recursing again: if the marker is
        // B, equals(B) returns true and equals(C) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker has to be set before any field comparison so that a nested call leading back
        // into this method sees it and stops.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass comparison comes first and && short-circuits, so the first mismatch ends
        // the work. Each field matches when both sides are null, or when this side is non-null and
        // equals the other's. For example, with this.epoVersion null and the other's "x", both
        // alternatives are false and the result is false. Arrays match when Arrays.equals finds
        // equal length and pairwise-equal elements in the same order.
        _equals = super.equals(obj) && 
            ((this.epoVersion==null && other.getEpoVersion()==null) || 
             (this.epoVersion!=null &&
              this.epoVersion.equals(other.getEpoVersion()))) &&
            ((this.applicationModePolicyNameCount==null && other.getApplicationModePolicyNameCount()==null) || 
             (this.applicationModePolicyNameCount!=null &&
              this.applicationModePolicyNameCount.equals(other.getApplicationModePolicyNameCount()))) &&
            ((this.applicationRuleSetPolicyNameCount==null && other.getApplicationRuleSetPolicyNameCount()==null) || 
             (this.applicationRuleSetPolicyNameCount!=null &&
              this.applicationRuleSetPolicyNameCount.equals(other.getApplicationRuleSetPolicyNameCount()))) &&
            ((this.enforcementPolicyNameCount==null && other.getEnforcementPolicyNameCount()==null) || 
             (this.enforcementPolicyNameCount!=null &&
              this.enforcementPolicyNameCount.equals(other.getEnforcementPolicyNameCount()))) &&
            ((this.firewallModePolicyNameCount==null && other.getFirewallModePolicyNameCount()==null) || 
             (this.firewallModePolicyNameCount!=null &&
              this.firewallModePolicyNameCount.equals(other.getFirewallModePolicyNameCount()))) &&
            ((this.firewallRuleSetPolicyNameCount==null && other.getFirewallRuleSetPolicyNameCount()==null) || 
             (this.firewallRuleSetPolicyNameCount!=null &&
              this.firewallRuleSetPolicyNameCount.equals(other.getFirewallRuleSetPolicyNameCount()))) &&
            ((this.ipsModePolicyNameCount==null && other.getIpsModePolicyNameCount()==null) || 
             (this.ipsModePolicyNameCount!=null &&
              this.ipsModePolicyNameCount.equals(other.getIpsModePolicyNameCount()))) &&
            ((this.ipsProtectionPolicyNameCount==null && other.getIpsProtectionPolicyNameCount()==null) || 
             (this.ipsProtectionPolicyNameCount!=null &&
              this.ipsProtectionPolicyNameCount.equals(other.getIpsProtectionPolicyNameCount()))) &&
            ((this.agentDetails==null && other.getAgentDetails()==null) || 
             (this.agentDetails!=null &&
              this.agentDetails.equals(other.getAgentDetails()))) &&
            ((this.applicationModePolicyNames==null && other.getApplicationModePolicyNames()==null) || 
             (this.applicationModePolicyNames!=null &&
              java.util.Arrays.equals(this.applicationModePolicyNames, other.getApplicationModePolicyNames()))) &&
            ((this.applicationRuleSetPolicyNames==null && other.getApplicationRuleSetPolicyNames()==null) || 
             (this.applicationRuleSetPolicyNames!=null &&
              java.util.Arrays.equals(this.applicationRuleSetPolicyNames, other.getApplicationRuleSetPolicyNames()))) &&
            ((this.enforcementPolicyNames==null && other.getEnforcementPolicyNames()==null) || 
             (this.enforcementPolicyNames!=null &&
              java.util.Arrays.equals(this.enforcementPolicyNames, other.getEnforcementPolicyNames()))) &&
            ((this.firewallModePolicyNames==null && other.getFirewallModePolicyNames()==null) || 
             (this.firewallModePolicyNames!=null &&
              java.util.Arrays.equals(this.firewallModePolicyNames, other.getFirewallModePolicyNames()))) &&
            ((this.firewallRuleSetPolicyNames==null && other.getFirewallRuleSetPolicyNames()==null) || 
             (this.firewallRuleSetPolicyNames!=null &&
              java.util.Arrays.equals(this.firewallRuleSetPolicyNames, other.getFirewallRuleSetPolicyNames()))) &&
            ((this.ipsModePolicyNames==null && other.getIpsModePolicyNames()==null) || 
             (this.ipsModePolicyNames!=null &&
              java.util.Arrays.equals(this.ipsModePolicyNames, other.getIpsModePolicyNames()))) &&
            ((this.ipsProtectionPolicyNames==null && other.getIpsProtectionPolicyNames()==null) || 
             (this.ipsProtectionPolicyNames!=null &&
              java.util.Arrays.equals(this.ipsProtectionPolicyNames, other.getIpsProtectionPolicyNames()))) &&
            ((this.transactionStatus==null && other.getTransactionStatus()==null) || 
             (this.transactionStatus!=null &&
              this.transactionStatus.equals(other.getTransactionStatus())));
        // Clearing the marker lets the next call do a full comparison instead of the identity
        // shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a re-entrant call sees it and stops
     * early.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized so that concurrent calls on one instance do not see each other's __hashCodeCalc
     * flag.
     */
    public synchronized int hashCode() {
        // A re-entrant call returns 0, so a reference cycle adds nothing to the outer sum instead
        // of recursing without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the hash of each non-null field. Integer
        // addition wraps on overflow, and a field left null adds 0, so an instance whose added
        // fields are all null hashes the same as its superclass value.
        int _hashCode = super.hashCode();
        if (getEpoVersion() != null) {
            _hashCode += getEpoVersion().hashCode();
        }
        if (getApplicationModePolicyNameCount() != null) {
            _hashCode += getApplicationModePolicyNameCount().hashCode();
        }
        if (getApplicationRuleSetPolicyNameCount() != null) {
            _hashCode += getApplicationRuleSetPolicyNameCount().hashCode();
        }
        if (getEnforcementPolicyNameCount() != null) {
            _hashCode += getEnforcementPolicyNameCount().hashCode();
        }
        if (getFirewallModePolicyNameCount() != null) {
            _hashCode += getFirewallModePolicyNameCount().hashCode();
        }
        if (getFirewallRuleSetPolicyNameCount() != null) {
            _hashCode += getFirewallRuleSetPolicyNameCount().hashCode();
        }
        if (getIpsModePolicyNameCount() != null) {
            _hashCode += getIpsModePolicyNameCount().hashCode();
        }
        if (getIpsProtectionPolicyNameCount() != null) {
            _hashCode += getIpsProtectionPolicyNameCount().hashCode();
        }
        if (getAgentDetails() != null) {
            _hashCode += getAgentDetails().hashCode();
        }
        // Walks the array by reflection and adds the hash of each element that is non-null and not
        // itself an array. For example, [p, null] adds only p.hashCode(). Because the element
        // hashes are summed, [p, q] and [q, p] give the same result. This does not conflict with
        // equals, since equal arrays hold the same elements in the same order.
        if (getApplicationModePolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplicationModePolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getApplicationModePolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum as above, applied to applicationRuleSetPolicyNames; an empty array
        // and a null array both contribute zero.
        if (getApplicationRuleSetPolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplicationRuleSetPolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getApplicationRuleSetPolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum for enforcementPolicyNames. Null slots are skipped rather than
        // dereferenced.
        if (getEnforcementPolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEnforcementPolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEnforcementPolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum for firewallModePolicyNames.
        if (getFirewallModePolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallModePolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallModePolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum for firewallRuleSetPolicyNames.
        if (getFirewallRuleSetPolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallRuleSetPolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallRuleSetPolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum for ipsModePolicyNames.
        if (getIpsModePolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getIpsModePolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getIpsModePolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The same element sum for ipsProtectionPolicyNames, the last array that is hashed.
        if (getIpsProtectionPolicyNames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getIpsProtectionPolicyNames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getIpsProtectionPolicyNames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The transaction status is added last, through String.hashCode, when non-null.
        if (getTransactionStatus() != null) {
            _hashCode += getTransactionStatus().hashCode();
        }
        // Clearing the flag is needed so that a later, non-nested call computes the full hash
        // instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
