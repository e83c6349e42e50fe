/*
 * Builds an administration form that shows application server, memory and business process engine
 * resume statistics, and offers actions on them. The constructor lays out every control and reads
 * the first values. After that, values change only through actions. The garbage-collect button
 * refreshes the memory figures. The refresh icon, the enable and disable buttons, and a resume
 * dialog closed with OK each call updateBPMStats. That method writes the engine state into the
 * fields and the button enablement, so it may run only after all the controls it touches exist.
 * The resume dialog hands its form values to the engine's system job as overrides and schedules
 * one run of it.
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
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseProgressBar;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.util.Date;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Form that keeps references only to the controls it refreshes later. Node name, system time,
 * processor count and median response time are set once in the constructor and never updated.
 */
class SystemStatusForm extends PlainForm {

    /**
     * Shows used heap in MB. Its trailer is later set by doGc to the megabytes freed by the last
     * collection.
     */
    private TextFieldControl _used;

    private TextFieldControl _max;

    /**
     * The bar and this label both show used heap as a percentage of the maximum heap, set together
     * in updateMemoryStats.
     */
    private BaseProgressBar _percentUsedBar;

    private BaseLabel _percentUsed;

    private TextFieldControl _appBuidDate, _appRunningTime, _appVersion;
    private TextFieldControl _bpmEngineStatus;

    /**
     * The natural and programmatic resume sections each have the same four controls, and
     * updateBPMStats fills all eight.
     */
    private TextFieldControl _lastSuccessfulNaturalResumeInfo;
    private TextFieldControl _lastNaturalResumeProcessesStarted;
    private TextFieldControl _lastNaturalResumeProcessesCompleted;
    private ProgressControl _percentProcessesResumedNaturally;

    private TextFieldControl _lastSuccessfulProgrammaticResumeInfo;
    private TextFieldControl _lastProgrammaticResumeProcessesStarted;
    private TextFieldControl _lastProgrammaticResumeProcessesCompleted;
    private ProgressControl _percentProcessesResumedProgrammatically;

    /**
     * Enablement of these three buttons is always set together in updateBPMStats from the engine's
     * resume-enabled flag.
     */
    private BaseButton _disableResumeProcessing;
    private BaseButton _enableResumeProcessing;
    private BaseButton _resumeProcesses;

    private TextFieldControl _medianResponseTimes;

    /**
     * Lays out the groups in order: application server and memory, BPM engine with its resume
     * controls, then the database, threads and properties groups.
     */
    SystemStatusForm() {
        Row title = new Row();
        BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON, "system");
        title.add(new Icon(img, 24, 24));

        BaseLabel l = new BaseLabel(MessageAdministration.SYSTEM_STATUS);
        l.setFont(BaseFont.LABEL_BIGGER);
        l.setForeground(Color.BLACK);
        RowLayoutData rl = new RowLayoutData();
        rl.setInsets(new Insets(10, 0, 0, 0));
        l.setLayoutData(rl);
        title.add(l);
        setTitle(title);

        addGroup(Message.APPLICATION_SERVER, 1);
        addStat(Message.NODE_NAME_SMALL_N, Node.getInstance().getDisplayName());
        // Captures the time the form was built, not a live clock.
        addStat(Message.SYSTEM_TIME, DateUtil.formatDate(new Date(), true, true, true));

        // Running time is worked out once here and is not refreshed while the form stays open.
        _appRunningTime = addStat(MessageAdministration.RUNNING_SINCE, getSystemRunTime());
        _appBuidDate = addStat(MessageAdministration.BUILD_DATE, getSystemBuildDate());
        String version = Application.getInstance().getVersion();
        _appVersion = addStat(MessageAdministration.VERSION, version);
        _appVersion.isVisible();
        _appRunningTime.isVisible();
        _appBuidDate.isVisible();
        // Number of processors available to the JVM, as reported by Runtime.
        addStat(Message.NCPUS, Runtime.getRuntime().availableProcessors());
        // median response time
        String medianResponseTime = String.valueOf(CompressionFilter.calculateMedianResponseTime()).concat("ms (")
                .concat(CompressionFilter.getNumberOfResponses() + "").concat(" " + MessageAdministration.SYSTEM_REQUESTS.getTranslatedText() + ")");
        // The value has the form "<median>ms (<count> <translated requests text>)". For example, a
        // median of 42 with 1500 recorded responses gives "42ms (1500 requests)" when the
        // translation is "requests".
        _medianResponseTimes = addStat(MessageAdministration.MEDIAN_RESPONSE_TIME, medianResponseTime);

