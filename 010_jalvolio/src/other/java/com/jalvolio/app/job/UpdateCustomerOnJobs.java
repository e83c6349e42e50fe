/*
 * Fills in aa_id on job rows that lack one, using the Customer parameter stored in each row's
 * JobData and the application account, with order_class 1 and record_state 0, whose company name
 * matches it. execute builds the name-to-id map once, counts the rows with a null aa_id, then
 * calls updateCustomer repeatedly; each call reads up to 1000 such rows, classifies each as
 * success or failure and runs the matched updates as one batch. The two counters are shared
 * between the methods: their sum tracks progress and _failureCount is the paging offset. The
 * result text reports both counts and the elapsed time.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Updates customer on existing jobs.
 * <ul>
 * <li>Get number of jobs from job table (select count(*) from job where aa_id is null)</li>
 * <li>In a loop until max row for job is reached<br/>
 *      a. Get records in batches of 1,000 from job<br/>
 *      b. Get customer value from the job data column<br/>
 *      c. Use customer name to get application_account_id from crm application<br/>
 *      d. set the aa_id of the job row in job<br/>
 * </li>
 * </ul>
 */
@SuppressWarnings("serial")
public class UpdateCustomerOnJobs implements IJob
{
    private static final Logger s_log = Logger
            .getLogger(UpdateCustomerOnJobs.class.getName());

    /**
     * Jobs that got an update statement. Neither counter is reset in execute, so totals carry over
     * if the same instance runs again.
     */
    private int _successCount = 0;

    /**
     * Jobs that could not be matched; execute also passes this to updateCustomer as the paging
     * offset.
     */
    private int _failureCount = 0;

    public void abort()
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#execute(com.jalvolio.job.JobContext)
     */
    public Serializable execute(JobContext context) throws JobException
    {
        // get list of customers in current crm instance
        ResultSet customers = JDBCUtil
                .executeQuery("select aa_id, company_name from application_account where order_class = 1 and record_state = 0");
        int numCustomers = customers.getRowCount();

        Map<String, String> applicationAccountIdsByCustomerName = new HashMap<String, String>();

        for (int i = 0; i < numCustomers; i++)
        {
            String aaId = customers.getRow(i).getString(0);
            String customerName = customers.getRow(i).getString(1);
            // Keyed by company name, so when two such accounts share a name the one read later
            // wins.
            applicationAccountIdsByCustomerName.put(customerName, aaId);
        }

        long t0 = System.currentTimeMillis();

        // The count is taken once, before any update, and bounds the loop below.
        int count = JDBCUtil.executeCount("select count(*) from job where aa_id is null");

        int processed = 0;
        while (processed < count)
        {
            int before = _successCount + _failureCount;
            // Successful rows get an aa_id and leave the "aa_id is null" set, while failed rows
            // stay; because rows are read in job_id order, every failed row so far sorts before
            // any unread row, so offsetting by the failure total skips exactly those. Example: the
            // first page has 1000 rows and 10 fail; the next call uses offset 10 and starts at the
            // first unread job.
            updateCustomer(applicationAccountIdsByCustomerName, _failureCount);
            int batch = _successCount + _failureCount - before;
            // A call that reads no rows adds nothing to either counter; breaking here ends the
            // loop when fewer rows are found than were counted.
            if (batch == 0)
            {
                break;
            }
            processed += batch;
        }

        long t1 = System.currentTimeMillis();
        StringBuffer result = new StringBuffer(
                "Number of jobs updated with customer successfully: "
                        + _successCount);
        result.append("\n");
        result.append("Number of jobs failed to update customer: "
                + _failureCount);
        result.append("\n");
        result.append("Job completed in: " + (t1 - t0) + " ms");
        return result.toString();
    }

