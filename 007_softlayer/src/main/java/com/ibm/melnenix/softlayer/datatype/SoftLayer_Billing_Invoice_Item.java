/*
 * Holds the data of one invoice line as a mutable serializable bean: identifiers and text, fees
 * and tax rates as BigDecimal, counts as Long, totals as Float, and references to related objects,
 * including other instances of this same class as a parent, an associated item and four arrays of
 * children. Values arrive through the all-arguments constructor or the setters and leave through
 * the getters; no method checks, copies or derives anything. equals and hashCode visit every
 * field, including the linked items, so one call can walk a whole graph of items, and each keeps
 * its own per-instance guard field to stop when the walk returns to an instance it is already
 * visiting. Both guards are touched only inside their synchronized methods and must be cleared at
 * the end of each call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Invoice_Item  implements java.io.Serializable
{
	/**
	 * Fixed so that serialized instances stay readable by this class; changing the value makes
	 * Java serialization reject previously written streams with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4444539353846877453L;
	/**
	 * Every field is a boxed or reference type, so each one can be null, and null is the state of
	 * any field never set.
	 */
	private java.lang.Integer associatedInvoiceItemId;
	private java.lang.Integer billingItemId;
	private java.lang.String categoryCode;
	private java.util.Calendar createDate;
	private java.lang.String description;
	private java.lang.String domainName;
	private java.lang.String hostName;
	/**
	 * Money amounts and tax rates in this group are BigDecimal, and equals compares them with
	 * BigDecimal.equals, which also compares scale, so 10.0 and 10.00 make two items unequal.
	 */
	private java.math.BigDecimal hourlyRecurringFee;
	private java.lang.Integer id;
	private java.lang.Integer invoiceId;
	private java.math.BigDecimal laborFee;
	private java.math.BigDecimal laborFeeTaxRate;
	private java.lang.String notes;
	private java.math.BigDecimal oneTimeFee;
	private java.math.BigDecimal oneTimeFeeTaxRate;
	private java.lang.Integer parentId;
	private java.math.BigDecimal recurringFee;
	private java.math.BigDecimal recurringFeeTaxRate;
	private java.math.BigDecimal setupFee;
	private java.math.BigDecimal setupFeeTaxRate;
	/**
	 * Counts are Long values stored independently of the arrays below; nothing here keeps
	 * childrenCount equal to children.length.
	 */
	private java.lang.Long associatedChildrenCount;
	private java.lang.Long childrenCount;
	private java.lang.Long filteredAssociatedChildrenCount;
	private java.lang.Long nonZeroAssociatedChildrenCount;
	/**
	 * Arrays of the same class link items into a tree or graph; together with parent and
	 * associatedInvoiceItem they are why equals and hashCode need their recursion guards.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] associatedChildren;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item associatedInvoiceItem;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] children;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] filteredAssociatedChildren;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice invoice;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] nonZeroAssociatedChildren;
	/**
	 * If this parent lists the item in its children, the two objects form a cycle that equals and
	 * hashCode both walk into.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item parent;
	/**
	 * Totals are Float, unlike the BigDecimal fees, and Float.equals compares exact bit patterns,
	 * so 0.0f and -0.0f differ while NaN equals NaN.
	 */
	private java.lang.Float totalOneTimeAmount;
	private java.lang.Float totalOneTimeTaxAmount;
	private java.lang.Float totalRecurringAmount;
	private java.lang.Float totalRecurringTaxAmount;

	/**
	 * Leaves every field null so the object can be filled through the setters one property at a
	 * time.
	 */
	public SoftLayer_Billing_Invoice_Item() {
	}

	/**
	 * Takes all 38 fields in declaration order; many neighbouring parameters share a type
	 * (Integer, BigDecimal, Long, Float), so two arguments passed in swapped order still compile
	 * and are stored silently in the wrong fields.
	 */
	public SoftLayer_Billing_Invoice_Item(
			java.lang.Integer associatedInvoiceItemId,
			java.lang.Integer billingItemId,
			java.lang.String categoryCode,
			java.util.Calendar createDate,
			java.lang.String description,
			java.lang.String domainName,
			java.lang.String hostName,
			java.math.BigDecimal hourlyRecurringFee,
			java.lang.Integer id,
			java.lang.Integer invoiceId,
			java.math.BigDecimal laborFee,
			java.math.BigDecimal laborFeeTaxRate,
			java.lang.String notes,
			java.math.BigDecimal oneTimeFee,
			java.math.BigDecimal oneTimeFeeTaxRate,
			java.lang.Integer parentId,
			java.math.BigDecimal recurringFee,
			java.math.BigDecimal recurringFeeTaxRate,
			java.math.BigDecimal setupFee,
			java.math.BigDecimal setupFeeTaxRate,
			java.lang.Long associatedChildrenCount,
			java.lang.Long childrenCount,
			java.lang.Long filteredAssociatedChildrenCount,
			java.lang.Long nonZeroAssociatedChildrenCount,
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
			java.lang.Float totalOneTimeAmount,
			java.lang.Float totalOneTimeTaxAmount,
			java.lang.Float totalRecurringAmount,
			java.lang.Float totalRecurringTaxAmount) {
		// Each argument is stored as given, arrays included, so a caller that later changes one of
		// the arrays it passed also changes this item and its hash code.
		this.associatedInvoiceItemId = associatedInvoiceItemId;
		this.billingItemId = billingItemId;
		this.categoryCode = categoryCode;
		this.createDate = createDate;
		this.description = description;
		this.domainName = domainName;
		this.hostName = hostName;
		this.hourlyRecurringFee = hourlyRecurringFee;
		this.id = id;
		this.invoiceId = invoiceId;
		this.laborFee = laborFee;
		this.laborFeeTaxRate = laborFeeTaxRate;
		this.notes = notes;
		this.oneTimeFee = oneTimeFee;
		this.oneTimeFeeTaxRate = oneTimeFeeTaxRate;
		this.parentId = parentId;
		this.recurringFee = recurringFee;
		this.recurringFeeTaxRate = recurringFeeTaxRate;
		this.setupFee = setupFee;
		this.setupFeeTaxRate = setupFeeTaxRate;
		this.associatedChildrenCount = associatedChildrenCount;
		this.childrenCount = childrenCount;
		this.filteredAssociatedChildrenCount = filteredAssociatedChildrenCount;
		this.nonZeroAssociatedChildrenCount = nonZeroAssociatedChildrenCount;
		this.associatedChildren = associatedChildren;
		this.associatedInvoiceItem = associatedInvoiceItem;
		this.billingItem = billingItem;
		this.category = category;
		this.children = children;
		this.filteredAssociatedChildren = filteredAssociatedChildren;
		this.invoice = invoice;
		this.location = location;
		this.nonZeroAssociatedChildren = nonZeroAssociatedChildren;
		this.parent = parent;
		this.totalOneTimeAmount = totalOneTimeAmount;
		this.totalOneTimeTaxAmount = totalOneTimeTaxAmount;
		this.totalRecurringAmount = totalRecurringAmount;
		this.totalRecurringTaxAmount = totalRecurringTaxAmount;
	}

	public java.lang.Integer getAssociatedInvoiceItemId() {
		return associatedInvoiceItemId;
	}

	public void setAssociatedInvoiceItemId(java.lang.Integer associatedInvoiceItemId) {
		this.associatedInvoiceItemId = associatedInvoiceItemId;
	}

	public java.lang.Integer getBillingItemId() {
		return billingItemId;
	}

	public void setBillingItemId(java.lang.Integer billingItemId) {
		this.billingItemId = billingItemId;
	}

	public java.lang.String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(java.lang.String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.lang.String getDescription() {
		return description;
	}

	public void setDescription(java.lang.String description) {
		this.description = description;
	}

	public java.lang.String getDomainName() {
		return domainName;
	}

	public void setDomainName(java.lang.String domainName) {
		this.domainName = domainName;
	}

	public java.lang.String getHostName() {
		return hostName;
	}

	public void setHostName(java.lang.String hostName) {
		this.hostName = hostName;
	}

	public java.math.BigDecimal getHourlyRecurringFee() {
		return hourlyRecurringFee;
	}

	public void setHourlyRecurringFee(java.math.BigDecimal hourlyRecurringFee) {
		this.hourlyRecurringFee = hourlyRecurringFee;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.Integer getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(java.lang.Integer invoiceId) {
		this.invoiceId = invoiceId;
	}

	public java.math.BigDecimal getLaborFee() {
		return laborFee;
	}

	public void setLaborFee(java.math.BigDecimal laborFee) {
		this.laborFee = laborFee;
	}

	public java.math.BigDecimal getLaborFeeTaxRate() {
		return laborFeeTaxRate;
	}

	public void setLaborFeeTaxRate(java.math.BigDecimal laborFeeTaxRate) {
		this.laborFeeTaxRate = laborFeeTaxRate;
	}

	public java.lang.String getNotes() {
		return notes;
	}

	public void setNotes(java.lang.String notes) {
		this.notes = notes;
	}

	public java.math.BigDecimal getOneTimeFee() {
		return oneTimeFee;
	}

	public void setOneTimeFee(java.math.BigDecimal oneTimeFee) {
		this.oneTimeFee = oneTimeFee;
	}

	public java.math.BigDecimal getOneTimeFeeTaxRate() {
		return oneTimeFeeTaxRate;
	}

	public void setOneTimeFeeTaxRate(java.math.BigDecimal oneTimeFeeTaxRate) {
		this.oneTimeFeeTaxRate = oneTimeFeeTaxRate;
	}

	public java.lang.Integer getParentId() {
		return parentId;
	}

	public void setParentId(java.lang.Integer parentId) {
		this.parentId = parentId;
	}

	public java.math.BigDecimal getRecurringFee() {
		return recurringFee;
	}

	public void setRecurringFee(java.math.BigDecimal recurringFee) {
		this.recurringFee = recurringFee;
	}

	public java.math.BigDecimal getRecurringFeeTaxRate() {
		return recurringFeeTaxRate;
	}

	public void setRecurringFeeTaxRate(java.math.BigDecimal recurringFeeTaxRate) {
		this.recurringFeeTaxRate = recurringFeeTaxRate;
	}

	public java.math.BigDecimal getSetupFee() {
		return setupFee;
	}

	public void setSetupFee(java.math.BigDecimal setupFee) {
		this.setupFee = setupFee;
	}

	public java.math.BigDecimal getSetupFeeTaxRate() {
		return setupFeeTaxRate;
	}

	public void setSetupFeeTaxRate(java.math.BigDecimal setupFeeTaxRate) {
		this.setupFeeTaxRate = setupFeeTaxRate;
	}

	public java.lang.Long getAssociatedChildrenCount() {
		return associatedChildrenCount;
	}

	public void setAssociatedChildrenCount(java.lang.Long associatedChildrenCount) {
		this.associatedChildrenCount = associatedChildrenCount;
	}

	public java.lang.Long getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(java.lang.Long childrenCount) {
		this.childrenCount = childrenCount;
	}

	public java.lang.Long getFilteredAssociatedChildrenCount() {
		return filteredAssociatedChildrenCount;
	}

	public void setFilteredAssociatedChildrenCount(java.lang.Long filteredAssociatedChildrenCount) {
		this.filteredAssociatedChildrenCount = filteredAssociatedChildrenCount;
	}

	public java.lang.Long getNonZeroAssociatedChildrenCount() {
		return nonZeroAssociatedChildrenCount;
	}

	public void setNonZeroAssociatedChildrenCount(java.lang.Long nonZeroAssociatedChildrenCount) {
		this.nonZeroAssociatedChildrenCount = nonZeroAssociatedChildrenCount;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this item's state and its equals
	 * and hashCode results.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getAssociatedChildren() {
		return associatedChildren;
	}

	/**
	 * Keeps the caller's array reference; setting null makes equals match only another item whose
	 * array is also null, and makes hashCode skip the field.
	 */
	public void setAssociatedChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] associatedChildren) {
		this.associatedChildren = associatedChildren;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item getAssociatedInvoiceItem() {
		return associatedInvoiceItem;
	}

	public void setAssociatedInvoiceItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item associatedInvoiceItem) {
		this.associatedInvoiceItem = associatedInvoiceItem;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
		return billingItem;
	}

	public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
		this.billingItem = billingItem;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category getCategory() {
		return category;
	}

	public void setCategory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category) {
		this.category = category;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getChildren() {
		return children;
	}

	public void setChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] children) {
		this.children = children;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getFilteredAssociatedChildren() {
		return filteredAssociatedChildren;
	}

	public void setFilteredAssociatedChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] filteredAssociatedChildren) {
		this.filteredAssociatedChildren = filteredAssociatedChildren;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice invoice) {
		this.invoice = invoice;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() {
		return location;
	}

	public void setLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location) {
		this.location = location;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getNonZeroAssociatedChildren() {
		return nonZeroAssociatedChildren;
	}

	public void setNonZeroAssociatedChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] nonZeroAssociatedChildren) {
		this.nonZeroAssociatedChildren = nonZeroAssociatedChildren;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item getParent() {
		return parent;
	}

	public void setParent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item parent) {
		this.parent = parent;
	}

	public java.lang.Float getTotalOneTimeAmount() {
		return totalOneTimeAmount;
	}

	public void setTotalOneTimeAmount(java.lang.Float totalOneTimeAmount) {
		this.totalOneTimeAmount = totalOneTimeAmount;
	}

	public java.lang.Float getTotalOneTimeTaxAmount() {
		return totalOneTimeTaxAmount;
	}

	public void setTotalOneTimeTaxAmount(java.lang.Float totalOneTimeTaxAmount) {
		this.totalOneTimeTaxAmount = totalOneTimeTaxAmount;
	}

	public java.lang.Float getTotalRecurringAmount() {
		return totalRecurringAmount;
	}

	public void setTotalRecurringAmount(java.lang.Float totalRecurringAmount) {
		this.totalRecurringAmount = totalRecurringAmount;
	}

	public java.lang.Float getTotalRecurringTaxAmount() {
		return totalRecurringTaxAmount;
	}

	public void setTotalRecurringTaxAmount(java.lang.Float totalRecurringTaxAmount) {
		this.totalRecurringTaxAmount = totalRecurringTaxAmount;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// A null argument returns false before the guard field is touched, so the guard stays
		// clear.
		if (obj == null)
			return false;
		// An identity match returns true at once and never starts the field-by-field walk.
		if (this == obj)
			return true;
		// Because the test is instanceof, a subclass instance can pass this check and be compared
		// field by field.
		if (!(obj instanceof SoftLayer_Billing_Invoice_Item))
			return false;
		SoftLayer_Billing_Invoice_Item other = (SoftLayer_Billing_Invoice_Item) obj;
		// Java monitors are reentrant, so a nested call on this same instance from the same thread
		// enters the synchronized method and lands here. For example, with a.parent = p,
		// p.children = [a], b.parent = q and q.children = [b], a.equals(b) stores b, compares p
		// with q, which compares [a] with [b], which calls a.equals(b) again; this check then
		// returns b == b, true, and the cycle ends instead of overflowing the stack.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Marks which object this instance is being compared against for the rest of the call; a
		// nested call against any other object returns false.
		__equalsCalc = obj;
		boolean _equals;
		// The checks are joined with &&, so the first differing field stops the evaluation; a
		// differing id or fee returns false before the parent, child arrays and other linked items
		// are walked. Fields of this object are read directly while the other object's are read
		// through its getters. Arrays are compared with Arrays.equals, which needs the same length
		// and order and calls equals on each element pair, recursing into child items.
		_equals = true
				&& ((this.associatedInvoiceItemId == null && other.getAssociatedInvoiceItemId() == null) || (this.associatedInvoiceItemId != null && this.associatedInvoiceItemId.equals(other.getAssociatedInvoiceItemId())))
				&& ((this.billingItemId == null && other.getBillingItemId() == null) || (this.billingItemId != null && this.billingItemId.equals(other.getBillingItemId())))
				&& ((this.categoryCode == null && other.getCategoryCode() == null) || (this.categoryCode != null && this.categoryCode.equals(other.getCategoryCode())))
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.description == null && other.getDescription() == null) || (this.description != null && this.description.equals(other.getDescription())))
				&& ((this.domainName == null && other.getDomainName() == null) || (this.domainName != null && this.domainName.equals(other.getDomainName())))
				&& ((this.hostName == null && other.getHostName() == null) || (this.hostName != null && this.hostName.equals(other.getHostName())))
				&& ((this.hourlyRecurringFee == null && other.getHourlyRecurringFee() == null) || (this.hourlyRecurringFee != null && this.hourlyRecurringFee.equals(other.getHourlyRecurringFee())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.invoiceId == null && other.getInvoiceId() == null) || (this.invoiceId != null && this.invoiceId.equals(other.getInvoiceId())))
				&& ((this.laborFee == null && other.getLaborFee() == null) || (this.laborFee != null && this.laborFee.equals(other.getLaborFee())))
				&& ((this.laborFeeTaxRate == null && other.getLaborFeeTaxRate() == null) || (this.laborFeeTaxRate != null && this.laborFeeTaxRate.equals(other.getLaborFeeTaxRate())))
				&& ((this.notes == null && other.getNotes() == null) || (this.notes != null && this.notes.equals(other.getNotes())))
				&& ((this.oneTimeFee == null && other.getOneTimeFee() == null) || (this.oneTimeFee != null && this.oneTimeFee.equals(other.getOneTimeFee())))
				&& ((this.oneTimeFeeTaxRate == null && other.getOneTimeFeeTaxRate() == null) || (this.oneTimeFeeTaxRate != null && this.oneTimeFeeTaxRate.equals(other.getOneTimeFeeTaxRate())))
				&& ((this.parentId == null && other.getParentId() == null) || (this.parentId != null && this.parentId.equals(other.getParentId())))
				&& ((this.recurringFee == null && other.getRecurringFee() == null) || (this.recurringFee != null && this.recurringFee.equals(other.getRecurringFee())))
				&& ((this.recurringFeeTaxRate == null && other.getRecurringFeeTaxRate() == null) || (this.recurringFeeTaxRate != null && this.recurringFeeTaxRate.equals(other.getRecurringFeeTaxRate())))
				&& ((this.setupFee == null && other.getSetupFee() == null) || (this.setupFee != null && this.setupFee.equals(other.getSetupFee())))
				&& ((this.setupFeeTaxRate == null && other.getSetupFeeTaxRate() == null) || (this.setupFeeTaxRate != null && this.setupFeeTaxRate.equals(other.getSetupFeeTaxRate())))
				&& ((this.associatedChildrenCount == null && other.getAssociatedChildrenCount() == null) || (this.associatedChildrenCount != null && this.associatedChildrenCount.equals(other.getAssociatedChildrenCount())))
				&& ((this.childrenCount == null && other.getChildrenCount() == null) || (this.childrenCount != null && this.childrenCount.equals(other.getChildrenCount())))
				&& ((this.filteredAssociatedChildrenCount == null && other.getFilteredAssociatedChildrenCount() == null) || (this.filteredAssociatedChildrenCount != null && this.filteredAssociatedChildrenCount.equals(other.getFilteredAssociatedChildrenCount())))
				&& ((this.nonZeroAssociatedChildrenCount == null && other.getNonZeroAssociatedChildrenCount() == null) || (this.nonZeroAssociatedChildrenCount != null && this.nonZeroAssociatedChildrenCount.equals(other.getNonZeroAssociatedChildrenCount())))
				&& ((this.associatedChildren == null && other.getAssociatedChildren() == null) || (this.associatedChildren != null && java.util.Arrays.equals(this.associatedChildren, other.getAssociatedChildren())))
				&& ((this.associatedInvoiceItem == null && other.getAssociatedInvoiceItem() == null) || (this.associatedInvoiceItem != null && this.associatedInvoiceItem.equals(other.getAssociatedInvoiceItem())))
				&& ((this.billingItem == null && other.getBillingItem() == null) || (this.billingItem != null && this.billingItem.equals(other.getBillingItem())))
				&& ((this.category == null && other.getCategory() == null) || (this.category != null && this.category.equals(other.getCategory())))
				&& ((this.children == null && other.getChildren() == null) || (this.children != null && java.util.Arrays.equals(this.children, other.getChildren())))
				&& ((this.filteredAssociatedChildren == null && other.getFilteredAssociatedChildren() == null) || (this.filteredAssociatedChildren != null && java.util.Arrays.equals(this.filteredAssociatedChildren, other.getFilteredAssociatedChildren())))
				&& ((this.invoice == null && other.getInvoice() == null) || (this.invoice != null && this.invoice.equals(other.getInvoice())))
				&& ((this.location == null && other.getLocation() == null) || (this.location != null && this.location.equals(other.getLocation())))
				&& ((this.nonZeroAssociatedChildren == null && other.getNonZeroAssociatedChildren() == null) || (this.nonZeroAssociatedChildren != null && java.util.Arrays.equals(this.nonZeroAssociatedChildren, other.getNonZeroAssociatedChildren())))
				&& ((this.parent == null && other.getParent() == null) || (this.parent != null && this.parent.equals(other.getParent())))
				&& ((this.totalOneTimeAmount == null && other.getTotalOneTimeAmount() == null) || (this.totalOneTimeAmount != null && this.totalOneTimeAmount.equals(other.getTotalOneTimeAmount())))
				&& ((this.totalOneTimeTaxAmount == null && other.getTotalOneTimeTaxAmount() == null) || (this.totalOneTimeTaxAmount != null && this.totalOneTimeTaxAmount.equals(other.getTotalOneTimeTaxAmount())))
				&& ((this.totalRecurringAmount == null && other.getTotalRecurringAmount() == null) || (this.totalRecurringAmount != null && this.totalRecurringAmount.equals(other.getTotalRecurringAmount())))
				&& ((this.totalRecurringTaxAmount == null && other.getTotalRecurringTaxAmount() == null) || (this.totalRecurringTaxAmount != null && this.totalRecurringTaxAmount.equals(other.getTotalRecurringTaxAmount())));
		// Clearing the guard is required; if it stayed set, every later call would report only
		// whether its argument is the last object this instance was compared with.
		__equalsCalc = null;
		// The result is computed before the guard is cleared, so the value returned is the full
		// comparison, not the shortcut from a nested call.
		return _equals;
	}

	/**
	 * Set only while a hashCode call on this instance is running, so a nested call reached through
	 * linked items sees it.
	 */
	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A nested call from a cycle returns 0, so the instance already being hashed contributes
		// nothing on its second visit. For example, with a.parent = p and p.children = [a],
		// a.hashCode() adds p.hashCode(), whose loop over children calls a.hashCode(), which
		// returns 0 here.
		if (__hashCodeCalc) {
			return 0;
		}
		// Set before any field is read so that recursion through parent or the child arrays hits
		// the check above.
		__hashCodeCalc = true;
		// Starts at 1 and adds each non-null field's hash with plain int addition, which wraps on
		// overflow. For example, an item with only id = 5 and invoiceId = 7 set hashes to 1 + 5 +
		// 7 = 13, since Integer.hashCode returns the value. Because addition ignores order, items
		// that hold the same values in different fields of the same type, such as id and invoiceId
		// swapped, get the same hash.
		int _hashCode = 1;
		if (getAssociatedInvoiceItemId() != null) {
			_hashCode += getAssociatedInvoiceItemId().hashCode();
		}
		if (getBillingItemId() != null) {
			_hashCode += getBillingItemId().hashCode();
		}
		if (getCategoryCode() != null) {
			_hashCode += getCategoryCode().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getDescription() != null) {
			_hashCode += getDescription().hashCode();
		}
		if (getDomainName() != null) {
			_hashCode += getDomainName().hashCode();
		}
		if (getHostName() != null) {
			_hashCode += getHostName().hashCode();
		}
		if (getHourlyRecurringFee() != null) {
			_hashCode += getHourlyRecurringFee().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getInvoiceId() != null) {
			_hashCode += getInvoiceId().hashCode();
		}
		if (getLaborFee() != null) {
			_hashCode += getLaborFee().hashCode();
		}
		if (getLaborFeeTaxRate() != null) {
			_hashCode += getLaborFeeTaxRate().hashCode();
		}
		if (getNotes() != null) {
			_hashCode += getNotes().hashCode();
		}
		if (getOneTimeFee() != null) {
			_hashCode += getOneTimeFee().hashCode();
		}
		if (getOneTimeFeeTaxRate() != null) {
			_hashCode += getOneTimeFeeTaxRate().hashCode();
		}
		if (getParentId() != null) {
			_hashCode += getParentId().hashCode();
		}
		if (getRecurringFee() != null) {
			_hashCode += getRecurringFee().hashCode();
		}
		if (getRecurringFeeTaxRate() != null) {
			_hashCode += getRecurringFeeTaxRate().hashCode();
		}
		if (getSetupFee() != null) {
			_hashCode += getSetupFee().hashCode();
		}
		if (getSetupFeeTaxRate() != null) {
			_hashCode += getSetupFeeTaxRate().hashCode();
		}
		if (getAssociatedChildrenCount() != null) {
			_hashCode += getAssociatedChildrenCount().hashCode();
		}
		if (getChildrenCount() != null) {
			_hashCode += getChildrenCount().hashCode();
		}
		if (getFilteredAssociatedChildrenCount() != null) {
			_hashCode += getFilteredAssociatedChildrenCount().hashCode();
		}
		if (getNonZeroAssociatedChildrenCount() != null) {
			_hashCode += getNonZeroAssociatedChildrenCount().hashCode();
		}
		// Each child array adds the sum of its elements' hashes, skipping null elements, so
		// children [x, null, y] and [y, x] add the same amount.
		if (getAssociatedChildren() != null) {
			// The getter is called again on every pass; it returns the same stored field, so the
			// bound and elements come from one array.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getAssociatedChildren()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getAssociatedChildren(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getAssociatedInvoiceItem() != null) {
			_hashCode += getAssociatedInvoiceItem().hashCode();
		}
		if (getBillingItem() != null) {
			_hashCode += getBillingItem().hashCode();
		}
		if (getCategory() != null) {
			_hashCode += getCategory().hashCode();
		}
		if (getChildren() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getChildren()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getChildren(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getFilteredAssociatedChildren() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getFilteredAssociatedChildren()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getFilteredAssociatedChildren(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Linked objects of other classes add whatever their own hashCode returns; their cycles
		// back to this item end at the guard above.
		if (getInvoice() != null) {
			_hashCode += getInvoice().hashCode();
		}
		if (getLocation() != null) {
			_hashCode += getLocation().hashCode();
		}
		if (getNonZeroAssociatedChildren() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getNonZeroAssociatedChildren()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getNonZeroAssociatedChildren(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getParent() != null) {
			_hashCode += getParent().hashCode();
		}
		if (getTotalOneTimeAmount() != null) {
			_hashCode += getTotalOneTimeAmount().hashCode();
		}
		if (getTotalOneTimeTaxAmount() != null) {
			_hashCode += getTotalOneTimeTaxAmount().hashCode();
		}
		if (getTotalRecurringAmount() != null) {
			_hashCode += getTotalRecurringAmount().hashCode();
		}
		if (getTotalRecurringTaxAmount() != null) {
			_hashCode += getTotalRecurringTaxAmount().hashCode();
		}
		// Clearing the flag lets the next top-level call compute a real hash instead of returning
		// 0.
		__hashCodeCalc = false;
		// The hash changes whenever a setter changes a field or a linked item changes, so an item
		// used as a key in a hash-based collection must not be changed while it is stored there.
		return _hashCode;
	}
}
