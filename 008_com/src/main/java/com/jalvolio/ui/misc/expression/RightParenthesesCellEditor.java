package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Expression editor cell choosing how many parentheses close after a row's condition: none, ")"
 * up to ")))".
 */
class RightParenthesesCellEditor extends SelectControl
{
	RightParenthesesCellEditor()
	{
		// Blank is the null choice and means no closing parenthesis, so the options only cover one
		// to three.
		setNullText(Message.BLANK);
		addOption(")");
		addOption("))");
		addOption(")))");
		setMode(FormMode.EDIT);
	}
}
