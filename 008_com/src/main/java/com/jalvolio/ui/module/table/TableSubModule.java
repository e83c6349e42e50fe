package com.jalvolio.ui.module.table;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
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

/**
 * A subModule that is shown in the navigation tree and configured for a particular business object type. A BaseTable is
 * provided as the body of the subModule.
 */
public abstract class TableSubModule extends SubModule implements BaseTableListener, AfterCommitSynchronizationTask
{
  /**
   * Row counts can be displayed only when the instance flag is on, and then through either the
   * application properties or this user preference.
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
  private boolean _allVisible = true;
  private boolean _hideChildren = false;
  private boolean _executeRowCounts = true;
  private boolean _updateRowCountsOnAnyTableChange = false;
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

  public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent)
  {
    TableSubModuleRoot root = new TableSubModuleRoot(tree, parent,  this);
    if (_hideChildren)
    {
      root.setHideChildren(true);
    }
    return root;
  }

  /**
   * @see com.jalvolio.ui.module.SubModule#createContent()
   */
  protected Component createContent()
  {
    // The Gladden style wraps the table in its own content, except inside the administration
    // module.
    if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet
        && !(getModule() instanceof AdministrationModule))
    {
      return new GladdenSubModuleContent(this);
    }
    else
    {
      return getTable();
    }
  }

  protected abstract BaseTable createTable();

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
    if (!_deletable)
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
   * Called to retrieve the 'All' query, which is the table's row level security query.
   */
  protected ObjectQuery getAllQuery()
  {
    return getTable().getRowLevelSecurity();
  }

  /**
   * Whether recently viewed items should be included.
   */
  public boolean isRecentlyViewedVisible()
  {
    return _recentlyViewedVisible;
  }

  /**
   * Set whether recently viewed items should be included.
   */
  protected void setRecentlyViewedVisible(boolean recentlyViewedVisible)
  {
    _recentlyViewedVisible = recentlyViewedVisible;
  }

  /**
   * Whether the search folder should be included.
   */
  public boolean isSearchVisible()
  {
    return _searchVisible;
  }

  /**
   * Set whether the search folder should be included.
   */
  protected void setSearchVisible(boolean searchVisible)
  {
    _searchVisible = searchVisible;
  }

  /**
   * Get the business object type being shown in the table. This will be BusinessObjectDefinition.getName() by default
   * but may be overridden by a subclass.
   *
   * @return The object name.
   */
  public Message getBusinessObjectName()
  {
    return _businessObjectName;
  }

  /**
   * Specify the name of the business object type being shown in the table. This should be configured by the subclass
   * when a different value from the default of BusinessObjectDefinition.getName() is required.
   *
   * @param name The object name.
   */
  protected void setBusinessObjectName(Message name)
  {
    _businessObjectName = name;
  }

  /**
   * Get the plural of the business object type being shown in the table. This will be
   * BusinessObjectDefinition.getPlural() by default but may be overridden by a subclass.
   *
   * @return The object plural.
   */
  public Message getBusinessObjectPlural()
  {
    return _businessObjectPlural;
  }

  /**
   * Specify the plural of the business object type being shown in the table. This should be configured by the subclass
   * when a different value from the default of BusinessObjectDefinition.getPlural() is required.
   *
   * @param plural The object plural.
   */
  protected void setBusinessObjectPlural(Message plural)
  {
    _businessObjectPlural = plural;
  }

  protected void addQueriesToTable(BaseTable table)
  {
    // Add query folders
    for (ObjectQuery query : getBusinessObjectDefinition().getQueries()) {
      if (!query.isRowLevelSecurity() && query.isQueryFolder()) {
        String applicationAccountId = Application.getInstance().getApplicationAccountId();
        // A personal query is added when its owner is null or is the current account; a public
        // query is always added. Row level security queries and non-folder queries are skipped.
        if (query.isPersonal() && (query.getOwner() == null || (query.getOwner() != null && query.getOwner().equals(applicationAccountId)))) {
          table.addQuery(query);
        } else if (!query.isPersonal()) {
          table.addQuery(query);
        }
      }
    }
  }
    

  /**
   * Execute the supplied query in this table.
   */
  public void executeQuery(ObjectQuery<? extends Persistent> query)
  {
    selectSearch();
    getTable().search(query);
    getTable().setTitle(query.getName());
  }

  /**
   * The table is built lazily. Clearing _table causes a fresh table, with all its queries and
   * listeners, to be created on the next call.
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

public void newObjectCreated(Persistent object)
  {
    // Reacts only when this sub-module belongs to the selected module.
    if (getModule() == ApplicationWithModules.getInstanceWithModules().getSelectedModule())
    {
      doRegisterForSelectRecentlyViewed(object);
    }
  }

  protected void selectOnNewObjectCreate() {
    selectRecentlyViewed();
  }

  /**
   * @return the current selected node
   */
  protected AbstractTreeNode getCurrentSelectedNode()
  {
    TreePath selectionPath = getSelectionPath();
    if (selectionPath != null
        && selectionPath.getLastPathComponent() != null
        && selectionPath.getLastPathComponent() instanceof AbstractTreeNode) {
      return (AbstractTreeNode) selectionPath.getLastPathComponent();
    }
    return null;
  }

  /**
   * The annotation registers this object for a transaction callback, and afterCommit then runs the
   * recently viewed selection again after the commit.
   */
  @RegistersTransactionalCallback
  private void doRegisterForSelectRecentlyViewed(Persistent object)
  {
    ApplicationWithModules.getInstanceWithModules().selectSubModule(this);
    TableSubModuleRoot root = ((TableSubModuleRoot)getSubModuleRoot());
    root.updateCounts(_nodesToUpdateCounts);
    root.addToRecentlyViewed(object);
    selectOnNewObjectCreate();
  }
  @SuppressWarnings("unchecked")
  public void afterCommit()
  {
    selectOnNewObjectCreate();
  }
  public void tableChanged(BaseTableEvent e)
  {
    TableSubModuleRoot root = ((TableSubModuleRoot)getSubModuleRoot());
    // A first row of -1 means the changed rows are unknown, so an update refreshes counts only when
    // updates on any change are turned on. Updates and deletes on known rows always refresh counts,
    // and a delete also removes the deleted ids from the recently viewed list.
    if (e.getFirstRow() == -1) {
      // we don't know which rows have been updated so reset counts to be safe
      if (e.getType() == BaseTableEvent.UPDATE && _updateRowCountsOnAnyTableChange) {
        root.updateCounts(_nodesToUpdateCounts);
      }
    } else {
      if (e.getType() == BaseTableEvent.UPDATE || e.getType() == BaseTableEvent.DELETE) {
        root.updateCounts(_nodesToUpdateCounts);
      }
      if (e.getType() == BaseTableEvent.DELETE) {
        for (Serializable id : e.getDeletedIdentifiers()) {
          root.removeFromRecentlyViewed(id);
        }
      }
     }
  }
  public void tableStyleChanged(BaseTableEvent e)
  {
  }
  public void selectionChanged(BaseTableEvent e)
  {
  }
  public void actionPerformed(BaseTableEvent e)
  {
  }
  public void selectSearch()
  {
    selectChild(Message.SEARCH.append("..."));
  }
  public void selectRecentlyViewed() {
    AbstractTreeNode root = getSubModuleRoot();
    // Selects the first RecentlyViewedNode child, if there is one; otherwise nothing is selected.
    int numChildren = root.getChildCount();
    for (int i = 0; i < numChildren; i++) {
      if (root.getChildAt(i) instanceof RecentlyViewedNode) {
        ((AbstractTreeNode)root.getChildAt(i)).setSelected();
        break;
      }
    }
  }

  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    // On deselection the table and the node list are dropped so they are built again on the next
    // selection.
    if (!selected) {
      // reset some calculated state so we don't repeat because we are lazily calculated
      _table = null;
      _nodesToUpdateCounts = null;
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
    return getBusinessObjectDefinition().canBeSavedAsTemplate();
  }

  // row count display rule includes the user preference if that preference is enabled
  public boolean shouldExecuteRowCounts()
  {
    // When the property enabling the preference is off, the application-wide display setting is
    // used instead of the user preference.
    if (_executeRowCounts)
    {
      if (!ApplicationProperties.enableRowCountPreference())
      {
        return ApplicationProperties.displayRowCount();
      }
      else
      {
        return PREFERENCE_EXECUTE_ROW_COUNTS.getBoolean(); 
      }
    }
    return false;
  }
}
