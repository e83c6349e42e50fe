/*
 * Reserves blocks of sequence values with an optimistic compare-and-set UPDATE on the sequence's
 * row. getNextBatch reads the current NEXT_VALUE through getCurrentValue, then advances it by the
 * batch size only if it has not changed meanwhile, retrying while no row matches. getCurrentValue
 * creates a missing row, seeding it from the highest key in the table named after the sequence.
 * Each SQL statement takes its own pooled connection, and updates are committed immediately.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/*
 * Hands out sequence values in batches, keeping the next value of each sequence in the SEQUENCE table.
 */
public abstract class SequenceTableSequenceGenerator extends SequenceGenerator {
    /**
     * Values reserved per UPDATE: 500 for LOG_SEQ and CDR_SEQ, 10 for every other sequence; larger
     * batches need fewer round trips.
     */
    private int _batchSize;

    protected SequenceTableSequenceGenerator(String sequenceName) {
        super(sequenceName);
        if(sequenceName.equalsIgnoreCase("LOG_SEQ")) {
            _batchSize = 500;
        }
        else if(sequenceName.equalsIgnoreCase("CDR_SEQ")) {
            _batchSize = 500;
        }
        else {
            _batchSize = 10;
        }
    }

    @Override
    protected SequenceBatch getNextBatch() {
        // These starting values are replaced inside the loop, which always runs at least once.
        long firstSequence = 1;
        long lastSequence = firstSequence + _batchSize - 1;
        long numRowsAffected = 0;
        // Retry until no other process has claimed the same batch in the meantime
        while(numRowsAffected == 0) {
            firstSequence = getCurrentValue();
            long nextValue = firstSequence + _batchSize;
            lastSequence = firstSequence + _batchSize - 1;
            // The NEXT_VALUE condition makes this a compare-and-set: with batch size 10 and
            // NEXT_VALUE 41 it writes 51, and the batch is 41 to 50; if another process moved the
            // value first, no row matches and the loop reads again.
            numRowsAffected = executeUpdate("UPDATE SEQUENCE SET NEXT_VALUE = " + nextValue + " WHERE NAME = '" + getSequenceName() + "' AND NEXT_VALUE = " + firstSequence);
        }
        return new SequenceBatch(firstSequence, lastSequence);
    }

    private int getCurrentValue() {
        ResultSet rs = executeQuery("SELECT NEXT_VALUE FROM SEQUENCE WHERE NAME = '" + getSequenceName() + "'");
        int nextValue = 1;
        // With no row yet, the first batch starts just past the existing keys; for example, a
        // maximum key of 250 gives 251.
        if(rs.getRowCount() == 0) {
            // Seed the sequence from the highest key already in the associated table
            nextValue = getMaxValueFromAssociatedTable() + 1;
            executeUpdate("INSERT INTO SEQUENCE(NAME, NEXT_VALUE) VALUES ('" + getSequenceName() + "', " + nextValue + ")");
        }
        else {
            nextValue = rs.getRow(0).getInt(0);
        }
        return nextValue;
    }

    private int getMaxValueFromAssociatedTable() {
        if(getSequenceName().equalsIgnoreCase("SO_AUX_ID_SEQ"))
        {
            // Start this from zero.
            return 0;
        }

        // The table name is the sequence name up to the first "_SEQ", found case-insensitively:
        // CUSTOMER_ACNT_SEQ gives CUSTOMER_ACNT, which the mapping below turns into
        // CUSTOMER_ACCOUNT.
        int index = getSequenceName().toUpperCase().indexOf("_SEQ");
        // A name without "_SEQ" has no associated table, so the sequence starts at 1.
        if(index == -1) {
            return 0;
        }
        String tableName = getSequenceName().substring(0, index);
        if(tableName.equalsIgnoreCase("ticket")) {
            tableName = "TICKETS";
        }
        else if(tableName.equalsIgnoreCase("customer_acnt")) {
            tableName = "CUSTOMER_ACCOUNT";
        }else if (tableName.equalsIgnoreCase("finance_addit_field")){
            tableName="FINANCE_INVOICE_ADDIT_FIELDS";
        }else if (tableName.equalsIgnoreCase("cost_alloc")){
            tableName="COST_ALLOCATION";
        }else if (tableName.equalsIgnoreCase("ADF_CONFIG_PROP_BAK")){
            tableName="ADF_CONFIGURED_PROPERTY_BAK";
        }
        TableDefinition tableDefn = MetadataManager.getInstance().getTable(tableName);
        List<ColumnDefinition> keyColumns = tableDefn.getKeyColumns();
        // A table without exactly one key column cannot give a single maximum, so the sequence
        // starts at 1.
        if(keyColumns.size() != 1) {
            return 0;
        }
        String keyColumnName = keyColumns.get(0).getName();
        return executeCount("SELECT MAX(" + keyColumnName + ") FROM " + tableName);
    }

    private static int executeUpdate(String sql) {
        Connection con = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            int numRowsAffected = executeUpdate(sql, con);
            // The commit makes the claimed batch visible to other processes before its values are
            // used.
            con.commit();
            return numRowsAffected;
        }
        catch(SQLException e) {
            throw new RMRuntimeException(e);
        }
        finally {
            if(con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }

    private static int executeUpdate(String sql, Connection con) throws SQLException {
        Statement stmt = null;
        try {
            stmt = con.createStatement();
            return stmt.executeUpdate(sql);
        }
        finally {
            if(stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException e) {
                }
            }
        }
    }

    private static ResultSet executeQuery (String sql) {
        Connection con = null;
        Statement stmt = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.createStatement();
            // The wrapper is built before the finally block closes the statement, because closing
            // a JDBC statement also closes its result set.
            return new ResultSet(stmt.executeQuery(sql), true);
        }
        catch(SQLException e) {
            throw new RMRuntimeException(e);
        }
        finally {
            if(stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException e) {
                }
            }

            if(con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }

    /**
     * Expects exactly one row; zero or several rows throw. Returns the first column of that row as
     * an int.
     */
    private static int executeCount(String sql) {
        ResultSet rs = executeQuery(sql);
        if(rs.getRowCount() == 0) {
            throw new RMRuntimeException();
        }
        if(rs.getRowCount() > 1) {
            throw new RMRuntimeException();
        }
        Row row = rs.getRow(0);
        return row.getInt(0);
    }
}
