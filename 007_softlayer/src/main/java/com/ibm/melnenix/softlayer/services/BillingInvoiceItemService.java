package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Contains information regarding a SoftLayer product recorded on an invoice.
 *
 */
public class BillingInvoiceItemService extends BaseService {

	/**
	 * Both constructors only forward to BaseService; this class declares no fields.
	 */
	public BillingInvoiceItemService(SoftLayerConnection con) {
		super(con);
	}
	
	public BillingInvoiceItemService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	/**
	 * Parent invoice item of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getParent() throws SoftLayerObjectReadException {
		// Parent and AssociatedInvoiceItem return a single item, not an array. Their cast and
		// class literal must stay single-object types.
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("Parent", SoftLayer_Billing_Invoice_Item.class, true);
	}
	
	/**
	 * Parent invoice item of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getParent(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("Parent", SoftLayer_Billing_Invoice_Item.class, true, mask);
	}
	
	/**
	 * The associated invoice item from the previous or next invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getAssociatedInvoiceItem() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("AssociatedInvoiceItem", SoftLayer_Billing_Invoice_Item.class, true);
	}
	
	/**
	 * The associated invoice item from the previous or next invoice.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getAssociatedInvoiceItem(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("AssociatedInvoiceItem", SoftLayer_Billing_Invoice_Item.class, true, mask);
	}

	/**
	 * Dependent invoice items of this item, ignoring any with a zero or empty value.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getNonZeroAssociatedChildren() throws SoftLayerObjectReadException {
		// Four readers return child lists of the same array type: Children, AssociatedChildren,
		// NonZeroAssociatedChildren and FilteredAssociatedChildren. Only the property name string
		// tells them apart. Swapping two names changes which list comes back, and the compiler
		// cannot catch it.
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("NonZeroAssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * Dependent invoice items of this item, ignoring any with a zero or empty value.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getNonZeroAssociatedChildren(Set<String> mask) throws SoftLayerObjectReadException {
		// None of the mask overloads in this class take start or end, so child lists are always
		// read here without a range.
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("NonZeroAssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true, mask);
	}

	/**
	 * The total recurring charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalRecurringAmount() throws SoftLayerObjectReadException {
		// Float keeps about seven significant decimal digits. An amount of 123456.78 is held as
		// 123456.78125, so adding several amounts can drift by fractions of a cent.
		return (Float) super.getAttribute("TotalRecurringAmount", Float.class, true);
	}
	
	/**
	 * The total recurring charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalRecurringAmount(Set<String> mask) throws SoftLayerObjectReadException {
		// Unboxing a null Float into a float throws NullPointerException. Check the result before
		// doing arithmetic on it.
		return (Float) super.getAttribute("TotalRecurringAmount", Float.class, true, mask);
	}

	/**
	 * The location object associated with the billing item.  This refers to the SoftLayer_Location entry for the datacenter where the billable item was located.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
		return (SoftLayer_Location) super.getAttribute("Location", SoftLayer_Location.class, true);
	}
	
	/**
	 * The location object associated with the billing item.  This refers to the SoftLayer_Location entry for the datacenter where the billable item was located.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Location) super.getAttribute("Location", SoftLayer_Location.class, true, mask);
	}

	/**
	 * Dependent invoice items of this item, ignoring incidental items that have non-recurring ancestors and using the parent invoice item if it is the SoftLayer Package Formatting item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getFilteredAssociatedChildren() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("FilteredAssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * Dependent invoice items of this item, ignoring incidental items that have non-recurring ancestors and using the parent invoice item if it is the SoftLayer Package Formatting item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getFilteredAssociatedChildren(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("FilteredAssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true, mask);
	}

	/**
	 * The total recurring charge tax amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalRecurringTaxAmount() throws SoftLayerObjectReadException {
		// Tax amounts use the same Float type as the charge amounts. Amount plus tax is subject to
		// the same rounding as either value alone.
		return (Float) super.getAttribute("TotalRecurringTaxAmount", Float.class, true);
	}
	
	/**
	 * The total recurring charge tax amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalRecurringTaxAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("TotalRecurringTaxAmount", Float.class, true, mask);
	}

	/**
	 * The category object associated with the billing item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Item_Category getCategory() throws SoftLayerObjectReadException {
		return (SoftLayer_Product_Item_Category) super.getAttribute("Category", SoftLayer_Product_Item_Category.class, true);
	}
	
	/**
	 * The category object associated with the billing item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Item_Category getCategory(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Product_Item_Category) super.getAttribute("Category", SoftLayer_Product_Item_Category.class, true, mask);
	}

	/**
	 * Dependent invoice items of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getChildren() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("Children", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * Dependent invoice items of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getChildren(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("Children", SoftLayer_Billing_Invoice_Item[].class, true, mask);
	}

	/**
	 * The getObject method retrieves the invoice item object for which the method is called. For example, to get the actual invoice items from a SoftLayer_Billing_Invoice use the Items property. 
	 * The resulting item objects are likely to contain zero-fee or otherwise uninteresting items. If you would like to eliminate those kinds of invoice items, and better understand the structure and nesting of 
	 * the invoice, call getObject on the resulting items in order to get detailed invoice item objects that lead to SoftLayer_Billing_Item objects that actually contain interesting information.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("Object", SoftLayer_Billing_Invoice_Item.class, true);
	}
	
	/**
	 * The getObject method retrieves the invoice item object for which the method is called. For example, to get the actual invoice items from a SoftLayer_Billing_Invoice use the Items property. 
	 * The resulting item objects are likely to contain zero-fee or otherwise uninteresting items. If you would like to eliminate those kinds of invoice items, and better understand the structure and nesting of 
	 * the invoice, call getObject on the resulting items in order to get detailed invoice item objects that lead to SoftLayer_Billing_Item objects that actually contain interesting information.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item) super.getAttribute("Object", SoftLayer_Billing_Invoice_Item.class, true, mask);
	}

	/**
	 * The invoice corresponding to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice getInvoice() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice) super.getAttribute("Invoice", SoftLayer_Billing_Invoice.class, true);
	}
	
	/**
	 * The invoice corresponding to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice getInvoice(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice) super.getAttribute("Invoice", SoftLayer_Billing_Invoice.class, true, mask);
	}

	/**
	 * The billing item from which the current invoice item was billed.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		// BillingItem returns SoftLayer_Billing_Item, a different type from the invoice-item
		// readers around it. Copying one of those readers to make this one needs both the cast and
		// the class literal changed.
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}
	
	/**
	 * The billing item from which the current invoice item was billed.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * Dependent invoice items of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getAssociatedChildren() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("AssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true);
	}
	
	/**
	 * Dependent invoice items of this item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Invoice_Item[] getAssociatedChildren(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("AssociatedChildren", SoftLayer_Billing_Invoice_Item[].class, true, mask);
	}

	/**
	 * The total one-time charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalOneTimeAmount() throws SoftLayerObjectReadException {
		// The one-time readers differ from the recurring ones only in the property name string.
		// The return type and flag are the same, so a wrong name still compiles.
		return (Float) super.getAttribute("TotalOneTimeAmount", Float.class, true);
	}
	
	/**
	 * The total one-time charge amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalOneTimeAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("TotalOneTimeAmount", Float.class, true, mask);
	}

	/**
	 * The total one-time charge tax amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalOneTimeTaxAmount() throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("TotalOneTimeTaxAmount", Float.class, true);
	}
	
	/**
	 * The total one-time charge tax amount for the billing item, associated to the current invoice item.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Float getTotalOneTimeTaxAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return (Float) super.getAttribute("TotalOneTimeTaxAmount", Float.class, true, mask);
	}
	
}
