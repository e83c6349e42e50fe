package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.table.AddColumnDialog;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.MappingProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.Currency;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.multiselect.AssociationMapping;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.AttributePropertyManager;
import com.jalvolio.ui.app.CustomAttributeDefinitionProperty;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.MultiControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.expression.ExpressionControl;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.util.SystemUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;

public class AttributeForm extends ConfigurableForm
{
    /**
     * Values as of construction or the last successful save. continueSaveChanges sets
     * _shouldReload when any of these four differs after a save, and validateControls skips the
     * mapping checks when the form's mapping type, mapping, type and size all still equal them.
     */
    private MappingType _origMappingType;
    private String _origMapping;
    private Type _origType;
    /**
     * Column picker shown for DIRECT mappings, carrying a New... button that opens
     * AddColumnDialog. It is created only for non-base attributes, so it stays null for base ones.
     */
    private FormControl _directMappingCtrl;
    /**
     * Mapping control shown for every mapping type other than DIRECT. It is built for ONE_TO_MANY
     * when the attribute is already multi-select and for MANY_TO_ONE otherwise, and it is null for
     * base attributes.
     */
    private FormControl _allOtherMappingCtrl;
    /**
     * Composite of the two controls above, whose value is the attribute's mapping;
     * getValuesByProperty, validateControls and the change handlers read and write the mapping
     * through it. It is null for base attributes, which use the plain MAPPING control instead.
     */
    private FormControl _mappingCtrl;
    /**
     * Radio-button group choosing among validation values, query, reference category and SQL. The
     * selected button decides what getValuesByProperty stores and what the tracking methods
     * compare.
     */
    private ValidationControlGroup _validationValues;
    /**
     * True while the attribute has not yet been saved; doPostSaveChanges clears it after the first
     * successful save.
     */
    private boolean _isNew;
    /**
     * Set when a save changed mapping type, mapping, type or size, or created an association.
     * afterCommit reloads metadata when it is set and clears it in a finally block.
     */
    private boolean _shouldReload = false;
    private int _origSize;
    /**
     * Control type as of the last handled change: seeded from the form for existing attributes,
     * null for new ones, and updated at the end of doControlTypeChanged. refreshControlTypes uses
     * it to restore or clear the selection, and a MULTI_SELECT value switches the delete prompt
     * and doDelete to the association path.
     */
    private ControlType _lastControlType;

    /**
     * Logs attribute specifications that findAttribute rejects during currency validation.
     */
    private static final Logger s_log = Logger.getLogger(BusinessObjectDefinition.class.getName());

    /**
     * Opens an existing attribute; equivalent to passing false for isNew.
     */
    AttributeForm(ConfigurableTreeNode root, Group group, AttributeDefinition attribute)
    {
        this(root, group, attribute, false);
    }

    /**
     * Captures the original mapping state before any control can change it, then adjusts actions
     * and editability according to whether the attribute is new. The body reads controls,
     * including _mappingCtrl, that addControls creates, so they must exist by the time it runs.
     */
    AttributeForm(ConfigurableTreeNode root, Group group, AttributeDefinition attribute, boolean isNew)
    {
        super(root, group, attribute);
        _origMappingType = attribute.getMappingType();
        _origMapping = attribute.getMapping();
        _origType = attribute.getType();
        _isNew = isNew;
        _origSize = attribute.getSize();

        // Deleting is offered only to system administrators, only in a default role, and only for
        // non-base attributes.
        if (getGroup().isRole() && getGroup().isDefault() && !attribute.isBase() && Application.getInstance().isSystemAdministrator())
        {
            DeleteAction delete = new DeleteAction();
            addStandardDataAction(delete);
            delete.setEnabled(true);
        }

        // A new attribute is being created: the name may be typed, no comment prompt is shown, the
        // tracking record is flagged as a creation, and cancelling closes the form.
        // removeAllDataActions also drops any delete action added just above.
        if (_isNew)
        {
            getControl(attribute, AttributeDefinition.NAME).setEditable(true);
            setShouldDisplayCommentPromptForTracking(false);
            setCreateObjectFlagForTracking(true);
            setPostCancelInsertAction(BaseForm.PostCancelInsertAction.CLOSE);
            setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.CLOSE);
            removeAllDataActions();
            setTitle(Message.CREATE_A_NEW_ATTRIBUTE);
        }
        else
        {
            BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
            // Attributes declared by an association business object definition keep their general
            // group read-only.
            if (declaredByBod.isAssociation())
                getGroup(Message.GENERAL).setMode(FormMode.VIEW);
        }

