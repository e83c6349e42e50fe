/*
 * Shows the components found in uploaded XML files as a selectable table, imports the selected
 * ones, and then shows a results table. The constructor parses every file in the upload directory.
 * Files that fail to parse or that report errors set _parseFailed, and that flag blocks doOK.
 * Parsing also records metadata types that were changed or added while previewing.
 * importConfigurable drops the refs it actually imports from those records.
 * restoreUnnecessaryModifications then undoes the rest, on both OK and cancel. doImport picks the
 * target ADF group for each row, and importComponent dispatches on the description's runtime type
 * to one import routine per kind of component.
 */
package com.jalvolio.app.admin.util;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.app.admin.bpm.BusinessProcessSubModule;
import com.jalvolio.app.admin.bpm.WorkflowSubModule;
import com.jalvolio.app.admin.group.GroupSubModule;
import com.jalvolio.app.admin.sqlquery.SQLQuerySubModule;
import com.jalvolio.app.branding.BrandingDescription;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.importexport.ConfigurationDiffDialog;
import com.jalvolio.config.importexport.ImportFactory;
import com.jalvolio.config.importexport.ImportResult;
import com.jalvolio.config.importexport.Importable;
import com.jalvolio.config.importexport.ImportableConfigurable;
import com.jalvolio.config.importexport.ImportablePersistent;
import com.jalvolio.config.importexport.ImportableReport;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Report;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.Role;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.CustomAttributeDefinitionProperty;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.BackupManager;
import com.jalvolio.xml.XMLDocument;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

import org.springframework.transaction.annotation.Transactional;

public class ImportUtilityDialog extends BaseDialog {

    /**
     * Compared by identity with Group.DEFINITION, Report.DEFINITION and Branding.DEFINITION. This
     * decides which files are accepted during preview and whether branding archives are unzipped
     * before importing.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * Root element name of a whole-groups export. When groups are being imported, such a document
     * is routed to a diff dialog instead of the table.
     */
    private static final String GROUPS = "groups";

    private final static Logger s_log = Logger.getLogger(ImportUtilityDialog.class.getName());

    private final Column _content;
    /**
     * Holds the parsed component descriptions. Its selection intervals decide which rows doOK
     * imports.
     */
    private final ImportUtilityComponentsTable _componentsTable;
    // components modified or removed while previewing; restored unless they get imported
    private final HashMap<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRestore = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
    /**
     * Refs of types that were added to metadata while previewing. Unless a description importing
     * the same ref succeeds, the types are removed again.
     */
    private final HashMap<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRemove = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
    /**
     * Group chosen by the caller. It is passed to the deserializer and ImportFactory. When it is
     * null, doImport falls back to the system group and takes no backup.
     */
    private final Group _adfGroup;
    /**
     * First role whose isDefault is true, or null if there is none. doImport imports new
     * businessObject, attribute and subModule components under this role.
     */
    private final Group _defaultAdfGroup;
    /**
     * Set when a groups document opens a diff dialog or an error message instead. While it is set,
     * every setVisible call on this dialog is swallowed, so the dialog never appears.
     */
    private boolean _ignoreSetVisible = false;
    /**
     * Set when any file failed to parse or produced errors. doOK then refuses to import anything.
     */
    private boolean _parseFailed = false;
    /**
     * Upload directory holding the files to parse. Branding imports also read it.
     */
    private String _directory = null;

    public ImportUtilityDialog(String tmpComponentsUploadDirName, BusinessObjectDefinition<? extends Persistent> bod, final Group adfGroup) {
        super(Message.COMPONENTS_TO_BE_IMPORTED, 900, 400, true, Buttons.OK_CANCEL);
        _bod = bod;
        _directory = tmpComponentsUploadDirName;
        _adfGroup = adfGroup;
        Role defaultRole = null;
        // Only the first default role is kept. The loop stops at the first match.
        for (Role role : GroupManager.getInstance().getRoles()) {
            if (role.isDefault()) {
                defaultRole = role;
                break;
            }
        }
        _defaultAdfGroup = defaultRole;
        setOkButtonLabel(Message.FINISH);
        _componentsTable = new ImportUtilityComponentsTable();
        _content = new Column();
        _content.add(_componentsTable);
        setContent(_content);
        // Must run after _componentsTable and _content exist, because it fills the table and
        // appends error labels to the column.
        fetchComponentsPreview();
    }

    public void setVisible(boolean visible) {
        // Suppresses display once the preview has diverted to another dialog.
        if (!_ignoreSetVisible) {
            super.setVisible(visible);
        }
    }

    /**
     * Restore any components which could have been modified/removed based on relationships with the components that were
     * actually imported.
     */
    private void restoreUnnecessaryModifications() {
        // Types to change are first collected into sets, so the collection returned by getTypes is
        // not changed while it is being iterated.
        MetadataManager metadataManager = MetadataManager.getInstance();

        Set<Type> toRemove = new HashSet<Type>();
        Set<BusinessObjectDefinition<? extends Persistent>> toAdd = new HashSet<BusinessObjectDefinition<? extends Persistent>>();
        for (Type type : metadataManager.getTypes()) {
            // Only types currently present in metadata are handled. A restore entry swaps the
            // current type for the saved definition with the same ref. For example, if "Order" was
            // altered during preview and not imported, the altered type is removed and the saved
            // one added. A ref whose type is no longer present is not re-added.
            if (_componentsToRestore.keySet().contains(type.getRef())) {
                // only if this component was not imported
                toRemove.add(type);
                toAdd.add(_componentsToRestore.get(type.getRef()));
            } else if (_componentsToRemove.keySet().contains(type.getRef())) {
                // only if this component was not imported
                toRemove.add(type);
            }
        }

        // Removals run before additions, so a saved definition replaces the current type that has
        // the same ref.
        for (Type type : toRemove) {
            metadataManager.removeType(type);
        }

        for (Type type : toAdd) {
            metadataManager.addType(type);
        }

        // Clearing makes a second call do nothing. doOK and doCancel can both reach this method.
        _componentsToRestore.clear();
        _componentsToRemove.clear();
    }

