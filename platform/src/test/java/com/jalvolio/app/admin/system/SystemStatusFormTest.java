package com.jalvolio.app.admin.system;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.system.BusinessProcessEngineSystemJob;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.util.ClassUtil;

import java.util.Date;
import java.util.List;

/**
 * Administration › System › System Status › Resume Processes...: the run the dialog schedules
 * resumes the processes the dialog asks for.
 */
public class SystemStatusFormTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
    }

    public void testResumeWithoutProgrammaticWakeupResumesNaturally() throws Exception {
        Date before = new Date();
        // the dialog the status form's Resume Processes... button opens (the form itself needs the
        // web application's root for its build date)
        ((BaseDialog) ClassUtil.newInstance(SystemStatusForm.class.getName() + "$ResumeProcessesDialog")).setVisible(true);
        // Programmatic Wakeup, the dialog's one check box, unticked
        ComponentFinder.find(getTopDialog(), CheckBoxControl.class).setValue(Boolean.FALSE);
        click(Message.OK);

        // the job runner runs the scheduled row with a new instance of its class
        PersistenceService.closeInstance();
        List<Job> jobs = Job.select().where(Job.CLASS_NAME.isEqualTo(BusinessProcessEngineSystemJob.class.getName())).and(Job.REPEATING.isEqualTo(Boolean.FALSE)).execute();
        Job job = jobs.get(jobs.size() - 1);
        ((IJob) ClassUtil.newInstance(job.getClassName())).execute(new JobContext(job));

        Date natural = BusinessProcessEngine.getInstance().getLastNaturalResumeProcessesStarted();
        assertTrue("the run did not resume naturally", natural != null && !natural.before(before));
    }
}
