/*
 * 800 by 500 dialog with only a close button, hosting a SearchPane optionally seeded with an
 * initial search string.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

public class SearchDialog extends BaseDialog {

	/**
	 * Constructor.
	 */
	public SearchDialog() throws PersistenceException {
		// No initial search: null is handed on to the SearchPane.
		this(null);
	}

	/***
	 * Constructor.
	 */
	public SearchDialog(String initialSearch) throws PersistenceException {

		super(Message.SEARCH, 800, 500, false, Buttons.CLOSE);

		// Create content
		setContent(new SearchPane(initialSearch));
	}
}
