package com.jalvolio.version.handler10024;

import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.SQLTask;
import com.jalvolio.version.Version;

/**
 * <p>
 * Makes the STRATEGIC column of the PROGRAM table nullable.
 * </p>
 * 
 */
public class UpgradeFrom100240to100241 extends MultiTaskUpgradeHandler {

	public UpgradeFrom100240to100241() {
		super(new Version(10, 0, 2, 4, 0), new Version(10, 0, 2, 4, 1));

		// The Oracle statement also serves as the task description for both dialects.
		String desc = "ALTER TABLE PROGRAM MODIFY STRATEGIC NULL";
		String sql = desc; 
		// DB2 uses a different syntax to drop the NOT NULL constraint.
		if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
			sql = "ALTER TABLE PROGRAM ALTER STRATEGIC DROP NOT NULL";
		}
		addTask(new SQLTask(sql, desc));
	}
}
