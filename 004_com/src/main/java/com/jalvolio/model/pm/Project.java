package com.jalvolio.model.pm;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.EndDateEvaluator;
import com.jalvolio.app.pm.Status;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CategoryAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.pm.attributes.ContractAttributes;
import com.jalvolio.model.pm.attributes.IssueAttributes;
import com.jalvolio.model.pm.attributes.MilestoneAttributes;
import com.jalvolio.model.pm.attributes.ObjectiveAttributes;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProgramAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.ProjectRegionAttributes;
import com.jalvolio.model.pm.attributes.SavingAttributes;
import com.jalvolio.model.pm.attributes.TaskAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.CloneSetting;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.table.TableUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ROLE: This is the business domain object for a Project.
 *
 * USING: Instances of this class should be manipulated using application
 * methods. Attributes should be accessed using the getters and setters defined.
 *
 */
public class Project extends Persistent
{
    private static final Logger s_log = Logger.getLogger(Project.class.getName());

    /**
     * Holds Boolean.FALSE as a sentinel meaning "no program change pending", so that a null old
     * program can still be remembered as a real value. Any other content, null included, is the
     * program this project belonged to before the first setProgram change since the last update
     * cycle. updateRelatedData resets it to FALSE.
     */
    private Object _lastProgram = Boolean.FALSE;

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Definitions
    // //////////////////////////////////////////////////////////////////////////

    public static final BusinessObjectDefinition<Project> DEFINITION =
        (BusinessObjectDefinition<Project>) MetadataManager.getInstance()
            .getType("com.jalvolio.model.pm.Project");

    private static final ProjectAttributes ATTRIBUTES = new ProjectAttributes();

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Attributes
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute ID = DEFINITION.getAttribute("id");

    public static final Attribute APPROX_EXT_EXPENDITURE = DEFINITION.getAttribute("approxExtExpenditure");

    public static final Attribute CONTRACT = DEFINITION.getAttribute("contract");

    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

    public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");

    public static final Attribute ISSUES = DEFINITION.getAttribute("issues");

    public static final Attribute MILESTONES = DEFINITION.getAttribute("milestones");

    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

    public static final Attribute NAME = DEFINITION.getAttribute("name");

    public static final Attribute NEXT_MILESTONE = DEFINITION.getAttribute("nextMilestone");

    public static final Attribute NEXT_TASK = DEFINITION.getAttribute("nextTask");

    public static final Attribute OBJECTIVES = DEFINITION.getAttribute("objectives");

    public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

    public static final Attribute PARTIES = DEFINITION.getAttribute("parties");

    public static final Attribute PRIORITY = DEFINITION.getAttribute("priority");

    public static final Attribute PROGRAM = DEFINITION.getAttribute("program");

    public static final Attribute PROJECT_ISSUES = DEFINITION.getAttribute("projectIssues");

    public static final Attribute PROJECT_REGIONS = DEFINITION.getAttribute("projectRegions");

    public static final Attribute PROJECTED_SAVINGS = DEFINITION.getAttribute("projectedSavings");

    public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

    public static final Attribute SAVINGS = DEFINITION.getAttribute("savings");

    public static final Attribute SOURCING_DRIVER = DEFINITION.getAttribute("sourcingDriver");

    public static final Attribute STATUS = DEFINITION.getAttribute("status");

    public static final Attribute TASKS = DEFINITION.getAttribute("tasks");

    public static final Attribute TYPE = DEFINITION.getAttribute("type");

    // //////////////////////////////////////////////////////////////////////////
    // Constructing Attributes
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Static method used to create queries for counting objects of this type.
     * This version of the method is used when the count is based on all objects
     * of this type. The query is not executed; rather, it is returned to allow
     * queries to be further customized prior to execution.
     */
    public static AttributeQuery selectCount()
    {
        return new AttributeQuery(DEFINITION, null, AttributeOperator.COUNT);
    }

    /**
     * Static method used to create queries for counting objects of this type.
     * This version of the method is used when a specific attribute is being
     * counted. The query is not executed; rather, it is returned to allow
     * queries to be further customized prior to execution.
     *
     * @param attribute
     *            The attribute to be used when counting objects.
     */
    public static AttributeQuery selectCount(final Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute, AttributeOperator.COUNT);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Instance Attributes
    // //////////////////////////////////////////////////////////////////////////

    private Long _id = null;

    // //////////////////////////////////////////////////////////////////////////
    // Construction
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor. The visibility of this method is restricted to
     * protected to ensure that objects of this type are manipulated using only
     * business methods defined by the type.
     */
    protected Project()
    {
    }

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Getters & Setters
    // //////////////////////////////////////////////////////////////////////////

    /**
     * The primary key.
     *
     */
    public Long getId()
    {
        return this._id;
    }

    /**
     * The primary key.
     *
     */
    public void setId(final Long id)
    {
        this._id = id;
    }

    /**
     * The approxExtExpenditure attribute.
     *
     */
    public Double getApproxExtExpenditure()
    {
        return (Double) this.getValue(Project.APPROX_EXT_EXPENDITURE, false);
    }

    /**
     * The approxExtExpenditure attribute.
     *
     */
    public void setApproxExtExpenditure(final Double approxExtExpenditure)
    {
        this.setValue(Project.APPROX_EXT_EXPENDITURE, approxExtExpenditure, false);
    }

    /**
     * The contract attribute.
     *
     */
    public Contract getContract()
    {
        return (Contract) this.getValue(Project.CONTRACT, false);
    }

    /**
     * The contract attribute.
     *
     */
    public void setContract(final Contract contract)
    {
        this.setValue(Project.CONTRACT, contract, false);
    }

