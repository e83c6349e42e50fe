/*
 * Tree node for the attribute list of one business object under a group. Its children are
 * AttributeNode leaves for the same attributes that AttributeTable shows, and its content is that
 * table wired to this node. It claims every attribute-type configured property whose ref starts
 * with the object's ref plus a dot. A recursive revert also drops custom attributes that are left
 * without any such configured property, then refreshes the node.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

class AttributesNode extends ConfigurableTreeNode
{
    /**
     * Business object whose attributes become children and whose ref is the prefix of the
     * properties this node claims.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;

    AttributesNode(BaseTree tree,
                   AbstractTreeNode parent,
                   SubModule subModule,
                   Group group,
                   BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(tree, parent, subModule, Message.ATTRIBUTES, group);
        _bod = bod;

        setIconName("attribute");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

        List<Attribute> attributes = new ArrayList<Attribute>(_bod.getAttributes());
        for (Iterator<Attribute> it = attributes.iterator(); it.hasNext(); )
        {
            Attribute attribute = it.next();
            // TODO: This check may need to be removed at some point.
            if ((attribute instanceof AttributeDefinition) &&
                ((!attribute.getType().getClassName().equals("com.jalvolio.model.finance.InvoiceAdditionalItem")) ||
                 (attribute.isCollection())))
            {
                // Each child gets the same tree, submodule and group, with this node as its
                // parent.
                children.add(new AttributeNode(getTree(), this, getSubModule(),
                                               (AttributeDefinition) attribute, getGroup()));
            }
        }

        return children;
    }

    @Override
    public boolean isLeaf()
    {
        return false;
    }

    @Override
    protected Component createContent()
    {
        AttributeTable table = new AttributeTable(this, getGroup(), _bod);
        initConfigurableTable(table);

        return table;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property)
    {
        // The prefix includes the trailing dot, so an object ref of Order claims Order.total but
        // not OrderLine.total.
        if ((property.getComponentType().equals("attribute")) &&
            (property.getRef().startsWith(_bod.getRef() + ".")))
        {
            return true;
        }

        return false;
    }

    @Override
    void doRevertRecursively() throws PersistenceException
    {
        // The inherited revert runs first. Custom attributes with no remaining configured property
        // are then collected in one pass and removed in a second, so the attribute collection is
        // not changed while it is being iterated.
        super.doRevertRecursively();

        ArrayList<Attribute> attributeToRemove = new ArrayList<Attribute>();

        for (Iterator<? extends Attribute> i = _bod.getAttributes().iterator() ; i.hasNext(); )
        {
            Attribute attribute = i.next();
            if (attribute.isCustom())
            {
                if (isAttributeDeleted(attribute))
                {
                    attributeToRemove.add(attribute);
                }
            }
        }

        for (Iterator<Attribute> i = attributeToRemove.iterator(); i.hasNext(); )
        {
            Attribute attribute = i.next();
            // The definition check skips attributes that are no longer defined.
            if (_bod.isAttributeDefined(attribute.getName()))
            {
                _bod.removeAttribute((AttributeDefinition)attribute);
            }
        }

        // Refreshes this node so its children and content reflect the removed attributes.
        refresh();
    }

    /**
     * Treats an attribute as deleted when no attribute-type configured property has a ref starting
     * with the object ref, a dot and the attribute name. The query is not limited to this node's
     * group. Because it is a prefix match, a property for totalTax also counts for an attribute
     * named total.
     */
    private boolean isAttributeDeleted(Attribute attribute)
    {
        ObjectList<AdfConfiguredProperty> configuredPropertiesForAttribute =
            AdfConfiguredProperty.select()
            .where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("attribute"))
            .and(AdfConfiguredProperty.REF.startsWith(_bod.getRef() + "." + attribute.getName()))
            .execute();

        if (configuredPropertiesForAttribute.size() > 0)
        {
            return false;
        }
        return true;
    }

}
