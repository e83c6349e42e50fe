/*
 * Leaf tree node for one group inside a preference category. Its content is a preferences form
 * limited to that category and that group.
 */
package com.jalvolio.app.preference;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class GroupNode
extends
    ConfigurableTreeNode
{
    private Message _category;
    private Message _groupName;

    GroupNode(
        BaseTree tree,
        AbstractTreeNode parent,
        SubModule subModule,
        Message category,
        Message groupName
    ) {
        // The base class gets the group name here, where CategoryNode passes the category.
        super(tree, parent, subModule, groupName, PersonalGroup.getInstance());
        _category = category;
        _groupName = groupName;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        // No children are built, since isLeaf reports true.
        return null;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public Component createContent() {
        return new PreferencesForm(this, _category, _groupName);
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // No configured property counts as belonging to a group node, so ref matching happens only
        // at category level.
        return false;
    }
}
