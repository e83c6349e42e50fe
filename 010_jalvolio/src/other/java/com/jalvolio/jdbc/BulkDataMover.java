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
 * Copies rows from a source SELECT into a target INSERT in batches on one pooled connection,
 * committing once at the end.
 */
public abstract class BulkDataMover {

    protected BulkDataMover() {
    }

    /**
     * Provides the SQL SELECT statement used to extract source data.
     *
     * @return the SQL SELECT statement used to extract source data.
     *
     */
    protected abstract String getSourceSelect();

    /**
     * Provides the SQL INSERT statement used to insert the data into the
     * target.
     *
     * @return the SQL INSERT statement used to insert the data into the
     * target.
     *
     */
    protected abstract String getTargetInsert();

    /**
     * Provides the number of columns actually inserted into the target table.
     *
     * @return the number of columns actually inserted into the target table.
     *
     */
    protected abstract int getInsertColumnCount();

    public void execute() throws PersistenceException {

        String sourceSelect = getSourceSelect();
        String targetInsert = getTargetInsert();

        Connection con = PersistenceService.getInstance().getConnection();
        Statement stmt = null;
        PreparedStatement prepStmt = null;
        java.sql.ResultSet rs = null;
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sourceSelect);
            prepStmt = con.prepareStatement(targetInsert);
            // Columns 1..count of the select are bound to the same positions in the insert, so the
            // select must list them in insert order.
            int numInsertColumns = getInsertColumnCount();
            int batchCount = 0;
            while (rs.next()) {
                for (int colIndex = 1; colIndex <= numInsertColumns; colIndex++) {
                	copyData(rs, prepStmt, colIndex);                
                }
                prepStmt.addBatch();
                // Flushes after rows 101, 201 and so on (batchCount 100, 200), skipping the flush
                // when batchCount is 0.
                if (batchCount > 0 && batchCount % 100 == 0) {
                    prepStmt.executeBatch();
                }
                batchCount++;
            }
            // Sends the remaining rows; a source with no rows still reaches this and the commit.
            prepStmt.executeBatch();
            // On SQLException nothing is rolled back here, and the connection is never returned to
            // the pool in this method.
            con.commit();
        } catch (SQLException e) {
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
    
    protected void copyData(java.sql.ResultSet rs, PreparedStatement prepStmt, int colIndex) throws SQLException {
    	// On DB2 a CLOB is bound as the result of its toString() instead of the Clob object
    	// itself.
    	if (DatabaseDialect.getDialect() == DatabaseDialect.DB2 && rs.getObject(colIndex) instanceof Clob) {
        	prepStmt.setObject(colIndex, rs.getObject(colIndex).toString());
    	} else {
    		prepStmt.setObject(colIndex, rs.getObject(colIndex));
    	}
    }
}
