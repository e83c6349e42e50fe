/*
 * Iterates the rows of a delimited text file as FileRow objects, always holding one row read
 * ahead. The constructor wraps the stream in a reader chain and reads the first record. When a
 * header row is expected, that record becomes the header that every later row is built with. next
 * hands back the row already read and reads the following one. When the data runs out or a read
 * fails, the readers are closed and hasNext turns false.
 */
package com.jalvolio.file.csv;

import au.com.bytecode.opencsv.CSVReader;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.TransferMode;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

public class CsvIterator implements FileIterator
{
  private static final Logger s_log = Logger.getLogger(CsvIterator.class.getName());

  private InputStreamReader _isr;
  private BufferedReader    _br;
  private CSVReader         _reader;
  private FileRow           _nextRow;
  private FileHeader        _header;
  
  public CsvIterator(File file, boolean hasHeaderRow)
  throws IOException
  {
    this(file, hasHeaderRow, ',');
  }
  
  public CsvIterator(File file, boolean hasHeaderRow, char separator)
  throws IOException
  {    
    this(createInputStream(file), hasHeaderRow, separator);
  }

  /**
   * The file is opened in ASCII transfer mode, and a FileException is wrapped as an IOException so
   * every constructor declares the same checked type.
   */
  private static InputStream createInputStream(File f)
  throws IOException
  {
    try {
      return FileInputStreamFactory.getInstance().getInputStream(f, TransferMode.ASCII);
    }
    catch (FileException e) {
      throw new IOException(e);
    }  
  }
  
  public CsvIterator(InputStream is, boolean hasHeaderRow, char separator)
  throws IOException
  {
    _isr    = new InputStreamReader(is);
    _br     = new BufferedReader(_isr);
    _reader = new CSVReader(_br, separator);
    
    // Read first line from file.
    readNext();
    // An empty stream leaves _nextRow null, so no header is made and getHeader returns null; the
    // header row itself is built with a null header.
    if (hasHeaderRow && _nextRow != null)
    {
      _header  = new FileHeader(_nextRow);
      // Advance to first row after header.
      readNext();
    }
  }

  public boolean hasNext()
  {
    if (_nextRow != null) {
      return true;
    }
    return false;
  }

  public FileRow next()
  {
    if (_nextRow == null) {
      throw new NoSuchElementException();
    }
    FileRow row = _nextRow;
    // Reading ahead here is what lets hasNext answer from _nextRow alone, without touching the
    // stream.
    readNext();
    return row;
  }

  private void readNext()
  {
    // After close has run, _reader is null and _nextRow stays null, so any later call leaves the
    // iterator ended.
    if (_reader == null) {
      return;
    }
    _nextRow = null;
    String[] data = null;
    try {
      // A read error is only logged; data stays null, so the iterator closes and ends as though
      // the file had ended.
      data = _reader.readNext();
    }
    catch (IOException e) {
      s_log.error(e);
    }
    if (data != null) {
      _nextRow = new CsvRow(_header, data);
    }
    else {
      close();
    }
  }
  
  public void remove()
  {
    throw new UnsupportedOperationException();
  }

  public void close()
  {
    // A second call returns at once because the fields are nulled below; each close failure is
    // ignored so the remaining readers are still closed.
    if (_reader == null) {
      return;
    }
    
    try {
      _reader.close();
    }
    catch (IOException e) {      
    }
    
    try {
      _br.close();
    }
    catch (IOException e) {
    }
    
    try {
      _isr.close();
    }
    catch (IOException e) {
    }
    
    _reader  = null;
    _br      = null;
    _isr     = null;
    _nextRow = null;
  }
  
  public CSVReader getReader()
  {
    return _reader;
  }
  
  public FileHeader getHeader()
  {
    return _header;
  }
}
