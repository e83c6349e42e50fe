/*
 * Radio button that carries an arbitrary value object and derives its label from an optional
 * display Message or from the value itself.
 */
package com.jalvolio.ui.button;

import com.jalvolio.i18n.Message;

import nextapp.echo2.app.RadioButton;

public class BaseRadioButton extends RadioButton {
  private Object _value;

  public BaseRadioButton() {
    this(null, null);
  }

  public BaseRadioButton(BaseButtonGroup group) {
    this(group, null);
  }

  public BaseRadioButton(BaseButtonGroup group, Object value) {
    this(group, value, null);
  }

  public BaseRadioButton(BaseButtonGroup group, Object value, Message displayValue) {
    // The label is computed by a static helper because no instance method may run before the
    // superclass constructor.
    super(getText(value, displayValue));
    _value = value;
    setStyleName("default");
    setLineWrap(false);
    // A null group leaves the button ungrouped.
    if (group != null) {
      setGroup(group);
    }
  }

  /**
   * The display Message wins, then a Message value, then toString. Example: value 3 with no
   * displayValue gives "3"; a null value without displayValue gives no text.
   */
  private static String getText(Object value, Message displayValue) {
    if (displayValue != null) {
      return displayValue.getTranslatedText();
    } else if (value == null) {
      return null;
    } else if (value instanceof Message) {
      return ((Message) value).getTranslatedText();
    } else {
      return value.toString();
    }
  }

  public Object getValue() {
    return _value;
  }
}
