/*
 * Offers the choices for a site job parameter: it reads each distinct site name, adds "RMSHome" if
 * no stored site has it, sorts the names and turns each into a choice whose value and label both
 * come from that name.
 */
package com.jalvolio.app.job;

import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.or.AttributeQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteChoices implements JobParameterChoices
{
    public List<JobParameterChoice> getChoices()
    {
        List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();
        AttributeQuery query = Site.select(Site.NAME);
        query.setDistinct(true);

        ArrayList<String> siteNames = new ArrayList<String>();
        for(Object siteName : query.execute())
        {
            siteNames.add(siteName.toString());
        }
        // Adding it before the sort puts it in alphabetical order; the check keeps it from
        // appearing twice.
        if (!siteNames.contains("RMSHome"))
        {
            siteNames.add("RMSHome");
        }
        
        Collections.sort(siteNames); 

        for (String siteName : siteNames)
        {
            choices.add(new JobParameterChoice(siteName, new Message(siteName)));
        }

        return choices;
    }

}
