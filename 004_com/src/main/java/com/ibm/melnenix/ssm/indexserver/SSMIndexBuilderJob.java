/*
 * Runs as a platform job that rebuilds one entity's whole Solr index. execute hands the JobContext
 * to EnterpriseSolrSearchServer.addOrUpdateDocuments, which resolves the "Entity" parameter,
 * rebuilds the documents and records the outcome in the SearchIndex row. getParameters offers the
 * search types of the Solr-searchable definitions as the choices for that parameter. The job
 * reports no progress, cannot be aborted and returns a one-line summary.
 */
package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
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
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.SearchException;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Builds the whole Solr search index of the entity named by its parameter "Entity" (a search
 * type); see EnterpriseSolrSearchServer.addOrUpdateDocuments. Scheduled when an index is enabled
 * (EnableSearchIndexAction).
 */
public class SSMIndexBuilderJob implements IJob {

	/** Job parameter naming the search type to index. */
	private static final String ENTITY = "Entity";

	public Message getName() {
		return MessageVSM.SSM_INDEX_BUILDER_JOB;
	}

	public Message getDescription() {
		return MessageVSM.SSM_INDEX_BUILDER_JOB_DESCRIPTION;
	}

	public JobForm getForm() {
		return null;
	}

	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
		return null;
	}

	/**
	 * The required entity, chosen among the search types of the Solr-searchable definitions.
	 */
	public JobParameter[] getParameters() {
		JobParameter[] parameters = new JobParameter[1];
		// Single required string parameter; its name must stay "Entity", the name the build reads
		// from the context.
		parameters[0] = new JobParameter(new Message(ENTITY), MessageVSM.SSM_INDEX_BUILDER_ENTITY_PARAM_DESCRIPTION, JobParameter.STRING, true);
		// Choices are made anew on each call, so a definition gives a choice only while its index
		// builder is an AbstractSearchIndexBuilder.
		for (BusinessObjectDefinition<? extends Persistent> definition : EnterpriseSolrSearchServer.getInstance().getSearchableBusinessObjects()) {
			parameters[0].addChoice(new JobParameterChoice(definition.getSearchType(), definition.getName()));
		}
		return parameters;
	}

	public Serializable execute(JobContext context) throws JobException {
		long t0 = System.currentTimeMillis();
		long count;
		try {
			// A failed build has already set the SearchIndex row disabled before the exception
			// gets here; runtime failures pass through unwrapped.
			count = EnterpriseSolrSearchServer.getInstance().addOrUpdateDocuments(context);
		} catch (SearchException e) {
			throw new JobException(e);
		}
		long t1 = System.currentTimeMillis();
		// For example, 12345 documents built in 800 ms give "Indexed 12,345 supplier in 800ms";
		// the entity is echoed as given, not as the matched search type.
		return "Indexed " + new DecimalFormat("#,##0").format(count) + " " + context.getString(ENTITY) + " in " + (t1 - t0) + "ms";
	}

	public void abort() {
	}

	public int getPercentComplete() {
		return 0;
	}

	public boolean isAbortable() {
		return false;
	}

	public boolean shouldSaveAfterCompletion() {
		return true;
	}

	public boolean notifySubscribers() {
		return true;
	}

	public JobOutputParameter[] getOutputParameters() {
		return null;
	}
}
