/*
 * Opens a change-history dialog for property configuration, allowed only for system
 * administrators. The category and group given to the two-argument constructor or
 * setCategoryAndGroup are handed to the tracking table when the action fires; with the no-argument
 * constructors both stay null.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.config.PropertyConfigurationTrackingTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class PropertyConfigurationTrackingAction extends DataAction
{
   private String _category;
   private String _group;

   public PropertyConfigurationTrackingAction()
   {
      this(BaseImage.getImage(ResourcePath.IMAGE_ICON, "field_tracking"));
   }

   /**
    * this will be used as a specific tracking action.
    */
   public PropertyConfigurationTrackingAction(String category, String group)
   {
      // Chains through the default icon constructor, so the base action is fully built before
      // category and group are stored.
      this();
      setCategoryAndGroup(category, group);
   }

   public PropertyConfigurationTrackingAction(BaseImage icon)
   {
      super(Message.CHANGE_HISTORY, Message.CHANGE_HISTORY, icon, true, true);
      setEnabled(true);
   }

   void setCategoryAndGroup(String category, String group)
   {
      _category = category;
      _group = group;
   }

   @Override
   public boolean isAllowed()
   {
      if (Application.getInstance().isSystemAdministrator())
         return true;
      else
         return false;
   }

   @Override
   public void resetState()
   {
      // Non-administrators get no change here, so their enabled and visible state stays as it was.
      if (Application.getInstance().isSystemAdministrator())
      {
         setEnabled(true);
         setVisible(true);
         setAllowed();
      }
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // The dialog, 1200 by 600 with no buttons, is shown before its table content is set.
      BaseDialog bd = new BaseDialog(MessageAdministration.PROPERTY_CHANGE_LOG, 1200, 600, true, Buttons.NONE);
      bd.setVisible(true);
      BaseTable bt = new PropertyConfigurationTrackingTable(_category, _group);
      bd.setContent(bt);
   }
}
