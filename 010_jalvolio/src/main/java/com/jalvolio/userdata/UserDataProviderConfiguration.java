package com.jalvolio.userdata;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads provider settings from ApplicationProperties once, when constructed.
 */
public class UserDataProviderConfiguration
{
  private boolean _updateJalvolioUponLogin = true;
  private HashMap<String, String> _attributeMap;
  private String _userDataProviderName;
  private ArrayList<String> _disabledUserDataFields;
  private String _userDetailMessage;
  private ArrayList<String> _hiddenUserDataFields;
  
  public UserDataProviderConfiguration()
  {
    _updateJalvolioUponLogin = ApplicationProperties.UDP_UPDATE_UPON_LOGIN;
    _attributeMap = new HashMap<String, String>();
    
    //Parse out each entry of the form external=jalvolio, for instance FIRST=FIRSTNAME
    String map = ApplicationProperties.UDP_ATTRIBUTE_MAP;
    // Each entry must contain "="; an entry without it makes indexOf return -1 and substring
    // throw.
    String[] maps = StringUtil.toList(map).toArray(new String[0]);
    for (int i = 0; i < maps.length; i++)
    {
      String mapping = maps[i];
      
      int index = mapping.indexOf("=");
      
      String externalAttribute = mapping.substring(0, index).trim(); // FIRST
      String jalvolioAttribute = mapping.substring(index+1).trim(); // FIRSTNAME
      // Jalvolio column names are upper-cased so later column lookups are case-consistent; a
      // repeated external key keeps the last mapping.
      _attributeMap.put(externalAttribute, jalvolioAttribute.toUpperCase());
    }
    
    _userDataProviderName = ApplicationProperties.UDP_PROVIDER;
    _disabledUserDataFields = parseFields(ApplicationProperties.UDP_DISABLED_FIELDS);
    _userDetailMessage = ApplicationProperties.UDP_USER_DETAIL_MESSAGE;
    _hiddenUserDataFields = parseFields(ApplicationProperties.UDP_HIDDEN_FIELDS);
  }
  
  /**
   * Blank tokens are dropped and names upper-cased, so lookups must use upper-case names.
   */
  private static ArrayList<String> parseFields(String value)
  {
    ArrayList<String> fields = new ArrayList<String>();
    String[] tokens = StringUtil.toList(value).toArray(new String[0]);
    for ( String token : tokens )
    {
      if ( token.length() > 0 )
        fields.add(token.toUpperCase());
    }
    return(fields);
  }
  
  
  /**
   * Returns the live map, not a copy.
   */
  public Map<String, String> getAttributeMap()
  {
   return _attributeMap;
  }
  
  public boolean shouldUpdateJalvolioUponLogin()
  {
    // Whether the user directory data should be copied into Jalvolio
    // when a user logs in.
    return _updateJalvolioUponLogin;
  }
  
  public String getUserDataProviderName()
  {
    return _userDataProviderName;
  }
  
  /**
   * Returns {@code true} iff the named field should be hidden in the UI
   * 
   * @param fieldName the name of the field (the field name must be all upper-case)
   */
  public boolean shouldFieldBeHidden(String fieldName)
  {
    return _hiddenUserDataFields.contains(fieldName);
  }
  
  /**
   * Returns {@code true} iff the named field should be disabled
   * 
   * @param fieldName the name of the field (the field name must be all upper-case)
   */
  public boolean shouldFieldBeDisabled(String fieldName)
  {
    return _disabledUserDataFields.contains(fieldName);
  }
  
  public String getUserDetailMessage()
  {
    return(_userDetailMessage);
  }
  
  public ArrayList<String> getDisabledUserDataFields()
  {
    return _disabledUserDataFields;
  }
  
  public ArrayList<String> getHiddenUserDataFields()
  {
    return _hiddenUserDataFields;
  }
}
