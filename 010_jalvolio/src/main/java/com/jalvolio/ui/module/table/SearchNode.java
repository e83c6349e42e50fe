/*
 * A leaf node in the table sub-module tree that opens the search view. Its label is the localised
 * search message followed by an ellipsis, and its content is built by the owning sub-module's
 * createSearchContent.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class SearchNode extends TableTreeNode
{
    public SearchNode(BaseTree tree, AbstractTreeNode parent, TableSubModule subModule)
    {
        super(tree, parent, subModule, "Search...");
        setDisplayValue(Message.SEARCH.append("..."),false);

        setIconName("search");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        // Returns null because the node is a leaf and never has children.
        return null;
    }

    @Override
    protected Component createContent()
    {
        return getSubModule().createSearchContent(this);
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }

    @Override
    public Message getName()
    {
        return Message.SEARCH.append("...");
    }
}
