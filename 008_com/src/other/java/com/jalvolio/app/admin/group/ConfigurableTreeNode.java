/*
 * Tree node for a configurable item, or for a plain labelled node, shown under a particular
 * security group. Its children and content depend on what that group can see, so the node switches
 * the application's security manager to its group before building children or refreshing, and
 * reverts to the assigned groups in a finally block. It also finds descendant nodes by
 * configurable ref, resets a group's configured properties to their base values, and, as a table
 * listener, selects the child that matches a row action from an explorer-mode table. Subclasses
 * decide which configured properties belong to them.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import nextapp.echo2.app.Font;

public abstract class ConfigurableTreeNode extends SubModuleTreeNode implements BaseTableListener {

    /**
     * The group whose configuration this node shows; it is switched in while children are built
     * and during refresh.
     */
    private Group _group;
    /**
     * When true, newly built children are sorted by their natural order.
     */
    private boolean _sortChildren = true;

    protected ConfigurableTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
            Configurable configurable, Group group) {
        super(tree, parent, subModule, configurable);
        _group = group;
        setDisplayValue(new Message(configurable.toString()), false);
    }

    protected ConfigurableTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message label, Group group) {
        super(tree, parent, subModule, label);
        _group = group;
        setDisplayValue(label, false);
    }

    protected Group getGroup() {
        return _group;
    }

    protected void setSortChildren(boolean sortChildren) {
        _sortChildren = sortChildren;
    }

    @Override
    public Vector<AbstractTreeNode> getChildren() {

        // This is true only on the call that first builds the children. Later calls reuse the
        // existing children and leave the security manager untouched.
        boolean revertNeeded = false;

        if (!areChildrenInitialized()) {
            // If children method hasn't initialized children yet, switch to the proper group
            // before calling it.
            Application.getInstance().getSecurityManager().setGroup(getGroup());
            revertNeeded = true;
        }

        Vector<AbstractTreeNode> children;
        try {
            children = super.getChildren();

            if (revertNeeded) {

                if (_sortChildren) {
                    Collections.sort(children);
                }
            }
        } finally {
            // Revert back to standard assigned groups, even if building the children throws.
            if (revertNeeded) {
                Application.getInstance().getSecurityManager().revertToAssignedGroups();
            }
        }

        return children;
    }

    @Override
    public Font getFont() {
        return super.getFont();
    }

    /**
     * Decides which of the group's configured properties belong to this node or its children;
     * doRevertRecursively resets or deletes only those.
     */
    protected abstract boolean isChildProperty(AdfConfiguredProperty property);

    public void refresh() {

        // Captured before the refresh, because the refresh may change which node is selected.
        boolean wasSelected = isSelected();
        boolean attemptToPreserveSelectedIndices = true;

        // Retrieving currently selected tree node and selected child row index (if any).
        AbstractTreeNode selectedNode = getTree().getSelectedNode();
        String selectedRef = null;
        // When a different configurable node is selected, its ref is remembered so that it can be
        // reselected by ref instead of by preserved child indices.
        if (selectedNode != null && selectedNode != this) {
            if (selectedNode instanceof ConfigurableTreeNode && selectedNode.getValue() instanceof Configurable) {
                selectedRef = ((ConfigurableTreeNode) selectedNode).getConfigurable().getRef();
                attemptToPreserveSelectedIndices = false;
            }
        }

        // Retrieve children and property content as needed.
        Application.getInstance().getSecurityManager().setGroup(getGroup());

        try {
            // Passing false whenever a ref was captured stops the superclass from restoring the
            // selection by position.
            super.refresh(attemptToPreserveSelectedIndices);

            // Attempt to select proper selected node specified above.
            boolean selectedChild = false;
            if (selectedRef != null) {
                AbstractTreeNode nodeToSelect = getChildByRef(selectedRef);
                if (nodeToSelect != null) {
                    nodeToSelect.setSelected();
                    selectedChild = true;
                }
            }

            // Falls back to selecting this node when no ref was remembered or no child matches it
            // any more, for example after the selected item was removed.
            if (!selectedChild) {
                setSelected();
            }

            // Content is rebuilt only if this node was selected before the refresh.
            if (wasSelected) {
                getSubModule().setContent(createContent());
            }

            // Switch process back to the assigned groups.
        } finally {
            // Runs even if the refresh throws, so the process does not stay switched to this
            // node's group.
            Application.getInstance().getSecurityManager().revertToAssignedGroups();
        }
    }

    private AbstractTreeNode getChildByRef(String selectedRef) {
        Object value = getValue();
        String ourRef = null;
        if (value instanceof Configurable) {
            Configurable configurable = getConfigurable();
            ourRef = configurable.getRef();
        }
        // A node without a configurable ref searches all of its children. Otherwise only refs that
        // start with this node's ref can lie below it; for example, with our ref "A.B", the ref
        // "A.B.C" is searched but "X.Y" returns null at once.
        if (ourRef == null || selectedRef.startsWith(ourRef)) {
            return getChildByRef(selectedRef, this);
        } else {
            return null;
        }

    }

    /**
     * Searches in two passes: first an exact ref match among the direct children, then a descent
     * into the first child whose ref is a prefix of the target. For target "F.G.c" with children
     * "F.G" and "F.H", there is no exact match, so it recurses into "F.G". Only the first prefix
     * match is followed, even if that branch holds no match.
     */
    private static AbstractTreeNode getChildByRef(String selectedRef, AbstractTreeNode parent) {

        Configurable configurableValue = null;

        // First, compare selectedRef with child target
        for (AbstractTreeNode child : parent.getChildren()) {
            if (child instanceof ConfigurableTreeNode) {
                configurableValue = ((ConfigurableTreeNode) child).getConfigurable();
                if (configurableValue != null) {
                    if (ObjectUtil.equals(configurableValue.getRef(), selectedRef)) {
                        return child;
                    }
                }
            }
        }

        // Second, compare child ref with selectedRef.
        for (AbstractTreeNode child : parent.getChildren()) {
            if (child instanceof ConfigurableTreeNode) {
                configurableValue = ((ConfigurableTreeNode) child).getConfigurable();
                if (configurableValue != null) {
                    // Appending "" turns a null ref into the text "null" instead of throwing.
                    if (selectedRef.startsWith(configurableValue.getRef() + "")) {
                        AbstractTreeNode theChild = getChildByRef(selectedRef, child);
                        return theChild;
                    }
                }
            }
        }

        // Child not found.
        return null;
    }

    /**
     * Update-type properties get their base value and are saved one by one; the others are deleted
     * and removed from the group. Then one commit, a group reload and a refresh follow. A failed
     * save or commit shows an error dialog and returns before the later steps.
     */
    void doRevertRecursively() throws PersistenceException {

        AdfGroup adfGroup = getGroup().getAdfGroup();

        // Reset configured properties owned by this node (or its children) that update a base
        // value back to the base value; collect the remaining ones for deletion.
        ArrayList<AdfConfiguredProperty> propsToDelete = new ArrayList<AdfConfiguredProperty>();
        // Deletions are collected and done afterwards, so the group's property collection is not
        // changed while it is being iterated.
        for (AdfConfiguredProperty property : adfGroup.getConfiguredProperties()) {
            if (isChildProperty(property)) {
                if (property.isUpdate()) {
                    property.setValue(property.getBaseValue());
                    try {
                        PersistenceService.getInstance().saveOrUpdate(property);
                    } catch (PersistenceException e) {
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                } else {
                    propsToDelete.add(property);
                }
            }
        }

        // Delete unnecessary properties, which have no value to revert since
        // they were set in the group proper.
        for (AdfConfiguredProperty property : propsToDelete) {
            property.delete();
            adfGroup.removeConfiguredProperty(property);
        }

        try {
            PersistenceService.getInstance().commit();
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }

        // Reload the group and refresh this form node.
        getGroup().reload();
        refresh();
    }

    /**
     * Returns null when the node's value is not a Configurable, so callers check for null.
     */
    protected Configurable getConfigurable() {
        Object value = getValue();
        if (value instanceof Configurable) {
            return (Configurable) getValue();
        } else {
            return null;
        }
    }

    /**
     * Registers this node for the table's events; row actions from the table arrive in
     * actionPerformed below.
     */
    protected void initConfigurableTable(ConfigurableTable table) {
        table.addListener(this);
        table.setMode(TableMode.EXPLORER);
    }

    @Override
    public void tableChanged(BaseTableEvent e) {

    }

    @Override
    public void tableStyleChanged(BaseTableEvent e) {

    }

    @Override
    public void selectionChanged(BaseTableEvent e) {

    }

    /**
     * A negative first row is ignored. Only rows holding a configurable are matched, by equal ref,
     * against the direct children, and the first match is selected.
     */
    @Override
    public void actionPerformed(BaseTableEvent e) {

        int row = e.getFirstRow();

        if (row >= 0) {

            BaseTable table = e.getTable();

            String ref = null;
            TableRow itr = table.getRow(row);
            if (itr instanceof ConfigurableTableRow) {
                ref = ((ConfigurableTableRow) itr).getConfigurable().getRef();
            }

            if (ref != null) {
                for (AbstractTreeNode child : getChildren()) {
                    if (child instanceof ConfigurableTreeNode) {
                        Configurable configurable = ((ConfigurableTreeNode) child).getConfigurable();
                        if (configurable != null) {
                            if (ref.equals(configurable.getRef())) {
                                child.setSelected();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void newObjectCreated(Persistent object) {

    }

    /**
     * Reads the assigned security profile, not this node's group, under the key "R.P" for
     * configurable ref R and property name P. A missing entry counts as not allowed.
     */
    protected boolean isAllowed(Configurable configurable, ConfigurableProperty property) {
        SecurityProfile profile = Application.getInstance().getSecurityManager().getAssignedSecurityProfile();
        String key = configurable.getRef() + "." + property.getName();
        Boolean allowed = (Boolean) profile.getValue(key);

        if (allowed == null)
            allowed = false;

        return allowed;
    }
}
