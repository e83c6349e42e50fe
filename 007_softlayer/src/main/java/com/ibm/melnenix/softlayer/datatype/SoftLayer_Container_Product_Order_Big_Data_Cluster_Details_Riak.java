/*
 * Holds a cluster detail subtype that adds three settings to the parent's resource group id and
 * name: a sync interval, a ring creation size and a storage backend name. equals requires the
 * parent comparison and all three fields to match, and hashCode adds each non-null field's hash to
 * the parent's. Both methods are synchronized and use per-instance guard fields, so a call that
 * comes back into the same method on this instance returns right away.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak extends SoftLayer_Container_Product_Order_Big_Data_Cluster_Details  implements java.io.Serializable {
    private static final long serialVersionUID = 3802460527636826855L;

    /**
     * Stored as an Integer, so null stands for an unset value; no range is enforced anywhere here.
     */
    private java.lang.Integer fullSyncInterval;

    private java.lang.Integer ringCreationSize;

    /**
     * A free-form string with no validation, compared exactly by equals.
     */
    private java.lang.String storageBackend;

    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak() {
    }

    /**
     * Passes the group id and name to the parent first, then stores the three settings as given,
     * nulls included.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak(
           java.lang.Integer resourceGroupId,
           java.lang.String resourceGroupName,
           java.lang.Integer fullSyncInterval,
           java.lang.Integer ringCreationSize,
           java.lang.String storageBackend) {
        super(
            resourceGroupId,
            resourceGroupName);
        this.fullSyncInterval = fullSyncInterval;
        this.ringCreationSize = ringCreationSize;
        this.storageBackend = storageBackend;
    }


    /**
     * Gets the fullSyncInterval value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @return fullSyncInterval
     */
    public java.lang.Integer getFullSyncInterval() {
        return fullSyncInterval;
    }


    /**
     * Sets the fullSyncInterval value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @param fullSyncInterval
     */
    public void setFullSyncInterval(java.lang.Integer fullSyncInterval) {
        this.fullSyncInterval = fullSyncInterval;
    }


    /**
     * Gets the ringCreationSize value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @return ringCreationSize
     */
    public java.lang.Integer getRingCreationSize() {
        return ringCreationSize;
    }


    /**
     * Sets the ringCreationSize value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @param ringCreationSize
     */
    public void setRingCreationSize(java.lang.Integer ringCreationSize) {
        this.ringCreationSize = ringCreationSize;
    }


    /**
     * Gets the storageBackend value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @return storageBackend
     */
    public java.lang.String getStorageBackend() {
        return storageBackend;
    }


    /**
     * Sets the storageBackend value for this SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak.
     *
     * @param storageBackend
     */
    public void setStorageBackend(java.lang.String storageBackend) {
        this.storageBackend = storageBackend;
    }

    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak)) {
            return false;
        }

        SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak other = (SoftLayer_Container_Product_Order_Big_Data_Cluster_Details_Riak) obj;

        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }

        __equalsCalc = obj;

        boolean _equals;
        // Compares fields in declaration order and stops at the first mismatch. Each pair counts
        // as equal when both values are null or when equals holds, and a null on one side only
        // gives false.
        _equals = super.equals(obj) &&
            ((this.fullSyncInterval==null && other.getFullSyncInterval()==null) ||
             (this.fullSyncInterval!=null &&
              this.fullSyncInterval.equals(other.getFullSyncInterval()))) &&
            ((this.ringCreationSize==null && other.getRingCreationSize()==null) ||
             (this.ringCreationSize!=null &&
              this.ringCreationSize.equals(other.getRingCreationSize()))) &&
            ((this.storageBackend==null && other.getStorageBackend()==null) ||
             (this.storageBackend!=null &&
              this.storageBackend.equals(other.getStorageBackend())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The parent hash plus each non-null field's hash. Integer's hash is its value, so with a
        // parent hash of 0, an interval of 60, a ring size of 64 and a null backend, the result is
        // 124.
        int _hashCode = super.hashCode();
        if (getFullSyncInterval() != null) {
            _hashCode += getFullSyncInterval().hashCode();
        }
        if (getRingCreationSize() != null) {
            _hashCode += getRingCreationSize().hashCode();
        }
        if (getStorageBackend() != null) {
            _hashCode += getStorageBackend().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