    /**
     * Performs the actual import of a ConfigurableDescription into the ADF group with the given ref, setting values at
     * either the base level or a group level.
     */
    private ImportResult importConfigurable(ConfigurableDescription desc, String adfGroupRef)
            throws PersistenceException {
        // Subcomponents are the configurables whose property values get written. Updates are
        // configured-property rows that replace existing rows with the same refs.
        List<Configurable> components = desc.getSubcomponents();
        List<AdfConfiguredProperty> updates = desc.getUpdates();
        List<AttributeDefinition> importedAttributeList = new ArrayList<AttributeDefinition>();
        // load existing group, falling back to the system group
        Group group = GroupManager.getInstance().getGroupOrRole(adfGroupRef);
        if (group == null) {
            group = SystemGroup.getInstance();
        }
        AdfGroup adfGroup = group.getAdfGroup();
        // Subcomponent values go to targetAdfGroup. Deletions, updated rows and the final save go
        // to adfGroup. For example, a query with ref "OpenOrders" writes its values into the
        // system group even when it is imported under a role.
        AdfGroup targetAdfGroup = adfGroup;

        if (isGeneralQuery(desc.getType(), desc.getRef())) {
            // import it into systemGroup - if it is type=query and its ref has no dot
            targetAdfGroup = SystemGroup.getInstance().getAdfGroup();
        }

        // Delete configured properties matching any on these list
        Set<String> refsToDelete = new HashSet<String>();

        // delete all props being configured
        refsToDelete.add(desc.getRef());

        // delete all props being updated
        for (AdfConfiguredProperty adfConfiguredProperty : updates) {
            // deleteProperties also matches child refs. Listing "Order" therefore also clears rows
            // such as "Order.status".
            refsToDelete.add(adfConfiguredProperty.getRef());
        }

        // When importing into the default group, the refs are cleared from every group whose ref
        // starts with "Roles.Root." or "Default.Root.". No role then keeps an override that would
        // hide the imported value. Otherwise only the target group is cleared.
        if (adfGroup.isDefault()) {
            ObjectList<AdfGroup> adfGroups = AdfGroup.DEFINITION.select().where(
                    AdfGroup.REF.startsWith("Roles.Root.").or(AdfGroup.REF.startsWith("Default.Root.")))
                    .execute();
            for (AdfGroup groupToDeleteFrom : adfGroups) {
                deleteProperties(groupToDeleteFrom, refsToDelete);
            }
        } else {
            deleteProperties(adfGroup, refsToDelete);
        }

        // Names of the updated properties. The loop below uses them to skip query properties that
        // these rows already set.
        List<String> updatedList = new ArrayList<String>();
        for (AdfConfiguredProperty adfConfiguredProperty : updates) {
            updatedList.add(adfConfiguredProperty.getName());
            // The row is marked as an update and re-homed to the target group before it is saved.
            // Nothing is committed until after the subcomponent loop.
            adfConfiguredProperty.setUpdate();
            adfConfiguredProperty.setGroup(adfGroup);
            PersistenceService.getInstance().saveOrUpdate(adfConfiguredProperty);
        }

        // create/persist.
        for (Configurable toBeImported : components) {
            // Every configurable property of the component type is visited. The three empty
            // branches leave query modules, base queries in a base group, and already-updated
            // query properties untouched.
            for (ConfigurableProperty property : ConfigurableProperty.getProperties(toBeImported.getComponentType())) {
                String propertyName = property.getName();
                if (toBeImported instanceof ObjectQuery
                        && property.getName().equals(ObjectQuery.MODULES.getName())) {
                    // do not overwrite the modules of an query
                } else if (toBeImported instanceof ObjectQuery && group.isBase() && desc.isBase()) {
                    // base queries imported into a base group are left as they are
                } else if (toBeImported instanceof ObjectQuery && updatedList.contains(propertyName)) {
                    // the value was already set by (re)saving the updated ADF property
                } else {
                    // The component's own unconfigured value is written into the target group.
                    // force is true.
                    Object currentValue = toBeImported.getUnconfiguredValue(property);
                    setValue(targetAdfGroup, toBeImported, property, currentValue, true);
                }
            }
            // An imported attribute definition is added to its business object only if no
            // attribute of that name exists. It is remembered so it can be notified after the
            // commit.
            if (toBeImported instanceof AttributeDefinition) {
                final AttributeDefinition attributeDefinition = (AttributeDefinition) toBeImported;
                final BusinessObjectDefinition bod = AdfConfiguredProperty
                        .extractBusinessObjectDefinition(toBeImported.getRef());
                if (!bod.isAttributeDefined(attributeDefinition.getName())) {
                    bod.addAttribute(attributeDefinition);
                }
                importedAttributeList.add(attributeDefinition);
            }
        }

        // persist the group
        PersistenceService persistenceService = PersistenceService.getInstance();
        persistenceService.saveOrUpdate(adfGroup);
        // The commit happens before the notifications and before the restore maps are pruned. If
        // saving throws, nothing after this point runs for the description.
        persistenceService.commit();

        for (AttributeDefinition attributeDef : importedAttributeList) {
            attributeDef.notifyAttributeImported();
        }

        notifyAttributeImported(updates);

        // remove any components that are set to be restored or removed only if they are about to be
        // imported
        for (String refToImport : desc.getComponentsToRestore().keySet()) {
            _componentsToRestore.remove(refToImport);
        }
        for (String refToImport : desc.getComponentsToRemove().keySet()) {
            _componentsToRemove.remove(refToImport);
        }

        // import the EventConfig
        if (desc.getType().equalsIgnoreCase("businessObject")) {
            importEventConfigForBusinessObject(desc.getEventConfigDescriptions(), desc.getType(), desc.getName());
        }

        // only when importing base, refetch and reload the group found initially
        if (desc.isBase()) {
            // Only base imports reload the group from storage, with the arguments true and false.
            group.refetch();
            group.reload(true, false);
        }
        return new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    }

