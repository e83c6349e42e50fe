/*
 * Copies master Category or Supplier records into one chosen internal data source as a background
 * job. getParameters builds two required string parameters. Their choices are the untranslated
 * business-object names and the ids of internal data sources with record state 0, except the one
 * named Master. The inner form checks the chosen pair against the data source's subscription
 * option before saving. execute then reads both values from the job context, loads the data
 * source, hands it to the matching copy processor, and reports the record count and elapsed time;
 * no progress is reported and the job cannot be aborted.
 */
package com.jalvolio.app.mdm.datasource;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.mdm.category.integration.MasterCategoryCopyJobProcessor;
import com.jalvolio.app.mdm.supplier.integration.MasterSupplierCopyJobProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.form.control.FormControl;

import java.io.Serializable;

/**
 * This job is used to re-copy the master data records associated with a specific data
 * source.  The job is used to copy one BO type at a time.  At this time, the job can copy
 * only Categories and Suppliers.
 */
public class MasterDataCopyJob implements IJob
{   private static final Logger s_log = Logger.getLogger(MasterDataCopyJob.class.getName());

    /*
     * Properties
     * ----------
     */
    public Message getName()
    {   return MessageVSM.MASTER_DATA_COPY_JOB;
    }

    public Message getDescription()
    {   return MessageVSM.MASTER_DATA_COPY_JOB_DESCRIPTION;
    }

    public JobForm getForm()
    {   return new MasterDataCopyJobForm();
    }

    /**
     * Builds a fresh parameter array and queries the data sources on every call, so the choice
     * list reflects the data sources as they are when it is requested. Index 0 holds the
     * business-object type and index 1 the data source. execute and the form read them back by the
     * untranslated text of the same names used here.
     */
    public JobParameter [] getParameters()
    {   JobParameter [] parameters = new JobParameter[2];

        /*
         * The first parameter is the BO type
         */
        parameters[0] = new JobParameter(Message.BUSINESS_OBJECT, Message.BUSINESS_OBJECT,
                                         JobParameter.STRING, true);

        // Define choices for this parameter
        parameters[0].addChoice(new JobParameterChoice(Category.DEFINITION.getName().getUnTranslatedText(),
                                                       MessageVSM.CATEGORY));
        parameters[0].addChoice(new JobParameterChoice(Supplier.DEFINITION.getName().getUnTranslatedText(),
                                                       Supplier.DEFINITION.getName()));

        /*
         * The second parameter is the data source
         */
        parameters[1] = new JobParameter(DataSource.DEFINITION.getName(),
                                         DataSource.DEFINITION.getName(),
                                         JobParameter.STRING, true);

        // Only data sources with record state 0 that are flagged internal are offered as targets.
        ObjectList<com.jalvolio.model.DataSource> dataSourceList =
            DataSource.select()
                .where(DataSource.RECORD_STATE.isEqualTo(0))
                .and(DataSource.IS_INTERNAL.isTrue())
                .execute();

        // Each choice value is the data source id as a decimal string, which execute and
        // saveChanges turn back into a key with Long.parseLong; the shown label is the display
        // name.
        for (com.jalvolio.model.DataSource dataSource : dataSourceList)
        {   /*
             * Do not offer the 'Master' data source itself as a target.
             */
            if ("Master".equals(dataSource.getName()))
                continue;

            // Define choices for this parameter
            parameters[1].addChoice(
                new JobParameterChoice(String.valueOf(dataSource.getId()),
                                       new Message(((DataSource)dataSource).getDisplayName())));
        }
        return parameters;
    }

