/*
 * Provides the abstract base for one selectable section of a module, owning its configurable
 * properties, its lazily built root tree node, and the content shown when that node is clicked.
 * Configurable values such as allowed, default, primary, label, default query and primary folders
 * are all read and written through one property map whose ref is the module ref joined to the
 * label or business object ref. The root node is created once through the subclass factory and
 * cached until reset, and a detached placeholder tree is used when no tree is supplied. When the
 * account changes, the section collapses its sibling sections and rebuilds or re-clicks its own
 * selection. Default content is either a dashboard or a grid of large query icons.
 */
package com.jalvolio.ui.module;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.registry.ReportRegistry;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.DefaultQueryMessageProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.component.PrimaryFoldersProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.personalization.general.DefaultFolderPreference;
import com.jalvolio.personalization.general.DefaultSubModulePreference;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dashboard.Dashboard;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.module.action.ActionSubModule;
import com.jalvolio.ui.module.report.CreateReportSubModule;
import com.jalvolio.ui.module.report.ReportSubModule;
import com.jalvolio.ui.module.table.QueryNode;
import com.jalvolio.ui.module.table.SearchNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.tree.BaseTreeModel;
import com.jalvolio.util.ObjectUtil;

import echopointng.tree.TreePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

public abstract class SubModule extends SelectableComponent implements Configurable
{
    public static final String COMPONENT_TYPE = "subModule";

