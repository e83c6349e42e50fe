package com.melnenix.echos.apptemplatesdk.archive;

/**
 * This exception will be thrown when attempting to load an archive
 * and the manifest file can not be found, indicating that the archive
 * is not a valid appliance archive to import.
 */
public class ManifestFileNotFoundInArchiveException extends InvalidApplianceArchiveException {
    /**
     * Unchecked through its parent. Handlers catching InvalidApplianceArchiveException also
     * receive this one.
     */
    public ManifestFileNotFoundInArchiveException(String message) {
        super(message);
    }
}
