package com.jalvolio.userdata;

/**
 * An interface for providing user data to Jalvolio from outside the application database.  This is used to handle
 * automatically syncing data from RM user accounts with profile information stored in another database, which can
 * be configured based on the needs of a client.
 * 
 */
public interface UserDataProvider
{
  /**
   * The method to call to initialize the UserDataProvider for use.  Normally this will only need to be called once,
   * and after that, calls to getUserData(), etc. will be called directly.
   * 
   * @param config the UserDataProviderConfiguration to use
   * @throws UserDataProviderException
   */
  public void init(UserDataProviderConfiguration config) throws UserDataProviderException;
  
  /**
   * Returns the UserData post associated with the passed in LoginName.
   * 
   * @param loginName
   * @throws UserDataProviderException
   */
  public UserData getUserData(String loginName) throws UserDataProviderException;
  
  /**
   * Returns the UserData posts for all possible users.
   * 
   * @throws UserDataProviderException
   */
  public UserData[] getUserDataForAllUsers() throws UserDataProviderException;
  
  /**
   * Close the UserDataProvider.
   */
  public void close();
  
  /**
   * Retrieves the UserProviderConfiguration for the configured UserDataProvider
   */
  public UserDataProviderConfiguration getUserDataProviderConfiguration();
  
  
  /**
   * Copies the provider's data for the named user into the stored application user profile.
   */
  public void updateUserProfile(String username) throws UserDataProviderException;
}
