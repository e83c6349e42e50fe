/*
 * Holds persistent objects in one backing list and forwards most list calls to it. Removal goes
 * through removeAll, clear, or row intervals from a table mapped onto list positions. Sorting uses
 * a comparator built from order-by terms, and refresh reloads each element in place. The backing
 * list is shared with callers through the List constructor and getObjects.
 */
package com.jalvolio.or;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * The default, list-backed implementation of the ObjectList interface.
 * <P>
 * Removal of single objects, <CODE>containsAll(Collection)</CODE>, <CODE>retainAll(Collection)</CODE>
 * and <CODE>setInsertedObjects()</CODE> are not supported and throw
 * <CODE>UnsupportedOperationException</CODE>.
 */
public class DefaultObjectList<E extends Persistent> implements ObjectList<E> {
  private static final Logger s_log = Logger.getLogger(DefaultObjectList.class.getName());

  /**
   * Backing list that every delegating method reads and writes; it is null only if the List
   * constructor was given null.
   */
  private List<E> _objects;

  public DefaultObjectList() {
    _objects = new ArrayList<E>();
  }
  
  /**
   * Adopts the given list by reference rather than copying it, so later changes through either the
   * caller's list or this object show up in both.
   */
  public DefaultObjectList(List objects) {
    _objects = objects;
  }
  
  public DefaultObjectList(Set<E> objects) {
    // Copies the set into a new list in the set's iteration order; later changes to the set are
    // not seen here.
    _objects = new ArrayList<E>(objects);
  }
  
  
  public void sort(List<OrderBy> orderByValues) {
    // The comparator applies the order-by terms to each pair of elements, so the list is reordered
    // in place.
    PersistentObjectComparator comparator = new PersistentObjectComparator(orderByValues);
    if (_objects != null)
      Collections.sort(_objects, comparator);
    else
      Collections.sort(this, comparator);
  }
  

  /**
   * @see java.util.AbstractList#size()
   */
  public int size() {
    return _objects.size();
  }


  /**
   * @see java.util.List#clear()
   */
  public void clear() {
    _objects.clear();
  }


  /**
   * @see java.util.List#isEmpty()
   */
  public boolean isEmpty() {
    return _objects.isEmpty();
  }


  /**
   * @see java.util.AbstractCollection#toArray()
   */
  public Object[] toArray() {
    return _objects.toArray();
  }


  /**
   * @see java.util.AbstractList#get(int)
   */
  public E get(int index) {
    return _objects.get(index);
  }


  /**
   * @see java.util.AbstractList#remove(int)
   */
  public E remove(int index) {
    // Single-element removal by index is refused; clear, removeAll and remove(int, List) still
    // remove elements.
    throw new UnsupportedOperationException();
  }


  /**
   * @see java.util.AbstractList#add(int, Object)
   */
  public void add(int index, E element) { 
    _objects.add(index,element);
  }


  /**
   * @see java.util.AbstractList#indexOf(Object)
   */
  public int indexOf(Object o) {
    return _objects.indexOf(o);
  }


  /**
   * @see java.util.AbstractList#lastIndexOf(Object)
   */
  public int lastIndexOf(Object o) {
    return _objects.lastIndexOf(o);
  }

  public boolean add(E o) {
    return _objects.add(o);
  }


  public boolean contains(Object o) {
    return _objects.contains(o);
  }


  /**
   * @see java.util.Collection#remove(Object)
   */
  public boolean remove(Object o) {
    throw new UnsupportedOperationException();
  }


  /**
   * @see java.util.List#addAll(int, Collection)
   */
  public boolean addAll(int index,Collection<? extends E> c) {
    return _objects.addAll(index,c);
  }


  /**
   * @see java.util.Collection#addAll(Collection)
   */
  public boolean addAll(Collection<? extends E> c) {
    return _objects.addAll(c);
  }


  /**
   * Chosen by Java overloading only when the argument's static type is ObjectList; an argument
   * typed as a plain Collection reaches containsAll(Collection), which throws.
   */
  public boolean containsAll(ObjectList c) {
    return _objects.containsAll(c);
  }


  public boolean removeAll(ObjectList c) {
    return _objects.removeAll(c);
  }


  public boolean retainAll(ObjectList c) {
    return _objects.retainAll(c);
  }
  
  public Iterator<E> iterator() {
    return _objects.iterator();
  }
  
  public List<E> subList(int fromIndex, int toIndex) {
    return _objects.subList(fromIndex, toIndex);
  }

  public ListIterator<E> listIterator() {
    return _objects.listIterator();
  }

  public ListIterator<E> listIterator(int index) {
    return _objects.listIterator(index);
  }
  
  public E set(int index, E element) {
    return _objects.set(index, element);
  }
  
  /**
   * @see java.util.AbstractCollection#toArray(Object[])
   */
  public <T> T[] toArray(T[] a) {
    return _objects.toArray(a);
  }


  /**
   * @see java.util.AbstractCollection#containsAll(Collection)
   */
  public boolean containsAll(Collection<?> c) {
    throw new UnsupportedOperationException();
  }


  /**
   * @see java.util.AbstractCollection#removeAll(Collection)
   */
  public boolean removeAll(Collection<?> c) {
    return _objects.removeAll(c);
  }


  /**
   * @see java.util.AbstractCollection#retainAll(Collection)
   */
  public boolean retainAll(Collection<?> c) {
    throw new UnsupportedOperationException();
  }

  /**
   * @see com.jalvolio.or.ObjectList#remove(int, List)
   */
  public void remove(int offset, List<TableRowInterval> intervals) {
    // collect first so that removals don't shift the row indexes still to be read
    ArrayList<E> objectsToRemove = new ArrayList<E>();
    // Each interval covers firstRow through lastRow inclusive, shifted by offset; for example,
    // offset 10 with rows 2 to 4 collects the elements at positions 12, 13 and 14.
    for (TableRowInterval interval : intervals) {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();
      for (int i=firstRow; i<=lastRow; i++) {
        E object = get(offset+i);
        objectsToRemove.add(object);
      }
    }
    
    for (Persistent object : objectsToRemove) {
      // Calls the backing list directly because this class's remove(Object) throws; each call
      // drops the first element equal to the collected one.
      _objects.remove(object);
    }
  }


  public void setInsertedObjects(ArrayList<E> insertedObjects) {
    throw new UnsupportedOperationException();
  }


  public void refresh() {
    long t0 = System.currentTimeMillis();
    for (E o : _objects) {
      // A PersistenceException on one element is swallowed, so the remaining elements are still
      // refreshed.
      try {
        o.refresh();
      }
      catch (PersistenceException e) {
        // do nothing
      }
    }

    long t1 = System.currentTimeMillis();
    s_log.debug("It took "+(t1-t0)+"ms to refresh "+_objects.size()+" objects");
  }
  
  public List<E> getObjects() {
    // Returns the backing list itself, so changes made through it, including single-element
    // removals, reach this object.
    return _objects;
  }
}