        // Runs after the controls exist, because it reads the control type and locks individual
        // controls.
        initMultiSelectControlOptions(attribute);
        setPreferredWidth(900);
        setPreferredHeight(600);
    }

    /**
     * For an existing multi-select attribute, locks the controls whose change would break the
     * association table behind it. For every other existing attribute, and for new ones whose
     * declaring definition is missing or does not support multi-select attributes, removes
     * MULTI_SELECT from the control type choices. A new attribute on a supporting definition keeps
     * the option.
     */
    private void initMultiSelectControlOptions(AttributeDefinition attribute)
    {
        if (!_isNew)
        {
            // Seeded from the current control value so the change handlers later know which type
            // the user is leaving.
            _lastControlType = (ControlType) getValue(AttributeDefinition.CONTROL_TYPE);
            if(ControlType.MULTI_SELECT.equals(_lastControlType))
            {
                FormControl nameCtrl = getControl(attribute, AttributeDefinition.NAME);
                nameCtrl.setEditable(false);

                FormControl typeCtrl = getControl(attribute, AttributeDefinition.TYPE);
                typeCtrl.setEditable(false);

                FormControl controlTypeCtrl = getControl(attribute, AttributeDefinition.CONTROL_TYPE);
                controlTypeCtrl.setEditable(false);

                FormControl sizeCtrl = getControl(attribute, AttributeDefinition.SIZE);
                sizeCtrl.setEditable(false);

                FormControl mappingTypeCtrl = getControl(attribute, AttributeDefinition.MAPPING_TYPE);
                mappingTypeCtrl.setEditable(false);

                // _mappingCtrl exists only for non-base attributes, so this line relies on the
                // multi-select attribute being non-base.
                _mappingCtrl.setEditable(false);

                FormControl sortableCtrl = getControl(attribute, AttributeDefinition.SORTABLE);
                sortableCtrl.setEditable(false);
            }
            else
                removeMultiselectControlTypeOption(attribute);
        }
        else
        {
            _lastControlType = null;
            BusinessObjectDefinition ownerBO = attribute.getDeclaredBy();
            if(ownerBO == null || !ownerBO.getSupportsMultiselectAttributes())
                removeMultiselectControlTypeOption(attribute);
        }
    }

    /**
     * Extends the snapshot of original values with the derived validation type key and each
     * validation control's current value. isChangeFound and getTrackingsForUpdateConfiguration
     * compare against these entries.
     */
    @Override
    protected void initOrigValuesMapForTracking()
    {
        super.initOrigValuesMapForTracking();

        Map<ConfigurableProperty, Object> getValuesByPropertyMap = getValuesByProperty();
        // getValuesByProperty derives VALIDATION_TYPE from the selected radio button, so the
        // stored original is one of the four type keys or null, not a control value.
        if (getValuesByPropertyMap.containsKey(AttributeDefinition.VALIDATION_TYPE))
            getOrigValuesMapForTracking().put(AttributeDefinition.VALIDATION_TYPE, getValuesByPropertyMap.get(AttributeDefinition.VALIDATION_TYPE));

        for (ConfigurableProperty configurableProperty : _validationValues.getControlsByProperty().keySet())
            getOrigValuesMapForTracking().put(configurableProperty, _validationValues.getControlsByProperty().get(configurableProperty).getValue());
    }

    @Override
    public boolean isChangeFound()
    {
        /**
         * Need to use own check for Validation Type, as super class method will not be able to detect changes between types.
         */
        boolean changesFoundForValidationType = false;
        Object currentValueForValidationType = null;

        // Maps the selected radio button to the same key getValuesByProperty writes, testing in
        // the order values, query, reference category, SQL. With no button selected the key stays
        // null, which matches an original of null.
        if (_validationValues._values.isSelected())
            currentValueForValidationType = "validationValues";
        else if (_validationValues._query.isSelected())
            currentValueForValidationType = "validationQuery";
        else if (_validationValues._referenceCategory.isSelected())
            currentValueForValidationType = "validationReferenceCategory";
        else if (_validationValues._sql.isSelected())
            currentValueForValidationType = "validationSql";

        if (!ObjectUtil.equals(currentValueForValidationType, getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE)))
            changesFoundForValidationType = true;

        /**
         * Use own check for Validation control, as super class method will not be able to do check when radio button selection changes between 'None' and one of other possible values.
         */
        boolean changesFoundForValidationControl = false;
        // A single validation control that differs from its snapshot is enough; the loop keeps
        // going, but the flag never resets to false.
        for (ConfigurableProperty configurableProperty : _validationValues.getControlsByProperty().keySet())
            if (!ObjectUtil.equals(getOrigValuesMapForTracking().get(configurableProperty), _validationValues.getControlsByProperty().get(configurableProperty).getValue()))
                changesFoundForValidationControl = true;

        // A change is reported when either custom check or the superclass's general comparison
        // finds one.
        if (super.isChangeFound() || changesFoundForValidationType || changesFoundForValidationControl)
            return true;
        else
            return false;
    }

    /**
     * Builds the list of properties this form may edit. It starts from a fixed core set, then adds
     * extras chosen by the user's roles, the attribute's type and default control type, access
     * criteria support, and the custom properties of the declaring definition.
     */
    @Override
    protected List<ConfigurableProperty> getEditableProperties()
    {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();

        properties.add(AttributeDefinition.ALLOWED);
        properties.add(AttributeDefinition.FORM_LABEL);
        properties.add(AttributeDefinition.COLUMN_LABEL);
        properties.add(AttributeDefinition.CONTROL_TYPE);
        properties.add(AttributeDefinition.CURRENCY_ATTRIBUTE);
        properties.add(AttributeDefinition.CURRENCY_DATE_ATTRIBUTE);
        properties.add(AttributeDefinition.DEFAULT);
        properties.add(AttributeDefinition.DESCRIPTION);
        properties.add(AttributeDefinition.EDITABLE);
        properties.add(AttributeDefinition.FORMAT);
        properties.add(AttributeDefinition.MAPPING);
        properties.add(AttributeDefinition.MAPPING_TYPE);
        properties.add(AttributeDefinition.NAME);
        properties.add(AttributeDefinition.REQUIRED);
        properties.add(AttributeDefinition.PRECISION);
        properties.add(AttributeDefinition.SCRUBBING_ENABLED);
        properties.add(AttributeDefinition.SEARCHABLE);
        properties.add(AttributeDefinition.SIZE);
        properties.add(AttributeDefinition.SORTABLE);
        properties.add(AttributeDefinition.TYPE);
        properties.add(AttributeDefinition.UNIQUE);
        properties.add(AttributeDefinition.VALIDATION_TYPE);
        properties.add(AttributeDefinition.VALIDATION_QUERY);
        properties.add(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
        properties.add(AttributeDefinition.VALIDATION_SQL);
        properties.add(AttributeDefinition.VALIDATION_VALUES);

        // Getter and setter implementations are editable only when the user's role references
        // include the system administrator role reference; addControls and validateControls check
        // the same reference.
        if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
        {
            properties.add(AttributeDefinition.GETTER_IMPL);
            properties.add(AttributeDefinition.SETTER_IMPL);
        }

        // Only the first matching branch adds properties, and the choice uses the attribute's
        // default control type, not the control type now selected. For example, a STRING attribute
        // whose default control is TEXT_AREA gets UPPER_CASE but not MIN_LENGTH, while a numeric
        // one gets only the range bounds.
        if (((AttributeDefinition) getConfigurable()).isNumeric())
        {
            properties.add(AttributeDefinition.RANGE_MIN);
            properties.add(AttributeDefinition.RANGE_MAX);
        }
        else if (((AttributeDefinition) getConfigurable()).getType() instanceof BusinessObjectDefinition && ((AttributeDefinition) getConfigurable()).getDefaultControlType().equals(ControlType.POPUP_LIST))
        {
            properties.add(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY);
        }
        else if (((AttributeDefinition) getConfigurable()).getType() == SimpleType.STRING && ((AttributeDefinition) getConfigurable()).getDefaultControlType().equals(ControlType.TEXT_FIELD))
        {
            properties.add(AttributeDefinition.MIN_LENGTH);
            properties.add(AttributeDefinition.UPPER_CASE);
        }
        else if (((AttributeDefinition) getConfigurable()).getType() == SimpleType.STRING && ((AttributeDefinition) getConfigurable()).getDefaultControlType().equals(ControlType.TEXT_AREA))
        {
            properties.add(AttributeDefinition.UPPER_CASE);
        }

        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
        
        // Access criteria are editable whenever the declaring definition allows them for this
        // attribute, whichever branch above was taken.
        if(declaredByBod.isAccessCriteriaAllowed(attribute))
        {
            properties.add(AttributeDefinition.ACCESS_CRITERIA_QUERY);
        }

        
        // Non-base attributes also get every property listed by the declaring definition's
        // AttributePropertyManager. When there is no manager, or its list is null or empty, the
        // list is returned without them.
        if (!attribute.isBase())
        {
            AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);

            if (attrManager != null)
            {
                List<ConfigurableProperty> configProperties = attrManager.getAttributeProperties();
                if(configProperties != null && configProperties.size() > 0)
                {   
                    for (ConfigurableProperty configProperty : configProperties)
                        properties.add(configProperty);

                    return properties;
                }
            }
        }

        return properties;
    }

    /**
     * Unsupported for attributes; calling it always throws.
     */
    @Override
    protected void setRef(Configurable configurable)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Asks for confirmation in an OK/Cancel dialog and reverts the attribute to its base
     * configuration only when the dialog closes without cancel. The prompt text is supplied here,
     * and the two prompt getters below throw instead.
     */
    @Override
    protected void doRevertPrompt()
    {
        MessageDialog dialog = new MessageDialog(Message.REVERT_ATTRIBUTE, Message.THIS_WILL_REVERT_THIS_ATTRIBUTE_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            @Override
            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled())
                    doRevert();
            }
        });
        dialog.setVisible(true);
    }

    @Override
    protected Message getRevertPrompt()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Lays out the general group, the mapping controls, the optional range, length, row-level
     * security and custom groups, then the validation group, and finally applies editability and
     * visibility. Later steps depend on earlier ones: the editability rules refer to
     * _directMappingCtrl, _allOtherMappingCtrl and _mappingCtrl, and the visibility rules read the
     * attribute's stored type, not the type control.
     */
    @Override
    protected void addControls()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();

        addGroup(Message.GENERAL, 2);

        FormControl name = getControl(attribute, AttributeDefinition.NAME);
        name.setRequired(true);
        addControl(name);
        ((TextFieldControl) name).setMaxLength(declaredByBod.getMaxAttributeNameLength());

        FormControl type = getControl(attribute, AttributeDefinition.TYPE);
        type.setRequired(true);
        addControl(type);
        // Changing the type reshapes the size, precision, range, length, row-level security,
        // control type, validation and format controls through doTypeChanged.
        type.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doTypeChanged();
            }
        });

        FormControl label = getControl(attribute, AttributeDefinition.FORM_LABEL);
        label.setRequired(true);
        addControl(label);
        ((TextFieldControl) label).setMaxLength(declaredByBod.getMaxAttributeFormLabelLength());

        addControl(getControl(attribute, AttributeDefinition.CONTROL_TYPE));
        FormControl columnLabel = getControl(attribute, AttributeDefinition.COLUMN_LABEL);
        columnLabel.setRequired(true);
        addControl(columnLabel);
        addControl(getControl(attribute, AttributeDefinition.DEFAULT));
        addControl(getControl(attribute, AttributeDefinition.CURRENCY_ATTRIBUTE));
        addControl(getControl(attribute, AttributeDefinition.CURRENCY_DATE_ATTRIBUTE));
        addControl(getControl(attribute, AttributeDefinition.SIZE));
        addControl(getControl(attribute, AttributeDefinition.FORMAT));
        // Filters the format choices by the type currently shown, before any listener fires.
        refreshFormatControl((Type) getControl(attribute, AttributeDefinition.TYPE).getValue());
        getControl(attribute, AttributeDefinition.FORMAT).addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doFormatChanged();
            }
        });

        addControl(getControl(attribute, AttributeDefinition.PRECISION));

        addControl(getControl(attribute, AttributeDefinition.REQUIRED));
        addControl(getControl(attribute, AttributeDefinition.ALLOWED));
        addControl(getControl(attribute, AttributeDefinition.EDITABLE));
        addControl(getControl(attribute, AttributeDefinition.SEARCHABLE));
        addControl(getControl(attribute, AttributeDefinition.SORTABLE));
        
        // Only system administrators see the edit-all setting; applyChanges converts it into
        // EDIT_ALL_SETTING under the same condition.
        if(Application.getInstance().isSystemAdministrator())
        	addControl(getControl(attribute, AttributeDefinition.EDIT_ALL_SETTING_PROPERTY));
        
        addControl(getControl(attribute, AttributeDefinition.UNIQUE));
        addControl(getControl(attribute, AttributeDefinition.SCRUBBING_ENABLED));

        SelectControl mappingTypeControl = (SelectControl) getControl(attribute, AttributeDefinition.MAPPING_TYPE);
        mappingTypeControl.setRequired(true);
        addControl(mappingTypeControl);

        // Base attributes keep the plain mapping control. Non-base attributes get a direct column
        // picker and a relationship mapping control combined in one MultiControl.
        if (attribute.isBase())
        {
            addControl(getControl(attribute, AttributeDefinition.MAPPING));
        }
        else
        {
            _directMappingCtrl = MappingProperty.createControl(declaredByBod, MappingType.DIRECT);
            BaseButton addColumn = new BaseButton(Message.NEW.append("..."));
            addColumn.setToolTipText(Message.ADD_A_NEW_COLUMN_TO_THE_DATABASE.getUnTranslatedText());
            addColumn.addActionListener(new BaseActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    doAddColumn();
                }
            });
            _directMappingCtrl.setTrailer(addColumn);
            _directMappingCtrl.setMode(FormMode.EDIT);

            // An existing multi-select attribute is mapped one-to-many to its association table,
            // so the relationship control is built for that mapping type and filled with the
            // stored mapping.
            if (ControlType.MULTI_SELECT.equals(getValue(AttributeDefinition.CONTROL_TYPE)))
            {
                _allOtherMappingCtrl = MappingProperty.createControl(attribute.getDeclaredBy(), MappingType.ONE_TO_MANY);
                _allOtherMappingCtrl.setValue(getValue(AttributeDefinition.MAPPING));
            }
            else
                _allOtherMappingCtrl = MappingProperty.createControl(declaredByBod, MappingType.MANY_TO_ONE);

            _allOtherMappingCtrl.setMode(FormMode.EDIT);

            MappingType mappingType = (MappingType) getValue(AttributeDefinition.MAPPING_TYPE);

            // Exactly one of the two controls is shown, chosen by the stored mapping type;
            // doMappingTypeChanged flips them when the mapping type changes.
            if (mappingType == MappingType.DIRECT)
                _allOtherMappingCtrl.setVisible(false);
            else
                _directMappingCtrl.setVisible(false);

            _mappingCtrl = new MultiControl(Message.MAPPING, false, _directMappingCtrl, _allOtherMappingCtrl);
            setControlValue(_mappingCtrl, AttributeDefinition.MAPPING);
            addControl(_mappingCtrl);

            startNewRow(false);

            // Shows the association mapping read-only; createAssociationTableAndBod fills it when
            // a multi-select attribute is first saved.
            FormControl associationMappingCtrl = getControl(attribute, AttributeDefinition.ASSOCIATION_MAPPING);
            associationMappingCtrl.setEditable(false);
            addControl(associationMappingCtrl);
        }

        startNewRow(false);
        addControl(getControl(attribute, AttributeDefinition.RANGE_MIN));
        addControl(getControl(attribute, AttributeDefinition.RANGE_MAX));

        startNewRow(false);
        addControl(getControl(attribute, AttributeDefinition.MIN_LENGTH));
        addControl(getControl(attribute, AttributeDefinition.UPPER_CASE));

        ExpressionControl ctrl = (ExpressionControl) getControl(attribute, AttributeDefinition.ROW_LEVEL_SECURITY_QUERY);
        addControl(ctrl);
        // When the attribute has a default row-level security with a where expression, a note
        // under the control quotes that expression. The note is phrased as an override when
        // AttributePropertyManager reports it as overridden, and as an additional restriction
        // otherwise.
        ObjectQuery<? extends Persistent> defaultRLS = AttributePropertyManager.getAttributeDefaultRLS(attribute);
        Expression expr = defaultRLS == null ? null : defaultRLS.getWhere();
        if (expr != null)
        {
            boolean isOverridden = AttributePropertyManager.isOverridden(attribute);
            Message msg = isOverridden ?
                    MessageAdministration.THE_BASE_ROW_LEVEL_SECURITY_IS_DEFINED_AS_0_YOU_CAN_OVERRIDE_THE_ROW_LEVEL_SCURITY_BY_SPECIFYING_CONSTRAINTS_BELOW.args(expr.toString()) :
                        MessageAdministration.THE_BASE_ROW_LEVEL_SECURITY_IS_DEFINED_AS_0_YOU_CAN_FURTHER_RESTRICT_THE_ROW_LEVEL_SCURITY_BY_SPECIFYING_ADDITIONAL_CONSTRAINTS_BELOW.args(expr.toString());
            ctrl.setAdditionalText(msg);
        }

        if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
        {
            addControl(getControl(attribute, AttributeDefinition.GETTER_IMPL));
            addControl(getControl(attribute, AttributeDefinition.SETTER_IMPL));
        }

        startNewRow(true);
        addControl(getControl(attribute, AttributeDefinition.DESCRIPTION));
        // Custom properties of the declaring definition go into an additional values group, which
        // is created only if the manager lists at least one property.
        if (!attribute.isBase())
        {
        	AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {   
                    startNewRow(false);
                    addGroup(MessageCommon.ADDITIONAL_VALUES);
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                        addControl(getControl(attribute, attributeProperty));
                }
            }	
        }
        if(declaredByBod.isAccessCriteriaAllowed(attribute))
        {
        	// Access criteria join the additional values group, creating it when no custom
        	// property did.
        	if(getGroup(MessageCommon.ADDITIONAL_VALUES) == null)
        	{
        		startNewRow(false);
        		addGroup(MessageCommon.ADDITIONAL_VALUES);
        	}
        	ExpressionControl expControl = (ExpressionControl) getControl(attribute, AttributeDefinition.ACCESS_CRITERIA_QUERY);
        	expControl.setLabel(MessageAdministration.ACCESS_CRITERIA);
        	expControl.setConfigurableOnChildFactory(attribute);
        	expControl.setDefaultExpression(declaredByBod.getDefaultAccessCriteriaExpression(attribute));
        	// The value is read before the definition is set and written back after, so the
        	// configured expression stays on the control whatever setBusinessObjectDefinition does
        	// to it.
        	Object value = expControl.getValue();
        	expControl.setBusinessObjectDefinition(declaredByBod);
        	expControl.setValue(value);
        	addControl(expControl);
        }

        
        startNewRow(false);
        // Collects the stored validation settings for the validation group. A reference category
        // or SQL text of None, in any case, counts as not set.
        String query = (String) getValue(AttributeDefinition.VALIDATION_QUERY);

        String referenceCategory = (String) getValue(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
        if (ObjectUtil.equalsIgnoreCase(referenceCategory, "None"))
            referenceCategory = null;

        String sql = (String) getValue(AttributeDefinition.VALIDATION_SQL);
        if (ObjectUtil.equalsIgnoreCase(sql, "None"))
            sql = null;

        List<ValidationValue> values = (List<ValidationValue>) getValue(AttributeDefinition.VALIDATION_VALUES);
        String validationType = (String) getValue(AttributeDefinition.VALIDATION_TYPE);
        _validationValues = new ValidationControlGroup(getGroup(), attribute, query, referenceCategory, sql, values, validationType);
        addGroup(_validationValues);

        if (_isNew)
            getControl(attribute, AttributeDefinition.NAME).setEditable(true);
        else
            getControl(attribute, AttributeDefinition.NAME).setEditable(false);

        // For base attributes, structural settings are locked. Size stays editable only for a
        // DIRECT mapping of a STRING type, and sortable and searchable are locked when they are
        // false.
        if (attribute.isBase())
        {
            getControl(attribute, AttributeDefinition.CONTROL_TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.MAPPING).setEditable(false);
            getControl(attribute, AttributeDefinition.MAPPING_TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.TYPE).setEditable(false);

            if (attribute.getMappingType() == MappingType.DIRECT && attribute.getType() == SimpleType.STRING)
                getControl(attribute, AttributeDefinition.SIZE).setEditable(true);
            else
                getControl(attribute, AttributeDefinition.SIZE).setEditable(false);

            getControl(attribute, AttributeDefinition.PRECISION).setEditable(false);

            if (!attribute.isSortable())
                getControl(attribute, AttributeDefinition.SORTABLE).setEditable(false);

            if (!attribute.isSearchable())
                getControl(attribute, AttributeDefinition.SEARCHABLE).setEditable(false);
        }
        else if (getGroup().isRole() && getGroup().isDefault())
        {
            // For a non-base attribute in a default role, non-administrators cannot change type or
            // mapping, and the New... column button is disabled for them. Administrators get
            // listeners that reshape the form when mapping type or control type changes, so
            // doControlTypeChanged is wired only here.
            if (!Application.getInstance().isSystemAdministrator())
            {
                getControl(attribute, AttributeDefinition.MAPPING_TYPE).setEditable(false);
                if (_mappingCtrl != null)
                    _mappingCtrl.setEditable(false);
                _directMappingCtrl.getTrailer().setEnabled(false);
                getControl(attribute, AttributeDefinition.TYPE).setEditable(false);
            }
            else
            {
                getControl(attribute, AttributeDefinition.MAPPING_TYPE).addActionListener(new BaseActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        doMappingTypeChanged();
                    }
                });

                getControl(attribute, AttributeDefinition.CONTROL_TYPE).addActionListener(new BaseActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        doControlTypeChanged();
                    }
                });
            }
        }
        else
        {
            // For a non-base attribute in any other group, type and mapping are locked, with the
            // same size rule as base attributes. A red note at the top points to the default role
            // for type changes.
            getControl(attribute, AttributeDefinition.TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.MAPPING_TYPE).setEditable(false);
            _directMappingCtrl.setEditable(false);
            _allOtherMappingCtrl.setEditable(false);
            getControl(attribute, AttributeDefinition.SEARCHABLE).setEditable(false);
            getControl(attribute, AttributeDefinition.SORTABLE).setEditable(false);

            if (attribute.getMappingType() == MappingType.DIRECT && attribute.getType() == SimpleType.STRING)
                getControl(attribute, AttributeDefinition.SIZE).setEditable(true);
            else
                getControl(attribute, AttributeDefinition.SIZE).setEditable(false);

            getControl(attribute, AttributeDefinition.PRECISION).setEditable(false);

            BaseLabel l = new NoteLabel(Message.NOTE_TO_CHANGE_THIS_ATTRIBUTE_TYPE_PLEASE_DO_SO_WITHIN_THE_DEFAULT_ROLE);
            l.setForeground(BaseColor.DEFAULT_RED);
            l.setInsets(new Insets(10, 10, 10, 10));
            add(l, 0);
        }

        //Prevent editing the modified Association BOD
        if(!_isNew) {
            // An existing multi-select attribute keeps its type, control type and mapping, because
            // they describe its association table.
            if(ControlType.MULTI_SELECT.equals(getControl(attribute, AttributeDefinition.CONTROL_TYPE).getValue()))
            {
                getControl(attribute, AttributeDefinition.TYPE).setEditable(false);
                getControl(attribute, AttributeDefinition.CONTROL_TYPE).setEditable(false);
                getControl(attribute, AttributeDefinition.MAPPING_TYPE).setEditable(false);
                _allOtherMappingCtrl.setEditable(false);
            }
        }

        // Hides the range, length and row-level security controls that do not apply to the stored
        // type and default control type; doTypeChanged redoes this when the type control changes.
        // For example, a STRING attribute shown as TEXT_AREA keeps UPPER_CASE but hides
        // MIN_LENGTH.
        if (!attribute.isNumeric())
        {
            getControl(attribute, AttributeDefinition.RANGE_MAX).setVisible(false);
            getControl(attribute, AttributeDefinition.RANGE_MIN).setVisible(false);
        }

        if (attribute.getType() != SimpleType.STRING)
        {
            getControl(attribute, AttributeDefinition.MIN_LENGTH).setVisible(false);
            getControl(attribute, AttributeDefinition.UPPER_CASE).setVisible(false);
        }
        else if (attribute.getDefaultControlType().equals(ControlType.TEXT_AREA))
            getControl(attribute, AttributeDefinition.MIN_LENGTH).setVisible(false);

        if (!(attribute.getType() instanceof BusinessObjectDefinition) || !attribute.getDefaultControlType().equals(ControlType.POPUP_LIST))
        {
            getControl(attribute, AttributeDefinition.ROW_LEVEL_SECURITY_QUERY).setVisible(false);
        }

        // Brings the column picker and relationship control in line with the stored mapping type;
        // this may also switch searchable and sortable on.
        if (!attribute.isBase() && Application.getInstance().isSystemAdministrator())
            doMappingTypeChanged();

        // Calculated attributes keep almost every setting fixed and hide the validation group.
        // validateControls then skips the group's own checks because the group is not visible.
        if (attribute.isCalculated())
        {
            getControl(attribute, AttributeDefinition.CONTROL_TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.DEFAULT).setEditable(false);
            getControl(attribute, AttributeDefinition.EDIT_ALL_SETTING).setEditable(false);
            getControl(attribute, AttributeDefinition.EDITABLE).setEditable(false);
            getControl(attribute, AttributeDefinition.FORMAT).setEditable(false);
            getControl(attribute, AttributeDefinition.MAPPING).setEditable(false);
            getControl(attribute, AttributeDefinition.MAPPING_TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.PRECISION).setEditable(false);
            getControl(attribute, AttributeDefinition.REQUIRED).setEditable(false);
            getControl(attribute, AttributeDefinition.SEARCHABLE).setEditable(false);
            getControl(attribute, AttributeDefinition.SIZE).setEditable(false);
            getControl(attribute, AttributeDefinition.SORTABLE).setEditable(false);
            getControl(attribute, AttributeDefinition.TYPE).setEditable(false);
            getControl(attribute, AttributeDefinition.UNIQUE).setEditable(false);

            if (!attribute.isBase())
            {
                _directMappingCtrl.setEditable(false);
                _allOtherMappingCtrl.setEditable(false);
                _allOtherMappingCtrl.setValue(attribute.getMapping());
            }

            _validationValues.setVisible(false);
        }

        // Lets each custom property lock or unlock related controls once the form is fully built.
        if (!attribute.isBase())
        {
        	AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                    {
                        if (attributeProperty instanceof CustomAttributeDefinitionProperty)
                            ((CustomAttributeDefinitionProperty) attributeProperty).setEditableOnRelatedControls(this, attributeProperty);
                    }
                }
            }
        }
    }

    /**
     * Opens AddColumnDialog for the declaring definition's table. On confirm, the new column name
     * is added to the column picker and selected, which relies on that picker being a
     * SelectControl.
     */
    private void doAddColumn()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        String tableName = attribute.getDeclaredBy().getTableMapping();
        TableDefinition table = MetadataManager.getInstance().getTable(tableName);
        AddColumnDialog dialog = new AddColumnDialog(table);
        dialog.addListener(new DialogListener()
        {
            @Override
            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled())
                {
                    String newColumnName = ((AddColumnDialog) d).getColumnName();
                    ((SelectControl) _directMappingCtrl).addOption(newColumnName);
                    ((SelectControl) _directMappingCtrl).setValue(newColumnName);
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Rebuilds the control type choices from the type now selected. DEFAULT is always offered;
     * BOOLEAN adds CHECKBOX; DATE adds DATE_CHOOSER where other types add SELECT; STRING adds
     * PASSWORD; a business object type adds POPUP_LIST; numeric, STRING and OBJECT types add
     * TEXT_AREA and TEXT_FIELD; STRING on a definition supporting multi-select adds MULTI_SELECT.
     * For example, BOOLEAN yields DEFAULT, CHECKBOX, SELECT.
     */
    private void refreshControlTypes()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        Type type = (Type) getControl(attribute, AttributeDefinition.TYPE).getValue();

        List<ControlType> controlTypes = new ArrayList<ControlType>();
        controlTypes.add(ControlType.DEFAULT);

        if (SimpleType.BOOLEAN.equals(type))
            controlTypes.add(ControlType.CHECKBOX);

        if (SimpleType.DATE.equals(type))
            controlTypes.add(ControlType.DATE_CHOOSER);
        else
            controlTypes.add(ControlType.SELECT);

        if (SimpleType.STRING.equals(type))
            controlTypes.add(ControlType.PASSWORD);

        if (type instanceof BusinessObjectDefinition)
            controlTypes.add(ControlType.POPUP_LIST);

        // isNumeric reads the flag doTypeChanged has just set on the attribute, so this call must
        // follow that update.
        if (attribute.isNumeric() || SimpleType.STRING.equals(type) || SimpleType.OBJECT.equals(type))
        {
            controlTypes.add(ControlType.TEXT_AREA);
            controlTypes.add(ControlType.TEXT_FIELD);
        }

        if(SimpleType.STRING.equals(type) && attribute.getDeclaredBy().getSupportsMultiselectAttributes())
            controlTypes.add(ControlType.MULTI_SELECT);

        SelectControl ctrl = (SelectControl) getControl(attribute, AttributeDefinition.CONTROL_TYPE);
        ctrl.removeAllOptions();
        for (ControlType controlType : controlTypes)
            ctrl.addOption(new SelectOption(controlType, controlType.getLabel()));

        // setting null explicitly to handle the case of uncommited newly created attribute
        if(_lastControlType != null && !controlTypes.contains(_lastControlType))
        {
            // The previous control type is no longer offered, so the selection is cleared rather
            // than left pointing at a removed option.
            ctrl.setValue(null);
            // Leaving MULTI_SELECT also undoes the forced one-to-many mapping: the mapping type
            // returns to UNMAPPED and becomes editable, the relationship control is shown, and the
            // mapping is emptied.
            if(ControlType.MULTI_SELECT.equals(_lastControlType))
            {
                FormControl mappingTypeCtrl = getControl(attribute, AttributeDefinition.MAPPING_TYPE);
                mappingTypeCtrl.setValue(MappingType.UNMAPPED);
                mappingTypeCtrl.setEditable(true);

                _directMappingCtrl.setVisible(false);
                _allOtherMappingCtrl.setVisible(true);

                _mappingCtrl.setValue(null);
                _mappingCtrl.setEditable(true);
            }
            // Forgotten so that a later rebuild does not try to restore it.
            _lastControlType = null;
        }
        else
            ctrl.setValue(_lastControlType);
    }

    /**
     * Enables the validation choices that fit the selected type, control type and mapping type.
     * Collections without MULTI_SELECT, DATE, BOOLEAN, and any control type other than DEFAULT,
     * SELECT, POPUP_LIST or MULTI_SELECT get none. Business object types get only a query,
     * preselected, whose empty text names the type's default row-level security. Other types get
     * values and reference category, plus SQL when SQL access is enabled, the user is an
     * administrator and the control is not MULTI_SELECT.
     */
    private void refreshValidationValues()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        Type type = (Type) getControl(attribute, AttributeDefinition.TYPE).getValue();
        ControlType controlType = (ControlType) getControl(attribute, AttributeDefinition.CONTROL_TYPE).getValue();
        MappingType mappingType = (MappingType) getControl(attribute, AttributeDefinition.MAPPING_TYPE).getValue();

        // Example: a STRING with ONE_TO_MANY mapping and MULTI_SELECT counts as a collection but
        // is not excluded, so it reaches the last branch with values and reference category
        // enabled and SQL disabled. The same STRING with TEXT_FIELD disables every choice.
        boolean isCollection = mappingType == MappingType.ONE_TO_MANY || mappingType == MappingType.MANY_TO_MANY || type == SimpleType.LIST;

        if ((isCollection && !ControlType.MULTI_SELECT.equals(controlType)) || SimpleType.DATE.equals(type) || SimpleType.BOOLEAN.equals(type) ||
                (controlType != null && !ControlType.DEFAULT.equals(controlType) && !ControlType.SELECT.equals(controlType) &&
                        !ControlType.POPUP_LIST.equals(controlType) && !ControlType.MULTI_SELECT.equals(controlType)))
        {
            _validationValues.disableRadioButton(_validationValues._referenceCategory);
            _validationValues.disableRadioButton(_validationValues._values);
            _validationValues.disableRadioButton(_validationValues._sql);
            _validationValues.disableRadioButton(_validationValues._query);
            _validationValues._query.setNullText(Message.N_A);
        }
        else if (type instanceof BusinessObjectDefinition)
        {
            _validationValues.disableRadioButton(_validationValues._referenceCategory);
            _validationValues.disableRadioButton(_validationValues._values);
            _validationValues.disableRadioButton(_validationValues._sql);
            _validationValues.enableRadioButton(_validationValues._query);
            _validationValues._query.setSelected(true);
            _validationValues._query.setNullText(Message.DEFAULT_ROW_LEVEL_SECURITY_FOR_TYPE.args(type.getName()));
        }
        else
        {
            _validationValues.enableRadioButton(_validationValues._referenceCategory);
            _validationValues.enableRadioButton(_validationValues._values);
            if (SystemProperties.SQL_ACCESS_ENABLED && Application.getInstance().isSystemAdministrator() && !ControlType.MULTI_SELECT.equals(controlType))
                _validationValues.enableRadioButton(_validationValues._sql);
            else
                _validationValues.disableRadioButton(_validationValues._sql);

            _validationValues.disableRadioButton(_validationValues._query);
            _validationValues._query.setNullText(Message.N_A);
        }
    }

    /**
     * Rebuilds the format choices from the given type. DATE shows only date-time formats and keeps
     * the earlier selection if it is one of them. Null shows all formats without restoring a
     * selection. Any other type shows the non-date formats and reselects the earlier choice only
     * if it was not a date-time format.
     */
    private void refreshFormatControl(Type type)
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        SelectControl ctrl = (SelectControl) getControl(attribute, AttributeDefinition.FORMAT);
        Object selection = ctrl.getValue();

        if (type == SimpleType.DATE)
        {
            ctrl.removeAllOptions();
            for (Format format : Format.getDateTimeFormats())
                ctrl.addOption(format, Format.getFormatLabelsByFormat(format));

            if (Format.getDateTimeFormats().contains(selection))
                ctrl.setValue(selection);
        }
        else if (type == null)
        {
            ctrl.removeAllOptions();
            for (Format format : Format.getFormats())
                ctrl.addOption(format, Format.getFormatLabelsByFormat(format));
        }
        else
        {
            ctrl.removeAllOptions();
            Collection<Format> dateFormats = Format.getDateTimeFormats();
            for (Format format : Format.getFormats())
                if (!dateFormats.contains(format))
                    ctrl.addOption(format, Format.getFormatLabelsByFormat(format));
            if (!Format.getDateTimeFormats().contains(selection))
                ctrl.setValue(selection);
        }
    }

    /**
     * Removes the option by its label, so this depends on the label under which the option was
     * added.
     */
    private void removeMultiselectControlTypeOption(AttributeDefinition attribute)
    {
        ((SelectControl) getControl(attribute, AttributeDefinition.CONTROL_TYPE)).removeOption(ControlType.MULTI_SELECT.getLabel());
    }

    /**
     * Applies a new type selection: sets the attribute's numeric flag, adjusts editability and
     * visibility, rebuilds the control type, validation and format choices, and finally notifies
     * custom properties. refreshControlTypes runs before refreshValidationValues because the
     * latter reads the control type that the former may clear.
     */
    private void doTypeChanged()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        Type type = (Type) getControl(attribute, AttributeDefinition.TYPE).getValue();
        // The numeric flag is written on the attribute itself and is true only for the Integer,
        // Float, Double, Short, Long, BigInteger and BigDecimal class names. A null type leaves
        // the flag unchanged.
        if(type != null) {
            String typeName = type.getClassName();
            if(!typeName.equals(Integer.class.getName()) && !typeName.equals(Float.class.getName()) &&
                !typeName.equals(Double.class.getName()) && !typeName.equals(Short.class.getName()) &&
                !typeName.equals(Long.class.getName()) && !typeName.equals(BigInteger.class.getName()) &&
                !typeName.equals(BigDecimal.class.getName()))
                attribute.setNumeric(false);
            else
                attribute.setNumeric(true);
        }

        // Size and precision are editable for the listed simple types and locked for everything
        // else, including business object types.
        if (type == SimpleType.BOOLEAN || type == SimpleType.DATE || type == SimpleType.DOUBLE || type == SimpleType.FLOAT ||
                type == SimpleType.INTEGER || type == SimpleType.LIST || type == SimpleType.LONG || type == SimpleType.STRING ||
                type == SimpleType.OBJECT)
        {
            getControl(attribute, AttributeDefinition.SIZE).setEditable(true);
            getControl(attribute, AttributeDefinition.PRECISION).setEditable(true);
        }
        else
        {
            getControl(attribute, AttributeDefinition.SIZE).setEditable(false);
            getControl(attribute, AttributeDefinition.PRECISION).setEditable(false);
        }

        if (type == SimpleType.STRING)
        {
            getControl(attribute, AttributeDefinition.MIN_LENGTH).setVisible(true);
            getControl(attribute, AttributeDefinition.UPPER_CASE).setVisible(true);
        }
        else
        {
            getControl(attribute, AttributeDefinition.MIN_LENGTH).setVisible(false);
            getControl(attribute, AttributeDefinition.UPPER_CASE).setVisible(false);
        }

        // A business object type shows the row-level security control and binds it to that
        // definition; any other type hides it.
        if (type instanceof BusinessObjectDefinition)
        {
            BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
            ExpressionControl ctrl = (ExpressionControl) getControl(attribute, AttributeDefinition.ROW_LEVEL_SECURITY_QUERY);
            ctrl.setBusinessObjectDefinition(bod);
            ctrl.setVisible(true);
        }
        else
        {
            getControl(attribute, AttributeDefinition.ROW_LEVEL_SECURITY_QUERY).setVisible(false);
        }

        // Range bounds follow the numeric flag set above.
        if (attribute.isNumeric())
        {
            getControl(attribute, AttributeDefinition.RANGE_MIN).setVisible(true);
            getControl(attribute, AttributeDefinition.RANGE_MAX).setVisible(true);
        }
        else
        {
            getControl(attribute, AttributeDefinition.RANGE_MAX).setVisible(false);
            getControl(attribute, AttributeDefinition.RANGE_MIN).setVisible(false);
        }

        refreshControlTypes();
        refreshValidationValues();
        refreshFormatControl(type);

        // Custom properties of the declaring definition are told about the new type.
        if (!attribute.isBase())
        {
        	BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
            AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                    {
                        if (attributeProperty instanceof CustomAttributeDefinitionProperty)
                            ((CustomAttributeDefinitionProperty) attributeProperty).notifyTypeChanged(this, attributeProperty);
                    }
                }
            }
        }
    }

    /**
     * Exposes the control type recorded by the last handled change; it is null before any change
     * on a new attribute.
     */
    public ControlType getLastControlType()
    {
        return _lastControlType;
    }

    /**
     * Handles a new control type selection. For new attributes it ties the mapping to the choice:
     * MULTI_SELECT forces a locked ONE_TO_MANY mapping for the association created on save, and
     * leaving MULTI_SELECT resets the mapping type to UNMAPPED and clears the mapping. Existing
     * attributes only get their validation choices refreshed and custom properties notified.
     */
    private void doControlTypeChanged()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        ControlType newControlType = (ControlType) getControl(attribute, AttributeDefinition.CONTROL_TYPE).getValue();

        if (_isNew)
        {
            if (ControlType.MULTI_SELECT.equals(newControlType))
            {
                FormControl mappingTypeCtrl = getControl(attribute, AttributeDefinition.MAPPING_TYPE);
                mappingTypeCtrl.setValue(MappingType.ONE_TO_MANY);
                mappingTypeCtrl.setEditable(false);

                _directMappingCtrl.setVisible(false);
                _allOtherMappingCtrl.setVisible(true);
                _mappingCtrl.setEditable(false);
            }
            else
            {
                FormControl mappingTypeCtrl = getControl(attribute, AttributeDefinition.MAPPING_TYPE);
                // _lastControlType still holds the previous choice here, since it is updated only
                // at the end of this method.
                if(ControlType.MULTI_SELECT.equals(_lastControlType))
                {
                    mappingTypeCtrl.setValue(MappingType.UNMAPPED);
                    _mappingCtrl.setValue(null);
                }
                mappingTypeCtrl.setEditable(true);

                // The column picker stays hidden after any control type change on a new attribute;
                // doMappingTypeChanged shows it again if the mapping type becomes DIRECT.
                _directMappingCtrl.setVisible(false);
                _allOtherMappingCtrl.setVisible(true);
                _mappingCtrl.setEditable(true);
            }
        }

        refreshValidationValues();

        if (!attribute.isBase())
        {
            BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
            AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                    {
                        if (attributeProperty instanceof CustomAttributeDefinitionProperty)
                            ((CustomAttributeDefinitionProperty) attributeProperty).notifyControlTypeChanged(this, attributeProperty);
                    }
                }
            }
        }

        // Recorded last so the branches above could compare against the previous choice.
        _lastControlType = newControlType;
    }
    
    /**
     * Forwards a format change to the custom properties of the declaring definition; base
     * attributes have none to notify.
     */
    private void doFormatChanged()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        if (!attribute.isBase())
        {
        	BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
            AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                    {
                        if (attributeProperty instanceof CustomAttributeDefinitionProperty)
                            ((CustomAttributeDefinitionProperty) attributeProperty).notifyFormatChanged(this, attributeProperty);
                    }
                }
            }
        }
    }

    /**
     * Shows the mapping control that matches the selected mapping type. DIRECT shows the column
     * picker, editable only in a default group, and warns when the picker holds a single option,
     * which the message reports as all columns already mapped. UNMAPPED clears and locks the
     * mapping. Every other type shows the relationship control, editable.
     */
    private void doMappingTypeChanged()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        MappingType mappingType = (MappingType) getControl(attribute, AttributeDefinition.MAPPING_TYPE).getValue();

        if (mappingType == MappingType.DIRECT)
        {
            _directMappingCtrl.setVisible(true);
            _allOtherMappingCtrl.setVisible(false);
            _mappingCtrl.setEditable(getGroup().isDefault());
            if (_directMappingCtrl instanceof SelectControl && ((SelectControl) _directMappingCtrl).getOptionCount() == 1)
                new MessageDialog(Message.INFO, MessageAdministration.ALL_COLUMNS_FROM_THIS_TABLE_ARE_ALREADY_MAPPED_CLICK_NEW, Buttons.OK).setVisible(true);
        }
        else if (mappingType == MappingType.UNMAPPED)
        {
            _directMappingCtrl.setVisible(false);
            _allOtherMappingCtrl.setVisible(true);
            _mappingCtrl.setValue(null);
            _mappingCtrl.setEditable(false);
        }
        else
        {
            _directMappingCtrl.setVisible(false);
            _allOtherMappingCtrl.setVisible(true);
            _mappingCtrl.setEditable(true);
        }

        // Any mapped type switches searchable and sortable on where they are currently off.
        if (mappingType != MappingType.UNMAPPED)
        {
            if (getControl(attribute, AttributeDefinition.SEARCHABLE).getValue() == Boolean.FALSE)
                getControl(attribute, AttributeDefinition.SEARCHABLE).setValue(true);

            if (getControl(attribute, AttributeDefinition.SORTABLE).getValue() == Boolean.FALSE)
                getControl(attribute, AttributeDefinition.SORTABLE).setValue(true);
        }

        // Validation choices depend on the mapping type through the collection check.
        refreshValidationValues();
    }

    /**
     * Chooses one of three save paths. A new MULTI_SELECT attribute is validated, confirmed and
     * given an association table and definition before saving. A DIRECT STRING attribute whose
     * column is a VARCHAR narrower than the new size may first widen the column. Everything else
     * saves at once. The first two paths return immediately and finish in a dialog listener
     * through continueSaveChanges, so callers cannot assume the save is done when this returns.
     */
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        final AttributeDefinition attribute = (AttributeDefinition) getConfigurable();

        if( _isNew && ControlType.MULTI_SELECT.equals(getControl(attribute, AttributeDefinition.CONTROL_TYPE).getValue()) )
        {
            try
            {
                // Validation runs before the confirmation, so nothing is created for an invalid
                // form; all reasons are joined one per line in an error dialog.
                validateControls();
            }
            catch(ValidationException e)
            {
                MessageBuffer text = new MessageBuffer();
                for (Message reason : e.getReasons())
                {
                    if (text.length() > 0)
                        text.append("\n");
                    text.append(reason);
                }

                new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
                return;
            }
            MessageDialog dialog = new MessageDialog(Message.CONFIRMATION, MessageAdministration.ASSOCIATION_TABLE_AND_BOD_WILL_BE_CREATED, Buttons.YES_NO);
            dialog.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(BaseDialog d)
                {
                    if (!d.isCanceled())
                    {
                        try
                        {
                            createAssociationTableAndBod();
                            // Creating tables and a definition requires a metadata reload after
                            // commit. If creation fails, the error is shown and the save is not
                            // continued.
                            _shouldReload = true;
                        }
                        catch (RMException e)
                        {
                            new ErrorDialog(e).setVisible(true);
                            return;
                        }
                        continueSaveChanges();
                    }
                }
            });

            dialog.setVisible(true);
            return;
        }
        else if (attribute.getMappingType() == MappingType.DIRECT && attribute.getType() == SimpleType.STRING)
        {
            // The decision uses the attribute's stored mapping type and type, and the column is
            // looked up by the stored mapping in the declaring definition's table.
            final String tableName = attribute.getDeclaredBy().getTableMapping();
            final ColumnDefinition columnDefinition = MetadataManager.getInstance().getTable(tableName).getColumn(attribute.getMapping());
            // The size control's text is parsed as an int; text that is not a whole number throws
            // NumberFormatException.
            final Integer newColumnSize = Integer.parseInt(getControl(attribute, AttributeDefinition.SIZE).getValue().toString());

            if (columnDefinition.getSize() < newColumnSize && columnDefinition.getType() == Types.VARCHAR)
            {
                // Sizes above 4000 are refused, except on the one dialect exempted in the check,
                // and the save stops.
                if (newColumnSize > 4000 && DatabaseDialect.getDialect() != DatabaseDialect.MYSQL)
                {
                    final MessageDialog dialog = new MessageDialog(Message.ERROR, MessageAdministration.SIZE_CANNOT_BE_MORE_THAN_4000, Buttons.OK);
                    dialog.setVisible(true);
                    return;
                }

                final MessageDialog dialog = new MessageDialog(Message.CONFIRMATION, MessageAdministration.DATABASE_COLUMN_SIZE_IS_LESS_THAN_THE_ATTRIBUTE_SIZE_DO_YOU_WANT_TO_INCREASE_THE_SIZE_OF_THE_COLUMN_IN_DATABASE, Buttons.YES_NO);
                dialog.setVisible(true);
                dialog.addListener(new DialogListener()
                {
                    @Override
                    public void dialogClosed(BaseDialog d)
                    {
                        if (!d.isCanceled())
                        {
                            // Builds the widening statement from the column's DDL type, keeping
                            // everything up to and including the opening parenthesis. Example:
                            // table T, column C, DDL type VARCHAR(100) and new size 255 give
                            // VARCHAR(255) and, on dialects using MODIFY, ALTER TABLE T MODIFY C
                            // VARCHAR(255). The two dialects excluded by the check use ALTER
                            // COLUMN instead, and one of them also adds SET DATA TYPE before the
                            // type.
                            StringBuffer modifyColumnSizeDdl = new StringBuffer();
                            String ddlTypeString = columnDefinition.getDdlType();
                            ddlTypeString = ddlTypeString.substring(0, ddlTypeString.indexOf("(") + 1).concat(newColumnSize + ")");

                            modifyColumnSizeDdl.append("ALTER TABLE ");
                            modifyColumnSizeDdl.append(tableName);

                            if (DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER && DatabaseDialect.getDialect() != DatabaseDialect.DB2)
                                modifyColumnSizeDdl.append(" MODIFY ");
                            else
                                modifyColumnSizeDdl.append(" ALTER COLUMN ");

                            modifyColumnSizeDdl.append(columnDefinition.getName());
                            modifyColumnSizeDdl.append(" ");

                            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                                modifyColumnSizeDdl.append(" SET DATA TYPE ");

                            modifyColumnSizeDdl.append(ddlTypeString);

                            JDBCUtil.executeUpdate(modifyColumnSizeDdl.toString());
                        }

                        // The save continues whether or not the user agreed to widen the column.
                        continueSaveChanges();
                    }
                });
                return;
            }
        }

        continueSaveChanges();
    }

    /**
     * Finishes a save. For a new attribute it first copies the name and labels from the controls
     * and sets the reference to the declaring definition's reference, a dot, and the name; for
     * example, Owner and total give Owner.total. Superclass save errors are shown in dialogs and
     * end the method without touching the originals. On success, any change of mapping type,
     * mapping, type or size sets _shouldReload, and the originals move to the saved values so the
     * next save compares against them.
     */
    private void continueSaveChanges()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();

        if (_isNew)
        {
            String name = (String) getControl(attribute, AttributeDefinition.NAME).getValue();
            attribute.setName(name);
            String ref = new StringBuilder(String.valueOf(attribute.getDeclaredBy().getRef())).append(".").append(name).toString();
            attribute.setRef(ref);
            attribute.setBase(false);
            attribute.setValue(AttributeDefinition.FORM_LABEL, getControl(attribute, AttributeDefinition.FORM_LABEL).getValue());
            attribute.setValue(AttributeDefinition.COLUMN_LABEL, getControl(attribute, AttributeDefinition.COLUMN_LABEL).getValue());
            // Marks the tracking record as a creation for this save.
            setCreateObjectFlagForTracking(true);
        }

        try
        {
            super.saveChanges();
        }
        catch (ValidationException e2)
        {
            MessageBuffer text = new MessageBuffer();
            for (Message reason : e2.getReasons())
            {
                if (text.length() > 0)
                    text.append("\n");
                text.append(reason);
            }

            new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
            return;
        }
        catch (PersistenceException e2)
        {
            new ErrorDialog(e2).setVisible(true);
            return;
        }
        catch (RMException e2)
        {
            new ErrorDialog(e2).setVisible(true);
            return;
        }

        if (!ObjectUtil.equals(attribute.getMappingType(), _origMappingType) || !ObjectUtil.equals(attribute.getMapping(), _origMapping) ||
                !ObjectUtil.equals(attribute.getType(), _origType) || !ObjectUtil.equals(Integer.valueOf(attribute.getSize()), Integer.valueOf(_origSize)))
            _shouldReload = true;

        _origMappingType = attribute.getMappingType();
        _origMapping = attribute.getMapping();
        _origType = attribute.getType();
        _origSize = attribute.getSize();
    }

    /**
     * After the superclass applies the form, a system administrator's edit-all checkbox is stored
     * as EDIT_ALL_SETTING: 1 when checked and 2 otherwise.
     */
    @Override
    protected void applyChanges(Configurable configurable)
    {
        super.applyChanges(configurable);
        if(Application.getInstance().isSystemAdministrator())
        {
        	AttributeDefinition attribute = (AttributeDefinition) configurable;
        	if(getControl(attribute, AttributeDefinition.EDIT_ALL_SETTING_PROPERTY).getValue().equals(Boolean.TRUE))
        	{
        		setValue(attribute, AttributeDefinition.EDIT_ALL_SETTING, Integer.valueOf(1));
        	}
        	else
        	{
        		setValue(attribute, AttributeDefinition.EDIT_ALL_SETTING, Integer.valueOf(2));
        	}
        }        
    }

    @Override
    protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration()
    {
        /**
         * getTrackingsForUpdateConfiguration from super class will give only common fields. Need to also track additional ones for AttributeDefinition.
         */
        List<ConfigurationTracking> configurationTrackingsList = new ArrayList<ConfigurationTracking>();
        Object oldValueForValidationType = getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE);
        ConfigurableProperty oldConfigurableProperty = null;
        // Resolves the property that held the original validation setting from the stored type
        // key; an unknown or null key leaves it null.
        if (ObjectUtil.equals(oldValueForValidationType, "validationValues"))
            oldConfigurableProperty = AttributeDefinition.VALIDATION_VALUES;
        else if (ObjectUtil.equals(oldValueForValidationType, "validationQuery"))
            oldConfigurableProperty = AttributeDefinition.VALIDATION_QUERY;
        else if (ObjectUtil.equals(oldValueForValidationType, "validationReferenceCategory"))
            oldConfigurableProperty = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY;
        else if (ObjectUtil.equals(oldValueForValidationType, "validationSql"))
            oldConfigurableProperty = AttributeDefinition.VALIDATION_SQL;

        Object origValueForOldProperty = getOrigValuesMapForTracking().get(oldConfigurableProperty);

        ConfigurableProperty currentConfigurableProperty = null;
        Object currentValueForValidationType = null;
        // Resolves the property and type key from the selected radio button, in the same order as
        // isChangeFound; no selection leaves both null.
        if (_validationValues._values.isSelected())
        {
            currentConfigurableProperty = AttributeDefinition.VALIDATION_VALUES;
            currentValueForValidationType = "validationValues";
        }
        else if (_validationValues._query.isSelected())
        {
            currentConfigurableProperty = AttributeDefinition.VALIDATION_QUERY;
            currentValueForValidationType = "validationQuery";
        }
        else if (_validationValues._referenceCategory.isSelected())
        {
            currentConfigurableProperty = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY;
            currentValueForValidationType = "validationReferenceCategory";
        }
        else if (_validationValues._sql.isSelected())
        {
            currentConfigurableProperty = AttributeDefinition.VALIDATION_SQL;
            currentValueForValidationType = "validationSql";
        }

        Object oldValueForCurrentProperty = getOrigValuesMapForTracking().get(currentConfigurableProperty);

        Object currentValueForCurrentProperty = null;
        if (currentConfigurableProperty != null)
            currentValueForCurrentProperty = _validationValues.getControlsByProperty().get(currentConfigurableProperty).getValue();

        AdfGroup adfGroup = getGroup().getAdfGroup();

        ConfigurationTracking configurationTracking = null;

        // When the validation type changed, up to three records are made: the old property cleared
        // (only if it had a value), the type key change, and the new property set (only if it has
        // a value). Example: moving from values to a query records VALIDATION_VALUES from the old
        // list to null, VALIDATION_TYPE from validationValues to validationQuery, and
        // VALIDATION_QUERY from null to the query.
        if (!ObjectUtil.equals(currentValueForValidationType, getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE)))
        {
            if (origValueForOldProperty != null)
            {
                configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(getConfigurable(), adfGroup, getConfigurationCommentForTracking(), origValueForOldProperty, null, oldConfigurableProperty);
                configurationTrackingsList.add(configurationTracking);
            }

            configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(getConfigurable(), adfGroup, getConfigurationCommentForTracking(), getOrigValuesMapForTracking().get(AttributeDefinition.VALIDATION_TYPE), currentValueForValidationType, AttributeDefinition.VALIDATION_TYPE);
            configurationTrackingsList.add(configurationTracking);

            if (currentValueForCurrentProperty != null)
            {
                configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(getConfigurable(), adfGroup, getConfigurationCommentForTracking(), null, currentValueForCurrentProperty, currentConfigurableProperty);
                configurationTrackingsList.add(configurationTracking);
            }
        }
        else if (!ObjectUtil.equals(oldValueForCurrentProperty, currentValueForCurrentProperty))
        {
            // With the same type, one record is made if the selected property's value changed.
            configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(getConfigurable(), adfGroup, getConfigurationCommentForTracking(), oldValueForCurrentProperty, currentValueForCurrentProperty, currentConfigurableProperty);
            configurationTrackingsList.add(configurationTracking);
        }

        // The custom records come first, followed by the superclass's records for the common
        // fields.
        configurationTrackingsList.addAll(super.getTrackingsForUpdateConfiguration());

        return configurationTrackingsList;
    }

    /**
     * Finishes a successful save. It registers the attribute with its declaring definition if
     * absent, closes a new attribute's form, refreshes the tree, and reports custom property
     * values.
     */
    @Override
    protected void doPostSaveChanges(boolean updating) throws RMException
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        if (!attribute.getDeclaredBy().getAttributes().contains(attribute))
            attribute.getDeclaredBy().addAttribute(attribute);
        // The display name is taken before closing and refreshing, so the new tree child can be
        // found by it.
        String attributeName = attribute.toString();

        if (_isNew)
            close();

        if (getRoot() != null)
        {
            // A new attribute is selected in the refreshed tree under the root; an existing one
            // refreshes the parent node instead.
            if (_isNew)
            {
                getRoot().refresh();
                AbstractTreeNode child = getRoot().getChild(new Message(attributeName));
                child.setSelected();
            }
            else
                getRoot().getParent().refresh();
        }
        // From here on the form treats the attribute as existing.
        _isNew = false;

        if (!attribute.isBase())
        {
        	BusinessObjectDefinition<? extends Persistent> declaredByBod = attribute.getDeclaredBy();
            AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(declaredByBod);
            if (attrManager != null)
            {
                List<ConfigurableProperty> attributeProperties = attrManager.getAttributeProperties();
                if(attributeProperties != null && attributeProperties.size() > 0)
                {
                    for (ConfigurableProperty attributeProperty : attributeProperties)
                    {
                        if (attributeProperty instanceof CustomAttributeDefinitionProperty)
                        {
                            // Non-string values are passed as their toString text, so an Integer 5
                            // becomes 5; null stays null.
                            Object propertyValue = getControl(attributeProperty).getValue();
                            if (propertyValue != null && !(propertyValue instanceof String))
                                propertyValue = propertyValue.toString();

                            ((CustomAttributeDefinitionProperty) attributeProperty).notifyAttributeSavedOrImported((String) propertyValue);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setValue(Configurable configurable, ConfigurableProperty property, Object currentValue)
    {
        super.setValue(configurable, property, currentValue);
        // For non-base attributes in a default role, each value is also written straight onto the
        // attribute, with the text none in any case turned into null.
        if (!configurable.isBase() && getGroup().isRole() && getGroup().isDefault())
        {
            if (ObjectUtil.equalsIgnoreCase(currentValue, "none"))
                currentValue = null;
            configurable.setValue(property, currentValue);
        }
    }

    /**
     * Supplies the value shown for DEFAULT: null when nothing is stored, the raw text for
     * CURRENCY-formatted attributes, and otherwise the stored text converted by
     * AttributeDefinition.getDefault for the attribute's type. Other properties come from the
     * superclass.
     */
    @Override
    public Object getControlValue(ConfigurableProperty property)
    {
        if (property == AttributeDefinition.DEFAULT)
        {
            AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
            // Key and audit attributes offer no default value
            if (attribute.isPartOfKey() || (attribute.getName() != null && (attribute.getName().equalsIgnoreCase("creationDate") || attribute.getName().equalsIgnoreCase("modificationDate") || attribute.getName().equalsIgnoreCase("createdBy") || attribute.getName().equalsIgnoreCase("modifiedBy"))))
                return null;

            Type type = attribute.getType();
            Object value = getValue(property);
            if (value == null)
                return null;
            else
            {
                if (attribute.getFormat() != null && attribute.getFormat().equals(Format.CURRENCY))
                    return value.toString();
                else
                    return AttributeDefinition.getDefault(type, value.toString());
            }
        }
        else
            return super.getControlValue(property);
    }

    @Override
    public void commitChanges() throws PersistenceException
    {
        super.commitChanges();
    }

    /**
     * Runs the superclass checks and then the attribute rules, stopping at the first failure with
     * a ValidationException. Currency, currency date and range checks apply to every attribute,
     * and base attributes stop there. Later returns end the checks early for locked mapping types,
     * unmapped attributes of administrators, unchanged mapping settings, new multi-select
     * attributes and DERIVED mappings.
     */
    @Override
    public void validateControls() throws ValidationException
    {
        super.validateControls();
        
        AttributeDefinition attribute =  (AttributeDefinition) getConfigurable();
        
        FormControl currencyAttributeControl = getControl(attribute, AttributeDefinition.CURRENCY_ATTRIBUTE);

        // A currency attribute must name an attribute of the declaring definition that is a
        // currency or is typed as the Currency definition.
        if (currencyAttributeControl.getValue() != null && !isValidCurrencyAttribute(currencyAttributeControl.getValue().toString()))
            throw new ValidationException(MessageAdministration.PLEASE_ENTER_A_VALID_CURRENCY_ATTRIBUTE);
        
        FormControl currencyDateAttributeControl = getControl(attribute, AttributeDefinition.CURRENCY_DATE_ATTRIBUTE);
        
        if (currencyDateAttributeControl.getValue() != null && !isValidCurrencyDateAttribute(currencyDateAttributeControl.getValue().toString()))
            throw new ValidationException(MessageAdministration.PLEASE_ENTER_A_VALID_CURRENCY_DATE_ATTRIBUTE);

        FormControl maxRange = getControl(attribute, AttributeDefinition.RANGE_MAX);
        FormControl minRange = getControl(attribute, AttributeDefinition.RANGE_MIN);
        
        // Range bounds are compared as BigDecimal from their text, so 10 and 10.0 count as equal;
        // min 10 with max 5 gives compareTo -1 and fails. Text that is not a number throws
        // NumberFormatException.
        if (maxRange.getValue() != null && minRange.getValue() != null)
        {
            BigDecimal rangeMin = new BigDecimal(minRange.getValue().toString());
            BigDecimal rangeMax = new BigDecimal(maxRange.getValue().toString());
            
            if (rangeMax.compareTo(rangeMin) == -1)
                throw new ValidationException(MessageAdministration.MAX_RANGE_SHOULD_BE_GREATER_THAN_MIN_RANGE);
        }

        if (attribute.isBase())
            return;

        // Only a new attribute's name is checked, against the declaring definition.
        if (_isNew)
        {
            FormControl nameCtrl = getControl(attribute, AttributeDefinition.NAME);
            nameCtrl.setRequired(true);
            String name = (String) nameCtrl.getValue();
            attribute.validateAttributeName(name, nameCtrl.getLabel(), attribute.getDeclaredBy(), true);
        }

        FormControl formLabelCtrl = getControl(attribute, AttributeDefinition.FORM_LABEL);
        Message formLabel = (Message) formLabelCtrl.getValue();
        // Blank labels count as missing after trimming.
        if (formLabel == null || formLabel.trim().length() == 0)
            throw new ValidationException(MessageCommon.YOU_MUST_SPECIFY_A_VALUE_FOR_OBJECTS.args(formLabelCtrl.getLabel()));

        FormControl columnLabelCtrl = getControl(attribute, AttributeDefinition.COLUMN_LABEL);
        Message columnLabel = (Message) columnLabelCtrl.getValue();
        if (columnLabel == null || columnLabel.trim().length() == 0)
            throw new ValidationException(MessageCommon.YOU_MUST_SPECIFY_A_VALUE_FOR_OBJECTS.args(columnLabelCtrl.getLabel()));

        // With the mapping type locked, the type and mapping cannot have changed here, so the
        // remaining checks are skipped.
        if (!getControl(attribute, AttributeDefinition.MAPPING_TYPE).isEditable())
            return;

        Type type = (Type) getControl(attribute, AttributeDefinition.TYPE).getValue();
        if (type == null)
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_TYPE);

        // The validation group's own checks run only while it is visible; calculated attributes
        // hide it.
        if (_validationValues.isVisible())
            _validationValues.validateControls();

        // Every validation value must convert to the selected type with toValue. Each value whose
        // conversion throws is listed by its text in one message, rather than stopping at the
        // first.
        ArrayList<String> invalidValues = new ArrayList<String>();
        if (_validationValues != null && _validationValues.getValues() != null)
        {
            if (_validationValues.getValues() instanceof List<?>)
            {
                List<ValidationValue> values = _validationValues.getValues();
                if (values != null && !values.isEmpty())
                {
                    for (ValidationValue value : values)
                    {
                        try
                        {
                            type.toValue(value.getValue());
                        }
                        catch (Exception e)
                        {
                            invalidValues.add(value.toString());
                        }
                    }
                }

                if (!invalidValues.isEmpty())
                    throw new ValidationException(MessageAdministration.INVALID_VALIDATION_VALUE.args(StringUtil.formatMessage(invalidValues)));
            }
        }

        MappingType mappingType = (MappingType) getControl(attribute, AttributeDefinition.MAPPING_TYPE).getValue();
        if (mappingType == null)
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_MAPPING_TYPE);

        // For users with the system administrator role reference, an UNMAPPED attribute needs a
        // getter implementation and skips all mapping checks.
        if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator") &&
                mappingType == MappingType.UNMAPPED)
        {
            FormControl getterImplCtrl = getControl(AttributeDefinition.GETTER_IMPL);
            if (getterImplCtrl != null & (getterImplCtrl.getValue() == null || getterImplCtrl.getValue() == ""))
                throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_GETTER_IMPLEMENTATION_IN_CASE_OF_UNMAPPED_ATTRIBUTE);
            return;
        }

        String mapping = (String) _mappingCtrl.getValue();
        Integer columnSize = Integer.parseInt(getControl(attribute, AttributeDefinition.SIZE).getValue().toString());

        // Nothing in the mapping, type or size changed since the last save, so the stored mapping
        // is taken as valid.
        if (ObjectUtil.equals(mappingType, _origMappingType) && ObjectUtil.equals(mapping, _origMapping) && ObjectUtil.equals(type, _origType) &&
                ObjectUtil.equals(columnSize, Integer.valueOf(_origSize)))
            return;

        // A new multi-select attribute gets its mapping from createAssociationTableAndBod during
        // the save.
        if(_isNew && ControlType.MULTI_SELECT.equals(getControl(attribute, AttributeDefinition.CONTROL_TYPE).getValue()))
            return;

        if (mapping == null)
            throw new ValidationException(Message.MAPPING_MUST_BE_SPECIFIED_FOR_TYPE_MAPPING_TYPES.args(MappingType.getMappingTypeLabelsByType(mappingType)));

        if (mappingType == MappingType.DERIVED)
            return;

        // DIRECT needs a type whose class name starts with java., such as java.lang.String; every
        // other mapping type needs a business object type.
        if (mappingType == MappingType.DIRECT)
        {
            if (!type.getClassName().startsWith("java."))
                throw new ValidationException(Message.INVALID_MAPPING_TYPE_SPECIFIED_FOR_A_TYPE_ATTRIBUTE.args(type.getName()));
        }
        else if (mappingType != MappingType.DERIVED && !(type instanceof BusinessObjectDefinition))
        {
            throw new ValidationException(Message.INVALID_MAPPING_TYPE_SPECIFIED_FOR_A_TYPE_ATTRIBUTE.args(type.getName()));
        }

        if (mappingType == MappingType.DIRECT)
        {
            String columnName = mapping;
            TableDefinition table = MetadataManager.getInstance().getTable(attribute.getDeclaredBy().getTableMapping());
            // The column must exist in the declaring definition's table.
            if (!table.isColumnDefined(columnName))
                throw new ValidationException(Message.COLUMN_COLUMNNAME_NOT_FOUND_WITHIN_TABLE.args(mapping, table.getName()));

            // BOOLEAN may map only to DECIMAL, NUMERIC or INTEGER columns.
            if (type == SimpleType.BOOLEAN)
            {
                ArrayList<Integer> allowedColumnTypeForBoolean = new ArrayList<Integer>();
                allowedColumnTypeForBoolean.add(Types.DECIMAL);
                allowedColumnTypeForBoolean.add(Types.NUMERIC);
                allowedColumnTypeForBoolean.add(Types.INTEGER);
                if (!allowedColumnTypeForBoolean.contains(table.getColumn(columnName).getType()))
                    throw new ValidationException(Message.INVALID_MAPPING_SPECIFIED_FOR_A_BOOLEAN_ATTRIBUTE);
            }

            // No other attribute of the declaring definition may already map the same column,
            // compared without regard to case.
            for (Attribute attr : attribute.getDeclaredBy().getAttributes())
            {
                if (attr == attribute)
                    continue;
                if (attr instanceof AttributeDefinition)
                {
                    for (String mappedColumnName : ((AttributeDefinition) attr).getMappedColumnNames())
                    {
                        if (mappedColumnName.equalsIgnoreCase(columnName))
                            throw new ValidationException(Message.COLUMN_COLUMNNAME_IS_ALREADY_BEING_USED_BY_ATTRIBUTE_ATTR_LABEL.args(columnName, attr.getFormLabel()));
                    }
                }
            }
        }
        else
        {
            // Relationship mappings have the form foreignTable.foreignKey=primaryTable.primaryKey,
            // split at the first = and then at the first dot of each side. Example:
            // ORDER_LINE.ORDER_ID=ORDERS.ID gives foreign table ORDER_LINE, key ORDER_ID, primary
            // table ORDERS and key ID. Both tables and both columns must be known, and the primary
            // column must be part of its table's key.
            int index = mapping.indexOf("=");
            if (index == -1)
                throw new ValidationException(Message.INVALID_MAPPING_SPECIFIED_FOR_A_TYPE_MAPPING_TYPE.args(MappingType.getMappingTypeLabelsByType(mappingType)).append(Message.MAPPING_SHOULD_BE_SPECIFIED_IN_THE_FORM_FOREIGN_TABLE_FOREIGN_KEY_PRIMARY_TABLE_PRIMARY_KEY));
            String foreignSpec = mapping.substring(0, index);
            String primarySpec = mapping.substring(index + 1);
            index = foreignSpec.indexOf(".");
            if (index == -1)
                throw new ValidationException(Message.INVALID_MAPPING_SPECIFIED_FOR_A_TYPE_MAPPING_TYPE.args(MappingType.getMappingTypeLabelsByType(mappingType)).append(Message.MAPPING_SHOULD_BE_SPECIFIED_IN_THE_FORM_FOREIGN_TABLE_FOREIGN_KEY_PRIMARY_TABLE_PRIMARY_KEY));
            String foreignTable = foreignSpec.substring(0, index);
            String foreignKey = foreignSpec.substring(index + 1);

            if (!MetadataManager.getInstance().isTableDefined(foreignTable))
                throw new ValidationException(Message.TABLE_FOREIGNTABLE_NOT_FOUND_IF_TABLE_WAS_RECENTLY_ADDED_RESTART_APPLICATION_SERVER.args(foreignTable));

            index = primarySpec.indexOf(".");
            if (index == -1)
                throw new ValidationException(Message.INVALID_MAPPING_SPECIFIED_FOR_A_TYPE_MAPPING_TYPE.args(MappingType.getMappingTypeLabelsByType(mappingType)).append(Message.MAPPING_SHOULD_BE_SPECIFIED_IN_THE_FORM_FOREIGN_TABLE_FOREIGN_KEY_PRIMARY_TABLE_PRIMARY_KEY));
            String primaryTable = primarySpec.substring(0, index);
            String primaryKey = primarySpec.substring(index + 1);

            if (!MetadataManager.getInstance().isTableDefined(primaryTable))
                throw new ValidationException(Message.TABLE_FOREIGNTABLE_NOT_FOUND_IF_TABLE_WAS_RECENTLY_ADDED_RESTART_APPLICATION_SERVER.args(primaryTable));

            TableDefinition foreignTableDefn = MetadataManager.getInstance().getTable(foreignTable);
            if (!foreignTableDefn.isColumnDefined(foreignKey))
                throw new ValidationException(Message.COLUMN_COLUMNNAME_NOT_FOUND_WITHIN_TABLE.args(foreignKey, foreignTable));

            TableDefinition primaryTableDefn = MetadataManager.getInstance().getTable(primaryTable);
            if (!primaryTableDefn.isColumnDefined(primaryKey))
                throw new ValidationException(Message.COLUMN_COLUMNNAME_NOT_FOUND_WITHIN_TABLE.args(primaryKey, primaryTable));
            if (!primaryTableDefn.getColumn(primaryKey).isPartOfKey())
                throw new ValidationException(Message.COLUMN_COLUMNNAME_IS_NOT_THE_PRIMARY_KEY_OF_TABLE.args(primaryKey, primaryTable));

            // The type was checked above to be a business object definition.
            BusinessObjectDefinition<? extends Persistent> referencedBod = (BusinessObjectDefinition<? extends Persistent>) type;

            // ONE_TO_MANY needs the referenced definition's table on the foreign side and the
            // declaring table on the primary side; MANY_TO_ONE is the reverse. Any other mapping
            // type, such as MANY_TO_MANY, is rejected here.
            if (mappingType == MappingType.ONE_TO_MANY)
            {
                if (!ObjectUtil.equals(referencedBod.getTableMapping(), foreignTable))
                    throw new ValidationException(Message.EXPECTED_OBJ1_BUT_FOUND_OBJ2.args(referencedBod.getTableMapping(), foreignTable));
                if (!ObjectUtil.equals(attribute.getDeclaredBy().getTableMapping(), primaryTable))
                    throw new ValidationException(Message.EXPECTED_OBJ1_BUT_FOUND_OBJ2.args(attribute.getDeclaredBy().getTableMapping(), primaryTable));
            }
            else if (mappingType == MappingType.MANY_TO_ONE)
            {
                if (!ObjectUtil.equals(attribute.getDeclaredBy().getTableMapping(), foreignTable))
                    throw new ValidationException(Message.EXPECTED_OBJ1_BUT_FOUND_OBJ2.args(attribute.getDeclaredBy().getTableMapping(), foreignTable));
                if (!ObjectUtil.equals(referencedBod.getTableMapping(), primaryTable))
                    throw new ValidationException(Message.EXPECTED_OBJ1_BUT_FOUND_OBJ2.args(referencedBod.getTableMapping(), primaryTable));
            }
            else
            {
                throw new ValidationException(Message.UNEXPECTED_MAPPING_TYPE.args(MappingType.getMappingTypeLabelsByType(mappingType)));
            }

            // For MANY_TO_ONE the foreign key column lives in the declaring table, so no other
            // attribute may map it.
            if (mappingType == MappingType.MANY_TO_ONE)
            {
                for (Attribute attr : attribute.getDeclaredBy().getAttributes())
                {
                    if (attr == attribute)
                        continue;
                    if (attr instanceof AttributeDefinition)
                    {
                        for (String mappedColumnName : ((AttributeDefinition) attr).getMappedColumnNames())
                        {
                            if (mappedColumnName.equalsIgnoreCase(foreignKey))
                                throw new ValidationException(Message.COLUMN_COLUMNNAME_IS_ALREADY_BEING_USED_BY_ATTRIBUTE_ATTR_LABEL.args(foreignKey, attr.getFormLabel()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds attribute-specific entries to the superclass's values. Only the validation property
     * chosen by the selected radio button keeps its control value, the others are set to null, and
     * VALIDATION_TYPE gets the matching key; with no selection all five are null. Hidden controls
     * store defaults so that settings which do not apply are not saved: UPPER_CASE becomes false,
     * and length, range, row-level security and hidden access criteria become null.
     */
    @Override
    protected Map<ConfigurableProperty, Object> getValuesByProperty()
    {
        Map<ConfigurableProperty, Object> valuesByProperty = super.getValuesByProperty();
        if (!getConfigurable().isBase()) // mapping is held by the combined mapping control
            valuesByProperty.put(AttributeDefinition.MAPPING, _mappingCtrl.getValue());

        if (_validationValues._values.isSelected())
        {
            valuesByProperty.put(AttributeDefinition.VALIDATION_VALUES, _validationValues.getValues());
            valuesByProperty.put(AttributeDefinition.VALIDATION_QUERY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_SQL, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_TYPE, "validationValues");
        }
        else if (_validationValues._query.isSelected())
        {
            valuesByProperty.put(AttributeDefinition.VALIDATION_VALUES, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_QUERY, _validationValues.getQuery());
            valuesByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_SQL, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_TYPE, "validationQuery");
        }
        else if (_validationValues._referenceCategory.isSelected())
        {
            valuesByProperty.put(AttributeDefinition.VALIDATION_VALUES, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_QUERY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, _validationValues.getReferenceCategory());
            valuesByProperty.put(AttributeDefinition.VALIDATION_SQL, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_TYPE, "validationReferenceCategory");
        }
        else if (_validationValues._sql.isSelected())
        {
            valuesByProperty.put(AttributeDefinition.VALIDATION_VALUES, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_QUERY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_SQL, _validationValues.getSQL());
            valuesByProperty.put(AttributeDefinition.VALIDATION_TYPE, "validationSql");
        }
        else
        {
            valuesByProperty.put(AttributeDefinition.VALIDATION_VALUES, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_QUERY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_SQL, null);
            valuesByProperty.put(AttributeDefinition.VALIDATION_TYPE, null);
        }

        if (!getControl(AttributeDefinition.UPPER_CASE).isVisible())
            valuesByProperty.put(AttributeDefinition.UPPER_CASE, false);

        if (!getControl(AttributeDefinition.MIN_LENGTH).isVisible())
            valuesByProperty.put(AttributeDefinition.MIN_LENGTH, null);
        
        if (!getControl(AttributeDefinition.RANGE_MAX).isVisible())
            valuesByProperty.put(AttributeDefinition.RANGE_MAX, null);

        if (!getControl(AttributeDefinition.RANGE_MIN).isVisible())
            valuesByProperty.put(AttributeDefinition.RANGE_MIN, null);

        if (!getControl(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY).isVisible())
            valuesByProperty.put(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY, null);
        
        // Access criteria are considered only when the control was added, since addControls adds
        // it only when the definition allows it.
        if (getControlsByProperty().containsKey(AttributeDefinition.ACCESS_CRITERIA_QUERY) && (!getControl(AttributeDefinition.ACCESS_CRITERIA_QUERY).isVisible()))
            valuesByProperty.put(AttributeDefinition.ACCESS_CRITERIA_QUERY, null);
        
        return valuesByProperty;
    }

    /**
     * Paired with doDeleteAndPostProcessing, which completes the delete itself when no prompt will
     * be shown.
     */
    @Override
    protected void promptCommentDialogForTracking(String trackingCategory)
    {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt() || !trackingCategory.equals(ConfigurationTracking.CATEGORY_DELETE)) // no comment prompt for deletes when prompting is turned off
            super.promptCommentDialogForTracking(trackingCategory);
    }

    @Override
    protected void doDeleteAndPostProcessing() throws ValidationException, PersistenceException
    {
        super.doDeleteAndPostProcessing();
        if (!ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) // delete is completed without a comment when prompting is turned off
            completeSave(ConfigurationTracking.CATEGORY_DELETE, null);
    }

    /**
     * For a multi-select attribute the prompt names the association table to be dropped. The table
     * is found by parsing the association mapping control into an association class name and
     * looking up that definition's table.
     */
    @Override
    protected Message getDeletePrompt()
    {
        if(ControlType.MULTI_SELECT.equals(_lastControlType))
        {
           AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
           AssociationMapping associationMapping = new AssociationMapping((String)getControl(attribute, AttributeDefinition.ASSOCIATION_MAPPING).getValue());
           BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(associationMapping.getAssociationClassName());
           String tableName = bod.getTableMapping();
           return MessageAdministration.ASSOCIATION_TABLE_AND_BOD_WILL_BE_DROPPED.args(tableName);
        }

        return super.getDeletePrompt();
    }

    /**
     * Deletes the attribute and, for a multi-select one, its association table and definition. The
     * name and association mapping are read before super.doDelete, while the controls still hold
     * them. If no configuration comment was set, the comment prompt is re-enabled and nothing else
     * happens; otherwise the attribute is detached and either the association is removed or a note
     * says the attribute returns on the next server restart.
     */
    @Override
    public void doDelete() throws ValidationException, PersistenceException
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        BusinessObjectDefinition ownerBod = attribute.getDeclaredBy();

        boolean isMultiSelect = ControlType.MULTI_SELECT.equals(_lastControlType);
        String attrName = (String)getControl(attribute, AttributeDefinition.NAME).getValue();

        AssociationMapping associationMapping = null;
        if(isMultiSelect)
        {
            associationMapping = new AssociationMapping((String)getControl(attribute, AttributeDefinition.ASSOCIATION_MAPPING).getValue());
        }

        super.doDelete();

        if (!isConfigurationCommentSet())
        {
            setShouldDisplayCommentPromptForTracking(true);
            return;
        }

        refreshAfterDelete();
        if(isMultiSelect)
        {
            // The helper is built on the grandparent of the root tree node, the same node
            // createAssociationTableAndBod uses.
            AssociationHelper associationHelper = new AssociationHelper((ConfigurableTreeNode) getRoot().getParent().getParent(), getGroup());
            associationHelper.removeAssociationTableAndBod(ownerBod, attrName, associationMapping.getAssociationClassName());
        }
        else
        {
            new MessageDialog(Message.ATTRIBUTE_DELETED, Message.PLEASE_NOTE_THAT_THIS_ATTRIBUTE_WILL_BE_RECREATED_AUTOMATICALLY_UPON_THE_NEXT_SERVER_RESTART, Buttons.OK).setVisible(true);
        }

    }

    /**
     * After the superclass delete, every group and role drops its references to the attribute and
     * commits, and then all security profiles refresh.
     */
    @Override
    protected void doDelete(Group group)
    {
        super.doDelete(group);
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        for (Group aGroup : GroupManager.getInstance().getGroupsAndRoles())
        {
            aGroup.dereferenceAttribute(attribute);
            aGroup.commit(false);
        }
        SecurityProfile.refreshAll();
    }

    /**
     * The attribute is removed from its declaring definition before the superclass refresh.
     */
    @Override
    protected void refreshAfterDelete()
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        attribute.getDeclaredBy().removeAttribute(attribute);
        super.refreshAfterDelete();
    }
    
    /**
     * A specification that findAttribute rejects with RMRuntimeException is logged and counts as
     * invalid. Otherwise it is valid when the found attribute is a currency or is typed as the
     * Currency definition.
     */
    private boolean isValidCurrencyAttribute(String currencyAttribute)
    {
        AttributeDefinition attribute =  (AttributeDefinition) getConfigurable();
        
        Attribute currencyAttr = null;
        
        try
        {
            currencyAttr = attribute.getDeclaredBy().findAttribute(currencyAttribute);
            
        }
        catch (RMRuntimeException e)
        {
            s_log.error(currencyAttribute + " is not a valid attribute specification");
            return false;
        }
        
        if (currencyAttr.isCurrency() || (currencyAttr.getType() instanceof BusinessObjectDefinition && (BusinessObjectDefinition) currencyAttr.getType() == Currency.DEFINITION))
            return true;
        else
            return false;
    }
    
    /**
     * Uses the same lookup as the currency check; the specification is valid only when the found
     * attribute is a date.
     */
    private boolean isValidCurrencyDateAttribute(String currencyDateAttribute)
    {
        AttributeDefinition attribute =  (AttributeDefinition) getConfigurable();
        
        Attribute currencyDateAttr = null;
        
        try
        {
            currencyDateAttr = attribute.getDeclaredBy().findAttribute(currencyDateAttribute);
        }
        catch (RMRuntimeException e)
        {
            s_log.error(currencyDateAttribute + " is not a valid attribute specification");
            return false;
        }
        
        if (currencyDateAttr.isDate())
            return true;
        else
            return false;
    }

    /**
     * Creates the association table and definition for a new multi-select attribute from the name
     * and size controls. It then fills the relationship mapping with the helper's mapping and the
     * association mapping control with the returned info, and locks the mapping, type, name and
     * control type. The size text must parse as an int.
     */
    private void createAssociationTableAndBod() throws RMException
    {
        AttributeDefinition attribute = (AttributeDefinition) getConfigurable();
        BusinessObjectDefinition ownerBod = attribute.getDeclaredBy();
        String attrName = (String)getControl(attribute, AttributeDefinition.NAME).getValue();
        int attrSize = Integer.parseInt(getControl(attribute, AttributeDefinition.SIZE).getValue().toString());

        AssociationHelper associationHelper = new AssociationHelper((ConfigurableTreeNode) getRoot().getParent().getParent(), getGroup());
        AssociationMapping info = associationHelper.createAssociationTableAndBod(ownerBod, attrName, attrSize);

        _allOtherMappingCtrl.setValue(associationHelper.getMapping());
        _allOtherMappingCtrl.setEditable(false);
        FormControl associationMappingCtrl = getControl(attribute, AttributeDefinition.ASSOCIATION_MAPPING);
        associationMappingCtrl.setValue(info.toString());
        getControl(attribute, AttributeDefinition.TYPE).setEditable(false);
        getControl(attribute, AttributeDefinition.NAME).setEditable(false);
        getControl(attribute, AttributeDefinition.CONTROL_TYPE).setEditable(false);
    }

    /**
     * Reloads metadata before the superclass's post-commit work when the last save asked for it.
     * The finally block clears the flag even if the reload or the superclass throws, so a failed
     * reload is not repeated on the next commit.
     */
    @Override
    public void afterCommit()
    {
        try
        {
            if (_shouldReload)
            {
                SystemUtil.reloadMetadata(Message.MAPPING_TYPE_CHANGED,
                        Message.MAPPING_TO_BE_RELOADED_WHICH_WILL_CAUSE_ALL_OTHER_USERS_TO_BE_FORCIBLY_LOGGED_OUT);
            }

            super.afterCommit();
        }
        finally
        {
            _shouldReload = false;
        }
    }
}
