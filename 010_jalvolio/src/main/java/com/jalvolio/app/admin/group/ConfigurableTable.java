package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableComparator;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PendingChanges;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.SelectAllHeaderCell;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.TreeNodeLink;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Base table for editing configurable properties of one group: column 0 names the row's
 * configurable, and column n (n >= 1) edits _properties.get(n - 1).
 */
public abstract class ConfigurableTable extends BaseTable {
    private static final Logger s_log = Logger.getLogger(ConfigurableTable.class.getName());

    /**
     * A special kind of dialog for confirming cascade changes that will display its own information message.
     */
    private static final class CascadePrompt extends MessageDialog {
        /**
         * The changes this prompt will cascade when the user confirms.
         */
        private PendingChanges _pendingChanges;
        private String _componentType;
        private String _fieldName;
        private String _configurationComment;
        
        private CascadePrompt(PendingChanges pendingChanges, String componentType, String fieldName, String configurationComment) {
            super(MessageAdministration.CONFIRM_CASCADE, MessageAdministration.CASCADE_EXPLAINED, Buttons.YES_NO);
            _pendingChanges = pendingChanges;
            _componentType = componentType;
            _fieldName = fieldName;
            _configurationComment = configurationComment;
        }

        /**
         * The cascade runs only on the confirming button, after the dialog's own OK handling.
         */
        @Override
        public void doOK() {
            super.doOK();
            _pendingChanges.cascadeChanges(_componentType, _fieldName, _configurationComment);
        }
    }
    /**
     * A table cell provider that uses select-all header cells for boolean property columns.
     */
    private static final class MyTableCellProvider extends DefaultTableCellProvider {
        private MyTableCellProvider(BaseTable table) {
            super(table);
        }
        
        /**
         * Column 0 is the name column and gets a plain header; other columns map to _properties by
         * index minus one, so column 3 reads _properties.get(2).
         */
        @Override
        public Component createHeaderCell(BaseTable table, Attribute attribute) {
            int col = table.getColumnIndex(attribute);
            if (col == 0) {
                return super.createHeaderCell(table, attribute);
            } else {
                ConfigurableProperty configurable = ((ConfigurableTable)table)._properties.get(col - 1);
                if (configurable instanceof BooleanProperty) {
                    // Boolean columns get a select-all header whose label ends in "?".
                    Message columnLabel = attribute.getColumnLabel().append("?");
                    return new MySelectAllHeaderCell(table, columnLabel, col);
                } else {
                    return super.createHeaderCell(table, attribute);
                }
            }
        }
    }
    /**
     * Header cell that sets every editable checkbox in its column to the select-all state.
     */
    private static final class MySelectAllHeaderCell extends SelectAllHeaderCell {
        private int _column;
        
        private MySelectAllHeaderCell(BaseTable table, Message columnLabel, int column) {
            super(table, columnLabel, true);
            _column = column;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The same Boolean is applied to every row, so one click flips the whole column the
            // same way.
            Object value = new Boolean(super.isSelectAllEvent(e));
            BaseTable table = getTable();
            Attribute attribute = table.getAttribute(_column);
            // loop thru table and set selection on all checkboxes
            int numRows = table.getRowCount();
            for (int i = 0; i < numRows; i++) {
                // Assumes every row in this table is a ConfigurableTableRow and that the column's
                // control is a FormControl; a name-column attribute would give a null control
                // here.
                ConfigurableTableRow row = (ConfigurableTableRow)table.getRow(i);
                FormControl ctrl = (FormControl)row.getControl(attribute);
                // Read-only controls are left as they are, so select-all never changes a value the
                // user cannot edit.
                if (ctrl.isEditable()) {
                    ctrl.setValue(value);
                }
            }
        }
    }
    /** the root node of the tree where we are displaying this table. */
    private ConfigurableTreeNode _root;
    /** the group node indirectly under root, which is used for configuring what we want. */
    private Group _group;
    
    /** the properties being configured. */
    private List<ConfigurableProperty> _properties;
    
