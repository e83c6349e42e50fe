/*
 * Builds a form that edits an ExecuteJobStep. The constructor fills a job select, a delay number
 * field and a stop-on-failure checkbox from the step, then adds a group holding one text field per
 * input parameter of the selected job. Choosing another job rebuilds those text fields through
 * createParameterControls, which keeps _parameterControls and the _parameters column in step with
 * each other. validateControls checks each parameter field. applyEditorChanges then writes the job
 * class name, the delay, the flag and the field values back onto the step, replacing the step's
 * earlier parameters.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.job.JobParameter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.LinkedHashMap;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Editor for {@link ExecuteJobStep}s: the job to run (one of the catalog's), the values of its
 * input parameters (a value, or "@name" for a variable of the process), the minutes to wait before
 * it runs, and whether its failure stops the process.
 */
public class ExecuteJobStepEditor extends StepEditor
{
	private SelectControl _job;
	private Column _parameters = new Column();
	/**
	 * Maps each untranslated parameter name to its field, in the job's parameter order.
	 * validateControls and applyEditorChanges read it, so it must always be rebuilt together with
	 * _parameters.
	 */
	private Map<String, TextFieldControl> _parameterControls = new LinkedHashMap<String, TextFieldControl>();
	private NumberControl _minutesDelay;
	private CheckBoxControl _stopProcessOnFailure;

	ExecuteJobStepEditor(NextStep nextStep)
	{
		super(nextStep, Message.EXECUTE_JOB);
		ExecuteJobStep step = (ExecuteJobStep)nextStep.getStep();

		_job = new SelectControl(Message.JOB, true);
		for (IJob job : JobCatalog.getInstance().getJobs())
		{
			// The option value is the job's class name, the same text the step stores and
			// getSelectedJob compares, so a job is identified by its class and not by its display
			// name.
			_job.addOption(job.getClass().getName(), job.getName());
		}
		_job.setValue(step.getJobClassName());
		_job.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				createParameterControls();
			}
		});
		addControl(_job);

		_minutesDelay = new NumberControl();
		_minutesDelay.setLabel(Message.MINUTES);
		_minutesDelay.setValue(Integer.valueOf(step.getMinutesDelay()));
		addControl(_minutesDelay);

		_stopProcessOnFailure = new CheckBoxControl(Message.STOP_PROCESS_ON_FAILURE);
		_stopProcessOnFailure.setValue(Boolean.valueOf(step.getStopProcessOnFailure()));
		addControl(_stopProcessOnFailure);

		addGroup(Message.INPUT_PARAMETERS, 1);
		addControl(_parameters);
		// This has to run after _job has its value and _parameters has been added, because it
		// reads the selected job and fills that column.
		createParameterControls();
	}

	/**
	 * A text field for each input parameter of the chosen job, holding the step's value.
	 */
	private void createParameterControls()
	{
		// Both containers are cleared first, so a change of job leaves no fields of the previous
		// job behind. A null job, or a job without parameters, ends with an empty group.
		_parameters.removeAll();
		_parameterControls.clear();
		IJob job = getSelectedJob();
		if (job == null || job.getParameters() == null)
		{
			return;
		}
		ExecuteJobStep step = (ExecuteJobStep)getStep();
		for (JobParameter parameter : job.getParameters())
		{
			String name = parameter.getName().getUnTranslatedText();
			TextFieldControl ctrl = new TextFieldControl(parameter.getName(), parameter.isRequired());
			Object value = null;
			// Stored values only belong to the job the step was saved with. After switching to
			// another job, each field starts from the parameter's default.
			if (job.getClass().getName().equals(step.getJobClassName()))
			{
				try
				{
					value = step.getValue(name, step.getBusinessProcess());
				}
				catch (RMException e)
				{
					value = null;
				}
			}
			ctrl.setValue(value == null ? parameter.getDefault() : value.toString());
			ctrl.setMode(FormMode.EDIT);
			_parameterControls.put(name, ctrl);
			_parameters.add(ctrl);
		}
	}

	/**
	 * Searches the catalog by class name. It returns null when nothing is selected or when the
	 * class is not in the catalog.
	 */
	private IJob getSelectedJob()
	{
		Object className = _job.getValue();
		for (IJob job : JobCatalog.getInstance().getJobs())
		{
			if (job.getClass().getName().equals(className))
			{
				return job;
			}
		}
		return null;
	}

	public void validateControls() throws ValidationException
	{
		for (TextFieldControl ctrl : _parameterControls.values())
		{
			ctrl.validateValue();
		}
	}

	protected void applyEditorChanges()
	{
		ExecuteJobStep step = (ExecuteJobStep)getStep();
		step.setJobClassName((String)_job.getValue());
		Object minutes = _minutesDelay.getValue();
		// A blank or non-numeric delay is stored as 0 minutes. A decimal value such as 2.7 becomes
		// 2 through intValue. An unset checkbox counts as false.
		step.setMinutesDelay(minutes instanceof Number ? ((Number)minutes).intValue() : 0);
		step.setStopProcessOnFailure(Boolean.TRUE.equals(_stopProcessOnFailure.getValue()));
		// Old parameters are removed first, so values of a previously chosen job do not stay on
		// the step. Each field's value is stored under its untranslated name.
		step.clearParameters();
		for (Map.Entry<String, TextFieldControl> entry : _parameterControls.entrySet())
		{
			step.setValue(entry.getKey(), entry.getValue().getValue());
		}
	}
}
