/*
 * Strategy behind an attribute tree. createChildren builds the nodes under a parent for a
 * definition and the parent's attribute, which is null at the root. isValidSelection decides which
 * attributes may be chosen.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tree.BaseTree;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Factory which defines which attributes are in the tree
 */
public interface AttributeTreeNodeChildFactory extends Serializable {

    public boolean isValidSelection(Attribute attribute);

    public ArrayList<AttributeTreeNode> createChildren(BaseTree tree, AttributeTreeNode parent,
                                                       BusinessObjectDefinition<? extends Persistent> bod, Attribute attribute);
}
