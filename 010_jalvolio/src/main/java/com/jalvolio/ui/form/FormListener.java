/*
 * Callbacks for a form's lifecycle: save, cancel, delete, object set, replacement, mode change and
 * related-data change.
 */
package com.jalvolio.ui.form;

public interface FormListener {

	void formSaved(BaseForm form);

	void formCancelled(BaseForm form);

	void formDeleted(BaseForm form);

	void formObjectSet(BaseForm form);

	void formReplaced(BaseForm oldForm, BaseForm newForm);

	void formModeChanged(BaseForm form);

	void formRelatedDataChanged(BaseForm form);
}
