/*
 * Represents a global IP address record as a serializable bean made of plain ids and linked
 * objects, with no superclass state. Two id fields sit beside matching object fields (ipAddressId
 * with ipAddress, destinationIpAddressId with destinationIpAddress). Each setter changes only its
 * own field, so keeping such a pair in step is up to the caller. equals walks all ten fields in
 * declaration order, and hashCode sums their hashes starting from 1. Both methods keep a
 * per-instance flag so that a cycle through a linked object cannot recurse forever.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_IpAddress_Global  implements java.io.Serializable {
    
	private static final long serialVersionUID = -6468387269768754528L;

    /**
     * Boxed Integer like the id fields; null is accepted and means unset.
     */
    private java.lang.Integer description;

    /**
     * Stored and compared separately from destinationIpAddress, so an instance may hold this id
     * with a null object, or the reverse, and equals checks both.
     */
    private java.lang.Integer destinationIpAddressId;

    /**
     * Equality does not rest on the id alone: two instances with the same id but a different
     * typeId are unequal.
     */
    private java.lang.Integer id;

    /**
     * Kept independently of ipAddress in the same way as the destination pair.
     */
    private java.lang.Integer ipAddressId;

    /**
     * Compared by value with Integer.equals, so two separate Integer objects both holding 7 match.
     */
    private java.lang.Integer typeId;

    /**
     * This and the following linked objects are compared through their own equals methods and
     * hashed through their own hashCode methods; any of them may be null.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction;

    /**
     * Typed as the global-address billing item, so the setter accepts only that type or its
     * subclasses.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global billingItem;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress destinationIpAddress;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress;

	public SoftLayer_Network_Subnet_IpAddress_Global() {
    }

    /**
     * Stores the ten arguments exactly as given, with no null check, so any of them may be null.
     */
    public SoftLayer_Network_Subnet_IpAddress_Global(
           java.lang.Integer description,
           java.lang.Integer destinationIpAddressId,
           java.lang.Integer id,
           java.lang.Integer ipAddressId,
           java.lang.Integer typeId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress destinationIpAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress) {
           this.description = description;
           this.destinationIpAddressId = destinationIpAddressId;
           this.id = id;
           this.ipAddressId = ipAddressId;
           this.typeId = typeId;
           this.account = account;
           this.activeTransaction = activeTransaction;
           this.billingItem = billingItem;
           this.destinationIpAddress = destinationIpAddress;
           this.ipAddress = ipAddress;
    }


    /**
     * Gets the description value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return description
     */
    public java.lang.Integer getDescription() {
        return description;
    }


    /**
     * Sets the description value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param description
     */
    public void setDescription(java.lang.Integer description) {
        this.description = description;
    }


    /**
     * Gets the destinationIpAddressId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return destinationIpAddressId
     */
    public java.lang.Integer getDestinationIpAddressId() {
        return destinationIpAddressId;
    }


    /**
     * Sets the destinationIpAddressId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param destinationIpAddressId
     */
    public void setDestinationIpAddressId(java.lang.Integer destinationIpAddressId) {
        this.destinationIpAddressId = destinationIpAddressId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the ipAddressId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return ipAddressId
     */
    public java.lang.Integer getIpAddressId() {
        return ipAddressId;
    }


    /**
     * Sets the ipAddressId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param ipAddressId
     */
    public void setIpAddressId(java.lang.Integer ipAddressId) {
        this.ipAddressId = ipAddressId;
    }


    /**
     * Gets the typeId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return typeId
     */
    public java.lang.Integer getTypeId() {
        return typeId;
    }


    /**
     * Sets the typeId value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param typeId
     */
    public void setTypeId(java.lang.Integer typeId) {
        this.typeId = typeId;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return account
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param account
     */
    public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the activeTransaction value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return activeTransaction
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() {
        return activeTransaction;
    }


    /**
     * Sets the activeTransaction value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param activeTransaction
     */
    public void setActiveTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction) {
        this.activeTransaction = activeTransaction;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return billingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param billingItem
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the destinationIpAddress value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return destinationIpAddress
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress getDestinationIpAddress() {
        return destinationIpAddress;
    }


    /**
     * Sets the destinationIpAddress value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param destinationIpAddress
     */
    public void setDestinationIpAddress(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress destinationIpAddress) {
        this.destinationIpAddress = destinationIpAddress;
    }


    /**
     * Gets the ipAddress value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @return ipAddress
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress getIpAddress() {
        return ipAddress;
    }


    /**
     * Sets the ipAddress value for this SoftLayer_Network_Subnet_IpAddress_Global.
     * 
     * @param ipAddress
     */
    public void setIpAddress(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    // guards against endless recursion through cyclic references
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so the guard field cannot be changed by another thread
     * partway through a comparison.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // With no superclass to consult, this type check is the only structural test before the
        // fields are compared.
        if (!(obj instanceof SoftLayer_Network_Subnet_IpAddress_Global)) return false;
        SoftLayer_Network_Subnet_IpAddress_Global other = (SoftLayer_Network_Subnet_IpAddress_Global) obj;
        // Only a nested call made during a running comparison on this instance reaches this
        // branch. It returns true for the object already being compared and false for any other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field chain starts so that nested calls can detect the cycle.
        __equalsCalc = obj;
        boolean _equals;
        // Starts from true because there is no superclass state to compare. The fields are then
        // checked in declaration order, and the chain stops at the first mismatch, so the linked
        // objects, starting with account, are compared only when all five Integer fields already
        // match. Null on both sides counts as equal for each field.
        _equals = true && 
            ((this.description==null && other.getDescription()==null) || 
             (this.description!=null &&
              this.description.equals(other.getDescription()))) &&
            ((this.destinationIpAddressId==null && other.getDestinationIpAddressId()==null) || 
             (this.destinationIpAddressId!=null &&
              this.destinationIpAddressId.equals(other.getDestinationIpAddressId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.ipAddressId==null && other.getIpAddressId()==null) || 
             (this.ipAddressId!=null &&
              this.ipAddressId.equals(other.getIpAddressId()))) &&
            ((this.typeId==null && other.getTypeId()==null) || 
             (this.typeId!=null &&
              this.typeId.equals(other.getTypeId()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.activeTransaction==null && other.getActiveTransaction()==null) || 
             (this.activeTransaction!=null &&
              this.activeTransaction.equals(other.getActiveTransaction()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.destinationIpAddress==null && other.getDestinationIpAddress()==null) || 
             (this.destinationIpAddress!=null &&
              this.destinationIpAddress.equals(other.getDestinationIpAddress()))) &&
            ((this.ipAddress==null && other.getIpAddress()==null) || 
             (this.ipAddress!=null &&
              this.ipAddress.equals(other.getIpAddress())));
        // Cleared so that the next comparison on this instance is not cut short by the guard.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals: the flag is instance state.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle contributes 0 rather than recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starting from 1 means an instance with all ten fields null hashes to 1. Addition ignores
        // which field a value came from: id 5 with typeId 2 gives 1 + 5 + 2 = 8, and so does id 2
        // with typeId 5, although equals tells these two apart.
        int _hashCode = 1;
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getDestinationIpAddressId() != null) {
            _hashCode += getDestinationIpAddressId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getIpAddressId() != null) {
            _hashCode += getIpAddressId().hashCode();
        }
        if (getTypeId() != null) {
            _hashCode += getTypeId().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        if (getActiveTransaction() != null) {
            _hashCode += getActiveTransaction().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getDestinationIpAddress() != null) {
            _hashCode += getDestinationIpAddress().hashCode();
        }
        if (getIpAddress() != null) {
            _hashCode += getIpAddress().hashCode();
        }
        // Cleared so later calls compute the hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
