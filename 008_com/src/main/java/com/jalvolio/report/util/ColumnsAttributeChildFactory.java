/*
 * Builds the child nodes of an attribute tree from which report columns can be picked. For a given
 * business object definition, createChildren walks its attributes in reordered sequence and drops
 * those that are not eligible, as well as any whose name is on the always-hidden list. It wraps
 * each remaining attribute in an AttributePath that extends the parent's path.
 */
package com.jalvolio.report.util;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;

public class ColumnsAttributeChildFactory implements AttributeTreeNodeChildFactory
{
    /**
     * Exact attribute names hidden whatever the mode; filled once by the static block below.
     */
    protected static final ArrayList<String> s_attributesToHideInAllModes = new ArrayList<String>();
    static {
        s_attributesToHideInAllModes.add("password");
    }

    public ArrayList<AttributeTreeNode> createChildren(BaseTree tree, AttributeTreeNode parentTreeNode,
                                                       BusinessObjectDefinition<? extends Persistent> bod, Attribute parentAttribute) {
        ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
        // if we have a column we're hoping to add to, we need the defining structure to determine if we can add an attribute as a column.
        if (bod == null) { // no available structural definition
            return children;
        }
        // build up children based on the attributes available for the given object.
        for (final Attribute attribute : bod.getReorderedAttributes()) {
            // Collection attributes are kept only when multi-select, and every attribute must be
            // derived, mapped, or have a mapped search-by attribute; a mapped plain attribute
            // passes, while an unmapped, underived one with an unmapped search attribute is
            // skipped.
            if((attribute.isCollection() && !attribute.isMultiSelect()) ||
                    !(attribute.isDerived() || attribute.isMapped() || attribute.getSearchByAttribute().isMapped())) {
                continue;
            }
            if (shouldAlwaysHide(attribute)) {
                continue;
            }

            AttributePath parentPath = null;
            // When the parent is not an AttributePath, such as at the tree root, parentPath stays
            // null and the new path starts at this attribute.
            if (parentAttribute != null && parentAttribute instanceof AttributePath) {
                parentPath = (AttributePath) parentAttribute;
            }
            AttributePath path = new AttributePath(parentPath, attribute);
            // The tree must be an AttributeTree, or the cast throws ClassCastException.
            children.add(new AttributeTreeNode((AttributeTree) tree, parentTreeNode, path));
        }
        return children;
    }

    /**
     * Every attribute is accepted as a selection.
     */
    public boolean isValidSelection(Attribute attribute) {
        return true;
    }

    private boolean shouldAlwaysHide(Attribute attribute) {
        boolean shouldAlwaysHide = false;
        // ArrayList.contains compares with String.equals, so the match is case-sensitive:
        // "Password" would not be hidden.
        if (s_attributesToHideInAllModes.contains(attribute.getName())) {
            shouldAlwaysHide = true;
        }
        return shouldAlwaysHide;
    }

}
