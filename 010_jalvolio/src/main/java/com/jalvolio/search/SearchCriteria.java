package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.util.List;

/**
 * Criteria for a search that will be passed to a search manager
 * for execution.
 */
public class SearchCriteria {
   private String _queryString;
   private SearchField _field;
   private int _startWith;
   /**
    * Page size for a search. RemoteSearchManager never sends it.
    */
   private int _noOfResultsShow;
   private List<BusinessObjectDefinition<? extends Persistent>> _types;
   private BusinessObjectDefinition<? extends Persistent> _showType;

   private SearchField _where;
   private String _whereValue;

   private boolean _fuzzy;

   /**
    * Paired by index with _additionalFields, so both lists must have the same length and order.
    */
   private List<String> _additionalQueryStrings;
   private List<SearchField> _additionalFields;

   private boolean _enterpriseSearch;

   /**
    * Constructs an empty <code>SearchCriteria</code>.
    */
   public SearchCriteria() {}

   /**
    * Gets the main query text.
    *
    * @return The query string.
    */
   public String getQueryString() {
      return _queryString;
   }

   /**
    * Sets the main query text.
    *
    * @param queryString The new query string.
    */
   public void setQueryString(String queryString) {
      _queryString = queryString;
   }

   /**
    * Gets the selected field.
    *
    * @return The selected field.
    */
   public SearchField getField() {
      return _field;
   }

   /**
    * Sets the selected field.
    *
    * @param field The new selected field.
    */
   public void setField(SearchField field) {
      _field = field;
   }

   /**
    * The result number at which to begin.  This allows
    * searches based on a desired hit range.
    *
    * @return The starting result number.
    */
   public int getStartWith() {
      return _startWith;
   }

   /**
    * Sets the starting result number.
    *
    * @see #getStartWith()
    * @param startWith The new starting result number.
    */
   public void setStartWith(int startWith) {
      _startWith = startWith;
   }

   /**
    * The types that will be searched across.
    *
    * @return The types that will be searched across.
    */
   public List<BusinessObjectDefinition<? extends Persistent>> getTypes() {
      return _types;
   }

   /**
    * Sets the types for the search criteria.
    *
    * @param types The types that will be constrained in the search.
    */
   public void setTypes(List<BusinessObjectDefinition<? extends Persistent>> types) {
      _types = types;
   }

   /**
    * The only type to show in the results.
    *
    * @return The only type to show in the results.
    */
   public BusinessObjectDefinition<? extends Persistent> getShowType() {
      return _showType;
   }

   /**
    * Constrains the search to the single <code>showType</code>.
    *
    * @param showType The one (and only) object type to show in the result set.
    */
   public void setShowType(BusinessObjectDefinition<? extends Persistent> showType) {
      _showType = showType;
   }

   /**
    * The selected 'WHERE' field.
    *
    * @return The selected 'WHERE' field.
    */
   public SearchField getWhere() {
      return _where;
   }

   /**
    * Sets the 'WHERE' field.
    *
    * @param where The new selected 'WHERE' field.
    */
   public void setWhere(SearchField where) {
      _where = where;
   }

   /**
    * The value to search for in the 'WHERE' field.
    *
    * @return The 'WHERE' value.
    */
   public String getWhereValue() {
      return _whereValue;
   }

   /**
    * Sets the 'WHERE' value.
    *
    * @param whereValue The value for the 'WHERE' field.
    */
   public void setWhereValue(String whereValue) {
      _whereValue = whereValue;
   }

   /**
    * A flag that conveys whether or not to search in a fuzzy-like
    * fashion.
    *
    * @return True if a fuzzy search using Lucene.
    */
   public boolean isFuzzy() {
      return _fuzzy;
   }

   /**
    * Sets the fuzzy flag.
    *
    * @param fuzzy True for fuzzy searches.
    */
   public void setFuzzy(boolean fuzzy) {
      _fuzzy = fuzzy;
   }

   /**
    * Additional query strings to search for besides the main one.
    *
    * @return All of the additional query strings.
    */
   public List<String> getAdditionalQueryStrings() {
      return _additionalQueryStrings;
   }

   /**
    * Sets the query strings that are to be searched on in addition
    * to the main query string.
    *
    * @param additionalQueryStrings The additional search input.
    */
   public void setAdditionalQueryStrings(List<String> additionalQueryStrings) {
      _additionalQueryStrings = additionalQueryStrings;
   }

   /**
    * These are the fields that should be issued the corresponding
    * search string from the list of additional query strings.
    *
    * @return All of the additional fields where a search should be executed
    * for the corresponding query defined as an additional query string.
    */
   public List<SearchField> getAdditionalFields() {
      return _additionalFields;
   }

   /**
    * These are the fields that should be issued the corresponding
    * search string from the list of additional query strings.
    *
    * @param additionalFields A list of additional fields to search within.
    */
   public void setAdditionalFields(List<SearchField> additionalFields) {
      _additionalFields = additionalFields;
   }

   /**
    * The number of search results to be retrieved during a search
    * execution.
    *
    * @return The number of results to retrieve.
    */
   public int getNoOfResultsShow() {
      return _noOfResultsShow;
   }

   /**
    * Sets the number of results to be retrieved.
    *
    * @param noOfResultsShow The number of results to show.
    */
   public void setNoOfResultsShow(int noOfResultsShow) {
      _noOfResultsShow = noOfResultsShow;
   }

   /**
    * A flag that determines whether or not this is an enterprise search.
    *
    * @return True if the search involves enterprise assets, false
    * otherwise.
    */
   public boolean isEnterpriseSearch() {
      return _enterpriseSearch;
   }

   /**
    * Sets the enterprise search flag to true or false.
    *
    * @param enterpriseSearch True for an enterprise search.
    */
   public void setEnterpriseSearch(boolean enterpriseSearch) {
      _enterpriseSearch = enterpriseSearch;
   }
}
