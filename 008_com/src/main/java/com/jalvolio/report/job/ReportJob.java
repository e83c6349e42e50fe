/*
 * Runs a single report once for each user that a subclass supplies, and hands each resulting view
 * back to that subclass. getParameters always puts a required report-ref parameter first, followed
 * by the subclass's own parameters. execute resolves the report with getReport, then for each user
 * sets that user as the application user. It then fills filter values from the job parameters,
 * runs the report in JOB mode, and calls processReport. A failure for one user is logged and
 * counted without stopping the others. The abort flag is checked before each user.
 */
package com.jalvolio.report.job;

import com.jalvolio.app.admin.reportsubscription.ReportSubscriptionJobForm;
import com.jalvolio.config.importexport.ImportFactory;
import com.jalvolio.config.importexport.ImportableReport;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.TopResultsFilterControl;
import com.jalvolio.xml.XMLDocument;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job that actually runs the report.
 */
public abstract class ReportJob implements IJob {
   private static final Logger s_log = Logger.getLogger(ReportJob.class.getName());

   /**
    * Set by abort and read in the execute loop before each user starts.
    */
   private boolean _abortRequested = false;
   /**
    * Only ever assigned here, so getPercentComplete reports -1 for every run.
    */
   private int _pctComplete = -1;

   /**
    * {@inheritDoc}
    */
   @Override
   public final JobParameter[] getParameters() {
      List<JobParameter> parameters = new ArrayList<JobParameter>();

      // Required string parameter holding a report ref; execute reads it back under the same
      // Message.REPORT key.
      JobParameter report = new JobParameter(Message.REPORT, Message.THE_REPORT_TO_RUN, JobParameter.STRING, true);
      report.setChoices(createReportChoices());
      parameters.add(report);

      // Subclass parameters follow the report parameter, which is why createParameters must not
      // add it again.
      for (JobParameter parameter : createParameters()) {
         parameters.add(parameter);
      }

      // Copies the list in order, so the report parameter is always element 0.
      JobParameter[] parameterArray = new JobParameter[parameters.size()];
      for (int i = 0; i < parameters.size(); i++) {
         parameterArray[i] = parameters.get(i);
      }

      return parameterArray;
   }

   /**
    * Creates the report choices for the report parameter.
    * @return The list of valid report choices.
    */
   protected abstract JobParameterChoices createReportChoices();

   /**
    * Creates the parameters for the job. Do NOT include the report parameter.
    * @return The list of parameters.
    */
   protected abstract List<JobParameter> createParameters();

