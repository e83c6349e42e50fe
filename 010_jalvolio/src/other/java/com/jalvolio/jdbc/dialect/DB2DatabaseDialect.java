package com.jalvolio.jdbc.dialect;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

class DB2DatabaseDialect extends DatabaseDialect {

   DB2DatabaseDialect() {
      super("DB2");
   }

   @Override
   public String getSysdate() {
      return "CURRENT DATE";
   }

   @Override
   public String getToChar(String field) {
      return "to_char(" + field + ")";
   }

   @Override
   public String getToChar(String field, String format) {
      return "to_char(" + field + ",'" + format + "')";
   }

   @Override
   public String getRightParameter(Object left, Object right, String rightToken, boolean ignoreCase) {
      String result = super.getRightParameter(left, right, rightToken, ignoreCase);

      // Only case-insensitive matches of a direct-mapped attribute against a non-empty string get
      // the cast; every other case keeps the base parameter.
      if (ignoreCase && left instanceof AttributeDefinition && right instanceof String) {

         // Get the attribute
         AttributeDefinition attr = (AttributeDefinition) left;

         // Make sure it is a direct mapped attribute (we can't call cast on
         // expressions)
         if (!ObjectUtil.equals(attr.getMappingType(), MappingType.DIRECT)) {
            return result;
         }

         // DB2 is strongly typed and you cannot search on a VARCHAR (String)
         // field with an NVARCHAR
         // (ustring).

         // Putting empty string in a predicate is treated as false in oracle
         // and not an error
         // in DB2
         if (StringUtil.isEmptyString((String) right)) {
            return result;
         }

         StringBuilder builder = new StringBuilder();

         // Wrap it in a function in order to ignore the case. The UPPER
         // function on NVARCHAR in DB2
         // always returns an NVARCHAR, casting it here to be a VARCHAR(4*length)
         // so DB2 can match the
         // UPPER(NVARCHAR) with VARCHAR(ustring)
         int castSize = ((String) right).length() * 4;
         // No space comes before "as" here, so the base result must end with a space, which the
         // base ":token " form provides.
         builder.append("cast(").append(result).append("as varchar(").append(castSize).append(")) ");

         return builder.toString();
      }

      return result;
   }

}
