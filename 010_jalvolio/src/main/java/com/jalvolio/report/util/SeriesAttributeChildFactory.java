/*
 * Lists the children of an attribute tree node when a series is being picked. From the
 * definition's reordered attributes it keeps non-collection ones that are derived, mapped or
 * searched through a mapped attribute. Of those it keeps object-typed ones and every non-numeric
 * one. Each kept attribute becomes a node whose path extends the parent's path, and
 * isValidSelection, the reverse of the amount rule, accepts only non-numeric attributes.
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
public class SeriesAttributeChildFactory
  implements AttributeTreeNodeChildFactory {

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
          if ((attribute.getType() instanceof BusinessObjectDefinition) ||
                !attribute.isNumeric()) {
            // A parent attribute that is not an AttributePath is ignored, so the new path starts
            // at this attribute.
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
    // Only non-numeric attributes are valid selections.
    return (!attribute.isNumeric());
  }
}
