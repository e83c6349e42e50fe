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

/**
 * <code>OperatorProperty</code> specifies the property for an operator.
 *
 */

public class OperatorProperty
extends ConfigurableProperty
{
	/**
	 * Constructs a new <code>OperatorProperty</code>.
	 */

	public OperatorProperty()
	{
		super("filter", "operator");
	}


	/**
	 * Creates the <code>FormControl</code> for the specified <code>Configurable</code>.
	 */

	public FormControl createControl(Group group, Configurable configurable)
	{
		// Each option pairs an operator with its display message.
		SelectControl ctrl = new SelectControl(Message.OPERATOR, false);
		ctrl.addOption(Operator.CONTAINS, 							MessageAdministration.CONTAINS);
		ctrl.addOption(Operator.CONTAINS_IGNORE_CASE, 				MessageAdministration.CONTAINS_IGNORE_CASE);
		ctrl.addOption(Operator.ENDS_WITH, 							MessageAdministration.ENDS_WITH);
		ctrl.addOption(Operator.EQUAL_TO, 							MessageAdministration.EQUAL_TO);
		ctrl.addOption(Operator.EQUAL_TO_IGNORE_CASE, 				MessageAdministration.EQUAL_TO_IGNORE_CASE);
		ctrl.addOption(Operator.GREATER_THAN, 						MessageAdministration.GREATER_THAN);
		ctrl.addOption(Operator.GREATER_THAN_OR_EQUAL_TO, 			MessageAdministration.GREATER_THAN_OR_EQUAL_TO);
		ctrl.addOption(Operator.LESS_THAN, 							MessageAdministration.LESS_THAN);
		ctrl.addOption(Operator.LESS_THAN_OR_EQUAL_TO, 				MessageAdministration.LESS_THAN_OR_EQUAL_TO);
		ctrl.addOption(Operator.STARTS_WITH, 						MessageAdministration.STARTS_WITH);

		ctrl.setInvalidOptionMode(1);
		// No selection is shown as not applicable, matching the null operator below.
		ctrl.setNullText(Message.N_A);

		return ctrl;
	}


	/**
	 * Converts an operator in the form of an <code>Operator</code> to an
	 * operator in the form of a <code>String</code>.
	 */

	@Override
	public String toString(Object value)
	{
		// Null passes through so an empty selection stores no operator.
		if (value == null) {
			return null;
		}
		else if(value instanceof Operator) {
			return value.toString();
			
		}
		else {
			// Any value that is not an Operator is refused rather than stored as text.
			throw new RMRuntimeException("Unrecognized operator: " + value.getClass().getName());
		}
	}


	/**
	 * Converts an operator in the form of a <code>String</code> to an
	 * operator in the form of an <code>Operator</code>.
	 */

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String operator = configured.getValue();
		// A missing stored value yields no operator, the opposite of the mapping type's unmapped
		// default.
		if (operator == null) {
			return null;
		}
		else {
			return Operator.decode(operator);
		}
	}
}
