package com.jalvolio.personalization;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;

/**
 * A preference whose value is a string.
 */
public abstract class StringPreference extends Preference {

  protected StringPreference(Message category, Message group, Message label, String defaultValue) {
    super(category, group, label, defaultValue);
  }

  /**
   * Blank or whitespace-only input is stored as null. Any other value is trimmed.
   */
  @Override
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    String value = configured.getValue();
    if (value != null) {
      // For example "  abc " gives "abc" and "   " gives null.
      value = value.trim();
      if (value.length() == 0) {
        value = null;
      }
    }
    // currentValue is not consulted.
    return value;
  }
}
