/*
 * Builds a crosstab report table in which the report columns that come before the crosstab
 * category group the rows. Each distinct display value of the category becomes an amount column, a
 * count column or both, followed by total columns. addColumns creates the columns, either from a
 * cached Internals or by querying the distinct category values. createRows runs one group-by query
 * and folds each result into one row object per distinct formatted grouping key, summing into the
 * matching category column and then filling the row totals; it depends on the fields and Internals
 * that addColumns sets. The column attributes, their category values and the built rows are kept
 * in the serializable Internals, which is what the cache and serialize work with.
 * doActionPerformed combines that state with the per-row value lists recorded in createRows to
 * rebuild a filter and show the underlying objects in a dialog.
 */
package com.jalvolio.ui.report.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.DateResolution;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.report.cache.ReportCache;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.DefaultComparator;
import com.jalvolio.util.ObjectUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A report table specifically implemented for crosstab reports.
 */
public class CrosstabReportTable extends SubtotalingReportTable
{
    private static final Logger s_log = Logger.getLogger( CrosstabReportTable.class.getName() );

    /**
     * The attribute whose distinct display values become the generated columns; report columns
     * from this one onward are not used as grouping columns.
     */
    private Attribute _crosstabCategory;
    /**
     * Set only when the category has a validation query, reference category, SQL or a non-empty
     * value list; category display values are then taken from this select control instead of the
     * format.
     */
    private SelectControl _crosstabCategoryControl;
    private Attribute _crosstabAmount;
    /**
     * Currency attribute of the amount, stored on every generated amount and total column and
     * copied into each row object; null when the amount is not a currency.
     */
    private Attribute _crosstabAmountCurrencyAttribute;
    /**
     * Generated columns, their category values and the built rows; restored from the report cache
     * or built fresh in addColumns.
     */
    private Internals _internals;

    /**
     * Every report column before the crosstab category, visible or not; these form the group-by
     * key that identifies a row.
     */
    private List<Attribute> _nonCrosstabColumns;
    private boolean _showCount;
    private boolean _showAmount;
    private boolean _amountIsCurrency;
    /**
     * Total columns; each stays null when amounts or counts respectively are not shown.
     */
    private CustomAttribute _totalAmountAttribute;
    private CustomAttribute _totalCountAttribute;
    /**
     * Maps each row object to the distinct grouping objects merged into it because their formatted
     * key matched, so a drill-down can OR over every raw value behind one row.
     */
    private HashMap<Object, List<AttributeListObject>> _nonCrosstabKeyToValueMap;    
    
    /**
     * Default constructor.
     * @param report              the report definition
     * @param where               where expression
     * @param reportSize          window size for the report
     * @param ignoreCacheSettings whether the report cache settings are ignored
     */
    public CrosstabReportTable( TabularReportDefinition report,
                                Expression where,
                                Size reportSize,
                                boolean ignoreCacheSettings )
        throws ReportException
    {
        super( report, where,  -1, reportSize, ignoreCacheSettings, false );
    }
    
    /**
     * Sort the data of the report.
     * @param  orderByValues order by column value pairs
     */
    @Override
    public void sort( List<OrderBy> orderByValues )
    {
        // Delegates unchanged to the parent sort.
        super.sort( orderByValues );
    } 
    
