/*
 * Provides the editor for a list of validation values: a list control whose popup is a two-column
 * table of code value and display value. The nested list editor turns each ValidationValue into a
 * table row and each row back into a ValidationValue. Its add and edit actions open a prompt
 * dialog holding the nested control grid. Once the dialog closes without being cancelled, they
 * read both strings back from the grid and reject any entry containing a comma, semicolon or
 * equals sign before the table is touched.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.PseudoBusinessObjectDefinition;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

public class ValidationValuesControl extends ListControl {

	public ValidationValuesControl() {
		// The list editor supplies the table columns, the row conversions and the add and edit
		// behaviour used by this control.
		super(Message.VALUES, new ValidationValuesListEditor());
		setPopupWidth(500);
		setNullText(Message.N_A);
	}

    /**
     * Implementation of a List editor for a list of ValidationValue objects.
     */
    static final class ValidationValuesListEditor extends CollectionEditor {
        private ValidationValuesListEditor() {
            super(createColumns(), null);
        }

        /**
         * Column order fixes the row layout: index 0 is the code value and index 1 is the display
         * value, and both createElement and doEdit rely on these indices.
         */
        private static List<Message> createColumns() {
            ArrayList<Message> columns = new ArrayList<Message>();
            columns.add(Message.CODE_VALUE);
            columns.add(Message.DISPLAY_VALUE);
            return columns;
        }

        /**
         * See superclass' documentation for a description.
         */
        protected TableRow createRow(BaseTable table, Object element) {
            // Rows are built only from ValidationValue elements, so the edited collection must
            // hold nothing else.
            if (!(element instanceof ValidationValue)) {
                throw new RMRuntimeException("Expecting a ValidationValue, got a "
                    + element.getClass().getName() + ", instead!");
            }
            ValidationValue vv = (ValidationValue)element;
            BaseTableRow row = new BaseTableRow(table);
            // Values are added in column order, with the code first and the display text second.
            row.addValue(vv.getValue());
            row.addValue(vv.getDisplayValue());
            return row;
        }

        /**
         * See superclass' documentation for a description.
         */
        protected Object createElement(BaseTable table, int row) {
        	TableRow tableRow = table.getRow(row);
        	// Concatenating with "" turns each cell into a string, so a null cell becomes the text
        	// "null" rather than an empty value.
        	return new ValidationValue(tableRow.getValue(0) + "", new Message(tableRow.getValue(1) + ""));
        }
        
        /** 
         * Checks that neither the value nor the display value contains a comma,
         * semicolon or equals sign.
         */
        protected boolean isValidValueString(String value, String displayValue) {
            // All six indexOf checks must find nothing. For example, value "a" with display "x=y"
            // fails the last check and the method returns false. Neither argument may be null; the
            // grid getters always return strings.
            if ((value.indexOf(",") < 0)
            	&& (displayValue.indexOf(",") < 0)
            	&& (value.indexOf(";") < 0)
            	&& (displayValue.indexOf(";") < 0)
            	&& (value.indexOf("=") < 0)
            	&& (displayValue.indexOf("=") < 0)) 
            {
            	return true;
            } else {
            	return false;
            }
        }

        /**
         * See superclass' documentation for a description. This override prompts
         * the user for the new value.
         */
        protected void doAdd(final BaseTable table) {
            // The prompt starts from an empty code and a blank display message.
            ValidationValue vv = new ValidationValue("", Message.BLANK);
            final ValidationValueControlGrid ctrl = new ValidationValueControlGrid(vv);
            PromptDialog prompt = new PromptDialog(Message.ADD_VALIDATION_VALUE,
                ctrl, Message.VALIDATION_VALUE, Buttons.OK_CANCEL);
            prompt.setWidth(400);
            prompt.setHeight(200);
            // The table changes only inside this close listener, after the user confirms; a
            // cancelled dialog leaves the table untouched.
            prompt.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog dialog) {
                    if (!dialog.isCanceled()) {
                        String value = ctrl.getValue();
                        String displayValue = ctrl.getDisplayValue();
                        // Invalid input shows an error and drops the entry; the prompt is not
                        // reopened, so the user must start the add again.
                        if (!isValidValueString(value, displayValue)) {
                            MessageDialog m = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_ENTER_A_DISPLAY_VALUE_WITHOUT_COMMAS, Buttons.OK);
                            m.setVisible(true);
                        } else {
                            // The new row is built through createRow, so it gets the same column
                            // layout as rows loaded from the collection.
                            ValidationValue vv = new ValidationValue(value, new Message(displayValue));
                            table.addRow(createRow(table, vv));
                        }
                    }
                }
            });
            prompt.setVisible(true);
        }

        /**
         * See superclass' documentation for a description. This override
         * prompts the user for the new value.
         */
        protected void doEdit(final BaseTable table, final int row) {
            // The dialog is pre-filled from the row's current cells by way of createElement.
            ValidationValue vv = (ValidationValue)createElement(table, row);
            final ValidationValueControlGrid ctrl = new ValidationValueControlGrid(vv);
            PromptDialog prompt = new PromptDialog(Message.EDIT_VALIDATION_VALUE,
                ctrl, Message.VALIDATION_VALUE, Buttons.OK_CANCEL);
            prompt.setWidth(400);
            prompt.setHeight(200);
            prompt.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog dialog) {
                    if (!dialog.isCanceled()) {
                        String value = ctrl.getValue();
                        String displayValue = ctrl.getDisplayValue();
                        if (!isValidValueString(value, displayValue)) {
                            MessageDialog m = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_ENTER_A_DISPLAY_VALUE_WITHOUT_COMMAS, Buttons.OK);
                            m.setVisible(true);
                        } else {
                            // The values are written to the table's selected row, not to the row
                            // argument, one column at a time through attributes 0 and 1.
                            table.setValueAt(table.getSelectedRow(), table.getAttribute(0), value);
                            table.setValueAt(table.getSelectedRow(), table.getAttribute(1), displayValue);
                        }
                    }
                }
            });
            prompt.setVisible(true);
        }
    }

    /**
     * A two-field form shared by the add and edit dialogs; its getters return the current text of
     * each field as a string.
     */
    final static class ValidationValueControlGrid extends ControlGrid {
        private TextFieldControl _code;
        private TextFieldControl _display;

        private ValidationValueControlGrid(ValidationValue vv) {
            super(1, BaseAlignment.WEST);
            // The code field can also insert attributes from a pseudo business object definition.
            // Insertion is limited to non-collection attributes and includes runtime parameters
            // exposed as attributes.
            DefaultAttributeTreeNodeChildFactory childFactory =
                (DefaultAttributeTreeNodeChildFactory)ComponentFactory.getInstance()
                .createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
            childFactory.setExposeRuntimeParametersAsAttributes(true);
            _code = new TextFieldAttributeControl(Message.CODE_VALUE, true,
                new PseudoBusinessObjectDefinition(), childFactory);
            ((TextFieldAttributeControl)_code).setWrapAttributesWithBrackets(false);
            _code.setMode(FormMode.EDIT);
            _display = new TextFieldControl(Message.DISPLAY_VALUE, true);
            _display.setMode(FormMode.EDIT);
            addControl(_code);
            addControl(_display);
            // A null ValidationValue leaves both fields empty.
            if (vv != null) {
                _code.setValue(vv.getValue());
                _display.setValue(vv.getDisplayValue());
            }
        }

        /**
         * Appending "" guarantees a non-null string for the validity check; an unset field yields
         * the text "null".
         */
        final String getValue() {
            return _code.getValue() + "";
        }

        final String getDisplayValue() {
            return _display.getValue() + "";
        }
    }
}
