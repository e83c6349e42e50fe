/*
 * Persistent record of a sourcing event: a Long key plus string fields for the sourcing
 * identifier, code, name, status, event type and business unit name, and the usual creator and
 * creation and modification dates. Every field is read and written through an attribute of the
 * metadata type registered under the class name. The two select methods start queries on that
 * type, findByKey loads exactly one row by key including logically deleted ones, and commit saves
 * this object before committing the persistence service. It is shown by its name.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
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
 * A sourcing event of the sourcing application, as listed for linking to tasks and requests.
 */
public class SourcingEvent extends Persistent {
	/**
	 * Looked up by the full class name at class load; it must be declared before the Attribute
	 * constants that read from it.
	 */
	public static final BusinessObjectDefinition<SourcingEvent> DEFINITION = (BusinessObjectDefinition<SourcingEvent>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.SourcingEvent");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	/**
	 * String identifier kept apart from the Long id that findByKey uses as the key.
	 */
	public static final Attribute SOURCING_ID = DEFINITION.getAttribute("sourcingId");
	public static final Attribute CODE = DEFINITION.getAttribute("code");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	/**
	 * Status is a free string here; no status values or checks are defined in this class.
	 */
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute EVENT_TYPE = DEFINITION.getAttribute("eventType");
	/**
	 * The business unit is held only as a name string, not as a link to an organization object.
	 */
	public static final Attribute BUSINESS_UNIT_NAME = DEFINITION.getAttribute("businessUnitName");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key is a plain field and is not read through getValue.
	 */
	private Long _id;

	/**
	 * Protected, so instances are not created with new outside the package and subclasses.
	 */
	protected SourcingEvent() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getSourcingId() {
		return (String) getValue(SOURCING_ID, false);
	}

	public void setSourcingId(String sourcingId) {
		setValue(SOURCING_ID, sourcingId, false);
	}

	public String getCode() {
		return (String) getValue(CODE, false);
	}

	public void setCode(String code) {
		setValue(CODE, code, false);
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public String getEventType() {
		return (String) getValue(EVENT_TYPE, false);
	}

	public void setEventType(String eventType) {
		setValue(EVENT_TYPE, eventType, false);
	}

	public String getBusinessUnitName() {
		return (String) getValue(BUSINESS_UNIT_NAME, false);
	}

	public void setBusinessUnitName(String businessUnitName) {
		setValue(BUSINESS_UNIT_NAME, businessUnitName, false);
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

	public static ObjectQuery<SourcingEvent> select() {
		return new ObjectQuery<SourcingEvent>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static SourcingEvent findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<SourcingEvent> request = new ObjectQuery<SourcingEvent>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Logically deleted events stay loadable by id; without this the lookup would report no
		// such object for them.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// For findByKey(9) with no matching row the exception names SourcingEvent and [9].
		if (objects.size() == 0) {
			throw new NoSuchObjectException(SourcingEvent.class, "[" + id + "]");
		}
		// Duplicate rows for one key throw an unchecked RuntimeException, not
		// NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.SourcingEvent found with key [" + id + "]!");
		}
		return (SourcingEvent) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The object is saved before the commit so that the commit writes it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Null when no name is set, so lists showing events may show an empty entry.
		return getName();
	}
}
