/*
 * Carries a contact's names, e-mail addresses, street and post-office address, and phone numbers
 * as plain strings for the web service. @XmlAccessorType(FIELD) makes JAXB bind the fields
 * themselves, and @XmlRootElement lets a contact be a document root. @PersistentType names the
 * model Contact definition and BusinessObjectConverter, whose Converter fills these fields from
 * the business object's attributes. Two fields name nested attribute paths through
 * @PersistentField.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.type;

import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.BusinessObjectConverter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The contact data of a user or contact: names, e-mail, address and phones.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Contact.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contact")
@XmlRootElement(name = "contact")
public class Contact {

	/**
	 * When the attribute that a field maps to is absent from the contact definition, Converter
	 * skips the field, so it stays null.
	 */
	protected String remoteId;
	protected String salutation;
	protected String title;
	protected String firstName;
	protected String middleName;
	protected String lastName;
	protected String email;
	protected String alternateEmail;
	protected String addressLine1;
	protected String addressLine2;
	protected String city;
	/**
	 * Holds the shortName of the referenced state object as text, not the state object itself.
	 */
	@PersistentField(fieldName = "stateObject.shortName")
	protected String stateName;
	protected String postalCode;
	/**
	 * Holds the countryCode of the referenced country object rather than the object.
	 */
	@PersistentField(fieldName = "countryObject.countryCode")
	protected String countryCode;
	protected String poBoxNumber;
	protected String poCity;
	protected String poZip;
	protected String phone;
	protected String phoneExt;
	protected String alternatePhone;
	protected String alternatePhoneExt;
	protected String fax;
	protected String pager;

	/**
	 * JAXB and Converter.newPojoInstance, which calls Class.newInstance, both need this public
	 * no-argument constructor.
	 */
	public Contact() {
	}

	/**
	 * With field access, JAXB reads the fields directly, so these getters serve Java callers only
	 * and do not shape the XML.
	 */
	public String getRemoteId() {
		return remoteId;
	}

	/**
	 * Converter writes fields through their public setters, so renaming or removing a setter drops
	 * that field from conversion.
	 */
	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAlternateEmail() {
		return alternateEmail;
	}

	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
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
}
