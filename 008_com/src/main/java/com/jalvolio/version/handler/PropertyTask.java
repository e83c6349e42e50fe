/*
 * Adds one row to the PROPERTY table as an upgrade step, unless a row with the same property name
 * is already there. doTask asks doesPropertyExist first, then builds a literal INSERT that fills
 * the remaining columns with fixed defaults and with the dialect's current-date expression. A
 * failed insert becomes a TaskException, or only a logged warning when errors are ignored.
 */
package com.jalvolio.version.handler;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

public class PropertyTask implements UpgradeTask {

  private static final Logger s_log = Logger.getLogger(PropertyTask.class.getName());
  
  private String _propName;
  private String _originalValue;
  private String _currentValue;
  private String _description;
  /**
   * When true, a failed insert is logged as a warning and doTask returns normally.
   */
  private boolean _ignoreErrors = false;
  
  public PropertyTask( String propName, String originalValue, String currentValue,  String description, boolean ignoreErrors) {
    _propName = propName; 
    _originalValue = originalValue;
    _currentValue = currentValue;
    _description = description;
    _ignoreErrors = ignoreErrors;
  }
  
  public String getDescription() {
    return _description;
  }

  private static String escapeQuotes(String value) {
    // Doubles each single quote so the value stays inside its SQL literal, e.g. it's becomes
    // it''s; null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  public void doTask() throws TaskException {
    if ( !doesPropertyExist() ) {
      DatabaseDialect dialect = DatabaseDialect.getDialect();
      // The configuration id is always '1', DEPRECATED 'N', TYPE 0, MIN and MAX NULL, REQUIRED and
      // EDITABLE 'N', and both dates come from getSysdate.
      String insertSql = new StringBuilder("INSERT INTO PROPERTY")
                  .append(" (CONFIGURATION_ID,PROP_NAME,ORIG_VALUE,CURRENT_VALUE,DESCRIPTION,DEPRECATED, TYPE, MIN, MAX, REQUIRED, EDITABLE, DATE_CREATED, DATE_UPDATED)")
                  .append(" VALUES ('1','").append(_propName).append("','").append(escapeQuotes(_originalValue)).append("','").append(escapeQuotes(_currentValue)).append("','")
                  .append(escapeQuotes(_description)).append("','N',0, NULL, NULL, 'N', 'N', ")
                  .append(dialect.getSysdate()).append(",").append(dialect.getSysdate()).append(")")
                  .toString();
      try {
        JDBCUtil.executeInsert(insertSql);
      } catch ( Throwable t ) {
        if ( !_ignoreErrors ) {
          throw new TaskException(t);
        }
        s_log.warn(t.getMessage());
      }
    }

  }
  
  protected boolean doesPropertyExist() {
    String sql = new StringBuilder("SELECT count(*) FROM property where prop_name = '")
                  .append(_propName).append("'")
                  .toString();
    // Any count above zero means the name is taken, and doTask then inserts nothing.
    int count = JDBCUtil.executeCount(sql);
    if ( count == 0 ) {
      return false;
    }
    return true;
  }

}
