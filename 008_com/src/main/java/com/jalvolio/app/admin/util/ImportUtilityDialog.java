/*
 * Previews the components found in an upload directory and imports the ones the user selects. The
 * constructor finds the default role and calls fetchComponentsPreview, which reads every XML
 * document in the directory. Each document becomes an Importable or a component description that
 * must match the selected business object definition. The preview records which metadata types to
 * restore or remove, fills the table and flags any parse failures. doOK passes each selected row
 * through doImport and importComponent, which picks an import method by description class. It then
 * reverts the preview's leftover metadata changes, refreshes the administration trees and shows a
 * results table; doCancel only reverts.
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
import com.jalvolio.model.metadata.AdfGroupSecurity;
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
   * Root element name of a whole-group export; under the AdfGroup definition such a document opens
   * a diff dialog instead of being listed in the table.
   */
  private static final String GROUPS = "groups";

  private final Column _content;
  private final ImportUtilityComponentsTable _componentsTable;
  /**
   * Original metadata types, keyed by ref, that were replaced during the preview. They are filled
   * from each ConfigurableDescription and put back after OK or on cancel. Refs that are actually
   * imported are dropped from this map first, so their new types stay.
   */
  private final HashMap<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRestore =
    new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
  /**
   * Refs of types the preview added to metadata; unless the component is imported,
   * restoreUnnecessaryModifications removes them again.
   */
  private final HashMap<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRemove =
    new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
  /**
   * Group picked by the caller; it is passed to the deserializer and the import factory. When it
   * is null, doImport falls back to the system group and makes no backup.
   */
  private final Group _adfGroup;
  /**
   * First role whose isDefault is true, or null if there is none; new businessObject, attribute
   * and subModule components are imported under it.
   */
  private final Group _defaultAdfGroup;
  /**
   * Set once a groups document has been handed to the diff dialog, so this preview dialog never
   * becomes visible afterwards.
   */
  private boolean _ignoreSetVisible = false;
  /**
   * Set when any file threw while deserializing or produced error messages; doOK then refuses to
   * import anything.
   */
  private boolean _parseFailed = false;
  /**
   * Upload directory read by the preview; doOK also unzips branding files here, and importBranding
   * reads them from here.
   */
  private String _directory = null;
  /**
   * Definition the user chose to import; documents of another kind are reported as errors instead
   * of being listed.
   */
  private BusinessObjectDefinition<? extends Persistent> _bod;

  private static Logger s_log = Logger.getLogger(ImportUtilityDialog.class.getName());

  //====================================================================================================================

  public ImportUtilityDialog(String tmpComponentsUploadDirName,
      final BusinessObjectDefinition<? extends Persistent> bod, final Group adfGroup) {
    super(Message.COMPONENTS_TO_BE_IMPORTED, 900, 400, true, Buttons.OK_CANCEL);

    _bod = bod;
    _directory = tmpComponentsUploadDirName;
    _adfGroup = adfGroup;

    // Get Default Role
    Role defaultRole = null;
    // Stops at the first default role, so with several defaults the one returned first by getRoles
    // wins.
    for (Role role : GroupManager.getInstance().getRoles()) {
      if (role.isDefault()) {
        defaultRole = role;
        break;
      }
    }
    _defaultAdfGroup = defaultRole;

    // dialog
    setOkButtonLabel(Message.FINISH);


    // The table and any error notes added later share _content.
    _componentsTable = new ImportUtilityComponentsTable();

    _content = new Column();
    _content.add(_componentsTable);
    setContent(_content);

    // Must run after setContent, because the preview appends error labels to _content and may set
    // _ignoreSetVisible before the caller shows the dialog.
    fetchComponentsPreview();
  }

  //====================================================================================================================

  @Override
  public void setVisible(boolean visible) {
    // After a group export was diverted to the diff dialog, a later setVisible from the caller is
    // ignored, so the empty preview stays hidden.
    if (!_ignoreSetVisible) {
      super.setVisible(visible);
    }
  }

  //====================================================================================================================

  /**
   * Reverts the metadata types that were replaced or added while previewing the import.
   */
  private void restoreUnnecessaryModifications() {
    // Revert metadata changes made while previewing the import
    MetadataManager metadataManager = MetadataManager.getInstance();
    // Removals and additions are gathered first and applied after the loop, so MetadataManager's
    // types are not changed while the loop walks them.
    Set<Type> toRemove = new HashSet<Type>();
    Set<Type> toAdd = new HashSet<Type>();
    for (Type type : metadataManager.getTypes()) {
      // Check if to restore
      if (_componentsToRestore.keySet().contains(type.getRef())) {
        // For a restored ref the preview type is removed and the stored original is added back in
        // its place.
        toRemove.add(type);
        toAdd.add(_componentsToRestore.get(type.getRef()));
      // Check if to remove
      } else if (_componentsToRemove.keySet().contains(type.getRef())) {
        toRemove.add(type);
      }
    }
    // Commit changes
    for (Type type : toRemove) {
      // Removals run before additions, so for a restored ref the preview type is gone before the
      // original with the same ref is added back.
      metadataManager.removeType(type);
    }
    for (Type type : toAdd) {
      metadataManager.addType(type);
    }

    // Clear modifications
    _componentsToRestore.clear();
    _componentsToRemove.clear();
  }

  //====================================================================================================================

  @Transactional(rollbackFor = {Throwable.class})
  private ImportResult importConfigurable(final ConfigurableDescription desc, final String adfGroupRef)
      throws PersistenceException {
    // Subcomponents are the configurables whose values get written; updates are
    // AdfConfiguredProperty rows read from the file and saved as they are.
    List components = desc.getSubcomponents();
    List updates = desc.getUpdates();

    List<AttributeDefinition> importedAttributeList = new ArrayList<AttributeDefinition>();

    // An unknown group ref falls back to the system group.
    Group group = GroupManager.getInstance().getGroupOrRole(adfGroupRef);
    if (group == null) {
      group = SystemGroup.getInstance();
    }

    AdfGroup adfGroup = group.getAdfGroup();

    AdfGroup targetAdfGroup = adfGroup;
    // A general query (type "query" with a dotless ref) gets its values written under the system
    // group. Deleting old values and saving updates still use the chosen group.
    if (isGeneralQuery(desc.getType(), desc.getRef())) {
      targetAdfGroup = SystemGroup.getInstance().getAdfGroup();
    }

    // deleteProperties clears properties whose ref equals any of these refs or has one of them as
    // a dotted prefix. With "Account" in the set, "Account.name.label" is cleared too.
    Set refsToDelete = new HashSet();
    refsToDelete.add(desc.getRef()); // <component>
    Iterator i = updates.iterator();
    while (i.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i.next();
      refsToDelete.add(configured.getRef());
    }

    // Under the default group, old values are cleared from every AdfGroup whose ref starts with
    // "Roles.Root." or "Default.Root.", not only from that group.
    if (adfGroup.isDefault()) {
      ObjectList<AdfGroup> adfGroups =
        AdfGroup.DEFINITION.select().where(AdfGroup.REF.startsWith("Roles.Root.").or(AdfGroup.REF.startsWith("Default.Root."))).execute();
      Iterator<AdfGroup> i2 = adfGroups.iterator();

      while (i2.hasNext()) {
        AdfGroup groupToDeleteFrom = i2.next();
        deleteProperties(groupToDeleteFrom, refsToDelete);
      }
    } else {
      deleteProperties(adfGroup, refsToDelete);
    }

    // Names of properties saved from updates; query subcomponents skip these names so the file's
    // values are not overwritten by the component's own.
    List updatedList = new ArrayList();

    i = updates.iterator();
    while (i.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i.next();
      updatedList.add(configured.getName());
      configured.setUpdate();
      configured.setGroup(adfGroup);
      PersistenceService.getInstance().saveOrUpdate(configured);
    }

    i = components.iterator();
    while (i.hasNext()) {
      Configurable component = (Configurable)i.next();

      Iterator i2 = ConfigurableProperty.getProperties(component.getComponentType()).iterator();
      while (i2.hasNext()) {
        ConfigurableProperty property = (ConfigurableProperty)i2.next();
        String propertyName = property.getName();
        // Only ObjectQuery components skip properties: the modules property, every property when
        // both the group and the description are base, and names already saved as updates. All
        // other components write every property.
        if (component instanceof ObjectQuery && (propertyName.equals(ObjectQuery.MODULES.getName())
            || group.isBase() && desc.isBase() || updatedList.contains(propertyName))) {
          continue;
        }
        // The component's own unconfigured value is written as the group value with force set, so
        // the imported definition becomes the group's configuration.
        Object currentValue = component.getUnconfiguredValue(property);
        setValue(targetAdfGroup, component, property, currentValue, true);
      }
      // The owning business object definition is found from the attribute's ref. The attribute is
      // added there only if no attribute with that name exists yet. Either way it is collected for
      // the post-save notification.
      if (component instanceof AttributeDefinition) {
        AttributeDefinition attributeDefinition = (AttributeDefinition)component;
        BusinessObjectDefinition bod = AdfConfiguredProperty.extractBusinessObjectDefinition(component.getRef());
        if (!bod.isAttributeDefined(attributeDefinition.getName())) {
          bod.addAttribute(attributeDefinition);
        }

        // Attribute been imported
        importedAttributeList.add(attributeDefinition);
      }
    }
    // The group is saved once, after all values are set, and before attribute types are notified.
    adfGroup.saveOrUpdate();

    // call the appropriate methods that the attribute types need to know about...
    Iterator it = importedAttributeList.iterator();
    while (it.hasNext()) {
      AttributeDefinition attributeDef = (AttributeDefinition)it.next();
      attributeDef.notifyAttributeImported();
    }

    notifyAttributeImported(updates);

    // Refs this description actually brings in are dropped from the pending restore and remove
    // maps. restoreUnnecessaryModifications then keeps their imported metadata types instead of
    // reverting them.
    Iterator<String> it2 = desc.getComponentsToRestore().keySet().iterator();
    while (it2.hasNext()) {
      String refToImport = it2.next();
      _componentsToRestore.remove(refToImport);
    }
    it2 = desc.getComponentsToRemove().keySet().iterator();
    while (it2.hasNext()) {
      String refToImport = it2.next();
      _componentsToRemove.remove(refToImport);
    }

    // For a business object, all its event configurations under the default role are replaced with
    // the ones in the description.
    if (desc.getType().equalsIgnoreCase("businessObject")) {
      importEventConfigForBusinessObject(desc.getEventConfigDescriptions(), desc.getType(), desc.getName());
    }
    
    // Base components reload the group at once. Other components hand the group to a GroupReloader
    // whose afterCommit does the refetch and reload.
    if (desc.isBase()) {
      group.refetch();
      group.reload(true, false);
    } else {
      new GroupReloader().setGroupToReload(group);
    }
    ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    return importResult;
  }

  //-----------------------------------------------------------------------------------------------------------------------------
  
  private ImportResult importProcess(final BusinessProcessDescription desc) throws PersistenceException {
    // Every stored process with the same type and name is marked not latest and saved. The loop
    // tracks the highest major.minor among them and remembers an active one.
    BusinessProcess bp = desc.getProcess();

    List processes = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo(bp.getType()).and(BusinessProcess.NAME.isEqualTo(bp.getName()))).execute();

    PersistenceService ps = PersistenceService.getInstance();

    BusinessProcess latest = null;
    BusinessProcess active = null;
    // These starting values matter only when no process exists; the first stored process always
    // replaces them because latest is still null.
    int maxMajor = 1;
    int maxMinor = -1;
    Iterator i = processes.iterator();
    while (i.hasNext()) {
      BusinessProcess process = (BusinessProcess)i.next();

      int major = process.getMajor();
      int minor = process.getMinor();
      // Versions compare by major, then minor. For stored 1.0 and 2.3, 1.0 is taken first, then
      // 2.3 wins, giving 2.4. For a lone 0.5 the result is 0.6, not 1.0.
      if (
          (latest == null)
          ||
          (
              (major > maxMajor)
              ||
              (
                  (major == maxMajor)
                  &&
                  (minor > maxMinor)
              )
          )
        )
      {
        maxMajor = major;
        maxMinor = minor;
        latest = process;
      }
      process.setLatest(false);
      process.setModificationDate(new Date());
      ps.saveOrUpdate(process);

      // If several stored processes are active, the last one iterated is used.
      if (process.isActive()) {
        active = process;
      }
    }

    // The imported process is always added as a new row: latest, inactive, and owned by the
    // current account and user.
    bp.setApplicationAccount(Application.getInstance().getApplicationAccount());
    bp.setCreated(new Date());
    bp.setCreatedBy(Application.getInstance().getApplicationUser());
    bp.setLatest(true);
    bp.setStatus("inactive");

    // The new version reuses the highest major and bumps the minor, so 2.3 becomes 2.4. With no
    // existing process, maxMajor stays at 1 and maxMinor at -1, and the result is "1.0".
    String version = maxMajor + "." + (maxMinor + 1);
    bp.setVersion(version);

    // Variables of the new process take the value of the same-named variable in the active
    // process. Names only in the new process keep their imported value. A failing set is logged
    // and that variable keeps its imported value.
    if (active != null) {
      Iterator j = active.getVariables().iterator();
      while (j.hasNext()) {
        Variable activeVariable = (Variable)j.next();

        Iterator k = bp.getVariables().iterator();
        while (k.hasNext()) {
          Variable variable = (Variable)k.next();

          if (variable.getName().equals(activeVariable.getName())) {
            try {
              variable.set(activeVariable.get());
            } catch (RMException e) {
              s_log.error(e);
            }
            break;
          }
        }
      }
    }

    ps.saveOrUpdate(bp);
    // Commits directly through the persistence service rather than relying on an enclosing
    // transaction.
    ps.commit();

    ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
       Message.BUSINESS_PROCESS_WORKFLOW_IMPORTED_AS_VERSION_OBJECT_AND_SET_TO_INACTIVE_FOR_YOUR_REVIEW.args(version));
    return importResult;
  }

  //====================================================================================================================

  @Transactional(rollbackFor = {Throwable.class})
  private ImportResult importAdfGroup(final AdfGroupDescription desc) throws PersistenceException {
    // The target group is found by ref first, then by name; if neither is found, a new group is
    // created under its parent.
    PersistenceService ps = PersistenceService.getInstance();

    String ref = desc.getRef();
    ObjectList sameGroups = AdfGroup.DEFINITION.select().where(AdfGroup.REF.isEqualTo(ref)).execute();

    AdfGroup groupToUpdate = null;
    if (sameGroups.isEmpty()) {
      ObjectList sameGroupsWithName = AdfGroup.DEFINITION.select().where(AdfGroup.NAME.isEqualTo(desc.getName())).execute();
      if (!sameGroupsWithName.isEmpty()) {
        // With several groups of that name, the first result is the one updated.
        groupToUpdate = (AdfGroup)sameGroupsWithName.get(0);
        // If group permission not allowed, group should be updated here.
        if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
          GroupManager.getInstance().reload(groupToUpdate); // Update AdfGroup in GroupManager
          ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
              MessageAdministration.GROUP_EXISTS_N_PERMISSION_CANNOT_BE_SET);
          return importResult;
        }
      } else {
        AdfGroup newGroup = AdfGroup.DEFINITION.newInstance();
        newGroup.setName(desc.getName());
        newGroup.setRef(ref);
        String applications = desc.getApplications();
        if (null != applications) {
            newGroup.setApplications(applications);
        }

        // "Internal" maps to N and "External" to Y, and Y or N is kept as given, all
        // case-insensitively. Any other value leaves EXTERNAL unset.
        String external = desc.getExternal();
        if (null != external) {
            if (desc.getExternal().equalsIgnoreCase("Internal")) {
                newGroup.setCustomValue("EXTERNAL", "N");
            } else if (desc.getExternal().equalsIgnoreCase("External")) {
                newGroup.setCustomValue("EXTERNAL", "Y");
            } else if (desc.getExternal().equalsIgnoreCase("Y") || desc.getExternal().equalsIgnoreCase("N")) {
                newGroup.setCustomValue("EXTERNAL", desc.getExternal());
            }
        }

        // The parent ref is everything before the last dot: "Roles.Root.Sales" gives "Roles.Root".
        // Exactly one parent must exist, otherwise a runtime exception ends the import. A ref
        // without a dot makes substring throw.
        String parentGroupName = ref.substring(0, ref.lastIndexOf('.'));
        ObjectList parentGroups = AdfGroup.DEFINITION.select().where(AdfGroup.REF.isEqualTo(parentGroupName)).execute();
        if (parentGroups.size() != 1) {
          throw new RMRuntimeException("Failed to determine parent group with ref:"+parentGroupName);
        }
        AdfGroup parentGroup = (AdfGroup)parentGroups.get(0);
        parentGroup.addChildren(newGroup);
        newGroup.setRowLevelSecurityInferred(false);
        // Groups under Default.Root get an application group, created or selected by the group's
        // name, saved before the new group is committed.
        if (ref.startsWith("Default.Root.")) {
          ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
          ps.saveOrUpdate(appGroup);
          newGroup.setApplicationGroup(appGroup);
        }
        newGroup.commit();

        groupToUpdate = newGroup;
        // With authorization off, a new group is reloaded after commit and returned without
        // permissions.
        if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
          GroupReloader groupReloader = new GroupReloader();
          groupReloader.setGroupToReload(groupToUpdate);
          ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
              MessageAdministration.ADDED_NEW_GROUP_N_PERMISSION_CANNOT_BE_SET);
          return importResult;
        }
      }
    } else {
      groupToUpdate = (AdfGroup)sameGroups.get(0);
      groupToUpdate.getName().equals(desc.getName());
      if (groupToUpdate.isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
        GroupManager.getInstance().reload(groupToUpdate);
        ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
            MessageAdministration.GROUP_EXISTS_N_PERMISSION_CANNOT_BE_SET);
        return importResult;
      }
    }

    // Permissions are written for every business object definition in metadata. A definition
    // missing from the file gets allowed, insert, edit and delete all set to false, so the group
    // loses access to types the file does not list.
    HashMap permissions = desc.getPermissions();
    Iterator i = MetadataManager.getInstance().getTypes().iterator();
    while (i.hasNext()) {
      Type type = (Type)i.next();
      if (type instanceof BusinessObjectDefinition) {
        BusinessObjectDefinition bod = (BusinessObjectDefinition)type;
        AdfGroupDescription.PermissionDesc permDesc =
          (AdfGroupDescription.PermissionDesc)permissions.get(bod.getRef());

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

    // Existing properties with the update refs, and those below them, are deleted first, then the
    // file's updates are saved. Inserts follow the same two steps with their own ref set.
    Set refsToDelete = new HashSet();

    Iterator i2 = desc.getUpdates().iterator();
    while (i2.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i2.next();
      refsToDelete.add(configured.getRef());
    }

    deleteProperties(groupToUpdate, refsToDelete);

    i2 = desc.getUpdates().iterator();
    while (i2.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i2.next();
      configured.setUpdate();
      configured.setGroup(groupToUpdate);
      ps.saveOrUpdate(configured);
    }

    refsToDelete = new HashSet();

    i2 = desc.getInserts().iterator();
    while (i2.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i2.next();
      refsToDelete.add(configured.getRef());
    }

    deleteProperties(groupToUpdate, refsToDelete);

    i2 = desc.getInserts().iterator();
    while (i2.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i2.next();
      configured.setInsert();
      configured.setGroup(groupToUpdate);
      ps.saveOrUpdate(configured);
    }

    ps.saveOrUpdate(groupToUpdate);

    // Each imported security row is pointed at this group as its allowed group.
    i2 = desc.getSecurities().iterator();
    while (i2.hasNext()) {
      AdfGroupSecurity adfGroupSecurity = (AdfGroupSecurity)i2.next();
      adfGroupSecurity.setAllowedGroup(groupToUpdate);
      ps.saveOrUpdate(adfGroupSecurity);
    }

    // The reload is deferred to after commit, and refreshSecurity asks the same callback to
    // refresh the security of the group found through GroupManager.
    Group newGroupToUpdate = GroupManager.getInstance().getGroupOrRole(groupToUpdate.getRef());
    GroupReloader groupReloader = new GroupReloader();
    groupReloader.setGroupToReload(groupToUpdate);
    groupReloader.refreshSecurity(newGroupToUpdate);
    // Attribute types hear about inserted values first, then updated ones.
    notifyAttributeImported(desc.getInserts());
    notifyAttributeImported(desc.getUpdates());
    ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
       MessageReport.IMPORTED_SUCCESSFULLY);
    return importResult;
  }

  //====================================================================================================================

  private ImportResult importBatchUploadDefinition(final BatchUploadDefinitionDescription desc)
      throws PersistenceException {
    // The definition is stamped with the current user and committed directly.
    BatchUploadDefinition bud = desc.getBatchUploadDefinition();
    bud.setCreatedBy(Application.getInstance().getApplicationUser());
    bud.commit();

    ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true,
      MessageReport.IMPORTED_SUCCESSFULLY);
    return importResult;
  }

  //====================================================================================================================

  private ImportResult importBranding(final BrandingDescription desc) throws PersistenceException {
    // Branding import reads from the upload directory, where doOK unzipped the branding files
    // before importing.
    ImportResult importResult = BrandingUtility.doBrandingImport(desc, _directory);

    return importResult;
  }

  //====================================================================================================================
  /**
   * Imports the event configuration of a form under the default role, replacing existing
   * configurations with the same ref and event type.
   *
   * @param desc
   * @return
   * @throws PersistenceException
   */
  @SuppressWarnings("static-access")
  private ImportResult importEventConfigForForm(final EventConfigDescription desc) throws PersistenceException {
    // Event configurations are stored under the default role
    Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
    // Form event configurations are always stored under the "Roles.Root.Default" role, whatever
    // group was chosen.
    AdfGroup targetAdfGroup = group.getAdfGroup();

    EventConfig eventconfig = desc.getEventConfig();
    eventconfig.setCreatedBy(Application.getInstance().getApplicationUser());

    // For a configuration that is not new, the stored ones with the same ref and event type under
    // that role are deleted before saving.
    if (!desc.isNew()){
        List eventConfigurations = EventConfig.DEFINITION.select().where(
        		EventConfig.REF.isEqualTo(eventconfig.getRef())).
        	and(EventConfig.EVENT_TYPE.isEqualTo(eventconfig.getEventType())).
        	and(EventConfig.group().id().isEqualTo(targetAdfGroup.getId())).execute();

        // remove the existing configurations for this ref and event type
        Iterator iter = eventConfigurations.iterator();
        while (iter.hasNext()){
            EventConfig ec = (EventConfig)iter.next();
            ec.delete();
        }
    }
    eventconfig.setGroup(targetAdfGroup);

    PersistenceService.getInstance().saveOrUpdate(eventconfig);
    // Commits directly, like importProcess.
    PersistenceService.getInstance().commit();

    ImportResult importResult = new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
    return importResult;
  }

  //====================================================================================================================

  /**
   * Replaces the event configurations of a business object under the default role.
   *
   * @param eventConfigDescriptions
   * @param descType
   * @param businessObjectName
   *
   * @throws PersistenceException
   */
  @SuppressWarnings("static-access")
  private void importEventConfigForBusinessObject(final List<ComponentDescription> eventConfigDescriptions, final String descType,
          final String businessObjectName) throws PersistenceException {
    // Deletes every configuration under the default role whose ref starts with the business object
    // name and a dot. "Account." matches "Account.onSave" but not "AccountType.onSave". Each
    // imported configuration is then saved under that role.
    Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
    AdfGroup targetAdfGroup = group.getAdfGroup();

    //Delete ALL EventConfig for businessObjectName
    DeleteQuery deleteEventConfigs = new DeleteQuery(EventConfig.DEFINITION, EventConfig.REF.startsWith(businessObjectName + ".")
            .and(EventConfig.group().id().isEqualTo(targetAdfGroup.getId())));
    deleteEventConfigs.execute();

    //Import new EventConfig
    EventConfig eventconfig;
    for (ComponentDescription eventConfigDescription : eventConfigDescriptions) {
        eventconfig = ((com.jalvolio.app.admin.util.EventConfigDescription) (eventConfigDescription)).getEventConfig();
        eventconfig.setGroup(targetAdfGroup);
        eventconfig.setCreatedBy(Application.getInstance().getApplicationUser());
        eventconfig.saveOrUpdate();
    }
  }
  //====================================================================================================================

  private boolean isGeneralQuery(String type, String ref) {
    // A query is general when its ref has no dot: type "query" with ref "openItems" is true, and
    // with ref "Account.openItems" it is false.
    if (type.equals("query") && !ref.contains(".")) {
      return true;
    } else {
      return false;
    }
  }

  //====================================================================================================================

  private void deleteProperties(final AdfGroup adfGroup, final Set<String> refsToDelete) throws PersistenceException {
    // A property is deleted when its full ref or any dotted prefix is in refsToDelete. For
    // "Account.name.label" the prefixes "Account" and "Account.name" are checked, then the full
    // ref. The modules property of queries is never deleted.
    Set propsToDelete = new HashSet();

    Iterator i = adfGroup.getConfiguredProperties().iterator();
    while (i.hasNext()) {
      AdfConfiguredProperty configured = (AdfConfiguredProperty)i.next();
      String ref = configured.getRef();
      int dotPos = ref.indexOf(".");
      if (
          configured.getComponentType().equals("query") &&
          configured.getName().equals(ObjectQuery.MODULES.getName())) {
        continue;
      }
      // Each pass takes the prefix up to the next dot and stops at the first match.
      while (dotPos != -1) {
        String parentRef = ref.substring(0, dotPos);
        if (refsToDelete.contains(parentRef)) {
          propsToDelete.add(configured);
          break;
        }
        dotPos = ref.indexOf(".", dotPos + 1);
      }
      // The set holds each property once even if both a prefix and the full ref match.
      if (refsToDelete.contains(ref)) {
        propsToDelete.add(configured);
      }
    }

    Set attributeNamesToDelete = new HashSet();
    Iterator i2 = propsToDelete.iterator();
    while (i2.hasNext()) {
      AdfConfiguredProperty property = (AdfConfiguredProperty)i2.next();

      // A deleted attribute name property means the attribute itself goes away. Its name and ref
      // are kept so the definition can be removed from its business object afterwards.
      if (
          property.getComponentType().equals("attribute") &&
          property.getName().equals(AttributeDefinition.NAME.getName())) {
        attributeNamesToDelete.add(new Pair(property.getValue(), property.getRef()));
      }
      // The property is deleted from storage and also dropped from the group's in-memory list.
      property.delete();
      adfGroup.removeConfiguredProperty(property);
    }

    // The business object is found from the stored ref, and the attribute is removed only if it is
    // still defined there.
    Iterator i3 = attributeNamesToDelete.iterator();
    while (i3.hasNext()) {
      Pair toRemove = (Pair)i3.next();
      BusinessObjectDefinition bod =
        AdfConfiguredProperty.extractBusinessObjectDefinition((String)toRemove.getSecond());
      if (bod.isAttributeDefined((String)toRemove.getFirst())) {
        Attribute attribute = bod.getAttribute((String)toRemove.getFirst());
        bod.removeAttribute((AttributeDefinition)attribute);
      }
    }
  }

  //====================================================================================================================

  private void fetchComponentsPreview() {

    // A failed listing or document read shows an error and returns with an empty table.
    // _parseFailed stays false, so OK then just closes the dialog.
    Collection importedFiles = null;
    Map docs = null;
    try {
      importedFiles = FileManager.getDirectoryListing(_directory);
    } catch (FileException e) {
      s_log.error("failed to obtain dir listing",e);
      new ErrorDialog(e).setVisible(true);
      return;
    }
    try {
      // Yields a map from file name to parsed XML document.
      docs = com.jalvolio.util.StringUtil.getDocs(_directory, importedFiles);
    } catch (Exception e) {
      new ErrorDialog(e).setVisible(true);
      return;
    }

    List failedFiles = new ArrayList();
    Map errorFiles = new HashMap();
    List componentsToBeImported = new ArrayList();

    Iterator i = docs.keySet().iterator();
    // One deserializer, bound to the chosen group, serves all files.
    XMLDeserializer xmlDeserializer = ComponentFactory.getInstance().createXMLDeserializer(_adfGroup);
    while (i.hasNext()) {

      String name = (String)i.next();
      XMLDocument doc = (XMLDocument)docs.get(name);

      // A groups document is handled only when importing groups. A system administrator gets a
      // diff dialog and the preview stops, leaving any remaining files unread. Anyone else gets an
      // error message and the file is skipped.
      if (_bod == AdfGroup.DEFINITION && doc.getRoot().getName().equals(GROUPS)) {
        _ignoreSetVisible = true;

        if (Application.getInstance().isSystemAdministrator()) {
          // Show a diff between the imported and the current group configuration
          XMLDocument source = doc;
          XMLDocument target = new XMLDocument(GroupManager.getInstance().export());
          new ConfigurationDiffDialog(source, target, true).setVisible(true);
          return;
        } else {
            new MessageDialog(
              Message.ERROR,
              MessageAdministration.ONLY_SYSTEM_ADMINISTRATORS_CAN_PERFORM_THIS_ACTIVITY,
              Buttons.OK).setVisible(true);
          continue;
        }
      }

      List errors = new ArrayList();

      // Importable documents are listed only if they match the selection: reports under the Report
      // definition, persistent or configurable ones under the AdfGroup definition. Any other
      // combination becomes an error naming the object and the selected definition.
      if (ImportFactory.getInstance().isImportable(doc)) {
        Importable importable = ImportFactory.getInstance().createImportable(_adfGroup, doc);
        if (importable instanceof ImportableReport && _bod == Report.DEFINITION) {
          componentsToBeImported.add(importable);
        } else if (
            (importable instanceof ImportablePersistent || importable instanceof ImportableConfigurable) &&
            _bod == AdfGroup.DEFINITION) {
          componentsToBeImported.add(importable);
        } else {
          String bodName = _bod.getName().toString();
          errors.add(MessageAdministration.FILE_OBJECT_DOESNT_MATCH_BOD_SELECTED.args(
              importable.getName(), bodName).toString());
        }
      } else {
        // Other documents are deserialized against the selected definition. Messages go into
        // errors, and any throwable marks the whole file as failed.
        try {
          List deserializedComponents = xmlDeserializer.deserialize(doc, errors, _bod);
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

    // Only configurable descriptions carry preview metadata changes; their pending restores and
    // removals are merged into the dialog's maps.
    Iterator i2 = componentsToBeImported.iterator();
    while (i2.hasNext()) {
      ComponentDescription desc = (ComponentDescription)i2.next();
      if (desc instanceof ConfigurableDescription) {
        ConfigurableDescription configrableDesc = (ConfigurableDescription)desc;
        _componentsToRestore.putAll(configrableDesc.getComponentsToRestore());
        _componentsToRemove.putAll(configrableDesc.getComponentsToRemove());
      }
    }

    // add components to the table
    _componentsTable.setContent(componentsToBeImported);

    // Names are joined with ", " and the trailing separator is cut: "a.xml, b.xml, " becomes
    // "a.xml, b.xml".
    if (!failedFiles.isEmpty()) {
      String fileNames = "";
      Iterator i3 = failedFiles.iterator();
      while (i3.hasNext()) {
        String name = (String)i3.next();
        fileNames += name + ", ";
      }
      fileNames = fileNames.substring(0, fileNames.length() - 2);
      BaseLabel errMsg = new NoteLabel(Message.FAILED_TO_PARSE_FOLLOWING_FILES_FILENAMES.args(fileNames));
      errMsg.setInsets(new Insets(10,10,10,10));
      _content.add(errMsg);

      _parseFailed = true;
    }

    // Each file adds "name:[messages]" followed by a newline and a space; the last two characters
    // are cut, and the note is aligned west under the table.
    if (!errorFiles.isEmpty()) {
      String errors = "";
      Iterator i3 = errorFiles.keySet().iterator();
      while (i3.hasNext()) {
        String fileInfo = (String)i3.next();
        errors += fileInfo + ":" + ((List)errorFiles.get(fileInfo)).toString() + "\n ";
      }
      errors = errors.substring(0, errors.length() - 2);
      BaseLabel errMsg = new NoteLabel(MessageAdministration.PARSE_ERRORS_FOUND.args(errors));
      errMsg.setInsets(new Insets(10,10,10,10));
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      errMsg.setLayoutData(cld);
      _content.add(errMsg);

      _parseFailed = true;
      return;
    }
  }

  //====================================================================================================================

  protected void setValue(final AdfGroup adfGroup, final Configurable configurable, final ConfigurableProperty property,
      final Object currentValue, final boolean force) throws PersistenceException {
    // Base configurables and the column order property are written as updates, everything else as
    // inserts.
    boolean insert = true;
    if (configurable.isBase()) {
      insert = false;
    }
    if (property == BaseTable.COLUMN_ORDER) {
     insert = false;
    }

    // The unconfigured value is the base that setProperty compares the new value against.
    Object baseValue = configurable.getUnconfiguredValue(property);
    AdfConfiguredProperty configuredProperty =
      adfGroup.setProperty(configurable, property, baseValue, currentValue, insert, force);

    // A property that ends up unmodified and was never saved is dropped from the group. A modified
    // one is saved. A saved but unmodified one is left as it is.
    if (configuredProperty != null) {
      if (!configuredProperty.isModified()) {
        if (!configuredProperty.isSaved()) {
          adfGroup.removeConfiguredProperty(configuredProperty);
        }
      } else {
        PersistenceService.getInstance().saveOrUpdate(configuredProperty);
      }
    }
  }

  //====================================================================================================================

  @Override
  public void doCancel() {
    // Cancelling reverts every metadata change the preview made before the dialog closes.
    restoreUnnecessaryModifications();
    super.doCancel();
  }

  //====================================================================================================================

  @Override
  public void doOK() {

    // Any parse failure blocks the whole import, even for rows that parsed.
    if (_parseFailed) {
      new MessageDialog(
        Message.ERROR,
        MessageAdministration.IMPORT_CANNOT_BE_COMPLETED_DUE_TO_ERRORS,
        Buttons.OK).setVisible(true);
      return;
    }

    // An empty preview just closes the dialog.
    if (_componentsTable.getRowCount() == 0) {
      super.doOK();
      return;
    }

    if (_componentsTable.getSelectionCount() == 0) {
      new MessageDialog(Message.MESSAGES, Message.PLEASE_SELECT_AT_LEAST_ONE_COMPONENT,
        Buttons.OK).setVisible(true);
      return;
    }

    List<File> unzippedBrandingFiles = new ArrayList<File>();
    // Branding files are unzipped into the upload directory before any import runs, and deleted
    // once all imports finish.
    if (_bod == Branding.DEFINITION) {
      unzippedBrandingFiles = BrandingUtility.unzipBrandingFiles(_directory);
    }

    List results = new ArrayList();

    // Import the selected components
    Iterator i = _componentsTable.getSelectionIntervals().iterator();
    while (i.hasNext()) {
      TableRowInterval tableRowInterval = (TableRowInterval)i.next();
      int firstRow = tableRowInterval.getFirstRow();
      int lastRow = tableRowInterval.getLastRow();
      for (int j = firstRow; j <= lastRow; j++) {
        ComponentDescription desc = _componentsTable.getComponentDescription(j);
        ImportResult result = null;
        try {
          // A PersistenceException becomes a failed result carrying the exception text, and the
          // loop continues. Other exceptions are not caught here.
          result = doImport(desc);
        } catch (PersistenceException e) {
          result = new ImportResult(desc.getName(), desc.getType(), false, new Message(e + ""));
        }
        results.add(result);
      }
    }

    // Preview changes that no import claimed are reverted now.
    restoreUnnecessaryModifications();

    BrandingUtility.deleteUnzippedBrandingFiles(unzippedBrandingFiles);
    // Only the first AdministrationModule is searched. The roots of its group, query, business
    // process and workflow submodules are refreshed once each, since the set drops duplicates.
    HashSet subModulesToRefresh = new HashSet();
    Iterator<Module> it =
      ApplicationWithModules.getInstanceWithModules().getModules().iterator();
    while (it.hasNext()) {
      Module module = it.next();
      if (module instanceof AdministrationModule) {
        AdministrationModule adminModule = (AdministrationModule)module;
        Iterator<SubModule> it2 = adminModule.getSubModules().iterator();
        while (it2.hasNext()) {
          SubModule subModule = it2.next();
          if (
              subModule instanceof GroupSubModule ||
              subModule instanceof SQLQuerySubModule ||
              subModule instanceof BusinessProcessSubModule ||
              subModule instanceof WorkflowSubModule) {
            subModulesToRefresh.add(subModule.getSubModuleRoot());
          }
        }
        break;
      }
    }
    Iterator<SubModuleTreeNode> it2 = subModulesToRefresh.iterator();
    while (it2.hasNext()) {
      SubModuleTreeNode subModuleTreeNode = it2.next();
      subModuleTreeNode.refresh();
    }

    // The import dialog closes before the results dialog opens.
    super.doOK();

    ImportResultsTable table = new ImportResultsTable(results);
    BaseDialog dialog = new BaseDialog(MessageReport.IMPORT_RESULTS,
      950, 450, true, Buttons.OK, false);
    dialog.setEnforceRowSelection(false);
    dialog.setContent(table);
    dialog.setVisible(true);
  }

  //====================================================================================================================

  private ImportResult doImport(final ComponentDescription desc) throws PersistenceException {
    // The chosen group is the default target, or the system group when none was chosen.
    AdfGroup importUnder =
      _adfGroup != null ? _adfGroup : SystemGroup.getInstance().getAdfGroup();

    String componentType = null;
    String ref = null;
    if (desc instanceof ConfigurableDescription) {
      componentType = ((ConfigurableDescription)desc).getType();
      ref = ((ConfigurableDescription)desc).getRef();
    } else if (desc instanceof ImportableConfigurable) {
      componentType = ((ImportableConfigurable)desc).getType();
      ref = ((ImportableConfigurable)desc).getRef();
    } else if (desc instanceof Importable) {
      componentType = ((Importable)desc).getType();
    }
    // Reports go under the personal group. New businessObject, attribute and subModule components
    // go under the default role; this branch casts to ConfigurableDescription. General queries go
    // under the system group.
    if (componentType != null) {
      if (componentType.equals("report")) {
        importUnder = PersonalGroup.getInstance().getAdfGroup();
      } else if (
          componentType.equals("businessObject") ||
          componentType.equals("attribute") ||
          componentType.equals("subModule")) {

        // New components are imported under the default role, existing ones
        // under the selected group.
        if (((ConfigurableDescription)desc).isNew()) {
          importUnder = _defaultAdfGroup;
        }

      } else if (isGeneralQuery(componentType, ref)) {
        importUnder = SystemGroup.getInstance().getAdfGroup();
      }
    }
    // A backup labelled with the component name and keyed to the target group id is taken only
    // when a group was chosen.
    if (_adfGroup != null) {
      BackupManager.getInstance().backup(
        MessageAdministration.BACK_UP_BEFORE_IMPORT.args(desc.getName()).getTranslatedText(),
        importUnder.getId().longValue());
    }
    return importComponent(desc, importUnder);
  }

  //---------------------------------------------------------------------------------------------------------------------

  protected ImportResult importComponent(final ComponentDescription desc, final AdfGroup importUnder)
      throws PersistenceException {
    // Importable is tested first, so a description that is Importable is saved by itself even if
    // it matches a later branch. If no branch matches, null is returned.
    ImportResult result = null;
    if (desc instanceof Importable) {
      result = ((Importable)desc).save();
    } else if (desc instanceof ConfigurableDescription) {
      result = importConfigurable((ConfigurableDescription)desc, importUnder.getRef());
    } else if (desc instanceof BusinessProcessDescription) {
      result = importProcess((BusinessProcessDescription)desc);
    } else if (desc instanceof AdfGroupDescription) {
      result = importAdfGroup((AdfGroupDescription)desc);
    } else if (desc instanceof BatchUploadDefinitionDescription) {
      result = importBatchUploadDefinition((BatchUploadDefinitionDescription)desc);
    } else if (desc instanceof BrandingDescription) {
      result = importBranding((BrandingDescription)desc);
    } else if (desc instanceof EventConfigDescription) {
      result = importEventConfigForForm((EventConfigDescription)desc);
    }

    return result;
  }

  //----------------------------------------------------------------------------------------------------------------------------------

  /**
   * Notifies custom attribute definition properties about imported attribute values.
   *
   * @param propertyList
   */
  private void  notifyAttributeImported (List<AdfConfiguredProperty> propertyList){
      // Only attribute properties are handled. The property definition is looked up by name, and
      // only custom attribute definition properties are told the imported value. A failure is
      // logged and the loop goes on with the next property.
      for (AdfConfiguredProperty property : propertyList) {
          try {
              if ("attribute".equals(property.getComponentType())) {
                  final ConfigurableProperty configurableProperty = ConfigurableProperty.getProperty("attribute", property.getName());
                  if (configurableProperty instanceof CustomAttributeDefinitionProperty) {
                      ((CustomAttributeDefinitionProperty) configurableProperty).notifyAttributeSavedOrImported(property.getValue());
                  }
              }
          } catch(Exception ex){
              s_log.error(ex.getMessage());
          }

      }
  }

  //----------------------------------------------------------------------------------------------------------------------------------

  private static final class ImportResultsTable extends BaseTable {

    /**
     * Shows one row per result with component name, translated type and result text.
     */
    private ImportResultsTable(final List<ImportResult> results) {
      super();

      setAdvanceSearchLinkVisible(false);

      addColumn(MessageReport.COMPONENT);
      addColumn(Message.TYPE);
      addColumn(MessageReport.RESULT);

      List<BaseTableRow> rows = new ArrayList<BaseTableRow>();
      for (ImportResult result : results) {
        BaseTableRow row = new BaseTableRow(this);
        row.addValue(result.getName());

        StringBuffer type = new StringBuffer(result.getType());
        // The first letter of the type is capitalized before translation, so "report" is looked up
        // as "Report".
        type.setCharAt(0, Character.toUpperCase(type.charAt(0)));
        row.addValue(new Message(type.toString()).getTranslatedText());

        row.addValue(result.getResultDescription());
        rows.add(row);
      }
      setRows(rows);
    }
  }

  //----------------------------------------------------------------------------------------------------------------------------------

  private class Pair<F, S> implements Serializable {

      /**
       * Holds an attribute name and the ref it came from. It does not override equals or hashCode,
       * so the set in deleteProperties keeps pairs by identity.
       */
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

  //----------------------------------------------------------------------------------------------------------------------------------

  private static final class GroupReloader implements AfterCommitSynchronizationTask {
    /**
     * Group reloaded after commit; the security refresh runs only when this is set and
     * refreshSecurity was called.
     */
    AdfGroup toReload = null;
    boolean _refreshSecurity = false;
    Group _groupToRefreshSecurity = null;

    @RegistersTransactionalCallback
    public void setGroupToReload(AdfGroup g) {
      toReload = g;
    }

    public void refreshSecurity(Group g) {
      _refreshSecurity = true;
      _groupToRefreshSecurity = g;
    }

    /**
     * Refetches the group from storage, reloads it in GroupManager, then refreshes security if
     * requested. A persistence failure becomes an RMRuntimeException. With no group set, nothing
     * runs, not even the security refresh.
     */
    public void afterCommit() {
      if (toReload != null) {
        try {
          toReload.refetch();
        } catch (PersistenceException e) {
          throw new RMRuntimeException(e);
        }
        GroupManager.getInstance().reload(toReload);
        if (_refreshSecurity && _groupToRefreshSecurity != null) {
          _groupToRefreshSecurity.refreshSecurity();
        }
      }
    }
  }

  //----------------------------------------------------------------------------------------------------------------------------------

}
