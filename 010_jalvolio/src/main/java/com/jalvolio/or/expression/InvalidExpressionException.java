/*
 * Checked exception thrown when an expression cannot be built; it can carry nothing, a cause or a
 * message.
 */
package com.jalvolio.or.expression;

public class InvalidExpressionException extends Exception
{
    public InvalidExpressionException()
    {
    }

    public InvalidExpressionException(Throwable t)
    {
        super(t);
    }

    public InvalidExpressionException(String reason)
    {
        super(reason);
    }
}
