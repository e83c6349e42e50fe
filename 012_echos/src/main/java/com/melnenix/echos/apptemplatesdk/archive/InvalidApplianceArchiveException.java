package com.melnenix.echos.apptemplatesdk.archive;

/**
 * This exception will be thrown when attempting to load an archive
 * that may be invalid in some way.
 */
public class InvalidApplianceArchiveException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it. Subclasses narrow the reason, such as a missing
     * manifest.
     */
    public InvalidApplianceArchiveException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public InvalidApplianceArchiveException(String message) {
        super(message);
    }
    
    public InvalidApplianceArchiveException(Throwable cause) {
        super(cause);
    }
}
