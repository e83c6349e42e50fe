/*
 * A boolean event property keyed to FormControl.READ_ONLY. It can be set by actions and tested in
 * conditions on nine control types, and the list for each mode is the same. Reading and applying
 * the flag is inherited from EventConfigBooleanProperty.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigReadOnlyProperty extends EventConfigBooleanProperty {
	
	/**
	 * The action list has the same nine entries as the condition list. It includes BUTTON, and
	 * ATTACHMENT is absent, the reverse of the required property.
	 */
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

	static {
		s_actionControlTypes.add(ControlType.SELECT);
		s_actionControlTypes.add(ControlType.POPUP_LIST);
		s_actionControlTypes.add(ControlType.TEXT_FIELD);
		s_actionControlTypes.add(ControlType.CURRENCY);
		s_actionControlTypes.add(ControlType.NUMBER);
		s_actionControlTypes.add(ControlType.TEXT_AREA);
		s_actionControlTypes.add(ControlType.DATE_CHOOSER);
		s_actionControlTypes.add(ControlType.CHECKBOX);
		s_actionControlTypes.add(ControlType.BUTTON);
		
		s_conditionControlTypes.add(ControlType.SELECT);
		s_conditionControlTypes.add(ControlType.POPUP_LIST);
		s_conditionControlTypes.add(ControlType.TEXT_FIELD);
		s_conditionControlTypes.add(ControlType.CURRENCY);
		s_conditionControlTypes.add(ControlType.NUMBER);
		s_conditionControlTypes.add(ControlType.TEXT_AREA);
		s_conditionControlTypes.add(ControlType.DATE_CHOOSER);
		s_conditionControlTypes.add(ControlType.CHECKBOX);
		s_conditionControlTypes.add(ControlType.BUTTON);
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
	protected ConfigurableProperty getConfigurableProperty() {
		// getProperty in the factory finds this property by identity with this key.
		return FormControl.READ_ONLY;
	}

	


}