    /**
     * Import a BusinessProcess as a new inactive version. Existing versions with the same type and name are no longer
     * marked as latest.
     */

    private ImportResult importProcess(BusinessProcessDescription desc) throws PersistenceException {
        BusinessProcess bp = desc.getProcess();
        // Selects all existing versions with the same type and name as the imported process.
        List processes = BusinessProcess.select().where(
                BusinessProcess.TYPE.isEqualTo(bp.getType()).and(
                        BusinessProcess.NAME.isEqualTo(bp.getName()))).execute();
        PersistenceService ps = PersistenceService.getInstance();
        BusinessProcess latest = null;
        BusinessProcess active = null;
        // The major starts at 1 and the minor at -1, so with no existing process the new version is "1.0";
        // otherwise it is one minor past the highest, e.g. latest 2.3 gives "2.4".
        int maxMajor = 1;
        int maxMinor = -1;
        // Each existing version is un-marked as latest and saved. The loop also tracks the highest
        // major.minor and an active version. The latest==null test makes the first process always
        // set the maximum. For example, with a single existing 0.5, maxMajor becomes 0, maxMinor
        // becomes 5, and the new version is "0.6".
        for (Iterator iter = processes.iterator(); iter.hasNext();) {
            BusinessProcess process = (BusinessProcess) iter.next();
            int major = process.getMajor();
            int minor = process.getMinor();

            if (latest == null || (major > maxMajor) || (major == maxMajor && minor > maxMinor)) {
                maxMajor = major;
                maxMinor = minor;
                latest = process;
            }
            process.setLatest(false);
            process.setModificationDate(new Date());
            ps.saveOrUpdate(process);
            // If several versions are active, the last one iterated is the one whose variable
            // values get copied.
            if (process.isActive()) {
                active = process;
            }
        }

        bp.setApplicationAccount(Application.getInstance().getApplicationAccount());
        bp.setCreated(new Date());
        bp.setCreatedBy(Application.getInstance().getApplicationUser());
        bp.setLatest(true);
        // The imported process starts inactive and becomes the latest version until another import
        // replaces it.
        bp.setStatus("inactive");
        String version = maxMajor + "." + (maxMinor + 1);
        bp.setVersion(version);

        //make sure the variable values
        //are the same as the active version, matching variables by name.
        if (active != null) {
            // Variable values are copied from the active version by name. Variables found only in
            // the imported process keep their imported values. A failed copy is logged and that
            // variable keeps its imported value.
            for (Iterator iter1 = active.getVariables().iterator(); iter1.hasNext();) {
                Variable activeVariable = (Variable) iter1.next();
                for (Iterator iter2 = bp.getVariables().iterator(); iter2.hasNext();) {
                    Variable variable = (Variable) iter2.next();
                    if (variable.getName().equals(activeVariable.getName())) {
                        try {
                            variable.set(activeVariable.get());
                        } catch (RMException e) {
                            s_log.error(e);
                        }
                        // Only the first variable with a matching name receives the value.
                        break;
                    }
                }
            }

        }

        // Saved and committed after all the older versions were re-saved as not latest.
        ps.saveOrUpdate(bp);
        ps.commit();
        return new ImportResult(desc.getName(), desc.getType(), true, Message.BUSINESS_PROCESS_WORKFLOW_IMPORTED_AS_VERSION_OBJECT_AND_SET_TO_INACTIVE_FOR_YOUR_REVIEW.args(version));
    }

