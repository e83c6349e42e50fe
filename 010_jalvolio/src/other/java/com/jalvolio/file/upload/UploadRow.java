/*
 * Wraps one FileRow of an upload file and converts its cells into typed values for metadata
 * attributes. Attributes map to column positions through _indexesByAttribute, and getValue and the
 * list getters read those positions. When a cell is empty, they fall back to the default value of
 * the matching BatchUploadColumnDefinition, which needs both setColumnDefinitions and
 * setBusinessObjectDefinition to have been called. getObjectValue turns a raw cell into the
 * attribute's Java type, handling spreadsheet numbers and several date formats. The row also
 * records the outcome of processing it: its key, whether it already existed, whether it was
 * created or updated, and why it failed or was skipped.
 */
package com.jalvolio.file.upload;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileRow;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.util.DateFormatUtility;
import com.jalvolio.util.DateUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

public class UploadRow
{
   /**
    * Column labels by position; when set, getValuesByIndexOrLabel keys its map by these labels
    * instead of by 1-based numbers.
    */
   private List<String> _columnNames = null;
   /**
    * For each attribute, the zero-based column positions that hold its values; getIndex uses only
    * the first entry, while getValues, getStrings and getIntegers read all of them.
    */
   private Map<Attribute, Integer[]> _indexesByAttribute;

   private FileRow _row;
   private Object _key;
   private boolean _exists;

   private boolean _created;
   private boolean _updated;
   private String _errorOrSkippedReason;
   private List<BatchUploadColumnDefinition> _columnDefinitions;
   private BusinessObjectDefinition _businessObjectDefinition = null;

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
    * Builds a map of raw cell values, keyed by column label when _columnNames is set and otherwise
    * by 1-based position strings. In the numbered case the key count follows the column
    * definitions if there are any, else the row's column count, so three definitions give the keys
    * "1", "2" and "3" even when the row has more cells. Afterwards each null or missing entry is
    * filled with its definition's default value.
    */
   public HashMap<String, Object> getValuesByIndexOrLabel()
   {
      HashMap<String, Object> values = new HashMap<String, Object>();
       if (_columnNames != null)
      {
         for (int i = 0; i < _columnNames.size(); i++)
         {
        	 values.put(_columnNames.get(i), _row.getValue(i));
         }
      }
      else
      {
         int size=0;
         if(_columnDefinitions!=null)
         {
        	 size =_columnDefinitions.size();
         }
         else
         {
        	 size =_row.getColumnCount();
         }
         for (int i = 0; i <size ; i++)
         {
            values.put((i+1) + "", _row.getValue(i));
         }
      }
      
       if(_columnDefinitions!=null)
       {
    	   for (int i = 0; i < _columnDefinitions.size(); i++)
    	   {
    		   BatchUploadColumnDefinition batchUploadColumnDefinition =_columnDefinitions.get(i);
    		   if (_columnNames != null)
    			   {
    			   // With labels, a definition is matched by its column label, so a label that is
    			   // not among _columnNames gets its default added as a new key.
    			   if(values.get(batchUploadColumnDefinition.getColumnLabel()) == null)
    			   {
    				   if(batchUploadColumnDefinition.getDefaultValue() != null)
    				   {
    					   values.put(batchUploadColumnDefinition.getColumnLabel(),batchUploadColumnDefinition.getDefaultValue());
    				   }
    			   }
    		   }
    		   else
    		   {
    			   // Without labels, the i-th definition belongs to key i+1; for example,
    			   // definition 0 fills key "1".
    			   if (values.get(i + 1 + "") == null && _columnDefinitions.get(i).getDefaultValue() != null)
    				   values.put((i + 1) + "", _columnDefinitions.get(i).getDefaultValue());   //Add default values 
    		   }
    	   } 

       }
       
       return values;
   }
   
