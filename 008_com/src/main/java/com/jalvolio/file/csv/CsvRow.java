/*
 * Holds one parsed CSV record as a FileRow, cleaning its values once at construction so lookups
 * return trimmed text or null.
 */
package com.jalvolio.file.csv;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

class CsvRow extends FileRow
{
  private String[] _data;

  CsvRow(FileHeader header, String[] data)
  {
    super(header);
    // The caller's array is kept and changed in place, not copied; for example " a " becomes "a"
    // and "  " becomes null.
    _data = data;
    // Trim spaces from values and set empty values to null.
    for (int i = 0; i < _data.length; i++) {
      String s = _data[i];
      if (s != null) {
        s = s.trim();
        if (s.length() == 0) {
          s = null;
        }
        _data[i] = s;
      }
    }
  }

  public int getColumnCount()
  {
    return _data.length;
  }

  public Object getValue(int column)
  {
    // A column of -1 or one past the row's end gives null rather than an exception, so short rows
    // read as missing values.
    if (column == -1) {
      return null;
    }

    if (column < _data.length) {
      return _data[column];
    }

    return null;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    for (String s : _data)
    {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(s);
    }
    return sb.toString();
  }
}
