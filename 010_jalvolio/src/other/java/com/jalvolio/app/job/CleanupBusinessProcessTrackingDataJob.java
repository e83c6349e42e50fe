/*
 * Clears business process tracking data in one of two ways, chosen by a boolean job parameter,
 * optionally limited to a creation-date range given by start and end times. In blob mode, execute
 * counts workflow rows and then process rows, and calls cleanupTrackingData once per 10000-row
 * window. Each call empties the tracking list inside every stored process_data object and writes
 * it back. Otherwise the rows of the process_tracking table are deleted in one statement. The
 * three counters are instance state written by cleanupTrackingData and read by execute for its
 * report.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class CleanupBusinessProcessTrackingDataJob implements IJob 
{
	private static final Logger s_log = Logger.getLogger(CleanupBusinessProcessTrackingDataJob.class.getName());
	
	/**
	 * Processes whose tracking list was emptied and written back.
	 */
	private int _successCount = 0;
	/**
	 * Processes whose process_data holds something other than BusinessProcessData.
	 */
	private int _failureCount = 0;
	/**
	 * Processes with null data or with no tracking entries to clear; these rows are not rewritten.
	 */
	private int _ignoreCount = 0;
	
	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#abort()
	 */
	public void abort()
	{
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#execute(com.jalvolio.job.JobContext)
	 */
	public Serializable execute(JobContext context) throws JobException 
	{
		// Each value is read under the untranslated text of the same message that names the
		// parameter in getParameters, so the two must stay in step.
		boolean cleanUpFromBlob = context.getBoolean(MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB.getUnTranslatedText());
		// Stays null when neither time is given, which later means no date filter and no where
		// clause at all.
		String dataRangeSql = null;
		Date startTime = context.getDate(MessageAdministration.START_TIME.getUnTranslatedText());
		if ( startTime != null)
		{
			dataRangeSql = "creation_date > "+ DateUtil.getOracleToDate(startTime);
		}
		Date endTime = context.getDate(MessageAdministration.END_TIME.getUnTranslatedText());
		if ( endTime != null)
		{
			// With both bounds the filter becomes "creation_date > start and creation_date < end",
			// so both ends are exclusive.
			if ( dataRangeSql == null )
				dataRangeSql = "creation_date < "+DateUtil.getOracleToDate(endTime);
			else
				dataRangeSql += " and creation_date < "+DateUtil.getOracleToDate(endTime);
		}
		
		long t0 = System.currentTimeMillis();
		
		if ( cleanUpFromBlob )
		{
			int count = 0;
			if (dataRangeSql == null )
				count = JDBCUtil.executeCount("select count(*) from process where type ='workflow'");
			else
				count = JDBCUtil.executeCount("select count(*) from process where type ='workflow' and "+dataRangeSql);
			int i;
			// Windows start at 0, 10000, 20000 and so on while the start does not exceed the
			// count; with 25000 matching rows the calls start at 0, 10000 and 20000.
			for(i = 0; i <= count; i += 10000)
				cleanupTrackingData(i, "workflow", dataRangeSql);
			
			// When more than 10000 rows match, one more window is run starting 10000 before the
			// count; for 25000 rows it starts at 15000. Processes already cleared in an earlier
			// window now have empty tracking lists, so they are counted as ignored here.
			if ( count - 10000 > 0 )
				cleanupTrackingData(count-10000, "workflow", dataRangeSql);
			
			// The same count-and-window pass is repeated for rows of type "process", reusing the
			// count variable.
			if (dataRangeSql == null )
				count = JDBCUtil.executeCount("select count(*) from process where type ='process'");
			else
				count = JDBCUtil.executeCount("select count(*) from process where type ='process' and "+dataRangeSql);
			for(i = 0; i <= count; i += 10000)
				cleanupTrackingData(i, "process", dataRangeSql);
			if ( count - 10000 > 0 )
				cleanupTrackingData(count-10000, "process", dataRangeSql);

			long t1 = System.currentTimeMillis();
			// The report has one line each for successes, failures and ignores, then the elapsed
			// milliseconds covering both passes.
			StringBuffer result = new StringBuffer();
			result.append(MessageJob.NUMBER_OF_BUSINESS_PROCESSES_UPDATED_WITH_TRACKING_DATA_CLEANED_UP_SUCCESSFULLY.args(_successCount).getTranslatedText());
			result.append("\n");
			result.append(MessageJob.NUMBER_OF_BUSINESS_PROCESSES_FAILED_TO_CLEAN_UP_TRACKING_DATA.args(_failureCount).getTranslatedText());
			result.append("\n");
			result.append(MessageJob.NUMBER_OF_BUSINESS_PROCESSES_IGNORED_TO_CLEAN_UP_TRACKING_DATA.args(_ignoreCount).getTranslatedText());
			result.append("\n");
			result.append(MessageJob.JOB_COMPLETED_IN_MS.args(t1 - t0).getTranslatedText());
			return result.toString();
		}
		else
		{
			// Deletes in one statement and reports the affected-row count returned by
			// executeUpdate.
			String sql = "delete from process_tracking ";
			if ( dataRangeSql != null )
			{
				sql += " where "+dataRangeSql;
			}
			int count = JDBCUtil.executeUpdate(sql);
			long t1 = System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append(MessageJob.NUMBER_OF_RECORDS_CLEANED_UP_SUCCESSFULLY_FROM_BUSINESS_PROCESSES_TRACKING_TABLE.args(count).getTranslatedText());
			result.append("\n");
			result.append(MessageJob.JOB_COMPLETED_IN_MS.args(t1 - t0).getTranslatedText());
			return result.toString();
		}

	}
	
	/**
	 * Reads one window of at most 10000 rows of the given type, ordered by process_id and starting
	 * at limit. It empties the tracking list of each BusinessProcessData found and writes that
	 * object back to the PROCESS row with the same id. Every row read raises exactly one of the
	 * three shared counters.
	 */
	private void cleanupTrackingData(int limit, String type, String dataRangeSql)
	{
		long t0 = System.currentTimeMillis();

		String sql = null;
		// Oracle and DB2 share the rownum form: the inner query is numbered by rownum after
		// ordering, and the outer query keeps rownum_ from limit up to, but not including,
		// limit+10000.
		if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2)
		{
			if ( dataRangeSql == null )
				sql = "select * from (select row_.*, rownum rownum_ from (select process_id, process_data from process where type ='"+type+"' order by process_id) row_) " +
					"where rownum_ >= "+limit+" and rownum_ < "+(limit+10000);
			else
				sql = "select * from (select row_.*, rownum rownum_ from (select process_id, process_data from process where type ='"+type+"' and "+dataRangeSql+" order by process_id ) row_) " +
				"where rownum_ >= "+limit+" and rownum_ < "+(limit+10000);
		}
		else if(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
		{
			// MySQL LIMIT takes an offset and a row count
			if ( dataRangeSql != null )
				sql = "SELECT * FROM (select process_id, process_data from process where type ='"+type+"' and "+dataRangeSql+") AS row_ ORDER BY process_id LIMIT "+limit+", "+10000;
			else
				sql = "SELECT * FROM (select process_id, process_data from process where type ='"+type+"' ) AS row_ ORDER BY process_id LIMIT "+limit+", "+10000;
		}
		else
		{
			// Any other database dialect stops the job with this exception before anything is
			// read.
			throw new RuntimeException("Unsupported Dialect "+DatabaseDialect.getDialect());
		}
		
		ResultSet rs = JDBCUtil.executeQuery(sql);
		long t1 = System.currentTimeMillis();
		s_log.debug("It take "+(t1 - t0) + " ms to retrieved 10000 business processes.");
		// The two maps are reused for every row; each put replaces the previous process's value
		// under the same key, so every update receives exactly one column and one key.
		HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();
		HashMap<String, Object> whereValues = new HashMap<String, Object>();
		for(int j = 0; j < rs.getRowCount(); j++)
		{
			Row row = rs.getRow(j);
			long processId = row.getLong(0);
			// Column 1 is process_data as returned by the query layer; only a BusinessProcessData
			// instance can be cleaned.
			Object data = row.getValue(1);
			if ( data == null)
				_ignoreCount ++;
			else if ( data instanceof BusinessProcess.BusinessProcessData )
			{
				BusinessProcess.BusinessProcessData processData = (BusinessProcess.BusinessProcessData)data;
				// A write happens only for a non-empty list; null or empty lists count as ignored,
				// so rerunning the job does not rewrite rows that are already clean.
				if ( processData.getTrackings() != null && processData.getTrackings().isEmpty() == false )
				{
					processData.getTrackings().clear();
					valuesToUpdate.put("process_data", processData);
					whereValues.put("process_id", processId);
					JDBCUtil.executeUpdate("PROCESS", valuesToUpdate, whereValues);
					_successCount ++;
				}
				else
					_ignoreCount ++;
			}
			else
			{
				// A wrong data type is logged and counted as a failure, but the rest of the window
				// is still processed.
				s_log.error("Data for process "+ processId+" is not of type BusinessProcessData");
				_failureCount ++;
			}
		}
		long t2 = System.currentTimeMillis();
		s_log.debug("It take "+(t2 - t0) + " ms to clean up tracking data for 10000 business processes.");
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getDescription()
	 */
	public Message getDescription()
	{
		return MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_ON_EXISTING_BUSINESS_PROCESSES;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getForm()
	 */
	public JobForm getForm()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getName()
	 */
	public Message getName()
	{
		return MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getOutputParameters()
	 */
	public JobOutputParameter[] getOutputParameters()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getParameters()
	 */
	public JobParameter[] getParameters()
	{
		JobParameter[] parameters = new JobParameter[3];
		// The default string "false" matches the boolean read in execute, so blob cleanup runs
		// only when this is set to true.
		parameters[0] = new JobParameter(MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB, MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB, 3, true);
		parameters[0].setDefault("false");
		
		// Start and end times feed the creation_date filter in execute, which treats a missing
		// time as no bound on that side.
		parameters[1] = new JobParameter(MessageAdministration.START_TIME, MessageAdministration.START_TIME, 2, false);
		parameters[2] = new JobParameter(MessageAdministration.END_TIME, MessageAdministration.END_TIME, 2, false);
		
		return parameters;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
	 */
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#getPercentComplete()
	 */
	public int getPercentComplete() 
	{
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#isAbortable()
	 */
	public boolean isAbortable() 
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.job.IJob#notifySubscribers()
	 */
	public boolean notifySubscribers() 
	{
		return false;
	}
	
	/**
	 * This method is used to indicate whether or not the console or reporting 
	 * mechanism should save the results of the job after the job completes. This method
	 * always returns false.
	 * @return false
	 */
	public boolean shouldSaveAfterCompletion()
	{
		return false;
	}
}
