/*
 * Shows a ProcessTree for one business process in a 500 by 650 dialog whose only button is Close.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

public class BusinessProcessTreeDialog extends BaseDialog {

	public BusinessProcessTreeDialog(BusinessProcess process) {
		super(new Message("Business Process Viewer"), 500, 650, true, Buttons.CLOSE);
		setContent(new ProcessTree(process));
	}

}
