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
 * A Vector which lazily loads its elements from a file.
 */
public class FileVector extends Vector<String> 
{
	// The file
	private File _f;
	
	// The delimiter used in the file
	private int[] _delimiter;
	
	// The delimiter length
	private int _delimiterLength;
	
	// The input stream of the file
	private InputStream _is = null;
	
	// The size of the file
	private int _size = -1;
	
	// The index of the last element requested
	private int _lastIndexRequested = -1;
	
	/**
	 * Constructor.
	 * 
	 * @param f The file
	 * @param delimiter The file's delimiter
	 */
	public FileVector(File f, String delimiter)
	{
		super(0);
		
		// Store the file
		_f = f;
		
		// Initialize the delimiter
		_delimiterLength = delimiter.getBytes().length;
		// The array is sized by the encoded byte length but filled from chars; this agrees only
		// when every delimiter character encodes to a single byte, such as ASCII.
		_delimiter = new int[_delimiterLength];
		int index = 0;
		for (char c : delimiter.toCharArray())
		{
			// Each stored value is compared directly with single bytes read from the stream, so a
			// delimiter byte must match its char value.
			_delimiter[index] = c;
			index++;
		}
	}
	
	/**
	 * Get the size.
	 * 
	 * @return The size.
	 */
	public synchronized int size()
	{
		// If we don't know the file size, read it
		if (_size == -1)
		{
			// First get the number of lines in the file
			_size = 0;
			// Counting reads the whole file and leaves the stream closed and the read position
			// reset, so elementAt afterwards starts again from the first element.
			try
			{
				// Open an input stream
				_is = new BufferedInputStream(new FileInputStream(_f));
				String line = getNextLine();
				// getNextLine sets the stream to null when it reaches end of file, and that is
				// what ends this loop.
				while (_is != null)
				{
					_size++;
					line = getNextLine();
				}
				// The text after the last delimiter counts as an element only if it is not blank,
				// so a trailing delimiter does not add an empty element.
				if (line.trim().length() > 0)
				{
					_size++;
				}
			}
			catch (FileNotFoundException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		
		// Return the size
		return _size;
	}
	
	/**
	 * Returns the text up to the next full delimiter, or up to end of file. At end of file it
	 * closes the stream and resets the sequence, so the next call to elementAt must use index 0.
	 */
	private String getNextLine()
	{
		// Create a string buffer
		StringBuffer sb = new StringBuffer();
	
		// Iterate over all character of the file until we find the file delimiter
		int data = 0;
		for (int i=0; i < _delimiterLength; i++)
		{
			int currentDelimiter = _delimiter[i];
			
			// Get the next character
			try
			{
				data = _is.read();
			}
			catch (IOException e)
			{
				throw new RMRuntimeException(e);
			}
			
			// If we have reached the end of the stream...
			if (data == -1)
			{
				break;
			}
			
			// If the next character isn't a match
			if (i > 0 && data != currentDelimiter)
			{
				// Keep the delimiter characters consumed without a full match
				for (int j = 0; j < i; j++)
				{
					sb.append((char)_delimiter[j]);
				}
				
				// Reset
				i = 0;
				currentDelimiter = _delimiter[i];
			}
			
			// Read until we hit the end of the stream or find the first element of the delimiter
			while (data != currentDelimiter)
			{
				sb.append((char)data);
				
				// Read the next element
				try
				{
					data = _is.read();
				}
				catch (IOException e)
				{
					throw new RMRuntimeException(e);
				}
				if (data == -1)
				{
					break;
				}
			}
			
			// If we are at the end of the stream, break out of the loop
			if (data == -1)
			{
				break;
			}
		}
		
		// If we are at the end of the file, close it
		if (data == -1)
		{
			try
			{
				_is.close();
				_is = null;
				_lastIndexRequested = -1;
			}
			catch (IOException e)
			{
				throw new RMRuntimeException(e);
			}
		}
	
		// Return the result.
		return sb.toString();
	}
	
	/**
	 * Index 0 always reopens the file from the start; any other index must be exactly one more
	 * than the previous index.
	 */
	public synchronized String elementAt(int index)
	{
		// If the index is 0, make sure the file was closed
		if (index == 0)
		{
			close();
		}
		
		// Make sure we are accessing the vector sequentially
		if (index != _lastIndexRequested + 1)
		{
			throw new IllegalArgumentException("This vector may only be accessed sequentially!");
		}
		
		// If the file is closed, open it
		if (_is == null)
		{
			// The stream is null here either before the first read or after end of file was
			// reached; only a sequence that starts fresh may reopen it.
			if (_lastIndexRequested == -1)
			{
				try
				{
					_is = new BufferedInputStream(new FileInputStream(_f));
				}
				catch (FileNotFoundException e)
				{
					throw new RMRuntimeException(e);
				}
			}
			else
			{
				throw new RMRuntimeException("Input stream is closed!");
			}
		}
		
		// Increment the last index requested
		_lastIndexRequested++;
		
		// Return the next line
		return getNextLine();
	}
	
	public void close()
	{
		if (_is != null)
		{
			try
			{
				_is.close();
			}
			catch(IOException e)
			{
				// do nothing
			}
		}
		_is = null;
		_lastIndexRequested = -1; 
	}

	public void add(int index, String element)
	{
		throw new UnsupportedOperationException();		
	}

    public synchronized boolean add(String o)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean addAll(Collection c) 
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean addAll(int index, Collection c)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void addElement(String obj)
    {
		throw new UnsupportedOperationException();		
    }

    public synchronized int capacity()
    {
		throw new UnsupportedOperationException();		
    }

    public void clear()
    {
		throw new UnsupportedOperationException();		
    }
	
    public synchronized Object clone()
    {
		throw new UnsupportedOperationException();		
    }
    
    public boolean contains(Object elem)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean containsAll(Collection c)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void copyInto(Object[] anArray)
    {
		throw new UnsupportedOperationException();		
    }
    
    public Enumeration elements()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void ensureCapacity(int minCapacity)
    {
		throw new UnsupportedOperationException();		
    }
	
    public synchronized boolean equals(Object o)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized String firstElement()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized String get(int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized int hashCode()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized int indexOf(Object elem, int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public int indexOf(Object elem)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void insertElementAt(String obj, int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean isEmpty()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized String lastElement()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized int lastIndexOf(Object elem, int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized int lastIndexOf(Object elem)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized String remove(int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public boolean remove(Object o)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean removeAll(Collection c)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void removeAllElements()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean removeElement(Object obj)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void removeElementAt(int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    protected synchronized void removeRange(int fromIndex, int toIndex)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized boolean retainAll(Collection c)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized String set(int index, String element) 
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void setElementAt(String obj, int index)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void setSize(int newSize)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized List subList(int fromIndex, int toIndex)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized Object[] toArray()
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized Object[] toArray(Object[] a)
    {
		throw new UnsupportedOperationException();		
    }
    
    public synchronized void trimToSize()
    {
		throw new UnsupportedOperationException();		    	
    }
    
    public Iterator iterator()
    {
		throw new UnsupportedOperationException();		    	    	
    }
    
    public ListIterator listIterator()
    {
		throw new UnsupportedOperationException();		    	    	
    }
    
    public ListIterator listIterator(int index)
    {
		throw new UnsupportedOperationException();		    	    	    	
    }
}
