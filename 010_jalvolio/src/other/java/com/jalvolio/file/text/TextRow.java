/*
 * Holds one parsed text line as an array of cell strings, with surrounding whitespace removed and
 * blank cells turned into null; a column lookup outside the array returns null instead of
 * throwing.
 */
package com.jalvolio.file.text;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

public class TextRow extends FileRow
{
   private String[] _data;

   TextRow(FileHeader header, String[] data)
   {
      super(header);
      _data = data;

      // Works in place on the caller's array: "  x " becomes "x", "   " becomes null, and cells
      // that are already null stay null.
      for (int i=0; i<_data.length; i++)
      {
         String s = _data[i];
         if (s != null)
         {
            s = s.trim();
            if (s.length() == 0)
               s = null;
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
      if (column < 0 || column >= _data.length)
         return null;

      return _data[column];
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      // Null cells print as "null", so {"a", null} gives "a, null".
      for (String s : _data)
      {
         if (sb.length() > 0)
            sb.append(", ");
         sb.append(s);
      }
      return sb.toString();
   }
}
