package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache used to quickly handle converting code values into display values.
 */
public class DisplayValueCache
{
  private Map<Attribute,Map<String,Message>> _displayValuesByAttribute = new HashMap<Attribute,Map<String,Message>>();

  /**
   * Finds the associated display value for the given code.  If no associated value is found, the
   * original code value is returned
   * @param attribute attribute used to find the display value
   * @param codeValue code value
   * @return display value associated with the given attribute
   */
  public Message getDisplayValue(Attribute attribute, Object codeValue)
  {
    // A null code gives null without loading the options.
    if(codeValue == null)
    {
      return null;
    }
    Map<String,Message> displayValues = _displayValuesByAttribute.get(attribute);
    if(displayValues == null)
    {
      displayValues = getDisplayValues(attribute);
      _displayValuesByAttribute.put(attribute, displayValues);
    }
    // The lookup matches the code through toString() in lower case, so "A" and "a" give the same
    // display.
    Message displayValue = displayValues.get(codeValue.toString().toLowerCase());
    if(displayValue == null)
    {
      // An unknown code is wrapped as a Message holding its own text, so the caller never receives
      // null for a non-null code.
      displayValue = new Message(codeValue.toString());
    }
    return displayValue;
  }

  private static Map<String,Message> getDisplayValues(Attribute attribute)
  {
    SelectControl select = (SelectControl)attribute.createControl(ControlType.SELECT);
    int numOptions = select.getOptionCount();
    Map<String,Message> displayValues = new HashMap<String,Message>();
    for(int i=0; i < numOptions; i++)
    {
      Object option = select.getOption(i);
      if(option instanceof SelectOption)
      {
        Object code = ((SelectOption)option).getCode();
        Message display = ((SelectOption)option).getDisplay();
        // Codes that differ only in case collide, and the later option wins. Non-SelectOption
        // entries are skipped.
        displayValues.put(code.toString().toLowerCase(), display);
      }
    }
    return displayValues;
  }
}
