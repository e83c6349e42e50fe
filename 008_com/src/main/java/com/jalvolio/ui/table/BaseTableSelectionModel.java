package com.jalvolio.ui.table;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.list.DefaultListSelectionModel;

/**
 * Implementation of a <code>BaseTableSelectionModel</code> based on
 * <code>DefaultListSelectionModel</code>, adding selection by row intervals
 * and nested suppression of selection change events.
 */
public class BaseTableSelectionModel
    extends DefaultListSelectionModel
{
	private int _suppressEventCounter = 0;
	
	/**
	 * Creates a new <code>BaseTableSelectionModel</code>.
	 */
	BaseTableSelectionModel()
	{
		super();
	}

	/**
	 * Suppresses events.
	 * For each successive call to this method with the parameter <code>true</code>, 
	 * a new level of event suppression will occur.  Events will remain suppressed
	 * until this method is called with <code>false</code> the same number of times
	 * it was called with <code>true</code>.
	 * 
	 * @param isSuppressEvents true to suppress events
	 */
	private void setSuppressEvents(boolean isSuppressEvents)
	{
		if (isSuppressEvents)
		{
		    ++_suppressEventCounter;
		}
		else
		{
			--_suppressEventCounter;
			if (_suppressEventCounter == 0)
			    fireValueChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see nextapp.echo2.app.list.DefaultListSelectionModel#fireValueChanged()
	 */
	@Override
    protected void fireValueChanged()
	{
		if (_suppressEventCounter == 0)
		    super.fireValueChanged();
	}

	
	/*
	 * (non-Javadoc)
	 * @see nextapp.echo2.app.list.DefaultListSelectionModel#setSelectionInterval(int, int)
	 */
	public boolean setSelectionInterval(TableRowInterval interval)
	{
		setSuppressEvents(true);
		clearSelection();
		addSelectionInterval(interval);
		setSuppressEvents(false);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see nextapp.echo2.app.list.DefaultListSelectionModel#addSelectionInterval(int, int)
	 */
	public boolean addSelectionInterval(TableRowInterval interval)
	{
		setSuppressEvents(true);
		int from = interval.getFirstRow();
		int to = interval.getLastRow();
		for (int i=from; i<=to; ++i)
		    setSelectedIndex(i, true);
		setSuppressEvents(false);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see nextapp.echo2.app.list.DefaultListSelectionModel#removeSelectionInterval(int, int)
	 */
	public boolean removeSelectionInterval(TableRowInterval interval)
	{
		setSuppressEvents(true);
		int from = interval.getFirstRow();
		int to = interval.getLastRow();
		for (int i=from; i<=to; ++i)
		    setSelectedIndex(i, false);
		setSuppressEvents(false);
		return true;
	}

	public boolean selectRow(int row)
	{
		return addSelectionInterval(new TableRowInterval(row,row));
	}

	public boolean removeSelectionIntervals(List<TableRowInterval> intervals)
	{
		for (TableRowInterval interval : intervals)
		{
			if (!removeSelectionInterval(interval))
				return false;
		}
		return true;
	}

	/**
	 * @return the selected rows grouped into contiguous intervals
	 */
	public ArrayList<TableRowInterval> getSelectionIntervals()
	{
        ArrayList<TableRowInterval> intervals = new ArrayList<TableRowInterval>();

        int minSelectedRow = getMinSelectedIndex();
        int maxSelectedRow = getMaxSelectedIndex();
		TableRowInterval lastInterval = null;
		if (minSelectedRow >= 0) 
		{
			for (int i=minSelectedRow; i<=maxSelectedRow; ++i) 
			{
				if (isSelectedIndex(i)) 
				{
					if (lastInterval == null) 
					{
						lastInterval = new TableRowInterval(i, i);
						intervals.add(lastInterval);
					}
					else 
						lastInterval.setLastRow(i);
				}
				else 
					lastInterval = null;
			}
		}		
		return intervals;
	}

    /**
     * @return the number of selected rows
     */
    public int getSelectionCount()
    {
        int count = 0;        
        int minSelectedRow = getMinSelectedIndex();
        int maxSelectedRow = getMaxSelectedIndex();
        if (minSelectedRow >= 0) 
        {
            for (int i=minSelectedRow; i<=maxSelectedRow; ++i) 
            {
                if (isSelectedIndex(i))
                    ++count;
            }
        }        
        return count;
    }   
}
