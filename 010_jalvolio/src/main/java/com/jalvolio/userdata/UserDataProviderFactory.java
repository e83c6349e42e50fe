/*
 * A process-wide singleton that builds the configured UserDataProvider on the first request and
 * caches it. Each creation reads a fresh UserDataProviderConfiguration from the application
 * properties and instantiates the class it names. After reset, the next request builds and
 * initializes a new provider.
 */
package com.jalvolio.userdata;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.ClassUtil;

public class UserDataProviderFactory
{
  private static final UserDataProviderFactory s_instance = new UserDataProviderFactory();
  
  private UserDataProvider _userDataProvider;
  
  private UserDataProviderFactory()  { }
  
  public static UserDataProviderFactory getInstance()
  {
    return s_instance;
  }
  
  /**
   * Instantiates the configured class by name and initializes it; either failure becomes an
   * unchecked RMRuntimeException and no provider is cached until init succeeds.
   */
  private UserDataProvider createUserDataProvider()
  {
    UserDataProviderConfiguration userConfig = new UserDataProviderConfiguration();
    UserDataProvider provider;
    
    try
    {
      provider = (UserDataProvider) ClassUtil.newInstance(userConfig.getUserDataProviderName());
    }
    catch(RMException e)
    {
      throw new RMRuntimeException(e);
    }
    
    try
    {
      provider.init(userConfig);
    }
    catch(UserDataProviderException e)
    {
      throw new RMRuntimeException(e);
    }
    
    _userDataProvider = provider;
    return _userDataProvider;
  }
  
  /**
   * The method is synchronized so two threads making the first call at once do not both create and
   * initialize a provider.
   */
  public synchronized UserDataProvider getUserDataProvider()
  {
    if (_userDataProvider == null)
      return createUserDataProvider();
    return _userDataProvider;
  }
  
  /**
   * Clearing the cache forces the next getUserDataProvider call to build a provider from the
   * current configuration.
   */
  public void reset()
  {
    _userDataProvider = null;
  }
}
