/*
 * Builds the choices for a job parameter from batch uploads whose status is "created", newest id
 * first, offering each one under its id with its description as the label.
 */
package com.jalvolio.app.job;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;

import java.util.ArrayList;
import java.util.List;

public class BatchUploadChoices implements JobParameterChoices
{
    @Override
    public List<JobParameterChoice> getChoices()
    {
        List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();

        ObjectQuery<BatchUpload> query = BatchUpload.select()
                                            .where(BatchUpload.STATUS.isEqualTo("created"))
                                            .orderBy(BatchUpload.ID, SortDirection.DESCENDING);
        // The choice value is the id turned into a string, so the job receiving this parameter
        // gets text that it must parse back into an id.
        for (BatchUpload batchUpload : query.execute())
        {
            choices.add(new JobParameterChoice(batchUpload.getId().toString(), new Message(batchUpload.getDescription())));
        }

        return choices;
    }
}
