/*
 * Runs a report for every subscriber of the job and emails each subscriber the result as a file.
 * Users come from subscriptions whose type is null or "Always", must have an email address, and
 * are each taken once. processReport accepts only table views and skips empty ones. It renders the
 * table in the chosen format, then expects exactly one DownloadFileCommand pending on the
 * Application. It writes that command's file to a fresh temporary directory, optionally zips it,
 * attaches it to the job, mails it and records its location and name. The pending commands are
 * cleared in finally so the next user starts with none.
 */
package com.jalvolio.report.job;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.generic.WYSIWYGDownloadBatchProcessor;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileType;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadHandler;
import com.jalvolio.file.download.DownloadManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameterChoices;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.MemoryUsageUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.DownloadProvider;

/**
 * Job that actually runs a report subscription.
 */
public class ReportSubscriptionJob extends ReportJob {
   private static final Logger s_log = Logger.getLogger(ReportSubscriptionJob.class.getName());

   /**
    * Constructor.
    */
   public ReportSubscriptionJob() {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Message getName() {
      return Message.REPORT_SUBSCRIPTION_JOB;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Message getDescription() {
      return Message.RUNS_THE_REPORT_SUBSCRIPTION_JOB;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<JobParameter> createParameters() {
      List<JobParameter> parameters = new ArrayList<JobParameter>();

      // Each choice value is the format's untranslated text, which processReport compares against
      // to pick a FileType.
      JobParameter format = new JobParameter(Message.FORMAT, Message.FORMAT, JobParameter.STRING, true);
      format.addChoice(new JobParameterChoice(MessageAdministration.CSV.getUnTranslatedText(), MessageAdministration.CSV));
      format.addChoice(new JobParameterChoice(MessageReport.EXCEL.getUnTranslatedText(), MessageReport.EXCEL));
      format.addChoice(new JobParameterChoice(MessageReport.PDF.getUnTranslatedText(), MessageReport.PDF));
      format.addChoice(new JobParameterChoice(MessageAdministration.PIPE_DELIMITED.getUnTranslatedText(), MessageAdministration.PIPE_DELIMITED));
      format.addChoice(new JobParameterChoice(
            MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText(), MessageAdministration.SEMICOLON_DELIMITED));
      format.addChoice(new JobParameterChoice(MessageAdministration.TAB_DELIMITED.getUnTranslatedText(), MessageAdministration.TAB_DELIMITED));

      parameters.add(format);

      return parameters;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<ApplicationUser> getUsersToExecuteReportFor(JobContext context) {
      List<ApplicationUser> users = new ArrayList<ApplicationUser>();
      for (JobNotification subscriber : context.getJob().getSubscribers()) {
         String type = subscriber.getType();
         // Subscriptions of any other type contribute no users.
         if (type == null || type.equals("Always")) {
            for (ApplicationUser user : subscriber.getUsers()) {
               // Users without an email address are skipped, because sendMail addresses the
               // message to that field.
               if (user.getEmail() == null) {
                  s_log.warn("Can not execute report for " + user + " because their email address is not set up.");
                  continue;
               }

               // A user in several qualifying subscriptions is added once, by List.contains and
               // therefore equals.
               if (!users.contains(user)) {
                  users.add(user);
               }
            }
         }
      }

      return users;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void processReport(JobContext context, ReportDefinition report, ApplicationUser user, ReportView view) throws JobException {
      // Non-table views throw here, and execute counts that as an error for the user.
      if (!(view instanceof BaseTable)) {
         throw new JobException(MessageReport.YOU_CAN_ONLY_SUBSCRIBE_TO_TABULAR_REPORTS_AT_PRESENT);
      }

      MemoryUsageUtil.logMemoryUsage("==Begin Subscription Job");

      BaseTable table = (BaseTable) view;
      // With zero rows nothing is written or mailed, yet execute still counts the report as run.
      if (table.getRowCount() == 0) {
         s_log.debug("No results returned for " + user);
         return;
      }

      // Any value not matched below, including the Excel text or null, falls through to
      // FileType.EXCEL.
      String format = (String) context.get(Message.FORMAT);
      FileType type = null;

      try {
         BatchProcessor processor = new WYSIWYGDownloadBatchProcessor();
         DownloadData data = processor.download(null, table);

         if (ObjectUtil.equals(format, MessageReport.PDF.getUnTranslatedText())) {
            type = FileType.PDF;
         } else if (ObjectUtil.equals(format, MessageAdministration.CSV.getUnTranslatedText())) {
            type = FileType.CSV;
         } else if (ObjectUtil.equals(format, MessageAdministration.TAB_DELIMITED.getUnTranslatedText())) {
            type = FileType.TAB_DELIMITED;
         } else if (ObjectUtil.equals(format, MessageAdministration.PIPE_DELIMITED.getUnTranslatedText())) {
            type = FileType.PIPE_DELIMITED;
         } else if (ObjectUtil.equals(format, MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText())) {
            type = FileType.SEMICOLON_DELIMITED;
         } else {
            type = FileType.EXCEL;
         }

         DownloadHandler handler = DownloadManager.getInstance().getHandler(type);
         // The thread id is appended to the table's base file name.
         handler.download(table.getBaseDownloadFilename() + " " + Thread.currentThread().getId(), data);
      } catch (DownloadException e) {
         throw new JobException(e);
      }

      Command[] commands = Application.getInstance().getCommands();
      // Exactly one command must be pending: null or any other count throws with the array, and a
      // single command of another type throws with that command.
      if (commands == null || commands.length != 1) {
         throw new JobException(MessageReport.DID_NOT_FIND_DOWNLOAD_FILE_COMMAND_AS_EXPECTED.args(commands));
      } else if (!(commands[0] instanceof DownloadFileCommand)) {
         throw new JobException(MessageReport.UNEXPECTED_DOWNLOAD_FILE_COMMAND_FOUND.args(commands[0]));
      } else {
         DownloadFileCommand downloadFileCmd = (DownloadFileCommand) commands[0];
         FileOutputStream fos = null;
         BufferedOutputStream bos = null;

         try {
            DownloadProvider provider = downloadFileCmd.getProvider();
            File tmpDir = SystemProperties.TEMP_DIRECTORY;
            // The directory name joins the time in milliseconds with the thread id; for example,
            // time 1000 and thread 7 give "10007".
            tmpDir = new File(tmpDir, "" + System.currentTimeMillis() + Thread.currentThread().getId());
            tmpDir.mkdirs();
            tmpDir.deleteOnExit();

            String fileName = provider.getFileName();
            // Inserts " for <display name>" before the extension and then replaces separators. For
            // example, "Sales.pdf" for "Ops/EU" becomes "Sales for Ops/EU.pdf", then
            // "Sales_for_Ops_EU.pdf". A name without a dot makes substring throw, which is wrapped
            // as a JobException.
            int index = fileName.lastIndexOf(".");
            fileName = fileName.substring(0, index) + " for " + user.getDisplayName() + fileName.substring(index);
            fileName = StringUtil.replace(fileName, " ", "_");
            fileName = StringUtil.replace(fileName, ",", "_");
            fileName = StringUtil.replace(fileName, "/", "_");
            fileName = StringUtil.replace(fileName, "\\", "_");
            fileName = StringUtil.replace(fileName, "-", "_");
            fileName = new String(fileName.getBytes("UTF-8"));

            File attachment = new File(tmpDir, fileName);

            fos = new FileOutputStream(attachment);
            bos = new BufferedOutputStream(fos);
            provider.writeFile(bos);
            // Flushing here makes the buffered bytes reach the file before it is zipped or
            // attached; the streams are closed in finally.
            bos.flush();

            // When compression is on, the per-run directory is zipped into "<fileName>.zip", and
            // that zip is attached and mailed in place of the plain file.
            if (ApplicationProperties.shouldCompressReportSubscriptionAttachments()) {
               File zipFile = new File(tmpDir, fileName + ".zip");
               FileUtil.zipFiles(tmpDir, zipFile, true);
               context.getJob().attachFile(zipFile);
               sendMail(report, context.getJob().getCreatedBy(), user, zipFile);
            } else {
               context.getJob().attachFile(attachment);
               sendMail(report, context.getJob().getCreatedBy(), user, attachment);
            }

            // The recorded location is the job's attachment directory, and the recorded name is
            // the unzipped file name even when a zip was sent.
            context.set(MessageReport.REPORT_FILE_LOCATION.getUnTranslatedText(),
                  AttachmentUtil.getActualAttachmentDirectory(context.getJob()));
            context.set(MessageReport.REPORT_FILE_NAME.getUnTranslatedText(), fileName);

            attachment.delete();
            tmpDir.delete();
         } catch (FileNotFoundException e) {
            throw new JobException(e);
         } catch (IOException e) {
            throw new JobException(e);
         } catch (RMException e) {
            throw new JobException(e);
         } catch (Exception e) {
            throw new JobException(e);
         } finally {
            MemoryUsageUtil.logMemoryUsage("==End Subscription Job");
            if (bos != null) {
               try {
                  bos.flush();
                  bos.close();
               } catch (Throwable t) {
               }
            }

            if (fos != null) {
               try {
                  fos.flush();
                  fos.close();
               } catch (Throwable t) {
               }
            }

            Application.getInstance().clearCommands();
         }
      }
   }

   /**
    * Builds the email under the job creator, addressed to the subscriber. The from address is set
    * only when the creator has a non-empty email. The subject is the report name, and the body is
    * a translated notice naming the report. The email is committed, then the file is attached,
    * then it is sent.
    */
   private static void sendMail(ReportDefinition report, ApplicationUser jobCreator, ApplicationUser user, File attachment)
         throws RMException {
      Email email = Email.DEFINITION.newInstance();
      email.setUser(jobCreator);

      EmailAddress address = EmailAddress.DEFINITION.newInstance();
      address.setType("to");
      address.setAddress(user.getEmail());
      email.addToAddresse(address);

      if (!StringUtil.isEmptyString(jobCreator.getEmail())) {
         EmailAddress from = EmailAddress.DEFINITION.newInstance();
         from.setType("from");
         from.setAddress(jobCreator.getEmail());
         email.setFrom(from);
      }

      email.setSubject(report.getName().getTranslatedText());
      email.setBody(MessageReport.SUBSCRIBED_REPORT_IS_ATTACHED.args(report.getName()).getTranslatedText());

      email.commit();
      email.attachFile(attachment);
      email.send();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected JobParameterChoices createReportChoices() {
      return new ReportChoices();
   }

   /**
    * A narrower style list than the cache job's; a chosen report still fails in processReport if
    * its view is not a BaseTable.
    */
   private static final class ReportChoices implements JobParameterChoices {
      private List<ReportStyle> _validReportStyles = new ArrayList<ReportStyle>();

      private ReportChoices() {
         _validReportStyles.add(ReportStyle.COMPOSITE);
         _validReportStyles.add(ReportStyle.SQL);
         _validReportStyles.add(ReportStyle.TABULAR);
      }

      @Override
      public List<JobParameterChoice> getChoices() {

         List<JobParameterChoice> choices = new ArrayList<JobParameterChoice>();
         for (ReportDefinition report : ReportManager.getInstance().getReports()) {
            if (report.isAllowed() && _validReportStyles.contains(report.getDefaultStyle())) {
               Message display = createDisplay(report);
               choices.add(new JobParameterChoice(report.getRef(), display));
            }
         }

         // Security-manager report instances are filtered by style only, with no isAllowed check,
         // and sorted together with the first pass.
         for (Object o : Application.getInstance().getSecurityManager().createInstances(null, null, "report")) {
            ReportDefinition report = (ReportDefinition) o;
            if (_validReportStyles.contains(report.getDefaultStyle())) {
               Message display = createDisplay(report);
               choices.add(new JobParameterChoice(report.getRef(), display));
            }
         }

         Collections.sort(choices);
         return choices;
      }
   }
}
