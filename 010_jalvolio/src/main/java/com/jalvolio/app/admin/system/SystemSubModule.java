/*
 * Registers the system sub-module under its parent module, passing up the SYSTEM message and the
 * string "system". It supplies a SystemSubModuleRoot as its tree root and has no content of its
 * own.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

public class SystemSubModule extends SubModule {

    public SystemSubModule(ModuleWithSubModules module) {
        super(module, Message.SYSTEM, "system");
    }

    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new SystemSubModuleRoot(tree, parent, this);
    }

    protected Component createContent() {
        return null;
    }
}
