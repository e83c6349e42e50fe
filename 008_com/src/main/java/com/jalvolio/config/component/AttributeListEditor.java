/*
 * A one-column table editor for an ordered list of attributes, with each row holding a single
 * Attribute in column 0. Adding opens a popup tree of the definition's attributes, built with the
 * default selection mode. When that dialog closes without being cancelled, the chosen attribute is
 * appended as a new row. Editing is hidden, and doEdit throws if it is called.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.control.PopupTreeDialog;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

/**
 * List of attributes (ordered).
 * 
 */
public class AttributeListEditor extends CollectionEditor {
	private BusinessObjectDefinition<? extends Persistent> _bod;
	/**
	 * Passed to PopupTreeDialog and true by default; only the boolean constructor can change it.
	 */
	private boolean _shouldSetTopLevelAttribute = true;

	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, Message columnName) {
		// A null attribute list is handed to the superclass, so the table starts with no given
		// elements.
		this(bod, columnName, null);
	}

	/**
	 * @param columnName the untranslated column name
	 */
	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, String columnName) {
		// The untranslated name is wrapped in a Message and used as the column header.
		this(bod, new Message(columnName));
	}
	
	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, Message columnName, boolean shouldSetTopLevelAttribute) {
		this(bod, columnName, null);
		// This runs after the chained constructor returns, so it overrides the field's default of
		// true.
		_shouldSetTopLevelAttribute = shouldSetTopLevelAttribute;
	}

	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, 
			Message columnName, 
			List<Attribute> attributes) {
		super(createColumns(columnName), attributes);
		_bod = bod;
		// The edit button is hidden, which matches doEdit throwing UnsupportedOperationException.
		setEditVisible(false);
	}

	private static ArrayList<Message> createColumns(Message columnName) {
		ArrayList<Message> columnNames = new ArrayList<Message>();
		columnNames.add(columnName);
		return columnNames;
	}

	@Override
	protected Object createElement(final BaseTable table, int row) {
		TableRow tableRow = table.getRow(row);
		// This reads back the Attribute that createRow and doAdd put in column 0.
		return tableRow.getValue(0);
	}

	@Override
	protected TableRow createRow(final BaseTable table, Object element) {
		// A null element fails this check and then throws NullPointerException at
		// element.getClass().
		if (!(element instanceof Attribute)) {
			throw new RMRuntimeException("Expecting a Attribute, got a " + element.getClass().getName() + ", instead!");
		}
		Attribute attribute = (Attribute) element;
		BaseTableRow row = new BaseTableRow(table);
		row.addValue(attribute);
		return row;
	}

	@Override
	protected void doAdd(final BaseTable table) {
		AttributeTree tree = new AttributeTree(_bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
		PopupTreeDialog popupTreeDialog = new PopupTreeDialog(Message.ADD_ATTRIBUTE, Buttons.CANCEL, tree, null, _shouldSetTopLevelAttribute);
		popupTreeDialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog dialog) {
				// A cancelled dialog leaves the table unchanged.
				if (!dialog.isCanceled()) {
					Attribute attribute = (Attribute) ((PopupTreeDialog) dialog).getValueSelected();
					BaseTableRow row = new BaseTableRow(table);
					row.addValue(attribute);
					table.addRow(row);
				}
			}
		});
		popupTreeDialog.setVisible(true);
	}

	@Override
	protected void doEdit(BaseTable table, int selectedRow) {
		throw new UnsupportedOperationException();
	}
}
