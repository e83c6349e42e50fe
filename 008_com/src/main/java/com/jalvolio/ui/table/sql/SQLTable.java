/*
 * Shows the result of an ObjectQuery's SQL as a paged table that also serves as a report view. The
 * constructor sets up the toolbars, title, totals and page size from the query.
 * search(promptValues) asks the query for SQL and hands it to search(sql, columns), which builds a
 * SQLTableRowList, creates table columns on the first run and then sets the rows. Cell rendering
 * and getColumnName rely on the two name maps that the first search fills, so search must run
 * before rows are drawn. Downloads rerun the last SQL in a fresh table built from the same
 * columns.
 */
package com.jalvolio.ui.table.sql;

import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.html.jsoup.HtmlUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.Row;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.CurrencyFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberFormat;
import com.jalvolio.metadata.format.NumberWithSeparatorFormat;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.action.ViewCurrentQueryAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.cell.TableCell;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

public class SQLTable extends BaseTable implements ReportView {

    /**
     * The single source of SQL, columns, prompts, title and page size; getCurrentQuery and
     * getDefaultQuery both return it.
     */
    private ObjectQuery<? extends Persistent> _query;

    /**
     * Keyed by upper-cased column name so getQueryColumn lookups ignore case; holds every column
     * of the result, hidden ones included.
     */
    private Map<String, QueryColumn> _columnsByName = new HashMap<String, QueryColumn>();

    /**
     * Maps a zero-based position among visible columns only to that column's name; the row
     * selection column is not counted.
     */
    private Map<Integer, String> _columnNamesByDisplayIndex = new HashMap<Integer, String>();

    /**
     * Null until search(sql, columns) runs; addDataFromQuery reruns this exact SQL.
     */
    private String _lastSQLRun;

    private ViewCurrentQueryAction _viewCurrentQueryAction;

    /**
     * Decides whether column visibility follows the narrow-mode flag or the normal visible flag.
     */
    private Size _size;

    public SQLTable(ObjectQuery<? extends Persistent> query) {
        this(query, Size.MAXIMIZED);
    }

    public SQLTable(ObjectQuery<? extends Persistent> query, Size size) {
        _query = query;
        _size = size;

        setRowLevelSecurity(query);

        setPagingBarVisible(true);
        setRowSelectionColumnVisible(false);
        setOptionsVisible(false);

        setActionBarVisible(true);
        // The returned actions are not kept; the calls are made only for their effect on the
        // table.
        getDownloadTableToExcelAction();
        getDownloadTableToPDFAction();

        _viewCurrentQueryAction = new ViewCurrentQueryAction(this);
        addDataAction(new ActionIcon(_viewCurrentQueryAction));

        setQueriesVisible(false);
        setQuickSearchVisible(false);
        setSearchVisible(false);

        setTitle(query.getName());

        if (query.getShowTotals()) {
            setTotalsVisible(true);
        }

        // A page size of 0 falls back to the preference default; any other value, negative ones
        // included, is used as given. For example, 0 gives the default and 25 stays 25.
        int pageSize = _query.getPageSize();
        if (pageSize >= 0 && pageSize <= 0) {
            setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
        } else {
            setPageSize(pageSize);
        }
    }

    @Override
    public ObjectQuery<? extends Persistent> getCurrentQuery() {
        return _query;
    }

    @Override
    public ObjectQuery<? extends Persistent> getDefaultQuery() {
        return _query;
    }

    @Override
    public void toggleAdvancedSearch() {
        super.toggleAdvancedSearch();

        // The search panel always stays hidden for SQL tables.
        setSearchVisible(false);
    }

    public List<QueryPrompt> getPrompts() {
        return _query.getPrompts();
    }

    public List<PromptConfiguration> getPromptConfigurations() {
        return _query.getPromptConfigurations();
    }

    /**
     * The prompt values go into the query's getSQL, and the query's own column list describes the
     * result.
     */
    public void search(Map<String, Object> promptValues) {
        String sql = _query.getSQL(promptValues);
        search(sql, _query.getColumns());
    }

    public void search(String sql, List<QueryColumn> columns) {
        _lastSQLRun = sql;

        // The row list gets the current page size and supplies the column list that the loop below
        // reads.
        SQLTableRowList rows = new SQLTableRowList(this, sql, columns, getPageSize());

        // Build the columns only when the table has no data columns yet.
        if ((isRowSelectionColumnVisible() && getColumnCount() == 1) || getColumnCount() == 0) {
            // Every result column is registered by name, whether visible or not, so getControl can
            // reach hidden ones such as a currency column.
            for (QueryColumn column : rows.getColumns()) {
                _columnsByName.put(column.getColumnName().toUpperCase(), column);
            }

            // Only visible columns advance the index. For columns A (visible), B (hidden) and C
            // (visible), the map becomes 0 to A and 1 to C.
            int displayIndex = 0;
            boolean narrowMode = _size.isNarrow();
            for (QueryColumn column : rows.getColumns()) {
                boolean visible = false;
                if (narrowMode) {
                    visible = column.isVisibleInNarrowMode();
                } else {
                    visible = column.isVisible();
                }

                if (visible) {
                    // Date format gives DATE; currency, number and number-with-separator give
                    // DOUBLE; any other format, or none, stays STRING.
                    Type type = SimpleType.STRING;
                    Format format = column.getFormat();
                    if (format == Format.DATE) {
                        type = SimpleType.DATE;
                    } else if (format == Format.CURRENCY
                            || format == Format.NUMBER
                            || format instanceof NumberWithSeparatorFormat) {
                        type = SimpleType.DOUBLE;
                    } else {
                        type = SimpleType.STRING;
                    }

                    addColumn(new MyAttribute(column.getColumnName(), type, column.getLabel(), format));
                    _columnNamesByDisplayIndex.put(displayIndex, column.getColumnName());
                    ++displayIndex;
                }
            }

        }
        // Rows are replaced on every search, while columns from the first search are kept for
        // later ones.
        setRows(rows);
    }

