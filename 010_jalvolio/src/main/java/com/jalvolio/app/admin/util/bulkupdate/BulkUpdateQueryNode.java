/*
 * Represents one bulk update query as a leaf in the administrator's configuration tree. Selecting
 * it shows a utility pane built for that query, this node and the node's group. It exposes no
 * child nodes and treats no stored property as a child.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class BulkUpdateQueryNode extends ConfigurableTreeNode {

    /**
     * Package-private, so nodes are created only from within this package, and each one is bound
     * to the administrator role.
     */
    BulkUpdateQueryNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, BulkUpdateQuery query) {

        super(tree,
              parent,
              subModule,
              query,
              GroupManager.getInstance().getRole("Roles.Root.Administrator"));
    }

    @Override
    protected Component createContent() {
        BulkUpdateQuery query = (BulkUpdateQuery) getValue();
        return new BulkUpdateUtilityPane(query, this, getGroup());
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        return null;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        return false;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }
}
