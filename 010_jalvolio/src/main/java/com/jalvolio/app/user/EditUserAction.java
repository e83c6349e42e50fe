/*
 * Edit action on application users, limited by a base rule to certain records.
 */
package com.jalvolio.app.user;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.EditAction;

public class EditUserAction extends EditAction {

	public EditUserAction() {
		super(ApplicationUser.DEFINITION);
		
		// The rule passes when any one holds: the record is the current user, the current user is
		// its manager, or ADMIN_LOGGED_IN is true.
		setBaseRule(
		    ApplicationUser.ID.isEqualTo(RuntimeParameter.USER_ID)
			.or(ApplicationUser.manager().isEqualTo(RuntimeParameter.USER))
			.or(ApplicationUser.ADMIN_LOGGED_IN.isTrue())
		);
	}
}
