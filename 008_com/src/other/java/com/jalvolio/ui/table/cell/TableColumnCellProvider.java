/*
 * Produces the body cells of one table column. The constructor builds a map from option or
 * validation codes to display messages for select, multi-select and validated attributes; business
 * object attributes and other attributes get no map. createTableCell first asks the table for a
 * control at the row and returns it with row-striped layout data. Otherwise it turns the row's
 * value into text through the map, or through the table's formatter when there is no map, and
 * wraps it in a plain or hyperlink cell. formatCellEditorForEmbedding separately shrinks editor
 * controls to fit inside a cell.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectHibernateService;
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
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.text.TextComponent;

class TableColumnCellProvider implements Serializable {

	private static final Logger s_log = Logger
			.getLogger(TableColumnCellProvider.class.getName());

	/**
	 * Null means values are formatted by the table. Keys are lowercased codes, except in the
	 * multi-select map, where keys are the codes' toString without lowercasing.
	 */
	private HashMap<String, Message> _displayValues;

	private BaseAlignment _alignment;

	private Attribute _attribute;

	/**
	 * Set only for SELECT and MULTI_SELECT attributes; the multi-select lookup in createTableCell
	 * casts and uses it.
	 */
	private FormControl _defaultControl;

	private boolean _hyperlink = false;

	TableColumnCellProvider(Attribute attribute, BaseAlignment alignment,
			boolean hyperlink) {
		_attribute = attribute;
		_alignment = alignment;
		_hyperlink = hyperlink;

		// The business object check comes first, so a business object attribute never gets display
		// values, even with a select or validation setup.
		if (_attribute.getType() instanceof BusinessObjectDefinition) {
			// No display values required
		} else if (_attribute.getDefaultControlType() == ControlType.SELECT) {
			_defaultControl = _attribute.createDefaultControl();
			initDisplayValues((SelectControl) _defaultControl);
		} else if (_attribute.getDefaultControlType() == ControlType.MULTI_SELECT) {
			_defaultControl = _attribute.createDefaultControl();
			initDisplayValues((MultiSelectControl) _defaultControl);
		} else if (_attribute.getValidationValues() != null
				&& !_attribute.getValidationValues().isEmpty()) {
			initDisplayValues(_attribute.getValidationValues());
		} else {
			// No display values required
		}
	}

	private void initDisplayValues(MultiSelectControl multiselect) {
		_displayValues = new HashMap<String, Message>();

		for (SelectOption opt : multiselect.getChooseFromItems()) {
			_displayValues.put(opt.getCode().toString(), opt.getDisplay());
		}
	}

	private void initDisplayValues(SelectControl select) {
		_displayValues = new HashMap<String, Message>();

		int numOptions = select.getOptionCount();
		for (int i = 0; i < numOptions; i++) {
			Object option = select.getOption(i);
			if (option instanceof SelectOption) {
				Object code = ((SelectOption) option).getCode();
				Message value = ((SelectOption) option).getDisplay();
				// Lowercasing makes lookups case-insensitive: codes "Y" and "y" share the key "y".
				// When two codes differ only in case, the later option overwrites the earlier one.
				// Options that are not SelectOption instances are skipped.
				if (code instanceof String) {
					code = ((String) code).toLowerCase();
				} else {
					code = code.toString().toLowerCase();
				}
				_displayValues.put((String) code, value);
			}
		}
	}

	private void initDisplayValues(ArrayList<ValidationValue> validationValues) {
		_displayValues = new HashMap<String, Message>();
		for (ValidationValue vv : validationValues) {
			String code = vv.getStringValue().toLowerCase();
			Message value = vv.getDisplayValue();
			_displayValues.put(code, value);
		}
	}

	/**
	 * A control from the table for this row wins over any text cell. TableCell and
	 * HyperlinkTableCell are returned untouched, and other components get new layout data only
	 * when they have none, so layout data set elsewhere is kept.
	 */
	Component createTableCell(BaseTable table, int row) {
		Component tableCell = table.getControl(row, _attribute);
		if (tableCell != null) {
			if ((tableCell instanceof TableCell)
					|| (tableCell instanceof HyperlinkTableCell)) {
				// Nothing
			} else {
				if (tableCell.getLayoutData() == null) {
					TableLayoutData tld = new TableLayoutData();
					if (tableCell instanceof CheckBoxControl) {
						tld.setInsets(new Insets(2, 0, 2, 0));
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
					//Color Every Row
					if (row % 2 == 0) { // case if even row
						tld
								.setBackground((BaseColor) Application
										.getInstance()
										.getStyledProperty(
												StyledProperty.EVEN_ROW));
					} else {// case if not even row
						tld
								.setBackground((BaseColor) Application
										.getInstance()
										.getStyledProperty(
												StyledProperty.ODD_ROW));
					}
					tableCell.setLayoutData(tld);
				}
			}
			return tableCell;
		}

		Object text = null;
		boolean lineWrap = table.isLineWrap(_attribute);

		if (_displayValues != null) {
			Object value = table.getValueAt(row, _attribute);
			if (value == null) {
				text = "";
			} else {
				// Values of multi-select-originated attributes are converted by the default
				// control instead of the map.
				if (MultiSelectHibernateService.getInstance()
						.isMultiSelectOriginated(_attribute)) {
					text = ((FormControl) _defaultControl)
							.getDisplayValue(value);
				} else {
					Object code = value;
					if (code instanceof String) {
						code = ((String) code).toLowerCase();
					} else {
						code = code.toString().toLowerCase();
					}
					Object displayValue = _displayValues.get(code);
					// An unknown code falls back to the raw value as text and logs a warning that
					// names its class: an Integer 7 shows "7", and the log names java.lang.Integer
					// together with the whole map.
					if (displayValue == null) {
						Message valueDesc = new Message(value + "");
						text = valueDesc;
						if (value != null) {
							valueDesc = valueDesc.append(" ("
									+ value.getClass().getName() + ")");
						}
						s_log
								.warn("Unable to convert "
										+ valueDesc.getUnTranslatedText()
										+ " into a display value using specified validation values from "
										+ _attribute + " (declared by "
										+ _attribute.getDeclaredBy() + "): "
										+ _displayValues);
					} else {
						if (displayValue instanceof I18nText) {
							text = displayValue;
						} else if (displayValue instanceof String) {
							text = new Message((String) displayValue);
						} else {
							text = new Message(displayValue.toString());
						}
					}
				}
			}
		} else {
			// A formatted value that is null, blank or the word "null" in any case becomes an
			// empty string.
			text = table.getFormattedValueAt(row, _attribute);
			if (text == null
					|| ((String) text).trim().equalsIgnoreCase("null")
					|| ((String) text).trim().equals("")) {
				text = "";
			}
		}

		// Empty text, or any column without a hyperlink, gives a plain TableCell, with empty text
		// or the NONE message replaced by the table's null text for the attribute. Otherwise a
		// hyperlink cell is used, except for business object attributes in the FORM_INSERT_DELETE
		// and FORM_ADD_REMOVE modes.
		if (text.equals("") || !_hyperlink) {
			if ((text.equals("")) || (text.equals(Message.NONE.getTranslatedText()))){
				text = table.getNullText(_attribute);
			}
			tableCell = new TableCell(text, row, _alignment, lineWrap);
		}
		else {
			if ((table.getMode() == TableMode.FORM_INSERT_DELETE || table
					.getMode() == TableMode.FORM_ADD_REMOVE)
					&& _attribute.getType() instanceof BusinessObjectDefinition) {

				tableCell = new TableCell(text, row, _alignment, lineWrap);
			} else {
				tableCell = new HyperlinkTableCell(row, _attribute, text,
						_alignment, lineWrap);
			}
		}

		return tableCell;
	}

	/**
	 * Format the look of the control to better embed inside of a table.
	 */
	protected void formatCellEditorForEmbedding(FormControl control) {
		// The layout data gets insets only in the PopupControl branch; every other control
		// receives a default TableLayoutData.
		TableLayoutData tld = new TableLayoutData();

		if (control instanceof TextFieldControl) {
			TextFieldControl tfc = (TextFieldControl) control;
			tfc.setLines(1);
			TextComponent tc = (TextComponent) tfc.getControl();
			tc.setFont(BaseFont.TABLE_DATA);
			tc.setInsets(new Insets(0, 0, 0, 0));
		} else if (control instanceof SelectControl) {
			SelectControl sc = (SelectControl) control;
			SelectField sf = (SelectField) sc.getControl();
			sf.setFont(BaseFont.DEFAULT_SMALLER);
			sf.setBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
			sf.setInsets(new Insets(0, 0, 0, 0));
		} else if (control instanceof PopupControl) {
			PopupControl pc = (PopupControl) control;
			TextComponent tc = pc.getTextComponent();
			tc.setFont(BaseFont.TABLE_DATA);
			tc.setInsets(new Insets(0, 0, 0, 0));
			tc.setWidth(new Extent(100, Extent.PERCENT));
			BaseButton b = pc.getButton();
			b.setFont(BaseFont.TABLE_DATA);
			b.setInsets(new Insets(2, 1, 2, 0));
			b.setHeight(new Extent(14));
			tld.setInsets(new Insets(0, 0, 5, 0));
			pc.setWidth(new Extent(100, Extent.PERCENT));
			pc.setFullWidth(true);
		} else if (control instanceof ButtonControl) {
			ButtonControl bc = (ButtonControl) control;
			bc.getButton().setInsets(new Insets(2, 2, 2, 2));
		}

		// Popup controls already set their width in their own branch, and button controls keep
		// their natural width; every other control is stretched to the full cell width.
		if (!(control instanceof PopupControl)
				&& !(control instanceof ButtonControl)) {
			control.setWidth(new Extent(100, Extent.PERCENT));
			control.setFullWidth(true);
		}
		((Component) control).setLayoutData(tld);
	}

}
