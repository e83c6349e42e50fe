/*
 * Picks and builds the table that shows a tabular report, testing the report's kind in a fixed
 * order: composite, SQL, crosstab, then grouping, subtotaling or plain tables. SQL reports are run
 * at once, with the filter turned into named prompt values and a row-count limit checked before
 * the search. For the other kinds the filter may set the report's forced conversion currency
 * first, so the definition passed in can be changed by the call.
 */
package com.jalvolio.ui.report.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.CompositeReportDefinition;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.sql.SQLTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTableFactory {
    /**
     * Single shared instance; the private constructor keeps callers on getInstance.
     */
    private static final ReportTableFactory s_instance =
        new ReportTableFactory();

    private ReportTableFactory() {
    }

    public static ReportTableFactory getInstance() {
        return s_instance;
    }

    /**
     * Generates the correct report table.
     * @return a report table
     * @throws ReportException if there is a problem getting the report
     */
    public BaseTable createReportTable(TabularReportDefinition report,
            Expression where,
            int topResults, Size size, boolean ignoreCacheSettings)
            throws ReportException {
        // The order of these tests decides the table type when a definition matches more than one.
        if (report instanceof CompositeReportDefinition) {
            BaseTable table = null;
            table =
                    new CompositeReportTable(report, where, topResults, size,
                            ignoreCacheSettings);
            return table;
        }

        if (report instanceof SQLReportDefinition) {
            ObjectQuery<?> query =
                new ObjectQuery<Persistent>(report.getSQL());
            query.setColumns(report.getColumnConfig());
            query.setDefault(true);
            query.setPageSize(report.getPageSize());
            SQLTable table = new SQLTable(query, size);
            table.setAdvanceSearchLinkVisible(false);
            table.setTitleVisible(false);
            table.setTotalsVisible(true);
            // Each sub-expression of the filter must have an Attribute on its left; its name keys
            // the prompt and the right side is passed as is, so region = East gives the prompt
            // region mapped to East. A repeated name keeps the last value.
            Map<String, Object> promptValues = new HashMap<String, Object>();
            // Take the values in the "where" clause and put them into the
            // map of prompt values.
            if (where != null) {
                java.util.List<Expression> subExprs = where.getExpressions();
                for (Expression subExpr : subExprs) {
                    String promptName =
                        ((Attribute)subExpr.getLeft()).getName();
                    Object value = subExpr.getRight();
                    promptValues.put(promptName, value);
                }
            }
            // The count check runs before the search, so an over-limit report throws
            // ReportThresholdException without filling the table.
            checkSQLReportThreshold(report, promptValues);
            table.search(promptValues);
            return table;
        }
        
        size.isWide();
        // Crosstab tables take no topResults and skip the currency step below.
        if (report.getCrosstabCategory() != null)
            return new CrosstabReportTable(report, where, size, ignoreCacheSettings);
        // Only the first sub-expression on a currency-typed attribute is used, and only when no
        // conversion currency is set yet. A list of one code, say [EUR], forces that code; two or
        // more fall back to the base currency; a single value goes through toString.
        if (where != null && report.getForceCurrencyConversionTo() == null) {
            java.util.List<Expression> subExprs = where.getExpressions();
            for (Expression subExpr : subExprs) {
                if (((Attribute)subExpr.getLeft()).getType() ==
                        Currency.DEFINITION) {
                    // Something was qualified by currency.  Set this as the
                    // "force currency conversion to" property for the report.
                    Object right = subExpr.getRight();
                    if (right instanceof List<?>) {
                        List<?> rightList = (List<?>)right;
                        if (rightList.size() == 1)
                            report.setForceCurrencyConversionTo(
                                rightList.get(0).toString());
                        else
                            report.setForceCurrencyConversionTo(ApplicationProperties.getBaseCurrency());
                    }
                    else
                        report.setForceCurrencyConversionTo(right.toString());
                    break;
                }
            }
        }
        
        // Any total-by attribute sets topResults to -1 before the grouping test, so a grouping
        // table for such a report also gets -1.
        List<Attribute> totalBy = report.getTotalBy();
        if (totalBy != null && !totalBy.isEmpty())
            topResults = -1;
        Map<Attribute, GroupByInfo> groupByMap = report.getGroupBy();
        // Group-by wins over total-by; subtotaling tables are built only without group-by, and
        // always with -1 and paging on.
        if (groupByMap != null && !groupByMap.isEmpty())
            return new GroupingReportTable(report, where, topResults, size, ignoreCacheSettings);
        if (totalBy != null && !totalBy.isEmpty())
            return new SubtotalingReportTable(report, where, -1, size, ignoreCacheSettings, true);
        return new ReportTable(report, where, topResults, size, ignoreCacheSettings);
    }

    private static void checkSQLReportThreshold(ReportDefinition report,
            Map<String, Object> promptValues)
            throws ReportThresholdException {
        // Zero or less means no limit and no count query runs. Otherwise the SQL is filled with
        // the prompt values and run as a count; 501 rows against a threshold of 500 throws,
        // exactly 500 passes.
        int threshold = report.getThreshold();
        if (threshold <= 0) {
            // We don't enforce a threshold in this case.
            return;
        }
        ObjectQuery<?> query = new ObjectQuery<Persistent>(report.getSQL());
        String sql = query.getSQL(promptValues);
        AttributeQuery countQuery = ObjectQuery.createCountQueryFromSQL(sql);
        int count = countQuery.executeCountFromSQL();
        if (count > threshold) {
            throw new ReportThresholdException(count, threshold);
        }
    }
}
