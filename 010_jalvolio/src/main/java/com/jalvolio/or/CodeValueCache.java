package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache used to quickly handle converting display values into code values.
 */
public class CodeValueCache
{
  private Map<Attribute,Map<String,String>> _codeValuesByAttribute = new HashMap<Attribute,Map<String,String>>();

  /**
   * Finds the associated code value for the given display.  If no associated value is found, the
   * original display value is returned
   * @param attribute attribute used to find the code value
   * @param displayValue display value
   * @return code value associated with the given attribute
   */
  public String getCodeValue(Attribute attribute, String displayValue)
  {
    // A null display value gives null without loading the options.
    if(displayValue == null)
    {
      return null;
    }
    // Each attribute's options are read once and cached; the map is not synchronized.
    Map<String,String> codeValues = _codeValuesByAttribute.get(attribute);
    if(codeValues == null)
    {
      codeValues = getCodeValues(attribute);
      _codeValuesByAttribute.put(attribute, codeValues);
    }
    // The lookup ignores case because keys are stored in lower case. Unknown displays come back
    // unchanged.
    String codeValue = codeValues.get(displayValue.toLowerCase());
    if(codeValue == null)
    {
      codeValue = displayValue;
    }
    return codeValue;
  }

  private static Map<String,String> getCodeValues(Attribute attribute)
  {
    SelectControl select = (SelectControl)attribute.createControl(ControlType.SELECT);
    int numOptions = select.getOptionCount();
    Map<String,String> codeValues = new HashMap<String,String>();
    for(int i=0; i < numOptions; i++)
    {
      Object option = select.getOption(i);
      if(option instanceof SelectOption)
      {
        Object code = ((SelectOption)option).getCode();
        String display = ((SelectOption)option).getDisplay().getUnTranslatedText();
        // When two displays differ only in case, the later option replaces the earlier one.
        // Non-SelectOption entries are skipped.
        codeValues.put(display.toLowerCase(), code.toString());
      }
    }
    return codeValues;
  }
}
