/*
 * Base for sub-modules that show business objects as a tree. Subclasses supply the root objects
 * and each object's children. The root node this creates lists them, and each object node calls
 * back here for its children and its form. When the displayed form is replaced, the tab selected
 * in the old form is reselected by label in the new one.
 */
package com.jalvolio.ui.module.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Component;

public abstract class TreeSubModule extends TableSubModule {

  protected TreeSubModule(ModuleWithSubModules module,
      BusinessObjectDefinition<? extends Persistent> bod) {
    super(module, bod);
  }

  protected TreeSubModule(ModuleWithSubModules module, Message label,
      String iconName) {
    super(module, label, iconName);
  }

  public SubModuleTreeNode createSubModuleRoot(BaseTree tree,
      AbstractTreeNode parent) {
    TreeSubModuleRoot root = new TreeSubModuleRoot(tree, parent, this);
    return root;
  }

  /**
   * Read by TreeSubModuleRoot to create its first-level object nodes.
   */
  protected abstract List<? extends Persistent> getRootObjects();

  /**
   * Called by createChildren with an object already attached to the persistence service.
   */
  protected abstract List<? extends Persistent> getChildObjects(Persistent p);

  /**
   * The old form's selected tab label must be read before super.setContent replaces the content.
   * If the new form has no tab with that label, no tab is selected here.
   */
  public void setContent(Component content) {
    Message selectedTab = null;
    if ((getContent() != null) && (getContent() instanceof BaseForm)) {
      BaseForm oldForm = (BaseForm) getContent();
      for (Object o : oldForm.getTabs()) {
        BaseTab tab = (BaseTab) o;
        if (tab.isSelected()) {
          selectedTab = tab.getLabel();
          break;
        }
      }
    }

    super.setContent(content);

    if ((content != null) && (content instanceof BaseForm)
        && (selectedTab != null)) {
      BaseForm newForm = (BaseForm) content;
      for (Object o : newForm.getTabs()) {
        BaseTab tab = (BaseTab) o;
        if (tab.getLabel().equals(selectedTab)) {
          newForm.selectTab(tab);
          break;
        }
      }
    }
  }

  protected Collection<? extends AbstractTreeNode> createChildren(
      BaseTree tree, AbstractTreeNode parent, Persistent parentObject) {
    ArrayList<TreeSubModuleTreeNode> children = new ArrayList();
    // A detached parent is attached first, and the attached instance is used for the child lookup.
    if (!PersistenceService.getInstance().isAttached(parentObject)) {
      parentObject = PersistenceService.getInstance().attach(parentObject);
    }
    for (Persistent child : getChildObjects(parentObject)) {
      // Logically deleted children get no node; the rest are ordered by the nodes' natural
      // ordering.
      if (!child.isLogicallyDeleted()) {
        children.add(new TreeSubModuleTreeNode(tree, parent, this, child));
      }
    }
    Collections.sort(children);
    return children;
  }

  protected Component createContent(TreeSubModuleTreeNode node,
      Persistent object) {
    // The node is both close handler and listener, so closing, deleting or saving in the form
    // reaches the tree node's handlers.
    BaseForm form = object.getDefinition().createForm(object);
    form.setCloseHandler(node);
    form.addListener(node);
    return form;
  }
}
