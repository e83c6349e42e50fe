/*
 * Collapsable group showing database details. It reads product and driver versions from the JDBC
 * metadata of a borrowed pool connection and shows the count of connections in use. It also offers
 * a button that wakes the connection monitor service, and a ConnectionTable. The in-use list is
 * taken before the metadata connection is borrowed. The same list is handed to ConnectionTable for
 * its first refresh.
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

/**
 * Displays information about the database. 
 */
@SuppressWarnings("serial")
public class DatabaseGroup extends CollapsableControlGroup {

    private static final Logger s_log = Logger.getLogger(DatabaseGroup.class.getName());

    DatabaseGroup(){
        super(Message.DATABASE, 1, BaseAlignment.WEST, true);
    }

    protected void initControls() {

        ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
        List<Connection> connectionsInUse = pool.getConnectionsInUse();
        Connection con = pool.getConnection();
        try{

            // Only getMetaData itself can fail here, because the version helpers catch their own
            // per-call SQLExceptions.
            DatabaseMetaData dmd = con.getMetaData();

            addStat(Message.DATABASE_VERSION,  getDatabaseVersion(dmd));
            addStat(Message.JDBC_DRIVER_VERSION,    getDriverVersion(dmd));
            addStat(MessageAdministration.LOG_CONNECTIONS_IN_USE, "" + connectionsInUse.size());

        }catch (SQLException e){
            // If the metadata cannot be obtained, one error stat replaces all three stats,
            // including the in-use count.
            s_log.error(e);
            addStat(Message.ERROR_GETTING_METADATA, "" + e.getMessage());
        }finally{
            // The borrowed connection goes back to the pool whether or not reading the metadata
            // failed.
            if (con != null){
                pool.returnConnection(con, true);
            }
        }

        BaseButton logConnections = new BaseButton(MessageAdministration.LOG_CONNECTIONS_IN_USE);
        logConnections.addActionListener(new BaseActionListener(){
            public void actionPerformed(ActionEvent e) {
                // The button logs nothing itself; it only wakes the connection monitor service.
                ScheduledService.wakeupConnectionMonitorService();
            }
        });
        Row row = new Row();
        row.add(logConnections);
        this.addControl(row);

        this.addControl(new ConnectionTable(pool, connectionsInUse));
    }
    /**
     * Adds a labelled text control holding the value and returns it; the callers here ignore the
     * returned control.
     */
    private TextFieldControl addStat(Message label, Object value){
        TextFieldControl stat = new TextFieldControl(label, false);
        stat.setValue(value);
        addControl(stat);
        return stat;
    }

    /**
     * Builds "name, <translated Version>: version (major, minor)". Only the name and version
     * strings can throw, and each falls back to "?". The int getters declare no SQLException in
     * JDBC and need no guard.
     */
    private static String getDriverVersion(DatabaseMetaData dmd){
        StringBuffer versionInfo = new StringBuffer();
        try{
            versionInfo.append(dmd.getDriverName());
        }catch (SQLException e){
            versionInfo.append("?");
        }
        versionInfo.append(", " + MessageAdministration.VERSION.getTranslatedText() + ": ");
        try{
            versionInfo.append(dmd.getDriverVersion());
        }catch (SQLException e){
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
     * Same format as the driver text, but all four database calls may throw SQLException, so each
     * is guarded and falls back to "?" on its own.
     */
    private static String getDatabaseVersion(DatabaseMetaData dmd){
        StringBuffer versionInfo = new StringBuffer();
        try{
            versionInfo.append(dmd.getDatabaseProductName());
        }catch (SQLException e){
            versionInfo.append("?");
        }
        versionInfo.append(", " + MessageAdministration.VERSION.getTranslatedText() + ": ");
        try{
            versionInfo.append(dmd.getDatabaseProductVersion());
        }catch (SQLException e){
            versionInfo.append("?");
        }
        versionInfo.append(" (");
        try{
            versionInfo.append(dmd.getDatabaseMajorVersion());
        }catch (SQLException e){
            versionInfo.append("?");
        }
        versionInfo.append(", ");
        try{
            versionInfo.append(dmd.getDatabaseMinorVersion());
        }catch (SQLException e){
            versionInfo.append("?");
        }
        versionInfo.append(")");
        return versionInfo.toString();
    }
}
