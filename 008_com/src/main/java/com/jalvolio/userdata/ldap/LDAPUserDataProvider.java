/*
 * Supplies user records read from an LDAP directory and copies selected directory attributes onto
 * the matching stored application user and its contact. init builds the LDAP configuration, keeps
 * the provider configuration and opens the connection, which getConnection creates lazily and
 * close discards so that the next lookup reopens it. Every lookup goes through getUserDataWhere,
 * which searches under the configured user root and turns each returned directory object into a
 * UserData of trimmed string attributes. updateUserProfile runs a single-user lookup, queries
 * ApplicationUser by username, writes the mapped values and commits both objects.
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

    /**
     * Built fresh in init; supplies the user root, the username attribute and the recursive-search
     * flag that the lookups use.
     */
    private LDAPUserDataProviderConfiguration _ldapConfig;
    private UserDataProviderConfiguration _userConfig;

    private LDAPConnection _connection;
    
    public void init(UserDataProviderConfiguration userConfig) throws UserDataProviderException
    {
        if (s_log.isDebugEnabled())
        {
            s_log.debug("in init");
        }
        
        _ldapConfig = new LDAPUserDataProviderConfiguration();

        _userConfig = userConfig;
        
        // If a connection is still open from an earlier init, getConnection returns it rather than
        // creating a second one.
        _connection = getConnection();
    }

    /**
     * The unlocked null check skips the lock once a connection exists, and the second check inside
     * the lock stops a thread that waited on the lock from replacing a connection another thread
     * just made; LDAP failures surface as UserDataProviderException.
     */
    private LDAPConnection getConnection() throws UserDataProviderException
    {
        if (_connection == null)
        {
            synchronized (this)
            {
                if (_connection == null)
                {
                    try
                    {
                        _connection = LDAPConnectionFactory.getInstance().createConnection(_ldapConfig);
                    }
                    catch (LDAPException e)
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
        {
            s_log.debug("in getUserData(" + username + ")");
        }

        String usernameAttribute = _ldapConfig.getUsernameAttribute();

        // Exactly one match is required: for username jdoe with two entries under the root, the
        // second check below throws with the attribute, the value and the root in the message.
        UserData[] users = getUserDataWhere(usernameAttribute, username);

        if (users.length == 0)
        {
            throw new UserDataProviderException(Message.NO_USERS_FOUND_WITH.args(usernameAttribute, username, _ldapConfig.getUserRoot()));
        }

        if (users.length > 1)
        {
            throw new UserDataProviderException(Message.MORE_THAN_ONE_USER_FOUND_WITH.args(usernameAttribute, username, _ldapConfig.getUserRoot()));
        }

        return users[0];
    }

    public UserData[] getUserDataForAllUsers() throws UserDataProviderException
    {
        // Passes null for both attribute and value, so the result is whatever getUserObjects
        // returns for a null attribute and value under the user root.
        return getUserDataWhere(null, null);
    }

    private UserData[] getUserDataWhere(String whereAttribute, String equalsValue) throws UserDataProviderException
    {
        if (s_log.isDebugEnabled())
        {
            s_log.debug("in getUserDataForAllUsers(" + whereAttribute + ", " + equalsValue + ")");
        }

        LDAPConnection con = getConnection();

        String userRootContext = _ldapConfig.getUserRoot();

        boolean recursive = _ldapConfig.shouldSearchRecursively();

        try
        {
            // The recursive flag is passed straight through, the directory's result order is kept
            // in the returned array, and an empty result gives an empty array.
            LDAPObject[] objects = con.getUserObjects(userRootContext, whereAttribute, equalsValue, recursive);

            int numObjects = objects.length;

            UserData[] userData = new UserData[numObjects];

            for (int i = 0; i < numObjects; i++)
            {
                userData[i] = createUserData(objects[i]);
            }

            return userData;
        }
        catch (LDAPException e)
        {
            throw new UserDataProviderException(e);
        }
    }

    /**
     * Copies every attribute the directory object lists, converting each value with toString and
     * trimming it, so " jdoe " becomes "jdoe"; a null value is stored as null rather than skipped.
     */
    private UserData createUserData(LDAPObject object)
    {
        UserData userData = new UserData();

        Iterator attributeNames = object.getAttributeNames();

        while (attributeNames.hasNext())
        {
            String attributeName = (String)attributeNames.next();

            Object value = object.getAttribute(attributeName);

            if (value != null)
            {
                value = value.toString().trim();
            }

            userData.setAttribute(attributeName, (String)value);
        }

        return userData;
    }

    /**
     * Nulling the field lets a later getConnection open a new connection instead of returning the
     * disconnected one.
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
    
    
	/**
	 * Returns without writing when no ApplicationUser has this username or that user has no
	 * contact; getUserData runs first, so a username missing from the directory or found more than
	 * once throws before the database is queried.
	 */
	public void updateUserProfile(String userName)
    		throws UserDataProviderException{
		
		UserData userData = getUserData(userName);
		Map attMap = _userConfig.getAttributeMap();
		// The key and value iterators are advanced together, pairing each directory attribute name
		// with the column name at the same position in the attribute map.
		Iterator keysIt = attMap.keySet().iterator();
		Iterator valueIt = attMap.values().iterator();
		
        Expression where = ApplicationUser.USERNAME.isEqualTo(userName);
        ObjectQuery oq = ApplicationUser.select().where(where);
        List list = oq.execute();

        if (list.size() == 0) {
        	return;
        }
        
        ApplicationUser appUser = (ApplicationUser)list.get(0);
        Contact appContact = appUser.getContact();
        if (appContact == null)
        	return;
		
		while (keysIt.hasNext()){
			String key = (String)keysIt.next();
			String value = userData.getAttribute(key);
			String colName =  (String)valueIt.next();
			
			// Columns are resolved on ApplicationUser first; a lookup that throws counts as no
			// match, and a column found on neither definition is ignored.
			Attribute ad = null;
			try {
				ad = ApplicationUser.DEFINITION.getAttributeMappedToColumn(colName);
			} catch (Exception e) {
			}
			if (ad == null)
			{
				// Column is not on ApplicationUser, so try the contact instead
				Attribute ad1 = null;
				try {
					ad1 = Contact.DEFINITION.getAttributeMappedToColumn(colName);
				} catch (Exception e) {
				}
				if (ad1 != null)
				{
					appContact.setValue(ad1, value);
				}
			}
			else
			{
				if (value == null)
				{
					if (s_log.isDebugEnabled())
	                {
						s_log.debug("WARNING: Setting null value in " + ad.getName());
	                }
				}
				appUser.setValue(ad, value);
			}
		}

		// The user is committed before the contact, so a failed user commit leaves the contact
		// uncommitted; either PersistenceException is rethrown as UserDataProviderException.
		try {
			appUser.commit();
			appContact.commit();
		} catch (PersistenceException e) {
			throw new UserDataProviderException(e);
		}
    	
    }



}
