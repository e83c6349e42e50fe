package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles clauses which could generate huge sql queries
 */

public class QueryUtil {

	/**
	 * both these variables contain dummy values to handle two cases for creating expressions
	 */
	private static int TYPE_IN = 1;
	private static int TYPE_NOT_IN = 2;

	private QueryUtil() {
		// Utility
	}

	/**
	 * Creates an expression containing an in clause specified list of object for the specified attribute
	 * 
	 * @param attribute Attribute for which the in clause is being created
	 * @param list List of the object for the in clause
	 * @return Expression containing an in clause specified list of object for the specified attribute
	 */
	public static Expression createInClause(Attribute attribute, List list) {
		return createInClause(attribute, list, TYPE_IN, false);
	}

	/**
	 * Creates an expression containing a not in clause specified list of object for the specified attribute
	 * 
	 * @param attribute Attribute for which the not in clause is being created
	 * @param list List of the object for the not in clause
	 * @return Expression containing a not in clause specified list of object for the specified attribute
	 */
	public static Expression createNotInClause(Attribute attribute, List list) {
		return createInClause(attribute, list, TYPE_NOT_IN, false);
	}

	/**
	 * Creates an expression containing an in clause specified list of object for the specified attribute
	 * 
	 * @param attribute Attribute for which the in clause is being created
	 * @param list List of the object for the in clause
	 * @param areListValuesString True, if the values in the list are strings, false otherwise
	 * @return Expression containing an in clause specified list of object for the specified attribute
	 */
	public static Expression createInClause(Attribute attribute, List list, boolean areListValuesString) {
		return createInClause(attribute, list, TYPE_IN, areListValuesString);
	}

	/**
	 * Creates an expression containing a not in clause specified list of object for the specified attribute
	 * 
	 * @param attribute Attribute for which the not in clause is being created
	 * @param list List of the object for the not in clause
	 * @param areListValuesString True, if the values in the list are strings, false otherwise
	 * @return Expression containing a not in clause specified list of object for the specified attribute
	 */
	public static Expression createNotInClause(Attribute attribute, List list, boolean areListValuesString) {
		return createInClause(attribute, list, TYPE_NOT_IN, areListValuesString);
	}

	/**
	 * Creates an expression with a in or not in clause containing the specified objects for the specified attribute
	 * 
	 * @param attribute Attribute for which the in/not in clause is being created
	 * @param list List of the object for the in/not in clause
	 * @param type Type whether to do in or not in
	 * @param areListValuesString True, if the values in the list are strings, false otherwise
	 * @return Expression containing a in/not in clause specified list of object for the specified attribute
	 */
	private static Expression createInClause(Attribute attribute, List list, int type, boolean areListValuesString) {
		int size = list.size();
		// Values are chunked into lists of at most 1000. For example, 2500 values become chunks of
		// 1000, 1000 and 500.
		if (size <= 1000) {
			return getContainedExpression(attribute, list, type);
		} else {
			Expression expr = null;
			ArrayList temp = new ArrayList();

			for (int i = 0; i < size; i++) {
				// Values are converted to their string form here when areListValuesString is set.
				if (areListValuesString) {
					temp.add(String.valueOf(list.get(i)));
				} else {
					temp.add(list.get(i));
				}

				if (temp.size() >= 1000) {
					if (expr == null) {
						expr = getContainedExpression(attribute, temp, type);
					} else if (type == TYPE_NOT_IN) {
						expr = expr.and(getContainedExpression(attribute, temp, type));
					} else {
						expr = expr.or(getContainedExpression(attribute, temp, type));
					}

					// A fresh list is used for each chunk because the previous one has already
					// been passed to the attribute.
					temp = new ArrayList();
				}
			}

			// The final partial chunk is added here; when the size is an exact multiple of 1000 it
			// is empty and is skipped.
			if (temp.size() > 0) {
				if (expr == null) {
					expr = getContainedExpression(attribute, temp, type);
				} else if (type == TYPE_NOT_IN) {
					expr = expr.and(getContainedExpression(attribute, temp, type));
				} else {
					expr = expr.or(getContainedExpression(attribute, temp, type));
				}
			}

			return expr;
		}
	}

