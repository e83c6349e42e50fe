/*
 * Extends its superclass value holder with four more values: a Long count, a Calendar, an array of
 * partition templates and a transaction group. The full constructor passes the inherited values to
 * the superclass, then stores these four, and each has a plain getter and setter. equals and
 * hashCode first combine the superclass result, then fold in the four added values. Both are
 * synchronized and guarded against re-entry, so reference cycles between objects end instead of
 * recursing. The getters and setters store and return references as given, so changing a returned
 * Calendar or array afterwards changes what equals and hashCode see.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_OperatingSystem  extends SoftLayer_Software_Component  implements java.io.Serializable {
	/**
	 * Constant serialization stream identifier. Changing it stops earlier serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = -2598173135330985102L;
	/**
	 * Null means unset. equals treats two nulls as equal.
	 */
	private java.lang.Long partitionTemplateCount;

    /**
     * A mutable Calendar kept by reference, so later changes to the caller's object show through
     * this instance.
     */
    private  java.util.Calendar licenseExpirationDate;

    /**
     * The array reference is kept as given, and equals compares it element by element in order.
     */
    private SoftLayer_Hardware_Component_Partition_Template[] partitionTemplates;

    private SoftLayer_Provisioning_Version1_Transaction_Group reloadTransactionGroup;

    /**
     * Leaves all four added fields null.
     */
    public SoftLayer_Software_Component_OperatingSystem() {
    }

    public SoftLayer_Software_Component_OperatingSystem(
           java.lang.Integer hardwareId,
           java.lang.Integer id,
           java.lang.String manufacturerActivationCode,
           java.lang.String manufacturerLicenseInstance,
           java.lang.Long passwordCount,
           java.lang.Long passwordHistoryCount,
           java.lang.Long averageInstallationDuration,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           java.lang.Long partitionTemplateCount,
           java.util.Calendar licenseExpirationDate,
           SoftLayer_Hardware_Component_Partition_Template[] partitionTemplates,
           SoftLayer_Provisioning_Version1_Transaction_Group reloadTransactionGroup) {
        // The first thirteen arguments go to the superclass unchanged. The four added values are
        // assigned only after it returns.
        super(
            hardwareId,
            id,
            manufacturerActivationCode,
            manufacturerLicenseInstance,
            passwordCount,
            passwordHistoryCount,
            averageInstallationDuration,
            billingItem,
            hardware,
            passwordHistory,
            passwords,
            softwareLicense,
            virtualGuest);
        this.partitionTemplateCount = partitionTemplateCount;
        this.licenseExpirationDate = licenseExpirationDate;
        this.partitionTemplates = partitionTemplates;
        this.reloadTransactionGroup = reloadTransactionGroup;
    }


    /**
     * Gets the partitionTemplateCount value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @return partitionTemplateCount
     */
    public java.lang.Long getPartitionTemplateCount() {
        return partitionTemplateCount;
    }


    /**
     * Sets the partitionTemplateCount value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @param partitionTemplateCount
     */
    public void setPartitionTemplateCount(java.lang.Long partitionTemplateCount) {
        this.partitionTemplateCount = partitionTemplateCount;
    }


    /**
     * Gets the licenseExpirationDate value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @return licenseExpirationDate
     */
    public java.util.Calendar getLicenseExpirationDate() {
        return licenseExpirationDate;
    }


    /**
     * Sets the licenseExpirationDate value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @param licenseExpirationDate
     */
    public void setLicenseExpirationDate(java.util.Calendar licenseExpirationDate) {
        this.licenseExpirationDate = licenseExpirationDate;
    }


    /**
     * Gets the partitionTemplates value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @return partitionTemplates
     */
    public SoftLayer_Hardware_Component_Partition_Template[] getPartitionTemplates() {
        return partitionTemplates;
    }


    /**
     * Sets the partitionTemplates value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @param partitionTemplates
     */
    public void setPartitionTemplates(SoftLayer_Hardware_Component_Partition_Template[] partitionTemplates) {
        // Stores the caller's array itself, so later edits to that array alter this object's
        // equality and hash.
        this.partitionTemplates = partitionTemplates;
    }


    /**
     * Gets the reloadTransactionGroup value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @return reloadTransactionGroup
     */
    public SoftLayer_Provisioning_Version1_Transaction_Group getReloadTransactionGroup() {
        return reloadTransactionGroup;
    }


    /**
     * Sets the reloadTransactionGroup value for this SoftLayer_Software_Component_OperatingSystem.
     * 
     * @param reloadTransactionGroup
     */
    public void setReloadTransactionGroup(SoftLayer_Provisioning_Version1_Transaction_Group reloadTransactionGroup) {
        this.reloadTransactionGroup = reloadTransactionGroup;
    }

    /**
     * Holds the argument of the comparison in progress and is null otherwise. This lets a
     * re-entrant call through a reference cycle stop.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Software_Component_OperatingSystem)) return false;
        // The cast comes before the guard check but is safe, because the instanceof test above has
        // already passed.
        SoftLayer_Software_Component_OperatingSystem other = (SoftLayer_Software_Component_OperatingSystem) obj;
        // A nested comparison on this instance answers true only if it is comparing the same
        // argument again, which ends cyclic recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each added field matches when both sides are null, or when this side is non-null and
        // equal to the other. A null here against a non-null there is unequal. Arrays match only
        // when they have the same length and equal elements at each position.
        _equals = super.equals(obj) && 
            ((this.partitionTemplateCount==null && other.getPartitionTemplateCount()==null) || 
             (this.partitionTemplateCount!=null &&
              this.partitionTemplateCount.equals(other.getPartitionTemplateCount()))) &&
            ((this.licenseExpirationDate==null && other.getLicenseExpirationDate()==null) || 
             (this.licenseExpirationDate!=null &&
              this.licenseExpirationDate.equals(other.getLicenseExpirationDate()))) &&
            ((this.partitionTemplates==null && other.getPartitionTemplates()==null) || 
             (this.partitionTemplates!=null &&
              java.util.Arrays.equals(this.partitionTemplates, other.getPartitionTemplates()))) &&
            ((this.reloadTransactionGroup==null && other.getReloadTransactionGroup()==null) || 
             (this.reloadTransactionGroup!=null &&
              this.reloadTransactionGroup.equals(other.getReloadTransactionGroup())));
        // Cleared after the full comparison so the next independent call starts unguarded.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Sums the superclass hash with the hash of each non-null added value. For example, a
     * superclass hash of 10, a count of 5L (hash 5), a null date and a template array holding one
     * element with hash 3 plus a null element give 10 + 5 + 3 = 18.
     */
    public synchronized int hashCode() {
        // A nested call during this instance's own hash adds 0, so a cycle of references
        // terminates.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getPartitionTemplateCount() != null) {
            _hashCode += getPartitionTemplateCount().hashCode();
        }
        if (getLicenseExpirationDate() != null) {
            _hashCode += getLicenseExpirationDate().hashCode();
        }
        // Adds up the hashes of the non-null, non-array elements. Addition ignores order, so
        // arrays with the same elements in a different order hash alike even though equals tells
        // them apart.
        if (getPartitionTemplates() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPartitionTemplates());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPartitionTemplates(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getReloadTransactionGroup() != null) {
            _hashCode += getReloadTransactionGroup().hashCode();
        }
        // Reset only after every field is added, so the guard spans the whole computation.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
