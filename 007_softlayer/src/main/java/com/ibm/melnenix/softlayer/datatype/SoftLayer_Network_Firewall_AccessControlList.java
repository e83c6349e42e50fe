/*
 * Holds one access control list record as a serializable bean whose fields are set through the
 * full constructor or the setters and read back through matching getters. Its equals and hashCode
 * compare and hash every field, walking both arrays element by element. They use per-instance
 * flags to stop endless recursion when linked objects refer back to this one. Both methods are
 * synchronized on the instance, so these flags track one computation per object at a time, apart
 * from re-entrant calls on the same thread.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Firewall_AccessControlList implements Serializable {
 
	/**
	 * Fixed serialization version; changing it makes instances serialized with the old value fail
	 * to deserialize with this class.
	 */
	private static final long serialVersionUID = 123435135106052580L;
	
	private String  direction;
	private Integer firewallContextInterfaceId;
	private Integer id;
	/**
	 * Nothing in this class keeps the two count fields equal to the lengths of the matching
	 * arrays; each value is set on its own.
	 */
	private Long networkFirewallUpdateRequestCount;
	private Long ruleCount;
	private SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests;
	private SoftLayer_Network_Vlan networkVlan;
	private SoftLayer_Network_Vlan_Firewall_Rule[] rules;

	public SoftLayer_Network_Firewall_AccessControlList() {
	}

	/**
	 * Stores every argument as given, arrays included by reference, so later changes to a passed
	 * array show up in this object's equals and hashCode.
	 */
	public SoftLayer_Network_Firewall_AccessControlList(String direction,
			Integer firewallContextInterfaceId, Integer id,
			Long networkFirewallUpdateRequestCount, Long ruleCount,
			SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests, SoftLayer_Network_Vlan networkVlan,
			SoftLayer_Network_Vlan_Firewall_Rule[] rules) {
		this.direction = direction;
		this.firewallContextInterfaceId = firewallContextInterfaceId;
		this.id = id;
		this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
		this.ruleCount = ruleCount;
		this.networkFirewallUpdateRequests = networkFirewallUpdateRequests;
		this.networkVlan = networkVlan;
		this.rules = rules;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public Integer getFirewallContextInterfaceId() {
		return firewallContextInterfaceId;
	}

	public void setFirewallContextInterfaceId(Integer firewallContextInterfaceId) {
		this.firewallContextInterfaceId = firewallContextInterfaceId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getNetworkFirewallUpdateRequestCount() {
		return networkFirewallUpdateRequestCount;
	}

	public void setNetworkFirewallUpdateRequestCount(
			Long networkFirewallUpdateRequestCount) {
		this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
	}

	public Long getRuleCount() {
		return ruleCount;
	}

	public void setRuleCount(Long ruleCount) {
		this.ruleCount = ruleCount;
	}

	public SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests() {
		return networkFirewallUpdateRequests;
	}

	public void setNetworkFirewallUpdateRequests(
			SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests) {
		this.networkFirewallUpdateRequests = networkFirewallUpdateRequests;
	}

	public SoftLayer_Network_Vlan getNetworkVlan() {
		return networkVlan;
	}

	public void setNetworkVlan(SoftLayer_Network_Vlan networkVlan) {
		this.networkVlan = networkVlan;
	}

	public SoftLayer_Network_Vlan_Firewall_Rule[] getRules() {
		return rules;
	}

	public void setRules(SoftLayer_Network_Vlan_Firewall_Rule[] rules) {
		this.rules = rules;
	}

	/**
	 * Holds the object currently being compared while equals runs, and null otherwise; a
	 * re-entrant call reads it to detect a cycle.
	 */
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
		if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Firewall_AccessControlList)) return false;
        SoftLayer_Network_Firewall_AccessControlList other = (SoftLayer_Network_Firewall_AccessControlList) obj;
        // A non-null marker means this instance is already inside equals on the current thread,
        // for example when a nested object's equals leads back here; answering by identity with
        // the pending argument ends the recursion, returning true for the same pair and false for
        // any other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or both are non-null and equal; the arrays
        // use Arrays.equals, so element order counts.
        _equals = true && 
            ((direction==null && other.getDirection()==null) || (direction!=null &&
            direction.equals(other.getDirection()))) &&
            ((firewallContextInterfaceId==null && other.getFirewallContextInterfaceId()==null) || 
             (firewallContextInterfaceId!=null &&
              firewallContextInterfaceId.equals(other.getFirewallContextInterfaceId()))) &&
            ((id==null && other.getId()==null) || 
             (id!=null &&
              id.equals(other.getId()))) &&
            ((networkFirewallUpdateRequestCount==null && other.getNetworkFirewallUpdateRequestCount()==null) || 
             (networkFirewallUpdateRequestCount!=null &&
              networkFirewallUpdateRequestCount.equals(other.getNetworkFirewallUpdateRequestCount()))) &&
            ((ruleCount==null && other.getRuleCount()==null) || 
             (ruleCount!=null &&
              ruleCount.equals(other.getRuleCount()))) &&
            ((networkFirewallUpdateRequests==null && other.getNetworkFirewallUpdateRequests()==null) || 
             (networkFirewallUpdateRequests!=null &&
              java.util.Arrays.equals(networkFirewallUpdateRequests, other.getNetworkFirewallUpdateRequests()))) &&
            ((networkVlan==null && other.getNetworkVlan()==null) || 
             (networkVlan!=null &&
              networkVlan.equals(other.getNetworkVlan()))) &&
            ((rules==null && other.getRules()==null) || 
             (rules!=null &&
              java.util.Arrays.equals(rules, other.getRules())));
        // Cleared after the comparison so the next top-level call compares fields again.
        __equalsCalc = null;
        return _equals;
	}

	/**
	 * Set while hashCode runs; a re-entrant call during that time contributes 0 instead of
	 * recursing.
	 */
	private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums field hashes starting from 1, with int overflow wrapping; for example direction
        // null, id 7 and ruleCount 5L with the rest null gives 1 + 7 + 5 = 13.
        int _hashCode = 1;
        if (getDirection() != null) {
            _hashCode += getDirection().hashCode();
        }
        if (getFirewallContextInterfaceId() != null) {
            _hashCode += getFirewallContextInterfaceId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNetworkFirewallUpdateRequestCount() != null) {
            _hashCode += getNetworkFirewallUpdateRequestCount().hashCode();
        }
        if (getRuleCount() != null) {
            _hashCode += getRuleCount().hashCode();
        }
        // Element hashes are added, so reordering the same requests leaves the result unchanged
        // while equals treats the reordered array as different; null elements and nested arrays
        // add nothing.
        if (getNetworkFirewallUpdateRequests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkFirewallUpdateRequests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkFirewallUpdateRequests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkVlan() != null) {
            _hashCode += getNetworkVlan().hashCode();
        }
        if (getRules() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRules());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRules(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
