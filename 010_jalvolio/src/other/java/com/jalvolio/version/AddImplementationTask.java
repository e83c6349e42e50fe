/*
 * Upgrade task that inserts one IMPLEMENTATION row built from the constructor values, taking its
 * id from the IMPLEMENTATION_SEQ sequence.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

/**
 * Registers a new implementation class by inserting a row into the IMPLEMENTATION table.
 */
public class AddImplementationTask implements UpgradeTask {
    private String _className;
    private String _name;
    private String _description;
    private String _implementsClassName;

    public AddImplementationTask(
            String className,
            String name,
            String description,
            String implementsClassName) {
        _className = className;
        // Single quotes are doubled so the name and description can sit inside SQL string
        // literals; e.g. O'Neil becomes O''Neil. The class names are inserted as given.
        _name = StringUtil.replace(name, "'", "''");
        _description = StringUtil.replace(description, "'", "''");
        _implementsClassName = implementsClassName;
    }

    @Override
    public void doTask() throws TaskException {
        // Each run draws a new sequence value and inserts another row with RECORD_STATE 0, so
        // running the task twice creates two rows.
        long nextId = SequenceManager.getInstance().getNextSequence("IMPLEMENTATION_SEQ");
        JDBCUtil.executeInsert("INSERT INTO IMPLEMENTATION (" +
                "IMPLEMENTATION_ID, CLASS_NAME, DESCRIPTION, IMPLEMENTS, NAME, RECORD_STATE" +
                ") VALUES (" +
                nextId + "," +
                "'" + _className + "'," +
                "'" + _description + "', " +
                "'" + _implementsClassName + "', " +
                "'" + _name + "', 0)");
    }

    @Override
    public String getDescription() {
        return "Registers a new implementation";
    }
}
