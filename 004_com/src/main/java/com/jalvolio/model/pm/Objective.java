/*
 * Holds an objective of a program or project as a Persistent record: all values except the id are
 * read and written through getValue and setValue with the metadata Attributes below. Static select
 * methods and findByKey build queries over objectives, and commit saves this one before committing
 * the session.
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
 * An objective of a program or project, with its priority (1 is the highest).
 */
public class Objective extends Persistent {
	/**
	 * DEFINITION must stay above the Attribute constants because static fields initialise in
	 * textual order and each of them reads from it.
	 */
	public static final BusinessObjectDefinition<Objective> DEFINITION = (BusinessObjectDefinition<Objective>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Objective");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute PRIORITY = DEFINITION.getAttribute("priority");
	public static final Attribute PROGRAM = DEFINITION.getAttribute("program");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is a plain field, not a metadata value.
	 */
	private Long _id;

	protected Objective() {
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

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	/**
	 * Integer, so the priority may be null when no priority is set.
	 */
	public Integer getPriority() {
		return (Integer) getValue(PRIORITY, false);
	}

	public void setPriority(Integer priority) {
		setValue(PRIORITY, priority, false);
	}

	/**
	 * Both program and project can be set, and nothing in this class makes them exclusive.
	 */
	public Program getProgram() {
		return (Program) getValue(PROGRAM, false);
	}

	public void setProgram(Program program) {
		setValue(PROGRAM, program, false);
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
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
	 * Returns an empty query over objectives for where(...) and execute() to narrow.
	 */
	public static ObjectQuery<Objective> select() {
		return new ObjectQuery<Objective>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Objective findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Objective> request = new ObjectQuery<Objective>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Set before execute() so that a logically deleted objective can still be found by key.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Objective.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			// More than one row for a key is treated as broken data, so the error is unchecked
			// instead of NoSuchObjectException.
			throw new RuntimeException("More than one com.jalvolio.model.pm.Objective found with key [" + id + "]!");
		}
		return (Objective) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save must come first so that the commit includes this object.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns null for an unnamed objective.
		return getName();
	}
}
