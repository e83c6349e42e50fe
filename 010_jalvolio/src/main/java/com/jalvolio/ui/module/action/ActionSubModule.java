/*
 * Adapts an Action into a sub module entry in a module tree: the constructor takes the sub
 * module's label and icon from the action, and createSubModuleRoot wraps the same action in an
 * ActionSubModuleRoot node, which runs it when clicked.
 */
package com.jalvolio.ui.module.action;

import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

/**
 * Sub Module of a Module with SubModules.
 */
public class ActionSubModule extends SubModule {
    /**
     * The action that the tree node fires; it also supplies this sub module's text and icon.
     */
    private Action _action;

    public ActionSubModule(ModuleWithSubModules module, Action action) {
        super(module, action.getText(), action.getIcon().getResource());
        _action = action;
    }

    @Override
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new ActionSubModuleRoot(tree, parent, this, _action);
    }

    @Override
    protected Component createContent() {
        // Throws instead of building content; the root node installs an empty Column itself when
        // clicked.
        throw new UnsupportedOperationException();
    }
}
