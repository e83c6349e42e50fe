/*
 * Checked exception for repository failures, wrapping a message and its cause.
 */
package com.melnenix.echos.apptemplatesdk.repository;

public class RepositoryException extends Exception
{
  private static final long serialVersionUID = 1L;

  public RepositoryException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
