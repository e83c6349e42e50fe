/*
 * Upgrade step that reorganizes one table by passing its upper-cased name to JDBCUtil's reorg
 * helper.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.util.JDBCUtil;

public class ReorgTableTask implements UpgradeTask {
	
	private String _table;
	
	public ReorgTableTask(String table) {
		_table = table.toUpperCase();
	}
	
	public String getDescription() {
		return "REORG TABLE " + _table;
	}
	
	public void doTask() throws TaskException {
		JDBCUtil.executeReorgTable(_table);
	}
}
