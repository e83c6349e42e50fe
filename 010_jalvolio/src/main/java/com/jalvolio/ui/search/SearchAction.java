/*
 * Action that opens the search dialog, built with the search label, a second message, an icon and
 * a description. When fired, it first requires an account id on the current Application. Without
 * one, it shows an error message dialog and stops.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class SearchAction extends AbstractAction {

	public SearchAction() {
		super(Message.SEARCH, Message.SEARCH_ACROSS_ALL_TELECOM_ASSETS,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "enterprise-search"));
		setDescription(MessageCommon.ENTERPRISE_SEARCH_DESCRIPTION);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Application app = Application.getInstance();
		String acctId = app.getApplicationAccountId();
		// A null account id means no customer is selected, so the dialog is never opened.
		if (null == acctId) {
			MessageDialog msgDialog = new MessageDialog(Message.ERROR,
					MessageCommon.PLEASE_SELECT_A_SPECIFIC_CUSTOMER,
					Buttons.OK);
			msgDialog.setVisible(true);
			return;
		}

		// SearchDialog builds its SearchPane in its constructor, which can throw
		// PersistenceException; that exception is shown in an error dialog.
		try {
			new SearchDialog().setVisible(true);

		} catch (PersistenceException e1) {
			ErrorDialog errDialog = new ErrorDialog(e1);
			errDialog.setVisible(true);
		}
	}
}
