package com.jalvolio.ui.table.sql;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.table.RowComparator;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.JDBCUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A <code>List</code> implementation which dynamically retrieves rows from a SQL query as needed. <code>TableRow</code>
 * objects are stored in a <code>HashMap</code> to facilitate the sorting of <code>SQLTable</code> objects.
 */
public class SQLTableRowList extends ArrayList<TableRow> {

	private SQLTable _table;
	private String _sql;

	/** The columns associated with this Table. */
	private List<QueryColumn> _columns = new ArrayList<QueryColumn>();

	/** The TableRow objects which have already been fetched from the database (see above). */
	private HashMap<Integer, SQLTableRow> _tableRows = new HashMap<Integer, SQLTableRow>();

	/** The total number of rows in the full underlying resultset. */
	private int _totalSize = 0;

	/** The number of rows to pre-fetch at a time. */
	private int _pageSize;

	/** The last-used OrderBy. */
	private List<OrderBy> _lastOrderBy;

	/**
	 * Constructor.
	 * 
	 * @param table
	 *           The reference back to the table.
	 * @param sql
	 *           SQL query.
	 * @param columns
	 *           QueryColumn objects describing the column format.
	 * @param pageSize
	 *           The number of rows to pre-fetch at a time.
	 */
	public SQLTableRowList(SQLTable table, String sql, List<QueryColumn> columns, int pageSize) {
		super();
		_table = table;
		_sql = sql;
		_pageSize = pageSize;

		StringBuffer countSql = new StringBuffer();
		// SQL Server builds its count query through a helper; the other dialects wrap the query as
		// a derived table.
		if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			countSql.append(JDBCUtil.getSQLServerCountSQL(_sql));
		} else {
			countSql.append("SELECT COUNT(*) FROM (");
			countSql.append(_sql);
			countSql.append(")");
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				// MySQL requires every derived table to carry an alias; the current time only
				// makes the alias name vary.
				countSql.append(" AS T" + System.currentTimeMillis());
			}
		}
		_totalSize = JDBCUtil.executeCount(countSql.toString());

		// The first page is fetched here so its result-set column names can be matched to the
		// supplied QueryColumns; those rows are also cached as rows 0 onward unless the table already
		// has a sort order, in which case they are refetched in that order. With a page size of
		// 20 this requests rows 0 to 19.
		ResultSet rs = this.fetchBatch(0, pageSize - 1);
		for (String columnName : rs.getColumnNames()) {
			QueryColumn column = null;
			findColumn: {
				if (columns != null) {
					for (QueryColumn col : columns) {
						if (col.getColumnName().equalsIgnoreCase(columnName)) {
							column = col;
							break findColumn;
						}
					}
				}
			}
			if (column == null) {
				column = new QueryColumn(columnName);
			}
			// Paging adds a row-number column to each result ("rnum" for Oracle and DB2,
			// "ROWNUMBER" for SQL Server), and it is hidden so it never shows as data.
			if (columnName.equalsIgnoreCase("rnum")) {
				column.setVisible(false);
			}
			if (columnName.equalsIgnoreCase("CREDIT_CARD_INFO")) {
				column.setVisible(false);
			}
			if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
				if (columnName.equals("ROWNUMBER")) {
					column.setVisible(false);
				}
			}
			_columns.add(column);
		}
		if (table != null) {
			_lastOrderBy = table.getCurrentOrderBy();
			if (_lastOrderBy != null && !_lastOrderBy.isEmpty()) {
				_tableRows.clear();
			}
		}
	}

	/**
	 * Returns the query wrapped in the paging SQL of the current database dialect.
	 * 
	 * @param firstRow
	 *           The first row number to retrieve.
	 * @param lastRow
	 *           The last row number to retrieve.
	 * @return The paged SQL.
	 */
	private String getSQL(int firstRow, int lastRow) {
		StringBuffer sql = new StringBuffer();

		// The alias changes with each call; only its use within a single statement matters.
		String alias = "T" + System.currentTimeMillis();
		if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
			if (_pageSize > 0) {
				sql.append("SELECT * FROM (SELECT ");
				sql.append(alias);
				sql.append(".*, ROWNUM rnum FROM (");
			}
			sql.append(_sql);
			if (_lastOrderBy != null && !_lastOrderBy.isEmpty()) {
				StringBuffer orderBy = new StringBuffer();
				for (OrderBy ob : _lastOrderBy) {
					// Oracle, DB2 and MySQL sort by 1-based column position, looked up in
					// _columns. A name not found gives one past the last column.
					int index = this.getSQLIndex(ob.getAttribute().getName());
					if (orderBy.length() > 0) {
						orderBy.append(", ");
					}
					orderBy.append(index);
					if (ob.getDirection() == SortDirection.ASCENDING) {
						orderBy.append(" ASC");
					} else {
						orderBy.append(" DESC");
					}
				}
				sql.append(" ORDER BY ");
				sql.append(orderBy);
			}
			if (_pageSize > 0) {
				sql.append(") ");
				sql.append(alias);
				// ROWNUM is 1-based while row indexes here are 0-based, hence the +1 on both
				// bounds. Rows 20 to 39 become "rnum >= 21 AND ROWNUM <= 40".
				sql.append(") WHERE rnum >= ");
				sql.append(firstRow + 1);
				sql.append(" AND ROWNUM <= ");
				sql.append(lastRow + 1);
			}
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
			sql.append("SELECT * FROM (");
			sql.append(_sql);
			sql.append(") AS ");
			sql.append(alias);
			if (_lastOrderBy != null && !_lastOrderBy.isEmpty()) {
				StringBuffer orderBy = new StringBuffer();
				for (OrderBy ob : _lastOrderBy) {
					int index = this.getSQLIndex(ob.getAttribute().getName());
					if (orderBy.length() > 0) {
						orderBy.append(", ");
					}
					orderBy.append(index);
					if (ob.getDirection() == SortDirection.ASCENDING) {
						orderBy.append(" ASC");
					} else {
						orderBy.append(" DESC");
					}
				}
				sql.append(" ORDER BY ");
				sql.append(orderBy);
			}
			if (_pageSize > 0) {
				sql.append(" LIMIT ");
				sql.append(firstRow);
				sql.append(", ");
				// MySQL's LIMIT takes an offset and a count, so rows 20 to 39 become "LIMIT 20,
				// 20".
				sql.append(lastRow - firstRow + 1);
			}
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			StringBuffer lastOrderBy = new StringBuffer();
			if (_lastOrderBy != null && !_lastOrderBy.isEmpty()) {
				for (OrderBy ob : _lastOrderBy) {
					if (lastOrderBy.length() > 0) {
						lastOrderBy.append(", ");
					}
					// SQL Server sorts by attribute name, not by column position.
					lastOrderBy.append(ob.getAttribute().getName());
					if (ob.getDirection() == SortDirection.ASCENDING) {
						lastOrderBy.append(" ASC");
					} else {
						lastOrderBy.append(" DESC");
					}
				}
			}
			// without a sort order, use the paging SQL that takes no ORDER BY
			if (lastOrderBy.toString().trim().equals("")) {
				sql.append(JDBCUtil.getSQLServerPagedSQL(_sql, firstRow, lastRow));
			} else {
				sql.append(JDBCUtil.getSQLServerPagedSQL(_sql, " ORDER BY " + lastOrderBy.toString(), firstRow,
						lastRow));
			}
		} else {
			// Any dialect other than Oracle, DB2, MySQL or SQL Server is rejected.
			throw new RMRuntimeException();
		}

		return sql.toString();
	}

	/**
	 * Returns the SQL column index (1-based) for the column with the given name.
	 * 
	 * @param name
	 *           The column name.
	 * @return The SQL column index.
	 */
	private int getSQLIndex(String name) {
		// The index is 1-based to match SQL ORDER BY column positions.
		int index = 1;
		for (QueryColumn col : _columns) {
			if (col.getColumnName().equalsIgnoreCase(name)) {
				break;
			}
			++index;
		}
		return index;
	}

	/**
	 * Returns the List of columns associated with this Table.
	 * 
	 * @return The List of columns associated with this Table.
	 */
	public List<QueryColumn> getColumns() {
		return _columns;
	}

	@Override
	public void add(int index, TableRow element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean add(TableRow o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		// Only the row cache is emptied; size() still reports the database total, and later get
		// calls fetch the rows again.
		_tableRows.clear();
	}

	@Override
	public Object clone() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object elem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void ensureCapacity(int minCapacity) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TableRow get(int index) {
		// Rows are cached sparsely by absolute index, so a missing entry means that row has not
		// been fetched yet.
		SQLTableRow row = _tableRows.get(new Integer(index));
		if (row == null) {
			// determine the range to fetch
			int firstRow = Math.max(index - _pageSize, 0);
			// The window reaches up to _pageSize rows on each side of the requested index, clamped
			// to the table bounds. Index 50 with a page size of 20 and 200 rows gives rows 30 to
			// 70.
			int lastRow = Math.min(index + _pageSize, _totalSize - 1);

			// shift bounds so only unfetched rows are included
			while (firstRow < index) {
				// The bounds are pulled inward only past rows already cached at each end. Cached
				// rows further inside the range are fetched again, but fetchBatch keeps the
				// existing entries.
				if (_tableRows.get(firstRow) == null) {
					break;
				} else {
					++firstRow;
				}
			}
			while (lastRow > index) {
				if (_tableRows.get(lastRow) == null) {
					break;
				} else {
					--lastRow;
				}
			}

			// fetch the data
			this.fetchBatch(firstRow, lastRow);

			row = _tableRows.get(new Integer(index));
			if (row == null) {
				// The requested row is still missing after the fetch, for example when the table
				// has shrunk since the count was taken.
				throw new RMRuntimeException();
			} else {
				return row;
			}
		} else {
			return row;
		}
	}

	/**
	 * Fetches a "batch" (range) of rows and stores the resulting TableRow objects for future use.
	 * 
	 * @param firstRow
	 *           The first row number to retrieve (inclusive; 0-based).
	 * @param lastRow
	 *           The last row number to retrieve (inclusive; 0-based).
	 * @return The ResultSet.
	 */
	private ResultSet fetchBatch(int firstRow, int lastRow) {
		String sql = this.getSQL(firstRow, lastRow);
		ResultSet rs = JDBCUtil.executeQuery(sql);

		int numRows = rs.getRowCount();
		for (int i = 0; i < numRows; ++i) {
			int index = firstRow + i;
			// A row is stored only if its index is not already cached, so rows already held keep
			// their existing objects.
			if (_tableRows.get(new Integer(index)) == null) {
				Row row = rs.getRow(i);
				_tableRows.put(new Integer(index), new SQLTableRow(_table, row));
			}
		}

		return rs;
	}

	@Override
	public int indexOf(Object elem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		if (this.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int lastIndexOf(Object elem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TableRow remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TableRow set(int index, TableRow element) {
		// No range check is made, and the element must be a SQLTableRow or the cast fails.
		return _tableRows.put(new Integer(index), (SQLTableRow) element);
	}

	@Override
	public int size() {
		// The size is the count taken at construction, not the number of rows cached, and it is
		// not refreshed later.
		return _totalSize;
	}

	@Override
	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void trimToSize() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int hashCode() {
		// Identity hashing is used so the hash code never depends on list contents, which would
		// mean fetching every row.
		return System.identityHashCode(this);
	}

	@Override
	public boolean equals(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator<TableRow> iterator() {
		return new SQLTableRowListIterator(this);
	}

	@Override
	public List<TableRow> subList(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator<TableRow> listIterator() {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator<TableRow> listIterator(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return this.getClass().getName() + "@" + System.identityHashCode(this);
	}

	@Override
	public boolean containsAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Performs a client-side sort. If all the rows have not been fetched, the SQL is re-executed with the new sort.
	 * Otherwise, we simply sort the rows in-memory.
	 */
	public void sort(List<OrderBy> orderBy) {
		// When every row is cached, the rows are sorted in memory and renumbered from 0. Otherwise
		// the cache is dropped so later fetches run the query with the new ORDER BY.
		if (this.size() <= _tableRows.size()) {
			RowComparator comparator = new RowComparator(orderBy, _table);
			List<SQLTableRow> tableRows = new ArrayList<SQLTableRow>(_tableRows.values());
			Collections.sort(tableRows, comparator);
			_tableRows.clear();
			int index = 0;
			for (SQLTableRow row : tableRows) {
				_tableRows.put(index, row);
				++index;
			}
		} else {
			_tableRows.clear();
		}
		// Storing the sort order makes every later getSQL call use it.
		_lastOrderBy = orderBy;
	}

	/**
	 * Returns true if all of the rows have been fetched.
	 * 
	 * @return True if all of the rows have been fetched.
	 */
	public boolean isAllDataFetched() {
		if (this.size() == _tableRows.size()) {
			return true;
		} else {
			return false;
		}
	}

	private static final class SQLTableRowListIterator implements Iterator<TableRow>, Serializable {

		private SQLTableRowList _rowList;

		private int _currentRow = -1;
		private int _lastRow;

		private SQLTableRowListIterator(SQLTableRowList rowList) {
			super();
			_rowList = rowList;
			// The end index is captured once, so the iterator walks the size as it was when
			// created. With an empty list it starts at -1, and hasNext returns false at once.
			_lastRow = rowList.size() - 1;
		}

		public boolean hasNext() {
			if (_currentRow == _lastRow) {
				return false;
			} else {
				return true;
			}
		}

		public TableRow next() {
			if (_currentRow == _lastRow) {
				throw new IndexOutOfBoundsException();
			} else {
				++_currentRow;
				// Each step goes through get, so iterating can cause paged database fetches.
				return _rowList.get(_currentRow);
			}
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

}
