/*
 * A table cell with a view link that, when clicked, reads the message text of the record in its
 * row and shows it in a modal dialog with an OK button. It reads the text from two record types:
 * sync records and their audit records.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.DataSyncAuditRecord;
import com.jalvolio.model.mdm.DataSyncRecord;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;

import nextapp.echo2.app.event.ActionEvent;

class MessageHyperlinkCell extends HyperlinkTableCell {
	private BaseTable	_table;
	private int			_row;

	public MessageHyperlinkCell(BaseTable table, int row, Attribute column) {
		super(row, column, MessageVSM.VIEW, BaseAlignment.WEST, true);
		_table = table;
		_row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MessageDialog dialog = null;
		try {
			Persistent p = _table.getObject(_row);
			String msg = null;
			// For rows of any other type, msg stays null and the dialog is still built with a null
			// message text.
			if (p instanceof DataSyncRecord) {
				msg = ((DataSyncRecord) p).getMESSAGE();
			}
			else if (p instanceof DataSyncAuditRecord) {
				msg = ((DataSyncAuditRecord) p).getMESSAGE();
			}
			dialog = new MessageDialog(MessageVSM.DATA_SYNC_RECORD_MESSAGE, new Message(msg), Buttons.OK);
		}
		catch (Exception ex) {
			// Errors from reading the row or building the dialog are reported in an error dialog,
			// and the message dialog is not shown.
			new ErrorDialog(ex).setVisible(true);
			return;
		}
		dialog.setModal(true);
		dialog.setVisible(true);
	}
}
