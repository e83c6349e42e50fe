/*
 * Admin utility that removes duplicate configured properties. createUtility returns a row with one
 * button. Pressing it reads every adf_configured_property row and deletes all but the newest of
 * each set sharing group, component type, ref, action and property name. It reloads group data
 * when anything was deleted and reports the count in a dialog.
 */
package com.jalvolio.app.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class CleanUpPropertiesUtility implements Utility
 {
  public CleanUpPropertiesUtility()
   {
   }

  public Component createUtility()
   {
    BaseButton b = new BaseButton(new Message("Clean up properties"));
    b.addActionListener(new BaseActionListener()
      {
        public void actionPerformed(ActionEvent e)
         {
          doCleanUp();
         }
      });

    Row r = new Row();
    r.add(b);
    return r;
   }

  private void doCleanUp()
   {
    // Sorting by the five key columns places duplicates next to each other, and modification_date
    // desc puts the newest of each set first, so the row kept is the newest one.
    ResultSet rs = JDBCUtil.executeQuery("select configured_property_id, group_id, component_type, ref, action, prop_name "
                                       + "from adf_configured_property "
                                       + "order by group_id asc, component_type asc, ref asc, action asc, prop_name asc, modification_date desc");

    int numRows = rs.getRowCount();
    int propsDeleted = 0;

    long lastGroupId = 0;
    String lastComponentType = null;
    String lastRef = null;
    String lastAction = null;
    String lastPropName = null;

    for (int i = 0; i < numRows; i++)
     {
      com.jalvolio.jdbc.Row row = rs.getRow(i);
      long id = row.getLong(0);
      long groupId = row.getLong(1);
      String componentType = row.getString(2);
      String ref = row.getString(3);
      String action = row.getString(4);
      String propName = row.getString(5);

      // A row is deleted when it matches the previous row on all five keys; the lastRef check
      // keeps the first row, which has no predecessor, from being compared. Example: rows A
      // (newest), A (older), B delete only the older A, giving a count of 1.
      if (lastRef != null && ObjectUtil.equals(lastGroupId, groupId)
          && ObjectUtil.equals(lastComponentType, componentType)
          && ObjectUtil.equals(lastRef, ref)
          && ObjectUtil.equals(lastAction, action)
          && ObjectUtil.equals(lastPropName, propName))
       {
        JDBCUtil.executeUpdate("delete from adf_configured_property where configured_property_id = " + id);
        propsDeleted++;
       }
      // The previous keys advance on every row, deleted or not, so a run of three equal rows
      // deletes the second and the third.
      lastGroupId = groupId;
      lastComponentType = componentType;
      lastRef = ref;
      lastAction = action;
      lastPropName = propName;
     }

    // The reload runs only when rows were deleted, so a run with no duplicates changes nothing
    // beyond the query.
    if (propsDeleted > 0)
     GroupManager.getInstance().reload(true, true, false, true, false, false);

    new MessageDialog(Message.DONE, new Message("Deleted " + propsDeleted + " redundant properties."), Buttons.OK).setVisible(true);
   }
 }
