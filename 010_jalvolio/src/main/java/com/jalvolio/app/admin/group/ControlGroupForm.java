/*
 * Property sheet for one collapsable control group on a form, editing whether it is allowed, its
 * title, its controls per row and whether it starts collapsed. When the group lies on the default
 * form, apply and revert are repeated for the same group on every other registered form and every
 * custom form. Each repeat rewrites the form part of the ref, and the original ref is put back
 * afterwards. Refresh then starts higher up the tree so all those forms are rebuilt.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ControlGroupForm extends ConfigurablePropertySheetForm
{
    ControlGroupForm(ControlGroupNode root, Group group, CollapsableControlGroup controlGroup)
    {
        super(root, group, controlGroup);
    }

    @Override
    public void applyChanges()
    {
        // The group under its own ref is applied first; the loops below only add the copies for
        // other forms.
        super.applyChanges();
        // do a recursive update
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {
            // changes made on the default form are replicated to the same group on the other forms
            CollapsableControlGroup group = (CollapsableControlGroup) getConfigurable();
            String groupRef = group.getRef();
            // replace the prefix
            Class defaultFormClass = formForm.getForm().getClass();
            // With a default form class named CustomerForm, replace is "CustomerForm."; for a
            // registry entry CustomerShortForm, the ref "CustomerForm.address" becomes
            // "CustomerShortForm.address" before applyChanges runs.
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry()) {
                if (entry.isDefault())
                    continue; // we don't want to do this for the default form

                Class<? extends BaseForm> formClass = entry.getFormClass();
                String with = ClassUtil.getSimpleName(formClass) + ".";
                String newRef = StringUtil.replace(groupRef, replace, with);
                // The same configurable object is reused for each form by changing its ref, which
                // is why the ref has to be restored after both loops.
                group.setRef(newRef);
                applyChanges(group);
            }

            for (String customFormName : FormForm.getCustomForms()) {
                // Custom forms have no class here, so the custom form's name plus a dot takes the
                // place of the prefix.
                String newRef = StringUtil.replace(groupRef, replace, customFormName + ".");
                group.setRef(newRef);
                applyChanges(group);
            }
            // Restores the original ref; without this the group would keep pointing at the last
            // form handled.
            group.setRef(groupRef);
        }
    }

    @Override
    public void validateControls() throws ValidationException
    {
        super.validateControls();
        Map<ConfigurableProperty, Object> valuesByProperty = getValuesByProperty();
        // An empty field (null) passes; a count of zero or any negative count is rejected.
        Integer value = (Integer) valuesByProperty.get(CollapsableControlGroup.CONTROLS_PER_ROW);
        if (value != null && value <= 0)
            throw new ValidationException(MessageAdministration.THE_VALUE_OF_FIELDS_PER_ROW_IS_OUT_OF_RANGE);
    }

    @Override
    protected boolean showRevert()
    {
        // The revert action is offered only for a control group that isBase.
        return ((ControlGroupNode) getRoot()).getControlGroup().isBase();
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties()
    {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(CollapsableControlGroup.ALLOWED);
        properties.add(CollapsableControlGroup.TITLE);
        properties.add(CollapsableControlGroup.CONTROLS_PER_ROW);
        properties.add(CollapsableControlGroup.INITIALLY_COLLAPSED);
        return properties;
    }

    @Override
    protected void setRef(Configurable configurable)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertPrompt()
    {
        return Message.REVERT_SETTINGS_IN_THIS_PROPERTY_SHEET_ONLY;
    }

    @Override
    protected Message getRevertRecursivelyPrompt()
    {
        return Message.REVERT_THIS_CONTROL_GROUP_AND_CONTAINED_FIELDS_BACK_TO_ITS_BASE_CONFIGURATION;
    }

    @Override
    public void refresh()
    {
        // For the default form the refresh starts two levels up, at the form folder, so the other
        // forms that received the replicated changes are rebuilt too. Otherwise the control group
        // node's refresh goes on to its form node.
        AbstractTreeNode nodeToRefresh = getRoot();
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {
            nodeToRefresh = nodeToRefresh.getParent(); // the default form
            nodeToRefresh = nodeToRefresh.getParent(); // the form folder
        }
        nodeToRefresh.refresh();
    }

    @Override
    protected void doRevert(Group group, Configurable configurable,
            List<? extends ConfigurableProperty> editableProperties, boolean commit)
    {
        // Every super.doRevert call here passes false, so nothing is committed per form; the
        // single group.commit() at the end covers this group and every replicated copy.
        super.doRevert(group, configurable, editableProperties, false);

        // when the current form is the default form, revert the same group on the other forms too
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {
            String ref = configurable.getRef();

            // replace the prefix
            Class defaultFormClass = formForm.getForm().getClass();
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry()) {
                if (entry.isDefault())
                    continue; // we don't want to do this for the default form

                Class<? extends BaseForm> formClass = entry.getFormClass();
                String with = ClassUtil.getSimpleName(formClass) + ".";
                String newRef = StringUtil.replace(ref, replace, with);
                configurable.setRef(newRef);
                super.doRevert(group, configurable, editableProperties, false);
            }

            for (String customFormName : FormForm.getCustomForms()) {
                String newRef = StringUtil.replace(ref, replace, customFormName + ".");
                configurable.setRef(newRef);
                super.doRevert(group, configurable, editableProperties, false);
            }
            // Puts the original ref back before committing, as applyChanges does.
            configurable.setRef(ref);
        }
        group.commit();
    }

}
