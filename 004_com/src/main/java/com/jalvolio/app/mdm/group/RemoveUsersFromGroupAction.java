package com.jalvolio.app.mdm.group;

import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;

import java.util.ArrayList;

/**
 * Extended to support MDM specific restrictions, as for adding users: the base "Internal User" and
 * "External User" groups, remote sourcing groups and dynamic groups keep their members, and the
 * users removed are synchronized to the other suite applications.
 */
@SuppressWarnings("serial")
public class RemoveUsersFromGroupAction extends com.jalvolio.app.admin.group.RemoveUsersFromGroupAction {
	public RemoveUsersFromGroupAction() {
		// The base rule keeps the two base groups out of the groups offered. isAllowed repeats the
		// check by name on the group that GroupManager resolves.
		setBaseRule(AdfGroup.NAME.isNotEqualTo("Internal User").and(AdfGroup.NAME.isNotEqualTo("External User")));
	}

	@Override
	public boolean isAllowed() {
		AdfGroup adfGroup = getGroup();
		if (adfGroup != null) {
			Group group = GroupManager.getInstance().getGroupOrRole(adfGroup.getRef());
			// The base groups are given to every internal or external user, so nobody is removed
			// from them here.
			if (group != null && group.getName() != null
					&& ("Internal User".equals(group.getName()) || "External User".equals(group.getName()))) {
				return false;
			}
			// The ESP and dynamic group checks run only when the group lists its applications.
			String app = adfGroup.getApplications();
			if (app != null) {
				// Members of remote ESP groups are managed in ESP.
				if ("ESP".equals(app) && adfGroup.getCustomValue("REMOTE_ID") != null) {
					return false;
				}
				// Members of dynamic groups are assigned by their expression.
				if (group != null && group.getDynamicExpression() != null) {
					return false;
				}
			}
		}
		return super.isAllowed();
	}

	/**
	 * After the removal, each user is synchronized so the other applications drop the membership
	 * too.
	 */
	@Override
	protected void doRemoveUsers(ArrayList<com.jalvolio.model.ApplicationUser> usersToRemove) {
		// The removal runs first, so each sync sends the state without the membership.
		super.doRemoveUsers(usersToRemove);
		for (com.jalvolio.model.ApplicationUser user : usersToRemove) {
			((com.jalvolio.model.mdm.ApplicationUser) user).sync();
		}
	}
}
