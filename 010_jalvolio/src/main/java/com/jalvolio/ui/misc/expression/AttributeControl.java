/*
 * A select control for choosing an attribute of a business object definition. Its drop-down lists
 * the valid top-level attributes plus a "more..." entry. Choosing that entry opens a popup with
 * the full attribute tree instead of notifying listeners. The child factory decides which tree
 * nodes exist and which attributes may be selected, and the option list, the popup tree and the
 * popup validation all consult it. A popup choice passes the selection-mode checks in
 * notifyPopupClosed, then is stored with setValue and announced with doActionPerformed.
 * Optionally, the popup offers a button that opens a calculated-attribute form and reopens the
 * popup once that form is confirmed.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.PopupTreeControl;
import com.jalvolio.ui.form.control.PopupTreeDialog;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import echopointng.tree.TreePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class AttributeControl extends SelectControl {

    /**
     * Definition whose attributes are offered; every option list and tree this control builds
     * starts from it.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Decides the tree's children and which attributes are valid selections; the popup control
     * reads it through its owner when validating.
     */
    private AttributeTreeNodeChildFactory _childFactory;
    /**
     * When true, doPopup adds a button for creating a calculated attribute.
     */
    private boolean _showAddAttribute = false;

    /**
     * The constructors funnel into the four-argument one. Those without a factory get one from
     * ComponentFactory, in DEFAULT mode unless a mode is passed.
     */
    public AttributeControl(BusinessObjectDefinition<? extends Persistent> bod) {
        this(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
    }

    public AttributeControl(BusinessObjectDefinition<? extends Persistent> bod, AttributeSelectionMode mode) {
        this(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode));
    }

    public AttributeControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod) {
        this(label, required, bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
    }

    public AttributeControl(BusinessObjectDefinition<? extends Persistent> bod,
                            AttributeTreeNodeChildFactory childFactory) {
        // Uses the ATTRIBUTE label and marks the control as not required.
        this(Message.ATTRIBUTE, false, bod, childFactory);
    }

    public AttributeControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod,
                            AttributeTreeNodeChildFactory childFactory) {
        super(label, required);
        _bod = bod;
        _childFactory = childFactory;
        this.setMode(FormMode.EDIT);
        // Options are built only for a non-null definition, because setChildFactory reads its tree
        // and top-level attributes. With null, no options are added here.
        if (bod != null) {
            setChildFactory(childFactory);
        }
        this.setLocalActionPerformedEnabled();
    }

    public void setShowAddAttribute(boolean showAddAttribute) {
        _showAddAttribute = showAddAttribute;
    }

    /**
     * Rebuilds the option list. It stores the factory, clears all options, asks the factory for
     * the root's first-level children, and keeps only those whose root attribute is both a valid
     * selection and a top-level attribute of the definition. The "more..." entry is always
     * appended last.
     */
    public void setChildFactory(AttributeTreeNodeChildFactory childFactory) {
        _childFactory = childFactory;
        this.removeAllOptions();
        // This tree and root are built only as the context the factory needs to create the first
        // level; they are not shown.
        AttributeTree tree = new AttributeTree(_bod, childFactory);
        AttributeTreeNode root = new AttributeTreeNode(tree, _bod);
        List<Attribute> topLevelAttributes = (List<Attribute>) _bod.getTopLevelAttributes();
        // Full names are collected so the check below compares attributes by name.
        List<String> topLevelAttributeNames = new ArrayList();
        for (Attribute topLevelAttribute : topLevelAttributes) {
            topLevelAttributeNames.add(topLevelAttribute.getFullName());
        }
        for (AttributeTreeNode node : childFactory.createChildren(tree, root, _bod, null)) {
            // The option added is the node's root attribute, not the node's own attribute, with
            // its column label as text.
            Attribute attribute = node.getAttribute().getRootAttribute();
            if (childFactory.isValidSelection(attribute) && topLevelAttributeNames.contains(attribute.getFullName())) {
                this.addOption(attribute, attribute.getColumnLabel());
            }
        }
        this.addOption(Message.MORE_DOT_DOT_DOT);
    }

    public AttributeTreeNodeChildFactory getChildFactory() {
        return _childFactory;
    }

    protected void doLocalActionPerformed() {
        super.doLocalActionPerformed();
    }

    /**
     * Reads super.getControlValue because this class's override maps the "more..." Message to
     * null. The identity test works because that option was added as the same Message constant.
     */
    protected void fireActionPerformed(ArrayList<BaseActionListener> listeners) {
        Object value = super.getControlValue();
        if (value == Message.MORE_DOT_DOT_DOT) {
            doPopup();
        } else {
            super.fireActionPerformed(listeners);
        }
    }

    public void doPopup() {
        // A Message value, which is the "more..." entry, is cleared so no path is searched for it
        // and the control holds no value while the popup is open.
        Object value = this.getValue();
        if (value instanceof Message) {
            value = null;
            this.setValue(null);
        }
        AttributeTree tree = getTree();
        TreePath path = null;
        if (value != null) {
            // An existing attribute is located in a fresh tree so the dialog can open with it
            // selected.
            path = findPath(tree, value);
        }
        // Only Cancel is a button; the MyPopupTreeControl passed here carries the selection back
        // into this control.
        PopupTreeDialog dialog = new PopupTreeDialog(Message.SELECT_ATTRIBUTE, Buttons.CANCEL,
                tree, path, new MyPopupTreeControl(this, tree));
        dialog.setWidth(400);
        dialog.setHeight(400);
        if (_showAddAttribute) {
            BaseButton add = new BaseButton(Message.NEW_ATTRIBUTE.append("..."));
            add.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
            add.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The popup is closed before the form opens. If the form is confirmed, doPopup
                    // builds a new tree, which can then include the added attribute.
                    dialog.close();
                    doAdd();
                }
            });
            dialog.addButton(add);
        }
        dialog.setVisible(true);
    }

    /**
     * Opens the calculated-attribute form for the same definition in a modal dialog. A canceled
     * dialog ends there; confirming it reopens the attribute popup.
     */
    private void doAdd() {
        CalculatedAttributeForm form = new CalculatedAttributeForm(_bod);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
        dialog.setTitle(MessageReport.ADD_CALCULATED_ATTRIBUTE);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    doPopup();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Each call builds a new tree from the current definition and factory, so it reflects any
     * factory set since.
     */
    public AttributeTree getTree() {
        return new AttributeTree(_bod, _childFactory);
    }

    /**
     * Walks down from the root one level per attribute: a plain definition gives one step, a path
     * gives its attribute list. The walk stops at the first attribute with no matching child and
     * returns the path found so far. For a path a.b.c where only a and b are found, the result is
     * root, a, b. Any other Attribute type throws.
     */
    protected TreePath findPath(BaseTree tree, Object value) {
        Attribute attribute = (Attribute) value;
        AbstractTreeNode root = (AbstractTreeNode) tree.getModel().getRoot();
        TreePath path = new TreePath(root);
        ArrayList<Attribute> attributes = null;
        if (attribute instanceof AttributeDefinition) {
            attributes = new ArrayList();
            attributes.add(attribute);
        } else if (attribute instanceof AttributePath) {
            attributes = ((AttributePath) attribute).getAttributes();
        } else {
            throw new RMRuntimeException();
        }
        AbstractTreeNode node = root;
        for (Attribute attr : attributes) {
            node = AttributeControl.findNode(node, attr);
            if (node == null) {
                break;
            } else {
                path = new TreePath(path, node);
            }
        }
        return path;
    }

    /**
     * Scans the children in order. A path child matches on the name of its right-hand attribute,
     * any other child on its own name. The first match wins, and null means no child matched.
     */
    private static AbstractTreeNode findNode(AbstractTreeNode parent, Attribute attribute) {
        String attributeName = attribute.getName();
        int numChildren = parent.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            AbstractTreeNode child = (AbstractTreeNode) parent.getChildAt(i);
            Attribute attr = (Attribute) child.getValue();
            if (attr instanceof AttributePath) {
                if (((AttributePath) attr).getRight().getName().equals(attributeName)) {
                    return child;
                }
            } else if (attr.getName().equals(attribute.getName())) {
                return child;
            }
        }
        return null;
    }

    protected void setControlValue(Object value) {
        // A path whose left part is missing or is the root is stored as its right-hand attribute,
        // so a top-level attribute given as a path can match the plain option in the drop-down.
        if (value instanceof AttributePath) {
            AttributePath path = (AttributePath) value;
            if (path.getLeft() == null || path.getLeft().isRoot()) {
                value = path.getRight();
            }
        }
        super.setControlValue(value);
    }

    protected Object getControlValue() {
        Object value = super.getControlValue();
        // Anything other than an Attribute or RuntimeParameter, such as the "more..." Message,
        // reads as null.
        if (!(value instanceof Attribute) && !(value instanceof RuntimeParameter)) {
            value = null;
        }
        return value;
    }

    /**
     * Popup-side control that validates choices against the owning control's factory and, on
     * close, applies mode checks before writing the value back.
     */
    private static final class MyPopupTreeControl extends PopupTreeControl {

        private AttributeControl _ctrl;

        private MyPopupTreeControl(AttributeControl ctrl, BaseTree tree) {
            super(Message.SELECT_ATTRIBUTE, ctrl.isRequired(), tree);
            _ctrl = ctrl;
        }

        /**
         * Returns no path; doPopup computes the preselection itself and passes it to the dialog.
         */
        protected TreePath findPath(BaseTree tree, Object value) {
            return null;
        }

        /**
         * Null and non-attribute values pass. An attribute the owner's factory rejects fails with
         * a message naming the owner's label.
         */
        public void validateSelection(Object value) throws ValidationException {
            if (value != null && value instanceof Attribute) {
                Attribute attribute = (Attribute) value;
                if (!_ctrl._childFactory.isValidSelection(attribute)) {
                    throw new ValidationException(MessageReport.ATTRIBUTE_IS_NOT_A_VALID_ATTRIBUTE.args(_ctrl.getLabel()));
                }
            }
        }

        /**
         * The mode checks run only for a tree using DefaultAttributeTreeNodeChildFactory. A failed
         * check shows an error dialog and returns before setValue, so the owner keeps its prior
         * value. Otherwise the value is set and the action fired.
         */
        public void notifyPopupClosed(Object newValue) {
            if (this.getTree() instanceof AttributeTree) {
                AttributeTree tree = (AttributeTree) this.getTree();
                if (tree.getChildFactory() instanceof DefaultAttributeTreeNodeChildFactory) {
                    AttributeSelectionMode mode = ((DefaultAttributeTreeNodeChildFactory) tree.getChildFactory()).getAttributeSelectionMode();
                    // In advanced search, an attribute typed as a definition with an empty table
                    // registry is refused.
                    if (mode.equals(AttributeSelectionMode.ADVANCED_SEARCH) && newValue instanceof Attribute) {
                        Attribute attribute = (Attribute) newValue;
                        if (attribute.getType() instanceof BusinessObjectDefinition) {
                            BusinessObjectDefinition bod = (BusinessObjectDefinition) attribute.getType();
                            if (bod.getTableRegistry().isEmpty()) {
                                new MessageDialog(Message.ERROR, MessageAdministration.SEARCH_ON_BOD_NOT_SUPPORTED.args(bod.getName()), Buttons.OK).setVisible(true);
                                return;
                            }
                        }
                    } else if (mode.equals(AttributeSelectionMode.BATCH_UPLOAD) || mode.equals(AttributeSelectionMode.HR_BATCH_UPLOAD)) {
                        if (newValue instanceof Attribute) {
                            Attribute attribute = (Attribute) newValue;
                            boolean alreadyFoundCollection = false;
                            if (attribute.getType() instanceof BusinessObjectDefinition) {
                                // In the batch upload modes, an attribute typed as a business
                                // object is refused outright.
                                new MessageDialog(Message.ERROR, Message.SELECTION_OF_OBJECT_IS_NOT_SUPPORTED.args(attribute.getFormLabel(), attribute.getFormLabel()), Buttons.OK).setVisible(true);
                                return;
                            }
                            // Walks the path leftwards, testing the right-hand attribute of each
                            // left part that itself has a left part. A second collection found
                            // this way is refused. The walk stops at the first left part with no
                            // left part of its own.
                            while (attribute instanceof AttributePath) {
                                AttributePath path = (AttributePath) attribute;
                                if (path.getLeft() != null && path.getLeft().getLeft() != null) {
                                    if (path.getLeft().getRight().isCollection()) {
                                        if (alreadyFoundCollection) {
                                            new MessageDialog(Message.ERROR, Message.ONLY_FIRST_LEVEL_COLLECTIONS_ARE_SUPPORTED, Buttons.OK).setVisible(true);
                                            return;
                                        }
                                        alreadyFoundCollection = true;
                                    }
                                    attribute = path.getLeft();
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            _ctrl.setValue(newValue);
            _ctrl.doActionPerformed();
        }
    }
}
