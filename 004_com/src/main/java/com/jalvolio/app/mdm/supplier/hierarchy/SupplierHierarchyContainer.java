package com.jalvolio.app.mdm.supplier.hierarchy;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Shows the corporate hierarchy of a supplier: its ancestors from the top parent down, the supplier
 * itself (highlighted) and its children, each as a card indented by its level.
 */
@SuppressWarnings("serial")
public class SupplierHierarchyContainer extends Column {
    /**
     * Indent of one hierarchy level, in pixels.
     */
    private static final int LEVEL_INDENT = 20;

    private Supplier _supplier;
    private Attribute[] _attributesToDisplay;

    /**
     * @param supplier the supplier whose hierarchy is shown
     * @param attributesToDisplay the values shown on each card besides name and address
     */
    public SupplierHierarchyContainer(Supplier supplier, Attribute[] attributesToDisplay) {
        _supplier = supplier;
        _attributesToDisplay = attributesToDisplay;
        refresh();
    }

    /**
     * Rebuilds the cards from the current data, e.g. after a supplier of the hierarchy was edited.
     */
    public void refresh() {
        // Cleared first so a refresh does not add the cards twice; a null supplier leaves the
        // column empty.
        removeAll();
        if (_supplier == null) {
            return;
        }

        // Ancestors are collected upwards and shown from the top parent down; a parent already seen
        // ends the walk, so a cycle in the data cannot loop.
        List<Supplier> ancestors = new ArrayList<Supplier>();
        Supplier parent = _supplier.getParent();
        // The walk stops at a missing parent, a parent already collected, or the supplier itself.
        while (parent != null && !ancestors.contains(parent) && !parent.equals(_supplier)) {
            // Inserted at the front, so supplier C with parent B and grandparent A gives [A, B]: A
            // at level 0, B at 1, C at 2.
            ancestors.add(0, parent);
            parent = parent.getParent();
        }

        int level = 0;
        for (Supplier ancestor : ancestors) {
            addPanel(ancestor, level++);
        }
        addPanel(_supplier, level++);

        // A copy is sorted, so the supplier's own children list keeps its order.
        List<Supplier> children = new ArrayList<Supplier>(_supplier.getChildren());
        Collections.sort(children, new Comparator<Supplier>() {
            public int compare(Supplier s1, Supplier s2) {
                // String.valueOf turns a null name into "null", which sorts as that text instead
                // of failing.
                return String.valueOf(s1.getCompanyName()).compareToIgnoreCase(String.valueOf(s2.getCompanyName()));
            }
        });
        for (Supplier child : children) {
            // All children share one level, one deeper than the supplier, since level was already
            // incremented.
            addPanel(child, level);
        }
    }

    private void addPanel(Supplier supplier, int level) {
        // The shown supplier is passed along so the panel can tell it from the other cards.
        SupplierHierarchyPanel panel = new SupplierHierarchyPanel(this, supplier, _supplier, _attributesToDisplay);
        ColumnLayoutData cld = new ColumnLayoutData();
        // Left inset is level times 20 px, so level 2 gives 40 px; each card has 5 px below.
        cld.setInsets(new Insets(new Extent(level * LEVEL_INDENT), new Extent(0), new Extent(0), new Extent(5)));
        panel.setLayoutData(cld);
        add(panel);
    }
}
