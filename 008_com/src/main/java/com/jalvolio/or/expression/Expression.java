package com.jalvolio.or.expression;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Represents a logical expression that can be compared against attributes,
 * parameters and constants. Expressions can be combiners through and/or
 * branches or negated with the not property.
 */
public class Expression implements Serializable, Exportable
{
	private static final long serialVersionUID = -3873694036648393135L;

	private static final Logger s_log = Logger.getLogger(Expression.class.getName());
	
	/**
	 * Obtain an expression that represents everything. Typically this would be
	 * used where no conditions are needed but some structure is requested.
	 */
	public static final Expression EVERYTHING = new Expression(null, null, null);
	
	private Object _left;
	private Operator _operator;
	private Object _right;
	
	/**
	 * Create an expression defining the relationship (<code>Operator</code>)
	 * between two different sides. These sides can be of generic type, even
	 * null for the single parameter operations like "IS_NULL".
	 * <p>
	 * In general, a single side of the expression should be an attribute of
	 * some class and the other a constant value.
	 * 
	 * @param left An attribute or object to be compared against another value
	 * 		or object provided by the right.
	 * @param operator The logical operation used to determine the first
	 * 		expression against the second expression -- both of which may
	 * 		be supplied.
	 * @param right An attribute or object used to compare against elements of
	 * 		the left.
	 */
	public Expression(final Object left, final Operator operator, final Object right)
	{
		_left = left;
		_operator = operator;
		_right = right;
	}
	
	/**
	 * Generate a compound (this) expression with "AND" combining it with
	 * either another compound expression or an atomic expression only.
	 * 
	 * @param expression The expression to "and" with the current expression.
	 * @return The compound expression created using this expression and
	 * 		the "expression" with "AND" in between.
	 */
	public Expression and(final Expression expression)
	{
		return new Expression(this, Operator.AND, expression);
	}
	
	/**
	 * Generate a compound (this) expression with "OR" combining it with
	 * either another compound expression or an atomic expression only.
	 * 
	 * @param expression The expression to "OR" against the current expression.
	 * @return The compound expression created using this expression and
	 * 		the "expression" with "OR" in between.
	 */
	public Expression or(final Expression expression)
	{
		return new Expression(this, Operator.OR, expression);
	}
	
	/**
	 * Compare that this expression is equal to another expression, value or
	 * object.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		EQUAL_TO.
	 */
	public Expression isEqualTo(final Object o)
	{
		return new Expression(this, Operator.EQUAL_TO, o);
	}
	
	/**
	 * Compare that this expression is equal to another expression, value or
	 * object. This ignores case (if strings) when being compared.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 			being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 			EQUAL_TO_IGNORE_CASE.
	 */
	public Expression isEqualToIgnoreCase(final Object o)
	{
		return new Expression(this, Operator.EQUAL_TO_IGNORE_CASE, o);
	}

	/**
	 * Used with dates when left hand side's date value is before the date on
	 * the right hand side.
	 * 
	 * @param date The date to perform a before query against the left hand
	 * 		side of this expression.
	 * @return The expression with left this and date right, operated on by
	 * 		LESS_THAN.
	 */
	public Expression isBefore(final Date date)
	{
		return new Expression(this, Operator.LESS_THAN, date);
	}
	
	/**
	 * Used with dates when left hand side's date value is after the date on
	 * the right hand side.
	 * 
	 * @param date The date to perform a after query against the left hand
	 * 		side of this expression.
	 * @return The expression with left this and date right, operated on by
	 * 		GREATER_THAN.
	 */
	public Expression isAfter(final Date date)
	{
		return new Expression(this, Operator.GREATER_THAN, date);
	}
	
	/**
	 * This is less than comparison against the right hand side. Typically this
	 * would be used on integer types or decimal types to compare or filter the
	 * fields by their numbers. This could be used with strings as well.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		LESS_THAN.
	 */
	public Expression isLessThan(final Object o)
	{
		return new Expression(this, Operator.LESS_THAN, o);
	}

	/**
	 * This is less than or equal to comparison against the right hand side.
	 * Typically this would be used on integer types or decimal types to compare
	 * or filter the fields by their numbers. This could be used with strings
	 * as well.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		LESS_THAN_OR_EQUAL_TO.
	 */
	public Expression isLessThanOrEqualTo(final Object o)
	{
		return new Expression(this, Operator.LESS_THAN_OR_EQUAL_TO, o);
	}
	
	/**
	 * This is greater than comparison against the right hand side. Typically
	 * this would be used on integer types or decimal types to compare or filter
	 * the fields by their numbers. This could be used with strings as well.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		GREATER_THAN.
	 */
	public Expression isGreaterThan(final Object o)
	{
		return new Expression(this, Operator.GREATER_THAN, o);
	}

	/**
	 * This is greater than or equal to comparison against the right hand side.
	 * Typically this would be used on integer types or decimal types to compare
	 * or filter the fields by their numbers. This could be used with strings
	 * as well.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		GREATER_THAN_OR_EQUAL_TO.
	 */
	public Expression isGreaterThanOrEqualTo(final Object o)
	{
		return new Expression(this, Operator.GREATER_THAN_OR_EQUAL_TO, o);
	}
	
	/**
	 * Similar to the .startsWith method in Java, this will filter by strings
	 * that have a specific start.
	 * 
	 * @param s The string to search for with this expression.
	 * @return The expression with left this and right s, operated on by
	 * 		STARTS_WITH.
	 */
	public Expression startsWith(final String s)
	{
		return new Expression(this, Operator.STARTS_WITH, s);
	}
	
	/**
	 * Similar to the .endsWith method in Java, this will filter by strings
	 * that have a specific ending.
	 * 
	 * @param s The string to search for with this expression.
	 * @return The expression with left this and right s, operated on by
	 * 		ENDS_WITH.
	 */
	public Expression endsWith(final String s)
	{
		return new Expression(this, Operator.ENDS_WITH, s);
	}
	
