/*
 * Adds a button whose click runs doCleanUp against adf_configured_property. The query sorts by the
 * five key columns and then by modification_date descending, which puts duplicates next to each
 * other with the newest first. A single pass then compares each row with the one before it and
 * deletes the row by id when all five keys match.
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

/**
 * Utiliy to clean up properties. 
 * Deletes all properties that are identical, with the exception of 
 * the most recently modified property, if more than one property
 * matches another property's group_id, component_type, ref, action, and prop_name.
 * If any properties were removed as a result of this process, the group manager
 * is reloaded.
 */
@SuppressWarnings("deprecation")
public class CleanUpPropertiesUtility implements Utility {

    @Override
    public Component createUtility() {
        BaseButton b = new BaseButton(new Message("Clean up properties"));
        b.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCleanUp();
            }
        });
        Row r = new Row();
        r.add(b);
        return r;
    }

    private void doCleanUp() {
        ResultSet rs = JDBCUtil
                .executeQuery("select configured_property_id, group_id, component_type, ref, action, prop_name from adf_configured_property order by group_id asc, component_type asc, ref asc, action asc, prop_name asc, modification_date desc");
        int numRows = rs.getRowCount();
        int propsDeleted = 0;
        // These hold the key of the previous row and are updated on every row, deleted or not, so
        // a run of any length collapses onto its first row.
        long lastGroupId = 0;
        String lastComponentType = null;
        String lastRef = null;
        String lastAction = null;
        String lastPropName = null;
        for (int i = 0; i < numRows; i++) {
            com.jalvolio.jdbc.Row row = rs.getRow(i);
            long id = row.getLong(0);
            long groupId = row.getLong(1);
            String componentType = row.getString(2);
            String ref = row.getString(3);
            String action = row.getString(4);
            String propName = row.getString(5);

            // On the first row lastRef is still null, so that row is never deleted. Example: three
            // rows sharing all five keys with dates d3 > d2 > d1 arrive as d3, d2, d1; d3 is kept,
            // d2 and d1 each match their predecessor and are deleted, leaving propsDeleted at 2.
            if (lastRef != null && ObjectUtil.equals(lastGroupId, groupId) && ObjectUtil.equals(lastComponentType, componentType)
                    && ObjectUtil.equals(lastRef, ref) && ObjectUtil.equals(lastAction, action)
                    && ObjectUtil.equals(lastPropName, propName)) {
                JDBCUtil.executeUpdate("delete from adf_configured_property where configured_property_id = " + id);
                propsDeleted++;
            }

            lastGroupId = groupId;
            lastComponentType = componentType;
            lastRef = ref;
            lastAction = action;
            lastPropName = propName;
        }
        // The group manager is reloaded only when at least one row was deleted; the dialog below
        // is shown either way and reports 0 when nothing matched.
        if (propsDeleted > 0) {
            GroupManager.getInstance().reload(true, true, false, true, false, false);
        }
        new MessageDialog(Message.DONE, new Message("Deleted " + propsDeleted + " redundant properties."), Buttons.OK).setVisible(true);
    }

}
