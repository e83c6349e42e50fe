package com.jalvolio.app.pm;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.Calendar;
import java.util.Date;

/**
 * Programs, projects, milestones, tasks and requests made as a user makes them, through their
 * registered forms.
 */
public class PgmCoreTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    static BaseForm newForm(BusinessObjectDefinition<? extends Persistent> bod) {
        BaseForm form = bod.createForm(bod.newInstance());
        form.setMode(FormMode.EDIT);
        return form;
    }

    static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    public void testProgramProjectMilestoneTaskAndRequest() throws Exception {
        String name = "P" + System.currentTimeMillis();
        ApplicationUser admin = new ObjectQuery<ApplicationUser>(ApplicationUser.DEFINITION).where(ApplicationUser.USERNAME.isEqualTo("admin")).execute().get(0);
        Currency usd = new ObjectQuery<Currency>(Currency.DEFINITION).execute().get(0);

        BaseForm programForm = newForm(Program.DEFINITION);
        programForm.getControl(Program.NAME).setValue(name);
        programForm.getControl(Program.OWNER).setValue(admin);
        programForm.getControl(Program.START_DATE).setValue(day(0));
        programForm.getControl(Program.END_DATE).setValue(day(60));
        programForm.getControl(Program.CURRENCY).setValue(usd);
        programForm.saveChanges();
        Program program = (Program) programForm.getObject();
        assertNotNull(program.getId());

        BaseForm projectForm = newForm(Project.DEFINITION);
        projectForm.getControl(Project.PROGRAM).setValue(program);
        projectForm.getControl(Project.NAME).setValue(name + "-prj");
        projectForm.getControl(Project.START_DATE).setValue(day(0));
        projectForm.getControl(Project.SCHEDULED_END_DATE).setValue(day(30));
        projectForm.getControl(Project.CURRENCY).setValue(usd);
        projectForm.saveChanges();
        Project project = (Project) projectForm.getObject();
        assertNotNull(project.getId());

        BaseForm milestoneForm = newForm(Milestone.DEFINITION);
        milestoneForm.getControl(Milestone.NAME).setValue(name + "-ms");
        milestoneForm.getControl(Milestone.PROJECT).setValue(project);
        milestoneForm.getControl(Milestone.SCHEDULED_START_DATE).setValue(day(1));
        milestoneForm.getControl(Milestone.SCHEDULED_END_DATE).setValue(day(10));
        milestoneForm.saveChanges();
        Milestone milestone = (Milestone) milestoneForm.getObject();
        assertNotNull(milestone.getId());

        BaseForm taskForm = newForm(Task.DEFINITION);
        taskForm.getControl(Task.NAME).setValue(name + "-task");
        taskForm.getControl(Task.PROJECT).setValue(project);
        taskForm.getControl(Task.MILESTONE).setValue(milestone);
        taskForm.getControl(Task.SCHEDULED_START_DATE).setValue(day(1));
        taskForm.getControl(Task.SCHEDULED_END_DATE).setValue(day(5));
        taskForm.saveChanges();
        Task task = (Task) taskForm.getObject();
        assertNotNull(task.getId());

        BaseForm requestForm = newForm(Request.DEFINITION);
        requestForm.getControl(Request.DESCRIPTION).setValue(name + " request");
        requestForm.getControl(Request.REQUESTED_DUE_DATE).setValue(day(20));
        requestForm.saveChanges();
        assertNotNull(((Request) requestForm.getObject()).getId());
    }
}
