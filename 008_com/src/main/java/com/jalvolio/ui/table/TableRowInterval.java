/*
 * Holds an inclusive range of table row indexes, with a first row of -1 marking an empty interval,
 * for which (-1, -1) is used. It offers size and membership tests, plus overlap, intersection,
 * removal and merge operations. Some results return this instance or the argument itself rather
 * than a new object, and the package-private setters can change an instance in place.
 */
package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;

public class TableRowInterval
{
  private int _firstRow;
  private int _lastRow;

  public TableRowInterval(int firstRow, int lastRow)
  {
    _firstRow = firstRow;
    _lastRow = lastRow;
  }

  public boolean isMoreThanOneRow() {
    if (size() > 1) {
      return true;
    }
    return false;
  }

  public boolean isSingleRow()
  {
    if (size() == 1) {
      return true;
    }
    return false;
  }

  /**
   * The range is inclusive, so rows 3..5 give 3 - 5... that is, 5 - 3 + 1 = 3. An empty interval
   * is detected only by its first row being -1.
   */
  public int size() {
    if (_firstRow == -1) {
      return 0;
    }

    return _lastRow - _firstRow + 1;
  }

  public boolean isEmpty() {
    if (size() == 0) {
      return true;
    }
    return false;
  }

  public boolean contains(int row) {
    if ((row >= _firstRow) && (row <= _lastRow)) {
      return true;
    }
    return false;
  }

  /**
   * Tests for overlap: returns true unless this interval is empty or the two ranges lie entirely
   * apart.
   */
  public boolean containsAnyRowsWithin(TableRowInterval interval) {
    int first = interval.getFirstRow();
    int last = interval.getLastRow();

    if ((isEmpty()) || (last < _firstRow) || (first > _lastRow)) {
      return false;
    }

    return true;
  }

  public int getFirstRow() {
    return _firstRow;
  }

  public int getLastRow()
  {
    return _lastRow;
  }

  /**
   * Returns what remains after removing the other interval. The result holds one or two pieces,
   * and an empty result is a single (-1, -1). For example, 2..8 minus 4..5 gives [2..3, 6..8], and
   * 2..8 minus 0..3 gives [4..8].
   */
  public TableRowInterval[] createSplitByRemoval(TableRowInterval intervalToRemove)
  {
    int firstToRemove = intervalToRemove.getFirstRow();
    int lastToRemove = intervalToRemove.getLastRow();

    if ((isEmpty()) || ((firstToRemove <= _firstRow) && (lastToRemove >= _lastRow)))
    {
      return new TableRowInterval[] { new TableRowInterval(-1, -1) };
    }if ((lastToRemove < _firstRow) || (firstToRemove > _lastRow))
    {
      return new TableRowInterval[] { this };
    }
    if ((firstToRemove <= _firstRow) && (lastToRemove >= _firstRow))
    {
      return new TableRowInterval[] { new TableRowInterval(lastToRemove + 1, _lastRow) };
    }
    if ((firstToRemove <= _lastRow) && (lastToRemove >= _lastRow))
    {
      return new TableRowInterval[] { new TableRowInterval(_firstRow, firstToRemove - 1) };
    }

    return new TableRowInterval[] { new TableRowInterval(_firstRow, firstToRemove - 1), new TableRowInterval(lastToRemove + 1, _lastRow) };
  }

  /**
   * For example, 2..8 intersected with 5..12 gives 5..8. When the other interval lies strictly
   * inside this one, the final line returns that other interval itself.
   */
  public TableRowInterval intersection(TableRowInterval that)
  {
    int thatFirst = that.getFirstRow();
    int thatLast = that.getLastRow();

    if (isEmpty())
    {
      return this;
    }if ((thatFirst <= _firstRow) && (thatLast >= _lastRow))
    {
      return this;
    }if ((thatLast < _firstRow) || (thatFirst > _lastRow))
    {
      return new TableRowInterval(-1, -1);
    }if ((thatFirst <= _firstRow) && (thatLast >= _firstRow))
    {
      return new TableRowInterval(_firstRow, thatLast);
    }
    if ((thatFirst <= _lastRow) && (thatLast >= _lastRow))
    {
      return new TableRowInterval(thatFirst, _lastRow);
    }
    return that;
  }

  /**
   * Counts adjacency as touching: 2..4 and 5..7 touch because 5 is within one row of 4. The third
   * test covers the other interval fully enclosing this one.
   */
  public boolean touches(TableRowInterval that)
  {
    if ((that.getLastRow() >= getFirstRow() - 1) && (that.getLastRow() <= getLastRow() + 1))
    {
      return true;
    }if ((that.getFirstRow() >= getFirstRow() - 1) && (that.getFirstRow() <= getLastRow() + 1))
    {
      return true;
    }if ((that.getFirstRow() <= getFirstRow()) && (that.getLastRow() >= getLastRow()))
    {
      return true;
    }

    return false;
  }

  /**
   * Merges two touching intervals into their span, so 2..4 plus 5..7 gives 2..7. Intervals
   * separated by a gap throw instead.
   */
  public TableRowInterval add(TableRowInterval that)
  {
    if (!(touches(that))) {
      throw new RMRuntimeException(new StringBuilder().append("Can not add ").append(that).append(" to ").append(this).append(" because the two ").append("intervals don't touch or overlap").toString());
    }

    return new TableRowInterval(Math.min(getFirstRow(), that.getFirstRow()), Math.max(getLastRow(), that.getLastRow()));
  }

  void setFirstRow(int firstRow)
  {
    _firstRow = firstRow;
  }

  void setLastRow(int lastRow)
  {
    _lastRow = lastRow;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(getFirstRow());
    sb.append(" - ");
    sb.append(getLastRow());
    return sb.toString();
  }
}
