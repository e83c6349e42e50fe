/*
 * Property sheet for one collapsible control group of a form, editing its allowed flag, title,
 * controls per row and initially-collapsed setting. When the owning form is the default form,
 * apply and revert are repeated for every non-default registered form and every custom form. Each
 * repeat rewrites the group's ref from the default form's class name to the other form's name, and
 * the original ref is restored at the end. Refresh is passed to the tree: to the control-group
 * node, or to the node two levels above it for a default form.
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

class ControlGroupForm extends ConfigurablePropertySheetForm {

    ControlGroupForm(ControlGroupNode root, Group group, CollapsableControlGroup controlGroup) {

        super(root, group, controlGroup);

        setTitleRequired();

    }

    private void setTitleRequired() {
        getControl(getConfigurable(), CollapsableControlGroup.TITLE).setRequired(true);
    }

    @Override
    public void applyChanges() {

        // Changes are applied under the group's own ref before any copies are made.
        super.applyChanges();

        // If default form, apply all changes to custom forms as well.
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {

            CollapsableControlGroup group = (CollapsableControlGroup) getConfigurable();

            String groupRef = group.getRef();
            Class<? extends BaseForm> defaultFormClass = formForm.getForm().getClass();
            // Refs are rewritten by replacing "DefaultSimpleName." with "OtherSimpleName."; for
            // example, "DefaultForm.g1" becomes "OtherForm.g1" for a registered form class named
            // OtherForm.
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry()) {
                if (!entry.isDefault()) {
                    Class<? extends BaseForm> formClass = entry.getFormClass();
                    String with = ClassUtil.getSimpleName(formClass) + ".";
                    String newRef = StringUtil.replace(groupRef, replace, with);
                    // The same group object is re-pointed for each copy, which is why its original
                    // ref is put back after both loops.
                    group.setRef(newRef);
                    applyChanges(group);
                }
            }
            // Custom forms are identified by name rather than by class, so the name plus a dot
            // replaces the default form's prefix.
            for (String customFormName : FormForm.getCustomForms()) {
                String newRef = StringUtil.replace(groupRef, replace, customFormName + ".");
                group.setRef(newRef);
                applyChanges(group);
            }
            group.setRef(groupRef);
        }
    }

    @Override
    public void validateControls() throws ValidationException {
        super.validateControls();
        Map<ConfigurableProperty, Object> valuesByProperty = getValuesByProperty();
        // Null means no value was entered and passes. Zero or any negative value fails; for
        // example, 0 is rejected and 1 is accepted.
        Integer value = (Integer) valuesByProperty.get(CollapsableControlGroup.CONTROLS_PER_ROW);
        if (value != null && value <= 0) {
            throw new ValidationException(MessageAdministration.THE_VALUE_OF_FIELDS_PER_ROW_IS_OUT_OF_RANGE);
        }
    }

    @Override
    protected boolean showRevert() {
        // Uses the control group as looked up through the tree node, not this form's configurable.
        return ((ControlGroupNode) getRoot()).getControlGroup().isBase();
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {

        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(CollapsableControlGroup.ALLOWED);
        properties.add(CollapsableControlGroup.TITLE);
        properties.add(CollapsableControlGroup.CONTROLS_PER_ROW);
        properties.add(CollapsableControlGroup.INITIALLY_COLLAPSED);

        return properties;
    }

    @Override
    protected void setRef(Configurable configurable) {
        // This form never changes a configurable's ref through setRef; any call throws.
        throw new UnsupportedOperationException();
    }

    // Revert methods ------------------------------------------------------------

    @Override
    protected Message getRevertPrompt() {
        return Message.REVERT_SETTINGS_IN_THIS_PROPERTY_SHEET_ONLY;
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        return Message.REVERT_THIS_CONTROL_GROUP_AND_CONTAINED_FIELDS_BACK_TO_ITS_BASE_CONFIGURATION;
    }

    @Override
    public void refresh() {

        // For a default form, the node two levels above the control-group node is refreshed
        // instead of the control-group node.
        AbstractTreeNode nodeToRefresh = getRoot();
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {
            nodeToRefresh = nodeToRefresh.getParent();
            nodeToRefresh = nodeToRefresh.getParent();
        }
        nodeToRefresh.refresh();
    }

    @Override
    protected void doRevert(Group group, Configurable configurable, List<? extends ConfigurableProperty> editableProperties,
            boolean commit) {

        // Each revert passes false for commit, so that all copies are committed together by the
        // single group.commit at the end.
        super.doRevert(group, configurable, editableProperties, false);

        // If default form, revert the custom forms as well.
        FormForm formForm = (FormForm) ((ControlGroupNode) getRoot()).getContent();
        if (formForm.isDefaultForm()) {

            String ref = configurable.getRef();
            Class<? extends BaseForm> defaultFormClass = formForm.getForm().getClass();
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry()) {
                if (!entry.isDefault()) {
                    Class<? extends BaseForm> formClass = entry.getFormClass();
                    String with = ClassUtil.getSimpleName(formClass) + ".";
                    String newRef = StringUtil.replace(ref, replace, with);
                    configurable.setRef(newRef);
                    super.doRevert(group, configurable, editableProperties, false);
                }
            }

            for (String customFormName : FormForm.getCustomForms()) {
                String newRef = StringUtil.replace(ref, replace, customFormName + ".");
                configurable.setRef(newRef);
                super.doRevert(group, configurable, editableProperties, false);
            }

            // The original ref is restored before the commit.
            configurable.setRef(ref);

        }

        group.commit();
    }

}
