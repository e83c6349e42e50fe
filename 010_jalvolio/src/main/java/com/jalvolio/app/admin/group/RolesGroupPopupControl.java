/*
 * Form control that picks groups or roles in a modal dialog wrapped around a
 * SharedReportSecurityForm. doPopup preloads the form with the current value when that value is an
 * ArrayList. On OK it passes the form's selected groups to notifyPopupClosed, which stores them as
 * the value and then fires the control's action. Cancel leaves the value unchanged.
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

	/**
	 * Title shown on the popup dialog.
	 */
	private Message _dialogTitle;

	protected RolesGroupPopupControl(Message label, boolean required, Message dialogTitle) {

		super(ControlType.POPUP_LIST, label, required);
		_dialogTitle = dialogTitle;

	}

	@Override
	public void doPopup() {

        SharedReportSecurityForm form = new SharedReportSecurityForm(false, true, false);

		Object object = getValue();
		// Any other value type, or null, opens the form with no preset choices.
		if (object != null && object instanceof ArrayList) {
			form.setChoices((ArrayList) object);
		}

		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		dialog.setTitle(_dialogTitle);
		dialog.setModal(true);

		// Pass the selected groups on when the popup closes
		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {

				if (!d.isCanceled()) {
					// The dialog passed back is the FormDialog created above, so both casts hold.
					SharedReportSecurityForm f = (SharedReportSecurityForm) ((FormDialog) d).getForm();
					List<Group> selectedGroups = f.getSelectedGroups();
					notifyPopupClosed(selectedGroups);
				}

			}

		});

		dialog.setVisible(true);

	}

	@Override
	public void notifyPopupClosed(Object newValue) {
		// The value is set before the action fires, so listeners read the new selection.
		setValue(newValue);
		doActionPerformed();
	}

    @Override
    protected void setControlValue(Object value) {
        // Only delegates, so behaviour is the same as PopupControl's.
        super.setControlValue(value);
    }

}
