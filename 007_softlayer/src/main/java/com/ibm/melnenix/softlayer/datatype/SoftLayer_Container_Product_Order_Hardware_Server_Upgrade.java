/*
 * Represents an upgrade order for a server as a subtype of the server order container with no
 * extra fields. Both constructors delegate straight to the server order container, so role, tags
 * and every general order value are stored there. equals requires the other object to be an
 * upgrade container and then uses the superclass comparison. hashCode passes the superclass hash
 * through. Each method guards against recursion with a marker of its own, independent of the
 * superclass markers.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

public class SoftLayer_Container_Product_Order_Hardware_Server_Upgrade extends SoftLayer_Container_Product_Order_Hardware_Server implements Serializable {

	/**
	 * Fixed serialization identifier, so serialized upgrade orders remain readable across builds
	 * while the field layout stays compatible.
	 */
	private static final long serialVersionUID = -3316191285293932372L;

	public SoftLayer_Container_Product_Order_Hardware_Server_Upgrade() {
		super();
	}

	/**
	 * Passes every argument to the server order container in the same order; nothing is stored at
	 * this level.
	 */
	public SoftLayer_Container_Product_Order_Hardware_Server_Upgrade(Boolean bigDataOrderFlag, SoftLayer_Container_Product_Order_Billing_Information billingInformation, Integer billingOrderItemId, String cancelUrl, String[] categoryCode, String containerIdentifier, String containerSplHash, String currencyShortName, String displayLayerSessionId, Boolean extendedHardwareTesting, SoftLayer_Hardware[] hardware, String imageTemplateGlobalIdentifier, Integer imageTemplateId, Integer isManagedOrder, SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, String location, SoftLayer_Location locationObject, String message, SoftLayer_Container_Product_Order[] orderContainers, String[] orderHostnames, SoftLayer_Container_Exception[] orderVerificationExceptions, Integer packageId, String paymentType, BigDecimal postTaxRecurring, BigDecimal postTaxRecurringHourly, BigDecimal postTaxRecurringMonthly, BigDecimal postTaxSetup, BigDecimal preTaxRecurring, BigDecimal preTaxRecurringHourly, BigDecimal preTaxRecurringMonthly, BigDecimal preTaxSetup, SoftLayer_Sales_Presale_Event presaleEvent, Integer presetId, SoftLayer_Product_Item_Price[] prices, Integer primaryDiskPartitionId, String[] priorities, Boolean privateCloudOrderFlag, String privateCloudOrderType, String promotionCode, SoftLayer_Container_Product_Order_Property[] properties, BigDecimal proratedInitialCharge, BigDecimal proratedOrderTotal, String[] provisionScripts, Integer quantity, String quoteName, Integer resourceGroupId, String resourceGroupName, Integer resourceGroupTemplateId, String returnUrl, Boolean sendQuoteEmailFlag, Integer serverCoreCount, Integer sourceVirtualGuestId, SoftLayer_Container_Product_Order_SshKeys[] sshKeys, Integer stepId, SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, SoftLayer_Product_Item_Price techIncubatorItemPrice, BigDecimal totalRecurringTax, BigDecimal totalSetupTax, Boolean useHourlyPricing, SoftLayer_Virtual_Guest[] virtualGuests, String privateCloudServerRole, SoftLayer_Container_Product_Order_Property[] tags) {
		super(bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests, privateCloudServerRole, tags);
	}

	/**
	 * Marker private to this class; the superclass equals checks its own marker as well.
	 */
	private Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Only upgrade containers pass: a colocation container or a plain server order container
		// is rejected here, even when all of its fields match.
		if (!(obj instanceof SoftLayer_Container_Product_Order_Hardware_Server_Upgrade))
			return false;
		// A nested call on this instance during an outer comparison matches only the object
		// already under comparison, which breaks cycles.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		
		// With no added fields, equality is decided entirely by the server order container and its
		// superclass.
		boolean _equals = super.equals(obj);
		// Reset so the next top-level call compares fields rather than taking the identity
		// shortcut.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set while hashing; a recursive call on this instance then contributes 0.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The superclass hash is returned as is, which matches equals adding nothing at this
		// level.
		int _hashCode = super.hashCode();
		__hashCodeCalc = false;
		return _hashCode;
	}

}
