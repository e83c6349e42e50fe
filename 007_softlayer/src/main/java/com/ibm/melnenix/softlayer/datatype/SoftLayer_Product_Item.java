/*
 * Holds one product item as a mutable, serializable record made of scalar values, nullable
 * counters, arrays of related records, and links to other items of this same type. Values come in
 * through the full constructor or the setters and go out through the getters. No method checks one
 * field against another or derives one from another. equals and hashCode cover every data field.
 * Because an item can point to other items, or even to itself, both methods are synchronized and
 * use a per-instance flag that stops re-entry into the same object while a call on it is still
 * running.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable lets the whole object graph be written with Java serialization, which
 * requires that every referenced item type, array element and nested item is serializable too.
 */
public class SoftLayer_Product_Item implements Serializable {
    /**
     * Pinning the stream identifier keeps it fixed across recompiles. Streams written earlier
     * still load after edits that leave the serialized fields compatible. Changing this number
     * makes those older streams fail to deserialize.
     */
    private static final long serialVersionUID = -8191658469123839644L;

    /**
     * equals compares this with BigDecimal.equals, which also checks scale. An item with capacity
     * 2.0 and one with 2.00 are unequal, and they hash differently as well.
     */
    private BigDecimal capacity;
    /**
     * Nullable. equals compares it with String.equals, so the match is exact and case-sensitive.
     */
    private String description;
    /**
     * Null until it is set. equals compares the whole record, not just this id. Two items with id
     * 5 whose descriptions differ are unequal.
     */
    private Integer id;
    private String longDescription;
    /**
     * Stored separately from softwareDescription. Nothing in this class keeps this id matching
     * that object's contents.
     */
    private Integer softwareDescriptionId;
    private String units;
    /**
     * Set independently of upgradeItem and upgradeItems. Changing one of them never updates the
     * others.
     */
    private Integer upgradeItemId;
    /**
     * The counters are Long wrappers, so null means the value was not supplied and is distinct
     * from 0L. equals treats a null counter and a 0L counter as different.
     */
    private Long activePresaleEventCount;
    private Long activeUsagePriceCount;
    private Long attributeCount;
    private Long availabilityAttributeCount;
    private Long bundleCount;
    private Long categoryCount;
    private Long configurationTemplateCount;
    private Long conflictCount;
    private Long downgradeItemCount;
    private Long inventoryCount;
    private Long locationConflictCount;
    private Long packageCount;
    private Long presaleEventCount;
    /**
     * Not derived from prices. An item can hold priceCount 3 while prices is null or has a
     * different length, and equals and hashCode use both values as they stand.
     */
    private Long priceCount;
    private Long requirementCount;
    private Long upgradeItemCount;
    /**
     * The array fields keep null and an empty array apart. In equals, null matches only null, and
     * an empty array matches only another empty array. In hashCode, both cases add nothing.
     */
    private SoftLayer_Sales_Presale_Event[] activePresaleEvents;
    private SoftLayer_Product_Item_Price[] activeUsagePrices;
    private SoftLayer_Product_Item_Attribute[] attributes;
    private SoftLayer_Product_Item_Attribute[] availabilityAttributes;
    /**
     * A free-form string compared exactly. Values that differ only in case make two items unequal.
     */
    private String billingType;
    /**
     * Although the name is singular, this field holds an array. It is compared element by element
     * in equals.
     */
    private SoftLayer_Product_Item_Bundles[] bundle;
    private SoftLayer_Product_Item_Category[] categories;
    private SoftLayer_Configuration_Template[] configurationTemplates;
    private SoftLayer_Product_Item_Resource_Conflict[] conflicts;
    /**
     * The Boolean flags have three states: null, TRUE and FALSE. Only the non-null states add to
     * hashCode, TRUE contributing 1231 and FALSE contributing 1237.
     */
    private Boolean coreRestrictedItemFlag;
    /**
     * Refers to another instance of this class, or to this one. That makes cycles possible, and
     * the guard fields in equals and hashCode exist to handle them.
     */
    private SoftLayer_Product_Item downgradeItem;
    /**
     * Each element is an item of this class. Arrays.equals on this array calls back into this
     * class's equals for every pair of elements.
     */
    private SoftLayer_Product_Item[] downgradeItems;
    private SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponentModel;
    private Boolean hideFromPortalFlag;
    private SoftLayer_Product_Package_Inventory[] inventory;
    /**
     * The getter keeps the "is" in its name, getIsEngineeredServerProduct. Bean introspection
     * therefore reports the property under that full name.
     */
    private Boolean isEngineeredServerProduct;
    private SoftLayer_Product_Item_Category itemCategory;
    private SoftLayer_Product_Item_Resource_Conflict[] locationConflicts;
    private Boolean objectStorageItemFlag;
    private SoftLayer_Product_Package[] packages;
    /**
     * Held as a String, unlike the Integer in totalPhysicalCoreCapacity. equals compares the text,
     * so "8" and "08" are different values.
     */
    private String physicalCoreCapacity;
    private SoftLayer_Sales_Presale_Event[] presaleEvents;
    private SoftLayer_Product_Item_Price[] prices;
    private SoftLayer_Product_Item_Requirement[] requirements;
    private SoftLayer_Software_Description softwareDescription;
    private String thirdPartySupportVendor;
    private Integer totalPhysicalCoreCapacity;
    /**
     * A String even though the name suggests a count. It is compared and hashed as text, never as
     * a number.
     */
    private String totalPhysicalCoreCount;
    private Integer totalProcessorCapacity;
    /**
     * A single linked item, kept separately from the upgradeItems array and from upgradeItemId.
     * The three can disagree without any error.
     */
    private SoftLayer_Product_Item upgradeItem;
    private SoftLayer_Product_Item[] upgradeItems;

    /**
     * Creates an item with every field null, including both guard fields in their idle state.
     * Callers then fill it through the setters.
     */
    public SoftLayer_Product_Item() {
    }

