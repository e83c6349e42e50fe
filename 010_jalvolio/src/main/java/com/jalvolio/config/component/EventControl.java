/*
 * Provides an icon control that opens the event configuration dialog for one configurable element
 * of a form. The constructor keeps the base form, the configurable form and the configurable.
 * doPopup passes all three, plus the form's group, to an EventDialog. isAllowed decides from that
 * group which control types may have events. A listener list can be added to and removed from, but
 * nothing shown here notifies it.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.IconControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class EventControl extends IconControl
{
   private BaseForm _baseform;
   private ConfigurableForm _form;
   private Configurable _configurable;
   
   /**
    * Holds each listener at most once, because addListener skips any listener that contains
    * already finds by equals.
    */
   private List<ImplementationListener> _listeners = new ArrayList<ImplementationListener>();
   
   public EventControl(BaseForm baseForm, ConfigurableForm form, Configurable configurable)
   {
      super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "action"),
            MessageAdministration.EVENT_EDITOR);
      
      _baseform = baseForm;
      _form = form;
      _configurable = configurable;
      
      setLabel(MessageAdministration.EVENT_EDITOR);
   }
   
   public void addListener(ImplementationListener listener)
   {
      if (_listeners.contains(listener) == false)
      {
         _listeners.add(listener);
      }
   }
   
   public void removeListener(ImplementationListener listener)
   {
      _listeners.remove(listener);
   }
   
   public boolean isAllowed(ControlType controlType)
   {
      
      // Events are allowed only when the form's group is both a role and the default group. For
      // example, on such a group a BUTTON returns false, and a type outside the eight listed
      // returns true. On any other group every type returns false.
      if (_form.getGroup().isRole() && _form.getGroup().isDefault())
      {
         if (controlType == ControlType.LINE ||
             controlType == ControlType.HYPERLINK ||
             controlType == ControlType.IMAGE ||
             controlType == ControlType.ATTACHMENT ||
             controlType == ControlType.FILE ||
             controlType == ControlType.BUTTON_GROUP ||
             controlType == ControlType.BUTTON ||
             controlType == ControlType.LIST)
         {
            return false;
         }
         return true;
      }
      else
      {
         return false;
      }
   }

   @Override
   protected void doPopup()
   {      
      EventDialog dialog = new EventDialog(_baseform, _form, _configurable, _form.getGroup());
      dialog.setEnforceRowSelection(false);
      dialog.setVisible(true);
   }
}
