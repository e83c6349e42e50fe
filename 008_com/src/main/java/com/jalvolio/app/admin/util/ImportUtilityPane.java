/*
 * Guides an administrator through an import. First a business object type is chosen from the
 * filtered definitions. The selection reveals the upload step and, for AdfGroup, a role/group
 * target picker. Files go into a temporary directory named from the user id and the creation time.
 * The Import button checks that directory and passes it, the chosen definition and any target
 * group to an ImportUtilityDialog from ComponentFactory. When no file control can be created, the
 * pane shows only a job-server note.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.button.ButtonGroup;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.list.DefaultListModel;

/**
 * Provides means for a administrator to import any importable object.
 */
public class ImportUtilityPane extends PlainForm implements DialogListener {

    // the logger
    private static Logger s_logger = Logger.getLogger(ImportUtilityPane.class.getName());

    /**
     * Name of temporary directory where files uploaded for import.
     */
    private final String _tmpDirName = "temp" + File.separator + "importUtil_" + Application.getInstance().getUserId() + System.currentTimeMillis();

    /**
     * Null when the factory cannot create a control; that case selects the note-only branch in the
     * constructor.
     */
    private FileControl _fileUploadControl;
    /**
     * Enabled only while a business object type is selected; doBusinessObjectSelected toggles it.
     */
    private BaseButton _importButton;
    /**
     * Rebuilt each time AdfGroup is selected; read by doNext and filled by
     * updateAvailableAdfGroups.
     */
    private BaseSelectField _adfGroupToImportUnder;
    private SelectControl _businessObject;
    /**
     * Both step groups start hidden and are shown by doBusinessObjectSelected once a type is
     * chosen.
     */
    private CollapsableControlGroup _roleSelectionGroup;
    private CollapsableControlGroup _filesUploadGroup;

