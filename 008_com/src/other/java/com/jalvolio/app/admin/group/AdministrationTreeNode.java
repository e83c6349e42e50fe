/*
 * Abstract tree node for the administration group tree. It adds nothing beyond SubModuleTreeNode,
 * and its getChildren override simply returns the parent class's children.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Vector;

@SuppressWarnings("PMD.UseUtilityClass")
abstract class AdministrationTreeNode extends SubModuleTreeNode {

    protected AdministrationTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, String label) {
        super(tree, parent, subModule, label);
    }

    @Override
    public Vector<AbstractTreeNode> getChildren() {
        return super.getChildren();
    }
}
