/*
 * Links a contract to the request shown in a form. The action is offered when ECM is among the
 * user's enabled apps and the request is not Closed or Complete and its record state is not -999.
 * setMyForm must be called first; without a form or a form object a click does nothing. After the
 * isEnabledFor and isAllowed checks pass, a contract search dialog opens. The chosen contract is
 * resolved through ContractHelper and handed to the form's CONTRACT popup control, so the link
 * lands in the form's value and is not committed here.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.task.ContractDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.Contract;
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

public class LinkContractToRequestAction extends DataAction{
    private static final Logger s_log = Logger.getLogger(LinkSourcingEventToRequestAction.class.getName());
    /**
     * The form whose current object is checked and whose CONTRACT control receives the picked
     * contract.
     */
    private BaseForm _myForm; 

    public LinkContractToRequestAction(){

        super(Request.DEFINITION, MessagePGM.REQUEST_LINK_CONTRACT, MessagePGM.REQUEST_LINK_CONTRACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "..."), false, false);

        Expression isECMEnabled = new Expression(GatewayRuntimeParameter.USER_ENABLED_APPS, Operator.CONTAINS, "ECM");

        setBaseRule(
            isECMEnabled.and(
                Request.STATUS.isNotEqualTo("Closed").and(
                Request.STATUS.isNotEqualTo("Complete").and(
                Request.RECORD_STATE.isNotEqualTo(-999)
            ))));
    }

    /**
     * Overridden so that after every reset the action starts disabled and hidden, rather than in
     * whatever state the base class would give it.
     */
    @Override
    public void resetState()
    {
        setEnabled(false);
        setVisible(false);
    }

    public void setMyForm(BaseForm myform)
    {
        _myForm = myform; 
    }

    @Override
    public void actionPerformed(ActionEvent e){
        if (_myForm != null && _myForm.getObject() != null)
        {
            // The base rule is checked again on the form's object, so a request that fails it gets
            // an error message instead of the dialog.
            if (!isEnabledFor(_myForm.getObject()))
            {
                new MessageDialog(Message.ERROR, MessagePGM.YOU_ARE_NOT_ENABLED_TO_PERFORM_THIS_ACTION, Buttons.OK).setVisible(true);
            }
            else
            {
                // A second, separate check with its own message, reached only when the base rule
                // already passes.
                if (isAllowed())
                {
                    ContractDialog dialog = new ContractDialog(MessagePGM.CONTRACT_SEARCH);
                    dialog.addListener(new DialogListener()
                    {
                        @Override
                        public void dialogClosed(BaseDialog d)
                        {
                            if (!d.isCanceled())
                            {
                                Contract contractPicked = null;
                                // A cleared dialog yields null, which still goes through
                                // ContractHelper and on to the popup control.
                                Contract contract = d.isCleared() ? null : ((ContractDialog) d).getSelectedContract();
                                try{
                                    // A control that is not a PopupControl throws here; the catch
                                    // below turns that, and any ContractHelper failure, into an
                                    // error dialog and leaves the form unchanged.
                                    PopupControl popup = (PopupControl) _myForm.getControl(Request.CONTRACT);
                                    contractPicked = ContractHelper.getInstance().getContract(contract);
                                    // The control is told its popup closed with this value, so the
                                    // form handles the contract as though it had been picked in
                                    // its own popup.
                                    popup.notifyPopupClosed(contractPicked);
                                }catch(Exception e){
                                    new ErrorDialog(e).setVisible(true);
                                    return;
                                }
                            }
                        }
                    });
                    dialog.setVisible(true);
                }
                else
                {
                    new MessageDialog(Message.ERROR, MessagePGM.YOU_ARE_NOT_PERMITTED_TO_LINK_CONTRACT, Buttons.OK).setVisible(true);
                }
            }
        }
    }
}
