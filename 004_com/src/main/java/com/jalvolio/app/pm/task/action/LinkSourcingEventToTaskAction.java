/*
 * Offers a task action that lets the user search for a sourcing event and writes the chosen
 * event's code into the sourcing-event popup control of a form supplied through setMyForm. The
 * constructor's base rule requires "ESP" among the user's enabled apps, a task status other than
 * "Closed" and "Complete", and a record state other than -999. actionPerformed tests the form's
 * object against that rule, then checks isAllowed, and then opens a SourcingEventDialog. The
 * dialog's close listener pushes the code into the control.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.pm.task.SourcingEventDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class LinkSourcingEventToTaskAction extends DataAction 
{
    private static final Logger s_log = Logger.getLogger(LinkSourcingEventToTaskAction.class.getName());
    /**
     * Form whose Task.SOURCING_EVENT_CODE control receives the picked code; while it is null or
     * empty of an object, clicks are ignored.
     */
    private BaseForm _myForm;

    public LinkSourcingEventToTaskAction()
    {
        super(Task.DEFINITION, MessagePGM.TASK_LINK_SOURCING_EVENT, MessagePGM.TASK_LINK_SOURCING_EVENT, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "..."), false, false);
        Expression isESPEnabled= new Expression(GatewayRuntimeParameter.USER_ENABLED_APPS,
                                                 Operator.CONTAINS, "ESP");
        setBaseRule(isESPEnabled.and(Task.STATUS.isNotEqualTo("Closed").and(
                                     Task.STATUS.isNotEqualTo("Complete").and(Task.RECORD_STATE.isNotEqualTo(-999)))));
    }
    
    /**
     * Hides and disables the action unconditionally, without evaluating the base rule.
     */
    public void resetState()
    {
        setEnabled(false);
        setVisible(false);
    }

    /**
     * Sets the form whose sourcing event control receives the picked event code.
     * @param myform
     */
    public void setMyForm(BaseForm myform)
    {
        _myForm = myform;
    }

    public void actionPerformed(ActionEvent e) 
    {   
        // No form or no object means no dialog and no message.
        if (_myForm != null && _myForm.getObject() != null)
        {
            // The base rule is checked against the form's object before permissions. A task in
            // "Complete" status, for example, ends here with the not-enabled message.
            if (!isEnabledFor(_myForm.getObject()))
            {
                new MessageDialog(Message.ERROR, 
                                 MessagePGM.YOU_ARE_NOT_ENABLED_TO_PERFORM_THIS_ACTION, 
                                 Buttons.OK).setVisible(true);
                return;
            }

            // Runs only after the rule check passes; a user without permission gets the
            // link-specific refusal message.
            if (isAllowed())
            {   
                SourcingEventDialog dialog = new SourcingEventDialog(MessagePGM.SOURCING_EVENT_SEARCH);

                dialog.addListener(new DialogListener() 
                {
                    public void dialogClosed(BaseDialog dialog) 
                    {
                        // Only cancel is tested here, and there is no cleared check as in the
                        // contract action. Any other close reads the selection, and a missing
                        // selection sends null to the control.
                        if (!dialog.isCanceled()) 
                        {
                            String   eventPicked = null;
                            // The listener's dialog parameter shadows the outer variable and
                            // arrives as a BaseDialog, so it must be cast back to read the
                            // selection.
                            SourcingEvent srcEvent = ((SourcingEventDialog)dialog).getSelectedSourcingEvent();
                            if (srcEvent != null) 
                            {
                                // Only the event's code goes into the control, not the event
                                // object itself.
                                eventPicked = srcEvent.getCode(); 
                            }
                            try
                            {   
                                // Any exception while looking up or notifying the control is shown
                                // in an ErrorDialog instead of propagating. This includes a
                                // control under Task.SOURCING_EVENT_CODE that is not a
                                // PopupControl.
                                PopupControl popup = 
                                        (PopupControl)LinkSourcingEventToTaskAction.this._myForm.getControl(Task.SOURCING_EVENT_CODE);                               
                                popup.notifyPopupClosed(eventPicked);
                            }
                            catch (Exception e)
                            {
                                new ErrorDialog(e).setVisible(true);
                            }
                        }
                    }
                });
                dialog.setVisible(true);
            } 
            else
            {
                new MessageDialog(Message.ERROR, 
                                 MessagePGM.YOU_ARE_NOT_PERMITTED_TO_LINK_SOURCING_EVENT, 
                                 Buttons.OK).setVisible(true);
            }   
        }
    }
}
