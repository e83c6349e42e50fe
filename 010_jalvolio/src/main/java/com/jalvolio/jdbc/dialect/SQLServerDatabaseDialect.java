/*
 * Supplies the SQL Server dialect, reported as "SQLServer" by toString, whose current-time
 * expression is getdate().
 */
package com.jalvolio.jdbc.dialect;

class SQLServerDatabaseDialect extends DatabaseDialect {

   SQLServerDatabaseDialect() {
      super("SQLServer");
   }

    public String getSysdate() {
       return "getdate()";
    }
    
    public String getToChar(String field) {
        return null;
     }
    
     public String getToChar(String field, String format){
         return null;
     }
}
