package com.jalvolio.app.job;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.SortDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers every batch upload definition name as a choice, in ascending name order; the name serves
 * as both the choice value and its label.
 */
public class BatchUploadDefinitionChoices implements JobParameterChoices
{
    @Override
    public List<JobParameterChoice> getChoices()
    {
        List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();

        AttributeQuery query = BatchUploadDefinition.select(BatchUploadDefinition.DEFINITION_NAME)
                                            .orderBy(BatchUploadDefinition.DEFINITION_NAME, SortDirection.ASCENDING);
        // Each row of the attribute query is a single name value, so toString gives the stored
        // name; a definition saved without a name has none to offer.
        for (Object defnName : query.execute())
        {
            if (defnName != null)
            {
                choices.add(new JobParameterChoice(defnName.toString(), new Message(defnName.toString())));
            }
        }

        return choices;
    }
}