    /**
     * Builds an OR of one condition per distinct value that attr takes across aloList, so a
     * drill-down matches every raw value merged into one displayed row or column; returns null
     * when the list is empty.
     */
    private Expression generateSubExpr( List<AttributeListObject> aloList, Attribute attr )
    {
        
        Expression subExpr = null;
        Expression valueExpr = null;
        
        Object actualValue = null;
        java.util.ArrayList values = new ArrayList();
        java.util.ArrayList subExprs = new ArrayList();
        
        // Calculated attributes are filtered through their own calculated expression for each
        // value instead of a plain comparison.
        if ( attr.isCalculated() )
        {
            for ( AttributeListObject a : aloList )
            {
                actualValue = a.getValue( attr );
                // Values are compared with equals, so a value repeated across several objects adds
                // only one condition.
                if ( values.contains( actualValue ) ) continue;
                
                values.add( actualValue );
                
                valueExpr = attr.getCalculatedExpression( null, actualValue );

                // Two distinct values can yield an equal expression; the second is skipped so the
                // OR holds no repeats.
                if ( subExprs.contains( valueExpr ) )
                    continue;

                subExprs.add( valueExpr );
                
                
                subExpr = ( subExpr == null
                            ? valueExpr
                            : subExpr.or( valueExpr ) );
            }
        } 
        else 
        {
            // Null when the attribute has no date resolution; dates are then matched by plain
            // equality below.
            DateResolution dr = attr.getDateResolution();
             
            // Compute the subExpr
            for ( AttributeListObject a : aloList )
            {
                actualValue = a.getValue( attr );

                if ( values.contains( actualValue ) ) continue;

                values.add( actualValue );

                if ( actualValue == null )
                {
                    valueExpr = attr.isNull();
                    
                    // For a non-root path with a left part, a null value also arises when the
                    // related object itself is missing, so the parent's null test is ORed in as
                    // well.
                    if ( attr instanceof AttributePath ) 
                    {
                        AttributePath attrPath = (AttributePath)attr;

                        if (
                            ( ! attrPath.isRoot() )
                            && attrPath.getLeft() != null )
                        {
                            
                            AttributePath parent = attrPath.getLeft();
                            Expression e = parent.isNull();
                            valueExpr = e.or( valueExpr );
                        }    
                    }
                }
                else if (dr != null && actualValue instanceof Date)
                {
                    // The resolution turns the date into a condition for its date bucket; when two
                    // dates give an equal condition the second is skipped.
                    valueExpr = dr.createExpression(attr, (Date)actualValue);
                    
                    if ( subExprs.contains( valueExpr ) ) { continue; }
                    
                    subExprs.add( valueExpr );
                }
                else 
                {
                    valueExpr = attr.isEqualTo( actualValue );
                }
                
                // For values A, B and null this chains to (attr = A) or (attr = B) or (attr is
                // null, plus the parent null test for a path).
                subExpr = ( subExpr == null
                            ? valueExpr
                            : subExpr.or( valueExpr ) );

            }            
        }    
        
        return subExpr;
    }
    
