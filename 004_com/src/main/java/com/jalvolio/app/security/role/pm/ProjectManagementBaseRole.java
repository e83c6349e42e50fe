/*
 * Builds a base security role for program and project management entirely inside its constructor,
 * which calls one protected grant method per entity type in a fixed sequence. Each grant method
 * gives a permission level on an entity definition. Many of them also build an "all" ObjectQuery
 * and hand it to setRowLevelSecurity. Those filters are resolved against runtime parameters such
 * as the current user, their group ids and the allowed program ids. Named status views are then
 * registered through addBaseQuery. Subclasses supply their own name through the protected
 * constructor and can override any grant method or the addRoleSpecificTaskQueries hook.
 */
package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.pm.Status;
import com.jalvolio.app.pm.issue.action.CloseIssueAction;
import com.jalvolio.app.pm.saving.action.ApproveSavingAction;
import com.jalvolio.app.pm.saving.action.RejectSavingAction;
import com.jalvolio.app.pm.task.action.CompleteTaskAction;
import com.jalvolio.app.pm.task.action.StartTaskAction;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.app.security.role.AdministratorRole;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.Report;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.ProjectIssue;
import com.jalvolio.model.pm.ProjectRegion;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.model.pm.RequisitionItem;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.SavingsSplit;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;

/**
 * Role whose permissions are all fixed during construction; initGroup runs before any grant, so
 * the base flag and the EXTERNAL custom value are already set when the grant methods execute.
 */
public class ProjectManagementBaseRole extends Role
{
	/**
	 * Default constructor with a fixed untranslated role name; subclasses use the protected
	 * constructor instead, so they get their own name while inheriting every grant made below.
	 */
	public ProjectManagementBaseRole()
	{
		this("Project Management Base Role");
	}

	/**
	 * Runs the whole grant sequence. Each grant method is protected and overridable, so a subclass
	 * override is invoked here, inside the superclass constructor, before that subclass's own
	 * field initializers have run; overrides must therefore not depend on subclass instance
	 * fields.
	 */
	protected ProjectManagementBaseRole(String name)
	{
		super(name);
		// Called straight after super(name) and before any grant; the literal "N" is stored
		// verbatim under the EXTERNAL custom key.
		initGroup("N");

		//grant view/grant to the internal user administrator role
		grantView(InternalUserAdministratorRole.class);
		grantGrant(InternalUserAdministratorRole.class);

		//grant view/grant to the administrator role
		grantView(AdministratorRole.class);
		grantGrant(AdministratorRole.class);

		// Business process definitions are granted read only; no update, create or data action is
		// given for them anywhere in this class.
		grantRead(BusinessProcess.DEFINITION);
		grantApplicationUser();

		// Reference data comes first: each of these five methods grants read access and registers
		// an all query with no where clause, ordered by name or title; grantIndustryCodes
		// additionally grants the close issue data action.
		grantBusinessUnits();
		grantCategories();
		grantRegions();
		grantContracts();
		grantIndustryCodes();

		grantIssues();

		grantMilestones();
		grantObjectives();
		grantParties();
		grantPrograms();
		grantProjects();
		grantReports();
		grantRequisitions();
		grantRequisitionItems();
		grantSavings();
		grantSavingsSplit();
		grantSuppliers();

		// grantTasks calls addRoleSpecificTaskQueries, so a subclass's extra task views are
		// registered during this call, after the ten base task views and before the task data
		// actions.
		grantTasks();
		grantTaskRules();
		grantSourcingEvents();
	}

	/**
	 * Only called from the constructor, with the argument passed through unchanged.
	 */
	private void initGroup(String external)
	{
		setBase(true);
		setCustomValue("EXTERNAL", external);
	}

	/**
	 * Read and update only, so this role cannot create or delete application users.
	 */
	protected void grantApplicationUser()
	{
		grantReadUpdate(ApplicationUser.DEFINITION);
	}

