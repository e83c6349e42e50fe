package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

/**
 * A ConfigurableTreeNode which acts as the parent node for the business objects of a group.
 */
public class BusinessObjectsNode
extends ConfigurableTreeNode {

  /**
   * Creates a new BusinessObjectsNode.
   * 
   * @param tree the tree to which the node belongs
   * @param parent the parent AbstractTreeNode
   * @param subModule the SubModule to associate with the node
   * @param group the group associated with the node
   */
  BusinessObjectsNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group) {
    super(tree, parent, subModule, Message.BUSINESS_OBJECTS, group);
    setIconName("businessobject");
  }

  /**
   * One child per business object definition. As for modules, in multi-customer mode only the
   * allowed ones are listed, except for system administrators.
   */
  @SuppressWarnings("unchecked")
  protected Collection<? extends AbstractTreeNode> createChildren() {
    ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

    // Worked out once, before the loop, not for each definition.
    boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED
        && !Application.getInstance().isSystemAdministrator();

    // Only business object definitions get a node; every other type is skipped.
    for (Type type : MetadataManager.getInstance().getTypes()) {
      if (type instanceof BusinessObjectDefinition) {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
        // Without the check every definition is listed; with it, only those isAllowed accepts for
        // ALLOWED.
        if (!checkAllowed || isAllowed(bod, BusinessObjectDefinition.ALLOWED)) {
          children.add(new BusinessObjectNode(getTree(), this, getSubModule(), bod, getGroup()));
        }
      }
    }
    return children;
  }

  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
    // Never a leaf, even when no definition is listed.
    return false;
  }

  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#createContent()
   */
  protected Component createContent() {
    BusinessObjectTable table = new BusinessObjectTable(this, getGroup());
    // The table is initialized only after it is fully built.
    initConfigurableTable(table);
    return table;
  }

  /**
   * Every property below the business objects belongs to this node, so reverting here reaches
   * every business object; module properties belong to the modules node.
   */
  protected boolean isChildProperty(AdfConfiguredProperty property) {
    String componentType = property.getComponentType();
    // componentType must not be null. For example, "attribute" counts as a child property, while
    // "module", "subModule" and "utility" do not.
    return !componentType.equals("module") && !componentType.equals("subModule") && !componentType.equals("utility");
  }
}
