/*
 * Builds the translated, readable text that the expression table shows for an Expression value,
 * recursing through nested expressions; other values use the parent's display.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.util.List;

public class ExtendedExpressionTableControl extends ExpressionTableControl {

	public ExtendedExpressionTableControl(
			BusinessObjectDefinition<? extends Persistent> bod,
			AttributeSelectionMode mode) {
		super((BusinessObjectDefinition) bod, mode);
	}

	@Override
	public Message getDisplayValue(Object value) {
		if (value instanceof Expression)
			return new Message(getExpressionDisplayName((Expression)value));
		return super.getDisplayValue(value);
	}
	
	/**
	 * The left side is a nested expression, an Attribute translated from its string form, or
	 * another object's plain text. The right side may also be a Boolean shown as translated yes or
	 * no, a String, a List, or null, which adds nothing. For example, an AND of two comparisons
	 * yields "(first) AND-text (second)", each side in its own parentheses.
	 */
	public static String getExpressionDisplayName(Expression expr) {
		StringBuffer sb = new StringBuffer();
		Operator operator=expr.getOperator();
		if (operator==Operator.AND || operator==Operator.OR)
		{
			sb.append('(');
		}

		if (expr.getLeft() instanceof Expression) {
			sb.append(getExpressionDisplayName((Expression)expr.getLeft()));
		}
		else if (expr.getLeft() instanceof Attribute){
			sb.append(new Message(expr.getLeft().toString()).getTranslatedText());
		}
		else
		{
			sb.append(expr.getLeft().toString());
		}
		
		if (operator==Operator.AND || operator==Operator.OR)
		{
			sb.append(')');
		}
		
		sb.append(' ');
		
		sb.append(new Message(expr.getOperator().toString()).getTranslatedText());
					
		sb.append(' ');
		
		if (operator==Operator.AND || operator==Operator.OR)
		{
			sb.append('(');
		}
		
		if (expr.getRight() instanceof Expression) {
			sb.append(getExpressionDisplayName((Expression)expr.getRight()));
		}
		else if (expr.getRight() instanceof Boolean)
		{
			if ((Boolean)expr.getRight())
				sb.append(Message.YES_BIG_Y.getTranslatedText());
			else 
				sb.append(Message.NO_BIG_N.getTranslatedText());
		}
		else if (expr.getRight() instanceof Attribute || expr.getRight() instanceof String){
			sb.append(new Message(expr.getRight().toString()).getTranslatedText());
		}
		else if (expr.getRight() instanceof List)
		{
				List valueSet=(List) expr.getRight();
				sb.append('[');
				// Translates each item and joins the items with commas and no spaces, so three
				// items give [A,B,C] and an empty list gives [].
				for(int i=0;i<valueSet.size();i++)
				{
					sb.append(new Message(valueSet.get(i).toString()).getTranslatedText());
					if (i<valueSet.size()-1)
					{
						sb.append(',');
					}
				}
				sb.append(']');
		}
		else if (expr.getRight()!=null)
		{
			sb.append(expr.getRight().toString());
		}
			
		if (operator==Operator.AND || operator==Operator.OR)
		{
			sb.append(')');
		}
		
		return sb.toString();
	}

}