    /**
     * The createdBy attribute.
     *
     */
    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser) this.getValue(Project.CREATED_BY, false);
    }

    /**
     * The createdBy attribute.
     *
     */
    public void setCreatedBy(final ApplicationUser createdBy)
    {
        this.setValue(Project.CREATED_BY, createdBy, false);
    }

    /**
     * The creationDate attribute.
     *
     */
    public Date getCreationDate()
    {
        return (Date) this.getValue(Project.CREATION_DATE, false);
    }

    /**
     * The creationDate attribute.
     *
     */
    public void setCreationDate(final Date creationDate)
    {
        this.setValue(Project.CREATION_DATE, creationDate, false);
    }

    /**
     * The currency attribute.
     *
     */
    public com.jalvolio.model.mdm.Currency getCurrency()
    {
        return (com.jalvolio.model.mdm.Currency) this.getValue(Project.CURRENCY, false);
    }

    /**
     * The currency attribute.
     *
     */
    public void setCurrency(final com.jalvolio.model.Currency currency)
    {
        // An unchanged currency is ignored. A real change triggers a recomputation of the savings
        // totals into the new currency.
        if (ObjectUtil.equals(currency, getCurrency()))
        {
            return;
        }

        this.setValue(Project.CURRENCY, currency, false);
        updateSavingsSums();
    }

    /**
     * Returns the number of related Issue objects.
     *
     *
     * @return The number of related Issue objects.
     */
    public int getIssueCount()
    {
        return getIssues().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addIssue(final Issue issue)
    {
        // The child's back-reference is set even when it is already in the set, so the two sides
        // always agree.
        issue.setProject(this);
        if (!getIssues().contains(issue))
        {
            getIssues().add(issue);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeIssue(final Issue issue)
    {
        getIssues().remove(issue);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllIssues()
    {
        getIssues().clear();
    }

    /**
     * Returns the set of objects related to this object via the issues link.
     *
     *
     * @return The related Issue objects.
     */
    public Set<Issue> getIssues()
    {
        return (Set<Issue>) this.getValue(Project.ISSUES, false);
    }

    /**
     * Sets the set of objects related to this object via the issues link.
     *
     *
     *
     * @param issues
     *            The related Issue objects.
     */
    protected void setIssues(final Set<Issue> issues)
    {
        this.setValue(Project.ISSUES, issues, false);
    }

    /**
     * Returns the number of related Milestone objects.
     *
     *
     * @return The number of related Milestone objects.
     */
    public int getMilestoneCount()
    {
        return getMilestones().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addMilestone(final Milestone milestone)
    {
        milestone.setProject(this);
        if (!getMilestones().contains(milestone))
        {
            getMilestones().add(milestone);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeMilestone(final Milestone milestone)
    {
        getMilestones().remove(milestone);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllMilestones()
    {
        getMilestones().clear();
    }

    /**
     * Returns the set of objects related to this object via the milestones
     * link.
     *
     *
     * @return The related Milestone objects.
     */
    public Set<Milestone> getMilestones()
    {
        return (Set<Milestone>) this.getValue(Project.MILESTONES, false);
    }

    /**
     * Sets the set of objects related to this object via the milestones link.
     *
     *
     *
     * @param milestones
     *            The related Milestone objects.
     */
    protected void setMilestones(final Set<Milestone> milestones)
    {
        this.setValue(Project.MILESTONES, milestones, false);
    }

    /**
     * The modificationDate attribute.
     *
     */
    public Date getModificationDate()
    {
        return (Date) this.getValue(Project.MODIFICATION_DATE, false);
    }

    /**
     * The modificationDate attribute.
     *
     */
    public void setModificationDate(final Date modificationDate)
    {
        this.setValue(Project.MODIFICATION_DATE, modificationDate, false);
    }

    /**
     * The name attribute.
     *
     */
    public String getName()
    {
        return (String) this.getValue(Project.NAME, false);
    }

    /**
     * The name attribute.
     *
     */
    public void setName(final String name)
    {
        this.setValue(Project.NAME, name, false);
    }

    /**
     * The nextMilestone attribute.
     *
     */
    public Milestone getNextMilestone()
    {
        return (Milestone) this.getValue(Project.NEXT_MILESTONE, false);
    }

    /**
     * The nextMilestone attribute.
     *
     */
    public void setNextMilestone(final Milestone nextMilestone)
    {
        this.setValue(Project.NEXT_MILESTONE, nextMilestone, false);
    }

    /**
     * The nextTask attribute.
     *
     */
    public Task getNextTask()
    {
        return (Task) this.getValue(Project.NEXT_TASK, false);
    }

    /**
     * The nextTask attribute.
     *
     */
    public void setNextTask(final Task nextTask)
    {
        this.setValue(Project.NEXT_TASK, nextTask, false);
    }

    /**
     * Returns the number of related Objective objects.
     *
     *
     * @return The number of related Objective objects.
     */
    public int getObjectiveCount()
    {
        return getObjectives().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addObjective(final Objective objective)
    {
        objective.setProject(this);
        if (!getObjectives().contains(objective))
        {
            getObjectives().add(objective);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeObjective(final Objective objective)
    {
        getObjectives().remove(objective);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllObjectives()
    {
        getObjectives().clear();
    }

    /**
     * Returns the set of objects related to this object via the objectives
     * link.
     *
     *
     * @return The related Objective objects.
     */
    public Set<Objective> getObjectives()
    {
        return (Set<Objective>) this.getValue(Project.OBJECTIVES, false);
    }

    /**
     * Sets the set of objects related to this object via the objectives link.
     *
     *
     *
     * @param objectives
     *            The related Objective objects.
     */
    protected void setObjectives(final Set<Objective> objectives)
    {
        this.setValue(Project.OBJECTIVES, objectives, false);
    }

    /**
     * The ownerAccount attribute.
     *
     */
    public ApplicationAccount getOwnerAccount()
    {
        return (ApplicationAccount) this.getValue(Project.OWNER_ACCOUNT, false);
    }

    /**
     * The ownerAccount attribute.
     *
     */
    public void setOwnerAccount(final ApplicationAccount ownerAccount)
    {
        this.setValue(Project.OWNER_ACCOUNT, ownerAccount, false);
    }

    /**
     * Returns the number of related Party objects.
     *
     *
     * @return The number of related Party objects.
     */
    public int getPartyCount()
    {
        return getParties().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addParty(final Party party)
    {
        party.setProject(this);
        if (!getParties().contains(party))
        {
            getParties().add(party);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeParty(final Party party)
    {
        getParties().remove(party);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllParties()
    {
        getParties().clear();
    }

    /**
     * Returns the set of objects related to this object via the parties link.
     *
     *
     * @return The related Party objects.
     */
    public Set<Party> getParties()
    {
        return (Set<Party>) this.getValue(Project.PARTIES, false);
    }

    /**
     * Sets the set of objects related to this object via the parties link.
     *
     *
     *
     * @param parties
     *            The related Party objects.
     */
    protected void setParties(final Set<Party> parties)
    {
        this.setValue(Project.PARTIES, parties, false);
    }

    /**
     * The priority attribute.
     *
     */
    public Integer getPriority()
    {
        return (Integer) this.getValue(Project.PRIORITY, false);
    }

    /**
     * The priority attribute.
     *
     */
    public void setPriority(final Integer priority)
    {
        this.setValue(Project.PRIORITY, priority, false);
    }

    /**
     * The program attribute.
     *
     */
    public Program getProgram()
    {
        return (Program) this.getValue(Project.PROGRAM, false);
    }

    /**
     * The program attribute.
     *
     */
    public void setProgram(final Program newProgram)
    {
        // Setting the same program is ignored, so no pending change is recorded.
        Program oldProgram = getProgram();
        if (ObjectUtil.equals(newProgram, oldProgram))
        {
            return;
        }

        this.setValue(Project.PROGRAM, newProgram, false);

        // Remember the first "old" program so that it can be updated
        // during the update cycle.
        if (Boolean.FALSE.equals(_lastProgram))
        {
            _lastProgram = oldProgram;
        }
    }

    /**
     * Returns the number of related Issue objects.
     *
     *
     * @return The number of related Issue objects.
     */
    public int getProjectIssueCount()
    {
        return getProjectIssues().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addProjectIssue(final Issue projectIssue)
    {
        // Unlike the other add methods, this one does not set a back-reference on the issue.
        if (!getProjectIssues().contains(projectIssue))
        {
            getProjectIssues().add(projectIssue);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeProjectIssue(final Issue projectIssue)
    {
        getProjectIssues().remove(projectIssue);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllProjectIssues()
    {
        getProjectIssues().clear();
    }

    /**
     * Returns the set of objects related to this object via the projectIssues
     * link.
     *
     *
     * @return The related Issue objects.
     */
    public Set<Issue> getProjectIssues()
    {
        return (Set<Issue>) this.getValue(Project.PROJECT_ISSUES, false);
    }

    /**
     * Sets the set of objects related to this object via the projectIssues
     * link.
     *
     *
     *
     * @param projectIssues
     *            The related Issue objects.
     */
    protected void setProjectIssues(final Set<Issue> projectIssues)
    {
        this.setValue(Project.PROJECT_ISSUES, projectIssues, false);
    }

    /**
     * Returns the number of related ProjectRegion objects.
     *
     *
     * @return The number of related ProjectRegion objects.
     */
    public int getProjectRegionCount()
    {
        return getProjectRegions().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addProjectRegion(final ProjectRegion projectRegion)
    {
        projectRegion.setProject(this);
        if (!getProjectRegions().contains(projectRegion))
        {
            getProjectRegions().add(projectRegion);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeProjectRegion(final ProjectRegion projectRegion)
    {
        getProjectRegions().remove(projectRegion);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllProjectRegions()
    {
        getProjectRegions().clear();
    }

    /**
     * Returns the set of objects related to this object via the projectRegions
     * link.
     *
     *
     * @return The related ProjectRegion objects.
     */
    public Set<ProjectRegion> getProjectRegions()
    {
        return (Set<ProjectRegion>) this.getValue(Project.PROJECT_REGIONS, false);
    }

    /**
     * Sets the set of objects related to this object via the projectRegions
     * link.
     *
     *
     *
     * @param projectRegions
     *            The related ProjectRegion objects.
     */
    protected void setProjectRegions(final Set<ProjectRegion> projectRegions)
    {
        this.setValue(Project.PROJECT_REGIONS, projectRegions, false);
    }

    /**
     * The projectedSavings attribute.
     *
     */
    public Double getProjectedSavings()
    {
        return (Double) this.getValue(Project.PROJECTED_SAVINGS, false);
    }

    /**
     * The projectedSavings attribute.
     *
     */
    public void setProjectedSavings(final Double projectedSavings)
    {
        this.setValue(Project.PROJECTED_SAVINGS, projectedSavings, false);
    }

    /**
     * The recordState attribute.
     *
     */
    public Integer getRecordState()
    {
        return (Integer) this.getValue(Project.RECORD_STATE, false);
    }

    /**
     * The recordState attribute.
     *
     */
    public void setRecordState(final Integer recordState)
    {
        this.setValue(Project.RECORD_STATE, recordState, false);
    }

    /**
     * Returns the number of related Saving objects.
     *
     *
     * @return The number of related Saving objects.
     */
    public int getSavingCount()
    {
        return getSavings().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addSaving(final Saving saving)
    {
        saving.setProject(this);
        if (!getSavings().contains(saving))
        {
            getSavings().add(saving);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeSaving(final Saving saving)
    {
        getSavings().remove(saving);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllSavings()
    {
        getSavings().clear();
    }

    /**
     * Returns the set of objects related to this object via the savings link.
     *
     *
     * @return The related Saving objects.
     */
    public Set<Saving> getSavings()
    {
        return (Set<Saving>) this.getValue(Project.SAVINGS, false);
    }

    /**
     * Sets the set of objects related to this object via the savings link.
     *
     *
     *
     * @param savings
     *            The related Saving objects.
     */
    protected void setSavings(final Set<Saving> savings)
    {
        this.setValue(Project.SAVINGS, savings, false);
    }

    /**
     * The sourcingDriver attribute.
     *
     */
    public String getSourcingDriver()
    {
        return (String) this.getValue(Project.SOURCING_DRIVER, false);
    }

    /**
     * The sourcingDriver attribute.
     *
     */
    public void setSourcingDriver(final String sourcingDriver)
    {
        this.setValue(Project.SOURCING_DRIVER, sourcingDriver, false);
    }

    /**
     * The status attribute.
     *
     */
    public String getStatus()
    {
        return (String) this.getValue(Project.STATUS, false);
    }

    /**
     * The status attribute.
     *
     */
    public void setStatus(final String status)
    {
        if (ObjectUtil.equals(status, getStatus()))
        {
            return;
        }

        this.setValue(Project.STATUS, status, false);
    }

    /**
     * Returns the number of related Task objects.
     *
     *
     * @return The number of related Task objects.
     */
    public int getTaskCount()
    {
        return getTasks().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addTask(final Task task)
    {
        task.setProject(this);
        if (!getTasks().contains(task))
        {
            getTasks().add(task);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeTask(final Task task)
    {
        getTasks().remove(task);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllTasks()
    {
        getTasks().clear();
    }

    /**
     * Returns the set of objects related to this object via the tasks link.
     *
     *
     * @return The related Task objects.
     */
    public Set<Task> getTasks()
    {
        return (Set<Task>) this.getValue(Project.TASKS, false);
    }

    /**
     * Returns the <code>Task</code>s associated with this
     * <code>Project</code> in chronological order.
     *
     * @return Chronologically sorted <code>List</code>.
     */
    public List<Task> getTasksInChronologicalOrder()
    {
        // Sorts a copy, so the persisted task set is left untouched.
        List<Task> tasks = new ArrayList<Task>(getTasks());

        Collections.sort(tasks, new ScheduledStartDateComparator());

        return tasks;
    }

    /**
     * Sets the set of objects related to this object via the tasks link.
     *
     *
     *
     * @param tasks
     *            The related Task objects.
     */
    protected void setTasks(final Set<Task> tasks)
    {
        this.setValue(Project.TASKS, tasks, false);
    }

    /**
     * The type attribute.
     *
     */
    public String getType()
    {
        return (String) this.getValue(Project.TYPE, false);
    }

    /**
     * The type attribute.
     *
     */
    public void setType(final String type)
    {
        this.setValue(Project.TYPE, type, false);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Nested
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ContractAttributes contract()
    {
        return ATTRIBUTES.contract();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static CurrencyAttributes currency()
    {
        return ATTRIBUTES.currency();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static IssueAttributes issues()
    {
        return ATTRIBUTES.issues();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static MilestoneAttributes milestones()
    {
        return ATTRIBUTES.milestones();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static MilestoneAttributes nextMilestone()
    {
        return ATTRIBUTES.nextMilestone();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static TaskAttributes nextTask()
    {
        return ATTRIBUTES.nextTask();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ObjectiveAttributes objectives()
    {
        return ATTRIBUTES.objectives();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ApplicationAccountAttributes ownerAccount()
    {
        return ATTRIBUTES.ownerAccount();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static PartyAttributes parties()
    {
        return ATTRIBUTES.parties();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ProgramAttributes program()
    {
        return ATTRIBUTES.program();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static IssueAttributes projectIssues()
    {
        return ATTRIBUTES.projectIssues();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ProjectRegionAttributes projectRegions()
    {
        return ATTRIBUTES.projectRegions();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static SavingAttributes savings()
    {
        return ATTRIBUTES.savings();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static TaskAttributes tasks()
    {
        return ATTRIBUTES.tasks();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Querying
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Static method used to create queries for this type of object. The query
     * is not executed; rather, it is returned to allow queries to be further
     * customized prior to execution.
     */
    public static ObjectQuery<Project> select()
    {
        return new ObjectQuery<Project>(DEFINITION);
    }

    /**
     * Static method used to create queries for attributes of this type of
     * object. The query is not executed; rather, it is returned to allow
     * queries to be further customized prior to execution.
     */
    public static AttributeQuery select(final Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Static method used to create queries for a specific object of this type.
     * This query is then used to return the object. If the object is not found
     * then a NoSuchObjectException will be thrown.
     */
    public static Project findByKey(final Long id)
        throws NoSuchObjectException
    {
        // Construct a query for the specified object.
        ObjectQuery<Project> request = new ObjectQuery<Project>(DEFINITION);
        // Logically deleted projects are included, so a deleted key is still found. More than one
        // row for a key is treated as a data error.
        Expression expression = Project.ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);

        // Execute the query.
        List objects = request.where(expression).execute();

        // Validate the results of the query.
        if (objects.size() == 0)
        {
            throw new NoSuchObjectException(Project.class, "[" + id + "]");
        }
        else if (objects.size() > 1)
        {
            throw new RuntimeException(
                "More than one com.jalvolio.model.pm.Project found with key ["
                    + id + "]!");
        }

        // Return the object found by the query.
        return (Project) objects.get(0);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Persistence
    // //////////////////////////////////////////////////////////////////////////

    public void commit()
        throws PersistenceException
    {
        // Queues this object and then commits the whole persistence session, so other pending
        // saveOrUpdate calls are flushed too.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }

    public boolean equals(final Object o)
    {
        return super.equals(o);
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Display
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Returns a standard value for displaying an instance of this class within
     * the application. Typically, this value would be the name or label that
     * should be displayed for the object.
     *
     * @return A value suitable for display.
     */
    public String toDisplay()
    {
        return getName();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Attributes
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute CONTRACTS = DEFINITION.getAttribute("contracts");

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Getters & Setters (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of related Contract objects.
     *
     *
     * @return The number of related Contract objects.
     */
    public int getContractCount()
    {
        return getContracts().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addContract(final Contract contract)
    {
        contract.setProject(this);
        if (!getContracts().contains(contract))
        {
            getContracts().add(contract);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeContract(final Contract contract)
    {
        getContracts().remove(contract);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllContracts()
    {
        getContracts().clear();
    }

    /**
     * Returns the set of objects related to this object via the contracts
     * link.
     *
     *
     * @return The related Contract objects.
     */
    public Set<Contract> getContracts()
    {
        return (Set<Contract>) this.getValue(Project.CONTRACTS, false);
    }

    /**
     * Sets the set of objects related to this object via the contracts link.
     *
     *
     *
     * @param contracts
     *            The related Contract objects.
     */
    protected void setContracts(final Set<Contract> contracts)
    {
        this.setValue(Project.CONTRACTS, contracts, false);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Nested (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ContractAttributes contracts()
    {
        return ATTRIBUTES.contracts();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Attributes
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute REQUESTS = DEFINITION.getAttribute("requests");

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Getters & Setters (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of related Request objects.
     *
     *
     * @return The number of related Request objects.
     */
    public int getRequestCount()
    {
        return getRequests().size();
    }

    /**
     * Adds the specified relationship to this object. If the maximum
     * cardinality of the relationship is equal to one then any existing
     * relationship is replaced.
     */
    public void addRequest(final Request request)
    {
        request.setProject(this);
        if (!getRequests().contains(request))
        {
            getRequests().add(request);
        }
    }

    /**
     * Removes the specified relationship from this object.
     */
    public void removeRequest(final Request request)
    {
        getRequests().remove(request);
    }

    /**
     * Removes all relationships for this link.
     */
    public void removeAllRequests()
    {
        getRequests().clear();
    }

    /**
     * Returns the set of objects related to this object via the requests link.
     *
     *
     * @return The related Request objects.
     */
    public Set<Request> getRequests()
    {
        return (Set<Request>) this.getValue(Project.REQUESTS, false);
    }

    /**
     * Sets the set of objects related to this object via the requests link.
     *
     *
     *
     * @param requests
     *            The related Request objects.
     */
    protected void setRequests(final Set<Request> requests)
    {
        this.setValue(Project.REQUESTS, requests, false);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Nested (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static RequestAttributes requests()
    {
        return ATTRIBUTES.requests();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Attributes
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute BUSINESS_UNIT_NAMES = DEFINITION.getAttribute("businessUnitNames");

    public static final Attribute CATEGORY = DEFINITION.getAttribute("category");

    public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");

    public static final Attribute OWNER_NAMES = DEFINITION.getAttribute("ownerNames");

    public static final Attribute PROJECT_VALUE = DEFINITION.getAttribute("projectValue");

    public static final Attribute STRATEGIC_OBJECTIVE = DEFINITION.getAttribute("strategicObjective");

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Getters & Setters (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * The businessUnitNames attribute.
     *
     */
    public String getBusinessUnitNames()
    {
        return (String) this.getValue(Project.BUSINESS_UNIT_NAMES, false);
    }

    /**
     * The businessUnitNames attribute.
     *
     */
    public void setBusinessUnitNames(final String businessUnitNames)
    {
        this.setValue(Project.BUSINESS_UNIT_NAMES, businessUnitNames, false);
    }

    /**
     * The category attribute.
     *
     */
    public Category getCategory()
    {
        return (Category) this.getValue(Project.CATEGORY, false);
    }

    /**
     * The category attribute.
     *
     */
    public void setCategory(final Category category)
    {
        this.setValue(Project.CATEGORY, category, false);
    }

    /**
     * The description attribute.
     *
     */
    public String getDescription()
    {
        return (String) this.getValue(Project.DESCRIPTION, false);
    }

    /**
     * The description attribute.
     *
     */
    public void setDescription(final String description)
    {
        this.setValue(Project.DESCRIPTION, description, false);
    }

    /**
     * The ownerNames attribute.
     *
     */
    public String getOwnerNames()
    {
        return (String) this.getValue(Project.OWNER_NAMES, false);
    }

    /**
     * The ownerNames attribute.
     *
     */
    public void setOwnerNames(final String ownerNames)
    {
        this.setValue(Project.OWNER_NAMES, ownerNames, false);
    }

    /**
     * The projectValue attribute.
     *
     */
    public Double getProjectValue()
    {
        return (Double) this.getValue(Project.PROJECT_VALUE, false);
    }

    /**
     * The projectValue attribute.
     *
     */
    public void setProjectValue(final Double projectValue)
    {
        this.setValue(Project.PROJECT_VALUE, projectValue, false);
    }

    /**
     * The strategicObjective attribute.
     *
     */
    public Objective getStrategicObjective()
    {
        return (Objective) this.getValue(Project.STRATEGIC_OBJECTIVE, false);
    }

    /**
     * The strategicObjective attribute.
     *
     */
    public void setStrategicObjective(final Objective strategicObjective)
    {
        this.setValue(Project.STRATEGIC_OBJECTIVE, strategicObjective, false);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Nested (continued)
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static CategoryAttributes category()
    {
        return ATTRIBUTES.category();
    }

    /**
     * Return a nested attribute.
     *
     *
     * @return An object representing a nested version of the referenced
     *         attribute.
     */
    public static ObjectiveAttributes strategicObjective()
    {
        return ATTRIBUTES.strategicObjective();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Behaviour
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Sets the default currency of this project based on the first available
     * of the following:
     * <ul>
     * <li>If the project is associated with a program, the program's currency
     * </li>
     * <li>The application user's preferred currency</li>
     * <li>The value of the project's currency attribute</li>
     * <li>The default currency instance</li>
     * </ul>
     */
    public void setDefaultCurrency()
    {
        // The first non-null source wins: the program's currency, then the current user's
        // preference, then the stored attribute, then the default instance. setCurrency then
        // recomputes totals only if the value changed.
        com.jalvolio.model.Currency currency = null;

        // Program currency preference first
        Program program = getProgram();
        if (program != null)
            currency = program.getCurrency();

        // App user preference second
        if (currency == null && com.jalvolio.ui.app.Application.getInstance() != null)
        {
            ApplicationUser actor = (ApplicationUser) com.jalvolio.ui.app.Application.getInstance()
                .getApplicationUser();
            if (actor != null)
                currency = actor.getCurrencyPreference();
        }

        // Currency attribute value third
        if (currency == null)
        {
            Attribute attribute = getDefinition().getAttribute("currency");
            currency = (com.jalvolio.model.Currency)getValue(attribute);
        }

        // Default currency instance last
        if (currency == null)
            currency = com.jalvolio.model.Currency.getInstance();

        setCurrency(currency);
    }

    public static final Attribute OWNER = DEFINITION.getAttribute("owner");

    public ApplicationUser getOwner()
    {
        return (ApplicationUser) this.getValue(Project.OWNER, false);
    }

    public void setOwner(final ApplicationUser owner)
    {
        this.setValue(Project.OWNER, owner, false);
    }

    public static ApplicationUserAttributes owner()
    {
        return ATTRIBUTES.owner();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Constants: Attributes
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute SCHEDULED_END_DATE = DEFINITION.getAttribute("scheduledEndDate");

    public static final Attribute START_DATE = DEFINITION.getAttribute("startDate");

    // //////////////////////////////////////////////////////////////////////////
    // Attributes: Getters & Setters (continued)
    // //////////////////////////////////////////////////////////////////////////

    public Date getScheduledEndDate()
    {
        return (Date) this.getValue(Project.SCHEDULED_END_DATE, false);
    }

    /**
     * @param scheduledEndDate
     *            the scheduledEndDate to set
     */
    public void setScheduledEndDate(final Date scheduledEndDate)
    {
        if (ObjectUtil.equals(scheduledEndDate, getScheduledEndDate()))
        {
            return;
        }

        this.setValue(Project.SCHEDULED_END_DATE, scheduledEndDate, false);
    }

    public Date getStartDate()
    {
        return (Date) this.getValue(Project.START_DATE, false);
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(Date startDate)
    {
        // Start dates are normalized before comparison, so two times on the same day count as
        // equal and no change is recorded.
        if (startDate != null)
        {
            startDate = DateUtil.normalizeDate(startDate);
        }

        Date currentStartDate = getStartDate();
        if (ObjectUtil.equals(startDate, currentStartDate))
        {
            return;
        }

        this.setValue(Project.START_DATE, startDate, false);
    }

    public void updateStatus()
    {
        String status = getStatus();
        String oldProjectStatus = status;
        Set<Task> tasks = getTasks();

        // If there are no tasks in the project then the status
        // remains unchanged.
        if (tasks.isEmpty())
        {
            return;
        }

        // Precedence: any closed task closes the project, then all tasks complete makes it
        // complete, then an active task makes it on track or delayed. If none of these apply, the
        // status stays as it was.
        if (anyTasksClosed())
        {
            status = "Closed";
        }
        else
            if (allTasksComplete())
            {
                status = "Complete";
            }
            else
                if (anyTasksActive())
                {
                    // Set the status to that of the first delayed task
                    // ('In Jeopardy' or 'Off Track') that is impacting the
                    // projected end date. Otherwise, set the status to
                    // 'On Track'.

                    boolean delayedTaskInCriticalPath = false;
                    Date projectedEndDate = getProjectedEndDate();

                    // If the projected end date is null then skip it.
                    if (projectedEndDate != null
                        && !(projectedEndDate.equals(getScheduledEndDate())))
                    {
                        for (Task task : tasks)
                        {
                            // If the task is currently delayed
                            if (task.isInJeopardy() || task.isOffTrack())
                            {
                                // Determine if the task is causing the
                                // projected end date to slip.
                                if (projectedEndDate.equals(task.getProjectedTaskChainEndDate(null)))
                                {
                                    delayedTaskInCriticalPath = true;
                                    status = task.getStatus();
                                    break;
                                }
                            }
                        }
                    }

                    if (delayedTaskInCriticalPath == false)
                    {
                        status = "On Track";
                    }
                }

        // A failure while updating milestones or writing tracking is logged, and the new status is
        // still applied below.
        try
        {
            // If the project is complete or closed then make sure milestones
            // without tasks follow the project status.
            if (status.equals("Closed") || status.equals("Complete"))
            {
                controlMilestoneWithoutTaskStatus(status);
            }

            createProjectFieldTracking(oldProjectStatus, status);
        }
        catch (RMException e)
        {
            s_log.error(e);
        }

        // Goes through setStatus, which ignores an unchanged value.
        setStatus(status);
    }

    private void controlMilestoneWithoutTaskStatus(final String status)
        throws PersistenceException
    {
        Set<Milestone> milestones = getMilestones();
        for (Milestone milestone : milestones)
        {
            Set<Task> tasks = milestone.getTasks();
            String oldStatus = milestone.getStatus();

            // If the milestone does not have any tasks then
            // its status should match the project's status.
            if (tasks.isEmpty() && !oldStatus.equals(status))
            {
                milestone.setStatus(status);

                // Create the field tracking record.
                FieldTracking.createTrackingForUpdate(milestone, Project.STATUS,
                    oldStatus, status).commit();
            }
        }
    }

    private void createProjectFieldTracking(final String oldStatus,
        final String newStatus)
        throws RMException
    {
        if (!oldStatus.equals(newStatus))
        {
            FieldTracking.createTrackingForUpdate(this, Project.STATUS,
                oldStatus, newStatus).commit();
        }
    }

    private boolean allTasksComplete()
    {
        return allTasks("Complete");
    }

    /**
     * Returns <code>true</code> if at least one <code>Task</code> is currently
     * active, else <code>false</code>.
     *
     * @return <code>true</code> if at least one <code>Task</code> is currently
     *         active, else <code>false</code>.
     */
    private boolean anyTasksActive()
    {
        for (Task task : getTasks())
        {
            if (task.isActive())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns <code>true</code> if at least one <code>Task</code> is currently
     * closed, else <code>false</code>.
     *
     * @return <code>true</code> if at least one <code>Task</code> is currently
     *         closed, else <code>false</code>.
     */
    private boolean anyTasksClosed()
    {
        for (Task task : getTasks())
        {
            if (task.isClosed())
            {
                return true;
            }
        }
        return false;
    }

    private boolean allTasks(final String status)
    {
        Set<Task> tasks = getTasks();

        // A project without tasks never matches.
        if (tasks.isEmpty())
        {
            return false;
        }

        for (Task task : tasks)
        {
            if (!ObjectUtil.equals(task.getStatus(), status))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isUnscheduled()
    {
        return ObjectUtil.equals(getStatus(), "Unscheduled");
    }

    public boolean isScheduled()
    {
        return ObjectUtil.equals(getStatus(), "Scheduled");
    }

    public boolean isOnTrack()
    {
        return ObjectUtil.equals(getStatus(), "On Track");
    }

    public boolean isOffTrack()
    {
        return ObjectUtil.equals(getStatus(), "Off Track");
    }

    public boolean isInJeopardy()
    {
        return ObjectUtil.equals(getStatus(), "In Jeopardy");
    }

    public boolean isComplete()
    {
        return ObjectUtil.equals(getStatus(), "Complete");
    }

    /**
     * EndDateEvaluator collects one date from all the task dates, and that date becomes the
     * project value. The exact rule for choosing it lies in the evaluator.
     */
    public void updateScheduledEndDate()
    {
        EndDateEvaluator eval = new EndDateEvaluator();
        for (Task task : getTasks())
        {
            eval.evaluate(task.getScheduledEndDate());
        }
        setScheduledEndDate(eval.getDate());
    }

    public void updateProjectedEndDate()
    {
        EndDateEvaluator eval = new EndDateEvaluator();

        for (Task task : getTasks())
        {
            eval.evaluate(task.getProjectedEndDate());
        }
        setProjectedEndDate(eval.getDate());
    }

    private Map<Task, Task> _taskClonesByOrig = new HashMap<Task, Task>();

    private Map<Milestone, Milestone> _milestoneClonesByOrig = new HashMap<Milestone, Milestone>();

    private Map<Party, Party> _partyClonesByOrig = new HashMap<Party, Party>();

    private transient Date _cloneFromStartDate;

    /**
     * Produces a fresh, unscheduled copy. Status is "Unscheduled", all four savings and spend
     * totals are zero, and there is no projected end date. Child collections are deep-copied, and
     * internal references among tasks, milestones and parties point to the copies.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // These maps are filled by cloneCollection while super.clone() runs. They map each
        // original child to its clone so that cross-references can be rewired afterwards. They are
        // cleared before and after so that an earlier clone cannot leak stale entries.
        _taskClonesByOrig.clear();
        _milestoneClonesByOrig.clear();
        _partyClonesByOrig.clear();

        // Clone the project and set the default status to "Unscheduled"
        Project clone = (Project) super.clone();
        clone.setStatus("Unscheduled");
        clone.forceSetRecordedSavings(Saving.ZERO);
        clone.forceSetRecordedSpend(Saving.ZERO);
        clone.forceSetApprovedSavings(Saving.ZERO);
        clone.forceSetApprovedSpend(Saving.ZERO);
        clone.setProjectedEndDate(null);
        // Exposed through getCloneFromStartDate so that code can shift dates relative to the
        // template's start. It is cleared on the first insert or update of the clone.
        clone._cloneFromStartDate = getStartDate();
        // Kept so that onInsert can copy the template's attachment files once the clone has been
        // saved. onInsert and onUpdate release it.
        clone._cloneProjectTemplate = this;

        // Resolve references to tasks and milestones within the task rules
        for (Task origTask : _taskClonesByOrig.keySet())
        {
            Task cloneTask = _taskClonesByOrig.get(origTask);

            for (TaskRule ruleClone : cloneTask.getRules())
            {
                if (!ruleClone.isLogicallyDeleted())
                {
                    if (ruleClone.getRelatedTask() != null)
                    {
                        ruleClone.setRelatedTask(_taskClonesByOrig.get(ruleClone.getRelatedTask()));
                    }

                    if (ruleClone.getRelatedMilestone() != null)
                    {
                        ruleClone.setRelatedMilestone(_milestoneClonesByOrig.get(ruleClone.getRelatedMilestone()));
                    }
                }
            }

            // Resolve references to assigned parties
            Party origAssignedParty = cloneTask.getAssignedParty();
            if (origAssignedParty != null)
            {
                Party cloneAssignedParty = _partyClonesByOrig.get(origAssignedParty);
                cloneTask.setAssignedParty(cloneAssignedParty);
            }
        }

        _taskClonesByOrig.clear();
        _milestoneClonesByOrig.clear();
        _partyClonesByOrig.clear();

        return clone;
    }

    protected CloneSetting getCloneSetting(final Attribute attribute)
    {
        // These attributes are left empty on the clone. A copy starts with no name, program,
        // contract, issues, requests, savings or schedule, and with no status apart from the
        // "Unscheduled" status set in clone(). Any attribute added here must not be needed by a
        // cloned project before it is first saved.
        if (attribute == CONTRACT
            || attribute == CONTRACTS
            || attribute == ISSUES
            || attribute == NAME
            || attribute == NEXT_MILESTONE
            || attribute == NEXT_TASK
            || attribute == OWNER_ACCOUNT
            || attribute == PROGRAM
            || attribute == PROJECT_ISSUES
            || attribute == PROJECTED_SAVINGS
            || attribute == PROJECT_VALUE
            || attribute == REQUESTS
            || attribute == SAVINGS
            || attribute == SCHEDULED_END_DATE
            || attribute == START_DATE
            || attribute == STATUS)
        {
            return CloneSetting.DONT_COPY;
        }

        return super.getCloneSetting(attribute);
    }

    protected void cloneCollection(final Persistent clone,
        final Attribute attr, final Collection collection)
        throws CloneNotSupportedException
    {
        Project projectClone = (Project) clone;

        // Clone the milestones and clone those tasks that are a member of a
        // milestone
        if (attr == MILESTONES)
        {
            // Iterates over a snapshot list so that adding clones cannot modify the collection
            // being walked.
            for (Milestone milestone : new ArrayList<Milestone>(getMilestones()))
            {
                if (!milestone.isLogicallyDeleted())
                {
                    Milestone milestoneClone = (Milestone) milestone.clone();
                    projectClone.addMilestone(milestoneClone);
                    _milestoneClonesByOrig.put(milestone, milestoneClone);

                    Map<Task, Task> milestoneTaskClonesByOrig = milestone.getTaskClonesByOrig();

                    for (Task task : milestoneTaskClonesByOrig.keySet())
                    {
                        Task taskClone = milestoneTaskClonesByOrig.get(task);

                        // Add the task clone to the project clone and the
                        // Project's
                        // master map of task relationships
                        projectClone.addTask(taskClone);
                        _taskClonesByOrig.put(task, taskClone);
                    }
                }
            }
        }
        // Clone the tasks that are not associated with a milestone
        else
            if (attr == TASKS)
            {
                for (Task task : new ArrayList<Task>(getTasks()))
                {
                    // Logically deleted tasks are not copied. Tasks that belong to a milestone are
                    // already cloned through the MILESTONES branch.
                    if (!task.isLogicallyDeleted()
                        && task.getMilestone() == null)
                    {
                        Task taskClone = (Task) task.clone();
                        projectClone.addTask(taskClone);
                        _taskClonesByOrig.put(task, taskClone);
                    }
                }
            }
            else
                if (attr == PARTIES)
                {
                    for (Party party : getParties())
                    {
                        if (!party.isLogicallyDeleted())
                        {
                            Party partyClone = (Party) party.clone();
                            projectClone.addParty(partyClone);
                            _partyClonesByOrig.put(party, partyClone);
                        }
                    }
                }
                else
                {
                    super.cloneCollection(clone, attr, collection);
                }
    }

    public boolean isActive()
    {
        return Status.getActiveStatuses().contains(getStatus());
    }

    /**
     * Rejects projects that are already complete or active. A missing start date becomes now. A
     * future start yields "Scheduled", and any other start yields "On Track". The project is
     * committed before unscheduled tasks and milestones become "Scheduled" and before eligible
     * tasks are started.
     */
    public void scheduleOrStart(final Message comments)
        throws RMException
    {
        if (isComplete())
        {
            throw new RMException(
                MessagePGM.OBJECT_IS_ALREADY_COMPLETE.args(DEFINITION.getName()));
        }

        if (isActive())
        {
            throw new RMException(
                MessagePGM.OBJECT_HAS_ALREADY_STARTED.args(DEFINITION.getName()));
        }

        Date now = new Date();
        Date startDate = getStartDate();
        String oldStatus = getStatus();

        if (startDate == null)
        {
            startDate = now;
            setStartDate(startDate);
        }

        if (startDate.after(now))
        {
            setStatus("Scheduled");
        }
        else
        {
            setStatus("On Track");
        }

        // The change notice is sent before the commit. A failure to notify therefore aborts the
        // start.
        if (!oldStatus.equals(getStatus()))
        {
            sendProjectStatusChangeNotification();
        }
        // Indicate that the project has been modified.
        setModificationDate(now);

        // Commit the changes to the object.
        commit();

        // Create status field tracking record for the project.
        FieldTracking.createTrackingForUpdate(this, Project.STATUS, oldStatus,
            getStatus(), comments).commit();

        PersistenceService ps = PersistenceService.getInstance();

        for (Task task : getTasks())
        {
            if (task.isUnscheduled())
            {
                FieldTracking.createTrackingForUpdate(task,
                    Task.STATUS, oldStatus, "Scheduled", comments).commit();
                task.setStatus("Scheduled");
                ps.saveOrUpdate(task);
            }
        }
        for (Milestone milestone : getMilestones())
        {
            if (milestone.isUnscheduled())
            {
                milestone.setStatus("Scheduled");

                if (!oldStatus.equals(milestone.getStatus()))
                {
                    FieldTracking.createTrackingForUpdate(milestone,
                        Milestone.STATUS, oldStatus, "Scheduled", comments).commit();
                    ps.saveOrUpdate(milestone);
                }
            }
        }

        ps.commit();

        // Check if any of the tasks can now start.
        startTasksThatShouldNowStart();
    }

    /**
     * Returns how many tasks were started, so updateAll knows whether to recalculate again.
     * Notification failures are logged and do not prevent the task from being committed.
     */
    private int startTasksThatShouldNowStart()
        throws RMException
    {
        int numStarted = 0;

        // Check if any of the tasks can now start.
        for (Task task : getTasks())
        {
            if (task.shouldNowStart())
            {
                String oldStatus = task.getStatus();

                task.start();
                try
                {
                    task.notifyUsers(false);
                }
                catch (RMException e)
                {
                    s_log.error(e);
                }
                catch (RMRuntimeException r)
                {
                    s_log.error(r);
                }

                task.commit();

                FieldTracking tracking = FieldTracking.createTrackingForUpdate(
                    task, Task.STATUS, oldStatus, task.getStatus(),
                    MessagePGM.AUTOMATICALLY_STARTED_BY_THE_TASK_MONITOR);
                tracking.commit();

                numStarted++;
            }
        }

        return numStarted;
    }

    /**
     * Updates the status of the tasks for the project.
     *
     * @param updatedTasks
     *            collects the tasks whose status has changed
     */
    private void updateTaskStatuses(final List<Task> updatedTasks)
        throws RMException
    {
        PersistenceService ps = PersistenceService.getInstance();
        Date now = new Date();

        for (Task task : getTasks())
        {
            String oldStatus = task.getStatus();

            // Tasks are compared with now, captured once, so every task in this pass is judged
            // against the same instant.
            task.updateStatus(now);

            String newStatus = task.getStatus();

            // Only changed tasks are saved and collected. The contains check keeps a task listed
            // once across recursive updateAll passes.
            if (!oldStatus.equals(newStatus))
            {
                ps.saveOrUpdate(task);
                if (!updatedTasks.contains(task))
                {
                    updatedTasks.add(task);
                }
            }
        }
    }

    private transient boolean _isSystemTriggeredWorkflow = false;

    private transient Project _cloneProjectTemplate;

    public Date getCloneFromStartDate()
    {
        return _cloneFromStartDate;
    }

    private transient boolean _isObjectUpdated = false;

    /**
     * _isObjectUpdated marks this project for deferred workflow execution in updateAll. Clone-only
     * state is dropped, because after the first save it no longer applies.
     */
    protected void onUpdate()
        throws RMException
    {
        super.onUpdate();

        _isObjectUpdated = true;

        _cloneFromStartDate = null;
        _cloneProjectTemplate = null;
        updateRelatedData();
        FormUtil.updateForms(this);
        TableUtil.updateTables(this);
    }

    protected void onInsert()
        throws RMException
    {
        super.onInsert();

        _cloneFromStartDate = null;

        // Attachments are copied only after insert, because the clone must exist before files can
        // be attached to it. A failed copy is logged and does not block the insert, and the
        // template reference is always released.
        if (_cloneProjectTemplate != null)
        {
            try
            {

                File[] attachments = _cloneProjectTemplate.getAttachmentFiles();

                // A null file array is treated as zero attachments.
                int attachmentCount = (attachments == null) ? 0 : attachments.length;

                for (int i = 0; i < attachmentCount; i++)
                {
                    File attachment = attachments[i];

                    attachFile(attachment);
                }
            }
            catch (Exception e)
            {
                s_log.error("Error copying attachments from: "
                    + _cloneProjectTemplate.getName() + " to: " + getName(),
                    e);
            }
            finally
            {
                _cloneProjectTemplate = null;
            }
        }

        updateRelatedData();
    }

    protected void onDelete()
        throws RMException
    {
        super.onDelete();

        updateRelatedData();
    }

    private void updateRelatedData()
        throws RMException
    {
        // A pending program change refreshes the former program and moves the issues to the
        // current one before the sentinel is reset. The current program is then refreshed on every
        // insert, update and delete, whether or not it changed.
        if (!Boolean.FALSE.equals(_lastProgram))
        {
            // The cast is valid because anything other than Boolean.FALSE stored in _lastProgram
            // came from getProgram(). A null old program reaches updateProgram and is ignored
            // there.
            updateProgram((Program) _lastProgram);
            moveIssues((Program) _lastProgram, getProgram());
            _lastProgram = Boolean.FALSE;
        }
        updateProgram(getProgram());
    }

    private void moveIssues(final Program oldProgram, final Program newProgram)
        throws RMException
    {
        for (Issue issue : getIssues())
        {
            if (!issue.isLogicallyDeleted())
            {
                issue.setProgram(newProgram);
                issue.commit();
            }
            FormUtil.updateRelatedTabTable(oldProgram, Program.ISSUES);
            FormUtil.updateRelatedTabTable(newProgram, Program.ISSUES);
        }
    }

    private void updateProgram(final Program program)
        throws RMException
    {
        if (program != null)
        {
            // Reloads the program before its status and sums are recomputed, so they reflect this
            // project's new membership. It is committed only when the savings sums or the status
            // actually changed, which avoids needless writes and update callbacks.
            program.refresh();
            String programStatus = program.getStatus();
            program.updateStatus();
            if (program.updateSavingsSums() || !ObjectUtil.equals(programStatus, program.getStatus()))
            {
                program.commit();
            }
        }
    }

    private void sendTaskReminders()
        throws RMException
    {
        Date now = new Date();

        for (Task task : getTasks())
        {
            boolean scheduled = task.isScheduled();
            int numRemindersSent = task.getReminderSentCount();

            // Only the first reminder is sent. The count rises to 1 and blocks further reminders
            // for that task.
            if (scheduled && numRemindersSent == 0)
            {
                Date sendReminderDate = task.getDateToSendReminder();

                if (sendReminderDate != null && sendReminderDate.before(now))
                {
                    String subject = GatewayProperties.getTaskReminderSubject();
                    String body = GatewayProperties.getTaskReminderBody();
                    subject = StringUtil.replaceParameters(subject, task, false, true);
                    body = StringUtil.replaceParameters(body, task, false, true);

                    task.notifyAssignee(new Message(subject), new Message(body));
                    task.notifyParties(new Message(subject), new Message(body));

                    task.setReminderSentCount(numRemindersSent + 1);
                    task.commit();
                }
            }
        }
    }

    public static final Attribute PROJECTED_END_DATE = DEFINITION.getAttribute("projectedEndDate");

    public Date getProjectedEndDate()
    {
        return (Date) this.getValue(Project.PROJECTED_END_DATE, false);
    }

    /**
     * @param projectedEndDate
     *            the <code>projectedEndDate</code>
     */
    public void setProjectedEndDate(final Date projectedEndDate)
    {
        this.setValue(Project.PROJECTED_END_DATE, projectedEndDate, false);
    }

    /**
     * Recomputes the approved and recorded savings and spend in the project's currency from its
     * savings that are neither logically deleted nor rejected. Returns true when any total differs
     * from the stored one, which lets updateProgram skip a commit when nothing changed.
     * getCurrency() must not be null, because its code seeds the rate cache.
     */
    protected boolean updateSavingsSums()
    {
        // Get the old sums calculated the last time.
        SpendSavingsSums oldSums = new SpendSavingsSums(getApprovedSavings(),
            getApprovedSpend(), getRecordedSavings(), getRecordedSpend(), 1.0);

        // Get the currency for the project.
        com.jalvolio.model.Currency projectCurrency = getCurrency();

        // Create a rate cache for converting from this
        // project's currency to other currencies.
        ExchangeRateCache cache = new ExchangeRateCache(
            projectCurrency.getCurrencyCode());

        // Determine todays date without a time stamp.
        Date today = DateUtil.getTodayDateWithOutTime();

        // Create the new sums object for the project.
        SpendSavingsSums newSums = new SpendSavingsSums();

        // Loop through the savings associated with this project to recalculate
        // the approved and recorded savings and spend for this project.
        for (Saving saving : getSavings())
        {
            if (!saving.isLogicallyDeleted() && !saving.isRejected())
            {
                // Get the saving currency.
                com.jalvolio.model.Currency savingCurrency = saving.getCurrency();

                // Calculate the exchange rate which needs to be applied.
                double exchangeRate = 0;

                // If the currencies are the same then no exchange rate is need.
                if (ObjectUtil.equals(projectCurrency, savingCurrency))
                {
                    exchangeRate = 1.0;
                }
                else
                {
                    // Get the exchange rate.
                    try
                    {
                        exchangeRate = cache.getRate(
                            savingCurrency.getCurrencyCode(), today);
                    }
                    catch (PersistenceCurrencyException e)
                    {
                        // Fall back to a rate of 1 when no exchange rate is
                        // available.
                        s_log.error(e);
                        exchangeRate = 1.0;
                    }
                }

                // Calculate the approved and recorded savings for this saving
                // and
                // add it to the total representing the savings for this
                // project.
                newSums.add(new SpendSavingsSums(
                    saving.isApproved() ? saving.getProjectedSaving()
                        : Saving.ZERO, saving.isApproved() ? saving.getBaselineSpend()
                        : Saving.ZERO, saving.getProjectedSaving(), saving.getBaselineSpend(),
                    exchangeRate));
            }
        }

        // Update the values
        forceSetApprovedSavings(newSums.getApprovedSavings());
        forceSetApprovedSpend(newSums.getApprovedSpend());
        forceSetRecordedSavings(newSums.getRecordedSavings());
        forceSetRecordedSpend(newSums.getRecordedSpend());

        return !oldSums.equals(newSums);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Savings Related Fields
    // //////////////////////////////////////////////////////////////////////////

    public static final Attribute APPROVED_SAVINGS = DEFINITION.getAttribute("approvedSavings");

    public static final Attribute APPROVED_SPEND = DEFINITION.getAttribute("approvedSpend");

    public static final Attribute RECORDED_SAVINGS = DEFINITION.getAttribute("recordedSavings");

    public static final Attribute RECORDED_SPEND = DEFINITION.getAttribute("recordedSpend");

    public Double getApprovedSavings()
    {
        return (Double) this.getValue(Project.APPROVED_SAVINGS, false);
    }

    /**
     * Left empty so that generic attribute binding cannot overwrite a derived total. Only
     * forceSet* changes it.
     */
    public void setApprovedSavings(final Double approvedSavings)
    {
        // Cannot manually set the approved savings for a project.
    }

    /**
     * The only way to write this total. updateSavingsSums and clone() use it.
     */
    public void forceSetApprovedSavings(final Double approvedSavings)
    {
        this.setValue(Project.APPROVED_SAVINGS, approvedSavings, false);
    }

    public Double getApprovedSpend()
    {
        return (Double) this.getValue(Project.APPROVED_SPEND, false);
    }

    public void setApprovedSpend(final Double approvedSpend)
    {
        // Cannot manually set the approved spend for a project.
    }

    public void forceSetApprovedSpend(final Double approvedSpend)
    {
        this.setValue(Project.APPROVED_SPEND, approvedSpend, false);
    }

    public Double getRecordedSavings()
    {
        return (Double) this.getValue(Project.RECORDED_SAVINGS, false);
    }

    public void setRecordedSavings(final Double recordedSavings)
    {
        // Cannot manually set the recorded savings for a project.
    }

    public void forceSetRecordedSavings(final Double recordedSavings)
    {
        this.setValue(Project.RECORDED_SAVINGS, recordedSavings, false);
    }

    public Double getRecordedSpend()
    {
        return (Double) this.getValue(Project.RECORDED_SPEND, false);
    }

    public void setRecordedSpend(final Double recordedSpend)
    {
        // Cannot manually set the recorded spend for a project.
    }

    public void forceSetRecordedSpend(final Double recordedSpend)
    {
        this.setValue(Project.RECORDED_SPEND, recordedSpend, false);
    }

    public boolean isTemplate()
    {
        // A record state of -999 marks a template. getRecordState() must not be null here.
        return getRecordState().equals(-999);
    }

    private void disableWorkflowForUpdateAll()
    {
        setWorkflowsEnabled(false);

        if (getProgram() != null)
        {
            getProgram().setWorkflowsEnabled(false);
        }

        for (Milestone milestone : getMilestones())
        {
            milestone.setWorkflowsEnabled(false);
        }

        for (Task task : getTasks())
        {
            task.setWorkflowsEnabled(false);
        }
    }

    /**
     * Children are handled first, then this project, then the program. Each object has its
     * workflows re-enabled, and those flagged as updated during the run execute their workflows.
     */
    private void enableAndExecuteWorkflowsForUpdateAll(final boolean isTaskMonitorJob)
    {
        for (Task task : getTasks())
        {
            task.setWorkflowsEnabled(true);
            if (task.isObjectUpdated())
            {
                executeWorkflowsForUpdated(task);
            }
        }

        for (Milestone milestone : getMilestones())
        {
            milestone.setWorkflowsEnabled(true);
            if (milestone.isObjectUpdated())
            {
                executeWorkflowsForUpdated(milestone);
            }
        }

        setWorkflowsEnabled(true);
        if (_isObjectUpdated)
        {
            executeWorkflowsForUpdated(this);
        }

        // For task monitor runs, the program's workflows are not re-enabled or executed here.
        // afterUpdateAll likewise leaves the program's flags untouched in that case.
        if (!isTaskMonitorJob)
        {
            Program program = getProgram();
            if (program != null)
            {
                program.setWorkflowsEnabled(true);
                if (program.isObjectUpdated())
                {
                    executeWorkflowsForUpdated(program);
                }
            }
        }
    }

    /**
     * Workflow failures are logged and swallowed so that one failing object does not stop
     * workflows for the rest or abort updateAll's cleanup.
     */
    private void executeWorkflowsForUpdated(final Persistent obj)
    {
        try
        {
            BusinessProcessEngine.getInstance().executeWorkflowsForUpdated(obj);
        }
        catch (Exception ex)
        {
            s_log.error(ex);
        }
    }

    public void updateAll()
        throws RMException
    {
        updateAll(false);
    }

    public void updateAll(final boolean isTaskMonitorJob)
        throws RMException
    {
        // Workflows stay disabled during the recalculation so that intermediate states do not
        // trigger them. Afterwards each object flagged as updated runs its workflows once, in the
        // finally block. In batch mode none of this toggling happens.
        if (!PersistenceService.isBatchMode())
        {
            disableWorkflowForUpdateAll();
        }

        beforeUpdateAll();

        String origProjectStatus = getStatus();

        // Task statuses are captured before anything changes. Tracking entries and notifications
        // compare against these values, not against intermediate ones.
        Map<Task, String> origTaskStatusesByTask = new HashMap<Task, String>();
        Date now = new Date();
        for (Task task : getTasks())
        {
            origTaskStatusesByTask.put(task, task.getStatus());
        }

        List<Task> updatedTasks = new ArrayList<Task>();
        setModificationDate(now);

        try
        {
            // A project whose start date has passed while it is still "Scheduled" is started
            // before task recalculation, so that the active-project branches below apply in this
            // same run.
            if (isScheduled() && getStartDate() != null
                && getStartDate().before(now))
            {
                scheduleOrStart(MessagePGM.AUTOMATICALLY_STARTED_BY_THE_TASK_MONITOR);
            }

            // Recalculate all Tasks and Milestones, update their statuses, and
            // commit the changes to the database if they have changed.
            List<Milestone> updatedMilestones = new ArrayList<Milestone>();
            updateAll(updatedTasks, updatedMilestones);

            // If tasks changed, sendNotifications also handles a change in project status.
            // Otherwise that notice is sent here, so a status change never produces a second
            // notice.
            if (updatedTasks.size() > 0)
            {
                createFieldTrackingEntries(updatedTasks,
                    origTaskStatusesByTask);
                sendNotifications(updatedTasks, origTaskStatusesByTask,
                    origProjectStatus);
            }
            else
            {
                if (!origProjectStatus.equals(getStatus()))
                {
                    sendProjectStatusChangeNotification();
                }
            }

            if (getProgram() != null)
            {
                getProgram().updateStatus();
                getProgram().commit();
            }

            if (isActive())
            {
                sendTaskReminders();
            }
        }
        finally
        {
            if (!PersistenceService.isBatchMode())
            {
                enableAndExecuteWorkflowsForUpdateAll(isTaskMonitorJob);

                afterUpdateAll(isTaskMonitorJob);
            }
        }
    }

    private void updateAll(final List<Task> updatedTasks,
        final List<Milestone> updatedMilestones)
        throws RMException
    {
        // Order matters. Scheduled end dates and completed projections must be settled before
        // auto-start scheduling and projection, because those passes read them.
        updateScheduledEndDates();
        updateCompletedProjections();

        int pass = 1;
        s_log.debug("Making pass #1 to update auto-start tasks & milestone schedules...");
        int numAffected = updateAutoStartTasksAndMilestoneSchedules();
        s_log.debug(numAffected + " Tasks/Milestones updated");

        // Auto-start rules can depend on other tasks' and milestones' dates, so the pass repeats
        // until one pass changes nothing. If the rules form a cycle that keeps changing dates,
        // this loop does not end.
        while (numAffected != 0)
        {
            pass++;
            s_log.debug("Making pass #" + pass + " to update auto-start tasks & milestone schedules...");
            numAffected = updateAutoStartTasksAndMilestoneSchedules();
            s_log.debug(numAffected + " Tasks/Milestones updated");
        }

        // Update all projected start and end dates until they are stable
        numAffected = updateProjectedDates();
        // Projected dates propagate along task chains one step per pass. The loop repeats until
        // the dates are stable, for example three passes for a chain of two dependent tasks plus
        // one final pass that changes nothing.
        while (numAffected != 0)
        {
            numAffected = updateProjectedDates();
        }

        // Update the statuses of all tasks in an active project.
        if (isActive())
        {
            updateTaskStatuses(updatedTasks);

            // Update all milestone statuses.
            updateMilestoneStatuses(updatedMilestones);
        }

        // Recalculate the project's projected and scheduled end dates from
        // its tasks.
        updateProjectedEndDate();
        updateScheduledEndDate();

        // Update the status of the project and save changes.
        updateStatus();

        // Persists everything queued by saveOrUpdate so far before any task is started. Task.start
        // and commit then operate on saved state.
        PersistenceService.getInstance().commit();

        // Start any tasks that should now start.
        if (isActive())
        {
            // Starting a task changes its status and its chain's dates, so the whole recalculation
            // runs again. The recursion ends once no task qualifies to start. updatedTasks and
            // updatedMilestones accumulate across the recursive calls, and duplicates are
            // prevented by the contains checks.
            int numStarted = startTasksThatShouldNowStart();
            if (numStarted > 0)
            {
                // Re-run the update from the beginning.
                updateAll(updatedTasks, updatedMilestones);
            }
        }
    }

    private void updateScheduledEndDates()
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();

        for (Task task : getTasks())
        {
            // Completed items keep their scheduled end dates. Only open ones are recomputed and
            // saved when they change.
            if (!task.isComplete())
            {
                Date scheduledEndDate = task.getScheduledEndDate();

                task.updateScheduledEndDate();
                if (!ObjectUtil.equals(scheduledEndDate,
                    task.getScheduledEndDate()))
                {
                    ps.saveOrUpdate(task);
                }
            }
        }

        for (Milestone milestone : getMilestones())
        {
            if (!milestone.isComplete())
            {
                Date scheduledEndDate = milestone.getScheduledEndDate();

                milestone.updateScheduledEndDate();
                if (!ObjectUtil.equals(scheduledEndDate,
                    milestone.getScheduledEndDate()))
                {
                    ps.saveOrUpdate(milestone);
                }
            }
        }
    }

    private void updateCompletedProjections()
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();

        for (Task task : getTasks())
        {
            // A complete task's projection is fixed to its actual end date. The previous projected
            // end date may be null.
            if (task.isComplete())
            {
                Date projectedEndDate = task.getProjectedEndDate();

                task.setProjectedEndDate(task.getActualEndDate());

                if (!ObjectUtil.equals(projectedEndDate, task.getProjectedEndDate()))
                {
                    ps.saveOrUpdate(task);
                }
            }
        }

        for (Milestone milestone : getMilestones())
        {
            if (milestone.isComplete())
            {
                Date projectEndDate = milestone.getProjectedEndDate();

                // Only copy the actual end date when one is set.
                if (milestone.getActualEndDate() != null)
                {
                    milestone.setProjectedEndDate(milestone.getActualEndDate());
                }

                if (milestone.getProjectedEndDate() != null
                    && (projectEndDate == null || !projectEndDate.equals(milestone.getProjectedEndDate())))
                {
                    ps.saveOrUpdate(milestone);
                }
            }
        }
    }

    private void sendNotifications(final List<Task> updatedTasks,
        final Map<Task, String> origTaskStatusesByTask,
        final String origProjectStatus)
        throws RMException
    {
        // Send notifications for task status changes that resulted from
        // project update
        for (Task task : updatedTasks)
        {
            // Notices fire on specific transitions only: on track to off track, on track or off
            // track to in jeopardy. Tasks in the chain are told about the delay only if they have
            // already had a reminder. getReminderSentCount() is assumed to be non-null.
            boolean wasOnTrack = origTaskStatusesByTask.get(task).equals("On Track");
            boolean wasOffTrack = origTaskStatusesByTask.get(task).equals("Off Track");

            if (wasOnTrack && task.isOffTrack())
            {
                String subject = GatewayProperties.getTaskOffTrackSubject();
                String body = GatewayProperties.getTaskOffTrackBody();
                subject = StringUtil.replaceParameters(subject, task, false, true);
                body = StringUtil.replaceParameters(body, task, false, true);

                task.notifyAssignee(new Message(subject), new Message(body));
                task.notifyParties(new Message(subject), new Message(body));
            }

            if ((wasOnTrack || wasOffTrack) && task.isInJeopardy())
            {
                String subject = GatewayProperties.getTaskInJeopardySubject();
                String body = GatewayProperties.getTaskInJeopardyBody();
                subject = StringUtil.replaceParameters(subject, task, false, true);
                body = StringUtil.replaceParameters(body, task, false, true);

                task.notifyAssignee(new Message(subject), new Message(body));
                task.notifyParties(new Message(subject), new Message(body));
            }

            if (wasOnTrack && (task.isOffTrack() || task.isInJeopardy()))
            {
                for (Task dependentTask : task.getTaskChain())
                {
                    if (dependentTask.getReminderSentCount().intValue() > 0)
                    {
                        String subject = GatewayProperties.getTaskDelayedSubject();
                        String body = GatewayProperties.getTaskDelayedBody();
                        subject = StringUtil.replaceParameters(
                            subject, dependentTask, false, true);
                        body = StringUtil.replaceParameters(body,
                            dependentTask, false, true);

                        dependentTask.notifyAssignee(new Message(subject), new Message(
                            body));
                        dependentTask.notifyParties(new Message(subject), new Message(
                            body));
                    }
                }
            }
        }

        // Send project notification if project has changed status
        if (!origProjectStatus.equals(getStatus()))
        {
            sendProjectStatusChangeNotification();
        }
    }

    private void sendProjectStatusChangeNotification()
        throws RMException
    {
        String subject = GatewayProperties.getProjectStatusChangedSubject();
        String body = GatewayProperties.getProjectStatusChangedBody();
        subject = StringUtil.replaceParameters(subject, this, false, true);
        body = StringUtil.replaceParameters(body, this, false, true);

        notifyOwner(new Message(subject), new Message(body));
        notifyParties(new Message(subject), new Message(body));
    }

    /**
     * Tracking rows are queued and committed in one step, using the statuses captured before the
     * update.
     */
    private static void createFieldTrackingEntries(
        final List<Task> updatedTasks,
        final Map<Task, String> origTaskStatusesByTask)
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();
        for (Task task : updatedTasks)
        {
            String oldTaskStatus = origTaskStatusesByTask.get(task);
            String newTaskStatus = task.getStatus();

            FieldTracking tracking = FieldTracking.createTrackingForUpdate(
                task, Task.STATUS, oldTaskStatus, newTaskStatus,
                MessagePGM.TASK_STATUS_CHANGED_BY_THE_TASK_MONITOR);

            ps.saveOrUpdate(tracking);
        }

        ps.commit();
    }

    private void updateMilestoneStatuses(final List<Milestone> updateMilestones)
        throws RMException
    {
        PersistenceService ps = PersistenceService.getInstance();

        String oldStatus = "";
        String newStatus = "";
        for (Milestone milestone : getMilestones())
        {
            oldStatus = milestone.getStatus();
            milestone.updateStatus();
            newStatus = milestone.getStatus();

            if (!oldStatus.equals(newStatus))
            {
                ps.saveOrUpdate(milestone);
                if (!updateMilestones.contains(milestone))
                {
                    updateMilestones.add(milestone);
                }
            }
        }
    }

    private int updateAutoStartTasksAndMilestoneSchedules()
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();

        int numAffected = 0;

        // Tasks are processed in scheduled-start order so that earlier tasks settle before later
        // ones that depend on them, which reduces the number of passes.
        List<Task> tasks = getTasksInChronologicalOrder();

        for (Task task : tasks)
        {
            // 1. Update all scheduled start dates for tasks.
            if (!task.isLogicallyDeleted())
            {
                // Only tasks that have not started, with auto-start rules, are rescheduled. Active
                // and complete tasks keep their dates.
                if (!task.isActive() && !task.isComplete())
                {
                    if (task.hasAutoStartRules())
                    {
                        Date scheduledStart = task.getScheduledStartDate();
                        Date scheduledEnd = task.getScheduledEndDate();

                        task.updateStartDateBasedOnRules(true, false);

                        if (!ObjectUtil.equals(scheduledStart,
                            task.getScheduledStartDate())
                            || !ObjectUtil.equals(scheduledEnd,
                                task.getScheduledEndDate()))
                        {
                            ps.saveOrUpdate(task);
                            numAffected++;
                        }
                    }
                }
            }
        }

        for (Milestone milestone : getMilestones())
        {
            // 2. Update all scheduled start dates for milestones.
            if (!milestone.isLogicallyDeleted())
            {
                Date scheduledStart = milestone.getScheduledStartDate();
                Date scheduledEnd = milestone.getScheduledEndDate();

                milestone.updateScheduledStartDate();
                milestone.updateScheduledEndDate();

                if (!ObjectUtil.equals(scheduledStart,
                    milestone.getScheduledStartDate())
                    || !ObjectUtil.equals(scheduledEnd,
                        milestone.getScheduledEndDate()))
                {
                    ps.saveOrUpdate(milestone);
                    numAffected++;
                }
            }
        }

        return numAffected;
    }

    /**
     * Applies the flag to every milestone, task and task rule, but not to the project itself.
     */
    public void setUpdateRelatedData(final boolean updateRelatedData)
    {
        for (Milestone milestone : getMilestones())
        {
            milestone.setUpdateRelatedData(updateRelatedData);
        }

        for (Task task : getTasks())
        {
            task.setUpdateRelatedData(updateRelatedData);

            for (TaskRule rule : task.getRules())
            {
                rule.setUpdateRelatedData(updateRelatedData);
            }
        }
    }

    private int updateProjectedDates()
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();

        int numAffected = 0;

        Date now = new Date();

        for (Task task : getTasks())
        {
            // 1. Update all projected start/end dates for tasks.
            if (!task.isLogicallyDeleted())
            {
                if (!task.isComplete())
                {
                    Date projectedStart = task.getProjectedStartDate();
                    Date projectedEnd = task.getProjectedEndDate();

                    task.updateStartDateBasedOnRules(false, true);

                    // Project from today if the task is active; otherwise
                    // project from its projected start date.
                    Date projectFromDate = task.getProjectedStartDate();
                    // Active tasks are projected from now, so remaining work is never placed in
                    // the past. Other tasks are projected from their own projected start.
                    if (task.isActive())
                    {
                        projectFromDate = now;
                    }

                    task.updateProjectedEndDate(projectFromDate);

                    boolean startDateDifferent = !ObjectUtil.equals(
                        projectedStart, task.getProjectedStartDate());
                    boolean endDateDifferent = !ObjectUtil.equals(
                        projectedEnd, task.getProjectedEndDate());

                    if (startDateDifferent || endDateDifferent)
                    {
                        ps.saveOrUpdate(task);
                        numAffected++;
                    }
                }
            }
        }

        for (Milestone milestone : getMilestones())
        {
            // 2. Update all projected start/end dates for milestones.
            if (!milestone.isLogicallyDeleted())
            {
                if (!milestone.isComplete())
                {
                    Date projectedStart = milestone.getProjectedStartDate();
                    Date projectedEnd = milestone.getProjectedEndDate();

                    milestone.updateProjectedStartDate();
                    milestone.updateProjectedEndDate();

                    boolean startDateDifferent = !ObjectUtil.equals(
                        projectedStart, milestone.getProjectedStartDate());
                    boolean endDateDifferent = !ObjectUtil.equals(
                        projectedEnd, milestone.getProjectedEndDate());

                    if (startDateDifferent || endDateDifferent)
                    {
                        ps.saveOrUpdate(milestone);
                        numAffected++;
                    }
                }
            }
        }

        return numAffected;
    }

    /**
     * Returns <code>true</code> if the project status is closed, else
     * <code>false</code>.
     *
     * @return <code>true</code> if the project status is closed, else
     *         <code>false</code>.
     */
    public boolean isClosed()
    {
        return ObjectUtil.equals(getStatus(), "Closed");
    }

    /**
     * A notification failure is logged and does not interrupt the caller.
     */
    private void notifyOwner(final Message subject, final Message body)
    {
        if (getOwner() != null)
        {
            try
            {
                NotificationManager.getInstance().notifyUser(getOwner(),
                    subject.getTranslatedText(), body.getTranslatedText(),
                    "notify", this);
            }
            catch (PersistenceException e)
            {
                s_log.error(e);
            }
        }
    }

    private void notifyParties(final Message subject, final Message body)
    {
        for (Party party : getParties())
        {
            // The owner is skipped, since notifyOwner already reaches them. Each party's own
            // expression, when set, can suppress the notice for this project.
            if (party.getUser() != null
                && !ObjectUtil.equals(party.getUser(), getOwner())
                && party.shouldNotify())
            {
                Expression notificationExpr = party.getNotificationExpression();
                boolean notify = true;
                if (notificationExpr != null)
                {
                    notify = notificationExpr.evaluate(this);
                }

                if (notify)
                {
                    try
                    {
                        NotificationManager.getInstance().notifyUser(
                            party.getUser(), subject.getTranslatedText(),
                            body.getTranslatedText(), "notify", this);
                    }
                    catch (PersistenceException e)
                    {
                        s_log.error(e);
                    }
                }
            }
        }
    }

    protected AttributeQuery createUniquessCountQuery(final BusinessObjectDefinition<? extends Persistent> definition,
        final Attribute attribute, final Object value, final Expression pkExclusion)
    {
        AttributeQuery countQuery = super.createUniquessCountQuery(definition, attribute, value, pkExclusion);
        // Uniqueness checks count only projects whose record state is 0 or -999 (the same value
        // isTemplate tests for), including logically deleted ones. Other record states do not
        // block reuse of a value.
        countQuery = countQuery.where(Project.RECORD_STATE.isContainedIn(
            Arrays.asList(0, -999)));
        countQuery.setShowLogicalDeletes(true);

        return countQuery;
    }

    protected AttributeQuery createUniquenessCountQuery(
        final BusinessObjectDefinition<? extends Persistent> definition,
        final boolean ignoreNulls, final Expression pkExclusion)
    {
        AttributeQuery countQuery = super.createUniquenessCountQuery(definition, ignoreNulls, pkExclusion);
        countQuery = countQuery.where(Project.RECORD_STATE.isContainedIn(
            Arrays.asList(0, -999)));
        countQuery.setShowLogicalDeletes(true);

        return countQuery;
    }

    /**
     * Closes the <code>Project</code> and the milestones and tasks associated
     * with it.
     *
     * @throws RMException
     */
    public void close()
        throws RMException
    {
        // One timestamp is shared by every milestone, task and the project. Complete children keep
        // their status and projection, and all others become "Closed" with no projected end date.
        Date modificationDate = new Date();

        for (Milestone milestone : getMilestones())
        {
            String oldStatus = milestone.getStatus();
            if (!"Complete".equals(oldStatus))
            {
                milestone.setStatus("Closed");
                milestone.setProjectedEndDate(null);
            }
            milestone.setModificationDate(modificationDate);

            // Disable the update of the related data.
            milestone.setUpdateRelatedData(false);
            milestone.commit();

            if (!"Complete".equals(oldStatus))
            {
                FieldTracking.createTrackingForUpdate(milestone, Milestone.STATUS,
                    oldStatus, "Closed").commit();
            }
        }

        for (Task task : getTasks())
        {
            String oldStatus = task.getStatus();
            if (!"Complete".equals(oldStatus))
            {
                task.setStatus("Closed");
                task.setProjectedEndDate(null);
            }
            task.setModificationDate(modificationDate);

            // Disable the update of the related data.
            task.setUpdateRelatedData(false);
            task.commit();

            if (!"Complete".equals(oldStatus))
            {
                FieldTracking.createTrackingForUpdate(task, Task.STATUS, oldStatus,
                    "Closed").commit();
            }
        }

        String oldStatus = getStatus();
        setStatus("Closed");
        setModificationDate(modificationDate);

        commit();

        // The project's tracking row is written even when it was already "Closed".
        FieldTracking.createTrackingForUpdate(this, Project.STATUS, oldStatus,
            "Closed").commit();
    }

    public Set<TaskRule> getAllActiveTaskRules()
    {
        // A set is used, so a rule returned for more than one task appears only once.
        Set<TaskRule> rules = new HashSet<TaskRule>();

        Set<Task> tasks = getTasks();
        for (Task task : tasks)
        {
            rules.addAll(task.getActiveRules());
        }

        return rules;
    }

    private static final class ScheduledStartDateComparator
        implements Comparator<Task>
    {
        /**
         * Null tasks or null start dates compare as equal. Such tasks keep no defined position
         * relative to the others in the sorted list.
         */
        public int compare(final Task t1, final Task t2)
        {
            if (t1 == null || t2 == null)
            {
                return 0;
            }

            Date d1 = t1.getScheduledStartDate();
            Date d2 = t2.getScheduledStartDate();

            if (d1 == null || d2 == null)
            {
                return 0;
            }

            return d1.compareTo(d2);
        }
    }

    protected void createIndexBuilderJob(final boolean delete)
    {
        // The document is added or updated in the search index even when delete is true.
        EnterpriseSolrSearchServer.getInstance().addOrUpdateDocument(this);
    }

    public static final Attribute ORGANIZATION = DEFINITION.getAttribute("organization");

    public static final Attribute REGION = DEFINITION.getAttribute("region");

    // --------------------------------------------------------------------
    // -- Getters and Setters for Attributes

    /**
     * This returns the Organization Object of Project.
     */
    public Organization getOrganization()
    {
        return (Organization) this.getValue(Project.ORGANIZATION, false);
    }

    /**
     * This sets the Organization Object.
     *
     * @param value
     */
    public void setOrganization(final Organization value)
    {
        this.setValue(Project.ORGANIZATION, value, false);
    }

    public Region getRegion()
    {
        return (Region) this.getValue(Project.REGION, false);
    }

    public void setRegion(final Region value)
    {
        this.setValue(Project.REGION, value, false);
    }

    public static OrganizationAttributes organization()
    {
        return ATTRIBUTES.organization();
    }

    public static RegionAttributes region()
    {
        return ATTRIBUTES.region();
    }

    public static final Attribute AS_TEMPLATE = DEFINITION.getAttribute("asTemplate");

    public void setAsTemplate(final Boolean asTemplate)
    {
        this
            .setValue(Project.AS_TEMPLATE, asTemplate, false);
    }

    /**
     * This reads the record state through isTemplate, not the value stored by setAsTemplate.
     */
    public Boolean isAsTemplate()
    {
        return isTemplate();
    }

    /**
     * Clears the updated flags and marks the project, its program, milestones and tasks as
     * system-triggered, so that changes made during updateAll are attributed to the system. It
     * also suppresses related-data updates on milestones, tasks and rules until afterUpdateAll
     * turns them back on.
     */
    public void beforeUpdateAll()
    {
        this.setObjectUpdated(false);
        this.setSystemTriggeredWorkflow(true);

        if (this.getProgram() != null)
        {
            this.getProgram().setObjectUpdated(false);
            this.getProgram().setSystemTriggeredWorkflow(true);
        }

        for (Milestone milestone : this.getMilestones())
        {
            milestone.setObjectUpdated(false);
            milestone.setSystemTriggeredWorkflow(true);
        }

        for (Task task : this.getTasks())
        {
            task.setObjectUpdated(false);
            task.setSystemTriggeredWorkflow(true);
        }

        setUpdateRelatedData(false);
    }

    public void afterUpdateAll(final boolean isTaskMonitorJob)
    {
        this.setObjectUpdated(false);
        this.setSystemTriggeredWorkflow(false);

        if (this.getProgram() != null && !isTaskMonitorJob)
        {
            this.getProgram().setObjectUpdated(false);
            this.getProgram().setSystemTriggeredWorkflow(false);
        }

        for (Milestone milestone : this.getMilestones())
        {
            milestone.setObjectUpdated(false);
            milestone.setSystemTriggeredWorkflow(false);
        }

        for (Task task : this.getTasks())
        {
            task.setObjectUpdated(false);
            task.setSystemTriggeredWorkflow(false);
        }

        setUpdateRelatedData(true);
    }

    public void setObjectUpdated(final boolean updated)
    {
        this._isObjectUpdated = updated;
    }

    public static final Attribute SYSTEM_TRIGGERED_WORKFLOW = DEFINITION.getAttribute("systemTriggeredWorkflow");

    public Boolean isSystemTriggeredWorkflow()
    {
        return _isSystemTriggeredWorkflow;
    }

    public void setSystemTriggeredWorkflow(final Boolean systemTriggeredWorkflow)
    {
        this._isSystemTriggeredWorkflow = systemTriggeredWorkflow;
    }
}
