/*
 * Defines a closed set of operator constants: single-value comparisons, ALL/ANY/NONE collection
 * forms, SUM forms, set (multi-select) forms, string functions and logical connectives. Each
 * constant carries a text description and an i18n Message label. Each constructor call registers
 * the new instance in a static description map. decode maps a description back to its one shared
 * instance, and serialization sends only the description and resolves it through decode. As a
 * result, the reference comparisons (==) used by every classification and mapping method still
 * hold after deserialization. Ordering compares description text, and the mapping methods convert
 * between collection and single-value forms.
 */
package com.jalvolio.or.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/*
 * Operator
 * This class is only a standard operator. It does not assign a set of data
 * objects to a specific operator, it simply slots an operator into the
 * operator field.
 */

public class Operator implements Comparable<Operator>, Serializable
{
	/**
	 * This map must be declared before the constants because static fields initialise in text
	 * order. Each constant's constructor writes into it, so moving this line below them would make
	 * the first put fail on a null map. Descriptions must stay unique: a repeated key replaces the
	 * earlier entry, and decode would then return a different instance than the field holds.
	 */
	private static final HashMap<String, Operator> s_operatorsByDescription = new HashMap<String, Operator>();

	/**
	 * The twelve ALL_ constants are exactly the ones isAll lists.
	 * getEquivalentNonCollectionOperator maps each one to the single-value operator of the same
	 * comparison.
	 */
	public static final
		Operator ALL_CONTAINS = new Operator(
		"all contain the text", MessageAdministration.OPERATOR_ALL_CONTAINS);

	public static final
		Operator ALL_CONTAINS_IGNORE_CASE = new Operator(
		"all contain the text ignore case",
		MessageAdministration.OPERATOR_ALL_CONTAINS_IGNORE_CASE);

	public static final
		Operator ALL_ENDS_WITH = new Operator(
		"all end with", MessageAdministration.OPERATOR_ALL_ENDS_WITH);

	public static final
		Operator ALL_EQUAL_TO = new Operator(
		"all are equal to", MessageAdministration.OPERATOR_ALL_EQUAL_TO);

	public static final
		Operator ALL_EQUAL_TO_IGNORE_CASE = new Operator(
		"all are equal to ignore case",
		MessageAdministration.OPERATOR_ALL_EQUAL_TO_IGNORE_CASE);

	public static final
		Operator ALL_GREATER_THAN = new Operator(
		"all are greater than", MessageAdministration.OPERATOR_ALL_GREATER_THAN);

	public static final
		Operator ALL_GREATER_THAN_OR_EQUAL_TO = new Operator(
		"all are greater than or equal to",
		MessageAdministration.OPERATOR_ALL_GREATER_THAN_OR_EQUAL_TO);

	public static final
		Operator ALL_IS_NOT_NULL = new Operator(
		"all have a value", MessageAdministration.OPERATOR_ALL_IS_NOT_NULL);

	public static final
		Operator ALL_IS_NULL = new Operator(
		"all have no value", MessageAdministration.OPERATOR_ALL_IS_NULL);

	public static final
		Operator ALL_LESS_THAN = new Operator(
		"all are less than", MessageAdministration.OPERATOR_ALL_LESS_THAN);

	public static final
		Operator ALL_LESS_THAN_OR_EQUAL_TO = new Operator(
		"all are less than or equal to",
		MessageAdministration.OPERATOR_ALL_LESS_THAN_OR_EQUAL_TO);

	public static final
		Operator ALL_STARTS_WITH = new Operator(
		"all start with", MessageAdministration.OPERATOR_ALL_STARTS_WITH);

	/**
	 * The five SUM_ constants are what isSum recognises. Both mapping methods return them
	 * unchanged instead of converting them.
	 */
	public static final
		Operator SUM_EQUAL_TO = new Operator(
		"sum is equal to", MessageAdministration.OPERATOR_SUM_EQUAL_TO);

	public static final
		Operator SUM_GREATER_THAN = new Operator(
		"sum is greater than", MessageAdministration.OPERATOR_SUM_GREATER_THAN);

	public static final
		Operator SUM_GREATER_THAN_OR_EQUAL_TO = new Operator(
		"sum is greater than or equal to",
		MessageAdministration.OPERATOR_SUM_GREATER_THAN_OR_EQUAL_TO);

