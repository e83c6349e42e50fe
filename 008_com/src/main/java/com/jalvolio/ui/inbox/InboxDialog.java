package com.jalvolio.ui.inbox;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.table.BaseTable;

/**
 * Window showing the current user's inbox items; it stays open beside the application.
 */
public class InboxDialog extends BaseDialog
{
	private InboxItemTable _table;

	public InboxDialog()
	{
		super(Message.INBOX, 900, 500, false, Buttons.CLOSE);
		_table = new InboxItemTable();
		// Page size follows the user's default preference, and the default query runs at once so
		// items show on opening.
		_table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		_table.addDefaultQueries();
		_table.executeDefaultQuery();
		setContent(_table);
	}

	/**
	 * Reads the items again, e.g. after one arrived.
	 */
	public void update()
	{
		_table.refresh();
	}
}
