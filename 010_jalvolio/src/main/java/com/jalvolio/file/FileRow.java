package com.jalvolio.file;

import com.jalvolio.exception.RMRuntimeException;

/**
 * An abstract row in a tabluar data set.
 */
public abstract class FileRow {
    /**
     * May be null. In that case only index-based access works, and the by-name accessors throw.
     */
    private FileHeader _header;
    
    /**
     * @param header Reference to the FileHeader object for this file
     * if column access-by-name is to be supported.
     */
    protected FileRow(FileHeader header) {
      _header = header;
    }
    
    public void setHeader(FileHeader header) {
        _header = header;
    }
    
    /**
     * The valid index range and how missing columns are reported are left to the implementing
     * class.
     */
    public abstract Object getValue(int columnIndex);
    
    public abstract int getColumnCount();

    /**
     * Get the value for a column.  The type of the object
     * returned depends on the implementing class and the
     * value of the column.  Column names are resolved to
     * column indexes by the header.
     * @param columnName  The column's name.
     * @return  The value for that column.
     */
    public final Object getValue(String columnName) {
        if (_header == null)
        {
            throw new RMRuntimeException("Accessing columns in this row by name is not supported because no header row was supplied!");
        }
        
        // Any mapping problem with an unknown column name is decided by the header, and its result
        // is passed straight to getValue.
        int column = _header.getColumnIndex(columnName);
        return getValue(column);
    }

    /**
     * Get the value for a column as a trimmed string, or null if the
     * value is missing or blank.  Column names are resolved to
     * column indexes by the header.
     * @param columnName  The column's name.
     * @return  The value for that column.
     */
    public final String getString(String columnName) {
          if (_header == null)
          {
              throw new RMRuntimeException("Accessing columns in this row by name is not supported because no header row was supplied!");
          }
          
          int column = _header.getColumnIndex(columnName);
          Object value = getValue(column);
          if (value == null) {
            return null;
          }
          
          // Non-string values are converted with toString, so for example the Integer 42 becomes
          // "42", and " 42 " trims to "42".
          String s = null;
          if (value instanceof String) {
              s = (String)value;
          } else {
              s = value.toString();
          }
          
          s = s.trim();   //trim the string
          // Blank and whitespace-only values are normalized to null, the same as a missing value,
          // so callers never see an empty string from this method.
          if (s.length() == 0) {
              return null;
          } else {
              return s;
          }
    }
}