	public static final
		Operator SUM_LESS_THAN = new Operator(
		"sum is less than", MessageAdministration.OPERATOR_SUM_LESS_THAN);

	public static final
		Operator SUM_LESS_THAN_OR_EQUAL_TO = new Operator(
		"sum is less than or equal to",
		MessageAdministration.OPERATOR_SUM_LESS_THAN_OR_EQUAL_TO);

	/**
	 * The twelve ANY_ constants are what isAny lists. getEquivalentCollectionOperator maps
	 * single-value operators to these, and never to ALL_ or NONE_ forms.
	 */
	public static final
		Operator ANY_CONTAINS = new Operator(
		"any contain the text", MessageAdministration.OPERATOR_ANY_CONTAINS);

	public static final
		Operator ANY_CONTAINS_IGNORE_CASE = new Operator(
		"any contain the text ignore case",
		MessageAdministration.OPERATOR_ANY_CONTAINS_IGNORE_CASE);

	public static final
		Operator ANY_ENDS_WITH = new Operator(
		"any end with", MessageAdministration.OPERATOR_ANY_ENDS_WITH);

	public static final
		Operator ANY_EQUAL_TO = new Operator(
		"any are equal to", MessageAdministration.OPERATOR_ANY_EQUAL_TO);

	public static final
		Operator ANY_EQUAL_TO_IGNORE_CASE = new Operator(
		"any are equal to ignore case",
		MessageAdministration.OPERATOR_ANY_EQUAL_TO_IGNORE_CASE);

	public static final
		Operator ANY_GREATER_THAN = new Operator(
		"any are greater than", MessageAdministration.OPERATOR_ANY_GREATER_THAN);

	public static final
		Operator ANY_GREATER_THAN_OR_EQUAL_TO = new Operator(
		"any are greater than or equal to",
		MessageAdministration.OPERATOR_ANY_GREATER_THAN_OR_EQUAL_TO);

	public static final
		Operator ANY_IS_NOT_NULL = new Operator(
		"any have a value", MessageAdministration.OPERATOR_ANY_IS_NOT_NULL);

	public static final
		Operator ANY_IS_NULL = new Operator(
		"any have no value", MessageAdministration.OPERATOR_ANY_IS_NULL);

	public static final
		Operator ANY_LESS_THAN
		= new Operator("any are less than",
			MessageAdministration.OPERATOR_ANY_LESS_THAN);

	public static final
		Operator ANY_LESS_THAN_OR_EQUAL_TO = new Operator(
		"any are less than or equal to",
		MessageAdministration.OPERATOR_ANY_LESS_THAN_OR_EQUAL_TO);

	public static final
		Operator ANY_STARTS_WITH = new Operator(
		"any start with", MessageAdministration.OPERATOR_ANY_STARTS_WITH);

	/**
	 * NONE_ constants map to the negated single-value form in getEquivalentNonCollectionOperator.
	 * For example, NONE_CONTAINS gives NOT_CONTAINS.
	 */
	public static final
		Operator NONE_CONTAINS = new Operator(
		"none contain the text", MessageAdministration.OPERATOR_NONE_CONTAINS);

	/**
	 * This constant maps back to plain CONTAINS, because "none does not contain" negates the
	 * NOT_CONTAINS test.
	 */
	public static final
		Operator NONE_NOT_CONTAINS = new Operator(
		"none does not contain the text",
		MessageAdministration.OPERATOR_NONE_NOT_CONTAINS);

	public static final
		Operator NONE_CONTAINS_IGNORE_CASE = new Operator(
		"none contain the text ignore case",
		MessageAdministration.OPERATOR_NONE_CONTAINS_IGNORE_CASE);

	public static final
		Operator NONE_ENDS_WITH = new Operator(
		"none end with", MessageAdministration.OPERATOR_NONE_ENDS_WITH);

	public static final
		Operator NONE_EQUAL_TO = new Operator(
		"none are equal to", MessageAdministration.OPERATOR_NONE_EQUAL_TO);

	public static final
		Operator NONE_EQUAL_TO_IGNORE_CASE = new Operator(
		"none are equal to ignore case",
		MessageAdministration.OPERATOR_NONE_EQUAL_TO_IGNORE_CASE);

