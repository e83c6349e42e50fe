/*
 * Holds one invoice line item tied to a hardware record, adding a resource table id and a
 * SoftLayer_Hardware reference to the fields inherited from SoftLayer_Billing_Invoice_Item. The
 * full constructor hands every inherited value to the superclass in order and then sets the two
 * extra fields. The no-argument constructor leaves everything null so setters can fill it. equals
 * and hashCode defer to the superclass first and then fold in the two extra fields, each guarded
 * by a per-instance flag that ends recursion when a cyclic object graph leads back to this
 * instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Invoice_Item_Hardware extends SoftLayer_Billing_Invoice_Item implements java.io.Serializable {
	private static final long serialVersionUID = -927118287303950552L;

	public SoftLayer_Billing_Invoice_Item_Hardware() {
	}

	public SoftLayer_Billing_Invoice_Item_Hardware(java.lang.Integer associatedInvoiceItemId,
			java.lang.Integer billingItemId, java.lang.String categoryCode, java.util.Calendar createDate,
			java.lang.String description, java.lang.String domainName, java.lang.String hostName,
			java.math.BigDecimal hourlyRecurringFee, java.lang.Integer id, java.lang.Integer invoiceId,
			java.math.BigDecimal laborFee, java.math.BigDecimal laborFeeTaxRate, java.lang.String notes,
			java.math.BigDecimal oneTimeFee, java.math.BigDecimal oneTimeFeeTaxRate, java.lang.Integer parentId,
			java.math.BigDecimal recurringFee, java.math.BigDecimal recurringFeeTaxRate,
			java.math.BigDecimal setupFee, java.math.BigDecimal setupFeeTaxRate,
			java.lang.Long associatedChildrenCount, java.lang.Long childrenCount,
			java.lang.Long filteredAssociatedChildrenCount, java.lang.Long nonZeroAssociatedChildrenCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] associatedChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item associatedInvoiceItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] children,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] filteredAssociatedChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice invoice,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] nonZeroAssociatedChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item parent,
			java.lang.Float totalOneTimeAmount, java.lang.Float totalOneTimeTaxAmount,
			java.lang.Float totalRecurringAmount, java.lang.Float totalRecurringTaxAmount,
			java.lang.Integer resourceTableId,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware resource) {
		// Arguments are positional, so this list must match the superclass constructor exactly;
		// several neighbours share a type, such as the BigDecimal fee and tax-rate pairs, and a
		// swap would still compile but store values in the wrong fields.
		super(associatedInvoiceItemId, billingItemId, categoryCode, createDate, description, domainName, hostName,
				hourlyRecurringFee, id, invoiceId, laborFee, laborFeeTaxRate, notes, oneTimeFee, oneTimeFeeTaxRate,
				parentId, recurringFee, recurringFeeTaxRate, setupFee, setupFeeTaxRate, associatedChildrenCount,
				childrenCount, filteredAssociatedChildrenCount, nonZeroAssociatedChildrenCount, associatedChildren,
				associatedInvoiceItem, billingItem, category, children, filteredAssociatedChildren, invoice, location,
				nonZeroAssociatedChildren, parent, totalOneTimeAmount, totalOneTimeTaxAmount, totalRecurringAmount,
				totalRecurringTaxAmount);
		this.resourceTableId = resourceTableId;
		this.resource = resource;
	}

	private java.lang.Integer resourceTableId;
	private SoftLayer_Hardware resource;

	public java.lang.Integer getResourceTableId() {
		return resourceTableId;
	}

	public void setResourceTableId(java.lang.Integer resourceTableId) {
		this.resourceTableId = resourceTableId;
	}

	public SoftLayer_Hardware getResource() {
		return resource;
	}

	public void setResource(SoftLayer_Hardware resource) {
		this.resource = resource;
	}

	// Guards against infinite recursion when object graphs are cyclic
	private java.lang.Object __equalsCalc = null;

	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Billing_Invoice_Item_Hardware))
			return false;
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item_Hardware other = (com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item_Hardware) obj;
		// A cycle that leads back here while this instance is already mid-comparison lands in this
		// branch; the answer becomes whether the same object is being compared, which stops the
		// recursion instead of descending again.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Both extra fields follow one null rule: two nulls match, one null does not, and
		// otherwise the field's own equals decides; the other object's values are read through its
		// getters.
		_equals = super.equals(obj) && ((this.resourceTableId == null && other.getResourceTableId() == null)
				|| (this.resourceTableId != null && this.resourceTableId.equals(other.getResourceTableId())))
				&& ((this.resource == null && other.getResource() == null)
						|| (this.resource != null && this.resource.equals(other.getResource())));
		// Clearing the marker lets the next top-level call compare normally rather than falling
		// into the identity shortcut above.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	public synchronized int hashCode() {
		// Re-entry during a cyclic walk contributes 0 for this node rather than recursing forever.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The result is the superclass hash plus each non-null extra field's hash; for example, a
		// resourceTableId of 5 adds 5 because an Integer hashes to its value, and int addition
		// wraps silently on overflow.
		int _hashCode = super.hashCode();
		if (getResourceTableId() != null) {
			_hashCode += getResourceTableId().hashCode();
		}
		if (getResource() != null) {
			_hashCode += getResource().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
