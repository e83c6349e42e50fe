/*
 * Holds the input of one condition row: besides the inherited parenthesis, operator, value and
 * and/or fields, it keeps the chosen target and its property.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.or.expression.Operator;

/**
 * Stores user input field values for results of the Expression Builder World.
 */
public class ComponentSubExpression extends SubExpression{
    private Object _configurable;
    private Object _configurableProperty;
    ComponentSubExpression(int leftParenCount, Object formControl, Object configurableProperty, Operator operator, Object value, int rightParenCount) {
        // The base left operand is always null; the target is kept in _configurable instead.
        super(leftParenCount,null, operator, value, rightParenCount);
        _configurable = formControl;
        _configurableProperty = configurableProperty;
    }

    public Object getConfigurable() {
        return _configurable;
    }

    public void setConfigurable(Object configurible) {
        _configurable = configurible;
    }

    public Object getConfigurableProperty() {
        return _configurableProperty;
    }

    public void setConfigurableProperty(Object configurableProperty) {
        _configurableProperty = configurableProperty;
    }

    /**
     * Joins target, property, operator and value with single spaces. Parentheses are written only
     * when their count is positive, with no space before them. The and/or link is added, after a
     * space, only when it is non-null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if(getLeftParenCount()>0){
            sb.append(getLeftParentheses());
        }
        sb.append(getConfigurable());
        sb.append(" ");
        sb.append(getConfigurableProperty());
        sb.append(" ");
        sb.append(getOperator());
        sb.append(" ");
        sb.append(getValue());
        if(getRightParenCount() > 0){
            sb.append(getRightParentheses());
        }
        if(getAndOr()!=null){
            sb.append(" ");
            sb.append(getAndOr());
        }
        return sb.toString();
    }
}
