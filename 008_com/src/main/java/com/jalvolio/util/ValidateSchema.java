/*
 * Compares the table definitions held by MetadataManager with the live column, view, foreign key,
 * sequence and index data from SchemaManager and SequenceManager, and builds the DDL that would
 * bring the database in line. validate drives ordered passes over every metadata table: tables and
 * columns, then foreign keys, then sequences (skipped on MySQL and SQL Server), then indexes when
 * asked. Each per-table helper either runs its statements at once through JDBCUtil (inline mode)
 * or returns semicolon-terminated text, which validate joins. In script mode, leftover text is
 * written to a file under the user's home and reported through InvalidSchemaException. The single
 * shared instance keeps _executed, so a later call without forceExecution can return early.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.InvalidSchemaException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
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
 * Only one instance exists, because the constructor is private and getInstance returns the eagerly
 * built s_instance; the _executed and _reload fields therefore carry over between every caller's
 * validate runs.
 */
public class ValidateSchema {
    private static final Logger s_log = Logger.getLogger(ValidateSchema.class.getName());
    /**
     * Folder that holds the generated script in script mode; the exception message reports this
     * folder joined with MISSING_SCRIPT_FILE_NAME as the path to run.
     */
    private static final String MISSING_SCRIPT_FOLDER_NAME = SystemProperties.USER_HOME + File.separator + "missing_scripts";
    private static final String MISSING_SCRIPT_FILE_NAME = "missingscript.sql";

    private static final ValidateSchema s_instance = new ValidateSchema();
    
    /**
     * Set only at the very end of a validate run that threw nothing, so a run that reports a stale
     * schema leaves it false and the next call validates again.
     */
    private boolean _executed = false;
    /**
     * Passed as the reload flag when foreign keys are read from SchemaManager, and set to true
     * again after a foreign key is run inline.
     */
    private boolean _reload = true;
    private ValidateSchema() {
    }
    
    public static ValidateSchema getInstance() {
        return s_instance;
    }
    
    /**
     * Script mode, always run even if a pass already finished, and no index check.
     */
    public void validate() throws InvalidSchemaException {
        validate(false /* executeScriptInline */, true /* forceExecution */);
    }

    /**
     * Same as the three-argument form with index validation turned off.
     */
    public void validate(boolean executeScriptInline, boolean forceExecution) throws InvalidSchemaException {
        validate(executeScriptInline, forceExecution, false);
    }

