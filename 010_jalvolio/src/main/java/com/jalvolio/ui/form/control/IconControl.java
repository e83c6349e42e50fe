/*
 * An abstract form control shown as a clickable Icon built from an image and a tooltip. A click on
 * the icon calls the subclass's doPopup. The value is kept in a private field rather than in the
 * component. The control is put in EDIT mode once at construction, and every later mode change is
 * ignored. It reports no width and accepts none.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

public abstract class IconControl extends FormControl
{
   
   private Object _value;
   
   public IconControl(final BaseImage image, final Message tooltip)
   {
      super(ControlType.IMAGE, new Icon(image, tooltip), null, false);
      Icon icon = (Icon)getControl();
      icon.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            doPopup();
         }
      });

      // This goes through the superclass because this class's setMode is empty, so this is the
      // only place the mode is ever set.
      super.setMode(FormMode.EDIT);
   }

   protected abstract void doPopup();

   public void setMode(FormMode mode) { }
   
   @Override
   protected Object getControlValue()
   {
      return _value;
   }

   @Override
   public Extent getWidth()
   {
      return null;
   }

   @Override
   protected void setControlValue(Object value)
   {
      _value = value;
   }

   @Override
   public void setWidth(Extent width)
   {
   }

}
