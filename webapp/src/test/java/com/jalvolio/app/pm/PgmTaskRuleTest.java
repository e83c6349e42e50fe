/*
 * Rules are made through the rule form by the rule helper, which PgmProjectCloneTest also calls.
 * The first test sets cannot-start-until rules on two tasks and an auto-start rule on a third, all
 * pointing at one task. It then checks that each start attempt is refused or accepted as those
 * rules require, that deleting one rule frees its task, and that TaskMonitorJob starts the
 * auto-start task once the task it waits for is complete. The second test runs Add/Replace Rule on
 * every task of a milestone's Tasks tab with Replace ticked. It then rolls back the uncommitted
 * work and counts the rules still live on each task.
 */
package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.job.TaskMonitorJob;
import com.jalvolio.app.pm.program.action.StartProgramAction;
import com.jalvolio.app.pm.task.action.AddReplaceTaskRuleAction;
import com.jalvolio.app.pm.task.action.CompleteTaskAction;
import com.jalvolio.app.pm.task.action.StartTaskAction;
import com.jalvolio.app.pm.taskrule.action.DeleteTaskRuleAction;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;

/**
 * Task rules as the project manager sets them on a task's Rules tab: a task that cannot start
 * until another is complete is refused until then; a deleted rule no longer holds it; a task that
 * starts automatically is not started by hand and starts once the other is complete.
 */
public class PgmTaskRuleTest extends AbstractPgmTest {

    /**
     * Returns the form's object as saved, not a reloaded copy. The description is the type
     * followed by the related task's name, for example "<type> T123-first".
     */
    static TaskRule rule(Task task, String type, Task related) throws Exception {
        TaskRule rule = TaskRule.DEFINITION.newInstance();
        // The task is reloaded before being set, so the rule is attached to the stored task rather
        // than to the caller's instance.
        rule.setTask(reload(task));
        BaseForm form = open(rule);
        form.getControl(TaskRule.TYPE).setValue(type);
        form.getControl(TaskRule.DESCRIPTION).setValue(type + " " + related.getName());
        FormControl relatedTask = form.getControl(TaskRule.RELATED_TASK);
        relatedTask.setValue(reload(related));
        // Fires the related-task control's action just as a pick in the form would, before the
        // form is saved.
        relatedTask.doActionPerformed();
        form.saveChanges();
        return (TaskRule) form.getObject();
    }

