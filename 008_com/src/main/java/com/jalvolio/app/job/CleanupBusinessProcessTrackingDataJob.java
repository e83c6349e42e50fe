/*
 * Removes business process tracking data in one of two modes, chosen by a boolean job parameter
 * and limited by optional start and end times on creation_date. In blob mode, execute counts the
 * matching 'workflow' rows and then the 'process' rows, and reads each type in pages of 10000
 * through cleanupTrackingData. Each stored BusinessProcessData object that has trackings has them
 * cleared and is written back. The three instance counters collect the outcome of every page for
 * the final report. In the other mode a single delete on process_tracking removes the tracking
 * rows, and the affected-row count is reported.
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

public class CleanupBusinessProcessTrackingDataJob implements IJob {
    
    private static final Logger s_log = Logger.getLogger(CleanupBusinessProcessTrackingDataJob.class.getName());

    /**
     * Only cleanupTrackingData changes these counters. They add up across every page of both
     * process types, and execute reads them once all pages are done.
     */
    private int _successCount = 0;
    private int _failureCount = 0;
    private int _ignoreCount = 0;
    
    @Override
    public void abort() 
    {
    }

    @Override
    public Serializable execute(JobContext context) throws JobException 
    {
        // Each parameter is looked up by the untranslated text of the same message that
        // getParameters uses to declare it.
        boolean cleanUpFromBlob = context.getBoolean(MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB.getUnTranslatedText());
        String dataRangeSql = null;
        Date startTime = context.getDate(MessageAdministration.START_TIME.getUnTranslatedText());
        if(startTime != null)
        {
            // Both bounds are exclusive. With only an end time the clause is "creation_date <
            // ...", and with both bounds the two tests are joined by "and". The resulting text is
            // pasted into every later query and into the delete.
            dataRangeSql =  "creation_date > " + DateUtil.getOracleToDate(startTime);
        }
        Date endTime = context.getDate(MessageAdministration.END_TIME.getUnTranslatedText());
        if(endTime != null)
        {
            if(dataRangeSql == null)
                dataRangeSql =  "creation_date < " + DateUtil.getOracleToDate(endTime);
            else
                dataRangeSql = dataRangeSql + " and creation_date < " + DateUtil.getOracleToDate(endTime);
        }
        
        long t0 = System.currentTimeMillis();
        if (cleanUpFromBlob)
        {
            //The business processes are handled in sets of 10000 records. For each set the blob is retrieved,
            //the tracking data is cleared and the blob is written back to the table directly through JDBC.
            int count = 0;
            // The count sets how many page offsets are visited. Each call reads up to 10000 rows
            // of one type, starting at offset i.
            if(dataRangeSql == null)
                count = JDBCUtil.executeCount("select count(*) from process where type ='workflow'");
            else
                count = JDBCUtil.executeCount("select count(*) from process where type ='workflow' and " + dataRangeSql);
            // Worked example: for count 25000 the loop reads pages at offsets 0, 10000 and 20000,
            // and the check after the loop adds one more page at offset 15000.
            for (int i = 0; i <= count; i = i + 10000)
            {
              cleanupTrackingData(i, "workflow", dataRangeSql);
            }
            if(count - 10000 > 0)
              cleanupTrackingData(count - 10000, "workflow", dataRangeSql);
            
            // The 'process' rows are paged the same way once the 'workflow' rows are done, using a
            // new count taken with the same range clause.
            if(dataRangeSql == null)
                count = JDBCUtil.executeCount("select count(*) from process where type ='process'");
            else
                count = JDBCUtil.executeCount("select count(*) from process where type ='process' and " + dataRangeSql);
            
            for (int i = 0; i <= count; i = i + 10000)
            {
              cleanupTrackingData(i, "process", dataRangeSql);
            }
            if(count - 10000 > 0)
              cleanupTrackingData(count - 10000, "process", dataRangeSql);
            
            long t1 = System.currentTimeMillis();
            
            StringBuffer result = new StringBuffer();
            // The counters are reported as plain numbers through translated messages. The elapsed
            // time covers the counting and paging of both types.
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
            //Remove the tracking records with a single delete statement.
            String sql = "delete from process_tracking ";
            // With no range clause, every row of process_tracking is deleted.
            if(dataRangeSql != null)
                sql = sql + " where " + dataRangeSql;
            // The number of rows reported comes straight from the value that executeUpdate
            // returns.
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
     * Reads one page of rows of the given type, ordered by process_id and starting at offset
     * limit, and handles each row. The outcome goes only into the shared counters, so this method
     * returns nothing.
     */
    private void cleanupTrackingData(int limit, String type, String dataRangeSql)
    {
        long t0 = System.currentTimeMillis();
        
        String sql = null;
        // Oracle and DB2 page through a rownum column computed over the ordered inner query. For
        // example, limit 10000 keeps rownum_ values from 10000 up to but not including 20000.
        if(DatabaseDialect.getDialect() == DatabaseDialect.ORACLE ||
            DatabaseDialect.getDialect() == DatabaseDialect.DB2)
        {
            // The inner query is ordered by process id, so every page sees the rows in the same
            // order.
            if(dataRangeSql == null)
                sql = "select * from (select row_.*, rownum rownum_ from (select process_id, process_data from process where type ='" + 
                type + "' order by process_id) row_) " + "where rownum_ >= " + limit + " and rownum_ < " + (limit + 10000);
            else
                sql = "select * from (select row_.*, rownum rownum_ from (select process_id, process_data from process where type ='" + 
                type + "' and " + dataRangeSql + " order by process_id ) row_) " + "where rownum_ >= " + limit + " and rownum_ < " + (limit + 10000);
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
        {
            // MySQL's LIMIT takes the offset first and then the row count, so limit 20000 reads
            // rows 20001 to 30000 of the ordered set.
            if(dataRangeSql != null)
               sql = "SELECT * FROM (select process_id, process_data from process where type ='" + type + "' and " + dataRangeSql + ") AS row_ ORDER BY process_id LIMIT " + limit + ", " + 10000;
            else
               sql = "SELECT * FROM (select process_id, process_data from process where type ='" + type + "' ) AS row_ ORDER BY process_id LIMIT " + limit + ", " + 10000;
        }
        else
            throw new RuntimeException("Unsupported Dialect " + DatabaseDialect.getDialect());
        
        // Each page runs a new query. Any dialect other than the three handled above fails before
        // reaching this point.
        ResultSet rs = JDBCUtil.executeQuery(sql);
        long t1 = System.currentTimeMillis();
        s_log.debug("It take " + (t1 - t0) + " ms to retrieved 10000 business processes.");
        
        
        HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();
        HashMap<String, Object> whereValues = new HashMap<String, Object>();
        // Column 0 is the process id and column 1 is the stored process data, matching the select
        // list process_id, process_data.
        for (int j = 0; j < rs.getRowCount(); j++)
        {
            Row row = rs.getRow(j);
            long processId = row.getLong(0);
            Object data = row.getValue(1);
            // A row with no data, or data that has no trackings, counts as ignored and is not
            // written back.
            if(data == null)
                _ignoreCount++;
            else if(data instanceof BusinessProcess.BusinessProcessData)
            {
                BusinessProcess.BusinessProcessData processData = (BusinessProcess.BusinessProcessData)data;
                if(processData.getTrackings() == null || processData.getTrackings().isEmpty())
                    _ignoreCount++;
                else
                {
                    // Clearing the list inside the object just read, and then writing the whole
                    // object back, replaces the stored process_data value without any tracking
                    // entries.
                    processData.getTrackings().clear();
                    // The same two maps are reused for every row. Each put replaces the previous
                    // row's entry, so every update carries only the current row's data and process
                    // id.
                    valuesToUpdate.put("process_data", processData);
                    whereValues.put("process_id", processId);
                    JDBCUtil.executeUpdate("PROCESS", valuesToUpdate, whereValues);
                    _successCount++;
                }
                    
            }
            else
            {
                // Data of any other type is left unchanged. It is logged and counted as a failure.
                s_log.error("Data for process " + processId + " is not of type BusinessProcessData");
                _failureCount++;
            }
        }
        
        long t2 = System.currentTimeMillis();
        s_log.debug("It take " + (t2 - t0) + " ms to clean up tracking data for 10000 business processes.");
    }

    @Override
    public Message getDescription() {
        return MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_ON_EXISTING_BUSINESS_PROCESSES;
    }

    @Override
    public Message getName() {
        return MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA;
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    @Override
    public JobParameter[] getParameters() {
        JobParameter[] parameters = new JobParameter[3];
        
        // The blob-mode flag defaults to "false", so without it the job runs the single delete on
        // process_tracking. The two dates can be left empty, which leaves that side of the range
        // open.
        parameters[0] = new JobParameter(MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB,
                        MessageAdministration.CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB, JobParameter.BOOLEAN, true);
        parameters[0].setDefault("false");
        
        parameters[1] = new JobParameter(MessageAdministration.START_TIME,
                        MessageAdministration.START_TIME, JobParameter.DATE, false);
        parameters[2] = new JobParameter(MessageAdministration.END_TIME,
                        MessageAdministration.END_TIME, JobParameter.DATE, false);
        return parameters;
    }

    @Override
    public int getPercentComplete() {
        // Progress is not reported, because execute does not update any progress value.
        return 0;
    }

    @Override
    public boolean isAbortable() {
        return false;
    }

    @Override
    public boolean notifySubscribers() {
        return false;
    }
    
    public boolean shouldSaveAfterCompletion()
    {
        return false;
    }

    @Override
    public JobForm getForm() {
        return null;
    }

    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob)
            throws RMException 
    {
        return null;
    }
}
