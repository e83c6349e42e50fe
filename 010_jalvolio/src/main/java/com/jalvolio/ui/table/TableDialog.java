package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Used to pop up a table in a dialog box
 *
 * 
 */
public class TableDialog extends BaseDialog {

	private BaseTable _table;

	public TableDialog(BaseTable table) {
		// The default size is 800 by 500 with no buttons.
		this(table, 800, 500);
	}
	
	public TableDialog(BaseTable table, int width, int height) {
		this(table, width, height, Buttons.NONE);
	}
	
	public TableDialog(BaseTable table, int width, int height, Buttons buttons) {
		// The title is computed before super runs, so it cannot use the _table field, which is not
		// set yet.
		super(createTitle(table), width, height, false, buttons);
		
		_table = table;	
		
		//set the table to content
		setContent(table);
	}
	
	public TableDialog(Component preComponent, BaseTable table, int width, int height, Buttons buttons) {
		super(createTitle(table), width, height, false, buttons);
		
		_table = table;	
		
		// Set content to a column consisting of the pre-component and the table
		if (preComponent != null) {
			Column col = new Column();
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTHWEST);
			preComponent.setLayoutData(cld);
			col.add(preComponent);
			col.add(table);
			setContent(col);
		} else {
			setContent(table);
		}
	}

	/**
	 * @param table table whose title is used, or UNDEFINED if it has none
	 */
	private static Message createTitle(BaseTable table) {
		// A table with no title still gives the dialog a title: UNDEFINED.
		Message title = table.getTitle();
		if (title == null) {
			title = Message.UNDEFINED;
		}
		return title;
	}
	
	protected BaseTable getTable() {
		return _table;
	}
}
