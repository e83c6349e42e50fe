package com.jalvolio.app.pm.program;

import com.jalvolio.app.mdm.user.ApplicationUserTable;
import com.jalvolio.app.pm.program.action.EditProgramAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.PopupListDialog;

import java.util.Set;

/**
 * This PopupControl checks to make sure the user has permission to edit a program or plan before allowing him to make that user the owner of the new plan or program
 * 
 */
public class OwnerPopupControl extends PopupControl {
	public OwnerPopupControl(Message label) {
		super(ControlType.POPUP_FORM, label, false);
	}

	/*
	 * Loop through all the security roles associated with the user and see if one of them allows editing of a program. If not, then return false, do not allow the user to be set as the owner of the program.
	 */
	boolean verifyUserHasEditPermissionOnProgram(ApplicationUser user) {
		// A user with no groups always fails this check.
		Set<ApplicationUserGroup> groups = user.getApplicationUserGroups();
		if (!groups.isEmpty()) {
			for (ApplicationUserGroup userGroup : groups) {
				String ref = userGroup.getGroupRef();
				Group group = GroupManager.getInstance().getGroupOrRole(ref);
				// Boolean.TRUE.equals treats a null or non-Boolean value as not allowed. A ref
				// with no matching group would make getGroupOrRole's result null here, and the
				// call would throw.
				if (Boolean.TRUE.equals(group.getValue(new EditProgramAction(), DataAction.ALLOWED)))
					return true;
			}
		}
		return false;
	}

	/**
	 * @see com.jalvolio.ui.form.control.PopupControl#doPopup()
	 */
	@Override
	public void doPopup() {
		ApplicationUserTable table = new ApplicationUserTable();
		table.setRowLevelSecurity(getRowLevelSecurity());
		PopupListDialog dialog = new PopupListDialog(Message.SELECT_USER, table);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(final BaseDialog d) {
				// A cancelled dialog changes nothing. A confirmed dialog with no selection still
				// reports null, which clears the owner.
				if (!d.isCanceled()) {
					ApplicationUser user = (ApplicationUser) ((PopupListDialog) d).getValueSelected();
					if (user != null) {
						// Verify the user has permission to edit the form before allowing the user to be set to the owner
						if (verifyUserHasEditPermissionOnProgram(user)) {
							notifyPopupClosed(user);
						} else {
							// A user without edit permission is rejected with an error dialog, and
							// the owner stays unchanged.
							MessageDialog dialog = new MessageDialog(Message.ERROR, MessagePGM.USER_DOES_NOT_HAVE_PERMISSION_TO_EDIT_PROGRAM, Buttons.OK);
							dialog.setVisible(true);
						}
					}
					else // User was probably removed.  Don't return any errors, just return the null user
						notifyPopupClosed(user);
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Gets the row level security.
	 * 
	 * @return The row level security.
	 */
	private static ObjectQuery<com.jalvolio.model.ApplicationUser> getRowLevelSecurity() {
		ObjectQuery<com.jalvolio.model.ApplicationUser> rls = ApplicationUser.DEFINITION.getRowLevelSecurity();
		// Only internal users with the PGM application enabled can be picked as owner.
		Expression enabledForPGM = ApplicationUser.applications().enabled().isTrue().and(ApplicationUser.applications().name().isEqualTo("PGM"));
		rls = rls.where(enabledForPGM.and(ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.Internal_User.name())));
		rls.setRowLevelSecurity(true);
		rls.setName(MessageVSM.INTERNAL_USERS);
		return rls;
	}
}
