/*
 * Supplies DB2 SQL fragments: CURRENT DATE, to_char calls, and a parameter token that is wrapped
 * in a varchar cast when a case-insensitive comparison pits a directly mapped attribute against a
 * non-empty String value.
 */
package com.jalvolio.jdbc.dialect;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

class DB2DatabaseDialect extends DatabaseDialect {

    DB2DatabaseDialect() {
        super("DB2");
    }

    public String getSysdate() {
        return "CURRENT DATE";
    }

    public String getToChar(String field) {
        StringBuilder result = new StringBuilder("to_char(");
        result.append(field);
        result.append(")");
        return result.toString();
    }

    /**
     * The format goes between single quotes as given, so field col with format YYYY gives
     * to_char(col,'YYYY').
     */
    public String getToChar(String field, String format) {
        StringBuilder result = new StringBuilder("to_char(");
        result.append(field);
        result.append(",'");
        result.append(format);
        result.append("')");
        return result.toString();
    }

    @Override
    public String getRightParameter(Object left, Object right, String rightToken, boolean ignoreCase) {
        // Starts from the base token, so every early return below yields the plain "? " or ":name
        // " form.
        final String rightParameter = super.getRightParameter(left, right, rightToken, ignoreCase);

        // Only case-insensitive comparisons of an attribute against a String value can get the
        // cast; every other combination returns the plain token.
        if (ignoreCase && (left instanceof AttributeDefinition) && (right instanceof String)) {
            AttributeDefinition leftAttribute = (AttributeDefinition) left;

            if (!ObjectUtil.equals(leftAttribute.getMappingType(), MappingType.DIRECT)) {
                return rightParameter;
            }

            if (StringUtil.isEmptyString((String)right)) {
                return rightParameter;
            }

            {
                if (StringUtil.isEmptyString((String)right)) {
                    return rightParameter;
                }

                StringBuilder sb = new StringBuilder();
                // allow up to four bytes per character; bound parameters use the column size
                int castSize = 4 * ((String)right).length();
                if ("?".equals(rightToken)) {
                    castSize = leftAttribute.getDeclaredBy().getColumnDefinition(leftAttribute).getSize();
                }
                // For right "abc" and token "name" this yields "cast(:name as varchar(12)) "; the
                // trailing space of the base token separates it from "as".
                sb.append("cast(").append(rightParameter).append("as varchar(").append(castSize).append(")) ");
                return sb.toString();
            }
        }

        return rightParameter;
    }
}
