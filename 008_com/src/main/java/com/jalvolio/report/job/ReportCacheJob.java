/*
 * Runs one chosen report as the application user who is current when the job starts, and stores
 * the resulting view through the report cache manager. It fills in the steps of ReportJob: it adds
 * no parameters of its own, gives a one-user list, offers reports whose default style is one of
 * seven chart or table styles, and its processReport caches each view. A caching failure is
 * wrapped in a JobException, which execute in ReportJob logs and counts as an error for that user.
 */
package com.jalvolio.report.job;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.report.ReportView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job that runs the selected report for the current user and caches its view.
 */
public class ReportCacheJob extends ReportJob {
   /**
    * Constructor.
    */
   public ReportCacheJob() {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<JobParameter> createParameters() {
      // An empty list means the report choice is the only parameter getParameters builds for this
      // job.
      return new ArrayList<JobParameter>();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<ApplicationUser> getUsersToExecuteReportFor(JobContext context) {

      // The user is read once, when execute starts its loop; execute then sets that same user as
      // the application user again before running the report.
      List<ApplicationUser> users = new ArrayList<ApplicationUser>();
      users.add(Application.getInstance().getApplicationUser());

      return users;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected JobParameterChoices createReportChoices() {
      return new ReportChoices();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void processReport(JobContext context, ReportDefinition report, ApplicationUser user, ReportView view) throws JobException {
      try {
         // Stores the view that execute built for this report and user; a ReportException becomes
         // a JobException so the job layer sees one checked type.
         ReportCacheManager.getInstance().cache(report, view);
      } catch (ReportException e) {
         throw new JobException(e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Message getDescription() {
      return MessageReport.REPORT_CACHE_JOB_DESCRIPTION;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Message getName() {
      return MessageReport.REPORT_CACHE_JOB;
   }

   /**
    * Offers as choices the reports whose default style is in the list filled by the constructor,
    * labelled with createDisplay and keyed by report ref.
    */
   private static final class ReportChoices implements JobParameterChoices {
      private List<ReportStyle> _validReportStyles = new ArrayList<ReportStyle>();

      private ReportChoices() {
         _validReportStyles.add(ReportStyle.BAR_CHART);
         _validReportStyles.add(ReportStyle.COMPOSITE);
         _validReportStyles.add(ReportStyle.KPI_CHART);
         _validReportStyles.add(ReportStyle.LINE_CHART);
         _validReportStyles.add(ReportStyle.PIE_CHART);
         _validReportStyles.add(ReportStyle.SQL);
         _validReportStyles.add(ReportStyle.TABULAR);
      }

      @Override
      public List<JobParameterChoice> getChoices() {

         List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();
         // First pass takes reports from ReportManager, keeping only those where isAllowed is true
         // and the style is listed.
         for (ReportDefinition report : ReportManager.getInstance().getReports()) {
            if (report.isAllowed() && _validReportStyles.contains(report.getDefaultStyle())) {
               Message display = createDisplay(report);
               choices.add(new JobParameterChoice(report.getRef(), display));
            }
         }

         // Second pass takes the security manager's "report" instances and filters them by style
         // only.
         for (Object o : Application.getInstance().getSecurityManager().createInstances(null, null, "report")) {
            ReportDefinition report = (ReportDefinition) o;
            if (_validReportStyles.contains(report.getDefaultStyle())) {
               Message display = createDisplay(report);
               choices.add(new JobParameterChoice(report.getRef(), display));
            }
         }

         // Sorts both passes together by JobParameterChoice's natural order, so the list is shown
         // as one merged set.
         Collections.sort(choices);
         return choices;
      }
   }
}
