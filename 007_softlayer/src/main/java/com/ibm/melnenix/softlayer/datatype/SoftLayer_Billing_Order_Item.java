/*
 * Holds one billing order item as a serializable bean: fees, ids and counts, references to related
 * product, billing, location and order objects, and arrays of further items of this same type.
 * Callers fill an instance either through the all-argument constructor or through the empty
 * constructor and then the setters, and they read it back through matching getters that neither
 * validate nor copy. equals and hashCode compare or sum every field, nested items included. Each
 * keeps a per-instance flag while it runs, so when a cycle (a child whose parent points back)
 * re-enters the same instance, equals falls back to a reference test and hashCode adds 0.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * A mutable value holder with no logic beyond storage, equality and hashing; implementing
 * java.io.Serializable lets instances go through standard Java object serialization with all their
 * non-static fields.
 */
public class SoftLayer_Billing_Order_Item  implements java.io.Serializable{
    /**
     * Fixed stream version id: streams written with this value can be read back by this class, and
     * changing the value makes earlier streams fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID=5337759474770514678L;
    /**
     * Plain string compared with String.equals in equals, so the match is case-sensitive and
     * exact; null is allowed and matches only another null.
     */
    private java.lang.String categoryCode;
    private java.lang.String description;
    /**
     * Money amounts are BigDecimal, whose equals and hashCode take the scale into account: a fee
     * of 2.5 on one item and 2.50 on another makes the two items unequal even though the amounts
     * are numerically the same.
     */
    private java.math.BigDecimal hourlyRecurringFee;
    private java.lang.Integer id;
    private java.lang.Integer itemId;
    /**
     * Held as BigDecimal, unlike the Integer ids around it, so equality here is also
     * scale-sensitive: a value of 7 and one of 7.0 are different.
     */
    private java.math.BigDecimal itemPriceId;
    private java.math.BigDecimal laborFee;
    /**
     * Tax rates sit beside their fees as separate BigDecimal fields; nothing in this class
     * combines a fee with its rate, and each is stored and compared on its own.
     */
    private java.math.BigDecimal laborFeeTaxRate;
    private java.math.BigDecimal oneTimeFee;
    private java.math.BigDecimal oneTimeFeeTaxRate;
    /**
     * The numeric parentId and the parent object further down are stored independently; no code
     * here keeps them in agreement, and equals compares both.
     */
    private java.lang.Integer parentId;
    private java.lang.Integer promoCodeId;
    /**
     * Integer wrapper, so null is possible and distinct from 0 in equals.
     */
    private java.lang.Integer quantity;
    private java.math.BigDecimal recurringFee;
    private java.math.BigDecimal setupFee;
    /**
     * Stored as given; no range is enforced, so negative or null values pass through unchanged.
     */
    private java.lang.Integer setupFeeDeferralMonths;
    private java.math.BigDecimal setupFeeTaxRate;
    /**
     * The count fields are Long values kept separately from the arrays they sit beside; setting
     * bundledItems does not update bundledItemCount or the other way round, so a count may differ
     * from the array length.
     */
    private java.lang.Long bundledItemCount;
    private java.lang.Long childrenCount;
    private java.lang.Long downgradeItemCount;
    private java.lang.Long itemCategoryAnswerCount;
    private java.lang.Long nextOrderChildrenCount;
    private java.lang.Long storageGroupCount;
    private java.lang.Long upgradeItemCount;
    private SoftLayer_Billing_Item billingItem;
    /**
     * Arrays of nested items of this same class; they are held by reference, so an item reachable
     * from itself through these arrays or through parent is what the recursion flags in equals and
     * hashCode deal with.
     */
    private SoftLayer_Billing_Order_Item[] bundledItems;
    private SoftLayer_Product_Item_Category category;
    /**
     * Together with parent this can close a cycle, e.g. A.children holds B while B.parent is A.
     */
    private SoftLayer_Billing_Order_Item[] children;
    private SoftLayer_Product_Item[] downgradeItems;
    private java.lang.String globalIdentifier;
    private SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponent;
    private SoftLayer_Product_Item item;
    private SoftLayer_Billing_Order_Item_Category_Answer[] itemCategoryAnswers;
    private SoftLayer_Product_Item_Price itemPrice;
    private SoftLayer_Location location;
    private SoftLayer_Billing_Order_Item[] nextOrderChildren;
    private SoftLayer_Billing_Item oldBillingItem;
    private SoftLayer_Billing_Order order;
    /**
     * Compared with Calendar.equals, which matches both the instant and the calendar settings such
     * as time zone, so two Calendars for the same instant in different zones make two items
     * unequal.
     */
    private java.util.Calendar orderApprovalDate;
    private SoftLayer_Product_Package _package;
    /**
     * Back-reference to another item of this class; it is followed by equals and hashCode like any
     * other field.
     */
    private SoftLayer_Billing_Order_Item parent;
    /**
     * Integer, unlike the Long count fields above, and compared with Integer.equals, so it never
     * equals a Long of the same number.
     */
    private java.lang.Integer redundantPowerSupplyCount;
    private SoftLayer_Software_Description softwareDescription;
    private SoftLayer_Configuration_Storage_Group_Order[] storageGroups;
    /**
     * Float, not BigDecimal, so the value carries binary rounding; Float.equals compares bit
     * patterns, which makes NaN equal to NaN and 0.0f unequal to -0.0f.
     */
    private java.lang.Float totalRecurringAmount;
    private SoftLayer_Product_Item upgradeItem;
    private SoftLayer_Product_Item[] upgradeItems;
    