    /**
     * Takes every data field in declaration order. Many neighbouring parameters share a type, such
     * as the sixteen Long counters, so passing two of them in swapped positions still compiles and
     * simply stores the wrong values.
     */
    public SoftLayer_Product_Item(
            java.math.BigDecimal capacity,
            java.lang.String description,
            java.lang.Integer id,
            java.lang.String longDescription,
            java.lang.Integer softwareDescriptionId,
            java.lang.String units,
            java.lang.Integer upgradeItemId,
            java.lang.Long activePresaleEventCount,
            java.lang.Long activeUsagePriceCount,
            java.lang.Long attributeCount,
            java.lang.Long availabilityAttributeCount,
            java.lang.Long bundleCount,
            java.lang.Long categoryCount,
            java.lang.Long configurationTemplateCount,
            java.lang.Long conflictCount,
            java.lang.Long downgradeItemCount,
            java.lang.Long inventoryCount,
            java.lang.Long locationConflictCount,
            java.lang.Long packageCount,
            java.lang.Long presaleEventCount,
            java.lang.Long priceCount,
            java.lang.Long requirementCount,
            java.lang.Long upgradeItemCount,
            SoftLayer_Sales_Presale_Event[] activePresaleEvents,
            SoftLayer_Product_Item_Price[] activeUsagePrices,
            SoftLayer_Product_Item_Attribute[] attributes,
            SoftLayer_Product_Item_Attribute[] availabilityAttributes,
            java.lang.String billingType,
            SoftLayer_Product_Item_Bundles[] bundle,
            SoftLayer_Product_Item_Category[] categories,
            SoftLayer_Configuration_Template[] configurationTemplates,
            SoftLayer_Product_Item_Resource_Conflict[] conflicts,
            java.lang.Boolean coreRestrictedItemFlag,
            SoftLayer_Product_Item downgradeItem,
            SoftLayer_Product_Item[] downgradeItems,
            SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponentModel,
            java.lang.Boolean hideFromPortalFlag,
            SoftLayer_Product_Package_Inventory[] inventory,
            java.lang.Boolean isEngineeredServerProduct,
            SoftLayer_Product_Item_Category itemCategory,
            SoftLayer_Product_Item_Resource_Conflict[] locationConflicts,
            java.lang.Boolean objectStorageItemFlag,
            SoftLayer_Product_Package[] packages,
            java.lang.String physicalCoreCapacity,
            SoftLayer_Sales_Presale_Event[] presaleEvents,
            SoftLayer_Product_Item_Price[] prices,
            SoftLayer_Product_Item_Requirement[] requirements,
            SoftLayer_Software_Description softwareDescription,
            java.lang.String thirdPartySupportVendor,
            java.lang.Integer totalPhysicalCoreCapacity,
            java.lang.String totalPhysicalCoreCount,
            java.lang.Integer totalProcessorCapacity,
            SoftLayer_Product_Item upgradeItem,
            SoftLayer_Product_Item[] upgradeItems) {
        // Each argument is assigned as given. Nulls are accepted and no range or consistency check
        // is made.
        this.capacity = capacity;
        this.description = description;
        this.id = id;
        this.longDescription = longDescription;
        this.softwareDescriptionId = softwareDescriptionId;
        this.units = units;
        this.upgradeItemId = upgradeItemId;
        this.activePresaleEventCount = activePresaleEventCount;
        this.activeUsagePriceCount = activeUsagePriceCount;
        this.attributeCount = attributeCount;
        this.availabilityAttributeCount = availabilityAttributeCount;
        this.bundleCount = bundleCount;
        this.categoryCount = categoryCount;
        this.configurationTemplateCount = configurationTemplateCount;
        this.conflictCount = conflictCount;
        this.downgradeItemCount = downgradeItemCount;
        this.inventoryCount = inventoryCount;
        this.locationConflictCount = locationConflictCount;
        this.packageCount = packageCount;
        this.presaleEventCount = presaleEventCount;
        this.priceCount = priceCount;
        this.requirementCount = requirementCount;
        this.upgradeItemCount = upgradeItemCount;
        // Arrays are stored by reference, not copied. If the caller later writes into an array it
        // passed here, the change shows in this item and alters its equals and hashCode results.
        this.activePresaleEvents = activePresaleEvents;
        this.activeUsagePrices = activeUsagePrices;
        this.attributes = attributes;
        this.availabilityAttributes = availabilityAttributes;
        this.billingType = billingType;
        this.bundle = bundle;
        this.categories = categories;
        this.configurationTemplates = configurationTemplates;
        this.conflicts = conflicts;
        this.coreRestrictedItemFlag = coreRestrictedItemFlag;
        // Passing this item's own reference here, or at upgradeItem, creates a self-cycle. equals
        // and hashCode stop such a cycle on the second visit.
        this.downgradeItem = downgradeItem;
        this.downgradeItems = downgradeItems;
        this.hardwareGenericComponentModel = hardwareGenericComponentModel;
        this.hideFromPortalFlag = hideFromPortalFlag;
        this.inventory = inventory;
        this.isEngineeredServerProduct = isEngineeredServerProduct;
        this.itemCategory = itemCategory;
        this.locationConflicts = locationConflicts;
        this.objectStorageItemFlag = objectStorageItemFlag;
        this.packages = packages;
        this.physicalCoreCapacity = physicalCoreCapacity;
        this.presaleEvents = presaleEvents;
        this.prices = prices;
        this.requirements = requirements;
        this.softwareDescription = softwareDescription;
        this.thirdPartySupportVendor = thirdPartySupportVendor;
        this.totalPhysicalCoreCapacity = totalPhysicalCoreCapacity;
        this.totalPhysicalCoreCount = totalPhysicalCoreCount;
        this.totalProcessorCapacity = totalProcessorCapacity;
        this.upgradeItem = upgradeItem;
        this.upgradeItems = upgradeItems;
    }

    /**
     * Gets the capacity value for this SoftLayer_Product_Item.
     *
     * @return capacity
     */
    public java.math.BigDecimal getCapacity() {
        // BigDecimal is immutable, so handing out the stored reference cannot change this item.
        return capacity;
    }


    /**
     * Sets the capacity value for this SoftLayer_Product_Item.
     *
     * @param capacity
     */
    public void setCapacity(java.math.BigDecimal capacity) {
        // Changing any field changes hashCode. An item already placed in a HashSet or used as a
        // HashMap key can then no longer be found there until it is reset to its old value.
        this.capacity = capacity;
    }


    /**
     * Gets the description value for this SoftLayer_Product_Item.
     *
     * @return description
     */
    public java.lang.String getDescription() {
        // Returns null when the field was never set.
        return description;
    }


