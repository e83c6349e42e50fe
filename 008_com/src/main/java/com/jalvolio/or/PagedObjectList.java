package com.jalvolio.or;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Object list that holds one page of the results of an {@link ObjectQuery} and fetches another
 * page from the query when get() reaches an index outside the page held. Indexes run over the
 * whole result set; the total size is counted lazily. Objects inserted but not yet saved can be
 * shown ahead of the query results.
 */
public class PagedObjectList<E extends Persistent> extends AbstractList<E> implements ObjectList<E> {
    private static final Logger s_log = Logger.getLogger(PagedObjectList.class.getName());

    private ObjectQuery<E> _query;
    private List<E> _objects;
    /**
     * -1 means the number of query results is not yet known; size() fills it in on first call.
     */
    private int _size = -1;
    private int _firstResult;
    private int _pageSize;
    /**
     * Inserted objects come before the query results in index order. The list is empty and
     * immutable until setInsertedObjects.
     */
    private List<E> _insertedObjects = Collections.emptyList();
    private List<PagedObjectListListener> _listeners = new ArrayList<PagedObjectListListener>();

    public PagedObjectList(ObjectQuery<E> query, List<E> objects) {
        _query = query;
        _objects = objects;
        _firstResult = query.getFirstResult();
        _pageSize = query.getPageSize();
        // A page shorter than the page size is the last one, so the total is known without a
        // count query.
        if (objects.size() < _pageSize) {
            // Example: a page at 50 holding 7 rows with page size 20 gives 57 results.
            _size = _firstResult + objects.size();
        }
    }

    public void addListener(PagedObjectListListener listener) {
        _listeners.add(listener);
    }

    /**
     * The objects of the page held.
     */
    public List<E> getObjects() {
        return _objects;
    }

    public int size() {
        if (_size == -1) {
            s_log.debug("Lazily-initializing paged list size");
            _size = ((Number) _query.createCountQuery().execute().get(0)).intValue();
        }
        // Counts the inserted objects plus the query results.
        return _insertedObjects.size() + _size;
    }

    public E get(int index) {
        if (index < _insertedObjects.size()) {
            return _insertedObjects.get(index);
        }
        // Query results are indexed after the inserted objects. Example: with 2 inserted, index 5
        // is result 3.
        return get(index - _insertedObjects.size(), true);
    }

    private E get(int index, boolean fetchIfNeeded) {
        // The held page starts at _firstResult. Example: page at 50, index 53 reads entry 3.
        int internalIndex = index - _firstResult;
        if ((internalIndex < 0) || (internalIndex >= _objects.size())) {
            // The index here counts query results only, so the inserted objects are left out of
            // the bound.
            if (!fetchIfNeeded || (index < 0) || (index >= size() - _insertedObjects.size())) {
                throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
            }
            // Stepping back by one, as in reverse paging, loads the page that ends at index.
            fetch((internalIndex == -1) ? Math.max(0, index - _pageSize + 1) : index);
            return get(index, false);
        }
        return _objects.get(internalIndex);
    }

    /**
     * Replaces the held page with the page starting at firstResult and tells the listeners.
     */
    private void fetch(int firstResult) {
        s_log.debug("fetching " + _pageSize + " results starting with " + firstResult);
        ObjectQuery<E> q = new ObjectQuery<E>(_query);
        q.setFirstResult(firstResult);
        q.setPageSize(_pageSize);
        ObjectList<E> results = PersistenceService.getInstance().getObjects(q);
        // A paged result's size() includes the whole result set, so only its page objects are
        // taken.
        _objects = (results instanceof PagedObjectList) ? ((PagedObjectList<E>) results).getObjects() : new ArrayList<E>(results);
        _firstResult = firstResult;
        for (PagedObjectListListener listener : _listeners) {
            listener.listChanged(this);
        }
    }

    /**
     * The pages do not all sit in memory, so sorting runs the query again in the new order,
     * starting from the first page.
     */
    public void sort(List<OrderBy> orderByList) {
        // Later fetches use the new order.
        _query = _query.orderBy(orderByList);
        fetch(0);
    }

    public void refresh() {
        for (E o : _objects) {
            try {
                o.refresh();
            } catch (PersistenceException e) {
                // do nothing
            }
        }
    }

    public void setInsertedObjects(ArrayList<E> insertedObjects) {
        _insertedObjects = insertedObjects;
    }

    /**
     * Removes the rows given by the intervals, relative to offset; the count of query results
     * drops with each object removed from the page held.
     */
    public void remove(int offset, List<TableRowInterval> intervals) {
        // Makes _size hold the real count before the decrements below. Left at -1, it would be
        // decremented instead.
        size();
        List<E> objectsToRemove = new ArrayList<E>();
        for (TableRowInterval interval : intervals) {
            for (int i = interval.getFirstRow(); i <= interval.getLastRow(); i++) {
                // All objects are collected before any removal, because removing shifts the
                // indexes.
                objectsToRemove.add(get(offset + i));
            }
        }
        for (E object : objectsToRemove) {
            // An inserted object is removed without changing the count. Only an object removed
            // from the page held lowers it.
            if (!_insertedObjects.remove(object) && _objects.remove(object)) {
                _size--;
            }
        }
    }

    /**
     * Replaces an object of the page held or of the inserted objects.
     */
    public E set(int index, E element) {
        if (index < _insertedObjects.size()) {
            return _insertedObjects.set(index, element);
        }
        // An index outside the page held throws here rather than fetching.
        int internalIndex = index - _insertedObjects.size() - _firstResult;
        if ((internalIndex < 0) || (internalIndex >= _objects.size())) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return _objects.set(internalIndex, element);
    }

    /**
     * Appends an object (one made in a form over the list's table) after the query results: the
     * page that ends the results is held, and the object joins it.
     */
    public void add(int index, E element) {
        // The number of query results, with the inserted objects left out.
        int count = size() - _insertedObjects.size();
        // Example: 57 results with page size 20 loads the page from 37 to 56 when it is not
        // already held.
        if (_firstResult + _objects.size() < count) {
            fetch(Math.max(0, count - _pageSize));
        }
        // The element always goes at the end, into a fresh copy of the page, and index is not
        // used.
        _objects = new ArrayList<E>(_objects);
        _objects.add(element);
        _size++;
    }

    public E remove(int index) {
        throw new UnsupportedOperationException();
    }
}
