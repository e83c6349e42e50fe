/*
 * Pairs a column name with a sequence number; sorting puts columns in ascending sequence, and
 * equal sequences compare as equal.
 */
package com.jalvolio.metadata.util;

class OrderedColumn
implements Comparable<OrderedColumn>
{
	String	_columnName;
	int		_sequence;
	
	OrderedColumn(String columnName, int sequence)
	{
		_columnName = columnName;
		_sequence = sequence;
	}
	
    public int compareTo(OrderedColumn that)
    {
        if (that == null)
            return 0;
        return new Integer(_sequence).compareTo(new Integer(that._sequence));
    }
}
