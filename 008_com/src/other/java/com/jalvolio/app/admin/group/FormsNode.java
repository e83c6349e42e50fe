/*
 * Groups the forms of one business object definition in the admin tree. Its children are one
 * FormNode per definition registry entry, deduplicated by string form and skipping one form class
 * matched by name, followed by one FormNode per group entry. Its content is a FormTable for the
 * same definition, and tracked properties count as its own when their ref lies under the
 * definition's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A tree node for targeting a BOD's Form Registry.
 *
 */
class FormsNode
extends ConfigurableTreeNode {

    /**
     * Definition whose form registry this node lists; FormNode children refer back to it as their
     * parent.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;

    FormsNode(BaseTree tree,
            AbstractTreeNode parent,
            SubModule subModule,
            Group group,
            BusinessObjectDefinition<? extends Persistent> bod) {
        super(tree, parent, subModule, Message.FORMS, group);
        _bod = bod;
        setIconName("form");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

        // Definition entries are deduplicated by string form before they become nodes.
        List<FormRegistryEntry> entries = getUniqueEntries(_bod.getFormRegistry());
        for (FormRegistryEntry entry : entries) {
            if (entry.getFormClass().getName().equals(
                    "com.jalvolio.app.circuit.form.UnknownCircuitForm")) {
                continue;
            } else {
                children.add(new FormNode(getTree(), this, getSubModule(), getGroup(), entry));
            }
        }
        // Group entries are added after the definition entries without deduplication.
        for (FormRegistryEntry entry : getGroup().getFormRegistryEntries(_bod)) {
            children.add(new FormNode(getTree(), this, getSubModule(), getGroup(), entry));
        }
        return children;
    }

    /**
     * Returns a list of the given entries made unique by their string form, keeping the
     * last matching entry.
     *
     * @param entries List of entries
     * @return List of unique entries
     */
    public static List<FormRegistryEntry> getUniqueEntries(List<FormRegistryEntry> entries) {
        // Because HashMap keys are string forms, a later entry replaces an earlier one with the
        // same string. The result follows HashMap iteration order, not input order: A1, B, A2,
        // where A1 and A2 print alike, gives A2 and B in no fixed order.
        List<FormRegistryEntry> newList = new ArrayList<FormRegistryEntry>();
        HashMap<String, FormRegistryEntry> entryByName = new HashMap<String, FormRegistryEntry>();
        for (FormRegistryEntry entry : entries) {
            entryByName.put(entry.toString(), entry);
        }
        Iterator i = entryByName.values().iterator();
        while (i.hasNext()) {
            FormRegistryEntry entry = (FormRegistryEntry) i.next();
            newList.add(entry);
        }
        return newList;
    }

    @Override
    public boolean isLeaf() {
        // Always shown as a branch so it can be expanded, even when the lists yield no children.
        return false;
    }

    @Override
    protected Component createContent() {
        // A new table is built each time content is created, so it reads the current registry and
        // group entries.
        FormTable table = new FormTable(this, getGroup(), _bod);
        initConfigurableTable(table);
        return table;
    }

    @Override
    public void tableChanged(BaseTableEvent e) {
        super.tableChanged(e);
        e.getType();
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // Help determine if a tracked property is associated with this node or its children.
        String refPrefix = _bod.getRef() + "." ;

        String componentType = property.getComponentType();
        if ((componentType.equals("form")
                || componentType.equals("controlGroup")
                || componentType.equals("control")
                || componentType.equals("formRegistryEntry"))
                && property.getRef().startsWith(refPrefix)) {
            return true;
        } else {
            return false;
        }
    }
}
