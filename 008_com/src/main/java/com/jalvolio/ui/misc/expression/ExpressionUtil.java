package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an Expression into the rows the expression editor shows (SubExpressions: parentheses, a
 * condition, parentheses and the AND or OR joining it to the next row) and the rows back into an
 * Expression. AND binds closer than OR, as in SQL; an AND group inside an OR (or the other way
 * round) is put in parentheses, so an expression survives the way there and back.
 */
public class ExpressionUtil
{
	/**
	 * The static entry points delegate to this one instance.
	 */
	private static ExpressionUtil s_instance = new ExpressionUtil();

	protected ExpressionUtil()
	{
	}

	public static ExpressionUtil getInstance()
	{
		return s_instance;
	}

	/**
	 * @return the rows for the expression, one a condition.
	 */
	public static List<SubExpression> createSubExpressions(Expression expr)
	{
		// For example (a AND b) OR c gives three rows, "(a AND", "b) OR" and "c".
		return s_instance.createSubExpressionsInternal(expr);
	}

	/**
	 * @return the expression the rows describe, or null for no rows.
	 * @throws ValidationException when the parentheses do not match or two rows are not joined.
	 */
	public static Expression createExpression(ArrayList<SubExpression> subExpressions) throws ValidationException
	{
		// This runs two passes: checking and parsing the rows into an intermediate tree, then
		// turning that tree into Expressions.
		IntermediateExpression intermediateExpression = s_instance.createIntermediateExpression(subExpressions);
		return intermediateExpression == null ? null : s_instance.createExpression(intermediateExpression);
	}

	//------------------------------------------------------------------
	// Expression to rows

	protected List<SubExpression> createSubExpressionsInternal(Expression expr)
	{
		List<SubExpression> subs = new ArrayList<SubExpression>();
		Operator oper = expr.getOperator();
		// A join becomes the left side's rows then the right side's, with the join word put on the
		// left side's last row. A non-join is one condition row.
		if (isJoin(oper))
		{
			List<SubExpression> left = createSubExpressionsForOperand((Expression)expr.getLeft(), oper);
			List<SubExpression> right = createSubExpressionsForOperand((Expression)expr.getRight(), oper);
			if (oper == Operator.AND)
			{
				// The left side always has at least one row, so the last row exists.
				left.get(left.size() - 1).addAnd();
			}
			else
			{
				left.get(left.size() - 1).addOr();
			}
			subs.addAll(left);
			subs.addAll(right);
		}
		else
		{
			subs.add(createSubExpressionsInternal(expr, expr.getLeft(), oper, expr.getRight()));
		}
		return subs;
	}

	/**
	 * The rows of one side of a join, in parentheses when that side joins with the other word.
	 */
	private List<SubExpression> createSubExpressionsForOperand(Expression operand, Operator join)
	{
		List<SubExpression> subs = createSubExpressionsInternal(operand);
		// A side with the same word needs no parentheses: a AND (b AND c) comes back as (a AND b)
		// AND c, equal in meaning. An AND inside an OR is parenthesized too, though precedence
		// would group it the same.
		if (isJoin(operand.getOperator()) && operand.getOperator() != join)
		{
			subs.get(0).incrementLeftParentheses();
			subs.get(subs.size() - 1).incrementRightParentheses();
		}
		return subs;
	}

	/**
	 * @return the row for one condition.
	 */
	protected SubExpression createSubExpressionsInternal(Expression expr, Object left, Operator oper, Object right)
	{
		// This starts with no parentheses; createSubExpressionsForOperand adds them around whole
		// sides.
		return new SubExpression(0, left, oper, right, 0);
	}

	//------------------------------------------------------------------
	// Rows to expression

