package com.jalvolio.jdbc;

import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract super class for bulk data moves.
 * An instance of this class requires two things from its subclasses -
 * a select statement and an insert statement to which the result set rows
 * will be moved.
 */
public abstract class BulkDataMover {

    /**
     * Constructor.
     */
    protected BulkDataMover() {
        super();
    }

    /**
     * Get the select statement (source) which returns the data to be moved.
     * @return the source select statement
     */
    protected abstract String getSourceSelect();

    /**
     * Get the insert statement (target) to which the data is to be moved.
     * @return the target insert statement
     */
    protected abstract String getTargetInsert();

    /**
     * Get the number of columns copied from each source row into the insert statement.
     * @return the number of columns to copy
     */
    protected abstract int getInsertColumnCount();

    /**
     * Move data from the source to the target.
     *
     * @throws PersistenceException if anything goes wrong.
     * This will most likely be a SQLException wrapped inside a PersistenceException.
     */
    public void execute() throws PersistenceException {

        // Subclasses supply the statements; the insert must have at least getInsertColumnCount
        // parameters, matched by position to the select columns.
        String sourceSelect = getSourceSelect();

        String targetInsert = getTargetInsert();

        // The connection is never closed here, only its statements and result set.
        Connection con = PersistenceService.getInstance().getConnection();
        Statement stmt = null;
        PreparedStatement prepStmt = null;
        java.sql.ResultSet rs = null;
        
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sourceSelect);

            prepStmt = con.prepareStatement(targetInsert);
            final int numInsertColumns = getInsertColumnCount();
            
            // Rows are batched; batchCount counts rows already added before this one, so batches
            // run after the 101st row, then every 100 rows after that.
            for (int batchCount = 0; rs.next(); batchCount++) {
                for (int colIndex = 1; colIndex <= numInsertColumns; colIndex++) {
                    copyData(rs, prepStmt, colIndex);
                }
                prepStmt.addBatch();
                if (batchCount > 0 && batchCount % 100 == 0) {
                    prepStmt.executeBatch();
                }
            }
            // Flushes the final partial batch; with an empty source this runs an empty batch and
            // still commits.
            prepStmt.executeBatch();
            // Commits once at the end, so the move relies on the connection not being in
            // auto-commit mode.
            con.commit();

        } catch (SQLException e) {
            // A failure leaves earlier batches executed but uncommitted; nothing here rolls them
            // back.
            throw new PersistenceException(e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            }
            if (prepStmt != null) {
                try {
                    prepStmt.close();
                } catch (SQLException e) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {                    
                }
            }
        }
    }
    
    /*
     * Special DB2 handling is needed for the Clob datatype. setObject for 
     * Clob in DB2 requires string argument. 
     */
    protected void copyData(java.sql.ResultSet rs, PreparedStatement prepStmt, int colIndex) throws SQLException {
        // On DB2 a Clob value is passed on as its toString() text, since setObject there needs a
        // string for Clob columns.
        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2 && rs.getObject(colIndex) instanceof Clob) {
            prepStmt.setObject(colIndex, rs.getObject(colIndex).toString());
        } else { 
            prepStmt.setObject(colIndex, rs.getObject(colIndex));
        }
    }
}
