package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.component.eventconfig.EventConfigProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertyFactory;
import com.jalvolio.config.component.eventconfig.EventConfigPropertySelectionMode;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.List;

/**
 * Special class used by the expression table to manage updating the contents of the property combo
 * box for the selected row. It provides methods to retrieve/set the selected property.
 */
public class PropertyCellEditor extends SelectControl
{
   /**
    * Never null after construction; initialize swaps a null for CONDITION.
    */
   private EventConfigPropertySelectionMode _selectionMode;

   public PropertyCellEditor()
   {
      this(null);
   }

   public PropertyCellEditor(EventConfigPropertySelectionMode selectionMode)
   {
      initialize(selectionMode);
   }

   public PropertyCellEditor(EventConfigPropertySelectionMode selectionMode, Message accessibleLabel)
   {
      super(accessibleLabel);
      initialize(selectionMode);
   }

   /**
    * @param selectionMode the selection mode to use; defaults to CONDITION when null
    */
   private void initialize(EventConfigPropertySelectionMode selectionMode)
   {
      // As in OperatorCellEditor, the null option is hidden and the control starts editable.
      setDisplayNullOption(false);
      setMode(FormMode.EDIT);
      if (selectionMode == null)
      {
         _selectionMode = EventConfigPropertySelectionMode.CONDITION;
      }
      else
      {
         _selectionMode = selectionMode;
      }
   }

   /**
    * Sets the property that should be displayed for the configurable object.
    *
    * @param configurable Specifies the configurable to reset the selection for.
    */
   public void reset(Configurable configurable)
   {
      // Options are cleared before the null check, so reset(null) leaves an empty list and not the
      // previous configurable's properties.
      removeAllOptions();
      if (configurable == null)
      {
         return;
      }

      List<EventConfigProperty> configProperties = EventConfigPropertyFactory.getInstance().getProperties(_selectionMode, configurable);
      // A null list from the factory is treated the same as an empty one.
      if (configProperties != null)
      {
         for (EventConfigProperty configProperty : configProperties)
         {
            // The option value is the ConfigurableProperty resolved for this configurable, which
            // is what OperatorCellEditor.resetValueOperatorForProperty expects.
            addOption(configProperty.getConfigurableProperty(configurable), configProperty.getDisplayName());
         }
      }
   }
}
