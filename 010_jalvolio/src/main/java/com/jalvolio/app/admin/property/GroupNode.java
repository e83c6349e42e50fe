/*
 * Leaf node in the property tree for one group within a category. Selecting it shows a property
 * pane built from the untranslated category and group text.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class GroupNode extends SubModuleTreeNode
{
    /**
     * The category is stored only so createContent can build the pane.
     */
    private Message _category;
    private Message _group;

    GroupNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message category, Message group)
    {
        super(tree, parent, subModule, group);

        _category = category;
        _group = group;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        // No children are built, which matches isLeaf returning true.
        return null;
    }

    @Override
    public Component createContent()
    {
        return new PropertyPane(_category.getUnTranslatedText(), _group.getUnTranslatedText());
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }
}
