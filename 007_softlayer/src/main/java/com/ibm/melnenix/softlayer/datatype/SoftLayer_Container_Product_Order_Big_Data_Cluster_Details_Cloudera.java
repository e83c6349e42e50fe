/*
 * Holds a cluster detail subtype that adds one SSH public key string to the parent's resource
 * group id and name. equals and hashCode extend the parent's results with that string, and both
 * are synchronized with per-instance guards against re-entry.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera extends SoftLayer_Container_Product_Order_Big_Data_Cluster_Details  implements java.io.Serializable {
    private static final long serialVersionUID = -2824678200033481213L;

    /**
     * Stored as given, with no format check, and null is allowed.
     */
    private java.lang.String sshPublicKey;

    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera() {
    }

    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera(
           java.lang.Integer resourceGroupId,
           java.lang.String resourceGroupName,
           java.lang.String sshPublicKey) {
        // Passes the group id and name up first, then keeps the key.
        super(
            resourceGroupId,
            resourceGroupName);
        this.sshPublicKey = sshPublicKey;
    }


    /**
     * Gets the sshPublicKey value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera.
     *
     * @return sshPublicKey
     */
    public java.lang.String getSshPublicKey() {
        return sshPublicKey;
    }


    /**
     * Sets the sshPublicKey value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera.
     *
     * @param sshPublicKey
     */
    public void setSshPublicKey(java.lang.String sshPublicKey) {
        this.sshPublicKey = sshPublicKey;
    }

    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera)) {
            return false;
        }

        SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera other = (SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Cloudera) obj;

        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }

        __equalsCalc = obj;

        boolean _equals;
        // After the parent comparison passes, two null keys count as equal, and otherwise
        // String.equals compares the text exactly, so case and whitespace both matter.
        _equals = super.equals(obj) &&
            ((this.sshPublicKey==null && other.getSshPublicKey()==null) ||
             (this.sshPublicKey!=null &&
              this.sshPublicKey.equals(other.getSshPublicKey())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // A null key adds nothing. Otherwise the string's hash is added to the parent's hash and
        // wraps on int overflow.
        if (getSshPublicKey() != null) {
            _hashCode += getSshPublicKey().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
