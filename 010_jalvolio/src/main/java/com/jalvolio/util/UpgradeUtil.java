/*
 * Reads two sets of upgrade data from the database through JDBCUtil queries: the AU_ID of the user
 * named admin, and the AA_IDs of application accounts with ORDER_CLASS 1. Both queries only return
 * rows with RECORD_STATE 0.
 */
package com.jalvolio.util;

import com.jalvolio.jdbc.ResultSet;

import java.util.ArrayList;
import java.util.List;

public class UpgradeUtil {

    /* Returns the AU_ID of the built-in admin user
     */
    public static String getAdminUserId(){
        return JDBCUtil.executeQuery("SELECT AU_ID FROM APPLICATION_USER WHERE USERNAME='admin' AND RECORD_STATE = 0"
                ).getRow(0).getString("AU_ID");

    }

    /* Returns a list of AA_IDs of internal application accounts.
     */
    public static List<String> getInternalApplicationAccountIds(){
        List<String> applicationAccountIds = new ArrayList<String>();
        ResultSet rs = JDBCUtil.executeQuery("SELECT AA_ID FROM APPLICATION_ACCOUNT WHERE ORDER_CLASS = 1" +
                " AND RECORD_STATE = 0 ORDER BY AA_ID");

        // Rows are copied in query order, so the list is sorted by AA_ID. An empty result gives an
        // empty list.
        for (int i = 0; i < rs.getRowCount(); i++) {
            String aaId = rs.getRow(i).getString("AA_ID");
            applicationAccountIds.add(aaId);
        }

        return applicationAccountIds;
    }
}
