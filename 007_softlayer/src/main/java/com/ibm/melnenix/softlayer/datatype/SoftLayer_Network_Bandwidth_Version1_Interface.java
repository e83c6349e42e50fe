/*
 * Represents a link between a bandwidth host and a network component as a small serializable bean.
 * It holds both ids and both referenced objects. All values flow in through the constructor or
 * setters and out through getters without validation. equals and hashCode cover all four fields
 * and use synchronized re-entry flags to stop if a nested call reaches this object again.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Bandwidth_Version1_Interface implements Serializable {
	/**
	 * A fixed serialization id keeps serialized instances compatible across builds while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 4774694304840257038L;

	public SoftLayer_Network_Bandwidth_Version1_Interface() {
    }

    /**
     * Stores the ids and object references directly. Nothing checks that hostId matches host's own
     * id, or that networkComponentId matches networkComponent's, so the paired fields can
     * disagree.
     */
    public SoftLayer_Network_Bandwidth_Version1_Interface(
           java.lang.Integer hostId,
           java.lang.Integer networkComponentId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Host host,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent) {
           this.hostId = hostId;
           this.networkComponentId = networkComponentId;
           this.host = host;
           this.networkComponent = networkComponent;
    }


    /**
     * Gets the hostId value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @return hostId
     */
    public java.lang.Integer getHostId() {
        return hostId;
    }


    /**
     * Sets the hostId value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @param hostId
     */
    public void setHostId(java.lang.Integer hostId) {
        this.hostId = hostId;
    }


    /**
     * Gets the networkComponentId value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @return networkComponentId
     */
    public java.lang.Integer getNetworkComponentId() {
        return networkComponentId;
    }


    /**
     * Sets the networkComponentId value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @param networkComponentId
     */
    public void setNetworkComponentId(java.lang.Integer networkComponentId) {
        this.networkComponentId = networkComponentId;
    }


    /**
     * Gets the host value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @return host
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Host getHost() {
        return host;
    }


    /**
     * Sets the host value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @param host
     */
    public void setHost(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Host host) {
        this.host = host;
    }


    /**
     * Gets the networkComponent value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @return networkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component getNetworkComponent() {
        return networkComponent;
    }


    /**
     * Sets the networkComponent value for this SoftLayer_Network_Bandwidth_Version1_Interface.
     * 
     * @param networkComponent
     */
    public void setNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent) {
        this.networkComponent = networkComponent;
    }

    private java.lang.Integer hostId;
    private java.lang.Integer networkComponentId;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Host host;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent;

    /**
     * Holds the object being compared with during equals, or null otherwise. It is set and cleared
     * under the instance lock.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Bandwidth_Version1_Interface)) return false;
        SoftLayer_Network_Bandwidth_Version1_Interface other = (SoftLayer_Network_Bandwidth_Version1_Interface) obj;
        // This branch is reached only on same-thread re-entry from a nested equals on host or
        // networkComponent. It returns true only when the inner call compares against the same
        // object as the outer call.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both are null, or when this side is non-null and equals the
        // other's getter value. Two interfaces with equal ids but different host objects are
        // therefore unequal.
        _equals = true && 
            ((this.hostId==null && other.getHostId()==null) || 
             (this.hostId!=null &&
              this.hostId.equals(other.getHostId()))) &&
            ((this.networkComponentId==null && other.getNetworkComponentId()==null) || 
             (this.networkComponentId!=null &&
              this.networkComponentId.equals(other.getNetworkComponentId()))) &&
            ((this.host==null && other.getHost()==null) || 
             (this.host!=null &&
              this.host.equals(other.getHost()))) &&
            ((this.networkComponent==null && other.getNetworkComponent()==null) || 
             (this.networkComponent!=null &&
              this.networkComponent.equals(other.getNetworkComponent())));
        // The marker is cleared before returning so the next call starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entry during an ongoing hash returns 0, so a reference cycle contributes nothing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is a sum starting at 1. For example, hostId 5 and networkComponentId 7 with
        // both objects null give 1 + 5 + 7 = 13. Swapping the two ids gives the same 13, because
        // addition ignores which field a value came from.
        int _hashCode = 1;
        if (getHostId() != null) {
            _hashCode += getHostId().hashCode();
        }
        if (getNetworkComponentId() != null) {
            _hashCode += getNetworkComponentId().hashCode();
        }
        if (getHost() != null) {
            _hashCode += getHost().hashCode();
        }
        if (getNetworkComponent() != null) {
            _hashCode += getNetworkComponent().hashCode();
        }
        // The flag is reset so later calls hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
