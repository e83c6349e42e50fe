/*
 * A variant of ExpressionUtil for expressions on a configurable's property, converting between a
 * ComponentExpression and the flat list of sub-expressions the editor shows. Building goes from
 * sub-expressions to an intermediate tree. Each intermediate node then becomes a
 * ComponentExpression, and AND and OR nodes recurse into both sides. The property travels
 * alongside left, operator and right in ComponentIntermediateExpression. A single shared instance
 * does the work behind the static methods.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.util.ArrayList;
import java.util.List;

public class ComponentExpressionUtil extends ExpressionUtil
{

  /**
   * Created eagerly when the class loads; getInstance and getInstance_2 both return this same
   * instance.
   */
  private static ComponentExpressionUtil s_instance = new ComponentExpressionUtil();

  public static ComponentExpressionUtil getInstance_2()
  {
    return s_instance;
  }

  protected ComponentExpressionUtil()
  {
  }

  /**
   * Static method to create component-based sub expressions.
   */
  public static List<SubExpression> createSubExpressions(Expression expr)
  {
    return s_instance.createSubExpressionsInternal(expr);
  }

  /**
   * Static method to create a ComponentExpression, given the subExpressions list.
   * 
   * @throws ValidationException
   */
  public static ComponentExpression createComponentExpression(ArrayList<SubExpression> subExpressionsCustom) throws ValidationException
  {
    IntermediateExpression intermediateExpression = s_instance.createIntermediateExpression(subExpressionsCustom);
    // The cast holds because the overridden createExpression below builds a ComponentExpression
    // for every node.
    return (ComponentExpression) s_instance.createExpression(intermediateExpression);
  }

  @Override
  protected Expression createExpression(IntermediateExpression intermedExpr)
  {
    Object left = intermedExpr.getLeft();
    Object property = ((ComponentIntermediateExpression) intermedExpr).getProperty();
    Object right = intermedExpr.getRight();
    Operator oper = intermedExpr.getOperator();
    // AND and OR nodes join two sub-trees and carry no property; any other operator forms a leaf
    // that compares left with right on the property.
    if (oper == Operator.AND || oper == Operator.OR)
    {
      return new ComponentExpression(createExpression((ComponentIntermediateExpression) left), null, oper, createExpression((ComponentIntermediateExpression) right));
    }
    else
    {
      return new ComponentExpression(left, property, oper, right);
    }
  }

  @Override
  protected IntermediateExpression createIntermediateExpression(SubExpression sub) throws ValidationException
  {
    // Takes the configurable as the left operand and its property from the ComponentSubExpression;
    // the cast fails for any other SubExpression type.
    return new ComponentIntermediateExpression(sub.getLeftParenCount(), ((ComponentSubExpression) sub).getConfigurable(), ((ComponentSubExpression) sub).getConfigurableProperty(), sub
        .getOperator(), sub.getValue(), sub.getRightParenCount());
  }

  @Override
  protected IntermediateExpression createIntermediateExpression(int newLeftParenCount, IntermediateExpression left, Operator operator, IntermediateExpression right, int newRightParenCount)
  {
    // Nodes that join two sub-expressions have no property of their own.
    return new ComponentIntermediateExpression(newLeftParenCount, left, null, operator, right, newRightParenCount);
  }

  @Override
  protected SubExpression createSubExpressionsInternal(Expression expr, Object left, Operator oper, Object right)
  {
    // Sub-expressions rebuilt from an expression start with zero parentheses on each side and take
    // their property from the expression.
    return new ComponentSubExpression(0, left, ((ComponentExpression) expr).getProperty(), oper, right, 0);
  }

  /**
   * @see com.jalvolio.ui.misc.expression.ExpressionUtil#getInstance()
   */
  public static ExpressionUtil getInstance()
  {
    return getInstance_2();
  }

  protected static class ComponentIntermediateExpression extends IntermediateExpression
  {

    private Object _property;

    ComponentIntermediateExpression(int leftParenCount, Object left, Object property, Operator operator, Object right, int rightParenCount)
    {
      super(leftParenCount, left, operator, right, rightParenCount);
      _property = property;
    }

    protected Object getProperty()
    {
      return _property;
    }

    protected void setProperty(Object property)
    {
      _property = property;
    }

    /**
     * @see com.jalvolio.ui.misc.expression.ExpressionUtil.IntermediateExpression#toString()
     */
    @Override
    public String toString()
    {
      // For example, two left parentheses, left "a", an operator op, right "b" and one right
      // parenthesis render as "((a op b) ", followed by the right operator if one is set.
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < getLeftParenCount(); i++)
      {
        sb.append("(");
      }

      sb.append(getLeft());
      sb.append(" ");
      sb.append(getOperator());
      sb.append(" ");
      sb.append(getRight());

      for (int i = 0; i < getRightParenCount(); i++)
      {
        sb.append(")");
      }

      sb.append(" ");

      if (getRightOperator() != null)
        sb.append(getRightOperator());

      return sb.toString();
    }
  }
}
