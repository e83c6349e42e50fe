/*
 * Defines the per-database SQL fragment contract and holds one process-wide active dialect, chosen
 * from the four shared instances. Callers must call setDialect before getDialect, which throws
 * while none is set. toString returns the name each subclass passes to the constructor.
 */
package com.jalvolio.jdbc.dialect;

import com.jalvolio.exception.RMRuntimeException;

public abstract class DatabaseDialect {

    public static final DatabaseDialect ORACLE = new OracleDatabaseDialect();
    public static final DatabaseDialect MYSQL  = new MySQLDatabaseDialect();
    public static final DatabaseDialect SQLSERVER = new SQLServerDatabaseDialect();
    public static final DatabaseDialect DB2 = new DB2DatabaseDialect();

    /**
     * Shared by every caller in the JVM; null until setDialect runs.
     */
    private static DatabaseDialect s_dialect = null;

    private String _dialect;

    protected DatabaseDialect(String dialect) {
        _dialect = dialect;
    }

    public static void setDialect(DatabaseDialect dialect) {
        s_dialect = dialect;
    }

    public static DatabaseDialect getDialect() {
        if (s_dialect == null) {
            throw new RMRuntimeException("Database dialect is null!");
        }
        return s_dialect;
    }

    public String toString() {
        return _dialect;
    }

    public abstract String getSysdate();

    public abstract String getToChar(String field);

    public abstract String getToChar(String field, String format);

    public String getRightParameter(Object left, Object right, String rightToken, boolean ignoreCase) {
        // A "?" token stays positional as "? "; any other token becomes a named parameter, so "id"
        // gives ":id ".
        if ("?".equals(rightToken)) {
            return new StringBuilder("" + rightToken).append(" ").toString();
        }
        else {
            return new StringBuilder(":").append(rightToken).append(" ").toString();
        }
    }
}
