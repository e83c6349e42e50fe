/*
 * Edits a list of QueryColumn values through a popup, where the list follows a source control
 * given to setColumnSourceControl: SQL text in SQL mode, or a list of Attribute in attribute mode.
 * Each refresh rebuilds the list from that source and carries over the settings of stored columns
 * whose names match ignoring case, then stores the result with setValue. doPopup refreshes, then
 * opens QueryColumnsDialog on the resulting list. The dialog's table rows write edits straight
 * into those QueryColumn objects, with table column i editing list entry i-1, and on OK the
 * control's text is rebuilt from the labels. The source control must be set before doPopup or
 * updateColumns, which read it without a null check.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.PseudoBusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberWithSeparatorFormat;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * _sqlMode is fixed at construction and selects both the refresh path and which rows the dialog
 * shows; _group is only handed on to the dialog for the hyperlink editors.
 */
public class QueryColumnsControl extends PopupControl {
    public static final Logger s_log = Logger.getLogger(QueryColumnsControl.class.getName());
    private Group _group;
    /**
     * Null until setColumnSourceControl is called; getControlValue tolerates null here, but the
     * refresh methods dereference it directly.
     */
    private FormControl _columnSource;
    private boolean _sqlMode;

    public QueryColumnsControl(Group group, boolean sqlMode) {
        super(ControlType.POPUP_LIST, MessageReport.CONFIGURE_LABELS_ETC, false);
        _group = group;
        _sqlMode = sqlMode;
    }

    public void setColumnSourceControl(FormControl columnSource) {
        _columnSource = columnSource;
    }

    /**
     * Shows a non-empty list as its labels joined by ", ", so labels Name and Amount give "Name,
     * Amount"; anything else, including an empty list, goes to the superclass. While msg is still
     * null each label replaces it, so leading null labels are dropped, and if every label is null
     * the text is empty.
     */
    @SuppressWarnings("unchecked")
	@Override
    protected void setTextfieldValue(Object value) {
        if (value != null && value instanceof List && !((List) value).isEmpty()) {
            List<QueryColumn> columnConfig = (List<QueryColumn>) value;
            Message msg = null;
            for (QueryColumn qc : columnConfig) {
                if (msg == null) {
                    msg = qc.getLabel();
                } else {
                    msg = msg.append(", ");
                    msg = msg.append(qc.getLabel());
                }
            }
            if (msg == null) {
                msg = new Message("");
            }
            getTextComponent().setText(msg.getTranslatedText());
        } else {
            super.setTextfieldValue(value);
        }
    }

    /**
     * Refreshes before reading so the dialog sees columns from the current SQL or attribute
     * selection. Any failure, including an empty list, blank SQL or an unsupported database
     * dialect, is shown in an ErrorDialog rather than thrown to the caller.
     */
    public void doPopup() {
        try {
            updateColumns();
            // Reads through super to skip the overridden getControlValue, which in SQL mode would
            // run the refresh a second time.
            List<QueryColumn> columns = (List<QueryColumn>) super.getControlValue();
            if (columns.size() == 0) {
                throw new RMException(MessageReport.NO_COLUMNS_TO_CONFIGURE);
            }
            BusinessObjectDefinition bod = null;
            // Builds a pseudo definition with one STRING attribute per column name and hands it to
            // the hyperlink row's editors; because it is pseudo, those editors get no Default null
            // text.
            PseudoBusinessObjectDefinition pseudoBod = new PseudoBusinessObjectDefinition(false);
            for (QueryColumn column : columns) {
                pseudoBod.addAttribute(column.getColumnName(), SimpleType.STRING);
            }
            bod = pseudoBod;
            // The dialog is given this same list, so its rows modify the stored QueryColumn
            // objects directly; the control itself is passed so OK can refresh the text.
            new QueryColumnsDialog(_group, columns, bod, _sqlMode, this).setVisible(true);
        }
        catch (Throwable t) {
            new ErrorDialog(t).setVisible(true);
        }
    }

