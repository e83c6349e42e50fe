/*
 * Runs a purge as a background job: it reads the business object class name, an XML filter, an
 * optional primary key and a logically-deleted flag from the job context. It combines the filter
 * and key into one expression and asks a blank instance of that class to purge matching related
 * entities, then refreshes the job record. getParameters declares the class, filter and key
 * parameters, offering only purgeable definitions as class choices. execute stores the chosen
 * definition in _bod so getDescription can name what is being purged; before that it returns the
 * generic utility name. Checked persistence and expression errors are rethrown unchecked.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.Operator;

import java.io.Serializable;

public class PurgeUtilityJob implements IJob{
	/**
	 * The untranslated text of these messages is the key used both to declare parameters and to
	 * read their values back from the job context.
	 */
	public static final Message BOD = Message.BUSINESS_OBJECT_DEFINITION;
	public static final Message WHERE = Message.SELECT_CRITERIA;
	public static final Message PRIMARY_KEY = Message.PRIMARY_KEY;

	private BusinessObjectDefinition _bod = null;
	/**
	 * Key for the boolean that decides whether logically deleted rows also count as matches; it is
	 * read in execute but not declared in getParameters.
	 */
	private static final Message INCLUDE_CRITERIA = MessageAdministration.SHOULD_INCLUDE_LOGICALLY_DELETED_RECORDS;
	@Override
	public void abort() {
	}

	@Override
	public Serializable execute(JobContext context) throws JobException {
		String key = null;
		String className = context.getString(BOD.getUnTranslatedText());
		// The primary key is optional; without it only the XML filter selects records.
		if (context.containsKey(PRIMARY_KEY.getUnTranslatedText())){
			key = context.getString(PRIMARY_KEY.getUnTranslatedText());
		}

		BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(className);
		// Kept so getDescription can switch from the generic name to the plural of the type being
		// purged.
		_bod = bod;
		boolean shouldIncludeLogicallyDeletedEntities =  context.getBoolean(INCLUDE_CRITERIA.getUnTranslatedText());

		Expression where;
		try {
			where = Expression.fromXML(bod, context.getString(WHERE.getUnTranslatedText()));
			// The key narrows the filter with id = key, or becomes the whole filter when the XML
			// yields null; e.g. filter status = closed with key 42 gives status = closed AND id =
			// 42.
			if (key != null){
				Expression expression = new Expression(bod.getAttribute("id"), Operator.EQUAL_TO, key);
				if (where != null){
					where = where.and(expression);
				} else {
					where = expression;
				}
			}
		} catch (InvalidExpressionException e) {
			throw new RMRuntimeException(e);
		}

		try {
			purgeRelatedRecords(bod, where, shouldIncludeLogicallyDeletedEntities);
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}

		//
		// Refresh the job's data.
		//
		try {
			context.getJob().refresh();
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
		return true;
	}

	private int purgeRelatedRecords(BusinessObjectDefinition bod, Expression where, boolean shouldIncludeLogicallyDeletedEntities) throws PersistenceException {
		// The purge is delegated to a fresh instance of the chosen class; the count it returns is
		// ignored by execute.
		Persistent object = bod.newInstance();
		return object.purgeRelatedEntities(where, shouldIncludeLogicallyDeletedEntities);
	}

	@Override
	public Message getDescription() {
		if (_bod == null){
			return Message.PURGE_UTILITY;
		}
		// Once execute has run, the description names the plural, e.g. a purge message built
		// around the definition's plural name.
		return Message.PURGING_OBJECT.args(_bod.getPlural());
	}

	@Override
	public JobForm getForm() {
		return null;
	}

	@Override
	public Message getName() {
		return Message.PURGE_UTILITY;
	}

	@Override
	public JobOutputParameter[] getOutputParameters() {
		return null;
	}

	@Override
	public JobParameter[] getParameters() {
		// Order is class, filter, key, matching the keys execute reads.
		JobParameter[] parameters = new JobParameter[3];
		parameters[0] = new JobParameter(BOD, Message.SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_PURGE, JobParameter.STRING, true);
		for(Type type : MetadataManager.getInstance().getTypes()){
			if (type instanceof BusinessObjectDefinition){
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)type;
				if (bod.isPurgeable()){
					// The choice value is the class name, which is what execute passes to
					// BusinessObjectDefinition.getInstance.
					parameters[0].addChoice(new JobParameterChoice(bod.getClassName(), bod.getName()));
				}
			}
		}

		parameters[1] = new JobParameter(WHERE, Message.SPECIFY_WHICH_RECORDS_TO_PURGE, JobParameter.STRING, true);
		parameters[2] = new JobParameter(PRIMARY_KEY, PRIMARY_KEY, JobParameter.STRING, true);
		return parameters;
	}

	@Override
	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
	throws RMException {
		return null;
	}

	@Override
	public int getPercentComplete() {
		return 0;
	}

	@Override
	public boolean isAbortable() {
		return false;
	}

	@Override
	public boolean notifySubscribers() {
		return true;
	}
}
