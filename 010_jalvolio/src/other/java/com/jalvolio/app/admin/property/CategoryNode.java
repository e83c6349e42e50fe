/*
 * Tree node for one property category whose children are group nodes, one per distinct group.
 * Groups come from the property manager's non-hidden definitions. For the custom category they
 * come instead from the group names of the custom property keys. The node's own pane shows the
 * whole category.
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
import java.util.Iterator;

import nextapp.echo2.app.Component;

class CategoryNode extends SubModuleTreeNode
{
    private Message _category;

    CategoryNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message category)
    {
        super(tree, parent, subModule, category);

        _category = category;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        ArrayList<Message> groups = new ArrayList<Message>();
        Iterator<PropertyDefinition> iterator;

        // The check ignores case, so "Custom" or "CUSTOM" also takes the custom-properties branch.
        if (!_category.equalsIgnoreCase("custom")) {
            iterator = PropertyManager.getInstance().getProperties(_category).iterator();
            while (iterator.hasNext()) {
                PropertyDefinition propDef = iterator.next();
                // Hidden definitions contribute no group, so a group whose properties are all
                // hidden gets no node.
                if (!propDef.isHidden()) {
                    if (!groups.contains(propDef.getGroup())) {
                        groups.add(propDef.getGroup());
                    }
                }
            }
        }
        else {
        	// custom properties
        	RMProperties customProps = ApplicationProperties.getCustomProperties();
        	Iterator<Object> it = customProps.keySet().iterator();
            while (it.hasNext()) {
                String propName = it.next().toString();
                // Each custom property name is mapped to its legacy group name, and several names
                // can share one group.
                Message groupName = customProps.getLegacyGroupName(propName);

                // add each unique group
                if (!groups.contains(groupName)) {
                	groups.add(groupName);
                }
            }
        }

        ArrayList<GroupNode> children = new ArrayList<GroupNode>();
        // With exactly one group no child nodes are created, so the category pane alone shows its
        // properties. With zero groups the loop adds nothing either.
        if (groups.size() == 1) {
            children.clear();
        }
        else {
            // Groups are sorted in their natural Message order before nodes are made, so children
            // appear in that order.
            Collections.sort(groups);

            for (Message group : groups) {
                children.add(new GroupNode(getTree(), this, getSubModule(), _category, group));
            }
        }

        return children;
    }

    @Override
    public Component createContent()
    {
        return new PropertyPane(_category.getUnTranslatedText());
    }

    @Override
    public boolean isLeaf()
    {
        return false;
    }
}
