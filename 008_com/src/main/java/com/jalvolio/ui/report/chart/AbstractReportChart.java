/*
 * Turns a chart report definition into a chart component by fetching grouped, aggregated key
 * values and handing them to a subclass-built chart. The constructor checks the category and
 * amount, prepares the formats and select controls later used for display labels, and merges the
 * row-level security filter into the where expression. It then takes key values from the report
 * cache or runs a group-by query through getKeyValues, and ends with refresh to build the first
 * chart. Later refresh calls rebuild the chart from the same stored values with another style or
 * size. Clicks on whichever chart is current are re-fired to listeners registered on this column.
 */
package com.jalvolio.ui.report.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.DateResolutionAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.cache.ReportCache;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.util.ObjectUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionEvent;

public abstract class AbstractReportChart extends Column implements ReportView {

    /**
     * Orders key values by their numeric value compared as doubles; the factor of -1 reverses the
     * result, so DESCENDING puts the largest value first.
     */
    private static final class KeyValueComparator implements Comparator<KeyValue>, Serializable {
        
        private int _factor = 1;
        
        private KeyValueComparator(SortDirection direction) {
            if ( direction == SortDirection.DESCENDING ) {
                _factor = -1;
            }
        }
        
        public int compare(KeyValue o1, KeyValue o2) {
            return _factor * (new Double(o1.getValue().doubleValue()).compareTo(o2
                    .getValue().doubleValue()));
        }

    }

    private static final Logger s_log = Logger.getLogger(AbstractReportChart.class
            .getName());

    /**
     * _format and _select shape category labels, and _seriesFormat and _seriesSelect shape series
     * labels; all four stay null for KPI charts and for attributes that are not string or date
     * based.
     */
    private ChartReportDefinition _report;
    private Color _backgroundColor;
    
    private Format _format;
    private SelectControl _select;
    
    private Format _seriesFormat;
    private SelectControl _seriesSelect;
    
    private List<BaseActionListener> _listeners = new ArrayList<BaseActionListener>();
    /**
     * Null until the constructor's first refresh, which is how refresh knows whether to add or
     * replace the component.
     */
    private BaseChart _chart;

    /**
     * _cached and _cachedDate are set only when the report cache supplied the data.
     */
    private boolean _cached;
    private Date _cachedDate;
    private List<KeyValue> _keyValues;
    private Expression _where;

    protected AbstractReportChart(ChartReportDefinition report, Expression where, int topResults,
            ReportStyle style, Size size, Color backgroundColor, boolean ignoreCacheSettings) throws ReportException {
        super();
        _report = report;
        _backgroundColor = backgroundColor;
        Attribute category = report.getCategory();
        // KPI charts skip the category check and all label setup, so a KPI report may have no
        // category at all.
        if ( report.getDefaultStyle() != ReportStyle.KPI_CHART) {
            if (category == null) {
                throw new ReportException(new Message("Category is null!"));
            }

            // Only string categories or date-resolution categories get a format; a select control
            // is added when the attribute has any validation source, and in createKeyValue its
            // display values take priority over the format.
            if ( (category.getType() == SimpleType.STRING) || (category instanceof DateResolutionAttribute) ||
                    (category.getDateResolution() != null)) {
                _format = category.getFormat();
                // Since && binds tighter than ||, the size check applies only to the validation
                // values term, matching the grouped test used for the series below.
                if (category.getValidationQuery() != null
                        || category.getValidationReferenceCategory() != null
                        || category.getValidationSQL() != null
                        || category.getValidationValues() != null
                        && category.getValidationValues().size() > 0) {
                    _select = (SelectControl) category
                            .createControl(ControlType.SELECT);
                }
            }
            
            if ( report.getSeries() != null ) {
                Attribute series = report.getSeries();
                if ( (series.getType() == SimpleType.STRING) || (series instanceof DateResolutionAttribute) ||
                        (series.getDateResolution() != null) ) {
                    _seriesFormat = series.getFormat();
                    if ( series.getValidationQuery() != null ||
                         series.getValidationReferenceCategory() != null ||
                         series.getValidationSQL() != null ||
                         (series.getValidationValues() != null && series.getValidationValues().size() > 0) ) {
                        _seriesSelect = (SelectControl) series.createControl(ControlType.SELECT);
                    }
                }
            }
        }

        // COUNT accepts an amount of any type, and the short-circuit means the amount is not read
        // at all in that case; every other operator needs a numeric amount.
        if ((report.getOperator() != AttributeOperator.COUNT)
                && !report.getAmount().isNumeric()) {
            throw new ReportException(Message.AMOUNT_MUST_BE_NUMERIC.args(report.getAmount().getType()));
        }

        // if row-level security is not being bypassed, add the security filter
        // to the users passed in 'where' filter from the form.
        Expression rls = null;
        if (!report.isBypassRowLevelSecurity()) {
            rls = report.getFrom().getRowLevelSecurity().getWhere();

        }
        // With a security filter R and a form filter W the query uses R AND W; with no form filter
        // it uses R alone; when security is bypassed or none exists, W is kept as passed and may
        // be null.
        if (rls != null) {
            if (where == null) {
                where = rls;
            } else {
                where = rls.and(where);
            }
        }
        _where = where;
        // The cache is looked up by report and the merged filter; a read error is only logged and
        // leaves _keyValues null, so the query below still runs.
        if ( report.isCachingEnabled() && !ignoreCacheSettings) {
            ReportCache cache = ReportCacheManager.getInstance().getCache(report,_where);
            if ( cache != null ) {
                try {
                    this._keyValues = (List<KeyValue>) cache.get();
                    this._cached = true;
                    this._cachedDate = cache.getDate();
                } catch (Exception e) {
                    s_log.error(e);
                }
            }
        }
        
        if ( _keyValues == null ) {
            this._keyValues = getKeyValues(report, where, topResults);
        }
        
        // An empty result is logged but not rejected; the chart is still built from the empty
        // list.
        if (_keyValues.isEmpty())
            s_log.error(new StringBuilder()
                    .append("keyValues is empty for report")
                    .append(report.getName()).toString());

        refresh(style,size);
    }
    
