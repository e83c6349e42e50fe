/*
 * Tree root node for the table customization sub-module. It keeps the entry, query and group
 * received from CustomizeTableSubModule and shows an empty Column as its own content. It creates
 * exactly one child, a TableNode built from those same values, so the actual customization happens
 * one level down.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * This class is the tree node representing the root of the table
 * customization sub-module.
 */
class CustomizeTableSubModuleRoot extends SubModuleTreeNode {

    private TableRegistryEntry _entry;
    private ObjectQuery<? extends Persistent> _rls;
    private Group _group;

    CustomizeTableSubModuleRoot(BaseTree tree, AbstractTreeNode parent,
            SubModule subModule, TableRegistryEntry entry,
            ObjectQuery<? extends Persistent> rls, Group group) {
        super(tree, parent, subModule, MessageAdministration.CUSTOMIZER);
        setCheckParentHierarchy(true);
        _entry = entry;
        _rls = rls;
        _group = group;
    }

    @Override
    protected Component createContent() {
        // An empty Column stands in as this node's content; everything that can be edited sits in
        // the child node.
        return new Column();
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        BaseTree tree = getTree();
        SubModule subModule = getSubModule();
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // TableNode takes the group before the query, which is the reverse of this node's own
        // constructor order, so keep the argument order in mind when changing either signature.
        children.add(new TableNode(tree, this, subModule, _entry, _group, _rls));
        return children;
    }
}
