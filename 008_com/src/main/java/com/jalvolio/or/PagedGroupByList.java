/*
 * Holds one page of grouped query results and presents it as a list over the whole result set,
 * mapping absolute indexes to positions within the loaded page. When get asks for an index outside
 * that page, fetch runs a copy of the stored query from a new start row and replaces the page
 * data. The total size is known at construction when the first page is short; otherwise size runs
 * a count query on its first call and caches the answer. Most mutating, searching and iterating
 * list methods throw UnsupportedOperationException, so elements are read through get.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class PagedGroupByList extends GroupByList {
	private static final Logger s_log = Logger.getLogger(PagedGroupByList.class.getName());
	private GroupByQuery _query;
	/**
	 * Total row count across all pages; -1 means not yet known.
	 */
	private int _size = -1;
	/**
	 * Absolute index of the first element in the loaded page; fetch updates it together with the
	 * data.
	 */
	protected int _firstResult = 0;
	private int _pageSize = 0;
	
	/**
	 * Besides the page data, carries over the execution messages, exchange rates and result
	 * currency code from the first result list.
	 */
	public PagedGroupByList(GroupByQuery query, GroupByList results) {
		super(results);
		_query = query;
		// Must run before the size check below, because _pageSize stays 0 until init reads it from
		// the query.
		init();
		
		// A first page shorter than the page size is also the last, so its start plus its length is
		// the total and no count query is needed.
		if (super.size() < _pageSize) {
			_size = _firstResult + super.size();
		}
		
		for (Message execMsg : results.getExecutionMessages()) {
			addExecutionMessage(execMsg);
		}
		_exchangeRatesUsedByCurrencyCode = results.getExchangeRatesUsed();
		setResultsCurrencyCode(results.getResultsCurrencyCode());
	}
	
	/**
	 * Copies the start row and page size from the query; a later fetch changes _firstResult but
	 * never _pageSize.
	 */
	private void init() {
		_firstResult = _query.getFirstResult();
		_pageSize = _query.getPageSize();
	}

	protected int getPageSize() {
		return _pageSize;
	}

	/**
	 * Computed once and cached; later fetches do not reset it.
	 */
	@Override
	public int size() {
		if (_size == -1) {
			// An empty page starting at row 0 means the whole result is empty, so no count query
			// is run.
			if (getData().isEmpty() && _firstResult == 0) {
				_size = 0;
			} else {
				s_log.debug("Lazily-initializing paged list size");
				// Any other unknown case asks the database for the full count.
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
	
	/**
	 * Converts the absolute index to a page position, loading a different page at most once: the
	 * recursive call passes fetchIfNeeded false, so an index still outside the new page throws
	 * RMRuntimeException. Example: with _firstResult 40, index 45 reads page position 5.
	 */
	private GroupByResult get(int index, boolean fetchIfNeeded) {
		int internalIndex = index - _firstResult;
		// The index lies before the loaded page.
		if (internalIndex < 0) {	
			if (!fetchIfNeeded) {
				throw new RMRuntimeException();
			}
			int newFirstResult = 0;
			// One step back, as in reverse paging, loads the page that ends at index. Example:
			// page size 20, index 39 fetches from 20.
			if (internalIndex == -1) {
				newFirstResult = Math.max(0, index - _pageSize + 1);
			} else {
				// A jump further back starts the new page at the requested index. Example: page
				// size 20, _firstResult 40, index 10 gives internalIndex -30 and fetches from 10.
				newFirstResult = Math.max(0, index);
			}
			fetch(newFirstResult);
			return get(index, false);
		}
		
		else if (internalIndex > (super.size() - 1)) {
			if (!fetchIfNeeded) {
				throw new RMRuntimeException();
			}
			
			// A page shorter than the page size is the last one, so nothing exists beyond it.
			// Example: page size 20 with 13 rows loaded.
			if (super.size() != _pageSize) {
				s_log.error("we are on the last page, super.size() = " + super.size() + ", _pageSize = " + _pageSize + ", requested index = " + index + ", internalIndex = " + internalIndex);
				throw new ArrayIndexOutOfBoundsException(index);
			}
			
			// Forward paging starts the new page at the requested index itself.
			fetch(index);
			return get(index, false);
		}
		
		return super.get(internalIndex);
	}
	
	/**
	 * Runs a copy of the stored query with the new start row and the same page size, wrapping
	 * PersistenceException in RMRuntimeException. Only a PagedGroupByList result is accepted; its
	 * data replaces the current page and _firstResult moves to the new start.
	 */
	protected void fetch(int firstResult) {
		s_log.debug("fetching " + _pageSize + " results starting with " + firstResult);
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
		setData(results.getData());
		_firstResult = firstResult;
	}
	
	@Override	
	public void sort(SortDirection direction) {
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
	
	/**
	 * Goes through size, so it may run the count query.
	 */
	@Override
	public boolean isEmpty() {
		if (this.size() == 0) {
			return true;
		}
		return false;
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
	
	/**
	 * Unlike add, this stays open and appends to the underlying page data.
	 */
	@Override
	public void addData(GroupByResult o) {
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
