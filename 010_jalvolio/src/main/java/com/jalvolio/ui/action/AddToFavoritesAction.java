/*
 * Bookmarks the record shown in the most recently opened window. The action checks in turn that a
 * window exists, that it is a FormDialog, that its form holds a saved object and, for a dependent
 * form, that the parent form's object is saved too. Each failed check shows an explanatory
 * MessageDialog and stops. Only when all checks pass is a Bookmark built and handed to a
 * BookmarkDialog.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.bookmark.Bookmark;
import com.jalvolio.ui.misc.bookmark.BookmarkDialog;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The add to favorites action to add the currently active dialog
 * to your favorites table.
 */
public class AddToFavoritesAction extends AbstractAction
{
	/**
	 * Constructs a new action.
	 */
	public AddToFavoritesAction()
	{
		super(Message.ADD_TO_FAVORITES1, Message.ADD_TO_FAVORITES1, BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"));
	}
	
	
	/**
	 * Opens a bookmark dialog for the object of the most recently opened form window.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		BaseWindow diag = Application.getInstance().getMostRecentlyOpenedWindow();
		// With no window to inspect, the user is only told to open one first.
		if(diag == null)
		{
			new MessageDialog(Message.ADD_TO_FAVORITES2, Message.PLEASE_OPEN_UP_A_WINDOW_FIRST, Buttons.OK).setVisible(true);
			return;
		}
		
		if(!(diag instanceof FormDialog))
		{
			new MessageDialog(Message.ADD_TO_FAVORITES2, Message.SORRY_THIS_KIND_OF_WINDOW_CAN_T_BE_SAVED_AS_A_FAVORITE, Buttons.OK).setVisible(true);
			return;
		}
		
		FormDialog dialog = (FormDialog) diag;
		BaseForm form = dialog.getForm();
		Persistent object = form.getObject();
		// A form with no object or a never-saved object has nothing to bookmark, so it gets the
		// same refusal as a non-form window.
		if(object == null || !object.isSaved())
		{
			new MessageDialog(Message.ADD_TO_FAVORITES2, Message.SORRY_THIS_KIND_OF_WINDOW_CAN_T_BE_SAVED_AS_A_FAVORITE, Buttons.OK).setVisible(true);
			return;
		}
		
		// A dependent form's record is only reachable through its parent, so the parent's object
		// must also exist and be saved.
		if(dialog.getForm().isDependent())
		{
			BaseForm parentForm = dialog.getForm().getParentForm();
			Persistent parentObject = parentForm.getObject();
			if(parentObject == null || !parentObject.isSaved())
			{
				new MessageDialog(Message.ADD_TO_FAVORITES2, Message.SORRY_THIS_KIND_OF_WINDOW_CAN_T_BE_SAVED_AS_A_FAVORITE, Buttons.OK).setVisible(true);
				return;
			}
		}
		
		// The bookmark wraps the form's saved object; saving is left to the BookmarkDialog.
		Bookmark bookmark = new Bookmark(object, 0);
		new BookmarkDialog("Add Bookmark", bookmark, null).setVisible(true);
	}
}
