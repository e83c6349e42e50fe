package com.jalvolio.ui.report.table;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.CompositeReportExpression;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.chart.AbstractReportChart;
import com.jalvolio.ui.report.chart.ReportChartFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

/**
 * The CompositeReportTable takes a set of tabular and chart reports and combines
 * their results into one table.
 */
public class CompositeReportTable extends SubtotalingReportTable 
{
    /** The logger. */
    private static final Logger s_log = Logger.getLogger(CompositeReportTable.class.getName());
    
    /** The tables or charts by report. */
    private Map<ReportDefinition, Component> _tablesOrChartsByReport;
    
    // Maps the attributes of each source report to the attributes of this table
    /** The mapping info by report. */
    private Map<ReportDefinition, ReportMappingInfo> _mappingInfoByReport;
    
    // List of GroupBy attributes created for this composite report's attributes 
    /** The group by attributes. */
    private List<Attribute> _groupByAttributes;
    
    /** The non group by attributes. */
    private Map<Attribute, Attribute> _nonGroupByAttributes;
    
    /** The order by. */
    private List<OrderBy> _orderBy;
    
    /** The top results. */
    private int _topResults;
    
    /** The report definition by attribute. */
    private Map<Attribute, ReportDefinition> _reportDefinitionByAttribute;
    
    /** The display total amount. */
    private boolean _displayTotalAmount;
    
    /** The total amount attribute. */
    private CustomAttribute _totalAmountAttribute;

    /**
     * Instantiates a new composite report table.
     *
     * @param report the report
     * @param where the where
     * @param topResults the top results
     * @param size the size
     * @param ignoreCacheSettings the ignore cache settings
     * @throws ReportException the report exception
     */
    CompositeReportTable(TabularReportDefinition report, Expression where, int topResults, Size size,boolean ignoreCacheSettings) throws ReportException 
    {
        super(report, where, topResults, size, ignoreCacheSettings, false);
    }

