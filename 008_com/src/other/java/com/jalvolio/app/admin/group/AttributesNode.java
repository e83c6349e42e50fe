/*
 * Tree node that groups the attribute definitions of one business object. Its children are one
 * AttributeNode per configurable attribute, and its content is an AttributeTable for the same
 * definition. doRevertRecursively first runs the inherited revert. It then removes from the
 * definition every custom attribute that has no configured property left in storage, and refreshes
 * the node.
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
import java.util.List;

import nextapp.echo2.app.Component;

class AttributesNode extends ConfigurableTreeNode {

    private BusinessObjectDefinition<? extends Persistent> _bod;

    AttributesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(tree, parent, subModule, Message.ATTRIBUTES, group);
        _bod = bod;
        setIconName("attribute");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // Children come from a copy of the attribute list and use the same filter as
        // AttributeTable.init, so the tree and the table list the same attributes.
        List<Attribute> attributes = new ArrayList<Attribute>(_bod.getAttributes());
        for (Attribute attribute : attributes) {
            if (!(attribute instanceof AttributeDefinition)) {
                continue;
            } else {
                if (!attribute.getType().getClassName().equals("com.jalvolio.model.finance.InvoiceAdditionalItem") || attribute.isCollection()) {
                    children.add(new AttributeNode(getTree(), this, getSubModule(), (AttributeDefinition) attribute, getGroup()));
                }
            }
        }
        return children;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    protected Component createContent() {
        AttributeTable table = new AttributeTable(this, getGroup(), _bod);
        initConfigurableTable(table);
        return table;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // Only attribute properties beneath this object's ref count, e.g. X.name for object X. A
        // property on the object ref itself does not.
        if (property.getComponentType().equals("attribute") && property.getRef().startsWith(_bod.getRef() + ".")) {
            return true;
        }
        return false;
    }

    /**
     * Checks each custom attribute defined for the bod to see if it still has
     * a configured property. The ones which do not have any configured
     * properties left are removed from the bod.
     */
    @SuppressWarnings("unchecked")
    @Override
    void doRevertRecursively() throws PersistenceException {
        super.doRevertRecursively();
        // Removals are collected first and applied in a second loop, so the definition's list is
        // never changed while it is read. The isAttributeDefined check skips names that are
        // already gone.
        List<Attribute> attributeToRemove = new ArrayList<Attribute>();
        List<Attribute> attributes = new ArrayList<Attribute>(_bod.getAttributes());
        for (Attribute attribute : attributes) {
            if (attribute.isCustom()) {
                if (isAttributeDeleted(attribute)) {
                    attributeToRemove.add(attribute);
                }
            }
        }
        for (Attribute attribute : attributeToRemove) {
            if (_bod.isAttributeDefined(attribute.getName())) {
                _bod.removeAttribute((AttributeDefinition) attribute);
            }
        }
        refresh();
    }

    private boolean isAttributeDeleted(Attribute attribute) {
        ObjectList<AdfConfiguredProperty> configuredPropertiesForAttribute;
        // Queries storage for attribute properties whose ref starts with the object ref, a dot and
        // the attribute name; for object X and attribute total, X.total matches.
        configuredPropertiesForAttribute = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("attribute")).and(AdfConfiguredProperty.REF.startsWith(_bod.getRef() + "." + attribute.getName())).execute();

        // At least one matching row means the attribute still exists; an empty result marks it as
        // deleted.
        if (configuredPropertiesForAttribute.size() > 0) {
            return false;
        }
        return true;
    }
}
