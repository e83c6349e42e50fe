/*
 * Holds one firewall record as a plain bean with eighteen fields. They are filled either through
 * the no-argument constructor and the setters or through the all-fields constructor, and the
 * getters hand them back unchanged. Scalars are wrapper types and strings, so any of them may be
 * null for "not set", while related records are held by reference, five singly and four as arrays.
 * equals and hashCode both walk every field in declaration order, and each raises a per-instance
 * flag while it runs so that a chain of references leading back to this object stops instead of
 * recursing without end. Both methods are synchronized on the instance, so a second thread waits
 * rather than seeing another call's flag.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Java serialization of an instance also writes every object reachable from its fields, so each
 * referenced type must itself be serializable for writing to succeed.
 */
public class SoftLayer_Network_Vlan_Firewall  implements java.io.Serializable {
    /**
     * Fixed stream version; changing it makes streams written under the old value fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 1600302567507302964L;
    /**
     * Kept as a String rather than a Boolean, so equals compares its text exactly and
     * case-sensitively, and two spellings of the same meaning count as different.
     */
    private java.lang.String administrativeBypassFlag; 
    /**
     * Three states: true, false, or null for not set; in equals a null here matches only another
     * null.
     */
    private java.lang.Boolean customerManagedFlag; 
    /**
     * Wrapper type, so it can be null; a null id adds nothing to hashCode and equals only another
     * null id.
     */
    private java.lang.Integer id; 
    private java.lang.String primaryIpAddress; 
    /**
     * These four counts are held apart from the arrays they describe; nothing in the class keeps,
     * for example, ruleCount equal to rules.length, so each is set and compared on its own.
     */
    private java.lang.Long networkFirewallUpdateRequestCount; 
    private java.lang.Long networkVlanCount; 
    private java.lang.Long ruleCount; 
    private java.lang.Long tagReferenceCount; 
    /**
     * Compared through the referenced type's own equals and hashed through its hashCode, so those
     * methods decide when two firewalls have the same billing item.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem; 
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter; 
    /**
     * Free text compared exactly in equals; no set of allowed values is checked here.
     */
    private java.lang.String firewallType; 
    private java.lang.String fullyQualifiedDomainName; 
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password managementCredentials; 
    /**
     * Array fields are stored and returned by reference; equals compares them position by
     * position, and hashCode adds up their elements.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests; 
    /**
     * Separate from networkVlans below: setting one leaves the other untouched, and both take part
     * in equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan; 
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan[] networkVlans; 
    /**
     * Elements are rule objects, so comparing or hashing a firewall calls each rule's own equals
     * or hashCode in turn.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[] rules; 
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference[] tagReferences; 
    
    /**
     * Leaves all eighteen fields null, so two instances built this way are equal, and each hashes
     * to 1 because a null field adds nothing to the starting value.
     */
    public SoftLayer_Network_Vlan_Firewall() {
    }
    
    /**
     * Parameters follow field declaration order. Four Long parameters sit in a row, and several
     * Strings appear as well, so swapping two arguments of the same type still compiles and
     * quietly stores values in the wrong fields.
     */
    public SoftLayer_Network_Vlan_Firewall(
           java.lang.String administrativeBypassFlag,
           java.lang.Boolean customerManagedFlag,
           java.lang.Integer id,
           java.lang.String primaryIpAddress,
           java.lang.Long networkFirewallUpdateRequestCount,
           java.lang.Long networkVlanCount,
           java.lang.Long ruleCount,
           java.lang.Long tagReferenceCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter,
           java.lang.String firewallType,
           java.lang.String fullyQualifiedDomainName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password managementCredentials,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan[] networkVlans,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[] rules,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference[] tagReferences) {
           // Plain assignments with no checks or copying: any argument may be null, and each array
           // passed in is the very array this instance then holds.
           this.administrativeBypassFlag = administrativeBypassFlag;
           this.customerManagedFlag = customerManagedFlag;
           this.id = id;
           this.primaryIpAddress = primaryIpAddress;
           this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
           this.networkVlanCount = networkVlanCount;
           this.ruleCount = ruleCount;
           this.tagReferenceCount = tagReferenceCount;
           this.billingItem = billingItem;
           this.datacenter = datacenter;
           this.firewallType = firewallType;
           this.fullyQualifiedDomainName = fullyQualifiedDomainName;
           this.managementCredentials = managementCredentials;
           this.networkFirewallUpdateRequests = networkFirewallUpdateRequests;
           this.networkVlan = networkVlan;
           this.networkVlans = networkVlans;
           this.rules = rules;
           this.tagReferences = tagReferences;
    }


