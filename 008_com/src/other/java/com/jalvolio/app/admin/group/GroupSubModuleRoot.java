/*
 * Acts as the tree root of a group or role sub-module: its children are one GroupNode per allowed
 * group of its type, and its content is an explorer table with one row per child. The table
 * reports back to this node as a listener, so activating a row selects the matching child node. A
 * newly created group is shown by refreshing the children and selecting its node. Only GROUP and
 * ROLE are accepted; any other type throws RMRuntimeException both in the constructor and in
 * createContent.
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

public class GroupSubModuleRoot extends SubModuleTreeNode
    implements BaseTableListener
{
    /**
     * Chooses the label, the icon, which allowed groups become children, and the table title.
     */
    private Group.GroupType _type;

    GroupSubModuleRoot(BaseTree tree, AbstractTreeNode parent, GroupSubModule subModule, Group.GroupType type)
    {
        // The empty display value is replaced right below by the label for the type.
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

    /***********************************************************************/
    /** return a node for each allowed group of this type.
    /**********************************************************************/
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // Child nodes follow the order in which GroupManager returns the allowed groups of this
        // type.
        for (Group group : GroupManager.getInstance().getAllowedGroups(_type)) {
            children.add(new GroupNode(getTree(), this, getSubModule(), group));
        }
        return children;
    }
    /***********************************************************************/
    /** @description override isLeaf to always be false
    /***********************************************************************/
    public boolean isLeaf()
    {
        // Returning false keeps the root expandable even when no allowed groups exist.
        return false;
    }
    /***********************************************************************/
    /** @description override createContent to create a table containing
    /** the objects
    /***********************************************************************/
    protected Component createContent()
    {
        // The table comes from ComponentFactory for this type and is parented to this node.
        GroupTable table = ComponentFactory.getInstance().createGroupTable(_type);
        table.setParent(this);
        table.setAdvanceSearchLinkVisible(false);
        table.setMode(TableMode.EXPLORER);
        ArrayList<Attribute> attributes = table.getAttributes();
        ArrayList<Group> groups = new ArrayList<Group>();
        // Rows are built from the current child nodes rather than a new query, so the table lists
        // the same groups as the tree; children of any other node kind are skipped.
        for (AbstractTreeNode child : getChildren()) {
            if (child instanceof GroupNode) {
                groups.add(((GroupNode) child).getGroup());
            }
        }
        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        for (Group group : groups) {
            // Each row shows its group through the table's own attribute list.
            rows.add(new ObjectTableRow(table, attributes, group));
        }
        table.setRows(rows);
        // The title follows the same type switch as the constructor.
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
        // Registering this node routes row actions to actionPerformed below.
        table.addListener(this);
        return table;
    }

    /************************************************************************/
    /************************* implementing BaseTableListener ***************/
    /***********************************************************************/
    public void tableChanged(BaseTableEvent e)
    {
        e.getType();
    }
    public void tableStyleChanged(BaseTableEvent e)
    {
    }

    public void selectionChanged(BaseTableEvent e)
    {
    }

    public void actionPerformed(BaseTableEvent e)
    {
        /** get the current row and value */
        int row = e.getFirstRow();
        // A negative first row means no row is involved, so nothing is selected.
        if (row < 0) return;
        BaseTable table = e.getTable();
        // The table's object for the row is read as an AdfGroup, and its name, wrapped in a
        // Message, is the key used to find the child node to select.
        AdfGroup currentGroup = (AdfGroup) table.getObject(row);
        Message childName = new Message(currentGroup.getName());
        AbstractTreeNode child = getChild(childName);
        child.setSelected();
    }

    /************************************************************************/
    /** @description called back with a newly created object; refreshes the
    /** children and selects the node of the new group.
    /***********************************************************************/
    public void newObjectCreated(Persistent object)
    {
        // refresh runs first so the new group's node exists before getChild looks it up by name.
        refresh();
        AdfGroup newGroup = (AdfGroup) object;
        AbstractTreeNode child = getChild(new Message(newGroup.getName()));
        child.setSelected();
    }
}
