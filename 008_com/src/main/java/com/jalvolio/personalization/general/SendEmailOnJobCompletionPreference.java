/*
 * String preference for when a job's completion email is sent, stored as one of four lowercase
 * codes and defaulting to "always". The static map ties each code to its display message.
 * createControl offers the four codes, getStatus turns typed text into a code, validateValue
 * rejects any text getStatus cannot map, and getDisplayMessage goes from code back to a message.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.personalization.StringPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SendEmailOnJobCompletionPreference extends StringPreference {
  public static final String SUCCESS = "success";
  public static final String ERROR = "error";
  public static final String ALWAYS = "always";
  public static final String NEVER = "never";

  /**
   * Keys are the stored code values; values are the messages shown for them and matched by
   * getStatus.
   */
  private static Map<String, Message> _statusMap = new HashMap<String, Message>();
  static {
    _statusMap.put(SUCCESS, Message.SUCCESS);
    _statusMap.put(ERROR,   Message.ERROR);
    _statusMap.put(ALWAYS,  MessageCommon.ALWAYS);
    _statusMap.put(NEVER,   Message.NEVER);
  }

  public SendEmailOnJobCompletionPreference() {
    super(Message.GENERAL, Message.NOTIFICATION, MessageAdministration.JOB_EMAIL_PREFERENCE, ALWAYS);
  }

  @Override
  public FormControl createControl(Group group, Configurable configurable) {
    SelectControl ctrl = new SelectControl(getLabel(), false);

    ctrl.addOption(SUCCESS, Message.SUCCESS);
    ctrl.addOption(ERROR, Message.ERROR);
    ctrl.addOption(ALWAYS, MessageCommon.ALWAYS);
    ctrl.addOption(NEVER, Message.NEVER);

    // With no null option the user must pick one of the four codes.
    ctrl.setDisplayNullOption(false);

    Object value = configurable.getValue(this);
    ctrl.setValue(value);

    return ctrl;
  }

  public static void validateValue(String s) throws ValidationException {
    if (getStatus(s) == null) {
      throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(MessageAdministration.JOB_EMAIL_PREFERENCE.getTranslatedText(), s));
    }
  }

  /**
   * Tries the trimmed, lowercased text as a code first, so " Error " gives "error"; otherwise it
   * compares the original, untrimmed text with each code's translated message. Null, blank or
   * unmatched text gives null.
   */
  public static String getStatus(String s) {
    if (s != null && s.trim().length() > 0) {
      String myS = s.trim().toLowerCase();

      Set<String> keyset = _statusMap.keySet();
      if (keyset.contains(myS)) {
        // return the code value
        return myS;
      }

      Iterator i = keyset.iterator();
      while (i.hasNext()) {
        String key = (String)i.next();
        Message value = _statusMap.get(key);
        if (value.getTranslatedText().equals(s)) {
          return key.toLowerCase();
        }
      }
    }

    return null;
  }

  /**
   * Unknown codes get a new Message of the code itself, so a message is returned even for an
   * unknown code.
   */
  public static Message getDisplayMessage(String codeValue) {
    Message result = _statusMap.get(codeValue);
    if (result != null) {
      return result;
    } else {
      return new Message(codeValue);
    }
  }
}
