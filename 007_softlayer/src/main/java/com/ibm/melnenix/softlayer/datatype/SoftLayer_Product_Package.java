/*
 * Holds one product package record as a plain serializable bean: scalar details, counts, flags,
 * single related objects and arrays of related records, each in its own field with a getter and a
 * setter that store values without checks. Values come in either through the all-arguments
 * constructor or one setter at a time, and no field is derived from another, so a count and the
 * array it seems to describe can disagree. equals compares each data field in turn, comparing
 * arrays element by element. hashCode adds up the hashes of each non-null field and of each
 * non-null array element. Both methods are synchronized and keep a per-instance marker, so a
 * package reached again through its own deployment arrays answers at once instead of recursing
 * without end.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Implements java.io.Serializable, so an instance can be written with standard Java serialization
 * as long as every non-null value it holds is serializable too. Every data field is a wrapper
 * type, a String, an object or an array, never a primitive, so any of them can be null; null is
 * the state of any value that has not been supplied.
 */
public class SoftLayer_Product_Package  implements java.io.Serializable {

    /**
     * Fixes the stream version Java serialization checks when reading. A stream written under one
     * value of this constant cannot be read into a class declaring a different value, so changing
     * it makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 8113498555884437150L;
    
	/**
	 * Free text. equals compares it case-sensitively through String.equals, and null here matches
	 * only null on the other package.
	 */
	private String description;

    /**
     * Numeric step identifier, kept beside the firstOrderStep object field. Nothing in this class
     * checks that the two agree, and equals compares them separately, so packages with the same id
     * here but different step objects are unequal.
     */
    private Integer firstOrderStepId;

    /**
     * Boxed Integer, so an unset id is null rather than 0. equals and hashCode treat it like any
     * other field: two packages with the same id but any other differing field are unequal.
     */
    private Integer id;

    /**
     * Compared case-sensitively in equals and hashed by content in hashCode, like the other String
     * fields.
     */
    private String name;

    /**
     * Independent of description; neither is filled from the other.
     */
    private String subDescription;

    /**
     * Integer whose hash is its own value, so a unitSize of 2 adds exactly 2 to hashCode.
     */
    private Integer unitSize;

    /**
     * First of the Long counts. Each count is stored as given; nothing here computes
     * accountRestrictedCategoryCount from the accountRestrictedCategories array, or any other
     * count from its array. A count may therefore be null while its array is filled, or the
     * reverse.
     */
    private Long accountRestrictedCategoryCount;

    private Long activePresetCount;

    /**
     * Not tied to the length of activeRamItems; the two are set and compared separately.
     */
    private Long activeRamItemCount;

    private Long activeServerItemCount;

    private Long activeSoftwareItemCount;

    private Long activeUsagePriceCount;

    private Long attributeCount;

    private Long availableLocationCount;

    private Long categoryCount;

    private Long configurationCount;

    /**
     * Independent of defaultRamItems in the same way as the other counts and arrays.
     */
    private Long defaultRamItemCount;

    private Long deploymentCount;

    private Long deploymentPackageCount;

    private Long diskConfigurationCount;

    private Long itemConflictCount;

    /**
     * itemCount and the items array are independent. Setting items does not update this value, and
     * equals requires both to match on their own.
     */
    private Long itemCount;

    private Long itemLocationConflictCount;

    private Long itemPriceCount;

    private Long itemPriceReferenceCount;

    private Long locationCount;

    private Long orderPremiumCount;

    private Long privateBigRamBundlePriceCount;

    private Long productCount;

    private Long regionCount;

    /**
     * Last of the counts. Like the others it is a Long, so hashCode folds its high and low halves
     * into an int before adding it.
     */
    private Long standardCategoryCount;

    /**
     * First of the array-valued fields. Each array is held by reference. equals compares arrays
     * with java.util.Arrays.equals, which needs the same length and pairwise equal elements in the
     * same order, and hashCode adds the hashes of the non-null elements.
     */
    private SoftLayer_Product_Item_Category[] accountRestrictedCategories;

    /**
     * First of the Boolean flags. A flag has three states: null, TRUE and FALSE. equals lets null
     * match only null, so an unset flag differs from an explicit FALSE.
     */
    private Boolean accountRestrictedPricesFlag;

    private SoftLayer_Product_Package_Preset[] activePresets;

    /**
     * activeRamItems and defaultRamItems share an element type but are separate arrays. An item
     * present in one is not added to the other, and equals checks each array on its own.
     */
    private SoftLayer_Product_Item[] activeRamItems;

    private SoftLayer_Product_Item[] activeServerItems;

    private SoftLayer_Product_Item[] activeSoftwareItems;

    /**
     * Price objects kept apart from itemPrices; the two arrays are not merged or cross-checked.
     */
    private SoftLayer_Product_Item_Price[] activeUsagePrices;

    private SoftLayer_Product_Package_Attribute[] attributes;

    /**
     * Elements have a different type from the locations array, so the two hold different kinds of
     * record and are compared separately.
     */
    private SoftLayer_Product_Package_Locations[] availableLocations;

    /**
     * Single Integer, not a count of an array held here; it is compared and hashed as a plain
     * value.
     */
    private Integer availableStorageUnits;

    private SoftLayer_Product_Item_Category[] categories;

    private SoftLayer_Product_Package_Order_Configuration[] configuration;

    /**
     * An item can appear here and in activeRamItems at once. hashCode then adds that item's hash
     * once for each array.
     */
    private SoftLayer_Product_Item[] defaultRamItems;

    /**
     * String compared case-sensitively in equals; null matches only null.
     */
    private String deploymentNodeType;

    /**
     * Holds further instances of this same class. equals and hashCode on a package therefore call
     * equals and hashCode on each element here, and through them on those elements' own arrays.
     * The guard fields near the end of the class stop that walk when it comes back to an instance
     * already being processed.
     */
    private SoftLayer_Product_Package[] deploymentPackages;

    /**
     * Separate from deploymentNodeType; both are free strings with no fixed set of values enforced
     * here.
     */
    private String deploymentType;

    /**
     * Like deploymentPackages, an array of this class. The two arrays are compared and hashed
     * separately, so a package listed in one but not the other makes two otherwise matching
     * packages unequal.
     */
    private SoftLayer_Product_Package[] deployments;

    /**
     * Flag with three states; null and FALSE count as different values in equals.
     */
    private Boolean disallowCustomDiskPartitions;

    /**
     * Same element type as configuration, but a separate array; neither is derived from the other.
     */
    private SoftLayer_Product_Package_Order_Configuration[] diskConfigurations;

    /**
     * Single step object compared through its own equals and hashed once, with no link to
     * firstOrderStepId.
     */
    private SoftLayer_Product_Package_Order_Step firstOrderStep;

    private Boolean gatewayApplianceFlag;

    private Boolean gpuFlag;

    private Boolean hourlyBillingAvailableFlag;

    /**
     * itemConflicts and itemLocationConflicts share an element type but are kept and compared as
     * separate arrays.
     */
    private SoftLayer_Product_Item_Resource_Conflict[] itemConflicts;

    private SoftLayer_Product_Item_Resource_Conflict[] itemLocationConflicts;

    /**
     * Elements differ in type from itemPrices; this array and itemPrices are not kept in step.
     */
    private SoftLayer_Product_Package_Item_Prices[] itemPriceReferences;

    private SoftLayer_Product_Item_Price[] itemPrices;

    private SoftLayer_Product_Item[] items;

    private SoftLayer_Location[] locations;

    /**
     * A single price object rather than an element of itemPrices. Nothing here checks that it
     * appears in itemPrices or that it is the lowest of them.
     */
    private SoftLayer_Product_Item_Price lowestServerPrice;

    /**
     * No check ties maximumRam to minimumRam: the setters accept a maximum below the minimum, and
     * null for either.
     */
    private Integer maximumRam;

    /**
     * Held as a whole-number Integer, unlike the price objects held in the array fields.
     */
    private Integer minimumDiskPrice;

    private Integer minimumRam;

    private Integer minimumRamPrice;

    private Boolean mongoDbEngineeredFlag;

    /**
     * Array of premium records, compared element by element like the other arrays.
     */
    private SoftLayer_Product_Item_Price_Premium[] orderPremiums;

    private Boolean outletFlag;

    private Boolean preconfiguredFlag;

    private Boolean preventVlanSelectionFlag;

    private SoftLayer_Product_Item_Price[] privateBigRamBundlePrices;

    private Boolean privateHostedCloudPackageFlag;

    /**
     * String kept beside privateHostedCloudPackageFlag; nothing checks that a type is present only
     * when the flag is TRUE.
     */
    private String privateHostedCloudPackageType;

    private Boolean privateNetworkOnlyFlag;

    /**
     * Elements are cross-reference records, stored and compared like any other array here.
     */
    private SoftLayer_Product_Package_Product_Category_Xref[] products;

    private Boolean quantaStorPackageFlag;

    private Boolean raidDiskRestrictionFlag;

    /**
     * Region records, independent of locations and availableLocations.
     */
    private SoftLayer_Location_Region[] regions;

    /**
     * Single object compared through its own equals and hashed once.
     */
    private SoftLayer_Resource_Group_Template resourceGroupTemplate;

    private SoftLayer_Product_Item_Category[] standardCategories;

    /**
     * Free string, compared case-sensitively.
     */
    private String topLevelItemCategoryCode;

    /**
     * Last data field. Its object is compared through its own equals and hashed last in hashCode.
     */
    private SoftLayer_Product_Package_Type type;

    /**
     * Leaves every data field null. Two instances built this way are equal under equals, and
     * hashCode returns 1 for each: the starting value, with nothing added.
     */
    public SoftLayer_Product_Package() {
    }