    private void updateCustomer(Map<String, String> applicationAccountIdsByCustomerName,
            int limit)
    {
        List<String> sqls = new ArrayList<String>();
        
        String sql = null;
        // Both query forms read the 1000 rows after the offset in job_id order: with limit 10,
        // Oracle and DB2 keep rownum 11 to 1010 and MySQL uses LIMIT 10, 1000. Any other dialect
        // throws a RuntimeException, which execute does not wrap.
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE
                || DatabaseDialect.getDialect() == DatabaseDialect.DB2)
        {
            sql = "select * from ("
                    + "select row_.*, rownum rownum_ from ("
                    + "select job_id, class_name, job_data from job where aa_id is null order by job_id)"
                    + " row_) where rownum_ > "
                    + limit + " and rownum_ <= " + (limit + 1000);
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
        {
            sql = "SELECT * FROM ("
                    + "select job_id, class_name, job_data from job where aa_id is null order by job_id)"
                    + " AS row_ LIMIT " + limit + ", 1000";
        }
        else
        {
            throw new RuntimeException("Unsupported Dialect "
                    + DatabaseDialect.getDialect());
        }
        ResultSet rs = JDBCUtil.executeQuery(sql);

        for (int j = 0; j < rs.getRowCount(); j++)
        {
            Row row = rs.getRow(j);
            long jobId = row.getLong(0);
            String className = row.getString(1);
            // job_data is read as a plain object; only values that are JobData instances are
            // inspected.
            Object data = row.getValue(2);
            
            // Every branch below adds exactly one to one counter, which is what lets execute
            // measure each batch by the change in the counters.
            if(data instanceof JobData)
            {
                JobData jobData = (JobData) data;
                JobParameters parameters = jobData.getParameters();
                if (parameters.containsParameter("Customer"))
                {
                    Object customer = parameters.get("Customer");
                    if (customer != null)
                    {
                        // The value is cast to String, so a Customer parameter of another type
                        // throws ClassCastException.
                        String customerName = (String) parameters.get("Customer");
                        if (customerName.length() > 0)
                        {
                            String aa_id = applicationAccountIdsByCustomerName
                                    .get(customerName);
                            if (aa_id != null)
                            {
                                String updateSql = "UPDATE JOB SET AA_ID = '"
                                        + aa_id + "' where job_id = " + jobId;
                                sqls.add(updateSql);
                                // Counted as soon as the statement is queued; the update itself
                                // runs in the batch at the end.
                                _successCount++;
                            }
                            else
                            {
                                s_log.error("Customer  " + customerName+ "on job " + jobId + " not found");
                                _failureCount++;
                            }
                        }
                        else
                        {
                            s_log.error("Job " + jobId + " does not have customer parameter");
                            _failureCount++;
                        }
                    }
                    else
                    {
                        s_log.error("Job " + jobId + " does not have customer parameter");
                        _failureCount++;
                    }
                }
                else
                {
                    s_log.error("Job " + jobId + " (class name = " + className + ") does not have customer parameter");
                    _failureCount++;
                }
            }
            else
            {
                s_log.error("Data for job " + jobId + " (class name = " + className + ") is not of type JobData");
                _failureCount++;
            }
        }
        
        if(sqls.size() > 0)
        {
            // All of a page's updates run here before updateCustomer returns, which the next
            // page's offset depends on.
            JDBCUtil.executeBatchUpdate(sqls);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getDescription()
     */
    public Message getDescription()
    {
        return new Message("Updates customer on existing jobs");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getForm()
     */
    public JobForm getForm()
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getName()
     */
    public Message getName()
    {
        return new Message("Update Customer on jobs");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getOutputParameters()
     */
    public JobOutputParameter[] getOutputParameters()
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getParameters()
     */
    public JobParameter[] getParameters()
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
     */
    public JobParameters getParametersForRestart(Job previouslyExecutedJob)
            throws RMException
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getPercentComplete()
     */
    public int getPercentComplete()
    {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#isAbortable()
     */
    public boolean isAbortable()
    {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#notifySubscribers()
     */
    public boolean notifySubscribers()
    {
        return false;
    }

    public boolean shouldSaveAfterCompletion()
    {
        return false;
    }

}
