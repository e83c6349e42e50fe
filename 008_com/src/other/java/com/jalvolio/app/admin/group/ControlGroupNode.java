/*
 * Tree node for one collapsible control group inside a form node, with one child node for each
 * form control whose attribute is viewable or absent. It fetches its control group from the parent
 * form node by ref on every use. Its content is a FormForm with that group selected, and its
 * property sheet is a ControlGroupForm. Refresh is passed to the parent, and the icon marks groups
 * that are not allowed.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

class ControlGroupNode extends PropertySheetTreeNode {

    /**
     * Set once at construction from the group's allowed flag and used only to choose the icon.
     */
    private boolean _hidden = false;

    // Constructors -----------------------------------------------------------

    ControlGroupNode(BaseTree tree, FormNode parent, SubModule subModule, CollapsableControlGroup controlGroup, Group group) {

        super(tree, parent, subModule, controlGroup, group);

        _hidden = !getControlGroup().isAllowed();

        if (!_hidden) {
            setIconName("control-group");
        } else {
            setIconName("control-group-hidden");
        }

        // Children are left unsorted so that they appear in the group's own control order.
        setSortChildren(false);
    }

    // Behavior methods ---------------------------------------------------

    CollapsableControlGroup getControlGroup() {
        // Looked up on every call rather than stored, so it returns the parent's current group for
        // this ref.
        FormNode formNode = (FormNode) getParent();
        return formNode.getControlGroup(getConfigurable().getRef());
    }

    @Override
    protected Component createContent() {
        FormNode formNode = (FormNode) getParent();
        BaseForm form = formNode.getForm();
        FormForm formForm = new FormForm(this, getGroup(), form, formNode.getFormRegistryEntry());
        formForm.selectGroup(getControlGroup());
        return formForm;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        BaseTree tree = getTree();
        SubModule subModule = getSubModule();
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        for (FormControl ctrl : getControlGroup().getControls()) {
            Attribute attribute = ctrl.getAttribute();
            // Controls without an attribute still get a node; only attributes marked not viewable
            // are skipped.
            if (attribute != null && !attribute.isViewable()) {
                continue;
            }
            children.add(new FormControlNode(tree, this, subModule, ctrl, getGroup()));
        }

        return children;
    }

    @Override
    public boolean isLeaf() {
        // Always reported as a branch, even when no controls remain after filtering.
        return false;
    }

    @Override
    protected Component createPropertySheet() {
        return new ControlGroupForm(this, getGroup(), getControlGroup());
    }

    @Override
    protected int getPropertySheetHeight() {
        int height = 135;
        return height;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        String componentType = property.getComponentType();
        // A property belongs here if it is the control group with exactly this ref, or a control
        // whose ref starts with this ref plus a dot; for "F.g", the control "F.g.name" matches but
        // "F.g2.name" does not.
        if (componentType.equals("controlGroup") && property.getRef().equals(getConfigurable().getRef())) {
            return true;
        } else if (componentType.equals("control")
                && property.getRef().startsWith(getConfigurable().getRef() + ".")) {
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        getParent().refresh();
    }

    /**
     * Resets the parent's sibling forms before the default click handling runs.
     */
    @Override
    public void doTreeNodeClicked() {
        ((FormNode) getParent()).resetSiblingForms();
        super.doTreeNodeClicked();
    }

    FormControl getControl(String ctrlRef) {
        for (FormControl ctrl : getControlGroup().getControls()) {
            if (ctrl.getRef() != null && ctrl.getRef().equals(ctrlRef)) {
                return ctrl;
            }
        }
        // A null control ref never matches, and a ref that matches no control throws.
        throw new RMRuntimeException("FormControl '" + ctrlRef + "' not found!");
    }

}