	public static final
		Operator NONE_STARTS_WITH = new Operator(
		"none start with", MessageAdministration.OPERATOR_NONE_STARTS_WITH);

	/**
	 * Single-value operators start here. getEquivalentCollectionOperator has no branch for
	 * BETWEEN, IN, IN_IGNORE_CASE, NOT or the NOT_ forms other than NOT_GREATER_THAN and
	 * NOT_LESS_THAN, so it throws for them.
	 */
	public static final
		Operator BETWEEN = new Operator(
		"is within", MessageAdministration.OPERATOR_BETWEEN);

	public static final
		Operator CONTAINS = new Operator(
		"contains the text", MessageAdministration.OPERATOR_CONTAINS);

	public static final
		Operator CONTAINS_IGNORE_CASE = new Operator(
		"contains the text ignore case",
		MessageAdministration.OPERATOR_CONTAINS_IGNORE_CASE);

	public static final
		Operator ENDS_WITH = new Operator(
		"ends with", MessageAdministration.OPERATOR_ENDS_WITH);

	public static final
		Operator EQUAL_TO = new Operator(
		"is equal to", MessageAdministration.OPERATOR_EQUAL_TO);

	public static final
		Operator EQUAL_TO_IGNORE_CASE = new Operator(
		"is equal to ignore case",
		MessageAdministration.OPERATOR_EQUAL_TO_IGNORE_CASE);

	public static final
		Operator GREATER_THAN = new Operator(
		"is greater than", MessageAdministration.OPERATOR_GREATER_THAN);

	public static final
		Operator GREATER_THAN_OR_EQUAL_TO = new Operator(
		"is greater than or equal to",
		MessageAdministration.OPERATOR_GREATER_THAN_OR_EQUAL_TO);

	public static final
		Operator IN = new Operator(
		"is in the set", MessageAdministration.OPERATOR_IN);

	public static final
		Operator IN_IGNORE_CASE = new Operator(
		"is in the set ignoring the case of string elements",
		MessageAdministration.OPERATOR_IN_IGNORE_CASE);

	public static final
		Operator IS_NOT_NULL = new Operator(
		"is anything", MessageAdministration.OPERATOR_IS_NOT_NULL);

	public static final
		Operator IS_NULL = new Operator(
		"is not specified", MessageAdministration.OPERATOR_IS_NULL);

	public static final
		Operator LESS_THAN = new Operator(
		"is less than", MessageAdministration.OPERATOR_LESS_THAN);

	public static final
		Operator LESS_THAN_OR_EQUAL_TO
		= new Operator("is less than or equal to",
			MessageAdministration.OPERATOR_LESS_THAN_OR_EQUAL_TO);

	/**
	 * NOT, like AND, OR, REPLACE and SUBSTRING, belongs to no classification group. Both mapping
	 * methods throw IllegalArgumentException for it.
	 */
	public static final
		Operator NOT = new Operator("not", MessageAdministration.OPERATOR_NOT);

	public static final
		Operator NOT_CONTAINS = new Operator("does not contain the text",
			MessageAdministration.OPERATOR_NOT_CONTAINS);

	public static final
		Operator NOT_CONTAINS_IGNORE_CASE = new Operator(
		"does not contain the text ignore case",
		MessageAdministration.OPERATOR_NOT_CONTAINS_IGNORE_CASE);

	public static final
		Operator NOT_ENDS_WITH = new Operator(
		"does not end with", MessageAdministration.OPERATOR_NOT_ENDS_WITH);

	public static final
		Operator NOT_EQUAL_TO = new Operator(
		"is not equal to", MessageAdministration.OPERATOR_NOT_EQUAL_TO);

	public static final
		Operator NOT_EQUAL_TO_IGNORE_CASE = new Operator(
		"is not equal to ignore case",
		MessageAdministration.OPERATOR_NOT_EQUAL_TO_IGNORE_CASE);

	public static final
		Operator NOT_GREATER_THAN
		= new Operator("is not greater than",
			MessageAdministration.OPERATOR_NOT_GREATER_THAN);

	public static final
		Operator NOT_IN = new Operator(
		"is not in the set", MessageAdministration.OPERATOR_NOT_IN);

	public static final
		Operator NOT_LESS_THAN = new Operator(
		"is not less than", MessageAdministration.OPERATOR_NOT_LESS_THAN);

