/*
 * Reads user entries from a directory over LDAP and turns each one into a UserData of trimmed
 * string attributes. It also copies mapped attributes into the stored ApplicationUser and its
 * Contact. init must run first, because it stores both configurations and opens the connection
 * that later lookups reuse. close drops that connection, and getConnection opens a new one on the
 * next lookup. getUserData and getUserDataForAllUsers both go through getUserDataWhere, and
 * updateUserProfile builds on getUserData.
 */
package com.jalvolio.userdata.ldap;

import com.jalvolio.i18n.Message;
import com.jalvolio.ldap.LDAPConnection;
import com.jalvolio.ldap.LDAPConnectionFactory;
import com.jalvolio.ldap.LDAPException;
import com.jalvolio.ldap.LDAPObject;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.userdata.UserData;
import com.jalvolio.userdata.UserDataProvider;
import com.jalvolio.userdata.UserDataProviderConfiguration;
import com.jalvolio.userdata.UserDataProviderException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LDAPUserDataProvider implements UserDataProvider
{
  private static final Logger s_log = Logger.getLogger(LDAPUserDataProvider.class.getName());
  
  private LDAPUserDataProviderConfiguration _ldapConfig;
  private UserDataProviderConfiguration _userConfig;
  private LDAPConnection _connection;
  
  public LDAPUserDataProvider()
  {
      super();
  }
  
  /**
   * Each call creates a new LDAP configuration, but getConnection keeps any connection already
   * open instead of creating another.
   */
  public void init(UserDataProviderConfiguration userConfig) throws UserDataProviderException
  {
    if (s_log.isDebugEnabled())
      s_log.debug("in init");
    
    _ldapConfig = new LDAPUserDataProviderConfiguration();
    _userConfig = userConfig;
    
    _connection = getConnection();
  }
  
  /**
   * The outer null check avoids locking once a connection exists. The inner check stops two
   * threads that both saw null from each opening a connection.
   */
  private LDAPConnection getConnection() throws UserDataProviderException
  {
    if (_connection == null)
    {
      synchronized(this)
      {
        if (_connection == null)
        {
          try
          {
            _connection = LDAPConnectionFactory.getInstance().createConnection(_ldapConfig);
          }
          catch(LDAPException e)
          {
            throw new UserDataProviderException(e);
          }
        }
      }
    }
    
    return _connection;
  }
  
  public UserData getUserData(String username) throws UserDataProviderException
  {
    if (s_log.isDebugEnabled())
      s_log.debug("in getUserData("+username+")");
    
    // search for all users with this username and verify that only one exists.
    String usernameAttribute = _ldapConfig.getUsernameAttribute();
    // Exactly one match is required. Zero or several matches both fail with a message naming the
    // attribute, the value and the user root.
    UserData[] users = getUserDataWhere(usernameAttribute, username);
    if (users.length == 0)
      throw new UserDataProviderException(Message.NO_USERS_FOUND_WITH.args(usernameAttribute, username, _ldapConfig.getUserRoot()));
    if (users.length > 1)
      throw new UserDataProviderException(Message.MORE_THAN_ONE_USER_FOUND_WITH.args(usernameAttribute, username, _ldapConfig.getUserRoot()));
    
    return users[0];
  }
  
  public UserData[] getUserDataForAllUsers() throws UserDataProviderException
  {
    // The null attribute and value are passed unchanged through getUserDataWhere to the
    // connection's user search.
    return getUserDataWhere(null, null);
  }
  
  private UserData[] getUserDataWhere(String whereAttribute, String equalsValue) throws UserDataProviderException
  {
    if (s_log.isDebugEnabled())
      s_log.debug("in getUserDataForAllUsers("+whereAttribute+", "+equalsValue+")");
    
    LDAPConnection con = getConnection();
    String userRootContext = _ldapConfig.getUserRoot();
    boolean recursive = _ldapConfig.shouldSearchRecursively();
    
    try
    {
      LDAPObject[] objects = con.getUserObjects(userRootContext, whereAttribute, equalsValue, recursive);
      int numObjects = objects.length;
      
      // The result has the same length and order as the directory objects, so an empty search
      // yields an empty array.
      UserData[] userData = new UserData[numObjects];
      
      for (int i = 0; i < numObjects; i++)
        userData[i] = createUserData(objects[i]);
      
      return userData;
    }
    catch(LDAPException e)
    {
      throw new UserDataProviderException(e);
    }
  }
  
  private UserData createUserData(LDAPObject object)
  {
    UserData userData = new UserData();
    Iterator attributeNames = object.getAttributeNames();
    
    while (attributeNames.hasNext())
    {
      String attributeName = (String) attributeNames.next();
      // Null values stay null. Other values go through toString and are trimmed, so " Smith " is
      // stored as "Smith".
      Object value = object.getAttribute(attributeName);
      if (value != null)
        value = value.toString().trim();
      userData.setAttribute(attributeName, (String)value);
    }
    
    return userData;
  }
  
  /**
   * The field is cleared after disconnecting so that getConnection creates a new connection
   * instead of reusing the closed one.
   */
  public void close()
  {
    if (_connection != null)
    {
      _connection.disconnect();
      _connection = null;
    }
  }
  
  public UserDataProviderConfiguration getUserDataProviderConfiguration()
  {
    return _userConfig;
  }

  
  public void updateUserProfile(String userName) throws UserDataProviderException
  {
    // This throws when the directory does not give exactly one entry, before any database query is
    // made.
    UserData userData = getUserData(userName);
    
    Map attMap = _userConfig.getAttributeMap();
    
    // The key and value iterators are advanced together, so each external attribute is paired with
    // its target column.
    Iterator keysIt = attMap.keySet().iterator();
    Iterator valueIt = attMap.values().iterator();
    
    Expression where = ApplicationUser.USERNAME.isEqualTo(userName);
    ObjectQuery oq = ApplicationUser.select().where(where);
    // Only the first matching application user is updated; with no match the method returns
    // without writing anything.
    List list = oq.execute();
    
    // The profile fields are written to the application user and its contact.
    if (list.size() == 0) return;
    ApplicationUser appUser = (ApplicationUser) list.get(0);
    
    Contact appContact = appUser.getContact();
    // Without a contact nothing is written, not even the columns that belong to the application
    // user.
    if ( appContact == null )
      return;
    
    while ( keysIt.hasNext() )
    {
      String key = (String) keysIt.next();
      // The value is null when the directory entry lacks this attribute, and that null is then
      // written to the column.
      String value = userData.getAttribute(key);
      String colName = (String) valueIt.next(); // column that value will be set to.
      
      Attribute ad = null;
      try
      {
        // An exception from the column lookup is treated the same as the column having no mapping
        // on the application user.
        ad = ApplicationUser.DEFINITION.getAttributeMappedToColumn(colName);
      }
      catch(Exception ex)
      {
        ad = null; // ignore; the column is then looked up on the contact.
      }
      
      // Example: with FIRST=FIRSTNAME, a FIRSTNAME column not on the user is set on the contact. A
      // column that neither table maps is skipped.
      if ( ad == null )
      {
        // Assign the value to the contacts table.
        Attribute contactAttribute = null;
        try
        {
          contactAttribute = Contact.DEFINITION.getAttributeMappedToColumn(colName);
        }
        catch(Exception ex)
        {
          contactAttribute = null;
        }
        if ( contactAttribute != null )
        {
          appContact.setValue(contactAttribute, value);
        }
        continue;
      }

      if ( value == null && s_log.isDebugEnabled() )
      {
        s_log.debug("WARNING: Setting null value in "+ad.getName());
      }
      
      appUser.setValue(ad, value);
    }
    
    try
    {
      // The application user is committed before the contact. A PersistenceException from either
      // commit is rethrown as a UserDataProviderException.
      appUser.commit();
      appContact.commit();
    }
    catch (PersistenceException e)
    {
      throw new UserDataProviderException(e);
    }
  }
}
