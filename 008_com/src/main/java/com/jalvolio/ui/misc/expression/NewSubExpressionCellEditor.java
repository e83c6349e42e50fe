/*
 * A button with the "new" icon and a tooltip, listening to itself; a click asks the expression
 * editor to add a condition at the position of its row.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.table.TableRow;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Table cell button that adds an empty condition after its row.
 */
class NewSubExpressionCellEditor extends ButtonControl implements BaseActionListener
{
	private ExpressionEditor _editor;
	private TableRow _row;

	NewSubExpressionCellEditor(ExpressionEditor editor, TableRow row)
	{
		super(Message.BLANK);
		setIconToolTipText(Message.NEW.getTranslatedText());
		_editor = editor;
		_row = row;
		setIconName("new");
		setMode(FormMode.EDIT);
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent event)
	{
		// The row must be a SubExpressionTableRow, and its getRow gives the index the editor
		// inserts after.
		_editor.newSubExpression(((SubExpressionTableRow)_row).getRow());
	}
}
