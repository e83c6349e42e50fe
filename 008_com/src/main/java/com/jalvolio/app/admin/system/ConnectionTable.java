/*
 * Shows the connections a ConnectionPool has handed out as a five-column table: a label, the
 * acquisition time with elapsed text, the acquiring thread's name, and the stack traces at
 * acquisition and now. refresh sorts the list, builds one row per connection and then clears the
 * list. As a result, a list passed to the constructor feeds only the first refresh, and later
 * refreshes ask the pool again. getControl draws both stack-trace columns as one label per frame.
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

@SuppressWarnings("serial")
public class ConnectionTable extends BaseTable {

    /**
     * Orders two ConnectionInUse instances by acquisition date, oldest first; any other pair,
     * mixed ones included, is ordered by toString.
     */
    private static final class ConnectionComparator implements Comparator<Connection>, Serializable {

        public int compare(Connection c1, Connection c2) {

            if (c1 instanceof ConnectionInUse && c2 instanceof ConnectionInUse){
                ConnectionInUse ciu1 = (ConnectionInUse) c1;
                ConnectionInUse ciu2 = (ConnectionInUse) c2;
                return ciu1.getDateAcquired().compareTo(ciu2.getDateAcquired());
            }
                return c1.toString().compareTo(c2.toString());
        }
    }

    private ConnectionPool _pool;
    private List<Connection> _connectionsInUse;
    /**
     * The attributes returned by addColumn are kept so getControl can recognise the stack-trace
     * columns by identity.
     */
    private Attribute _atAcquisition;
    private Attribute _now;

    ConnectionTable(ConnectionPool pool, List<Connection> connectionsInUse){

        _pool = pool;
        _connectionsInUse = connectionsInUse;

        this.addColumn(MessageAdministration.CONNECTION);
        this.addColumn(MessageAdministration.ACQUIRED);
        this.addColumn(MessageAdministration.THREAD);
        _atAcquisition = this.addColumn(MessageAdministration.AT_ACQUISITION);
        _now = this.addColumn(MessageAdministration.NOW);

        this.setQueriesVisible(false);
        this.setSearchable(false);
        this.setActionBarVisible(true);
        this.getRefreshTableAction();

        this.refresh();
    }


    @Override
    public Component getControl(int row, Attribute attribute) {
        Component ctrl = null;
        // Both stack-trace columns hold a StackTraceElement array and are drawn as one label per
        // frame; a non-ConnectionInUse row holds "?" there instead, which is drawn like any
        // other value.
        if ((attribute == _atAcquisition || attribute == _now)
                && this.getValueAt(row, attribute) instanceof StackTraceElement[]){
            ctrl = new Column();
            StackTraceElement[] values;
            int length = (values = (StackTraceElement[]) this.getValueAt(row, attribute)).length;
            for (int i = 0; i < length; i++) {
                StackTraceElement element = values[i];
                ctrl.add(new Label(element.toString()));
            }
            TableLayoutData tld = new TableLayoutData();
            tld.setAlignment(BaseAlignment.NORTHWEST);
            tld.setInsets(new Insets(5,2,5,2));
            ctrl.setLayoutData(tld);
        }else{
            ctrl = super.getControl(row, attribute);
        }
        return ctrl;
    }

    @Override
    public void refresh(){
        List<BaseTableRow> rows = new ArrayList<BaseTableRow>();
        if (_connectionsInUse == null){
            _connectionsInUse = this._pool.getConnectionsInUse();
        }
        // Sorts in place, so a list handed in by the caller is reordered too.
        Collections.sort(_connectionsInUse, new ConnectionComparator());
        for (Connection con : _connectionsInUse){
            BaseTableRow row = new BaseTableRow(this);
            if (con instanceof ConnectionInUse){
                ConnectionInUse ciu = (ConnectionInUse) con;
                // identityHashCode tells apart connection objects whose labels would otherwise
                // look the same.
                row.addValue("ConnectionInUse (" + System.identityHashCode(con) + ")");

                StringBuffer agoText = new StringBuffer();
                // For example, 3,725,400 ms gives 3725 s, 62 min and 1 h, which prints as "1 hour,
                // 2 minutes, 5 seconds ago". Once a larger unit is non-zero, the smaller ones are
                // printed even when they are zero.
                long msAgo  = System.currentTimeMillis() - ciu.getDateAcquired().getTime();
                long secAgo = msAgo / 1000;
                long minAgo = msAgo / 1000 / 60;
                long hoursAgo = msAgo / 1000 / 60/ 60;
                if (hoursAgo > 0){
                    agoText.append(hoursAgo);
                    if (hoursAgo == 1){
                        agoText.append(" hour");
                    }else{
                        agoText.append(" hours");
                    }
                }

                if (minAgo > 0){
                    if (agoText.length() > 0){
                        agoText.append(", ");
                    }
                    agoText.append(minAgo % 60);
                    if (minAgo % 60 == 1){
                        agoText.append(" minute");
                    }else{
                        agoText.append(" minutes");
                    }
                }
                if (secAgo > 0){
                    if (agoText.length() > 0){
                        agoText.append(", ");
                    }
                    agoText.append(secAgo % 60);
                    if (secAgo % 60 == 1){
                        agoText.append(" second");
                    }else{
                        agoText.append(" seconds");
                    }
                }
                // Below one second no unit is printed, so for example 450 ms becomes "450 ms ago".
                if (agoText.length() == 0){
                    agoText.append(msAgo);
                    agoText.append(" ms");
                }
                agoText.append(" ago");

                row.addValue(ciu.getDateAcquired() + " (" + agoText + ")");
                row.addValue(ciu.getAcquiredBy().getName());
                row.addValue(ciu.getStackTraceElementsAtAcquisition());
                row.addValue(ciu.getStackTraceElementsNow());
            }else{
                // Other connection types get four "?" placeholders so every row still has five
                // values.
                row.addValue(con);
                row.addValue("?");
                row.addValue("?");
                row.addValue("?");
                row.addValue("?");
            }
            rows.add(row);
        }

        this.setRows(rows);
        // Clearing the list forces the next refresh to fetch fresh data from the pool.
        _connectionsInUse = null;
    }
}
