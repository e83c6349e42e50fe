/*
 * Turns an XML expression element with three children (an "l" node, an operator and an "r" node)
 * into an Expression tree, and also builds include or exclude expressions for lists of persistent
 * objects. createExpressionInternal recurses into nested "l" or "r" children. It resolves leaf
 * sides through the protected hooks getLeft, getType, isLeftCurrency and createExpressionInstance,
 * which a subclass can override to resolve names against another model. The base hooks resolve
 * names against a BusinessObjectDefinition and against runtime parameters whose names begin with
 * "@". The static createExpression runs through the instance in s_instance, and any failure while
 * parsing reaches the caller as InvalidExpressionException.
 */
package com.jalvolio.or.expression;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for expression-related stuff.
 * 
 */
public class ExpressionUtil
{
    private static final Logger s_log = Logger.getLogger(ExpressionUtil.class.getName());

    /**
     * Shared instance used by the static createExpression; it carries the base hooks.
     */
    private static ExpressionUtil s_instance = new ExpressionUtil();

    public static ExpressionUtil getInstance()
    {
        return s_instance;
    }
    
    protected ExpressionUtil()
    {
    }

    protected Object getLeft(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element leftNode) throws InvalidExpressionException
    {
        Object left = null;
        
        String attributeName = leftNode.getText();
        // A leading "@" marks a runtime parameter, matched by exact name with the first match
        // winning; an unmatched name is logged and then looked up as an attribute.
        if (attributeName.startsWith("@")) {
            
            for (RuntimeParameter parameter:runtimeParameters) {
                if (parameter.getName().equals(attributeName)) {
                    left = parameter;
                    break;
                }
            }
            if (left == null) {
                s_log.warn(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(attributeName).getUnTranslatedText());
            }
        }
        
        if (left == null) {

            // The name billFormat, in any letter case, is looked up as the attribute
            // invoiceFormatString.
            if (attributeName.equalsIgnoreCase("billFormat")) {
                attributeName = "invoiceFormatString";
            }

            // The cast requires a BusinessObjectDefinition; any other object fails the cast, and
            // createExpressionInternal wraps that failure.
            left = ((BusinessObjectDefinition)bodOrBaseForm).getAttribute(attributeName);
            
        }

        return left;
    }
    
    protected Type getType(Object left, Element leftNode) {

        // Only attributes have a type here; runtime parameters and nested expressions give null,
        // which leaves the right text unconverted.
        if (left instanceof Attribute) {
            return ((Attribute)left).getType();
        }

        return null;
    }

    protected Expression createExpressionInstance(Object left, Operator operator, Object right, Element leftNode) {

        return new Expression(left, operator, right);
    }

    public static Expression createExpression(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element expressionNode) throws InvalidExpressionException
    {
        return getInstance().createExpressionInternal(bodOrBaseForm, runtimeParameters, expressionNode);
    }

