/*
 * Converts a ComponentExpression tree to a flat list of ComponentSubExpression rows and back. The
 * list is first reduced into a tree of ComponentIntermediateExpression nodes, using the
 * parenthesis and and/or handling inherited from ExpressionUtil. That tree is then turned into
 * ComponentExpression objects. Leaf nodes carry a target, a property and a value; AND/OR nodes
 * carry two child nodes and a null property. All static entry points delegate to one shared
 * instance.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that can be used to translate from a ComponentExpression
 * to a list of SubExpressions. Also, it can translate from a List
 * of SubExpressions back to a ComponentExpression..
 */
public class ComponentExpressionUtil extends ExpressionUtil {
    /**
     * Created eagerly and shared by the static methods; the constructor is protected, so
     * subclasses can still be created.
     */
    private static ComponentExpressionUtil s_instance = new ComponentExpressionUtil();
    public static ComponentExpressionUtil getInstance(){
        return s_instance;
    }
    protected ComponentExpressionUtil(){}

    public static List<SubExpression> createSubExpressions(Expression expr){
        return s_instance.createSubExpressionsInternal(expr);
    }

    /**
     * Creates a ComponentExpression from a list of sub expressions.
     * @param subExpressionsCustom sub expressions to be translated. Never null.
     * @return never null
     */
    public static ComponentExpression createComponentExpression(ArrayList<SubExpression> subExpressionsCustom ) throws ValidationException{
        // Works in two steps: rows to an intermediate tree, then tree to expression. The cast
        // holds because the createExpression override below always builds a ComponentExpression.
        IntermediateExpression intermediateExpression = s_instance.createIntermediateExpression(subExpressionsCustom);
        return (ComponentExpression) s_instance.createExpression(intermediateExpression);
    }
    @Override
    protected Expression createExpression(IntermediateExpression intermedExpr) {
        Object left = intermedExpr.getLeft();
        Object property = ((ComponentIntermediateExpression) intermedExpr).getProperty();
        Object right = intermedExpr.getRight();
        Operator oper = intermedExpr.getOperator();
        // For AND/OR nodes, both operands are themselves intermediate nodes and are converted
        // recursively, with a null property. For example, a node (leafA AND leafB) becomes
        // ComponentExpression(exprA, null, AND, exprB). Any other operator marks a leaf, whose
        // target, property and value are copied as they are.
        if (oper == Operator.AND || oper == Operator.OR) {
            return new ComponentExpression(createExpression((ComponentIntermediateExpression) left), null, oper, createExpression((ComponentIntermediateExpression) right));
        } else {
            return new ComponentExpression(left, property, oper, right);
        }
    }

    @Override
    protected IntermediateExpression createIntermediateExpression(SubExpression sub) throws ValidationException {
        // Requires sub to be a ComponentSubExpression. Both parenthesis counts are kept so the
        // inherited reduction can group rows.
        return new ComponentIntermediateExpression(sub.getLeftParenCount(), ((ComponentSubExpression)sub).getConfigurable(), ((ComponentSubExpression)sub).getConfigurableProperty(), sub.getOperator(), sub.getValue(), sub.getRightParenCount());
    }

    @Override
    protected IntermediateExpression createIntermediateExpression(int newLeftParenCount, IntermediateExpression left, Operator operator, IntermediateExpression right, int newRightParenCount) {
        // A node built by combining two nodes has no property of its own.
        return new ComponentIntermediateExpression(newLeftParenCount, left, null, operator, right, newRightParenCount);
    }

    @Override
    protected SubExpression createSubExpressionsInternal(Expression expr, Object left, Operator oper, Object right) {
        // We know that the cast is ok
        return new ComponentSubExpression(0, left,((ComponentExpression)expr).getProperty(), oper, right,0);
    }   

    /**
     * An intermediate form of an expression is used during the reduction process
     */
    protected static class ComponentIntermediateExpression extends IntermediateExpression {
        /**
         * Null for AND/OR nodes; for leaf nodes, the property of the condition's target.
         */
        private Object _property;
        ComponentIntermediateExpression(int leftParenCount, Object left, Object property, Operator operator, Object right, int rightParenCount) {
            super(leftParenCount, left, operator,  right,rightParenCount);
            _property = property;
        }
        protected Object getProperty(){
            return _property;
        }

        protected  void setProperty(Object property){
            _property = property;
        }
        /**
         * The property is not printed. Each parenthesis is repeated by its count, and a trailing
         * space is always added, followed by the right operator when there is one.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < getLeftParenCount(); i++) {
                sb.append("(");
            }
            sb.append(getLeft());
            sb.append(" ");
            sb.append(getOperator());
            sb.append(" ");
            sb.append(getRight());
            for (int i = 0; i < getRightParenCount(); i++) {
                sb.append(")");
            }
            sb.append(" ");
            if (getRightOperator() != null) {
                sb.append(getRightOperator());
            }
            return sb.toString();
        }
    }
}
