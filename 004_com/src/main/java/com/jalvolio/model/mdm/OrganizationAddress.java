/*
 * Persistent address row tied to an Organization. It holds a type, a primary flag, an external id
 * and data source app id, two street lines, city, postal code, State and Country references, an
 * Integer record state and audit fields. Attribute handles come from the type's metadata
 * definition at class load, and each accessor besides the id's goes through the inherited getValue
 * and setValue. Lookups start from select or findByKey, and changes are written by commit, which
 * saves and then commits the session.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

/**
 * An address of an organization; one of them is its primary address.
 */
public class OrganizationAddress extends Persistent {
	/**
	 * Static fields initialize in source order, so this definition must come before the sixteen
	 * handles built from it.
	 */
	public static final BusinessObjectDefinition<OrganizationAddress> DEFINITION = (BusinessObjectDefinition<OrganizationAddress>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.OrganizationAddress");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute ORGANIZATION = DEFINITION.getAttribute("organization");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute PRIMARY = DEFINITION.getAttribute("primary");
	public static final Attribute EXTERNAL_ID = DEFINITION.getAttribute("externalId");
	public static final Attribute DATA_SOURCE_APP_ID = DEFINITION.getAttribute("dataSourceAppId");
	public static final Attribute STREET1 = DEFINITION.getAttribute("street1");
	public static final Attribute STREET2 = DEFINITION.getAttribute("street2");
	public static final Attribute CITY = DEFINITION.getAttribute("city");
	public static final Attribute POSTAL_CODE = DEFINITION.getAttribute("postalCode");
	public static final Attribute STATE = DEFINITION.getAttribute("state");
	public static final Attribute COUNTRY = DEFINITION.getAttribute("country");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * setValue never touches this field, so it is null until setId is called, and toDisplay then
	 * prints null.
	 */
	private Long _id;

	protected OrganizationAddress() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Organization getOrganization() {
		return (Organization) getValue(ORGANIZATION, false);
	}

	public void setOrganization(Organization organization) {
		setValue(ORGANIZATION, organization, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	/**
	 * This returns the Boolean object itself. Unboxing it in a condition such as if
	 * (address.isPrimary()) throws NullPointerException when the stored value is null;
	 * Boolean.TRUE.equals avoids that.
	 */
	public Boolean isPrimary() {
		return (Boolean) getValue(PRIMARY, false);
	}

	/**
	 * Only this address's flag changes. No other address of the same organization is cleared here,
	 * so keeping one primary per organization is up to the caller.
	 */
	public void setPrimary(Boolean primary) {
		setValue(PRIMARY, primary, false);
	}

	public String getExternalId() {
		return (String) getValue(EXTERNAL_ID, false);
	}

	public void setExternalId(String externalId) {
		setValue(EXTERNAL_ID, externalId, false);
	}

	public String getDataSourceAppId() {
		return (String) getValue(DATA_SOURCE_APP_ID, false);
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		setValue(DATA_SOURCE_APP_ID, dataSourceAppId, false);
	}

	public String getStreet1() {
		return (String) getValue(STREET1, false);
	}

	public void setStreet1(String street1) {
		setValue(STREET1, street1, false);
	}

	public String getStreet2() {
		return (String) getValue(STREET2, false);
	}

	public void setStreet2(String street2) {
		setValue(STREET2, street2, false);
	}

	public String getCity() {
		return (String) getValue(CITY, false);
	}

	public void setCity(String city) {
		setValue(CITY, city, false);
	}

	public String getPostalCode() {
		return (String) getValue(POSTAL_CODE, false);
	}

	public void setPostalCode(String postalCode) {
		setValue(POSTAL_CODE, postalCode, false);
	}

	/**
	 * State and Country are separate references set independently, and nothing in this class
	 * checks that the state belongs to the country.
	 */
	public State getState() {
		return (State) getValue(STATE, false);
	}

	public void setState(State state) {
		setValue(STATE, state, false);
	}

	public Country getCountry() {
		return (Country) getValue(COUNTRY, false);
	}

	public void setCountry(Country country) {
		setValue(COUNTRY, country, false);
	}

	/**
	 * The record state is an Integer code whose values are not interpreted anywhere in this class.
	 */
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

	public static ObjectQuery<OrganizationAddress> select() {
		return new ObjectQuery<OrganizationAddress>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static OrganizationAddress findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<OrganizationAddress> request = new ObjectQuery<OrganizationAddress>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// The query is built fresh here instead of through select(), but it starts from the same
		// definition. Two or more rows with one id are not resolved by choosing one; the
		// RuntimeException stops the call, with a message such as key [42].
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(OrganizationAddress.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.OrganizationAddress found with key [" + id + "]!");
		}
		return (OrganizationAddress) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// If saveOrUpdate throws, the following commit is never called, so a failed save leaves
		// the session uncommitted by this method.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// The text is built from the id alone. Id 42 gives OrganizationAddress(42), and an address
		// whose id was never set gives OrganizationAddress(null).
		return "OrganizationAddress(" + getId() + ")";
	}
}
