package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.UpdateQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs one update query over the chosen business object definition, applying the given attribute
 * values to every object matching the where expression.
 */
public class BulkUpdateJob implements IJob {

	/**
	 * This method does not do anything.
	 * 
	 * @see com.jalvolio.job.IJob#abort()
	 */
	public void abort() {
	}

	/**
	 * This method uses the user selected business object definition and
	 * expression to create an update query. The result of executing this update
	 * query is a message that specifies the number of business objects that
	 * were updated.
	 * 
	 * @see com.jalvolio.job.IJob#execute(JobContext context)
	 */
	public Serializable execute(JobContext context) throws JobException {
		// The definition name selects how the where expression XML is parsed and which objects the
		// update reaches.
		String bodString = (String) context.get("BusinessObjectDefinition");
		BusinessObjectDefinition<? extends Persistent> businessObjectDefinition = BusinessObjectDefinition
				.getInstance(bodString);
		
		String showLogicalDeletesString = (String) context.get("showLogicalDeletes");
		// Boolean.parseBoolean gives false for a missing or non-"true" value, so logically deleted
		// objects are left out unless asked for.
		boolean showLogicalDeletes = Boolean.parseBoolean(showLogicalDeletesString);
		
		Expression where = null;
		try {
			// A malformed expression is wrapped in a JobException so the job fails before anything
			// is updated.
			String value = (String) context.get("where");
			where = Expression.fromXML(businessObjectDefinition, value);
		} catch (InvalidExpressionException e) {
			throw new JobException(e);
		}

		Collection<AttributeValue> attributeValues = new ArrayList<AttributeValue>();
		// The values come from the raw job parameters, not the context, and must be an ArrayList
		// of AttributeValue; any other element type fails here with a ClassCastException.
		List attributeValueList = (ArrayList) context.getJobParameters()
				.get("attributeValues");

		for (int i = 0; i < attributeValueList.size(); i++) {
			attributeValues.add((AttributeValue) attributeValueList.get(i));
		}

		UpdateQuery<? extends Persistent> update = new UpdateQuery<>(
				businessObjectDefinition, where, attributeValues);
		// Stays 0 only if the query itself reports no matches, since a persistence failure throws
		// instead of returning.
		int numObjectsUpdated = 0;
		try {
			//Set the logical deletes flag
			update.setShowLogicalDeletes(showLogicalDeletes);
			
			// Execute the query and return
			// the number of objects updated
			numObjectsUpdated = update
					.execute(MessageAdministration.UPDATED_BY_BULK_UPDATE_UTILITY);
		} catch (PersistenceException e) {
			throw new JobException(e);
		}

		// The result message carries the count, e.g. 42 matching objects gives a completion
		// message with 42.
		return Message.BULK_UPDATE_COMPLETE.args(numObjectsUpdated);
	}

	/**
	 * This method reaturns a short description about what the Job does, this
	 * text will be displayed in the Results section of the Job UI.
	 * 
	 * @return the name of the Job used to execute Bulk Update
	 * @see com.jalvolio.job.IJob#getDescription()
	 */
	public Message getDescription() {
		return MessageAdministration.JOB_USED_TO_UPDATE_DATA_IN_BULK;
	}

	/**
	 * This method does not do anything.
	 * 
	 * @see com.jalvolio.job.IJob#getForm()
	 */
	public JobForm getForm() {
		return null;
	}

	/**
	 * This method returns the user readable name of the job that will be
	 * presented in the admin console
	 * 
	 * @return the name of the job used to execute Bulk Update
	 * @see com.jalvolio.job.IJob#getName()
	 */
	public Message getName() {
		return Message.BULKUPDATE_JOB;
	}

	/**
	 * This method does not do anything because there no output parameters for
	 * this job
	 * 
	 * @return null
	 * @see com.jalvolio.job.IJob#getOutputParameters()
	 */
	public JobOutputParameter[] getOutputParameters() {
		return null;
	}

	/**
	 * This method instructs the Job UI to pass in one parameter to the job, the
	 * expression containing the search criteria.
	 * @see com.jalvolio.job.IJob#getParameters()
	 */
	public JobParameter[] getParameters() {
		// The only parameter to retrieve is the
		// expression containing the search criteria
		JobParameter[] parameters = new JobParameter[1];
		// Only the expression is declared as a parameter, yet execute also reads the definition,
		// the logical-delete flag and the attribute values.
		parameters[0] = new JobParameter(Message.EXPRESSION, MessageCommon.SEARCH_CRITERIA_EXPRESSION, JobParameter.EXPRESSION, true);
		return parameters;
	}

	/**
	 *This method does not return any parameters 
	 * 
	 * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
	 */
	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
			throws RMException {
		return null;
	}

	/**
	 *This method is not used by this job 
	 * 
	 * @see com.jalvolio.job.IJob#getPercentComplete()
	 */
	public int getPercentComplete() {
		return 0;
	}

	/**
	 *the job can't be aborted
	 * 
	 * @see com.jalvolio.job.IJob#isAbortable()
	 */
	public boolean isAbortable() {
		return false;
	}

	/**
	 * Subscribers are notified when the job runs
	 * 
	 * @see com.jalvolio.job.IJob#notifySubscribers()
	 */
	public boolean notifySubscribers() {
		return true;
	}
}
