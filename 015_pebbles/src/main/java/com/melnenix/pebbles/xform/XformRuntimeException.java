package com.melnenix.pebbles.xform;

/**
 * Intended to be used for any runtime exceptions that may occur in transformations.
 * 
 *
 */
public class XformRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public XformRuntimeException(final String msg) {
    // Creates the exception with no cause.
    this(msg, null);
  }

  public XformRuntimeException(final String msg, final Throwable cause) {
    super(msg, cause);
  }
}
