/*
 * Registers one implementation by inserting a row into IMPLEMENTATION, with its id drawn from the
 * IMPLEMENTATION_SEQ sequence and the values concatenated into the SQL text.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

/**
 * Registers an implementation in the IMPLEMENTATION table.
 *
 */
public class AddImplementationTask implements UpgradeTask {

	private String _className;
	private String _name;
	private String _description;
	private String _implementsClassName;
	
	public AddImplementationTask(String className, String name, String description, String implementsClassName) {
		_className = className;
		// Quotes are doubled so name and description stay inside their SQL literals, e.g. it's
		// becomes it''s; the two class-name arguments are not escaped.
		_name = StringUtil.replace(name, "'", "''");
		_description = StringUtil.replace(description, "'", "''");
		_implementsClassName = implementsClassName;
	}
	
	public void doTask() throws TaskException {
	    // Each call uses up one sequence value, even if the insert then fails.
	    long nextId = SequenceManager.getInstance().getNextSequence("IMPLEMENTATION_SEQ");
        
		JDBCUtil.executeInsert("INSERT INTO IMPLEMENTATION (IMPLEMENTATION_ID, CLASS_NAME, DESCRIPTION, IMPLEMENTS, NAME, RECORD_STATE) VALUES (" +
									+ nextId + ",'" + _className + "','" + _description + "', '" + _implementsClassName + "', " + "'" + _name + "', 0)");
	}
	
	public String getDescription() {
		return "Registers a new implementation";
	}
}