    // runs in a transaction; GroupReloader reloads the group after commit
    @Transactional(rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    private ImportResult importAdfGroup(final AdfGroupDescription desc) throws PersistenceException {
        PersistenceService ps = PersistenceService.getInstance();
        String ref = desc.getRef();
        // The group is looked up by ref first. Only when no group has that ref is it looked up by
        // name, and only when neither lookup matches is a new group created.
        ObjectList<AdfGroup> sameGroups = AdfGroup.DEFINITION.select().where(AdfGroup.REF.isEqualTo(ref)).execute();
        AdfGroup groupToUpdate = null;

        if (!sameGroups.isEmpty()) {
            groupToUpdate = sameGroups.get(0);
            if (!groupToUpdate.getName().equals(desc.getName())) {
            }
            // When group authorization is disabled and the existing match is a group rather than a
            // role, nothing is changed apart from reloading it. The result is still marked
            // successful, with a message saying permissions cannot be set.
            if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
                GroupManager.getInstance().reload(groupToUpdate);
                return new ImportResult(desc.getName(), desc.getType(), true,
                        MessageAdministration.GROUP_EXISTS_N_PERMISSION_CANNOT_BE_SET);
            }
        } else {
            ObjectList<AdfGroup> sameGroupsWithName = AdfGroup.DEFINITION.select().where(AdfGroup.NAME.isEqualTo(desc.getName())).execute();
            if (!sameGroupsWithName.isEmpty()) {
                groupToUpdate = sameGroupsWithName.get(0);
                if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
                    GroupManager.getInstance().reload(groupToUpdate);
                    return new ImportResult(desc.getName(), desc.getType(), true,
                            MessageAdministration.GROUP_EXISTS_N_PERMISSION_CANNOT_BE_SET);
                }
            } else {
                // New group: name, ref, optional applications and an EXTERNAL flag are set before
                // it is attached to its parent.
                AdfGroup newGroup = (AdfGroup) AdfGroup.DEFINITION.newInstance();
                newGroup.setName(desc.getName());
                newGroup.setRef(ref);

                String applications = desc.getApplications();
                if (applications != null) {
                    newGroup.setApplications(applications);
                }

                String external = desc.getExternal();
                if (external != null) {
                    // "Internal" maps to N and "External" to Y, ignoring case. Y or N is stored as
                    // given. Any other value leaves EXTERNAL unset.
                    if (desc.getExternal().equalsIgnoreCase("Internal")) {
                        newGroup.setCustomValue("EXTERNAL", "N");
                    } else if (desc.getExternal().equalsIgnoreCase("External")) {
                        newGroup.setCustomValue("EXTERNAL", "Y");
                    } else if (desc.getExternal().equalsIgnoreCase("Y") || desc.getExternal().equalsIgnoreCase("N")) {
                        newGroup.setCustomValue("EXTERNAL", desc.getExternal());
                    }
                }

                // The parent ref is everything before the last dot, so "Roles.Root.Sales" needs
                // exactly one group with ref "Roles.Root". The ref must contain a dot. Zero or
                // several parents throw RMRuntimeException.
                String parentGroupName = ref.substring(0, ref.lastIndexOf('.'));
                ObjectList<AdfGroup> parentGroups = AdfGroup.DEFINITION.select().where(
                        AdfGroup.REF.isEqualTo(parentGroupName)).execute();
                if (parentGroups.size() != 1) {
                    throw new RMRuntimeException("Failed to determine parent group with ref:" + parentGroupName);
                }
                AdfGroup parentGroup = parentGroups.get(0);
                parentGroup.addChildren(newGroup);

                newGroup.setRowLevelSecurityInferred(false);

                // Groups under "Default.Root." also get an application group, created or selected
                // by the group's name and saved before the group is committed.
                if (ref.startsWith("Default.Root.")) {
                    ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
                    ps.saveOrUpdate(appGroup);
                    newGroup.setApplicationGroup(appGroup);
                }

                // The new group is committed before any permissions or properties are written to
                // it.
                newGroup.commit();

                groupToUpdate = newGroup;

                // A new group created while group authorization is disabled is only scheduled for
                // reload after commit. Permissions and properties from the file are not applied.
                if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
                    new GroupReloader().setGroupToReload(groupToUpdate);
                    return new ImportResult(desc.getName(), desc.getType(), true,
                            MessageAdministration.ADDED_NEW_GROUP_N_PERMISSION_CANNOT_BE_SET);
                }
            }
        }

        // Permissions are keyed by business object ref. Every business object in metadata gets its
        // allowed, insert, edit and delete values set. Objects missing from the file are set to
        // false on all four, so the import denies them.
        HashMap permissions = desc.getPermissions();
        for (Type type : MetadataManager.getInstance().getTypes()) {
            if (type instanceof BusinessObjectDefinition) {
                BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
                AdfGroupDescription.PermissionDesc permDesc = (AdfGroupDescription.PermissionDesc) permissions.get(bod.getRef());
                DataActionManager dam = DataActionManager.getDataActionManager(bod);
                DataAction insertDA = dam.createInsert();
                DataAction editDA = dam.createEdit();
                DataAction deleteDA = dam.createDelete();

                if (permDesc == null) {
                    setValue(groupToUpdate, bod, BusinessObjectDefinition.ALLOWED, false, true);
                    setValue(groupToUpdate, insertDA, DataAction.ALLOWED, false, true);
                    setValue(groupToUpdate, editDA, DataAction.ALLOWED, false, true);
                    setValue(groupToUpdate, deleteDA, DataAction.ALLOWED, false, true);
                } else {
                    setValue(groupToUpdate, bod, BusinessObjectDefinition.ALLOWED, permDesc.isAllowed(), true);
                    setValue(groupToUpdate, insertDA, DataAction.ALLOWED, permDesc.isInsertable(), true);
                    setValue(groupToUpdate, editDA, DataAction.ALLOWED, permDesc.isEditable(), true);
                    setValue(groupToUpdate, deleteDA, DataAction.ALLOWED, permDesc.isDeletable(), true);
                }
            }
        }

        // Existing rows matching the update refs, or their parent refs, are deleted first. The
        // incoming rows are then saved as updates on this group.
        Set<String> refsToDelete = new HashSet<String>();
        for (AdfConfiguredProperty adfConfiguredProperty : desc.getUpdates()) {
            refsToDelete.add(adfConfiguredProperty.getRef());
        }
        deleteProperties(groupToUpdate, refsToDelete);
        for (AdfConfiguredProperty adfConfiguredProperty : desc.getUpdates()) {
            adfConfiguredProperty.setUpdate();
            adfConfiguredProperty.setGroup(groupToUpdate);
            ps.saveOrUpdate(adfConfiguredProperty);
        }

        // Inserts follow the same delete-then-save pattern, but the rows are marked as inserts.
        refsToDelete = new HashSet<String>();
        for (AdfConfiguredProperty adfConfiguredProperty : desc.getInserts()) {
            refsToDelete.add(adfConfiguredProperty.getRef());
        }
        deleteProperties(groupToUpdate, refsToDelete);
        for (AdfConfiguredProperty adfConfiguredProperty : desc.getInserts()) {
            adfConfiguredProperty.setInsert();
            adfConfiguredProperty.setGroup(groupToUpdate);
            ps.saveOrUpdate(adfConfiguredProperty);
        }

        ps.saveOrUpdate(groupToUpdate);
        // The group is saved without a commit here. The reload is registered to run after the
        // transaction commits.
        new GroupReloader().setGroupToReload(groupToUpdate);
        notifyAttributeImported(desc.getInserts());
        notifyAttributeImported(desc.getUpdates());
        return new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    }

    private ImportResult importBatchUploadDefinition(BatchUploadDefinitionDescription desc) throws PersistenceException {
        BatchUploadDefinition bud = desc.getBatchUploadDefinition();
        bud.setCreatedBy(Application.getInstance().getApplicationUser());
        // The creator is set to the current user before the definition is committed.
        bud.commit();
        return new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    }

    private ImportResult importBranding(BrandingDescription desc) throws PersistenceException {
        ImportResult importResult = null;
        // The upload directory is passed because the branding files were unzipped there by doOK.
        importResult = BrandingUtility.doBrandingImport(desc, _directory);
        return importResult;
    }

    private ImportResult importEventConfigForForm(EventConfigDescription desc) throws PersistenceException {
        // Form event configurations always go to the "Roles.Root.Default" role, whatever group was
        // chosen.
        Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
        AdfGroup targetAdfGroup = group.getAdfGroup();
        EventConfig eventconfig = desc.getEventConfig();
        eventconfig.setCreatedBy(Application.getInstance().getApplicationUser());
        // For a configuration that is not new, existing rows in that role with the same ref and
        // event type are deleted before the imported one is saved.
        if (!desc.isNew()) {
            List eventConfigurations = EventConfig.DEFINITION.select()
                    .where(EventConfig.REF.isEqualTo(eventconfig.getRef()))
                    .and(EventConfig.EVENT_TYPE.isEqualTo(eventconfig.getEventType()))
                    .and(EventConfig.group().id().isEqualTo(targetAdfGroup.getId()))
                    .execute();

            Iterator iter = eventConfigurations.iterator();
            while (iter.hasNext()) {
                EventConfig ec = (EventConfig) iter.next();
                ec.delete();
            }
        }
        eventconfig.setGroup(targetAdfGroup);
        PersistenceService.getInstance().saveOrUpdate(eventconfig);
        PersistenceService.getInstance().commit();
        return new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    }

    private void importEventConfigForBusinessObject(List<ComponentDescription> eventConfigDescriptions,
                                                    String descType, String businessObjectName) throws PersistenceException {
        Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
        AdfGroup targetAdfGroup = group.getAdfGroup();
        // Every event configuration in the default role whose ref starts with the business object
        // name and a dot is deleted. For example, "Order" clears "Order.onSave" and the like. The
        // imported ones are then saved and committed once at the end.
        DeleteQuery deleteEventConfigs = new DeleteQuery(EventConfig.DEFINITION,
                EventConfig.REF.startsWith(businessObjectName + ".").and(
                        EventConfig.group().id().isEqualTo(targetAdfGroup.getId())));
        deleteEventConfigs.execute();
        for (ComponentDescription eventConfigDescription : eventConfigDescriptions) {
            EventConfig eventconfig = ((EventConfigDescription) eventConfigDescription).getEventConfig();
            eventconfig.setGroup(targetAdfGroup);
            eventconfig.setCreatedBy(Application.getInstance().getApplicationUser());
            PersistenceService.getInstance().saveOrUpdate(eventconfig);
        }

        PersistenceService.getInstance().commit();
    }

    private boolean isGeneralQuery(String type, String ref) {
        // For example, ("query", "OpenOrders") returns true and ("query", "Order.open") returns
        // false. The check is case-sensitive on the type.
        if (type.equals("query") && !ref.contains(".")) {
            return true;
        }
        return false;
    }

    private void deleteProperties(AdfGroup adfGroup, Set<String> refsToDelete) throws PersistenceException {
        Set<AdfConfiguredProperty> propsToDelete = new HashSet<AdfConfiguredProperty>();
        // A configured property is deleted when its full ref, or any dot-delimited prefix of it,
        // is in refsToDelete. For "Order.status.label" the checks are "Order", "Order.status" and
        // then the full ref.
        for (AdfConfiguredProperty configured : adfGroup.getConfiguredProperties()) {
            String ref = configured.getRef();
            int dotPos = ref.indexOf(".");
            // The modules property of a query is never deleted, mirroring the same rule in
            // importConfigurable.
            if (configured.getComponentType().equals("query")&&configured.getName().equals(ObjectQuery.MODULES.getName())) {
              // do not make changes to modules of a query
              continue;
            }
            while (dotPos != -1) {
                String parentRef = ref.substring(0, dotPos);
                if (refsToDelete.contains(parentRef)) {
                    propsToDelete.add(configured);
                    break;
                }
                dotPos = ref.indexOf(".", dotPos + 1);
            }
            if (refsToDelete.contains(ref)) {
                propsToDelete.add(configured);
            }
        }
        // Deleted attribute NAME rows carry the attribute name as their value. The matching
        // attributes are removed from their business objects after all rows are deleted.
        Set<Pair<String, String>> attributeNamesToDelete = new HashSet<Pair<String, String>>();
        for (AdfConfiguredProperty property : propsToDelete) {
            if (property.getComponentType().equals("attribute")
                    && property.getName().equals(AttributeDefinition.NAME.getName())) {
                attributeNamesToDelete.add(new Pair<String, String>((String) property.getValue(),
                        (String) property.getRef()));
            }
            property.delete();
            // The row is deleted and also dropped from the group's in-memory list, so later reads
            // of the group do not see it.
            adfGroup.removeConfiguredProperty(property);
        }
        for (Pair<String, String> toRemove : attributeNamesToDelete) {
            // An attribute is removed only if its business object still defines an attribute of
            // that name.
            BusinessObjectDefinition bod = AdfConfiguredProperty.extractBusinessObjectDefinition(toRemove.getSecond());
            if (bod.isAttributeDefined(toRemove.getFirst())) {
                Attribute attribute = bod.getAttribute(toRemove.getFirst());
                bod.removeAttribute((AttributeDefinition) attribute);
            }
        }
    }

    private void fetchComponentsPreview() {
        Collection importedFiles = null;
        Map<String, XMLDocument> docs;
        try {
            // A listing or reading failure shows an error dialog and leaves the table empty.
            // _parseFailed stays false, so doOK then just closes the dialog.
            importedFiles = FileManager.getDirectoryListing(_directory);
        } catch (FileException e) {
            s_log.error("failed to obtain dir listing", e);
            new ErrorDialog(e).setVisible(true);
            return;
        }
        try {
            docs = StringUtil.getDocs(_directory, importedFiles);
        } catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }

        List<String> failedFiles = new ArrayList<String>();
        Map<String, List<String>> errorFiles = new HashMap<String, List<String>>();
        List<ComponentDescription> componentsToBeImported = new ArrayList<ComponentDescription>();
        // One deserializer, bound to the caller's group, is shared by all files.
        XMLDeserializer xmlDeserializer = ComponentFactory.getInstance().createXMLDeserializer(_adfGroup);

        for (String name : docs.keySet()) {
            XMLDocument doc = docs.get(name);
            // Applies only when groups are being imported and the document is a whole-groups
            // export. A system administrator gets a diff against the current export, and the
            // remaining files are not parsed. Other users get an error, and the file is skipped.
            if ((_bod == Group.DEFINITION) && doc.getRoot().getName().equals(GROUPS)) {
                _ignoreSetVisible = true;
                if (Application.getInstance().isSystemAdministrator()) {
                    ConfigurationDiffDialog diffDialog = new ConfigurationDiffDialog(doc,
                            new XMLDocument(GroupManager.getInstance().export()), true);
                    diffDialog.setVisible(true);
                    return;
                } else {
                    MessageDialog err = new MessageDialog(
                            Message.ERROR,
                            MessageAdministration.ONLY_SYSTEM_ADMINISTRATORS_CAN_PERFORM_THIS_ACTIVITY,
                            Buttons.OK);
                    err.setVisible(true);
                }
                continue;
            }

            List<String> errors = new ArrayList<String>();

            // Documents ImportFactory recognises bypass the deserializer. Report importables are
            // accepted only for report imports, and persistent or configurable ones only for group
            // imports. Anything else adds a mismatch error naming the object and the chosen
            // definition.
            if (ImportFactory.getInstance().isImportable(doc)) {
                Importable importable = ImportFactory.getInstance().createImportable(_adfGroup, doc);
                if (importable instanceof ImportableReport && _bod == Report.DEFINITION) {
                    componentsToBeImported.add(importable);
                }else if ((importable instanceof ImportablePersistent || importable instanceof ImportableConfigurable) && _bod == Group.DEFINITION) {
                    componentsToBeImported.add(importable);
                } else {
                    String bodName = _bod.getName().toString();
                    errors.add(MessageAdministration.FILE_OBJECT_DOESNT_MATCH_BOD_SELECTED.args(importable.getName(),
                            bodName).toString());
                }
            } else {
                try {
                    // Other documents go to the deserializer, which can append errors. Any
                    // Throwable marks the whole file as failed.
                    List<ComponentDescription> deserializedComponents = xmlDeserializer.deserialize(doc, errors, _bod);
                    componentsToBeImported.addAll(deserializedComponents);
                } catch (Throwable t) {
                    s_log.error(t);
                    failedFiles.add(name);
                }
            }

            if (!errors.isEmpty()) {
                errorFiles.put(name, errors);
            }

        }

        // Restore and remove records from all configurable descriptions are merged. A later
        // description overwrites an earlier one with the same ref.
        for (ComponentDescription desc : componentsToBeImported) {
            if (desc instanceof ConfigurableDescription) {
                ConfigurableDescription configrableDesc = (ConfigurableDescription) desc;
                _componentsToRestore.putAll(configrableDesc.getComponentsToRestore());
                _componentsToRemove.putAll(configrableDesc.getComponentsToRemove());
            }
        }

        _componentsTable.setContent(componentsToBeImported);

        // show a message of which files failed
        if (!failedFiles.isEmpty()) {
            // File names are joined with ", " and the trailing two characters are cut. For
            // example, ["a.xml", "b.xml"] becomes "a.xml, b.xml".
            String fileNames = "";
            for (String fileInfo : failedFiles) {
                fileNames += fileInfo + ", ";
            }
            fileNames = fileNames.substring(0, fileNames.length() - 2);
            BaseLabel errMsg = new NoteLabel(Message.FAILED_TO_PARSE_FOLLOWING_FILES_FILENAMES.args(fileNames));
            errMsg.setInsets(new Insets(10, 10, 10, 10));
            _content.add(errMsg);
            _parseFailed = true;
        }

        // show a message of which errors found
        if (!errorFiles.isEmpty()) {
            String errors = "";
            for (String fileInfo : errorFiles.keySet()) {
                errors += fileInfo + ":" + errorFiles.get(fileInfo).toString() + "\n ";
            }
            // The cut removes the trailing "\n " left by the last entry.
            errors = errors.substring(0, errors.length() - 2);
            // add errMsg
            BaseLabel errMsg = new NoteLabel(MessageAdministration.PARSE_ERRORS_FOUND.args(errors));
            errMsg.setInsets(new Insets(10, 10, 10, 10));
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.WEST);
            errMsg.setLayoutData(cld);
            _content.add(errMsg);
            _parseFailed = true;
        }
    }

    protected void setValue(final AdfGroup adfGroup, final Configurable configurable,
                            final ConfigurableProperty property, Object currentValue, final boolean force)
            throws PersistenceException {
        // For base configurables and for the table column order, the property is only updated
        // where it already exists. No new configured property is inserted.
        boolean insert = true;
        // base configurables and column order only update existing configured properties, never insert new ones
        if (configurable.isBase()) {
            insert = false;
        }

        if (property == BaseTable.COLUMN_ORDER) {
            insert = false;
        }
        // When called from importConfigurable, currentValue also comes from getUnconfiguredValue,
        // so both values passed to setProperty are the same.
        Object baseValue = configurable.getUnconfiguredValue(property);
        AdfConfiguredProperty configuredProperty = adfGroup.setProperty(configurable, property, baseValue,
                currentValue, insert, force);

        // drop unsaved configured properties that are not changed
        if (configuredProperty != null) {
            // An unmodified row that was never saved is discarded from the group. A modified row
            // is saved but not committed, and the caller commits.
            if (!configuredProperty.isModified()) {
                if (!configuredProperty.isSaved()) {
                    adfGroup.removeConfiguredProperty(configuredProperty);
                }
            } else {
                // don't flush
                PersistenceService.getInstance().saveOrUpdate(configuredProperty);
            }

        }
    }

    // undo metadata changes made while previewing
    public void doCancel() {
        // Undoes the preview-time metadata changes, since nothing on cancel is imported.
        restoreUnnecessaryModifications();
        super.doCancel();
    }

    public void doOK() {
        // Any parse problem blocks the whole import, even for rows that parsed correctly.
        if (_parseFailed) {
            MessageDialog err = new MessageDialog(Message.ERROR,
                    MessageAdministration.IMPORT_CANNOT_BE_COMPLETED_DUE_TO_ERRORS, Buttons.OK);
            err.setVisible(true);
            return;
        }

        // With nothing to import, the dialog simply closes.
        if (_componentsTable.getRowCount() == 0) {
            super.doOK();
            return;
        }

        if (_componentsTable.getSelectionCount() == 0) {
            MessageDialog err = new MessageDialog(Message.MESSAGES, Message.PLEASE_SELECT_AT_LEAST_ONE_COMPONENT,
                    Buttons.OK);
            err.setVisible(true);
            return;
        }

        List<File> unzippedBrandingFiles = new ArrayList<File>();
        if (_bod == Branding.DEFINITION) {
            // Branding archives are unzipped before importing and deleted after all rows are done.
            unzippedBrandingFiles = BrandingUtility.unzipBrandingFiles(_directory);
        }

        List<ImportResult> results = new ArrayList<ImportResult>();

        // Intervals are inclusive. Each selected row is imported separately. A
        // PersistenceException becomes a failed result and the loop continues. Other exceptions
        // end the loop.
        for (TableRowInterval tableRowInterval : _componentsTable.getSelectionIntervals()) {
            int firstRow = tableRowInterval.getFirstRow();
            int lastRow = tableRowInterval.getLastRow();
            for (int i = firstRow; i <= lastRow; i++) {
                ComponentDescription desc = _componentsTable.getComponentDescription(i);
                ImportResult result = null;
                try {
                    result = doImport(desc);
                } catch (PersistenceException e) {
                    result = new ImportResult(desc.getName(), desc.getType(), false, new Message(e + ""));
                }
                results.add(result);
            }
        }
        // Runs after all imports, so only the preview changes for refs that were not imported are
        // undone.
        restoreUnnecessaryModifications();

        // delete the unzipped branding files
        BrandingUtility.deleteUnzippedBrandingFiles(unzippedBrandingFiles);

        HashSet<SubModuleTreeNode> subModulesToRefresh = new HashSet<SubModuleTreeNode>();
        // Only the first administration module is considered, because of the break after it. Its
        // group, query, process and workflow trees are refreshed.
        for (Module module : ApplicationWithModules.getInstanceWithModules().getModules()) {
            if (!(module instanceof AdministrationModule)) {
                continue;
            }
            for (SubModule subModule : ((AdministrationModule) module).getSubModules()) {
                // refresh the trees of sub modules whose content may have been imported
                if ((subModule instanceof GroupSubModule) || (subModule instanceof SQLQuerySubModule)
                        || (subModule instanceof BusinessProcessSubModule) || (subModule instanceof WorkflowSubModule)) {
                    subModulesToRefresh.add(subModule.getSubModuleRoot());
                }
            }
            break;
        }
        for (SubModuleTreeNode node : subModulesToRefresh) {
            node.refresh();
        }

        // This dialog closes before the results dialog opens.
        super.doOK();

        ImportResultsTable table = new ImportResultsTable(results);
        BaseDialog dialog = new BaseDialog(MessageReport.IMPORT_RESULTS, 950, 450, true, Buttons.OK, false);
        dialog.setEnforceRowSelection(false);
        dialog.setContent(table);
        dialog.setVisible(true);
    }

    private ImportResult doImport(ComponentDescription desc) throws PersistenceException {
        // Default target is the caller's group, or the system group when none was given.
        AdfGroup importUnder = _adfGroup != null ? _adfGroup : SystemGroup.getInstance().getAdfGroup();

        String componentType = null;
        String ref = null;
        // A plain Importable supplies a type but no ref, so ref stays null for it.
        if (desc instanceof ConfigurableDescription) {
            componentType = ((ConfigurableDescription) desc).getType();
            ref = ((ConfigurableDescription) desc).getRef();
        } else if (desc instanceof ImportableConfigurable) {
            componentType = ((ImportableConfigurable) desc).getType();
            ref = ((ImportableConfigurable) desc).getRef();
        } else if (desc instanceof Importable) {
            componentType = ((Importable) desc).getType();
        }

        if (componentType != null) {
            // Reports go to the personal group. New business objects, attributes and sub modules
            // go to the default role. Queries without a dot in their ref go to the system group.
            if (componentType.equals("report")) {
                importUnder = PersonalGroup.getInstance().getAdfGroup();
            } else if (componentType.equals("businessObject") || componentType.equals("attribute")
                    || componentType.equals("subModule")) {
                if (((ConfigurableDescription) desc).isNew()) {
                    importUnder = _defaultAdfGroup;
                }
            } else if (isGeneralQuery(componentType, ref)) {
                // import it into systemGroup - if it is type=query and its ref has no dot
                importUnder = SystemGroup.getInstance().getAdfGroup();
            }
        }

        // back up the target group before importing
        if (_adfGroup != null) {
            BackupManager.getInstance().backup(
                    MessageAdministration.BACK_UP_BEFORE_IMPORT.args(desc.getName()).getTranslatedText(),
                    importUnder.getId());
        }
        return importComponent(desc, importUnder);
    }

    protected ImportResult importComponent(ComponentDescription desc, AdfGroup importUnder) throws PersistenceException {
        ImportResult result = null;
        // Importable is checked first, so an Importable description always saves itself. When no
        // branch matches, the result is null.
        if (desc instanceof Importable) {
            result = ((Importable) desc).save();
        } else if (desc instanceof ConfigurableDescription) {
            result = importConfigurable((ConfigurableDescription) desc, importUnder.getRef());
        } else if (desc instanceof BusinessProcessDescription) {
            result = importProcess((BusinessProcessDescription) desc);
        } else if (desc instanceof AdfGroupDescription) {
            result = importAdfGroup((AdfGroupDescription) desc);
        } else if (desc instanceof BatchUploadDefinitionDescription) {
            result = importBatchUploadDefinition((BatchUploadDefinitionDescription) desc);
        } else if (desc instanceof BrandingDescription) {
            result = importBranding((BrandingDescription) desc);
        } else if (desc instanceof EventConfigDescription) {
            result = importEventConfigForForm((EventConfigDescription) desc);
        }

        return result;
    }

    private void notifyAttributeImported(List<AdfConfiguredProperty> propertyList) {
        for (AdfConfiguredProperty property : propertyList) {
            try {
                // Only attribute rows are handled. Custom attribute properties are notified with
                // the stored value. A failure is logged, and the remaining rows are still
                // processed.
                if ("attribute".equals(property.getComponentType())) {
                    ConfigurableProperty configurableProperty = ConfigurableProperty.getProperty(
                            "attribute", property.getName());
                    if (configurableProperty instanceof CustomAttributeDefinitionProperty) {
                        ((CustomAttributeDefinitionProperty) configurableProperty).notifyAttributeSavedOrImported(property.getValue());
                    }
                }
            } catch (Exception ex) {
                s_log.error(ex.getMessage());
            }
        }
    }

    /**
     * Holds one group and, after the transaction commits, refetches it and reloads it in
     * GroupManager. importAdfGroup uses it so the reload sees committed data.
     */
    private final static class GroupReloader implements AfterCommitSynchronizationTask {
        AdfGroup toReload = null;

        private GroupReloader() {
        }

        @RegistersTransactionalCallback
        public void setGroupToReload(AdfGroup g) {
            toReload = g;
        }

        @Override
        public void afterCommit() {
            if (toReload != null) {
                try {
                    toReload.refetch();
                } catch (PersistenceException e) {
                    // A refetch failure is rethrown unchecked, because afterCommit cannot throw
                    // checked exceptions.
                    throw new RMRuntimeException(e);
                }
                GroupManager.getInstance().reload(toReload);
            }
        }

    }

    /**
     * Read-only table with one row per import result: component name, translated type and result
     * description.
     */
    private final static class ImportResultsTable extends BaseTable {

        private ImportResultsTable(List<ImportResult> results) {
            setAdvanceSearchLinkVisible(false);
            addColumn(MessageReport.COMPONENT);
            addColumn(Message.TYPE);
            addColumn(MessageReport.RESULT);

            List<BaseTableRow> rows = new ArrayList<BaseTableRow>();
            for (ImportResult result : results) {
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(result.getName());
                StringBuffer type = new StringBuffer(result.getType());
                // The type's first letter is capitalised and the result used as a message key. For
                // example, "report" becomes "Report".
                type.setCharAt(0, Character.toUpperCase(type.charAt(0)));
                row.addValue(new Message(type.toString()).getTranslatedText());
                row.addValue(result.getResultDescription());
                rows.add(row);
            }

            setRows(rows);
        }
    }

    /**
     * Used by deleteProperties to carry an attribute name (first) and the ref of the row it came
     * from (second).
     */
    private class Pair<F, S> implements Serializable {
        private final F _first;
        private final S _second;

        Pair(F first, S second) {
            _first = first;
            _second = second;
        }

        public F getFirst() {
            return _first;
        }

        public S getSecond() {
            return _second;
        }
    }
}