    /**
     * Defaults to true, so a sub-module is allowed unless configuration turns it off; isAllowed
     * can also be forced true through setAllowed().
     */
    public static ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, Message.VIEW);
    public static ConfigurableProperty DEFAULT = new BooleanProperty(COMPONENT_TYPE, "default", true);
    public static ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE, "label");
    public static ConfigurableProperty DEFAULT_QUERY = new DefaultQueryMessageProperty(COMPONENT_TYPE,
                                                                                       "defaultQuery",
                                                                                       ControlType.SELECT);
    /**
     * Defaults to true; setPrimary only ever sets it to true, so a false value can only come from
     * configuration.
     */
    public static ConfigurableProperty PRIMARY = new BooleanProperty(COMPONENT_TYPE,
                                                                     "primary",
                                                                     true);
    /**
     * Holds a List of Message values; getPrimaryFolders casts the stored value to that type.
     */
    public static ConfigurableProperty PRIMARY_FOLDERS = new PrimaryFoldersProperty();

    /**
     * Owning module; used as the container, as the prefix of the ref, and to reach the shared tree
     * and sibling sub-modules.
     */
    private ModuleWithSubModules _module;
    private String _ref;
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Cached root node, built on first request and cleared by reset so the next request rebuilds
     * it.
     */
    private SubModuleTreeNode _ourRoot;
    private ConfigurablePropertyMap _properties;
    private List<Folder> _folders;
    /**
     * Copied onto the root node when it is created; a later call does not reach a root that
     * already exists.
     */
    private boolean _checkParentHierarchy = false;
    /**
     * When set, isAllowed returns true without consulting the ALLOWED property.
     */
    private boolean _explicitlyAllowed = false;
    private boolean _base = true;
    private String _createdByGroupRef;

    /**
     * Label-based constructor; the ref is the module ref, a dot and the label, so module ref
     * "sales" with label "Orders" gives "sales.Orders".
     */
    protected SubModule(ModuleWithSubModules module,
                        Message label,
                        String iconName)
    {
        super(label);
        _module = module;
        _ref = new StringBuilder(String.valueOf(module.getRef())).append(".").append(label).toString();
        // Needs the property map to exist already; within this class it is only created by the
        // lazy branches in setLabel and setDefaultQuery.
        _properties.setRef(_ref);
        setContainer(module);
        setIconName(iconName);
        setStateful(false);
    }

    /**
     * Uses the business object's plural name as the label.
     */
    protected SubModule(ModuleWithSubModules module,
                        BusinessObjectDefinition<? extends Persistent> bod)
    {

        this(module,
             bod,
             bod.getPlural());
    }

    /**
     * The ref uses the business object ref instead of the label, e.g. module "sales" and object
     * "order" give "sales.order", so it stays the same when the label changes.
     */
    protected SubModule(ModuleWithSubModules module,
                        BusinessObjectDefinition<? extends Persistent> bod,
                        Message label)
    {
        super(label);
        _module = module;
        _ref = new StringBuilder(String.valueOf(module.getRef())).append(".").append(bod.getRef()).toString();
        _properties.setRef(_ref);
        _bod = bod;
        setContainer(module);
        setIconName(bod.getIconPath());
        setStateful(false);
        // Default dashboard registration happens only for sub-modules built from a business object
        // definition, and only when the application flag is on.
        if (ApplicationProperties.SUBMODULE_DASHBOARDS_ENABLED)
        {
            ReportRegistry.getInstance().registerDefaultDashboard(this);
        }
    }

    public void setCheckParentHierarchy(boolean checkParentHierarchy)
    {
        _checkParentHierarchy = checkParentHierarchy;
    }

    public ModuleWithSubModules getModule()
    {
        return _module;
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }

    public boolean isDefault()
    {
        return _properties.getBoolean(DEFAULT);
    }

    public boolean isPrimary()
    {
        return _properties.getBoolean(PRIMARY);
    }

    protected void setPrimary()
    {
        _properties.setBoolean(PRIMARY,
                               true);
    }

    /**
     * Returns null when the module has no tree, so callers must handle a missing selection.
     */
    public TreePath getSelectionPath()
    {
        BaseTree tree = getModule().getTree();
        if (tree == null)
        {
            return null;
        }
        return tree.getSelectionPath();
    }

    /**
     * Picks the first child of this sub-module's root whose display value starts with the given
     * message and selects its path in the module tree; nothing happens without a tree.
     */
    public void selectChild(Message childDisplayValue)
    {
        BaseTree tree = getModule().getTree();
        if (tree != null)
        {
            AbstractTreeNode child = getSubModuleRoot().getChildStartingWith(childDisplayValue);
            TreePath path = new TreePath(child.getPath());
            tree.setSelectionPath(path);
        }
    }

    protected abstract SubModuleTreeNode createSubModuleRoot(BaseTree tree,
                                                             AbstractTreeNode parent);

    /**
     * Creates the root through the subclass factory only once; later calls ignore the tree and
     * parent arguments and return the cached node.
     */
    protected SubModuleTreeNode getSubModuleRoot(BaseTree tree,
                                                 AbstractTreeNode parent)
    {
        if (_ourRoot == null)
        {
            _ourRoot = createSubModuleRoot(tree,
                                           parent);
            if (_checkParentHierarchy)
            {
                _ourRoot.setCheckParentHierarchy(true);
            }
        }
        return _ourRoot;
    }

    /**
     * Without a supplied tree, builds the root against a throwaway MyTree with no parent, so
     * sibling sub-modules can be collapsed before they were ever shown.
     */
    public SubModuleTreeNode getSubModuleRoot()
    {
        if (_ourRoot == null)
        {
            _ourRoot = getSubModuleRoot(new MyTree(),
                                        null);
        }
        return _ourRoot;
    }

    /**
     * False both when no root exists and when the root's children have not been loaded yet.
     */
    protected boolean isInitializedWithChildren()
    {
        if (_ourRoot == null)
        {
            return false;
        }
        return _ourRoot.areChildrenInitialized();
    }

    /**
     * Deselects the sub-module and drops the cached root so the next getSubModuleRoot call
     * rebuilds it from scratch.
     */
    public void reset()
    {
        setSelected(false);
        _ourRoot = null;
    }

    public String getRef()
    {
        return _ref;
    }

    /**
     * Keeps the field and the property map's ref in step so configured values are looked up under
     * the new ref.
     */
    public void setRef(String ref)
    {
        _ref = ref;
        _properties.setRef(ref);
    }

    public boolean isAllowed()
    {
        if (_explicitlyAllowed)
        {
            return true;
        }
        return _properties.getBoolean(ALLOWED);
    }

    protected void setAllowed(boolean allowed)
    {
        _properties.setBoolean(ALLOWED,
                               allowed);
    }

    protected void setAllowed()
    {
        _explicitlyAllowed = true;
    }

    public String getComponentType()
    {
        return COMPONENT_TYPE;
    }

    public Object getValue(ConfigurableProperty property)
    {
        return _properties.get(property);
    }

    public Object getUnconfiguredValue(ConfigurableProperty property)
    {
        return _properties.getUnconfigured(property);
    }

    public void setValue(ConfigurableProperty property,
                         Object value)
    {
        _properties.set(property,
                        value);
    }

    /**
     * Creates the property map on demand because it may be called before any other initialisation;
     * the label is stored as a configurable value as well as passed to the superclass.
     */
    public void setLabel(Message label)
    {
        if (_properties == null)
        {
            _properties = new ConfigurablePropertyMap(null);
        }
        _properties.set(LABEL,
                        label);
        super.setLabel(label);
    }

    /**
     * Reads the configured label, which may differ from the one passed to setLabel if
     * configuration overrides it.
     */
    public Message getLabel()
    {
        return _properties.getMessage(LABEL);
    }

    public void setDefaultQuery(Message defaultQuery)
    {
        if (_properties == null)
        {
            _properties = new ConfigurablePropertyMap(null);
        }
        _properties.set(DEFAULT_QUERY,
                        defaultQuery);
    }

    public Message getDefaultQuery()
    {
        return _properties.getMessage(DEFAULT_QUERY);
    }

    public boolean isBase()
    {
        return _base;
    }

    public void setBase(boolean base)
    {
        _base = base;
    }

    /**
     * Always true here.
     */
    public boolean shouldBeAddedInMenuBar()
    {
        return true;
    }

    protected void logActivity()
    {
        ActivityLogger.log(new StringBuilder("Sub-module selected: ").append(getLabel()).toString());
    }

    /**
     * Sorting puts CreateReportSubModule and ActionSubModule after all other kinds; within the
     * same group, labels are compared by their translated text.
     */
    public int compareTo(Configurable that)
    {
        // Only the sign matters to sorting, so the large positive value simply means this sorts
        // after that.
        if (((this instanceof CreateReportSubModule) || (this instanceof ActionSubModule)) &&
            (!(that instanceof CreateReportSubModule)) && (!(that instanceof ActionSubModule)))
        {
            //this should be sorted after that
            return Integer.MAX_VALUE - 1;
        }
        else if (((that instanceof CreateReportSubModule) || (that instanceof ActionSubModule)) &&
                 (!(this instanceof CreateReportSubModule)) && (!(this instanceof ActionSubModule)))
        {
            //that should be sorted after this
            return -1;
        }

        String thisLabel = toString();
        String thatLabel = that.toString();

        // The two service order labels are special-cased so Summary sorts before Detail regardless
        // of plain string order; the pair is handled in both directions to keep the ordering
        // consistent.
        if (thisLabel.equals("Service Orders (Summary)"))
        {
            if (thatLabel.equals("Service Orders (Detail)"))
            {
                return -1;
            }
        }
        else if (thisLabel.equals("Service Orders (Detail)"))
        {
            if (thatLabel.equals("Service Orders (Summary)"))
            {
                return 1;
            }
        }

        return thisLabel.compareTo(thatLabel);
    }

    /**
     * Built once via createFolders and cached; the base createFolders throws, so subclasses that
     * are asked for folders must override it.
     */
    public List<Folder> getFolders()
    {
        if (_folders == null)
        {
            _folders = createFolders();
        }
        return _folders;
    }

    protected List<Folder> createFolders()
    {
        throw new UnsupportedOperationException();
    }

    public void save(Group group)
            throws PersistenceException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores this sub-module's label as the user's default for the module, writing only when it
     * differs from the label already stored, so an unchanged default causes no write.
     */
    public void saveAsDefault()
    {
        DefaultFolderPreference folderPref = new DefaultFolderPreference(getModule());
        DefaultSubModulePreference subModulePref = new DefaultSubModulePreference(getModule(),
                                                                                  folderPref);
        Message defaultSubModuleLabel = UserPreferences.getInstance().getMessage(subModulePref);
        if (!(ObjectUtil.equals(defaultSubModuleLabel,
                                getLabel())))
        {
            PersonalGroup.getInstance().setValue(UserPreferences.getInstance(),
                                                 subModulePref,
                                                 getLabel());
        }
    }

    /**
     * Saves the given node's name as this sub-module's default query.
     */
    public void saveAsDefault(AbstractTreeNode node)
    {
        // The root is matched by identity with the cached root; calling getSubModuleRoot here may
        // build it.
        Message name = node.getName();
        if (node == getSubModuleRoot())
        {
            //the root node is saved as "Home" rather than by its own name
            name = Message.HOME;
        }
        PersonalGroup.getInstance().setValue(this,
                                             DEFAULT_QUERY,
                                             name);
    }

    /**
     * The unchecked cast relies on setPrimaryFolders being the path that stores this property.
     */
    public List<Message> getPrimaryFolders()
    {
        return (List<Message>)_properties.get(PRIMARY_FOLDERS);
    }

    /**
     * Any folder whose untranslated text starts with "Recently Viewed" is replaced with the shared
     * localized message, so every such entry ends up as that one message; order is kept and other
     * folders pass through unchanged.
     */
    protected void setPrimaryFolders(Message... primaryFolders)
    {
        List<Message> primaryFolderList = new ArrayList<Message>();
        for (Message primaryFolder : primaryFolders)
        {
            /*  Currently we handle only one Recently Viewed folder */
            if (primaryFolder.getUnTranslatedText().startsWith("Recently Viewed"))
            {
                //sets the correct display value (ie localized value)
                primaryFolder = MessageCommon.RECENTLY_VIEWED;
            }

            primaryFolderList.add(primaryFolder);
        }
        setPrimaryFolders(primaryFolderList);
    }

    protected void setPrimaryFolders(List<Message> primaryFolders)
    {
        _properties.set(PRIMARY_FOLDERS,
                        primaryFolders);
    }

    /**
     * Called after the account changes: every other sub-module of the module has its root
     * collapsed, then this one refreshes according to its kind.
     */
    public void notifyApplicationAccountChanged()
    {
        for (SubModule subModule : getModule().getSubModules())
        {
            if (this != subModule)
            {
                // Calling getSubModuleRoot on a sibling that was never shown builds its root on
                // the detached placeholder tree before collapsing it.
                SubModuleTreeNode subModuleRoot = subModule.getSubModuleRoot();
                subModuleRoot.setCollapsed();
            }
        }

        // Report sub-modules are refreshed by re-running the click handler of the currently
        // selected tree node, if there is one.
        if ((this instanceof ReportSubModule) || (this instanceof CreateReportSubModule))
        {
            TreePath path = getSelectionPath();
            if (path != null)
            {
                Object lastElement = path.getLastPathComponent();
                if (lastElement != null && lastElement instanceof AbstractTreeNode)
                {
                    ((AbstractTreeNode)lastElement).doTreeNodeClicked();
                }
            }
        }
        else if (this instanceof TableSubModule)
        {
            // Table sub-modules remember the selected folder by name, collapse and reset the
            // table, then reselect a top-level child whose name is equal.
            SubModuleTreeNode subModuleRoot = getSubModuleRoot();

            //see if a table folder is selected, if so, grab the selected folder name so we can re-select it
            Message selectedFolder = null;
            // First looks for a selected direct child of the root; only if none is found does it
            // fall back to the tree's selected node, which may be deeper.
            int numChildren = subModuleRoot.getChildCount();

            for (int i = 0; i < numChildren; i++)
            {
                AbstractTreeNode child = (AbstractTreeNode)subModuleRoot.getChildAt(i);
                if (child.isSelected())
                {
                    selectedFolder = child.getName();
                    break;
                }
            }

            //see if any type of node is selected
            if (selectedFolder == null)
            {
                AbstractTreeNode lastSelected = subModuleRoot.getTree().getSelectedNode();
                if (lastSelected != null)
                {
                    selectedFolder = lastSelected.getName();
                }
            }

            //now reset all the sub nodes
            getSubModuleRoot().setCollapsed();
            ((TableSubModule)this).resetTable();

            // Matching is by name among direct children only, so a deeper node remembered in the
            // fallback is reselected only if a top-level child has the same name.
            if (selectedFolder != null)
            {
                //try to reselect the folder
                numChildren = subModuleRoot.getChildCount();

                for (int i = 0; i < numChildren; i++)
                {
                    AbstractTreeNode child = (AbstractTreeNode)subModuleRoot.getChildAt(i);
                    if (child.getName().equals(selectedFolder))
                    {
                        child.setSelected();
                        break;
                    }
                }
            }
        }
        else
        {
            // Any other sub-module kind re-runs the selected node's click handler, the same as
            // report sub-modules.
            TreePath path = getSelectionPath();
            if (path != null)
            {
                 Object lastElement = path.getLastPathComponent();
                 if (lastElement != null && lastElement instanceof AbstractTreeNode)
                 {
                     ((AbstractTreeNode)lastElement).doTreeNodeClicked();
                 }
            }
        }

    }

    public String getCreatedByGroupRef()
    {
        return _createdByGroupRef;
    }

    public void setCreatedByGroupRef(String createdByGroupRef)
    {
        _createdByGroupRef = createdByGroupRef;
    }


    /**
     * Uses the translated text of the configured label, so compareTo's label ordering depends on
     * the current language.
     */
    public String toString()
    {
        return getLabel().getTranslatedText();
    }

    /**
     * Placeholder tree whose model root is an empty MyRoot, used only when a root node is needed
     * without the module's own tree.
     */
    private static final class MyTree extends BaseTree
    {
        private MyTree()
        {
            setModel(new BaseTreeModel(new MyRoot(this)));
        }

    }

    private static final class MyRoot extends AbstractTreeNode
    {
        private MyRoot(BaseTree tree)
        {
            super(tree);
        }

        /**
         * Always empty, so the placeholder root has no children.
         */
        protected Collection<? extends AbstractTreeNode> createChildren()
        {
            return new ArrayList<AbstractTreeNode>();
        }

        /**
         * Intentionally does nothing, so clicks on the placeholder root have no effect.
         */
        public void doTreeNodeClicked()
        {
        }

    }

    /**
     * this method provides dashboards content as default for tables when using gladden theme
     */
    protected Component createDefaultContent(SubModuleTreeNode node)
    {
        /*  If the theme is the new GladdenStyleSheet and this is a TableSubModule
            then layout the dashboard for this module  */
        if ((Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
                && (this instanceof TableSubModule)
                && (this.getBusinessObjectDefinition() != null)
                && !(this.getModule() instanceof AdministrationModule))
        {
            DashboardDefinition dashboardDefn = DashboardDefinition.getDashboardDefinition(this.getBusinessObjectDefinition());
            return new Dashboard(dashboardDefn);
        }

        // Fallback layout: a three-column grid filling the available space, with 10 pixels of
        // inset on the top and bottom.
        BaseGrid grid = new BaseGrid(3);
        grid.setWidth(new Extent(100,
                                 Extent.PERCENT));
        grid.setHeight(new Extent(100,
                                  Extent.PERCENT));
        grid.setInsets(new Insets(0,
                                  10,
                                  0,
                                  10));
        // Only QueryNode children get an icon; other child kinds are left out of the grid.
        for (AbstractTreeNode child : node.getChildren())
        {
            if (child instanceof QueryNode)
            {
                String iconName = "query48";
                // Personal queries get a separate icon name so they can be told apart from shared
                // ones.
                if (((QueryNode)child).isPersonal())
                {
                    iconName = "querypersonal48";
                }
                LargeTreeIcon icon = new LargeTreeIcon(child, iconName);
                GridLayoutData gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.WEST);
                icon.setLayoutData(gld);
                grid.add(icon);
            }
        }

        // The grid is wrapped in a column with a 10-pixel top inset taken from the grid's column
        // layout data.
        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10, 0, 0, 0));
        grid.setLayoutData(cld);
        col.add(grid);
        return col;
    }

    /**
     * Resets the search node's table and puts it in search mode with no starting expression,
     * returning the table itself as the content.
     */
    public Component createSearchContent(SearchNode searchNode)
    {
        searchNode.resetTable();
        BaseTable table = searchNode.getTable();
        if (table.getRowLevelSecurity() == null)
        {
            //fall back to the base row-level security of the business object
            table.setRowLevelSecurity(table.getBusinessObjectDefinition().getRowLevelSecurity());
        }
        // Cleared so the search starts with no expression carried over from an earlier query.
        table.setOriginalExpression(null);
        table.setSearchMode();
        return table;
    }

}