    /**
     * Drills down into the source objects behind the selected cell and shows them
     * in a dialog. Non-crosstab columns use the parent implementation.
     * @param row       the row
     * @param attribute the column attribute
     */
    @Override
    public BaseForm doActionPerformed( int row, Attribute attribute )
        throws RMException
    {
        // Grouping columns hold no crosstab values, so their action is left to the parent.
        if ( _nonCrosstabColumns.contains( attribute ) )
        {
            return super.doActionPerformed( row, attribute );
        }
        // Starts from _where, which initWhere sets to the row-level security condition ANDed with
        // the report filter when the columns are built without the cache.
        Expression where = _where;
        Message name = getReport().getName();

        Message subName = null;
        for ( Attribute nonCrosstabAttribute : _nonCrosstabColumns )
        {
            // The row's object is the crosstab object created in createRows, which is also the key
            // of _nonCrosstabKeyToValueMap.
            AttributeListObject alr = (AttributeListObject)getObject( row );
            Object value = alr.getValue( nonCrosstabAttribute );
            
            // Lists all grouping objects merged into this row, so the condition covers every raw
            // value that formatted to the row's displayed value.
            List <AttributeListObject> alrList = _nonCrosstabKeyToValueMap.get( alr );
            
            Expression subExpr = generateSubExpr( alrList, nonCrosstabAttribute );   
            
            if ( where == null ) 
            {
                where = subExpr;
            }                    
            else if ( where != null ) 
            {
                where = where.and( subExpr );
            }
            
            // StringBuilder gives "null" for a null value; the format, when present, replaces this
            // text.
            String displayValue = (new StringBuilder()).append(value).toString();
            if ( nonCrosstabAttribute.getFormat() != null )
            {
                
                if ( nonCrosstabAttribute.isCurrency() )
                {
                    // Currency columns are formatted through a CurrencyAmount, which relies on the
                    // value being a Double.
                    displayValue = nonCrosstabAttribute.getFormat().getFormattedValue( new CurrencyAmount( (Double) value ) );
                }
                else 
                {
                    displayValue = nonCrosstabAttribute.getFormat().getFormattedValue( value );
                }
            }

            if ( subName == null )
            {
                subName = new Message( displayValue );
            }
            else
            {
                subName = subName.append(", ").append( displayValue );
            }
            name = name.append( " (" ).append( subName ).append( ")" );
            
            
        }

        Expression subExpr = null;
        
        // Restrict to the crosstab category values of the selected column; totals columns are not restricted
        List<AttributeListObject> crosstabValueList = _internals._crosstabValuesByAttribute.get( attribute );
        // Category columns have a value list and are restricted to those category values; the
        // total columns have no list and are skipped, so their drill-down spans every category of
        // the row.
        if (crosstabValueList != null || 
            ((attribute != _totalAmountAttribute) && (attribute != _totalCountAttribute))) 
        {    
            subExpr = generateSubExpr( crosstabValueList, _crosstabCategory );  
            
            if ( where == null )
            {
                where = subExpr;
            }
            else
            {
                where = where.and( subExpr );
            }
            
            // Falls back to the list's own text, replaced by an empty string for a null list or by
            // the formatted category value when a format exists.
            String crosstabDisplayValue = (new StringBuilder()).append( crosstabValueList ).toString();
            if ( crosstabValueList == null )
            {
                crosstabDisplayValue = "";
            }
            else if ( _crosstabCategory.getFormat() != null ) 
            {
                // All values in the list share one display value, so formatting the first one is
                // enough.
                AttributeListObject alo = crosstabValueList.get( 0 );
                crosstabDisplayValue = _crosstabCategory.getFormat().getFormattedValue( alo.getValue( _crosstabCategory ) );
            }
            
            if ( subName == null )
            {
                subName = new Message( crosstabDisplayValue );
            }
            else
            {
                subName = subName.append(", ").append( crosstabDisplayValue );
            }
            if ( subName != null ) 
            {
                name = name.append( " (" ).append( subName ).append( ")" );
            }
        }
        
        ObjectQuery< ? extends Persistent > query = null;
        // Unless the report bypasses row-level security, the query starts from the row-level
        // security query of the report's source.
        if ( ! getReport().isBypassRowLevelSecurity() )
        {
            query = getReport().getFrom().getRowLevelSecurity();
        }
        else
        {
            query = getReport().getFrom().select();
        }
        query.setName( name );
        
        if ( where != null )
        {
            query.setWhere( where );
        }        
        // Distinct results, since joins in the filter could otherwise repeat objects.
        query.setDistinct( true );
		
        // The drill-down table shows 20 rows a page, hides its query selector and runs only the
        // query built here.
        BaseTable table = query.getFrom().createDefaultTable();
        table.removeAllQueries();
        table.setPageSize( 20 );
        table.setQueriesVisible( false );
        table.setRowLevelSecurity( query );
        table.executeDefaultQuery();
        
        table.setTitleVisible( false );
        TableDialog dialog = new TableDialog( table );
        dialog.setTitle( query.getName() );
        dialog.setVisible( true );

        // Returns null because the result is shown in its own dialog.
        return null;
    }

    
    /**
     * Generates a string key for an object from the formatted values of the
     * given attributes, so that objects with equal values share a key.
     * @param object     the object for which we are creating a string-based key
     * @param attributes the attributes whose values make up the key
     * @return the string generated
     */
    private static Object createKey( Persistent object, List<Attribute> attributes )
    {
        // Joins the values, each formatted when a format exists, with a leading colon; for "East"
        // and 2 the key is ":East:2", and a null without a format gives ":null".
        StringBuffer sb = new StringBuffer();

        for ( Attribute attribute : attributes )
        {
            Object value = null;
            Format format = attribute.getFormat();
            value = object.getValue( attribute );
           
            if ( format != null )
            {
                value = format.getFormattedValue( value );
            }
            
            sb.append( new StringBuilder( ":" ).append( value ).toString() );
        }
        return sb.toString();
    }    
    
    /**
     * Stores in _where the report's row-level security condition ANDed with the given filter, or
     * whichever of the two is present; getDistinctCrosstabValues reads it, so this must run first.
     */
    private void initWhere(
        TabularReportDefinition report,
        Expression where )
    {
        Expression rls = null;
        if ( ! report.isBypassRowLevelSecurity() )
        {
            rls = report.getFrom().getRowLevelSecurity().getWhere();
        }
        if ( where == null )
        {
            where = rls;
        }            
        else if ( rls != null ) 
        {
            where = rls.and( where );
        }            
        _where = where;
    }

    /**
     * Return the number of unique column names which will be generated as part of this report.
     * @param  values the crosstab category values
     * @param  attr   attribute from which the columns will be generated
     * @return the number of unique column names
     */
    protected int getDistinctColumnDisplayCount( List<AttributeListObject> values, Attribute attr )
    {
        // Counts distinct formatted strings, so raw values that format alike count once; a missing
        // format falls back to Format.NONE.
        List displayValues = new ArrayList();
        Format format = attr.getFormat();
        if ( format == null )
        {
            format = Format.NONE;
        }
        for ( AttributeListObject alo : values )
        {
            Object value = alo.getValue( attr );
            String displayValue = format.getFormattedValue( value );
            
            // If this is not a duplicate value, add it!
            if ( ! displayValues.contains( displayValue ) )
            {
                displayValues.add( displayValue );
            }
        } 
        return displayValues.size();
    }

