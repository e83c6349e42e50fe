/*
 * Moves the schema from version 10.0.2.6.1 to 10.0.2.6.2. It queues a schema synchronization task
 * and, only on Oracle or DB2, a statement that raises the DS_DATA_PROC_QUEUE_SEQ increment to 100.
 */
package com.jalvolio.version.handler10026;

import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.SQLTask;
import com.jalvolio.version.Version;
import com.jalvolio.version.handler.SynchronizeSchemaTask;

public class UpgradeFrom100261to100262 extends MultiTaskUpgradeHandler
{
	public UpgradeFrom100261to100262()
	{
		super(new Version(10,0,2,6,1), new Version(10,0,2,6,2));
		addTask(new SynchronizeSchemaTask(true,true));
		// The dialect is read when the handler is constructed, so the database in use at that
		// moment fixes the task list; other dialects get only the synchronize task.
		if(DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2)
			addTask(new SQLTask("ALTER SEQUENCE DS_DATA_PROC_QUEUE_SEQ INCREMENT BY 100", "Alter sequence DS_DATA_PROC_QUEUE_SEQ increment by 100 to improve performance"));	
	}
}
