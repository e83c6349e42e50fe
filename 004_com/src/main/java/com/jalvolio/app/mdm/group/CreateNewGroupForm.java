/*
 * Builds the form used to create a group or a role, adding an External field, an application
 * selector and, for groups, a description and a remote ID field to the inherited General section.
 * Picking "ESP" in the selector reveals the remote ID field and makes it required. Validation runs
 * the inherited checks, then the external flag, remote ID presence and uniqueness per application,
 * and a Spend/external conflict. On apply, the values are written as custom attributes on the
 * AdfGroup. After saving, every non-role group that is not generic is pushed to the user group
 * sync service as a create.
 */
package com.jalvolio.app.mdm.group;

import com.melnenix.sync.common.SyncAction;
import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.util.UuidUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class CreateNewGroupForm extends com.jalvolio.app.admin.group.CreateNewGroupForm
{
    private static final Logger s_log = Logger.getLogger(CreateNewGroupForm.class.getName());

    private boolean _isGroup = true;
    private boolean _isRole = false;
    private FormControl _description;
    private FormControl _external;
    private SelectControl _enabledApplicationsCtrl;
    private FormControl _remoteIdCtrl;

    public CreateNewGroupForm(Group.GroupType type) {
        super(type);

        // The role and group flags must be set before createApplicationsControl runs below,
        // because that method reads them to decide which applications become options.
        _isRole = Group.GroupType.ROLE.equals(type);
        _isGroup = Group.GroupType.GROUP.equals(type);

        ControlGroup general = getGroup(Message.GENERAL);
        _external = GroupForm.getExternalField();
        general.addControl(_external);

        if (_isGroup) {
            _description = GroupForm.getDescriptionField();
            general.addControl(_description);
        }

        _enabledApplicationsCtrl = createApplicationsControl(type);
        general.addControl(_enabledApplicationsCtrl);
        // Each change of the selected application re-runs updateRemoteIdControl, so the remote ID
        // field is shown only while "ESP" is chosen.
        _enabledApplicationsCtrl.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRemoteIdControl();
            }
        });

        _remoteIdCtrl = new TextFieldControl(MessageVSM.REMOTE_ID, true, 50);
        _remoteIdCtrl.setVisible(false);
        // The remote ID control is always built, so later calls can read and toggle it. It is
        // placed on the form only for groups, which means a role never displays it.
        if (_isGroup) {
            general.addControl(_remoteIdCtrl);
        }
    }

    /**
     * Hides the remote ID field unless the selected application code is exactly "ESP". When it is
     * "ESP", the field is marked required before it is made visible.
     */
    protected void updateRemoteIdControl() {
        if (_enabledApplicationsCtrl == null
                || _enabledApplicationsCtrl.getValue() == null
                || !_enabledApplicationsCtrl.getValue().equals("ESP")) {
            _remoteIdCtrl.setVisible(false);
        }
        else {
            _remoteIdCtrl.setRequired(true);
            _remoteIdCtrl.setVisible(true);
        }
    }

    /**
     * Groups get one option per installed suite application, keyed by code and labelled with its
     * display name. Roles get only the "PGM" option, and only if PGM is installed.
     */
    protected SelectControl createApplicationsControl(Group.GroupType type) {
        // Initialize the enabled application control
        _enabledApplicationsCtrl = new SelectControl(MessageVSM.APPLICATION, false, true);

        List<SuiteApplicationDefinition> installedProducts = SuiteApplicationsProperty.getInstance().getInstalledApps();
        for (SuiteApplicationDefinition suiteApp : installedProducts) {
            if (_isGroup ||
                    (_isRole && suiteApp.getName().equals("PGM"))) {
                _enabledApplicationsCtrl.addOption(suiteApp.getName(), suiteApp.getDisplayName());
            }
        }

        // When running in the PGM application, preselect PGM as the enabled application
        Application activeApplication = Application.getInstance();
        if (activeApplication instanceof PGMApplication) {
            _enabledApplicationsCtrl.setValue("PGM");
        }

        return _enabledApplicationsCtrl;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. An unset External value is
     * rejected first. Next, for a non-role "ESP" group, the remote ID must be non-blank and
     * unused. Otherwise, when the application is "Spend" and External is "Y", the group is
     * rejected because only internal groups are allowed there.
     */
    public void validateControls() throws ValidationException {
        super.validateControls();

        String isExternal = (String) _external.getValue();
        if (isExternal == null) {
            throw new ValidationException(MessageVSM.EXTERNAL_REQUIRED);
        }

        String app = (String) _enabledApplicationsCtrl.getValue();
        if (!_isRole && "ESP".equals(app)) {
            String remoteId = (String) _remoteIdCtrl.getValue();
            if (remoteId == null || remoteId.trim().length() == 0) {
                throw new ValidationException(MessageVSM.REMOTE_ID_IS_REQUIRED_FOR_APP_GROUP.args(MessageVSM.SOURCING.getUnTranslatedText()));
            } else if (!isRemoteIdUnique(app, remoteId)) {
                throw new ValidationException(MessageVSM.REMOTE_ID_HAS_TO_BE_UNIQUE);
            }
        } else if ("Spend".equals(app) && "Y".equals(isExternal)) {
            throw new ValidationException(MessageVSM.ONLY_INTERNAL_GROUPS_FOR_APP.args(MessageVSM.SPEND_ANALYSIS.getUnTranslatedText()));
        }
    }

    /**
     * The comparison is exact and case-sensitive. Groups with no remote ID contribute null
     * entries, which never match.
     */
    protected boolean isRemoteIdUnique(String app, String remoteId) {
        // Get list of existing groups custom value
        List<String> remoteIdsList = getGroupsCustomValueList(app, "REMOTE_ID");
        for (String id : remoteIdsList) {
            if (remoteId.equals(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects groups whose applications value equals app and whose REF starts with
     * "Default.Root.", including logically deleted ones. The result holds each one's value for the
     * named custom attribute, nulls included.
     */
    protected List<String> getGroupsCustomValueList(String app, String customAttribute) {
        List<String> valuesList = new ArrayList<>();
        ObjectQuery<AdfGroup> query = AdfGroup.DEFINITION.select()
                .where(AdfGroup.APPLICATIONS.isEqualTo(app)
                .and(AdfGroup.REF.startsWith("Default.Root.")));
        query.setShowLogicalDeletes(true);

        ObjectList<AdfGroup> adfGroupList = query.execute();
        for (AdfGroup group : adfGroupList) {
            valuesList.add((String)group.getCustomValue(customAttribute));
        }
        return valuesList;
    }

    protected void applyControlValues(AdfGroup group) throws ValidationException {
        super.applyControlValues(group);

        group.setCustomValue("EXTERNAL", _external.getValue());

        if (_isGroup) {
            group.setCustomValue("DESCRIPTION", _description.getValue());
            // Each group created through this form gets a freshly generated UUID.
            group.setCustomValue("UUID", UuidUtil.newUuid());
            group.setCustomValue("REMOTE_ID", _remoteIdCtrl.getValue());
        }

        String appCode = (String) _enabledApplicationsCtrl.getValue();
        // The group must receive the application code before the control is overwritten. After the
        // next line, the control holds the display name instead of the code.
        group.setApplications(appCode);
        _enabledApplicationsCtrl.setValue(SuiteApplicationDefinition.getDisplayNameBasedOnCode(appCode));
    }

    protected void doPostSaveChanges(boolean updating) throws RMException {
        super.doPostSaveChanges(updating);
        // Roles are never synced.
        if (_isRole) return;

        AdfGroup adfGroup = (AdfGroup)getObject();
        Long id = adfGroup.getId();

        // generic groups are not synced
        if (!adfGroup.isGeneric()) {
            // A sync failure is only logged, so the group stays saved even when synchronization
            // fails.
            try {
                VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(id.toString(), adfGroup.getApplications(), SyncAction.CREATE);
            } catch (SynchronizationException e) {
                s_log.error("failed syncing group " + adfGroup.getName() + "(" + getId() + ")" + e.getStackTrace());
            }
        }
    }

    /**
     * Validates that an object with the same value for the key field
     * does not already exist in the system.
     *
     * @exception ValidationException
     */
    protected void validateObject() throws ValidationException {

        super.validateObject();

        // Check for duplicate group names, including logically deleted groups
        String groupName = getControl(AdfGroup.NAME).getValue().toString();
        // Logically deleted groups are included, so a name stays taken after its group is deleted.
        ObjectQuery<AdfGroup> query = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(groupName));
        query.setShowLogicalDeletes(true);
        if (!query.execute().isEmpty()) {
            throw new ValidationException(Message.THE_IS_ALREADY_IN_USE.args(groupName));
        }
    }

}
