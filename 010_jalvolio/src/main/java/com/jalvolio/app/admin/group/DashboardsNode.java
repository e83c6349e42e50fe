/*
 * Tree node for the Dashboards folder. It has no child nodes, because createChildren returns null.
 * Its content is a DashboardTable for the node's group, prepared through initConfigurableTable
 * before it is returned.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;

import nextapp.echo2.app.Component;

/**
 * This class is the tree node representing the Dashboards folder. Its content
 * is a table of all dashboards.
 */
class DashboardsNode extends ConfigurableTreeNode {

    DashboardsNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
            Group group) {
        super(tree, parent, subModule, Message.DASHBOARDS, group);
        setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "dashboard-tree"));
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // Accepts every property, so any configured property counts as belonging to this folder
        // node.
        return true;
    }

    @Override
    protected Component createContent() {
        DashboardTable table = new DashboardTable(this, getGroup());
        // The table is initialised against this node before it is handed back for display.
        initConfigurableTable(table);
        return table;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        return null;
    }
}
