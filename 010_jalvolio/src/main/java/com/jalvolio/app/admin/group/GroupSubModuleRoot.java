/*
 * Tree root node for either groups or roles. Its children are one GroupNode per group that
 * GroupManager allows for the type. Its content is a GroupTable that lists the groups of those
 * same children. The node listens to that table: an action on a row, or a newly created object,
 * selects the child node whose name matches.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

public class GroupSubModuleRoot extends SubModuleTreeNode implements BaseTableListener {
	private Group.GroupType _type;
	
	GroupSubModuleRoot(BaseTree tree, AbstractTreeNode parent, GroupSubModule subModule, Group.GroupType type) {
		// The empty display value is replaced in the switch below, and a type other than GROUP or
		// ROLE throws.
		super(tree, parent, subModule, "");
		_type = type;

		switch (type) {
		case GROUP:
			setDisplayValue(Message.GROUPS, false);
			setIconName("group");			
			break;

		case ROLE:
			setDisplayValue(Message.ROLES, false);
			setIconName("role");
			break;

		default:
			throw new RMRuntimeException();
		}
		
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		GroupManager gm = GroupManager.getInstance();
		// Only the groups that GroupManager allows for this type become child nodes.
		for (Group group : gm.getAllowedGroups(_type)) {
			children.add(new GroupNode(getTree(), this, getSubModule(), group));
		}  
		return children;
	}

	@Override
	public boolean isLeaf() {
		// The node always reports that it has children, even when there are no groups.
		return false;
	}

	@Override
	protected Component createContent() {
		GroupTable table = ComponentFactory.getInstance().createGroupTable(_type);
		table.setParent(this);
		table.setAdvanceSearchLinkVisible(false);
		table.setMode(TableMode.EXPLORER);
		ArrayList<Attribute> attributes = table.getAttributes();
		ArrayList<Group> groups = new ArrayList<Group>();
		// Rows are built from the current child nodes, so the table shows the same groups as the
		// tree, and children that are not GroupNode are skipped.
		for (AbstractTreeNode child : this.getChildren()) {
			if (child instanceof GroupNode) {
				groups.add(((GroupNode)child).getGroup());
			}
		}
		ArrayList<TableRow> rows = new ArrayList<TableRow>();
		for (Group group : groups){
			// Each row reads the table's own attributes from its group.
			rows.add(new ObjectTableRow(table, attributes, group));
		}
		table.setRows(rows);
		switch (_type) {
		case GROUP:
			table.setTitle(Message.ALL_GROUPS);
			break;

		case ROLE:
			table.setTitle(Message.ALL_ROLES);
			break;

		default:
			throw new RMRuntimeException();
		}
		// Registering here lets row actions from the table reach actionPerformed below.
		table.addListener(this);
		
		return table;
	}

	public void tableChanged(BaseTableEvent e) {
		// The condition has an empty body, so table changes have no effect here.
		if (e.getType() != BaseTableEvent.INSERT) {
		}
	}

	public void tableStyleChanged(BaseTableEvent e) {
	}

	public void selectionChanged(BaseTableEvent e) {
	}

	// Selects the tree node of the group chosen in the table
	public void actionPerformed(BaseTableEvent e) {
		int row = e.getFirstRow();
		// A negative first row means no row, and nothing is selected.
		if (row >= 0) {
			BaseTable table = e.getTable();
			AdfGroup currentGroup = (AdfGroup) table.getObject(row);
			Message childName = new Message(currentGroup.getName());
			// The child is found by the group's name, wrapped as a Message.
			AbstractTreeNode child = getChild(childName);
			child.setSelected();			
		}
	}
	
	public void newObjectCreated(Persistent object) {
		// The node is refreshed first, so the child for the new group exists before it is looked
		// up by name.
		refresh();
		AdfGroup newGroup = (AdfGroup)object;
		AbstractTreeNode child = getChild(new Message(newGroup.getName()));
		child.setSelected();			
	}
}
