package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobParameters;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.xml.XMLDocument;

import java.util.Date;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Creates child process from a given process definition.
 */
public class ExecuteProcessAction extends DataAction {
	/**
	 * The base rule limits this action to active process definitions; instances and inactive
	 * definitions never qualify.
	 */
	public ExecuteProcessAction() {
		super(BusinessProcess.DEFINITION, Message.EXECUTE, Message.EXECUTE_THE_SELECTED_PROCESS, BaseImage
				.getImage(ResourcePath.IMAGE_ICON, "start"), true, true);
		setBaseRule(BusinessProcess.TYPE.isEqualTo("procdef").and(BusinessProcess.STATUS.isEqualTo("active")));
	}

	@Override
	public void resetState() {
		// Execution works on exactly one definition, so a multi-row selection disables the action
		// instead of applying the base rule.
		if (getTable() != null && getTable().getSelectionCount() > 1) {
			setEnabled(false);
		} else {
			super.resetState();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		BusinessProcess process = null;

		if (getTable() != null) {
			// Reaching here with zero or several rows selected breaks the one-row rule that
			// resetState enforces.
			if (getTable().getSelectionCount() != 1) {
				throw new RMRuntimeException();
			}

			process = (BusinessProcess) getTable().getSelectedObject();
		} else if (getForm() != null) {
			process = (BusinessProcess) getForm().getObject();
		}

		// Stays false when the new instance is still active after execute, meaning it goes on
		// running; the user then gets the "now executing" message.
		boolean completed = false;

		try {
			BusinessProcess processExecuted = executeProcess(process);
			if (!processExecuted.isActive()) {
				completed = true;
			}
		} catch (BusinessProcessException e2) {
			// On failure the form stays open and no completion message is shown.
			new ErrorDialog(e2).setVisible(true);
			return;
		}

		if (getForm() != null) {
			getForm().close();
		}

		if (completed) {
			new MessageDialog(Message.EXECUTE_PROCESS, Message.PROCESS_HAS_COMPLETED_OBJECTS.args(process.getName()),
					Buttons.OK).setVisible(true);
		} else {
			new MessageDialog(Message.EXECUTE_PROCESS, Message.PROCESS_IS_NOW_EXECUTING_OBJECTS.args(process.getName()),
					Buttons.OK).setVisible(true);
		}
	}

	/**
	 * Instantiates a process.
	 * 
	 * @param process
	 *            Process to instantiate.
	 * @return Instantiated process.
	 * @throws BusinessProcessException
	 *             Thrown if an error occurred or the instance cannot be
	 *             created.
	 */
	public static BusinessProcess executeProcess(BusinessProcess process) throws BusinessProcessException {
		return executeProcess(process, null);
	}

	/**
	 * Instantiates a process, information from the job is used to initialise
	 * attached object and variables.
	 * 
	 * @param process
	 *            Process to instantiate.
	 * @param job
	 *            Job initiating process, may be null.
	 * @return Instantiated process.
	 * @throws BusinessProcessException
	 *             Thrown if an error occurred or the instance cannot be
	 *             created.
	 */
	public static BusinessProcess executeProcess(BusinessProcess process, Job job) throws BusinessProcessException {
		// Only definitions may be copied into instances; running an instance directly is refused.
		if (!process.isProcessDefinition()) {
			throw new BusinessProcessException(Message.CAN_NOT_EXECUTE_A_PROCESS_INSTANCE_OBJECTS.args(process
					.getId()));
		}

		if (!process.isActive()) {
			throw new BusinessProcessException(Message.CAN_NOT_EXECUTE_AN_PROCESS_THAT_S_NOT_ACTIVE_OBJECTS.args(process
					.getId()));
		}

		// The new instance belongs to the current account; with a job, that account must also
		// match the job's account.
		ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();

		if (job != null) {
			if (appAcct == null) {
				throw new BusinessProcessException(Message.NO_CUSTOMER_HAS_BEEN_SET);
			}

			// A job with its own account came from the scheduler and must match the current
			// account exactly.
			if (job.getApplicationAccount() != null) {
				// Scheduler job
				ApplicationAccount jobApplicationAccount = job.getApplicationAccount();
				if (!ObjectUtil.equals(appAcct, jobApplicationAccount)) {
					throw new BusinessProcessException(Message.CURRENT_CUSTOMER_SET_TO_OBJECTS.args(appAcct
							.getCompanyName(), jobApplicationAccount.getCompanyName()));
				}
			} else {
				// Assume client job instead.
				JobData data = job.getJobData();
				if (data == null || data.getParameters() == null) {
					throw new BusinessProcessException(Message.JOB_CONTAINS_NO_PARAMETERS);
				}

				JobParameters parameters = data.getParameters();
				// A client job carries no account, so the current account's toString must equal
				// the "Customer" parameter; a missing parameter compares as null and fails.
				Object customerName = parameters.get("Customer");

				if (!ObjectUtil.equals(appAcct.toString(), customerName)) {
					throw new BusinessProcessException(Message.CURRENT_CUSTOMER_SET_TO_OBJECTS.args(appAcct.toString(),
							customerName));
				}
			}
		}

		// Determine how many processes of this definition are already
		// executing.
		AttributeQuery countQuery = new AttributeQuery(BusinessProcess.DEFINITION, null, AttributeOperator.COUNT)
				.where(BusinessProcess.STATUS.isEqualTo("active").and(
						BusinessProcess.PARENT_PROCESS_ID.isEqualTo(process.getId())));
		// A COUNT query returns one row holding the count; any active child of this definition,
		// even one, blocks a new instance.
		int numAlreadyExecuting = Integer.parseInt(countQuery.execute().get(0).toString());

		if (numAlreadyExecuting > 0) {
			throw new BusinessProcessException(Message.THERE_IS_ALREADY_INSTANCES_OF_THIS_PROCESS_OBJECTS.args(
					numAlreadyExecuting, process.getId()));
		}

		XMLDocument doc = null;
		try {
			// Copying through XML gives the instance its own object graph, so changes made while
			// executing never alter the definition.
			doc = new XMLDocument(process.toXML().toXML());
		} catch (InvalidXMLException e) {
			throw new BusinessProcessException(e);
		}

		BusinessProcess executableProcess = new BusinessProcess(doc);
		// Clearing the id and marking it unsaved makes the copy persist as a new record instead of
		// overwriting the definition.
		executableProcess.setId(null);
		executableProcess.setParentProcessId(process.getId());
		executableProcess.setApplicationAccount(appAcct);
		executableProcess.setNotSaved();
		executableProcess.setType("process");
		executableProcess.setCreatedBy(Application.getInstance().getApplicationUser());
		executableProcess.setCreated(new Date());

		// Initialise attached job, and variables from parameters of job (if
		// any), that match their names.
		if (job != null) {
			// Variables must be filled before execute so the first steps see the job's values.
			initializeVariablesFromJob(executableProcess, job);
		}

		executableProcess.execute();

		return executableProcess;
	}

	/**
	 * Initializes a processes variables and attached jobs from a given job's
	 * parameters.
	 * 
	 * @param process
	 *            Process for which to initialize attached object and variables.
	 * @param job
	 *            Job from which to retrieve object and variable values.
	 */
	private static void initializeVariablesFromJob(BusinessProcess process, Job job) {
		// The job is attached even when there are no variables or no job data.
		process.attachObject(job);

		List<Variable> variables = process.getVariables();
		if (variables == null || variables.isEmpty()) {
			return;
		}

		if (job.getJobData() == null) {
			return;
		}

		JobParameters parameters = job.getJobData().getParameters();

		int numParameters = parameters.getParameterCount();

		for (Variable variable : variables) {
			String variableName = variable.getName();

			for (int i = 0; i < numParameters; i++) {
				// Parameter names are matched exactly; the first match ends the search, and a null
				// value keeps the variable's existing value.
				if (variableName.equals(parameters.getParameterName(i))) {
					Object value = parameters.get(variableName);
					if (value != null) {
						variable.set(value);
					}

					break;
				}
			}
		}
	}
}
