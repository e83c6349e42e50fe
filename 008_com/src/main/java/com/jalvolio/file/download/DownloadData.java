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
 * Column headers and rows gathered for one download; columns and rows can only be added before the
 * iterator is created in reclaiming mode.
 */
public class DownloadData
{

  private BusinessObjectDefinition<? extends Persistent> _from;
  private List<DownloadColumn> _header = new ArrayList<DownloadColumn>();
  private List<DownloadRow> _rows = new ArrayList<DownloadRow>();
  private boolean _iteratorCreated = false;
  private boolean _includesCurrency = false;
  private List<Attribute> _currencyColumnLabels = null;
  private boolean _convertToUpperCase = false;
  private boolean _expands = false;
  private boolean _supportsCurrency = true;
  private Rectangle _pdfPaperSize = null;
  
  /**
   * Hands out rows from a fixed array and clears each slot as it is returned so finished rows can
   * be collected during a long export.
   */
  @SuppressWarnings("serial")
  private static final class DownloadDataIterator implements Iterator<DownloadRow>, Serializable
  {
    private DownloadRow[] _rows;
    /**
     * The index of the last row; -1 for an empty array, so hasNext is false from the start.
     */
    private int _lastRow;
    
    private int _currentPosition;
    
    private DownloadDataIterator(DownloadRow[] rows)
    {
      _currentPosition = -1;
      _rows = rows;
      _lastRow = _rows.length - 1;
    }

    public boolean hasNext()
    {
      if (_currentPosition < _lastRow)
      {
        return true;
      }
      else
      {
        return false;
      }
      
    }

    /**
     * There is no bounds check of its own; calling past the end throws
     * ArrayIndexOutOfBoundsException from the array.
     */
    public DownloadRow next()
    {
      _currentPosition++;
      DownloadRow dr = _rows[_currentPosition];
      _rows[_currentPosition] = null;
      
      return dr;    
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }
    
  }
  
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
  
  public boolean shouldConvertToUpperCase()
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
    
    // Once any row has a currency code, the flag stays true.
    if (!_includesCurrency)
    {
      _includesCurrency = (row.getCurrencyCode() != null);
    }
  }
  
  /**
   * Whether any row carries a currency code, which the handlers then write in a last column.
   */
  public boolean getIncludesCurrency()
  {
    return _includesCurrency;
  }
  
  public List<DownloadColumn> getHeader()
  {
    return _header;
  }

  /**
   * Defaults to reclaiming memory, so by default the data can be iterated only once.
   */
  public Iterator<DownloadRow> iterator()
  {
    return iterator(true);
  }

  /**
   * In reclaiming mode the row list is dropped and further adds or iterators throw. Without
   * reclaiming, nothing is locked and the list is kept, so more iterators may be created later.
   */
  public Iterator<DownloadRow> iterator(boolean reclaimMemoryUponIteration)
  {
    if (_iteratorCreated)
    {
      throw new RMRuntimeException("iterator already created!");
    }
    
    if (reclaimMemoryUponIteration)
    {
      _iteratorCreated = true;
    }
    
    // Rows are copied to an array so the iterator can null out its slots without changing the
    // list.
    DownloadRow[] array = _rows.toArray(new DownloadRow[0]);
    
    if (reclaimMemoryUponIteration)
    {
      // After this size() throws NullPointerException, since _rows is null.
      _rows = null;
    }
    
    return new DownloadDataIterator(array);
  }

  /**
   * True when any column with an attribute is unmapped or a collection; columns with no attribute
   * are skipped.
   */
  public boolean isAnyUnmappedOrCollectionAttributes()
  {
    for (DownloadColumn column : getHeader())
    {
      Attribute a = column.getAttribute();
      
      if ((a != null) && (!a.isMapped() || a.isCollection()))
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

  /**
   * Returns the Rectangle (e.g. PageSize.LETTER) to use as the size of pages in the PDF
   * upon download
   * 
   * @return the Rectangle (e.g. PageSize.LETTER) to use as the size of pages in the PDF
   * upon download
   */
  public Rectangle getPdfPaperSize()
  {
    return _pdfPaperSize;
  }

  /**
   * Sets the Rectangle (e.g. PageSize.LETTER) to use as the size of pages in the PDF
   * upon download
   * 
   * @param _pdfPaperSize the rectangle (e.g. com.lowagie.text.PageSize.LETTER) representing the
   * size of the page
   */
  public void setPdfPaperSize(Rectangle _pdfPaperSize)
  {
    this._pdfPaperSize = _pdfPaperSize;
  }

  /**
   * Sets whether or not to support currency in the download (if the type supports it)
   * 
   * @param supportsCurrency true to support currency in the download, else false.
   * Defaults to true.
   */
  public void setSupportsCurrency(boolean supportsCurrency)
  {
    _supportsCurrency = supportsCurrency;
  }
  
  /**
   * Returns the currency column labels (Attributes) for the download (e.g. when the
   * download supports currency conversion and there are currency columns)
   * 
   * @return the currency column labels (Attributes) for the download (e.g. when the
   * download supports currency conversion and there are currency columns)
   */
  public List<Attribute> getCurrencyColumns()
  {
    // When currency support is turned off this returns null regardless of the stored columns.
    return _supportsCurrency ? _currencyColumnLabels : null;
  }

  /**
   * Sets the currency column labels (Attributes) for the download (e.g. when the
   * download supports currency conversion and there are currency columns)
   * 
   * @param currencyColumns the currency column labels (Attributes) for the download (e.g. when the
   * download supports currency conversion and there are currency columns)
   */
  public void setCurrencyColumns(List<Attribute> currencyColumns)
  {
    _currencyColumnLabels = currencyColumns;
  }

}
