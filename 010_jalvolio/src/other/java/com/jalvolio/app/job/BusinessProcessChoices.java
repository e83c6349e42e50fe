/*
 * Offers each active process definition (type "procdef", status "active") as a job parameter
 * choice, sorted by name. The choice value is the definition's id, and the label is a message that
 * combines its name and version.
 */
package com.jalvolio.app.job;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.or.ObjectList;

import java.util.ArrayList;
import java.util.List;

public class BusinessProcessChoices implements JobParameterChoices
{
    @Override
    public List<JobParameterChoice> getChoices()
    {
        List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();
        
        ObjectList<BusinessProcess> processDefinitions = BusinessProcess.select()
                                                    .where(BusinessProcess.TYPE.isEqualTo("procdef")
                                                              .and(BusinessProcess.STATUS.isEqualTo("active")))
                                                    .orderBy(BusinessProcess.NAME)
                                                    .execute();
        
        for (BusinessProcess procDefn : processDefinitions)
        {
            // Concatenating with an empty string turns the id into text whatever its numeric type.
            // The version in the label tells apart entries that share a name.
            choices.add(new JobParameterChoice(""+procDefn.getId(), Message.PROCESS_WITH_VERSION.args(procDefn.getName(), procDefn.getVersion())));
        }
        
        return choices;
    }
}
