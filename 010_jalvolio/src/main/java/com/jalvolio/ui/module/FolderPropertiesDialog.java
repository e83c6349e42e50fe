/*
 * Shows a modal 400 by 200 dialog with one name field for renaming a folder; on save the name is
 * validated, written to the folder and persisted under the personal group for a MyReportsFolder
 * and under the system group otherwise.
 */
package com.jalvolio.ui.module;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.report.folder.MyReportsFolder;

public class FolderPropertiesDialog extends FormDialog {

	public FolderPropertiesDialog(Folder folder) {
		super(new FolderPropertiesForm(folder), Buttons.OK_CANCEL, true);
		setTitle (MessageReport.FOLDER_PROPERTIES);
		setHeight (200);
		setWidth (400);
		setModal (true);
	}

	private static final class FolderPropertiesForm extends BaseForm {

		private Folder _folder;
		private TextFieldControl _name;

		private FolderPropertiesForm(Folder folder) {
			_folder = folder;

			setPlain();

			addGroup(Message.GENERAL, 1);

			_name = new TextFieldControl(Message.NAME, true);
			_name.setValue(_folder.getName());
			addControl(_name);
		}

		/**
		 * Both validations run before the folder is touched, so a rejected name leaves the
		 * folder's name unchanged; super.saveChanges runs only after the folder itself was saved.
		 */
		@Override
		public void saveChanges() throws ValidationException, PersistenceException, RMException {

			validateControls();

			_folder.validateFolder((String) _name.getValue (), false);
			Group group = null;
			if (_folder instanceof MyReportsFolder) {
				group = PersonalGroup.getInstance();
			} else {
				group = SystemGroup.getInstance();
			}
			_folder.setName (new Message ((String) _name.getValue()));
			_folder.save(group);
			super.saveChanges();
		}
	}
}
