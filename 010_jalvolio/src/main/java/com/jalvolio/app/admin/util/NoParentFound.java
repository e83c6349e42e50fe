package com.jalvolio.app.admin.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Exception to use when a parent is missing.
 *
 */
public class NoParentFound extends RMException
{
  /**
   * Default constructor for a NoParentFound exception
   */
  public NoParentFound()
  {
    // All four constructors only pass their arguments to RMException.
    super();
  }
  
  /**
   * Constructor for a NoParentFound exception
   * @param reason Reason for exception.
   * @param cause Cause of exception.
   */
  public NoParentFound( Message reason, Throwable cause )
  {
    // Keeps both the localized reason and the cause that led to it.
    super( reason, cause );
  }
  
  /**
   * Constructor for a NoParentFound exception
   * @param reason Reason for exception.
   */
  public NoParentFound( Message reason )
  {
    super( reason );
  }
  
  /**
   * Constructor for a NoParentFound exception
   * @param cause Cause of exception.
   */
  public NoParentFound( Throwable cause )
  {
    super( cause );
  }

}
