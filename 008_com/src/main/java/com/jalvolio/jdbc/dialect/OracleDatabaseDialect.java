/*
 * Supplies Oracle SQL fragments: sysdate, and to_char calls with the format placed between single
 * quotes, so field d with format MM gives to_char(d,'MM').
 */
package com.jalvolio.jdbc.dialect;

class OracleDatabaseDialect extends DatabaseDialect {

    OracleDatabaseDialect() {
        super("Oracle");
    }

    public String getSysdate() {
        return "sysdate";
    }

    public String getToChar(String field) {
        StringBuilder result = new StringBuilder("to_char(");
        result.append(field);
        result.append(")");
        return result.toString();
    }

    public String getToChar(String field, String format) {
        StringBuilder result = new StringBuilder("to_char(");
        result.append(field);
        result.append(",'");
        result.append(format);
        result.append("')");
        return result.toString();
    }
}
