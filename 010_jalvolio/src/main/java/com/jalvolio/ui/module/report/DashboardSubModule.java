/*
 * Sub module that shows dashboards in a tree under a DashboardSubModuleRoot and reuses that root's
 * content as its own. ClarityModule calls its notify methods after a dashboard is created or
 * deleted. Each call refreshes the root and then moves the tree selection.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import echopointng.tree.TreePath;

import nextapp.echo2.app.Component;

/**
 * Displays Dashboard definitions in a tree.
 */
public class DashboardSubModule extends SubModule {
    public DashboardSubModule(ModuleWithSubModules module) {
        super(module, Message.DASHBOARDS, "dashboard");
        setIconPath(ResourcePath.IMAGE_REPORT);
    }

    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new DashboardSubModuleRoot(tree, parent, this);
    }

    protected Component createContent() {
        // Shares the root node's content instead of building separate content.
        return getSubModuleRoot().getContent();
    }

    public void notifyDashboardCreated(DashboardDefinition dashboard) {
        DashboardSubModuleRoot root = (DashboardSubModuleRoot) getSubModuleRoot();
        // Refreshes before the lookup so the new dashboard can be found among the rebuilt
        // children.
        root.refresh(false);
        // Looks the child up by dashboard name. If the root's filters leave it out, for example a
        // personal dashboard whose customer id differs from the account id, child is null and the
        // selection stays unchanged.
        AbstractTreeNode child = root.getChild(dashboard.getName());
        if (child != null) {
            root.getTree().setSelectionPath(new TreePath(child.getPath()));
        }
    }

    public void notifyDashboardDeleted() {
        DashboardSubModuleRoot root = (DashboardSubModuleRoot) getSubModuleRoot();
        root.refresh(false);
        // After a deletion the root itself is selected, because the deleted dashboard's node no
        // longer exists.
        root.setSelected();
    }
}
