/*
 * Restricts the admin add-users-to-group action for MDM groups. The constructor's base rule hides
 * the two built-in user-type groups. createTable offers only users who match the group's type, are
 * not yet members, have the group's application enabled when one is set, and are not one of six
 * ECM service accounts. isAllowed refuses built-in, remote ESP and dynamic groups before deferring
 * to the parent. associateUsers checks every selected user, delegates the association, resets some
 * passwords, syncs each user and reports the resets in one dialog.
 */
package com.jalvolio.app.mdm.group;

import com.jalvolio.app.user.EnableShowLoginAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.contracts.IOUploaderECMUser;
import com.jalvolio.security.contracts.SchedulerECMUser;
import com.jalvolio.security.contracts.SixPoundSignsECMUser;
import com.jalvolio.security.contracts.SourcingAdminECMUser;
import com.jalvolio.security.contracts.SystemECMUser;
import com.jalvolio.security.contracts.ThirdPartySignAdminECMUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Extended to support MDM specific
 * restrictions (i.e. only show non-system users)
 */
public class AddUsersToGroupAction extends com.jalvolio.app.admin.group.AddUsersToGroupAction {
	public AddUsersToGroupAction() {
		// Builds a rule that leaves out the groups named Internal User and External User;
		// isAllowed also refuses these two names.
		setBaseRule(AdfGroup.NAME.isNotEqualTo("Internal User").and(AdfGroup.NAME.isNotEqualTo("External User")));
	}

	protected BaseTable createTable() {
		BaseTable table = ApplicationUser.DEFINITION.createDefaultTable();
		AdfGroup group = getGroup();

		// The group's EXTERNAL custom value picks the user type. Only the exact string Y gives
		// External_User, while null, N or any other value gives Internal_User.
		String groupType = (String) group.getCustomValue("EXTERNAL");
		String userType = null;
		if ("Y".equals(groupType)) {
			userType = ApplicationUser.UserType.External_User.name();
		}
		else {
			userType = ApplicationUser.UserType.Internal_User.name();
		}

		// Get all users associated to the given group
		ObjectQuery<ApplicationUserGroup> userGroupQuery = ApplicationUserGroup.select();
		Expression where1 = ApplicationUserGroup.GROUP_REF.isEqualTo(group.getRef());
		userGroupQuery.setWhere(where1);
		// Loads every membership row of the group so that its user ids can be left out below; a
		// group with no members gives an empty id list.
		List<ApplicationUserGroup> usersGroupList = userGroupQuery.execute();

		List<String> userIdsList = new ArrayList<>();
		for (ApplicationUserGroup userGroup : usersGroupList) {
			userIdsList.add(userGroup.getUser().getId());
		}

		// Only offer users of the group's type that are not already members
		Expression where2 = ApplicationUser.TYPE.isEqualTo(userType).and(ApplicationUser.ID.isNotContainedIn(userIdsList));

		// Filter on application
		if (group != null && group.getApplications() != null) {
			// When the group names an application, a user must hold that application by name with
			// it enabled; this clause is placed ahead of the type and membership conditions.
			where2 = ApplicationUser.applications().name().isEqualTo(group.getApplications()).and(ApplicationUser.applications().enabled().isTrue()).and(where2);
		}

		where2 = where2.and(getNonECMSystemUserExpression());
		// The conditions are joined to the definition's own row-level security rather than
		// replacing it, so the table shows only rows that both allow.
		table.setRowLevelSecurity(ApplicationUser.DEFINITION.getRowLevelSecurity().and(where2));

		return table;
	}

	/**
	 * Chains six not-equal conditions, one for each ECM service account username, so none of these
	 * accounts is offered as a candidate.
	 */
	private Expression getNonECMSystemUserExpression() {
		Expression exp = ApplicationUser.USERNAME.isNotEqualTo(IOUploaderECMUser.getUsername());
		exp  = exp.and(ApplicationUser.USERNAME.isNotEqualTo(SchedulerECMUser.getUsername()));
		exp  = exp.and(ApplicationUser.USERNAME.isNotEqualTo(SixPoundSignsECMUser.getUsername()));
		exp  = exp.and(ApplicationUser.USERNAME.isNotEqualTo(SourcingAdminECMUser.getUsername()));
		exp  = exp.and(ApplicationUser.USERNAME.isNotEqualTo(SystemECMUser.getUsername()));
		exp  = exp.and(ApplicationUser.USERNAME.isNotEqualTo(ThirdPartySignAdminECMUser.getUsername()));
		return exp;
	}

	@Override
	public boolean isAllowed() {
		AdfGroup adfGroup = getGroup();
		if (adfGroup != null) {
			GroupManager gm = GroupManager.getInstance();
			Group group = gm.getGroupOrRole(adfGroup.getRef());
			// The built-in type groups are matched by the name that GroupManager holds for the
			// group's ref.
			if (group.getName() != null && ("Internal User".equals(group.getName()) || "External User".equals(group.getName()))) {
				return false;
			}
			String app = adfGroup.getApplications();
			// The ESP and dynamic-group checks run only when the group names an application; a
			// group with no application goes straight to the parent check.
			if (app != null) {
				String remoteId = (String) adfGroup.getCustomValue("REMOTE_ID");
				if ("ESP".equals(app) && remoteId != null) {
					// Remote ESP groups cannot have members added here
					return false;
				}
				if (group.getDynamicExpression() != null) {
					// Members of dynamic groups are assigned by their expression
					return false;
				}
			}
		}
		return super.isAllowed();
	}

