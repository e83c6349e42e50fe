/*
 * Holds one supplier address as a persistent object. Apart from the id, its columns are read and
 * written through the inherited getValue and setValue under Attribute constants taken from the
 * Address business object definition. The static select methods and findByKey build queries on
 * that definition, and commit saves the object and then commits the session. The insert and update
 * hooks queue the owning supplier for data source processing once, but only when
 * setEnableAutoSyncSupplier(true) was called before the save.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.attributes.AddressAttributes;
import com.jalvolio.model.mdm.attributes.CountryAttributes;
import com.jalvolio.model.mdm.attributes.StateAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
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
 * An address of a supplier (legal, PO box or additional). An address of a source record refers to the
 * copy it has on the master record (referenceMasterRecord).
 */
public class Address extends Persistent {
	/**
	 * Must stay first among the static fields: static initializers run in textual order, and every
	 * Attribute constant below calls DEFINITION.getAttribute, which would throw
	 * NullPointerException while DEFINITION is still null.
	 */
	public static final BusinessObjectDefinition<Address> DEFINITION = (BusinessObjectDefinition<Address>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Address");
	/**
	 * Source of the static country(), state() and supplier() helpers, which hand out attribute
	 * helpers for those related objects.
	 */
	private static final AddressAttributes ATTRIBUTES = new AddressAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CITY = DEFINITION.getAttribute("city");
	public static final Attribute COUNTRY = DEFINITION.getAttribute("country");
	public static final Attribute DATA_SOURCE_APP_ID = DEFINITION.getAttribute("dataSourceAppId");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute POSTAL_CODE = DEFINITION.getAttribute("postalCode");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute REFERENCE_MASTER_RECORD = DEFINITION.getAttribute("referenceMasterRecord");
	public static final Attribute REGION = DEFINITION.getAttribute("region");
	public static final Attribute STATE = DEFINITION.getAttribute("state");
	public static final Attribute STREET1 = DEFINITION.getAttribute("street1");
	public static final Attribute STREET2 = DEFINITION.getAttribute("street2");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute IS_PRIMARY = DEFINITION.getAttribute("isPrimary");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is kept in this plain field rather than through getValue, yet findByKey still queries
	 * on the ID attribute.
	 */
	private Long _id;

	protected Address() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getCity() {
		// Each getter casts whatever getValue returns to the declared type, so a stored value of
		// another type fails with ClassCastException, while a null passes through unchanged.
		return (String) getValue(CITY, false);
	}

	public void setCity(String city) {
		setValue(CITY, city, false);
	}

	public Country getCountry() {
		return (Country) getValue(COUNTRY, false);
	}

	public void setCountry(Country country) {
		setValue(COUNTRY, country, false);
	}

	public static CountryAttributes country() {
		return ATTRIBUTES.country();
	}

	public String getDataSourceAppId() {
		return (String) getValue(DATA_SOURCE_APP_ID, false);
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		setValue(DATA_SOURCE_APP_ID, dataSourceAppId, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public String getPostalCode() {
		return (String) getValue(POSTAL_CODE, false);
	}

	public void setPostalCode(String postalCode) {
		setValue(POSTAL_CODE, postalCode, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public Address getReferenceMasterRecord() {
		return (Address) getValue(REFERENCE_MASTER_RECORD, false);
	}

	public void setReferenceMasterRecord(Address referenceMasterRecord) {
		setValue(REFERENCE_MASTER_RECORD, referenceMasterRecord, false);
	}

	public Region getRegion() {
		return (Region) getValue(REGION, false);
	}

	public void setRegion(Region region) {
		setValue(REGION, region, false);
	}

	public State getState() {
		return (State) getValue(STATE, false);
	}

	public void setState(State state) {
		setValue(STATE, state, false);
	}

	public static StateAttributes state() {
		return ATTRIBUTES.state();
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

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	public static SupplierAttributes supplier() {
		return ATTRIBUTES.supplier();
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	/**
	 * Whether this is the supplier's primary address: as set, else whether it is the supplier's
	 * legal or PO box address.
	 */
	public Boolean getIsPrimary() {
		Boolean isPrimary = (Boolean) getValue(IS_PRIMARY, false);
		// A stored TRUE or FALSE is returned as set, even FALSE on the supplier's legal address;
		// only an unset flag is derived. For example, a null flag with the supplier's legal
		// address equal to this one gives TRUE, and a null flag with no supplier gives FALSE, so
		// the method never returns null.
		if (isPrimary == null) {
			Supplier supplier = getSupplier();
			isPrimary = Boolean.valueOf(supplier != null && (equals(supplier.getLegalAddress()) || equals(supplier.getPoboxAddress())));
		}
		return isPrimary;
	}

	public void setIsPrimary(Boolean isPrimary) {
		setValue(IS_PRIMARY, isPrimary, false);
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

	public static ObjectQuery<Address> select() {
		return new ObjectQuery<Address>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Address findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Address> request = new ObjectQuery<Address>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Without this, a logically deleted address would not be found, and the call would end in
		// NoSuchObjectException.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// For id 42 with no row, the exception carries "[42]". More than one row means the id
		// matched twice, and that ends in an unchecked RuntimeException instead.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Address.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.Address found with key [" + id + "]!");
		}
		return (Address) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate comes first, so this object is part of the session that commit then writes.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * When set, saving the address queues its supplier for processing by the data sources. Not
	 * persisted.
	 */
	private transient boolean _enableAutoSyncSupplier = false;

	/**
	 * Call with true before saving to have the supplier queued by the next insert or update;
	 * syncSupplier clears the flag again after queueing.
	 */
	public void setEnableAutoSyncSupplier(boolean enableAutoSyncSupplier) {
		_enableAutoSyncSupplier = enableAutoSyncSupplier;
	}

	@Override
	protected void onInsert() throws RMException {
		// Both hooks run the superclass hook before syncSupplier. If that hook throws RMException,
		// the supplier is not queued and the flag stays set.
		super.onInsert();
		syncSupplier();
	}

	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		syncSupplier();
	}

	private void syncSupplier() {
		// With no supplier, nothing is queued and the flag stays set, so it takes effect on a
		// later save once a supplier is assigned.
		if (_enableAutoSyncSupplier && getSupplier() != null) {
			// The flag is cleared before queueing, so repeated saves of the same object queue the
			// supplier only once per setEnableAutoSyncSupplier(true).
			_enableAutoSyncSupplier = false;
			DataSourceProcessorManager.getInstance().writToQueue(getSupplier());
		}
	}

	@Override
	public String toDisplay() {
		// Country, state and region are left out; null and empty parts are skipped, and the rest
		// are joined with ", ". For example, street1 "1 Main St", street2 null, city "Town" and
		// postal code "" give "1 Main St, Town"; with every part empty, the result is the empty
		// string.
		StringBuffer sb = new StringBuffer();
		String[] parts = {getStreet1(), getStreet2(), getCity(), getPostalCode()};
		for (String part : parts) {
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
