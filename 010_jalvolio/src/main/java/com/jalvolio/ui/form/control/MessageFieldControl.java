/*
 * A text field control that holds a Message: the field's text is read back as a new Message, a
 * Message is written as its translated text, and null stays null in both directions.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;

public class MessageFieldControl extends TextFieldControl
{
   
   public MessageFieldControl() { }
   
   public MessageFieldControl(Message label, boolean required)
   {
      super(label, required);
   }

   public   MessageFieldControl(Message label, boolean required, int maxLength)
   {
      super(label, required, maxLength);
   }

   @Override
   protected Object getControlValue()
   {
      Message msg = null;
      String text = (String)super.getControlValue();
      if (text != null)
         msg = new Message(text);

      return msg;
   }
   
   @Override
   protected void setControlValue(Object value)
   {
      String text = null;
      // Any non-null value other than a Message fails at this cast.
      if (value != null)
         text = ((Message)value).getTranslatedText();
      super.setControlValue(text);
   }

}
