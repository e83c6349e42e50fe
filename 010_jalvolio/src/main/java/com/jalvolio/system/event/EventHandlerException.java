package com.jalvolio.system.event;

import com.jalvolio.exception.RMException;

/**
 * This exception is thrown by an event handler to indicate that the event has
 * been processed unsuccessfully.
 */
public class EventHandlerException
    extends RMException
{
    /**
     * Wraps the underlying failure so callers see it as a handler error.
     */
    public EventHandlerException(Throwable cause)
    {
        super(cause);
    }
}
