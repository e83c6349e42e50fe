/*
 * Shows a report's or dashboard's properties in a modal OK/Cancel dialog and, when the current
 * user owns the report, writes edited values back to it. The dialog wraps one
 * ReportPropertiesForm, whose constructor builds the controls from the report. Saving runs a
 * duplicate-name check within the folder, picks a personal or system group and saves the report.
 * It then saves any schedule being edited, updates the spawning dialog and notifies the active
 * ClarityModule. For non-dashboard reports the form also turns caching on or off through
 * personalized report properties. A schedule tab finds or creates the repeating job that refreshes
 * the cache and keeps the report's cache job id property in step with it.
 */
package com.jalvolio.ui.report;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.Job;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.report.job.ReportCacheJob;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.GeneralTab;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.module.report.EditReportDialog;
import com.jalvolio.ui.module.report.EditReportForm;
import com.jalvolio.ui.module.report.ReportCacheJobForm;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Dialog that displays properties (name, short name, description) of a report.  If the current user is the
 * owner of the report then editing of the properties will be allowed. If not, the properties will be displayed
 * in a read-only form.
 * <br><br>
 * Reports must have unique names (within a particular folder) for those owned by the current user.
 */
public class ReportPropertiesDialog extends FormDialog {
	
	/**
	 * Shared by both nested classes; it logs a cache job that cannot be found by its stored id.
	 */
	private static final Logger s_log = Logger.getLogger(ReportPropertiesDialog.class.getName());
	
	/**
	 * Constructs a new properties dialog to display properties for the specified report
	 * 
	 * @param report       The report to display the properties of
	 * @param parentDialog The dialog that spawned this dialog
	 */
	public ReportPropertiesDialog(final ReportDefinition report, final BaseDialog parentDialog) {
		// The form is built before the dialog exists, so the report and parent dialog pass
		// straight into its constructor; FormDialog supplies the OK and Cancel buttons.
		super(new ReportPropertiesForm(report, parentDialog), Buttons.OK_CANCEL, true);
		// Dashboards get only the name and short name controls, so a height of 250 suffices; other
		// reports carry the description, check boxes and caching controls and use 450.
		if( report instanceof DashboardDefinition ) {
			setTitle(MessageReport.DASHBOARD_PROPERTIES);
			setHeight(250);
		} else {
			setTitle(MessageReport.DASHBOARD_PROPERTIES);
			setHeight(450);
		}
		setModal(true);

		/*
		 * Show the left hand actions on the form
		 */
		final ReportPropertiesForm form = (ReportPropertiesForm)getForm();
		form.setLeftActionsVisible(true);
		
		// The schedule tab exists only for non-dashboard reports. refresh() already shows it when
		// caching is on, but refresh() returns early for reports with an implementation, so this
		// check is what shows the tab for those.
		if( form._scheduleTab != null ) {
			if( report.isCachingEnabled() ) {
				form._scheduleTab.setVisible(true);
			}
		}
	}

	/**
	 * @see com.jalvolio.ui.form.FormDialog#doOK()
	 */
	public void doOK() {
		super.doOK();
	}
	
	/**
	 * Form that displays report properties
	 */
	final static class ReportPropertiesForm extends BaseForm {
		
		/**
		 * Edited in place: saveChanges writes the entered values onto this same object before
		 * saving it.
		 */
		private final ReportDefinition _report;
		private final BaseDialog       _dialog;
		
		private final TextFieldControl _name;
		private final TextFieldControl _shortName;
		private TextAreaControl        _description;
		private CheckBoxControl        _executeImmediate;
		private CheckBoxControl        _showOnReportsTab;
		private CheckBoxControl        _returnDistinct;
		/**
		 * Null for dashboards; the code that touches it runs only for non-dashboards or checks for
		 * null first.
		 */
		private ReportCacheScheduleTab _scheduleTab;
		
		private CheckBoxControl        _cached;
		private NumberControl          _cacheJobId;
		/**
		 * Null, together with _disableCaching, when the report has an implementation; refresh()
		 * returns before touching either button in that case.
		 */
		private BaseButton             _enableCaching;
		private BaseButton             _disableCaching;
		/**
		 * Null unless the bulk-update conditions in the constructor hold; saveChanges skips it
		 * when null.
		 */
		private SelectControl          _bulkUpdateForm;
		
