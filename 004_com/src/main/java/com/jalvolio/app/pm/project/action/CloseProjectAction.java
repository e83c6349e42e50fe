/*
 * Closes projects, and is offered only for projects whose status is neither "Unscheduled" nor
 * "Closed", whose RECORD_STATE is not -999, and whose user roles contain "Program Administrator".
 * Running it chains two dialogs: a yes/no confirmation, then a comments prompt. Only when neither
 * dialog is canceled does closeProject close each selected project, record non-empty comments as
 * tracking, and trigger the data action workflows. It then refreshes the table or closes the form,
 * and a persistence failure is logged and shown in an error dialog.
 */
package com.jalvolio.app.pm.project.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Close Project Action
 */
public class CloseProjectAction extends DataAction
{
    private static final Logger s_log = Logger.getLogger(CloseProjectAction.class.getName());

    public CloseProjectAction()
    {
        super(Project.DEFINITION, MessagePGM.CLOSE_OBJECT.args(Project.DEFINITION.getName()), MessagePGM.CLOSE_OBJECT.args(Project.DEFINITION.getName()), BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder"), false, true);
        final Expression scheduledProject = Project.STATUS.isNotEqualTo("Unscheduled");
        final Expression unClosedProject = Project.STATUS.isNotEqualTo("Closed");
        final Expression recordState = Project.RECORD_STATE.isNotEqualTo(-999);

        final Expression isProgramAdministrator = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Program Administrator");
        // The four conditions are joined with and, so a project qualifies only when all of them
        // hold.
        setBaseRule(scheduledProject.and(unClosedProject).and(isProgramAdministrator).and(recordState));
    }

    public void actionPerformed(ActionEvent e)
    {
        // Nothing is closed here; the work continues only from the listener after the user
        // answers.
        MessageDialog confirmation = new MessageDialog(Message.WARNING, MessagePGM.PROJECT_CLOSE_CONFIRMATION, Buttons.YES_NO);
        confirmation.addListener(new DialogListener()
        {   
            public void dialogClosed(BaseDialog d)
            {
                // Yes leaves the dialog not canceled and leads to the comments prompt; No ends the
                // action.
                if (!d.isCanceled())
                {
                    promptCommentsDialogForClose();
                }
            }
        });
        confirmation.setVisible(true);    
    }

    private void promptCommentsDialogForClose()
    {
        // Pressing OK with an empty text area still closes the projects, just without a tracking
        // entry.
        PromptDialog prompt = new PromptDialog(MessagePGM.CLOSE_OBJECT.args(Project.DEFINITION.getName()), ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
        prompt.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog dialog)
            {
                if (!dialog.isCanceled())
                {
                    PromptDialog promptDialog = (PromptDialog) dialog;
                    closeProject(promptDialog.getEnteredText());
                }
            }
        });

        prompt.setVisible(true);
    }

    /**
     * Close selected projects
     * @param comments the comments entered by the user
     */
    private void closeProject(String comments)
    {
        try
        {
            // A failure on one project jumps to the catch block, so the projects after it in the
            // selection are not processed.
            for (Persistent object : getSelectedObjects())
            {
                Project project = (Project) object;
                closeProject(project, comments);
            }

            // When launched from a table the table is refreshed; otherwise an open form is closed;
            // with neither, nothing follows.
            if (getTable() != null)
            {
                getTable().refresh();
            }
            else if (getForm() != null)
            {
                getForm().close();
            }
        }
        catch (PersistenceException e)
        {
            s_log.error(e);
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    private void closeProject(Project project, String comments) throws PersistenceException
    {
        try
        {
            project.close();
        }
        catch (RMException e)
        {
            // Wrapping the RMException lets the caller handle every failure in its single
            // PersistenceException catch.
            throw new PersistenceException(e);
        }

        if (!StringUtil.isEmptyString(comments))
            createDataActionTracking(project, new Message(comments));

        // Workflows run only after the close and the optional tracking entry have both succeeded.
        triggerDataActionWorkflows(project);
    }
}
