package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable bean with one nullable field per property, a no-arg constructor and a getter/setter
 * pair for each field, so instances can be built empty and filled in property by property.
 * Equality and hashing cover every field, including the four nested objects.
 */
public class SoftLayer_Product_Package_Server  implements java.io.Serializable {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1310210809603839090L;

    private Integer brandId;

    /**
     * Held as BigDecimal, so equals compares scale as well as value: 16 and 16.0 are not equal
     * here, and they also hash differently.
     */
    private java.math.BigDecimal defaultRamCapacity;

    private java.lang.Boolean dualPathNetworkFlag;

    private java.lang.Boolean gpuFlag;

    private java.lang.Boolean hourlyBillingFlag;

    private Integer id;

    private Integer itemId;

    private Integer itemPriceId;

    private Integer maximumDriveCount;

    /**
     * BigDecimal, so a port speed of 100 and one of 100.00 make two otherwise identical instances
     * unequal.
     */
    private java.math.BigDecimal maximumPortSpeed;

    private java.math.BigDecimal maximumRamCapacity;

    private java.math.BigDecimal minimumPortSpeed;

    private java.lang.Boolean outletFlag;

    private Integer packageId;

    private String packageType;

    private java.lang.Boolean privateNetworkOnlyFlag;

    private String processorBusSpeed;

    private String processorCache;

    private Integer processorCores;

    private Integer processorCount;

    private String processorManufacturer;

    private String processorModel;

    private String processorName;

    private String processorSpeed;

    private String productName;

    private java.lang.Boolean redundantPowerFlag;

    /**
     * Prices are BigDecimal; equality depends on scale, so 0.5 and 0.50 count as different prices.
     */
    private java.math.BigDecimal startingHourlyPrice;

    private java.math.BigDecimal startingMonthlyPrice;

    private Integer totalCoreCount;

    private Integer unitSize;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price itemPrice;

    /**
     * Leading underscore because "package" is a Java keyword; the accessors are get_package and
     * set_package to match.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package;

    public SoftLayer_Product_Package_Server() {
    }

    /**
     * Stores each argument as given, with no null checks and no defensive copies; every argument
     * may be null, and the nested objects are shared with the caller.
     */
    public SoftLayer_Product_Package_Server(
           Integer brandId,
           java.math.BigDecimal defaultRamCapacity,
           java.lang.Boolean dualPathNetworkFlag,
           java.lang.Boolean gpuFlag,
           java.lang.Boolean hourlyBillingFlag,
           Integer id,
           Integer itemId,
           Integer itemPriceId,
           Integer maximumDriveCount,
           java.math.BigDecimal maximumPortSpeed,
           java.math.BigDecimal maximumRamCapacity,
           java.math.BigDecimal minimumPortSpeed,
           java.lang.Boolean outletFlag,
           Integer packageId,
           String packageType,
           java.lang.Boolean privateNetworkOnlyFlag,
           String processorBusSpeed,
           String processorCache,
           Integer processorCores,
           Integer processorCount,
           String processorManufacturer,
           String processorModel,
           String processorName,
           String processorSpeed,
           String productName,
           java.lang.Boolean redundantPowerFlag,
           java.math.BigDecimal startingHourlyPrice,
           java.math.BigDecimal startingMonthlyPrice,
           Integer totalCoreCount,
           Integer unitSize,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price itemPrice,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package) {
           this.brandId = brandId;
           this.defaultRamCapacity = defaultRamCapacity;
           this.dualPathNetworkFlag = dualPathNetworkFlag;
           this.gpuFlag = gpuFlag;
           this.hourlyBillingFlag = hourlyBillingFlag;
           this.id = id;
           this.itemId = itemId;
           this.itemPriceId = itemPriceId;
           this.maximumDriveCount = maximumDriveCount;
           this.maximumPortSpeed = maximumPortSpeed;
           this.maximumRamCapacity = maximumRamCapacity;
           this.minimumPortSpeed = minimumPortSpeed;
           this.outletFlag = outletFlag;
           this.packageId = packageId;
           this.packageType = packageType;
           this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
           this.processorBusSpeed = processorBusSpeed;
           this.processorCache = processorCache;
           this.processorCores = processorCores;
           this.processorCount = processorCount;
           this.processorManufacturer = processorManufacturer;
           this.processorModel = processorModel;
           this.processorName = processorName;
           this.processorSpeed = processorSpeed;
           this.productName = productName;
           this.redundantPowerFlag = redundantPowerFlag;
           this.startingHourlyPrice = startingHourlyPrice;
           this.startingMonthlyPrice = startingMonthlyPrice;
           this.totalCoreCount = totalCoreCount;
           this.unitSize = unitSize;
           this.brand = brand;
           this.item = item;
           this.itemPrice = itemPrice;
           this._package = _package;
    }