    /**
     * Refreshes the columns from the SQL when it is non-blank. A failed refresh is logged and
     * swallowed, and the stored value is returned unchanged.
     */
    protected Object getControlValue() {
        if (_columnSource != null) {
            try {
                // Only SQL mode refreshes here; in attribute mode the stored list is returned
                // without rebuilding it from the selected attributes.
                if (_sqlMode) {
                    String sql = (String) _columnSource.getValue();
                    if (sql != null && sql.trim().length() > 0) {
                        updateColumns();
                    }
                }
            }
            catch (Throwable e) {
                s_log.error(e);
            }
        }
        return super.getControlValue();
    }

    /**
     * Dispatches on the mode fixed at construction; the SQL path throws RMException for blank SQL
     * or a column name returned twice.
     */
    public void updateColumns() throws RMException {
        if (_sqlMode) {
            updateColumnsInSQLMode();
        }
        else {
            updateColumnsInAttributeMode();
        }
    }

    @SuppressWarnings("unchecked")
	private void updateColumnsInSQLMode() throws RMException {
        String sql = (String) _columnSource.getValue();
        if (sql == null || (sql != null && sql.trim().length() == 0)) {
            throw new RMException(Message.YOU_HAVE_TO_DEFINE_THE_SQL_FOR_THIS_QUERY_BEFORE);
        }

        // Each prompt placeholder written as [name] is replaced by a dummy value from SQLControl
        // so the statement can run without user input; a prompt named Region, for example, has
        // every "[Region]" replaced by that prompt's dummy value.
        List<QueryPrompt> prompts = new ObjectQuery<>(sql).getPrompts();
        for (QueryPrompt prompt : prompts) {
            sql = StringUtil.replace(sql, '[' + prompt.getName() + ']', SQLControl.getDummyValueForPrompt(prompt), true);
        }

        // Wrap the SQL so it returns no rows
        StringBuffer sqlToExecute = new StringBuffer();
        // Oracle and DB2 wrap the query as a subselect with the always-false WHERE 1=2, so the
        // database returns column names but no rows.
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            sqlToExecute.append("SELECT * FROM (");
            sqlToExecute.append(sql);
            sqlToExecute.append(") WHERE 1=2");
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            // MySQL needs an alias on a derived table; here it is the letter T followed by the
            // current millisecond count.
            String alias = new StringBuilder("T").append(System.currentTimeMillis()).toString();
            sqlToExecute.append("SELECT * FROM (");
            sqlToExecute.append(sql);
            sqlToExecute.append(") AS ");
            sqlToExecute.append(alias);
            sqlToExecute.append(" WHERE 1=2");
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            // SQL Server uses the paging helper with zero for both numbers; the ROWNUMBER column
            // that form returns is skipped below.
            sqlToExecute.append(JDBCUtil.getSQLServerPagedSQL(sql, 0, 0));
        }
        else {
            // Any other dialect fails with an unchecked exception, which doPopup shows in a dialog
            // and getControlValue logs.
            throw new RMRuntimeException();
        }
        // Column names are read from this result set in its order, and that order becomes the
        // order of the new list.
        ResultSet rs = JDBCUtil.executeQuery(sqlToExecute.toString());
        // The stored columns; getValue would run this refresh again.
        List<QueryColumn> currentColumns = (List<QueryColumn>) super.getControlValue();
        List<QueryColumn> newColumns = new ArrayList<QueryColumn>();
        // Names seen so far; a name returned twice, for example by a join selecting two columns of
        // the same name, stops the refresh with a message naming that column.
        List<String> columnNamesEncountered = new ArrayList<String>();
        for (String columnName : rs.getColumnNames()) {
            if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER && columnName.equals("ROWNUMBER")) {
                continue; // Don't add ROWNUMBER as a query column
            }

            if (columnNamesEncountered.contains(columnName)) {
                throw new RMException(Message.COLUMN_APPEARS_MORE_THAN_ONCE_IN_THE_RESULT_SET_OBJECTS.args(columnName));
            }
            columnNamesEncountered.add(columnName);

