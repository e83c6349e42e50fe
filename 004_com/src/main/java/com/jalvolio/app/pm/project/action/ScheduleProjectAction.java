/*
 * Schedules projects that have RECORD_STATE 0 and status "Unscheduled" and that either have no
 * program or belong to a program with record state 0 and an active status. For each selected
 * project, scheduleProject gathers every validation problem and throws them together. Otherwise it
 * schedules the project with related-data updates disabled, commits, runs updateAll, re-enables
 * the updates and triggers workflows. After the loop the view is refreshed and a success message
 * is shown, while an RMException ends the loop and shows its reason.
 */
package com.jalvolio.app.pm.project.action;

import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Schedule Project Action
 */
public class ScheduleProjectAction extends DataAction
{
    private static final Logger s_log = Logger.getLogger(ScheduleProjectAction.class.getName());

    public ScheduleProjectAction()
    {
        super(Project.DEFINITION, Message.SCHEDULE, Message.SCHEDULE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), false, true);
        setBaseRule(Project.RECORD_STATE.isEqualTo(0).and(Project.STATUS.isEqualTo("Unscheduled").and(Project.PROGRAM.isNull().or(Project.program().recordState().isEqualTo(0).and(Project.program().status().isContainedIn(Status.getActiveStatuses()))))));
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // Each project is committed inside scheduleProject, so projects handled before a
            // failing one stay scheduled.
            for (Persistent object : getSelectedObjects())
            {
                Project project = (Project) object;
                scheduleProject(project);
            }

            refresh();
            // The success dialog appears only after every selected project was scheduled.
            new MessageDialog(MessagePGM.OBJECT_SCHEDULED.args(Project.DEFINITION.getName()), MessagePGM.PROJECT_SCHEDULED_MESSAGE, Buttons.OK).setVisible(true);
        }
        catch (RMException e2)
        {
            s_log.error(e2);
            new MessageDialog(Message.ERROR, e2.getReason(), Buttons.OK).setVisible(true);
        }
    }

    private void scheduleProject(Project project) throws RMException
    {
        // Errors are collected rather than thrown at once, so a project with 3 tasks, 2 of them
        // unassigned, and a start date in the past reports two messages together.
        ArrayList<Message> errors = new ArrayList<Message>();
        if (project.getTasks() == null || project.getTasks().size() == 0)
        {
            errors.add(MessagePGM.THE_PROJECT_CANNOT_BE_SCHEDULED_WITHOUT_TASKS);
        }
        
        int unassignedTasks = 0;
        // This null check keeps the loop safe for a project whose tasks are null, a case already
        // reported above.
        if (project.getTasks() != null)
        {
            for (Task task: project.getTasks())
            {
            	if (task.isUnassigned())
            	{
            		unassignedTasks++;
            	}
            }
        }
        if (unassignedTasks > 0)
        {
        	// The count is passed into the message, so 2 unassigned tasks yield a message carrying
        	// 2.
        	errors.add(MessagePGM.THE_PROJECT_CANNOT_BE_SCHEDULED_UNTIL_ALL_TASKS_ARE_ASSIGNED.args(unassignedTasks));
        }
        
        final Date now = new Date();
        // Both the start date and the current time pass through normalizeDate, so they are
        // compared on the same basis.
        if (DateUtil.normalizeDate(project.getStartDate()).before(DateUtil.normalizeDate(now)))
        {
        	errors.add(MessagePGM.PROJECT_CANNOT_BE_SCHEDULED_IN_THE_PAST);
        }

        if (errors != null && errors.size() > 0)
        {
            throw new ValidationException(errors);
        }

        // First set the update flag to false
        project.setUpdateRelatedData(false);

        // Schedule this project
        project.scheduleOrStart(null);
        
        // The scheduled state is committed before updateAll, and related-data updates stay off for
        // both steps.
        PersistenceService.getInstance().commit();
        project.updateAll();

        // Re-enable the related data updates
        project.setUpdateRelatedData(true);
        
        // Workflows are triggered only after the commit and updateAll have completed.
        triggerDataActionWorkflows(project);
    }
}
