package com.jalvolio.personalization;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;

/**
 * A preference whose value is an internationalized message.
 */
public abstract class MessagePreference extends Preference {

  protected MessagePreference(Message category, Message group, Message label, Message defaultValue) {
    super(category, group, label, defaultValue);
  }

  /**
   * A blank configured value becomes null rather than an empty Message.
   */
  @Override
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    String value = configured.getValue();
    if (value != null) {
      // Surrounding whitespace is dropped, so "  " is blank and "  Hi " gives a Message of "Hi".
      value = value.trim();
      if (value.length() == 0) {
        value = null;
      }
    }
    if (value == null) {
      return null;
    }
    // currentValue is not consulted; the result rests on the configured text alone.
    return new Message(value);
  }
}
