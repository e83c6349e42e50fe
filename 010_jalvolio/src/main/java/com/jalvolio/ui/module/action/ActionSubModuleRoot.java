/*
 * Leaf tree node that runs an Action when clicked, instead of showing content. On a click it fires
 * the action, blanks the owning sub module's content area with an empty Column and clears the tree
 * selection. Building content or children is never supported here and throws.
 */
package com.jalvolio.ui.module.action;

import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

class ActionSubModuleRoot extends SubModuleTreeNode {
    private Action _action;

    ActionSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Action action) {
        super(tree, parent, subModule, subModule.getLabel());
        _action = action;
    }

    /** @see AbstractTreeNode#doTreeNodeClicked */
    public void doTreeNodeClicked() {
        // The event's source is this node and its command is "actionPerformed"; the action
        // receives no other context.
        _action.actionPerformed(new ActionEvent(this, "actionPerformed"));
        // An empty Column replaces whatever the sub module showed before.
        getSubModule().setContent(new Column());
        // Leaves no node selected after the action has run.
        getTree().clearSelection();
    }

    /** @see AbstractTreeNode#createContent */
    protected Component createContent() {
        throw new UnsupportedOperationException();
    }

    /** @see AbstractTreeNode#createChildren */
    protected Collection<? extends AbstractTreeNode> createChildren() {
        throw new UnsupportedOperationException();
    }

    /** @see AbstractTreeNode#isLeaf */
    public boolean isLeaf() {
        return true;
    }
}
