/*
 * Provides a list editor for validation values, each pairing a code value with a display message.
 * The control shows the list in a two-column table. Adding or editing opens a prompt dialog with
 * two text fields, and a listener run when the dialog closes checks the input and writes it into
 * the table. Input containing a comma, semicolon or equals sign is refused with an error message.
 * ValidationValuesProperty parses the stored text by cutting each entry at its first '='.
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

public class ValidationValuesControl extends ListControl
{

    public ValidationValuesControl()
    {
        // The nested editor supplies the table rows, and a null list shows the N_A text.
        super(Message.VALUES, new ValidationValuesListEditor());
        setPopupWidth(500);
        setNullText(Message.N_A);
    }

    private static final class ValidationValuesListEditor extends CollectionEditor
    {
        private ValidationValuesListEditor()
        {
            // The column titles are fixed English strings rather than translated messages.
            super(createColumns(), null);
        }

        private static List<String> createColumns()
        {
            ArrayList<String> columns = new ArrayList<String>();
            columns.add("Code Value");
            columns.add("Display Value");
            return columns;
        }

        @Override
        protected TableRow createRow(BaseTable table, Object element)
        {
            // Rows can only be built from ValidationValue elements, and any other type throws with
            // its class name in the message.
            if (! (element instanceof ValidationValue))
            {
                throw new RMRuntimeException("Expecting a ValidationValue, got a " + element.getClass().getName() + ", instead!");
            }

            ValidationValue vv = (ValidationValue) element;

            BaseTableRow row = new BaseTableRow(table);
            // Column 0 holds the code value and column 1 the display value. createElement and
            // doEdit read the cells back by these positions.
            row.addValue(vv.getValue());
            row.addValue(vv.getDisplayValue());
            return row;
        }

        @Override
        protected Object createElement(BaseTable table, int row)
        {
            TableRow itr = table.getRow(row);
            // Rebuilds an element from the row by string concatenation, so a null cell becomes the
            // text "null". The display text is wrapped in a new Message.
            return new ValidationValue("" + itr.getValue(0), new Message("" + itr.getValue(1)));
        }

        @Override
        protected void doAdd(final BaseTable table)
        {
            // Starts from an empty code and a blank display, so the prompt opens with empty
            // fields.
            ValidationValue vv = new ValidationValue("", Message.BLANK);
            final ValidationValueControlGrid ctrl = new ValidationValueControlGrid(vv);
            final PromptDialog prompt = new PromptDialog(Message.ADD_VALIDATION_VALUE, ctrl, Message.VALIDATION_VALUE, Buttons.OK_CANCEL);
            prompt.setWidth(400);
            prompt.setHeight(200);
            // The row is added only inside this listener, when the dialog is closed without
            // cancelling.
            prompt.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                        String value = ctrl.getValue();
                        String displayValue = ctrl.getDisplayValue();

                        // Rejects the input if either field contains ',', ';' or '='. For example,
                        // a display value of "a=b" shows the error dialog and adds nothing.
                        if (value.indexOf(",") > -1 || displayValue.indexOf(",") > -1 ||
                            value.indexOf(";") > -1 || displayValue.indexOf(";") > -1 ||
                            value.indexOf("=") > -1 || displayValue.indexOf("=") > -1)
                        {
                            MessageDialog dialog1 = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_ENTER_A_DISPLAY_VALUE_WITHOUT_COMMAS, Buttons.OK);
                            dialog1.setVisible(true);
                            return;
                        }

                        ValidationValue vv = new ValidationValue(value, new Message(displayValue));
                        // The new row goes through createRow, so it gets the same two-column
                        // layout as rows loaded from the list.
                        table.addRow(createRow(table, vv));
                    }
                }
            });
            prompt.setVisible(true);
        }

        @Override
        protected void doEdit(final BaseTable table, int row)
        {
            // Copies the current row into a fresh ValidationValue, so the prompt opens showing
            // that row's code and display values.
            ValidationValue vv = (ValidationValue) createElement(table, row);
            final ValidationValueControlGrid ctrl = new ValidationValueControlGrid(vv);
            final PromptDialog prompt = new PromptDialog(Message.EDIT_VALIDATION_VALUE, ctrl, Message.VALIDATION_VALUE, Buttons.OK_CANCEL);
            prompt.setWidth(400);
            prompt.setHeight(200);
            prompt.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                        String value = ctrl.getValue();
                        String displayValue = ctrl.getDisplayValue();

                        if (value.indexOf(",") > -1 || displayValue.indexOf(",") > -1 ||
                            value.indexOf(";") > -1 || displayValue.indexOf(";") > -1 ||
                            value.indexOf("=") > -1 || displayValue.indexOf("=") > -1)
                        {
                            MessageDialog dialog1 = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_ENTER_A_DISPLAY_VALUE_WITHOUT_COMMAS, Buttons.OK);
                            dialog1.setVisible(true);
                            return;
                        }

                        // Writes the two edited strings into the selected row's cells by column
                        // attribute instead of replacing the row.
                        table.setValueAt(table.getSelectedRow(), table.getAttribute(0), value);
                        table.setValueAt(table.getSelectedRow(), table.getAttribute(1), displayValue);
                    }
                }
            });
            prompt.setVisible(true);
        }
    }

    private static final class ValidationValueControlGrid extends ControlGrid
    {
        private TextFieldControl _code;
        private TextFieldControl _display;

        private ValidationValueControlGrid(ValidationValue vv)
        {
            super(1, BaseAlignment.WEST);

            // The code field can pick attributes, with runtime parameters offered as attributes
            // and inserted without surrounding brackets.
            DefaultAttributeTreeNodeChildFactory childFactory = (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
            childFactory.setExposeRuntimeParametersAsAttributes(true);
            _code = new TextFieldAttributeControl(Message.CODE_VALUE, true, new PseudoBusinessObjectDefinition(), childFactory);
            ((TextFieldAttributeControl)_code).setWrapAttributesWithBrackets(false);
            _code.setMode(FormMode.EDIT);
            _display = new TextFieldControl(Message.DISPLAY_VALUE, true);
            _display.setMode(FormMode.EDIT);

            addControl(_code);
            addControl(_display);

            // With a null value, both fields are left empty.
            if (vv != null)
            {
                _code.setValue(vv.getValue());
                _display.setValue(vv.getDisplayValue());
            }
        }

        private String getValue()
        {
            // Concatenating with an empty string turns a null field value into the text "null".
            return "" + _code.getValue();
        }


        private String getDisplayValue()
        {
            return "" + _display.getValue();
        }
    }
}
