/*
 * Extends the platform batch upload definition with attributes read and written through the
 * generic value store: batch size, a data source, insert-only and field tracking flags and a
 * full-index flag. Each accessor reads or writes one attribute handle resolved once from the
 * gateway metadata type, and the static methods build queries over that type or load one
 * definition by key.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;

/**
 * A batch upload definition of the gateway: the platform definition with the data source uploaded into, the
 * batch size, insert-only mode, field tracking options and whether the search index is rebuilt.
 */
public class BatchUploadDefinition extends com.jalvolio.model.BatchUploadDefinition {
	/**
	 * The gateway type of the BatchUploadDefinition, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.BatchUploadDefinition> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.BatchUploadDefinition>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.BatchUploadDefinition");
	/**
	 * Each handle is resolved by name from DEFINITION once, when the class is initialised, so
	 * DEFINITION has to be declared above these constants for them to see it.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute BATCH_SIZE = DEFINITION.getAttribute("batchSize");
	public static final Attribute CREATE_FULL_INDEX = DEFINITION.getAttribute("createFullIndex");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute ENABLE_FIELD_DETAIL_TRACKING = DEFINITION.getAttribute("enableFieldDetailTracking");
	public static final Attribute ENABLE_FIELD_TRACKING = DEFINITION.getAttribute("enableFieldTracking");
	public static final Attribute INSERT_ONLY = DEFINITION.getAttribute("insertOnly");

	protected BatchUploadDefinition() {
		super();
	}

	public Integer getBatchSize() {
		return (Integer) getValue(BATCH_SIZE, false);
	}

	public void setBatchSize(Integer batchSize) {
		setValue(BATCH_SIZE, batchSize, false);
	}

	/**
	 * The flags come back as Boolean objects straight from the value store, so a test such as
	 * Boolean.TRUE.equals(...) avoids unboxing whatever is returned.
	 */
	public Boolean isCreateFullIndex() {
		return (Boolean) getValue(CREATE_FULL_INDEX, false);
	}

	public void setCreateFullIndex(Boolean createFullIndex) {
		setValue(CREATE_FULL_INDEX, createFullIndex, false);
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	public Boolean isEnableFieldDetailTracking() {
		return (Boolean) getValue(ENABLE_FIELD_DETAIL_TRACKING, false);
	}

	public void setEnableFieldDetailTracking(Boolean enableFieldDetailTracking) {
		setValue(ENABLE_FIELD_DETAIL_TRACKING, enableFieldDetailTracking, false);
	}

	public Boolean isEnableFieldTracking() {
		return (Boolean) getValue(ENABLE_FIELD_TRACKING, false);
	}

	public void setEnableFieldTracking(Boolean enableFieldTracking) {
		setValue(ENABLE_FIELD_TRACKING, enableFieldTracking, false);
	}

	public Boolean isInsertOnly() {
		return (Boolean) getValue(INSERT_ONLY, false);
	}

	public void setInsertOnly(Boolean insertOnly) {
		setValue(INSERT_ONLY, insertOnly, false);
	}

	/**
	 * Query over the gateway type, typed by the platform class in the same way as the
	 * ApplicationUser and BatchUpload queries.
	 */
	public static ObjectQuery<com.jalvolio.model.BatchUploadDefinition> select() {
		return new ObjectQuery<com.jalvolio.model.BatchUploadDefinition>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Loads through the gateway definition and casts to this class, so callers get the gateway
	 * accessors without a cast of their own.
	 */
	public static BatchUploadDefinition findByKey(Long id) throws NoSuchObjectException {
		return (BatchUploadDefinition) DEFINITION.findByKey(id);
	}
}
