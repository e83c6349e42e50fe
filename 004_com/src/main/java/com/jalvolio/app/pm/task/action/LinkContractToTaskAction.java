/*
 * Offers a task action that lets the user search for a contract and puts the chosen one into the
 * contract popup control of a form supplied beforehand through setMyForm. The constructor's base
 * rule limits the action to users whose enabled apps contain "ECM", and to tasks whose status is
 * neither "Closed" nor "Complete" and whose record state is not -999. When triggered,
 * actionPerformed tests the form's object against that rule, then checks isAllowed, and only then
 * opens a ContractDialog. The dialog's close listener resolves the pick through ContractHelper and
 * hands it to the popup control.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.task.ContractDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Contract;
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

public class LinkContractToTaskAction extends DataAction 
{
    private static final Logger s_log = Logger.getLogger(LinkContractToTaskAction.class.getName());
    /**
     * Form whose Task.CONTRACT control receives the pick; while it is null or holds no object,
     * actionPerformed does nothing.
     */
    private BaseForm _myForm;

    public LinkContractToTaskAction()
    {
        super(Task.DEFINITION, MessagePGM.TASK_LINK_CONTRACT, MessagePGM.TASK_LINK_CONTRACT, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "..."), false, false);
        Expression isECMEnabled = new Expression(GatewayRuntimeParameter.USER_ENABLED_APPS,
                                                 Operator.CONTAINS, "ECM");
        setBaseRule(isECMEnabled.and(Task.STATUS.isNotEqualTo("Closed").and(
                    Task.STATUS.isNotEqualTo("Complete").and(Task.RECORD_STATE.isNotEqualTo(-999)))));
    }
    
    /**
     * Hides and disables the action outright, without consulting the base rule.
     */
    public void resetState()
    {
        setEnabled(false);
        setVisible(false);
    }

    /**
     * Sets the form whose contract control receives the picked contract.
     * @param myform
     */
    public void setMyForm(BaseForm myform)
    {
        _myForm = myform;
    }

    public void actionPerformed(ActionEvent e) 
    {
        // Without a form that currently holds an object the click is ignored silently, with no
        // message.
        if (_myForm != null && _myForm.getObject() != null)
        {
            // Evaluates the base rule against the form's object; for example, a task in "Closed"
            // status stops here with the not-enabled message and no dialog opens.
            if (!isEnabledFor(_myForm.getObject()))
            {
                new MessageDialog(Message.ERROR, 
                                 MessagePGM.YOU_ARE_NOT_ENABLED_TO_PERFORM_THIS_ACTION, 
                                 Buttons.OK).setVisible(true);
                return;
            }

            // The rule check runs first, so a task that fails the rule always gets the not-enabled
            // message, even when the user also lacks permission.
            if (isAllowed())
            {   
                ContractDialog dialog = new ContractDialog(MessagePGM.CONTRACT_SEARCH);

                dialog.addListener(new DialogListener() 
                {
                    public void dialogClosed(BaseDialog dialog) 
                    {
                        // Canceling leaves the control untouched; a cleared dialog sends null to
                        // the popup, and otherwise the selected contract is sent.
                        if (!dialog.isCanceled()) 
                        {
                            Contract   contractPicked = null;
                            // The listener's parameter shadows the outer dialog variable and is
                            // typed as BaseDialog, hence the cast back to ContractDialog.
                            Contract contract = dialog.isCleared() ? 
                                                 null : ((ContractDialog)dialog).getSelectedContract();
                            
                            try
                            {
                                PopupControl popup = 
                                    (PopupControl)LinkContractToTaskAction.this._myForm.getControl(Task.CONTRACT);
                                // The selection is resolved through ContractHelper before it
                                // reaches the control. Any exception in this block, including a
                                // control under Task.CONTRACT that is not a PopupControl, is shown
                                // in an ErrorDialog instead of propagating.
                                contractPicked = ContractHelper.getInstance().getContract(contract); 
                                popup.notifyPopupClosed(contractPicked);
                            }
                            catch (Exception e) 
                            {
                                new ErrorDialog(e).setVisible(true);
                            }
                        }
                    }
                });
                // The listener is registered before the dialog is shown, so the close event is
                // handled by the code above.
                dialog.setVisible(true);
            } 
            else
            {
                new MessageDialog(Message.ERROR, 
                                 MessagePGM.YOU_ARE_NOT_PERMITTED_TO_LINK_CONTRACT, 
                                 Buttons.OK).setVisible(true);
            }   
        }
    }
}