    /**
     * Takes every data field in declaration order and assigns each without checks or copies. Many
     * neighbouring parameters share a type (runs of Long counts, Boolean flags, item arrays), so
     * passing two of them in the wrong order still compiles and stores each value in the other's
     * field.
     */
    public SoftLayer_Product_Package(
           String description,
           Integer firstOrderStepId,
           Integer id,
           String name,
           String subDescription,
           Integer unitSize,
           Long accountRestrictedCategoryCount,
           Long activePresetCount,
           Long activeRamItemCount,
           Long activeServerItemCount,
           Long activeSoftwareItemCount,
           Long activeUsagePriceCount,
           Long attributeCount,
           Long availableLocationCount,
           Long categoryCount,
           Long configurationCount,
           Long defaultRamItemCount,
           Long deploymentCount,
           Long deploymentPackageCount,
           Long diskConfigurationCount,
           Long itemConflictCount,
           Long itemCount,
           Long itemLocationConflictCount,
           Long itemPriceCount,
           Long itemPriceReferenceCount,
           Long locationCount,
           Long orderPremiumCount,
           Long privateBigRamBundlePriceCount,
           Long productCount,
           Long regionCount,
           Long standardCategoryCount,
           SoftLayer_Product_Item_Category[] accountRestrictedCategories,
           Boolean accountRestrictedPricesFlag,
           SoftLayer_Product_Package_Preset[] activePresets,
           SoftLayer_Product_Item[] activeRamItems,
           SoftLayer_Product_Item[] activeServerItems,
           SoftLayer_Product_Item[] activeSoftwareItems,
           SoftLayer_Product_Item_Price[] activeUsagePrices,
           SoftLayer_Product_Package_Attribute[] attributes,
           SoftLayer_Product_Package_Locations[] availableLocations,
           Integer availableStorageUnits,
           SoftLayer_Product_Item_Category[] categories,
           SoftLayer_Product_Package_Order_Configuration[] configuration,
           SoftLayer_Product_Item[] defaultRamItems,
           String deploymentNodeType,
           SoftLayer_Product_Package[] deploymentPackages,
           String deploymentType,
           SoftLayer_Product_Package[] deployments,
           Boolean disallowCustomDiskPartitions,
           SoftLayer_Product_Package_Order_Configuration[] diskConfigurations,
           SoftLayer_Product_Package_Order_Step firstOrderStep,
           Boolean gatewayApplianceFlag,
           Boolean gpuFlag,
           Boolean hourlyBillingAvailableFlag,
           SoftLayer_Product_Item_Resource_Conflict[] itemConflicts,
           SoftLayer_Product_Item_Resource_Conflict[] itemLocationConflicts,
           SoftLayer_Product_Package_Item_Prices[] itemPriceReferences,
           SoftLayer_Product_Item_Price[] itemPrices,
           SoftLayer_Product_Item[] items,
           SoftLayer_Location[] locations,
           SoftLayer_Product_Item_Price lowestServerPrice,
           Integer maximumRam,
           Integer minimumDiskPrice,
           Integer minimumRam,
           Integer minimumRamPrice,
           Boolean mongoDbEngineeredFlag,
           SoftLayer_Product_Item_Price_Premium[] orderPremiums,
           Boolean outletFlag,
           Boolean preconfiguredFlag,
           Boolean preventVlanSelectionFlag,
           SoftLayer_Product_Item_Price[] privateBigRamBundlePrices,
           Boolean privateHostedCloudPackageFlag,
           String privateHostedCloudPackageType,
           Boolean privateNetworkOnlyFlag,
           SoftLayer_Product_Package_Product_Category_Xref[] products,
           Boolean quantaStorPackageFlag,
           Boolean raidDiskRestrictionFlag,
           SoftLayer_Location_Region[] regions,
           SoftLayer_Resource_Group_Template resourceGroupTemplate,
           SoftLayer_Product_Item_Category[] standardCategories,
           String topLevelItemCategoryCode,
           SoftLayer_Product_Package_Type type) {
           // Scalar details are stored first. The order of these assignments has no effect because
           // none of them reads another field.
           this.description = description;
           this.firstOrderStepId = firstOrderStepId;
           this.id = id;
           this.name = name;
           this.subDescription = subDescription;
           this.unitSize = unitSize;
           // Counts are stored exactly as passed, including null. None is checked against the
           // length of the array passed for the same relation.
           this.accountRestrictedCategoryCount = accountRestrictedCategoryCount;
           this.activePresetCount = activePresetCount;
           this.activeRamItemCount = activeRamItemCount;
           this.activeServerItemCount = activeServerItemCount;
           this.activeSoftwareItemCount = activeSoftwareItemCount;
           this.activeUsagePriceCount = activeUsagePriceCount;
           this.attributeCount = attributeCount;
           this.availableLocationCount = availableLocationCount;
           this.categoryCount = categoryCount;
           this.configurationCount = configurationCount;
           this.defaultRamItemCount = defaultRamItemCount;
           this.deploymentCount = deploymentCount;
           this.deploymentPackageCount = deploymentPackageCount;
           this.diskConfigurationCount = diskConfigurationCount;
           this.itemConflictCount = itemConflictCount;
           this.itemCount = itemCount;
           this.itemLocationConflictCount = itemLocationConflictCount;
           this.itemPriceCount = itemPriceCount;
           this.itemPriceReferenceCount = itemPriceReferenceCount;
           this.locationCount = locationCount;
           this.orderPremiumCount = orderPremiumCount;
           this.privateBigRamBundlePriceCount = privateBigRamBundlePriceCount;
           this.productCount = productCount;
           this.regionCount = regionCount;
           this.standardCategoryCount = standardCategoryCount;
           // Arrays are stored by reference, not copied. A caller that later writes into a slot of
           // the passed array changes what this package holds and what its equals and hashCode
           // see.
           this.accountRestrictedCategories = accountRestrictedCategories;
           this.accountRestrictedPricesFlag = accountRestrictedPricesFlag;
           this.activePresets = activePresets;
           this.activeRamItems = activeRamItems;
           this.activeServerItems = activeServerItems;
           this.activeSoftwareItems = activeSoftwareItems;
           this.activeUsagePrices = activeUsagePrices;
           this.attributes = attributes;
           this.availableLocations = availableLocations;
           this.availableStorageUnits = availableStorageUnits;
           this.categories = categories;
           this.configuration = configuration;
           this.defaultRamItems = defaultRamItems;
           this.deploymentNodeType = deploymentNodeType;
           // Nested packages are stored as given. The constructor does not walk them, so any cycle
           // among packages is met only later, inside equals or hashCode.
           this.deploymentPackages = deploymentPackages;
           this.deploymentType = deploymentType;
           this.deployments = deployments;
           this.disallowCustomDiskPartitions = disallowCustomDiskPartitions;
           this.diskConfigurations = diskConfigurations;
           // Stored beside firstOrderStepId with no check that the two refer to the same step.
           this.firstOrderStep = firstOrderStep;
           this.gatewayApplianceFlag = gatewayApplianceFlag;
           this.gpuFlag = gpuFlag;
           this.hourlyBillingAvailableFlag = hourlyBillingAvailableFlag;
           this.itemConflicts = itemConflicts;
           this.itemLocationConflicts = itemLocationConflicts;
           this.itemPriceReferences = itemPriceReferences;
           this.itemPrices = itemPrices;
           this.items = items;
           this.locations = locations;
           // Stored as a single reference, independent of the itemPrices array assigned below.
           this.lowestServerPrice = lowestServerPrice;
           this.maximumRam = maximumRam;
           this.minimumDiskPrice = minimumDiskPrice;
           this.minimumRam = minimumRam;
           this.minimumRamPrice = minimumRamPrice;
           this.mongoDbEngineeredFlag = mongoDbEngineeredFlag;
           this.orderPremiums = orderPremiums;
           this.outletFlag = outletFlag;
           this.preconfiguredFlag = preconfiguredFlag;
           this.preventVlanSelectionFlag = preventVlanSelectionFlag;
           this.privateBigRamBundlePrices = privateBigRamBundlePrices;
           this.privateHostedCloudPackageFlag = privateHostedCloudPackageFlag;
           this.privateHostedCloudPackageType = privateHostedCloudPackageType;
           this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
           this.products = products;
           this.quantaStorPackageFlag = quantaStorPackageFlag;
           this.raidDiskRestrictionFlag = raidDiskRestrictionFlag;
           this.regions = regions;
           this.resourceGroupTemplate = resourceGroupTemplate;
           this.standardCategories = standardCategories;
           this.topLevelItemCategoryCode = topLevelItemCategoryCode;
           // Last assignment. Field initializers run before the constructor body, so by now the
           // guard fields already hold null and false.
           this.type = type;
    }


    /**
     * Gets the description value for this SoftLayer_Product_Package.
     * 
     * @return description
     */
    public String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this SoftLayer_Product_Package.
     * 
     * @param description
     */
    public void setDescription(String description) {
        // Changing any field, this one included, changes what hashCode returns. While an instance
        // is a key in a hash-based collection it should not be altered, or later lookups look in
        // the wrong bucket and miss it.
        this.description = description;
    }


    /**
     * Gets the firstOrderStepId value for this SoftLayer_Product_Package.
     * 
     * @return firstOrderStepId
     */
    public Integer getFirstOrderStepId() {
        // Returns the stored id even when firstOrderStep holds a step object with a different id;
        // the two are not reconciled here.
        return firstOrderStepId;
    }


    /**
     * Sets the firstOrderStepId value for this SoftLayer_Product_Package.
     * 
     * @param firstOrderStepId
     */
    public void setFirstOrderStepId(Integer firstOrderStepId) {
        this.firstOrderStepId = firstOrderStepId;
    }


    /**
     * Gets the id value for this SoftLayer_Product_Package.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Product_Package.
     * 
     * @param id
     */
    public void setId(Integer id) {
        // Accepts null and any int value, including negative ones; no uniqueness or range is
        // enforced.
        this.id = id;
    }


    /**
     * Gets the name value for this SoftLayer_Product_Package.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this SoftLayer_Product_Package.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Gets the subDescription value for this SoftLayer_Product_Package.
     * 
     * @return subDescription
     */
    public String getSubDescription() {
        return subDescription;
    }


