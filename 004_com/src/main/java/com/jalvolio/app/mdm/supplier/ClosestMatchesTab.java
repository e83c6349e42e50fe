/*
 * Shows on a supplier record a tab listing the suppliers that most closely match it, with actions
 * to link the supplier to a master or to create a master from it. The table defines named queries
 * for each visible data source, for manually entered suppliers (data stewards only) and for
 * unmastered data, and remembers which DataSource each name stands for. Running a query fetches
 * fuzzy matches for the supplier and narrows them by that query, the search fields and the user's
 * data sources, leaving out the supplier and its descendants. Scores are saved by id so that
 * refreshRow can restore them.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.jalvolio.app.GatewayApplication;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.app.mdm.supplier.action.CreateMasterSupplierAction;
import com.jalvolio.app.mdm.supplier.action.LinkDataSourceSupplierToMasterAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

class ClosestMatchesTab
    extends RelatedTab
{
    /**
     * The tab is not stateful, and setObject replaces its content on every record change, so no
     * table is reused between suppliers.
     */
    ClosestMatchesTab()
    {
        super( Supplier.DEFINITION, MessageVSM.CLOSEST_MATCHES );
        setIconName( "view" );
        setStateful(false);
    }

    protected Component createRelatedContent( Persistent object )
    {
        SupplierTable table = new ClosestMatchesTable( (Supplier)object );
        // When the supplier search index is disabled the table is wrapped in
        // ClosestMatchTabComponent; when it is enabled the table is shown on its own.
        if(!EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION))
        {
            return new ClosestMatchTabComponent(table);
        }
        else
        {
            return table;
        }
    }

    public void setObject( Persistent object )
    {
        setContent( createRelatedContent( object ) );
    }

    /**
     * Table whose rows come from the fuzzy match search, not from running its queries; the
     * constructor sets up the state below and search reads it.
     */
    private static final class ClosestMatchesTable
        extends SupplierTable
    {
        private Supplier _supplier;
        private CreateMasterSupplierAction _createMasterSupplierAction;
        private LinkDataSourceSupplierToMasterAction _linkSourceSupplierToMasterAction;
        /**
         * Match score by supplier id; search adds or overwrites entries and refreshRow reads them.
         */
        private Map<Long,Integer> _idScoreMap = new HashMap<Long,Integer>();
        /**
         * Maps each query name to the DataSource it filters on; the manually entered and
         * unmastered queries map to null, which search treats as having no single source.
         */
        private Map<Message, DataSource> _predefinedQueries = new HashMap<Message,
DataSource>();
        /**
         * Data stewards see more data sources and the manually entered query, and are exempt from
         * the data source limits in search and createSearchControl.
         */
        private boolean _invokedByDataSteward =  true;

        private ClosestMatchesTable( Supplier supplier )
        {
            // Read first because the choice of data sources and the manually entered query below
            // depend on it.
            _invokedByDataSteward = ((GatewayApplication)Application.getInstance()).isUserDataSteward();
            setPageSize( BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt() );
            setAdvanceSearchLinkVisible(false);
            addColumn( Supplier.SCORE );
            // Must be assigned before setupAllowedDataActions, which reads it.
            _supplier = supplier;
            setupAllowedDataActions();

            List<DataSource> dataSources = null;

            if(_invokedByDataSteward)
            {
                // Data stewards get the sources with subscription options for Supplier; other
                // users get the sources enabled for them.
                dataSources = DataSource.getDataSourcesWithSubscriptionOptions( Supplier.DEFINITION, false, true );
            }
            else
            {
                dataSources = DataSource.getUserEnabledDataSources(true);
            }

            // The row-level security condition, when there is one, is ANDed into every predefined
            // query; null means there is none.
            Expression rls = Supplier.DEFINITION.getRowLevelSecurity().getWhere();
            // Build queries based on available data sources.
            for( Iterator dataSourceIterator = dataSources.iterator(); dataSourceIterator.hasNext(); )
            {
                DataSource ds = (DataSource)dataSourceIterator.next();
                // Matches suppliers by source name; the query's translated name becomes the key
                // that search uses to find this DataSource again.
                Expression dsExpr = Supplier.dataSource().name().isEqualTo( ds.getName() );
                Expression where = rls;
                if (where == null)
                {
                    where = dsExpr;
                }
                else
                {
                    where = where.and( dsExpr );
                }
                ObjectQuery<Supplier> fromQuery = Supplier.select().where( where ).orderBy(Supplier.SCORE, SortDirection.DESCENDING );
                fromQuery.setName( MessageVSM.FROM_SOURCE.args( ds.getDisplayName() ) );
                addQuery( fromQuery );
                // Keys are query names, so two sources with the same display name share one entry
                // and the later one wins.
                _predefinedQueries.put( fromQuery.getName(), ds );
            }
            // Build default query for manually entered.
            Expression where = rls;
            // A supplier with no data source counts as manually entered.
            if (where == null)
            {
                where = Supplier.DATA_SOURCE.isNull();
            }
            else
            {
                where = where.and(Supplier.DATA_SOURCE.isNull());
            }
            // Only data stewards get the manually entered query, and it maps to null in
            // _predefinedQueries.
            if(_invokedByDataSteward)
            {
                ObjectQuery<Supplier> fromQuery = Supplier.select().where(where).orderBy(Supplier.SCORE, SortDirection.DESCENDING );
                fromQuery.setName( MessageVSM.MANUALLY_ENTERED );
                addQuery( fromQuery );
                _predefinedQueries.put( fromQuery.getName(), null);
            }

            // Build the unmastered default query.
            Expression whereUnmastered = rls;
            if (whereUnmastered == null)
            {
                // Unmastered means no master record and a data source that is either absent or not
                // named "Master".
                whereUnmastered = Supplier.masterRecord().isNull().and( Supplier.dataSource().isNull().or(Supplier.dataSource().name().isNotEqualTo("Master")));
            }
            else
            {
                whereUnmastered = whereUnmastered.and( Supplier.masterRecord().isNull().and( Supplier.dataSource().isNull().or(Supplier.dataSource().name().isNotEqualTo("Master"))));
            }
            
            ObjectQuery<Supplier> unmasteredSuppliers = Supplier.select().where( whereUnmastered ).orderBy( Supplier.SCORE, SortDirection.DESCENDING );
            unmasteredSuppliers.setName( MessageVSM.UNMASTERED_DATA );
            addQuery( unmasteredSuppliers );
            _predefinedQueries.put( unmasteredSuppliers.getName(), null );
            // A master supplier starts on the unmastered query. Any other supplier starts on the
            // all-suppliers query, which has no entry in _predefinedQueries.
            if ( _supplier.isMaster() )
            {
                // For master records, only compare to other sources - e.g. all unmastered data)
                executeQuery(MessageVSM.UNMASTERED_DATA);
            }
            else
            {
                executeQuery( Message.ALL_OBJECTS.args( Supplier.DEFINITION.getPlural() ) );
            }
        }

        /**
         * The create-master action is offered only for a non-master supplier whose getVsmId is
         * null. The link action is always added: a master supplier is set as the master to link
         * to, and any other supplier as the source to link. Insert and delete are removed, so the
         * table cannot add or remove suppliers directly.
         */
        private void setupAllowedDataActions()
        {
            if(!_supplier.isMaster()
                && _supplier.getVsmId() == null)
            {
                _createMasterSupplierAction = new CreateMasterSupplierAction();
                _createMasterSupplierAction.setTargetMasterSupplier(_supplier);
                addDataAction(_createMasterSupplierAction);
            }
            _linkSourceSupplierToMasterAction = new LinkDataSourceSupplierToMasterAction();
            if (_supplier.isMaster())
            {
                _linkSourceSupplierToMasterAction.setLinkToMasterSupplier(_supplier);
            }
            else
            {
                _linkSourceSupplierToMasterAction.setTargetLinkSourceSupplier(_supplier);
            }
            addDataAction(_linkSourceSupplierToMasterAction);
            removeInsertAction();
            removeDeleteAction();
        }

        /**
         * Overrides the table search. The query is not run to fill the table: its name picks a
         * data source, and its where clause is used only when the hits need narrowing. The steps
         * run in order: adjust for the manually entered search option, resolve the data source,
         * fetch fuzzy matches, optionally narrow them with a database query, apply the filter for
         * the query, then update action visibility and the options menu.
         */
        @Override
        protected <E extends Persistent> void search( ObjectQuery<E> query, boolean forceRefresh )
        {
            String dsName = null;
            Long dataSourceId = null;

            // Applied first so that the data source search control's null-value choice is part of
            // the where clause used below.
            query = modifyForManuallyEntered( query );

            // Null for the manually entered, unmastered and all-suppliers queries, which leaves
            // the fuzzy search unrestricted by data source.
            DataSource ds = _predefinedQueries.get( query.getName() );
            if( ds != null )
            {
                dsName = ds.getName();
                dataSourceId = ds.getId();
            }

            // Falls back to a lookup by name when the mapped DataSource has no id, and uses the
            // first row if several share that name.
            if ( dataSourceId == null && dsName != null )
            {
                List< com.jalvolio.model.DataSource > dataSources =
                    DataSource.select().where( DataSource.NAME.isEqualTo( dsName ) ).execute();
                if ( !dataSources.isEmpty() )
                {
                    dataSourceId = dataSources.get(0).getId();
                }
            }

            // The sample size and the threshold come from gateway properties; a named data source
            // restricts the fuzzy search to that source.
            MatchingCriteria matchingCriteria = new MatchingCriteria();
            matchingCriteria.setSource( _supplier );
            matchingCriteria.setMaxResults( GatewayProperties.getSupplierFuzzyMatchResultSampleSize() );
            matchingCriteria.setMatchingScoreThreshold( GatewayProperties.getSupplierScoreThreshold() );
            if ( dsName != null )
            {
                matchingCriteria.addDataSource( dsName );
            }
            List< ? extends Persistent > fuzzyMatchSuppliers = ClosestSupplierMatchSearchHelper.getInstance().search( matchingCriteria );

            Expression filterExp = null;

            // For non-stewards, a query without a single source (all-suppliers or unmastered) is
            // limited to the user's visible data sources, which also excludes suppliers with no
            // data source. For example, a non-steward who sees sources A and B gets "data source
            // in (A, B) and not null" on the all-suppliers query.
            if(
                (
                  query.getName().getUnTranslatedText().startsWith( "All" )
                  || _predefinedQueries.get(query.getName()) == null
                )
                && !_invokedByDataSteward
            )
            {
                Collection< DataSource > values = _predefinedQueries.values();
                List< DataSource > dataSources = new ArrayList< DataSource >();
                for (DataSource dataSource : values )
                {
                    if (dataSource != null)
                    {
                        dataSources.add(dataSource);
                    }
                }
                // With no visible sources, the filter only requires a data source to be set.
                if (dataSources.size() > 0)
                {
                    filterExp = Supplier.DATA_SOURCE.isContainedIn(dataSources).and(Supplier.DATA_SOURCE.isNotNull());
                }
                else
                {
                    filterExp = Supplier.DATA_SOURCE.isNotNull();
                }
            }

            // The supplier and its descendants are removed from every result list below, so the
            // supplier is never offered as its own match.
            List<Long> descendentIDs = _supplier.getSupplierAndDescendantSupplierIds(_supplier.getId());
            boolean fuzzyMatchResultsFiltered = false;
            // If any advanced search fields are showing, modify our table query to reflect the search.
            if ( isSearchFieldsShowing() || filterExp != null )
            {
                // The fuzzy hits are intersected in the database with the query's where clause,
                // the search fields and filterExp. retainAll then changes fuzzyMatchSuppliers in
                // place, keeping its order and scores, and the manually entered and unmastered
                // branches below work on that narrowed list.
                List<Long> fuzzyMatchSupplierIds = new ArrayList<Long>();
                for ( Persistent fuzzySupplier : fuzzyMatchSuppliers )
                {
                    Supplier matchSupplier = (Supplier)fuzzySupplier;
                    fuzzyMatchSupplierIds.add( matchSupplier.getId() );
                    // Save the id / score mapping for later.
                    _idScoreMap.put( matchSupplier.getId(), matchSupplier.getScore() );
                }
                // Modify for the search and intersect this where with the fuzzy result id's.
                ObjectQuery<Supplier> adhocQuery = Supplier.DEFINITION.select().where( query.getWhere() ).and( Supplier.ID.isContainedIn( fuzzyMatchSuppliers ) );
                // Adds the data source limit for non-stewards.
                if(filterExp != null)
                {
                    adhocQuery = adhocQuery.and(filterExp);
                }
                List< Supplier > filteredFuzzyMatchSuppliers = new ArrayList< Supplier > ();
                for( Supplier s : adhocQuery.execute() )
                {
                    if ( !descendentIDs.contains( s.getId() ) )
                    {
                        filteredFuzzyMatchSuppliers.add(s);
                    }
                }
                if (filteredFuzzyMatchSuppliers.size() > 0 )
                {
                    fuzzyMatchSuppliers.retainAll( filteredFuzzyMatchSuppliers );
                }
                else
                {
                    fuzzyMatchSuppliers.clear();
                }
                // Marks the hits as handled so that the final branch does not replace them with
                // the unfiltered list.
                setObjects( new DefaultObjectList( (List)fuzzyMatchSuppliers ), query);
                fuzzyMatchResultsFiltered = true;
            }
            // Manually entered: keeps hits with no data source. This branch also runs after the
            // narrowing above and replaces the objects just set.
            if ( MessageVSM.MANUALLY_ENTERED.equalsIgnoreCase( query.getName() ) )
            {
                List<Supplier> manualDsMatchSuppliers = new ArrayList<Supplier>();
                for ( Persistent p : fuzzyMatchSuppliers )
                {
                    Supplier matchSupplier = (Supplier)p;
                    if ( matchSupplier.getDataSource() == null && !descendentIDs.contains(matchSupplier.getId()))
                    {
                        manualDsMatchSuppliers.add( matchSupplier );
                        // Save the id / score mapping for later.
                        _idScoreMap.put(  matchSupplier.getId(), matchSupplier.getScore() );
                    }
                }
                setObjects( new DefaultObjectList( manualDsMatchSuppliers ), query);
            }
            else if ( query.getName().equals( MessageVSM.UNMASTERED_DATA ) )
            {
                List<Supplier> manualDsMatchSuppliers = new ArrayList<Supplier>();
                // Unmastered: keeps hits with no master record whose data source is not the master
                // source; a null data source passes, because master.equals(null) is false under
                // the equals contract.
                DataSource master = DataSource.getMaster();
                for ( Persistent p : fuzzyMatchSuppliers )
                {
                    Supplier matchSupplier = (Supplier)p;
                    if ( matchSupplier.getMasterRecord() == null && !master.equals(matchSupplier.getDataSource()) && !descendentIDs.contains(matchSupplier.getId()))
                    {
                        manualDsMatchSuppliers.add( matchSupplier );
                        // Save the id / score mapping for later.
                        _idScoreMap.put(  matchSupplier.getId(), matchSupplier.getScore() );
                    }
                }
                setObjects( new DefaultObjectList( manualDsMatchSuppliers ), query);
            }
            // If we had no search fields showing or advanced searches (which we have already handled), use all fuzzy results.
            else if (!fuzzyMatchResultsFiltered)
            {
                // Reached only when no narrowing ran; every hit except the supplier and its
                // descendants is shown.
                List<Supplier> matchSuppliers = new ArrayList<Supplier>();
                for ( Persistent p : fuzzyMatchSuppliers )
                {
                    Supplier matchSupplier = (Supplier)p;
                    if(!descendentIDs.contains(matchSupplier.getId()))
                    {
                        matchSuppliers.add(matchSupplier);
                        // Save the id / score mapping for later.
                        _idScoreMap.put(  matchSupplier.getId(), matchSupplier.getScore() );
                    }
                }

                setObjects(new DefaultObjectList( matchSuppliers ), query);
            }
            // Called after every search so the actions match the query and data source just
            // chosen.
            showOrHideDataActions( dsName, query.getName() );
            reloadOptionsMenu();
        }

        /**
         * Returns the query unchanged unless the table has a data source column with a select
         * search control. If a selection past index 0 has a null value, a condition that the data
         * source is null is added to the where clause.
         */
        private ObjectQuery modifyForManuallyEntered( ObjectQuery query )
        {
            BaseTableColumn col = getColumn( Supplier.DATA_SOURCE );
            if ( col == null )
            {
                return query;
            }
            SelectControl dataSourceSearchCtrl = (SelectControl)col.getSearchControl();
            if ( dataSourceSearchCtrl == null )
            {
                return query;
            }
            Object val = dataSourceSearchCtrl.getValue();
            BaseSelectField sel = (BaseSelectField)dataSourceSearchCtrl.getControl();
            int idx = sel.getSelectedIndex();
            if ( val == null && idx > 0)
            {
                query = query.and( Supplier.DATA_SOURCE.isNull() );
            }
            return query;
        }

        /**
         * For non-stewards, the data source search control keeps only the options whose code is a
         * DataSource with a predefined query. Removing options from the last one backwards keeps
         * the indexes still to be visited valid, and index 0 is never removed.
         */
        @Override
        public FormControl createSearchControl(Attribute attribute)
        {
            FormControl result = super.createSearchControl(attribute);
            if( attribute.getName().equals( Supplier.DATA_SOURCE.getName() )
                && !_invokedByDataSteward)
            {
                SelectControl dataSourceSearchCtrl = (SelectControl)result;
                if ( dataSourceSearchCtrl != null )
                {
                    int optionCount = dataSourceSearchCtrl.getOptionCount();
                    // Start at the end and remove any unwanted options.
                    for (int i=optionCount - 1; i > 0; i--)
                    {
                        SelectOption option = (SelectOption)dataSourceSearchCtrl.getOption(i);
                        if (option != null && !_predefinedQueries.containsValue(option.getCode()) )
                        {
                            dataSourceSearchCtrl.removeOption(option);
                        }
                    }
                }
                return dataSourceSearchCtrl;
            }
            return result;
        }

        /**
         * For a master supplier, the link action is hidden only when the data source is "Master".
         * For other suppliers on the "Master" source, it is hidden once the supplier wasMastered;
         * on any other source it is shown only on the all-suppliers query. The create-master
         * action, when it exists, is made visible in every non-master case.
         */
        private void showOrHideDataActions( String dsName, Message queryName )
        {
            if ( _supplier.isMaster() )
            {
                if( "Master".equals( dsName ) )
                {
                    _linkSourceSupplierToMasterAction.setVisible( false );
                }
                else
                {
                    _linkSourceSupplierToMasterAction.setVisible( true );
                }
            }
            else
            {
                if ( "Master".equals( dsName ) )
                {
                    if (_supplier.wasMastered())
                    {
                        _linkSourceSupplierToMasterAction.setVisible( false );
                    }
                    else
                    {
                        _linkSourceSupplierToMasterAction.setVisible( true );
                    }
                    if ( _createMasterSupplierAction != null )
                    {
                        _createMasterSupplierAction.setVisible( true );
                    }
                }
                else
                {
                    if ( queryName.equals( Message.ALL_OBJECTS.args( getBusinessObjectPlural() ) ) )
                    {
                        _linkSourceSupplierToMasterAction.setVisible( true );
                    }
                    else
                    {
                        _linkSourceSupplierToMasterAction.setVisible( false );
                    }
                    if ( _createMasterSupplierAction != null )
                    {
                        _createMasterSupplierAction.setVisible( true );
                    }
                }
            }
        }

        /**
         * After the base refresh, puts back the match score saved for this row's supplier, then
         * rebuilds the row so the SCORE column shows it. A supplier with no saved score keeps the
         * score it has.
         */
        @Override
        public void refreshRow(int row)
        {
            super.refreshRow( row );
            Supplier supplier = (Supplier)getObject( row );
            Integer fuzzyMatchedSupplierScore = _idScoreMap.get(supplier.getId());
            if(fuzzyMatchedSupplierScore != null)
            {
                supplier.setScore(fuzzyMatchedSupplierScore);
            }
            updateRow(createRow(supplier),row);
        }
    }
}
