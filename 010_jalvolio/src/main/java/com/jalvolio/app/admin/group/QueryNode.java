/*
 * A leaf tree node for a single query, whose content is a QueryForm for editing it. A configured
 * property counts as belonging to this node when it is a "query" component with the same ref as
 * the node's query.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class QueryNode extends ConfigurableTreeNode {

     QueryNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, ObjectQuery<? extends Persistent> query, Group group) {
        super(tree, parent, subModule, query, group);
        setIconName("query2");
     }
     @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        // Returns null for children; isLeaf returns true, so none are expected.
        return null;
     }
    @Override
    public boolean isLeaf() {
        return true;
    }
    @Override
    protected Component createContent() {
        ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>) getConfigurable();
        return QueryForm.newQueryForm(this, getGroup(), query);
    }
    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        if (property.getComponentType().equals("query")) {
            if (property.getRef().equals(getConfigurable().getRef())) {
                return true;
            }
        }
        return false;
    }    
}
