/*
 * Shows one saved query as a table and labels the node with the query name and, when row counts
 * are on, the number of rows the query matches. The constructor merges the table's row level
 * security filter into both the query and its count query, then may run the count. createContent
 * either builds an SQL table from the query's prompts or runs the object query in the table from
 * getTable. On the object path it adds an IN clause for objects explicitly assigned to the user's
 * groups, then takes the count from the table.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.sqlquery.SQLQuerySubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

public class QueryNode extends TableTreeNode
{
   /**
    * Starts as the query passed in and is replaced by the result of where(...) when a row level
    * security filter applies; createContent may later reset its where clause.
    */
   private ObjectQuery<? extends Persistent> _query;
   /**
    * The query's where clause as passed in, before any row level security filter is added;
    * createContent hands it to the table as the original expression.
    */
   private Expression _originalExpression;
   private Expression _where;
   private AttributeQuery _countQuery;
   /**
    * True only inside the object query branch of createContent, and updateCount checks it before
    * anything else.
    */
   private boolean _ignoreUpdateCounts = false;

   protected QueryNode(BaseTree tree,
                       AbstractTreeNode parent,
                       TableSubModule subModule,
                       ObjectQuery<? extends Persistent> query)
   {
      super(tree, parent, subModule, "");
      _query = query;
      setDisplayValue(_query.getName(), false);
      _originalExpression = query.getWhere();
      if (query.isPersonal())
      {
         setIconName("querypersonal");
      }
      else
      {
         setIconName("query");
      }
      // Built from the query before any filter is merged in, so the row level security filter has
      // to be added to it separately below.
      _countQuery = query.createCountQuery();
      // SQL query sub modules, and queries that are themselves the row level security query, are
      // left unfiltered.
      if (!(getSubModule() instanceof SQLQuerySubModule) && !query.isRowLevelSecurity())
      {
         ObjectQuery<? extends Persistent> rls = getTable().getRowLevelSecurity();
         if (rls != null && rls.getWhere() != null)
         {
            _query = _query.where(rls.getWhere());
            // The ref of the query passed in is set on the query returned by where.
            _query.setRef(query.getRef());
            if (rls.isDistinct())
            {
               _query.setDistinct(true);
            }
            _countQuery = _countQuery.where(rls.getWhere());
            if (rls.isDistinct())
            {
               _countQuery.setDistinct(true);
            }
         }
      }
      // The condition the explicitly assigned objects are added to on each createContent.
      _where = _query.getWhere();
      // With the Gladden style sheet and a non-null primary folder list, counts run only for nodes
      // whose name is in that list; a null list leaves counting on.
      boolean updateCount = subModule.shouldExecuteRowCounts();
      if (updateCount && Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
         List<Message> primaryFolders = subModule.getPrimaryFolders();
         if (primaryFolders != null
             && !primaryFolders.contains(getName())) {
            updateCount = false;
         }
      }
      if (updateCount) {
         // Passes false so no node-changed event fires while the node is still being built.
         updateCount(false);
      }
   }

   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      return null;
   }

   public boolean isLeaf()
   {
      return true;
   }

   void updateCount()
   {
      updateCount(true);
   }
   
   /**
    * Runs the count query and sets the label to the query name followed by the formatted count in
    * parentheses. It returns without counting while the ignore flag is set, when row counts are
    * off, or when any prompt name lacks the leading "@".
    */
   protected void updateCount(boolean notifyNodeChanged)
   {
      if (_ignoreUpdateCounts) {
         return;
      }
      TableSubModule tsm = (TableSubModule) getSubModule();
      if (!tsm.shouldExecuteRowCounts())
      {
         return;
      }
      // A query that needs user prompt values cannot be counted up front
      for (Iterator iterator = _query.getPrompts().iterator(); iterator.hasNext();)
      {
         QueryPrompt prompt = (QueryPrompt) iterator.next();
         if (!prompt.getName().startsWith("@"))
            return;
      }

      AttributeList list = _countQuery.execute();
      // The count query's result list is read as a single Number from its first element.
      Number count = (Number) list.get(0);
      setDisplayValue(_query.getName()
                            .append(" (" + Format.NUMBER.getFormattedValue(count) + ")"),
                      notifyNodeChanged);
   }

   protected Component createContent()
   {
      resetTable();
      BaseTable table = null;
      // A query with SQL text is shown in a new SQLTable; otherwise the table from getTable runs
      // the object query.
      if (_query.getSQL() != null)
      {
         List<PromptConfiguration> promptConfigurations = _query.getPromptConfigurations();
         ArrayList<Integer> promptIndex = new ArrayList<Integer>();
         for (PromptConfiguration prompt : promptConfigurations) {
            // Prompt configurations whose names contain "@" are dropped before the SQLTable is
            // built. For example, with configurations at indices 0, 1 and 2, where 0 and 2 contain
            // "@", indices [0, 2] are collected and removed as 2 then 0, leaving only the one at
            // index 1.
            if (prompt.getPromptName().contains("@")) {
               promptIndex.add(promptConfigurations.indexOf(prompt));
            }
         }
         // remove from the highest index down so earlier removals don't shift later indices
         Collections.reverse(promptIndex);
         for (Integer integer : promptIndex) {
            int i = integer.intValue();
            promptConfigurations.remove(i);
         }
         _query.setPromptConfigurations(promptConfigurations);
         table = new SQLTable(_query);
         boolean userPromptsExist = false;
         for (QueryPrompt prompt : _query.getPrompts()) {
            if (!prompt.getName().startsWith("@")) {
               userPromptsExist = true;
               break;
            }
         }
         // When a user prompt remains, the advanced search is opened for the user to fill in and
         // the query is not run; otherwise it runs at once with an empty map of prompt values.
         if (userPromptsExist) {
            table.toggleAdvancedSearch();
            table.setSearchVisible(false);
            return table;
         }
         else {
            table.setAdvanceSearchLinkVisible(false);
            ((SQLTable)table).search(new HashMap());
            return table;
         }
      }
      else {
         ((TableSubModuleRoot) getSubModule().getSubModuleRoot()).setIgnoreUpdateCounts(true);
         // Stops updateCounts being called when search/newObjectCreated
         // events are fired by table callbacks when we do table.search below
         _ignoreUpdateCounts = true;
         table = getTable();
         // The node's query, which may already carry the row level security filter, becomes the
         // table's row level security query, and the where clause from before that merge becomes
         // its original expression.
         table.setRowLevelSecurity(_query);
         table.setOriginalExpression(_originalExpression);
         BusinessObjectDefinition<? extends Persistent> bod = table.getBusinessObjectDefinition();
         List<Long> groupIds = new ArrayList<Long>();
         // Collects the ids of the security manager's groups for which this type has explicitly
         // assigned objects; with none, the query's where clause is left as it is.
         for (Group group : Application.getInstance().getSecurityManager().getGroups())
         {
            if (bod.anyExplicitlyAssignedObjects(group))
            {
               groupIds.add(group.getId());
            }
         }
         if (!groupIds.isEmpty())
         {
            // Selects the distinct object ids assigned to any of those groups for this class name.
            // For example, if groups 3 and 7 assign objects 101 and 102, the where clause becomes
            // _where AND key IN (101, 102).
            AttributeQuery explicitlyAssignedObjectsQuery = AdfGroupObject.select(AdfGroupObject.OBJECT_ID)
                                                                     .where(AdfGroupObject.group()
                                                                                .id()
                                                                                .isContainedIn(groupIds)
                                                                                .and(AdfGroupObject.OBJECT_CLASS_NAME
                                                                                           .isEqualTo(bod.getClassName())));
            explicitlyAssignedObjectsQuery.setDistinct(true);
            AttributeList objectIds = explicitlyAssignedObjectsQuery.execute();
            // When such assignments exist, a key IN list of those object ids is added to the
            // query's where clause, which already holds the row level security filter.
            if (!objectIds.isEmpty())
            {
               Expression inClause = QueryUtil.createInClause(bod.getKeyAttribute(), objectIds);
               // Building on _where rather than the current where clause keeps repeated
               // createContent calls from stacking IN clauses on top of each other.
               _query.setWhere(_where == null ? inClause : _where.and(inClause));
            }
         }
         // A TableSubModule applies its own search-visible setting; any other sub module shows the
         // search.
         if (getSubModule() instanceof TableSubModule){
            TableSubModule tsm = (TableSubModule) getSubModule();
            table.setSearchVisible(tsm.isSearchVisible());
         }else{
            table.setSearchVisible(true);
         }
         table.hideSearchFields();
         if (_query.getShowTotals())
         {
            table.setTotalsVisible(true);
         }
         int pageSize = _query.getPageSize();
         // A page size of zero leaves the table's page size unchanged; any other value, negatives
         // included, is applied.
         if (pageSize < 0 || pageSize > 0)
         {
            table.setPageSize(pageSize);
         }

         table.search(_query);
         table.setTitle(_query.getName());
         ((TableSubModuleRoot) getSubModule().getSubModuleRoot()).setIgnoreUpdateCounts(false);
         // Once the ignore flags are cleared, the label's count comes from the table's total row
         // count rather than from a second run of the count query.
         _ignoreUpdateCounts = false;
         updateCountFromTable(_query.getName(), table, true);
         return table;
      }
   }

   /**
    * Sets the label to the query name plus the table's total row count in parentheses, unless row
    * counts are turned off for the sub module.
    */
   protected void updateCountFromTable(Message queryName, BaseTable table, boolean notifyNodeChanged)
   {
      TableSubModule tsm = (TableSubModule) getSubModule();
      if (!tsm.shouldExecuteRowCounts())
      {
         return;
      }
      int count = table.getTotalRowCount();
      setDisplayValue(queryName.append(" (" + Format.NUMBER.getFormattedValue(Integer.valueOf(count)) + ")"),
                      notifyNodeChanged);
   }

   public Expression getOriginalExpression()
   {
      return _originalExpression;
   }


   public boolean isPersonal()
   {
      return _query.isPersonal();
   }

   public ObjectQuery<? extends Persistent> getQuery()
   {
      return _query;
   }

   /**
    * Returns the bare query name without the count shown in the label; the Gladden primary folder
    * check in the constructor compares against this.
    */
   public Message getName()
   {
      return _query.getName();
   }
}
