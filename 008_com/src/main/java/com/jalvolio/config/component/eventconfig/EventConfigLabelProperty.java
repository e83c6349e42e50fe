/*
 * Label event-config property. It offers the same twelve control types and sixteen operators as
 * the help-text property and always resolves to FormControl.LABEL. Its executeAction writes the
 * stored string as the new label of the target form control.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigLabelProperty extends AbstractEventConfigProperty {
    /**
     * Twelve types with no BUTTON or LINE, identical to the help-text property's list but kept as
     * its own static list.
     */
    private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
    /**
     * Same twelve types again, as a separate list object.
     */
    private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
    /**
     * Same sixteen operators as the help-text property, in the same order.
     */
    private static List<Operator> s_operators = new ArrayList<Operator>();

    static {
        s_actionControlTypes.add(ControlType.SELECT);
        s_actionControlTypes.add(ControlType.MULTI_SELECT);
        s_actionControlTypes.add(ControlType.POPUP_LIST);
        s_actionControlTypes.add(ControlType.TEXT_FIELD);
        s_actionControlTypes.add(ControlType.CURRENCY);
        s_actionControlTypes.add(ControlType.NUMBER);
        s_actionControlTypes.add(ControlType.TEXT_AREA);
        s_actionControlTypes.add(ControlType.DATE_CHOOSER);
        s_actionControlTypes.add(ControlType.CHECKBOX);
        s_actionControlTypes.add(ControlType.ATTACHMENT);
        s_actionControlTypes.add(ControlType.HYPERLINK);
        s_actionControlTypes.add(ControlType.IMAGE);

        s_conditionControlTypes.add(ControlType.SELECT);
        s_conditionControlTypes.add(ControlType.MULTI_SELECT);
        s_conditionControlTypes.add(ControlType.POPUP_LIST);
        s_conditionControlTypes.add(ControlType.TEXT_FIELD);
        s_conditionControlTypes.add(ControlType.CURRENCY);
        s_conditionControlTypes.add(ControlType.NUMBER);
        s_conditionControlTypes.add(ControlType.TEXT_AREA);
        s_conditionControlTypes.add(ControlType.DATE_CHOOSER);
        s_conditionControlTypes.add(ControlType.CHECKBOX);
        s_conditionControlTypes.add(ControlType.ATTACHMENT);
        s_conditionControlTypes.add(ControlType.HYPERLINK);
        s_conditionControlTypes.add(ControlType.IMAGE);

        s_operators.add(Operator.EQUAL_TO);
        s_operators.add(Operator.CONTAINS);
        s_operators.add(Operator.CONTAINS_IGNORE_CASE);
        s_operators.add(Operator.NOT_CONTAINS);
        s_operators.add(Operator.NOT_CONTAINS_IGNORE_CASE);
        s_operators.add(Operator.NOT_ENDS_WITH);
        s_operators.add(Operator.NOT_STARTS_WITH);
        s_operators.add(Operator.ENDS_WITH);
        s_operators.add(Operator.IS_NOT_NULL);
        s_operators.add(Operator.EQUAL_TO_IGNORE_CASE);
        s_operators.add(Operator.NOT_EQUAL_TO);
        s_operators.add(Operator.NOT_EQUAL_TO_IGNORE_CASE);
        s_operators.add(Operator.IS_NULL);
        s_operators.add(Operator.STARTS_WITH);
        s_operators.add(Operator.IN);
        s_operators.add(Operator.NOT_IN);
    }

    @Override
    public List<ControlType> getActionFormControls() {
        return s_actionControlTypes;
    }

    @Override
    public List<ControlType> getConditionFormControls() {
        return s_conditionControlTypes;
    }

    @Override
    protected List<Operator> getOperators() {
        return s_operators;
    }

    @Override
    protected ConfigurableProperty getConfigurableProperty() {
        // Fixed to LABEL whatever the target is.
        return FormControl.LABEL;
    }

    @Override
    public void executeAction(BaseForm baseForm, EventConfigActionData action) {
        Configurable configurable = action.getGroupOrField(baseForm);
        String value = action.getValue();

        // A missing target or a null value skips the action. Otherwise the target is always
        // treated as a FormControl, with no group branch as in the help-text property, and the raw
        // string is wrapped in a new Message.
        if (configurable == null || value == null) {
            return;
        }

        ((FormControl) configurable).setLabel(new Message(value));
    }
}
