/*
 * Holds one billing item record as a serializable set of nullable properties: ids, text, Calendar
 * dates, BigDecimal fees and rates, Long counts, Float totals, and references to related records,
 * including arrays of other billing items, so instances can form a graph that loops back on
 * itself. Values enter through the all-arguments constructor or the setters and leave through the
 * getters exactly as stored; no method derives one property from another, so nothing here keeps a
 * count in step with the array beside it or an id in step with the matching reference. equals and
 * hashCode fold in every property, arrays element by element. Each method also keeps a
 * per-instance guard field that stops recursion when the graph leads back to an instance already
 * being compared or hashed. Both methods are synchronized on the instance, so only one thread at a
 * time can be inside either of them for a given item.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Because the class is Serializable, Java serialization writes every non-static field, including
 * the two guard fields declared near equals and hashCode. Every record or array reachable from a
 * populated item is written with it, so each referenced type must also be serializable for the
 * write to succeed. equals and hashCode are overridden together and use the same set of
 * properties, which keeps equal items hashing alike when they are used as keys or set members.
 */
public class SoftLayer_Billing_Item  implements java.io.Serializable {
	/**
	 * Fixed stream version id. Serialization checks it against the value recorded in a stream, and
	 * a mismatch makes deserialization fail with InvalidClassException. Changing it makes
	 * previously written items unreadable. Keeping it while adding a field lets old streams load,
	 * with the new field left null.
	 */
	private static final long serialVersionUID = -5022195070166830354L;

	/**
	 * Held as an Integer rather than a Boolean, so equals compares it numerically and hashCode
	 * adds its own value; for example, a stored 1 adds 1. An Integer here never equals a Boolean,
	 * and null is a third state that matches only another null.
	 */
	private java.lang.Integer allowCancellationFlag;

	/**
	 * Kept as a String even though id and parentId are Integers, so equals compares it as text:
	 * "7" and "07" differ. Nothing ties it to associatedBillingItem. Setting one leaves the other
	 * unchanged, and both take part in equality.
	 */
	private java.lang.String associatedBillingItemId;

	/**
	 * A mutable Calendar stored by reference. The getter hands out this same object, so a caller
	 * that calls set on it changes this item's equals and hashCode results. Calendar.equals also
	 * compares the time zone and calendar settings, so the same instant held in two different
	 * zones counts as different.
	 */
	private java.util.Calendar cancellationDate;

	/**
	 * Stored apart from the category reference further down. setCategory does not touch this
	 * String, and setCategoryCode does not touch category, so a caller that changes one must
	 * update the other if the two are meant to agree.
	 */
	private java.lang.String categoryCode;

	/**
	 * No order is enforced among createDate, modifyDate, cycleStartDate, lastBillDate and
	 * nextBillDate. Any combination is accepted and compared as given, including a modify date
	 * earlier than the create date, or all of them null.
	 */
	private java.util.Calendar createDate;

	/**
	 * A String, unlike the BigDecimal fee fields, so equality is character by character: "0.5" and
	 * "0.50" are unequal here. Numeric use needs parsing by the caller.
	 */
	private java.lang.String currentHourlyCharge;

	/**
	 * Compared as a full Calendar, not reduced to a day, so two cycle starts on the same date but
	 * one millisecond apart make their items unequal.
	 */
	private java.util.Calendar cycleStartDate;

	/**
	 * Free text compared case-sensitively by String.equals. An empty string and null are different
	 * values, because null matches only null.
	 */
	private java.lang.String description;

	/**
	 * Held apart from hostName. No method joins the two or folds case, so "Example" and "example"
	 * make otherwise identical items unequal.
	 */
	private java.lang.String domainName;

	private java.lang.String hostName;

	/**
	 * BigDecimal amounts are compared with BigDecimal.equals, which checks scale as well as value:
	 * 1.5 and 1.50 make two otherwise identical items unequal. Callers that want purely numeric
	 * equality must bring values to one scale before setting them, for example with
	 * stripTrailingZeros.
	 */
	private java.math.BigDecimal hourlyRecurringFee;

	/**
	 * A String, so any counting or summing needs parsing by the caller. equals treats "3" and
	 * "3.0" as different.
	 */
	private java.lang.String hoursUsed;

	/**
	 * Integer key compared with Integer.equals and hashed as its own value. An item with only id
	 * 42 set hashes to 1 + 42 = 43. Changing the id while the item is in a hash-based collection
	 * changes its bucket.
	 */
	private java.lang.Integer id;

	/**
	 * Each fee sits beside a separate tax-rate field. Nothing here multiplies them, or checks that
	 * a rate is present when a fee is, so a fee with a null rate is a valid state.
	 */
	private java.math.BigDecimal laborFee;

	/**
	 * Rates are BigDecimal like the fees beside them and keep their scale. No range is checked, so
	 * a negative rate or one above 1 is stored and compared as given.
	 */
	private java.math.BigDecimal laborFeeTaxRate;

	private java.util.Calendar lastBillDate;

	private java.util.Calendar modifyDate;

	/**
	 * Nothing advances this date from lastBillDate and recurringMonths. It changes only through
	 * the setter or the constructor.
	 */
	private java.util.Calendar nextBillDate;

	private java.lang.String notes;

	private java.math.BigDecimal oneTimeFee;

	private java.math.BigDecimal oneTimeFeeTaxRate;

	/**
	 * An Integer id held separately from the orderItem reference. The two can disagree, and equals
	 * checks both.
	 */
	private java.lang.Integer orderItemId;

	/**
	 * Independent of the parent reference below. setParent leaves parentId as it was, so an item
	 * can name one parent by id and hold a different one by reference.
	 */
	private java.lang.Integer parentId;

	private java.math.BigDecimal recurringFee;

	private java.math.BigDecimal recurringFeeTaxRate;

	/**
	 * recurringFee and recurringMonths are both stored as given. No total or per-month figure is
	 * computed from them here, so any derived amount is the caller's to compute.
	 */
	private java.lang.Integer recurringMonths;

	private java.lang.Integer serviceProviderId;

	private java.math.BigDecimal setupFee;

	private java.math.BigDecimal setupFeeTaxRate;

	/**
	 * The Long counts from here down are stored values, not lengths computed from the matching
	 * arrays: setting activeAssociatedChildren to a two-element array leaves this count as it was,
	 * even null. Each count hashes as (int)(v ^ (v >>> 32)), so a small count hashes to itself;
	 * for example, 3 adds 3.
	 */
	private java.lang.Long activeAssociatedChildrenCount;

	private java.lang.Long activeAssociatedGuestDiskBillingItemCount;

	private java.lang.Long activeBundledItemCount;

	private java.lang.Long activeChildrenCount;

	private java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount;

	private java.lang.Long activeSparePoolBundledItemCount;

	private java.lang.Long associatedBillingItemHistoryCount;

	private java.lang.Long associatedChildrenCount;

	private java.lang.Long associatedParentCount;

	private java.lang.Long billableChildrenCount;

	/**
	 * bundleItemCount and bundledItemCount are separate Long fields that sit next to each other in
	 * the constructor. Swapping their arguments compiles and goes unnoticed until the values are
	 * read.
	 */
	private java.lang.Long bundleItemCount;

	private java.lang.Long bundledItemCount;

	private java.lang.Long canceledChildrenCount;

	/**
	 * Compared with Long.equals, so a count of 3 never equals an Integer 3, and a null count
	 * matches only another null count, not zero.
	 */
	private java.lang.Long childrenCount;

	private java.lang.Long childrenWithActiveAgreementCount;

	private java.lang.Long downgradeItemCount;

	private java.lang.Long filteredNextInvoiceChildrenCount;

	private java.lang.Long invoiceItemCount;

	private java.lang.Long nextInvoiceChildrenCount;

	/**
	 * Stored like the other counts. Nothing checks it against nextInvoiceChildrenCount or any
	 * other count, so any pair of values is accepted.
	 */
	private java.lang.Long nonZeroNextInvoiceChildrenCount;

	private java.lang.Long upgradeItemCount;

	/**
	 * Related records are compared by their own equals and hashCode, so whether two items match on
	 * this field depends on how that type defines equality. A null account matches only a null
	 * account.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag;

	/**
	 * Arrays of billing items can hold this item's own relatives, so the graph may lead back here;
	 * equals and hashCode rely on their guard fields to stop in that case. The array is stored and
	 * returned by reference, so writing into it from outside changes this item.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems;

	/**
	 * One of several filtered children arrays. An item placed here need not also appear in
	 * children, and the class never checks membership across them.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren;

	/**
	 * A Boolean with three states. equals does not treat null as false. TRUE and FALSE hash to
	 * 1231 and 1237, as Boolean.hashCode defines.
	 */
	private java.lang.Boolean activeFlag;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolBundledItems;

	/**
	 * A single related billing item, distinct from the associatedChildren and associatedParent
	 * arrays. It is compared through that item's own synchronized equals, which takes that item's
	 * lock and uses that item's guard in turn.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item associatedBillingItem;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedChildren;

	/**
	 * Holds an array even though parent further down is a single reference. equals compares it
	 * element by element with Arrays.equals, so both order and length matter.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedParent;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] billableChildren;

	/**
	 * Holds SoftLayer_Product_Item_Bundles elements, while bundledItems just below holds
	 * SoftLayer_Billing_Item elements. The two arrays are not interchangeable, even though their
	 * names differ by one letter.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleItems;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bundledItems;

	/**
	 * Nothing prevents the same item from appearing both here and in activeChildren. Each array is
	 * stored and compared on its own.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] canceledChildren;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason cancellationReason;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category;

	/**
	 * Plain children array. It sits beside filtered arrays such as activeChildren,
	 * billableChildren and canceledChildren, but none of them is computed from another here, so
	 * each must be supplied separately, and they may overlap or disagree.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] children;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] childrenWithActiveAgreement;

	/**
	 * Holds product items rather than billing items, so elements are compared through
	 * SoftLayer_Product_Item.equals. upgradeItem and upgradeItems further down use the same
	 * element type.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] downgradeItems;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] filteredNextInvoiceChildren;

	/**
	 * A single invoice item held apart from the invoiceItems array. Neither is checked for
	 * membership in the other.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item invoiceItem;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item;

	/**
	 * location and originalLocation are independent references of the same type. equals checks
	 * both, so two items alike in everything but originalLocation are unequal.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nextInvoiceChildren;

	/**
	 * The next-invoice totals are Float, not BigDecimal like the fees, so they carry binary
	 * rounding (0.1f is not exactly one tenth). They compare by Float.equals, under which NaN
	 * equals NaN while 0.0f and -0.0f are unequal. No total here is summed from the children
	 * arrays.
	 */
	private java.lang.Float nextInvoiceTotalOneTimeAmount;

	private java.lang.Float nextInvoiceTotalOneTimeTaxAmount;

	private java.lang.Float nextInvoiceTotalRecurringAmount;

	private java.lang.Float nextInvoiceTotalRecurringTaxAmount;

	/**
	 * Stored as given. No filter over nextInvoiceChildren produces it here, so its contents are
	 * whatever the caller set.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren;

	/**
	 * orderItem and pendingOrderItem share a type but are separate references. equals compares
	 * each only with the other item's field of the same name, never across.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package;

	/**
	 * A back-reference to another billing item. Together with the children arrays it can form a
	 * cycle: parent P lists this item C in children while C.parent is P. That cycle is why equals
	 * and hashCode carry recursion guards.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent;

	/**
	 * A separately typed parent reference held beside parent. The two are independent, and both
	 * are compared.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem;

	/**
	 * Another tri-state Boolean. A null here matches only null, so an item holding FALSE and one
	 * holding null are unequal.
	 */
	private java.lang.Boolean pendingCancellationFlag;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription;

	/**
	 * A single product item beside the upgradeItems array. Setting one does not add it to, or
	 * remove it from, the other.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems;

	/**
	 * Leaves every property null, which equals and hashCode both accept. Two items built this way
	 * are equal, and each hashes to the starting value 1 because no field adds anything.
	 */
	public SoftLayer_Billing_Item() {
	}

