/*
 * Exception type adding nothing to RMException; preUploadValidate declares it alongside
 * ValidationException.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;

public class FileUploadInterruptedException extends RMException
{

}