    @Override
    protected void addColumns(TabularReportDefinition report, Expression where, int topResults, Size size,boolean ignoreCacheSettings)throws ReportException 
    {
        // Save Total column configuration
        _displayTotalAmount = report.shouldDisplayTotal();
        
        // Reports
        _where = where;
        _tablesOrChartsByReport = new HashMap<ReportDefinition, Component>();
        _mappingInfoByReport = new HashMap<ReportDefinition, ReportMappingInfo>();
        _nonGroupByAttributes = new HashMap<Attribute, Attribute>();
        
        // Each subreport's filter is taken from a CompositeReportExpression, so any other kind of
        // expression is rejected.
        if (where != null && !(where instanceof CompositeReportExpression))
        {
            throw new RMRuntimeException();
        }
        
        // The first pass of the mapping loop rebuilds the group-by columns only while this list is
        // null, so it must be null before that loop starts.
        if (_groupByAttributes != null)
        {
            _groupByAttributes = null;
        }
        
        List<ReportDefinition> reports = report.getReports();
        int numReports = reports.size();
        
        if (numReports == 0)
        {
            throw new RMRuntimeException("No reports found!");
        }

        // Generate data for all reports
        _orderBy = new ArrayList<OrderBy>();
        _topResults = topResults;
        
        int reportsGenerated = 0;
        
        for (ReportDefinition r : reports)
        {            
            // Distinct on the composite forces distinct on each subreport
            if (report.isReturnDistinct())
            {
                // Setting distinct changes the subreport definition itself, and the change is not
                // undone afterwards.
                r.setReturnDistinct(true);
            }

            s_log.debug(new StringBuilder("Generating report ").append(reportsGenerated + 1).append(" of ").append(numReports).append(": ").append(r.getName()).toString());
                            
            // Subreports are generated only when a filter is given. With a null where, no sources
            // exist and createRows produces no rows.
            if (where != null)
            {
                Expression expr = ((CompositeReportExpression) where).getExpression(r);
                
                if (r instanceof TabularReportDefinition)
                {
                    // Each tabular subreport is built without a row limit so that rows from every
                    // source can merge by key; the composite applies its own top-results limit
                    // only after merging and sorting, in createRows.
                    BaseTable table = ReportTableFactory.getInstance().createReportTable((TabularReportDefinition) r, expr, Integer.MAX_VALUE, size, ignoreCacheSettings);
                    _tablesOrChartsByReport.put(r, table);
                }
                else if (r instanceof ChartReportDefinition)
                {                    
                    AbstractReportChart chart = ReportChartFactory.getInstance().createChart((ChartReportDefinition) r, expr, topResults,r.getDefaultStyle(), size, BaseColor.TAB,ignoreCacheSettings);
                    _tablesOrChartsByReport.put(r, chart);
                }
            }

            ++reportsGenerated;
        }
        
        int numGroupByAttributes = 0;

        // Add Grouping attributes and data attributes
        for (ReportDefinition r : reports)
        {
            // Build the Group By attributes from the first report
            if (_groupByAttributes == null)
            {
                _groupByAttributes = new ArrayList<Attribute>();

                for (Attribute attribute : r.getGroupByAttributes())
                {                    
                    Message label = null;
                    
                    if (r instanceof ChartReportDefinition)
                    {
                        label = r.getCategoryLabel();
                    }
                    
                    else
                    {
                        label = r.getColumnConfig(attribute).getLabel();
                    }
                    
                    if (label == null)
                    {
                        label = attribute.getColumnLabel();
                    }

                    Attribute targetAttribute = createAttribute(attribute, label);
                    addColumn(targetAttribute);
                    _groupByAttributes.add(targetAttribute);

                    if (_reportDefinitionByAttribute == null)
                    {
                        _reportDefinitionByAttribute = new HashMap<Attribute, ReportDefinition>();
                    }

                    _reportDefinitionByAttribute.put(targetAttribute,r);
                }

                numGroupByAttributes = _groupByAttributes.size();
            }

            ReportMappingInfo mappingInfo = new ReportMappingInfo();

            List<Attribute> reportGroupByAttributes = r.getGroupByAttributes();

            // The group-by columns come from the first report only, and every report is then
            // matched to them by position. Each report must therefore list at least as many
            // group-by attributes as the first report, in the same order, or get(i) throws. Any
            // extra ones in later reports are ignored.
            for (int i = 0; i < numGroupByAttributes; i++)
            {
                Attribute sourceAttribute = reportGroupByAttributes.get(i);
                Attribute targetAttribute = _groupByAttributes.get(i);
                mappingInfo._groupingAttributeMap.put(sourceAttribute,targetAttribute);
                mappingInfo._groupingAttributeByTargetAttribute.put(targetAttribute, sourceAttribute);
            }

            if (r instanceof ChartReportDefinition)
            {
                Message label = null;
                Attribute sourceAttribute = null;

                if (r.getOperator() == AttributeOperator.COUNT)
                {
                    label = r.getFrom().getName().append(" ").append(Message.COUNT);
                }

                else
                {
                    sourceAttribute = r.getAmount();
                    label = r.getAmountLabel();

                    if (label == null)
                    {
                        label = sourceAttribute.getColumnLabel();
                    }
                }

                Attribute targetAttribute = createAttribute(sourceAttribute,label);
                addColumn(targetAttribute);
                mappingInfo._attributeMap.put(sourceAttribute, targetAttribute);
                _nonGroupByAttributes.put(targetAttribute, sourceAttribute);
            }

            else
            {

                // TabularReportDefinition: Base it on the Columns /
                // GroupBy mapping
                if (r.getGroupBy() != null && !r.getGroupBy().isEmpty())
                {
                    Map<Attribute, GroupByInfo> groupBy = r.getGroupBy();

                    for (Attribute sourceAttribute : r.getColumns())
                    {
                        GroupByInfo groupByInfo = groupBy.get(sourceAttribute);
                        // Only aggregated columns become composite columns. GROUP_BY entries match
                        // no case and are skipped, because the shared group-by columns already
                        // cover them.
                        switch (groupByInfo)
                        {
                            case SUM:
                            case MIN:
                            case MAX:
                            case AVG:
                            case COUNT:
                            {
                                Message label = r.getColumnConfig(sourceAttribute).getLabel();
                                Attribute targetAttribute = createAttribute(sourceAttribute,label);
                                                                
                                // A count is a plain integer, so currency, numeric flags and the
                                // source number format copied from the counted attribute must not
                                // apply to it.
                                if (groupByInfo == GroupByInfo.COUNT)
                                {
                                    //override currency, number format and numeric
                                    //flags for count to avoid incorrect values
                                    ((CustomAttribute)targetAttribute).setCurrency(false);
                                    ((CustomAttribute)targetAttribute).setFormat(Format.NONE);
                                    ((CustomAttribute)targetAttribute).setNumeric(false);                                    
                                }
                                
                                addColumn(targetAttribute, true);
                                
                                mappingInfo._attributeMap.put(sourceAttribute,targetAttribute);
                                _nonGroupByAttributes.put(targetAttribute,sourceAttribute);

                                if (_reportDefinitionByAttribute == null)
                                {
                                    _reportDefinitionByAttribute = new HashMap<Attribute, ReportDefinition>();
                                }

                                _reportDefinitionByAttribute.put(targetAttribute, r);
                                
                                break;
                            }
                        }
                    }
                }

                // CrosstabReportTable
                else
                {
                    if (r.getCrosstabCategory() != null)
                    {
                        Component c = _tablesOrChartsByReport.get(r);
                        
                        List<Attribute> crosstabAttributes = null;

                        // Crosstab columns exist only after the subreport table has been
                        // generated, so they are read from the generated component. If nothing was
                        // generated, the crosstab report cannot be mapped and an exception is
                        // thrown.
                        if (c instanceof CrosstabReportTable)
                        {
                            crosstabAttributes = ((CrosstabReportTable) c).getCrosstabAttributes();
                        }

                        if (crosstabAttributes == null)
                        {
                            throw new RMRuntimeException();
                        }

                        for (Attribute sourceAttribute : crosstabAttributes)
                        {
                            Message label = sourceAttribute.getColumnLabel();
                            Attribute targetAttribute = createAttribute(sourceAttribute,label);
                            addColumn(targetAttribute);
                            mappingInfo._attributeMap.put(sourceAttribute,targetAttribute);
                            _nonGroupByAttributes.put(targetAttribute,sourceAttribute);

                            if (_reportDefinitionByAttribute == null)
                            {
                                _reportDefinitionByAttribute = new HashMap<Attribute, ReportDefinition>();
                            }

                            _reportDefinitionByAttribute.put(targetAttribute,r);
                            
                        }
                    }
                }
            }

            // Cache updated mapping info for grouping columns
            _mappingInfoByReport.put(r, mappingInfo);

            // Add each OrderBy parameter, if specified
            if (r.getOrderBy() != null)
            {
                for (OrderBy orderBy : r.getOrderBy())
                {
                    // Sort orders from all reports are concatenated in report order. The first
                    // report's entries take precedence in the sort.
                    _orderBy.add(orderBy);
                }
            }
        }
        
        // Need to check all non group by attributes to see whether they have a currency attribute or not
        boolean totalAmountIsCurrency = false;
        Attribute totalAmountCurrencyAttribute = null;
        
        // Only the last currency-valued data column found decides which currency attribute the
        // total carries. Iteration order follows the HashMap, so with several currency columns the
        // choice is not fixed.
        for( Attribute attribute : _nonGroupByAttributes.values() )
        {
            if( attribute != null && attribute.isCurrency() )
            {
                totalAmountCurrencyAttribute = attribute.getCurrencyAttribute();
                totalAmountIsCurrency =true;
            }
            
        }       

        // Display Total Column
        if (_displayTotalAmount)
        {
            // The total column takes the next free synthetic index after every group-by and data
            // column, so its name cannot clash with theirs. For example, two group-by columns and
            // three data columns give "attribute_5".
            int numAttributes = _groupByAttributes.size() + _nonGroupByAttributes.size();
            String attributeName = new StringBuilder("attribute_").append(numAttributes).toString();
            _totalAmountAttribute = new CustomAttribute(getReport().getFrom(), attributeName);
            
            // if the attributes are currencies then set the currency to be true
            if( totalAmountIsCurrency )
            {
            	_totalAmountAttribute.setCurrency(true);
            	
            	// the currency attribute may be missing
            	if( totalAmountCurrencyAttribute != null )
            	{
            		_totalAmountAttribute.setCurrencyAttributeName( totalAmountCurrencyAttribute.getFullName() );
            	}
            	
            	_totalAmountAttribute.setFormat(Format.CURRENCY);
            }
            // else the format should be a number.
            else
            {
            	_totalAmountAttribute.setFormat(Format.NUMBER);
            	
            }
            _totalAmountAttribute.setColumnLabel(Message.TOTAL);
            _totalAmountAttribute.setPreferredAlignment(BaseAlignment.EAST);
            _totalAmountAttribute.setType(SimpleType.DOUBLE);
            addColumn(_totalAmountAttribute);
        }
    }

