/*
 * Menu action that opens a new bookmarks dialog each time it fires; its label and tooltip are both
 * the edit-favorites message with an ellipsis appended.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.bookmark.BookmarksDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditFavoritesAction extends AbstractAction {
    public EditFavoritesAction() {
        super(Message.EDIT_FAVORITES.append("..."),
              Message.EDIT_FAVORITES.append("..."),
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new BookmarksDialog().setVisible(true);
    }
}
