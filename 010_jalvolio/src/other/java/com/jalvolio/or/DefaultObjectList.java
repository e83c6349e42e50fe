/*
 * Adapts a java.util.List to the ObjectList interface, forwarding most list operations to that
 * backing list. The List constructor keeps the caller's list as the backing store, so changes made
 * through either are seen by both, while the Set constructor copies into a new ArrayList. Removal
 * by index or by object, containsAll and retainAll on a Collection, and setInsertedObjects all
 * throw UnsupportedOperationException. Elements therefore leave through removeAll or
 * remove(offset, intervals). refresh reloads every element in place and logs the time it took.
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

public class DefaultObjectList<E extends Persistent> implements ObjectList<E>
{
  private static final Logger s_log = Logger.getLogger(DefaultObjectList.class.getName());

  private List<E> _objects;

  public DefaultObjectList()
  {
    _objects = new ArrayList<E>();
  }

  /**
   * The caller's list is stored without copying, and its element type is not checked.
   */
  public DefaultObjectList(List objects)
  {
    _objects = objects;
  }

  public DefaultObjectList(Set<E> objects)
  {
    _objects = new ArrayList<E>(objects);
  }

  @Override
  public void sort(List<OrderBy> orderByValues)
  {
    // PersistentObjectComparator orders elements by the given OrderBy entries, and the backing
    // list is sorted in place.
    PersistentObjectComparator comparator = new PersistentObjectComparator(orderByValues);
    if(_objects != null)
    {
      Collections.sort(_objects, comparator);
    }else
    {
      Collections.sort(this, comparator);
    }
  }

  @Override
  public int size()
  {
    return _objects.size();
  }

  @Override
  public void clear()
  {
    _objects.clear();
  }

  @Override
  public boolean isEmpty()
  {
    return _objects.isEmpty();
  }

  @Override
  public Object[] toArray()
  {
    return _objects.toArray();
  }

  @Override
  public E get(int index)
  {
    return (E) _objects.get(index);
  }

  @Override
  public E remove(int index)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void add(int index, E element)
  {
    _objects.add(index, element);
  }

  @Override
  public int indexOf(Object o)
  {
    return _objects.indexOf(o);
  }

  @Override
  public int lastIndexOf(Object o)
  {
    return _objects.lastIndexOf(o);
  }

  @Override
  public boolean add(E o)
  {
    return _objects.add(o);
  }

  @Override
  public boolean contains(Object o)
  {
    return _objects.contains(o);
  }

  @Override
  public boolean remove(Object o)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c)
  {
    return _objects.addAll(index, c);
  }

  @Override
  public boolean addAll(Collection<? extends E> c)
  {
    return _objects.addAll(c);
  }

  /**
   * These ObjectList overloads are picked only when the argument's static type is ObjectList; they
   * forward to the backing list, unlike the Collection versions of containsAll and retainAll
   * below, which throw.
   */
  public boolean containsAll(ObjectList c)
  {
    return _objects.containsAll(c);
  }

  public boolean removeAll(ObjectList c)
  {
    return _objects.removeAll(c);
  }

  public boolean retainAll(ObjectList c)
  {
    return _objects.retainAll(c);
  }

  @Override
  public Iterator<E> iterator()
  {
    return _objects.iterator();
  }

  @Override
  public List<E> subList(int fromIndex, int toIndex)
  {
    return _objects.subList(fromIndex, toIndex);
  }

  @Override
  public ListIterator<E> listIterator()
  {
    return _objects.listIterator();
  }

  @Override
  public ListIterator<E> listIterator(int index)
  {
    return _objects.listIterator(index);
  }

  @Override
  public E set(int index, E element)
  {
    return (E) _objects.set(index, element);
  }

  @Override
  public <T> T[] toArray(T[] a)
  {
    return _objects.toArray(a);
  }

  @Override
  public boolean containsAll(Collection<?> c)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean removeAll(Collection<?> c)
  {
    return _objects.removeAll(c);
  }

  @Override
  public boolean retainAll(Collection<?> c)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void remove(int offset, List<TableRowInterval> intervals)
  {
    // Rows are collected first and removed afterwards, so deleting one does not shift the indexes
    // of rows still to be read. Each interval is inclusive and relative to offset: offset 10 with
    // rows 2 to 4 picks elements 12, 13 and 14.
    ArrayList<E> objectsToRemove = new ArrayList<E>();
    for(TableRowInterval interval : intervals)
    {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();
      for(int i=firstRow; i <= lastRow; i++)
      {
        int index = offset + i;
        objectsToRemove.add(this.get(index));
      }
    }
    for(Persistent object : objectsToRemove)
    {
      // Removal is by equals, so it takes the first equal element, which may not be the picked
      // position when duplicates exist.
      _objects.remove(object);
    }
  }

  @Override
  public void setInsertedObjects(ArrayList<E> insertedObjects)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void refresh()
  {
    // Wall-clock time in milliseconds is measured across all elements and logged at debug level.
    long t0 = System.currentTimeMillis();
    for(E o : _objects)
    {
      try
      {
        o.refresh();
      } catch (PersistenceException e)
      {
        //objects that cannot be refreshed are skipped
      }
    }
    long t1 = System.currentTimeMillis();
    s_log.debug("It took " + (t1-t0) + "ms to refresh " + _objects.size() + " objects");
  }

  /**
   * Returns the backing list itself, not a copy, so changes through it are not blocked by this
   * class's unsupported operations.
   */
  public List<E> getObjects()
  {
    return _objects;
  }
}
