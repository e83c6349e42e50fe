/*
 * Edit form for a project. It lays out fields in two columns and a tracking group, adds the
 * related tabs, and offers a program picker whose choices depend on program status and the
 * project's start date. Validation adds one rule: a non-template project's editable start date may
 * not lie before today. Changing the currency converts every currency field as of the start date.
 * On commit, a moved start date shifts unstarted tasks by the same number of calendar days before
 * project.updateAll recomputes. Template projects get other titles and tooltips and hide the
 * issues and savings tabs, and deletion is limited to unscheduled or closed projects.
 */
package com.jalvolio.app.pm.project;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.app.pm.PMRelatedTableTab;
import com.jalvolio.app.pm.saving.RelatedSavingsTab;
import com.jalvolio.app.pm.supplier.RelatedSupplierTab;
import com.jalvolio.app.pm.task.RelatedTasksTab;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.CurrencyException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Currency;
import com.jalvolio.model.Region;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.BusinessCalendar;
import com.jalvolio.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Form to display Project Details
 */
public class ProjectForm extends DynamicForm {
	
	
	/**
	 * Set once the currency listener is attached. setObject runs for every load, including each
	 * doRefresh, and would otherwise add one more listener each time.
	 */
	private boolean _listeningToCurrencyControl;
	/**
	 * Either a PopupListControl or the default control, chosen by the program count at
	 * construction. setObject replaces its query for every project loaded.
	 */
	private FormControl _programControl;
	
	/**
	 * Constructor
	 */
	public ProjectForm() {
		
		super(Project.DEFINITION, Message.PROJECT_DETAILS,Project.TYPE);
		
		setPrefersMaximized(true);
		setPreferredWidth(950);
		
		// Program
		_programControl = addProgramControl();
		
		// Controls
		addControl(Project.NAME);
		addControl(Project.STATUS);
		addControl(Project.START_DATE);
		addControl(Project.SCHEDULED_END_DATE);
		addControl(Project.CURRENCY);
		// The instanceof check is needed because addControl returns a FormControl. Only a popup
		// list gets the region-type row-level filter.
		FormControl regionControl = addControl(Project.REGION, ControlType.POPUP_LIST);
		if(regionControl instanceof PopupListControl) {
			PopupListControl popup = (PopupListControl)regionControl;
			ObjectQuery<Region> rls = com.jalvolio.model.mdm.Region.DEFINITION.getRowLevelSecurity().and(com.jalvolio.model.mdm.Region.TYPE.isEqualTo("region"));
			popup.setRowLevelSecurity(rls);
		}
		
		FormControl orgControl =addControl(Project.ORGANIZATION, ControlType.POPUP_LIST);
		if(orgControl instanceof PopupListControl) {
			PopupListControl popup = (PopupListControl)orgControl;
			ObjectQuery<Organization> rls = Organization.DEFINITION.getRowLevelSecurity().and(Organization.TYPE.isEqualTo("internal_org"));
			popup.setRowLevelSecurity(rls);
		}
		
		FormControl categoryControl =addControl(Project.CATEGORY, ControlType.POPUP_LIST);
		if(categoryControl instanceof PopupListControl) {
			PopupListControl popup = (PopupListControl)categoryControl;
			// Categories offered are limited to the Master data source and to type category, on
			// top of row-level security.
			ObjectQuery<Category> rls = Category.DEFINITION.getRowLevelSecurity().and(Category.dataSource().name().isEqualTo("Master").and((Category.TYPE.isEqualTo("category"))));
			popup.setRowLevelSecurity(rls);
		}
		
		addControl(Project.PROJECT_VALUE);
		addControl(Project.SOURCING_DRIVER);
		addControl(Project.PROJECTED_SAVINGS);

        // second column
		startNewRow(true);

		addControl(Project.RECORDED_SAVINGS);
		addControl(Project.APPROVED_SAVINGS);
		addControl(Project.RECORDED_SPEND);
		addControl(Project.APPROVED_SPEND);
		addControl(Project.DESCRIPTION);

		// Object tracking group
		addGroup(MessagePGM.PROJECT_TRACKING);
		addControl(Project.CREATED_BY);
		addControl(Project.CREATION_DATE);
		addControl(Project.NEXT_MILESTONE);
		addControl(Project.MODIFICATION_DATE);
        addControl(Project.NEXT_TASK);

		// Tabs
		addRelatedTab(new PMRelatedTableTab(Project.OBJECTIVES,Objective.PRIORITY,null));
		addRelatedTab(new PMRelatedTableTab(Project.PARTIES,Party.ROLE,MessagePGM.TEAM));
		addRelatedTab(new PMRelatedTableTab(Project.MILESTONES,Milestone.NAME,null));
		addRelatedTab(new RelatedTasksTab(Project.TASKS));
		RelatedTab issuesTab = addRelatedTab(Project.ISSUES); issuesTab.setStateful(false);
		addRelatedTab(new RelatedSavingsTab(Project.SAVINGS));
		addRelatedTab(new RelatedSupplierTab(this));
	}

