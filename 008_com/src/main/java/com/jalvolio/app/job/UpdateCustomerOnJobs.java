/*
 * Backfills aa_id on job rows where it is null. It maps active customer accounts (order_class 1,
 * record_state 0) by company name, then reads unassigned jobs one page of up to 1000 rows at a
 * time. For each job it takes the "Customer" parameter from the stored JobData and sets aa_id from
 * the map. Success and failure counts are instance fields shared by execute and updateCustomer,
 * and both appear in the returned text. Each page's updates run as one batch.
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

public class UpdateCustomerOnJobs implements IJob {
    private static final Logger s_log = Logger.getLogger(UpdateCustomerOnJobs.class.getName());
    /**
     * Both counters accumulate across all pages of a run. _failureCount is also passed to
     * updateCustomer as the number of rows to skip.
     */
    private int _successCount = 0;
    private int _failureCount = 0;

    @Override
    public void abort() {
    }

    @Override
    public Serializable execute(JobContext context) throws JobException {
        ResultSet customers = JDBCUtil.executeQuery("select aa_id, company_name from application_account where order_class = 1 and record_state = 0");
        int numCustomers = customers.getRowCount();
        Map<String, String> applicationAccountIdsByCustomerName = new HashMap<String, String>();

        for (int i = 0; i < numCustomers; i++) {
            String aaId = customers.getRow(i).getString(0);
            String customerName = customers.getRow(i).getString(1);
            // Keyed by company name, so if two accounts share a name, the account read later
            // replaces the earlier one.
            applicationAccountIdsByCustomerName.put(customerName, aaId);
        }

        long t0 = System.currentTimeMillis();

        int count = JDBCUtil.executeCount("select count(*) from job where aa_id is null");
        // Updated rows leave "aa_id is null", so each batch starts after the rows that failed.
        for (int i = 0; i <= count; i = i + 1000) {
            // The count is taken once before the loop, which runs count/1000 + 1 times. For
            // example, 2500 gives i = 0, 1000 and 2000, so three pages; 0 still makes one call.
            updateCustomer(applicationAccountIdsByCustomerName, _failureCount);
        }

        long t1 = System.currentTimeMillis();
        StringBuffer result = new StringBuffer("Number of jobs updated with customer successfully: " + _successCount);
        result.append("\n");
        result.append("Number of jobs failed to update customer: " + _failureCount);
        result.append("\n");
        result.append("Job completed in: " + (t1 - t0) + " ms");
        return result.toString();
    }

    /**
     * limit is the number of leading rows to skip. On Oracle and DB2 the rownum window (limit,
     * limit+1000] is taken, so limit 5 reads rows 6 to 1005. On MySQL, LIMIT limit, 1000 does the
     * same. Any other dialect throws RuntimeException before a query runs.
     */
    private void updateCustomer(Map<String, String> applicationAccountIdsByCustomerName, int limit) {
        List<String> sqls = new ArrayList<String>();
        String sql = null;

        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            sql =  "select * from " +
                    "(select row_.*, rownum rownum_ from " +
                    "(select job_id, class_name, job_data from job where aa_id is null order by job_id) row_) " +
                    "where rownum_ > " + limit + " and rownum_ <= " + (limit + 1000);
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            sql = "SELECT * FROM (select job_id, class_name, job_data from job where aa_id is null) AS row_ ORDER BY job_id LIMIT " + limit + ", 1000";
        } else {
            throw new RuntimeException("Unsupported Dialect " + DatabaseDialect.getDialect());
        }

        ResultSet rs = JDBCUtil.executeQuery(sql);
        for (int j = 0; j < rs.getRowCount(); j++) {
            Row row = rs.getRow(j);
            long jobId = row.getLong(0);
            String className = row.getString(1);
            Object data = row.getValue(2);
            // Checks run in order: the data is a JobData, the parameter exists, its value is
            // non-null, the value is non-empty, and the customer name is known. Passing every
            // check queues an UPDATE and counts a success; failing any check logs an error and
            // counts a failure.
            if (data instanceof JobData) {
                JobData jobData = (JobData) data;
                JobParameters parameters = jobData.getParameters();

                if (parameters.containsParameter("Customer")) {
                    Object customer = parameters.get("Customer");
                    if (customer != null) {
                        // The value is cast to String. A value of any other type throws
                        // ClassCastException, which ends the whole run.
                        String customerName = (String) parameters.get("Customer");
                        if (customerName.length() > 0) {
                            String aa_id = applicationAccountIdsByCustomerName.get(customerName);
                            if (aa_id != null) {
                                String updateSql = "UPDATE JOB SET AA_ID = '" + aa_id + "' where job_id = " + jobId;
                                sqls.add(updateSql);
                                // The success is counted when the statement is queued, before the
                                // batch at the end of the page executes.
                                _successCount++;
                            } else {
                                s_log.error("Customer  " + customerName + "on job " + jobId + " not found");
                                _failureCount++;
                            }
                        } else {
                            s_log.error("Job " + jobId + " does not have customer parameter");
                            _failureCount++;
                        }
                    } else {
                        s_log.error("Job " + jobId + " does not have customer parameter");
                        _failureCount++;
                    }
                } else {
                    s_log.error("Job " + jobId + " (class name = " + className + ") does not have customer parameter");
                    _failureCount++;
                }
            } else {
                s_log.error("Data for job " + jobId + " (class name = " + className + ") is not of type JobData");
                _failureCount++;
            }
        }
        // perform batch update
        if (sqls.size() > 0) {
            JDBCUtil.executeBatchUpdate(sqls);
        }
    }

    @Override
    public Message getDescription() {
        return new Message("Updates customer on existing jobs");
    }

    @Override
    public JobForm getForm() {
        return null;
    }

    @Override
    public Message getName() {
        return new Message("Update Customer on jobs");
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    @Override
    public JobParameter[] getParameters() {
        return null;
    }

    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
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
        return false;
    }

    public boolean shouldSaveAfterCompletion() {
        return false;
    }

}
