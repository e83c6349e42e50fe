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
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.dialog.ErrorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Processes uploads to add new groups.
 */
public class GroupBatchProcessor extends ObjectBasedBatchProcessor {

    /**
     * Return the name of this processor.
     */
    @Override
    public Message getName() {

        return new Message(MessageAdministration.GROUP_BATCH_PROCESSOR.getTranslatedText());
    }

    /**
     * Get the defaults for columns for this processor.
     *
     * @return List batch upload column summaries
     */
    @Override
    public List<BatchUploadColumnDefinition> getDefaultColumns() {

        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();

        addColumn(columns, Message.NAME.getTranslatedText(), AdfGroup.NAME, "lookup");

        return columns;
    }

    /**
     * Get the business object definition that this processor provides batch upload for.
     */
    @Override
    public BusinessObjectDefinition getBusinessObjectDefinition() {

        return (AdfGroup.DEFINITION);
    }

    /**
     * Create the form for the BatchUploadDefinition.
     *
     * @return BatchUploadDefinitionForm form for creating or editing a batch upload definition for this processor
     */
    @Override
    public BatchUploadDefinitionForm createUploadDefinitionForm() {

        return (BatchUploadDefinitionForm) BatchUploadDefinition.DEFINITION.createDefaultForm();
    }

    /**
     * Creates the group on insert; otherwise defers to the superclass.
     *
     * @param object the object to create or update in the database.
     * @param isCreateOrUpdate 0 for insert
     *
     * @return String message
     * @throws RMException propogates any thrown exceptions
     */
    @Override
    protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate)
            throws RMException {
        // Only a value of 0 creates a new group. Any other value goes through the superclass's
        // update path.
        if (isCreateOrUpdate == 0) {

            PersistenceService ps = PersistenceService.getInstance();

            AdfGroup group = (AdfGroup) object;

            createGroup(group);

            // The insert is recorded in field tracking and committed right away. The returned
            // primary key identifies the created row.
            FieldTracking tracking = FieldTracking.createTrackingForInsert(object);

            ps.saveOrUpdate(tracking);
            ps.commit();
            return object.getPrimaryKey().toString();
        } else {
            return super.doCreateOrUpdate(object, isCreateOrUpdate);
        }
    }

    private void createGroup(AdfGroup newGroup)
            throws RMException {
        // Every uploaded group is attached directly under the group root.
        AdfGroup root = GroupManager.getInstance().getGroupRoot();
        root.addChildren(newGroup);
        newGroup.setRowLevelSecurityInferred(false);
        // The ref uses the current time in milliseconds to keep it distinct. Two groups created in
        // the same millisecond would get the same ref.
        newGroup.setRef("Default.Root." + System.currentTimeMillis());
        ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
        if (appGroup != null) {

            try {
                PersistenceService ps = PersistenceService.getInstance();
                ps.saveOrUpdate(appGroup);
                // The app group is saved once so that it gets an id, then saved again with that id
                // as its short name.
                appGroup.setGroupShortName(appGroup.getId());
                ps.saveOrUpdate(appGroup);
            } catch (PersistenceException e1) {
                // A persistence failure here shows a dialog and stops the row with an error,
                // without linking or committing the group.
                new ErrorDialog(e1).setVisible(true);
                throw new RMException(Message.ERROR_OCCURRED_WHEN_CLONING_GROUP);
            }
            newGroup.setApplicationGroup(appGroup);
        } else {
            // A null app group stops the row with an error.
            throw new RMException(Message.ERROR_OCCURRED_WHEN_CLONING_GROUP);
        }
        newGroup.commit();
    }

    /**
     * Rejects rows for groups that already exist.
     *
     * @param object the object to be validated
     * @param uploadRow UploadRow containing the row data
     * @param updateValuesByAttributeName HashMap of updating values by attribute
     * @throws ValidationException if the object is not valid
     */
    @Override
    protected void preValidateObject(Persistent object, UploadRow uploadRow, HashMap<String, Object> updateValuesByAttributeName)
            throws ValidationException {
        super.preValidateObject(object, uploadRow, updateValuesByAttributeName);
        // The superclass checks run first. Any row that matches an existing group is rejected, so
        // this processor only ever inserts.
        if (uploadRow.exists()) {// add check to tell the user that the group is already there
            throw new ValidationException(MessageAdministration.GROUP_EXIST);
        }

    }

    /**
     * Field detail tracking is disabled for groups.
     *
     * @return the enablement of field tracking
     */
    @Override
    protected boolean isFieldDetailTrackingEnabled() {
        return false;
    }
}