    /**
     * Returns a copy of the passed source attribute, but with a different label.
     *
     * @param sourceAttribute the source attribute
     * @param label the label
     * @return the attribute
     */
    private Attribute createAttribute(Attribute sourceAttribute, Message label)
    {
        // The synthetic name is "attribute_" followed by the number of columns mapped so far.
        // Callers add the returned attribute to _groupByAttributes or _nonGroupByAttributes before
        // the next call, so names stay unique. For example, with two group-by columns and one data
        // column already mapped, the next column is "attribute_3".
        int numAttributes = _groupByAttributes.size() + _nonGroupByAttributes.size();
        String attributeName = new StringBuilder("attribute_").append(numAttributes).toString();
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(), attributeName);

        // UI settings
        attribute.setFormLabel(label);
        attribute.setColumnLabel(label);

        // Special for count
        if (sourceAttribute == null)
        {
            attribute.setFormat(Format.getNumberFormatter(0));
            attribute.setType(SimpleType.INTEGER);
            attribute.setPreferredAlignment(BaseAlignment.EAST);
        }

        // Copy source attribute properties
        else
        {
            attribute.setCurrency(sourceAttribute.isCurrency());
            // The currency attribute name is copied only when the source is a currency with a
            // currency attribute. Otherwise it is an empty string.
            attribute.setCurrencyAttributeName(sourceAttribute.isCurrency() && sourceAttribute.getCurrencyAttribute() != null ? sourceAttribute.getCurrencyAttribute().getName() : "");
            attribute.setNumeric(sourceAttribute.isNumeric());
            attribute.setFormat(sourceAttribute.getFormat());
            attribute.setType(sourceAttribute.getType());
            attribute.setPreferredAlignment(sourceAttribute.getPreferredAlignment());
            attribute.setValidationValues(sourceAttribute.getValidationValues());
        }

