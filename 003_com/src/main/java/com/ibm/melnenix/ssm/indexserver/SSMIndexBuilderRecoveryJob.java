/*
 * Re-indexes the entity types queued in the SEARCH_INDEX_RECOVERY table, then reports how many
 * rows were indexed and how fast. execute reads the distinct queued types and walks the searchable
 * business objects of the EnterpriseSolrSearchServer singleton. For each queued type it puts the
 * type into the job context and calls addOrUpdateDocuments. After that call returns, it deletes
 * the type's queue rows. The other IJob methods return fixed values.
 */
package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SSMIndexBuilderRecoveryJob implements IJob {

	public Message getName() {
		return MessageVSM.SSM_INDEX_BUILDER_RECOVERY_JOB;
	}

	public Message getDescription() {
		return MessageVSM.SSM_INDEX_BUILDER_RECOVERY_JOB_DESCRIPTION;
	}

	public JobForm getForm() {
		return null;
	}

	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
			throws RMException {
		return null;
	}

	public Serializable execute(JobContext context) throws JobException {
		
		// The RecoverIndex flag and the Entity property set below travel in the same context
		// object into addOrUpdateDocuments.
		context.setProperty("RecoverIndex", "true");		
		long totalRowIndexed=0;
		long t0 = System.currentTimeMillis();
		List<String> recoveryEntities = new ArrayList<String>();
		// With an empty table the list stays empty, the indexing loop is skipped, and the result
		// reads "Indexed 0 in ...ms".
		ResultSet rs = JDBCUtil.executeQuery("SELECT DISTINCT ENTITY_TYPE FROM SEARCH_INDEX_RECOVERY");
		for (int i = 0 ; i < rs.getRowCount(); i++) {
			recoveryEntities.add(rs.getRow(i).getString(0));
		}
		
		if (recoveryEntities.size() > 0) {
			for (BusinessObjectDefinition<? extends Persistent> searchableBod : EnterpriseSolrSearchServer.getInstance().getSearchableBusinessObjects()) { 
				try {
					// The check uses the lowercased search type, so a queued entry matches only if
					// it is stored in lower case; the DELETE below uses the search type exactly as
					// returned.
					if (! recoveryEntities.contains(searchableBod.getSearchType().toLowerCase()))
						continue;
					context.setProperty("Entity", searchableBod.getSearchType());
					totalRowIndexed += EnterpriseSolrSearchServer.getInstance().addOrUpdateDocuments(context);
					// Rows are deleted only after indexing for that type has returned. Any
					// exception becomes a JobException that ends the run, so types not yet reached
					// keep their queue rows.
					JDBCUtil.executeUpdate("DELETE FROM SEARCH_INDEX_RECOVERY WHERE ENTITY_TYPE = '" + searchableBod.getSearchType() + "'");
				}
				catch(Exception e) {
					throw new JobException(e);
				}
			}
		}

		long t1 = System.currentTimeMillis();
		
		String rps = "";
		
		// Elapsed seconds are whole numbers, so a run under 1000 ms leaves the rate out and avoids
		// dividing by zero. For example, 10000 rows in 2500 ms gives 10000 / 2 = 5000 rows/second.
		if (((t1-t0)/1000) != 0)
			rps = " (" + (totalRowIndexed / ((t1-t0)/1000)) + " rows/second)";
		
		return "Indexed " + new DecimalFormat("#,##0").format(totalRowIndexed) + " in " + (t1-t0) + "ms" + rps;
	}

	public void abort() {
	}

	public int getPercentComplete() {
		return 0;
	}

	public boolean isAbortable() {
		return true;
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

	public JobParameter[] getParameters() {
		return null;
	}

}
