/*
 * Base for whole-number preferences. Stored text is read back as an Integer, and editing uses a
 * left-aligned number field filled with the configurable's current value for this preference.
 */
package com.jalvolio.personalization;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.misc.BaseAlignment;

public abstract class IntPreference extends Preference
{
   protected IntPreference(Message category,Message group,Message label,int defaultValue)
   {
      super(category,group,label,defaultValue);
   }

   public Object toValue(AdfConfiguredProperty configured,Object currentValue)
   {
      if(configured.getValue() == null)
      {
         // A missing stored value gives 0, not the preference's default.
         return 0;
      }
      else
      {
         // Text such as "15" gives 15; text that is not a number makes Integer.parseInt throw
         // NumberFormatException.
         return Integer.parseInt(configured.getValue());
      }
   }
   
   /**
     * Creates the form control used to edit the property.
     */
   public FormControl createControl(Group group,Configurable configurable)
   {
      // The field is typed with the metadata type registered for java.lang.Integer and formatted
      // with Format.NUMBER.
      NumberControl ctrl = new NumberControl(getLabel(),false,MetadataManager.getInstance().getType(Integer.class.getName()),0,Format.NUMBER);
      ctrl.setValue(configurable.getValue(this));
      ctrl.setTextFieldAlignment(BaseAlignment.WEST);

      return ctrl;
   }
}
