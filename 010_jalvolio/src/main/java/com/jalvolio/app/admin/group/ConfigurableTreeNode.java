/*
 * Base tree node for the group administration screens, showing configurable items as one security
 * group sees them. While its children are first built and during refresh, it points the
 * application's security manager at that group. A finally block then reverts to the assigned
 * groups, so child nodes read the group's settings. Refresh restores the earlier selection by ref,
 * walking down through children whose refs are prefixes of it. doRevertRecursively resets or
 * deletes the group's stored properties that the subclass's isChildProperty claims, commits,
 * reloads the group and refreshes. The node also listens to configurable tables, so clicking a row
 * selects the matching child.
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
import com.jalvolio.ui.form.RowSelectionAction;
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

public abstract class ConfigurableTreeNode extends SubModuleTreeNode implements BaseTableListener
{
    /**
     * Group whose configuration this node shows; getChildren and refresh switch the security
     * manager to it, and doRevertRecursively edits its stored properties.
     */
    private Group _group;

    /**
     * Sorting happens only on the call that first builds the children; subclasses that must keep a
     * given order, such as the control group node, turn it off.
     */
    private boolean _sortChildren = true;

    protected ConfigurableTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
            Configurable configurable, Group group)
    {
        super(tree, parent, subModule, configurable);
        _group = group;
        setDisplayValue(new Message(configurable.toString()), false);
    }

    protected ConfigurableTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message label,
                                   Group group)
    {
        super(tree, parent, subModule, label);
        _group = group;
        setDisplayValue(label, false);
    }

    protected Group getGroup()
    {
        return _group;
    }

    protected void setSortChildren(boolean sortChildren)
    {
        _sortChildren = sortChildren;
    }

    @Override
    public Vector<AbstractTreeNode> getChildren()
    {
        // The group switch and the sort apply only while the children are not yet built; later
        // calls return the existing vector as it is.
        boolean revertNeeded = false;
        if (!areChildrenInitialized()) {
            Application.getInstance().getSecurityManager().setGroup(getGroup());
            revertNeeded = true;
        }
        Vector<AbstractTreeNode> children;
        try {
            children = super.getChildren();
            if (revertNeeded) {
                // Sorts the vector returned by super in place, by the nodes' natural ordering.
                if (_sortChildren)
                    Collections.sort(children);
            }
        }
        finally {
            // This revert is in a finally block, so an exception from super.getChildren()
            // does not leave the security manager on this node's group.
            if (revertNeeded)
                Application.getInstance().getSecurityManager().revertToAssignedGroups();
        }
        return children;
    }

    @Override
    public Font getFont()
    {
        return super.getFont();
    }

    protected abstract boolean isChildProperty(AdfConfiguredProperty property);

    @Override
    public void refresh()
    {
        boolean wasSelected = isSelected();
        boolean attemptToPreserveSelectedIndices = true;
        AbstractTreeNode selectedNode = getTree().getSelectedNode();
        String selectedRef = null;

        // When another configurable node is selected, its ref is kept and index-based preservation
        // is turned off, because the selection is restored by ref below. If this node or nothing
        // is selected, super.refresh may keep the selected indices.
        if (selectedNode != null && selectedNode != this
                && (selectedNode instanceof ConfigurableTreeNode)
                && selectedNode.getValue() instanceof Configurable) {

            selectedRef = ((ConfigurableTreeNode) selectedNode).getConfigurable().getRef();
            attemptToPreserveSelectedIndices = false;
        }

        // Children rebuilt by the refresh see this node's group; the finally block restores the
        // assigned groups even if the refresh throws.
        Application.getInstance().getSecurityManager().setGroup(getGroup());
        try {
            super.refresh(attemptToPreserveSelectedIndices);
            boolean selectedChild = false;
            if (selectedRef != null) {
                AbstractTreeNode nodeToSelect = getChildByRef(selectedRef);
                if (nodeToSelect != null) {
                    nodeToSelect.setSelected();
                    selectedChild = true;
                }
            }
            // Falls back to selecting this node when no ref was remembered or no descendant
            // carries it any more.
            if (!selectedChild)
                setSelected();
            // The sub module's content is rebuilt only when this node was selected before the
            // refresh.
            if (wasSelected)
                getSubModule().setContent(createContent());

        }
        finally {
            Application.getInstance().getSecurityManager().revertToAssignedGroups();
        }
    }

    /**
     * Skips the walk when this node has a ref that is not a prefix of the wanted one: with our ref
     * "Orders." and a wanted ref "Items.grid" the result is null at once. Label-only nodes have no
     * ref and always search.
     */
    private AbstractTreeNode getChildByRef(String selectedRef)
    {
        Object value = getValue();
        String ourRef = null;
        if (value instanceof Configurable) {
            Configurable configurable = getConfigurable();
            ourRef = configurable.getRef();
        }
        if (ourRef != null && !selectedRef.startsWith(ourRef))
            return null;

        return getChildByRef(selectedRef, this);
    }

    /**
     * Checks the direct children for an exact ref first, then descends into the first child whose
     * ref is a prefix. For "F.G.c", a child "F.G" is not equal but is a prefix, so its children
     * are searched next. That child's result, even null, is returned. Calling getChildren here can
     * build children that were not built yet.
     */
    private static AbstractTreeNode getChildByRef(String selectedRef, AbstractTreeNode parent)
    {
        Configurable configurableValue = null;
        for (AbstractTreeNode child : parent.getChildren()) {
            if (!(child instanceof ConfigurableTreeNode))
                continue;

            configurableValue = ((ConfigurableTreeNode) child).getConfigurable();
            if (configurableValue != null && ObjectUtil.equals(configurableValue.getRef(), selectedRef))
                return child;
        }

        for (AbstractTreeNode child : parent.getChildren()) {
            if (!(child instanceof ConfigurableTreeNode))
                continue;

            configurableValue = ((ConfigurableTreeNode) child).getConfigurable();
            // Concatenating with "" turns a null ref into the text "null", so startsWith never
            // receives a null argument.
            if (configurableValue != null && selectedRef.startsWith("" + configurableValue.getRef())) {
                return getChildByRef(selectedRef, child);
            }
        }
        return null;
    }

    /**
     * Walks the group's stored properties that isChildProperty assigns to this node: an update
     * gets its base value back and is saved, and any other one is deleted.
     */
    void doRevertRecursively() throws PersistenceException
    {
        AdfGroup group = getGroup().getAdfGroup();

        ArrayList<AdfConfiguredProperty> propsToDelete = new ArrayList<AdfConfiguredProperty>();

        for (AdfConfiguredProperty property : group.getConfiguredProperties()) {
            if (isChildProperty(property)) {
                if (property.isUpdate()) {
                    property.setValue(property.getBaseValue());
                    try {
                        PersistenceService.getInstance().saveOrUpdate(property);
                    }
                    catch (PersistenceException e) {
                        // On a failed save the method shows the error and stops before deleting,
                        // committing, reloading or refreshing.
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                }
                else {
                    propsToDelete.add(property);
                }
            }
        }

        // Deletion runs in a second loop so the group's property collection is not changed while
        // the first loop iterates over it.
        for (AdfConfiguredProperty property : propsToDelete) {
            property.delete();
            group.removeConfiguredProperty(property);
        }

        try {
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        // The group is reloaded after the commit and before the refresh, so the rebuilt nodes show
        // the reverted values.
        getGroup().reload();
        refresh();
    }

    /**
     * Returns null for nodes built with only a label, since their value is not a Configurable.
     */
    protected Configurable getConfigurable()
    {
        Object value = getValue();
        if (value instanceof Configurable)
            return (Configurable) getValue();
        return null;
    }

    protected void initConfigurableTable(ConfigurableTable table)
    {
        // Registering as listener routes row clicks to actionPerformed, which selects the matching
        // child node.
        table.addListener(this);
        table.setMode(TableMode.EXPLORER);
        // A row is a configurable, not a persistent object, so a click only fires actionPerformed.
        table.setRowSelectionAction(RowSelectionAction.FIRE_ACTION_PERFORMED);
    }

    /**
     * Only actionPerformed reacts to table events; this and the other table callbacks below do
     * nothing.
     */
    public void tableChanged(BaseTableEvent e)
    {
    }

    public void tableStyleChanged(BaseTableEvent e)
    {
    }

    public void selectionChanged(BaseTableEvent e)
    {
    }

    /**
     * Clicking a row's name selects the matching child node by ref. It does nothing for a
     * negative row index or for rows that are not ConfigurableTableRow.
     */
    public void actionPerformed(BaseTableEvent e)
    {
        int row = e.getFirstRow();
        if (row >= 0) {
            BaseTable table = e.getTable();
            TableRow tableRow = table.getRow(row);

            String ref = null;
            if (tableRow instanceof ConfigurableTableRow) {
                ref = ((ConfigurableTableRow) tableRow).getConfigurable().getRef();
            }

           if (ref != null) {
                // Only the first child with an equal ref is selected. getChildren builds the
                // children here if needed, with its group switch.
                for (AbstractTreeNode child : getChildren()) {
                    if (child instanceof ConfigurableTreeNode) {
                        if (((ConfigurableTreeNode) child).getConfigurable() != null
                                && ((ConfigurableTreeNode) child).getConfigurable().getRef().equals(ref)) {
                            child.setSelected();
                            break;
                        }
                    }
                }
            }
        }
    }

    public void newObjectCreated(Persistent object)
    {
    }

    /**
     * Reads a Boolean from the assigned security profile under the key ref + "." + property name.
     * For a ref "OrderForm.main" and a property "allowed", the key is "OrderForm.main.allowed". A
     * missing value counts as not allowed.
     */
    protected boolean isAllowed(Configurable configurable, ConfigurableProperty property)
    {
        SecurityProfile profile = Application.getInstance().getSecurityManager().getAssignedSecurityProfile();
        String key = configurable.getRef() + "." + property.getName();
        Boolean allowed = (Boolean) profile.getValue(key);
        if (allowed == null)
            allowed = Boolean.FALSE;
        return allowed;
    }

}
