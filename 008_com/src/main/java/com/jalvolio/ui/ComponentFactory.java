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
import com.jalvolio.app.branding.BrandingFormHelper;
import com.jalvolio.app.user.ApplicationUserTable;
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

/**
 * This ComponentFactory class will be used to create UI Components, such as
 * Tree Nodes, Tabs, Tables, Pages or any other UI that could take place in
 * the default setup, will be created using the ComponentFactory, such that
 * if anyone wishes to replace any behavior, they relatively easily only have
 * to subclass this Class and provide alternate create methods.
 */
public class ComponentFactory
{
    // Singleton instance
    private static ComponentFactory s_instance = new ComponentFactory();

    // Contains a HashMap of DrillToActions, that are installed into
    // the application
    private static HashMap<String, String> s_drillToActions = new HashMap<String, String>();
    // ---------------------------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------------------------

    /**
     * Protected constructor for a public singleton
     */
    protected ComponentFactory()
    {
        // A subclass override of addDrillToActions runs from this constructor, before the
        // subclass's own field initialisers. Such overrides should therefore touch only static
        // state.
        addDrillToActions();
    }

    // ---------------------------------------------------------------------------------------------
    // Getters/Setters
    // ---------------------------------------------------------------------------------------------

    /**
     * Get the singleton instance of the ComponentFactory for UI components in the system
     *
     * @return ComponentFactory singleton instance
     */
    public static ComponentFactory getInstance()
    {
        // The instance is created eagerly when the class loads. Replacing it through setInstance
        // does not re-run the base constructor's side effects.
        return s_instance;
    }

    /**
     * Set the singleton instance of the ComponentFactory for UI components in the system
     * This is useful if someone wants to extend or replace ComponentFactory
     *
     * @param componentFactory the new ComponentFactory instance
     */
    public static void setInstance(ComponentFactory componentFactory)
    {
        // This is a plain static write with no synchronization or null check. Callers that read
        // getInstance before the replacement keep using the old factory.
        s_instance = componentFactory;
    }
    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Create a GeneralTab Component (for a Form), allowing an alternate implementation
     * to extend the default component, or provide a replacement with a different name.
     * This allows for external components to provide additional modifications externally.
     *
     * @param form The form which owns this Tab Component
     * @param businessObjectDefinition the BusinessObjectDefinition for which this Tab component will render data
     * @param actions Actions for which this Tab component will render data
     *
     * @return generalTab the constructed component for the Tab Component
     */
    public GeneralTab createGeneralTab(BaseForm form, BusinessObjectDefinition<? extends Persistent> businessObjectDefinition, FormActions actions)
    {
        return new GeneralTab(form, businessObjectDefinition, actions);
    }

    /**
     * Create a TrackingTab Component (for a Form), allowing an alternate implementation
     * to extend the default component, or provide a replacement with a different name.
     * This allows for external components to provide additional modifications externally.
     *
     * @return TrackingTab the constructed component for the Tab Component
     */
    public TrackingTab createTrackingTab()
    {
        return new TrackingTab();
    }

    /**
     * Create a AttachmentTab Component (for a Form), allowing an alternate implementation
     * to extend the default component, or provide a replacement with a different name.
     * This allows for external components to provide additional modifications externally.
     *
     * @return AttachmentTab the constructed component for the Tab Component
     */
    public AttachmentTab createAttachmentTab()
    {
        return new AttachmentTab();
    }

    /**
     * Allow Servers or other components to install additional windows into
     * the default windows list provided by the BaseMenu subclass
     *
     * @param window BaseMenu instance which implics the target instance to add
     * additional windows into
     */
    public void augmentWindowMenu(BaseMenu window)
    {
        // Do Nothing, unless overridden by a subclass.
    }

    /**
     * Allow Servers or other components to install additional options into
     * the default options list provided by the BaseMenu subclass
     *
     * @param optionsMenu the menu instance to which this method will install
     * additional Options
     */
    public void augmentOptionsMenu(BaseTable table, BaseMenu optionsMenu)
    {
        // Do Nothing, unless overridden by a subclass.
    }

    /**
     * Method that provides an instance of the AttributeTreeNodeChildFactory
     * for the Attribute Mode Instance
     *
     * @param mode the mode instance for this factory
     * @return AttributeTreeNodeChildFactory the Default Or an Overridden Instance
     */
    public AttributeTreeNodeChildFactory createAttributeTreeNodeChildFactory(AttributeSelectionMode mode)
    {
        return new DefaultAttributeTreeNodeChildFactory(mode);
    }

    /**
     * Create a new EditAllRecords form, for the given Table parameter.
     *
     * @param table the Base Table instance for this Form Type
     */
    public BaseForm createEditAllRecordsForm(BaseTable table)
    {
        return new EditAllRecordsForm(table);
    }