   /**
    * {@inheritDoc}
    */
   @Override
   public final JobOutputParameter[] getOutputParameters() {
      // Declares two outputs, the file location and the file name; ReportSubscriptionJob fills
      // them with context.set under their untranslated texts.
      JobOutputParameter[] outputParameters = new JobOutputParameter[2];

      outputParameters[0] = new JobOutputParameter(MessageReport.REPORT_FILE_LOCATION,
            Message.PATH_TO_THE_LOCATION_OF_THE_FEED_FILE, 0);
      outputParameters[1] = new JobOutputParameter(MessageReport.REPORT_FILE_NAME,
            Message.NAME_OF_THE_FEED_FILE, 0);

      return outputParameters;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final Serializable execute(JobContext context) throws JobException {
      // The start time is taken before the report lookup, so the reported duration includes
      // resolving the report.
      long t0 = System.currentTimeMillis();
      String reportRef = (String) context.get(Message.REPORT);
      ReportDefinition report = getReport(context.getJob(), reportRef);

      int numReports = 0;
      int numErrors = 0;
      StringBuffer errors = new StringBuffer();

      // The user list is fetched once; an empty list leaves both counters at zero and the method
      // returns a summary with no reports.
      for (ApplicationUser user : getUsersToExecuteReportFor(context)) {
         // Abort is only seen between users, so a report already running finishes first; throwing
         // here discards the counts gathered so far.
         if (_abortRequested) {
            throw new JobException(Message.STOP_REQUESTED_BY_USER);
         }

         try {
            // The user is set before building filters and running the form, so both are evaluated
            // as that user.
            Application.getInstance().setApplicationUser(user);
            Map<ReportFilter, ReportFilterControl> filterMap = getFilterMap(report, context.getJobParameters());
            ExecuteReportForm form = new ExecuteReportForm(report, ReportMode.JOB, report.getDefaultStyle(),
                  report.getDefaultSize(), null, filterMap);
            form.doRunReport(true);
            ReportView view = form.getView();
            // Only reached when the run succeeded; an exception thrown by processReport is counted
            // as an error, not as a report.
            processReport(context, report, user, view);
            numReports++;
         } catch (Throwable t) {
            s_log.error(t);
            numErrors++;
            if (errors.length() > 0) {
               errors.append("\n");
            }
            errors.append(t + "");
         }
      }

      long t1 = System.currentTimeMillis();

      // Fails only when nothing succeeded and something failed: with 3 users and 1 failure the
      // method returns a summary of 2 reports and 1 error; with 2 users and 2 failures it throws
      // with both messages.
      if (numReports == 0 && numErrors > 0) {
         throw new JobException(new Message(errors.toString()));
      }

      return MessageReport.EXECUTED_NUM_REPORTS_IN_SOME_MS_WITH_SOME_ERRORS.args(numReports, t1 - t0, numErrors);
   }

   /**
    * Resolves the report to run. For a saved job, a report.xml attachment takes priority and is
    * imported as a report instance. Otherwise the ref is looked up in ReportManager, then among
    * the security manager's report instances. If none is found, it throws COULD_NOT_LOCATE_REPORT
    * with the ref.
    */
   public static ReportDefinition getReport(Job job, String ref) throws JobException {
      ReportDefinition report = null;

      if (job.isSaved()) {
         File[] attachedFiles = null;
         try {
            // A failure reading the attachments is only logged, so the lookup falls back to the
            // ref.
            attachedFiles = job.getAttachmentFiles();
         } catch (Exception e) {
            s_log.error(e);
         }

         File xmlFile = null;
         if (attachedFiles != null) {
            for (File attachedFile : attachedFiles) {
               // Matches the file name without regard to case, and the first match wins.
               if (attachedFile.getName().equalsIgnoreCase("report.xml")) {
                  xmlFile = attachedFile;
                  break;
               }
            }
         }

         if (xmlFile != null) {
            XMLDocument doc = null;
            try {
               // Once a report.xml is found, read or parse errors fail the job instead of falling
               // back to the ref.
               doc = new XMLDocument(FileInputStreamFactory.getInstance().getInputStream(xmlFile, TransferMode.AUTO));
            } catch (InvalidXMLException e) {
               throw new JobException(e);
            } catch (FileException e) {
               throw new JobException(e);
            }

            // The import is built against the current application user's personal group.
            Group group = Application.getInstance().getSecurityManager().getPersonalGroup();
            ImportableReport importable = (ImportableReport) ImportFactory.getInstance().createImportable(group, doc);
            importable.setCreateImportFolder(false);
            importable.setGenerateNewRef(false);
            importable.setGenerateNewRefForReferences(false);
            importable.setInternalUseOnly(true);

            try {
               report = (ReportDefinition) importable.newInstance(false);
            } catch (PersistenceException e) {
               throw new JobException(e);
            }
         }
      }

      // Reached when the job is unsaved, has no report.xml, or the import returned null.
      if (report == null) {
         report = ReportManager.getInstance().getReportByRef(ref);
         // The second lookup runs only when an Application instance exists; it takes the first of
         // the report instances matching the ref.
         if (report == null && Application.getInstance() != null) {
            Collection userReports = Application.getInstance().getSecurityManager().
                  createInstances(null, ref, "report");
            if (!userReports.isEmpty()) {
               report = (ReportDefinition) userReports.iterator().next();
            }
         }

         if (report == null) {
            throw new JobException(MessageReport.COULD_NOT_LOCATE_REPORT.args(ref));
         }
      }

      return report;
   }

   /**
    * Retrieves the users that the report should be run against.
    * @param context Provides access to the job parameters specified by the person creating the job.
    * @return The users that the report should be run against.
    */
   protected abstract List<ApplicationUser> getUsersToExecuteReportFor(JobContext context);

   /**
    * Processes the report.
    * @param context Provides access to the job parameters specified by the person creating the job.
    * @param report Report being processed.
    * @param user User to run the report for.
    * @param view View of the report.
    * @throws JobException On any error.
    */
   protected abstract void processReport(JobContext context, ReportDefinition report, ApplicationUser user, ReportView view) throws JobException;

   /**
    * Creates the form that will have fields on it for the parameters.
    * @return The form that will have fields on it for the parameters.
    */
   @Override
   public final ReportSubscriptionJobForm getForm() {
      // A new form is made on each call; getFilterMap uses it to build the filter controls for a
      // report.
      return new ReportSubscriptionJobForm();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void abort() {
      // Only raises the flag; execute acts on it before the next user.
      _abortRequested = true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
      // A restart reuses the parameters stored with the earlier run, including the report ref.
      return previouslyExecutedJob.getJobData().getParameters();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final int getPercentComplete() {
      return _pctComplete;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public final boolean isAbortable() {
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final boolean notifySubscribers() {
      return false;
   }

   /**
    * Builds a label from the folder path, the report name and its default style. For example, a
    * report Sales in folder Finance, under folder Root, gives "Root > Finance > Sales (" followed
    * by the style and ")".
    */
   protected static Message createDisplay(ReportDefinition report) {
      List<Folder> folders = new ArrayList<Folder>();
      Folder folder = report.getFolder();
      while (folder != null) {
         // The walk goes from leaf to root, so inserting at index 0 leaves the list in root-first
         // order.
         folders.add(0, folder);
         folder = folder.getParent();
      }

      Message display = null;
      for (Folder aFolder : folders) {
         if (display == null) {
            display = aFolder.getName();
         } else {
            display = display.append(" > ");
            display = display.append(aFolder.getName());
         }
      }

      // With no folders the label starts at the report name itself.
      if (display == null) {
         display = report.getName();
      } else {
         display = display.append(" > ");
         display = display.append(report.getName());
      }
      display = display.append(" (");
      display = display.append(report.getDefaultStyle());
      display = display.append(")");
      return display;
   }

   /**
    * Sets each filter control's value from the job parameters and returns the form's map, or null
    * when the form has none. Attribute controls look up their column label text; an absent or
    * empty-string value clears the control. TopResultsFilterControl instances without an attribute
    * look up their own name. Any other control gets null.
    */
   private Map<ReportFilter, ReportFilterControl> getFilterMap(ReportDefinition report,
         JobParameters contextParameters) throws ReportException {
      Map<String, Object> promptValues = new HashMap<String, Object>();
      ReportSubscriptionJobForm form = getForm();
      Map<ReportFilter, ReportFilterControl> filterMap = form.getFilterMap(report);

      if (filterMap != null) {
         for (ReportFilter filter : filterMap.keySet()) {
            ReportFilterControl ctrl = filterMap.get(filter);
            Expression value = null;
            if (ctrl.getAttribute() != null) {
               // The stored value must be an Expression; anything else raises a
               // ClassCastException, which execute counts as an error for that user.
               Object contextParam = contextParameters.get(ctrl.getAttribute().getColumnLabel().toString());
               if (contextParam != null && !contextParam.equals("")) {
                  value = (Expression) contextParam;
               }
            } else {
               if (ctrl instanceof TopResultsFilterControl) {
                  value = (Expression) contextParameters.get(ctrl.getName());
               }
            }
            // Called for every control, so a control with no matching parameter is reset to null
            // rather than keeping an earlier value.
            ctrl.setValue(value);
            if (value != null) {
               promptValues.put(filter.getName(), value.getRight());
            }

            filterMap.put(filter, ctrl);
         }

         return filterMap;
      } else {
         return filterMap;
      }
   }
}
