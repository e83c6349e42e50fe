/*
 * The abstract base of every user and contact type; ApplicationUserConverter chooses the concrete
 * subclass for each business object. Most personal, address and phone data sits in a Contact
 * object and is read through getters that have no field or setter of their own; each of these
 * returns null while contact is null. Four getters from ApplicationUserKey are overridden so that
 * the key's own value wins and the contact's value fills in when the key's value is null. With
 * FIELD access, JAXB marshals the fields, including contact, and not these derived getters.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.Contact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;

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

	// This is the source for all the delegating getters below.
	protected Contact contact;
	protected String externalSourceId;
	protected String externalSourceName;
	protected String userIdentifier;

	public ApplicationUser() {
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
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

	/**
	 * The remoteId of the key, else that of the contact.
	 */
	@Override
	public String getRemoteId() {
		// For example, remoteId null and a contact with remoteId "R1" gives "R1". A remoteId of
		// "K" gives "K" whatever the contact holds. A null contact gives remoteId even when that
		// is null.
		return remoteId != null || contact == null ? remoteId : contact.getRemoteId();
	}

	// These getter-only properties hold nothing themselves, so any change to them must be made on
	// the contact.
	public String getSalutation() {
		return contact == null ? null : contact.getSalutation();
	}

	public String getTitle() {
		return contact == null ? null : contact.getTitle();
	}

	/**
	 * The firstName of the key, else that of the contact.
	 */
	@Override
	public String getFirstName() {
		// Only null falls back to the contact; an empty firstName on the key still wins.
		return firstName != null || contact == null ? firstName : contact.getFirstName();
	}

	public String getMiddleName() {
		return contact == null ? null : contact.getMiddleName();
	}

	/**
	 * The lastName of the key, else that of the contact.
	 */
	@Override
	public String getLastName() {
		// Only null falls back to the contact; an empty lastName on the key is returned as is.
		return lastName != null || contact == null ? lastName : contact.getLastName();
	}

	/**
	 * The email of the key, else that of the contact.
	 */
	@Override
	public String getEmail() {
		// Only null falls back to the contact; an empty email on the key is returned as is.
		return email != null || contact == null ? email : contact.getEmail();
	}

	public String getAlternateEmail() {
		return contact == null ? null : contact.getAlternateEmail();
	}

	public String getAddressLine1() {
		return contact == null ? null : contact.getAddressLine1();
	}

	public String getAddressLine2() {
		return contact == null ? null : contact.getAddressLine2();
	}

	public String getCity() {
		return contact == null ? null : contact.getCity();
	}

	public String getStateName() {
		return contact == null ? null : contact.getStateName();
	}

	public String getPostalCode() {
		return contact == null ? null : contact.getPostalCode();
	}

	// This is the contact's country code, not a field of an Address.
	public String getCountryCode() {
		return contact == null ? null : contact.getCountryCode();
	}

	// The three PO box values, getPoBoxNumber, getPoCity and getPoZip, are separate from the
	// street fields getAddressLine1, getCity and getPostalCode. Each of them is still read only
	// from contact.
	public String getPoBoxNumber() {
		return contact == null ? null : contact.getPoBoxNumber();
	}

	public String getPoCity() {
		return contact == null ? null : contact.getPoCity();
	}

	public String getPoZip() {
		return contact == null ? null : contact.getPoZip();
	}

	public String getPhone() {
		return contact == null ? null : contact.getPhone();
	}

	public String getPhoneExt() {
		return contact == null ? null : contact.getPhoneExt();
	}

	public String getAlternatePhone() {
		return contact == null ? null : contact.getAlternatePhone();
	}

	public String getAlternatePhoneExt() {
		return contact == null ? null : contact.getAlternatePhoneExt();
	}

	public String getFax() {
		return contact == null ? null : contact.getFax();
	}

	public String getPager() {
		return contact == null ? null : contact.getPager();
	}
}
