/*
 * Presents an ObjectList of persistent objects as a List of TableRow, creating an ObjectTableRow
 * for an index only when it is first read and caching it by index. Size and element access do not
 * use the inherited ArrayList storage: size comes from the object list, and appends and
 * replacements write the object to that list and the row to the cache. Operations that can move
 * objects between indexes, such as sorting, a change reported by a PagedObjectList, row removal or
 * new inserted objects, clear the cache so rows are rebuilt from the current objects. Most other
 * List operations throw UnsupportedOperationException.
 */
package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.PagedObjectListListener;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A <code>List</code> based on a list of <code>Persistent</code> compatible objects.
 */
public class ObjectTableRowList<E extends Persistent>
    extends ArrayList<TableRow>
    implements PagedObjectListListener
{
    private BaseTable _table;
    private List<Attribute> _attributes;
    private ObjectList<E> _objects;
    /**
     * Index-to-row cache; an entry holds only until the object list is reordered or changed, at
     * which point the whole cache is cleared.
     */
    private HashMap<Integer, TableRow> _tableRows = new HashMap<Integer, TableRow>();
    
    /**
     * Constructor.
     * 
     * @param table the table
     * @param attributes the attributes
     * @param objects the objects.
     */
    public ObjectTableRowList(BaseTable table, List<Attribute> attributes, ObjectList<E> objects)
    {
        _table = table;
        _attributes = attributes;
        _objects = objects;
        
        // Registering lets listChanged drop the cache whenever the paged list reports a change.
        if (objects instanceof PagedObjectList)
        {
            ((PagedObjectList)objects).addListener(this);
        }
    }
    
    //------------------------------------------------------------------
    // Implementation of java.util.List.

    @Override
    public void add(int index, TableRow element)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(TableRow o)
    {
        if (o instanceof ObjectTableRow)
        {
            @SuppressWarnings("unchecked")
            ObjectTableRow<E> row = (ObjectTableRow<E>)o;
            
            // The object is appended first, so size() already counts it. Example: with 4 objects
            // the new row is cached under index 4.
            _objects.add(row.getObject());
            
            int size = size();
            _tableRows.put(new Integer(size - 1), row);
            return true;
        }
        
        // Only ObjectTableRow elements are accepted, since the list stores their objects.
        throw new RMRuntimeException();
    }

    @Override
    public boolean addAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear()
    {
        // Replace with an empty default list.
        _objects = new DefaultObjectList<E>();
        // The replacement list is not paged, so isPaged returns false after a clear.
        _tableRows.clear();
    }

    @Override
    public Object clone()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object elem)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void ensureCapacity(int minCapacity)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TableRow get(int index)
    {
        // Example: the first get(3) builds a row for object 3 and caches it; later calls return
        // that same row instance, so controls and mode set on it persist until the cache is
        // cleared.
        TableRow row = _tableRows.get(new Integer(index));
        if (row == null)
        {
            Persistent object = _objects.get(index);
            row = new ObjectTableRow<E>(_table, _attributes, (E)object);
            _tableRows.put(new Integer(index), row);
        }
        
        return row;
    }

    @Override
    public int indexOf(Object elem)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty()
    {
        if (this.size() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int lastIndexOf(Object elem)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TableRow remove(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TableRow set(int index, TableRow element)
    {
        // Throws ClassCastException for any element that is not an ObjectTableRow.
        @SuppressWarnings("unchecked")
        ObjectTableRow<E> row = (ObjectTableRow<E>)element;
        
        _objects.set(index, row.getObject());
        // Returns the row previously cached for the index, or null if that index had not been read
        // yet.
        return _tableRows.put(new Integer(index), row);
    }

    @Override
    public int size()
    {
        // Size always comes from the object list, and isEmpty is based on it.
        return _objects.size();
    }

    @Override
    public Object[] toArray()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] a)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void trimToSize()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode()
    {
        // Identity based, so hashing never iterates the list or builds its rows.
        return System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<TableRow> iterator()
    {
        // The iterator reads through get, so iterating creates and caches each row as it is
        // reached.
        return new MyIterator(this);
    }

    @Override
    public List<TableRow> subList(int fromIndex, int toIndex)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<TableRow> listIterator()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<TableRow> listIterator(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        // Identity based like hashCode, so printing never builds rows.
        return this.getClass().getName() + "@" + System.identityHashCode(this);
    }

    @Override
    public boolean containsAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }
    
    //------------------------------------------------------------------
    // Table row list methods
    
    /**
     * Sort this list.
     * 
     * @param orderByValues order by values.
     */
    void sort(List<OrderBy> orderByValues)
    {
        // Cleared before sorting because cached rows are keyed by the old positions.
        _tableRows.clear();
        
        // Sort
        _objects.sort(orderByValues);
    }

    //------------------------------------------------------------------
    // Implementation of PagedObjectListListener
    
    @Override
    public void listChanged(PagedObjectList list)
    {
        // Any change reported by the paged list invalidates all cached rows.
        _tableRows.clear();
    }

    /**
     * Remove rows starting at <code>offset</code>.
     * 
     * @param offset the row where rows begin to be removed
     * @param intervals the intervals or rows to remove.
     */
    void removeRows(int offset, List<TableRowInterval> intervals)
    {
        _tableRows.clear();
        
        // Removal is skipped when there are no objects; the cache is cleared either way.
        if (_objects != null && !_objects.isEmpty())
        {
            _objects.remove(offset, intervals);
        }
    }

    /**
     * Set the list of inserted objects.
     * 
     * @param insertedObjects array list with the inserted objects.
     */
    public void setInsertedObjects(ArrayList<E> insertedObjects)
    {
        _tableRows.clear();
        // The cache is cleared first so rows are rebuilt against the object list after the
        // inserted objects are set.
        _objects.setInsertedObjects(insertedObjects);
    }

    /**
     * @return true if the underlying list of objects is paged
     */
    boolean isPaged()
    {
        return _objects instanceof PagedObjectList;
    }
    
    //------------------------------------------------------------------
    // Inner class.

    /** Serializable iterator. */
    private static final class MyIterator
        implements Iterator, Serializable
    {
        private ObjectTableRowList _list;
        /**
         * Index of the last returned row; -1 before the first call to next.
         */
        private int _current = -1;
        /**
         * Size is taken once at creation; rows added later are not reached by this iterator.
         */
        private int _size;
        
        private MyIterator(ObjectTableRowList list)
        {
            _list = list;
            _size = list.size();
        }
        
        @Override
        public boolean hasNext()
        {
            if (_current + 1 < _size)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
  
        @Override
        public Object next()
        {
            _current++;
            // next does not check hasNext; it advances and fetches through the list's get.
            return _list.get(_current);
        }
  
        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }
}
