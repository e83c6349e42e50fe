/*
 * Job table that lists only report subscriptions: its row filter is the job row-level security
 * query joined with a match on the ReportSubscriptionJob class name. Opening a row uses the report
 * subscription form instead of the generic job form.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.admin.job.JobTable;
import com.jalvolio.app.admin.reportsubscription.ReportSubscriptionJobForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.ui.form.BaseForm;

public class SubscriptionTable extends JobTable {

    SubscriptionTable() {
        setBusinessObjectName(Message.SUBSCRIPTION);
        setBusinessObjectPlural(Message.SUBSCRIPTIONS);
        // The class-name condition is added to the existing security query, so users still see
        // only the jobs that query permits.
        ObjectQuery<Job> rls = Job.DEFINITION.getRowLevelSecurity().and(Job.CLASS_NAME.isEqualTo(ReportSubscriptionJob.class.getName()));
        rls.setName(Message.SUBSCRIPTIONS);
        setRowLevelSecurity(rls);
    }

    @Override
    protected BaseForm createForm(Persistent object) {
        // The form mode is not set here and is left to the table that opens it.
        ReportSubscriptionJobForm form = new ReportSubscriptionJobForm();
        form.setObject(object);
        return form;
    }
}
