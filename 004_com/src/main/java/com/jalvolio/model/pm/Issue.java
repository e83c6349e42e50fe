/*
 * Persistent issue record. Every field except the id is stored through getValue and setValue,
 * keyed by Attribute constants resolved from the type's metadata when the class loads. The static
 * select methods and findByKey query on that metadata. The static path methods program, project,
 * task, parties and createdBy hand out steps from one shared IssueAttributes root. Status is a
 * free string: isClosed compares it with STATUS_CLOSED, and close writes STATUS_CLOSED while
 * stamping closedDate.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.attributes.IssueAttributes;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProgramAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.TaskAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * An issue raised on a program, project, milestone or task; Open until closed.
 */
public class Issue extends Persistent {
	/**
	 * Status values that this class writes and compares. setStatus accepts any string, so other
	 * values can be stored, and isClosed treats them as not closed.
	 */
	public static final String STATUS_OPEN = "Open";
	public static final String STATUS_CLOSED = "Closed";

	/**
	 * Must precede the Attribute constants, which call getAttribute on it during static
	 * initialization in source order; placed after them, it would still be null and class loading
	 * would fail.
	 */
	public static final BusinessObjectDefinition<Issue> DEFINITION = (BusinessObjectDefinition<Issue>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Issue");
	/**
	 * Shared root behind the static path methods; each of them returns a new path built on it.
	 */
	private static final IssueAttributes ATTRIBUTES = new IssueAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute SEVERITY = DEFINITION.getAttribute("severity");
	public static final Attribute IMPACT = DEFINITION.getAttribute("impact");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute PLANNED_MITIGATION = DEFINITION.getAttribute("plannedMitigation");
	public static final Attribute RESOLUTION_ACTION = DEFINITION.getAttribute("resolutionAction");
	public static final Attribute CLOSED_DATE = DEFINITION.getAttribute("closedDate");
	public static final Attribute RAISED_BY = DEFINITION.getAttribute("raisedBy");
	public static final Attribute PROGRAM = DEFINITION.getAttribute("program");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute MILESTONE = DEFINITION.getAttribute("milestone");
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Held in a plain field rather than through getValue like the other attributes.
	 */
	private Long _id;

	protected Issue() {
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

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public String getSeverity() {
		return (String) getValue(SEVERITY, false);
	}

	public void setSeverity(String severity) {
		setValue(SEVERITY, severity, false);
	}

	public String getImpact() {
		return (String) getValue(IMPACT, false);
	}

	public void setImpact(String impact) {
		setValue(IMPACT, impact, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public String getPlannedMitigation() {
		return (String) getValue(PLANNED_MITIGATION, false);
	}

	public void setPlannedMitigation(String plannedMitigation) {
		setValue(PLANNED_MITIGATION, plannedMitigation, false);
	}

	public String getResolutionAction() {
		return (String) getValue(RESOLUTION_ACTION, false);
	}

	public void setResolutionAction(String resolutionAction) {
		setValue(RESOLUTION_ACTION, resolutionAction, false);
	}

	public Date getClosedDate() {
		return (Date) getValue(CLOSED_DATE, false);
	}

	public void setClosedDate(Date closedDate) {
		setValue(CLOSED_DATE, closedDate, false);
	}

	public ApplicationUser getRaisedBy() {
		return (ApplicationUser) getValue(RAISED_BY, false);
	}

	public void setRaisedBy(ApplicationUser raisedBy) {
		setValue(RAISED_BY, raisedBy, false);
	}

	public Program getProgram() {
		return (Program) getValue(PROGRAM, false);
	}

	public void setProgram(Program program) {
		setValue(PROGRAM, program, false);
	}

	/**
	 * Static path from the root: Issue.program() steps into the issue's program, and
	 * ProgramAttributes accessors continue from there.
	 */
	public static ProgramAttributes program() {
		return ATTRIBUTES.program();
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	public static ProjectAttributes project() {
		return ATTRIBUTES.project();
	}

	public Milestone getMilestone() {
		return (Milestone) getValue(MILESTONE, false);
	}

	public void setMilestone(Milestone milestone) {
		setValue(MILESTONE, milestone, false);
	}

	public Task getTask() {
		return (Task) getValue(TASK, false);
	}

	public void setTask(Task task) {
		setValue(TASK, task, false);
	}

	public static TaskAttributes task() {
		return ATTRIBUTES.task();
	}

	public Set<Party> getParties() {
		return (Set<Party>) getValue(PARTIES, false);
	}

	protected void setParties(Set<Party> parties) {
		setValue(PARTIES, parties, false);
	}

	/**
	 * Static path into the issue's parties through PartyAttributes; the matching setter is
	 * protected, so outside code reads the set through getParties.
	 */
	public static PartyAttributes parties() {
		return ATTRIBUTES.parties();
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	/**
	 * Record state is an Integer stored through getValue like the other attributes, with no range
	 * check here.
	 */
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

	/**
	 * Static path into the creator's user attributes, so Issue.createdBy() continues with
	 * ApplicationUserAttributes accessors.
	 */
	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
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
	 * Each call returns a new query, so conditions added to one query do not carry over to the
	 * next.
	 */
	public static ObjectQuery<Issue> select() {
		return new ObjectQuery<Issue>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Issue findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Issue> request = new ObjectQuery<Issue>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Issue.class, "[" + id + "]");
		}
		// Duplicate rows for one id end in an unchecked RuntimeException with the key in its
		// message.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.Issue found with key [" + id + "]!");
		}
		return (Issue) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns the name as is, so the display text is null when no name is set.
		return getName();
	}

	public boolean isClosed() {
		// equals is called on the constant, so a null status, or any status other than exactly
		// "Closed", counts as open.
		return STATUS_CLOSED.equals(getStatus());
	}

	/**
	 * Closes the issue now (not committed).
	 */
	public void close() {
		// Status and date are set together, so after this call isClosed is true and getClosedDate
		// is the current time; calling close again moves closedDate to the later call's time.
		setStatus(STATUS_CLOSED);
		setClosedDate(new Date());
	}
}
