/*
 * Adds one row to the REFERENCE table as an upgrade step, unless a row with the same category and
 * subcategory already exists. doTask asks doesReferenceExist first, then builds a literal INSERT.
 * It takes REF_ID from the reference_seq sequence, doubles single quotes in every text value, and
 * writes SQL NULL for a missing additional text or misc. A failed insert becomes a TaskException,
 * or only a logged warning when errors are ignored.
 */
package com.jalvolio.version.handler;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

public class ReferenceTask implements UpgradeTask {

  private static final Logger s_log = Logger.getLogger(ReferenceTask.class.getName());
  
  private String _category;
  private String _subcategory;
  private String _text;
  /**
   * When true, a failed insert is logged as a warning and doTask returns normally.
   */
  private boolean _ignoreErrors = false;
  private String _additionalText;
  private String _misc;
  
  public ReferenceTask( String category, String subcategory, String text, boolean ignoreErrors) {
    // Leaves additional text and misc null, so both columns are written as SQL NULL.
    this(category, subcategory, text, null, null, ignoreErrors);
  }
  
  public ReferenceTask( String category, String subcategory, String text, String additionalText, String misc, boolean ignoreErrors) {
    _category = category; 
    _subcategory = subcategory;
    _text = text;
    _additionalText = additionalText;
    _misc = misc;
    _ignoreErrors = ignoreErrors;
  }
  
  public String getDescription() {
    StringBuilder sb = new StringBuilder("Inserting reference for category:");
    sb.append(_category).append(" and subcategory ").append(_subcategory);
    return sb.toString();
  }

  public void doTask() throws TaskException {
    if ( !doesReferenceExist() ) {
      // The next reference_seq value is drawn here, before the insert runs, so a failed insert
      // still uses up that number.
      String referenceSql = new StringBuilder("INSERT INTO REFERENCE (REF_ID, CATEGORY, SUBCATEGORY, TEXT, ADDITIONAL_TEXT, MISC_FIELD, AUTH_LEVEL) VALUES (")
                  .append(SequenceManager.getInstance().getNextSequence("reference_seq")).append(", ")
                  .append("'").append(quote(_category)).append("', ")
                  .append("'").append(quote(_subcategory)).append("', ")
                  .append("'").append(quote(_text)).append("', ")
                  .toString();
      // A null additional text or misc becomes a SQL NULL instead of the string 'null'; any other
      // value is quoted.
      if ( _additionalText != null ) {
        referenceSql = new StringBuilder(referenceSql).append("'").append(quote(_additionalText)).append("', ").toString();
      } else {
        referenceSql = new StringBuilder(referenceSql).append("NULL, ").toString();
      }
      if ( _misc != null ) {
        referenceSql = new StringBuilder(referenceSql).append("'").append(quote(_misc)).append("', ").toString();
      } else {
        referenceSql = new StringBuilder(referenceSql).append("NULL, ").toString();
      }
      // AUTH_LEVEL is always 'admin' and closes the VALUES list.
      referenceSql = new StringBuilder(referenceSql).append("'admin')").toString();
      try {
        JDBCUtil.executeInsert(referenceSql);
      } catch ( Throwable t ) {
        if ( !_ignoreErrors ) {
          throw new TaskException(t);
        }
        s_log.warn(t.getMessage());
      }
    }

  }
  
  protected boolean doesReferenceExist() {
    // Only category and subcategory are matched; a row with the same pair but different text still
    // counts as existing, and nothing is inserted.
    String sql = new StringBuilder("SELECT count(*) FROM reference where category = '")
                  .append(quote(_category)).append("'")
                  .append(" and subcategory ='").append(quote(_subcategory)).append("'")
                  .toString();
    int count = JDBCUtil.executeCount(sql);
    if ( count == 0 ) {
      return false;
    }
    return true;
  }

  /**
   * Doubles single quotes, e.g. O'Neil becomes O''Neil; null stays null.
   */
  private static String quote(String value) {
    return value == null ? null : value.replace("'", "''");
  }

}