	public static final
		Operator NOT_STARTS_WITH = new Operator(
		"does not start with", MessageAdministration.OPERATOR_NOT_STARTS_WITH);

	public static final
		Operator STARTS_WITH
		= new Operator("starts with",
			MessageAdministration.OPERATOR_STARTS_WITH);

	/**
	 * The description texts "REPLACE()" and "SUBSTRING()" are the exact strings decode and
	 * deserialization look up. Changing them breaks any stream written with the old text.
	 */
	public static final
		Operator REPLACE = new Operator(
		"REPLACE()", MessageAdministration.OPERATOR_REPLACE);

	public static final
		Operator SUBSTRING = new Operator(
		"SUBSTRING()", MessageAdministration.OPERATOR_SUBSTRING);

	public static final
		Operator AND = new Operator("AND", MessageAdministration.OPERATOR_AND);

	public static final
		Operator OR = new Operator("OR", Message.OPERATOR_OR);

	// Set operators (Multisets).
	public static final
		Operator CONTAINS_SET = new Operator(
		"contains a set of", MessageAdministration.OPERATOR_CONTAINS_SET);

	/**
	 * The eight set operators here and above are the ones isMultiSelect lists.
	 * getEquivalentNonCollectionOperator returns them unchanged, while
	 * getEquivalentCollectionOperator throws for them.
	 */
	public static final
		Operator NOT_CONTAINS_SET = new Operator(
		"does not contain a set of",
		MessageAdministration.OPERATOR_NOT_CONTAINS_SET);

	public static final
		Operator IN_SET
		= new Operator("in a set of", MessageAdministration.OPERATOR_IN_SET);

	public static final
		Operator NOT_IN_SET = new Operator(
		"not in a set of", MessageAdministration.OPERATOR_NOT_IN_SET);

	public static final
		Operator ANY_IN_SET = new Operator(
		"any in set of", MessageAdministration.OPERATOR_ANY_IN_SET);

	public static final
		Operator NOT_ANY_IN_SET = new Operator(
		"not any in set of", MessageAdministration.OPERATOR_NOT_ANY_IN_SET);

	public static final
		Operator EQUAL_TO_SET = new Operator(
		"equal to set of", MessageAdministration.OPERATOR_EQUAL_TO_SET);

	public static final
		Operator NOT_EQUAL_TO_SET = new Operator(
		"not equal to set of", MessageAdministration.OPERATOR_NOT_EQUAL_TO_SET);

	/** The description of this operator. */
	private String _description;
	/**
	 * The label is used only by getLabel. It takes no part in ordering, lookup or serialization,
	 * so a deserialized operator gets it from the registered constant.
	 */
	private com.jalvolio.i18n.Message _label;

	/**
	 * Constructor.
	 */
	private Operator(String description, com.jalvolio.i18n.Message label)
	{
		// The constructor is private, so the static fields above are its only callers. No other
		// Operator instances are built here, which keeps == comparisons meaningful.
		_description = description;
		_label = label;
		// Registration happens during construction, so by the end of class initialisation every
		// constant is reachable through decode by its description.
		s_operatorsByDescription.put(description, this);
	}

	/**
	 * Return the comparison of this object to the given object, based on the
	 * string description of each object.
	 */
	public int compareTo(Operator that)
	{
		// A null argument compares as equal (0) rather than throwing, so sorting a list containing
		// null does not fail in this method.
		if ( that == null)
		{
			return 0;
		}
		// The order is plain String.compareTo on the descriptions, which is case-sensitive. For
		// example, "AND" sorts before "all are equal to" because 'A' (65) is lower than 'a' (97).
		return toString().compareTo(that.toString());
	}

	/**
	 * Tell the class machinery to replace this object the serialized proxy
	 * version.
	 * 
	 * @return the serialized proxy form of this object
	 */
	private Object writeReplace() throws ObjectStreamException
	{
		// Only the description goes into the stream. On reading, SerializedOperator.readResolve
		// looks it up again, so the deserialized value is the existing constant and not a fresh
		// copy.
		return new SerializedOperator(_description);
	}

