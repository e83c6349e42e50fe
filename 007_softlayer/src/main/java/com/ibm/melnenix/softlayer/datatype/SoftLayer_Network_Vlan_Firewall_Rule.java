/*
 * Holds one firewall rule as a plain bean with sixteen fields: an action, source and destination
 * addresses with both a CIDR width and a mask, a destination port range, protocol, order, status,
 * notes, id, version and one related component reference. It is filled through the no-argument
 * constructor and setters or through the all-fields constructor, and the getters hand the values
 * back unchanged, with no field checked against another. equals and hashCode walk all sixteen
 * fields in declaration order, each using a per-instance flag to stop recursion when a reference
 * chain leads back to this object. Both methods are synchronized on the instance.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializing a rule also writes the referenced component object, so that type must be
 * serializable for writing to succeed.
 */
public class SoftLayer_Network_Vlan_Firewall_Rule  implements java.io.Serializable {
    private static final long serialVersionUID = 2358578961520929249L;
    /**
     * Compared as exact, case-sensitive text; no set of allowed actions is enforced here.
     */
    private java.lang.String action; 
    private java.lang.String destinationIpAddress; 
    /**
     * The CIDR width and the textual mask are stored separately; nothing keeps them describing the
     * same network, and equals compares both.
     */
    private java.lang.Integer destinationIpCidr; 
    private java.lang.String destinationIpSubnetMask; 
    /**
     * The range end is declared before the start, and the all-fields constructor follows that
     * order; no check ensures start is at most end, or that either lies within a port range.
     */
    private java.lang.Integer destinationPortRangeEnd; 
    private java.lang.Integer destinationPortRangeStart; 
    private java.lang.Integer id; 
    private java.lang.String notes; 
    /**
     * Only stored and compared; this class never sorts rules by it, so a firewall's rule array
     * compares in whatever order it holds.
     */
    private java.lang.Integer orderValue; 
    private java.lang.String protocol; 
    private java.lang.String sourceIpAddress; 
    private java.lang.Integer sourceIpCidr; 
    private java.lang.String sourceIpSubnetMask; 
    private java.lang.String status; 
    /**
     * An ordinary compared field; nothing here raises it when other fields change.
     */
    private java.lang.Integer version; 
    /**
     * The only object reference; equals and hashCode pass through to that object's own methods,
     * which is where a reference cycle could lead back to a rule.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall; 
    
    /**
     * All fields start null, so equals treats two fresh rules as equal and hashCode gives 1 for
     * each.
     */
    public SoftLayer_Network_Vlan_Firewall_Rule() {
    }
    
    /**
     * Arguments follow field order, with destinationPortRangeEnd placed before
     * destinationPortRangeStart; swapping those two, or any two Strings, still compiles and stores
     * values in the wrong fields.
     */
    public SoftLayer_Network_Vlan_Firewall_Rule(
           java.lang.String action,
           java.lang.String destinationIpAddress,
           java.lang.Integer destinationIpCidr,
           java.lang.String destinationIpSubnetMask,
           java.lang.Integer destinationPortRangeEnd,
           java.lang.Integer destinationPortRangeStart,
           java.lang.Integer id,
           java.lang.String notes,
           java.lang.Integer orderValue,
           java.lang.String protocol,
           java.lang.String sourceIpAddress,
           java.lang.Integer sourceIpCidr,
           java.lang.String sourceIpSubnetMask,
           java.lang.String status,
           java.lang.Integer version,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall) {
           // Assigns each argument as given, with no null checks, so any field may start out null.
           this.action = action;
           this.destinationIpAddress = destinationIpAddress;
           this.destinationIpCidr = destinationIpCidr;
           this.destinationIpSubnetMask = destinationIpSubnetMask;
           this.destinationPortRangeEnd = destinationPortRangeEnd;
           this.destinationPortRangeStart = destinationPortRangeStart;
           this.id = id;
           this.notes = notes;
           this.orderValue = orderValue;
           this.protocol = protocol;
           this.sourceIpAddress = sourceIpAddress;
           this.sourceIpCidr = sourceIpCidr;
           this.sourceIpSubnetMask = sourceIpSubnetMask;
           this.status = status;
           this.version = version;
           this.networkComponentFirewall = networkComponentFirewall;
    }


