/*
 * Holds an order container that adds one optional Boolean, allowVlanSpanning, to everything
 * inherited from SoftLayer_Container_Product_Order, and widens the superclass's value equality and
 * hashing to cover it. Instances are built empty and filled through the setter, or built in one
 * step by the long constructor, which passes every parameter but the last to the superclass
 * constructor unchanged. equals and hashCode are synchronized and keep per-instance guard fields,
 * so a comparison or hash that loops back to this same object ends instead of recursing without
 * bound.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet
	extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order
	implements java.io.Serializable
{
	/**
	 * Serialized instances only deserialize into a class with this same value, so changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long	serialVersionUID	= -7913780656981923378L;
	/**
	 * Three-state: null means unset, and equals and hashCode treat null as a value of its own,
	 * distinct from Boolean.FALSE.
	 */
	private Boolean				allowVlanSpanning;

	/**
	 * Leaves allowVlanSpanning null.
	 */
	public SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet()
	{
	}

	/**
	 * Parameters follow the superclass constructor's order with allowVlanSpanning appended last;
	 * many neighbours share a type, so a positional swap still compiles.
	 */
	public SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet(
		Boolean bigDataOrderFlag,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation,
		Integer billingOrderItemId,
		java.lang.String cancelUrl,
		java.lang.String[] categoryCode,
		java.lang.String containerIdentifier,
		java.lang.String containerSplHash,
		java.lang.String currencyShortName,
		java.lang.String displayLayerSessionId,
		Boolean extendedHardwareTesting,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware,
		java.lang.String imageTemplateGlobalIdentifier,
		Integer imageTemplateId,
		Integer isManagedOrder,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
		java.lang.String location,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject,
		java.lang.String message,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers,
		java.lang.String[] orderHostnames,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions,
		Integer packageId,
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
		Integer presetId,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices,
		Integer primaryDiskPartitionId,
		java.lang.String[] priorities,
		Boolean privateCloudOrderFlag,
		java.lang.String privateCloudOrderType,
		java.lang.String promotionCode,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties,
		java.math.BigDecimal proratedInitialCharge,
		java.math.BigDecimal proratedOrderTotal,
		java.lang.String[] provisionScripts,
		Integer quantity,
		java.lang.String quoteName,
		Integer resourceGroupId,
		java.lang.String resourceGroupName,
		Integer resourceGroupTemplateId,
		java.lang.String returnUrl,
		Boolean sendQuoteEmailFlag,
		Integer serverCoreCount,
		Integer sourceVirtualGuestId,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
		Integer stepId,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice,
		java.math.BigDecimal totalRecurringTax,
		java.math.BigDecimal totalSetupTax,
		Boolean useHourlyPricing,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests,
		Boolean allowVlanSpanning)
	{
		super(
			bigDataOrderFlag,
			billingInformation,
			billingOrderItemId,
			cancelUrl,
			categoryCode,
			containerIdentifier,
			containerSplHash,
			currencyShortName,
			displayLayerSessionId,
			extendedHardwareTesting,
			hardware,
			imageTemplateGlobalIdentifier,
			imageTemplateId,
			isManagedOrder,
			itemCategoryQuestionAnswers,
			location,
			locationObject,
			message,
			orderContainers,
			orderHostnames,
			orderVerificationExceptions,
			packageId,
			paymentType,
			postTaxRecurring,
			postTaxRecurringHourly,
			postTaxRecurringMonthly,
			postTaxSetup,
			preTaxRecurring,
			preTaxRecurringHourly,
			preTaxRecurringMonthly,
			preTaxSetup,
			presaleEvent,
			presetId,
			prices,
			primaryDiskPartitionId,
			priorities,
			privateCloudOrderFlag,
			privateCloudOrderType,
			promotionCode,
			properties,
			proratedInitialCharge,
			proratedOrderTotal,
			provisionScripts,
			quantity,
			quoteName,
			resourceGroupId,
			resourceGroupName,
			resourceGroupTemplateId,
			returnUrl,
			sendQuoteEmailFlag,
			serverCoreCount,
			sourceVirtualGuestId,
			sshKeys,
			stepId,
			storageGroups,
			techIncubatorItemPrice,
			totalRecurringTax,
			totalSetupTax,
			useHourlyPricing,
			virtualGuests);
		this.allowVlanSpanning = allowVlanSpanning;
	}

	/**
	 * @return Returns the allowVlanSpanning.
	 */
	public Boolean getAllowVlanSpanning()
	{
		return allowVlanSpanning;
	}

	/**
	 * @param allowVlanSpanning
	 *            The allowVlanSpanning to set.
	 */
	public void setAllowVlanSpanning(Boolean allowVlanSpanning)
	{
		this.allowVlanSpanning = allowVlanSpanning;
	}

	/**
	 * Holds the argument of the equals call in progress on this instance, and null otherwise;
	 * being private, it is separate from any guard the superclass keeps.
	 */
	private Object	__equalsCalc	= null;

	@Override
	public synchronized boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if ( !(obj instanceof SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet))
			return false;
		SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet other = (SoftLayer_Container_Product_Order_Private_Cloud_Network_Subnet) obj;
		// Only re-entry from the same thread can reach this, since other threads wait on the lock;
		// the answer is whether it is the pending comparison, e.g. during a.equals(b) a nested
		// a.equals(b) gives true and a nested a.equals(c) gives false.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// && short-circuits, so allowVlanSpanning is read only after the inherited comparison
		// passed; two nulls match, otherwise this value must equal the other's through
		// Boolean.equals.
		_equals = super.equals(obj)
			&& ((this.allowVlanSpanning == null && other.getAllowVlanSpanning() == null) || (this.allowVlanSpanning != null && this.allowVlanSpanning.equals(other.getAllowVlanSpanning())));
		// Cleared so the next top-level call compares in full again.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode is running on this instance.
	 */
	private boolean	__hashCodeCalc	= false;

	@Override
	public synchronized int hashCode()
	{
		// A nested call reached through a reference cycle contributes 0 instead of recursing.
		if (__hashCodeCalc)
		{
			return 0;
		}
		__hashCodeCalc = true;
		// Starts from the superclass hash and adds; allowVlanSpanning TRUE adds
		// Boolean.TRUE.hashCode(), 1231, FALSE adds 1237, null adds nothing, and int addition
		// wraps on overflow without error.
		int _hashCode = super.hashCode();
		if (getAllowVlanSpanning() != null)
		{
			_hashCode += getAllowVlanSpanning().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

}
