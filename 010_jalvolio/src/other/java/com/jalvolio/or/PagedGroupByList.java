/*
 * Presents a grouped query's whole result as a list while holding only one page of rows, and
 * fetches other pages on demand. The constructor wraps a page that is already loaded and reads
 * that page's offset and page size from the query. get maps a global index into the loaded page.
 * On a miss it fetches a new page through PersistenceService and retries once. size comes from a
 * short page or from a lazy count query, and operations that need the whole result throw.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A PagedGroupByList uses the underlying GroupByQuery to fetch its results
 * one page at a time.
 */
@SuppressWarnings("serial")
public class PagedGroupByList extends GroupByList {

	private static final Logger s_log = Logger.getLogger(PagedGroupByList.class.getName());

	private GroupByQuery _query;
	/**
	 * Total result count, or -1 until it is known; later fetches never refresh it.
	 */
	private int _size = -1;
	/**
	 * Global index of the loaded page's first row; get subtracts it to find a position inside the
	 * page.
	 */
	protected int _firstResult = 0;
	private int _pageSize = 0;

	public PagedGroupByList(GroupByQuery query, GroupByList results) {
		super(results);
		_query = query;
		init();

		// If the number of results returned is less than
		// the page size, use it to determine our total list size.
		if (super.size() < _pageSize) {
			// A short page must be the last one, so its end gives the total: first result 40, page
			// size 20 and 7 rows give a size of 47.
			_size = _firstResult + super.size();
		}

		// Copy cached messages and currency results
		for (Message execMsg : results.getExecutionMessages()) {
			addExecutionMessage(execMsg);
		}
		// Carries over the loaded list's currency context, so this list reports the same exchange
		// rates and result currency.
		_exchangeRatesUsedByCurrencyCode = results.getExchangeRatesUsed();
		setResultsCurrencyCode(results.getResultsCurrencyCode());
	}

	private void init() {
		_firstResult = _query.getFirstResult();
		_pageSize = _query.getPageSize();
	}

	protected int getPageSize() {
		return _pageSize;
	}

	@Override
	public int size() {
		if (_size == -1) {
			// If the super has no data and the first result is zero,
			// we can safely assume the list is empty.
			if (super.getData().isEmpty() && _firstResult == 0) {
				_size = 0;
			} else { // otherwise fetch from the server
				s_log.debug("Lazily-initializing paged list size");
				// Every other case, including an empty page at a nonzero offset, costs a count
				// query.
				_size = _query.getCount();
			}
			s_log.debug("size = " + _size);
		}
		return _size;
	}

	@Override
	public GroupByResult get(int index) {
		return get(index, true);
	}

	private GroupByResult get(int index, boolean fetchIfNeeded) {
		int internalIndex = index - _firstResult;

		if (internalIndex < 0) {
			// The flag allows one fetch per call. The retry passes false, so a fetched page that
			// still misses the index throws instead of looping.
			if (fetchIfNeeded == false) throw new RMRuntimeException();
			// fetch and recurse
			int newFirstResult = 0;
			// One step before the page means walking backward, so the fetched page ends at the
			// index. With start 40, page size 20 and index 39, rows 20 to 39 load. Math.max clamps
			// near zero, so index 5 loads from 0.
			if (internalIndex == -1) {
				// fetch the page that ends with the requested index
				newFirstResult = Math.max(0, index - _pageSize + 1);
			} else {
				newFirstResult = Math.max(0, index);
			}
			fetch(newFirstResult);
			return get(index, false);
		} else if (internalIndex > (super.size() - 1)) {
			if (fetchIfNeeded == false) throw new RMRuntimeException();
			// this can occur if we are on the last page
			if (super.size() != _pageSize) {
				// this should never occur
				s_log.error("we are on the last page, super.size() = " + super.size()
				                + ", _pageSize = " + _pageSize + ", requested index = " + index
				                + ", internalIndex = " + internalIndex);
				// A page shorter than the page size is the last one, so an index past its end is
				// out of range.
				throw new ArrayIndexOutOfBoundsException(index);
			} else {
				// A full page may have more rows after it, so the fetched page starts at the
				// requested index.
				fetch(index);
				return get(index, false);
			}
		} else {
			return super.get(internalIndex);
		}
	}

	protected void fetch(int firstResult) {
		s_log.debug("fetching " + _pageSize + " results starting with " + firstResult);
		// Copies the original query so its conditions stay the same while only the window moves.
		GroupByQuery q = new GroupByQuery(_query);
		q.setFirstResult(firstResult);
		q.setPageSize(_pageSize);
		GroupByList results = null;
		try {
			results = PersistenceService.getInstance().getGroupByList(q);
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
		if (!(results instanceof PagedGroupByList)) {
			throw new RMRuntimeException();
		}
		// Data and offset change only after a successful paged fetch, so a failure leaves the
		// loaded page intact.
		setData(results.getData());
		_firstResult = firstResult;
	}

	@Override
    public void sort(SortDirection direction) {
		// Sorting, searching, iteration and every mutation except addData throw; callers read by
		// index through size and get.
		throw new UnsupportedOperationException();
	}

	@Override
    public void sort(List<OrderBy> orderBy) {
		throw new UnsupportedOperationException();
	}

	@Override
    public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean isEmpty() {
		// Goes through size, so it may trigger a count query.
		return size() == 0;
	}

	@Override
    public GroupByResult[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
    public GroupByResult remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
    public void add(int index, GroupByResult element) {
		throw new UnsupportedOperationException();
	}

	@Override
    public int indexOf(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
    public int lastIndexOf(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean add(GroupByResult o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addData(GroupByResult o) {
		// Appends straight to the loaded page without changing _firstResult or _size.
		super.addData(o);
	}

	@Override
    public boolean contains(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean containsAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
    public Iterator<GroupByResult> iterator() {
		throw new UnsupportedOperationException();
	}

	@Override
    public List<GroupByResult> subList(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
    public ListIterator<GroupByResult> listIterator() {
		throw new UnsupportedOperationException();
	}

	@Override
    public ListIterator<GroupByResult> listIterator(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
    public GroupByResult set(int index, GroupByResult element) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean addAll(Collection<? extends GroupByResult> c) {
		throw new UnsupportedOperationException();
	}

	@Override
    public boolean addAll(int index, Collection<? extends GroupByResult> c) {
		throw new UnsupportedOperationException();
	}

	@Override
    public <T> T[] toArray(T[] a) {
		throw new UnsupportedOperationException();
	}
}
