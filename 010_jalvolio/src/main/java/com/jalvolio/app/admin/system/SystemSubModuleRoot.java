/*
 * Builds the root node of the system sub-module tree and decides which child nodes appear under
 * it. Backups, cluster, groups, security profiles and the user audit event log are added only for
 * a system administrator. The system status node is added for every user, always last.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.app.admin.audit.UserAuditEventLogModule;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

class SystemSubModuleRoot extends SubModuleTreeNode {

    SystemSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        super(tree, parent, subModule, "System");
    }

    /**
     * Returns null because the root only groups its children and shows nothing itself.
     */
    protected Component createContent() {
        return null;
    }

    /**
     * Builds a fresh list on each call, so the administrator check is made at the moment the
     * children are created. Every child gets the same tree and sub-module as this root.
     */
    protected Collection<? extends AbstractTreeNode> createChildren() {
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        if (Application.getInstance().isSystemAdministrator()) {
            children.add(new BackupsNode(getTree(), this, getSubModule()));
            children.add(new ClusterNode(getTree(), this, getSubModule()));
            children.add(new GroupsNode(getTree(), this, getSubModule()));
            children.add(new SecurityProfilesNode(getTree(), this, getSubModule()));
            children.add(new UserAuditEventLogModule(getTree(), this, getSubModule()));
        }
        children.add(new SystemStatusNode(getTree(), this, getSubModule()));
        return children;
    }
}
