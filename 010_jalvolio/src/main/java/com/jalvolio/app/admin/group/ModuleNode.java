package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

/**
 * A ConfigurableTreeNode which is associated with a Module.
 */
class ModuleNode
extends ConfigurableTreeNode {
  
  private boolean _leaf;
  
  /**
   * Creates a new ModuleNode.
   * 
   * @param tree the tree to which the node belongs
   * @param parent the parent AbstractTreeNode
   * @param subModule the SubModule associated with the node
   * @param module the Module associated with the node
   * @param group the Group associated with the node
   */
  ModuleNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Module module, Group group) {
    super(tree, parent, subModule, module, group);
    setIconName("module");
    
    // Only modules with sub-modules can be expanded; every other module is a leaf.
    if (module instanceof ModuleWithSubModules) {
      _leaf = false;
    } else {
      _leaf = true;
    }
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
   */
  protected Collection<? extends AbstractTreeNode> createChildren() {
    ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    
    // In multi-customer mode, users who are not system administrators see only sub-modules allowed
    // for the group. Administrators and single-customer installs see every sub-module.
    boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED
        && !Application.getInstance().isSystemAdministrator();
    
    if (getConfigurable() instanceof ModuleWithSubModules) {
      for (SubModule subModule 
          : ((ModuleWithSubModules)getConfigurable()).createSubModules(true, false)) {
        if (!checkAllowed || isAllowed(subModule, SubModule.ALLOWED)) {
          children.add(new SubModuleNode(getTree(), this, getSubModule(), subModule, getGroup()));
        }
      }      
    } 
    
    return children;
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
    return _leaf;
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#createContent()
   */
  protected Component createContent() {
    return new ModuleForm(this, getGroup(), (Module)getConfigurable());
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#isChildProperty(com.jalvolio.model.metadata.AdfConfiguredProperty)
   */
  protected boolean isChildProperty(AdfConfiguredProperty property) {
    // The module's own property matches only its exact ref. Sub-module properties match when their
    // ref starts with "<ref>.", so for a ref "billing", "billing.invoices" matches and
    // "billingX.a" does not.
    String ref = getConfigurable().getRef(); 
    String refPrefix = ref + ".";
    String componentType = property.getComponentType();
    
    if (componentType.equals("module") && property.getRef().equals(ref)) {
      return true;
    } else if (componentType.equals("subModule") && property.getRef().startsWith(refPrefix)) {
      return true;
    }
    
    return false;
  }
}