    ImportUtilityPane() {
        super();

        setTitle(Message.IMPORT_UTILITY, "import24");

        FileControlFactory fileControlFactory = FileControlFactory.getInstance();
        _fileUploadControl = fileControlFactory.createFileControl(Message.BLANK, false, _tmpDirName, _tmpDirName, FormMode.EDIT);

        if (_fileUploadControl != null) {
            _importButton = new BaseButton(Message.IMPORT);
            _importButton.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "import"));
            _importButton.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doNext();
                }
            });
            addStandardDataAction(_importButton);
            // Starts disabled, because no business object type is selected yet.
            _importButton.setEnabled(false);

            // The step headings are numbered: step 1 is fixed, and later titles use 2 or 3
            // depending on whether the role step is shown.
            addGroup(MessageAdministration.LIST_ITEM_1.append(MessageAdministration.SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_IMPORT));

            _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
            _businessObject.setMode(FormMode.EDIT);
            // Options are filled before the listener is attached.
            populateBODs();
            _businessObject.addActionListener(new BaseActionListener() {
                /**
                 * Handles changing of the business object type by revealing the correspondent step header controls.
                 */
                public void actionPerformed(ActionEvent e) {
                    doBusinessObjectSelected();
                }
            });
            addControl(_businessObject);

            // visibility of the following groups depends on state of other controls
            _roleSelectionGroup = (CollapsableControlGroup) addGroup(Message.BLANK);
            _roleSelectionGroup.setVisible(false);
            _filesUploadGroup = (CollapsableControlGroup) addGroup(Message.BLANK, 1);
            _filesUploadGroup.setVisible(false);

            addControl(new NoteLabel(Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML));
            addControl(_fileUploadControl);
        }
        else {
            // Without an upload control, no import button or selector is created, so the rest of
            // the pane's methods have nothing to act on.
            add(new NoteLabel(Message.PLEASE_CHECK_JOB_SERVER_IT_S_DOWN));
        }
    }

    /**
     * Adds business object definitions to the selection list.
     */
    private void populateBODs() {
        // Keeps only export-importable definitions. AdfGroup is offered only to system
        // administrators, and its allowed/updatable/deletable flags are not checked. Every other
        // definition must be allowed, updatable and deletable.
        ArrayList<BusinessObjectDefinition> businessObjectDefinitions = new ArrayList<BusinessObjectDefinition>();
        MetadataManager mgr = MetadataManager.getInstance();
        for (Type type : mgr.getTypes()) {
            if (type instanceof BusinessObjectDefinition) {
                BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;

                if (bod.isExportImportable()) {
                    // only system administrators may import Adf Groups
                    if (bod == AdfGroup.DEFINITION) {
                        if (Application.getInstance().isSystemAdministrator()) {
                            businessObjectDefinitions.add(bod);
                        }
                    }
                    else if (bod.isAllowed() && bod.isUpdatable() && bod.isDeletable()) {
                        businessObjectDefinitions.add(bod);
                    }
                }
            }
        }

        // Sorting before the options are added makes the list order follow
        // BusinessObjectDefinitionComparator.
        Collections.sort(businessObjectDefinitions, new BusinessObjectDefinitionComparator());

        for (BusinessObjectDefinition bod : businessObjectDefinitions) {
            Message name = bod.getName();
            // Business processes are listed under the workflow label instead of the definition's
            // own name.
            if (bod == BusinessProcess.DEFINITION) {
                name = MessageAdministration.BUSINESS_PROCESS_WORKFLOW;
            }
            else if (bod == AdfGroup.DEFINITION) {
                // Help icon and text are attached to the selector only when AdfGroup is among the
                // options; the text depends on whether group authorization is allowed.
                _businessObject.setHelpIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "help.png"));
                if (ComponentFactory.getInstance().allowGroupAuthorization()) {
                    _businessObject.setHelpText(MessageAdministration.IMPORT_BOD_HELP_TEXT_GROUP);
                }
                else {
                    _businessObject.setHelpText(MessageAdministration.IMPORT_BOD_HELP_TEXT);
                }
            }
            _businessObject.addOption(bod, name);
        }
    }

    private void createFileUploadGroup(Message message) {
        // The caption passed in becomes the step number, so the upload step reads as step 2 or
        // step 3.
        _filesUploadGroup.setTitle(message.append(MessageAdministration.CHOOSE_FILES_TO_UPLOAD));
        _filesUploadGroup.setVisible(true);
    }

    /**
     * Handles changing of the business object type by revealing the correspondent step header controls.
     */
    protected void doBusinessObjectSelected() {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();

        // The previous state is reset first, so switching types never leaves a stale role picker
        // or a visible upload step from the earlier choice.
        _roleSelectionGroup.removeAllControls();
        _roleSelectionGroup.setVisible(false);
        _filesUploadGroup.setVisible(false);

        // Import is enabled exactly when a type is selected; clearing the selection disables it
        // again.
        _importButton.setEnabled(bod != null);

        if (bod != null) {
            if (bod == AdfGroup.DEFINITION) {
                _roleSelectionGroup.setVisible(true);
                _roleSelectionGroup.setRestored();
                if (ComponentFactory.getInstance().allowGroupAuthorization()) {
                    _roleSelectionGroup.setTitle(MessageAdministration.LIST_ITEM_2.append(MessageAdministration.SELECT_ROLE_GROUP_TO_IMPORT_UNDER));
                }
                else {
                    _roleSelectionGroup.setTitle(MessageAdministration.LIST_ITEM_2.append(MessageAdministration.SELECT_ROLE_TO_IMPORT_UNDER));
                }

                // The upload becomes step 3 here because step 2 is the role/group picker.
                createFileUploadGroup(MessageAdministration.LIST_ITEM_3);

                RadioButton roleBtn = new RadioButton(Message.ROLE.getTranslatedText());
                // Roles start selected, which matches the updateAvailableAdfGroups(true) call that
                // fills the list below.
                roleBtn.setSelected(true);
                roleBtn.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        updateAvailableAdfGroups(true);
                    }
                });

                RadioButton groupBtn = new RadioButton(Message.GROUP.getTranslatedText());
                groupBtn.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        updateAvailableAdfGroups(false);
                    }
                });

                // group the radio buttons choosing between roles and groups
                ButtonGroup adfGroupTypeSelection = new ButtonGroup();
                // Only the role button joins the button group at first; the group button is added
                // to it further down, and only when group authorization is allowed.
                roleBtn.setGroup(adfGroupTypeSelection);

                _adfGroupToImportUnder = new BaseSelectField(MessageAdministration.SELECT_ROLE_GROUP_TO_IMPORT_UNDER);
                // The list is filled before the field is placed, so it is never shown empty
                // because of ordering.
                updateAvailableAdfGroups(true);
                _adfGroupToImportUnder.setVisible(true);
                add(_adfGroupToImportUnder);

                Column buttons = new Column();
                buttons.add(roleBtn);
                // Without group authorization, only the role button is shown, so the target is
                // always a role.
                if (ComponentFactory.getInstance().allowGroupAuthorization()) {
                    groupBtn.setGroup(adfGroupTypeSelection);
                    buttons.add(groupBtn);
                }
                buttons.setInsets(new Insets(10, 10, 10, 10));

                Row row = new Row();
                row.add(buttons);
                row.add(_adfGroupToImportUnder);

                // The radio buttons and the target list are placed side by side in the role step
                // group.
                _roleSelectionGroup.addControl(row);
            }
            else {
                // Any other type skips the role step, so the upload becomes step 2.
                createFileUploadGroup(MessageAdministration.LIST_ITEM_2);
            }
        }
    }

    /**
     * Updates the content of "import position" selection list.
     * 
     * @param shouldFillWithRoles true to list roles, false to list groups
     */
    private void updateAvailableAdfGroups(boolean shouldFillWithRoles) {
        DefaultListModel model = (DefaultListModel) _adfGroupToImportUnder.getModel();
        // The list is cleared first, so switching between roles and groups never mixes the two.
        model.removeAll();
        List<Group> groups = new ArrayList<Group>();

        if (shouldFillWithRoles) {
            // Non-administrators see only editable roles; system administrators see all roles.
            if (!Application.getInstance().getApplicationUser().isSystemAdministrator()) {
                for (Role role : GroupManager.getInstance().getRoles()) {
                    if (role.isEditable()) {
                        groups.add(role);
                    }
                }
            }
            else {
                groups.addAll(GroupManager.getInstance().getRoles());
            }
        }
        else {
            // The same editable-only rule applies to groups for non-administrators.
            if (!Application.getInstance().getApplicationUser().isSystemAdministrator()) {
                for (Group group : GroupManager.getInstance().getGroups()) {
                    if (group.isEditable()) {
                        groups.add(group);
                    }
                }
            }
            else {
                groups.addAll(GroupManager.getInstance().getGroups());
            }
        }

        // Sorted by the natural ordering of Group, so roles and groups appear in that order.
        Collections.sort(groups);
        for (Group group : groups) {
            model.add(group);
        }
        // The first entry is selected by default, so doNext gets a target even if the user never
        // touches the list.
        _adfGroupToImportUnder.setSelectedIndex(0);
    }

    /**
     * Checks the uploaded files and opens the import dialog.
     */
    private void doNext() {
        Collection<FileInfo> importedFiles = null;
        try {
            // A listing failure is logged, shown in an error dialog, and ends the import attempt.
            importedFiles = FileManager.getDirectoryListing(_tmpDirName);
        }
        catch (FileException e) {
            s_logger.error("failed to obtain dir listing", e);
            new ErrorDialog(e).setVisible(true);
            return;
        }

        boolean unsupportedExtensionsArePresent = false;
        // The extension check is case-insensitive and stops at the first offender: "Data.XML" and
        // "pack.car" pass, and "notes.txt" sets the flag.
        for (FileInfo fileForImport : importedFiles) {
            String name = fileForImport.getName().toLowerCase();
            if (!name.endsWith(".xml") && !name.endsWith(".car")) {
                unsupportedExtensionsArePresent = true;
                break;
            }
        }

        // The empty case is tested first, so an empty directory gets the "please add files"
        // message, not the "only" variant.
        if (importedFiles.isEmpty()) {
            new MessageDialog(Message.MESSAGE, Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML, Buttons.OK).setVisible(true);
            return;
        }
        else if (unsupportedExtensionsArePresent) {
            new MessageDialog(Message.MESSAGE, Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML_ONLY, Buttons.OK).setVisible(true);
            return;
        }

        // The upload control is removed only after validation passes, so no files can be added
        // after the listing was checked.
        remove(_fileUploadControl);

        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();

        Group selectedGroup = null;
        // A target group is passed only for AdfGroup; every other type passes null to the dialog.
        if (bod == AdfGroup.DEFINITION) {
            selectedGroup = (Group) _adfGroupToImportUnder.getSelectedItem();
        }

        // show the import dialog
        ImportUtilityDialog dialog = ComponentFactory.getInstance().createImportUtilityDialog(_tmpDirName, bod, selectedGroup);
        // The pane registers as the dialog's listener, but dialogClosed takes no action.
        dialog.addListener(this);
        dialog.setVisible(true);
    }

    /**
     * Return name of temporary directory used for storing files to be imported into system.
     * 
     * @return name of temporary directory.
     */
    public String getTmpDirName() {
        // Returns the same directory that uploads are written to and that doNext passes to the
        // dialog.
        return _tmpDirName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.ui.dialog.DialogListener#dialogClosed(com.jalvolio.ui.dialog.BaseDialog)
     */
    public void dialogClosed(BaseDialog dialog) {
        // do nothing
    }
}
