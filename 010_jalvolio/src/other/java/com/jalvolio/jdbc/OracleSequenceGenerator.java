/*
 * Hands out ranges of ids drawn from a named Oracle sequence. The constructor looks up the
 * sequence's INCREMENT_BY once in USER_SEQUENCES, matching the name case-insensitively. Each
 * getNextBatch call then fetches a single NEXTVAL and widens it into a range that spans that
 * increment. Both borrow a pooled connection, close the statement and return the connection in
 * finally blocks, and rethrow any SQLException wrapped in RMRuntimeException.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Sequence generator for Oracle which returns numbers from a named Oracle sequence.
 *
 */

public class OracleSequenceGenerator extends SequenceGenerator {

   private static final Logger s_log =
      Logger.getLogger(OracleSequenceGenerator.class.getName());
   
   /**
    * Read once in the constructor, it sets how many ids each batch holds.
    */
   private int _incrementBy;
   
   public OracleSequenceGenerator(String sequenceName) {
      super(sequenceName);
      if (s_log.isDebugEnabled()) {
         s_log.debug("Initializing sequence generator for '" + sequenceName + "'");
      }
      Connection con = null;
      Statement stmt = null;
      try {
         con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
         PreparedStatement ps = con.prepareStatement("SELECT INCREMENT_BY " +
                                                     "FROM USER_SEQUENCES " + 
                                                     "WHERE UPPER(SEQUENCE_NAME) = ?");
         // Kept in stmt so the finally block closes it even if binding or the query fails.
         stmt = ps;
         ps.setString(1, sequenceName.toUpperCase());
         
         // The wrapper reads every row and closes the JDBC result set, and it stores column names
         // in uppercase, so the lookup by "INCREMENT_BY" below finds the column.
         ResultSet rs = new ResultSet(ps.executeQuery());
         // Zero rows means no sequence of that name exists for the current user. Since both sides
         // are uppercased, more than one row can match only if several names differ just in case,
         // and that is rejected too.
         if (rs.getRowCount() != 1) {
            throw new RMRuntimeException("User sequence '" + sequenceName + "' has not been created!");
         }
         
         _incrementBy = rs.getRow(0).getInt("INCREMENT_BY");
         if (s_log.isDebugEnabled()) {
            s_log.debug("SequenceGenerator for '" + sequenceName + "' initialized, incrementBy " + _incrementBy);
         }
      } catch (SQLException e) {
         throw new RMRuntimeException(e);
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException e) {
               // ignore
            }
         }
         if (con != null) {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
         }         
      }      
   }
   
   @Override
   protected SequenceBatch getNextBatch() {
      Connection con = null;
      Statement stmt = null;
      try {
         s_log.debug("getting next batch of sequences for " + getSequenceName() + " (increment by is set to " + _incrementBy + ")");
         con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
         stmt = con.createStatement();
         
         // The name is concatenated because a sequence name cannot be a bind parameter.
         String sql = "SELECT " + getSequenceName() + ".NEXTVAL FROM DUAL";
         if (s_log.isDebugEnabled()) {
            s_log.debug(sql);
         }
         ResultSet rs = new ResultSet(stmt.executeQuery(sql));
         // Reads the first column by index. A value that is not a Long is parsed from its string
         // form, and an unparseable value gives 0.
         long firstSequenceLong = rs.getRow(0).getLong(0);
         if (getSequenceName().equalsIgnoreCase("CDR_SEQ")) {
            s_log.debug(" First Sequence Long ..."+firstSequenceLong);
         }
         // the batch covers the whole increment of the sequence
         long lastSequenceLong = firstSequenceLong + _incrementBy - 1;
         // With NEXTVAL 101 and an increment of 20, the batch is 101..120, and the next call's
         // NEXTVAL is 121.
         return new SequenceBatch(firstSequenceLong, lastSequenceLong);
      } catch (SQLException e) {
         throw new RMRuntimeException(e);
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException e) {
               // ignore
            }
         }
         if (con != null) {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
         }         
      }      
   }

}
