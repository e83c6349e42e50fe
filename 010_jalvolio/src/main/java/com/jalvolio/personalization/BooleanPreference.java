/*
 * Base for yes/no preferences. It edits through a checkbox and reads stored values back as
 * Boolean.TRUE only when the text is "true", with case ignored.
 */
package com.jalvolio.personalization;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;

public abstract class BooleanPreference extends Preference
{
   protected BooleanPreference(Message category,Message group,Message label,Object defaultValue)
   {
      super(category,group,label,defaultValue);//use Boolean.TRUE or false for default value

      setControlType(ControlType.CHECKBOX);
   }

   public Object toValue(AdfConfiguredProperty configured,Object currentValue)
   {
      // A null stored value, or any other text such as "yes" or "1", yields Boolean.FALSE;
      // currentValue is not consulted.
      return (configured.getValue() != null && configured.getValue().equalsIgnoreCase("true")) ? Boolean.TRUE : Boolean.FALSE;
   }
}
