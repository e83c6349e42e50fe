/*
 * Tree node for one collapsable control group of a form, looked up afresh from its parent form
 * node by ref whenever it is needed. Its children are one node per viewable control, its content
 * is the whole form with this group selected, and its property sheet is a ControlGroupForm.
 * Refresh is handed to the parent form node, and a click first resets the sibling forms through
 * it.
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

class ControlGroupNode extends PropertySheetTreeNode
{
    /**
     * Set once from isAllowed in the constructor and used only to choose the icon.
     */
    private boolean _hidden = false;

    ControlGroupNode(BaseTree tree, FormNode parent, SubModule subModule, CollapsableControlGroup controlGroup,
            Group group)
    {
        super(tree, parent, subModule, controlGroup, group);
        _hidden = !getControlGroup().isAllowed();
        if (!_hidden)
            setIconName("control-group");
        else
            setIconName("control-group-hidden");
        // Children keep the control order of the group instead of being sorted.
        setSortChildren(false);
    }

    CollapsableControlGroup getControlGroup()
    {
        FormNode formNode = (FormNode) getParent();
        return formNode.getControlGroup(getConfigurable().getRef());
    }

    @Override
    protected Component createContent()
    {
        FormNode formNode = (FormNode) getParent();
        BaseForm form = formNode.getForm();
        FormForm formForm = new FormForm(this, getGroup(), form, formNode.getFormRegistryEntry());
        formForm.selectGroup(getControlGroup());
        return formForm;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        BaseTree tree = getTree();
        SubModule subModule = getSubModule();
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

        for (FormControl ctrl : getControlGroup().getControls()) {
            Attribute attribute = ctrl.getAttribute();
            // Controls without an attribute are always shown; only attributes marked not viewable
            // are left out.
            if (attribute != null && !attribute.isViewable())
                continue; // don't show non-viewable attributes
            children.add(new FormControlNode(tree, this, subModule, ctrl, getGroup()));
        }
        return children;
    }

    @Override
    public boolean isLeaf()
    {
        // The node stays expandable even when every control is filtered out.
        return false;
    }

    @Override
    protected Component createPropertySheet()
    {
        return new ControlGroupForm(this, getGroup(), getControlGroup());
    }

    @Override
    protected int getPropertySheetHeight()
    {
        return 135;
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property)
    {
        // For a group ref "OrderForm.main", a controlGroup property with that exact ref matches,
        // and so does a control property "OrderForm.main.qty". A control "OrderForm.mainX" does
        // not match, because the prefix ends with a dot.
        String componentType = property.getComponentType();
        if (componentType.equals("controlGroup") && property.getRef().equals(getConfigurable().getRef()))
            return true;
        if (componentType.equals("control") && property.getRef().startsWith(getConfigurable().getRef() + "."))
            return true;
        return false;
    }

    @Override
    public void refresh()
    {
        // we really want to refresh the form node (the parent object)
        // so that the changes we make to our properties get reflected
        // up the tree
        getParent().refresh();
    }

    @Override
    public void doTreeNodeClicked()
    {
        ((FormNode) getParent()).resetSiblingForms(); // warn/revert any changes made to other forms if needed
        super.doTreeNodeClicked();
    }

    FormControl getControl(String ctrlRef)
    {
        // Controls with a null ref are skipped; if none matches, an RMRuntimeException is thrown
        // instead of returning null.
        for (FormControl ctrl : getControlGroup().getControls()) {
            if (ctrl.getRef() != null && ctrl.getRef().equals(ctrlRef))
                return ctrl;
        }
        throw new RMRuntimeException("FormControl '" + ctrlRef + "' not found!");
    }

}
