/*
 * Presents one group as a node of the admin tree. Its child nodes depend on whether the group
 * allows group authorization and on IS_CLARITY_ENABLED. Its content is a GroupForm from
 * ComponentFactory, which receives this node as both parent and close handler before the group is
 * set. The close-handler callbacks are empty, so saving, deleting or cancelling leaves the form in
 * place.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

class GroupNode extends ConfigurableTreeNode implements FormCloseHandler {
	
	GroupNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group) {
		super(tree, parent, subModule, new Message(group.getName()), group);
		setIconName(group.getTypeName().toLowerCase());
		setDisplayValue(new Message(group.getName()), false);
	}
	
	@Override
	protected Collection <? extends AbstractTreeNode>  createChildren() {
		// With group authorization, the children are business objects, modules, reports when
		// Clarity is enabled, and utilities. Without it, reports is the only possible child.
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		if (getGroup().allowGroupAuthorization()) {
			children.add(new BusinessObjectsNode(getTree(), this, getSubModule(), getGroup()));
			children.add(new ModulesNode(getTree(), this, getSubModule(), getGroup()));
			if (ApplicationProperties.IS_CLARITY_ENABLED) {
				children.add(new ReportsNode(getTree(), this, getSubModule(), getGroup()));
			}
			children.add(new UtilitiesNode(getTree(), this, getSubModule(), getGroup()));
		} else {
			if (ApplicationProperties.IS_CLARITY_ENABLED) {
				children.add(new ReportsNode(getTree(), this, getSubModule(), getGroup()));
			}			
		}
		return children;
	}

	@Override
	public boolean isLeaf() {
		// A node is a leaf exactly when createChildren would return an empty list, that is, when
		// neither authorization nor Clarity applies.
		if (getGroup().allowGroupAuthorization() || ApplicationProperties.IS_CLARITY_ENABLED) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected Component createContent() {
		GroupForm form = ComponentFactory.getInstance().createGroupFrom(getGroup().getType());
		
		// The parent is set before setObject, so the form's revert and its refresh after a clone
		// or delete reach this node.
		form.setParent(this);
 
		form.setCloseHandler(this);
		form.setObject(getGroup());
		return form;
	}
	
	/**
	 * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterSave(com.jalvolio.ui.form.BaseForm)
	 */
	public void closeFormAfterSave(BaseForm form) {
		
	}

	/**
	 * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterDelete(com.jalvolio.ui.form.BaseForm)
	 */
	public void closeFormAfterDelete(BaseForm form) {
		
	}

	/**
	 * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterCancel(com.jalvolio.ui.form.BaseForm)
	 */
	public void closeFormAfterCancel(BaseForm form) {
		
	}
	
	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property) {
		// Every configured property is treated as a child property of this node.
		return true;
	}
}
