/*
 * Submodule listing the utilities that UtilityManager found allowed for a module. It hands that
 * list to the tree root it builds, and picks its content panel from the active style sheet.
 */
package com.jalvolio.app.util;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.GladdenSubModuleContent;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class UtilitySubModule extends SubModule {

    private List<UtilityDefinition> _utilityDefinitions;

    public UtilitySubModule(ModuleWithSubModules module, List<UtilityDefinition> utilityDefinitions) {
        super(module, Message.UTILITIES, "utility");
        _utilityDefinitions = utilityDefinitions;
        // Runs after the list is stored, in case the inherited permission check needs the
        // definitions.
        setAllowed();
    }

    @Override
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        // The tree root receives the same list, so its entries match exactly what UtilityManager
        // filtered.
        return new UtilitySubModuleRoot(tree, parent, this, _utilityDefinitions);
    }

    @Override
    protected Component createContent() {
        // A Gladden style sheet gets the Gladden content panel, except under the administration
        // module; every other case gets an empty Column.
        if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet
                && !(getModule() instanceof AdministrationModule) ) {
            return new GladdenSubModuleContent(this);
        }
        return new Column();
    }

}
