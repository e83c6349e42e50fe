package com.jalvolio.file.excel;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

import java.util.HashMap;

import org.apache.poi.hssf.record.common.UnicodeString;

class ExcelRow extends FileRow
{
   private HashMap<Integer, Object> _valuesByColumn = new HashMap<Integer, Object>();

   /**
    * ExcelRow construct
    *
    * @param fileHeader the fileheader
    */
   ExcelRow(FileHeader fileHeader)
   {
      super(fileHeader);
   }

   /**
    * Set value for column of this row
    *
    * @param column the column index
    * @param value  the value
    */
   void setValue(int column, Object value)
   {
      // Spreadsheet rich-text cells are stored as plain strings so callers can treat text cells
      // uniformly.
      if (value instanceof UnicodeString)
      {
         value = value.toString();
      }
      _valuesByColumn.put(column, value);
   }

   public Object getValue(int column)
   {
      return _valuesByColumn.get(column);
   }

   public String toString()
   {
      return _valuesByColumn.toString();
   }

   public int getColumnCount()
   {
      // Returns one past the highest column index that holds an entry, so gaps count as columns;
      // with entries at 0 and 4 the count is 5, and an empty row gives 0.
      int max = -1;
      for (Integer col : _valuesByColumn.keySet())
      {
         max = Math.max(max, col);
      }
      max++;
      return max;
   }
}
