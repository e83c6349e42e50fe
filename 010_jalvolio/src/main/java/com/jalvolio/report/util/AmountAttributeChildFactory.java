/*
 * Lists the children of an attribute tree node when an amount is being picked. It walks the
 * definition's reordered attributes and keeps those that are not collections and are derived,
 * mapped or searched through a mapped attribute. Of those it keeps object-typed ones, which can be
 * expanded further, and numeric ones, and each becomes a tree node holding a path that extends the
 * parent's path. isValidSelection then accepts only numeric attributes, so object nodes serve only
 * as branches.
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
 * Creates possible children for the baseObject attribute on a report.
 */
public class AmountAttributeChildFactory
  implements AttributeTreeNodeChildFactory {

  @SuppressWarnings("unchecked")
  public ArrayList<AttributeTreeNode> createChildren(
      BaseTree tree, AttributeTreeNode parentTreeNode,
      BusinessObjectDefinition<? extends Persistent> bod,
      Attribute parentAttribute) {
    ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
    // No definition means no attributes to offer, so an empty list is returned instead of failing.
    if (bod == null) {
      return children;
    }

    for (Attribute attribute: bod.getReorderedAttributes()) {
      if (!attribute.isCollection()) {
        if (attribute.isDerived() || attribute.isMapped() ||
              attribute.getSearchByAttribute().isMapped()) {
          if ((attribute.getType() instanceof BusinessObjectDefinition) ||
                attribute.isNumeric()) {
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
    }

    return children;
  }

  public boolean isValidSelection(Attribute attribute) {
    // Only numeric attributes are valid selections.
    return (attribute.isNumeric());
  }
}
