/*
 * Copies a JDBC result into memory so the connection can be returned right away. The constructor
 * records uppercased column names (labels on DB2) and their SQL types, builds one Row per cursor
 * position, and closes the JDBC result set in finally. Lookups by name uppercase the argument and
 * throw when the column is absent.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Used to hold data retrieved from the database without holding the database
 * connection open.
 */
public class ResultSet implements Serializable
{
    private static final Logger s_log = Logger.getLogger(ResultSet.class.getName());

    private ArrayList<Row> _rows = new ArrayList<Row>();
    /**
     * _columnNames and _columnTypes are parallel: entry i, counted from zero, describes JDBC
     * column i + 1.
     */
    private ArrayList<String> _columnNames = new ArrayList<String>();
    private ArrayList<Integer> _columnTypes = new ArrayList<Integer>();

    /**
     * Keeps the given list itself as the column list and leaves _columnTypes empty, so
     * getColumnType has no entries here; rows come in through addRow.
     */
    public ResultSet(ArrayList<String> columnNames)
    {
        _columnNames = columnNames;
    }

    public ResultSet(java.sql.ResultSet rs ) throws SQLException {
        this(rs,false);
    }

    public ResultSet(java.sql.ResultSet rs, boolean quiet) throws SQLException
    {
        // Start time used only for the debug timing message.
        long t0 = System.currentTimeMillis();
        try
        {
            ResultSetMetaData rsmd = rs.getMetaData();
            int numColumns = rsmd.getColumnCount();
            for(int i = 1; i <= numColumns; i++)
            {
                String columnName = rsmd.getColumnName(i);
                if(DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                {
                    // on DB2 use the column label, which carries the alias
                    columnName = rsmd.getColumnLabel(i);
                }

                // Names are stored uppercased so getColumnIndex can match them case-insensitively.
                _columnNames.add(columnName.toUpperCase());
                _columnTypes.add(new Integer(rsmd.getColumnType(i)));
            }
            while(rs.next())
            {
                _rows.add(new Row(this, numColumns, rs));
            }
            long t1 = System.currentTimeMillis();
            if(!quiet && s_log.isDebugEnabled())
            {
                s_log.debug("Fetched " + _rows.size() + " rows in " + (t1 - t0) + "ms");
            }
        }
        finally
        {
            try
            {
                // Closed in finally even when reading metadata or rows fails; close errors are
                // ignored so the original exception propagates.
                rs.close();
            }
            catch(SQLException e)
            {
                // ignore.
            }
        }
    }

    /**
     * Exact, case-sensitive match, unlike getColumnIndex, so callers must pass the uppercased
     * name.
     */
    boolean containsColumn(String columnName)
    {
        return _columnNames.contains(columnName);
    }

    int getColumnIndex(String columnName)
    {
        int index = _columnNames.indexOf(columnName.toUpperCase());
        if(index == -1)
        {
            throw new RMRuntimeException("Column '" + columnName + "' not found in result set: " + _columnNames);
        }
        else
        {
          return index;
        }
    }

    int getColumnType(int index)
    {
        return _columnTypes.get(index).intValue();
    }

    public int getRowCount()
    {
        return _rows.size();
    }

    public Row getRow(int index)
    {
        return _rows.get(index);
    }

    public void addRow(Row row)
    {
        _rows.add(row);
    }

    /**
     * Returns the internal list, not a copy.
     */
    public ArrayList<String> getColumnNames()
    {
        return _columnNames;
    }
}
