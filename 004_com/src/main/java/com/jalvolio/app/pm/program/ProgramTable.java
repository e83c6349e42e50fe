/*
 * Lists programs in a status table keyed on program status, with name added first (flagged true),
 * then description, owner, dates, the strategic flag and status.
 */
package com.jalvolio.app.pm.program;

import com.jalvolio.app.pm.StatusTable;
import com.jalvolio.model.pm.Program;

public class ProgramTable extends StatusTable {
	/**
	 * Creates a new program table.
	 */
	public ProgramTable() {
		super(Program.DEFINITION, Program.STATUS);
		addColumn(Program.NAME, true);
		addColumn(Program.DESCRIPTION);
		addColumn(Program.OWNER);
		addColumn(Program.START_DATE);
		addColumn(Program.END_DATE);
		addColumn(Program.STRATEGIC);
		addColumn(Program.STATUS);
	}
}