    /**
     * Adds the visible grouping columns, then the crosstab columns (from the cache when possible),
     * then the total columns; a running col counter names each generated column "col" plus its
     * position.
     */
    @Override
    protected void addColumns(
        TabularReportDefinition report,
        Expression where,
        int topResults,
        Size size,
        boolean ignoreCacheSettings
        )
        throws ReportException
    {
        _crosstabCategory = report.getCrosstabCategory();
        _crosstabAmount = report.getCrosstabAmount();
        _showCount = report.getCrosstabCount();
        _showAmount = ( report.getCrosstabAmount() != null );
        // Currency handling applies only when an amount is shown and that amount is a currency.
        _amountIsCurrency = ( _showAmount &&
                              report.getCrosstabAmount().isCurrency() );
        _nonCrosstabColumns = new ArrayList<Attribute>();
        _nonCrosstabKeyToValueMap = new HashMap<Object, List<AttributeListObject>>();
        
        if ( _amountIsCurrency )
        {
            _crosstabAmountCurrencyAttribute = report.getCrosstabAmount().getCurrencyAttribute();
        }            
        int col = 0;
        // Stops at the crosstab category, so report columns after it are neither shown nor grouped
        // by.
        for ( Attribute column : report.getColumns() )
        {
            if ( column.equals( _crosstabCategory ) )
            {
                break;
            }
            QueryColumn qc = getColumnConfig( column );
            _nonCrosstabColumns.add( column );
            // Only visible grouping columns become table columns and advance col, so the first
            // generated column is named after the visible count, such as col2 with two visible
            // columns.
            if ( qc.isVisible() )
            {
                Message label = qc.getLabel();
                addColumn( column, label );
                col++;
            }
        }
        if (
            report.isCachingEnabled()
            && ! ignoreCacheSettings )
        {
            // The cache is looked up with the same security-combined filter that initWhere builds,
            // so cached results are separated by the effective filter.
            Expression whereWithRLS = where;
            Expression rls = null;
            if ( ! report.isBypassRowLevelSecurity() )
            {
                rls = report.getFrom().getRowLevelSecurity().getWhere();
            }
            if ( whereWithRLS == null )
            {
                whereWithRLS = rls;
            }
            else if ( rls != null )
            {
                whereWithRLS = rls.and( whereWithRLS );
            }
            ReportCache cache = ReportCacheManager.getInstance().getCache( report, whereWithRLS );
            if ( cache != null )
            {
                try
                {
                    // A cache hit restores every generated column together with the rows that
                    // getRowsFromCache later returns.
                    _internals = (Internals)cache.get();
                    _cached = true;
                    _cachedDate = cache.getDate();
                    for ( Attribute attribute : _internals._crosstabAttributes )
                    {
                        addColumn( attribute, true );
                        col++;
                    }
                }
                catch ( Exception e )
                {
                    // A failed cache read is only logged; if it failed before _internals was set,
                    // the columns are computed below as if there were no cache.
                    s_log.error( e );
                }
            }
        }
        if ( _internals == null )
        {        
            _internals = new Internals();
            initWhere( report, where );
            List<AttributeListObject> crosstabValues = getDistinctCrosstabValues( report );
            // Adds the grouping columns to the distinct category display count; with 3 grouping
            // columns, 48 display values and a threshold of 50 the total of 51 throws.
            int numColumns = getDistinctColumnDisplayCount( crosstabValues, _crosstabCategory )+ _nonCrosstabColumns.size();
            int threshold = ApplicationProperties.REPORT_COLUMN_THRESHOLD;
            // Throw an exception if the number of columns of the crosstab report exceeds the threshold.
            if ( numColumns > threshold )
            {
                throw new ReportException( MessageReport.CROSSTAB_REPORT_COLUMN_EXCEEDS_THRESHOLD.args( numColumns, threshold ) );
            }
            // Date categories are ordered by their values here; other categories are ordered by
            // display text after grouping below.
            if ( _crosstabCategory.isDate() )
            {
                Collections.sort( crosstabValues, new DefaultComparator() );
            }
            Format format = _crosstabCategory.getFormat();
            if ( format == null )
            {
                format = Format.NONE;
            }
            if ( format == null )
            {
                format = Format.NONE;
            }
            // A select control turns stored values into their listed labels, so those labels
            // become the column headings.
            if (
                _crosstabCategory.getValidationQuery() != null
             || _crosstabCategory.getValidationReferenceCategory() != null
             || _crosstabCategory.getValidationSQL() != null
             || ( _crosstabCategory.getValidationValues() != null
                 && _crosstabCategory.getValidationValues().size() > 0 ) )
            {
                _crosstabCategoryControl = (SelectControl)_crosstabCategory.createControl( ControlType.SELECT );
            }
            List<Message> crosstabDisplayValues = new ArrayList<Message>();
            Map<Message, List<AttributeListObject>> crosstabValuesByDisplayValue = new HashMap<Message, List<AttributeListObject>>();
            // Several raw category values can share one display value; they are grouped under it,
            // and that display value yields a single column.
            for ( AttributeListObject cv : crosstabValues )
            {
                Message crosstabDisplayValue = null;
                Object crosstabValue = cv.getValue( _crosstabCategory );
                if ( _crosstabCategoryControl != null )
                {
                    crosstabDisplayValue = _crosstabCategoryControl.getDisplayValue( crosstabValue );
                }
                else if ( crosstabValue == null )
                {
                    crosstabDisplayValue = getNullText( null );
                }
                else
                {
                    crosstabDisplayValue = new Message( format.getFormattedValue( crosstabValue ) );
                }
                if ( ! crosstabDisplayValues.contains( crosstabDisplayValue ) )
                {
                    crosstabDisplayValues.add( crosstabDisplayValue );
                }
                if ( crosstabValuesByDisplayValue.get( crosstabDisplayValue ) == null )
                {
                    crosstabValuesByDisplayValue.put( crosstabDisplayValue, new ArrayList<AttributeListObject>() );
                }
                // Collects every raw category value for this display value; drill-downs OR over
                // this list.
                List values = (List)crosstabValuesByDisplayValue.get( crosstabDisplayValue );
                values.add( cv );
            }
            if ( ! _crosstabCategory.isDate() )
            {
                Collections.sort( crosstabDisplayValues, new DefaultComparator() );
            }

            // With amounts and counts shown, two visible grouping columns and values East and
            // West, this creates col2 and col3_count for East and col4 and col5_count for West.
            for ( Message crosstabDisplayValue : crosstabDisplayValues )
            {
                List<AttributeListObject> crosstabValueList = crosstabValuesByDisplayValue.get( crosstabDisplayValue );
                if ( _showAmount )
                {
                    // Amount columns are defined on the report's source; count columns below use a
                    // null definition.
                    CustomAttribute attribute = new CustomAttribute( getReport().getFrom(),
                        new StringBuilder("col" ).append( col ).toString() );
                    col++;
                    if ( _amountIsCurrency )
                    {
                        attribute.setCurrency( true );
                        if ( _crosstabAmountCurrencyAttribute != null )
                        {
                            attribute.setCurrencyAttributeName( _crosstabAmountCurrencyAttribute.getFullName() );
                        }
                        attribute.setFormat( Format.CURRENCY );
                    }
                    else
                    {
                        attribute.setFormat( Format.NUMBER );
                    }
                    attribute.setColumnLabel( crosstabDisplayValue );
                    attribute.setPreferredAlignment( BaseAlignment.EAST );
                    attribute.setType( SimpleType.DOUBLE );
                    addColumn( attribute, true );
                    _internals._crosstabAmountAttributes.add( attribute );
                    _internals._crosstabValuesByAttribute.put( attribute, crosstabValueList );
                    // Amount columns are keyed by the display Message; createRows finds them with
                    // the same key.
                    _internals._crosstabAttributesByCrosstabValue.put( crosstabDisplayValue, attribute );
                    _internals._crosstabAttributes.add( attribute );
                }
                if ( _showCount )
                {
                    Message label = crosstabDisplayValue;
                    if ( _showAmount )
                    {
                        // When both kinds are shown, the count label adds the count message in
                        // parentheses to tell the columns apart.
                        label = label.append(" (" ).append( Message.COUNT ).append( ")" );
                    }
                    CustomAttribute attribute = new CustomAttribute( null,
                        new StringBuilder("col" ).append( col ).append( "_count" ).toString() );
                    col++;
                    attribute.setColumnLabel( label );
                    attribute.setFormat( Format.NUMBER );
                    attribute.setType( SimpleType.INTEGER );
                    attribute.setPreferredAlignment( BaseAlignment.EAST );
                    addColumn( attribute, true );
                    _internals._crosstabCountAttributes.add( attribute );
                    _internals._crosstabValuesByAttribute.put( attribute, crosstabValueList );
                    // Count columns are keyed by the display value's text plus "_count", which
                    // keeps them apart from the amount key.
                    _internals._crosstabAttributesByCrosstabValue.put( crosstabDisplayValue + "_count", attribute );
                    _internals._crosstabAttributes.add( attribute );
                }
            }
        }

        // Total columns are added on both the cached and the computed path and take the next col
        // numbers, such as col6 and col7_count in the example above.
        if ( _showAmount )
        {
            _totalAmountAttribute = new CustomAttribute( getReport().getFrom(),
                new StringBuilder("col").append( col ).toString() );
            col++;
            if ( _amountIsCurrency )
            {
                _totalAmountAttribute.setCurrency( true );
                if ( _crosstabAmountCurrencyAttribute != null )
                {
                    _totalAmountAttribute.setCurrencyAttributeName( _crosstabAmountCurrencyAttribute.getFullName() );
                }
                _totalAmountAttribute.setFormat( Format.CURRENCY );
            }
            else
            {
                _totalAmountAttribute.setFormat( Format.NUMBER );
            }
            _totalAmountAttribute.setColumnLabel( Message.TOTAL );
            _totalAmountAttribute.setPreferredAlignment( BaseAlignment.EAST );
            _totalAmountAttribute.setType( SimpleType.DOUBLE );
            addColumn( _totalAmountAttribute, true );
        }

        if ( _showCount )
        {
            Message label = Message.TOTAL;
            if ( _showAmount )
            {
                label = label.append(" (" ).append( Message.COUNT ).append( ")" );
            }
            _totalCountAttribute = new CustomAttribute( null,
                new StringBuilder("col" ).append( col ).append( "_count" ).toString() );
            col++;
            _totalCountAttribute.setColumnLabel( label );
            _totalCountAttribute.setFormat( Format.NUMBER );
            _totalCountAttribute.setPreferredAlignment( BaseAlignment.EAST );
            _totalCountAttribute.setType( SimpleType.INTEGER );
            addColumn( _totalCountAttribute, true );
        }
    }

