/*
 * Builds report rows with running subtotals: it runs the report query, walks the rows in the order
 * returned, and inserts total rows whenever the values of a leading run of total-by columns change
 * between consecutive rows, plus one set of totals after the last row. Each level of grouping is a
 * TotalByKey whose string key is compared with the previous row's key, and each level keeps its
 * own total object whose numeric columns are summed, with currency amounts converted into one
 * results currency through an exchange rate cache. Because breaks depend on row order, sorting is
 * turned off while total-by attributes exist.
 */
package com.jalvolio.ui.report.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.table.AttributeTableRowList;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class allows subtotals to be displayed in the report based on the
 * contents of the result set.
 */
public class SubtotalingReportTable extends AbstractReportTable {

    public SubtotalingReportTable(TabularReportDefinition report,
            Expression where, int topResults, Size size,
            boolean ignoreCacheSettings, boolean pageQuery)
            throws ReportException {
        super(report, where, topResults, size, ignoreCacheSettings, pageQuery);
        List<Attribute> totalBy = report.getTotalBy();
        // Subtotals come from comparing each row with the one before it, so a user re-sort would
        // split groups; sorting stays off and sort below ignores requests in that case.
        if (totalBy != null && !totalBy.isEmpty())
            setSortable(false);
    }

    @Override
    public void sort(List<OrderBy> orderByValues) {
        List<Attribute> totalBy = getReport().getTotalBy();
        if (totalBy == null || totalBy.isEmpty())
            super.sort(orderByValues);
    }

