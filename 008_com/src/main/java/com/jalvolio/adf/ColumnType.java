package com.jalvolio.adf;

import java.sql.Types;

import org.eclipse.emf.common.util.Enumerator;

/**
 * SQL type of a column in an application definition; the value is the <tt>java.sql.Types</tt>
 * code and the name is what the file holds, e.g. <tt>type="Varchar"</tt>.
 */
public enum ColumnType implements Enumerator
{
	/**
	 * Declaration order matters. The first constant is the default for a column without a type,
	 * and the model enumeration lists literals in this order.
	 */
	CHAR_LITERAL(Types.CHAR, "Char"),
	VARCHAR_LITERAL(Types.VARCHAR, "Varchar"),
	DECIMAL_LITERAL(Types.DECIMAL, "Decimal"),
	NUMERIC_LITERAL(Types.NUMERIC, "Numeric"),
	DOUBLE_LITERAL(Types.DOUBLE, "Double"),
	INTEGER_LITERAL(Types.INTEGER, "Integer"),
	SMALLINT_LITERAL(Types.SMALLINT, "Smallint"),
	BIGINT_LITERAL(Types.BIGINT, "Bigint"),
	DATE_LITERAL(Types.DATE, "Date"),
	TIMESTAMP_LITERAL(Types.TIMESTAMP, "Timestamp"),
	BLOB_LITERAL(Types.BLOB, "Blob"),
	VARBINARY_LITERAL(Types.VARBINARY, "Varbinary"),
	LONGVARBINARY_LITERAL(Types.LONGVARBINARY, "Longvarbinary");

	private final int _value;
	private final String _name;

	private ColumnType(int value, String name)
	{
		_value = value;
		_name = name;
	}

	/**
	 * Returns the column type of a <tt>java.sql.Types</tt> code, or null if there is none.
	 */
	public static ColumnType get(int value)
	{
		// An unknown code gives null. For example, Types.VARCHAR (12) gives VARCHAR_LITERAL.
		return AdfObject.find(values(), value);
	}

	public int getValue() { return _value; }
	public String getName() { return _name; }
	/**
	 * Name and literal are both the text the file holds.
	 */
	public String getLiteral() { return _name; }
}