    protected Expression createExpressionInternal(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element expressionNode) throws InvalidExpressionException
    {
        // An element with no children means no expression, so an empty nested side resolves to
        // null.
        if (expressionNode.getChildCount() == 0)
        {
            return null;
        }

        // Three children are required even for IS NULL and IS NOT NULL, whose right node is never
        // read.
        if (expressionNode.getChildCount() != 3)
        {
            throw new InvalidExpressionException("Expecting expression node to have 3 children but it has " + expressionNode.getChildCount() + ": " + expressionNode);
        }

        try
        {
            Element leftNode = expressionNode.getChild(0);
            Object left = null;

            if (!leftNode.getName().equals("l"))
            {
                throw new InvalidExpressionException("Expecting left node to have a node name of 'l' but found '" + leftNode.getName() + "', instead: " + leftNode);
            }

            // A single child is a nested expression, parsed recursively; a leaf left node is
            // resolved by the overridable getLeft.
            if (leftNode.hasChildren())
            {
                if (leftNode.getChildCount() != 1)
                {
                    throw new InvalidExpressionException("Expecting left node to have exactly one child, found " + leftNode.getChildCount() + ", instead: " + leftNode);
                }

                Element leftExpr = leftNode.getChild(0);
                left = createExpressionInternal(bodOrBaseForm, runtimeParameters, leftExpr);
            }
            else
            {
                left = getLeft(bodOrBaseForm, runtimeParameters, leftNode);
            }

            Element operatorNode = expressionNode.getChild(1);
            Operator operator = Operator.decode(operatorNode.getText());

            // A collection attribute used with a scalar operator gets that operator's collection
            // equivalent; ALL, ANY, NONE and IN are kept as written.
            if (left instanceof Attribute && ((Attribute)left).isCollection()) {
              if (!(operator.isAll() || operator.isAny() || operator.isNone() || operator.equals(Operator.IN))) {
                operator = operator.getEquivalentCollectionOperator();
              }
            }

            // These operators take no right side, so the method returns before the third child's
            // name is checked.
            if (operator.equals(Operator.IS_NULL) || operator.equals(Operator.IS_NOT_NULL))
            {
                return createExpressionInstance(left, operator, null, leftNode);
            }

            Element rightNode = expressionNode.getChild(2);
            Object right = null;

            if (!rightNode.getName().equals("r"))
            {
                throw new InvalidExpressionException("Expecting right node to have a node name of 'r' but found '" + rightNode.getName() + "', instead: " + rightNode);
            }

            if (rightNode.hasChildren())
            {
                if (rightNode.getChildCount() != 1)
                {
                    throw new InvalidExpressionException("Expecting right node to have exactly one child, found " + rightNode.getChildCount() + ", instead: " + rightNode);
                }

                Element rightExpr = rightNode.getChild(0);

                right = createExpressionInternal(bodOrBaseForm, runtimeParameters, rightExpr);
            }
            else
            {
                String stringValue = rightNode.getText();

                // The right text may be null, which this guard allows; a "@" name with no matching
                // parameter is logged and then handled below as literal text.
                if (stringValue != null && stringValue.startsWith("@"))
                {
                    for (RuntimeParameter parameter:runtimeParameters) {
                        if (parameter.getName().equals(stringValue)) {
                            right = parameter;
                            break;
                        }
                    }
                    if (right == null) {
                        s_log.warn("Could not find runtime parameter for " + stringValue);
                    }
                }

                if (right == null)
                {
                  // The list elements stay strings, because the conversion by the left side's type
                  // is skipped for IN and NOT IN.
                  if (operator.equals(Operator.IN) || operator.equals(Operator.NOT_IN))
                  {
                    // remove any left/right brackets
                    stringValue = stringValue.replace("[", "");
                    stringValue = stringValue.replace("]", "");
                    // a value such as [VIP, EXCEL] becomes a list split on commas
                    stringValue = stringValue.replace(", ", ",");

                    right = StringUtil.toList(stringValue, ",");
                  }
                  else
                  {
                        // The left type decides the conversion: LIST keeps the raw text, a
                        // BusinessObjectDefinition type turns the text into a key value with its
                        // key attribute's type and wraps it in a PersistentProxy, any other type
                        // uses toValue, and a null type keeps the string.
                        com.jalvolio.metadata.Type attributeType = getType(left,leftNode);

                        if (attributeType != null) {
                            if (attributeType == SimpleType.LIST) {
                                right = stringValue;
                            }
                            else if (attributeType instanceof BusinessObjectDefinition)
                            {
                                BusinessObjectDefinition bod = (BusinessObjectDefinition)attributeType;

                                Serializable key = (Serializable)bod.getKeyAttribute().getType().toValue(stringValue);
                                
                                right = new PersistentProxy(bod, key);
                            }
                            else
                            {
                                right = attributeType.toValue(stringValue);
                            }
                        } else {
                            right = stringValue;
                        }
                  }

                  // For all currency types convert a numeric 'right' value to currency.
                  boolean isLHSCurrency = isLeftCurrency(left, leftNode);
                  if (isLHSCurrency && !(right instanceof CurrencyAmount)) {
                     if (right instanceof Number) {
                        right = new CurrencyAmount((Number)right);
                    }
                  }

                }
            }

            // A subclass hook may build a more specific Expression type from the resolved parts.
            return createExpressionInstance(left, operator, right, leftNode);
        }
        catch (Throwable t)
        {
            // Every Throwable, including runtime errors from casts or lookups, reaches the caller
            // as InvalidExpressionException; one already of that type is rethrown unchanged, so
            // its message is kept.
            if (t instanceof InvalidExpressionException)
            {
                throw (InvalidExpressionException)t;
            }
            else
            {
                throw new InvalidExpressionException(t);
            }
        }
    }

