/*
 * Root tree node of the dashboard sub module. createChildren merges the allowed system dashboards
 * with the personal dashboards that match the current account, sorts them and wraps each one in a
 * DashboardNode. createContent refreshes those children and lays them out as a grid of icons, with
 * a create-dashboard button underneath.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.action.CreateDashboardAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.GridLayoutData;

class DashboardSubModuleRoot extends SubModuleTreeNode {
    DashboardSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        super(tree, parent, subModule, Message.DASHBOARDS);
    }

    protected Component createContent() {
        // Refreshes before reading getChildren, so the grid uses the current dashboard list.
        refresh(true);
        Column col = new Column();
        BaseGrid grid = new BaseGrid(2);
        // The grid width is 99 percent of the available width.
        grid.setWidth(new Extent(99, Extent.PERCENT));
        for (AbstractTreeNode child : getChildren()) {
            // Only DashboardNode children become icons; any other kind of child is skipped.
            if (child instanceof DashboardNode) {
                DashboardDefinition dashboard = (DashboardDefinition)
                        ((DashboardNode) child).getValue();
                // Each icon gets the dashboard and its tree node, so an icon refers to the node it
                // stands for.
                ReportIcon icon = new ReportIcon(dashboard, true, child);
                GridLayoutData gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.NORTHWEST);
                icon.setLayoutData(gld);
                grid.add(icon);
            }
        }
        grid.setVerticalOrientation(2);
        col.add(grid);
        Row row = new Row();
        // The create-dashboard button sits in a row below the grid.
        row.add(new ActionButton(new CreateDashboardAction()));
        col.add(row);
        return col;
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        List<DashboardDefinition> dashboards = new ArrayList<DashboardDefinition>();
        for (DashboardDefinition dashboard : ReportManager.getInstance().getDashboards()) {
            // Definitions whose ref starts with "SubModuleDashboard." are excluded, and so are
            // those that are not allowed.
            if (!dashboard.getRef().startsWith("SubModuleDashboard.") && dashboard.isAllowed()) {
                dashboards.add(dashboard);
            }
        }

        String refPrefix = "Dashboard.";
        PersonalGroup group = PersonalGroup.getInstance();
        // Personal dashboards come from PersonalGroup using the "Dashboard." ref prefix.
        Collection nodes = group.createInstances(null, refPrefix, "report");
        String aaId = Application.getInstance().getApplicationAccountId();
        for (Object o : nodes) {
            DashboardDefinition dashboard = (DashboardDefinition) o;
            // A personal dashboard is kept when there is no account id, when it has no customer
            // id, or when the two are equal. For example, with account "A", customer "B" is
            // dropped, while customer "A" or a null customer is kept.
            if (aaId == null || dashboard.getCustomerId() == null || ObjectUtil.equals(dashboard.getCustomerId(), aaId)) {
                dashboards.add(dashboard);
            }
        }
        // Sorts the merged list in the definitions' natural order, so system and personal
        // dashboards are interleaved rather than grouped.
        Collections.sort(dashboards);

        List<DashboardNode> children = new ArrayList<DashboardNode>();
        for (DashboardDefinition dashboard : dashboards) {
            // Every child shares this node's tree and sub module, with this node as its parent.
            children.add(new DashboardNode(getTree(), this, getSubModule(), dashboard));
        }
        return children;
    }

    public boolean isLeaf() {
        // Not a leaf, even when no dashboards are found.
        return false;
    }
}
