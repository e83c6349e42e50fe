/*
 * Edits one cluster node record. The form shows general fields, related tabs for cluster events,
 * active user sessions and jobs, and enable and disable buttons. setObject hides the delete
 * action, shows the display name and shows only the tabs that suit the node's server type. Enable
 * and disable commit the new state, mirror it on Node.getInstance() when the ids match, broadcast
 * a cluster configuration change and update the buttons. Saving also reschedules the node's system
 * jobs and broadcasts the same change.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.app.admin.job.JobTable;
import com.jalvolio.app.admin.session.SessionTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.event.ActionEvent;

public class NodeForm extends BaseForm {

  private BaseButton _enable;
  private BaseButton _disable;

  public NodeForm() {
    super(Node.DEFINITION);
    addGroup(Message.GENERAL_INFO);
    addControl(Node.NAME);
    addControl(Node.LAST_CHECKIN);
    startNewRow();
    addControl(Node.EXTERNAL_ACCESS_URL);
    startNewRow(true);
    addControl(Node.URL);
    startNewRow(true);
    addControl(Node.CLUSTER);
    addRelatedTab(new ClusterEventsTab());
    addRelatedTab(new UserSessionsTab());
    addRelatedTab(new JobsTab());

    _enable = new BaseButton(Message.ENABLED);
    _enable.setIconName("activate");
    _enable.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doEnable();
      }
    });
    addDataAction(_enable);

    _disable = new BaseButton(MessageAdministration.DISABLED);
    _disable.setIconName("deactivate");
    _disable.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doDisable();
      }
    });
    addDataAction(_disable);
  }

  @Override
  public void setObject(Persistent object) {
    super.setObject(object);
    // updateButtons reads getObject, so it must run after the base class has stored the new
    // object.
    updateButtons();
    getDeleteAction().setVisible(false);
    Node node = (Node)object;

    // The name control shows the display name rather than the stored name; saveChanges swaps the
    // stored name back in before saving.
    getControl(Node.NAME).setValue(node.getDisplayName());

    //  Show only the related tabs that fit the server type.
    switch(node.getServerType()) {
    case INTEGRATED_SERVER: {
      getRelatedTab(UserSessionsTab.class).setVisible(true);
      getRelatedTab(JobsTab.class).setVisible(true);
      break;
    }
    case JOB_SERVER: {
      getRelatedTab(UserSessionsTab.class).setVisible(false);
      getRelatedTab(JobsTab.class).setVisible(true);
      break;
    }
    case APP_SERVER:
    case TELCO_INTERFACE: {
      getRelatedTab(UserSessionsTab.class).setVisible(true);
      getRelatedTab(JobsTab.class).setVisible(false);
      break;
    }
    default: {
      throw new RMRuntimeException();
    }
    }
  }

  private void doEnable() {
    Node node = (Node)getObject();
    node.setEnabled();
    try {
      // The status mirror, the broadcast and the button update run only after a successful commit.
      // If the commit fails, an error dialog shows and the node object keeps the new state set
      // above.
      node.commit();
      if (ObjectUtil.equals(node.getId(), Node.getInstance().getId()))
        Node.getInstance().setStatus("enabled");
      EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
      updateButtons();
    } catch (PersistenceException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }

  private void doDisable() {
    Node node = (Node)getObject();
    node.setDisabled();
    try {
      node.commit();
      if (ObjectUtil.equals(node.getId(), Node.getInstance().getId()))
        Node.getInstance().setStatus("disabled");
      EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
      updateButtons();
    } catch (PersistenceException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }

  private void updateButtons() {
    Node node = (Node)getObject();
    // An enabled node can only be disabled, and a disabled node can only be enabled. The active
    // button shows the verb, such as Disable, and the inactive one shows the current state, such
    // as Enabled.
    if (node.isEnabled()) {
      _disable.setEnabled(true);
      _enable.setEnabled(false);
      _disable.setText(MessageAdministration.DISABLE);
      _enable.setText(Message.ENABLED);
    }
    else {
      _disable.setEnabled(false);
      _enable.setEnabled(true);
      _disable.setText(MessageAdministration.DISABLED);
      _enable.setText(MessageAdministration.ENABLE);
    }
  }

  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    Node node = (Node)getObject();

    //  Put the raw name into the control while saving, then show the display name again.
    FormControl nameCtrl = getControl(Node.NAME);
    nameCtrl.setValue(node.getName());
    super.saveChanges();
    nameCtrl.setValue(node.getDisplayName());

    // System jobs are rescheduled and the change is broadcast only after a save that does not
    // throw.
    SystemJob.scheduleSystemJobs(node);
    EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
  }

  private static final class ClusterEventsTab extends RelatedTableTab {

    private ClusterEventsTab() {
      super(ClusterEvent.DEFINITION, ClusterEvent.DEFINITION.getPlural());
    }

    @Override
    protected BaseTable createTable(Persistent object) {
      return new ClusterEventTable();
    }

    @Override
    protected void populateTable(BaseTable table, Persistent object) {
      Node node = (Node)object;
      // Events are matched by the node's cluster, not by the node, so every node in one cluster
      // lists the same events, newest first.
      ObjectQuery<ClusterEvent> query = ClusterEvent.select()
        .where(ClusterEvent.cluster().id().isEqualTo(node.getCluster().getId()))
        .orderBy(ClusterEvent.CREATION_DATE, SortDirection.DESCENDING);
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
    }
  }

  private static final class UserSessionsTab extends RelatedTableTab {

    private UserSessionsTab() {
      super(UserSession.DEFINITION, UserSession.DEFINITION.getPlural());
    }

    @Override
    protected BaseTable createTable(Persistent object) {
      return new SessionTable();
    }

    @Override
    protected void populateTable(BaseTable table, Persistent object) {
      Node node = (Node)object;
      ObjectQuery<UserSession> query = UserSession.select()
        .where(UserSession.node().id().isEqualTo(node.getId()).and(UserSession.STATUS.isEqualTo("Active")))
        .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
    }
  }

  private static final class JobsTab extends RelatedTableTab {

    private JobsTab() {
      super(Job.DEFINITION, Job.DEFINITION.getPlural());
    }

    @Override
    protected BaseTable createTable(Persistent object) {
      return new JobTable();
    }

    @Override
    protected void populateTable(BaseTable table, Persistent object) {
      Node node = (Node)object;
      ObjectQuery<Job> query = Job.select()
        .where(Job.NODE.isEqualTo(node.getId()))
        .orderBy(Job.CREATION_DATE, SortDirection.DESCENDING);
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
    }
  }
}
