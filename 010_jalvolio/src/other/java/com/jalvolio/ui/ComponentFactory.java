/*
 * Holds one replaceable factory through which the UI gets its tabs, forms, tables, actions,
 * dialogs and a few policy flags, so a subclass installed with setInstance can supply customized
 * components. Most methods just construct the default class. The augment and adjust methods are
 * empty hooks, and the boolean methods return fixed defaults, except the query tool check, which
 * depends on dev mode. A static registry maps action simple names to package names; subclasses
 * fill it from addDrillToActions during construction, and getDrillToAction reads it to build
 * actions by name.
 */
package com.jalvolio.ui;

import com.jalvolio.app.admin.batchupload.action.ImportBatchUploadDefinitionForm;
import com.jalvolio.app.admin.group.AddUsersToGroupAction;
import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.app.admin.group.CreateNewGroupForm;
import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.app.admin.group.GroupForm;
import com.jalvolio.app.admin.group.GroupTable;
import com.jalvolio.app.admin.group.RemoveUsersFromGroupAction;
import com.jalvolio.app.admin.group.RowLevelSecurityForm;
import com.jalvolio.app.admin.group.SecurityForm;
import com.jalvolio.app.admin.service.ServiceDefinition;
import com.jalvolio.app.admin.util.ImportUtilityDialog;
import com.jalvolio.app.admin.util.XMLDeserializer;
import com.jalvolio.app.user.AssociatedGroupsTab;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.property.notification.ForgotUsernameNotificationProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.ResourceBundleUtil;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributeManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.CloneAction;
import com.jalvolio.ui.action.EditAllRecordsForm;
import com.jalvolio.ui.action.FormActions;
import com.jalvolio.ui.app.ApplicationContentPane;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.dialog.SystemErrorDialog;
import com.jalvolio.ui.dialog.preferences.PreferenceCategoryForm;
import com.jalvolio.ui.dialog.preferences.PreferencesForm;
import com.jalvolio.ui.file.FileSubModuleTreeNode;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.GeneralTab;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class ComponentFactory
{
    /**
     * Shared instance returned by getInstance; setInstance replaces it.
     */
    private static ComponentFactory s_instance = new ComponentFactory();

    /**
     * addDrillToActions runs inside construction, so any drill-to actions a subclass registers
     * there exist as soon as the factory does.
     */
    protected ComponentFactory()
    {
        addDrillToActions();
    }

    public static ComponentFactory getInstance()
    {
        return s_instance;
    }

    /**
     * Every getInstance call after this returns the given factory, including a subclass that
     * overrides any of the hooks below.
     */
    public static void setInstance(ComponentFactory instance)
    {
        s_instance = instance;
    }

    /**
     * This and the other create methods are override points: a subclass can return its own subtype
     * while callers keep the declared return type.
     */
    public GeneralTab createGeneralTab(BaseForm form, BusinessObjectDefinition<? extends Persistent> bod, FormActions actions)
    {
        return new GeneralTab(form, bod, actions);
    }

    public TrackingTab createTrackingTab()
    {
        return new TrackingTab();
    }

    public AttachmentTab createAttachmentTab()
    {
        return new AttachmentTab();
    }

    /**
     * Provides a hook to customize the window's menu
     * @param window the menu
     */
    public void augmentWindowMenu(BaseMenu window)
    {
    }

    /**
     * Provides a hook to customize the options menu of a table
     * @param table the table
     * @param optionsMenu the options menu
     */
    public void augmentOptionsMenu(BaseTable table, BaseMenu optionsMenu)
    {
    }

    public AttributeTreeNodeChildFactory createAttributeTreeNodeChildFactory(AttributeSelectionMode mode)
    {
        return new DefaultAttributeTreeNodeChildFactory(mode);
    }

    public BaseForm createEditAllRecordsForm(BaseTable table)
    {
        return new EditAllRecordsForm(table);
    }

    public ServiceDefinition createServiceDefinition(BusinessObjectDefinition<? extends Persistent> bod, FormRegistryEntry entry, String version)
    {
        return new ServiceDefinition(bod, entry, version);
    }

    public ServiceDefinition createServiceDefinition(BusinessObjectDefinition<? extends Persistent> bod, BaseForm form, String version)
    {
        return new ServiceDefinition(bod, form, version);
    }

    public CloneAction createCloneAction(BusinessObjectDefinition<? extends Persistent> bod)
    {
        return new CloneAction(bod);
    }

    public RowLevelSecurityForm createRowLevelSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod)
    {
        return new RowLevelSecurityForm(root, group, bod);
    }

    /**
     * SecurityForm is returned through the RowLevelSecurityForm return type, so it must be a
     * subtype of RowLevelSecurityForm.
     */
    public RowLevelSecurityForm createSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod)
    {
        return new SecurityForm(root, group, bod);
    }

    public XMLDeserializer createXMLDeserializer(AdfGroup groupToImportUnder)
    {
        return new XMLDeserializer(groupToImportUnder);
    }

    public ExportAction createExportAction()
    {
        return new ExportAction();
    }

    public ExportAction createExportAction(Group group)
    {
        return new ExportAction(group);
    }

    public ImportUtilityDialog createImportUtilityDialog(String dirName, Group group)
    {
        return new ImportUtilityDialog(dirName, group);
    }

    public TableManager createTableManager(BusinessObjectDefinition<? extends Persistent> bod)
    {
        return new TableManager(bod);
    }

    public FormManager createFormManager(BusinessObjectDefinition<? extends Persistent> bod)
    {
        return new FormManager(bod);
    }

    public FileSubModuleTreeNode createFileSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, File f, boolean showFilesInTree)
    {
        return new FileSubModuleTreeNode(tree, parent, subModule, f, showFilesInTree);
    }

    public ApplicationContentPane createApplicationContentPane(List<Module> modules)
    {
        return new ApplicationContentPane(modules);
    }

    /**
     * Empty by default, so windows are left unchanged unless a subclass overrides it.
     */
    public void adjustWindow(BaseWindow baseWindow)
    {
    }

    public PreferencesForm createPreferencesForm()
    {
        return new PreferencesForm();
    }

    public PreferenceCategoryForm createPreferenceCategoryForm(Module module, List<Preference> preferences)
    {
        return new PreferenceCategoryForm(module, preferences);
    }

    public CreateNewGroupForm createNewGroupForm(Group.GroupType type)
    {
        return new CreateNewGroupForm(type);
    }

    public GroupTable createGroupTable(Group.GroupType type)
    {
        return new GroupTable(type);
    }

    public GroupForm createGroupFrom(Group.GroupType type)
    {
        return new GroupForm(type);
    }

    public AssociatedGroupsTab.AssociatedGroupsControl createAssociatedGroupsControl(Group.GroupType type, ApplicationUser user)
    {
        return new AssociatedGroupsTab.AssociatedGroupsControl(type, user);
    }

    public AttributeManager createAttributeManager(AttributeDefinition attribute)
    {
        return new AttributeManager(attribute);
    }

    public ImportBatchUploadDefinitionForm createImportBatchUploadDefinitionForm()
    {
        return new ImportBatchUploadDefinitionForm();
    }

    public ResourceBundleUtil createResourceBundleUtility()
    {
        return new ResourceBundleUtil();
    }

    /**
     * The query tool is enabled only in dev mode; in every other mode this returns false.
     */
    public boolean isQueryToolEnabled()
    {
        if (Mode.isDev())
        {
            return true;
        }

        return false;
    }

    public AddUsersToGroupAction createAddUsersToGroupAction()
    {
        // The action is built by the application user definition rather than by a direct
        // constructor, then cast to the requested class.
        return (AddUsersToGroupAction) ApplicationUser.DEFINITION.createDataAction(AddUsersToGroupAction.class);
    }

    public RemoveUsersFromGroupAction createRemoveUsersFromGroupAction()
    {
        // This is built the same way as the add action, with the cast depending on the class
        // passed in.
        return (RemoveUsersFromGroupAction) ApplicationUser.DEFINITION.createDataAction(RemoveUsersFromGroupAction.class);
    }

    public Message getDatasetLabel()
    {
        // This is the common dataset label with a colon appended.
        return MessageCommon.CURRENTLY_SELECTED_DATASET.append(":");
    }

    /**
     * Empty in the base factory, so the base registry stays empty and every getDrillToAction call
     * on it throws.
     */
    public void addDrillToActions()
    {
    }

    /**
     * Keys are simple class names and values are package names, so two actions with the same
     * simple name cannot both be registered.
     */
    private static HashMap<String, String> s_drillToActions = new HashMap<String, String>();

    /**
     * The registry is keyed by simple name, so registering a second class with the same simple
     * name replaces the first entry.
     */
    protected static synchronized void addDrillToAction(Class<? extends AbstractAction> actionClass)
    {
        s_drillToActions.put(actionClass.getSimpleName(), actionClass.getPackage().getName());
    }

    /**
     * This looks up the package for the name and asks ClassUtil.newInstance for that fully
     * qualified class. For example, a registered ExportAction in package p resolves to
     * "p.ExportAction". An unregistered name, or an object that is not an AbstractAction, throws
     * RMException with the same message.
     */
    public synchronized AbstractAction getDrillToAction(String actionName) throws RMException
    {
        String packageName = s_drillToActions.get(actionName);

        if (packageName != null)
        {
            // The package name and the simple name are joined with '.' to rebuild the class name
            // that was registered.
            Object obj = ClassUtil.newInstance(packageName + '.' + actionName);
            if (!(obj instanceof AbstractAction))
            {
                throw new RMException(new Message("Invalid action class name specified " + actionName));
            }

            return (AbstractAction)obj;
        }

        throw new RMException(new Message("Invalid action class name specified " + actionName));
    }

    /**
     * Group authorization is allowed by default; a subclass can turn it off.
     */
    public boolean allowGroupAuthorization()
    {
        return true;
    }

    public SystemErrorDialog getSystemErrorDialog(Throwable t)
    {
        return new SystemErrorDialog(t);
    }

    /**
     * By default, system administrators cannot grant the sysadmin role to other system
     * administrators.
     */
    public boolean allowGrantSysAdminRoleToOtherSystemAdmins()
    {
        return false;
    }

    public void augmentIEHeaderIfNecessary(HttpServletResponse response)
    {
        // No-op, by default
        // Derived classes can override this behavior.
    }

    /**
     * This returns the product name from the application server context properties; a subclass can
     * return a different one.
     */
    public String getProductName()
    {
        return AppServerContextProperties.PRODUCT_NAME;
    }

    public BaseImage getAboutPageImage()
    {
        // The about page image is looked up by the name "about" under the image resource path.
        return BaseImage.getImage(ResourcePath.IMAGE, "about");
    }

    public ForgotUsernameNotificationProperty getForgotUsernameNotificationProperty()
    {
        return new ForgotUsernameNotificationProperty();
    }

    /**
     * This returns a fixed JNDI name used to look up the mail session; a subclass can override it
     * to point at a different session.
     */
    public String getJNDINameForMailSession()
    {
        return "MelnenixMailSession";
    }
}
