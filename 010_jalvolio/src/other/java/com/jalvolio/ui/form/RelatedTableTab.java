package com.jalvolio.ui.form;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A tab which shows a table of related {@link Persistent}s for an Object.
 */
public class RelatedTableTab extends RelatedTab {

	private static final Logger s_log = Logger.getLogger(RelatedTableTab.class.getName());
	
	/**
	 * The collection attribute this tab lists; null when built directly from a business object
	 * definition.
	 */
	private Attribute _attribute;
	
	private Attribute _backReference;
	
	private boolean _quickSearchVisible = false;
	private boolean _searchVisible = true;
	private boolean _queriesVisible  = false;
	private List<OrderBy> _orderBy;	
	private boolean _displayCount = false;
	
	/**
	 * Label without the count suffix, so repeated counts never stack suffixes.
	 */
	private Message _origLabel = null;
	
	// The object displayed by this tab.
	private Persistent _object = null;

	public RelatedTableTab(Attribute attribute) {
		this(attribute, attribute.getFormLabel(), (List<OrderBy>) null);
	}
	
	public RelatedTableTab(Attribute attribute, List<OrderBy> orderBy){
		this(attribute, attribute.getFormLabel(), orderBy);
	}
	
	public RelatedTableTab(Attribute attribute, Attribute orderByAttribute) {
		this(attribute, attribute.getFormLabel(), orderByAttribute, SortDirection.ASCENDING);
	}
	
	public RelatedTableTab(Attribute attribute, Attribute orderByAttribute, SortDirection direction) {
		this(attribute, attribute.getFormLabel(), orderByAttribute, direction);
	}
	
	public RelatedTableTab(Attribute attribute, Message label){
		this(attribute, label, (List<OrderBy>) null);
	}
	
	public RelatedTableTab(Attribute attribute, Message label, Attribute orderByAttribute) {
		this(attribute, label, orderByAttribute, SortDirection.ASCENDING);
	}
	
	public RelatedTableTab(Attribute attribute, Message label, Attribute orderByAttribute, SortDirection direction) {
		this(attribute, label, createOrderBy(orderByAttribute, direction));
	}

	/**
	 * Constructor.
	 *
	 * @param attribute attribute for which the table is displayed
	 * @param label the title to be displayed on the tab
	 * @param orderBy the sort order of the table rows
	 */
	public RelatedTableTab(Attribute attribute, Message label, List<OrderBy> orderBy){
		// The attribute's type is taken as the definition of the listed objects.
		this((BusinessObjectDefinition<? extends Persistent>) attribute.getType(), label);
		
		_attribute = attribute;
		_orderBy = orderBy;
		
		// Only collection attributes can back a related table.
		if (!_attribute.isCollection()) {
			throw new RMRuntimeException("Can't created a related tab for " + attribute + " (it's not a collection)");
		}
	}
	
	private static List<OrderBy> createOrderBy(Attribute attribute, SortDirection direction) {
		List<OrderBy> orderBy = new ArrayList<OrderBy>();
		orderBy.add(new OrderBy(attribute, direction));
		return orderBy;
	}
	
	/**
	 * Constructor.
	 *
	 * @param bod description of the type of BusinessObject for which the tab should be displayed
	 * @param label the title to be displayed on the tab
	 */
	public RelatedTableTab(BusinessObjectDefinition<? extends Persistent> bod, Message label) {
		super(bod, label);
		_origLabel = label;
		
	}
	
	/**
	 * Returns the opposite attribute of the object in the collection. For example, if the 
	 * tab is for Order.items, the back reference is item.order.
	 */
	private Attribute getBackReference() {
		// Found once and cached; a null result is searched again and warned about on every call.
		if (_backReference == null && _attribute != null) {
			if (_attribute instanceof AttributeDefinition) {
				for (Attribute attribute : getBusinessObjectDefinition().getAttributes()) {
					// The back reference is the attribute of the listed type whose mapping matches
					// the collection attribute's mapping, ignoring case.
					if (attribute.getMapping() != null && attribute.getMapping().equalsIgnoreCase(_attribute.getMapping())) {
						_backReference = attribute;
						break;
					}
				}
			}
			if (_backReference == null) {
				s_log.warn("Could not find inverse for " + getBusinessObjectDefinition().getSimpleName() + "." + _attribute.getName());
			}
		}
		return _backReference;
	}
	
	public void setBackReference(Attribute backReference) {
		_backReference = backReference;
	}
	
	@Override
	protected Component createRelatedContent(Persistent object) {
		_object = object;
		BaseTable table = createTable(object);
		table.setRelatedTableTab(this);
		// Related tables never open the form automatically when there is a single row.
		table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		table.setShowFormWhenJustOneRow(false);
		table.setQueriesVisible(isQueriesVisible());
		table.setSearchVisible(isSearchVisible());
		table.setQuickSearchVisible(isQuickSearchVisible());
		table.setAdvanceSearchLinkVisible(false);
		// Saved queries are removed so only the related-object query applies.
		table.removeAllQueries();
		table.setQueryActionApplicable(false);
		populateTable(table, object);
		return table;
	}

	protected BaseTable createTable(Persistent object) {
		BaseTable table = getBusinessObjectDefinition().createDefaultTable();		
		
		table.addListener(new BaseTableListener() {
			@Override
			public void tableChanged(BaseTableEvent e) {
				// Counting starts only after displayCount has been called once.
				if (_displayCount) {					
					displayCount(getObject());
				}	
			}


			@Override
			public void tableStyleChanged(BaseTableEvent e) {}
			@Override
			public void selectionChanged(BaseTableEvent e) {}
			@Override
			public void actionPerformed(BaseTableEvent e) {}
			@Override
			public void newObjectCreated(Persistent object) {}
		});
		
		return table;
	}
	
