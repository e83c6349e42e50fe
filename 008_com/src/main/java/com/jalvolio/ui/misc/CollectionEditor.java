package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A component that displays an editable {@link Collection} of objects.
 */
public abstract class CollectionEditor extends Column implements BaseActionListener, BaseTableListener
{
	private Collection _values;
	private BaseTable  _table;
	private BaseButton _add;
	private BaseButton _edit;
	private BaseButton _remove;
	private BaseButton _up;
	private BaseButton _down;
	
	private boolean    _validated             = false;

	/**
	 * Creates a new instance of the editor.
	 * 
	 * @param columns column headings as a {@link List} of {@link Message}s.
	 * @param values existing values as a {@link Collection} of values.
	 */
	public CollectionEditor(
			List<Message> columns,
			Collection    values)
	{
		super();
		
		_values = values;
		
		Row row = new Row();
		
		_table = new CollectionTable(columns);
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.NORTH);
		rld.setWidth(new Extent(80, Extent.PERCENT));
		_table.setLayoutData(rld);
		row.add(_table);

		Column buttonCol = new Column();
		
		_add = new BaseButton(Message.ADD.append("..."));
		_add.addActionListener(this);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 0, 5));
		_add.setLayoutData(cld);
		buttonCol.add(_add);

		_edit = new BaseButton(Message.EDIT.append("..."));
		_edit.addActionListener(this);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 0, 5));
		_edit.setLayoutData(cld);
		buttonCol.add(_edit);

		_remove = new BaseButton(Message.REMOVE);
		_remove.addActionListener(this);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 0, 5));
		_remove.setLayoutData(cld);
		buttonCol.add(_remove);
		
		_up = new BaseButton(Message.MOVE_UP);
		_up.addActionListener(this);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 0, 5));
		_up.setLayoutData(cld);
		buttonCol.add(_up);

		_down = new BaseButton(Message.MOVE_DOWN);
		_down.addActionListener(this);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 0, 5));
		_down.setLayoutData(cld);
		buttonCol.add(_down);

		rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.NORTH);
		rld.setWidth(new Extent(100));
		buttonCol.setLayoutData(rld);

		row.add(buttonCol);

		add(row);
		
		resetEnablement();
		_table.addListener(this);
	}
	
	@Override
	public void validate()
	{
		if (!_validated)
		{
			// Rows are built from the values only while the table is still empty, so repeated
			// validation never duplicates rows; setValue resets the table first so this branch
			// runs again.
			if (_table.getRowCount() == 0 && _values != null)
			{
				ArrayList<TableRow> rows = new ArrayList<TableRow>();
				for (Object o : _values)
				{
					TableRow row = createRow(_table, o);
					// createRow may return null to leave a value out of the table; that value is
					// then also left out of what applyChanges writes back.
					if (row != null)
					{
						rows.add(row);
					}
				}
				
				_table.setRows(rows);
			}
			
			// Set even when the collection is null, so later validations skip the row build until
			// setValue clears the flag.
			_validated = true;
		}
		
		super.validate();
	}
	
	/**
	 * Sets whether the Edit button is shown.
	 * @param visible whether the Edit button is shown.
	 */
	public void setEditVisible(boolean visible)
	{
		_edit.setVisible(visible);
	}
	
	/**
	 * Returns the Up button.  
	 * @return the Up button.
	 */
	public BaseButton getUpButton()
	{
		return _up;
	}
	
	/**
	 * Returns the Down button.  
	 * @return the Down button.
	 */
	public BaseButton getDownButton()
	{
		return _down;
	}

	/**
	 * Returns the Add button.  
	 * @return the Add button.
	 */
	public BaseButton getAddButton()
	{
		return _add;
	}
	
	/**
	 * Sets whether the Add button is shown.
	 * @param visible whether the Add button is shown.
	 */
	public void setAddVisible(boolean visible)
	{
		_add.setVisible(visible);
	}
	
	/**
	 * Sets whether the Remove button is shown.
	 * @param visible whether the Remove button is shown.
	 */
	public void setRemoveVisible(boolean visible)
	{
		_remove.setVisible(visible);
	}
	
	/**
	 * Sets whether the Up button is shown.
	 * @param visible whether the Up button is shown.
	 */
	public void setUpVisible(boolean visible)
	{
		_up.setVisible(visible);
	}
	
	/**
	 * Sets whether the Down button is shown.
	 * @param visible whether the Down button is shown.
	 */
	public void setDownVisible(boolean visible)
	{
		_down.setVisible(visible);
	}
	
	/**
	 * Applies any changes in the UI to the values passed in the original value
	 * object.
	 */
	public void applyChanges()
	{
		// Elements are rebuilt from the table in display order, so rows moved with Up or Down
		// change the order of the resulting collection.
		ArrayList<Object> values = new ArrayList<Object>();
		
		int numRows = _table.getRowCount();
		for (int i=0; i<numRows; i++)
		{
			values.add(createElement(_table, i));
		}
		
		// Goes through setValue, which resets the table and rebuilds every row from the new
		// elements via createRow.
		setValue(values);
	}
	
	/**
	 * Returns a business object that represents the specified row. (Which may be saved
	 * and/or used to create a new row in the table.)
	 * @param table the table.
	 * @param row the row number.
	 * @return the object that represents the specified row.
	 */
	protected abstract Object createElement(BaseTable table, int row);
	
	/**
	 * Sets the value being modified by this component.
	 * 
	 * @param value the value being modified by this component.
	 */
	public void setValue(Collection value)
	{
		_table.reset();
		_validated = false;
		
		// A fresh list is used rather than the caller's collection, so later edits do not alter
		// what was passed in; a null argument becomes an empty list.
		_values = new ArrayList<Object>();
		if (value != null)
		{
			_values.addAll(value);
		}
		
		validate();
	}
	
	/**
	 * Returns the value being modified by this component.
	 * 
	 * @return the value being modified by this component.
	 */
	public Collection getValue()
	{
		// An empty collection is returned as null, so callers see no difference between "no
		// values" and "never set".
		if (_values == null || _values.isEmpty())
		{
			return null;
		}
		else return _values;
	}
	
	/**
	 * Returns a row in the table that corresponds to the specified value element.
	 * @param table the table that is being edited. 
	 * @param value the value element.
	 */
	protected abstract TableRow createRow(BaseTable table, Object value);

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == _add)
		{
			doAdd(_table);
		}
		else if (source == _edit)
		{
			doEdit(_table, _table.getSelectedRow());
		}
		else if (source == _remove)
		{
			doRemove(_table, _table.getSelectionIntervals());
		}
		else if (source == _up)
		{
			// Up is enabled only when row 0 is not selected, so i - 1 stays at zero or above.
			// Going top to bottom, each selected row swaps with the row above it, which has
			// already moved or is unselected.
			List<TableRowInterval> selectionIntervals = _table.getSelectionIntervals();
			
			for (TableRowInterval interval : selectionIntervals)
			{
				for (int i=interval.getFirstRow(); i<=interval.getLastRow(); i++)
				{
					if (_table.isSelected(i))
					{
						TableRow row = _table.getRow(i);
						_table.removeRow(i);
						_table.addRow(row, i - 1);
					}
				}
			}
			
			_table.clearSelection();
			// Every interval shifts up by one, e.g. rows 2..4 become rows 1..3.
			for (TableRowInterval interval : selectionIntervals)
			{
				_table.addSelectionInterval(interval.getFirstRow() - 1, interval.getLastRow() - 1);
			}
		}
		else if (source == _down)
		{
			// These intervals are kept in their original order so the selection can be restored
			// after the moves; only the moving loop uses the reversed copy.
			List<TableRowInterval> origSelectionIntervals = _table.getSelectionIntervals();
			
			// Move down starting at the bottom
			ArrayList<TableRowInterval> selectionIntervals = new ArrayList<TableRowInterval>();
			// Prepending reverses the intervals. Moving the lowest selected row first means a row
			// is never pushed into a row that has not moved yet.
			for (TableRowInterval interval : _table.getSelectionIntervals())
			{
				selectionIntervals.add(0, interval);
			}
			
			for (TableRowInterval interval : selectionIntervals)
			{
				for (int i=interval.getLastRow(); i>=interval.getFirstRow(); i--)
				{
					if (_table.isSelected(i))
					{
						TableRow row = _table.getRow(i);
						_table.removeRow(i);
						_table.addRow(row, i + 1);
					}
				}
			}
			
			_table.clearSelection();
			for (TableRowInterval interval : origSelectionIntervals)
			{
				// Every interval shifts down by one, e.g. rows 2..4 become rows 3..5. Down is
				// disabled when the last row is selected, so the new range stays inside the table.
				_table.addSelectionInterval(interval.getFirstRow() + 1, interval.getLastRow() + 1);
			}
		}
	}
	
	/**
	 * Invoked when the user pushes the Edit button.
	 * @param table the table that is being edited. 
	 * @param row the selected row of the table.
	 */
	protected abstract void doEdit(BaseTable table, int row);
	
	/**
	 * Invoked when the user pushes the Add button. The implementation should open a dialog 
	 * to add a new row to the table.
	 * 
	 * @param table the table that is being edited. 
	 */
	protected abstract void doAdd(BaseTable table);
	
	/**
	 * Invoked when the user push the Remove button. The default implementation just removes
	 * the selected row(s).
	 * 
	 * @param table the table that is being edited. 
	 * @param selectionIntervals the selected rows of the table.
	 */
	protected void doRemove(BaseTable table, List<TableRowInterval> selectionIntervals)
	{
		table.removeRows(selectionIntervals);
	}

	public void tableChanged(BaseTableEvent e)
	{
		resetEnablement();
	}
	
	public void tableStyleChanged(BaseTableEvent e)
	{
	}

	public void selectionChanged(BaseTableEvent e)
	{
		resetEnablement();
	}
	
	public void actionPerformed(BaseTableEvent e)
	{
	}
	
	public void newObjectCreated(Persistent object)
	{
		resetEnablement();
	}
	
	/**
	 * Edit needs exactly one selected row. Up and Down are turned off when the selection touches
	 * the top or bottom row, which keeps moved rows inside the table.
	 */
	protected void resetEnablement()
	{
		if (_table.getRowCount() == 0 || _table.getSelectionCount() == 0)
		{
			_edit.setEnabled(false);
			_remove.setEnabled(false);
			_up.setEnabled(false);
			_down.setEnabled(false);
		}
		else
		{
			if (_table.getSelectionCount() == 1)
			{
				_edit.setEnabled(true);
			}
			else
			{
				_edit.setEnabled(false);
			}
			_remove.setEnabled(true);
			
			if (_table.isSelected(0))
			{
				_up.setEnabled(false);
			}
			else
			{
				_up.setEnabled(true);
			}
			
			if (_table.isSelected(_table.getRowCount() - 1))
			{
				_down.setEnabled(false);
			}
			else
			{
				_down.setEnabled(true);
			}
		}
	}
	
	/**
	 * Returns the table in the collection's GUI.
	 * @return the table in the collection's GUI.
	 */
	public BaseTable getTable()
	{
		return _table;
	}
	
	private static final class CollectionTable extends BaseTable
	{
		private CollectionTable(List<Message> columns)
		{
			// Multi-select is what allows Remove, Up and Down to act on several selection
			// intervals at once.
			setRowSelectionColumnVisible(true);
			setMultiSelectMode(true);
			setAdvanceSearchLinkVisible(false);
			
			for (Message columnName : columns)
			{
				addColumn(columnName);
			}
		}
	}
}
