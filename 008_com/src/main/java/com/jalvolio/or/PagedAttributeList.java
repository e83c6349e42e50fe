package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Attribute list that holds one page of the results of an {@link AttributeQuery} and fetches
 * another page from the query when get() reaches an index outside the page held. Indexes run over
 * the whole result set; the total size is counted lazily.
 */
public class PagedAttributeList<E> extends AttributeList<E> {
    private static final Logger s_log = Logger.getLogger(PagedAttributeList.class.getName());

    private AttributeQuery _query;
    /**
     * -1 means the total size is not yet known; size() fills it in on first call.
     */
    private int _size = -1;
    /**
     * Index in the whole result set of the first entry of the page held.
     */
    private int _firstResult;
    /**
     * Taken from the query, and used as the size of every page fetched later.
     */
    private int _pageSize;
    /**
     * Null until the first addListener, so fetch has to check it.
     */
    private List<PagedAttributeListListener> _listeners;

    /**
     * An empty page, filled by the caller through addData.
     */
    public PagedAttributeList(AttributeQuery query) {
        this(query, new ArrayList<E>());
    }

    public PagedAttributeList(AttributeQuery query, List<E> data) {
        super(data);
        _query = query;
        _firstResult = query.getFirstResult();
        _pageSize = query.getPageSize();
    }

    public void addListener(PagedAttributeListListener listener) {
        if (_listeners == null) {
            _listeners = new ArrayList<PagedAttributeListListener>();
        }
        _listeners.add(listener);
    }

    @Override
    public int size() {
        if (_size == -1) {
            // A page shorter than the page size is the last one, so the total is known without a
            // count query.
            if (rawSize() < _pageSize) {
                // Example: a page at 50 holding 7 rows with page size 20 gives a size of 57. With
                // a page size of 0 this branch is never taken, so the count query always runs.
                _size = _firstResult + rawSize();
            } else {
                s_log.debug("Lazily-initializing paged list size");
                // The count query returns one row; its first value is a Number.
                _size = ((Number) _query.createCountQuery().execute().get(0)).intValue();
            }
        }
        return _size;
    }

    @Override
    public E get(int index) {
        return get(index, true);
    }

    private E get(int index, boolean fetchIfNeeded) {
        // Callers index the whole result set; the held page starts at _firstResult. Example: page
        // at 50, index 53 reads entry 3.
        int internalIndex = index - _firstResult;
        if ((internalIndex < 0) || (internalIndex >= rawSize())) {
            // The retry after a fetch passes false, so an index still outside the new page throws
            // instead of fetching again. size() here may run the count query.
            if (!fetchIfNeeded || (index < 0) || (index >= size())) {
                throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
            }
            // Stepping back by one, as in reverse paging, loads the page that ends at index.
            int newFirstResult = (internalIndex == -1) ? Math.max(0, index - _pageSize + 1) : index;
            fetch(newFirstResult);
            return get(index, false);
        }
        return rawGet(internalIndex);
    }

    /**
     * Replaces the held page with the page starting at firstResult; the size stays as it was.
     */
    @SuppressWarnings("unchecked")
    private void fetch(int firstResult) {
        s_log.debug("fetching " + _pageSize + " results starting with " + firstResult);
        // The new bounds are set on a copy, so _query is not changed.
        AttributeQuery q = new AttributeQuery(_query);
        q.setFirstResult(firstResult);
        q.setPageSize(_pageSize);
        AttributeList<E> results;
        try {
            results = PersistenceService.getInstance().getAttributes(q);
        } catch (PersistenceException e) {
            // get() cannot declare the checked exception, so it is wrapped.
            throw new RMRuntimeException(e);
        }
        // A paged result's size() spans the whole result set, so only its page data is taken.
        setData(results instanceof PagedAttributeList ? results.getData() : new ArrayList<E>(results));
        // Set only after the page was replaced, so a failed fetch leaves the old page and offset
        // together.
        _firstResult = firstResult;
        if (_listeners != null) {
            for (PagedAttributeListListener listener : _listeners) {
                listener.listChanged(this);
            }
        }
    }

    /**
     * Walks the page held, as the persistence service does when it post-processes a page it has
     * just fetched; get(int) is the way across pages.
     */
    @Override
    public Iterator<E> iterator() {
        // Iterates only the page held, not the whole result set.
        return getData().iterator();
    }

    @Override
    public E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E remove(int index) {
        throw new UnsupportedOperationException();
    }
}
