/*
 * Opens a SharedReportSecurityForm in a modal dialog to pick groups. An ArrayList value is
 * preselected as the form's choices. On OK, the control's value becomes the selected groups and
 * its action fires; cancel leaves the value unchanged.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.report.SharedReportSecurityForm;

import java.util.ArrayList;
import java.util.List;

public class RolesGroupPopupControl extends PopupControl {

    private Message _dialogTitle;

    protected RolesGroupPopupControl(Message label, boolean isRequired, Message dialogTitle) {
        super(ControlType.POPUP_LIST, label, isRequired);
        _dialogTitle = dialogTitle;
    }

    public void doPopup() {
        SharedReportSecurityForm form = new SharedReportSecurityForm(false, true, false);
        form.setReturnGroupSelection(true);
        Object object = getValue();
        // Only an ArrayList value is passed on as choices; other value types are ignored.
        if (object != null && object instanceof ArrayList) {
            form.setChoices((ArrayList) object);
        }
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
        dialog.setTitle(_dialogTitle);
        dialog.setModal(true);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    SharedReportSecurityForm f = (SharedReportSecurityForm) ((FormDialog) d).getForm();

                    List<Group> selectedGroups = f.getSelectedGroups();
                    notifyPopupClosed(selectedGroups);
                }
            }
        });
        dialog.setVisible(true);
    }

    public void notifyPopupClosed(Object newValue) {
        // The value is set before the action fires, so listeners see the new selection.
        setValue(newValue);
        doActionPerformed();
    }

    protected void setControlValue(Object object) {
        super.setControlValue(object);
    }

}
