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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A row of data being uploaded
 * <code>UploadRow</code>
 */
public class UploadRow {
    private List<String> _columnNames = null;//column names (null if there are none)
    /**
     * Each attribute maps to one or more zero-based column positions; getIndex uses only the
     * first.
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

    /**
     * The row is created for the given row
     *
     * @param columnNames - a (possibly null) list of column names
     * @param indexesByAttribute
     * @param row         - the row that iterating the file returned
     */
    public UploadRow(List<String> columnNames, Map<Attribute, Integer[]> indexesByAttribute, FileRow row) {
        _columnNames = columnNames;
        _indexesByAttribute = indexesByAttribute;
        _row = row;
    }


    public FileRow getRow() {
        return _row;
    }

    /**
     * @return the actual value of the key
     */
    public Object getKey() {
        return _key;
    }

    /**
     * Set the actual value of the key
     *
     * @param key the actual value of the key
     */
    public void setKey(Object key) {
        _key = key;
    }

    /**
     * Return true if the record exists in the database
     *
     * @return true if the record already existed
     */
    public boolean exists() {
        return _exists;
    }

    /**
     * Just marks the row as existing
     */
    public void setExists() {
        _exists = true;
    }

    /**
     * Get the values for the row
     * The map is in terms of the column names or indices and the values are strings
     *
     * @return the map in terms of header labels or indexes and string values
     */
    public HashMap<String, Object> getValuesByIndexOrLabel() {
        return getValuesByIndexOrLabel(false);
    }

    /**
     * Get the values for the row
     * The map is in terms of the column names or indices and the values are strings
     *
     * @param validate = will validate the values of the input
     * @return the map in terms of header labels or indexes and string values
     */
    public HashMap<String, Object> getValuesByIndexOrLabel(boolean validate) {
        StringBuilder error = new StringBuilder();
        Map<Integer, String> stringValueMap = new HashMap<Integer, String>();
        int index;
        int colCount = _row.getColumnCount();
        for (int i = colCount; i-- > 0; ) {
            Object rowValue = _row.getValue(i);
            String value;
            if (rowValue instanceof String) {
                value = (String) rowValue;
                String s = StringUtil.escapeControlCharacters(value);
                if (s != value) {
                    stringValueMap.put(i, s);
                }

            }

        }


        HashMap<String, Object> values = new HashMap<String, Object>();
        // With a header, keys are the column names. Without one, keys are 1-based positions as
        // strings ("1", "2", ...), for as many columns as there are column definitions, or the
        // row's width if there are none.
        if (_columnNames != null) {
            Object value;
            for (int i = 0; i < _columnNames.size(); i++) {
                value = _row.getValue(i);
                index = i;
                if (stringValueMap.containsKey(Integer.valueOf(index))) {
                    value = stringValueMap.get(Integer.valueOf(index));
                    // The escaped value replaces the raw one, and the column is noted for the
                    // error message in case validation is on.
                    error.append("[").append(_columnNames.get(i)).append("]=<").append(value).append("> ");
                }
                values.put(_columnNames.get(i), value);

            }
        }
        else {
            // generate column names from the size of first row length.
            // since there is not a header row to get column names.
            int size = 0;
            Object value;
            if (_columnDefinitions != null) {
                size = _columnDefinitions.size();
            }
            else {
                size = colCount;
            }
            for (int i = 0; i < size; i++) {
                value = _row.getValue(i);
                index = i ;
                if (stringValueMap.containsKey(Integer.valueOf(index))) {
                    value = stringValueMap.get(Integer.valueOf(index));
                    error.append("[").append(i+1).append("]=<").append(value).append("> ");
                }

                values.put(String.valueOf(i + 1), value);
            }
        }
        // Defaults from column definitions fill only keys whose value is missing or null. Without
        // a header, definition i is matched to key i+1.
        if (_columnDefinitions != null) {
            for (int i = 0; i < _columnDefinitions.size(); i++) {
                BatchUploadColumnDefinition batchUploadColumnDefinition = _columnDefinitions.get(i);
                if (_columnNames != null) {
                    if (values.get(batchUploadColumnDefinition.getColumnLabel()) == null) {
                        if (batchUploadColumnDefinition.getDefaultValue() != null) {
                            values.put(batchUploadColumnDefinition.getColumnLabel(),
                                    batchUploadColumnDefinition.getDefaultValue());
                        }
                    }
                }
                else {
                    if (values.get(String.valueOf(i + 1)) == null) {
                        if (_columnDefinitions.get(i).getDefaultValue() != null) {
                            values.put(String.valueOf(i + 1), _columnDefinitions.get(i).getDefaultValue());
                        }
                    }
                }
            }
        }
        // The map is fully built before validation; with validate on, any escaped control
        // character rejects the whole row with a message listing the columns.
        if (validate && !stringValueMap.isEmpty()) {
            throw new RMRuntimeException(Message.INVALID_CHARACTER_FOUND_IN.args(error.toString(), Message.UPLOAD).getTranslatedText());
        }
        return values;
    }

