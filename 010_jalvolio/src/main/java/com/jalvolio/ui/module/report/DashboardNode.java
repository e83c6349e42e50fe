/*
 * Leaf tree node for one dashboard. The DashboardDefinition passed to the constructor becomes the
 * node's value, and createContent renders it as a Dashboard component.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.ui.dashboard.Dashboard;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

/**
 * Display node for a single dashboard
 */
public class DashboardNode extends SubModuleTreeNode {
    DashboardNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, DashboardDefinition dashboardDefn) {
        // The definition is passed as the node value, which both createContent and
        // DashboardSubModuleRoot later cast back.
        super(tree, parent, subModule, dashboardDefn);
    }

    protected Component createContent() {
        return new Dashboard((DashboardDefinition) getValue());
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        // Returns null; the node reports itself as a leaf.
        return null;
    }

    public boolean isLeaf() {
        return true;
    }
}
