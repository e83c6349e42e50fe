/*
 * Checked exception for a failed package installation, carrying a message and its cause.
 */
package com.melnenix.echos.apptemplatesdk.repository;

public class PackageInstallationException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PackageInstallationException(String msg, Throwable t)
  {
    super(msg, t);
  }

}
