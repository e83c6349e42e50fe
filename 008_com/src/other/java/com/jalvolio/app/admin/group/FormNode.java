/*
 * Represents one form registry entry in the group configuration tree and builds a form for it on
 * demand, in configuration mode and under the node's group. Child nodes come from the form's
 * collapsable control groups, and the node's content is a FormForm that edits the entry. The built
 * form is cached in _form and dropped on refresh, on click, or when a sibling is clicked, so the
 * next getForm call rebuilds it from the current entry. Refresh and revert are passed up to the
 * parent FormsNode when the content shows the default form; otherwise they act on this node's own
 * entry.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A tree node for targeting a Form.
 *
 */
class FormNode
extends ConfigurableTreeNode {

    /**
     * Form cached by getForm; null means the next getForm call rebuilds it under this node's
     * group.
     */
    private BaseForm _form;

    FormNode(BaseTree tree,
            AbstractTreeNode parent,
            SubModule subModule,
            Group group,
            FormRegistryEntry entry) {
        // The registry entry becomes the configurable, which later code casts back to
        // FormRegistryEntry.
        super(tree, parent, subModule, entry, group);
        setIconName("form");
        // Children keep the order of the form's control groups instead of being sorted.
        setSortChildren(false);
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        BaseTree tree = getTree();
        SubModule subModule = getSubModule();
        // May build and cache the form, switching the security group while it does so.
        BaseForm form = getForm();
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

        // Add in Control Groups for the Form...
        for (ControlGroup controlGroup : form.getControlGroups()) {
            // Only collapsable groups become child nodes; a group that is neither table nor
            // collapsable is skipped as well.
            if (controlGroup instanceof TableControlGroup) {
                // Table control groups are not shown as child nodes.
            } else if (controlGroup instanceof CollapsableControlGroup) {
                CollapsableControlGroup ccg = (CollapsableControlGroup) controlGroup;
                children.add(new ControlGroupNode(tree, this, subModule, ccg, getGroup()));
            }
        }
        return children;
    }

    @Override
    public boolean isLeaf() {
        // Always shown as a branch, even when createChildren returns an empty list because the
        // form has no collapsable groups.
        return false;
    }

    @Override
    protected Component createContent() {
        FormRegistryEntry entry = (FormRegistryEntry) getConfigurable();
        FormForm formForm = new FormForm(this, getGroup(), getForm(), entry);

        // Clear any previous selections in the Form
        getForm().clearSelections();
        return formForm;
    }

    BaseForm getForm() {
        if (_form == null) {
            // Create the form in the context of this node's group, then restore the user's groups.
            Application.getInstance().getSecurityManager().setGroup(getGroup());
            // The finally block restores the user's groups even when createForm or setMode throws,
            // so the group switch never outlives this call.
            try {
                FormRegistryEntry entry = (FormRegistryEntry) getConfigurable();
                _form = entry.createForm();
                _form.setMode(FormMode.CONFIGURATION);
            } finally {
                Application.getInstance().getSecurityManager().revertToAssignedGroups();
            }
        }
        return _form;
    }

    FormRegistryEntry getFormRegistryEntry() {
        return (FormRegistryEntry) getConfigurable();
    }

    @Override
    public void refresh() {
        // Targeted form
        if (getContent() != null
                && getContent() instanceof FormForm
                && ((FormForm) getContent()).isDefaultForm()) {
            // We are showing the default/base form so we must refresh our parent
            // so that any new entries can be shown.
            getParent().refresh();
        } else {
            // Dropping the cache makes the next getForm build the form from the rebound entry.
            _form = null;
            FormRegistryEntry entry = (FormRegistryEntry) getConfigurable();
            String ref = entry.getRef();
            // Looks up the group's current entries for the same definition and rebinds the node to
            // the one with the same ref; if none matches, the old value stays.
            List<FormRegistryEntry> entries =
                getGroup().getFormRegistryEntries(entry.getBusinessObjectDefinition());
            for (FormRegistryEntry fre : entries) {
                if (fre.getRef().equals(ref)) {
                    setValue(fre);
                    break;
                }
            }

            super.refresh();
        }
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // Help determine if a tracked property is associated with this node or its children.
        String ref = getConfigurable().getRef();
        // The trailing dot keeps the prefix match to refs nested under this form: for ref "x.F",
        // "x.F.g1" matches but "x.FX" does not.
        String refPrefix = ref + "." ;

        String componentType = property.getComponentType();
        // The form and its registry entry match only on an exact ref, while control groups and
        // controls match by prefix.
        if (componentType.equals("form") && property.getRef().equals(ref)) {
            return true;
        } else if (componentType.equals("formRegistryEntry") && property.getRef().equals(ref)) {
            return true;
        } else if (componentType.equals("formRegistryEntry") && property.getRef().equals(ref)) {
            return true;
        } else if ((componentType.equals("controlGroup") || componentType.equals("control"))
                && property.getRef().startsWith(refPrefix)) {
            return true;
        } else {
            return false;
        }
    }

    private void resetForm() {
        _form = null;
    }

    @Override
    public void doTreeNodeClicked() {
        // The caches of this node and its siblings are cleared before the base click handling, so
        // any form built afterwards starts fresh.
        resetForm();
        resetSiblingForms();
        super.doTreeNodeClicked();
    }

    void resetSiblingForms() {
        AbstractTreeNode parent = getParent();
        int numChildren = parent.getChildCount();
        for (int i = 0; i < numChildren; ++i) {
            // Casts every child of the parent, so the parent must hold only FormNode children, as
            // FormsNode builds them.
            FormNode formNode = (FormNode) parent.getChildAt(i);
            if (formNode != this) {
                formNode.resetForm();
            }
        }
    }

    /**
     * Searches the current form's groups by exact ref; a match must be collapsable for the cast,
     * and no match throws RMRuntimeException.
     */
    CollapsableControlGroup getControlGroup(String controlGroupRef) {
        for (ControlGroup controlGroup : getForm().getControlGroups()) {
            String cgRef = controlGroup.getRef();
            if (cgRef.equals(controlGroupRef)) {
                return (CollapsableControlGroup) controlGroup;
            }
        }
        // Can't find the ControlGroup
        throw new RMRuntimeException("ControlGroup '" + controlGroupRef + "' not found!");
    }

    @Override
    void doRevertRecursively()
    throws PersistenceException {
        // Assumes the content has already been created and is a FormForm.
        FormForm formForm = (FormForm) getContent();
        if (formForm.isDefaultForm()) {
            // This is the default form. We need to revert at a higher level.
            FormsNode formsNode = (FormsNode) getParent();
            formsNode.doRevertRecursively();
        } else {
            // This is a derived form.
            super.doRevertRecursively();
        }
    }
}
