package com.jalvolio.app.admin.group;

import com.jalvolio.config.ConfigurationTrackingTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Toolbar action that opens the change log of a group's configuration, as selected by the
 * tracking query its form sets; only system administrators may use it, and it is disabled while
 * there is no query.
 */
public class ConfigurationTrackingAction extends DataAction
{
   private ObjectQuery<ConfigurationTracking> _trackingQuery;

   public ConfigurationTrackingAction()
   {
      super(Message.CHANGE_HISTORY, Message.CHANGE_HISTORY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "field_tracking"), true, true);
      setEnabled(true);
   }

   public void setTrackingQuery(ObjectQuery<ConfigurationTracking> trackingQuery)
   {
      _trackingQuery = trackingQuery;
      // A null query disables the action, and a non-null one enables it.
      setEnabled(trackingQuery != null);
   }

   @Override
   public boolean isAllowed()
   {
      // Only system administrators may use it, whatever the enabled state.
      return Application.getInstance().isSystemAdministrator();
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      BaseDialog bd = new BaseDialog(Message.CHANGE_HISTORY, 1200, 600, true, Buttons.NONE);
      // The dialog is shown first; the table is filled and set as content afterwards.
      bd.setVisible(true);
      ConfigurationTrackingTable table = new ConfigurationTrackingTable()
      {
         @Override
         protected ObjectQuery<ConfigurationTracking> createTrackingQuery()
         {
            // The field is read when the table asks, so the query the form set last is used.
            return _trackingQuery;
         }
      };
      // The query runs before the table goes into the dialog.
      table.executeDefaultQuery();
      bd.setContent(table);
   }
}
