/*
 * Holds one product price record as a serializable bean whose fields are all nullable: fee amounts
 * as BigDecimal, flags as Boolean, identifiers and counts as Integer or Long, capacity limits as
 * String, and arrays or single instances of related records. Values go in through the no-argument
 * constructor plus setters, or through the all-fields constructor, and come out through the
 * matching getters. No method validates, copies or derives anything, so null means an absent value
 * everywhere. equals and hashCode cover each data field, treating arrays by their elements. Both
 * are synchronized and use an instance guard field, so a comparison or hash that loops back to the
 * same object through related records ends instead of recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable through the standard Java mechanism. Every instance field is non-transient,
 * including the two guard fields near the end, so all of them are part of the written form.
 */
public class SoftLayer_Product_Item_Price  implements java.io.Serializable {
    /**
     * Stream version identifier checked by Java serialization when reading. Changing it makes data
     * written with the current value fail to deserialize, so keep it unless the serialized form is
     * meant to break.
     */
    private static final long serialVersionUID = -1113289145727816971L;

    /**
     * Flags are boxed Boolean, so each has three states: true, false, or null for not set. Code
     * that unboxes a null flag into a primitive boolean gets a NullPointerException.
     */
    private java.lang.Boolean currentPriceFlag;

    /**
     * Money amounts are BigDecimal. equals below relies on BigDecimal.equals, which also compares
     * scale, so a fee of 1.5 in one record and 1.50 in another makes the records unequal even
     * though compareTo would treat the amounts as the same.
     */
    private java.math.BigDecimal hourlyRecurringFee;

    /**
     * Integer rather than int, so an unset id stays null and is compared as null in equals instead
     * of as zero.
     */
    private java.lang.Integer id;

    /**
     * Numeric link to a product item. Nothing here keeps it in step with the separate item field;
     * each is set, read, compared and hashed on its own.
     */
    private java.lang.Integer itemId;

    private java.math.BigDecimal laborFee;

    private java.lang.Boolean onSaleFlag;

    private java.math.BigDecimal oneTimeFee;

    private java.math.BigDecimal oneTimeFeeTax;

    /**
     * Arrays of related records are kept by reference. The constructor and setter store the
     * caller's array, and the getter returns that same array, so later writes into it change this
     * record's equals and hashCode results.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] orderOptions;

    private java.math.BigDecimal proratedRecurringFee;

    private java.math.BigDecimal proratedRecurringFeeTax;

    /**
     * Kept as a nullable Integer with no range check; zero, negative and null values are all
     * stored as given.
     */
    private java.lang.Integer quantity;

    private java.math.BigDecimal recurringFee;

    private java.math.BigDecimal recurringFeeTax;

    private java.math.BigDecimal setupFee;

    /**
     * Plain value with no ordering logic in this class. It takes part in equals and hashCode like
     * any other field.
     */
    private java.lang.Integer sort;

    private java.math.BigDecimal usageRate;

    /**
     * Each of these eight Long counts is stored independently of the array it sounds like. Nothing
     * sets it from an array length, so a count and its array may disagree, and both are compared
     * in equals.
     */
    private java.lang.Long accountRestrictionCount;

    private java.lang.Long attributeCount;

    private java.lang.Long bundleReferenceCount;

    private java.lang.Long categoryCount;

    private java.lang.Long inventoryCount;

    private java.lang.Long orderPremiumCount;

    private java.lang.Long packageCount;

    private java.lang.Long packageReferenceCount;

    /**
     * Related-record arrays below follow the same rules as orderOptions: stored by reference,
     * compared element by element in order with Arrays.equals, and hashed as the sum of their
     * element hashes.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction[] accountRestrictions;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Attribute[] attributes;

    /**
     * Nullable flag like the others. Null and false are different values for equals, so a record
     * with null here is not equal to one with false.
     */
    private java.lang.Boolean bigDataOsJournalDiskFlag;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleReferences;

    /**
     * Capacity limits and requiredCoreCount are plain strings, compared as text. So "8" and "08"
     * differ, and no numeric meaning is checked or enforced here.
     */
    private java.lang.String capacityRestrictionMaximum;

    private java.lang.String capacityRestrictionMinimum;