	/** {@inheritDoc} */
	@Override
    public void validateControls() throws ValidationException {
    	// Errors from the superclass and from the start-date rule are gathered so that all of them
    	// are reported in one exception.
    	ArrayList<Message> errors = new ArrayList<Message>();
    	
    	try {
    		super.validateControls();
    	} catch (ValidationException e) {
    		errors.addAll(e.getReasons());
    	}
    	
    	FormControl startDateCtrl = getControl(Project.START_DATE);
    	Project project = (Project)getObject();
    	// The rule is skipped for templates and for a read-only start date. setObject makes the
    	// start date read-only for projects that are neither scheduled nor unscheduled.
    	if(startDateCtrl!=null && startDateCtrl.isEditable() && !project.isTemplate()) {
    		Date now = new Date();
    		Date startDate = (Date)startDateCtrl.getValue();
        	// Both dates pass through normalizeDate before comparison, and a result below zero
        	// counts as in the past.
        	if ((startDate != null) && ((DateUtil.normalizeDate(startDate).compareTo(DateUtil.normalizeDate(now))) < 0)) {
    	        // The control shows a generic Value wording, while the list message uses the
    	        // control's own label.
    	        startDateCtrl.setErrorMessage(Message.OBJECT_CANNOT_BE_IN_THE_PAST.args(Message.VALUE));
        		errors.add(Message.OBJECT_CANNOT_BE_IN_THE_PAST.args(getControl(Project.START_DATE).getLabel()));
            }
    	}

    	if (!errors.isEmpty())
    		throw new ValidationException(errors);
    }		

	/** Update the currency amount fields as the currency changes */
	@SuppressWarnings("synthetic-access")
	private void doCurrencyChanged() {
		// When the currency is cleared to null, every currency field is left as it is.
		Currency currency = (Currency)getControl(Project.CURRENCY).getValue();
		for (FormControl ctrl : getControls()) {
			if (ctrl instanceof CurrencyControl) {
				CurrencyControl control = (CurrencyControl)ctrl;
				if (currency != null) {
					CurrencyAmount amount = control.getCurrencyAmount();
					// An empty amount only takes the new currency, since there is nothing to
					// convert.
					if (amount == null) {
						control.setCurrency(currency);
						continue;
					}
					// The conversion is dated at the project's start date as currently entered in
					// the form.
					Date startDate = (Date)getControl(Project.START_DATE).getValue();
					amount.setDate(startDate);
					try {
						amount = amount.toCurrency(currency);
						control.setCurrency(currency);
						control.setValue(amount);
					} catch (CurrencyException e) {
						new ErrorDialog(e).setVisible(true);
					}
				}
			}
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		
		Project project = (Project)object;

		FormControl startDateCtrl = this.getControl(Project.START_DATE);
		// The start date stays editable only while the project is scheduled or unscheduled.
		if(startDateCtrl!=null && startDateCtrl.isEditable() && !project.isScheduled() && !project.isUnscheduled()){
			startDateCtrl.setEditable(false);
		}
		// qStartDate is the date the program list is filtered against.
		Date qStartDate = null;

		// A new project with no start date gets BusinessCalendar's next business date from now. A
		// value already entered is kept.
		if(!project.isSaved()) {
			if(startDateCtrl!=null && startDateCtrl.getValue()==null){
				Date now = new Date();
				BusinessCalendar cal = new BusinessCalendar();
				Date startDate = cal.getNextBusinessDate(now);
				startDateCtrl.setValue(startDate);
				qStartDate = startDate;
			}else if(startDateCtrl!=null && startDateCtrl.getValue()!=null){
				qStartDate=(Date)startDateCtrl.getValue();
			}
		} else {
			qStartDate=project.getStartDate();
		}

		// The guard keeps the currency listener to a single attachment for the life of the form.
		if (!_listeningToCurrencyControl) {
			FormControl currency = this.getControl(Project.CURRENCY);
			if (currency != null) {
				currency.addActionListener(new BaseActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doCurrencyChanged();
					}
				});
			}
			_listeningToCurrencyControl = true;
		}
		
