/*
 * Extends the platform contact with further personal, phone, PO box and reference attributes of
 * the gateway contact type. The type definition is fetched once from the MetadataManager when the
 * class loads, and each attribute handle is then looked up by name from it. Every getter and
 * setter goes through one of those handles with getValue or setValue and casts the stored value to
 * its declared type. The static select methods build queries over the same definition, so their
 * results are typed as the platform Contact.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;

/**
 * The contact details of a gateway user: the platform contact with its state and country objects, PO box
 * address and further phone numbers.
 */
public class Contact extends com.jalvolio.model.Contact {
	/**
	 * The gateway type of the Contact, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.Contact> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.Contact>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Contact");
	/**
	 * Static fields initialise in textual order, so DEFINITION must stay above these lookups; if
	 * it were moved below them, it would still be null here and class loading would fail.
	 */
	public static final Attribute ALTERNATE_EMAIL = DEFINITION.getAttribute("alternateEmail");
	public static final Attribute ALTERNATE_PHONE = DEFINITION.getAttribute("alternatePhone");
	public static final Attribute ALTERNATE_PHONE_EXT = DEFINITION.getAttribute("alternatePhoneExt");
	public static final Attribute COUNTRY_OBJECT = DEFINITION.getAttribute("countryObject");
	public static final Attribute FAX = DEFINITION.getAttribute("fax");
	public static final Attribute MIDDLE_NAME = DEFINITION.getAttribute("middleName");
	public static final Attribute PAGER = DEFINITION.getAttribute("pager");
	public static final Attribute PHONE_EXT = DEFINITION.getAttribute("phoneExt");
	public static final Attribute PO_BOX_NUMBER = DEFINITION.getAttribute("poBoxNumber");
	public static final Attribute PO_CITY = DEFINITION.getAttribute("poCity");
	public static final Attribute PO_ZIP = DEFINITION.getAttribute("poZip");
	public static final Attribute REMOTE_ID = DEFINITION.getAttribute("remoteId");
	public static final Attribute SALUTATION = DEFINITION.getAttribute("salutation");
	public static final Attribute STATE_OBJECT = DEFINITION.getAttribute("stateObject");
	public static final Attribute TITLE = DEFINITION.getAttribute("title");

	/**
	 * Protected, so code outside this package and its subclasses cannot call new;
	 * DataSource.createDataSource shows the other route, DEFINITION.newInstance(), for its own
	 * type.
	 */
	protected Contact() {
		super();
	}

	public String getAlternateEmail() {
		return (String) getValue(ALTERNATE_EMAIL, false);
	}

	public void setAlternateEmail(String alternateEmail) {
		setValue(ALTERNATE_EMAIL, alternateEmail, false);
	}

	public String getAlternatePhone() {
		return (String) getValue(ALTERNATE_PHONE, false);
	}

	public void setAlternatePhone(String alternatePhone) {
		setValue(ALTERNATE_PHONE, alternatePhone, false);
	}

	public String getAlternatePhoneExt() {
		return (String) getValue(ALTERNATE_PHONE_EXT, false);
	}

	public void setAlternatePhoneExt(String alternatePhoneExt) {
		setValue(ALTERNATE_PHONE_EXT, alternatePhoneExt, false);
	}

	/**
	 * Casts whatever is stored under countryObject to the gateway Country, so a platform Country
	 * that is not of this subclass would throw ClassCastException here; null passes through
	 * unchanged.
	 */
	public Country getCountryObject() {
		return (Country) getValue(COUNTRY_OBJECT, false);
	}

	public void setCountryObject(Country countryObject) {
		setValue(COUNTRY_OBJECT, countryObject, false);
	}

	public String getFax() {
		return (String) getValue(FAX, false);
	}

	public void setFax(String fax) {
		setValue(FAX, fax, false);
	}

	public String getMiddleName() {
		return (String) getValue(MIDDLE_NAME, false);
	}

	public void setMiddleName(String middleName) {
		setValue(MIDDLE_NAME, middleName, false);
	}

	public String getPager() {
		return (String) getValue(PAGER, false);
	}

	public void setPager(String pager) {
		setValue(PAGER, pager, false);
	}

	public String getPhoneExt() {
		return (String) getValue(PHONE_EXT, false);
	}

	public void setPhoneExt(String phoneExt) {
		setValue(PHONE_EXT, phoneExt, false);
	}

	public String getPoBoxNumber() {
		return (String) getValue(PO_BOX_NUMBER, false);
	}

	public void setPoBoxNumber(String poBoxNumber) {
		setValue(PO_BOX_NUMBER, poBoxNumber, false);
	}

	public String getPoCity() {
		return (String) getValue(PO_CITY, false);
	}

	public void setPoCity(String poCity) {
		setValue(PO_CITY, poCity, false);
	}

	public String getPoZip() {
		return (String) getValue(PO_ZIP, false);
	}

	public void setPoZip(String poZip) {
		setValue(PO_ZIP, poZip, false);
	}

	public String getRemoteId() {
		return (String) getValue(REMOTE_ID, false);
	}

	public void setRemoteId(String remoteId) {
		setValue(REMOTE_ID, remoteId, false);
	}

	public String getSalutation() {
		return (String) getValue(SALUTATION, false);
	}

	public void setSalutation(String salutation) {
		setValue(SALUTATION, salutation, false);
	}

	/**
	 * Same as getCountryObject: the stored value must be the gateway State or null.
	 */
	public State getStateObject() {
		return (State) getValue(STATE_OBJECT, false);
	}

	public void setStateObject(State stateObject) {
		setValue(STATE_OBJECT, stateObject, false);
	}

	public String getTitle() {
		return (String) getValue(TITLE, false);
	}

	public void setTitle(String title) {
		setValue(TITLE, title, false);
	}

	/**
	 * Results come back typed as the platform Contact and need a cast to this class, as
	 * Country.getCountry does for countries.
	 */
	public static ObjectQuery<com.jalvolio.model.Contact> select() {
		return new ObjectQuery<com.jalvolio.model.Contact>(DEFINITION);
	}

	/**
	 * Queries one attribute of the contact type rather than whole objects; pass one of the handles
	 * above, such as TITLE.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}
}
