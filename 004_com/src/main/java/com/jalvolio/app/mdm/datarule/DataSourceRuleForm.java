/*
 * Provides the edit form for a data source rule on supplier records. The constructor lays out
 * description, priority and status, then four collapsible groups: target data source, trusted
 * attribute list, supplier condition and score thresholds. The rule type decides which groups
 * show; setObject loads a rule and sets defaults for a new one, doTypeChanged reacts when the user
 * picks another type, and both end in showOrHideGroupControls. validateControls gathers every
 * error into one ValidationException, and applyChanges writes the condition as XML, the trusted
 * attributes as a comma-separated string and a generated rule name back onto the rule. The nested
 * list control converts between attribute lists and those strings.
 */
package com.jalvolio.app.mdm.datarule;

import com.jalvolio.app.mdm.datasource.DataSourceSupplierAttributeTreeNodeChildFactory;
import com.jalvolio.app.mdm.datasource.DataSourceSupplierAttributesListEditor;
import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExtendedExpressionTableControl;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataSourceRuleForm extends DynamicForm {
    /**
     * Each group is shown or hidden as a unit by showOrHideGroupControls and setObject, and
     * validateControls reads their visibility to decide which checks apply, so visibility also
     * records which kind of rule is being edited.
     */
    private CollapsableControlGroup _scoreThresholdGroup;
    private CollapsableControlGroup _dataSourceConditionGroup;
    private CollapsableControlGroup _trustedAttributeConditionGroup;
    private CollapsableControlGroup _targetDataSourceGroup;

    private FormControl _status;
    private NumberControl _minScoreThreshold;
    private NumberControl _maxScoreThreshold;
    private NumberControl _priority;
    private SelectControl _targetDataSource;
    private SelectControl _maxThresholdAction;
    /**
     * Holds a list of Supplier attributes; its string form is what the rule stores as trusted
     * attributes.
     */
    private DataSourceSupplierAttributesControl _trustedAttributesCtl;

    /**
     * Data source the edited rule belongs to; set in setObject, it is excluded from the target
     * choices and decides whether the source-supplier type is offered.
     */
    private DataSource _currentDataSource = null;

    private ExtendedExpressionTableControl _dataSourceCondition;

    protected DataSourceRuleForm() {
        super(DataSourceRule.DEFINITION, MessageVSM.DATA_SOURCE_RULE_TYPE_DESCRIPTION,
                DataSourceRule.TYPE);
        setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
        setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);
        startNewRow();
        addControl(DataSourceRule.DESCRIPTION);

        _priority = (NumberControl) addControl(DataSourceRule.PRIORITY);
        _status = addControl(DataSourceRule.STATUS);
        startNewRow();

        _targetDataSourceGroup = (CollapsableControlGroup) addGroup(
                MessageVSM.DATA_SOURCE_RULE_TARGET_DATA_SOURCE, 1);
        _targetDataSource = (SelectControl) addControl(DataSourceRule.TARGET_DATA_SOURCE);
        // At construction _currentDataSource is still null, so this only empties the option list;
        // real options arrive after setObject, once the type is CREATE_SOURCE_SUPPLIER.
        populateInternalDataSources();

        startNewRow();
        _trustedAttributeConditionGroup = (CollapsableControlGroup) addGroup(
                MessageVSM.DATA_SOURCE_RULE_ATTRIBUTE_LIST
                        .args(Supplier.DEFINITION.getName()), 1);
        _trustedAttributesCtl = new DataSourceSupplierAttributesControl(
                DataSourceObject.TRUSTED_ATTRIBUTES.getFormLabel());
        _trustedAttributesCtl
                .setHelpText(MessageVSM.DATA_SOURCE_RULE_TRUSTED_ATTRIBUTE_HELPTEXT
                        .args(Supplier.DEFINITION.getName()));
        addControl(_trustedAttributesCtl);

        startNewRow();
        _dataSourceConditionGroup = (CollapsableControlGroup) addGroup(
                MessageVSM.DATA_SOURCE_RULE_CONDITION.args(Supplier.DEFINITION.getName()), 1);
        // Condition builder over Supplier attributes, limited to expressions that can be evaluated
        // in memory.
        _dataSourceCondition = new ExtendedExpressionTableControl(Supplier.DEFINITION,
                AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
        _dataSourceCondition.setLabel(DataSourceRule.CONDITION.getFormLabel());
        addControl(_dataSourceCondition);
        _dataSourceCondition.setHelpText(MessageVSM.DATA_SOURCE_RULE_DS_MASTER_CONDITION_HELPTEXT
                .args(Supplier.DEFINITION.getName()));


        startNewRow();
        _scoreThresholdGroup = (CollapsableControlGroup) addGroup(
                MessageVSM.DATA_SOURCE_RULE_SCORE_THRESHOLD, 2);
        _minScoreThreshold = (NumberControl) addControl(DataSourceRule.MIN_SCORE_THRESHOLD);
        // Both threshold controls are bounded to scores from 0 through 100.
        _minScoreThreshold.setRangeMin(0);
        _minScoreThreshold.setRangeMax(100);

        _minScoreThreshold.setHelpText(MessageVSM.DATA_SOURCE_RULE_MIN_SCORE_HELPTEXT
                .args(Supplier.DEFINITION.getName()));
        _maxScoreThreshold = (NumberControl) addControl(DataSourceRule.MAX_SCORE_THRESHOLD);
        _maxScoreThreshold.setRangeMin(0);
        _maxScoreThreshold.setRangeMax(100);
        _maxScoreThreshold.setHelpText(MessageVSM.DATA_SOURCE_RULE_MAX_SCORE_HELPTEXT);
        _maxThresholdAction = (SelectControl) addControl(DataSourceRule.MAX_THRESHOLD_ACTION);

        setPreferredWidth(850);
        setPreferredHeight(550);
    }

    @Override
    protected void doTypeChanged() {
        super.doTypeChanged();
        showOrHideGroupControls();
        updateExpressionEditor(true);
    }

    /**
     * Maps the selected type to visible groups: threshold types show the score group, condition
     * types the condition group, CREATE_SOURCE_SUPPLIER shows target, condition and trusted
     * attributes, the link type only trusted attributes, and plain CREATE_MASTER_SUPPLIER none.
     * valueOf throws IllegalArgumentException if the stored string matches no constant.
     */
    private void showOrHideGroupControls() {
        String type = (String) getControl(DataSourceRule.TYPE).getValue();
        DataSourceRule.RuleType ruleType = null;
        if (type != null) {
            ruleType = DataSourceRule.RuleType.valueOf(type);
            switch (ruleType) {
            case CREATE_MASTER_SUPPLIER_WITH_THRESHOLD:
                _scoreThresholdGroup.setVisible(true);
                _targetDataSourceGroup.setVisible(false);
                _dataSourceConditionGroup.setVisible(false);
                _trustedAttributeConditionGroup.setVisible(false);
                break;
            case CREATE_MASTER_SUPPLIER_WITH_CONDITION:
            	_scoreThresholdGroup.setVisible(false);
            	_targetDataSourceGroup.setVisible(false);
            	_dataSourceConditionGroup.setVisible(true);
            	_trustedAttributeConditionGroup.setVisible(false);
            	break;
            case CREATE_SOURCE_SUPPLIER:
                _scoreThresholdGroup.setVisible(false);
                _targetDataSourceGroup.setVisible(true);
                _dataSourceConditionGroup.setVisible(true);
                _trustedAttributeConditionGroup.setVisible(true);
                // Rebuilt here because the choices depend on _currentDataSource, which is only
                // known after setObject.
                populateInternalDataSources();
                break;
            case CREATE_MASTER_SUPPLIER:
                _scoreThresholdGroup.setVisible(false);
                _targetDataSourceGroup.setVisible(false);
                _dataSourceConditionGroup.setVisible(false);
                _trustedAttributeConditionGroup.setVisible(false);
                break;
            case CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD:
            	_dataSourceConditionGroup.setVisible(true);
            	_scoreThresholdGroup.setVisible(true);
            	_targetDataSourceGroup.setVisible(false);
            	_trustedAttributeConditionGroup.setVisible(false);
            	break;
            case CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION:
            	_scoreThresholdGroup.setVisible(false);
            	_targetDataSourceGroup.setVisible(false);
            	_dataSourceConditionGroup.setVisible(false);
            	_trustedAttributeConditionGroup.setVisible(true);
            	break;
            default:
                break;
            }
        } else {
            // With no type chosen, every group and the status control are hidden; the default
            // branch above leaves visibility as it was.
            _scoreThresholdGroup.setVisible(false);
            _targetDataSourceGroup.setVisible(false);
            _dataSourceConditionGroup.setVisible(false);
            _trustedAttributeConditionGroup.setVisible(false);
            _status.setVisible(false);
        }

    }

    /**
     * The child factory is installed on every call; reset is true only on a user type change,
     * while setObject passes false so the values it just loaded are kept.
     */
    private void updateExpressionEditor(boolean reset) {
        _dataSourceCondition.getExpressionEditor().setChildFactory(
                new DataSourceSupplierAttributeTreeNodeChildFactory(false));
        if (reset) {
            _dataSourceCondition.setValue(null);
            _trustedAttributesCtl.setValue(null);
        }
    }

    /**
     * Offers as targets the data sources with subscription options for Supplier, minus the rule's
     * own source: with sources A, B and C and the rule on B, the list shows A and C. With no
     * current data source the list stays empty.
     */
    private void populateInternalDataSources() {
        _targetDataSource.removeAllOptions();
        if (_currentDataSource != null) {
            List<DataSource> dataSources = DataSource.getDataSourcesWithSubscriptionOptions(
                    Supplier.DEFINITION, true);
            for (DataSource ds : dataSources) {
                if (!ObjectUtil.equals(ds, _currentDataSource)) {
                    _targetDataSource.addOption(ds, new Message(ds.toDisplay()));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setObject(Persistent object) {
        super.setObject(object);
        DataSourceRule dataSourceRule = (DataSourceRule) object;
        // Must be set before showOrHideGroupControls runs below, since its CREATE_SOURCE_SUPPLIER
        // branch builds the target list from this field.
        _currentDataSource = dataSourceRule.getDataSource();
        boolean wasSaved = dataSourceRule.isSaved();
        // Defaults for a new rule: all groups hidden until a type is chosen, the business object
        // class tied to Supplier, and the max threshold action preset to the duplicate action.
        if (!wasSaved) {
            _scoreThresholdGroup.setVisible(false);
            _targetDataSourceGroup.setVisible(false);
            _dataSourceConditionGroup.setVisible(false);
            _trustedAttributeConditionGroup.setVisible(false);
            dataSourceRule.setBusinessObjectClassName(Supplier.DEFINITION.getClassName());
            _maxThresholdAction.setValue(DataSourceRule.MAX_THRESHOLD_DUPLICATE_ACTION);
            SelectControl ruleTypesSelectControl = (SelectControl) getControl(DataSourceRule.TYPE);
            // The source-supplier type is offered only for external data sources; its option is
            // located through its display value.
            if (!_currentDataSource.isExternal()) {
                ruleTypesSelectControl.removeOption(ruleTypesSelectControl
                        .getDisplayValue(DataSourceRule.RuleType.CREATE_SOURCE_SUPPLIER));
            }

            // New rules start with priority zero.
            _priority.setValue(0);
        }

        // Trusted attributes are loaded only for the link and source-supplier types, the same
        // types for which applyChanges stores them; every other type loads just the condition
        // expression.
        if (DataSourceRule.RuleType.CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION.name().equals(
                dataSourceRule.getType())) {
            _trustedAttributesCtl.setStringValue(dataSourceRule.getTrustedAttributes());
        } else if (DataSourceRule.RuleType.CREATE_SOURCE_SUPPLIER.name().equals(
                dataSourceRule.getType())) {
            _trustedAttributesCtl.setStringValue(dataSourceRule.getTrustedAttributes());
            _dataSourceCondition.setValue(dataSourceRule.getConditionExpression());
        } else {
            _dataSourceCondition.setValue(dataSourceRule.getConditionExpression());
        }
        // Visibility and the editor are set up after the values are loaded, with reset false so
        // the loaded values survive.
        showOrHideGroupControls();
        updateExpressionEditor(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void validateControls() throws ValidationException {
        // Errors from the superclass are caught and merged, so the user sees every problem in one
        // exception instead of only the superclass's.
        ArrayList<Message> errors = new ArrayList<Message>();
        try {
            super.validateControls();
        } catch (ValidationException e) {
            errors.addAll(e.getReasons());
        }
        // Blocks a second rule of a one-per-source type on the same data source.
        if (isDataSourceRuleExisting()) {
            DataSourceRule dataSourceRule = (DataSourceRule) getObject();
            errors.add(MessageVSM.DATA_SOURCE_RULE_TYPE_WARNING.args(dataSourceRule.getName()));
        }
        if (_scoreThresholdGroup.isVisible()) {
            Integer minValue = (Integer) _minScoreThreshold.getValue();
            Integer maxValue = (Integer) _maxScoreThreshold.getValue();
            // Only a reversed range is rejected and an empty bound passes: min 80 with max 60
            // fails, while min 60 with max 80, or min 80 with no max, passes.
            if (minValue != null && maxValue != null && minValue > maxValue) {
                errors.add(MessageVSM.DATA_SOURCE_RULE_MIN_SCORE_CANNOT_BE_GREATER_THAN_MAX);
                _minScoreThreshold
                        .setErrorMessage(MessageVSM.DATA_SOURCE_RULE_MIN_SCORE_CANNOT_BE_GREATER_THAN_MAX);
            }
        }
        // The condition is required only for the two condition-driven master types;
        // CREATE_SOURCE_SUPPLIER shows this group too but is checked below.
        if (_dataSourceConditionGroup.isVisible()) {
            DataSourceRule dataSourceRule = (DataSourceRule) getObject();
            String typeValue = dataSourceRule.getType();
            //If its create rule with condition and condition is empty 
            if ((DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER_WITH_CONDITION.name().equals(
                    typeValue) || DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD.name().equals(typeValue)) 
                    && _dataSourceCondition.getValue() == null) {
                errors.add(MessageVSM.DATA_SOURCE_RULE_CONDITIONS_SHOULD_BE_DEFINED
                        .args(Supplier.DEFINITION.getName()));
            }
        }
        // Both groups visible means CREATE_SOURCE_SUPPLIER, where either a condition or trusted
        // attributes suffice; the trusted group alone means the link type, where the attribute
        // list is required.
        if (_dataSourceConditionGroup.isVisible() && _trustedAttributeConditionGroup.isVisible()) {
            if (_dataSourceCondition.getValue() == null && _trustedAttributesCtl.getValue() == null) {
                errors.add(MessageVSM.DATA_SOURCE_RULE_CONDITION_TRUSTED_ATTRIBUTES_CAN_NOT_BE_NULL);
            }
        } else if (_trustedAttributeConditionGroup.isVisible()
                && _trustedAttributesCtl.getValue() == null) {
            errors.add(MessageVSM.DATA_SOURCE_RULE_ATTRIBUTE_LIST_CAN_NOT_BE_NULL);
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyChanges() throws ValidationException {
        super.applyChanges();
        DataSourceRule dataSourceRule = (DataSourceRule) getObject();
        // The condition is stored on the rule as XML, or cleared to null when the editor is empty.
        Expression dataSourceCondition = (Expression) _dataSourceCondition.getValue();

        if (dataSourceCondition == null) {
            dataSourceRule.setCondition(null);
        } else {
            dataSourceRule.setCondition(dataSourceCondition.toXML());
        }

        // Build the rule name from its type.
        String typeValue = dataSourceRule.getType();
        DataSourceRule.RuleType ruleType = null;
        if (typeValue != null) {
            ruleType = DataSourceRule.RuleType.valueOf(typeValue);
            String ruleName = null;
            String conditionString = null;
            String trustedAttribes;
            String displayTrustedAttribes;
            // Each named type builds a translated message from the Supplier name plus its key
            // input: the minimum score, the condition text, or the display names of the trusted
            // attributes.
            switch (ruleType) {
            case CREATE_MASTER_SUPPLIER_WITH_THRESHOLD:
                ruleName = MessageVSM.CREATE_MASTER_NO_MATCHES_FOUND_WITH_THRESHDOLD
                        .args(Supplier.DEFINITION.getName(), _minScoreThreshold.getValue())
                        .getTranslatedText();
                break;
            case CREATE_MASTER_SUPPLIER_WITH_CONDITION:
                if (dataSourceCondition != null) {
                    conditionString = dataSourceCondition.toString();
                    // Parentheses are stripped from the condition text for the name, so (Status =
                    // 1) becomes Status = 1; with no condition the message receives null.
                    conditionString = StringUtil.replace(conditionString, "(", "");
                    conditionString = StringUtil.replace(conditionString, ")", "");
                }
                ruleName = MessageVSM.CREATE_MASTER_WHEN.args(Supplier.DEFINITION.getName(),
                        conditionString).getTranslatedText();
                break;
            case CREATE_SOURCE_SUPPLIER:
                trustedAttribes = _trustedAttributesCtl.getStringValue();
                displayTrustedAttribes = _trustedAttributesCtl.getDisplayStringValue();
                // Trusted attributes are stored as comma-separated full names, while the name uses
                // their translated display text.
                dataSourceRule.setTrustedAttributes(trustedAttribes);
                ruleName = MessageVSM.CREATE_SOURCE_SUPPLIER_WITH_CONDITION.args(
                        Supplier.DEFINITION.getName(), displayTrustedAttribes).getTranslatedText();
                break;
            case CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD:
            	if (dataSourceCondition != null) {
                    conditionString = dataSourceCondition.toString();
                    conditionString = StringUtil.replace(conditionString, "(", "");
                    conditionString = StringUtil.replace(conditionString, ")", "");
            	}
            	ruleName = MessageVSM.CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD.args(Supplier.DEFINITION.getName(), conditionString, _minScoreThreshold.getValue()).getTranslatedText();
            	break;
            case CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION:
                trustedAttribes = _trustedAttributesCtl.getStringValue();
                displayTrustedAttribes = _trustedAttributesCtl.getDisplayStringValue();
                dataSourceRule.setTrustedAttributes(trustedAttribes);
                ruleName = MessageVSM.CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION.args(
                        Supplier.DEFINITION.getName(), displayTrustedAttribes).getTranslatedText();
                break;
            default:
                SelectControl typeControl = (SelectControl) getControl(DataSourceRule.TYPE);
                // Types with no special name, such as CREATE_MASTER_SUPPLIER, take the translated
                // label of their type option.
                ruleName = typeControl.getDisplayValue(typeValue).getTranslatedText();
                break;
            }
            //Limit the name to 255 characters
            if(ruleName.length() > 255){
            	// Keeps 252 characters plus three dots, so a 300-character name becomes exactly
            	// 255.
            	ruleName = ruleName.substring(0, 252) + "...";            	
            }
            dataSourceRule.setName(ruleName);
        }
    }

    /**
     * Returns true only for an unsaved rule of type CREATE_MASTER_SUPPLIER or
     * CREATE_MASTER_SUPPLIER_WITH_THRESHOLD when a rule with the same data source and type already
     * exists. Saved rules and other types return false, so editing an existing rule never trips
     * the check.
     */
    public boolean isDataSourceRuleExisting() {
        DataSourceRule dataSourceRule = (DataSourceRule) getObject();
        String typeValue = dataSourceRule.getType();
        if (typeValue != null && !dataSourceRule.isSaved()
                && (DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER.name().equals(dataSourceRule.getType())
                 || DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER_WITH_THRESHOLD.name().equals(dataSourceRule.getType()))) {
            ObjectQuery<DataSourceRule> query = DataSourceRule.select().where(
                    DataSourceRule.DATA_SOURCE.isEqualTo(dataSourceRule.getDataSource().getId()))
                    .and(DataSourceRule.TYPE.isEqualTo(dataSourceRule.getType()));
            // The count query yields one row whose first value is the number of matching rules.
            Integer count = (Integer) query.createCountQuery().execute().get(0);
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * List control over Supplier attributes that also converts its value to and from the
     * comma-separated form stored on the rule.
     */
    private static final class DataSourceSupplierAttributesControl extends ListControl {

        private static final long serialVersionUID = 1L;

        DataSourceSupplierAttributesControl(Message label) {
            super(label, new DataSourceSupplierAttributesListEditor(label.getTranslatedText()));
        }

        private Attribute getAttribute(String attributeName) {
            return Supplier.DEFINITION.getAttribute(attributeName);
        }

        /**
         * Joins full attribute names with commas and no spaces, so two attributes give
         * name1,name2; a null or empty list gives an empty string, not null.
         */
        public String getStringValue() {
            @SuppressWarnings("unchecked")
            List<Attribute> attributesList = (List<Attribute>) getValue();
            StringBuffer selectedAttributes = new StringBuffer();
            if (attributesList != null) {
                for (Attribute attribute : attributesList) {
                    if (selectedAttributes.length() > 0)
                        selectedAttributes.append(",");
                    selectedAttributes.append(attribute.getFullName());
                }
            }
            return selectedAttributes.toString();
        }

        /**
         * Same joining as getStringValue but with translated attribute text; applyChanges uses it
         * only to build the rule name.
         */
        public String getDisplayStringValue() {
            @SuppressWarnings("unchecked")
            List<Attribute> attributesList = (List<Attribute>) getValue();
            StringBuffer selectedAttributes = new StringBuffer();
            if (attributesList != null) {
                for (Attribute attribute : attributesList) {
                    if (selectedAttributes.length() > 0)
                        selectedAttributes.append(",");
                    selectedAttributes.append(new Message(attribute.toString()).getTranslatedText());
                }
            }
            return selectedAttributes.toString();
        }

        /**
         * Splits on commas and resolves each part through the Supplier definition, reversing
         * getStringValue. Null or blank input leaves the current value untouched instead of
         * clearing it.
         */
        public void setStringValue(String attributesValue) {
            if (attributesValue != null && attributesValue.trim().length() > 0) {
                List<Attribute> attributeValueList = new ArrayList<Attribute>();
                for (String attributeName : attributesValue.split(",")) {
                    attributeValueList.add(getAttribute(attributeName));
                }
                setValue(attributeValueList);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public Message getDisplayValue(Object value) {
            // A list is shown as translated items joined by a comma and space; any other value
            // falls back to the superclass.
            if (value instanceof List) {
                String stringValue = "";
                StringBuffer sb = new StringBuffer();
                for (Object o : (Collection<Object>) value) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    sb.append(new Message(o.toString()).getTranslatedText());
                }
                stringValue = sb.toString();

                return new Message(stringValue);
            }
            return super.getDisplayValue(value);
        }

        @SuppressWarnings("unchecked")
        protected void setTextfieldValue(Object value) {
            String stringValue = "";
            if (value != null) {
                if (!(value instanceof Collection)) {
                    throw new RMRuntimeException("Expected a Collection, got a "
                            + value.getClass().getName() + ", instead!");
                }
                StringBuffer sb = new StringBuffer();
                for (Object o : (Collection<Object>) value) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    sb.append(new Message(o.toString()).getTranslatedText());
                }
                stringValue = sb.toString();
            }
            getTextComponent().setText(stringValue);
        }
    }
}
