package com.jalvolio.jdbc;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.CloneSetting;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ArrayUtil;
import com.jalvolio.util.Utility;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Row class represents a view of one row in a SQL result set.
 *
 */
public class Row extends Persistent {
   private static final long serialVersionUID = -3343332831304547436L;
  private ArrayList<Object> _values = new ArrayList<Object>();
  private ResultSet _rs;

  /**
   * Constructor which populates a new Row using the SQL ResultSet.
   * @param rs the ResultSet from which to retrieve values
   * @param numColumns the number of columns in ResultSet
   * @param sqlRs direct ResultSet used to collect the data to be returned
   * @throws SQLException if any database data access error occurs
   */
  public Row(ResultSet rs, int numColumns, java.sql.ResultSet sqlRs) throws java.sql.SQLException {
      // The row keeps its ResultSet for column names and types. The values are copied now, so the
      // row stays valid after the JDBC set is closed.
      _rs = rs;
      for (int i = 1; i <= numColumns; i++) {
         Object value = null;
         // getColumnType is 0-based while sqlRs is 1-based, hence the i - 1.
         switch (rs.getColumnType(i - 1)) {
            case java.sql.Types.BINARY:         
            case java.sql.Types.VARBINARY:        
            case java.sql.Types.LONGVARBINARY:        
            case java.sql.Types.BLOB:
               // Binary columns are treated as serialized Java objects. The stored value is the
               // deserialized object, not the bytes.
               value = convertBinary(sqlRs.getBinaryStream(i));
               break;

            case java.sql.Types.TIMESTAMP:        
               // getTimestamp yields a java.util.Date subclass, which is what getDate accepts.
               value = sqlRs.getTimestamp(i);
               break;

            case java.sql.Types.CLOB:      
               // A CLOB is read as text here so that the value survives closing of the JDBC result
               // set.
               value = sqlRs.getString(i);
               break;
            
            default:
               value = sqlRs.getObject(i);
               break;

         }
         _values.add(value);
      }
  }


   /**
    * Returns null for a null stream, for zero bytes, and for any failure while reading or
    * deserializing. Bytes that are not a serialized object therefore become null instead of
    * raising an error.
    */
   public Object convertBinary(InputStream is){
      try{
          byte [] bytein = Utility.getBytes(is); 

          if ((bytein == null) || ((bytein != null)&&(bytein.length == 0))){
              return null;
          }
          return  Utility.unserialize(bytein);
       }catch(Exception e){
           return null;
       }

   }

  /**
   * This returns the live value list, in the same 0-based order as the column names.
   */
  public ArrayList getInternalValues(){
      return _values;
  }

  /**
   * Checks whether the Row contains a column with the specified name.
   * This method returns true even if the Row contains null value for the column
   *
   * @param columnName the name of the column
   * @return true if the Row contains the specified column name, false otherwise
   */
  public boolean containsColumn(String columnName) {
    return _rs.containsColumn(columnName);
  }