	/**
	 * Parses the rows: an OR of ANDs of conditions or groups in parentheses.
	 */
	protected IntermediateExpression createIntermediateExpression(ArrayList<SubExpression> subExpressions) throws ValidationException
	{
		// No rows means no expression, not an empty one.
		if (subExpressions.isEmpty())
		{
			return null;
		}
		// The depth is the running count of open parentheses. For "(a AND", "b) OR", "c" it runs
		// 1, 0, 0. Going below 0 or ending above 0 is an error.
		int depth = 0;
		for (int i = 0; i < subExpressions.size(); i++)
		{
			SubExpression sub = subExpressions.get(i);
			// A row's left parentheses count before its right ones, so a row like "(a)" balances
			// itself.
			depth += sub.getLeftParenCount();
			depth -= sub.getRightParenCount();
			if (depth < 0)
			{
				throw new ValidationException(new Message("A right parenthesis has no matching left parenthesis."));
			}
			// The last row's word is not needed, and whatever it holds is dropped at the end.
			if (i < subExpressions.size() - 1 && sub.getAndOr() == null)
			{
				throw new ValidationException(new Message("Every condition but the last must be followed by AND or OR."));
			}
		}
		if (depth != 0)
		{
			throw new ValidationException(new Message("A left parenthesis has no matching right parenthesis."));
		}

		Parser parser = new Parser(subExpressions);
		IntermediateExpression result = parser.parseOr();
		// A trailing word on the last row joins to nothing and is cleared.
		result.setRightOperator(null);
		return result;
	}

	/**
	 * @return the intermediate form of one row's condition.
	 */
	protected IntermediateExpression createIntermediateExpression(SubExpression sub) throws ValidationException
	{
		// The row's counts are copied, but the parser works from its own per-row counts, and
		// createExpression ignores them.
		return new IntermediateExpression(sub.getLeftParenCount(), sub.getAttribute(), sub.getOperator(), sub.getValue(),
			sub.getRightParenCount());
	}

	/**
	 * @return the join of two intermediate expressions.
	 */
	protected IntermediateExpression createIntermediateExpression(int newLeftParenCount, IntermediateExpression left, Operator operator,
	                                                              IntermediateExpression right, int newRightParenCount)
	{
		return new IntermediateExpression(newLeftParenCount, left, operator, right, newRightParenCount);
	}

	protected Expression createExpression(IntermediateExpression intermedExpr)
	{
		Operator oper = intermedExpr.getOperator();
		// Join sides are intermediate expressions and are converted in turn. A condition's left
		// and right pass through unchanged.
		if (isJoin(oper))
		{
			return new Expression(createExpression((IntermediateExpression)intermedExpr.getLeft()), oper,
				createExpression((IntermediateExpression)intermedExpr.getRight()));
		}
		return new Expression(intermedExpr.getLeft(), oper, intermedExpr.getRight());
	}

	private static boolean isJoin(Operator oper)
	{
		return oper == Operator.AND || oper == Operator.OR;
	}

	/**
	 * Recursive descent over the rows. A row's left parentheses open groups before its condition,
	 * and its right parentheses close groups after it; the counts still to be used are kept per
	 * row.
	 */
	private final class Parser
	{
		private List<SubExpression> _subs;
		/**
		 * These hold the counts still unused per row; parsing uses them up without changing the
		 * rows themselves.
		 */
		private int[] _leftParens;
		private int[] _rightParens;
		/**
		 * This is the index of the next row to read.
		 */
		private int _index = 0;

		private Parser(List<SubExpression> subs)
		{
			_subs = subs;
			_leftParens = new int[subs.size()];
			_rightParens = new int[subs.size()];
			for (int i = 0; i < subs.size(); i++)
			{
				_leftParens[i] = subs.get(i).getLeftParenCount();
				_rightParens[i] = subs.get(i).getRightParenCount();
			}
		}

		/**
		 * Chains group from the left: a OR b OR c becomes (a OR b) OR c.
		 */
		private IntermediateExpression parseOr() throws ValidationException
		{
			IntermediateExpression left = parseAnd();
			while (Operator.OR == joinAfter())
			{
				IntermediateExpression right = parseAnd();
				IntermediateExpression join = createIntermediateExpression(0, left, Operator.OR, right, 0);
				// The join is followed by what follows its rightmost part.
				join.setRightOperator(right.getRightOperator());
				left = join;
			}
			return left;
		}