	/**
	 * Similar to the .indexOf method in Java, this will filter by strings
	 * that contain the given string anywhere.
	 * 
	 * @param s The string to search for with this expression.
	 * @return The expression with left this and right s, operated on by
	 * 		CONTAINS.
	 */
	public Expression contains(final String s)
	{
		return new Expression(this, Operator.CONTAINS, s);
	}
	
	/**
	 * Similar to CONTAINS but uses upper on both sides for comparison.
	 * 
	 * @param s The string to search for with this expression.
	 * @return The expression with left this and right s, operated on by
	 * 		CONTAINS_IGNORE_CASE.
	 */
	public Expression containsIgnoreCase(final String s)
	{
		return new Expression(this, Operator.CONTAINS_IGNORE_CASE, s);
	}

	/**
	 * Compare that this expression is <b>not</b> equal to another expression,
	 * value or object.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		NOT_EQUAL_TO.
	 */
	public Expression isNotEqualTo(final Object o)
	{
		return new Expression(this, Operator.NOT_EQUAL_TO, o);
	}
	
	/**
	 * Compare that this expression is not equal to another expression, value
	 * or object. The ignore case attribute only is applied if the elements
	 * being compared are strings.
	 * 
	 * @param o The object to use as a right hand side for the this expression
	 * 		being the left hand side.
	 * @return The expression with left this and right o, operated on by
	 * 		NOT_EQUAL_TO_IGNORE_CASE.
	 */
	public Expression isNotEqualToIgnoreCase(final Object o)
	{
		return new Expression(this, Operator.NOT_EQUAL_TO_IGNORE_CASE, o);
	}
	
	/**
	 * This is static in terms of no right hand side property. This expression
	 * should only contain a left hand side which is tested against null
	 * comparison.
	 * 
	 * @return The expression with left this operated on by IS_NULL.
	 */
	public Expression isNull()
	{
		return new Expression(this, Operator.IS_NULL, null);
	}
	
	/**
	 * This is static in terms of no right hand side property. This expression
	 * should only contain a left hand side which is tested against not equal to
	 * null comparison.
	 * 
	 * @return The expression with left this operated on by IS_NOT_NULL.
	 */
	public Expression isNotNull()
	{
		return new Expression(this, Operator.IS_NOT_NULL, null);
	}
	
	/**
	 * This expression will compare the left hand side to see if it is
	 * contained in the collection provided.
	 * 
	 * @param list The list of elements to compare to the left hand side object.
	 * @return The expression with left this and right list, operated on by
	 * 		IN.
	 */
	public Expression isContainedIn(final Collection list)
	{
		return new Expression(this, Operator.IN, list);
	}

	/**
	 * This expression will compare the left hand side to see if it is
	 * contained in the collection provided, ignoring case on strings.
	 * 
	 * Non strings are just equal to and not equal to as you would expect
	 * 
	 * @param list The list of elements to compare to the left hand side object.
	 * @return The expression with left this and right list, operated on by
	 * 		IN_IGNORE_CASE.
	 */
	public Expression isContainedInIgnoreCase(final Collection list)
	{
		return new Expression(this, Operator.IN_IGNORE_CASE, list);
	}
	
	/**
	 * Apply the not operator to this expression. This will essentially
	 * reverse the boolean of the result of this expression.
	 * 
	 * @return The expression negated.
	 */
	public Expression not()
	{
		return new Expression(this, Operator.NOT, null);
	}
	
	/**
	 * Obtain the left hand side of the expression.
	 * 
	 * @return The left hand side of the expression.
	 */
	public Object getLeft()
	{
		return _left;
	}
	
	/**
	 * Obtain the operator.
	 * 
	 * @return The operator provided in the expression.
	 */
	public Operator getOperator()
	{
		return _operator;
	}
	
	/**
	 * Obtain the right hand side object of the expression. This may be null if
	 * the operator does not require a specific right hand side attribute.
	 * 
	 * @return The right hand side value.
	 */
	public Object getRight()
	{
		return _right;
	}
	
	/**
	 * Create a replace function within the expression that replaces the
	 * occurrences of a string in the left hand side string expression.
	 * 
	 * @param replace The string to replace whenever it is found in the left
	 * 		hand side expression.
	 * @param with Replace occurrences of a ("replace" parameter) with this
	 * 		string.
	 * 
	 * @return An expression representing the smaller replace function
	 * 		expression. This can be used with comparison operators.
	 */
	public Expression replace(final String replace, final String with)
	{
		return new ReplaceFunction(this, replace, with);
	}

	/**
	 * Create a substring function within the expression that reduces the
	 * left hand side expression into a specific range.
	 * 
	 * @param start The start index of the substring call.
	 * @param end The end index of the substring call.
	 * 
	 * @return An expression representing the smaller substring function
	 * 		expression. This can be used with comparison operators.
	 */
	public Expression substring(final int start, final int end)
	{
		return new SubstringFunction(this, start, end);
	}
	
	public boolean equals(Object o)
	{
		if (! (o instanceof Expression))
		{
			return false;
		}
		
		final Expression that = (Expression) o;
		final Object thatLeft = that.getLeft();
		// Expressions, attributes and runtime parameters on the left compare by their own equals.
		if (_left instanceof Expression || _left instanceof Attribute
				|| _left instanceof RuntimeParameter)
		{
			if (! _left.equals(thatLeft))
			{
				return false;
			}
		}
		else if (_left instanceof FormControl)
		{
			if (! (thatLeft instanceof FormControl))
			{
				return false;
			}
			final Attribute attr = ((FormControl) _left).getAttribute();
			final Attribute thatAttr = ((FormControl) thatLeft).getAttribute();
			if (attr == null && thatAttr != null)
			{
				return false;
			}
			if (attr != null && ! attr.equals(thatAttr))
			{
				return false;
			}
		}
		else if (! ObjectUtil.equals(_left, thatLeft))
		{
			return false;
		}
		
		if (! ObjectUtil.equals(_operator, that.getOperator()))
		{
			return false;
		}
		
		// The right side is not compared for IS_NULL and IS_NOT_NULL, in line with hashCode.
		if (_operator == Operator.IS_NULL || _operator == Operator.IS_NOT_NULL)
		{
			return true;
		}
		else if (_right == null && that.getRight() != null)
		{
			return false;
		}
		if (! ObjectUtil.equals(_right, that.getRight()))
		{
			return false;
		}
		
		return true;
	}
	
