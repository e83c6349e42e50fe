/*
 * Gives typed access to one billing order record through the calls inherited from BaseService.
 * Nearly every method comes as a pair: a plain form and a form that adds a mask. Array-valued
 * attributes also take start and end in that second form. Attribute readers pass getAttribute the
 * getter's name without its get prefix, plus the class the result should be typed as.
 * isPendingEditApproval, getRecalculatedOrderContainer and approveModifiedOrder go through execute
 * instead, with their arguments appended. The class has no fields; the connection, id and global
 * identifier from the constructors are passed to BaseService, and every method declares
 * SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency_ExchangeRate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Cart;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_Card_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_PayPal_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Billing_Order_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * Every method here is a one-line delegation, so any change to how requests are built or results
 * parsed belongs in BaseService, not here. The name string given to each call is the only thing
 * that selects what is fetched, and nothing in this class checks it, so a misspelling compiles and
 * only shows up at run time.
 */
public class BillingOrderService extends BaseService {

    /**
     * Builds a service from a connection alone and passes no id or global identifier to
     * BaseService. Whether the record-level getters below still work without them is decided
     * there.
     */
    public BillingOrderService(final SoftLayerConnection con) {
        super(con);
    }

    /**
     * Hands con, id and globalIdentifier straight to the BaseService constructor. This class keeps
     * no copy of them, so the getters depend on whatever the base stored.
     */
    public BillingOrderService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * Asks getAttribute for OrderTotalAmount typed as Float. The third argument, true, is shared
     * by almost every reader here; getOrderStatuses is the one reader that passes false instead.
     */
    public Float getOrderTotalAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalAmount", Float.class, true);
    }

    /**
     * Same request with mask added after the flag. Single-valued attributes like this one take
     * only a mask, while array-valued ones such as getItems also take start and end.
     */
    public Float getOrderTotalAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalAmount", Float.class, true, mask);
    }

    public SoftLayer_Billing_Order_Quote getQuote() throws SoftLayerObjectReadException {
        return super.getAttribute("Quote", SoftLayer_Billing_Order_Quote.class, true);
    }

    public SoftLayer_Billing_Order_Quote getQuote(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Quote", SoftLayer_Billing_Order_Quote.class, true, mask);
    }

    public SoftLayer_Sales_Presale_Event getPresaleEvent() throws SoftLayerObjectReadException {
        return super.getAttribute("PresaleEvent", SoftLayer_Sales_Presale_Event.class, true);
    }

    public SoftLayer_Sales_Presale_Event getPresaleEvent(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("PresaleEvent", SoftLayer_Sales_Presale_Event.class, true, mask);
    }

    public Calendar getOrderApprovalDate() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderApprovalDate", Calendar.class, true);
    }

    public Calendar getOrderApprovalDate(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderApprovalDate", Calendar.class, true, mask);
    }

    public Float getOrderTotalSetupAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalSetupAmount", Float.class, true);
    }

    public Float getOrderTotalSetupAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalSetupAmount", Float.class, true, mask);
    }

    public Float getOrderServerMonthlyAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderServerMonthlyAmount", Float.class, true);
    }

    public Float getOrderServerMonthlyAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderServerMonthlyAmount", Float.class, true, mask);
    }

    /**
     * Reads Items typed as an array of SoftLayer_Billing_Order_Item. The array class tells
     * getAttribute to map the result onto many items, not onto one.
     */
    public SoftLayer_Billing_Order_Item[] getItems() throws SoftLayerObjectReadException {
        return super.getAttribute("Items", SoftLayer_Billing_Order_Item[].class, true);
    }

    /**
     * start and end follow mask and are passed through as given. This class neither checks nor
     * defaults them, so null or inverted values reach BaseService unchanged.
     */
    public SoftLayer_Billing_Order_Item[] getItems(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("Items", SoftLayer_Billing_Order_Item[].class, true, mask, start, end);
    }

    /**
     * CoreRestrictedItems is a different attribute name from Items and OrderTopLevelItems. The
     * three readers are separate lookups, and none of them is built from another.
     */
    public SoftLayer_Billing_Order_Item[] getCoreRestrictedItems() throws SoftLayerObjectReadException {
        return super.getAttribute("CoreRestrictedItems", SoftLayer_Billing_Order_Item[].class, true);
    }

    public SoftLayer_Billing_Order_Item[] getCoreRestrictedItems(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("CoreRestrictedItems", SoftLayer_Billing_Order_Item[].class, true, mask, start, end);
    }

    public SoftLayer_Brand getBrand() throws SoftLayerObjectReadException {
        return super.getAttribute("Brand", SoftLayer_Brand.class, true);
    }

    public SoftLayer_Brand getBrand(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Brand", SoftLayer_Brand.class, true, mask);
    }

    public SoftLayer_Billing_Payment_Card_Transaction[] getCreditCardTransactions() throws SoftLayerObjectReadException {
        return super.getAttribute("CreditCardTransactions", SoftLayer_Billing_Payment_Card_Transaction[].class, true);
    }

    public SoftLayer_Billing_Payment_Card_Transaction[] getCreditCardTransactions(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("CreditCardTransactions", SoftLayer_Billing_Payment_Card_Transaction[].class, true, mask, start, end);
    }

    public Boolean getUpgradeRequestFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("UpgradeRequestFlag", Boolean.class, true);
    }

    public Boolean getUpgradeRequestFlag(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("UpgradeRequestFlag", Boolean.class, true, mask);
    }

    public SoftLayer_Billing_Order_Cart getCart() throws SoftLayerObjectReadException {
        return super.getAttribute("Cart", SoftLayer_Billing_Order_Cart.class, true);
    }

    public SoftLayer_Billing_Order_Cart getCart(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Cart", SoftLayer_Billing_Order_Cart.class, true, mask);
    }

    /**
     * Unlike every other reader in this class, passes false as the third getAttribute argument.
     * Its element type is a status container rather than an order field.
     */
    public SoftLayer_Container_Billing_Order_Status[] getOrderStatuses() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderStatuses", SoftLayer_Container_Billing_Order_Status[].class, false);
    }

    public SoftLayer_Container_Billing_Order_Status[] getOrderStatuses(final Set<String> mask, final Integer start, final Integer end)
        throws SoftLayerObjectReadException {
        // Keeps the same false flag as the plain overload. Any change to that flag should be made
        // in both overloads so that the plain and paged reads of OrderStatuses are requested the
        // same way.
        return super.getAttribute("OrderStatuses", SoftLayer_Container_Billing_Order_Status[].class, false, mask, start, end);
    }

    /**
     * ExchangeRate is read as a single SoftLayer_Billing_Currency_ExchangeRate object, which is
     * why its other overload takes only a mask and no start or end.
     */
    public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate() throws SoftLayerObjectReadException {
        return super.getAttribute("ExchangeRate",
                                  SoftLayer_Billing_Currency_ExchangeRate.class,
                                  true);
    }

    public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate(final Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("ExchangeRate",
                                  SoftLayer_Billing_Currency_ExchangeRate.class,
                                  true, mask);
    }

    public SoftLayer_Billing_Order_Item[] getOrderTopLevelItems() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTopLevelItems", SoftLayer_Billing_Order_Item[].class, true);
    }

    public SoftLayer_Billing_Order_Item[] getOrderTopLevelItems(final Set<String> mask, final Integer start, final Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTopLevelItems", SoftLayer_Billing_Order_Item[].class, true, mask, start, end);
    }

    /**
     * Uses execute rather than getAttribute and names the remote method in full, is prefix
     * included. It sends no arguments, and the Boolean result is typed by the class argument.
     */
    public Boolean isPendingEditApproval() throws SoftLayerObjectReadException {
        return super.execute("isPendingEditApproval", Boolean.class, true);
    }

    // message and ignoreDiscountsFlag are sent as the call's arguments, in that order.
    public SoftLayer_Container_Product_Order getRecalculatedOrderContainer(final String message,
                                                                           final Boolean ignoreDiscountsFlag)
        throws SoftLayerObjectReadException {
        return super.execute("getRecalculatedOrderContainer",
                             SoftLayer_Container_Product_Order.class,
                             true, message, ignoreDiscountsFlag);
    }

    public SoftLayer_Container_Product_Order getRecalculatedOrderContainer(final String message,
                                                                           final Boolean ignoreDiscountsFlag,
                                                                           final Set<String> mask)
        throws SoftLayerObjectReadException {
        // With a mask, the argument order becomes mask, then message, then ignoreDiscountsFlag.
        // Keep mask ahead of the call's own arguments, the same order the masked getToken in
        // BrandService uses.
        return super.execute("getRecalculatedOrderContainer",
                             SoftLayer_Container_Product_Order.class,
                             true, mask, message, ignoreDiscountsFlag);
    }

    /**
     * PaypalTransactions and CreditCardTransactions are read under separate attribute names.
     * Neither getter merges or filters the other's result.
     */
    public SoftLayer_Billing_Payment_PayPal_Transaction[] getPaypalTransactions() throws SoftLayerObjectReadException {
        return super.getAttribute("PaypalTransactions", SoftLayer_Billing_Payment_PayPal_Transaction[].class, true);
    }

    public SoftLayer_Billing_Payment_PayPal_Transaction[] getPaypalTransactions(final Set<String> mask, final Integer start, final Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("PaypalTransactions", SoftLayer_Billing_Payment_PayPal_Transaction[].class, true, mask, start,
                                  end);
    }

    /**
     * OrderTotalOneTimeAmount and OrderTotalOneTime, read further down, are separate attribute
     * names. Neither getter derives its value from the other.
     */
    public Float getOrderTotalOneTimeAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTimeAmount", Float.class, true);
    }

    public Float getOrderTotalOneTimeAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTimeAmount", Float.class, true, mask);
    }

    /**
     * Returns only the file name, as a String. The document's bytes come from getPdf, which is a
     * separate request.
     */
    public String getPdfFilename() throws SoftLayerObjectReadException {
        return super.getAttribute("PdfFilename", String.class, true);
    }

    public String getPdfFilename(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("PdfFilename", String.class, true, mask);
    }

    public Float getOrderTotalOneTime() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTime", Float.class, true);
    }

    public Float getOrderTotalOneTime(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTime", Float.class, true, mask);
    }

    public Float getOrderTotalRecurringAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurringAmount", Float.class, true);
    }

    public Float getOrderTotalRecurringAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurringAmount", Float.class, true, mask);
    }

    public Float getOrderNonServerMonthlyAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderNonServerMonthlyAmount", Float.class, true);
    }

    public Float getOrderNonServerMonthlyAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderNonServerMonthlyAmount", Float.class, true, mask);
    }

    /**
     * Distinct from OrderTotalRecurringAmount above. Each getter sends its own attribute name, and
     * nothing here sums, rounds or compares the two values.
     */
    public Float getOrderTotalRecurring() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurring", Float.class, true);
    }

    public Float getOrderTotalRecurring(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurring", Float.class, true, mask);
    }

    public SoftLayer_User_Customer getUserRecord() throws SoftLayerObjectReadException {
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true);
    }

    public SoftLayer_User_Customer getUserRecord(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true, mask);
    }

    public Float getOrderTotalRecurringTaxAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurringTaxAmount", Float.class, true);
    }

    public Float getOrderTotalRecurringTaxAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalRecurringTaxAmount", Float.class, true, mask);
    }

    public SoftLayer_Billing_Order_Type getOrderType() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderType", SoftLayer_Billing_Order_Type.class, true);
    }

    public SoftLayer_Billing_Order_Type getOrderType(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderType", SoftLayer_Billing_Order_Type.class, true, mask);
    }

    /**
     * ReferralPartner and Account are both typed SoftLayer_Account, but they are read under
     * different attribute names, so they are not the same lookup.
     */
    public SoftLayer_Account getReferralPartner() throws SoftLayerObjectReadException {
        return super.getAttribute("ReferralPartner", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getReferralPartner(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ReferralPartner", SoftLayer_Account.class, true, mask);
    }

    /**
     * Object is read through getAttribute like any other attribute and typed as the whole
     * SoftLayer_Billing_Order. The mask overload is the way to send an object mask with that read.
     */
    public SoftLayer_Billing_Order getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Billing_Order.class, true);
    }

    public SoftLayer_Billing_Order getObject(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Billing_Order.class, true, mask);
    }

    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    /**
     * Sends takeAction as the only argument to approveModifiedOrder through execute and returns
     * its Boolean result. There is no mask overload for this call.
     */
    public Boolean approveModifiedOrder(final Boolean takeAction) throws SoftLayerObjectReadException {
        return super.execute("approveModifiedOrder", Boolean.class, true, takeAction);
    }

    /**
     * Returns the Pdf attribute as raw bytes by asking getAttribute for byte[].class. Nothing in
     * this class decodes, stores or writes those bytes.
     */
    public byte[] getPdf() throws SoftLayerObjectReadException {
        return super.getAttribute("Pdf", byte[].class, true);
    }

    public byte[] getPdf(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Pdf", byte[].class, true, mask);
    }

    public Float getOrderTotalOneTimeTaxAmount() throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTimeTaxAmount", Float.class, true);
    }

    public Float getOrderTotalOneTimeTaxAmount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderTotalOneTimeTaxAmount", Float.class, true, mask);
    }

    /**
     * InitialInvoice is a single SoftLayer_Billing_Invoice, hence the mask-only overload below.
     */
    public SoftLayer_Billing_Invoice getInitialInvoice() throws SoftLayerObjectReadException {
        return super.getAttribute("InitialInvoice", SoftLayer_Billing_Invoice.class, true);
    }

    public SoftLayer_Billing_Invoice getInitialInvoice(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("InitialInvoice", SoftLayer_Billing_Invoice.class, true, mask);
    }

}
