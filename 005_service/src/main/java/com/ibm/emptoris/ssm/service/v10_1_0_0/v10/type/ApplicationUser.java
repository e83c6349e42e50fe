/*
 * Carries the contact details shared by internal and external users and contacts. Being abstract,
 * it is only instantiated as one of the five subclasses in @XmlSeeAlso, picked by xsi:type.
 * @PersistentType names the persistent definition class and ApplicationUserConverter, and every
 * subclass shown here repeats the same pair. Most fields map through @PersistentField to a path
 * beginning with contact., so the persisted location is set by the annotation, not by the Java
 * field name.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A user or contact: the contact data common to every type of user.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationUser")
@XmlSeeAlso({InternalUser.class, ExternalUser.class, InternalContact.class, ExternalContact.class, UnaffiliatedContact.class})
public abstract class ApplicationUser extends ApplicationUserKey {

	// Paths mostly mirror the field name after the contact. prefix, for example middleName to
	// contact.middleName. State and country are the exceptions, so a renamed field keeps its
	// persisted path unless the annotation is changed as well.
	@PersistentField(fieldName = "contact.middleName")
	protected String middleName;
	@PersistentField(fieldName = "contact.title")
	protected String title;
	@PersistentField(fieldName = "contact.salutation")
	protected String salutation;
	@PersistentField(fieldName = "contact.alternateEmail")
	protected String alternateEmail;
	@PersistentField(fieldName = "contact.phone")
	protected String phone;
	@PersistentField(fieldName = "contact.phoneExt")
	protected String phoneExt;
	@PersistentField(fieldName = "contact.alternatePhone")
	protected String alternatePhone;
	@PersistentField(fieldName = "contact.alternatePhoneExt")
	protected String alternatePhoneExt;
	@PersistentField(fieldName = "contact.fax")
	protected String fax;
	@PersistentField(fieldName = "contact.pager")
	protected String pager;
	@PersistentField(fieldName = "contact.addressLine1")
	protected String addressLine1;
	@PersistentField(fieldName = "contact.addressLine2")
	protected String addressLine2;
	@PersistentField(fieldName = "contact.city")
	protected String city;
	// State and country go one level deeper, through stateObject.shortName and
	// countryObject.countryCode. Address uses state.shortName and country.countryCode instead, so
	// a mapping copied between the two classes would point at a different path.
	@PersistentField(fieldName = "contact.stateObject.shortName")
	protected String stateName;
	@PersistentField(fieldName = "contact.postalCode")
	protected String postalCode;
	// Only the country code is carried, not a country name; the path selects the countryCode of
	// the nested country object.
	@PersistentField(fieldName = "contact.countryObject.countryCode")
	protected String countryCode;
	// The PO box fields sit beside the street fields in the same object, whereas Address splits
	// the two forms into subclasses. A user or contact can therefore carry a street address and a
	// PO box at the same time.
	@PersistentField(fieldName = "contact.poBoxNumber")
	protected String poBoxNumber;
	@PersistentField(fieldName = "contact.poCity")
	protected String poCity;
	@PersistentField(fieldName = "contact.poZip")
	protected String poZip;
	// These three fields carry no @PersistentField, unlike every other field declared in this
	// class, so no persistent path is named for them here.
	protected String externalSourceId;
	protected String externalSourceName;
	protected String userIdentifier;

	// JAXB needs a no-argument constructor, and each subclass constructor runs this one
	// implicitly. Because the class is abstract, JAXB never calls it directly.
	public ApplicationUser() {
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getAlternateEmail() {
		return alternateEmail;
	}

	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneExt() {
		return phoneExt;
	}

	public void setPhoneExt(String phoneExt) {
		this.phoneExt = phoneExt;
	}

	public String getAlternatePhone() {
		return alternatePhone;
	}

	public void setAlternatePhone(String alternatePhone) {
		this.alternatePhone = alternatePhone;
	}

	public String getAlternatePhoneExt() {
		return alternatePhoneExt;
	}

	public void setAlternatePhoneExt(String alternatePhoneExt) {
		this.alternatePhoneExt = alternatePhoneExt;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPager() {
		return pager;
	}

	public void setPager(String pager) {
		this.pager = pager;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPoBoxNumber() {
		return poBoxNumber;
	}

	public void setPoBoxNumber(String poBoxNumber) {
		this.poBoxNumber = poBoxNumber;
	}

	public String getPoCity() {
		return poCity;
	}

	public void setPoCity(String poCity) {
		this.poCity = poCity;
	}

	public String getPoZip() {
		return poZip;
	}

	public void setPoZip(String poZip) {
		this.poZip = poZip;
	}

	public String getExternalSourceId() {
		return externalSourceId;
	}

	public void setExternalSourceId(String externalSourceId) {
		this.externalSourceId = externalSourceId;
	}

	public String getExternalSourceName() {
		return externalSourceName;
	}

	public void setExternalSourceName(String externalSourceName) {
		this.externalSourceName = externalSourceName;
	}

	public String getUserIdentifier() {
		return userIdentifier;
	}

	public void setUserIdentifier(String userIdentifier) {
		this.userIdentifier = userIdentifier;
	}
}
