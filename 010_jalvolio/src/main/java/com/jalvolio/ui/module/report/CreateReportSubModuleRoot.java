/*
 * Leaf tree node for the create-report sub module. It shows a new EditReportForm, has no children,
 * and compares as greater than any node it is compared against.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class CreateReportSubModuleRoot extends SubModuleTreeNode {
    CreateReportSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        super(tree, parent, subModule, Message.CREATE_A_NEW_REPORT);
    }

    protected Component createContent() {
        // Each call builds a separate empty form.
        return new EditReportForm();
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        // Returns null rather than an empty collection; isLeaf is true.
        return null;
    }

    public boolean isLeaf() {
        return true;
    }

    public int compareTo(AbstractTreeNode that) {
        // Returns a large positive value for any argument, so this node goes last when it is the
        // receiver of an ascending comparison.
        return 2147483646;
    }
}