            QueryColumn column = null;
            // A stored column whose name matches ignoring case is reused as the same object, so it
            // keeps every setting made earlier; a stored AMOUNT, for instance, is kept for a
            // result column named amount.
            if (currentColumns != null) {
                for (QueryColumn candidate : currentColumns) {
                    if (candidate.getColumnName().equalsIgnoreCase(columnName)) {
                        column = candidate;
                        break;
                    }
                }
            }
            // Names with no match get a fresh QueryColumn, and stored columns missing from the
            // result are left out of the new list.
            if (column == null) {
                column = new QueryColumn(columnName);
            }
            newColumns.add(column);
        }
        // Replaces the stored list, so later reads return the refreshed columns.
        setValue(newColumns);
    }

    /**
     * Builds one column per selected attribute, in selection order, matching stored columns by the
     * attribute's full name ignoring case. Unlike SQL mode, a match yields new
     * QueryColumn(candidate) rather than the stored object, and an unmatched attribute gets a
     * column built from the attribute. The source value must be a non-null list of Attribute.
     */
    @SuppressWarnings("unchecked")
	private void updateColumnsInAttributeMode() {
        List<QueryColumn> currentColumns = (List<QueryColumn>) super.getValue();
        List<QueryColumn> newColumns = new ArrayList<QueryColumn>();
        List<Attribute> selectedAttributes = (List<Attribute>) _columnSource.getValue();
        for (Attribute attribute : selectedAttributes) {
            QueryColumn column = null;
            if (currentColumns != null) {
                for (QueryColumn candidate : currentColumns) {
                    if (candidate.getColumnName().equalsIgnoreCase(attribute.getFullName())) {
                        column = new QueryColumn(candidate);
                        break;
                    }
                }
            }

            if (column == null) {
                column = new QueryColumn(attribute);
            }
            newColumns.add(column);
        }
        setValue(newColumns);
    }

    /**
     * Called by the dialog after a successful OK, so the text field shows the edited labels.
     */
    public void queryColumnsDialogPopupClosed() {
        setTextfieldValue(getValue());
    }

    /**
     * Shows the editing table in an 800 by 400 dialog with OK and Cancel, and keeps the owning
     * control so OK can refresh its text.
     */
    @SuppressWarnings("unchecked")
	private static final class QueryColumnsDialog extends BaseDialog {
        QueryColumnsControl _currentControl;

        private QueryColumnsDialog(Group group, List<QueryColumn> columns, BusinessObjectDefinition<? extends Persistent> bod, boolean sqlMode, QueryColumnsControl ctrl) {
            super(Message.EDIT_COLUMNS.append("..."), 800, 400, true, Buttons.OK_CANCEL);
            QueryColumnsTable table = new QueryColumnsTable(group, columns, bod, sqlMode);
            setContent(table);
            _currentControl = ctrl;
        }

        /**
         * saveChanges runs first; if it throws PersistenceException or ValidationException the
         * error is shown, and both super.doOK and the text refresh are skipped.
         */
        public void doOK() {
            QueryColumnsTable table = (QueryColumnsTable) getContent();
            try {
                table.saveChanges();
                super.doOK(false);
                _currentControl.queryColumnsDialogPopupClosed();
            }
            catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
            }
            catch (ValidationException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }
    }

    /**
     * Lays out a leading caption column plus one table column per query column, and one row per
     * editable property; the format and currency-column rows appear only in SQL mode. Rows are
     * edited in place in form-edit mode, with the action bar, paging bar and selection turned off.
     */
    private static final class QueryColumnsTable extends BaseTable {
        private QueryColumnsTable(Group group, List<QueryColumn> columns, BusinessObjectDefinition<? extends Persistent> bod, boolean sqlMode) {
            addColumn("");
            for (QueryColumn column : columns) {
                addColumn(column.getColumnName(), column.getLabel());
            }
            addRow(new LabelTableRow(this, columns));
            addRow(new HyperlinkActionTableRow(this, group, columns, bod));
            if (sqlMode) {
                addRow(new FormatTableRow(this, columns));
                addRow(new CurrencyColumnNameTableRow(this, columns));
            }
            addRow(new VisibleTableRow(this, columns));
            addRow(new VisibleInNarrowModeTableRow(this, columns));
            setMode(TableMode.FORM_EDIT);
            setActionBarVisible(false);
            setPagingBarVisible(false);
            setSelectable(false);
        }
    }

    /**
     * The pattern shared by every row class below: value 0 is the row caption and value i holds a
     * property of list entry i-1. createControl returns a plain label cell for column 0 and an
     * editor otherwise, and setValue stores the cell value, then writes it back into the
     * QueryColumn.
     */
    @SuppressWarnings("unchecked")
	private static final class LabelTableRow extends EditableTableRow {
        private List<QueryColumn> _columns;

        private LabelTableRow(BaseTable table, List<QueryColumn> columns) {
            super(table, 0);
            _columns = columns;
            addValue(Message.LABEL.append(":"));
            for (QueryColumn column : columns) {
                addValue(column.getLabel());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {
                    TextFieldControl ctrl = new TextFieldControl(Message.LABEL, true);
                    ctrl.setValue(getValue(col));
                    ctrl.setMode(FormMode.EDIT);
                    return ctrl;
                }
            }
        }

        @SuppressWarnings("static-access")
		public void setValue(int col, Object value) {
            super.setValue(col, value);
            // A Message value is reduced to its untranslated text before being written back,
            // rather than its translated form.
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            // Column 0 is the caption, so only columns from 1 onward write back; table column 2,
            // for example, edits _columns.get(1).
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                // Replaces the column's label with a new Message built from the edited text.
                column.setLabel(new Message((String) value));
            }
        }
    }

    /**
     * Row of check boxes setting whether each column is visible.
     */
    private static final class VisibleTableRow extends EditableTableRow {
        private List<QueryColumn> _columns;

        private VisibleTableRow(BaseTable table, List<QueryColumn> columns) {
            super(table, 0);
            _columns = columns;
            addValue(Message.VISIBLE.append("?"));
            for (QueryColumn column : columns) {
                addValue(column.isVisible());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {
                    CheckBoxControl ctrl = new CheckBoxControl(Message.VISIBLE);
                    ctrl.setValue(getValue(col));
                    ctrl.setMode(FormMode.EDIT);
                    return ctrl;
                }
            }
        }

        public void setValue(int col, Object value) {
            super.setValue(col, value);
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                // The value is cast to Boolean, so the check box must supply a Boolean or null.
                column.setVisible((Boolean) value);
            }
        }
    }

    /**
     * Same layout as VisibleTableRow, for the flag used in narrow mode.
     */
    private static final class VisibleInNarrowModeTableRow extends EditableTableRow {
        private List<QueryColumn> _columns;

        private VisibleInNarrowModeTableRow(BaseTable table, List<QueryColumn> columns) {
            super(table, 0);
            _columns = columns;
            addValue(Message.VISIBLE_WHEN_NARROW);
            for (QueryColumn column : columns) {
                addValue(column.isVisibleInNarrowMode());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {
                    CheckBoxControl ctrl = new CheckBoxControl(Message.VISIBLE_WHEN_NARROW);
                    ctrl.setValue(getValue(col));
                    ctrl.setMode(FormMode.EDIT);
                    return ctrl;
                }
            }
        }

        public void setValue(int col, Object value) {
            super.setValue(col, value);
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                column.setVisibleInNarrowMode((Boolean) value);
            }
        }
    }

    /**
     * Row of format choices, shown only in SQL mode; the list offers currency, date, date with
     * time and number, with a null choice labelled as no formatting.
     */
    private static final class FormatTableRow extends EditableTableRow {
        private List<QueryColumn> _columns;

        private FormatTableRow(BaseTable table, List<QueryColumn> columns) {
            super(table, 0);
            _columns = columns;
            addValue(Message.FORMAT_OB);
            for (QueryColumn column : columns) {
                addValue(column.getFormat());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {
                    SelectControl ctrl = new SelectControl(Message.FORMAT, false);
                    ctrl.setNullText(Message.NO_FORMATTING);
                    ctrl.addOption(Format.CURRENCY);
                    ctrl.addOption(Format.DATE);
                    ctrl.addOption(Format.DATE_WITH_TIME);
                    ctrl.addOption(Format.NUMBER);
                    Format format = (Format) getValue(col);
                    // A NumberWithSeparatorFormat is shown as plain NUMBER, since only the four
                    // base formats are offered as options.
                    if (format instanceof NumberWithSeparatorFormat) {
                        format = Format.NUMBER;
                    }
                    ctrl.setValue(format);
                    ctrl.setMode(FormMode.EDIT);
                    return ctrl;
                }
            }
        }

        @SuppressWarnings("static-access")
		public void setValue(int col, Object value) {
            super.setValue(col, value);
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                if (value instanceof Format) {
                    Format format = (Format) value;
                    // Choosing NUMBER stores the formatter returned by getNumberFormatter(0)
                    // rather than the NUMBER constant itself.
                    if (format == Format.NUMBER) {
                        format = format.getNumberFormatter(0);
                    }
                    column.setFormat(format);
                }
            }
        }
    }

    /**
     * Lets each column name a column of the same query as its currency column; the options are
     * every column name in the list, including the column's own.
     */
    private static final class CurrencyColumnNameTableRow extends EditableTableRow {
        private List<QueryColumn> _columns;

        private CurrencyColumnNameTableRow(BaseTable table, List<QueryColumn> columns) {
            super(table, 0);
            _columns = columns;
            addValue(Message.CURRENCY_COLUMN.append(":"));
            for (QueryColumn column : columns) {
                addValue(column.getCurrencyColumnName());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {
                    SelectControl ctrl = new SelectControl(Message.CURRENCY_COLUMN, false);
                    ctrl.setInvalidOptionMode(2);
                    for (QueryColumn column : _columns) {
                        ctrl.addOption(column.getColumnName());
                    }
                    ctrl.setValue(getValue(col));
                    ctrl.setMode(FormMode.EDIT);
                    return ctrl;
                }
            }
        }

        @SuppressWarnings("static-access")
		public void setValue(int col, Object value) {
            super.setValue(col, value);
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                // Stores the chosen column name as a String on the column at col - 1.
                column.setCurrencyColumnName((String) value);
            }
        }
    }

    /**
     * Keeps the group and definition only to build each cell's HyperlinkActionPropertyControl.
     */
    private static final class HyperlinkActionTableRow extends EditableTableRow {
        private Group _group;
        private List<QueryColumn> _columns;
        private BusinessObjectDefinition<? extends Persistent> _bod;

        private HyperlinkActionTableRow(BaseTable table, Group group, List<QueryColumn> columns, BusinessObjectDefinition<? extends Persistent> bod) {
            super(table, 0);
            _group = group;
            _columns = columns;
            _bod = bod;
            addValue(Message.HYPERLINK.append(":"));
            for (QueryColumn column : columns) {
                addValue(column.getHyperlinkAction());
            }
        }

        protected Component createControl(Attribute attribute) {
            int col = getTable().getColumnIndex(attribute);
            switch (col) {
                case 0: {
                    BaseLabelCell labelCell = new BaseLabelCell((Message) getValue(col));
                    labelCell.setLineWrap(false);
                    labelCell.setTextAlignment(BaseAlignment.WEST);
                    return labelCell;
                }
                default: {

                    HyperlinkActionPropertyControl ctrl = new HyperlinkActionPropertyControl(_group, _bod);
                    ctrl.setValue(getValue(col));
                    ctrl.setMode(FormMode.EDIT);
                    // Default null text is given only for a real business object definition, not a
                    // pseudo one.
                    if (!(_bod instanceof PseudoBusinessObjectDefinition)) {
                        ctrl.setNullText(Message.DEFAULT);
                    }
                    return ctrl;
                }
            }
        }

        public void setValue(int col, Object value) {
            super.setValue(col, value);
            if (value instanceof Message) {
                value = ((Message) value).getUnTranslatedText();
            }
            if (col > 0) {
                QueryColumn column = _columns.get(col - 1);
                // Cast to HyperlinkAction, so the editor must supply a HyperlinkAction or null.
                column.setHyperlinkAction((HyperlinkAction) value);
            }
        }
    }
}