    @Override
    protected final List<? extends TableRow> getRows(
            TabularReportDefinition report, Expression where)
            throws ReportException {
        List<Attribute> totalBy = report.getTotalBy();
        int numTotalBy = 0;
        if (totalBy != null)
            numTotalBy = totalBy.size();
        // With no total-by attributes the query rows are returned unchanged.
        if (numTotalBy == 0)
            return createRows(report, where);
        List<TotalByKey> totalByKeys = new ArrayList<TotalByKey>();
        // Create a key for each leading part of totalBy, most specific
        // first.  For example, for books, category, subcategory the keys are
        // (books, category, subcategory), (books, category) and (books).  We
        // do not include any totalBy attributes that are not currently
        // displayed.
        for (int i = 0; i < numTotalBy; ++i) {
            List<Attribute> attributes = new ArrayList<Attribute>();
            for (int j = 0; j <= i; ++j) {
                Attribute groupByAttribute = totalBy.get(j);
                // Hidden attributes are left out of the key itself, so for (region, product) with
                // region hidden, the key for the second prefix is built from product alone.
                if (getColumnConfig(groupByAttribute).isVisible())
                    attributes.add(groupByAttribute);
            }
            // Inserting at index 0 puts the most specific key first. A subtotal break therefore
            // emits the innermost total before the outer ones. A prefix whose last attribute is
            // hidden gets no key.
            if (getColumnConfig(totalBy.get(i)).isVisible())
                totalByKeys.add(0, new TotalByKey(attributes));
        }
        // Keep track of the last key we've seen for each TotalByKey.  If it
        // changes during iteration, we know we need to create a subtotal.
        Map<TotalByKey, String> lastKeysByTotalByKey =
            new HashMap<TotalByKey, String>();
        // Each level's total object collects sums for the group in progress; both maps are keyed
        // by TotalByKey instances, which define no equals or hashCode, so lookups rely on the very
        // instances held in totalByKeys.
        Map<TotalByKey, Persistent> totalObjectsByTotalByKey =
            new HashMap<TotalByKey, Persistent>();
        // Totals cover every displayed attribute, not just the total-by ones.
        List<Attribute> attributes = getAttributes();
        List<String> attributeNames = new ArrayList<String>();
        for (Attribute attribute : attributes)
            attributeNames.add(attribute.getFullName());
        ExchangeRateCache exchangeRateCache = new ExchangeRateCache();
        List<? extends TableRow> sourceData = createRows(report, where);
        List<TableRow> rows = new ArrayList<TableRow>();
        // This is what we are going to convert the totals to.
        Currency currency = null;
        // The report's results currency, when set, is the target of every converted amount;
        // otherwise the default Currency instance is used.
        if (report.getResultsCurrencyCode() != null)
            currency = Currency.getInstance(report.getResultsCurrencyCode());
        else
            currency = Currency.getInstance();
        for (TableRow tr : sourceData) {
            // Rows must be ObjectTableRow holding an AttributeListObject, because total objects
            // are built from that object's definition.
            if (!(tr instanceof ObjectTableRow))
                throw new RMRuntimeException();
            ObjectTableRow row = (ObjectTableRow)tr;
            AttributeListObject object =
                (AttributeListObject)row.getObject();
            // The map is empty only before the first row, so no break is tested there. If every
            // total-by attribute is hidden there are no keys, the map stays empty and rows pass
            // through with no totals.
            if (!lastKeysByTotalByKey.isEmpty()) {
                for (TotalByKey totalByKey : totalByKeys) {
                    String lastKey = lastKeysByTotalByKey.get(totalByKey);
                    String key = totalByKey.getKey(object);
                    // Keys are checked most specific first, so when product goes from Pen to Ink
                    // within region East, the key East, Pen breaks and its total row is emitted
                    // while East does not; when the region changes too, both break and the inner
                    // total comes before the outer one.
                    if (!lastKey.equals(key)) {
                        Persistent totalObject =
                            totalObjectsByTotalByKey.get(totalByKey);
                        Message label =
                            MessageReport.TOTAL_FOR_KEY.args(lastKey);
                        if (!attributes.isEmpty()) {
                            Attribute firstAttribute = attributes.get(0);
                            // The label goes into the first displayed column of the total object
                            // so the total row shows it there; the finished object is then
                            // replaced by a fresh zeroed one for the next group.
                            totalObject.setValue(firstAttribute, label);
                        }
                        rows.add(
                            new TotalRow(this, attributes, totalObject, label));
                        totalObjectsByTotalByKey.put(totalByKey,
                            createTotalObject(object, currency));
                    }
                }
            }
            rows.add(row);
            // Every level adds this row's values, including a level whose group just started, and
            // its key becomes the one the next row is compared with.
            for (TotalByKey totalByKey : totalByKeys) {
                String key = totalByKey.getKey(object);
                lastKeysByTotalByKey.put(totalByKey, key);
                Persistent totalObject =
                    totalObjectsByTotalByKey.get(totalByKey);
                // The first row creates each level's total object here; later groups get theirs at
                // the break above.
                if (totalObject == null) {
                    totalObject = createTotalObject(object, currency);
                    totalObjectsByTotalByKey.put(totalByKey, totalObject);
                }
                Persistent rowObject = row.getObject();
                for (Attribute attribute : attributes) {
                    if (attribute.isNumeric()) {
                        Object amt = rowObject.getValue(attribute);
                        // A null numeric value counts as zero in the column's own type.
                        if (amt == null)
                            amt = attribute.getType().toValue(0);
                        // Convert the amount into the totals currency using
                        // the row's currency attribute, if there is one.
                        // Otherwise the amount is added as it is.
                        if (attribute.isCurrency() &&
                                attribute.getCurrencyAttribute() != null) {
                            Object currencyValue = rowObject.getValue(
                                attribute.getCurrencyAttribute());
                            if (currencyValue != null) {
                                String currencyCode = null;
                                if (currencyValue instanceof Currency)
                                    currencyCode = ((Currency)currencyValue).
                                        getCurrencyCode();
                                else if (currencyValue instanceof String)
                                    currencyCode = (String)currencyValue;
                                if (currencyCode != null && !currencyCode.equals(
                                        currency.getCurrencyCode())) {
                                    double curAmt = (Double)SimpleType.DOUBLE.
                                        toValue(amt);
                                    Date currencyDate = null;
                                    if (attribute.getCurrencyDateAttribute() !=
                                        null)
                                        currencyDate = (Date)rowObject.
                                            getValue(attribute.
                                            getCurrencyDateAttribute());
                                    try {
                                        double rateToConvertToBase =
                                            exchangeRateCache.getRate(
                                            currencyCode, currencyDate);
                                        // The amount is first taken to base currency by
                                        // multiplying with its rate, then divided by the target's
                                        // rate unless the target is the base. For 100 at a rate of
                                        // 1.5 the base amount is 150; with a target rate of 3 the
                                        // total gets 50. Both rates use the row's currency date,
                                        // or null when the attribute has none.
                                        double baseAmt = curAmt *
                                            rateToConvertToBase;
                                        if (currency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency()))
                                            amt = baseAmt;
                                        else {
                                            double rateToConvertToRequestedCurrency = exchangeRateCache.getRate(currency.getCurrencyCode(), currencyDate);
                                            double convertedAmt = baseAmt / rateToConvertToRequestedCurrency;
                                            amt = convertedAmt;
                                        }
                                    }
                                    catch (PersistenceCurrencyException e) {
                                        // A missing rate is reported as a ReportCurrencyException
                                        // naming both currency codes.
                                        throw new ReportCurrencyException(
                                            e.getFromCurrencyCode(),
                                            e.getToCurrencyCode());
                                    }
                                }
                            }
                        }
                        // The running sum and the amount are added as doubles and the result is
                        // converted back with the column type's toValue.
                        Object curAmt = totalObject.getValue(attribute);
                        if (curAmt == null)
                            curAmt = attribute.getType().toValue(0);
                        totalObject.setValue(attribute,
                            attribute.getType().toValue(Double.valueOf(
                            ((Number)curAmt).doubleValue() +
                            ((Number)amt).doubleValue())));
                    }
                }
            }
        }
        // After the last row every level still has an open group, so one total row per level is
        // emitted, innermost first, labelled with the last key seen.
        if (!lastKeysByTotalByKey.isEmpty()) {
            for (TotalByKey totalByKey : totalByKeys) {
                Persistent totalObject =
                    totalObjectsByTotalByKey.get(totalByKey);
                String lastKey = lastKeysByTotalByKey.get(totalByKey);
                Message label = MessageReport.TOTAL_FOR_KEY.args(lastKey);
                if (!attributes.isEmpty()) {
                    Attribute firstAttribute = attributes.get(0);
                    totalObject.setValue(firstAttribute, label);
                }
                rows.add(new TotalRow(this, attributes, totalObject, label));
            }
            return rows;
        }
        return rows;
    }

    protected List<? extends TableRow> createRows(
            TabularReportDefinition report, Expression where)
        throws ReportException {
        // The query comes from the inherited createQuery and is paged with this table's page size;
        // its resolved where clause is kept in _where.
        AttributeQuery query = createQuery(report, where);
        query.setPageSize(getPageSize());
        _where = query.getWhere();
        query.setForceCurrencyConversionTo(
            report.getForceCurrencyConversionTo());
        if (report.isReturnDistinct())
            query.setReturnDistinct(true);
        try {
            // The report threshold is passed to the query; persistence errors become report
            // exceptions, with the threshold and currency kinds keeping their counts and codes.
            query.setThreshold(report.getThreshold());
            AttributeList list = query.executeMaybe();
            // The report definition is updated from the result list before the rows are wrapped
            // for display.
            report.updateResultMetadata(list);
            return new AttributeTableRowList(this, getAttributes(), list);
        }
        catch (PersistenceThresholdException e) {
            throw new ReportThresholdException(e.getCount(),
                query.getThreshold());
        }
        catch (PersistenceCurrencyException e) {
            throw new ReportCurrencyException(e.getFromCurrencyCode(),
                e.getToCurrencyCode());
        }
        catch (PersistenceException e) {
            throw new ReportException(e);
        }
    }

    private Persistent createTotalObject(AttributeListObject object,
            Currency currency) {
        // Every displayed attribute gets an entry: numeric ones start at zero in their type,
        // others at null.
        Map<String, Object> totalValues = new HashMap<String, Object>();
        for (Attribute attribute : getAttributes()) {
            Object value = null;
            if (attribute.isNumeric())
                value = attribute.getType().toValue(0);
            // Totals are in the requested currency and carry no currency
            // date.
            if (attribute.isCurrency()) {
                // Currency companions of the column, and of any currency attribute a derived
                // column is computed from, are set to the totals currency so the summed amount
                // reads in that currency; their date companions are cleared.
                if (attribute.getCurrencyAttribute() != null) {
                    totalValues.put(attribute.getCurrencyAttribute().
                        getFullName(), currency);
                }
                if (attribute.getCurrencyDateAttribute() != null) {
                    totalValues.put(attribute.getCurrencyDateAttribute().
                        getFullName(), null);
                }
                if (attribute.isDerived()) {
                    for (Attribute derivedFrom :
                            attribute.getAttributesDerivedFrom()) {
                        if (derivedFrom.isCurrency()) {
                            if (derivedFrom.getCurrencyAttribute() != null) {
                                totalValues.put(derivedFrom.
                                    getCurrencyAttribute().getFullName(),
                                    currency);
                            }
                            if (derivedFrom.getCurrencyDateAttribute() !=
                                    null) {
                                totalValues.put(derivedFrom.
                                    getCurrencyDateAttribute().getFullName(),
                                    null);
                            }
                        }
                    }
                }                
            }
            totalValues.put(attribute.getFullName(), value);
        }
        // The new object shares the source row's definition but holds only these values.
        return new AttributeListObject(object.getDefinition(), totalValues);
    }

    
    private static final class TotalByKey implements Serializable {
        private List<Attribute> _attributes;

        private TotalByKey(List<Attribute> attributes) {
            _attributes = attributes;
        }

        /**
         * Returns a key that works for this TotalByKey based on the contents
         * of the source object.  The key is the formatted attribute values
         * separated by commas.
         * @param object the source object
         * @return a key as a String
         */
        public String getKey(Persistent object) {
            // Formatted values joined by a comma and space, such as East, Pen; rows whose values
            // format the same share a key even if the raw values differ.
            StringBuffer key = new StringBuffer();
            for (Attribute attribute : _attributes) {
                if (key.length() > 0)
                    key.append(", ");
                key.append(object.getFormattedValue(attribute));
            }
            return key.toString();
        }
    }
}
