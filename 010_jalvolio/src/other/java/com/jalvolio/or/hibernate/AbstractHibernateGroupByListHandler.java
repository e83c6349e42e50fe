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
 * Abstract class that provides common functionality used by all callers that want to run a group-by query
 * directly against the database.
 */
abstract class AbstractHibernateGroupByListHandler implements GroupByListHandler {

    /**
     * This is a protected constructor.  No client can directly construct one of these directly.
     */
    protected AbstractHibernateGroupByListHandler() {
        super();
    }

    /**
     * Create a GroupByList that is the result of the specified query by having the database handle the grouping.
     * 
     * @param ps the persistence service to fetch the data
     * @param query the query to execute
     * 
     * @return the generate group by list
     * 
     * @throws PersistenceException in the event fetching the data fails; note that the actual subclass of the
     *         exception thrown maybe PersistenceThresholdException thereby allowing you to detect when the threshold
     *         has been exceeded
     */
    protected static GroupByList getGroupByListUsingDatabaseGrouping(final IPersistenceService ps,
            final GroupByQuery query) throws PersistenceException {
        // 1. Check that the order by attributes reference directly mapped attributes.
        // If so, have the query do the ordering.
        final GroupByQuery expandedQuery = new GroupByQuery(query);
        final ThinObjectUtility thinUtil = ThinObjectUtility
                .createForAttributes(query.getFrom(), query.getGroupByAttributes());
        // The expanded list can differ from the requested group-by attributes, so both the query
        // and the column layout below use it rather than the original list.
        final List<Attribute> expandedGroupByAttributes = thinUtil.getAttributes();
        expandedQuery.setGroupByAttributes(expandedGroupByAttributes);
        // Column order of each returned row: expanded group-by attributes first, then one column
        // per aggregate in declaration order; countIndex is an offset into this layout.
        final List<Attribute> attributes = new ArrayList<Attribute>(expandedGroupByAttributes);
        int numAttributes = attributes.size();
        int countIndex = -1;
        for (final GroupByAggregate gba : expandedQuery.getGroupByAggregates()) {
            HibernatePersistenceService.addAttribute(attributes, gba.getAttribute());
            if (gba.getOperator() == AttributeOperator.COUNT) {
                // If several COUNT aggregates are present, the last one wins; e.g. two group-by
                // columns and aggregates SUM, COUNT give countIndex 3.
                countIndex = numAttributes;
            }
            numAttributes++;
        }
        // Every row needs a count column because GroupByResult and later merging by average rely
        // on the group size.
        if (countIndex == -1) {
            // There was no count group by aggregate specified.
            // We must add this so that HibernatePersistenceService.createHibernateQuery will group by that attribute.
            expandedQuery.getGroupByAggregates().add(new GroupByAggregate(null, AttributeOperator.COUNT));
            // The added COUNT aggregate is not in attributes, so its column sits just past the
            // last aggregate column.
            countIndex = numAttributes;
        }

        final ThinObjectUtility orderByUtil = ThinObjectUtility.createForOrderBy(query.getFrom(), query.getOrderBy());
        final List<OrderBy> expandedOrderBy = orderByUtil.getOrderBy();
        expandedQuery.setOrderBy(expandedOrderBy);
        // the following variable is set to true if we should sort on the client; otherwise, set it to false
        boolean sortManually = false;
        if (expandedOrderBy != null && !expandedOrderBy.isEmpty()) {
            for (final OrderBy ob : expandedOrderBy) {
                // One unmapped order-by attribute is enough to drop database ordering entirely;
                // all sorting then happens on the client after the rows are read.
                if (!ob.getAttribute().isMapped()) {
                    sortManually = true;
                    expandedQuery.setOrderBy(null);
                }
            }
        }

        // 2. Create the hibernate query
        final Query hibernateQuery = HibernatePersistenceService.createHibernateQuery(
                ((HibernatePersistenceService) ps).getSession(), expandedQuery);

        try {
            // 3. Add the paging requirements
            if (query.getThreshold() > 0) {
                // The threshold caps rows only when no paging is requested; a page size overrides
                // this limit below.
                hibernateQuery.setMaxResults(query.getThreshold());
            }

            if (query.getPageSize() > 0) {
                hibernateQuery.setFirstResult(query.getFirstResult());
                hibernateQuery.setMaxResults(query.getPageSize());
            }

            // 4. Loop through the data returned
            final List rawData = hibernateQuery.list();
            // Reaching exactly the threshold is taken as "more rows exist"; the full count is then
            // fetched only to report it in the exception.
            if (query.getThreshold() > 0 && query.getPageSize() <= 0) {
                if (rawData.size() == query.getThreshold()) {
                    final int count = query.getCount();
                    throw new PersistenceThresholdException(query.getThreshold(), count);
                }
            }

            GroupByList objects = new GroupByList();

            final BusinessObjectDefinition<? extends Persistent> bod = query.getFrom();
            final List<String> attributeNames = HibernatePersistenceService.getAttributeNames(attributes);

            for (final Object o : rawData) {
                // first fetch thin objects
                final Object[] expandedData = (Object[]) (Object[]) o;
                final int count = ((Number) expandedData[countIndex]).intValue();
                objects.add(new GroupByResult(bod, expandedData, attributeNames, count));
            }
            if (sortManually) {
                // Sorting happens before processObjects and the key resolution below, so unmapped
                // order-by values must already be usable on the thin results.
                objects.sort(expandedOrderBy);
            }

            thinUtil.processObjects(objects);

            // Columns typed as a business object come back as raw keys; they are replaced with
            // loaded objects here, so callers see Persistent values.
            for (final Attribute attribute : attributes) {
                if (attribute.getType() instanceof BusinessObjectDefinition) {
                    final BusinessObjectDefinition businessObjectDefinition = (BusinessObjectDefinition) attribute
                            .getType();
                    final Map<Object, Persistent> persistentObjectsByKey = new HashMap<Object, Persistent>();
                    final Map<Object, List<GroupByResult>> gbrsByKey = new HashMap<Object, List<GroupByResult>>();
                    final Set<Object> keysToBeFetched = new HashSet<Object>();
                    for (final GroupByResult gbr : objects) {
                        final Object key = gbr.getValue(attribute);
                        // Values that are null or already Persistent are left untouched.
                        if (key != null && !(key instanceof Persistent)) {
                            if (persistentObjectsByKey.get(key) == null) {
                                if (!keysToBeFetched.contains(key)) {
                                    keysToBeFetched.add(key);
                                }
                            }
                            List<GroupByResult> gbrs = gbrsByKey.get(key);
                            if (gbrs == null) {
                                gbrs = new ArrayList<GroupByResult>();
                                gbrsByKey.put(key, gbrs);
                            }
                            gbrs.add(gbr);

                            // Keys are loaded in batches of 100 to bound the size of each IN list.
                            if (keysToBeFetched.size() == 100) {
                                fetchKeyObjects(keysToBeFetched, businessObjectDefinition, persistentObjectsByKey);
                                keysToBeFetched.clear();
                            }
                        }
                    }
                    if (keysToBeFetched.size() > 0) {
                        fetchKeyObjects(keysToBeFetched, businessObjectDefinition, persistentObjectsByKey);
                    }
                    for (final Object key : gbrsByKey.keySet()) {
                        // A key with no matching row in the database is set to null on its
                        // results.
                        final Persistent persistent = persistentObjectsByKey.get(key);
                        final List<GroupByResult> gbrs = gbrsByKey.get(key);
                        for (final GroupByResult gbr : gbrs) {
                            gbr.setValue(attribute, persistent);
                        }
                    }
                }
            }
            if (query.getPageSize() > 0) {
                // If processObjects wrapped the list, the inner list is paged instead, avoiding a
                // paged view over another wrapper.
                if (objects.getData() instanceof GroupByList) {
                    objects = new PagedGroupByList(query, (GroupByList) objects.getData());
                } else {
                    objects = new PagedGroupByList(query, objects);
                }
            }
            return objects;
        } catch (final HibernateException e) {
            // Hibernate failures are rethrown as the persistence layer's own exception type.
            throw new PersistenceException(e);
        }
    }

