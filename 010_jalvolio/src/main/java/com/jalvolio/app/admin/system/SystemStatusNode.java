/*
 * Supplies the leaf entry in the system tree that opens the system status form. It has no
 * children: isLeaf returns true and createChildren returns null.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class SystemStatusNode extends SubModuleTreeNode {

    SystemStatusNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        super(tree, parent, subModule, MessageAdministration.SYSTEM_STATUS);
        setIconName("system");
    }

    /**
     * Builds a new form on each call. The form reads its statistics when it is constructed, so
     * each new form shows current values.
     */
    protected Component createContent() {
        return new SystemStatusForm();
    }

    public boolean isLeaf() {
        return true;
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        return null;
    }
}