    /**
     * With executeScriptInline true, each missing object is created as it is found and no
     * exception reports the differences; with false, nothing is changed and all DDL is gathered
     * for the file. forceExecution false skips the work after one successful run, and
     * validateIndexes adds the index pass.
     */
    public void validate(boolean executeScriptInline, boolean forceExecution, boolean validateIndexes) throws InvalidSchemaException {
        if (_executed && !forceExecution) {
            return;
        }
        
        long t0 = System.currentTimeMillis();
        s_log.info("Validating schema...");
        // Database columns are read once into a map keyed "TABLE.COLUMN" in upper case; every
        // validateTable call in this run checks against this same map.
        com.jalvolio.jdbc.ResultSet columns = SchemaManager.getInstance().getColumns(true);
        HashMap<String, ColumnMetadata> databaseColumns = extractColumnList(columns);
        Set<String> viewNames = SchemaManager.getInstance().getViewNames();
        MetadataManager mm = MetadataManager.getInstance();
        int numTables = mm.getTableCount();
        StringBuffer ddl = new StringBuffer();
        for (int i = 0; i < numTables; i++) {
            TableDefinition table = mm.getTable(i);
            // A table whose upper-cased name is among the view names is only logged in this pass;
            // the foreign key, sequence and index passes below still visit it.
            if (viewNames.contains(table.getName().toUpperCase())) {
                s_log.info("Skipping view validation..." + table.getName().toUpperCase());
            } else {
                String tableDdl = validateTable(databaseColumns, table, executeScriptInline);
                if (tableDdl != null) {
                    // Blank lines separate the blocks of different tables in the script.
                    if (ddl.length() > 0) {
                        ddl.append("\n\n");
                    }
                    ddl.append(tableDdl);
                }
            }
        }
        if (ddl.length() > 0) {
            ddl.append("\n");
        }
        
        // Foreign keys are checked only after every table has been handled, so in inline mode a
        // referenced table created in the first pass already exists when the constraint is added.
        for (int i = 0; i< numTables; i++) {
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
        // Sequences are checked on every dialect except MySQL and SQL Server.
        if (DatabaseDialect.getDialect() != DatabaseDialect.MYSQL &&DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER) {
            for (int i = 0; i< numTables; i++) {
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
        if (validateIndexes) {
        	for (int i = 0; i< numTables; i++) {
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
        // In inline mode the gathered text is not used, since each statement already ran. In
        // script mode any pending text makes the call fail: an existing file and folder are
        // deleted, the folder is made again, the DDL is written, and the exception names the file.
        // If writing raises IOException, it is logged and the exception carries the DDL text
        // itself instead.
        if (!executeScriptInline && ddl.length() > 0) {
            try {
            	File directory = new File(MISSING_SCRIPT_FOLDER_NAME);
            	File file = new File(directory, MISSING_SCRIPT_FILE_NAME);
            	if(directory.exists()) {
            		file.delete();
            		directory.delete();
            	}
            	directory.mkdir();
            	file.createNewFile();
            	BufferedWriter bufWriter = new BufferedWriter(new FileWriter(MISSING_SCRIPT_FOLDER_NAME + File.separator + MISSING_SCRIPT_FILE_NAME));
            	bufWriter.write(ddl.toString());
            	bufWriter.close();
                // Thrown even after a successful write, so callers always see the schema as not up
                // to date when script text exists.
                throw new InvalidSchemaException(Message.SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_OBJECTS.args(MISSING_SCRIPT_FOLDER_NAME + File.separator + MISSING_SCRIPT_FILE_NAME));
            } catch (IOException e) {
            	s_log.error(e);
                throw new InvalidSchemaException(Message.SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_THE_FOLLOWING_DDL_TO_OBJECTS.args(ddl));
            }
        }
        // Reached only in inline mode or when no DDL was gathered.
        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("Schema validated in " + (t1-t0) + "ms");
        }
        // On DB2 the reorgs run after validation, which in inline mode follows any ALTER
        // statements already executed.
        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
        	t0 = System.currentTimeMillis();
        	JDBCUtil.executeReorgs();
        	t1 = System.currentTimeMillis();
        	if (s_log.isDebugEnabled()) {
        		s_log.debug("Reorg on schema completed in " + (t1-t0) + "ms");
        	}
        }
        // Only a run that reaches this line lets a later call with forceExecution false return at
        // once.
        _executed = true; 
    }

    /**
     * Acts only on tables with a non-blank sequence name that are marked as defined in metadata
     * and whose sequence SequenceManager does not know. An increment below 1 becomes 1: with
     * sequence SEQ_A and increment 0 the script line is "CREATE SEQUENCE SEQ_A INCREMENT BY 1
     * START WITH 1 NOMAXVALUE NOCYCLE CACHE 20;", and an increment of 5 is kept as 5.
     */
    private String validateSequences(TableDefinition table, boolean executeScriptInline) {
        StringBuffer seqDdl = new StringBuffer();
        
        if (table.getSequenceName() != null && table.getSequenceName().trim().length() > 0 && table.isDefinedInMetadata()) {
            String sequenceName = table.getSequenceName().trim();
            if (!SequenceManager.getInstance().isSequenceDefined(sequenceName)) {
                seqDdl.append("CREATE SEQUENCE ");
                seqDdl.append(sequenceName);
                seqDdl.append(" INCREMENT BY ");
                int incrementBy = table.getSequenceIncrementBy();
                if (incrementBy < 1) {
                    incrementBy = 1;
                }
                seqDdl.append(incrementBy);
                seqDdl.append(" START WITH 1 NOMAXVALUE NOCYCLE CACHE 20");

                // Reloading after an inline create lets a later table naming the same sequence
                // find it defined. The statement text is still returned without a semicolon, but
                // validate only writes text out in script mode.
                if (executeScriptInline) {
                    JDBCUtil.executeUpdate(seqDdl.toString());
                    SequenceManager.getInstance().reloadSequences();
                } else {
                    seqDdl.append(";");
                }
            }
        }
        
        if (seqDdl.length() == 0) {
            return null;
        } else {
            return seqDdl.toString();
        }
    }

    /**
     * A column gets a foreign key statement when it references another table and its name,
     * compared without regard to case, is not among the columns that already have a referenced
     * table in the database; statements for one table are joined by newlines.
     */
    private String validateForeignKeys(TableDefinition table, boolean executeScriptInline) {
        StringBuffer fkDdl = new StringBuffer();
        HashMap<String, String> referencedTableNamesByColumnName = SchemaManager.getInstance().getReferencedTableNamesByColumnName(table.getName(), _reload);
        int numColumns = table.getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            ColumnDefinition col = table.getColumn(i);
            TableDefinition refTable = col.getReferences();
            if (refTable != null) {
                if (!containsColumn(referencedTableNamesByColumnName.keySet(), col.getName())) {
                    if (fkDdl.length() > 0) {
                        fkDdl.append("\n");
                    }
                    fkDdl.append(getForeignKeyDdl(col, executeScriptInline));
                }
            }
        }
        if (fkDdl.length() == 0) {
            return null;
        } else {
            return fkDdl.toString();
        }
    }

    /**
     * Linear, case-insensitive scan, since the keys from SchemaManager may differ in case from
     * metadata names.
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
     * Example: column CUSTOMER_ID of ORDERS referencing CUSTOMER, whose key is ID, gives "ALTER
     * TABLE ORDERS ADD FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMER(ID) ENABLE;" in script mode
     * on other dialects. On MySQL, SQL Server and DB2 the ENABLE keyword is left out. Composite
     * keys list every key column of the referenced table, comma-separated, in getKeyColumns order.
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
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL || DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            fkDdl.append(") ");
        } else {
            fkDdl.append(") ENABLE");
        }
        
        // Any failure while running inline is swallowed, with a warning logged only on MySQL, and
        // the statement text is still returned.
        if (executeScriptInline) {
            try {
                JDBCUtil.executeUpdate(fkDdl.toString());
            } catch (Throwable t) {
                if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
                    s_log.warn(t.getMessage());
                }
            }
            _reload = true;
        } else {
            fkDdl.append(";");
        }
        return fkDdl.toString();
    }

    /**
     * The table counts as present when any database column key starts with its name and a dot. A
     * missing table gets one CREATE TABLE built from all metadata columns; for a present table,
     * absent columns are gathered for one ALTER ADD and existing columns are passed on for size,
     * type and nullability checks.
     */
    private static String validateTable(HashMap<String, ColumnMetadata> databaseColumns, TableDefinition table, boolean executeScriptInline) {
        String tableName = table.getName().trim().toUpperCase();
        Set<String> presentColumns = databaseColumns.keySet();

        boolean tablePresent = tablePresent(table.getName().toUpperCase().trim(), presentColumns);
        int missingColumnCounter = 0;
        int numColumns = table.getColumnCount();
        StringBuffer tableDdl = new StringBuffer();
        ArrayList<ColumnDefinition> columnsMissingInTable = new ArrayList<ColumnDefinition>();
        ArrayList<ColumnDefinition> columnsModifiedInTable = new ArrayList<ColumnDefinition>();
        
        if (!tablePresent) {
            tableDdl.append("CREATE TABLE ");
            tableDdl.append(tableName);
            tableDdl.append(" (\n    ");

        } 
        for (int j = 0; j < numColumns; j++) {
            ColumnDefinition column = table.getColumn(j);
            // The key is built the same way extractColumnList builds its keys, upper-cased as
            // TABLE.COLUMN, so the lookup matches only when the names agree after upper-casing.
            String columnName = getDatabaseColumnName(tableName, column);
            String fullyQualifiedColumnName = tableName+"."+columnName;
   
            if (!presentColumns.contains(fullyQualifiedColumnName)) {
  
                if (tablePresent) {
                	columnsMissingInTable.add(column);
                } else {
                    // When the table is missing, every column is missing too, so this counter also
                    // marks every column after the first; columns A and B give "CREATE TABLE T (\n
                    // A type NULL,\n    B type NULL" before the key clause.
                    if (missingColumnCounter > 0) {
                        tableDdl.append(",\n    ");
                    }
                    tableDdl.append(columnName);
                    tableDdl.append(" ");
                    tableDdl.append(column.getDdlType());
                    // On SQL Server the only key column of a table gets IDENTITY(1,1) unless it is
                    // CHAR or VARCHAR.
                    if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER && column.isPartOfKey() &&
                    	table.getKeyColumns().size() == 1 && column.getType() != Types.CHAR && column.getType() != Types.VARCHAR) {
                    	tableDdl.append(" IDENTITY(1,1)");
                    }
                    if (column.getDefault() != null && column.getDefault().length() > 0) {
                    	String defaultValue = column.getDefault();
                    	// A default of sysdate, in any case, is left out on MySQL; every other
                    	// non-empty default is written.
                    	if ( !(DatabaseDialect.getDialect()==DatabaseDialect.MYSQL && defaultValue.equalsIgnoreCase("sysdate"))) {
                    		tableDdl.append(column.getDefaultDDL());
                    	}
                    }
                    // DB2 writes NOT NULL for key columns and non-nullable columns and nothing for
                    // nullable ones; other dialects always state NULL or NOT NULL.
                    if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                    	if (column.isPartOfKey()) {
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
                missingColumnCounter++;
            } else if (presentColumns.contains(fullyQualifiedColumnName)) {
            	columnsModifiedInTable.add(column);
            }
        }
        
        // Non-empty only for a table that exists, since missing columns of an absent table went
        // into the CREATE TABLE text.
        if (!columnsMissingInTable.isEmpty()) {
        	String ddl = constructMissingColumnsAlterScript(tableName, columnsMissingInTable);
        	if (executeScriptInline) {
        		JDBCUtil.executeUpdate(ddl.toString().trim());	
        	} else {
        		if (tableDdl.length() > 0) {
        			tableDdl.append("\n");
        		}
				tableDdl.append(ddl);
				tableDdl.append(";");
        	}
        }
        
        // In inline mode the helper runs its own statements and returns empty text, so nothing is
        // appended here.
        if (!columnsModifiedInTable.isEmpty()) {
            String ddl = constructModifiedColumnsAlterScript(tableName, columnsModifiedInTable, databaseColumns, executeScriptInline);
            if (!executeScriptInline && ddl.length() > 0) {
                if (tableDdl.length() > 0) {
                    tableDdl.append("\n");
                }
                tableDdl.append(ddl);
                tableDdl.append(";");
            }
        }
        
        // Closes the CREATE TABLE with the primary key built from the metadata key columns. With
        // no key columns, the marker text stands in the key list. The two closing parentheses end
        // the key list and then the column list.
        if (!tablePresent) {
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
                tableDdl.append("NO_PRIMARY_KEYS_DEFINED_IN_METADATA!");
            }
            tableDdl.append("))");
            if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
                tableDdl.append(" ENGINE = InnoDB");
            }
            // After an inline create, SchemaManager is reset so its later reads in this run see
            // the new table.
            if (executeScriptInline) {
                JDBCUtil.executeUpdate(tableDdl.toString());
                SchemaManager.getInstance().reset();
            } else {
                tableDdl.append(";");
            }
        }

        // The table's DDL is returned only when some text was gathered for it; otherwise null is
        // returned, so the calling loop adds no text for this table.
        if (tableDdl.length() == 0) {
            return null;
        } else {
            return tableDdl.toString();
        }
    }

    /**
     * The column's upper-cased, trimmed name as the database holds it. On MySQL the INOUT column
     * of CDR is stored as CDR_INOUT.
     */
    private static String getDatabaseColumnName(String tableName, ColumnDefinition column) {
        String columnName = column.getName().toUpperCase().trim();
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            if (tableName.equalsIgnoreCase("CDR") && columnName.equalsIgnoreCase("INOUT")) {
                columnName = "CDR_INOUT";
            }
        }
        return columnName;
    }

