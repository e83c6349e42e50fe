/*
 * Lets an event action fill a form control with a text taken from a reference entry looked up by
 * category and subcategory. The action data supplies the target control, the category, the
 * subcategory and a value that names which text attribute to read. createControl offers the two
 * attribute labels as choices, and executeAction turns the chosen label back into an attribute
 * before the lookup. The property is registered under FormControl.REFERENCE_VALUE, and text fields
 * and text areas are its only action targets.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Reference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigReferenceValueProperty extends AbstractEventConfigProperty {
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	/**
	 * Left empty, so the factory's CONDITION selection never offers this property for a form
	 * control.
	 */
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

	static {
		s_actionControlTypes.add(ControlType.TEXT_FIELD);
		s_actionControlTypes.add(ControlType.TEXT_AREA);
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
		return FormControl.REFERENCE_VALUE;
	}

	@Override
	protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) {
		// The two options are the form labels of Reference.TEXT and Reference.ADDITIONAL_TEXT;
		// executeAction later compares the stored value against the untranslated text of the
		// second label.
		SelectControl control = new SelectControl();
		control.addOption(Reference.TEXT.getFormLabel());
		control.addOption(Reference.ADDITIONAL_TEXT.getFormLabel());
		control.setValue(currentValue);
		return control;
	}

	@Override
	public void executeAction(BaseForm baseForm, EventConfigActionData action) {
		
		final Configurable configurable = action.getGroupOrField(baseForm);
		final String category = action.getCategory();
		final String subcategory = action.getSubCategory();
		final String value = action.getValue();
		
		// If any input is missing, the action does nothing and throws nothing.
		if ((configurable == null) ||
		    (value == null) ||
		    (category == null) ||
		    (subcategory == null)) {
			return;
		} 

		// TEXT is the fallback: only a value equal to the untranslated ADDITIONAL_TEXT label
		// selects ADDITIONAL_TEXT, and any other string, including the TEXT label, reads TEXT.
		Attribute attribute = Reference.TEXT;
		if (value.equals(Reference.ADDITIONAL_TEXT.getFormLabel().getUnTranslatedText())) {
			attribute = Reference.ADDITIONAL_TEXT;
		}

		final Reference reference = Reference.getReference(category, subcategory);
		// An unknown category and subcategory, and a found reference with no value for the chosen
		// attribute, both raise the same not-found message built from category and subcategory.
		if (reference != null) {
			Object refValue = reference.getValue(attribute);
			if (refValue != null) {
				((FormControl)configurable).setValue(refValue.toString());
			} else {
				throw new RMRuntimeException(MessageAdministration.REFERENCE_CATEGORY_SUBCATEGORY_NOT_FOUND.args(category, subcategory).getTranslatedText());
			}
		} else {
			throw new RMRuntimeException(MessageAdministration.REFERENCE_CATEGORY_SUBCATEGORY_NOT_FOUND.args(category, subcategory).getTranslatedText());
		}
		
	}
}
