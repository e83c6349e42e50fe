/*
 * Persistent saving of a project: a title, type, status and texts, a projected saving and baseline
 * spend in a currency, links to business unit, category, region, supplier, approver, project, task
 * and contract, and a set of parties. Accessors go through metadata attributes of the type
 * registered under the class name, and the static project() and task() return attribute helpers
 * for those links. On each insert and update the saving hands itself to its project, which
 * recomputes its savings and spend totals and is committed only when they changed. Status checks
 * compare against three fixed strings ignoring case.
 */
package com.jalvolio.model.pm;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Currency;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.SavingAttributes;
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
 * A saving of a project: a projected saving on a baseline spend, Pending until approved or rejected.
 */
public class Saving extends Persistent {
	/** Amount used for missing savings and spend */
	public static final Double ZERO = Double.valueOf(0.0);
	/**
	 * Stored status values; the is... checks use equalsIgnoreCase, so a status stored as Approved
	 * or APPROVED still counts as approved.
	 */
	public static final String STATUS_PENDING = "pending";
	public static final String STATUS_APPROVED = "approved";
	public static final String STATUS_REJECTED = "rejected";

	public static final BusinessObjectDefinition<Saving> DEFINITION = (BusinessObjectDefinition<Saving>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Saving");
	/**
	 * One helper shared by every caller of project() and task(); it holds no per-saving state.
	 */
	private static final SavingAttributes ATTRIBUTES = new SavingAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute TITLE = DEFINITION.getAttribute("title");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute JUSTIFICATION = DEFINITION.getAttribute("justification");
	public static final Attribute PROJECTED_SAVING = DEFINITION.getAttribute("projectedSaving");
	public static final Attribute BASELINE_SPEND = DEFINITION.getAttribute("baselineSpend");
	public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
	public static final Attribute BUSINESS_UNIT = DEFINITION.getAttribute("businessUnit");
	public static final Attribute CATEGORY = DEFINITION.getAttribute("category");
	public static final Attribute REGION = DEFINITION.getAttribute("region");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute APPROVER = DEFINITION.getAttribute("approver");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public static final Attribute CONTRACT = DEFINITION.getAttribute("contract");
	public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key is a plain field, not an attribute value.
	 */
	private Long _id;

	protected Saving() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getTitle() {
		return (String) getValue(TITLE, false);
	}

	public void setTitle(String title) {
		setValue(TITLE, title, false);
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

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public String getJustification() {
		return (String) getValue(JUSTIFICATION, false);
	}

	public void setJustification(String justification) {
		setValue(JUSTIFICATION, justification, false);
	}

	public Double getProjectedSaving() {
		return (Double) getValue(PROJECTED_SAVING, false);
	}

	public void setProjectedSaving(Double projectedSaving) {
		setValue(PROJECTED_SAVING, projectedSaving, false);
	}

	public Double getBaselineSpend() {
		return (Double) getValue(BASELINE_SPEND, false);
	}

	public void setBaselineSpend(Double baselineSpend) {
		setValue(BASELINE_SPEND, baselineSpend, false);
	}

	public Currency getCurrency() {
		return (Currency) getValue(CURRENCY, false);
	}

	public void setCurrency(Currency currency) {
		setValue(CURRENCY, currency, false);
	}

	public Organization getBusinessUnit() {
		return (Organization) getValue(BUSINESS_UNIT, false);
	}

	public void setBusinessUnit(Organization businessUnit) {
		setValue(BUSINESS_UNIT, businessUnit, false);
	}

	public Category getCategory() {
		return (Category) getValue(CATEGORY, false);
	}

	public void setCategory(Category category) {
		setValue(CATEGORY, category, false);
	}

	public Region getRegion() {
		return (Region) getValue(REGION, false);
	}

	public void setRegion(Region region) {
		setValue(REGION, region, false);
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	public ApplicationUser getApprover() {
		return (ApplicationUser) getValue(APPROVER, false);
	}

	public void setApprover(ApplicationUser approver) {
		setValue(APPROVER, approver, false);
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	/**
	 * Attribute helper reached through the project link, taken from the shared ATTRIBUTES
	 * instance.
	 */
	public static ProjectAttributes project() {
		return ATTRIBUTES.project();
	}

	public Task getTask() {
		return (Task) getValue(TASK, false);
	}

	public void setTask(Task task) {
		setValue(TASK, task, false);
	}

	/**
	 * Same as project(), but through the task link.
	 */
	public static TaskAttributes task() {
		return ATTRIBUTES.task();
	}

	public Contract getContract() {
		return (Contract) getValue(CONTRACT, false);
	}

	public void setContract(Contract contract) {
		setValue(CONTRACT, contract, false);
	}

	public Set<Party> getParties() {
		return (Set<Party>) getValue(PARTIES, false);
	}

	/**
	 * Protected, so outside the package and subclasses the parties set cannot be replaced with
	 * another set.
	 */
	protected void setParties(Set<Party> parties) {
		setValue(PARTIES, parties, false);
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

	public static ObjectQuery<Saving> select() {
		return new ObjectQuery<Saving>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Saving findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Saving> request = new ObjectQuery<Saving>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Included so that a logically deleted saving can still be loaded by id, e.g. findByKey(7)
		// with no row at all throws NoSuchObjectException naming Saving and [7].
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Saving.class, "[" + id + "]");
		}
		// Two or more rows for one key end in an unchecked RuntimeException rather than
		// NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.Saving found with key [" + id + "]!");
		}
		return (Saving) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save must come before the commit so that this saving is written by it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	protected void onInsert() throws RMException {
		// The base insert handling runs first; only then are the project totals recomputed with
		// this saving.
		super.onInsert();
		updateProjectSums();
	}

	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		// Same order as in onInsert, so a changed amount or status on an existing saving also
		// reaches the project totals.
		updateProjectSums();
	}

	/**
	 * Recomputes the savings and spend totals of this saving's project, which commits the project
	 * (and so its program's totals) when they changed.
	 */
	private void updateProjectSums() throws RMException {
		// A saving without a project leaves nothing to recompute, and the method does nothing.
		Project project = getProject();
		if (project != null) {
			// Added before the recompute so that updateSavingsSums sees this saving, including one
			// just inserted.
			project.addSaving(this);
			// updateSavingsSums returns whether a total changed; the project is committed only
			// then, so saving an unchanged amount does not write the project again.
			if (project.updateSavingsSums()) {
				project.commit();
			}
		}
	}

	@Override
	public String toDisplay() {
		// Null when no title is set.
		return getTitle();
	}

	public boolean isPending() {
		// The constant is the receiver, so a null status gives false here rather than a
		// NullPointerException; a saving with no status is none of pending, approved or rejected.
		return STATUS_PENDING.equalsIgnoreCase(getStatus());
	}

	public boolean isApproved() {
		return STATUS_APPROVED.equalsIgnoreCase(getStatus());
	}

	public boolean isRejected() {
		return STATUS_REJECTED.equalsIgnoreCase(getStatus());
	}

	/**
	 * Changes only the status value; nothing is saved or committed here.
	 */
	public void setApproved() {
		setStatus(STATUS_APPROVED);
	}

	public void setRejected() {
		setStatus(STATUS_REJECTED);
	}
}
