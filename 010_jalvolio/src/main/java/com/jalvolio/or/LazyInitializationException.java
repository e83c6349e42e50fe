package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;

/**
 * This is thrown when accessing the value of field that was 
 * not loaded.
 */
public class LazyInitializationException extends RMRuntimeException {

    /**
     * Only wraps a cause; the message comes from the wrapped exception.
     */
    public LazyInitializationException(Throwable cause) {
        super(cause);
    }

}
