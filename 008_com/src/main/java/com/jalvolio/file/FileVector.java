package com.jalvolio.file;

import com.jalvolio.exception.RMRuntimeException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This is a special purpose Vector implementation.  The intent is for data to be fed in one
 *  record at a time by sequential access (only).  
 * 
 *  <br/>There are no error checks on the external file parameter.  The caller should be sure that the file
 *  can be used by the internal algorithms (e.g., it is non-negative in length, there's no length greater than 
 *  the int size, and so on).
 * 
 *  <br/>The InputStream cannot resume from a previous EOF.
 * 
 *  <br/>All other Vector methods that would need random or bulk access throw
 *  UnsupportedOperationException.
 */
public class FileVector extends Vector<String> {
    /**
     * Lines are read lazily from this file; nothing is held in memory beyond the current line.
     */
    private File _f;
    private int[] _delimiter;
    private int _delimiterLength;
    private InputStream _is = null;
    /**
     * -1 means the line count has not been computed yet; it is computed once and then cached.
     */
    private int _size = -1;
    /**
     * Index of the last line handed out by elementAt; -1 means reading starts again from the first
     * line.
     */
    private int _lastIndexRequested = -1;
    
    public FileVector(File f, String delimiter) {
        super(0);
        _f = f;
        // The length is taken from the encoded bytes but the array is filled per char, so
        // delimiters are meant to be single byte characters such as "\n" or "\r\n".
        _delimiterLength = delimiter.getBytes().length;
        _delimiter = new int[_delimiterLength];
        int index = 0;
        for (char c : delimiter.toCharArray()) {
            _delimiter[index] = (int)c;
            index++;
        }
    }
    
    /**
     * Counting reads the whole file once through a stream of its own; a sequential read already
     * under way keeps its stream and position.
     */
    public synchronized int size() {
        if (_size==-1) {
            _size = 0;
            InputStream pending = _is;
            int pendingIndex = _lastIndexRequested;
            try {
                _is = new BufferedInputStream(new FileInputStream (_f));
                String line = getNextLine();
                // getNextLine sets the stream to null at EOF, which ends the count.
                while (_is!=null) {
                    _size++;
                    line = getNextLine();
                }
                // Text after the last delimiter counts as a line only if it is not blank, so a
                // trailing line break adds no empty line.
                if (line.trim().length()>0)
                    _size++;
            } catch (FileNotFoundException e) {
                throw new RMRuntimeException(e);
            } finally {
                _is = pending;
                _lastIndexRequested = pendingIndex;
            }
        }
        return _size;
    }
    
    /**
     * Reads bytes up to the next full delimiter and returns them without it; at EOF it returns
     * what was read and closes the stream.
     */
    private String getNextLine () {

        StringBuffer sb = new StringBuffer();
        int currentDelimiter,data=0;
        
        for (int i=0;i<_delimiterLength;i++) {
            currentDelimiter = _delimiter[i];
            try {
                data = _is.read();
            } catch (IOException e) {
                throw new RMRuntimeException(e);
            }
            // A partial delimiter match that then fails, also at EOF, keeps its bytes in the line
            // and restarts matching from the first delimiter byte.
            if ((i>0)&&(data!=currentDelimiter)) {
                for (int j=0;j<i;j++)
                    sb.append((char)_delimiter[j]);
                i = 0;
                currentDelimiter = _delimiter[i];
            }
            if (data==-1) {
                break;
            }
            // Every byte that is not the expected delimiter byte goes into the line.
            while ((data!=currentDelimiter)) {
                sb.append((char)data);
                try {
                    data = _is.read();
                } catch (IOException e) {
                    throw new RMRuntimeException(e);
                }
                if (data==-1) {
                    // This may not be an error condition.  The data may just not have a line break after
                    //  the last line.
                    break;
                }
            }
            if (data==-1) {
                break;
            }
        }
        // End of file closes the stream and resets the index, so the next request must start again
        // at zero.
        if (data==-1) {
            // We've encountered an EOF.  So this vector is pretty much closed...
            try {
                _is.close();
                _is = null;
                _lastIndexRequested = -1;
            } catch (IOException e) {
                throw new RMRuntimeException(e);
            }
        }
        return sb.toString();
    }
    
    public synchronized String elementAt(int index) {
        // Asking for the first line always restarts from the beginning of the file.
        if (index==0)
            close();
        // Only the next index in sequence is allowed; after line 3 only line 4 (or 0) may be
        // requested.
        if (index!=_lastIndexRequested+1) {
            throw new IllegalArgumentException("This vector may only be accessed sequentially!");
        }
        if (_is==null) {
            // A closed stream past the first line means EOF was already reached, so reading cannot
            // continue.
            if (_lastIndexRequested!=-1)
                throw new RMRuntimeException("Input stream is closed!");
            try {
                _is = new BufferedInputStream(new FileInputStream (_f));
            } catch (FileNotFoundException e) {
                throw new RMRuntimeException(e);
            }
        }
        // The index moves on before reading, so an exception from the read still counts this line
        // as taken.
        _lastIndexRequested++;
        return getNextLine();
    }
    
