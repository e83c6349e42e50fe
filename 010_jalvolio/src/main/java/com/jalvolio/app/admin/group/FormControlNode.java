/*
 * Represents one form control as a leaf in the group administration tree, below a control-group
 * node that sits below a form node. The control is not stored here but fetched through the parent
 * control-group node by this node's ref, so it always comes from the form that the parent
 * currently holds. The content view reuses the whole form editor with this control preselected,
 * while the property sheet edits only this control. Refresh is handed to the parent, and a click
 * makes the other form nodes drop their cached forms before the default click handling runs.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ClassUtil;

import java.util.Collection;

import nextapp.echo2.app.Component;

class FormControlNode extends PropertySheetTreeNode {
	/**
	 * Set once in the constructor from whether the control is allowed, and only used to pick the
	 * icon.
	 */
	private boolean _hidden = false;
	
	FormControlNode(BaseTree tree, ControlGroupNode parent, SubModule subModule, FormControl ctrl, Group group) {
		super(tree, parent, subModule, ctrl, group);
		
		// A control the group may not use gets the hidden icon; the check runs at construction
		// only.
		_hidden = !getControl().isAllowed();
		if(!_hidden) {
			setIconName("control");
		} else {
			setIconName("control-hidden");
		}
	}
	
	private FormControl getControl() {
		// Requires the parent to be a ControlGroupNode; any other parent fails on this cast.
		ControlGroupNode groupNode = (ControlGroupNode)getParent();
		return groupNode.getControl(getConfigurable().getRef());
	}
	
	/**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#createContent()
   */
  protected Component createContent() {
		// Goes up two levels, to the control group node and then the form node, to reach the built
		// form and its registry entry.
		ControlGroupNode cgn = (ControlGroupNode)getParent();
		FormNode formNode = (FormNode)cgn.getParent();
  	BaseForm form = formNode.getForm();
  	FormForm formForm = new FormForm(this, getGroup(), form, formNode.getFormRegistryEntry());
  	// The editor opens with this control already selected in its group.
  	formForm.selectControl(cgn.getControlGroup(), getControl());
  	
    return formForm;
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
   */
  protected Collection<? extends AbstractTreeNode> createChildren() {
    // Null because the node is a leaf and has no children.
    return null;
  }
  
  /**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
  	return true;
  }
  
  protected Component createPropertySheet() {
    return new FormControlForm(this, getGroup(), getControl());
  }
  
  /**
   * Example: a select control gets 245 + 21 = 266, and a currency control on an invoice form gets
   * 245 + 46 = 291.
   */
  protected int getPropertySheetHeight() {
  	/*
  	 * Fixed base height plus extra rows for certain control types.
  	 */
  	int height = 245;
  	
  	FormControl ctrl = getControl();
  	if (ctrl instanceof SelectControl || ctrl instanceof HyperlinkControl  || ctrl instanceof PopupControl) {
  		height += 21;
  	}
  	
  	// kludge for special-case invoice form config options
  	BaseForm form = ctrl.getForm();
  	// A control with no form skips the invoice check.
  	if (form != null && ClassUtil.instanceOf(form, "com.jalvolio.app.invoice.form.InvoiceForm") && ctrl instanceof CurrencyControl) {
  		height += 2 * 23;
  	}
  	return height;
  	
  }

  protected boolean isChildProperty(AdfConfiguredProperty property) {
  	// Matches only control properties whose ref equals this node's ref exactly.
  	if(property.getComponentType().equals("control") && 
  			property.getRef().equals(getConfigurable().getRef())) {
  		return true;
  	} else {
  		return false;
  	}
  }

  public void refresh() {
    // Delegated, so a change here is refreshed at the control group level.
    getParent().refresh();
  }
  
  /**
   * The other forms under the same forms node are reset before normal click handling.
   */
  public void doTreeNodeClicked() {
    ((FormNode)getParent().getParent()).resetSiblingForms();
    super.doTreeNodeClicked();
  }
}
