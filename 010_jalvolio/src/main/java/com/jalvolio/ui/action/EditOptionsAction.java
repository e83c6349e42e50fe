/*
 * Menu action that opens a fresh options dialog on each activation; the label is the preferences
 * message plus an ellipsis, while the tooltip uses the edit-preferences message.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.dialog.OptionsDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditOptionsAction extends AbstractAction {
    public EditOptionsAction() {
        super(Message.PREFERENCES.append("..."),
              Message.EDIT_PREFERENCES,
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "property"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new OptionsDialog().setVisible(true);
    }
}
