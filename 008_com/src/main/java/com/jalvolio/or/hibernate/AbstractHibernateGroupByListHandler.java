package com.jalvolio.or.hibernate;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByListHandler;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PagedGroupByList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * Base implementation of the {@link GroupByListHandler} Interface for the Hibernate Persistence service implementation.
 * This class provides convenience methods for both the default and alternative (i.e. non-default) implementations.
 */
abstract class AbstractHibernateGroupByListHandler
	implements GroupByListHandler
{
	protected AbstractHibernateGroupByListHandler()
	{
		// do nothing
	}
	
	/**
	 * Processes the given <code>GroupByQuery</code> and returns the results as a <code>GroupByList</code>.
	 * <br>
	 * Database grouping (provided by the Hibernate ORM implementation in use)
	 *  is used to perform the bulk of the data processing.
	 * <br>
	 * However, if any order-by attribute is not mapped,
	 *  then the results are sorted in memory.
	 * 
	 * @param ps Hibernate Persistence Service.
	 * @param groupByQuery
	 * @return GroupByList containing the results of the specified query.
	 * @throws PersistenceException
	 */
	protected static GroupByList getGroupByListUsingDatabaseGrouping(IPersistenceService ps, GroupByQuery groupByQuery)
		throws PersistenceException
	{
		// expand any thin group-by attributes
		GroupByQuery expandedGroupByQuery = new GroupByQuery(groupByQuery);
		ThinObjectUtility thinObjectUtil = ThinObjectUtility.createForAttributes(groupByQuery.getFrom(), groupByQuery.getGroupByAttributes());
		List<Attribute> expandedGroupByAttributes = thinObjectUtil.getAttributes();
		expandedGroupByQuery.setGroupByAttributes(expandedGroupByAttributes);
		
		// determine the aggregate and group-by attributes required by the query
		List<Attribute> attributes = new ArrayList<Attribute>(expandedGroupByAttributes);
		// numAttributes counts the group-by attributes plus the aggregates seen so far, so it is
		// the row column each aggregate lands in; countIndex must match a column of the raw rows.
		int numAttributes = attributes.size();
		int countIndex = -1;
		
		for (GroupByAggregate gba : expandedGroupByQuery.getGroupByAggregates())
		{
			HibernatePersistenceService.addAttribute(attributes, gba.getAttribute());
			
			if (gba.getOperator() == AttributeOperator.COUNT)
			{
				// The last COUNT aggregate wins when several are given. Example: 2 group-by
				// attributes with aggregates SUM then COUNT puts the count in column 3.
				countIndex = numAttributes;
			}
			numAttributes++;
		}
		
		// always add a count if none is added by the user; this will be used to calculate averages for aggregated data, etc.
		if (countIndex == -1)
		{
			// The added COUNT has a null attribute and is placed after every user aggregate, so
			// its column is numAttributes. Every row must carry a count because GroupByResult and
			// later merging read it.
			expandedGroupByQuery.getGroupByAggregates().add(new GroupByAggregate(null, AttributeOperator.COUNT));
			countIndex = numAttributes; // don't increment since we're done anyway
		}
		
		// build the ORDER BY clause
		ThinObjectUtility orderByUtil = ThinObjectUtility.createForOrderBy(groupByQuery.getFrom(), groupByQuery.getOrderBy());
		List<OrderBy> expandedOrderBy = orderByUtil.getOrderBy();
		expandedGroupByQuery.setOrderBy(expandedOrderBy);
		
		// do we need to sort the returned GroupByList manually?
		boolean sortManually = false;
		
		if (expandedOrderBy != null && !expandedOrderBy.isEmpty())
		{
			for (OrderBy ob : expandedOrderBy)
			{
				// One unmapped order-by attribute is enough to drop the whole database ORDER BY,
				// because the database cannot sort on it; the sort is then done in memory after
				// the rows are built.
				if (!ob.getAttribute().isMapped())
				{
					sortManually = true;
					expandedGroupByQuery.setOrderBy(null);
				}
			}
		}
		
		// create/execute the Hibernate query
		Query hibernateQuery = HibernatePersistenceService.createHibernateQuery(((HibernatePersistenceService) ps).getSession(), expandedGroupByQuery);
		try
		{
			// The threshold is set first so that paging, when present, overrides the row limit
			// with the page size.
			if (groupByQuery.getThreshold() > 0)
			{
				hibernateQuery.setMaxResults(groupByQuery.getThreshold());
			}
			
			if (groupByQuery.getPageSize() > 0)
			{
				hibernateQuery.setFirstResult(groupByQuery.getFirstResult());
				hibernateQuery.setMaxResults(groupByQuery.getPageSize());
			}
			
			List rawData = hibernateQuery.list();
			
			// A full result of exactly threshold rows is taken as "more rows exist". The true
			// count is only computed on this path, so the extra query is run only when it is
			// needed. Paged queries never raise this exception.
			if (groupByQuery.getThreshold() > 0 && groupByQuery.getPageSize() <= 0
				&& rawData.size() == groupByQuery.getThreshold())
			{
				// if we're not paging and the query has reached its threshold,
				//	then calculate the total and report that there are too many records to display
				int count = groupByQuery.getCount();
				throw new PersistenceThresholdException(groupByQuery.getThreshold(), count);
			}
			
			// put everything together
			GroupByList objects = new GroupByList();
			BusinessObjectDefinition<? extends Persistent> bod = groupByQuery.getFrom();
			List<String> attributeNames = HibernatePersistenceService.getAttributeNames(attributes);
			for (Object o : rawData)
			{
				Object[] expandedData = (Object[]) o;
				// The count column is read through Number because the driver may return Long or
				// Integer.
				int count = ((Number) expandedData[countIndex]).intValue();
				objects.add(new GroupByResult(bod, expandedData, attributeNames, count));
			}
			
			if (sortManually)
			{
				// The sort must run before the thin objects are rebuilt and before referenced
				// objects are attached, since it works on the raw row values.
				objects.sort(expandedOrderBy);
			}
			
			// put the thin objects back together
			thinObjectUtil.processObjects(objects);
			
			/*
			 * results with a BOD-type group-by attribute hold the raw keys of the referenced objects;
			 * fetch the associated objects in batches and set them on the GroupByResults
			 */
			for (Attribute attribute : attributes)
			{
				// Rows hold only the primary key of a referenced business object. The keys are
				// resolved with batched IN queries instead of one select per row.
				if (attribute.getType() instanceof BusinessObjectDefinition)
				{
					BusinessObjectDefinition businessObjectDefinition = (BusinessObjectDefinition) attribute.getType();
					Map<Object, Persistent> persistentObjectsByKey = new HashMap<Object, Persistent>();
					Map<Object, List<GroupByResult>> gbrsByKey = new HashMap<Object, List<GroupByResult>>();
					Set<Object> keysToBeFetched = new HashSet<Object>();
					
					for (GroupByResult gbr : objects)
					{
						Object key = gbr.getValue(attribute);
						
						// Values that are already Persistent, for example those set by
						// processObjects, are left alone. Null keys stay null.
						if (key != null && !(key instanceof Persistent))
						{
							if (persistentObjectsByKey.get(key) == null && !keysToBeFetched.contains(key))
							{
								keysToBeFetched.add(key);
							}
							
							List<GroupByResult> gbrs = gbrsByKey.get(key);
							if (gbrs == null)
							{
								gbrs = new ArrayList<GroupByResult>();
								gbrsByKey.put(key, gbrs);
							}
							gbrs.add(gbr);
							
							// process list of keys to be fetched once we have a buffer of 100
							if (keysToBeFetched.size() == 100)
							{
								fetchKeyObjects(keysToBeFetched, businessObjectDefinition, persistentObjectsByKey);
								keysToBeFetched.clear();
							}
						}
					}
					
					// process all remaining keys that we find
					if (keysToBeFetched.size() > 0)
					{
						fetchKeyObjects(keysToBeFetched, businessObjectDefinition, persistentObjectsByKey);
					}
					
					// at this point we have every key we need; finally, we port each object into each associated GroupByResult
					for (Object key : gbrsByKey.keySet())
					{
						// A key with no matching object in the database yields null here, so that
						// result's value becomes null.
						Persistent persistent = persistentObjectsByKey.get(key);
						List<GroupByResult> gbrs = gbrsByKey.get(key);
						for (GroupByResult gbr : gbrs)
						{
							gbr.setValue(attribute, persistent);
						}
					}
				}
			}
			
			// perform the paging if needed
			if (groupByQuery.getPageSize() > 0)
			{
				// processObjects or the sort may wrap the data in another GroupByList; the inner
				// list is paged so that the PagedGroupByList is not built over a wrapper.
				if (objects.getData() instanceof GroupByList)
				{
					return new PagedGroupByList(groupByQuery, (GroupByList) objects.getData());
				}
				else
				{
					return new PagedGroupByList(groupByQuery, objects);
				}
			}
			return objects;
		}
		catch (HibernateException e)
		{
			throw new PersistenceException(e);
		}
	}
	
	/**
	 * Fetches the objects corresponding to the given <code>Set</code> of keys. 
	 * 
	 * @param keysToBeFetched is a <code>Set</code> of keys to fetch.
	 * @param businessObjectDefinition is the BusinessObjectDefinition that is the type of the keys.
	 * @param persistentObjectsByKey is a <code>Map</code> containing those keys that have already been fetched.
	 */
	private static void fetchKeyObjects(Set<Object> keysToBeFetched, BusinessObjectDefinition businessObjectDefinition,
		Map<Object, Persistent> persistentObjectsByKey)
	{
		ObjectList<Persistent> persistents =
			businessObjectDefinition.select().
			where(businessObjectDefinition.getKeyAttribute().isContainedIn(new ArrayList(keysToBeFetched))).
			execute();
		
		for (Persistent persistent : persistents)
		{
			// Objects are indexed by getPrimaryKey(), so the raw keys in the rows must compare
			// equal to those primary keys for the lookup to succeed.
			persistentObjectsByKey.put(persistent.getPrimaryKey(), persistent);
		}
	}
	
	/**
	 * Returns a key as a <code>String</code> representing the values of the given attributes for the given object.
	 * 
	 * @param object is the <code>Persistent</code> for which the key is created.
	 * @param attributes is a <code>List</code> of attributes whose values are used for the key.
	 * @return a <code>String</code> containing the key.
	 */
	protected static String createKey(Persistent object, List<Attribute> attributes)
	{
		StringBuffer sb = new StringBuffer();
		for (Attribute attribute : attributes)
		{
			Object value = object.getValue(attribute);
			
			// for referenced objects, use their primary key in the key
			if (value != null && value instanceof Persistent)
			{
				value = ((Persistent) value).getPrimaryKey();
			}
			
			sb.append(new StringBuilder(":").append(value));
		}
		return sb.toString();
	}	
}