    /**
     * Sets the subDescription value for this SoftLayer_Product_Package.
     * 
     * @param subDescription
     */
    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }


    /**
     * Gets the unitSize value for this SoftLayer_Product_Package.
     * 
     * @return unitSize
     */
    public Integer getUnitSize() {
        return unitSize;
    }


    /**
     * Sets the unitSize value for this SoftLayer_Product_Package.
     * 
     * @param unitSize
     */
    public void setUnitSize(Integer unitSize) {
        this.unitSize = unitSize;
    }


    /**
     * Gets the accountRestrictedCategoryCount value for this SoftLayer_Product_Package.
     * 
     * @return accountRestrictedCategoryCount
     */
    public Long getAccountRestrictedCategoryCount() {
        // Returns null when no count was supplied. Code that unboxes the result to long must check
        // for null first, or it gets a NullPointerException.
        return accountRestrictedCategoryCount;
    }


    /**
     * Sets the accountRestrictedCategoryCount value for this SoftLayer_Product_Package.
     * 
     * @param accountRestrictedCategoryCount
     */
    public void setAccountRestrictedCategoryCount(Long accountRestrictedCategoryCount) {
        this.accountRestrictedCategoryCount = accountRestrictedCategoryCount;
    }


    /**
     * Gets the activePresetCount value for this SoftLayer_Product_Package.
     * 
     * @return activePresetCount
     */
    public Long getActivePresetCount() {
        return activePresetCount;
    }


    /**
     * Sets the activePresetCount value for this SoftLayer_Product_Package.
     * 
     * @param activePresetCount
     */
    public void setActivePresetCount(Long activePresetCount) {
        this.activePresetCount = activePresetCount;
    }


    /**
     * Gets the activeRamItemCount value for this SoftLayer_Product_Package.
     * 
     * @return activeRamItemCount
     */
    public Long getActiveRamItemCount() {
        return activeRamItemCount;
    }


    /**
     * Sets the activeRamItemCount value for this SoftLayer_Product_Package.
     * 
     * @param activeRamItemCount
     */
    public void setActiveRamItemCount(Long activeRamItemCount) {
        this.activeRamItemCount = activeRamItemCount;
    }


    /**
     * Gets the activeServerItemCount value for this SoftLayer_Product_Package.
     * 
     * @return activeServerItemCount
     */
    public Long getActiveServerItemCount() {
        return activeServerItemCount;
    }


    /**
     * Sets the activeServerItemCount value for this SoftLayer_Product_Package.
     * 
     * @param activeServerItemCount
     */
    public void setActiveServerItemCount(Long activeServerItemCount) {
        this.activeServerItemCount = activeServerItemCount;
    }


    /**
     * Gets the activeSoftwareItemCount value for this SoftLayer_Product_Package.
     * 
     * @return activeSoftwareItemCount
     */
    public Long getActiveSoftwareItemCount() {
        return activeSoftwareItemCount;
    }


    /**
     * Sets the activeSoftwareItemCount value for this SoftLayer_Product_Package.
     * 
     * @param activeSoftwareItemCount
     */
    public void setActiveSoftwareItemCount(Long activeSoftwareItemCount) {
        this.activeSoftwareItemCount = activeSoftwareItemCount;
    }


    /**
     * Gets the activeUsagePriceCount value for this SoftLayer_Product_Package.
     * 
     * @return activeUsagePriceCount
     */
    public Long getActiveUsagePriceCount() {
        return activeUsagePriceCount;
    }


    /**
     * Sets the activeUsagePriceCount value for this SoftLayer_Product_Package.
     * 
     * @param activeUsagePriceCount
     */
    public void setActiveUsagePriceCount(Long activeUsagePriceCount) {
        this.activeUsagePriceCount = activeUsagePriceCount;
    }


    /**
     * Gets the attributeCount value for this SoftLayer_Product_Package.
     * 
     * @return attributeCount
     */
    public Long getAttributeCount() {
        return attributeCount;
    }


    /**
     * Sets the attributeCount value for this SoftLayer_Product_Package.
     * 
     * @param attributeCount
     */
    public void setAttributeCount(Long attributeCount) {
        this.attributeCount = attributeCount;
    }


    /**
     * Gets the availableLocationCount value for this SoftLayer_Product_Package.
     * 
     * @return availableLocationCount
     */
    public Long getAvailableLocationCount() {
        return availableLocationCount;
    }


    /**
     * Sets the availableLocationCount value for this SoftLayer_Product_Package.
     * 
     * @param availableLocationCount
     */
    public void setAvailableLocationCount(Long availableLocationCount) {
        this.availableLocationCount = availableLocationCount;
    }


    /**
     * Gets the categoryCount value for this SoftLayer_Product_Package.
     * 
     * @return categoryCount
     */
    public Long getCategoryCount() {
        return categoryCount;
    }


    /**
     * Sets the categoryCount value for this SoftLayer_Product_Package.
     * 
     * @param categoryCount
     */
    public void setCategoryCount(Long categoryCount) {
        this.categoryCount = categoryCount;
    }


    /**
     * Gets the configurationCount value for this SoftLayer_Product_Package.
     * 
     * @return configurationCount
     */
    public Long getConfigurationCount() {
        return configurationCount;
    }


    /**
     * Sets the configurationCount value for this SoftLayer_Product_Package.
     * 
     * @param configurationCount
     */
    public void setConfigurationCount(Long configurationCount) {
        this.configurationCount = configurationCount;
    }


    /**
     * Gets the defaultRamItemCount value for this SoftLayer_Product_Package.
     * 
     * @return defaultRamItemCount
     */
    public Long getDefaultRamItemCount() {
        return defaultRamItemCount;
    }


    /**
     * Sets the defaultRamItemCount value for this SoftLayer_Product_Package.
     * 
     * @param defaultRamItemCount
     */
    public void setDefaultRamItemCount(Long defaultRamItemCount) {
        this.defaultRamItemCount = defaultRamItemCount;
    }


    /**
     * Gets the deploymentCount value for this SoftLayer_Product_Package.
     * 
     * @return deploymentCount
     */
    public Long getDeploymentCount() {
        return deploymentCount;
    }


    /**
     * Sets the deploymentCount value for this SoftLayer_Product_Package.
     * 
     * @param deploymentCount
     */
    public void setDeploymentCount(Long deploymentCount) {
        this.deploymentCount = deploymentCount;
    }


    /**
     * Gets the deploymentPackageCount value for this SoftLayer_Product_Package.
     * 
     * @return deploymentPackageCount
     */
    public Long getDeploymentPackageCount() {
        return deploymentPackageCount;
    }


    /**
     * Sets the deploymentPackageCount value for this SoftLayer_Product_Package.
     * 
     * @param deploymentPackageCount
     */
    public void setDeploymentPackageCount(Long deploymentPackageCount) {
        this.deploymentPackageCount = deploymentPackageCount;
    }


    /**
     * Gets the diskConfigurationCount value for this SoftLayer_Product_Package.
     * 
     * @return diskConfigurationCount
     */
    public Long getDiskConfigurationCount() {
        return diskConfigurationCount;
    }


    /**
     * Sets the diskConfigurationCount value for this SoftLayer_Product_Package.
     * 
     * @param diskConfigurationCount
     */
    public void setDiskConfigurationCount(Long diskConfigurationCount) {
        this.diskConfigurationCount = diskConfigurationCount;
    }


    /**
     * Gets the itemConflictCount value for this SoftLayer_Product_Package.
     * 
     * @return itemConflictCount
     */
    public Long getItemConflictCount() {
        return itemConflictCount;
    }


    /**
     * Sets the itemConflictCount value for this SoftLayer_Product_Package.
     * 
     * @param itemConflictCount
     */
    public void setItemConflictCount(Long itemConflictCount) {
        this.itemConflictCount = itemConflictCount;
    }


    /**
     * Gets the itemCount value for this SoftLayer_Product_Package.
     * 
     * @return itemCount
     */
    public Long getItemCount() {
        return itemCount;
    }


    /**
     * Sets the itemCount value for this SoftLayer_Product_Package.
     * 
     * @param itemCount
     */
    public void setItemCount(Long itemCount) {
        // Does not touch items, and setItems does not touch this. Keep both in step by hand if
        // other code relies on the count.
        this.itemCount = itemCount;
    }


    /**
     * Gets the itemLocationConflictCount value for this SoftLayer_Product_Package.
     * 
     * @return itemLocationConflictCount
     */
    public Long getItemLocationConflictCount() {
        return itemLocationConflictCount;
    }


    /**
     * Sets the itemLocationConflictCount value for this SoftLayer_Product_Package.
     * 
     * @param itemLocationConflictCount
     */
    public void setItemLocationConflictCount(Long itemLocationConflictCount) {
        this.itemLocationConflictCount = itemLocationConflictCount;
    }


    /**
     * Gets the itemPriceCount value for this SoftLayer_Product_Package.
     * 
     * @return itemPriceCount
     */
    public Long getItemPriceCount() {
        return itemPriceCount;
    }


    /**
     * Sets the itemPriceCount value for this SoftLayer_Product_Package.
     * 
     * @param itemPriceCount
     */
    public void setItemPriceCount(Long itemPriceCount) {
        this.itemPriceCount = itemPriceCount;
    }


    /**
     * Gets the itemPriceReferenceCount value for this SoftLayer_Product_Package.
     * 
     * @return itemPriceReferenceCount
     */
    public Long getItemPriceReferenceCount() {
        return itemPriceReferenceCount;
    }


    /**
     * Sets the itemPriceReferenceCount value for this SoftLayer_Product_Package.
     * 
     * @param itemPriceReferenceCount
     */
    public void setItemPriceReferenceCount(Long itemPriceReferenceCount) {
        this.itemPriceReferenceCount = itemPriceReferenceCount;
    }


    /**
     * Gets the locationCount value for this SoftLayer_Product_Package.
     * 
     * @return locationCount
     */
    public Long getLocationCount() {
        return locationCount;
    }


    /**
     * Sets the locationCount value for this SoftLayer_Product_Package.
     * 
     * @param locationCount
     */
    public void setLocationCount(Long locationCount) {
        this.locationCount = locationCount;
    }


    /**
     * Gets the orderPremiumCount value for this SoftLayer_Product_Package.
     * 
     * @return orderPremiumCount
     */
    public Long getOrderPremiumCount() {
        return orderPremiumCount;
    }


    /**
     * Sets the orderPremiumCount value for this SoftLayer_Product_Package.
     * 
     * @param orderPremiumCount
     */
    public void setOrderPremiumCount(Long orderPremiumCount) {
        this.orderPremiumCount = orderPremiumCount;
    }


    /**
     * Gets the privateBigRamBundlePriceCount value for this SoftLayer_Product_Package.
     * 
     * @return privateBigRamBundlePriceCount
     */
    public Long getPrivateBigRamBundlePriceCount() {
        return privateBigRamBundlePriceCount;
    }


    /**
     * Sets the privateBigRamBundlePriceCount value for this SoftLayer_Product_Package.
     * 
     * @param privateBigRamBundlePriceCount
     */
    public void setPrivateBigRamBundlePriceCount(Long privateBigRamBundlePriceCount) {
        this.privateBigRamBundlePriceCount = privateBigRamBundlePriceCount;
    }


    /**
     * Gets the productCount value for this SoftLayer_Product_Package.
     * 
     * @return productCount
     */
    public Long getProductCount() {
        return productCount;
    }


    /**
     * Sets the productCount value for this SoftLayer_Product_Package.
     * 
     * @param productCount
     */
    public void setProductCount(Long productCount) {
        this.productCount = productCount;
    }


    /**
     * Gets the regionCount value for this SoftLayer_Product_Package.
     * 
     * @return regionCount
     */
    public Long getRegionCount() {
        return regionCount;
    }


    /**
     * Sets the regionCount value for this SoftLayer_Product_Package.
     * 
     * @param regionCount
     */
    public void setRegionCount(Long regionCount) {
        this.regionCount = regionCount;
    }


    /**
     * Gets the standardCategoryCount value for this SoftLayer_Product_Package.
     * 
     * @return standardCategoryCount
     */
    public Long getStandardCategoryCount() {
        return standardCategoryCount;
    }


    /**
     * Sets the standardCategoryCount value for this SoftLayer_Product_Package.
     * 
     * @param standardCategoryCount
     */
    public void setStandardCategoryCount(Long standardCategoryCount) {
        this.standardCategoryCount = standardCategoryCount;
    }


    /**
     * Gets the accountRestrictedCategories value for this SoftLayer_Product_Package.
     * 
     * @return accountRestrictedCategories
     */
    public SoftLayer_Product_Item_Category[] getAccountRestrictedCategories() {
        // Returns the stored array itself. Writing into a slot of the returned array changes this
        // package, including what equals and hashCode see.
        return accountRestrictedCategories;
    }


    /**
     * Sets the accountRestrictedCategories value for this SoftLayer_Product_Package.
     * 
     * @param accountRestrictedCategories
     */
    public void setAccountRestrictedCategories(SoftLayer_Product_Item_Category[] accountRestrictedCategories) {
        // Stores the caller's array reference. A null here matches only a null on the other
        // package in equals, while an empty array is a distinct value that matches only another
        // empty array.
        this.accountRestrictedCategories = accountRestrictedCategories;
    }


    /**
     * Gets the accountRestrictedPricesFlag value for this SoftLayer_Product_Package.
     * 
     * @return accountRestrictedPricesFlag
     */
    public Boolean getAccountRestrictedPricesFlag() {
        // May return null. A test such as if (pkg.getAccountRestrictedPricesFlag()) unboxes the
        // result and throws NullPointerException when the flag was never set;
        // Boolean.TRUE.equals(...) avoids that.
        return accountRestrictedPricesFlag;
    }


    /**
     * Sets the accountRestrictedPricesFlag value for this SoftLayer_Product_Package.
     * 
     * @param accountRestrictedPricesFlag
     */
    public void setAccountRestrictedPricesFlag(Boolean accountRestrictedPricesFlag) {
        this.accountRestrictedPricesFlag = accountRestrictedPricesFlag;
    }


    /**
     * Gets the activePresets value for this SoftLayer_Product_Package.
     * 
     * @return activePresets
     */
    public SoftLayer_Product_Package_Preset[] getActivePresets() {
        return activePresets;
    }


    /**
     * Sets the activePresets value for this SoftLayer_Product_Package.
     * 
     * @param activePresets
     */
    public void setActivePresets(SoftLayer_Product_Package_Preset[] activePresets) {
        // Stores the preset array by reference, like every array setter here.
        this.activePresets = activePresets;
    }


    /**
     * Gets the activeRamItems value for this SoftLayer_Product_Package.
     * 
     * @return activeRamItems
     */
    public SoftLayer_Product_Item[] getActiveRamItems() {
        return activeRamItems;
    }


    /**
     * Sets the activeRamItems value for this SoftLayer_Product_Package.
     * 
     * @param activeRamItems
     */
    public void setActiveRamItems(SoftLayer_Product_Item[] activeRamItems) {
        this.activeRamItems = activeRamItems;
    }


    /**
     * Gets the activeServerItems value for this SoftLayer_Product_Package.
     * 
     * @return activeServerItems
     */
    public SoftLayer_Product_Item[] getActiveServerItems() {
        return activeServerItems;
    }


    /**
     * Sets the activeServerItems value for this SoftLayer_Product_Package.
     * 
     * @param activeServerItems
     */
    public void setActiveServerItems(SoftLayer_Product_Item[] activeServerItems) {
        this.activeServerItems = activeServerItems;
    }


    /**
     * Gets the activeSoftwareItems value for this SoftLayer_Product_Package.
     * 
     * @return activeSoftwareItems
     */
    public SoftLayer_Product_Item[] getActiveSoftwareItems() {
        return activeSoftwareItems;
    }


    /**
     * Sets the activeSoftwareItems value for this SoftLayer_Product_Package.
     * 
     * @param activeSoftwareItems
     */
    public void setActiveSoftwareItems(SoftLayer_Product_Item[] activeSoftwareItems) {
        this.activeSoftwareItems = activeSoftwareItems;
    }


    /**
     * Gets the activeUsagePrices value for this SoftLayer_Product_Package.
     * 
     * @return activeUsagePrices
     */
    public SoftLayer_Product_Item_Price[] getActiveUsagePrices() {
        return activeUsagePrices;
    }


    /**
     * Sets the activeUsagePrices value for this SoftLayer_Product_Package.
     * 
     * @param activeUsagePrices
     */
    public void setActiveUsagePrices(SoftLayer_Product_Item_Price[] activeUsagePrices) {
        this.activeUsagePrices = activeUsagePrices;
    }


    /**
     * Gets the attributes value for this SoftLayer_Product_Package.
     * 
     * @return attributes
     */
    public SoftLayer_Product_Package_Attribute[] getAttributes() {
        return attributes;
    }


    /**
     * Sets the attributes value for this SoftLayer_Product_Package.
     * 
     * @param attributes
     */
    public void setAttributes(SoftLayer_Product_Package_Attribute[] attributes) {
        this.attributes = attributes;
    }


    /**
     * Gets the availableLocations value for this SoftLayer_Product_Package.
     * 
     * @return availableLocations
     */
    public SoftLayer_Product_Package_Locations[] getAvailableLocations() {
        return availableLocations;
    }


    /**
     * Sets the availableLocations value for this SoftLayer_Product_Package.
     * 
     * @param availableLocations
     */
    public void setAvailableLocations(SoftLayer_Product_Package_Locations[] availableLocations) {
        this.availableLocations = availableLocations;
    }


    /**
     * Gets the availableStorageUnits value for this SoftLayer_Product_Package.
     * 
     * @return availableStorageUnits
     */
    public Integer getAvailableStorageUnits() {
        // Returns a single stored Integer, not a length computed from any array.
        return availableStorageUnits;
    }


    /**
     * Sets the availableStorageUnits value for this SoftLayer_Product_Package.
     * 
     * @param availableStorageUnits
     */
    public void setAvailableStorageUnits(Integer availableStorageUnits) {
        this.availableStorageUnits = availableStorageUnits;
    }


    /**
     * Gets the categories value for this SoftLayer_Product_Package.
     * 
     * @return categories
     */
    public SoftLayer_Product_Item_Category[] getCategories() {
        return categories;
    }


    /**
     * Sets the categories value for this SoftLayer_Product_Package.
     * 
     * @param categories
     */
    public void setCategories(SoftLayer_Product_Item_Category[] categories) {
        this.categories = categories;
    }


    /**
     * Gets the configuration value for this SoftLayer_Product_Package.
     * 
     * @return configuration
     */
    public SoftLayer_Product_Package_Order_Configuration[] getConfiguration() {
        return configuration;
    }


    /**
     * Sets the configuration value for this SoftLayer_Product_Package.
     * 
     * @param configuration
     */
    public void setConfiguration(SoftLayer_Product_Package_Order_Configuration[] configuration) {
        this.configuration = configuration;
    }


    /**
     * Gets the defaultRamItems value for this SoftLayer_Product_Package.
     * 
     * @return defaultRamItems
     */
    public SoftLayer_Product_Item[] getDefaultRamItems() {
        return defaultRamItems;
    }


    /**
     * Sets the defaultRamItems value for this SoftLayer_Product_Package.
     * 
     * @param defaultRamItems
     */
    public void setDefaultRamItems(SoftLayer_Product_Item[] defaultRamItems) {
        this.defaultRamItems = defaultRamItems;
    }


    /**
     * Gets the deploymentNodeType value for this SoftLayer_Product_Package.
     * 
     * @return deploymentNodeType
     */
    public String getDeploymentNodeType() {
        return deploymentNodeType;
    }


    /**
     * Sets the deploymentNodeType value for this SoftLayer_Product_Package.
     * 
     * @param deploymentNodeType
     */
    public void setDeploymentNodeType(String deploymentNodeType) {
        this.deploymentNodeType = deploymentNodeType;
    }


    /**
     * Gets the deploymentPackages value for this SoftLayer_Product_Package.
     * 
     * @return deploymentPackages
     */
    public SoftLayer_Product_Package[] getDeploymentPackages() {
        // Returns the live array of nested packages. Each element has its own synchronized equals
        // and hashCode, so comparing or hashing this package also locks each nested package in
        // turn while that package is processed.
        return deploymentPackages;
    }


    /**
     * Sets the deploymentPackages value for this SoftLayer_Product_Package.
     * 
     * @param deploymentPackages
     */
    public void setDeploymentPackages(SoftLayer_Product_Package[] deploymentPackages) {
        this.deploymentPackages = deploymentPackages;
    }


    /**
     * Gets the deploymentType value for this SoftLayer_Product_Package.
     * 
     * @return deploymentType
     */
    public String getDeploymentType() {
        return deploymentType;
    }


    /**
     * Sets the deploymentType value for this SoftLayer_Product_Package.
     * 
     * @param deploymentType
     */
    public void setDeploymentType(String deploymentType) {
        this.deploymentType = deploymentType;
    }


    /**
     * Gets the deployments value for this SoftLayer_Product_Package.
     * 
     * @return deployments
     */
    public SoftLayer_Product_Package[] getDeployments() {
        return deployments;
    }


    /**
     * Sets the deployments value for this SoftLayer_Product_Package.
     * 
     * @param deployments
     */
    public void setDeployments(SoftLayer_Product_Package[] deployments) {
        // Accepts an array that may contain this very package. hashCode then adds 0 for that
        // element, because the nested call finds its guard already set. In equals, a nested call
        // on this package returns whether its argument is the package the outer call started
        // comparing against.
        this.deployments = deployments;
    }


    /**
     * Gets the disallowCustomDiskPartitions value for this SoftLayer_Product_Package.
     * 
     * @return disallowCustomDiskPartitions
     */
    public Boolean getDisallowCustomDiskPartitions() {
        return disallowCustomDiskPartitions;
    }


    /**
     * Sets the disallowCustomDiskPartitions value for this SoftLayer_Product_Package.
     * 
     * @param disallowCustomDiskPartitions
     */
    public void setDisallowCustomDiskPartitions(Boolean disallowCustomDiskPartitions) {
        this.disallowCustomDiskPartitions = disallowCustomDiskPartitions;
    }


    /**
     * Gets the diskConfigurations value for this SoftLayer_Product_Package.
     * 
     * @return diskConfigurations
     */
    public SoftLayer_Product_Package_Order_Configuration[] getDiskConfigurations() {
        return diskConfigurations;
    }


    /**
     * Sets the diskConfigurations value for this SoftLayer_Product_Package.
     * 
     * @param diskConfigurations
     */
    public void setDiskConfigurations(SoftLayer_Product_Package_Order_Configuration[] diskConfigurations) {
        this.diskConfigurations = diskConfigurations;
    }


    /**
     * Gets the firstOrderStep value for this SoftLayer_Product_Package.
     * 
     * @return firstOrderStep
     */
    public SoftLayer_Product_Package_Order_Step getFirstOrderStep() {
        // Returns the step object as stored; it is not looked up from firstOrderStepId.
        return firstOrderStep;
    }


    /**
     * Sets the firstOrderStep value for this SoftLayer_Product_Package.
     * 
     * @param firstOrderStep
     */
    public void setFirstOrderStep(SoftLayer_Product_Package_Order_Step firstOrderStep) {
        this.firstOrderStep = firstOrderStep;
    }


    /**
     * Gets the gatewayApplianceFlag value for this SoftLayer_Product_Package.
     * 
     * @return gatewayApplianceFlag
     */
    public Boolean getGatewayApplianceFlag() {
        return gatewayApplianceFlag;
    }


    /**
     * Sets the gatewayApplianceFlag value for this SoftLayer_Product_Package.
     * 
     * @param gatewayApplianceFlag
     */
    public void setGatewayApplianceFlag(Boolean gatewayApplianceFlag) {
        this.gatewayApplianceFlag = gatewayApplianceFlag;
    }


    /**
     * Gets the gpuFlag value for this SoftLayer_Product_Package.
     * 
     * @return gpuFlag
     */
    public Boolean getGpuFlag() {
        return gpuFlag;
    }


    /**
     * Sets the gpuFlag value for this SoftLayer_Product_Package.
     * 
     * @param gpuFlag
     */
    public void setGpuFlag(Boolean gpuFlag) {
        this.gpuFlag = gpuFlag;
    }


    /**
     * Gets the hourlyBillingAvailableFlag value for this SoftLayer_Product_Package.
     * 
     * @return hourlyBillingAvailableFlag
     */
    public Boolean getHourlyBillingAvailableFlag() {
        return hourlyBillingAvailableFlag;
    }


    /**
     * Sets the hourlyBillingAvailableFlag value for this SoftLayer_Product_Package.
     * 
     * @param hourlyBillingAvailableFlag
     */
    public void setHourlyBillingAvailableFlag(Boolean hourlyBillingAvailableFlag) {
        this.hourlyBillingAvailableFlag = hourlyBillingAvailableFlag;
    }


    /**
     * Gets the itemConflicts value for this SoftLayer_Product_Package.
     * 
     * @return itemConflicts
     */
    public SoftLayer_Product_Item_Resource_Conflict[] getItemConflicts() {
        return itemConflicts;
    }


    /**
     * Sets the itemConflicts value for this SoftLayer_Product_Package.
     * 
     * @param itemConflicts
     */
    public void setItemConflicts(SoftLayer_Product_Item_Resource_Conflict[] itemConflicts) {
        this.itemConflicts = itemConflicts;
    }


    /**
     * Gets the itemLocationConflicts value for this SoftLayer_Product_Package.
     * 
     * @return itemLocationConflicts
     */
    public SoftLayer_Product_Item_Resource_Conflict[] getItemLocationConflicts() {
        return itemLocationConflicts;
    }


    /**
     * Sets the itemLocationConflicts value for this SoftLayer_Product_Package.
     * 
     * @param itemLocationConflicts
     */
    public void setItemLocationConflicts(SoftLayer_Product_Item_Resource_Conflict[] itemLocationConflicts) {
        this.itemLocationConflicts = itemLocationConflicts;
    }


    /**
     * Gets the itemPriceReferences value for this SoftLayer_Product_Package.
     * 
     * @return itemPriceReferences
     */
    public SoftLayer_Product_Package_Item_Prices[] getItemPriceReferences() {
        return itemPriceReferences;
    }


    /**
     * Sets the itemPriceReferences value for this SoftLayer_Product_Package.
     * 
     * @param itemPriceReferences
     */
    public void setItemPriceReferences(SoftLayer_Product_Package_Item_Prices[] itemPriceReferences) {
        this.itemPriceReferences = itemPriceReferences;
    }


    /**
     * Gets the itemPrices value for this SoftLayer_Product_Package.
     * 
     * @return itemPrices
     */
    public SoftLayer_Product_Item_Price[] getItemPrices() {
        return itemPrices;
    }


    /**
     * Sets the itemPrices value for this SoftLayer_Product_Package.
     * 
     * @param itemPrices
     */
    public void setItemPrices(SoftLayer_Product_Item_Price[] itemPrices) {
        this.itemPrices = itemPrices;
    }


    /**
     * Gets the items value for this SoftLayer_Product_Package.
     * 
     * @return items
     */
    public SoftLayer_Product_Item[] getItems() {
        return items;
    }


    /**
     * Sets the items value for this SoftLayer_Product_Package.
     * 
     * @param items
     */
    public void setItems(SoftLayer_Product_Item[] items) {
        this.items = items;
    }


    /**
     * Gets the locations value for this SoftLayer_Product_Package.
     * 
     * @return locations
     */
    public SoftLayer_Location[] getLocations() {
        return locations;
    }


    /**
     * Sets the locations value for this SoftLayer_Product_Package.
     * 
     * @param locations
     */
    public void setLocations(SoftLayer_Location[] locations) {
        // Stores the location array by reference; availableLocations and regions are left
        // unchanged.
        this.locations = locations;
    }


    /**
     * Gets the lowestServerPrice value for this SoftLayer_Product_Package.
     * 
     * @return lowestServerPrice
     */
    public SoftLayer_Product_Item_Price getLowestServerPrice() {
        // Returns the stored price object as set, with no search over itemPrices.
        return lowestServerPrice;
    }


    /**
     * Sets the lowestServerPrice value for this SoftLayer_Product_Package.
     * 
     * @param lowestServerPrice
     */
    public void setLowestServerPrice(SoftLayer_Product_Item_Price lowestServerPrice) {
        this.lowestServerPrice = lowestServerPrice;
    }


    /**
     * Gets the maximumRam value for this SoftLayer_Product_Package.
     * 
     * @return maximumRam
     */
    public Integer getMaximumRam() {
        return maximumRam;
    }


    /**
     * Sets the maximumRam value for this SoftLayer_Product_Package.
     * 
     * @param maximumRam
     */
    public void setMaximumRam(Integer maximumRam) {
        // No bound is checked against minimumRam, and null is accepted.
        this.maximumRam = maximumRam;
    }


    /**
     * Gets the minimumDiskPrice value for this SoftLayer_Product_Package.
     * 
     * @return minimumDiskPrice
     */
    public Integer getMinimumDiskPrice() {
        return minimumDiskPrice;
    }


    /**
     * Sets the minimumDiskPrice value for this SoftLayer_Product_Package.
     * 
     * @param minimumDiskPrice
     */
    public void setMinimumDiskPrice(Integer minimumDiskPrice) {
        this.minimumDiskPrice = minimumDiskPrice;
    }


    /**
     * Gets the minimumRam value for this SoftLayer_Product_Package.
     * 
     * @return minimumRam
     */
    public Integer getMinimumRam() {
        return minimumRam;
    }


    /**
     * Sets the minimumRam value for this SoftLayer_Product_Package.
     * 
     * @param minimumRam
     */
    public void setMinimumRam(Integer minimumRam) {
        this.minimumRam = minimumRam;
    }


    /**
     * Gets the minimumRamPrice value for this SoftLayer_Product_Package.
     * 
     * @return minimumRamPrice
     */
    public Integer getMinimumRamPrice() {
        return minimumRamPrice;
    }


    /**
     * Sets the minimumRamPrice value for this SoftLayer_Product_Package.
     * 
     * @param minimumRamPrice
     */
    public void setMinimumRamPrice(Integer minimumRamPrice) {
        this.minimumRamPrice = minimumRamPrice;
    }


    /**
     * Gets the mongoDbEngineeredFlag value for this SoftLayer_Product_Package.
     * 
     * @return mongoDbEngineeredFlag
     */
    public Boolean getMongoDbEngineeredFlag() {
        return mongoDbEngineeredFlag;
    }


    /**
     * Sets the mongoDbEngineeredFlag value for this SoftLayer_Product_Package.
     * 
     * @param mongoDbEngineeredFlag
     */
    public void setMongoDbEngineeredFlag(Boolean mongoDbEngineeredFlag) {
        this.mongoDbEngineeredFlag = mongoDbEngineeredFlag;
    }


    /**
     * Gets the orderPremiums value for this SoftLayer_Product_Package.
     * 
     * @return orderPremiums
     */
    public SoftLayer_Product_Item_Price_Premium[] getOrderPremiums() {
        return orderPremiums;
    }


    /**
     * Sets the orderPremiums value for this SoftLayer_Product_Package.
     * 
     * @param orderPremiums
     */
    public void setOrderPremiums(SoftLayer_Product_Item_Price_Premium[] orderPremiums) {
        this.orderPremiums = orderPremiums;
    }


    /**
     * Gets the outletFlag value for this SoftLayer_Product_Package.
     * 
     * @return outletFlag
     */
    public Boolean getOutletFlag() {
        return outletFlag;
    }


    /**
     * Sets the outletFlag value for this SoftLayer_Product_Package.
     * 
     * @param outletFlag
     */
    public void setOutletFlag(Boolean outletFlag) {
        this.outletFlag = outletFlag;
    }


    /**
     * Gets the preconfiguredFlag value for this SoftLayer_Product_Package.
     * 
     * @return preconfiguredFlag
     */
    public Boolean getPreconfiguredFlag() {
        return preconfiguredFlag;
    }


    /**
     * Sets the preconfiguredFlag value for this SoftLayer_Product_Package.
     * 
     * @param preconfiguredFlag
     */
    public void setPreconfiguredFlag(Boolean preconfiguredFlag) {
        this.preconfiguredFlag = preconfiguredFlag;
    }


    /**
     * Gets the preventVlanSelectionFlag value for this SoftLayer_Product_Package.
     * 
     * @return preventVlanSelectionFlag
     */
    public Boolean getPreventVlanSelectionFlag() {
        return preventVlanSelectionFlag;
    }


    /**
     * Sets the preventVlanSelectionFlag value for this SoftLayer_Product_Package.
     * 
     * @param preventVlanSelectionFlag
     */
    public void setPreventVlanSelectionFlag(Boolean preventVlanSelectionFlag) {
        this.preventVlanSelectionFlag = preventVlanSelectionFlag;
    }


    /**
     * Gets the privateBigRamBundlePrices value for this SoftLayer_Product_Package.
     * 
     * @return privateBigRamBundlePrices
     */
    public SoftLayer_Product_Item_Price[] getPrivateBigRamBundlePrices() {
        return privateBigRamBundlePrices;
    }


    /**
     * Sets the privateBigRamBundlePrices value for this SoftLayer_Product_Package.
     * 
     * @param privateBigRamBundlePrices
     */
    public void setPrivateBigRamBundlePrices(SoftLayer_Product_Item_Price[] privateBigRamBundlePrices) {
        this.privateBigRamBundlePrices = privateBigRamBundlePrices;
    }


    /**
     * Gets the privateHostedCloudPackageFlag value for this SoftLayer_Product_Package.
     * 
     * @return privateHostedCloudPackageFlag
     */
    public Boolean getPrivateHostedCloudPackageFlag() {
        return privateHostedCloudPackageFlag;
    }


    /**
     * Sets the privateHostedCloudPackageFlag value for this SoftLayer_Product_Package.
     * 
     * @param privateHostedCloudPackageFlag
     */
    public void setPrivateHostedCloudPackageFlag(Boolean privateHostedCloudPackageFlag) {
        this.privateHostedCloudPackageFlag = privateHostedCloudPackageFlag;
    }


    /**
     * Gets the privateHostedCloudPackageType value for this SoftLayer_Product_Package.
     * 
     * @return privateHostedCloudPackageType
     */
    public String getPrivateHostedCloudPackageType() {
        // Returned as stored; equals compares it case-sensitively, so values differing only in
        // letter case make packages unequal.
        return privateHostedCloudPackageType;
    }


    /**
     * Sets the privateHostedCloudPackageType value for this SoftLayer_Product_Package.
     * 
     * @param privateHostedCloudPackageType
     */
    public void setPrivateHostedCloudPackageType(String privateHostedCloudPackageType) {
        this.privateHostedCloudPackageType = privateHostedCloudPackageType;
    }


    /**
     * Gets the privateNetworkOnlyFlag value for this SoftLayer_Product_Package.
     * 
     * @return privateNetworkOnlyFlag
     */
    public Boolean getPrivateNetworkOnlyFlag() {
        return privateNetworkOnlyFlag;
    }


    /**
     * Sets the privateNetworkOnlyFlag value for this SoftLayer_Product_Package.
     * 
     * @param privateNetworkOnlyFlag
     */
    public void setPrivateNetworkOnlyFlag(Boolean privateNetworkOnlyFlag) {
        this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
    }


    /**
     * Gets the products value for this SoftLayer_Product_Package.
     * 
     * @return products
     */
    public SoftLayer_Product_Package_Product_Category_Xref[] getProducts() {
        return products;
    }


    /**
     * Sets the products value for this SoftLayer_Product_Package.
     * 
     * @param products
     */
    public void setProducts(SoftLayer_Product_Package_Product_Category_Xref[] products) {
        this.products = products;
    }


    /**
     * Gets the quantaStorPackageFlag value for this SoftLayer_Product_Package.
     * 
     * @return quantaStorPackageFlag
     */
    public Boolean getQuantaStorPackageFlag() {
        return quantaStorPackageFlag;
    }


    /**
     * Sets the quantaStorPackageFlag value for this SoftLayer_Product_Package.
     * 
     * @param quantaStorPackageFlag
     */
    public void setQuantaStorPackageFlag(Boolean quantaStorPackageFlag) {
        this.quantaStorPackageFlag = quantaStorPackageFlag;
    }


    /**
     * Gets the raidDiskRestrictionFlag value for this SoftLayer_Product_Package.
     * 
     * @return raidDiskRestrictionFlag
     */
    public Boolean getRaidDiskRestrictionFlag() {
        return raidDiskRestrictionFlag;
    }


    /**
     * Sets the raidDiskRestrictionFlag value for this SoftLayer_Product_Package.
     * 
     * @param raidDiskRestrictionFlag
     */
    public void setRaidDiskRestrictionFlag(Boolean raidDiskRestrictionFlag) {
        this.raidDiskRestrictionFlag = raidDiskRestrictionFlag;
    }


    /**
     * Gets the regions value for this SoftLayer_Product_Package.
     * 
     * @return regions
     */
    public SoftLayer_Location_Region[] getRegions() {
        return regions;
    }


    /**
     * Sets the regions value for this SoftLayer_Product_Package.
     * 
     * @param regions
     */
    public void setRegions(SoftLayer_Location_Region[] regions) {
        this.regions = regions;
    }


    /**
     * Gets the resourceGroupTemplate value for this SoftLayer_Product_Package.
     * 
     * @return resourceGroupTemplate
     */
    public SoftLayer_Resource_Group_Template getResourceGroupTemplate() {
        return resourceGroupTemplate;
    }


    /**
     * Sets the resourceGroupTemplate value for this SoftLayer_Product_Package.
     * 
     * @param resourceGroupTemplate
     */
    public void setResourceGroupTemplate(SoftLayer_Resource_Group_Template resourceGroupTemplate) {
        this.resourceGroupTemplate = resourceGroupTemplate;
    }


    /**
     * Gets the standardCategories value for this SoftLayer_Product_Package.
     * 
     * @return standardCategories
     */
    public SoftLayer_Product_Item_Category[] getStandardCategories() {
        return standardCategories;
    }


    /**
     * Sets the standardCategories value for this SoftLayer_Product_Package.
     * 
     * @param standardCategories
     */
    public void setStandardCategories(SoftLayer_Product_Item_Category[] standardCategories) {
        // standardCategories, categories and accountRestrictedCategories share an element type but
        // are separate arrays; setting one leaves the others as they were.
        this.standardCategories = standardCategories;
    }


    /**
     * Gets the topLevelItemCategoryCode value for this SoftLayer_Product_Package.
     * 
     * @return topLevelItemCategoryCode
     */
    public String getTopLevelItemCategoryCode() {
        return topLevelItemCategoryCode;
    }


    /**
     * Sets the topLevelItemCategoryCode value for this SoftLayer_Product_Package.
     * 
     * @param topLevelItemCategoryCode
     */
    public void setTopLevelItemCategoryCode(String topLevelItemCategoryCode) {
        this.topLevelItemCategoryCode = topLevelItemCategoryCode;
    }


    /**
     * Gets the type value for this SoftLayer_Product_Package.
     * 
     * @return type
     */
    public SoftLayer_Product_Package_Type getType() {
        // Returns the stored type object; it is the last value both equals and hashCode consider.
        return type;
    }


    /**
     * Sets the type value for this SoftLayer_Product_Package.
     * 
     * @param type
     */
    public void setType(SoftLayer_Product_Package_Type type) {
        this.type = type;
    }

    /**
     * Marks an equals call in progress on this instance: null when idle, otherwise the object
     * passed to the outermost call. A nested equals that reaches this same instance again, through
     * deployments or deploymentPackages, uses it to answer at once instead of comparing all fields
     * again.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so another thread calling equals on the same package waits
     * until the current call finishes. Only the thread holding the lock, re-entering through the
     * nested arrays, can see __equalsCalc set.
     */
    public synchronized boolean equals(Object obj) {
        // A null argument is unequal, and the method returns before any cast or guard check.
        if (obj == null) return false;
        // The same reference is equal without looking at any field and without touching the guard
        // field.
        if (this == obj) return true;
        // An object that is neither this class nor a subclass is unequal. A subclass instance
        // passes this test, and the comparison then covers only the fields declared here.
        if (!(obj instanceof SoftLayer_Product_Package)) return false;
        // The instanceof test above guarantees the cast succeeds. The other package's fields are
        // read through its getters below, so a subclass that overrides a getter changes what is
        // compared.
        SoftLayer_Product_Package other = (SoftLayer_Product_Package) obj;
        // A non-null marker means this call was entered from inside an equals already running on
        // this instance.
        if (__equalsCalc != null) {
            // In a nested call the answer is only whether obj is the very object the outer call
            // compares against. For example, a.equals(b) sets the marker to b; if a nested call
            // a.equals(b) follows, it returns true at once, while a nested a.equals(c) returns
            // false without reading c's fields.
            return (__equalsCalc == obj);
        }
        // Set before any field comparison, so recursion through the array fields finds it. It is
        // cleared again once the result is known.
        __equalsCalc = obj;
        // Holds the result so the marker can be cleared before the method returns.
        boolean _equals;
        // Each clause passes when both values are null, or when this value is non-null and equals
        // the other's; a null here against a non-null there fails both branches. For example, id 5
        // on both but name null here and "x" there makes the name clause false. && stops at the
        // first failing clause, so later fields, including the costlier array comparisons, are not
        // examined.
        _equals = true && 
            ((this.description==null && other.getDescription()==null) || 
             (this.description!=null &&
              this.description.equals(other.getDescription()))) &&
            ((this.firstOrderStepId==null && other.getFirstOrderStepId()==null) || 
             (this.firstOrderStepId!=null &&
              this.firstOrderStepId.equals(other.getFirstOrderStepId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.subDescription==null && other.getSubDescription()==null) || 
             (this.subDescription!=null &&
              this.subDescription.equals(other.getSubDescription()))) &&
            ((this.unitSize==null && other.getUnitSize()==null) || 
             (this.unitSize!=null &&
              this.unitSize.equals(other.getUnitSize()))) &&
            ((this.accountRestrictedCategoryCount==null && other.getAccountRestrictedCategoryCount()==null) || 
             (this.accountRestrictedCategoryCount!=null &&
              this.accountRestrictedCategoryCount.equals(other.getAccountRestrictedCategoryCount()))) &&
            ((this.activePresetCount==null && other.getActivePresetCount()==null) || 
             (this.activePresetCount!=null &&
              this.activePresetCount.equals(other.getActivePresetCount()))) &&
            ((this.activeRamItemCount==null && other.getActiveRamItemCount()==null) || 
             (this.activeRamItemCount!=null &&
              this.activeRamItemCount.equals(other.getActiveRamItemCount()))) &&
            ((this.activeServerItemCount==null && other.getActiveServerItemCount()==null) || 
             (this.activeServerItemCount!=null &&
              this.activeServerItemCount.equals(other.getActiveServerItemCount()))) &&
            ((this.activeSoftwareItemCount==null && other.getActiveSoftwareItemCount()==null) || 
             (this.activeSoftwareItemCount!=null &&
              this.activeSoftwareItemCount.equals(other.getActiveSoftwareItemCount()))) &&
            ((this.activeUsagePriceCount==null && other.getActiveUsagePriceCount()==null) || 
             (this.activeUsagePriceCount!=null &&
              this.activeUsagePriceCount.equals(other.getActiveUsagePriceCount()))) &&
            ((this.attributeCount==null && other.getAttributeCount()==null) || 
             (this.attributeCount!=null &&
              this.attributeCount.equals(other.getAttributeCount()))) &&
            ((this.availableLocationCount==null && other.getAvailableLocationCount()==null) || 
             (this.availableLocationCount!=null &&
              this.availableLocationCount.equals(other.getAvailableLocationCount()))) &&
            ((this.categoryCount==null && other.getCategoryCount()==null) || 
             (this.categoryCount!=null &&
              this.categoryCount.equals(other.getCategoryCount()))) &&
            ((this.configurationCount==null && other.getConfigurationCount()==null) || 
             (this.configurationCount!=null &&
              this.configurationCount.equals(other.getConfigurationCount()))) &&
            ((this.defaultRamItemCount==null && other.getDefaultRamItemCount()==null) || 
             (this.defaultRamItemCount!=null &&
              this.defaultRamItemCount.equals(other.getDefaultRamItemCount()))) &&
            ((this.deploymentCount==null && other.getDeploymentCount()==null) || 
             (this.deploymentCount!=null &&
              this.deploymentCount.equals(other.getDeploymentCount()))) &&
            ((this.deploymentPackageCount==null && other.getDeploymentPackageCount()==null) || 
             (this.deploymentPackageCount!=null &&
              this.deploymentPackageCount.equals(other.getDeploymentPackageCount()))) &&
            ((this.diskConfigurationCount==null && other.getDiskConfigurationCount()==null) || 
             (this.diskConfigurationCount!=null &&
              this.diskConfigurationCount.equals(other.getDiskConfigurationCount()))) &&
            ((this.itemConflictCount==null && other.getItemConflictCount()==null) || 
             (this.itemConflictCount!=null &&
              this.itemConflictCount.equals(other.getItemConflictCount()))) &&
            ((this.itemCount==null && other.getItemCount()==null) || 
             (this.itemCount!=null &&
              this.itemCount.equals(other.getItemCount()))) &&
            ((this.itemLocationConflictCount==null && other.getItemLocationConflictCount()==null) || 
             (this.itemLocationConflictCount!=null &&
              this.itemLocationConflictCount.equals(other.getItemLocationConflictCount()))) &&
            ((this.itemPriceCount==null && other.getItemPriceCount()==null) || 
             (this.itemPriceCount!=null &&
              this.itemPriceCount.equals(other.getItemPriceCount()))) &&
            ((this.itemPriceReferenceCount==null && other.getItemPriceReferenceCount()==null) || 
             (this.itemPriceReferenceCount!=null &&
              this.itemPriceReferenceCount.equals(other.getItemPriceReferenceCount()))) &&
            ((this.locationCount==null && other.getLocationCount()==null) || 
             (this.locationCount!=null &&
              this.locationCount.equals(other.getLocationCount()))) &&
            ((this.orderPremiumCount==null && other.getOrderPremiumCount()==null) || 
             (this.orderPremiumCount!=null &&
              this.orderPremiumCount.equals(other.getOrderPremiumCount()))) &&
            ((this.privateBigRamBundlePriceCount==null && other.getPrivateBigRamBundlePriceCount()==null) || 
             (this.privateBigRamBundlePriceCount!=null &&
              this.privateBigRamBundlePriceCount.equals(other.getPrivateBigRamBundlePriceCount()))) &&
            ((this.productCount==null && other.getProductCount()==null) || 
             (this.productCount!=null &&
              this.productCount.equals(other.getProductCount()))) &&
            ((this.regionCount==null && other.getRegionCount()==null) || 
             (this.regionCount!=null &&
              this.regionCount.equals(other.getRegionCount()))) &&
            ((this.standardCategoryCount==null && other.getStandardCategoryCount()==null) || 
             (this.standardCategoryCount!=null &&
              this.standardCategoryCount.equals(other.getStandardCategoryCount()))) &&
            ((this.accountRestrictedCategories==null && other.getAccountRestrictedCategories()==null) || 
             (this.accountRestrictedCategories!=null &&
              java.util.Arrays.equals(this.accountRestrictedCategories, other.getAccountRestrictedCategories()))) &&
            ((this.accountRestrictedPricesFlag==null && other.getAccountRestrictedPricesFlag()==null) || 
             (this.accountRestrictedPricesFlag!=null &&
              this.accountRestrictedPricesFlag.equals(other.getAccountRestrictedPricesFlag()))) &&
            ((this.activePresets==null && other.getActivePresets()==null) || 
             (this.activePresets!=null &&
              java.util.Arrays.equals(this.activePresets, other.getActivePresets()))) &&
            ((this.activeRamItems==null && other.getActiveRamItems()==null) || 
             (this.activeRamItems!=null &&
              java.util.Arrays.equals(this.activeRamItems, other.getActiveRamItems()))) &&
            ((this.activeServerItems==null && other.getActiveServerItems()==null) || 
             (this.activeServerItems!=null &&
              java.util.Arrays.equals(this.activeServerItems, other.getActiveServerItems()))) &&
            ((this.activeSoftwareItems==null && other.getActiveSoftwareItems()==null) || 
             (this.activeSoftwareItems!=null &&
              java.util.Arrays.equals(this.activeSoftwareItems, other.getActiveSoftwareItems()))) &&
            ((this.activeUsagePrices==null && other.getActiveUsagePrices()==null) || 
             (this.activeUsagePrices!=null &&
              java.util.Arrays.equals(this.activeUsagePrices, other.getActiveUsagePrices()))) &&
            ((this.attributes==null && other.getAttributes()==null) || 
             (this.attributes!=null &&
              java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
            ((this.availableLocations==null && other.getAvailableLocations()==null) || 
             (this.availableLocations!=null &&
              java.util.Arrays.equals(this.availableLocations, other.getAvailableLocations()))) &&
            ((this.availableStorageUnits==null && other.getAvailableStorageUnits()==null) || 
             (this.availableStorageUnits!=null &&
              this.availableStorageUnits.equals(other.getAvailableStorageUnits()))) &&
            ((this.categories==null && other.getCategories()==null) || 
             (this.categories!=null &&
              java.util.Arrays.equals(this.categories, other.getCategories()))) &&
            ((this.configuration==null && other.getConfiguration()==null) || 
             (this.configuration!=null &&
              java.util.Arrays.equals(this.configuration, other.getConfiguration()))) &&
            ((this.defaultRamItems==null && other.getDefaultRamItems()==null) || 
             (this.defaultRamItems!=null &&
              java.util.Arrays.equals(this.defaultRamItems, other.getDefaultRamItems()))) &&
            ((this.deploymentNodeType==null && other.getDeploymentNodeType()==null) || 
             (this.deploymentNodeType!=null &&
              this.deploymentNodeType.equals(other.getDeploymentNodeType()))) &&
            ((this.deploymentPackages==null && other.getDeploymentPackages()==null) || 
             (this.deploymentPackages!=null &&
              java.util.Arrays.equals(this.deploymentPackages, other.getDeploymentPackages()))) &&
            ((this.deploymentType==null && other.getDeploymentType()==null) || 
             (this.deploymentType!=null &&
              this.deploymentType.equals(other.getDeploymentType()))) &&
            ((this.deployments==null && other.getDeployments()==null) || 
             (this.deployments!=null &&
              java.util.Arrays.equals(this.deployments, other.getDeployments()))) &&
            ((this.disallowCustomDiskPartitions==null && other.getDisallowCustomDiskPartitions()==null) || 
             (this.disallowCustomDiskPartitions!=null &&
              this.disallowCustomDiskPartitions.equals(other.getDisallowCustomDiskPartitions()))) &&
            ((this.diskConfigurations==null && other.getDiskConfigurations()==null) || 
             (this.diskConfigurations!=null &&
              java.util.Arrays.equals(this.diskConfigurations, other.getDiskConfigurations()))) &&
            ((this.firstOrderStep==null && other.getFirstOrderStep()==null) || 
             (this.firstOrderStep!=null &&
              this.firstOrderStep.equals(other.getFirstOrderStep()))) &&
            ((this.gatewayApplianceFlag==null && other.getGatewayApplianceFlag()==null) || 
             (this.gatewayApplianceFlag!=null &&
              this.gatewayApplianceFlag.equals(other.getGatewayApplianceFlag()))) &&
            ((this.gpuFlag==null && other.getGpuFlag()==null) || 
             (this.gpuFlag!=null &&
              this.gpuFlag.equals(other.getGpuFlag()))) &&
            ((this.hourlyBillingAvailableFlag==null && other.getHourlyBillingAvailableFlag()==null) || 
             (this.hourlyBillingAvailableFlag!=null &&
              this.hourlyBillingAvailableFlag.equals(other.getHourlyBillingAvailableFlag()))) &&
            ((this.itemConflicts==null && other.getItemConflicts()==null) || 
             (this.itemConflicts!=null &&
              java.util.Arrays.equals(this.itemConflicts, other.getItemConflicts()))) &&
            ((this.itemLocationConflicts==null && other.getItemLocationConflicts()==null) || 
             (this.itemLocationConflicts!=null &&
              java.util.Arrays.equals(this.itemLocationConflicts, other.getItemLocationConflicts()))) &&
            ((this.itemPriceReferences==null && other.getItemPriceReferences()==null) || 
             (this.itemPriceReferences!=null &&
              java.util.Arrays.equals(this.itemPriceReferences, other.getItemPriceReferences()))) &&
            ((this.itemPrices==null && other.getItemPrices()==null) || 
             (this.itemPrices!=null &&
              java.util.Arrays.equals(this.itemPrices, other.getItemPrices()))) &&
            ((this.items==null && other.getItems()==null) || 
             (this.items!=null &&
              java.util.Arrays.equals(this.items, other.getItems()))) &&
            ((this.locations==null && other.getLocations()==null) || 
             (this.locations!=null &&
              java.util.Arrays.equals(this.locations, other.getLocations()))) &&
            ((this.lowestServerPrice==null && other.getLowestServerPrice()==null) || 
             (this.lowestServerPrice!=null &&
              this.lowestServerPrice.equals(other.getLowestServerPrice()))) &&
            ((this.maximumRam==null && other.getMaximumRam()==null) || 
             (this.maximumRam!=null &&
              this.maximumRam.equals(other.getMaximumRam()))) &&
            ((this.minimumDiskPrice==null && other.getMinimumDiskPrice()==null) || 
             (this.minimumDiskPrice!=null &&
              this.minimumDiskPrice.equals(other.getMinimumDiskPrice()))) &&
            ((this.minimumRam==null && other.getMinimumRam()==null) || 
             (this.minimumRam!=null &&
              this.minimumRam.equals(other.getMinimumRam()))) &&
            ((this.minimumRamPrice==null && other.getMinimumRamPrice()==null) || 
             (this.minimumRamPrice!=null &&
              this.minimumRamPrice.equals(other.getMinimumRamPrice()))) &&
            ((this.mongoDbEngineeredFlag==null && other.getMongoDbEngineeredFlag()==null) || 
             (this.mongoDbEngineeredFlag!=null &&
              this.mongoDbEngineeredFlag.equals(other.getMongoDbEngineeredFlag()))) &&
            ((this.orderPremiums==null && other.getOrderPremiums()==null) || 
             (this.orderPremiums!=null &&
              java.util.Arrays.equals(this.orderPremiums, other.getOrderPremiums()))) &&
            ((this.outletFlag==null && other.getOutletFlag()==null) || 
             (this.outletFlag!=null &&
              this.outletFlag.equals(other.getOutletFlag()))) &&
            ((this.preconfiguredFlag==null && other.getPreconfiguredFlag()==null) || 
             (this.preconfiguredFlag!=null &&
              this.preconfiguredFlag.equals(other.getPreconfiguredFlag()))) &&
            ((this.preventVlanSelectionFlag==null && other.getPreventVlanSelectionFlag()==null) || 
             (this.preventVlanSelectionFlag!=null &&
              this.preventVlanSelectionFlag.equals(other.getPreventVlanSelectionFlag()))) &&
            ((this.privateBigRamBundlePrices==null && other.getPrivateBigRamBundlePrices()==null) || 
             (this.privateBigRamBundlePrices!=null &&
              java.util.Arrays.equals(this.privateBigRamBundlePrices, other.getPrivateBigRamBundlePrices()))) &&
            ((this.privateHostedCloudPackageFlag==null && other.getPrivateHostedCloudPackageFlag()==null) || 
             (this.privateHostedCloudPackageFlag!=null &&
              this.privateHostedCloudPackageFlag.equals(other.getPrivateHostedCloudPackageFlag()))) &&
            ((this.privateHostedCloudPackageType==null && other.getPrivateHostedCloudPackageType()==null) || 
             (this.privateHostedCloudPackageType!=null &&
              this.privateHostedCloudPackageType.equals(other.getPrivateHostedCloudPackageType()))) &&
            ((this.privateNetworkOnlyFlag==null && other.getPrivateNetworkOnlyFlag()==null) || 
             (this.privateNetworkOnlyFlag!=null &&
              this.privateNetworkOnlyFlag.equals(other.getPrivateNetworkOnlyFlag()))) &&
            ((this.products==null && other.getProducts()==null) || 
             (this.products!=null &&
              java.util.Arrays.equals(this.products, other.getProducts()))) &&
            ((this.quantaStorPackageFlag==null && other.getQuantaStorPackageFlag()==null) || 
             (this.quantaStorPackageFlag!=null &&
              this.quantaStorPackageFlag.equals(other.getQuantaStorPackageFlag()))) &&
            ((this.raidDiskRestrictionFlag==null && other.getRaidDiskRestrictionFlag()==null) || 
             (this.raidDiskRestrictionFlag!=null &&
              this.raidDiskRestrictionFlag.equals(other.getRaidDiskRestrictionFlag()))) &&
            ((this.regions==null && other.getRegions()==null) || 
             (this.regions!=null &&
              java.util.Arrays.equals(this.regions, other.getRegions()))) &&
            ((this.resourceGroupTemplate==null && other.getResourceGroupTemplate()==null) || 
             (this.resourceGroupTemplate!=null &&
              this.resourceGroupTemplate.equals(other.getResourceGroupTemplate()))) &&
            ((this.standardCategories==null && other.getStandardCategories()==null) || 
             (this.standardCategories!=null &&
              java.util.Arrays.equals(this.standardCategories, other.getStandardCategories()))) &&
            ((this.topLevelItemCategoryCode==null && other.getTopLevelItemCategoryCode()==null) || 
             (this.topLevelItemCategoryCode!=null &&
              this.topLevelItemCategoryCode.equals(other.getTopLevelItemCategoryCode()))) &&
            ((this.type==null && other.getType()==null) || 
             (this.type!=null &&
              this.type.equals(other.getType())));
        // Clears the marker so the next top-level call on this instance compares fields again
        // instead of taking the nested shortcut.
        __equalsCalc = null;
        // Returns the combined result of all field clauses computed above.
        return _equals;
    }

    /**
     * True while hashCode is running on this instance. A nested call that reaches the same
     * instance through the deployment arrays sees it and returns early.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized like equals, so only the thread that set the guard can see it set, during a
     * call that has re-entered itself. The result is 1, plus the hash of each non-null scalar or
     * object field, plus the hash of each non-null, non-array element of each array field.
     */
    public synchronized int hashCode() {
        // A re-entered call contributes 0. For example, if a package's deployments array contains
        // the package itself, the outer call adds 0 for that element and goes on with the rest.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before reading any field, so recursion into nested packages finds it.
        __hashCodeCalc = true;
        // Starting at 1 means a package with every field null hashes to 1, the value any two such
        // equal packages must share.
        int _hashCode = 1;
        if (getDescription() != null) {
            // String hashes depend only on content, so equal descriptions add the same amount.
            _hashCode += getDescription().hashCode();
        }
        if (getFirstOrderStepId() != null) {
            _hashCode += getFirstOrderStepId().hashCode();
        }
        if (getId() != null) {
            // An Integer hash is the int value itself. For example, id 5 with every other field
            // null gives 1 + 5 = 6.
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getSubDescription() != null) {
            _hashCode += getSubDescription().hashCode();
        }
        if (getUnitSize() != null) {
            // Values are simply added, so id 5 with unitSize 2 and id 2 with unitSize 5 both give
            // 1 + 5 + 2 = 8. The hashes collide, but equals still tells the two packages apart.
            _hashCode += getUnitSize().hashCode();
        }
        if (getAccountRestrictedCategoryCount() != null) {
            // A Long hash folds the high and low 32 bits together as (int)(value ^ (value >>>
            // 32)). A count of 3 adds 3, and a count of -1 adds 0.
            _hashCode += getAccountRestrictedCategoryCount().hashCode();
        }
        if (getActivePresetCount() != null) {
            _hashCode += getActivePresetCount().hashCode();
        }
        if (getActiveRamItemCount() != null) {
            _hashCode += getActiveRamItemCount().hashCode();
        }
        if (getActiveServerItemCount() != null) {
            _hashCode += getActiveServerItemCount().hashCode();
        }
        if (getActiveSoftwareItemCount() != null) {
            _hashCode += getActiveSoftwareItemCount().hashCode();
        }
        if (getActiveUsagePriceCount() != null) {
            _hashCode += getActiveUsagePriceCount().hashCode();
        }
        if (getAttributeCount() != null) {
            _hashCode += getAttributeCount().hashCode();
        }
        if (getAvailableLocationCount() != null) {
            _hashCode += getAvailableLocationCount().hashCode();
        }
        if (getCategoryCount() != null) {
            _hashCode += getCategoryCount().hashCode();
        }
        if (getConfigurationCount() != null) {
            _hashCode += getConfigurationCount().hashCode();
        }
        if (getDefaultRamItemCount() != null) {
            _hashCode += getDefaultRamItemCount().hashCode();
        }
        if (getDeploymentCount() != null) {
            _hashCode += getDeploymentCount().hashCode();
        }
        if (getDeploymentPackageCount() != null) {
            _hashCode += getDeploymentPackageCount().hashCode();
        }
        if (getDiskConfigurationCount() != null) {
            _hashCode += getDiskConfigurationCount().hashCode();
        }
        if (getItemConflictCount() != null) {
            _hashCode += getItemConflictCount().hashCode();
        }
        if (getItemCount() != null) {
            _hashCode += getItemCount().hashCode();
        }
        if (getItemLocationConflictCount() != null) {
            _hashCode += getItemLocationConflictCount().hashCode();
        }
        if (getItemPriceCount() != null) {
            _hashCode += getItemPriceCount().hashCode();
        }
        if (getItemPriceReferenceCount() != null) {
            _hashCode += getItemPriceReferenceCount().hashCode();
        }
        if (getLocationCount() != null) {
            _hashCode += getLocationCount().hashCode();
        }
        if (getOrderPremiumCount() != null) {
            _hashCode += getOrderPremiumCount().hashCode();
        }
        if (getPrivateBigRamBundlePriceCount() != null) {
            _hashCode += getPrivateBigRamBundlePriceCount().hashCode();
        }
        if (getProductCount() != null) {
            _hashCode += getProductCount().hashCode();
        }
        if (getRegionCount() != null) {
            _hashCode += getRegionCount().hashCode();
        }
        if (getStandardCategoryCount() != null) {
            _hashCode += getStandardCategoryCount().hashCode();
        }
        // Walks the array by reflection and adds each element's hash. Because addition ignores
        // order, two arrays with the same elements in a different order add the same amount, even
        // though Arrays.equals in equals finds them different; equal packages still hash alike.
        if (getAccountRestrictedCategories() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAccountRestrictedCategories());
                 i++) {
                // java.lang.reflect.Array.get reads one slot; for an object array it returns the
                // element stored there.
                java.lang.Object obj = java.lang.reflect.Array.get(getAccountRestrictedCategories(), i);
                // Null slots and slots that are themselves arrays add nothing. Elements of the
                // declared element type cannot be arrays, so in practice only null slots are
                // skipped.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // Each element's own hashCode sets its share. Two elements hashing to 10 and
                    // 20 add 30 whatever their order.
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Boolean hashes are fixed: TRUE adds 1231 and FALSE adds 1237. An unset flag adds
        // nothing, so each of the three states gives a different total.
        if (getAccountRestrictedPricesFlag() != null) {
            _hashCode += getAccountRestrictedPricesFlag().hashCode();
        }
        if (getActivePresets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActivePresets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActivePresets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveRamItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActiveRamItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveRamItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveServerItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActiveServerItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveServerItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveSoftwareItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActiveSoftwareItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveSoftwareItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveUsagePrices() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActiveUsagePrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveUsagePrices(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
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
        if (getAvailableLocations() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAvailableLocations());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAvailableLocations(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAvailableStorageUnits() != null) {
            // A single Integer, added directly like the other Integer fields.
            _hashCode += getAvailableStorageUnits().hashCode();
        }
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
        if (getConfiguration() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getConfiguration());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getConfiguration(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDefaultRamItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDefaultRamItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDefaultRamItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDeploymentNodeType() != null) {
            _hashCode += getDeploymentNodeType().hashCode();
        }
        // Elements here are packages of this class, so this loop calls this same hashCode on each
        // one. A nested package that holds the outer package reaches the outer guard and
        // contributes 0 for it.
        if (getDeploymentPackages() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDeploymentPackages());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDeploymentPackages(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDeploymentType() != null) {
            _hashCode += getDeploymentType().hashCode();
        }
        // Same-class elements again. Each nested call takes that package's own lock and guard, so
        // a cycle such as a to b to a ends when a is reached a second time, which adds 0.
        if (getDeployments() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDeployments());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDeployments(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDisallowCustomDiskPartitions() != null) {
            _hashCode += getDisallowCustomDiskPartitions().hashCode();
        }
        if (getDiskConfigurations() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDiskConfigurations());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDiskConfigurations(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirstOrderStep() != null) {
            // A single object, hashed once through its own hashCode.
            _hashCode += getFirstOrderStep().hashCode();
        }
        if (getGatewayApplianceFlag() != null) {
            _hashCode += getGatewayApplianceFlag().hashCode();
        }
        if (getGpuFlag() != null) {
            _hashCode += getGpuFlag().hashCode();
        }
        if (getHourlyBillingAvailableFlag() != null) {
            _hashCode += getHourlyBillingAvailableFlag().hashCode();
        }
        if (getItemConflicts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemConflicts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemConflicts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getItemLocationConflicts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemLocationConflicts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemLocationConflicts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getItemPriceReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemPriceReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemPriceReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getItemPrices() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemPrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemPrices(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLocations() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLocations());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLocations(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLowestServerPrice() != null) {
            // Adds the single price object's hash once, separately from the elements of
            // itemPrices.
            _hashCode += getLowestServerPrice().hashCode();
        }
        if (getMaximumRam() != null) {
            // maximumRam, minimumDiskPrice, minimumRam and minimumRamPrice are Integers, each
            // adding its own value.
            _hashCode += getMaximumRam().hashCode();
        }
        if (getMinimumDiskPrice() != null) {
            _hashCode += getMinimumDiskPrice().hashCode();
        }
        if (getMinimumRam() != null) {
            _hashCode += getMinimumRam().hashCode();
        }
        if (getMinimumRamPrice() != null) {
            _hashCode += getMinimumRamPrice().hashCode();
        }
        if (getMongoDbEngineeredFlag() != null) {
            _hashCode += getMongoDbEngineeredFlag().hashCode();
        }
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
        if (getOutletFlag() != null) {
            _hashCode += getOutletFlag().hashCode();
        }
        if (getPreconfiguredFlag() != null) {
            _hashCode += getPreconfiguredFlag().hashCode();
        }
        if (getPreventVlanSelectionFlag() != null) {
            _hashCode += getPreventVlanSelectionFlag().hashCode();
        }
        if (getPrivateBigRamBundlePrices() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPrivateBigRamBundlePrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrivateBigRamBundlePrices(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrivateHostedCloudPackageFlag() != null) {
            // Another flag adding 1231 for TRUE, 1237 for FALSE and nothing for null.
            _hashCode += getPrivateHostedCloudPackageFlag().hashCode();
        }
        if (getPrivateHostedCloudPackageType() != null) {
            // Content-based String hash, so it agrees with the case-sensitive comparison in
            // equals.
            _hashCode += getPrivateHostedCloudPackageType().hashCode();
        }
        if (getPrivateNetworkOnlyFlag() != null) {
            _hashCode += getPrivateNetworkOnlyFlag().hashCode();
        }
        if (getProducts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProducts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProducts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getQuantaStorPackageFlag() != null) {
            _hashCode += getQuantaStorPackageFlag().hashCode();
        }
        if (getRaidDiskRestrictionFlag() != null) {
            _hashCode += getRaidDiskRestrictionFlag().hashCode();
        }
        if (getRegions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRegions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRegions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceGroupTemplate() != null) {
            // A single object hashed through its own hashCode.
            _hashCode += getResourceGroupTemplate().hashCode();
        }
        if (getStandardCategories() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getStandardCategories());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getStandardCategories(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopLevelItemCategoryCode() != null) {
            _hashCode += getTopLevelItemCategoryCode().hashCode();
        }
        if (getType() != null) {
            // Last addition; after it every data field has contributed.
            _hashCode += getType().hashCode();
        }
        // Clears the guard so the next top-level call computes the full sum again. The result is
        // not cached, so each call walks every field and array anew.
        __hashCodeCalc = false;
        // int addition wraps on overflow, so large element hashes can make the total negative.
        // That is still a valid hash, and equal packages still produce the same wrapped total.
        return _hashCode;
    }

}
