/*
 * A text area control whose value is a Message: reading wraps the area's text in a new Message,
 * writing puts a Message's translated text into the area, and null passes through either way.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;

public class MessageAreaControl extends TextAreaControl
{
   
   public MessageAreaControl() { }
   
   public MessageAreaControl(Message label, boolean required)
   {
      super(label, required);
   }

   public   MessageAreaControl(Message label, boolean required, int size)
   {
      super(label, required, size);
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
      // A non-null value that is not a Message fails at this cast.
      if (value != null)
         text = ((Message)value).getTranslatedText();
      super.setControlValue(text);
   }

}
