/*
 * Batch-uploads security groups: each row targets an AdfGroup, looked up by its name column. Rows
 * whose group already exists are rejected before any write. For a create, the new group is
 * attached under the group root and given a time-based reference. It is then linked to an
 * application group that is saved twice so its short name can take the generated id, and a field
 * tracking record is saved and committed. Updates go to the base object-based processor unchanged,
 * and field detail tracking is switched off.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.ObjectBasedBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.dialog.ErrorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBatchProcessor extends ObjectBasedBatchProcessor {

	public Message getName() {
		return new Message(MessageAdministration.GROUP_BATCH_PROCESSOR.getTranslatedText());
	}

	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
		addColumn(columns, Message.NAME.getTranslatedText(), Group.NAME, "lookup");
		return columns;
	}

	public BusinessObjectDefinition getBusinessObjectDefinition() {
		return AdfGroup.DEFINITION;
	}

	/**
	 * Upload definition form.
	 */
	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		return (BatchUploadDefinitionForm) (BatchUploadDefinition.DEFINITION).createDefaultForm();
	}

	/**
	 * Write to database
	 */
	protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate) throws RMException {
		// A value of 0 marks a create; any other value falls through to the base class.
		if (isCreateOrUpdate == 0) {
			PersistenceService ps = PersistenceService.getInstance();
			createGroup((AdfGroup) object);
			FieldTracking tracking = FieldTracking.createTrackingForInsert(object);
			ps.saveOrUpdate(tracking);
			ps.commit();
			return object.getPrimaryKey().toString();
		} 
		return super.doCreateOrUpdate(object, isCreateOrUpdate);
	}

	private void createGroup(AdfGroup newGroup) throws RMException {
		AdfGroup root = GroupManager.getInstance().getGroupRoot();
		root.addChildren(newGroup);
		newGroup.setRowLevelSecurityInferred(false);
		// The ref suffix is the clock time in milliseconds when the row is processed, not a value
		// taken from the upload row.
		newGroup.setRef("Default.Root." + System.currentTimeMillis());

		// create a new App Group, get the new inserted dbGroup and set shortId
		ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
		if(appGroup != null)
		{			
			try
			{
				PersistenceService.getInstance().saveOrUpdate(appGroup);
				// The first save assigns the id; only then can it be copied into the short name,
				// which needs the second save.
				appGroup.setGroupShortName(appGroup.getId());
				PersistenceService.getInstance().saveOrUpdate(appGroup);
			}
			catch(PersistenceException ex)
			{
				// On a persistence error a dialog is shown and the row fails, so the caller writes
				// no tracking and does not commit.
				new ErrorDialog(ex).setVisible(true);
				throw new RMException(Message.ERROR_OCCURRED_WHEN_CLONING_GROUP);
			}
			newGroup.setApplicationGroup(appGroup);
			newGroup.commit();
		}
		else
		{
			// A null from createOrSelectAppGroup also fails the row with the same cloning error.
			throw new RMException(Message.ERROR_OCCURRED_WHEN_CLONING_GROUP);
		}
	}

	/**
	 * Rejects rows for groups that already exist.
	 */
	protected void preValidateObject(Persistent object, UploadRow uploadRow, HashMap<String, Object> updateValuesByAttributeName) throws ValidationException {
		/* First do The Basics*/
		super.preValidateObject(object, uploadRow, updateValuesByAttributeName);
		// A row that uploadRow reports as existing fails with the group-exists message, after the
		// base checks have passed.
		if (uploadRow.exists()) {
			throw new ValidationException(MessageAdministration.GROUP_EXIST);
		}  	
	}

	@Override
	protected boolean isFieldDetailTrackingEnabled() {
		return false;
	}
}
