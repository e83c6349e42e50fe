/*
 * Carries the data of one product order as a serializable bean of sixty data fields, filled either
 * all at once through the positional constructor or one by one through setters, and read back
 * through matching getters. No method checks, converts or derives a value: the constructor and
 * every setter store exactly what they are given, arrays and nested objects included, by
 * reference. equals compares every field and hashCode sums every field's hash, and both are
 * synchronized on the instance. Each of the two keeps its own guard field, so a call that loops
 * back into the same order through nested orderContainers ends instead of recursing without bound.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Implements Serializable with no custom readObject or writeObject, so default serialization
 * writes every non-static field, including the two guard fields that equals and hashCode use.
 * After a call to either method returns normally, those guards are back to null and false.
 */
public class SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Fixes the stream version, so the JVM does not compute one from the class shape. Adding or
     * removing fields keeps older serialized orders readable, with absent fields coming back null.
     * Changing this number makes existing streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6281985306112575095L;

    /**
     * Boxed Boolean, so the flag has three states. null and Boolean.FALSE differ in equals, and
     * they differ in hashCode too: null adds nothing, FALSE adds 1237 and TRUE adds 1231.
     */
    private java.lang.Boolean bigDataOrderFlag;

    /**
     * Nested object held by reference. equals and hashCode here call that type's own equals and
     * hashCode, so how two orders compare on this field depends on it.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation;

    /**
     * Integer's hashCode is its int value, so an id of 42 adds exactly 42 to this order's hash.
     * null adds nothing.
     */
    private java.lang.Integer billingOrderItemId;

    /**
     * Kept as a plain String. Nothing in this class parses or checks it, and equals compares it
     * character by character, case included.
     */
    private java.lang.String cancelUrl;

    /**
     * First of thirteen array fields. equals compares it element by element in order with
     * Arrays.equals, but hashCode sums the element hashes without regard to position. So {"a","b"}
     * and {"b","a"} are unequal, yet both add 97 + 98 = 195 to the hash.
     */
    private java.lang.String[] categoryCode;

    /**
     * No format is enforced. Whatever the setter or constructor receives is kept and compared as
     * is.
     */
    private java.lang.String containerIdentifier;

    /**
     * Neither computed nor checked here. Like the other strings, it only takes part in equals and
     * hashCode.
     */
    private java.lang.String containerSplHash;

    /**
     * The twelve BigDecimal amounts in this class carry no currency of their own. No code here
     * ties them to this string or converts between currencies.
     */
    private java.lang.String currencyShortName;

    private java.lang.String displayLayerSessionId;

    /**
     * Three-state like the other Boolean fields. Callers that unbox it to a boolean must handle
     * null first.
     */
    private java.lang.Boolean extendedHardwareTesting;

    /**
     * Array of nested objects kept by reference. Arrays.equals calls each element's equals, so two
     * orders whose hardware arrays hold equal elements in the same order match on this field.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware;

    /**
     * Kept beside imageTemplateId with no rule between them. Both, either or neither may be set,
     * and the class never fills one from the other.
     */
    private java.lang.String imageTemplateGlobalIdentifier;

    private java.lang.Integer imageTemplateId;

    /**
     * An Integer rather than a Boolean. Any int value or null is accepted, and no range is
     * enforced here.
     */
    private java.lang.Integer isManagedOrder;

    /**
     * Compared in order by Arrays.equals, hashed as an order-free sum. Null entries are allowed
     * and are skipped by hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers;

    /**
     * location and locationObject are independent fields. Setting one leaves the other as it was,
     * and equals requires both to match.
     */
    private java.lang.String location;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject;

    private java.lang.String message;

    /**
     * An array of this very class, which lets orders nest inside orders. A cycle, such as a
     * listing itself or a and b listing each other, is what the __equalsCalc and __hashCodeCalc
     * guards stop from recursing forever.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers;

    /**
     * Its length is not tied to quantity or to the hardware or virtualGuests arrays by any code
     * here. Mismatched lengths are stored without complaint.
     */
    private java.lang.String[] orderHostnames;

    /**
     * Plain data array. Storing entries here throws nothing, and nothing in this class reads them
     * apart from equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions;

    private java.lang.Integer packageId;

    /**
     * Free-form String. No set of allowed values is enforced in this class.
     */
    private java.lang.String paymentType;

    /**
     * The eight pre- and post-tax amounts are stored independently. No code here adds
     * totalSetupTax or totalRecurringTax to a pre-tax amount, so setting preTaxSetup to 100 and
     * totalSetupTax to 8 leaves postTaxSetup at whatever it held before, null on a new instance.
     */
    private java.math.BigDecimal postTaxRecurring;

    /**
     * BigDecimal.equals counts scale, so a value of 0.5 here and 0.50 on another order makes the
     * two orders unequal. BigDecimal.hashCode also depends on scale, which keeps this class's
     * hashCode consistent with its equals.
     */
    private java.math.BigDecimal postTaxRecurringHourly;

    private java.math.BigDecimal postTaxRecurringMonthly;

    private java.math.BigDecimal postTaxSetup;

    /**
     * The hourly, monthly and plain recurring amounts have no arithmetic link here.
     * useHourlyPricing does not select among them, and none is recomputed when another changes.
     */
    private java.math.BigDecimal preTaxRecurring;

    private java.math.BigDecimal preTaxRecurringHourly;

    private java.math.BigDecimal preTaxRecurringMonthly;

    private java.math.BigDecimal preTaxSetup;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent;

    private java.lang.Integer presetId;

    /**
     * Order of entries matters to equals but not to hashCode. A null entry is compared as null by
     * Arrays.equals and skipped by hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices;

    private java.lang.Integer primaryDiskPartitionId;

    private java.lang.String[] priorities;

    /**
     * privateCloudOrderFlag and privateCloudOrderType are not kept in step. A type may be set
     * while the flag is null or FALSE, and the reverse.
     */
    private java.lang.Boolean privateCloudOrderFlag;

    private java.lang.String privateCloudOrderType;

    private java.lang.String promotionCode;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties;

    /**
     * Stored as given, not computed from the other amounts. proratedOrderTotal is likewise
     * independent of it.
     */
    private java.math.BigDecimal proratedInitialCharge;

    private java.math.BigDecimal proratedOrderTotal;

    /**
     * Array of Strings held by reference. Nothing in this class fetches, runs or validates the
     * entries.
     */
    private java.lang.String[] provisionScripts;

    /**
     * No bound is checked: zero, a negative count or null are all stored as given. Its Integer
     * hash is the value itself, so a quantity of 3 adds 3.
     */
    private java.lang.Integer quantity;

    /**
     * Kept independently of sendQuoteEmailFlag. Neither field requires the other to be set.
     */
    private java.lang.String quoteName;

    /**
     * resourceGroupId, resourceGroupName and resourceGroupTemplateId are three separate values. No
     * code here looks one up from another.
     */
    private java.lang.Integer resourceGroupId;

    private java.lang.String resourceGroupName;

    private java.lang.Integer resourceGroupTemplateId;

    private java.lang.String returnUrl;

    private java.lang.Boolean sendQuoteEmailFlag;

    private java.lang.Integer serverCoreCount;

    private java.lang.Integer sourceVirtualGuestId;

    /**
     * Array of nested objects, stored and returned by reference like the other arrays.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys;

    private java.lang.Integer stepId;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups;

    /**
     * A single price object held apart from the prices array. Nothing here requires it to appear
     * in that array, and equals compares the two fields separately.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice;

    /**
     * The two tax totals are plain stored amounts. They are not summed from prices or derived from
     * the pre- and post-tax fields.
     */
    private java.math.BigDecimal totalRecurringTax;

    private java.math.BigDecimal totalSetupTax;

    /**
     * Boxed, so null is possible. No amount field is chosen or recomputed from it inside this
     * class.
     */
    private java.lang.Boolean useHourlyPricing;

    /**
     * Last field in both constructor order and equals order. A difference here is found only after
     * every earlier field has matched.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests;

    /**
     * Leaves all sixty data fields null, so every getter returns null until its setter runs. Two
     * orders built this way compare equal, and each hashes to 1.
     */
    public SoftLayer_Container_Product_Order() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters share a type, such as the eight BigDecimal amounts from postTaxRecurring to
     * preTaxSetup. Passing two of them in swapped order still compiles and silently stores each in
     * the other's field. Arrays are stored, not copied, so later writes by the caller show through
     * the getters.
     */
    public SoftLayer_Container_Product_Order(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
           // No argument is validated. A null is stored as null and counts as an absent value in
           // equals and hashCode.
           this.bigDataOrderFlag = bigDataOrderFlag;
           this.billingInformation = billingInformation;
           this.billingOrderItemId = billingOrderItemId;
           this.cancelUrl = cancelUrl;
           // The caller's array itself is kept. Writing to an element of it afterwards changes
           // this order's contents and its hash.
           this.categoryCode = categoryCode;
           this.containerIdentifier = containerIdentifier;
           this.containerSplHash = containerSplHash;
           this.currencyShortName = currencyShortName;
           this.displayLayerSessionId = displayLayerSessionId;
           this.extendedHardwareTesting = extendedHardwareTesting;
           this.hardware = hardware;
           this.imageTemplateGlobalIdentifier = imageTemplateGlobalIdentifier;
           this.imageTemplateId = imageTemplateId;
           this.isManagedOrder = isManagedOrder;
           this.itemCategoryQuestionAnswers = itemCategoryQuestionAnswers;
           this.location = location;
           this.locationObject = locationObject;
           this.message = message;
           // The nested orders are stored as given, even when the array contains this very order.
           // Only the guards in equals and hashCode deal with such a cycle.
           this.orderContainers = orderContainers;
           this.orderHostnames = orderHostnames;
           this.orderVerificationExceptions = orderVerificationExceptions;
           this.packageId = packageId;
           this.paymentType = paymentType;
           // The four post-tax amounts are taken as given. None is checked against the pre-tax
           // amounts or the tax totals assigned further down.
           this.postTaxRecurring = postTaxRecurring;
           this.postTaxRecurringHourly = postTaxRecurringHourly;
           this.postTaxRecurringMonthly = postTaxRecurringMonthly;
           this.postTaxSetup = postTaxSetup;
           this.preTaxRecurring = preTaxRecurring;
           this.preTaxRecurringHourly = preTaxRecurringHourly;
           this.preTaxRecurringMonthly = preTaxRecurringMonthly;
           this.preTaxSetup = preTaxSetup;
           this.presaleEvent = presaleEvent;
           this.presetId = presetId;
           this.prices = prices;
           this.primaryDiskPartitionId = primaryDiskPartitionId;
           this.priorities = priorities;
           this.privateCloudOrderFlag = privateCloudOrderFlag;
           this.privateCloudOrderType = privateCloudOrderType;
           this.promotionCode = promotionCode;
           this.properties = properties;
           this.proratedInitialCharge = proratedInitialCharge;
           this.proratedOrderTotal = proratedOrderTotal;
           this.provisionScripts = provisionScripts;
           this.quantity = quantity;
           this.quoteName = quoteName;
           this.resourceGroupId = resourceGroupId;
           this.resourceGroupName = resourceGroupName;
           this.resourceGroupTemplateId = resourceGroupTemplateId;
           this.returnUrl = returnUrl;
           this.sendQuoteEmailFlag = sendQuoteEmailFlag;
           this.serverCoreCount = serverCoreCount;
           this.sourceVirtualGuestId = sourceVirtualGuestId;
           this.sshKeys = sshKeys;
           this.stepId = stepId;
           this.storageGroups = storageGroups;
           this.techIncubatorItemPrice = techIncubatorItemPrice;
           // Tax totals are stored without any link to the pre- or post-tax values assigned above.
           this.totalRecurringTax = totalRecurringTax;
           this.totalSetupTax = totalSetupTax;
           this.useHourlyPricing = useHourlyPricing;
           this.virtualGuests = virtualGuests;
    }


    /**
     * Gets the bigDataOrderFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @return bigDataOrderFlag
     */
    public java.lang.Boolean getBigDataOrderFlag() {
        // Returns the field itself, which may be null. Unboxing the result into a boolean without
        // a null check throws NullPointerException.
        return bigDataOrderFlag;
    }


    /**
     * Sets the bigDataOrderFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @param bigDataOrderFlag
     */
    public void setBigDataOrderFlag(java.lang.Boolean bigDataOrderFlag) {
        // Accepts null, which puts the flag back into the unset state the no-argument constructor
        // starts with.
        this.bigDataOrderFlag = bigDataOrderFlag;
    }


    /**
     * Gets the billingInformation value for this SoftLayer_Container_Product_Order.
     * 
     * @return billingInformation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information getBillingInformation() {
        // Returns the nested object by reference. Changes made through it affect this order's
        // equals and hashCode results.
        return billingInformation;
    }


    /**
     * Sets the billingInformation value for this SoftLayer_Container_Product_Order.
     * 
     * @param billingInformation
     */
    public void setBillingInformation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation) {
        // Stores the reference without copying. The same object may end up shared by several
        // orders.
        this.billingInformation = billingInformation;
    }


    /**
     * Gets the billingOrderItemId value for this SoftLayer_Container_Product_Order.
     * 
     * @return billingOrderItemId
     */
    public java.lang.Integer getBillingOrderItemId() {
        return billingOrderItemId;
    }


    /**
     * Sets the billingOrderItemId value for this SoftLayer_Container_Product_Order.
     * 
     * @param billingOrderItemId
     */
    public void setBillingOrderItemId(java.lang.Integer billingOrderItemId) {
        this.billingOrderItemId = billingOrderItemId;
    }


    /**
     * Gets the cancelUrl value for this SoftLayer_Container_Product_Order.
     * 
     * @return cancelUrl
     */
    public java.lang.String getCancelUrl() {
        return cancelUrl;
    }


    /**
     * Sets the cancelUrl value for this SoftLayer_Container_Product_Order.
     * 
     * @param cancelUrl
     */
    public void setCancelUrl(java.lang.String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }


    /**
     * Gets the categoryCode value for this SoftLayer_Container_Product_Order.
     * 
     * @return categoryCode
     */
    public java.lang.String[] getCategoryCode() {
        // Hands out the stored array itself, not a copy. Writing an element of the result changes
        // this order and its hash.
        return categoryCode;
    }


    /**
     * Sets the categoryCode value for this SoftLayer_Container_Product_Order.
     * 
     * @param categoryCode
     */
    public void setCategoryCode(java.lang.String[] categoryCode) {
        // Keeps the caller's array. An empty array differs from null for equals: in either
        // direction the null clause fails and Arrays.equals with a null argument is false. Yet
        // both add nothing to hashCode, so such orders hash alike while comparing unequal.
        this.categoryCode = categoryCode;
    }


    /**
     * Gets the containerIdentifier value for this SoftLayer_Container_Product_Order.
     * 
     * @return containerIdentifier
     */
    public java.lang.String getContainerIdentifier() {
        return containerIdentifier;
    }


    /**
     * Sets the containerIdentifier value for this SoftLayer_Container_Product_Order.
     * 
     * @param containerIdentifier
     */
    public void setContainerIdentifier(java.lang.String containerIdentifier) {
        this.containerIdentifier = containerIdentifier;
    }


    /**
     * Gets the containerSplHash value for this SoftLayer_Container_Product_Order.
     * 
     * @return containerSplHash
     */
    public java.lang.String getContainerSplHash() {
        return containerSplHash;
    }


    /**
     * Sets the containerSplHash value for this SoftLayer_Container_Product_Order.
     * 
     * @param containerSplHash
     */
    public void setContainerSplHash(java.lang.String containerSplHash) {
        this.containerSplHash = containerSplHash;
    }


    /**
     * Gets the currencyShortName value for this SoftLayer_Container_Product_Order.
     * 
     * @return currencyShortName
     */
    public java.lang.String getCurrencyShortName() {
        return currencyShortName;
    }


    /**
     * Sets the currencyShortName value for this SoftLayer_Container_Product_Order.
     * 
     * @param currencyShortName
     */
    public void setCurrencyShortName(java.lang.String currencyShortName) {
        this.currencyShortName = currencyShortName;
    }


    /**
     * Gets the displayLayerSessionId value for this SoftLayer_Container_Product_Order.
     * 
     * @return displayLayerSessionId
     */
    public java.lang.String getDisplayLayerSessionId() {
        return displayLayerSessionId;
    }


    /**
     * Sets the displayLayerSessionId value for this SoftLayer_Container_Product_Order.
     * 
     * @param displayLayerSessionId
     */
    public void setDisplayLayerSessionId(java.lang.String displayLayerSessionId) {
        this.displayLayerSessionId = displayLayerSessionId;
    }


    /**
     * Gets the extendedHardwareTesting value for this SoftLayer_Container_Product_Order.
     * 
     * @return extendedHardwareTesting
     */
    public java.lang.Boolean getExtendedHardwareTesting() {
        return extendedHardwareTesting;
    }


    /**
     * Sets the extendedHardwareTesting value for this SoftLayer_Container_Product_Order.
     * 
     * @param extendedHardwareTesting
     */
    public void setExtendedHardwareTesting(java.lang.Boolean extendedHardwareTesting) {
        this.extendedHardwareTesting = extendedHardwareTesting;
    }


    /**
     * Gets the hardware value for this SoftLayer_Container_Product_Order.
     * 
     * @return hardware
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardware() {
        // Live array: replacing an element through the returned reference is visible to later
        // equals and hashCode calls on this order.
        return hardware;
    }


    /**
     * Sets the hardware value for this SoftLayer_Container_Product_Order.
     * 
     * @param hardware
     */
    public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware) {
        this.hardware = hardware;
    }


    /**
     * Gets the imageTemplateGlobalIdentifier value for this SoftLayer_Container_Product_Order.
     * 
     * @return imageTemplateGlobalIdentifier
     */
    public java.lang.String getImageTemplateGlobalIdentifier() {
        return imageTemplateGlobalIdentifier;
    }


    /**
     * Sets the imageTemplateGlobalIdentifier value for this SoftLayer_Container_Product_Order.
     * 
     * @param imageTemplateGlobalIdentifier
     */
    public void setImageTemplateGlobalIdentifier(java.lang.String imageTemplateGlobalIdentifier) {
        this.imageTemplateGlobalIdentifier = imageTemplateGlobalIdentifier;
    }


    /**
     * Gets the imageTemplateId value for this SoftLayer_Container_Product_Order.
     * 
     * @return imageTemplateId
     */
    public java.lang.Integer getImageTemplateId() {
        return imageTemplateId;
    }


    /**
     * Sets the imageTemplateId value for this SoftLayer_Container_Product_Order.
     * 
     * @param imageTemplateId
     */
    public void setImageTemplateId(java.lang.Integer imageTemplateId) {
        this.imageTemplateId = imageTemplateId;
    }


    /**
     * Gets the isManagedOrder value for this SoftLayer_Container_Product_Order.
     * 
     * @return isManagedOrder
     */
    public java.lang.Integer getIsManagedOrder() {
        // May return null, any positive value, zero or a negative value. Nothing here limits the
        // stored Integer.
        return isManagedOrder;
    }


    /**
     * Sets the isManagedOrder value for this SoftLayer_Container_Product_Order.
     * 
     * @param isManagedOrder
     */
    public void setIsManagedOrder(java.lang.Integer isManagedOrder) {
        this.isManagedOrder = isManagedOrder;
    }


    /**
     * Gets the itemCategoryQuestionAnswers value for this SoftLayer_Container_Product_Order.
     * 
     * @return itemCategoryQuestionAnswers
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] getItemCategoryQuestionAnswers() {
        return itemCategoryQuestionAnswers;
    }


    /**
     * Sets the itemCategoryQuestionAnswers value for this SoftLayer_Container_Product_Order.
     * 
     * @param itemCategoryQuestionAnswers
     */
    public void setItemCategoryQuestionAnswers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers) {
        this.itemCategoryQuestionAnswers = itemCategoryQuestionAnswers;
    }


    /**
     * Gets the location value for this SoftLayer_Container_Product_Order.
     * 
     * @return location
     */
    public java.lang.String getLocation() {
        return location;
    }


    /**
     * Sets the location value for this SoftLayer_Container_Product_Order.
     * 
     * @param location
     */
    public void setLocation(java.lang.String location) {
        // Changing the String location leaves locationObject as it was. The two can disagree after
        // this call.
        this.location = location;
    }


    /**
     * Gets the locationObject value for this SoftLayer_Container_Product_Order.
     * 
     * @return locationObject
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocationObject() {
        return locationObject;
    }


    /**
     * Sets the locationObject value for this SoftLayer_Container_Product_Order.
     * 
     * @param locationObject
     */
    public void setLocationObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject) {
        this.locationObject = locationObject;
    }


    /**
     * Gets the message value for this SoftLayer_Container_Product_Order.
     * 
     * @return message
     */
    public java.lang.String getMessage() {
        return message;
    }


    /**
     * Sets the message value for this SoftLayer_Container_Product_Order.
     * 
     * @param message
     */
    public void setMessage(java.lang.String message) {
        this.message = message;
    }


    /**
     * Gets the orderContainers value for this SoftLayer_Container_Product_Order.
     * 
     * @return orderContainers
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] getOrderContainers() {
        // Returns the stored array of nested orders. Walking it recursively can loop if an order
        // appears inside its own nesting.
        return orderContainers;
    }


    /**
     * Sets the orderContainers value for this SoftLayer_Container_Product_Order.
     * 
     * @param orderContainers
     */
    public void setOrderContainers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers) {
        // An array that contains this very order is accepted. equals and hashCode then rely on
        // their guards to avoid endless recursion.
        this.orderContainers = orderContainers;
    }


    /**
     * Gets the orderHostnames value for this SoftLayer_Container_Product_Order.
     * 
     * @return orderHostnames
     */
    public java.lang.String[] getOrderHostnames() {
        return orderHostnames;
    }


    /**
     * Sets the orderHostnames value for this SoftLayer_Container_Product_Order.
     * 
     * @param orderHostnames
     */
    public void setOrderHostnames(java.lang.String[] orderHostnames) {
        this.orderHostnames = orderHostnames;
    }


    /**
     * Gets the orderVerificationExceptions value for this SoftLayer_Container_Product_Order.
     * 
     * @return orderVerificationExceptions
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] getOrderVerificationExceptions() {
        return orderVerificationExceptions;
    }


    /**
     * Sets the orderVerificationExceptions value for this SoftLayer_Container_Product_Order.
     * 
     * @param orderVerificationExceptions
     */
    public void setOrderVerificationExceptions(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions) {
        this.orderVerificationExceptions = orderVerificationExceptions;
    }


    /**
     * Gets the packageId value for this SoftLayer_Container_Product_Order.
     * 
     * @return packageId
     */
    public java.lang.Integer getPackageId() {
        return packageId;
    }


    /**
     * Sets the packageId value for this SoftLayer_Container_Product_Order.
     * 
     * @param packageId
     */
    public void setPackageId(java.lang.Integer packageId) {
        this.packageId = packageId;
    }


    /**
     * Gets the paymentType value for this SoftLayer_Container_Product_Order.
     * 
     * @return paymentType
     */
    public java.lang.String getPaymentType() {
        return paymentType;
    }


    /**
     * Sets the paymentType value for this SoftLayer_Container_Product_Order.
     * 
     * @param paymentType
     */
    public void setPaymentType(java.lang.String paymentType) {
        this.paymentType = paymentType;
    }


    /**
     * Gets the postTaxRecurring value for this SoftLayer_Container_Product_Order.
     * 
     * @return postTaxRecurring
     */
    public java.math.BigDecimal getPostTaxRecurring() {
        // BigDecimal is immutable, so handing out the stored reference lets no caller change this
        // order's amount through it.
        return postTaxRecurring;
    }


    /**
     * Sets the postTaxRecurring value for this SoftLayer_Container_Product_Order.
     * 
     * @param postTaxRecurring
     */
    public void setPostTaxRecurring(java.math.BigDecimal postTaxRecurring) {
        // Stores the value with its scale unchanged. Setting 10 versus 10.00 makes a difference to
        // equals and hashCode later.
        this.postTaxRecurring = postTaxRecurring;
    }


    /**
     * Gets the postTaxRecurringHourly value for this SoftLayer_Container_Product_Order.
     * 
     * @return postTaxRecurringHourly
     */
    public java.math.BigDecimal getPostTaxRecurringHourly() {
        return postTaxRecurringHourly;
    }


    /**
     * Sets the postTaxRecurringHourly value for this SoftLayer_Container_Product_Order.
     * 
     * @param postTaxRecurringHourly
     */
    public void setPostTaxRecurringHourly(java.math.BigDecimal postTaxRecurringHourly) {
        this.postTaxRecurringHourly = postTaxRecurringHourly;
    }


    /**
     * Gets the postTaxRecurringMonthly value for this SoftLayer_Container_Product_Order.
     * 
     * @return postTaxRecurringMonthly
     */
    public java.math.BigDecimal getPostTaxRecurringMonthly() {
        return postTaxRecurringMonthly;
    }


    /**
     * Sets the postTaxRecurringMonthly value for this SoftLayer_Container_Product_Order.
     * 
     * @param postTaxRecurringMonthly
     */
    public void setPostTaxRecurringMonthly(java.math.BigDecimal postTaxRecurringMonthly) {
        this.postTaxRecurringMonthly = postTaxRecurringMonthly;
    }


    /**
     * Gets the postTaxSetup value for this SoftLayer_Container_Product_Order.
     * 
     * @return postTaxSetup
     */
    public java.math.BigDecimal getPostTaxSetup() {
        return postTaxSetup;
    }


    /**
     * Sets the postTaxSetup value for this SoftLayer_Container_Product_Order.
     * 
     * @param postTaxSetup
     */
    public void setPostTaxSetup(java.math.BigDecimal postTaxSetup) {
        this.postTaxSetup = postTaxSetup;
    }


    /**
     * Gets the preTaxRecurring value for this SoftLayer_Container_Product_Order.
     * 
     * @return preTaxRecurring
     */
    public java.math.BigDecimal getPreTaxRecurring() {
        return preTaxRecurring;
    }


    /**
     * Sets the preTaxRecurring value for this SoftLayer_Container_Product_Order.
     * 
     * @param preTaxRecurring
     */
    public void setPreTaxRecurring(java.math.BigDecimal preTaxRecurring) {
        // Setting a pre-tax amount leaves every post-tax amount and tax total untouched. Callers
        // who change one must set the others themselves.
        this.preTaxRecurring = preTaxRecurring;
    }


    /**
     * Gets the preTaxRecurringHourly value for this SoftLayer_Container_Product_Order.
     * 
     * @return preTaxRecurringHourly
     */
    public java.math.BigDecimal getPreTaxRecurringHourly() {
        return preTaxRecurringHourly;
    }


    /**
     * Sets the preTaxRecurringHourly value for this SoftLayer_Container_Product_Order.
     * 
     * @param preTaxRecurringHourly
     */
    public void setPreTaxRecurringHourly(java.math.BigDecimal preTaxRecurringHourly) {
        this.preTaxRecurringHourly = preTaxRecurringHourly;
    }


    /**
     * Gets the preTaxRecurringMonthly value for this SoftLayer_Container_Product_Order.
     * 
     * @return preTaxRecurringMonthly
     */
    public java.math.BigDecimal getPreTaxRecurringMonthly() {
        return preTaxRecurringMonthly;
    }


    /**
     * Sets the preTaxRecurringMonthly value for this SoftLayer_Container_Product_Order.
     * 
     * @param preTaxRecurringMonthly
     */
    public void setPreTaxRecurringMonthly(java.math.BigDecimal preTaxRecurringMonthly) {
        this.preTaxRecurringMonthly = preTaxRecurringMonthly;
    }


    /**
     * Gets the preTaxSetup value for this SoftLayer_Container_Product_Order.
     * 
     * @return preTaxSetup
     */
    public java.math.BigDecimal getPreTaxSetup() {
        return preTaxSetup;
    }


    /**
     * Sets the preTaxSetup value for this SoftLayer_Container_Product_Order.
     * 
     * @param preTaxSetup
     */
    public void setPreTaxSetup(java.math.BigDecimal preTaxSetup) {
        this.preTaxSetup = preTaxSetup;
    }


    /**
     * Gets the presaleEvent value for this SoftLayer_Container_Product_Order.
     * 
     * @return presaleEvent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event getPresaleEvent() {
        return presaleEvent;
    }


    /**
     * Sets the presaleEvent value for this SoftLayer_Container_Product_Order.
     * 
     * @param presaleEvent
     */
    public void setPresaleEvent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent) {
        this.presaleEvent = presaleEvent;
    }


    /**
     * Gets the presetId value for this SoftLayer_Container_Product_Order.
     * 
     * @return presetId
     */
    public java.lang.Integer getPresetId() {
        return presetId;
    }


    /**
     * Sets the presetId value for this SoftLayer_Container_Product_Order.
     * 
     * @param presetId
     */
    public void setPresetId(java.lang.Integer presetId) {
        this.presetId = presetId;
    }


    /**
     * Gets the prices value for this SoftLayer_Container_Product_Order.
     * 
     * @return prices
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] getPrices() {
        // Live array of price objects, in the order the caller supplied. equals depends on that
        // order.
        return prices;
    }


    /**
     * Sets the prices value for this SoftLayer_Container_Product_Order.
     * 
     * @param prices
     */
    public void setPrices(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices) {
        // Stores the array reference. Null clears the prices, and an empty array is a distinct,
        // non-null value for equals.
        this.prices = prices;
    }


    /**
     * Gets the primaryDiskPartitionId value for this SoftLayer_Container_Product_Order.
     * 
     * @return primaryDiskPartitionId
     */
    public java.lang.Integer getPrimaryDiskPartitionId() {
        return primaryDiskPartitionId;
    }


    /**
     * Sets the primaryDiskPartitionId value for this SoftLayer_Container_Product_Order.
     * 
     * @param primaryDiskPartitionId
     */
    public void setPrimaryDiskPartitionId(java.lang.Integer primaryDiskPartitionId) {
        this.primaryDiskPartitionId = primaryDiskPartitionId;
    }


    /**
     * Gets the priorities value for this SoftLayer_Container_Product_Order.
     * 
     * @return priorities
     */
    public java.lang.String[] getPriorities() {
        return priorities;
    }


    /**
     * Sets the priorities value for this SoftLayer_Container_Product_Order.
     * 
     * @param priorities
     */
    public void setPriorities(java.lang.String[] priorities) {
        this.priorities = priorities;
    }


    /**
     * Gets the privateCloudOrderFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @return privateCloudOrderFlag
     */
    public java.lang.Boolean getPrivateCloudOrderFlag() {
        return privateCloudOrderFlag;
    }


    /**
     * Sets the privateCloudOrderFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @param privateCloudOrderFlag
     */
    public void setPrivateCloudOrderFlag(java.lang.Boolean privateCloudOrderFlag) {
        this.privateCloudOrderFlag = privateCloudOrderFlag;
    }


    /**
     * Gets the privateCloudOrderType value for this SoftLayer_Container_Product_Order.
     * 
     * @return privateCloudOrderType
     */
    public java.lang.String getPrivateCloudOrderType() {
        return privateCloudOrderType;
    }


    /**
     * Sets the privateCloudOrderType value for this SoftLayer_Container_Product_Order.
     * 
     * @param privateCloudOrderType
     */
    public void setPrivateCloudOrderType(java.lang.String privateCloudOrderType) {
        this.privateCloudOrderType = privateCloudOrderType;
    }


    /**
     * Gets the promotionCode value for this SoftLayer_Container_Product_Order.
     * 
     * @return promotionCode
     */
    public java.lang.String getPromotionCode() {
        return promotionCode;
    }


    /**
     * Sets the promotionCode value for this SoftLayer_Container_Product_Order.
     * 
     * @param promotionCode
     */
    public void setPromotionCode(java.lang.String promotionCode) {
        this.promotionCode = promotionCode;
    }


    /**
     * Gets the properties value for this SoftLayer_Container_Product_Order.
     * 
     * @return properties
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] getProperties() {
        return properties;
    }


    /**
     * Sets the properties value for this SoftLayer_Container_Product_Order.
     * 
     * @param properties
     */
    public void setProperties(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties) {
        this.properties = properties;
    }


    /**
     * Gets the proratedInitialCharge value for this SoftLayer_Container_Product_Order.
     * 
     * @return proratedInitialCharge
     */
    public java.math.BigDecimal getProratedInitialCharge() {
        return proratedInitialCharge;
    }


    /**
     * Sets the proratedInitialCharge value for this SoftLayer_Container_Product_Order.
     * 
     * @param proratedInitialCharge
     */
    public void setProratedInitialCharge(java.math.BigDecimal proratedInitialCharge) {
        this.proratedInitialCharge = proratedInitialCharge;
    }


    /**
     * Gets the proratedOrderTotal value for this SoftLayer_Container_Product_Order.
     * 
     * @return proratedOrderTotal
     */
    public java.math.BigDecimal getProratedOrderTotal() {
        return proratedOrderTotal;
    }


    /**
     * Sets the proratedOrderTotal value for this SoftLayer_Container_Product_Order.
     * 
     * @param proratedOrderTotal
     */
    public void setProratedOrderTotal(java.math.BigDecimal proratedOrderTotal) {
        // Replaces only this amount. proratedInitialCharge is not adjusted to match.
        this.proratedOrderTotal = proratedOrderTotal;
    }


    /**
     * Gets the provisionScripts value for this SoftLayer_Container_Product_Order.
     * 
     * @return provisionScripts
     */
    public java.lang.String[] getProvisionScripts() {
        return provisionScripts;
    }


    /**
     * Sets the provisionScripts value for this SoftLayer_Container_Product_Order.
     * 
     * @param provisionScripts
     */
    public void setProvisionScripts(java.lang.String[] provisionScripts) {
        this.provisionScripts = provisionScripts;
    }


    /**
     * Gets the quantity value for this SoftLayer_Container_Product_Order.
     * 
     * @return quantity
     */
    public java.lang.Integer getQuantity() {
        // Returns the boxed count, possibly null. Arithmetic on it needs a null check before
        // unboxing.
        return quantity;
    }


    /**
     * Sets the quantity value for this SoftLayer_Container_Product_Order.
     * 
     * @param quantity
     */
    public void setQuantity(java.lang.Integer quantity) {
        // Stores any Integer, including zero, a negative value or null. No bound is checked here.
        this.quantity = quantity;
    }


    /**
     * Gets the quoteName value for this SoftLayer_Container_Product_Order.
     * 
     * @return quoteName
     */
    public java.lang.String getQuoteName() {
        return quoteName;
    }


    /**
     * Sets the quoteName value for this SoftLayer_Container_Product_Order.
     * 
     * @param quoteName
     */
    public void setQuoteName(java.lang.String quoteName) {
        this.quoteName = quoteName;
    }


    /**
     * Gets the resourceGroupId value for this SoftLayer_Container_Product_Order.
     * 
     * @return resourceGroupId
     */
    public java.lang.Integer getResourceGroupId() {
        return resourceGroupId;
    }


    /**
     * Sets the resourceGroupId value for this SoftLayer_Container_Product_Order.
     * 
     * @param resourceGroupId
     */
    public void setResourceGroupId(java.lang.Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }


    /**
     * Gets the resourceGroupName value for this SoftLayer_Container_Product_Order.
     * 
     * @return resourceGroupName
     */
    public java.lang.String getResourceGroupName() {
        return resourceGroupName;
    }


    /**
     * Sets the resourceGroupName value for this SoftLayer_Container_Product_Order.
     * 
     * @param resourceGroupName
     */
    public void setResourceGroupName(java.lang.String resourceGroupName) {
        this.resourceGroupName = resourceGroupName;
    }


    /**
     * Gets the resourceGroupTemplateId value for this SoftLayer_Container_Product_Order.
     * 
     * @return resourceGroupTemplateId
     */
    public java.lang.Integer getResourceGroupTemplateId() {
        return resourceGroupTemplateId;
    }


    /**
     * Sets the resourceGroupTemplateId value for this SoftLayer_Container_Product_Order.
     * 
     * @param resourceGroupTemplateId
     */
    public void setResourceGroupTemplateId(java.lang.Integer resourceGroupTemplateId) {
        this.resourceGroupTemplateId = resourceGroupTemplateId;
    }


    /**
     * Gets the returnUrl value for this SoftLayer_Container_Product_Order.
     * 
     * @return returnUrl
     */
    public java.lang.String getReturnUrl() {
        return returnUrl;
    }


    /**
     * Sets the returnUrl value for this SoftLayer_Container_Product_Order.
     * 
     * @param returnUrl
     */
    public void setReturnUrl(java.lang.String returnUrl) {
        this.returnUrl = returnUrl;
    }


    /**
     * Gets the sendQuoteEmailFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @return sendQuoteEmailFlag
     */
    public java.lang.Boolean getSendQuoteEmailFlag() {
        return sendQuoteEmailFlag;
    }


    /**
     * Sets the sendQuoteEmailFlag value for this SoftLayer_Container_Product_Order.
     * 
     * @param sendQuoteEmailFlag
     */
    public void setSendQuoteEmailFlag(java.lang.Boolean sendQuoteEmailFlag) {
        this.sendQuoteEmailFlag = sendQuoteEmailFlag;
    }


    /**
     * Gets the serverCoreCount value for this SoftLayer_Container_Product_Order.
     * 
     * @return serverCoreCount
     */
    public java.lang.Integer getServerCoreCount() {
        return serverCoreCount;
    }


    /**
     * Sets the serverCoreCount value for this SoftLayer_Container_Product_Order.
     * 
     * @param serverCoreCount
     */
    public void setServerCoreCount(java.lang.Integer serverCoreCount) {
        this.serverCoreCount = serverCoreCount;
    }


    /**
     * Gets the sourceVirtualGuestId value for this SoftLayer_Container_Product_Order.
     * 
     * @return sourceVirtualGuestId
     */
    public java.lang.Integer getSourceVirtualGuestId() {
        return sourceVirtualGuestId;
    }


    /**
     * Sets the sourceVirtualGuestId value for this SoftLayer_Container_Product_Order.
     * 
     * @param sourceVirtualGuestId
     */
    public void setSourceVirtualGuestId(java.lang.Integer sourceVirtualGuestId) {
        this.sourceVirtualGuestId = sourceVirtualGuestId;
    }


    /**
     * Gets the sshKeys value for this SoftLayer_Container_Product_Order.
     * 
     * @return sshKeys
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] getSshKeys() {
        // Returns the stored array, not a copy, so callers share it with this order.
        return sshKeys;
    }


    /**
     * Sets the sshKeys value for this SoftLayer_Container_Product_Order.
     * 
     * @param sshKeys
     */
    public void setSshKeys(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys) {
        this.sshKeys = sshKeys;
    }


    /**
     * Gets the stepId value for this SoftLayer_Container_Product_Order.
     * 
     * @return stepId
     */
    public java.lang.Integer getStepId() {
        return stepId;
    }


    /**
     * Sets the stepId value for this SoftLayer_Container_Product_Order.
     * 
     * @param stepId
     */
    public void setStepId(java.lang.Integer stepId) {
        this.stepId = stepId;
    }


    /**
     * Gets the storageGroups value for this SoftLayer_Container_Product_Order.
     * 
     * @return storageGroups
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] getStorageGroups() {
        return storageGroups;
    }


    /**
     * Sets the storageGroups value for this SoftLayer_Container_Product_Order.
     * 
     * @param storageGroups
     */
    public void setStorageGroups(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups) {
        this.storageGroups = storageGroups;
    }


    /**
     * Gets the techIncubatorItemPrice value for this SoftLayer_Container_Product_Order.
     * 
     * @return techIncubatorItemPrice
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price getTechIncubatorItemPrice() {
        return techIncubatorItemPrice;
    }


    /**
     * Sets the techIncubatorItemPrice value for this SoftLayer_Container_Product_Order.
     * 
     * @param techIncubatorItemPrice
     */
    public void setTechIncubatorItemPrice(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice) {
        this.techIncubatorItemPrice = techIncubatorItemPrice;
    }


    /**
     * Gets the totalRecurringTax value for this SoftLayer_Container_Product_Order.
     * 
     * @return totalRecurringTax
     */
    public java.math.BigDecimal getTotalRecurringTax() {
        return totalRecurringTax;
    }


    /**
     * Sets the totalRecurringTax value for this SoftLayer_Container_Product_Order.
     * 
     * @param totalRecurringTax
     */
    public void setTotalRecurringTax(java.math.BigDecimal totalRecurringTax) {
        this.totalRecurringTax = totalRecurringTax;
    }


    /**
     * Gets the totalSetupTax value for this SoftLayer_Container_Product_Order.
     * 
     * @return totalSetupTax
     */
    public java.math.BigDecimal getTotalSetupTax() {
        return totalSetupTax;
    }


    /**
     * Sets the totalSetupTax value for this SoftLayer_Container_Product_Order.
     * 
     * @param totalSetupTax
     */
    public void setTotalSetupTax(java.math.BigDecimal totalSetupTax) {
        this.totalSetupTax = totalSetupTax;
    }


    /**
     * Gets the useHourlyPricing value for this SoftLayer_Container_Product_Order.
     * 
     * @return useHourlyPricing
     */
    public java.lang.Boolean getUseHourlyPricing() {
        // Three-state result: null means the field was never set or was cleared, which equals
        // treats as different from FALSE.
        return useHourlyPricing;
    }


    /**
     * Sets the useHourlyPricing value for this SoftLayer_Container_Product_Order.
     * 
     * @param useHourlyPricing
     */
    public void setUseHourlyPricing(java.lang.Boolean useHourlyPricing) {
        this.useHourlyPricing = useHourlyPricing;
    }


    /**
     * Gets the virtualGuests value for this SoftLayer_Container_Product_Order.
     * 
     * @return virtualGuests
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] getVirtualGuests() {
        return virtualGuests;
    }


    /**
     * Sets the virtualGuests value for this SoftLayer_Container_Product_Order.
     * 
     * @param virtualGuests
     */
    public void setVirtualGuests(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        // Last setter in field order. It stores the array reference like the other array setters.
        this.virtualGuests = virtualGuests;
    }

    /**
     * Holds the argument of the equals call currently running on this instance, or null when none
     * is. Because equals is synchronized and Java monitors are reentrant, only that same thread
     * can see it non-null, namely when a nested field comparison loops back into this object.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Decides equality field by field: each pair must be both null, or this side non-null and
     * equal to the other's, with arrays compared by Arrays.equals. It reads its own fields
     * directly but the other object's through getters. A subclass that overrides a getter
     * therefore changes only what the other side contributes.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Comparing with null is false before any lock-protected state is touched.
        if (obj == null) return false;
        // The same instance is equal to itself at once, without setting the guard or visiting any
        // field.
        if (this == obj) return true;
        // instanceof admits subclasses as well, so the other object may be a subclass instance
        // whose getters are overridden.
        if (!(obj instanceof SoftLayer_Container_Product_Order)) return false;
        SoftLayer_Container_Product_Order other = (SoftLayer_Container_Product_Order) obj;
        // Re-entry while a comparison of this object is running: the answer is true only for the
        // very object that comparison started with. Example: a and b each list themselves in
        // orderContainers and match otherwise. a.equals(b) sets the guard to b, Arrays.equals
        // calls a.equals(b) again, the guard matches, so true comes back and the outer call
        // finishes true.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any field is read, so that nested calls reaching this object during the
        // comparison below see it.
        __equalsCalc = obj;
        boolean _equals;
        // Chained with short-circuit &&, so the first differing field stops the comparison and
        // later fields, nested objects included, are never visited. The leading true only lets
        // every field be written as a uniform && term.
        _equals = true && 
            ((this.bigDataOrderFlag==null && other.getBigDataOrderFlag()==null) || 
             (this.bigDataOrderFlag!=null &&
              this.bigDataOrderFlag.equals(other.getBigDataOrderFlag()))) &&
            ((this.billingInformation==null && other.getBillingInformation()==null) || 
             (this.billingInformation!=null &&
              this.billingInformation.equals(other.getBillingInformation()))) &&
            ((this.billingOrderItemId==null && other.getBillingOrderItemId()==null) || 
             (this.billingOrderItemId!=null &&
              this.billingOrderItemId.equals(other.getBillingOrderItemId()))) &&
            ((this.cancelUrl==null && other.getCancelUrl()==null) || 
             (this.cancelUrl!=null &&
              this.cancelUrl.equals(other.getCancelUrl()))) &&
            ((this.categoryCode==null && other.getCategoryCode()==null) || 
             (this.categoryCode!=null &&
              java.util.Arrays.equals(this.categoryCode, other.getCategoryCode()))) &&
            ((this.containerIdentifier==null && other.getContainerIdentifier()==null) || 
             (this.containerIdentifier!=null &&
              this.containerIdentifier.equals(other.getContainerIdentifier()))) &&
            ((this.containerSplHash==null && other.getContainerSplHash()==null) || 
             (this.containerSplHash!=null &&
              this.containerSplHash.equals(other.getContainerSplHash()))) &&
            ((this.currencyShortName==null && other.getCurrencyShortName()==null) || 
             (this.currencyShortName!=null &&
              this.currencyShortName.equals(other.getCurrencyShortName()))) &&
            ((this.displayLayerSessionId==null && other.getDisplayLayerSessionId()==null) || 
             (this.displayLayerSessionId!=null &&
              this.displayLayerSessionId.equals(other.getDisplayLayerSessionId()))) &&
            ((this.extendedHardwareTesting==null && other.getExtendedHardwareTesting()==null) || 
             (this.extendedHardwareTesting!=null &&
              this.extendedHardwareTesting.equals(other.getExtendedHardwareTesting()))) &&
            ((this.hardware==null && other.getHardware()==null) || 
             (this.hardware!=null &&
              java.util.Arrays.equals(this.hardware, other.getHardware()))) &&
            ((this.imageTemplateGlobalIdentifier==null && other.getImageTemplateGlobalIdentifier()==null) || 
             (this.imageTemplateGlobalIdentifier!=null &&
              this.imageTemplateGlobalIdentifier.equals(other.getImageTemplateGlobalIdentifier()))) &&
            ((this.imageTemplateId==null && other.getImageTemplateId()==null) || 
             (this.imageTemplateId!=null &&
              this.imageTemplateId.equals(other.getImageTemplateId()))) &&
            ((this.isManagedOrder==null && other.getIsManagedOrder()==null) || 
             (this.isManagedOrder!=null &&
              this.isManagedOrder.equals(other.getIsManagedOrder()))) &&
            ((this.itemCategoryQuestionAnswers==null && other.getItemCategoryQuestionAnswers()==null) || 
             (this.itemCategoryQuestionAnswers!=null &&
              java.util.Arrays.equals(this.itemCategoryQuestionAnswers, other.getItemCategoryQuestionAnswers()))) &&
            ((this.location==null && other.getLocation()==null) || 
             (this.location!=null &&
              this.location.equals(other.getLocation()))) &&
            ((this.locationObject==null && other.getLocationObject()==null) || 
             (this.locationObject!=null &&
              this.locationObject.equals(other.getLocationObject()))) &&
            ((this.message==null && other.getMessage()==null) || 
             (this.message!=null &&
              this.message.equals(other.getMessage()))) &&
            ((this.orderContainers==null && other.getOrderContainers()==null) || 
             (this.orderContainers!=null &&
              java.util.Arrays.equals(this.orderContainers, other.getOrderContainers()))) &&
            ((this.orderHostnames==null && other.getOrderHostnames()==null) || 
             (this.orderHostnames!=null &&
              java.util.Arrays.equals(this.orderHostnames, other.getOrderHostnames()))) &&
            ((this.orderVerificationExceptions==null && other.getOrderVerificationExceptions()==null) || 
             (this.orderVerificationExceptions!=null &&
              java.util.Arrays.equals(this.orderVerificationExceptions, other.getOrderVerificationExceptions()))) &&
            ((this.packageId==null && other.getPackageId()==null) || 
             (this.packageId!=null &&
              this.packageId.equals(other.getPackageId()))) &&
            ((this.paymentType==null && other.getPaymentType()==null) || 
             (this.paymentType!=null &&
              this.paymentType.equals(other.getPaymentType()))) &&
            ((this.postTaxRecurring==null && other.getPostTaxRecurring()==null) || 
             (this.postTaxRecurring!=null &&
              this.postTaxRecurring.equals(other.getPostTaxRecurring()))) &&
            ((this.postTaxRecurringHourly==null && other.getPostTaxRecurringHourly()==null) || 
             (this.postTaxRecurringHourly!=null &&
              this.postTaxRecurringHourly.equals(other.getPostTaxRecurringHourly()))) &&
            ((this.postTaxRecurringMonthly==null && other.getPostTaxRecurringMonthly()==null) || 
             (this.postTaxRecurringMonthly!=null &&
              this.postTaxRecurringMonthly.equals(other.getPostTaxRecurringMonthly()))) &&
            ((this.postTaxSetup==null && other.getPostTaxSetup()==null) || 
             (this.postTaxSetup!=null &&
              this.postTaxSetup.equals(other.getPostTaxSetup()))) &&
            ((this.preTaxRecurring==null && other.getPreTaxRecurring()==null) || 
             (this.preTaxRecurring!=null &&
              this.preTaxRecurring.equals(other.getPreTaxRecurring()))) &&
            ((this.preTaxRecurringHourly==null && other.getPreTaxRecurringHourly()==null) || 
             (this.preTaxRecurringHourly!=null &&
              this.preTaxRecurringHourly.equals(other.getPreTaxRecurringHourly()))) &&
            ((this.preTaxRecurringMonthly==null && other.getPreTaxRecurringMonthly()==null) || 
             (this.preTaxRecurringMonthly!=null &&
              this.preTaxRecurringMonthly.equals(other.getPreTaxRecurringMonthly()))) &&
            ((this.preTaxSetup==null && other.getPreTaxSetup()==null) || 
             (this.preTaxSetup!=null &&
              this.preTaxSetup.equals(other.getPreTaxSetup()))) &&
            ((this.presaleEvent==null && other.getPresaleEvent()==null) || 
             (this.presaleEvent!=null &&
              this.presaleEvent.equals(other.getPresaleEvent()))) &&
            ((this.presetId==null && other.getPresetId()==null) || 
             (this.presetId!=null &&
              this.presetId.equals(other.getPresetId()))) &&
            ((this.prices==null && other.getPrices()==null) || 
             (this.prices!=null &&
              java.util.Arrays.equals(this.prices, other.getPrices()))) &&
            ((this.primaryDiskPartitionId==null && other.getPrimaryDiskPartitionId()==null) || 
             (this.primaryDiskPartitionId!=null &&
              this.primaryDiskPartitionId.equals(other.getPrimaryDiskPartitionId()))) &&
            ((this.priorities==null && other.getPriorities()==null) || 
             (this.priorities!=null &&
              java.util.Arrays.equals(this.priorities, other.getPriorities()))) &&
            ((this.privateCloudOrderFlag==null && other.getPrivateCloudOrderFlag()==null) || 
             (this.privateCloudOrderFlag!=null &&
              this.privateCloudOrderFlag.equals(other.getPrivateCloudOrderFlag()))) &&
            ((this.privateCloudOrderType==null && other.getPrivateCloudOrderType()==null) || 
             (this.privateCloudOrderType!=null &&
              this.privateCloudOrderType.equals(other.getPrivateCloudOrderType()))) &&
            ((this.promotionCode==null && other.getPromotionCode()==null) || 
             (this.promotionCode!=null &&
              this.promotionCode.equals(other.getPromotionCode()))) &&
            ((this.properties==null && other.getProperties()==null) || 
             (this.properties!=null &&
              java.util.Arrays.equals(this.properties, other.getProperties()))) &&
            ((this.proratedInitialCharge==null && other.getProratedInitialCharge()==null) || 
             (this.proratedInitialCharge!=null &&
              this.proratedInitialCharge.equals(other.getProratedInitialCharge()))) &&
            ((this.proratedOrderTotal==null && other.getProratedOrderTotal()==null) || 
             (this.proratedOrderTotal!=null &&
              this.proratedOrderTotal.equals(other.getProratedOrderTotal()))) &&
            ((this.provisionScripts==null && other.getProvisionScripts()==null) || 
             (this.provisionScripts!=null &&
              java.util.Arrays.equals(this.provisionScripts, other.getProvisionScripts()))) &&
            ((this.quantity==null && other.getQuantity()==null) || 
             (this.quantity!=null &&
              this.quantity.equals(other.getQuantity()))) &&
            ((this.quoteName==null && other.getQuoteName()==null) || 
             (this.quoteName!=null &&
              this.quoteName.equals(other.getQuoteName()))) &&
            ((this.resourceGroupId==null && other.getResourceGroupId()==null) || 
             (this.resourceGroupId!=null &&
              this.resourceGroupId.equals(other.getResourceGroupId()))) &&
            ((this.resourceGroupName==null && other.getResourceGroupName()==null) || 
             (this.resourceGroupName!=null &&
              this.resourceGroupName.equals(other.getResourceGroupName()))) &&
            ((this.resourceGroupTemplateId==null && other.getResourceGroupTemplateId()==null) || 
             (this.resourceGroupTemplateId!=null &&
              this.resourceGroupTemplateId.equals(other.getResourceGroupTemplateId()))) &&
            ((this.returnUrl==null && other.getReturnUrl()==null) || 
             (this.returnUrl!=null &&
              this.returnUrl.equals(other.getReturnUrl()))) &&
            ((this.sendQuoteEmailFlag==null && other.getSendQuoteEmailFlag()==null) || 
             (this.sendQuoteEmailFlag!=null &&
              this.sendQuoteEmailFlag.equals(other.getSendQuoteEmailFlag()))) &&
            ((this.serverCoreCount==null && other.getServerCoreCount()==null) || 
             (this.serverCoreCount!=null &&
              this.serverCoreCount.equals(other.getServerCoreCount()))) &&
            ((this.sourceVirtualGuestId==null && other.getSourceVirtualGuestId()==null) || 
             (this.sourceVirtualGuestId!=null &&
              this.sourceVirtualGuestId.equals(other.getSourceVirtualGuestId()))) &&
            ((this.sshKeys==null && other.getSshKeys()==null) || 
             (this.sshKeys!=null &&
              java.util.Arrays.equals(this.sshKeys, other.getSshKeys()))) &&
            ((this.stepId==null && other.getStepId()==null) || 
             (this.stepId!=null &&
              this.stepId.equals(other.getStepId()))) &&
            ((this.storageGroups==null && other.getStorageGroups()==null) || 
             (this.storageGroups!=null &&
              java.util.Arrays.equals(this.storageGroups, other.getStorageGroups()))) &&
            ((this.techIncubatorItemPrice==null && other.getTechIncubatorItemPrice()==null) || 
             (this.techIncubatorItemPrice!=null &&
              this.techIncubatorItemPrice.equals(other.getTechIncubatorItemPrice()))) &&
            ((this.totalRecurringTax==null && other.getTotalRecurringTax()==null) || 
             (this.totalRecurringTax!=null &&
              this.totalRecurringTax.equals(other.getTotalRecurringTax()))) &&
            ((this.totalSetupTax==null && other.getTotalSetupTax()==null) || 
             (this.totalSetupTax!=null &&
              this.totalSetupTax.equals(other.getTotalSetupTax()))) &&
            ((this.useHourlyPricing==null && other.getUseHourlyPricing()==null) || 
             (this.useHourlyPricing!=null &&
              this.useHourlyPricing.equals(other.getUseHourlyPricing()))) &&
            ((this.virtualGuests==null && other.getVirtualGuests()==null) || 
             (this.virtualGuests!=null &&
              java.util.Arrays.equals(this.virtualGuests, other.getVirtualGuests())));
        // Cleared before returning so the next top-level comparison starts fresh. Left set, every
        // later call would take the re-entry branch and return true only for this same argument.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. A nested call that loops back here
     * through orderContainers sees it set.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sums, starting from 1, the hashes of all non-null fields. Each array contributes the sum of
     * its non-null elements' hashes, and the int sum wraps silently on overflow. Fields are read
     * through getters. Equal orders give equal sums as long as each field type's hashCode agrees
     * with its equals, because equals compares the same fields with those same methods.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle returns 0. So an order that reaches itself adds nothing at the
        // inner level, and the outer sum stays finite.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field is read, so nested calls through orderContainers see it.
        __hashCodeCalc = true;
        // Starting at 1 means an order with every field null hashes to 1. So does one whose arrays
        // are all empty or hold only nulls.
        int _hashCode = 1;
        // A Boolean adds 1231 for TRUE and 1237 for FALSE. With only this flag set to TRUE, the
        // final hash is 1 + 1231 = 1232.
        if (getBigDataOrderFlag() != null) {
            _hashCode += getBigDataOrderFlag().hashCode();
        }
        if (getBillingInformation() != null) {
            _hashCode += getBillingInformation().hashCode();
        }
        if (getBillingOrderItemId() != null) {
            _hashCode += getBillingOrderItemId().hashCode();
        }
        if (getCancelUrl() != null) {
            _hashCode += getCancelUrl().hashCode();
        }
        if (getCategoryCode() != null) {
            // Walks the array through java.lang.reflect.Array and calls the getter afresh on each
            // pass. Elements are added with no weighting by position, so reordering them leaves
            // the result unchanged.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCategoryCode());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCategoryCode(), i);
                // Null elements are skipped, as is any element whose class is itself an array.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getContainerIdentifier() != null) {
            _hashCode += getContainerIdentifier().hashCode();
        }
        if (getContainerSplHash() != null) {
            _hashCode += getContainerSplHash().hashCode();
        }
        if (getCurrencyShortName() != null) {
            _hashCode += getCurrencyShortName().hashCode();
        }
        if (getDisplayLayerSessionId() != null) {
            _hashCode += getDisplayLayerSessionId().hashCode();
        }
        if (getExtendedHardwareTesting() != null) {
            _hashCode += getExtendedHardwareTesting().hashCode();
        }
        if (getHardware() != null) {
            // Each hardware element contributes its own hashCode, so the result here depends on
            // that type's implementation.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getImageTemplateGlobalIdentifier() != null) {
            _hashCode += getImageTemplateGlobalIdentifier().hashCode();
        }
        if (getImageTemplateId() != null) {
            _hashCode += getImageTemplateId().hashCode();
        }
        if (getIsManagedOrder() != null) {
            _hashCode += getIsManagedOrder().hashCode();
        }
        if (getItemCategoryQuestionAnswers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemCategoryQuestionAnswers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemCategoryQuestionAnswers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        if (getLocationObject() != null) {
            _hashCode += getLocationObject().hashCode();
        }
        if (getMessage() != null) {
            _hashCode += getMessage().hashCode();
        }
        if (getOrderContainers() != null) {
            // The place where hashCode can re-enter itself. If a lists itself in orderContainers,
            // the inner a.hashCode call finds the guard set and returns 0, so a's total is 1 plus
            // its other fields only.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderContainers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderContainers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOrderHostnames() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderHostnames());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderHostnames(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOrderVerificationExceptions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderVerificationExceptions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderVerificationExceptions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPackageId() != null) {
            _hashCode += getPackageId().hashCode();
        }
        if (getPaymentType() != null) {
            _hashCode += getPaymentType().hashCode();
        }
        // BigDecimal hashes depend on scale: 1.0 and 1.00 hash differently, matching equals, which
        // also tells them apart.
        if (getPostTaxRecurring() != null) {
            _hashCode += getPostTaxRecurring().hashCode();
        }
        if (getPostTaxRecurringHourly() != null) {
            _hashCode += getPostTaxRecurringHourly().hashCode();
        }
        if (getPostTaxRecurringMonthly() != null) {
            _hashCode += getPostTaxRecurringMonthly().hashCode();
        }
        if (getPostTaxSetup() != null) {
            _hashCode += getPostTaxSetup().hashCode();
        }
        if (getPreTaxRecurring() != null) {
            _hashCode += getPreTaxRecurring().hashCode();
        }
        if (getPreTaxRecurringHourly() != null) {
            _hashCode += getPreTaxRecurringHourly().hashCode();
        }
        if (getPreTaxRecurringMonthly() != null) {
            _hashCode += getPreTaxRecurringMonthly().hashCode();
        }
        if (getPreTaxSetup() != null) {
            _hashCode += getPreTaxSetup().hashCode();
        }
        if (getPresaleEvent() != null) {
            _hashCode += getPresaleEvent().hashCode();
        }
        if (getPresetId() != null) {
            _hashCode += getPresetId().hashCode();
        }
        // Price elements are summed unordered. Swapping two prices changes equals but not this
        // contribution.
        if (getPrices() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrices(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrimaryDiskPartitionId() != null) {
            _hashCode += getPrimaryDiskPartitionId().hashCode();
        }
        if (getPriorities() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPriorities());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPriorities(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrivateCloudOrderFlag() != null) {
            _hashCode += getPrivateCloudOrderFlag().hashCode();
        }
        if (getPrivateCloudOrderType() != null) {
            _hashCode += getPrivateCloudOrderType().hashCode();
        }
        if (getPromotionCode() != null) {
            _hashCode += getPromotionCode().hashCode();
        }
        if (getProperties() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProperties());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProperties(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getProratedInitialCharge() != null) {
            _hashCode += getProratedInitialCharge().hashCode();
        }
        if (getProratedOrderTotal() != null) {
            _hashCode += getProratedOrderTotal().hashCode();
        }
        if (getProvisionScripts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProvisionScripts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProvisionScripts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getQuantity() != null) {
            // Integer hash equals the value, so a quantity of 3 adds 3. A large id plus other
            // terms may overflow, which simply wraps around.
            _hashCode += getQuantity().hashCode();
        }
        if (getQuoteName() != null) {
            _hashCode += getQuoteName().hashCode();
        }
        if (getResourceGroupId() != null) {
            _hashCode += getResourceGroupId().hashCode();
        }
        if (getResourceGroupName() != null) {
            _hashCode += getResourceGroupName().hashCode();
        }
        if (getResourceGroupTemplateId() != null) {
            _hashCode += getResourceGroupTemplateId().hashCode();
        }
        if (getReturnUrl() != null) {
            _hashCode += getReturnUrl().hashCode();
        }
        if (getSendQuoteEmailFlag() != null) {
            _hashCode += getSendQuoteEmailFlag().hashCode();
        }
        if (getServerCoreCount() != null) {
            _hashCode += getServerCoreCount().hashCode();
        }
        if (getSourceVirtualGuestId() != null) {
            _hashCode += getSourceVirtualGuestId().hashCode();
        }
        if (getSshKeys() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSshKeys());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSshKeys(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getStepId() != null) {
            _hashCode += getStepId().hashCode();
        }
        if (getStorageGroups() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getStorageGroups());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getStorageGroups(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTechIncubatorItemPrice() != null) {
            _hashCode += getTechIncubatorItemPrice().hashCode();
        }
        if (getTotalRecurringTax() != null) {
            _hashCode += getTotalRecurringTax().hashCode();
        }
        if (getTotalSetupTax() != null) {
            _hashCode += getTotalSetupTax().hashCode();
        }
        if (getUseHourlyPricing() != null) {
            _hashCode += getUseHourlyPricing().hashCode();
        }
        // Last contribution. After it the guard is reset and the accumulated sum is returned.
        if (getVirtualGuests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVirtualGuests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared so the next top-level call computes a real hash. Left true, every later call
        // would return 0.
        __hashCodeCalc = false;
        // Returns the wrapped int sum. Two unequal orders may share it, as the {"a","b"} versus
        // {"b","a"} example shows.
        return _hashCode;
    }


}
