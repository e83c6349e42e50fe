/*
 * Drops chosen foreign keys before a schema synchronization, for Oracle and DB2 only. doUpgrade
 * looks up each constraint name in the database catalog at once and queues one SQLTask per name
 * found. It then queues a SynchronizeSchemaTask and hands the queue to super.doUpgrade. On other
 * dialects only the synchronization is queued.
 */
package com.jalvolio.version.handler100201;

import com.jalvolio.exception.UpgradeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.SQLTask;
import com.jalvolio.version.Version;
import com.jalvolio.version.handler.SynchronizeSchemaTask;

/**
 * <p>
 * Drops foreign key constraints from the CITY, JOB and LOG tables, then synchronizes the schema.
 * </p>
 */
public class UpgradeFrom100215to100216 extends MultiTaskUpgradeHandler {

	/**
	 * Format arguments in order: table, its foreign key column, referenced table, referenced
	 * column; only constraints of type 'R' joined to the column lists on both sides match.
	 */
	private static final String GET_ORACLE_CONSTRAINT_NAME = "select uc.constraint_name"
			+ " from user_constraints uc,"
			+ " user_cons_columns ucc1,"
			+ " user_cons_columns ucc2"
			+ " where uc.table_name = '%s' and "
			+ " uc.constraint_type = 'R' and "
			+ " uc.constraint_name = ucc1.constraint_name and"
			+ " ucc1.column_name = '%s' and "
			+ " uc.r_constraint_name = ucc2.constraint_name and"
			+ " ucc2.table_name = '%s' and ucc2.column_name = '%s'";

	private static final String DROP_ORACLE_CONSTRAINT = "alter table %s drop constraint %s";
	
	/**
	 * Matches by table pair alone, so no column is checked on either side.
	 */
	private static final String GET_DB2_CONSTRAINT_NAME = "select * from syscat.references where tabname = '%s' and reftabname = '%s'";
	
	private static final String DROP_DB2_CONSTRAINT = "alter table %s drop foreign key %s";
	
	public UpgradeFrom100215to100216() {
		super(new Version(10, 0, 2, 1, 5), new Version(10, 0, 2, 1, 6));
	}

	@Override
	public void doUpgrade() throws UpgradeException {

		// Get database dialect
		DatabaseDialect dbDialect = DatabaseDialect.getDialect();

		if (dbDialect == DatabaseDialect.ORACLE) {
			dropOracleFK("CITY", "STATE_ID", "SITE", "SITE_ID");
			dropOracleFK("JOB", "USER_SESSION_ID", "STATE", "STATE_ID");
			dropOracleFK("LOG", "USER_SESSION_ID", "STATE", "STATE_ID");
		} else if (dbDialect == DatabaseDialect.DB2) {
			dropDB2FK("CITY", "SITE");
			dropDB2FK("JOB", "STATE");
			dropDB2FK("LOG", "STATE");
		}
		
		// Added after the drop tasks, so it comes last in the queue.
		addTask(new SynchronizeSchemaTask(true, true));
		super.doUpgrade();
	}

	private void dropDB2FK(String table, String remoteTable) {
		String finalSql = String.format(GET_DB2_CONSTRAINT_NAME, table, remoteTable);
		ResultSet rs = JDBCUtil.executeQuery(finalSql);
		if (rs.getRowCount() == 1) { // There could be more constraints among these two, this is not going to be as straightforward as Oracle
			// Drop the constraint
			Row row = rs.getRow(0);
			String constraintName = row.getString(0);
			addTask(new SQLTask(String.format(DROP_DB2_CONSTRAINT, table, constraintName), "Drop constraint " + constraintName));
		}
	}
	
	private void dropOracleFK(String table, String column, String remoteTable, String remoteColumn) {
		String finalSql = String.format(GET_ORACLE_CONSTRAINT_NAME, table, column, remoteTable,
				remoteColumn);
		ResultSet rs = JDBCUtil.executeQuery(finalSql);
		// A lookup that finds no row, or more than one, queues no drop; e.g. CITY.STATE_ID
		// pointing at SITE.SITE_ID must match exactly one constraint.
		if (rs.getRowCount() == 1) {
			// Drop the constraint
			Row row = rs.getRow(0);
			String constraintName = row.getString(0);
			addTask(new SQLTask(String.format(DROP_ORACLE_CONSTRAINT, table, constraintName), "Drop constraint " + constraintName));
		}
	}
}
