/*
 * Turns a header row into a lookup from column name to zero-based column index. Names are
 * lower-cased and trimmed both when stored and when looked up, so matching ignores case and
 * surrounding spaces. When names repeat, the later column wins, so the count can be lower than the
 * row's column count.
 */
package com.jalvolio.file;

import com.jalvolio.exception.RMRuntimeException;

import java.util.HashMap;
import java.util.Set;

public class FileHeader {
  private HashMap<String, Integer> _columnIndexesByName;

  public FileHeader(FileRow row) {
    _columnIndexesByName = new HashMap<String, Integer>();

    int numColumns = row.getColumnCount();
    for (int i = 0; i < numColumns; i++) {
      // Concatenating with "" turns a null cell into the text "null" rather than failing.
      String name = "" + row.getValue(i);
      // For example, headers "Name" and " name " both become "name", and the stored index is 1.
      _columnIndexesByName.put(name.toLowerCase().trim(), i);
    }
  }

  int getColumnCount() {
    return _columnIndexesByName.size();
  }

  int getColumnIndex(String columnName) {
    Integer column = _columnIndexesByName.get(columnName.toLowerCase().trim());

    if (column == null) {
      // The message lists every known name with its index, to show what was available.
      throw new RMRuntimeException(
          "Column '" + columnName.toLowerCase() + "' not found: " + _columnIndexesByName);
    }

    return column;
  }

  public boolean isColumnExists(String columnName) {
    Integer column = _columnIndexesByName.get(columnName.toLowerCase().trim());
    if (column == null) {
      return false;
    } else {
      return true;
    }
  }

  public Set<String> keySet() {
    return _columnIndexesByName.keySet();
  }
}
