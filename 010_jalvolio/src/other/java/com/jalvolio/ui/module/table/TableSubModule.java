/*
 * Base for sub-modules that show one business object type in a table, with a tree rooted at a
 * TableSubModuleRoot. getTable builds the table lazily through the subclass's createTable followed
 * by initTable and caches it in _table, which deselection or resetTable drops. As the table's
 * listener, it passes new objects, deletions and other changes to the root so that node counts and
 * the recently-viewed list follow the table. Subclass flags decide whether the insert and delete
 * actions are shown, whether the table is searchable, and whether recently-viewed and all-queries
 * nodes are visible. shouldExecuteRowCounts combines a local flag with application properties and
 * a user preference.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceMode;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.general.RowCountPreference;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreePath;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public abstract class TableSubModule extends SubModule implements BaseTableListener
{

    /**
     * Shared user preference, consulted by shouldExecuteRowCounts only when the row-count
     * preference is enabled in application properties.
     */
    public static final RowCountPreference PREFERENCE_EXECUTE_ROW_COUNTS = new RowCountPreference();

    private Message _businessObjectName;

    private Message _businessObjectPlural;

    private boolean _recentlyViewedVisible = true;

    private boolean _searchVisible = true;

    private BaseTable _table;

    private boolean _insertable = true;

    private boolean _deletable = true;

    private boolean _searchable = true;

    //If enabled then All queries node is visible
    private boolean _allVisible = true;

    /**
     * When true, createSubModuleRoot tells each new root to hide its children.
     */
    private boolean _hideChildren = false;
    /**
     * Local switch for row counts. When it is false, shouldExecuteRowCounts returns false whatever
     * the properties or preference say.
     */
    private boolean _executeRowCounts = true;

    // By default just update when an object is created and table is already
    // loaded.
    // Set this to true on table change
    private boolean _updateRowCountsOnAnyTableChange = false;
    /**
     * Node names passed as given to the root's updateCounts on new objects and table changes.
     * Deselection sets it back to null.
     */
    private List<Message> _nodesToUpdateCounts;

    public TableSubModule(ModuleWithSubModules module, BusinessObjectDefinition<? extends Persistent> bod)
    {
        this(module, bod, bod.getPlural());
    }
    
    public TableSubModule(ModuleWithSubModules module, BusinessObjectDefinition<? extends Persistent> bod, Message label)
    {
        super(module, bod, label);
        _businessObjectName = bod.getName();
        _businessObjectPlural = bod.getPlural();
    }

    /**
     * This constructor takes no definition, so the business object name and plural stay null
     * unless their setters are called.
     */
    public TableSubModule(ModuleWithSubModules module, Message label, String iconName)
    {
        super(module, label, iconName);
    }    

    public void setExecuteRowCounts(boolean executeRowCounts)
    {
        _executeRowCounts = executeRowCounts;
    }

    protected void setHideChildren(boolean hideChildren)
    {
        _hideChildren = hideChildren;
    }


    @Override
    public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent)
    {
        TableSubModuleRoot root = new TableSubModuleRoot(tree, parent, this);
        if (_hideChildren)
        {
            root.setHideChildren(true);
        }

        return root;
    }

    @Override
    protected Component createContent()
    {
    	// Under the Gladden style sheet and outside the administration module, the content is a
    	// GladdenSubModuleContent; otherwise it is the table itself.
    	if((Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) && !(this.getModule() instanceof AdministrationModule))
    		return new GladdenSubModuleContent(this);
    	else
    		return this.getTable();
    }

    protected abstract BaseTable createTable();

    /**
     * Applies the defaults every table gets: default queries, the preference page size, auto-close
     * persistence, and hidden query and quick-search controls. It then applies the insert, delete
     * and search flags, adds the definition's query folders, sorts the queries, and registers this
     * sub-module as a listener.
     */
    protected void initTable(BaseTable table)
    {
        table.addDefaultQueries();
        table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
        table.setPersistenceMode(PersistenceMode.AUTO_CLOSE);
        table.setAddNewRowsToTable(false);
        table.setQueriesVisible(false);
        table.setQuickSearchVisible(false);
        if (!_insertable)
        {
            table.getInsertDataAction().setVisible(false);
        }
        
        if(!_deletable)
        {
        	table.getDeleteDataAction().setVisible(false);
        }
        
        table.setSearchable(_searchable);

        addQueriesToTable(table);
        table.sortQueries();
        table.addListener(this);
    }

    public Collection<ObjectQuery<? extends Persistent>> getQueries()
    {
    	return getTable().getQueries();
    }
    
    /**
     * The all-queries query is the table's row-level security query.
     */
    protected ObjectQuery getAllQuery()
    {
        return getTable().getRowLevelSecurity();
    }

    public boolean isRecentlyViewedVisible()
    {
        return _recentlyViewedVisible;
    }

    protected void setRecentlyViewedVisible(boolean recentlyViewedVisible)
    {
        _recentlyViewedVisible = recentlyViewedVisible;
    }

    public boolean isSearchVisible()
    {
        return _searchVisible;
    }

    protected void setSearchVisible(boolean searchVisible)
    {
        _searchVisible = searchVisible;
    }

    public Message getBusinessObjectName()
    {
        return _businessObjectName;
    }

    protected void setBusinessObjectName(Message name)
    {
        _businessObjectName = name;
    }

    public Message getBusinessObjectPlural()
    {
        return _businessObjectPlural;
    }

    protected void setBusinessObjectPlural(Message plural)
    {
        _businessObjectPlural = plural;
    }

    protected void addQueriesToTable(BaseTable table)
    {

        // Skips the row-level security query and anything that is not a query folder. A personal
        // query is added only when it has no owner or its owner equals the current application
        // account id, so a personal query owned by another account is left out.
        BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();

        for (ObjectQuery<? extends Persistent> query : bod.getQueries())
        {
            if (query.isRowLevelSecurity() || ! query.isQueryFolder())
            {
                continue;
            }

            String applicationAccountId = Application.getInstance().getApplicationAccountId();

            if (query.isPersonal() && (query.getOwner() == null || (query.getOwner() != null && query.getOwner().equals(applicationAccountId))))
            {
                table.addQuery(query);
            }
            else if (! query.isPersonal())
            {
                table.addQuery(query);
            }
        }
    }

    /**
     * Selects the search node, then runs the query on the table and titles the table with the
     * query name.
     */
    public void executeQuery(ObjectQuery<? extends Persistent> query)
    {
        selectSearch();
        getTable().search(query);
        getTable().setTitle(query.getName());
    }


    /**
     * Creates and initialises the table on first use. After resetTable or deselection, the next
     * call builds a new one.
     */
    public BaseTable getTable()
    {
        if (_table == null)
        {
            _table = createTable();
            initTable(_table);
        }
        return _table;
    }

    public void setUpdateRowCountsOnAnyTableChange(boolean updateRowCountsOnAnyTableChange)
    {
        _updateRowCountsOnAnyTableChange = updateRowCountsOnAnyTableChange;
    }

    public void setNodesToUpdateCounts(List<Message> nodesToUpdateCounts)
    {
        _nodesToUpdateCounts = nodesToUpdateCounts;
    }
    
    /**
     * EVENT HANDLING
     */
    @Override
    public void newObjectCreated(Persistent object)
    {
        // Acts only when this sub-module's module is the selected one. It selects this sub-module,
        // updates counts for the configured nodes, adds the object to recently viewed, and then
        // calls selectOnNewObjectCreate, which by default selects the recently-viewed node.
        if (getModule() == ApplicationWithModules.getInstanceWithModules().getSelectedModule())
        {
            ApplicationWithModules.getInstanceWithModules().selectSubModule(this);
            TableSubModuleRoot root = (TableSubModuleRoot) getSubModuleRoot();
            root.updateCounts(_nodesToUpdateCounts);
            root.addToRecentlyViewed(object);
            selectOnNewObjectCreate();
        }
    }

    protected void selectOnNewObjectCreate()
    {
        selectRecentlyViewed();
    }

    /**
     * Returns the last component of the selection path when it is a tree node, and null otherwise
     * or when nothing is selected.
     */
    protected AbstractTreeNode getCurrentSelectedNode()
    {
        TreePath selectionPath = getSelectionPath();
        if (selectionPath == null || selectionPath.getLastPathComponent() == null)
        {
            return null;
        }
        else
        {
            if (selectionPath.getLastPathComponent() instanceof AbstractTreeNode)
            {
                return (AbstractTreeNode) selectionPath.getLastPathComponent();
            }

            return null;
        }
    }

    @Override
    public void tableChanged(BaseTableEvent e)
    {
        TableSubModuleRoot root = (TableSubModuleRoot) getSubModuleRoot();

        // Rather then update only the specific node / count that changed, the
        // table query should keep track, for each node/count,
        // if it is affected by the change or not. (Iterate over the row data -
        // nodes that aren't affected don't need to
        // have their count updated.)
        if (e.getFirstRow() == -1)
        {
            // When the event has no specific row, counts are updated only for type 3 events and
            // only if _updateRowCountsOnAnyTableChange is set.
            if (e.getType() == 3 && _updateRowCountsOnAnyTableChange)
            {
                root.updateCounts(_nodesToUpdateCounts);
            }
        }
        else
        {
            // For a specific row, types 3 and 1 update counts, and type 1 also removes each
            // deleted identifier from recently viewed.
            if (e.getType() == 3 || e.getType() == 1)
            {
                root.updateCounts(_nodesToUpdateCounts);
            }

            if (e.getType() == 1)
            {
                for (Serializable id : e.getDeletedIdentifiers())
                {
                    root.removeFromRecentlyViewed(id);
                }
            }
        }
    }

    @Override
    public void tableStyleChanged(BaseTableEvent e)
    {
    }

    @Override
    public void selectionChanged(BaseTableEvent e)
    {
    }

    @Override
    public void actionPerformed(BaseTableEvent e)
    {
    }

    public void selectSearch()
    {
        // Selects the root child named by the same message that SearchNode returns from getName.
        this.selectChild(Message.SEARCH.append("..."));
    }

    /**
     * Selects the first RecentlyViewedNode among the root's direct children. Nothing happens if
     * there is none.
     */
    public void selectRecentlyViewed()
    {
        AbstractTreeNode root = getSubModuleRoot();

        int numChildren = root.getChildCount();
        for (int i = 0; i < numChildren; ++i)
        {
            if (root.getChildAt(i) instanceof RecentlyViewedNode)
            {
                ((AbstractTreeNode) root.getChildAt(i)).setSelected();
                break;
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);

        // On deselection, the cached table and node list are dropped. The next getTable builds a
        // fresh table, and counts go to the root with a null list until setNodesToUpdateCounts is
        // called again.
        if (! selected)
        {
            {
                _table = null;
                _nodesToUpdateCounts = null;
            }
        }
    }

    protected void setInsertable(boolean insertable)
    {
        _insertable = insertable;
    }

    public boolean isInsertable()
    {
        return _insertable;
    }

    protected void setDeletable(boolean deletable)
    {
        _deletable = deletable;
    }

    protected void setSearchable(boolean searchable)
    {
        _searchable = searchable;
    }

    protected void setAllVisible(boolean allVisible)
    {
        _allVisible = allVisible;
    }

    public boolean isAllVisible()
    {
        return _allVisible;
    }

    public void resetTable()
    {
        _table = null;
    }
    
    public boolean areTemplatesVisible()
    {
       // Templates are shown when the definition can be saved as a template.
       return this.getBusinessObjectDefinition().canBeSavedAsTemplate();
    }

    /**
     * With _executeRowCounts on, the displayRowCount property decides when the row-count
     * preference is disabled in application properties; otherwise the user preference decides. For
     * example, flag on, preference disabled and displayRowCount false give false.
     */
    public boolean shouldExecuteRowCounts()
    {
    	if (_executeRowCounts) 
    	{
    		if (!ApplicationProperties.enableRowCountPreference())
    		{
    			return ApplicationProperties.displayRowCount();
    		}
            return PREFERENCE_EXECUTE_ROW_COUNTS.getBoolean();
        }
    	else
    	{
    		return false;
    	}
    }
}
