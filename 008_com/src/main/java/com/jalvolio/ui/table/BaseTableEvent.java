package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;

/**
 * A <code>TableEvent</code> is fired to notify listeners that a
 * <code>Table</code> has changed.
 */
public class BaseTableEvent extends EventObject
{
	/**
	 * The value representing all columns in the table.
	 */
	public static final int ALL_COLUMNS = -2;
	/**
	 * The value representing the table header row.
	 */
	public static final int HEADER_ROW = -1;

	/**
	 * Identifies the deletion of rows.
	 */
	public static final int DELETE = 1;
	/**
	 * Identifies the insertion of rows.
	 */
	public static final int INSERT = 2;
	/**
	 * Identifies a change to existing data.
	 */
	public static final int UPDATE = 3;
	/**
	 * Identifies a complete change in an existing table structure.
	 */
	public static final int STRUCTURE_CHANGED = 4;

    /**
     * Marks an event that reports an action rather than a change to rows; toString accepts it
     * alongside the row change types.
     */
    public static final int ACTION_PERFORMED = 100;

	/**
	 * Defaults describe a whole-table update: every column, with both row bounds at HEADER_ROW.
	 */
	private int _column = ALL_COLUMNS;
	private int _firstRow = HEADER_ROW;
	private int _lastRow = HEADER_ROW;
	private int _type = UPDATE;

	/**
	 * Stay null unless the package-private setters fill them; the getters turn null into an empty
	 * list.
	 */
	private ArrayList<Serializable> _deletedIdentifiers;
	private ArrayList<Persistent> _deletedObjects;

	/**
	 * Creates a new <code>TableEvent</code>.
	 *
	 * @param source the originator of the event.
	 */
	public BaseTableEvent(BaseTable source)
	{
		super(source);
	}

	/**
	 * Creates a new <code>TableEvent</code>.
	 *
	 * @param source the originator of the event.
	 * @param column the column that changed
	 *        (one of <code>ALL_COLUMNS</code> or <code>HEADER_ROW</code>).
	 * @param firstRow the first row that changed.
	 * @param lastRow the last row that changed.
	 * @param type the nature of the change (one of <code>DELETE</code>,
	 *        <code>INSERT</code> or <code>UPDATE</code>).
	 */
	public BaseTableEvent(BaseTable source, int column, int firstRow, int lastRow, int type)
	{
		super(source);
		_column = column;
		_firstRow = firstRow;
		_lastRow = lastRow;
		_type = type;
	}

	/**
	 * The list is stored as given, so later changes by the caller show through
	 * getDeletedIdentifiers.
	 */
	void setDeletedIdentifiers(ArrayList<Serializable> deletedIdentifiers)
	{
		_deletedIdentifiers = deletedIdentifiers;
	}

	void setDeletedObjects(ArrayList<Persistent> deletedObjects)
    {
        _deletedObjects = deletedObjects;
    }

    /**
	 * Returns the source <code>Table</code>.
	 *
	 * @return the source <code>Table</code>.
	 */
	public BaseTable getTable()
	{
		return (BaseTable) getSource();
	}

	/**
	 * Returns the column that changed (one of <code>ALL_COLUMNS</code>
	 * or <code>HEADER_ROW</code>).
	 *
	 * @return the column that changed.
	 */
	public int getColumn()
	{
		return _column;
	}

	/**
	 * Returns the first row that changed.
	 *
	 * @return the first row that changed.
	 */
	public int getFirstRow()
	{
		return _firstRow;
	}

	/**
	 * Returns the last row that changed.
	 *
	 * @return the last row that changed.
	 */
	public int getLastRow()
	{
		return _lastRow;
	}

	/**
	 * Returns the type of event.
	 *
	 * @return the type of event.
	 */
	public int getType()
	{
		return _type;
	}

	/**
	 * @return Returns the identifiers of objects that were deleted as a result of this event
	 *  (will return empty collection if none).
	 */
	public Collection<Serializable> getDeletedIdentifiers()
	{
		// A fresh empty list is built on each call while unset, so adding to it never changes the
		// event.
		if(_deletedIdentifiers == null)
			return new ArrayList<Serializable>();
		// Once set, the stored list itself is returned and callers can change it.
		return _deletedIdentifiers;
	}

	/**
	 * @return Returns the objects that were deleted from the table in this event
	 *  (will return empty collection if none).
	 */
	public Collection<Persistent> getDeletedObjects()
	{
		// Same rule as getDeletedIdentifiers: empty and detached when unset, the stored list
		// otherwise.
		if(_deletedObjects == null)
			return new ArrayList<Persistent>();
		return _deletedObjects;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
  public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("BaseTableEvent(");
		// Any type outside the five known constants makes toString throw instead of returning
		// text.
		switch(getType())
		{
			case DELETE: sb.append("delete"); break;
			case INSERT: sb.append("insert"); break;
			case UPDATE: sb.append("update"); break;
			case STRUCTURE_CHANGED: sb.append("structureChanged"); break;
            case ACTION_PERFORMED: sb.append("actionPerforemd"); break;
            default: throw new RMRuntimeException("Unexpected event type: " + getType());
		}
		// Only the row range is printed; the column is left out.
		sb.append(", ");
		sb.append(getFirstRow());
		sb.append(", ");
		sb.append(getLastRow());
		sb.append(")");
		return sb.toString();
	}
}
