/*
 * Saves the attachment tab given at construction rather than any form or table bound through the
 * base action. Validation reasons are shown together, one per line, in an error dialog. A
 * persistence failure is written to the class logger and standard error, and the user sees only
 * its reason text.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action to save an attachment tab in an {@link AttachmentTab}
 */
public final class SaveAttachmentAction extends DataAction
{
	private static final Logger s_log = Logger.getLogger(SaveAttachmentAction.class.getName());

	private AttachmentTab _tab;

    public SaveAttachmentAction(AttachmentTab tab)
    {
        super(Message.SAVE, Message.SAVE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "save"), true, true);
        _tab = tab;
        setEnabled(true);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
		try
		{
			_tab.saveChanges();
		}
		catch (ValidationException e2)
		{
			MessageBuffer text = new MessageBuffer();
			for(Message reason : e2.getReasons())
			{
				// The break goes only between reasons, so a single reason yields a message with no
				// line break.
				if(text.length() > 0)
					text.append("\n");
				text.append(reason);
			}
			new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
		}
		catch (PersistenceException e2)
		{
			s_log.error(e2);
			e2.printStackTrace();
			new MessageDialog(Message.ERROR, e2.getReason(), Buttons.OK).setVisible(true);
		}
    }
}