    private java.lang.String capacityRestrictionType;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] categories;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Inventory[] inventory;

    /**
     * Single related record, compared through its own equals and hashed through its own hashCode.
     * If that record refers back to this price, the guard fields below stop the resulting loop.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium[] orderPremiums;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices[] packageReferences;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package[] packages;

    private java.lang.String requiredCoreCount;

    /**
     * Leaves every field null. equals treats two such beans as equal, and hashCode returns 1 for
     * them because nothing is added to the starting value.
     */
    public SoftLayer_Product_Item_Price() {
    }

    /**
     * Parameters follow the field declaration order exactly. Several neighbours share a type, such
     * as the eight consecutive Long counts or the three consecutive capacity strings, so arguments
     * passed in the wrong position still compile and land silently in the wrong fields.
     */
    public SoftLayer_Product_Item_Price(
           java.lang.Boolean currentPriceFlag,
           java.math.BigDecimal hourlyRecurringFee,
           java.lang.Integer id,
           java.lang.Integer itemId,
           java.math.BigDecimal laborFee,
           java.lang.Boolean onSaleFlag,
           java.math.BigDecimal oneTimeFee,
           java.math.BigDecimal oneTimeFeeTax,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] orderOptions,
           java.math.BigDecimal proratedRecurringFee,
           java.math.BigDecimal proratedRecurringFeeTax,
           java.lang.Integer quantity,
           java.math.BigDecimal recurringFee,
           java.math.BigDecimal recurringFeeTax,
           java.math.BigDecimal setupFee,
           java.lang.Integer sort,
           java.math.BigDecimal usageRate,
           java.lang.Long accountRestrictionCount,
           java.lang.Long attributeCount,
           java.lang.Long bundleReferenceCount,
           java.lang.Long categoryCount,
           java.lang.Long inventoryCount,
           java.lang.Long orderPremiumCount,
           java.lang.Long packageCount,
           java.lang.Long packageReferenceCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction[] accountRestrictions,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Attribute[] attributes,
           java.lang.Boolean bigDataOsJournalDiskFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleReferences,
           java.lang.String capacityRestrictionMaximum,
           java.lang.String capacityRestrictionMinimum,
           java.lang.String capacityRestrictionType,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] categories,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Inventory[] inventory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium[] orderPremiums,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices[] packageReferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package[] packages,
           java.lang.String requiredCoreCount) {
           // Plain assignments with no checks: null is accepted for every argument, and arrays and
           // the item are kept as the caller's own instances.
           this.currentPriceFlag = currentPriceFlag;
           this.hourlyRecurringFee = hourlyRecurringFee;
           this.id = id;
           this.itemId = itemId;
           this.laborFee = laborFee;
           this.onSaleFlag = onSaleFlag;
           this.oneTimeFee = oneTimeFee;
           this.oneTimeFeeTax = oneTimeFeeTax;
           this.orderOptions = orderOptions;
           this.proratedRecurringFee = proratedRecurringFee;
           this.proratedRecurringFeeTax = proratedRecurringFeeTax;
           this.quantity = quantity;
           this.recurringFee = recurringFee;
           this.recurringFeeTax = recurringFeeTax;
           this.setupFee = setupFee;
           this.sort = sort;
           this.usageRate = usageRate;
           this.accountRestrictionCount = accountRestrictionCount;
           this.attributeCount = attributeCount;
           this.bundleReferenceCount = bundleReferenceCount;
           this.categoryCount = categoryCount;
           this.inventoryCount = inventoryCount;
           this.orderPremiumCount = orderPremiumCount;
           this.packageCount = packageCount;
           this.packageReferenceCount = packageReferenceCount;
           // Array arguments are stored as is. The caller and this record share them from here on.
           this.accountRestrictions = accountRestrictions;
           this.attributes = attributes;
           this.bigDataOsJournalDiskFlag = bigDataOsJournalDiskFlag;
           this.bundleReferences = bundleReferences;
           this.capacityRestrictionMaximum = capacityRestrictionMaximum;
           this.capacityRestrictionMinimum = capacityRestrictionMinimum;
           this.capacityRestrictionType = capacityRestrictionType;
           this.categories = categories;
           this.inventory = inventory;
           // Stored reference to the caller's item. Nothing compares it with itemId.
           this.item = item;
           this.orderPremiums = orderPremiums;
           this.packageReferences = packageReferences;
           this.packages = packages;
           // Last assignment in declaration order. A new field needs a parameter, an assignment
           // here, and clauses in both equals and hashCode, or two records differing only in it
           // compare equal.
           this.requiredCoreCount = requiredCoreCount;
    }


    /**
     * Gets the currentPriceFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @return currentPriceFlag
     */
    public java.lang.Boolean getCurrentPriceFlag() {
        // Returns the stored Boolean, which may be null. Callers decide how to treat an unset
        // flag.
        return currentPriceFlag;
    }


    /**
     * Sets the currentPriceFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @param currentPriceFlag
     */
    public void setCurrentPriceFlag(java.lang.Boolean currentPriceFlag) {
        // Accepts null, which puts the flag back into the not-set state.
        this.currentPriceFlag = currentPriceFlag;
    }


    /**
     * Gets the hourlyRecurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return hourlyRecurringFee
     */
    public java.math.BigDecimal getHourlyRecurringFee() {
        // Returns the stored instance. BigDecimal is immutable, so sharing it cannot change this
        // record.
        return hourlyRecurringFee;
    }


    /**
     * Sets the hourlyRecurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param hourlyRecurringFee
     */
    public void setHourlyRecurringFee(java.math.BigDecimal hourlyRecurringFee) {
        // Stores the amount with its scale unchanged. Setting 2.0 versus 2.00 affects equals
        // against other records.
        this.hourlyRecurringFee = hourlyRecurringFee;
    }


    /**
     * Gets the id value for this SoftLayer_Product_Item_Price.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        // May return null when no id has been set. Unboxing it to int would then throw.
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Product_Item_Price.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        // No uniqueness or range check; duplicate ids across instances are not detected here.
        this.id = id;
    }


    /**
     * Gets the itemId value for this SoftLayer_Product_Item_Price.
     * 
     * @return itemId
     */
    public java.lang.Integer getItemId() {
        return itemId;
    }


    /**
     * Sets the itemId value for this SoftLayer_Product_Item_Price.
     * 
     * @param itemId
     */
    public void setItemId(java.lang.Integer itemId) {
        this.itemId = itemId;
    }


    /**
     * Gets the laborFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return laborFee
     */
    public java.math.BigDecimal getLaborFee() {
        return laborFee;
    }


    /**
     * Sets the laborFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param laborFee
     */
    public void setLaborFee(java.math.BigDecimal laborFee) {
        this.laborFee = laborFee;
    }


    /**
     * Gets the onSaleFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @return onSaleFlag
     */
    public java.lang.Boolean getOnSaleFlag() {
        return onSaleFlag;
    }


    /**
     * Sets the onSaleFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @param onSaleFlag
     */
    public void setOnSaleFlag(java.lang.Boolean onSaleFlag) {
        this.onSaleFlag = onSaleFlag;
    }


    /**
     * Gets the oneTimeFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return oneTimeFee
     */
    public java.math.BigDecimal getOneTimeFee() {
        return oneTimeFee;
    }


    /**
     * Sets the oneTimeFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param oneTimeFee
     */
    public void setOneTimeFee(java.math.BigDecimal oneTimeFee) {
        this.oneTimeFee = oneTimeFee;
    }


    /**
     * Gets the oneTimeFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @return oneTimeFeeTax
     */
    public java.math.BigDecimal getOneTimeFeeTax() {
        return oneTimeFeeTax;
    }


    /**
     * Sets the oneTimeFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @param oneTimeFeeTax
     */
    public void setOneTimeFeeTax(java.math.BigDecimal oneTimeFeeTax) {
        this.oneTimeFeeTax = oneTimeFeeTax;
    }


    /**
     * Gets the orderOptions value for this SoftLayer_Product_Item_Price.
     * 
     * @return orderOptions
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] getOrderOptions() {
        // Returns the stored array itself, not a copy. Replacing an element changes this record's
        // equality and hash.
        return orderOptions;
    }


    /**
     * Sets the orderOptions value for this SoftLayer_Product_Item_Price.
     * 
     * @param orderOptions
     */
    public void setOrderOptions(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] orderOptions) {
        // Keeps the given array reference. A later change the caller makes to its elements is seen
        // by this record.
        this.orderOptions = orderOptions;
    }


    /**
     * Gets the proratedRecurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return proratedRecurringFee
     */
    public java.math.BigDecimal getProratedRecurringFee() {
        return proratedRecurringFee;
    }


    /**
     * Sets the proratedRecurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param proratedRecurringFee
     */
    public void setProratedRecurringFee(java.math.BigDecimal proratedRecurringFee) {
        this.proratedRecurringFee = proratedRecurringFee;
    }


    /**
     * Gets the proratedRecurringFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @return proratedRecurringFeeTax
     */
    public java.math.BigDecimal getProratedRecurringFeeTax() {
        return proratedRecurringFeeTax;
    }


    /**
     * Sets the proratedRecurringFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @param proratedRecurringFeeTax
     */
    public void setProratedRecurringFeeTax(java.math.BigDecimal proratedRecurringFeeTax) {
        this.proratedRecurringFeeTax = proratedRecurringFeeTax;
    }


    /**
     * Gets the quantity value for this SoftLayer_Product_Item_Price.
     * 
     * @return quantity
     */
    public java.lang.Integer getQuantity() {
        return quantity;
    }


    /**
     * Sets the quantity value for this SoftLayer_Product_Item_Price.
     * 
     * @param quantity
     */
    public void setQuantity(java.lang.Integer quantity) {
        this.quantity = quantity;
    }


    /**
     * Gets the recurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return recurringFee
     */
    public java.math.BigDecimal getRecurringFee() {
        // Returns the amount as stored. No tax or proration is combined with it; the tax and
        // prorated amounts live in separate fields.
        return recurringFee;
    }


    /**
     * Sets the recurringFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param recurringFee
     */
    public void setRecurringFee(java.math.BigDecimal recurringFee) {
        this.recurringFee = recurringFee;
    }


    /**
     * Gets the recurringFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @return recurringFeeTax
     */
    public java.math.BigDecimal getRecurringFeeTax() {
        return recurringFeeTax;
    }


    /**
     * Sets the recurringFeeTax value for this SoftLayer_Product_Item_Price.
     * 
     * @param recurringFeeTax
     */
    public void setRecurringFeeTax(java.math.BigDecimal recurringFeeTax) {
        this.recurringFeeTax = recurringFeeTax;
    }


    /**
     * Gets the setupFee value for this SoftLayer_Product_Item_Price.
     * 
     * @return setupFee
     */
    public java.math.BigDecimal getSetupFee() {
        return setupFee;
    }


    /**
     * Sets the setupFee value for this SoftLayer_Product_Item_Price.
     * 
     * @param setupFee
     */
    public void setSetupFee(java.math.BigDecimal setupFee) {
        this.setupFee = setupFee;
    }


    /**
     * Gets the sort value for this SoftLayer_Product_Item_Price.
     * 
     * @return sort
     */
    public java.lang.Integer getSort() {
        return sort;
    }


    /**
     * Sets the sort value for this SoftLayer_Product_Item_Price.
     * 
     * @param sort
     */
    public void setSort(java.lang.Integer sort) {
        this.sort = sort;
    }


    /**
     * Gets the usageRate value for this SoftLayer_Product_Item_Price.
     * 
     * @return usageRate
     */
    public java.math.BigDecimal getUsageRate() {
        return usageRate;
    }


    /**
     * Sets the usageRate value for this SoftLayer_Product_Item_Price.
     * 
     * @param usageRate
     */
    public void setUsageRate(java.math.BigDecimal usageRate) {
        this.usageRate = usageRate;
    }


    /**
     * Gets the accountRestrictionCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return accountRestrictionCount
     */
    public java.lang.Long getAccountRestrictionCount() {
        // Returns the stored count, not the length of accountRestrictions. The two are unrelated
        // in this class.
        return accountRestrictionCount;
    }


    /**
     * Sets the accountRestrictionCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param accountRestrictionCount
     */
    public void setAccountRestrictionCount(java.lang.Long accountRestrictionCount) {
        // Any Long, including null or negative, is stored without checks.
        this.accountRestrictionCount = accountRestrictionCount;
    }


    /**
     * Gets the attributeCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return attributeCount
     */
    public java.lang.Long getAttributeCount() {
        return attributeCount;
    }


    /**
     * Sets the attributeCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param attributeCount
     */
    public void setAttributeCount(java.lang.Long attributeCount) {
        this.attributeCount = attributeCount;
    }


    /**
     * Gets the bundleReferenceCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return bundleReferenceCount
     */
    public java.lang.Long getBundleReferenceCount() {
        return bundleReferenceCount;
    }


    /**
     * Sets the bundleReferenceCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param bundleReferenceCount
     */
    public void setBundleReferenceCount(java.lang.Long bundleReferenceCount) {
        this.bundleReferenceCount = bundleReferenceCount;
    }


    /**
     * Gets the categoryCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return categoryCount
     */
    public java.lang.Long getCategoryCount() {
        return categoryCount;
    }


    /**
     * Sets the categoryCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param categoryCount
     */
    public void setCategoryCount(java.lang.Long categoryCount) {
        this.categoryCount = categoryCount;
    }


    /**
     * Gets the inventoryCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return inventoryCount
     */
    public java.lang.Long getInventoryCount() {
        return inventoryCount;
    }


    /**
     * Sets the inventoryCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param inventoryCount
     */
    public void setInventoryCount(java.lang.Long inventoryCount) {
        this.inventoryCount = inventoryCount;
    }


    /**
     * Gets the orderPremiumCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return orderPremiumCount
     */
    public java.lang.Long getOrderPremiumCount() {
        return orderPremiumCount;
    }


    /**
     * Sets the orderPremiumCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param orderPremiumCount
     */
    public void setOrderPremiumCount(java.lang.Long orderPremiumCount) {
        this.orderPremiumCount = orderPremiumCount;
    }


    /**
     * Gets the packageCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return packageCount
     */
    public java.lang.Long getPackageCount() {
        return packageCount;
    }


    /**
     * Sets the packageCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param packageCount
     */
    public void setPackageCount(java.lang.Long packageCount) {
        this.packageCount = packageCount;
    }


    /**
     * Gets the packageReferenceCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return packageReferenceCount
     */
    public java.lang.Long getPackageReferenceCount() {
        return packageReferenceCount;
    }


    /**
     * Sets the packageReferenceCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param packageReferenceCount
     */
    public void setPackageReferenceCount(java.lang.Long packageReferenceCount) {
        this.packageReferenceCount = packageReferenceCount;
    }


    /**
     * Gets the accountRestrictions value for this SoftLayer_Product_Item_Price.
     * 
     * @return accountRestrictions
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction[] getAccountRestrictions() {
        // Same array instance as was set. It may be null, empty or contain null elements; equals
        // and hashCode handle all three cases.
        return accountRestrictions;
    }


    /**
     * Sets the accountRestrictions value for this SoftLayer_Product_Item_Price.
     * 
     * @param accountRestrictions
     */
    public void setAccountRestrictions(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction[] accountRestrictions) {
        this.accountRestrictions = accountRestrictions;
    }


    /**
     * Gets the attributes value for this SoftLayer_Product_Item_Price.
     * 
     * @return attributes
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Attribute[] getAttributes() {
        return attributes;
    }


    /**
     * Sets the attributes value for this SoftLayer_Product_Item_Price.
     * 
     * @param attributes
     */
    public void setAttributes(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Attribute[] attributes) {
        this.attributes = attributes;
    }


    /**
     * Gets the bigDataOsJournalDiskFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @return bigDataOsJournalDiskFlag
     */
    public java.lang.Boolean getBigDataOsJournalDiskFlag() {
        return bigDataOsJournalDiskFlag;
    }


    /**
     * Sets the bigDataOsJournalDiskFlag value for this SoftLayer_Product_Item_Price.
     * 
     * @param bigDataOsJournalDiskFlag
     */
    public void setBigDataOsJournalDiskFlag(java.lang.Boolean bigDataOsJournalDiskFlag) {
        this.bigDataOsJournalDiskFlag = bigDataOsJournalDiskFlag;
    }


    /**
     * Gets the bundleReferences value for this SoftLayer_Product_Item_Price.
     * 
     * @return bundleReferences
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] getBundleReferences() {
        return bundleReferences;
    }


    /**
     * Sets the bundleReferences value for this SoftLayer_Product_Item_Price.
     * 
     * @param bundleReferences
     */
    public void setBundleReferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleReferences) {
        this.bundleReferences = bundleReferences;
    }


    /**
     * Gets the capacityRestrictionMaximum value for this SoftLayer_Product_Item_Price.
     * 
     * @return capacityRestrictionMaximum
     */
    public java.lang.String getCapacityRestrictionMaximum() {
        // Text as stored. Any numeric reading of the limit is left to callers.
        return capacityRestrictionMaximum;
    }


    /**
     * Sets the capacityRestrictionMaximum value for this SoftLayer_Product_Item_Price.
     * 
     * @param capacityRestrictionMaximum
     */
    public void setCapacityRestrictionMaximum(java.lang.String capacityRestrictionMaximum) {
        this.capacityRestrictionMaximum = capacityRestrictionMaximum;
    }


    /**
     * Gets the capacityRestrictionMinimum value for this SoftLayer_Product_Item_Price.
     * 
     * @return capacityRestrictionMinimum
     */
    public java.lang.String getCapacityRestrictionMinimum() {
        return capacityRestrictionMinimum;
    }


    /**
     * Sets the capacityRestrictionMinimum value for this SoftLayer_Product_Item_Price.
     * 
     * @param capacityRestrictionMinimum
     */
    public void setCapacityRestrictionMinimum(java.lang.String capacityRestrictionMinimum) {
        this.capacityRestrictionMinimum = capacityRestrictionMinimum;
    }


    /**
     * Gets the capacityRestrictionType value for this SoftLayer_Product_Item_Price.
     * 
     * @return capacityRestrictionType
     */
    public java.lang.String getCapacityRestrictionType() {
        return capacityRestrictionType;
    }


    /**
     * Sets the capacityRestrictionType value for this SoftLayer_Product_Item_Price.
     * 
     * @param capacityRestrictionType
     */
    public void setCapacityRestrictionType(java.lang.String capacityRestrictionType) {
        this.capacityRestrictionType = capacityRestrictionType;
    }


    /**
     * Gets the categories value for this SoftLayer_Product_Item_Price.
     * 
     * @return categories
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getCategories() {
        return categories;
    }


    /**
     * Sets the categories value for this SoftLayer_Product_Item_Price.
     * 
     * @param categories
     */
    public void setCategories(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] categories) {
        this.categories = categories;
    }


    /**
     * Gets the inventory value for this SoftLayer_Product_Item_Price.
     * 
     * @return inventory
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Inventory[] getInventory() {
        return inventory;
    }


    /**
     * Sets the inventory value for this SoftLayer_Product_Item_Price.
     * 
     * @param inventory
     */
    public void setInventory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Inventory[] inventory) {
        this.inventory = inventory;
    }


    /**
     * Gets the item value for this SoftLayer_Product_Item_Price.
     * 
     * @return item
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item getItem() {
        // Returns the related item record as stored, which may be null.
        return item;
    }


    /**
     * Sets the item value for this SoftLayer_Product_Item_Price.
     * 
     * @param item
     */
    public void setItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item) {
        // Replaces only the item reference. itemId is left as it was.
        this.item = item;
    }


    /**
     * Gets the orderPremiums value for this SoftLayer_Product_Item_Price.
     * 
     * @return orderPremiums
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium[] getOrderPremiums() {
        return orderPremiums;
    }


    /**
     * Sets the orderPremiums value for this SoftLayer_Product_Item_Price.
     * 
     * @param orderPremiums
     */
    public void setOrderPremiums(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium[] orderPremiums) {
        this.orderPremiums = orderPremiums;
    }


    /**
     * Gets the packageReferences value for this SoftLayer_Product_Item_Price.
     * 
     * @return packageReferences
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices[] getPackageReferences() {
        return packageReferences;
    }


    /**
     * Sets the packageReferences value for this SoftLayer_Product_Item_Price.
     * 
     * @param packageReferences
     */
    public void setPackageReferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices[] packageReferences) {
        this.packageReferences = packageReferences;
    }


    /**
     * Gets the packages value for this SoftLayer_Product_Item_Price.
     * 
     * @return packages
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package[] getPackages() {
        return packages;
    }


    /**
     * Sets the packages value for this SoftLayer_Product_Item_Price.
     * 
     * @param packages
     */
    public void setPackages(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package[] packages) {
        this.packages = packages;
    }


    /**
     * Gets the requiredCoreCount value for this SoftLayer_Product_Item_Price.
     * 
     * @return requiredCoreCount
     */
    public java.lang.String getRequiredCoreCount() {
        // Returned as text, not a number, matching the String field type.
        return requiredCoreCount;
    }


    /**
     * Sets the requiredCoreCount value for this SoftLayer_Product_Item_Price.
     * 
     * @param requiredCoreCount
     */
    public void setRequiredCoreCount(java.lang.String requiredCoreCount) {
        // Last setter. Like the others it only assigns and returns nothing.
        this.requiredCoreCount = requiredCoreCount;
    }

    /**
     * Holds the object this instance is currently being compared with while equals runs, and null
     * otherwise. A nested equals call on this instance during that run finds it set and answers by
     * identity instead of comparing fields again, which ends cycles through related records.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that the guard belongs to one comparison at a time. Another thread waits for
     * the lock, while a nested call from the same thread re-enters the lock and meets the guard.
     */
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // Null and self checks come first, so they answer without touching the guard field.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof admits subclass instances as well as this exact class.
        if (!(obj instanceof SoftLayer_Product_Item_Price)) return false;
        SoftLayer_Product_Item_Price other = (SoftLayer_Product_Item_Price) obj;
        // Guard hit means this instance is already mid-comparison on this thread. For example, if
        // a.equals(b) reaches a.equals(b) again through the item, it returns true at once; a
        // nested a.equals(c) with c not b returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so every nested call made by the comparisons below
        // sees it.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause holds when both values are null, or when this value is non-null and equal to
        // the other's. Arrays must match in length and element by element in order, so the same
        // records in another order are unequal. && stops at the first mismatch, so later fields,
        // including item and the arrays, are not compared once one differs. The other object's
        // values are read through its getters.
        _equals = ((this.currentPriceFlag==null && other.getCurrentPriceFlag()==null) || 
             (this.currentPriceFlag!=null &&
              this.currentPriceFlag.equals(other.getCurrentPriceFlag()))) &&
            ((this.hourlyRecurringFee==null && other.getHourlyRecurringFee()==null) || 
             (this.hourlyRecurringFee!=null &&
              this.hourlyRecurringFee.equals(other.getHourlyRecurringFee()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.itemId==null && other.getItemId()==null) || 
             (this.itemId!=null &&
              this.itemId.equals(other.getItemId()))) &&
            ((this.laborFee==null && other.getLaborFee()==null) || 
             (this.laborFee!=null &&
              this.laborFee.equals(other.getLaborFee()))) &&
            ((this.onSaleFlag==null && other.getOnSaleFlag()==null) || 
             (this.onSaleFlag!=null &&
              this.onSaleFlag.equals(other.getOnSaleFlag()))) &&
            ((this.oneTimeFee==null && other.getOneTimeFee()==null) || 
             (this.oneTimeFee!=null &&
              this.oneTimeFee.equals(other.getOneTimeFee()))) &&
            ((this.oneTimeFeeTax==null && other.getOneTimeFeeTax()==null) || 
             (this.oneTimeFeeTax!=null &&
              this.oneTimeFeeTax.equals(other.getOneTimeFeeTax()))) &&
            ((this.orderOptions==null && other.getOrderOptions()==null) || 
             (this.orderOptions!=null &&
              java.util.Arrays.equals(this.orderOptions, other.getOrderOptions()))) &&
            ((this.proratedRecurringFee==null && other.getProratedRecurringFee()==null) || 
             (this.proratedRecurringFee!=null &&
              this.proratedRecurringFee.equals(other.getProratedRecurringFee()))) &&
            ((this.proratedRecurringFeeTax==null && other.getProratedRecurringFeeTax()==null) || 
             (this.proratedRecurringFeeTax!=null &&
              this.proratedRecurringFeeTax.equals(other.getProratedRecurringFeeTax()))) &&
            ((this.quantity==null && other.getQuantity()==null) || 
             (this.quantity!=null &&
              this.quantity.equals(other.getQuantity()))) &&
            ((this.recurringFee==null && other.getRecurringFee()==null) || 
             (this.recurringFee!=null &&
              this.recurringFee.equals(other.getRecurringFee()))) &&
            ((this.recurringFeeTax==null && other.getRecurringFeeTax()==null) || 
             (this.recurringFeeTax!=null &&
              this.recurringFeeTax.equals(other.getRecurringFeeTax()))) &&
            ((this.setupFee==null && other.getSetupFee()==null) || 
             (this.setupFee!=null &&
              this.setupFee.equals(other.getSetupFee()))) &&
            ((this.sort==null && other.getSort()==null) || 
             (this.sort!=null &&
              this.sort.equals(other.getSort()))) &&
            ((this.usageRate==null && other.getUsageRate()==null) || 
             (this.usageRate!=null &&
              this.usageRate.equals(other.getUsageRate()))) &&
            ((this.accountRestrictionCount==null && other.getAccountRestrictionCount()==null) || 
             (this.accountRestrictionCount!=null &&
              this.accountRestrictionCount.equals(other.getAccountRestrictionCount()))) &&
            ((this.attributeCount==null && other.getAttributeCount()==null) || 
             (this.attributeCount!=null &&
              this.attributeCount.equals(other.getAttributeCount()))) &&
            ((this.bundleReferenceCount==null && other.getBundleReferenceCount()==null) || 
             (this.bundleReferenceCount!=null &&
              this.bundleReferenceCount.equals(other.getBundleReferenceCount()))) &&
            ((this.categoryCount==null && other.getCategoryCount()==null) || 
             (this.categoryCount!=null &&
              this.categoryCount.equals(other.getCategoryCount()))) &&
            ((this.inventoryCount==null && other.getInventoryCount()==null) || 
             (this.inventoryCount!=null &&
              this.inventoryCount.equals(other.getInventoryCount()))) &&
            ((this.orderPremiumCount==null && other.getOrderPremiumCount()==null) || 
             (this.orderPremiumCount!=null &&
              this.orderPremiumCount.equals(other.getOrderPremiumCount()))) &&
            ((this.packageCount==null && other.getPackageCount()==null) || 
             (this.packageCount!=null &&
              this.packageCount.equals(other.getPackageCount()))) &&
            ((this.packageReferenceCount==null && other.getPackageReferenceCount()==null) || 
             (this.packageReferenceCount!=null &&
              this.packageReferenceCount.equals(other.getPackageReferenceCount()))) &&
            ((this.accountRestrictions==null && other.getAccountRestrictions()==null) || 
             (this.accountRestrictions!=null &&
              java.util.Arrays.equals(this.accountRestrictions, other.getAccountRestrictions()))) &&
            ((this.attributes==null && other.getAttributes()==null) || 
             (this.attributes!=null &&
              java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
            ((this.bigDataOsJournalDiskFlag==null && other.getBigDataOsJournalDiskFlag()==null) || 
             (this.bigDataOsJournalDiskFlag!=null &&
              this.bigDataOsJournalDiskFlag.equals(other.getBigDataOsJournalDiskFlag()))) &&
            ((this.bundleReferences==null && other.getBundleReferences()==null) || 
             (this.bundleReferences!=null &&
              java.util.Arrays.equals(this.bundleReferences, other.getBundleReferences()))) &&
            ((this.capacityRestrictionMaximum==null && other.getCapacityRestrictionMaximum()==null) || 
             (this.capacityRestrictionMaximum!=null &&
              this.capacityRestrictionMaximum.equals(other.getCapacityRestrictionMaximum()))) &&
            ((this.capacityRestrictionMinimum==null && other.getCapacityRestrictionMinimum()==null) || 
             (this.capacityRestrictionMinimum!=null &&
              this.capacityRestrictionMinimum.equals(other.getCapacityRestrictionMinimum()))) &&
            ((this.capacityRestrictionType==null && other.getCapacityRestrictionType()==null) || 
             (this.capacityRestrictionType!=null &&
              this.capacityRestrictionType.equals(other.getCapacityRestrictionType()))) &&
            ((this.categories==null && other.getCategories()==null) || 
             (this.categories!=null &&
              java.util.Arrays.equals(this.categories, other.getCategories()))) &&
            ((this.inventory==null && other.getInventory()==null) || 
             (this.inventory!=null &&
              java.util.Arrays.equals(this.inventory, other.getInventory()))) &&
            ((this.item==null && other.getItem()==null) || 
             (this.item!=null &&
              this.item.equals(other.getItem()))) &&
            ((this.orderPremiums==null && other.getOrderPremiums()==null) || 
             (this.orderPremiums!=null &&
              java.util.Arrays.equals(this.orderPremiums, other.getOrderPremiums()))) &&
            ((this.packageReferences==null && other.getPackageReferences()==null) || 
             (this.packageReferences!=null &&
              java.util.Arrays.equals(this.packageReferences, other.getPackageReferences()))) &&
            ((this.packages==null && other.getPackages()==null) || 
             (this.packages!=null &&
              java.util.Arrays.equals(this.packages, other.getPackages()))) &&
            ((this.requiredCoreCount==null && other.getRequiredCoreCount()==null) || 
             (this.requiredCoreCount!=null &&
              this.requiredCoreCount.equals(other.getRequiredCoreCount())));
        // Cleared before returning so that the next, unrelated equals call on this instance
        // compares fields again instead of taking the guard path.
        __equalsCalc = null;
        // The result of the field comparison, computed once and returned after the guard is reset.
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. A nested call during that time returns
     * 0, so a reference cycle back to this record adds nothing instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals: the guard flag must belong to a single
     * computation, and only same-thread re-entry is meant to see it set.
     */
    @Override
    public synchronized int hashCode() {
        // Re-entry from a related record's hashCode ends here with 0, which adds nothing to the
        // outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field hash is taken, so the item and array elements below see it if they
        // call back into this instance.
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, wrapping on int overflow. For example,
        // id 5, quantity 2 and onSaleFlag true give 1 + 5 + 2 + 1231 = 1239. Addition ignores
        // field order, so swapping equal-typed values between two fields keeps the hash; equals
        // still tells such records apart.
        int _hashCode = 1;
        // Null fields are skipped, so null and a value whose hash is 0 contribute the same amount.
        if (getCurrentPriceFlag() != null) {
            _hashCode += getCurrentPriceFlag().hashCode();
        }
        // BigDecimal hashes depend on scale as well as value, matching equals, so 1.5 and 1.50
        // usually hash differently.
        if (getHourlyRecurringFee() != null) {
            _hashCode += getHourlyRecurringFee().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getItemId() != null) {
            _hashCode += getItemId().hashCode();
        }
        if (getLaborFee() != null) {
            _hashCode += getLaborFee().hashCode();
        }
        if (getOnSaleFlag() != null) {
            _hashCode += getOnSaleFlag().hashCode();
        }
        if (getOneTimeFee() != null) {
            _hashCode += getOneTimeFee().hashCode();
        }
        if (getOneTimeFeeTax() != null) {
            _hashCode += getOneTimeFeeTax().hashCode();
        }
        // Arrays add the sum of their non-null element hashes, and nested arrays are skipped.
        // Because the elements are summed, [a, b] and [b, a] hash alike though Arrays.equals
        // separates them; equal arrays still give equal sums, which keeps hashCode consistent with
        // equals. The getter is called again on each loop test.
        if (getOrderOptions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderOptions());
                 i++) {
                // Reads the element reflectively by index; for an empty array the loop body never
                // runs and the array adds nothing.
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderOptions(), i);
                // A null element adds nothing, so [a, null] and [a] hash the same while comparing
                // unequal.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getProratedRecurringFee() != null) {
            _hashCode += getProratedRecurringFee().hashCode();
        }
        if (getProratedRecurringFeeTax() != null) {
            _hashCode += getProratedRecurringFeeTax().hashCode();
        }
        if (getQuantity() != null) {
            _hashCode += getQuantity().hashCode();
        }
        if (getRecurringFee() != null) {
            _hashCode += getRecurringFee().hashCode();
        }
        if (getRecurringFeeTax() != null) {
            _hashCode += getRecurringFeeTax().hashCode();
        }
        if (getSetupFee() != null) {
            _hashCode += getSetupFee().hashCode();
        }
        if (getSort() != null) {
            _hashCode += getSort().hashCode();
        }
        if (getUsageRate() != null) {
            _hashCode += getUsageRate().hashCode();
        }
        // Long hashes fold the high and low 32 bits, so small non-negative counts such as 3 add
        // their own value.
        if (getAccountRestrictionCount() != null) {
            _hashCode += getAccountRestrictionCount().hashCode();
        }
        if (getAttributeCount() != null) {
            _hashCode += getAttributeCount().hashCode();
        }
        if (getBundleReferenceCount() != null) {
            _hashCode += getBundleReferenceCount().hashCode();
        }
        if (getCategoryCount() != null) {
            _hashCode += getCategoryCount().hashCode();
        }
        if (getInventoryCount() != null) {
            _hashCode += getInventoryCount().hashCode();
        }
        if (getOrderPremiumCount() != null) {
            _hashCode += getOrderPremiumCount().hashCode();
        }
        if (getPackageCount() != null) {
            _hashCode += getPackageCount().hashCode();
        }
        if (getPackageReferenceCount() != null) {
            _hashCode += getPackageReferenceCount().hashCode();
        }
        // Same element-sum rule as orderOptions, applied to the account restriction records.
        if (getAccountRestrictions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAccountRestrictions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAccountRestrictions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Attributes are summed the same way, skipping null and nested-array elements.
        if (getAttributes() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttributes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Boolean hashes are fixed: true adds 1231 and false adds 1237, while null adds nothing.
        if (getBigDataOsJournalDiskFlag() != null) {
            _hashCode += getBigDataOsJournalDiskFlag().hashCode();
        }
        // Bundle references contribute their element-hash sum, like the other arrays.
        if (getBundleReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBundleReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBundleReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // String hashes depend on the exact characters, matching the text comparison in equals.
        if (getCapacityRestrictionMaximum() != null) {
            _hashCode += getCapacityRestrictionMaximum().hashCode();
        }
        if (getCapacityRestrictionMinimum() != null) {
            _hashCode += getCapacityRestrictionMinimum().hashCode();
        }
        if (getCapacityRestrictionType() != null) {
            _hashCode += getCapacityRestrictionType().hashCode();
        }
        // Categories contribute their element-hash sum. An empty array and a null field both add
        // nothing.
        if (getCategories() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCategories());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCategories(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Inventory records are summed by element, like the other arrays.
        if (getInventory() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getInventory());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getInventory(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Delegates to the item's own hashCode. If that record reaches back to this instance, the
        // guard turns the re-entry into 0.
        if (getItem() != null) {
            _hashCode += getItem().hashCode();
        }
        // Order premiums follow the same element-sum rule.
        if (getOrderPremiums() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderPremiums());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderPremiums(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Package references contribute the sum of their non-null element hashes.
        if (getPackageReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPackageReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPackageReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Packages are summed by element, like every other array field.
        if (getPackages() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPackages());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPackages(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Last field added. A new field needs a clause here matching its clause in equals to keep
        // the two consistent.
        if (getRequiredCoreCount() != null) {
            _hashCode += getRequiredCoreCount().hashCode();
        }
        // Cleared before returning so that later calls compute the full hash again instead of
        // returning 0.
        __hashCodeCalc = false;
        // Sum of all contributions, possibly negative after int wraparound, which is allowed for
        // hash codes.
        return _hashCode;
    }

}
