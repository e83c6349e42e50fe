/*
 * Action on application users with the enable-show-login message as its label and the
 * logout-session icon; clicking it runs an empty handler.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EnableShowLoginAction extends DataAction {
	
	public EnableShowLoginAction() {
		super(
			ApplicationUser.DEFINITION,
			MessageAdministration.ENABLE_SHOW_LOGIN,
			MessageAdministration.ENABLE_SHOW_LOGIN,
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "logout-session"),
			false,
			false
		);
	}

	/**
	 * The handler body is empty, so a click does nothing from this class.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
