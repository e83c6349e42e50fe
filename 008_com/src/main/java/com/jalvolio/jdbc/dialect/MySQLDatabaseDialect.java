/*
 * Supplies MySQL SQL fragments: sysdate(), a CAST to CHAR, and DATE_FORMAT calls for year or month
 * formats.
 */
package com.jalvolio.jdbc.dialect;

class MySQLDatabaseDialect extends DatabaseDialect {

    MySQLDatabaseDialect() {
        super("MySQL");
    }

    public String getSysdate() {
        return "sysdate()";
    }

    public String getToChar(String field) {
        StringBuilder result = new StringBuilder("CAST(");
        result.append(field);
        result.append(" AS CHAR)");
        return result.toString();
    }

    public String getToChar(String field, String format) {
      // Assumptions that format will be YYYY OR MM
      String resultString = "";
      // The format is matched ignoring case, so "yyyy" gives DATE_FORMAT(field,'%Y'); any other
      // format returns an empty string.
      if (format.equalsIgnoreCase("YYYY"))
        resultString = "DATE_FORMAT(" + field + ",'%" + "Y')";
      else if (format.equalsIgnoreCase("MM"))
        resultString = "DATE_FORMAT(" + field + ",'%" + "m')";

      return resultString;
    }
}
