/*
 * Holds one category-to-classification link as two Integer ids plus the linked classification
 * object, and is serializable. Callers fill it through the full constructor or the setters, which
 * store whatever they are given, null included. equals and hashCode both read every field, and
 * each keeps a per-instance marker so that a cycle back through the linked classification ends
 * instead of recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Maintenance_Classification_Item_Category  implements java.io.Serializable {
	private static final long serialVersionUID = 646389854662665303L;

    private Integer itemCategoryId;

    private Integer maintenanceClassificationId;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification maintenanceClassification;

    /**
     * Leaves all three fields null, which equals and hashCode both accept.
     */
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category() {
    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public SoftLayer_Provisioning_Maintenance_Classification_Item_Category(
           Integer itemCategoryId,
           Integer maintenanceClassificationId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification maintenanceClassification) {
           this.itemCategoryId = itemCategoryId;
           this.maintenanceClassificationId = maintenanceClassificationId;
           this.maintenanceClassification = maintenanceClassification;
    }


    /**
     * Gets the itemCategoryId value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @return itemCategoryId
     */
    public Integer getItemCategoryId() {
        return itemCategoryId;
    }


    /**
     * Sets the itemCategoryId value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @param itemCategoryId
     */
    public void setItemCategoryId(Integer itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }


    /**
     * Gets the maintenanceClassificationId value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @return maintenanceClassificationId
     */
    public Integer getMaintenanceClassificationId() {
        return maintenanceClassificationId;
    }


    /**
     * Sets the maintenanceClassificationId value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @param maintenanceClassificationId
     */
    public void setMaintenanceClassificationId(Integer maintenanceClassificationId) {
        this.maintenanceClassificationId = maintenanceClassificationId;
    }


    /**
     * Gets the maintenanceClassification value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @return maintenanceClassification
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification getMaintenanceClassification() {
        return maintenanceClassification;
    }


    /**
     * Sets the maintenanceClassification value for this SoftLayer_Provisioning_Maintenance_Classification_Item_Category.
     * 
     * @param maintenanceClassification
     */
    public void setMaintenanceClassification(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification maintenanceClassification) {
        this.maintenanceClassification = maintenanceClassification;
    }

    // Object currently being compared; guards against endless recursion through cyclic references.
    private Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is instance state written during the comparison, so two
     * threads must not interleave on it.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Provisioning_Maintenance_Classification_Item_Category)) return false;
        SoftLayer_Provisioning_Maintenance_Classification_Item_Category other = (SoftLayer_Provisioning_Maintenance_Classification_Item_Category) obj;
        // A re-entrant call, reached through a cycle, is answered by identity with the object
        // already under comparison rather than by comparing fields again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or this side is non-null and equal; a null on
        // one side only gives false, and the chain stops at the first mismatch.
        _equals = true && 
            ((this.itemCategoryId==null && other.getItemCategoryId()==null) || 
             (this.itemCategoryId!=null &&
              this.itemCategoryId.equals(other.getItemCategoryId()))) &&
            ((this.maintenanceClassificationId==null && other.getMaintenanceClassificationId()==null) || 
             (this.maintenanceClassificationId!=null &&
              this.maintenanceClassificationId.equals(other.getMaintenanceClassificationId()))) &&
            ((this.maintenanceClassification==null && other.getMaintenanceClassification()==null) || 
             (this.maintenanceClassification!=null &&
              this.maintenanceClassification.equals(other.getMaintenanceClassification())));
        // Clearing the marker lets the next top-level call compare fields again instead of taking
        // the re-entrant branch.
        __equalsCalc = null;
        return _equals;
    }

    // Set while the hash is being computed, so a cyclic reference contributes 0.
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals, since __hashCodeCalc is instance state.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, with int overflow wrapping. With
        // ids 5 and 7 and no classification, Integer hashes give 1 + 5 + 7 = 13; swapping the two
        // ids gives 13 as well.
        int _hashCode = 1;
        if (getItemCategoryId() != null) {
            _hashCode += getItemCategoryId().hashCode();
        }
        if (getMaintenanceClassificationId() != null) {
            _hashCode += getMaintenanceClassificationId().hashCode();
        }
        if (getMaintenanceClassification() != null) {
            // If the classification's hashCode leads back to this object, the re-entrant call
            // returns 0.
            _hashCode += getMaintenanceClassification().hashCode();
        }
        // Resetting the flag lets later calls compute a full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
