/*
 * Builds the editing form for one query that belongs to a security group. The query is either an
 * existing one or, when none is given, a fresh one created from a business object definition. The
 * static factories choose between a plain query and a row-level security query, and whether the
 * query is new; the constructor then adjusts controls and actions to fit. The type selector
 * switches which control groups are visible, between an object-based layout and an SQL-based one.
 * After a save, the query is added to the group and the surrounding admin tree is refreshed so the
 * change appears there.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.sqlquery.SQLQuerySubModule;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.PromptConfigurationControl;
import com.jalvolio.config.component.QueryColumnsControl;
import com.jalvolio.config.component.SQLControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class QueryForm extends ConfigurableForm {

    /**
     * Used only for the debug trace in doPostSaveChanges.
     */
    private static final Logger s_log = Logger.getLogger(QueryForm.class.getName());
    private Group _group;
    private boolean _isNew;
    private boolean _isRowLevelSecurity;
    private DeleteAction _delete;
    /**
     * Control groups whose visibility doTypeChanged toggles as one set; they are assigned in
     * addControls.
     */
    private ControlGroup _sql, _where, _orderBy;
    private FormControl _type;
    private BaseButton _editColumns;

    private QueryForm(
            ConfigurableTreeNode root,
            Group group,
            BusinessObjectDefinition<? extends Persistent> bod,
            ObjectQuery<? extends Persistent> query,
            boolean isRowLevelSecurity,
            boolean isNew,
            boolean addSaveAndTitle,
            boolean isDistinct) {
        // getQuery is static because it runs before this object exists; it returns the given
        // query, or a newly created one when query is null.
        super(root, group, getQuery(query, bod, isRowLevelSecurity, isDistinct, isNew), true, addSaveAndTitle, addSaveAndTitle, addSaveAndTitle, false);
        // These fields have no initializers, so values that addControls assigned during the super
        // call, such as _type and _editColumns, survive these assignments.
        _group = group;
        _isRowLevelSecurity = isRowLevelSecurity;
        _isNew = isNew;
        // _editColumns is assigned in addControls, which has already run during the super call.
        // When the form made its own new query, the local query is pointed at that query so the
        // getControl calls below work on it.
        if (query == null) {
            _editColumns.setEnabled(false);
            query = (ObjectQuery<? extends Persistent>) getConfigurable();
        } else {
            _editColumns.setEnabled(true);
        }
        setPreferredWidth(900);
        setPreferredHeight(500);

        // A new query is forced to allowed and cannot be changed here; distinct starts unchecked.
        if (isNew) {
            FormControl ctrl = getControl(query, ObjectQuery.ALLOWED);
            ctrl.setEditable(false);
            ctrl.setValue(true);
            FormControl distinctCtrl = getControl(query, ObjectQuery.DISTINCT);
            distinctCtrl.setValue(false);
        } else {
            FormControl sqlControl = getControl(getConfigurable(), ObjectQuery.SQL);
            // For an existing query with SQL access turned off, the SQL text stays visible but
            // becomes read-only.
            if (!SystemProperties.SQL_ACCESS_ENABLED && sqlControl.isVisible()) {
                sqlControl.setEditable(false);
            }
        }
        if (!SystemProperties.SQL_ACCESS_ENABLED) {
            // With SQL access off, the SQL option is removed only when the current type is set and
            // is not "sql". An existing SQL query keeps its option, so the selector can still show
            // its value.
            if (_type.getValue() != null && !_type.getValue().equals("sql")) {
                ((SelectControl)_type).removeOption(Message.SQL_BASED_QUERY);
            }
        }
        // A new plain query is edited as a one-off dialog: cancel closes it and the standard data
        // actions are dropped.
        if (!isRowLevelSecurity && isNew) {
            setPostCancelInsertAction(PostCancelInsertAction.CLOSE);
            setPostCancelUpdateAction(PostCancelUpdateAction.CLOSE);
            removeAllDataActions();
            setTitle(Message.CREATE_NEW_QUERY);
        }
        // Delete is offered only for saved, non-row-level-security queries that are not base
        // queries.
        if (!isNew && !isRowLevelSecurity && !query.isBase()) {
            _delete = new DeleteAction();
            addStandardDataAction(_delete);
            _delete.setEnabled(true);
            _delete.setAllowed();
            _delete.setVisible(true);
        }
        setBusinessObjectName(Message.QUERY);
        // Without a business object definition there is nothing to query as objects, so the type
        // is fixed to SQL.
        if (bod == null) {
            getControl(query, ObjectQuery.TYPE).setValue("sql");
            getControl(query, ObjectQuery.TYPE).setEditable(false);
        }
        // Syncs group visibility with the starting type; the listener only fires on later changes.
        doTypeChanged();
    }

    @Override
    protected void setValue(Configurable configurable, ConfigurableProperty property, Object currentValue) {
        // Base queries are updated only through the superclass; other queries also get the value
        // written straight onto the configurable.
        super.setValue(configurable, property, currentValue);
        if (configurable.isBase()) {
            return;
        }
        configurable.setValue(property, currentValue);
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        // ROW_LEVEL_SECURITY is absent from this list; getValuesByProperty supplies it instead for
        // row-level security forms.
        ArrayList<ConfigurableProperty> properties = new ArrayList<>();
        properties.add(ObjectQuery.ALLOWED);
        properties.add(ObjectQuery.DEFAULT);
        properties.add(ObjectQuery.IS_QUERY_FOLDER);
        properties.add(ObjectQuery.DISTINCT);
        properties.add(ObjectQuery.SHOW_LOGICAL_DELETES);
        properties.add(ObjectQuery.NAME);
        properties.add(ObjectQuery.ORDER_BY);
        properties.add(ObjectQuery.PAGE_SIZE);
        properties.add(ObjectQuery.SHOW_TOTALS);
        properties.add(ObjectQuery.SQL);
        properties.add(ObjectQuery.TYPE);
        properties.add(ObjectQuery.WHERE);
        return properties;
    }

    @Override
    protected Map<ConfigurableProperty, Object> getValuesByProperty() {
        Map<ConfigurableProperty, Object> valuesByProperty = super.getValuesByProperty();
        // Marks a row-level security query as such whenever its values are gathered, whatever the
        // form controls hold.
        if (_isRowLevelSecurity) {
            valuesByProperty.put(ObjectQuery.ROW_LEVEL_SECURITY, true);
        }
        return valuesByProperty;
    }

    private static Configurable getQuery(ObjectQuery<? extends Persistent> query,
            BusinessObjectDefinition<? extends Persistent> bod,
            boolean isRowLevelSecurity,
            boolean isDistinct,
            boolean isNew) {
        // Example: newQueryForm(root, group, bod) passes query null, so a new ObjectQuery over bod
        // is built here.
        if (query == null) {
            return createNewQuery(bod, isRowLevelSecurity, isDistinct, isNew);
        }
        return query;
    }

    /**
     * New row-level security query for a definition, without the save buttons and title the
     * plain-query factories request.
     */
    static QueryForm newRowLevelSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        return new QueryForm(root, group, bod, null, true, true, false, true);
    }

    /**
     * Edits an existing row-level security query; its definition is taken from the query itself.
     */
    static QueryForm newRowLevelSecurityForm(ConfigurableTreeNode root, Group group, ObjectQuery<? extends Persistent> rls) {
        return new QueryForm(root, group, rls.getFrom(), rls, true, false, false, true);
    }

    /**
     * New plain query with save buttons and title; used by the table's create action.
     */
    public static QueryForm newQueryForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        return new QueryForm(root, group, bod, null, false, true, true, true);
    }

    /**
     * Edits an existing plain query; used by QueryNode to build its content.
     */
    public static QueryForm newQueryForm(ConfigurableTreeNode root, Group group, ObjectQuery<? extends Persistent> query) {
        return new QueryForm(root, group, query.getFrom(), query, false, false, true, true);
    }

    @Override
    protected void addControls() {
        // General settings are laid out in two columns; the SQL and WHERE groups below use one.
        addGroup(Message.GENERAL, 2);
        FormControl nameControl = getControl(getConfigurable(), ObjectQuery.NAME);
        nameControl.setRequired(true);
        addControl(nameControl);
        _type = getControl(getConfigurable(), ObjectQuery.TYPE);
        // Changing the type redraws which groups are shown.
        _type.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doTypeChanged();
            }
        });
        addControl(_type);
        addControl(getControl(getConfigurable(), ObjectQuery.IS_QUERY_FOLDER));
        addControl(getControl(getConfigurable(), ObjectQuery.PAGE_SIZE));
        addControl(getControl(getConfigurable(), ObjectQuery.SHOW_TOTALS));
        addControl(getControl(getConfigurable(), ObjectQuery.DISTINCT));
        addControl(getControl(getConfigurable(), ObjectQuery.SHOW_LOGICAL_DELETES));
        Row row = new Row();
        _editColumns = new BaseButton(Message.EDIT_COLUMNS.append("..."));
        _editColumns.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doEditColumns();
            }
        });
        row.add(_editColumns);
        addControl(row);

        _sql = addGroup(Message.SQL, 1);
        FormControl sqlCtrl = getControl(getConfigurable(), ObjectQuery.SQL);
        addControl(sqlCtrl);
        // The SQL control and the columns and prompt configuration controls are linked both ways,
        // so each can reach the other. This relies on these controls being of the cast types.
        FormControl columnsCtrl = getControl(getConfigurable(), ObjectQuery.COLUMNS);
        ((QueryColumnsControl)columnsCtrl).setColumnSourceControl(sqlCtrl);
        ((SQLControl)sqlCtrl).setColumnsControl(((QueryColumnsControl)columnsCtrl));
        addControl(columnsCtrl);
        FormControl promptConfigCtrl = getControl(getConfigurable(), ObjectQuery.PROMPT_CONFIG);
        ((PromptConfigurationControl)promptConfigCtrl).setSQLControl(sqlCtrl);
        ((SQLControl)sqlCtrl).setPromptConfigControl((PromptConfigurationControl)promptConfigCtrl);
        addControl(promptConfigCtrl);

        _where = addGroup(Message.WHERE, 1);
        FormControl ctrl = getControl(getConfigurable(), ObjectQuery.WHERE);
        // The group heading already names the WHERE clause, so the control's own label is hidden.
        ctrl.setLabelVisible(false);
        addControl(ctrl);

        _orderBy = addGroup(Message.ORDER_BY);
        addControl(getControl(getConfigurable(), ObjectQuery.ORDER_BY));
    }

    protected void doTypeChanged() {
        // A null type changes nothing. "object" shows the object-based settings; every other value
        // shows the SQL group and hides distinct, logical deletes, columns, WHERE and ORDER BY.
        if (_type.getValue() != null) {
            if (_type.getValue().equals("object")) {
                _sql.setVisible(false);
                getControl(getConfigurable(), ObjectQuery.DISTINCT).setVisible(true);
                getControl(getConfigurable(), ObjectQuery.SHOW_LOGICAL_DELETES).setVisible(true);
                _editColumns.setVisible(true);
                _where.setVisible(true);
                _orderBy.setVisible(true);
            } else {
                _sql.setVisible(true);
                getControl(getConfigurable(), ObjectQuery.DISTINCT).setVisible(false);
                getControl(getConfigurable(), ObjectQuery.SHOW_LOGICAL_DELETES).setVisible(false);
                _editColumns.setVisible(false);
                _where.setVisible(false);
                _orderBy.setVisible(false);
            }
        }
    }

    private void doEditColumns() {
        // Builds the default table for the query's definition, applies this query as its row-level
        // security, and opens the group's table customization dialog on it. getFrom must be
        // non-null here.
        ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>) getConfigurable();
        BaseTable table = query.getFrom().createDefaultTable();
        table.setRowLevelSecurity(query);
        new CustomizeTableDialog(table, _group).setVisible(true);
    }

    private static ObjectQuery<? extends Persistent> createNewQuery(BusinessObjectDefinition<? extends Persistent> bod, boolean required, boolean distinct, boolean isNew) {
        ObjectQuery<? extends Persistent> query = new ObjectQuery<>(bod);
        // Row-level security queries over a definition get a default "all objects" name built from
        // the definition's plural. Only a query that is not new is marked as base.
        if (required && bod != null) {
            query.setName(Message.ALL_OBJECTS.args(bod.getPlural()));
            if (!isNew) {
                query.setBase(true);
            }
        }
        query.setRowLevelSecurity(required);
        query.setDistinct(distinct);
        return query;
    }

    @Override
    protected void setRef(Configurable configurable) {
        ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>)configurable;
        // The ref is made from the current time in milliseconds, prefixed with the definition's
        // ref when there is one. Example: from ref "Customer" and time 12345 give
        // "Customer.12345".
        String name = ""+System.currentTimeMillis();
        if (query.getFrom() == null) {
            configurable.setRef(name);
        } else {
            configurable.setRef(query.getFrom().getRef()+"."+name);
        }
    }

    @Override
    protected void doPostSaveChanges(boolean updating) throws RMException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("in doPostSaveChanges(" + updating + ")");
        }

        // The name is read before close() so the tree child can be found afterwards. A new plain
        // query closes the form and selects its freshly listed node; a row-level security form
        // stays open.
        if (_isNew) {
            FormControl ctrl = getControl(getConfigurable(), ObjectQuery.NAME);
            String queryName = ctrl.getValue().toString();
            _group.addQuery((ObjectQuery) getConfigurable());
                if (!_isRowLevelSecurity) {
                    close();
                    if (getRoot()!=null) {
                        getRoot().refresh();
                        // Looks up the child by the query's name after refresh.
                        AbstractTreeNode child = getRoot().getChild(new Message(queryName));
                        child.setSelected();
                    }
                }

        }
    }

    @Override
    public void doDelete() throws ValidationException, PersistenceException {
        Configurable configurable = getConfigurable();
        // Removes the query from the group and commits at once. The tree then moves selection to
        // the parent of this query's node, so getRoot() must be non-null.
        _group.delete(configurable, false);
        _group.commit();
        getRoot().getParent().refresh();
        getRoot().getParent().setSelected();
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        super.saveChanges();
        // Delete exists only for saved, non-base, plain queries; it is re-enabled once the save
        // succeeds.
        if (_delete != null) {
            _delete.setEnabled(true);
        }
        if (getRoot()!=null) {
            getRoot().refresh(true);
            if (getRoot().getParent() != null) {
                getRoot().getParent().refresh();
            }
        } else {
            // With no tree node, as in the new-query dialog, any SQL query sub-modules of the
            // selected administration module are refreshed instead.
            Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
            if (module instanceof AdministrationModule) {
               for (SubModule m : ((ModuleWithSubModules)module).getSubModules()) {
                   if (m instanceof SQLQuerySubModule) {
                       m.getSubModuleRoot().refresh();
                   }
               }
            }
        }
    }

    @Override
    public void refresh() {
        if (getRoot() != null) {
            AbstractTreeNode nodeToRefresh = getRoot();
            // Walks up from this node, itself included, to the nearest QueriesNode and refreshes
            // it. When there is none, nothing is refreshed.
            while (nodeToRefresh != null && !(nodeToRefresh instanceof QueriesNode)) {
                nodeToRefresh = nodeToRefresh.getParent();
            }
            if (nodeToRefresh != null) {
                nodeToRefresh.refresh();
            }
        }
    }

    @Override
    protected void doRevertPrompt() {
        // Asks for confirmation and reverts only when the dialog was not cancelled.
        MessageDialog dialog = new MessageDialog(Message.REVERT_QUERY, Message.THIS_WILL_REVERT_THIS_QUERY_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    doRevert();
                }
            }
        });
        dialog.setVisible(true);
    }

    @Override
    protected Message getRevertPrompt() {
        // This form builds its own prompt in doRevertPrompt; the two prompt getters throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void validateControls() throws ValidationException {
        super.validateControls();
        if (getControl(ObjectQuery.NAME).getValue() != null) {
            String name = getControl(ObjectQuery.NAME).getValue().toString();
            // isValidName returns an error fragment, or null or empty when the name is acceptable;
            // a fragment becomes a ValidationException that names the control's label.
            String errMsg = StringUtil.isValidName(name);
            if (errMsg != null && errMsg.length() != 0) {
                throw new ValidationException(Message.INVALID_CHARACTER_FOUND_IN.args(errMsg, getControl(ObjectQuery.NAME).getLabel()));
            }
        }
    }

    /**
     * Package-level hook for setting the WHERE expression from outside the form.
     */
    void setWhere(Expression expr) {
        getControl(getConfigurable(), ObjectQuery.WHERE).setValue(expr);
    }

    void setWhereEnabled(boolean enabled) {
        getControl(getConfigurable(), ObjectQuery.WHERE).setEnabled(enabled);
    }

    @Override
    public Configurable getConfigurable() {
        return super.getConfigurable();
    }

    @Override
    public void cancelChanges() {
        // The last action is recorded as cancelled before the base cancel runs, so that logic sees
        // the cancellation.
        super._lastAction = LastAction.CANCELLED;
        super.cancelChanges();
    }
    
}
