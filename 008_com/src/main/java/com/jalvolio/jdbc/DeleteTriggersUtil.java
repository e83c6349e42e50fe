/*
 * Connects through a StandAloneConnectionPool for localhost, installed as the global pool before
 * any JDBCUtil call because setConnectionPool throws once a pool exists. It then reads the
 * matching trigger names from user_objects, issues one DROP TRIGGER per name, and prints how many
 * names were found.
 */
package com.jalvolio.jdbc;

import com.jalvolio.util.JDBCUtil;

/**
 * Drops the connected user's triggers whose names do not start with TRG.
 */
public class DeleteTriggersUtil
{
    private DeleteTriggersUtil()
    {
        // utility class; do nothing.
    }

    public static void main(String[] args)
    {
        ConnectionPool cp = new StandAloneConnectionPool("localhost");
        ConnectionPoolFactory.getInstance().setConnectionPool(cp);
        ResultSet triggerNames = JDBCUtil.executeQuery("select OBJECT_NAME from user_objects where object_type = 'TRIGGER' AND OBJECT_NAME NOT LIKE 'TRG%'");
        int numTriggers = triggerNames.getRowCount();
        for(int i = 0; i < numTriggers; i++)
        {
            String triggerName = triggerNames.getRow(i).getString(0);
            JDBCUtil.executeUpdate("DROP TRIGGER " + triggerName);
        }
        System.out.println("Dropped " + numTriggers + " triggers.");
    }
}
