/*
 * Restarts the running process in one of two ways, chosen by whether the process is a workflow. A
 * workflow is marked completed and flagged for restart. Any other process gets a new job of a
 * named job class, whose parameters are the parent process id and the string form of each
 * non-built-in variable. That job is scheduled five seconds ahead, committed and attached to the
 * process, and only then is the process marked completed. The step has no settings of its own, so
 * it saves as a bare step element and references no variables.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.util.DateUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RestartStep extends Step
{
    private static final long serialVersionUID = -6508304510869747694L;

    public RestartStep()
    {
        super(Message.RESTART.getUnTranslatedText(), "restart");
    }

    public RestartStep(BusinessProcess businessProcess, Element step)
    {
        super(businessProcess, step);
    }

    protected String getDefaultDescription()
    {
        return "Restart";
    }

    public boolean executeStep() throws StepException
    {
        if (this.getBusinessProcess().isWorkflow())
        {
            return this.executeStepForWorkflow();
        }
        return this.executeStepForBusinessProcess();
    }

    private boolean executeStepForWorkflow()
    {
        // Marks completion before raising the restart flag; the step itself starts nothing new and
        // always reports success.
        this.getBusinessProcess().setCompletedSuccessfully();
        this.getBusinessProcess().setRestartNeeded(true);
        return true;
    }

    private boolean executeStepForBusinessProcess() throws StepException
    {
        Job job = Job.createJob("com.jalvolio.job.BusinessProcessJob");
        // Concatenating with the empty string turns the parent process id into the text value the
        // job parameter takes.
        job.addParameter("Business Process", "" + this.getBusinessProcess().getParentProcessId());

        // Add the non-built-in variables of the process as job parameters
        Iterator variables = this.getBusinessProcess().getVariables().iterator();
        while (variables.hasNext())
        {
            Variable variable = (Variable)variables.next();
            if (!variable.isBuiltIn())
            {
                String stringValue = null;
                try
                {
                    stringValue = this.getStringValue(variable);
                }
                catch (RMException e)
                {
                    throw new StepException(e);
                }
                // A variable whose value is null, or resolves to null, adds no parameter, so the
                // job sees no entry for it at all.
                if (stringValue!=null)
                {
                    job.addParameter(variable.getName(), stringValue);
                }
            }
        }
        // The next run is the current time plus five seconds, so a step running at 12:00:00
        // schedules the job for 12:00:05.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 5);
        job.setNextExecution(cal.getTime());

        try
        {
            // The job is committed before it is attached. If the commit throws
            // PersistenceException, the job is not attached, the process is not marked completed,
            // and the error is rethrown as a StepException.
            job.commit();
            this.getBusinessProcess().attachObject(job);
        }
        catch (PersistenceException e)
        {
            throw new StepException(e);
        }
        this.getBusinessProcess().setCompletedSuccessfully();
        return true;
    }

    /**
     * Turns a variable's value into job-parameter text, returning null when there is no value;
     * errors from resolving or formatting are rethrown as StepException.
     */
    private String getStringValue(Variable variable) throws RMException
    {
        Object value = variable.get();
        if (value!=null)
        {
            try
            {
                // A runtime parameter is resolved against the variable's type before the Date
                // check. A parameter that resolves to a Date is therefore also converted to the
                // job server's date format, and any other value falls through to toString.
                if (value instanceof RuntimeParameter)
                {
                    RuntimeParameter runtimeParameter = (RuntimeParameter)value;
                    value = runtimeParameter.resolve(variable.getType());
                }
                if (value instanceof Date)
                {
                    value = DateUtil.getDateInJobServerFormat((Date)value);
                }
            }
            catch (RMException e)
            {
                throw new StepException(e);
            }
        }
        String stringValue = null;
        if (value!=null)
        {
            stringValue = value.toString();
        }
        return stringValue;
    }

    /**
     * Returns a new empty list on each call, since the step reads no variables by name.
     */
    List<String> getReferencedVariableNames()
    {
        List<String> referencedVariableNames = new ArrayList<String>();
        return referencedVariableNames;
    }

    protected Element createStepElement()
    {
        Element step = new Element("step");
        return step;
    }

    protected String toDisplay()
    {
        return MessageAdministration.RESTART_PROCESS.getTranslatedText();
    }
}
