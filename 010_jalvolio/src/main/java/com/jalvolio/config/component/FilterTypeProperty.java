/*
 * Converts the filterType property of filter components between its stored text and a
 * ReportFilterType value. It uses the enum constant's name in both directions and supplies a
 * select control for editing.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * 
 * This class defines a ConfigurableProperty for ReportFilterType enums
 */
public class FilterTypeProperty extends ConfigurableProperty
{
   public FilterTypeProperty()
   {
      super("filter", "filterType");
   }
   
   @Override
   public Object toValue(AdfConfiguredProperty configured, Object currentValue)
   {
      String value = configured.getValue();
      if (value == null)
      {
         return null;
      }
      // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant.
      return ReportFilterType.valueOf(value);
   }

   @Override
   public String toString(Object value)
   {
      if (value == null)
      {
         return null;
      }
      
      if (value instanceof ReportFilterType)
      {
         return ((ReportFilterType)value).name();
      }
      
      // Any value other than null or a ReportFilterType cannot be written and raises an error.
      throw new RMRuntimeException();
   }

   @Override
   public FormControl createControl(Group group, Configurable configurable)
   {
      return new SelectControl(Message.FILTER_TYPE, false);
   }
}
