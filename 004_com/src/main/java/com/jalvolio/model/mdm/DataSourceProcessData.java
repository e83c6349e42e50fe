/*
 * Holds one queued entry that pairs a business object, named by class name and id, with a data
 * source, plus a status, a retry count and creation and modification audit fields. Attribute
 * handles are resolved once from the metadata definition when the class loads. Every accessor
 * except the id pair reads and writes through the inherited getValue and setValue. The static
 * select methods start queries, findByKey fetches one entry by id, and commit saves the entry and
 * then commits the persistence session.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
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
 * A queued business object (class name and id) whose data source rules are still to be applied.
 */
public class DataSourceProcessData extends Persistent {
	/**
	 * Must stay above the Attribute constants because static fields initialize in textual order.
	 * If this moved down, each DEFINITION.getAttribute call below would hit a null DEFINITION and
	 * throw NullPointerException. The cast is unchecked and only holds if the metadata type
	 * registered under this name is for this class.
	 */
	public static final BusinessObjectDefinition<DataSourceProcessData> DEFINITION = (BusinessObjectDefinition<DataSourceProcessData>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.DataSourceProcessData");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute BUSINESS_OBJECT = DEFINITION.getAttribute("businessObject");
	public static final Attribute BUSINESS_OBJECT_ID = DEFINITION.getAttribute("businessObjectId");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute RETRY_ATTEMPTS = DEFINITION.getAttribute("retryAttempts");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id lives in a plain field, so getId and setId bypass the attribute store that the other
	 * accessors go through.
	 */
	private Long _id;

	protected DataSourceProcessData() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	public String getBusinessObject() {
		return (String) getValue(BUSINESS_OBJECT, false);
	}

	public void setBusinessObject(String businessObject) {
		setValue(BUSINESS_OBJECT, businessObject, false);
	}

	public Long getBusinessObjectId() {
		return (Long) getValue(BUSINESS_OBJECT_ID, false);
	}

	public void setBusinessObjectId(Long businessObjectId) {
		setValue(BUSINESS_OBJECT_ID, businessObjectId, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public Integer getRetryAttempts() {
		return (Integer) getValue(RETRY_ATTEMPTS, false);
	}

	public void setRetryAttempts(Integer retryAttempts) {
		setValue(RETRY_ATTEMPTS, retryAttempts, false);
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
	 * Returns an unfiltered query over all entries; callers add a where clause before execute.
	 */
	public static ObjectQuery<DataSourceProcessData> select() {
		return new ObjectQuery<DataSourceProcessData>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static DataSourceProcessData findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<DataSourceProcessData> request = new ObjectQuery<DataSourceProcessData>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// An empty result becomes NoSuchObjectException with the key in brackets, so id 42 reads
		// "[42]" and a null id reads "[null]".
		if (objects.size() == 0) {
			throw new NoSuchObjectException(DataSourceProcessData.class, "[" + id + "]");
		}
		// Two or more rows for one key break the uniqueness the lookup relies on, so it fails with
		// an unchecked exception instead of picking one.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.DataSourceProcessData found with key [" + id + "]!");
		}
		return (DataSourceProcessData) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate must come first so this object's changes are in the session when it
		// commits. The commit call takes no argument, so it acts on the session as a whole, not on
		// this entry alone.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Shows the class name and the id, so "Supplier" and 17 give "Supplier(17)"; unset values
		// print as "null".
		return getBusinessObject() + "(" + getBusinessObjectId() + ")";
	}
}
