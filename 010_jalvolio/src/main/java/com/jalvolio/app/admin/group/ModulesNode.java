package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

/**
 * A ConfigurableTreeNode which acts as the parent node for modules.
 */
class ModulesNode
extends ConfigurableTreeNode {
  
  /**
   * Creates a new ModulesNode.
   * 
   * @param tree the tree to which the node belongs
   * @param parent the parent AbstractTreeNode
   * @param subModule the SubModule to associate with the node
   * @param group the group associated with the node
   */
  ModulesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group) {
    super(tree, parent, subModule, Message.MODULES, group);
    setIconName("module");
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
   */
  @SuppressWarnings("unchecked")
  protected Collection<? extends AbstractTreeNode> createChildren() {
    ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    
    // The same allowed-filter as ModuleNode: it applies only in multi-customer mode and not to
    // system administrators.
    boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED
        && !Application.getInstance().isSystemAdministrator();
    
    for (Module module : ApplicationWithModules.getInstanceWithModules().getAllModules()) {
      // Clarity modules are skipped entirely unless Clarity is enabled. When it is, they appear
      // only for the group named exactly "Clarity User", and that rule is applied even to
      // administrators.
      if (module instanceof ClarityModule && !ApplicationProperties.IS_CLARITY_ENABLED) {
        continue;
        
      } else if (module instanceof ClarityModule && !getGroup().getName().equals("Clarity User")) {
        continue;
        
      } else if (!checkAllowed || isAllowed(module, Module.ALLOWED)) {
        children.add(new ModuleNode(getTree(), this, getSubModule(), module, getGroup()));
      }
    }      
    return children;
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
    // Always expandable, even when no modules pass the filters.
    return false;
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#createContent()
   */
  protected Component createContent() {
    ModuleTable table = new ModuleTable(this, getGroup());
    initConfigurableTable(table);
    return table;
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTreeNode
   *     #isChildProperty(com.jalvolio.model.metadata.AdfConfiguredProperty)
   */
  protected boolean isChildProperty(AdfConfiguredProperty property) {
    String componentType = property.getComponentType();
    
    // All module and sub-module properties belong to this node, whatever their ref is, so
    // reverting here reaches every module.
    if (!componentType.equals("module") && !componentType.equals("subModule")) {
      return false;
    }
    return true;
  }
}
