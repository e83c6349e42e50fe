package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * <p/>
 * TableDefinition wraps a <tt>com.jalvolio.adf.TableDefinition</tt> and provides functionality
 * to generate DDL statements for metadata-driven table creation.
 *  
 */
public class TableDefinition implements Comparable<TableDefinition>, Serializable {

    private String _name;
    private String _sequenceName;
    private int _sequenceIncrementBy;
    private String _indexesInMetadata;
    private ArrayList<ColumnDefinition> _columns = new ArrayList<ColumnDefinition>();

    /**
     * Used to determine if metadata extension is defined in the ADF
     */
    private boolean _isDefinedInMetadata = true;

    /**
     * Wraps a com.jalvolio.adf.TableDefinition with metadata
     *
     * @param table - com.jalvolio.adf.TableDefinition
     */
    public TableDefinition(com.jalvolio.adf.TableDefinition table) {
        this._name = table.getName();

        this._indexesInMetadata = table.getIndexes();

        this._sequenceName = table.getSequenceName();
        this._sequenceIncrementBy = table.getSequenceIncrementBy();
        List columns = table.getColumns();
        int numColumns = columns.size();
        for (int i = 0; i < numColumns; i++) {
            this._columns.add(new ColumnDefinition(this, (com.jalvolio.adf.ColumnDefinition) columns.get(i)));
        }

        // Ensure columns are in ascending order by position        
        Collections.sort(_columns);
    }

    /**
     * Creates metadata extension of a metadata-defined table. Should be
     * used when creating a new table.
     *
     * @param name - table name
     */
    public TableDefinition(String name) {
        this._name = name;
        // A new table gets a sequence named after it with increment 1; e.g. table "ASSET" gets
        // "ASSET_SEQ". Columns start empty and are added through addColumn.
        this._sequenceName = name + "_SEQ";
        this._sequenceIncrementBy = 1;
    }

    public String getName() {
        return _name;
    }

    public String getSequenceName() {
        return _sequenceName;
    }

    public void setSequenceName(String sequenceName) {
        this._sequenceName = sequenceName;
    }

    public int getSequenceIncrementBy() {
        return _sequenceIncrementBy;
    }

    public int getColumnCount() {
        return _columns.size();
    }

    public ColumnDefinition getColumn(int index) {
        return _columns.get(index);
    }

    public void setIsDefinedInMetadata(boolean value) {
        this._isDefinedInMetadata = value;
    }

    public boolean isDefinedInMetadata() {
        return _isDefinedInMetadata;
    }

    /**
     * Adds column to table
     *
     * @param column - <tt>ColumnDefinition</tt> to be added
     */
    public void addColumn(ColumnDefinition column) {
        // Duplicate names are compared case-insensitively and are silently ignored, so "Cost" is
        // not added when "COST" already exists.
        if (isColumnDefined(column.getName()) == false) {
            _columns.add(column);
            // The list is re-sorted after every insert so that index-based getColumn(int) and the
            // generated DDL keep columns in position order.
            Collections.sort(_columns);
        }
    }

