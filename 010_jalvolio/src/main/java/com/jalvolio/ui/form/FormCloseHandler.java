/*
 * Callbacks for closing a form's container after a save, delete or cancel.
 */
package com.jalvolio.ui.form;

import java.io.Serializable;

public interface FormCloseHandler extends Serializable {

	void closeFormAfterSave(BaseForm form);

	void closeFormAfterDelete(BaseForm form);

	void closeFormAfterCancel(BaseForm form);
}
