/*
 * A boolean event property keyed to FormControl.UPPER_CASE and offered for text fields and text
 * areas in both conditions and actions. How values are read, edited and applied comes from
 * EventConfigBooleanProperty.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigUpperCaseProperty extends EventConfigBooleanProperty {

	/**
	 * The action and condition lists have the same two entries, so the factory's mode choice makes
	 * no difference for this property.
	 */
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
	
	static {
		s_actionControlTypes.add(ControlType.TEXT_FIELD);
		s_actionControlTypes.add(ControlType.TEXT_AREA);
		
		s_conditionControlTypes.add(ControlType.TEXT_FIELD);
		s_conditionControlTypes.add(ControlType.TEXT_AREA);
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
		return FormControl.UPPER_CASE;
	}

}
