/*
 * Shows and edits which data actions a group may use for one business object, with the allowed
 * flag as the only editable column. The constructor gathers the actions from the root's data
 * action nodes while the security manager acts as the edited group, and the finally block restores
 * the assigned groups even if gathering fails. Reverting goes through a confirmation dialog built
 * in doRevertPrompt, while the two prompt getters throw UnsupportedOperationException.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

public class PermissionsTable extends ConfigurableTable {
	public PermissionsTable(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(group, MessageReport.PERMISSION, Message.BOD_PERMISSIONS.args(bod.getName()));
		
		// Temporarily act as the edited group while collecting the data actions.
		Application.getInstance().getSecurityManager().setGroup(getGroup());
		
		try {
			ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
			
			// Children that are not data action nodes are skipped, and the actions keep the root's
			// child order.
			for (AbstractTreeNode child: root.getChildren()) {
				if (child instanceof DataActionNode) {
					configurableObjects.add((DataAction)child.getValue());
				}
			}
			
			setConfigurableObjects(configurableObjects);
		}
		finally {
			Application.getInstance().getSecurityManager().revertToAssignedGroups();
		}
	}

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		properties.add(DataAction.ALLOWED);
		return properties;
	}

	@Override
	protected Message getRevertPrompt() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void doRevertPrompt() {
		final MessageDialog dialog = new MessageDialog(Message.REVERT_PERMISSIONS, Message.THIS_WILL_REVERT_THESE_PERMISSIONS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// The permissions are reverted only when the dialog was confirmed.
				if (d.isCanceled() == false) {
					doRevert();
				}
			}
		});
		dialog.setVisible(true);
	}
}
