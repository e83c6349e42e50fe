package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * The language code in which category and region names are kept by default; the other hierarchy
 * languages (1 to 4) hold the translations. The install language (system property
 * default.language) is copied in when no value is stored yet.
 */
public class HierarchyDefaultLanguageProperty extends PropertyDefinition {

	public HierarchyDefaultLanguageProperty() {
		super("LOTS.mdm.HIERARCHY_DEFAULT_LANGUAGE", "en");
		// Ties this setting to the install language system property, which fills it when nothing
		// is stored yet.
		setSystemPropName("default.language");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.HIERARCHY_LANGUAGE_GROUP_TITLE.args(Category.DEFINITION.getName()));
		setControlType(ControlType.SELECT);
		setLabel(MessageVSM.HIERARCHY_DEFAULT_LANGUAGE);
		setDescription(MessageVSM.HIERARCHY_DEFAULT_LANGUAGE_DESCRIPTION.args(Category.DEFINITION.getName()));
		// A change to any hierarchy language warns the user before it is saved.
		setMessageOnUpdate(MessageVSM.LANGUAGE_SELECT_WARNING);
		// The new language applies only after the application server restarts.
		setAppServerRestartReqd(true);
		setFirstInGroup();
	}

	@Override
	public FormControl createControl() {
		return createLanguageControl(this);
	}

	/**
	 * A drop-down of the enabled languages, keyed by language code, with an empty choice, set to
	 * the stored value of the given hierarchy language property.
	 */
	static FormControl createLanguageControl(PropertyDefinition prop) {
		SelectControl ctrl = new SelectControl(prop.getLabel(), false, true);
		ObjectQuery<Language> query = Language.select().where(Language.ENABLED.isEqualTo(Boolean.TRUE));
		for (Language language : query.execute()) {
			String code = language.getLanguageCode();
			// Two enabled languages can share a code; the first the query returns names the option
			// and the rest are skipped, so each code is listed once.
			if (!ctrl.isOptionDefined(code)) {
				ctrl.addOption(code, new Message(language.getName()));
			}
		}
		ctrl.setHelpText(prop.getDescription());
		ctrl.setValue(prop.getValue());
		// A property that is not editable shows its choice in view mode.
		ctrl.setMode(prop.isEditable() ? FormMode.EDIT : FormMode.VIEW);
		return ctrl;
	}
}
