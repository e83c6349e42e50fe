/*
 * Command-line tool that installs a stand-alone pool named localhost in the factory. It then lists
 * the triggers in the current Oracle schema whose names don't start with TRG, drops each one and
 * prints the count.
 */
package com.jalvolio.jdbc;

import com.jalvolio.util.JDBCUtil;

public class DeleteTriggersUtil {

    private DeleteTriggersUtil() {
    }

    public static void main(String[] args) {
        ConnectionPool cp = new StandAloneConnectionPool("localhost");
        ConnectionPoolFactory.getInstance().setConnectionPool(cp);

        // ResultSet here is this package's own type rather than java.sql.ResultSet; its rows are
        // read by a count and a zero-based index.
        ResultSet triggerNames = JDBCUtil.executeQuery("select OBJECT_NAME from user_objects where object_type = 'TRIGGER' AND OBJECT_NAME NOT LIKE 'TRG%'");
        int numTriggers = triggerNames.getRowCount();
        for (int i=0; i < numTriggers; i++) {
            String triggerName = triggerNames.getRow(i).getString(0);
            JDBCUtil.executeUpdate("DROP TRIGGER " + triggerName);
        }
        System.out.println("Dropped " + numTriggers + " triggers.");
    }
}
