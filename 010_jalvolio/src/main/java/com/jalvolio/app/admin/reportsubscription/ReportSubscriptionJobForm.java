/*
 * Job form specialised for report subscriptions. Construction locks the job selector to the
 * definition whose class name is JOB_TYPE. showJobParameters builds controls for the definition's
 * input parameters, plus filter controls for the chosen report, prefilled from saved parameters
 * through getFilterMap. applyParameters writes both kinds back into a new JobData. For saved jobs,
 * setObject also adds a download link for the job's result attachment.
 */
package com.jalvolio.app.admin.reportsubscription;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobParameters;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.job.ReportJob;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.TopResultsFilterControl;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.TEA;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

public class ReportSubscriptionJobForm extends JobForm {
	/**
	 * Used both to look up the job definition and to stamp the class name on new jobs.
	 */
	final public static String JOB_TYPE = "com.jalvolio.report.job.ReportSubscriptionJob";

	public ReportSubscriptionJobForm() {
		// Runs during construction, so the job control already holds the definition when setObject
		// is later called.
		setJobCtrlType();
	}

	protected void initParametersGroup() {
		// This group's applyChanges does nothing; its values reach the job only through
		// applyParameters.
		_parametersGroup = new ReportJobSubscriptionParameterGroup(this);
		addGroup(_parametersGroup);
	}

	public void setObject(Persistent object) {
		Job job = (Job) object;
		// New jobs get the class name and definition before the base form loads them.
		setJobDefinition(job);

		super.setObject(job);
		if (job.getJobDefinition() != null)
			getControl(Job.DESCRIPTION).setValue(job.getJobDefinition().getDescription());

		// The results link is built only for saved jobs with job data; RMException is rethrown
		// unchecked because setObject declares no checked exceptions.
		if (job.getJobData() != null)
			try {
				if (job.isSaved())
					setReportHyperLink(job);
			} catch (RMException e) {
				throw new RMRuntimeException(e);
			}
	}

	/**
	 * First pass: named parameter controls become strings. Dates use the job-server format,
	 * passwords are encrypted with TEA for new-style jobs, and null values stay null.
	 */
	protected void applyParameters(Job job) {
		JobParameters parameters = new JobParameters();
		for (String paramName : getParameterControlsByName().keySet()) {

			FormControl control = getParameterControlsByName().get(paramName);
			Object value = control.getValue();
			String stringValue = null;
			if (value != null) {
				if (control instanceof DateControl) {
					Date date = (Date) (value);
					stringValue = DateUtil.getDateInJobServerFormat(date);
				} else if ((control instanceof PasswordControl) && (job.isNewStyleJob())) {
					stringValue = TEA.getInstance().encrypt(value.toString());
				} else {
					stringValue = value.toString();
				}
			}
			parameters.set(paramName, stringValue);			
		}
		// Second pass over the parameters group: attribute-bound controls are stored under the
		// attribute's column label and TopResults controls under their name, both as Expressions.
		// Other controls are stored as strings, and a key repeated from the first pass is set
		// again here.
		Collection<FormControl> parametersControls = _parametersGroup.getControls();
		for (FormControl formControl : parametersControls) {
			Object value = formControl.getValue();

			if (formControl.getAttribute() != null) {
				parameters.set(formControl.getAttribute().getColumnLabel().toString(), (Expression) value);
			} else if (formControl instanceof TopResultsFilterControl) {
				parameters.set(formControl.getName(), (Expression) value);
			} else {
				String stringValue = null;
				if (value != null) {
					stringValue = value.toString();
				}
				parameters.set(formControl.getName(), stringValue);
			}
    	}
    	// The job's data is replaced wholesale on every call, with null passed as the second
    	// argument.
    	JobData jobData = new JobData(parameters, null);
    	job.setJobData(jobData);
	}

	public void validateControls() throws ValidationException {
		super.validateControls();
		TableControlGroup tableControlGroup = (TableControlGroup) getGroup(Message.SUBSCRIBERS);
		// At least one subscriber row is required.
		if (tableControlGroup.getTable().getRowCount() < 1)
			throw new ValidationException(Message.PLEASE_SELECT_AT_LEAST_ONE_SUBSCRIBED_USER);			
	}

