/*
 * Hands out sequence numbers in batches backed by a SEQUENCE table that holds one NEXT_VALUE row
 * per sequence name. getNextBatch reserves a range by reading the current value and then
 * conditionally advancing it, retrying until no other writer has moved it in between. When a
 * sequence has no row yet, it is seeded from the largest single-column key of the table its name
 * maps to. Each statement runs on its own pooled connection, and each update is committed at once.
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

public abstract class SequenceTableSequenceGenerator extends SequenceGenerator {

  /**
   * Number of values reserved per database round trip; set once in the constructor.
   */
  private int _batchSize;

  protected SequenceTableSequenceGenerator(String sequenceName) {
    super(sequenceName);
    
    // LOG_SEQ and CDR_SEQ reserve 500 values per batch and every other sequence reserves 10, with
    // names matched case-insensitively.
    if (sequenceName.equalsIgnoreCase("LOG_SEQ")) {
      _batchSize = 500;
    }
    else if (sequenceName.equalsIgnoreCase("CDR_SEQ")) {
      _batchSize = 500;
    }
    else{
      _batchSize = 10;
    }
    
  }
  
  @Override
  protected SequenceBatch getNextBatch() {
    long firstSequence = 1;
    long nextValue = firstSequence + _batchSize;
    long lastSequence = firstSequence + _batchSize - 1;
    
    // retry until the batch is reserved without a concurrent update in between
    long numRowsAffected = 0;
    // The WHERE clause on the old NEXT_VALUE makes the update a compare-and-set: if another writer
    // advanced the row after the read, zero rows change and the loop reads again. For example,
    // reading 41 with a batch size of 10 writes 51 and yields the batch 41 to 50.
    while (numRowsAffected == 0) {
      firstSequence = getCurrentValue();
      nextValue = firstSequence + _batchSize;
      lastSequence = firstSequence + _batchSize - 1;
      
      numRowsAffected = executeUpdate("UPDATE SEQUENCE SET NEXT_VALUE = " + nextValue + " WHERE NAME = '" + getSequenceName() + "' AND NEXT_VALUE = " + firstSequence);
    }
    
    return new SequenceBatch(firstSequence, lastSequence);
  }
  
  private int getCurrentValue() {
    ResultSet rs = executeQuery("SELECT NEXT_VALUE FROM SEQUENCE WHERE NAME = '" + getSequenceName() + "'");
    
    // An existing row supplies the stored value; otherwise the sequence starts one past the
    // table's current maximum key, so new ids come after those already present.
    int nextValue = 1;
    if (rs.getRowCount() == 0) {
      nextValue = getMaxValueFromAssociatedTable() + 1;
      executeUpdate("INSERT INTO SEQUENCE(NAME, NEXT_VALUE) VALUES ('" + getSequenceName() + "', " + nextValue + ")");
    }
    else {
      nextValue = rs.getRow(0).getInt(0);
    }

    return nextValue;
  }

  private int getMaxValueFromAssociatedTable(){
    // the following sequences cannot be mapped to tables
    if (getSequenceName().equalsIgnoreCase("SO_AUX_ID_SEQ")) {
      return 0;
    }
    
    // the sequence name should end in _SEQ
    int index = getSequenceName().toUpperCase().indexOf("_SEQ");
    if (index == -1) {
      return 0;
    }
    
    // get associated table name
    
    String tableName = getSequenceName().substring(0, index);
    if (tableName.equalsIgnoreCase("ticket")){
      tableName = "TICKETS";
    }
    else if (tableName.equalsIgnoreCase("customer_acnt")) {
      tableName = "CUSTOMER_ACCOUNT";
    }
    else if (tableName.equalsIgnoreCase("finance_addit_field")) {
      tableName = "FINANCE_INVOICE_ADDIT_FIELDS";
    }
    else if (tableName.equalsIgnoreCase("cost_alloc")) {
      tableName = "COST_ALLOCATION";
    }
    else if(tableName.equalsIgnoreCase("ADF_CONFIG_PROP_BAK")) {
      tableName = "ADF_CONFIGURED_PROPERTY_BAK";
    }
    
    TableDefinition tableDefn = MetadataManager.getInstance().getTable(tableName);
    List<ColumnDefinition> keyColumns = tableDefn.getKeyColumns();
    // Without exactly one key column there is no single value to take a maximum of, so the
    // sequence starts at 1.
    if (keyColumns.size() != 1) {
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

      // The standalone pool opens connections with auto-commit off, so this commit makes the
      // reserved batch visible to other writers before the connection is returned.
      con.commit();

      return numRowsAffected;
    }
    catch (SQLException e) {
      throw new RMRuntimeException(e);
    }
    finally {
      if (con != null) {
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
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (SQLException e) {}
    }
  }

  private static ResultSet executeQuery(String sql) {
    Connection con = null;
    Statement stmt = null;
    try {
      con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
      stmt = con.createStatement();
      return new ResultSet(stmt.executeQuery(sql), true);
    }
    catch (SQLException e) {
      throw new RMRuntimeException(e);
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (SQLException e) {}

      if (con != null) {
        ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
      }
    }
  }

  private static int executeCount(String sql) {
    ResultSet rs = executeQuery(sql);
    // Exactly one result row is required; zero or several rows raise RMRuntimeException.
    if (rs.getRowCount() == 0) {
      throw new RMRuntimeException();
    }
    else if (rs.getRowCount() > 1) {
      throw new RMRuntimeException();
    }
    Row row = rs.getRow(0);
    return row.getInt(0);
  }
}
