/*
 * Column model for a BaseTable whose column 0, while visible, is a 22-pixel blank row-selection
 * column. setRowSelectionColumnVisible inserts or removes that column and renumbers the model
 * indexes of the rest. removeAllColumns keeps the selection column when it is visible. Row
 * selection action and style sheet changes are forwarded to each column.
 */
package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.TableColumnModelEvent;
import nextapp.echo2.app.table.DefaultTableColumnModel;
import nextapp.echo2.app.table.TableColumn;

class BaseTableColumnModel extends DefaultTableColumnModel {

	private BaseTable _table;
	private boolean _rowSelectionColumnVisible = true;
	
	/**
	 * While true, column-added notifications are sent as column-removed events; it is set only
	 * while the selection column is being removed.
	 */
	private boolean _redirectFireColumnAddedToFireColumnRemoved = false;
	
	BaseTableColumnModel(BaseTable table) {
		_table = table;

		BaseTableColumn col = new BaseTableColumn(table, new CustomAttribute(table.getBusinessObjectDefinition(), ""), Message.BLANK, 0, BaseAlignment.WEST, false, String.class);
		col.setWidth(new Extent(22));
		addColumn(col);
	}
	
	public void styleSheetChanged() {
		int colCount = getColumnCount();
		for (int i=0; i<colCount; i++) {
			TableColumn col = getColumn(i);
			if (col instanceof BaseTableColumn) {
				((BaseTableColumn) col).styleSheetChanged();
			}
		}
	}

	void setRowSelectionAction(RowSelectionAction rowSelectionAction) {
		int colCount = getColumnCount();
		for (int i=0; i<colCount; i++) {
			// Casts every column, so all columns must be BaseTableColumn instances.
			BaseTableColumn col = (BaseTableColumn) getColumn(i);
			col.setRowSelectionAction(rowSelectionAction);
		}		
	}

	void setRowSelectionColumnVisible(boolean rowSelectionColumnVisible) {
		if (_rowSelectionColumnVisible!=rowSelectionColumnVisible) {
			if (!_rowSelectionColumnVisible) {
				// The new column is appended and moved to the front, then every model index is
				// reset to its position. For example, with columns at 0 and 1, the new column ends
				// at 0 and the others at 1 and 2.
				int newColIndex = getColumnCount();
				BaseTableColumn col = new BaseTableColumn(_table, new CustomAttribute(_table.getBusinessObjectDefinition(), ""), Message.BLANK, newColIndex, BaseAlignment.WEST, false, String.class);
				col.setWidth(new Extent(22));
				addColumn(col);				
				moveColumn(newColIndex, 0);
				
				int numColumns = getColumnCount();
				for (int i=0; i<numColumns; i++) {
					TableColumn aCol = getColumn(i);
					aCol.setModelIndex(i);
				}				
			}
			else {
				_redirectFireColumnAddedToFireColumnRemoved = true;
				try {
					// After column 0 is removed, each remaining model index drops by one. The flag
					// is cleared in finally so that later additions notify normally.
					removeColumn(getColumn(0));				
					int numColumns = getColumnCount();
					for (int i=0; i<numColumns; i++) {
						TableColumn aCol = getColumn(i);
						aCol.setModelIndex(aCol.getModelIndex() - 1);
					}
				}
				catch (Exception e) {
					System.out.println("In here");
				}
				finally {
					_redirectFireColumnAddedToFireColumnRemoved = false;
				}
			}		
			_rowSelectionColumnVisible = rowSelectionColumnVisible;
		}
	}
	
	protected void fireColumnAdded(TableColumnModelEvent e) {
		if (_redirectFireColumnAddedToFireColumnRemoved) {
			fireColumnRemoved(e);
		}
		else {
			super.fireColumnAdded(e);
		}
	}
		
	public int getColumnCount() {
		return super.getColumnCount();
	}
	
	void removeAllColumns() {
		if (_rowSelectionColumnVisible) {
			while (getColumnCount() > 1) {
				removeColumn(getColumn(1));
			}
		}
		else {
			while (getColumnCount() > 0) {
				removeColumn(getColumn(0));
			}			
		}
	}
	
}