    /**
     * Returns one object per distinct category value under _where, ordered by the category; a
     * non-primitive result gives AttributeListObjects whose getValue is used later.
     */
    private List getDistinctCrosstabValues( TabularReportDefinition report )
    {
        AttributeQuery query = new AttributeQuery( report.getFrom(), _crosstabCategory ).orderBy( _crosstabCategory );
        query.setDistinct( true );
        query.setReturnPremitive( false );
        query.setWhere( _where );        
        return query.execute();
    }

    @Override
    protected List<ObjectTableRow> createRows( TabularReportDefinition report, Expression where )
        throws ReportException
    {
        // Groups by every grouping column plus the category, so each result is one grouping key
        // and category value pair.
        List<Attribute> groupByAttributes = new ArrayList<Attribute>( _nonCrosstabColumns );
        groupByAttributes.add( _crosstabCategory );
        List<GroupByAggregate> groupByAggregates = new ArrayList<GroupByAggregate>();
        // The single aggregate applies the report's crosstab operator to the amount attribute.
        groupByAggregates.add( new GroupByAggregate( _crosstabAmount, report.getCrosstabOperator() ) );
        GroupByQuery query = new GroupByQuery( report.getFrom(), groupByAttributes, groupByAggregates );
        // Convert amounts to their base currencies where necessary
        query.setConvertToBaseCurrencyIfNecessary( true );
        query.setWhere( where );
        // A forced target currency applies only when the amount is a currency.
        if ( _crosstabAmount != null && _crosstabAmount.isCurrency() )
        {
            query.setForceCurrencyConversionTo( report.getForceCurrencyConversionTo() );
        }
        if ( shouldPageQuery() )
        {
            query.setPageSize( getPageSize() );
        }
        GroupByList list = null;
        try
        {
            // The report's threshold is passed to the query, and the query's threshold, count and
            // currency errors are rethrown as the matching report exceptions.
            query.setThreshold( report.getThreshold() );
            list = query.executeMaybe();
            report.updateResultMetadata( list );
        }
        catch ( PersistenceThresholdException e )
        {
            throw new ReportThresholdException( e.getCount(), query.getThreshold() );
        }
        catch ( PersistenceCurrencyException e )
        {
            throw new ReportCurrencyException( e.getFromCurrencyCode(), e.getToCurrencyCode() );
        }
        catch ( PersistenceException e )
        {
            throw new ReportException( e );
        }

        // Rows are keyed by the formatted grouping values from createKey, not the raw values.
        Map<Object, Persistent> crosstabObjectsByKey = new HashMap<Object, Persistent>(); 
        for ( GroupByResult gbr : list )
        {       
            Object key = createKey( gbr, _nonCrosstabColumns );
            Persistent crosstabObject = crosstabObjectsByKey.get( key );
            if ( crosstabObject == null )
            {
                // The first result for a key creates the row object, with zeros in every generated
                // column, and starts its list of merged grouping objects.
                crosstabObject = createCrosstabObject( gbr );
                crosstabObjectsByKey.put( key, crosstabObject );
                
                List coList = new ArrayList();         
                coList.add(crosstabObject);                
                _nonCrosstabKeyToValueMap.put( crosstabObject, coList );                
            }
            else 
            { 
                // Make sure that we only add one object and ignore any additional objects
                //  that don't contribute something unique
                Persistent otherCrosstabObject = createCrosstabObject( gbr );
                
                if ( ! crosstabObject.equals( otherCrosstabObject ) )
                {
                    List coList = ( List )_nonCrosstabKeyToValueMap.get( crosstabObject );
                    coList.add( otherCrosstabObject );
                }                
            }
            
            // Derives the display value in the same order as addColumns: select control, null
            // text, format, then plain text.
            Object crosstabCategoryValue = gbr.getValue( _crosstabCategory );
            Message crosstabCategoryDisplayValue = null;            
            if ( _crosstabCategoryControl != null )
            {
                crosstabCategoryDisplayValue = _crosstabCategoryControl.getDisplayValue( crosstabCategoryValue );
            }
            else if ( crosstabCategoryValue == null )
            {
                crosstabCategoryDisplayValue = getNullText( null );
            }
            else if ( _crosstabCategory.getFormat() != null )
            {
                crosstabCategoryDisplayValue = new Message( _crosstabCategory.getFormat().getFormattedValue( crosstabCategoryValue ) );
            }
            else
            {
                crosstabCategoryDisplayValue = new Message( crosstabCategoryValue.toString() );
            }

            if ( _showAmount )
            {
                Attribute attribute = _internals._crosstabAttributesByCrosstabValue.get( crosstabCategoryDisplayValue );
                // No column exists for this display value, for example when the cached columns
                // lack a newer category value; the result is logged and skipped.
                if ( attribute == null )
                {
                    s_log.warn( new StringBuilder("No crosstab attribute found for '" ).append( crosstabCategoryValue).append("'!" ).toString() );
                }
                else
                {
                    // Several results can land in one cell when raw values share a display value;
                    // for example 10.0 and 5.5 both showing as East in one row accumulate to 15.5.
                    Double dv = (Double)crosstabObject.getValue( attribute );
                    if ( dv == null )
                    {
                        dv = new Double( 0 );
                    }
                    if ( gbr.getDouble( _crosstabAmount ) != null )
                    {
                        crosstabObject.setValue( attribute, Double.valueOf( dv.doubleValue() + gbr.getDouble( _crosstabAmount ).doubleValue() ) );
                    }
                    else
                    {
                        crosstabObject.setValue( attribute, dv );
                    }
                }
            }

            if ( _showCount )
            {
                Attribute attribute = _internals._crosstabAttributesByCrosstabValue.get( crosstabCategoryDisplayValue + "_count" );
                if ( attribute == null )
                {
                    s_log.warn( new StringBuilder("No crosstab attribute found for '" ).append( crosstabCategoryValue).append( "_count'!" ).toString() );
                }
                else
                {
                    Integer iv = (Integer)crosstabObject.getValue( attribute );
                    if ( iv == null )
                    {
                        iv = new Integer( 0 );
                    }
                    // Adds the group's row count, so a cell counts all source objects behind its
                    // category display value.
                    crosstabObject.setValue( attribute, Integer.valueOf( iv.intValue() + gbr.getCount() ) );
                }
            }
        }
        List<ObjectTableRow> rows = new ArrayList<ObjectTableRow>();        

        List<Attribute> attributes = getAttributes();

        // Rows follow the HashMap's iteration order, which is unspecified.
        for ( Persistent crosstabObject : crosstabObjectsByKey.values() )
        {
            rows.add( new ObjectTableRow( this, attributes, crosstabObject ) );
        }  

        // Totals are filled before the rows are stored in Internals, so cached rows include them.
        initRowTotals( rows );
        _internals._rows = rows;
        
        return rows;
    }
    
