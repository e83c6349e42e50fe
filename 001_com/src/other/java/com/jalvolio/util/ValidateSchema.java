/*
 * Compares the table definitions held by MetadataManager with the live database and produces the
 * DDL needed to bring the database up to them. One validate run makes ordered passes over every
 * metadata table: missing tables and columns and column changes, then missing foreign keys, then
 * missing sequences (skipped on MySQL and SQL Server), then, on request, missing indexes. Each
 * pass either runs its statements at once through JDBCUtil or returns them as semicolon-terminated
 * text, which validate joins into one script. In script mode any collected text is written to a
 * file under the user's home folder and an InvalidSchemaException is thrown. The single shared
 * instance keeps a flag that turns later runs into no-ops unless they are forced, plus a reload
 * flag used by the foreign-key lookup.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.InvalidSchemaException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Validates database.
 * 
 */
public class ValidateSchema {

	private static final Logger s_log = Logger.getLogger(ValidateSchema.class.getName());
	/**
	 * In script mode, both the folder and the file are deleted and recreated each time a script is
	 * written.
	 */
	private static final String MISSING_SCRIPT_FOLDER_NAME = SystemProperties.USER_HOME + File.separator + "missing_scripts";
	private static final String MISSING_SCRIPT_FILE_NAME = "missingscript.sql";

	/**
	 * Created eagerly; every caller shares this instance and therefore its two flags.
	 */
	private static final ValidateSchema s_instance = new ValidateSchema();

	/**
	 * Set only at the very end of a run that neither returned early nor threw, so a run that ends
	 * by throwing the schema exception leaves it false.
	 */
	private boolean _executed = false;
	/**
	 * Passed as the reload argument of the foreign-key lookup in SchemaManager, and set to true
	 * again after each inline foreign-key attempt.
	 */
	private boolean _reload = true;

	// Singleton pattern.
	private ValidateSchema() {
	}

	public static ValidateSchema getInstance() {
		return s_instance;
	}

	/**
	 * Writes a script rather than executing anything, always runs because it is forced, and leaves
	 * indexes unchecked.
	 */
	public void validate() throws InvalidSchemaException {
		validate(false, true);
	}

	/**
	 * Same as the three-argument form, with index validation turned off.
	 */
	public void validate(boolean executeScriptInline, boolean forceExecution) throws InvalidSchemaException {
		validate(executeScriptInline, forceExecution, false);
	}