    /**
     * Needs both _columnDefinitions and _businessObjectDefinition to be set. Definitions without
     * an attribute name, or whose name does not resolve, are skipped. The first match wins.
     */
    private BatchUploadColumnDefinition getBatchUploadColumnDefinition(Attribute attribute) {
        Attribute batchUploadAttribute = null;
        for (BatchUploadColumnDefinition batchUploadColumnDefinition : _columnDefinitions) {
            if (batchUploadColumnDefinition.getAttributeName() != null &&
                    (batchUploadAttribute = _businessObjectDefinition.getAttribute(batchUploadColumnDefinition.getAttributeName())) != null) {
                if (batchUploadAttribute.equals(attribute)) {
                    return batchUploadColumnDefinition;
                }
            }
        }
        return null;
    }

    /**
     * @return true if this record was created
     */
    public boolean wasCreated() {
        return _created;
    }

    /**
     * Mark that the row was created by this UploadRow
     */
    public void setCreated() {
        _created = true;
    }

    /**
     * @return true if this record was updated
     */
    public boolean wasUpdated() {
        return _updated;
    }

    /**
     * Mark that the row was updated by this UploadRow
     */
    public void setUpdated() {
        _updated = true;
    }

    /**
     * Get the raw value for the attribute (presumed to be a simple type)
     *
     * @param attribute - the simple attribute
     * @return the value or null
     */
    public Object getRawValue(Attribute attribute) {
        // An attribute not in the file gives index -1, which reads as null through getValue, so
        // the column-definition default is used.
        int index = getIndex(attribute);
        Object value = _row.getValue(index);
        if (value == null) {
            value = getDefaultValueFromBatchUploadDefinition(attribute);
        }
        return value;
    }

    /**
     * Get the raw value from batch upload column definition for the attribute if exists
     *
     * @param attribute - the simple attribute
     * @return the default value or null
     */
    private Object getDefaultValueFromBatchUploadDefinition(Attribute attribute) {
        if (_columnDefinitions != null) {
            BatchUploadColumnDefinition batchUploadColumnDefinition = getBatchUploadColumnDefinition(attribute);
            if (batchUploadColumnDefinition != null && batchUploadColumnDefinition.getDefaultValue() != null) {
                return batchUploadColumnDefinition.getDefaultValue();
            }
        }
        return null;
    }

    /**
     * Get the raw values for the attribute (presumed to be a simple type)
     * If the attribute is not found in this UploadRow the list holds a single null or default value
     *
     * @param attribute - the simple attribute
     * @return the List of values
     */
    public List getValues(Attribute attribute) {
        Integer[] indexes = _indexesByAttribute.get(attribute);
        if (indexes == null) {
            // An unmapped attribute is read once at index -1, so the list holds exactly one null
            // or default value.
            indexes = new Integer[]{-1};
        }

        List values = new ArrayList();
        for (int index : indexes) {
            Object value = _row.getValue(index);
            if (value == null) {
                value = getDefaultValueFromBatchUploadDefinition(attribute);
            }
            values.add(value);
        }

        return values;
    }

