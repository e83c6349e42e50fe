package com.jalvolio.app.user;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ResetPasswordAction extends DataAction {

	public ResetPasswordAction() {
	
		super(
			ApplicationUser.DEFINITION, 
			MessageAdministration.RESET_USER_PASSWORD, 
			MessageAdministration.RESET_USER_PASSWORD, 
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "reset-password"), 
			false, 
			true
		);

		// Users cannot reset their own password through this action, and only active users with
		// reset applicable qualify.
		setBaseRule(
			ApplicationUser.ID.isNotEqualTo(RuntimeParameter.USER_ID)
			.and(ApplicationUser.RESET_PASSWORD_APPLICABLE.isTrue())
			.and(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE))
		);
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		try {
			performAction();
			
		} catch (PersistenceException pe) {
			
			new MessageDialog(MessageAdministration.RESET_USER_PASSWORD, pe.getReason(), Buttons.OK).setVisible(true);
			
		} catch (RMException rme) {
			
			new MessageDialog(MessageAdministration.RESET_USER_PASSWORD, rme.getReason(), Buttons.OK).setVisible(true);
		}				
	}
	
	/**
	 * 
	 * @see com.jalvolio.ui.action.DataAction#performAction() 
	 */
	@Override
	public void performAction() throws RMException {
		
		ApplicationUser user = (ApplicationUser) getForm().getObject();			
		Message message = null;
		StringBuffer _messages = new StringBuffer();
		
		// A user with no roles is not reset; service calls throw, interactive calls report it in
		// the dialog.
		if (!user.hasRoles()) {
			
			message = MessageAdministration.SORRY_CAN_NOT_RESET_USER_PASSWORD_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES.args(user.getDisplayName());
			
			/*
			 * If this is a service action (e.g. programmatically initiated)
			 * then instead of displaying a dialog, throw an exception.
			 */
			 
			if (isServiceAction()) {
				throw new RMException(message);
			}
			//else not service action, display dialog
			
			_messages.append(message.getTranslatedText() );
			
		} else {	
						
			createDataActionTracking(user, MessageAdministration.RESET_USER_PASSWORD);

			user.resetPassword();	
			// The new password is read before clearing so it can still be shown after commit.
			String newPassword = user.getNewPassword();
			user.clearNewPassword();			
			user.commit();
									
			triggerDataActionWorkflows(user);
		
			// Service calls skip all dialogs and the form refresh.
			if (isServiceAction()) {
				return;
			}
			//else handle the results for an dialog
			
			ApplicationUser actor = (ApplicationUser)ApplicationUser.getInstance();
			
			// we need to check whther the reset user or admin is the actor
			if (actor.equals(user) || ApplicationProperties.shouldPopupPasswordToAdministrator()) {

				// When the user is resetting it self then we need to popup with genereated newPassword
				// Also when another user is reset and the password is configured to pop up to the administrator,
				// popup the new password
				
				message = MessageAdministration.USERX_PASSWORD_HAS_BEEN_RESET.args(user.getDisplayName(), newPassword);
				_messages.append(message.getTranslatedText() );
				
			} else {
					
				// When another user is reset and the password is not popped up to the administrator,
				// the user is told the new password was sent via email
				
				message = MessageAdministration.PASSWORD_HAS_BEEN_RESET_AND_SENT_VIA_EMAIL;
				_messages.append(message.getTranslatedText() );
			}
			
			// Temporary passwords add a second line with their expiry in minutes.
			if (user.isTemporaryPassword()) {
				
				message = MessageAdministration.TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES.args( ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);
				_messages.append("\n");
				_messages.append(message.getTranslatedText() );
			}							
			
			getForm().doRefresh();
		}					
		
		new MessageDialog(Message.PASSWORD_CHANGED, _messages.toString(), Buttons.OK).setVisible(true);
	}
}