    private Message _title;
    
    /** the comment recorded with the configuration tracking of the changes saved from this table. */
    private String _configurationCommentForTracking = null;
    /** whether the comment has been given since the last save. */
    private boolean _configurationCommentSetForTracking = false;
    /** whether saving this table on its own asks for the comment; a form holding the table asks instead. */
    private boolean _shouldDisplayCommentPromptForTracking = true;
    
    /**
     * Constructor.
     * @param group the group we are configuring
     * @param nameColumnLabel the label to display for the left-most column that identifies what this row stands for.
     * @param title the label to display for this table.
     */
    protected ConfigurableTable(Group group, Message nameColumnLabel, Message title) {
        // This form passes no root, so the revert and recursive-revert paths cannot be used;
        // addSave is false, so no revert button is added either.
        this(null, group, nameColumnLabel, null, false);
        _title = title;
        // Turned off after the delegated constructor turned the action bar on.
        setActionBarVisible(false);
    }

    /**
     * Constructor.
     * @param root
     * @param group
     * @param nameColumnLabel
     * @param componentTypeIconName the name of the icon to use for this component type.
     * @param addSave if we want to add a save button or not.
     */
    protected ConfigurableTable(ConfigurableTreeNode root,
                                Group group,
                                Message nameColumnLabel,
                                String componentTypeIconName,
                                boolean addSave) {
        this(root, group, nameColumnLabel, componentTypeIconName, addSave, true);
    }
    