    /**
     * Get the raw values for the attribute (presumed to be a simple type)
     * If the attribute is not found in this UploadRow the list holds a single null or default value
     *
     * @param attribute - the simple attribute
     * @return the List of values
     */
    public List<String> getStrings(Attribute attribute) {
        Integer[] indexes = _indexesByAttribute.get(attribute);
        if (indexes == null) {
            indexes = new Integer[]{-1};
        }

        List<String> values = new ArrayList<String>();
        for (int index : indexes) {
            Object value = _row.getValue(index);
            if (value == null) {
                value = getDefaultValueFromBatchUploadDefinition(attribute);
            }
            // Each value, default included, is converted by SimpleType.STRING.
            values.add((String) SimpleType.STRING.toValue(value));
        }

        return values;
    }

    /**
     * Get the raw values for the attribute (presumed to be a simple type)
     * The values are converted to Integer objects
     * If the attribute is not found in this UploadRow the list holds a single null or default value
     *
     * @param attribute - the simple attribute
     * @return the List of values
     */
    public List<Integer> getIntegers(Attribute attribute) {
        Integer[] indexes = _indexesByAttribute.get(attribute);
        if (indexes == null) {
            indexes = new Integer[]{-1};
        }

        List<Integer> values = new ArrayList<Integer>();
        for (int index : indexes) {
            Object value = _row.getValue(index);
            if (value == null) {
                value = getDefaultValueFromBatchUploadDefinition(attribute);
            }
            // Conversion goes through SimpleType.INTEGER.
            values.add((Integer) SimpleType.INTEGER.toValue(value));
        }

        return values;
    }

    /**
     * Get the index (zero based) of the attribute
     *
     * @param attribute - the attribute to get the index of
     * @return the index or -1 if attribute not found in definition file
     */
    public int getIndex(Attribute attribute) {
        Integer[] indexes = _indexesByAttribute.get(attribute);
        if (indexes == null) {
            return -1;
        }
        return indexes[0];
    }

    public String getErrorOrSkippedReason() {
        return _errorOrSkippedReason;
    }

    public void setErrorOrSkippedReason(String errorOrSkippedReason) {
        _errorOrSkippedReason = errorOrSkippedReason;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("UploadRow(");
        sb.append(_row);
        sb.append(")");
        return sb.toString();
    }

    public List<BatchUploadColumnDefinition> getColumnDefinitions() {
        return _columnDefinitions;
    }

    public void setColumnDefinitions(List<BatchUploadColumnDefinition> columnDefinitions) {
        this._columnDefinitions = columnDefinitions;
    }

    public BusinessObjectDefinition getBusinessObjectDefinition() {
        return _businessObjectDefinition;
    }

    public void setBusinessObjectDefinition(BusinessObjectDefinition businessObjectDefinition) {
        this._businessObjectDefinition = businessObjectDefinition;
    }

    /**
     * Order matters: the extra currency columns are added first, then amount labels are restored.
     * Both steps are skipped unless the names and definitions fit the size rules each method
     * checks.
     */
    public List<BatchUploadColumnDefinition> updateForSystemDefinedCurrencies(List<BatchUploadColumnDefinition> columnDefinitions, BusinessObjectDefinition businessObjectDefinition) {
        this._columnDefinitions = columnDefinitions;
        this._businessObjectDefinition = businessObjectDefinition;
        List<BatchUploadColumnDefinition> addedCurencyColumns = addSystemDefinedCurrencyColumnDefinitions();
        removeCurrencyFromCurrencyAmountLabel();
        return addedCurencyColumns;
    }