    /**
     * Create a new ServiceDefinition instance for this Operation
     * @param bo the BusinessObjectDefinition for this Service
     * @param operation the Operation instance
     * @return ServiceDefinition the ServiceDefinition instance
     */
    public ServiceDefinition createServiceDefinition(BusinessObjectDefinition<? extends Persistent> bo, FormRegistryEntry operation, String operationName)
    {
        return new ServiceDefinition(bo, operation, operationName);
    }

    /**
     * Create a new Form Service for this BaseForm Instance
     * @param bo the BusinessObjectDefinition for this Service
     * @param form the form instance
     * @return ServiceDefinition the ServiceDefinition instance
     */
    public ServiceDefinition createServiceDefinition(BusinessObjectDefinition<? extends Persistent> bo, BaseForm form, String operationName)
    {
        return new ServiceDefinition(bo, form, operationName);
    }

    /**
     * Create a new CloneAction for the Clone Operation of this
     * Module.
     * @param bo the BusinessObjectDefinition of the module
     * @return CloneAction the CloneAction
     */
    public CloneAction createCloneAction(BusinessObjectDefinition<? extends Persistent> bo)
    {
        return new CloneAction(bo);
    }

    /**
     * Create a new Row Level Security Form for access managers to set-modify
     * row security for users. This is specifically used by the RoleTable, however
     * it can be applied to any business object
     *
     * @param root the root of the tree hierarchy of Tree-To-Modify-Permissions
     * @return RowLevelSecurityForm the constructed form instance
     */
    public RowLevelSecurityForm createRowLevelSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bo)
    {
        return new RowLevelSecurityForm(root, group, bo);
    }

    /**
     * Create a new Security Form for access managers to set-modify
     * the 'sub' accesses for a give user.
     *
     * @param root the root of the tree hierarchy of Tree-To-Modify-Permissions
     * @param group the group that's being modified.
     * @param bo the BusinessObjectDefinition of the current module
     * @return RowLevelSecurityForm the constructed SecurityForm instance
     */
    public RowLevelSecurityForm createSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bo)
    {
        // The declared return type is RowLevelSecurityForm, but a SecurityForm is returned.
        // Overrides must return a RowLevelSecurityForm-compatible type.
        return new SecurityForm(root, group, bo);
    }

    /**
     * Create a new XMLDeserializer with the given group so it can be
     * inserted as a new Child of the group.
     *
     * @return XMLDeserializer the created instance
     */
    public XMLDeserializer createXMLDeserializer(AdfGroup groupToImportUnder)
    {
        return new XMLDeserializer(groupToImportUnder);
    }

    /**
     * Create a new ExportAction instance that allows exporting of an
     * entire business object (type) or simply a group of attributes
     * within a business object.
     *
     * @return ExportAction the created instance
     */
    public ExportAction createExportAction()
    {
        return new ExportAction();
    }

    /**
     * Create a new ExportAction instance that allows exporting of an
     * entire business object (type) or simply a group of attributes
     * within a business object of the given group.
     *
     * @return ExportAction the created instance
     */
    public ExportAction createExportAction(Group group)
    {
        return new ExportAction(group);
    }

    /**
     * Create a new Import Utility Dialog allowing importing of lookup files
     * into this application.
     *
     * @param dirName the default directory-name that'll be displayed in the
     * filename text-field of the dialog.
     *
     * @return ImportUtilityDialog the constructed dialog instance
     */
    public ImportUtilityDialog createImportUtilityDialog(String dirName, BusinessObjectDefinition bod, Group group)
    {
        return new ImportUtilityDialog(dirName, bod, group);
    }

    /**
     * Create a new TableManager for the given BusinessObjectDefinition.
     *
     * @param businessObjectDefinition the BusinessObjectDefinition to manage
     * @return TableManager the constructed controller instance
     */
    public TableManager createTableManager(BusinessObjectDefinition<? extends Persistent> businessObjectDefinition)
    {
        return new TableManager(businessObjectDefinition);
    }

    /**
     * Create a new FormManager for the given BusinessObjectDefinition.
     *
     * @param businessObjectDefinition the BusinessObjectDefinition to manage
     * @return FormManager the constructed controller instance
     */
    public FormManager createFormManager(BusinessObjectDefinition<? extends Persistent> businessObjectDefinition)
    {
        return new FormManager(businessObjectDefinition);
    }

    /**
     * Get the default product name of this application
     * @return String product name
     */
    public String getProductName()
    {
        return AppServerContextProperties.DEFAULT_PRODUCT_NAME;
    }

    /**
     * Creates a BrandingFormHelper.
     */
    public BrandingFormHelper createBrandingFormHelper()
    {
        return new BrandingFormHelper();
    }

    /**
     * Creates a new FileSubModuleTreeNode
     * @param parent Parent of this node
     * @param subModule Module
     * @param f    File instance
     */
    public FileSubModuleTreeNode createFileSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent,
                                                            SubModule subModule, File f,
                                                            boolean showFilesInTree)
    {
        return new FileSubModuleTreeNode(tree, parent, subModule, f, showFilesInTree);
    }

    /**
     * Method which creates a new ApplicationContentPane with the default Content,
     * which may be an alternate instance for external customizations
     */
    public ApplicationContentPane createApplicationContentPane(List<Module> moduleList)
    {
        return new ApplicationContentPane(moduleList);
    }

    /**
     * Method to allow adjustment of a window instance once it's been constructed
     * @param baseWindow the base window instance to adjust
     */
    public void adjustWindow(BaseWindow baseWindow)
    {
        // Do Nothing, unless overridden by a subclass.
    }

    /**
     * Create a new Preferences Form, which allows setting of user preferences
     * within the system.
     * @return PreferencesForm the constructed PreferencesForm instance
     */
    public PreferencesForm createPreferencesForm()
    {
        return new PreferencesForm();
    }

    /**
     * Create a new Preferences Category Form, which by default shows the
     * options related to a particular preference category (identified by
     * the selected module).
     * @param module the Module instance who's preferences we'll be editing
     * @return PreferenceCategoryForm the constructed PreferencesCategoryForm instance
     */
    public PreferenceCategoryForm createPreferenceCategoryForm(Module module, List<Preference> preferenceCategories)
    {
        return new PreferenceCategoryForm(module, preferenceCategories);
    }
    
    /**
     * Create a new CreateNewGroupForm Form, which allows setting of user groups
     * within the system depending on the group type.
     * @param groupType The type of Groups to show on the Form.
     * @return CreateNewGroupForm the constructed CreateNewGroupForm instance
     */
    public CreateNewGroupForm createNewGroupForm(Group.GroupType groupType)
    {
        return new CreateNewGroupForm(groupType);
    }
    
    /**
     * Create a new GroupTable Form, which show only Group
     * in the system depending on the group type.
     * @param groupType The type of Groups to show on the Form.
     * @return GroupTable the constructed GroupTable instance
     */
    public GroupTable createGroupTable(Group.GroupType groupType)
    {
        return new GroupTable(groupType);
    }
    
    /**
     * Create a new GroupForm Form, which show only Group
     * in the system depending on the group type.
     * @param groupType The type of Groups to show on the Form.
     * @return GroupForm the constructed GroupForm instance
     */
    public GroupForm createGroupFrom(Group.GroupType groupType)
    {
        return new GroupForm(groupType);
    }
    
    /**
     * Create a new AssociatedGroupsControl.
     * @param groupType The type of Groups to show on the Form.
     * @return AssociatedGroupsControl the constructed AssociatedGroupsControl instance
     */
    public AssociatedGroupsTab.AssociatedGroupsControl createAssociatedGroupsControl(Group.GroupType groupType, ApplicationUser user)
    {
        return new AssociatedGroupsTab.AssociatedGroupsControl(groupType, user);
    }
    
    /**
     * Creates a new AttributeManager for the given Attribute
     * instance. This Manager is usually responsible for managing the Values,
     * or Lookup List items of the given Attribute instance.
     * @param attr the Attribute that's being managed
     * @return AttributeManager the constructed instance
     */
    public AttributeManager createAttributeManager(AttributeDefinition attr)
    {
        return new AttributeManager(attr);
    }
    
    public ImportBatchUploadDefinitionForm createImportBatchUploadDefinitionForm()
    {
    	return new ImportBatchUploadDefinitionForm();
    }

    /**
     * Creates a ResourceBundleUtil used to replace keys with placeholders, provide direct access to translation resources via
     * getMessage(), and otherwise make translated messages available to JSPs and TLDs etc.
     * 
     * @return a new ResourceBundleUtil
     */
    public ResourceBundleUtil createResourceBundleUtility()
    {
        return new ResourceBundleUtil();
    }

    /**
     * Whether dates may be shown in the user's time zone (the time zone date formats exist and
     * tracking dates use them).
     * 
     * @return false by default
     */
    public boolean isTimeZoneFeatureEnabled()
    {
        return false;
    }

    /**
     * Called once when attribute definitions are first loaded, so that an application can
     * register its AttributePropertyManagers for the business objects it extends.
     */
    public void registerAttributeProperties()
    {
        // Nothing to register unless overridden by a subclass.
    }

    /**
     * Creates the table of users from which notification contacts are picked.
     * 
     * @return a table of application users
     */
    public BaseTable getUserNotificationContactTable()
    {
        return new ApplicationUserTable();
    }

    /**
     * @return Returns whether query tool should be shown or not.
     */
    public boolean isQueryToolEnabled()
    {
        // This is true only in dev mode, otherwise false.
        if (Mode.isDev())
        {
            return true;
        }
        else
            return false;
    }
    
    /**
     * Returns an Action to add users in bulk to a group.
     * @return action that acts on users of the group
     */
    public AddUsersToGroupAction createAddUsersToGroupAction()
    {
        // The action is built through ApplicationUser's definition, so it acts on users. The cast
        // assumes createDataAction returns the requested class.
        return ApplicationUser.DEFINITION.createDataAction(AddUsersToGroupAction.class);
    }
    
    /**
     * Returns an Action to remove users in bulk from a group.
     * @return action that acts on users of the group
     */
    public RemoveUsersFromGroupAction createRemoveUsersFromGroupAction()
    {
        return ApplicationUser.DEFINITION.createDataAction(RemoveUsersFromGroupAction.class);
    }

    /**
     * Returns a Label for dataset combo.
     * @return label for dataset combo
     */
    public Message getDatasetLabel()
    {
        // Appending ":" yields the label text with a trailing colon, for example "Currently
        // Selected Dataset:".
        return MessageCommon.CURRENTLY_SELECTED_DATASET.append(":");
    }
    
    /**
     * Adds drill to actions
     */
    public void addDrillToActions()
    {
        // Do Nothing, unless overridden by a subclass.
    }
    
    /**
     * Registers and adds the className as a valid Drill To possibility
     * for this Server instance
     * @param clazz the class instance to add
     */
    protected synchronized static void addDrillToAction(Class<? extends AbstractAction> clazz)
    {
        // The key is the simple class name and the value is the package name. Registering two
        // classes with the same simple name keeps only the later package. The map is static, so it
        // is shared across factory instances.
        s_drillToActions.put(clazz.getSimpleName(), clazz.getPackage().getName());
    }
    
    /**
     * Get a newly constructed drill to action based on the simple class name
     * of an action registered via addDrillToAction.
     * @param actionClassName the class name of the action
     * @return AbstractAction the action instance on which drill-to can be performed
     */
    public synchronized AbstractAction getDrillToAction(String actionClassName) throws RMException
    {
        // Lookup uses the simple class name exactly as registered. Unregistered or null names fall
        // through to the same RMException, so arbitrary class names are never instantiated.
        String packageName = s_drillToActions.get(actionClassName);
        
        // Only registered actions can be instantiated
        if (packageName != null)
        {
            // The fully qualified name is rebuilt as package + "." + simple name. A new action is
            // created on every call.
            Object action = ClassUtil.newInstance(packageName + "." + actionClassName);
            
            // If it is valid, return it
            if (action instanceof AbstractAction)
            {
                return (AbstractAction)action;
            }

            // This is reached only if the registered class instantiates to something that is not
            // an AbstractAction.
            throw new RMException(new Message(("Invalid action class name specified " + actionClassName)));
        }
        else
        {
            throw new RMException(new Message(("Invalid action class name specified " + actionClassName)));
        }
    }
    
    /**
     * Allow suppression of Group Authorization
     */
    public boolean allowGroupAuthorization()
    {
        // Group authorization is allowed by default; subclasses can return false to suppress it.
        return true;
    }

    /**
     * This is a possible error dialog that can be used if the application encounters an error.  This defaults to the system
     * one, 
     * @param throwable The exception or error that was thrown.
     * @return System or Custom Error Dialog
     */
    public SystemErrorDialog getSystemErrorDialog(Throwable throwable)
    {
        return new SystemErrorDialog(throwable);
    }
    
    /**
     * Flag indicating whether System Admins may grant the Sys Admin role to other users.
     * @return false by default
     */
    public boolean allowGrantSysAdminRoleToOtherSystemAdmins()
    {
        // Sys Admins cannot grant the role to one another unless a subclass returns true.
        return false;
    }
    
    /**
     * Allow Servers or other components to add additional HttpHeaders for
     * IE compatibility
     *
     * @param response the servlet response instance
     */
    public void augmentIEHeaderIfNecessary(HttpServletResponse response)
    {
        // Do Nothing, unless overridden by a subclass.
    }

    /**
     * Get the default about page image of this application
     * @return BaseImage about page image
     */
    public BaseImage getAboutPageImage()
    {
        return BaseImage.getImage(ResourcePath.IMAGE, "about");
    }

    public ForgotUsernameNotificationProperty getForgotUsernameNotificationProperty()
    {
        return new ForgotUsernameNotificationProperty();
    }

    /**
     * Returns the JNDI name for Mail session
     * @return String jndi name
     */
    public String getJNDINameForMailSession()
    {
        // This is a fixed JNDI name; the mail session must be bound under it unless a subclass
        // overrides this method.
        return "MelnenixMailSession";
    }
}
