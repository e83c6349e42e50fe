/*
 * A table cell that shows an entity name as a link; clicking it opens the entity for its row in a
 * modal form dialog and refreshes the table when that dialog closes.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;

import nextapp.echo2.app.event.ActionEvent;

class EntityNameHyperlinkCell extends HyperlinkTableCell {
	private BaseTable	_table;
	private int			_row;

	public EntityNameHyperlinkCell(BaseTable table, int row, Attribute column, String entityName) {
		super(row, column, new Message(entityName), BaseAlignment.WEST, true);
		_table = table;
		_row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FormDialog dialog = null;
		try {
			// The entity is looked up from the stored table and row. Any failure during the lookup
			// or the drill-down is shown in an error dialog, and nothing else happens.
			dialog = Application.getInstance().drillTo(DataSourceSyncHelper.getInstance().getEntity(_table, _row));
		}
		catch (Exception ex) {
			new ErrorDialog(ex).setVisible(true);
			return;
		}
		dialog.setModal(true);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog dialog) {
				// Refreshing on close lets changes made in the form appear in the table.
				_table.refresh();
			}
		});
	}
}