    /**
     * Runs one group-by query with the series (when present) and the category as grouping columns
     * and the amount with the report's operator as the single aggregate. Amounts are converted to
     * the base currency or the forced currency, the report's threshold limits the result size, and
     * the result metadata is written back to the report. Persistence errors are rethrown as report
     * threshold, currency or general report exceptions.
     */
    protected List<KeyValue> getKeyValues(ChartReportDefinition report, 
            Expression where, int topResults) throws ReportException {
        
        List<Attribute> groupByAttributes = new ArrayList<Attribute>();
        if ( report.getSeries() != null ) {
            groupByAttributes.add(report.getSeries());
        }
        if (report.getCategory() != null) {
            groupByAttributes.add(report.getCategory());
        }

        List<GroupByAggregate> groupByAggregates = new ArrayList<GroupByAggregate>();
        groupByAggregates.add(new GroupByAggregate(report.getAmount(), report
                .getOperator()));

        GroupByQuery query = new GroupByQuery(report.getFrom(),
                groupByAttributes, groupByAggregates).where(where);
        query.setConvertToBaseCurrencyIfNecessary(true);
        query.setForceCurrencyConversionTo(report.getForceCurrencyConversionTo());
        query.setReturnPremitive(false);
        if (report.isReturnDistinct()) {
            query.setReturnDistinct(true);
        }
        query.setThreshold(report.getThreshold());
        

        GroupByList results = null;
        try {
            results = query.executeMaybe();
            report.updateResultMetadata(results);
        } catch (PersistenceThresholdException e) {
            throw new ReportThresholdException(e.getCount(),query.getThreshold());
        } catch (PersistenceCurrencyException e) {
            throw new ReportCurrencyException(e.getFromCurrencyCode(), e.getToCurrencyCode());
        } catch (PersistenceException e) {
            throw new ReportException(e);
        }

        Attribute series = report.getSeries();
        Attribute category = report.getCategory();
        Attribute amount = report.getAmount();
        List<KeyValue> keyValues = createKeyValues(results, series, category, amount);
        
        // -1 means all results are returned
        if ( topResults != -1 ) {
            // there are only n top results in the result
            if ( series != null ) {
                // special case handling for series, because we only want the
                // TopN across *ALL* series, not each series
                return createKeyValuesForTopResultsWithSeries(keyValues,topResults,series);
            } else {
                return createKeyValuesForTopResults(keyValues,topResults);
            }
        } else {
            return keyValues;
        }
    }
    
    protected abstract BaseChart createChart(ChartReportDefinition report, ReportStyle style,
            Size size, Color backgroundColor, List<KeyValue> keyValues);

    /**
     * Makes one key value per result row in query order; for KPI charts each row is followed by a
     * benchmark entry with the same key and the report's KPI minimum, so 4 rows give 8 entries.
     */
    @SuppressWarnings("unchecked")
	private List<KeyValue> createKeyValues(GroupByList results, Attribute series, Attribute category, 
            Attribute amount) {
        List<KeyValue> data = new ArrayList<KeyValue>();
        int numResults = results.size();
        for ( int i = 0 ; i < numResults; i++ ) {
            KeyValue keyValue = createKeyValue(results.get(i), series, category, amount);
            data.add(keyValue);
            if(_report.getDefaultStyle() == ReportStyle.KPI_CHART) {
            	KeyValue benchKeyValue = new KeyValue(keyValue.getKey(), Double.valueOf(_report.getKPIMin()), "Benchmark");
            	data.add(benchKeyValue);
            }
        }
        return data;
    }
    
