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
 * Used to render a list of attributes.  It has a button for adding the attribute, and a table
 * for showing the elements.
 */
@SuppressWarnings("serial")
public class AttributeListEditor extends CollectionEditor {

	/**
	 * Used to add the top level attribute.
	 */
	private BusinessObjectDefinition<? extends Persistent> _bod;
	
	/**
	 * Used to specify whether a user can add a top level business object to the expression.
	 */
	private boolean _shouldSetTopLevelAttribute = true;
	
	/**
	 * @param bod The top-level BOD which will be used to add the attributes
	 * @param columnName The column name to use for the editor.
	 */
	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, String columnName) {
		// Delegates with no initial attributes, so the editor starts empty and the top-level
		// attribute can be set.
		this(bod, columnName, null);
	}
	
	/**
	 * @param bod The top-level BOD
	 * @param columnName  The column name
	 * @param shouldSetTopLevelAttribute If false, then there is not option to set the top-most 
	 * 		attribute.
	 */
	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, String columnName, boolean shouldSetTopLevelAttribute) {
		// Delegates with no initial attributes; the flag is assigned after delegation because the
		// three-argument constructor leaves it at its default of true.
		this(bod, columnName, null);
		_shouldSetTopLevelAttribute = shouldSetTopLevelAttribute;
	}
	
	/**
	 * Only this constructor sets the BOD and hides the edit action, so every path goes through it.
	 * Editing stays hidden because doEdit always throws.
	 */
	public AttributeListEditor(BusinessObjectDefinition<? extends Persistent> bod, String columnName, List<Attribute> attributes) {
		super(createColumns(columnName), attributes);
		_bod = bod;
		setEditVisible(false);
	}
	
	/**
	 * Creates the columns according to the label.
	 * @param columnName
	 * @return An list containing the single column, given by the label
	 */
	private static ArrayList<String> createColumns(String columnName) {
		// The table has exactly one column, which holds the Attribute itself.
		ArrayList<String> columnNames = new ArrayList<String>();
		columnNames.add(columnName);
		return columnNames;
	}

	/**
	 * @see com.jalvolio.ui.misc.CollectionEditor#createElement(com.jalvolio.ui.table.BaseTable, int)
	 */
	protected Object createElement(BaseTable table, int row) {
		// Each row holds one value, the Attribute added by createRow or the add dialog.
		TableRow tableRow = table.getRow(row);
		return tableRow.getValue(0);
	}

	/**
	 * @see com.jalvolio.ui.misc.CollectionEditor#createRow(com.jalvolio.ui.table.BaseTable, java.lang.Object)
	 */
	protected TableRow createRow(BaseTable table, Object element) {
		// Anything other than an Attribute is rejected. A null element is not an instance of
		// Attribute, so reaching the message's getClass() call throws NullPointerException
		// instead.
		if(!(element instanceof Attribute)) {
			throw new RMRuntimeException("Expecting a Attribute, got a " + element.getClass().getName() + ", instead!");
		}
		
		Attribute attribute = (Attribute)element;
		BaseTableRow row = new BaseTableRow(table);
		row.addValue(attribute);
		return row;
	}

	/**
	 * @see com.jalvolio.ui.misc.CollectionEditor#doAdd(com.jalvolio.ui.table.BaseTable)
	 */
	@Override
	protected void doAdd(final BaseTable table) {
		// The tree is rooted at the editor's BOD and uses the default selection mode.
		AttributeTree tree = new AttributeTree(
						_bod, 	
		                ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
		                		AttributeSelectionMode.DEFAULT
		                )
		            );
		// Only a cancel button is passed; the last argument decides whether the top-level
		// attribute itself may be chosen.
		PopupTreeDialog popupTreeDialog = new PopupTreeDialog(Message.ADD_ATTRIBUTE,Buttons.CANCEL,tree,null,_shouldSetTopLevelAttribute);
		popupTreeDialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog dialog) {
				// The row is added only when the dialog closes without cancelling. The selected
				// value is cast to Attribute without a check.
				if(!dialog.isCanceled()) {
					Attribute attribute = (Attribute)((PopupTreeDialog)dialog).getValueSelected();
					BaseTableRow row = new BaseTableRow(table);
					row.addValue(attribute);
					table.addRow(row);
				}				
			}			
		});
		// The row is added later, in the listener, once the dialog closes, not when this method
		// returns.
		popupTreeDialog.setVisible(true);
	}
	
	/**
	 * Cannot edit the attribute, simply remove it.
	 * @see com.jalvolio.ui.misc.CollectionEditor#doEdit(com.jalvolio.ui.table.BaseTable,int)
	 */
	protected void doEdit(BaseTable table, int selectedRow) {
		// Attributes can only be added or removed, never edited in place.
		throw new UnsupportedOperationException();
	}

	
}
