package com.jalvolio.ui.table;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;

import java.io.Serializable;

import nextapp.echo2.app.Component;

/**
 * An abstract class that represents a row in a table. There are two ways
 * of accessing data: using formatted value strings or by accessing actual data
 * objects.
 * 
 */
public abstract class TableRow implements Serializable {

	/**
	 * The table that this row belongs to.
	 */
	private transient BaseTable _table;

	/**
	 * Row constructor.
	 * 
	 * @param table
	 *            the parent table
	 */
	protected TableRow(BaseTable table) {
		_table = table;
	}

	/**
	 * Returns the table to which this row belongs.
	 */
	protected BaseTable getTable() {
		return _table;
	}
	
	/**
	 * Returns the formatted value string for the given column index.
	 */
	public abstract String getFormattedValue(int index);
	
	/**
	 * Retrieves the data object from the row for the given column index.
	 */
	public abstract Object getValue(int index);
	
	/**
	 * Sets the data object for the column at the given index.
	 */
	public abstract void setValue(int i, Object value);
	
	/**
	 * Sets the mode of the row.
	 * 
	 * @param mode A TableMode value
	 */
	public abstract void setTableMode(TableMode mode);
	
	/**
	 * Returns the control for the given column.
	 * 
	 * @param column The column representing the attribute.
	 */
	public abstract Component getControl(Attribute column);
	
	/**
	 * Validates the controls of this row.
	 */
	protected abstract void validateControls() throws ValidationException;
	
	/**
	 * Applies changes but does not update the data object.
	 */
	protected abstract void applyChanges();
	
	/**
	 * Explicitly calls the table to save or update this row.
	 */
	protected abstract void saveOrUpdate() throws PersistenceException;
	
	/**
	 * Sets the modification state of this row.
	 */
	protected abstract void setModified(boolean modified);

	/**
	 * Returns true if this row has been modified.
	 */
	protected abstract boolean isModified();
}