    /**
     * Sorts the caller's list in place, largest first, and copies entries until index topResults -
     * 1. For example, values 5, 9, 2, 7 with topResults 2 give 9, 7. A topResults of zero or less
     * never reaches the break, so every entry is kept.
     */
    @SuppressWarnings("unchecked")
	private List<KeyValue> createKeyValuesForTopResults(List<KeyValue> allKeyValues, int topResults) {
        Collections.sort(allKeyValues,new KeyValueComparator(SortDirection.DESCENDING));
        List<KeyValue> newKeyValues = new ArrayList<KeyValue>();
        int numKeyValues = allKeyValues.size();
        for ( int i = 0; i < numKeyValues; i++ ) {
            newKeyValues.add(allKeyValues.get(i));
            
            if ( i == topResults - 1 ) {
                break;
            }
        }
        return newKeyValues;
    }
    
    /**
     * Keeps whole series rather than single points. Each series is totaled with BigDecimal, the
     * totals are sorted largest first, and the first topResults series keys are kept. The points
     * of those series are then returned in their original order. For example, A has points 4 and 6
     * (total 10), B has 8 and C has 3; with topResults 2, the points of A and B are returned.
     */
    private static List<KeyValue> createKeyValuesForTopResultsWithSeries(List<KeyValue> allKeyValues, 
            int topResults, Attribute series) {
        // count the running total of the values in each series
        Map<Comparable,BigDecimal> runningTotalBySeries = new HashMap<Comparable, BigDecimal>();
        for ( KeyValue keyValue : allKeyValues ) {
            Comparable seriesValue = keyValue.getSeries();
            Number value = keyValue.getValue();
            BigDecimal runningTotal = runningTotalBySeries.get(seriesValue);
            if ( runningTotal == null ) {
                runningTotal = new BigDecimal(0);
            }
            runningTotal = runningTotal.add(new BigDecimal(value.doubleValue()));
            runningTotalBySeries.put(seriesValue, runningTotal);
        }
        // create a fake, intermediate list of key values for the totals (not running totals)
        List<KeyValue> fakeKeyValues = new ArrayList<KeyValue>();
        for ( Comparable key : runningTotalBySeries.keySet() ) {
            fakeKeyValues.add(new KeyValue(key,runningTotalBySeries.get(key)));
        }
        Collections.sort(fakeKeyValues,new KeyValueComparator(SortDirection.DESCENDING));
        // compile a list of the series that have the highest totals
        List<Comparable> topSeries = new ArrayList<Comparable>();
        int numSeries = fakeKeyValues.size();
        for ( int i = 0 ; i < numSeries; i++ ) {
            topSeries.add(fakeKeyValues.get(i).getKey());
            if ( i == topResults - 1 ) {
                break;
            }
        }
        // create the final key value list
        List<KeyValue> data = new ArrayList<KeyValue>();
        for ( KeyValue keyValue : allKeyValues ) {
            if ( topSeries.contains(keyValue.getSeries()) ) {
                data.add(keyValue);
            }
        }
        return data;
    }