	@Override
	protected void associateUsers(List<com.jalvolio.model.ApplicationUser> users) throws PersistenceException {
		AdfGroup group = getGroup();

		// Uses the same type rule as createTable, so users offered in the table pass the type
		// check below.
		String groupType = (String) group.getCustomValue("EXTERNAL");
		String userType = null;
		if ("Y".equals(groupType)) {
			userType = ApplicationUser.UserType.External_User.name();
		}
		else {
			userType = ApplicationUser.UserType.Internal_User.name();
		}

		String groupApp = group.getApplications();
		boolean groupHasEnableShowLoginActionPermission = false;
		// The show-login permission counts as granted only when the ALLOWED property exists and
		// parses to true. A missing property, or a value such as yes, leaves it false.
		AdfConfiguredProperty enableShowLoginActionAllowed = group.getProperty(new EnableShowLoginAction().getRef(), DataAction.ALLOWED.getName());
		if (enableShowLoginActionAllowed != null) {
			if (Boolean.parseBoolean(enableShowLoginActionAllowed.getCurrentValue())) {
				groupHasEnableShowLoginActionPermission = true;
			}
		}

		List<ApplicationUser> usersWhosePasswordsNeedToBeReset = new ArrayList<>();

		ListIterator<com.jalvolio.model.ApplicationUser> iter = users.listIterator();
		// Every user is checked before anything is saved. The first system user, wrong-type user
		// or user without the group's application shows a dialog and returns, so none of the
		// selection is associated.
		while (iter.hasNext()) {
			ApplicationUser user = (ApplicationUser) iter.next();
			if (user.isSuiteSystemUser()) {
				new MessageDialog(Message.ERROR, Message.ERROR, Buttons.OK).setVisible(true);
				return;
			}
			if (!userType.equals(user.getType())) {
				new MessageDialog(Message.ERROR, MessageVSM.INAPPROPRIATE_USER_TYPE_FOR_GROUP_TYPE, Buttons.OK).setVisible(true);
				return;
			}
			if (groupApp != null) {
				if (!user.isSuiteAppEnabled(groupApp)) {
					new MessageDialog(Message.ERROR, MessageVSM.USER_IS_NOT_ENABLED_FOR_APPLICATION_ASSOCIATED_WITH_GROUP, Buttons.OK).setVisible(true);
					return;
				}
			}
			if (groupHasEnableShowLoginActionPermission) {
				// Queues for a reset only active users who have no stored password and cannot yet
				// authenticate.
				if (user.isActive() && StringUtil.isEmptyString(user.getPassword()) && !user.canAuthenticate()) {
					usersWhosePasswordsNeedToBeReset.add(user);
				}
			}
		}
		// Passwords are reset only after the parent has associated the users.
		super.associateUsers(users);

		boolean first = true;
		StringBuffer _messages = new StringBuffer();
		ApplicationUser actor = (ApplicationUser) ApplicationUser.getInstance();
		boolean expiration = false;
		for (ApplicationUser user : usersWhosePasswordsNeedToBeReset) {
			try {
				// If resetPassword throws RMException, the loop goes on for this user, and
				// getNewPassword then decides which message is built.
				user.resetPassword();
			}
			catch (RMException ignore) {
			}
			String displayName = user.getDisplayName();
			String newPassword = user.getNewPassword();
			// The new password is cleared from the user once read, so after this point it exists
			// only in the message text.
			user.clearNewPassword();
			String message = null;
			// The password is shown only when one was produced and either the actor reset their
			// own account or the properties allow showing it to administrators. Otherwise the
			// message only says that it was reset.
			if (newPassword == null || (!actor.equals(user) && !ApplicationProperties.shouldPopupPasswordToAdministrator())) {
				message = MessageVSM.PASSWORD_FOR_USER_X_HAS_BEEN_RESET.args(displayName).getTranslatedText();
			}
			else {
				message = MessageAdministration.USERX_PASSWORD_HAS_BEEN_RESET.args(displayName, newPassword).getTranslatedText();
			}
			// If any reset user has a temporary password, a single expiry note is added after all
			// lines.
			if (user.isTemporaryPassword()) {
				expiration = true;
			}
			// Joins the lines with newlines and adds none before the first.
			if (first)
				first = false;
			else
				_messages.append("\n");
			_messages.append(message);
		}
		// Syncs every selected user, not just those whose password was reset.
		for (com.jalvolio.model.ApplicationUser user : users) {
			((ApplicationUser) user).sync();
		}
		// No dialog appears when no password was reset.
		if (_messages.length() > 0) {
			if (expiration) {
				_messages.append("\n");
				String minutes = MessageAdministration.TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES.args(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES).getTranslatedText();
				_messages.append(minutes);
			}
			new MessageDialog(Message.INFO, new Message(_messages.toString()), Buttons.OK).setVisible(true);
		}
	}


}
