/*
 * Action on application users that opens the query tool dialog when it is performed.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.query.QueryToolDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ViewQueryToolAction extends DataAction {

	public ViewQueryToolAction() {
		
		super(
			ApplicationUser.DEFINITION,
			Message.QUERY_TOOL,
			Message.QUERY_TOOL,
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "query-tool"),
			false,
			false
		);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// A new dialog is created on each click, so no dialog state carries over between uses.
		new QueryToolDialog().setVisible(true);
	}
}
