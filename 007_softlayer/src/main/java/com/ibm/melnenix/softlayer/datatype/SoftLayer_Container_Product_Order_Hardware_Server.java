/*
 * Holds an order container for server orders that adds a role string and an array of tag
 * properties to the general product order fields. The full constructor forwards the shared fields
 * to the superclass in the same order and then stores the two extra values. The getters and
 * setters hand the tag array over by reference. equals and hashCode combine the superclass result
 * with the role and the tags, and a per-instance marker in each makes a recursive call on the same
 * object return early. The colocation and upgrade order containers extend this class without
 * adding fields.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Product order container for hardware server orders, adding a private cloud
 * server role and tags to the general order fields.
 */
public class SoftLayer_Container_Product_Order_Hardware_Server extends
		SoftLayer_Container_Product_Order implements Serializable {

	/**
	 * Fixed serialization identifier, so serialized instances stay readable across builds while
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = -8845577197476922911L;
	
	/**
	 * Compared with case-sensitive String.equals, so the roles "A" and "a" make two containers
	 * unequal.
	 */
	private String privateCloudServerRole;
	/**
	 * The array itself is stored and returned by the accessors, so changing an element after
	 * setting it also changes this container's equality and hash.
	 */
	private SoftLayer_Container_Product_Order_Property[] tags;

	public SoftLayer_Container_Product_Order_Hardware_Server() {
	}

	/**
	 * Only the last two arguments belong to this class; all earlier ones are passed to the
	 * superclass by position, so their order must match it.
	 */
	public SoftLayer_Container_Product_Order_Hardware_Server(Boolean bigDataOrderFlag, SoftLayer_Container_Product_Order_Billing_Information billingInformation, Integer billingOrderItemId, String cancelUrl, String[] categoryCode, String containerIdentifier, String containerSplHash, String currencyShortName, String displayLayerSessionId, Boolean extendedHardwareTesting, SoftLayer_Hardware[] hardware, String imageTemplateGlobalIdentifier, Integer imageTemplateId, Integer isManagedOrder, SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, String location, SoftLayer_Location locationObject, String message, SoftLayer_Container_Product_Order[] orderContainers, String[] orderHostnames, SoftLayer_Container_Exception[] orderVerificationExceptions, Integer packageId, String paymentType, BigDecimal postTaxRecurring, BigDecimal postTaxRecurringHourly, BigDecimal postTaxRecurringMonthly, BigDecimal postTaxSetup, BigDecimal preTaxRecurring, BigDecimal preTaxRecurringHourly, BigDecimal preTaxRecurringMonthly, BigDecimal preTaxSetup, SoftLayer_Sales_Presale_Event presaleEvent, Integer presetId, SoftLayer_Product_Item_Price[] prices, Integer primaryDiskPartitionId, String[] priorities, Boolean privateCloudOrderFlag, String privateCloudOrderType, String promotionCode, SoftLayer_Container_Product_Order_Property[] properties, BigDecimal proratedInitialCharge, BigDecimal proratedOrderTotal, String[] provisionScripts, Integer quantity, String quoteName, Integer resourceGroupId, String resourceGroupName, Integer resourceGroupTemplateId, String returnUrl, Boolean sendQuoteEmailFlag, Integer serverCoreCount, Integer sourceVirtualGuestId, SoftLayer_Container_Product_Order_SshKeys[] sshKeys, Integer stepId, SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, SoftLayer_Product_Item_Price techIncubatorItemPrice, BigDecimal totalRecurringTax, BigDecimal totalSetupTax, Boolean useHourlyPricing, SoftLayer_Virtual_Guest[] virtualGuests, String privateCloudServerRole, SoftLayer_Container_Product_Order_Property[] tags) {
		super(bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests);
		this.privateCloudServerRole = privateCloudServerRole;
		this.tags = tags;
	}

	/**
	 * @return the privateCloudServerRole
	 */
	public String getPrivateCloudServerRole() {
		return privateCloudServerRole;
	}

	/**
	 * @param privateCloudServerRole the privateCloudServerRole to set
	 */
	public void setPrivateCloudServerRole(String privateCloudServerRole) {
		this.privateCloudServerRole = privateCloudServerRole;
	}

	/**
	 * @return the tags
	 */
	public  SoftLayer_Container_Product_Order_Property[] getTags() {
		return tags;
	}

	/**
	 * @param tags the tags to set
	 */
	public  void setTags( SoftLayer_Container_Product_Order_Property[] tags) {
		this.tags = tags;
	}

	/**
	 * Holds the object under comparison while equals runs; a nested call on this instance reads it
	 * to end recursion through cyclic references.
	 */
	private Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Product_Order_Hardware_Server))
			return false;
		SoftLayer_Container_Product_Order_Hardware_Server other = (SoftLayer_Container_Product_Order_Hardware_Server) obj;
		// Re-entered mid-comparison: this reports equality only against the object already being
		// compared, so the cycle ends.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		
		// Both extra fields must match after the superclass check. Roles are compared with
		// String.equals, and null matches only null. Tags are compared with Arrays.equals, which
		// checks element by element in order, so [a, b] and [b, a] are unequal, and an empty array
		// is not equal to null.
		boolean _equals = super.equals(obj)
				&& ((this.privateCloudServerRole == null
						&& other.getPrivateCloudServerRole() == null) || (this.privateCloudServerRole != null
						&& this.privateCloudServerRole.equals(other
								.getPrivateCloudServerRole())))
				&& ((this.tags == null && other.getTags() == null) || (this.tags != null
						&& Arrays.equals(this.tags, other.getTags())));
		// Resetting the marker lets the next top-level call compare fields again instead of taking
		// the identity shortcut.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True while a hash is being computed, so a recursive call on this instance returns 0 instead
	 * of looping.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts from the superclass hash and adds each extra part, with int addition wrapping on
		// overflow.
		int _hashCode = super.hashCode();
		if (getPrivateCloudServerRole() != null) {
			_hashCode += getPrivateCloudServerRole().hashCode();
		}
		// The loop sums the hashes of non-null, non-array tag elements through
		// java.lang.reflect.Array; for two tags hashing to 3 and 5, the total grows by 8. A sum
		// ignores order, so [a, b] and [b, a] hash alike even though equals separates them, and
		// equal arrays still give equal sums.
		if (getTags() != null) {
			for (int i = 0; i < Array.getLength(getTags()); i++) {
				Object obj = Array.get(getTags(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Clearing the flag lets later calls compute the full hash again.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
