/*
 * Abstract base for tree nodes in the group administration module. It passes construction straight
 * to SubModuleTreeNode and re-declares getChildren, returning the inherited result unchanged.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Vector;

abstract class AdministrationTreeNode extends SubModuleTreeNode
{
    protected AdministrationTreeNode(BaseTree tree,
                                     AbstractTreeNode parent,
                                     SubModule subModule,
                                     String label)
    {
        super(tree, parent, subModule, label);
    }

    @Override
    public Vector<AbstractTreeNode> getChildren()
    {
        return super.getChildren();
    }

}