    /**
     * Gets the administrativeBypassFlag value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.String getAdministrativeBypassFlag() {
        // Returns the stored string itself; null means it was never set.
        return administrativeBypassFlag;
    }


    /**
     * Sets the administrativeBypassFlag value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setAdministrativeBypassFlag(java.lang.String administrativeBypassFlag) {
        // Accepts any string or null without checking it.
        this.administrativeBypassFlag = administrativeBypassFlag;
    }


    /**
     * Gets the customerManagedFlag value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Boolean getCustomerManagedFlag() {
        return customerManagedFlag;
    }


    /**
     * Sets the customerManagedFlag value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setCustomerManagedFlag(java.lang.Boolean customerManagedFlag) {
        this.customerManagedFlag = customerManagedFlag;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the primaryIpAddress value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.String getPrimaryIpAddress() {
        return primaryIpAddress;
    }


    /**
     * Sets the primaryIpAddress value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setPrimaryIpAddress(java.lang.String primaryIpAddress) {
        this.primaryIpAddress = primaryIpAddress;
    }


    /**
     * Gets the networkFirewallUpdateRequestCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Long getNetworkFirewallUpdateRequestCount() {
        return networkFirewallUpdateRequestCount;
    }


    /**
     * Sets the networkFirewallUpdateRequestCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setNetworkFirewallUpdateRequestCount(java.lang.Long networkFirewallUpdateRequestCount) {
        this.networkFirewallUpdateRequestCount = networkFirewallUpdateRequestCount;
    }


    /**
     * Gets the networkVlanCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Long getNetworkVlanCount() {
        return networkVlanCount;
    }


    /**
     * Sets the networkVlanCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setNetworkVlanCount(java.lang.Long networkVlanCount) {
        this.networkVlanCount = networkVlanCount;
    }


    /**
     * Gets the ruleCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Long getRuleCount() {
        return ruleCount;
    }


    /**
     * Sets the ruleCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setRuleCount(java.lang.Long ruleCount) {
        this.ruleCount = ruleCount;
    }


    /**
     * Gets the tagReferenceCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.Long getTagReferenceCount() {
        return tagReferenceCount;
    }


    /**
     * Sets the tagReferenceCount value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setTagReferenceCount(java.lang.Long tagReferenceCount) {
        this.tagReferenceCount = tagReferenceCount;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
        // Returns the shared reference, so changes made through the returned object also change
        // what equals and hashCode see on this instance.
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the datacenter value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getDatacenter() {
        return datacenter;
    }


    /**
     * Sets the datacenter value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setDatacenter(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter) {
        this.datacenter = datacenter;
    }


    /**
     * Gets the firewallType value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.String getFirewallType() {
        return firewallType;
    }


    /**
     * Sets the firewallType value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setFirewallType(java.lang.String firewallType) {
        this.firewallType = firewallType;
    }


    /**
     * Gets the fullyQualifiedDomainName value for this SoftLayer_Network_Vlan_Firewall.
     */
    public java.lang.String getFullyQualifiedDomainName() {
        return fullyQualifiedDomainName;
    }


