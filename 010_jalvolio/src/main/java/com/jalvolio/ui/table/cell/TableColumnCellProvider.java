/*
 * Builds the data cell for one attribute column of a table. At construction it may build a lookup
 * from lowercased codes to display Messages, taken from the attribute's validation values or else
 * from the options of its default select control; business-object attributes never get one.
 * createTableCell first prefers a control supplied by the table, giving it padding and the
 * even/odd row background. Otherwise it turns the row's value into text and wraps it in a
 * TableCell or HyperlinkTableCell. formatCellEditorForEmbedding shrinks edit controls so they fit
 * inside a table row.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.text.TextComponent;

class TableColumnCellProvider implements Serializable {
    
    private static final Logger s_log = Logger.getLogger(TableColumnCellProvider.class.getName());
    /**
     * Maps lowercased codes to display text. It stays null when no lookup applies, which makes
     * createTableCell fall back to the table's formatted value.
     */
    private HashMap<String, Message> _displayValues;
    private BaseAlignment _alignment;
    private Attribute _attribute;
    private boolean _hyperlink = false;
    TableColumnCellProvider(Attribute attribute, BaseAlignment alignment, boolean hyperlink) {
        _attribute = attribute;
        _alignment = alignment;
        _hyperlink = hyperlink;
        // Validation values take priority. The select control is consulted only when the attribute
        // has no validation values or an empty list of them.
        if (!(_attribute.getType() instanceof BusinessObjectDefinition)) {
            if (_attribute.getValidationValues() != null && !_attribute.getValidationValues().isEmpty()) {
                initDisplayValues(_attribute.getValidationValues());
            } else { 
                if (_attribute.getDefaultControlType()==ControlType.SELECT) {
                    // Requires the default control of a SELECT attribute to be a SelectControl;
                    // otherwise the cast fails.
                    initDisplayValues((SelectControl) _attribute.createDefaultControl());
                }
            }
        }
    }
    /**
     * Options that are not SelectOption are skipped. The map is created only on the first
     * SelectOption, so a select with none leaves _displayValues null.
     */
    private void initDisplayValues(SelectControl select) {
        int numOptions = select.getOptionCount();
        for (int i=0; i<numOptions; i++) {
            Object option = select.getOption(i);
            if (option instanceof SelectOption) {
               Object key = ((SelectOption)option).getCode();
                Message value = ((SelectOption)option).getDisplay();
                if (_displayValues == null) {
                    _displayValues = new HashMap<String, Message>();
                }
                // Codes are lowercased to match the lookup in createTableCell, and non-String
                // codes use their toString; for example, Integer 3 becomes key "3". Codes
                // differing only in case overwrite one another, and the later option wins.
                if (key instanceof String) {
                    key = ((String)key).toLowerCase();
                }
                else {
                    key = key.toString().toLowerCase();
                }
               _displayValues.put((String)key, value);
            }
        }
    }
    
    private void initDisplayValues(ArrayList<ValidationValue> validationValues) {
        _displayValues = new HashMap<String, Message>();
        for (ValidationValue vv : validationValues) {
            // Keys are lowercased like the select option codes, so the lookup ignores case; for
            // example, values "Y" and "y" find the same display value.
            String code = vv.getStringValue().toLowerCase();
            Message value = vv.getDisplayValue();
            _displayValues.put(code, value);
        }
    }
    
    Component createTableCell(BaseTable table, int row) {
        Component tableCell;
        // A control supplied by the table for this row and attribute takes the place of a text
        // cell.
        tableCell = table.getControl(row, _attribute);
        if (tableCell != null) {
            // Text cells of this package and controls that already carry layout data are returned
            // untouched; only bare controls get layout data below.
            if (tableCell instanceof TableCell || tableCell instanceof HyperlinkTableCell || tableCell.getLayoutData() != null) {
            }
            else {
                TableLayoutData tld = new TableLayoutData();
                // Check boxes and icons are centred, and popups and text fields keep their own
                // alignment, while anything else is left-aligned. Text fields get a right inset of
                // 4 pixels instead of 2.
                if (tableCell instanceof CheckBoxControl) {
                    tld.setInsets(new Insets(2,0,2,0));
                    tld.setAlignment(BaseAlignment.CENTERED);
                } else if (tableCell instanceof PopupControl) {
                    tld.setInsets(new Insets(2, 0, 2, 0));
                } else if (tableCell instanceof TextFieldControl) {
                    tld.setInsets(new Insets(2, 0, 4, 0));
                } else if (tableCell instanceof Icon) {
                    tld.setInsets(new Insets(2, 0, 2, 0));
                    tld.setAlignment(BaseAlignment.CENTERED);
                } else {
                    tld.setInsets(new Insets(2, 0, 2, 0));
                    tld.setAlignment(BaseAlignment.WEST);
                }
                // Row 0 takes the EVEN_ROW colour from the application's styled properties, row 1
                // takes ODD_ROW, and so on.
                if (row%2 == 0) {
                    tld.setBackground((Color) Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW));
                } else {
                    tld.setBackground((Color) Application.getInstance().getStyledProperty(StyledProperty.ODD_ROW));
                }
                tableCell.setLayoutData(tld);
            }
            return tableCell;
        }
        
        Object text = null;
        boolean lineWrap = table.isLineWrap(_attribute);
        // With a lookup, the key is the lowercased string of the raw value; for example, a Boolean
        // true looks up "true".
        if (_displayValues != null) {
            Object value = table.getValueAt(row, _attribute);
            if (value == null) {
                text = "";
            }
            else {
                Object code = value;
                if (code instanceof String) {
                    code = ((String)code).toLowerCase();
                }
                else {
                    code = code.toString().toLowerCase();
                }
                Object displayValue = _displayValues.get(code);
                // An unknown code is shown as the raw value. A warning is logged listing the
                // value, its class, the attribute, its declaring definition and the whole lookup.
                if (displayValue == null) {
                    Message valueDesc = new Message(""+value);
                    text = valueDesc;
                    if (value != null) {
                        valueDesc = valueDesc.append(" (" + value.getClass().getName() + ")");
                    }
                    s_log.warn("Unable to convert " + valueDesc.getUnTranslatedText() + " into a display value using specified validation values from " + _attribute + " (declared by " + _attribute.getDeclaredBy() + "): " + _displayValues);
                }
                else if (displayValue instanceof I18nText) {
                    text = displayValue;
                }
                else if (displayValue instanceof String) {
                    text = new Message((String)displayValue);
                }
                else {
                    text = new Message(displayValue.toString());
                }
            }
        }
        else {
            text = table.getFormattedValueAt(row, _attribute);
            // A missing formatted value, a blank one, or the literal text null in any case all
            // become empty text, so the null text below applies.
            if (text == null || ((String)text).trim().equalsIgnoreCase("null") || ((String)text).trim().equals("")) {
                text = "";
            }
        }
        // Hyperlinks are made only for non-empty text. In the two form editing modes, a
        // business-object attribute gets a plain cell instead of a link.
        if (!text.equals("") && _hyperlink) {
            if ((table.getMode() == TableMode.FORM_INSERT_DELETE || table.getMode() == TableMode.FORM_ADD_REMOVE) && _attribute.getType() instanceof BusinessObjectDefinition) {
                tableCell = new TableCell(text, row, _alignment, lineWrap);
            } else {
                tableCell = new HyperlinkTableCell(row, _attribute, text, _alignment, lineWrap);
            }
        }
        else {
            // Empty text and text equal to the translated NONE message are replaced by the table's
            // null text for this attribute.
            if (text.equals("") || text.equals(Message.NONE.getTranslatedText())) {
                text = table.getNullText(_attribute);
            }
            tableCell = new TableCell(text, row, _alignment, lineWrap);
        }
        return tableCell;
    }
    
    /**
     * Strips fonts, borders and padding from an edit control so it fits in a table row, then
     * replaces its layout data with a new TableLayoutData. The cast on the final line requires the
     * control to be a Component.
     */
    protected void formatCellEditorForEmbedding(FormControl control) {
        TableLayoutData tld = new TableLayoutData();
        if (control instanceof TextFieldControl) {
            TextFieldControl tfc = (TextFieldControl) control;
            tfc.setLines(1);
            TextComponent tc = (TextComponent) tfc.getControl();
            tc.setFont(BaseFont.TABLE_DATA);
            tc.setInsets(new Insets(0,0,0,0));
        } else if (control instanceof SelectControl) {
            SelectControl sc = (SelectControl) control;
            SelectField sf = (SelectField)sc.getControl();
            // Select fields get a plain 10-pixel default-typeface font and no border.
            sf.setFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.PLAIN, new Extent(10)));
            sf.setBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
            sf.setInsets(new Insets(0,0,0,0));
        } else if (control instanceof PopupControl) {
            PopupControl pc = (PopupControl) control;
            TextComponent tc = pc.getTextComponent();
            tc.setFont(BaseFont.TABLE_DATA);
            tc.setInsets(new Insets(0,0,0,0));
            tc.setWidth(new Extent(100, Extent.PERCENT));
            BaseButton button = pc.getButton();
            button.setFont(BaseFont.TABLE_DATA);
            button.setInsets(new Insets(2,1,2,0));
            button.setHeight(new Extent(14));
            // Only popups get a 5-pixel right inset, set on the layout data that is applied at the
            // end.
            tld.setInsets(new Insets(0,0,5,0));
            pc.setWidth(new Extent(100, Extent.PERCENT));
            pc.setFullWidth(true);
        } else if (control instanceof ButtonControl) {
            ButtonControl bc = (ButtonControl) control;
            bc.getButton().setInsets(new Insets(2,2,2,2));
        }
        // Popups set their width in their own branch, and buttons keep their natural width; every
        // other control is stretched to the full cell width.
        if (!(control instanceof PopupControl || control instanceof ButtonControl)) {
            control.setWidth(new Extent(100, Extent.PERCENT));
            control.setFullWidth(true);
        }
        ((Component)control).setLayoutData(tld);
    }
}
