/*
 * Table of the database connections checked out of a pool, one row per connection. Each row shows
 * the connection's identity, when and by which thread it was taken, and the stack traces at
 * acquisition and now. refresh rebuilds and sorts the rows, and getControl renders the stack-trace
 * cells as columns of text lines. The first refresh uses the list passed in by the caller, and
 * later ones ask the pool again.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ConnectionInUse;
import com.jalvolio.jdbc.ConnectionPool;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.layout.TableLayoutData;

public class ConnectionTable extends BaseTable
{
    private ConnectionPool _pool = null;
    /**
     * Connections for the next refresh only; refresh sets it back to null once the rows are built.
     */
    private List<Connection> _connectionsInUse = null;

    /**
     * Kept so getControl can tell the two stack-trace columns from the others by identity.
     */
    private Attribute _atAcquisition = null;
    private Attribute _now = null;

    ConnectionTable(ConnectionPool pool, List<Connection> connectionsInUse)
    {
        _pool = pool;
        _connectionsInUse = connectionsInUse;
        addColumn(MessageAdministration.CONNECTION);
        addColumn(MessageAdministration.ACQUIRED);
        addColumn(MessageAdministration.THREAD);
        _atAcquisition = addColumn(MessageAdministration.AT_ACQUISITION);
        _now = addColumn(MessageAdministration.NOW);

        setQueriesVisible(false);
        setSearchable(false);
        setActionBarVisible(true);
        getRefreshTableAction();

        refresh();
    }

    /**
     * A cell in one of the two stack-trace columns that holds a StackTraceElement array becomes a
     * column of labels, one per frame, aligned top-left with small insets. Every other cell,
     * including the ? placeholders, uses the default control.
     */
    public Component getControl(int row, Attribute attribute) {
        Component ctrl = null;
        if ((attribute == _atAcquisition || attribute == _now)
                && getValueAt(row, attribute) instanceof StackTraceElement[]) {
            ctrl = new Column();
            for (StackTraceElement element : (StackTraceElement[]) getValueAt(row, attribute)) {
                ctrl.add(new Label(element.toString()));
            }
            TableLayoutData tld = new TableLayoutData();
            tld.setAlignment(BaseAlignment.NORTHWEST);
            tld.setInsets(new Insets(5, 2, 5, 2));
            ctrl.setLayoutData(tld);
        }
        else {
            ctrl = super.getControl(row, attribute);
        }
        return ctrl;
    }

    @Override
    public void refresh()
    {
        List<BaseTableRow> rows = new ArrayList<BaseTableRow>();

        if (_connectionsInUse == null) {    // After the first refresh the connections are fetched from the pool.
            _connectionsInUse = _pool.getConnectionsInUse();
        }

        // Sorting the list in place with ConnectionComparator puts the earliest acquired tracked
        // connections first.
        Collections.sort(_connectionsInUse, new ConnectionComparator());

        for (Connection con : _connectionsInUse)
        {
            BaseTableRow row = new BaseTableRow(this);
            if (con instanceof ConnectionInUse)
            {
                ConnectionInUse ciu = (ConnectionInUse) con;
                // The identity hash code gives each row a number tied to that connection object.
                row.addValue("ConnectionInUse (" + System.identityHashCode(con) + ")");
                StringBuffer agoText = new StringBuffer();
                // Elapsed time is split into whole hours, minutes mod 60 and seconds mod 60. For
                // example, 3,725,000 ms gives 1 hour, 2 minutes, 5 seconds ago.
                long msAgo = System.currentTimeMillis() - ciu.getDateAcquired().getTime();
                long secAgo = (msAgo / 1000);
                long minAgo = (msAgo / 1000 / 60);
                long hoursAgo = (msAgo / 1000 / 60 / 60);

                if (hoursAgo > 0) {
                    agoText.append(hoursAgo);
                    if (hoursAgo == 1) {
                        agoText.append(" hour");
                    }
                    else {
                        agoText.append(" hours");
                    }
                }

                // A part is shown whenever its total is above zero, even if its remainder is 0, so
                // 3,605,000 ms reads 1 hour, 0 minutes, 5 seconds ago.
                if (minAgo > 0) {
                    if (agoText.length() > 0) {
                        agoText.append(", ");
                    }
                    agoText.append(minAgo % 60);
                    if (minAgo % 60 == 1) {
                        agoText.append(" minute");
                    }
                    else {
                        agoText.append(" minutes");
                    }
                }

                if (secAgo > 0) {
                    if (agoText.length() > 0) {
                        agoText.append(", ");
                    }
                    agoText.append(secAgo % 60);
                    if (secAgo % 60 == 1) {
                        agoText.append(" second");
                    }
                    else {
                        agoText.append(" seconds");
                    }
                }

                // Under one second no part applies, so the raw milliseconds are shown, as in 450
                // ms ago.
                if (agoText.length() == 0) {
                    agoText.append(msAgo);
                    agoText.append(" ms");
                }

                agoText.append(" ago");

                row.addValue(ciu.getDateAcquired() + " (" + agoText + ")");
                row.addValue(ciu.getAcquiredBy().getName());
                row.addValue(ciu.getStackTraceElementsAtAcquisition());
                row.addValue(ciu.getStackTraceElementsNow());
            }
            else
            {
                // Connections without acquisition data show only their own value, with ? in the
                // four other columns.
                row.addValue(con);
                row.addValue("?");
                row.addValue("?");
                row.addValue("?");
                row.addValue("?");
            }
            rows.add(row);
        }

        setRows(rows);
        // The list is cleared only after all rows are built, so the list handed to the constructor
        // is used for one refresh.
        _connectionsInUse = null;
    }

    /**
     * Orders two tracked connections by acquisition date, earliest first. A pair that includes any
     * other kind of connection is ordered by toString text.
     */
    private static final class ConnectionComparator implements Comparator<Connection>, Serializable
    {
        public int compare(Connection c1, Connection c2)
        {
            if (c1 instanceof ConnectionInUse && c2 instanceof ConnectionInUse)
            {
                ConnectionInUse ciu1 = (ConnectionInUse) c1;
                ConnectionInUse ciu2 = (ConnectionInUse) c2;
                return ciu1.getDateAcquired().compareTo(ciu2.getDateAcquired());
            }
            else
            {
                return c1.toString().compareTo(c2.toString());
            }
        }
    }
}
