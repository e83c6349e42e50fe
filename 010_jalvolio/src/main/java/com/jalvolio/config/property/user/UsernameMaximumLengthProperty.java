/*
 * Defines the maximum username length, defaulting to 256, in the username group. Its validate
 * override runs the base check, then requires non-empty integer text inside the inclusive range
 * from SecurityPolicyHelper's username minimum to its username maximum.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class UsernameMaximumLengthProperty extends PropertyDefinition
  {
    public UsernameMaximumLengthProperty()
      {     
        super("LOTS.client.USERNAME_MAXIMUM_LENGTH", Integer.valueOf(256), true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.USERNAME);
        setLabel(Message.USERNAME_MAXIMUM_LENGTH);
        setDescription(Message.MAXIMUM_LENGTH_FOR_USERNAME);
      }

      @Override
      public synchronized void validate(Object proposedValue) throws ValidationException
        {
          super.validate(proposedValue);
          
          if (proposedValue!=null && proposedValue.toString().length()>0) 
            {
              try
                {
                  int userNameMaxLength = Integer.parseInt(proposedValue.toString());
                  // The bounds come from SecurityPolicyHelper on each call and are the same pair
                  // that UsernameMinimumLengthProperty checks against.
                  int allowedUserNameMinLength = SecurityPolicyHelper.getUsernameMinimumLength();
                  int allowedUserNameMaxLength = SecurityPolicyHelper.getUsernameMaximumLength();
                  // With bounds 2 and 256, "1" and "300" fail while "2" and "256" pass.
                  if(userNameMaxLength < allowedUserNameMinLength || userNameMaxLength > allowedUserNameMaxLength)
                      throw new ValidationException(Message.USER_NAME_MAXIMUM_LENGTH_PROPERTY_VALUE_SHOULD_BE_BETWEEN_OBJECTS.args(allowedUserNameMinLength, allowedUserNameMaxLength));
                }
              catch(NumberFormatException e)
                {
                  // Text that cannot be parsed is reported here as an invalid number, separately
                  // from the range message above.
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
                }
              
            }
          else
              throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
          
        }
  }
