/*
 * Persistent join record that ties one Project to one Issue, plus creator and creation and
 * modification dates. Field values go through the inherited Persistent value store, keyed by
 * Attribute constants resolved once from the type definition; only the id is a plain field. Static
 * select methods start queries over the type, findByKey loads one row by id, and commit saves the
 * record and commits the session.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.attributes.IssueAttributes;
import com.jalvolio.model.pm.attributes.ProjectIssueAttributes;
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
 * Links an issue to a project.
 */
public class ProjectIssue extends Persistent {
	/**
	 * Must come before the Attribute constants, which read it during static initialization in
	 * textual order.
	 */
	public static final BusinessObjectDefinition<ProjectIssue> DEFINITION = (BusinessObjectDefinition<ProjectIssue>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.ProjectIssue");
	private static final ProjectIssueAttributes ATTRIBUTES = new ProjectIssueAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute ISSUE = DEFINITION.getAttribute("issue");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Kept in its own field, outside the attribute value store that every other getter and setter
	 * uses.
	 */
	private Long _id;

	protected ProjectIssue() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	public Issue getIssue() {
		return (Issue) getValue(ISSUE, false);
	}

	public void setIssue(Issue issue) {
		setValue(ISSUE, issue, false);
	}

	/**
	 * Static path to the linked issue's attributes, served by the one shared
	 * ProjectIssueAttributes instance.
	 */
	public static IssueAttributes issue() {
		return ATTRIBUTES.issue();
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
	 * Each call returns a new query with no condition; where narrows it, as findByKey does.
	 */
	public static ObjectQuery<ProjectIssue> select() {
		return new ObjectQuery<ProjectIssue>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static ProjectIssue findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<ProjectIssue> request = new ObjectQuery<ProjectIssue>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(ProjectIssue.class, "[" + id + "]");
		}
		// A duplicate key throws an unchecked exception rather than returning one of the rows.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.ProjectIssue found with key [" + id + "]!");
		}
		return (ProjectIssue) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving before committing puts this link into the work that the commit writes.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Shows only the id, so before an id is assigned this reads ProjectIssue(null).
		return "ProjectIssue(" + getId() + ")";
	}
}