		// The program list offers programs that are neither Closed nor Complete and that either
		// started on or before the project's start or are still Unscheduled. Example: for a
		// project starting on day 10, an open program started on day 5 is offered, while one
		// starting on day 15 is offered only if it is Unscheduled.
		ObjectQuery<? extends Persistent> programQuery = Program.DEFINITION.getRowLevelSecurity();		
		programQuery = programQuery.where(Program.STATUS.isNotEqualTo("Closed").and(Program.STATUS.isNotEqualTo("Complete")).and(
		 		Program.START_DATE.isLessThanOrEqualTo(qStartDate).or(Program.STATUS.isEqualTo("Unscheduled"))));
		
		// Any control that is not a SelectControl is treated as the PopupListControl made by
		// addProgramControl.
		if(_programControl instanceof SelectControl) {
			((SelectControl)_programControl).setQuery(programQuery);	
		} else {
			((PopupListControl)_programControl).setRowLevelSecurity(programQuery);
		}

		
		// For templates, the issues and savings tabs are hidden, and the group titles and the
		// action tooltips switch to template wording.
		if (project.isTemplate()) {
			if (getRelatedTab(Project.ISSUES) != null) getRelatedTab(Project.ISSUES).setVisible(false);
			if (getRelatedTab(Project.SAVINGS) != null) getRelatedTab(Project.SAVINGS).setVisible(false);
			
			((CollapsableControlGroup)getGroup(Message.PROJECT_DETAILS)).setTitle(MessagePGM.PROJECT_TEMPLATE_DETAILS);
			((CollapsableControlGroup)getGroup(MessagePGM.PROJECT_TRACKING)).setTitle(MessagePGM.PROJECT_TEMPLATE_TRACKING);
			
			getSaveAction().setDescription(MessagePGM.PROJECT_TEMPLATE_SAVE_TOOLTIP);
			getEditAction().setDescription(MessagePGM.PROJECT_TEMPLATE_EDIT_TOOLTIP);
			getDeleteAction().setDescription(MessagePGM.PROJECT_TEMPLATE_DELETE_TOOLTIP);
			getSendObjectAction().setDescription(MessagePGM.PROJECT_TEMPLATE_SEND_TOOLTIP);
			getCloneAction().setDescription(MessagePGM.PROJECT_TEMPLATE_CLONE_TOOLTIP);
			
			Message msgTitle = MessagePGM.PROJECT_TEMPLATE;
			// A saved template shows its name in the title. An unsaved one with a clone-from start
			// date gets the save title, and otherwise the create title.
			if (project.isSaved()) {
				msgTitle = MessagePGM.PROJECT_TEMPLATE.append(" - ").append(project.getName());
			} else {
				if (project.getCloneFromStartDate() != null)
					msgTitle = MessagePGM.PROJECT_TEMPLATE_SAVE;
				else
					msgTitle = MessagePGM.PROJECT_TEMPLATE_CREATE;
			}
			
			setTitle(msgTitle);
		}
		
	}
	
	/** {@inheritDoc} */
	@Override
	public void applyChanges() throws ValidationException {
		// After the superclass copies form values into the project, the scheduled end, then the
		// projected end, then the status are recomputed, in that order.
		super.applyChanges();
		Project project = (Project)getObject();
		
		// update the scheduled and projected end date
		project.updateScheduledEndDate();
    	project.updateProjectedEndDate();
    	project.updateStatus();
	}
	
	/** {@inheritDoc} */
	@Override
	public void commitChanges() throws PersistenceException {
		Project project = (Project)getObject();

		// The delta is computed before super.commitChanges, while the original start value is
		// still available for comparison.
		int startDateDelta = 0;      // number of calendar days between original start date and the new start date
		Date origStartDate = null;
		// A clone's original start date takes priority. Otherwise a saved project's pre-edit start
		// value is used, and a new project without a clone source gets no shift.
		if (project.getCloneFromStartDate() != null) {
			origStartDate = project.getCloneFromStartDate();
		} else if (project.isSaved() && getOrigValues() != null) {
			origStartDate = (Date)getOrigValues().get(Project.START_DATE);
		}
		if (origStartDate != null) {
			// Milliseconds are converted to days and rounded, so an hour lost or gained in between
			// does not drop a day. Example: 71 hours gives 2.96 days, which rounds to 3.
			startDateDelta = (int)Math
					.round((project.getStartDate().getTime() - origStartDate
							.getTime())
							/ 1000.0
							/ 60.0
							/ 60.0
							/ 24.0);
		}

		boolean updated = false;	// record if an update is made to dates of related tasks
		// Related-data updates are off during the base commit. The finally block turns them back
		// on even if the commit throws.
		project.setUpdateRelatedData(false);
		try {
			super.commitChanges();

			// also need to update dates of tasks if start date has been updated
			if (startDateDelta != 0) {
				// Tasks are shifted only when the project has tasks or milestones.
				if ((project.getTaskCount() > 0)
						|| (project.getMilestoneCount() > 0)) {
					updateDatesOfIndependentTasks(startDateDelta);
					updated = true;
				}
			}
		} finally {
			project.setUpdateRelatedData(true);
		}
 
		// updateAll runs only after tasks were shifted, and never for service requests. A
		// non-persistence RMException is wrapped so the method's throws clause holds.
		if (updated && !isServiceRequest()) {
			try {
				project.updateAll();
			} catch (RMException e) {
				if (e instanceof PersistenceException)
					throw (PersistenceException)e;
				else
					throw new PersistenceException(e);
			}
		}
	}
	
	/**
	 * Update dates of task that are not part of calculation chain for date changes.  These are tasks that do not use the calendar delays in the calculation.
	 * If can have a calculation dependency to immediate tasks, but not actually have a calendar delay associated to it so the date would not have changed if parent changed dates.
	 * 
	 * @param delta Number of calendar days to adjust the dates of independent tasks
	 */
	private void updateDatesOfIndependentTasks(int delta) throws PersistenceException {
		PersistenceService ps = PersistenceService.getInstance();
		Calendar cal = Calendar.getInstance();
		BusinessCalendar busCal = new BusinessCalendar();
		Project project = (Project)getObject();
		
		for (Task task : project.getTasks()) {
			// Deleted, active, complete and auto-start tasks are skipped. Only the remaining tasks
			// are moved by delta.
			if (task.isLogicallyDeleted() || (task.isActive() || task.isComplete()) || task.hasAutoStartRules()) continue;
			
			Date taskStartDate = task.getScheduledStartDate();
			cal.setTime(taskStartDate);
			// The task moves by delta calendar days, and the result then goes through
			// getNextBusinessDate.
			cal.add(Calendar.DATE,delta);
			
			Date newTaskStartDate = busCal.getNextBusinessDate(cal.getTime());
			task.setScheduledStartDate(newTaskStartDate);
			// The scheduled end is recomputed from the new start, and the projected dates are set
			// equal to the scheduled ones.
			task.updateScheduledEndDate();
			task.setProjectedStartDate(newTaskStartDate);
			task.setProjectedEndDate(task.getScheduledEndDate());
			
			ps.saveOrUpdate(task);
		}
		
		// All shifted tasks are saved in the loop and committed together here.
		ps.commit();
	}
	
	/** {@inheritDoc}*/
	@Override
	public void doRefresh() {
		try {
			// The no-argument refresh always recomputes with updateAll and shows any error in a
			// dialog.
			doRefresh(true);
		} catch (RMException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}
	
	/** Extended refresh method added for sequencing Related tasks */
	public void doRefresh(boolean updateAll) throws RMException {
		Project project = (Project)getObject();
		// The task table's page is remembered because setObject reloads the form. It stays 0 when
		// there is no task table, and page 0 is not restored.
		int currentPage = 0;
    	for(BaseTab tab : getTabs()) {
    		if(tab instanceof RelatedTasksTab) {
    			BaseTable tTable = ((RelatedTasksTab)tab).getTable();
    			if (tTable != null)
    				currentPage = ((RelatedTasksTab)tab).getTable().getPage();
    		}
    	}
	    project.refresh();
	    if (updateAll)
	    	project.updateAll();
	    // setObject re-runs the program filter and the template titles for the reloaded project.
	    // The listener guard prevents a second currency listener.
	    setObject(project);
	    if (currentPage != 0) {
	    	for(BaseTab tab : getTabs()) {
	    		if(tab instanceof RelatedTasksTab) {
	    			BaseTable tTable = ((RelatedTasksTab)tab).getTable();
	    			if (tTable != null)
	    				((RelatedTasksTab)tab).getTable().setPage(currentPage);;
	    		}
	    	}
	    }
	}
	
	/** Only unscheduled or closed projects may be deleted */
	private void validateDelete() throws ValidationException {
		// Any status other than unscheduled or closed blocks the delete.
		if(!((Project)this.getObject()).isUnscheduled() && !((Project)this.getObject()).isClosed()){
			 throw new ValidationException(MessagePGM.CAN_ONLY_DELETE_PROJECTS_IN_UNSCHEDULED_OR_CLOSED_STATE);
		}
	}
	
	@Override
	public void doDelete() throws ValidationException,PersistenceException {
		// Service requests delete without a prompt, so the status rule is checked here. The
		// interactive path checks it in doPromptDelete instead.
		if(this.isServiceRequest()) {
			validateDelete();
		}
		super.doDelete();
	}
	
	@Override
	public void doPromptDelete(){
		try{
			validateDelete();
			super.doPromptDelete();
		}catch(ValidationException ve){
			// A rejected delete shows the reason, and the confirmation prompt never opens.
			new MessageDialog(Message.ERROR, ve.getReason(), Buttons.OK).setVisible(true);
		}
	}

	
	/**
	 * Add the program control, as a popup list when there are many open programs
	 * @return the program control
	 */
	private FormControl addProgramControl() {
		
		ObjectQuery<? extends Persistent> programQuery = Program.DEFINITION.getRowLevelSecurity();
		programQuery = programQuery.where(Program.STATUS.isNotEqualTo("Closed").and(Program.STATUS.isNotEqualTo("Complete")));
		
		// Counts programs that are not Closed or Complete under row-level security, once at
		// construction. Above 50 gives a popup list: for example, 51 gives a popup and 50 gives
		// the default control.
		AttributeQuery queryCount = Program.selectCount().where(programQuery.getWhere());
		AttributeList<Integer> countList = queryCount.execute();
		int count = countList.get(0);
		FormControl control = null;
		if(count > 50) {
			control = (PopupListControl) addControl(Project.PROGRAM,ControlType.POPUP_LIST);
		} else  {
			control = addControl(Project.PROGRAM);
		}
		 
		
		return control;
	}
}
