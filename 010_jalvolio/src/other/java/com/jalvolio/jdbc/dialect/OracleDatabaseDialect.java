/*
 * Supplies Oracle fragments: sysdate for the current time and to_char, with the format quoted when
 * given, as in to_char(d,'YYYY').
 */
package com.jalvolio.jdbc.dialect;

class OracleDatabaseDialect extends DatabaseDialect {

   OracleDatabaseDialect() {
      super("Oracle");
   }

    public String getSysdate() {
       return "sysdate";
    }
        
    public String getToChar(String str) {
       return "to_char("+str+")";
    }
        
    public String getToChar(String str, String str2){
       return "to_char("+str+",'"+str2+"')";
    }
}
