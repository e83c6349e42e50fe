/*
 * Tree node for bulk-update queries, owned by the system group. Its content is a
 * BulkUpdateQueryTable set up through initConfigurableTable, and its children are one
 * BulkUpdateQueryNode for each query returned by BulkUpdateQuery.getQueries.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

public class BulkUpdateUtilityTreeNode extends ConfigurableTreeNode
{
    public BulkUpdateUtilityTreeNode(BaseTree tree,AbstractTreeNode parent,SubModule subModule)
    {
        super(tree,parent,subModule,Message.BULK_UPDATE,SystemGroup.getInstance());
        setIconName("bulk-update");
    }
    protected Component createContent()
    {
        BulkUpdateQueryTable table=new BulkUpdateQueryTable(this);
        initConfigurableTable(table);
        return table;
    }
    /**
     * The list is rebuilt from the current queries on each call, so a refresh picks up queries
     * that were added.
     */
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        ArrayList<AbstractTreeNode> children=new ArrayList<AbstractTreeNode>();
        
        for (BulkUpdateQuery query : BulkUpdateQuery.getQueries())
        {
            children.add(new BulkUpdateQueryNode(getTree(),this,getSubModule(),query));
        }
        
        return children;
    }
    /**
     * Always reported as non-leaf, even with no queries, so the node stays expandable.
     */
    public boolean isLeaf()
    {
        return false;
    }
    /**
     * No configured property counts as a child property of this node.
     */
    protected boolean isChildProperty(AdfConfiguredProperty property)
    {
        return false;
    }
}
