/*
 * Builds the child nodes of an attribute tree node from a business object definition. It offers
 * only single-valued, non-derived attributes that are mapped directly or through their search-by
 * attribute, and wraps each one in a path that extends the parent's path.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;

class DerivedFromAttributeChildFactory implements AttributeTreeNodeChildFactory
{
    @Override
    public ArrayList<AttributeTreeNode> createChildren(final BaseTree tree, final AttributeTreeNode parentTreeNode,
            final BusinessObjectDefinition<? extends Persistent> bod, final Attribute parentAttribute)
    {
        final ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
        // A null definition yields an empty list rather than an error.
        if (bod == null)
        {
            return children;
        }
        for (final Attribute attribute : bod.getReorderedAttributes())
        {
            if (attribute.isCollection())
            {
                continue;
            }
            if (attribute.isDerived())
            {
                continue;
            }
            // An unmapped attribute still passes when its search-by attribute is mapped.
            if (!(attribute.isMapped()) && !(attribute.getSearchByAttribute().isMapped()))
            {
                continue;
            }
            AttributePath parentPath = null;
            // Only an AttributePath parent is chained; any other parent attribute makes the new
            // path start at the root.
            if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
            AttributePath path = new AttributePath(parentPath, attribute);
            children.add(new AttributeTreeNode((AttributeTree) tree, parentTreeNode, path));
        }
        return children;
    }
    
    @Override
    public boolean isValidSelection(final Attribute attribute)
    {
        // Attributes whose type is a business object definition can't be selected; attributes of
        // every other type can.
        return !(attribute.getType() instanceof BusinessObjectDefinition);
    }  
}
