/*
 * Holds one equality condition between two table columns; toString renders it as
 * left.column=right.column, e.g. "A.X=B.Y", appending each field as is.
 */
package com.jalvolio.metadata.util;

class Join
{
	String	_leftTable;
	String	_leftColumn;
	String	_rightTable;
	String	_rightColumn;
	
	Join(String leftTable, String leftColumn, String rightTable,
		String rightColumn)
	{
		_leftTable = leftTable;
		_leftColumn = leftColumn;
		_rightTable = rightTable;
		_rightColumn = rightColumn;
	}
	
	public String toString()
	{
		StringBuffer	sb;
		
		sb = new StringBuffer();
		sb.append(_leftTable);
		sb.append(".");
		sb.append(_leftColumn);
		sb.append("=");
		sb.append(_rightTable);
		sb.append(".");
		sb.append(_rightColumn);
		return sb.toString();
	}
}
