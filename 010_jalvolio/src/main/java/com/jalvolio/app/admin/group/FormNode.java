/*
 * Represents one form registry entry in the group administration tree and lazily builds the form
 * it describes, in configuration mode and under the configured group's security. Its children are
 * one node per collapsable control group, and the control-group and control nodes below reach the
 * form through getForm and getControlGroup. The cached form is dropped on a click, on a refresh,
 * and when a sibling form is clicked, so clicking one form releases the forms its siblings had
 * cached. Refresh and revert go up to the parent forms node when the content shows the default
 * form, and otherwise act on this entry alone.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

class FormNode extends ConfigurableTreeNode {
  /**
   * Built lazily by getForm; it is null until first use and again after resetForm or a refresh.
   */
  private BaseForm _form;
  
	FormNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, FormRegistryEntry entry) {
		super(tree, parent, subModule, entry, group);
		
		setIconName("form");
    // Children keep the form's control group order instead of being sorted.
    setSortChildren(false);
	}

  /**
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	protected Collection<? extends AbstractTreeNode> createChildren() {
		BaseTree tree = getTree();
    SubModule subModule = getSubModule();
    BaseForm form = getForm();
    ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    for(ControlGroup controlGroup: form.getControlGroups()) {
      // Table groups are left out even if they are also collapsable; of the remaining groups, only
      // the collapsable ones get a node.
      if(controlGroup instanceof TableControlGroup) continue;
      if(!(controlGroup instanceof CollapsableControlGroup)) {
        continue;
      }
      CollapsableControlGroup ccg = (CollapsableControlGroup)controlGroup;
      children.add(new ControlGroupNode(tree, this, subModule, ccg, getGroup()));
    }
    return children;
	}
	
	/**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
  	return false;
  }
  
  protected Component createContent() {
  	FormRegistryEntry entry = (FormRegistryEntry)getConfigurable(); 
  	// The editor is built first, and then any selections left on the cached form, such as one made
  	// from a control node, are cleared.
  	FormForm formForm = new FormForm(this, getGroup(), getForm(), entry);
  	
  	// clear all the existing form selections
    getForm().clearSelections();
    return formForm;
  }
  
  BaseForm getForm() {
    // Built only when nothing is cached; later calls return the same instance until it is reset.
    if(_form == null) {
      // The form is built as the configured group so its allowed controls reflect that group; the
      // user's own groups are restored afterward, even if createForm throws.
      Application.getInstance().getSecurityManager().setGroup(getGroup());
      try {
        FormRegistryEntry entry = (FormRegistryEntry)getConfigurable();
        _form = entry.createForm();
        _form.setMode(FormMode.CONFIGURATION);
      } finally {
        Application.getInstance().getSecurityManager().revertToAssignedGroups();
      }
    }
    
    return _form;
  }
  
  FormRegistryEntry getFormRegistryEntry() {
  	return (FormRegistryEntry)getConfigurable();
  }

  public void refresh() {
    // With no content yet, or a non-default form, this entry is reloaded; a default form's refresh
    // goes up to the parent instead.
    if(getContent() == null || !((FormForm)getContent()).isDefaultForm()) {
      _form = null;
      FormRegistryEntry entry = (FormRegistryEntry)getConfigurable();
      String ref = entry.getRef();
      // The entry is looked up again by ref among the group's entries for the same business object
      // and becomes the node's value; if nothing matches, the old value stays.
      for(FormRegistryEntry fre: getGroup().getFormRegistryEntries(entry.getBusinessObjectDefinition())) {
        if(fre.getRef().equals(ref)) {
          setValue(fre);
          break;
        }
      }

      super.refresh();
    } else {
      getParent().refresh();
    }
  }

  /**
   * Example: with ref "X", a form or registry entry property with ref "X" matches, and so do
   * control group and control properties with refs such as "X.y"; "XY.y" does not, because the
   * prefix includes the dot.
   */
  protected boolean isChildProperty(AdfConfiguredProperty property) {
    String ref =  getConfigurable().getRef();
    String refPrefix = ref + ".";
    
    String componentType = property.getComponentType();
    if(componentType.equals("form") && 
        property.getRef().equals(ref)) {
      return true;
    } else if(componentType.equals("formRegistryEntry") && 
        property.getRef().equals(ref)) {
      return true;
    } else if(componentType.equals("formRegistryEntry") && 
        property.getRef().equals(ref)) {
      return true;
    } else if((componentType.equals("controlGroup") || 
               componentType.equals("control")) &&
               property.getRef().startsWith(refPrefix)) {
      return true;
    } else {
      return false;
    }
  }

  private void resetForm() {
    // Only clears the cache; the next getForm call builds a new form.
    _form = null;
  }
  
  public void doTreeNodeClicked() {
    // This node's own form and its siblings' forms are all discarded, so the click works on a
    // freshly built form.
    resetForm();
    resetSiblingForms();
    super.doTreeNodeClicked();
  }
  
  void resetSiblingForms() {
    AbstractTreeNode parent = getParent();
    int numChildren = parent.getChildCount();
    for(int i = 0; i < numChildren; i++) {
      // Every child of the forms node is a FormNode, as FormsNode builds them, so this cast holds.
      FormNode formNode = (FormNode)parent.getChildAt(i);
      if(formNode != this) {
        formNode.resetForm();
      }
    }
  }
  
  /**
   * Searches all control groups by ref and casts the match to collapsable; an unknown ref throws
   * RMRuntimeException instead of returning null.
   */
  CollapsableControlGroup getControlGroup(String controlGroupRef) {
    for(ControlGroup controlGroup: getForm().getControlGroups()) {
      String cgRef = controlGroup.getRef();
      if(cgRef.equals(controlGroupRef)) {
        return (CollapsableControlGroup)controlGroup;
      }
    }
    
    throw new RMRuntimeException("ControlGroup '" + controlGroupRef + "' not found!");
  }
  
  void doRevertRecursively() throws PersistenceException {
    FormForm formForm = (FormForm)getContent();
    // Reverting a default form reverts the whole forms node; otherwise only this entry is
    // reverted.
    if(formForm.isDefaultForm()) {
      FormsNode formsNode = (FormsNode)getParent();
      formsNode.doRevertRecursively();
    } else {
      super.doRevertRecursively();
    }
  }
  
}
