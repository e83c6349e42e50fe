package com.jalvolio.or;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Wrapper class around a Hibernate set. When iterating the set fails with a lazy initialization error, the owner of the
 * set is evicted and refetched and the iteration is retried.
 */
public class PersistentSet implements Set {

	private final Set _set;

	/**
	 * Constructor.
	 * 
	 * @param set Hibernate set to wrap around
	 */
	PersistentSet(Set set) {
		_set = set;
	}

	/**
	 * @{inheritDoc}
	 */
	public int size() {
		return _set.size();
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean isEmpty() {
		return _set.isEmpty();
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean contains(Object o) {
		return _set.contains(o);
	}

	/**
	 * @{inheritDoc}
	 */
	public Iterator iterator() {
		// The inner catch converts the Hibernate exception so that the outer catch handles the
		// retry in one place.
		try {
			try {
				return _set.iterator();
			}
			catch (org.hibernate.LazyInitializationException e) {
				throw new com.jalvolio.or.LazyInitializationException(e);
			}
		}
		catch (com.jalvolio.or.LazyInitializationException e) {
			// A retry happens only once, and only for a Hibernate set whose owner is a Persistent.
			// The owner is evicted and then refetched before iterating again; if the second
			// attempt fails, that exception reaches the caller.
			if (_set instanceof org.hibernate.collection.PersistentSet) {
				Object owner = ((org.hibernate.collection.PersistentSet) _set).getOwner();
				if (owner == null || !(owner instanceof Persistent)) {
					throw e;
				}
				PersistenceService.getInstance().evict((Persistent) owner);
				PersistenceService.getInstance().refetch((Persistent) owner);
				return _set.iterator();
			}
			else {
				throw e;
			}
		}
	}

	/**
	 * @{inheritDoc}
	 */
	public Object[] toArray() {
		return _set.toArray();
	}

	/**
	 * @{inheritDoc}
	 */
	public Object[] toArray(Object[] a) {
		return _set.toArray(a);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean add(Object o) {
		return _set.add(o);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean remove(Object o) {
		return _set.remove(o);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean containsAll(Collection c) {
		return _set.containsAll(c);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean addAll(Collection c) {
		return _set.addAll(c);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean retainAll(Collection c) {
		return _set.retainAll(c);
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean removeAll(Collection c) {
		return _set.removeAll(c);
	}

	/**
	 * @{inheritDoc}
	 */
	public void clear() {
		_set.clear();
	}

	/**
	 * @{inheritDoc}
	 */
	public String toString() {
		return "PersistentSet(" + _set + ")";
	}
}
