/*
 * Holds an order container that adds an array of cluster detail objects to all the parent order
 * container's fields. The full constructor passes sixty arguments to the parent in order and keeps
 * the final array. equals and hashCode extend the parent's results with the array contents rather
 * than the array reference, so two distinct arrays holding equal elements compare and hash alike.
 * Both methods are synchronized and use per-instance guard fields, so a call that comes back into
 * the same method on this instance returns right away. A subclass with no extra fields builds on
 * this class by passing the same sixty-one arguments up.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster extends SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Java serialization checks this fixed value, and changing it breaks deserialization of
     * instances written before the change.
     */
    private static final long serialVersionUID = -9212661577513442742L;

    /**
     * The array reference is kept as passed in and handed back by the getter without copying, so
     * callers can change its elements in place. A null array is distinct from an empty one in
     * equals: null matches only null, while an empty array matches any other empty array.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster_Details[] clusterDetails;

    /**
     * Leaves clusterDetails null and the inherited fields at their defaults, and setters fill them
     * in later.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster() {
    }

    /**
     * The argument order must match the parent constructor exactly; the array comes last and is
     * the only value this class stores itself.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster(
           java.lang.Boolean bigDataOrderFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation,
           java.lang.Integer billingOrderItemId,
           java.lang.String cancelUrl,
           java.lang.String[] categoryCode,
           java.lang.String containerIdentifier,
           java.lang.String containerSplHash,
           java.lang.String currencyShortName,
           java.lang.String displayLayerSessionId,
           java.lang.Boolean extendedHardwareTesting,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware,
           java.lang.String imageTemplateGlobalIdentifier,
           java.lang.Integer imageTemplateId,
           java.lang.Integer isManagedOrder,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
           java.lang.String location,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject,
           java.lang.String message,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers,
           java.lang.String[] orderHostnames,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions,
           java.lang.Integer packageId,
           java.lang.String paymentType,
           java.math.BigDecimal postTaxRecurring,
           java.math.BigDecimal postTaxRecurringHourly,
           java.math.BigDecimal postTaxRecurringMonthly,
           java.math.BigDecimal postTaxSetup,
           java.math.BigDecimal preTaxRecurring,
           java.math.BigDecimal preTaxRecurringHourly,
           java.math.BigDecimal preTaxRecurringMonthly,
           java.math.BigDecimal preTaxSetup,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent,
           java.lang.Integer presetId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices,
           java.lang.Integer primaryDiskPartitionId,
           java.lang.String[] priorities,
           java.lang.Boolean privateCloudOrderFlag,
           java.lang.String privateCloudOrderType,
           java.lang.String promotionCode,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties,
           java.math.BigDecimal proratedInitialCharge,
           java.math.BigDecimal proratedOrderTotal,
           java.lang.String[] provisionScripts,
           java.lang.Integer quantity,
           java.lang.String quoteName,
           java.lang.Integer resourceGroupId,
           java.lang.String resourceGroupName,
           java.lang.Integer resourceGroupTemplateId,
           java.lang.String returnUrl,
           java.lang.Boolean sendQuoteEmailFlag,
           java.lang.Integer serverCoreCount,
           java.lang.Integer sourceVirtualGuestId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
           java.lang.Integer stepId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice,
           java.math.BigDecimal totalRecurringTax,
           java.math.BigDecimal totalSetupTax,
           java.lang.Boolean useHourlyPricing,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster_Details[] clusterDetails) {
        // The parent fields are initialised first, as Java requires, and only then is
        // clusterDetails assigned.
        super(
            bigDataOrderFlag,
            billingInformation,
            billingOrderItemId,
            cancelUrl,
            categoryCode,
            containerIdentifier,
            containerSplHash,
            currencyShortName,
            displayLayerSessionId,
            extendedHardwareTesting,
            hardware,
            imageTemplateGlobalIdentifier,
            imageTemplateId,
            isManagedOrder,
            itemCategoryQuestionAnswers,
            location,
            locationObject,
            message,
            orderContainers,
            orderHostnames,
            orderVerificationExceptions,
            packageId,
            paymentType,
            postTaxRecurring,
            postTaxRecurringHourly,
            postTaxRecurringMonthly,
            postTaxSetup,
            preTaxRecurring,
            preTaxRecurringHourly,
            preTaxRecurringMonthly,
            preTaxSetup,
            presaleEvent,
            presetId,
            prices,
            primaryDiskPartitionId,
            priorities,
            privateCloudOrderFlag,
            privateCloudOrderType,
            promotionCode,
            properties,
            proratedInitialCharge,
            proratedOrderTotal,
            provisionScripts,
            quantity,
            quoteName,
            resourceGroupId,
            resourceGroupName,
            resourceGroupTemplateId,
            returnUrl,
            sendQuoteEmailFlag,
            serverCoreCount,
            sourceVirtualGuestId,
            sshKeys,
            stepId,
            storageGroups,
            techIncubatorItemPrice,
            totalRecurringTax,
            totalSetupTax,
            useHourlyPricing,
            virtualGuests);
        // Stores the caller's array directly, so later edits to its elements change this object's
        // equality and hash.
        this.clusterDetails = clusterDetails;
    }


    /**
     * Gets the clusterDetails value for this SoftLayer_Container_Product_Order_Big_Data_Cluster.
     *
     * @return clusterDetails
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster_Details[] getClusterDetails() {
        return clusterDetails;
    }


    /**
     * Sets the clusterDetails value for this SoftLayer_Container_Product_Order_Big_Data_Cluster.
     *
     * @param clusterDetails
     */
    public void setClusterDetails(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster_Details[] clusterDetails) {
        // Replaces the whole array reference. An existing array passed in stays shared with the
        // caller.
        this.clusterDetails = clusterDetails;
    }

    /**
     * Holds the object currently being compared on this instance, or null when idle, and guards
     * equals against re-entry.
     */
    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Accepts this class and its subclasses, which also makes the following cast safe.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster)) {
            return false;
        }

        SoftLayer_Container_Product_Order_Big_Data_Cluster other = (SoftLayer_Container_Product_Order_Big_Data_Cluster) obj;

        // A re-entrant call, made while an earlier comparison on this instance is still running,
        // is answered by identity with the in-progress argument instead of recursing into the
        // array elements again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }

        // The guard is set before the parent and the elements' equals methods run, since those may
        // lead back here.
        __equalsCalc = obj;

        boolean _equals;
        // Arrays.equals first compares lengths and then each pair of elements in order using the
        // elements' equals, and two null elements at the same index count as equal. So the
        // elements [a, b] match another array holding [a, b], but not one holding [b, a]. A
        // non-null array here against a null one there makes Arrays.equals return false.
        _equals = super.equals(obj) &&
            ((this.clusterDetails==null && other.getClusterDetails()==null) ||
             (this.clusterDetails!=null &&
              java.util.Arrays.equals(this.clusterDetails, other.getClusterDetails())));
        // Clears the guard so the next comparison checks fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Stays true while this instance's hashCode runs, so a re-entrant call returns 0.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Begins with the parent's hash, then adds the hashes of the array elements. Because
        // addition does not depend on order, [a, b] and [b, a] hash the same, which still agrees
        // with equals.
        int _hashCode = super.hashCode();
        if (getClusterDetails() != null) {
            // The length is read through reflection and the getter on every pass, so it always
            // reflects the array the getter currently returns.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getClusterDetails());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getClusterDetails(), i);
                // Null elements and elements that are themselves arrays are skipped and add
                // nothing to the sum. For example, a parent hash of 10 with elements hashing to 3,
                // null and 4 gives 17.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Resets the flag so later calls compute a real hash.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