   /**
    * Returns the first column definition whose attribute name resolves, through
    * _businessObjectDefinition, to an attribute equal to the given one, or null if none does. It
    * is reached only when _columnDefinitions is set, and _businessObjectDefinition must then be
    * set as well once any definition names an attribute.
    */
   private BatchUploadColumnDefinition getBatchUploadColumnDefinition(Attribute attribute)
   {
	   Attribute batchUploadAttribute=null;
	   for (BatchUploadColumnDefinition batchUploadColumnDefinition :_columnDefinitions)
	   {
		   if(batchUploadColumnDefinition.getAttributeName() != null)
		   {
			   batchUploadAttribute = _businessObjectDefinition.getAttribute(batchUploadColumnDefinition.getAttributeName());
			   
			   if(batchUploadAttribute !=null)
			   {
				   if(batchUploadAttribute.equals(attribute))
				   {
					   return batchUploadColumnDefinition;
				   }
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

   public String getString(Attribute attribute)
   {
      // getValue has already converted the value to the attribute's type; SimpleType then coerces
      // it to a String.
      return (String) SimpleType.STRING.toValue(getValue(attribute));
   }

   public Long getLong(Attribute attribute)
   {
      return (Long) SimpleType.LONG.toValue(getValue(attribute));
   }

   public Object getValue(Attribute attribute)
   {
      return getValue(attribute, null);
   }

   public Object getValue(Attribute attribute, String dateFormat)
   {
      // An unmapped attribute gives index -1, and the row decides what that returns (a TextRow
      // returns null); the column definition's default then applies.
      int index = getIndex(attribute);
      Object value = _row.getValue(index);
      
      if(value == null)
      {
    	  value = getDefaultValueFromBatchUploadDefinition(attribute);  // Adding the value from the column definition
      }

      if (value == null)
      {
         return null;
      }
      else if ((value instanceof Number) && (attribute.getType() == SimpleType.DATE))
      {
         return HSSFDateUtil.getJavaDate(((Number) value).doubleValue());
      }
      else
      {
         try
         {
            return getObjectValue(attribute, value, dateFormat);
         }
         catch (Throwable t)
         {
            // Any conversion failure is rethrown with the column index, the raw value, its class
            // and the target attribute type, so the failing cell can be found.
            throw new RMRuntimeException("Exception occurred trying to convert column " + index + " value '" + value
                     + "' (" + value.getClass().getName() + ") to " + attribute + " (" + attribute.getType() + ")", t);
         }
      }
   }

   public Object getObjectValue(Attribute attribute, Object value)
   {
      // Converts without a caller pattern, so string dates are first parsed as yyyyMMdd.
      return getObjectValue(attribute,value,null);
   }
   
   /**
    * Converts a raw cell to the attribute's Java class. Doubles from spreadsheets are first
    * rendered as text, blank text returns null, and the text is then parsed to Long, Float,
    * Integer, Double, Date or Boolean; values for other types pass through unchanged. Any string
    * left at the end is trimmed.
    */
   private Object getObjectValue(Attribute attribute, Object value, String dateFormat)
   {

      if (value == null)
      {
         return null;
      }

      Class attributeTypeClass = attribute.getType().getJavaClass();
      // For types other than Date, Double and String, a Double is rounded to a whole-number string
      // that parseLong or parseInt accepts: 42.0 becomes "42", and 1.0 for a Boolean becomes "1",
      // which later maps to true. DecimalFormat rounds half-even, so 2.5 gives "2".
      if (!(attributeTypeClass.equals(Date.class)) && !(attributeTypeClass.equals(Double.class))
               && !(attributeTypeClass.equals(String.class)))
      {
         if (value instanceof Double)
         {
            DecimalFormat format = new DecimalFormat("0");
            value = format.format(value).toString();
         }
      }

      if ((attributeTypeClass.equals(String.class)) && (value instanceof Double))
      {
         // String attributes keep up to three decimals and drop trailing zeros: 5.0 gives "5" and
         // 3.14159 gives "3.142".
         DecimalFormat format = new DecimalFormat("0.###");
         value = format.format(value).toString();
      }

      // Blank or whitespace-only values convert to null for every type.
      if (value.toString().trim().length() == 0)
         return null;

      // A NumberFormatException from these parses propagates; when the call comes through
      // getValue, it is wrapped there with the cell details.
      if (attributeTypeClass.equals(Long.class))
         value = Long.parseLong(value + "");
      else if (attributeTypeClass.equals(Float.class))
         value = Float.parseFloat(value + "");
      else if (attributeTypeClass.equals(Integer.class))
         value = Integer.parseInt(value + "");
      else if (attributeTypeClass.equals(Double.class))
         value = Double.parseDouble(value + "");
      else if (attributeTypeClass.equals(Date.class))
      {
         if (value instanceof Double)
            value = HSSFDateUtil.getJavaDate((Double) value);
         else if (value instanceof String)
         {
            try
            {
               // The text "0" for a date means no date.
               if (value.equals("0"))
                  return null;

               // Without a caller pattern, the text must look like "20000412".
               if (dateFormat == null)
                  dateFormat = "yyyyMMdd";

               SimpleDateFormat format = DateFormat.createSimpleDateFormat(dateFormat);
               try
               {
                  return format.parse((String)value);
               }
               catch (ParseException e)
               {
                  // Maybe user has provided the date in user specified format
                  DateFormatUtility dateFUtility = new DateFormatUtility();
                  // A null result means no supported format matched; otherwise the result is
                  // parsed below with the yyyy-MM-dd pattern.
                  String date = dateFUtility.convertUserStringToOracleDate(value.toString());

                  if (date == null)
                     throw new RMRuntimeException("Value for '"
                              + attribute.getName()
                              + "' needs to be specified in one of following formats: 'Jan 3, 2000', 'Jan 3 2000', '3 Jan 2000', '3-Jan-2000', '5/24/2000', '12/05/1996', '3-15-2000' or '2000-4-12'");

                  value = DateUtil.getUserDateFromFormat(date, "yyyy-MM-dd");
               }
            }
            catch (ParseException e)
            {
               // Any other ParseException raised in this block, such as one from parsing the
               // fallback result, gets the same format message.
               throw new RMRuntimeException("Value for '" + attribute.getName()
                        + "' needs to be specified in one of following formats: 'Jan 3, 2000', 'Jan 3 2000', '3 Jan 2000', '3-Jan-2000', '5/24/2000', '12/05/1996', '3-15-2000' or '2000-4-12'" );
            }
         }
      }
      else if (attributeTypeClass.equals(Boolean.class))
      {
         // Only the strings t, y, 1 and f, n, 0, in any case, become Booleans; other strings such
         // as "yes" stay strings and are only trimmed below.
         if ((value instanceof String)
                  && ((((String) value).equalsIgnoreCase("t")) || ((String) value).equalsIgnoreCase("y") || ((String) value).equalsIgnoreCase("1")))
            value = new Boolean(true);
         else if ((value instanceof String)
                  && ((((String) value).equalsIgnoreCase("f")) || ((String) value).equalsIgnoreCase("n") || ((String) value).equalsIgnoreCase("0")))
            value = new Boolean(false);
      }

      if (value instanceof String)
      { // trim any remaining string value
         value = value.toString().trim();
      }
      return value;
   }
   
   /**
    * Returns the default value of the attribute's column definition, or null when there are no
    * definitions, no matching definition or no default.
    */
   private Object getDefaultValueFromBatchUploadDefinition(Attribute attribute)
   {
	   if(_columnDefinitions!=null)
	   {
		   BatchUploadColumnDefinition batchUploadColumnDefinition = getBatchUploadColumnDefinition(attribute);
	 		   if(batchUploadColumnDefinition != null)
		   {
		   		if(batchUploadColumnDefinition.getDefaultValue() != null)
		   		{
		   			return batchUploadColumnDefinition.getDefaultValue();
		   		}
		   }
	   }
	   
	   return null;
   }

   /**
    * Returns one raw value per mapped column, without type conversion, with each empty cell
    * replaced by the attribute's default; an unmapped attribute is looked up at index -1 and gives
    * a one-element list.
    */
   public List getValues(Attribute attribute)
   {
      Integer[] indexes = _indexesByAttribute.get(attribute);
      if (indexes == null)
         indexes = new Integer[]
                  { -1 };

      List values = new ArrayList();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if(value == null)
         {
       	  value = getDefaultValueFromBatchUploadDefinition(attribute);  // Adding the default value from the column definition
         }
         values.add(value);
      }
      return values;
   }

   public List<String> getStrings(Attribute attribute)
   {
      Integer[] indexes = _indexesByAttribute.get(attribute);
      if (indexes == null)
         indexes = new Integer[]
                  { -1 };

      List<String> values = new ArrayList<String>();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if(value == null)
         {
       	  value = getDefaultValueFromBatchUploadDefinition(attribute);  // Adding the default value from the column definition
         }
         // Uses the same lookup as getValues, but converts each value to a String through
         // SimpleType.
         values.add((String) SimpleType.STRING.toValue(value));
      }
      return values;
   }

   public List<Integer> getIntegers(Attribute attribute)
   {
      Integer[] indexes = _indexesByAttribute.get(attribute);
      if (indexes == null)
         indexes = new Integer[]
                  { -1 };

      List<Integer> values = new ArrayList<Integer>();
      for (int index : indexes)
      {
         Object value = _row.getValue(index);
         if(value == null)
         {
       	  value = getDefaultValueFromBatchUploadDefinition(attribute);  // Adding the default value from the column definition
         }
         // Each value, or its default, is converted to an Integer through SimpleType; a null value
         // with no default is added as whatever that conversion returns.
         values.add((Integer) SimpleType.INTEGER.toValue(value));
      }
      return values;
   }

   public int getIndex(Attribute attribute)
   {
      // Only the first mapped position counts here; an unmapped attribute gives -1.
      Integer[] indexes = _indexesByAttribute.get(attribute);
      if (indexes == null)
         return -1;
      else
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
}
