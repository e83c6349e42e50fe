/*
 * Action that asks an attachment tab to start editing. Any exception from the tab is logged,
 * printed and shown in an error dialog with an OK button instead of propagating.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public final class EditAttachmentAction extends DataAction {

    private static final Logger s_log =
        Logger.getLogger(EditAttachmentAction.class.getName());

    private AttachmentTab _tab;

    public EditAttachmentAction(AttachmentTab tab) {
        // The label and the tooltip both use the EDIT message, paired with the "edit" icon.
        super(Message.EDIT, Message.EDIT,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), true, true);
        _tab = tab;
        setEnabled(true);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        try {

            _tab.doEdit();

        } catch (Exception ex) {
            s_log.error(ex);
            ex.printStackTrace();
            // The exception's own message text is wrapped directly as the dialog body.
            new MessageDialog(Message.ERROR, new Message(ex.getMessage()), Buttons.OK).setVisible(true);
        }
    }

}
