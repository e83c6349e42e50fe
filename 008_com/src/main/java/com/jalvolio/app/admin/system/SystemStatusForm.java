/*
 * Builds the administration form that reports system status: application server facts, memory use,
 * business process engine resume statistics and controls, then the database, threads and
 * properties groups. The constructor creates every control in display order and then calls
 * updateMemoryStats and updateBPMStats once to fill them. Button and icon listeners later call the
 * same update methods, so only these refresh values after construction. Memory figures change only
 * on construction and after a garbage collection. The resume dialog's form gathers overrides,
 * which are passed as static settings to the engine system job before it is scheduled for a single
 * run.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.system.BusinessProcessEngineSystemJob;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Version;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.ReloadMetadataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.filter.compress.CompressionFilter;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.ProgressControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.util.Date;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.RowLayoutData;

class SystemStatusForm extends PlainForm {

   /**
    * Holds the used-memory figure; after a garbage collection it also carries a trailer with the
    * megabytes freed.
    */
   private TextFieldControl _used;
   private TextFieldControl _max;
   private ProgressControl _percentUsedBar;
   private BaseLabel _percentUsed;

   /**
    * Trailer labels beside the two resume progress bars, set to text such as "37% (3/8)" by
    * updateBPMStats.
    */
   private BaseLabel _percentProcessesResumedNaturallyText;
   private BaseLabel _percentProcessesResumedProgrammaticallyText;

   /**
    * These application fields are filled once in the constructor and are not refreshed afterwards.
    */
   private TextFieldControl _appBuidDate;
   private TextFieldControl _appRunningTime;
   private TextFieldControl _appVersion;
   private TextFieldControl _bpmEngineStatus;
   private TextFieldControl _lastSuccessfulNaturalResumeInfo;
   private TextFieldControl _lastNaturalResumeProcessesStarted;
   private TextFieldControl _lastNaturalResumeProcessesCompleted;
   private ProgressControl _percentProcessesResumedNaturally;
   private TextFieldControl _lastSuccessfulProgrammaticResumeInfo;
   private TextFieldControl _lastProgrammaticResumeProcessesStarted;
   private TextFieldControl _lastProgrammaticResumeProcessesCompleted;
   private ProgressControl _percentProcessesResumedProgrammatically;
   private BaseButton _disableResumeProcessing;
   private BaseButton _enableResumeProcessing;
   private BaseButton _resumeProcesses;

   private TextFieldControl _medianResponseTimes;
   
   /**
    * Fields that the update methods write must be created before those methods are first called,
    * or they will hit a null field.
    */
   SystemStatusForm() {
      Row title = new Row();

      Icon icon = new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "system"), MessageAdministration.SYSTEM_STATUS, 24, 24);
      title.add(icon);

      BaseLabel l = new HeadingLabel(MessageAdministration.SYSTEM_STATUS, 2);
      l.setFont(BaseFont.LABEL_BIGGER);
      l.setForeground(BaseColor.DEFAULT_BLACK);
      RowLayoutData rl = new RowLayoutData();
      rl.setInsets(new Insets(10, 0, 0, 0));
      l.setLayoutData(rl);
      title.add(l);

      setTitle(title);

      addGroup(Message.APPLICATION_SERVER, 1);

      addStat(Message.NODE_NAME_SMALL_N, Node.getInstance().getDisplayName());
      addStat(Message.SYSTEM_TIME, DateUtil.formatDate(new Date(), true, true, true, true));

      // Kept in fields rather than discarded like the node name and system time, which are shown
      // once and never referenced again.
      _appRunningTime = addStat(MessageAdministration.RUNNING_SINCE, getSystemRunTime());
      _appBuidDate = addStat(MessageAdministration.BUILD_DATE, getSystemBuildDate());
      String version = Application.getInstance().getVersion();
      _appVersion = addStat(MessageAdministration.VERSION, version);
      _appVersion.isVisible();
      _appRunningTime.isVisible();
      _appBuidDate.isVisible();

      addStat(Message.NCPUS, Runtime.getRuntime().availableProcessors());
      // The text shows the median time and the response count, e.g. a median of 42 over 1000
      // responses gives "42ms (1000 <translated requests text>)".
      String medianResponseTime = String.valueOf(CompressionFilter.calculateMedianResponseTime()).concat("ms (").concat(new StringBuilder().append(CompressionFilter.getNumberOfResponses()).toString()).concat(new StringBuilder().append(" ").append(MessageAdministration.SYSTEM_REQUESTS.getTranslatedText()).append(")").toString());
      _medianResponseTimes = addStat(MessageAdministration.MEDIAN_RESPONSE_TIME, medianResponseTime);
      _medianResponseTimes.setVisible(true);
      // Start empty and are filled by the updateMemoryStats call below.
      _used = addStat(Message.USED_MEMORY, "");
      _max = addStat(Message.MAX_MEMORY, "");

      _percentUsedBar = new ProgressControl(MessageAdministration.MEMORY_USAGE);
      _percentUsedBar.setLabel(MessageAdministration.MEMORY_USAGE);
      _percentUsed = new BaseLabel(Message.BLANK);
      // The percentage label sits beside the bar and is also the element the bar is
      // aria-labelledby in updateMemoryStats.
      _percentUsedBar.setTrailer(_percentUsed);
      addControl(_percentUsedBar);

      // Runs only after _used, _max, _percentUsedBar and _percentUsed exist.
      updateMemoryStats();

      BaseButton gc = new BaseButton(Message.GARBAGE_COLLECT_NOW);
      gc.setIconName("gc");
      gc.addActionListener(new BaseActionListener() {
   @Override
         public void actionPerformed(ActionEvent e) {
            doGc();
         }
      });

      Row row2 = new Row();
      row2.add(gc);

      // The reload button's behaviour comes entirely from ReloadMetadataAction; only its left
      // inset is set here.
      ActionButton reload = new ActionButton(new ReloadMetadataAction());
      RowLayoutData rld = new RowLayoutData();
      rld.setInsets(new Insets(10, 0, 0, 0));
      reload.setLayoutData(rld);
      row2.add(reload);

      addControl(row2);

      BusinessProcessEngine bpmEngine = BusinessProcessEngine.getInstance();

      addGroup(Message.BPM_ENGINE, 1);

      // The refresh icon attached below rereads every BPM statistic, not only the status.
      _bpmEngineStatus = addStat(Message.STATUS, bpmEngine.getStatus());

      Icon refresh = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"), Message.REFRESH);
      refresh.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            updateBPMStats();
         }
      });
      _bpmEngineStatus.setTrailer(refresh);

      // Created with null values; updateBPMStats at the end of this group fills them.
      _lastSuccessfulNaturalResumeInfo = addStat(MessageAdministration.LAST_SUCCESSFUL_NATURAL_RESUME, null);
      _lastNaturalResumeProcessesStarted = addStat(MessageAdministration.LAST_NATURAL_RESUME_START, null);
      _lastNaturalResumeProcessesCompleted = addStat(MessageAdministration.LAST_NATURAL_RESUME_COMPLETE, null);

      _percentProcessesResumedNaturally = new ProgressControl(MessageAdministration.NATURAL_RESUME_PROCESSING);
      _percentProcessesResumedNaturally.setLabel(MessageAdministration.NATURAL_RESUME_PROCESSING);
      _percentProcessesResumedNaturallyText = new BaseLabel(Message.BLANK);
      _percentProcessesResumedNaturally.setTrailer(_percentProcessesResumedNaturallyText);
      addControl(_percentProcessesResumedNaturally);

      _lastSuccessfulProgrammaticResumeInfo = addStat(MessageAdministration.LAST_SUCCESSFUL_PROGRAMMATIC_RESUME, null);
      _lastProgrammaticResumeProcessesStarted = addStat(MessageAdministration.LAST_PROGRAMMATIC_RESUME_START, null);
      _lastProgrammaticResumeProcessesCompleted = addStat(MessageAdministration.LAST_PROGRAMMATIC_RESUME_COMPLETE, null);

      _percentProcessesResumedProgrammatically = new ProgressControl(MessageAdministration.PROGRAMMATIC_RESUME_PROCESSING);
      _percentProcessesResumedProgrammatically.setLabel(MessageAdministration.PROGRAMMATIC_RESUME_PROCESSING);
      _percentProcessesResumedProgrammaticallyText = new BaseLabel(Message.BLANK);
      _percentProcessesResumedProgrammatically.setTrailer(_percentProcessesResumedProgrammaticallyText);
      addControl(_percentProcessesResumedProgrammatically);

      Row row = new Row();

      _disableResumeProcessing = new BaseButton(MessageAdministration.DISABLE_RESUME_PROCESSING);
      _disableResumeProcessing.setToolTipText(MessageAdministration.DISABLE_BPM_ENGINE_RESUME_PROCESSING.getTranslatedText());
      _disableResumeProcessing.setIconName("stop");
      _disableResumeProcessing.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            doDisableResumeProcessing();
         }
      });
      row.add(_disableResumeProcessing);

      _enableResumeProcessing = new BaseButton(MessageAdministration.ENABLE_RESUME_PROCESSING);
      _enableResumeProcessing.setToolTipText(MessageAdministration.ENABLE_BPM_ENGINE_RESUME_PROCESSING.getTranslatedText());
      _enableResumeProcessing.setIconName("start");
      _enableResumeProcessing.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            doEnableResumeProcessing();
         }
      });
      row.add(_enableResumeProcessing);

      addControl(row);

      row = new Row();

      // The listener opens a new modal ResumeProcessesDialog each time and refreshes the BPM
      // statistics only when it closes without being canceled.
      _resumeProcesses = new BaseButton(MessageAdministration.RESUME_PROCESSES.append("..."));
      _resumeProcesses.setIconName("resume");
      _resumeProcesses.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            ResumeProcessesDialog dialog = new ResumeProcessesDialog();
            dialog.addListener(new DialogListener() {
               @Override
               public void dialogClosed(BaseDialog d) {
                  if (!d.isCanceled()) {
               updateBPMStats();
            }
               }
            });
            dialog.setVisible(true);
         }
      });
      row.add(_resumeProcesses);

      addControl(row);

      // Fills the BPM group and sets the initial enabled state of the three resume buttons.
      updateBPMStats();

      addGroup(new DatabaseGroup());
      addGroup(new ThreadsGroup());
      addGroup(new PropertiesGroup());
   }

   /**
    * Refreshing after the engine flag changes flips which of the enable and disable buttons is
    * active.
    */
   private void doDisableResumeProcessing() {
      BusinessProcessEngine.getInstance().setResumeProcessesEnabled(false);
      updateBPMStats();
   }

   private void doEnableResumeProcessing() {
      BusinessProcessEngine.getInstance().setResumeProcessesEnabled(true);
      updateBPMStats();
   }

   /**
    * Rereads every figure from the engine singleton, so it is safe to call repeatedly. Each
    * percentage defaults to 100 when nothing is waiting to resume, which also avoids dividing by
    * zero; otherwise integer division truncates, e.g. 3 resumed of 8 gives 300 / 8 = 37.
    */
   private void updateBPMStats() {
      BusinessProcessEngine bpmEngine = BusinessProcessEngine.getInstance();
      
      _bpmEngineStatus.setValue(bpmEngine.getStatus());

      updateLastSuccessfulResumeInfo(_lastSuccessfulNaturalResumeInfo, bpmEngine.getLastSuccessfulNaturalResumeProcessesStarted(false), bpmEngine.getLastSuccessfulNaturalResumeProcessesCompleted(), bpmEngine.getNumProcessesSuccessfullyResumedNaturally());

      _lastNaturalResumeProcessesStarted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastNaturalResumeProcessesStarted()));
      _lastNaturalResumeProcessesCompleted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastNaturalResumeProcessesCompleted()));

      int pct = 100;
      int numProcessesToResume = bpmEngine.getNumProcessesToResumeDueToNaturalWakeup();
      int numProcessesResumed = bpmEngine.getNumProcessesResumedDueToNaturalWakeup();
      if (numProcessesToResume > 0) {
         pct = (numProcessesResumed * 100) / numProcessesToResume;
      }
      _percentProcessesResumedNaturally.setValue(Integer.valueOf(pct));
      _percentProcessesResumedNaturallyText.setText(new StringBuilder().append(pct).append("% (").append(numProcessesResumed).append("/").append(numProcessesToResume).append(")").toString());
      _percentProcessesResumedNaturally.setVisible(true);

      // Same steps as the natural block above, using the programmatic counters.
      updateLastSuccessfulResumeInfo(_lastSuccessfulProgrammaticResumeInfo, bpmEngine.getLastSuccessfulProgrammaticResumeProcessesStarted(false), bpmEngine.getLastSuccessfulProgrammaticResumeProcessesCompleted(), bpmEngine.getNumProcessesSuccessfullyResumedProgrammatically());

      _lastProgrammaticResumeProcessesStarted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastProgrammaticResumeProcessesStarted()));
      _lastProgrammaticResumeProcessesCompleted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastProgrammaticResumeProcessesCompleted()));

      pct = 100;
      numProcessesToResume = bpmEngine.getNumProcessesToResumeDueToProgrammaticWakeup();
      numProcessesResumed = bpmEngine.getNumProcessesResumedDueToProgrammaticWakeup();
      if (numProcessesToResume > 0) {
         pct = (numProcessesResumed * 100) / numProcessesToResume;
      }
      _percentProcessesResumedProgrammatically.setValue(Integer.valueOf(pct));
      _percentProcessesResumedProgrammaticallyText.setText(new StringBuilder().append(pct).append("% (").append(numProcessesResumed).append("/").append(numProcessesToResume).append(")").toString());
      _percentProcessesResumedProgrammatically.setVisible(true);

      // Exactly one of enable and disable is active at a time, and manual resume is offered only
      // while resume processing is enabled.
      if (bpmEngine.isResumeProcessesEnabled()) {
         _disableResumeProcessing.setEnabled(true);
         _enableResumeProcessing.setEnabled(false);
         _resumeProcesses.setEnabled(true);
      } else {
         _disableResumeProcessing.setEnabled(false);
         _enableResumeProcessing.setEnabled(true);
         _resumeProcesses.setEnabled(false);
      }
   }

   /**
    * A null start shows "Never" and end is not read. Otherwise end is dereferenced, so a non-null
    * start needs a non-null end. The rate is processes per millisecond times 1000, e.g. 50
    * processes over 4000 ms gives 0.0125 per ms, or 12.5 per second, formatted with
    * Format.getNumberFormatter(2). Equal start and end give a rate of 0 instead of dividing by
    * zero.
    */
   private void updateLastSuccessfulResumeInfo(TextFieldControl ctrl, Date start, Date end, int numProcesses) {
      StringBuffer sb = new StringBuffer();
      if (start == null) {
         sb.append("Never");
      } else {
         double ms = end.getTime() - start.getTime();
         double processesPerMs = 0;
         if (ms != 0.0d) {
            processesPerMs = (double)numProcesses / ms;
         }

         double processesPerSecond = processesPerMs * 1000.0d;
         String rate = Format.getNumberFormatter(2).getFormattedValue(Double.valueOf(processesPerSecond));

         sb.append(new StringBuilder().append(Message.STARTED.getTranslatedText()).append(" : ").toString());
         sb.append(Format.DATE_WITH_TIME.getFormattedValue(start));
         sb.append(new StringBuilder().append(", ").append(Message.COMPLETED.getTranslatedText()).append(" : ").toString());
         sb.append(Format.DATE_WITH_TIME.getFormattedValue(end));
         sb.append(new StringBuilder().append(", ").append(MessageAdministration.RESUMED_PROCESSES.getTranslatedText()).append(" : ").toString());
         sb.append(numProcesses);
         sb.append(new StringBuilder().append(" (").append(rate).toString());
         sb.append(new StringBuilder().append(" : ").append(MessageAdministration.PROCESSES_SECOND.getTranslatedText()).append(")").toString());
      }

      ctrl.setValue(sb.toString());
   }

   /**
    * Adds a labelled field showing the given value and returns it so callers can keep a reference
    * for later updates.
    */
   private TextFieldControl addStat(Message label, Object value) {
      TextFieldControl stat = new TextFieldControl(label, false);
      stat.setValue(value);
      addControl(stat);
      return stat;
   }

   /**
    * Free memory is sampled before and after System.gc(), so the freed figure is their difference.
    * It can be zero or negative if allocation outpaced collection. It is truncated to whole
    * megabytes, e.g. 157,286,400 bytes gives 150.
    */
   private void doGc() {
      long freeBefore = Runtime.getRuntime().freeMemory();
      System.gc();
      long freeAfter = Runtime.getRuntime().freeMemory();
      updateMemoryStats();
      long freed = freeAfter - freeBefore;
      _used.setTrailer(Message.COUNT_MB_FREED.args(Format.getNumberFormatter(0).getFormattedValue(Long.valueOf(freed / 1024 / 1024))));
   }

   /**
    * Used memory is total minus free, and the percentage is taken against the maximum heap, not
    * the current total. For example, 512 MB used of a 2048 MB maximum gives 25%. Values are shown
    * as whole megabytes with integer division.
    */
   private void updateMemoryStats() {
      long free = Runtime.getRuntime().freeMemory();
      long total = Runtime.getRuntime().totalMemory();
      long max = Runtime.getRuntime().maxMemory();

      long used = total - free;
      _used.setValue(new StringBuilder().append(Format.getNumberFormatter(0).getFormattedValue(Long.valueOf(used / 1024 / 1024))).append(" MB").toString());
      _max.setValue(new StringBuilder().append(Format.getNumberFormatter(0).getFormattedValue(Long.valueOf(max / 1024 / 1024))).append(" MB").toString());

      int pct = (int) ((used * 100) / max);
      _percentUsedBar.setValue(Integer.valueOf(pct));
      _percentUsed.setText(new StringBuilder().append(pct).append("%").toString());
      
      // Links the progress bar to the percentage label through the ARIA aria-labelledby attribute
      // so assistive technology reads the percentage as the bar's label.
      _percentUsedBar.setElementAttribute("aria-labelledby", RenderIdentifierUtil.getClientRenderId(_percentUsed));
      
   }

   /**
    * Shows the start date followed by the elapsed time split into days, hours modulo 24 and
    * minutes modulo 60. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 % 60 = 1
    * minute. The part in parentheses is left out when less than a minute has passed.
    */
   private Object getSystemRunTime() {
      StringBuffer runtime = new StringBuffer();

      runtime.append(Format.DATE.getFormattedValue(Application.getStarted()));

      long started = Application.getStarted().getTime();
      long now = System.currentTimeMillis();
      long running = now - started;
      int days = (int) (running / 86400000L);
      int hours = (int) (running / 3600000L);
      hours = hours % 24;
      int minutes = (int) (running / 60000L);
      minutes = minutes % 60;

      if (days > 0 || hours > 0 || minutes > 0) {
         runtime.append(" (");
         runtime.append(MessageAdministration.N_DAYS_HOURS_MINUTES.args(Integer.valueOf(days), Integer.valueOf(hours), Integer.valueOf(minutes)).getTranslatedText());
         runtime.append(")");
      }

      return runtime.toString();
   }

   /**
    * Returns an empty string when no build date is available.
    */
   private Object getSystemBuildDate() {
      StringBuffer date = new StringBuffer();

      Date buildDate = Version.getBuildDate();
      if (buildDate != null) {
         date.append(Format.DATE.getFormattedValue(buildDate));
      }

      return date.toString();
   }

   /**
    * A modal OK and Cancel dialog, 600 by 200, that wraps a ResumeProcessesForm and, on OK,
    * triggers a single run of the engine system job.
    */
   private static final class ResumeProcessesDialog extends FormDialog {

      private ResumeProcessesDialog() {
         super(new ResumeProcessesForm(), Buttons.OK_CANCEL, true, false);

         setTitle(MessageAdministration.RESUME_PROCESSES);
         setModal(true);

         setWidth(new Extent(600));
         setHeight(new Extent(200));
      }

      @Override
      public void doOK() {
         ResumeProcessesForm form = (ResumeProcessesForm) getForm();
         try {
            // When validation fails, an error dialog is shown and the method returns before
            // super.doOK(), so this dialog stays open and nothing is scheduled.
            form.validateControls();
         } catch (ValidationException e) {
            new ErrorDialog(e).setVisible(true);
            return;
         }

         // The overrides are static settings on the job class, so they must be set before the run
         // is scheduled for that run to see them. The casts rely on the checkbox holding a Boolean
         // and the date control a Date or null.
         BusinessProcessEngineSystemJob.setOverrides((Boolean) form._programmaticWakeup.getValue(), (Date) form._updatedSince.getValue());
         BusinessProcessEngineSystemJob.PROTOTYPE.scheduleOneTimeExecution();

         // Wait 2.5 seconds before closing the dialog
         try {
            Thread.sleep(2500);
         } catch (InterruptedException e) {
         }

         // The base OK handling runs only after the job has been scheduled and the pause has
         // passed; the confirmation message follows it.
         super.doOK();

         new MessageDialog(MessageAdministration.RESUME_PROCESSES, MessageAdministration.PROCESSES_WILL_NOW_BE_RESUMED, Buttons.OK).setVisible(true);
      }
   }

   /**
    * Holds the inputs for a manual resume; the enclosing dialog reads its two private fields
    * directly, which Java allows between nested classes of the same top-level class.
    */
   private static final class ResumeProcessesForm extends PlainForm {

      private CheckBoxControl _programmaticWakeup;
      private DateControl _updatedSince;

      private ResumeProcessesForm() {
         addGroup(MessageAdministration.RESUME_PROCESSING, 1);

         _programmaticWakeup = new CheckBoxControl(MessageAdministration.PROGRAMMATIC_WAKEUP);
         // Programmatic wakeup starts ticked.
         _programmaticWakeup.setValue(Boolean.valueOf(true));

         addControl(_programmaticWakeup);

         _updatedSince = new DateControl(MessageAdministration.UPDATED_SINCE, true);
         _updatedSince.setTimeVisible();
         // The date defaults to the engine's last successful programmatic resume start, fetched
         // here with the argument true, whereas updateBPMStats passes false.
         _updatedSince.setValue(BusinessProcessEngine.getInstance().getLastSuccessfulProgrammaticResumeProcessesStarted(true));

         addControl(_updatedSince);
      }
   }
}