    public void testTaskWaitsForTheTaskItDependsOn() throws Exception {
        String name = "T" + System.currentTimeMillis();
        Program program = program(name);
        Project project = project(program, name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        Task first = task(project, milestone, name + "-first", user("admin"));
        Task second = task(project, milestone, name + "-second", user("admin"));
        Task third = task(project, milestone, name + "-third", user("admin"));
        Task fourth = task(project, milestone, name + "-fourth", user("admin"));
        // The program is started before any rule exists, so the starts that follow test the rules
        // and not a program that is still stopped.
        perform(program, StartProgramAction.class);
        dismissAll();

        rule(second, TaskRule.TYPE_CANNOT_START_UNTIL, first);
        TaskRule held = rule(third, TaskRule.TYPE_CANNOT_START_UNTIL, first);
        rule(fourth, TaskRule.TYPE_AUTO_START, first);

        // a task that starts by itself is not started by hand
        perform(fourth, StartTaskAction.class);
        dismissAll();
        // The manual start on the fourth task must leave it out of the active statuses, because
        // its auto-start rule reserves starting to the job.
        assertFalse(Status.getActiveStatuses().contains(reload(fourth).getStatus()));

        perform(second, StartTaskAction.class);
        String seen = dismissAll();
        // The second task is still blocked while the first one is not complete; seen carries the
        // shown messages into the failure output.
        assertFalse(seen, Status.getActiveStatuses().contains(reload(second).getStatus()));

        // the rule on the third task is deleted from its Rules tab
        perform(held, DeleteTaskRuleAction.class);
        // answer(null) closes the delete confirmation, which is what lets the deletion go through.
        answer(null);
        dismissAll();
        perform(third, StartTaskAction.class);
        dismissAll();
        // With its only rule deleted, the third task now starts even though the first task is not
        // complete.
        assertTrue(Status.getActiveStatuses().contains(reload(third).getStatus()));

        // The first task has to be started before it can be completed, and completing it prompts
        // for a text, answered with "done".
        perform(first, StartTaskAction.class);
        dismissAll();
        perform(first, CompleteTaskAction.class);
        answer("done");
        dismissAll();
        perform(second, StartTaskAction.class);
        seen = dismissAll();
        // The same start that was refused earlier now succeeds, because the first task is
        // complete.
        assertTrue(seen, Status.getActiveStatuses().contains(reload(second).getStatus()));

        // the task monitor starts the task whose auto-start rule now holds
        new TaskMonitorJob().execute(null);
        // execute is given null as its argument; only the fourth task's status is checked
        // afterwards.
        assertTrue(reload(fourth).getStatus(), Status.getActiveStatuses().contains(reload(fourth).getStatus()));
    }

    public void testAddReplaceRuleReachesEverySelectedTask() throws Exception {
        String name = "R" + System.currentTimeMillis();
        Project project = project(program(name), name + "-prj");
        Task first = task(project, milestone(project, name + "-ms1"), name + "-first", user("admin"));
        Milestone milestone = milestone(project, name + "-ms2");
        Task a = task(project, milestone, name + "-a", user("admin"));
        Task b = task(project, milestone, name + "-b", user("admin"));
        // b already has an auto-start rule on a, so with Replace ticked b should end up with only
        // the new rule, while a goes from no rules to one.
        rule(b, TaskRule.TYPE_AUTO_START, a);

        // both tasks of the milestone's Tasks tab selected, Add/Replace Rule... with Replace ticked
        BaseForm milestoneForm = milestone.getDefinition().createForm(reload(milestone));
        // The form is hosted in a FormDialog with no buttons, so its tabs and table actions can be
        // worked as in an open window.
        new FormDialog(milestoneForm, Buttons.NONE, true, true);
        RelatedTableTab tasksTab = (RelatedTableTab) milestoneForm.getRelatedTab(Milestone.TASKS);
        // The tab is selected before its rows are picked, as a user would open it.
        tasksTab.setSelected(true);
        tasksTab.getTable().selectAllRows(false);
        tasksTab.getTable().getDataAction(AddReplaceTaskRuleAction.class).actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
        FormDialog dialog = (FormDialog) Application.getInstance().getMostRecentlyOpenedWindow();
        BaseForm form = dialog.getForm();
        form.getControl(TaskRule.TYPE).setValue(TaskRule.TYPE_CANNOT_START_UNTIL);
        form.getControl(TaskRule.TYPE).doActionPerformed();
        form.getControl(TaskRule.RELATED_TASK).setValue(reload(first));
        form.getControl(TaskRule.RELATED_TASK).doActionPerformed();
        // The first checkbox found in the dialog is taken to be the Replace box.
        find(dialog, CheckBoxControl.class).setValue(Boolean.TRUE);
        dialog.doOK();
        dismissAll();

        // what was not committed is lost
        PersistenceService.rollbackInstance();
        // The thread-local cache is cleared as well, so findByKey reads what is actually stored
        // rather than cached objects left from before the rollback.
        PersistenceService.clearThreadLocalCache();
        for (Task t : new Task[] { a, b }) {
            Task task = Task.findByKey(t.getId());
            int live = 0;
            // A replaced rule can remain as a logically deleted row, so only rules that are not
            // logically deleted are counted; each of them must point at the first task.
            for (TaskRule r : task.getRules()) {
                if (!r.isLogicallyDeleted()) {
                    live++;
                    assertEquals(first, r.getRelatedTask());
                }
            }
            // Exactly one live rule per task: for b, the old auto-start rule must no longer count
            // and the new one must.
            assertEquals(task.getName(), 1, live);
        }
    }
}
