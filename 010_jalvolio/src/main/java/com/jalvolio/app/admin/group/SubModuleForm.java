/*
 * Form for editing a sub-module's settings for a group. The editable properties depend on the
 * sub-module and the style sheet: the label always, the default query only for a TableSubModule,
 * and primary folders only under GladdenStyleSheet. Reverting goes through a confirmation dialog
 * that calls doRevert. The prompt getters and setRef are not supported and throw
 * UnsupportedOperationException.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

import java.util.ArrayList;
import java.util.List;

class SubModuleForm extends ConfigurableForm {

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	SubModuleForm(ConfigurableTreeNode root, Group group, SubModule subModule) {
		super(root, group, subModule);
	}

	// --------------------------------------------------------------------------------
	// Abstract Super Class Methods
	// --------------------------------------------------------------------------------

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {

		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		properties.add(SubModule.LABEL);

		// Checked each time the list is built; for example, a TableSubModule under
		// GladdenStyleSheet gets all three properties, while any other sub-module under another
		// style sheet gets only the label.
		if (getConfigurable() instanceof TableSubModule) {
			properties.add(SubModule.DEFAULT_QUERY);
		}

		// Read from the current Application instance when the list is built.
		if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
			properties.add(SubModule.PRIMARY_FOLDERS);
		}

		return properties;

	}

	@Override
	protected Message getRevertPrompt() {
		// Calling either prompt getter throws; doRevertPrompt below supplies its own messages.
		throw new UnsupportedOperationException();
	}

	@Override
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void setRef(Configurable configurable) {
		// Setting a ref through this form throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	protected void doRevertPrompt() {

		// Confirm-then-revert uses its own sub-module messages; OK calls doRevert, and Cancel does
		// nothing.
		MessageDialog dialog = new MessageDialog(Message.REVERT_SUB_MODULE,
				Message.THIS_WILL_REVERT_THIS_SUB_MODULE_BACK_TO_ITS_BASE_CONFIGURATION, Buttons.OK_CANCEL);

		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					doRevert();
				}
			}

		});

		dialog.setVisible(true);

	}

}
