/*
 * Declares the setting for hierarchy translation slot 2. It is a drop-down of enabled language
 * codes, grouped with the default hierarchy language and the other slots.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.ui.form.control.FormControl;

/**
 * The language code of translation slot 2 of category and region names; empty when the slot is
 * not used.
 */
public class HierarchyLanguage2Property extends PropertyDefinition {

	public HierarchyLanguage2Property() {
		// With no default value, the slot stays empty until a language is chosen.
		super("LOTS.mdm.HIERARCHY_LANGUAGE_2", null);
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.HIERARCHY_LANGUAGE_GROUP_TITLE.args(Category.DEFINITION.getName()));
		setControlType(ControlType.SELECT);
		// Only the number 2 here and in the description, plus the key, tell this slot apart from
		// slots 1, 3 and 4.
		setLabel(MessageVSM.HIERARCHY_LANGUAGE.args(2));
		setDescription(MessageVSM.HIERARCHY_LANGUAGE_DESCRIPTION.args(Category.DEFINITION.getName(), 2));
		setMessageOnUpdate(MessageVSM.LANGUAGE_SELECT_WARNING);
		// Changing the slot is marked as needing an application server restart.
		setAppServerRestartReqd(true);
	}

	@Override
	public FormControl createControl() {
		// Reuses the default language's drop-down builder, set to this slot's stored value.
		return HierarchyDefaultLanguageProperty.createLanguageControl(this);
	}
}
