package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

/**
 * Creates a table from its metadata definition.
 *
 */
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
	
	
	public CreateTableTask(String tableName, boolean executeDropStmts, boolean includeForeignKeyConstraints) {
		this(MetadataManager.getInstance().getTable(tableName), executeDropStmts, includeForeignKeyConstraints);
	}	

	public CreateTableTask(TableDefinition table) {
		this(table, true, true);
	}
	
	public CreateTableTask(TableDefinition table, boolean executeDropStmts) {
		this(table, executeDropStmts, true);
	}
		
	public CreateTableTask(TableDefinition table, boolean executeDropStmts, boolean includeForeignKeyConstraints) {
		_table = table;
		_executeDropStmts = executeDropStmts;
		_includeForeignKeyConstraints = includeForeignKeyConstraints;
	}
	
	public String getDescription() {
		return "Create table " + _table;
	}

	public void doTask() throws TaskException {
		// Drop failures are ignored because the table usually does not exist yet.
		if (_executeDropStmts) {
			
			try {
				// try dropping table - if there is a table entry in the metadata, there shouldn't be an error
				// however to be safe we will drop any table that is in the metadata - if it exists
				if (DatabaseDialect.getDialect() != DatabaseDialect.SQLSERVER &&
              DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
					// Dialects other than SQL Server and DB2 get "cascade constraints" so tables
					// referencing this one do not block the drop.
					JDBCUtil.executeUpdate("DROP TABLE " + _table.getName() + " cascade constraints");
				}
				else {
					JDBCUtil.executeUpdate("DROP TABLE " + _table.getName());					
				}
			} catch (Throwable e) {}
		}
		
		try {
			// Unlike the drop, a create failure stops the task.
			JDBCUtil.executeUpdate(_table.getCreateDDL(_includeForeignKeyConstraints));
		} catch (Throwable t) {
			throw new TaskException(t);
		}
		
		if (_executeDropStmts) {
			
    		// TODO the standard was to always just drop a sequence if there is a 
    		// sequence name, however not all db have sequences and an example are the sql db
    		// and/or a primary key might not have a sequence name.
    		// If we will to always drop this sequences we have to find a clean solution. 
    		// For the time being if the target db is Oracle or DB2 we will always drop the sequences 
    		if ((DatabaseDialect.getDialect() == DatabaseDialect.ORACLE  || 
                 DatabaseDialect.getDialect() == DatabaseDialect.DB2) &&
                _table.getSequenceName() != null && _table.getSequenceName().trim().length() > 0) {
    		    try {
			    
        			// A failed drop is ignored, for example when the sequence does not exist yet.
        			SQLTask sqlTask = new SQLTask("DROP SEQUENCE " + _table.getSequenceName().trim(), "Drop Sequence");
        			sqlTask.doTask();
		    
                } catch (TaskException e) {}
    		}
        }
		
		// The sequence is created after the table, on Oracle and DB2 only, even when the drop step
		// was skipped; an existing sequence then makes this fail.
		if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE  || 
                DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
		    
	        String createSequenceDDL = _table.getCreateSequenceDDL();
	        if (createSequenceDDL != null) {
	            try {
	            JDBCUtil.executeUpdate(createSequenceDDL);
	            } catch (Throwable t) {
	                throw new TaskException(t);
	            }
	        }
		}
	}
}
