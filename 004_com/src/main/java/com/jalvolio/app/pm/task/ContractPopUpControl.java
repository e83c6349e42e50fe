/*
 * A popup-form control whose doPopup does nothing, so its button opens no dialog; ContractTaskForm
 * attaches its own action to that button.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.PopupControl;

public class ContractPopUpControl extends PopupControl {

	public ContractPopUpControl(Message label) {
		super(ControlType.POPUP_FORM, label, false);
	}

	public void doPopup() {
	}
}
