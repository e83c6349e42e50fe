/*
 * Holds one firewall template rule as a serializable bean: an action, protocol, source and
 * destination addresses with subnet masks, a destination port range, an ordering value, notes, and
 * the owning template both as an id and as an object. Values arrive through the full constructor
 * or the setters and are read through matching getters, with no checks on any of them. Its equals
 * and hashCode cover all thirteen fields and use per-instance flags, under the instance lock, to
 * stop recursion if the linked template refers back to this rule.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Firewall_Template_Rule implements Serializable {

	private static final long serialVersionUID = -5080918008100422316L;
	
	private String action;
	private String destinationIpAddress;
	private String destinationIpSubnetMask;
	/**
	 * The two port bounds are independent fields; nothing here requires start to be at most end,
	 * and a null bound matches only another null bound in equals and adds nothing to hashCode.
	 */
	private Integer destinationPortRangeEnd;
	private Integer destinationPortRangeStart;
	/**
	 * The id and the template object are set separately, so nothing ties this id to the id of the
	 * held template.
	 */
	private Integer firewallTemplateId;
	private Integer id;
	private String notes;
	private Integer orderValue;
	private String protocol;
	private String sourceIpAddress;
	private String sourceIpSubnetMask;
	private SoftLayer_Network_Firewall_Template firewallTemplate;
	
	public SoftLayer_Network_Firewall_Template_Rule() {
	}

	/**
	 * Takes the port range end before its start; both are Integer, so passing them in the other
	 * order compiles and yields a rule with the bounds reversed.
	 */
	public SoftLayer_Network_Firewall_Template_Rule(String action,
			String destinationIpAddress, String destinationIpSubnetMask,
			Integer destinationPortRangeEnd, Integer destinationPortRangeStart,
			Integer firewallTemplateId, Integer id, String notes,
			Integer orderValue, String protocol, String sourceIpAddress,
			String sourceIpSubnetMask,
			SoftLayer_Network_Firewall_Template firewallTemplate) {
		this.action = action;
		this.destinationIpAddress = destinationIpAddress;
		this.destinationIpSubnetMask = destinationIpSubnetMask;
		this.destinationPortRangeEnd = destinationPortRangeEnd;
		this.destinationPortRangeStart = destinationPortRangeStart;
		this.firewallTemplateId = firewallTemplateId;
		this.id = id;
		this.notes = notes;
		this.orderValue = orderValue;
		this.protocol = protocol;
		this.sourceIpAddress = sourceIpAddress;
		this.sourceIpSubnetMask = sourceIpSubnetMask;
		this.firewallTemplate = firewallTemplate;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDestinationIpAddress() {
		return destinationIpAddress;
	}

	public void setDestinationIpAddress(String destinationIpAddress) {
		this.destinationIpAddress = destinationIpAddress;
	}

	public String getDestinationIpSubnetMask() {
		return destinationIpSubnetMask;
	}

	public void setDestinationIpSubnetMask(String destinationIpSubnetMask) {
		this.destinationIpSubnetMask = destinationIpSubnetMask;
	}

	public Integer getDestinationPortRangeEnd() {
		return destinationPortRangeEnd;
	}

	public void setDestinationPortRangeEnd(Integer destinationPortRangeEnd) {
		this.destinationPortRangeEnd = destinationPortRangeEnd;
	}

	public Integer getDestinationPortRangeStart() {
		return destinationPortRangeStart;
	}

	public void setDestinationPortRangeStart(Integer destinationPortRangeStart) {
		this.destinationPortRangeStart = destinationPortRangeStart;
	}

	public Integer getFirewallTemplateId() {
		return firewallTemplateId;
	}

	public void setFirewallTemplateId(Integer firewallTemplateId) {
		this.firewallTemplateId = firewallTemplateId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Integer getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(Integer orderValue) {
		this.orderValue = orderValue;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getSourceIpAddress() {
		return sourceIpAddress;
	}

	public void setSourceIpAddress(String sourceIpAddress) {
		this.sourceIpAddress = sourceIpAddress;
	}

	public String getSourceIpSubnetMask() {
		return sourceIpSubnetMask;
	}

	public void setSourceIpSubnetMask(String sourceIpSubnetMask) {
		this.sourceIpSubnetMask = sourceIpSubnetMask;
	}

	public SoftLayer_Network_Firewall_Template getFirewallTemplate() {
		return firewallTemplate;
	}

	public void setFirewallTemplate(
			SoftLayer_Network_Firewall_Template firewallTemplate) {
		this.firewallTemplate = firewallTemplate;
	}

	/**
	 * Non-null only while equals is running on this instance, holding the argument under
	 * comparison.
	 */
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
		if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Firewall_Template_Rule)) return false;
        SoftLayer_Network_Firewall_Template_Rule other = (SoftLayer_Network_Firewall_Template_Rule) obj;
        // On a re-entrant call from the same thread, for example through firewallTemplate.equals
        // leading back to this rule, the answer is whether the same argument is being compared,
        // which breaks the cycle instead of recursing without end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // String fields use String.equals, so letter case and surrounding spaces in addresses,
        // masks, protocol or notes all count; a field matches when both sides are null or both are
        // equal.
        _equals = true && 
            ((action==null && other.getAction()==null) || 
             (action!=null &&
              action.equals(other.getAction()))) &&
            ((destinationIpAddress==null && other.getDestinationIpAddress()==null) || 
             (destinationIpAddress!=null &&
              destinationIpAddress.equals(other.getDestinationIpAddress()))) &&
            ((destinationIpSubnetMask==null && other.getDestinationIpSubnetMask()==null) || 
             (destinationIpSubnetMask!=null &&
              destinationIpSubnetMask.equals(other.getDestinationIpSubnetMask()))) &&
            ((destinationPortRangeEnd==null && other.getDestinationPortRangeEnd()==null) || 
             (destinationPortRangeEnd!=null &&
              destinationPortRangeEnd.equals(other.getDestinationPortRangeEnd()))) &&
            ((destinationPortRangeStart==null && other.getDestinationPortRangeStart()==null) || 
             (destinationPortRangeStart!=null &&
              destinationPortRangeStart.equals(other.getDestinationPortRangeStart()))) &&
            ((firewallTemplateId==null && other.getFirewallTemplateId()==null) || 
             (firewallTemplateId!=null &&
              firewallTemplateId.equals(other.getFirewallTemplateId()))) &&
            ((id==null && other.getId()==null) || 
             (id!=null &&
              id.equals(other.getId()))) &&
            ((notes==null && other.getNotes()==null) || 
             (notes!=null &&
              notes.equals(other.getNotes()))) &&
            ((orderValue==null && other.getOrderValue()==null) || 
             (orderValue!=null &&
              orderValue.equals(other.getOrderValue()))) &&
            ((protocol==null && other.getProtocol()==null) || 
             (protocol!=null &&
              protocol.equals(other.getProtocol()))) &&
            ((sourceIpAddress==null && other.getSourceIpAddress()==null) || 
             (sourceIpAddress!=null &&
              sourceIpAddress.equals(other.getSourceIpAddress()))) &&
            ((sourceIpSubnetMask==null && other.getSourceIpSubnetMask()==null) || 
             (sourceIpSubnetMask!=null &&
              sourceIpSubnetMask.equals(other.getSourceIpSubnetMask()))) &&
            ((firewallTemplate==null && other.getFirewallTemplate()==null) || 
             (firewallTemplate!=null &&
              firewallTemplate.equals(other.getFirewallTemplate())));
        // Resetting the marker lets the next top-level comparison check fields again rather than
        // fall into the identity shortcut.
        __equalsCalc = null;
        return _equals;
	}

	private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // A nested call made while this instance is already hashing, such as through the
        // template's hashCode, returns 0 so the outer sum still completes.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each non-null field's hash to 1 with int overflow wrapping; for example
        // destinationPortRangeStart 80, destinationPortRangeEnd 443 and id 3 with all else null
        // gives 1 + 80 + 443 + 3 = 527. Because the sum ignores which field a value came from,
        // swapping the start and end ports keeps the hash, though equals then reports a
        // difference.
        int _hashCode = 1;
        if (getAction() != null) {
            _hashCode += getAction().hashCode();
        }
        if (getDestinationIpAddress() != null) {
            _hashCode += getDestinationIpAddress().hashCode();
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
        if (getFirewallTemplateId() != null) {
            _hashCode += getFirewallTemplateId().hashCode();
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
        if (getSourceIpSubnetMask() != null) {
            _hashCode += getSourceIpSubnetMask().hashCode();
        }
        if (getFirewallTemplate() != null) {
            _hashCode += getFirewallTemplate().hashCode();
        }
        // Clearing the flag lets later calls compute the full sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }
	
}