    /*
     * Methods
     * -------
     */
    public Serializable execute(JobContext context)
        throws  JobException
    {
        // The timing runs from here to after the copy, so it also covers the data-source lookup.
        long t0 = System.currentTimeMillis();

        // These stay 0 and empty when the chosen type matches neither branch, so the job then
        // reports, for example, "Processed 0 master  in 5ms" rather than failing.
        int masterRecordsProcessed = 0;
        String displayName = "";

        String businessObject =
            (String)context.get(Message.BUSINESS_OBJECT.getUnTranslatedText());

        // Holds the id string picked from the data-source choices. A null or non-numeric value
        // makes parseLong throw, and the catch below wraps that in a JobException.
        String dataSourceId =
            (String)context.get(DataSource.DEFINITION.getName().getUnTranslatedText());

        // Here is where we will do the real work
        try
        {   DataSource targetDataSource =
                DataSource.findByKey(Long.parseLong(dataSourceId));


            // Matching is case-insensitive against the untranslated definition name, which is the
            // same text used as the choice value in getParameters. The translated plural name is
            // kept only for the result message.
            if (Supplier.DEFINITION.getName().getUnTranslatedText()
                .equalsIgnoreCase(businessObject))
            {   displayName = Supplier.DEFINITION.getPlural().getTranslatedText();
                masterRecordsProcessed =
                    new MasterSupplierCopyJobProcessor()
                        .createDataSourceSupplierRecords(targetDataSource);
            }
            else if (Category.DEFINITION.getName().getUnTranslatedText()
                        .equalsIgnoreCase(businessObject))
            {   displayName = Category.DEFINITION.getPlural().getTranslatedText();
                masterRecordsProcessed =
                    new MasterCategoryCopyJobProcessor()
                        .createDataSourceCategoryRecords(targetDataSource);
            }
        }
        catch (Throwable t)
        {   throw new JobException(t);
        }

        long t1 = System.currentTimeMillis();
        // The same text is both logged and returned as the job's serializable result.
        s_log.info("Processed " + masterRecordsProcessed + " master " +
            displayName + " in " + (t1-t0) + "ms");

        return "Processed " + masterRecordsProcessed + " master " +
                displayName + " in " + (t1-t0) + "ms";
    }

    /**
     * Has no effect; isAbortable reports false, so callers are told the job cannot be stopped.
     */
    public void abort()
    {   // Do nothing
    }

    /**
     * A restart reuses the parameters stored with the earlier run, so the same business object and
     * data source are copied again.
     */
    public JobParameters getParametersForRestart(Job previouslyExecutedJob)
        throws RMException
    {   return previouslyExecutedJob.getJobData().getParameters();
    }

    public JobOutputParameter [] getOutputParameters()
    {
        // None of the parameters are output parameters
        return new JobOutputParameter[]{};
    }

    public int getPercentComplete()
    {   // Not applicable
        // -1 signals that no progress percentage is tracked.
        return -1;
    }

    @Override
    public boolean isAbortable()
    {   return false;
    }

    @Override
    public boolean notifySubscribers()
    {   return true;
    }

    /*
     * Inner Classes
     * =============
     */

    /**
     * Form for job to copy master category or supplier records to a data
     * source.
     */
    @SuppressWarnings("serial")
    private class MasterDataCopyJobForm extends JobForm
    {   /*
         * Constructors
         * ------------
         */
        MasterDataCopyJobForm()
        {   super();
        }

        /*
         * Methods
         * -------
         */
        @Override
        public void saveChanges()
                throws  ValidationException,
                        PersistenceException,
                        RMException
        {   /*
             * Validate that the target data source has a subscription option
             * for the chosen business object that allows the copy.
             */
            String dataSourceId = null;
            String bodName = null;

            // Reads the raw values of the two parameter controls by the same untranslated names
            // used in getParameters. The data-source value must be a numeric id string for
            // parseLong below.
            FormControl control =
                _parameterControlsByName.get(DataSource.DEFINITION.getName().getUnTranslatedText());
            dataSourceId = (String)control.getValue();

            control = _parameterControlsByName.get(Message.BUSINESS_OBJECT.getUnTranslatedText());
            bodName = (String)control.getValue();

            DataSource targetDataSource =
                DataSource.findByKey(Long.parseLong(dataSourceId));

            /*
             * Check on the subscription option for the target data source
             */
            BusinessObjectDefinition bod = null;
            // Any name other than the Category name, including null, selects the Supplier
            // definition.
            if (Category.DEFINITION.getName().getUnTranslatedText().equals(bodName))
                bod = Category.DEFINITION;
            else
                bod = Supplier.DEFINITION;

            int subscriptionOption =
                targetDataSource.getSubscriptionOption(bod);

            // The copy is accepted only for a non-negative option other than 3. For example,
            // option 0 saves, while -1 or 3 throws a validation error naming the business object
            // and the data source.
            if ( (subscriptionOption >= 0) &&
                 (subscriptionOption != 3)    )
            {   // All good
                // The parent save runs only after this check passes, so a rejected pair is never
                // stored.
                super.saveChanges();
            }
            else
            {   // Validation
                throw new ValidationException(MessageVSM.MASTER_DATA_COPY_JOB_VALIDATION
                                                 .args(bod.getName(),
                                                       targetDataSource.getDisplayName()));
            }
        }
    }
}
