package com.jalvolio.ui.table;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.report.table.TotalRow;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

/**
 * Table over persistent rows that can carry selections across pages by primary key and can build a
 * totals row, summing loaded rows locally or asking the model for a query total.
 */
public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

    private static final Logger s_log;

    protected BaseTableModel _model;

    private final BaseTableSelectionModel _selectionModel;

    private BaseTableColumn _selectedColumn;

    private boolean _shouldDisplaySelectAllShowOptions = true;

    private boolean _preserveSelectionsAcrossPages = false;

    private RowDisplayMode _rowDisplayMode = RowDisplayMode.SHOW_ALL;

    /**
     * Holds primary keys, not row indices, so a selection survives paging. It is only written
     * while selections are preserved across pages.
     */
    private List<Serializable> _selectedKeys =  new ArrayList<Serializable>();

    /**
     * Upper limit for selecting across all pages. Above this count nothing is loaded into
     * _selectedKeys and an error dialog is shown instead.
     */
    private int _selectAllRowsThreshold = 1000; 

    /**
     * Returns the list of keys for the selected rows if selections are being preserved across pages.
     * If not, the keys of all selected rows are returned.
     */
    @SuppressWarnings({"unchecked"})
    public List<Serializable> getSelectedKeys() {
        // A fresh list is built on every call, so callers can modify the result without touching
        // _selectedKeys.
        List<Serializable> selectedKeys = new ArrayList<Serializable>();

        // Without cross-page preservation, the keys come from the objects selected on the current
        // page.
        if (!_preserveSelectionsAcrossPages) {
            for (Persistent object : getSelectedObjects()) {
                selectedKeys.add(object.getPrimaryKey());
            }
            return selectedKeys;
        }

        // _selectedKeys may be null here, because selectAllRows replaces it with the query result.
        // In that case an empty list is returned.
        if (_selectedKeys != null ) {
            for (Serializable selectedKey : _selectedKeys) {
                selectedKeys.add(selectedKey);
            }
            return selectedKeys;
        }
        return selectedKeys;
    }

    protected void setPreserveSelectionsAcrossPages(boolean preserveSelectionsAcrossPages) {
        // selection mode 0 is single select
        if (preserveSelectionsAcrossPages && _selectionModel.getSelectionMode() == 0) {
            throw new RMRuntimeException("Table cannot be set to preserve selections across pages in single select mode.");
        }
        _preserveSelectionsAcrossPages = preserveSelectionsAcrossPages;
    }

    public boolean shouldPreserveSelectionsAcrossPages() {
        return _preserveSelectionsAcrossPages;
    }

    public void setShouldDisplaySelectAllShowOptions(Boolean shouldDisplaySelectAllShowOptions) {
        // selection mode 0 is single select
        if (shouldDisplaySelectAllShowOptions && _selectionModel.getSelectionMode() == 0) {
            throw new RMRuntimeException("Table cannot be set to display select all show options in single select mode.");
        }
        _shouldDisplaySelectAllShowOptions = shouldDisplaySelectAllShowOptions;
    }

    public boolean shouldDisplaySelectAllShowOptions() {
        return _shouldDisplaySelectAllShowOptions;
    }

    protected void addSelection(Serializable key) {
        // Keys are only tracked in preserve mode. Otherwise getSelectedKeys reads the current page
        // and these calls do nothing.
        if (shouldPreserveSelectionsAcrossPages()) {
            _selectedKeys.add(key);
        }
    }

    protected void removeSelection(Serializable key) {
        if (shouldPreserveSelectionsAcrossPages()) {
            _selectedKeys.remove(key);
        }
    }

    public void setRowDisplayMode(RowDisplayMode rowDisplayMode) {
        // Re-running the search only when the mode changes avoids a redundant query.
        if (_rowDisplayMode != rowDisplayMode) {
            _rowDisplayMode = rowDisplayMode;
            doQuickSearch();
        }
    }

    public RowDisplayMode getRowDisplayMode() {
        return _rowDisplayMode;
    }

    public void selectAllRows(boolean acrossAllPages) {
        // The visible page is always selected, even if the cross-page selection below is refused
        // for exceeding the threshold.
        if (getRowCount() > 0) {
            setSelectionInterval(0, getRowCount() - 1);
        }
        if (_preserveSelectionsAcrossPages && acrossAllPages && getCurrentQuery() != null) {
            // Counts the matching rows with the current WHERE clause before loading their keys, so
            // an oversized result is never fetched.
            AttributeQuery queryCount = new AttributeQuery(getCurrentQuery().getFrom(), null, AttributeOperator.COUNT);
            queryCount.setWhere(getCurrentQuery().getWhere());
            Integer count = (Integer) queryCount.execute().get(0);
            // A count equal to the threshold is still allowed. For example, with the default of
            // 1000, a count of 1000 passes and 1001 is refused.
            if (count > _selectAllRowsThreshold) {
            	new MessageDialog(Message.ERROR, Message.SELECTION_LIMIT_EXCEEDED.args(_selectAllRowsThreshold + ""), Buttons.OK).setVisible(true);
                return;
            }
            AttributeQuery query = new AttributeQuery(getCurrentQuery().getFrom(), getCurrentQuery().getFrom().getKeyAttribute());
            query.setWhere(getCurrentQuery().getWhere());
            // This replaces, rather than merges, any keys collected page by page.
            _selectedKeys = query.execute();
        }
    }
    
    protected void setSelectedIndices(int[] selectedIndices) {
        // The selection is cleared first so the result holds exactly the given indices. One change
        // event is fired afterwards instead of one per index.
        clearSelection(true);
        for (int i = 0; i < selectedIndices.length; i++) {
            addSelectionInterval(selectedIndices[i], selectedIndices[i]);
        }
        firePropertyChange("selection", null, selectedIndices);
    }

    public void setSelectAllRowsThreshold(int selectAllRowsThreshold) {
        _selectAllRowsThreshold = selectAllRowsThreshold;
    }

    protected TableRow createTotalsRow() {

        long t0 = System.currentTimeMillis();

        ExchangeRateCache exchangeRateCache = new ExchangeRateCache();

        Currency currency = Currency.getInstance();

        // The totals row has the same column layout as the data, with the row-selection column
        // left out. Column 0 holds the label, and every other cell starts empty and is filled only
        // for totalled attributes.
        BaseTableRow totalsRow = new BaseTableRow(this);
        int totalRows = getTotalRowCount();
        int numColumns = getColumnCount();
        if (isRowSelectionColumnVisible()) {
            numColumns--;
        }

        for (int i = 0; i < numColumns; i++) {
            if (i == 0) {
                totalsRow.addValue(MessageReport.TOTALS);
            } else {
                totalsRow.addValue("");
            }
        }

        // Starts at 1 because column 0 carries the TOTALS label.
        for (int col  = 1; col < numColumns; col++) {

            Attribute attribute = getAttribute(col);

            if (!shouldTotal(attribute)) {
                continue;
            }

            double total;

            if (attribute.isCurrency()) {

                // total collects amounts converted to the base currency. unconvertedTotal collects
                // raw amounts and is only shown when every explicit currency is the same.
                total = 0;
                double unconvertedTotal = 0;

                Currency currentCurrency = null;
                int currencyCount = 0;

                // no query or unmapped attribute: sum the loaded rows locally
                if (getCurrentQuery() == null || !attribute.isMapped()) {

                    boolean missingExchangeRate = false;
                    for (int row = 0; row < totalRows; row++) {

                        // Existing total rows are skipped so that earlier totals are not counted
                        // again.
                        if (_model._rows.get(row) instanceof TotalRow) {
                            continue;
                        }

                        CurrencyAmount currencyAmount = _model.getCurrencyAmount(row, attribute, col);

                        if (currencyAmount != null) {

                            Currency theCurrency = currencyAmount.getCurrency();

                            Number amt = currencyAmount.getAmount();
                            if (amt == null) {
                                amt = 0d;
                            }

                            // An amount without a currency is treated as the default instance
                            // currency and does not count toward currencyCount.
                            if (theCurrency == null) {
                                theCurrency = currency;
                            } else {
                                // currencyCount counts changes between consecutive currencies,
                                // compared by reference, not distinct currencies. For example,
                                // USD, EUR, USD gives 3, and any count other than 1 falls back to
                                // the converted total.
                                if (currentCurrency != theCurrency) {
                                    currentCurrency = theCurrency;
                                    currencyCount++;
                                }
                            }

                            unconvertedTotal += (Double)SimpleType.DOUBLE.toValue(amt);

                            // Amounts already in the base currency are added as they are, with no
                            // rate lookup.
                            if (!theCurrency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency())) {

                                Date date = currencyAmount.getDate();

                                try {
                                    double rate = exchangeRateCache.getRate(theCurrency.getCurrencyCode(), date);
                                    amt = amt.doubleValue() * rate;
                                } catch (PersistenceCurrencyException e) {
                                    s_log.error(e);
                                    missingExchangeRate = true;
                                    // One missing rate ends the loop. The column then shows a
                                    // message instead of a partial sum.
                                    break;
                                }
                            }

                            total += (Double)SimpleType.DOUBLE.toValue(amt);

                        }
                    }

                    if (missingExchangeRate) {
                        totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                    } else {

                        // Exactly one explicit currency lets the sum be shown in that currency
                        // without conversion. For example, 10 EUR and 5 EUR show as 15 EUR.
                        if (currencyCount == 1 && currentCurrency != null) {
                            totalsRow.setValue(col, new CurrencyAmount(currentCurrency, unconvertedTotal));
                        } else {
                            totalsRow.setValue(col, new CurrencyAmount(currency, total));
                        }

                    }

                } else {
                    try {
                        // Mapped attributes with a query are totalled by the model over the whole
                        // result, not just the loaded rows. A missing exchange rate shows the same
                        // message as the local path.
                        totalsRow.setValue(col, _model.selectTotal(attribute, true, false));
                    } catch (PersistenceCurrencyException e) {
                        s_log.error(e);
                        totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                    }
                }
            } else {

                if (isNumeric(attribute)) {
                    // BigDecimal avoids floating-point drift when adding values parsed from text.
                    BigDecimal total2 = new BigDecimal(0);

                    if (getCurrentQuery() == null || !attribute.isMapped()) {
                        // no query, just add the totals locally
                        if (isAllDataFetched()) {
                            try {
                                for (int row  = 0; row < totalRows; row++) {

                                    if (_model._rows.get(row) instanceof TotalRow) {
                                        continue;
                                    }

                                    Object amount = _model._rows.get(row).getValue(col);
                                    // Null and blank cells are skipped. Any value that cannot be
                                    // parsed is caught below and resets the total to 0.
                                    if(amount != null && amount.toString().trim().length()>0){
                                        total2 = total2.add(new BigDecimal(amount.toString()));
                                    }
                                }
                            } catch (Throwable t) {
                                s_log.error(t);
                                total2 = new BigDecimal(0);
                            }
                            totalsRow.setValue(col, total2);
                        }
                    } else {
                        try {
                            totalsRow.setValue(col, _model.selectTotal(attribute, false, true));
                        } catch (PersistenceCurrencyException e) {
                            s_log.error(e);
                            totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                        }
                    }
                }
            }
        }

        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("Took " + (t1-t0) + "ms to calculate totals");
        }

        return totalsRow;

    }

    public String getRowSelectionAriaLabel(int row) {
        return null;
    }

    public Persistent getObjectForAccessCriteria(Persistent object) {
        return object;
    }

    public Object getDownloadValueForTable(Attribute attribute, Object value, final DisplayValueCache displayValueCache) {

        // only plain select codes without a validation reference category are replaced by their display value;
        // currency values and business objects are left untouched

        if (attribute.getValidationReferenceCategory() == null && !attribute.isCurrency()
                && attribute.getDefaultControlType() == ControlType.SELECT
                && !(attribute.getType() instanceof BusinessObjectDefinition)) {

            // Only plain select codes without a validation reference category are swapped for
            // their display value.
            value = getDownloadDisplayValue(attribute, value, displayValueCache);

        }
        return value;
    }

    public void saveChanges() throws ValidationException, PersistenceException {
        // The steps run in order: validate, apply, persist, commit. If validation throws, nothing
        // is applied or saved.
        validateControls();
        applyChanges();
        saveOrUpdate();
        commitChanges();
    }

    private static final class ConfigurableTableCellProvider extends DefaultTableCellProvider {

        private ConfigurableTableCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {

            // Every cell shows the same sample text, so the layout and styling can be previewed
            // without real data.
            BaseLabelCell l = new BaseLabelCell(Message.SAMPLE);

            TableLayoutData tld = new TableLayoutData();
            tld.setAlignment(attribute.getPreferredAlignment());
            tld.setInsets(new Insets(5, 0, 5, 0));
            l.setLayoutData(tld);

            if (table._selectedColumn != null) {
                int index = table.getColumnIndex(attribute);
                // The cell is highlighted when its attribute's column index matches the position
                // of the selected column in getColumns().
                if (table.getColumns().indexOf(table._selectedColumn) == index) {
                    tld.setBackground(BaseColor.DEFAULT_LIGHT_GRAY);
                    l.setForeground(BaseColor.DEFAULT_WHITE);
                }
            }

            if (table.isHyperlink(attribute)) {
                // The hyperlink color is set last, so it overrides the white foreground of a
                // selected column.
                l.setForeground(BaseColor.HYPERLINK);
            }

            return l;
        }
    }

}