    /**
     * Gets the action value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getAction() {
        return action;
    }


    /**
     * Sets the action value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setAction(java.lang.String action) {
        this.action = action;
    }


    /**
     * Gets the destinationIpAddress value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getDestinationIpAddress() {
        return destinationIpAddress;
    }


    /**
     * Sets the destinationIpAddress value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setDestinationIpAddress(java.lang.String destinationIpAddress) {
        this.destinationIpAddress = destinationIpAddress;
    }


    /**
     * Gets the destinationIpCidr value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getDestinationIpCidr() {
        return destinationIpCidr;
    }


    /**
     * Sets the destinationIpCidr value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setDestinationIpCidr(java.lang.Integer destinationIpCidr) {
        this.destinationIpCidr = destinationIpCidr;
    }


    /**
     * Gets the destinationIpSubnetMask value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getDestinationIpSubnetMask() {
        return destinationIpSubnetMask;
    }


    /**
     * Sets the destinationIpSubnetMask value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setDestinationIpSubnetMask(java.lang.String destinationIpSubnetMask) {
        this.destinationIpSubnetMask = destinationIpSubnetMask;
    }


    /**
     * Gets the destinationPortRangeEnd value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getDestinationPortRangeEnd() {
        // Returns the stored Integer, which may be null when no end was set.
        return destinationPortRangeEnd;
    }


    /**
     * Sets the destinationPortRangeEnd value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setDestinationPortRangeEnd(java.lang.Integer destinationPortRangeEnd) {
        this.destinationPortRangeEnd = destinationPortRangeEnd;
    }


    /**
     * Gets the destinationPortRangeStart value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getDestinationPortRangeStart() {
        // Read independently of the end value; a caller that needs a valid range must check start
        // against end itself.
        return destinationPortRangeStart;
    }


    /**
     * Sets the destinationPortRangeStart value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setDestinationPortRangeStart(java.lang.Integer destinationPortRangeStart) {
        this.destinationPortRangeStart = destinationPortRangeStart;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the notes value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getNotes() {
        return notes;
    }


    /**
     * Sets the notes value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setNotes(java.lang.String notes) {
        this.notes = notes;
    }


    /**
     * Gets the orderValue value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getOrderValue() {
        // Null when no order was assigned; callers sorting by it must handle that case.
        return orderValue;
    }


    /**
     * Sets the orderValue value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setOrderValue(java.lang.Integer orderValue) {
        this.orderValue = orderValue;
    }


    /**
     * Gets the protocol value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getProtocol() {
        return protocol;
    }


    /**
     * Sets the protocol value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setProtocol(java.lang.String protocol) {
        this.protocol = protocol;
    }


    /**
     * Gets the sourceIpAddress value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getSourceIpAddress() {
        return sourceIpAddress;
    }


    /**
     * Sets the sourceIpAddress value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setSourceIpAddress(java.lang.String sourceIpAddress) {
        this.sourceIpAddress = sourceIpAddress;
    }


    /**
     * Gets the sourceIpCidr value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getSourceIpCidr() {
        return sourceIpCidr;
    }


    /**
     * Sets the sourceIpCidr value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setSourceIpCidr(java.lang.Integer sourceIpCidr) {
        this.sourceIpCidr = sourceIpCidr;
    }


    /**
     * Gets the sourceIpSubnetMask value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getSourceIpSubnetMask() {
        return sourceIpSubnetMask;
    }


    /**
     * Sets the sourceIpSubnetMask value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setSourceIpSubnetMask(java.lang.String sourceIpSubnetMask) {
        this.sourceIpSubnetMask = sourceIpSubnetMask;
    }


    /**
     * Gets the status value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }


    /**
     * Gets the version value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public java.lang.Integer getVersion() {
        return version;
    }


    /**
     * Sets the version value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setVersion(java.lang.Integer version) {
        this.version = version;
    }


    /**
     * Gets the networkComponentFirewall value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() {
        return networkComponentFirewall;
    }


    /**
     * Sets the networkComponentFirewall value for this SoftLayer_Network_Vlan_Firewall_Rule.
     */
    public void setNetworkComponentFirewall(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall) {
        // Stores the reference as given, so changes made later through that object affect this
        // rule's equals and hashCode.
        this.networkComponentFirewall = networkComponentFirewall;
    }

