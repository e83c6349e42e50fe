/*
 * Reads the personal group's bookmarks whose ref starts with "Favorite.", sorts them by the text
 * they show, and lists one row for each with a delete button and a link. A delete goes through the
 * personalization service; only when that succeeds is the row removed and the favorites menu
 * rebuilt.
 */
package com.jalvolio.ui.misc.bookmark;

import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.NoteLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Lists the user's favorites: each opens its object, and can be deleted.
 */
public class BookmarksDialog extends BaseDialog
{
	private Column _list = new Column();

	public BookmarksDialog()
	{
		super(Message.EDIT_FAVORITES, 500, 400, true, Buttons.CLOSE);

		List<Bookmark> bookmarks = new ArrayList<Bookmark>();
		// The "Favorite." prefix keeps recently viewed bookmarks, which are stored under
		// "Recent.", out of this list.
		for (Object o : PersonalGroup.getInstance().createInstances(null, "Favorite.", Bookmark.COMPONENT_TYPE))
		{
			bookmarks.add((Bookmark)o);
		}
		// Sorted with Bookmark.compareTo, that is, by translated link text or by ref.
		Collections.sort(bookmarks);
		for (Bookmark bookmark : bookmarks)
		{
			_list.add(createRow(bookmark));
		}
		if (bookmarks.isEmpty())
		{
			_list.add(new NoteLabel(Message.NO_RECORDS_FOUND));
		}
		setContent(_list);
	}

	private Row createRow(final Bookmark bookmark)
	{
		final Row row = new Row();

		BaseButton delete = new BaseButton(Message.DELETE);
		delete.setIconName("delete");
		delete.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The listener holds this bookmark and its own row, so a click removes exactly
				// that row.
				doDelete(bookmark, row);
			}
		});
		row.add(delete);

		Hyperlink link = new Hyperlink(bookmark);
		RowLayoutData rld = new RowLayoutData();
		// Ten pixels of space to the left of the link separate it from the delete button.
		rld.setInsets(new Insets(10, 0, 0, 0));
		link.setLayoutData(rld);
		row.add(link);
		return row;
	}

	private void doDelete(Bookmark bookmark, Row row)
	{
		try
		{
			PersonalizationService.getInstance().delete(bookmark);
		}
		catch (PersonalizationException e)
		{
			// On failure the row and the menu stay as they were.
			new ErrorDialog(e).setVisible(true);
			return;
		}
		_list.remove(row);
		BookmarkDialog.reloadFavorites();
	}
}
