/*
 * Form for configuring one DataAction for a group. The constructor first builds a
 * DataActionControlGroup, whose title checkbox holds the allowed flag and which contains the label
 * and the expression editors. It then adds one control per property the action declares, a delete
 * action for non-base actions, and an implementation control that saves the form whenever a
 * compiled instance is available. On save, getValuesByProperty reads the checkbox, the extra
 * controls and, when the action is allowed, the label and expressions back out of these
 * components. Reverting asks for confirmation in a dialog before doRevert runs.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ImplementationControl;
import com.jalvolio.config.component.ImplementationListener;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This class provides the form configuration for a DataAction.
 */
class DataActionForm
        extends ConfigurableForm {

    // State
    private DataActionControlGroup _controlGroup;
    /**
     * Maps each property the action declares to the control created for it. Both
     * getEditableProperties and getValuesByProperty take their extra properties from the keys of
     * this map.
     */
    private Map<ConfigurableProperty, FormControl> _configPropertyControlMap;

    DataActionForm(ConfigurableTreeNode root, final Group group,
            final DataAction dataAction) {
        super(root, group, dataAction, false, true, true, true, false);

        // Until this line runs the map is null; getEditableProperties checks for that case and
        // then returns only its four fixed properties.
        _configPropertyControlMap = new HashMap<ConfigurableProperty, FormControl>();

        // The data action configuration
        _controlGroup = new DataActionControlGroup(this, dataAction);
        // The control group's constructor may itself add a separate General group and hide the
        // save action when viewing the business object is disabled for this group.
        addGroup(_controlGroup);

        // The extra group is built only when the action declares properties of its own; otherwise
        // the map stays empty and adds nothing to the editable or saved properties.
        if (!dataAction.getDeclaredProperties().isEmpty()) {
            CollapsableControlGroup configurableControlGroup = createConfigurableGroup(
                    this, Message.CONFIGURABLE_GROUP, 1);
            addGroup(configurableControlGroup);
            for (ConfigurableProperty property : dataAction.getDeclaredProperties()) {
                FormControl control = property.createControl(group, dataAction);
                // A stored value wins over the default. For example, when getValue returns null,
                // the control starts with property.getDefault().
                if (getValue(property) != null) {
                    control.setValue(getValue(property));
                } else {
                    control.setValue(property.getDefault());
                }
                // Each extra control follows the form's current mode, unlike the label control in
                // DataActionControlGroup, which is forced into EDIT mode.
                control.setMode(getMode());

                // Expression controls get a separate label in front of them
                if (property.getClass().getSimpleName().equals("ExpressionProperty")) {
                    BaseLabel l = new BaseLabel(property.getLabel().append(":"));
                    l.setLineWrap(true);
                    configurableControlGroup.addControl(l);
                }

                configurableControlGroup.addControl(control);
                // Registering the control here is what makes the property editable and saved,
                // because getValuesByProperty reads control.getValue() for each key.
                _configPropertyControlMap.put(property, control);
            }
        }

        // Base data actions get no delete action; only non-base ones can be deleted from this
        // form.
        if (!dataAction.isBase()) {
            // Delete Data Action action
            addStandardDataAction(new DeleteDataActionAction());
        }

        final ImplementationControl implCtrl = 
                (ImplementationControl)DataAction.IMPLEMENTATION.createControl(group, dataAction);
        implCtrl.addListener(new ImplementationListener() {
            @Override
            public void implementationChanged() {
                // The form saves only when the last compilation produced an instance. If saving
                // fails with a validation, persistence or other RMException, an error dialog is
                // shown and nothing else is done.
                Object o = implCtrl.getLastInstanceCompiled();
                if (o != null) {
                    try {
                        saveChanges();
                    } catch (ValidationException ve) {
                        new ErrorDialog(ve).setVisible(true);
                        return;
                    } catch (PersistenceException pe) {
                        new ErrorDialog(pe).setVisible(true);
                        return;
                    } catch (RMException rme) {
                        new ErrorDialog(rme).setVisible(true);
                        return;
                    }
                }
            }
        });
        addStandardDataAction(implCtrl);

    }

    /**
     * Builds a collapsable group with the given title and number of controls per row, and gives it
     * the form's own ref.
     */
    private CollapsableControlGroup createConfigurableGroup(
            BaseForm form,
            Message title,
            int controlsPerRow) {
        CollapsableControlGroup configurableControlGroup =
                new CollapsableControlGroup(form, title, controlsPerRow);
        String groupRef = form.getRef();
        configurableControlGroup.setRef(groupRef);
        return configurableControlGroup;
    }

    @Override
    public void validateControls()
            throws ValidationException {
        // Runs the inherited validation first, then the control group's expression editors; a
        // ValidationException from either one stops the process.
        super.validateControls();
        _controlGroup.validateControls();
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        // The four fixed DataAction properties are always listed, whether or not the control group
        // built editors for them; the declared properties follow in the map's iteration order.
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(DataAction.ALLOWED);
        properties.add(DataAction.LABEL);
        properties.add(DataAction.BASE_RULE_EXPRESSION);
        properties.add(DataAction.ENABLEMENT_EXPRESSION);
        if (_configPropertyControlMap != null) {
            for (ConfigurableProperty key : _configPropertyControlMap.keySet()) {
                properties.add(key);
            }
        }
        return properties;
    }

    @Override
    protected void setRef(Configurable configurable) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Map<ConfigurableProperty, Object> getValuesByProperty() {
        HashMap<ConfigurableProperty, Object> valuesByProperty =
                new HashMap<ConfigurableProperty, Object>();
        // ALLOWED is always written from the checkbox, so an unchecked box saves false.
        valuesByProperty.put(DataAction.ALLOWED, _controlGroup.isSelected());
        for (ConfigurableProperty key : _configPropertyControlMap.keySet()) {
            FormControl control = _configPropertyControlMap.get(key);
            valuesByProperty.put(key, control.getValue());
        }

        // The label, the expressions and ALLOW_ALL are written only when the action is allowed;
        // for an unchecked action these properties are left out of the map.
        if (_controlGroup.isSelected()) {
            valuesByProperty.put(DataAction.LABEL, _controlGroup._label.getValue());

            Expression expression = null;
            // An editor is null when the constructor returned early, when there is no business
            // object definition, when the action shows no rules, or (for the base-rule editor)
            // when there is no base rule; in those cases its property is not put.
            if (_controlGroup._expressionEditor != null) {
                try {
                    expression = _controlGroup._expressionEditor.getExpression();
                    valuesByProperty.put(DataAction.ENABLEMENT_EXPRESSION, expression);
                } catch (ValidationException ve) {
                    // This method declares no checked exceptions, so the ValidationException is
                    // rethrown unchecked. validateControls calls getExpression beforehand, so an
                    // invalid expression normally fails there first.
                    throw new RMRuntimeException(ve);
                }
            }

            Expression baseExpression = null;
            if (_controlGroup._baseRuleExpressionEditor != null) {
                try {
                    baseExpression = _controlGroup._baseRuleExpressionEditor.getExpression();
                    valuesByProperty.put(DataAction.BASE_RULE_EXPRESSION, baseExpression);
                } catch (ValidationException ve) {
                    throw new RMRuntimeException(ve);
                }
            }

            // ALLOW_ALL is true only when both expressions are null, and an absent editor counts
            // as null. For example, a cleared base-rule editor and no enablement editor give true,
            // while any single expression present gives false.
            if (expression == null && baseExpression == null) {
                valuesByProperty.put(DataAction.ALLOW_ALL, true);
            } else {
                valuesByProperty.put(DataAction.ALLOW_ALL, false);
            }
        }
        return valuesByProperty;
    }

    /**
     * This class provides the visual configuration for the selection/behavior
     * for the DataAction (action config).
     */
    private static class DataActionControlGroup
            extends CollapsableControlGroup {

        /**
         * The editable label control; it stays null when the constructor returns early.
         */
        private FormControl _label;
        /**
         * The enablement expression editor; it is built only when the action shows rules and has a
         * business object definition.
         */
        private ExpressionEditor _expressionEditor;
        /**
         * The base-rule expression editor; it is built only when the action shows rules and has a
         * base rule.
         */
        private ExpressionEditor _baseRuleExpressionEditor;

        private DataActionControlGroup(
                DataActionForm form,
                DataAction dataAction) {
            // createTitle must be static because it runs inside the super(...) call, before this
            // instance exists.
            super(form, createTitle(dataAction), 1);
            BusinessObjectDefinition<? extends Persistent> bod =
                    dataAction.getBusinessObjectDefinition();

            // If viewing the business object is disallowed for this group, this group is hidden, a
            // General group with an explanatory label takes its place, the save action is hidden,
            // and no editor is built.
            if (bod != null) {
                boolean viewAllowed =
                        (Boolean) form.getValue(bod, BusinessObjectDefinition.ALLOWED);
                if (!viewAllowed) {
                    setVisible(false);
                    form.addGroup(Message.GENERAL);
                    BaseLabel l = new BaseLabel(
                            Message.THIS_DATA_ACTION_IS_DISABLED_BECAUSE_ABILITY_TO_VIEW_PLURAL_HAS_BEEN_DISABLED.args(
                            bod.getPlural()));
                    form.addControl(l);
                    form.getSaveAction().setVisible(false);
                    return;
                }
            }

            // Editable label of the data action
            _label = DataAction.LABEL.createControl(form.getGroup(), dataAction);
            // The label is always editable here, regardless of the form's mode.
            _label.setMode(FormMode.EDIT);

            Message label =
                    (Message) form.getValue(dataAction, DataAction.LABEL);
            _label.setValue(label);

            addControl(_label);

            boolean allowed =
                    (Boolean) form.getValue(dataAction, DataAction.ALLOWED);
            // Unchecked means the group starts collapsed and cannot be expanded; see setSelected.
            setSelected(allowed);

            Message msg = null;
            // Insert actions, and actions that do not display rules in the admin configuration,
            // get only a plain explanatory message and no expression editors; all other actions
            // take the SUBJECT_TO_RLS branch.
            if (dataAction instanceof InsertAction || 
                    !dataAction.shouldDisplayActionRulesInAdminConfig()) {
                if (form.getGroup().isRole()) {
                    msg = Message.THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_ROLE;
                } else {
                    msg = Message.THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_GROUP;
                }
                BaseLabel l = new BaseLabel(msg);
                l.setLineWrap(true);
                addControl(l);
            } else {
                if (form.getGroup().isRole()) {
                    msg = Message.THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_ROLE_SUBJECT_TO_RLS;
                } else {
                    msg = Message.THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_GROUP_SUBJECT_TO_RLS;
                }
                Expression baseRule = dataAction.getBaseRule();
                if (baseRule != null) {
                    // This label is added only when a base rule exists; with no base rule, the
                    // SUBJECT_TO_RLS message chosen above is not shown.
                    msg = msg.append(" ").append(Message.IN_ADDITION_THE_FOLLOWING_CONDITIONS_MUST_BE_MET_BEFORE_THIS_DATA_ACTION_WILL_BECOME_ENABLED);
                    BaseLabel l = new BaseLabel(msg);
                    l.setLineWrap(true);
                    addControl(l);

                    DefaultAttributeTreeNodeChildFactory factory =
                            (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
                    // Runtime parameters are offered as attributes, so the expressions can refer
                    // to them.
                    factory.setExposeRuntimeParametersAsAttributes(true);
                    _baseRuleExpressionEditor =
                            new ExpressionEditor(bod, factory);
                    // The editor's starting expression is chosen in order: if ALLOW_ALL is true,
                    // the editor is empty; otherwise a stored BASE_RULE_EXPRESSION is used;
                    // otherwise the action's own base rule. For example, with ALLOW_ALL false and
                    // nothing stored, the editor shows dataAction.getBaseRule().
                    if (form.getValue(dataAction, DataAction.ALLOW_ALL).equals(Boolean.TRUE)) {
                        _baseRuleExpressionEditor.setExpression(null, false);
                    } else if (form.getValue(dataAction, DataAction.BASE_RULE_EXPRESSION) != null) {
                        _baseRuleExpressionEditor.setExpression((Expression) form.getValue(dataAction, DataAction.BASE_RULE_EXPRESSION), false);
                    } else {
                        _baseRuleExpressionEditor.setExpression(baseRule, false);
                    }
                    addControl(_baseRuleExpressionEditor);

                }

                if (bod != null) {
                    msg = Message.YOU_CAN_FURTHER_RESTRICT_THIS_DATA_ACTION;
                    BaseLabel l = new BaseLabel(msg);
                    l.setLineWrap(true);
                    // The label is inset only when a base-rule editor sits above it, which
                    // separates the two sections.
                    if (baseRule != null) {
                        GridLayoutData gld = new GridLayoutData();
                        gld.setInsets(new Insets(10, 10, 0, 0));
                        l.setLayoutData(gld);
                    }
                    addControl(l);

                    DefaultAttributeTreeNodeChildFactory factory =
                            (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
                    factory.setExposeRuntimeParametersAsAttributes(true);
                    _expressionEditor =
                            new ExpressionEditor(bod, factory);
                    // The editor starts from the group's stored enablement expression, with no
                    // fallback to anything on the action.
                    _expressionEditor.setExpression((Expression) form.getValue(dataAction, DataAction.ENABLEMENT_EXPRESSION), false);
                    addControl(_expressionEditor);
                }
            }
        }

        @Override
        public void validateControls()
                throws ValidationException {
            // getExpression is called after validateControls and its result is discarded, so an
            // expression that cannot be built throws a ValidationException here, before
            // getValuesByProperty would wrap it in a runtime exception.
            if (_expressionEditor != null) {
                _expressionEditor.validateControls();
                _expressionEditor.getExpression();
            }
            if (_baseRuleExpressionEditor != null) {
                _baseRuleExpressionEditor.validateControls();
                _baseRuleExpressionEditor.getExpression();
            }
        }

        /**
         * Uses the untranslated action text and strips a trailing ellipsis; for example,
         * "Delete..." becomes "Allow Delete".
         */
        private static Message createTitle(DataAction dataAction) {
            String text = dataAction.getText().getUnTranslatedText();
            if (text.endsWith("...")) {
                text = text.substring(0, text.length() - 3);
            }
            return new Message("Allow " + text);
        }

        @Override
        protected CollapsableControlGroupTitle createTitleComponent(
                Message title) {
            return new DataActionControlGroupTitle(this, title);
        }

        /**
         * Unchecking collapses the group and blocks expanding it; checking only ticks the box and
         * does not restore the group or make it expandable again.
         */
        void setSelected(boolean selected) {
            ((DataActionControlGroupTitle) getTitleComponent()).setSelected(selected);
            if (!selected) {
                setCollapsed();
                setExpandable(false);
            }
        }

        boolean isSelected() {
            return ((DataActionControlGroupTitle) getTitleComponent()).isSelected();
        }

        /**
         * Forwards only to the title and its checkbox; super.setEnabled is not called here.
         */
        @Override
        public void setEnabled(boolean enabled) {
            ((DataActionControlGroupTitle) getTitleComponent()).setEnabled(enabled);
        }
    }

    /**
     * Title bar with a checkbox inserted at index 0, before the title text. The checkbox state is
     * the allowed flag, and clicking it expands or locks the owning group.
     */
    private static class DataActionControlGroupTitle
            extends CollapsableControlGroupTitle
            implements BaseActionListener {

        private DataActionControlGroup _controlGroup;
        private BaseCheckBox _cbx;

        private DataActionControlGroupTitle(
                DataActionControlGroup controlGroup,
                Message title) {
            super(title);
            _controlGroup = controlGroup;
            _cbx = new BaseCheckBox();
            _cbx.addActionListener(this);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 0, 0, 0));
            _cbx.setLayoutData(rld);
            add(_cbx, 0);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Checking the box restores the group and allows expanding it; unchecking collapses
            // and locks it, just as setSelected(false) does.
            if (_cbx.isSelected()) {
                _controlGroup.setRestored();
                _controlGroup.setExpandable(true);
            } else {
                _controlGroup.setCollapsed();
                _controlGroup.setExpandable(false);
            }
        }

        void setSelected(boolean selected) {
            _cbx.setSelected(selected);
        }

        boolean isSelected() {
            return _cbx.isSelected();
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            _cbx.setEnabled(enabled);
            // When disabled, the disabled-checkbox image is used for both states; enabling clears
            // both icons back to null.
            if (enabled) {
                _cbx.setStateIcon(null);
                _cbx.setSelectedStateIcon(null);
            } else {
                _cbx.setStateIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("disabled-checkbox")));
                _cbx.setSelectedStateIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("disabled-checkbox")));
            }
        }
    }

    @Override
    protected void doRevertPrompt() {
        // doRevert runs only if the dialog was not cancelled, so closing it any other way leaves
        // the configuration unchanged.
        MessageDialog dialog = new MessageDialog(
                Message.REVERT_DATA_ACTION,
                Message.THIS_WILL_REVERT_THIS_DATA_ACTION_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED,
                Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    doRevert();
                }
            }
        });
        dialog.setVisible(true);
    }

    @Override
    protected Message getRevertPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }

    /**
     * resetState always enables this delete action, instead of using DeleteAction's own reset
     * logic.
     */
    private static final class DeleteDataActionAction
            extends DeleteAction {

        @Override
        public void resetState() {
            setEnabled(true);
        }
    }
}
