package com.jalvolio.file.upload;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadRow
{
   private List<String>                         _columnNames               = null; // used for header row file
   private Map<Attribute, Integer[]>            _indexesByAttribute;
   private FileRow                              _row;
   private Object                               _key;
   private boolean                              _exists;
   private boolean                              _created;
   private boolean                              _updated;
   private String                               _errorOrSkippedReason;
   //Batch Upload Attribute Definitions
   private List<BatchUploadColumnDefinition>    _columnDefinitions;
   private BusinessObjectDefinition             _businessObjectDefinition  = null;

   public UploadRow(List<String> columnNames, Map<Attribute, Integer[]> indexesByAttribute, FileRow row)
   {
      _columnNames = columnNames;
      _indexesByAttribute = indexesByAttribute;
      _row = row;
   }

   public FileRow getRow()
   {
      return _row;
   }

   public Object getKey()
   {
      return _key;
   }

   public void setKey(Object key)
   {
      _key = key;
   }

   public boolean exists()
   {
      return _exists;
   }

   public void setExists()
   {
      _exists = true;
   }

   /**
    * Return the values from each column keyed by the column index *or* column label
    *
    * @return HashMap of Objects
    */

   public HashMap<String, Object> getValuesByIndexOrLabel()
   {
      return getValuesByIndexOrLabel(false);
   }

   /**
    * Return the values from each column keyed by the column index *or* column label
    *
    * @param validate indicates if row should be validated for invalid characters
    * @return HashMap of Objects
    */
   public HashMap<String, Object> getValuesByIndexOrLabel(boolean validate)
   {
      StringBuilder error = new StringBuilder();
      Map<Integer, String> stringValueMap = new HashMap<Integer, String>();
      int colCount = _row.getColumnCount();
      
      //Check each row column value to see if it should be escaped.
      for (int i = colCount; i-- > 0;)
      {
         Object rowValue = _row.getValue(i);
         if (rowValue instanceof String)
         {
            String escaped = StringUtil.escapeControlCharacters((String)rowValue);
            if (escaped != rowValue)
            {
               stringValueMap.put(i, escaped);
            }
         }
      }

      HashMap<String, Object> values = new HashMap<String, Object>();
      if (_columnNames != null)
      {
         for (int index = 0; index < _columnNames.size(); index++)
         {
            Object value = _row.getValue(index);
            Integer key = index;

            // Escaped text replaces the raw value and the column is noted for the error message,
            // keyed by header name here.
            if (stringValueMap.containsKey(key))
            {
               value = stringValueMap.get(key);
               error.append("[").append(_columnNames.get(index)).append("]=<").append(value).append("> ");
            }

            values.put(_columnNames.get(index), value);
         }
      }
      else
      {
         // Without header names, keys are 1-based position strings ("1", "2", ...), sized by the
         // column definitions when present, otherwise by the row's column count.
         int size = 0;
         if (_columnDefinitions != null)
         {
            size = _columnDefinitions.size();
         }
         else
         {
            size = colCount;
         }

         for (int index = 0; index < size; index++)
         {
            Object value = _row.getValue(index);
            Integer key = index;
            
            if (stringValueMap.containsKey(key))
            {
               value = stringValueMap.get(key);
               // The error message names positional columns by their 1-based number to match the
               // keys.
               error.append("[").append(index + 1).append("]=<").append(value).append("> ");
            }

            values.put((index + 1) + "", value);
         }
      }

      if (_columnDefinitions != null)
      {
         for (int index = 0; index < _columnDefinitions.size(); index++)
         {
            BatchUploadColumnDefinition batchUploadColumnDefinition = _columnDefinitions.get(index);
            // Defaults only fill keys whose value is null or absent; a value present in the file
            // is never overwritten.
            if (_columnNames != null) // if column mapping based on headers exists
            {
               //if values is null then put default value
               if ((values.get(batchUploadColumnDefinition.getColumnLabel()) == null) && (batchUploadColumnDefinition.getDefaultValue() != null))
               {
                  values.put(batchUploadColumnDefinition.getColumnLabel(), batchUploadColumnDefinition.getDefaultValue());
               }
            }
            else if ((values.get((index + 1) + "") == null) && (_columnDefinitions.get(index).getDefaultValue() != null))
            {
               values.put(((index + 1) + ""), _columnDefinitions.get(index).getDefaultValue());
            }

         }
      }

      // The check runs after all values are built so the message lists every offending column;
      // without validation the escaped values are returned silently.
      if (validate && ! stringValueMap.isEmpty())
      {
         throw new RMRuntimeException(Message.INVALID_CHARACTER_FOUND_IN.args(error.toString(), Message.UPLOAD).getTranslatedText());
      }
      return values;
   }

   /**
    * Gets the column definition
    *
    * @param attribute the attribute
    * @return columnDefinition
    */
   private BatchUploadColumnDefinition getBatchUploadColumnDefinition(Attribute attribute)
   {
      Attribute batchUploadAttribute = null;
      // Matches by resolving each definition's attribute name against the business object
      // definition, so that must be set before this is called; definitions without an attribute
      // name are skipped.
      for (BatchUploadColumnDefinition batchUploadColumnDefinition : _columnDefinitions)
      {
         if (batchUploadColumnDefinition.getAttributeName() != null)
         {
            batchUploadAttribute = _businessObjectDefinition.getAttribute(batchUploadColumnDefinition.getAttributeName());
            if ((batchUploadAttribute != null) && batchUploadAttribute.equals(attribute))
            {
               return batchUploadColumnDefinition;
            }
         }
      }
      return null;
   }

   public boolean wasCreated()
   {
      return _created;
   }

   public void setCreated()
   {
      _created = true;
   }

   public boolean wasUpdated()
   {
      return _updated;
   }

   public void setUpdated()
   {
      _updated = true;
   }

   public Object getRawValue(Attribute attribute)
   {
      // An attribute with no mapped columns yields index -1, which is then looked up on the row
      // like any other index.
      int index = getIndex(attribute);
      Object value = _row.getValue(index);
      if (value == null)
      {
         value = getDefaultValueFromBatchUploadDefinition(attribute);
      }

      return value;
   }

   /**
    * Gets the default value
    * @param attribute the attribute
    * @return value
    */
   private Object getDefaultValueFromBatchUploadDefinition(Attribute attribute)
   {
      if (_columnDefinitions != null)
      {
         BatchUploadColumnDefinition batchUploadColumnDefinition = getBatchUploadColumnDefinition(attribute);
         // if default Value specified then return default value
         if ((batchUploadColumnDefinition != null) && (batchUploadColumnDefinition.getDefaultValue() != null))
         {
            return batchUploadColumnDefinition.getDefaultValue();
         }
      }

      return null;
   }

   /**
    * Each mapped column contributes one entry, nulls replaced by the definition default; an
    * unmapped attribute still yields one entry, read at index -1.
    */
   public List getValues(Attribute attribute)
   {
      Integer[] indexes = ((Integer[])_indexesByAttribute.get(attribute));
      if (indexes == null)
      {
         indexes = new Integer[] {-1};
      }
      List values = new ArrayList();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if (value == null)
         {
            value = getDefaultValueFromBatchUploadDefinition(attribute);
         }
         values.add(value);
      }
      return values;
   }

   public List<String> getStrings(Attribute attribute)
   {
      Integer[] indexes = ((Integer[])_indexesByAttribute.get(attribute));
      if (indexes == null)
      {
         indexes = new Integer[] {-1};
      }
      List<String> values = new ArrayList<String>();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if (value == null)
         {
            value = getDefaultValueFromBatchUploadDefinition(attribute);
         }

         // Values, including defaults, are converted through the simple type, so a non-string
         // default is turned into a string here.
         values.add((String)SimpleType.STRING.toValue(value));
      }
      return values;
   }

   public List<Integer> getIntegers(Attribute attribute)
   {
      Integer[] indexes = ((Integer[])_indexesByAttribute.get(attribute));
      if (indexes == null)
      {
         indexes = new Integer[] {-1};
      }
      List<Integer> values = new ArrayList<Integer>();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if (value == null)
         {
            value = getDefaultValueFromBatchUploadDefinition(attribute);
         }
         values.add((Integer)SimpleType.INTEGER.toValue(value));
      }
      return values;
   }

   public int getIndex(Attribute attribute)
   {
      Integer[] indexes = ((Integer[])_indexesByAttribute.get(attribute));
      if (indexes == null)
      {
         return -1;
      }
      // Only the first mapped column is returned when an attribute spans several.
      return indexes[0];
   }

   public String getErrorOrSkippedReason()
   {
      return _errorOrSkippedReason;
   }

   public void setErrorOrSkippedReason(String errorOrSkippedReason)
   {
      _errorOrSkippedReason = errorOrSkippedReason;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("UploadRow(");
      sb.append(_row);
      sb.append(")");
      return sb.toString();
   }

   public List<BatchUploadColumnDefinition> getColumnDefinitions()
   {
      return _columnDefinitions;
   }

   public void setColumnDefinitions(List<BatchUploadColumnDefinition> columnDefinitions)
   {
      _columnDefinitions = columnDefinitions;
   }

   public BusinessObjectDefinition getBusinessObjectDefinition()
   {
      return _businessObjectDefinition;
   }

   public void setBusinessObjectDefinition(BusinessObjectDefinition businessObjectDefinition)
   {
      _businessObjectDefinition = businessObjectDefinition;
   }

   /**
    * Updates the column header names and column definitions to reflect
    * the system-generated currency information
    *
    * @param columnDefinitions the column definitions
    * @param businessObjectDefinition the business object definition
    */
   public List<BatchUploadColumnDefinition> updateForSystemDefinedCurrencies(List<BatchUploadColumnDefinition> columnDefinitions,
                                                                             BusinessObjectDefinition businessObjectDefinition)
   {
      // Both fields are set before the helpers run because each helper reads them; currency
      // columns must be added first so the label reduction sees the full definition list.
      _columnDefinitions = columnDefinitions;
      _businessObjectDefinition = businessObjectDefinition;

      // first, add any currency code column definitions
      List<BatchUploadColumnDefinition> addedCurencyColumns = addSystemDefinedCurrencyColumnDefinitions();

      // next, we will see if any column names can be reduced to the
      // currency label for simplicity
      removeCurrencyFromCurrencyAmountLabel();

      return addedCurencyColumns;
   }

   //
   // A helper method that will try to reduce a "Currency Amount" column
   // label to its simpler "bare" form (just the amount label).  The column
   // name is only reduced if it matches the currency amount label built from
   // the amount column label and the currency code column label.
   //
   private void removeCurrencyFromCurrencyAmountLabel()
   {
      // Reduction only runs when names and definitions line up one to one, since names are matched
      // to definitions by position.
      if ((_columnNames != null) &&
          (_columnDefinitions != null) &&
          (_businessObjectDefinition != null) &&
          (_columnDefinitions.size() > 0) &&
          (_columnNames.size() == _columnDefinitions.size()))
      {
         for (int idx = 0; idx < _columnDefinitions.size(); idx++)
         {
            BatchUploadColumnDefinition columnDefinition = _columnDefinitions.get(idx);
            // Assumes every definition's attribute name resolves; a null attribute here would fail
            // on the currency check.
            Attribute attribute = _businessObjectDefinition.getAttribute(columnDefinition.getAttributeName());

            if ((attribute.isCurrency()) && (attribute.getCurrencyAttribute() != null))
            {
               //
               // We have a currency amount column.  If its name matches the
               // combined currency amount label, we will change our column
               // name to the "reduced" version (i.e., no currency label at end)
               //

               BatchUploadColumnDefinition currencyColumnDefinition = getBatchUploadColumnDefinition(attribute.getCurrencyAttribute().getRootAttribute().append(Currency.CURRENCY_CODE));
               String currencyLabel = Persistent.getCurrencyAmountLabel(columnDefinition.getColumnLabel(),
                                                                        (currencyColumnDefinition == null) ? null : currencyColumnDefinition.getColumnLabel(),
                                                                        attribute);

               // The header is replaced by the bare amount label only when it equals the combined
               // amount-and-currency label exactly.
               if ((currencyLabel != null) && ObjectUtil.equals(_columnNames.get(idx), currencyLabel))
               {
                  _columnNames.set(idx, columnDefinition.getColumnLabel());
               }
            }
         }
      }
   }

   //
   // A helper method that will add BatchUploadColumnDefinitions for system-generated
   // currency information based on both the column names passed in and the
   // column definitions that were set by a user.  The system-generated currency
   // attributes are always added at the end of the column names at this point,
   // so we will add our inferred ones at the end, as well.
   //
   // Once those additional columns are added this method also returns the list
   // of columns that were added.
   private List<BatchUploadColumnDefinition> addSystemDefinedCurrencyColumnDefinitions()
   {
      List<BatchUploadColumnDefinition> addedCurencyColumns = new ArrayList<BatchUploadColumnDefinition>();

      // Extra header names beyond the defined columns are taken to be system-added currency
      // columns, which sit after all user-defined ones.
      if ((_columnNames != null) &&
          (_columnDefinitions != null) &&
          (_businessObjectDefinition != null) &&
          (_columnDefinitions.size() > 0) &&
          (_columnNames.size() > _columnDefinitions.size()))
      {
         //
         // We have column names that do not have any column definitions
         // associated with them.  This indicates that we have system-defined
         // attributes added in to account for that fact that currencies are
         // being handled.  Take a look at the currency roots to see if the
         // column names match the currency amount label for any of them.
         //
         // If so, add that (inferred) column definition and return a list
         // of all the column definitions added.
         //

         Map<String, Attribute> currencyAttributes = new HashMap<String, Attribute>();
         for (Attribute attribute : (ArrayList<Attribute>)_businessObjectDefinition.getAttributes())
         {
            if ((attribute.isCurrency()) && (attribute.getCurrencyAttribute() != null))
            {
               // Keyed by the translated label of the currency root, so headers must match the
               // label in the current language to be recognised.
               currencyAttributes.put(attribute.getCurrencyAttribute().getRootAttribute().getColumnLabel().getTranslatedText(), attribute.getCurrencyAttribute().getRootAttribute());
            }
         }

         //
         // Cycle through all of the unknown headers and see if they are a
         // currency code label for any of the attributes that are currency
         // amount values.
         //
         for (int idx = _columnDefinitions.size(); idx < _columnNames.size(); idx++)
         {
            String columnName = _columnNames.get(idx);
            if (currencyAttributes.containsKey(columnName))
            {
               Attribute attribute = currencyAttributes.get(columnName);

               BatchUploadColumnDefinition column = (BatchUploadColumnDefinition)BatchUploadColumnDefinition.DEFINITION.newInstance();
               column.setColumnLabel(columnName);
               column.setAttributeName(attribute.getFullName() + '.' + Currency.CURRENCY_CODE.getFullName());
               // A currency column whose cell is empty in this row is ignored rather than used to
               // update.
               column.setColumnUsage(_row.getValue(idx) == null ? "ignore" : "update");
               column.setBatchUploadDefinition(_columnDefinitions.get(0).getBatchUploadDefinition());
               // Positions are 1-based, one past the header index.
               column.setColumnPosition(idx + 1);
               addedCurencyColumns.add(column);
            }
         }

         // The inferred definitions are appended to the shared list in place, so the caller's list
         // grows and later position-based logic sees them.
         _columnDefinitions.addAll(addedCurencyColumns);
      }

      return addedCurencyColumns;
   }

}
