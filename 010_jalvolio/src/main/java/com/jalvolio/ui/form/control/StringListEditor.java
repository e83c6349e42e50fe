/*
 * Lets the user build a list of strings in a one-column table, supplying the CollectionEditor
 * hooks that turn rows into strings and strings into rows. Adding and editing both open a
 * PromptDialog sized 300 by 150. Either one changes the table only from the dialog's close
 * listener, so nothing happens until the user confirms, and cancelling leaves the table untouched.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

/**
 * CollectionEditor designed to be used for usual List<String> items
 */
public class StringListEditor extends CollectionEditor {
	/**
	 * Singular noun used in the dialog titles and as the prompt label.
	 */
	private String _singular;
	/**
	 * When true, the add dialog is opened as required and its label is prefixed with an asterisk;
	 * the edit dialog does not use this flag.
	 */
	private boolean _isRequired;
	
	public StringListEditor(String objectName, String singular){
		this(objectName, singular, null);
	}
	
	public StringListEditor(String objectName, String singular, boolean required){
		// Delegates with no initial objects; the flag is set afterwards because the delegated
		// constructor leaves it false.
		this(objectName, singular, null);
		this._isRequired = required;
	}
	
	public StringListEditor(String objectName, String singular, List<String> objects){
		super(createColumns(objectName), objects);
		this._singular = singular;
	}
	
	private static List<Message> createColumns(String objectName){
		ArrayList<Message> columns = new ArrayList<Message>();
		columns.add(new Message(objectName));
		return columns;
	}
	
	/**
	 * Reads column 0 of the given row and returns its string form as the list element.
	 */
	protected Object createElement(BaseTable table, int row){
		Attribute attribute = table.getAttribute(0);
		return table.getValueAt(row, attribute).toString();
	}

	protected TableRow createRow(BaseTable tt, Object element){
		BaseTableRow tr = new BaseTableRow(tt);
		tr.addValue(element.toString());
		return tr;		
	}

	protected void doAdd(final BaseTable table){
		PromptDialog prompt = null;
		
		if (_isRequired) {
			prompt = new PromptDialog(Message.ADD_OBJECTS.args(_singular), ControlType.TEXT_FIELD, _isRequired, new Message("*" + _singular), Buttons.OK_CANCEL);
		} else {
			prompt = new PromptDialog(Message.ADD_OBJECTS.args(_singular), ControlType.TEXT_FIELD, new Message(_singular), Buttons.OK_CANCEL);			
		}
		prompt.setWidth(300);
		prompt.setHeight(150);
		
		prompt.addListener(new DialogListener(){			
			public void dialogClosed(BaseDialog dialog) {
				// The entered text is appended as a new row without trimming or duplicate checks,
				// so an empty string or a repeated value becomes its own element.
				if (!dialog.isCanceled()){
					String text = ((PromptDialog) dialog).getEnteredText();
					BaseTableRow row = new BaseTableRow(table);
					row.addValue(text);
					table.addRow(row);
				}
			}
		});
		prompt.setVisible(true);
	}
		
	protected void doEdit(final BaseTable table, int selectedRow){
		PromptDialog prompt = new PromptDialog(Message.EDIT_OBJECTS.args(_singular), ControlType.TEXT_FIELD, new Message(_singular),
				Buttons.OK_CANCEL);
		prompt.setWidth(300);
		prompt.setHeight(150);
		
		Object text = table.getValueAt(selectedRow, table.getAttribute(0));
		// A null cell is shown as an empty prompt instead of failing on toString.
		if (text == null) text = "";
		prompt.setText(new Message(text.toString()));
		
		prompt.addListener(new DialogListener(){			
			public void dialogClosed(BaseDialog dialog) {
				if (!dialog.isCanceled()){
					String updatedText = ((PromptDialog) dialog).getEnteredText();
					table.setValueAt(table.getSelectedRow(), table.getAttribute(0), updatedText);
				}
			}
		});
		prompt.setVisible(true);
	}	
}
