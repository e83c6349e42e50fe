package com.jalvolio.exception;

/** This class should be used when you want an unchecked exception.
 * Examples include:
 *   - When you don't want checked exceptions flowing up through the API
 *   - When you want to throw a fatal exception (a cause of death, if you will).
 */
public class RMRuntimeException extends RuntimeException {

    /**
     * Unchecked base for fatal errors, or for errors that should not be declared through the API.
     */
    public RMRuntimeException() {
    }

    public RMRuntimeException(String reason) {
        super(reason);
    }

    public RMRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public RMRuntimeException(String reason, Throwable cause) {
        super(reason, cause);
    }
    
}
