/*
 * Builds IN and NOT IN conditions for a list of values, either as Expression objects from an
 * Attribute or as SQL text for a column name. A list of up to 1000 values becomes one condition.
 * Longer lists are cut into consecutive chunks of 1000 with one condition each, joined by OR for
 * IN and by AND for NOT IN. A value therefore matches IN if it is in any chunk, and passes NOT IN
 * only if it is in none. The Attribute variants choose IN, NOT IN or case-insensitive IN through a
 * private type code.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for working with Query objects.
 *
 */
public class QueryUtil {

    /**
     * Type codes passed to the private createInClause and dispatched in getContainedExpression;
     * any other value throws RMRuntimeException there.
     */
    private static int TYPE_IN = 1;
    private static int TYPE_NOT_IN = 2;
    private static int TYPE_IN_IGNORE_CASE = 3;

    private QueryUtil() {
    }

    // Case-insensitive IN expression; lists over 1000 values are split into chunks joined with OR.
    public static Expression createInIgnoreCaseClause(Attribute attribute, List<String> list) {
        return QueryUtil.createInClause(attribute, list, TYPE_IN_IGNORE_CASE, true);
    }

    /**
     * Values are passed on without conversion.
     */
    public static Expression createInClause(Attribute attribute, List list) {
        return QueryUtil.createInClause(attribute, list, TYPE_IN, false);
    }

    public static Expression createNotInClause(Attribute attribute, List list) {
        return QueryUtil.createInClause(attribute, list, TYPE_NOT_IN, false);
    }

    /**
     * When areListValuesString is true, String.valueOf conversion happens only for lists over 1000
     * values; shorter lists are passed as given.
     */
    public static Expression createInClause(Attribute attribute, List list, boolean areListValuesString) {
        return QueryUtil.createInClause(attribute, list, TYPE_IN, areListValuesString);
    }

    public static Expression createNotInClause(Attribute attribute, List list, boolean areListValuesString) {
        return QueryUtil.createInClause(attribute, list, TYPE_NOT_IN, areListValuesString);
    }

