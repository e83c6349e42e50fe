/*
 * Shows a TableDefinition as a form with its name, a group listing its columns through a
 * ColumnTable in explorer mode, and, only when SystemProperties.SQL_ACCESS_ENABLED is set, a data
 * tab. The tab pre-fills a "SELECT * FROM <table>" query and runs it at once into an SQLTable. The
 * GO button validates the typed text, then swaps the result table for a new one built from that
 * text. Only the newest result table stays attached to the tab content.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.sql.SQLTable;

import java.util.HashMap;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * BaseForm subclass for displaying and modifying TableDefinition objects.
 * 
 * @see com.jalvolio.metadata.TableDefinition
 */
final class TableForm extends BaseForm {

    /**
     * Related tab for running SELECT queries against the table's data.
     */
    static final class TableDataTab extends RelatedTab {

        /**
         * Only the name is used, to seed the default query.
         */
        private TableDefinition _tableDefn;
        /**
         * The result table currently shown; kept so doExecuteQuery can detach it before adding its
         * replacement.
         */
        private SQLTable _table;

        private TableDataTab(TableDefinition table) {
            super(Message.DATA);

            _tableDefn = table;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.jalvolio.ui.form.RelatedTab#setObject(com.jalvolio.or.Persistent)
         */
        public void setObject(Persistent object) {

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.jalvolio.ui.form.RelatedTab#createRelatedContent(com.jalvolio.or.Persistent)
         */
        protected Component createRelatedContent(Persistent object) {
            // The layout is a row holding the SQL text area and the GO button, with the result
            // table below it.
            Column col = new Column();

            Row row = new Row();

            final TextAreaControl sql = new TextAreaControl(Message.SQL, false);
            sql.setMode(FormMode.EDIT);
            // For a table named ORDERS the editor starts with "SELECT * FROM ORDERS".
            sql.setValue(new StringBuilder("SELECT * FROM ").append(_tableDefn.getName()).toString());
            RowLayoutData rld = new RowLayoutData();
            // The text area takes the full row width, which pushes the GO button to the row's end.
            rld.setWidth(new Extent(100, Extent.PERCENT));
            sql.setLayoutData(rld);
            row.add(sql);

            BaseButton go = new BaseButton(Message.GO);
            go.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The text area is read when the button is clicked, so the query that runs is
                    // whatever the user typed, not the default.
                    doExecuteQuery((String) sql.getValue());
                }
            });
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            go.setLayoutData(rld);
            row.add(go);

            col.add(row);

            // The default query runs while the content is built, so data is visible before any
            // click.
            _table = createTable((String) sql.getValue());
            col.add(_table);

            return col;
        }

        final void doExecuteQuery(String sql) {
            // A null or blank query is ignored silently, with no dialog.
            if (sql == null) {
                return;
            }

            sql = sql.trim();

            if (sql.length() == 0) {
                return;
            }

            // The prefix check is case-insensitive and runs on the trimmed text, so "  Select id
            // FROM t" passes while any statement not starting with "select" is refused.
            if (!sql.toLowerCase().startsWith("select")) {
                new MessageDialog(Message.ERROR, Message.ONLY_SELECT_STATEMENTS_CAN_BE_EXECUTED_FROM_HERE, Buttons.OK).setVisible(true);
                return;
            }

            // Any semicolon is refused, even one inside a quoted literal, so exactly one statement
            // can reach the query.
            if (sql.indexOf(";") != -1) {
                new MessageDialog(Message.ERROR, Message.ONLY_ONE_SELECT_STATEMENT_CAN_BE_EXECUTED_FROM_HERE, Buttons.OK).setVisible(true);
                return;
            }

            // The old table is detached only if it still has a parent, so a table that was never
            // attached or was already removed causes no error.
            if (_table != null && _table.getParent() != null) {
                _table.getParent().remove(_table);
            }

            _table = createTable(sql);
            // The new table is appended at the end of the tab content, below the query row.
            this.getContent().add(_table);
        }

        private static SQLTable createTable(String sql) {
            ObjectQuery query = new ObjectQuery(sql);
            SQLTable table = new SQLTable(query);

            // The page size comes from the shared table preference, not a value fixed here.
            table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
            // The search runs with an empty criteria map when the table is built, so the results
            // exist before the table is returned.
            table.search(new HashMap<String, Object>());
            table.setTitle(Message.RESULTS);
            table.setAdvanceSearchLinkVisible(false);
            ColumnLayoutData cld = new ColumnLayoutData();
            // The 20-pixel top inset separates the results from the query row.
            cld.setInsets(new Insets(0, 20, 0, 0));
            table.setLayoutData(cld);
            return table;
        }
    }

    /**
     * Default ctor.
     * 
     * @param tableNode node tree node containing table definition.
     * @param table TableDefinition object to display.
     */
    TableForm(TableNode tableNode, TableDefinition table) {
        // fields group
        addGroup(Message.TABLE_INFO);

        FormControl name = new TextFieldControl(Message.NAME, false);
        name.setValue(table.getName());
        addControl(name);

        // Explorer mode is set before the table is wrapped in the group.
        ColumnTable columns = new ColumnTable(tableNode, table);
        columns.setMode(TableMode.EXPLORER);
        TableControlGroup controlGroup = new TableControlGroup(this, Message.COLUMNS, columns);
        addGroup(controlGroup);

        // The flag is read once, when the form is built; changing it later does not add or remove
        // the tab on existing forms.
        if (SystemProperties.SQL_ACCESS_ENABLED) {
            this.addRelatedTab(new TableDataTab(table));
        }
    }
}
