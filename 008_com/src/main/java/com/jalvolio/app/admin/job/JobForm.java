/*
 * Builds and drives the administration form for creating, viewing and editing scheduled jobs on
 * top of BaseForm. The user picks a job definition, and the form then builds one input control per
 * definition parameter, plus a one-off date or a recurring grid of month, day, weekday, hour and
 * five-minute checkboxes, and a table of notification subscribers. setObject loads a Job into all
 * of these. applyChanges writes them back as comma-separated cron strings, a JobParameters map and
 * a generated description. Validation, save, the inconsistency warning dialog and commitChanges
 * then finish the save, move uploaded files into the job's directory and broadcast EXECUTE_JOBS.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessVariableParameterDefinition;
import com.jalvolio.bpm.Variable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobObject;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.StringExpressionTableControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.TEA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Form used to display and maintain jobs.
 * </p>
 */
public class JobForm extends BaseForm {

    private static final Logger s_log = Logger.getLogger(JobForm.class.getName());

    /**
     * Holds the selectable job definitions; its value is a JobDefinition (or a job name set by
     * setObject) and decides which parameter controls are built.
     */
    private SelectControl _job;
    /**
     * _recurringCtrl sits in the one-off schedule group and _nonRecurringCtrl in the recurring
     * group; each listener copies its value to the other, so both groups always show the same
     * recurring flag.
     */
    private CheckBoxControl _recurringCtrl;
    private CheckBoxControl _nonRecurringCtrl;
    protected CollapsableControlGroup _parametersGroup;
    /**
     * Keyed by parameter name and rebuilt with _parametersByName each time parameters are shown;
     * applyParameters, the validators and commitChanges all read it, so both maps must stay in
     * step.
     */
    protected HashMap<String, FormControl> _parameterControlsByName = new HashMap<String, FormControl>();
    /**
     * Gives the validators the definition behind each control, looked up by the same name key as
     * _parameterControlsByName.
     */
    private final HashMap<String, JobDefinitionParameter> _parametersByName = new HashMap<String, JobDefinitionParameter>();
    private CollapsableControlGroup _nonRecurringScheduleGroup;
    private FormControl _nonRecurringDateCtrl;
    /**
     * Read-only text of a recurring schedule, shown inside the one-off group only in VIEW mode by
     * showRecurringSchedule.
     */
    private BaseLabel _recurrence;
    private CollapsableControlGroup _recurringScheduleGroup;
    private CollapsableControlGroup _resultsGroup;
    /**
     * Set only when a parameter of data type 7 is created; the last such control created stays in
     * this field.
     */
    protected StringExpressionTableControl _expressionControl;

    private CheckBoxControl _allMonths;
    /**
     * List index maps to the stored cron value: month index i is stored as i (0 to 11),
     * day-of-month and day-of-week index i as i + 1, hour i as i, and minute box i as i * 5.
     */
    private final ArrayList<CheckBoxControl> _months = new ArrayList<CheckBoxControl>();
    private CheckBoxControl _allDaysOfMonth;
    private final ArrayList<CheckBoxControl> _daysOfMonth = new ArrayList<CheckBoxControl>();
    private CheckBoxControl _allDaysOfWeek;
    private final ArrayList<CheckBoxControl> _daysOfWeek = new ArrayList<CheckBoxControl>();
    private CheckBoxControl _allHours;
    private final ArrayList<CheckBoxControl> _hours = new ArrayList<CheckBoxControl>();
    private CheckBoxControl _allMinutes;
    private final ArrayList<CheckBoxControl> _minutes = new ArrayList<CheckBoxControl>();
    /**
     * When true, saveChanges also broadcasts EXECUTE_JOBS and announces a new submission;
     * subclasses can turn this off through setSubmitAfterSave.
     */
    boolean _submitAfterSave = true;
    private final SubscribersGroup _subscribersGroup;

    /**
     * Class name compared against JobDefinition.getClassName() to single out the SQL report job,
     * which is restricted when SystemProperties.SQL_ACCESS_ENABLED is false.
     */
    public static final String SQL_REPORT_JOB_CLASS_NAME = "com.jalvolio.job.report.SQLReportJob";
    /**
     * Name of the SQL report parameter that is made read-only when SQL access is disabled.
     */
    public static final String SQL_REPORT_JOB_PARAM_SQL = "SQL to execute";

    /**
     * <p>
     * Create a new form.
     * </p>
     */
    public JobForm() {
        // Groups are added in display order: details, input parameters, subscribers, one-off
        // schedule, recurring schedule, results. Both schedule groups must exist before any
        // checkbox listener fires, because changeJobType toggles both.
        super(Job.DEFINITION);
        // Once a new job is inserted, the form closes; getPromptValidateWarning changes this
        // action temporarily.
        setPrefersMaximized(true);
        setPostInsertAction(PostInsertAction.CLOSE);
        initJobDetails();
        initParametersGroup();
        _subscribersGroup = new SubscribersGroup();
        this.addGroup(_subscribersGroup);
        initJobType();
        initRecurringSchedule();
        _resultsGroup = (CollapsableControlGroup) addGroup(Message.RESULTS, 1);
    }