    /**
     * Leaves every field null; getters return null until the matching setter runs.
     */
    public SoftLayer_Billing_Order_Item(){
    }
    
    /**
     * Takes one argument per field in declaration order; arguments are not checked, and arrays and
     * mutable objects such as the Calendar are stored by reference, so later changes the caller
     * makes to them show up in this item.
     */
    public SoftLayer_Billing_Order_Item(
        java.lang.String categoryCode,
        java.lang.String description,
        java.math.BigDecimal hourlyRecurringFee,
        java.lang.Integer id,
        java.lang.Integer itemId,
        java.math.BigDecimal itemPriceId,
        java.math.BigDecimal laborFee,
        java.math.BigDecimal laborFeeTaxRate,
        java.math.BigDecimal oneTimeFee,
        java.math.BigDecimal oneTimeFeeTaxRate,
        java.lang.Integer parentId,
        java.lang.Integer promoCodeId,
        java.lang.Integer quantity,
        java.math.BigDecimal recurringFee,
        java.math.BigDecimal setupFee,
        java.lang.Integer setupFeeDeferralMonths,
        java.math.BigDecimal setupFeeTaxRate,
        java.lang.Long bundledItemCount,
        java.lang.Long childrenCount,
        java.lang.Long downgradeItemCount,
        java.lang.Long itemCategoryAnswerCount,
        java.lang.Long nextOrderChildrenCount,
        java.lang.Long storageGroupCount,
        java.lang.Long upgradeItemCount,
        SoftLayer_Billing_Item billingItem,
        SoftLayer_Billing_Order_Item[] bundledItems,
        SoftLayer_Product_Item_Category category,
        SoftLayer_Billing_Order_Item[] children,
        SoftLayer_Product_Item[] downgradeItems,
        java.lang.String globalIdentifier,
        SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponent,
        SoftLayer_Product_Item item,
        SoftLayer_Billing_Order_Item_Category_Answer[] itemCategoryAnswers,
        SoftLayer_Product_Item_Price itemPrice,
        SoftLayer_Location location,
        SoftLayer_Billing_Order_Item[] nextOrderChildren,
        SoftLayer_Billing_Item oldBillingItem,
        SoftLayer_Billing_Order order,
        java.util.Calendar orderApprovalDate,
        SoftLayer_Product_Package _package,
        SoftLayer_Billing_Order_Item parent,
        java.lang.Integer redundantPowerSupplyCount,
        SoftLayer_Software_Description softwareDescription,
        SoftLayer_Configuration_Storage_Group_Order[] storageGroups,
        java.lang.Float totalRecurringAmount,
        SoftLayer_Product_Item upgradeItem,
        SoftLayer_Product_Item[] upgradeItems){
        // Assignments mirror the parameter list one to one; a new field has to be added here, to
        // the parameter list, to equals and to hashCode, or comparisons will ignore it.
        this.categoryCode=categoryCode;
        this.description=description;
        this.hourlyRecurringFee=hourlyRecurringFee;
        this.id=id;
        this.itemId=itemId;
        this.itemPriceId=itemPriceId;
        this.laborFee=laborFee;
        this.laborFeeTaxRate=laborFeeTaxRate;
        this.oneTimeFee=oneTimeFee;
        this.oneTimeFeeTaxRate=oneTimeFeeTaxRate;
        this.parentId=parentId;
        this.promoCodeId=promoCodeId;
        this.quantity=quantity;
        this.recurringFee=recurringFee;
        this.setupFee=setupFee;
        this.setupFeeDeferralMonths=setupFeeDeferralMonths;
        this.setupFeeTaxRate=setupFeeTaxRate;
        this.bundledItemCount=bundledItemCount;
        this.childrenCount=childrenCount;
        this.downgradeItemCount=downgradeItemCount;
        this.itemCategoryAnswerCount=itemCategoryAnswerCount;
        this.nextOrderChildrenCount=nextOrderChildrenCount;
        this.storageGroupCount=storageGroupCount;
        this.upgradeItemCount=upgradeItemCount;
        // From here on the fields hold related objects and arrays rather than plain values, and
        // each is kept as the same reference the caller passed.
        this.billingItem=billingItem;
        this.bundledItems=bundledItems;
        this.category=category;
        this.children=children;
        this.downgradeItems=downgradeItems;
        this.globalIdentifier=globalIdentifier;
        this.hardwareGenericComponent=hardwareGenericComponent;
        this.item=item;
        this.itemCategoryAnswers=itemCategoryAnswers;
        this.itemPrice=itemPrice;
        this.location=location;
        this.nextOrderChildren=nextOrderChildren;
        this.oldBillingItem=oldBillingItem;
        this.order=order;
        this.orderApprovalDate=orderApprovalDate;
        this._package=_package;
        this.parent=parent;
        this.redundantPowerSupplyCount=redundantPowerSupplyCount;
        this.softwareDescription=softwareDescription;
        this.storageGroups=storageGroups;
        this.totalRecurringAmount=totalRecurringAmount;
        this.upgradeItem=upgradeItem;
        this.upgradeItems=upgradeItems;
    }
    
    
    /**
     * Returns the stored reference as is, possibly null.
     */
    public java.lang.String getCategoryCode() {
        return categoryCode;
    }
    
    
    /**
     * No checks; passing null clears the value, and equals treats two nulls as a match.
     */
    public void setCategoryCode(java.lang.String categoryCode) {
        this.categoryCode=categoryCode;
    }
    
    
    public java.lang.String getDescription() {
        return description;
    }
    
    
    public void setDescription(java.lang.String description) {
        this.description=description;
    }
    
    
    /**
     * Returns the same BigDecimal that was stored; BigDecimal is immutable, so sharing it cannot
     * change this item.
     */
    public java.math.BigDecimal getHourlyRecurringFee() {
        return hourlyRecurringFee;
    }
    
    
    /**
     * The scale of the given value is kept, which matters to equals and hashCode as described at
     * the field.
     */
    public void setHourlyRecurringFee(java.math.BigDecimal hourlyRecurringFee) {
        this.hourlyRecurringFee=hourlyRecurringFee;
    }
    
    
    /**
     * id is just one of many fields in equals: two items with the same id but any other differing
     * field are unequal.
     */
    public java.lang.Integer getId() {
        return id;
    }
    
    
    public void setId(java.lang.Integer id) {
        this.id=id;
    }
    
    
    public java.lang.Integer getItemId() {
        return itemId;
    }
    
    
    public void setItemId(java.lang.Integer itemId) {
        this.itemId=itemId;
    }
    
    
    public java.math.BigDecimal getItemPriceId() {
        return itemPriceId;
    }
    
    
    public void setItemPriceId(java.math.BigDecimal itemPriceId) {
        this.itemPriceId=itemPriceId;
    }
    
    
    public java.math.BigDecimal getLaborFee() {
        return laborFee;
    }
    
    
    public void setLaborFee(java.math.BigDecimal laborFee) {
        this.laborFee=laborFee;
    }
    
    
    public java.math.BigDecimal getLaborFeeTaxRate() {
        return laborFeeTaxRate;
    }
    
    
    public void setLaborFeeTaxRate(java.math.BigDecimal laborFeeTaxRate) {
        this.laborFeeTaxRate=laborFeeTaxRate;
    }
    
    
    public java.math.BigDecimal getOneTimeFee() {
        return oneTimeFee;
    }
    
    
    public void setOneTimeFee(java.math.BigDecimal oneTimeFee) {
        this.oneTimeFee=oneTimeFee;
    }
    
    
    public java.math.BigDecimal getOneTimeFeeTaxRate() {
        return oneTimeFeeTaxRate;
    }
    
    
    public void setOneTimeFeeTaxRate(java.math.BigDecimal oneTimeFeeTaxRate) {
        this.oneTimeFeeTaxRate=oneTimeFeeTaxRate;
    }
    
    
    /**
     * Returns only the stored number; it is not derived from getParent().
     */
    public java.lang.Integer getParentId() {
        return parentId;
    }
    
    
    public void setParentId(java.lang.Integer parentId) {
        this.parentId=parentId;
    }
    
    
    public java.lang.Integer getPromoCodeId() {
        return promoCodeId;
    }
    
    
    public void setPromoCodeId(java.lang.Integer promoCodeId) {
        this.promoCodeId=promoCodeId;
    }
    
    
    public java.lang.Integer getQuantity() {
        return quantity;
    }
    
    
    /**
     * Accepts any Integer including null, zero or negative values.
     */
    public void setQuantity(java.lang.Integer quantity) {
        this.quantity=quantity;
    }
    
    
    public java.math.BigDecimal getRecurringFee() {
        return recurringFee;
    }
    
    
    public void setRecurringFee(java.math.BigDecimal recurringFee) {
        this.recurringFee=recurringFee;
    }
    
    
    public java.math.BigDecimal getSetupFee() {
        return setupFee;
    }
    
    
    public void setSetupFee(java.math.BigDecimal setupFee) {
        this.setupFee=setupFee;
    }
    
    
    public java.lang.Integer getSetupFeeDeferralMonths() {
        return setupFeeDeferralMonths;
    }
    
    
    public void setSetupFeeDeferralMonths(java.lang.Integer setupFeeDeferralMonths) {
        this.setupFeeDeferralMonths=setupFeeDeferralMonths;
    }
    
    
    public java.math.BigDecimal getSetupFeeTaxRate() {
        return setupFeeTaxRate;
    }
    
    
    public void setSetupFeeTaxRate(java.math.BigDecimal setupFeeTaxRate) {
        this.setupFeeTaxRate=setupFeeTaxRate;
    }
    
    
    /**
     * Returns the stored count, not the length of getBundledItems().
     */
    public java.lang.Long getBundledItemCount() {
        return bundledItemCount;
    }
    
    
    public void setBundledItemCount(java.lang.Long bundledItemCount) {
        this.bundledItemCount=bundledItemCount;
    }
    
    
    public java.lang.Long getChildrenCount() {
        return childrenCount;
    }
    
    
    public void setChildrenCount(java.lang.Long childrenCount) {
        this.childrenCount=childrenCount;
    }
    
    
    public java.lang.Long getDowngradeItemCount() {
        return downgradeItemCount;
    }
    
    
    public void setDowngradeItemCount(java.lang.Long downgradeItemCount) {
        this.downgradeItemCount=downgradeItemCount;
    }
    
    
    public java.lang.Long getItemCategoryAnswerCount() {
        return itemCategoryAnswerCount;
    }
    
    
    public void setItemCategoryAnswerCount(java.lang.Long itemCategoryAnswerCount) {
        this.itemCategoryAnswerCount=itemCategoryAnswerCount;
    }
    
    
    public java.lang.Long getNextOrderChildrenCount() {
        return nextOrderChildrenCount;
    }
    
    
    public void setNextOrderChildrenCount(java.lang.Long nextOrderChildrenCount) {
        this.nextOrderChildrenCount=nextOrderChildrenCount;
    }
    
    
    public java.lang.Long getStorageGroupCount() {
        return storageGroupCount;
    }
    
    
    public void setStorageGroupCount(java.lang.Long storageGroupCount) {
        this.storageGroupCount=storageGroupCount;
    }
    
    
    public java.lang.Long getUpgradeItemCount() {
        return upgradeItemCount;
    }
    
    
    public void setUpgradeItemCount(java.lang.Long upgradeItemCount) {
        this.upgradeItemCount=upgradeItemCount;
    }
    
    
    /**
     * Returns the shared reference; changes made through it affect this item's equals and hashCode
     * results.
     */
    public SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }
    
    
    public void setBillingItem(SoftLayer_Billing_Item billingItem) {
        this.billingItem=billingItem;
    }
    
    
    /**
     * Returns the internal array itself, so writing into it changes this item's state, including
     * its equals result and hash code.
     */
    public SoftLayer_Billing_Order_Item[] getBundledItems() {
        return bundledItems;
    }
    
    
    /**
     * Stores the caller's array without copying; null and an empty array are unequal in equals,
     * though both add nothing to hashCode.
     */
    public void setBundledItems(SoftLayer_Billing_Order_Item[] bundledItems) {
        this.bundledItems=bundledItems;
    }
    
    
    public SoftLayer_Product_Item_Category getCategory() {
        return category;
    }
    
    
    public void setCategory(SoftLayer_Product_Item_Category category) {
        this.category=category;
    }
    
    
    /**
     * Returns the internal array; the caller and this item then share it.
     */
    public SoftLayer_Billing_Order_Item[] getChildren() {
        return children;
    }
    
    
    /**
     * Does not set parent on the given children or update childrenCount; keeping both directions
     * and the count in line is up to the caller.
     */
    public void setChildren(SoftLayer_Billing_Order_Item[] children) {
        this.children=children;
    }
    
    
    public SoftLayer_Product_Item[] getDowngradeItems() {
        return downgradeItems;
    }
    
    
    public void setDowngradeItems(SoftLayer_Product_Item[] downgradeItems) {
        this.downgradeItems=downgradeItems;
    }
    
    
    public java.lang.String getGlobalIdentifier() {
        return globalIdentifier;
    }
    
    
    public void setGlobalIdentifier(java.lang.String globalIdentifier) {
        this.globalIdentifier=globalIdentifier;
    }
    
    
    public SoftLayer_Hardware_Component_Model_Generic getHardwareGenericComponent() {
        return hardwareGenericComponent;
    }
    
    
    public void setHardwareGenericComponent(SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponent) {
        this.hardwareGenericComponent=hardwareGenericComponent;
    }
    
    
    public SoftLayer_Product_Item getItem() {
        return item;
    }
    
    
    public void setItem(SoftLayer_Product_Item item) {
        this.item=item;
    }
    
    
    /**
     * Returns the internal array by reference, like the other array getters.
     */
    public SoftLayer_Billing_Order_Item_Category_Answer[] getItemCategoryAnswers() {
        return itemCategoryAnswers;
    }
    
    
    public void setItemCategoryAnswers(SoftLayer_Billing_Order_Item_Category_Answer[] itemCategoryAnswers) {
        this.itemCategoryAnswers=itemCategoryAnswers;
    }
    
    
    public SoftLayer_Product_Item_Price getItemPrice() {
        return itemPrice;
    }
    
    
    public void setItemPrice(SoftLayer_Product_Item_Price itemPrice) {
        this.itemPrice=itemPrice;
    }
    
    
    public SoftLayer_Location getLocation() {
        return location;
    }
    
    
    public void setLocation(SoftLayer_Location location) {
        this.location=location;
    }
    
    
    public SoftLayer_Billing_Order_Item[] getNextOrderChildren() {
        return nextOrderChildren;
    }
    
    
    public void setNextOrderChildren(SoftLayer_Billing_Order_Item[] nextOrderChildren) {
        this.nextOrderChildren=nextOrderChildren;
    }
    
    
    public SoftLayer_Billing_Item getOldBillingItem() {
        return oldBillingItem;
    }
    
    
    public void setOldBillingItem(SoftLayer_Billing_Item oldBillingItem) {
        this.oldBillingItem=oldBillingItem;
    }
    
    
    public SoftLayer_Billing_Order getOrder() {
        return order;
    }
    
    
    public void setOrder(SoftLayer_Billing_Order order) {
        this.order=order;
    }
    
    
    /**
     * Returns the stored Calendar itself; calling set on it modifies this item and its hash code.
     */
    public java.util.Calendar getOrderApprovalDate() {
        return orderApprovalDate;
    }
    
    
    public void setOrderApprovalDate(java.util.Calendar orderApprovalDate) {
        this.orderApprovalDate=orderApprovalDate;
    }
    
    
    /**
     * Returns the package object as stored, possibly null.
     */
    public SoftLayer_Product_Package get_package() {
        return _package;
    }
    
    
    public void set_package(SoftLayer_Product_Package _package) {
        this._package=_package;
    }
    
    
    public SoftLayer_Billing_Order_Item getParent() {
        return parent;
    }
    
    
    /**
     * Does not add this item to the parent's children array.
     */
    public void setParent(SoftLayer_Billing_Order_Item parent) {
        this.parent=parent;
    }
    
    
    public java.lang.Integer getRedundantPowerSupplyCount() {
        return redundantPowerSupplyCount;
    }
    
    
    public void setRedundantPowerSupplyCount(java.lang.Integer redundantPowerSupplyCount) {
        this.redundantPowerSupplyCount=redundantPowerSupplyCount;
    }
    
    
    public SoftLayer_Software_Description getSoftwareDescription() {
        return softwareDescription;
    }
    
    
    public void setSoftwareDescription(SoftLayer_Software_Description softwareDescription) {
        this.softwareDescription=softwareDescription;
    }
    
    
    /**
     * Returns the internal array by reference.
     */
    public SoftLayer_Configuration_Storage_Group_Order[] getStorageGroups() {
        return storageGroups;
    }
    
    
    public void setStorageGroups(SoftLayer_Configuration_Storage_Group_Order[] storageGroups) {
        this.storageGroups=storageGroups;
    }
    
    
    public java.lang.Float getTotalRecurringAmount() {
        return totalRecurringAmount;
    }
    
    
    /**
     * Any float value is accepted, including NaN and infinities.
     */
    public void setTotalRecurringAmount(java.lang.Float totalRecurringAmount) {
        this.totalRecurringAmount=totalRecurringAmount;
    }
    
    
    public SoftLayer_Product_Item getUpgradeItem() {
        return upgradeItem;
    }
    
    
    public void setUpgradeItem(SoftLayer_Product_Item upgradeItem) {
        this.upgradeItem=upgradeItem;
    }
    
    
    public SoftLayer_Product_Item[] getUpgradeItems() {
        return upgradeItems;
    }
    
    
    /**
     * Stores the caller's array without copying; later writes into it by the caller change this
     * item.
     */
    public void setUpgradeItems(SoftLayer_Product_Item[] upgradeItems) {
        this.upgradeItems=upgradeItems;
    }
    
    /**
     * Holds the object currently being compared against while equals runs on this instance, and
     * null otherwise; a nested equals call that reaches this same instance reads it to stop
     * recursing.
     */
    private java.lang.Object __equalsCalc=null;
    /**
     * synchronized on this instance so the __equalsCalc slot serves one comparison at a time; a
     * nested call on the same thread re-enters the lock because Java monitors are reentrant.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null and identity checks come first and return before __equalsCalc is read or written.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also accepts subclasses, and only the fields declared here are compared.
        if (!(obj instanceof SoftLayer_Billing_Order_Item)) return false;
        // After the instanceof test this cast cannot fail; the other side is then read through its
        // getters while this side uses its fields directly.
        SoftLayer_Billing_Order_Item other=(SoftLayer_Billing_Order_Item) obj;
        
        // Re-entry on this instance during a comparison: returns true only if the offered object
        // is the very one already being compared, else false. Example: A and A2 each have a parent
        // whose children array holds them; comparing A with A2 compares the parents, then the
        // children arrays, which reaches A.equals(A2) again, and that call returns true here
        // instead of looping.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as in progress before any field is examined, since the field
        // comparisons below are what may lead back into this method.
        __equalsCalc=obj;
        boolean _equals;
        // Each field matches when both sides are null, or this side is non-null and equals the
        // other side; null here against non-null there is a mismatch. Single objects use their own
        // equals, arrays use Arrays.equals, which needs equal length and element-wise equals in
        // order, so the same items in another order are unequal. && stops at the first mismatch,
        // so later fields and nested items are not visited.
        _equals=(((this.categoryCode == null) && (other.getCategoryCode() == null)) ||
            ((this.categoryCode != null) &&
                this.categoryCode.equals(other.getCategoryCode())))
            && (((this.description == null) && (other.getDescription() == null)) ||
                ((this.description != null) &&
                    this.description.equals(other.getDescription())))
            && (((this.hourlyRecurringFee == null) && (other.getHourlyRecurringFee() == null)) ||
                ((this.hourlyRecurringFee != null) &&
                    this.hourlyRecurringFee.equals(other.getHourlyRecurringFee())))
            && (((this.id == null) && (other.getId() == null)) ||
                ((this.id != null) &&
                    this.id.equals(other.getId())))
            && (((this.itemId == null) && (other.getItemId() == null)) ||
                ((this.itemId != null) &&
                    this.itemId.equals(other.getItemId())))
            && (((this.itemPriceId == null) && (other.getItemPriceId() == null)) ||
                ((this.itemPriceId != null) &&
                    this.itemPriceId.equals(other.getItemPriceId())))
            && (((this.laborFee == null) && (other.getLaborFee() == null)) ||
                ((this.laborFee != null) &&
                    this.laborFee.equals(other.getLaborFee())))
            && (((this.laborFeeTaxRate == null) && (other.getLaborFeeTaxRate() == null)) ||
                ((this.laborFeeTaxRate != null) &&
                    this.laborFeeTaxRate.equals(other.getLaborFeeTaxRate())))
            && (((this.oneTimeFee == null) && (other.getOneTimeFee() == null)) ||
                ((this.oneTimeFee != null) &&
                    this.oneTimeFee.equals(other.getOneTimeFee())))
            && (((this.oneTimeFeeTaxRate == null) && (other.getOneTimeFeeTaxRate() == null)) ||
                ((this.oneTimeFeeTaxRate != null) &&
                    this.oneTimeFeeTaxRate.equals(other.getOneTimeFeeTaxRate())))
            && (((this.parentId == null) && (other.getParentId() == null)) ||
                ((this.parentId != null) &&
                    this.parentId.equals(other.getParentId())))
            && (((this.promoCodeId == null) && (other.getPromoCodeId() == null)) ||
                ((this.promoCodeId != null) &&
                    this.promoCodeId.equals(other.getPromoCodeId())))
            && (((this.quantity == null) && (other.getQuantity() == null)) ||
                ((this.quantity != null) &&
                    this.quantity.equals(other.getQuantity())))
            && (((this.recurringFee == null) && (other.getRecurringFee() == null)) ||
                ((this.recurringFee != null) &&
                    this.recurringFee.equals(other.getRecurringFee())))
            && (((this.setupFee == null) && (other.getSetupFee() == null)) ||
                ((this.setupFee != null) &&
                    this.setupFee.equals(other.getSetupFee())))
            && (((this.setupFeeDeferralMonths == null) && (other.getSetupFeeDeferralMonths() == null)) ||
                ((this.setupFeeDeferralMonths != null) &&
                    this.setupFeeDeferralMonths.equals(other.getSetupFeeDeferralMonths())))
            && (((this.setupFeeTaxRate == null) && (other.getSetupFeeTaxRate() == null)) ||
                ((this.setupFeeTaxRate != null) &&
                    this.setupFeeTaxRate.equals(other.getSetupFeeTaxRate())))
            && (((this.bundledItemCount == null) && (other.getBundledItemCount() == null)) ||
                ((this.bundledItemCount != null) &&
                    this.bundledItemCount.equals(other.getBundledItemCount())))
            && (((this.childrenCount == null) && (other.getChildrenCount() == null)) ||
                ((this.childrenCount != null) &&
                    this.childrenCount.equals(other.getChildrenCount())))
            && (((this.downgradeItemCount == null) && (other.getDowngradeItemCount() == null)) ||
                ((this.downgradeItemCount != null) &&
                    this.downgradeItemCount.equals(other.getDowngradeItemCount())))
            && (((this.itemCategoryAnswerCount == null) && (other.getItemCategoryAnswerCount() == null)) ||
                ((this.itemCategoryAnswerCount != null) &&
                    this.itemCategoryAnswerCount.equals(other.getItemCategoryAnswerCount())))
            && (((this.nextOrderChildrenCount == null) && (other.getNextOrderChildrenCount() == null)) ||
                ((this.nextOrderChildrenCount != null) &&
                    this.nextOrderChildrenCount.equals(other.getNextOrderChildrenCount())))
            && (((this.storageGroupCount == null) && (other.getStorageGroupCount() == null)) ||
                ((this.storageGroupCount != null) &&
                    this.storageGroupCount.equals(other.getStorageGroupCount())))
            && (((this.upgradeItemCount == null) && (other.getUpgradeItemCount() == null)) ||
                ((this.upgradeItemCount != null) &&
                    this.upgradeItemCount.equals(other.getUpgradeItemCount())))
            && (((this.billingItem == null) && (other.getBillingItem() == null)) ||
                ((this.billingItem != null) &&
                    this.billingItem.equals(other.getBillingItem())))
            && (((this.bundledItems == null) && (other.getBundledItems() == null)) ||
                ((this.bundledItems != null) &&
                    java.util.Arrays.equals(this.bundledItems, other.getBundledItems())))
            && (((this.category == null) && (other.getCategory() == null)) ||
                ((this.category != null) &&
                    this.category.equals(other.getCategory())))
            && (((this.children == null) && (other.getChildren() == null)) ||
                ((this.children != null) &&
                    java.util.Arrays.equals(this.children, other.getChildren())))
            && (((this.downgradeItems == null) && (other.getDowngradeItems() == null)) ||
                ((this.downgradeItems != null) &&
                    java.util.Arrays.equals(this.downgradeItems, other.getDowngradeItems())))
            && (((this.globalIdentifier == null) && (other.getGlobalIdentifier() == null)) ||
                ((this.globalIdentifier != null) &&
                    this.globalIdentifier.equals(other.getGlobalIdentifier())))
            && (((this.hardwareGenericComponent == null) && (other.getHardwareGenericComponent() == null)) ||
                ((this.hardwareGenericComponent != null) &&
                    this.hardwareGenericComponent.equals(other.getHardwareGenericComponent())))
            && (((this.item == null) && (other.getItem() == null)) ||
                ((this.item != null) &&
                    this.item.equals(other.getItem())))
            && (((this.itemCategoryAnswers == null) && (other.getItemCategoryAnswers() == null)) ||
                ((this.itemCategoryAnswers != null) &&
                    java.util.Arrays.equals(this.itemCategoryAnswers, other.getItemCategoryAnswers())))
            && (((this.itemPrice == null) && (other.getItemPrice() == null)) ||
                ((this.itemPrice != null) &&
                    this.itemPrice.equals(other.getItemPrice())))
            && (((this.location == null) && (other.getLocation() == null)) ||
                ((this.location != null) &&
                    this.location.equals(other.getLocation())))
            && (((this.nextOrderChildren == null) && (other.getNextOrderChildren() == null)) ||
                ((this.nextOrderChildren != null) &&
                    java.util.Arrays.equals(this.nextOrderChildren, other.getNextOrderChildren())))
            && (((this.oldBillingItem == null) && (other.getOldBillingItem() == null)) ||
                ((this.oldBillingItem != null) &&
                    this.oldBillingItem.equals(other.getOldBillingItem())))
            && (((this.order == null) && (other.getOrder() == null)) ||
                ((this.order != null) &&
                    this.order.equals(other.getOrder())))
            && (((this.orderApprovalDate == null) && (other.getOrderApprovalDate() == null)) ||
                ((this.orderApprovalDate != null) &&
                    this.orderApprovalDate.equals(other.getOrderApprovalDate())))
            && (((this._package == null) && (other.get_package() == null)) ||
                ((this._package != null) &&
                    this._package.equals(other.get_package())))
            && (((this.parent == null) && (other.getParent() == null)) ||
                ((this.parent != null) &&
                    this.parent.equals(other.getParent())))
            && (((this.redundantPowerSupplyCount == null) && (other.getRedundantPowerSupplyCount() == null)) ||
                ((this.redundantPowerSupplyCount != null) &&
                    this.redundantPowerSupplyCount.equals(other.getRedundantPowerSupplyCount())))
            && (((this.softwareDescription == null) && (other.getSoftwareDescription() == null)) ||
                ((this.softwareDescription != null) &&
                    this.softwareDescription.equals(other.getSoftwareDescription())))
            && (((this.storageGroups == null) && (other.getStorageGroups() == null)) ||
                ((this.storageGroups != null) &&
                    java.util.Arrays.equals(this.storageGroups, other.getStorageGroups())))
            && (((this.totalRecurringAmount == null) && (other.getTotalRecurringAmount() == null)) ||
                ((this.totalRecurringAmount != null) &&
                    this.totalRecurringAmount.equals(other.getTotalRecurringAmount())))
            && (((this.upgradeItem == null) && (other.getUpgradeItem() == null)) ||
                ((this.upgradeItem != null) &&
                    this.upgradeItem.equals(other.getUpgradeItem())))
            && (((this.upgradeItems == null) && (other.getUpgradeItems() == null)) ||
                ((this.upgradeItems != null) &&
                    java.util.Arrays.equals(this.upgradeItems, other.getUpgradeItems())));
        // Clears the marker so the next top-level comparison on this instance runs in full instead
        // of taking the reference-only path.
        __equalsCalc=null;
        return _equals;
    }
    
    /**
     * True while hashCode is running on this instance; a nested call reaching the same instance
     * sees it and adds 0 instead of recursing.
     */
    private boolean __hashCodeCalc=false;
    /**
     * synchronized so the flag belongs to one computation at a time. The result is the sum of
     * field hash codes starting from 1, int overflow wraps silently, and fields are not weighted,
     * so two items whose values are swapped between same-typed fields give the same total.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle: with A.children holding B and B.parent set to A, A.hashCode
        // calls B.hashCode, which calls A.hashCode again and gets 0 here, so B adds its own fields
        // plus 0 for its parent.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field is read, because reading nested fields is what can lead back into
        // this method.
        __hashCodeCalc=true;
        // Starting at 1 means an item with every field null hashes to 1.
        int _hashCode=1;
        // A null field adds nothing, in line with equals, where two nulls count as equal.
        if (getCategoryCode() != null) {
            _hashCode+=getCategoryCode().hashCode();
        }
        if (getDescription() != null) {
            _hashCode+=getDescription().hashCode();
        }
        if (getHourlyRecurringFee() != null) {
            _hashCode+=getHourlyRecurringFee().hashCode();
        }
        if (getId() != null) {
            _hashCode+=getId().hashCode();
        }
        if (getItemId() != null) {
            _hashCode+=getItemId().hashCode();
        }
        if (getItemPriceId() != null) {
            _hashCode+=getItemPriceId().hashCode();
        }
        if (getLaborFee() != null) {
            _hashCode+=getLaborFee().hashCode();
        }
        if (getLaborFeeTaxRate() != null) {
            _hashCode+=getLaborFeeTaxRate().hashCode();
        }
        if (getOneTimeFee() != null) {
            _hashCode+=getOneTimeFee().hashCode();
        }
        if (getOneTimeFeeTaxRate() != null) {
            _hashCode+=getOneTimeFeeTaxRate().hashCode();
        }
        if (getParentId() != null) {
            _hashCode+=getParentId().hashCode();
        }
        if (getPromoCodeId() != null) {
            _hashCode+=getPromoCodeId().hashCode();
        }
        if (getQuantity() != null) {
            _hashCode+=getQuantity().hashCode();
        }
        if (getRecurringFee() != null) {
            _hashCode+=getRecurringFee().hashCode();
        }
        if (getSetupFee() != null) {
            _hashCode+=getSetupFee().hashCode();
        }
        if (getSetupFeeDeferralMonths() != null) {
            _hashCode+=getSetupFeeDeferralMonths().hashCode();
        }
        if (getSetupFeeTaxRate() != null) {
            _hashCode+=getSetupFeeTaxRate().hashCode();
        }
        if (getBundledItemCount() != null) {
            _hashCode+=getBundledItemCount().hashCode();
        }
        if (getChildrenCount() != null) {
            _hashCode+=getChildrenCount().hashCode();
        }
        if (getDowngradeItemCount() != null) {
            _hashCode+=getDowngradeItemCount().hashCode();
        }
        if (getItemCategoryAnswerCount() != null) {
            _hashCode+=getItemCategoryAnswerCount().hashCode();
        }
        if (getNextOrderChildrenCount() != null) {
            _hashCode+=getNextOrderChildrenCount().hashCode();
        }
        if (getStorageGroupCount() != null) {
            _hashCode+=getStorageGroupCount().hashCode();
        }
        if (getUpgradeItemCount() != null) {
            _hashCode+=getUpgradeItemCount().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode+=getBillingItem().hashCode();
        }
        if (getBundledItems() != null) {
            // Each array adds the hash codes of its elements one by one; since addition does not
            // depend on order, arrays holding the same items in a different order give the same
            // sum even though Arrays.equals in equals treats them as unequal, which the hashCode
            // contract allows.
            for (int i=0; i < java.lang.reflect.Array.getLength(getBundledItems()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getBundledItems(), i);
                // Null slots add nothing, so an array [x, null] and an array [x] contribute the
                // same amount.
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        if (getCategory() != null) {
            _hashCode+=getCategory().hashCode();
        }
        // Each child's hashCode is called in turn, and through its parent field it may come back
        // to this instance, which then returns 0 from the flag check above.
        if (getChildren() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getChildren()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getChildren(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        if (getDowngradeItems() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getDowngradeItems()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getDowngradeItems(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        if (getGlobalIdentifier() != null) {
            _hashCode+=getGlobalIdentifier().hashCode();
        }
        if (getHardwareGenericComponent() != null) {
            _hashCode+=getHardwareGenericComponent().hashCode();
        }
        if (getItem() != null) {
            _hashCode+=getItem().hashCode();
        }
        if (getItemCategoryAnswers() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getItemCategoryAnswers()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getItemCategoryAnswers(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        if (getItemPrice() != null) {
            _hashCode+=getItemPrice().hashCode();
        }
        if (getLocation() != null) {
            _hashCode+=getLocation().hashCode();
        }
        if (getNextOrderChildren() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getNextOrderChildren()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getNextOrderChildren(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        if (getOldBillingItem() != null) {
            _hashCode+=getOldBillingItem().hashCode();
        }
        if (getOrder() != null) {
            _hashCode+=getOrder().hashCode();
        }
        if (getOrderApprovalDate() != null) {
            // Calendar.hashCode is consistent with the Calendar.equals used in equals, so two
            // items equal there give the same contribution here.
            _hashCode+=getOrderApprovalDate().hashCode();
        }
        if (get_package() != null) {
            _hashCode+=get_package().hashCode();
        }
        if (getParent() != null) {
            _hashCode+=getParent().hashCode();
        }
        if (getRedundantPowerSupplyCount() != null) {
            _hashCode+=getRedundantPowerSupplyCount().hashCode();
        }
        if (getSoftwareDescription() != null) {
            _hashCode+=getSoftwareDescription().hashCode();
        }
        if (getStorageGroups() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getStorageGroups()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getStorageGroups(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        // Float.hashCode is computed from the float's bit pattern, consistent with Float.equals
        // used in equals, so NaN values hash alike.
        if (getTotalRecurringAmount() != null) {
            _hashCode+=getTotalRecurringAmount().hashCode();
        }
        if (getUpgradeItem() != null) {
            _hashCode+=getUpgradeItem().hashCode();
        }
        if (getUpgradeItems() != null) {
            for (int i=0; i < java.lang.reflect.Array.getLength(getUpgradeItems()); i++) {
                java.lang.Object obj=java.lang.reflect.Array.get(getUpgradeItems(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode+=obj.hashCode();
                }
            }
        }
        // Resets the flag so later calls compute a full hash again; if it stayed set, every later
        // call on this instance would return 0.
        __hashCodeCalc=false;
        return _hashCode;
    }
    
}