        _medianResponseTimes.setVisible(true);

        // memory
        _used = addStat(Message.USED_MEMORY, "");
        _max = addStat(Message.MAX_MEMORY, "");
        _percentUsedBar = new BaseProgressBar();
        Row row = new Row();
        row.add(_percentUsedBar);
        _percentUsed = new BaseLabel(Message.BLANK);
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 0, 0));
        _percentUsed.setLayoutData(rld);
        row.add(_percentUsed);
        addControl(row);
        // Fills the memory fields, which start empty. It must run after _used, _max, the bar and
        // the label have all been created.
        updateMemoryStats();

        BaseButton gc = new BaseButton(Message.GARBAGE_COLLECT_NOW);
        gc.setIconName("gc");
        // Clicking triggers a collection and refreshes the memory figures through doGc.
        gc.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doGc();
            }
        });
        Row row2 = new Row();
        row2.add(gc);
        // The reload button sits in the same row as the garbage-collect button, inset 10 pixels
        // from it.
        ActionButton reload = new ActionButton(new ReloadMetadataAction());
        rld = new RowLayoutData();
        rld.setInsets(new Insets(10, 0, 0, 0));
        reload.setLayoutData(rld);
        row2.add(reload);
        addControl(row2);

        BusinessProcessEngine bpmEngine = BusinessProcessEngine.getInstance();
        addGroup(Message.BPM_ENGINE, 1);
        // The refresh icon trailing the status field rereads every engine statistic, not just the
        // status.
        _bpmEngineStatus = addStat(Message.STATUS, bpmEngine.getStatus());
        Icon refresh = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"));
        refresh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                updateBPMStats();
            }
        });
        _bpmEngineStatus.setTrailer(refresh);

        // These fields start with null values. The updateBPMStats call further down fills them.
        _lastSuccessfulNaturalResumeInfo = addStat(MessageAdministration.LAST_SUCCESSFUL_NATURAL_RESUME, null);

        _lastNaturalResumeProcessesStarted = addStat(MessageAdministration.LAST_NATURAL_RESUME_START, null);
        _lastNaturalResumeProcessesCompleted = addStat(MessageAdministration.LAST_NATURAL_RESUME_COMPLETE, null);

        // Progress controls are built separately because updateBPMStats also sets their progress
        // text.
        _percentProcessesResumedNaturally = new ProgressControl();
        _percentProcessesResumedNaturally.setLabel(MessageAdministration.NATURAL_RESUME_PROCESSING);
        addControl(_percentProcessesResumedNaturally);

        _lastSuccessfulProgrammaticResumeInfo = addStat(MessageAdministration.LAST_SUCCESSFUL_PROGRAMMATIC_RESUME, null);

        _lastProgrammaticResumeProcessesStarted = addStat(MessageAdministration.LAST_PROGRAMMATIC_RESUME_START, null);
        _lastProgrammaticResumeProcessesCompleted = addStat(MessageAdministration.LAST_PROGRAMMATIC_RESUME_COMPLETE, null);

        _percentProcessesResumedProgrammatically = new ProgressControl();
        _percentProcessesResumedProgrammatically.setLabel(MessageAdministration.PROGRAMMATIC_RESUME_PROCESSING);
        addControl(_percentProcessesResumedProgrammatically);

        row = new Row();
        _disableResumeProcessing = new BaseButton(MessageAdministration.DISABLE_RESUME_PROCESSING);
        _disableResumeProcessing.setToolTipText("Disable BPM Engine resume processing");
        _disableResumeProcessing.setIconName("stop");
        _disableResumeProcessing.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doDisableResumeProcessing();
            }
        });
        row.add(_disableResumeProcessing);

        _enableResumeProcessing = new BaseButton(MessageAdministration.ENABLE_RESUME_PROCESSING);
        _enableResumeProcessing.setToolTipText("Enable BPM Engine resume processing");
        _enableResumeProcessing.setIconName("start");
        _enableResumeProcessing.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doEnableResumeProcessing();
            }
        });
        row.add(_enableResumeProcessing);
        addControl(row);

        row = new Row();
        _resumeProcesses = new BaseButton(MessageAdministration.RESUME_PROCESSES.append("..."));
        _resumeProcesses.setIconName("resume");
        _resumeProcesses.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A new dialog is made on each click. Stats are refreshed only when it closes
                // without being canceled.
                ResumeProcessesDialog dialog = new ResumeProcessesDialog();
                dialog.addListener(new DialogListener() {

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

        // This call must stay after every BPM field and all three resume buttons exist, because it
        // writes to all of them.
        updateBPMStats();

        addGroup(new DatabaseGroup());
        addGroup(new ThreadsGroup());
        addGroup(new PropertiesGroup());
    }

    /**
     * Turns engine resume processing off, then refreshes so the buttons swap their enabled state.
     */
    private void doDisableResumeProcessing() {
        BusinessProcessEngine.getInstance().setResumeProcessesEnabled(false);
        updateBPMStats();
    }

    /**
     * Turns engine resume processing on, then refreshes so the buttons swap their enabled state.
     */
    private void doEnableResumeProcessing() {
        BusinessProcessEngine.getInstance().setResumeProcessesEnabled(true);
        updateBPMStats();
    }

    /**
     * Rereads every engine figure into the BPM controls. It is called by the constructor, the
     * refresh icon, the enable and disable buttons, and a resume dialog closed with OK. The
     * last-successful start times are fetched with false here, while the resume form fetches its
     * default with true.
     */
    private void updateBPMStats() {
        BusinessProcessEngine bpmEngine = BusinessProcessEngine.getInstance();
        _bpmEngineStatus.setValue(bpmEngine.getStatus());

        updateLastSuccessfulResumeInfo(_lastSuccessfulNaturalResumeInfo,
                bpmEngine.getLastSuccessfulNaturalResumeProcessesStarted(false),
                bpmEngine.getLastSuccessfulNaturalResumeProcessesCompleted(),
                bpmEngine.getNumProcessesSuccessfullyResumedNaturally());

        _lastNaturalResumeProcessesStarted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastNaturalResumeProcessesStarted()));
        _lastNaturalResumeProcessesCompleted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine.getLastNaturalResumeProcessesCompleted()));

        // The value defaults to 100 so an empty batch shows as complete and the division by zero
        // is skipped. For example, 37 resumed of 50 gives 37*100/50 = 74, shown as "74% (37/50)".
        // Integer division truncates, so 2 of 3 shows 66.
        int pct = 100;
        int numProcessesToResume = bpmEngine.getNumProcessesToResumeDueToNaturalWakeup();
        int numProcessesResumed = bpmEngine.getNumProcessesResumedDueToNaturalWakeup();
        if (numProcessesToResume > 0) {
            pct = numProcessesResumed * 100 / numProcessesToResume;
        }
        _percentProcessesResumedNaturally.setValue(pct);
        _percentProcessesResumedNaturally.setVisible(true);
        ((BaseProgressBar) _percentProcessesResumedNaturally.getControl())
                .setProgressString(pct + "% (" + numProcessesResumed + "/" + numProcessesToResume + ")");

        updateLastSuccessfulResumeInfo(_lastSuccessfulProgrammaticResumeInfo,
                bpmEngine.getLastSuccessfulProgrammaticResumeProcessesStarted(false),
                bpmEngine.getLastSuccessfulProgrammaticResumeProcessesCompleted(),
                bpmEngine.getNumProcessesSuccessfullyResumedProgrammatically());

        _lastProgrammaticResumeProcessesStarted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine
                .getLastProgrammaticResumeProcessesStarted()));
        _lastProgrammaticResumeProcessesCompleted.setValue(Format.DATE_WITH_TIME.getFormattedValue(bpmEngine
                .getLastProgrammaticResumeProcessesCompleted()));

        // Repeats the same calculation for the programmatic counters, reusing the same variables.
        pct = 100;
        numProcessesToResume = bpmEngine.getNumProcessesToResumeDueToProgrammaticWakeup();
        numProcessesResumed = bpmEngine.getNumProcessesResumedDueToProgrammaticWakeup();
        if (numProcessesToResume > 0) {
            pct = numProcessesResumed * 100 / numProcessesToResume;
        }
        _percentProcessesResumedProgrammatically.setValue(pct);
        _percentProcessesResumedProgrammatically.setVisible(true);
        ((BaseProgressBar) _percentProcessesResumedProgrammatically.getControl())
                .setProgressString(pct + "% (" + numProcessesResumed + "/" + numProcessesToResume + ")");

        // Only one of enable and disable is active at a time. Manual resume is allowed only while
        // resume processing is enabled.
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
     * Writes a one-line summary into ctrl. It writes "Never" when start is null. Otherwise it
     * writes the start and completion times, the count and the throughput. end is read only when
     * start is non-null.
     */
    private void updateLastSuccessfulResumeInfo(TextFieldControl ctrl, Date start, Date end, int numProcesses) {
        StringBuffer sb = new StringBuffer();
        if (start == null) {
            sb.append("Never");
        } else {
            // Worked example: 500 processes over 2000 ms gives 0.25 per ms, times 1000 = 250
            // processes per second before formatting. When start equals end, the rate stays 0
            // rather than dividing by zero.
            double ms = end.getTime() - start.getTime();
            double processesPerMs = 0;
            if (ms != 0) {
                processesPerMs = numProcesses / ms;
            }
            double processesPerSecond = processesPerMs * 1000;
            String rate = Format.getNumberFormatter(2).getFormattedValue(processesPerSecond);
            sb.append("Started ");
            sb.append(Format.DATE_WITH_TIME.getFormattedValue(start));
            sb.append(", Completed ");
            sb.append(Format.DATE_WITH_TIME.getFormattedValue(end));
            sb.append(", Resumed ");
            sb.append(numProcesses);
            sb.append(" processes (");
            sb.append(rate);
            sb.append(" processes/second)");
        }
        ctrl.setValue(sb.toString());
    }

    /**
     * Creates a labelled text field, sets its value (a string, number or null), adds it to the
     * form and returns it so callers can update it later.
     */
    private TextFieldControl addStat(Message label, Object value) {
        TextFieldControl stat = new TextFieldControl(label, false);
        stat.setValue(value);
        addControl(stat);
        return stat;
    }

    /**
     * Measures free heap before and after System.gc() and shows the difference in whole MB on the
     * used-memory trailer. If free memory shrank instead, the figure is negative. Integer division
     * truncates, so 3,500,000 bytes freed shows as 3.
     */
    private void doGc() {
        long freeBefore = Runtime.getRuntime().freeMemory();
        System.gc();
        long freeAfter = Runtime.getRuntime().freeMemory();
        updateMemoryStats();
        long freed = freeAfter - freeBefore;
        _used.setTrailer(Message.COUNT_MB_FREED.args(Format.getNumberFormatter(0).getFormattedValue(freed / 1024 / 1024)));
    }

    /**
     * Used heap is the allocated total minus free. The percentage is against the maximum heap, not
     * the total. For example, total 512 MB, free 128 MB and max 1024 MB give 384 MB used and
     * 384*100/1024 = 37 percent.
     */
    private void updateMemoryStats() {
        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        long max = Runtime.getRuntime().maxMemory();
        long used = total - free;

        _used.setValue(Format.getNumberFormatter(0).getFormattedValue(used / 1024 / 1024) + " MB");
        _max.setValue(Format.getNumberFormatter(0).getFormattedValue(max / 1024 / 1024) + " MB");

        int pct = (int) (used * 100 / max);
        _percentUsedBar.setValue(pct);
        _percentUsed.setText(pct + "%");
    }

    /**
     * Returns the start date followed, once at least a minute has passed, by days, hours modulo 24
     * and minutes modulo 60. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 %
     * 60 = 1 minute.
     */
    private Object getSystemRunTime() {
        StringBuffer runtime = new StringBuffer();
        runtime.append(Format.DATE.getFormattedValue(Application.getStarted()));
        long started = Application.getStarted().getTime();
        long now = System.currentTimeMillis();

        long running = now - started;
        int days = (int) (running / 1000 / 60 / 60 / 24);
        int hours = (int) (running / 1000 / 60 / 60);
        hours %= 24;
        int minutes = (int) (running / 1000 / 60);
        minutes %= 60;

        if (days > 0 || hours > 0 || minutes > 0) {
            runtime.append(" (");
            runtime.append(MessageAdministration.N_DAYS_HOURS_MINUTES.args(days, hours, minutes)
                    .getTranslatedText());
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
     * Modal OK/Cancel dialog, 600 by 200, wrapping ResumeProcessesForm. Its listener in the
     * constructor above refreshes the stats after a non-canceled close.
     */
    private static final class ResumeProcessesDialog extends FormDialog {

        private ResumeProcessesDialog() {
            super(new ResumeProcessesForm(), Buttons.OK_CANCEL, true, false);
            setTitle(MessageAdministration.RESUME_PROCESSES);
            setModal(true);
            setWidth(new Extent(600));
            setHeight(new Extent(200));
        }

        /**
         * If validation fails, an error dialog is shown and the dialog stays open. Otherwise the
         * resume job is scheduled once and the calling thread is held for 2.5 seconds before the
         * dialog closes. The form's checkbox and date values are handed to that run.
         */
        public void doOK() {
            ResumeProcessesForm form = (ResumeProcessesForm) getForm();
            try {
                form.validateControls();
            } catch (ValidationException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }
            // The overrides are set before scheduling the run. The casts expect the checkbox to
            // hold a Boolean and the date control a Date or null.
            BusinessProcessEngineSystemJob.setOverrides((Boolean) form._programmaticWakeup.getValue(), (Date) form._updatedSince.getValue());
            BusinessProcessEngineSystemJob.PROTOTYPE.scheduleOneTimeExecution();

            // Pause briefly after scheduling the job before closing the dialog
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
            }
            // Closing through super.doOK lets the form's dialog listener refresh the BPM stats.
            // The confirmation message is shown afterwards.
            super.doOK();
            new MessageDialog(MessageAdministration.RESUME_PROCESSES, MessageAdministration.PROCESSES_WILL_NOW_BE_RESUMED, Buttons.OK).setVisible(true);
        }
    }

    /**
     * Input form for the resume dialog. Its two controls are private but are read directly by the
     * enclosing dialog's doOK.
     */
    private static final class ResumeProcessesForm extends PlainForm {

        private CheckBoxControl _programmaticWakeup;
        private DateControl _updatedSince;

        private ResumeProcessesForm() {
            addGroup(MessageAdministration.RESUME_PROCESSING, 1);

            _programmaticWakeup = new CheckBoxControl(MessageAdministration.PROGRAMMATIC_WAKEUP);
            // Programmatic wakeup is ticked by default.
            _programmaticWakeup.setValue(true);
            addControl(_programmaticWakeup);

            _updatedSince = new DateControl(MessageAdministration.UPDATED_SINCE, true);
            _updatedSince.setTimeVisible();
            // The date defaults to the engine's last successful programmatic resume start, fetched
            // with true unlike the false used in updateBPMStats.
            _updatedSince.setValue(BusinessProcessEngine.getInstance().getLastSuccessfulProgrammaticResumeProcessesStarted(true));
            addControl(_updatedSince);
        }
    }
}
