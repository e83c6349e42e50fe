/*
 * Builds one group's security branch of the admin tree for a business object, and supplies the
 * security form as the node's content. Children are data-action nodes, filtered by permission and
 * by whether each action is shown in administration. A row-level security node is placed ahead of
 * them. The group definition is handled apart and gets only its insert action. isChildProperty
 * decides which configured properties belong to this branch by matching component type and ref
 * against the object's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditAllRecordsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * SecurityNode represents the node for a role's security of a business object.
 */
class SecurityNode extends ConfigurableTreeNode {
    
    private BusinessObjectDefinition<? extends Persistent> _bod;

    private static final Logger s_log = Logger.getLogger(SecurityNode.class.getName());
    
    
    SecurityNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(tree, parent, subModule, Message.SECURITY, group);
        _bod = bod;
        setIconName("security");
    }
    
    /**
     * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
     */
    protected Collection<? extends AbstractTreeNode> createChildren() {
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        
        // The group definition gets only an insert-action child and no row-level security node.
        if (_bod == AdfGroup.DEFINITION) {
            children.add(new DataActionNode(getTree(), this, getSubModule(), _bod.createInsertAction(), getGroup()));
        } else {

	        // When security is hidden no action nodes are built, so the row-level node is the only
	        // child.
	        boolean showDataActions = !BusinessObjectNode.shouldHideSecurity(_bod);
	        if (showDataActions) {
	            // Permission filtering applies only in multi-customer mode for users who are not
	            // system administrators; otherwise every candidate action is listed.
	            boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED && !Application.getInstance().isSystemAdministrator();
	            
	            // Candidates go in this order: delete, edit, insert, edit-all-records, batch
	            // upload, then the object's own data actions.
	            addChild(children, _bod.createDeleteAction(), checkAllowed);
	            addChild(children, _bod.createEditAction(), checkAllowed);
	            addChild(children, _bod.createInsertAction(), checkAllowed);
	            
	            DataAction editAllRecordsAction = new EditAllRecordsAction(_bod);
	            // A default table is set only for objects with a registered table. A failure to
	            // create it is logged at debug level, and the action is still added without a
	            // table.
	            if (_bod.isTableRegistered()) {
	                try {
	                    editAllRecordsAction.setTable(_bod.createDefaultTable());
	                } catch (RMRuntimeException e) {
	                    s_log.debug(e);
	                }
	            }
	            // File metadata never gets an edit-all-records node.
	            if (_bod != FileMetadata.DEFINITION) {
		            addChild(children, editAllRecordsAction, checkAllowed);
	            }
	            
	            BatchUploadAction batchAction = new BatchUploadAction(_bod);
	            if (batchAction.isApplicable()) {
	                addChild(children, batchAction, checkAllowed);
	            }
	            
	            for (DataAction dataAction : _bod.getDataActions()) {
	                addChild(children, dataAction, checkAllowed);
	            }
	        }
	        // Index 0 puts the row-level security node ahead of every action node built above.
	        children.add(0, new RowLevelSecurityNode(getTree(), this, getSubModule(), _bod, getGroup()));
        }
        return children;
    }
    
    /**
     * Skips an action when the permission check is on and it is not allowed, or when it is not
     * meant for the administration module.
     */
    private void addChild(List<AbstractTreeNode> children, DataAction dataAction, boolean checkAllowed) {
        if (checkAllowed && !isAllowed(dataAction, DataAction.ALLOWED)) {
            return;
        }
        if (!dataAction.shouldDisplayInAdministrationModule()) {
            return;
        }
        children.add(new DataActionNode(getTree(), this, getSubModule(), dataAction, getGroup()));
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
        return ComponentFactory.getInstance().createSecurityForm(this, getGroup(), _bod);
    }
    
    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTreeNode#isChildProperty(AdfConfiguredProperty)
     */
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        
        // Matches the object's own allowed property. Matches any action whose ref lies under the
        // object's ref: for a ref "X", "X.edit" matches but "XY.edit" does not. Also matches the
        // group's row-level query ref.
        if (property.getComponentType().equals("businessObject") && 
                property.getRef().equals(_bod.getRef()) && 
                property.getName().equals(BusinessObjectDefinition.ALLOWED.getName())) {
            return true;
        }
        
        if (property.getComponentType().equals("action") && 
                property.getRef().startsWith(_bod.getRef() + ".")) {
            return true;
        }

        // Null when the group has no row-level security for this object, and the last check is
        // then skipped.
        ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(_bod);
        
        if (rls != null && property.getRef().equals(rls.getRef())) {
            return true;
        }

        return false;
    }
    
}