        return attribute;
    }

    @Override
    protected List<ObjectTableRow> createRows(TabularReportDefinition report, Expression where) throws ReportException
    {
        Map<String, Persistent> compositeObjectsByKey = new HashMap<String, Persistent>();

        // Update composite report with all objects
        for (ReportDefinition r : _tablesOrChartsByReport.keySet())
        {
            Component c = _tablesOrChartsByReport.get(r);

            if (c instanceof BaseChart)
            {
                BaseChart chart = (BaseChart) c;

                // Loop through all chart data points
                for (KeyValue keyValue : chart.getKeyValues())
                {
                    // A chart point's merge key is its category key as text. It only merges with a
                    // table row whose key has the same text, which works for a single group-by
                    // value.
                    String key = createKey(keyValue);
                    Persistent compositeObject = compositeObjectsByKey.get(key);

                    // New object - no entry for grouping value yet
                    if (compositeObject == null)
                    {
                        compositeObject = createCompositeObject(r, keyValue);
                        compositeObjectsByKey.put(key, compositeObject);
                    }

                    updateCompositeObject(r, keyValue, compositeObject);
                }
            }

            // This check is a separate if, so the else branches below belong to it and not to the
            // BaseChart test above.
            if (c instanceof AbstractReportChart)
            {
                AbstractReportChart chart = (AbstractReportChart) c;

                // Loop through all chart data points
                for (KeyValue keyValue : chart.getKeyValues())
                {
                    String key = createKey(keyValue);
                    Persistent compositeObject = compositeObjectsByKey.get(key);

                    // New object - no entry for grouping value yet
                    if (compositeObject == null)
                    {
                        compositeObject = createCompositeObject(r, keyValue);
                        compositeObjectsByKey.put(key, compositeObject);
                    }

                    updateCompositeObject(r, keyValue, compositeObject);
                }
            }

            else if (c instanceof BaseTable)
            {
                BaseTable table = (BaseTable) c;
                // Without an unbounded page size, getRowCount could cover only the current page,
                // and later rows would be lost from the merge.
                table.setPageSize(Integer.MAX_VALUE);
                int numRows = table.getRowCount();

                for (int i = 0; i < numRows; ++i)
                {
                    Persistent sourceObject = table.getObject(i);
                    // The key joins the group-by values with ":". For example, "East" and 2020
                    // give "East:2020". A null value contributes the untranslated null text, so
                    // rows with a null grouping value still collapse into one composite row.
                    String key = createKey(r, sourceObject);
                    Persistent compositeObject = compositeObjectsByKey.get(key);

                    if (compositeObject == null)
                    {
                        compositeObject = createCompositeObject(r, sourceObject);
                        compositeObjectsByKey.put(key, compositeObject);
                    }

                    updateCompositeObject(r, sourceObject, compositeObject);
                }
            }

            else
            {
                throw new RMRuntimeException();
            }
        }

        // Objects
        DefaultObjectList<Persistent> objects = new DefaultObjectList<Persistent>();

        for (Persistent compositeObject : compositeObjectsByKey.values())
        {
            // Record total amount
            if (_displayTotalAmount)
            {
                updateCompositeObjectTotal(compositeObject);
            }

            objects.add(compositeObject);
        }

        // Order cached objects
        List<OrderBy> orderByValues = new ArrayList<OrderBy>();

        if (_orderBy.isEmpty())
        {
            // Order by grouping attributes
            for (Attribute groupByAttribute : _groupByAttributes)
            {
                orderByValues.add(new OrderBy(groupByAttribute));
            }
        }

        else
        {
            // Exactly what the user has specified
            orderByValues.addAll(_orderBy);
        }

        // Order the data
        objects.sort(orderByValues);

        // Rows
        List<Attribute> attributes = getAttributes();
        List<ObjectTableRow> rows = new ArrayList<ObjectTableRow>();
        int topResults = 0;

        for (Persistent compositeObject : objects)
        {
            rows.add(new ObjectTableRow(this, attributes, compositeObject));

            // A limit of -1 means no limit. Otherwise the loop stops once the count reaches the
            // limit: 10 yields at most 10 rows, and 0 still yields one row because the check runs
            // after the add.
            if (_topResults != -1)
            {
                if (++topResults >= _topResults)
                {
                    break;
                }
            }
        }

        // Release the source tables and charts
        _tablesOrChartsByReport.clear();
        _groupByAttributes.clear();
        _where = where;

        return rows;
    }

    /**
     * Update composite object total.
     *
     * @param compositeObject the composite object
     */
    private void updateCompositeObjectTotal(Persistent compositeObject)
    {
        // The row total sums every data column of every report, COUNT columns included. A missing
        // value counts as 0, so a row present in only one report still gets a total.
        double rowTotal = 0;

        for (Attribute attribute : _nonGroupByAttributes.keySet())
        {
            Double amt = compositeObject.getDouble(attribute);

            if (amt == null)
            {
                amt = 0d;
            }

            rowTotal += amt;
        }

        compositeObject.setValue(_totalAmountAttribute,rowTotal);
    }

    /**
     * Update composite object.
     *
     * @param report the report
     * @param sourceObject the source object
     * @param compositeObject the composite object
     */
    private void updateCompositeObject(ReportDefinition report,Persistent sourceObject, Persistent compositeObject)
    {
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Loop through all non-group by attribute mappings (can be summed)
        for (Attribute sourceAttribute : mapInfo._attributeMap.keySet())
        {
            Attribute targetAttribute = mapInfo._attributeMap.get(sourceAttribute);
            Object value = sourceObject.getValue(sourceAttribute);

            // The value is overwritten, not added. Each target column belongs to exactly one
            // report, so no other source writes to it.
            compositeObject.setValue(targetAttribute,value);

           if (sourceAttribute.isCurrency() && sourceAttribute.getCurrencyAttribute() != null)
           {
                String currencyName = sourceAttribute.getCurrencyAttribute().getName();

                // copy over any picked up currencies
                if (sourceObject instanceof AttributeListObject)
                {
                    // The currency code travels with the amount only when the source row actually
                    // carries it.
                    if (((AttributeListObject) sourceObject).isAttributePresent(currencyName))
                        compositeObject.setValue(currencyName, ((AttributeListObject) sourceObject).getValue(currencyName));
                }
           }      
        }
    }

    /**
     * Creates the composite object.
     *
     * @param report the report
     * @param sourceObject the source object
     * @return the persistent
     */

    // Copy Group By Attribute values from the report to the new composite
    // object
    private Persistent createCompositeObject(ReportDefinition report,Persistent sourceObject)
    {
        Map<String, Object> valuesByName = new HashMap<String, Object>();
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Loop through all grouping attribute mappings
        for (Attribute sourceAttribute : mapInfo._groupingAttributeMap.keySet())
        {
            Object value = sourceObject.getValue(sourceAttribute);
            Attribute targetAttribute = mapInfo._groupingAttributeMap.get(sourceAttribute);
            valuesByName.put(targetAttribute.getFullName(), value);
        }

        // Loop through all non-group by attribute mappings (can be summed)
        for (Attribute targetAttribute : _nonGroupByAttributes.keySet())
        {
            // Get the default value for the type
            Object value = getDefaultValue(targetAttribute);            
            valuesByName.put(targetAttribute.getFullName(), value);
        }

        // Default total
        if (_totalAmountAttribute != null)
        {
            Object value = getDefaultValue(_totalAmountAttribute);
			valuesByName.put(_totalAmountAttribute.getFullName(), value);
        }

        return new AttributeListObject(getBusinessObjectDefinition(), valuesByName);
    }

    /**
     * Gets the default value.
     *
     * @param attribute the attribute
     * @return the default value
     */
    private static Object getDefaultValue(Attribute attribute)
    {
        // Get the default value for the type
        Object value = null;
        
        // Numeric columns start at zero of their own type, so a report with no data for a key
        // shows 0. Other columns start as null.
        if (attribute.isNumeric())
        {
            value = attribute.getType().toValue(0);
        }

        return value;
    }

    /**
     * Creates the key.
     *
     * @param report the report
     * @param sourceObject the source object
     * @return the string
     */
    private String createKey(ReportDefinition report, Persistent sourceObject)
    {
        StringBuffer key = new StringBuffer();
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Iterate all Grouping attributs in the report
        for (Attribute sourceAttribute : mapInfo._groupingAttributeMap.keySet())
        {
            Object value = sourceObject.getValue(sourceAttribute);

            if (key.length() > 0)
            {
                key.append(":");
            }

            // Null value in bucket
            if (value == null)
            {
                // The untranslated text is used so the key does not depend on the user's language.
                key.append(getNullText(null).getUnTranslatedText());
            }

            else
            {
                key.append(value.toString());
            }
        }

        return key.toString();
    }

    /**
     * Update composite object.
     *
     * @param report the report
     * @param keyValue the key value
     * @param compositeObject the composite object
     */
    // Update exisiting custom composite object attribute value with data value
    // from report table/chart
    private void updateCompositeObject(ReportDefinition report, KeyValue keyValue, Persistent compositeObject)
    {
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Loop through all non-group by attribute mappings (can be summed)
        for (Attribute sourceAttribute : mapInfo._attributeMap.keySet())
        {
            Attribute targetAttribute = mapInfo._attributeMap.get(sourceAttribute);
            // A chart point has a single value, so every data column of the chart report receives
            // it.
            Object value = keyValue.getValue();
            compositeObject.setValue(targetAttribute,value);
        }
    }

    /**
     * Creates a new composite object for the target object list
     */
    private Persistent createCompositeObject(ReportDefinition report, KeyValue keyValue)
    {
        Map<String, Object> valuesByName = new HashMap<String, Object>();
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Loop through all grouping attribute mappings
        for (Attribute sourceAttribute : mapInfo._groupingAttributeMap.keySet())
        {
            Attribute targetAttribute = mapInfo._groupingAttributeMap.get(sourceAttribute);
            // A chart point has a single category key, which fills every grouping column.
            Object value = keyValue.getKey();
            valuesByName.put(targetAttribute.getFullName(), value);
        }

        // Loop through all non-group by attribute mappings (can be summed)
        for (Attribute targetAttribute : _nonGroupByAttributes.keySet())
        {
            // Get the default value for the type
            Object value = getDefaultValue(targetAttribute);
            valuesByName.put(targetAttribute.getFullName(), value);
        }

        // Default total
        if (_totalAmountAttribute != null)
        {
            Object value = getDefaultValue(_totalAmountAttribute);
            valuesByName.put(_totalAmountAttribute.getFullName(), value);
        }

        return new AttributeListObject(getBusinessObjectDefinition(), valuesByName);
    }

    /**
     * Creates the key.
     *
     * @param keyValue the key value
     * @return the string
     */
    private String createKey(KeyValue keyValue)
    {
        return keyValue.getKey().toString();
    }

    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException
    {
        // Deep drill into the clicked value
        doDrill(row, attribute);
        return null;
    }

    @Override
    public void doDrill(int row, Attribute attribute)
    {
        // Tabular data columns are registered under their own report; chart data columns are not
        // registered and cannot be drilled. Group-by columns are registered only under the first
        // report, so drilling on a grouping column uses that report.
        TabularReportDefinition report = (TabularReportDefinition) _reportDefinitionByAttribute.get(attribute);

        if (report == null)
        {
            return;
        }

        Map<Attribute, GroupByInfo> groupByMap = report.getGroupBy();
        Attribute sourceAttribute = _nonGroupByAttributes.get(attribute);
        GroupByInfo groupByInfo = groupByMap.get(sourceAttribute);

        if (groupByInfo == null)
        {
            ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);
            // A grouping column is not in _nonGroupByAttributes, so its source is found through
            // the reverse grouping map instead.
            sourceAttribute = mapInfo._groupingAttributeByTargetAttribute.get(attribute);
            groupByInfo = groupByMap.get(sourceAttribute);
        }

        if (groupByInfo == null)
        {
            throw new RMRuntimeException();
        }

        // Deep Drill values
        switch (groupByInfo)
        {
            // Attempt to drill into a form
            case GROUP_BY:
                doDrillGroupByAttribute(row, attribute, sourceAttribute);
                break;

            case SUM:
            case MIN:
            case MAX:
            case AVG:
            case COUNT:
                doDrillAggregate(row, attribute);
                break;

            default:
                throw new RMRuntimeException();
        }
    }

    /**
     * Do drill group by attribute.
     *
     * @param row the row
     * @param attribute the attribute
     * @param sourceAttribute the source attribute
     */
    private void doDrillGroupByAttribute(int row, Attribute attribute, Attribute sourceAttribute)
    {
        BusinessObjectDefinition<? extends Persistent> bod = null;
        Serializable key = null;

        // A group-by value can be drilled only when its source is a business object reference. Any
        // other value does nothing.
        if (sourceAttribute.getType() instanceof BusinessObjectDefinition)
        {
            bod = (BusinessObjectDefinition) attribute.getType();
            key = getKey(row, attribute);
        }

        if (bod != null && key != null)
        {
            try
            {
                Application.getInstance().drillTo(bod,key);
            }

            catch (NoSuchObjectException e)
            {
                // A stale or hidden target is reported in a dialog instead of propagating the
                // exception.
                new ErrorDialog(e).setVisible(true);
                return;
            }

        }
    }

    /**
     * Gets the key.
     *
     * @param row the row
     * @param attribute the attribute
     * @return the key
     */
    private Serializable getKey(int row, Attribute attribute)
    {

        Object value = getValueAt(row, attribute);

        // A loaded object already supplies its key. Otherwise the displayed value is resolved by
        // query.
        if (value instanceof Persistent)
        {
            return ((Persistent) value).getPrimaryKey();
        }

        // Run an attribute query to find the target object
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) attribute.getType();

        Expression rls = bod.getRowLevelSecurity().getWhere();
        Attribute searchByAttribute = attribute.getSearchByAttribute();
        // The query is rooted at the target definition, so only the last step of a path attribute
        // applies to it.
        if (searchByAttribute instanceof AttributePath)
        {
            searchByAttribute = ((AttributePath) searchByAttribute).getRight();
        }
        
        Expression where = searchByAttribute.isEqualTo(value);

        // The row-level filter is combined with the lookup, so only objects the user may see can
        // be found.
        if (rls != null)
        {
            where = rls.and(where);
        }

        AttributeQuery query = new AttributeQuery(bod, bod.getKeyAttribute()).where(where);
        query.setConvertToBaseCurrencyIfNecessary(true);
        query.setForceCurrencyConversionTo(getReport().getForceCurrencyConversionTo());
        query.setReturnPremitive(false);

        AttributeList list = query.execute();
        getReport().updateResultMetadata(list);

        Serializable key = null;

        if (!list.isEmpty())
        {
            // Only the first match is used. If none is found the key is null and no drill happens.
            key = (Serializable) list.get(0);
        }

        return key;
    }

    /**
     * Do drill aggregate.
     *
     * @param row the row
     * @param drillAttribute the drill attribute
     */
    private void doDrillAggregate(int row, Attribute drillAttribute)
    {
        TabularReportDefinition report = (TabularReportDefinition) _reportDefinitionByAttribute.get(drillAttribute);

        // Must be a composite report
        if (_where != null && !(_where instanceof CompositeReportExpression))
        {
            return;
        }

        // The drill starts from this report's own filter inside the composite filter and narrows
        // it with the clicked row's grouping values.
        Expression where = ((CompositeReportExpression) _where).getExpression(report);
        Message name = null;

        Map<Attribute, GroupByInfo> groupByMap = report.getGroupBy();
        ReportMappingInfo mapInfo = _mappingInfoByReport.get(report);

        // Construct the where clause based on all configured expressions
        for (Attribute attribute : groupByMap.keySet())
        {
            //skip any composite columns that have been removed.
            if(report.getColumnConfig(attribute) != null && report.getColumnConfig(attribute).isVisible() == false) continue;
            
            GroupByInfo groupByInfo = groupByMap.get(attribute);

            // Derived attributes cannot be searched, so they are left out of the filter.
            if (groupByInfo == GroupByInfo.GROUP_BY && !attribute.isDerived())
            {
                Object value = getValueAt(row, mapInfo._groupingAttributeMap.get(attribute));
                Expression subExpr = null;

                if (value != null)
                {
                    subExpr = attribute.getSearchByAttribute().isEqualTo(value);
                }

                else
                {
                    // A null grouping value must match with IS NULL, since equality would never
                    // match it.
                    subExpr = attribute.getSearchByAttribute().isNull();
                }

                if (where == null)
                {
                    where = subExpr;
                }

                else
                {
                    where = where.and(subExpr);
                }

                if (name == null)
                {
                    // Report definition name
                    name = getReport().getName();

                    if (name == null)
                    {
                        name = MessageReport.UNTITLED;
                    }

                    // The resulting title reads like "Sales - Region = East, Year = 2020".
                    name = name.append(" - ");
                }

                else
                {
                    name = name.append(", ");
                }

                name = name.append(report.getColumnConfig(attribute).getLabel());
                name = name.append(" = ");

                if (value != null)
                {
                    name = name.append(value);
                }

                else
                {
                    name = name.append(getNullText(null));
                }
            }
        }

        ObjectQuery<? extends Persistent> query = report.getFrom().select().where(where);

        // Default query for drilldown
        if (!getReport().isBypassRowLevelSecurity())
        {
            // Apply query security
            Expression rlsWhere = report.getFrom().getRowLevelSecurity().getWhere();
            query = query.and(rlsWhere);
        }

        if (getReport().isReturnDistinct())
        {
            query.setDistinct(true);
        }

        query.setName(name);

        // Create the nested table dialog to display the data
        BaseTable table = query.getFrom().createDefaultTable();
        // The drill dialog pages at 20 rows, unlike the unbounded source tables.
        table.setPageSize(20);
        table.setQueriesVisible(false);
        // The dialog table keeps the drill query as its security filter, so its own queries cannot
        // widen the result.
        table.setRowLevelSecurity(query);

        table.executeDefaultQuery();
        table.setTitleVisible(false);

        TableDialog dialog = new TableDialog(table);
        dialog.setTitle(query.getName());
        dialog.setVisible(true);
    }

    /**
     * The Class ReportMappingInfo.
     */
    private static final class ReportMappingInfo implements Serializable
    {
        
        /** The grouping attribute map. */
        private Map<Attribute, Attribute> _groupingAttributeMap = new LinkedHashMap<Attribute, Attribute>();
        
        /** The attribute map. */
        private Map<Attribute, Attribute> _attributeMap = new HashMap<Attribute, Attribute>();
        
        /** The grouping attribute by target attribute. */
        private Map<Attribute, Attribute> _groupingAttributeByTargetAttribute = new HashMap<Attribute, Attribute>();
    }
}
