package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Plain serializable data holder for a billing order. It has a no-argument constructor, an
 * all-fields constructor, a getter and setter per field, and deep equals and hashCode. Every field
 * is a wrapper or reference type, so any of them may be null, and null is treated as a distinct
 * value by equals.
 */
public class SoftLayer_Billing_Order  implements Serializable {
    /**
     * Fixed stream identifier for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException. Adding or removing fields while
     * keeping it lets older streams load, with missing fields left null.
     */
    private static final long serialVersionUID = -7545214208209209980L;

	private Integer accountId;

    private Calendar createDate;

    private Integer id;

    private Integer impersonatingUserRecordId;

    private Calendar modifyDate;

    private Integer orderQuoteId;

    private Integer orderTypeId;

    private Integer presaleEventId;

    private Boolean privateCloudOrderFlag;

    /**
     * A free-form string. It is compared case-sensitively and exactly in equals.
     */
    private java.lang.String status;

    private Integer userRecordId;

    /**
     * Stored separately from the coreRestrictedItems array. Nothing in this class keeps the count
     * and the array length in step.
     */
    private Long coreRestrictedItemCount;

    private Long creditCardTransactionCount;

    private Long itemCount;

    private Long orderTopLevelItemCount;

    private Long paypalTransactionCount;

    private SoftLayer_Account account;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand;

    private SoftLayer_Billing_Order_Cart cart;

    /**
     * May be null or empty, and the two states differ for equals: a null array equals only null,
     * while an empty array equals only another empty array. Both add nothing to hashCode.
     */
    private SoftLayer_Billing_Order_Item[] coreRestrictedItems;

    private SoftLayer_Billing_Payment_Card_Transaction[] creditCardTransactions;

    private SoftLayer_Billing_Currency_ExchangeRate exchangeRate;

    private SoftLayer_Billing_Invoice initialInvoice;

    private SoftLayer_Billing_Order_Item[] items;

    private Calendar orderApprovalDate;

    /**
     * Monetary values are BigDecimal, so they keep their exact decimal value and scale. Scale
     * takes part in equals and hashCode, so 5.0 and 5.00 are treated as different.
     */
    private BigDecimal orderNonServerMonthlyAmount;

    private BigDecimal orderServerMonthlyAmount;

    private SoftLayer_Billing_Order_Item[] orderTopLevelItems;

    private BigDecimal orderTotalAmount;

    private BigDecimal orderTotalOneTime;

    private BigDecimal orderTotalOneTimeAmount;

    private BigDecimal orderTotalOneTimeTaxAmount;

    private BigDecimal orderTotalRecurring;

    private BigDecimal orderTotalRecurringAmount;

    private BigDecimal orderTotalRecurringTaxAmount;

    private BigDecimal orderTotalSetupAmount;

    private SoftLayer_Billing_Order_Type orderType;

    private SoftLayer_Billing_Payment_PayPal_Transaction[] paypalTransactions;

    private SoftLayer_Sales_Presale_Event presaleEvent;

    private SoftLayer_Billing_Order_Quote quote;

    private SoftLayer_Account referralPartner;

    private Boolean upgradeRequestFlag;

    private SoftLayer_User_Customer userRecord;

    /**
     * Leaves every field null. This is the state a deserializer or bean tool starts from before
     * calling the setters.
     */
    public SoftLayer_Billing_Order() {
    }

