/*
 * Maps a supplier phone or fax record onto the persistence layer. DEFINITION and the Attribute
 * constants name its stored properties, and every accessor except the id pair reads or writes them
 * through the inherited getValue and setValue. Static select and findByKey query on the same
 * definition, and commit saves and then commits. Inserts and updates can also put the owning
 * supplier on the data-source processing queue, but only after setEnableAutoSyncSupplier(true) was
 * called on that instance, and only once for each time it is set.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.mdm.attributes.SupplierPhoneNumberAttributes;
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
 * A phone or fax number of a supplier. A number of a source record refers to the copy it has on the master
 * record (referenceMasterRecord).
 */
public class SupplierPhoneNumber extends Persistent {
	/**
	 * Resolved first because every Attribute constant below calls DEFINITION.getAttribute during
	 * static initialization, which runs in textual order. Moving a constant above this line would
	 * make it read a null DEFINITION.
	 */
	public static final BusinessObjectDefinition<SupplierPhoneNumber> DEFINITION = (BusinessObjectDefinition<SupplierPhoneNumber>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.SupplierPhoneNumber");
	/**
	 * Shared root path that the static supplier() method starts from.
	 */
	private static final SupplierPhoneNumberAttributes ATTRIBUTES = new SupplierPhoneNumberAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CONTACT = DEFINITION.getAttribute("contact");
	public static final Attribute DATA_SOURCE_APP_ID = DEFINITION.getAttribute("dataSourceAppId");
	public static final Attribute NUMBER = DEFINITION.getAttribute("number");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute REFERENCE_MASTER_RECORD = DEFINITION.getAttribute("referenceMasterRecord");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is kept in a plain field, unlike the other properties, which go through getValue and
	 * setValue keyed by their Attribute constant.
	 */
	private Long _id;

	protected SupplierPhoneNumber() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public SupplierContact getContact() {
		return (SupplierContact) getValue(CONTACT, false);
	}

	public void setContact(SupplierContact contact) {
		setValue(CONTACT, contact, false);
	}

	public String getDataSourceAppId() {
		return (String) getValue(DATA_SOURCE_APP_ID, false);
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		setValue(DATA_SOURCE_APP_ID, dataSourceAppId, false);
	}

	public String getNumber() {
		return (String) getValue(NUMBER, false);
	}

	public void setNumber(String number) {
		setValue(NUMBER, number, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public SupplierPhoneNumber getReferenceMasterRecord() {
		return (SupplierPhoneNumber) getValue(REFERENCE_MASTER_RECORD, false);
	}

	public void setReferenceMasterRecord(SupplierPhoneNumber referenceMasterRecord) {
		setValue(REFERENCE_MASTER_RECORD, referenceMasterRecord, false);
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	/**
	 * Starts a query path at this type's supplier reference, so conditions can reach Supplier
	 * fields.
	 */
	public static SupplierAttributes supplier() {
		return ATTRIBUTES.supplier();
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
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
	 * Each call builds a fresh query over this definition; callers add where clauses before
	 * execute.
	 */
	public static ObjectQuery<SupplierPhoneNumber> select() {
		return new ObjectQuery<SupplierPhoneNumber>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static SupplierPhoneNumber findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<SupplierPhoneNumber> request = new ObjectQuery<SupplierPhoneNumber>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// The result is held as a raw List, so the single match is cast on return. For id 7 with
		// no row the list is empty, and the next check throws NoSuchObjectException with key text
		// "[7]".
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(SupplierPhoneNumber.class, "[" + id + "]");
		}
		// Two rows for one key raise an unchecked RuntimeException, not NoSuchObjectException, so
		// callers that catch only the declared exception will not see it.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.SupplierPhoneNumber found with key [" + id + "]!");
		}
		return (SupplierPhoneNumber) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate must come first so that this object is in the session when commit runs.
		// commit takes no argument, so it is not limited to this record.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * When set, saving the phone number queues its supplier for processing by the data sources. Not
	 * persisted.
	 */
	private transient boolean _enableAutoSyncSupplier = false;

	/**
	 * Takes effect on the next insert or update. The flag is cleared after one queue write, so
	 * each later save needs it set again.
	 */
	public void setEnableAutoSyncSupplier(boolean enableAutoSyncSupplier) {
		_enableAutoSyncSupplier = enableAutoSyncSupplier;
	}

	@Override
	protected void onInsert() throws RMException {
		// The inherited hook runs first; if it throws, the supplier is not queued.
		super.onInsert();
		syncSupplier();
	}

	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		syncSupplier();
	}

	private void syncSupplier() {
		// With no supplier the flag stays set, so a later save after setSupplier can still queue
		// it.
		if (_enableAutoSyncSupplier && getSupplier() != null) {
			// Cleared before the queue write, so one enabled save queues the supplier only once
			// even if both hooks run. If the write throws, the flag is already false.
			_enableAutoSyncSupplier = false;
			DataSourceProcessorManager.getInstance().writToQueue(getSupplier());
		}
	}


	@Override
	public String toDisplay() {
		// Shows the raw number, which is null when none was set.
		return getNumber();
	}
}
