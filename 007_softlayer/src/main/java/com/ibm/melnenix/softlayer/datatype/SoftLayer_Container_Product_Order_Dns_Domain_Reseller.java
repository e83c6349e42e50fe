/*
 * Holds an order container that extends the general product order with one extra value, a credit
 * amount, and includes that value in equality and hashing. The full constructor passes every
 * general order field to the superclass and then stores the credit amount. The no-argument
 * constructor leaves the credit amount null until the setter runs. equals and hashCode first defer
 * to the superclass and then add the credit amount. Each uses a per-instance marker so that a
 * recursive call on the same object ends early instead of looping.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Product order container for DNS domain reseller orders, carrying a credit
 * amount in addition to the general order fields.
 */
public class SoftLayer_Container_Product_Order_Dns_Domain_Reseller extends
		SoftLayer_Container_Product_Order implements Serializable {

	/**
	 * Fixed serialization identifier, so instances written by one build of this class can be read
	 * by another as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 6644119724858025153L;
	
	/**
	 * Null means no credit amount was set; equals treats two nulls as a match, and hashCode then
	 * adds nothing for this field.
	 */
	private java.math.BigDecimal creditAmount;

	public SoftLayer_Container_Product_Order_Dns_Domain_Reseller() {
	}

	/**
	 * Argument order must match the superclass constructor exactly, because every argument before
	 * creditAmount is forwarded by position. Many arguments share a type, so a swap would still
	 * compile but would store values in the wrong fields.
	 */
	public SoftLayer_Container_Product_Order_Dns_Domain_Reseller(Boolean bigDataOrderFlag, SoftLayer_Container_Product_Order_Billing_Information billingInformation, Integer billingOrderItemId, String cancelUrl, String[] categoryCode, String containerIdentifier, String containerSplHash, String currencyShortName, String displayLayerSessionId, Boolean extendedHardwareTesting, SoftLayer_Hardware[] hardware, String imageTemplateGlobalIdentifier, Integer imageTemplateId, Integer isManagedOrder, SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, String location, SoftLayer_Location locationObject, String message, SoftLayer_Container_Product_Order[] orderContainers, String[] orderHostnames, SoftLayer_Container_Exception[] orderVerificationExceptions, Integer packageId, String paymentType, BigDecimal postTaxRecurring, BigDecimal postTaxRecurringHourly, BigDecimal postTaxRecurringMonthly, BigDecimal postTaxSetup, BigDecimal preTaxRecurring, BigDecimal preTaxRecurringHourly, BigDecimal preTaxRecurringMonthly, BigDecimal preTaxSetup, SoftLayer_Sales_Presale_Event presaleEvent, Integer presetId, SoftLayer_Product_Item_Price[] prices, Integer primaryDiskPartitionId, String[] priorities, Boolean privateCloudOrderFlag, String privateCloudOrderType, String promotionCode, SoftLayer_Container_Product_Order_Property[] properties, BigDecimal proratedInitialCharge, BigDecimal proratedOrderTotal, String[] provisionScripts, Integer quantity, String quoteName, Integer resourceGroupId, String resourceGroupName, Integer resourceGroupTemplateId, String returnUrl, Boolean sendQuoteEmailFlag, Integer serverCoreCount, Integer sourceVirtualGuestId, SoftLayer_Container_Product_Order_SshKeys[] sshKeys, Integer stepId, SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, SoftLayer_Product_Item_Price techIncubatorItemPrice, BigDecimal totalRecurringTax, BigDecimal totalSetupTax, Boolean useHourlyPricing, SoftLayer_Virtual_Guest[] virtualGuests, BigDecimal creditAmount) {
		super(bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests);
		this.creditAmount = creditAmount;
	}


	/**
	 * Gets the creditAmount value for this SoftLayer_Container_Product_Order_Dns_Domain_Reseller.
	 * 
	 * @return creditAmount
	 */
	public java.math.BigDecimal getCreditAmount() {
		return creditAmount;
	}


	/**
	 * Sets the creditAmount value for this SoftLayer_Container_Product_Order_Dns_Domain_Reseller.
	 * 
	 * @param creditAmount
	 */
	public void setCreditAmount(java.math.BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	/**
	 * Holds the object being compared while equals runs, and is null otherwise; a nested call on
	 * this instance during that time reads it to stop recursion through cyclic references.
	 */
	private Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Product_Order_Dns_Domain_Reseller))
			return false;
		SoftLayer_Container_Product_Order_Dns_Domain_Reseller other = (SoftLayer_Container_Product_Order_Dns_Domain_Reseller) obj;
		// Re-entered during an outer comparison: this reports a match only when the nested call
		// compares against that same object, which breaks the cycle instead of recursing forever.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		
		// BigDecimal.equals also compares scale, so credit amounts 1.0 and 1.00 are not equal
		// here. The superclass check runs first and short-circuits when the general fields differ.
		boolean _equals = super.equals(obj) && (this.creditAmount == null && other.getCreditAmount() == null
						|| this.creditAmount != null
						&& this.creditAmount.equals(other.getCreditAmount()));
		// Clearing the marker is needed so the next top-level call does a full comparison rather
		// than taking the identity shortcut above.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True while hashCode is computing, so a recursive call on this instance contributes 0 instead
	 * of looping.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		// The credit amount's hash is added to the superclass hash. BigDecimal hashes by unscaled
		// value and scale, so 5 adds 155 while 5.0 adds 1551, which agrees with the
		// scale-sensitive equals.
		if (getCreditAmount() != null) {
			_hashCode += getCreditAmount().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

}
