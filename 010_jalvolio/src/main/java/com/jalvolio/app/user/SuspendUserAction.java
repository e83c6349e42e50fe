/*
 * Suspends an application user. performAction writes a field-tracking entry from Active to
 * Suspended, suspends the user and triggers the data action workflows. actionPerformed then
 * refreshes the form and shows a confirmation, or shows the failure reason if a
 * PersistenceException occurs.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class SuspendUserAction extends DataAction {

	public SuspendUserAction() {

		super(
			ApplicationUser.DEFINITION,
			Message.SUSPEND_USER,
			Message.SUSPEND_USER,
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "suspend"),
			false,
			true
		);
		
		// The chained calls group as (status null or ACTIVE) and username not "admin", so the
		// record named admin is excluded.
		setBaseRule(
			ApplicationUser.USER_STATUS.isNull()
			.or(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE))
			.and(ApplicationUser.USERNAME.isNotEqualTo("admin")) 			
		);
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		try {
			performAction();
			// The refresh and the confirmation run only after performAction returns without a
			// PersistenceException.
			getForm().doRefresh();
			new MessageDialog(Message.SUSPEND_USER, Message.USER_HAS_BEEN_SUSPENDED, Buttons.OK).setVisible(true);

		} catch (PersistenceException e) {

			new MessageDialog(Message.SUSPEND_USER, e.getReason(), Buttons.OK).setVisible(true);
		}	
	}

	@Override
	public void performAction() throws PersistenceException {
		
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		
		// The tracking entry is written before suspend runs, using the untranslated old and new
		// status labels.
		createFieldTracking(
			user, 
			ApplicationUser.USER_STATUS, 
			Message.ACTIVE.getUnTranslatedText(), 
			MessageCommon.SUSPENDED_PROPERCASE.getUnTranslatedText(),
			Message.USER_HAS_BEEN_SUSPENDED
		);

		user.suspend();
		triggerDataActionWorkflows(user);
	}
}
