/*
 * Carries a flat set of properties as a serializable bean: one version string, nine Long counts,
 * one agent-details object, nine arrays of policy or event objects and one status string, on top
 * of the fields the parent class keeps. Values enter through the full constructor or the setters
 * and leave through the getters unchanged, with no conversion or validation. equals and hashCode
 * join the parent's result with every field declared here. Each of the two holds a per-instance
 * flag under the object's lock, so a call that re-enters itself on the same object returns early
 * instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Writing an instance with Java serialization succeeds only if every object reachable from its
 * fields is serializable too, since no field here is marked transient.
 */
public class SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_HostIps_Mcafee  implements java.io.Serializable {
	/**
	 * The runtime checks this value when reading a serialized instance back. Changing it makes
	 * streams written under the old value fail with InvalidClassException. Keeping it while adding
	 * fields lets old streams load, with the new fields left at their defaults.
	 */
	private static final long serialVersionUID = -4726176126381251827L;
	/**
	 * Stored as given, with no format check. In equals a null value matches only another null, and
	 * in hashCode it adds nothing.
	 */
	private java.lang.String epoVersion;
	/**
	 * The nine Long counts that follow are kept apart from the arrays declared beside them.
	 * Nothing in this class derives a count from an array length or checks that the two agree, so
	 * a count of 3 next to an array of 5 elements is kept exactly as passed in.
	 */
	private java.lang.Long applicationModePolicyNameCount;
	private java.lang.Long applicationRuleSetPolicyNameCount;
	private java.lang.Long blockedApplicationEventCount;
	private java.lang.Long enforcementPolicyNameCount;
	private java.lang.Long firewallModePolicyNameCount;
	private java.lang.Long firewallRuleSetPolicyNameCount;
	private java.lang.Long ipsEventCount;
	private java.lang.Long ipsModePolicyNameCount;
	private java.lang.Long ipsProtectionPolicyNameCount;
	/**
	 * Compared through its own equals and hashed through its own hashCode. If that object leads
	 * back to this one, the guard flags in equals and hashCode end the loop.
	 */
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails;
	/**
	 * This and the other eight array fields hold the caller's array itself, not a copy. equals
	 * compares them element by element in order. hashCode instead adds up the element hashes, so
	 * the order of elements does not change the hash.
	 */
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationModePolicyNames;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationRuleSetPolicyNames;
	/**
	 * Event arrays take part in equals and hashCode exactly as the policy-object arrays do. Only
	 * the element type differs.
	 */
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] blockedApplicationEvents;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] enforcementPolicyNames;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallModePolicyNames;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallRuleSetPolicyNames;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] ipsEvents;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsModePolicyNames;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsProtectionPolicyNames;
	/**
	 * Last field checked in equals and last added in hashCode. It is a plain string with no set of
	 * allowed values enforced here.
	 */
	private java.lang.String transactionStatus;

	/**
	 * Leaves every field declared in this class null and runs the parent's no-argument
	 * constructor. An instance built this way is meant to be filled later through the setters.
	 */
	public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips() {
	}

	/**
	 * Takes thirty-four arguments. The first thirteen are handed to the parent in the same order,
	 * and the remaining twenty-one are stored here. Many neighbouring parameters share a type:
	 * nine Longs, then arrays of the same element type. Two swapped arguments therefore still
	 * compile and silently land in the wrong fields.
	 */
	public SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips(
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
		// Java requires the parent constructor to run first. The parent's fields are set before
		// any field of this class is assigned.
		super(				hardwareId,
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
		// Each assignment copies the reference only. For the array parameters, later writes into
		// the caller's array show up in this object and in its equals and hashCode results.
		this.epoVersion = epoVersion;
		this.applicationModePolicyNameCount = applicationModePolicyNameCount;
		this.applicationRuleSetPolicyNameCount = applicationRuleSetPolicyNameCount;
		this.blockedApplicationEventCount = blockedApplicationEventCount;
		this.enforcementPolicyNameCount = enforcementPolicyNameCount;
		this.firewallModePolicyNameCount = firewallModePolicyNameCount;
		this.firewallRuleSetPolicyNameCount = firewallRuleSetPolicyNameCount;
		this.ipsEventCount = ipsEventCount;
		this.ipsModePolicyNameCount = ipsModePolicyNameCount;
		this.ipsProtectionPolicyNameCount = ipsProtectionPolicyNameCount;
		this.agentDetails = agentDetails;
		this.applicationModePolicyNames = applicationModePolicyNames;
		this.applicationRuleSetPolicyNames = applicationRuleSetPolicyNames;
		this.blockedApplicationEvents = blockedApplicationEvents;
		this.enforcementPolicyNames = enforcementPolicyNames;
		this.firewallModePolicyNames = firewallModePolicyNames;
		this.firewallRuleSetPolicyNames = firewallRuleSetPolicyNames;
		this.ipsEvents = ipsEvents;
		this.ipsModePolicyNames = ipsModePolicyNames;
		this.ipsProtectionPolicyNames = ipsProtectionPolicyNames;
		this.transactionStatus = transactionStatus;
	}


	/**
	 * Gets the epoVersion value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return epoVersion
	 */
	public java.lang.String getEpoVersion() {
		// Returns null when the value was never set, or was set to null.
		return epoVersion;
	}


	/**
	 * Sets the epoVersion value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param epoVersion
	 */
	public void setEpoVersion(java.lang.String epoVersion) {
		this.epoVersion = epoVersion;
	}


	/**
	 * Gets the applicationModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return applicationModePolicyNameCount
	 */
	public java.lang.Long getApplicationModePolicyNameCount() {
		// Returns the boxed Long. A caller that unboxes it to long gets a NullPointerException
		// when it is null.
		return applicationModePolicyNameCount;
	}


	/**
	 * Sets the applicationModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param applicationModePolicyNameCount
	 */
	public void setApplicationModePolicyNameCount(java.lang.Long applicationModePolicyNameCount) {
		// Accepts null. Any count may be cleared this way, and equals then treats it as matching
		// only another null.
		this.applicationModePolicyNameCount = applicationModePolicyNameCount;
	}


	/**
	 * Gets the applicationRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return applicationRuleSetPolicyNameCount
	 */
	public java.lang.Long getApplicationRuleSetPolicyNameCount() {
		return applicationRuleSetPolicyNameCount;
	}


	/**
	 * Sets the applicationRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param applicationRuleSetPolicyNameCount
	 */
	public void setApplicationRuleSetPolicyNameCount(java.lang.Long applicationRuleSetPolicyNameCount) {
		this.applicationRuleSetPolicyNameCount = applicationRuleSetPolicyNameCount;
	}


	/**
	 * Gets the blockedApplicationEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return blockedApplicationEventCount
	 */
	public java.lang.Long getBlockedApplicationEventCount() {
		return blockedApplicationEventCount;
	}


	/**
	 * Sets the blockedApplicationEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param blockedApplicationEventCount
	 */
	public void setBlockedApplicationEventCount(java.lang.Long blockedApplicationEventCount) {
		this.blockedApplicationEventCount = blockedApplicationEventCount;
	}


	/**
	 * Gets the enforcementPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return enforcementPolicyNameCount
	 */
	public java.lang.Long getEnforcementPolicyNameCount() {
		return enforcementPolicyNameCount;
	}


	/**
	 * Sets the enforcementPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param enforcementPolicyNameCount
	 */
	public void setEnforcementPolicyNameCount(java.lang.Long enforcementPolicyNameCount) {
		this.enforcementPolicyNameCount = enforcementPolicyNameCount;
	}


	/**
	 * Gets the firewallModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return firewallModePolicyNameCount
	 */
	public java.lang.Long getFirewallModePolicyNameCount() {
		return firewallModePolicyNameCount;
	}


	/**
	 * Sets the firewallModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param firewallModePolicyNameCount
	 */
	public void setFirewallModePolicyNameCount(java.lang.Long firewallModePolicyNameCount) {
		this.firewallModePolicyNameCount = firewallModePolicyNameCount;
	}


	/**
	 * Gets the firewallRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return firewallRuleSetPolicyNameCount
	 */
	public java.lang.Long getFirewallRuleSetPolicyNameCount() {
		return firewallRuleSetPolicyNameCount;
	}


	/**
	 * Sets the firewallRuleSetPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param firewallRuleSetPolicyNameCount
	 */
	public void setFirewallRuleSetPolicyNameCount(java.lang.Long firewallRuleSetPolicyNameCount) {
		this.firewallRuleSetPolicyNameCount = firewallRuleSetPolicyNameCount;
	}


	/**
	 * Gets the ipsEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsEventCount
	 */
	public java.lang.Long getIpsEventCount() {
		// Not tied to the length of getIpsEvents(). The two can disagree because each is set
		// separately.
		return ipsEventCount;
	}


	/**
	 * Sets the ipsEventCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsEventCount
	 */
	public void setIpsEventCount(java.lang.Long ipsEventCount) {
		this.ipsEventCount = ipsEventCount;
	}


	/**
	 * Gets the ipsModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsModePolicyNameCount
	 */
	public java.lang.Long getIpsModePolicyNameCount() {
		return ipsModePolicyNameCount;
	}


	/**
	 * Sets the ipsModePolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsModePolicyNameCount
	 */
	public void setIpsModePolicyNameCount(java.lang.Long ipsModePolicyNameCount) {
		this.ipsModePolicyNameCount = ipsModePolicyNameCount;
	}


	/**
	 * Gets the ipsProtectionPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsProtectionPolicyNameCount
	 */
	public java.lang.Long getIpsProtectionPolicyNameCount() {
		return ipsProtectionPolicyNameCount;
	}


	/**
	 * Sets the ipsProtectionPolicyNameCount value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsProtectionPolicyNameCount
	 */
	public void setIpsProtectionPolicyNameCount(java.lang.Long ipsProtectionPolicyNameCount) {
		this.ipsProtectionPolicyNameCount = ipsProtectionPolicyNameCount;
	}


	/**
	 * Gets the agentDetails value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return agentDetails
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details getAgentDetails() {
		// Returns the held object itself. Changes made through it affect this object's equals and
		// hashCode results.
		return agentDetails;
	}


	/**
	 * Sets the agentDetails value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param agentDetails
	 */
	public void setAgentDetails(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails) {
		// Replacing this object changes the hash of this instance. If the instance sits in a
		// hash-based collection, it should be taken out before the change and put back after it.
		this.agentDetails = agentDetails;
	}


	/**
	 * Gets the applicationModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return applicationModePolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getApplicationModePolicyNames() {
		// Returns the stored array itself. Writing an element through it changes this object's
		// state and hash without any setter being called.
		return applicationModePolicyNames;
	}


	/**
	 * Sets the applicationModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param applicationModePolicyNames
	 */
	public void setApplicationModePolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationModePolicyNames) {
		// Stores the given array without copying. Passing an empty array and passing null are
		// different here: equals treats them as unequal, though hashCode gives both the same
		// contribution.
		this.applicationModePolicyNames = applicationModePolicyNames;
	}


	/**
	 * Gets the applicationRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return applicationRuleSetPolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getApplicationRuleSetPolicyNames() {
		return applicationRuleSetPolicyNames;
	}


	/**
	 * Sets the applicationRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param applicationRuleSetPolicyNames
	 */
	public void setApplicationRuleSetPolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] applicationRuleSetPolicyNames) {
		this.applicationRuleSetPolicyNames = applicationRuleSetPolicyNames;
	}


	/**
	 * Gets the blockedApplicationEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return blockedApplicationEvents
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] getBlockedApplicationEvents() {
		// Same reference behaviour as the policy-object getters. Callers that need an independent
		// list must copy the array themselves.
		return blockedApplicationEvents;
	}


	/**
	 * Sets the blockedApplicationEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param blockedApplicationEvents
	 */
	public void setBlockedApplicationEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] blockedApplicationEvents) {
		this.blockedApplicationEvents = blockedApplicationEvents;
	}


	/**
	 * Gets the enforcementPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return enforcementPolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getEnforcementPolicyNames() {
		return enforcementPolicyNames;
	}


	/**
	 * Sets the enforcementPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param enforcementPolicyNames
	 */
	public void setEnforcementPolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] enforcementPolicyNames) {
		this.enforcementPolicyNames = enforcementPolicyNames;
	}


	/**
	 * Gets the firewallModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return firewallModePolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getFirewallModePolicyNames() {
		return firewallModePolicyNames;
	}


	/**
	 * Sets the firewallModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param firewallModePolicyNames
	 */
	public void setFirewallModePolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallModePolicyNames) {
		this.firewallModePolicyNames = firewallModePolicyNames;
	}


	/**
	 * Gets the firewallRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return firewallRuleSetPolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getFirewallRuleSetPolicyNames() {
		return firewallRuleSetPolicyNames;
	}


	/**
	 * Sets the firewallRuleSetPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param firewallRuleSetPolicyNames
	 */
	public void setFirewallRuleSetPolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] firewallRuleSetPolicyNames) {
		this.firewallRuleSetPolicyNames = firewallRuleSetPolicyNames;
	}


	/**
	 * Gets the ipsEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsEvents
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] getIpsEvents() {
		return ipsEvents;
	}


	/**
	 * Sets the ipsEvents value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsEvents
	 */
	public void setIpsEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] ipsEvents) {
		// Stores the caller's array as is. Later writes into that array by the caller are visible
		// through getIpsEvents().
		this.ipsEvents = ipsEvents;
	}


	/**
	 * Gets the ipsModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsModePolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getIpsModePolicyNames() {
		return ipsModePolicyNames;
	}


	/**
	 * Sets the ipsModePolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsModePolicyNames
	 */
	public void setIpsModePolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsModePolicyNames) {
		this.ipsModePolicyNames = ipsModePolicyNames;
	}


	/**
	 * Gets the ipsProtectionPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return ipsProtectionPolicyNames
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] getIpsProtectionPolicyNames() {
		// Last of the array getters. It shares their rule that the returned array is this object's
		// own storage.
		return ipsProtectionPolicyNames;
	}


	/**
	 * Sets the ipsProtectionPolicyNames value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param ipsProtectionPolicyNames
	 */
	public void setIpsProtectionPolicyNames(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Policy_Object[] ipsProtectionPolicyNames) {
		this.ipsProtectionPolicyNames = ipsProtectionPolicyNames;
	}


	/**
	 * Gets the transactionStatus value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @return transactionStatus
	 */
	public java.lang.String getTransactionStatus() {
		// Returns the status string exactly as it was last stored.
		return transactionStatus;
	}


	/**
	 * Sets the transactionStatus value for this SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips.
	 * 
	 * @param transactionStatus
	 */
	public void setTransactionStatus(java.lang.String transactionStatus) {
		// Accepts any string or null. No transition between status values is checked.
		this.transactionStatus = transactionStatus;
	}

	/**
	 * Holds the argument of an equals call still running on this object, and null at all other
	 * times. It is bookkeeping only and is not compared or hashed.
	 */
	private java.lang.Object __equalsCalc = null;
	/**
	 * Synchronized, so only one thread at a time runs equals on a given instance. The same thread
	 * can still re-enter, because Java monitors are reentrant, and the guard below handles that
	 * case.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// Checks null first, then identity, then type. instanceof also accepts subclasses, so a
		// subclass instance can compare equal to an instance of this class.
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips)) return false;
		SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips other = (SoftLayer_Software_Component_HostIps_Mcafee_Epo_Version45_Hips) obj;
		// Re-entry path: while a comparison on this object is in progress, a nested call returns
		// true only when handed the very same argument object, and false otherwise, without
		// reading any field. Example: A.equals(B) reaches a field whose equals calls A.equals(B)
		// again. The inner call answers true at once, and the outer comparison settles the result.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before any field is read, so a nested call made while comparing fields finds the
		// guard already in place.
		__equalsCalc = obj;
		boolean _equals;
		// Parent fields are checked first, then the fields here in declaration order, and && stops
		// at the first mismatch. For each field, both null counts as a match and exactly one null
		// as a mismatch. Scalar fields use their own equals. Arrays use Arrays.equals, which needs
		// the same length and pairwise-equal elements in the same order, so {a, b} and {b, a}
		// differ. The other object's values are read through its getters, so overridden getters in
		// a subclass take effect.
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
										((this.blockedApplicationEventCount==null && other.getBlockedApplicationEventCount()==null) || 
												(this.blockedApplicationEventCount!=null &&
												this.blockedApplicationEventCount.equals(other.getBlockedApplicationEventCount()))) &&
												((this.enforcementPolicyNameCount==null && other.getEnforcementPolicyNameCount()==null) || 
														(this.enforcementPolicyNameCount!=null &&
														this.enforcementPolicyNameCount.equals(other.getEnforcementPolicyNameCount()))) &&
														((this.firewallModePolicyNameCount==null && other.getFirewallModePolicyNameCount()==null) || 
																(this.firewallModePolicyNameCount!=null &&
																this.firewallModePolicyNameCount.equals(other.getFirewallModePolicyNameCount()))) &&
																((this.firewallRuleSetPolicyNameCount==null && other.getFirewallRuleSetPolicyNameCount()==null) || 
																		(this.firewallRuleSetPolicyNameCount!=null &&
																		this.firewallRuleSetPolicyNameCount.equals(other.getFirewallRuleSetPolicyNameCount()))) &&
																		((this.ipsEventCount==null && other.getIpsEventCount()==null) || 
																				(this.ipsEventCount!=null &&
																				this.ipsEventCount.equals(other.getIpsEventCount()))) &&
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
																														((this.blockedApplicationEvents==null && other.getBlockedApplicationEvents()==null) || 
																																(this.blockedApplicationEvents!=null &&
																																java.util.Arrays.equals(this.blockedApplicationEvents, other.getBlockedApplicationEvents()))) &&
																																((this.enforcementPolicyNames==null && other.getEnforcementPolicyNames()==null) || 
																																		(this.enforcementPolicyNames!=null &&
																																		java.util.Arrays.equals(this.enforcementPolicyNames, other.getEnforcementPolicyNames()))) &&
																																		((this.firewallModePolicyNames==null && other.getFirewallModePolicyNames()==null) || 
																																				(this.firewallModePolicyNames!=null &&
																																				java.util.Arrays.equals(this.firewallModePolicyNames, other.getFirewallModePolicyNames()))) &&
																																				((this.firewallRuleSetPolicyNames==null && other.getFirewallRuleSetPolicyNames()==null) || 
																																						(this.firewallRuleSetPolicyNames!=null &&
																																						java.util.Arrays.equals(this.firewallRuleSetPolicyNames, other.getFirewallRuleSetPolicyNames()))) &&
																																						((this.ipsEvents==null && other.getIpsEvents()==null) || 
																																								(this.ipsEvents!=null &&
																																								java.util.Arrays.equals(this.ipsEvents, other.getIpsEvents()))) &&
																																								((this.ipsModePolicyNames==null && other.getIpsModePolicyNames()==null) || 
																																										(this.ipsModePolicyNames!=null &&
																																										java.util.Arrays.equals(this.ipsModePolicyNames, other.getIpsModePolicyNames()))) &&
																																										((this.ipsProtectionPolicyNames==null && other.getIpsProtectionPolicyNames()==null) || 
																																												(this.ipsProtectionPolicyNames!=null &&
																																												java.util.Arrays.equals(this.ipsProtectionPolicyNames, other.getIpsProtectionPolicyNames()))) &&
																																												((this.transactionStatus==null && other.getTransactionStatus()==null) || 
																																														(this.transactionStatus!=null &&
																																														this.transactionStatus.equals(other.getTransactionStatus())));
		// Clears the guard so that the next equals call compares fields again instead of taking
		// the re-entry path.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode is running on this object. It plays the same guard role for hashing
	 * that __equalsCalc plays for equals.
	 */
	private boolean __hashCodeCalc = false;
	/**
	 * Synchronized for the same reason as equals. A nested call from the same thread passes the
	 * lock and meets the flag below.
	 */
	public synchronized int hashCode() {
		// A re-entrant call returns 0, so any path that leads back to this object adds nothing to
		// the outer sum instead of recursing forever.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts from the parent's hash. Each non-null field then adds its own hash, and int
		// addition wraps silently on overflow instead of failing.
		int _hashCode = super.hashCode();
		// String hashes follow the standard formula. For example, epoVersion "ab" adds 97*31+98 =
		// 3105.
		if (getEpoVersion() != null) {
			_hashCode += getEpoVersion().hashCode();
		}
		// Long hashes are (int)(v ^ (v >>> 32)), so a count of 5 adds 5. A null count and a count
		// of 0 both add 0, which equals still tells apart.
		if (getApplicationModePolicyNameCount() != null) {
			_hashCode += getApplicationModePolicyNameCount().hashCode();
		}
		if (getApplicationRuleSetPolicyNameCount() != null) {
			_hashCode += getApplicationRuleSetPolicyNameCount().hashCode();
		}
		if (getBlockedApplicationEventCount() != null) {
			_hashCode += getBlockedApplicationEventCount().hashCode();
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
		if (getIpsEventCount() != null) {
			_hashCode += getIpsEventCount().hashCode();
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
		// Adds the hash of each element, read through reflection, so the same loop shape works for
		// any array type. A sum does not depend on order, so {a, b} and {b, a} hash alike even
		// though equals separates them. That is allowed, because only equal objects must share a
		// hash. A null array and an empty array both add 0.
		if (getApplicationModePolicyNames() != null) {
			for (int i=0;
					i<java.lang.reflect.Array.getLength(getApplicationModePolicyNames());
					i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getApplicationModePolicyNames(), i);
				// Null elements are skipped. Elements that are themselves arrays are skipped too,
				// so nested arrays never contribute.
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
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
		// The getter and the length are read again on every pass, so the loop always walks
		// whichever array is stored when it runs.
		if (getBlockedApplicationEvents() != null) {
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
		// Event arrays are summed the same way as policy arrays. For example, events with hashes
		// 10 and -4 add 6 to the running total.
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
		// Last field added. It follows the same rule: a null status adds nothing.
		if (getTransactionStatus() != null) {
			_hashCode += getTransactionStatus().hashCode();
		}
		// Cleared before returning so that the next call computes a real hash instead of returning
		// the guard's 0.
		__hashCodeCalc = false;
		// Equal objects give equal results here, because every field equals compares is also
		// summed, element by element for arrays.
		return _hashCode;
	}

}
