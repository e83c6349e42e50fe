package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.Line;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Form control drawn as a horizontal line. It holds no value, and value, width and mode calls do
 * nothing.
 */
public class LineControl extends FormControl
{
   
   public LineControl()
   {
      super(ControlType.LINE, new Column(), null, false);
      // Sets blank null text, so the empty value shows no placeholder text.
      setNullText(Message.BLANK);
   }

   @Override
   protected Object getControlValue()
   {
      // can't use these, so return null
      return null;
   }

   @Override
   public Extent getWidth()
   {
      // can't use these, so return null
      return null;
   }

   @Override
   protected void setControlValue(Object value)
   {
      // can't use these, so no-op
   }

   @Override
   public void setWidth(Extent width)
   {
      // can't use these, so no-op
   }
   
   @Override
   protected Component createViewModeComponent()
   {
      // In view mode the control is a one-unit line.
      return new Line(1);
   }
   
   public void setMode(FormMode mode)
   {
      // can't use this, so no-op
   }
   
   public String toString()
   {
      // Without a label it shows as "Line"; otherwise it shows the translated label.
      Message label = getLabel();
      if (label == null)
         return "Line";
      
      return getLabel().getTranslatedText();
   }

}