    /**
     * <p>
     * Initialize job schedule controls.
     * </p>
     */
    private void initJobType() {
        // The one-off group holds the recurring checkbox, the next-execution date with time, and
        // the hidden recurrence summary label.
        _nonRecurringScheduleGroup = (CollapsableControlGroup) addGroup(Message.SCHEDULE, 2);
        _recurringCtrl = new CheckBoxControl(Message.RECURRING);
        // Starts unticked so getJobTypeFromCtrl never casts a null value for a fresh form.
        _recurringCtrl.setValue(new Boolean(false));
        // Mirrors this checkbox into its twin in the recurring group before switching the visible
        // group.
        _recurringCtrl.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                _nonRecurringCtrl.setValue(_recurringCtrl.getValue());
                changeJobType();
            }

        });
        _nonRecurringScheduleGroup.addControl(_recurringCtrl);
        // next execution
        _nonRecurringDateCtrl = addControl(Job.NEXT_EXECUTION);
        ((DateControl) _nonRecurringDateCtrl).setTimeVisible();
        // The next execution is bound to the Job attribute, so BaseForm copies it back during
        // applyChanges for one-off jobs.
        _nonRecurringDateCtrl.setEditable(true);
        _nonRecurringScheduleGroup.addControl(_nonRecurringDateCtrl);
        _nonRecurringScheduleGroup.startNewRow();
        // Empty until showRecurringSchedule fills it for a recurring job in VIEW mode.
        _recurrence = new BaseLabel(Message.BLANK);
        _recurrence.setLineWrap(true);
        _recurrence.setVisible(false);
        _nonRecurringScheduleGroup.addControl(_recurrence);
        // Closes the group's last row before initRecurringSchedule adds the next group.
        _nonRecurringScheduleGroup.startNewRow(true);
    }

    /**
     * Hides or shows both mirrored recurring checkboxes together, since each lives in a different
     * schedule group.
     */
    protected void setRecurringCtrlVisible(boolean visible) {
        _recurringCtrl.setVisible(visible);
        _nonRecurringCtrl.setVisible(visible);
    }

    public FormControl getRecurringControl() {
        return _recurringCtrl;
    }

    /**
     * <p>
     * Change between a recurring or non-recurring job type.
     * </p>
     */
    private void changeJobType() {
        // Shows exactly one schedule group. Switching back to one-off also hides the recurrence
        // summary and reopens the date for editing.
        if (getJobTypeFromCtrl() == Job.RECURRING) {
            _nonRecurringScheduleGroup.setVisible(false);
            _recurringScheduleGroup.setVisible(true);
        } else {
            _recurringScheduleGroup.setVisible(false);
            _nonRecurringScheduleGroup.setVisible(true);
            _recurrence.setVisible(false);
            _nonRecurringDateCtrl.setEditable(true);
        }
    }

    /**
     * <p>
     * Initialize job details controls.
     * </p>
     */
    private void initJobDetails() {
        addGroup(Message.JOB_DETAILS);
        _job = new SelectControl(Message.JOB, true);
        // Only definitions that are neither system jobs nor flagged as non-creatable appear, each
        // labelled with its definition name.
        for (JobDefinition job : getJobs()) {
            if (!job.isSystemJob()) {
                if (job.isCreateableJob()) {
                    _job.addOption(job, new Message(job.getName()));
                }
            }
        }
        // Picking a definition rebuilds the description and parameter controls, and may swap in a
        // job-specific form.
        _job.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                showSelectedJobDetails();
            }

        });
        _job.setWidth(new Extent(300));
        // Controls are laid out two per row, with startNewRow between pairs.
        addControl(_job);
        addControl(Job.ORIGINATING_NODE);
        startNewRow();
        addControl(Job.STATUS);
        addControl(Job.NODE);
        startNewRow();
        addControl(Job.USER);
        addControl(Job.START_TIME);
        startNewRow();
        addControl(Job.USER_SESSION);
        addControl(Job.END_TIME);
        startNewRow();
        addControl(Job.DESCRIPTION);
        startNewRow(true);
        addControl(Job.APPLICATION_ACCOUNT);
    }

    /**
     * <p>
     * Parameters group initialization.
     * </p>
     */
    protected void initParametersGroup() {
        // Starts empty; showJobParameters fills it after a definition is chosen or a job is
        // loaded.
        _parametersGroup = (CollapsableControlGroup) addGroup(Message.INPUT_PARAMETERS, 1);
    }

    /**
     * @return a list of jobs.
     */
    protected List<JobDefinition> getJobs() {
        ArrayList<JobDefinition> jobs = new ArrayList<JobDefinition>();
        // Starts from the row-level-security query for job definitions, adds name ordering only
        // when the query has none, and in design mode keeps only the SQL report definition.
        ObjectQuery<JobDefinition> jobDefnRLS = JobDefinition.DEFINITION.getRowLevelSecurity();
        if (jobDefnRLS.getOrderBy() == null)
            jobDefnRLS.orderBy(JobDefinition.NAME);
        for (JobDefinition jobDefinition : jobDefnRLS.execute()) {
            // Design mode keeps only definitions whose class name is SQL_REPORT_JOB_CLASS_NAME.
            if (Mode.isDesign()) {
                if (!jobDefinition.getClassName().equals(SQL_REPORT_JOB_CLASS_NAME)) {
                    continue;
                }
            }
            jobs.add(jobDefinition);
        }
        return jobs;
    }

    /**
     * <p>
     * Show the details for the selected job.
     * </p>
     */

    protected void showSelectedJobDetails() {
        // No selection clears the description and then empties the parameter group through
        // showJobParameters.
        if (_job.getValue() != null) {
            JobDefinition jobDefn = (JobDefinition) _job.getValue();
            // With SQL access disabled, choosing the SQL report job is undone: the selection and
            // both parameter maps are cleared and an error dialog is shown, and no parameters are
            // rebuilt.
            if (!SystemProperties.SQL_ACCESS_ENABLED && jobDefn.getClassName().equals(SQL_REPORT_JOB_CLASS_NAME)) {
                _job.setValue(null);
                _parametersGroup.removeAllControls();
                _parameterControlsByName.clear();
                _parametersByName.clear();
                new MessageDialog(Message.ERROR,
                                  MessageAdministration.CREATION_OF_SQL_REPORT_IS_DISABLED_PLEASE_CONTACT_SYSTEM_ADMINISTRATOR,
                                  Buttons.OK).setVisible(true);
                return;
            }
            try {
                // Instantiates the job class only to ask it for its own form; a null form keeps
                // this one.
                IJob selectedJob = (IJob) ClassUtil.newInstance(jobDefn.getClassName());
                JobForm selectedJobForm = selectedJob.getForm();
                // When the job supplies a form with a different reference, that form replaces this
                // one in EDIT mode and repeats the selection so its own controls are built.
                if ((selectedJobForm != null) && (!selectedJobForm.getRef().equals(this.getRef()))) {
                    selectedJobForm.setMode(FormMode.EDIT);
                    this.replaceForm(selectedJobForm, true);
                    selectedJobForm._job.setValue(jobDefn);
                    selectedJobForm.showSelectedJobDetails();
                }
            } catch (RMException e) {
                // Instantiation or form lookup failures are logged only; the description and
                // parameters are still shown on this form.
                s_log.error(e);
                e.printStackTrace();
            } catch (RuntimeException re) {
                s_log.error(re);
                re.printStackTrace();
            }
            // set description equal to default description of selected job
            getControl(Job.DESCRIPTION).setValue(jobDefn.getDescription());
        } else {
            getControl(Job.DESCRIPTION).setValue(null);
        }
        // Runs after the description is set, so the rebuilt parameter controls reflect the current
        // selection.
        showJobParameters();
    }

    /**
     * <p>
     * Show the parameters associated with the selected job.
     * </p>
     */

    protected void showJobParameters() {
        // Read before the controls are cleared, so a business process chosen in the old controls
        // carries over when the group is rebuilt.
        String currentlySelectedProcessId = getCurrentlySelectedProcessId();
        Job job = (Job) getObject();
        boolean isBusinessProcessJob = false;
        JobDefinition jobDefn = (JobDefinition) _job.getValue();
        // The business process job is recognised by its exact class name and gets extra
        // per-variable controls.
        if (jobDefn != null && jobDefn.getClassName().equals("com.jalvolio.job.BusinessProcessJob")) {
            isBusinessProcessJob = true;
        }
        boolean isSQLReportJob = false;
        if (jobDefn != null && jobDefn.getClassName().equals(SQL_REPORT_JOB_CLASS_NAME)) {
            isSQLReportJob = true;
        }
        JobParameters parameters = null;
        // Stored parameters come from the job's JobData; a job without data falls back to each
        // definition's default value in getParameterValue.
        if (job.getJobData() != null) {
            parameters = job.getJobData().getParameters();
        }
        // remove the current job parameters (if any)
        _parametersGroup.removeAllControls();
        // Both maps are cleared with the controls so stale names cannot reach applyParameters or
        // the validators.
        _parameterControlsByName.clear();
        _parametersByName.clear();
        if (jobDefn != null) {
            // One control per input parameter, in definition order, which is also the order of the
            // generated description.
            for (JobDefinitionParameter paramDefn : jobDefn.getInputParameters()) {
                Object value = getParameterValue(jobDefn, parameters, paramDefn);
                // A "Business Process" parameter with no stored or default value takes the process
                // id that was selected before the rebuild.
                if (value == null && paramDefn.getParamName().equalsIgnoreCase("Business Process")) {
                    value = currentlySelectedProcessId;
                }
                FormControl ctrl = addParamControl(paramDefn, value);
                // With SQL access disabled, the SQL text of an SQL report job is shown read-only,
                // and continue skips the business-process wiring below.
                if (!SystemProperties.SQL_ACCESS_ENABLED && isSQLReportJob
                    && paramDefn.getParamName().equals(SQL_REPORT_JOB_PARAM_SQL) && ctrl != null) {
                    ctrl.setEditable(false);
                    continue;
                }
                // For the business process job, the variables of the chosen process are added as
                // further controls after the process selector.
                if (isBusinessProcessJob
                    && paramDefn.getParamName().equalsIgnoreCase("Business Process")) {
                    // add the parameters for the initial business process, then
                    // add a listener to change them when a new business process is selected
                    if (value != null) {
                        addBusinessProcessParameters(job, parameters, value.toString());
                    }
                    // Changing the process rebuilds the whole group; getCurrentlySelectedProcessId
                    // then picks up the new choice.
                    ctrl.addActionListener(new BaseActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            showJobParameters();
                        }

                    });
                }
            }
        }
        // Shown and expanded even when no definition is selected, in which case it is empty.
        _parametersGroup.setVisible(true);
        _parametersGroup.setRestored();
    }

    /**
     * Get the parameter value from the parameter definition, handling various special cases along the way like
     * password and date values.
     */
    protected Object getParameterValue(JobDefinition jobDefn, JobParameters parameters,
                                       JobDefinitionParameter paramDefn) {
        // A value stored in the job's parameters wins over the definition's default, even if the
        // stored value is empty.
        Object value = null;
        if (parameters != null && parameters.containsParameter(paramDefn.getParamName())) {
            value = parameters.get(paramDefn.getParamName());
        } else {
            value = paramDefn.getDefaultValue();
        }
        // The text "null" in any letter case counts as no value, so for example a stored "NULL"
        // leaves the control blank.
        if (value != null && value.toString().equalsIgnoreCase("null")) {
            value = null;
        }
        if (value != null) {
            // Data type 2 is turned from text into a Date by parseDate. Data type 4 is passed
            // through TEA decrypt only for new-style jobs, which matches the encrypt call in
            // applyParameters.
            if (paramDefn.getDataType().doubleValue() == 2.0) {
                value = parseDate(value.toString());
            } else if (paramDefn.getDataType().doubleValue() == 4.0 && jobDefn.isNewStyleJob()) {
                value = TEA.getInstance().decrypt(value.toString());
            }
        }
        return value;
    }

    /**
     * Add a parameter for each variable in the indicated business process.
     */
    private void addBusinessProcessParameters(Job job, JobParameters parameters, String processId) {
        // The id is parsed as a Long; a non-numeric id or an unknown process shows an ErrorDialog
        // and adds no variable controls.
        BusinessProcess bp = null;
        try {
            bp = BusinessProcess.findByKey(new Long(processId));
        } catch (NoSuchObjectException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        } catch (NumberFormatException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        // Each variable gets a generated parameter definition and its stored value, but only
        // variables that are not built-in get a control.
        for (Variable variable : bp.getVariables()) {
            BusinessProcessVariableParameterDefinition paramDefn = new BusinessProcessVariableParameterDefinition(
                                                                                                                 variable);
            Object value = getParameterValue(job.getJobDefinition(), parameters, paramDefn);
            if (!variable.isBuiltIn())
                addParamControl(paramDefn, value);
        }
    }

    /**
     * Get the id of the currently-selected business process (if any).
     */
    private String getCurrentlySelectedProcessId() {
        // Finds the control labelled "Business Process" among the current parameter controls and
        // returns its value cast to String, or null if there is none.
        for (FormControl ctrl : _parametersGroup.getControls()) {
            if (ctrl.getLabel().equals("Business Process"))
                return (String) ctrl.getValue();
        }
        return null;
    }

    protected FormControl addParamControl(JobDefinitionParameter paramDefn, Object value) {
        // Mode follows the form: VIEW keeps the control's own mode, any other form mode makes the
        // control editable.
        FormControl control = createControl(paramDefn);
        if (getMode() != FormMode.VIEW)
            control.setMode(FormMode.EDIT);
        // A trailing colon is dropped from the label, so a parameter named "Input file:" shows as
        // "Input file".
        String label = paramDefn.getParamName();
        if (label != null) {
            if (label.endsWith(":"))
                label = label.substring(0, label.length() - 1);
        }
        control.setLabel(new Message(label.trim()));
        // Help text joins the parameter description with the readable name of its data type.
        control.setHelpText(MessageCommon.OBJECT_0_SPACE_BRACE_OBJECT_1.args(paramDefn.getDescription(),
                                                                             JobDefinitionParameter.getDataTypeName(paramDefn.getDataType())));
        // File controls are never marked required here; validateControls instead demands exactly
        // one uploaded file for required file parameters.
        if (paramDefn.isRequired() != null && paramDefn.isRequired() && !(control instanceof FileControl))
            control.setRequired(true);
        control.setEditable(true);
        control.setAllowed(true);
        control.setWidth(new Extent(300));
        // If this is an attribute control, we must convert the value back to an
        // object
        if (value != null) {
            // For data type 6 the stored value is an attribute name. If the choices text has no
            // ';', its part before the first ':' is a type name, and the name is turned back into
            // that type's AttributeDefinition for the AttributeControl.
            if (paramDefn.getDataType().intValue() == 6) {
                String className = null;
                String choices = paramDefn.getChoices();
                StringTokenizer tokenizer = new StringTokenizer(choices, ";");
                if (tokenizer.hasMoreTokens()) {
                    String choiceText = tokenizer.nextToken();
                    if (!tokenizer.hasMoreTokens()) {
                        StringTokenizer choiceTokenizer = new StringTokenizer(choiceText, ":");
                        String choiceDisplay = choiceTokenizer.nextToken();
                        className = choiceDisplay;
                    }
                }
                BusinessObjectDefinition<? extends Persistent> bod;
                bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(className);
                value = bod.getAttribute(value.toString());
            }
        }
        // Registration in both maps uses the raw parameter name, colon included, because
        // applyParameters saves values under that key.
        control.setValue(value);
        _parametersGroup.addControl(control);
        _parameterControlsByName.put(paramDefn.getParamName(), control);
        _parametersByName.put(paramDefn.getParamName(), paramDefn);
        return control;
    }

    /**
     * <p>
     * Create a new instance of the specified job definition parameter control.
     * </p>
     * 
     * @return form control
     */

    private FormControl createControl(JobDefinitionParameter paramDefn) {
        // Any non-empty choices text turns the parameter into a select list, whatever its data
        // type, except for type 6, whose choices name a type instead.
        FormControl ctrl = null;
        BusinessObjectDefinition<? extends Persistent> bod = null;
        if (paramDefn.getChoices() != null && paramDefn.getChoices().trim().length() > 0
            && paramDefn.getDataType().intValue() != 6) {
            SelectControl select = new SelectControl();
            populateChoices(paramDefn.getChoices(), select);
            ctrl = select;
        } else {
            // The data type code picks the control: 1 number, 2 date, 3 true/false select, 4
            // password, 5 file upload, 6 attribute picker, 7 string expression table, anything
            // else a text field.
            switch (paramDefn.getDataType().intValue()) {
                case 1:

                    // Number input is later checked with Integer.parseInt in
                    // validateParameterDataTypes.
                    NumberControl nc = new NumberControl();
                    nc.getTextComponent().setWidth(new Extent(300));
                    ctrl = nc;
                    break;
                case 2:
                    DateControl date = new DateControl();
                    date.setFormat(Format.DATE);
                    ctrl = date;
                    break;
                case 3:
                    // Option values are the strings "true" and "false", which
                    // validateParameterDataTypes also accepts.
                    SelectControl select = new SelectControl();
                    select.addOption("true", Message.TRUE);
                    select.addOption("false", Message.FALSE);
                    ctrl = select;
                    break;
                case 4:
                    PasswordControl pwd = new PasswordControl();
                    pwd.setWidth(new Extent(300));
                    ctrl = pwd;
                    break;
                case 5:
                    // Uploads go to the job's own attachment directory once it is saved, and to a
                    // temporary upload directory before that; commitChanges later renames the
                    // temporary directory to the job's directory.
                    String label = paramDefn.getParamName();
                    boolean required = false;
                    Job job = (Job) getObject();
                    String directory = null;
                    try {
                        if (job.isSaved()) {
                            directory = AttachmentUtil.getActualAttachmentDirectory(job);
                        } else {
                            directory = AttachmentUtil.getTempFileUploadDirectory();
                        }
                    } catch (RMException e) {
                        // On failure the directory falls back to "data/tmp" and the error is only
                        // logged.
                        s_log.error(e);
                        directory = "data/tmp";
                    }
                    String displayDirectory = directory;
                    FormMode mode = getMode();
                    // The file control is never required at creation; the required check for files
                    // lives in validateControls.
                    FileControl file = FileControlFactory.getInstance().createFileControl(new Message(label), required,
                                                                                          directory, displayDirectory,
                                                                                          mode);
                    ctrl = file;
                    break;
                case 6:
                    // Same rule as in addParamControl: a single choices entry names the business
                    // object type whose attributes can be picked.
                    String className = null;
                    String choices = paramDefn.getChoices();
                    StringTokenizer tokenizer = new StringTokenizer(choices, ";");
                    if (tokenizer.hasMoreTokens()) {
                        String choiceText = tokenizer.nextToken();
                        if (!tokenizer.hasMoreTokens()) {
                            StringTokenizer choiceTokenizer = new StringTokenizer(choiceText, ":");
                            String choiceDisplay = choiceTokenizer.nextToken();
                            className = choiceDisplay;
                        }
                    }
                    bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(
                                                                                                                  className);
                    AttributeControl attControl = new AttributeControl(bod);
                    ctrl = attControl;
                    break;
                case 7:
                    // The expression table is built against the type of the batch upload
                    // definition chosen earlier, so the batch definition parameter must come
                    // before this one in the definition's order; otherwise the control is built
                    // with a null type.
                    bod = getObjectDefinition();
                    _expressionControl = new StringExpressionTableControl(bod,
                                                                          AttributeSelectionMode.NON_COLLECTIONS);
                    ctrl = _expressionControl;
                    break;
                default:

                    // Default text field, also used for data type 0 or any other unknown code.
                    TextFieldControl tf = new TextFieldControl();
                    tf.getTextComponent().setWidth(new Extent(300));
                    ctrl = tf;
                    break;
            }
        }
        return ctrl;
    }

    /**
     * Get the object definition for the selected batch upload definition.
     */
    protected BusinessObjectDefinition<? extends Persistent> getObjectDefinition() {
        // Looks up the control for the batch definition parameter by its untranslated name, finds
        // the BatchUploadDefinition with that definition name and returns the type of the first
        // match, or null.
        FormControl ctrl = _parameterControlsByName.get(MessageAdministration.BATCH_DEFINITION_PARAM.getUnTranslatedText());
        if (ctrl != null && ctrl.getValue() != null) {
            List<BatchUploadDefinition> definitions = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(ctrl.getValue())).execute();
            if (!definitions.isEmpty())
                return BusinessObjectDefinition.getInstance(definitions.get(0).getObjectClassName());
        }
        return null;
    }

    /**
     * <p>
     * Populate the choices for the select control.
     * </p>
     */

    private static void populateChoices(String choices, SelectControl control) {
        // Choices text is ';'-separated. A single entry starting with "com." names a
        // JobParameterChoices class whose options are loaded instead.
        StringTokenizer tokenizer = new StringTokenizer(choices, ";");
        // Only the part before the first ':' of that entry is used as the class name.
        if (tokenizer.countTokens() == 1 && choices.startsWith("com.")) {
            StringTokenizer choicePairTokenizer = new StringTokenizer(choices, ":");
            try {
                if (choicePairTokenizer.hasMoreTokens()) {
                    String choiceClass = choicePairTokenizer.nextToken();
                    JobParameterChoices choicesClass = (JobParameterChoices) ClassUtil.newInstance(choiceClass);
                    for (JobParameterChoice choice : choicesClass.getChoices()) {
                        control.addOption(choice.getValue(), choice.getDisplay());
                    }
                    return;
                }
                return;
            } catch (Throwable t) {
                // Any failure to load or query the class is logged, and the same text is then
                // parsed as display:value pairs.
                s_log.error(t);
            }

        }
        // plain "display:value" pairs, also used when the choices class could not be loaded
        while (tokenizer.hasMoreTokens()) {
            // Each pair is split at its last ':', so the display may contain colons: "Level:
            // high:H" gives display "Level: high" and value "H".
            String choicePair = tokenizer.nextToken();

            int index = choicePair.lastIndexOf(":");
            String choiceDisplay = choicePair.substring(0, index);
            String choiceValue = choicePair.substring(index + 1);
            control.addOption(choiceValue, new Message(choiceDisplay));
        }
    }

    /**
     * Initialize recurring schedule controls.
     */
    private void initRecurringSchedule() {
        // Five checkbox columns are laid out side by side in the order hours, minutes, months,
        // days of month, days of week, each with an "every" box on top.
        _recurringScheduleGroup = (CollapsableControlGroup) addGroup(Message.SCHEDULE, 5);
        // Twin of _recurringCtrl placed in the recurring group; its listener copies its value back
        // and switches groups.
        _nonRecurringCtrl = new CheckBoxControl(Message.RECURRING);
        _nonRecurringCtrl.setValue(new Boolean(false));
        _nonRecurringCtrl.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                _recurringCtrl.setValue(_nonRecurringCtrl.getValue());
                changeJobType();
            }

        });
        _recurringScheduleGroup.addControl(_nonRecurringCtrl);
        _recurringScheduleGroup.startNewRow();

        // One layout object is shared by all five columns so each column aligns to the top of its
        // grid cell.
        GridLayoutData gld = new GridLayoutData();
        gld.setAlignment(Alignment.ALIGN_TOP);
        Column hours = new Column();

        _recurringScheduleGroup.addControl(hours);
        _allHours = new CheckBoxControl(Message.EVERY_HOUR);
        _allHours.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAllHours();
            }

        });
        Row row = new Row();
        row.add(_allHours);
        BaseLabel label = new BaseLabel(Message.EVERY_HOUR);
        label.setFont(BaseFont.LABEL_BOLD);
        label.setInsets(new Insets(5, 0, 0, 0));
        row.add(label);
        hours.add(row);
        hours.setLayoutData(gld);
        // Twenty-four hour boxes, 0 to 23, with only hour 0 ticked at first.
        for (int hour = 0; hour <= 23; hour++) {
            CheckBoxControl hourCtrl = new CheckBoxControl();
            row = new Row();
            row.add(hourCtrl);
            row.add(new BaseLabel(new Message(String.valueOf(hour))));
            hours.add(row);
            _hours.add(hourCtrl);
            if (hour == 0)
                hourCtrl.setValue(true);
        }

        Column minutes = new Column();
        _recurringScheduleGroup.addControl(minutes);
        _allMinutes = new CheckBoxControl();
        _allMinutes.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAllMinutes();
            }

        });
        row = new Row();
        row.add(_allMinutes);
        label = new BaseLabel(Message.EVERY_5_MINUTES);
        label.setFont(BaseFont.LABEL_BOLD);
        label.setInsets(new Insets(5, 0, 0, 0));
        row.add(label);
        minutes.add(row);
        minutes.setLayoutData(gld);
        // Twelve minute boxes at five-minute steps, 0 to 55, with only minute 0 ticked; the list
        // index times 5 gives the minute.
        for (int minute = 0; minute <= 59; minute = minute + 5) {
            CheckBoxControl minuteCtrl = new CheckBoxControl();
            row = new Row();
            row.add(minuteCtrl);
            row.add(new BaseLabel(new Message(String.valueOf(minute))));
            minutes.add(row);
            _minutes.add(minuteCtrl);
            if (minute == 0) {
                minuteCtrl.setValue(true);
            }
        }

        Column months = new Column();
        _recurringScheduleGroup.addControl(months);
        _allMonths = new CheckBoxControl();
        _allMonths.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAllMonths();
            }

        });
        row = new Row();
        row.add(_allMonths);
        // Months, days of month and days of week all start fully ticked with their "every" boxes
        // set, so the default recurrence runs daily at 00:00.
        _allMonths.setValue(true);
        label = new BaseLabel(Message.EVERY_MONTH);
        label.setFont(BaseFont.LABEL_BOLD);
        label.setInsets(new Insets(5, 0, 0, 0));
        row.add(label);
        months.add(row);
        months.setLayoutData(gld);
        // Twelve month boxes for indexes 0 to 11, each labelled through DateUtil.getMonthName.
        for (int month = 0; month <= 11; month++) {
            CheckBoxControl monthCtrl = new CheckBoxControl();
            row = new Row();
            row.add(monthCtrl);
            monthCtrl.setValue(true);
            row.add(new BaseLabel(DateUtil.getMonthName(month)));
            months.add(row);
            _months.add(monthCtrl);
        }

        Column daysOfMonth = new Column();
        _recurringScheduleGroup.addControl(daysOfMonth);
        _allDaysOfMonth = new CheckBoxControl();
        _allDaysOfMonth.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAllDaysOfMonth();
            }

        });
        row = new Row();
        row.add(_allDaysOfMonth);
        _allDaysOfMonth.setValue(true);
        label = new BaseLabel(Message.EVERY_DAY_OF_THE_MONTH);
        label.setFont(BaseFont.LABEL_BOLD);
        label.setInsets(new Insets(5, 0, 0, 0));
        row.add(label);
        daysOfMonth.add(row);
        daysOfMonth.setLayoutData(gld);
        // Thirty-one day boxes; list index i stands for day i + 1.
        for (int day = 1; day <= 31; day++) {
            CheckBoxControl dayOfMonthCtrl = new CheckBoxControl();
            row = new Row();
            row.add(dayOfMonthCtrl);
            dayOfMonthCtrl.setValue(true);
            row.add(new BaseLabel(new Message(String.valueOf(day))));
            daysOfMonth.add(row);
            _daysOfMonth.add(dayOfMonthCtrl);
        }

        Column daysOfWeek = new Column();
        _recurringScheduleGroup.addControl(daysOfWeek);
        _allDaysOfWeek = new CheckBoxControl();
        _allDaysOfWeek.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAllDaysOfWeek();
            }

        });
        row = new Row();
        row.add(_allDaysOfWeek);
        _allDaysOfWeek.setValue(true);
        label = new BaseLabel(Message.EVERY_DAY_OF_THE_WEEK);
        label.setFont(BaseFont.LABEL_BOLD);
        label.setInsets(new Insets(5, 0, 0, 0));
        row.add(label);
        daysOfWeek.add(row);
        daysOfWeek.setLayoutData(gld);
        // Seven weekday boxes for values 1 to 7, each labelled through DateUtil.getDayOfWeekName.
        for (int day = 1; day <= 7; day++) {
            CheckBoxControl dayOfWeekCtrl = new CheckBoxControl();
            row = new Row();
            row.add(dayOfWeekCtrl);
            dayOfWeekCtrl.setValue(true);
            row.add(new BaseLabel(DateUtil.getDayOfWeekName(day)));
            daysOfWeek.add(row);
            _daysOfWeek.add(dayOfWeekCtrl);
        }
    }

    /**
     * Each "every" box copies its own value to all boxes in its column; unticking it clears the
     * whole column.
     */
    protected void doAllMinutes() {
        Object selected = _allMinutes.getValue();
        for (CheckBoxControl cbx : _minutes) {
            cbx.setValue(selected);
        }
    }

    protected void doAllHours() {
        Object selected = _allHours.getValue();
        for (CheckBoxControl cbx : _hours) {
            cbx.setValue(selected);
        }
    }

    protected void doAllDaysOfWeek() {
        Object selected = _allDaysOfWeek.getValue();
        for (CheckBoxControl cbx : _daysOfWeek) {
            cbx.setValue(selected);
        }
    }

    protected void doAllDaysOfMonth() {
        Object selected = _allDaysOfMonth.getValue();
        for (CheckBoxControl cbx : _daysOfMonth) {
            cbx.setValue(selected);
        }
    }

    protected void doAllMonths() {
        Object selected = _allMonths.getValue();
        for (CheckBoxControl cbx : _months) {
            cbx.setValue(selected);
        }
    }

    public void setObject(Persistent object) {
        // Defaults for an unsaved job are set before super.setObject, so the bound controls show
        // them: the originating node, and when no user is set, the current user with a creation
        // time and next execution of now.
        Job job = (Job) object;
        if (!job.isSaved()) {
            job.setOriginatingNode(new Long(Node.getInstance().getId().intValue()));
            // As Job.createJob stamps a job made in code: due now, run as this user in this account.
            if (job.getUsername() == null) {
                job.setUsername(Application.getInstance().getUsername());
                job.setCreationDate(new Date());
                job.setNextExecution(new Date());
            }
            // The account comes from the session's current account when one is set, otherwise from
            // the user's default account.
            if (job.getApplicationAccount() == null) {
                if (Application.getInstance().getApplicationAccountId() != null)
                    job.setApplicationAccount(Application.getInstance().getApplicationAccount());
                else
                    job.setApplicationAccount(Application.getInstance().getApplicationUser().getDefaultApplicationAccount());
            }
        }
        super.setObject(object);
        if (job.getJobDefinition() != null) {
            // Selects the job's definition, or failing that its job name; the class-name match
            // further down can override either.
            _job.setValue(job.getJobDefinition());
        } else if(job.getJobName() != null) {
            _job.setValue(job.getJobName());
        }

        // For a new job, subscribe the current user by default if not already in the list of subscribers.
        // Other users may be added from the subscribers group.
        JobNotificationTable jobSubscriberTable = (JobNotificationTable) _subscribersGroup.getTable();
        // For an unsaved job the current user is added once as an "Always" subscriber unless a
        // subscriber row for that user already exists.
        boolean hasCurrentUser = false;
        ApplicationUser appUser = Application.getInstance().getApplicationUser();
        if (!job.isSaved()) {
            for (int i = 0; i < jobSubscriberTable.getTotalRowCount(); i++) {
                JobNotification jobNotification = (JobNotification) jobSubscriberTable.getObject(i);
                if (jobNotification.getUser() != null) {
                    if (jobNotification.getUser().equals(appUser)) {
                        hasCurrentUser = true;
                        break;
                    }
                }
            }
            if (!hasCurrentUser) {
                JobNotification currentUserSubscriber = JobNotification.DEFINITION.newInstance();
                currentUserSubscriber.setUser(Application.getInstance().getApplicationUser());
                currentUserSubscriber.setType("Always");
                jobSubscriberTable.addObject(currentUserSubscriber);
            }
        }

        // The first option whose definition has the job's class name becomes the selection.
        String className = job.getClassName();
        if (className != null) {
            int numJobDefinitions = _job.getOptionCount();
            for (int i = 0; i < numJobDefinitions; i++) {
                if (_job.getOption(i) instanceof JobDefinition) {
                    JobDefinition jobDefn = (JobDefinition) _job.getOption(i);
                    if (jobDefn.getClassName().equals(className)) {
                        _job.setValue(jobDefn);
                        break;
                    }
                }
            }
        }
        // The recurring flag and visible group are set first, and showRecurringSchedule then
        // overrides visibility, for example showing the summary label in VIEW mode.
        setJobTypeToCtrl(job);
        if (job.isRepeating() != null && job.isRepeating())
            showRecurringSchedule(job);
        showJobParameters(job);
        // Results are rebuilt each time, so showing another job leaves no stale rows.
        _resultsGroup.removeAllControls();
        if (job.isFailed() || job.isCompletedSuccessfully()) {
            JobData jobData = job.getJobData();
            // A finished job with no result shows the "no results returned" message instead.
            Object results = jobData.getResult();
            if (results == null) {
                results = MessageAdministration.NO_RESULTS_RETURNED_BY_JOB;
            }
            TextFieldControl ctrl = new TextFieldControl(Message.RESULTS, false);
            ctrl.setValue(results.toString());
            _resultsGroup.addControl(ctrl);
            // show the objects related to the job and add a drill-down target if drillable
            for (JobObject jobObject : job.getObjects()) {
                Message label = null;
                Object value = null;
                try {
                    // A related object that cannot be loaded is listed with the exception message
                    // instead of the object.
                    Persistent relatedObject = jobObject.getObject();
                    label = Message.RELATED_VALUE.args(relatedObject.getDefinition().getName());
                    value = relatedObject;
                } catch (NoSuchObjectException e) {
                    label = Message.RELATED_OBJECT;
                    value = e.getMessage();
                }
                ctrl = new TextFieldControl(label, false);
                // Drill-down is offered only when the application allows drilling on that object's
                // type.
                if (value instanceof Persistent && Application.getInstance().isDrillable(((Persistent) value).getDefinition())) {
                    DrillTarget drillTarget = new DrillTarget();
                    ctrl.setViewModeComponent(drillTarget);
                }
                ctrl.setValue(value);
                _resultsGroup.addControl(ctrl);
            }
            // show the group and set it to restored
            _resultsGroup.setVisible(true);
            _resultsGroup.setRestored();
        } else {
            _resultsGroup.setVisible(false);
        }
        
        // For a system job, the definition and the recurring flag are locked, so only other fields
        // can change.
        if (job != null && job.getJobDefinition() != null && job.getJobDefinition().isSystemJob()) {
            _nonRecurringCtrl.setEditable(false);
            _recurringCtrl.setEditable(false);
            _job.setEditable(false);
        }
    }

    /**
     * Parameters are shown only when the job has a definition; otherwise the parameter group is
     * hidden.
     */
    private void showJobParameters(Job job) {
        JobDefinition jobDefn = job.getJobDefinition();
        if (jobDefn != null) {
            showJobParameters();
        } else {
            _parametersGroup.setVisible(false);
        }
    }

    private void setJobTypeToCtrl(Job job) {
        // A null repeating flag is treated as one-off; both twins are set before changeJobType
        // reads _recurringCtrl.
        if (job.isRepeating() != null && job.isRepeating()) {
            _recurringCtrl.setValue(new Boolean(true));
            _nonRecurringCtrl.setValue(new Boolean(true));
        } else {
            _recurringCtrl.setValue(new Boolean(false));
            _nonRecurringCtrl.setValue(new Boolean(false));
        }
        changeJobType();
    }

    /**
     * @return 1 for a recurring job, 0 otherwise.
     */
    private int getJobTypeFromCtrl() {
        // Reads only _recurringCtrl, which its twin keeps in step, and returns Job.RECURRING when
        // it is ticked.
        Boolean booleanVal = (Boolean) _recurringCtrl.getValue();
        if (booleanVal.booleanValue()) {
            return Job.RECURRING;
        }
        return Job.NONRECURRING;
    }

    /**
     * Get the schedule specified by the Job object.
     */
    private RepeatingSchedule getSchedule(Job job) {
        // Turns the five stored cron strings into int arrays and passes them in the order minutes,
        // hours, days of week, days of month, months.
        int[] months = parseStringToIntArray(job.getCronMonths());
        int[] daysOfWeek = parseStringToIntArray(job.getCronDaysOfWeek());
        int[] daysOfMonth = parseStringToIntArray(job.getCronDaysOfMonth());
        int[] hours = parseStringToIntArray(job.getCronHours());
        int[] minutes = parseStringToIntArray(job.getCronMinutes());
        RepeatingSchedule schedule = new RepeatingSchedule(minutes, hours, daysOfWeek, daysOfMonth, months);
        return schedule;
    }

    /**
     * Show the human-readable representation of the repeating schedule for the given job.
     */
    public void showRecurringSchedule(Job job) {
        // VIEW mode shows a text summary from RepeatingSchedule.toString in the one-off group
        // instead of the checkbox grid.
        if (getMode() == FormMode.VIEW) {
            RepeatingSchedule schedule = getSchedule(job);
            _recurringScheduleGroup.setVisible(false);
            _nonRecurringScheduleGroup.setVisible(true);
            _recurrence.setText(schedule.toString());
            _recurrence.setVisible(true);
        } else if (getMode() == FormMode.EDIT) {
            // EDIT mode unticks each "every" box and ticks exactly the boxes listed in the stored
            // strings. Other modes leave the grid unchanged.
            _nonRecurringScheduleGroup.setVisible(false);
            _recurringScheduleGroup.setVisible(true);
            _allMonths.setValue(false);
            // Stored months are indexes, so the string "0,11" ticks the first and last month
            // boxes.
            Collection months = parseString(job.getCronMonths());
            for (int i = 0; i < _months.size(); i++) {
                CheckBoxControl cbx = _months.get(i);
                if (months.contains(i)) {
                    cbx.setValue(true);
                } else {
                    cbx.setValue(false);
                }
            }

            _allDaysOfMonth.setValue(false);
            Collection daysOfMonth = parseString(job.getCronDaysOfMonth());
            for (int i = 0; i < _daysOfMonth.size(); i++) {
                CheckBoxControl cbx = _daysOfMonth.get(i);
                // Stored days start at 1, so list index i is compared with i + 1.
                if (daysOfMonth.contains(i + 1)) {
                    cbx.setValue(true);
                } else {
                    cbx.setValue(false);
                }
            }

            _allDaysOfWeek.setValue(false);
            Collection daysOfWeek = parseString(job.getCronDaysOfWeek());
            for (int i = 0; i < _daysOfWeek.size(); i++) {
                CheckBoxControl cbx = _daysOfWeek.get(i);
                if (daysOfWeek.contains(i + 1)) {
                    cbx.setValue(true);
                } else {
                    cbx.setValue(false);
                }
            }

            _allHours.setValue(false);
            Collection hours = parseString(job.getCronHours());
            for (int i = 0; i < _hours.size(); i++) {
                CheckBoxControl cbx = _hours.get(i);
                if (hours.contains(i)) {
                    cbx.setValue(true);
                } else {
                    cbx.setValue(false);
                }
            }

            _allMinutes.setValue(false);
            Collection minutes = parseString(job.getCronMinutes());
            for (int i = 0; i < _minutes.size(); i++) {
                CheckBoxControl cbx = _minutes.get(i);
                // A stored minute list of "0,30" ticks boxes 0 and 6, because box i stands for
                // minute i * 5.
                if (minutes.contains(i * 5)) {
                    cbx.setValue(true);
                } else {
                    cbx.setValue(false);
                }
            }
        }
    }

    /**
     * <p>
     * Apply changes to the underlying business object. Use the selected job definition and parameter values to create
     * and submit a job.
     * </p>
     */

    public void applyChanges() throws ValidationException {
        // BaseForm copies the bound controls first; the job is then reset to SCHEDULED and given
        // the selected definition's class name.
        super.applyChanges();
        Job job = (Job) getObject();
        // Each apply resets the status to SCHEDULED before the job is saved and submitted again.
        job.setStatus(Job.SCHEDULED);
        JobDefinition jobDefn = (JobDefinition) _job.getValue();
        job.setClassName(jobDefn.getClassName());
        // A recurring job gets fresh cron strings and a computed next execution; a one-off job has
        // its cron strings cleared.
        if (getJobTypeFromCtrl() == Job.RECURRING) {
            applyRecurringSchedule(job);
        } else {
            clearRecurringSchedule(job);
        }
        applyParameters(job);
        // The system job flag survives only when the definition is a system job and the job is
        // both repeating and already flagged; every other case clears it.
        if (jobDefn.isSystemJob() && job.isRepeating() && job.isSystemJob()) {
            // keep the system job flag
        } else {
            job.setSystemJob(false);
        }
        // update subscribers
        job.removeAllSubscribers();
        // Subscribers are replaced as a whole by every row currently in the table, from row 0 to
        // the last row.
        JobNotificationTable notificationTable = (JobNotificationTable) _subscribersGroup.getTable();
        Collection<Persistent> objects = notificationTable.getObjects(0, notificationTable.getRowCount() - 1);
        for (Persistent obj : objects) {
            JobNotification notification = (JobNotification) obj;
            job.addSubscriber(notification);
        }
    }

    protected void applyParameters(Job job) {
        // update the jobdata
        JobParameters parameters = new JobParameters();
        // Builds a fresh JobParameters from every registered control, so parameters without a
        // control are not kept.
        for (String paramName : _parameterControlsByName.keySet()) {
            FormControl control = _parameterControlsByName.get(paramName);
            // File parameters are skipped here; commitChanges writes their paths after a new job's
            // first save.
            if (control instanceof FileControl) {
                continue;
            }
            Object value = control.getValue();
            String stringValue = null;
            if (value != null) {
                // Dates use the job server date format, passwords of new-style jobs are encrypted
                // with TEA, attribute picks store the attribute name, and anything else stores
                // toString. A null value is stored as null.
                if (control instanceof DateControl) {
                    Date date = (Date) value;
                    stringValue = DateUtil.getDateInJobServerFormat(date);
                } else if ((control instanceof PasswordControl) && job.isNewStyleJob()) {
                    stringValue = TEA.getInstance().encrypt(value.toString());
                } else if (control instanceof AttributeControl && value instanceof AttributeDefinition) {
                    stringValue = ((AttributeDefinition) value).getName();
                } else {
                    stringValue = value.toString();
                }
            }
            parameters.set(paramName, stringValue);
        }
        // The job data starts with these parameters and a null second argument.
        JobData jobData = new JobData(parameters, null);
        job.setJobData(jobData);
        // put together a string version of the job parameters for use as job description
        StringBuffer sb = new StringBuffer();
        // The description lists parameters in definition order as "name=value" pairs joined by ",
        // ", leaving out passwords and using display text for select lists, for example
        // "Region=North, Count=5".
        JobDefinition jobDefn = (JobDefinition) _job.getValue();
        if (jobDefn != null) {
            for (JobDefinitionParameter paramDefn : jobDefn.getInputParameters()) {
                String paramName = paramDefn.getParamName();
                FormControl control = _parameterControlsByName.get(paramName);
                Object value = control.getValue();
                if (control instanceof PasswordControl) {
                    continue;
                }
                if (control instanceof SelectControl) {
                    value = ((SelectControl) control).getDisplayValue(value);
                }
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(paramName);
                sb.append("=");
                sb.append(value);
            }
        }
        String description = sb.toString();
        // With no parameters listed, the definition's own description is used.
        if (description.equalsIgnoreCase("")) {
            description = jobDefn.getDescription();
        }
        job.setDescription(description);
    }

    private void applyRecurringSchedule(Job job) {
        // The cron strings must be set on the job first, because getSchedule reads them back from
        // the job to compute the next execution after now.
        job.setRepeating(true);
        job.setCronMonths(getCronMonths());
        job.setCronDaysOfMonth(getCronDaysOfMonth());
        job.setCronDaysOfWeek(getCronDaysOfWeek());
        job.setCronHours(getCronHours());
        job.setCronMinutes(getCronMinutes());
        RepeatingSchedule schedule = getSchedule(job);
        Date nextExecution = schedule.getNextExecutionAfter(Calendar.getInstance().getTime());
        job.setNextExecution(nextExecution);
    }

    /**
     * Months are stored as 0-based indexes joined by commas; ticking the first and third boxes
     * gives "0,2", and an empty grid gives "".
     */
    protected String getCronMonths() {
        StringBuffer months = new StringBuffer();
        for (int i = 0; i < _months.size(); i++) {
            CheckBoxControl cbx = _months.get(i);
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                if (months.length() > 0)
                    months.append(",");
                months.append(i);
            }
        }
        return months.toString();
    }

    /**
     * Days of month are stored 1-based; ticking the first and last boxes gives "1,31".
     */
    protected String getCronDaysOfMonth() {
        StringBuffer daysOfMonth = new StringBuffer();
        for (int i = 0; i < _daysOfMonth.size(); i++) {
            CheckBoxControl cbx = _daysOfMonth.get(i);
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                if (daysOfMonth.length() > 0)
                    daysOfMonth.append(",");
                daysOfMonth.append(i + 1);
            }
        }
        return daysOfMonth.toString();
    }

    /**
     * Days of week are stored 1-based, from 1 to 7.
     */
    protected String getCronDaysOfWeek() {
        StringBuffer daysOfWeek = new StringBuffer();
        for (int i = 0; i < _daysOfWeek.size(); i++) {
            CheckBoxControl cbx = _daysOfWeek.get(i);
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                if (daysOfWeek.length() > 0)
                    daysOfWeek.append(",");
                daysOfWeek.append(i + 1);
            }
        }
        return daysOfWeek.toString();
    }

    /**
     * Hours are stored as the box index, 0 to 23.
     */
    protected String getCronHours() {
        StringBuffer hours = new StringBuffer();
        for (int i = 0; i < _hours.size(); i++) {
            CheckBoxControl cbx = _hours.get(i);
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                if (hours.length() > 0)
                    hours.append(",");
                hours.append(i);
            }
        }
        return hours.toString();
    }

    /**
     * Minutes are stored as index times five; ticking boxes 0 and 3 gives "0,15".
     */
    protected String getCronMinutes() {
        StringBuffer minutes = new StringBuffer();
        for (int i = 0; i < _minutes.size(); i++) {
            CheckBoxControl cbx = _minutes.get(i);
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                if (minutes.length() > 0)
                    minutes.append(",");
                minutes.append(i * 5);
            }
        }
        return minutes.toString();
    }

    private void clearRecurringSchedule(Job job) {
        // All five cron fields are nulled and repeating is set false; the next execution is not
        // changed here.
        job.setRepeating(false);
        job.setCronDaysOfMonth(null);
        job.setCronDaysOfWeek(null);
        job.setCronHours(null);
        job.setCronMinutes(null);
        job.setCronMonths(null);
    }

    /**
     * <p>
     * Parse a string of comma delimited values into a Collection of integers.
     * </p>
     * 
     * @param s
     *            string to parse
     * @return Collection of integers
     */

    private static Collection<Integer> parseString(String s) {
        // Splits through StringUtil.toList and parses each token with Integer.parseInt, so a
        // non-numeric token throws NumberFormatException.
        ArrayList<Integer> integers = new ArrayList<Integer>();
        for (String token : StringUtil.toList(s)) {
            integers.add(new Integer(Integer.parseInt(token)));
        }
        return integers;
    }

    /**
     * Parse a string of comma delimited values into an int array.
     */
    private static int[] parseStringToIntArray(String s) {
        // Copies the parsed integers into an int array in list order, for example "0,15,30" gives
        // {0, 15, 30}.
        Collection<Integer> integers = parseString(s);
        int[] valArray = new int[integers.size()];
        int valCount = 0;
        for (Iterator<Integer> valItr = integers.iterator(); valItr.hasNext();) {
            Integer val = valItr.next();
            valArray[valCount] = val.intValue();
            valCount++;
        }
        return valArray;
    }

    /**
     * Validate the controls of the form.
     * 
     * @throws ValidationException
     */
    public void validateControls() throws ValidationException {
        // Checks run in order: base rules, at least one subscriber for the report subscription
        // job, the recurring grid, parameter data types, then file uploads; the first failure
        // stops the rest.
        super.validateControls();
        // The report subscription job is recognised by comparing the selected value's text with
        // that message's untranslated text.
        if (getJob().getValue().toString().equals(Message.REPORT_SUBSCRIPTION_JOB.getUnTranslatedText())) {
            TableControlGroup tableControlGroup = (TableControlGroup) getGroup(Message.SUBSCRIBERS);
            if (tableControlGroup.getTable().getRowCount() < 1) {
                throw new ValidationException(Message.PLEASE_SELECT_AT_LEAST_ONE_SUBSCRIBED_USER);
            }
        }
        if (getJobTypeFromCtrl() == Job.RECURRING)
            validateRecurringSchedule();
        validateParameterDataTypes();
        // if a file control has been defined then we must have an attachment
        for (String paramName : _parameterControlsByName.keySet()) {
            // A required file parameter needs exactly one file in its upload directory; none or
            // more than one fails, and a listing error is rethrown as a ValidationException.
            FormControl control = this._parameterControlsByName.get(paramName);
            if (control instanceof FileControl) {
                JobDefinitionParameter paramDefn = _parametersByName.get(paramName);
                if (paramDefn.isRequired()) {
                    Collection<FileInfo> listing = null;
                    try {
                        listing = ((FileControl) control).getDirectoryListing();
                    } catch (RMException e) {
                        throw new ValidationException(e);
                    }
                    if (listing.size() == 0) {
                        throw new ValidationException(
                                                      new Message(
                                                                  "You must upload a file for the '" + paramName + "' parameter."));
                    } else if (listing.size() > 1) {
                        throw new ValidationException(
                                                      new Message(
                                                                  "You can only upload a single file for the '" + paramName + "' parameter."));
                    }
                }
            }
        }
    }

    /**
     * Validate the data types of the parameters (i.e. not required to validate here if captured as the right type).
     * 
     * @throws ValidationException
     */
    private void validateParameterDataTypes() throws ValidationException {
        // Only data types 1, 2 and 3 are checked, and only for non-null values: 1 must parse as an
        // int ("1.5" fails), 2 uses the control's own validation, 3 must be "true" or "false" in
        // any case.
        for (String paramName : _parameterControlsByName.keySet()) {
            FormControl control = this._parameterControlsByName.get(paramName);
            Object value = control.getValue();
            JobDefinitionParameter param = _parametersByName.get(paramName);
            if (value != null && param.getDataType() != null) {
                switch (param.getDataType().intValue()) {
                    case 1:
                        try {
                            Integer.parseInt(value.toString());
                        } catch (NumberFormatException e) {
                            throw new ValidationException(
                                                          Message.VALUE_FOR_PARAM_IS_NOT_AN_INTEGER.args(param.getParamName()));
                        }
                        break;
                    case 2:
                        control.validateValue();
                        break;
                    case 3:
                        if (!(value.toString().equalsIgnoreCase("true") || (value.toString().equalsIgnoreCase("false")))) {
                            throw new ValidationException(
                                                          Message.VALUE_FOR_PARAM_SHOULD_BE_TRUE_OR_FALSE.args(param.getParamName()));
                        }
                }
            }
        }
    }

    /**
     * Validate a repeating schedule to ensure that at least one month, at least one day of a week or month, at least
     * one hour and at least one minute have been picked since a CRON pattern must be complete.
     * 
     * @throws ValidationException
     */
    private void validateRecurringSchedule() throws ValidationException {
        // A recurring job needs at least one month, at least one day of month or day of week, at
        // least one hour and at least one minute ticked; each missing part has its own message.
        boolean atLeastOneSelected = false;
        for (CheckBoxControl cbx : _months) {
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                atLeastOneSelected = true;
                break;
            }
        }
        if (!atLeastOneSelected) {
            throw new ValidationException(
                                          Message.YOU_MUST_SELECT_AT_LEAST_ONE_MONTH_FOR_THIS_JOB_TO_RUN);
        }
        // run on any days of the month?
        atLeastOneSelected = false;
        for (CheckBoxControl cbx : _daysOfMonth) {
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                atLeastOneSelected = true;
                break;
            }
        }
        // Days of week are checked only when no day of month is ticked, since either list
        // satisfies the day rule.
        if (!atLeastOneSelected) {
            for (CheckBoxControl cbx : _daysOfWeek) {
                boolean selected = ((Boolean) cbx.getValue()).booleanValue();
                if (selected) {
                    atLeastOneSelected = true;
                    break;
                }
            }
        }
        if (!atLeastOneSelected) {
            throw new ValidationException(
                                          Message.YOU_MUST_SELECT_AT_LEAST_ONE_DAY_OF_MONTH_OR_ONE_DAY_OF_WEEK_FOR_THIS_JOB_TO_RUN);
        }
        // run at any particular hour of the day?
        atLeastOneSelected = false;
        for (CheckBoxControl cbx : _hours) {
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                atLeastOneSelected = true;
                break;
            }
        }
        if (!atLeastOneSelected) {
            throw new ValidationException(
                                          Message.YOU_MUST_SELECT_AT_LEAST_ONE_HOUR_OF_THE_DAY_FOR_THIS_JOB_TO_RUN);
        }
        // run at any minute of the hour?
        atLeastOneSelected = false;
        for (CheckBoxControl cbx : _minutes) {
            boolean selected = ((Boolean) cbx.getValue()).booleanValue();
            if (selected) {
                atLeastOneSelected = true;
                break;
            }
        }
        if (!atLeastOneSelected) {
            throw new ValidationException(
                                          Message.YOU_MUST_SELECT_AT_LEAST_ONE_MINUTE_OF_THE_HOUR_FOR_THIS_JOB_TO_RUN);
        }
    }

    /**
     * Saves changes back to the database.
     * 
     * @exception PersistenceException
     *                in the case of a persistence error.
     * @exception ValidationException
     *                in the case of a validation error.
     */
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        // When _submitAfterSave is false, this is a plain save with no broadcast or message.
        if (_submitAfterSave) {
            // Read before saving, since the save marks a new job as saved; it decides whether the
            // "submitted" message is shown.
            boolean isUpdate = getObject().isSaved();
            super.saveChanges();
            // The broadcast happens here only when getPromptValidateWarning finds no
            // inconsistency; in the warning case, the OK path of its dialog listener broadcasts
            // instead.
            if (getPromptValidateWarning() == null) {
                EventType.EXECUTE_JOBS.broadcast();
                if (!isUpdate) {
                    new MessageDialog(Message.JOB_SUBMITTED,
                                      Message.YOUR_JOB_HAS_BEEN_SUBMITTED_TO_THE_JOB_SERVER,
                                      Buttons.OK).setVisible(true);
                }
            }
        } else {
            super.saveChanges();
        }
    }

    public void afterCommit() {
        // After the transaction commits, the form runs its post-save processing.
        doPostSaveProcessing();
    }

    protected void setSubmitAfterSave(boolean submitAfterSave) {
        // Subclasses use this to save without submitting the job or showing the submission
        // message.
        _submitAfterSave = submitAfterSave;
    }

    protected void commitChanges(Persistent object) throws PersistenceException {
        // Whether the job was saved is read before the base commit; only the first commit of a new
        // job moves uploaded files.
        Job job = (Job) object;
        boolean wasSaved = job.isSaved();
        super.commitChanges(object);
        if (!wasSaved) {
            // if we have any file or document controls then commit their changes
            // (after first renaming the directory to match that for the now saved job)
            boolean updateJobData = false;
            for (String paramName : _parameterControlsByName.keySet()) {
                FormControl control = _parameterControlsByName.get(paramName);
                if (control instanceof FileControl) {
                    FileControl fileCtrl = (FileControl) control;
                    // Backslashes become forward slashes in both paths so that the prefix and
                    // separator logic below work the same on every platform.
                    String tmpDir = StringUtil.replace(fileCtrl.getDirectory(), "\\", "/");
                    String actualDir = null;
                    try {
                        actualDir = StringUtil.replace(AttachmentUtil.getActualAttachmentDirectory(job), "\\", "/");
                    } catch (RMException e) {
                        throw new PersistenceException(e);
                    }
                    Collection<FileInfo> listing = null;
                    try {
                        // The temporary upload directory is renamed to the job's attachment
                        // directory, and its listing is read; either failure becomes a
                        // PersistenceException.
                        FileManager.renameFile(tmpDir, actualDir);
                        listing = FileManager.getDirectoryListing(actualDir);
                    } catch (FileException e) {
                        throw new PersistenceException(e);
                    }
                    JobData jobData = job.getJobData();
                    StringBuffer paramValue = new StringBuffer();
                    // The stored value becomes "$JALVOLIO_HOME" plus a slash, the directory and
                    // the first file name, for example "data/att/42" with "input.csv" gives
                    // "$JALVOLIO_HOME/data/att/42/input.csv".
                    paramValue.append("$JALVOLIO_HOME");
                    // The parameter value becomes "$JALVOLIO_HOME/<dir>/<first file>". When the
                    // directory is empty, only the directory is stored. validateControls() has
                    // already required exactly one file when the parameter is required.
                    if (!actualDir.startsWith("/")) {
                        paramValue.append("/");
                    }
                    paramValue.append(actualDir);
                    if (listing.size() > 0) {
                        paramValue.append("/");
                        paramValue.append(listing.iterator().next().getName());
                    }
                    jobData.getParameters().set(paramName, paramValue.toString());
                    updateJobData = true;
                }
            }
            // A second commit stores the updated file paths, and runs only when at least one file
            // parameter was found.
            if (updateJobData)
                job.commit();
        }
    }

    // Parse a date that is formatted with forward slashes or dashes:
    public static Date parseDate(String s) {
        // Null or blank text gives null. Text without '/' or '-' throws RMRuntimeException.
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.length() == 0) {
            return null;
        }
        // parse the date
        String delimiter = null;
        // '/' is preferred as the delimiter; '-' is used only when there is no '/'. index marks
        // the first delimiter.
        int index = s.indexOf("/");
        if (index != -1) {
            delimiter = "/";
        } else {
            index = s.indexOf("-");
            delimiter = "-";
            if (index == -1) {
                throw new RMRuntimeException(new StringBuilder("Unrecognized date format: ").append(s).toString());
            }
        }
        int year = 0;
        int month = 0;
        int day = 0;
        // Exactly three parts are read; fewer than three makes StringTokenizer.nextToken throw
        // NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(s, delimiter);
        String t1 = tokenizer.nextToken();
        String t2 = tokenizer.nextToken();
        String t3 = tokenizer.nextToken();
        // parse the date
        if (t1.length() == 4) {
            // assume YYYY-MM-DD
            year = parseInt(t1);
            month = parseInt(t2);
            day = parseInt(t3);
        } else if (s.substring(0, index).length() == 2) {
            // assume MM-DD-YY
            month = parseInt(t1);
            day = parseInt(t2);
            year = parseInt(t3);
        }
        // clear() zeroes every field, so the result is midnight local time. The month is 1-based
        // in the text and 0-based in Calendar, so a month part "07" gives 7 and Calendar month 6.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTime();
    }

    private static int parseInt(String s) {
        // Leading zeros are skipped before Integer.parseInt, so "007" gives 7 and "000" becomes
        // "0" and gives 0.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // skip leading zeros
            if (sb.length() == 0 && c == '0') {
                // skip
            } else {
                sb.append(c);
            }
        }
        if (sb.length() == 0)
            sb.append("0");
        return Integer.parseInt(sb.toString());
    }

    /**
     * Subscriber table for the job, backed by a stored query for saved jobs and by an in-memory
     * list for new ones.
     */
    private static final class SubscribersGroup extends TableControlGroup {

        private SubscribersGroup() {
            super(Message.SUBSCRIBERS, new JobNotificationTable());
        }

        @Override
        protected void populateTable() {
            // A saved job gets a query of its JobNotification rows with queries, search and
            // sorting shown; a new job has no stored rows, so the group lists job.getSubscribers()
            // in EDIT mode without them.
            Job job = (Job) this.getObject();
            if (job.isSaved()) {
                BaseTable table = getTable();
                table.removeAllQueries();
                ObjectQuery<? extends Persistent> query = getQuery(this.getObject());
                table.setRowLevelSecurity(query);
                table.executeDefaultQuery();
                table.setQueriesVisible(true);
                table.setSearchVisible(true);
                table.setSortable(true);
            } else {
                BaseTable table = getTable();
                this.setMode(FormMode.EDIT);
                ObjectList<JobNotification> list = new DefaultObjectList<JobNotification>(job.getSubscribers());
                table.setObjects(list);
                table.setQueriesVisible(false);
                table.setSearchVisible(false);
                table.setSortable(false);
            }
        }

        protected BaseTable createTable() {
            // Adds a listener where only selectionChanged does any work; the other callbacks are
            // left empty.
            final JobNotificationTable jobNotificationTable = (JobNotificationTable) super.createTable();
            jobNotificationTable.addListener(new BaseTableListener() {

                public void newObjectCreated(Persistent object) {
                }

                public void tableChanged(BaseTableEvent e) {
                }

                public void actionPerformed(BaseTableEvent e) {
                }

                public void tableStyleChanged(BaseTableEvent e) {
                }

                // the current user's own subscription cannot be deleted
                public void selectionChanged(BaseTableEvent e) {
                    // Disables the delete action when any selected row is the current user's own
                    // subscription.
                    ApplicationUser applicationUser = Application.getInstance().getApplicationUser();
                    DeleteAction deleteAction = (DeleteAction) jobNotificationTable.getDeleteDataAction();
                    List<TableRowInterval> intervals = jobNotificationTable.getSelectionIntervals();
                    for (TableRowInterval interval : intervals) {
                        int firstRow = interval.getFirstRow();
                        int lastRow = interval.getLastRow();
                        for (int i = firstRow; i <= lastRow; i++) {
                            if (jobNotificationTable.isSelected(i)) {
                                JobNotification jobNotification = (JobNotification) jobNotificationTable.getObject(i);
                                if (jobNotification.getUser() != null && jobNotification.getUser().equals(applicationUser)) {
                                    deleteAction.setEnabled(false);
                                }
                            }
                        }
                    }
                }

            });
            return jobNotificationTable;
        }

        protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
            // Selects this job's notifications ordered by subscriber display name and names the
            // query "all subscribers".
            ObjectQuery<JobNotification> query = JobNotification.select().where(JobNotification.JOB.isEqualTo(object)).orderBy(JobNotification.user().displayName());
            query.setName(Message.ALL_SUBSCRIBERS);
            return query;
        }

        protected Message getTitle(Persistent object) {
            return Message.SUBSCRIBERS;
        }

        public void applyChanges(Persistent object) {
            // Each pending new row is linked to the job before the base class applies the table
            // changes.
            for (Persistent p : getTable().getPendingInserts()) {
                p.setValue(JobNotification.JOB, object);
            }
            super.applyChanges(object);
        }
        
        public void setMode(FormMode mode) {
            // In EDIT mode for a saved job, search is hidden when the table allows inserting and
            // deleting.
            super.setMode(mode);
            if(mode == FormMode.EDIT && getObject() != null && getObject().isSaved()) {
                if(this.getTable().getMode() == TableMode.FORM_INSERT_DELETE) {
                    this.getTable().setSearchVisible(false);
                }
            }
        }
    }

    public void disableGroups(ArrayList<String> groupsToDisable) {
        // Matches groups by untranslated title, and only collapsible groups; both schedule groups
        // share Message.SCHEDULE, so that one title locks the controls in both.
        for (ControlGroup group : this.getControlGroups()) {
            if (group instanceof CollapsableControlGroup) {
                CollapsableControlGroup ccg = ((CollapsableControlGroup) group);
                String title = ccg.getTitle().getUnTranslatedText();
                if (groupsToDisable.contains(title)) {
                    for (FormControl ctrl : group.getControls()) {
                        ctrl.setEditable(false);
                    }
                }
            }
        }
    }

    public SelectControl getJob() {
        return _job;
    }

    public HashMap<String, FormControl> getParameterControlsByName() {
        // Returns the form's own map, so callers that change it also change what is applied and
        // validated.
        return _parameterControlsByName;
    }

    public CollapsableControlGroup getResultsGroup() {
        return _resultsGroup;
    }

    public void setResultsGroup(CollapsableControlGroup resultsGroup) {
        _resultsGroup = resultsGroup;
    }

    protected MessageDialog getPromptValidateWarning() {
        // Read now and captured for the dialog listener, since the save in that listener makes a
        // new job saved.
        final boolean isUpdate = getObject().isSaved();
        // Only recurring jobs are checked; a one-off job always gets null.
        boolean isRecurring = ((Boolean) _recurringCtrl.getValue()).booleanValue();
        if (isRecurring) {
            boolean isAllDaysOfMonthSelected = ((Boolean) _allDaysOfMonth.getValue()).booleanValue();
            boolean isAllDaysOfWeekSelected = ((Boolean) _allDaysOfWeek.getValue()).booleanValue();
            boolean atLeastOneDayOfMonthSelected = false;
            boolean atLeastOneDayOfWeekSelected = false;

            for (CheckBoxControl cbx : _daysOfMonth) {
                boolean selected = ((Boolean) cbx.getValue()).booleanValue();
                if (selected) {
                    atLeastOneDayOfMonthSelected = true;
                    break;
                }
            }

            for (CheckBoxControl cbx : _daysOfWeek) {
                boolean selected = ((Boolean) cbx.getValue()).booleanValue();
                if (selected) {
                    atLeastOneDayOfWeekSelected = true;
                    break;
                }
            }

            // Warns when one day list has its "every" box ticked and the other list has any tick.
            // With the initial defaults, where both "every" boxes and all day boxes are ticked, a
            // new recurring job meets the first condition.
            if ((isAllDaysOfMonthSelected && atLeastOneDayOfWeekSelected)
                || (isAllDaysOfWeekSelected && atLeastOneDayOfMonthSelected)) {
                MessageDialog messageDialog = new MessageDialog(Message.WARNING,
                                                                MessageAdministration.SELECTIONS_FOR_THE_RECCURRING_JOB_HAVE_BEEN_MADE_PLEASE_CHECK_FOR_ANY_INCONSISTENCIES,
                                                                Buttons.OK_CANCEL);
                // Closing after insert is held back while the dialog is open and restored only
                // when the user confirms.
                this.setPostInsertAction(PostInsertAction.DO_NOTHING);
                messageDialog.addListener(new DialogListener() {
                                              @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
                                              public void dialogClosed(BaseDialog dialog) {
                                                  // OK finishes the save through completeSaveChanges
                                                  // and then repeats what saveChanges does after a
                                                  // save without a warning; Cancel does nothing.
                                                  if (!dialog.isCanceled()) {
                                                      try {
                                                          setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
                                                          completeSaveChanges();
                                                          if (_submitAfterSave) {
                                                              EventType.EXECUTE_JOBS.broadcast();
                                                              if (!isUpdate) {
                                                                  new MessageDialog(Message.JOB_SUBMITTED,
                                                                                    Message.YOUR_JOB_HAS_BEEN_SUBMITTED_TO_THE_JOB_SERVER,
                                                                                    Buttons.OK).setVisible(true);
                                                              }
                                                          }
                                                      } catch (RMException e1) {
                                                          // A failed save shows the exception reason in an
                                                          // error dialog.
                                                          MessageBuffer text = new MessageBuffer();
                                                          text.append(e1.getReason());
                                                          new MessageDialog(Message.ERROR, text.toMessage(),
                                                                            Buttons.OK).setVisible(true);
                                                      }
                                                  }
                                              }
                                          });
                return messageDialog;
            }
        }
        return null;
    }
}