    /**
     * Sets the description value for this SoftLayer_Product_Item.
     *
     * @param description
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }


    /**
     * Gets the id value for this SoftLayer_Product_Item.
     *
     * @return id
     */
    public java.lang.Integer getId() {
        // Returns a wrapper that may be null. Assigning it straight to an int unboxes it and
        // throws NullPointerException when it is null.
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Product_Item.
     *
     * @param id
     */
    public void setId(java.lang.Integer id) {
        // Any Integer, or null, is accepted. No uniqueness or sign check is done here.
        this.id = id;
    }


    /**
     * Gets the longDescription value for this SoftLayer_Product_Item.
     *
     * @return longDescription
     */
    public java.lang.String getLongDescription() {
        // Independent of description. Both fields take part in equals, so they must both match for
        // two items to be equal.
        return longDescription;
    }


    /**
     * Sets the longDescription value for this SoftLayer_Product_Item.
     *
     * @param longDescription
     */
    public void setLongDescription(java.lang.String longDescription) {
        this.longDescription = longDescription;
    }


    /**
     * Gets the softwareDescriptionId value for this SoftLayer_Product_Item.
     *
     * @return softwareDescriptionId
     */
    public java.lang.Integer getSoftwareDescriptionId() {
        // May be null even when softwareDescription is set, because the two are stored
        // independently.
        return softwareDescriptionId;
    }


    /**
     * Sets the softwareDescriptionId value for this SoftLayer_Product_Item.
     *
     * @param softwareDescriptionId
     */
    public void setSoftwareDescriptionId(java.lang.Integer softwareDescriptionId) {
        this.softwareDescriptionId = softwareDescriptionId;
    }


    /**
     * Gets the units value for this SoftLayer_Product_Item.
     *
     * @return units
     */
    public java.lang.String getUnits() {
        // Returned exactly as stored. Nothing here parses it or ties it to capacity.
        return units;
    }


    /**
     * Sets the units value for this SoftLayer_Product_Item.
     *
     * @param units
     */
    public void setUnits(java.lang.String units) {
        this.units = units;
    }


    /**
     * Gets the upgradeItemId value for this SoftLayer_Product_Item.
     *
     * @return upgradeItemId
     */
    public java.lang.Integer getUpgradeItemId() {
        // May disagree with getUpgradeItem().getId(). No code here compares or syncs the two.
        return upgradeItemId;
    }


    /**
     * Sets the upgradeItemId value for this SoftLayer_Product_Item.
     *
     * @param upgradeItemId
     */
    public void setUpgradeItemId(java.lang.Integer upgradeItemId) {
        // Setting this has no effect on upgradeItem or upgradeItems.
        this.upgradeItemId = upgradeItemId;
    }


    /**
     * Gets the activePresaleEventCount value for this SoftLayer_Product_Item.
     *
     * @return activePresaleEventCount
     */
    public java.lang.Long getActivePresaleEventCount() {
        // A null result means the value was not supplied. Unboxing it to long throws
        // NullPointerException.
        return activePresaleEventCount;
    }


    /**
     * Sets the activePresaleEventCount value for this SoftLayer_Product_Item.
     *
     * @param activePresaleEventCount
     */
    public void setActivePresaleEventCount(java.lang.Long activePresaleEventCount) {
        this.activePresaleEventCount = activePresaleEventCount;
    }


    /**
     * Gets the activeUsagePriceCount value for this SoftLayer_Product_Item.
     *
     * @return activeUsagePriceCount
     */
    public java.lang.Long getActiveUsagePriceCount() {
        // Reports the stored number only. It is not computed from activeUsagePrices.
        return activeUsagePriceCount;
    }


    /**
     * Sets the activeUsagePriceCount value for this SoftLayer_Product_Item.
     *
     * @param activeUsagePriceCount
     */
    public void setActiveUsagePriceCount(java.lang.Long activeUsagePriceCount) {
        this.activeUsagePriceCount = activeUsagePriceCount;
    }


    /**
     * Gets the attributeCount value for this SoftLayer_Product_Item.
     *
     * @return attributeCount
     */
    public java.lang.Long getAttributeCount() {
        // Not tied to the length of attributes.
        return attributeCount;
    }


    /**
     * Sets the attributeCount value for this SoftLayer_Product_Item.
     *
     * @param attributeCount
     */
    public void setAttributeCount(java.lang.Long attributeCount) {
        this.attributeCount = attributeCount;
    }


    /**
     * Gets the availabilityAttributeCount value for this SoftLayer_Product_Item.
     *
     * @return availabilityAttributeCount
     */
    public java.lang.Long getAvailabilityAttributeCount() {
        // Not tied to the length of availabilityAttributes.
        return availabilityAttributeCount;
    }


    /**
     * Sets the availabilityAttributeCount value for this SoftLayer_Product_Item.
     *
     * @param availabilityAttributeCount
     */
    public void setAvailabilityAttributeCount(java.lang.Long availabilityAttributeCount) {
        this.availabilityAttributeCount = availabilityAttributeCount;
    }


    /**
     * Gets the bundleCount value for this SoftLayer_Product_Item.
     *
     * @return bundleCount
     */
    public java.lang.Long getBundleCount() {
        // Not tied to the length of the bundle array.
        return bundleCount;
    }


    /**
     * Sets the bundleCount value for this SoftLayer_Product_Item.
     *
     * @param bundleCount
     */
    public void setBundleCount(java.lang.Long bundleCount) {
        this.bundleCount = bundleCount;
    }


    /**
     * Gets the categoryCount value for this SoftLayer_Product_Item.
     *
     * @return categoryCount
     */
    public java.lang.Long getCategoryCount() {
        // Not tied to the length of categories.
        return categoryCount;
    }


    /**
     * Sets the categoryCount value for this SoftLayer_Product_Item.
     *
     * @param categoryCount
     */
    public void setCategoryCount(java.lang.Long categoryCount) {
        this.categoryCount = categoryCount;
    }


    /**
     * Gets the configurationTemplateCount value for this SoftLayer_Product_Item.
     *
     * @return configurationTemplateCount
     */
    public java.lang.Long getConfigurationTemplateCount() {
        // Not tied to the length of configurationTemplates.
        return configurationTemplateCount;
    }


    /**
     * Sets the configurationTemplateCount value for this SoftLayer_Product_Item.
     *
     * @param configurationTemplateCount
     */
    public void setConfigurationTemplateCount(java.lang.Long configurationTemplateCount) {
        this.configurationTemplateCount = configurationTemplateCount;
    }


    /**
     * Gets the conflictCount value for this SoftLayer_Product_Item.
     *
     * @return conflictCount
     */
    public java.lang.Long getConflictCount() {
        // Not tied to the length of conflicts.
        return conflictCount;
    }


    /**
     * Sets the conflictCount value for this SoftLayer_Product_Item.
     *
     * @param conflictCount
     */
    public void setConflictCount(java.lang.Long conflictCount) {
        this.conflictCount = conflictCount;
    }


    /**
     * Gets the downgradeItemCount value for this SoftLayer_Product_Item.
     *
     * @return downgradeItemCount
     */
    public java.lang.Long getDowngradeItemCount() {
        // Not tied to the length of downgradeItems.
        return downgradeItemCount;
    }


    /**
     * Sets the downgradeItemCount value for this SoftLayer_Product_Item.
     *
     * @param downgradeItemCount
     */
    public void setDowngradeItemCount(java.lang.Long downgradeItemCount) {
        this.downgradeItemCount = downgradeItemCount;
    }


    /**
     * Gets the inventoryCount value for this SoftLayer_Product_Item.
     *
     * @return inventoryCount
     */
    public java.lang.Long getInventoryCount() {
        // Not tied to the length of inventory.
        return inventoryCount;
    }


    /**
     * Sets the inventoryCount value for this SoftLayer_Product_Item.
     *
     * @param inventoryCount
     */
    public void setInventoryCount(java.lang.Long inventoryCount) {
        this.inventoryCount = inventoryCount;
    }


    /**
     * Gets the locationConflictCount value for this SoftLayer_Product_Item.
     *
     * @return locationConflictCount
     */
    public java.lang.Long getLocationConflictCount() {
        // Not tied to the length of locationConflicts.
        return locationConflictCount;
    }


    /**
     * Sets the locationConflictCount value for this SoftLayer_Product_Item.
     *
     * @param locationConflictCount
     */
    public void setLocationConflictCount(java.lang.Long locationConflictCount) {
        this.locationConflictCount = locationConflictCount;
    }


    /**
     * Gets the packageCount value for this SoftLayer_Product_Item.
     *
     * @return packageCount
     */
    public java.lang.Long getPackageCount() {
        // Not tied to the length of packages.
        return packageCount;
    }


    /**
     * Sets the packageCount value for this SoftLayer_Product_Item.
     *
     * @param packageCount
     */
    public void setPackageCount(java.lang.Long packageCount) {
        this.packageCount = packageCount;
    }


    /**
     * Gets the presaleEventCount value for this SoftLayer_Product_Item.
     *
     * @return presaleEventCount
     */
    public java.lang.Long getPresaleEventCount() {
        // Not tied to the length of presaleEvents.
        return presaleEventCount;
    }


    /**
     * Sets the presaleEventCount value for this SoftLayer_Product_Item.
     *
     * @param presaleEventCount
     */
    public void setPresaleEventCount(java.lang.Long presaleEventCount) {
        this.presaleEventCount = presaleEventCount;
    }


    /**
     * Gets the priceCount value for this SoftLayer_Product_Item.
     *
     * @return priceCount
     */
    public java.lang.Long getPriceCount() {
        return priceCount;
    }


    /**
     * Sets the priceCount value for this SoftLayer_Product_Item.
     *
     * @param priceCount
     */
    public void setPriceCount(java.lang.Long priceCount) {
        // Only this counter changes. prices keeps whatever array it already held.
        this.priceCount = priceCount;
    }


    /**
     * Gets the requirementCount value for this SoftLayer_Product_Item.
     *
     * @return requirementCount
     */
    public java.lang.Long getRequirementCount() {
        // Not tied to the length of requirements.
        return requirementCount;
    }


    /**
     * Sets the requirementCount value for this SoftLayer_Product_Item.
     *
     * @param requirementCount
     */
    public void setRequirementCount(java.lang.Long requirementCount) {
        this.requirementCount = requirementCount;
    }


    /**
     * Gets the upgradeItemCount value for this SoftLayer_Product_Item.
     *
     * @return upgradeItemCount
     */
    public java.lang.Long getUpgradeItemCount() {
        // Not tied to the length of upgradeItems.
        return upgradeItemCount;
    }


    /**
     * Sets the upgradeItemCount value for this SoftLayer_Product_Item.
     *
     * @param upgradeItemCount
     */
    public void setUpgradeItemCount(java.lang.Long upgradeItemCount) {
        this.upgradeItemCount = upgradeItemCount;
    }


    /**
     * Gets the activePresaleEvents value for this SoftLayer_Product_Item.
     *
     * @return activePresaleEvents
     */
    public SoftLayer_Sales_Presale_Event[] getActivePresaleEvents() {
        // Returns the internal array itself. Writing into it changes this item directly.
        return activePresaleEvents;
    }


    /**
     * Sets the activePresaleEvents value for this SoftLayer_Product_Item.
     *
     * @param activePresaleEvents
     */
    public void setActivePresaleEvents(SoftLayer_Sales_Presale_Event[] activePresaleEvents) {
        // Keeps the caller's array rather than a copy.
        this.activePresaleEvents = activePresaleEvents;
    }


    /**
     * Gets the activeUsagePrices value for this SoftLayer_Product_Item.
     *
     * @return activeUsagePrices
     */
    public SoftLayer_Product_Item_Price[] getActiveUsagePrices() {
        // The internal array is returned, not a copy.
        return activeUsagePrices;
    }


    /**
     * Sets the activeUsagePrices value for this SoftLayer_Product_Item.
     *
     * @param activeUsagePrices
     */
    public void setActiveUsagePrices(SoftLayer_Product_Item_Price[] activeUsagePrices) {
        this.activeUsagePrices = activeUsagePrices;
    }


    /**
     * Gets the attributes value for this SoftLayer_Product_Item.
     *
     * @return attributes
     */
    public SoftLayer_Product_Item_Attribute[] getAttributes() {
        // attributes and availabilityAttributes share an element type but are separate arrays.
        // equals compares each one only against its own counterpart in the other item.
        return attributes;
    }


    /**
     * Sets the attributes value for this SoftLayer_Product_Item.
     *
     * @param attributes
     */
    public void setAttributes(SoftLayer_Product_Item_Attribute[] attributes) {
        this.attributes = attributes;
    }


    /**
     * Gets the availabilityAttributes value for this SoftLayer_Product_Item.
     *
     * @return availabilityAttributes
     */
    public SoftLayer_Product_Item_Attribute[] getAvailabilityAttributes() {
        // Returned by reference, like the other array getters.
        return availabilityAttributes;
    }


    /**
     * Sets the availabilityAttributes value for this SoftLayer_Product_Item.
     *
     * @param availabilityAttributes
     */
    public void setAvailabilityAttributes(SoftLayer_Product_Item_Attribute[] availabilityAttributes) {
        this.availabilityAttributes = availabilityAttributes;
    }


    /**
     * Gets the billingType value for this SoftLayer_Product_Item.
     *
     * @return billingType
     */
    public java.lang.String getBillingType() {
        // Returned as stored. No value list is enforced here.
        return billingType;
    }


    /**
     * Sets the billingType value for this SoftLayer_Product_Item.
     *
     * @param billingType
     */
    public void setBillingType(java.lang.String billingType) {
        this.billingType = billingType;
    }


    /**
     * Gets the bundle value for this SoftLayer_Product_Item.
     *
     * @return bundle
     */
    public SoftLayer_Product_Item_Bundles[] getBundle() {
        // Returns the stored array of bundles itself.
        return bundle;
    }


    /**
     * Sets the bundle value for this SoftLayer_Product_Item.
     *
     * @param bundle
     */
    public void setBundle(SoftLayer_Product_Item_Bundles[] bundle) {
        this.bundle = bundle;
    }


    /**
     * Gets the categories value for this SoftLayer_Product_Item.
     *
     * @return categories
     */
    public SoftLayer_Product_Item_Category[] getCategories() {
        // Element order matters to equals, but it does not affect hashCode.
        return categories;
    }


    /**
     * Sets the categories value for this SoftLayer_Product_Item.
     *
     * @param categories
     */
    public void setCategories(SoftLayer_Product_Item_Category[] categories) {
        this.categories = categories;
    }


    /**
     * Gets the configurationTemplates value for this SoftLayer_Product_Item.
     *
     * @return configurationTemplates
     */
    public SoftLayer_Configuration_Template[] getConfigurationTemplates() {
        // Returned by reference.
        return configurationTemplates;
    }


    /**
     * Sets the configurationTemplates value for this SoftLayer_Product_Item.
     *
     * @param configurationTemplates
     */
    public void setConfigurationTemplates(SoftLayer_Configuration_Template[] configurationTemplates) {
        this.configurationTemplates = configurationTemplates;
    }


    /**
     * Gets the conflicts value for this SoftLayer_Product_Item.
     *
     * @return conflicts
     */
    public SoftLayer_Product_Item_Resource_Conflict[] getConflicts() {
        // Returned by reference. Separate from locationConflicts.
        return conflicts;
    }


    /**
     * Sets the conflicts value for this SoftLayer_Product_Item.
     *
     * @param conflicts
     */
    public void setConflicts(SoftLayer_Product_Item_Resource_Conflict[] conflicts) {
        this.conflicts = conflicts;
    }


    /**
     * Gets the coreRestrictedItemFlag value for this SoftLayer_Product_Item.
     *
     * @return coreRestrictedItemFlag
     */
    public java.lang.Boolean getCoreRestrictedItemFlag() {
        // May be null. A test such as if (item.getCoreRestrictedItemFlag()) unboxes the value and
        // throws NullPointerException on null.
        return coreRestrictedItemFlag;
    }


    /**
     * Sets the coreRestrictedItemFlag value for this SoftLayer_Product_Item.
     *
     * @param coreRestrictedItemFlag
     */
    public void setCoreRestrictedItemFlag(java.lang.Boolean coreRestrictedItemFlag) {
        this.coreRestrictedItemFlag = coreRestrictedItemFlag;
    }


    /**
     * Gets the downgradeItem value for this SoftLayer_Product_Item.
     *
     * @return downgradeItem
     */
    public SoftLayer_Product_Item getDowngradeItem() {
        // May return this same item if it was set that way. Callers walking the downgrade chain
        // must detect repeats themselves, because nothing here stops a loop.
        return downgradeItem;
    }


    /**
     * Sets the downgradeItem value for this SoftLayer_Product_Item.
     *
     * @param downgradeItem
     */
    public void setDowngradeItem(SoftLayer_Product_Item downgradeItem) {
        // Accepts any item, including this one. With a self-link, equals compares the nested slot
        // by identity and hashCode adds 0 for it, as traced at the guard fields.
        this.downgradeItem = downgradeItem;
    }


    /**
     * Gets the downgradeItems value for this SoftLayer_Product_Item.
     *
     * @return downgradeItems
     */
    public SoftLayer_Product_Item[] getDowngradeItems() {
        // Elements are items of this class and can link back to the item that holds them.
        return downgradeItems;
    }


    /**
     * Sets the downgradeItems value for this SoftLayer_Product_Item.
     *
     * @param downgradeItems
     */
    public void setDowngradeItems(SoftLayer_Product_Item[] downgradeItems) {
        // Stored by reference. Later changes to the array or its items alter this item's equality.
        this.downgradeItems = downgradeItems;
    }


    /**
     * Gets the hardwareGenericComponentModel value for this SoftLayer_Product_Item.
     *
     * @return hardwareGenericComponentModel
     */
    public SoftLayer_Hardware_Component_Model_Generic getHardwareGenericComponentModel() {
        // Single nested object, compared with its own equals.
        return hardwareGenericComponentModel;
    }


    /**
     * Sets the hardwareGenericComponentModel value for this SoftLayer_Product_Item.
     *
     * @param hardwareGenericComponentModel
     */
    public void setHardwareGenericComponentModel(SoftLayer_Hardware_Component_Model_Generic hardwareGenericComponentModel) {
        this.hardwareGenericComponentModel = hardwareGenericComponentModel;
    }


    /**
     * Gets the hideFromPortalFlag value for this SoftLayer_Product_Item.
     *
     * @return hideFromPortalFlag
     */
    public java.lang.Boolean getHideFromPortalFlag() {
        // Three states: null, TRUE and FALSE.
        return hideFromPortalFlag;
    }


    /**
     * Sets the hideFromPortalFlag value for this SoftLayer_Product_Item.
     *
     * @param hideFromPortalFlag
     */
    public void setHideFromPortalFlag(java.lang.Boolean hideFromPortalFlag) {
        this.hideFromPortalFlag = hideFromPortalFlag;
    }


    /**
     * Gets the inventory value for this SoftLayer_Product_Item.
     *
     * @return inventory
     */
    public SoftLayer_Product_Package_Inventory[] getInventory() {
        // Returned by reference.
        return inventory;
    }


    /**
     * Sets the inventory value for this SoftLayer_Product_Item.
     *
     * @param inventory
     */
    public void setInventory(SoftLayer_Product_Package_Inventory[] inventory) {
        this.inventory = inventory;
    }


    /**
     * Gets the isEngineeredServerProduct value for this SoftLayer_Product_Item.
     *
     * @return isEngineeredServerProduct
     */
    public java.lang.Boolean getIsEngineeredServerProduct() {
        // May be null, so treat it as a three-state value.
        return isEngineeredServerProduct;
    }


    /**
     * Sets the isEngineeredServerProduct value for this SoftLayer_Product_Item.
     *
     * @param isEngineeredServerProduct
     */
    public void setIsEngineeredServerProduct(java.lang.Boolean isEngineeredServerProduct) {
        this.isEngineeredServerProduct = isEngineeredServerProduct;
    }


    /**
     * Gets the itemCategory value for this SoftLayer_Product_Item.
     *
     * @return itemCategory
     */
    public SoftLayer_Product_Item_Category getItemCategory() {
        // A single category, kept separately from the categories array. The two are never
        // reconciled.
        return itemCategory;
    }


    /**
     * Sets the itemCategory value for this SoftLayer_Product_Item.
     *
     * @param itemCategory
     */
    public void setItemCategory(SoftLayer_Product_Item_Category itemCategory) {
        this.itemCategory = itemCategory;
    }


    /**
     * Gets the locationConflicts value for this SoftLayer_Product_Item.
     *
     * @return locationConflicts
     */
    public SoftLayer_Product_Item_Resource_Conflict[] getLocationConflicts() {
        // Returned by reference.
        return locationConflicts;
    }


    /**
     * Sets the locationConflicts value for this SoftLayer_Product_Item.
     *
     * @param locationConflicts
     */
    public void setLocationConflicts(SoftLayer_Product_Item_Resource_Conflict[] locationConflicts) {
        this.locationConflicts = locationConflicts;
    }


    /**
     * Gets the objectStorageItemFlag value for this SoftLayer_Product_Item.
     *
     * @return objectStorageItemFlag
     */
    public java.lang.Boolean getObjectStorageItemFlag() {
        // May be null.
        return objectStorageItemFlag;
    }


    /**
     * Sets the objectStorageItemFlag value for this SoftLayer_Product_Item.
     *
     * @param objectStorageItemFlag
     */
    public void setObjectStorageItemFlag(java.lang.Boolean objectStorageItemFlag) {
        this.objectStorageItemFlag = objectStorageItemFlag;
    }


    /**
     * Gets the packages value for this SoftLayer_Product_Item.
     *
     * @return packages
     */
    public SoftLayer_Product_Package[] getPackages() {
        // Returned by reference.
        return packages;
    }


    /**
     * Sets the packages value for this SoftLayer_Product_Item.
     *
     * @param packages
     */
    public void setPackages(SoftLayer_Product_Package[] packages) {
        this.packages = packages;
    }


    /**
     * Gets the physicalCoreCapacity value for this SoftLayer_Product_Item.
     *
     * @return physicalCoreCapacity
     */
    public java.lang.String getPhysicalCoreCapacity() {
        // Text, not a number. Convert it before doing any arithmetic.
        return physicalCoreCapacity;
    }


    /**
     * Sets the physicalCoreCapacity value for this SoftLayer_Product_Item.
     *
     * @param physicalCoreCapacity
     */
    public void setPhysicalCoreCapacity(java.lang.String physicalCoreCapacity) {
        this.physicalCoreCapacity = physicalCoreCapacity;
    }


    /**
     * Gets the presaleEvents value for this SoftLayer_Product_Item.
     *
     * @return presaleEvents
     */
    public SoftLayer_Sales_Presale_Event[] getPresaleEvents() {
        // Separate from activePresaleEvents. The two arrays may overlap or differ freely.
        return presaleEvents;
    }


    /**
     * Sets the presaleEvents value for this SoftLayer_Product_Item.
     *
     * @param presaleEvents
     */
    public void setPresaleEvents(SoftLayer_Sales_Presale_Event[] presaleEvents) {
        this.presaleEvents = presaleEvents;
    }


    /**
     * Gets the prices value for this SoftLayer_Product_Item.
     *
     * @return prices
     */
    public SoftLayer_Product_Item_Price[] getPrices() {
        // Separate from activeUsagePrices and from priceCount.
        return prices;
    }


    /**
     * Sets the prices value for this SoftLayer_Product_Item.
     *
     * @param prices
     */
    public void setPrices(SoftLayer_Product_Item_Price[] prices) {
        this.prices = prices;
    }


    /**
     * Gets the requirements value for this SoftLayer_Product_Item.
     *
     * @return requirements
     */
    public SoftLayer_Product_Item_Requirement[] getRequirements() {
        // Returned by reference.
        return requirements;
    }


    /**
     * Sets the requirements value for this SoftLayer_Product_Item.
     *
     * @param requirements
     */
    public void setRequirements(SoftLayer_Product_Item_Requirement[] requirements) {
        this.requirements = requirements;
    }


    /**
     * Gets the softwareDescription value for this SoftLayer_Product_Item.
     *
     * @return softwareDescription
     */
    public SoftLayer_Software_Description getSoftwareDescription() {
        // May be null while softwareDescriptionId holds a value, or the reverse.
        return softwareDescription;
    }


    /**
     * Sets the softwareDescription value for this SoftLayer_Product_Item.
     *
     * @param softwareDescription
     */
    public void setSoftwareDescription(SoftLayer_Software_Description softwareDescription) {
        this.softwareDescription = softwareDescription;
    }


    /**
     * Gets the thirdPartySupportVendor value for this SoftLayer_Product_Item.
     *
     * @return thirdPartySupportVendor
     */
    public java.lang.String getThirdPartySupportVendor() {
        // May be null. Compared exactly in equals.
        return thirdPartySupportVendor;
    }


    /**
     * Sets the thirdPartySupportVendor value for this SoftLayer_Product_Item.
     *
     * @param thirdPartySupportVendor
     */
    public void setThirdPartySupportVendor(java.lang.String thirdPartySupportVendor) {
        this.thirdPartySupportVendor = thirdPartySupportVendor;
    }


    /**
     * Gets the totalPhysicalCoreCapacity value for this SoftLayer_Product_Item.
     *
     * @return totalPhysicalCoreCapacity
     */
    public java.lang.Integer getTotalPhysicalCoreCapacity() {
        // Integer wrapper. Unboxing a null value throws NullPointerException.
        return totalPhysicalCoreCapacity;
    }


    /**
     * Sets the totalPhysicalCoreCapacity value for this SoftLayer_Product_Item.
     *
     * @param totalPhysicalCoreCapacity
     */
    public void setTotalPhysicalCoreCapacity(java.lang.Integer totalPhysicalCoreCapacity) {
        this.totalPhysicalCoreCapacity = totalPhysicalCoreCapacity;
    }


    /**
     * Gets the totalPhysicalCoreCount value for this SoftLayer_Product_Item.
     *
     * @return totalPhysicalCoreCount
     */
    public java.lang.String getTotalPhysicalCoreCount() {
        // Text, unlike the numeric totalPhysicalCoreCapacity.
        return totalPhysicalCoreCount;
    }


    /**
     * Sets the totalPhysicalCoreCount value for this SoftLayer_Product_Item.
     *
     * @param totalPhysicalCoreCount
     */
    public void setTotalPhysicalCoreCount(java.lang.String totalPhysicalCoreCount) {
        this.totalPhysicalCoreCount = totalPhysicalCoreCount;
    }


    /**
     * Gets the totalProcessorCapacity value for this SoftLayer_Product_Item.
     *
     * @return totalProcessorCapacity
     */
    public java.lang.Integer getTotalProcessorCapacity() {
        // Integer wrapper that may be null.
        return totalProcessorCapacity;
    }


    /**
     * Sets the totalProcessorCapacity value for this SoftLayer_Product_Item.
     *
     * @param totalProcessorCapacity
     */
    public void setTotalProcessorCapacity(java.lang.Integer totalProcessorCapacity) {
        this.totalProcessorCapacity = totalProcessorCapacity;
    }


    /**
     * Gets the upgradeItem value for this SoftLayer_Product_Item.
     *
     * @return upgradeItem
     */
    public SoftLayer_Product_Item getUpgradeItem() {
        // May be this same item. Callers that follow upgrade links need their own check for
        // repeats.
        return upgradeItem;
    }


    /**
     * Sets the upgradeItem value for this SoftLayer_Product_Item.
     *
     * @param upgradeItem
     */
    public void setUpgradeItem(SoftLayer_Product_Item upgradeItem) {
        // Accepts any item, including this one. Cycles are handled by the guards in equals and
        // hashCode.
        this.upgradeItem = upgradeItem;
    }


    /**
     * Gets the upgradeItems value for this SoftLayer_Product_Item.
     *
     * @return upgradeItems
     */
    public SoftLayer_Product_Item[] getUpgradeItems() {
        // Elements are items of this class and may form cycles.
        return upgradeItems;
    }


    /**
     * Sets the upgradeItems value for this SoftLayer_Product_Item.
     *
     * @param upgradeItems
     */
    public void setUpgradeItems(SoftLayer_Product_Item[] upgradeItems) {
        // Stored by reference.
        this.upgradeItems = upgradeItems;
    }

    /**
     * While an equals call is running on this instance, this holds the object being compared with.
     * It is null otherwise, and it is read and written only under this instance's lock.
     */
    private Object __equalsCalc = null;

    /**
     * synchronized gives each instance one comparison at a time. A second thread calling equals on
     * the same item waits, so the guard field is never shared between two comparisons. A nested
     * call on the same item from the same thread re-enters the lock.
     */
    public synchronized boolean equals(Object obj) {
        // These three exits run before the guard is consulted. Null, the same reference and
        // non-items never touch __equalsCalc. Because the check is instanceof, subclasses are
        // accepted.
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Product_Item)) return false;
        SoftLayer_Product_Item other = (SoftLayer_Product_Item) obj;
        // A non-null guard means this item is already inside its own equals, reached again through
        // a cycle. The check then falls back to identity. Example: a.downgradeItem is a and
        // b.downgradeItem is b. Calling a.equals(b) sets the guard to b, and the downgradeItem
        // clause then calls a.equals(b) again, which returns b == b, true. If b.downgradeItem were
        // some other item c, the nested call would return b == c, false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so a nested call that comes back to this instance
        // through a field sees the guard and stops.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause is true when both values are null, or when this value is non-null and equals
        // the other's. A null here with a non-null there fails the clause. The chain
        // short-circuits at the first mismatch, so later fields, including nested item
        // comparisons, are skipped. Arrays go through Arrays.equals, which needs the same length
        // and equal pairs at each index, so [p1, p2] and [p2, p1] are unequal.
        _equals = true &&
                ((this.capacity == null && other.getCapacity() == null) ||
                        (this.capacity != null &&
                                this.capacity.equals(other.getCapacity()))) &&
                ((this.description == null && other.getDescription() == null) ||
                        (this.description != null &&
                                this.description.equals(other.getDescription()))) &&
                ((this.id == null && other.getId() == null) ||
                        (this.id != null &&
                                this.id.equals(other.getId()))) &&
                ((this.longDescription == null && other.getLongDescription() == null) ||
                        (this.longDescription != null &&
                                this.longDescription.equals(other.getLongDescription()))) &&
                ((this.softwareDescriptionId == null && other.getSoftwareDescriptionId() == null) ||
                        (this.softwareDescriptionId != null &&
                                this.softwareDescriptionId.equals(other.getSoftwareDescriptionId()))) &&
                ((this.units == null && other.getUnits() == null) ||
                        (this.units != null &&
                                this.units.equals(other.getUnits()))) &&
                ((this.upgradeItemId == null && other.getUpgradeItemId() == null) ||
                        (this.upgradeItemId != null &&
                                this.upgradeItemId.equals(other.getUpgradeItemId()))) &&
                ((this.activePresaleEventCount == null && other.getActivePresaleEventCount() == null) ||
                        (this.activePresaleEventCount != null &&
                                this.activePresaleEventCount.equals(other.getActivePresaleEventCount()))) &&
                ((this.activeUsagePriceCount == null && other.getActiveUsagePriceCount() == null) ||
                        (this.activeUsagePriceCount != null &&
                                this.activeUsagePriceCount.equals(other.getActiveUsagePriceCount()))) &&
                ((this.attributeCount == null && other.getAttributeCount() == null) ||
                        (this.attributeCount != null &&
                                this.attributeCount.equals(other.getAttributeCount()))) &&
                ((this.availabilityAttributeCount == null && other.getAvailabilityAttributeCount() == null) ||
                        (this.availabilityAttributeCount != null &&
                                this.availabilityAttributeCount.equals(other.getAvailabilityAttributeCount()))) &&
                ((this.bundleCount == null && other.getBundleCount() == null) ||
                        (this.bundleCount != null &&
                                this.bundleCount.equals(other.getBundleCount()))) &&
                ((this.categoryCount == null && other.getCategoryCount() == null) ||
                        (this.categoryCount != null &&
                                this.categoryCount.equals(other.getCategoryCount()))) &&
                ((this.configurationTemplateCount == null && other.getConfigurationTemplateCount() == null) ||
                        (this.configurationTemplateCount != null &&
                                this.configurationTemplateCount.equals(other.getConfigurationTemplateCount()))) &&
                ((this.conflictCount == null && other.getConflictCount() == null) ||
                        (this.conflictCount != null &&
                                this.conflictCount.equals(other.getConflictCount()))) &&
                ((this.downgradeItemCount == null && other.getDowngradeItemCount() == null) ||
                        (this.downgradeItemCount != null &&
                                this.downgradeItemCount.equals(other.getDowngradeItemCount()))) &&
                ((this.inventoryCount == null && other.getInventoryCount() == null) ||
                        (this.inventoryCount != null &&
                                this.inventoryCount.equals(other.getInventoryCount()))) &&
                ((this.locationConflictCount == null && other.getLocationConflictCount() == null) ||
                        (this.locationConflictCount != null &&
                                this.locationConflictCount.equals(other.getLocationConflictCount()))) &&
                ((this.packageCount == null && other.getPackageCount() == null) ||
                        (this.packageCount != null &&
                                this.packageCount.equals(other.getPackageCount()))) &&
                ((this.presaleEventCount == null && other.getPresaleEventCount() == null) ||
                        (this.presaleEventCount != null &&
                                this.presaleEventCount.equals(other.getPresaleEventCount()))) &&
                ((this.priceCount == null && other.getPriceCount() == null) ||
                        (this.priceCount != null &&
                                this.priceCount.equals(other.getPriceCount()))) &&
                ((this.requirementCount == null && other.getRequirementCount() == null) ||
                        (this.requirementCount != null &&
                                this.requirementCount.equals(other.getRequirementCount()))) &&
                ((this.upgradeItemCount == null && other.getUpgradeItemCount() == null) ||
                        (this.upgradeItemCount != null &&
                                this.upgradeItemCount.equals(other.getUpgradeItemCount()))) &&
                ((this.activePresaleEvents == null && other.getActivePresaleEvents() == null) ||
                        (this.activePresaleEvents != null &&
                                java.util.Arrays.equals(this.activePresaleEvents, other.getActivePresaleEvents()))) &&
                ((this.activeUsagePrices == null && other.getActiveUsagePrices() == null) ||
                        (this.activeUsagePrices != null &&
                                java.util.Arrays.equals(this.activeUsagePrices, other.getActiveUsagePrices()))) &&
                ((this.attributes == null && other.getAttributes() == null) ||
                        (this.attributes != null &&
                                java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
                ((this.availabilityAttributes == null && other.getAvailabilityAttributes() == null) ||
                        (this.availabilityAttributes != null &&
                                java.util.Arrays.equals(this.availabilityAttributes, other.getAvailabilityAttributes()))) &&
                ((this.billingType == null && other.getBillingType() == null) ||
                        (this.billingType != null &&
                                this.billingType.equals(other.getBillingType()))) &&
                ((this.bundle == null && other.getBundle() == null) ||
                        (this.bundle != null &&
                                java.util.Arrays.equals(this.bundle, other.getBundle()))) &&
                ((this.categories == null && other.getCategories() == null) ||
                        (this.categories != null &&
                                java.util.Arrays.equals(this.categories, other.getCategories()))) &&
                ((this.configurationTemplates == null && other.getConfigurationTemplates() == null) ||
                        (this.configurationTemplates != null &&
                                java.util.Arrays.equals(this.configurationTemplates, other.getConfigurationTemplates()))) &&
                ((this.conflicts == null && other.getConflicts() == null) ||
                        (this.conflicts != null &&
                                java.util.Arrays.equals(this.conflicts, other.getConflicts()))) &&
                ((this.coreRestrictedItemFlag == null && other.getCoreRestrictedItemFlag() == null) ||
                        (this.coreRestrictedItemFlag != null &&
                                this.coreRestrictedItemFlag.equals(other.getCoreRestrictedItemFlag()))) &&
                ((this.downgradeItem == null && other.getDowngradeItem() == null) ||
                        (this.downgradeItem != null &&
                                this.downgradeItem.equals(other.getDowngradeItem()))) &&
                ((this.downgradeItems == null && other.getDowngradeItems() == null) ||
                        (this.downgradeItems != null &&
                                java.util.Arrays.equals(this.downgradeItems, other.getDowngradeItems()))) &&
                ((this.hardwareGenericComponentModel == null && other.getHardwareGenericComponentModel() == null) ||
                        (this.hardwareGenericComponentModel != null &&
                                this.hardwareGenericComponentModel.equals(other.getHardwareGenericComponentModel()))) &&
                ((this.hideFromPortalFlag == null && other.getHideFromPortalFlag() == null) ||
                        (this.hideFromPortalFlag != null &&
                                this.hideFromPortalFlag.equals(other.getHideFromPortalFlag()))) &&
                ((this.inventory == null && other.getInventory() == null) ||
                        (this.inventory != null &&
                                java.util.Arrays.equals(this.inventory, other.getInventory()))) &&
                ((this.isEngineeredServerProduct == null && other.getIsEngineeredServerProduct() == null) ||
                        (this.isEngineeredServerProduct != null &&
                                this.isEngineeredServerProduct.equals(other.getIsEngineeredServerProduct()))) &&
                ((this.itemCategory == null && other.getItemCategory() == null) ||
                        (this.itemCategory != null &&
                                this.itemCategory.equals(other.getItemCategory()))) &&
                ((this.locationConflicts == null && other.getLocationConflicts() == null) ||
                        (this.locationConflicts != null &&
                                java.util.Arrays.equals(this.locationConflicts, other.getLocationConflicts()))) &&
                ((this.objectStorageItemFlag == null && other.getObjectStorageItemFlag() == null) ||
                        (this.objectStorageItemFlag != null &&
                                this.objectStorageItemFlag.equals(other.getObjectStorageItemFlag()))) &&
                ((this.packages == null && other.getPackages() == null) ||
                        (this.packages != null &&
                                java.util.Arrays.equals(this.packages, other.getPackages()))) &&
                ((this.physicalCoreCapacity == null && other.getPhysicalCoreCapacity() == null) ||
                        (this.physicalCoreCapacity != null &&
                                this.physicalCoreCapacity.equals(other.getPhysicalCoreCapacity()))) &&
                ((this.presaleEvents == null && other.getPresaleEvents() == null) ||
                        (this.presaleEvents != null &&
                                java.util.Arrays.equals(this.presaleEvents, other.getPresaleEvents()))) &&
                ((this.prices == null && other.getPrices() == null) ||
                        (this.prices != null &&
                                java.util.Arrays.equals(this.prices, other.getPrices()))) &&
                ((this.requirements == null && other.getRequirements() == null) ||
                        (this.requirements != null &&
                                java.util.Arrays.equals(this.requirements, other.getRequirements()))) &&
                ((this.softwareDescription == null && other.getSoftwareDescription() == null) ||
                        (this.softwareDescription != null &&
                                this.softwareDescription.equals(other.getSoftwareDescription()))) &&
                ((this.thirdPartySupportVendor == null && other.getThirdPartySupportVendor() == null) ||
                        (this.thirdPartySupportVendor != null &&
                                this.thirdPartySupportVendor.equals(other.getThirdPartySupportVendor()))) &&
                ((this.totalPhysicalCoreCapacity == null && other.getTotalPhysicalCoreCapacity() == null) ||
                        (this.totalPhysicalCoreCapacity != null &&
                                this.totalPhysicalCoreCapacity.equals(other.getTotalPhysicalCoreCapacity()))) &&
                ((this.totalPhysicalCoreCount == null && other.getTotalPhysicalCoreCount() == null) ||
                        (this.totalPhysicalCoreCount != null &&
                                this.totalPhysicalCoreCount.equals(other.getTotalPhysicalCoreCount()))) &&
                ((this.totalProcessorCapacity == null && other.getTotalProcessorCapacity() == null) ||
                        (this.totalProcessorCapacity != null &&
                                this.totalProcessorCapacity.equals(other.getTotalProcessorCapacity()))) &&
                ((this.upgradeItem == null && other.getUpgradeItem() == null) ||
                        (this.upgradeItem != null &&
                                this.upgradeItem.equals(other.getUpgradeItem()))) &&
                ((this.upgradeItems == null && other.getUpgradeItems() == null) ||
                        (this.upgradeItems != null &&
                                java.util.Arrays.equals(this.upgradeItems, other.getUpgradeItems())));
        // Cleared after the comparison, so the next outside call on this item compares fields
        // again instead of using identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance. It is read and written only under this
     * instance's lock.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Synchronized for the same reason as equals: a second thread waits, so it never sees the flag
     * another thread set mid-call.
     */
    public synchronized int hashCode() {
        // Reached only through a cycle back to this item. The revisited item adds 0 instead of
        // recursing forever. Example: an item with id 7, whose upgradeItem is itself and whose
        // other fields are null, hashes to 1 + 7 + 0 = 8.
        if (__hashCodeCalc) {
            return 0;
        }
        // Raised before any field is read, so a nested call that reaches this instance returns
        // early.
        __hashCodeCalc = true;
        // Starts at 1. Each non-null field adds its hash with plain int addition, which wraps on
        // overflow. With no multiplier, field position has no effect. Example: id 5, priceCount 3L
        // and hideFromPortalFlag TRUE, all others null, give 1 + 5 + 3 + 1231 = 1240.
        int _hashCode = 1;
        // BigDecimal's hash includes scale, so 2.0 and 2.00 hash apart, matching how equals treats
        // them.
        if (getCapacity() != null) {
            _hashCode += getCapacity().hashCode();
        }
        if (getDescription() != null) {
            // String hash depends on every character, consistent with the exact match used in
            // equals.
            _hashCode += getDescription().hashCode();
        }
        if (getId() != null) {
            // An Integer's hash is its own value, so id 5 adds 5.
            _hashCode += getId().hashCode();
        }
        if (getLongDescription() != null) {
            _hashCode += getLongDescription().hashCode();
        }
        if (getSoftwareDescriptionId() != null) {
            _hashCode += getSoftwareDescriptionId().hashCode();
        }
        if (getUnits() != null) {
            _hashCode += getUnits().hashCode();
        }
        if (getUpgradeItemId() != null) {
            _hashCode += getUpgradeItemId().hashCode();
        }
        if (getActivePresaleEventCount() != null) {
            // A Long hashes as (int)(v ^ (v >>> 32)). For small non-negative counts this is the
            // value itself, so 3L adds 3.
            _hashCode += getActivePresaleEventCount().hashCode();
        }
        if (getActiveUsagePriceCount() != null) {
            _hashCode += getActiveUsagePriceCount().hashCode();
        }
        if (getAttributeCount() != null) {
            _hashCode += getAttributeCount().hashCode();
        }
        if (getAvailabilityAttributeCount() != null) {
            _hashCode += getAvailabilityAttributeCount().hashCode();
        }
        if (getBundleCount() != null) {
            _hashCode += getBundleCount().hashCode();
        }
        if (getCategoryCount() != null) {
            _hashCode += getCategoryCount().hashCode();
        }
        if (getConfigurationTemplateCount() != null) {
            _hashCode += getConfigurationTemplateCount().hashCode();
        }
        if (getConflictCount() != null) {
            _hashCode += getConflictCount().hashCode();
        }
        if (getDowngradeItemCount() != null) {
            _hashCode += getDowngradeItemCount().hashCode();
        }
        if (getInventoryCount() != null) {
            _hashCode += getInventoryCount().hashCode();
        }
        if (getLocationConflictCount() != null) {
            _hashCode += getLocationConflictCount().hashCode();
        }
        if (getPackageCount() != null) {
            _hashCode += getPackageCount().hashCode();
        }
        if (getPresaleEventCount() != null) {
            _hashCode += getPresaleEventCount().hashCode();
        }
        if (getPriceCount() != null) {
            _hashCode += getPriceCount().hashCode();
        }
        if (getRequirementCount() != null) {
            _hashCode += getRequirementCount().hashCode();
        }
        if (getUpgradeItemCount() != null) {
            _hashCode += getUpgradeItemCount().hashCode();
        }
        // For each non-null array, the hashes of its non-null elements are summed. The sum ignores
        // order, so [p1, p2] and [p2, p1] hash the same even though equals tells them apart;
        // unequal items may share a hash. A null array and an empty one both add 0.
        if (getActivePresaleEvents() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getActivePresaleEvents());
                 i++) {
                // The element is read through reflection. It yields the same element as direct
                // indexing would.
                java.lang.Object obj = java.lang.reflect.Array.get(getActivePresaleEvents(), i);
                // Null elements add nothing here. Arrays.equals still compares nulls by position,
                // so [null, p] and [p, null] are unequal while hashing the same.
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveUsagePrices() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getActiveUsagePrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveUsagePrices(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttributes() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getAttributes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAvailabilityAttributes() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getAvailabilityAttributes());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAvailabilityAttributes(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Exact-text hash, matching the exact comparison in equals.
        if (getBillingType() != null) {
            _hashCode += getBillingType().hashCode();
        }
        if (getBundle() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getBundle());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBundle(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCategories() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getCategories());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCategories(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getConfigurationTemplates() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getConfigurationTemplates());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getConfigurationTemplates(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getConflicts() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getConflicts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getConflicts(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Boolean hashes are fixed: TRUE adds 1231 and FALSE adds 1237.
        if (getCoreRestrictedItemFlag() != null) {
            _hashCode += getCoreRestrictedItemFlag().hashCode();
        }
        if (getDowngradeItem() != null) {
            // Recurses into the linked item. If the chain returns to an item already being hashed,
            // that item returns 0 at its guard.
            _hashCode += getDowngradeItem().hashCode();
        }
        if (getDowngradeItems() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getDowngradeItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDowngradeItems(), i);
                // Each element is an item of this class, so this loop can recurse into items that
                // link back to this one. The guard cuts any cycle.
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardwareGenericComponentModel() != null) {
            _hashCode += getHardwareGenericComponentModel().hashCode();
        }
        if (getHideFromPortalFlag() != null) {
            _hashCode += getHideFromPortalFlag().hashCode();
        }
        if (getInventory() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getInventory());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getInventory(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getIsEngineeredServerProduct() != null) {
            _hashCode += getIsEngineeredServerProduct().hashCode();
        }
        if (getItemCategory() != null) {
            // The single category's hash is added separately from any hash contributed by the
            // categories array.
            _hashCode += getItemCategory().hashCode();
        }
        if (getLocationConflicts() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getLocationConflicts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLocationConflicts(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getObjectStorageItemFlag() != null) {
            _hashCode += getObjectStorageItemFlag().hashCode();
        }
        if (getPackages() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getPackages());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPackages(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPhysicalCoreCapacity() != null) {
            _hashCode += getPhysicalCoreCapacity().hashCode();
        }
        if (getPresaleEvents() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getPresaleEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPresaleEvents(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrices() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getPrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrices(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRequirements() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getRequirements());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRequirements(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSoftwareDescription() != null) {
            _hashCode += getSoftwareDescription().hashCode();
        }
        if (getThirdPartySupportVendor() != null) {
            // String hash of the vendor text. It is skipped when null.
            _hashCode += getThirdPartySupportVendor().hashCode();
        }
        if (getTotalPhysicalCoreCapacity() != null) {
            _hashCode += getTotalPhysicalCoreCapacity().hashCode();
        }
        if (getTotalPhysicalCoreCount() != null) {
            _hashCode += getTotalPhysicalCoreCount().hashCode();
        }
        if (getTotalProcessorCapacity() != null) {
            _hashCode += getTotalProcessorCapacity().hashCode();
        }
        if (getUpgradeItem() != null) {
            // Recurses into the upgrade link, under the same cycle rule as downgradeItem.
            _hashCode += getUpgradeItem().hashCode();
        }
        if (getUpgradeItems() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getUpgradeItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUpgradeItems(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared so the next outside call computes the full sum again instead of returning 0.
        __hashCodeCalc = false;
        // The sum can be negative after wraparound. Callers must not assume a non-negative result.
        return _hashCode;
    }

}
