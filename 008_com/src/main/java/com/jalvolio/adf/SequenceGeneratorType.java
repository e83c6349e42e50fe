package com.jalvolio.adf;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How the key of a business object is generated: from a database sequence, assigned by the
 * code, or taken from the object a one-to-one attribute refers to.
 */
public enum SequenceGeneratorType implements Enumerator
{
	/**
	 * The first constant is the default when a file gives none. Values must stay distinct, since
	 * find returns the first match.
	 */
	SEQUENCE_LITERAL(0, "Sequence"),
	ASSIGNED_LITERAL(1, "Assigned"),
	FOREIGN_LITERAL(2, "Foreign");

	private final int _value;
	private final String _literal;

	private SequenceGeneratorType(int value, String literal)
	{
		_value = value;
		_literal = literal;
	}

	public int getValue() { return _value; }
	public String getName() { return _literal; }
	public String getLiteral() { return _literal; }
}
