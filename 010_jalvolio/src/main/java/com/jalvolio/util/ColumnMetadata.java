package com.jalvolio.util;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is a data transfer object (DTO) for mappings of column(s) to attributes(s) for a business object.
 */
public class ColumnMetadata implements Comparable<ColumnMetadata>
{
//non-static member variables
    /**
     * The name of this column.
     */
    private String _columnName;

    /**
     * The datatype for this column.
     */
    private int _datatype;

    /**
     * The size of this column (i.e. 50 if a varchar(50)).
     */
    private int _size;

    /**
     * The number of digits for precision (if this is a float or double).
     */
    private int _precision;

    /**
     * Whether or not this column has to have a value (is required).
     */
    private boolean _required;

    /**
     * Whether or not this column is part of the key.
     */
    private boolean _partOfKey = false;

    /**
     * The default value (if any) for this table column.
     */
    private String _defaultValue = "";

//constructor
    /**
     * Creates an empty column metadata instance.
     */
    ColumnMetadata()
    {

    }

    /**
     * Creates a table column from a result set. 
     *
     * @param rs the result set representing a record in a table of metadata
     *
     * @throws SQLException if there was some problem grabbing the information from the result set
     */
    public ColumnMetadata(ResultSet rs) throws SQLException
    {
        //grab the column name, the datatype, the size, and the nums after dec
        _columnName = rs.getString("COLUMN_NAME");
        // Expects a row from DatabaseMetaData.getColumns, whose column labels these are.
        _datatype = rs.getInt("DATA_TYPE");
        _size = rs.getInt("COLUMN_SIZE");
        _precision = rs.getInt("DECIMAL_DIGITS");
        int nullable = rs.getInt("NULLABLE");
        // Only columnNullable (1) counts as optional, so both "no nulls" and "nullability unknown"
        // mark the column required.
        _required = (nullable != 1);
    }

//member methods
    /**
     * Compares this column to the one passed in.  Columns that are part of the key
     * come first, otherwise the columns are ordered by their column name.
     *
     * @param that the column object to compare to
     *
     * @return a negative value, zero or a positive value as this column comes before,
     *         with or after the one passed in
     */
    public int compareTo(ColumnMetadata that)
    {
        //if that none was passed in, then return 0
        if (that == null)
        {
            // A null argument compares equal, which breaks the usual Comparable contract that null
            // should throw.
            return 0;
        }

        //if this is a part of the key, but that isn't, then this comes first
        if ((_partOfKey) && (!that._partOfKey))
        {
            return -1;
        }
        else if ((!_partOfKey) && (that._partOfKey)) //if this is not part of the key, but that is, this comes after that
        {
            return 1;
        }

        //compare the two column names
        return _columnName.compareTo(that._columnName);
    }

//getters / setters
    /**
     * Returns the column name of this mapping.
     *
     * @return the column name of this mapping
     */
    public String getColumnName()
    {
        return _columnName;
    }

    /**
     * Sets the column name of this mapping.
     *
     * @param columnName the column name of this mapping
     */
    public void setColumnName(String columnName)
    {
        _columnName = columnName;
    }

    /**
     * Returns the datatype for this column.
     *
     * @return the datatype for this column
     */
    public int getDatatype()
    {
        return _datatype;
    }

    /**
     * Set the datatype for this column.
     *
     * @param datatype the datatype for this column
     */
    public void setDatatype(int datatype)
    {
        _datatype = datatype;
    }

    /**
     * Gets the default value (if any) for this table column.
     *
     * @return the default value (if any) for this table column
     */
    public String getDefaultValue()
    {
        return _defaultValue;
    }

    /**
     * Sets the default value (if any) for this table column.
     *
     * @param defaultValue the default value (if any) for this table column
     */
    public void setDefaultValue(String defaultValue)
    {
        _defaultValue = defaultValue;
    }

    /**
     * Returns whether or not this column is part of the key for the table.
     *
     * @return whether or not this column is part of the key for the table
     */
    public boolean isPartOfKey()
    {
        return _partOfKey;
    }

    /**
     * Sets whether or not this column is a part of the key for the table.
     *
     * @param partOfKey whether or not this column is part of the key for the table
     */
    public void setPartOfKey(boolean partOfKey)
    {
        _partOfKey = partOfKey;
    }

    /**
     * Returns the number of digits after the decimal point.
     *
     * @return the number of digits after the decimal point
     */
    public int getPrecision()
    {
        return _precision;
    }

    /**
     * Sets the number of digits after the decimal point.
     *
     * @param precision  the number of digits after the decimal point
     */
    public void setPrecision(int precision)
    {
        _precision = precision;
    }

    /**
     * Returns whether or not this column has to have a value (is required).
     *
     * @return whether or not this column has to have a value (is required)
     */
    public boolean isRequired()
    {
        return _required;
    }

    /**
     * Sets whether or not this column has to have a value (is required).
     *
     * @param required whether or not this column has to have a value (is required)
     */
    public void setRequired(boolean required)
    {
        _required = required;
    }

    /**
     * Returns the size of this column (i.e. 50 if a varchar(50)) - also the size
     * of the number if a float or double.
     *
     * @return the size of this column (i.e. 50 if a varchar(50))
     */
    public int getSize()
    {
        return _size;
    }

    /**
     * Sets the size of this column (i.e. 50 if a varchar(50)).
     *
     * @param size the size of this column (i.e. 50 if a varchar(50))
     */
    public void setSize(int size)
    {
        _size = size;
    }
}
