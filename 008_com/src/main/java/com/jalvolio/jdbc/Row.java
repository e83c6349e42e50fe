/*
 * Wraps one row of a JDBC result set as a list of column values ordered by position, so the row
 * outlives the JDBC cursor. The constructor reads each column by its SQL type: binary columns are
 * deserialized into objects, while timestamp and CLOB columns have their own getters. Typed
 * getters then take values from that list by zero-based index, or by name through the owning
 * ResultSet wrapper, and fall back to 0, false or null instead of failing. Every Persistent
 * operation throws UnsupportedOperationException, so a Row can only be read, compared and printed.
 */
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lightweight row of a ResultSet; the Persistent operations are not supported.
 */
public class Row extends Persistent {

    private static final long serialVersionUID = -3343332831304547436L;

    /**
     * Column values in result-set order, with index 0 holding JDBC column 1; a SQL NULL is stored
     * as null.
     */
    private final ArrayList<Object> _values = new ArrayList<>();
    /**
     * Owning wrapper; it supplies the column types, name-to-index lookup and the column names used
     * by toDisplay.
     */
    private final ResultSet _rs;

    /**
     * The wrapper's column types are read with i - 1 while the JDBC result set is read with i,
     * because the wrapper counts from zero and JDBC from one. numColumns must not exceed the
     * columns of sqlRs, or the JDBC getters throw SQLException.
     */
    public Row(final ResultSet rs, final int numColumns, final java.sql.ResultSet sqlRs) throws SQLException {
        _rs = rs;
        Object value = null;
        for (int i = 1; i <= numColumns; i++) {
            value = null;
            switch (rs.getColumnType(i - 1)) {
                case Types.BINARY:
                case Types.VARBINARY:
                case Types.LONGVARBINARY:
                case Types.BLOB:
                    value = convertBinary(sqlRs.getBinaryStream(i));
                    break;
                case Types.TIMESTAMP:
                    value = sqlRs.getTimestamp(i);
                    break;
                case Types.CLOB:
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
     * Treats binary content as a Java-serialized object: null or zero-length content gives null,
     * and so does any failure to read or deserialize, so a corrupt or non-serialized blob becomes
     * null instead of an exception.
     */
    public Object convertBinary(final InputStream is) {
        try {
            byte[] bytes = Utility.getBytes(is);
            if (bytes == null || (bytes != null && bytes.length==0)) {
                return null;
            } else {
                return Utility.unserialize(bytes);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the live list rather than a copy, so changes through it also change what the getters
     * return.
     */
    public ArrayList getInternalValues() {
        return _values;
    }

    public boolean containsColumn(final String columnName) {
        return _rs.containsColumn(columnName);
    }

    /**
     * Resolves in order: null gives 0, an Integer is returned as is, anything else is parsed from
     * toString(). For example, Long 5 gives "5" and then 5, but BigDecimal 3.0 gives "3.0", which
     * fails to parse and yields 0.
     */
    public int getInt(final int index) {
        Object value = getValue(index);
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            // ignorable
            return 0;
        }
    }

    /**
     * Name lookup is left to the owning ResultSet; the resulting index is then used as a position
     * in _values.
     */
    @Override
    public Object getValue(final String columnName) {
        return getValue(getColumnIndex(columnName));
    }

    private int getColumnIndex(final String columnName) {
        return _rs.getColumnIndex(columnName);
    }

    /**
     * Same conversion rules as getInt(int), reached through the column-name lookup.
     */
    public int getInt(final String columnName) {
        Object value = getValue(columnName);
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            // ignorable
            return 0;
        }
    }

    /**
     * Only a Long passes through directly; an Integer or other number goes through toString() and
     * Long.parseLong, and a value that does not parse gives 0.
     */
    public long getLong(final int index) {
        Object value = getValue(index);
        if (value == null) {
            return 0l;
        }
        if (value instanceof Long) {
            return (Long) value;
        }
        try {
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            // ignorable
            return 0l;
        }
    }

    /**
     * Only String values are trimmed, so "ab  " from a padded CHAR column becomes "ab"; other
     * types keep their toString() form, and a SQL NULL stays null.
     */
    public String getString(final int column) {
        Object value = getValue(column);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return ((String) value).trim();
        }
        return value.toString();
    }

    public String getString(final String columnName) {
        return getString(getColumnIndex(columnName));
    }

    public Date getDate(final String columnName) {
        return getDate(getColumnIndex(columnName));
    }

    /**
     * Any java.util.Date subclass is accepted, including the java.sql.Timestamp values the
     * constructor stores for TIMESTAMP columns. Any other non-null type throws RMRuntimeException
     * naming the actual class.
     */
    public Date getDate(final int index) {
        Object value = getValue(index);
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        throw new RMRuntimeException("Unexpected request to return column "+ index +
                                      " as date "+
                                      "(value is a "+ value.getClass().getName() +")");
    }

    /**
     * Case-insensitive and ignores surrounding spaces: "T", "true", "Y", "yes" and "1" give true.
     * Everything else, including null, "0" and "false", gives false.
     */
    public boolean getBoolean(final String columnName) {
        Object value = getValue(columnName);
        if (value == null) {
            return false;
        }
        final String lc = value.toString().trim().toLowerCase();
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
     * The index is zero-based; an index outside 0..size-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public Object getValue(final int columnIndex) {
        return _values.get(columnIndex);
    }

    /**
     * Rows are equal here only if they have the same number of columns and each listed zero-based
     * column holds equal values; columns not listed are ignored. An empty columnsToCompare array
     * makes any two rows of the same width equal.
     */
    public boolean equals(final Object o, final int[] columnsToCompare) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof Row)) {
            return false;
        }

        Row that = (Row)o;

        int ourNumColumns = this._values.size();
        int theirNumColumns = that._values.size();

        if (ourNumColumns != theirNumColumns) {
            return false;
        }

        int numColumnsToCompare = columnsToCompare.length;
        for (int i = 0; i < numColumnsToCompare; i++) {
            Object ourValue = this._values.get(columnsToCompare[i]);
            Object theirValue = that._values.get(columnsToCompare[i]);

            if (ourValue == null && theirValue == null) {
                continue;
            }

            if (valuesDifferent(ourValue,theirValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null equals only null. Arrays go to ArrayUtil.arraysEqual, because equals on an array
     * compares identity. Any other value is compared with its own equals.
     */
    private static boolean valuesDifferent(final Object ourValue, final Object theirValue) {
        if (ourValue == null && theirValue == null) {
            return false;
        } else if (ourValue == null && theirValue != null) {
            return true;
        } else if (ourValue != null && theirValue == null) {
            return true;
        }

        if (ourValue.getClass().isArray()) {
            return !ArrayUtil.arraysEqual((Object[])ourValue,(Object[])theirValue);
        }

        return !ourValue.equals(theirValue);
    }

    /**
     * Same fallback scheme as getInt: null and unparseable text both give 0.0, and a Double is
     * returned unchanged.
     */
    public double getDouble(final int index) {
        Object value = getValue(index);
        if (value == null) {
            return 0.0;
        }
        if (value instanceof Double) {
            return (Double) value;
        }
        try {
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            // ignorable
            return 0;
        }
    }

    /**
     * Each Persistent override from here through validateDelete throws
     * UnsupportedOperationException, because a Row has only positional values and no definition,
     * identifier or saved state.
     */
    @Override
    public void addValue(final Attribute relationship, final Persistent related) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachFile(final File file) throws RMException {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws the unchecked UnsupportedOperationException instead of the declared
     * CloneNotSupportedException, so a caller that catches only the latter will not catch it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete() throws PersistenceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete(final boolean physical) throws PersistenceException {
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
    public Attribute[] getAttributesForColumns(final String[] columnNames) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CurrencyAmount getCurrencyAmount(final Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getCustomValue(final String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date getDate(final Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BusinessObjectDefinition<? extends Persistent> getDefinition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Double getDouble(final Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFormattedValue(final Attribute attribute) {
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
    public Object getValue(final Attribute attribute, final boolean invokeMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue(final Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    /**
     * The map-based value accessors also throw, so any code that reaches a Row through getValues
     * or setValues fails at runtime.
     */
    @Override
    protected Map<String,Object> getValues() {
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
    public void removeAllValues(final Attribute relationship) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeValue(final Attribute relationship, final Persistent value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCurrencyAmount(final Attribute attribute, final CurrencyAmount currencyAmount) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCustomValue(final String name, final Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDefaults() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(final Attribute attribute, final Object value, final boolean invokeMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(final Attribute attribute, final Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(final String name, final Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void setValues(final Map<String,Object> values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWorkflowsEnabled(final boolean workflowsEnabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected CloneSetting getCloneSetting(final Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void validateDelete() throws ValidationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Pairs each column name with the value at the same position, giving output such as "Row(ID=7,
     * NAME=null)"; nulls print as "null".
     */
    @Override
    public String toDisplay() {
        StringBuffer sb = new StringBuffer();
        sb.append("Row(");
        final ArrayList<String> columnNames = _rs.getColumnNames();
        final int numColumns = columnNames.size();
        String columnName;
        for (int i = 0; i < numColumns; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            columnName = columnNames.get(i);
            sb.append(columnName);
            sb.append("=");
            sb.append(_values.get(i));
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to toDisplay, so logging a Row prints its column values.
     */
    @Override
    public String toString() {
        return toDisplay();
    }

}
