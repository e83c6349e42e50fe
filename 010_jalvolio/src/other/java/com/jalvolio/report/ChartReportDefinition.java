/*
 * Base for chart reports that turns a clicked chart point back into a query for the rows behind
 * it. createDrillDownQuery narrows the caller's where clause first by the point's series value and
 * then by its category key. Depending on the kind of key, it builds an in-list, an object
 * equality, a calculated expression, a date bucket or a plain equality. The result is set on the
 * source object's row-level-security query, which is named after the report, the series and the
 * key. clone always yields a CustomChartReport copy.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.DateResolutionAttribute;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.OtherKeyValue;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ChartReportDefinition extends ReportDefinition {
    protected ChartReportDefinition(BusinessObjectDefinition<? extends Persistent> from, Message name, Message description, ReportStyle defaultStyle, Message categoryLabel, Message amountLabel) {
        super(from, name, description, defaultStyle);
        setCategoryLabel(categoryLabel);
        setAmountLabel(amountLabel);
    }

    protected ChartReportDefinition(ChartReportDefinition report) {
        super(report);
    }

    public ObjectQuery<? extends Persistent> createDrillDownQuery(Expression where, KeyValue keyValue) {
        if (keyValue.getSeries() != null) {
            Attribute seriesAttribute = null;
            if (getSeries() != null) {
                seriesAttribute = getSeries().getSortByAttribute();
                Object expressionValue = keyValue.getSeries();
                // When the series is an object reference and its sort attribute is a different
                // path, the key holds the object itself. The compared value is therefore read from
                // that object through the path's right part.
                if ((getSeries().getType() instanceof BusinessObjectDefinition)
                        && (seriesAttribute != getSeries()))
                {
                    expressionValue = ((Persistent)expressionValue).
                        getValue(((AttributePath)seriesAttribute).getRight());
                }
                Expression seriesExpr = seriesAttribute.isEqualTo(expressionValue);
                if (where == null) {
                    where = seriesExpr;
                } else {
                    where = where.and(seriesExpr);
                }
            }
        }
        Expression categoryExpr = null;
        Comparable categoryValue = keyValue.getKey();
        // The key text is captured before the category attribute or value is converted, so the
        // query name shows the key as the chart displayed it.
        String keyDisplayValue = categoryValue.toString();
        Attribute categoryAttribute = getCategory();
        // The "other" bucket groups several keys, and an empty-string key among them stands for
        // rows with no category. For example, keys {"A", "", "B"} give category IN (A, B) OR
        // category IS NULL.
        if (keyValue instanceof OtherKeyValue) {
            List<Comparable> keyList = new ArrayList<Comparable>(((OtherKeyValue)keyValue).getKeys());
            if (keyList.contains("")) {
                keyList.remove("");
                categoryExpr = QueryUtil.createInClause(categoryAttribute, keyList).or(categoryAttribute.isNull());
            } else {
                categoryExpr = QueryUtil.createInClause(categoryAttribute, keyList);
            }
        } else if ((categoryAttribute.getType() instanceof BusinessObjectDefinition)
                && (categoryValue instanceof Persistent))
        {
            // An object-typed category whose key is the object itself is matched by equality on
            // the reference attribute, not on its sort-by attribute.
            categoryExpr = categoryAttribute.isEqualTo(categoryValue);
        } else {
            // All remaining keys are compared on the category's sort-by attribute.
            categoryAttribute = categoryAttribute.getSortByAttribute();
            if (categoryAttribute.isCalculated()) {
                categoryExpr = categoryAttribute.getCalculatedExpression(null, categoryValue);
            } else if (categoryAttribute.isDate()) {
                // An empty key text means a missing date, which is matched with IS NULL.
                if (StringUtil.isEmptyString(keyValue.getKey().toString())) {
                    categoryExpr = categoryAttribute.isNull();
                } else {
                    Date d = (Date)keyValue.getKey();
                    // Resolution falls back to MONTH unless the category is a
                    // DateResolutionAttribute, whose own resolution wins. The bucket expression is
                    // built on the category attribute, not on the sort-by attribute.
                    DateResolution dateResolution = (DateResolution)categoryAttribute.getDateResolution();
                    if (dateResolution == null) {
                        dateResolution = DateResolution.MONTH;
                    }
                    Attribute scalarAttribute = getCategory();
                    if (scalarAttribute instanceof DateResolutionAttribute) {
                        DateResolutionAttribute dateResolutionAttribute = ((DateResolutionAttribute)scalarAttribute);
                        dateResolution = dateResolutionAttribute.getDateResolution();
                    }
                    categoryExpr = dateResolution.createExpression(scalarAttribute, d);
                }
            } else {
                // The key is converted to the attribute's type first, and an empty string then
                // marks a missing value, which is matched with IS NULL.
                categoryValue = (Comparable)categoryAttribute.getType().toValue(categoryValue);
                if (categoryValue.equals("")) {
                    categoryExpr = categoryAttribute.isNull();
                } else {
                    categoryExpr = categoryAttribute.isEqualTo(categoryValue);
                }
            }
        }
        if (where == null) {
            where = categoryExpr;
        } else {
            where = where.and(categoryExpr);
        }
        // The combined where is set on the source object's row-level-security query.
        ObjectQuery<? extends Persistent> query = getFrom().getRowLevelSecurity();
        query.setWhere(where);
        // The name is built as the report name, " - ", then optionally the series and ", ", then
        // the key. For example: "Sales - East, Widgets".
        Message name = getName();
        name = name.append(" - ");
        if (keyValue.getSeries() != null) {
            name = name.append(keyValue.getSeries());
            name = name.append(", ");
        }
        // Date keys on bar and line charts are shown in the bucket's own format, using the same
        // resolution choice as the filter. All other keys use the key text captured earlier.
        if ((keyValue.getKey() instanceof Date) &&
            ((getDefaultStyle() == ReportStyle.BAR_CHART) ||
             (getDefaultStyle() == ReportStyle.LINE_CHART)))
        {
            Date d = (Date)keyValue.getKey();
            Attribute scalarAttribute = getCategory();
            DateResolution dateResolution = (DateResolution)scalarAttribute.getDateResolution();
            if (dateResolution == null) {
                dateResolution = DateResolution.MONTH;
            }
            if (scalarAttribute instanceof DateResolutionAttribute) {
                DateResolutionAttribute dateResolutionAttribute = ((DateResolutionAttribute)scalarAttribute);
                dateResolution = dateResolutionAttribute.getDateResolution();
            }
            name = name.append(dateResolution.getFormattedValue(d));
        } else {
            name = name.append(keyDisplayValue);
        }
        query.setName(name);
        return query;
    }

    /**
     * Copies always come back as CustomChartReport, whatever subclass this is.
     */
    public Object clone() {
        return new CustomChartReport(this);
    }
}
