package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Receivable_Payment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_ZeroFee_Count;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Billing_Invoice data type contains general information relating to a SoftLayer invoice.
 *
 */
public class BillingInvoiceService extends BaseService {
	
	/**
	 * Both constructors only forward to BaseService; this class declares no fields.
	 */
	public BillingInvoiceService(SoftLayerConnection con) {
		super(con);
	}
	
	public BillingInvoiceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * A large property containing a binary representation of the Xls invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may 
	 * result in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getExcel() throws SoftLayerObjectReadException {
		// The whole document comes back as one in-memory array. Its size is bounded by the heap
		// and by the int length limit of Java arrays.
		return (byte[]) super.getAttribute("Excel", byte[].class, true);
	}
	
	/**
	 * A large property containing a binary representation of the Xls invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may 
	 * result in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getExcel(Set<String> mask) throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("Excel", byte[].class, true, mask);
	}

	/**
	 * Pdf filename associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getPdfFilename() throws SoftLayerObjectReadException {
		// The filename reader uses "PdfFilename", while the document itself is read with "Pdf".
		// Searching for one property name will not find the other.
		return (String) super.getAttribute("PdfFilename", String.class, true);
	}
	
	/**
	 * Pdf filename associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getPdfFilename(Set<String> mask) throws SoftLayerObjectReadException {
		return (String) super.getAttribute("PdfFilename", String.class, true, mask);
	}

	/**
	 * Receivable payments associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Receivable_Payment[] getPayments() throws SoftLayerObjectReadException {
		// Only the mask overload passes start and end; the mask-free form passes no range.
		return (SoftLayer_Billing_Invoice_Receivable_Payment[]) super.getAttribute("Payments", SoftLayer_Billing_Invoice_Receivable_Payment[].class, true);
	}
	
	/**
	 * Receivable payments associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Receivable_Payment[] getPayments(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Receivable_Payment[]) super.getAttribute("Payments", SoftLayer_Billing_Invoice_Receivable_Payment[].class, true, mask, start, end);
	}

	/**
	 * Total fee of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.  This includes taxes.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalAmount() throws SoftLayerObjectReadException {
		// Float holds about seven significant digits. A total of 1234567.89 is stored as
		// 1234567.875, which is off by one and a half cents, so large invoice totals lose their
		// last digit.
		return (Float) super.getAttribute("InvoiceTotalAmount", Float.class, true);
	}
	
	/**
	 * Total fee of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.  This includes taxes.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalAmount", Float.class, true, mask);
	}

	/**
	 * Total recurring fee amount for this invoice (converted to the invoice currency).
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalRecurringAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalRecurringAmount", Float.class, true);
	}
	
	/**
	 * Total recurring fee amount for this invoice (converted to the invoice currency).
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalRecurringAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalRecurringAmount", Float.class, true, mask);
	}

	/**
	 * This property contains a collection of SoftLayer_Billing_Invoice_Item objects that are billed in an invoice during its datestamp.  To get further details regarding an entry in this collection, the property getObject can be called on the instance of the SoftLayer_Billing_Invoice_Item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getItems() throws SoftLayerObjectReadException {
		// Items and InvoiceTopLevelItems return the same array type and differ only in the
		// property name string.
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("Items", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * This property contains a collection of SoftLayer_Billing_Invoice_Item objects that are billed in an invoice during its datestamp.  To get further details regarding an entry in this collection, the property getObject can be called on the instance of the SoftLayer_Billing_Invoice_Item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getItems(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("Items", SoftLayer_Billing_Invoice_Item[].class, true, mask, start, end);
	}

	/**
	 * The total tax-free fee of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalPreTaxAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalPreTaxAmount", Float.class, true);
	}
	
	/**
	 * The total tax-free fee of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalPreTaxAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalPreTaxAmount", Float.class, true, mask);
	}
	
	/**
	 * The amount with type float.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getAmount() throws SoftLayerObjectReadException {
		// Amount and Payment are both plain Float readers with one-word names. Keep the strings
		// exactly as the remote properties are spelled, since nothing else distinguishes them.
		return (Float) super.getAttribute("Amount", Float.class, true);
	}
	
	/**
	 * The amount with type float.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("Amount", Float.class, true, mask);
	}

	/**
	 * Xls filename associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getXlsFilename() throws SoftLayerObjectReadException {
		// The document reader for this format is getExcel, read with "Excel", while this reader
		// uses "XlsFilename". The two names share no stem.
		return (String) super.getAttribute("XlsFilename", String.class, true);
	}
	
	/**
	 * Xls filename associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getXlsFilename(Set<String> mask) throws SoftLayerObjectReadException {
		return (String) super.getAttribute("XlsFilename", String.class, true, mask);
	}

	/**
	 * The current invoice payment.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getPayment() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("Payment", Float.class, true);
	}
	
	/**
	 * The current invoice payment.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getPayment(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("Payment", Float.class, true, mask);
	}

	/**
	 * A large property containing a binary representation of the preliminary invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result 
	 * in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPreliminaryPdf() throws SoftLayerObjectReadException {
		// PreliminaryPdf and PreliminaryExcel carry the same description. Only the property name
		// string tells them apart, so check it when one reader is copied to make another.
		return (byte[]) super.getAttribute("PreliminaryPdf", byte[].class, true);
	}
	
	/**
	 * A large property containing a binary representation of the preliminary invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result 
	 * in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPreliminaryPdf(Set<String> mask) throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("PreliminaryPdf", byte[].class, true, mask);
	}

	/**
	 * Total recurring fee tax amount for this invoice.  Total tax for one-time items is not included.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalRecurringTaxAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalRecurringTaxAmount", Float.class, true);
	}
	
	/**
	 * Total recurring fee tax amount for this invoice.  Total tax for one-time items is not included.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalRecurringTaxAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalRecurringTaxAmount", Float.class, true, mask);
	}

	/**
	 * The getObject method retrieves the invoice object for which the method is called. For example, to retrieve an Xls file of invoice data use getExcel.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice) super.getAttribute("Object", SoftLayer_Billing_Invoice.class, true);
	}
	
	/**
	 * The getObject method retrieves the invoice object for which the method is called. For example, to retrieve an Xls file of invoice data use getExcel.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice) super.getAttribute("Object", SoftLayer_Billing_Invoice.class, true, mask);
	}

	/**
	 * A large property containing a binary representation of the preliminary invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result 
	 * in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPreliminaryExcel() throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("PreliminaryExcel", byte[].class, true);
	}
	
	/**
	 * A large property containing a binary representation of the preliminary invoice document associated with the invoice object. 
	 * This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result 
	 * in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPreliminaryExcel(Set<String> mask) throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("PreliminaryExcel", byte[].class, true, mask);
	}

	/**
	 * The SoftLayer account associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * The SoftLayer account associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * Invoice pdf filesize associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getPdfFileSize() throws SoftLayerObjectReadException {
		// Integer caps the size at 2147483647 bytes. Unboxing a null result into an int throws
		// NullPointerException.
		return (Integer) super.getAttribute("PdfFileSize", Integer.class, true);
	}
	
	/**
	 * Invoice pdf filesize associated with this invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getPdfFileSize(Set<String> mask) throws SoftLayerObjectReadException {
		return (Integer) super.getAttribute("PdfFileSize", Integer.class, true, mask);
	}

	/**
	 * The invoice items that appear at the top level of the invoice.<br>
	 * <br>
	 * Toplevel invoice items are items that are recurring or single fees that are not associated to or part of a previous billing cycle.<br>
	 * <br>
	 * This collection does NOT contain top level items nested with no monetary amount (Racks, Rich Media, Data Center Built)
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getInvoiceTopLevelItems() throws SoftLayerObjectReadException {
		// This overload and the one below send the same property name. Only the range and mask
		// arguments differ between them.
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("InvoiceTopLevelItems", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * The invoice items that appear at the top level of the invoice.<br>
	 * <br>
	 * Toplevel invoice items are items that are recurring or single fees that are not associated to or part of a previous billing cycle.<br>
	 * <br>
	 * This collection does NOT contain top level items nested with no monetary amount (Racks, Rich Media, Data Center Built)
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getInvoiceTopLevelItems(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("InvoiceTopLevelItems", SoftLayer_Billing_Invoice_Item[].class, true, mask, start, end);
	}

	/**
	 * A large property containing a binary representation of the PDF invoice document associated with the invoice object. This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPdf() throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("Pdf", byte[].class, true);
	}
	
	/**
	 * A large property containing a binary representation of the PDF invoice document associated with the invoice object. This property is not retrievable when calling getObject during a SoftLayer_Billing_Invoice lookup as doing so may result in inadvertent data transfer due to the size of the document.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public byte[] getPdf(Set<String> mask) throws SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("Pdf", byte[].class, true, mask);
	}

	/**
	 * The invoice total one-time fee tax amount of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalOneTimeTaxAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalOneTimeTaxAmount", Float.class, true);
	}
	
	/**
	 * The invoice total one-time fee tax amount of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalOneTimeTaxAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalOneTimeTaxAmount", Float.class, true, mask);
	}

	/**
	 * The invoice total one-time fee amount of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.  This includes taxes.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalOneTimeAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalOneTimeAmount", Float.class, true);
	}
	
	/**
	 * The invoice total one-time fee amount of this invoice in the locale's currency, converted as of the invoice close date, at 100 significant integers.  This includes taxes.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInvoiceTotalOneTimeAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("InvoiceTotalOneTimeAmount", Float.class, true, mask);
	}
	
	/**
	 * The zero fee items of this invoice in the locale's currency, these items are categorized, and include total one time and recurring charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Product_Item_Category_ZeroFee_Count[] getZeroFeeItemCounts() throws SoftLayerObjectReadException {
		// The call spans several lines but keeps the same pattern: property name, array class,
		// then true.
		return (SoftLayer_Container_Product_Item_Category_ZeroFee_Count[]) super.getAttribute(
				"ZeroFeeItemCounts", 
				SoftLayer_Container_Product_Item_Category_ZeroFee_Count[].class, true
			);
	}
	
	/**
	 * The zero fee items of this invoice in the locale's currency, these items are categorized, and include total one time and recurring charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Product_Item_Category_ZeroFee_Count[] getZeroFeeItemCounts(
			Set<String> mask, 
			Integer start, 
			Integer end
	) throws SoftLayerObjectReadException {
		// start and end are boxed Integers, so callers can pass null. How a null range is treated
		// is decided inside getAttribute, not here.
		return (SoftLayer_Container_Product_Item_Category_ZeroFee_Count[]) super.getAttribute(
				"ZeroFeeItemCounts", 
				SoftLayer_Container_Product_Item_Category_ZeroFee_Count[].class, true, 
				mask, start, end
		);
	}
	
}