	/**
	 * Enables the report module and full report CRUD plus report creation, then walks every base
	 * report returned by the ReportManager singleton and grants only those filed in the program
	 * management folder.
	 */
	protected void grantReports()
	{
		//enable reports:
		grantModule(new ClarityModule());

		grantCRUD(Report.DEFINITION);
		grantDataAction(new CreateReportAction());

		//Grant program base stuff
		for (ReportDefinition report : ReportManager.getInstance().getBaseReports())
		{
			Folder folder = report.getFolder();

			// Reports with no folder are skipped, so they are never granted by this loop.
			if (folder != null)
			{
				//only allow access to base reports directly in program management:
				if (folder.getName().getUnTranslatedText().equalsIgnoreCase("program management"))
				{
					grantReport(report);
				}
			}
		}
	}

	/**
	 * Objectives, and parties below, get full CRUD with no query or row filter set in this class.
	 */
	protected void grantObjectives()
	{
		grantCRUD(Objective.DEFINITION);
	}

	protected void grantParties()
	{
		grantCRUD(Party.DEFINITION);
	}

	/**
	 * Programs are read-only here; the all query decides which rows are visible, while the six
	 * status views after it are narrower named lists added through addBaseQuery.
	 */
	protected void grantPrograms()
	{
		grantRead(Program.DEFINITION);

		//1 All :
		ObjectQuery<Program> all = Program.select()
			.where(Program.CREATED_BY.isEqualTo(RuntimeParameter.USER)
				.or(Program.OWNER.isEqualTo(RuntimeParameter.USER))
				.or(Program.parties().user().isEqualTo(RuntimeParameter.USER)
					.or(Program.parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS))
						.and(Program.parties().recordState().isEqualTo(0))))
			.orderBy(Program.NAME);
		all.setName(Message.ALL_OBJECTS.args(Program.DEFINITION.getPlural()));
		// A program can match through more than one party entry, so distinct keeps it from being
		// listed once per matching party.
		all.setDistinct(true);
		// Only this query goes to setRowLevelSecurity; the status views below go to addBaseQuery
		// and carry no user filter of their own.
		setRowLevelSecurity(all);

		//2 Active :
		ObjectQuery<Program> active = Program.select()
			.where(Program.STATUS.isContainedIn(Status.getActiveStatuses()))
			.orderBy(Program.NAME);
		active.setName(Message.ACTIVE);
		addBaseQuery(active);

		//3 Closed
		ObjectQuery<Program> closed = Program.select()
			.where(Program.STATUS.isEqualTo("Closed"))
			.orderBy(Program.NAME);
		closed.setName(Message.CLOSED);
		addBaseQuery(closed);

		//4 Jeopardy
		ObjectQuery<Program> jeopardy = Program.select()
			.where(Program.STATUS.isEqualTo("In Jeopardy"))
			.orderBy(Program.NAME);
		jeopardy.setName(MessagePGM.IN_JEOPARDY);
		addBaseQuery(jeopardy);

		//5 Unscheduled
		ObjectQuery<Program> unscheduled = Program.select()
			.where(Program.STATUS.isEqualTo("Unscheduled"))
			.orderBy(Program.NAME);
		unscheduled.setName(MessagePGM.UNSCHEDULED);
		addBaseQuery(unscheduled);

		//6 Off Track
		ObjectQuery<Program> offTrack = Program.select()
			.where(Program.STATUS.isEqualTo("Off Track"))
			.orderBy(Program.NAME);
		offTrack.setName(MessagePGM.OFF_TRACK);
		addBaseQuery(offTrack);

