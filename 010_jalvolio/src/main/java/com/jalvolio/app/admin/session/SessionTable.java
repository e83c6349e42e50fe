/*
 * Configures the user session list with seven columns and three queries over UserSession, each
 * sorted newest creation date first. The node query is not added as a selectable query but
 * installed as row-level security. The two added queries split the sessions by the literal status
 * strings "Active" and "Inactive".
 */
package com.jalvolio.app.admin.session;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

public class SessionTable extends BaseTable
{
   public SessionTable()
   {
      super(UserSession.DEFINITION);
      // Only the id column is given the extra true flag; every other column uses the one-argument
      // form.
      addColumn(UserSession.ID, true);
      addColumn(UserSession.NODE);
      addColumn(UserSession.CREATED_BY);
      addColumn(UserSession.CREATION_DATE);
      addColumn(UserSession.MODIFICATION_DATE);
      addColumn(UserSession.DEACTIVATION_DATE);
      addColumn(UserSession.STATUS);

      // Row level security limits the sessions shown to those on the cluster's nodes
      List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
      ObjectQuery<UserSession> allSessions = UserSession.select()
            .where(UserSession.node().id().isContainedIn(nodeIds))
            .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
      allSessions.setName(Message.ALL_SESSIONS);
      setRowLevelSecurity(allSessions);

      // Status is matched by exact string, so these literals must equal what UserSession stores in
      // STATUS; LogoutSessionAction uses the same "Active" literal as its base rule.
      ObjectQuery<UserSession> activeSessions = UserSession.select()
            .where(UserSession.STATUS.isEqualTo("Active"))
            .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
      activeSessions.setName(Message.ACTIVE_SESSIONS);
      addQuery(activeSessions);

      ObjectQuery<UserSession> inactiveSessions = UserSession.select()
            .where(UserSession.STATUS.isEqualTo("Inactive"))
            .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
      inactiveSessions.setName(Message.INACTIVE_SESSIONS);
      addQuery(inactiveSessions);
   }
}
