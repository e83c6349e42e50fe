/*
 * Describes an order for a security certificate: on top of the fields of
 * SoftLayer_Container_Product_Order it carries three contacts, organization details, the
 * certificate signing request text, certificate and server type, an approver address, a renewal
 * flag, a server count and a validity in months. Values arrive through the long constructor, which
 * forwards its leading parameters to the superclass and stores the eleven trailing ones, or
 * through setters, and nothing is validated. equals and hashCode defer to the superclass first and
 * then fold in the eleven added fields, using per-instance guard fields so that a cycle leading
 * back to the same object stops instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Security_Certificate extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
	/**
	 * Serialized instances only deserialize into a class carrying this same value, so altering it
	 * makes existing serialized forms unreadable.
	 */
	private static final long serialVersionUID = 2941443624780626541L;

	/**
	 * One of three fields of the same contact type, with billingContact and technicalContact; each
	 * is compared and hashed separately, so one contact object may be stored in all three.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact administrativeContact;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact billingContact;

	/**
	 * Kept as the given text; this class does no parsing or format check on it.
	 */
	private java.lang.String certificateSigningRequest;

	private java.lang.String certificateType;

	/**
	 * Stored as given, with no address check.
	 */
	private java.lang.String orderApproverEmailAddress;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Organization organizationInformation;

	/**
	 * Three-state: null means not set and adds nothing to the hash, while Boolean.FALSE adds 1237
	 * and is unequal to null.
	 */
	private Boolean renewalFlag;

	/**
	 * Any Integer is accepted, including null, zero and negative counts; no range is enforced
	 * here.
	 */
	private Integer serverCount;

	private java.lang.String serverType;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact technicalContact;

	/**
	 * As with serverCount, no range check is made, and null means unset.
	 */
	private Integer validityMonths;

	/**
	 * The added fields all start null until their setters run.
	 */
	public SoftLayer_Container_Product_Order_Security_Certificate() {
	}

	/**
	 * The eleven certificate parameters follow the inherited ones in the order of the fields
	 * above; three share the contact type and four are String, so a positional mix-up among them
	 * still compiles.
	 */
	public SoftLayer_Container_Product_Order_Security_Certificate(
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
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact administrativeContact,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact billingContact,
		java.lang.String certificateSigningRequest,
		java.lang.String certificateType,
		java.lang.String orderApproverEmailAddress,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Organization organizationInformation,
		Boolean renewalFlag,
		Integer serverCount,
		java.lang.String serverType,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact technicalContact,
		Integer validityMonths) {
		// Forwards the inherited parameters unchanged and in the same order; what is kept from
		// them is up to the superclass constructor.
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
		// The added fields are assigned by reference without copying, so a caller that later
		// mutates a passed contact or organization object changes this order's state, equality and
		// hash.
		this.administrativeContact = administrativeContact;
		this.billingContact = billingContact;
		this.certificateSigningRequest = certificateSigningRequest;
		this.certificateType = certificateType;
		this.orderApproverEmailAddress = orderApproverEmailAddress;
		this.organizationInformation = organizationInformation;
		this.renewalFlag = renewalFlag;
		this.serverCount = serverCount;
		this.serverType = serverType;
		this.technicalContact = technicalContact;
		this.validityMonths = validityMonths;
	}


	/**
	 * Gets the administrativeContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return administrativeContact
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact getAdministrativeContact() {
		// Returns the stored reference itself, so edits to the returned contact show up in this
		// object.
		return administrativeContact;
	}


	/**
	 * Sets the administrativeContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param administrativeContact
	 */
	public void setAdministrativeContact(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact administrativeContact) {
		this.administrativeContact = administrativeContact;
	}


	/**
	 * Gets the billingContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return billingContact
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact getBillingContact() {
		return billingContact;
	}


	/**
	 * Sets the billingContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param billingContact
	 */
	public void setBillingContact(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact billingContact) {
		this.billingContact = billingContact;
	}


	/**
	 * Gets the certificateSigningRequest value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return certificateSigningRequest
	 */
	public java.lang.String getCertificateSigningRequest() {
		return certificateSigningRequest;
	}


	/**
	 * Sets the certificateSigningRequest value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param certificateSigningRequest
	 */
	public void setCertificateSigningRequest(java.lang.String certificateSigningRequest) {
		this.certificateSigningRequest = certificateSigningRequest;
	}


	/**
	 * Gets the certificateType value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return certificateType
	 */
	public java.lang.String getCertificateType() {
		return certificateType;
	}


	/**
	 * Sets the certificateType value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param certificateType
	 */
	public void setCertificateType(java.lang.String certificateType) {
		this.certificateType = certificateType;
	}


	/**
	 * Gets the orderApproverEmailAddress value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return orderApproverEmailAddress
	 */
	public java.lang.String getOrderApproverEmailAddress() {
		return orderApproverEmailAddress;
	}


	/**
	 * Sets the orderApproverEmailAddress value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param orderApproverEmailAddress
	 */
	public void setOrderApproverEmailAddress(java.lang.String orderApproverEmailAddress) {
		this.orderApproverEmailAddress = orderApproverEmailAddress;
	}


	/**
	 * Gets the organizationInformation value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return organizationInformation
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Organization getOrganizationInformation() {
		return organizationInformation;
	}


	/**
	 * Sets the organizationInformation value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param organizationInformation
	 */
	public void setOrganizationInformation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Organization organizationInformation) {
		this.organizationInformation = organizationInformation;
	}


	/**
	 * Gets the renewalFlag value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return renewalFlag
	 */
	public Boolean getRenewalFlag() {
		return renewalFlag;
	}


	/**
	 * Sets the renewalFlag value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param renewalFlag
	 */
	public void setRenewalFlag(Boolean renewalFlag) {
		this.renewalFlag = renewalFlag;
	}


	/**
	 * Gets the serverCount value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return serverCount
	 */
	public Integer getServerCount() {
		return serverCount;
	}


	/**
	 * Sets the serverCount value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param serverCount
	 */
	public void setServerCount(Integer serverCount) {
		this.serverCount = serverCount;
	}


	/**
	 * Gets the serverType value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return serverType
	 */
	public java.lang.String getServerType() {
		return serverType;
	}


	/**
	 * Sets the serverType value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param serverType
	 */
	public void setServerType(java.lang.String serverType) {
		this.serverType = serverType;
	}


	/**
	 * Gets the technicalContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return technicalContact
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact getTechnicalContact() {
		return technicalContact;
	}


	/**
	 * Sets the technicalContact value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param technicalContact
	 */
	public void setTechnicalContact(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Attribute_Contact technicalContact) {
		this.technicalContact = technicalContact;
	}


	/**
	 * Gets the validityMonths value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @return validityMonths
	 */
	public Integer getValidityMonths() {
		return validityMonths;
	}


	/**
	 * Sets the validityMonths value for this SoftLayer_Container_Product_Order_Security_Certificate.
	 * 
	 * @param validityMonths
	 */
	public void setValidityMonths(Integer validityMonths) {
		this.validityMonths = validityMonths;
	}

	/**
	 * Holds the argument of the equals call in progress on this instance, and null otherwise; it
	 * is private, so separate from any guard the superclass keeps.
	 */
	private Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		// Anything not of this type, including a plain SoftLayer_Container_Product_Order, is
		// unequal from this side.
		if (!(obj instanceof SoftLayer_Container_Product_Order_Security_Certificate)) return false;
		SoftLayer_Container_Product_Order_Security_Certificate other = (SoftLayer_Container_Product_Order_Security_Certificate) obj;
		// Re-entry can only come from the same thread, as the method holds the lock; during
		// a.equals(b) a nested a.equals(b) returns true and a nested a.equals(c) returns false,
		// which ends the cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before super.equals runs, so a cycle through inherited fields back to this object is
		// also caught here.
		__equalsCalc = obj;
		boolean _equals;
		// The superclass check runs first, then the eleven fields in declaration order, each
		// matching when both are null or this field equals the other's getter value; && stops at
		// the first mismatch, so a differing certificateType means organizationInformation and
		// later fields are never compared.
		_equals = super.equals(obj) && 
			((this.administrativeContact==null && other.getAdministrativeContact()==null) || 
				(this.administrativeContact!=null &&
				this.administrativeContact.equals(other.getAdministrativeContact()))) &&
			((this.billingContact==null && other.getBillingContact()==null) || 
				(this.billingContact!=null &&
				this.billingContact.equals(other.getBillingContact()))) &&
			((this.certificateSigningRequest==null && other.getCertificateSigningRequest()==null) || 
				(this.certificateSigningRequest!=null &&
				this.certificateSigningRequest.equals(other.getCertificateSigningRequest()))) &&
			((this.certificateType==null && other.getCertificateType()==null) || 
				(this.certificateType!=null &&
				this.certificateType.equals(other.getCertificateType()))) &&
			((this.orderApproverEmailAddress==null && other.getOrderApproverEmailAddress()==null) || 
				(this.orderApproverEmailAddress!=null &&
				this.orderApproverEmailAddress.equals(other.getOrderApproverEmailAddress()))) &&
			((this.organizationInformation==null && other.getOrganizationInformation()==null) || 
				(this.organizationInformation!=null &&
				this.organizationInformation.equals(other.getOrganizationInformation()))) &&
			((this.renewalFlag==null && other.getRenewalFlag()==null) || 
				(this.renewalFlag!=null &&
				this.renewalFlag.equals(other.getRenewalFlag()))) &&
			((this.serverCount==null && other.getServerCount()==null) || 
				(this.serverCount!=null &&
				this.serverCount.equals(other.getServerCount()))) &&
			((this.serverType==null && other.getServerType()==null) || 
				(this.serverType!=null &&
				this.serverType.equals(other.getServerType()))) &&
			((this.technicalContact==null && other.getTechnicalContact()==null) || 
				(this.technicalContact!=null &&
				this.technicalContact.equals(other.getTechnicalContact()))) &&
			((this.validityMonths==null && other.getValidityMonths()==null) || 
				(this.validityMonths!=null &&
				this.validityMonths.equals(other.getValidityMonths())));
		// Cleared so the next top-level call compares in full again.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode is running on this instance.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		// A nested call reached through a cycle contributes 0 instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Begins from super.hashCode() and adds the hash of each non-null added field; with only
		// serverCount 2 and validityMonths 12 set, the sum is super.hashCode() + 14, and int
		// overflow wraps without error.
		int _hashCode = super.hashCode();
		// Three contacts are added independently, so the same contact set in all three fields adds
		// its hash three times.
		if (getAdministrativeContact() != null) {
			_hashCode += getAdministrativeContact().hashCode();
		}
		if (getBillingContact() != null) {
			_hashCode += getBillingContact().hashCode();
		}
		if (getCertificateSigningRequest() != null) {
			_hashCode += getCertificateSigningRequest().hashCode();
		}
		if (getCertificateType() != null) {
			_hashCode += getCertificateType().hashCode();
		}
		if (getOrderApproverEmailAddress() != null) {
			_hashCode += getOrderApproverEmailAddress().hashCode();
		}
		if (getOrganizationInformation() != null) {
			_hashCode += getOrganizationInformation().hashCode();
		}
		// Adds 1231 for TRUE and 1237 for FALSE, so a set renewalFlag always changes the sum while
		// null leaves it unchanged.
		if (getRenewalFlag() != null) {
			_hashCode += getRenewalFlag().hashCode();
		}
		if (getServerCount() != null) {
			_hashCode += getServerCount().hashCode();
		}
		if (getServerType() != null) {
			_hashCode += getServerType().hashCode();
		}
		if (getTechnicalContact() != null) {
			_hashCode += getTechnicalContact().hashCode();
		}
		if (getValidityMonths() != null) {
			_hashCode += getValidityMonths().hashCode();
		}
		// Reset so later top-level calls compute the full sum again.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
