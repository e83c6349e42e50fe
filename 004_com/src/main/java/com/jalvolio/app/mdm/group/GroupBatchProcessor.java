/*
 * Batch-uploads groups from rows with Name, Description, Type, Applications and Remote ID columns.
 * upload must resolve the business object definition and key attribute first, because uploadRow
 * uses them to reload each created or updated group and sync it. Each row is validated by
 * collecting every problem into one list, which is thrown as a single ValidationException. During
 * validation, the Type text is normalised to "Y"/"N" and the application name to its installed
 * casing. Newly created groups receive a UUID when none was supplied.
 */
package com.jalvolio.app.mdm.group;

import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.util.UuidUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBatchProcessor extends com.jalvolio.app.admin.batchupload.GroupBatchProcessor
{
    private static Logger s_log = Logger.getLogger(GroupBatchProcessor.class.getName());

    private static final String EXTERNAL_VALUE = "External";
    private static final String INTERNAL_VALUE = "Internal";

    /**
     * Set by initialize and read by uploadRow; both are null until upload has run.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Attribute _keyAttribute;

    /**
     * Returns the default set of upload columns.  The system provides an
     * implementation that returns columns for batch uploading groups.
     *
     * @return the default set of upload columns.
     */
    public List<BatchUploadColumnDefinition> getDefaultColumns() {

        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();

        // A "* " prefix marks the required columns, Name and Type.
        addColumn(columns, "* " + Message.NAME.getTranslatedText(), Group.NAME, "lookup");
        addColumn(columns, Message.DESCRIPTION.getTranslatedText(), new CustomAttribute(Group.DEFINITION, "DESCRIPTION"));
        addColumn(columns, "* " + Message.TYPE.getTranslatedText(), new CustomAttribute(Group.DEFINITION, "EXTERNAL"));
        addColumn(columns, MessageAdministration.APPLICATIONS.getTranslatedText(), Group.APPLICATIONS);
        addColumn(columns, MessageVSM.REMOTE_ID.getTranslatedText(), new CustomAttribute(Group.DEFINITION, "REMOTE_ID"));

        return columns;
    }

    protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate) throws RMException {
        AdfGroup group = (AdfGroup)object;

        // 0 marks a create
        if (isCreateOrUpdate == 0)
        {
            // A UUID already present on the row object is kept; one is generated only when it is
            // missing.
            String uuid = (String) group.getCustomValue("UUID");
            if (uuid == null) {
                uuid = UuidUtil.newUuid();
                group.setCustomValue("UUID", uuid);
            }
        }
        return super.doCreateOrUpdate(object, isCreateOrUpdate);
    }

    protected void validateObject(Persistent object) throws ValidationException {
        List<Message> errors = new ArrayList<Message>();

        AdfGroup group = (AdfGroup)object;

        // Validate input
        validateGroupName(group, errors);
        // Must run before the Spend check below, because it rewrites EXTERNAL from
        // "External"/"Internal" to "Y"/"N", and that check compares against "Y".
        validateGroupType(group, errors);
        // Returns the installed application name, or null when the value is blank or not
        // installed. A row with an unknown application therefore also falls into the else branch,
        // and any remote ID on it gets a second error.
        String applications = validateApplications(group, errors);
        String remoteId = (String) group.getCustomValue("REMOTE_ID");

        if (applications != null) {
            // The application was already normalised, so a row with "spend" becomes "Spend" if an
            // app of that name is installed. With Type "external", it then fails here.
            if ("Spend".equals(applications)) {
                String isExternal = (String) group.getCustomValue("EXTERNAL");
                if ("Y".equals(isExternal)) {
                    errors.add(MessageVSM.ONLY_INTERNAL_GROUPS_FOR_APP.args(MessageVSM.SPEND_ANALYSIS.getUnTranslatedText()));
                }
            }

            if (applications.equals("ESP") &&
                    (remoteId == null || remoteId.trim().isEmpty())) {
                errors.add(MessageVSM.REMOTE_ID_IS_REQUIRED_FOR_APP_GROUP.args(MessageVSM.SOURCING.getUnTranslatedText()));
            }

            if (remoteId != null && !remoteId.trim().isEmpty()) {
                // Length is measured on the untrimmed value, so 51 characters fails even if some
                // of them are spaces. The blank test above trims.
                if (remoteId.length() > 50) {
                    errors.add(MessageVSM.GROUP_REMOTE_ID_MAX_LENGTH.args(50));
                }
                if (!isRemoteIdUnique(applications, remoteId, group)) {
                    errors.add(MessageVSM.REMOTE_ID_HAS_TO_BE_UNIQUE);
                }
            }
        }
        else {
            if (remoteId != null && !remoteId.trim().isEmpty()) {
                errors.add(MessageVSM.REMOTE_ID_IS_NOT_SUPPORTED);
            }
        }

        // Throw the validation exception since we found some invalid input
        if (!errors.isEmpty()) throw new ValidationException(errors);
    }

    /**
     * {@inheritDoc}
     */
    public void upload(BatchUpload batchUpload) throws UploadException {
        // First, make sure to initialize the business object definition stuff
        initialize(batchUpload.getUploadDefinition());

        // Now you can delegate to super
        super.upload(batchUpload);
    }

    /**
     * Initializes the Business Object Definition information from the given
     * BatchUploadDefintion used for this upload.
     *
     * @param uploadDefinition The BatchUploadDefinition being used for this upload.
     */
    protected void initialize(BatchUploadDefinition uploadDefinition) {

        _bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(uploadDefinition.getObjectClassName());
        _keyAttribute = _bod.getKeyAttribute();
    }

    protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
        super.uploadRow(uploadRow);

        if (uploadRow.wasCreated() || uploadRow.wasUpdated()) {
            try {
                // The row key is a string, so it is converted to the key attribute's type before
                // the group is looked up.
                Object key = _keyAttribute.getType().toValue(uploadRow.getKey());
                Persistent source = _bod.findByKey((Serializable) key);

                // Syncing happens only after the inherited code has created or updated the row.
                syncGroup((AdfGroup)source);
            }
            catch (NoSuchObjectException e) {
                // This shouldn't happen since we just created/updated it
                throw new UploadRowErrorException(e);
            }
        }
    }

    private void validateGroupName(AdfGroup group, List<Message> errors) {
        // Check the name is valid
        String name = group.getName();
        if (name == null || name.trim().isEmpty()) {
            errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.NAME));
        }
        else {
            // Logically deleted groups count as taken, as in the form's own duplicate check.
            checkForExistingName(name, errors);
            int maxSize = AdfGroup.NAME.getSize();
            int actualSize = name.length();
            // The error reports the field name, the actual length and the allowed size, e.g. a
            // 120-character name against a limit of 100.
            if (actualSize > maxSize) {
                errors.add(MessageVSM.VALUE_TOO_LARGE_OBJECT.args(
                        AdfGroup.NAME.getName(), actualSize, maxSize));
            }
        }
    }

    protected void checkForExistingName(String name, List<Message> errors) {
        ObjectQuery<AdfGroup> query = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(name));
        query.setShowLogicalDeletes(true);

        if (!query.execute().isEmpty()) {
            errors.add(Message.THE_IS_ALREADY_IN_USE.args(name));
        }
    }

    /**
     * Accepts "External" or "Internal" in any letter case and stores "Y" or "N". Anything else,
     * e.g. "Partner", adds an invalid-value error and leaves the raw text in place. Despite the
     * throws clause, problems are only added to the list.
     */
    protected void validateGroupType(AdfGroup group, List<Message> errors) throws ValidationException {
        // Check the type is valid
        String isExternal = (String) group.getCustomValue("EXTERNAL");
        if (isExternal == null || isExternal.trim().isEmpty()) {
            errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.TYPE));
        }
        else {
            // check the type
            boolean typeValid = false;
            if (isExternal.equalsIgnoreCase(EXTERNAL_VALUE)) {
                group.setCustomValue("EXTERNAL", "Y");
                typeValid = true;
            }
            if (!typeValid && isExternal.equalsIgnoreCase(INTERNAL_VALUE)) {
                group.setCustomValue("EXTERNAL", "N");
                typeValid = true;
            }
            if (!typeValid) {
                errors.add(Message.INVALID_OBJECT_VALUE.args(Message.TYPE, isExternal));
            }
        }
    }

    /**
     * A blank value is allowed and returns null without an error. Otherwise the value is matched
     * case-insensitively against installed application names, e.g. "esp" becomes "ESP" if that is
     * the installed name.
     */
    private String validateApplications(AdfGroup group, List<Message> errors) throws ValidationException {
        // Now check the application
        String applications = group.getApplications();
        if (applications == null || applications.trim().isEmpty()) {
            // Applications is optional
            return null;
        }

        // Actual application has to match local coded suiteApp.Name value
        List<SuiteApplicationDefinition> installedApps = SuiteApplicationsProperty.getInstance().getInstalledApps();
        for (SuiteApplicationDefinition app : installedApps) {
            if (applications.equalsIgnoreCase(app.getName())) {
                // Store the installed application's name with its own casing
                group.setApplications(app.getName());
                return app.getName();
            }
        }
        errors.add(MessageVSM.APPLICATION_NOT_INSTALLED.args(applications));
        return null;
    }

    /**
     * The comparison is exact and case-sensitive against the other groups' remote IDs for the same
     * application.
     */
    protected boolean isRemoteIdUnique(String app, String remoteId, AdfGroup newGroup) {
        // Get list of existing groups custom value
        List<String> remoteIdsList = getGroupsCustomValueList(app, "REMOTE_ID", newGroup);

        for (String id : remoteIdsList) {
            if (remoteId.equals(id)) {
                return false;
            }
        }
        return true;
    }

    protected List<String> getGroupsCustomValueList(String app, String customAttribute, AdfGroup newGroup) {
        Long newId = newGroup.getId();
        List<String> valuesList = new ArrayList<>();

        ObjectQuery<AdfGroup> query = AdfGroup.DEFINITION.select()
                .where(AdfGroup.APPLICATIONS.isEqualTo(app)
                        .and(AdfGroup.REF.startsWith("Default.Root.")))
                .and(AdfGroup.ID.isNotEqualTo(newId));
        query.setShowLogicalDeletes(true);

        ObjectList<AdfGroup> adfGroupList = query.execute();
        for (AdfGroup group : adfGroupList) {
            valuesList.add((String)group.getCustomValue(customAttribute));
        }
        return valuesList;
    }

    /**
     * Unlike the form's post-save sync, this call passes no sync action, and the same call is used
     * for both creates and updates. Failures are logged, so the row's upload still succeeds.
     */
    private void syncGroup(AdfGroup group) {
        // generic groups are not synced
        if (!group.isGeneric()) {
            try {
                VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(group.getId().toString(), group.getApplications());
            } catch (SynchronizationException e) {
                s_log.error("failed syncing group " + group.getName() + "(" + group.getId() + ")" + e.getStackTrace());
            }
        }
    }
}
