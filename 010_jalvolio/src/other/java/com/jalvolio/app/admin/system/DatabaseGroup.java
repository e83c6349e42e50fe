/*
 * Collapsible form group for the database. It shows the database and driver versions and the
 * number of connections in use, a button that wakes the connection monitor service, and a
 * ConnectionTable of those connections. initControls borrows one pool connection to read the
 * metadata and returns it in a finally block. It passes the same in-use list to the table, so the
 * table's first rows match the count shown.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ConnectionPool;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;
import com.jalvolio.thread.ScheduledService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.List;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class DatabaseGroup extends CollapsableControlGroup
{
    private static final Logger s_log = Logger.getLogger(DatabaseGroup.class.getName());

    DatabaseGroup()
    {
        super(Message.DATABASE, 1, BaseAlignment.WEST, true);
    }

    protected void initControls()
    {
        ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
        // Fetched before a connection is borrowed for the metadata below, then shared with the
        // table so the count and the table's first rows come from one list.
        List<Connection> connectionsInUse = pool.getConnectionsInUse();

        Connection con = pool.getConnection();
        try
        {
            DatabaseMetaData dmd = con.getMetaData();
            addStat(Message.DATABASE_VERSION, getDatabaseVersion(dmd));
            addStat(Message.JDBC_DRIVER_VERSION, getDriverVersion(dmd));
            addStat(MessageAdministration.LOG_CONNECTIONS_IN_USE, "" + connectionsInUse.size());
        }
        catch (SQLException e)
        {
            s_log.error(e);
            addStat(Message.ERROR_GETTING_METADATA, "" + e.getMessage());
        }
        finally
        {
            // The borrowed connection goes back to the pool whether or not reading the metadata
            // failed.
            if (con != null)
            {
                pool.returnConnection(con, true);
            }
        }

        // The button does not change this view; it only wakes the scheduled connection monitor
        // service.
        BaseButton logConnections = new BaseButton(MessageAdministration.LOG_CONNECTIONS_IN_USE);
        logConnections.addActionListener(new BaseActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        ScheduledService.wakeupConnectionMonitorService();
                    }
                });
        Row row = new Row();
        row.add(logConnections);
        addControl(row);

        addControl(new ConnectionTable(pool, connectionsInUse));
    }

    /**
     * Adds a labelled text field holding the value and returns the field.
     */
    private TextFieldControl addStat(Message label, Object value)
    {
        TextFieldControl stat = new TextFieldControl(label, false);
        stat.setValue(value);
        addControl(stat);
        return stat;
    }

    /**
     * Builds name, version: x (major, minor). A failure reading the name or the version string
     * becomes ?, as in MyDriver, version: ? (4, 2). The major and minor numbers are appended
     * without a try, since these DatabaseMetaData methods declare no SQLException.
     */
    private static String getDriverVersion(DatabaseMetaData dmd)
    {
        StringBuffer versionInfo = new StringBuffer();
        try
        {
            versionInfo.append(dmd.getDriverName());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(", version: ");
        try
        {
            versionInfo.append(dmd.getDriverVersion());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(" (");
        versionInfo.append(dmd.getDriverMajorVersion());
        versionInfo.append(", ");
        versionInfo.append(dmd.getDriverMinorVersion());
        versionInfo.append(")");
        return versionInfo.toString();
    }

    /**
     * Same layout for the database product, but all four parts are read in their own try, since
     * the database major and minor version methods can throw SQLException. Each failing part
     * becomes ? on its own.
     */
    private static String getDatabaseVersion(DatabaseMetaData dmd)
    {
        StringBuffer versionInfo = new StringBuffer();
        try
        {
            versionInfo.append(dmd.getDatabaseProductName());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(", version: ");
        try
        {
            versionInfo.append(dmd.getDatabaseProductVersion());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(" (");
        try
        {
            versionInfo.append(dmd.getDatabaseMajorVersion());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(", ");
        try
        {
            versionInfo.append(dmd.getDatabaseMinorVersion());
        }
        catch (SQLException e)
        {
            versionInfo.append("?");
        }
        versionInfo.append(")");
        return versionInfo.toString();
    }
}
