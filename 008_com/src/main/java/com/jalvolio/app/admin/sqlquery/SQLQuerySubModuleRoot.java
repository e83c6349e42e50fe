/*
 * Tree node that roots the SQL query section of an admin tree, built on ConfigurableTreeNode with
 * the system group. Its children are one SQLQueryNode per query that the group returns. Its
 * content is an SQLQueryTable prepared by initConfigurableTable.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

@SuppressWarnings("serial")
public class SQLQuerySubModuleRoot extends ConfigurableTreeNode {

    SQLQuerySubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule){
        super(tree,parent,subModule,MessageAdministration.SQL_QUERIES, SystemGroup.getInstance());
    }

    protected Collection<? extends AbstractTreeNode> createChildren() {
        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // Children follow the order of getQueries, and a group with no queries yields an empty
        // list.
        for (ObjectQuery<? extends Persistent> query : getGroup().getQueries()){
            children.add(new SQLQueryNode(getTree(), this, getSubModule(), query));
        }
        return children;
    }

    /**
     * Returning false means no configured property ever becomes a child of this node.
     */
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        return false;
    }

    protected Component createContent() {
        SQLQueryTable table = new SQLQueryTable(this);
        initConfigurableTable(table);
        return table;
    }

    @Override
    public void tableChanged(BaseTableEvent e) {
        super.tableChanged(e);
        e.getType();
    }
}
