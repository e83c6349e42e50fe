/*
 * Represents one supplier contact as a persistent object whose properties live in the base class's
 * value store, keyed by Attribute constants that are resolved from runtime metadata. Each getter
 * and setter goes through getValue or setValue with its attribute, while the id is held in a field
 * of its own. Static helpers build queries over the same definition, and findByKey runs one query
 * and insists on exactly one row. commit first registers this object with the shared persistence
 * service and then commits that service.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.attributes.AddressAttributes;
import com.jalvolio.model.mdm.attributes.SupplierContactAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A contact person of a supplier, with its address and phone numbers.
 */
public class SupplierContact extends Persistent {
	/**
	 * Resolved by type name when the class initialises; every attribute constant below calls
	 * getAttribute on it, so it has to stay declared above them.
	 */
	public static final BusinessObjectDefinition<SupplierContact> DEFINITION = (BusinessObjectDefinition<SupplierContact>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.SupplierContact");
	/**
	 * Used only by the static address() helper.
	 */
	private static final SupplierContactAttributes ATTRIBUTES = new SupplierContactAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute DISPLAY_NAME = DEFINITION.getAttribute("displayName");
	public static final Attribute FIRST_NAME = DEFINITION.getAttribute("firstName");
	public static final Attribute LAST_NAME = DEFINITION.getAttribute("lastName");
	public static final Attribute EMAIL_ADDRESS = DEFINITION.getAttribute("emailAddress");
	public static final Attribute TITLE = DEFINITION.getAttribute("title");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute ETHNICITY = DEFINITION.getAttribute("ethnicity");
	public static final Attribute GENDER = DEFINITION.getAttribute("gender");
	public static final Attribute PRIMARY_PHONE = DEFINITION.getAttribute("primaryPhone");
	public static final Attribute PHONE_NUMBERS = DEFINITION.getAttribute("phoneNumbers");
	public static final Attribute ADDRESS = DEFINITION.getAttribute("address");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Stored in a plain field rather than through setValue, unlike every other property here.
	 */
	private Long _id;

	protected SupplierContact() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getDisplayName() {
		// Each getter casts the stored Object to its declared type, so a value of another type
		// stored under that attribute fails here with ClassCastException.
		return (String) getValue(DISPLAY_NAME, false);
	}

	public void setDisplayName(String displayName) {
		setValue(DISPLAY_NAME, displayName, false);
	}

	public String getFirstName() {
		return (String) getValue(FIRST_NAME, false);
	}

	public void setFirstName(String firstName) {
		setValue(FIRST_NAME, firstName, false);
	}

	public String getLastName() {
		return (String) getValue(LAST_NAME, false);
	}

	public void setLastName(String lastName) {
		setValue(LAST_NAME, lastName, false);
	}

	public String getEmailAddress() {
		return (String) getValue(EMAIL_ADDRESS, false);
	}

	public void setEmailAddress(String emailAddress) {
		setValue(EMAIL_ADDRESS, emailAddress, false);
	}

	public String getTitle() {
		return (String) getValue(TITLE, false);
	}

	public void setTitle(String title) {
		setValue(TITLE, title, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getEthnicity() {
		return (String) getValue(ETHNICITY, false);
	}

	public void setEthnicity(String ethnicity) {
		setValue(ETHNICITY, ethnicity, false);
	}

	public String getGender() {
		return (String) getValue(GENDER, false);
	}

	public void setGender(String gender) {
		setValue(GENDER, gender, false);
	}

	public SupplierPhoneNumber getPrimaryPhone() {
		return (SupplierPhoneNumber) getValue(PRIMARY_PHONE, false);
	}

	public void setPrimaryPhone(SupplierPhoneNumber primaryPhone) {
		setValue(PRIMARY_PHONE, primaryPhone, false);
	}

	public Set<SupplierPhoneNumber> getPhoneNumbers() {
		// The cast is unchecked, so the element type is not verified. The matching setter is
		// protected, so outside callers get the set but cannot replace it.
		return (Set<SupplierPhoneNumber>) getValue(PHONE_NUMBERS, false);
	}

	protected void setPhoneNumbers(Set<SupplierPhoneNumber> phoneNumbers) {
		setValue(PHONE_NUMBERS, phoneNumbers, false);
	}

	public Address getAddress() {
		return (Address) getValue(ADDRESS, false);
	}

	public void setAddress(Address address) {
		setValue(ADDRESS, address, false);
	}

	/**
	 * Delegates to the shared ATTRIBUTES instance to expose the address-related attributes.
	 */
	public static AddressAttributes address() {
		return ATTRIBUTES.address();
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	/**
	 * Starts an unfiltered object query over this type's definition, which callers narrow with
	 * where.
	 */
	public static ObjectQuery<SupplierContact> select() {
		return new ObjectQuery<SupplierContact>(DEFINITION);
	}

	/**
	 * Queries the values of a single attribute instead of whole objects.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static SupplierContact findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<SupplierContact> request = new ObjectQuery<SupplierContact>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Without this flag, a logically deleted contact would not be found by its key.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// With no match, for example id 42, this throws NoSuchObjectException carrying the text
		// "[42]". A null id is put into the query and message unchanged.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(SupplierContact.class, "[" + id + "]");
		}
		// Two or more rows for one key are treated as broken data and raise an unchecked exception
		// rather than returning either row.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.SupplierContact found with key [" + id + "]!");
		}
		return (SupplierContact) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Hands this object to the service before the commit so that its changes are included. The
		// commit call takes no argument and goes to the shared service instance.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns null when no display name has been set.
		return getDisplayName();
	}
}