    /**
     * Sums every category amount column into the total amount and every category count column into
     * the total count, counting missing values as zero.
     */
    private void initRowTotals( List<ObjectTableRow> rows )
    {
        for ( TableRow row : rows )
        {
            Persistent object = ( (ObjectTableRow)row ).getObject();
            if ( _showAmount )
            {
                double rowTotal = 0;
                for ( Attribute attribute : _internals._crosstabAmountAttributes )
                {
                    Double amt = object.getDouble( attribute );
                    if ( amt == null )
                    {
                        amt = 0d;
                    }
                    rowTotal = rowTotal + amt.doubleValue();
                }
                object.setValue( _totalAmountAttribute, Double.valueOf(rowTotal ) );
            }
            if ( _showCount )
            {
                int rowTotal = 0;
                for ( Attribute attribute : _internals._crosstabCountAttributes )
                {
                    int count = 0;
                    Object value = object.getValue( attribute );
                    if ( value != null )
                    {
                        // Converts the stored value to an Integer before adding it to the total.
                        count = ( (Integer)SimpleType.INTEGER.toValue( value ) ).intValue();
                    }
                    rowTotal = rowTotal + count;
                }
                object.setValue( _totalCountAttribute, Integer.valueOf( rowTotal ) );
            }
        }
    }
    
