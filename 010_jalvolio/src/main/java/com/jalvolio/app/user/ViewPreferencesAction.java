/*
 * Action on application users that serves only as a security token for whether Preferences is
 * shown; performing it throws.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ViewPreferencesAction extends DataAction {

	public ViewPreferencesAction() {
		super(
			ApplicationUser.DEFINITION,
			Message.VIEW_OBJECT.args("Preferences"),
			Message.VIEW_OBJECT.args("Preferences"),
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "property"),
			false,
			false
		);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Every call throws, so callers must check permission on this action rather than invoke
		// it.
		throw new UnsupportedOperationException("This action is intended just as a security token, to control whether or not to display Preferences.");
	}
}
