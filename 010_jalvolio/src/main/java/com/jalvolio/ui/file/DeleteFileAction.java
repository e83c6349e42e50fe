/*
 * A DeleteAction that calls setAllowed as soon as it is built.
 */
package com.jalvolio.ui.file;

import com.jalvolio.ui.action.DeleteAction;

class DeleteFileAction extends DeleteAction {
	DeleteFileAction() {
		setAllowed();
	}
}
