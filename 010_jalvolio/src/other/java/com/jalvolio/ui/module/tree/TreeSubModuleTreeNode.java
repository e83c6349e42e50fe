/*
 * Tree node wrapping one persistent object. It reloads the object before building its form, gets
 * its children from the tree sub-module, and reacts to form events. After a delete it refreshes
 * and selects its parent. After a save or related-data change it refreshes the whole sub-module
 * tree and reselects the node by its path of display texts.
 */
package com.jalvolio.ui.module.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class TreeSubModuleTreeNode extends SubModuleTreeNode implements
    FormCloseHandler, FormListener {

  public TreeSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent,
      SubModule subModule, Persistent object) {
    super(tree, parent, subModule, object);
    setIconName(object.getDefinition().getIconPath());
  }

  public Persistent getObject() {
    return (Persistent) getValue();
  }

  private void setObject(Persistent object) {
    setValue(object);
  }

  /**
   * The stored object is replaced with the one found by its primary key, so the form shows the
   * persisted state. On a persistence error, an error dialog is shown and a label with the error
   * message becomes the content.
   */
  protected Component createContent() {
    TreeSubModule subModule = (TreeSubModule) getSubModule();
    Persistent object = getObject();
    try {
      Serializable key = object.getPrimaryKey();
      object = object.getDefinition().findByKey(key);
      setObject(object);
    } catch (PersistenceException e) {
      new ErrorDialog(e).setVisible(true);
      return new BaseLabel(Message.ERROR_WITH_PARAM.args(e));
    }
    return subModule.createContent(this, object);
  }

  protected Collection<? extends AbstractTreeNode> createChildren() {
    TreeSubModule subModule = (TreeSubModule) getSubModule();
    return subModule.createChildren(getTree(), this, getObject());
  }

  /**
   * Always reports non-leaf; whether children exist is only known once createChildren asks the
   * sub-module.
   */
  public boolean isLeaf() {
    return false;
  }

  public void closeFormAfterCancel(BaseForm form) {
  }

  public void closeFormAfterDelete(BaseForm form) {
    AbstractTreeNode parent = getParent();
    parent.refresh();
    parent.setSelected();
  }

  public void closeFormAfterSave(BaseForm form) {
  }

  public void formCancelled(BaseForm form) {
  }

  public void formDeleted(BaseForm form) {
  }

  public void formModeChanged(BaseForm form) {
  }

  public void formObjectSet(BaseForm form) {
  }

  public void formReplaced(BaseForm oldForm, BaseForm newForm) {
  }

  /**
   * Display texts are collected from this node up to, but not including, the root, each inserted
   * at the front, since refreshing the root rebuilds the nodes. Example: root > A > B gives [A,
   * B]; the walk then looks up A under the root and B under A. Any exception from getChild counts
   * as not found, and the deepest match is selected, so if B's text changed on save, A is
   * selected.
   */
  public void formSaved(BaseForm form) {
    SubModuleTreeNode root = getSubModule().getSubModuleRoot();
    List<Message> displayValues = new ArrayList();
    AbstractTreeNode parent = this;
    for (; (parent != null) && (!parent.equals(root)); parent = parent.getParent()) {
      displayValues.add(0, new Message(parent.toString()));
    }
    root.refresh(false);
    parent = root;
    AbstractTreeNode lastChild = null;
    for (Message displayValue : displayValues) {
      Object child = null;
      try {
        child = parent.getChild(displayValue);
      } catch (Throwable t) {
      }
      if (child == null) {
        break;
      }
      lastChild = (AbstractTreeNode) child;
      parent = (AbstractTreeNode) child;
    }
    if (lastChild != null) {
      lastChild.setSelected();
    }
  }

  public void formRelatedDataChanged(BaseForm form) {
    formSaved(form);
  }

  /**
   * The sub-module's table is reset before the inherited click handling.
   */
  public void doTreeNodeClicked() {
    if ((getSubModule() != null)
        && ((getSubModule() instanceof TreeSubModule))) {
      ((TreeSubModule) getSubModule()).resetTable();
    }
    super.doTreeNodeClicked();
  }
}
