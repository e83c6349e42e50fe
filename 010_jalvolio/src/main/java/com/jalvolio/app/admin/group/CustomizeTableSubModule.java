/*
 * A sub-module that stores a table registry entry, an object query and a group, and passes all
 * three to its tree root node when the tree is built. The sub-module itself supplies no content
 * component, since createContent returns null. It reports itself as always allowed, so no
 * permission check applies at this level.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

/**
 * This class represents the sub-module for customizing a table for a group.
 */
public class CustomizeTableSubModule extends SubModule {

    private TableRegistryEntry _entry;
    private ObjectQuery<? extends Persistent> _rls;
    private Group _group;

    public CustomizeTableSubModule(ModuleWithSubModules module,
            TableRegistryEntry entry, ObjectQuery<? extends Persistent> rls,
            Group group) {
        super(module, Message.PERSONALIZE_TABLE, "table");
        _entry = entry;
        _rls = rls;
        _group = group;
    }

    @Override
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree,
            AbstractTreeNode parent) {
        // Passes the stored entry, query and group unchanged into a new root node, which in turn
        // builds the table node beneath it.
        return new CustomizeTableSubModuleRoot(tree, parent, this, _entry, _rls, _group);
    }

    @Override
    protected Component createContent() {
        return null;
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
