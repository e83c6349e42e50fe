/*
 * Persistent record tying one data source to one business object class name, with the subscription
 * option, matching algorithm class, unique and trusted attribute lists, record state and creation
 * details. Unlike the other gateway types here it extends Persistent directly, and its id lives in
 * a plain field while every other value goes through getValue and setValue. DataSource reaches
 * these records through its objects attribute, skipping those with a non-zero record state, and
 * reads the subscription option and attribute lists from them. findByKey also sees logically
 * deleted rows, and commit saves this record and then commits the session.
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
 * A business object (supplier, category, region) a data source exchanges with the master data source, with
 * its subscription option and, for suppliers, the matching algorithm, unique and trusted attributes (comma
 * separated attribute names).
 */
public class DataSourceObject extends Persistent {
	/**
	 * Typed as DataSourceObject itself, since there is no platform parent type to widen to.
	 */
	public static final BusinessObjectDefinition<DataSourceObject> DEFINITION = (BusinessObjectDefinition<DataSourceObject>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.DataSourceObject");
	/**
	 * Used only to build the key query in findByKey; the id value itself is held in _id.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute BUSINESS_OBJECT_CLASS_NAME = DEFINITION.getAttribute("businessObjectClassName");
	/**
	 * Holds one of DataSource's options, PUBLISH_ONLY (0) to NONE (3);
	 * DataSource.getSubscriptionOption turns a null here into NOT_MANAGED (-1).
	 */
	public static final Attribute SUBSCRIPTION_OPTION = DEFINITION.getAttribute("subscriptionOption");
	public static final Attribute MATCHING_ALGORITHM_CLASS_NAME = DEFINITION.getAttribute("matchingAlgorithmClassName");
	/**
	 * Comma-separated attribute names; DataSource.getUniqueAttributes and getTrustedAttributes
	 * hand the string on unparsed.
	 */
	public static final Attribute UNIQUE_ATTRIBUTES = DEFINITION.getAttribute("uniqueAttributes");
	public static final Attribute TRUSTED_ATTRIBUTES = DEFINITION.getAttribute("trustedAttributes");
	/**
	 * DataSource.getValidObjects keeps a record only when this is null or 0, so any other value,
	 * such as 1, hides it from getObject and the subscription lookups.
	 */
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Kept outside the attribute values, so getId and setId never touch getValue or setValue.
	 */
	private Long _id;

	protected DataSourceObject() {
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

	public String getBusinessObjectClassName() {
		return (String) getValue(BUSINESS_OBJECT_CLASS_NAME, false);
	}

	public void setBusinessObjectClassName(String businessObjectClassName) {
		setValue(BUSINESS_OBJECT_CLASS_NAME, businessObjectClassName, false);
	}

	public Integer getSubscriptionOption() {
		return (Integer) getValue(SUBSCRIPTION_OPTION, false);
	}

	public void setSubscriptionOption(Integer subscriptionOption) {
		setValue(SUBSCRIPTION_OPTION, subscriptionOption, false);
	}

	public String getMatchingAlgorithmClassName() {
		return (String) getValue(MATCHING_ALGORITHM_CLASS_NAME, false);
	}

	public void setMatchingAlgorithmClassName(String matchingAlgorithmClassName) {
		setValue(MATCHING_ALGORITHM_CLASS_NAME, matchingAlgorithmClassName, false);
	}

	public String getUniqueAttributes() {
		return (String) getValue(UNIQUE_ATTRIBUTES, false);
	}

	public void setUniqueAttributes(String uniqueAttributes) {
		setValue(UNIQUE_ATTRIBUTES, uniqueAttributes, false);
	}

	public String getTrustedAttributes() {
		return (String) getValue(TRUSTED_ATTRIBUTES, false);
	}

	public void setTrustedAttributes(String trustedAttributes) {
		setValue(TRUSTED_ATTRIBUTES, trustedAttributes, false);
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

	public static ObjectQuery<DataSourceObject> select() {
		return new ObjectQuery<DataSourceObject>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static DataSourceObject findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<DataSourceObject> request = new ObjectQuery<DataSourceObject>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Lets logically deleted rows match, which getValidObjects in DataSource would otherwise
		// drop, so a deleted record can still be loaded by its id.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No match throws the checked NoSuchObjectException, naming the key in brackets, for
		// example [42].
		if (objects.size() == 0) {
			throw new NoSuchObjectException(DataSourceObject.class, "[" + id + "]");
		}
		// A duplicate key throws an unchecked RuntimeException, which callers catching only
		// NoSuchObjectException will not stop.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.DataSourceObject found with key [" + id + "]!");
		}
		return (DataSourceObject) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save must run before the commit so that this record's change is part of what the
		// session commits.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Shows the business object class name, which is null while it is unset.
		return getBusinessObjectClassName();
	}
}
