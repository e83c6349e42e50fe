package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Options menu action of a table deleting all the records of its current query: they are all
 * selected (on every page when the table keeps selections across pages), then deleted once the
 * user confirms, as the table's delete does.
 */
public class DeleteAllRecordsAction extends AbstractAction
{
	private BaseTable _table;

	public DeleteAllRecordsAction(BaseTable table)
	{
		super(Message.DELETE.append(" ").append(Message.ALL_RECORDS), Message.DELETE.append(" ").append(Message.ALL_RECORDS),
		      BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"));
		_table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Rows are selected first because the delete prompt acts on the table's selection.
		_table.selectAllRows(true);
		_table.doPromptDelete();
	}
}
