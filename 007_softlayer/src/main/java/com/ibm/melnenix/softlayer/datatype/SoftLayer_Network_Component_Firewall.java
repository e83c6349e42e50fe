/*
 * Holds a firewall record tied to a network component or a guest network component as a mutable,
 * serializable bean. It carries ids, a status string, four counts, a billing item, the two linked
 * components, and arrays of subnets, update requests and rules. Constructors and setters store
 * references as given, and getters return them unchanged, arrays included. equals compares all
 * fifteen fields, scalars with their own equals and the four arrays element by element. hashCode
 * sums the field hashes, adding array elements one at a time. Both methods are synchronized and
 * guard against re-entry on the same object, so reference cycles among linked objects terminate.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_Firewall  implements java.io.Serializable {
	/**
	 * A fixed serial version id lets serialized firewalls written by one build be read by another
	 * while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1428371200559044359L;
	private java.lang.Integer guestNetworkComponentId;
    private java.lang.Integer id;
    private java.lang.Integer networkComponentId;
    private java.lang.String status;
    /**
     * The four Long counts are stored independently of the arrays, and nothing here ties ruleCount
     * to the length of rules. A record may therefore carry a count with a null array, or an array
     * with a null count.
     */
    private java.lang.Long applyServerRuleSubnetCount;
    private java.lang.Long networkFirewallUpdateRequestCount;
    private java.lang.Long ruleCount;
    private java.lang.Long subnetCount;
    /**
     * Arrays are kept by reference, so writing into an element after setting the array also
     * changes this firewall's equality and hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] applyServerRuleSubnets;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequest;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule[] rules;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] subnets;

    /**
     * Leaves every field null; callers fill in only the parts they have through the setters.
     */
    public SoftLayer_Network_Component_Firewall() {
    }

    /**
     * All fifteen arguments are assigned as given, in declaration order, with no null or
     * consistency checks.
     */
    public SoftLayer_Network_Component_Firewall(
           java.lang.Integer guestNetworkComponentId,
           java.lang.Integer id,
           java.lang.Integer networkComponentId,
           java.lang.String status,
           java.lang.Long applyServerRuleSubnetCount,
           java.lang.Long networkFirewallUpdateRequestCount,
           java.lang.Long ruleCount,
           java.lang.Long subnetCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] applyServerRuleSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule[] rules,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] subnets) {
           this.guestNetworkComponentId = guestNetworkComponentId;
           this.id = id;
           this.networkComponentId = networkComponentId;
           this.status = status;
           this.applyServerRuleSubnetCount = applyServerRuleSubnetCount;
           this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
           this.ruleCount = ruleCount;
           this.subnetCount = subnetCount;
           this.applyServerRuleSubnets = applyServerRuleSubnets;
           this.billingItem = billingItem;
           this.guestNetworkComponent = guestNetworkComponent;
           this.networkComponent = networkComponent;
           this.networkFirewallUpdateRequest = networkFirewallUpdateRequest;
           this.rules = rules;
           this.subnets = subnets;
    }


    /**
     * Gets the guestNetworkComponentId value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return guestNetworkComponentId
     */
    public java.lang.Integer getGuestNetworkComponentId() {
        return guestNetworkComponentId;
    }


    /**
     * Sets the guestNetworkComponentId value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param guestNetworkComponentId
     */
    public void setGuestNetworkComponentId(java.lang.Integer guestNetworkComponentId) {
        this.guestNetworkComponentId = guestNetworkComponentId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the networkComponentId value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return networkComponentId
     */
    public java.lang.Integer getNetworkComponentId() {
        return networkComponentId;
    }


    /**
     * Sets the networkComponentId value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param networkComponentId
     */
    public void setNetworkComponentId(java.lang.Integer networkComponentId) {
        this.networkComponentId = networkComponentId;
    }


    /**
     * Gets the status value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return status
     */
    public java.lang.String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param status
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }


    /**
     * Gets the applyServerRuleSubnetCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return applyServerRuleSubnetCount
     */
    public java.lang.Long getApplyServerRuleSubnetCount() {
        return applyServerRuleSubnetCount;
    }


    /**
     * Sets the applyServerRuleSubnetCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param applyServerRuleSubnetCount
     */
    public void setApplyServerRuleSubnetCount(java.lang.Long applyServerRuleSubnetCount) {
        this.applyServerRuleSubnetCount = applyServerRuleSubnetCount;
    }


    /**
     * Gets the networkFirewallUpdateRequestCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return networkFirewallUpdateRequestCount
     */
    public java.lang.Long getNetworkFirewallUpdateRequestCount() {
        return networkFirewallUpdateRequestCount;
    }


    /**
     * Sets the networkFirewallUpdateRequestCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param networkFirewallUpdateRequestCount
     */
    public void setNetworkFirewallUpdateRequestCount(java.lang.Long networkFirewallUpdateRequestCount) {
        this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
    }


    /**
     * Gets the ruleCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return ruleCount
     */
    public java.lang.Long getRuleCount() {
        return ruleCount;
    }


    /**
     * Sets the ruleCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param ruleCount
     */
    public void setRuleCount(java.lang.Long ruleCount) {
        this.ruleCount = ruleCount;
    }


    /**
     * Gets the subnetCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return subnetCount
     */
    public java.lang.Long getSubnetCount() {
        return subnetCount;
    }


    /**
     * Sets the subnetCount value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param subnetCount
     */
    public void setSubnetCount(java.lang.Long subnetCount) {
        this.subnetCount = subnetCount;
    }


    /**
     * Gets the applyServerRuleSubnets value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return applyServerRuleSubnets
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getApplyServerRuleSubnets() {
        // Returns the stored array itself rather than a copy, so a caller that modifies it
        // modifies this object.
        return applyServerRuleSubnets;
    }


    /**
     * Sets the applyServerRuleSubnets value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param applyServerRuleSubnets
     */
    public void setApplyServerRuleSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] applyServerRuleSubnets) {
        this.applyServerRuleSubnets = applyServerRuleSubnets;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return billingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param billingItem
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the guestNetworkComponent value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return guestNetworkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent() {
        return guestNetworkComponent;
    }


    /**
     * Sets the guestNetworkComponent value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param guestNetworkComponent
     */
    public void setGuestNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent) {
        this.guestNetworkComponent = guestNetworkComponent;
    }


    /**
     * Gets the networkComponent value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return networkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component getNetworkComponent() {
        return networkComponent;
    }


    /**
     * Sets the networkComponent value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param networkComponent
     */
    public void setNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent) {
        this.networkComponent = networkComponent;
    }


    /**
     * Gets the networkFirewallUpdateRequest value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return networkFirewallUpdateRequest
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequest() {
        return networkFirewallUpdateRequest;
    }


    /**
     * Sets the networkFirewallUpdateRequest value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param networkFirewallUpdateRequest
     */
    public void setNetworkFirewallUpdateRequest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequest) {
        this.networkFirewallUpdateRequest = networkFirewallUpdateRequest;
    }


    /**
     * Gets the rules value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return rules
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule[] getRules() {
        return rules;
    }


    /**
     * Sets the rules value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param rules
     */
    public void setRules(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule[] rules) {
        this.rules = rules;
    }


    /**
     * Gets the subnets value for this SoftLayer_Network_Component_Firewall.
     * 
     * @return subnets
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getSubnets() {
        return subnets;
    }


    /**
     * Sets the subnets value for this SoftLayer_Network_Component_Firewall.
     * 
     * @param subnets
     */
    public void setSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] subnets) {
        this.subnets = subnets;
    }

    /**
     * Refers to the object being compared while an equals call is in progress on this instance,
     * and is null otherwise.
     */
    private Object __equalsCalc = null;
    
    public synchronized boolean equals(Object obj) {
        // A null argument is rejected before the re-entry guard is consulted, so it never disturbs
        // the guard state.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also accepts subclass instances; any other type returns false here.
        if (!(obj instanceof SoftLayer_Network_Component_Firewall)) return false;
        SoftLayer_Network_Component_Firewall other = (SoftLayer_Network_Component_Firewall) obj;
        // Because the method is synchronized, a non-null value here can only come from the same
        // thread re-entering during the comparison below, for example when a linked component or
        // rule compares back to this firewall. In that case the answer is true only for the very
        // object already being compared, which ends the cycle.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        // The && chain short-circuits, so fields are checked in declaration order and comparison
        // stops at the first mismatch; equals on the later fields is never called after one fails.
        boolean _equals;
        // Scalar fields match when both are null, or when this side is non-null and its equals
        // accepts the other side's value; Integer and Long equals never match each other. Arrays
        // go through Arrays.equals, which requires equal length and pairwise-equal elements in the
        // same order. A null array against an empty one fails, because neither half of its test
        // holds.
        _equals = true && 
            ((this.guestNetworkComponentId==null && other.getGuestNetworkComponentId()==null) || 
             (this.guestNetworkComponentId!=null &&
              this.guestNetworkComponentId.equals(other.getGuestNetworkComponentId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.networkComponentId==null && other.getNetworkComponentId()==null) || 
             (this.networkComponentId!=null &&
              this.networkComponentId.equals(other.getNetworkComponentId()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.applyServerRuleSubnetCount==null && other.getApplyServerRuleSubnetCount()==null) || 
             (this.applyServerRuleSubnetCount!=null &&
              this.applyServerRuleSubnetCount.equals(other.getApplyServerRuleSubnetCount()))) &&
            ((this.networkFirewallUpdateRequestCount==null && other.getNetworkFirewallUpdateRequestCount()==null) || 
             (this.networkFirewallUpdateRequestCount!=null &&
              this.networkFirewallUpdateRequestCount.equals(other.getNetworkFirewallUpdateRequestCount()))) &&
            ((this.ruleCount==null && other.getRuleCount()==null) || 
             (this.ruleCount!=null &&
              this.ruleCount.equals(other.getRuleCount()))) &&
            ((this.subnetCount==null && other.getSubnetCount()==null) || 
             (this.subnetCount!=null &&
              this.subnetCount.equals(other.getSubnetCount()))) &&
            ((this.applyServerRuleSubnets==null && other.getApplyServerRuleSubnets()==null) || 
             (this.applyServerRuleSubnets!=null &&
              java.util.Arrays.equals(this.applyServerRuleSubnets, other.getApplyServerRuleSubnets()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.guestNetworkComponent==null && other.getGuestNetworkComponent()==null) || 
             (this.guestNetworkComponent!=null &&
              this.guestNetworkComponent.equals(other.getGuestNetworkComponent()))) &&
            ((this.networkComponent==null && other.getNetworkComponent()==null) || 
             (this.networkComponent!=null &&
              this.networkComponent.equals(other.getNetworkComponent()))) &&
            ((this.networkFirewallUpdateRequest==null && other.getNetworkFirewallUpdateRequest()==null) || 
             (this.networkFirewallUpdateRequest!=null &&
              java.util.Arrays.equals(this.networkFirewallUpdateRequest, other.getNetworkFirewallUpdateRequest()))) &&
            ((this.rules==null && other.getRules()==null) || 
             (this.rules!=null &&
              java.util.Arrays.equals(this.rules, other.getRules()))) &&
            ((this.subnets==null && other.getSubnets()==null) || 
             (this.subnets!=null &&
              java.util.Arrays.equals(this.subnets, other.getSubnets())));
        // Cleared before returning so that the next top-level comparison runs in full instead of
        // taking the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Returns 0 for a nested call made while this object's hash is still being computed, so a
        // reference path leading back here adds nothing instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field; the sum ignores order and wraps on
        // int overflow. For example, an id hashing to 10 and a status hashing to 20, with
        // everything else null, give 31.
        int _hashCode = 1;
        if (getGuestNetworkComponentId() != null) {
            _hashCode += getGuestNetworkComponentId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNetworkComponentId() != null) {
            _hashCode += getNetworkComponentId().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getApplyServerRuleSubnetCount() != null) {
            _hashCode += getApplyServerRuleSubnetCount().hashCode();
        }
        if (getNetworkFirewallUpdateRequestCount() != null) {
            _hashCode += getNetworkFirewallUpdateRequestCount().hashCode();
        }
        if (getRuleCount() != null) {
            _hashCode += getRuleCount().hashCode();
        }
        if (getSubnetCount() != null) {
            _hashCode += getSubnetCount().hashCode();
        }
        // Walks the array reflectively, skipping null elements and elements that are themselves
        // arrays. An array [a, null, b] therefore adds hash(a)+hash(b), the same as [b, a], even
        // though equals tells those two apart.
        if (getApplyServerRuleSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplyServerRuleSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getApplyServerRuleSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Scalar fields placed after an array are summed the same way; moving them has no effect
        // on the result.
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getGuestNetworkComponent() != null) {
            _hashCode += getGuestNetworkComponent().hashCode();
        }
        if (getNetworkComponent() != null) {
            _hashCode += getNetworkComponent().hashCode();
        }
        // An empty update request array adds nothing, so an empty array and a null array hash
        // alike while equals treats them as different. Equal objects still get equal hashes,
        // because equal arrays hold equal elements.
        if (getNetworkFirewallUpdateRequest() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkFirewallUpdateRequest());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkFirewallUpdateRequest(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Each rule contributes through its own hashCode; if a rule can reach back to this
        // firewall, the re-entry guard above makes that path add 0.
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
        // The subnets array is summed independently of applyServerRuleSubnets, so a subnet present
        // in both arrays is counted twice.
        if (getSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset so that every later call recomputes the hash from the current fields; nothing is
        // cached between calls.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