  /**
   * Retrieves an int value from the column specified by a zero-based index.
   * @param index the 0-based index of the column
   * @return the column value, or 0 if the column value is null
   */
  public int getInt(int index) {
    // A null value gives 0. Non-Integer values are parsed from their text, so "42" gives 42, while
    // "12.5" or "abc" gives 0.
    Object value = getValue(index);
    if (value == null) {
      return 0;
    }
    if (value instanceof Integer) {
      return ((Integer)value).intValue();
    }
    try {
      return Integer.parseInt(value.toString());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

   @Override
   public Object getValue(String columnName){
      // Throws RMRuntimeException if the column is not present.
      return getValue(getColumnIndex(columnName));
   }

   private int getColumnIndex(String columnName){
      return _rs.getColumnIndex(columnName);
   }

  /**
   * Retrieves an int value from the column specified by a case-insensitive
   * column name.
   * @param columnName the name of the column
   * @return the column value, or 0 if the column value is null
   */
  public int getInt(String columnName) {
    Object value = getValue(columnName);
    if (value == null) {
      return 0;
    }
    if (value instanceof Integer) {
      return ((Integer)value).intValue();
    }
    try {
      return Integer.parseInt(value.toString());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Retrieves a long value from the column specified by a zero-based index.
   * @param index the 0-based index of the column
   * @return the column value, or 0 if the column value is null
   */
  public long getLong(int index) {
    // A null value gives 0. Values that are not Long, such as Integer or BigDecimal, go through
    // their text, so "7" gives 7 and "7.5" gives 0.
    Object value = getValue(index);
    if (value == null) {
      return 0;
    }
    if (value instanceof Long) {
      return ((Long)value).longValue();
    }
    try {
      return Long.parseLong(value.toString());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Retrieves a String value from the column specified by a zero-based index.
   * @param column the 0-based index of the column
   * @return the column value, or null if the column value is null
   */
  public String getString(int column) {
    // Only String values are trimmed; other types return toString unchanged.
    Object value = getValue(column);
    if (value == null) {
      return null;
    }
    if (value instanceof String) {
      return ((String)value).trim();
    }

    return value.toString();
  }

  /**
   * Retrieves a String value from the column specified by a case-insensitive
   * column name.
   * @param columnName the name of the column
   * @return the column value, or null if the column value is null
   */
  public String getString(String columnName) {
    return getString(getColumnIndex(columnName));
  }

  /**
   * Retrieves a Date value from the column specified by a case-insensitive
   * column name.
   * @param columnName the name of the column
   * @return the column value, or null if the column value is null
   */
  public Date getDate(String columnName) {
    return getDate(getColumnIndex(columnName));
  }

  /**
   * Retrieves a Date value from the column specified by a zero-based index.
   * @param index the 0-based index of the column
   * @return the column value, or null if the column value is null
   */
  public Date getDate(int index) {
    // Throws RMRuntimeException for a non-null value that is not a Date, such as a date stored as
    // text.
    Object value = getValue(index);
    if (value == null) {
      return null;
    }
    if (value instanceof Date) {
      return (Date)value;
    }
    throw new RMRuntimeException("Unexpected request to return column " + index +
                                 " as date " +
                                 "(value is a " + value.getClass().getName() + ")");
  }

  /**
   * Retrieves a boolean value from the column specified by a case-insensitive
   * column name.  The column value interpreted as a boolean using the equalsIgnoreCase
   * method on java.lang.String.
   * @param columnName the name of the column
   * @return true if the value is "t", "true", "y", "yes" or "1", false otherwise
   */
  public boolean getBoolean(String columnName) {
    Object value = getValue(columnName);
    if (value == null) {
      return false;
    }
    // The value is trimmed before matching, so " Y " counts as true. Null and any unlisted text,
    // including "0" and "no", give false.
    String lc = value.toString().trim().toLowerCase();
    if (lc.equalsIgnoreCase("t") ||
        lc.equalsIgnoreCase("true") ||
        lc.equalsIgnoreCase("y") ||
        lc.equalsIgnoreCase("yes") ||
        lc.equalsIgnoreCase("1")) {
      return true;
    }
    return false;
  }

  /**
   * Retrieves the value as an Object from the column specified by a
   * zero-based index.
   *
   * @param columnIndex the 0-based index of the column
   * @return the column value, or null if the column value is null
   */
  public Object getValue(int columnIndex) {
    return _values.get(columnIndex);
  }

  /**
   * Compares another object with this one.
   *
   * @param o the other object to compare to
   * @param columnsToCompare a list of indexes into the row data of the columns to check
   *
   * @return true if there are no differences in values of the columns as defined
   *         in the columnsToCompare array, false if there are differences or the other
   *         object is not a Row. Both Rows must have the same number of columns.
   *
   * @see #equals
   */
  public boolean equals(Object o, int[] columnsToCompare) {
    // Rows with different column counts are never equal, even if the listed columns match. Every
    // index in columnsToCompare must be valid for both rows.
    if (o == null) {
      return false;
    }
    if (!(o instanceof Row)) {
      return false;
    }
    Row that = (Row)o;
    int ourNumColumns = _values.size();
    int theirNumColumns = that._values.size();
    if (ourNumColumns != theirNumColumns) {
      return false;
    }

    int numColumnsToCompare = columnsToCompare.length;
    Object ourValue;
    Object theirValue;
    for (int i = 0; i < numColumnsToCompare; i++) {
      ourValue = _values.get(columnsToCompare[i]);
      theirValue = that._values.get(columnsToCompare[i]);
      // Pairs where both values are null count as equal and are skipped.
      if ((ourValue != null || theirValue != null) &&
           valuesDifferent(ourValue, theirValue)) {
        return false;
      }
    }
    return true;
  }

   /**
    * One side null and the other not counts as different. Array values are compared element by
    * element through ArrayUtil, and other values with equals.
    */
   private static boolean valuesDifferent(Object ourValue, Object theirValue){
      if (ourValue == null &&  theirValue == null){ // both null - same no difference
          return false;
      }else if ((ourValue == null) && (theirValue != null)){ // one is null - different
          return true;
      }else if ((ourValue != null) && (theirValue == null)){ 
          return true;
      }

      if (ourValue.getClass().isArray()){
          return !ArrayUtil.arraysEqual((Object[])ourValue, (Object[])theirValue);
      }else{
          return !ourValue.equals(theirValue);
      }
   }


   public double getDouble(int index) {
       // A null value gives 0.0. Non-Double values are parsed from their text, and unparsable text
       // gives 0.0.
       Object value = getValue(index);
       if (value == null){
           return 0.0;
       }
       if (value instanceof Double){
           return ((Double)value).doubleValue();
       }
       try {
           return Double.parseDouble(value.toString());
       } catch (NumberFormatException e) {
           return 0.0;
       }
   }

    @Override
    public void addValue(Attribute relationship, Persistent related) {
        // Row is a read-only view of query data. This and the following Persistent operations
        // throw UnsupportedOperationException instead of acting on a business object.
        throw new UnsupportedOperationException();

    }

    @Override
    public void attachFile(File file) throws RMException {
        throw new UnsupportedOperationException();

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete() throws PersistenceException {
        throw new UnsupportedOperationException();

    }

    @Override
    public void delete(boolean physical) throws PersistenceException {
        throw new UnsupportedOperationException();

    }

    @Override
    public String dump() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<BusinessProcess> getActiveWorkflows() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ApplicationAccount getApplicationAccount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> getAttachmentFileNames() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public Attribute[] getAttributesForColumns(String[] columnNames) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CurrencyAmount getCurrencyAmount(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getCustomValue(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date getDate(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BusinessObjectDefinition<? extends Persistent> getDefinition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Double getDouble(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFormattedValue(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Serializable getIdentifier() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getIdString() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<InboxItem> getIncompleteInboxItems() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Serializable getPrimaryKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue(Attribute attribute, boolean invokeMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Map<String, Object> getValues() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasUnsavedChanges() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDeletable() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSaved() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSaving() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isTemplate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isUpdatable() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onInsert() throws RMException {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onUpdate() throws RMException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refresh() throws PersistenceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeAllValues(Attribute relationship) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void removeValue(Attribute relationship, Persistent related) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setCurrencyAmount(Attribute attribute, CurrencyAmount currencyAmount) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setCustomValue(String name, Object value) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setDefaults() {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setValue(Attribute attribute, Object value, boolean invokeMethod) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setValue(Attribute attribute, Object value) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setValue(String name, Object value) {
        throw new UnsupportedOperationException();        
    }

    @Override
    protected void setValues(Map<String, Object> values) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void setWorkflowsEnabled(boolean workflowsEnabled) {
        throw new UnsupportedOperationException();        

    }

    @Override
    protected CloneSetting getCloneSetting(Attribute attribute) {
        throw new UnsupportedOperationException();        
    }

    @Override
    public void validateDelete() throws ValidationException {
        throw new UnsupportedOperationException();        
    }


   @Override
   public String toDisplay(){
      // Pairs each column name with this row's value at the same index, for example Row(ID=1,
      // NAME=abc).
      StringBuffer sb = new StringBuffer();
      sb.append("Row(");
      ArrayList columnNames = _rs.getColumnNames();
      int numColumns = columnNames.size();
      for (int i=0; i<numColumns; i++){
         if (i > 0){
            sb.append(", ");
         }
         String columnName = (String)columnNames.get(i);
         sb.append(columnName);
         sb.append("=");
         sb.append(_values.get(i));
      }
      sb.append(")");
      return sb.toString();
   }

   @Override
   public String toString(){
      return toDisplay();
   }

}
