/*
 * Supplies MySQL fragments: sysdate() for the current time and CAST to CHAR for plain text
 * conversion.
 */
package com.jalvolio.jdbc.dialect;

class MySQLDatabaseDialect extends DatabaseDialect {

   MySQLDatabaseDialect() {
      super("MySQL");
   }

    public String getSysdate() {
       return "sysdate()";
    }
   
    public String getToChar(String str) {
       return "CAST(" + str + " AS CHAR)";
    }
   
    /**
     * Only YYYY and MM, in any case, map to DATE_FORMAT patterns; any other format yields an empty
     * string.
     */
    public String getToChar(String str, String str2){
       String resultString = "";    
       if(str2.equalsIgnoreCase("YYYY")){
         resultString = "DATE_FORMAT("+str+",'%Y')";        
       } else if(str2.equalsIgnoreCase("MM")) {
          resultString = "DATE_FORMAT("+str+",'%m')";
       }
       return resultString;
    }  
}
