/*
 * Builds the administrative property sheet for one form control as configured for a security
 * group, and applies its changes. It picks the editable properties from the control's class and
 * type and adds an editor for each. It can add a validation values editor, plus event and
 * implementation editors for system administrators. Listeners confirm and save at once when the
 * control type or attribute changes, and a group change moves the control to another group. Before
 * saving, validation checks attribute use, type compatibility, number ranges and the single
 * attachment control per form. Validation kind and values are snapshotted at load, compared for
 * change detection, written into the saved property map and turned into audit records. For the
 * default form, apply and revert are repeated for every related form by rewriting the form prefix
 * of the control ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.EventControl;
import com.jalvolio.config.component.ImplementationControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FileControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.expression.ExpressionControl;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Property sheet for a form control configuration
 */
class FormControlForm
    extends ConfigurablePropertySheetForm
{
    /**
     * Used only in doAttributeGroupChanged, to log a failure to write the audit record for a group
     * move; the move is not undone when that happens.
     */
    private static final Logger s_log = Logger.getLogger(FormControlForm.class.getName());

    /**
     * Validation values form
     */
    private ValidationValuesControl _validationValues;

    /**
     * Constructor
     *
     * @param  root  node in the tree to which this form corresponds.
     * @param  group  group to which the control is associated
     * @param  ctrl  control being configured
     */
    FormControlForm(final ConfigurableTreeNode root, final Group group, final FormControl ctrl)
    {
        // Java requires this call first. The listeners below attach to property editors that
        // getControl returns for this same control.
        super(root, group, ctrl);

        // The control type editor is read-only only for a base control whose type is not
        // configurable. Otherwise it is editable, and any new selection asks for confirmation and
        // then saves at once.
        FormControl ctrlType = getControl(ctrl, FormControl.CONTROL_TYPE);
        if (!ctrl.isControlTypeConfigurable() && ctrl.isBase())
        {
            ctrlType.setEditable(false);
        }
        else
        {
            // turn on the prompt for change
            ctrlType.setEditable(true);

            // Selecting another type opens an OK/Cancel confirmation. OK calls doApply so the
            // sheet is saved immediately; Cancel leaves the new selection in the editor, unsaved.
            ctrlType.addActionListener(new BaseActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    MessageDialog dialog = new MessageDialog(Message.CONFIRMATION,
                            MessageAdministration.CHANGING_CONTROL_TYPE_WILL_SAVE_CHANGES_CONFIRM, Buttons.OK_CANCEL);
                    dialog.addListener(new DialogListener()
                    {
                        public void dialogClosed(BaseDialog d)
                        {
                            if (!d.isCanceled())
                            {
                                // doApply runs only after the user accepts, which is the saving
                                // that the confirmation message announces.
                                doApply();
                            }
                        }
                    });
                    dialog.setVisible(true);
                }
            });
        }

        // Choosing an attribute first copies that attribute's own settings into the other editors,
        // then asks for confirmation and saves. The sheet therefore starts from the new
        // attribute's definitions rather than the previous attribute's values.
        final FormControl attribute = getControl(ctrl, FormControl.ATTRIBUTE);
        attribute.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The type is reset to DEFAULT before anything else so that a type chosen for the
                // previous attribute does not carry over. For a multi-select attribute it is
                // narrowed further below.
                FormControlForm.this.getControl(ctrl, FormControl.CONTROL_TYPE).setValue(ControlType.DEFAULT);
                Attribute attr = (Attribute)attribute.getValue();
                if (attr != null)
                {
                    // A null form label keeps whatever label is already in the editor instead of
                    // blanking it.
                    Message label = attr.getFormLabel();
                    if (label != null)
                    {
                        FormControlForm.this.getControl(ctrl, FormControl.LABEL).setValue(label);
                    }
                    // Required is copied as is, and read-only is the inverse of editable: an
                    // editable attribute gives READ_ONLY false.
                    FormControlForm.this.getControl(ctrl, FormControl.REQUIRED).setValue(attr.isRequired());
                    FormControlForm.this.getControl(ctrl, FormControl.READ_ONLY).setValue(!attr.isEditable());
                    if (attr.isNumeric())
                    {
                        // Range limits are copied only for numeric attributes. For any other
                        // attribute the range editors keep their previous contents.
                        FormControlForm.this.getControl(ctrl, FormControl.RANGE_MAX).setValue(attr.getRangeMax());
                        FormControlForm.this.getControl(ctrl, FormControl.RANGE_MIN).setValue(attr.getRangeMin());
                    }
                    // For string attributes the extra settings depend on the attribute's default
                    // control type. A text field gets both upper case and minimum length, a text
                    // area gets only upper case, and any other type gets neither.
                    if (attr.getType() == SimpleType.STRING)
                    {
                        if (attr.getDefaultControlType().equals(ControlType.TEXT_FIELD))
                        {
                            FormControlForm.this.getControl(ctrl, FormControl.UPPER_CASE).setValue(attr.isUpperCase());
                            FormControlForm.this.getControl(ctrl, FormControl.MIN_LENGTH).setValue(attr.getMinLength());
                        }
                        else if (attr.getDefaultControlType().equals(ControlType.TEXT_AREA))
                        {
                            FormControlForm.this.getControl(ctrl, FormControl.UPPER_CASE).setValue(attr.isUpperCase());
                        }
                    }
                    // The default editor is filled only when the attribute has a default, so a
                    // null attribute default leaves the editor as it was.
                    if (attr.getDefault() != null)
                    {
                        FormControlForm.this.getControl(ctrl, FormControl.DEFAULT).setValue(attr.getDefault());
                    }
                    // The row-level security editor is primed only when the attribute refers to a
                    // business object and the configured control is a popup list. The expression
                    // editor is pointed at that business object definition so its expressions are
                    // built against it, and it then receives the attribute's own query.
                    if (attr.getType() instanceof BusinessObjectDefinition
                            && ctrl instanceof PopupListControl)
                    {
                        ExpressionControl rlsControl = (ExpressionControl)FormControlForm.this.getControl(ctrl, FormControl.ROW_LEVEL_SECURITY_QUERY);
                        BusinessObjectDefinition bod = (BusinessObjectDefinition)attr.getType();
                        rlsControl.setBusinessObjectDefinition(bod);
                        rlsControl.setValue(attr.getRowLevelSecurityQuery());
                    }
                }
                // A multi-select attribute limits the type selector to the single MULTI_SELECT
                // option and selects it, overriding the DEFAULT set above. The cast assumes the
                // type editor is a SelectControl.
                if (attr != null && attr.isMultiSelect())
                {
                    SelectControl sc = (SelectControl)FormControlForm.this.getControl(ctrl, FormControl.CONTROL_TYPE);
                    sc.removeAllOptions();
                    sc.addOption(ControlType.MULTI_SELECT);

                    FormControlForm.this.getControl(ctrl, FormControl.CONTROL_TYPE).setValue(ControlType.MULTI_SELECT);
                }
                // The confirmation appears after the editors have been filled, so Cancel leaves
                // the copied values on screen without saving them.
                MessageDialog dialog = new MessageDialog(Message.CONFIRMATION,
                        MessageAdministration.CHANGING_ATTRIBUTE_WILL_SAVE_CHANGES_CONFIRM, Buttons.OK_CANCEL);
                dialog.addListener(new DialogListener()
                {
                    public void dialogClosed(BaseDialog d)
                    {
                        if (!d.isCanceled())
                        {
                            // On confirmation the default value editor is emptied before doApply
                            // saves the sheet.
                            FormControlForm.this.getControl(FormControl.DEFAULT).setValue(null);
                            doApply();
                        }
                    }
                });
                dialog.setVisible(true);
            }
        });

        // A group change goes through promptDialogForGroupChanged, which may first ask for an
        // audit comment before the control is moved.
        FormControl attributeGroup = getControl(ctrl, FormControl.GROUP);
        attributeGroup.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                promptDialogForGroupChanged(ctrl);
            }
        });
    }

    /**
     * Extends the parent's snapshot of original values with the state of the validation editor.
     * The selected validation kind is stored under VALIDATION_TYPE as one of four key strings, or
     * null when none is selected. Each validation property's current editor value is stored under
     * that property. isChangeFound and getTrackingsForUpdateConfiguration later compare against
     * these entries.
     */
    protected void initOrigValuesMapForTracking()
    {
        super.initOrigValuesMapForTracking();

        // _validationValues is set only by addPropertySheetControls, and only for non-attachment
        // controls that are either not base or of select or popup list type. In every other case
        // nothing beyond the parent's snapshot is recorded.
        if (_validationValues != null)
        {
            Object origValueForValidationType = null;
            // The radio checks run in a fixed order: values, query, reference category, SQL. The
            // first selected one wins. isChangeFound and getTrackingsForUpdateConfiguration repeat
            // the same order and the same strings, so all three must change together.
            if (_validationValues.getValidationValuesForm().getValidationControlGroup()._values.isSelected())
            {
                origValueForValidationType = "validationValues";
            }
            else
                if (_validationValues.getValidationValuesForm().getValidationControlGroup()._query.isSelected())
                {
                    origValueForValidationType = "validationQuery";
                }
                else
                    if (_validationValues.getValidationValuesForm().getValidationControlGroup()._referenceCategory.isSelected())
                    {
                        origValueForValidationType = "validationReferenceCategory";
                    }
                    else
                        if (_validationValues.getValidationValuesForm().getValidationControlGroup()._sql.isSelected())
                        {
                            origValueForValidationType = "validationSql";
                        }

            // The kind is stored even when null, so a later selection of any kind counts as a
            // change from the snapshot.
            getOrigValuesMapForTracking().put(AttributeDefinition.VALIDATION_TYPE, origValueForValidationType);

            // Recording every validation property, not only the selected kind's, lets later
            // comparisons notice edits in any of the editors.
            for (ConfigurableProperty configurableProperty : _validationValues.getValidationValuesForm().getValidationControlGroup().getControlsByProperty().keySet())
            {
                getOrigValuesMapForTracking().put(configurableProperty, _validationValues.getValidationValuesForm().getValidationControlGroup().getControlsByProperty().get(configurableProperty).getValue());
            }
        }
    }

    /**
     * Reports a change when the parent finds one, when the selected validation kind differs from
     * the snapshot, or when any validation editor value differs from its recorded original. For
     * example, switching from values to query sets the kind flag even if no query text was typed.
     */
    protected boolean isChangeFound()
    {
        boolean changesFoundForValidationType = false;
        boolean changesFoundForValidationControl = false;

        if (_validationValues != null)
        {
            Object currentValueForValidationType = null;
            // Derives the current kind with the same order and strings as the snapshot, so that
            // ObjectUtil.equals can compare the two directly, including null to null.
            if (_validationValues.getValidationValuesForm().getValidationControlGroup()._values.isSelected())
            {
                currentValueForValidationType = "validationValues";
            }
            else
                if (_validationValues.getValidationValuesForm().getValidationControlGroup()._query.isSelected())
                {
                    currentValueForValidationType = "validationQuery";
                }
                else
                    if (_validationValues.getValidationValuesForm().getValidationControlGroup()._referenceCategory.isSelected())
                    {
                        currentValueForValidationType = "validationReferenceCategory";
                    }
                    else
                        if (_validationValues.getValidationValuesForm().getValidationControlGroup()._sql.isSelected())
                        {
                            currentValueForValidationType = "validationSql";
                        }

            if (!ObjectUtil.equals(currentValueForValidationType, getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE)))
            {
                changesFoundForValidationType = true;
            }

            for (ConfigurableProperty configurableProperty : _validationValues.getValidationValuesForm().getValidationControlGroup().getControlsByProperty().keySet())
            {
                // The loop keeps going after a mismatch; the flag only records that at least one
                // property differs.
                if (!ObjectUtil.equals(getOrigValuesMapForTracking().get(configurableProperty), _validationValues.getValidationValuesForm().getValidationControlGroup().getControlsByProperty().get(configurableProperty).getValue()))
                {
                    changesFoundForValidationControl = true;
                }
            }
        }

        // The parent result is included so ordinary property edits are still detected when the
        // validation editor is unchanged.
        return super.isChangeFound() || changesFoundForValidationType || changesFoundForValidationControl;
    }


    /**
     * Asks for an audit comment when the comment prompt is enabled, then completes the group
     * change with the entered text. Without a prompt it completes at once with a null comment.
     * Cancelling the comment dialog leaves the control where it is and calls refresh instead. The
     * return value is always false and the caller ignores it.
     */
    private boolean promptDialogForGroupChanged(final FormControl ctrl)
    {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt())
        {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(final BaseDialog commentDialog)
                {
                    if (!commentDialog.isCanceled())
                    {
                        completeGroupChanged(ctrl, promptDialog.getEnteredText());
                    }
                    else
                    {
                        // refresh reloads the tree node, because the new group selection was not
                        // applied.
                        refresh();
                    }
                }
            });

            // The outcome is handled by the listener above when the dialog closes, not by the code
            // after this call.
            promptDialog.setVisible(true);
        }
        else
        {
            completeGroupChanged(ctrl, null);
        }
        return false;
    }

    /**
     * Stores the comment for the audit record and turns off the tracking comment prompt flag, then
     * performs the move. This order lets doAttributeGroupChanged read the comment through
     * getConfigurationCommentForTracking.
     */
    private void completeGroupChanged(FormControl ctrl, String configurationComment)
    {
        setShouldDisplayCommentPromptForTracking(false);
        setConfigurationCommentForTracking(configurationComment);
        doAttributeGroupChanged(ctrl);
    }

    /**
     * Moves the control to the group chosen in the group editor. The current control is marked not
     * allowed and deleted from the security group, and a new text field control is created under
     * the new group, carrying over attribute, label and control type. An empty selection shows a
     * message and puts the old group back in the editor. For the default role group, event
     * configuration is then re-pointed to the new ref, an audit record is committed and the tree
     * is refreshed.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    private void doAttributeGroupChanged(FormControl ctrl)
    {
        FormControl attributeGroup = getControl(ctrl, FormControl.GROUP);
        // Read from the configured control rather than the editor, so it still holds the group the
        // control is in before the move.
        ControlGroup oldGroup = ctrl.getAttributeGroup();
        if (attributeGroup.getValue() == null)
        {
            MessageDialog dialog = new MessageDialog(Message.GROUP_MISSING, MessageAdministration.PLEASE_SELECT_A_GROUP_FOR_ATTRIBUTE, Buttons.OK);
            dialog.setVisible(true);
            // The editor is reset to the old group so the sheet does not keep showing an empty
            // group.
            attributeGroup.setValue(oldGroup);
        }
        else
        {
            // The label is read from its editor, so an unsaved label edit is carried to the new
            // control.
            BaseForm form = ctrl.getForm();
            FormControl attribute = getControl(ctrl, FormControl.ATTRIBUTE);
            FormControl labelControl = getControl(ctrl, FormControl.LABEL);
            Message controlLabel = (Message)labelControl.getValue();
            ControlGroup attrGroup = (ControlGroup)attributeGroup.getValue();
            Attribute attr = (Attribute)attribute.getValue();
            ControlType controlType = ctrl.getControlType();
            // The move happens only when the control had a previous group; with no old group
            // nothing is changed here.
            if (oldGroup != null && oldGroup.toString() != attrGroup.toString())
            {
                //go to tree form
                form.selectGroup(attrGroup);
                //set this control not allowed
                setValue(ctrl, FormControl.ALLOWED, false);

                getGroup().delete(ctrl.getRef(), false);

                //add a textfield control within the group selected
                FormControl newctrl = new TextFieldControl(Message.NEW_FIELD, false);
                // The new ref is the target group's ref, a dot, then the next id from
                // ConfigurableObject. For group ref G and next id 42 it is G.42. The same ref is
                // passed below to re-point event configuration.
                String ctrlRef = attrGroup.getRef() + "." + ConfigurableObject.getNextRefId();
                newctrl.setRef(ctrlRef);
                newctrl.setBase(false);
                // The new control is allowed, and read-only and required are set to false rather
                // than copied. Only attribute, label, control type and group carry over.
                setValue(newctrl, FormControl.ALLOWED, true);
                if (attribute != null)
                {
                    setValue(newctrl, FormControl.ATTRIBUTE, attr);
                    setValue(newctrl, FormControl.LABEL, controlLabel);
                }
                // The type comes from the configured control, not from the type editor, so an
                // unsaved type selection is not carried over.
                setValue(newctrl, FormControl.CONTROL_TYPE, controlType);
                setValue(newctrl, FormControl.GROUP, attrGroup);
                setValue(newctrl, FormControl.READ_ONLY, false);
                setValue(newctrl, FormControl.REQUIRED, false);

                // Commits the delete and the new control's values before the event configuration
                // and audit steps run.
                getGroup().commit();

                // If the change is form the default group to another group, need to
                // actually move the event configuration settings if there are any so that
                // the events aren't lost since they are referencing the ctrl.getRef() as the
                // event config control ref
                if (getGroup() != null && getGroup().getRef().equalsIgnoreCase("Roles.Root.Default"))
                {
                    try
                    {
                        // Re-points the form's event configuration from the old control ref to the
                        // new one.
                        EventConfig.moveEventConfiguration(form.getRef(),
                                                           ctrl.getRef(),
                                                           ctrlRef);
                    }
                    catch (RMException e)
                    {
                        // On failure the error is shown and the method returns. No audit record is
                        // written and the tree is not refreshed, although the commit above has
                        // already happened.
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                }

                try
                {
                    // leave a trace for audit.
                    ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(
                            newctrl,
                            getGroup().getAdfGroup(),
                            getConfigurationCommentForTracking(),
                            oldGroup,
                            attrGroup,
                            FormControl.GROUP);
                    // the untranslated text of the label is recorded
                    configurationTracking.setField(controlLabel.getUnTranslatedText());
                    configurationTracking.commit();
                }
                catch (Exception ex)
                {
                    // in case there is some problem creating the configuration tracking, we log the exception, but the moving any event configuration details is not reverted.
                    s_log.error(ex);
                }

                // Refreshing the root makes the tree show the control under its new group.
                getRoot().refresh();
            }
        }
    }


    /**
     * Returns the properties this sheet edits, in a fixed order. Common ones come first, then at
     * most one type-specific set chosen by the first matching case (HTML, hyperlink, file, number,
     * popup list, text area, then text-field type). Label, read-only, required, target and the
     * four validation properties come last. A NumberControl, for example, gets RANGE_MIN and
     * RANGE_MAX but no MIN_LENGTH, because the chain stops at the first match.
     */
    protected List<ConfigurableProperty> getEditableProperties()
    {
        List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(FormControl.ALLOWED);
        properties.add(FormControl.ATTRIBUTE);
        properties.add(FormControl.CONTROL_TYPE);
        properties.add(FormControl.DEFAULT);
        properties.add(FormControl.GROUP);
        properties.add(FormControl.HELP_TEXT);
        properties.add(FormControl.INVERT);

        if (getConfigurable() instanceof HtmlControl)
        {
            properties.add(FormControl.HTML);
        }
        else
            if (getConfigurable() instanceof HyperlinkControl)
            {
                properties.add(FormControl.HYPERLINK_ACTION);
            }
            else
                if (getConfigurable() instanceof FileControl)
                {
                    properties.add(FormControl.FILE_PATH);
                }
                else
                    if (getConfigurable() instanceof NumberControl)
                    {
                        properties.add(FormControl.RANGE_MIN);
                        properties.add(FormControl.RANGE_MAX);
                    }
                    else
                        if (getConfigurable() instanceof PopupListControl)
                        {
                            properties.add(FormControl.ROW_LEVEL_SECURITY_QUERY);
                        }
                        else
                            if (getConfigurable() instanceof TextAreaControl)
                            {
                                properties.add(FormControl.UPPER_CASE);
                            }
                            else
                                if (((FormControl)getConfigurable()).getControlType().equals(ControlType.TEXT_FIELD))
                                {
                                    properties.add(FormControl.MIN_LENGTH);
                                    properties.add(FormControl.UPPER_CASE);
                                }
        properties.add(FormControl.LABEL);
        properties.add(FormControl.READ_ONLY);
        properties.add(FormControl.REQUIRED);
        properties.add(FormControl.TARGET);
        // Kept in the list even though addPropertySheetControls gives these four properties no
        // editors of their own.
        properties.add(FormControl.VALIDATION_QUERY);
        properties.add(FormControl.VALIDATION_REFERENCE_CATEGORY);
        properties.add(FormControl.VALIDATION_SQL);
        properties.add(FormControl.VALIDATION_VALUES);

        return properties;
    }

    /**
     * Fills the sheet. It stores on the control the group currently selected in the form editor,
     * then adds one editor per editable property with per-property adjustments. Attribute-related
     * editors are hidden for attachments. The validation values editor is added where it applies,
     * and system administrators also get event and implementation editors.
     */
    protected void addPropertySheetControls()
    {
        FormControl ctrl = (FormControl)getConfigurable();
        BaseForm form = ctrl.getForm();
        if (form != null)
        {
            // The cast assumes the control's form has a FormForm as its parent. The group selected
            // there becomes the control's attribute group, which doAttributeGroupChanged later
            // reads as the old group.
            FormForm formForm = (FormForm)form.getParent();
            ControlGroup ctrlGroup = formForm.getSelectedGroup();
            ctrl.setAttributeGroup(ctrlGroup);
        }

        // TARGET and INVERT get editors only when the form is an invoice form, checked by class
        // name, and the control is a currency control. The other non-validation properties pass
        // this test.
        for (ConfigurableProperty property : getEditableProperties())
        {
            // validation properties are handled by the validation values control below
            if (property != FormControl.VALIDATION_QUERY
                && property != FormControl.VALIDATION_REFERENCE_CATEGORY
                && property != FormControl.VALIDATION_SQL
                && property != FormControl.VALIDATION_VALUES
                && (property != FormControl.TARGET && property != FormControl.INVERT || (ClassUtil.instanceOf(form, "com.jalvolio.app.invoice.form.InvoiceForm") && ctrl instanceof CurrencyControl)))
            {
                // Base controls get no group editor, so they cannot be moved between groups from
                // this sheet.
                if (ctrl.isBase() && property == FormControl.GROUP)
                {
                    continue;
                }
                FormControl propCtrl = getControl(getConfigurable(), property);
                // For text controls the default value editor is relabelled as the text itself and
                // enabled, since that value is what the control displays.
                if (property == FormControl.DEFAULT && ctrl instanceof TextControl)
                {
                    propCtrl.setLabel(Message.TEXT);
                    propCtrl.setEnabled(true);
                }
                else
                    if (property == FormControl.CONTROL_TYPE)
                    {
                        // The editor is loaded from the control's current type, and the
                        // constructor's editability rule is applied again.
                        propCtrl.setValue(ctrl.getControlType());
                        if (!ctrl.isControlTypeConfigurable() && ctrl.isBase())
                        {
                            propCtrl.setEditable(false);
                        }
                        else
                        {
                            propCtrl.setEditable(true);
                        }
                    }
                    else
                        if (property == FormControl.ROW_LEVEL_SECURITY_QUERY)
                        {
                            // add the text to the expression field to show the base row level security
                            if (form != null)
                            {
                                // The form's popup for the selected attribute supplies the base
                                // row-level security. Its WHERE expression is shown as extra text
                                // so the user sees what any added constraint further restricts.
                                // The cast assumes the form control for that attribute is a popup
                                // list.
                                FormControl attrCtrl = getControl(FormControl.ATTRIBUTE);
                                PopupListControl popup = (PopupListControl)form.getControl((Attribute)attrCtrl.getValue());
                                if (popup != null && popup.getRowLevelSecurity() != null)
                                {
                                    Expression expr = popup.getRowLevelSecurity().getWhere();
                                    if (expr != null)
                                    {
                                        Message msg = MessageAdministration.THE_BASE_ROW_LEVEL_SECURITY_IS_DEFINED_AS_0_YOU_CAN_FURTHER_RESTRICT_THE_ROW_LEVEL_SCURITY_BY_SPECIFYING_ADDITIONAL_CONSTRAINTS_BELOW.args(expr.toString());
                                        ((ExpressionControl)propCtrl).setAdditionalText(msg);
                                    }
                                }
                            }
                        }
                addControl(propCtrl);
            }
        }

        ControlType ctrlType = ctrl.getControlType();
        // Attachment controls may have no attribute, as validateControls allows. The attribute,
        // default, read-only and required editors are added but hidden, and no validation, event
        // or implementation editors are added.
        if (ctrlType == ControlType.ATTACHMENT)
        {
            getControl(FormControl.ATTRIBUTE).setVisible(false);
            getControl(FormControl.DEFAULT).setVisible(false);
            getControl(FormControl.READ_ONLY).setVisible(false);
            getControl(FormControl.REQUIRED).setVisible(false);
        }
        else
        {
            // The validation editor is built for non-base controls and for base select or popup
            // list controls. It is seeded with the four saved validation values and the selected
            // attribute. The tracking and saving methods check this field for null.
            if (!ctrl.isBase() || ctrlType == ControlType.SELECT || ctrlType == ControlType.POPUP_LIST)
            {
                Group group = getGroup();
                String query = (String)getControlValue(FormControl.VALIDATION_QUERY);
                String referenceCategory = (String)getControlValue(FormControl.VALIDATION_REFERENCE_CATEGORY);
                String sql = (String)getControlValue(FormControl.VALIDATION_SQL);
                List values = (List)getControlValue(FormControl.VALIDATION_VALUES);
                FormControl attributeCtrl = getControl(FormControl.ATTRIBUTE);
                Attribute attribute = (Attribute)attributeCtrl.getValue();
                _validationValues = new ValidationValuesControl(group, ctrl, attribute, query, referenceCategory, sql, values);

                addControl(_validationValues);
            }

            // The implementation and event controls should only be added if the user is a
            // system administrator
            if (Application.getInstance().isSystemAdministrator())
            {
                if (ctrlType == null)
                {
                    ctrlType = ctrl.getControlType();
                }
                // A DEFAULT type is resolved to the attribute's default control type so the event
                // editor judges the effective type. For example, a DEFAULT control on a text-field
                // attribute is checked as TEXT_FIELD.
                if (ctrlType == ControlType.DEFAULT && ctrl.getAttribute() != null)
                {
                    ctrlType = ctrl.getAttribute().getDefaultControlType();
                }

                // The root is assumed to be a FormControlNode whose content is the FormForm
                // holding the edited form. The event editor is bound to that form.
                FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
                EventControl eventCtrl = new EventControl(formForm.getForm(), this, getConfigurable());

                // if an event is allowed for the given control type, then add it to the sheet
                if (eventCtrl.isAllowed(ctrlType))
                {
                    addControl(eventCtrl);
                }

                // One editor covers the change, set and validate hooks plus the general
                // implementation property.
                ImplementationControl implCtrl = new ImplementationControl(this, getConfigurable(), FormControl.ON_CHANGE_IMPL, FormControl.ON_SET_IMPL, FormControl.ON_VALIDATE_IMPL, FormControl.IMPLEMENTATION);
                addControl(implCtrl);
            }
        }
    }

    /**
     * Checks the sheet before saving and throws ValidationException at the first broken rule. With
     * an attribute: no other allowed control on the form may use it, a business-object attribute
     * needs DEFAULT, select or popup list, and validation values must convert to the attribute's
     * type. Without an attribute, only the listed types pass. Then number ranges are checked, a
     * missing file path only shows a warning, and only one attachment control per form is allowed.
     */
    public void validateControls()
        throws ValidationException
    {
        // The attribute and type are read from their editors, so unsaved selections are what gets
        // validated.
        FormControl attributeCtrl = getControl(FormControl.ATTRIBUTE);
        Attribute attribute = (Attribute)attributeCtrl.getValue();
        FormControl controlTypeCtrl = getControl(FormControl.CONTROL_TYPE);
        Object controlTypeValue = controlTypeCtrl.getValue();

        if (attribute != null)
        {
            FormControl ourCtrl = (FormControl)getConfigurable();
            String ourCtrlRef = ourCtrl.getRef();

            FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
            BaseForm form = formForm.getForm();

            // If there exists already a field on the form that
            // references the same attribute, then throw
            for (FormControl control : form.getControls())
            {
                Attribute anAttr = control.getAttribute();
                if (ObjectUtil.equals(attribute, anAttr))
                {
                    if (!ObjectUtil.equals(control.getRef(), ourCtrlRef))
                    {
                        // check to see if the other field is allowed, otherwise
                        // it is removed from display and thus we can allow another
                        boolean isAllowed = (Boolean)getValue(control, FormControl.ALLOWED);
                        // The other control's ALLOWED comes from getValue, while this control's
                        // comes from its editor, so an unsaved change of ALLOWED here is taken
                        // into account.
                        if (isAllowed && (Boolean)getControl(FormControl.ALLOWED).getValue())
                        {
                            throw new ValidationException(Message.ATTRIBUTE_IS_ALREADY_BEING_DISPLAYED_BY_ANOTHER_FIELD_ON_THIS_FORM.args(attribute.getFormLabel()));
                        }
                    }
                }
            }

            Object attributeValue = attributeCtrl.getValue();
            // For a join path only the attribute at the end of the path is checked for its type.
            if (attributeValue instanceof AttributePath)
            {
                if (attributeValue != null)
                {
                    // use the target attribute of a join path
                    attributeValue = ((AttributePath)attributeValue).getRight();
                }
            }
            if (attributeValue instanceof AttributeDefinition)
            {
                if (attributeValue != null && controlTypeValue != null)
                {
                    // Business-object attributes accept only DEFAULT, select or popup list; a text
                    // field bound to such an attribute, for example, is rejected.
                    if (((AttributeDefinition)attributeValue).getType() instanceof BusinessObjectDefinition)
                        if (controlTypeValue != ControlType.DEFAULT
                        && controlTypeValue != ControlType.SELECT
                        && controlTypeValue != ControlType.POPUP_LIST)
                        {
                            throw new ValidationException(Message.SELECTED_ATTRIBUTE_REQUIRES_POPUP_LIST_OR_DROPDOWN_AS_CONTROL_TYPE);
                        }
                }
            }

            List<String> invalidValues = new ArrayList<String>();
            // Special check for the validation list
            if (_validationValues != null && _validationValues.getValue() instanceof List)
            {
                List<ValidationValue> values = (List<ValidationValue>)_validationValues.getValue();
                if (values != null && !values.isEmpty())
                {
                    for (ValidationValue value : values)
                    {
                        try
                        {
                            // Each value is converted with the attribute's type only to see
                            // whether it fails. The result is discarded, and every failing value's
                            // text is collected so all bad values are reported in one message.
                            attribute.getType().toValue(value.getValue());
                        }
                        catch (Exception e)
                        {
                            // There was a typecasting exception, the value is invalid
                            invalidValues.add(value.toString());
                        }
                    }
                }

                if (!invalidValues.isEmpty())
                {
                    throw new ValidationException(MessageAdministration.INVALID_VALIDATION_VALUE.args(StringUtil.formatMessage(invalidValues)));
                }
            }
        }
        else
            if (controlTypeValue != null
                && !controlTypeValue.equals(ControlType.LINE)
                && !controlTypeValue.equals(ControlType.TEXT)
                && !controlTypeValue.equals(ControlType.IMAGE)
                && !controlTypeValue.equals(ControlType.FILE)
                && !controlTypeValue.equals(ControlType.HYPERLINK)
                && !controlTypeValue.equals(ControlType.RAW_HTML)
                && !controlTypeValue.equals(ControlType.ATTACHMENT))
            {
                // A control with no attribute is rejected unless its type is one of the seven
                // listed types. A null type also passes.
                throw new ValidationException(MessageAdministration.PLEASE_SELECT_AN_ATTRIBUTE);
            }

        if (getConfigurable() instanceof NumberControl)
        {
            FormControl minRange = getControl(FormControl.RANGE_MIN);
            FormControl maxRange = getControl(FormControl.RANGE_MAX);

            if (minRange.getValue() != null && maxRange.getValue() != null)
            {
                // Both limits are parsed from their text into BigDecimal, so different numeric
                // classes compare exactly. Min 10 and max 5 fails; equal limits pass because only
                // a result below zero is rejected.
                BigDecimal rangeMin = new BigDecimal(minRange.getValue().toString());
                BigDecimal rangeMax = new BigDecimal(maxRange.getValue().toString());

                if (rangeMax.compareTo(rangeMin) == -1)
                {
                    throw new ValidationException(MessageAdministration.MAX_RANGE_SHOULD_BE_GREATER_THAN_MIN_RANGE);
                }
            }
        }

        if ((getConfigurable() instanceof FileControl) && (controlTypeValue != null))
        {
            // A missing file path only shows an error dialog. Nothing is thrown, so validation
            // continues and the save is not blocked.
            if (controlTypeValue.equals(ControlType.FILE))
            {
                Object path = getControl(FormControl.FILE_PATH).getValue();
                if (path == null || path.toString().trim().equals(""))
                {
                    MessageDialog dialog = new MessageDialog(Message.ERROR, Message.PLEASE_CHOOSE_AN_ATTRIBUTE_THAT_GOVERNS_THE_FILE_PATH, Buttons.OK);
                    dialog.setVisible(true);
                }
            }
        }
        // Runs last, after all the other checks have passed.
        validateOnlyOneControlOnForm(controlTypeCtrl, ControlType.ATTACHMENT);
    }

    /**
     * Validates that only one control of type controlTypeToBeValidated is allowed on form.
     * If there are any more controls of type controlTypeToBeValidated on the form, the control type is cleared
     * and a ValidationException is thrown.
     */
    private void validateOnlyOneControlOnForm(FormControl controlTypeCtrl, ControlType controlTypeToBeValidated)
        throws ValidationException
    {
        // Compares against the type editor's current value. For any other type the method returns
        // without checking.
        Object controlTypeValue = controlTypeCtrl.getValue();

        if (controlTypeToBeValidated != null && controlTypeToBeValidated.equals(controlTypeValue))
        {
            FormControl thisCtrl = (FormControl)getConfigurable();
            String ourCtrlRef = thisCtrl.getRef();

            // Uses the same root node and form lookup as validateControls.
            FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
            BaseForm form = formForm.getForm();

            //If there is already an attachment control defined on this form for default group , then don't allow this control to be saved
            for (FormControl control : form.getControls())
            {
                // The form's own controls are scanned first, skipping this control by ref. A clash
                // counts only when both controls are allowed, and the first clash clears the type
                // editor and throws.
                if (!ObjectUtil.equals(control.getRef(), ourCtrlRef))
                {
                    boolean isAllowed = (Boolean)getValue(control, FormControl.ALLOWED);
                    if (isAllowed && (Boolean)getControl(FormControl.ALLOWED).getValue())
                    {
                        if (control.getControlType() == controlTypeToBeValidated)
                        {
                            // Clearing the editor before throwing leaves the type empty, so the
                            // user must pick another type.
                            controlTypeCtrl.setValue(null);
                            throw new ValidationException(MessageAdministration.ONLY_ONE_ATTACHMENT_CONTROL_IS_ALLOWED_ON_THE_FORM);
                        }
                    }
                }
            }

            //If there is already an attachment control defined on this form for part groups, then don't allow this control to be saved
            ApplicationSecurityManager securityMgr = Application.getInstance().getSecurityManager();
            // Next, for each control group, controls created through the security manager under
            // that group's ref plus a dot are scanned with the same rule, so controls added under
            // groups also count.
            List<ControlGroup> ctlGroups = form.getControlGroups();
            for (ControlGroup ctlGroup : ctlGroups)
            {
                String refPrefix = ctlGroup.getRef() + ".";
                Collection customerAddedControls = securityMgr.createInstances(this, refPrefix, "control");

                for (Object customerControl : customerAddedControls)
                {
                    FormControl control = (FormControl)customerControl;
                    if (!ObjectUtil.equals(control.getRef(), ourCtrlRef))
                    {
                        boolean isAllowed = (Boolean)getValue(control, FormControl.ALLOWED);
                        if (isAllowed && (Boolean)getControl(FormControl.ALLOWED).getValue())
                        {
                            if (control.getControlType() == controlTypeToBeValidated)
                            {
                                controlTypeCtrl.setValue(null);
                                throw new ValidationException(MessageAdministration.ONLY_ONE_ATTACHMENT_CONTROL_IS_ALLOWED_ON_THE_FORM);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Applies the changes, also to all related forms when this is the default form */
    public void applyChanges()
    {
        // The parent applies under the control's own ref first. For the default form the loops
        // below apply again through applyChanges(ctrl), each time with a rewritten ref.
        super.applyChanges();
        FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
        if (formForm.isDefaultForm())
        {
            FormControl ctrl = (FormControl)getConfigurable();
            String ctrlRef = ctrl.getRef();
            Class defaultFormClass = formForm.getForm().getClass();
            // Related refs are made by replacing the default form's simple class name plus a dot.
            // With default class DefaultForm and registry form OrderForm, ref DefaultForm.group.7
            // becomes OrderForm.group.7.
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";

            // all other regular forms
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry())
            {
                // Registry entries marked default are skipped, since the parent call above already
                // applied under that ref.
                if (!entry.isDefault())
                {
                    Class formClass = entry.getFormClass();
                    String with = ClassUtil.getSimpleName(formClass) + ".";
                    String newRef = StringUtil.replace(ctrlRef, replace, with);
                    // The configured control's ref is changed in place for each apply, so the
                    // original kept in ctrlRef must be restored after the loops.
                    ctrl.setRef(newRef);
                    applyChanges(ctrl);
                }
            }

            for (String customFormName : FormForm.getCustomForms())
            {
                // Custom forms are handled the same way, using each custom form name instead of a
                // class name.
                String newRef = StringUtil.replace(ctrlRef, replace, customFormName + ".");
                ctrl.setRef(newRef);
                applyChanges(ctrl);
            }

            // set it back to normal
            ctrl.setRef(ctrlRef);
        }
    }

    /**
     * Builds audit records for the validation settings before appending the parent's records. When
     * the kind changed, it records the old kind's value being cleared (if it had one), the kind
     * change, and the new kind's value (if any). Switching from values [A,B] to query Q gives
     * three records: [A,B] to null, validationValues to validationQuery, and null to Q. With the
     * kind unchanged, one record is made only if that kind's value changed.
     */
    @Override
    protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration()
    {
        List<ConfigurationTracking> configurationTrackingsList = new ArrayList<ConfigurationTracking>();

        if (_validationValues != null)
        {
            Object oldValueForValidationType = getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE);
            ConfigurableProperty oldConfigurableProperty = null;
            // Maps the snapshot's kind string back to its property. A null or unknown kind leaves
            // the property null.
            if (ObjectUtil.equals(oldValueForValidationType, "validationValues"))
            {
                oldConfigurableProperty = AttributeDefinition.VALIDATION_VALUES;
            }
            else
                if (ObjectUtil.equals(oldValueForValidationType, "validationQuery"))
                {
                    oldConfigurableProperty = AttributeDefinition.VALIDATION_QUERY;
                }
                else
                    if (ObjectUtil.equals(oldValueForValidationType, "validationReferenceCategory"))
                    {
                        oldConfigurableProperty = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY;
                    }
                    else
                        if (ObjectUtil.equals(oldValueForValidationType, "validationSql"))
                        {
                            oldConfigurableProperty = AttributeDefinition.VALIDATION_SQL;
                        }
            Object origValueForOldProperty = getOrigValuesMapForTracking().get(oldConfigurableProperty);

            ConfigurableProperty currentConfigurableProperty = null;
            Object currentValueForValidationType = null;
            // The current kind and its property are found with the same order and strings as the
            // snapshot.
            if (_validationValues.getValidationValuesForm().getValidationControlGroup()._values.isSelected())
            {
                currentConfigurableProperty = AttributeDefinition.VALIDATION_VALUES;
                currentValueForValidationType = "validationValues";
            }
            else
                if (_validationValues.getValidationValuesForm().getValidationControlGroup()._query.isSelected())
                {
                    currentConfigurableProperty = AttributeDefinition.VALIDATION_QUERY;
                    currentValueForValidationType = "validationQuery";
                }
                else
                    if (_validationValues.getValidationValuesForm().getValidationControlGroup()._referenceCategory.isSelected())
                    {
                        currentConfigurableProperty = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY;
                        currentValueForValidationType = "validationReferenceCategory";
                    }
                    else
                        if (_validationValues.getValidationValuesForm().getValidationControlGroup()._sql.isSelected())
                        {
                            currentConfigurableProperty = AttributeDefinition.VALIDATION_SQL;
                            currentValueForValidationType = "validationSql";
                        }
            Object oldValueForCurrentProperty = getOrigValuesMapForTracking().get(currentConfigurableProperty);
            Object currentValueForCurrentProperty = null;
            // With no kind selected there is no current value; the guard avoids looking up an
            // editor for a null property.
            if (currentConfigurableProperty != null)
            {
                currentValueForCurrentProperty = _validationValues.getValidationValuesForm().getValidationControlGroup().getControlsByProperty().get(currentConfigurableProperty).getValue();
            }

            // Every record names the security group's ADF group and the comment gathered for
            // tracking.
            AdfGroup adfGroup = getGroup().getAdfGroup();
            ConfigurationTracking configurationTracking = null;
            // the validation type has changed
            if (!ObjectUtil.equals(currentValueForValidationType, getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE)))
            {
                if (origValueForOldProperty != null)
                {
                    configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(
                            getConfigurable(),
                            adfGroup,
                            getConfigurationCommentForTracking(),
                            origValueForOldProperty,
                            null,
                            oldConfigurableProperty);

                    configurationTrackingsList.add(configurationTracking);
                }

                configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(
                        getConfigurable(),
                        adfGroup,
                        getConfigurationCommentForTracking(),
                        getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE),
                        currentValueForValidationType,
                        AttributeDefinition.VALIDATION_TYPE);

                configurationTrackingsList.add(configurationTracking);

                // No record is added for the new value when the new kind's editor is empty.
                if (currentValueForCurrentProperty != null)
                {
                    configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(
                            getConfigurable(),
                            adfGroup,
                            getConfigurationCommentForTracking(),
                            null,
                            currentValueForCurrentProperty,
                            currentConfigurableProperty);

                    configurationTrackingsList.add(configurationTracking);
                }
            }
            else
            	if (!ObjectUtil.equals(oldValueForCurrentProperty, currentValueForCurrentProperty))
            	{
                            // With the kind unchanged, a single record compares the snapshot value
                            // with the editor's current value for that kind.
                            configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(
                                    getConfigurable(),
                                    adfGroup,
                                    getConfigurationCommentForTracking(),
                                    oldValueForCurrentProperty,
                                    currentValueForCurrentProperty,
                                    currentConfigurableProperty);
                            configurationTrackingsList.add(configurationTracking);
            	}
        }
        // Parent records follow the validation records in the returned list.
        configurationTrackingsList.addAll(super.getTrackingsForUpdateConfiguration());

        return configurationTrackingsList;
    }

    /**
     * Revert is offered only when the configured control of the root node is a base control.
     */
    protected boolean showRevert()
    {
        FormControlNode node = (FormControlNode)getRoot();
        if (node.getConfigurable().isBase())
        {
            return true;
        }
        return false;
    }

    /**
     * Not supported for this sheet; any call throws UnsupportedOperationException.
     */
    protected void setRef(Configurable configurable)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Picks the warning text by whether this is the default form, whose revert also reaches
     * related forms, and calls doRevert on OK. An RMRuntimeException from it is shown in an error
     * dialog instead of propagating.
     */
    protected void doRevertPrompt()
    {
        Message msg = Message.THIS_WILL_REVERT_THIS_CONTROL_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED;
        FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
        if (formForm.isDefaultForm())
        {
            msg = Message.THIS_WILL_REVERT_THIS_CONTROL_BACK_TO_ITS_BASE_CONFIGURATION_BECAUSE_THIS_IS_THE_DEFAULT_FORM_THIS_WILL_ALSO_REVERT_THIS_CONTROL_ON_ALL_RELATED_FORMS_OK_TO_PROCEED;
        }
        MessageDialog dialog = new MessageDialog(Message.REVERT_CONTROL, msg, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled())
                {
                    try
                    {
                        doRevert();
                    }
                    catch (RMRuntimeException e)
                    {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * This sheet builds its prompt in doRevertPrompt, so asking for this text throws.
     */
    protected Message getRevertPrompt()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws for the same reason as getRevertPrompt.
     */
    protected Message getRevertRecursivelyPrompt()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Adds the validation editor's choice to the parent's property values. The first non-null of
     * values, query, reference category and SQL is stored and the other three are set to null, so
     * only one kind is saved. A value equal to what the group already holds for the attribute is
     * stored as null instead. A null help text is replaced with a blank message.
     */
    protected Map<ConfigurableProperty, Object> getValuesByProperty()
    {
        Map valuesByProperty = super.getValuesByProperty();

        if (_validationValues != null)
        {
            Group group = getGroup();
            AttributeDefinition attribute = null;
            FormControl attributeCtrl = getControl(FormControl.ATTRIBUTE);
            // The attribute may be a plain definition or a join path, in which case the path's
            // right end is used. Any other value leaves it null and skips the base comparison.
            if (attributeCtrl.getValue() != null)
            {
                if (attributeCtrl.getValue() instanceof AttributeDefinition)
                {
                    attribute = (AttributeDefinition)attributeCtrl.getValue();
                }
                else
                    if (attributeCtrl.getValue() instanceof AttributePath)
                    {
                        attribute = (AttributeDefinition)((AttributePath)attributeCtrl.getValue()).getRight();
                    }
            }

            // The order values, query, reference category, SQL decides which kind wins when more
            // than one has a value.
            if (_validationValues.getValidationValuesForm().getValidationControlGroup().getValues() != null)
            {
                Object value = _validationValues.getValidationValuesForm().getValidationControlGroup().getValues();
                if (attribute != null)
                {
                    // If the group already holds [A,B] as validation values for this attribute and
                    // the editor also holds [A,B], null is saved instead of a copy.
                    Object defaultValue = group.getValue(attribute, AttributeDefinition.VALIDATION_VALUES);
                    if (ObjectUtil.equals(value, defaultValue))
                    {
                        //If the entered value is same as base value then nullify it
                        value = null;
                    }
                }
                valuesByProperty.put(FormControl.VALIDATION_VALUES, value);

                // The other three kinds are set to null explicitly, so a kind saved earlier does
                // not remain alongside the new one.
                valuesByProperty.put(FormControl.VALIDATION_QUERY, null);
                valuesByProperty.put(FormControl.VALIDATION_REFERENCE_CATEGORY, null);
                valuesByProperty.put(FormControl.VALIDATION_SQL, null);
            }
            else
                if (_validationValues.getValidationValuesForm().getValidationControlGroup().getQuery() != null)
                {
                    Object value = _validationValues.getValidationValuesForm().getValidationControlGroup().getQuery();
                    if (attribute != null)
                    {
                        Object defaultValue = group.getValue(attribute, AttributeDefinition.VALIDATION_QUERY);
                        if (ObjectUtil.equals(value, defaultValue))
                        {
                            //If the entered value is same as base value then nullify it
                            value = null;
                        }
                    }
                    valuesByProperty.put(FormControl.VALIDATION_VALUES, null);

                    valuesByProperty.put(FormControl.VALIDATION_QUERY, value);
                    valuesByProperty.put(FormControl.VALIDATION_REFERENCE_CATEGORY, null);
                    valuesByProperty.put(FormControl.VALIDATION_SQL, null);
                }
                else
                    if (_validationValues.getValidationValuesForm().getValidationControlGroup().getReferenceCategory() != null)
                    {
                        Object value = _validationValues.getValidationValuesForm().getValidationControlGroup().getReferenceCategory();
                        if (attribute != null)
                        {
                            Object defaultValue = group.getValue(attribute, AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
                            if (ObjectUtil.equals(value, defaultValue))
                            {
                                //If the entered value is same as base value then nullify it
                                value = null;
                            }
                        }
                        valuesByProperty.put(FormControl.VALIDATION_VALUES, null);

                        valuesByProperty.put(FormControl.VALIDATION_QUERY, null);
                        valuesByProperty.put(FormControl.VALIDATION_REFERENCE_CATEGORY, value);
                        valuesByProperty.put(FormControl.VALIDATION_SQL, null);
                    }
                    else
                        if (_validationValues.getValidationValuesForm().getValidationControlGroup().getSQL() != null)
                        {
                            Object value = _validationValues.getValidationValuesForm().getValidationControlGroup().getSQL();
                            if (attribute != null)
                            {
                                Object defaultValue = group.getValue(attribute, AttributeDefinition.VALIDATION_SQL);
                                if (ObjectUtil.equals(value, defaultValue))
                                {
                                    //If the entered value is same as base value then nullify it
                                    value = null;
                                }
                            }
                            valuesByProperty.put(FormControl.VALIDATION_VALUES, null);

                            valuesByProperty.put(FormControl.VALIDATION_QUERY, null);
                            valuesByProperty.put(FormControl.VALIDATION_REFERENCE_CATEGORY, null);
                            valuesByProperty.put(FormControl.VALIDATION_SQL, value);
                        }
        }

        FormControl helpControl = getControl(FormControl.HELP_TEXT);
        if (helpControl.getValue() == null)
        {
            valuesByProperty.put(FormControl.HELP_TEXT, Message.BLANK);
        }

        return valuesByProperty;
    }

    /** {@inheritDoc} */
    public void refresh()
    {
        // Normally only this sheet's node is refreshed. In the default form case getParent is
        // called three times without null checks, so that node must have at least three ancestors.
        AbstractTreeNode nodeToRefresh = getRoot();
        FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();

        if (formForm.isDefaultForm())
        {
            // refresh a node three levels up so the other forms are updated too
            nodeToRefresh = nodeToRefresh.getParent();
            nodeToRefresh = nodeToRefresh.getParent();
            nodeToRefresh = nodeToRefresh.getParent();
        }

        nodeToRefresh.refresh();
    }

    /**
     * Reverts without committing, repeats the revert under each related form's ref when this is
     * the default form, and commits the group once at the end, so every form's revert is saved in
     * one commit.
     */
    protected void doRevert(Group group, Configurable configurable, List<? extends ConfigurableProperty> editableProperties, boolean commit)
    {
        super.doRevert(group, configurable, editableProperties, false);
        FormForm formForm = (FormForm)((FormControlNode)getRoot()).getContent();
        if (formForm.isDefaultForm())
        {
            // Refs are rewritten as in applyChanges: the default form's simple class name plus a
            // dot is replaced by each registry form's name or each custom form name.
            String ref = configurable.getRef();
            Class defaultFormClass = formForm.getForm().getClass();
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";

            // all other regular forms
            for (FormRegistryEntry entry : formForm.getFormManager().getRegistry())
            {
                if (!entry.isDefault())
                {
                    Class formClass = entry.getFormClass();
                    String with = ClassUtil.getSimpleName(formClass) + ".";
                    String newRef = StringUtil.replace(ref, replace, with);
                    configurable.setRef(newRef);
                    super.doRevert(group, configurable, editableProperties, false);
                }
            }

            for (String customFormName : FormForm.getCustomForms())
            {
                String newRef = StringUtil.replace(ref, replace, customFormName + ".");
                configurable.setRef(newRef);
                super.doRevert(group, configurable, editableProperties, false);
            }
            // set it back to normal
            configurable.setRef(ref);
        }
        // One commit covers all the reverts above, including the first one made for this control's
        // own ref.
        group.commit();
    }
}