    /**
     * Gets the brandId value for this SoftLayer_Product_Package_Server.
     * 
     * @return brandId
     */
    public Integer getBrandId() {
        return brandId;
    }


    /**
     * Sets the brandId value for this SoftLayer_Product_Package_Server.
     * 
     * @param brandId
     */
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }


    /**
     * Gets the defaultRamCapacity value for this SoftLayer_Product_Package_Server.
     * 
     * @return defaultRamCapacity
     */
    public java.math.BigDecimal getDefaultRamCapacity() {
        return defaultRamCapacity;
    }


    /**
     * Sets the defaultRamCapacity value for this SoftLayer_Product_Package_Server.
     * 
     * @param defaultRamCapacity
     */
    public void setDefaultRamCapacity(java.math.BigDecimal defaultRamCapacity) {
        this.defaultRamCapacity = defaultRamCapacity;
    }


    /**
     * Gets the dualPathNetworkFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return dualPathNetworkFlag
     */
    public java.lang.Boolean getDualPathNetworkFlag() {
        return dualPathNetworkFlag;
    }


    /**
     * Sets the dualPathNetworkFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param dualPathNetworkFlag
     */
    public void setDualPathNetworkFlag(java.lang.Boolean dualPathNetworkFlag) {
        this.dualPathNetworkFlag = dualPathNetworkFlag;
    }


    /**
     * Gets the gpuFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return gpuFlag
     */
    public java.lang.Boolean getGpuFlag() {
        return gpuFlag;
    }


    /**
     * Sets the gpuFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param gpuFlag
     */
    public void setGpuFlag(java.lang.Boolean gpuFlag) {
        this.gpuFlag = gpuFlag;
    }


    /**
     * Gets the hourlyBillingFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return hourlyBillingFlag
     */
    public java.lang.Boolean getHourlyBillingFlag() {
        return hourlyBillingFlag;
    }


    /**
     * Sets the hourlyBillingFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param hourlyBillingFlag
     */
    public void setHourlyBillingFlag(java.lang.Boolean hourlyBillingFlag) {
        this.hourlyBillingFlag = hourlyBillingFlag;
    }


    /**
     * Gets the id value for this SoftLayer_Product_Package_Server.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Product_Package_Server.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the itemId value for this SoftLayer_Product_Package_Server.
     * 
     * @return itemId
     */
    public Integer getItemId() {
        return itemId;
    }


    /**
     * Sets the itemId value for this SoftLayer_Product_Package_Server.
     * 
     * @param itemId
     */
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }


    /**
     * Gets the itemPriceId value for this SoftLayer_Product_Package_Server.
     * 
     * @return itemPriceId
     */
    public Integer getItemPriceId() {
        return itemPriceId;
    }


    /**
     * Sets the itemPriceId value for this SoftLayer_Product_Package_Server.
     * 
     * @param itemPriceId
     */
    public void setItemPriceId(Integer itemPriceId) {
        this.itemPriceId = itemPriceId;
    }


    /**
     * Gets the maximumDriveCount value for this SoftLayer_Product_Package_Server.
     * 
     * @return maximumDriveCount
     */
    public Integer getMaximumDriveCount() {
        return maximumDriveCount;
    }


    /**
     * Sets the maximumDriveCount value for this SoftLayer_Product_Package_Server.
     * 
     * @param maximumDriveCount
     */
    public void setMaximumDriveCount(Integer maximumDriveCount) {
        this.maximumDriveCount = maximumDriveCount;
    }


    /**
     * Gets the maximumPortSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @return maximumPortSpeed
     */
    public java.math.BigDecimal getMaximumPortSpeed() {
        return maximumPortSpeed;
    }


    /**
     * Sets the maximumPortSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @param maximumPortSpeed
     */
    public void setMaximumPortSpeed(java.math.BigDecimal maximumPortSpeed) {
        this.maximumPortSpeed = maximumPortSpeed;
    }


    /**
     * Gets the maximumRamCapacity value for this SoftLayer_Product_Package_Server.
     * 
     * @return maximumRamCapacity
     */
    public java.math.BigDecimal getMaximumRamCapacity() {
        return maximumRamCapacity;
    }


    /**
     * Sets the maximumRamCapacity value for this SoftLayer_Product_Package_Server.
     * 
     * @param maximumRamCapacity
     */
    public void setMaximumRamCapacity(java.math.BigDecimal maximumRamCapacity) {
        this.maximumRamCapacity = maximumRamCapacity;
    }


    /**
     * Gets the minimumPortSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @return minimumPortSpeed
     */
    public java.math.BigDecimal getMinimumPortSpeed() {
        return minimumPortSpeed;
    }


    /**
     * Sets the minimumPortSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @param minimumPortSpeed
     */
    public void setMinimumPortSpeed(java.math.BigDecimal minimumPortSpeed) {
        this.minimumPortSpeed = minimumPortSpeed;
    }


    /**
     * Gets the outletFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return outletFlag
     */
    public java.lang.Boolean getOutletFlag() {
        return outletFlag;
    }


    /**
     * Sets the outletFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param outletFlag
     */
    public void setOutletFlag(java.lang.Boolean outletFlag) {
        this.outletFlag = outletFlag;
    }


    /**
     * Gets the packageId value for this SoftLayer_Product_Package_Server.
     * 
     * @return packageId
     */
    public Integer getPackageId() {
        return packageId;
    }


    /**
     * Sets the packageId value for this SoftLayer_Product_Package_Server.
     * 
     * @param packageId
     */
    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }


    /**
     * Gets the packageType value for this SoftLayer_Product_Package_Server.
     * 
     * @return packageType
     */
    public String getPackageType() {
        return packageType;
    }


    /**
     * Sets the packageType value for this SoftLayer_Product_Package_Server.
     * 
     * @param packageType
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }


    /**
     * Gets the privateNetworkOnlyFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return privateNetworkOnlyFlag
     */
    public java.lang.Boolean getPrivateNetworkOnlyFlag() {
        return privateNetworkOnlyFlag;
    }


    /**
     * Sets the privateNetworkOnlyFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param privateNetworkOnlyFlag
     */
    public void setPrivateNetworkOnlyFlag(java.lang.Boolean privateNetworkOnlyFlag) {
        this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
    }


    /**
     * Gets the processorBusSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorBusSpeed
     */
    public String getProcessorBusSpeed() {
        return processorBusSpeed;
    }


    /**
     * Sets the processorBusSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorBusSpeed
     */
    public void setProcessorBusSpeed(String processorBusSpeed) {
        this.processorBusSpeed = processorBusSpeed;
    }


    /**
     * Gets the processorCache value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorCache
     */
    public String getProcessorCache() {
        return processorCache;
    }


    /**
     * Sets the processorCache value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorCache
     */
    public void setProcessorCache(String processorCache) {
        this.processorCache = processorCache;
    }


    /**
     * Gets the processorCores value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorCores
     */
    public Integer getProcessorCores() {
        return processorCores;
    }


    /**
     * Sets the processorCores value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorCores
     */
    public void setProcessorCores(Integer processorCores) {
        this.processorCores = processorCores;
    }


    /**
     * Gets the processorCount value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorCount
     */
    public Integer getProcessorCount() {
        return processorCount;
    }


    /**
     * Sets the processorCount value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorCount
     */
    public void setProcessorCount(Integer processorCount) {
        this.processorCount = processorCount;
    }


    /**
     * Gets the processorManufacturer value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorManufacturer
     */
    public String getProcessorManufacturer() {
        return processorManufacturer;
    }


    /**
     * Sets the processorManufacturer value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorManufacturer
     */
    public void setProcessorManufacturer(String processorManufacturer) {
        this.processorManufacturer = processorManufacturer;
    }


    /**
     * Gets the processorModel value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorModel
     */
    public String getProcessorModel() {
        return processorModel;
    }


    /**
     * Sets the processorModel value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorModel
     */
    public void setProcessorModel(String processorModel) {
        this.processorModel = processorModel;
    }


    /**
     * Gets the processorName value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorName
     */
    public String getProcessorName() {
        return processorName;
    }


    /**
     * Sets the processorName value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorName
     */
    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }


    /**
     * Gets the processorSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @return processorSpeed
     */
    public String getProcessorSpeed() {
        return processorSpeed;
    }


    /**
     * Sets the processorSpeed value for this SoftLayer_Product_Package_Server.
     * 
     * @param processorSpeed
     */
    public void setProcessorSpeed(String processorSpeed) {
        this.processorSpeed = processorSpeed;
    }


    /**
     * Gets the productName value for this SoftLayer_Product_Package_Server.
     * 
     * @return productName
     */
    public String getProductName() {
        return productName;
    }


    /**
     * Sets the productName value for this SoftLayer_Product_Package_Server.
     * 
     * @param productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }


    /**
     * Gets the redundantPowerFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @return redundantPowerFlag
     */
    public java.lang.Boolean getRedundantPowerFlag() {
        return redundantPowerFlag;
    }


    /**
     * Sets the redundantPowerFlag value for this SoftLayer_Product_Package_Server.
     * 
     * @param redundantPowerFlag
     */
    public void setRedundantPowerFlag(java.lang.Boolean redundantPowerFlag) {
        this.redundantPowerFlag = redundantPowerFlag;
    }


    /**
     * Gets the startingHourlyPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @return startingHourlyPrice
     */
    public java.math.BigDecimal getStartingHourlyPrice() {
        return startingHourlyPrice;
    }


    /**
     * Sets the startingHourlyPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @param startingHourlyPrice
     */
    public void setStartingHourlyPrice(java.math.BigDecimal startingHourlyPrice) {
        this.startingHourlyPrice = startingHourlyPrice;
    }


    /**
     * Gets the startingMonthlyPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @return startingMonthlyPrice
     */
    public java.math.BigDecimal getStartingMonthlyPrice() {
        return startingMonthlyPrice;
    }


    /**
     * Sets the startingMonthlyPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @param startingMonthlyPrice
     */
    public void setStartingMonthlyPrice(java.math.BigDecimal startingMonthlyPrice) {
        this.startingMonthlyPrice = startingMonthlyPrice;
    }


    /**
     * Gets the totalCoreCount value for this SoftLayer_Product_Package_Server.
     * 
     * @return totalCoreCount
     */
    public Integer getTotalCoreCount() {
        return totalCoreCount;
    }


    /**
     * Sets the totalCoreCount value for this SoftLayer_Product_Package_Server.
     * 
     * @param totalCoreCount
     */
    public void setTotalCoreCount(Integer totalCoreCount) {
        this.totalCoreCount = totalCoreCount;
    }


    /**
     * Gets the unitSize value for this SoftLayer_Product_Package_Server.
     * 
     * @return unitSize
     */
    public Integer getUnitSize() {
        return unitSize;
    }


    /**
     * Sets the unitSize value for this SoftLayer_Product_Package_Server.
     * 
     * @param unitSize
     */
    public void setUnitSize(Integer unitSize) {
        this.unitSize = unitSize;
    }


    /**
     * Gets the brand value for this SoftLayer_Product_Package_Server.
     * 
     * @return brand
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand getBrand() {
        return brand;
    }


    /**
     * Sets the brand value for this SoftLayer_Product_Package_Server.
     * 
     * @param brand
     */
    public void setBrand(com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand) {
        this.brand = brand;
    }


    /**
     * Gets the item value for this SoftLayer_Product_Package_Server.
     * 
     * @return item
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item getItem() {
        return item;
    }


    /**
     * Sets the item value for this SoftLayer_Product_Package_Server.
     * 
     * @param item
     */
    public void setItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item) {
        this.item = item;
    }


    /**
     * Gets the itemPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @return itemPrice
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price getItemPrice() {
        return itemPrice;
    }


    /**
     * Sets the itemPrice value for this SoftLayer_Product_Package_Server.
     * 
     * @param itemPrice
     */
    public void setItemPrice(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price itemPrice) {
        this.itemPrice = itemPrice;
    }


    /**
     * Gets the _package value for this SoftLayer_Product_Package_Server.
     * 
     * @return _package
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package get_package() {
        return _package;
    }


    /**
     * Sets the _package value for this SoftLayer_Product_Package_Server.
     * 
     * @param _package
     */
    public void set_package(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package) {
        this._package = _package;
    }

    // Object currently being compared; guards against endless recursion through cyclic references.
    private Object __equalsCalc = null;
    /**
     * Null-safe field-by-field equality. Two null fields count as equal; a null field never equals
     * a non-null one. Synchronized because the recursion guard is per-instance state.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Subclass instances pass this test, so equality with a subclass may not be symmetric if
        // the subclass overrides equals.
        if (!(obj instanceof SoftLayer_Product_Package_Server)) return false;
        SoftLayer_Product_Package_Server other = (SoftLayer_Product_Package_Server) obj;
        // Re-entry while a comparison is already running on this instance, which happens through a
        // cycle among the nested objects. It answers by identity with the object already under
        // comparison instead of recursing again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Must be set before the nested equals calls below, so a cycle back to this instance stops
        // at the check above.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain short-circuits, so comparison stops at the first differing field and later
        // nested objects are not visited.
        _equals = true && 
            ((this.brandId==null && other.getBrandId()==null) || 
             (this.brandId!=null &&
              this.brandId.equals(other.getBrandId()))) &&
            ((this.defaultRamCapacity==null && other.getDefaultRamCapacity()==null) || 
             (this.defaultRamCapacity!=null &&
              this.defaultRamCapacity.equals(other.getDefaultRamCapacity()))) &&
            ((this.dualPathNetworkFlag==null && other.getDualPathNetworkFlag()==null) || 
             (this.dualPathNetworkFlag!=null &&
              this.dualPathNetworkFlag.equals(other.getDualPathNetworkFlag()))) &&
            ((this.gpuFlag==null && other.getGpuFlag()==null) || 
             (this.gpuFlag!=null &&
              this.gpuFlag.equals(other.getGpuFlag()))) &&
            ((this.hourlyBillingFlag==null && other.getHourlyBillingFlag()==null) || 
             (this.hourlyBillingFlag!=null &&
              this.hourlyBillingFlag.equals(other.getHourlyBillingFlag()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.itemId==null && other.getItemId()==null) || 
             (this.itemId!=null &&
              this.itemId.equals(other.getItemId()))) &&
            ((this.itemPriceId==null && other.getItemPriceId()==null) || 
             (this.itemPriceId!=null &&
              this.itemPriceId.equals(other.getItemPriceId()))) &&
            ((this.maximumDriveCount==null && other.getMaximumDriveCount()==null) || 
             (this.maximumDriveCount!=null &&
              this.maximumDriveCount.equals(other.getMaximumDriveCount()))) &&
            ((this.maximumPortSpeed==null && other.getMaximumPortSpeed()==null) || 
             (this.maximumPortSpeed!=null &&
              this.maximumPortSpeed.equals(other.getMaximumPortSpeed()))) &&
            ((this.maximumRamCapacity==null && other.getMaximumRamCapacity()==null) || 
             (this.maximumRamCapacity!=null &&
              this.maximumRamCapacity.equals(other.getMaximumRamCapacity()))) &&
            ((this.minimumPortSpeed==null && other.getMinimumPortSpeed()==null) || 
             (this.minimumPortSpeed!=null &&
              this.minimumPortSpeed.equals(other.getMinimumPortSpeed()))) &&
            ((this.outletFlag==null && other.getOutletFlag()==null) || 
             (this.outletFlag!=null &&
              this.outletFlag.equals(other.getOutletFlag()))) &&
            ((this.packageId==null && other.getPackageId()==null) || 
             (this.packageId!=null &&
              this.packageId.equals(other.getPackageId()))) &&
            ((this.packageType==null && other.getPackageType()==null) || 
             (this.packageType!=null &&
              this.packageType.equals(other.getPackageType()))) &&
            ((this.privateNetworkOnlyFlag==null && other.getPrivateNetworkOnlyFlag()==null) || 
             (this.privateNetworkOnlyFlag!=null &&
              this.privateNetworkOnlyFlag.equals(other.getPrivateNetworkOnlyFlag()))) &&
            ((this.processorBusSpeed==null && other.getProcessorBusSpeed()==null) || 
             (this.processorBusSpeed!=null &&
              this.processorBusSpeed.equals(other.getProcessorBusSpeed()))) &&
            ((this.processorCache==null && other.getProcessorCache()==null) || 
             (this.processorCache!=null &&
              this.processorCache.equals(other.getProcessorCache()))) &&
            ((this.processorCores==null && other.getProcessorCores()==null) || 
             (this.processorCores!=null &&
              this.processorCores.equals(other.getProcessorCores()))) &&
            ((this.processorCount==null && other.getProcessorCount()==null) || 
             (this.processorCount!=null &&
              this.processorCount.equals(other.getProcessorCount()))) &&
            ((this.processorManufacturer==null && other.getProcessorManufacturer()==null) || 
             (this.processorManufacturer!=null &&
              this.processorManufacturer.equals(other.getProcessorManufacturer()))) &&
            ((this.processorModel==null && other.getProcessorModel()==null) || 
             (this.processorModel!=null &&
              this.processorModel.equals(other.getProcessorModel()))) &&
            ((this.processorName==null && other.getProcessorName()==null) || 
             (this.processorName!=null &&
              this.processorName.equals(other.getProcessorName()))) &&
            ((this.processorSpeed==null && other.getProcessorSpeed()==null) || 
             (this.processorSpeed!=null &&
              this.processorSpeed.equals(other.getProcessorSpeed()))) &&
            ((this.productName==null && other.getProductName()==null) || 
             (this.productName!=null &&
              this.productName.equals(other.getProductName()))) &&
            ((this.redundantPowerFlag==null && other.getRedundantPowerFlag()==null) || 
             (this.redundantPowerFlag!=null &&
              this.redundantPowerFlag.equals(other.getRedundantPowerFlag()))) &&
            ((this.startingHourlyPrice==null && other.getStartingHourlyPrice()==null) || 
             (this.startingHourlyPrice!=null &&
              this.startingHourlyPrice.equals(other.getStartingHourlyPrice()))) &&
            ((this.startingMonthlyPrice==null && other.getStartingMonthlyPrice()==null) || 
             (this.startingMonthlyPrice!=null &&
              this.startingMonthlyPrice.equals(other.getStartingMonthlyPrice()))) &&
            ((this.totalCoreCount==null && other.getTotalCoreCount()==null) || 
             (this.totalCoreCount!=null &&
              this.totalCoreCount.equals(other.getTotalCoreCount()))) &&
            ((this.unitSize==null && other.getUnitSize()==null) || 
             (this.unitSize!=null &&
              this.unitSize.equals(other.getUnitSize()))) &&
            ((this.brand==null && other.getBrand()==null) || 
             (this.brand!=null &&
              this.brand.equals(other.getBrand()))) &&
            ((this.item==null && other.getItem()==null) || 
             (this.item!=null &&
              this.item.equals(other.getItem()))) &&
            ((this.itemPrice==null && other.getItemPrice()==null) || 
             (this.itemPrice!=null &&
              this.itemPrice.equals(other.getItemPrice()))) &&
            ((this._package==null && other.get_package()==null) || 
             (this._package!=null &&
              this._package.equals(other.get_package())));
        // Reset on the normal path only; if a nested equals throws, the field stays set and later
        // calls on this instance fall into the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    // Set while the hash is being computed, so a cyclic reference contributes 0.
    private boolean __hashCodeCalc = false;
    /**
     * Sum of the hashes of the non-null fields plus 1, so an instance with every field null hashes
     * to 1. Addition is order-independent and wraps silently on int overflow. It is consistent
     * with equals because both use the same fields.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle among the nested objects; returning 0 makes the cyclic path add
        // nothing instead of recursing forever.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any nested hashCode call so a cycle back to this instance is caught by the
        // check above.
        __hashCodeCalc = true;
        int _hashCode = 1;
        // Accessors are used here, unlike equals, so a subclass overriding a getter changes the
        // hash.
        if (getBrandId() != null) {
            _hashCode += getBrandId().hashCode();
        }
        if (getDefaultRamCapacity() != null) {
            _hashCode += getDefaultRamCapacity().hashCode();
        }
        if (getDualPathNetworkFlag() != null) {
            _hashCode += getDualPathNetworkFlag().hashCode();
        }
        if (getGpuFlag() != null) {
            _hashCode += getGpuFlag().hashCode();
        }
        if (getHourlyBillingFlag() != null) {
            _hashCode += getHourlyBillingFlag().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getItemId() != null) {
            _hashCode += getItemId().hashCode();
        }
        if (getItemPriceId() != null) {
            _hashCode += getItemPriceId().hashCode();
        }
        if (getMaximumDriveCount() != null) {
            _hashCode += getMaximumDriveCount().hashCode();
        }
        if (getMaximumPortSpeed() != null) {
            _hashCode += getMaximumPortSpeed().hashCode();
        }
        if (getMaximumRamCapacity() != null) {
            _hashCode += getMaximumRamCapacity().hashCode();
        }
        if (getMinimumPortSpeed() != null) {
            _hashCode += getMinimumPortSpeed().hashCode();
        }
        if (getOutletFlag() != null) {
            _hashCode += getOutletFlag().hashCode();
        }
        if (getPackageId() != null) {
            _hashCode += getPackageId().hashCode();
        }
        if (getPackageType() != null) {
            _hashCode += getPackageType().hashCode();
        }
        if (getPrivateNetworkOnlyFlag() != null) {
            _hashCode += getPrivateNetworkOnlyFlag().hashCode();
        }
        if (getProcessorBusSpeed() != null) {
            _hashCode += getProcessorBusSpeed().hashCode();
        }
        if (getProcessorCache() != null) {
            _hashCode += getProcessorCache().hashCode();
        }
        if (getProcessorCores() != null) {
            _hashCode += getProcessorCores().hashCode();
        }
        if (getProcessorCount() != null) {
            _hashCode += getProcessorCount().hashCode();
        }
        if (getProcessorManufacturer() != null) {
            _hashCode += getProcessorManufacturer().hashCode();
        }
        if (getProcessorModel() != null) {
            _hashCode += getProcessorModel().hashCode();
        }
        if (getProcessorName() != null) {
            _hashCode += getProcessorName().hashCode();
        }
        if (getProcessorSpeed() != null) {
            _hashCode += getProcessorSpeed().hashCode();
        }
        if (getProductName() != null) {
            _hashCode += getProductName().hashCode();
        }
        if (getRedundantPowerFlag() != null) {
            _hashCode += getRedundantPowerFlag().hashCode();
        }
        if (getStartingHourlyPrice() != null) {
            _hashCode += getStartingHourlyPrice().hashCode();
        }
        if (getStartingMonthlyPrice() != null) {
            _hashCode += getStartingMonthlyPrice().hashCode();
        }
        if (getTotalCoreCount() != null) {
            _hashCode += getTotalCoreCount().hashCode();
        }
        if (getUnitSize() != null) {
            _hashCode += getUnitSize().hashCode();
        }
        if (getBrand() != null) {
            _hashCode += getBrand().hashCode();
        }
        if (getItem() != null) {
            _hashCode += getItem().hashCode();
        }
        if (getItemPrice() != null) {
            _hashCode += getItemPrice().hashCode();
        }
        if (get_package() != null) {
            _hashCode += get_package().hashCode();
        }
        // Reset on the normal path only; an exception from a nested hashCode leaves the flag set,
        // and later calls then return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