		/**
		 * Runs inside parseOr, so AND binds closer: a OR b AND c becomes a OR (b AND c).
		 */
		private IntermediateExpression parseAnd() throws ValidationException
		{
			IntermediateExpression left = parsePrimary();
			while (Operator.AND == joinAfter())
			{
				IntermediateExpression right = parsePrimary();
				IntermediateExpression join = createIntermediateExpression(0, left, Operator.AND, right, 0);
				join.setRightOperator(right.getRightOperator());
				left = join;
			}
			return left;
		}

		private IntermediateExpression parsePrimary() throws ValidationException
		{
			int start = _index;
			// Each group takes one left parenthesis of its first row, so a row with two opens two
			// nested groups.
			if (_leftParens[start] > 0)
			{
				_leftParens[start]--;
				IntermediateExpression group = parseOr();
				// This is the last row the group read; the group stopped there, at a right
				// parenthesis or at the end of the rows.
				int end = _index - 1;
				// This catches a group that ran to the last row with no right parenthesis left
				// there, which the balance check alone does not rule out.
				if (_rightParens[end] == 0)
				{
					throw new ValidationException(new Message("A left parenthesis has no matching right parenthesis."));
				}
				_rightParens[end]--;
				// If that row still has right parentheses, an outer group closes there too and no
				// word follows this group.
				group.setRightOperator(_rightParens[end] > 0 ? null : operatorOf(_subs.get(end)));
				return group;
			}
			SubExpression sub = _subs.get(start);
			IntermediateExpression condition = createIntermediateExpression(sub);
			// A condition takes its row's word even when a parenthesis closes first; joinAfter
			// decides whether the word is used.
			condition.setRightOperator(operatorOf(sub));
			_index++;
			return condition;
		}

		/**
		 * The join after the row just read, unless a parenthesis of that row closes first.
		 */
		private Operator joinAfter()
		{
			int last = _index - 1;
			// Null ends the current AND or OR loop: before any row is read, after the last row, or
			// while the last row read still has a parenthesis to close.
			if (last < 0 || _index >= _subs.size() || _rightParens[last] > 0)
			{
				return null;
			}
			return operatorOf(_subs.get(last));
		}
	}

	/**
	 * Only the exact words "AND" and "OR" count; any other text, or none, gives null.
	 */
	private static Operator operatorOf(SubExpression sub)
	{
		String andOr = sub.getAndOr();
		if ("AND".equals(andOr))
		{
			return Operator.AND;
		}
		if ("OR".equals(andOr))
		{
			return Operator.OR;
		}
		return null;
	}

	/**
	 * A condition, or a join of two intermediate expressions, with the parentheses around it and
	 * the join that follows it.
	 */
	protected static class IntermediateExpression
	{
		private int _leftParenCount;
		private Object _left;
		private Operator _operator;
		private Object _right;
		private int _rightParenCount;
		/**
		 * The parser sets this field; the constructor leaves it null.
		 */
		private Operator _rightOperator;

		protected IntermediateExpression(int leftParenCount, Object left, Operator operator, Object right, int rightParenCount)
		{
			_leftParenCount = leftParenCount;
			_left = left;
			_operator = operator;
			_right = right;
			_rightParenCount = rightParenCount;
		}

		protected int getLeftParenCount()
		{
			return _leftParenCount;
		}

		protected Object getLeft()
		{
			return _left;
		}

		protected Operator getOperator()
		{
			return _operator;
		}

		protected Object getRight()
		{
			return _right;
		}

		protected int getRightParenCount()
		{
			return _rightParenCount;
		}

		/**
		 * @return the AND or OR joining this to what follows, or null.
		 */
		protected Operator getRightOperator()
		{
			return _rightOperator;
		}

		protected void setRightOperator(Operator rightOperator)
		{
			_rightOperator = rightOperator;
		}

		/**
		 * The parentheses, the left side, the operator and the right side are separated by spaces,
		 * followed by the join word when there is one.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < _leftParenCount; i++)
			{
				sb.append("(");
			}
			sb.append(_left).append(" ").append(_operator).append(" ").append(_right);
			for (int i = 0; i < _rightParenCount; i++)
			{
				sb.append(")");
			}
			if (_rightOperator != null)
			{
				sb.append(" ").append(_rightOperator);
			}
			return sb.toString();
		}
	}
}
