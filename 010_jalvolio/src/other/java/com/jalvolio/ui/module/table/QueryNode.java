/*
 * Shows one saved query as a leaf in the sub-module tree, labelled with the query name and, when
 * row counts are on, a formatted row count. The constructor narrows the query and its count query
 * with the table's row-level security condition, unless the query is that condition itself or the
 * sub-module runs SQL queries, and keeps the narrowed condition in _where. createContent builds an
 * SQLTable for queries that carry SQL. Otherwise it reuses the sub-module's table, adds an IN
 * clause of explicitly assigned object ids, and runs the search. While that table loads, this
 * node's _ignoreUpdateCounts and the root's matching flag hold back count updates, and the label
 * is then set from the table's total row count.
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
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Component;

public class QueryNode extends TableTreeNode
{


    private ObjectQuery<? extends Persistent> _query;
    /**
     * The query's condition as passed in, before any row-level security is merged. It is handed to
     * the table in createContent.
     */
    private Expression _originalExpression;
    private Expression _where;
    /**
     * Count query derived from the query. updateCount runs it to get the number shown in the
     * label.
     */
    private AttributeQuery _countQuery;
    /**
     * Set while createContent loads a non-SQL table so that updateCount returns without running
     * the count query.
     */
    private boolean _ignoreUpdateCounts = false;

    protected QueryNode(BaseTree tree, AbstractTreeNode parent, TableSubModule subModule, ObjectQuery<? extends Persistent> query)
    {
        super(tree, parent, subModule, "");
        _query = query;

        setDisplayValue(_query.getName(),false);
        

        _originalExpression = query.getWhere();

        if (query.isPersonal())
        {
            setIconName("querypersonal");
        }
        else
        {
            setIconName("query");
        }

        _countQuery = query.createCountQuery();


        // Row-level security is merged only outside SQL sub-modules and only for queries that are
        // not themselves the row-level security query. Its condition is added with where, and its
        // distinct flag is carried over to both the query and the count query.
        if (!(getSubModule() instanceof SQLQuerySubModule)&& ! query.isRowLevelSecurity())
        {
             ObjectQuery<? extends Persistent> rls = getTable().getRowLevelSecurity();

             if (rls != null && rls.getWhere() != null)
             {
                 _query = _query.where(rls.getWhere());
                 // Copies the original query's ref onto _query, which now holds the result of
                 // where, so the narrowed query keeps that ref.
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
        
        boolean updateCount = subModule.shouldExecuteRowCounts();
        // Under the Gladden style sheet with a non-null list of primary folders, only nodes whose
        // name is in the list count rows while being built. A null list leaves counting on for
        // every node.
        if(updateCount && Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
       	{
    	   List<Message> primaryFolders = subModule.getPrimaryFolders();
    	   if(primaryFolders != null)
    	   {
    		   if(!primaryFolders.contains(this.getName()))
    			   updateCount = false;
    	   }
       	}
        if (updateCount)
        {        	
        	// Passes false so that building the node does not fire a tree-node-changed
        	// notification.
        	updateCount(false);
        }
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        return null;
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }

    void updateCount()
    {
        updateCount(true);
    }
    
    /**
     * Runs the count query and sets the label to the name plus the formatted count in parentheses.
     * It does nothing while _ignoreUpdateCounts is set, when row counts are off, or when any
     * prompt name lacks a leading @.
     */
    protected void updateCount(boolean notifyNodeChanged)
    {
    	if(_ignoreUpdateCounts) return;
        TableSubModule tsm = (TableSubModule)getSubModule();
        
        if (!tsm.shouldExecuteRowCounts())
        {
            return;
        }
        
        
        
        // Count only when the query has no user prompts
        for (QueryPrompt prompt : _query.getPrompts())
        {
            // For prompts named @a and b, the loop returns at b and the label keeps its previous
            // text.
            if (! prompt.getName().startsWith("@"))
            {
                return;
            }
        }
        
        AttributeList list = _countQuery.execute();
        // The first result of the count query is read as a Number, so any numeric type is
        // formatted the same way.
        Number count = (Number)list.get(0);
        setDisplayValue(_query.getName().append(" (" + Format.NUMBER.getFormattedValue(count) + ")"), notifyNodeChanged);
    }

    @Override
    protected Component createContent()
    {       
        resetTable();
        BaseTable table = null;
        if (_query.getSQL() != null)
        {
        	// For SQL queries, prompt configurations whose name contains @ are dropped before the
        	// SQLTable is built. Their indices are collected first; for example, @ names at
        	// positions 0 and 2 give [0, 2].
        	List<PromptConfiguration> promptConfigurations = _query.getPromptConfigurations();
        	ArrayList<Integer> promptIndex = new ArrayList<Integer>();
        	
        	for(PromptConfiguration prompt: promptConfigurations)
        	{
        		if(prompt.getPromptName().contains("@"))
        			promptIndex.add(promptConfigurations.indexOf(prompt));
        	}
        	// Remove from the end so earlier removals do not shift later indices
        	for(int j = promptIndex.size() - 1; j >= 0; j--)
        	{
        		int i = promptIndex.get(j);
        		// Because i is a primitive int, this calls List.remove by index rather than
        		// removing an Integer element.
        		promptConfigurations.remove(i);
        	}
        	 _query.setPromptConfigurations(promptConfigurations);
             table = new SQLTable(_query);  
             boolean userPromptsExist = false;
             for (QueryPrompt prompt : _query.getPrompts())
             {
                 if (! prompt.getName().startsWith("@"))
                 {
                     userPromptsExist = true;
                     break;
                 }
             }
             
             // With user prompts, the table opens in advanced search with the normal search hidden
             // so the user fills in the prompts. Otherwise the advanced search link is hidden and
             // the SQL runs at once with an empty parameter map.
             if (userPromptsExist)
             {
            	table.toggleAdvancedSearch();
            	table.setSearchVisible(false);
             }
             else
             {
            	table.setAdvanceSearchLinkVisible(false);
            	((SQLTable)table).search(new HashMap());
             }
             
             return table;
        }
        else
        {
        	((TableSubModuleRoot)getSubModule().getSubModuleRoot()).setIgnoreUpdateCounts(true);
        	_ignoreUpdateCounts = true;       	
	        table = getTable();
	        table.setRowLevelSecurity(_query);
	        table.setOriginalExpression(_originalExpression);
	        BusinessObjectDefinition<? extends Persistent> bod = table.getBusinessObjectDefinition();
	        
	        // Check for specific object level security.
	        List<Long> groupIds = new ArrayList<Long>();
	        for (Group group : Application.getInstance().getSecurityManager().getGroups())
	        {
	        	if(bod.anyExplicitlyAssignedObjects(group))
	        		groupIds.add(group.getId());
	        }
	        // If any security-manager group has explicitly assigned objects of this type, the
	        // distinct object ids for those groups and this class name are fetched from
	        // AdfGroupObject.
	        if (!groupIds.isEmpty()) 
	        {
	        	AttributeQuery explicitlyAssignedObjectsQuery = AdfGroupObject.select(AdfGroupObject.OBJECT_ID).where(AdfGroupObject.group().id().isContainedIn(groupIds)
	                    .and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(bod.getClassName())));
	            explicitlyAssignedObjectsQuery.setDistinct(true);
	    	    AttributeList objectIds = explicitlyAssignedObjectsQuery.execute();

	            if (!objectIds.isEmpty()) 
	            {
	                // This adds a key IN list of the assigned ids to the query's condition, which
	                // already holds the row-level security filter.
	                Expression inClause = QueryUtil.createInClause(bod.getKeyAttribute(), objectIds);
	                // The clause is built on _where rather than on the current condition, so
	                // repeated createContent calls do not stack IN clauses. When no ids are found,
	                // the query keeps its existing condition.
	                _query.setWhere(_where == null ? inClause : _where.and(inClause));
	            }
	        }
	        
	        
        
	        if (getSubModule() instanceof TableSubModule)
	        {
	            TableSubModule tsm = (TableSubModule)getSubModule();
	            table.setSearchVisible(tsm.isSearchVisible());
	        }
	        else
	        {
	            table.setSearchVisible(true);
	        }
	
	        table.hideSearchFields();
	
	        if (_query.getShowTotals())
	        {
	            table.setTotalsVisible(true);
	        }
	
	        int pageSize = _query.getPageSize();
	        // A page size of 0 keeps the table's default. Values such as -1 or 50 are passed on to
	        // setPageSize.
	        if (pageSize < 0 || pageSize > 0) //0 means default page size
	        {
	            table.setPageSize(pageSize);
	
	        }
	
	        table.search(_query);
	        table.setTitle(_query.getName());
		        
	        ((TableSubModuleRoot)getSubModule().getSubModuleRoot()).setIgnoreUpdateCounts(false);
	        _ignoreUpdateCounts = false;
	        // After the search, the label count comes from the table's total row count instead of
	        // from a separate count query.
	        updateCountFromTable(_query.getName(),table,true);
        }
        return table;
    }

    /**
     * Sets the label from an already loaded table's total row count. It returns without changes
     * when row counts are off.
     */
    protected void updateCountFromTable(Message queryName, BaseTable table, boolean notifyNodeChanged)
    {
        TableSubModule tsm = (TableSubModule) getSubModule();

        if (!tsm.shouldExecuteRowCounts())
        {
            return;
        }

        int count = table.getTotalRowCount();
        setDisplayValue(queryName.append(" (" + Format.NUMBER.getFormattedValue(count) + ")"), notifyNodeChanged);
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

    @Override
    public Message getName()
    {
        return _query.getName();
    }
}
