/*
 * Loads a table's seed rows from a CSV resource and inserts them once for each account that owns
 * data in that table. The constructor resolves the table metadata and finds the column that
 * references APPLICATION_ACCOUNT. It then maps each CSV header name to a column and registers the
 * customer column and the asterisk-marked columns as constraints with SeedDataReader. synchronize
 * later rereads the file, builds the list of account ids, and hands every row, with its account id
 * filled in, to SeedDataReader.insertSeedData. The file is therefore read twice: once for its
 * header and once for its rows.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.install.handler.SeedDataReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableSeedData extends SeedData {
    private TableDefinition _table;
    /**
     * Keyed by the raw header text, asterisk included, so that row.getString can look up values by
     * the same name.
     */
    private Map<String, ColumnDefinition> _columnsByName = new HashMap<String, ColumnDefinition>();
    /**
     * This is the first column referencing APPLICATION_ACCOUNT, or null when the table has none;
     * with null, the rows are inserted once with a null account id.
     */
    private ColumnDefinition _customerIdCol;
    /**
     * Taken from a DefaultDatasetSecurityManager; when true, a null account id is seeded in
     * addition to the real ones.
     */
    private boolean _customerIdColAllowsNull = false;

    public TableSeedData(String tableName) {
        _table = MetadataManager.getInstance().getTable(tableName);
        
        TableDefinition appAcctTable = MetadataManager.getInstance().getTable("APPLICATION_ACCOUNT");
        
        int numColumns = _table.getColumnCount();
        for (int i=0; i<numColumns; i++) {
            ColumnDefinition col = _table.getColumn(i);
            // Only the first matching column is kept; any later column that references
            // APPLICATION_ACCOUNT is ignored.
            if (_customerIdCol == null && col.getReferences() == appAcctTable) {
                _customerIdCol = col;
            }
        }
        
        BusinessObjectDefinition<? extends Persistent> bod =
                MetadataManager.getInstance().getBusinessObjectDefinition(tableName);
        // Every seeded table must map to a business object, because its security manager decides
        // whether null-account rows are seeded.
        if (bod == null) {
            throw new RMRuntimeException("No business object found mapped to " + tableName + "!");
        }
        DatasetSecurityManager secMgr = bod.getSecurityManager();
        if (secMgr != null && secMgr instanceof DefaultDatasetSecurityManager) {
            _customerIdColAllowsNull = ((DefaultDatasetSecurityManager) secMgr).isOptional();
        }
        
        InputStream is = getStream();
        CsvIterator iter = null;
        try {
            // Only the header is used here; the data rows are read again later by readSeedData.
            iter = new CsvIterator(is, true, ',');
            if (!iter.hasNext()) {
                throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath());
            }
            FileHeader header = iter.getHeader();
            List<ColumnDefinition> uniqueColumns = new ArrayList<ColumnDefinition>();
            // The asterisk is stripped to find the column: for headers NAME*,DESCRIPTION, both map
            // to the columns NAME and DESCRIPTION, and only NAME is added to uniqueColumns.
            for (String columnName : header.keySet()) {
                ColumnDefinition column =
                        _table.getColumn(StringUtil.replace(columnName, "*", ""));
                _columnsByName.put(columnName, column);
                if (columnName.indexOf("*") != -1) {
                    uniqueColumns.add(column);
                }
            }
            // A file without any starred column is rejected.
            if (uniqueColumns.isEmpty()) {
                throw new RMRuntimeException(
                        "Seed data does not specify any unique columns (using an asterisk): "
                        + getSeedDataPath());
            }
            // When a customer column exists, it is registered as a constraint along with the
            // starred columns, since each account gets its own copy of every row.
            if (_customerIdCol != null) {
                SeedDataReader.addConstraint(_table.getName(), _customerIdCol.getName());
            }
            for (ColumnDefinition uniqueColumn : uniqueColumns) {
                SeedDataReader.addConstraint(_table.getName(), uniqueColumn.getName());
            }
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);
        }
        finally {
            // Both the iterator and the stream are closed; an IOException while closing the stream
            // is swallowed, so it cannot replace an earlier exception.
            if (iter != null) {
                iter.close();
            }
            try {
                is.close();
            }
            catch (IOException e) {
            }
        }
    }
    /**
     * Throws with the path in the message instead of returning null.
     */
    private InputStream getStream() {
        InputStream is = StreamUtil.getStream(getSeedDataPath());
        if (is == null) {
            throw new RMRuntimeException("Seed data not found: " + getSeedDataPath());
        }
        return is;
    }
    /**
     * The path is derived from the table name: table ACCOUNT_TYPE reads
     * com/jalvolio/version/install/seeddata/ACCOUNT_TYPE.csv.
     */
    private String getSeedDataPath() {
        return "com/jalvolio/version/install/seeddata/" + _table.getName() + ".csv";
    }
    /**
     * Account ids are queried once and the file is read once, then every row is inserted for each
     * id in turn.
     */
    @Override
    public void synchronize() throws RMException {
        List<String> aaIdList = getCustomerIdList();
        List<FileRow> rows = readSeedData();
        
        for (String aaId : aaIdList) {
            synchronize(aaId, rows);
        }
    }
    /**
     * Uses a fresh SeedDataReader for each account; each row becomes a column-to-value map that is
     * inserted with the flag set to true.
     */
    private void synchronize(String aaId, List<FileRow> rows) throws RMException {
        SeedDataReader seedDataReader = new SeedDataReader();
        for (FileRow row : rows) {
            // Each row gets a new map, so no values carry over from the previous row.
            Map<ColumnDefinition, String> columnMap = new HashMap<ColumnDefinition, String>();
            
            // The account id is put first; if a header maps to this same column, the loop below
            // overwrites it with the file's value.
            if (_customerIdCol != null) {
                columnMap.put(_customerIdCol, aaId);
            }
            
            for (String columnName : _columnsByName.keySet()) {
                ColumnDefinition column = _columnsByName.get(columnName);
                String value = row.getString(columnName);
                columnMap.put(column, value);
            }
            seedDataReader.insertSeedData(_table, columnMap, true);
        }
    }
    private List<String> getCustomerIdList() {
        List<String> aaIdList = new ArrayList<String>();
        if (_customerIdCol != null) {
            // Queries APPLICATION_ACCOUNT for distinct values of the column named like the
            // customer column, excluding the System and unit-test accounts.
            ResultSet rs = JDBCUtil.executeQuery(
                    "SELECT DISTINCT " + _customerIdCol.getName()
                    + " FROM APPLICATION_ACCOUNT WHERE COMPANY_NAME != '" + "System"
                    + "' AND COMPANY_NAME != '" + "unit-test" + "'");
            int numAaIds = rs.getRowCount();
            for (int i=0; i<numAaIds; i++) {
                aaIdList.add(rs.getRow(i).getString(0));
            }
        }
        // Appends one null entry when there is no customer column or the column may be null;
        // contains(null) stops a second null being added. For example, an optional column with ids
        // A1 and A2 gives [A1, A2, null].
        if (_customerIdCol == null || _customerIdColAllowsNull) {
            if (!aaIdList.contains(null)) {
                aaIdList.add((String) null);
            }
        }
        return aaIdList;
    }
    /**
     * Reads every data row into memory; an empty iterator or an IOException becomes an
     * RMRuntimeException that names the path.
     */
    private List<FileRow> readSeedData() {
        InputStream is = getStream();
        CsvIterator iter = null;
        try {
            iter = new CsvIterator(is, true, ',');
            if (!iter.hasNext()) {
                throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath());
            }
            List<FileRow> rows = new ArrayList<FileRow>();
            while (iter.hasNext()) {
                rows.add(iter.next());
            }
            return rows;
        }
        catch (IOException e) {
            throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath(), e);
        }
        finally {
            if (iter != null) {
                iter.close();
            }
            try {
                is.close();
            }
            catch (IOException e) {
            }
        }
    }
}