    /**
     * Closes the internal InputStream and resets the state of this vector.  Normally, this
     *  call is unnecessary.  There are two cases when you may need to explicitly call
     *  this method:
     *  1) You are accessing the internal data using some traversal other than 
     *  sequentially (and immediately following in time) to a previous access.
     *  2) You are doing a complete, sequential access over the data and did not check
     *  the return warnings to know that end-of-file was on this data.
     *  
     *  Any conditions other than 1) and 2) should be a caught case that calls this method.
     */
    public void close() {
        if (_is!=null) {
            try {
                _is.close();
            } catch (IOException e) {
                //No harm, this can fail, but the call is to minimize the resources.
            }
        }
        // The reference and index are reset even when closing fails, so the next access reopens
        // the file.
        _is = null;
        _lastIndexRequested = -1;
    }
    
    /**
     * Adding to a file is not supported.
     */
    public void add(int index, String element) {
        throw new UnsupportedOperationException();
    }


    /**
     * Adding to a file is not supported.
     */
    public synchronized boolean add(String o) {
        throw new UnsupportedOperationException();
    }

    /**
     * Adding to a file is not supported.
     */
    public synchronized boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Adding to a file is not supported.
     */
    public synchronized boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Adding to a file is not supported.
     */
    public synchronized void addElement(String obj) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized int capacity() {
        throw new UnsupportedOperationException();
    }


    /**
     * Clearing the file is not supported.
     */
    public void clear() {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized Object clone() {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public boolean contains(Object elem) {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public synchronized boolean containsAll(Collection c) {
        throw new UnsupportedOperationException();
    }


    /**
     * Filling an array is not supported.
     */
    public synchronized void copyInto(Object[] anArray) {
        throw new UnsupportedOperationException();
    }


    /**
     * Enumerating the contents is not supported.
     */
    public Enumeration elements() {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized void ensureCapacity(int minCapacity) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized boolean equals(Object o) {
        throw new UnsupportedOperationException();
    }


    /**
     * Getting the first line is not supported (this class resumes from the point where it left off).
     */
    public synchronized String firstElement() {
        // The class holds no lines, only a position in the file, so the first line cannot be
        // fetched out of sequence.
        throw new UnsupportedOperationException();
    }


    /**
     * Not supported; access is sequential through elementAt(int).
     */
    public synchronized String get(int index) {
        // Only elementAt enforces sequential order, so get is refused instead of delegating to it.
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized int hashCode() {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public synchronized int indexOf(Object elem, int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public int indexOf(Object elem) {
        throw new UnsupportedOperationException();
    }


    /**
     * Adding to a file is not supported.
     */
    public synchronized void insertElementAt(String obj, int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * Not supported; use size().
     */
    public synchronized boolean isEmpty() {
        // The Vector base holds no elements, so its answer would be wrong for a non-empty file.
        throw new UnsupportedOperationException();
    }


    /**
     * Getting the last line is not supported.
     */
    public synchronized String lastElement() {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public synchronized int lastIndexOf(Object elem, int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * Broad sweeps of contents are not supported.
     */
    public synchronized int lastIndexOf(Object elem) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized String remove(int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized void removeAllElements() {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized boolean removeElement(Object obj) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized void removeElementAt(int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    protected synchronized void removeRange(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }


    /**
     * Removing elements is not supported.
     */
    public synchronized boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }


    /**
     * Setting elements is not supported.
     */
    public synchronized String set(int index, String element) {
        throw new UnsupportedOperationException();
    }


    /**
     * Setting elements is not supported.
     */
    public synchronized void setElementAt(String obj, int index) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized void setSize(int newSize) {
        throw new UnsupportedOperationException();
    }


    /**
     * Sub lists are not supported.
     */
    public synchronized List subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized Object[] toArray() {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized Object[] toArray(Object[] a) {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public synchronized void trimToSize() {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public Iterator iterator() {
        // Iterators from the base would walk the empty backing array rather than the file.
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public ListIterator listIterator() {
        throw new UnsupportedOperationException();
    }


    /**
     * This is a "method not supported" from the base class and should be considered as abstract.
     */
    public ListIterator listIterator(int index) {
        throw new UnsupportedOperationException();
    }
    
}