	@Override
	public void showJobParameters() {
		final JobDefinition jobDefn = (JobDefinition) getJob().getValue();
		Map<ReportFilter, ReportFilterControl> filterControls = new HashMap<ReportFilter, ReportFilterControl>();
		FormControl reportControl = null;
		JobParameters parameters = getParameters();
		// The group and the name map are rebuilt from scratch on each call.
		_parametersGroup.removeAllControls();
		_parameterControlsByName.clear();
		for (JobDefinitionParameter paramDefn : jobDefn.getInputParameters()) {
			Object value = getParameterValue(jobDefn, parameters, paramDefn);
			final FormControl ctrl = addParamControl(paramDefn, value);			
			// The control whose text equals the translated REPORT message gets a listener that
			// rebuilds the filter prompts when the report changes. It is remembered as
			// reportControl only if it already has a value.
			if (ctrl.toString().equals(Message.REPORT.toString())) {
				if(ctrl.getValue()!=null)
					reportControl = ctrl; 
				ctrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							addReportPrompts(ctrl, jobDefn, getGroup(Message.REPORT_SUBSCRIPTION_PARAMETERS));
						} catch (ReportException e1) {
							new ErrorDialog(e1).setVisible(true);
						}
					}
				});
			}
		}
		// An unsaved job with a preselected report gets its prompts at once. A saved job takes its
		// filters from the saved REPORT parameter, and those controls are added without being
		// switched to EDIT mode.
		if (!(getObject().isSaved())){
			if(reportControl!=null){
				try {
					addReportPrompts(reportControl, jobDefn, getGroup(Message.REPORT_SUBSCRIPTION_PARAMETERS));
				} catch (ReportException e) {
					new ErrorDialog(e).setVisible(true);
				}
			}
		}
		if (getObject().isSaved()) {
			try {
				String reportRef = parameters.get(Message.REPORT.getUnTranslatedText()).toString();
				filterControls = getFilterMap(((Job) getObject()), reportRef);
				Iterator itr = filterControls.entrySet().iterator();
				while (itr.hasNext()) {
					Map.Entry e = (Map.Entry) itr.next();
					_parametersGroup.addControl((ReportFilterControl) e.getValue());
				}
			} catch (ReportException e) {
				new ErrorDialog(e).setVisible(true);
			}
		}
		_parametersGroup.setVisible(true);
		_parametersGroup.setRestored();
	}

	private void setReportHyperLink(Job job) throws RMException {
		File file;
		int size;

		String fileName = null;
		String attachmentDir = AttachmentUtil.getActualAttachmentDirectory(job);
		// After the loop, fileName holds the last listed name, or null if that name is
		// "report.xml", in which case no link is shown.
		for (FileInfo fileInfo : FileManager.getDirectoryListing(attachmentDir)) {
			fileName = fileInfo.getName();
			if (fileName.equals("report.xml"))
				fileName = null;
		}
		if (fileName == null)
			return;
		// The attachment is copied to the temp directory and read into memory once. The click
		// handler serves those captured bytes and size, and it takes the content type from the
		// temp file at click time.
		file = new File(System.getProperty("java.io.tmpdir"), fileName);
		final Hyperlink ctrl = new Hyperlink(new Message(fileName));
		StreamUtil.copy(FileManager.getInputStream(attachmentDir, fileName), file);

		byte[] bytes = FileUtil.readContents(file);
		size = bytes.length;
		// The link replaces anything already in the results group.
		getResultsGroup().removeAllControls();
		getResultsGroup().addControl(ctrl);

		ctrl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent event) {
				String contentType = FileUtil.getContentType(file);
				Application.getInstance().enqueueCommand(new DownloadFileCommand(new ByteArrayInputStream(bytes), contentType, file.getName(), size));
			}
		});
	}

	private void setJobDefinition(Job job) {
		// Acts only when the job control holds a definition and the job is unsaved; saved jobs
		// keep their own definition.
		if (getJob().getValue() != null) {
			JobDefinition jobDefinition = (JobDefinition) getJob().getValue();
			if (!job.isSaved()) {
				job.setClassName(JOB_TYPE);
				job.setJobDefinition(jobDefinition);
			}
		}
	}

	private void setJobCtrlType() {
		setTitle(Message.CREATE_REPORT_SUBSCRIPTION);
		((CollapsableControlGroup) getGroup(Message.JOB_DETAILS)).setTitle(Message.REPORT_SUBSCRIPTION_DETAILS);
		ObjectQuery<JobDefinition> jobDefinitionQuery = JobDefinition.select().where(JobDefinition.CLASS_NAME.isEqualTo(JOB_TYPE));
		ObjectList<JobDefinition> list = jobDefinitionQuery.execute();
		JobDefinition jobDefinition = null;
		// The first definition with class name JOB_TYPE is selected; if there is none, the control
		// stays empty. In both cases it is made read-only.
		if (list != null && list.size() > 0) {
			jobDefinition = list.get(0);
			getJob().setValue(jobDefinition);
		}

		getJob().setEditable(false);

	}

	private void addReportPrompts(FormControl reportControl, JobDefinition jobDefn, ControlGroup cg) throws ReportException {
		Map<ReportFilter, ReportFilterControl> filterControls = new HashMap<ReportFilter, ReportFilterControl>();
		// Drops every control in cg whose text matches no input parameter name, which removes the
		// previous report's filter controls and keeps the base parameter controls.
		for (FormControl formControl : cg.getControls()) {
			boolean defaultParameters = false;
			for (JobDefinitionParameter paramDefn : jobDefn.getInputParameters()) {
				if (paramDefn.getParamName().equals(formControl.toString())) {
					defaultParameters = true;
					break;
				}
			}
			if (!defaultParameters) {
				cg.removeControl(formControl);
			}
		}
		// With no report value the map stays empty, so only the removal takes effect.
		if (reportControl.getValue() != null && reportControl.getValue() != "") {
			String reportRef = reportControl.getValue().toString();
			filterControls = getFilterMap(((Job) getObject()), reportRef);
		}
		Iterator itr = filterControls.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry e = (Map.Entry) itr.next();
			ReportFilterControl ctrl = (ReportFilterControl) e.getValue();
			ctrl.setMode(FormMode.EDIT);
			_parametersGroup.addControl(ctrl);
		}
	}

	private Map<ReportFilter, ReportFilterControl> getFilterMap(Job job, String ref) throws ReportException {
		ReportDefinition report = null;
		try {
			// JobException is wrapped as ReportException, so callers handle a single exception
			// type.
			report = ReportJob.getReport(job, ref);
		} catch (JobException e) {
			throw new ReportException(e);
		}
		return getFilterMap(report);
	}

	public Map<ReportFilter, ReportFilterControl> getFilterMap(ReportDefinition report) throws ReportException {
    	JobParameters parameters = getParameters();
		Map<ReportFilter, ReportFilterControl> filterMap = new HashMap<ReportFilter, ReportFilterControl>();
        Map<String, ReportFilter> filterAttributes = new HashMap<String, ReportFilter>();
    	int filtersCount = 0;
    	// filtersCount is the number of saved parameters. It is 0 when there are none, or when the
    	// only one is the untranslated REPORT name, so a fresh subscription gets only blank
    	// controls.
    	if (parameters != null) {
    		if (!(parameters.getParameterCount() == 1 && parameters.getParameterName(0).equals(Message.REPORT.getUnTranslatedText()))) {
    			filtersCount = parameters.getParameterCount();
    		}
    	}

        List<ReportFilter> filters = report.getFilters();
        if (filters == null) {
        	filters = new ArrayList<ReportFilter>();
        }

    	// Each report filter gets a blank control. It is indexed by its attribute's column label,
    	// or by its type string when it has no attribute, and if two filters share a key only the
    	// last one can be prefilled.
    	for (ReportFilter filter : filters) {
     		ReportFilterControl reportFilterControl = filter.createControl();
     		filterMap.put(filter, reportFilterControl);

     		if ( filter.getAttribute() != null) {
    			filterAttributes.put(filter.getAttribute().getColumnLabel().toString(),filter);
    		} else {
    			filterAttributes.put(filter.getType().toString(),filter);
    		}
    	}

    	// Each saved parameter name that matches a key replaces that filter's blank control with a
    	// new one holding the saved value. For example, saved {REPORT, "Status"} with a filter
    	// labelled "Status" prefills only that filter.
    	for (int i = 0; i < filtersCount; i++) {
    		String jobFiltersAttributes = parameters.getParameterName(i);
    		if(filterAttributes.containsKey(jobFiltersAttributes)) {
    			ReportFilterControl reportFilterControl = filterAttributes.get(jobFiltersAttributes).createControl();
    			reportFilterControl.setValue(parameters.get(jobFiltersAttributes));
    			filterMap.put(filterAttributes.get(jobFiltersAttributes), reportFilterControl);
       		}

        }
        return filterMap;
	}

	private class ReportJobSubscriptionParameterGroup extends CollapsableControlGroup {
		ReportJobSubscriptionParameterGroup(BaseForm form) {
			super(form, Message.REPORT_SUBSCRIPTION_PARAMETERS, 1);
		}

		public void applyChanges(Persistent object) {
			// do nothing
		}
	}

    /**
     * Returns null when there is no object or it has no job data, so callers must allow for null.
     */
    private JobParameters getParameters() {
    	Job job = (Job) getObject();
    	JobParameters parameters = null;
    	if (job != null && job.getJobData() != null) {
			parameters = job.getJobData().getParameters();
		}
    	return parameters;
    }
}