	public int hashCode()
	{
		int hash = 0;
		if (_left != null)
		{
			if (_left instanceof FormControl)
			{
				final Attribute attr = ((FormControl) _left).getAttribute();
				hash += (attr == null ? 0 : attr.hashCode());
			}
			else
			{
				hash += _left.hashCode();
			}
		}
		// Each part is shifted four bits before the next is added, so swapping the left and the
		// operator changes the hash.
		hash = hash << 4;
		if (_operator != null)
		{
			hash += _operator.hashCode();
		}
		hash = hash << 4;
		if (_operator != Operator.IS_NULL && _operator != Operator.IS_NOT_NULL
				&& _right != null)
		{
			hash += _right.hashCode();
		}
		return hash;
	}
	
	/**
	 * Perform in-memory evaluation against a persistent object.
	 */
	public final boolean evaluate(Persistent object)
	{
		return evaluate(object, true);
	}
	
	/**
	 * Perform in-memory evaluation against a persistent object, first
	 * rewriting collection references when requested.
	 */
	protected boolean evaluate(Persistent object, boolean createExpressionToEvaluate)
	{
		Expression expr = this;
		// The first call rewrites collection references once and evaluates the result with
		// rewriting off, so the recursion below never rewrites again.
		if (createExpressionToEvaluate)
		{
			expr = createExpressionToEvaluate(this);
			return expr.evaluate(object, false);
		}
		
		Operator oper = expr.getOperator();
		if (oper == Operator.AND)
		{
			// AND and OR short-circuit: the right branch is only evaluated when the left one does
			// not already decide the result.
			if (((Expression) expr.getLeft()).evaluate(object, createExpressionToEvaluate)
					&& ((Expression) expr.getRight()).evaluate(object, createExpressionToEvaluate))
			{
				return true;
			}
			return false;
		}
		else if (oper == Operator.OR)
		{
			if (((Expression) expr.getLeft()).evaluate(object, createExpressionToEvaluate)
					|| ((Expression) expr.getRight()).evaluate(object, createExpressionToEvaluate))
			{
				return true;
			}
			return false;
		}
		
		Object objectValue = null;
		// A null left side leaves the value null and compares that against the right, so
		// EVERYTHING reaches evaluateAgainstValue with a null operator and throws there.
		if (expr.getLeft() != null)
		{			
			objectValue = getObjectValue(expr, object);
		}

		return expr.evaluateAgainstValue(objectValue);
	}
	