    protected boolean isLeftCurrency(Object left, Element leftNode) {
        boolean isCurrency = false;
        // Base rule: only an attribute flagged as currency counts; runtime parameters and nested
        // expressions never do.
        if (left instanceof com.jalvolio.metadata.Attribute && ((com.jalvolio.metadata.Attribute)left).isCurrency())
        {
            isCurrency = true;
        }
        return isCurrency;
    }

    /**
     * Create an expression that will include these objects.
     *
     * @param objects The objects to be included.
     * @return The equivalent expression.
     */
    public static Expression createIncludesExpression(List objects)
    {
        return createExpression(objects, true);
    }

    /**
     * Create an expression that will exclude these objects.
     *
     * @param objects The objects to be excluded.
     * @return The equivalent expression.
     */
    public static Expression createExcludesExpression(List objects)
    {
        return createExpression(objects, false);
    }

    private static Expression createExpression(List objects, boolean inclusive)
    {
        // Null or empty input gives a null expression, not one that matches nothing or everything.
        if (objects == null || objects.isEmpty())
        {
            return null;
        }

        Persistent firstObject = (Persistent) objects.get(0);

        // Use IN/NOT IN if BOD has a single primary key
        boolean singleKey = (firstObject.getDefinition().getKeyAttributes().size() == 1);

        ArrayList<Serializable> keyValues = new ArrayList<Serializable>();
        Expression expr = null;
        for (Object o : objects)
        {
            Persistent object = (Persistent) o;

            // With a single key only identifiers are collected, and expr stays null on this path.
            if (singleKey)
            {
                // Build up list of primary keys for IN/NOT IN clause
                keyValues.add(object.getIdentifier());
            }
            else
            {
                // Build up expression comparing all primary keys
                Expression keyExpr = null;
                // Each object gets an AND of equality tests on its key attributes; objects with
                // keys (a=1, b=2) and (a=3, b=4) give (a=1 AND b=2) OR (a=3 AND b=4).
                for (Attribute attribute : object.getDefinition().getKeyAttributes())
                {
                    Expression subExpr = attribute.isEqualTo(object.getValue(attribute));
                    if (keyExpr == null)
                    {
                        keyExpr = subExpr;
                    }
                    else
                    {
                        keyExpr = keyExpr.and(subExpr);
                    }
                }

                // Tack this onto the OR expression
                if (expr == null)
                {
                    expr = keyExpr;
                }
                else
                {
                    expr = expr.or(keyExpr);
                }
            }
        }

        if (singleKey)
        {
            if (inclusive)
            {
                // Inclusion becomes key IN the collected identifiers; the exclusion branch below
                // uses NOT IN.
                return firstObject.getDefinition().getKeyAttribute().isContainedIn(keyValues);
            }
            else
            {
                return firstObject.getDefinition().getKeyAttribute().isNotContainedIn(keyValues);
            }
        }
        else
        {
            if (inclusive)
            {
                return expr;
            }
            else
            {
                // Exclusion negates the whole OR, so a row is excluded only when all of its key
                // values match one listed object.
                return expr.not();
            }
        }
    }
}
