/*
 * Builds and maintains a Lucene index for one business object type from the rows of its SQL query,
 * merging consecutive rows that share a first-column key into one document. buildIndex either
 * rebuilds the whole index through createIndex, which refuses a second concurrent build of the
 * same directory, or updates or deletes one document per key in a comma-separated list.
 * createOrUpdateIndex reads the column metadata into index lists, turns each row into a
 * label-to-value map through addRowContents, and addDocument turns that map into title and
 * contents fields. Progress, document count and job ids go to the search_index table through
 * updateSearchIndex, using the job and account ids set on the instance before the build.
 */
package com.jalvolio.search;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.util.Version;

/**
 * Each instance holds per-build state in its fields (column positions, counters, currency cache,
 * abort flag), so one instance serves one build at a time.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexBuilder {
	private static final Logger s_log = Logger.getLogger(IndexBuilder.class.getName());
	// Prevent two or more simultaneous creations of the same index
	private static List<String> s_indexesBeingBuilt = new ArrayList<String>();
	public static final String KEY = "Primary Key";

	/**
	 * Lucene version to comply with.  Tightly coupled with analyzers and QueryParsers
	 */
	public static Version version = Version.LUCENE_36;
	// Determine whether to display the currency value for the columns of the resultset
	private static List<String> s_currencyColumns = new ArrayList<String>();
	static {
		// These are all of our business objects' columns that we feel should include the currency value
		s_currencyColumns.add("Request_Value");
		// Matched case-insensitively against result set column names; a matching column is read as
		// a double and formatted with the row's currency.
		s_currencyColumns.add("Due_Amount");
		s_currencyColumns.add("Total_To_Pay");
		s_currencyColumns.add("Amount");
		s_currencyColumns.add("Monthly");
		s_currencyColumns.add("Current_Monthly");
		s_currencyColumns.add("Expected_Monthly");
		s_currencyColumns.add("One_Time_Credit");
		s_currencyColumns.add("Actual_Amount_Received");
		s_currencyColumns.add("Line_Amount");
	}

	// Scrub circuit numbers
	private static List<String> s_circuitNumberColumns = new ArrayList<String>();
	static {
		// These are all of our business objects' columns that we feel should include potentially scrubbed circuit numbers
		s_circuitNumberColumns.add("Onsite_Phone");
		// A matching column's string value gets a copy holding only its letters and digits
		// appended, so "555-123-4567" is indexed as "555-123-4567 (5551234567)".
		s_circuitNumberColumns.add("Main_Number");
		s_circuitNumberColumns.add("Circuit_ID");
		s_circuitNumberColumns.add("Circuit_A_ID");
		s_circuitNumberColumns.add("Circuit_B_ID");
		s_circuitNumberColumns.add("POC_Phone");
	}

	// SimpleDateFormat keeps mutable state, so this per-instance formatter must not be shared by
	// concurrent builds; it renders DATE, TIME and TIMESTAMP columns as month/day/four-digit year.
	private Format _dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	// -1 means no job: updateSearchIndex returns at once while this is negative, and the recurring
	// id is written only when positive.
	private long _jobId = -1;
	private long _recurringJobId = -1;

	// 1-based column positions; 0 means the column is absent, and only the first matching column
	// is recorded.
	private int _currencyCodeIndex;
	private int _dataSourceIndex;
	// Columns 2 through this position make up the title; it moves to the End_Title column when one
	// exists, and that column's own value is included.
	private int _lastTitleIndex = 2;
	private int _numColumns;
	// Opposite flags set at the start of each createOrUpdateIndex call: _create for a full build,
	// _update for a single-key update.
	private boolean _create;
	private boolean _update;
	// Translated label for every column, column i stored at position i-1, including the key
	// column.
	private List<String> _labels = new ArrayList<String>();
	// 1-based column positions that decide how addRowContents reads and formats each value.
	private List<Integer> _currencyIndexes = new ArrayList<Integer>();
	private List<Integer> _dateIndexes = new ArrayList<Integer>();
	private List<Integer> _circuitNumberIndexes = new ArrayList<Integer>();
	private List<Integer> _blobIndexes = new ArrayList<Integer>();
	private Map<String, Currency> _currenciesByCode = new HashMap<String, Currency>();
	private String _aaId;
	private BusinessObjectDefinition<? extends Persistent> _bod;
	// _totalRows comes from the count query, _numRows counts rows with a non-null key, and
	// _numKeys counts documents written.
	private int _totalRows;
	private int _numRows;
	private int _numKeys;
	// -1 before any build; 0 to 99 while rows are read, 100 only once the row loop finishes.
	private int _pctComplete = -1;
	// Checked before each row; setting it stops the build with a SearchException.
	private boolean _abortRequested = false;

	public IndexBuilder(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}

	// A null or blank keyToUpdate triggers a full rebuild; otherwise each key is updated or
	// deleted, but only if SearchManager reports the index as built. The result is a readable
	// summary string.
	public Serializable buildIndex(String keyToUpdate, boolean isDelete)
			throws SearchException {
		long t0 = System.currentTimeMillis();
		if (keyToUpdate != null && keyToUpdate.trim().length() > 0) {
			if (SearchManager.isIndexBuilt(_bod)) {
				// Keys are split on commas and trimmed, so "K1, K2" yields "K1" and "K2", each run
				// through its own writer session.
				StringTokenizer tokenizer = new StringTokenizer(keyToUpdate,
						",");
				while (tokenizer.hasMoreTokens()) {
					String key = tokenizer.nextToken().trim();
					if (isDelete)
						deleteFromIndex(key);
					else
						updateIndex(key);
				}
				long t1 = System.currentTimeMillis();
				return new StringBuilder().append("Updated index for ")
						.append(_bod).append(" (").append(keyToUpdate)
						.append(") in ").append(t1 - t0).append("ms")
						.toString();
			} else
				return new StringBuilder().append("Index for ").append(_bod)
						.append(" has not been built.").toString();
		} else {
			createIndex();
			long t1 = System.currentTimeMillis();
			String rps = "";
			// The rate is shown only when at least one whole second passed, which keeps the
			// divisor non-zero; 2500 ms gives divisor 2, so 1000 rows read "500 rows/second".
			if ((t1 - t0) / 1000 != 0)
				rps = new StringBuilder()
						.append(" (")
						.append(getNumberOfRowsIndexed() / ((t1 - t0) / 1000))
						.append(" rows/second)").toString();
			return new StringBuilder()
					.append("Indexed ")
					.append(new DecimalFormat("#,##0")
							.format(getNumberOfRowsIndexed())).append(" rows (")
					.append(new DecimalFormat("#,##0")
							.format(getNumberOfKeysIndexed())).append(" keys) for ")
					.append(_bod).append(" in ").append(t1 - t0).append("ms")
					.append(rps).toString();
		}
	}

	// Paths are compared as absolute path strings; a second caller for the same path fails at once
	// instead of waiting, and the finally block frees the path even when the build throws.
	private void createIndex() throws SearchException {
		String path = _bod.getSearchDirectoryFile().getAbsolutePath();
		synchronized (IndexBuilder.class) {
			if (s_indexesBeingBuilt.contains(path))
				throw new SearchException(
						new Message(
								new StringBuilder()
										.append("Index (")
										.append(path)
										.append(") creation is already in progress")
										.toString()));

			else
				s_indexesBeingBuilt.add(path);
		}
		try {
			createOrUpdateIndex(null, true);
		} finally {
			synchronized (IndexBuilder.class) {
				s_indexesBeingBuilt.remove(path);
			}
		}
	}

	// With keyToUpdate null the whole query runs ordered by key and deleteAll decides whether
	// existing documents are cleared first; with a key, only that key's rows are read and its
	// document is replaced.
	private void createOrUpdateIndex(String keyToUpdate, boolean deleteAll)
			throws SearchException {
		long t0 = System.currentTimeMillis();
		IndexWriter writer = null;
		String typeName = _bod.getSearchType();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		IOException commitError = null;
		_update = keyToUpdate != null;
		_create = !_update;
		Directory dir = _bod.getSearchDirectory();
		// The count query runs before the main query and becomes the denominator of the
		// percentage.
		_totalRows = getRowCount();
		_numRows = 0;
		_numKeys = 0;
		// Progress is written to the database no more than about once every 5 seconds, and only
		// when the percentage changed.
		long nextTimeToUpdate = System.currentTimeMillis() + 5000;
		int lastPctUpdated = 0;
		_pctComplete = 0;
		try {
			final Map<String, Analyzer> analyzerPerField = new HashMap<String, Analyzer>();
			determineAnalyzerPerField(analyzerPerField);
			PerFieldAnalyzerWrapper analyzer = new PerFieldAnalyzerWrapper(
					new StandardAnalyzer(version), analyzerPerField);

			IndexWriterConfig iwc = new IndexWriterConfig(version, analyzer);
			// CREATE_OR_APPEND opens an existing index or makes a new one; a full rebuild empties
			// it with deleteAll instead of opening in CREATE mode.
			iwc.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
			writer = new IndexWriter(dir, iwc);
			if (_create) {
				if (deleteAll)
					writer.deleteAll();
				// Set pct complete to 0 and job id
				updateSearchIndex();
			}
			String sql = getSQL(keyToUpdate);
			s_log.debug(new StringBuilder().append("Executing: ")
					.append(sql).toString());
			con = ConnectionPoolFactory.getInstance().getConnectionPool()
					.getConnection();

			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			// Must run before the row loop, because addRowContents depends on the column positions
			// and labels filled here.
			initializeResultSetMetaData(rs);
			// We need to build a Document for each key, adding all non-key /
			// non-title fields as contents
			Map<String, Object> contents = null;
			String lastKey = null;
			Document doc = null;
			// Rows of one key must be adjacent: a document is flushed when the key changes, so
			// rows (K1,a), (K1,b), (K2,c) give two documents, K1 holding both a and b.
			while (rs.next()) {
				if (_abortRequested)
					throw new SearchException(Message.STOP_REQUESTED_BY_USER);
				// First add content field for this row
				String key = rs.getString(1);
				if (key == null) {
					s_log.warn("Found a null key!");
					continue;
				}
				// The data source is only read once the key is known to be non-null
				String dataSource = null;
				// Only the first row of a key sets the data source field, since the field is added
				// when the document is created; a null value becomes "Manually Entered", stored
				// lowercased.
				if (_dataSourceIndex > 0) {
					dataSource = rs.getString(_dataSourceIndex);
					if (dataSource == null) {
						dataSource = "Manually Entered";
					}
				}
				if (lastKey == null || doc == null || !key.equals(lastKey)) {
					if (doc != null) {
						addDocument(writer, contents, doc, keyToUpdate);
					}
					doc = new Document();
					doc.add(new Field(SearchField.KEY.getName(), key,
							Field.Store.YES, Field.Index.NOT_ANALYZED));
					doc.add(new Field(SearchField.TYPE.getName(), typeName,
							Field.Store.YES, Field.Index.NOT_ANALYZED));
					if (_dataSourceIndex > 0) {
						doc.add(new Field(SearchField.DATA_SOURCE.getName(),
								dataSource.toLowerCase(), Field.Store.YES,
								Field.Index.ANALYZED));
					}
					// Subclass hook, called with the result set on the first row of each key.
					readAdditionalColumnsData(doc, rs);
					contents = new LinkedHashMap<String, Object>();
				}
				addRowContents(contents, rs);
				lastKey = key;
				_numRows++;
				// Integer percentage capped at 99 until the loop ends; row 50 of 200 gives 25.
				_pctComplete = Math.min(_numRows * 100 / _totalRows, 99);
				if (_create && _pctComplete != lastPctUpdated) {
					long now = System.currentTimeMillis();
					if (now >= nextTimeToUpdate) {
						// Update the search index table, NOT the real lucene
						// index
						updateSearchIndex();
						lastPctUpdated = _pctComplete;
						nextTimeToUpdate = System.currentTimeMillis() + 5000;
					}
				}
			}
			// The last key has no following key change to flush it, so it is written here.
			if (doc != null) {
				addDocument(writer, contents, doc, keyToUpdate);
			}

			_pctComplete = 100;
		} catch (IOException e) {
			throw new SearchException(e);
		} catch (SQLException e) {
			throw new SearchException(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
			if(con!=null){
				ConnectionPoolFactory.getInstance().getConnectionPool()
				.returnConnection(con, true);
			}
			if (writer != null) {
				// Only commit explicitly when creating the index
				if (!_update) {
					try {
						writer.commit();
					} catch (IOException e) {
						commitError = e;
					}
				}
				try {
					writer.close();
				} catch (IOException e) {
				}
				// The final status write runs whether or not indexing succeeded, recording the
				// percentage reached; SQL errors here are ignored.
				try {
					updateSearchIndex();
				} catch (SQLException e) {
				}
			}
			// Cached filters are reset after every build attempt, successful or not.
			SearchManager.resetFilters(_bod);
		}
		// A commit failure is rethrown only after the result set, statement, connection and writer
		// have been released.
		if (commitError != null)
			throw new SearchException(commitError);
		long t1 = System.currentTimeMillis();
		s_log.debug(new StringBuilder().append("Indexed ")
				.append(_numRows).append(" rows (").append(_numKeys)
				.append(" keys) in ").append(t1 - t0).append("ms").toString());
	}

	/**
	 * OVERRIDE for different analyzers per field
	 */
	protected void determineAnalyzerPerField(
			final Map<String, Analyzer> analyzerPerField) {
	}

	/**
	 * @deprecated Implement {@link #determineAnalyzerPerField(Map)} instead
	 */
	@Deprecated
	protected void addAdditionalAnalyzers(
			BusinessObjectDefinition<? extends Persistent> bod,
			PerFieldAnalyzerWrapper analyzer) {
	}

	/**
	 * Allow subclasses to add data from additional columns of the result set
	 * to the document.
	 * 
	 * @param doc
	 * @param rs
	 * @throws SQLException
	 */
	protected void readAdditionalColumnsData(Document doc, ResultSet rs)
			throws SQLException {
	}

	// Removes "_title" from the map so it is stored as the title and not repeated in the contents;
	// a missing title becomes "Undefined".
	private void addDocument(IndexWriter writer,
			Map<String, Object> contents, Document doc, String keyToUpdate)
			throws CorruptIndexException, IOException {
		String title = (String) contents.remove("_title");
		if (title == null)
			title = "Undefined";
		doc.add(new Field(SearchField.TITLE.getName(), title, Field.Store.YES,
				Field.Index.ANALYZED));
		addDocumentContent(contents, doc);
		// For an update the term uses the requested key, so every document with that key is
		// replaced by this one.
		if (keyToUpdate == null)
			writer.addDocument(doc);
		else
			writer.updateDocument(
					new Term(SearchField.KEY.getName(), keyToUpdate), doc);
		_numKeys++;
	}

	/**
	 * OVERRIDE to modify behavior such as analyzed = term only
	 */
	protected void addDocumentContent(Map<String, Object> contents,
			Document doc) {
		// One stored, analyzed CONTENTS field holding every label and value joined by
		// getContentString.
		doc.add(new Field(SearchField.CONTENTS.getName(), getContentString(contents),
				Field.Store.YES, Field.Index.ANALYZED));
	}

	// A full build appends ORDER BY 1 so rows with the same key arrive together; a key query is
	// used as the definition returns it.
	private String getSQL(String keyToUpdate) throws SearchException {
		if (keyToUpdate != null)
			return _bod.getQuery(_aaId, keyToUpdate.trim());
		else
			return new StringBuilder().append(_bod.getQuery(_aaId))
					.append(" ORDER BY 1").toString();
	}

	// Reads every column once; column 1 is the key and is never indexed as content, though it
	// still gets a label.
	private void initializeResultSetMetaData(ResultSet rs)
			throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		_numColumns = rsmd.getColumnCount();
		for (int i = 1; i <= _numColumns; i++) {
			String columnName = rsmd.getColumnName(i);
			// On DB2 the column alias is reported as the label
			if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				columnName = rsmd.getColumnLabel(i);
			}
			
			// End_Title takes the last match, whereas currency code and data source keep the
			// first.
			if (columnName.equalsIgnoreCase("End_Title"))
				_lastTitleIndex = i;
			if (_currencyCodeIndex < 1
					&& columnName.equalsIgnoreCase("Currency_Code"))
				_currencyCodeIndex = i;
			if (_dataSourceIndex < 1
					&& columnName.equalsIgnoreCase("Data_Source"))
				_dataSourceIndex = i;
			// Subclass hook, called for each column before its type is classified.
			initializeAdditionalColumnsResultSetMetaData(rs, i);
			for (String currencyColumn : s_currencyColumns) {
				if (currencyColumn.equalsIgnoreCase(columnName)) {
					_currencyIndexes.add(i);
					break;
				}
			}
			for (String circuitNumberColumn : s_circuitNumberColumns) {
				if (circuitNumberColumn.equalsIgnoreCase(columnName)) {
					_circuitNumberIndexes.add(i);
					break;
				}
			}
			// Long text, long binary and BLOB columns go through getBlob; date and time types are
			// read with getDate.
			switch (rsmd.getColumnType(i)) {
			case Types.LONGVARBINARY:
			case Types.LONGVARCHAR:
			case Types.BLOB:
				_blobIndexes.add(i);
				break;
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				_dateIndexes.add(i);
				break;
			}
			_labels.add(StringUtil.createLabel(new Message(columnName))
					.getTranslatedText());
		}
	}

	/**
	 * Allow subclasses to record the indexes of additional columns of the
	 * result set.
	 * 
	 * @param rs
	 * @param currentIndex
	 * @throws SQLException
	 */
	protected void initializeAdditionalColumnsResultSetMetaData(ResultSet rs,
			int currentIndex) throws SQLException {
	}

	// Records build state in search_index: an existing row found by job id, or else by account and
	// entity type, is updated; otherwise a full build inserts one using the next SEARCH_INDEX_SEQ
	// value. Status is "enabled" only at 100 percent. Single-key updates change only
	// modification_date.
	private void updateSearchIndex() throws SQLException {
		if (_jobId < 0)
			return;
		String status = "indexing";
		if (_pctComplete == 100)
			status = "enabled";
		com.jalvolio.jdbc.ResultSet query = JDBCUtil
				.executeQuery("select search_index_id from search_index where job_id = "
						+ _jobId);
		if (query.getRowCount() == 0)
			// Fall back to the index for this account and entity type
			query = JDBCUtil
					.executeQuery("select search_index_id from search_index where aa_id = '"
							+ escapeLiteral(_aaId)
							+ "' and entity_type = '"
							+ escapeLiteral(_bod.getSearchType()) + "'");
		if (query.getRowCount() > 0) {
			StringBuffer sql = new StringBuffer();
			sql.append("update search_index set ");
			if (_create) {
				sql.append("pct_complete = ");
				sql.append(_pctComplete);
				sql.append(", status = '");
				sql.append(status);
				sql.append("', job_id = ");
				sql.append(_jobId);
				if (_recurringJobId > 0) {
					sql.append(", recurring_job_id = ");
					sql.append(_recurringJobId);
				}
				sql.append(", row_count = ");
				sql.append(_numKeys);
				sql.append(", ");
			}
			sql.append("modification_date = ");
			sql.append(DateUtil.getOracleToDate(new Date()));
			sql.append(" where search_index_id = ");
			// If several rows match, only the first is updated.
			sql.append(query.getRow(0).getLong(0));
			JDBCUtil.executeUpdate(sql.toString());
		} else if (_create) {
			StringBuffer sql = new StringBuffer();
			sql.append("insert into search_index (search_index_id, aa_id, entity_type, pct_complete, ");
			sql.append("status, job_id");
			if (_recurringJobId > 0) {
				sql.append(", recurring_job_id");
			}
			sql.append(", creation_date, row_count) values (");
			sql.append(SequenceManager.getInstance().getNextSequence(
					"SEARCH_INDEX_SEQ"));
			sql.append(", '");
			sql.append(escapeLiteral(_aaId));
			sql.append("', '");
			sql.append(escapeLiteral(_bod.getSearchType()));
			sql.append("', ");
			sql.append(_pctComplete);
			sql.append(", '");
			sql.append(status);
			sql.append("', ");
			sql.append(_jobId);
			if (_recurringJobId > 0) {
				sql.append(", ");
				sql.append(_recurringJobId);
			}
			sql.append(", ");
			sql.append(DateUtil.getOracleToDate(new Date()));
			sql.append(", ");
			sql.append(_numKeys);
			sql.append(")");
			JDBCUtil.executeUpdate(sql.toString());
		}
		// Commit the search index status
		PersistenceService.getInstance().getConnection().commit();
	}

	// Doubles single quotes so a value can sit inside a SQL literal, so O'Brien becomes O''Brien.
	private static String escapeLiteral(String value) {
		if (value == null)
			return null;
		return StringUtil.replace(value, "'", "''");
	}

	// Joins "label: value" pairs with ", " in map insertion order, flattening lists, so
	// {Name=Acme, City=[Paris, Lyon]} gives "Name: Acme, City: Paris, Lyon".
	protected String getContentString(Map<String, Object> contents) {
		StringBuffer sb = new StringBuffer();
		for (String label : contents.keySet()) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(label);
			sb.append(": ");
			Object value = contents.get(label);
			if (value instanceof List) {
				final List list = (List) value;
				final int size = list.size();
				for (int j = 0; j < size; j++) {
					if (j > 0)
						sb.append(", ");
					sb.append(list.get(j));
				}
			} else
				sb.append(value);
		}
		return sb.toString();
	}

	// Counts the account's rows; the result is the total used for the percentage.
	private int getRowCount() throws SearchException {
		String sql = _bod.getCountQuery(_aaId);
		return JDBCUtil.executeCount(sql);
	}

	// Adds one row's values to the key's content map. The currency comes from the Currency_Code
	// column or, when that is absent or null, the base currency, and is cached by code. The title
	// is built only from the first row of each key.
	private void addRowContents(Map<String, Object> contents, ResultSet rs)
			throws SQLException {
		Currency currency = null;
		if (_currencyCodeIndex > 0 || !_currencyIndexes.isEmpty()) {
			String currencyCode = _currencyCodeIndex > 0 ? rs
					.getString(_currencyCodeIndex) : null;
			if (currencyCode == null)
				currencyCode = ApplicationProperties.getBaseCurrency();
			currency = _currenciesByCode.get(currencyCode);
			if (currency == null) {
				currency = Currency.getInstance(currencyCode);
				_currenciesByCode.put(currencyCode, currency);
			}
		}
		StringBuffer title = null;
		boolean skipTitle = contents.get("_title") != null;
		for (int i = 2; i <= _numColumns; i++) {
			// Skip the title columns once the title has been set
			if (i <= _lastTitleIndex && skipTitle)
				continue;
			Object value = null;
			// Blob, date and currency checks run in that order, so a column in several lists is
			// read by the first match.
			if (_blobIndexes.contains(i))
				value = getBlob(rs, i);
			else if (_dateIndexes.contains(i))
				value = rs.getDate(i);
			else if (_currencyIndexes.contains(i))
				value = rs.getDouble(i);
			else
				value = rs.getString(i);
			if (value != null) {
				// A Hashtable value adds one entry per key under that key's translated label and
				// skips the title handling.
				if (value instanceof Hashtable) {
					final Hashtable ht = (Hashtable) value;
					final Enumeration keys = ht.keys();
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						Object htValue = ht.get(key);
						addRowContentsForValue(
								contents,
								StringUtil.createLabel(new Message(key))
										.getTranslatedText(), htValue);
					}
					continue;
				} else if (value instanceof Vector) {
					value = value.toString();
				} else if (value instanceof Double) {
					// Format by currency
					String formattedValue = currency
							.format(((Double) value).doubleValue());
					// Add a non-formatted version too
					double rounded = ((Double) value).doubleValue() * 100;
					rounded = Math.round(rounded);
					rounded /= 100;
					value = new StringBuilder().append(formattedValue)
							.append(" (").append(rounded).append(")")
							.toString();
				} else if (value instanceof Date) {
					// If formatting fails, the date's plain string form is used and the error is
					// logged.
					try {
						value = _dateFormat.format((Date) value);
					} catch (Throwable t) {
						value = new StringBuilder().append(value).toString();
						s_log.error(t);
					}
				} else if (value instanceof String
						&& _circuitNumberIndexes.contains(i)) {
					String scrubbedCircuitNumber = scrubCircuitNumber((String) value);
					if (!value.equals(scrubbedCircuitNumber)) {
						value = new StringBuilder().append((String) value)
								.append(" (").append(scrubbedCircuitNumber)
								.append(")").toString();
					}
				}
			}
			// Title columns are trimmed and non-empty values joined with ", ", leaving out the
			// Currency_Code column; at the last title column the result, or "Undefined", is stored
			// under "_title".
			if (i <= _lastTitleIndex) {
				if (value != null && i != _currencyCodeIndex) {
					value = value.toString().trim();
					if (((String) value).length() > 0) {
						if (title == null)
							title = new StringBuffer();
						else
							title.append(", ");
						title.append(value);
					}
				}
				if (i == _lastTitleIndex) {
					if (title == null)
						title = new StringBuffer("Undefined");
					contents.put("_title", title.toString());
				}
			} else if (value != null) {
				String label = _labels.get(i - 1);
				addRowContentsForValue(contents, label, value);
			}
		}
	}

	// Keeps only characters for which Character.isLetterOrDigit is true, dropping spaces, dashes
	// and punctuation.
	private static String scrubCircuitNumber(String s) {
		StringBuffer sb = new StringBuffer();
		for (char c : s.toCharArray()) {
			if (Character.isLetterOrDigit(c))
				sb.append(c);
		}
		return sb.toString();
	}

	// Strings have newlines turned into spaces and are trimmed; empty or "0" values are dropped. A
	// second different value under a label turns the entry into a list, and repeats are ignored,
	// so "A", "B", "A" gives [A, B].
	private static void addRowContentsForValue(Map<String, Object> contents,
			String label, Object value) {
		if (value instanceof String) {
			String s = (String) value;
			s = StringUtil.replace(s, "\n", " ");
			// If value is empty or 0, don't index it.
			s = s.trim();
			if (s.length() == 0 || s.equals("0")) {
				return;
			}
			value = s;
		}
		Object content = contents.get(label);
		if (content == null)
			contents.put(label, value);
		else {
			if (content instanceof List) {
				final List list = (List) content;
				if (!list.contains(value))
					list.add(value);
			} else {
				if (!content.equals(value)) {
					final List list = new ArrayList();
					list.add(content);
					list.add(value);
					contents.put(label, list);
				}
			}
		}
	}

	private static Object getBlob(ResultSet rs, int column) throws SQLException {
		// Blob columns are not supported
		throw new UnsupportedOperationException();
	}

	// Runs the same pipeline for one key without clearing the index; no explicit commit is made
	// for updates.
	private void updateIndex(String keyToUpdate) throws SearchException {
		createOrUpdateIndex(keyToUpdate, false);
	}

	// Deletes every document whose KEY field equals the given key. Only the "supplier" type builds
	// the subclass per-field analyzers; other types use StandardAnalyzer. The search_index table
	// is not touched.
	private void deleteFromIndex(String keyToDelete) throws SearchException {
		IndexWriter writer = null;
		Directory dir = _bod.getSearchDirectory();
		final String typeName = _bod.getSearchType();
		try {
			PerFieldAnalyzerWrapper analyzer = null;
			if (typeName.equals("supplier")) {
				final Map<String, Analyzer> fieldAnalyzers = new HashMap<String, Analyzer>();
				determineAnalyzerPerField(fieldAnalyzers);
				analyzer = new PerFieldAnalyzerWrapper(new StandardAnalyzer(
						version), fieldAnalyzers);
			} else {
				analyzer = new PerFieldAnalyzerWrapper(new StandardAnalyzer(
						version));
			}
			IndexWriterConfig iwc = new IndexWriterConfig(version, analyzer);
			iwc.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
			writer = new IndexWriter(dir, iwc);
			writer.deleteDocuments(new Term(SearchField.KEY.getName(), keyToDelete));
		} catch (CorruptIndexException e) {
			throw new SearchException(e);
		} catch (LockObtainFailedException e) {
			throw new SearchException(e);
		} catch (IOException e) {
			throw new SearchException(e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
			SearchManager.resetFilters(_bod);
		}
	}

	// Takes effect at the next row; cleanup in createOrUpdateIndex still runs, including the
	// commit and status write of a full build.
	protected void setAbortRequested(boolean abortRequested) {
		_abortRequested = abortRequested;
	}

	// Without a job id no search_index row is written or updated.
	protected void setJobId(long jobId) {
		_jobId = jobId;
	}

	protected void setRecurringJobId(long recurringJobId) {
		_recurringJobId = recurringJobId;
	}

	// The account id scopes the main query, the count query and the search_index row.
	protected void setApplicationAccountId(String aaId) {
		_aaId = aaId;
	}

	public int getPercentComplete() {
		return _pctComplete;
	}

	public int getNumberOfRowsIndexed() {
		return _numRows;
	}

	public int getNumberOfKeysIndexed() {
		return _numKeys;
	}

	public int getTotalNumberOfRowsIndexed() {
		return _totalRows;
	}
}
