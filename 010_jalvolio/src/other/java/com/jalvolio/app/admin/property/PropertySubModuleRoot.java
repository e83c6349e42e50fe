/*
 * Builds the "Properties" root node of the sub-module tree. Its children are one CategoryNode per
 * distinct category among registered properties, plus the custom category, in sorted order. The
 * root supplies no content of its own and always reports itself as a non-leaf.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

class PropertySubModuleRoot extends SubModuleTreeNode
{
	PropertySubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule)
	{
		super(tree, parent, subModule, "Properties");
		setIconName("property");
	}

	// Next level are categories
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren()
	{
		// contains relies on Message equality to keep each category once. CUSTOM is added
		// afterwards without that check, then every category is sorted by Message's ordering.
		ArrayList<Message> categories = new ArrayList<Message>();
		for(PropertyDefinition propDef : PropertyManager.getInstance().getProperties())
		{
			if(!categories.contains(propDef.getCategory()))
			{
				categories.add(propDef.getCategory());
			}
		}
		
		categories.add(Message.CUSTOM);
		
		Collections.sort(categories);
		
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		for(Message category : categories)
		{
			children.add(new CategoryNode(getTree(), this, getSubModule(), category));
		}
		
		return children;
	}

	@Override
	public Component createContent()
	{
		return null;
	}

	@Override
	public boolean isLeaf()
	{
		return false;
	}
}
