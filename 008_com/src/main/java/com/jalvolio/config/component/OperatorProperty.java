/*
 * Handles the "operator" property of "filter" components. For editing it offers a fixed list of
 * comparison operators in a select control. A chosen Operator is stored as its toString text, and
 * stored text is read back into an Operator through Operator.decode.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class OperatorProperty extends ConfigurableProperty {

    public OperatorProperty () {

       super("filter", "operator");

    }

    public FormControl createControl (Group group, Configurable configurable) {

        // Ten operators are offered, each labelled with its administration message; an unset value
        // is shown with the N_A message text.
        SelectControl ctrl = new SelectControl(Message.OPERATOR, false);
        ctrl.addOption(Operator.CONTAINS, MessageAdministration.OPERATOR_CONTAINS);
        ctrl.addOption(Operator.CONTAINS_IGNORE_CASE, MessageAdministration.OPERATOR_CONTAINS_IGNORE_CASE);
        ctrl.addOption(Operator.ENDS_WITH, MessageAdministration.OPERATOR_ENDS_WITH);
        ctrl.addOption(Operator.EQUAL_TO, MessageAdministration.OPERATOR_EQUAL_TO);
        ctrl.addOption(Operator.EQUAL_TO_IGNORE_CASE, MessageAdministration.OPERATOR_EQUAL_TO_IGNORE_CASE);
        ctrl.addOption(Operator.GREATER_THAN, MessageAdministration.OPERATOR_GREATER_THAN);
        ctrl.addOption(Operator.GREATER_THAN_OR_EQUAL_TO, MessageAdministration.OPERATOR_GREATER_THAN_OR_EQUAL_TO);
        ctrl.addOption(Operator.LESS_THAN, MessageAdministration.OPERATOR_LESS_THAN);
        ctrl.addOption(Operator.LESS_THAN_OR_EQUAL_TO, MessageAdministration.OPERATOR_LESS_THAN_OR_EQUAL_TO);
        ctrl.addOption(Operator.STARTS_WITH, MessageAdministration.OPERATOR_STARTS_WITH);

        ctrl.setInvalidOptionMode(1);
        ctrl.setNullText(Message.N_A);

        return ctrl;
    
    }

    /**
     * Null stays null so an unset operator is stored as nothing; any value that is not an Operator
     * is rejected with an exception naming its class.
     */
    public String toString (Object value) {

        if (value == null) {

            return null;

        } else if (value instanceof Operator) {

            return value.toString();

        } else {

            throw new RMRuntimeException("Unrecognized operator: " + value.getClass().getName());

        }

    }

    public Object toValue (AdfConfiguredProperty configured, Object currentValue) {

        // A missing stored value gives null rather than a decoded operator, and the current value
        // is not consulted either way.
        String operator = configured.getValue();
        if (operator == null) {
            return null;
        } else {
            return Operator.decode(operator);
        }

    }

}