	/**
	 * Validate the schema against the metadata.
	 *
	 * @throws com.jalvolio.exception.InvalidSchemaException
	 *             if there is a schema mismatch.
	 */
	public void validate(boolean executeScriptInline, boolean forceExecution, boolean validateIndexes) throws InvalidSchemaException {
		// Run this only once unless forced.
		if (_executed && !forceExecution) {
			// Returns without any database work when a previous run completed and this call is not
			// forced.
			return;
		}

		long t0 = System.currentTimeMillis();
		s_log.info("Validating schema...");
		// The column rows are turned into a map keyed "TABLE.COLUMN" in upper case, which every
		// table check below searches.
		ResultSet columns = SchemaManager.getInstance().getColumns(true);
		HashMap<String, ColumnMetadata> databaseColumns = extractColumnList(columns);

		// Metadata tables are matched against these names after upper-casing, so a table that is a
		// view gets no column or table DDL.
		Set<String> viewNames = SchemaManager.getInstance().getViewNames();

		MetadataManager mm = MetadataManager.getInstance();
		int numTables = mm.getTableCount();

		// For each table, validate the table.
		StringBuffer ddl = new StringBuffer();
		for (int i = 0; i < numTables; i++) {
			TableDefinition table = mm.getTable(i);

            // If the tableis actually a view, skip it
			if (viewNames.contains(table.getName().toUpperCase())) {
				s_log.info("Skipping view validation..." + table.getName().toUpperCase());
				continue;
			}

			// Returns null when nothing is missing or changed for the table, so only tables with
			// findings add text. Tables are separated by a blank line.
			String tableDdl = validateTable(databaseColumns, table, executeScriptInline);
			if (tableDdl != null) {
				if (ddl.length() > 0) {
					ddl.append("\n\n");
				}
				ddl.append(tableDdl);
			}
		}

		if (ddl.length() > 0)
		{
			ddl.append("\n");
		}

		// Foreign keys are collected in a second pass after every table's text, so in the script
		// each ALTER TABLE ... REFERENCES comes after the statement that creates the referenced
		// table.
		for (int i = 0; i < numTables; i++) {
			TableDefinition table = mm.getTable(i);
			String fkDdl = validateForeignKeys(table, executeScriptInline);
			if (fkDdl != null) {
				if (ddl.length() > 0) {
					ddl.append("\n");
				}

				ddl.append(fkDdl);
			}
		}

		if (ddl.length() > 0) {
			ddl.append("\n");
		}

		// Don't bother looking at sequences when using MySQL or SQL Server.
		if ((DatabaseDialect.getDialect() != DatabaseDialect.MYSQL) &&
		        (DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER)) {
			// Sequence DDL uses CREATE SEQUENCE syntax, which is why this pass is limited to the
			// other dialects.
			for (int i = 0; i < numTables; i++) {
				TableDefinition table = mm.getTable(i);
				String seqDdl = validateSequences(table, executeScriptInline);
				if (seqDdl != null) {
					if (ddl.length() > 0) {
						ddl.append("\n");
					}
					ddl.append(seqDdl);
				}
			}
		}

		// Index checks are optional and run last.
		if (validateIndexes) {
			for (int i = 0; i < numTables; i++) {
				TableDefinition table = mm.getTable(i);
				String indexDdl = validateIndexes(table, executeScriptInline);
				if (indexDdl != null) {
					if (ddl.length() > 0) {
						ddl.append("\n");
					}
					ddl.append(indexDdl);
				}
			}
		}

		// Only script mode with at least one finding reaches the file and the exception; in inline
		// mode the statements have already been executed and the gathered text is dropped.
		if ((!executeScriptInline) && (ddl.length() > 0)) {
			try {
				File directory = new File(MISSING_SCRIPT_FOLDER_NAME);
				File file = new File(directory, MISSING_SCRIPT_FILE_NAME);
				// A previous script is removed before writing; deleting the folder succeeds only
				// when it holds nothing else.
				if (directory.exists()) {
					file.delete();
					directory.delete();
				}
				directory.mkdir();
				file.createNewFile();
				BufferedWriter bufWriter = new BufferedWriter(new FileWriter(MISSING_SCRIPT_FOLDER_NAME + File.separator + MISSING_SCRIPT_FILE_NAME));
				bufWriter.write(ddl.toString());
				bufWriter.close();
				// Thrown on success as well, so the caller always learns where the script was
				// written.
				throw new InvalidSchemaException(Message.SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_OBJECTS.args(MISSING_SCRIPT_FOLDER_NAME + File.separator
						+ MISSING_SCRIPT_FILE_NAME));
			} catch (IOException e) {
				s_log.error(e);
				// When the file cannot be written, the whole DDL is placed in the exception
				// message instead.
				throw new InvalidSchemaException(Message.SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_THE_FOLLOWING_DDL_TO_OBJECTS.args(ddl));
			}
		}

		// Reached only in inline mode or when no DDL was produced.
		long t1 = System.currentTimeMillis();
		if (s_log.isDebugEnabled()) {
			s_log.debug("Schema validated in " + (t1 - t0) + "ms");
		}

		if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
			t0 = System.currentTimeMillis();
			// On DB2 the reorganisation runs after every completed validation, even when nothing
			// was changed.
			JDBCUtil.executeReorgs();
			t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug("Reorg on schema completed in " + (t1 - t0) + "ms");
			}
		}

		_executed = true;
	}

	/**
	 * Works only on tables that have a non-blank sequence name and are defined in metadata. It
	 * returns null when the sequence already exists. Otherwise it returns a CREATE SEQUENCE
	 * statement; in inline mode that statement has already been executed.
	 */
	private String validateSequences(TableDefinition table, boolean executeScriptInline) {
		StringBuffer seqDdl = new StringBuffer();
		if ((table.getSequenceName() != null) && (table.getSequenceName().trim().length() > 0) && table.isDefinedInMetadata()) {
			String sequenceName = table.getSequenceName().trim();
			if (!SequenceManager.getInstance().isSequenceDefined(sequenceName)) {
				seqDdl.append("CREATE SEQUENCE ");
				seqDdl.append(sequenceName);
				seqDdl.append(" INCREMENT BY ");
				// An increment below 1 is raised to 1; for example, a metadata increment of 0
				// gives "INCREMENT BY 1".
				int incrementBy = table.getSequenceIncrementBy();
				if (incrementBy < 1) {
					incrementBy = 1;
				}
				seqDdl.append(incrementBy);
				seqDdl.append(" START WITH 1 NOMAXVALUE NOCYCLE CACHE 20");
				if (executeScriptInline) {
					JDBCUtil.executeUpdate(seqDdl.toString());
					// Reloads the sequences so that later isSequenceDefined calls in this run see
					// the new sequence.
					SequenceManager.getInstance().reloadSequences();
				} else {
					seqDdl.append(";");
				}
			}
		}

		if (seqDdl.length() == 0) {
			return null;
		}
		return seqDdl.toString();
	}

	private String validateForeignKeys(TableDefinition table, boolean executeScriptInline) {
		StringBuffer fkDdl = new StringBuffer();
		// The keys of this map are the table's columns that already carry a foreign key; they are
		// matched case-insensitively below.
		HashMap<String, String> referencedTableNamesByColumnName = SchemaManager.getInstance().getReferencedTableNamesByColumnName(table.getName(), _reload);

		int numColumns = table.getColumnCount();
		for (int i = 0; i < numColumns; i++) {
			ColumnDefinition col = table.getColumn(i);
			TableDefinition refTable = col.getReferences();
			// Check for existing foreign keys on references columns.
			if (refTable != null) {
				// A column gets a foreign key statement only if it has a referenced table and its
				// name is not among the existing keys. The statements are separated by newlines.
				if (!containsColumn((referencedTableNamesByColumnName.keySet()), col.getName())) {
					if (fkDdl.length() > 0) {
						fkDdl.append("\n");
					}
					fkDdl.append(getForeignKeyDdl(col, executeScriptInline));
				}
			}
		}

		if (fkDdl.length() == 0) {
			return null;
		}
		return fkDdl.toString();
	}

	/**
	 * Linear case-insensitive scan, so "org_id" in metadata matches an existing "ORG_ID"; an empty
	 * set gives false.
	 */
	private boolean containsColumn(Set<String> colNames, String columnName) {
		String[] colNamesString = colNames.toArray(new String[0]);
		for (String key : colNamesString) {
			if (key.equalsIgnoreCase(columnName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds, for example, "ALTER TABLE ORDERS ADD FOREIGN KEY (CUST_ID) REFERENCES CUSTOMER(ID)
	 * ENABLE" from the referenced table's key columns, in their order. All names are trimmed and
	 * upper-cased.
	 */
	private String getForeignKeyDdl(ColumnDefinition col, boolean executeScriptInline) {
		StringBuffer fkDdl = new StringBuffer();
		String tableName = col.getTable().getName().trim().toUpperCase();
		TableDefinition references = col.getReferences();
		fkDdl.append("ALTER TABLE ");
		fkDdl.append(tableName);
		fkDdl.append(" ADD FOREIGN KEY (");
		fkDdl.append(col.getName().trim().toUpperCase());
		fkDdl.append(") REFERENCES ");
		fkDdl.append(references.getName().trim().toUpperCase());
		fkDdl.append("(");
		int colCounter = 0;
		for (ColumnDefinition keyCol : references.getKeyColumns()) {
			if (colCounter > 0) {
				fkDdl.append(", ");
			}
			fkDdl.append(keyCol.getName().trim().toUpperCase());
			colCounter++;
		}
		// MySQL, SQL Server and DB2 end the column list with a plain ") "; the other dialects add
		// ENABLE.
		if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) ||
		        (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) ||
		        (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
			fkDdl.append(") ");
		} else {
			fkDdl.append(") ENABLE");
		}

		if (executeScriptInline) {
			// A failure here does not stop validation; the error is logged as a warning only on
			// MySQL and is otherwise ignored.
			try {
				JDBCUtil.executeUpdate(fkDdl.toString());
			} catch (Throwable t) {
				if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
					s_log.warn(t.getMessage());
				}
			}
			// Makes sure the next foreign-key lookup asks SchemaManager to reload.
			_reload = true;
		} else {
			fkDdl.append(";");
		}

		return fkDdl.toString();
	}

	/**
	 * Returns CREATE TABLE text when the table is absent, or ALTER text for missing and changed
	 * columns when it exists, or null. In inline mode the statements are executed here, but the
	 * CREATE TABLE text is still returned.
	 */
	private static String validateTable(HashMap<String, ColumnMetadata> databaseColumns, TableDefinition table, boolean executeScriptInline) {
		String tableName = table.getName().trim().toUpperCase();
		Set<String> presentColumns = databaseColumns.keySet();
		// A table counts as present if any map key starts with "NAME."; for example, "ORDERS."
		// does not match "ORDERS_X.ID".
		boolean tablePresent = tablePresent(table.getName().toUpperCase().trim(), presentColumns);
		int missingColumnCounter = 0;
		int numColumns = table.getColumnCount();
		StringBuffer tableDdl = new StringBuffer();
		ArrayList<ColumnDefinition> columnsMissingInTable = new ArrayList<ColumnDefinition>();
		ArrayList<ColumnDefinition> columnsModifiedInTable = new ArrayList<ColumnDefinition>();

		// When the table is absent, no map key has its prefix, so every column falls into the
		// CREATE branch below and both column lists stay empty.
		if (!tablePresent) {
			tableDdl.append("CREATE TABLE ");
			tableDdl.append(tableName);
			tableDdl.append(" (\n    ");
		}

		for (int j = 0; j < numColumns; j++) {
			ColumnDefinition column = table.getColumn(j);
			String columnName = column.getName().toUpperCase().trim();

			// On MySQL the INOUT column of the CDR table is named CDR_INOUT
			if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
			        && tableName.equalsIgnoreCase("CDR")
			        && columnName.equalsIgnoreCase("INOUT")) {
				columnName = "CDR_INOUT";
			}

			String fullyQualifiedColumnName = tableName + "." + columnName;
			// Uses the same key form as extractColumnList, including the MySQL CDR_INOUT rename,
			// so existing columns are found.
			if (!presentColumns.contains(fullyQualifiedColumnName)) {
				if (tablePresent) {
					columnsMissingInTable.add(column);
				} else {
					// The first column clause has no leading comma, because the counter is still 0
					// at that point.
					if (missingColumnCounter > 0) {
						tableDdl.append(",\n    ");
					}

					tableDdl.append(columnName);
					tableDdl.append(" ");
					tableDdl.append(column.getDdlType());

					// On SQL Server a non-character single-column key becomes an identity column.
                    if ((DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) &&
							(column.isPartOfKey()) &&
							(table.getKeyColumns().size() == 1) &&
							(column.getType() != Types.CHAR) &&
							(column.getType() != Types.VARCHAR)) {
                        // For example, on SQL Server a single NUMERIC key column becomes "ID
                        // NUMERIC... IDENTITY(1,1)", while a VARCHAR key does not.
                        tableDdl.append(" IDENTITY(1,1)");
                    }
                    if ((column.getDefault() != null) && (column.getDefault().length() > 0)) {
                        String defaultValue = column.getDefault();
                        if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) && (defaultValue.equalsIgnoreCase("sysdate"))) {
                            // MySQL does not support default values of "sysdate", so the default is left out.
                        } else {
                            tableDdl.append(column.getDefaultDDL());
                        }
                    }

                    // DB2 writes NOT NULL for key columns and non-nullable columns and nothing
                    // otherwise. The other dialects always state NULL or NOT NULL explicitly.
                    if (DatabaseDialect.getDialect() == DatabaseDialect.DB2){
                    	if (column.isPartOfKey()){
                    		tableDdl.append(" NOT NULL");
                    	} else if (!column.isNullable()) {
                    		tableDdl.append(" NOT NULL");
                    	}
                    } else {
                    	if (column.isNullable()) {
                    		tableDdl.append(" NULL");
                    	} else {
                    		tableDdl.append(" NOT NULL");
                    	}
                    }
				}

				// This counter rises for every missing column whether or not the table exists; it
				// drives the comma separators in CREATE TABLE.
				missingColumnCounter++;
			} else if (presentColumns.contains(fullyQualifiedColumnName)) { //Check for datatype and size mismatch
				// Existing columns are kept for the nullability, size and type comparison done in
				// constructModifiedColumnsAlterScript.
				columnsModifiedInTable.add(column);
			}
		}

		if (!columnsMissingInTable.isEmpty()) {
			String ddl = constructMissingColumnsAlterScript(tableName, columnsMissingInTable);
			if (executeScriptInline) {
				// All missing columns of one table go into a single ALTER statement.
				JDBCUtil.executeUpdate(ddl.toString().trim());
			} else {
				if (tableDdl.length() > 0) {
					tableDdl.append("\n");
				}
				tableDdl.append(ddl);
				tableDdl.append(";");
			}

		}
		if (!columnsModifiedInTable.isEmpty()) {
			// In inline mode the changes are executed inside the call, so only script mode appends
			// its text here.
			String ddl = constructModifiedColumnsAlterScript(tableName, columnsModifiedInTable, databaseColumns, executeScriptInline);
			if (!executeScriptInline && (ddl.length() > 0)) {
				if (tableDdl.length() > 0) {
					tableDdl.append("\n");
				}
				tableDdl.append(ddl);
				tableDdl.append(";");
			}
		}

		if (!tablePresent) {
			// The primary key clause closes the column list; the final "))" closes both the key
			// list and the table.
			tableDdl.append(",\n    PRIMARY KEY(");
			int keyColCounter = 0;
			for (ColumnDefinition keyCol : table.getKeyColumns()) {
				if (keyColCounter > 0) {
					tableDdl.append(", ");
				}
				tableDdl.append(keyCol.getName().toUpperCase());
				keyColCounter++;
			}

			if (keyColCounter == 0) {
				// With no key columns in metadata, a marker word is written where the key list
				// would be.
				tableDdl.append("NO_PRIMARY_KEYS_DEFINED_IN_METADATA!");
			}

			tableDdl.append("))");

			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				tableDdl.append(" ENGINE = InnoDB");
			}

			if (executeScriptInline) {
				JDBCUtil.executeUpdate(tableDdl.toString());
				// The SchemaManager is reset after the inline CREATE TABLE has run.
				SchemaManager.getInstance().reset();
			} else {
				tableDdl.append(";");
			}
		}

		// The table's DDL is returned only when some text was gathered for it; otherwise null is
		// returned, so the calling loop adds no text for this table.
		if (tableDdl.length() == 0) {
			return null;
		}
		return tableDdl.toString();
	}

	/**
	 * Checks whether any "TABLE.COLUMN" key belongs to the given table name by its prefix,
	 * including the dot.
	 */
	private static boolean tablePresent(String tableName, Set<String> columns) {
		String prefix = tableName + ".";

		for (String column : columns) {
			if (column.trim().toUpperCase().startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds one ColumnMetadata per row. NULLABLE equal to 0 marks the column as required, a null
	 * COLUMN_SIZE counts as 0, and DECIMAL_DIGITS becomes the precision. When two rows give the
	 * same key, the later row wins.
	 */
	private static HashMap<String, ColumnMetadata> extractColumnList(ResultSet columns) {
		int numColumns = columns.getRowCount();

		HashMap<String, ColumnMetadata> databaseColumns = new HashMap<String, ColumnMetadata>();
		for (int i = 0; i < numColumns; i++) {
			Row columnsRow = columns.getRow(i);

			ColumnMetadata colMetadata = new ColumnMetadata();

			colMetadata.setDatatype(Integer.parseInt(columnsRow.getString("DATA_TYPE")));
			if (columnsRow.getInt("NULLABLE") == 0) {
				colMetadata.setRequired(true);
			}
			String columnSize = columnsRow.getString("COLUMN_SIZE");
			if (columnSize == null) {
				columnSize = "0";
			}

			colMetadata.setSize(Integer.parseInt(columnSize.toUpperCase()));
			colMetadata.setPrecision(columnsRow.getInt("DECIMAL_DIGITS"));

			// Set table and column names
			String tableName = null;
			String columnName = null;
			if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				// On DB2 the names are read by position
				tableName = columnsRow.getString(2);
				columnName = columnsRow.getString(3);
			} else {
				tableName = columnsRow.getString("TABLE_NAME");
				columnName = columnsRow.getString("COLUMN_NAME");
			}

			// Keys are upper-cased so that the metadata names, also upper-cased, can be looked up
			// directly.
			databaseColumns.put(tableName.toUpperCase() + "." + columnName.toUpperCase(), colMetadata);
		}
		return databaseColumns;
	}

	/**
	 * First makes sure every foreign-key column has an index, then checks the indexes listed in
	 * metadata. The foreign-key indexes are always created inline, whatever the flag, and their
	 * text is not returned. Only the metadata-index result is returned, and null is returned when
	 * the table lists no indexes.
	 */
	private String validateIndexes(TableDefinition table, boolean executeScriptInLine) {
		Map<String, List<String>> columnsByIndexName = new HashMap<String, List<String>>();
		int maxCountOfIndex = 0;
		int numColumns = table.getColumnCount();
		// Get columns used as foreign keys
		StringBuffer referredColumns = new StringBuffer();
		for (int j = 0; j < numColumns; j++) {
			ColumnDefinition col = table.getColumn(j);
			TableDefinition refTable = col.getReferences();
			// Check for Columns used as Foreign Keys, for Indexing them.
			if (refTable != null) {
				String foreignColumns = col.getName();
				// Collects foreign-key column names in the same ";"-separated form that
				// createMissingIndices parses, for example "ORG_ID;USER_ID;".
				referredColumns.append(foreignColumns.concat(";"));
			}
		}

		if (referredColumns.length() > 0) {
			columnsByIndexName = SchemaManager.getInstance().getIndexes(table.getName());
			maxCountOfIndex = getMaxIndexCount(columnsByIndexName);
			createMissingIndices(referredColumns.toString(), columnsByIndexName, maxCountOfIndex, table, true);
		}

		// Check if static indexes are defined in metadata
		String indexesDefinedInMetadata = table.getIndexesInMetadata();
		if (indexesDefinedInMetadata != null) {
			// Indexes are read again, with the second argument set to true, after the foreign-key
			// step, and the maximum number is recomputed so new names do not collide with indexes
			// just created.
			columnsByIndexName = SchemaManager.getInstance().getIndexes(table.getName(), true);
			maxCountOfIndex = getMaxIndexCount(columnsByIndexName);
			return createMissingIndices(indexesDefinedInMetadata, columnsByIndexName, maxCountOfIndex, table, executeScriptInLine);
		}

		return null;
	}

	/**
	 * Each ";"-separated token is one wanted index, and commas inside a token list its columns in
	 * order. A token is compared only with database indexes that have the same number of columns.
	 * A single column must appear among the single-column indexes, compared case-sensitively after
	 * trimming. A composite index must match an existing list in order, ignoring case. When
	 * nothing of the same width exists, the index is created.
	 */
	public String createMissingIndices(String columnsToBeIndexedFromMetadata, Map<String, List<String>> columnsAlreadyIndexedInDB, int maxCountOfIndex,
			TableDefinition table, boolean executeScriptInLine) {
		// Find which columns are missing indices
		boolean createIndex = false;
		StringBuffer indexDdl = new StringBuffer();
		StringTokenizer stringTokenizer = new StringTokenizer(columnsToBeIndexedFromMetadata, ";");
		while (stringTokenizer.hasMoreTokens()) {
			String currentToken = stringTokenizer.nextToken();
			int numOfColumnsInCurrentToken = 1;
			if (currentToken.contains(",")) {
				// Index spans more than one column.
				numOfColumnsInCurrentToken = new StringTokenizer(currentToken, ",").countTokens();
			}

			// Get the list of Indexes prevalent in DB for this token.
			// Column Names are comma delimited in case of compound indexes.
			Set<String> indexesDefinedInDB = columnsAlreadyIndexedInDB.keySet();
			Set<String> singleColumnIndexesInDB = new HashSet<String>();
			HashMap<String, List<String>> compositeIndexesInDB = new HashMap<String, List<String>>();

			for (String indexName : indexesDefinedInDB) {
				List<String> columnsIndexed = columnsAlreadyIndexedInDB.get(indexName);
				if (numOfColumnsInCurrentToken > 1) { // Search for all composite indexes
					if ((columnsIndexed.size() == numOfColumnsInCurrentToken) && (columnsIndexed.size() == numOfColumnsInCurrentToken)) {
						// currentToken columns span more than one column and currentToken count matches the index count.
						compositeIndexesInDB.put(indexName, columnsIndexed);
					}
				} else if ((numOfColumnsInCurrentToken == 1) && (columnsIndexed.size() == numOfColumnsInCurrentToken)
						&& (columnsIndexed.size() == numOfColumnsInCurrentToken)) {
					// Add single column indexes to a single list. Because the index names might not be known.
					singleColumnIndexesInDB.add(columnsIndexed.get(0));
				}
			}

			if ((numOfColumnsInCurrentToken == 1) && (!singleColumnIndexesInDB.isEmpty())) {
				if (!singleColumnIndexesInDB.contains(currentToken.trim())) {
					// Index does not exist in DB
					createIndex = true;
				}
			} else if (!compositeIndexesInDB.isEmpty()) {
				// Revisit: Might be a problem when Index exists with the same columns but in a different order.
				StringTokenizer compositeIndexStringTokenizer = new StringTokenizer(currentToken, ",");
				ArrayList<String> columnsList = new ArrayList<String>();
				while (compositeIndexStringTokenizer.hasMoreTokens()) {
					columnsList.add(compositeIndexStringTokenizer.nextToken().trim());
				}
				boolean exists = false;
				Set<String> indexesPresentInDB = compositeIndexesInDB.keySet();
				for (String currIndexName : indexesPresentInDB) {
					List<String> columnsListIndexed = compositeIndexesInDB.get(currIndexName);
					if (indexesEqual(columnsListIndexed, columnsList)) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					createIndex = true;
				}
			} else {
				// No indexes exist in DB;
				createIndex = true;
			}

			// If DB2, and any column is Binary then skip
			if (createIndex && (DatabaseDialect.getDialect() == DatabaseDialect.DB2) && areAnyColumnsBinary(table, currentToken)) {
				// On DB2, an index that involves any binary column is skipped with a warning.
				createIndex = false;
				s_log.warn("Skipping creation of index on table " + table + " index: " + currentToken + " as one or more column(s) are binary");
			}

			if (createIndex) {
				// Add create index statement to StringBuffer.
				String tableName = table.getName().trim().toUpperCase();
				String indexName = null;
				int counter = maxCountOfIndex;
				boolean indexExists = true;
				// Find an unique index name
				while (indexExists) {
					counter++;
					indexName = table.getIndexPrefix() + "_IDX_" + counter;
					indexExists = SchemaManager.getInstance().indexExists(indexName);
				}
				indexDdl.append("CREATE INDEX " + indexName + " ON " + tableName + " (" + currentToken + ")");
				// Execution in line will result in Index to be created on the DB immediately.
				if (executeScriptInLine) {
					try {
						JDBCUtil.executeUpdate(indexDdl.toString());
						// Revisit: Not a good idea to reset the StringBuffer with setLength.
						indexDdl.setLength(0);
						// Raising the maximum makes the next token's name search start above the
						// name just used.
						maxCountOfIndex++;
						createIndex = false;
						SchemaManager.getInstance().resetIndexes();
					} catch (Exception e) {
						s_log.error(e);
						// A failed inline index is logged and dropped, and processing continues
						// with the next token.
						indexDdl.setLength(0);
						createIndex = false;
					}
				} else {
					// In script mode the statements are joined with only the semicolon between
					// them.
					indexDdl.append(";");
					maxCountOfIndex++;
					createIndex = false;
				}
			}
		}

		if (indexDdl.length() == 0) {
			return null;
		}
		return indexDdl.toString();
	}

	/**
	 * Splits the comma-separated column list, looks up each trimmed name in the table, and stops
	 * at the first binary column.
	 */
	private static boolean areAnyColumnsBinary(TableDefinition table, String columns) {
		StringTokenizer stringTokenizer = new StringTokenizer(columns, ",");
		boolean foundBinary = false;
		while (stringTokenizer.hasMoreTokens()) {
			ColumnDefinition column = table.getColumn(stringTokenizer.nextToken().trim());
			if (column.isBinary()) {
				foundBinary = true;
				break;
			}
		}
		return foundBinary;
	}

	// Helper method to check if two indexes are equal. The order of columns is important
	private static boolean indexesEqual(List<String> indexColumns1, List<String> indexColumns2) {
		// Column order matters: [A, B] equals [a, b] but not [B, A].
		if (indexColumns1.size() != indexColumns2.size()) {
			return false;
		}

		for (int i = 0; i < indexColumns1.size(); i++) {
			if (!indexColumns1.get(i).equalsIgnoreCase(indexColumns2.get(i))) {
				return false;
			}
		}
		return true;
	}

	// Find to the Max Number assigned for the index in the DB, to avoid overwriting indices already created.
	public int getMaxIndexCount(Map<String, List<String>> columnsByIndexName) {
		Set<String> setOfIndexNamesCurr = columnsByIndexName.keySet();
		// For finding max Index counter.
		ArrayList<Integer> counterOfIndex = new ArrayList<Integer>();
		for (String indexName : setOfIndexNamesCurr) {
			int numericLength = indexName.lastIndexOf("_");
			if (numericLength != -1) {
				String countValue = indexName.substring(numericLength + 1);
				try {
					int intValue = Integer.parseInt(countValue);
					counterOfIndex.add(intValue);
				} catch (NumberFormatException nfe) {
				}
			}
		}

		int maxCountOfIndex = 0;
		if (counterOfIndex.size() > 0) {
			Collections.sort(counterOfIndex);
			maxCountOfIndex = counterOfIndex.get(counterOfIndex.size() - 1);
		}

		return maxCountOfIndex;
	}

	/**
	 * Builds one ALTER TABLE that adds every missing column as nullable (on DB2 no NULL keyword is
	 * written). SQL Server uses a single ADD with comma-separated columns, MySQL repeats ADD and
	 * separates with commas, DB2 repeats ADD COLUMN, and the other dialects repeat ADD with no
	 * commas.
	 */
	private static String constructMissingColumnsAlterScript(String tableName, ArrayList<ColumnDefinition> columnsMissingInTable) {
		StringBuffer ddl = new StringBuffer();
		ddl.append("ALTER TABLE ");
		ddl.append(tableName);

		if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			ddl.append(" ADD ");
		}

		for (ColumnDefinition newColumn : columnsMissingInTable) {
			if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				ddl.append(" ADD COLUMN ");
			} else if (DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER) {
				ddl.append(" ADD ");
			}
			ddl.append(newColumn.getName().toUpperCase().trim());
			ddl.append(" ");
			ddl.append(newColumn.getDdlType().trim());
			if ((newColumn.getDefault() != null) && (newColumn.getDefault().length() > 0)) {
				ddl.append(" "+newColumn.getDefaultDDL().trim());
			}

			if (DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
				ddl.append(" NULL");
			}

			if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
					|| (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)) {
				ddl.append(", ");
			}
		}

		if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
				|| (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)) {
			// The trailing ", " is always appended last, so this last comma is the separator and
			// never a comma inside a type such as a precision and scale pair.
			int lastIndexOfComma = ddl.lastIndexOf(",");
			ddl.replace(lastIndexOfComma, lastIndexOfComma + 1, ";");
		}

		return ddl.toString();
	}

	/**
	 * Runs up to four independent checks for each existing column, and each check that fires
	 * produces its own ALTER statement. The statements are executed inline or joined with newlines
	 * and semicolons. The result is an empty string when nothing differs.
	 */
	private static String constructModifiedColumnsAlterScript(String tableName, ArrayList<ColumnDefinition> columnsModifiedInTable,
			HashMap<String, ColumnMetadata> databaseColumns, boolean executeScriptInline) {
		StringBuffer tableDdl = new StringBuffer();
		for (ColumnDefinition modifiedColumn : columnsModifiedInTable) {
			String columnName = modifiedColumn.getName().toUpperCase().trim();
			// On MySQL the INOUT column of the CDR table is named CDR_INOUT
			if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
			        && tableName.equalsIgnoreCase("CDR")
			        && columnName.equalsIgnoreCase("INOUT")) {
				columnName = "CDR_INOUT";
			}
			String fullyQualifiedColumnName = tableName + "." + columnName;
			int adfColumnsize = modifiedColumn.getSize();
			// The key matches the one validateTable found in the map, so the lookup finds the
			// database column.
			ColumnMetadata columnMetadata = databaseColumns.get(fullyQualifiedColumnName);
			int databaseColumnSize = columnMetadata.getSize();

			// On SQL Server, a binary metadata column whose database type is not BLOB is altered
			// to the metadata's DDL type.
			if ( DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER &&
					( modifiedColumn.getType() == Types.LONGVARBINARY ||
					  modifiedColumn.getType() == Types.BLOB ||
					  modifiedColumn.getType() == Types.VARBINARY ) &&
					columnMetadata.getDatatype() != Types.BLOB ) {
				// Binary columns that are not BLOB in the database are altered to the metadata type.

				StringBuffer ddl = new StringBuffer();
				ddl.append("ALTER TABLE ");
				ddl.append(tableName);
				ddl.append(" ALTER COLUMN ");
				ddl.append(columnName);
				ddl.append(" ");
				ddl.append(modifiedColumn.getDdlType());
				if (executeScriptInline) {
					JDBCUtil.executeUpdate(ddl.toString());
				} else {
					if (tableDdl.length() > 0) {
						tableDdl.append("\n");
					}
					tableDdl.append(ddl);
					tableDdl.append(";");
				}
			}

			
			// Makes a column nullable only when it is nullable in metadata, required in the
			// database, not a key column, and VARCHAR (or NUMERIC outside SQL Server) with a
			// matching database type.
			if (
					// Column is nullable in metadata but required in the database: make it nullable.
					(modifiedColumn.isNullable() && columnMetadata.isRequired() && !modifiedColumn.isPartOfKey())
					&& (modifiedColumn.getType() == Types.VARCHAR
							|| (modifiedColumn.getType() == Types.NUMERIC
									&& DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER))
									&& columnMetadata.getDatatype() == modifiedColumn.getType()) {

				StringBuffer ddl = new StringBuffer();
				ddl.append("ALTER TABLE ");
				ddl.append(tableName);
				if ((DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
					ddl.append(" ALTER COLUMN ");
				} else {
					ddl.append(" MODIFY ");
				}
				ddl.append(columnName);
				ddl.append(" ");
				if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
					ddl.append("SET DATA TYPE ");
				}

				if ((DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
					ddl.append(modifiedColumn.getDdlType());
				}

				if ((DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)) {
					// The MySQL MODIFY clause restates the whole type, so for a referencing column
					// the current collation is read and repeated.
					ddl.append(" " + modifiedColumn.getDdlType() + " ");
					if ((modifiedColumn.getReferences() != null) && (modifiedColumn.getReferences().getColumnCount() > 0)) {
						String collationNameQuery = "SELECT COLLATION_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME='" + tableName
								+ "' AND COLUMN_NAME='" + columnName + "'";
						ResultSet rs = JDBCUtil.executeQuery(collationNameQuery);
						if (rs.getRowCount() > 0) {
							ddl.append("COLLATE " + rs.getRow(0).getString(0));
						}
					}
				}
				if (DatabaseDialect.getDialect() != DatabaseDialect.DB2) {

					ddl.append(" NULL ");
				}

				if (executeScriptInline) {
					JDBCUtil.executeUpdate(ddl.toString());
				} else {
					if (tableDdl.length() > 0) {
						tableDdl.append("\n");
					}
					tableDdl.append(ddl);
					tableDdl.append(";");
				}

			}
			// Widens a column when the metadata size exceeds the database size under the same type
			// rules; for example, metadata 100 against database 50 gives an ALTER to the metadata
			// type. A smaller metadata size never shrinks the column.
			if ((adfColumnsize > databaseColumnSize) && (
					(modifiedColumn.getType() == Types.VARCHAR
					|| (modifiedColumn.getType() == Types.NUMERIC
					&& DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER)))
					&& columnMetadata.getDatatype() == modifiedColumn.getType()) {
				// Column is larger in metadata than in the database: widen it.

				StringBuffer ddl = new StringBuffer();
				ddl.append("ALTER TABLE ");
				ddl.append(tableName);
				if ((DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
					ddl.append(" ALTER COLUMN ");
				} else {
					ddl.append(" MODIFY ");
				}
				ddl.append(columnName);
				ddl.append(" ");
				if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
					ddl.append(" SET DATA TYPE ");
				}
				ddl.append(modifiedColumn.getDdlType());

				if (executeScriptInline) {
					JDBCUtil.executeUpdate(ddl.toString());
				} else {
					if (tableDdl.length() > 0) {
						tableDdl.append("\n");
					}
					tableDdl.append(ddl);
					tableDdl.append(";");
				}
			}
			
			// On MySQL, DECIMAL or NUMERIC columns whose positive metadata precision differs from
			// the database's decimal digits are modified to the metadata type.
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				// Align the precision of DECIMAL and NUMERIC columns with the metadata.
				if ((modifiedColumn.getType() == Types.DECIMAL || modifiedColumn.getType() == Types.NUMERIC) &&
						modifiedColumn.getPrecision() > 0 && columnMetadata.getPrecision() >=0 && 
						(columnMetadata.getPrecision() != modifiedColumn.getPrecision())) {
					StringBuffer ddl = new StringBuffer();
					ddl.append("ALTER TABLE ");
					ddl.append(tableName);
					ddl.append(" MODIFY ");
					ddl.append(columnName);
					ddl.append(" ");
					ddl.append(modifiedColumn.getDdlType());
					if (executeScriptInline) {
						JDBCUtil.executeUpdate(ddl.toString());
					} else {
						if (tableDdl.length() > 0) {
							tableDdl.append("\n");
						}
						tableDdl.append(ddl);
						tableDdl.append(";");
					}
				}
			}
		}
		return tableDdl.toString();
	}

}
