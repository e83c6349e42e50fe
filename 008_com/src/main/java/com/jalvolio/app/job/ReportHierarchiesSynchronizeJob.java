/*
 * Rebuilds the report_hierarchy rows for an application account. It loads each active user's
 * direct manager into a map, deletes the account's existing rows, then inserts one row for every
 * pair of a user and any manager found by walking up that user's chain. The map is a field so that
 * getReportHierarchies can read it while execute loops. Rows are inserted in batches, and the
 * result reports the elapsed milliseconds.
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

public class ReportHierarchiesSynchronizeJob implements IJob {

    @SuppressWarnings("CanBeFinal")
    Map<String, String> _managerByUserId;

    public ReportHierarchiesSynchronizeJob() {

    }

    public void abort() {

    }

    @SuppressWarnings("SqlDialectInspection")
    public Serializable execute(JobContext context) throws JobException {
        long t0 = System.currentTimeMillis();

        ResultSet users = JDBCUtil.executeQuery("select au_id, manager_id from application_user\t" +
                                                "where record_state = 0 " +
                                                "and manager_id is not null " +
                                                "and aa_id ='" + context.getApplicationAccountId() +
                                                "'");

        int numUsers = users.getRowCount();

        _managerByUserId = new HashMap<String, String>();

        for (int i = 0; i < numUsers; i++) {
            String auId = users.getRow(i).getString(0);
            String managerId = users.getRow(i).getString(1);
            _managerByUserId.put(auId, managerId);
        }

        // Existing rows for the owner account are removed first, so the table ends up holding only
        // the pairs computed in this run.
        JDBCUtil.executeUpdate("delete from report_hierarchy where owner_aid = ?",
                               Application.getInstance().getApplicationAccount().getId());

        List<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();

        // Example: A reports to B, B reports to C, and C has no manager. A yields {B, C} and B
        // yields {C}, so three rows are inserted.
        for (String auId: _managerByUserId.keySet()) {
            Set<String> reportHierarchies = getReportHierarchies(auId);
            for (String managerId: reportHierarchies) {
                HashMap<String, Object> valuesByColumn = new HashMap<String, Object>();
                // Column names are the map keys passed to executeBatchInsert. Each row draws a new
                // id from REPORT_HIERARCHY_SEQ.
                valuesByColumn.put("REPORT_HIERARCHY_ID", SequenceManager.getInstance().getNextSequence("REPORT_HIERARCHY_SEQ"));
                valuesByColumn.put("REPORT_ID", auId);
                valuesByColumn.put("MANAGER_ID", managerId);
                valuesByColumn.put("OWNER_AID", Application.getInstance().getApplicationAccount().getId());
                valuesByColumn.put("CREATED_BY", Application.getInstance().getApplicationUser().getId());
                valuesByColumn.put("CREATION_DATE", new Date());
                valuesByColumn.put("MODIFICATION_DATE", new Date());
                records.add(valuesByColumn);
            }
            // The size check runs once per user, not once per row. A batch can therefore exceed
            // 1000 rows by up to one user's chain length.
            if (records.size() > 1000) {
                JDBCUtil.executeBatchInsert("REPORT_HIERARCHY", records);
                records.clear();
            }
        }

        // Inserts whatever is left after the last full batch. If no user has a manager, nothing is
        // inserted.
        if (records.size() > 0) {
            JDBCUtil.executeBatchInsert("REPORT_HIERARCHY", records);
        }

        long t1 = System.currentTimeMillis();
        StringBuffer result = new StringBuffer("Job completed in: " + (t1 - t0) + " ms");
        return result.toString();
    }

    /**
     * Follows manager links until a user has no entry in the map. The loop also stops when the
     * next manager is already collected, which ends cycles. Trace for A→B→A: B is added, next is
     * A, and A is not yet present, so A is added. Next is B, which is present, so the loop stops
     * with {B, A}. A user who is their own manager yields {A}.
     */
    private Set<String> getReportHierarchies(String auId) {
        Set<String> reportHierarchies = new HashSet<String>();
        String managerId = _managerByUserId.get(auId);
        while (managerId != null) {
            reportHierarchies.add(managerId);
            managerId = _managerByUserId.get(managerId);
            if (reportHierarchies.contains(managerId)) {
                break;
            }
        }

        return reportHierarchies;

    }

    @Override
    public Message getDescription() {
        return MessageAdministration.SYNCHRONIZE_REPORT_HIERARCHIES;
    }

    public Message getName() {
        return MessageAdministration.SYNCHRONIZE_REPORT_HIERARCHIES;
    }

    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    public JobParameter[] getParameters() {
        return null;
    }

    public int getPercentComplete() {
        return 0;
    }

    public boolean isAbortable() {
        return false;
    }

    public boolean notifySubscribers() {
        return false;
    }

    public boolean shouldSaveAfterCompletion() {
        return false;
    }

    public JobForm getForm() {
        return null;
    }

    public JobParameters getParametersForRestart(com.jalvolio.job.Job
                                                 previouslyExecutedJob) throws
            RMException {
        return null;
    }

}
