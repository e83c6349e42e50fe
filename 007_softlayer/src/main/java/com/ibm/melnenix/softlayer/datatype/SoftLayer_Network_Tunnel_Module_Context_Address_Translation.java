/*
 * Holds one address-translation entry of a network tunnel context as a mutable, serializable bean.
 * It carries a customer address and an internal address, each as a string and as an id, along with
 * the tunnel context id, free-text notes and references to the two address records and the context
 * object. Values come in through the no-arg or full constructor and setters and go out through
 * getters, with no checks or derivation. equals and hashCode cover every data field and use
 * per-instance flags to stop recursion when a reference cycle leads back into this object.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Tunnel_Module_Context_Address_Translation  implements Serializable {
    /**
     * Keeping this value unchanged is what lets previously serialized instances still be read;
     * changing it makes deserialization of old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5021051769557949132L;

    /**
     * The string address and customerIpAddressId are separate fields, and no code here checks that
     * they describe the same address; the same holds for the internal address pair and for
     * customerIpAddressRecord.
     */
    private java.lang.String customerIpAddress;

    private java.lang.Integer customerIpAddressId;

    private java.lang.Integer id;

    private java.lang.String internalIpAddress;

    private java.lang.Integer internalIpAddressId;

    private java.lang.Integer networkTunnelContextId;

    /**
     * Free text stored as given; an empty string and null are different values for equals and
     * hashCode.
     */
    private java.lang.String notes;

    /**
     * Reference fields are kept as given with no copying; a non-null value serializes only if its
     * class is Serializable.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress customerIpAddressRecord;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress internalIpAddressRecord;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context networkTunnelContext;

    /**
     * All fields start null, so a fresh instance hashes to 1 and equals any other fresh instance.
     */
    public SoftLayer_Network_Tunnel_Module_Context_Address_Translation() {
    }

    /**
     * Arguments follow field declaration order. Three adjacent Integer id parameters mean swapped
     * arguments still compile, and each value lands in the wrong field.
     */
    public SoftLayer_Network_Tunnel_Module_Context_Address_Translation(
           java.lang.String customerIpAddress,
           java.lang.Integer customerIpAddressId,
           java.lang.Integer id,
           java.lang.String internalIpAddress,
           java.lang.Integer internalIpAddressId,
           java.lang.Integer networkTunnelContextId,
           java.lang.String notes,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress customerIpAddressRecord,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress internalIpAddressRecord,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context networkTunnelContext) {
           this.customerIpAddress = customerIpAddress;
           this.customerIpAddressId = customerIpAddressId;
           this.id = id;
           this.internalIpAddress = internalIpAddress;
           this.internalIpAddressId = internalIpAddressId;
           this.networkTunnelContextId = networkTunnelContextId;
           this.notes = notes;
           this.customerIpAddressRecord = customerIpAddressRecord;
           this.internalIpAddressRecord = internalIpAddressRecord;
           this.networkTunnelContext = networkTunnelContext;
    }


    /**
     * Gets the customerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return customerIpAddress
     */
    public java.lang.String getCustomerIpAddress() {
        return customerIpAddress;
    }


    /**
     * Sets the customerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param customerIpAddress
     */
    public void setCustomerIpAddress(java.lang.String customerIpAddress) {
        this.customerIpAddress = customerIpAddress;
    }


    /**
     * Gets the customerIpAddressId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return customerIpAddressId
     */
    public java.lang.Integer getCustomerIpAddressId() {
        return customerIpAddressId;
    }


    /**
     * Sets the customerIpAddressId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param customerIpAddressId
     */
    public void setCustomerIpAddressId(java.lang.Integer customerIpAddressId) {
        this.customerIpAddressId = customerIpAddressId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the internalIpAddress value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return internalIpAddress
     */
    public java.lang.String getInternalIpAddress() {
        return internalIpAddress;
    }


    /**
     * Sets the internalIpAddress value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param internalIpAddress
     */
    public void setInternalIpAddress(java.lang.String internalIpAddress) {
        this.internalIpAddress = internalIpAddress;
    }


    /**
     * Gets the internalIpAddressId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return internalIpAddressId
     */
    public java.lang.Integer getInternalIpAddressId() {
        return internalIpAddressId;
    }


    /**
     * Sets the internalIpAddressId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param internalIpAddressId
     */
    public void setInternalIpAddressId(java.lang.Integer internalIpAddressId) {
        this.internalIpAddressId = internalIpAddressId;
    }


    /**
     * Gets the networkTunnelContextId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return networkTunnelContextId
     */
    public java.lang.Integer getNetworkTunnelContextId() {
        return networkTunnelContextId;
    }


    /**
     * Sets the networkTunnelContextId value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param networkTunnelContextId
     */
    public void setNetworkTunnelContextId(java.lang.Integer networkTunnelContextId) {
        this.networkTunnelContextId = networkTunnelContextId;
    }


    /**
     * Gets the notes value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return notes
     */
    public java.lang.String getNotes() {
        return notes;
    }


    /**
     * Sets the notes value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param notes
     */
    public void setNotes(java.lang.String notes) {
        this.notes = notes;
    }


    /**
     * Gets the customerIpAddressRecord value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return customerIpAddressRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress getCustomerIpAddressRecord() {
        return customerIpAddressRecord;
    }


    /**
     * Sets the customerIpAddressRecord value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param customerIpAddressRecord
     */
    public void setCustomerIpAddressRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress customerIpAddressRecord) {
        this.customerIpAddressRecord = customerIpAddressRecord;
    }


    /**
     * Gets the internalIpAddressRecord value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return internalIpAddressRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress getInternalIpAddressRecord() {
        return internalIpAddressRecord;
    }


    /**
     * Sets the internalIpAddressRecord value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param internalIpAddressRecord
     */
    public void setInternalIpAddressRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress internalIpAddressRecord) {
        this.internalIpAddressRecord = internalIpAddressRecord;
    }


    /**
     * Gets the networkTunnelContext value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @return networkTunnelContext
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context getNetworkTunnelContext() {
        return networkTunnelContext;
    }


    /**
     * Sets the networkTunnelContext value for this SoftLayer_Network_Tunnel_Module_Context_Address_Translation.
     *
     * @param networkTunnelContext
     */
    public void setNetworkTunnelContext(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context networkTunnelContext) {
        this.networkTunnelContext = networkTunnelContext;
    }

    private java.lang.Object __equalsCalc = null;
    /**
     * synchronized blocks other threads while the guard is set, while a nested call from the same
     * thread re-enters and reaches the guard check.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Tunnel_Module_Context_Address_Translation)) return false;
        SoftLayer_Network_Tunnel_Module_Context_Address_Translation other = (SoftLayer_Network_Tunnel_Module_Context_Address_Translation) obj;
        // A nested call during a comparison already in progress returns true only for the same
        // obj, which breaks a cycle such as a referenced context object that compares back to this
        // entry.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each term counts two nulls as equal and a null on only one side as unequal, and the &&
        // chain stops at the first field that differs.
        _equals = true & 
            ((this.customerIpAddress==null && other.getCustomerIpAddress()==null) || 
             (this.customerIpAddress!=null &&
              this.customerIpAddress.equals(other.getCustomerIpAddress()))) &&
            ((this.customerIpAddressId==null && other.getCustomerIpAddressId()==null) || 
             (this.customerIpAddressId!=null &&
              this.customerIpAddressId.equals(other.getCustomerIpAddressId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.internalIpAddress==null && other.getInternalIpAddress()==null) || 
             (this.internalIpAddress!=null &&
              this.internalIpAddress.equals(other.getInternalIpAddress()))) &&
            ((this.internalIpAddressId==null && other.getInternalIpAddressId()==null) || 
             (this.internalIpAddressId!=null &&
              this.internalIpAddressId.equals(other.getInternalIpAddressId()))) &&
            ((this.networkTunnelContextId==null && other.getNetworkTunnelContextId()==null) || 
             (this.networkTunnelContextId!=null &&
              this.networkTunnelContextId.equals(other.getNetworkTunnelContextId()))) &&
            ((this.notes==null && other.getNotes()==null) || 
             (this.notes!=null &&
              this.notes.equals(other.getNotes()))) &&
            ((this.customerIpAddressRecord==null && other.getCustomerIpAddressRecord()==null) || 
             (this.customerIpAddressRecord!=null &&
              this.customerIpAddressRecord.equals(other.getCustomerIpAddressRecord()))) &&
            ((this.internalIpAddressRecord==null && other.getInternalIpAddressRecord()==null) || 
             (this.internalIpAddressRecord!=null &&
              this.internalIpAddressRecord.equals(other.getInternalIpAddressRecord()))) &&
            ((this.networkTunnelContext==null && other.getNetworkTunnelContext()==null) || 
             (this.networkTunnelContext!=null &&
              this.networkTunnelContext.equals(other.getNetworkTunnelContext())));
        // Clearing the guard lets the next top-level comparison run over all fields instead of
        // taking the early return.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call through a cycle adds 0 for this object instead of recursing again.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of each non-null field, added with int wraparound. Example:
        // id 4 and notes "" with the rest null gives 1 + 4 + 0 = 5, since an empty String hashes
        // to 0; a null notes gives the same 5, so these two objects collide even though equals
        // separates them.
        int _hashCode = 1;
        if (getCustomerIpAddress() != null) {
            _hashCode += getCustomerIpAddress().hashCode();
        }
        if (getCustomerIpAddressId() != null) {
            _hashCode += getCustomerIpAddressId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getInternalIpAddress() != null) {
            _hashCode += getInternalIpAddress().hashCode();
        }
        if (getInternalIpAddressId() != null) {
            _hashCode += getInternalIpAddressId().hashCode();
        }
        if (getNetworkTunnelContextId() != null) {
            _hashCode += getNetworkTunnelContextId().hashCode();
        }
        if (getNotes() != null) {
            _hashCode += getNotes().hashCode();
        }
        if (getCustomerIpAddressRecord() != null) {
            _hashCode += getCustomerIpAddressRecord().hashCode();
        }
        if (getInternalIpAddressRecord() != null) {
            _hashCode += getInternalIpAddressRecord().hashCode();
        }
        if (getNetworkTunnelContext() != null) {
            _hashCode += getNetworkTunnelContext().hashCode();
        }
        // Resetting the flag lets later calls compute the full sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
