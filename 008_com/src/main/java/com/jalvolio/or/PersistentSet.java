/*
 * Wraps a Set and forwards each Set method to it, except that iterator recovers from
 * lazy-initialization failures. When iterating throws Hibernate's LazyInitializationException, it
 * is rethrown as this package's LazyInitializationException. If the wrapped set is a Hibernate
 * PersistentSet whose owner is a Persistent, the owner is evicted and refetched through
 * PersistenceService and iteration is tried once more.
 */
package com.jalvolio.or;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * Wrapper class around hibernate set.
 * 
 */
public class PersistentSet implements Set {
	/**
	 * Writes through this wrapper change this same set.
	 */
	private final Set _set;
	
	PersistentSet(Set set) {
		_set = set;
	}

	@Override
	public int size() {
		return _set.size();
	}

	@Override
	public boolean isEmpty() {
		return _set.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return _set.contains(o);
	}

	@Override
	public Iterator iterator() {
		try {
			try {
				return _set.iterator();
			} catch (org.hibernate.LazyInitializationException e) {
				// convert to rm exception
				throw new LazyInitializationException(e);
			}
		} catch (LazyInitializationException e) {
			// try to fetch the owner set
			if (_set instanceof org.hibernate.collection.PersistentSet) {
				// A null or non-Persistent owner cannot be refetched, so the converted exception
				// propagates.
				Object owner = ((org.hibernate.collection.PersistentSet) _set).getOwner();
				if (owner == null || !(owner instanceof Persistent)) {
					throw e;
				}
				// refetch the owner
				PersistenceService.getInstance().evict((Persistent) owner);
				PersistenceService.getInstance().refetch((Persistent) owner);
				// now iterate over the collection
				return _set.iterator();
			} else {
				throw e;
			}
		}
	}

	@Override
	public Object[] toArray() {
		return _set.toArray();
	}

	@Override
	public Object[] toArray(Object[] a) {
		return _set.toArray(a);
	}

	@Override
	public boolean add(Object o) {
		return _set.add(o);
	}

	@Override
	public boolean remove(Object o) {
		return _set.remove(o);
	}

	@Override
	public boolean containsAll(Collection c) {
		return _set.containsAll(c);
	}

	@Override
	public boolean addAll(Collection c) {
		return _set.addAll(c);
	}

	@Override
	public boolean retainAll(Collection c) {
		return _set.retainAll(c);
	}

	@Override
	public boolean removeAll(Collection c) {
		return _set.removeAll(c);
	}

	@Override
	public void clear() {
		_set.clear();
	}
	
	@Override
	public String toString() {
		return "PersistentSet(" + _set + ")";
	}
}
