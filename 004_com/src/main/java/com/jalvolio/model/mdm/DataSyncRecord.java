/*
 * Persists one entry of the data synchronization queue: the entity's id and type as strings, a
 * target client, a status, a retry count, created and last-modified timestamps and a message.
 * These are the same attributes DataSyncAuditRecord carries. Attribute constants are resolved from
 * the metadata definition at class load, and the upper-case accessors read and write them through
 * getValue and setValue; the id is a plain field. select builds queries, findByKey loads one entry
 * by id, and commit saves the entry and commits the session.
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
 * A record of the data synchronization queue: an entity (type and id) to be sent to a client.
 */
public class DataSyncRecord extends Persistent {
	/**
	 * Has to be declared before the attribute constants below, which read it while the class
	 * initializes.
	 */
	public static final BusinessObjectDefinition<DataSyncRecord> DEFINITION = (BusinessObjectDefinition<DataSyncRecord>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.DataSyncRecord");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	/**
	 * Naming rule for the constants: a leading underscore, plus each underscore of the metadata
	 * name doubled, so "LAST_MODIFIED" maps to _LAST__MODIFIED.
	 */
	public static final Attribute _ENTITY__ID = DEFINITION.getAttribute("ENTITY_ID");
	public static final Attribute _ENTITY__TYPE = DEFINITION.getAttribute("ENTITY_TYPE");
	public static final Attribute _TARGET__CLIENT = DEFINITION.getAttribute("TARGET_CLIENT");
	public static final Attribute _STATUS = DEFINITION.getAttribute("STATUS");
	public static final Attribute _RETRIES = DEFINITION.getAttribute("RETRIES");
	public static final Attribute _CREATED = DEFINITION.getAttribute("CREATED");
	public static final Attribute _LAST__MODIFIED = DEFINITION.getAttribute("LAST_MODIFIED");
	public static final Attribute _MESSAGE = DEFINITION.getAttribute("MESSAGE");

	private Long _id;

	protected DataSyncRecord() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	/**
	 * Held as text, so lookups by entity id must pass a String to match, such as "17" for id 17.
	 */
	public String getENTITY_ID() {
		return (String) getValue(_ENTITY__ID, false);
	}

	public void setENTITY_ID(String ENTITY_ID) {
		setValue(_ENTITY__ID, ENTITY_ID, false);
	}

	public String getENTITY_TYPE() {
		return (String) getValue(_ENTITY__TYPE, false);
	}

	public void setENTITY_TYPE(String ENTITY_TYPE) {
		setValue(_ENTITY__TYPE, ENTITY_TYPE, false);
	}

	public String getTARGET_CLIENT() {
		return (String) getValue(_TARGET__CLIENT, false);
	}

	public void setTARGET_CLIENT(String TARGET_CLIENT) {
		setValue(_TARGET__CLIENT, TARGET_CLIENT, false);
	}

	public String getSTATUS() {
		return (String) getValue(_STATUS, false);
	}

	public void setSTATUS(String STATUS) {
		setValue(_STATUS, STATUS, false);
	}

	public Integer getRETRIES() {
		return (Integer) getValue(_RETRIES, false);
	}

	/**
	 * Accepts null, so the retry count can be unset as well as zero; code that increments it has
	 * to handle the null case.
	 */
	public void setRETRIES(Integer RETRIES) {
		setValue(_RETRIES, RETRIES, false);
	}

	public Date getCREATED() {
		return (Date) getValue(_CREATED, false);
	}

	public void setCREATED(Date CREATED) {
		setValue(_CREATED, CREATED, false);
	}

	public Date getLAST_MODIFIED() {
		return (Date) getValue(_LAST__MODIFIED, false);
	}

	public void setLAST_MODIFIED(Date LAST_MODIFIED) {
		setValue(_LAST__MODIFIED, LAST_MODIFIED, false);
	}

	public String getMESSAGE() {
		return (String) getValue(_MESSAGE, false);
	}

	public void setMESSAGE(String MESSAGE) {
		setValue(_MESSAGE, MESSAGE, false);
	}

	public static ObjectQuery<DataSyncRecord> select() {
		return new ObjectQuery<DataSyncRecord>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static DataSyncRecord findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<DataSyncRecord> request = new ObjectQuery<DataSyncRecord>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No match throws NoSuchObjectException with the key in brackets, for example "[5]" for id
		// 5.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(DataSyncRecord.class, "[" + id + "]");
		}
		// A duplicate key is an error, raised unchecked, instead of returning the first row.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.DataSyncRecord found with key [" + id + "]!");
		}
		return (DataSyncRecord) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save has to precede the commit. The commit takes no object, so it works on the
		// session rather than on this entry alone.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// An unset type or id prints as "null", for example "null(17)".
		return getENTITY_TYPE() + "(" + getENTITY_ID() + ")";
	}
}
