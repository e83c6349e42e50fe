/*
 * Builds the data-sync monitoring branch of an administration tree. createSubModuleRoot supplies a
 * root node that shows a description form and has three children: a table of sync records, a table
 * of audit records, and a DsfJmxNode management node. Each table node builds its content only when
 * asked. It creates a query sorted by ascending ID, names it, installs it as the table's row-level
 * security query and then runs it.
 */
package com.jalvolio.app.module;

import com.jalvolio.app.mdm.datasyncserver.admin.DsfAuditTable;
import com.jalvolio.app.mdm.datasyncserver.admin.DsfJmxNode;
import com.jalvolio.app.mdm.datasyncserver.admin.DsfTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.DataSyncAuditRecord;
import com.jalvolio.model.mdm.DataSyncRecord;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.form.DescriptionForm;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

public class DsfMonitorModule extends SubModule {

  /**
   * Passed to the SubModule constructor as the icon for this submodule.
   */
  private static final String iconName = "undefined";

  public DsfMonitorModule(ModuleWithSubModules module) {
    super(module, MessageVSM.DATA_SYNC, iconName);
  }

  public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
    return new DsfMonitorSubModuleRoot(tree, parent, this);
  }

  /**
   * Returns no content of its own; the description form is built by
   * DsfMonitorSubModuleRoot.createContent instead.
   */
  protected Component createContent() {
    return null;
  }

  
  private static class DsfMonitorSubModuleRoot extends SubModuleTreeNode {

    DsfMonitorSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
      super(tree, parent, subModule, MessageVSM.DATA_SYNC);
    }

    protected Component createContent() {
      return new DescriptionForm(MessageVSM.DATA_SYNC, MessageVSM.DATA_SYNC_DESCRIPTION, "undefined");
    }

    /**
     * Children are added in a fixed order (active records, audit records, JMX management), which
     * is the order returned to the tree.
     */
    protected Collection<? extends AbstractTreeNode> createChildren() {
      ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

      children.add(new ActiveDsfTableNode(getTree(), this, getSubModule()));
      children.add(new DsfAuditTableNode(getTree(), this, getSubModule()));
      children.add(new DsfJmxNode(getTree(), this, getSubModule(), MessageVSM.DATA_SYNC_MANAGEMENT));
      return children;
    }
  }
  
  private static class ActiveDsfTableNode extends SubModuleTreeNode {
    public ActiveDsfTableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
      super(tree, parent, subModule, MessageVSM.DATA_SYNC_ACTIVE_NODE);
      setIconName("table");
    }

    protected Component createContent() {
      DsfTable table = new DsfTable();
      // Sorting by ID ascending gives the table a stable default order.
      ObjectQuery<DataSyncRecord> query = DataSyncRecord.select().orderBy(DataSyncRecord.ID, SortDirection.ASCENDING);
      query.setName(Message.ALL_OBJECTS.args(DataSyncRecord.DEFINITION.getPlural()));
      // The query must be installed before executeDefaultQuery, which runs whatever query the
      // table currently holds.
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
      return table;
    }

    /**
     * Always a leaf, so createChildren returning null is never relied on for children.
     */
    public boolean isLeaf() {
      return true;
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
      return null;
    }
  }

  private static class DsfAuditTableNode extends SubModuleTreeNode {
    public DsfAuditTableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
      super(tree, parent, subModule, MessageVSM.DATA_SYNC_AUDIT_NODE);
      setIconName("table");
    }

    protected Component createContent() {
      // Same steps as ActiveDsfTableNode, but over DataSyncAuditRecord with a DsfAuditTable.
      DsfAuditTable table = new DsfAuditTable();
      ObjectQuery<DataSyncAuditRecord> query = DataSyncAuditRecord.select().orderBy(DataSyncAuditRecord.ID, SortDirection.ASCENDING);
      query.setName(Message.ALL_OBJECTS.args(DataSyncAuditRecord.DEFINITION.getPlural()));
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
      return table;
    }

    public boolean isLeaf() {
      return true;
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
      return null;
    }
  }
}
