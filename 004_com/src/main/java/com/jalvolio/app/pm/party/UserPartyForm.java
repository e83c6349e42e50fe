/*
 * Builds a party form whose subject is picked from a popup list of users, filtered by a row-level
 * security query. The picker table drops its type, organization and supplier company columns, and
 * the notifications-enabled control is made visible.
 */
package com.jalvolio.app.pm.party;

import com.jalvolio.app.mdm.user.ApplicationUserTable;
import com.jalvolio.app.pm.task.action.AssignTaskAction;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Party;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

public class UserPartyForm extends DefaultPartyForm {
	/**
	 * Creates a new user party form with a user control.
	 */
	public UserPartyForm() {
		super(Party.USER);
		// Update table
		PopupListControl party = (PopupListControl) getControl(Party.USER);
		party.setRowLevelSecurity(getRowLevelSecurity());
		ApplicationUserTable partyTable = (ApplicationUserTable) party.getTable();
		partyTable.removeColumn(ApplicationUser.TYPE);
		partyTable.removeColumn(ApplicationUser.organization().name());
		partyTable.removeColumn(ApplicationUser.supplier().companyName());
		// Show notifications enabled control
		FormControl notificationsEnabled = getControl(Party.NOTIFICATIONS_ENABLED);
		notificationsEnabled.setVisible(true);
	}

	private ObjectQuery<com.jalvolio.model.ApplicationUser> getRowLevelSecurity() {
		ObjectQuery<com.jalvolio.model.ApplicationUser> rls = null;
		// If the USER attribute has its own query, it is ANDed with the user definition's
		// row-level security. Otherwise the default from AssignTaskAction is used. In both cases
		// the query is named as internal users.
		if (Party.USER.getRowLevelSecurityQuery() != null) {
			rls = ApplicationUser.DEFINITION.getRowLevelSecurity().and(Party.USER.getRowLevelSecurityQuery());
		} else {
			rls = AssignTaskAction.getDefaultRowLevelSecurity();
		}
		rls.setName(MessageVSM.INTERNAL_USERS);
		return rls;
	}
}
