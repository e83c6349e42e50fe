package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;

/**
 * Describes a change to a BaseTable: the affected column, an inclusive row range, the kind of
 * change and, for deletions, what was removed. The source passed to the constructor is always the
 * BaseTable.
 */
public class BaseTableEvent extends EventObject
{
	/**
	 * Represents the entire set of columns that a particular
	 * event applies to, to be used with the getColumn method. 
	 */
	public static final int ALL_COLUMNS = -2;  
	/**
	 * Represents the row occupied by the table's header, to be
	 * used with the firstRow and lastRow parameters of the BaseTableEvent
	 * constructor. 
	 */
	public static final int HEADER_ROW = -1;

	/**
	 * This value is returned by the getType method of BaseTableEvent to indicate that rows
	 * have been deleted from the model.
	 */
	public static final int DELETE = 1;
	/**
	 * This value is returned by the getType method of BaseTableEvent to indicate that rows
	 * have been inserted into the model.
	 */
	public static final int INSERT = 2;
	/**
	 * This value is returned by the getType method of BaseTableEvent to indicate that cell
	 * values have been updated.
	 */
	public static final int UPDATE = 3;
	/**
	 * This value is returned by the getType method of BaseTableEvent to indicate that the
	 * table's structure (columns) have been changed.
	 */
	public static final int STRUCTURE_CHANGED = 4;

	/**
	 * Shares the int space with the change types so a single getType value can carry either kind.
	 * toString accepts it, but any value outside these five makes toString throw.
	 */
	public static final int ACTION_PERFORMED = 100;
	
	/**
	 * The event column.
	 */
	private int _column = ALL_COLUMNS;
	/**
	 * The first row of cells affected by the event.
	 */
	private int _firstRow = HEADER_ROW;
	/**
	 * The last row of cells affected by the event.
	 */
	private int _lastRow = HEADER_ROW;
	/**
	 * The type of event.
	 */
	private int _type = UPDATE;

	/**
	 * The list of identifiers already deleted when create this event object
	 */
	private ArrayList<Serializable> _deletedIdentifiers;

	/**
	 * The list of objects already deleted when create this event object
	 */
	private ArrayList<Persistent> _deletedObjects;

	/**
	 * Create a new BaseTableEvent with the default column, rows and type.
	 *
	 * @param source  the table that has changed.
	 */
	public BaseTableEvent(BaseTable source)
	{
		// Leaves column ALL_COLUMNS, both rows HEADER_ROW and type UPDATE, which reads as an
		// update covering every column of the header row.
		super(source);
	}

	/**
	 * Create a new BaseTableEvent.
	 *
	 * @param source   the table that has changed.
	 * @param col      the column, or <b>ALL_COLUMNS</b>, if all columns in the row range have been updated.
	 * @param firstRow the smallest row that has changed.
	 * @param lastRow  the largest row that has changed.
	 * @param type     the kind of change.
	 */
	public BaseTableEvent(BaseTable source, int col, int firstRow, int lastRow, int type)
	{
		// No checks are made: firstRow may exceed lastRow, and type may be a value that toString
		// later rejects.
		super(source);
		_column = col;
		_firstRow = firstRow;
		_lastRow = lastRow;
		_type = type;
	}

	/**
	 * Stores the caller's list itself, so later changes made through that list show up in this
	 * event.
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
	 * Get changed table object
	 * 
	 * @return the changed table object
	 */
	public BaseTable getTable() 
	{
		return ((BaseTable) getSource());
	}

    /**
	 * Get the change column, could also be ALL_COLUMNS
	 * 
	 * @return the column changed in this table
	 */
    public int getColumn()
    {
        return _column;
    }

    /**
	 * Get the first row changed in the event
	 * 
	 * @return the first row of the BaseTable that the event indicates has changed
	 */
	public int getFirstRow()
    {
        return _firstRow;
	}

	/**
	 * Get the last row changed in the event
	 * 
	 * @return the last row of the BaseTable that the event indicates has changed
	 */
	public int getLastRow()
    {
        return _lastRow;
    }

    /**
	 * Get the type of the event
	 * 
	 * @return the BaseTable's event type
	 */
	public int getType()
    {
        return _type;
    }

	/**
	 * Get the collection of identifiers that have been deleted
	 * 
	 * @return the table's deleted identifiers
	 */
	public Collection<Serializable> getDeletedIdentifiers() 
	{
		// Before the setter has run, a new empty list is returned, so additions to it are lost.
		// After the setter, the stored list is returned and can be modified by the caller.
		if (_deletedIdentifiers == null)
			return new ArrayList<Serializable>();
		else
			return _deletedIdentifiers;
	}

	/**
	 * Get the collection of objects that have been deleted
	 * 
	 * @return the table's deleted objects
	 */
	public Collection<Persistent> getDeletedObjects() 
	{
		if (_deletedObjects == null) 
			return new ArrayList<Persistent>();
		else 
			return _deletedObjects;
	}

	/**
	 * Get an objects string representation
	 * 
	 * @return this event's string representation
	 */
	@Override
	public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("BaseTableEvent(");
        switch (getType()) {
            case DELETE:
                sb.append("delete");
                break;
            case INSERT:
                sb.append("insert");
                break;
            case UPDATE:
                sb.append("update");
                break;
            case STRUCTURE_CHANGED:
                sb.append("structureChanged");
                break;
            case ACTION_PERFORMED:
                // The label text is spelled as it appears here. Anything that parses this string
                // has to match it exactly.
                sb.append("actionPerforemd");
                break;
            default:
                // An unknown type makes toString throw instead of printing, so logging such an
                // event throws too.
                throw new RMRuntimeException("Unexpected event type: " + getType());
        }

        sb.append(", ");
        // The column is not printed. Two events that differ only in column give the same string.
        sb.append(getFirstRow());
        sb.append(", ");
        sb.append(getLastRow());
        sb.append(")");
        return sb.toString();
    }
}
