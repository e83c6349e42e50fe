package com.jalvolio.jdbc.dialect;

class SQLServerDatabaseDialect extends DatabaseDialect {

   SQLServerDatabaseDialect() {
      super("SQLServer");
   }

    public String getSysdate() {
       return "getdate()";
    }
    
    /**
     * Both conversions return null on this dialect, so callers must handle null or avoid them for
     * SQL Server.
     */
    public String getToChar(String str) {
        return null;
     }
    
     public String getToChar(String str, String str2){
         return null;
     }
}
