package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form of a master data hierarchy object (category, region, industry code): code, name, description
 * and parent, the children tab, and for translatable objects the fields kept per translation
 * language (attributes ending in "Lang1" to "Lang4"). Language fields are edited only through the
 * translate action; otherwise the user's language is shown read only next to the default language.
 * <p>
 * Subclasses that save in their own {@link #saveChanges()} do it through
 * {@link #processUILanguageFields()} (interactive) or {@link #processBatchImportsLanguageFields(boolean)}
 * (batch uploads), which save the form.
 */
@SuppressWarnings("serial")
public abstract class HierarchyForm extends BaseForm {

	protected FormControl _code;
	protected FormControl _name;
	protected FormControl _parent;

	private boolean _isCreate;
	private boolean _isTranslatable;
	private DataSource _dataSource;

	/**
	 * Language controls by base attribute name ("name", "description", ...), each map keyed by the
	 * language suffix ("Lang1" ...). Insertion order is kept so fields stay in the order added.
	 */
	private Map<String, Map<String, FormControl>> _languageControls = new LinkedHashMap<String, Map<String, FormControl>>();

	/**
	 * True while the form is inside BaseForm.saveChanges, so the language processing called from
	 * the commit does not start a second save.
	 */
	private boolean _saving = false;

	/**
	 * @param bod the hierarchy business object
	 * @param addTypeControl whether a control for the "type" attribute is added with the details
	 */
	protected HierarchyForm(BusinessObjectDefinition<? extends Persistent> bod, boolean addTypeControl) {
		this(bod, addTypeControl, false, false);
	}

	/**
	 * @param bod the hierarchy business object
	 * @param addTypeControl whether a control for the "type" attribute is added with the details
	 * @param isCreate whether the form is opened to create an object
	 * @param isTranslatable whether names and descriptions are kept per translation language
	 */
	protected HierarchyForm(BusinessObjectDefinition<? extends Persistent> bod, boolean addTypeControl, boolean isCreate, boolean isTranslatable) {
		super(bod);
		// Both flags must be set before initFormControls, which reads _isTranslatable.
		// setFormForUserLanguage reads _isCreate later.
		_isCreate = isCreate;
		_isTranslatable = isTranslatable;
		initFormControls(bod, addTypeControl);
		addHierarchyChildrenTab(bod);
	}

	private void initFormControls(BusinessObjectDefinition<? extends Persistent> bod, boolean addTypeControl) {
		addGroup(getObjectDetailsMessage(), 1);

		_code = addControl(bod.getAttribute("code"));
		_name = addControl(bod.getAttribute("name"));
		if (_isTranslatable) {
			addLanguageControls(bod, "name");
		}
		if (bod.isAttributeDefined("description")) {
			addControl(bod.getAttribute("description"));
			if (_isTranslatable) {
				addLanguageControls(bod, "description");
			}
		}
		if (addTypeControl && bod.isAttributeDefined("type")) {
			addControl(bod.getAttribute("type"));
		}
		// The control is given the form's data source as it stands when the control is built. A
		// later setDataSource on the form does not pass it on to the control.
		_parent = createParentControl(bod);
		addControl(bod.getAttribute("parent"), _parent);
	}

	/**
	 * Creates the control of the parent attribute: a hierarchy popup list of the form's data
	 * source. Subclasses may supply their own control.
	 */
	protected FormControl createParentControl(BusinessObjectDefinition<? extends Persistent> bod) {
		Attribute parent = bod.getAttribute("parent");
		return new HierarchyPopupListControl(parent.getFormLabel(), false, bod, _dataSource);
	}

	/**
	 * The parent control, when it is the default hierarchy popup list.
	 */
	protected HierarchyPopupListControl getParentHierarchyControl() {
		// Valid only while the parent control is the default one. An overriding
		// createParentControl that returns another type makes this cast fail.
		return (HierarchyPopupListControl) _parent;
	}

	/**
	 * Adds the 'children' tab. Subclasses may override this to supply their own tab.
	 */
	protected void addHierarchyChildrenTab(BusinessObjectDefinition<? extends Persistent> bod) {
		RelatedTableTab childrenTab = addRelatedTab(bod.getAttribute("children"));
		// The back reference ties child rows to this object through their parent attribute.
		childrenTab.setBackReference(bod.getAttribute("parent"));
	}

	/**
	 * Adds a control for the attribute and, on a translatable form, one per translation language.
	 */
	protected void addTranslatableField(BusinessObjectDefinition<? extends Persistent> bod, String attributeName) {
		addControl(bod.getAttribute(attributeName));
		if (_isTranslatable) {
			addLanguageControls(bod, attributeName);
		}
	}

	/**
	 * One hidden control per configured translation language whose attribute exists, labelled with
	 * the default label and the language name.
	 */
	private void addLanguageControls(BusinessObjectDefinition<? extends Persistent> bod, String attributeName) {
		Map<String, FormControl> controls = new LinkedHashMap<String, FormControl>();
		Message baseLabel = bod.getAttribute(attributeName).getFormLabel();
		for (HierarchyTranslationManager.HierarchyTraslationLanguage language : HierarchyTranslationManager.getInstance().getTranslationLanguages()) {
			String languageAttributeName = attributeName + language.getSuffix();
			// Languages whose attribute is not defined are skipped, so a map may lack some
			// suffixes or be empty.
			if (!bod.isAttributeDefined(languageAttributeName)) {
				continue;
			}
			FormControl control = addControl(bod.getAttribute(languageAttributeName));
			// The label is fixed when the control is built, e.g. "Name (French)".
			control.setLabel(new Message(baseLabel.getTranslatedText() + " (" + language.getName() + ")"));
			// Hidden until setFormForUserLanguage or setFormForTranslations decides what to show.
			control.setVisible(false);
			controls.put(language.getSuffix(), control);
		}
		// Adding the same attribute twice replaces its earlier map; the earlier controls stay on
		// the form.
		_languageControls.put(attributeName, controls);
	}

	public DataSource getDataSource() {
		return _dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		_dataSource = dataSource;
	}

	/**
	 * Shows, read only, the language fields of the user's language when it is a translation
	 * language; the fields of the other languages stay hidden. A form opened to create an object
	 * shows no language fields, as there is nothing translated yet.
	 */
	protected void setFormForUserLanguage() {
		// An empty suffix means no language field is shown. It never equals a key, since every key
		// starts with "Lang".
		String userSuffix = _isCreate ? "" : HierarchyTranslationManager.getInstance().getUserLanguageSuffix();
		for (Map<String, FormControl> controls : _languageControls.values()) {
			for (Map.Entry<String, FormControl> entry : controls.entrySet()) {
				FormControl control = entry.getValue();
				boolean show = userSuffix.length() > 0 && userSuffix.equals(entry.getKey());
				control.setVisible(show);
				// Hidden controls keep whatever mode they had.
				if (show) {
					control.setMode(FormMode.VIEW);
				}
			}
		}
	}

	/**
	 * Opens the language fields of the selected languages for editing and hides the others. The
	 * selected languages are the names of the translation languages, as offered by the translate
	 * action.
	 */
	public void setFormForTranslations(List<Message> selectedLanguages) {
		List<String> selectedSuffixes = new ArrayList<String>();
		for (HierarchyTranslationManager.HierarchyTraslationLanguage language : HierarchyTranslationManager.getInstance().getTranslationLanguages()) {
			for (Message selected : selectedLanguages) {
				// getDisplayName uses the JVM default locale, so the selected Message texts must
				// be built the same way to match.
				if (language.getName().equals(selected.getUnTranslatedText())) {
					selectedSuffixes.add(language.getSuffix());
				}
			}
		}
		for (Map<String, FormControl> controls : _languageControls.values()) {
			for (Map.Entry<String, FormControl> entry : controls.entrySet()) {
				boolean selected = selectedSuffixes.contains(entry.getKey());
				FormControl control = entry.getValue();
				control.setVisible(selected);
				// Unselected controls are set to VIEW so processUILanguageFields skips them.
				control.setMode(selected ? FormMode.EDIT : FormMode.VIEW);
			}
		}
		updateLanguageHelpTexts();
	}

	/**
	 * Finishes the form after setObject: the language fields are laid out for the user's language
	 * and their help texts tell whether they are translated yet.
	 */
	protected void postRenderForm() {
		setFormForUserLanguage();
		updateLanguageHelpTexts();
	}

	private void updateLanguageHelpTexts() {
		for (Map<String, FormControl> controls : _languageControls.values()) {
			for (FormControl control : controls.values()) {
				control.setHelpText(control.getValue() == null ? MessageVSM.NON_TRANSLATED_FIELD_TIP : MessageVSM.TRANSLATED_FIELD_TIP);
			}
		}
	}

	/**
	 * Copies the language fields the user edited onto the object and, unless a save is already
	 * running, saves the form.
	 */
	protected void processUILanguageFields() throws PersistenceException {
		Persistent object = getObject();
		for (Map<String, FormControl> controls : _languageControls.values()) {
			for (FormControl control : controls.values()) {
				// Only fields opened by setFormForTranslations are copied. The read-only field of
				// the user's language is not written back.
				if (control.isVisible() && control.getMode() == FormMode.EDIT) {
					object.setValue(control.getAttribute(), control.getValue());
				}
			}
		}
		// Called from the commit inside saveChanges, this method only copies values, which that
		// save then stores.
		if (!_saving) {
			try {
				saveForm();
			}
			catch (PersistenceException e) {
				throw e;
			}
			catch (RMException e) {
				throw new PersistenceException(e);
			}
		}
	}

	/**
	 * Saves a row of a batch upload. A translation needs the default language value of its field,
	 * so a translation given without one is refused. On an update, language columns left empty keep
	 * the translations already stored.
	 */
	protected void processBatchImportsLanguageFields(boolean isCreate) throws ValidationException, PersistenceException, RMException {
		Persistent object = getObject();
		List<Message> errors = new ArrayList<Message>();
		for (Map.Entry<String, Map<String, FormControl>> field : _languageControls.entrySet()) {
			// With no control for the base attribute, baseValue is null and every translation
			// given for it is refused.
			FormControl baseControl = getControl(getBusinessObjectDefinition().getAttribute(field.getKey()));
			Object baseValue = baseControl == null ? null : baseControl.getValue();
			for (FormControl control : field.getValue().values()) {
				Object value = control.getValue();
				// On an update an empty column is refilled from the stored value. That stored
				// translation then also needs a default language value.
				if (value == null && !isCreate && object != null) {
					control.setValue(object.getValue(control.getAttribute()));
					value = control.getValue();
				}
				// Example: nameLang2 given with name empty marks nameLang2 and refuses the row.
				if (value != null && baseValue == null) {
					control.setErrorMessage(MessageVSM.IMPORT_BLANK_TRANSLATION_ERROR);
					// Every failing control gets the message, but the exception lists it once.
					if (!errors.contains(MessageVSM.IMPORT_BLANK_TRANSLATION_ERROR)) {
						errors.add(MessageVSM.IMPORT_BLANK_TRANSLATION_ERROR);
					}
				}
			}
		}
		// All fields are checked before throwing, and nothing is saved when any fails.
		if (!errors.isEmpty()) {
			throw new ValidationException(errors);
		}
		saveForm();
	}

	private void saveForm() throws ValidationException, PersistenceException, RMException {
		// The flag is reset in finally, so a failed save does not make later calls skip saving.
		_saving = true;
		try {
			super.saveChanges();
		}
		finally {
			_saving = false;
		}
	}

	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		// Routed through saveForm so the _saving flag is set during the platform save.
		saveForm();
	}

	/**
	 * A parent must not be the object itself or one of its descendants.
	 */
	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();

		Persistent object = getObject();
		Object parentToBe = _parent == null ? null : _parent.getValue();
		// Nothing to check without an object or with a parent that is not a Persistent.
		if (object == null || !(parentToBe instanceof Persistent)) {
			return;
		}
		// visited stops the walk on a cycle already stored that does not pass through this object.
		Map<Object, Object> visited = new HashMap<Object, Object>();
		Persistent ancestor = (Persistent) parentToBe;
		// Example: B's parent is A and C's parent is B. Setting A's parent to C walks C, then B,
		// then reaches A and is refused.
		while (ancestor != null && !visited.containsKey(ancestor)) {
			if (ancestor.equals(object)) {
				_parent.setErrorMessage(MessageVSM.HIERARCHY_PARENT_CANNOT_BE_DESCENDENT);
				throw new ValidationException(MessageVSM.HIERARCHY_PARENT_CANNOT_BE_DESCENDENT);
			}
			visited.put(ancestor, ancestor);
			Object next = ancestor.getValue("parent");
			// The walk ends at a root or at a parent value that is not a Persistent.
			ancestor = next instanceof Persistent ? (Persistent) next : null;
		}
	}

	/**
	 * Marks the object discontinued.
	 */
	public abstract void discontinue(Persistent object);

	/**
	 * Makes a discontinued object active again.
	 */
	public abstract void activate(Persistent object);

	/**
	 * The title of the details group.
	 */
	protected Message getObjectDetailsMessage() {
		return Message.DETAILS;
	}
}