    public String getLastSQLRun() {
        return _lastSQLRun;
    }

    /**
     * Returns null for an index beyond the number of visible columns.
     */
    String getColumnName(int columnIndexAsDisplayed) {
        return _columnNamesByDisplayIndex.get(columnIndexAsDisplayed);
    }

    public QueryColumn getQueryColumn(String columnName) {
        return _columnsByName.get(columnName.toUpperCase());
    }

    @Override
    public Component getControl(int row, Attribute attribute) {

        // The attribute name is the query column name set in MyAttribute, so this lookup finds the
        // matching column.
        QueryColumn column = getQueryColumn(attribute.getName());
        boolean currency = column.getFormat() != null
                && column.getFormat() instanceof CurrencyFormat;

        Object columnValue = ((SQLTableRow) getRow(row)).getRow().getValue(column.getColumnName());

        // A null value in a hyperlink column falls through to ordinary text rendering.
        if (column.isHyperlink() && columnValue != null) {
            Row data = ((SQLTableRow) getRow(row)).getRow();

            String currencyCode = null;
            if (currency) {
                String currencyColumnName = column.getCurrencyColumnName();
                if (currencyColumnName != null) {
                    // The currency code comes from another column in the same row, named by the
                    // query column.
                    currencyCode = data.getString(currencyColumnName);
                }
            }

            Hyperlink hyperlink = new Hyperlink(new HyperlinkAction(column.getHyperlinkAction(), data, currency, currencyCode));
            hyperlink.setAlignment(attribute.getPreferredAlignment());
            return hyperlink;
        }

        // Formatting follows the attribute's format; numeric formats are right-aligned through
        // MyAttribute.
        String text = getFormattedValueAt(row, attribute);
        // Text starting with "<" is treated as markup and shown as HTML rather than as a plain
        // cell, with scripts and other unsafe markup removed.
        if (text != null && text.startsWith("<")) {
            return new BaseHtml(HtmlUtil.cleanUp(text));
        }

        BaseAlignment alignment = attribute.getPreferredAlignment();
        return new TableCell(new Message(text), row, alignment, true);
    }

    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
        // Always throws UnsupportedOperationException, so callers must not route cell actions
        // here.
        throw new UnsupportedOperationException();
    }

    /**
     * A query column turned into a table attribute with no owning type; it carries the column's
     * label, the derived type and the format, marks currency formats as currency, and aligns
     * currency and number formats to the east.
     */
    private final static class MyAttribute extends CustomAttribute {

        private Format _format;

        private MyAttribute(String name, Type type, Message label, Format format) {
            super(null, name);
            _format = format;
            setColumnLabel(label);
            setType(type);

            if (format != null) {
                if (format instanceof CurrencyFormat) {
                    setCurrency(true);
                }

                if ((format instanceof CurrencyFormat)
                        || (format instanceof NumberFormat)
                        || (format instanceof NumberWithSeparatorFormat)) {
                    setPreferredAlignment(BaseAlignment.EAST);
                }
            }
        }

        @Override
        public Format getFormat() {
            return _format;
        }
    }

    /**
     * Results are never served from a cache, so there is no cache date.
     */
    @Override
    public Date getCachedDate() {
        return null;
    }

    @Override
    public boolean isFetchedFromCache() {
        return false;
    }

    /**
     * Style and size are ignored; the same table is returned unchanged.
     */
    @Override
    public ReportView refresh(ReportStyle style, Size size) {
        return this;
    }

    /**
     * SQL tables expose no filter expression.
     */
    @Override
    public Expression getWhere() {
        return null;
    }

    @Override
    public DownloadData getDownloadData(boolean optimized) throws DownloadException {
        List<DownloadColumn> columns = new ArrayList<DownloadColumn>();
        List<Attribute> attributes = getAttributes();
        // When the table reports no attributes, they are rebuilt from its columns, keeping only
        // BaseTableColumn entries.
        if (attributes == null || attributes.isEmpty()) {
            if (attributes == null) {
                attributes = new ArrayList<Attribute>();
            }
            Iterator columnIterator = getColumns().iterator();
            while (columnIterator.hasNext()) {
                Object column = columnIterator.next();
                if (column instanceof BaseTableColumn) {
                    BaseTableColumn baseTableColumn = (BaseTableColumn) column;
                    Attribute attribute = baseTableColumn.getAttribute();
                    attributes.add(attribute);
                }
            }
        }

        // Each attribute becomes one download column, with its label translated and its format
        // kept.
        for (Attribute attribute : attributes) {
            String label = attribute.getColumnLabel().getTranslatedText();
            columns.add(new DownloadColumn(label, attribute.getFormat(), attribute));
        }

        return getDownloadData(columns);
    }

    @Override
    protected void addDataFromQuery(DownloadData data) {
        // A new query is built from the last SQL run, with the current query's columns, so the
        // download repeats what the user last saw.
        ObjectQuery query = new ObjectQuery(getLastSQLRun());
        query.setColumns(getCurrentQuery().getColumns());

        // The copy is built with the default size, so column visibility follows the normal visible
        // flag even if this table is narrow.
        SQLTable table = new SQLTable(query);
        // Set after construction, so the constructor's fallback from zero to the preference
        // default does not apply to the copy.
        table.setPageSize(0);
        table.validate();

        // Without this run the copy would have no columns or rows to add to the download data.
        table.search(getLastSQLRun(), getCurrentQuery().getColumns());

        table.addDataFromTable(data);
    }
}
