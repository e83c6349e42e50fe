/*
 * Reads the DB2 catalog's INCREMENT for one named sequence when the generator is built, then turns
 * each NEXTVAL into an inclusive range of that many ids. The constructor and getNextBatch follow
 * the same pattern: borrow a pooled connection, run one query, close the statement, and return the
 * connection in a finally block. Any SQLException is rethrown wrapped in RMRuntimeException.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Hands out ids in blocks sized by the DB2 sequence's INCREMENT, so one NEXTVAL covers that many
 * ids.
 */
public class DB2SequenceGenerator extends SequenceGenerator {

    private static final Logger s_log = Logger.getLogger(DB2SequenceGenerator.class.getName());

    /**
     * Set once in the constructor and read by every getNextBatch call as the length of the id
     * block.
     */
    private int _incrementBy;

    public DB2SequenceGenerator(String sequenceName) {

        super(sequenceName);

        if (s_log.isDebugEnabled()) {
            s_log.debug("Initializing sequence generator for '" + sequenceName + "'");
        }

        Connection con = null;
        Statement stmt = null;

        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.createStatement();
            // The name is uppercased to match the catalog; the schema is compared exactly as
            // configured.
            ResultSet rs = new ResultSet(stmt.executeQuery("SELECT INCREMENT"
                                                           + " FROM SYSCAT.SEQUENCES"
                                                           + " WHERE UPPER(SEQNAME) = '" + sequenceName.toUpperCase() + "'"
                                                           + " AND SEQSCHEMA = '" + SchemaManager.getInstance().getSchemaName() + "'"));
            // Exactly one row is required; a missing sequence fails at construction instead of on
            // first use.
            if (rs.getRowCount() != 1) {
                throw new RMRuntimeException("User sequence '" + sequenceName + "' has not been created!");
            }
            // Read by column name from the single row checked above.
            _incrementBy = rs.getRow(0).getInt("INCREMENT");
            if (s_log.isDebugEnabled()) {
                s_log.debug("SequenceGenerator for '" + sequenceName + "' initialized, incrementBy " + _incrementBy);
            }
        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            if (stmt != null) {
                try {
                    // Close failures are ignored so they neither mask the exception in flight nor
                    // stop the connection from being returned below.
                    stmt.close();
                } catch (SQLException e) {
                }
            }
            if (con != null) {
                // Returned in finally, so the pooled connection is released even when the lookup
                // fails or the sequence is missing.
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }

    protected SequenceBatch getNextBatch() {

        Connection con = null;
        Statement stmt = null;

        try {
            s_log.debug("getting next batch of sequences for " + getSequenceName() + " (increment by is set to " + _incrementBy + ")");

            // Each batch borrows its own connection, but only one query is issued per block of
            // ids.
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.createStatement();

            String sql = "SELECT " + getSequenceName() + ".NEXTVAL FROM DUAL";
            if (s_log.isDebugEnabled()) {
                s_log.debug(sql);
            }
            ResultSet rs = new ResultSet(stmt.executeQuery(sql));

            // Example: NEXTVAL 41 with increment 20 gives ids 41 to 60 inclusive.
            long firstSequence = rs.getRow(0).getLong(0);
            // Subtracting one keeps the range inclusive; with an increment of 1, the first and
            // last ids are equal and the batch holds a single id.
            long lastSequence = firstSequence + _incrementBy - 1;

            return new SequenceBatch(firstSequence, lastSequence);
        } catch (SQLException e) {
            // The checked exception is wrapped, so callers of getNextBatch see only unchecked
            // failures.
            throw new RMRuntimeException(e);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                }
            }
            if (con != null) {
                // Returned with commit, since NEXTVAL has advanced the sequence anyway.
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }

    }

}