	protected Object getObjectValue(Expression expr, Persistent object)
	{
		Object objectValue = null;
		
		if (expr.getLeft() instanceof RuntimeParameter)
		{
			RuntimeParameter left = (RuntimeParameter) expr.getLeft();
			try
			{
				objectValue = left.resolve();
			}
			catch (RMException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		else if (expr.getLeft() instanceof Attribute && object != null)
		{
			Attribute left = (Attribute) expr.getLeft();
			objectValue = object.getValue(left);
			
			// Currency attributes can be read as Double, so they are wrapped in CurrencyAmount to
			// compare against CurrencyAmount constants.
			if (left.isCurrency() && objectValue instanceof Double)
			{
				objectValue = new CurrencyAmount((Double) objectValue);
			}
		}
		else
		{
			// Only runtime parameters, and attributes read from a non-null object, can supply a
			// value; any other left side, or an attribute with a null object, throws.
			throw new RMRuntimeException();
		}
		
		return objectValue;
	}
	
	protected Type getRuntimeParameterType()
	{
		if (getLeft() instanceof Attribute)
			return ((Attribute) getLeft()).getType();
		else
			return null;
	}
	
	public boolean evaluateAgainstValue(Object value)
	{
		Operator oper = getOperator();
		Object			expressionValue = getRight();
		// A runtime parameter on the right is resolved with the left attribute's type, so the
		// compared value matches that attribute's kind; a resolve failure is rethrown unchecked.
		if (expressionValue instanceof RuntimeParameter)
		{
			Type type = getRuntimeParameterType();
			try
			{
				expressionValue = ((RuntimeParameter) expressionValue).resolve(type);
			}
			catch (RMException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		
		boolean result = false;
			
		// IS_NULL and IS_NOT_NULL share the equality branches and rely on the right side being
		// null, so a value equal to null means IS_NULL holds.
		if (oper == Operator.EQUAL_TO || oper == Operator.IS_NULL)
		{
			result = ObjectUtil.equals(value, expressionValue);
		}
		else if (oper == Operator.EQUAL_TO_IGNORE_CASE)
		{
			result = ObjectUtil.equalsIgnoreCase(value, expressionValue);
		}
		else if (oper == Operator.NOT_EQUAL_TO || oper == Operator.IS_NOT_NULL)
		{
			result = ! ObjectUtil.equals(value, expressionValue);
		}
		else if (oper == Operator.NOT_EQUAL_TO_IGNORE_CASE)
		{
			result = ! ObjectUtil.equalsIgnoreCase(value, expressionValue);
		}
		else if (oper == Operator.LESS_THAN)
		{
			// A null on either side makes every ordering comparison false instead of calling
			// compareTo on it.
			if (value != null && expressionValue != null)
				result = ObjectUtil.compareTo(value,
						expressionValue) < 0;
		}
		else if (oper == Operator.LESS_THAN_OR_EQUAL_TO)
		{
			if (value != null && expressionValue != null)
				result = ObjectUtil.compareTo(value, expressionValue) <= 0;
		}
		else if (oper == Operator.GREATER_THAN)
		{
			if (value != null && expressionValue != null)
				result = ObjectUtil.compareTo(value, expressionValue) > 0;
		}
		else if (oper == Operator.GREATER_THAN_OR_EQUAL_TO)
		{
			if (value != null && expressionValue != null)
				result = ObjectUtil.compareTo(value, expressionValue) >= 0;
		}
		else if (oper == Operator.NOT_GREATER_THAN)
		{
			// NOT_GREATER_THAN is tested with less-than-or-equal, so equal values give true here,
			// as NOT_LESS_THAN below does with greater-than-or-equal.
			if (value != null && expressionValue != null)
				result = ObjectUtil.compareTo(value, expressionValue) <= 0;
		}
		else if (oper == Operator.NOT_LESS_THAN)
		{
			if (value != null && expressionValue != null)
					result = ObjectUtil.compareTo(value, expressionValue) >= 0;
		}
		else if (oper == Operator.CONTAINS)
		{
			if (value != null && expressionValue != null)
			{
				result = value.toString().indexOf(expressionValue.toString()) 
						!= -1;
			}
		}
		else if (oper == Operator.CONTAINS_IGNORE_CASE)
		{
			if (value != null && expressionValue != null)
			{
				result = value.toString().toUpperCase().indexOf(
						expressionValue.toString().toUpperCase()) != -1;
			}
		}
		else if (oper == Operator.IN)
		{
			// IN, IN_IGNORE_CASE and NOT_IN require a Collection on the right even when the left
			// value is null; anything else, null included, throws.
			if (! (expressionValue instanceof Collection))
			{
				throw new RMRuntimeException("Expression used an IN clause "
						+ "but did not provide a Collection: " + this);
			}
			if (value != null)
			{
				Iterator iterator = ((Collection) expressionValue).iterator();
				while (iterator.hasNext())
				{
					Object element = iterator.next();
					// An element matches by equality or by equal string forms, so for example the
					// Integer 5 matches the String "5".
					if (ObjectUtil.equals(value, element)
							|| value.toString().equals(String.valueOf(element)))
					{
						result = true;
						break;
					}
				}
			}
		}
		else if (oper == Operator.IN_IGNORE_CASE)
		{
			if (! (expressionValue instanceof Collection))
			{
				throw new RMRuntimeException("Expression used an IN_IGNORE_CASE clause "
						+ "but did not provide a Collection: " + this);
			}
			if (value != null)
			{
				Iterator iterator = ((Collection) expressionValue).iterator();
				while (iterator.hasNext())
				{
					Object element = iterator.next();
					if (ObjectUtil.equals(value, element)
							|| value.toString().equalsIgnoreCase(String.valueOf(element)))
					{
						result = true;
						break;
					}
				}
			}
		}
		else if (oper == Operator.NOT_IN)
		{
			if (! (expressionValue instanceof Collection))
			{
				throw new RMRuntimeException("Expression used an NOT_IN clause "
						+ "but did not provide a Collection: " + this);
			}

			// NOT_IN starts true, so a null left value is never found in the list and counts as
			// not contained.
			result = true;
			if (value != null)
			{
				Iterator iterator = ((Collection) expressionValue).iterator();
				while (iterator.hasNext())
				{
					Object element = iterator.next();
					if (ObjectUtil.equals(value, element)
							|| value.toString().equals(String.valueOf(element)))
					{
						result = false;
						break;
					}
				}
			}
		}
		else if (oper == Operator.STARTS_WITH)
		{
			if (value != null && expressionValue != null)
				result = value.toString().startsWith(
						expressionValue.toString());
		}
		else if (oper == Operator.ENDS_WITH)
		{
			if (value != null && expressionValue != null)
				result = value.toString().endsWith(
						expressionValue.toString());
		}
		else if (oper == Operator.NOT_CONTAINS)
		{
			if (value != null && expressionValue != null)
			{
				result = value.toString().indexOf(expressionValue.toString())
						== -1;
			}
		}
		else if (oper == Operator.NOT_CONTAINS_IGNORE_CASE)
		{
			if (value != null && expressionValue != null)
			{
				result = value.toString().toUpperCase().indexOf(
						expressionValue.toString().toUpperCase()) == -1;
			}
		}
		else if (oper == Operator.NOT_STARTS_WITH)
		{
			if (value != null && expressionValue != null)
				result = ! value.toString().startsWith(
						expressionValue.toString());
		}
		else if (oper == Operator.NOT_ENDS_WITH)
		{
			if (value != null && expressionValue != null)
				result = ! value.toString().endsWith(
						expressionValue.toString());
		}
		else if (oper == Operator.CONTAINS_SET)
		{
			// The set operators return directly, skipping the debug log below, and cast both sides
			// to Collection, so a non-collection value throws ClassCastException.
			return containsSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.NOT_CONTAINS_SET)
		{
			return ! containsSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.IN_SET)
		{
			return inSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.NOT_IN_SET)
		{
			return ! inSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.ANY_IN_SET)
		{
			return anyInSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.NOT_ANY_IN_SET)
		{
			return ! anyInSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper == Operator.EQUAL_TO_SET)
		{
			return equalToSet((Collection) value, (Collection) expressionValue);
		}
		else if (oper  == Operator.NOT_EQUAL_TO_SET)
		{
			return ! equalToSet((Collection) value, (Collection) expressionValue);
		}
		else
		{
			throw new UnsupportedOperationException("In-memory evaluation of " + oper + " is not yet supported.");
		}
		
		if (result && s_log.isDebugEnabled())
		{
			s_log.debug(this + " evaluates to true");
		}
		
		return result;
	}
	
	/**
	 * Rewrites each clause on a collection attribute as a CollectionExpression over the collection
	 * part, with the rest of the path tested inside it; AND and OR branches are rewritten
	 * recursively.
	 */
	private static Expression createExpressionToEvaluate(final Expression expr)
	{
		if (expr.getOperator() == Operator.AND)
		{
			Expression left = createExpressionToEvaluate((Expression) expr.getLeft());
			Expression right = createExpressionToEvaluate((Expression) expr.getRight());
			// Two sibling clauses on the same collection with the same operator merge into one, so
			// both conditions must hold for the same element instead of possibly for different
			// ones.
			if (left instanceof CollectionExpression && right instanceof CollectionExpression)
			{
				// if both sides have a collection expression on the same collection attribute with
				// the same operator, then combine them into the same evaluative expression
				Attribute collectionAttr1 = (Attribute) left.getLeft();
				Attribute collectionAttr2 = (Attribute) right.getLeft();
				if (collectionAttr1.equals(collectionAttr2)
						&& left.getOperator() == right.getOperator())
				{
					Expression leftExpr = (Expression) left.getRight();
					Expression rightExpr = (Expression) right.getRight();
					return new CollectionExpression(collectionAttr1, left.getOperator(), leftExpr.and(rightExpr));
				}
			}
			return left.and(right);
		}
		else if (expr.getOperator() == Operator.OR)
		{
			return createExpressionToEvaluate((Expression) expr.getLeft())
					.or(createExpressionToEvaluate((Expression) expr.getRight()));
		}
		
		if (expr.getLeft() instanceof Attribute && ((Attribute) expr.getLeft()).isCollection())
		{
			final Attribute attr = (Attribute) expr.getLeft();
			ArrayList<Attribute> attributes = getAttributes(attr);
			int numAttributes = attributes.size();
			// Only the first collection segment of the path is acted on; the method returns from
			// inside the loop on its first collection segment.
			for (int i=0; i<numAttributes; i++)
			{
				final Attribute anAttr = attributes.get(i);
				if (! anAttr.isCollection())
				{
					continue;	// not actionable on this attribute
				}
				
				Attribute collectionAttribute = null;
				// For example, with the path a.b.c where b is the collection (i = 1), the
				// collection attribute becomes a.b and the remaining attribute c.
				if (i != 0)
				{
					collectionAttribute = new AttributePath();
					for (int j=0; j<=i; j++)
					{
						collectionAttribute = new AttributePath((AttributePath) collectionAttribute, attributes.get(j));
					}
				}
				else
				{
					collectionAttribute = anAttr;
				}
				
				Attribute remainingAttribute = null;
				// When the collection is the next-to-last segment, the remainder is a single
				// attribute; when it is further from the end, a path of the rest is built; when it
				// is last, the remainder stays null.
				if (i == numAttributes - 2)
				{
					remainingAttribute = attributes.get(i+1);
					if (remainingAttribute.isCollection())
					{
						// Only one collection can follow the first one is not allowed at all: any
						// later collection segment in the remainder throws.
						throw new RMRuntimeException("Can't reference more than two collections! " + attr);
					}
				}
				else if (i < numAttributes - 2)
				{
					remainingAttribute = new AttributePath();
					for (int j=i + 1; j<numAttributes; j++)
					{
						if (attributes.get(j).isCollection())
						{
							throw new RMRuntimeException("Can't reference more than two collections! " + attr);
						}
						remainingAttribute = new AttributePath((AttributePath) remainingAttribute, attributes.get(j));
					}
				}
				
				// Any, all and none operators collapse to ANY_EQUAL_TO, ALL_EQUAL_TO and
				// NONE_EQUAL_TO, while the element test inside uses the operator's non-collection
				// equivalent; sum and multi-select keep their own operator.
				if (expr.getOperator() != Operator.IS_NULL && expr.getOperator() != Operator.IS_NOT_NULL)
				{
					Operator operator = expr.getOperator().getEquivalentNonCollectionOperator();
					Expression expressionToEvaluate = new Expression(remainingAttribute, operator, expr.getRight());
					if (expr.getOperator().isSum())
					{
						return new CollectionExpression(collectionAttribute, expr.getOperator(), expressionToEvaluate);
					}
					else if (expr.getOperator().isAny())
					{
						return new CollectionExpression(collectionAttribute, Operator.ANY_EQUAL_TO, expressionToEvaluate);
					}
					else if (expr.getOperator().isAll())
					{
						return new CollectionExpression(collectionAttribute, Operator.ALL_EQUAL_TO, expressionToEvaluate);
					}
					else if (expr.getOperator().isNone())
					{
						return new CollectionExpression(collectionAttribute, Operator.NONE_EQUAL_TO, expressionToEvaluate);
					}
					else if (expr.getOperator().isMultiSelect())
					{
						return new CollectionExpression(collectionAttribute, expr.getOperator(), expressionToEvaluate);
					}
					
					// A collection operator outside the handled families has no in-memory form and
					// throws.
					throw new RMRuntimeException();
				}
				else
				{
					return new CollectionExpression(collectionAttribute, expr.getOperator(), null);
				}
			}
				
			return expr;
		}
		
		return expr;
		
	}
	
	private static ArrayList<Attribute> getAttributes(Attribute attr)
	{
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		if (attr instanceof AttributePath)
		{
			attributes.addAll(((AttributePath) attr).getAttributes());
		}
		else if (attr instanceof AttributeDefinition)
		{
			attributes.add(attr);
		}
		else
		{
			// Only paths and plain attribute definitions can be split into segments.
			throw new IllegalArgumentException("Unexpected attribute type: " + attr.getClass().getName());
		}
		return attributes;
	}

	/**
	 * Determine if the attribute passed in is included in the expression. This may be
	 * used to determine if certain attributes are used: to be fetched explicitly,
	 * for examples.
	 * 
	 * @param attribute The attribute to search for in the expression.
	 * 
	 * @return True if the attribute is referenced in some way by this expression and
	 * 		its sub-nodes. False otherwise.
	 */
	public boolean uses(Attribute attribute)
	{
		return includes(attribute, this);
	}
	
	private boolean includes(Attribute attribute, Expression expr)
	{
		// Leaves compare their left side only, so an attribute used solely on the right is not
		// reported; a leaf with a null left throws NullPointerException.
		if (expr.getOperator() != Operator.AND && expr.getOperator() != Operator.OR)
		{
			if (expr.getLeft().equals(attribute))
			{
				return true;
			}
			return false;
		}
			
		if (includes(attribute, (Expression) expr.getLeft()))
		{
			return true;
		}
		if (includes(attribute, (Expression) expr.getRight()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Obtain a list of sub-expressions that exist in this "root" expression. The
	 * root expression will likely be a back-bone expression that contains many
	 * sub-expressions and relies on the ORs and ANDs to connect them in some
	 * way.
	 * 
	 * @return The list of expressions contained in the root expression.
	 */
	public List<Expression> getExpressions()
	{
		return getExpressions(this);
	}
	
	private static List<Expression> getExpressions(Expression expr)
	{
		ArrayList<Expression> expressions = new ArrayList<Expression>();
		
		if (expr.getOperator() != Operator.AND && expr.getOperator() != Operator.OR)
		{
			expressions.add(expr);
		}
		else
		{
			expressions.addAll(getExpressions((Expression) expr.getLeft()));
			expressions.addAll(getExpressions((Expression) expr.getRight()));
		}
		
		return expressions;
	}
	
	/**
	 * Create an expression from an exported XML string for the specific business object
	 * definition. This may cause exceptions in the process when the expression
	 * references deleted things such as attributes or business object definitions.
	 * 
	 * @param bod The business object definition mapping to the xml to restore.
	 * @param xml The xml to revert to an expression for the specific business object
	 * 		definition provided.
	 * 
	 * @return The expression for the specific business object definition from the
	 * 		XML string.
	 * 
	 * @throws InvalidExpressionException An exception detailing why the XML cannot
	 * 		be turned into an expression successfully.
	 */
	public static Expression fromXML(BusinessObjectDefinition bod, String xml) throws InvalidExpressionException
	{
		return fromXML(bod, xml, RuntimeParameter.getRuntimeParameters());
	}
	
	/**
	 * Create an expression from an exported XML string for the specific business object
	 * definition. This may cause exceptions in the process when the expression
	 * references deleted things such as attributes or business object definitions.
	 * 
	 * @param bod The business object definition mapping to the xml to restore.
	 * @param xml The xml to revert to an expression for the specific business object
	 * 		definition provided.
	 * @param runtimeParameters The runtime parameters that the "expression"
	 * 		is allowed to reference.
	 * 
	 * @return The expression for the specific business object definition from the
	 * 		XML string.
	 * 
	 * @throws InvalidExpressionException An exception detailing why the XML cannot
	 * 		be turned into an expression successfully.
	 */
	public static Expression fromXML(BusinessObjectDefinition bod, String xml, List<RuntimeParameter> runtimeParameters) throws InvalidExpressionException
	{
		// Null or blank XML yields null instead of an expression.
		if (xml == null || xml.trim().length() == 0)
		{
			return null;
		}
		
		Expression expression = null;
		
		try
		{
			XMLDocument doc = new XMLDocument(xml);
			// A "rule" wrapper is skipped by parsing its first child as the expression; any other
			// root is parsed directly.
			if (doc.getRoot().toString().equals("rule"))
			{
				expression = ExpressionUtil.createExpression(bod, runtimeParameters, doc.getRoot().getChild(0));
			}
			else
			{
				expression = ExpressionUtil.createExpression(bod, runtimeParameters, doc.getRoot());
			}
		}
		catch (InvalidXMLException e)
		{
			throw new InvalidExpressionException(e);
		}
		
		return expression;
	}
	
	/**
	 * Obtain the list of attributes that are used in the left and right hand sides
	 * of the expression. This will be recursive and will result in a comprehensive
	 * list of attributes for the expression.
	 * 
	 * @return The comprehensive list of attributes for this expression.
	 */
	public List<Attribute>	getReferencedAttributes()
	{
		List<Attribute>	referencedAttributes = new ArrayList<Attribute>();
		
		for (Attribute attribute : getReferencedAttributes(this.getLeft()))
			addAttribute(referencedAttributes, attribute);
		
		for (Attribute attribute : getReferencedAttributes(this.getRight()))
			addAttribute(referencedAttributes, attribute);
		
		return referencedAttributes;		
	}
	
	private static List<Attribute> getReferencedAttributes(Object o)
	{
		List<Attribute> referencedAttributes = new ArrayList<Attribute>();
		
		if (o != null)
		{
			if (o instanceof Expression)
			{
				referencedAttributes.addAll(getReferencedAttributes(((Expression) o).getLeft()));
				referencedAttributes.addAll(getReferencedAttributes(((Expression) o).getRight()));
			}
			else if (o instanceof Attribute)
			{
				referencedAttributes.add((Attribute) o);
			}
		}
		
		return referencedAttributes;
	}
	
	private static void		addAttribute(List<Attribute> attributes, Attribute attribute)
	{
		if (!attributes.contains(attribute))
			attributes.add(attribute);
	}

	/**
	 * Replaces any "IN" clause with more than 1000 values by the chunked clause built by
	 * QueryUtil.
	 */
	public void chunkGinormousInClauses()
	{
		if (_operator == Operator.AND || _operator == Operator.OR)
		{
			((Expression) _left).chunkGinormousInClauses();
			((Expression) _right).chunkGinormousInClauses();
		}
		else if (_operator == Operator.IN || _operator == Operator.IN_IGNORE_CASE || _operator == Operator.NOT_IN)
		{
			// Lists above 1000 values are replaced by QueryUtil's chunked clause; other collection
			// types are left as they are.
			if (_right != null && _right instanceof List && (((List)_right).size() > 1000))
			{
				Expression newExpr = null;
				if (_operator == Operator.IN)
				{
					newExpr = QueryUtil.createInClause((Attribute)_left, (List)_right);
				}
				else if (_operator == Operator.NOT_IN)
				{
					newExpr = QueryUtil.createNotInClause((Attribute)_left, (List)_right);
				}
				else if (_operator == Operator.IN_IGNORE_CASE)
				{
					newExpr = QueryUtil.createInIgnoreCaseClause((Attribute)_left, (List)_right);
				}
				// This expression is changed in place by copying the new clause's parts, so
				// anything holding this instance sees the chunked form.
				_operator = newExpr.getOperator();
				_left = newExpr.getLeft();
				_right = newExpr.getRight();
			}
		}
	}
	
	/**
	 * Adapts an expression so that it will work in a join inside of a query that is "anchoring" off of
	 * the Attribute that is passed in as a parameter.  Every attribute on the left of an expression is
	 * prefixed with the anchorAttribute.
	 */
	public void adapt(Attribute anchorAttribute)
	{
		if (this._operator == Operator.AND || this._operator == Operator.OR)
		{
			((Expression) this.getLeft()).adapt(anchorAttribute);
			((Expression) this.getRight()).adapt(anchorAttribute);
		}
		else if (this._left instanceof Attribute)
		{
			// The anchor's full name is prefixed to each left attribute and the combined name is
			// looked up on the anchor's declaring definition; a right-side attribute is not
			// changed.
			String newAttributeSpec = anchorAttribute.getFullName() + "." + ((Attribute) this._left).getFullName();
			this._left = anchorAttribute.getDeclaredBy().getAttribute(newAttributeSpec);
		}
	}
	
	/**
	 * Exports the expression, without its references, to an XML string.
	 * 
	 * @return The exported expression.
	 * 
	 * @see Expression#export(boolean)
	 */
	public String toXML()
	{
        return export(false).toXML(-1);
	}
    
    public Element export()
    {
        return export(true);
    }
    
	public Element export(boolean exportReferences)
    {
        Element root = null;
        if (exportReferences)
        {
	        root = new Element("expression");
	        root.addChild(export(this));
	        
	        Element references = new Element("references");
	        for (final Attribute attribute: getReferencedAttributes())
	        {
	        	// Path segments are exported one by one, since only attribute definitions can be
	        	// exported.
	        	if (attribute instanceof AttributePath)
	        	{
	        		for (final Attribute a: ((AttributePath) attribute).getAttributes())
	        		{
	        			if (a instanceof AttributeDefinition)
	        			{
			        		references.addChild(((AttributeDefinition) a).export());
	        			}
	        		}
	        	}
	        	else if (attribute instanceof AttributeDefinition)
	        	{
	        		references.addChild(((AttributeDefinition) attribute).export());
	        	}
	        }
	        // The references element is added only when at least one definition was exported.
	        if (references.getChildCount() > 0)
	        {
	        	root.addChild(references);
	        }
	        return root;
        }
        else
        {
        	root = export(this);
        	return root;
        }
    }
    
    protected String getLeftText(final Expression root, final Object left)
    {
		if (left instanceof Attribute)
		{
			return ((Attribute) left).getFullName();
		}
		else if (left instanceof RuntimeParameter)
		{
			return ((RuntimeParameter) left).getName();
		}
		else
		{
			throw new RMRuntimeException("Unexpected left: " + left.getClass().getName());
		}
    }
	
	protected Element export(Expression root)
	{
		Element e = new Element("e");

		// Compared by identity, so only the shared EVERYTHING constant exports as an empty "e"
		// element; a separately built expression with all sides null falls through and fails on
		// its null operator.
		if (root == Expression.EVERYTHING)
		{
			return e;
		}
		
		Element l = e.addChild("l");
		Object left = root.getLeft();
		if (left != null)
		{
			if (left instanceof Expression)
			{
				l.addChild(export((Expression) left));
			}
			else
			{
				l.setText(getLeftText(root, left));
			}
		}
		
		Operator operator = root.getOperator();
		Element o = e.addChild("o");
		o.setText(operator.toString());
		Element r = e.addChild("r");
		Object right = root.getRight();
		// IS_NULL and IS_NOT_NULL never export a right value, matching equals and hashCode, which
		// also ignore the right side for these operators.
		if (operator == Operator.IS_NULL || operator == Operator.IS_NOT_NULL)
		{
			right = null;
		}
		if (right != null)
		{
			if (right instanceof Expression)
			{
				r.addChild(export((Expression) right));
			}
			else if (right instanceof PersistentProxy)
			{
				r.setText(((PersistentProxy) right).getKey().toString());
			}
			else if (right instanceof RuntimeParameter)
			{
				r.setText(((RuntimeParameter) right).getName());
			}
			else if (right instanceof Persistent)
			{
				r.setText(((Persistent) right).getPrimaryKey().toString());
			}
			else if (right instanceof Date)
			{
				r.setText(((Date) right).getTime());
			}
			else if (right instanceof CurrencyAmount)
			{
				r.setText(((CurrencyAmount) right).getAmount());
			}
			else if (operator.isMultiSelect() && right instanceof Collection)
			{
				r.setText(StringUtil.getCsvEscapedStringFromCollection((Collection) right));
			}
			else
			{
				r.setText(right.toString());
			}
		}
		
		return e;
	}

	public static Message getDisplayValue(Attribute attribute, Object value)
	{
		if (attribute != null && value != null)
		{
			List<ValidationValue> validationValues = attribute.getValidationValues();
			if (validationValues != null)
			{
				for (ValidationValue validationValue : validationValues)
				{
					// Matches on the stored string value and returns its display label; when there
					// is no match, the attribute's reference category, if it has one, is used to
					// decode the value.
					if (validationValue.getStringValue().equals(value.toString()))
						return validationValue.getDisplayValue();
				}
			}

			String validationReferenceCategory = attribute.getValidationReferenceCategory();
			if (validationReferenceCategory != null)
			{
				return Reference.decode(validationReferenceCategory, value.toString());
			}
		}
		
		return null;
	}
	
	public static String getCollectionDisplay(Attribute attribute, Collection collection)
	{
		if (collection == null)
			return "[]";

		StringBuilder	ret = new StringBuilder();
		
		ret.append("[");
		boolean first = true;
		for (Object item : collection)
		{
			// Null items are skipped entirely, with no separator written for them.
			if (item == null)
				continue;
			
			if (first)
				first = false;
			else
				ret.append(", ");

			Message displayValue = getDisplayValue(attribute, item);
			if (displayValue != null)
			{
				ret.append(displayValue.getTranslatedText());
			}
			else
			{
				ret.append(item.toString());
			}
		}
		ret.append("]");
		
		return ret.toString();
	}
	
	/**
	 * Method to return a String representation of this expression object.  This is
	 * the handiest method to put out a human-readable string that represents the
	 * expression.
	 * 
	 * @return The expression as a human-readable string.
	 */
	public String toString()
	{
		return toString(false);
	}

	public String toString(boolean resolveRuntimeParameters)
	{
		return toString(resolveRuntimeParameters, false);
	}
	
	public String toString(boolean resolveRuntimeParameters, boolean shouldTranslate)
	{
		StringBuffer sb = new StringBuffer();

		if (_left != null)
		{
			if (_operator == Operator.AND || _operator == Operator.OR)
			{
				sb.append("(");
				if (_left instanceof Expression)
				{
					sb.append(((Expression) _left).toString(resolveRuntimeParameters, shouldTranslate));
				}
				else
				{
					sb.append(_left.toString());					
				}
				sb.append(")");
			}
			else
			{
				if (shouldTranslate)
				{
					if (_left instanceof AttributeDefinition)
					{
						sb.append(((AttributeDefinition)_left).getColumnLabel().getTranslatedText());
					}
					else if (_left instanceof AttributePath)
					{
						sb.append(((AttributePath)_left).getFullNameDisplay().getTranslatedText());
					}
					else
					{
						sb.append(_left.toString());
					}
				}
				else
				{
					sb.append(_left.toString());
				}
			}
		}
		
		sb.append(" ");
		
		if (shouldTranslate)
		{
			sb.append(_operator.getLabel().getTranslatedText());
		}
		else
		{
			sb.append(_operator);
		}
		
		// Clears the right side for IS_NULL and IS_NOT_NULL on this instance itself, so printing
		// such an expression also discards any right value it was built with, and later equals,
		// hashCode and evaluation see null there.
		if (_operator == Operator.IS_NULL || _operator == Operator.IS_NOT_NULL)
		{
			_right = null;
		}
		
		if (_right != null)
		{
			sb.append(" ");
			
			if (_operator == Operator.AND || _operator == Operator.OR)
			{
				sb.append("(");
				if (_right instanceof Expression)
				{
					sb.append(((Expression) _right).toString(resolveRuntimeParameters, shouldTranslate));
				}
				else
				{
					sb.append(_right.toString());					
				}
				sb.append(")");
			}
			else
			{				
				Object rightObject = null;
				
				if (_left instanceof Attribute)
				{
					Attribute leftAttribute = (Attribute)_left;
					if (_right instanceof Collection
							&& (getOperator().isMultiSelect()
									|| getOperator() == Operator.IN
									|| getOperator() == Operator.NOT_IN))
					{
						rightObject = getCollectionDisplay(leftAttribute, (Collection)_right);
					}
					else
					{
						Message displayValue = getDisplayValue(leftAttribute, _right);
						if (displayValue != null)
						{
							rightObject = displayValue.getTranslatedText();
						}
					}
				}

				if (rightObject == null)
				{
					if (_right instanceof String)
					{
						rightObject = "\"" + _right + "\"";
					}
					else if (_right instanceof PersistentProxy ||
						resolveRuntimeParameters && _right instanceof RuntimeParameter)
					{
						Type type = null;
						if (_left instanceof Attribute)
							type = ((Attribute) _left).getType();
						else if (_left instanceof RuntimeParameter)
							type = ((RuntimeParameter) _left).getType();
						
						try
						{
							rightObject = ((RuntimeParameter) _right).resolve(type);
						}
						catch (RMException ex)
						{
							// the right value is shown unresolved
						}
					}
					
					if (rightObject == null)
					{
						rightObject = _right;
					}
				}
				
				sb.append(rightObject);
			}
		}
		
		return sb.toString();
	}
	
	public String toDisplay(boolean resolveRuntimeParameters, boolean shouldTranslate)
	{
		return toString(resolveRuntimeParameters, shouldTranslate);
	}
	
	/**
	 * Check to see that the values collection contains all the against set
	 * elements.
	 * 
	 * @param values The set of values to find within the against set elements.
	 * @param againstSet The set of values to find in the values elements.
	 * 
	 * @return True if the values contain all elements found in the against set.
	 */
	protected boolean containsSet(final Collection values, final Collection againstSet)
	{
		// An empty or null required set is always satisfied, even by a null value.
		if (againstSet == null || againstSet.isEmpty())
			return true;
		if (values == null || values.isEmpty())
			return false;
		return values.containsAll(againstSet);
	}

	/**
	 * Check to see that the values collection is contained in the against set.
	 * 
	 * @param values The set of values to find within the against set elements.
	 * @param againstSet The set of values to find in the values elements.
	 * 
	 * @return True if the against set contains all elements found in the value
	 * 		collection.
	 */
	protected boolean inSet(final Collection values, final Collection againstSet)
	{
		// An empty or null value set is never contained, even in an empty set.
		if (values == null || values.isEmpty())
			return false;
		if (againstSet == null || againstSet.isEmpty())
			return false;
		return againstSet.containsAll(values);
	}

	/**
	 * Check to see that any member of the values collection is contained in
	 * the against set.
	 * 
	 * @param values The set of values to find within the against set elements.
	 * @param againstSet The set of values to find in the values elements.
	 * 
	 * @return True if at least one member of the values collection is found within
	 * 		the against set collection provided.
	 */
	protected boolean anyInSet(final Collection values, final Collection againstSet)
	{
		if (values == null || values.isEmpty())
			return false;
		if (againstSet == null || againstSet.isEmpty())
			return false;
		
		for (Object e : values)
		{
			if (againstSet.contains(e))
			{
				//If one of the elements of the values to evaluate is
				//contained in the against set at all -- any in set
				//return true.
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Used to determine if the collection provided is equal to the set
	 * provided.
	 * 
	 * @param values The values collection to use to find equality with the
	 * 		againstSet.
	 * @param againstSet The objects to use against the values collection.
	 * 
	 * @return True if the values in the collection are equal to the objects in
	 * 		the against set.
	 */
	protected boolean equalToSet(final Collection values, final Collection againstSet)
	{
		if (values == null || values.isEmpty())
		{
			if (againstSet == null || againstSet.isEmpty())
				return true;

			// For equivalence, value is absent, condition is present means NOT EQUAL
			return false;
		}
		
		// value is present, condition is absent means NOT EQUAL
		if (againstSet == null)
			return false;
		
		// Compared as sets, so duplicates and order are ignored: for example [A, A, B] equals [B,
		// A].
		final Set set1 = new HashSet(values);
		final Set set2 = new HashSet(againstSet);
		
		return set1.equals(set2);
	}

}