    /**
     * The trailing dot in the prefix keeps table ORDER from matching a key such as ORDERS.ID.
     */
    private static boolean tablePresent(String tableName, Set<String> columns) {
        String prefix = tableName+".";
        for (String column : columns) {
            if (column.trim().toUpperCase().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the map of live columns keyed "TABLE.COLUMN" in upper case. NULLABLE 0 marks the
     * column required, a null COLUMN_SIZE counts as 0, and DECIMAL_DIGITS becomes the precision.
     * On DB2 the table and column names are read by position 2 and 3 instead of by label. A row
     * with the same key as an earlier one replaces it.
     */
    private static HashMap<String, ColumnMetadata> extractColumnList(com.jalvolio.jdbc.ResultSet columns) {
        int numColumns = columns.getRowCount();
        HashMap<String, ColumnMetadata> databaseColumns = new HashMap<String, ColumnMetadata>();
        for (int i = 0; i < numColumns; i++) {
            com.jalvolio.jdbc.Row columnsRow = columns.getRow(i);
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
            String tableName = null;
            String columnName = null;
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                tableName = columnsRow.getString(2);
                columnName = columnsRow.getString(3);
            } else {
                tableName = columnsRow.getString("TABLE_NAME");
                columnName = columnsRow.getString("COLUMN_NAME");
            }
            databaseColumns.put(tableName.toUpperCase()+"."+columnName.toUpperCase(), colMetadata);
        }
        return databaseColumns;
    }
    
    /**
     * Runs in two steps. First, every column that references another table becomes a single-column
     * token ("COL;"), and its missing indexes are created immediately, even in script mode, with
     * the returned text discarded. Then the indexes named in metadata are checked against a
     * freshly read index list, and only that step's DDL is returned.
     */
    private String validateIndexes(TableDefinition table, boolean executeScriptInLine) {
    	
    	Map<String, List<String>> columnsByIndexName = new HashMap<String, List<String>>();
    	int maxCountOfIndex = 0;
    	int numColumns = table.getColumnCount();
    	StringBuffer referredColumns = new StringBuffer();
    	for (int j = 0; j < numColumns; j++) {
    		ColumnDefinition col = table.getColumn(j);
    		TableDefinition refTable = col.getReferences();
    		
    		if (refTable != null) {
    			String foreignColumns = col.getName();
    			referredColumns.append(foreignColumns.concat(";"));
    		}
    	}
    	 
    	if (referredColumns.length() > 0) {
    		columnsByIndexName = SchemaManager.getInstance().getIndexes(table.getName());
    		// New index names are numbered above the highest numeric suffix among the table's
    		// current index names.
    		maxCountOfIndex = getMaxIndexCount(columnsByIndexName);
    		createMissingIndices(referredColumns.toString(), columnsByIndexName, maxCountOfIndex, table, true);
    	}
    	
    	String indexesDefinedInMetadata = table.getIndexesInMetadata();
    	if (indexesDefinedInMetadata != null) {
    		// The index list is read again so that indexes just created for foreign key columns
    		// count both when matching and when numbering.
    		columnsByIndexName = SchemaManager.getInstance().getIndexes(table.getName(), true);
    		maxCountOfIndex = getMaxIndexCount(columnsByIndexName);
    		return createMissingIndices(indexesDefinedInMetadata, columnsByIndexName, maxCountOfIndex, table, executeScriptInLine);
    	}
        
        return null;
	}
    
    /**
     * The first argument holds semicolon-separated tokens, each a column name or a comma-separated
     * column list; for "A;B,C" the token "A" is checked against single-column indexes and "B,C"
     * against two-column indexes.
     */
    public String createMissingIndices(String columnsToBeIndexedFromMetadata, Map<String, List<String>> columnsAlreadyIndexedInDB, int maxCountOfIndex, TableDefinition table, boolean executeScriptInLine) {
    	// createIndex is reset for each token, so only tokens that need an index are emitted.
    	boolean createIndex = false;
    	StringBuffer indexDdl = new StringBuffer();
    	StringTokenizer stringTokenizer = new StringTokenizer(columnsToBeIndexedFromMetadata, ";");
		while (stringTokenizer.hasMoreTokens()) {
			String currentToken = stringTokenizer.nextToken();
			createIndex = false;
			
			// Get the number of columns in the index.
			int numOfColumnsInCurrentToken = 1;
			if (currentToken.contains(",")) {
				numOfColumnsInCurrentToken = new StringTokenizer(currentToken, ",").countTokens();
			} 
			
			// For each token, the existing indexes are split by size: a composite token is
			// compared only with indexes of the same column count, and a single token only with
			// the first column of one-column indexes.
			Set<String> indexesDefinedInDB = columnsAlreadyIndexedInDB.keySet();
			Set<String> singleColumnIndexesInDB = new HashSet<String>(); 
			HashMap<String, List<String>> compositeIndexesInDB = new HashMap<String, List<String>>();
			for (String indexName : indexesDefinedInDB) {
				List<String> columnsIndexed = columnsAlreadyIndexedInDB.get(indexName);
				if (numOfColumnsInCurrentToken > 1) {
					if (columnsIndexed.size() != numOfColumnsInCurrentToken) {
						continue;
					} else if (columnsIndexed.size() == numOfColumnsInCurrentToken) {
						compositeIndexesInDB.put(indexName, columnsIndexed);
					}
				} else {
					if (numOfColumnsInCurrentToken == 1 && columnsIndexed.size() == numOfColumnsInCurrentToken) {
						if (columnsIndexed.size() == numOfColumnsInCurrentToken) {
							singleColumnIndexesInDB.add(columnsIndexed.get(0));
						}
					}
				}
			}
			
			// A single column gets an index when no one-column index exists or none is on exactly
			// the trimmed token, compared with case. A composite gets one when no same-size index
			// lists the same columns in the same order, ignoring case; an index on (B,C) does not
			// cover the token "C,B".
			if (numOfColumnsInCurrentToken == 1 &&  !singleColumnIndexesInDB.isEmpty()) {
				if (!singleColumnIndexesInDB.contains(currentToken.trim())) {
					createIndex = true;
				}
			} else if (!compositeIndexesInDB.isEmpty()) {
				StringTokenizer compositeIndexStringTokenizer = new StringTokenizer(currentToken, ",");
				ArrayList<String> columnsList = new ArrayList<String>();
				while (compositeIndexStringTokenizer.hasMoreTokens()) {
					columnsList.add(compositeIndexStringTokenizer.nextToken().trim());
				}
				
				Set<String> indexesPresentInDB = compositeIndexesInDB.keySet();
				
				boolean exists = false;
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
				createIndex = true;
			}
			
			// On DB2, skip creation of indices that involve binary columns.
			if (createIndex && DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				if (areAnyColumnsBinary(table, currentToken)) {
					createIndex = false;
					s_log.warn("Skipping creation of index on table " + table + " index: " + currentToken + " as one or more column(s) are binary");
				}
			}
			
			// Numbering starts one past maxCountOfIndex and climbs until the name is free: with a
			// maximum of 3 and prefix ORD, ORD_IDX_4 is tried first, then ORD_IDX_5 if that
			// already exists. The token text goes into the column list as written.
			if (createIndex) {	
				String tableName = table.getName().trim().toUpperCase();
				
				String indexName = null;
    			int counter = maxCountOfIndex;
    			boolean indexExists = true;
    			while (indexExists) {
    				counter++;
		    		indexName = table.getIndexPrefix()+"_IDX_"+counter;
		    		indexExists = SchemaManager.getInstance().indexExists(indexName);
    			}
    			indexDdl.append("CREATE INDEX " + indexName + " ON " + tableName + " ("+ currentToken +")");
    			// Inline, a success clears the buffer so the statement is not returned, raises the
    			// counter, and resets SchemaManager's indexes so indexExists sees the new name. A
    			// failure is logged, cleared, and the next token continues. In script mode
    			// statements are joined only by their semicolons, and the counter is raised so the
    			// next token starts above this one.
    			if (executeScriptInLine) {
            		try {
            			JDBCUtil.executeUpdate(indexDdl.toString());
            			indexDdl.setLength(0);
            			maxCountOfIndex++;
            			createIndex = false;
                		SchemaManager.getInstance().resetIndexes();
            		} catch (Exception e) {
            			s_log.error(e);
            			indexDdl.setLength(0);
            			createIndex = false;
            		}
                } else {
                	indexDdl.append(";");
                	maxCountOfIndex++;
                }
    		}
    	}
        
        if (indexDdl.length() == 0) {
            return null;
        } else {
            return indexDdl.toString();
        }
	}

	/**
	 * Looks up each trimmed name with table.getColumn and stops at the first binary column.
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

	/**
	 * Equal only when both lists have the same length and match pairwise, position by position,
	 * ignoring case.
	 */
	private static boolean indexesEqual(List<String> indexColumns1, List<String> indexColumns2) {
		if (indexColumns1.size() != indexColumns2.size()) {
			return false;
		}
		
		for (int i=0; i<indexColumns1.size(); i++) {
			if (!indexColumns1.get(i).equalsIgnoreCase(indexColumns2.get(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Takes the text after the last underscore of each index name as its number; names without an
	 * underscore or with a non-numeric suffix are ignored. For ORD_IDX_2, ORD_IDX_10 and PK_ORD
	 * the result is 10, and with no numbered names it is 0.
	 */
	public int getMaxIndexCount(Map<String, List<String>> columnsByIndexName) {
		Set<String> setOfIndexNamesCurr = columnsByIndexName.keySet();
    	ArrayList<Integer> counterOfIndex = new ArrayList<Integer>();
		for(String indexName : setOfIndexNamesCurr) {
    		int numericLength  = indexName.lastIndexOf("_");
    		if (numericLength == -1) {
    			continue;
    		}
    		String countValue = indexName.substring(numericLength + 1);
    		try {
    			int intValue = Integer.parseInt(countValue);
    			counterOfIndex.add(intValue);
			} catch (NumberFormatException e) {
				continue;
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
	 * All missing columns go into one ALTER statement and are always added as nullable, with no
	 * NULL clause on DB2. SQL Server writes ADD once and separates columns with ", "; MySQL
	 * repeats ADD with the same separator; DB2 repeats ADD COLUMN; other dialects repeat ADD with
	 * no commas. On SQL Server, A and B give "ALTER TABLE T ADD A type NULL, B type NULL; ",
	 * because only the last comma becomes a semicolon and the trailing space stays.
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
			if (newColumn.getDefault() != null && newColumn.getDefault().length() > 0) {
				ddl.append(" " + newColumn.getDefaultDDL().trim());
			}
			if (DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
				ddl.append(" NULL");
			}
			
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL || DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
				ddl.append(", ");
			}
		}
		if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL || DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			int lastIndexOfComma = ddl.lastIndexOf(",");
			ddl.replace(lastIndexOfComma, lastIndexOfComma + 1, ";");
		}
		
		return ddl.toString();
	}

	/**
	 * Each existing column can get up to four separate statements: a binary type change on SQL
	 * Server, a switch from NOT NULL to nullable, a size increase, and a precision change on
	 * MySQL. Inline, each statement runs as built and the result stays empty; in script mode they
	 * are joined by newlines and each ends with a semicolon.
	 */
	private static String constructModifiedColumnsAlterScript(String tableName, ArrayList<ColumnDefinition> columnsModifiedInTable, HashMap<String, ColumnMetadata> databaseColumns, boolean executeScriptInline) {
		StringBuffer tableDdl = new StringBuffer();
		for (ColumnDefinition modifiedColumn : columnsModifiedInTable) {
			String columnName = getDatabaseColumnName(tableName, modifiedColumn);
			String fullyQualifiedColumnName = tableName+"."+columnName;
			int adfColumnsize = modifiedColumn.getSize();
			// The lookup always finds an entry, because validateTable passes only columns whose
			// key is present in this map.
			ColumnMetadata columnMetadata = databaseColumns.get(fullyQualifiedColumnName);
			int databaseColumnSize = columnMetadata.getSize();
			
			// On SQL Server a LONGVARBINARY, BLOB or VARBINARY metadata column is rewritten to its
			// metadata type whenever the database type is not BLOB.
			if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER && (modifiedColumn.getType() == Types.LONGVARBINARY || modifiedColumn.getType() == Types.BLOB || modifiedColumn.getType() == Types.VARBINARY) && columnMetadata.getDatatype() != Types.BLOB) {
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
			
			// Handle case where column goes from NOT NULL to NULLABLE in metadata.
			if (modifiedColumn.isNullable() && columnMetadata.isRequired() && !modifiedColumn.isPartOfKey() && (modifiedColumn.getType() == Types.VARCHAR || (modifiedColumn.getType() == Types.NUMERIC && DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER)) && columnMetadata.getDatatype() == modifiedColumn.getType()) {
				StringBuffer ddl = new StringBuffer();
				ddl.append("ALTER TABLE ");
				ddl.append(tableName);
				// The resulting forms: SQL Server "ALTER TABLE T ALTER COLUMN C type NULL ", DB2
				// "ALTER TABLE T ALTER COLUMN C SET DATA TYPE type" with no NULL clause, MySQL
				// "ALTER TABLE T MODIFY C  type [COLLATE x] NULL ", and other dialects "ALTER
				// TABLE T MODIFY C  NULL " without the type.
				if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
					ddl.append(" ALTER COLUMN ");
				} else {
					ddl.append(" MODIFY ");
				}
				ddl.append(columnName);
				ddl.append(" ");
				if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
					ddl.append("SET DATA TYPE ");
				}
				if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
					ddl.append(modifiedColumn.getDdlType());
				}
				if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
					ddl.append(" " + modifiedColumn.getDdlType() + " ");
					// When the column references a table that has columns, its current collation
					// is read and repeated in the MODIFY statement; with no row returned, no
					// COLLATE clause is added.
					if ((modifiedColumn.getReferences() != null) && (modifiedColumn.getReferences().getColumnCount() > 0)) {
						String collationNameQuery = "SELECT COLLATION_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME='"+ tableName +"' AND COLUMN_NAME='"+ columnName +"'";
						ResultSet rs = JDBCUtil.executeQuery(collationNameQuery);
						if (rs.getRowCount() > 0) {
							ddl.append( "COLLATE "+ rs.getRow(0).getString(0));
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
			
			// Columns only grow: a VARCHAR of 100 in metadata and 50 in the database gives "ALTER
			// TABLE T MODIFY C type", or "ALTER TABLE T ALTER COLUMN C  SET DATA TYPE type" on
			// DB2, while 50 against 100 gives nothing. The type must match and be VARCHAR, or
			// NUMERIC outside SQL Server.
			if (adfColumnsize > databaseColumnSize && (modifiedColumn.getType() == Types.VARCHAR || (modifiedColumn.getType() == Types.NUMERIC && DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER)) && columnMetadata.getDatatype() == modifiedColumn.getType()) {
				StringBuffer ddl = new StringBuffer();
				ddl.append("ALTER TABLE ");
				ddl.append(tableName);
				if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER || DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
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
			
			// Handle case where column increases/decreases in precision. Done only for MySQL.
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				if (modifiedColumn.getType() == Types.DECIMAL || modifiedColumn.getType() == Types.NUMERIC) {
					// A metadata precision of 0 or less is ignored; otherwise any difference, up
					// or down, from the database precision gives a MODIFY, so metadata 4 against
					// database 2 rewrites the column with its metadata type.
					if ((modifiedColumn.getPrecision() > 0) && (columnMetadata.getPrecision() >= 0) && (columnMetadata.getPrecision() != modifiedColumn.getPrecision())) {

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
		}
		// Empty in inline mode or when no check matched; validateTable tests the length before
		// adding it to the table's text.
		return tableDdl.toString();
	}


}
