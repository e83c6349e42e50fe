/*
 * Leaf tree node for one DataAction in a group's configuration. Its content is a DataActionForm
 * built for that action and group, and it never has children. A configured property counts as its
 * own only when the property's component type is "action" and the property's ref equals the
 * action's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class DataActionNode
        extends ConfigurableTreeNode {

    DataActionNode(
            BaseTree tree,
            AbstractTreeNode parent,
            SubModule subModule,
            DataAction dataAction,
            Group group) {
        super(tree, parent, subModule, dataAction, group);
        setIconName("action");
    }

    @Override
    protected Component createContent() {
        return new DataActionForm(this, getGroup(), (DataAction) getConfigurable());
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        return null;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // Both conditions must hold; a property with a matching ref but another component type is
        // rejected.
        if (property.getComponentType().equals("action")
                && property.getRef().equals(getConfigurable().getRef())) {
            return true;
        }
        return false;
    }
}