    /**
     * Assigns every field as given, with no validation or null checks. Arrays and mutable objects
     * such as Calendar are stored by reference. A caller that later changes one of them changes
     * this order, and its equals and hashCode results, as well.
     */
    public SoftLayer_Billing_Order(
           Integer accountId,
           Calendar createDate,
           Integer id,
           Integer impersonatingUserRecordId,
           Calendar modifyDate,
           Integer orderQuoteId,
           Integer orderTypeId,
           Integer presaleEventId,
           Boolean privateCloudOrderFlag,
           java.lang.String status,
           Integer userRecordId,
           Long coreRestrictedItemCount,
           Long creditCardTransactionCount,
           Long itemCount,
           Long orderTopLevelItemCount,
           Long paypalTransactionCount,
           SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand,
           SoftLayer_Billing_Order_Cart cart,
           SoftLayer_Billing_Order_Item[] coreRestrictedItems,
           SoftLayer_Billing_Payment_Card_Transaction[] creditCardTransactions,
           SoftLayer_Billing_Currency_ExchangeRate exchangeRate,
           SoftLayer_Billing_Invoice initialInvoice,
           SoftLayer_Billing_Order_Item[] items,
           Calendar orderApprovalDate,
           BigDecimal orderNonServerMonthlyAmount,
           BigDecimal orderServerMonthlyAmount,
           SoftLayer_Billing_Order_Item[] orderTopLevelItems,
           BigDecimal orderTotalAmount,
           BigDecimal orderTotalOneTime,
           BigDecimal orderTotalOneTimeAmount,
           BigDecimal orderTotalOneTimeTaxAmount,
           BigDecimal orderTotalRecurring,
           BigDecimal orderTotalRecurringAmount,
           BigDecimal orderTotalRecurringTaxAmount,
           BigDecimal orderTotalSetupAmount,
           SoftLayer_Billing_Order_Type orderType,
           SoftLayer_Billing_Payment_PayPal_Transaction[] paypalTransactions,
           SoftLayer_Sales_Presale_Event presaleEvent,
           SoftLayer_Billing_Order_Quote quote,
           SoftLayer_Account referralPartner,
           Boolean upgradeRequestFlag,
           SoftLayer_User_Customer userRecord) {
           // Assignments are independent, so their order does not matter. Each field, including
           // the Calendar fields and the arrays, is kept exactly as passed.
           this.accountId = accountId;
           this.createDate = createDate;
           this.id = id;
           this.impersonatingUserRecordId = impersonatingUserRecordId;
           this.modifyDate = modifyDate;
           this.orderQuoteId = orderQuoteId;
           this.orderTypeId = orderTypeId;
           this.presaleEventId = presaleEventId;
           this.privateCloudOrderFlag = privateCloudOrderFlag;
           this.status = status;
           this.userRecordId = userRecordId;
           this.coreRestrictedItemCount = coreRestrictedItemCount;
           this.creditCardTransactionCount = creditCardTransactionCount;
           this.itemCount = itemCount;
           this.orderTopLevelItemCount = orderTopLevelItemCount;
           this.paypalTransactionCount = paypalTransactionCount;
           this.account = account;
           this.brand = brand;
           this.cart = cart;
           // The array is shared, not copied. Writing into it after construction changes this
           // order's contents.
           this.coreRestrictedItems = coreRestrictedItems;
           this.creditCardTransactions = creditCardTransactions;
           this.exchangeRate = exchangeRate;
           this.initialInvoice = initialInvoice;
           this.items = items;
           this.orderApprovalDate = orderApprovalDate;
           this.orderNonServerMonthlyAmount = orderNonServerMonthlyAmount;
           this.orderServerMonthlyAmount = orderServerMonthlyAmount;
           this.orderTopLevelItems = orderTopLevelItems;
           this.orderTotalAmount = orderTotalAmount;
           this.orderTotalOneTime = orderTotalOneTime;
           this.orderTotalOneTimeAmount = orderTotalOneTimeAmount;
           this.orderTotalOneTimeTaxAmount = orderTotalOneTimeTaxAmount;
           this.orderTotalRecurring = orderTotalRecurring;
           this.orderTotalRecurringAmount = orderTotalRecurringAmount;
           this.orderTotalRecurringTaxAmount = orderTotalRecurringTaxAmount;
           this.orderTotalSetupAmount = orderTotalSetupAmount;
           this.orderType = orderType;
           this.paypalTransactions = paypalTransactions;
           this.presaleEvent = presaleEvent;
           this.quote = quote;
           this.referralPartner = referralPartner;
           this.upgradeRequestFlag = upgradeRequestFlag;
           this.userRecord = userRecord;
    }


    /**
     * Gets the accountId value for this SoftLayer_Billing_Order.
     * 
     * @return accountId
     */
    public Integer getAccountId() {
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Billing_Order.
     * 
     * @param accountId
     */
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }


