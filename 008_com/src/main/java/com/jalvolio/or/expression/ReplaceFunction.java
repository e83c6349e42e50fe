/*
 * Models a REPLACE call as an expression node with no right operand, keeping the search and
 * replacement strings in their own fields.
 */
package com.jalvolio.or.expression;

/**
 * <p>
 * Specifies the REPLACE function inside an expression, rendered as
 * REPLACE(left, 'replace', 'with').
 * </p>
 */
public class ReplaceFunction extends com.jalvolio.or.expression.Expression {
    private static final long serialVersionUID = 3220081656657854784L;

    public ReplaceFunction(Object left, String replace, String with) {
        // The right operand stays null, since both strings are held in this subclass.
        super(left, Operator.REPLACE, null);
        _replace = replace;
        _with = with;
    }
    
    public String getReplace() {
        return _replace;
    }

    public String getWith() {
        return _with;
    }
    
    @Override
    public String toString() {
        // With left name, replace a and with b, this yields REPLACE(name, 'a', 'b').
        StringBuffer sb = new StringBuffer();
        sb.append(this.getOperator());
        sb.append("(");
        sb.append(this.getLeft());
        sb.append(", ");
        sb.append("'");
        sb.append(_replace);
        sb.append("', '");
        sb.append(_with);
        sb.append("')");
        return sb.toString();
    }
    
    private String _replace, _with;
    
}
