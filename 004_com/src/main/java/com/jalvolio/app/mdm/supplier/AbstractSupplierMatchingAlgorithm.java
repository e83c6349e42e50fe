/*
 * Finds existing suppliers that resemble a given supplier by combining a fuzzy full-text search
 * with a pluggable string similarity score. The constructor reads the data sources once and builds
 * the data source filter that each search reuses. findMatches sends the company name, plus a
 * formatted legal address when there is one, to the closest-match search helper. It turns the raw
 * search scores into percentages of the best hit and loads those hits from the database. Each
 * loaded supplier gets a final score that blends this percentage with the subclass's
 * ScoringAlgorithm; suppliers below the caller's threshold are dropped, and the rest are returned
 * best first.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.mdm.ClosestMatchSearchResult;
import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.jalvolio.app.mdm.matching.MatchingAlgorithm;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.app.mdm.matching.ScoringAlgorithm;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PersistentObjectComparator;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.search.SearchCriteria;
import com.jalvolio.search.SearchException;
import com.jalvolio.search.SearchField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrServerException;

/**
 * Subclasses supply only getScoringAlgorithm; the search, the normalisation and the blending are
 * shared.
 */
public abstract class AbstractSupplierMatchingAlgorithm
    implements MatchingAlgorithm
{
    private static final Logger s_log = Logger.getLogger(AbstractSupplierMatchingAlgorithm.class.getName());

    /** Map of data source names keyed by data source id */
    private Map<Long,String> _dataSourceNamesById = new HashMap<Long,String>();

    /**
     * Search field that the results are restricted by, paired with whereValue.
     */
    private SearchField where = SearchField.DATA_SOURCE;
    /**
     * Comma-separated list of allowed data source names, filled in by the constructor; it starts
     * empty so the first name has no leading comma.
     */
    private String whereValue = "";
    /**
     * Runs a database query on each construction, so the data source list is fixed at that point
     * for this instance. For sources named A and B, whereValue becomes "A,B,Manually Entered",
     * with the "Manually Entered" entry appended after all source names.
     */
    public AbstractSupplierMatchingAlgorithm()
    {
        for ( com.jalvolio.model.DataSource ds : DataSource.DEFINITION.select().execute() )
        {
            String dsName = ds.getName();
            _dataSourceNamesById.put( ds.getId(), dsName );
            whereValue += dsName + ",";
        }
        whereValue += "Manually Entered";
        
        s_log.debug( "!! Default findMatches whereValue: " + whereValue );
    }

    /**
     * Supplies the name-similarity metric; its integer result carries 75% of the final score and
     * the search percentage carries the other 25%.
     */
    public abstract ScoringAlgorithm getScoringAlgorithm();
    
    /**
     * Returns an empty list when the search throws or finds nothing. Otherwise setScore has been
     * called on each returned supplier with its blended score, and the list is sorted by that
     * score, highest first.
     */
    @Override
    public List<? extends Persistent> findMatches( MatchingCriteria matchingCriteria )
    {
        List<BusinessObjectDefinition<? extends Persistent>> types = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
        types.add( Supplier.DEFINITION );

        // The source must be a Supplier; the cast fails for any other type.
        Supplier source = (Supplier)matchingCriteria.getSource();
        String queryString = source.getCompanyName();
        Address address = null;
        String addressQuery = null;
        // Without a legal address no address query is sent, so matching rests on the company name
        // alone.
        if(source.getLegalAddress() != null)
        {
            address = source.getLegalAddress();
            String addressString = formatAddress( address );
            // Removes the trailing space that formatAddress leaves after its last part.
            addressQuery = addressString.toString().trim();
        }
        s_log.debug("!! Default findMatches queryString: " + queryString + " addressString: " + addressQuery );
        ClosestMatchSearchResult results = null;

        try
        {
            // Fuzzy search on the title field, limited to Supplier results whose data source is in
            // whereValue and capped at the caller's maximum result count.
            SearchCriteria criteria = new SearchCriteria();
            criteria.setQueryString( queryString );
            criteria.setField( SearchField.TITLE );
            criteria.setTypes( types );
            criteria.setShowType( Supplier.DEFINITION );
            criteria.setWhere( where );
            criteria.setWhereValue( whereValue );
            criteria.setFuzzy(true);
            criteria.setStartWith(0);
            criteria.setNoOfResultsShow( matchingCriteria.getMaxResults() );
            criteria.setEnterpriseSearch(false);
            List<String> additionalQuerys = new ArrayList<String>();
            List<SearchField> additionalFields = new ArrayList<SearchField>();
            if (addressQuery != null)
            {
                additionalQuerys.add(addressQuery);
                additionalFields.add(SearchField.ADDRESS);
            }
            criteria.setAdditionalFields(additionalFields);
            criteria.setAdditionalQueryStrings(additionalQuerys);
            
            // An unsaved supplier has no id, so an empty string is passed instead of null.
            String sourceId = "";
            if(source.getId() != null) sourceId = source.getId().toString();
            results = ClosestSupplierMatchSearchHelper.getInstance().search(criteria, matchingCriteria.getDataSources(), sourceId);
        }
        catch ( SolrServerException e )
        {
            s_log.error("SearchException: error while searching",e);
        }
        catch( SearchException e )
        {
            s_log.error( "SearchException: error while searching", e );
        }
        // Both search exceptions are logged and leave results null, which yields an empty list
        // instead of an exception.
        if ( results == null ){ return new ArrayList<Supplier>(); }

        List<Long> keys = new ArrayList<Long>();
        Map<Long,Integer> scoresById = new HashMap<Long,Integer>();
        float maxScore = 0;
        // Each raw score is divided by this best score, so the top hit gets 100.
        maxScore = results.getMaxScore();
        s_log.debug("maxScore: " + maxScore);
        Map<String,Float> resultScores = results.getScores();
        for(String key: results.getIds())
        {
            // Search ids are strings that must hold numeric supplier ids; parseLong throws on
            // anything else.
            long id = Long.parseLong( key );
            keys.add( id );
            float score = resultScores.get(key);
            // For a raw score of 4.2 against a maximum of 6.0, norm is 0.7 and the stored
            // percentage is 70.
            float norm = score/maxScore;
            scoresById.put( id, new Long(Math.round(norm * 100F)).intValue() );
        }
        if(keys.isEmpty())
        {
            return new ArrayList<Supplier>();
        }
        // The search yields only ids, so the suppliers are loaded in one query by id.
        Expression idExpr = Supplier.ID.isContainedIn(keys);
        ObjectQuery<Supplier> query = Supplier.select().where( idExpr ).orderBy( Supplier.COMPANY_NAME );
        // Row-level security is switched off for this load, so hits are not dropped by the current
        // user's row filters.
        query.setRowLevelSecurity(false);
        List<Supplier> suppliers = new ArrayList<Supplier>();

        // Strips punctuation except &, -, _ and @, then lowercases, so "Acme, Inc." compares as
        // "acme inc"; each candidate name below gets the same treatment.
        String supplierLookupName = queryString.replaceAll("[\\p{Punct}&&[^&\\-_@]]", "").toLowerCase();

        for( Supplier supplier: query.execute())
        {
            int searchScore = scoresById.get(supplier.getId());
            // A candidate without a company name cannot be compared and is skipped.
            if (supplier.getCompanyName() == null)
            {
                continue;
            }
            String suppName = supplier.getCompanyName().replaceAll("[\\p{Punct}&&[^&\\-_@]]", "").toLowerCase();
            int stringMetricScore = getScoringAlgorithm().score(supplierLookupName, suppName);
            // The string metric weighs three times as much as the search score: a search score of
            // 80 and a metric score of 60 give 20 + 45 = 65.
            int newScore = (int)Math.round( .25 * searchScore + .75 * stringMetricScore );
            s_log.debug("supplier: "+ supplier.getId() + " " + supplier.getCompanyName() + " " + queryString + " " + searchScore + " " + stringMetricScore + " " + newScore);
            Integer matchingScoreThreshold = matchingCriteria.getMatchingScoreThreshold();
            // A supplier is kept when its blended score reaches the threshold; a score equal to
            // the threshold counts as a match.
            if(newScore >= matchingScoreThreshold)
            {
                supplier.setScore(newScore);
                suppliers.add(supplier);
            }
        }
        // Sorts in memory by the score just set, because the database ordering was by company
        // name.
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(Supplier.SCORE,SortDirection.DESCENDING));
        PersistentObjectComparator comparator = new PersistentObjectComparator(orderBy);
        Collections.sort(suppliers, comparator);
        return suppliers;
    }

    /**
     * Format the various fields of an address into a single string for search comparison.
     * 
     * @param address The address to be formatted
     */
    private String formatAddress( Address address )
    {
        // Appends each present part followed by a space, in this order: street lines, city, state
        // short name, country code, postal code. A missing part is left out, and so is a state or
        // country whose short name or code is null. A full address gives something like "1 Main St
        // Springfield IL US 62701 " with a trailing space.
        StringBuffer addressString = new StringBuffer();
        if( address.getStreet1() != null )
            addressString.append( address.getStreet1() + " " );
        if( address.getStreet2() != null )
            addressString.append( address.getStreet2() + " " );
        if( address.getCity() != null )
            addressString.append( address.getCity() + " " );
        if( address.getState() != null )
        {
            String shortName = address.getState().getShortName();
            if( shortName != null )
            {
                addressString.append( shortName + " " );
            }
        }
        if( address.getCountry() != null )
        {
            String country = address.getCountry().getCountryCode();
            if( country != null )
            {
                addressString.append( country + " " );
            }
        }
        if( address.getPostalCode() != null )
            addressString.append( address.getPostalCode() + " " );

        return( addressString.toString() );
    }
}
