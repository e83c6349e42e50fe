/*
 * A checked failure of a user data provider, built from a translatable Message or wrapping a
 * cause.
 */
package com.jalvolio.userdata;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class UserDataProviderException extends RMException
{
  public UserDataProviderException(Message reason)
  {
    super(reason);
  }
  
  public UserDataProviderException(Throwable t)
  {
    super(t);
  }
}
