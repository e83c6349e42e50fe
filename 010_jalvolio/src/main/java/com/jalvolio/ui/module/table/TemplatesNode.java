/*
 * Tree node listing a business object's template records. It passes QueryNode a query built from
 * the definition's row-level security filter, narrowed by the recordState attribute, and shows a
 * template icon.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

public class TemplatesNode extends QueryNode {

  @SuppressWarnings( { "unchecked", "unchecked" })
  public TemplatesNode(BaseTree tree, AbstractTreeNode parent,
      TableSubModule subModule) {
    super(tree, parent, subModule, createQuery(subModule.getBusinessObjectDefinition()));
    setIconName("template");
  }

  @SuppressWarnings("unchecked")
  private static ObjectQuery<? extends Persistent> createQuery(
      BusinessObjectDefinition<? extends Persistent> bod) {
    // The definition must have a recordState attribute, and the literal is converted through that
    // attribute's type before comparing. Logical deletes are shown so those records are not
    // filtered out. The query name is the object name, a space, then the templates message.
    Attribute recordStateAttr = bod.getAttribute("recordState");
    ObjectQuery<? extends Persistent> query = bod.getRowLevelSecurity().where(
        recordStateAttr.isEqualTo(recordStateAttr.getType().toValue("-999")));
    query.setShowLogicalDeletes(true);
    query.setName(bod.getName().append(" ").append(
        MessageAdministration.TEMPLATES));
    return query;
  }
}
