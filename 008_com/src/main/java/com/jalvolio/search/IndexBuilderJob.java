/*
 * Runs one background job that builds or updates a search index for one searchable entity type, or
 * deletes a key from it. getParameters offers the entity choices from SearchManager's searchable
 * definitions, plus an optional primary key and delete flag. execute reads those values from the
 * JobContext and looks up the parent job id. It then finds the definition whose search type
 * matches and hands the work to that definition's IndexBuilder. The builder is kept in a field,
 * and only execute assigns it, so abort and getPercentComplete act on the builder of the last
 * execute call.
 */
package com.jalvolio.search;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;

public class IndexBuilderJob implements IJob {

    /** Job parameter name about entity. */
    private static final String ENTITY = "Entity";
    /** Job parameter name for primary key. */
    public static final String KEY = "Primary Key";
    /** Job parameter name about delete. */
    private static final String DELETE = "Delete";

    /**
     * Builder of the current run; only execute sets it, so abort and getPercentComplete need
     * execute to have run first.
     */
    private IndexBuilder _indexBuilder;

    public Message getName() {
        return MessageAdministration.INDEX_BUILDER;
    }

    public Message getDescription() {
        return MessageAdministration.BUILDS_INDEXES_FOR_ENTERPRISE_SEARCH;
    }

    public JobForm getForm() {
        return null;
    }

    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
        return null;
    }

    public JobParameter[] getParameters() {
        // Slot 0 is the required entity, and slots 1 and 2 hold the optional key and delete flag
        // that execute reads by the same names.
        JobParameter[] parameters = new JobParameter[3];
        parameters[0] = new JobParameter(new Message(ENTITY), new Message("The entity to index"), JobParameter.STRING, true);
        // One choice is added per searchable definition, built from its search type and name;
        // execute matches the submitted Entity string against getSearchType.
        for (BusinessObjectDefinition<? extends Persistent> bod : SearchManager.getSearchableBusinessObjects()) {
            parameters[0].addChoice(new JobParameterChoice(bod.getSearchType(), bod.getName()));
        }
        parameters[1] = new JobParameter(new Message(KEY), new Message("The primary key of the entity to update (optional)"), JobParameter.STRING, false);
        parameters[2] = new JobParameter(new Message(DELETE), new Message("Indicates whether or not the given key should just be deleted from the index (optional)"), JobParameter.BOOLEAN, false);
        return parameters;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("rawtypes")
    public Serializable execute(JobContext context) throws JobException {
        Long jobId = context.getJob().getId();
        // The first row is read without a row count check, so a job row must exist for this job
        // id.
        ResultSet rs = JDBCUtil.executeQuery("select parent_job_id from job where job_id = " + jobId);
        Long recurringJobId = rs.getRow(0).getLong(0);
        String aaId = context.getApplicationAccountId();
        String entityName = context.getString(ENTITY);
        String keyToUpdate = context.getString(KEY); // optional key to update
        boolean isDelete = false;
        // When the Delete parameter is missing or left empty (as the job form saves it) it counts
        // as false, so the job builds or updates the index instead of deleting from it.
        if (context.containsKey(DELETE)) {
            if (context.getBoolean(DELETE, false)) {
                isDelete = true;
            }
        }

        BusinessObjectDefinition<? extends Persistent> bod = null;
        // A raw type is used here, hence the rawtypes suppression; the first definition whose
        // search type equals the entity name wins.
        for (BusinessObjectDefinition definition : SearchManager.getSearchableBusinessObjects()) {
            if (definition.getSearchType().equals(entityName)) {
                bod = definition;
                break;
            }
        }
        if (bod == null) {
            // An entity name that matches no searchable definition ends the job before any builder
            // is touched.
            throw new JobException(new Message("Unrecognized entity type: " + entityName));
        }
        // The builder gets the account, job and recurring job ids before buildIndex runs.
        _indexBuilder = bod.getIndexBuilder();
        _indexBuilder.setApplicationAccountId(aaId);
        _indexBuilder.setJobId(jobId);
        _indexBuilder.setRecurringJobId(recurringJobId);
        try {
            // The builder's return value becomes the job result, and a SearchException is wrapped
            // as a JobException.
            return _indexBuilder.buildIndex(keyToUpdate, isDelete);
        } catch (SearchException e) {
            throw new JobException(e);
        }
    }

    public void abort() {
        _indexBuilder.setAbortRequested(true);
    }

    public int getPercentComplete() {
        return _indexBuilder.getPercentComplete();
    }

    public boolean isAbortable() {
        return false;
    }

    public boolean shouldSaveAfterCompletion() {
        return true;
    }

    public boolean notifySubscribers() {
        return false;
    }

    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

}
