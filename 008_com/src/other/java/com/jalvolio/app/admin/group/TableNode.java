package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * TableNode represents the node of a table registry entry.
 */
public class TableNode
extends ConfigurableTreeNode
implements BaseTableListener {

    /**
     * The <code>BaseTable</code> whose configuration is being edited.
     */
    private BaseTable _table;
    
    /**
     * Row-level security query set on the table; it may be null.
     */
    private ObjectQuery<? extends Persistent> _rls;
    
    /**
     * Creates a <code>TableNode</code> with the specified content, tree and group.
     * 
     * @param tree the tree the node belongs to
     * @param parent the parent node
     * @param entry the content
     * @param group the selected <code>Group</code>
     */
    public TableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, TableRegistryEntry entry, Group group) {
        this(tree, parent, subModule, entry, group, null);
    }
    
    /**
     * Creates a <code>TableNode</code> with the specified content, tree, group and row-level security query.
     * 
     * @param tree the tree the node belongs to
     * @param parent the parent node
     * @param entry the content
     * @param group the selected <code>Group</code>
     * @param rls row-level security query applied to the table
     */
    public TableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, TableRegistryEntry entry, Group group, ObjectQuery<? extends Persistent> rls) {
        super(tree, parent, subModule, entry, group);
        _rls = rls;
        setIconName("table");
        setSortChildren(false);
    }
    
    protected Collection<? extends AbstractTreeNode> createChildren() {
        BaseTree tree = getTree();
        SubModule subModule = getSubModule();
        BaseTable table = getTable();
        // The columns are read under this node's group so that viewability reflects that group,
        // not the logged-in user's groups.
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        
        // use this node's group while reading the columns
        overrideGroup();

        Iterator<BaseTableColumn> i = table.getColumns().iterator();
        while (i.hasNext()) {
            BaseTableColumn column = i.next();
            // Columns that are not viewable get no child node.
            if (!column.isViewable()) {
                continue;
            }
            children.add(new TableColumnNode(tree, this, subModule, getGroup(), column));
        }
        
        // This is not in a finally block, so an exception while reading columns would leave the
        // group override in place.
        resetOverrideGroup();

        return children;
    }

    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
     */
    public boolean isLeaf() {
        return false;
    }
    
    /**
     * Returns the base table this node represents.
     * 
     * @return the table
     */
    BaseTable getTable() {
        // The table is created lazily, under the group override, and cached until resetTable or
        // refresh clears it.
        if (_table == null) {
            overrideGroup();
            TableRegistryEntry entry = (TableRegistryEntry) getValue();
            _table = entry.createTable();
            _table.setRowLevelSecurity(_rls);
            _table.setMode(TableMode.CONFIGURATION);
            // The node listens to its own table so that a column selection in the table selects
            // the matching child node.
            _table.addListener(this);
            resetOverrideGroup();
        }
        return _table;
    }
    
    /**
     * Clears the cached table and child nodes.
     */
    void resetTable() {
        _table = null;
        // Clearing the children too forces the column nodes to be rebuilt from the new table.
        _children = null;
    }
    
    /**
     * Returns the TableRegistryEntry this node represents.
     * 
     * @return the table registry entry
     */
    TableRegistryEntry getTableRegistryEntry() {
        return (TableRegistryEntry) getConfigurable();
    }
    
    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#createContent()
     */
    protected Component createContent() {
        TableRegistryEntry entry = null;
        Configurable conf = getConfigurable();
        if (conf instanceof TableRegistryEntry) {
            entry = (TableRegistryEntry) conf;
        }
        TableForm form = new TableForm(this, getGroup(), getTable(), entry);
        // clear any selected column
        getTable().clearSelectedColumn();

        if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
		    //set the width of the table 99%
        	getTable().setWidth(new Extent(99, Extent.PERCENT));
        }
        
        return form;
    }
    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener
     */
    public void tableChanged(BaseTableEvent e) {
        // select the child node of the table's selected column
        if (getTable().getSelectedColumn() != null) {
            for (Iterator i = getChildren().iterator(); i.hasNext(); ) {
                AbstractTreeNode child = (AbstractTreeNode) i.next();
                // Every child is assumed to be a TableColumnNode, as createChildren builds them.
                TableColumnNode tcn = (TableColumnNode) child;
                // Columns are matched by identity, so this only works while the children were
                // built from the current cached table.
                if (tcn.getColumn() == getTable().getSelectedColumn()) {
                    if (!child.isSelected()) {
                        child.setSelected();
                    }
                    break;
                }
            }
        }
    }
    
    public void tableStyleChanged(BaseTableEvent e) { }
    public void selectionChanged(BaseTableEvent e) { }
    
    public void actionPerformed(BaseTableEvent e) { }
    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener#newObjectCreated(com.jalvolio.or.Persistent)
     */
    public void newObjectCreated(Persistent object) {
    }

    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#refresh()
     */
    public void refresh() {

        // The selected child is recorded by position before the rebuild, because the child objects
        // are replaced.
        int selectedChildIndex = -1;
        int numChildren = getChildCount();
        boolean wasSelected = isSelected();
        
        for (int i = 0; i < numChildren; i++) {
            AbstractTreeNode child = (AbstractTreeNode) getChildAt(i);
            if (child.isSelected()) {
                selectedChildIndex = i;
                break;
            }
        }
 
        // Drops the cached table so it is rebuilt from the refreshed entry.
        _table = null;
        TableRegistryEntry entry = null;
        Configurable conf = getConfigurable();
        if (conf instanceof TableRegistryEntry) {
            entry = (TableRegistryEntry) conf;
        }        String ref = entry.getRef();
        Iterator i = getGroup().getTableRegistryEntries(entry.getBusinessObjectDefinition()).iterator();
        while (i.hasNext()) {
            TableRegistryEntry tableRegistryEntry = (TableRegistryEntry) i.next();
            // The node's value is replaced with the group's current entry that has the same ref.
            // If none matches, the old value stays.
            if (tableRegistryEntry.getRef().equals(ref)) {
                setValue(tableRegistryEntry);
                break;
            }
        }
        
        super.refresh();

		// Determine how to set the initial folder selection
    	//  - If the table properties were selected, then stay on that no matter what
    	//  - If we were explicitly on a specific column, then reselect that column
    	//  - Default to the table node itself for all other cases
        if (!wasSelected) {
	        // The old index is reused only if it still exists. For example, index 4 with only 3
	        // columns left falls back to selecting the table node.
	        if (selectedChildIndex != -1 && selectedChildIndex <= getChildCount()-1) {
	            ((AbstractTreeNode)this.getChildAt(selectedChildIndex)).setSelected();
	        } else {
	        	this.setSelected();
	        }
        }
    }
 
    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#isChildProperty(AdfConfiguredProperty)
     */
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        if (isChildProperty(property, getConfigurable().getRef())) {
            return true;
        }
        // A property also belongs here if it matches the row-level security query's ref under the
        // same rules.
        if (_rls != null && _rls.getRef() != null) {
            return isChildProperty(property, _rls.getRef());
        }
        return false;
    }

    private static boolean isChildProperty(AdfConfiguredProperty property, String ref) {
        // "table" and "tableRegistryEntry" need an exact ref match, while "column" matches any ref
        // under "<ref>.".
        String refPrefix = ref + ".";
        String componentType = property.getComponentType();
        if (componentType.equals("table") && 
                property.getRef().equals(ref)) {
            return true;
        } else if (componentType.equals("tableRegistryEntry") && 
                property.getRef().equals(ref)) {
            return true;
        } else if (componentType.equals("column") &&
                property.getRef().startsWith(refPrefix)) {
            return true;
        }
        return false;
    }
    
    private void overrideGroup() {
    	// Personal groups are never pushed onto the security manager, and resetOverrideGroup skips
    	// them the same way.
    	if (getGroup() instanceof PersonalGroup == false) {
	        Application.getInstance().getSecurityManager().setGroup(getGroup());
    	}
    }
    
    private void resetOverrideGroup() {
    	if (getGroup() instanceof PersonalGroup == false) {
		    Application.getInstance().getSecurityManager().revertToAssignedGroups();
    	}
    }
}
