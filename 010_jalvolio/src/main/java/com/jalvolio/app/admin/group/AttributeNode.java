/*
 * Leaf tree node for one attribute in a group's configuration. Its content is an AttributeForm for
 * that attribute. It claims only configured properties whose component type is attribute and whose
 * ref equals this attribute's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class AttributeNode extends ConfigurableTreeNode
{
    private AttributeDefinition _attribute;

    AttributeNode(BaseTree tree,
                  AbstractTreeNode parent,
                  SubModule subModule,
                  AttributeDefinition attribute,
                  Group group)
    {
        super(tree, parent, subModule, attribute, group);
        _attribute = attribute;

        setIconName("attribute");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        // A leaf has no children, so no collection is built.
        return null;
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }

    @Override
    protected Component createContent()
    {
        return new AttributeForm(this, getGroup(), _attribute);
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property)
    {
        // Both parts must match exactly, so a property belonging to another attribute of the same
        // business object is not treated as this node's.
        if ((property.getComponentType().equals("attribute")) &&
            (property.getRef().equals(_attribute.getRef())))
        {
            return true;
        }

        return false;
    }
}
