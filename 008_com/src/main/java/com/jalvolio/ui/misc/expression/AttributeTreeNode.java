/*
 * Represents one node of an attribute-picker tree: either the root, which holds only a business
 * object definition, or a node for a single attribute beneath a parent. Children are built lazily
 * by passing the node's definition and attribute back to the owning AttributeTree. A node whose
 * attribute's type is itself a business object definition carries that definition, so the tree can
 * expand into it.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.Collection;

public class AttributeTreeNode extends AbstractTreeNode
{
  private BusinessObjectDefinition< ? extends Persistent> _bod;

  private Attribute _attribute;

  public AttributeTreeNode(AttributeTree tree, BusinessObjectDefinition< ? extends Persistent> bod)
  {
    super(tree);
    _bod = bod;
  }

  public AttributeTreeNode(AttributeTree tree, AbstractTreeNode parent, Attribute attribute)
  {
    super(tree, parent, attribute);
    _attribute = attribute;

    // Operator attributes get a distinct icon, whether they are used directly or sit at the right
    // end of a path.
    if (attribute instanceof AttributeOperator || (attribute instanceof AttributePath && ((AttributePath) attribute).getRight() instanceof AttributeOperator))
    {
      setIconName("attribute-operator");
    }
    else
      setIconName("attribute");

    Message displayValue = _attribute.getFormLabel();
    String attributeName = _attribute.getName();
    // Appends the attribute name in parentheses unless the label already contains one; for
    // example, label "Order Date" with name "orderDate" shows "Order Date (orderDate)".
    if (displayValue.indexOf("(") == -1)
      displayValue = displayValue.append(" (" + attributeName + ")");
    setDisplayValue(displayValue, false);

    if (_attribute.getType() instanceof BusinessObjectDefinition)
      _bod = (BusinessObjectDefinition< ? extends Persistent>) _attribute.getType();
  }

  @Override
  public void doTreeNodeClicked()
  {
  }

  @Override
  protected Collection< ? extends AbstractTreeNode> createChildren()
  {
    return ((AttributeTree) getTree()).createChildren(this, _bod, _attribute);
  }

  @Override
  public boolean isLeaf()
  {
    if (_attribute == null) //the business object root node is never a leaf
      return false;
    return super.isLeaf();
  }

  public Attribute getAttribute()
  {
    return _attribute;
  }

  public boolean isOrIsAChildOfACollectionAttribute()
  {
    if (_attribute != null)
    {
      if (_attribute instanceof AttributePath)
      {
        if (((AttributePath) _attribute).getRight().isCollection())
          return true;
      }
      else
      {
        if (_attribute.isCollection())
          return true;
      }
    }

    // Walks up the parent chain and stops before the root node, so any node under a collection
    // attribute reports true; for a path attribute only its right end is checked.
    if (getParent() != null && !getParent().isRoot())
    {
      return ((AttributeTreeNode) getParent()).isOrIsAChildOfACollectionAttribute();
    }

    return false;
  }
}