		//7 On Track
		ObjectQuery<Program> onTrack = Program.select()
			.where(Program.STATUS.isEqualTo("On Track"))
			.orderBy(Program.NAME);
		onTrack.setName(MessagePGM.ON_TRACK);
		addBaseQuery(onTrack);
	}

	protected void grantProjects()
	{
		// Project access mirrors programs but adds access through the parent program: a project
		// whose program id is in ALLOWED_PROGRAM_IDS is visible regardless of ownership or
		// parties.
		grantRead(Project.DEFINITION);

		//1 All - the data permissions query
		ObjectQuery<Project> all = Project.select()
			.where(Project.CREATED_BY.isEqualTo(RuntimeParameter.USER)
				.or(Project.program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS)
					.or(Project.OWNER.isEqualTo(RuntimeParameter.USER)
						.or(Project.parties().user().isEqualTo(RuntimeParameter.USER)
							.or(Project.parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS))
								.and(Project.parties().recordState().isEqualTo(0))))))
			.orderBy(Project.NAME);
		all.setName(Message.ALL_OBJECTS.args(Project.DEFINITION.getPlural()));
		all.setDistinct(true);
		setRowLevelSecurity(all);

		//2 - all active status
		ObjectQuery<Project> active = Project.select()
			.where(Project.STATUS.isContainedIn(Status.getActiveStatuses()))
			.orderBy(Project.NAME);
		active.setName(Message.ACTIVE);
		addBaseQuery(active);

		//3 - all complete
		ObjectQuery<Project> complete = Project.select()
			.where(Project.STATUS.isEqualTo("Complete"))
			.orderBy(Project.NAME);
		complete.setName(Message.COMPLETE);
		addBaseQuery(complete);

		//4 - in jeopardy
		ObjectQuery<Project> inJeopardy = Project.select()
			.where(Project.STATUS.isEqualTo("In Jeopardy"))
			.orderBy(Project.NAME);
		inJeopardy.setName(MessagePGM.IN_JEOPARDY);
		addBaseQuery(inJeopardy);

		//5 - scheduled
		ObjectQuery<Project> scheduled = Project.select()
			.where(Project.STATUS.isEqualTo("Scheduled"))
			.orderBy(Project.NAME);
		scheduled.setName(MessagePGM.SCHEDULED);
		addBaseQuery(scheduled);

		//6 - unscheduled
		ObjectQuery<Project> unscheduled = Project.select()
			.where(Project.STATUS.isEqualTo("Unscheduled"))
			.orderBy(Project.NAME);
		unscheduled.setName(MessagePGM.UNSCHEDULED);
		addBaseQuery(unscheduled);

		//7 - off track
		ObjectQuery<Project> offTrack = Project.select()
			.where(Project.STATUS.isEqualTo("Off Track"))
			.orderBy(Project.NAME);
		offTrack.setName(MessagePGM.OFF_TRACK);
		addBaseQuery(offTrack);

		//8 on track
		ObjectQuery<Project> onTrack = Project.select()
			.where(Project.STATUS.isEqualTo("On Track"))
			.orderBy(Project.NAME);
		onTrack.setName(MessagePGM.ON_TRACK);
		addBaseQuery(onTrack);

		//project issues
		grantCRUD(ProjectIssue.DEFINITION);

		ObjectQuery<ProjectIssue> projectIssues = ProjectIssue.select()
			.orderBy(ProjectIssue.issue().name());
		projectIssues.setName(Message.ALL_OBJECTS.args(ProjectIssue.DEFINITION.getPlural()));
		setRowLevelSecurity(projectIssues);

		//project region
		grantCRUD(ProjectRegion.DEFINITION);

		ObjectQuery<ProjectRegion> projectRegions = ProjectRegion.select()
			.orderBy(ProjectRegion.region().name());
		projectRegions.setName(Message.ALL_OBJECTS.args(ProjectRegion.DEFINITION.getPlural()));
		setRowLevelSecurity(projectRegions);
	}

	/**
	 * Savings get full CRUD; the all query reaches them through either the owning project or the
	 * linked task, and the two actions at the end grant approving and rejecting savings.
	 */
	protected void grantSavings()
	{
		grantCRUD(Saving.DEFINITION);

		//1 All
		Expression allPerm1 = Saving.project().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm2 = Saving.project().program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS);
		Expression allPerm3 = Saving.project().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm4 = Saving.project().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm5 = Saving.project().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm6 = Saving.project().parties().recordState().isEqualTo(0);
		Expression allPerm7 = Saving.task().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm8 = Saving.task().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm9 = Saving.task().assignedUser().isEqualTo(RuntimeParameter.USER);
		Expression allPerm10 = Saving.task().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm11 = Saving.task().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm12 = Saving.task().parties().recordState().isEqualTo(0);
		// Grouped as (project rule) OR (task rule), each rule ending in ((party user OR party
		// group) AND party recordState = 0). Example: a user who is only the assigned user of a
		// saving's task matches through allPerm9 with no link to the project. Rows are sorted by
		// projected saving, largest first.
		ObjectQuery<Saving> all = Saving.select()
			.where(allPerm1.or(allPerm2.or(allPerm3.or(allPerm4.or(allPerm5).and(allPerm6))))
				.or(allPerm7.or(allPerm8.or(allPerm9.or(allPerm10.or(allPerm11).and(allPerm12))))))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		all.setName(Message.ALL_OBJECTS.args(Saving.DEFINITION.getPlural()));
		all.setDistinct(true);
		setRowLevelSecurity(all);

		//2 - all approved
		ObjectQuery<Saving> approved = Saving.select()
			.where(Saving.STATUS.isEqualTo("approved"))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		approved.setName(Message.APPROVED);
		addBaseQuery(approved);

		//3 - Awaiting my approval
		ObjectQuery<Saving> approval = Saving.select()
			.where(Saving.APPROVER.isEqualTo(RuntimeParameter.USER).and(Saving.STATUS.isEqualTo("pending")))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		approval.setName(MessagePGM.AWAITING_MY_APPROVAL);
		addBaseQuery(approval);

		//4 - My savings
		ObjectQuery<Saving> mySavings = Saving.select()
			.where(Saving.CREATED_BY.isEqualTo(RuntimeParameter.USER))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		mySavings.setName(MessagePGM.MY_SAVINGS);
		addBaseQuery(mySavings);

		//5 - My Pipeline
		ObjectQuery<Saving> myPipeline = Saving.select()
			.where(Saving.CREATED_BY.isEqualTo(RuntimeParameter.USER).and(Saving.STATUS.isEqualTo("pending")))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		myPipeline.setName(MessagePGM.MY_PIPELINE);
		addBaseQuery(myPipeline);

		//6 - Pipeline
		ObjectQuery<Saving> pipeline = Saving.select()
			.where(Saving.STATUS.isEqualTo("pending"))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		pipeline.setName(MessagePGM.PIPELINE);
		addBaseQuery(pipeline);

		//7 - rejected
		ObjectQuery<Saving> rejected = Saving.select()
			.where(Saving.STATUS.isEqualTo("rejected"))
			.orderBy(Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
		rejected.setName(MessagePGM.REJECTED);
		addBaseQuery(rejected);

		//actions:
		grantDataAction(new ApproveSavingAction());
		grantDataAction(new RejectSavingAction());
	}

	/**
	 * Milestones are read-only; the all query is sorted by scheduled end date, while the status
	 * views sort by name.
	 */
	protected void grantMilestones()
	{
		grantRead(Milestone.DEFINITION);

		//1 All
		Expression allPerm1 = Milestone.project().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm2 = Milestone.project().program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS);
		Expression allPerm3 = Milestone.project().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm4 = Milestone.project().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm5 = Milestone.project().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm6 = Milestone.project().parties().recordState().isEqualTo(0);
		ObjectQuery<Milestone> all = Milestone.select()
			.where(allPerm1.or(allPerm2.or(allPerm3.or(allPerm4.or(allPerm5).and(allPerm6)))))
			.orderBy(Milestone.SCHEDULED_END_DATE);
		all.setName(Message.ALL_OBJECTS.args(Milestone.DEFINITION.getPlural()));
		all.setDistinct(true);
		setRowLevelSecurity(all);

		//2 Active
		ObjectQuery<Milestone> activeMilestones = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isNotEqualTo("Complete")))
			.orderBy(Milestone.NAME);
		activeMilestones.setName(Message.ACTIVE);
		addBaseQuery(activeMilestones);

		//3 Completed
		ObjectQuery<Milestone> completeMilestones = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("Complete")))
			.orderBy(Milestone.NAME);
		completeMilestones.setName(Message.COMPLETE);
		addBaseQuery(completeMilestones);

		//4 In Jeopardy
		ObjectQuery<Milestone> inJeopardy = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("In Jeopardy")))
			.orderBy(Milestone.NAME);
		inJeopardy.setName(MessagePGM.IN_JEOPARDY);
		addBaseQuery(inJeopardy);

		//5 - scheduled
		ObjectQuery<Milestone> scheduled = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("Scheduled")))
			.orderBy(Milestone.NAME);
		scheduled.setName(MessagePGM.SCHEDULED);
		addBaseQuery(scheduled);

		//6 - unscheduled
		ObjectQuery<Milestone> unscheduled = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("Unscheduled")))
			.orderBy(Milestone.NAME);
		unscheduled.setName(MessagePGM.UNSCHEDULED);
		addBaseQuery(unscheduled);

		//7 - off track
		ObjectQuery<Milestone> offTrack = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("Off Track")))
			.orderBy(Milestone.NAME);
		offTrack.setName(MessagePGM.OFF_TRACK);
		addBaseQuery(offTrack);

		//8 on track
		ObjectQuery<Milestone> onTrack = Milestone.select()
			.where(Milestone.project().recordState().isEqualTo(0).and(Milestone.STATUS.isEqualTo("On Track")))
			.orderBy(Milestone.NAME);
		onTrack.setName(MessagePGM.ON_TRACK);
		addBaseQuery(onTrack);
	}

	/**
	 * Create, read and update only, so splits cannot be deleted through this role; no query is
	 * registered for them here.
	 */
	protected void grantSavingsSplit()
	{
		grantCreateReadUpdate(SavingsSplit.DEFINITION);
	}

	/**
	 * Tasks are read and update only; the all query combines the parent project rule with direct
	 * tests on the task itself.
	 */
	protected void grantTasks()
	{
		grantReadUpdate(Task.DEFINITION);

		//1 All
		Expression allPerm1 = Task.project().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm2 = Task.project().program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS);
		Expression allPerm3 = Task.project().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm4 = Task.project().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm5 = Task.project().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm6 = Task.project().parties().recordState().isEqualTo(0);
		Expression allPerm7 = Task.CREATED_BY.isEqualTo(RuntimeParameter.USER);
		Expression allPerm8 = Task.OWNER.isEqualTo(RuntimeParameter.USER);
		Expression allPerm9 = Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER);
		Expression allPerm10 = Task.parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm11 = Task.parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm12 = Task.parties().recordState().isEqualTo(0);

		// Grouped as (project rule) OR (task rule), as for savings, but the task branch reads the
		// task's own CREATED_BY, OWNER, ASSIGNED_USER and parties. Example: a user assigned to a
		// task in a project they cannot otherwise see still gets that task through allPerm9.
		ObjectQuery<Task> all = Task.select()
			.where(allPerm1.or(allPerm2.or(allPerm3.or(allPerm4.or(allPerm5).and(allPerm6))))
				.or(allPerm7.or(allPerm8.or(allPerm9.or(allPerm10.or(allPerm11).and(allPerm12))))))
			.orderBy(Task.NAME);
		all.setName(Message.ALL_OBJECTS.args(Task.DEFINITION.getPlural()));
		all.setDistinct(true);
		setRowLevelSecurity(all);

		//2 - Active
		ObjectQuery<Task> active = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isContainedIn(Status.getActiveStatuses())))
			.orderBy(Task.SCHEDULED_END_DATE);
		active.setName(Message.ACTIVE);
		addBaseQuery(active);

		//3 - Complete
		ObjectQuery<Task> complete = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("Complete")))
			.orderBy(Task.SCHEDULED_END_DATE, SortDirection.DESCENDING);
		complete.setName(Message.COMPLETE);
		addBaseQuery(complete);

		//4 In Jeopardy
		ObjectQuery<Task> inJeopardy = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("In Jeopardy")))
			.orderBy(Task.SCHEDULED_END_DATE);
		inJeopardy.setName(MessagePGM.IN_JEOPARDY);
		addBaseQuery(inJeopardy);

		//5 My Tasks
		ObjectQuery<Task> myTasks = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)))
			.orderBy(Task.SCHEDULED_START_DATE);
		myTasks.setName(MessagePGM.MY_TASKS);
		addBaseQuery(myTasks);

		//6 My Active Tasks
		ObjectQuery<Task> myActiveTasks = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).and(Task.STATUS.isContainedIn(Status.getActiveStatuses()))))
			.orderBy(Task.SCHEDULED_END_DATE);
		myActiveTasks.setName(MessagePGM.MY_ACTIVE_TASKS);
		addBaseQuery(myActiveTasks);

		//7 My Complete Tasks
		ObjectQuery<Task> myCompleteTasks = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).and(Task.STATUS.isEqualTo("Complete"))))
			.orderBy(Task.SCHEDULED_END_DATE, SortDirection.DESCENDING);
		myCompleteTasks.setName(MessagePGM.MY_COMPLETED_TASKS);
		addBaseQuery(myCompleteTasks);

		//8 - scheduled
		ObjectQuery<Task> scheduled = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("Scheduled")))
			.orderBy(Task.SCHEDULED_START_DATE);
		scheduled.setName(MessagePGM.SCHEDULED);
		addBaseQuery(scheduled);

		//9 - unscheduled
		ObjectQuery<Task> unscheduled = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("Unscheduled")))
			.orderBy(Task.SCHEDULED_START_DATE);
		unscheduled.setName(MessagePGM.UNSCHEDULED);
		addBaseQuery(unscheduled);

		//10- off track
		ObjectQuery<Task> offTrack = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("Off Track")))
			.orderBy(Task.SCHEDULED_END_DATE);
		offTrack.setName(MessagePGM.OFF_TRACK);
		addBaseQuery(offTrack);

		//11 on track
		ObjectQuery<Task> onTrack = Task.select()
			.where(Task.project().recordState().isEqualTo(0).and(Task.STATUS.isEqualTo("On Track")))
			.orderBy(Task.SCHEDULED_END_DATE);
		onTrack.setName(MessagePGM.ON_TRACK);
		addBaseQuery(onTrack);

		// Runs after the ten base task views and before the task actions are granted, so subclass
		// views are listed after the base ones.
		addRoleSpecificTaskQueries();

		//actions :
		grantDataAction(new CompleteTaskAction());
		grantDataAction(new StartTaskAction());
	}

	protected void grantTaskRules()
	{
		grantCreateReadUpdate(TaskRule.DEFINITION);
	}

	/**
	 * Empty by default; an override adds extra task queries. It is reached from the constructor
	 * chain, so overrides run before subclass fields are initialized.
	 */
	protected void addRoleSpecificTaskQueries()
	{
		//hook for subclasses to add extra task queries
	}

	/**
	 * Supplier rows are limited to those whose data source name equals the exact literal "Master";
	 * suppliers from any other source are excluded from the all query.
	 */
	protected void grantSuppliers()
	{
		grantRead(Supplier.DEFINITION);

		//only suppliers from the "Master" data source:
		ObjectQuery<Supplier> suppliers = Supplier.select()
			.where(Supplier.dataSource().name().isEqualTo("Master"))
			.orderBy(Supplier.LEGAL_NAME);
		suppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
		setRowLevelSecurity(suppliers);
	}

	/**
	 * Read-only, with an all query that has no where clause, sorted newest first by creation date;
	 * requisitions below follow the same pattern.
	 */
	protected void grantRequisitionItems()
	{
		grantRead(RequisitionItem.DEFINITION);
		ObjectQuery<RequisitionItem> items = RequisitionItem.select()
			.orderBy(RequisitionItem.CREATION_DATE, SortDirection.DESCENDING);
		items.setName(Message.ALL_OBJECTS.args(RequisitionItem.DEFINITION.getPlural()));
		setRowLevelSecurity(items);
	}

	protected void grantRequisitions()
	{
		grantRead(Requisition.DEFINITION);
		ObjectQuery<Requisition> orders = Requisition.select()
			.orderBy(Requisition.CREATION_DATE, SortDirection.DESCENDING);
		orders.setName(Message.ALL_OBJECTS.args(Requisition.DEFINITION.getPlural()));
		setRowLevelSecurity(orders);
	}

	/**
	 * Issues get full CRUD; the all query admits an issue through its own creator or parties, or
	 * through its program, its project or its task.
	 */
	protected void grantIssues()
	{
		grantCRUD(Issue.DEFINITION);

		//1 All
		Expression allPerm1 = Issue.createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm2 = Issue.parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm3 = Issue.parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm4 = Issue.parties().recordState().isEqualTo(0);
		Expression allPerm5 = Issue.program().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm6 = Issue.program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS);
		Expression allPerm7 = Issue.program().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm8 = Issue.program().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm9 = Issue.program().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm10 = Issue.program().parties().recordState().isEqualTo(0);
		Expression allPerm11 = Issue.project().createdBy().isEqualTo(RuntimeParameter.USER);
		Expression allPerm12 = Issue.project().program().id().isContainedIn(GatewayRuntimeParameter.ALLOWED_PROGRAM_IDS);
		Expression allPerm13 = Issue.project().owner().isEqualTo(RuntimeParameter.USER);
		Expression allPerm14 = Issue.project().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm15 = Issue.project().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm16 = Issue.project().parties().recordState().isEqualTo(0);
		Expression allPerm17 = Issue.task().assignedUser().isEqualTo(RuntimeParameter.USER);
		Expression allPerm18 = Issue.task().parties().user().isEqualTo(RuntimeParameter.USER);
		Expression allPerm19 = Issue.task().parties().group().id().isContainedIn(RuntimeParameter.GROUP_IDS);
		Expression allPerm20 = Issue.task().parties().recordState().isEqualTo(0);
		// Here and() is applied to each whole or-chain, for example (creator OR party user OR
		// party group) AND party recordState = 0. Within each branch, the creator, program,
		// project and task tests are therefore all joined with that branch's own party recordState
		// test. The four branches are then OR-ed together.
		ObjectQuery<Issue> all = Issue.select()
			.where(allPerm1.or(allPerm2).or(allPerm3).and(allPerm4)
				.or(allPerm5.or(allPerm6).or(allPerm7).or(allPerm8).or(allPerm9).and(allPerm10))
				.or(allPerm11.or(allPerm12).or(allPerm13).or(allPerm14).or(allPerm15).and(allPerm16))
				.or(allPerm17.or(allPerm18).or(allPerm19).and(allPerm20)))
			.orderBy(Issue.NAME);
		all.setName(Message.ALL_OBJECTS.args(Issue.DEFINITION.getPlural()));
		all.setDistinct(true);
		setRowLevelSecurity(all);

		//2 - closed
		ObjectQuery<Issue> closedIssues = Issue.select()
			.where(Issue.STATUS.isEqualTo("Closed"))
			.orderBy(Issue.CLOSED_DATE, SortDirection.DESCENDING);
		closedIssues.setName(MessagePGM.CLOSED_ISSUES);
		addBaseQuery(closedIssues);

		//3 - my issues
		ObjectQuery<Issue> myIssues = Issue.select()
			.where(Issue.RAISED_BY.isEqualTo(RuntimeParameter.USER))
			.orderBy(Issue.CREATION_DATE, SortDirection.DESCENDING);
		myIssues.setName(MessagePGM.MY_ISSUES);
		addBaseQuery(myIssues);

		//4 - my open issues
		ObjectQuery<Issue> myOpenIssues = Issue.select()
			.where(Issue.RAISED_BY.isEqualTo(RuntimeParameter.USER).and(Issue.STATUS.isEqualTo("Open")))
			.orderBy(Issue.CREATION_DATE, SortDirection.DESCENDING);
		myOpenIssues.setName(MessagePGM.MY_OPEN_ISSUES);
		addBaseQuery(myOpenIssues);

		//5 - my closed issues
		ObjectQuery<Issue> myClosedIssues = Issue.select()
			.where(Issue.RAISED_BY.isEqualTo(RuntimeParameter.USER).and(Issue.STATUS.isEqualTo("Closed")))
			.orderBy(Issue.CREATION_DATE, SortDirection.DESCENDING);
		myClosedIssues.setName(MessagePGM.MY_CLOSED_ISSUES);
		addBaseQuery(myClosedIssues);

		//6 - open issues
		ObjectQuery<Issue> openIssues = Issue.select()
			.where(Issue.STATUS.isNotEqualTo("Closed"))
			.orderBy(Issue.CREATION_DATE, SortDirection.DESCENDING);
		openIssues.setName(MessagePGM.OPEN_ISSUES);
		addBaseQuery(openIssues);
	}

	/**
	 * Contracts are read-only, with an all query that has no where clause, sorted by title.
	 */
	protected void grantContracts()
	{
		grantRead(Contract.DEFINITION);

		ObjectQuery<Contract> contracts = Contract.select()
			.orderBy(Contract.TITLE);
		contracts.setName(Message.ALL_OBJECTS.args(Contract.DEFINITION.getPlural()));
		setRowLevelSecurity(contracts);
	}

	/**
	 * Besides read access to industry codes and their all query, this method grants
	 * CloseIssueAction, so overriding it without calling super also removes that action from the
	 * role.
	 */
	protected void grantIndustryCodes()
	{
		grantRead(IndustryCode.DEFINITION);

		ObjectQuery<IndustryCode> codes = IndustryCode.select()
			.orderBy(IndustryCode.NAME);
		codes.setName(Message.ALL_OBJECTS.args(IndustryCode.DEFINITION.getPlural()));
		setRowLevelSecurity(codes);

		//Data Actions:
		grantDataAction(new CloseIssueAction());
	}

	protected void grantCategories()
	{
		grantRead(Category.DEFINITION);

		ObjectQuery<Category> codes = Category.select()
			.orderBy(Category.NAME);
		codes.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
		setRowLevelSecurity(codes);
	}

	protected void grantRegions()
	{
		grantRead(Region.DEFINITION);

		// The query's type argument is the fully qualified com.jalvolio.model.Region, while the
		// select and fields come from the imported Region.
		ObjectQuery<com.jalvolio.model.Region> regions = Region.select()
			.orderBy(Region.NAME);
		regions.setName(Message.ALL_OBJECTS.args(Region.DEFINITION.getPlural()));
		setRowLevelSecurity(regions);
	}

	/**
	 * Both organizations and their addresses are readable, but only organizations get an all query
	 * here.
	 */
	protected void grantBusinessUnits()
	{
		grantRead(Organization.DEFINITION);
		grantRead(OrganizationAddress.DEFINITION);

		ObjectQuery<Organization> units = Organization.select()
			.orderBy(Organization.NAME);
		units.setName(Message.ALL_OBJECTS.args(Organization.DEFINITION.getPlural()));
		setRowLevelSecurity(units);
	}

	/**
	 * Sourcing events are read-only, with an all query that has no where clause, sorted by name.
	 */
	protected void grantSourcingEvents()
	{
		grantRead(SourcingEvent.DEFINITION);

		ObjectQuery<SourcingEvent> categories = SourcingEvent.select()
			.orderBy(SourcingEvent.NAME);
		categories.setName(Message.ALL_OBJECTS.args(SourcingEvent.DEFINITION.getPlural()));
		setRowLevelSecurity(categories);
	}
}
