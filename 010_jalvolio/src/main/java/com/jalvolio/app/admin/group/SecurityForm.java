/*
 * Security form for a business object definition that adds a permissions table and an action for
 * new data actions on top of row-level security. The constructor adds the PermissionsTable only
 * when security is not hidden for the definition and the table has rows, then matches its
 * visibility to the view state. doViewSelected later shows or hides the table. Reverting asks for
 * confirmation, reverts recursively, and shows any PersistenceException in an error dialog.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.group.ControlGroup;

public class SecurityForm extends RowLevelSecurityForm {

	// --------------------------------------------------------------------------------
	// Class Members
	// --------------------------------------------------------------------------------

	private ControlGroup _permissions;

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	public SecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {

		// Any doViewSelected reached during this super call sees _permissions as null and returns
		// early, which is why visibility is applied again once the table is added.
		super(root, group, bod);

		// Show permissions table
		if (!BusinessObjectNode.shouldHideSecurity(bod)) {

			// The table is built first and kept only if it has at least one row.
			PermissionsTable table = new PermissionsTable(root, group, bod);

			if (table.getTotalRowCount() > 0) {
				// Left null when the table has no rows, so an empty permissions section is never
				// added.
				_permissions = addConfigurableTable(table);
			}

			// Manually invoke setting visibility
			doViewSelected(isViewSelected());

		}

		// Action for adding new data actions
		if (bod != AdfGroup.DEFINITION) {

			// The AdfGroup definition gets no action for adding new data actions.
			addStandardDataAction(new NewDataActionAction(this, root, group, bod));

		}

	}

	// --------------------------------------------------------------------------------
	// Abstract Super Class
	// --------------------------------------------------------------------------------

	@Override
	protected String getComponentTypeIconName() {
		return "security";
	}

	// --------------------------------------------------------------------------------
	// Actions
	// --------------------------------------------------------------------------------

	@Override
	protected void doViewSelected(boolean selected) {

		super.doViewSelected(selected);

		// _bod is inherited from RowLevelSecurityForm, whose constructor sets it.
		if (_bod == null || _permissions == null || _bod.equals(AdfGroup.DEFINITION)) return;

		if (selected) {
			// _permissions is null when the permissions table had no rows, which the check
			// above covers.
			_permissions.setVisible(true);
		}
		else {
			_permissions.setVisible(false);
		}

	}

	@Override
	protected void doRevertPrompt() {

		// On OK, this business object's security is reverted through doRevertRecursively; Cancel
		// does nothing.
		MessageDialog dialog = new MessageDialog(Message.REVERT_SECURITY,
				Message.THIS_WILL_REVERT_THE_SECURITY_OF_THIS_BUSINESS_OBJECT_BACK_TO_ITS_BASE_CONFIGURATION, Buttons.OK_CANCEL);

		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						doRevertRecursively();
					}
					catch (PersistenceException e) {
						// Failure is reported in an error dialog, and the listener then returns.
						new ErrorDialog(e).setVisible(true);
						return;
					}
				}
			}

		});

		dialog.setVisible(true);

	}

}