    /**
     * Builds a row object holding the grouping values, keyed by full name, plus their currency
     * attributes so formatting can find them; every generated column starts at zero in its own
     * type.
     */
    private Persistent createCrosstabObject( Persistent object )
    {
        Map<String, Object> values = new HashMap<String, Object>();
        for ( Attribute attribute : _nonCrosstabColumns )
        {
            Object value = object.getValue( attribute );
            values.put( attribute.getFullName(), value );
            if ( attribute.isCurrency() && attribute.getCurrencyAttribute() != null )
            {
                values.put( attribute.getCurrencyAttribute().getFullName(), object.getValue( attribute.getCurrencyAttribute() ) );
            }
        }
        for ( Attribute attribute : _internals._crosstabAmountAttributes )
        {
            values.put( attribute.getFullName(), attribute.getType().toValue( 0 ) );
        }
        for ( Attribute attribute : _internals._crosstabCountAttributes )
        {
            values.put( attribute.getFullName(), 0 );
        }
        if ( _totalAmountAttribute != null )
        {
            values.put( _totalAmountAttribute.getFullName(), _totalAmountAttribute.getType().toValue( 0 ) );
        }
        if ( _totalCountAttribute != null )
        {
            values.put( _totalCountAttribute.getFullName(), _totalCountAttribute.getType().toValue( 0 ) );
        }
        // Copies the amount's currency so currency formatting of the amount columns in this row
        // can find it.
        if ( _crosstabAmountCurrencyAttribute != null )
        {
            values.put( _crosstabAmountCurrencyAttribute.getFullName(), object.getValue( _crosstabAmountCurrencyAttribute ) );
        }
        return new AttributeListObject( object.getDefinition(), values );
    }

