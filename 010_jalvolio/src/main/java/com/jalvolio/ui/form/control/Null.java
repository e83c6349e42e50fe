package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;

import java.io.Serializable;

/**
 * Used to represent 'Blank' or 'Unassigned' values in controls.
 *
 */
public class Null implements Serializable
{
   
   private Message _text;
   
   public Null(Message text)
   {
      _text = text;
   }
   
   public String toString()
   {
      // Throws NullPointerException if the object was created with a null message.
      return _text.getTranslatedText();
   }

}