    /**
     * Lists over 1000 values are split into chunks of 1000 joined with OR, or with AND for NOT IN. Example: 2500 values
     * give chunks of 1000, 1000 and 500.
     */
    private static Expression createInClause(Attribute attribute, List list, int type,
                                             boolean areListValuesString) {
        int size = list.size();
        // Small lists, including an empty one, go straight to a single condition with no chunking
        // or conversion.
        if (size <= 1000) {
            return getContainedExpression(attribute, list, type);
        }
        Expression expr = null;
        ArrayList temp = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (areListValuesString) {
                temp.add(String.valueOf(list.get(i)));
            } else {
                temp.add(list.get(i));
            }
            // temp is replaced rather than cleared, so a list already handed to a condition is not
            // changed afterward.
            if (temp.size() >= 1000) {
                if (expr == null) {
                    expr = getContainedExpression(attribute, temp, type);
                } else {
                    // Each chunk is ORed onto the expression; NOT IN chunks are ANDed instead.
                    expr = type == TYPE_NOT_IN ? expr.and(getContainedExpression(attribute, temp, type))
                            : expr.or(getContainedExpression(attribute, temp, type));
                }
                temp = new ArrayList();
            }
        }
        // Adds the final partial chunk; when the size is an exact multiple of 1000, temp is empty
        // here and nothing is added.
        if (temp.size() > 0) {
            if (expr == null) {
                expr = getContainedExpression(attribute, temp, type);
            } else {
                expr = type == TYPE_NOT_IN ? expr.and(getContainedExpression(attribute, temp, type))
                        : expr.or(getContainedExpression(attribute, temp, type));
            }
        }
        return expr;
    }

    /**
     * Maps the type code to the matching Attribute method.
     */
    private static Expression getContainedExpression(Attribute attribute, List list, int type) {
        if (type == TYPE_IN) {
            return attribute.isContainedIn(list);
        } else if (type == TYPE_NOT_IN) {
            return attribute.isNotContainedIn(list);
        } else if (type == TYPE_IN_IGNORE_CASE) {
            return attribute.isContainedInIgnoreCase(list);
        } else {
            throw new RMRuntimeException("Unrecognized type passed to getContainedExpression method !!");
        }
    }

    /**
     * SQL-text version joined with OR, with no enclosing parentheses. Example: 1500 values give
     * col IN (first 1000) OR col IN (last 500).
     */
    public static String createInClause(String columnName, List list, boolean areListValuesString) {
        int size = list.size();
        if (size <= 1000) {
            return getInClause(columnName, list, areListValuesString);
        }
        StringBuffer inClause = null;
        ArrayList temp = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (areListValuesString) {
                temp.add(String.valueOf(list.get(i)));
            } else {
                temp.add(list.get(i));
            }
            if (temp.size() >= 1000) {
                if (inClause == null) {
                    inClause = new StringBuffer(getInClause(columnName, temp, areListValuesString));
                } else {
                    inClause.append(" OR ");
                    inClause.append(getInClause(columnName, temp, areListValuesString));
                }
                temp = new ArrayList();
            }
        }
        if (temp.size() > 0) {
            if (inClause == null) {
                inClause = new StringBuffer(getInClause(columnName, temp, areListValuesString));
            } else {
                inClause.append(" OR ");
                inClause.append(getInClause(columnName, temp, areListValuesString));
            }
        }
        // Not null here, because a list over 1000 values always completes at least one chunk.
        return inClause.toString();
    }

    /**
     * Same chunking as createInClause, but chunks are joined with AND so a value passes only if it
     * is absent from every chunk.
     */
    public static String createNotInClause(String columnName, List list, boolean areListValuesString) {
        int size = list.size();
        if (size <= 1000) {
            return getNotInClause(columnName, list, areListValuesString);
        }
        StringBuffer notInClause = null;
        ArrayList temp = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (areListValuesString) {
                temp.add(String.valueOf(list.get(i)));
            } else {
                temp.add(list.get(i));
            }
            if (temp.size() >= 1000) {
                if (notInClause == null) {
                    notInClause = new StringBuffer(getNotInClause(columnName, temp, areListValuesString));
                } else {
                    notInClause.append(" AND ");
                    notInClause.append(getNotInClause(columnName, temp, areListValuesString));
                }
                temp = new ArrayList();
            }
        }
        if (temp.size() > 0) {
            if (notInClause == null) {
                notInClause = new StringBuffer(getNotInClause(columnName, temp, areListValuesString));
            } else {
                notInClause.append(" AND ");
                notInClause.append(getNotInClause(columnName, temp, areListValuesString));
            }
        }
        return notInClause.toString();
    }

    /**
     * Writes columnName IN (v1, v2, ...), with values quoted when areListValuesString is true.
     * Example: values a and it's give col IN ('a', 'it''s').
     */
    private static String getInClause(String columnName, List list, boolean areListValuesString) {
        StringBuffer inClause = new StringBuffer(columnName + " IN (");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Puts a separator before every value except the first.
            if (i > 0) {
                inClause.append(", ");
            }
            if (areListValuesString) {
                inClause.append("'");
                // escape embedded quotes in the SQL string literal
                inClause.append(String.valueOf(list.get(i)).replace("'", "''"));
                inClause.append("'");
            } else {
                // Unquoted values are written through their string form.
                inClause.append(list.get(i));
            }
        }
        inClause.append(")");
        return inClause.toString();
    }

    /**
     * Same layout as getInClause, using NOT IN.
     */
    private static String getNotInClause(String columnName, List list, boolean areListValuesString) {
        StringBuffer notInClause = new StringBuffer(columnName + " NOT IN (");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                notInClause.append(", ");
            }
            if (areListValuesString) {
                notInClause.append("'");
                // escape embedded quotes in the SQL string literal
                notInClause.append(String.valueOf(list.get(i)).replace("'", "''"));
                notInClause.append("'");
            } else {
                notInClause.append(list.get(i));
            }
        }
        notInClause.append(")");
        return notInClause.toString();
    }
}
