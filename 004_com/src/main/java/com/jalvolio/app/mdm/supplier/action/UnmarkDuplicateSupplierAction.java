/*
 * Offers an action that clears the duplicate marking on suppliers, either the one open in a form
 * or the rows selected in a table, after a yes/no confirmation. The constructor limits which
 * suppliers the action applies to through a base rule. actionPerformed only shows the prompt; the
 * dialog listener later calls unmarkDuplicate and then refreshes the same view. A failure from the
 * manager shows an error dialog and skips the refresh.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class UnmarkDuplicateSupplierAction extends DataAction {
   
    public UnmarkDuplicateSupplierAction() {
        super(Supplier.DEFINITION, MessageVSM.UNMARK_DUPLICATE, MessageVSM.UNMARK_DUPLICATE_DESCRIPTION.args(Supplier.DEFINITION.getName()), BaseImage.getImage(ResourcePath.IMAGE_ICON, "duplicate"), false, true);
        Expression status = Supplier.STATUS.isEqualTo("Duplicate");
        // The rule accepts only suppliers whose status is the literal "Duplicate" and whose record
        // state is 0; how DataAction applies the rule depends on that class.
        setBaseRule(status.and(Supplier.RECORD_STATE.isEqualTo(0)));
    }

    public void actionPerformed(ActionEvent event) {
        MessageDialog promptDialog = new MessageDialog(MessageVSM.UNMARK_DUPLICATE, MessageVSM.UNMARK_DUPLICATE_CONFIRM.args(Supplier.DEFINITION.getName()), Buttons.YES_NO);
        promptDialog.addListener(new DialogListener() {

            public void dialogClosed(BaseDialog d) {
                // Nothing is changed when the prompt is closed as canceled.
                if (!d.isCanceled()) {
                    try {
                        unmarkDuplicate();
                        // The form is checked before the table, in the same order as in
                        // unmarkDuplicate, so the view that is refreshed is the one whose objects
                        // were unmarked.
                        BaseForm form = getForm();
                        if (form != null) {
                            form.doRefresh();
                        } else if (getTable() != null) {
                            getTable().refresh();
                            getTable().clearSelection();
                        }
                    } catch (RMException e) {
                        // The refresh is skipped on failure, so the view keeps showing the state
                        // it had before the attempt.
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                }
            }
        });
        // actionPerformed returns once the prompt is shown; the unmarking runs later inside
        // dialogClosed.
        promptDialog.setVisible(true);
    }
    
    /**
     * Unmarks the selected data objects as duplicates.
     * 
     * @exception RMException
     */
    private void unmarkDuplicate() throws RMException {
        // A form takes priority and passes its single Supplier; otherwise the whole table
        // selection, which may be empty, goes to the list overload; with neither, nothing happens.
        if(getForm() != null) {
            Supplier supplier = (Supplier)getForm().getObject();
            SupplierManager.getInstance().unmarkDuplicate(supplier);
        } else if(getTable() != null){
            List<Persistent> selectedObjects = getTable().getSelectedObjects();
            SupplierManager.getInstance().unmarkDuplicate(selectedObjects);
        }
    }
}