    /**
     * Constructor.
     * @param root
     * @param group
     * @param nameColumnLabel
     * @param componentTypeIconName the name of the icon to use for this component type.
     * @param addSave if we want to add a save button or not.
     */
    protected ConfigurableTable(ConfigurableTreeNode root,
                                Group group,
                                Message nameColumnLabel,
                                String componentTypeIconName,
                                boolean addSave,
                                boolean addRevert) {
        _root = root;
        _group = group;
        // The cell provider must be set before columns are added so that header cells are created
        // through it.
        setCellProvider(new MyTableCellProvider(this));
        setPagingBarVisible(false);
        setQueriesVisible(false);
        setQuickSearchVisible(false);
        setAdvanceSearchLinkVisible(false);
        setSearchVisible(false);
        setRolloverEnabled(false);
        setSelectable(false);
        setSortable(false);
        
        // add the left nav column first:
        CustomAttribute attribute = new CustomAttribute(null, nameColumnLabel.getUnTranslatedText());
        attribute.setColumnLabel(nameColumnLabel);
        addColumn(attribute, true);
        
        // add the columns for editing.
        _properties = getEditableProperties();
        for (Iterator<ConfigurableProperty> i = _properties.iterator(); i.hasNext();) {
            ConfigurableProperty configurable = i.next();
            addColumn(configurable.getLabel().getUnTranslatedText(), configurable.getLabel());
        }
        
        setActionBarVisible(true);
        if (componentTypeIconName != null) {
            setTitle(createTitle(componentTypeIconName));
        }
        if (addSave) {
            // Revert is offered only to system administrators with multi-customer enabled, and
            // only when a save button is added.
            if (addRevert && Application.getInstance().isSystemAdministrator()
                    && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                BaseButton revert = new BaseButton(Message.REVERT.append("..."));
                revert.setIconName("revert");
                revert.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doRevertPrompt();
                    };
                });
                addDataAction(revert);
            }
            SaveAction save = new SaveAction();
            save.setTable(this);
            addDataAction(save);
        }
    }
    
    protected ConfigurableTreeNode getRoot() {
        return _root;
    }

    public Message getTitle() {
        return _title;
    }
    
    /**
     * Asks whether to revert this table only or recursively; the answer is matched by comparing
     * against getRevertPrompt, and anything else takes the recursive path.
     */
    protected void doRevertPrompt() {
        ArrayList<Message> prompts = new ArrayList<Message>();
        prompts.add(getRevertPrompt());
        prompts.add(getRevertRecursivelyPrompt());
        PromptDialog dialog = new PromptDialog(Message.REVERT_CHANGES, prompts, Message.WHAT_CHANGES_DO_YOU_WANT_TO_REVERT, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    Message selectedPrompt = (Message)((PromptDialog)d).getSelectedPrompt();
                    if (selectedPrompt.equals(getRevertPrompt())) {
                        doRevert();
                    } else {
                        try {
                            doRevertRecursively();
                        } catch (PersistenceException e) {
                            new ErrorDialog(e).setVisible(true);
                        }
                    }
                }
            }
        });
        dialog.setVisible(true);
    }
    
    protected void doRevert() {
        Group group = getGroup();
        int numRows = getRowCount();
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            if (row instanceof ConfigurableTableRow) {
                ConfigurableTableRow ctr = (ConfigurableTableRow)row;
                // isBase is checked twice on the same configurable; only base configurables are
                // reverted.
                if (ctr.getConfigurable().isBase()) {
                    Configurable configurable = ctr.getConfigurable();
                    if (configurable.isBase()) {
                        doRevert(group, (ConfigurableTableRow)getRow(i));
                    }
                }
            }
        }
        // Each row's revert already commits; this final commit and refresh follow them. Requires a
        // non-null root.
        group.commit();
        _root.refresh();
    }

    protected void doRevert(Group group, ConfigurableTableRow row) {
        Configurable configurable = row.getConfigurable();
        group.revert(configurable, getEditableProperties());
        group.commit();
    }
    
    protected void doRevertRecursively() throws PersistenceException {
        // Recursive revert needs the tree; tables built without a root fail here.
        if (_root == null) {
            throw new RMRuntimeException("Not expecting root to be null!");
        }
        _root.doRevertRecursively();
    }

    protected Group getGroup() {
        return _group;
    }

    /**
     * Creates the title for this table.
     * @param componentTypeIconName the icon to use for this table.
     * @return the title for this table.
     */
    private Row createTitle(String componentTypeIconName) {
        Row row = new Row();
        AbstractTreeNode node = _root;
        // Inserting at index 0 each time puts ancestors to the left, so the row reads from top of
        // the tree to this node.
        int maxElements = 4;
        int elementCount = 0;
        BaseLabel lastElement = null;
        while (node != null) {
            if (node == _root) {
                lastElement = new BaseLabel(getText(node));
                lastElement.setFont(BaseFont.LABEL_BIGGER);
                lastElement.setForeground(Color.BLACK);
                RowLayoutData rld = new RowLayoutData();
                rld.setInsets(new Insets(5, 0, 0, 0));
                lastElement.setLayoutData(rld);
                row.add(lastElement, 0);
            } else {
                TreeNodeLink link = new TreeNodeLink(node, getText(node));
                RowLayoutData rld = new RowLayoutData();
                rld.setInsets(new Insets(5, 0, 0, 0));
                link.setLayoutData(rld);
                row.add(link, 0);
            }
            // The group node is the leftmost level shown; nothing above it is added.
            if (node instanceof GroupNode) {
                // we only show up to the group node
                break;
            }
            BaseLabel l = new BaseLabel(Message.SIGN_MORE);
            l.setFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.PLAIN, new Extent(15)));
            l.setForeground(Color.BLACK);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 0, 0, 0));
            l.setLayoutData(rld);
            row.add(l, 0);
            
            node = node.getParent();
            // After four nodes, if more ancestors remain, a "..." marker goes in their place.
            if (++elementCount != maxElements) {
                continue;
            }
            if (node != null) {
                l = new BaseLabel("...");
                l.setFont(BaseFont.LABEL_BIGGER);
                l.setForeground(Color.BLACK);
                rld = new RowLayoutData();
                rld.setInsets(new Insets(5, 0, 0, 0));
                l.setLayoutData(rld);
                row.add(l, 0);    
            }
            break;
        }
        BaseImage img = BaseImage.getImage(getIconPath(), componentTypeIconName + "24");
        row.add(new Icon(img, 24, 24), 0);
        // Caps the title at 10 components, dropping from the right end.
        while (row.getComponentCount() > 10) {
            row.remove(10);
        }
        return row;
    }
    
    /**
     * Returns the resource path the title icon is loaded from.
     */
    protected ResourcePath getIconPath() {
        return ResourcePath.IMAGE_ICON;
    }

    /**
     * Returns the text for this node.
     * @param o the node to get the text for.
     * @return the text.
     */
    private static Message getText(Object o) {
        // Text longer than 25 characters is cut to 25 and "..." is added, so a 30-character name
        // shows as 28 characters.
        String text = o.toString();
        if (text.length() > 25) {
            return new Message(text.substring(0, 25) + "...");
        } else {
            return new Message(text);
        }
    }

    /**
     * Puts a temporary hold on the group, so we can use it for deciding what to draw on screen.
     */
    public void validate() {
        long t0 = System.currentTimeMillis();
        if (Application.getInstance().getSecurityManager() != null) {
            Application.getInstance().getSecurityManager().setGroup(getGroup());
        }
        long t1 = System.currentTimeMillis();
        super.validate();
        getInternalTable().validate();
        long t2 = System.currentTimeMillis();
        if (Application.getInstance().getSecurityManager() != null) {
            Application.getInstance().getSecurityManager().revertToAssignedGroups();
        }
        long t3 = System.currentTimeMillis();
        
        s_log.debug("It took " + (t1 - t0) + "ms to temporarily override the assigned group and took " + (t3 - t2) + "ms to revert to assigned");
    }
    
    /**
     * Sets the rows for this table with initialized tablerows.
     */
    public void setConfigurableObjects(List<? extends Configurable> configurableObjects) {
        // Sorting runs while this group is in effect, so the comparator sees values as this group
        // has them. This method, unlike validate, assumes a security manager exists.
        Application.getInstance().getSecurityManager().setGroup(getGroup());
        Collections.sort(configurableObjects, new ConfigurableComparator());
        Application.getInstance().getSecurityManager().revertToAssignedGroups();
        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        int row = 0;
        for (Iterator<? extends Configurable> iter = configurableObjects.iterator(); iter.hasNext();) {
            Configurable configurable = iter.next();
            // Every row shares the one _properties list, so column indexes match the table's
            // columns.
            rows.add(createRow(row, configurable, _properties));
            row++;
        }
        setRows(rows);
    }
    
    protected TableRow createRow(int row, Configurable configurable, List<ConfigurableProperty> properties) {
        return new ConfigurableTableRow(this, _group, configurable, properties);
    }
    
    /**
     * When values changed and no comment has been given, the comment is asked for first and the save
     * runs once the prompt is answered; the changed values are then tracked with that comment.
     */
    public void saveChanges() throws ValidationException, PersistenceException {
        validateControls();
        if (_shouldDisplayCommentPromptForTracking && !_configurationCommentSetForTracking && isChangesFound()) {
            promptCommentDialogForTracking();
            return;
        }
        super.saveChanges();
        insertTrackingForUpdate();
        refresh();
    }
    
    private void promptCommentDialogForTracking() {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog d) {
                    // A cancelled prompt saves nothing.
                    if (!d.isCanceled()) {
                        completeSave(promptDialog.getEnteredText());
                    }
                }
            });
            promptDialog.setVisible(true);
        } else {
            completeSave(null);
        }
    }
    
    private void completeSave(String configurationComment) {
        setConfigurationCommentForTracking(configurationComment);
        try {
            saveChanges();
        } catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
            s_log.error(e);
        }
    }
    
    /**
     * Writes one tracking per changed value; a failure is only logged, the saved changes stay. The
     * saved values become the originals the next save compares against.
     */
    private void insertTrackingForUpdate() {
        try {
            PersistenceService persistenceService = PersistenceService.getInstance();
            List<ConfigurationTracking> trackings = getTrackingsForUpdateConfiguration();
            for (ConfigurationTracking tracking : trackings) {
                persistenceService.saveOrUpdate(tracking);
            }
            if (!trackings.isEmpty()) {
                persistenceService.commit();
            }
        } catch (Exception e) {
            s_log.error(e);
        }
        for (ConfigurableTableRow row : getConfigurableRows()) {
            row.getForm().getOrigValuesMapForTracking().clear();
            row.getForm().initOrigValuesMapForTracking();
        }
        _configurationCommentForTracking = null;
        _configurationCommentSetForTracking = false;
    }
    
    /**
     * The rows of all pages: like applyChanges, a paged table is moved to its first page to reach them.
     */
    private List<ConfigurableTableRow> getConfigurableRows() {
        List<ConfigurableTableRow> rows = new ArrayList<ConfigurableTableRow>();
        int numRows = getRowCount();
        if (getPageCount() > 0) {
            setPage(0);
            numRows = getTotalRowCount();
        }
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            if (row instanceof ConfigurableTableRow) {
                rows.add((ConfigurableTableRow)row);
            }
        }
        return rows;
    }
    
    /**
     * Whether a value in any row differs from the value it had when its control was created.
     */
    public boolean isChangesFound() {
        for (ConfigurableTableRow row : getConfigurableRows()) {
            if (row.getForm().isChangeFound()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Creates the trackings of the changed values of all rows, with the comment set on this table.
     */
    public List<ConfigurationTracking> getTrackingsForUpdateConfiguration() {
        List<ConfigurationTracking> trackings = new ArrayList<ConfigurationTracking>();
        for (ConfigurableTableRow row : getConfigurableRows()) {
            row.getForm().setConfigurationCommentForTracking(_configurationCommentForTracking);
            trackings.addAll(row.getForm().getTrackingsForUpdateConfiguration());
        }
        return trackings;
    }
    
    public void setConfigurationCommentForTracking(String configurationComment) {
        _configurationCommentForTracking = configurationComment;
        _configurationCommentSetForTracking = true;
    }
    
    public void setShouldDisplayCommentPromptForTracking(boolean shouldDisplayCommentPromptForTracking) {
        _shouldDisplayCommentPromptForTracking = shouldDisplayCommentPromptForTracking;
    }
    
    public void refresh() {
        _root.refresh();
    }
    
    protected void commitChanges() throws PersistenceException {
        // The group is committed before the base commit; pending changes that can cascade are
        // handled only for the default role.
        PendingChanges pendingChanges = getGroup().commit(true);
        super.commitChanges();
        if (getGroup() instanceof DefaultRole) {
            if (pendingChanges != null) {
                // do refresh now in case user choose to cascade the changes
                if (this instanceof BusinessObjectTable) {
                    // Reloading before the cascade prompt means that what the user sees is current
                    // if they choose to cascade.
                    GroupManager.getInstance().reload(true, true, false, false, false, false);
                }
                // The prompt is shown only when there is something to cascade.
                if (pendingChanges.getChangesToCascade().size() > 0) {
                    // prompt the user on whether he wants to cascade the changes
                    List<ConfigurableTableRow> rows = getConfigurableRows();
                    String componentType = rows.isEmpty() ? null : rows.get(0).getConfigurable().getComponentType();
                    new CascadePrompt(pendingChanges, componentType, getAttribute(0).getColumnLabel().getUnTranslatedText(),
                            _configurationCommentForTracking).setVisible(true);
                }
            }
        }
    }
    
    protected void commitAndRefresh() throws ValidationException, PersistenceException {
        saveChanges();
    }
    
    protected Object getValue(Configurable configurable, ConfigurableProperty property) {
        return getGroup().getValue(configurable, property);
    }
    
    protected void setValue(Configurable configurable, ConfigurableProperty property, Object value) {
        getGroup().setValue(configurable, property, value);
    }

    protected abstract List<ConfigurableProperty> getEditableProperties();
    
    protected abstract Message getRevertPrompt();
    
    protected abstract Message getRevertRecursivelyPrompt();
}
