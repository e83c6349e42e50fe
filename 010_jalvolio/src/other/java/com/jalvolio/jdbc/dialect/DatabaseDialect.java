/*
 * Defines the SQL fragments each database dialect supplies and holds one process-wide dialect,
 * chosen through setDialect and read back by getDialect.
 */
package com.jalvolio.jdbc.dialect;

import com.jalvolio.exception.RMRuntimeException;

public abstract class DatabaseDialect {
   
   public static final DatabaseDialect ORACLE   = new OracleDatabaseDialect(); 
   public static final DatabaseDialect MYSQL    = new MySQLDatabaseDialect();
   public static final DatabaseDialect SQLSERVER = new SQLServerDatabaseDialect();
   public static final DatabaseDialect DB2 = new DB2DatabaseDialect();
   
   /**
    * Stays null until setDialect is called, and getDialect throws until then, so startup must
    * choose one of the constants first.
    */
   private static DatabaseDialect s_dialect;
   private String _dialect;
   
   protected DatabaseDialect(String dialect) {
      _dialect = dialect;
   }

   public static void setDialect(DatabaseDialect d) {
      s_dialect = d;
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
   
   public abstract String getToChar(String str);
   
   public abstract String getToChar(String str, String str2);
      
   /**
    * By default yields a named bind placeholder, so token "name" gives ":name ", ignoring the
    * other arguments.
    */
   public String getRightParameter(Object attr, Object rawObj, String token, boolean forceCase) {         
      return ":" + token + " ";
   }   
}
