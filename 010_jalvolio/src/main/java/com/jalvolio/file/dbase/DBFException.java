/*
 * Exception type for DBF reading failures that extends the xBaseJ library exception; the
 * constructors take a message, a cause, or both.
 */
package com.jalvolio.file.dbase;

import org.xBaseJ.xBaseJException;

public class DBFException extends xBaseJException
{
    public DBFException(String reason)
    {
        super(reason);
    }

    public DBFException(Throwable e)
    {
        initCause(e);
    }

    public DBFException(String reason, Throwable cause)
    {
        super(reason);
        initCause(cause);
    }
}
