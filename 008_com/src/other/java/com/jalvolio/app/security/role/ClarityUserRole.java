/*
 * Defines the "Clarity User" role. It grants the Clarity module, each base report from
 * ReportManager, read access to reports, and the create, edit and delete report-folder actions.
 * Row-level security limits job definitions to report-subscription ones. Jobs are limited to
 * report-subscription jobs that the current user created or is subscribed to, with the highest ID
 * first. Each folder granted to this role also gets its MANAGE property set.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.report.CreateReportFolderAction;
import com.jalvolio.app.report.DeleteReportFolderAction;
import com.jalvolio.app.report.EditReportFolderAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.model.Report;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.security.Role;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;

/**
 * Default Clarity User Role
 * 
 */
public class ClarityUserRole extends Role {

  public ClarityUserRole() {
    super("Clarity User");

    grantModule(new ClarityModule());
    grantReport();
    setJobDefinitionRLS();
    grantJob();
  }

  private void setJobDefinitionRLS() {
    ObjectQuery<JobDefinition> jobdefinitions = JobDefinition.select()
        .where(JobDefinition.CLASS_NAME.isEqualTo(ReportSubscriptionJob.class.getName()))
        .orderBy(JobDefinition.NAME);
    jobdefinitions.setName(Message.ALL_JOB_DEFINITIONS);
    setRowLevelSecurity(jobdefinitions);

  }

  private void grantJob() {
    grantCRUD(Job.DEFINITION);

    Expression allReportSubscriptionJob = Job.CLASS_NAME
        .isEqualTo(ReportSubscriptionJob.class.getName());
    Expression createdByCurrentUser = Job.createdBy().isEqualTo(RuntimeParameter.USER);
    Expression isCurrentUserSubscriber = Job.ID.isContainedIn(RuntimeParameter.USER_SUBSCRIBED_JOBS);

    // The or-condition is built first and then joined with and, so a job passes only if it is a
    // report-subscription job and the user either created it or is among its subscribers.
    ObjectQuery<Job> rls = Job.select().where(createdByCurrentUser.or(isCurrentUserSubscriber))
        .and(allReportSubscriptionJob).orderBy(Job.ID, SortDirection.DESCENDING);
    rls.setName(Message.ALL_JOBS);
    setRowLevelSecurity(rls);
  }

  private void grantReport() {
    for (ReportDefinition report : ReportManager.getInstance().getBaseReports()) {
      super.grantReport(report);
    }
    grantRead(Report.DEFINITION);
    grantDataAction(new CreateReportFolderAction());
    grantDataAction(new EditReportFolderAction());
    grantDataAction(new DeleteReportFolderAction());

    
  }

  @Override
  public void grantFolder(Folder folder) {
    super.grantFolder(folder);
    if (folder.getRef().equals("Shared Reports")) {
      setProperty(folder, Folder.MANAGE, true, true, false);
    } else {
      setProperty(folder, Folder.MANAGE, true, true, false);
    }
  }
}