	/**
	 * Takes every property by position in declaration order and stores each argument as given,
	 * with no copying, null checks or validation. Many neighbouring parameters share a type, such
	 * as the run of Long counts or the run of SoftLayer_Billing_Item arrays, so a swapped argument
	 * compiles and lands in the wrong field.
	 */
	public SoftLayer_Billing_Item(
			java.lang.Integer allowCancellationFlag,
			java.lang.String associatedBillingItemId,
			java.util.Calendar cancellationDate,
			java.lang.String categoryCode,
			java.util.Calendar createDate,
			java.lang.String currentHourlyCharge,
			java.util.Calendar cycleStartDate,
			java.lang.String description,
			java.lang.String domainName,
			java.lang.String hostName,
			java.math.BigDecimal hourlyRecurringFee,
			java.lang.String hoursUsed,
			java.lang.Integer id,
			java.math.BigDecimal laborFee,
			java.math.BigDecimal laborFeeTaxRate,
			java.util.Calendar lastBillDate,
			java.util.Calendar modifyDate,
			java.util.Calendar nextBillDate,
			java.lang.String notes,
			java.math.BigDecimal oneTimeFee,
			java.math.BigDecimal oneTimeFeeTaxRate,
			java.lang.Integer orderItemId,
			java.lang.Integer parentId,
			java.math.BigDecimal recurringFee,
			java.math.BigDecimal recurringFeeTaxRate,
			java.lang.Integer recurringMonths,
			java.lang.Integer serviceProviderId,
			java.math.BigDecimal setupFee,
			java.math.BigDecimal setupFeeTaxRate,
			java.lang.Long activeAssociatedChildrenCount,
			java.lang.Long activeAssociatedGuestDiskBillingItemCount,
			java.lang.Long activeBundledItemCount,
			java.lang.Long activeChildrenCount,
			java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount,
			java.lang.Long activeSparePoolBundledItemCount,
			java.lang.Long associatedBillingItemHistoryCount,
			java.lang.Long associatedChildrenCount,
			java.lang.Long associatedParentCount,
			java.lang.Long billableChildrenCount,
			java.lang.Long bundleItemCount,
			java.lang.Long bundledItemCount,
			java.lang.Long canceledChildrenCount,
			java.lang.Long childrenCount,
			java.lang.Long childrenWithActiveAgreementCount,
			java.lang.Long downgradeItemCount,
			java.lang.Long filteredNextInvoiceChildrenCount,
			java.lang.Long invoiceItemCount,
			java.lang.Long nextInvoiceChildrenCount,
			java.lang.Long nonZeroNextInvoiceChildrenCount,
			java.lang.Long upgradeItemCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren,
			java.lang.Boolean activeFlag,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolBundledItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item associatedBillingItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedParent,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] billableChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bundledItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] canceledChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason cancellationReason,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] children,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] childrenWithActiveAgreement,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] downgradeItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] filteredNextInvoiceChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item invoiceItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nextInvoiceChildren,
			java.lang.Float nextInvoiceTotalOneTimeAmount,
			java.lang.Float nextInvoiceTotalOneTimeTaxAmount,
			java.lang.Float nextInvoiceTotalRecurringAmount,
			java.lang.Float nextInvoiceTotalRecurringTaxAmount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
			java.lang.Boolean pendingCancellationFlag,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems) {
		// Arrays, Calendars and nested records are kept by reference, so the caller still holds
		// the same objects, and later changes the caller makes to them show through this item.
		this.allowCancellationFlag = allowCancellationFlag;
		this.associatedBillingItemId = associatedBillingItemId;
		this.cancellationDate = cancellationDate;
		this.categoryCode = categoryCode;
		this.createDate = createDate;
		this.currentHourlyCharge = currentHourlyCharge;
		this.cycleStartDate = cycleStartDate;
		this.description = description;
		this.domainName = domainName;
		this.hostName = hostName;
		this.hourlyRecurringFee = hourlyRecurringFee;
		this.hoursUsed = hoursUsed;
		this.id = id;
		this.laborFee = laborFee;
		this.laborFeeTaxRate = laborFeeTaxRate;
		this.lastBillDate = lastBillDate;
		this.modifyDate = modifyDate;
		this.nextBillDate = nextBillDate;
		this.notes = notes;
		this.oneTimeFee = oneTimeFee;
		this.oneTimeFeeTaxRate = oneTimeFeeTaxRate;
		this.orderItemId = orderItemId;
		this.parentId = parentId;
		this.recurringFee = recurringFee;
		this.recurringFeeTaxRate = recurringFeeTaxRate;
		this.recurringMonths = recurringMonths;
		this.serviceProviderId = serviceProviderId;
		this.setupFee = setupFee;
		this.setupFeeTaxRate = setupFeeTaxRate;
		// Counts are taken independently of the arrays assigned below. Passing a children array of
		// three elements with a childrenCount of 5 is accepted as is.
		this.activeAssociatedChildrenCount = activeAssociatedChildrenCount;
		this.activeAssociatedGuestDiskBillingItemCount = activeAssociatedGuestDiskBillingItemCount;
		this.activeBundledItemCount = activeBundledItemCount;
		this.activeChildrenCount = activeChildrenCount;
		this.activeSparePoolAssociatedGuestDiskBillingItemCount = activeSparePoolAssociatedGuestDiskBillingItemCount;
		this.activeSparePoolBundledItemCount = activeSparePoolBundledItemCount;
		this.associatedBillingItemHistoryCount = associatedBillingItemHistoryCount;
		this.associatedChildrenCount = associatedChildrenCount;
		this.associatedParentCount = associatedParentCount;
		this.billableChildrenCount = billableChildrenCount;
		this.bundleItemCount = bundleItemCount;
		this.bundledItemCount = bundledItemCount;
		this.canceledChildrenCount = canceledChildrenCount;
		this.childrenCount = childrenCount;
		this.childrenWithActiveAgreementCount = childrenWithActiveAgreementCount;
		this.downgradeItemCount = downgradeItemCount;
		this.filteredNextInvoiceChildrenCount = filteredNextInvoiceChildrenCount;
		this.invoiceItemCount = invoiceItemCount;
		this.nextInvoiceChildrenCount = nextInvoiceChildrenCount;
		this.nonZeroNextInvoiceChildrenCount = nonZeroNextInvoiceChildrenCount;
		this.upgradeItemCount = upgradeItemCount;
		this.account = account;
		this.activeAgreement = activeAgreement;
		this.activeAgreementFlag = activeAgreementFlag;
		this.activeAssociatedChildren = activeAssociatedChildren;
		this.activeAssociatedGuestDiskBillingItems = activeAssociatedGuestDiskBillingItems;
		this.activeBundledItems = activeBundledItems;
		this.activeChildren = activeChildren;
		this.activeFlag = activeFlag;
		this.activeSparePoolAssociatedGuestDiskBillingItems = activeSparePoolAssociatedGuestDiskBillingItems;
		this.activeSparePoolBundledItems = activeSparePoolBundledItems;
		this.associatedBillingItem = associatedBillingItem;
		this.associatedBillingItemHistory = associatedBillingItemHistory;
		this.associatedChildren = associatedChildren;
		this.associatedParent = associatedParent;
		this.billableChildren = billableChildren;
		this.bundleItems = bundleItems;
		this.bundledItems = bundledItems;
		this.canceledChildren = canceledChildren;
		this.cancellationReason = cancellationReason;
		this.category = category;
		this.children = children;
		this.childrenWithActiveAgreement = childrenWithActiveAgreement;
		this.downgradeItems = downgradeItems;
		this.filteredNextInvoiceChildren = filteredNextInvoiceChildren;
		this.invoiceItem = invoiceItem;
		this.invoiceItems = invoiceItems;
		this.item = item;
		this.location = location;
		this.nextInvoiceChildren = nextInvoiceChildren;
		this.nextInvoiceTotalOneTimeAmount = nextInvoiceTotalOneTimeAmount;
		this.nextInvoiceTotalOneTimeTaxAmount = nextInvoiceTotalOneTimeTaxAmount;
		this.nextInvoiceTotalRecurringAmount = nextInvoiceTotalRecurringAmount;
		this.nextInvoiceTotalRecurringTaxAmount = nextInvoiceTotalRecurringTaxAmount;
		this.nonZeroNextInvoiceChildren = nonZeroNextInvoiceChildren;
		this.orderItem = orderItem;
		this.originalLocation = originalLocation;
		this._package = _package;
		this.parent = parent;
		this.parentVirtualGuestBillingItem = parentVirtualGuestBillingItem;
		this.pendingCancellationFlag = pendingCancellationFlag;
		this.pendingOrderItem = pendingOrderItem;
		this.provisionTransaction = provisionTransaction;
		this.softwareDescription = softwareDescription;
		this.upgradeItem = upgradeItem;
		this.upgradeItems = upgradeItems;
	}

	/**
	 * Gets the allowCancellationFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @return allowCancellationFlag
	 */
	public java.lang.Integer getAllowCancellationFlag() {
		return allowCancellationFlag;
	}


	/**
	 * Sets the allowCancellationFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @param allowCancellationFlag
	 */
	public void setAllowCancellationFlag(java.lang.Integer allowCancellationFlag) {
		this.allowCancellationFlag = allowCancellationFlag;
	}


	/**
	 * Gets the associatedBillingItemId value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedBillingItemId
	 */
	public java.lang.String getAssociatedBillingItemId() {
		return associatedBillingItemId;
	}


	/**
	 * Sets the associatedBillingItemId value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedBillingItemId
	 */
	public void setAssociatedBillingItemId(java.lang.String associatedBillingItemId) {
		this.associatedBillingItemId = associatedBillingItemId;
	}


	/**
	 * Gets the cancellationDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return cancellationDate
	 */
	public java.util.Calendar getCancellationDate() {
		// Returns the stored Calendar itself. A caller that wants to adjust a date without
		// altering this item should clone it first, since Calendar is mutable.
		return cancellationDate;
	}


	/**
	 * Sets the cancellationDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param cancellationDate
	 */
	public void setCancellationDate(java.util.Calendar cancellationDate) {
		// Stores the caller's Calendar by reference. Later changes the caller makes to that
		// Calendar appear here and shift this item's hashCode.
		this.cancellationDate = cancellationDate;
	}


	/**
	 * Gets the categoryCode value for this SoftLayer_Billing_Item.
	 * 
	 * @return categoryCode
	 */
	public java.lang.String getCategoryCode() {
		return categoryCode;
	}


	/**
	 * Sets the categoryCode value for this SoftLayer_Billing_Item.
	 * 
	 * @param categoryCode
	 */
	public void setCategoryCode(java.lang.String categoryCode) {
		this.categoryCode = categoryCode;
	}


	/**
	 * Gets the createDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return createDate
	 */
	public java.util.Calendar getCreateDate() {
		return createDate;
	}


	/**
	 * Sets the createDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param createDate
	 */
	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}


	/**
	 * Gets the currentHourlyCharge value for this SoftLayer_Billing_Item.
	 * 
	 * @return currentHourlyCharge
	 */
	public java.lang.String getCurrentHourlyCharge() {
		// Returns the text as stored. Turning it into a number needs a parse such as new
		// BigDecimal(text), which throws NumberFormatException for text that is not a number.
		return currentHourlyCharge;
	}


	/**
	 * Sets the currentHourlyCharge value for this SoftLayer_Billing_Item.
	 * 
	 * @param currentHourlyCharge
	 */
	public void setCurrentHourlyCharge(java.lang.String currentHourlyCharge) {
		this.currentHourlyCharge = currentHourlyCharge;
	}


	/**
	 * Gets the cycleStartDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return cycleStartDate
	 */
	public java.util.Calendar getCycleStartDate() {
		return cycleStartDate;
	}


	/**
	 * Sets the cycleStartDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param cycleStartDate
	 */
	public void setCycleStartDate(java.util.Calendar cycleStartDate) {
		this.cycleStartDate = cycleStartDate;
	}


	/**
	 * Gets the description value for this SoftLayer_Billing_Item.
	 * 
	 * @return description
	 */
	public java.lang.String getDescription() {
		return description;
	}


	/**
	 * Sets the description value for this SoftLayer_Billing_Item.
	 * 
	 * @param description
	 */
	public void setDescription(java.lang.String description) {
		this.description = description;
	}


	/**
	 * Gets the domainName value for this SoftLayer_Billing_Item.
	 * 
	 * @return domainName
	 */
	public java.lang.String getDomainName() {
		return domainName;
	}


	/**
	 * Sets the domainName value for this SoftLayer_Billing_Item.
	 * 
	 * @param domainName
	 */
	public void setDomainName(java.lang.String domainName) {
		this.domainName = domainName;
	}


	/**
	 * Gets the hostName value for this SoftLayer_Billing_Item.
	 * 
	 * @return hostName
	 */
	public java.lang.String getHostName() {
		return hostName;
	}


	/**
	 * Sets the hostName value for this SoftLayer_Billing_Item.
	 * 
	 * @param hostName
	 */
	public void setHostName(java.lang.String hostName) {
		this.hostName = hostName;
	}


	/**
	 * Gets the hourlyRecurringFee value for this SoftLayer_Billing_Item.
	 * 
	 * @return hourlyRecurringFee
	 */
	public java.math.BigDecimal getHourlyRecurringFee() {
		return hourlyRecurringFee;
	}


	/**
	 * Sets the hourlyRecurringFee value for this SoftLayer_Billing_Item.
	 * 
	 * @param hourlyRecurringFee
	 */
	public void setHourlyRecurringFee(java.math.BigDecimal hourlyRecurringFee) {
		// Keeps the BigDecimal exactly as passed, scale included. Setting 2.0 where another item
		// holds 2.00 makes the two items unequal.
		this.hourlyRecurringFee = hourlyRecurringFee;
	}


	/**
	 * Gets the hoursUsed value for this SoftLayer_Billing_Item.
	 * 
	 * @return hoursUsed
	 */
	public java.lang.String getHoursUsed() {
		return hoursUsed;
	}


	/**
	 * Sets the hoursUsed value for this SoftLayer_Billing_Item.
	 * 
	 * @param hoursUsed
	 */
	public void setHoursUsed(java.lang.String hoursUsed) {
		this.hoursUsed = hoursUsed;
	}


	/**
	 * Gets the id value for this SoftLayer_Billing_Item.
	 * 
	 * @return id
	 */
	public java.lang.Integer getId() {
		// Returns null for an item built with the no-arg constructor, and unboxing that into an
		// int throws NullPointerException.
		return id;
	}


	/**
	 * Sets the id value for this SoftLayer_Billing_Item.
	 * 
	 * @param id
	 */
	public void setId(java.lang.Integer id) {
		// Changing the id of an item already stored in a HashSet, or used as a HashMap key,
		// changes its hashCode, so the collection can no longer find it. Remove the item, set the
		// id, then insert it again.
		this.id = id;
	}


	/**
	 * Gets the laborFee value for this SoftLayer_Billing_Item.
	 * 
	 * @return laborFee
	 */
	public java.math.BigDecimal getLaborFee() {
		return laborFee;
	}


	/**
	 * Sets the laborFee value for this SoftLayer_Billing_Item.
	 * 
	 * @param laborFee
	 */
	public void setLaborFee(java.math.BigDecimal laborFee) {
		this.laborFee = laborFee;
	}


	/**
	 * Gets the laborFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @return laborFeeTaxRate
	 */
	public java.math.BigDecimal getLaborFeeTaxRate() {
		return laborFeeTaxRate;
	}


	/**
	 * Sets the laborFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @param laborFeeTaxRate
	 */
	public void setLaborFeeTaxRate(java.math.BigDecimal laborFeeTaxRate) {
		this.laborFeeTaxRate = laborFeeTaxRate;
	}


	/**
	 * Gets the lastBillDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return lastBillDate
	 */
	public java.util.Calendar getLastBillDate() {
		return lastBillDate;
	}


	/**
	 * Sets the lastBillDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param lastBillDate
	 */
	public void setLastBillDate(java.util.Calendar lastBillDate) {
		this.lastBillDate = lastBillDate;
	}


	/**
	 * Gets the modifyDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return modifyDate
	 */
	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}


	/**
	 * Sets the modifyDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param modifyDate
	 */
	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}


	/**
	 * Gets the nextBillDate value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextBillDate
	 */
	public java.util.Calendar getNextBillDate() {
		return nextBillDate;
	}


	/**
	 * Sets the nextBillDate value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextBillDate
	 */
	public void setNextBillDate(java.util.Calendar nextBillDate) {
		this.nextBillDate = nextBillDate;
	}


	/**
	 * Gets the notes value for this SoftLayer_Billing_Item.
	 * 
	 * @return notes
	 */
	public java.lang.String getNotes() {
		return notes;
	}


	/**
	 * Sets the notes value for this SoftLayer_Billing_Item.
	 * 
	 * @param notes
	 */
	public void setNotes(java.lang.String notes) {
		this.notes = notes;
	}


	/**
	 * Gets the oneTimeFee value for this SoftLayer_Billing_Item.
	 * 
	 * @return oneTimeFee
	 */
	public java.math.BigDecimal getOneTimeFee() {
		return oneTimeFee;
	}


	/**
	 * Sets the oneTimeFee value for this SoftLayer_Billing_Item.
	 * 
	 * @param oneTimeFee
	 */
	public void setOneTimeFee(java.math.BigDecimal oneTimeFee) {
		this.oneTimeFee = oneTimeFee;
	}


	/**
	 * Gets the oneTimeFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @return oneTimeFeeTaxRate
	 */
	public java.math.BigDecimal getOneTimeFeeTaxRate() {
		return oneTimeFeeTaxRate;
	}


	/**
	 * Sets the oneTimeFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @param oneTimeFeeTaxRate
	 */
	public void setOneTimeFeeTaxRate(java.math.BigDecimal oneTimeFeeTaxRate) {
		this.oneTimeFeeTaxRate = oneTimeFeeTaxRate;
	}


	/**
	 * Gets the orderItemId value for this SoftLayer_Billing_Item.
	 * 
	 * @return orderItemId
	 */
	public java.lang.Integer getOrderItemId() {
		return orderItemId;
	}


	/**
	 * Sets the orderItemId value for this SoftLayer_Billing_Item.
	 * 
	 * @param orderItemId
	 */
	public void setOrderItemId(java.lang.Integer orderItemId) {
		this.orderItemId = orderItemId;
	}


	/**
	 * Gets the parentId value for this SoftLayer_Billing_Item.
	 * 
	 * @return parentId
	 */
	public java.lang.Integer getParentId() {
		return parentId;
	}


	/**
	 * Sets the parentId value for this SoftLayer_Billing_Item.
	 * 
	 * @param parentId
	 */
	public void setParentId(java.lang.Integer parentId) {
		// Only the numeric id changes; the parent reference keeps whatever item it held before.
		this.parentId = parentId;
	}


	/**
	 * Gets the recurringFee value for this SoftLayer_Billing_Item.
	 * 
	 * @return recurringFee
	 */
	public java.math.BigDecimal getRecurringFee() {
		return recurringFee;
	}


	/**
	 * Sets the recurringFee value for this SoftLayer_Billing_Item.
	 * 
	 * @param recurringFee
	 */
	public void setRecurringFee(java.math.BigDecimal recurringFee) {
		this.recurringFee = recurringFee;
	}


	/**
	 * Gets the recurringFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @return recurringFeeTaxRate
	 */
	public java.math.BigDecimal getRecurringFeeTaxRate() {
		return recurringFeeTaxRate;
	}


	/**
	 * Sets the recurringFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @param recurringFeeTaxRate
	 */
	public void setRecurringFeeTaxRate(java.math.BigDecimal recurringFeeTaxRate) {
		this.recurringFeeTaxRate = recurringFeeTaxRate;
	}


	/**
	 * Gets the recurringMonths value for this SoftLayer_Billing_Item.
	 * 
	 * @return recurringMonths
	 */
	public java.lang.Integer getRecurringMonths() {
		return recurringMonths;
	}


	/**
	 * Sets the recurringMonths value for this SoftLayer_Billing_Item.
	 * 
	 * @param recurringMonths
	 */
	public void setRecurringMonths(java.lang.Integer recurringMonths) {
		this.recurringMonths = recurringMonths;
	}


	/**
	 * Gets the serviceProviderId value for this SoftLayer_Billing_Item.
	 * 
	 * @return serviceProviderId
	 */
	public java.lang.Integer getServiceProviderId() {
		return serviceProviderId;
	}


	/**
	 * Sets the serviceProviderId value for this SoftLayer_Billing_Item.
	 * 
	 * @param serviceProviderId
	 */
	public void setServiceProviderId(java.lang.Integer serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}


	/**
	 * Gets the setupFee value for this SoftLayer_Billing_Item.
	 * 
	 * @return setupFee
	 */
	public java.math.BigDecimal getSetupFee() {
		return setupFee;
	}


	/**
	 * Sets the setupFee value for this SoftLayer_Billing_Item.
	 * 
	 * @param setupFee
	 */
	public void setSetupFee(java.math.BigDecimal setupFee) {
		this.setupFee = setupFee;
	}


	/**
	 * Gets the setupFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @return setupFeeTaxRate
	 */
	public java.math.BigDecimal getSetupFeeTaxRate() {
		return setupFeeTaxRate;
	}


	/**
	 * Sets the setupFeeTaxRate value for this SoftLayer_Billing_Item.
	 * 
	 * @param setupFeeTaxRate
	 */
	public void setSetupFeeTaxRate(java.math.BigDecimal setupFeeTaxRate) {
		this.setupFeeTaxRate = setupFeeTaxRate;
	}


	/**
	 * Gets the activeAssociatedChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAssociatedChildrenCount
	 */
	public java.lang.Long getActiveAssociatedChildrenCount() {
		return activeAssociatedChildrenCount;
	}


	/**
	 * Sets the activeAssociatedChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAssociatedChildrenCount
	 */
	public void setActiveAssociatedChildrenCount(java.lang.Long activeAssociatedChildrenCount) {
		this.activeAssociatedChildrenCount = activeAssociatedChildrenCount;
	}


	/**
	 * Gets the activeAssociatedGuestDiskBillingItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAssociatedGuestDiskBillingItemCount
	 */
	public java.lang.Long getActiveAssociatedGuestDiskBillingItemCount() {
		return activeAssociatedGuestDiskBillingItemCount;
	}


	/**
	 * Sets the activeAssociatedGuestDiskBillingItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAssociatedGuestDiskBillingItemCount
	 */
	public void setActiveAssociatedGuestDiskBillingItemCount(java.lang.Long activeAssociatedGuestDiskBillingItemCount) {
		this.activeAssociatedGuestDiskBillingItemCount = activeAssociatedGuestDiskBillingItemCount;
	}


	/**
	 * Gets the activeBundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeBundledItemCount
	 */
	public java.lang.Long getActiveBundledItemCount() {
		return activeBundledItemCount;
	}


	/**
	 * Sets the activeBundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeBundledItemCount
	 */
	public void setActiveBundledItemCount(java.lang.Long activeBundledItemCount) {
		this.activeBundledItemCount = activeBundledItemCount;
	}


	/**
	 * Gets the activeChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeChildrenCount
	 */
	public java.lang.Long getActiveChildrenCount() {
		return activeChildrenCount;
	}


	/**
	 * Sets the activeChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeChildrenCount
	 */
	public void setActiveChildrenCount(java.lang.Long activeChildrenCount) {
		this.activeChildrenCount = activeChildrenCount;
	}


	/**
	 * Gets the activeSparePoolAssociatedGuestDiskBillingItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeSparePoolAssociatedGuestDiskBillingItemCount
	 */
	public java.lang.Long getActiveSparePoolAssociatedGuestDiskBillingItemCount() {
		return activeSparePoolAssociatedGuestDiskBillingItemCount;
	}


	/**
	 * Sets the activeSparePoolAssociatedGuestDiskBillingItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeSparePoolAssociatedGuestDiskBillingItemCount
	 */
	public void setActiveSparePoolAssociatedGuestDiskBillingItemCount(java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount) {
		this.activeSparePoolAssociatedGuestDiskBillingItemCount = activeSparePoolAssociatedGuestDiskBillingItemCount;
	}


	/**
	 * Gets the activeSparePoolBundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeSparePoolBundledItemCount
	 */
	public java.lang.Long getActiveSparePoolBundledItemCount() {
		return activeSparePoolBundledItemCount;
	}


	/**
	 * Sets the activeSparePoolBundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeSparePoolBundledItemCount
	 */
	public void setActiveSparePoolBundledItemCount(java.lang.Long activeSparePoolBundledItemCount) {
		this.activeSparePoolBundledItemCount = activeSparePoolBundledItemCount;
	}


	/**
	 * Gets the associatedBillingItemHistoryCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedBillingItemHistoryCount
	 */
	public java.lang.Long getAssociatedBillingItemHistoryCount() {
		return associatedBillingItemHistoryCount;
	}


	/**
	 * Sets the associatedBillingItemHistoryCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedBillingItemHistoryCount
	 */
	public void setAssociatedBillingItemHistoryCount(java.lang.Long associatedBillingItemHistoryCount) {
		this.associatedBillingItemHistoryCount = associatedBillingItemHistoryCount;
	}


	/**
	 * Gets the associatedChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedChildrenCount
	 */
	public java.lang.Long getAssociatedChildrenCount() {
		return associatedChildrenCount;
	}


	/**
	 * Sets the associatedChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedChildrenCount
	 */
	public void setAssociatedChildrenCount(java.lang.Long associatedChildrenCount) {
		this.associatedChildrenCount = associatedChildrenCount;
	}


	/**
	 * Gets the associatedParentCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedParentCount
	 */
	public java.lang.Long getAssociatedParentCount() {
		return associatedParentCount;
	}


	/**
	 * Sets the associatedParentCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedParentCount
	 */
	public void setAssociatedParentCount(java.lang.Long associatedParentCount) {
		this.associatedParentCount = associatedParentCount;
	}


	/**
	 * Gets the billableChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return billableChildrenCount
	 */
	public java.lang.Long getBillableChildrenCount() {
		return billableChildrenCount;
	}


	/**
	 * Sets the billableChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param billableChildrenCount
	 */
	public void setBillableChildrenCount(java.lang.Long billableChildrenCount) {
		this.billableChildrenCount = billableChildrenCount;
	}


	/**
	 * Gets the bundleItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return bundleItemCount
	 */
	public java.lang.Long getBundleItemCount() {
		return bundleItemCount;
	}


	/**
	 * Sets the bundleItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param bundleItemCount
	 */
	public void setBundleItemCount(java.lang.Long bundleItemCount) {
		this.bundleItemCount = bundleItemCount;
	}


	/**
	 * Gets the bundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return bundledItemCount
	 */
	public java.lang.Long getBundledItemCount() {
		return bundledItemCount;
	}


	/**
	 * Sets the bundledItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param bundledItemCount
	 */
	public void setBundledItemCount(java.lang.Long bundledItemCount) {
		this.bundledItemCount = bundledItemCount;
	}


	/**
	 * Gets the canceledChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return canceledChildrenCount
	 */
	public java.lang.Long getCanceledChildrenCount() {
		return canceledChildrenCount;
	}


	/**
	 * Sets the canceledChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param canceledChildrenCount
	 */
	public void setCanceledChildrenCount(java.lang.Long canceledChildrenCount) {
		this.canceledChildrenCount = canceledChildrenCount;
	}


	/**
	 * Gets the childrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return childrenCount
	 */
	public java.lang.Long getChildrenCount() {
		return childrenCount;
	}


	/**
	 * Sets the childrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param childrenCount
	 */
	public void setChildrenCount(java.lang.Long childrenCount) {
		// The count is stored as given and is not checked against the length of the children
		// array.
		this.childrenCount = childrenCount;
	}


	/**
	 * Gets the childrenWithActiveAgreementCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return childrenWithActiveAgreementCount
	 */
	public java.lang.Long getChildrenWithActiveAgreementCount() {
		return childrenWithActiveAgreementCount;
	}


	/**
	 * Sets the childrenWithActiveAgreementCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param childrenWithActiveAgreementCount
	 */
	public void setChildrenWithActiveAgreementCount(java.lang.Long childrenWithActiveAgreementCount) {
		this.childrenWithActiveAgreementCount = childrenWithActiveAgreementCount;
	}


	/**
	 * Gets the downgradeItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return downgradeItemCount
	 */
	public java.lang.Long getDowngradeItemCount() {
		return downgradeItemCount;
	}


	/**
	 * Sets the downgradeItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param downgradeItemCount
	 */
	public void setDowngradeItemCount(java.lang.Long downgradeItemCount) {
		this.downgradeItemCount = downgradeItemCount;
	}


	/**
	 * Gets the filteredNextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return filteredNextInvoiceChildrenCount
	 */
	public java.lang.Long getFilteredNextInvoiceChildrenCount() {
		return filteredNextInvoiceChildrenCount;
	}


	/**
	 * Sets the filteredNextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param filteredNextInvoiceChildrenCount
	 */
	public void setFilteredNextInvoiceChildrenCount(java.lang.Long filteredNextInvoiceChildrenCount) {
		this.filteredNextInvoiceChildrenCount = filteredNextInvoiceChildrenCount;
	}


	/**
	 * Gets the invoiceItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return invoiceItemCount
	 */
	public java.lang.Long getInvoiceItemCount() {
		return invoiceItemCount;
	}


	/**
	 * Sets the invoiceItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param invoiceItemCount
	 */
	public void setInvoiceItemCount(java.lang.Long invoiceItemCount) {
		this.invoiceItemCount = invoiceItemCount;
	}


	/**
	 * Gets the nextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceChildrenCount
	 */
	public java.lang.Long getNextInvoiceChildrenCount() {
		return nextInvoiceChildrenCount;
	}


	/**
	 * Sets the nextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceChildrenCount
	 */
	public void setNextInvoiceChildrenCount(java.lang.Long nextInvoiceChildrenCount) {
		this.nextInvoiceChildrenCount = nextInvoiceChildrenCount;
	}


	/**
	 * Gets the nonZeroNextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nonZeroNextInvoiceChildrenCount
	 */
	public java.lang.Long getNonZeroNextInvoiceChildrenCount() {
		return nonZeroNextInvoiceChildrenCount;
	}


	/**
	 * Sets the nonZeroNextInvoiceChildrenCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nonZeroNextInvoiceChildrenCount
	 */
	public void setNonZeroNextInvoiceChildrenCount(java.lang.Long nonZeroNextInvoiceChildrenCount) {
		this.nonZeroNextInvoiceChildrenCount = nonZeroNextInvoiceChildrenCount;
	}


	/**
	 * Gets the upgradeItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @return upgradeItemCount
	 */
	public java.lang.Long getUpgradeItemCount() {
		return upgradeItemCount;
	}


	/**
	 * Sets the upgradeItemCount value for this SoftLayer_Billing_Item.
	 * 
	 * @param upgradeItemCount
	 */
	public void setUpgradeItemCount(java.lang.Long upgradeItemCount) {
		this.upgradeItemCount = upgradeItemCount;
	}


	/**
	 * Gets the account value for this SoftLayer_Billing_Item.
	 * 
	 * @return account
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
		return account;
	}


	/**
	 * Sets the account value for this SoftLayer_Billing_Item.
	 * 
	 * @param account
	 */
	public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
		// Stores the account reference, which is then compared and hashed as part of this item. A
		// large account graph therefore makes equals and hashCode on this item correspondingly
		// deep.
		this.account = account;
	}


	/**
	 * Gets the activeAgreement value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAgreement
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement getActiveAgreement() {
		return activeAgreement;
	}


	/**
	 * Sets the activeAgreement value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAgreement
	 */
	public void setActiveAgreement(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement) {
		this.activeAgreement = activeAgreement;
	}


	/**
	 * Gets the activeAgreementFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAgreementFlag
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement getActiveAgreementFlag() {
		return activeAgreementFlag;
	}


	/**
	 * Sets the activeAgreementFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAgreementFlag
	 */
	public void setActiveAgreementFlag(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag) {
		this.activeAgreementFlag = activeAgreementFlag;
	}


	/**
	 * Gets the activeAssociatedChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAssociatedChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveAssociatedChildren() {
		// Returns the live array, so replacing an element in it changes this item's equality and
		// hash without any setter being called.
		return activeAssociatedChildren;
	}


	/**
	 * Sets the activeAssociatedChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAssociatedChildren
	 */
	public void setActiveAssociatedChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren) {
		// Passing null and passing an empty array are different states. equals treats them as
		// unequal, although both add nothing to hashCode.
		this.activeAssociatedChildren = activeAssociatedChildren;
	}


	/**
	 * Gets the activeAssociatedGuestDiskBillingItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeAssociatedGuestDiskBillingItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveAssociatedGuestDiskBillingItems() {
		return activeAssociatedGuestDiskBillingItems;
	}


	/**
	 * Sets the activeAssociatedGuestDiskBillingItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeAssociatedGuestDiskBillingItems
	 */
	public void setActiveAssociatedGuestDiskBillingItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems) {
		this.activeAssociatedGuestDiskBillingItems = activeAssociatedGuestDiskBillingItems;
	}


	/**
	 * Gets the activeBundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeBundledItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveBundledItems() {
		return activeBundledItems;
	}


	/**
	 * Sets the activeBundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeBundledItems
	 */
	public void setActiveBundledItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems) {
		this.activeBundledItems = activeBundledItems;
	}


	/**
	 * Gets the activeChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveChildren() {
		return activeChildren;
	}


	/**
	 * Sets the activeChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeChildren
	 */
	public void setActiveChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren) {
		this.activeChildren = activeChildren;
	}


	/**
	 * Gets the activeFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeFlag
	 */
	public java.lang.Boolean getActiveFlag() {
		// May return null. Boolean.TRUE.equals(item.getActiveFlag()) treats null as not-true
		// without the NullPointerException that unboxing into a boolean would throw.
		return activeFlag;
	}


	/**
	 * Sets the activeFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeFlag
	 */
	public void setActiveFlag(java.lang.Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}


	/**
	 * Gets the activeSparePoolAssociatedGuestDiskBillingItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeSparePoolAssociatedGuestDiskBillingItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveSparePoolAssociatedGuestDiskBillingItems() {
		return activeSparePoolAssociatedGuestDiskBillingItems;
	}


	/**
	 * Sets the activeSparePoolAssociatedGuestDiskBillingItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeSparePoolAssociatedGuestDiskBillingItems
	 */
	public void setActiveSparePoolAssociatedGuestDiskBillingItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems) {
		this.activeSparePoolAssociatedGuestDiskBillingItems = activeSparePoolAssociatedGuestDiskBillingItems;
	}


	/**
	 * Gets the activeSparePoolBundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return activeSparePoolBundledItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getActiveSparePoolBundledItems() {
		return activeSparePoolBundledItems;
	}


	/**
	 * Sets the activeSparePoolBundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param activeSparePoolBundledItems
	 */
	public void setActiveSparePoolBundledItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolBundledItems) {
		this.activeSparePoolBundledItems = activeSparePoolBundledItems;
	}


	/**
	 * Gets the associatedBillingItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedBillingItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getAssociatedBillingItem() {
		return associatedBillingItem;
	}


	/**
	 * Sets the associatedBillingItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedBillingItem
	 */
	public void setAssociatedBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item associatedBillingItem) {
		// Does not update associatedBillingItemId; the String id keeps its old value.
		this.associatedBillingItem = associatedBillingItem;
	}


	/**
	 * Gets the associatedBillingItemHistory value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedBillingItemHistory
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] getAssociatedBillingItemHistory() {
		return associatedBillingItemHistory;
	}


	/**
	 * Sets the associatedBillingItemHistory value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedBillingItemHistory
	 */
	public void setAssociatedBillingItemHistory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory) {
		this.associatedBillingItemHistory = associatedBillingItemHistory;
	}


	/**
	 * Gets the associatedChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getAssociatedChildren() {
		return associatedChildren;
	}


	/**
	 * Sets the associatedChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedChildren
	 */
	public void setAssociatedChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedChildren) {
		this.associatedChildren = associatedChildren;
	}


	/**
	 * Gets the associatedParent value for this SoftLayer_Billing_Item.
	 * 
	 * @return associatedParent
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getAssociatedParent() {
		return associatedParent;
	}


	/**
	 * Sets the associatedParent value for this SoftLayer_Billing_Item.
	 * 
	 * @param associatedParent
	 */
	public void setAssociatedParent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedParent) {
		this.associatedParent = associatedParent;
	}


	/**
	 * Gets the billableChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return billableChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getBillableChildren() {
		return billableChildren;
	}


	/**
	 * Sets the billableChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param billableChildren
	 */
	public void setBillableChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] billableChildren) {
		this.billableChildren = billableChildren;
	}


	/**
	 * Gets the bundleItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return bundleItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] getBundleItems() {
		return bundleItems;
	}


	/**
	 * Sets the bundleItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param bundleItems
	 */
	public void setBundleItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleItems) {
		this.bundleItems = bundleItems;
	}


	/**
	 * Gets the bundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return bundledItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getBundledItems() {
		return bundledItems;
	}


	/**
	 * Sets the bundledItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param bundledItems
	 */
	public void setBundledItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bundledItems) {
		this.bundledItems = bundledItems;
	}


	/**
	 * Gets the canceledChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return canceledChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getCanceledChildren() {
		return canceledChildren;
	}


	/**
	 * Sets the canceledChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param canceledChildren
	 */
	public void setCanceledChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] canceledChildren) {
		this.canceledChildren = canceledChildren;
	}


	/**
	 * Gets the cancellationReason value for this SoftLayer_Billing_Item.
	 * 
	 * @return cancellationReason
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason getCancellationReason() {
		return cancellationReason;
	}


	/**
	 * Sets the cancellationReason value for this SoftLayer_Billing_Item.
	 * 
	 * @param cancellationReason
	 */
	public void setCancellationReason(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason cancellationReason) {
		this.cancellationReason = cancellationReason;
	}


	/**
	 * Gets the category value for this SoftLayer_Billing_Item.
	 * 
	 * @return category
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category getCategory() {
		return category;
	}


	/**
	 * Sets the category value for this SoftLayer_Billing_Item.
	 * 
	 * @param category
	 */
	public void setCategory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category) {
		this.category = category;
	}


	/**
	 * Gets the children value for this SoftLayer_Billing_Item.
	 * 
	 * @return children
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getChildren() {
		return children;
	}


	/**
	 * Sets the children value for this SoftLayer_Billing_Item.
	 * 
	 * @param children
	 */
	public void setChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] children) {
		// Replaces only the children array. Filtered arrays such as activeChildren, and the
		// childrenCount value, stay as they were.
		this.children = children;
	}


	/**
	 * Gets the childrenWithActiveAgreement value for this SoftLayer_Billing_Item.
	 * 
	 * @return childrenWithActiveAgreement
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getChildrenWithActiveAgreement() {
		return childrenWithActiveAgreement;
	}


	/**
	 * Sets the childrenWithActiveAgreement value for this SoftLayer_Billing_Item.
	 * 
	 * @param childrenWithActiveAgreement
	 */
	public void setChildrenWithActiveAgreement(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] childrenWithActiveAgreement) {
		this.childrenWithActiveAgreement = childrenWithActiveAgreement;
	}


	/**
	 * Gets the downgradeItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return downgradeItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] getDowngradeItems() {
		return downgradeItems;
	}


	/**
	 * Sets the downgradeItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param downgradeItems
	 */
	public void setDowngradeItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] downgradeItems) {
		this.downgradeItems = downgradeItems;
	}


	/**
	 * Gets the filteredNextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return filteredNextInvoiceChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getFilteredNextInvoiceChildren() {
		return filteredNextInvoiceChildren;
	}


	/**
	 * Sets the filteredNextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param filteredNextInvoiceChildren
	 */
	public void setFilteredNextInvoiceChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] filteredNextInvoiceChildren) {
		this.filteredNextInvoiceChildren = filteredNextInvoiceChildren;
	}


	/**
	 * Gets the invoiceItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return invoiceItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item getInvoiceItem() {
		return invoiceItem;
	}


	/**
	 * Sets the invoiceItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param invoiceItem
	 */
	public void setInvoiceItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item invoiceItem) {
		this.invoiceItem = invoiceItem;
	}


	/**
	 * Gets the invoiceItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return invoiceItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getInvoiceItems() {
		return invoiceItems;
	}


	/**
	 * Sets the invoiceItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param invoiceItems
	 */
	public void setInvoiceItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems) {
		this.invoiceItems = invoiceItems;
	}


	/**
	 * Gets the item value for this SoftLayer_Billing_Item.
	 * 
	 * @return item
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item getItem() {
		return item;
	}


	/**
	 * Sets the item value for this SoftLayer_Billing_Item.
	 * 
	 * @param item
	 */
	public void setItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item) {
		this.item = item;
	}


	/**
	 * Gets the location value for this SoftLayer_Billing_Item.
	 * 
	 * @return location
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() {
		return location;
	}


	/**
	 * Sets the location value for this SoftLayer_Billing_Item.
	 * 
	 * @param location
	 */
	public void setLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location) {
		// Changes only location; originalLocation keeps its value.
		this.location = location;
	}


	/**
	 * Gets the nextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getNextInvoiceChildren() {
		return nextInvoiceChildren;
	}


	/**
	 * Sets the nextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceChildren
	 */
	public void setNextInvoiceChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nextInvoiceChildren) {
		this.nextInvoiceChildren = nextInvoiceChildren;
	}


	/**
	 * Gets the nextInvoiceTotalOneTimeAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceTotalOneTimeAmount
	 */
	public java.lang.Float getNextInvoiceTotalOneTimeAmount() {
		// To combine this total with the BigDecimal fees, convert it through new
		// BigDecimal(Float.toString(v)) or similar, because new BigDecimal on the raw float value
		// carries the float's binary error into every digit.
		return nextInvoiceTotalOneTimeAmount;
	}


	/**
	 * Sets the nextInvoiceTotalOneTimeAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceTotalOneTimeAmount
	 */
	public void setNextInvoiceTotalOneTimeAmount(java.lang.Float nextInvoiceTotalOneTimeAmount) {
		this.nextInvoiceTotalOneTimeAmount = nextInvoiceTotalOneTimeAmount;
	}


	/**
	 * Gets the nextInvoiceTotalOneTimeTaxAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceTotalOneTimeTaxAmount
	 */
	public java.lang.Float getNextInvoiceTotalOneTimeTaxAmount() {
		return nextInvoiceTotalOneTimeTaxAmount;
	}


	/**
	 * Sets the nextInvoiceTotalOneTimeTaxAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceTotalOneTimeTaxAmount
	 */
	public void setNextInvoiceTotalOneTimeTaxAmount(java.lang.Float nextInvoiceTotalOneTimeTaxAmount) {
		this.nextInvoiceTotalOneTimeTaxAmount = nextInvoiceTotalOneTimeTaxAmount;
	}


	/**
	 * Gets the nextInvoiceTotalRecurringAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceTotalRecurringAmount
	 */
	public java.lang.Float getNextInvoiceTotalRecurringAmount() {
		return nextInvoiceTotalRecurringAmount;
	}


	/**
	 * Sets the nextInvoiceTotalRecurringAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceTotalRecurringAmount
	 */
	public void setNextInvoiceTotalRecurringAmount(java.lang.Float nextInvoiceTotalRecurringAmount) {
		// Stored as given. Nothing recomputes it when the children arrays or the recurring fee
		// change.
		this.nextInvoiceTotalRecurringAmount = nextInvoiceTotalRecurringAmount;
	}


	/**
	 * Gets the nextInvoiceTotalRecurringTaxAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @return nextInvoiceTotalRecurringTaxAmount
	 */
	public java.lang.Float getNextInvoiceTotalRecurringTaxAmount() {
		return nextInvoiceTotalRecurringTaxAmount;
	}


	/**
	 * Sets the nextInvoiceTotalRecurringTaxAmount value for this SoftLayer_Billing_Item.
	 * 
	 * @param nextInvoiceTotalRecurringTaxAmount
	 */
	public void setNextInvoiceTotalRecurringTaxAmount(java.lang.Float nextInvoiceTotalRecurringTaxAmount) {
		this.nextInvoiceTotalRecurringTaxAmount = nextInvoiceTotalRecurringTaxAmount;
	}


	/**
	 * Gets the nonZeroNextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @return nonZeroNextInvoiceChildren
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getNonZeroNextInvoiceChildren() {
		return nonZeroNextInvoiceChildren;
	}


	/**
	 * Sets the nonZeroNextInvoiceChildren value for this SoftLayer_Billing_Item.
	 * 
	 * @param nonZeroNextInvoiceChildren
	 */
	public void setNonZeroNextInvoiceChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren) {
		this.nonZeroNextInvoiceChildren = nonZeroNextInvoiceChildren;
	}


	/**
	 * Gets the orderItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return orderItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item getOrderItem() {
		return orderItem;
	}


	/**
	 * Sets the orderItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param orderItem
	 */
	public void setOrderItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem) {
		// Does not update orderItemId.
		this.orderItem = orderItem;
	}


	/**
	 * Gets the originalLocation value for this SoftLayer_Billing_Item.
	 * 
	 * @return originalLocation
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getOriginalLocation() {
		return originalLocation;
	}


	/**
	 * Sets the originalLocation value for this SoftLayer_Billing_Item.
	 * 
	 * @param originalLocation
	 */
	public void setOriginalLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation) {
		this.originalLocation = originalLocation;
	}


	/**
	 * Gets the _package value for this SoftLayer_Billing_Item.
	 * 
	 * @return _package
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package get_package() {
		return _package;
	}


	/**
	 * Sets the _package value for this SoftLayer_Billing_Item.
	 * 
	 * @param _package
	 */
	public void set_package(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package) {
		this._package = _package;
	}


	/**
	 * Gets the parent value for this SoftLayer_Billing_Item.
	 * 
	 * @return parent
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getParent() {
		return parent;
	}


	/**
	 * Sets the parent value for this SoftLayer_Billing_Item.
	 * 
	 * @param parent
	 */
	public void setParent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent) {
		// Only this reference changes. Setting parent does not add this item to the new parent's
		// children array or remove it from the old parent's.
		this.parent = parent;
	}


	/**
	 * Gets the parentVirtualGuestBillingItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return parentVirtualGuestBillingItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest getParentVirtualGuestBillingItem() {
		return parentVirtualGuestBillingItem;
	}


	/**
	 * Sets the parentVirtualGuestBillingItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param parentVirtualGuestBillingItem
	 */
	public void setParentVirtualGuestBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem) {
		this.parentVirtualGuestBillingItem = parentVirtualGuestBillingItem;
	}


	/**
	 * Gets the pendingCancellationFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @return pendingCancellationFlag
	 */
	public java.lang.Boolean getPendingCancellationFlag() {
		return pendingCancellationFlag;
	}


	/**
	 * Sets the pendingCancellationFlag value for this SoftLayer_Billing_Item.
	 * 
	 * @param pendingCancellationFlag
	 */
	public void setPendingCancellationFlag(java.lang.Boolean pendingCancellationFlag) {
		this.pendingCancellationFlag = pendingCancellationFlag;
	}


	/**
	 * Gets the pendingOrderItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return pendingOrderItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item getPendingOrderItem() {
		return pendingOrderItem;
	}


	/**
	 * Sets the pendingOrderItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param pendingOrderItem
	 */
	public void setPendingOrderItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem) {
		this.pendingOrderItem = pendingOrderItem;
	}


	/**
	 * Gets the provisionTransaction value for this SoftLayer_Billing_Item.
	 * 
	 * @return provisionTransaction
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getProvisionTransaction() {
		return provisionTransaction;
	}


	/**
	 * Sets the provisionTransaction value for this SoftLayer_Billing_Item.
	 * 
	 * @param provisionTransaction
	 */
	public void setProvisionTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction) {
		this.provisionTransaction = provisionTransaction;
	}


	/**
	 * Gets the softwareDescription value for this SoftLayer_Billing_Item.
	 * 
	 * @return softwareDescription
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description getSoftwareDescription() {
		return softwareDescription;
	}


	/**
	 * Sets the softwareDescription value for this SoftLayer_Billing_Item.
	 * 
	 * @param softwareDescription
	 */
	public void setSoftwareDescription(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription) {
		this.softwareDescription = softwareDescription;
	}


	/**
	 * Gets the upgradeItem value for this SoftLayer_Billing_Item.
	 * 
	 * @return upgradeItem
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item getUpgradeItem() {
		return upgradeItem;
	}


	/**
	 * Sets the upgradeItem value for this SoftLayer_Billing_Item.
	 * 
	 * @param upgradeItem
	 */
	public void setUpgradeItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem) {
		this.upgradeItem = upgradeItem;
	}


	/**
	 * Gets the upgradeItems value for this SoftLayer_Billing_Item.
	 * 
	 * @return upgradeItems
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] getUpgradeItems() {
		return upgradeItems;
	}


	/**
	 * Sets the upgradeItems value for this SoftLayer_Billing_Item.
	 * 
	 * @param upgradeItems
	 */
	public void setUpgradeItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems) {
		this.upgradeItems = upgradeItems;
	}

	/**
	 * Holds the object this instance is currently being compared with, or null when no comparison
	 * is running. A nested call that leads back to this instance can then answer at once instead
	 * of recursing without end.
	 */
	private java.lang.Object __equalsCalc = null;
	/**
	 * Synchronized on this instance, so the marker above is read and written by one thread at a
	 * time. Nested comparisons of related items take those items' locks in turn. A cycle can bring
	 * the same thread back here because Java monitors are reentrant, and that re-entry is what the
	 * marker catches.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// Null is never equal, as the equals contract requires.
		if (obj == null) return false;
		// instanceof also admits subclasses, so a subclass instance can compare equal to a plain
		// instance when every getter returns matching values; the cast just below cannot fail
		// after this check.
		if (!(obj instanceof SoftLayer_Billing_Item)) return false;
		SoftLayer_Billing_Item other = (SoftLayer_Billing_Item) obj;
		// Comparing an item with itself returns true here without setting the marker or reading
		// any property.
		if (this == obj) return true;
		// A non-null marker means a comparison of this instance is already running on this thread
		// and has been reached again through a cycle, such as a child whose parent points back
		// here. The nested call does not compare fields again; it returns true only if it is being
		// asked about the very object already under comparison.
		if (__equalsCalc != null) {
			// Example: A and B are copies. A.children holds C with C.parent == A, and B.children
			// holds D with D.parent == B. A.equals(B) sets A's marker to B and reaches
			// C.equals(D), which calls A.equals(B) again. The marker is B, so the inner call
			// yields true and the outer comparison carries on. An inner A.equals(X) for any other
			// X would yield false without comparing.
			return (__equalsCalc == obj);
		}
		// The marker is set before any property is read, so any nested call that leads back to
		// this instance sees it.
		__equalsCalc = obj;
		boolean _equals;
		// Compares each property in declaration order and stops at the first mismatch. A pair
		// matches when both sides are null, or when this side is non-null and its equals accepts
		// the other side; null here against non-null there fails both branches. Arrays use
		// java.util.Arrays.equals, which checks length and then each position, so [x, y] and [y,
		// x] differ. This side is read from fields and the other side through getters, so a
		// subclass that overrides a getter changes what is compared.
		_equals = true && 
				((this.allowCancellationFlag==null && other.getAllowCancellationFlag()==null) || 
						(this.allowCancellationFlag!=null &&
								this.allowCancellationFlag.equals(other.getAllowCancellationFlag()))) &&
								((this.associatedBillingItemId==null && other.getAssociatedBillingItemId()==null) || 
										(this.associatedBillingItemId!=null &&
												this.associatedBillingItemId.equals(other.getAssociatedBillingItemId()))) &&
												((this.cancellationDate==null && other.getCancellationDate()==null) || 
														(this.cancellationDate!=null &&
																this.cancellationDate.equals(other.getCancellationDate()))) &&
																((this.categoryCode==null && other.getCategoryCode()==null) || 
																		(this.categoryCode!=null &&
																				this.categoryCode.equals(other.getCategoryCode()))) &&
																				((this.createDate==null && other.getCreateDate()==null) || 
																						(this.createDate!=null &&
																								this.createDate.equals(other.getCreateDate()))) &&
																								((this.currentHourlyCharge==null && other.getCurrentHourlyCharge()==null) || 
																										(this.currentHourlyCharge!=null &&
																												this.currentHourlyCharge.equals(other.getCurrentHourlyCharge()))) &&
																												((this.cycleStartDate==null && other.getCycleStartDate()==null) || 
																														(this.cycleStartDate!=null &&
																																this.cycleStartDate.equals(other.getCycleStartDate()))) &&
																																((this.description==null && other.getDescription()==null) || 
																																		(this.description!=null &&
																																				this.description.equals(other.getDescription()))) &&
																																				((this.domainName==null && other.getDomainName()==null) || 
																																						(this.domainName!=null &&
																																								this.domainName.equals(other.getDomainName()))) &&
																																								((this.hostName==null && other.getHostName()==null) || 
																																										(this.hostName!=null &&
																																												this.hostName.equals(other.getHostName()))) &&
																																												((this.hourlyRecurringFee==null && other.getHourlyRecurringFee()==null) || 
																																														(this.hourlyRecurringFee!=null &&
																																																this.hourlyRecurringFee.equals(other.getHourlyRecurringFee()))) &&
																																																((this.hoursUsed==null && other.getHoursUsed()==null) || 
																																																		(this.hoursUsed!=null &&
																																																				this.hoursUsed.equals(other.getHoursUsed()))) &&
																																																				((this.id==null && other.getId()==null) || 
																																																						(this.id!=null &&
																																																								this.id.equals(other.getId()))) &&
																																																								((this.laborFee==null && other.getLaborFee()==null) || 
																																																										(this.laborFee!=null &&
																																																												this.laborFee.equals(other.getLaborFee()))) &&
																																																												((this.laborFeeTaxRate==null && other.getLaborFeeTaxRate()==null) || 
																																																														(this.laborFeeTaxRate!=null &&
																																																																this.laborFeeTaxRate.equals(other.getLaborFeeTaxRate()))) &&
																																																																((this.lastBillDate==null && other.getLastBillDate()==null) || 
																																																																		(this.lastBillDate!=null &&
																																																																				this.lastBillDate.equals(other.getLastBillDate()))) &&
																																																																				((this.modifyDate==null && other.getModifyDate()==null) || 
																																																																						(this.modifyDate!=null &&
																																																																								this.modifyDate.equals(other.getModifyDate()))) &&
																																																																								((this.nextBillDate==null && other.getNextBillDate()==null) || 
																																																																										(this.nextBillDate!=null &&
																																																																												this.nextBillDate.equals(other.getNextBillDate()))) &&
																																																																												((this.notes==null && other.getNotes()==null) || 
																																																																														(this.notes!=null &&
																																																																																this.notes.equals(other.getNotes()))) &&
																																																																																((this.oneTimeFee==null && other.getOneTimeFee()==null) || 
																																																																																		(this.oneTimeFee!=null &&
																																																																																				this.oneTimeFee.equals(other.getOneTimeFee()))) &&
																																																																																				((this.oneTimeFeeTaxRate==null && other.getOneTimeFeeTaxRate()==null) || 
																																																																																						(this.oneTimeFeeTaxRate!=null &&
																																																																																								this.oneTimeFeeTaxRate.equals(other.getOneTimeFeeTaxRate()))) &&
																																																																																								((this.orderItemId==null && other.getOrderItemId()==null) || 
																																																																																										(this.orderItemId!=null &&
																																																																																												this.orderItemId.equals(other.getOrderItemId()))) &&
																																																																																												((this.parentId==null && other.getParentId()==null) || 
																																																																																														(this.parentId!=null &&
																																																																																																this.parentId.equals(other.getParentId()))) &&
																																																																																																((this.recurringFee==null && other.getRecurringFee()==null) || 
																																																																																																		(this.recurringFee!=null &&
																																																																																																				this.recurringFee.equals(other.getRecurringFee()))) &&
																																																																																																				((this.recurringFeeTaxRate==null && other.getRecurringFeeTaxRate()==null) || 
																																																																																																						(this.recurringFeeTaxRate!=null &&
																																																																																																								this.recurringFeeTaxRate.equals(other.getRecurringFeeTaxRate()))) &&
																																																																																																								((this.recurringMonths==null && other.getRecurringMonths()==null) || 
																																																																																																										(this.recurringMonths!=null &&
																																																																																																												this.recurringMonths.equals(other.getRecurringMonths()))) &&
																																																																																																												((this.serviceProviderId==null && other.getServiceProviderId()==null) || 
																																																																																																														(this.serviceProviderId!=null &&
																																																																																																																this.serviceProviderId.equals(other.getServiceProviderId()))) &&
																																																																																																																((this.setupFee==null && other.getSetupFee()==null) || 
																																																																																																																		(this.setupFee!=null &&
																																																																																																																				this.setupFee.equals(other.getSetupFee()))) &&
																																																																																																																				((this.setupFeeTaxRate==null && other.getSetupFeeTaxRate()==null) || 
																																																																																																																						(this.setupFeeTaxRate!=null &&
																																																																																																																								this.setupFeeTaxRate.equals(other.getSetupFeeTaxRate()))) &&
																																																																																																																								((this.activeAssociatedChildrenCount==null && other.getActiveAssociatedChildrenCount()==null) || 
																																																																																																																										(this.activeAssociatedChildrenCount!=null &&
																																																																																																																												this.activeAssociatedChildrenCount.equals(other.getActiveAssociatedChildrenCount()))) &&
																																																																																																																												((this.activeAssociatedGuestDiskBillingItemCount==null && other.getActiveAssociatedGuestDiskBillingItemCount()==null) || 
																																																																																																																														(this.activeAssociatedGuestDiskBillingItemCount!=null &&
																																																																																																																																this.activeAssociatedGuestDiskBillingItemCount.equals(other.getActiveAssociatedGuestDiskBillingItemCount()))) &&
																																																																																																																																((this.activeBundledItemCount==null && other.getActiveBundledItemCount()==null) || 
																																																																																																																																		(this.activeBundledItemCount!=null &&
																																																																																																																																				this.activeBundledItemCount.equals(other.getActiveBundledItemCount()))) &&
																																																																																																																																				((this.activeChildrenCount==null && other.getActiveChildrenCount()==null) || 
																																																																																																																																						(this.activeChildrenCount!=null &&
																																																																																																																																								this.activeChildrenCount.equals(other.getActiveChildrenCount()))) &&
																																																																																																																																								((this.activeSparePoolAssociatedGuestDiskBillingItemCount==null && other.getActiveSparePoolAssociatedGuestDiskBillingItemCount()==null) || 
																																																																																																																																										(this.activeSparePoolAssociatedGuestDiskBillingItemCount!=null &&
																																																																																																																																												this.activeSparePoolAssociatedGuestDiskBillingItemCount.equals(other.getActiveSparePoolAssociatedGuestDiskBillingItemCount()))) &&
																																																																																																																																												((this.activeSparePoolBundledItemCount==null && other.getActiveSparePoolBundledItemCount()==null) || 
																																																																																																																																														(this.activeSparePoolBundledItemCount!=null &&
																																																																																																																																																this.activeSparePoolBundledItemCount.equals(other.getActiveSparePoolBundledItemCount()))) &&
																																																																																																																																																((this.associatedBillingItemHistoryCount==null && other.getAssociatedBillingItemHistoryCount()==null) || 
																																																																																																																																																		(this.associatedBillingItemHistoryCount!=null &&
																																																																																																																																																				this.associatedBillingItemHistoryCount.equals(other.getAssociatedBillingItemHistoryCount()))) &&
																																																																																																																																																				((this.associatedChildrenCount==null && other.getAssociatedChildrenCount()==null) || 
																																																																																																																																																						(this.associatedChildrenCount!=null &&
																																																																																																																																																								this.associatedChildrenCount.equals(other.getAssociatedChildrenCount()))) &&
																																																																																																																																																								((this.associatedParentCount==null && other.getAssociatedParentCount()==null) || 
																																																																																																																																																										(this.associatedParentCount!=null &&
																																																																																																																																																												this.associatedParentCount.equals(other.getAssociatedParentCount()))) &&
																																																																																																																																																												((this.billableChildrenCount==null && other.getBillableChildrenCount()==null) || 
																																																																																																																																																														(this.billableChildrenCount!=null &&
																																																																																																																																																																this.billableChildrenCount.equals(other.getBillableChildrenCount()))) &&
																																																																																																																																																																((this.bundleItemCount==null && other.getBundleItemCount()==null) || 
																																																																																																																																																																		(this.bundleItemCount!=null &&
																																																																																																																																																																				this.bundleItemCount.equals(other.getBundleItemCount()))) &&
																																																																																																																																																																				((this.bundledItemCount==null && other.getBundledItemCount()==null) || 
																																																																																																																																																																						(this.bundledItemCount!=null &&
																																																																																																																																																																								this.bundledItemCount.equals(other.getBundledItemCount()))) &&
																																																																																																																																																																								((this.canceledChildrenCount==null && other.getCanceledChildrenCount()==null) || 
																																																																																																																																																																										(this.canceledChildrenCount!=null &&
																																																																																																																																																																												this.canceledChildrenCount.equals(other.getCanceledChildrenCount()))) &&
																																																																																																																																																																												((this.childrenCount==null && other.getChildrenCount()==null) || 
																																																																																																																																																																														(this.childrenCount!=null &&
																																																																																																																																																																																this.childrenCount.equals(other.getChildrenCount()))) &&
																																																																																																																																																																																((this.childrenWithActiveAgreementCount==null && other.getChildrenWithActiveAgreementCount()==null) || 
																																																																																																																																																																																		(this.childrenWithActiveAgreementCount!=null &&
																																																																																																																																																																																				this.childrenWithActiveAgreementCount.equals(other.getChildrenWithActiveAgreementCount()))) &&
																																																																																																																																																																																				((this.downgradeItemCount==null && other.getDowngradeItemCount()==null) || 
																																																																																																																																																																																						(this.downgradeItemCount!=null &&
																																																																																																																																																																																								this.downgradeItemCount.equals(other.getDowngradeItemCount()))) &&
																																																																																																																																																																																								((this.filteredNextInvoiceChildrenCount==null && other.getFilteredNextInvoiceChildrenCount()==null) || 
																																																																																																																																																																																										(this.filteredNextInvoiceChildrenCount!=null &&
																																																																																																																																																																																												this.filteredNextInvoiceChildrenCount.equals(other.getFilteredNextInvoiceChildrenCount()))) &&
																																																																																																																																																																																												((this.invoiceItemCount==null && other.getInvoiceItemCount()==null) || 
																																																																																																																																																																																														(this.invoiceItemCount!=null &&
																																																																																																																																																																																																this.invoiceItemCount.equals(other.getInvoiceItemCount()))) &&
																																																																																																																																																																																																((this.nextInvoiceChildrenCount==null && other.getNextInvoiceChildrenCount()==null) || 
																																																																																																																																																																																																		(this.nextInvoiceChildrenCount!=null &&
																																																																																																																																																																																																				this.nextInvoiceChildrenCount.equals(other.getNextInvoiceChildrenCount()))) &&
																																																																																																																																																																																																				((this.nonZeroNextInvoiceChildrenCount==null && other.getNonZeroNextInvoiceChildrenCount()==null) || 
																																																																																																																																																																																																						(this.nonZeroNextInvoiceChildrenCount!=null &&
																																																																																																																																																																																																								this.nonZeroNextInvoiceChildrenCount.equals(other.getNonZeroNextInvoiceChildrenCount()))) &&
																																																																																																																																																																																																								((this.upgradeItemCount==null && other.getUpgradeItemCount()==null) || 
																																																																																																																																																																																																										(this.upgradeItemCount!=null &&
																																																																																																																																																																																																												this.upgradeItemCount.equals(other.getUpgradeItemCount()))) &&
																																																																																																																																																																																																												((this.account==null && other.getAccount()==null) || 
																																																																																																																																																																																																														(this.account!=null &&
																																																																																																																																																																																																																this.account.equals(other.getAccount()))) &&
																																																																																																																																																																																																																((this.activeAgreement==null && other.getActiveAgreement()==null) || 
																																																																																																																																																																																																																		(this.activeAgreement!=null &&
																																																																																																																																																																																																																				this.activeAgreement.equals(other.getActiveAgreement()))) &&
																																																																																																																																																																																																																				((this.activeAgreementFlag==null && other.getActiveAgreementFlag()==null) || 
																																																																																																																																																																																																																						(this.activeAgreementFlag!=null &&
																																																																																																																																																																																																																								this.activeAgreementFlag.equals(other.getActiveAgreementFlag()))) &&
																																																																																																																																																																																																																								((this.activeAssociatedChildren==null && other.getActiveAssociatedChildren()==null) || 
																																																																																																																																																																																																																										(this.activeAssociatedChildren!=null &&
																																																																																																																																																																																																																												java.util.Arrays.equals(this.activeAssociatedChildren, other.getActiveAssociatedChildren()))) &&
																																																																																																																																																																																																																												((this.activeAssociatedGuestDiskBillingItems==null && other.getActiveAssociatedGuestDiskBillingItems()==null) || 
																																																																																																																																																																																																																														(this.activeAssociatedGuestDiskBillingItems!=null &&
																																																																																																																																																																																																																																java.util.Arrays.equals(this.activeAssociatedGuestDiskBillingItems, other.getActiveAssociatedGuestDiskBillingItems()))) &&
																																																																																																																																																																																																																																((this.activeBundledItems==null && other.getActiveBundledItems()==null) || 
																																																																																																																																																																																																																																		(this.activeBundledItems!=null &&
																																																																																																																																																																																																																																				java.util.Arrays.equals(this.activeBundledItems, other.getActiveBundledItems()))) &&
																																																																																																																																																																																																																																				((this.activeChildren==null && other.getActiveChildren()==null) || 
																																																																																																																																																																																																																																						(this.activeChildren!=null &&
																																																																																																																																																																																																																																								java.util.Arrays.equals(this.activeChildren, other.getActiveChildren()))) &&
																																																																																																																																																																																																																																								((this.activeFlag==null && other.getActiveFlag()==null) || 
																																																																																																																																																																																																																																										(this.activeFlag!=null &&
																																																																																																																																																																																																																																												this.activeFlag.equals(other.getActiveFlag()))) &&
																																																																																																																																																																																																																																												((this.activeSparePoolAssociatedGuestDiskBillingItems==null && other.getActiveSparePoolAssociatedGuestDiskBillingItems()==null) || 
																																																																																																																																																																																																																																														(this.activeSparePoolAssociatedGuestDiskBillingItems!=null &&
																																																																																																																																																																																																																																																java.util.Arrays.equals(this.activeSparePoolAssociatedGuestDiskBillingItems, other.getActiveSparePoolAssociatedGuestDiskBillingItems()))) &&
																																																																																																																																																																																																																																																((this.activeSparePoolBundledItems==null && other.getActiveSparePoolBundledItems()==null) || 
																																																																																																																																																																																																																																																		(this.activeSparePoolBundledItems!=null &&
																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.activeSparePoolBundledItems, other.getActiveSparePoolBundledItems()))) &&
																																																																																																																																																																																																																																																				((this.associatedBillingItem==null && other.getAssociatedBillingItem()==null) || 
																																																																																																																																																																																																																																																						(this.associatedBillingItem!=null &&
																																																																																																																																																																																																																																																								this.associatedBillingItem.equals(other.getAssociatedBillingItem()))) &&
																																																																																																																																																																																																																																																								((this.associatedBillingItemHistory==null && other.getAssociatedBillingItemHistory()==null) || 
																																																																																																																																																																																																																																																										(this.associatedBillingItemHistory!=null &&
																																																																																																																																																																																																																																																												java.util.Arrays.equals(this.associatedBillingItemHistory, other.getAssociatedBillingItemHistory()))) &&
																																																																																																																																																																																																																																																												((this.associatedChildren==null && other.getAssociatedChildren()==null) || 
																																																																																																																																																																																																																																																														(this.associatedChildren!=null &&
																																																																																																																																																																																																																																																																java.util.Arrays.equals(this.associatedChildren, other.getAssociatedChildren()))) &&
																																																																																																																																																																																																																																																																((this.associatedParent==null && other.getAssociatedParent()==null) || 
																																																																																																																																																																																																																																																																		(this.associatedParent!=null &&
																																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.associatedParent, other.getAssociatedParent()))) &&
																																																																																																																																																																																																																																																																				((this.billableChildren==null && other.getBillableChildren()==null) || 
																																																																																																																																																																																																																																																																						(this.billableChildren!=null &&
																																																																																																																																																																																																																																																																								java.util.Arrays.equals(this.billableChildren, other.getBillableChildren()))) &&
																																																																																																																																																																																																																																																																								((this.bundleItems==null && other.getBundleItems()==null) || 
																																																																																																																																																																																																																																																																										(this.bundleItems!=null &&
																																																																																																																																																																																																																																																																												java.util.Arrays.equals(this.bundleItems, other.getBundleItems()))) &&
																																																																																																																																																																																																																																																																												((this.bundledItems==null && other.getBundledItems()==null) || 
																																																																																																																																																																																																																																																																														(this.bundledItems!=null &&
																																																																																																																																																																																																																																																																																java.util.Arrays.equals(this.bundledItems, other.getBundledItems()))) &&
																																																																																																																																																																																																																																																																																((this.canceledChildren==null && other.getCanceledChildren()==null) || 
																																																																																																																																																																																																																																																																																		(this.canceledChildren!=null &&
																																																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.canceledChildren, other.getCanceledChildren()))) &&
																																																																																																																																																																																																																																																																																				((this.cancellationReason==null && other.getCancellationReason()==null) || 
																																																																																																																																																																																																																																																																																						(this.cancellationReason!=null &&
																																																																																																																																																																																																																																																																																								this.cancellationReason.equals(other.getCancellationReason()))) &&
																																																																																																																																																																																																																																																																																								((this.category==null && other.getCategory()==null) || 
																																																																																																																																																																																																																																																																																										(this.category!=null &&
																																																																																																																																																																																																																																																																																												this.category.equals(other.getCategory()))) &&
																																																																																																																																																																																																																																																																																												((this.children==null && other.getChildren()==null) || 
																																																																																																																																																																																																																																																																																														(this.children!=null &&
																																																																																																																																																																																																																																																																																																java.util.Arrays.equals(this.children, other.getChildren()))) &&
																																																																																																																																																																																																																																																																																																((this.childrenWithActiveAgreement==null && other.getChildrenWithActiveAgreement()==null) || 
																																																																																																																																																																																																																																																																																																		(this.childrenWithActiveAgreement!=null &&
																																																																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.childrenWithActiveAgreement, other.getChildrenWithActiveAgreement()))) &&
																																																																																																																																																																																																																																																																																																				((this.downgradeItems==null && other.getDowngradeItems()==null) || 
																																																																																																																																																																																																																																																																																																						(this.downgradeItems!=null &&
																																																																																																																																																																																																																																																																																																								java.util.Arrays.equals(this.downgradeItems, other.getDowngradeItems()))) &&
																																																																																																																																																																																																																																																																																																								((this.filteredNextInvoiceChildren==null && other.getFilteredNextInvoiceChildren()==null) || 
																																																																																																																																																																																																																																																																																																										(this.filteredNextInvoiceChildren!=null &&
																																																																																																																																																																																																																																																																																																												java.util.Arrays.equals(this.filteredNextInvoiceChildren, other.getFilteredNextInvoiceChildren()))) &&
																																																																																																																																																																																																																																																																																																												((this.invoiceItem==null && other.getInvoiceItem()==null) || 
																																																																																																																																																																																																																																																																																																														(this.invoiceItem!=null &&
																																																																																																																																																																																																																																																																																																																this.invoiceItem.equals(other.getInvoiceItem()))) &&
																																																																																																																																																																																																																																																																																																																((this.invoiceItems==null && other.getInvoiceItems()==null) || 
																																																																																																																																																																																																																																																																																																																		(this.invoiceItems!=null &&
																																																																																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.invoiceItems, other.getInvoiceItems()))) &&
																																																																																																																																																																																																																																																																																																																				((this.item==null && other.getItem()==null) || 
																																																																																																																																																																																																																																																																																																																						(this.item!=null &&
																																																																																																																																																																																																																																																																																																																								this.item.equals(other.getItem()))) &&
																																																																																																																																																																																																																																																																																																																								((this.location==null && other.getLocation()==null) || 
																																																																																																																																																																																																																																																																																																																										(this.location!=null &&
																																																																																																																																																																																																																																																																																																																												this.location.equals(other.getLocation()))) &&
																																																																																																																																																																																																																																																																																																																												((this.nextInvoiceChildren==null && other.getNextInvoiceChildren()==null) || 
																																																																																																																																																																																																																																																																																																																														(this.nextInvoiceChildren!=null &&
																																																																																																																																																																																																																																																																																																																																java.util.Arrays.equals(this.nextInvoiceChildren, other.getNextInvoiceChildren()))) &&
																																																																																																																																																																																																																																																																																																																																((this.nextInvoiceTotalOneTimeAmount==null && other.getNextInvoiceTotalOneTimeAmount()==null) || 
																																																																																																																																																																																																																																																																																																																																		(this.nextInvoiceTotalOneTimeAmount!=null &&
																																																																																																																																																																																																																																																																																																																																				this.nextInvoiceTotalOneTimeAmount.equals(other.getNextInvoiceTotalOneTimeAmount()))) &&
																																																																																																																																																																																																																																																																																																																																				((this.nextInvoiceTotalOneTimeTaxAmount==null && other.getNextInvoiceTotalOneTimeTaxAmount()==null) || 
																																																																																																																																																																																																																																																																																																																																						(this.nextInvoiceTotalOneTimeTaxAmount!=null &&
																																																																																																																																																																																																																																																																																																																																								this.nextInvoiceTotalOneTimeTaxAmount.equals(other.getNextInvoiceTotalOneTimeTaxAmount()))) &&
																																																																																																																																																																																																																																																																																																																																								((this.nextInvoiceTotalRecurringAmount==null && other.getNextInvoiceTotalRecurringAmount()==null) || 
																																																																																																																																																																																																																																																																																																																																										(this.nextInvoiceTotalRecurringAmount!=null &&
																																																																																																																																																																																																																																																																																																																																												this.nextInvoiceTotalRecurringAmount.equals(other.getNextInvoiceTotalRecurringAmount()))) &&
																																																																																																																																																																																																																																																																																																																																												((this.nextInvoiceTotalRecurringTaxAmount==null && other.getNextInvoiceTotalRecurringTaxAmount()==null) || 
																																																																																																																																																																																																																																																																																																																																														(this.nextInvoiceTotalRecurringTaxAmount!=null &&
																																																																																																																																																																																																																																																																																																																																																this.nextInvoiceTotalRecurringTaxAmount.equals(other.getNextInvoiceTotalRecurringTaxAmount()))) &&
																																																																																																																																																																																																																																																																																																																																																((this.nonZeroNextInvoiceChildren==null && other.getNonZeroNextInvoiceChildren()==null) || 
																																																																																																																																																																																																																																																																																																																																																		(this.nonZeroNextInvoiceChildren!=null &&
																																																																																																																																																																																																																																																																																																																																																				java.util.Arrays.equals(this.nonZeroNextInvoiceChildren, other.getNonZeroNextInvoiceChildren()))) &&
																																																																																																																																																																																																																																																																																																																																																				((this.orderItem==null && other.getOrderItem()==null) || 
																																																																																																																																																																																																																																																																																																																																																						(this.orderItem!=null &&
																																																																																																																																																																																																																																																																																																																																																								this.orderItem.equals(other.getOrderItem()))) &&
																																																																																																																																																																																																																																																																																																																																																								((this.originalLocation==null && other.getOriginalLocation()==null) || 
																																																																																																																																																																																																																																																																																																																																																										(this.originalLocation!=null &&
																																																																																																																																																																																																																																																																																																																																																												this.originalLocation.equals(other.getOriginalLocation()))) &&
																																																																																																																																																																																																																																																																																																																																																												((this._package==null && other.get_package()==null) || 
																																																																																																																																																																																																																																																																																																																																																														(this._package!=null &&
																																																																																																																																																																																																																																																																																																																																																																this._package.equals(other.get_package()))) &&
																																																																																																																																																																																																																																																																																																																																																																((this.parent==null && other.getParent()==null) || 
																																																																																																																																																																																																																																																																																																																																																																		(this.parent!=null &&
																																																																																																																																																																																																																																																																																																																																																																				this.parent.equals(other.getParent()))) &&
																																																																																																																																																																																																																																																																																																																																																																				((this.parentVirtualGuestBillingItem==null && other.getParentVirtualGuestBillingItem()==null) || 
																																																																																																																																																																																																																																																																																																																																																																						(this.parentVirtualGuestBillingItem!=null &&
																																																																																																																																																																																																																																																																																																																																																																								this.parentVirtualGuestBillingItem.equals(other.getParentVirtualGuestBillingItem()))) &&
																																																																																																																																																																																																																																																																																																																																																																								((this.pendingCancellationFlag==null && other.getPendingCancellationFlag()==null) || 
																																																																																																																																																																																																																																																																																																																																																																										(this.pendingCancellationFlag!=null &&
																																																																																																																																																																																																																																																																																																																																																																												this.pendingCancellationFlag.equals(other.getPendingCancellationFlag()))) &&
																																																																																																																																																																																																																																																																																																																																																																												((this.pendingOrderItem==null && other.getPendingOrderItem()==null) || 
																																																																																																																																																																																																																																																																																																																																																																														(this.pendingOrderItem!=null &&
																																																																																																																																																																																																																																																																																																																																																																																this.pendingOrderItem.equals(other.getPendingOrderItem()))) &&
																																																																																																																																																																																																																																																																																																																																																																																((this.provisionTransaction==null && other.getProvisionTransaction()==null) || 
																																																																																																																																																																																																																																																																																																																																																																																		(this.provisionTransaction!=null &&
																																																																																																																																																																																																																																																																																																																																																																																				this.provisionTransaction.equals(other.getProvisionTransaction()))) &&
																																																																																																																																																																																																																																																																																																																																																																																				((this.softwareDescription==null && other.getSoftwareDescription()==null) || 
																																																																																																																																																																																																																																																																																																																																																																																						(this.softwareDescription!=null &&
																																																																																																																																																																																																																																																																																																																																																																																								this.softwareDescription.equals(other.getSoftwareDescription()))) &&
																																																																																																																																																																																																																																																																																																																																																																																								((this.upgradeItem==null && other.getUpgradeItem()==null) || 
																																																																																																																																																																																																																																																																																																																																																																																										(this.upgradeItem!=null &&
																																																																																																																																																																																																																																																																																																																																																																																												this.upgradeItem.equals(other.getUpgradeItem()))) &&
																																																																																																																																																																																																																																																																																																																																																																																												((this.upgradeItems==null && other.getUpgradeItems()==null) || 
																																																																																																																																																																																																																																																																																																																																																																																														(this.upgradeItems!=null &&
																																																																																																																																																																																																																																																																																																																																																																																																java.util.Arrays.equals(this.upgradeItems, other.getUpgradeItems())));
		// Clears the marker once the whole expression has been evaluated, so the next comparison,
		// with any object, takes the full path again.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while this instance's hashCode is running. A nested call that leads back to this
	 * instance sees it and stops.
	 */
	private boolean __hashCodeCalc = false;
	/**
	 * Synchronized like equals, so the flag belongs to one running computation. The same thread
	 * can re-enter through a cycle because the lock is reentrant, and that re-entry is what the
	 * flag catches.
	 */
	public synchronized int hashCode() {
		// Re-entry through a cycle returns 0, for example through a child whose parent is this
		// item, so the back-reference adds nothing to the outer sum instead of recursing without
		// end. The result therefore depends on where hashing starts. Hashing a child directly
		// includes its parent's full hash, while hashing the parent counts the parent's share
		// inside that child as 0.
		if (__hashCodeCalc) {
			return 0;
		}
		// Set before any field is visited, so a loop back to this instance is caught at its first
		// step.
		__hashCodeCalc = true;
		// Starts at 1 and adds each non-null property's hash. int arithmetic wraps on overflow: id
		// and parentId both Integer.MAX_VALUE give 1 + 2147483647 + 2147483647 = -1. Addition
		// ignores order, so id 5 with parentId 9 and id 9 with parentId 5 hash the same, while
		// equals tells them apart.
		int _hashCode = 1;
		// Null properties are skipped rather than hashed, so an unset field adds the same 0 as a
		// value that hashes to 0, such as Integer 0, while equals still tells those two apart.
		if (getAllowCancellationFlag() != null) {
			_hashCode += getAllowCancellationFlag().hashCode();
		}
		if (getAssociatedBillingItemId() != null) {
			// A String adds s[0]*31^(n-1) + ... + s[n-1]. For example, "ab" adds 97*31 + 98 =
			// 3105, and an empty string adds 0, the same as null.
			_hashCode += getAssociatedBillingItemId().hashCode();
		}
		if (getCancellationDate() != null) {
			// Calendar.hashCode is consistent with Calendar.equals, so two dates that compare
			// equal add the same amount. A date changed through the reference returned by the
			// getter changes this sum on the next call.
			_hashCode += getCancellationDate().hashCode();
		}
		if (getCategoryCode() != null) {
			_hashCode += getCategoryCode().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getCurrentHourlyCharge() != null) {
			// Hashed as text, so "1.0" and "1" add different amounts, matching the textual
			// comparison in equals.
			_hashCode += getCurrentHourlyCharge().hashCode();
		}
		if (getCycleStartDate() != null) {
			_hashCode += getCycleStartDate().hashCode();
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
			// BigDecimal hashing, like its equals, depends on scale, so 2.0 and 2.00 generally add
			// different amounts. That keeps this sum in line with the scale-sensitive comparison
			// in equals.
			_hashCode += getHourlyRecurringFee().hashCode();
		}
		if (getHoursUsed() != null) {
			_hashCode += getHoursUsed().hashCode();
		}
		if (getId() != null) {
			// With only id 42 set the result is 1 + 42 = 43. Adding activeFlag TRUE brings it to
			// 43 + 1231 = 1274.
			_hashCode += getId().hashCode();
		}
		if (getLaborFee() != null) {
			_hashCode += getLaborFee().hashCode();
		}
		if (getLaborFeeTaxRate() != null) {
			_hashCode += getLaborFeeTaxRate().hashCode();
		}
		if (getLastBillDate() != null) {
			_hashCode += getLastBillDate().hashCode();
		}
		if (getModifyDate() != null) {
			_hashCode += getModifyDate().hashCode();
		}
		if (getNextBillDate() != null) {
			_hashCode += getNextBillDate().hashCode();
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
		if (getOrderItemId() != null) {
			_hashCode += getOrderItemId().hashCode();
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
		if (getRecurringMonths() != null) {
			// recurringMonths 12 adds 12, so an otherwise empty item with id 42 and
			// recurringMonths 12 hashes to 1 + 42 + 12 = 55.
			_hashCode += getRecurringMonths().hashCode();
		}
		if (getServiceProviderId() != null) {
			_hashCode += getServiceProviderId().hashCode();
		}
		if (getSetupFee() != null) {
			_hashCode += getSetupFee().hashCode();
		}
		if (getSetupFeeTaxRate() != null) {
			_hashCode += getSetupFeeTaxRate().hashCode();
		}
		if (getActiveAssociatedChildrenCount() != null) {
			// A Long adds (int)(value ^ (value >>> 32)). A count of 7 adds 7, while 4294967296,
			// which is 2^32, adds 1, so very different counts can add the same amount.
			_hashCode += getActiveAssociatedChildrenCount().hashCode();
		}
		if (getActiveAssociatedGuestDiskBillingItemCount() != null) {
			_hashCode += getActiveAssociatedGuestDiskBillingItemCount().hashCode();
		}
		if (getActiveBundledItemCount() != null) {
			_hashCode += getActiveBundledItemCount().hashCode();
		}
		if (getActiveChildrenCount() != null) {
			_hashCode += getActiveChildrenCount().hashCode();
		}
		if (getActiveSparePoolAssociatedGuestDiskBillingItemCount() != null) {
			_hashCode += getActiveSparePoolAssociatedGuestDiskBillingItemCount().hashCode();
		}
		if (getActiveSparePoolBundledItemCount() != null) {
			_hashCode += getActiveSparePoolBundledItemCount().hashCode();
		}
		if (getAssociatedBillingItemHistoryCount() != null) {
			_hashCode += getAssociatedBillingItemHistoryCount().hashCode();
		}
		if (getAssociatedChildrenCount() != null) {
			_hashCode += getAssociatedChildrenCount().hashCode();
		}
		if (getAssociatedParentCount() != null) {
			_hashCode += getAssociatedParentCount().hashCode();
		}
		if (getBillableChildrenCount() != null) {
			_hashCode += getBillableChildrenCount().hashCode();
		}
		if (getBundleItemCount() != null) {
			_hashCode += getBundleItemCount().hashCode();
		}
		if (getBundledItemCount() != null) {
			_hashCode += getBundledItemCount().hashCode();
		}
		if (getCanceledChildrenCount() != null) {
			_hashCode += getCanceledChildrenCount().hashCode();
		}
		if (getChildrenCount() != null) {
			// childrenCount is summed separately from the children elements, so a count of 2 adds
			// 2 whatever the array holds.
			_hashCode += getChildrenCount().hashCode();
		}
		if (getChildrenWithActiveAgreementCount() != null) {
			_hashCode += getChildrenWithActiveAgreementCount().hashCode();
		}
		if (getDowngradeItemCount() != null) {
			_hashCode += getDowngradeItemCount().hashCode();
		}
		if (getFilteredNextInvoiceChildrenCount() != null) {
			_hashCode += getFilteredNextInvoiceChildrenCount().hashCode();
		}
		if (getInvoiceItemCount() != null) {
			_hashCode += getInvoiceItemCount().hashCode();
		}
		if (getNextInvoiceChildrenCount() != null) {
			_hashCode += getNextInvoiceChildrenCount().hashCode();
		}
		if (getNonZeroNextInvoiceChildrenCount() != null) {
			_hashCode += getNonZeroNextInvoiceChildrenCount().hashCode();
		}
		if (getUpgradeItemCount() != null) {
			_hashCode += getUpgradeItemCount().hashCode();
		}
		if (getAccount() != null) {
			// A nested record adds whatever its own hashCode returns. If that record leads back to
			// this item, this item's flag answers 0 on the way round.
			_hashCode += getAccount().hashCode();
		}
		if (getActiveAgreement() != null) {
			_hashCode += getActiveAgreement().hashCode();
		}
		if (getActiveAgreementFlag() != null) {
			_hashCode += getActiveAgreementFlag().hashCode();
		}
		// Each array adds the plain sum of its elements' hashes, not the array's identity hash.
		// Two distinct arrays with equal elements therefore give the same contribution, as the
		// Arrays.equals comparison in equals requires.
		if (getActiveAssociatedChildren() != null) {
			// java.lang.reflect.Array.getLength and Array.get work on any array type. The getter
			// is called again on every pass, so the loop reads whatever array the field holds at
			// that moment.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveAssociatedChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveAssociatedChildren(), i);
				// Null elements are skipped, so [x, null] adds the same as [x], while equals still
				// tells them apart by length. An element that is itself an array is also skipped
				// rather than summed.
				if (obj != null &&
						!obj.getClass().isArray()) {
					// Element order does not change the sum: [x, y] and [y, x] add the same, while
					// equals rejects the pair. The hashCode contract allows this, since only equal
					// objects must share a hash.
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getActiveAssociatedGuestDiskBillingItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveAssociatedGuestDiskBillingItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveAssociatedGuestDiskBillingItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getActiveBundledItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveBundledItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveBundledItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getActiveChildren() != null) {
			// An item that appears both in children and in activeChildren is hashed once per
			// array, and its hash is added each time.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getActiveFlag() != null) {
			_hashCode += getActiveFlag().hashCode();
		}
		if (getActiveSparePoolAssociatedGuestDiskBillingItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveSparePoolAssociatedGuestDiskBillingItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveSparePoolAssociatedGuestDiskBillingItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getActiveSparePoolBundledItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getActiveSparePoolBundledItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getActiveSparePoolBundledItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getAssociatedBillingItem() != null) {
			// A single related billing item is hashed through its own synchronized hashCode, which
			// takes that item's lock and uses its flag. If that item leads back here, this method
			// returns 0 for the loop.
			_hashCode += getAssociatedBillingItem().hashCode();
		}
		if (getAssociatedBillingItemHistory() != null) {
			// History entries are of another type. Their hashes come from that type's hashCode and
			// are summed the same way as the billing-item arrays.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getAssociatedBillingItemHistory());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getAssociatedBillingItemHistory(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getAssociatedChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getAssociatedChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getAssociatedChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getAssociatedParent() != null) {
			// Each element here may be an item that lists this one among its children, so walking
			// these elements is one of the paths that reaches the early return of 0.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getAssociatedParent());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getAssociatedParent(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getBillableChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getBillableChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBillableChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getBundleItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getBundleItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBundleItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getBundledItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getBundledItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBundledItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getCanceledChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getCanceledChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getCanceledChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getCancellationReason() != null) {
			_hashCode += getCancellationReason().hashCode();
		}
		if (getCategory() != null) {
			_hashCode += getCategory().hashCode();
		}
		if (getChildren() != null) {
			// Hashing a parent walks every child, and each child's hashCode walks its own arrays
			// and parent reference. The cost therefore grows with the size of the reachable graph,
			// not just with this item's fields.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getChildrenWithActiveAgreement() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getChildrenWithActiveAgreement());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getChildrenWithActiveAgreement(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getDowngradeItems() != null) {
			// Product items contribute through their own hashCode. This class's flag stops only
			// loops that return to this instance.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getDowngradeItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getDowngradeItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getFilteredNextInvoiceChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getFilteredNextInvoiceChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getFilteredNextInvoiceChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getInvoiceItem() != null) {
			_hashCode += getInvoiceItem().hashCode();
		}
		if (getInvoiceItems() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getInvoiceItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getInvoiceItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getItem() != null) {
			_hashCode += getItem().hashCode();
		}
		if (getLocation() != null) {
			_hashCode += getLocation().hashCode();
		}
		if (getNextInvoiceChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getNextInvoiceChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getNextInvoiceChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getNextInvoiceTotalOneTimeAmount() != null) {
			// A Float adds Float.floatToIntBits of its value; for example, 1.0f adds 1065353216.
			// 0.0f adds 0 but -0.0f adds -2147483648, matching Float.equals, which keeps those two
			// apart.
			_hashCode += getNextInvoiceTotalOneTimeAmount().hashCode();
		}
		if (getNextInvoiceTotalOneTimeTaxAmount() != null) {
			_hashCode += getNextInvoiceTotalOneTimeTaxAmount().hashCode();
		}
		if (getNextInvoiceTotalRecurringAmount() != null) {
			_hashCode += getNextInvoiceTotalRecurringAmount().hashCode();
		}
		if (getNextInvoiceTotalRecurringTaxAmount() != null) {
			_hashCode += getNextInvoiceTotalRecurringTaxAmount().hashCode();
		}
		if (getNonZeroNextInvoiceChildren() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getNonZeroNextInvoiceChildren());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getNonZeroNextInvoiceChildren(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getOrderItem() != null) {
			_hashCode += getOrderItem().hashCode();
		}
		if (getOriginalLocation() != null) {
			_hashCode += getOriginalLocation().hashCode();
		}
		if (get_package() != null) {
			_hashCode += get_package().hashCode();
		}
		if (getParent() != null) {
			// The parent reference is followed in full. For a child whose parent lists it among
			// children, the parent's hash is computed with this child counted as 0 through the
			// flag.
			_hashCode += getParent().hashCode();
		}
		if (getParentVirtualGuestBillingItem() != null) {
			_hashCode += getParentVirtualGuestBillingItem().hashCode();
		}
		if (getPendingCancellationFlag() != null) {
			_hashCode += getPendingCancellationFlag().hashCode();
		}
		if (getPendingOrderItem() != null) {
			_hashCode += getPendingOrderItem().hashCode();
		}
		if (getProvisionTransaction() != null) {
			_hashCode += getProvisionTransaction().hashCode();
		}
		if (getSoftwareDescription() != null) {
			_hashCode += getSoftwareDescription().hashCode();
		}
		if (getUpgradeItem() != null) {
			_hashCode += getUpgradeItem().hashCode();
		}
		if (getUpgradeItems() != null) {
			// Last contribution; the flag is cleared and the sum returned right after. A property
			// added to the class needs a matching block here and a matching clause in equals, or
			// the two methods stop agreeing.
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getUpgradeItems());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getUpgradeItems(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Clears the flag so the next call computes the full hash again. The sum is not cached, so
		// every call walks all fields and nested records afresh.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
