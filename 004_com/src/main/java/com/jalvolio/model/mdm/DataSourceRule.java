/*
 * Stores one rule of a data source: a name, a type string, a status, a priority, an optional
 * condition held as XML text, and minimum and maximum score thresholds with an Integer action code
 * for the maximum. It also holds an optional target data source and an optional business object
 * class name. As in the other model classes, DEFINITION is resolved at class load and the
 * attribute accessors go through getValue and setValue, while the id is a plain field.
 * getConditionExpression ties the stored fields together by parsing the condition against the
 * definition named by the class name, falling back to the supplier definition.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.exception.RMRuntimeException;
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
import com.jalvolio.or.expression.InvalidExpressionException;

import java.util.Date;
import java.util.List;

/**
 * A rule of a data source telling how its suppliers are mastered (create a master record, link to a master
 * record, mark as duplicate or copy to another data source), under a condition or score thresholds.
 */
public class DataSourceRule extends Persistent {
	/** Action above the maximum score threshold: link the supplier to the matching master record */
	public static final Integer MAX_THRESHOLD_LINK_TO_MASTER_ACTION = Integer.valueOf(1);
	/** Action above the maximum score threshold: mark the supplier as duplicate of the match */
	public static final Integer MAX_THRESHOLD_DUPLICATE_ACTION = Integer.valueOf(2);

	/**
	 * The kinds of rules (the type attribute holds the name).
	 */
	public enum RuleType {
		/**
		 * Constant names are stored as text, so renaming one leaves existing rows with a name that
		 * RuleType.valueOf rejects with IllegalArgumentException. getType returns the raw string,
		 * not the enum.
		 */
		CREATE_MASTER_SUPPLIER, CREATE_MASTER_SUPPLIER_WITH_CONDITION, CREATE_MASTER_SUPPLIER_WITH_THRESHOLD,
		CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD, CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION, CREATE_SOURCE_SUPPLIER
	}

	/**
	 * Declared after the action constants and the enum, which do not depend on it, and before
	 * every Attribute constant, which does. Static fields initialize in textual order.
	 */
	public static final BusinessObjectDefinition<DataSourceRule> DEFINITION = (BusinessObjectDefinition<DataSourceRule>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.DataSourceRule");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute PRIORITY = DEFINITION.getAttribute("priority");
	public static final Attribute CONDITION = DEFINITION.getAttribute("condition");
	public static final Attribute TRUSTED_ATTRIBUTES = DEFINITION.getAttribute("trustedAttributes");
	public static final Attribute MIN_SCORE_THRESHOLD = DEFINITION.getAttribute("minScoreThreshold");
	public static final Attribute MAX_SCORE_THRESHOLD = DEFINITION.getAttribute("maxScoreThreshold");
	public static final Attribute MAX_THRESHOLD_ACTION = DEFINITION.getAttribute("maxThresholdAction");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute TARGET_DATA_SOURCE = DEFINITION.getAttribute("targetDataSource");
	/**
	 * When set, this names the metadata type that getConditionExpression parses the condition
	 * against; when null, the supplier definition is used.
	 */
	public static final Attribute BUSINESS_OBJECT_CLASS_NAME = DEFINITION.getAttribute("businessObjectClassName");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Plain field outside the attribute store, read and written only by getId and setId.
	 */
	private Long _id;

	protected DataSourceRule() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public Integer getPriority() {
		return (Integer) getValue(PRIORITY, false);
	}

	public void setPriority(Integer priority) {
		setValue(PRIORITY, priority, false);
	}

	public String getCondition() {
		return (String) getValue(CONDITION, false);
	}

	/**
	 * No parsing happens here, so malformed XML is stored as is and only fails when
	 * getConditionExpression runs, as an RMRuntimeException.
	 */
	public void setCondition(String condition) {
		setValue(CONDITION, condition, false);
	}

	public String getTrustedAttributes() {
		return (String) getValue(TRUSTED_ATTRIBUTES, false);
	}

	public void setTrustedAttributes(String trustedAttributes) {
		setValue(TRUSTED_ATTRIBUTES, trustedAttributes, false);
	}

	public Integer getMinScoreThreshold() {
		return (Integer) getValue(MIN_SCORE_THRESHOLD, false);
	}

	public void setMinScoreThreshold(Integer minScoreThreshold) {
		setValue(MIN_SCORE_THRESHOLD, minScoreThreshold, false);
	}

	public Integer getMaxScoreThreshold() {
		return (Integer) getValue(MAX_SCORE_THRESHOLD, false);
	}

	public void setMaxScoreThreshold(Integer maxScoreThreshold) {
		setValue(MAX_SCORE_THRESHOLD, maxScoreThreshold, false);
	}

	/**
	 * Compare the result with equals, not ==, against the action constants. A boxed Integer read
	 * from storage need not be the same instance, and the value may be null.
	 */
	public Integer getMaxThresholdAction() {
		return (Integer) getValue(MAX_THRESHOLD_ACTION, false);
	}

	public void setMaxThresholdAction(Integer maxThresholdAction) {
		setValue(MAX_THRESHOLD_ACTION, maxThresholdAction, false);
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	public DataSource getTargetDataSource() {
		return (DataSource) getValue(TARGET_DATA_SOURCE, false);
	}

	public void setTargetDataSource(DataSource targetDataSource) {
		setValue(TARGET_DATA_SOURCE, targetDataSource, false);
	}

	public String getBusinessObjectClassName() {
		return (String) getValue(BUSINESS_OBJECT_CLASS_NAME, false);
	}

	/**
	 * Changing this also changes how an already stored condition is parsed, since
	 * getConditionExpression picks its definition from this value.
	 */
	public void setBusinessObjectClassName(String businessObjectClassName) {
		setValue(BUSINESS_OBJECT_CLASS_NAME, businessObjectClassName, false);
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

	public static ObjectQuery<DataSourceRule> select() {
		return new ObjectQuery<DataSourceRule>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static DataSourceRule findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<DataSourceRule> request = new ObjectQuery<DataSourceRule>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No row gives NoSuchObjectException naming the key, for example "[7]" for id 7. More than
		// one row is treated as a broken key in the next check.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(DataSourceRule.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.DataSourceRule found with key [" + id + "]!");
		}
		return (DataSourceRule) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saves first so the commit includes this rule; the commit covers the whole session, not
		// just this object.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns the name unchanged, so a rule without a name displays as null.
		return getName();
	}

	/**
	 * The condition of the rule on the business object (suppliers by default), or null.
	 */
	public Expression getConditionExpression() {
		String condition = getCondition();
		// Null and all-whitespace text both return null; for example, three spaces trim to length
		// 0. Callers must handle a null result.
		if (condition == null || condition.trim().length() == 0) {
			return null;
		}
		// Default parsing context when no class name is stored.
		BusinessObjectDefinition<? extends Persistent> definition = Supplier.DEFINITION;
		if (getBusinessObjectClassName() != null) {
			// Any non-null class name replaces the default, even one naming a type other than a
			// supplier.
			definition = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(getBusinessObjectClassName());
		}
		try {
			// Parsing happens on every call and nothing is cached, so repeated calls reparse the
			// XML.
			return Expression.fromXML(definition, condition);
		} catch (InvalidExpressionException e) {
			// The checked InvalidExpressionException is wrapped in the unchecked
			// RMRuntimeException. Callers do not declare it, but a bad stored condition surfaces
			// here as a runtime failure.
			throw new RMRuntimeException(e);
		}
	}
}
