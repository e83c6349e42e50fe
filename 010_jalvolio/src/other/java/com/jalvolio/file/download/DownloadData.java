/*
 * Holds the columns and rows of a download until a handler renders them, together with flags for
 * currency, uppercase conversion, expansion and PDF paper size. All columns and rows must be added
 * before a memory-reclaiming iterator is created. After that, addColumn, addRow and any further
 * iterator call throw RMRuntimeException.
 */
package com.jalvolio.file.download;

import com.lowagie.text.Rectangle;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * We can't return the iterator twice (like a java.util.iterator) because we reclaim memory;
 * on the other hand, if you don't want to reclaim memory, you can call iterator(boolean)
 * to get an iterator that you can get as many times as you like
 */
public class DownloadData
{
    /**
     * Optional business-object definition the data came from; it is null when the no-argument
     * constructor is used.
     */
    private BusinessObjectDefinition<? extends Persistent> _from;
    private List<DownloadColumn> _header = new ArrayList<DownloadColumn>();
    private List<DownloadRow> _rows = new ArrayList<DownloadRow>();
    private boolean _iteratorCreated = false;
    /**
     * Becomes true once any added row has a currency code and then stays true; handlers use it to
     * add a currency column.
     */
    private boolean _includesCurrency = false;
    private boolean _convertToUpperCase = false;
    private boolean _expands = false;
    
    /** If this is a pdf export, set the paper size */
    private Rectangle _pdfPaperSize = null;
    
    public DownloadData()
    {
        this(null);
    }
    
    public DownloadData(BusinessObjectDefinition<? extends Persistent> from)
    {
        _from = from;
    }
    
    public BusinessObjectDefinition<? extends Persistent> getFrom()
    {
        return _from;
    }
    
    public void setConvertToUpperCase(boolean convertToUpperCase)
    {
        _convertToUpperCase = convertToUpperCase;
    }

    public boolean  shouldConvertToUpperCase()
    {
        return _convertToUpperCase;
    }
    
    public int size()
    {
        return _rows.size();
    }
    
    public void addColumn(DownloadColumn column)
    {
        if (_iteratorCreated)
        {
            throw new RMRuntimeException("addColumn called after iterator() created!");
        }
        
        _header.add(column);
    }
    
    public void addRow(DownloadRow row)
    {
        if (_iteratorCreated)
        {
            throw new RMRuntimeException("addRow called after iterator() created!");
        }
        
        _rows.add(row);
        
        if (!_includesCurrency)
        {
            // Only a row with a non-null code turns the flag on, and later rows cannot turn it off
            // again.
            _includesCurrency = (row.getCurrencyCode() != null);
        }
    }
    
    public List<DownloadColumn> getHeader()
    {
        return _header;
    }
    
    public Iterator<DownloadRow> iterator()
    {
        return iterator(true);
    }
    
    public Iterator<DownloadRow> iterator(boolean reclaimMemoryUponIteration)
    {
        if (_iteratorCreated)
        {
            throw new RMRuntimeException("iterator already created!");
        }
        
        // Without reclaiming, the flag stays false, so later addRow, addColumn and iterator calls
        // still work.
        if (reclaimMemoryUponIteration)
        {
            _iteratorCreated = true;
        }
        
        // The iterator walks this array copy, so rows added after a non-reclaiming iterator is
        // made are not seen by it.
        DownloadRow[] array = _rows.toArray(new DownloadRow[0]);
        if (reclaimMemoryUponIteration)
        {
            // aggressively reclaim memory
            _rows = null;
        }

        return new DownloadDataIterator(array);
    }
    
    public boolean getIncludesCurrency()
    {
        return _includesCurrency;
    }
    
    public boolean isAnyUnmappedOrCollectionAttributes()
    {
        for(DownloadColumn column : getHeader())
        {
            Attribute attribute = column.getAttribute();
            // True when any column's attribute is unmapped or a collection; columns without an
            // attribute are ignored.
            if (attribute != null && (!attribute.isMapped() || attribute.isCollection()))
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean expands()
    {
        return _expands;
    }
    
    public void setExpands(boolean expands)
    {
        _expands = expands;
    }
    
    public Rectangle getPdfPaperSize()
    {
        return _pdfPaperSize;
    }
    
    public void setPdfPaperSize(Rectangle _pdfPaperSize)
    {
        this._pdfPaperSize = _pdfPaperSize;
    }

    private static final class DownloadDataIterator implements Iterator<DownloadRow>, Serializable
    {
        private int _currentPosition = -1;
        private DownloadRow[] _rows;
        private int _lastRow;
        
        private DownloadDataIterator(DownloadRow[] rows)
        {
            _rows = rows;
            _lastRow = _rows.length - 1;
        }

        @Override
        public boolean hasNext()
        {
            // _lastRow is the length minus one, so an empty snapshot gives -1 and hasNext is false
            // at once; calling next() past the end throws ArrayIndexOutOfBoundsException.
            return _currentPosition < _lastRow;
        }

        @Override
        public DownloadRow next()
        {
            _currentPosition++;
            DownloadRow dr = _rows[_currentPosition];
            // Clearing the slot lets each row be garbage-collected once the caller drops it, even
            // though the array itself lives on.
            _rows[_currentPosition] = null;
            return dr;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }        
    }
}
