/*
 * Maps an attribute straight to one column, and its string form is just that column's name.
 */
package com.jalvolio.metadata.util;

import com.jalvolio.util.ColumnMetadata;

class DirectMapping
extends AbstractMapping
{
	ColumnMetadata	_cmd;
	
	DirectMapping(String attributeName, ColumnMetadata cmd)
	{
		super(attributeName);
		_cmd = cmd;
	}
	public String toString()
	{
		return _cmd.getColumnName();
	}
}
