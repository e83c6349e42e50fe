package com.jalvolio.ui.table;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.list.DefaultListSelectionModel;

/**
 * A class for representing the currently-selected rows in a BaseTable.
 *
 */
public class BaseTableSelectionModel extends DefaultListSelectionModel
{
    /**
     * Depth of nested suppression. Events fire only while it is zero, so each true call must be
     * paired with a false call.
     */
    private int _suppressEventCounter = 0;
    
    BaseTableSelectionModel()
    {
        super();
    }
    
    /**
     * Suppresses value-changed events while multiple updates are made. Calls may be
     * nested; a single event is fired once the last suppression is released.
     *
     * @param suppressEvents <code>true</code> to suppress events,
     *          <code>false</code> to release one suppression
     */
    private void setSuppressEvents(boolean suppressEvents)
    {
        if (suppressEvents) {
            _suppressEventCounter++;
        } else {
            _suppressEventCounter--;
			if (_suppressEventCounter == 0)
            	fireValueChanged();
        }
    }
    
    protected void fireValueChanged()
    {
        if (_suppressEventCounter == 0) 
            super.fireValueChanged();
    }
    
    public boolean setSelectionInterval(TableRowInterval interval)
    {
        setSuppressEvents(true);
        // The clear and the re-add happen under one suppression, so listeners get a single change
        // event rather than one for the clear and one per row.
        clearSelection();
        addSelectionInterval(interval);
        setSuppressEvents(false);
        return true;
    }
    
    
	/**
	 * Adds the rows from <code>interval</code> to the current selection.
	 */
	public boolean addSelectionInterval(TableRowInterval interval)
	{
        setSuppressEvents(true);
        int from = interval.getFirstRow();
        int to = interval.getLastRow();

		// The interval is inclusive at both ends. Rows 2 to 4 select three indexes, and firstRow
		// greater than lastRow selects nothing.
		for (int i = from; i <= to; i++)
			this.setSelectedIndex(i, true);
        setSuppressEvents(false);
        return true;
    }
    
	/**
	 * Deselects the table rows contained in <code>interval</code>.
	 */
	public boolean removeSelectionInterval(TableRowInterval interval)
	{
        setSuppressEvents(true);
        int from = interval.getFirstRow();
        int to = interval.getLastRow();

		for (int i = from; i <= to; i++)
			this.setSelectedIndex(i, false);
        setSuppressEvents(false);
        return true;
	}
    
	/**
	 * selects the row at index.
	 */
	public boolean selectRow(int row)
	{
		// Adds to the existing selection and leaves other selected rows selected.
		return addSelectionInterval(new TableRowInterval(row,row));
	}
    
	/**
	 * Deselects the table rows contained in each of <code>intervals</code>.
	 */
	public boolean removeSelectionIntervals(List<TableRowInterval> intervals)
	{
		for (TableRowInterval interval: intervals)
		{
			if (!removeSelectionInterval(interval))
				return false;
		}
		return true;
	}
	

	/**
	 * Returns the contiguous ranges that are currently selected.
	 */
	public ArrayList<TableRowInterval> getSelectionIntervals()
	{
		ArrayList<TableRowInterval> intervals = new ArrayList<TableRowInterval>();
		// With no selection the minimum is negative, so the scan is skipped and an empty list is
		// returned.
		int minSelectedRow = this.getMinSelectedIndex();
		int maxSelectedRow = this.getMaxSelectedIndex();
		TableRowInterval lastInterval = null;   // current interval being built-up
		if (minSelectedRow >= 0) {
			for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
				if (isSelectedIndex(i)) {
					if (lastInterval == null) {
						lastInterval = new TableRowInterval(i, i);
                        intervals.add(lastInterval);
					} else {
						// Extends the open interval in place. The object is already in the list,
						// so the change shows there. For selected rows 1, 2 and 5 the result is
						// [1-2] and [5-5].
						lastInterval.setLastRow(i);
					}
				} else {
					// An unselected row closes the current run, so the next selected row starts a
					// new interval.
					lastInterval = null; // start new interval
				}
			}
		}
		return intervals;
	}
	

	/**
	 * Total number of selected rows
	 */
	public int getSelectionCount()
	{	
		int minSelectedRow = this.getMinSelectedIndex();
		int maxSelectedRow = this.getMaxSelectedIndex();
        int count = 0;
		if (minSelectedRow >= 0) {
			for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
				if (isSelectedIndex(i)) {
					count++;
				}
			}
		}
		return count;
	}
	
	
}
