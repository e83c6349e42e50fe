/*
 * Rebuilds the report_hierarchy rows for the current application account, pairing every user with
 * each manager above them in the chain. execute first loads each user's direct manager into
 * _managerByUserId, then deletes the account's existing rows, then walks each user's chain through
 * getReportHierarchies and inserts one row per user and manager pair in batches.
 * getReportHierarchies reads only that map, so it works only after execute has filled it. The
 * result is a text line with the elapsed time.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportHierarchiesSynchronizeJob implements IJob
{

    /**
     * direct manager by user id
     */
    Map<String, String> _managerByUserId;

    public void abort()
    {
    // do nothing. No one said we listen to events
    }

    public Serializable execute(JobContext context) throws JobException
    {
        long t0 = System.currentTimeMillis();
        // Only users with record_state 0 and a manager are loaded, so a chain walk stops at any
        // manager id that has no entry of its own in the map.
        ResultSet users = JDBCUtil
                .executeQuery("select au_id, manager_id from application_user"
                        + "\twhere record_state = 0"
                        + " and manager_id is not null and aa_id ='"
                        + context.getApplicationAccountId() + "'");

        int numUsers = users.getRowCount();

        // A fresh map per run, so entries from an earlier run on the same instance are not reused.
        _managerByUserId = new HashMap<String, String>();

        for (int i = 0; i < numUsers; i++)
        {
            String auId = users.getRow(i).getString(0);
            String managerId = users.getRow(i).getString(1);
            _managerByUserId.put(auId, managerId);
        }

        // The old rows are removed before any insert, so the table ends up holding only the pairs
        // computed in this run.
        JDBCUtil.executeUpdate("delete from report_hierarchy where owner_aid ='"
                + context.getApplicationAccountId() + "'");

        List<HashMap> records = new ArrayList<HashMap>();

        for (String auId : _managerByUserId.keySet())
        {
            Set<String> reportHierarchies = getReportHierarchies(auId);
            for (String managerId : reportHierarchies)
            {
                HashMap<String, Object> valuesByColumn = new HashMap<String, Object>();
                // Each row takes its own id from the REPORT_HIERARCHY_SEQ sequence.
                valuesByColumn.put("REPORT_HIERARCHY_ID", SequenceManager
                        .getInstance().getNextSequence("REPORT_HIERARCHY_SEQ"));
                valuesByColumn.put("REPORT_ID", auId);
                valuesByColumn.put("MANAGER_ID", managerId);
                valuesByColumn.put("OWNER_AID", Application.getInstance()
                        .getApplicationAccount().getId());
                valuesByColumn.put("CREATED_BY", Application.getInstance()
                        .getApplicationUser().getId());
                valuesByColumn.put("CREATION_DATE", new Date());
                valuesByColumn.put("MODIFICATION_DATE", new Date());
                records.add(valuesByColumn);
            }
            // The size is checked once per user, not per row, so a batch can exceed 1000: 998
            // pending rows plus a user with 5 managers gives 1003 rows, which are inserted and
            // then cleared.
            if (records.size() > 1000)
            {
                JDBCUtil.executeBatchInsert("REPORT_HIERARCHY", records);
                records.clear();
            }
        }

        // Inserts the last partial batch; skipped when nothing is pending.
        if (records.size() > 0)
        {
            JDBCUtil.executeBatchInsert("REPORT_HIERARCHY", records);
        }

        long t1 = System.currentTimeMillis();
        StringBuffer result = new StringBuffer("Job completed in: "
                + (t1 - t0) + " ms");
        return result.toString();
    }

    /**
     * Walks up the management chain of the given user, stopping when a manager
     * repeats so that circular chains end.
     */
    private Set<String> getReportHierarchies(String auId)

    {
        Set<String> reportHierarchies = new HashSet<String>();

        String managerId = _managerByUserId.get(auId);
        
        // Trace where A reports to B, B to C and C to A, starting at A: add B and move to C; add C
        // and move to A; add A and move to B, which is already present, so the loop breaks with
        // {B, C, A}. In a cycle the user's own id can therefore end up in the set.
        while(managerId != null)
        {
            reportHierarchies.add(managerId);
            managerId = _managerByUserId.get(managerId);
            if(reportHierarchies.contains(managerId))
            {
                break;
            }
        }

        return reportHierarchies;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.job.IJob#getDescription()
     */
    public Message getDescription()
    {
        return MessageAdministration.SYNCHRONIZE_REPORT_HIERARCHIES;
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
        return MessageAdministration.SYNCHRONIZE_REPORT_HIERARCHIES;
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
        // No parameters are taken; the account comes from the job context.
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
