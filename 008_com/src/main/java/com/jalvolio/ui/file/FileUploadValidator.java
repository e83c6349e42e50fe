/*
 * Declares validation hooks for a file upload, one run before it and one after.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.ui.file.listener.FileUploadListener;

import java.io.File;

public interface FileUploadValidator
{
   /**
    * Receives the directory as a String, plus the temporary file and a listener.
    */
   public void preUploadValidate(String dir, File tempFile, FileUploadListener listener)
      throws ValidationException, FileUploadInterruptedException;
   
   /**
    * Receives only a directory File.
    */
   public void postUploadValidate(File dir)
      throws ValidationException;
}
