/*
 * Ends the current run and arranges for it to run again. Inside a workflow it only marks the
 * process as completed and sets the restart flag. Otherwise it creates a BusinessProcessJob with
 * the parent process id, adds each non-built-in variable's value as a string parameter, and
 * schedules the job five seconds ahead. It commits and attaches the job, and only then marks the
 * process completed. The step has no settings, so its XML element is empty and it references no
 * variables.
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
import java.util.List;

public class RestartStep extends Step
{

    private static final long serialVersionUID = -6508304510869747694L;
    
    public RestartStep()
    {
        super(Message.RESTART.getUnTranslatedText(), "restart");
    }

    public RestartStep(BusinessProcess businessProcess, Element xml)
    {
        super(businessProcess, xml);
    }

    @Override
    protected String getDefaultDescription()
    {
        return "Restart";
    }

    @Override
    public boolean executeStep() throws StepException
    {
        // Workflows restart through the flag set below, and other processes through a newly
        // scheduled job.
        if(getBusinessProcess().isWorkflow())
            return executeStepForWorkflow();
        else
            return executeStepForBusinessProcess();
    }

    private boolean executeStepForWorkflow()
    {
        getBusinessProcess().setCompletedSuccessfully();
        getBusinessProcess().setRestartNeeded(true);
        return true;
    }

    private boolean executeStepForBusinessProcess() throws StepException
    {
        Job job = Job.createJob("com.jalvolio.job.BusinessProcessJob");
        // Identifies the process to run by its parent process id.
        job.addParameter("Business Process", "" + getBusinessProcess().getParentProcessId());
        
        String value;
        for(Variable userVar : getBusinessProcess().getVariables())
        {
            // Built-in variables are skipped, and a variable whose value is null adds no
            // parameter.
            if(!userVar.isBuiltIn())
            {
                value=null;
                try
                {
                    value = getStringValue(userVar);
                }
                catch (RMException rme)
                {
                    throw new StepException(rme);
                }
                if (value != null)
                {
                    job.addParameter(userVar.getName(), value);
                }
            }
        }

        
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND , 5); //ensure that job has a future next execution
        job.setNextExecution(cal.getTime());
        try
        {
            // Commits before attaching. A PersistenceException becomes a StepException, and in
            // that case the process is not marked completed.
            job.commit();
            getBusinessProcess().attachObject(job);
        }
        catch(PersistenceException pe)
        {
            throw new StepException(pe);
        }
        getBusinessProcess().setCompletedSuccessfully();
        return true;
    }

    /**
     * Resolves a runtime parameter against the variable's type first, so a parameter that resolves
     * to a Date is formatted as well. Dates use the job server format, and other values use
     * toString. A null value gives null.
     */
    private String getStringValue(Variable userVar) throws RMException
    {
        Object value = userVar.get();
        if (value != null)
        {
            try
            {
                //if value is a runtime parameter, we need to resolve it back
                if(value instanceof RuntimeParameter)
                {
                    value = ((RuntimeParameter)value).resolve(userVar.getType());
                }
                //if date, we need to format it
                if(value instanceof Date)
                {
                    value = DateUtil.getDateInJobServerFormat((Date)value);
                }
            }
            catch (RMException e)
            {
                throw new StepException(e);
            }
        }
        String valueToSet = null;
        if (value != null)
        {
            valueToSet =  value.toString();
        }
        return valueToSet;
    }
    
    @Override
    List<String> getReferencedVariableNames()
    {
        // The step reads no variables through a spec of its own.
        return new ArrayList<String>();
    }
    
    @Override
    protected Element createStepElement()
    {
        // An empty element is enough, because the XML constructor reads nothing beyond what Step
        // reads.
        Element step = new Element("step");
        return step;
    }

    @Override
    protected String toDisplay()
    {
        return MessageAdministration.RESTART_PROCESS.getTranslatedText();
    }
}
