package com.jalvolio.or.expression;

/**
 * <p>
 * Specifies the SUBSTRING function inside an expression, rendered as
 * SUBSTRING(left, start, end).
 * </p>
 */
public class SubstringFunction extends com.jalvolio.or.expression.Expression {

    /**
     * The operator is always SUBSTRING and there is no right operand, since the bounds live in
     * their own fields.
     */
    public SubstringFunction(Object left, int start, int end) {
        super(left, Operator.SUBSTRING, null);
        _start = start;
        _end = end;
    }

    public int getStart() {
        return _start;
    }

    public int getEnd() {
        return _end;
    }

    @Override
    public String toString() {
        // Output is the operator, then the left operand, start and end in parentheses.
        StringBuffer sb = new StringBuffer();
        sb.append(this.getOperator());
        sb.append("(");
        sb.append(this.getLeft());
        sb.append(", ");
        sb.append(_start);
        sb.append(", ");
        sb.append(_end);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Start and end are stored as given, with no check between them.
     */
    private int _start, _end;

}
