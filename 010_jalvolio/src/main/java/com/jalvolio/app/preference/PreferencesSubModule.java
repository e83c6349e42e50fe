/*
 * Sub-module that shows user preferences as a tree under a PreferencesSubModuleRoot. It is bound
 * to the configured-property definition and uses the preference icon.
 */
package com.jalvolio.app.preference;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

public class PreferencesSubModule
extends
    SubModule
{
    public PreferencesSubModule(ModuleWithSubModules module) {
        super(module, AdfConfiguredProperty.DEFINITION);
        setIconName("preference");
    }

    @Override
    protected Component createContent() {
        // Has no content of its own; the tree nodes below the root supply the forms.
        return null;
    }

    @Override
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
            return new PreferencesSubModuleRoot(tree, parent, this);
    }
}