    /**
     * Builds one key value from a result row: the category gives the key, the series value is kept
     * raw beside its display form, and the amount gives the number.
     */
    private KeyValue createKeyValue(GroupByResult result, Attribute series, Attribute category, Attribute amount) {
        Comparable seriesValue = null;
        if (series != null) {
            Object temp = result.getValue(series);
            if (temp instanceof Comparable) {
                seriesValue = (Comparable) temp;
            } else {
                // A series value that is not Comparable, null included, is turned into a string,
                // so a null series value becomes the text "null".
                seriesValue = temp + "";
            }
        }

        Comparable key = null;
        Comparable keyDisplay = null;
        Comparable seriesDisplay = null;
        Object categoryValue = result.getValue(category);
        
        // A missing category value becomes the empty string, so every row still has a non-null
        // key.
        if (categoryValue == null) {
            categoryValue = "";
        }

        if (categoryValue instanceof Comparable) {
            key = (Comparable) categoryValue;
        } else {
            key = categoryValue.toString();
        }

        // Display label precedence is the select's display value first, then the format unless it
        // is the no-format entry, then the translated display name of the current user.
        if (_select != null) {
            // check for select first, and select names and image must already be translated
            keyDisplay = _select.getDisplayValue(categoryValue);
        } else if (_format != null && !_format.getName().equals(MessageAdministration.NO_FORMAT.getUnTranslatedText())) {
            keyDisplay = _format.getFormattedValue(categoryValue);
        } else if (category != null
                && ApplicationUser.DEFINITION.equals(category
                        .getLastDeclaredBy())) {
            String fullName = category.getFullName();
            // Only a value equal to the current user's display name is translated; any other user
            // name leaves keyDisplay null, so no key display is set for it.
            if (fullName.endsWith(ApplicationUser.DISPLAY_NAME.getName())
                    && (AdminUser.getInstance().getUser().getDisplayName()
                            .equals(categoryValue))) {
                // the users actual display name from user metadata must already be translated
                keyDisplay = new Message((String) categoryValue).getTranslatedText();
            }
        } 
        
        // The series label defaults to the raw series value and is replaced with the same
        // precedence used for the category.
        seriesDisplay = seriesValue;
        if ( _seriesSelect != null ) {
            // Series display is the display value of the select
            seriesDisplay = _seriesSelect.getDisplayValue(seriesValue);
        } else if ( _seriesFormat != null && !_seriesFormat.getName().equals(MessageAdministration.NO_FORMAT.getUnTranslatedText())) {
            seriesDisplay = _seriesFormat.getFormattedValue(seriesValue);
        } else if ( series != null
                && ApplicationUser.DEFINITION.equals(series.getLastDeclaredBy())) {
            String fullName = series.getFullName();
            if ( fullName.endsWith(ApplicationUser.DISPLAY_NAME.getName())
                    && (AdminUser.getInstance().getUser().getDisplayName()
                            .equals(seriesValue))) {
                seriesDisplay = new Message((String) seriesValue).getTranslatedText();
            }
        }

        // Without an amount the row count is used; currency amounts come from getCurrencyAmount;
        // any other amount value must be a Number or the cast fails.
        Number value = null;
        if (amount == null) {
            value = result.getCount();
        } else if (amount.isCurrency()) {
            value = result.getCurrencyAmount(amount);
        } else {
            value = (Number) result.getValue(amount);
        }

        KeyValue keyValue = new KeyValue(key, value, seriesDisplay, seriesValue);
        if ( keyDisplay != null ) {
            keyValue.setKeyDisplay(keyDisplay);
        }
        // A persistent category object's string form overrides any key display chosen above.
        if (categoryValue instanceof Persistent) {
            // Key Display is name of the category
            keyValue.setKeyDisplay(categoryValue.toString());
        }
        return keyValue;
    }

    /**
     * Adding a listener that is already registered, by equals, has no effect.
     */
    public void addActionListener(BaseActionListener l) {
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    public void removeActionListener(BaseActionListener l) {
        _listeners.remove(l);
    }

    private void fireActionPerformed() {
        ActionEvent e = new ActionEvent(this, "actionPerformed");
        // Iterates over a copy so listeners can add or remove listeners while the event is being
        // dispatched.
        for ( BaseActionListener l : new ArrayList<BaseActionListener>(_listeners) ) {
            l.actionPerformed(e);
        }
    }
    
    /**
     * Delegates to the current chart, which the constructor always creates through refresh.
     */
    public KeyValue getLastKeyValueClicked() {
        return _chart.getLastKeyValueClicked();
    }
    
    public Collection<KeyValue> getKeyValues() {
        return _chart.getKeyValues();
    }
    
    /**
     * Serializes the chart's current key values, benchmark entries included, after copying them
     * into a Serializable ArrayList.
     */
    public InputStream serialize() {
        List<KeyValue> keyValues = new ArrayList<KeyValue>();
        keyValues.addAll(_chart.getKeyValues());
        return ObjectUtil.serialize(keyValues);
    }

    public Date getCachedDate() {
        return _cachedDate;
    }

    public Message getTitle() {
        return null;
    }

    public boolean isFetchedFromCache() {
        return _cached;
    }

    /**
     * Builds a new chart from the stored key values without querying again and forwards its clicks
     * to this column's listeners. The first call appends the chart; later calls swap it for the
     * old one in place. Returns this so callers can chain.
     */
    public ReportView refresh(ReportStyle style, Size size) {
        BaseChart newChart = createChart(_report,style,size,_backgroundColor,_keyValues);
        newChart.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                fireActionPerformed();
            }
            
        });
        if ( _chart == null ) {
            add(newChart);
        } else {
            ComponentUtil.replaceComponent(_chart,newChart);
        }
        _chart = newChart;
        return this;
    }
    
    public Expression getWhere() {
        return _where;
    }
    
    public BaseChart getChart() {
        return _chart;
    }

}
