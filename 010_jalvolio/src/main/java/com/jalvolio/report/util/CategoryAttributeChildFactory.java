/*
 * Lists the children of an attribute tree node when a category is being picked. It walks the
 * definition's reordered attributes and keeps non-collection ones that are derived, mapped or
 * searched through a mapped attribute. Of those it keeps object-typed ones for expanding, plus any
 * that isValidSelection accepts, so the listing filter and the selection rule share one method.
 * Each kept attribute becomes a node whose path extends the parent's path.
 */
package com.jalvolio.report.util;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;

/**
 * Creates possible children for the baseObject attribute on a report.
 */
public class CategoryAttributeChildFactory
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
          // Object types are listed for drilling, the rest only when they are valid selections.
          if ((attribute.getType() instanceof BusinessObjectDefinition) ||
                isValidSelection(attribute)) {
            // The parent path stays null unless the parent attribute is itself an AttributePath,
            // so top-level children get a single-step path.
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

  /**
   * For example, a numeric attribute whose default control is not SELECT and whose type is not
   * SimpleType.INTEGER fails all three tests, so it is neither listed nor selectable.
   */
  public boolean isValidSelection(Attribute attribute) {
    // Non-numeric attributes, and numeric ones shown as a select or typed as integer, are valid selections.
    return (!attribute.isNumeric() ||
        attribute.getDefaultControlType() == ControlType.SELECT ||
        attribute.getType() == SimpleType.INTEGER);
  }
}