    /**
     * Sets the fullyQualifiedDomainName value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setFullyQualifiedDomainName(java.lang.String fullyQualifiedDomainName) {
        this.fullyQualifiedDomainName = fullyQualifiedDomainName;
    }


    /**
     * Gets the managementCredentials value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password getManagementCredentials() {
        return managementCredentials;
    }


    /**
     * Sets the managementCredentials value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setManagementCredentials(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password managementCredentials) {
        this.managementCredentials = managementCredentials;
    }


    /**
     * Gets the networkFirewallUpdateRequests value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests() {
        // Returns the held array, not a copy; writing into it changes this instance's equality and
        // hash.
        return networkFirewallUpdateRequests;
    }


    /**
     * Sets the networkFirewallUpdateRequests value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setNetworkFirewallUpdateRequests(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[] networkFirewallUpdateRequests) {
        // Keeps the caller's array, so later writes to it by the caller show through this
        // instance.
        this.networkFirewallUpdateRequests = networkFirewallUpdateRequests;
    }


    /**
     * Gets the networkVlan value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan getNetworkVlan() {
        return networkVlan;
    }


    /**
     * Sets the networkVlan value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setNetworkVlan(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan) {
        this.networkVlan = networkVlan;
    }


    /**
     * Gets the networkVlans value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan[] getNetworkVlans() {
        return networkVlans;
    }


    /**
     * Sets the networkVlans value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setNetworkVlans(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan[] networkVlans) {
        this.networkVlans = networkVlans;
    }


    /**
     * Gets the rules value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[] getRules() {
        // A null array and an empty array both add nothing to hashCode, yet equals tells them
        // apart, since null matches only null.
        return rules;
    }


    /**
     * Sets the rules value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setRules(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[] rules) {
        // Does not touch ruleCount; code that reads that count must set it as well.
        this.rules = rules;
    }


    /**
     * Gets the tagReferences value for this SoftLayer_Network_Vlan_Firewall.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference[] getTagReferences() {
        return tagReferences;
    }


    /**
     * Sets the tagReferences value for this SoftLayer_Network_Vlan_Firewall.
     */
    public void setTagReferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference[] tagReferences) {
        this.tagReferences = tagReferences;
    }

    /**
     * Holds the object being compared against while an equals call is in progress, and is null at
     * all other times.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because the in-progress marker is per instance; two threads comparing the same
     * object at once would otherwise read each other's marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        // Identity short-cut: an instance always equals itself, even if some fields would not
        // compare equal.
        if (this == obj) return true;
        // instanceof also admits subclass instances, and it is false for null.
        if (!(obj instanceof SoftLayer_Network_Vlan_Firewall)) return false;
        SoftLayer_Network_Vlan_Firewall other = (SoftLayer_Network_Vlan_Firewall) obj;
        // A nested call on this same instance, reached through a reference chain that leads back
        // here, skips the field walk. It answers true only when asked about the same object as the
        // outer call. Example: if this firewall's networkVlan refers back to it, comparing
        // firewall A with B can reach A.equals(B) again, and that inner call returns true at once.
        if (__equalsCalc != null) {
           return (__equalsCalc == obj);
        }
        // Set before any field is compared so that the nested calls described above find it.
        __equalsCalc = obj;
        boolean _equals;
        // For each field both sides must be null, or this side non-null and equal to the other's;
        // a null here against a non-null there fails. The four arrays go through Arrays.equals,
        // which needs the same length and pairwise-equal elements in the same order, so the same
        // VLANs listed in another order compare unequal. The && chain stops at the first field
        // that differs, in declaration order.
        _equals = true && 
            ((this.administrativeBypassFlag==null && other.getAdministrativeBypassFlag()==null) || 
             (this.administrativeBypassFlag!=null &&
              this.administrativeBypassFlag.equals(other.getAdministrativeBypassFlag()))) &&
            ((this.customerManagedFlag==null && other.getCustomerManagedFlag()==null) || 
             (this.customerManagedFlag!=null &&
              this.customerManagedFlag.equals(other.getCustomerManagedFlag()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.primaryIpAddress==null && other.getPrimaryIpAddress()==null) || 
             (this.primaryIpAddress!=null &&
              this.primaryIpAddress.equals(other.getPrimaryIpAddress()))) &&
            ((this.networkFirewallUpdateRequestCount==null && other.getNetworkFirewallUpdateRequestCount()==null) || 
             (this.networkFirewallUpdateRequestCount!=null &&
              this.networkFirewallUpdateRequestCount.equals(other.getNetworkFirewallUpdateRequestCount()))) &&
            ((this.networkVlanCount==null && other.getNetworkVlanCount()==null) || 
             (this.networkVlanCount!=null &&
              this.networkVlanCount.equals(other.getNetworkVlanCount()))) &&
            ((this.ruleCount==null && other.getRuleCount()==null) || 
             (this.ruleCount!=null &&
              this.ruleCount.equals(other.getRuleCount()))) &&
            ((this.tagReferenceCount==null && other.getTagReferenceCount()==null) || 
             (this.tagReferenceCount!=null &&
              this.tagReferenceCount.equals(other.getTagReferenceCount()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.datacenter==null && other.getDatacenter()==null) || 
             (this.datacenter!=null &&
              this.datacenter.equals(other.getDatacenter()))) &&
            ((this.firewallType==null && other.getFirewallType()==null) || 
             (this.firewallType!=null &&
              this.firewallType.equals(other.getFirewallType()))) &&
            ((this.fullyQualifiedDomainName==null && other.getFullyQualifiedDomainName()==null) || 
             (this.fullyQualifiedDomainName!=null &&
              this.fullyQualifiedDomainName.equals(other.getFullyQualifiedDomainName()))) &&
            ((this.managementCredentials==null && other.getManagementCredentials()==null) || 
             (this.managementCredentials!=null &&
              this.managementCredentials.equals(other.getManagementCredentials()))) &&
            ((this.networkFirewallUpdateRequests==null && other.getNetworkFirewallUpdateRequests()==null) || 
             (this.networkFirewallUpdateRequests!=null &&
              java.util.Arrays.equals(this.networkFirewallUpdateRequests, other.getNetworkFirewallUpdateRequests()))) &&
            ((this.networkVlan==null && other.getNetworkVlan()==null) || 
             (this.networkVlan!=null &&
              this.networkVlan.equals(other.getNetworkVlan()))) &&
            ((this.networkVlans==null && other.getNetworkVlans()==null) || 
             (this.networkVlans!=null &&
              java.util.Arrays.equals(this.networkVlans, other.getNetworkVlans()))) &&
            ((this.rules==null && other.getRules()==null) || 
             (this.rules!=null &&
              java.util.Arrays.equals(this.rules, other.getRules()))) &&
            ((this.tagReferences==null && other.getTagReferences()==null) || 
             (this.tagReferences!=null &&
              java.util.Arrays.equals(this.tagReferences, other.getTagReferences())));
        // Clears the marker so the next top-level call walks the fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance, and false otherwise.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A call that re-enters through a reference cycle contributes 0, which ends the recursion.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each non-null field's hash to a start of 1. Example: with only id = 5 and ruleCount
        // = 3 set, the result is 1 + 5 + 3 = 9, because Integer and small non-negative Long values
        // hash to themselves. Plain addition ignores which field holds which value, so id = 3 with
        // ruleCount = 5 also gives 9, and equals still tells the two apart.
        int _hashCode = 1;
        if (getAdministrativeBypassFlag() != null) {
            _hashCode += getAdministrativeBypassFlag().hashCode();
        }
        if (getCustomerManagedFlag() != null) {
            _hashCode += getCustomerManagedFlag().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getPrimaryIpAddress() != null) {
            _hashCode += getPrimaryIpAddress().hashCode();
        }
        if (getNetworkFirewallUpdateRequestCount() != null) {
            _hashCode += getNetworkFirewallUpdateRequestCount().hashCode();
        }
        if (getNetworkVlanCount() != null) {
            _hashCode += getNetworkVlanCount().hashCode();
        }
        if (getRuleCount() != null) {
            _hashCode += getRuleCount().hashCode();
        }
        if (getTagReferenceCount() != null) {
            _hashCode += getTagReferenceCount().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getDatacenter() != null) {
            _hashCode += getDatacenter().hashCode();
        }
        if (getFirewallType() != null) {
            _hashCode += getFirewallType().hashCode();
        }
        if (getFullyQualifiedDomainName() != null) {
            _hashCode += getFullyQualifiedDomainName().hashCode();
        }
        if (getManagementCredentials() != null) {
            _hashCode += getManagementCredentials().hashCode();
        }
        // Reflective length and element access work on any array type; each element is read back
        // as an Object.
        if (getNetworkFirewallUpdateRequests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkFirewallUpdateRequests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkFirewallUpdateRequests(), i);
                // Null elements and elements that are themselves arrays add nothing. The sum does
                // not depend on element order, which is still consistent with Arrays.equals, since
                // equal arrays give equal sums.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkVlan() != null) {
            _hashCode += getNetworkVlan().hashCode();
        }
        if (getNetworkVlans() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkVlans());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkVlans(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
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
        if (getTagReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTagReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTagReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared only after all fields are added, so calls nested anywhere inside the walk see
        // the flag raised.
        __hashCodeCalc = false;
        // int addition wraps on overflow, so the result can be any int, negative ones included.
        return _hashCode;
    }

}
