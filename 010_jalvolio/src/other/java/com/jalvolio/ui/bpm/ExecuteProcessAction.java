/*
 * Starts an active process definition by running a new instance copied from it. The UI handler
 * takes the single selected table row or the form's object and runs the static executeProcess. It
 * then closes the form and reports whether the instance already finished or is still running;
 * failures show an error dialog instead. executeProcess checks that the object is an active
 * definition, that a job's customer matches the current account, and that no active instance of
 * the definition exists. It then copies the definition through XML, turns the copy into an unsaved
 * instance of type "process", seeds its variables from the job's parameters and executes it.
 */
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
 * An action which allows users to execute business processes.
 */
public class ExecuteProcessAction extends DataAction {


    public ExecuteProcessAction() {

        super(BusinessProcess.DEFINITION, Message.EXECUTE, Message.EXECUTE_THE_SELECTED_PROCESS, BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), true, true);
        setBaseRule(BusinessProcess.TYPE.isEqualTo("procdef").and(BusinessProcess.STATUS.isEqualTo("active")));

    }


    @Override
    public void resetState() {

        // Execution works on one selected row, so a multi-row selection disables the action
        // regardless of the inherited state.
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

            // Rejects any count other than one, including an empty selection.
            if (getTable().getSelectionCount() != 1) {

                throw new RMRuntimeException();

            }

            process = (BusinessProcess) getTable().getSelectedObject();

        } else if (getForm() != null) {

            process = (BusinessProcess) getForm().getObject();

        }

        boolean completed = false;

        try {

            BusinessProcess processExecuted = executeProcess(process);

            // An instance that is no longer active right after execute is reported as completed.
            // One that is still active is reported as running.
            if (processExecuted.isActive() == false) {

                completed = true;

            }

        } catch (BusinessProcessException ex) {

            new ErrorDialog(ex).setVisible(true);
            return;

        }

        // The form is closed only after success; on failure the method has already returned with
        // the form open.
        if (getForm() != null) {

            getForm().close();

        }

        if (completed) {

            new MessageDialog(Message.EXECUTE_PROCESS, Message.PROCESS_HAS_COMPLETED_OBJECTS.args(process.getName()), Buttons.OK).setVisible(true);

        } else {

            new MessageDialog(Message.EXECUTE_PROCESS, Message.PROCESS_IS_NOW_EXECUTING_OBJECTS.args(process.getName()), Buttons.OK).setVisible(true);

        }

    }


    /**
     * Execute the specified business process.
     *
     * @param process The business process definition to execute.
     * @return An executable business process instance.
     * @throws BusinessProcessException An issue occurred while executing the business process.
     */
    public static BusinessProcess executeProcess(BusinessProcess process) throws BusinessProcessException {

        // Runs the same checks without a job, so the customer checks are skipped and no variables
        // are seeded.
        return executeProcess(process, null);

    }


    /**
     * Execute the specified business process, within the context of an existing job.
     *
     * @param process The business process definition to execute.
     * @param job     A job to reference while performing the execution.
     * @return An executable business process instance.
     * @throws BusinessProcessException An issue occurred while executing the business process.
     */
    public static BusinessProcess executeProcess(BusinessProcess process, Job job) throws BusinessProcessException {

        if (process.isProcessDefinition() == false) {

            throw new BusinessProcessException(Message.CAN_NOT_EXECUTE_A_PROCESS_INSTANCE_OBJECTS.args(process.getId()));

        }

        if (process.isActive() == false) {

            throw new BusinessProcessException(Message.CAN_NOT_EXECUTE_AN_PROCESS_THAT_S_NOT_ACTIVE_OBJECTS.args(process.getId()));

        }

        // if we're being executed within the context of a job, then we need to
        // validate that this is a safe thing with regard to customers

        ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();

        // With a job, a current account is required. A job tied to an account must match it
        // exactly. Otherwise the job's "Customer" parameter must equal the account's string form.
        if (job != null) {

            if (appAcct == null) {

                throw new BusinessProcessException(Message.NO_CUSTOMER_HAS_BEEN_SET);

            }

            if (job.getApplicationAccount() != null) {

                ApplicationAccount jobApplicationAccount = job.getApplicationAccount();

                if (ObjectUtil.equals(appAcct, jobApplicationAccount) == false) {

                    throw new BusinessProcessException(Message.CURRENT_CUSTOMER_SET_TO_OBJECTS.args(appAcct.getCompanyName(), jobApplicationAccount.getCompanyName()));

                }

            } else {

                JobData data = (JobData) job.getJobData();

                // A job with neither an account nor parameters cannot be matched to a customer, so
                // it is rejected.
                if (data == null || data.getParameters() == null) {

                    throw new BusinessProcessException(Message.JOB_CONTAINS_NO_PARAMETERS);

                }

                JobParameters parameters = data.getParameters();

                Object customerName = parameters.get("Customer");

                if (ObjectUtil.equals(appAcct.toString(), customerName) == false) {

                    throw new BusinessProcessException(Message.CURRENT_CUSTOMER_SET_TO_OBJECTS.args(appAcct.toString(), customerName));

                }

            }

        }

        // check whether there is already an active instance of this process definition

        AttributeQuery countQuery = new AttributeQuery(BusinessProcess.DEFINITION, null, AttributeOperator.COUNT)
                .where(BusinessProcess.STATUS.isEqualTo("active").and(BusinessProcess.PARENT_PROCESS_ID.isEqualTo(process.getId())));
        // The COUNT query returns a single row whose value is parsed as an int. Any active
        // instance whose parent is this definition blocks a new run. For example, one running
        // instance gives 1 and an error naming that count and the definition id.
        int numAlreadyExecuting = Integer.parseInt(countQuery.execute().get(0).toString());

        if (numAlreadyExecuting > 0) {

            throw new BusinessProcessException(Message.THERE_IS_ALREADY_INSTANCES_OF_THIS_PROCESS_OBJECTS.args(numAlreadyExecuting, process.getId()));

        }

        // clone the process - make a copy of the process definition

        XMLDocument doc = null;

        try {

            // Serialising the definition and parsing it back gives a new document for the copy. An
            // XML parsing error is rethrown as a BusinessProcessException.
            doc = new XMLDocument(process.toXML().toXML());

        } catch (InvalidXMLException e) {

            throw new BusinessProcessException(e);

        }

        BusinessProcess executableProcess = new BusinessProcess(doc);
        // Clearing the id and marking the copy unsaved make it a new record. The parent id links
        // it back to the definition, which is what the count query above matches on.
        executableProcess.setId(null);
        executableProcess.setParentProcessId(process.getId());
        executableProcess.setApplicationAccount(appAcct);
        executableProcess.setNotSaved();
        executableProcess.setType("process");
        // The instance belongs to the current account and user and is stamped with the current
        // time.
        executableProcess.setCreatedBy(Application.getInstance().getApplicationUser());
        executableProcess.setCreated(new Date());

        if (job != null) {

            // Variables are seeded before execute so that the run sees the job's parameter values.
            initializeVariablesFromJob(executableProcess, job);

        }

        executableProcess.execute();

        return executableProcess;

    }


    /**
     * Attaches the job to the process, even on the early returns below. It then copies each job
     * parameter whose name equals a variable's name into that variable. A parameter with a null
     * value leaves its variable unchanged, and variables without a matching parameter are
     * untouched. Nothing is copied when the process has no variables or the job has no data.
     */
    private static void initializeVariablesFromJob(BusinessProcess process, Job job) {

        process.attachObject(job);

        List<Variable> variables = process.getVariables();

        if (variables == null || variables.isEmpty()) {

            // nothing to do
            return;

        }

        if (job.getJobData() == null) {

            return;

        }

        JobParameters parameters = ((JobData) job.getJobData()).getParameters();
        int numParameters = parameters.getParameterCount();

        // for each variable, try to find a matching parameter, and initialize
        // the variable properly

        for (Variable variable : variables) {

            String variableName = variable.getName();

            // The parameters are searched by position. The first matching name ends the search,
            // and its value is then fetched by name.
            for (int i = 0; i < numParameters; i++) {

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