    private static void fetchKeyObjects(final Set<Object> keysToBeFetched,
            final BusinessObjectDefinition businessObjectDefinition,
            final Map<Object, Persistent> persistentObjectsByKey) {
        // Loaded objects are indexed by primary key, so the raw column value must equal the
        // primary key for the lookup above to match.
        final ObjectList<Persistent> persistents = businessObjectDefinition
                .select()
                .where(businessObjectDefinition.getKeyAttribute().isContainedIn(new ArrayList<Object>(keysToBeFetched)))
                .execute();
        for (final Persistent persistent : persistents) {
            persistentObjectsByKey.put(persistent.getPrimaryKey(), persistent);
        }
    }

    /**
     * Creates a string that is the unique key for the specified object given the supplied attributes.
     * 
     * @param object
     *            the object to use to generate the key
     * @param attributes
     *            the attributes that should be extracted from the object to generate the key
     * 
     * @return the key computed for the specified object; this key is a string that can be used to determine whether two
     *         objects are the same
     */
    protected static String createKey(final Persistent object, final List<Attribute> attributes) {
        final StringBuffer sb = new StringBuffer();
        for (final Attribute attribute : attributes) {
            Object value = object.getValue(attribute);
            // Related objects contribute their primary key, so two results referencing the same
            // row give the same key even when they hold different instances.
            if (value != null && value instanceof Persistent) {
                value = ((Persistent) value).getPrimaryKey();
            }
            // Each value is prefixed with ":"; a null value appears as "null", so null and the
            // string "null" produce the same key.
            sb.append(":" + value);
        }
        return sb.toString();
    }
}
