/*
 * Upgrade step that recreates a table from its metadata definition. The constructors chain down to
 * the last one, defaulting to dropping existing objects first and to including foreign key
 * constraints. On Oracle and DB2 the task also drops and recreates the table's sequence.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

public class CreateTableTask implements UpgradeTask {

    private TableDefinition _table;
    private boolean _executeDropStmts;
    private boolean _includeForeignKeyConstraints;

    public CreateTableTask(String tableName) {
        this(tableName, true);
    }

    public CreateTableTask(String tableName, boolean executeDropStmts) {
        this(tableName, executeDropStmts, true);
    }

    public CreateTableTask(
        String tableName, boolean executeDropStmts, boolean includeForeignKeyConstraints) {

        // Looks the definition up by name when the task is constructed, not when it runs.
        this(MetadataManager.getInstance().getTable(tableName),
             executeDropStmts, includeForeignKeyConstraints);
    }

    public CreateTableTask(TableDefinition table) {
        this(table, true, true);
    }

    public CreateTableTask(TableDefinition table, boolean executeDropStmts) {
        this(table, executeDropStmts, true);
    }

    public CreateTableTask(
        TableDefinition table, boolean executeDropStatements, boolean includeForeignKeyConstraints) {

        _table = table;
        _executeDropStmts = executeDropStatements;
        _includeForeignKeyConstraints = includeForeignKeyConstraints;
    }

    public String getDescription() {
        return "Create table " + _table;
    }

    public void doTask() throws TaskException {
        if (_executeDropStmts) {
            try {
                // SQL Server and DB2 get a plain drop, while other dialects add cascade
                // constraints. Any drop failure, such as a missing table, is ignored.
                if ((DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
					JDBCUtil.executeUpdate("DROP TABLE " + _table.getName());
                } else {
					JDBCUtil.executeUpdate("DROP TABLE " + _table.getName() + " cascade constraints");
				}
            }
            catch (Throwable t) {
            }
        }

        try {
			// A create failure always aborts the task, whether or not the drop ran.
			JDBCUtil.executeUpdate(_table.getCreateDDL(_includeForeignKeyConstraints));
        }
        catch (Throwable t) {
            throw new TaskException(t);
        }
        
        //drop sequence if it already exists
        if( _executeDropStmts && (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2) && _table.getSequenceName() != null && _table.getSequenceName().trim().length() > 0 ){
            // Runs only when dropping is enabled and a non-blank sequence name exists. The drop
            // goes through SQLTask and its failure is ignored, so creation below can start from no
            // sequence.
            try{
                (new SQLTask("DROP SEQUENCE " + _table.getSequenceName().trim(),"Drop Sequence")).doTask();
            }catch( TaskException te){
               //ignore
            }
        }
        
        // Sequence creation runs on Oracle and DB2 whenever the definition yields DDL, independent
        // of the drop flag; a failure aborts the task.
        if( DatabaseDialect.getDialect() == DatabaseDialect.ORACLE 
                || DatabaseDialect.getDialect() == DatabaseDialect.DB2 ){

            String createSequenceDDL = _table.getCreateSequenceDDL();
            
            if (createSequenceDDL != null) {
                try {
                    JDBCUtil.executeUpdate(createSequenceDDL);
                }
                catch (Throwable t) {
                    throw new TaskException(t);
                } 
            } 
        }
    }
}
