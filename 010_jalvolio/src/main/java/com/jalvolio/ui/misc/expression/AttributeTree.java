/*
 * A tree of a business object definition's attributes. Each AttributeTreeNode asks the tree for
 * its children, and the tree delegates to its child factory, passing itself along.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreePath;

import java.util.ArrayList;

public class AttributeTree extends BaseTree {

    private AttributeTreeNodeChildFactory _childFactory;

    /**
     * AttributeTreeNodeChildFactory lets calling component determine which branches
     * of the tree will be shown
     */
    public AttributeTree(BusinessObjectDefinition<? extends Persistent> bod,
                         AttributeTreeNodeChildFactory childFactory) {
        super();
        _childFactory = childFactory;
        AttributeTreeNode root = new AttributeTreeNode(this, bod);
        this.setRoot(root);
        // When the root has exactly one child, that child's path is expanded at once, so its
        // attributes show right away.
        if (root.getChildCount() == 1) {
            TreePath path = new TreePath(((AbstractTreeNode) root.getChildAt(0)).getPath());
            this.expandPath(path);
        }
    }

    /**
     * Called from AttributeTreeNode.createChildren; the factory receives this tree as context.
     */
    ArrayList<AttributeTreeNode> createChildren(AttributeTreeNode parent,
                                                BusinessObjectDefinition<? extends Persistent> bod,
                                                Attribute attribute) {
        return _childFactory.createChildren(this, parent, bod, attribute);
    }

    public AttributeTreeNodeChildFactory getChildFactory() {
        return _childFactory;
    }
}
