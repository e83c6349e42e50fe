/*
 * Carries a separate filter expression for each referenced report of a composite report, keyed by
 * report ref, while passing as an Expression. Callers look up the expression for one report with
 * getExpression, and and() pushes an extra condition into every entry of the map. Apart from those
 * two and toString, every Expression operation throws UnsupportedOperationException, so this
 * object cannot be evaluated, exported or combined in any other way.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.xml.Element;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Placeholder expression used for composite report expressions
 */
public class CompositeReportExpression extends Expression
{
	private static final long	serialVersionUID		= 3096200240711948100L;

	/**
	 * Held as passed in, so conditions added by and() are written into the caller's map.
	 */
	private Map<String, Expression>	_expressionsByReportRef	= null;

	public CompositeReportExpression(Map<String, Expression> expressionsByReportRef)
	{
		// The base expression gets no left side, operator or right side of its own.
		super(null, null, null);
		_expressionsByReportRef = expressionsByReportRef;
	}

	/**
	 * Get the expression to drive the given report 
	 */
	public Expression getExpression(ReportDefinition report)
	{
		// Returns null when no entry exists for the report's ref or when that entry is itself
		// null.
		return _expressionsByReportRef.get(report.getRef());
	}

	/**
	 * @see Expression#and(Expression)
	 */
	@Override
	public Expression and(Expression expression)
	{
		// Changes the entries in place and returns this object rather than a new expression: for
		// {A: x, B: null} and y the map becomes {A: x and y, B: y}. A null argument leaves each
		// entry as it was.
		for (String reportRef : _expressionsByReportRef.keySet())
		{
			Expression reportExpr = _expressionsByReportRef.get(reportRef);
			if (reportExpr == null)
				reportExpr = expression;
			else if (expression != null)
				reportExpr = reportExpr.and(expression);
			_expressionsByReportRef.put(reportRef, reportExpr);
		}
		return this;
	}

	/**
	 * @see Expression#contains(String)
	 */
	@Override
	public Expression contains(String s)
	{
		// Like the other builders below, this throws; conditions have to be built on an ordinary
		// expression and added through and().
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#containsIgnoreCase(String)
	 */
	@Override
	public Expression containsIgnoreCase(String s)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#endsWith(String)
	 */
	@Override
	public Expression endsWith(String s)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#evaluate(Persistent, boolean)
	 */
	@Override
	protected boolean evaluate(Persistent object, boolean createExpressionToEvaluate)
	{
		// Evaluation is not possible here; the per-report expressions from getExpression must be
		// evaluated instead.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#evaluateAgainstValue(Object)
	 */
	@Override
	public boolean evaluateAgainstValue(Object value)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#export()
	 */
	@Override
	public Element export()
	{
		// Neither export variant nor toXML can serialise this object; all of them throw.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#export(boolean)
	 */
	@Override
	public Element export(boolean exportReferences)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#getExpressions()
	 */
	@Override
	public List<Expression> getExpressions()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#getLeft()
	 */
	@Override
	public Object getLeft()
	{
		// Left, operator and right are not exposed, although the constructor set them to null.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#getOperator()
	 */
	@Override
	public Operator getOperator()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#getReferencedAttributes()
	 */
	@Override
	public List<Attribute> getReferencedAttributes()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#getRight()
	 */
	@Override
	public Object getRight()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isAfter(Date)
	 */
	@Override
	public Expression isAfter(Date date)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isBefore(Date)
	 */
	@Override
	public Expression isBefore(Date date)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isContainedIn(Collection)
	 */
	@Override
	public Expression isContainedIn(Collection list)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isEqualTo(Object)
	 */
	@Override
	public Expression isEqualTo(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isEqualToIgnoreCase(Object)
	 */
	@Override
	public Expression isEqualToIgnoreCase(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isGreaterThan(Object)
	 */
	@Override
	public Expression isGreaterThan(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isGreaterThanOrEqualTo(Object)
	 */
	@Override
	public Expression isGreaterThanOrEqualTo(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isLessThan(Object)
	 */
	@Override
	public Expression isLessThan(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isLessThanOrEqualTo(Object)
	 */
	@Override
	public Expression isLessThanOrEqualTo(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isNotEqualTo(Object)
	 */
	@Override
	public Expression isNotEqualTo(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isNotEqualToIgnoreCase(Object)
	 */
	@Override
	public Expression isNotEqualToIgnoreCase(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#isNotNull()
	 */
	@Override
	public Expression isNotNull()
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * @see Expression#isNull()
	 */
	@Override
	public Expression isNull()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#not()
	 */
	@Override
	public Expression not()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#or(Expression)
	 */
	@Override
	public Expression or(Expression expression)
	{
		// Unlike and(), or() is not spread over the per-report entries and throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#replace(String, String)
	 */
	@Override
	public Expression replace(String replace, String with)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#startsWith(String)
	 */
	@Override
	public Expression startsWith(String s)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#substring(int, int)
	 */
	@Override
	public Expression substring(int start, int end)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#toXML()
	 */
	@Override
	public String toXML()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Expression#uses(Attribute)
	 */
	@Override
	public boolean uses(Attribute attribute)
	{
		// Attribute usage cannot be asked of this object; each report's expression has to be
		// checked instead.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		// The text lists the map's contents, the only readable form of this object.
		return new StringBuilder("CompositeReportExpression(").append(_expressionsByReportRef).append(")").toString();
	}
}