    /**
     * Runs only when there is exactly one column name per definition. A header that carries the
     * currency-amount label form is renamed back to the definition's plain label, so values are
     * keyed by that label.
     */
    private void removeCurrencyFromCurrencyAmountLabel() {
        if (_columnNames == null || _columnDefinitions == null || _businessObjectDefinition == null
                || _columnDefinitions.size() <= 0 || _columnNames.size() != _columnDefinitions.size()) {
            return;
        }
        Attribute attribute;
        for (int idx = 0; idx < _columnDefinitions.size(); idx++) {
            BatchUploadColumnDefinition columnDefinition = _columnDefinitions.get(idx);
            if (StringUtil.isEmptyString(columnDefinition.getAttributeName())) {
                continue;
            }
            attribute = _businessObjectDefinition.getAttribute(columnDefinition.getAttributeName());
            // This assumes every non-empty attribute name resolves, since attribute is used
            // without a null check.
            if (attribute.isCurrency() && attribute.getCurrencyAttribute() != null) {
                BatchUploadColumnDefinition currencyColumnDefinition = getBatchUploadColumnDefinition(attribute.getCurrencyAttribute()
                        .getRootAttribute().append(Currency.CURRENCY_CODE));
                String currencyLabel = Persistent.getCurrencyAmountLabel(columnDefinition.getColumnLabel(),
                        (currencyColumnDefinition == null) ? null : currencyColumnDefinition.getColumnLabel(),
                        attribute);
                if (currencyLabel != null && ObjectUtil.equals(_columnNames.get(idx), currencyLabel)) {
                    _columnNames.set(idx, columnDefinition.getColumnLabel());
                }
            }
        }
    }

    /**
     * Runs only when the header has more columns than there are definitions. Each extra column
     * whose name matches the label of a currency attribute's root becomes a new definition for
     * that root's currency code.
     */
    private List<BatchUploadColumnDefinition> addSystemDefinedCurrencyColumnDefinitions() {
        List<BatchUploadColumnDefinition> addedCurencyColumns = new ArrayList<BatchUploadColumnDefinition>();
        if (_columnNames == null || _columnDefinitions == null || _businessObjectDefinition == null
                || _columnDefinitions.size() <= 0 || _columnNames.size() <= _columnDefinitions.size()) {
            return addedCurencyColumns;
        }

        Map<String, Attribute> currencyAttributes = new HashMap<String, Attribute>();
        Attribute attribute;
        for (Iterator<Attribute> i = ((ArrayList<Attribute>)_businessObjectDefinition.getAttributes()).iterator(); i.hasNext();) {
            attribute = i.next();
            if (attribute.isCurrency() && attribute.getCurrencyAttribute() != null) {
                 currencyAttributes.put(attribute.getCurrencyAttribute().getRootAttribute().getColumnLabel().getTranslatedText(),
                        attribute.getCurrencyAttribute().getRootAttribute());                 
            }
        }
        // Extra header columns start right after the defined ones; idx is zero-based, so the
        // stored position is idx+1.
        for (int idx = _columnDefinitions.size(); idx < _columnNames.size(); idx++) {
            String columnName = _columnNames.get(idx);
            if (currencyAttributes.containsKey(columnName)) {
                attribute = currencyAttributes.get(columnName);
                BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION.newInstance();
                column.setColumnLabel(columnName);
                column.setAttributeName(new StringBuilder(String.valueOf(attribute.getFullName())).append('.').append(Currency.CURRENCY_CODE.getFullName()).toString());
                // An empty cell in this row marks the added column "ignore", so the usage depends
                // on the row used to build the definitions.
                column.setColumnUsage(_row.getValue(idx) == null ? "ignore" : "update");
                column.setBatchUploadDefinition(_columnDefinitions.get(0).getBatchUploadDefinition());
                column.setColumnPosition(idx + 1);
                addedCurencyColumns.add(column);
            }
        }
        // The added definitions are appended to the caller's list in place, and are also returned.
        _columnDefinitions.addAll(addedCurencyColumns);
        return addedCurencyColumns;
    }    
}
