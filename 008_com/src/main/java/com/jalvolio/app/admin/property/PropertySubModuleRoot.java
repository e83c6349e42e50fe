/*
 * Acts as the root tree node of the Properties sub-module. Its children are one CategoryNode per
 * distinct category found in the property definitions, plus the custom category, sorted together.
 * Selecting the root shows a PropertyPane with no category, which offers only configuration
 * tracking.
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

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        ArrayList<Message> categories = new ArrayList<Message>();
        for (PropertyDefinition propDef : PropertyManager.getInstance().getProperties())
        {
            // Duplicates are removed using Message equality, so each category gets one node.
            if (!categories.contains(propDef.getCategory()))
            {
                categories.add(propDef.getCategory());
            }
        }
        
        // Custom is always added, even when no definition uses it; it opens the custom-property
        // table.
        categories.add(Message.CUSTOM);

        Collections.sort(categories);

        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        for (Message category : categories)
        {
            children.add(new CategoryNode(getTree(), this, getSubModule(), category));
        }

        return children;
    }

    @Override
    public Component createContent()
    {
        return new PropertyPane(null);
    }

    @Override
    public boolean isLeaf()
    {
        // Always reported as a branch, so the tree offers to expand it before the children are
        // built.
        return false;
    }
}
