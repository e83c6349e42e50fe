/*
 * Edits a bookmark's link text and description in two text fields filled from its current values.
 * OK writes them back to the bookmark, saves it through the personalization service and rebuilds
 * the favorites menu; BookmarksDialog uses the same menu rebuild after a delete.
 */
package com.jalvolio.ui.misc.bookmark;

import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextFieldControl;

import nextapp.echo2.app.Column;

/**
 * Asks for the text and description of a bookmark and saves it with OK; the favorites menu then
 * shows it.
 */
public class BookmarkDialog extends BaseDialog
{
	private Bookmark _bookmark;
	private TextFieldControl _linkText;
	private TextFieldControl _description;

	/**
	 * @param listener told when the dialog closes, or null.
	 */
	public BookmarkDialog(String title, Bookmark bookmark, DialogListener listener)
	{
		super(new Message(title), 450, 220, true, Buttons.OK_CANCEL);
		setMaximizable(false);
		_bookmark = bookmark;

		Column col = new Column();
		_linkText = new TextFieldControl(Message.NAME, true);
		_linkText.setMode(FormMode.EDIT);
		// The fields get plain translated text, or null when the bookmark has none yet.
		_linkText.setValue(bookmark.getLinkText() == null ? null : bookmark.getLinkText().getTranslatedText());
		col.add(_linkText);

		_description = new TextFieldControl(Message.DESCRIPTION, false);
		_description.setMode(FormMode.EDIT);
		_description.setValue(bookmark.getDescription() == null ? null : bookmark.getDescription().getTranslatedText());
		col.add(_description);

		setContent(col);
		if (listener != null)
		{
			addListener(listener);
		}
	}

	public void doOK()
	{
		// An empty name leaves the dialog open with a message, and nothing on the bookmark
		// changes.
		if (_linkText.getValue() == null)
		{
			new MessageDialog(Message.ERROR, Message.PLEASE_ENTER_A_VALUE, Buttons.OK).setVisible(true);
			return;
		}
		_bookmark.setLinkText(new Message(_linkText.getValue().toString()));
		Object description = _description.getValue();
		// An empty description is stored as null rather than as an empty message.
		_bookmark.setDescription(description == null ? null : new Message(description.toString()));
		// The bookmark already holds the new texts when the save runs, so a failed save leaves
		// them changed in memory while the dialog stays open.
		try
		{
			PersonalizationService.getInstance().save(_bookmark);
		}
		catch (PersonalizationException e)
		{
			new ErrorDialog(e).setVisible(true);
			return;
		}
		// The menu is rebuilt only after a successful save, and the base OK handling runs last.
		reloadFavorites();
		super.doOK();
	}

	/**
	 * Rebuilds the favorites menu of the application, when it has one.
	 */
	static void reloadFavorites()
	{
		// Applications without modules have no menu bar to rebuild, so nothing happens for them.
		if (Application.getInstance() instanceof ApplicationWithModules)
		{
			ApplicationWithModules.getInstanceWithModules().getMenuBar().reloadFavorites();
		}
	}
}
