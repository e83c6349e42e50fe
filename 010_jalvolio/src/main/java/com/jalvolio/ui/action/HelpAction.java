/*
 * Opens a message dialog that shows a form's help text under the help title, with a single OK
 * button.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Help action
 */
public class HelpAction extends AbstractAction {

	/** base form */
	private BaseForm _form;

	/**
	 * Help action constructor
	 * 
	 * @param form base form
	 */
	public HelpAction(BaseForm form) {
		// The second text argument is null here, and the icon is the help image from the icon
		// resource path.
		super(Message.HELP, null, BaseImage.getImage(ResourcePath.IMAGE_ICON, "help"));
		_form = form;
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The help text is read from the form each time the action fires, so the dialog shows the
		// form's text as it is at that moment.
		new MessageDialog(Message.HELP, _form.getHelpText(), Buttons.OK).setVisible(true);
	}
}
