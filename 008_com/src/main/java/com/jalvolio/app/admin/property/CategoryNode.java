/*
 * A property tree node for one category, whose children are one group node per distinct property
 * group. For an ordinary category, the groups come from the non-hidden property definitions in
 * that category. For the category "custom" (in any case), they come from the legacy group names of
 * the custom property keys. Groups are sorted before nodes are made. The node's content is a
 * property pane for the category's untranslated text, and isLeaf always returns false.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.config.RMProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

class CategoryNode extends SubModuleTreeNode
{
	private Message _category;

	CategoryNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message category)
	{
		super(tree, parent, subModule, category);

		_category = category;
	}

	protected Collection<? extends AbstractTreeNode> createChildren()
	{
		ArrayList<Message> groups = new ArrayList<Message>();
		if (!_category.equalsIgnoreCase("custom"))
		{
			PropertyManager pm = PropertyManager.getInstance();
			Collection<PropertyDefinition> propDefs = pm.getProperties(_category);
			for (PropertyDefinition propDef : propDefs)
			{
				if (propDef.isHidden())
				{
					continue;
				}

				// Duplicate groups are dropped by using equals on the list, so each group yields
				// exactly one node.
				if (groups.contains(propDef.getGroup()))
				{
					continue;
				}

				groups.add(propDef.getGroup());
			}
		}
		else
		{
			RMProperties customProps = ApplicationProperties.getCustomProperties();
			for (Object propName : customProps.keySet())
			{
				Message group = customProps.getLegacyGroupName(propName.toString());
				if (!groups.contains(group))
				{
					groups.add(group);
				}
			}
		}

		ArrayList<GroupNode> children = new ArrayList<GroupNode>();

		// A category with exactly one group gets no child nodes, and one with no groups also gets
		// none, because the loop then has nothing to iterate.
		if (groups.size() == 1)
		{
			children.clear();
		}
		else
		{
			Collections.sort(groups);

			for (Message group : groups)
			{
				children.add(new GroupNode(getTree(), this, getSubModule(), _category, group));
			}
		}

		return children;
	}

	public Component createContent()
	{
		return new PropertyPane(_category.getUnTranslatedText());
	}

	public boolean isLeaf()
	{
		return false;
	}
}
