/*
 * Defines the minimum username length, defaulting to 2, in the username group. After the base
 * check, validate requires non-empty integer text inside the inclusive range between
 * SecurityPolicyHelper's username minimum and maximum lengths.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class UsernameMinimumLengthProperty extends PropertyDefinition
  {
    public UsernameMinimumLengthProperty()
      {     
        super("LOTS.client.USERNAME_MINIMUM_LENGTH", Integer.valueOf(2), true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.USERNAME);
        setLabel(Message.USERNAME_MINIMUM_LENGTH);
        setDescription(Message.MINIMUM_LENGTH_FOR_USERNAME);
      }

      @Override
      public synchronized void validate(Object proposedValue) throws ValidationException
        {
          super.validate(proposedValue);
          
          if (proposedValue!=null && proposedValue.toString().length()>0) 
            {
              try
                {
                  int userNameMinLength = Integer.parseInt(proposedValue.toString());
                  // These are the same bounds the maximum-length property uses, and the proposed
                  // minimum is compared only with them, not with the configured maximum-length
                  // property.
                  int allowedUserNameMinLength = SecurityPolicyHelper.getUsernameMinimumLength();
                  int allowedUserNameMaxLength = SecurityPolicyHelper.getUsernameMaximumLength();
                  // With bounds 2 and 256, "1" fails and "2" passes, so the default of 2 validates
                  // only while the helper's minimum is at most 2.
                  if(userNameMinLength < allowedUserNameMinLength || userNameMinLength > allowedUserNameMaxLength)
                      throw new ValidationException(Message.USER_NAME_MINIMUM_LENGTH_PROPERTY_VALUE_SHOULD_BE_BETWEEN_OBJECTS.args(allowedUserNameMinLength, allowedUserNameMaxLength));
                  
                }
              catch(NumberFormatException e)
                {
                  // Non-numeric text, or text beyond the int range, becomes the invalid-number
                  // message.
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
                }
              
            }
          else
              throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
          
        }
  }
