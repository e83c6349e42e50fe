/*
 * Represents one table registry entry in the group administration tree. On first use it builds a
 * BaseTable from the entry in configuration mode and turns each viewable column into a
 * TableColumnNode child. Building the table and the children runs with the security manager
 * switched to this node's group, unless that group is a PersonalGroup, and switched back
 * afterwards. As a listener on its own table, the node selects the child whose column the table
 * has selected. refresh drops the cached table, rebinds the node to the group's current entry with
 * the same ref, and restores the earlier selection.
 */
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

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public class TableNode extends ConfigurableTreeNode implements BaseTableListener {
	
	/**
	 * Cached table, created by the first getTable call. resetTable and refresh set it back to
	 * null, so the next access builds a new table.
	 */
	private BaseTable _table;
	/**
	 * Optional row-level security query handed to the table; the five-argument constructor passes
	 * null. When it has a ref, isChildProperty also matches against that ref.
	 */
	private ObjectQuery<? extends Persistent> _rls;
	
	public TableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, TableRegistryEntry tableRegistryEntry, Group group) {
		this(tree, parent, subModule, tableRegistryEntry, group, null);
	}

	public TableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, TableRegistryEntry tableRegistryEntry, Group group,
			ObjectQuery<? extends Persistent> rls) {
		super(tree, parent, subModule, tableRegistryEntry, group);
		_rls = rls;
		setIconName("table");
		// Child sorting is turned off, so column nodes keep the order returned by
		// table.getColumns().
		setSortChildren(false);
	}
	
	protected Collection<? extends AbstractTreeNode> createChildren() {
		BaseTree tree = getTree();
		SubModule subModule = getSubModule();
		BaseTable table = getTable();
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		// The loop runs while this node's group is set on the security manager. Only columns that
		// report themselves viewable get a node.
		overrideGroup();
		for (BaseTableColumn column : table.getColumns()) {
			if (column.isViewable()) {
				children.add(new TableColumnNode(tree, this, subModule, getGroup(), column));
			}
		}
		resetOverrideGroup();
		return children;
	}
	
	@Override
	public boolean isLeaf() {
		// Always reports that it has children, even when the table has no viewable columns.
		return false;
	}
	
	/**
	 * Builds the table on first call in a fixed order: switch the group, create the table from
	 * this node's value (a TableRegistryEntry), apply row-level security, set configuration mode,
	 * register this node as listener, then switch the group back.
	 */
	BaseTable getTable() {
		if (_table == null) {
			overrideGroup();
			TableRegistryEntry entry = (TableRegistryEntry) getValue();
			_table = entry.createTable();
			_table.setRowLevelSecurity(_rls);
			_table.setMode(TableMode.CONFIGURATION);
			// Registering here routes tableChanged events from this table to this node.
			_table.addListener(this);
			resetOverrideGroup();
		}
		return _table;
	}
	
	void resetTable() {
		_table = null;
	}
	
	/**
	 * Casts the configurable directly, so a configurable of another type throws
	 * ClassCastException.
	 */
	TableRegistryEntry getTableRegistryEntry() {
		return (TableRegistryEntry) getConfigurable();
	}
	
	@Override
	protected Component createContent() {
		// Stays null when the configurable is not a TableRegistryEntry; TableForm then receives
		// null.
		TableRegistryEntry entry = null;
		Configurable conf = getConfigurable();
		if (conf instanceof TableRegistryEntry) {
			entry = (TableRegistryEntry) conf;
		}
		TableForm form = new TableForm(this, getGroup(), getTable(), entry);
		// The column selection is cleared each time content is built, so the form opens with no
		// column selected.
		getTable().clearSelectedColumn();
		// RequestContext can be null, so it is checked before asking about the browser. Internet
		// Explorer gets a width of 99 percent.
		if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
			getTable().setWidth(new Extent(99, Extent.PERCENT));
		}
		return form;
	}

	@Override
	public void tableChanged(BaseTableEvent e) {
		if (getTable().getSelectedColumn() != null) {
			for (Object o : getChildren()) {
				AbstractTreeNode child = (AbstractTreeNode) o;
				// Columns are matched by object identity, so a child matches only if it was built
				// from this same table instance.
				if (((TableColumnNode) child).getColumn() == getTable().getSelectedColumn()) {
					// A child that is already selected is not selected again.
					if (!child.isSelected()) {
						child.setSelected();
					}
					break;
				}
			}
		}
	}
	
	@Override
	public void tableStyleChanged(BaseTableEvent e) {
	}
	
	@Override
	public void selectionChanged(BaseTableEvent e) {
	}
	
	@Override
	public void actionPerformed(BaseTableEvent e) {
	}

	@Override
	public void newObjectCreated(Persistent object) {
	}
	
	@Override
	public void refresh() {
		// Stays -1 when no child is selected.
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
		
		// Dropped before super.refresh, so the rebuilt children come from a new table made from
		// the rebound entry.
		_table = null;

		TableRegistryEntry entry = null;
		Configurable conf = getConfigurable();
		if (conf instanceof TableRegistryEntry) {
			entry = (TableRegistryEntry) conf;
		}
		String ref = entry.getRef();
		
		// Looks among the group's entries for the same business object definition for one with the
		// same ref. If none matches, the node keeps its old value.
		for (TableRegistryEntry xxentry : getGroup().getTableRegistryEntries(entry.getBusinessObjectDefinition())) {
			if (xxentry.getRef().equals(ref)) {
				setValue(xxentry);
				break;
			}
		}
		
		super.refresh();

		// Example: the node was not selected, child 3 was, and only 2 children remain. Then 3 > 2
		// - 1, so the node itself is selected instead of a child.
		if (!wasSelected) {
			if (selectedChildIndex == -1 || selectedChildIndex > getChildCount() - 1) {
				setSelected();
			} else {
				((AbstractTreeNode) getChildAt(selectedChildIndex)).setSelected();
			}
		}
	}

	protected boolean isChildProperty(AdfConfiguredProperty property) {
		if (isChildProperty(property, getConfigurable().getRef())) {
			return true;
		}
		if (_rls != null && _rls.getRef() != null) {
			if (isChildProperty(property, _rls.getRef())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Example with ref "T": a table or tableRegistryEntry property matches only if its ref is
	 * exactly "T"; a column property matches if its ref starts with "T.", such as "T.amount".
	 */
	private static boolean isChildProperty(AdfConfiguredProperty property, String ref) {
		String refPrefix = ref + ".";
		String componentType = property.getComponentType();
		if (componentType.equals("table") && property.getRef().equals(ref)) {
			return true;
		} else if (componentType.equals("tableRegistryEntry") && property.getRef().equals(ref)) {
			return true;
		} else if (componentType.equals("column") && property.getRef().startsWith(refPrefix)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Must be paired with resetOverrideGroup. Both skip a PersonalGroup, so the security manager
	 * is never left switched.
	 */
	private void overrideGroup() {
		if (!(getGroup() instanceof PersonalGroup)) {
			Application.getInstance().getSecurityManager().setGroup(getGroup());
		}
	}
	
	private void resetOverrideGroup() {
		if (!(getGroup() instanceof PersonalGroup)) {
			Application.getInstance().getSecurityManager().revertToAssignedGroups();
		}
	}
}
