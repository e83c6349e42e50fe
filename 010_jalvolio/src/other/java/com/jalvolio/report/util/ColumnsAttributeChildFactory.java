/*
 * Lists the children of an attribute tree node for choosing report columns. From the definition's
 * reordered attributes it keeps every non-collection one that is derived, mapped or searched
 * through a mapped attribute, whatever its type, except those whose names are in the hide list.
 * Each becomes a node whose path extends the parent's path, and every listed node is a valid
 * selection.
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

/**
 * Returns a list of the attribute paths available on an object.
 */
public class ColumnsAttributeChildFactory
  implements AttributeTreeNodeChildFactory {

  /**
   * Names hidden in every mode, shared by all instances and filled once by the static block;
   * matching is an exact, case-sensitive comparison with the attribute name.
   */
  protected static final ArrayList<String> s_attributesToHideInAllModes = new
    ArrayList<String>();

  static {
    s_attributesToHideInAllModes.add("password");
  }

  @SuppressWarnings("unchecked")
  public ArrayList<AttributeTreeNode> createChildren(
      BaseTree tree, AttributeTreeNode parentTreeNode,
      BusinessObjectDefinition<? extends Persistent> bod,
      Attribute parentAttribute) {
    ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
    if (bod == null) {
      return children;
    }

    for (Attribute attribute: bod.getReorderedAttributes()) {
      if (!attribute.isCollection()) {
        if (attribute.isDerived() || attribute.isMapped() ||
              attribute.getSearchByAttribute().isMapped()) {
          // The hide check runs only after the mapping filter, and a skipped attribute gets no
          // node, so it cannot be reached from this level.
          if (shouldAlwaysHide(attribute)) {
            continue;
          }
          AttributePath parentPath = null;
          if (parentAttribute != null && parentAttribute instanceof
            AttributePath) {
            parentPath = (AttributePath)parentAttribute;
          }
          AttributePath path = new AttributePath(parentPath,
              attribute);
          children.add(new AttributeTreeNode((AttributeTree) tree,
              parentTreeNode, path));
        }
      }
    }

    return children;
  }

  public boolean isValidSelection(Attribute attribute) {
    //All of the children are valid selections.
    return (true);
  }

  /**
   * Checks if the child attribute should always be hidden.
   *
   * @param attribute  the attribute.
   * @return  true if the attribute should always be hidden.
   */
  private boolean shouldAlwaysHide(Attribute attribute) {
    boolean shouldAlwaysHide = false;
    if (s_attributesToHideInAllModes.contains(attribute.getName())) {
      shouldAlwaysHide = true;
    }
    return shouldAlwaysHide;
  }
}
