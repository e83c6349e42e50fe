/*
 * Wraps a ColumnForm for a given table in a non-maximized OK/Cancel dialog and exposes the column
 * name typed into that form.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;

/**
 * Dialog to add a column to a table. 
 * 
 */
public class AddColumnDialog extends FormDialog {
	public AddColumnDialog(TableDefinition table) {
		super(new ColumnForm(table), Buttons.OK_CANCEL, true);
		setMaximized(false);
		setTitle("Add Column");
	}

	public String getColumnName() {
		// The cast holds because the constructor always passes a ColumnForm to super.
		ColumnForm form = (ColumnForm)getForm();
		return form.getColumnName();
	}
}
