package com.jalvolio.file.text;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

/**
 * Defines a row in a text file<br>
 * Based off ExcelRow
 * <code>TextRow</code>
 */
public class TextRow extends FileRow {
    private String[] _data;

    /**
     * Created by a TextIterator
     *
     * @param data
     */
    TextRow(FileHeader header, String[] data) {
        super(header);
        _data = data;
        // the implementation best treats empty cells as null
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

    public int getColumnCount() {
        return _data.length;
    }

    /**
     * @return the column as a string
     */
    public Object getValue(int column) {
        // Out-of-range columns give null, so callers may ask for -1 or for indexes past a short
        // row.
        if (column < 0 || column >= _data.length) {
            return null;
        }
        return _data[column];
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (String s : _data) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            // Null cells are printed as "null".
            sb.append(s);
        }
        return sb.toString();
    }
}