	/**
	 * Decode a string and return the Operator with that description.
	 */
	public static Operator decode(String description)
	{
		// The lookup is exact and case-sensitive. decode("is in the set") returns IN, while
		// decode("IS IN THE SET") finds nothing and reaches the throw below.
		Operator oper = s_operatorsByDescription.get(description);
		if ( oper == null)
		{
			// The exception is unchecked, so callers that decode stored or user-supplied text need
			// no throws clause, but they do get a runtime failure on an unknown description.
			throw new RMRuntimeException(
				"Could not find an Operator with description '" + description
					+ "'!");
		}
		return oper;
	}

	/**
	 * Return the non-collection equivalent of an Any*, All*, or None*
	 * operator. Multi-select and sum operators are returned as-is.
	 */
	public Operator getEquivalentNonCollectionOperator()
	{
		// The ALL_ and ANY_ branches map to the same single-value operator, so the quantifier is
		// lost. ALL_EQUAL_TO and ANY_EQUAL_TO both give EQUAL_TO.
		if ( this == ALL_CONTAINS)
		{
			return CONTAINS;
		}
		if ( this == ALL_CONTAINS_IGNORE_CASE)
		{
			return CONTAINS_IGNORE_CASE;
		}
		if ( this == ALL_ENDS_WITH)
		{
			return ENDS_WITH;
		}
		if ( this == ALL_EQUAL_TO)
		{
			return EQUAL_TO;
		}
		if ( this == ALL_EQUAL_TO_IGNORE_CASE)
		{
			return EQUAL_TO_IGNORE_CASE;
		}
		if ( this == ALL_GREATER_THAN)
		{
			return GREATER_THAN;
		}
		if ( this == ALL_GREATER_THAN_OR_EQUAL_TO)
		{
			return GREATER_THAN_OR_EQUAL_TO;
		}
		if ( this == ALL_IS_NOT_NULL)
		{
			return IS_NOT_NULL;
		}
		if ( this == ALL_IS_NULL)
		{
			return IS_NULL;
		}
		if ( this == ALL_LESS_THAN)
		{
			return LESS_THAN;
		}
		if ( this == ALL_LESS_THAN_OR_EQUAL_TO)
		{
			return LESS_THAN_OR_EQUAL_TO;
		}
		if ( this == ALL_STARTS_WITH)
		{
			return STARTS_WITH;
		}
		if ( this == ANY_CONTAINS)
		{
			return CONTAINS;
		}
		if ( this == ANY_CONTAINS_IGNORE_CASE)
		{
			return CONTAINS_IGNORE_CASE;
		}
		if ( this == ANY_ENDS_WITH)
		{
			return ENDS_WITH;
		}
		if ( this == ANY_EQUAL_TO)
		{
			return EQUAL_TO;
		}
		if ( this == ANY_EQUAL_TO_IGNORE_CASE)
		{
			return EQUAL_TO_IGNORE_CASE;
		}
		if ( this == ANY_GREATER_THAN)
		{
			return GREATER_THAN;
		}
		if ( this == ANY_GREATER_THAN_OR_EQUAL_TO)
		{
			return GREATER_THAN_OR_EQUAL_TO;
		}
		if ( this == ANY_IS_NOT_NULL)
		{
			return IS_NOT_NULL;
		}
		if ( this == ANY_IS_NULL)
		{
			return IS_NULL;
		}
		if ( this == ANY_LESS_THAN)
		{
			return LESS_THAN;
		}
		if ( this == ANY_LESS_THAN_OR_EQUAL_TO)
		{
			return LESS_THAN_OR_EQUAL_TO;
		}
		if ( this == ANY_STARTS_WITH)
		{
			return STARTS_WITH;
		}
		// NONE_ branches switch to the negated comparison. NONE_EQUAL_TO gives NOT_EQUAL_TO, which
		// a caller can then apply to each element.
		if ( this == NONE_CONTAINS)
		{
			return NOT_CONTAINS;
		}
		if ( this == NONE_NOT_CONTAINS)
		{
			return CONTAINS;
		}
		if ( this == NONE_CONTAINS_IGNORE_CASE)
		{
			return NOT_CONTAINS_IGNORE_CASE;
		}
		if ( this == NONE_ENDS_WITH)
		{
			return NOT_ENDS_WITH;
		}
		if ( this == NONE_EQUAL_TO)
		{
			return NOT_EQUAL_TO;
		}
		if ( this == NONE_EQUAL_TO_IGNORE_CASE)
		{
			return NOT_EQUAL_TO_IGNORE_CASE;
		}
		if ( this == NONE_STARTS_WITH)
		{
			return NOT_STARTS_WITH;
		}

		// if this is a multi-select, return it as it itself is it's own
		// equivilent
		if ( isMultiSelect())
		{
			return this;
		}

		// if this is a sum operator return it as it's own equivilent
		if ( isSum())
		{
			return this;
		}

		// Any operator not handled above reaches this throw. That includes single-value operators
		// such as EQUAL_TO, BETWEEN or AND.
		throw new IllegalArgumentException("Expecting "
			+ "ANY_* or ALL_* operator, got " + this + ", instead!");
	}

