/*
 * Binds one table at construction and calls its refresh on every click, sharing label, tooltip and
 * icon with the form refresh action.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action to refresh a table's data
 */
public class RefreshTableAction extends AbstractAction
{
	private BaseTable _table;
	
	public RefreshTableAction(BaseTable table)
	{
		super(Message.REFRESH, Message.REFRESH, BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"));
		_table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		_table.refresh();
	}
}
