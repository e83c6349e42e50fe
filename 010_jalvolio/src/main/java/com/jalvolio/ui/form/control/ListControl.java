/*
 * An abstract popup control whose value is a Collection, shown in the text field as a
 * comma-separated list of translated entries. doPopup loads the current value into the
 * CollectionEditor and opens a dialog sized by the popup width and height (500 by 300 unless a
 * subclass changes them). It writes the editor's value back only if the dialog is not canceled.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.PopupCollectionDialog;

import java.util.Collection;

public abstract class ListControl extends PopupControl
{

   private CollectionEditor _editor;
   private int _popupWidth = 500;
   private int _popupHeight = 300;
   
   public ListControl(Message label, CollectionEditor editor)
   {
      super(ControlType.LIST, label, false);
      _editor = editor;
   }
   
   protected CollectionEditor getEditor()
   {
      return _editor;
   }
   
   protected void setPopupWidth(int popupWidth)
   {
      _popupWidth = popupWidth;
   }
   
   protected void setPopupHeight(int popupHeight)
   {
      _popupHeight = popupHeight;
   }
   
   @Override
   protected void setTextfieldValue(Object value)
   {
      String stringValue = "";
      // A null value shows empty text, and any value that is not a Collection throws.
      if (value != null)
      {
         if (!(value instanceof Collection))
            throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
         
         Collection coll = (Collection)value;
         StringBuffer sb = new StringBuffer();
         for (Object o : coll)
         {
            // The separator goes before every entry but the first, so [a, b] becomes "a, b" after
            // translation.
            if (sb.length() > 0)
               sb.append(", ");
            // Each element's toString is wrapped in a Message and translated.
            Message msg = new Message(o.toString());
            sb.append(msg.getTranslatedText());         
         }
         
         stringValue = sb.toString();
      }
      getTextComponent().setText(stringValue);

   }

   @Override
   public void doPopup()
   {
      // The one editor is reused by every popup, so it is reloaded each time; the cast fails if
      // the value is not a Collection.
      _editor.setValue((Collection)getValue());
      
      PopupCollectionDialog dialog = new PopupCollectionDialog(Message.EDIT_OBJECTS.args(getLabel()), _popupWidth, _popupHeight, _editor);
      dialog.addListener(new DialogListener()
      {
         
         public void dialogClosed(BaseDialog d)
         {
            // A canceled dialog leaves the control's value as it was, even though the editor may
            // still hold the unsaved edits until the next popup reloads it.
            if (!d.isCanceled())
            {
               ListControl.this.setValue(_editor.getValue());
            }
            
         }
      });
      dialog.setVisible(true);
   }

}
