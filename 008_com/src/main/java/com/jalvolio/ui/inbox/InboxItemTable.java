package com.jalvolio.ui.inbox;

import com.jalvolio.inbox.InboxItem;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of the current user's inbox items: whatever query runs, only items sent to or by the user show.
 */
public class InboxItemTable extends BaseTable
{
	public InboxItemTable()
	{
		super(InboxItem.DEFINITION);
		addColumn(InboxItem.SUBJECT, true);
		addColumn(InboxItem.FROM);
		addColumn(InboxItem.TO);
		addColumn(InboxItem.STATUS);
		addColumn(InboxItem.CREATED);
		ObjectQuery<InboxItem> ownItems = InboxItem.DEFINITION.select();
		ownItems.setName(InboxItem.DEFINITION.getPlural());
		// The user's id is read once, when the table is built.
		Object userId = Application.getInstance().getApplicationUser().getId();
		ownItems.where(InboxItem.to().id().isEqualTo(userId).or(InboxItem.from().id().isEqualTo(userId)));
		// As row-level security, this filter applies to every query the table runs, not only to
		// this named one.
		setRowLevelSecurity(ownItems, false);
	}
}
