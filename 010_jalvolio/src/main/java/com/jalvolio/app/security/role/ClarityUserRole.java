/*
 * Defines the "Clarity User" role, which gets the report module, every base report from
 * ReportManager and job access narrowed to report subscriptions. Row level security limits job
 * definitions to the report subscription job class, and limits jobs to subscription jobs that the
 * user created or subscribes to.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.security.Role;
import com.jalvolio.ui.module.report.ClarityModule;

public class ClarityUserRole extends Role
{

    public ClarityUserRole()
    {
        super("Clarity User");

        // All business objects are not granted at this level.
        grantModule(new ClarityModule());
            
        // Grant all base reports
        for (ReportDefinition report : ReportManager.getInstance().getBaseReports())
        {
            grantReport(report);
        }
        
        setJobDefinitionRLS();
        grantJob();
    }

    private void setJobDefinitionRLS()
    {
        // Restrict job definitions to report subscription jobs
        ObjectQuery<JobDefinition> jobdefinitions = JobDefinition.select()
                                                                    .where(JobDefinition.CLASS_NAME.isEqualTo(ReportSubscriptionJob.class.getName()))
                                                                    .orderBy(JobDefinition.NAME);
        jobdefinitions.setName(Message.ALL_JOB_DEFINITIONS);
        setRowLevelSecurity(jobdefinitions);        
    }
    
    private void grantJob()
    {
        // Full CRUD is granted on jobs, but the row level security set below limits which jobs it
        // applies to.
        grantCRUD(Job.DEFINITION);

        Expression allReportSubscriptionJob = Job.CLASS_NAME.isEqualTo(ReportSubscriptionJob.class.getName());
        Expression createdByCurrentUser = Job.createdBy().isEqualTo(RuntimeParameter.USER);
        Expression isCurrentUserSubscriber = new Expression(Job.subscribers().user(), Operator.ANY_EQUAL_TO, RuntimeParameter.USER);
        
        // A row passes when the job is a report subscription and the current user either created
        // it or is any of its subscribers. For example, a subscription job created by someone else
        // that lists the user as a subscriber is visible, while a non-subscription job the user
        // created is not.
        ObjectQuery<Job> rls = Job.select().where(createdByCurrentUser.or(isCurrentUserSubscriber)).and(allReportSubscriptionJob);
        rls.setName(Message.ALL_JOBS);
        setRowLevelSecurity(rls);        
    }
}
