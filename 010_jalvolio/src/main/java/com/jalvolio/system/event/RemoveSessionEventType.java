/*
 * Defines the broadcast event that removes a user session on integrated and application servers.
 * The selectable event data is the ID of an active session on a cluster node, excluding the
 * session making the request.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ServerType;

class RemoveSessionEventType extends EventType {

  RemoveSessionEventType() {
    super("removeSession", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.APP_SERVER);
    setDisplayName(MessageAdministration.REMOVE_SESSION);
  }

  @Override
  public EventHandler getHandler() {
    return new RemoveSessionEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    SelectControl ctrl = new SelectControl(MessageAdministration.EVENT_DATA, true);
    ctrl.setDisplayNullOption(false);

    // Get session ID for our session so that we can exclude it from the list.
    String ourSessionId = RequestContext.getInstance().getRequest().getSession().getId();

    // Keeps sessions on one of the cluster's node IDs that have a non-null session ID, are not the
    // current request's session and have status Active. They are sorted newest first by creation
    // date.
    ObjectQuery<UserSession> query =
        UserSession
            .select()
            .where(
                UserSession.node().isContainedIn(Cluster.getInstance().getNodeIds())
                    .and(UserSession.SESSION_ID.isNotNull()
                        .and(UserSession.SESSION_ID.isNotEqualTo(ourSessionId)
                            .and(UserSession.STATUS.isEqualTo("Active")))))
            .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
    for (UserSession userSession : query.execute()) {
      // Sessions with no creating user are labelled Unknown. The label combines the creation date
      // with the user name, and the option value is the session ID the handler removes.
      String userDisplayName = "Unknown";
      if (userSession.getCreatedBy() != null)
        userDisplayName = userSession.getCreatedBy().getDisplayName();
      Message displayValue = MessageAdministration.USER_SESSION_DISPLAY_VALUE.args(userSession.getCreationDate(), userDisplayName);
      ctrl.addOption(userSession.getSessionId(), displayValue);
    }
    return ctrl;
  }
}