    /**
     * Returns all the columns that are part of the key
     *
     * @return ArrayList
     */
    public ArrayList<ColumnDefinition> getKeyColumns() {
        // Key columns come back in the table's column order, which then fixes the column order
        // inside PRIMARY KEY(...) and in foreign key reference lists.
        ArrayList<ColumnDefinition> keyColumns = new ArrayList<ColumnDefinition>();

        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            if (getColumn(i).isPartOfKey()) {
                keyColumns.add(getColumn(i));
            }
        }
        return keyColumns;
    }

    /**
     * Returns the DDL statement used to create the table
     *
     * @return DDL statement
     */
    public String getCreateDDL() {

        return getCreateDDL(true);
    }

    /**
     * Returns the DDL statement used to create the table
     *
     * @param includeFkConstraints if foreign key constraints should be output along with create statement
     * @return DDL statement
     */
    public String getCreateDDL(boolean includeFkConstraints) {

        StringBuffer ddl = new StringBuffer();

        ddl.append("CREATE TABLE ");
        ddl.append(this.getName());
        ddl.append(" (\n    ");

        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            ColumnDefinition column = getColumn(i);
            String columnName = column.getName().toUpperCase().trim();

            if (i > 0) {
                ddl.append(",\n    ");
            }
            ddl.append(columnName);
            ddl.append(" ");
            ddl.append(column.getDdlType());
            // 	This only pertains to SqlServer.  If a key field is not character-typed and a
            //  single key column exists in a table, the field should be an IDENTITY field.
            if ((!getName().equalsIgnoreCase("property") && !getName().equalsIgnoreCase("UserDepartment"))
                    && (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
                    && (column.isPartOfKey() && (getKeyColumns().size() == 1))
                    && !(column.getType() == Types.CHAR) && !(column.getType() == Types.VARCHAR)) {
                ddl.append(" IDENTITY(1,1)");
            }
            if (column.isNullable()) {
                ddl.append(" NULL");
            } else {
                ddl.append(" NOT NULL");
            }
        }

        // Add key constraint
        ddl.append(",\n    PRIMARY KEY(");
        // keyColCounter only decides when a ", " separator is needed and whether any key column
        // was written at all.
        int keyColCounter = 0;
        Iterator<ColumnDefinition> iterator = getKeyColumns().iterator();
        ColumnDefinition keyCol = null;
        while (iterator.hasNext()) {

            keyCol = iterator.next();
            if (keyColCounter > 0) {
                ddl.append(", ");
            }
            ddl.append(keyCol.getName().toUpperCase());
            keyColCounter++;
        }

        // With no key columns the marker text is written into the statement on purpose, so the
        // database rejects the CREATE TABLE instead of building a table with no key.
        if (keyColCounter == 0) {
            ddl.append("NO_PRIMARY_KEYS_DEFINED_IN_METADATA!");
        }
        ddl.append(")");

        // Add foreign key constraints, except for MySQL
        if (includeFkConstraints && (DatabaseDialect.getDialect() != DatabaseDialect.MYSQL)) {
            String fkDDL = getForeignKeyDDL();
            if (fkDDL != null) {
                ddl.append(",\n");
                ddl.append(fkDDL);
            }
        }

        // This closes the parenthesis opened after the table name. The PRIMARY KEY clause closed
        // its own parenthesis earlier.
        ddl.append(")");

        return ddl.toString();
    }

    /**
     * Returns the FK columns delmited by a ";"
     *
     * @return String
     */
    public String getFKColumnNames() {
        StringBuilder ret = new StringBuilder();
        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            ColumnDefinition col = getColumn(i);

            TableDefinition refTable = col.getReferences();
            if (refTable != null) {
                ret.append(col.getName().trim().toUpperCase());
                ret.append(";");
            }
        }
        if (ret.length() > 0) {
            // Drops the trailing ';', so columns A and B give "A;B". A table with no foreign key
            // columns gives an empty string, not null.
            ret.setLength(ret.length() - 1);
        }
        return ret.toString();
    }

    /**
     * Returns list of ALTER TABLE DDL statements to add foreign key constraints
     *
     * @return List<String>
     */
    public List<String> getAddForeignKeyDDL() {

        ArrayList<String> fkDdl = new ArrayList<String>();

        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            ColumnDefinition col = getColumn(i);

            TableDefinition refTable = col.getReferences();
            if (refTable != null) {
                // One ALTER statement is built per referencing column, e.g. "ALTER TABLE ORDERS
                // ADD FOREIGN KEY (CUST_ID) REFERENCES CUSTOMER(ID)".
                fkDdl.add("ALTER TABLE " + getName() + " ADD " + getForeignKeyDdl(col));
            }
        }

        return fkDdl;
    }

    /**
     * Returns the foreign key (FK) DDL
     *
     * @return foreign key DDL
     */
    private String getForeignKeyDDL() {

        StringBuffer fkDdl = new StringBuffer();

        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            ColumnDefinition col = getColumn(i);

            TableDefinition refTable = col.getReferences();
            if (refTable != null) {
                if (fkDdl.length() > 0) {
                    fkDdl.append(",\n");
                }
                fkDdl.append(getForeignKeyDdl(col));
            }
        }

        if (fkDdl.length() == 0) {
            // Returns null instead of an empty string so getCreateDDL can skip the separator
            // entirely.
            return null;
        } else {
            return fkDdl.toString();
        }
    }

    /**
     * Formats a ColumnDefinition into FK DDL syntax
     *
     * @param col - ColumnDefinition
     * @return foreign key (FK) DDL syntax
     */
    private static String getForeignKeyDdl(ColumnDefinition col) {

        StringBuffer fkDdl = new StringBuffer();

        TableDefinition references = col.getReferences();

        fkDdl.append("FOREIGN KEY (");
        fkDdl.append(col.getName().trim().toUpperCase());
        fkDdl.append(") REFERENCES ");
        fkDdl.append(references.getName().trim().toUpperCase());
        fkDdl.append("(");

        int colCounter = 0;

        Iterator<ColumnDefinition> iterator = references.getKeyColumns().iterator();
        ColumnDefinition keyCol = null;
        while (iterator.hasNext()) {
            keyCol = iterator.next();
            if (colCounter > 0) {
                fkDdl.append(", ");
            }
            fkDdl.append(keyCol.getName().trim().toUpperCase());
            colCounter++;
        }
        fkDdl.append(")");

        if (col.isFkOnDeleteCascade()) {
            fkDdl.append(" ON DELETE CASCADE");
        }
        return fkDdl.toString();
    }

    /**
     * Returns the DDL to create the sequence that will be
     * used when inserting table records
     *
     * @return create sequence DDL
     */
    public String getCreateSequenceDDL() {

        String ddl = null;

        // A null or blank sequence name gives null, meaning no sequence should be created.
        if (getSequenceName() != null && getSequenceName().trim().length() > 0) {
            StringBuffer sequenceDdl = new StringBuffer();
            sequenceDdl.append("CREATE SEQUENCE ");
            sequenceDdl.append(getSequenceName().trim());
            sequenceDdl.append(" INCREMENT BY ");

            int incrementBy = getSequenceIncrementBy();
            // An increment of zero or less is raised to 1, so a table built from ADF data with no
            // increment still gets a valid sequence.
            if (incrementBy < 1) {
                incrementBy = 1;
            }

            sequenceDdl.append(incrementBy);
            // The START WITH / NOMAXVALUE / NOCYCLE / CACHE options follow Oracle sequence syntax.
            sequenceDdl.append(" START WITH 1 NOMAXVALUE NOCYCLE CACHE 20");

            ddl = sequenceDdl.toString();
        }

        return ddl;
    }

    /**
     * Checks if column is defined on table
     *
     * @param columnName - column name
     * @return true if column is defined
     */
    public boolean isColumnDefined(String columnName) {
        // Check if column with the same name exists
        int numColumns = getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            if (getColumn(i).getName().equalsIgnoreCase(columnName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the <tt>com.jalvolio.metadata.ColumnDefinition</tt> metadata for the specified column
     *
     * @param columnName - column name
     * @return <tt>ColumnDefinition</tt>
     */
    public ColumnDefinition getColumn(String columnName) {
        int numColumns = this.getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            if (this.getColumn(i).getName().equalsIgnoreCase(columnName))
                return this.getColumn(i);
        }
        // Unlike isColumnDefined, a missing name throws instead of returning a false or null
        // result.
        throw new RMRuntimeException("Column \"" + columnName + "\" not found in table " + this.getName() + "!");
    }

    /**
     * Returns formatted String representation of object
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Used for sorting in ascending order by table name
     */
    public int compareTo(TableDefinition that) {
        // A null argument compares as equal rather than throwing. Names are compared
        // case-sensitively, unlike the column lookups.
        if (that == null) return 0;
        return this.getName().compareTo(that.getName());
    }

    public String getIndexesInMetadata() {
        return _indexesInMetadata;
    }

    /**
     * Checks for any new columns that have been added to the ADF. If found,
     * adds these column definitions to the table.
     *
     * @param aTable - data definition from the ADF
     */
    public void updateFrom(com.jalvolio.adf.TableDefinition aTable) {

        List columns = aTable.getColumns();
        int numColumns = columns.size();
        for (int i = 0; i < numColumns; i++) {
            com.jalvolio.adf.ColumnDefinition aColumn = (com.jalvolio.adf.ColumnDefinition) columns.get(i);

            // Check if column with the same name doesn't exist and then add to column list
            if (!isColumnDefined(aColumn.getName())) {
                // Only columns that are missing by name are added. Columns that already exist keep
                // their current definitions, and nothing is ever removed.
                this._columns.add(new ColumnDefinition(this, aColumn));
            }
        }
        //Ensure columns are in ascending order by position        
        Collections.sort(_columns);
    }

    /**
     * Replaces this <tt>TableDefinition</tt> with a proxy holding only the table name during serialization.
     *
     * @return proxy - TableDefinitionProxy
     * @throws ObjectStreamException
     */
    private Object writeReplace() throws ObjectStreamException {
        // Only the name is written to the stream. On read, the proxy resolves back through
        // MetadataManager, so the table must already be registered there under that name.
        return new TableDefinitionProxy(this.getName());
    }

    /**
     * Proxy object that can be used to swap out when <tt>TableDefinition</tt> serialization is performed.
     */
    private static class TableDefinitionProxy implements Serializable {

        private String _tableName;

        /**
         * Used when swapping out a <tt>TableDefinition</tt> instance. At runtime, the
         * <tt>readResolve()</tt> method will be invoked to swap the proxy with a <tt>TableDefinition</tt> instance.
         *
         * @param tableName - table name
         */
        private TableDefinitionProxy(String tableName) {
            this._tableName = tableName;
        }

        /**
         * Used to swap out a <tt>TableDefinition</tt>
         *
         * @return TableDefinition
         * @throws ObjectStreamException
         */
        private Object readResolve() throws ObjectStreamException {
            // Deserialization returns the shared instance held by MetadataManager for this name,
            // not a copy.
            return MetadataManager.getInstance().getTable(this._tableName);
        }
    }

    /**
     * Get the prefix that will be pre-pended to each index name for this table.  Table names longer
     * than 23 characters are truncated to 23 characters; ADF_CONFIGURED_PROPERTY_BAK has its own prefix.
     *
     * @return - the table prefix to be used for generated index names
     */
    public String getIndexPrefix() {
        String tableName = getName().trim().toUpperCase();
        String prefix = "";

        // This name is 27 characters long and gets its own 19-character prefix instead of the
        // generic 23-character cut.
        if (tableName.equals("ADF_CONFIGURED_PROPERTY_BAK")) {
            prefix = "ADF_CONFIG_PROP_BAK";
        } else if (tableName.length() > 23) {
            // For example, a 30-character name keeps only its first 23 characters. Two names that
            // share their first 23 characters will produce the same prefix.
            prefix = tableName.substring(0, 23);
        } else {
            prefix = tableName;
        }

        return prefix;
    }

    /**
     * Export All the data needed to support the Custom Table/Column compatibility layer
     *
     * @param table
     * @param oos
     * @throws IOException
     */
    public static void exportCustomTable(TableDefinition table, ObjectOutputStream oos) throws IOException {
        // The write order (name, flag, column count, columns) must match importCustomTable
        // exactly. The sequence name, increment and indexes are not written.
        oos.writeObject(table._name);
        oos.writeBoolean(table._isDefinedInMetadata);
        oos.writeInt(table._columns.size());
        for (int i = 0; i < table._columns.size(); i++) {
        	ColumnDefinition.exportCustomColumn(table._columns.get(i), oos);
        }
    }

    /*
    * Import a Custom Table written by exportCustomTable
    * */

    public static TableDefinition importCustomTable(ObjectInputStream ois) throws IOException,
            ClassNotFoundException {

        String name = (String) ois.readObject();

        // The String constructor resets the sequence to NAME_SEQ with increment 1, because those
        // values are not part of the exported data.
        TableDefinition table = new TableDefinition(name);

        table.setIsDefinedInMetadata(ois.readBoolean());

        int size = ois.readInt();

        for (int i = 0; i < size; i++) {

            ColumnDefinition column = ColumnDefinition.importCustomColumn(table, ois);

            // addColumn drops duplicate names, so the table can end up with fewer columns than the
            // count that was read.
            table.addColumn(column);
        }
        return table;

    }
    /*
     * Export All the data needed to support the Custom Table/Column compatibility layer
     * as a Base64 encoded, comma separated string
     * 
     * @param table
     */
    public static String exportCustomTableAsString(TableDefinition table) {
        StringBuffer sb = new StringBuffer();
        // The format is "name,flag,count,col1,col2,...". The import splits on every comma, so the
        // table name and each exported column string must not contain commas.
        sb.append(table._name);
        sb.append(',');
        sb.append(table._isDefinedInMetadata);
        sb.append(',');
        sb.append(table._columns.size());
        if(table._columns.size() > 0){       	        	
        	for ( int i = 0; i < table._columns.size(); i++ ) {
        		sb.append(',');
        		sb.append(ColumnDefinition.exportCustomColumnAsString(table._columns.get(i)));
        	}
        }
        // getBytes() and new String() use the platform default charset, so both ends must share
        // that charset for non-ASCII names to survive.
        return new String(Base64.encodeBase64(sb.toString().getBytes()));
    }

    public static TableDefinition importCustomTableAsString(String encodedString) {
        byte[] bytes = Base64.decodeBase64(encodedString.getBytes());
        String rawString = new String(bytes);
        String[] values = rawString.split(",");
        
        String name = values[0];
        
        boolean isDefinedInMetadata = Boolean.parseBoolean(values[1]);
            
        // Column strings start at index 3. A count larger than the number of fields present throws
        // ArrayIndexOutOfBoundsException.
        int size = Integer.parseInt(values[2]);

        TableDefinition table = new TableDefinition(name);        	
        table.setIsDefinedInMetadata(isDefinedInMetadata);
        
        for (int i = 0; i < size; i++) {
            ColumnDefinition column = ColumnDefinition.importCustomColumnAsString(table, values[i+3]);
            table.addColumn(column);
        }
        
        return table;

    }
}
