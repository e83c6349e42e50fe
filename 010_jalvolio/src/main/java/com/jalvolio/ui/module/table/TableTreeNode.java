/*
 * Abstract leaf node for a table sub-module's tree. It never has children, and every table and
 * business-object lookup casts its sub-module to TableSubModule and hands the call on to it.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

abstract class TableTreeNode extends SubModuleTreeNode {

  @SuppressWarnings("unchecked")
  protected TableTreeNode(BaseTree tree, AbstractTreeNode parent,
      TableSubModule subModule, String label) {
    super(tree, parent, subModule, label);
  }

  /**
   * Returns null rather than an empty collection, which pairs with isLeaf always reporting true.
   */
  protected Collection<? extends AbstractTreeNode> createChildren() {
    return null;
  }

  public boolean isLeaf() {
    return true;
  }

  /**
   * The constructor only accepts a TableSubModule, so this cast holds for nodes built through it.
   */
  public BaseTable getTable() {
    TableSubModule subModule = (TableSubModule) getSubModule();
    return subModule.getTable();
  }

  public void resetTable() {
    TableSubModule subModule = (TableSubModule) getSubModule();
    subModule.resetTable();
  }

  protected Message getBusinessObjectName() {
    TableSubModule subModule = (TableSubModule) getSubModule();
    return subModule.getBusinessObjectName();
  }

  protected Message getBusinessObjectPlural() {
    TableSubModule subModule = (TableSubModule) getSubModule();
    return subModule.getBusinessObjectPlural();
  }
}
