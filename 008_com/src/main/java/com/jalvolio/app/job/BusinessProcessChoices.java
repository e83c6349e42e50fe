/*
 * Lists the process definitions that are active, sorted by name, as choices for a job parameter.
 * Each choice's value is the process id as text, and its label is a message built from the process
 * name and version.
 */
package com.jalvolio.app.job;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.or.ObjectList;

import java.util.ArrayList;
import java.util.List;

public class BusinessProcessChoices implements JobParameterChoices {

    @Override
    public List<JobParameterChoice> getChoices()
    {
        List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();
        ObjectList<BusinessProcess> processDefinitions =
            BusinessProcess.select().
            where(BusinessProcess.TYPE.isEqualTo("procdef").and(
                    BusinessProcess.STATUS.isEqualTo("active"))).
            orderBy(BusinessProcess.NAME).execute();
        for (BusinessProcess procDefn : processDefinitions) {
            // Appending an empty string turns the numeric id into its decimal text, so id 42 is
            // stored as the choice value "42".
            choices.add(new JobParameterChoice(procDefn.getId() + "",
                Message.PROCESS_WITH_VERSION.args(procDefn.getName(), procDefn.getVersion())));
        }
        return choices;
    }
}
