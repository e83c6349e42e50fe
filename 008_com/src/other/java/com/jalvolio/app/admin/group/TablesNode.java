/*
 * Groups the tables of one business object for a group in the admin tree. It builds one table node
 * per registry entry, with the object's base entries first and then the group's own, the same
 * order the table view uses. Its content is an initialized table of those entries. After an object
 * is created it refreshes the children and may select a matching child. isChildProperty claims
 * table, column and registry-entry properties under the object's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * TablesNode represents the tables node which contains a child node for 
 * each administrable table of a business object.
 */
public class TablesNode
extends ConfigurableTreeNode {

    private BusinessObjectDefinition<? extends Persistent> _bod;

    public TablesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        
        super(tree, parent, subModule, MessageAdministration.TABLES, group);
        _bod = bod;
        setIconName("table");
    }
    
    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
     */
    protected Collection<? extends AbstractTreeNode> createChildren() {
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        
        // Base entries first. Nothing merges an entry the group registry repeats.
        for (TableRegistryEntry entry : _bod.getTableRegistry()) {
            children.add(new TableNode(getTree(), this, getSubModule(), entry, getGroup()));
        }

        for (TableRegistryEntry entry :  getGroup().getTableRegistryEntries(_bod)) {
            children.add(new TableNode(getTree(), this, getSubModule(), entry, getGroup()));
        }

        return children;
    }
    
    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
     */
    public boolean isLeaf() {
        return false;
    }
    
    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#createContent()
     */
    protected Component createContent() {
        TableTable table = new TableTable(this, getGroup(), _bod);
        // The table is initialized through the node before it is returned as the node's content.
        initConfigurableTable(table);
        return table;
    }
    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener#newObjectCreated(com.jalvolio.or.Persistent)
     */
    public void newObjectCreated(Persistent object) {
        
        super.newObjectCreated(object);
        // Refresh rebuilds the children so a newly created entry gets its own node before the
        // lookup below.
        refresh();
        // Only an AdfGroup whose name matches a child after refresh is selected; anything else
        // selects nothing.
        if (object instanceof AdfGroup) {
            AdfGroup newRole = (AdfGroup) object;
            // Looks the child up by a message built from the new group's name.
            AbstractTreeNode child = getChild(new Message(newRole.getName()));
            if (child != null) {
                child.setSelected();
            }
        }
    }
    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener
     */
    public void tableChanged(BaseTableEvent e) {
        super.tableChanged(e);
        
        e.getType();
    }
    
    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#isChildProperty(AdfConfiguredProperty)
     */
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // The dot makes a ref exactly equal to the object's ref fail the test. For ref "X", "X.t1"
        // matches but "X" and "XY.t1" do not.
        String refPrefix = _bod.getRef() + ".";
        String componentType = property.getComponentType();
        if ((componentType.equals("table") || 
                componentType.equals("column") ||
                componentType.equals("tableRegistryEntry")) && 
                property.getRef().startsWith(refPrefix)) {
            return true;
        } else {
            return false;
        }
    }    
}
