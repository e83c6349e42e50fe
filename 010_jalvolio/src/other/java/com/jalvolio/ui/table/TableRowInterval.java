package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;

/**
 * A simple value object that represents a range of rows. One important difference from typical row numbers is that 0-based row numbering is used (as opposed
 * to the 1-based numbering that appears on tables).
 * 
 */
public class TableRowInterval {

	private int	_firstRow;
	private int	_lastRow;

	/**
	 * Constructs a TableRowInterval from the given first and last rows (inclusive).
	 * 
	 * @param firstRow
	 *            the first row
	 * @param lastRow
	 *            the last row
	 */
	public TableRowInterval(int firstRow, int lastRow) {
		_firstRow = firstRow;
		_lastRow = lastRow;
	}

	public boolean isMoreThanOneRow() {
		return size() > 1;
	}
	
	public boolean isSingleRow() {
		return size() == 1;
	}
	
	public int size() {
		// Only the first row is checked, so any interval starting at -1 counts as empty.
		if (_firstRow == -1) {
			return 0;
		}
		// Inclusive bounds; e.g. rows 3..7 give a size of 5.
		return _lastRow - _firstRow + 1;
	}
	
	public boolean isEmpty() {
		return size() == 0;
	}
	
	public boolean contains(int row) {
		// Doesn't check for emptiness; (-1,-1) still holds row -1.
		return row >= _firstRow && row <= _lastRow;
	}

	/**
	 * Returns whether or not any of the rows within that interval are contained within this interval.
	 */
	public boolean containsAnyRowsWithin(TableRowInterval that) {
		int thatFirstRow = that.getFirstRow();
		int thatLastRow = that.getLastRow();
		
		// Bounds are inclusive, so sharing a single row counts as overlap.
		if (isEmpty() || thatLastRow < _firstRow || thatFirstRow > _lastRow) {
			return false;
		}
		
		return true;
	}
	
	public int getFirstRow() {
		return _firstRow;
	}
	
	public int getLastRow() {
		return _lastRow;
	}
	
	/**
	 * Splits this interval into one or more intervals after removal of a subinterval.
	 * 
	 * @param intervalToRemove The interval within this interval to remove
	 * @return an array that contains one or two intervals
	 */
	public TableRowInterval[] createSplitByRemoval(TableRowInterval intervalToRemove) {
		int thatFirstRow = intervalToRemove.getFirstRow();
		int thatLastRow = intervalToRemove.getLastRow();
		
		// Full coverage gives one (-1,-1) interval, not an empty array, so callers always get at
		// least one element.
		if (isEmpty() || (thatFirstRow <= _firstRow && thatLastRow >= _lastRow)) {
			// if this interval is empty or all of its rows are removed, return a single empty interval
			return new TableRowInterval[] { new TableRowInterval(-1, -1) };
		}
		
		if (thatLastRow < _firstRow || thatFirstRow > _lastRow) {
			// No overlap returns this same instance, not a copy.
			return new TableRowInterval[] { this };
		}
		
		if (thatFirstRow <= _firstRow && thatLastRow >= _firstRow) {
			return new TableRowInterval[] { new TableRowInterval(thatLastRow + 1, _lastRow) };
		}
		
		if (thatFirstRow <= _lastRow && thatLastRow >= _lastRow) {
			return new TableRowInterval[] { new TableRowInterval(_firstRow, thatFirstRow - 1) };
		}
		
		TableRowInterval[] intervals = new TableRowInterval[2];
		// The removed part is strictly inside, leaving a piece on each side.
		intervals[0] = new TableRowInterval(_firstRow, thatFirstRow - 1); 
		intervals[1] = new TableRowInterval(thatLastRow + 1, _lastRow);
		return intervals;
	}
	
	/**
	 * Returns the intersection of this interval and that interval.
	 * 
	 * @param that the interval whose intersection with this interval is to be computed.
	 * @return the intersection of the two intervals.
	 */
	public TableRowInterval intersection(TableRowInterval that) {
		int thatFirstRow = that.getFirstRow();
		int thatLastRow = that.getLastRow();
		
		if (isEmpty()) {
			// May return this or that themselves, so callers share the instances.
			return this;
		}
		
		if (thatFirstRow <= _firstRow && thatLastRow >= _lastRow) {
			return this;
		}
		
		if (thatLastRow < _firstRow || thatFirstRow > _lastRow) {
			return new TableRowInterval(-1, -1);
		}
		
		if (thatFirstRow <= _firstRow && thatLastRow >= _firstRow) {
			return new TableRowInterval(_firstRow, thatLastRow);
		}
		
		if (thatFirstRow <= _lastRow && thatLastRow >= _lastRow) {
			return new TableRowInterval(thatFirstRow, _lastRow);
		}
		
		// Here that lies strictly inside this.
		return that;
	}

	/**
	 * Returns whether or not this interval and that interval either overlap, or touch.
	 *
	 * @param that the interval this interval may touch.
	 * @return whether or not this interval and that interval either overlap, or touch.
	 */
	public boolean touches(TableRowInterval that){
		//thats last row is between this interval or just above its first
		if(that.getLastRow()>=getFirstRow()-1 && that.getLastRow()<=getLastRow()+1) return true;
		//thats first row is between this interval or just below its last
		if(that.getFirstRow()>=getFirstRow()-1 && that.getFirstRow()<=getLastRow()+1) return true;
		// That interval covers all of this one.
		if(that.getFirstRow()<=getFirstRow() && that.getLastRow()>=getLastRow()) return true;
		//otherwise
		return false;
	}
	
	/**
	 * Returns the interval created by adding the two intervals together.
	 * @param that The interval to add.
	 * @return The union of these two intervals.
	 * @throws RMRuntimeException if the two intervals don't touch or overlap.
	 */
	public TableRowInterval add(TableRowInterval that) {
		if(!touches(that)){
			throw new RMRuntimeException("Can not add "+ that+ " to "+this+" because the two intervals don't touch or overlap");
		}
		if (isEmpty()) {
			return that;
		}
		if (that.isEmpty()) {
			return this;
		}
		// Touching intervals merge into one span; e.g. 2..4 added to 5..9 gives 2..9.
		return new TableRowInterval(Math.min(getFirstRow(), that.getFirstRow()), Math.max(getLastRow(), that.getLastRow()));
	}
	
	/**
	 * Sets the first row in this interval.
	 * 
	 * @param firstRow
	 *            the first row
	 */
	void setFirstRow(int firstRow) {
		_firstRow = firstRow;
	}

	/**
	 * Sets the last row in this interval.
	 * 
	 * @param lastRow
	 *            the last row
	 */
	void setLastRow(int lastRow) {
		_lastRow = lastRow;
	}


	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getFirstRow());
		sb.append(" - ");
		sb.append(getLastRow());
		return sb.toString(); 
	}
	
}
