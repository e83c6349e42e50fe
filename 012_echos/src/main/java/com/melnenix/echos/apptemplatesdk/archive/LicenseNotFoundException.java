package com.melnenix.echos.apptemplatesdk.archive;

/**
 * Exception to represent when a license file could not be found.
 */
public class LicenseNotFoundException extends Exception {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Checked, unlike the archive exceptions, so callers must handle it.
     */
    public LicenseNotFoundException (String msg) {
        super(msg);
    }
}