	/**
	 * Return the ANY* equivalent of a single value operator. NOT_GREATER_THAN,
	 * NOT_LESS_THAN and sum operators are returned as-is.
	 */
	public Operator getEquivalentCollectionOperator()
	{
		// Every converted single-value operator maps to its ANY_ form. Because of this,
		// ALL_EQUAL_TO to EQUAL_TO and back gives ANY_EQUAL_TO, not the starting operator.
		if ( this == CONTAINS)
		{
			return ANY_CONTAINS;
		}
		if ( this == CONTAINS_IGNORE_CASE)
		{
			return ANY_CONTAINS_IGNORE_CASE;
		}
		if ( this == ENDS_WITH)
		{
			return ANY_ENDS_WITH;
		}
		if ( this == EQUAL_TO)
		{
			return ANY_EQUAL_TO;
		}
		if ( this == EQUAL_TO_IGNORE_CASE)
		{
			return ANY_EQUAL_TO_IGNORE_CASE;
		}
		if ( this == GREATER_THAN)
		{
			return ANY_GREATER_THAN;
		}
		if ( this == GREATER_THAN_OR_EQUAL_TO)
		{
			return ANY_GREATER_THAN_OR_EQUAL_TO;
		}
		// NOT_GREATER_THAN and NOT_LESS_THAN have no ANY_ counterpart among the constants, so they
		// are returned unchanged instead of throwing.
		if ( this == NOT_GREATER_THAN)
		{
			return NOT_GREATER_THAN;
		}
		if ( this == NOT_LESS_THAN)
		{
			return NOT_LESS_THAN;
		}
		if ( this == IS_NOT_NULL)
		{
			return ANY_IS_NOT_NULL;
		}
		if ( this == IS_NULL)
		{
			return ANY_IS_NULL;
		}
		if ( this == LESS_THAN)
		{
			return ANY_LESS_THAN;
		}
		if ( this == LESS_THAN_OR_EQUAL_TO)
		{
			return ANY_LESS_THAN_OR_EQUAL_TO;
		}
		if ( this == STARTS_WITH)
		{
			return ANY_STARTS_WITH;
		}

		// if this is a sum operator return it as it's own equivilent
		if ( isSum())
		{
			return this;
		}
		// Negated forms such as NOT_EQUAL_TO, and the IN, BETWEEN, set, function and logical
		// operators, all end here with IllegalArgumentException.
		throw new IllegalArgumentException(
			"Could not determine equivalent "
				+ "collection operator for " + this + "!");
	}

	/**
	 * Tells whether or not this is an ALL* operator.
	 */
	public boolean isAll()
	{
		// Reference comparison is enough because each operator exists once and deserialization
		// resolves to the same instance. Adding an ALL_ constant means adding it to this list and
		// to getEquivalentNonCollectionOperator.
		if ( this == Operator.ALL_CONTAINS
			|| this == Operator.ALL_CONTAINS_IGNORE_CASE
			|| this == Operator.ALL_ENDS_WITH
			|| this == Operator.ALL_EQUAL_TO
			|| this == Operator.ALL_EQUAL_TO_IGNORE_CASE
			|| this == Operator.ALL_GREATER_THAN
			|| this == Operator.ALL_GREATER_THAN_OR_EQUAL_TO
			|| this == Operator.ALL_IS_NOT_NULL
			|| this == Operator.ALL_IS_NULL
			|| this == Operator.ALL_LESS_THAN
			|| this == Operator.ALL_LESS_THAN_OR_EQUAL_TO
			|| this == Operator.ALL_STARTS_WITH)
		{
			return true;
		}
		return false;
	}