		/**
		 * Constructs a new ReportPropertiesForm.
		 * 
		 * @param report The report to display the name and description of
		 */
		private ReportPropertiesForm(final ReportDefinition report, final BaseDialog parentDialog) {
			super();
			
			_report = report;
			_dialog = parentDialog;

			setActionBarVisible(true);

			/*
			 * Determine if the report is owned by the current user and thus should be editable and
			 * have other capabilities.
			 */
			final boolean ownedByCurrentUser = report.isOwnedByCurrentUser();
			
			/*
			 * Build up the form.
			 */
			addGroup(Message.GENERAL, 1);
			// The name is required. Every editable control is read-only unless the current user
			// owns the report, and saveChanges writes values back only in that case.
			_name = new TextFieldControl(Message.NAME, true);
			_name.setValue(report.getName());
			_name.setEditable(ownedByCurrentUser);
			addControl(_name);

			_shortName = new TextFieldControl(MessageReport.SHORT_NAME, false);
			_shortName.setValue(report.getShortName());
			_shortName.setEditable(ownedByCurrentUser);
			addControl(_shortName);

			if( !(report instanceof DashboardDefinition) ) {

				_description = new TextAreaControl(Message.DESCRIPTION_0, false);
				_description.setHeight(new Extent(100));
				_description.setValue(report.getDescription());
				_description.setEditable(ownedByCurrentUser);
				addControl(_description);

				_executeImmediate = new CheckBoxControl(MessageReport.EXECUTE_IMMEDIATELY);
				_executeImmediate.setValue( Boolean.valueOf(report.isExecuteImmediate()) );
				_executeImmediate.setEditable(ownedByCurrentUser);
				addControl(_executeImmediate);
				
				_showOnReportsTab = new CheckBoxControl(MessageReport.SHOW_ON_REPORTS_TAB);
				_showOnReportsTab.setValue( Boolean.valueOf(report.shouldShowOnReportsTab()) );
				_showOnReportsTab.setEditable(ownedByCurrentUser);
				addControl(_showOnReportsTab);
				
				_returnDistinct = new CheckBoxControl(MessageReport.RETURN_DISTINCT);
				_returnDistinct.setValue( Boolean.valueOf(report.shouldReturnDistinct()) );
				_returnDistinct.setEditable(ownedByCurrentUser);
				addControl(_returnDistinct);				
				
				// Bulk update choices are offered only for tabular reports that have a from type,
				// no group-by columns and no crosstab category. The options are the named form
				// registry entries for that type, keyed by ref and labelled by name.
				if( report.getFrom() != null && report.getDefaultStyle() == ReportStyle.TABULAR && 
					(report.getGroupBy() == null || report.getGroupBy().isEmpty()) &&
					report.getCrosstabCategory() == null ) {
					_bulkUpdateForm = new SelectControl(MessageReport.BULK_UPDATE_FORM, false);
					for( FormRegistryEntry fre : FormManager.getFormManager(report.getFrom()).getAllRegistryEntries() ) {
						if( fre.isNamed() ) {
							_bulkUpdateForm.addOption(fre.getRef(), new Message(fre.getName()));
						}
					}
					_bulkUpdateForm.setValue(report.getBulkUpdateForm());
					_bulkUpdateForm.setEditable(ownedByCurrentUser);
					addControl(_bulkUpdateForm);					
				}

				// Caching state and job id are display-only; they change only through the enable
				// and disable actions and the schedule tab, and refresh() fills them in.
				_cached = new CheckBoxControl(MessageReport.CACHING_ENABLED);
				_cached.setEditable(false);
				addControl(_cached);
				
				_cacheJobId = new NumberControl(MessageReport.CACHE_JOB_ID, false, SimpleType.LONG, 0, Format.NUMBER);
				_cacheJobId.setEditable(false);
				_cacheJobId.setNullText(Message.N_A);
				addControl(_cacheJobId);

				boolean showCachingActions = true;
				if( report.getImplementation() != null ) {
					/*
					 * Caching actions are not shown for reports that have an implementation.
					 */
					showCachingActions = false;
				}
				if( showCachingActions ) {
					_enableCaching = new BaseButton(MessageReport.ENABLE_CACHING);
					_enableCaching.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "enable-caching"));
					_enableCaching.addActionListener(new BaseActionListener() {
						public void actionPerformed(ActionEvent e) {
							doEnableCaching();
						}
					});
					addDataAction(_enableCaching);
					_disableCaching = new BaseButton(MessageReport.DISABLE_CACHING);
					_disableCaching.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "disable-caching"));
					_disableCaching.addActionListener(new BaseActionListener() {
						public void actionPerformed(ActionEvent e) {
							doDisableCaching();
						}
					});
					addDataAction(_disableCaching);
				}

				// The tab's shown and enabled state is set by refresh() below and then by the
				// dialog constructor.
				_scheduleTab = new ReportCacheScheduleTab(report);
				addRelatedTab(_scheduleTab);
				
				// Sets the caching check box, job id and button states from the report once all
				// controls exist; dashboards have none of these controls, so it is skipped for them.
				refresh();
				
			}
			
		}
		
		/**
		 * @see com.jalvolio.ui.form.BaseForm#saveChanges()
		 */
		public void saveChanges() throws ValidationException, PersistenceException, RMException {
			
			// Runs before anything is read or written, so a failing control, such as an empty
			// required name, throws ValidationException and leaves the report untouched.
			validateControls();
			
			/*
			 * Determine if the report is owned by the current user and thus should be editable and
			 * have other capabilities.
			 */
			final boolean ownedByCurrentUser = _report.isOwnedByCurrentUser();
			
			/*
			 * Make sure there's not another report in this folder that is named the same as the
			 * newly-named report.
			 */
			if( ownedByCurrentUser ) {
				final Collection reportsToCheck;
				// Personal reports come from the security manager's report instances and shared
				// ones from ReportManager for the folder; any other folder type throws
				// RMRuntimeException, so the save cannot go ahead.
				if( _report.getFolder() instanceof MyReportsFolder ) {
					reportsToCheck = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
				} else if( _report.getFolder() instanceof SharedReportsFolder ) {
					reportsToCheck = ReportManager.getInstance().getReports(_report.getFolder());
				} else {
					throw new RMRuntimeException();
				}
				for( Iterator iterator = reportsToCheck.iterator(); iterator.hasNext();) {
					final ReportDefinition aReport = (ReportDefinition)iterator.next();
					// Only reports in the same folder count, so the same name may exist elsewhere.
					// Example: renaming to "sales" while a report in the folder is named "Sales"
					// matches ignoring case. The save is blocked unless the edited report's own
					// name already equals the entered text, which lets an unchanged name pass the
					// check against the report itself.
					if( aReport.getFolder() != null && aReport.getFolder().equals(_report.getFolder()) ) {
						if( aReport.getName().equalsIgnoreCase( new Message((String)_name.getValue()) ) ) {
							/*
							 * Report names are the same; check to see that the name is actually being changed
							 */
							if( !_report.getName().equals( new Message((String)_name.getValue()) ) ) {
								new MessageDialog(Message.ERROR, Message.ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS.args(_name.getValue()), Buttons.OK).setVisible(true);
								// Returning here skips the report save, the base save, the
								// schedule save and the notification; the report keeps its old
								// values because no setter has run yet.
								return;
							}
						}
					}
				}

				/*
				 * Save the "execute immediate" preference
				 */
				if( _executeImmediate != null ) {
					final boolean executeImmediate = ((Boolean) _executeImmediate.getValue()).booleanValue();
					if( _report.isExecuteImmediate() != executeImmediate ) {
						_report.setPersonalizedProperty(ReportDefinition.EXECUTE_IMMEDIATE, executeImmediate);
						PersonalGroup.getInstance().commit();
					}
				}

				// Dashboards are stored by folder: the personal folder means the personal group,
				// any other folder the system group. Other reports go to the system group when
				// they are base reports and to the personal group otherwise.
				Group group = null;
				if( _report instanceof DashboardDefinition ) {
					if( _report.getFolder() instanceof MyReportsFolder ) {
						group = PersonalGroup.getInstance();
					} else {
						group = SystemGroup.getInstance();
					}
				} else {
					if( _report.isBase() ) {
						group = SystemGroup.getInstance();
					} else {
						group = PersonalGroup.getInstance();
					}
				}
			
				// Called ahead of every setter, so all the changes made below happen after it and
				// before save(group).
				_report.trackChanges();
				_report.setName( new Message((String)_name.getValue()) );
				_report.setShortName( new Message((String)_shortName.getValue()) );

				_report.setModificationDate(new Date());

				// The description and check box controls exist only for non-dashboards, so the
				// null controls of a dashboard are never read.
				if( ! (_report instanceof DashboardDefinition) ) {
					
					_report.setDescription( new Message((String)_description.getValue()) );
					_report.setShowOnReportsTab( (Boolean)_showOnReportsTab.getValue() );
					_report.setReturnDistinct( (Boolean)_returnDistinct.getValue() );
				
				}
				
				if( _bulkUpdateForm != null ) {
					_report.setBulkUpdateForm((String)_bulkUpdateForm.getValue());
				}
				
				_report.save(group);
			}

			// Runs even when the user does not own the report, so the base save and any schedule
			// edit still happen although no report property is written.
			super.saveChanges();

			/*
			 * Save the schedule if it is being edited.
			 */
			if( _scheduleTab != null && _scheduleTab.getContent() instanceof BaseForm ) {
				final BaseForm scheduleForm = (BaseForm)_scheduleTab.getContent();
				if( scheduleForm.getMode() == FormMode.EDIT ) {
					scheduleForm.saveChanges();
				}
			}

			/*
			 * Reflect the new name in the dialog that spawned this one.
			 */
			if( ownedByCurrentUser ) {
				if( _dialog instanceof EditReportDialog ) {
					_dialog.setTitle(MessageReport.EDIT_REPORT.args(_report.getName()));
				} else if( _dialog instanceof ExecuteReportDialog ) {
					final ExecuteReportForm form = (ExecuteReportForm)((ExecuteReportDialog)_dialog).getForm();
					_dialog.setTitle(form.getTitle());
				}
				if( _dialog instanceof EditReportDialog ) {
					final EditReportForm form = (EditReportForm)((EditReportDialog)_dialog).getForm();
					form.getReport().setName(_report.getName());
					form.getReport().setDescription(_report.getDescription());
				}
			}

			notifyReportSaved();
			
		}
		
		/**
		 * @see com.jalvolio.ui.form.BaseForm#afterCommit()
		 */
		public void afterCommit() {
			// Runs the base post-save processing as well as the base after-commit step.
			super.afterCommit();
			super.doPostSaveProcessing();
		}
		
		/**
		 * Reached only through the enable caching button, which exists only when the report has no
		 * implementation. A ReportException from filling the cache is thrown before any property
		 * changes, so caching stays off and an error dialog replaces the confirmation.
		 */
		final void doEnableCaching() {
			try {
				setCachingEnabled(true);
				refresh();
				new MessageDialog(MessageReport.CACHING_ENABLED, MessageReport.REPORT_CACHING_HAS_BEEN_ENABLED, Buttons.OK).setVisible(true);
			} catch( ReportException e ) {
				new ErrorDialog(e).setVisible(true);
			}
		}

		final void doDisableCaching() {
			try {
				setCachingEnabled(false);
				refresh();
			} catch( ReportException e ) {
				new ErrorDialog(e).setVisible(true);
			}
			
		}
		
		private void setCachingEnabled(boolean cachingEnabled) throws ReportException {

			// The cache is filled right away only when caching is being enabled from an execute
			// dialog that has a view on screen; this happens before any property is changed.
			if( cachingEnabled && (_dialog instanceof ExecuteReportDialog) ) {
				final ExecuteReportForm form = (ExecuteReportForm)((ExecuteReportDialog)_dialog).getForm();
				final ReportView view = form.getView();
				if( view != null ) {
					/*
					 * Caching is being enabled. Populate the cache with the view that is currently shown.
					 */
					ReportCacheManager.getInstance().cache(_report, view);
				}
			}

			try {
				final Integer jobId = _report.getCacheJobId();
				_report.setPersonalizedProperty(ReportDefinition.CACHING_ENABLED, cachingEnabled);
				
				if( !cachingEnabled ) {
					_report.setPersonalizedProperty(ReportDefinition.CACHE_JOB_ID, (Integer)null);
				}
				
				// A single commit writes the caching flag and, when disabling, the cleared job id.
				PersonalGroup.getInstance().commit();
				
				/*
				 * If caching is being disabled and a job exists with this report, remove the job.
				 */
				if( !cachingEnabled ) {
					// The job id was read from the report before the property was set to null
					// above.
					if( jobId != null ) {
						Job job;
						try {
							// If the job no longer exists, this is only logged; the report already
							// has caching off and no job id.
							job = Job.findByKey(new Long(jobId.intValue()));
							job.delete();
							job.commit();
						} catch( NoSuchObjectException e ) {
							s_log.error(e);
						}
					}
				}
				
				// A PersistenceException is shown in a dialog here and not rethrown, so the enable
				// and disable actions still go on to run refresh().
				notifyReportSaved();

			} catch( PersistenceException e ) {
				new ErrorDialog(e).setVisible(true);
			}
		}
		
		/**
		 * @see com.jalvolio.ui.form.BaseForm#createGeneralTab(com.jalvolio.metadata.BusinessObjectDefinition)
		 */
		protected GeneralTab createGeneralTab(BusinessObjectDefinition<? extends Persistent> bod) {
			// The general tab uses the report image path with the cache icon.
			GeneralTab tab = super.createGeneralTab(bod);
			tab.setIconPath(ResourcePath.IMAGE_REPORT);
			tab.setIconName("cache");
			return tab;
		}

		/**
		 * Reads all of its state from the report, so it can be called again after any change. For
		 * an SQL report both caching buttons end up disabled whatever the state, while the check
		 * box, job id and schedule tab still follow it. Example: caching on for a non-SQL report
		 * disables enable, enables disable and shows the tab.
		 */
		private void refresh() {
			
			// This matches the constructor, which creates no caching buttons for such reports, so
			// the null buttons are never dereferenced.
			if( _report.getImplementation() != null ) {
				/*
				 * Caching actions are not shown for reports that have an implementation.
				 */
				return;
			}
			
			if( _report.isCachingEnabled() ) {
				_cached.setValue(Boolean.valueOf(true));
				_cacheJobId.setValue(_report.getCacheJobId());
				
				_enableCaching.setEnabled(false);
				_disableCaching.setEnabled(true);
				
				_scheduleTab.setEnabled(true);
				_scheduleTab.setVisible(true);
			} else {
				_cached.setValue(Boolean.valueOf(false));
				_cacheJobId.setValue(_report.getCacheJobId());
				
				_enableCaching.setEnabled(true);
				_disableCaching.setEnabled(false);
				
				_scheduleTab.setEnabled(false);
				_scheduleTab.setVisible(false);
			}

			if( _report instanceof SQLReportDefinition ) {
				_enableCaching.setEnabled(false);
				_disableCaching.setEnabled(false);
			}
			
		}

		/**
		 * Only a selected ClarityModule is told; in any other application or module nothing is
		 * notified.
		 */
		private void notifyReportSaved() {
			final Application app = Application.getInstance();
			if( app instanceof ApplicationWithModules) {
				final ApplicationWithModules awm = (ApplicationWithModules)app;
				if( awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule ) {
					((ClarityModule)awm.getSelectedModule()).notifyReportSaved(_report);
				}
			}
		}

	}
	
	/**
	 * Related tab that shows the cache refresh job whose id is stored in the report's personalized
	 * cache job id, or lets the user create one. It ignores the persistent passed in by RelatedTab
	 * and works only from the report.
	 */
	final static class ReportCacheScheduleTab extends RelatedTab {

		private final ReportDefinition _report;
		
		private ReportCacheScheduleTab(ReportDefinition report) {
			super(Message.SCHEDULE);
			_report = report;
			setIconName("job");
		}

		/**
		 * @see com.jalvolio.ui.form.RelatedTab#createRelatedContent(com.jalvolio.or.Persistent)
		 */
		protected Component createRelatedContent(Persistent object) {
			// A stored id whose job is missing is logged and treated like no job, so the user can
			// set a new schedule.
			Integer jobId = _report.getCacheJobId();
			Job job = null;
			if( jobId != null ) {
				try {
					job = Job.findByKey(new Long(jobId.intValue()));
				} catch( NoSuchObjectException e ) {
					s_log.error(e);
				}
			}
			if( job == null ) {
				Column col = new Column();
				BaseLabel l = new BaseLabel(MessageReport.SCHEDULE_NOT_FOUND);
				ColumnLayoutData cld = new ColumnLayoutData();
				cld.setAlignment(BaseAlignment.NORTHWEST);
				l.setLayoutData(cld);
				col.add(l);
				BaseButton setSchedule = new BaseButton(MessageReport.SET_SCHEDULE.append("..."));
				setSchedule.setIconName("job");
				setSchedule.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doSetSchedule();
					}
				});
				Row row = new Row();
				row.add(setSchedule);
				cld = new ColumnLayoutData();
				cld.setAlignment(BaseAlignment.NORTHWEST);
				cld.setInsets(new Insets(0, 5, 0, 0));
				row.setLayoutData(cld);
				col.add(row);
				return col;
			} else {
				return createScheduleForm(job, FormMode.VIEW);
			}
		}

		/**
		 * @see com.jalvolio.ui.form.RelatedTab#setObject(com.jalvolio.or.Persistent)
		 */
		public void setObject(Persistent object) {
			/*
			 * NOP; this tab does not operate on a persistent.
			 */
		}
		
		/**
		 * Builds an unsaved job that runs as the current user and repeats on all days at hour 3,
		 * minute 0, with the report ref as its parameter, then shows it for editing. Nothing is
		 * stored until the form is saved, either by its own save or by the dialog's OK through
		 * saveChanges.
		 */
		final void doSetSchedule() {
			
			/*
			 * Run the job as the current user.
			 */
			final ApplicationUser runAs = Application.getInstance().getApplicationUser();
			
			Job job = Job.DEFINITION.newInstance();
			job.setCreatedBy(runAs);
			job.setUsername(runAs.getUsername());
			job.setClassName(ReportCacheJob.class.getName());
			// The key uses the untranslated text, so it does not depend on the user's language.
			job.addParameter(Message.REPORT.getUnTranslatedText(), _report.getRef());
			job.setRepeating(true);
			job.setCronDaysOfMonth("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31");
			job.setCronDaysOfWeek("1,2,3,4,5,6,7");
			job.setCronHours("3");
			job.setCronMinutes("0");
			job.setCronMonths("0,1,2,3,4,5,6,7,8,9,10,11");

			ReportCacheJobForm form = createScheduleForm(job, FormMode.EDIT);
			setContent(form);
			
		}
		
		/**
		 * The close handler keeps the report's cache job id in step with the job. Save stores the
		 * saved job's id, delete clears it and cancel leaves it as it was; each case then rebuilds
		 * the tab content.
		 */
		private ReportCacheJobForm createScheduleForm(Job job, FormMode mode) {
			ReportCacheJobForm form = new ReportCacheJobForm();
			form.setPlain();
			form.setMode(mode);
			form.setObject(job);
			form.setCloseHandler(new FormCloseHandler() {
				public void closeFormAfterCancel(BaseForm f) {
					refreshSchedule();
				}
				public void closeFormAfterDelete(BaseForm f) {
					updateCacheJobId(null);
					refreshSchedule();
				}
				public void closeFormAfterSave(BaseForm f) {
					long jobId = ((Job)f.getObject()).getId();
					updateCacheJobId(jobId);
					refreshSchedule();
				}
			});
			return form;
		}
		
		/**
		 * Committed to the personal group right away, regardless of whether the properties dialog
		 * later ends with OK or Cancel.
		 */
		final void updateCacheJobId(Long jobId) {
			if( jobId != null ) {
				_report.setPersonalizedProperty(ReportDefinition.CACHE_JOB_ID, jobId.intValue());
			} else {
				_report.setPersonalizedProperty(ReportDefinition.CACHE_JOB_ID, (Integer)null);
			}
			PersonalGroup.getInstance().commit();
		}
		
		/**
		 * Rebuilds the content from the stored id, so after a delete it shows the not-found label
		 * and the Set schedule button. It also copies the id into the properties form's read-only
		 * job id control.
		 */
		final void refreshSchedule() {
			setContent(createRelatedContent(null));
			Integer jobId = _report.getCacheJobId();
			ReportPropertiesForm form = (ReportPropertiesForm)getForm();
			form._cacheJobId.setValue(jobId);
		}
		
	}
	
	
	
}
