/*
 * Leaf tree node for a group's utility settings. It has no children, shows a UtilityTable as
 * content, and claims every property whose component type is "utility" regardless of its ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class UtilitiesNode extends ConfigurableTreeNode {
	
	UtilitiesNode(BaseTree tree, GroupNode groupNode, SubModule subModule, Group group) {
		super(tree, groupNode, subModule, Message.UTILITIES, group);
		setIconName("utility");
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// There are no child nodes, which matches isLeaf returning true.
		return null;
	}
	
	@Override
	public boolean isLeaf() {
		return true;
	}

	@Override
	protected Component createContent() {
		UtilityTable table = new UtilityTable(this, getGroup());
		initConfigurableTable(table);
		return table;
	}
	
	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property) {
		String componentType = property.getComponentType();
		// Matches on component type alone; the property ref is not checked.
		if (componentType.equals("utility")) {
			return true;
		}
		return false;
	}
}
