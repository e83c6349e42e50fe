/*
 * Lets the assigned user manually start the selected scheduled tasks. The base rule admits a task
 * only when its project's record state is 0, its project status is among
 * Status.getActiveStatuses(), it is assigned to the current user and its status is "Scheduled".
 * actionPerformed calls startTask for each selected task in turn and then refreshes. startTask
 * rejects tasks that have auto-start rules, starts and commits the task, records a status
 * field-tracking entry and finally notifies users.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class StartTaskAction extends DataAction 
{
    private static final Logger s_log = Logger.getLogger(StartTaskAction.class.getName());

    /**
     * Creates a new StartTaskAction object.
     */
    public StartTaskAction()
    {
        super(Task.DEFINITION, Message.START, Message.START, BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), false, true);

        // The assignee test compares against the runtime USER parameter, so each user can start
        // only their own tasks.
        setBaseRule(Task.project().recordState().isEqualTo(0).and(
                    Task.project().status().isContainedIn(Status.getActiveStatuses()).and(
                    Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).and(Task.STATUS.isEqualTo("Scheduled")))));

    }

    public void actionPerformed(ActionEvent e) 
    {
        
        try
        {
            // Tasks are started one at a time. The first failure ends the loop, and tasks started
            // earlier in the loop stay committed.
            for (Persistent object : getSelectedObjects())
            {
                startTask((Task)object);
            }
            // The refresh runs only when every selected task has started; after a failure the view
            // is not refreshed.
            refresh();
        }
        catch (PersistenceException e2)
        {
            s_log.error(e2);
            new MessageDialog(Message.ERROR, e2.getReason(), Buttons.OK).setVisible(true);
        }
        catch (ValidationException e2)
        {
            new MessageDialog(Message.ERROR, e2.getReason(), Buttons.OK).setVisible(true);
        }
    }

    /**
     * Start the task.
     * @param task the task
     * @throws PersistenceException
     * @throws ValidationException
     */
    private void startTask(Task task) throws PersistenceException, ValidationException
    {
        // The status is read before start() changes it, so the tracking entry can show the old and
        // new value.
        String oldStatus = task.getStatus();

        // A task governed by an auto-start rule is refused before any change is made to it.
        if (task.hasAutoStartRules())
        {
            throw new ValidationException(MessagePGM.TASK_CANNOT_BE_STARTED_MANUALLY_BECAUSE_OF_AUTOSTART_RULE);
        }

        try 
        {
            task.start();
        } 
        catch (RMException e) 
        {
            // Start failures are rethrown as PersistenceException so that actionPerformed reports
            // them through its existing handler.
            throw new PersistenceException(e);
        }

        // The task is committed before tracking and notification, so a notification failure does
        // not undo the start.
        task.commit();
        
        ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
        // The tracking message names the acting user taken from ApplicationUser.getInstance().
        createFieldTracking(task, Task.STATUS, oldStatus, task.getStatus(), 
                            MessagePGM.TASK_STARTED_BY_USER.args(new Object[] { user.toString() }));          
        // Notification errors of either exception type are shown in a dialog but not rethrown, so
        // the loop in actionPerformed continues with the next task.
        try
        {
            task.notifyUsers(true);
        }
        catch (RMException e)
        {
            new MessageDialog(
                        Message.ERROR, 
                        MessagePGM.START_TASK_NOTIFICATION_ERROR.args(new Object[] { e.getMessage() }),
                        Buttons.OK).setVisible(true);
                            
        }

        catch (RMRuntimeException r)
        {
            new MessageDialog(Message.ERROR, 
                        MessagePGM.START_TASK_NOTIFICATION_ERROR.args(new Object[] { r.getMessage() }),
                        Buttons.OK).setVisible(true);
        }

    }
}
