/*
 * Node of an AttributeTree holding either a business object definition, for the root, or one
 * attribute. It gets its children from the tree's child factory. A node whose attribute is typed
 * as a definition takes that definition over, so its children come from that definition.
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

public class AttributeTreeNode extends AbstractTreeNode {

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Attribute _attribute;

    public AttributeTreeNode(AttributeTree tree, BusinessObjectDefinition<? extends Persistent> bod) {
        super(tree);
        _bod = bod;
    }

    public AttributeTreeNode(AttributeTree tree, AbstractTreeNode parent, Attribute attribute) {
        super(tree, parent, attribute);
        _attribute = attribute;
        // Operator attributes, whether alone or at the right end of a path, get their own icon.
        if (_attribute instanceof AttributeOperator ||
                ((_attribute instanceof AttributePath) &&
                        (((AttributePath) _attribute).getRight() instanceof AttributeOperator))) {
            this.setIconName("attribute-operator");
        } else {
            this.setIconName("attribute");
        }
        Message displayValue = _attribute.getFormLabel();
        String attributeName = _attribute.getName();
        // The name is appended in parentheses unless the label already contains one. For example,
        // label Amount with name amt shows as "Amount (amt)".
        if (displayValue.indexOf("(") == -1) {
            displayValue = displayValue.append(" (" + attributeName + ")");
        }

        this.setDisplayValue(displayValue, false);
        if (_attribute.getType() instanceof BusinessObjectDefinition) {
            _bod = (BusinessObjectDefinition) _attribute.getType();
        }
    }

    public void doTreeNodeClicked() {
        // Do nothing
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        return ((AttributeTree) this.getTree()).createChildren(this, _bod, _attribute);
    }

    /**
     * The root holds no attribute and is never a leaf; other nodes defer to the base class.
     */
    public boolean isLeaf() {
        if (_attribute == null) {
            return false;
        }
        return super.isLeaf();
    }

    public Attribute getAttribute() {
        return _attribute;
    }

    /**
     * True if this node's attribute, or for a path its right-hand attribute, is a collection.
     * Otherwise each ancestor is asked in turn, up to but not including the root.
     */
    public boolean isOrIsAChildOfACollectionAttribute() {
        if (this._attribute != null) {
            if (this._attribute instanceof AttributePath) {
                if (((AttributePath) this._attribute).getRight().isCollection()) {
                    return true;
                }
            } else {
                if (this._attribute.isCollection()) {
                    return true;
                }
            }
        }
        if (this.getParent() != null && !this.getParent().isRoot()) {
            return ((AttributeTreeNode) this.getParent()).isOrIsAChildOfACollectionAttribute();
        }
        return false;
    }
}
