/*
 * Removes the users selected in the bound table from a group or role, after a confirmation dialog.
 * actionPerformed first applies the System Administrator checks, then isSelectedUsersValid, then
 * asks for confirmation. Only on OK does getUsersToRemove read the table selection and
 * doRemoveUsers pass it to removeUsers, refreshing the table afterwards. removeUsers deletes the
 * user-group mappings and, when the target is not a role, moves affected users' primary
 * application group to the group named "Default", then commits once. setGroup must be called
 * before the action runs, because every step reads _group.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class RemoveUsersFromGroupAction extends DataAction {

	/**
	 * Group or role the users are removed from; while it is null, actionPerformed throws
	 * RMRuntimeException.
	 */
	private AdfGroup _group;


	public RemoveUsersFromGroupAction() {

		super(ApplicationUser.DEFINITION, Message.REMOVE, Message.REMOVE_USER_S_FROM_THIS_GROUP_ROLE,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"), true, false);

	}

	protected AdfGroup getGroup() {
		return _group;
	}

	/**
	 * Also picks the description message to match whether the group is a role; a null group throws
	 * NullPointerException at the isRole call.
	 */
	void setGroup(AdfGroup group) {
		_group = group;
		if (_group.isRole()) setDescription(Message.REMOVE_USER_S_FROM_THIS_ROLE);
		else setDescription(Message.REMOVE_USER_S_FROM_THIS_GROUP);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Check security first.
		if (_group == null) throw new RMRuntimeException();
		// Admin users skip this block. For anyone else removing from the System Administrator
		// role, if granting the role to other system admins is not allowed, only the admin user
		// may proceed; otherwise any system administrator may.
		if (!Application.getInstance().getApplicationUser().isAdminUser() && _group.getRef().equals("Roles.Root.System Administrator")) {
			if (!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins()) {
				new MessageDialog(Message.INFO, MessageAdministration.ONLY_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK)
						.setVisible(true);
				return;
			}
			else {
				if (!Application.getInstance().isSystemAdministrator()) {
					new MessageDialog(Message.INFO, MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE,
							Buttons.OK).setVisible(true);
					return;
				}
			}
		}

		// Word substituted into the confirmation prompt.
		String roleGroup = "group";
		if (_group.isRole()) roleGroup = "role";

		// The System Administrator role can't be revoked from the admin user
		if (!isSelectedUsersValid()) return;

		MessageDialog dialog = new MessageDialog(Message.REMOVE_USERS,
				Message.ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_USERS_FROM_THIS_ROLEGROUP.args(roleGroup), Buttons.OK_CANCEL);

		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {

				if (!d.isCanceled()) {
					// The selection is read when OK is pressed, so it reflects the table at that
					// moment rather than when the dialog opened.
					ArrayList<ApplicationUser> usersToRemove = getUsersToRemove();
					doRemoveUsers(usersToRemove);
				}

			}

		});

		dialog.setVisible(true);

	}

	private boolean isSelectedUsersValid() {

		// Matches on the group name, so the check runs for any group named exactly "System
		// Administrator"; a single admin user in the selection blocks the whole removal.
		if (!"System Administrator".equals(_group.getName())) return true;

		for (ApplicationUser user : getUsersToRemove()) {
			if (user.isAdminUser()) {
				new MessageDialog(Message.INFO, MessageAdministration.SYSTEM_ADMIN_ROLE_CANT_BE_REVOKED_FROM_ADMIN, Buttons.OK)
						.setVisible(true);
				return false;
			}
		}

		return true;

	}

	/**
	 * On a PersistenceException the error is shown and the table is not refreshed, because the
	 * exception skips removeUsers' commit.
	 */
	protected void doRemoveUsers(ArrayList<ApplicationUser> usersToRemove) {

		BaseTable table = getTable();

		try {
			removeUsers(usersToRemove);
			table.refresh();
		}
		catch (PersistenceException e1) {
			new ErrorDialog(e1).setVisible(true);
			return;
		}

	}

	private ArrayList<ApplicationUser> getUsersToRemove() {

		BaseTable table = getTable();
		ArrayList<ApplicationUser> usersToRemove = new ArrayList<ApplicationUser>();
		for (final TableRowInterval interval : table.getSelectionIntervals()) {
			int firstRow = interval.getFirstRow();
			int lastRow = interval.getLastRow();
			// Both interval ends are inclusive, and each row is checked again with isSelected; for
			// example, an interval 2..4 with rows 2 and 4 selected yields two users, in row order.
			for (int i = firstRow; i <= lastRow; i++) {
				if (table.isSelected(i)) {
					usersToRemove.add((ApplicationUser) table.getObject(i));
				}
			}
		}

		return usersToRemove;

	}

	private void removeUsers(List<ApplicationUser> users) throws PersistenceException {

		/*
		 * Delete all the user-group mappings.
		 */
		String ref = _group.getRef();
		// Ids are collected so that one query matches every mapping for this group ref and these
		// users.
		ArrayList<String> userIds = new ArrayList<String>();
		for (ApplicationUser user : users) {
			userIds.add(user.getId());
		}

		ObjectList<ApplicationUserGroup> appUserGroups = ApplicationUserGroup.select().where(
				ApplicationUserGroup.GROUP_REF.isEqualTo(ref).and(ApplicationUserGroup.user().id().isContainedIn(userIds))).execute();
		for (ApplicationUserGroup appUserGroup : appUserGroups) {
			appUserGroup.delete();
		}

		/*
		 * If this group was an Application Group, find users have their primary Application Group set to this application group, and set them
		 * to the default application group (if it exists) instead.
		 */
		if (!_group.isRole()) {

			// Make sure there is a default application group. If there isn't, don't bother.
			ApplicationGroup defaultAppGroup = getDefaultApplicationGroup();
			// Without a group named "Default", primary application groups are left as they are.
			if (defaultAppGroup != null) {

				// Find users which have this as their primary Application Group
				String associatedAppGroupId = _group.getApplicationGroup().getId();
				for (ApplicationUser user : users) {
					// Users with no primary application group are skipped; each match is saved on
					// its own before the shared commit.
					if (user.getPrimaryApplicationGroup() != null && user.getPrimaryApplicationGroup().getId().equals(associatedAppGroupId)) {
						user.setPrimaryApplicationGroup(defaultAppGroup);
						PersistenceService.getInstance().saveOrUpdate(user);
					}
				}

			}

		}

		// The single commit covers both the deleted mappings and any saved users.
		PersistenceService.getInstance().commit();

	}

	private ApplicationGroup getDefaultApplicationGroup() {

		ApplicationGroup def = null;

		// If several groups are named "Default", the first one the query returns is used; if there
		// are none, the result is null.
		ObjectList<ApplicationGroup> appGroups = ApplicationGroup.select().where(ApplicationGroup.GROUP_NAME.isEqualTo("Default")).execute();
		if (!appGroups.isEmpty()) {
			def = appGroups.get(0);
		}

		return def;

	}

}
