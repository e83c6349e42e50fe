/*
 * Ties a class's package and simple name to a table name; sorting uses the simple class name only,
 * so package and table never affect order.
 */
package com.jalvolio.metadata.util;

class ClassTableMetadata
implements Comparable<ClassTableMetadata>
{
	String	_packageName;
	String	_simpleClassName;
	String	_tableName;
	
	ClassTableMetadata(String packageName, String simpleClassName,
		String tableName)
	{
		_packageName = packageName;
		_simpleClassName = simpleClassName;
		_tableName = tableName;
	}
	
    public int compareTo(ClassTableMetadata that)
    {
        if (that == null)
            return 0;
        return _simpleClassName.compareTo(that._simpleClassName);
    }
}
