/*
 * A drop-down offering AND or OR, in edit mode, that reports each choice to the expression editor
 * together with the row index it was created for.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import nextapp.echo2.app.event.ActionEvent;

class AndOrCellEditor extends SelectControl implements BaseActionListener {

	private ExpressionEditor _editor;
	private int _row;

	AndOrCellEditor(ExpressionEditor editor, int row) {
		_editor = editor;
		_row = row;
		this.setNullText(Message.BLANK);
		this.addOption("AND");
		this.addOption("OR");
		this.setMode(FormMode.EDIT);
		// The control listens to itself, so each selection runs actionPerformed below.
		this.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		_editor.andOrChanged(_row, (String) this.getValue());
	}
}