	/**
	 * Creates an in or not in clause depending on the type
	 * 
	 * @param attribute Attribute used to create the in/not in clause with
	 * @param list List of objects to contain in/not in
	 * @param type Specifies whether the query has to be in or not in
	 * @return Expression containing an in/not in clause depending on the type specified
	 */
	private static Expression getContainedExpression(Attribute attribute, List list, int type) {
		if (type == TYPE_IN) {
			return attribute.isContainedIn(list);
		} else if (type == TYPE_NOT_IN) {
			return attribute.isNotContainedIn(list);
		} else {
			// Only TYPE_IN and TYPE_NOT_IN are accepted.
			throw new RMRuntimeException("Unrecognized type passed to getContainedExpression method !!");
		}
	}

	/**
	 * Creates the in clause portion of the sql query for the given column name for the values in the given list
	 * 
	 * @param columnName Name of the column for which the in clause for the sql query is to be created
	 * @param list List containing the objects which constitute the in clause
	 * @param areListValuesString True if the values in the list are strings, false otherwise
	 * @return In clause portion of the sql query
	 */
	public static String createInClause(String columnName, List list, boolean areListValuesString) {
		int size = list.size();
		// Lists of 1000 or fewer values, including empty ones, produce a single clause; an empty
		// list gives "col IN ()".
		if (size <= 1000) {
			return getInClause(columnName, list, areListValuesString);
		} else {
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
						// The OR-joined chunks are not wrapped in parentheses, so a caller
						// combining this with other conditions has to add its own.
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

			return inClause.toString();
		}
	}

	/**
	 * Creates the not in clause portion of the sql query for the given column name for the values in the given list
	 * 
	 * @param columnName Name of the column for which the not in clause for the sql query is to be created
	 * @param list List containing the objects which constitute the not in clause
	 * @param areListValuesString True if the values in the list are strings, false otherwise
	 * @return Not in clause portion of the sql query
	 */
	public static String createNotInClause(String columnName, List list, boolean areListValuesString) {
		int size = list.size();
		if (size <= 1000) {
			return getNotInClause(columnName, list, areListValuesString);
		} else {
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
						// AND keeps the combined chunks equivalent to one NOT IN; as with IN, no
						// parentheses are added around them.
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
	}

	/**
	 * Constructs the in portion of the sql query for the given column name for the values in the given list
	 * 
	 * @param columnName Name of the column for which the in clause for the sql query is to be created
	 * @param list List containing the objects which constitute the in clause
	 * @param areListValuesString True if the values in the list are strings, false otherwise
	 * @return the in clause portion of the sql query
	 */
	private static String getInClause(String columnName, List list, boolean areListValuesString) {
		int i = 0;
		StringBuffer inClause = new StringBuffer(columnName + " IN (");
		int size = list.size();

		for (i = 0; i < size; i++) {
			if (i > 0) {
				inClause.append(", ");
			}
			// String values are quoted, with embedded quotes doubled. Other values are appended
			// through their toString form without quoting.
			if (areListValuesString) {
				inClause.append("'");
				// Quotes inside the value are doubled so the literal stays closed
				inClause.append(String.valueOf(list.get(i)).replace("'", "''"));
				inClause.append("'");
			} else {
				inClause.append(list.get(i));
			}
		}
		inClause.append(")");

		return inClause.toString();
	}

	/**
	 * Constructs the not in portion of the sql query for the given column name for the values in the given list
	 * 
	 * @param columnName Name of the column for which the not in clause for the sql query is to be created
	 * @param list List containing the objects which constitute the not in clause
	 * @param areListValuesString True if the values in the list are strings, false otherwise
	 * @return the not in clause portion of the sql query
	 */
	private static String getNotInClause(String columnName, List list, boolean areListValuesString) {
		int i = 0;
		StringBuffer notInClause = new StringBuffer(columnName + " NOT IN (");
		int size = list.size();

		for (i = 0; i < size; i++) {
			if (i > 0) {
				notInClause.append(", ");
			}
			if (areListValuesString) {
				notInClause.append("'");
				// Quotes inside the value are doubled so the literal stays closed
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