	@Override
	public void setObject(Persistent object) {
		_object= object;
		populateTable(getTable(), object);
		if(_displayCount){
			// Uses the table's total row count, so no separate count query runs.
			Message label = _origLabel.append(" (" + Format.NUMBER.getFormattedValue(Integer.valueOf(getTable().getTotalRowCount())) + ")");
			setLabel(label);
			
		}
	}
	
	public Persistent getObject(){
		return _object;
	}
	
	public BaseTable getTable() {
		// Valid only after createRelatedContent has run; before that the related content is null.
		return (BaseTable) getRelatedContent();
	}
	
	public Attribute getAttribute(){
		return _attribute;
	}
	
	protected void populateTable(BaseTable table, Persistent object){
		table.removeAllQueries();
		ObjectQuery<? extends Persistent> query = getQuery(object);
		if (getBusinessObjectDefinition() != null) {
			ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
			if (rls != null) {
				if (rls.getWhere() != null) {
					// Row level security narrows the related query; its order is used only when
					// the related query has none.
					query = query.where(rls.getWhere());				
				}
				if (query.getOrderBy() == null && rls.getOrderBy() != null) {
					query = query.orderBy(rls.getOrderBy());
				}
				if (rls.isDistinct()) {
					query.setDistinct(true);
				}	
			}	
		}
		table.setRowLevelSecurity(query);
		table.executeDefaultQuery();
		setDefaults(table, object);
	}
	
	/**
	 * Sets the defaults for the BaseTable which displays the query results.  
	 * I.e. the defaults used by the attached form. By default, this sets the foreign key
	 * pointing from the contents of the related collection back to the parent object.  
	 * <br><br>
	 * Subclasses may change this behavior.
	 * 
	 * @param table the BaseTable whose defaults are to be set
	 * @param object the Persistent object for which this tab is displayed. 
	 */
	protected void setDefaults(BaseTable table, Persistent object){
		if (getBackReference() != null) {
			table.clearDefaults();
			// New rows created from this table have their back reference preset to the parent
			// object.
			table.setDefault(getBackReference(), object);
		}
	}
	
	/**
	 * Creates a {@link com.jalvolio.or.ObjectQuery} which queries for all of 
	 * the instances of the type of object related (on this tab) to the specified object.
	 * 
	 * @param object the Persistent instance for which to query related instances
	 * @return an ObjectQuery
	 */
	protected ObjectQuery<? extends Persistent> getQuery(Persistent object){
		if (getBackReference() == null) {
			// Without a back reference the related rows cannot be selected, so this is a hard
			// error.
			throw new RMRuntimeException("Don't know how to create query because we can't figure out what our back reference is!");
		}

		ObjectQuery<? extends Persistent> query = new ObjectQuery<>(getBusinessObjectDefinition());
		query = query.where(getBackReference().isEqualTo(object.getIdentifier()));
		// The query name is the parent object's text followed by the attribute label.
		query.setName(new Message(object + " ").append(_attribute != null ? _attribute.getFormLabel() : _origLabel));
		if (_orderBy != null) {
			query = query.orderBy(_orderBy);
		}
		return query;
	}
	
	public boolean isSearchVisible() {
		return _searchVisible;
	}

	public void setSearchVisible(boolean searchVisible) {
		_searchVisible = searchVisible;
	}
	
	public boolean isQuickSearchVisible() {
		return _quickSearchVisible;
	}

	public void setQuickSearchVisible(boolean searchVisible) {
		_quickSearchVisible = searchVisible;
	}
	
	public boolean isQueriesVisible() {
		return _queriesVisible;
	}

	public void setQueriesVisible(boolean visible) {
		_queriesVisible = visible;
	}
	
	/**
	 * Replaces the title of this tab with the original title suffixed
	 * with the count of total related data rows for this tab for provided object with dataset expressions applied.
	 * 
	 * @param object the persistent object shown under the tab
	 */
	public void displayCount(Persistent object) {
		displayCount(object, true);
	}
	
	/**
	 * Replaces the title of this tab with the original title suffixed
	 * with the count of total related data rows for this tab for provided object.
	 * 
	 * @param object the persistent object shown under the tab
	 * @param applyDatasetExpression whether to apply dataset expression
	 */
	public void displayCount(Persistent object, boolean applyDatasetExpression) {
		// Turns on counting for later table changes and setObject calls.
		_displayCount = true;
		ObjectQuery<? extends Persistent> query = getQuery(object);
		if (getBusinessObjectDefinition() != null) {
			ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
			// Unlike populateTable, only the security where clause applies; ordering and distinct
			// do not affect a count.
			if (rls != null && rls.getWhere() != null) {				
				query = query.where(rls.getWhere());					
			}	
		}
		
		AttributeQuery countQuery = query.createCountQuery();

		if (applyDatasetExpression == false) {
			countQuery.setApplyDatasetExpression(false);
		}
		AttributeList list = countQuery.execute();
		
		// The count query returns a single value at index 0.
		Number count = (Number) list.get(0);
		Message label = _origLabel.append(" (" + Format.NUMBER.getFormattedValue(count) + ")");
		
		setLabel(label);
	}

	protected Message getOrigLabel() {
		return _origLabel;
	}

}
