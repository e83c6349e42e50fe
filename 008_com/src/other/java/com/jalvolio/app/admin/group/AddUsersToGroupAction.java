/*
 * Lets an administrator pick users in a multi-select popup and link them to a role or group.
 * setGroup must be called before the action fires. actionPerformed applies the System
 * Administrator role rules, opens the picker, and on confirmation calls associateUsers and
 * refreshes the owning table. associateUsers skips users already linked, creates a link record for
 * each new user, gives users with no primary group this group's application group, and saves one
 * tracking entry listing the added names.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class AddUsersToGroupAction extends DataAction {

	/**
	 * Set through setGroup; actionPerformed throws while it is still null.
	 */
	private AdfGroup _group;

	public AddUsersToGroupAction() {
		super(ApplicationUser.DEFINITION, Message.ADD.append("..."), Message.ADD_USERS_TO_THIS_ROLE_GROUP,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), true,
				false);
	}

	/**
	 * Also switches the description between role and group wording, and that description becomes
	 * the picker's title.
	 */
	void setGroup(AdfGroup group) {
		_group = group;
		if (_group.isRole()) {
			setDescription(Message.ADD_USERS_TO_THIS_ROLE);
		} else {
			setDescription(Message.ADD_USERS_TO_THIS_GROUP);
		}
	}

	protected AdfGroup getGroup() {
		return _group;
	}

	/**
	 * Overridable hook for the table shown in the picker; by default it is the user definition's
	 * default table.
	 */
	protected BaseTable createTable() {
		return ApplicationUser.DEFINITION.createDefaultTable();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (_group == null) {
			throw new RMRuntimeException();
		}
		// A non-admin user may add members to the System Administrator role only if the component
		// factory allows granting it to other system administrators and the current user is a
		// system administrator. Either failure shows an info message and stops; other groups skip
		// this check.
		if (!Application.getInstance().getApplicationUser().isAdminUser()) {
			if (_group.getRef().equals("Roles.Root.System Administrator")) {
				if (!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins()) {
					new MessageDialog(Message.INFO, MessageAdministration.ONLY_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
					return;
				}else if (!Application.getInstance().isSystemAdministrator()) {
					new MessageDialog(Message.INFO, MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
					return;
				}
			}
		}
		BaseTable table = createTable();
		PopupListDialog dialog = new PopupListDialog(getDescription(), table);
		// The picker stays open on clear and allows several users to be chosen at once.
		dialog.setCloseOnClear(false);
		dialog.setMultiSelectMode(true);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Cancel or a null selection does nothing; a persistence failure is shown in an
				// error dialog and the table is not refreshed.
				if (!d.isCanceled()) {
					List<ApplicationUser> users = (List<ApplicationUser>) ((PopupListDialog) d).getValueSelected();
					if (users != null) {
						try {
							associateUsers(users);
							getTable().refresh();
						} catch (PersistenceException ex) {
							new ErrorDialog(ex).setVisible(true);
						}
					}
				}
			}
		});

		dialog.setVisible(true);
	}

	/**
	 * Marked for rollback on any Throwable. Existing links are read in one query for this group
	 * and the chosen ids. For example, choosing users A and B when A is already linked creates one
	 * link for B and tracks only B's display name.
	 */
	@Transactional(rollbackFor = Throwable.class)
	protected void associateUsers(final List<ApplicationUser> users) throws PersistenceException {
		String ref = _group.getRef();
		//get list of newly associated users
		List<String> userIds = new ArrayList<String>();
		for (ApplicationUser user : users) {
			userIds.add(user.getId());
		}
		//get all the AppUserGroup entries for the newly associated users, whether they have already been associated or not.
		//this is just a single trip to the database
		ObjectList<ApplicationUserGroup> existingAppUserGroups = ApplicationUserGroup.select()
				.where(ApplicationUserGroup.GROUP_REF.isEqualTo(ref).and(ApplicationUserGroup.user().id().isContainedIn(userIds)))
				.execute();

		List<String> addedUserNamesList = new ArrayList<String>();
		//check each associated user
		for (ApplicationUser user : users) {
			boolean alreadyAssociated = false;
			for (ApplicationUserGroup existingAppUserGroup : existingAppUserGroups) {
				if (existingAppUserGroup.getUser().getId().equals(user.getId())) {
					alreadyAssociated = true;
					break;
				}
			}
			if (!alreadyAssociated) {
				//add user
				addedUserNamesList.add(user.getDisplayName());
				ApplicationUserGroup appUserGroup = (ApplicationUserGroup) ApplicationUserGroup.DEFINITION.newInstance();
				appUserGroup.setGroupRef(ref);
				appUserGroup.setUser(user);
				appUserGroup.saveOrUpdate();
				//if the user has no primary group, set it to the newly associated one
				//... so this change takes place in memory as well as in the database
				if (user.getPrimaryApplicationGroup() == null) {
					user.setPrimaryApplicationGroup(_group.getApplicationGroup());
					user.saveOrUpdate();
				}
			}
		}

		// No tracking entry is saved when every chosen user was already linked. The tracked group
		// comes from the parent form's Group object, not from _group.
		if (!addedUserNamesList.isEmpty()) {
			ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForGroupOrRoleUpdate(((Group) getTable()
					.getParentForm().getObject()).getAdfGroup(), Message.USERS_ADDED.getUnTranslatedText(), null, addedUserNamesList,
					Message.ASSIGNED_USERS.getUnTranslatedText());
			configurationTracking.saveOrUpdate();
		}
	}

	/**
	 * Re-enables the action unconditionally.
	 */
	@Override
	public void resetState() {
		setEnabled(true);
	}
}