    /**
     * Exposes the generated category columns, in the order they were added.
     */
    List<Attribute> getCrosstabAttributes()
    {
        return _internals._crosstabAttributes;
    }
 
    /**
     * Returns the state the report cache stores and addColumns casts back to Internals.
     */
    public Serializable getInternals()
    {
        return _internals;
    }

    /**
     * Returns the rows from the cache if it was used when creating the table.
     * @param  where where expression
     * @return a list of <code>TableRow</code>, or null if not applicable
     */
    @Override
    protected List<? extends TableRow> getRowsFromCache( Expression where )
    {
        // Returns the rows that were restored from the cache or built by createRows.
        return _internals._rows;
    }

    @Override
    public InputStream serialize()
    {
        // Serializes only the crosstab state, the same object getInternals returns.
        return ObjectUtil.serialize( _internals );
    }

    @Override
    public ReportView refresh( ReportStyle style, Size size )
    {
        // Returns this table unchanged; style and size are not applied.
        return this;
    }

    /**
     * Encapsulation class for crosstab internals.
     */
    static final class Internals implements Serializable
    {
        /**
         * Maps each category column to the raw category values it covers; total columns have no
         * entry.
         */
        Map<Attribute, List<AttributeListObject>> _crosstabValuesByAttribute = new HashMap<Attribute, List<AttributeListObject>>();
        /**
         * Keys are the display Message for amount columns and that Message's text plus "_count"
         * for count columns.
         */
        Map<Object, Attribute> _crosstabAttributesByCrosstabValue = new HashMap<Object, Attribute>();
        List<Attribute> _crosstabAmountAttributes = new ArrayList<Attribute>();
        List<Attribute> _crosstabCountAttributes = new ArrayList<Attribute>();
        List<Attribute> _crosstabAttributes = new ArrayList<Attribute>();
        /**
         * Rows built by createRows, or restored from the cache and returned by getRowsFromCache.
         */
        List<? extends TableRow> _rows;

        private Internals()
        {
        }
    }

}
