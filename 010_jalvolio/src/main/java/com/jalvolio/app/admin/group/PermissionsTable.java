/*
 * Shows and edits the permissions of one business object's data actions for a group. The data
 * actions are collected from the DataActionNode children of the given tree node while the security
 * manager acts as the table's group. Only the allowed flag can be edited. Reverting goes through a
 * confirmation dialog of its own.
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

public class PermissionsTable
	extends ConfigurableTable {
	
	public PermissionsTable(ConfigurableTreeNode root, Group group,
		BusinessObjectDefinition<? extends Persistent> bod) {
		
		super(group, MessageReport.PERMISSION,
			Message.BOD_PERMISSIONS.args(bod.getName()));

		// The data actions are read while acting as this group, and the finally block restores the
		// assigned groups even if collecting fails.
		Application.getInstance().getSecurityManager().setGroup(getGroup());

		try {
			ArrayList<Configurable> configurableObjects =
			  new ArrayList<Configurable>();
			// Children that are not DataActionNode are skipped, so only data actions appear as
			// rows.
			for (AbstractTreeNode child : root.getChildren()) {
				if (child instanceof DataActionNode) {
					configurableObjects.add((DataAction) child.getValue());
				}
			}
			setConfigurableObjects(configurableObjects);
		} finally {
			Application.getInstance().getSecurityManager().revertToAssignedGroups();
		}
	}
	
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		properties.add(DataAction.ALLOWED);
		return properties;
	}

	/**
	 * doRevert runs only when the dialog is confirmed; cancelling leaves the permissions as they
	 * are.
	 */
	protected void doRevertPrompt() {
		final MessageDialog dialog = new MessageDialog(
			Message.REVERT_PERMISSIONS,
			Message.THIS_WILL_REVERT_THESE_PERMISSIONS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED,
			Buttons.OK_CANCEL);

		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					doRevert();
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Both prompt getters throw, because reverting is confirmed by the dialog above.
	 */
	protected Message getRevertPrompt() {
		throw new UnsupportedOperationException();
	}

	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}
}
