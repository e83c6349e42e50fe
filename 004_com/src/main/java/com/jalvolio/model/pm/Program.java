/*
 * Models a program record whose fields are read and written through the inherited Persistent value
 * store, each keyed by an Attribute resolved once from the type definition, while the id sits in a
 * plain field. Static select, selectCount and findByKey build queries against that definition, and
 * commit saves the object and then commits the session. The derived state comes from the project
 * set: updateStatus folds project states into one program status, updateSavingsSums sums project
 * amounts in the program currency, and start and close push changes down to the projects. onUpdate
 * raises a transient flag that, within this class, only setObjectUpdated clears.
 */
package com.jalvolio.model.pm;

import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Currency;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProgramAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A program: a group of projects whose status and savings and spend sums follow from them.
 */
public class Program extends Persistent {
	/**
	 * Used only to log a failed exchange-rate lookup in updateSavingsSums.
	 */
	private static final Logger s_log = Logger.getLogger(Program.class.getName());

	/**
	 * Must stay above the Attribute constants: static fields initialize in textual order, and each
	 * constant below calls DEFINITION.getAttribute, which would fail while DEFINITION is still
	 * null.
	 */
	public static final BusinessObjectDefinition<Program> DEFINITION = (BusinessObjectDefinition<Program>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Program");
	/**
	 * Single shared helper behind the static parties() path.
	 */
	private static final ProgramAttributes ATTRIBUTES = new ProgramAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute APPROVED_SAVINGS = DEFINITION.getAttribute("approvedSavings");
	public static final Attribute APPROVED_SPEND = DEFINITION.getAttribute("approvedSpend");
	public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute END_DATE = DEFINITION.getAttribute("endDate");
	public static final Attribute ISSUES = DEFINITION.getAttribute("issues");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute OBJECTIVES = DEFINITION.getAttribute("objectives");
	public static final Attribute OWNER = DEFINITION.getAttribute("owner");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
	public static final Attribute PRACTICE = DEFINITION.getAttribute("practice");
	public static final Attribute PRIORITY = DEFINITION.getAttribute("priority");
	public static final Attribute PROJECTS = DEFINITION.getAttribute("projects");
	public static final Attribute PROJECT_COUNT = DEFINITION.getAttribute("projectCount");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute RECORDED_SAVINGS = DEFINITION.getAttribute("recordedSavings");
	public static final Attribute RECORDED_SPEND = DEFINITION.getAttribute("recordedSpend");
	public static final Attribute REFERENCE = DEFINITION.getAttribute("reference");
	public static final Attribute START_DATE = DEFINITION.getAttribute("startDate");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute STRATEGIC = DEFINITION.getAttribute("strategic");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute SYSTEM_TRIGGERED_WORKFLOW = DEFINITION.getAttribute("systemTriggeredWorkflow");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Unlike every other field, the key is held directly here rather than in the attribute value
	 * store.
	 */
	private Long _id;

	protected Program() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Double getApprovedSavings() {
		return (Double) getValue(APPROVED_SAVINGS, false);
	}

	public void setApprovedSavings(Double approvedSavings) {
		setValue(APPROVED_SAVINGS, approvedSavings, false);
	}

	public Double getApprovedSpend() {
		return (Double) getValue(APPROVED_SPEND, false);
	}

	public void setApprovedSpend(Double approvedSpend) {
		setValue(APPROVED_SPEND, approvedSpend, false);
	}

	public Currency getCurrency() {
		return (Currency) getValue(CURRENCY, false);
	}

	public void setCurrency(Currency currency) {
		setValue(CURRENCY, currency, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public Date getEndDate() {
		return (Date) getValue(END_DATE, false);
	}

	public void setEndDate(Date endDate) {
		setValue(END_DATE, endDate, false);
	}

	public Set<Issue> getIssues() {
		return (Set<Issue>) getValue(ISSUES, false);
	}

	/**
	 * The collection setters are protected, unlike the scalar ones, so code outside the package
	 * and subclasses cannot replace a set as a whole.
	 */
	protected void setIssues(Set<Issue> issues) {
		setValue(ISSUES, issues, false);
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public Set<Objective> getObjectives() {
		return (Set<Objective>) getValue(OBJECTIVES, false);
	}

	protected void setObjectives(Set<Objective> objectives) {
		setValue(OBJECTIVES, objectives, false);
	}

	public ApplicationUser getOwner() {
		return (ApplicationUser) getValue(OWNER, false);
	}

	public void setOwner(ApplicationUser owner) {
		setValue(OWNER, owner, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public Set<Party> getParties() {
		return (Set<Party>) getValue(PARTIES, false);
	}

	protected void setParties(Set<Party> parties) {
		setValue(PARTIES, parties, false);
	}

	/**
	 * Static, so it is called on the class rather than on a loaded program, and it delegates to
	 * the one shared ATTRIBUTES instance.
	 */
	public static PartyAttributes parties() {
		return ATTRIBUTES.parties();
	}

	public String getPractice() {
		return (String) getValue(PRACTICE, false);
	}

	public void setPractice(String practice) {
		setValue(PRACTICE, practice, false);
	}

	public Integer getPriority() {
		return (Integer) getValue(PRIORITY, false);
	}

	public void setPriority(Integer priority) {
		setValue(PRIORITY, priority, false);
	}

	public Set<Project> getProjects() {
		return (Set<Project>) getValue(PROJECTS, false);
	}

	protected void setProjects(Set<Project> projects) {
		setValue(PROJECTS, projects, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public Double getRecordedSavings() {
		return (Double) getValue(RECORDED_SAVINGS, false);
	}

	public void setRecordedSavings(Double recordedSavings) {
		setValue(RECORDED_SAVINGS, recordedSavings, false);
	}

	public Double getRecordedSpend() {
		return (Double) getValue(RECORDED_SPEND, false);
	}

	public void setRecordedSpend(Double recordedSpend) {
		setValue(RECORDED_SPEND, recordedSpend, false);
	}

	public String getReference() {
		return (String) getValue(REFERENCE, false);
	}

	public void setReference(String reference) {
		setValue(REFERENCE, reference, false);
	}

	public Date getStartDate() {
		return (Date) getValue(START_DATE, false);
	}

	public void setStartDate(Date startDate) {
		setValue(START_DATE, startDate, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public Boolean isStrategic() {
		return (Boolean) getValue(STRATEGIC, false);
	}

	public void setStrategic(Boolean strategic) {
		setValue(STRATEGIC, strategic, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public Boolean isSystemTriggeredWorkflow() {
		return (Boolean) getValue(SYSTEM_TRIGGERED_WORKFLOW, false);
	}

	public void setSystemTriggeredWorkflow(Boolean systemTriggeredWorkflow) {
		setValue(SYSTEM_TRIGGERED_WORKFLOW, systemTriggeredWorkflow, false);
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
	public static ObjectQuery<Program> select() {
		return new ObjectQuery<Program>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Program findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Program> request = new ObjectQuery<Program>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Program.class, "[" + id + "]");
		}
		// Two rows for one key mean the key is not unique, so this throws an unchecked exception
		// instead of picking one of them.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.Program found with key [" + id + "]!");
		}
		return (Program) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving comes first so that this object is part of the work the following commit writes
		// out.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns null when no name has been set.
		return getName();
	}

	/**
	 * Set while the program is changed, so its workflows run once after an update of all of a
	 * project's objects. Not persisted.
	 */
	private transient boolean _isObjectUpdated = false;

	/**
	 * Built with a null attribute and the COUNT operator, so unlike select(Attribute) no field is
	 * named.
	 */
	public static AttributeQuery selectCount() {
		return new AttributeQuery(DEFINITION, null, AttributeOperator.COUNT);
	}

	/**
	 * Number of projects of the program.
	 */
	public int getProjectCount() {
		// Counts every element of the loaded set, logically deleted projects included, whereas
		// updateStatus and updateSavingsSums skip those.
		return getProjects().size();
	}

	public boolean isObjectUpdated() {
		return _isObjectUpdated;
	}

	public void setObjectUpdated(boolean updated) {
		_isObjectUpdated = updated;
	}

	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		// Set only after the superclass hook has run, and stays true until setObjectUpdated(false)
		// is called.
		_isObjectUpdated = true;
	}

	/**
	 * Takes the status of the projects (those not logically deleted): Closed when all are closed,
	 * Complete when all are complete or closed, else the most delayed status of the active ones
	 * (In Jeopardy, Off Track, On Track). With no project, or none active, the status is kept.
	 */
	public void updateStatus() {
		// anyProject tells an empty or all-deleted set apart, because allClosed and allDone start
		// true and would otherwise hold with no project at all.
		boolean anyProject = false;
		boolean allClosed = true;
		boolean allDone = true;
		String activeStatus = null;
		for (Project project : getProjects()) {
			if (project.isLogicallyDeleted()) {
				continue;
			}
			anyProject = true;
			if (!project.isClosed()) {
				allClosed = false;
			}
			if (!project.isComplete() && !project.isClosed()) {
				allDone = false;
			}
			// In Jeopardy always wins, Off Track replaces only null or On Track, and On Track is
			// set only while nothing is recorded yet. For example, Off Track then In Jeopardy
			// gives In Jeopardy, and In Jeopardy then Off Track keeps In Jeopardy.
			if (project.isInJeopardy()) {
				activeStatus = Status.IN_JEOPARDY;
			} else if (project.isOffTrack() && !Status.IN_JEOPARDY.equals(activeStatus)) {
				activeStatus = Status.OFF_TRACK;
			} else if (project.isActive() && activeStatus == null) {
				activeStatus = Status.ON_TRACK;
			}
		}
		if (!anyProject) {
			return;
		}
		// Closed is tested before Complete because an all-closed set also passes allDone. One
		// complete and one closed project give Complete, and two closed give Closed. If neither
		// holds and no project is active, off track or in jeopardy, the status is left unchanged.
		if (allClosed) {
			setStatus(Status.CLOSED);
		} else if (allDone) {
			setStatus(Status.COMPLETE);
		} else if (activeStatus != null) {
			setStatus(activeStatus);
		}
	}

	/**
	 * Recomputes the approved and recorded savings and spend in the program's currency from its
	 * projects (those not logically deleted). Returns true when a total changed.
	 */
	public boolean updateSavingsSums() {
		// Captured before the setters below overwrite the four totals, otherwise the final
		// comparison would see only new values. Rate 1.0 is used because these amounts are already
		// in the program currency.
		SpendSavingsSums oldSums = new SpendSavingsSums(getApprovedSavings(), getApprovedSpend(), getRecordedSavings(),
				getRecordedSpend(), 1.0);
		SpendSavingsSums newSums = new SpendSavingsSums();
		com.jalvolio.model.Currency programCurrency = getCurrency();
		// With no program currency there is no cache, so every project is added at rate 1.0.
		ExchangeRateCache cache = programCurrency == null ? null : new ExchangeRateCache(programCurrency.getCurrencyCode());
		// One date is taken before the loop, so every lookup uses the same day.
		Date today = DateUtil.getTodayDateWithOutTime();
		for (Project project : getProjects()) {
			if (project.isLogicallyDeleted()) {
				continue;
			}
			com.jalvolio.model.Currency projectCurrency = project.getCurrency();
			double exchangeRate = 1.0;
			// A lookup happens only when both currencies are set and differ. A project in the same
			// currency, or with none, keeps rate 1.0.
			if (cache != null && projectCurrency != null && !ObjectUtil.equals(programCurrency, projectCurrency)) {
				try {
					exchangeRate = cache.getRate(projectCurrency.getCurrencyCode(), today);
				} catch (PersistenceCurrencyException e) {
					// without an exchange rate the amounts are taken as they are
					s_log.error(e);
					exchangeRate = 1.0;
				}
			}
			// Each project's four amounts go in together with its rate; how the rate is applied is
			// decided inside SpendSavingsSums.
			newSums.add(new SpendSavingsSums(project.getApprovedSavings(), project.getApprovedSpend(),
					project.getRecordedSavings(), project.getRecordedSpend(), exchangeRate));
		}
		// The totals are written even when nothing changed; the return value tells the caller
		// whether anything differs.
		setApprovedSavings(newSums.getApprovedSavings());
		setApprovedSpend(newSums.getApprovedSpend());
		setRecordedSavings(newSums.getRecordedSavings());
		setRecordedSpend(newSums.getRecordedSpend());
		return !oldSums.equals(newSums);
	}

	/**
	 * Starts the program (On Track, start date now when missing) and schedules or starts its
	 * projects that are not started yet; the program itself is not committed.
	 */
	public void start() throws RMException {
		// An existing start date is kept; only a missing one is set to the current time.
		if (getStartDate() == null) {
			setStartDate(new Date());
		}
		// Set without looking at the projects, so a later updateStatus may replace it.
		setStatus(Status.ON_TRACK);
		for (Project project : getProjects()) {
			// Only projects that are not deleted and are still unscheduled or scheduled are
			// touched; projects past those states keep their own.
			if (!project.isLogicallyDeleted() && (project.isUnscheduled() || project.isScheduled())) {
				// Each started project gets a message that carries this type's name from the
				// definition.
				project.scheduleOrStart(MessagePGM.OBJECT_STARTED.args(DEFINITION.getName()));
			}
		}
	}

	/**
	 * Closes the program and its projects that are not complete or closed; the program itself is
	 * not committed.
	 */
	public void close() throws RMException {
		// Projects are closed before the program's own status is set. Complete, already closed and
		// deleted projects are left as they are.
		for (Project project : getProjects()) {
			if (!project.isLogicallyDeleted() && !project.isComplete() && !project.isClosed()) {
				project.close();
			}
		}
		setStatus(Status.CLOSED);
		// Close stamps the modification date itself, which start does not do.
		setModificationDate(new Date());
	}
}