    /**
     * Non-null only during an equals call, when it holds the object this rule is being compared
     * with.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that two threads comparing the same rule cannot see each other's in-progress
     * marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Also true for subclass instances, and false for null.
        if (!(obj instanceof SoftLayer_Network_Vlan_Firewall_Rule)) return false;
        SoftLayer_Network_Vlan_Firewall_Rule other = (SoftLayer_Network_Vlan_Firewall_Rule) obj;
        // Re-entry through networkComponentFirewall or deeper references returns at once. The
        // answer is true only when the nested call compares against the same object as the outer
        // one.
        if (__equalsCalc != null) {
           return (__equalsCalc == obj);
        }
        // Must be set before the field walk begins so that nested calls take the short path above.
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other's. The first mismatch in declaration order ends the chain. Wrapper values
        // compare by value, so Integer 80 equals another Integer 80 even when they are different
        // objects.
        _equals = true && 
            ((this.action==null && other.getAction()==null) || 
             (this.action!=null &&
              this.action.equals(other.getAction()))) &&
            ((this.destinationIpAddress==null && other.getDestinationIpAddress()==null) || 
             (this.destinationIpAddress!=null &&
              this.destinationIpAddress.equals(other.getDestinationIpAddress()))) &&
            ((this.destinationIpCidr==null && other.getDestinationIpCidr()==null) || 
             (this.destinationIpCidr!=null &&
              this.destinationIpCidr.equals(other.getDestinationIpCidr()))) &&
            ((this.destinationIpSubnetMask==null && other.getDestinationIpSubnetMask()==null) || 
             (this.destinationIpSubnetMask!=null &&
              this.destinationIpSubnetMask.equals(other.getDestinationIpSubnetMask()))) &&
            ((this.destinationPortRangeEnd==null && other.getDestinationPortRangeEnd()==null) || 
             (this.destinationPortRangeEnd!=null &&
              this.destinationPortRangeEnd.equals(other.getDestinationPortRangeEnd()))) &&
            ((this.destinationPortRangeStart==null && other.getDestinationPortRangeStart()==null) || 
             (this.destinationPortRangeStart!=null &&
              this.destinationPortRangeStart.equals(other.getDestinationPortRangeStart()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.notes==null && other.getNotes()==null) || 
             (this.notes!=null &&
              this.notes.equals(other.getNotes()))) &&
            ((this.orderValue==null && other.getOrderValue()==null) || 
             (this.orderValue!=null &&
              this.orderValue.equals(other.getOrderValue()))) &&
            ((this.protocol==null && other.getProtocol()==null) || 
             (this.protocol!=null &&
              this.protocol.equals(other.getProtocol()))) &&
            ((this.sourceIpAddress==null && other.getSourceIpAddress()==null) || 
             (this.sourceIpAddress!=null &&
              this.sourceIpAddress.equals(other.getSourceIpAddress()))) &&
            ((this.sourceIpCidr==null && other.getSourceIpCidr()==null) || 
             (this.sourceIpCidr!=null &&
              this.sourceIpCidr.equals(other.getSourceIpCidr()))) &&
            ((this.sourceIpSubnetMask==null && other.getSourceIpSubnetMask()==null) || 
             (this.sourceIpSubnetMask!=null &&
              this.sourceIpSubnetMask.equals(other.getSourceIpSubnetMask()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.version==null && other.getVersion()==null) || 
             (this.version!=null &&
              this.version.equals(other.getVersion()))) &&
            ((this.networkComponentFirewall==null && other.getNetworkComponentFirewall()==null) || 
             (this.networkComponentFirewall!=null &&
              this.networkComponentFirewall.equals(other.getNetworkComponentFirewall())));
        // Resets the marker so later comparisons walk the fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Raised while hashCode runs, so a cycle back into this rule contributes 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the hashes of non-null fields onto a start of 1. Example: with only
        // destinationPortRangeStart = 80, destinationPortRangeEnd = 80 and id = 7 set, the result
        // is 1 + 80 + 80 + 7 = 168. A rule with start 7, end 80 and id 80 sums to 168 as well,
        // while equals still separates them.
        int _hashCode = 1;
        if (getAction() != null) {
            _hashCode += getAction().hashCode();
        }
        if (getDestinationIpAddress() != null) {
            _hashCode += getDestinationIpAddress().hashCode();
        }
        if (getDestinationIpCidr() != null) {
            _hashCode += getDestinationIpCidr().hashCode();
        }
        if (getDestinationIpSubnetMask() != null) {
            _hashCode += getDestinationIpSubnetMask().hashCode();
        }
        if (getDestinationPortRangeEnd() != null) {
            _hashCode += getDestinationPortRangeEnd().hashCode();
        }
        if (getDestinationPortRangeStart() != null) {
            _hashCode += getDestinationPortRangeStart().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNotes() != null) {
            _hashCode += getNotes().hashCode();
        }
        if (getOrderValue() != null) {
            _hashCode += getOrderValue().hashCode();
        }
        if (getProtocol() != null) {
            _hashCode += getProtocol().hashCode();
        }
        if (getSourceIpAddress() != null) {
            _hashCode += getSourceIpAddress().hashCode();
        }
        if (getSourceIpCidr() != null) {
            _hashCode += getSourceIpCidr().hashCode();
        }
        if (getSourceIpSubnetMask() != null) {
            _hashCode += getSourceIpSubnetMask().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getVersion() != null) {
            _hashCode += getVersion().hashCode();
        }
        // Hashing the referenced component may recurse into other objects; any that lead back here
        // add 0 because of the flag.
        if (getNetworkComponentFirewall() != null) {
            _hashCode += getNetworkComponentFirewall().hashCode();
        }
        // Lowered only after every field has been added; the int sum wraps on overflow, so any int
        // value can be returned.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
