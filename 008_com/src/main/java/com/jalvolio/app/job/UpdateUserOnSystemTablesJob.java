/*
 * Backfills au_id on job rows that have a username but no au_id, by joining job to
 * application_user on username. execute delegates to updateUserOnJobs, which calls
 * updateUserOnJobsViaBatch repeatedly. Each call reads the first page of matching rows and updates
 * them in one batch. Updated rows no longer satisfy the join's "au_id is null" condition, so every
 * call starts from offset zero. The result is two translated messages: the count of jobs updated
 * and the elapsed time.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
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
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateUserOnSystemTablesJob implements IJob {
    @Override
    public void abort() {
    }

    @Override
    public Serializable execute(JobContext context) throws JobException {
        return updateUserOnJobs();
    }

    /**
     * Sets the user id (au_id) on jobs that have a username but no au_id yet, by matching the job's username
     * against the application users.
     *
     * @return a message containing the number of jobs updated and the execution time
     */
    private String updateUserOnJobs() {
        long t0 = System.currentTimeMillis();

        // The count also includes jobs whose username matches no user; those rows never appear in
        // the join. The loop adds 999 per pass, so a count of 2000 makes calls at i = 0, 999 and
        // 1998, three in all. A count of 0 makes no call.
        int count = JDBCUtil.executeCount("select count(*) from job where au_id is null and username is not null");
        int i = 0;
        int successCount = 0;
        if (count != 0) {
            do {
                successCount += updateUserOnJobsViaBatch();
                i += 999;
            } while(i <= count);
        }

        long t1 = System.currentTimeMillis();
        StringBuffer result = new StringBuffer(MessageJob.NUMBER_OF_JOBS_UPDATED_WITH_USER.args(successCount).getTranslatedText());
        result.append("\n");
        result.append(MessageJob.USER_UPDATED_ON_JOBS_IN_TIME.args(t1 - t0).getTranslatedText());
        return result.toString();
    }

    private int updateUserOnJobsViaBatch() {
        List<String> sqls = new ArrayList<String>();
        String sql = null;

        // ROWNUM is numbered from 1, so the window rownum_ >= 0 and < 1000 holds at most 999 rows.
        // MySQL's LIMIT 0, 1000 returns at most 1000. Any other dialect throws RuntimeException
        // with a translated message.
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            sql = "select * from " +
                    "(select row_.*, rownum rownum_ from " +
                    "(select au.au_id, job.job_id, job.username from job, application_user au where job.au_id is null and job.username is not null and job.username = au.username) row_) " +
                    "where rownum_ >= " + 0 + " and rownum_ < " + 1000;
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            sql = "SELECT * FROM (select au.au_id, job.job_id, job.username from job, application_user au where job.au_id is null and job.username is not null and job.username = au.username) AS row_ LIMIT 0, 1000";
        } else {
            throw new RuntimeException(MessageAdministration.UNSUPPORTED_DIALECT.args(DatabaseDialect.getDialect()).getTranslatedText());
        }

        // Counts the statements queued from this page, so the value is returned only after the
        // batch has run without throwing.
        int successCount = 0;

        ResultSet rs = JDBCUtil.executeQuery(sql);
         for (int j = 0; j < rs.getRowCount(); j++) {
            Row row = rs.getRow(j);
             String auId = row.getString(0);
             long jobId = row.getLong(1);
             // The update uses only the first two columns: au_id from the matched user and the
             // job's id.
             String updateSql = "UPDATE JOB SET AU_ID = '" + auId + "' where job_id = " + jobId;
             sqls.add(updateSql);
             successCount++;
        }

        // perform batch update
        if (sqls.size() > 0) {
            JDBCUtil.executeBatchUpdate(sqls);
        }

        return successCount;
    }

    @Override
    public Message getDescription() {
        return MessageJob.UPDATES_USER_ON_SYSTEM_TABLES_DESCRIPTION;
    }

    @Override
    public JobForm getForm() {
        return null;
    }

    @Override
    public Message getName() {
        return MessageJob.UPDATES_USER_ON_SYSTEM_TABLES;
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
