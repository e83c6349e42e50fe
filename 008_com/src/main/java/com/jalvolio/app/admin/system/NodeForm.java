/*
 * Builds the administration form for one cluster node record, with general fields, three related
 * tabs and a pair of enable/disable buttons. setObject loads the node, shows its display name and
 * picks which tabs are visible from the node's server type. The enable and disable handlers change
 * the node's state, commit it, copy the status onto Node.getInstance() when the ids match,
 * broadcast a cluster configuration change and refresh the buttons. saveChanges swaps the stored
 * name into the name control around the base save, then reschedules system jobs and broadcasts the
 * change. updateButtons reads getObject(), so it works only once a node has been set.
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
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ServerType;

import nextapp.echo2.app.event.ActionEvent;

public class NodeForm extends BaseForm {

    /**
     * Both buttons stay on the form at all times; updateButtons decides which one is clickable and
     * what each one is labelled.
     */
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
            public void actionPerformed(ActionEvent e) {
                doEnable();
            }});
        addDataAction(_enable);

        _disable = new BaseButton(MessageAdministration.DISABLED);
        _disable.setIconName("deactivate");
        _disable.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doDisable();
            }});
        addDataAction(_disable);
    }

    @Override
    public void setObject(Persistent object) {
        // The base call comes first so that getObject() and the controls already hold the new node
        // when updateButtons and the code below read them.
        super.setObject(object);
        
        updateButtons();

        // Hidden again on every setObject call, so a node can never be deleted from this form.
        getDeleteAction().setVisible(false);
        
        Node node = (Node) object;
        // The name control shows the display name rather than the stored name; saveChanges puts
        // the stored name back before it writes.
        getControl(Node.NAME).setValue(node.getDisplayName());
        
        // For example, a JOB_SERVER node shows the jobs tab but not the sessions tab; the cluster
        // events tab is never hidden here.
        switch (node.getServerType()) {
        case INTEGRATED_SERVER:
            getRelatedTab(UserSessionsTab.class).setVisible(true);
            getRelatedTab(JobsTab.class).setVisible(true);
            break;
        case JOB_SERVER:
            getRelatedTab(UserSessionsTab.class).setVisible(false);
            getRelatedTab(JobsTab.class).setVisible(true);
            break;
        case TELCO_INTERFACE:
        case APP_SERVER:
            getRelatedTab(UserSessionsTab.class).setVisible(true);
            getRelatedTab(JobsTab.class).setVisible(false);
            break;
        case DESIGN_CONSOLE:
            getRelatedTab(UserSessionsTab.class).setVisible(false);
            getRelatedTab(JobsTab.class).setVisible(false);
            break;
        default:
            // Any server type without a case above fails here, so a new ServerType value needs its
            // own case before such nodes can be opened.
            throw new RMRuntimeException();
        }
        
        
    }

    private void doEnable() {        
        Node node = (Node) getObject();
        // The state is changed in memory before the commit; if the commit throws, the error dialog
        // is shown and the status copy, broadcast and button refresh are all skipped.
        node.setEnabled();
        
        try {
            node.commit();
            
            // Node.getInstance() is compared by id, and when it is the node being edited its
            // status string is set to match the committed state.
            if (ObjectUtil.equals(node.getId(), Node.getInstance().getId())) {
                Node.getInstance().setStatus("enabled");
            }
            
            // The broadcast runs only after a successful commit, so listeners read the stored
            // state.
            EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
            updateButtons();
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;    
        }
    }

    private void doDisable() {
        Node node = (Node) getObject();
        // Mirrors doEnable, with the opposite state and the "disabled" status string.
        node.setDisabled();
        
        try {
            node.commit();
            
            if (ObjectUtil.equals(node.getId(), Node.getInstance().getId())) {
                Node.getInstance().setStatus("disabled");
            }
            
            EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
            updateButtons();
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;    
        }
    }
    
    /**
     * Design console nodes get both buttons hidden and the edit action disabled. For any other
     * node, exactly one button is enabled: an enabled node shows a greyed "Enabled" next to an
     * active "Disable", and a disabled node shows a greyed "Disabled" next to an active "Enable".
     */
    private void updateButtons() {
        Node node = (Node) getObject();
        if (node.getServerType() == ServerType.DESIGN_CONSOLE) {
            _disable.setVisible(false);
            _enable.setVisible(false);
            DataAction editAction = getDataAction(EditAction.class);
            editAction.setEnabled(false);
        } else 
        if (node.isEnabled()) {
            _disable.setEnabled(true);
            _enable.setEnabled(false);
            _disable.setText(MessageAdministration.DISABLE);
            _enable.setText(Message.ENABLED);
        } else {
            _disable.setEnabled(false);
            _enable.setEnabled(true);
            _disable.setText(MessageAdministration.DISABLED);
            _enable.setText(MessageAdministration.ENABLE);
        }
    }
    
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        Node node = (Node) getObject();
        // The stored name is written into the control before the base save, so the display name is
        // never saved as the name; the display name is put back afterwards.
        FormControl nameCtrl = getControl(Node.NAME);
        nameCtrl.setValue(node.getName());
        super.saveChanges();
        nameCtrl.setValue(node.getDisplayName());
        
        // System jobs are rescheduled for this node only after the base save succeeds, and the
        // broadcast follows.
        SystemJob.scheduleSystemJobs(node);
        
        EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
    }

    /**
     * Lists events of the node's whole cluster, matched by cluster id rather than node id, newest
     * first.
     */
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
            Node node = (Node) object;
            
            ObjectQuery<ClusterEvent> query =
                ClusterEvent.select()
                    .where(ClusterEvent.cluster().id().isEqualTo(node.getCluster().getId()))
                    .orderBy(ClusterEvent.CREATION_DATE, SortDirection.DESCENDING);
            // The query is handed to the table first, and executeDefaultQuery then loads the rows.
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
            Node node = (Node) object;
            // Matches jobs whose NODE value equals this node's id, newest first.
            ObjectQuery<Job> query = Job.select()
                .where(Job.NODE.isEqualTo(node.getId()))
                .orderBy(Job.CREATION_DATE, SortDirection.DESCENDING);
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
            Node node = (Node) object;
            // Only sessions on this node whose status is "Active" are listed.
            ObjectQuery<UserSession> query = UserSession.select()
                    .where(UserSession.node().id().isEqualTo(node.getId())
                           .and(UserSession.STATUS.isEqualTo("Active")))
                    .orderBy(UserSession.CREATION_DATE, SortDirection.DESCENDING);
            table.setRowLevelSecurity(query);
            table.executeDefaultQuery();
        }
    }
}
