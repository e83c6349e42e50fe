/*
 * Declares the BatchUploader class, which has no members of its own.
 */
package com.jalvolio.app.admin.batchupload;

public class BatchUploader {

}
