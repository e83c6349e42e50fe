/*
 * Holds one link between a network gateway and a VLAN: a bypass flag, the link's own id, the two
 * referenced ids and, when present, the full gateway and VLAN objects. Values come in through the
 * all-argument constructor or the setters, and none are checked. equals and hashCode cover every
 * field, including the nested objects, so they can walk back into a SoftLayer_Network_Gateway
 * whose insideVlans array holds this entry. Per-instance flags stop that cycle from recursing
 * forever.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Gateway_Vlan  implements java.io.Serializable {

	private static final long serialVersionUID = -409299433613861305L;
	private Boolean bypassFlag;
    private Integer id;
    private Integer networkGatewayId;
    /**
     * The plain ids and the nested objects are set independently, so networkGatewayId need not
     * match networkGateway.getId().
     */
    private Integer networkVlanId;
    private SoftLayer_Network_Gateway networkGateway;
    private SoftLayer_Network_Vlan networkVlan;

    public SoftLayer_Network_Gateway_Vlan() {
    }

    public SoftLayer_Network_Gateway_Vlan(
           Boolean bypassFlag,
           Integer id,
           Integer networkGatewayId,
           Integer networkVlanId,
           SoftLayer_Network_Gateway networkGateway,
           SoftLayer_Network_Vlan networkVlan) {
           this.bypassFlag = bypassFlag;
           this.id = id;
           this.networkGatewayId = networkGatewayId;
           this.networkVlanId = networkVlanId;
           this.networkGateway = networkGateway;
           this.networkVlan = networkVlan;
    }


    /**
     * Gets the bypassFlag value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return bypassFlag
     */
    public Boolean getBypassFlag() {
        return bypassFlag;
    }


    /**
     * Sets the bypassFlag value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param bypassFlag
     */
    public void setBypassFlag(Boolean bypassFlag) {
        this.bypassFlag = bypassFlag;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the networkGatewayId value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return networkGatewayId
     */
    public Integer getNetworkGatewayId() {
        return networkGatewayId;
    }


    /**
     * Sets the networkGatewayId value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param networkGatewayId
     */
    public void setNetworkGatewayId(Integer networkGatewayId) {
        this.networkGatewayId = networkGatewayId;
    }


    /**
     * Gets the networkVlanId value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return networkVlanId
     */
    public Integer getNetworkVlanId() {
        return networkVlanId;
    }


    /**
     * Sets the networkVlanId value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param networkVlanId
     */
    public void setNetworkVlanId(Integer networkVlanId) {
        this.networkVlanId = networkVlanId;
    }


    /**
     * Gets the networkGateway value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return networkGateway
     */
    public SoftLayer_Network_Gateway getNetworkGateway() {
        return networkGateway;
    }


    /**
     * Sets the networkGateway value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param networkGateway
     */
    public void setNetworkGateway(SoftLayer_Network_Gateway networkGateway) {
        this.networkGateway = networkGateway;
    }


    /**
     * Gets the networkVlan value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @return networkVlan
     */
    public SoftLayer_Network_Vlan getNetworkVlan() {
        return networkVlan;
    }


    /**
     * Sets the networkVlan value for this SoftLayer_Network_Gateway_Vlan.
     * 
     * @param networkVlan
     */
    public void setNetworkVlan(SoftLayer_Network_Vlan networkVlan) {
        this.networkVlan = networkVlan;
    }

    /**
     * Holds the object being compared while an equals call on this instance is running, and is
     * null otherwise.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is per-instance state; concurrent comparisons on one
     * instance take turns on its lock.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof SoftLayer_Network_Gateway_Vlan)) return false;
        SoftLayer_Network_Gateway_Vlan other = (SoftLayer_Network_Gateway_Vlan) obj;
        if (this == obj) return true;
        // Cycle break: v1.equals(v2) stores v2, compares the two gateways, whose Arrays.equals
        // over insideVlans calls v1.equals(v2) again; that nested call returns true here instead
        // of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or both are non-null and equal; null on one
        // side only makes the whole result false.
        _equals = true && 
            ((this.bypassFlag==null && other.getBypassFlag()==null) || 
             (this.bypassFlag!=null &&
              this.bypassFlag.equals(other.getBypassFlag()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.networkGatewayId==null && other.getNetworkGatewayId()==null) || 
             (this.networkGatewayId!=null &&
              this.networkGatewayId.equals(other.getNetworkGatewayId()))) &&
            ((this.networkVlanId==null && other.getNetworkVlanId()==null) || 
             (this.networkVlanId!=null &&
              this.networkVlanId.equals(other.getNetworkVlanId()))) &&
            ((this.networkGateway==null && other.getNetworkGateway()==null) || 
             (this.networkGateway!=null &&
              this.networkGateway.equals(other.getNetworkGateway()))) &&
            ((this.networkVlan==null && other.getNetworkVlan()==null) || 
             (this.networkVlan!=null &&
              this.networkVlan.equals(other.getNetworkVlan())));
        // Cleared so the next comparison on this instance does a full field-by-field check instead
        // of the identity shortcut above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while a hash is being computed on this instance, so that a nested call coming back
     * through the gateway can be detected.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call adds 0 for this entry instead of recursing through the gateway's
        // insideVlans forever.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the sum of the non-null field hashes, so field order does not matter
        // and overflow wraps. Example: bypassFlag TRUE (1231) and id 5 with all other fields null
        // give 1 + 1231 + 5 = 1237.
        int _hashCode = 1;
        if (getBypassFlag() != null) {
            _hashCode += getBypassFlag().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNetworkGatewayId() != null) {
            _hashCode += getNetworkGatewayId().hashCode();
        }
        if (getNetworkVlanId() != null) {
            _hashCode += getNetworkVlanId().hashCode();
        }
        if (getNetworkGateway() != null) {
            _hashCode += getNetworkGateway().hashCode();
        }
        if (getNetworkVlan() != null) {
            _hashCode += getNetworkVlan().hashCode();
        }
        // Reset so later calls compute the full hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
