/*
 * Offers an action that opens a batch-upload dialog for one business object type, plus a static
 * helper that lists the types that may be batch uploaded. The constructor resolves the object
 * class name and definition from the definition the action was built with. actionPerformed refuses
 * to run when no application account is selected and the type has a security manager. Otherwise it
 * creates a new BatchUpload, opens its form in edit mode and restricts the upload-definition
 * control to definitions for this class, sorted by name. The opened dialog is kept so subclasses
 * can reach it through getDialog after calling actionPerformed.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class BatchUploadAction extends DataAction {

	private FormDialog _dialog;
	private String _objectClassName = null;
	@SuppressWarnings("unchecked")
	private BusinessObjectDefinition<? extends Persistent> _objectDefinition = null;

	@SuppressWarnings("unchecked")
	public BatchUploadAction(BusinessObjectDefinition<? extends Persistent> bod) {
		// Passes true then false for shownOnTable and shownOnForm, so this public form of the
		// action appears on tables only.
		this(bod, MessageAdministration.BATCH_UPLOAD.append("..."), Message.BATCH_UPLOAD_OBJECT.args(bod.getName()), BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"), true, false);
	}

	@SuppressWarnings("unchecked")
	protected BatchUploadAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description, BaseImage icon, boolean shownOnTable, boolean shownOnForm) {
		super(bod, text, description, icon, shownOnTable, shownOnForm);
		// The definition is re-resolved from the registry by class name rather than taken directly
		// from bod.
		_objectClassName = getBusinessObjectDefinition().getClassName();
		_objectDefinition = BusinessObjectDefinition.getInstance(_objectClassName);
	}

	/**
	 * Walks every registered type by index and keeps only business object definitions.
	 */
	public static List<BusinessObjectDefinition> getBatchUploadableObjects() {
		MetadataManager mm = MetadataManager.getInstance();
		int numTypes = mm.getTypeCount();
		List<BusinessObjectDefinition> batchUploadableObjects = new ArrayList<BusinessObjectDefinition>();
		for (int i = 0; i < numTypes; i++) {
			Type type = mm.getType(i);
			if (type instanceof BusinessObjectDefinition) {
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
				// A type qualifies if it is flagged uploadable or is not a base type, and
				// associations are excluded either way; for example a non-base type without the
				// flag is listed, while an association with the flag is not.
				if ((bod.isBatchUploadable() || !type.isBase()) && !bod.isAssociation()) {
					batchUploadableObjects.add(bod);
				}
			}
		}
		return batchUploadableObjects;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// No account id means all datasets are being viewed; uploads are refused there only for
		// types that have a security manager, and other types continue.
		if (Application.getInstance().getApplicationAccountId() == null && _objectDefinition.getSecurityManager() != null) {
			MessageDialog messageDialog = new MessageDialog(Message.ERROR, Message.SORRY_YOU_CAN_NOT_BATCH_UPLOAD_WHILE_VIEWING_ALL_DATASETS.args(_objectDefinition.getPlural(), ApplicationAccount.DEFINITION.getPlural()), Buttons.OK);
			messageDialog.setVisible(true);
			return;
		}

		BatchUpload batchUpload = BatchUpload.DEFINITION.newInstance();
		BaseForm form = BatchUpload.DEFINITION.createForm(batchUpload);
		form.setMode(FormMode.EDIT);
		FormControl defnControl = form.getControl(BatchUpload.UPLOAD_DEFINITION);
		// The same query either becomes the popup's row-level filter or is run at once to fill a
		// select control; any other control type gets no filtering.
		ObjectQuery<BatchUploadDefinition> defnRLS = BatchUploadDefinition.select().where(BatchUploadDefinition.OBJECT_CLASS_NAME.isEqualTo(_objectClassName));
		defnRLS.setName(Message.OBJECT_DEFINITIONS.args(_objectDefinition.getName()));
		defnRLS.setOrderBy(BatchUploadDefinition.DEFINITION_NAME, SortDirection.ASCENDING);
		if (defnControl instanceof PopupListControl) {
			((PopupListControl)defnControl).setRowLevelSecurity(defnRLS);
		} else if (defnControl instanceof SelectControl) {
			((SelectControl)defnControl).removeAllOptions();
			// Existing select options are cleared first, so only definitions for this class
			// remain, in ascending name order.
			for (BatchUploadDefinition batchDefn : defnRLS.execute()) {
				((SelectControl)defnControl).addOption(batchDefn);
			}
		}
		// Replaces any dialog stored by an earlier call, so getDialog always returns the most
		// recent one.
		_dialog = new FormDialog(form, Buttons.NONE, true);
		form.setPostInsertAction(BaseForm.PostInsertAction.PROMPT);
		_dialog.setVisible(true);
	}

	/**
	 * The new label is applied only when the action is attached to a table; otherwise the call
	 * does nothing.
	 */
	public void setBusinessObjectName(Message name) {
		if (getTable() != null) {
			setText(Message.BATCH_UPLOAD_OBJECT.args(name).append("..."));
		}
	}

	public boolean isApplicable() {
		// Only the uploadable flag is checked, so a non-base type listed by
		// getBatchUploadableObjects can still be reported as not applicable here.
		return _objectDefinition.isBatchUploadable();
	}

	public void setObjectClassName(String objectClassName) {
		// Changes only the class name used by the definition query; _objectDefinition is not
		// updated, so switching types needs both setters.
		this._objectClassName = objectClassName;
	}

	@SuppressWarnings("unchecked")
	public void setObjectDefinition(BusinessObjectDefinition<? extends Persistent> objectDefinition) {
		this._objectDefinition = objectDefinition;
	}

	protected FormDialog getDialog() {
		return _dialog;
	}

	@Override
	public boolean isAllowed() {
		// Stricter than the check in actionPerformed: without an account id the action is
		// disallowed whether or not the type has a security manager.
		if (Application.getInstance().getApplicationAccountId() == null) {
			return false;
		}

		return super.isAllowed();
	}

}