    /**
     * Gets the createDate value for this SoftLayer_Billing_Order.
     * 
     * @return createDate
     */
    public Calendar getCreateDate() {
        // Returns the live Calendar. Calling set on it changes this order, and therefore its
        // equality and hash.
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Billing_Order.
     * 
     * @param createDate
     */
    public void setCreateDate(Calendar createDate) {
        this.createDate = createDate;
    }


    /**
     * Gets the id value for this SoftLayer_Billing_Order.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Billing_Order.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the impersonatingUserRecordId value for this SoftLayer_Billing_Order.
     * 
     * @return impersonatingUserRecordId
     */
    public Integer getImpersonatingUserRecordId() {
        return impersonatingUserRecordId;
    }


    /**
     * Sets the impersonatingUserRecordId value for this SoftLayer_Billing_Order.
     * 
     * @param impersonatingUserRecordId
     */
    public void setImpersonatingUserRecordId(Integer impersonatingUserRecordId) {
        this.impersonatingUserRecordId = impersonatingUserRecordId;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Billing_Order.
     * 
     * @return modifyDate
     */
    public Calendar getModifyDate() {
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Billing_Order.
     * 
     * @param modifyDate
     */
    public void setModifyDate(Calendar modifyDate) {
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the orderQuoteId value for this SoftLayer_Billing_Order.
     * 
     * @return orderQuoteId
     */
    public Integer getOrderQuoteId() {
        return orderQuoteId;
    }


    /**
     * Sets the orderQuoteId value for this SoftLayer_Billing_Order.
     * 
     * @param orderQuoteId
     */
    public void setOrderQuoteId(Integer orderQuoteId) {
        this.orderQuoteId = orderQuoteId;
    }


    /**
     * Gets the orderTypeId value for this SoftLayer_Billing_Order.
     * 
     * @return orderTypeId
     */
    public Integer getOrderTypeId() {
        return orderTypeId;
    }


    /**
     * Sets the orderTypeId value for this SoftLayer_Billing_Order.
     * 
     * @param orderTypeId
     */
    public void setOrderTypeId(Integer orderTypeId) {
        this.orderTypeId = orderTypeId;
    }


    /**
     * Gets the presaleEventId value for this SoftLayer_Billing_Order.
     * 
     * @return presaleEventId
     */
    public Integer getPresaleEventId() {
        return presaleEventId;
    }


    /**
     * Sets the presaleEventId value for this SoftLayer_Billing_Order.
     * 
     * @param presaleEventId
     */
    public void setPresaleEventId(Integer presaleEventId) {
        this.presaleEventId = presaleEventId;
    }


    /**
     * Gets the privateCloudOrderFlag value for this SoftLayer_Billing_Order.
     * 
     * @return privateCloudOrderFlag
     */
    public Boolean getPrivateCloudOrderFlag() {
        return privateCloudOrderFlag;
    }


    /**
     * Sets the privateCloudOrderFlag value for this SoftLayer_Billing_Order.
     * 
     * @param privateCloudOrderFlag
     */
    public void setPrivateCloudOrderFlag(Boolean privateCloudOrderFlag) {
        this.privateCloudOrderFlag = privateCloudOrderFlag;
    }


    /**
     * Gets the status value for this SoftLayer_Billing_Order.
     * 
     * @return status
     */
    public java.lang.String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Billing_Order.
     * 
     * @param status
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }


    /**
     * Gets the userRecordId value for this SoftLayer_Billing_Order.
     * 
     * @return userRecordId
     */
    public Integer getUserRecordId() {
        return userRecordId;
    }


    /**
     * Sets the userRecordId value for this SoftLayer_Billing_Order.
     * 
     * @param userRecordId
     */
    public void setUserRecordId(Integer userRecordId) {
        this.userRecordId = userRecordId;
    }


    /**
     * Gets the coreRestrictedItemCount value for this SoftLayer_Billing_Order.
     * 
     * @return coreRestrictedItemCount
     */
    public Long getCoreRestrictedItemCount() {
        return coreRestrictedItemCount;
    }


    /**
     * Sets the coreRestrictedItemCount value for this SoftLayer_Billing_Order.
     * 
     * @param coreRestrictedItemCount
     */
    public void setCoreRestrictedItemCount(Long coreRestrictedItemCount) {
        this.coreRestrictedItemCount = coreRestrictedItemCount;
    }


    /**
     * Gets the creditCardTransactionCount value for this SoftLayer_Billing_Order.
     * 
     * @return creditCardTransactionCount
     */
    public Long getCreditCardTransactionCount() {
        return creditCardTransactionCount;
    }


    /**
     * Sets the creditCardTransactionCount value for this SoftLayer_Billing_Order.
     * 
     * @param creditCardTransactionCount
     */
    public void setCreditCardTransactionCount(Long creditCardTransactionCount) {
        this.creditCardTransactionCount = creditCardTransactionCount;
    }


    /**
     * Gets the itemCount value for this SoftLayer_Billing_Order.
     * 
     * @return itemCount
     */
    public Long getItemCount() {
        return itemCount;
    }


    /**
     * Sets the itemCount value for this SoftLayer_Billing_Order.
     * 
     * @param itemCount
     */
    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }


    /**
     * Gets the orderTopLevelItemCount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTopLevelItemCount
     */
    public Long getOrderTopLevelItemCount() {
        return orderTopLevelItemCount;
    }


    /**
     * Sets the orderTopLevelItemCount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTopLevelItemCount
     */
    public void setOrderTopLevelItemCount(Long orderTopLevelItemCount) {
        this.orderTopLevelItemCount = orderTopLevelItemCount;
    }


    /**
     * Gets the paypalTransactionCount value for this SoftLayer_Billing_Order.
     * 
     * @return paypalTransactionCount
     */
    public Long getPaypalTransactionCount() {
        return paypalTransactionCount;
    }


    /**
     * Sets the paypalTransactionCount value for this SoftLayer_Billing_Order.
     * 
     * @param paypalTransactionCount
     */
    public void setPaypalTransactionCount(Long paypalTransactionCount) {
        this.paypalTransactionCount = paypalTransactionCount;
    }


    /**
     * Gets the account value for this SoftLayer_Billing_Order.
     * 
     * @return account
     */
    public SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Billing_Order.
     * 
     * @param account
     */
    public void setAccount(SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the brand value for this SoftLayer_Billing_Order.
     * 
     * @return brand
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand getBrand() {
        return brand;
    }


    /**
     * Sets the brand value for this SoftLayer_Billing_Order.
     * 
     * @param brand
     */
    public void setBrand(com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand brand) {
        this.brand = brand;
    }


    /**
     * Gets the cart value for this SoftLayer_Billing_Order.
     * 
     * @return cart
     */
    public SoftLayer_Billing_Order_Cart getCart() {
        return cart;
    }


    /**
     * Sets the cart value for this SoftLayer_Billing_Order.
     * 
     * @param cart
     */
    public void setCart(SoftLayer_Billing_Order_Cart cart) {
        this.cart = cart;
    }


    /**
     * Gets the coreRestrictedItems value for this SoftLayer_Billing_Order.
     * 
     * @return coreRestrictedItems
     */
    public SoftLayer_Billing_Order_Item[] getCoreRestrictedItems() {
        // Returns the stored array itself, not a copy. Changes made through it alter this order's
        // state, and its hash, while it may already sit in a hash-based collection.
        return coreRestrictedItems;
    }


    /**
     * Sets the coreRestrictedItems value for this SoftLayer_Billing_Order.
     * 
     * @param coreRestrictedItems
     */
    public void setCoreRestrictedItems(SoftLayer_Billing_Order_Item[] coreRestrictedItems) {
        // Keeps the caller's array by reference. Null is accepted and means no array, which is
        // distinct from an empty one.
        this.coreRestrictedItems = coreRestrictedItems;
    }


    /**
     * Gets the creditCardTransactions value for this SoftLayer_Billing_Order.
     * 
     * @return creditCardTransactions
     */
    public SoftLayer_Billing_Payment_Card_Transaction[] getCreditCardTransactions() {
        return creditCardTransactions;
    }


    /**
     * Sets the creditCardTransactions value for this SoftLayer_Billing_Order.
     * 
     * @param creditCardTransactions
     */
    public void setCreditCardTransactions(SoftLayer_Billing_Payment_Card_Transaction[] creditCardTransactions) {
        this.creditCardTransactions = creditCardTransactions;
    }


    /**
     * Gets the exchangeRate value for this SoftLayer_Billing_Order.
     * 
     * @return exchangeRate
     */
    public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate() {
        return exchangeRate;
    }


    /**
     * Sets the exchangeRate value for this SoftLayer_Billing_Order.
     * 
     * @param exchangeRate
     */
    public void setExchangeRate(SoftLayer_Billing_Currency_ExchangeRate exchangeRate) {
        this.exchangeRate = exchangeRate;
    }


    /**
     * Gets the initialInvoice value for this SoftLayer_Billing_Order.
     * 
     * @return initialInvoice
     */
    public SoftLayer_Billing_Invoice getInitialInvoice() {
        return initialInvoice;
    }


    /**
     * Sets the initialInvoice value for this SoftLayer_Billing_Order.
     * 
     * @param initialInvoice
     */
    public void setInitialInvoice(SoftLayer_Billing_Invoice initialInvoice) {
        this.initialInvoice = initialInvoice;
    }


    /**
     * Gets the items value for this SoftLayer_Billing_Order.
     * 
     * @return items
     */
    public SoftLayer_Billing_Order_Item[] getItems() {
        // The same shared-array rule as the other array getters applies: no defensive copy is
        // made.
        return items;
    }


    /**
     * Sets the items value for this SoftLayer_Billing_Order.
     * 
     * @param items
     */
    public void setItems(SoftLayer_Billing_Order_Item[] items) {
        // Replacing the array after this order has been put in a HashSet or used as a HashMap key
        // changes its hash, and the collection may no longer find it.
        this.items = items;
    }


    /**
     * Gets the orderApprovalDate value for this SoftLayer_Billing_Order.
     * 
     * @return orderApprovalDate
     */
    public Calendar getOrderApprovalDate() {
        return orderApprovalDate;
    }


    /**
     * Sets the orderApprovalDate value for this SoftLayer_Billing_Order.
     * 
     * @param orderApprovalDate
     */
    public void setOrderApprovalDate(Calendar orderApprovalDate) {
        this.orderApprovalDate = orderApprovalDate;
    }


    /**
     * Gets the orderNonServerMonthlyAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderNonServerMonthlyAmount
     */
    public BigDecimal getOrderNonServerMonthlyAmount() {
        return orderNonServerMonthlyAmount;
    }


    /**
     * Sets the orderNonServerMonthlyAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderNonServerMonthlyAmount
     */
    public void setOrderNonServerMonthlyAmount(BigDecimal orderNonServerMonthlyAmount) {
        this.orderNonServerMonthlyAmount = orderNonServerMonthlyAmount;
    }


    /**
     * Gets the orderServerMonthlyAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderServerMonthlyAmount
     */
    public BigDecimal getOrderServerMonthlyAmount() {
        return orderServerMonthlyAmount;
    }


    /**
     * Sets the orderServerMonthlyAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderServerMonthlyAmount
     */
    public void setOrderServerMonthlyAmount(BigDecimal orderServerMonthlyAmount) {
        this.orderServerMonthlyAmount = orderServerMonthlyAmount;
    }


    /**
     * Gets the orderTopLevelItems value for this SoftLayer_Billing_Order.
     * 
     * @return orderTopLevelItems
     */
    public SoftLayer_Billing_Order_Item[] getOrderTopLevelItems() {
        return orderTopLevelItems;
    }


    /**
     * Sets the orderTopLevelItems value for this SoftLayer_Billing_Order.
     * 
     * @param orderTopLevelItems
     */
    public void setOrderTopLevelItems(SoftLayer_Billing_Order_Item[] orderTopLevelItems) {
        this.orderTopLevelItems = orderTopLevelItems;
    }


    /**
     * Gets the orderTotalAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalAmount
     */
    public BigDecimal getOrderTotalAmount() {
        return orderTotalAmount;
    }


    /**
     * Sets the orderTotalAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalAmount
     */
    public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }


    /**
     * Gets the orderTotalOneTime value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalOneTime
     */
    public BigDecimal getOrderTotalOneTime() {
        return orderTotalOneTime;
    }


    /**
     * Sets the orderTotalOneTime value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalOneTime
     */
    public void setOrderTotalOneTime(BigDecimal orderTotalOneTime) {
        this.orderTotalOneTime = orderTotalOneTime;
    }


    /**
     * Gets the orderTotalOneTimeAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalOneTimeAmount
     */
    public BigDecimal getOrderTotalOneTimeAmount() {
        return orderTotalOneTimeAmount;
    }


    /**
     * Sets the orderTotalOneTimeAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalOneTimeAmount
     */
    public void setOrderTotalOneTimeAmount(BigDecimal orderTotalOneTimeAmount) {
        this.orderTotalOneTimeAmount = orderTotalOneTimeAmount;
    }


    /**
     * Gets the orderTotalOneTimeTaxAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalOneTimeTaxAmount
     */
    public BigDecimal getOrderTotalOneTimeTaxAmount() {
        return orderTotalOneTimeTaxAmount;
    }


    /**
     * Sets the orderTotalOneTimeTaxAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalOneTimeTaxAmount
     */
    public void setOrderTotalOneTimeTaxAmount(BigDecimal orderTotalOneTimeTaxAmount) {
        this.orderTotalOneTimeTaxAmount = orderTotalOneTimeTaxAmount;
    }


    /**
     * Gets the orderTotalRecurring value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalRecurring
     */
    public BigDecimal getOrderTotalRecurring() {
        return orderTotalRecurring;
    }


    /**
     * Sets the orderTotalRecurring value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalRecurring
     */
    public void setOrderTotalRecurring(BigDecimal orderTotalRecurring) {
        this.orderTotalRecurring = orderTotalRecurring;
    }


    /**
     * Gets the orderTotalRecurringAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalRecurringAmount
     */
    public BigDecimal getOrderTotalRecurringAmount() {
        return orderTotalRecurringAmount;
    }


    /**
     * Sets the orderTotalRecurringAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalRecurringAmount
     */
    public void setOrderTotalRecurringAmount(BigDecimal orderTotalRecurringAmount) {
        this.orderTotalRecurringAmount = orderTotalRecurringAmount;
    }


    /**
     * Gets the orderTotalRecurringTaxAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalRecurringTaxAmount
     */
    public BigDecimal getOrderTotalRecurringTaxAmount() {
        return orderTotalRecurringTaxAmount;
    }


    /**
     * Sets the orderTotalRecurringTaxAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalRecurringTaxAmount
     */
    public void setOrderTotalRecurringTaxAmount(BigDecimal orderTotalRecurringTaxAmount) {
        this.orderTotalRecurringTaxAmount = orderTotalRecurringTaxAmount;
    }


    /**
     * Gets the orderTotalSetupAmount value for this SoftLayer_Billing_Order.
     * 
     * @return orderTotalSetupAmount
     */
    public BigDecimal getOrderTotalSetupAmount() {
        return orderTotalSetupAmount;
    }


    /**
     * Sets the orderTotalSetupAmount value for this SoftLayer_Billing_Order.
     * 
     * @param orderTotalSetupAmount
     */
    public void setOrderTotalSetupAmount(BigDecimal orderTotalSetupAmount) {
        this.orderTotalSetupAmount = orderTotalSetupAmount;
    }


    /**
     * Gets the orderType value for this SoftLayer_Billing_Order.
     * 
     * @return orderType
     */
    public SoftLayer_Billing_Order_Type getOrderType() {
        return orderType;
    }


    /**
     * Sets the orderType value for this SoftLayer_Billing_Order.
     * 
     * @param orderType
     */
    public void setOrderType(SoftLayer_Billing_Order_Type orderType) {
        this.orderType = orderType;
    }


    /**
     * Gets the paypalTransactions value for this SoftLayer_Billing_Order.
     * 
     * @return paypalTransactions
     */
    public SoftLayer_Billing_Payment_PayPal_Transaction[] getPaypalTransactions() {
        return paypalTransactions;
    }


    /**
     * Sets the paypalTransactions value for this SoftLayer_Billing_Order.
     * 
     * @param paypalTransactions
     */
    public void setPaypalTransactions(SoftLayer_Billing_Payment_PayPal_Transaction[] paypalTransactions) {
        this.paypalTransactions = paypalTransactions;
    }


    /**
     * Gets the presaleEvent value for this SoftLayer_Billing_Order.
     * 
     * @return presaleEvent
     */
    public SoftLayer_Sales_Presale_Event getPresaleEvent() {
        return presaleEvent;
    }


    /**
     * Sets the presaleEvent value for this SoftLayer_Billing_Order.
     * 
     * @param presaleEvent
     */
    public void setPresaleEvent(SoftLayer_Sales_Presale_Event presaleEvent) {
        this.presaleEvent = presaleEvent;
    }


    /**
     * Gets the quote value for this SoftLayer_Billing_Order.
     * 
     * @return quote
     */
    public SoftLayer_Billing_Order_Quote getQuote() {
        return quote;
    }


    /**
     * Sets the quote value for this SoftLayer_Billing_Order.
     * 
     * @param quote
     */
    public void setQuote(SoftLayer_Billing_Order_Quote quote) {
        this.quote = quote;
    }


    /**
     * Gets the referralPartner value for this SoftLayer_Billing_Order.
     * 
     * @return referralPartner
     */
    public SoftLayer_Account getReferralPartner() {
        return referralPartner;
    }


    /**
     * Sets the referralPartner value for this SoftLayer_Billing_Order.
     * 
     * @param referralPartner
     */
    public void setReferralPartner(SoftLayer_Account referralPartner) {
        this.referralPartner = referralPartner;
    }


    /**
     * Gets the upgradeRequestFlag value for this SoftLayer_Billing_Order.
     * 
     * @return upgradeRequestFlag
     */
    public Boolean getUpgradeRequestFlag() {
        return upgradeRequestFlag;
    }


    /**
     * Sets the upgradeRequestFlag value for this SoftLayer_Billing_Order.
     * 
     * @param upgradeRequestFlag
     */
    public void setUpgradeRequestFlag(Boolean upgradeRequestFlag) {
        this.upgradeRequestFlag = upgradeRequestFlag;
    }


    /**
     * Gets the userRecord value for this SoftLayer_Billing_Order.
     * 
     * @return userRecord
     */
    public SoftLayer_User_Customer getUserRecord() {
        return userRecord;
    }


    /**
     * Sets the userRecord value for this SoftLayer_Billing_Order.
     * 
     * @param userRecord
     */
    public void setUserRecord(SoftLayer_User_Customer userRecord) {
        this.userRecord = userRecord;
    }

    /**
     * Holds the object that the equals call in progress is comparing against, or null when no
     * comparison is running. The field is not transient, so it is serialized too, and it is null
     * except during a call.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Equality is deep and field by field, but it guards against endless recursion through object
     * graphs that point back to this instance. The method is synchronized because the guard lives
     * in the instance field __equalsCalc, which is shared by every thread using this object.
     * Without the lock, two threads comparing the same instance at once could see each other's
     * in-progress marker and return a wrong answer. It also means a comparison holds this object's
     * monitor while it calls equals on nested objects, which may take their own monitors in turn.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument is never equal, as the equals contract requires, and it never touches
        // the recursion marker.
        if (obj == null) return false;
        // Identity short-cut. Comparing an order with itself needs no field walk and cannot reach
        // the cycle guard.
        if (this == obj) return true;
        // A subclass instance passes this check, so equality with a subclass holds only if the
        // subclass keeps this field-wise comparison.
        if (!(obj instanceof SoftLayer_Billing_Order)) return false;
        SoftLayer_Billing_Order other = (SoftLayer_Billing_Order) obj;
        // Only the first collision candidate will be checked using deep comparison.
        if (__equalsCalc != null) {
            // Reached only when this instance is already inside an equals call, for example when a
            // nested account, cart or item refers back to this order. The nested call answers by
            // identity against the object the outer call is comparing with. The outer call then
            // decides the real result, so a cycle ends instead of recursing until the stack
            // overflows. A nested comparison against a different object than the outer one returns
            // false here, even if the two would be equal on their own.
            return (__equalsCalc == obj);
        }
        // Mark the comparison as in progress before any field is compared. Every nested equals
        // below can then see the marker. If this is set after the field checks start, the cycle
        // guard above never fires.
        __equalsCalc = obj;
        boolean _equals;
        // Each field pair matches when both are null, or when this side is non-null and equals the
        // other. A null here against a non-null value on the other side is unequal. Array fields
        // use Arrays.equals, which compares length and then each element with equals, not array
        // identity. BigDecimal equals is scale sensitive: 1.0 and 1.00 are unequal, and their hash
        // codes differ as well. The money fields must therefore carry the same scale to match.
        // Calendar equals compares the instant and the calendar settings, so the same moment in
        // two time zones is unequal.
        _equals = 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.impersonatingUserRecordId==null && other.getImpersonatingUserRecordId()==null) || 
             (this.impersonatingUserRecordId!=null &&
              this.impersonatingUserRecordId.equals(other.getImpersonatingUserRecordId()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.orderQuoteId==null && other.getOrderQuoteId()==null) || 
             (this.orderQuoteId!=null &&
              this.orderQuoteId.equals(other.getOrderQuoteId()))) &&
            ((this.orderTypeId==null && other.getOrderTypeId()==null) || 
             (this.orderTypeId!=null &&
              this.orderTypeId.equals(other.getOrderTypeId()))) &&
            ((this.presaleEventId==null && other.getPresaleEventId()==null) || 
             (this.presaleEventId!=null &&
              this.presaleEventId.equals(other.getPresaleEventId()))) &&
            ((this.privateCloudOrderFlag==null && other.getPrivateCloudOrderFlag()==null) || 
             (this.privateCloudOrderFlag!=null &&
              this.privateCloudOrderFlag.equals(other.getPrivateCloudOrderFlag()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.userRecordId==null && other.getUserRecordId()==null) || 
             (this.userRecordId!=null &&
              this.userRecordId.equals(other.getUserRecordId()))) &&
            ((this.coreRestrictedItemCount==null && other.getCoreRestrictedItemCount()==null) || 
             (this.coreRestrictedItemCount!=null &&
              this.coreRestrictedItemCount.equals(other.getCoreRestrictedItemCount()))) &&
            ((this.creditCardTransactionCount==null && other.getCreditCardTransactionCount()==null) || 
             (this.creditCardTransactionCount!=null &&
              this.creditCardTransactionCount.equals(other.getCreditCardTransactionCount()))) &&
            ((this.itemCount==null && other.getItemCount()==null) || 
             (this.itemCount!=null &&
              this.itemCount.equals(other.getItemCount()))) &&
            ((this.orderTopLevelItemCount==null && other.getOrderTopLevelItemCount()==null) || 
             (this.orderTopLevelItemCount!=null &&
              this.orderTopLevelItemCount.equals(other.getOrderTopLevelItemCount()))) &&
            ((this.paypalTransactionCount==null && other.getPaypalTransactionCount()==null) || 
             (this.paypalTransactionCount!=null &&
              this.paypalTransactionCount.equals(other.getPaypalTransactionCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.brand==null && other.getBrand()==null) || 
             (this.brand!=null &&
              this.brand.equals(other.getBrand()))) &&
            ((this.cart==null && other.getCart()==null) || 
             (this.cart!=null &&
              this.cart.equals(other.getCart()))) &&
            ((this.coreRestrictedItems==null && other.getCoreRestrictedItems()==null) || 
             (this.coreRestrictedItems!=null &&
              java.util.Arrays.equals(this.coreRestrictedItems, other.getCoreRestrictedItems()))) &&
            ((this.creditCardTransactions==null && other.getCreditCardTransactions()==null) || 
             (this.creditCardTransactions!=null &&
              java.util.Arrays.equals(this.creditCardTransactions, other.getCreditCardTransactions()))) &&
            ((this.exchangeRate==null && other.getExchangeRate()==null) || 
             (this.exchangeRate!=null &&
              this.exchangeRate.equals(other.getExchangeRate()))) &&
            ((this.initialInvoice==null && other.getInitialInvoice()==null) || 
             (this.initialInvoice!=null &&
              this.initialInvoice.equals(other.getInitialInvoice()))) &&
            ((this.items==null && other.getItems()==null) || 
             (this.items!=null &&
              java.util.Arrays.equals(this.items, other.getItems()))) &&
            ((this.orderApprovalDate==null && other.getOrderApprovalDate()==null) || 
             (this.orderApprovalDate!=null &&
              this.orderApprovalDate.equals(other.getOrderApprovalDate()))) &&
            ((this.orderNonServerMonthlyAmount==null && other.getOrderNonServerMonthlyAmount()==null) || 
             (this.orderNonServerMonthlyAmount!=null &&
              this.orderNonServerMonthlyAmount.equals(other.getOrderNonServerMonthlyAmount()))) &&
            ((this.orderServerMonthlyAmount==null && other.getOrderServerMonthlyAmount()==null) || 
             (this.orderServerMonthlyAmount!=null &&
              this.orderServerMonthlyAmount.equals(other.getOrderServerMonthlyAmount()))) &&
            ((this.orderTopLevelItems==null && other.getOrderTopLevelItems()==null) || 
             (this.orderTopLevelItems!=null &&
              java.util.Arrays.equals(this.orderTopLevelItems, other.getOrderTopLevelItems()))) &&
            ((this.orderTotalAmount==null && other.getOrderTotalAmount()==null) || 
             (this.orderTotalAmount!=null &&
              this.orderTotalAmount.equals(other.getOrderTotalAmount()))) &&
            ((this.orderTotalOneTime==null && other.getOrderTotalOneTime()==null) || 
             (this.orderTotalOneTime!=null &&
              this.orderTotalOneTime.equals(other.getOrderTotalOneTime()))) &&
            ((this.orderTotalOneTimeAmount==null && other.getOrderTotalOneTimeAmount()==null) || 
             (this.orderTotalOneTimeAmount!=null &&
              this.orderTotalOneTimeAmount.equals(other.getOrderTotalOneTimeAmount()))) &&
            ((this.orderTotalOneTimeTaxAmount==null && other.getOrderTotalOneTimeTaxAmount()==null) || 
             (this.orderTotalOneTimeTaxAmount!=null &&
              this.orderTotalOneTimeTaxAmount.equals(other.getOrderTotalOneTimeTaxAmount()))) &&
            ((this.orderTotalRecurring==null && other.getOrderTotalRecurring()==null) || 
             (this.orderTotalRecurring!=null &&
              this.orderTotalRecurring.equals(other.getOrderTotalRecurring()))) &&
            ((this.orderTotalRecurringAmount==null && other.getOrderTotalRecurringAmount()==null) || 
             (this.orderTotalRecurringAmount!=null &&
              this.orderTotalRecurringAmount.equals(other.getOrderTotalRecurringAmount()))) &&
            ((this.orderTotalRecurringTaxAmount==null && other.getOrderTotalRecurringTaxAmount()==null) || 
             (this.orderTotalRecurringTaxAmount!=null &&
              this.orderTotalRecurringTaxAmount.equals(other.getOrderTotalRecurringTaxAmount()))) &&
            ((this.orderTotalSetupAmount==null && other.getOrderTotalSetupAmount()==null) || 
             (this.orderTotalSetupAmount!=null &&
              this.orderTotalSetupAmount.equals(other.getOrderTotalSetupAmount()))) &&
            ((this.orderType==null && other.getOrderType()==null) || 
             (this.orderType!=null &&
              this.orderType.equals(other.getOrderType()))) &&
            ((this.paypalTransactions==null && other.getPaypalTransactions()==null) || 
             (this.paypalTransactions!=null &&
              java.util.Arrays.equals(this.paypalTransactions, other.getPaypalTransactions()))) &&
            ((this.presaleEvent==null && other.getPresaleEvent()==null) || 
             (this.presaleEvent!=null &&
              this.presaleEvent.equals(other.getPresaleEvent()))) &&
            ((this.quote==null && other.getQuote()==null) || 
             (this.quote!=null &&
              this.quote.equals(other.getQuote()))) &&
            ((this.referralPartner==null && other.getReferralPartner()==null) || 
             (this.referralPartner!=null &&
              this.referralPartner.equals(other.getReferralPartner()))) &&
            ((this.upgradeRequestFlag==null && other.getUpgradeRequestFlag()==null) || 
             (this.upgradeRequestFlag!=null &&
              this.upgradeRequestFlag.equals(other.getUpgradeRequestFlag()))) &&
            ((this.userRecord==null && other.getUserRecord()==null) || 
             (this.userRecord!=null &&
              this.userRecord.equals(other.getUserRecord())));
        // Clear the marker so later, unrelated comparisons take the full path again. This must run
        // before returning. If it does not, every later call would fall into the identity branch
        // above, and equal but distinct orders would compare unequal.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. Outside a call it is false, including
     * in serialized form.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sums the hash codes of all non-null fields. It is synchronized for the same reason as
     * equals, because the recursion flag __hashCodeCalc is per-instance state. Because equal
     * objects have equal fields, and this sums the hashes of the same fields that equals compares,
     * equal orders always get equal hash codes.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Reached only on re-entry through a cycle back to this order. Returning 0 adds
            // nothing to the outer sum, so a self-referencing graph still ends with a finite hash.
            return 0;
        }
        // Set the flag before any nested hashCode is called, so that a path leading back here
        // takes the zero branch above.
        __hashCodeCalc = true;
        // Plain addition, so overflow wraps around silently in int arithmetic, which is harmless
        // for a hash. The order of fields does not affect the result. For example, an order with
        // only id 7 and itemCount 3 hashes to 1 + 7 + 3 = 11, because Integer and Long hash small
        // values to themselves.
        int _hashCode = 1;
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getCreateDate() != null) {
            _hashCode += getCreateDate().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getImpersonatingUserRecordId() != null) {
            _hashCode += getImpersonatingUserRecordId().hashCode();
        }
        if (getModifyDate() != null) {
            _hashCode += getModifyDate().hashCode();
        }
        if (getOrderQuoteId() != null) {
            _hashCode += getOrderQuoteId().hashCode();
        }
        if (getOrderTypeId() != null) {
            _hashCode += getOrderTypeId().hashCode();
        }
        if (getPresaleEventId() != null) {
            _hashCode += getPresaleEventId().hashCode();
        }
        if (getPrivateCloudOrderFlag() != null) {
            _hashCode += getPrivateCloudOrderFlag().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getUserRecordId() != null) {
            _hashCode += getUserRecordId().hashCode();
        }
        if (getCoreRestrictedItemCount() != null) {
            _hashCode += getCoreRestrictedItemCount().hashCode();
        }
        if (getCreditCardTransactionCount() != null) {
            _hashCode += getCreditCardTransactionCount().hashCode();
        }
        if (getItemCount() != null) {
            _hashCode += getItemCount().hashCode();
        }
        if (getOrderTopLevelItemCount() != null) {
            _hashCode += getOrderTopLevelItemCount().hashCode();
        }
        if (getPaypalTransactionCount() != null) {
            _hashCode += getPaypalTransactionCount().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        if (getBrand() != null) {
            _hashCode += getBrand().hashCode();
        }
        if (getCart() != null) {
            _hashCode += getCart().hashCode();
        }
        if (getCoreRestrictedItems() != null) {
            // Array elements are added one by one rather than hashing the array reference. Two
            // orders holding different array objects with equal contents, which Arrays.equals in
            // equals treats as equal, therefore get the same hash. Because this is a plain sum,
            // [a, b] and [b, a] hash the same even though equals tells them apart. That is
            // allowed, since only equal objects must share a hash.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCoreRestrictedItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCoreRestrictedItems(), i);
                // Null elements add nothing. An element that is itself an array is skipped,
                // because its hashCode would be identity based and would break agreement with
                // equals.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCreditCardTransactions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCreditCardTransactions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCreditCardTransactions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getExchangeRate() != null) {
            _hashCode += getExchangeRate().hashCode();
        }
        if (getInitialInvoice() != null) {
            _hashCode += getInitialInvoice().hashCode();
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
        if (getOrderApprovalDate() != null) {
            _hashCode += getOrderApprovalDate().hashCode();
        }
        if (getOrderNonServerMonthlyAmount() != null) {
            _hashCode += getOrderNonServerMonthlyAmount().hashCode();
        }
        if (getOrderServerMonthlyAmount() != null) {
            _hashCode += getOrderServerMonthlyAmount().hashCode();
        }
        if (getOrderTopLevelItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOrderTopLevelItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOrderTopLevelItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOrderTotalAmount() != null) {
            _hashCode += getOrderTotalAmount().hashCode();
        }
        if (getOrderTotalOneTime() != null) {
            _hashCode += getOrderTotalOneTime().hashCode();
        }
        if (getOrderTotalOneTimeAmount() != null) {
            _hashCode += getOrderTotalOneTimeAmount().hashCode();
        }
        if (getOrderTotalOneTimeTaxAmount() != null) {
            _hashCode += getOrderTotalOneTimeTaxAmount().hashCode();
        }
        if (getOrderTotalRecurring() != null) {
            _hashCode += getOrderTotalRecurring().hashCode();
        }
        if (getOrderTotalRecurringAmount() != null) {
            _hashCode += getOrderTotalRecurringAmount().hashCode();
        }
        if (getOrderTotalRecurringTaxAmount() != null) {
            _hashCode += getOrderTotalRecurringTaxAmount().hashCode();
        }
        if (getOrderTotalSetupAmount() != null) {
            _hashCode += getOrderTotalSetupAmount().hashCode();
        }
        if (getOrderType() != null) {
            _hashCode += getOrderType().hashCode();
        }
        if (getPaypalTransactions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPaypalTransactions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPaypalTransactions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPresaleEvent() != null) {
            _hashCode += getPresaleEvent().hashCode();
        }
        if (getQuote() != null) {
            _hashCode += getQuote().hashCode();
        }
        if (getReferralPartner() != null) {
            _hashCode += getReferralPartner().hashCode();
        }
        if (getUpgradeRequestFlag() != null) {
            _hashCode += getUpgradeRequestFlag().hashCode();
        }
        if (getUserRecord() != null) {
            _hashCode += getUserRecord().hashCode();
        }
        // Reset the flag so the next call computes a real hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