	/**
	 * Tells whether or not this is an ANY* operator.
	 */
	public boolean isAny()
	{
		// This list holds the same twelve comparisons as isAll, in ANY_ form.
		if ( this == Operator.ANY_CONTAINS
			|| this == Operator.ANY_CONTAINS_IGNORE_CASE
			|| this == Operator.ANY_ENDS_WITH
			|| this == Operator.ANY_EQUAL_TO
			|| this == Operator.ANY_EQUAL_TO_IGNORE_CASE
			|| this == Operator.ANY_GREATER_THAN
			|| this == Operator.ANY_GREATER_THAN_OR_EQUAL_TO
			|| this == Operator.ANY_IS_NOT_NULL
			|| this == Operator.ANY_IS_NULL
			|| this == Operator.ANY_LESS_THAN
			|| this == Operator.ANY_LESS_THAN_OR_EQUAL_TO
			|| this == Operator.ANY_STARTS_WITH)
		{
			return true;
		}
		return false;
	}

	/**
	 * Tells whether or not this is an NONE* operator.
	 */
	public boolean isNone()
	{
		// This method has its own explicit list. A new NONE_ constant is recognised here only if
		// it is added to the list.
		if ( this == Operator.NONE_CONTAINS
			|| this == Operator.NONE_CONTAINS_IGNORE_CASE
			|| this == Operator.NONE_ENDS_WITH
			|| this == Operator.NONE_EQUAL_TO
			|| this == Operator.NONE_EQUAL_TO_IGNORE_CASE
			|| this == Operator.NONE_STARTS_WITH)
		{
			return true;
		}
		return false;
	}

	/**
	 * Tells whether or not this is a SUM* operator.
	 */
	public boolean isSum()
	{
		// Both mapping methods call this check as their fallback, which is why SUM_ operators pass
		// through them unchanged.
		if ( this == Operator.SUM_EQUAL_TO
			|| this == Operator.SUM_GREATER_THAN
			|| this == Operator.SUM_GREATER_THAN_OR_EQUAL_TO
			|| this == Operator.SUM_LESS_THAN
			|| this == Operator.SUM_LESS_THAN_OR_EQUAL_TO)
		{
			return true;
		}
		return false;
	}

	/**
	 * Tells whether or not this is one of the set operators.
	 */
	public boolean isMultiSelect()
	{
		// getEquivalentNonCollectionOperator calls this check so that set operators return
		// themselves. It is consulted only after every ALL_, ANY_ and NONE_ branch has failed.
		if ( this == Operator.CONTAINS_SET
			|| this == Operator.ANY_IN_SET
			|| this == Operator.IN_SET
			|| this == Operator.EQUAL_TO_SET
			|| this == Operator.NOT_CONTAINS_SET
			|| this == Operator.NOT_ANY_IN_SET
			|| this == Operator.NOT_IN_SET
			|| this == Operator.NOT_EQUAL_TO_SET)
		{
			return true;
		}
		return false;
	}

	/**
	 * Return the string representation of this object.
	 */
	public String toString()
	{
		// The description is the same text used by decode, compareTo and serialization. Editing it
		// changes sort order and breaks reading streams that hold the old text.
		return _description;
	}

	/**
	 * The label is the i18n Message given at construction. Most constants take theirs from
	 * MessageAdministration.
	 */
	public com.jalvolio.i18n.Message getLabel()
	{
		return this._label;
	}

	/** Inner class to store the serialized object information. */
	private static class SerializedOperator implements Serializable
	{
		/**
		 * The fixed serialVersionUID keeps streams readable across recompiles of this proxy class,
		 * as long as its field layout stays compatible.
		 */
		private static final long serialVersionUID = 8713309134481159305L;

		/**
		 * The description is the only state written for an operator, so the label and identity are
		 * rebuilt from the registered constant on reading.
		 */
		private String _description;

		/** Constructor. */
		private SerializedOperator(String description)
		{
			_description = description;
		}

		/** Resolve the serialized version into a real class instance. */
		private Object readResolve() throws ObjectStreamException
		{
			// This returns the registered constant, so the result is == to the static field. An
			// unknown description makes decode throw RMRuntimeException, which escapes the
			// deserialization call unchanged.
			return Operator.decode(_description);
		}
	}
}
