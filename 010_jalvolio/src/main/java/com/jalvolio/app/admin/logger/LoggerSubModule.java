/*
 * Admin tree of loggers. The table lists every logger under com.jalvolio or com.telex, ordered by
 * name. The tree starts at those two exact names, and each node expands to its logger's children.
 */
package com.jalvolio.app.admin.logger;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.db.Logger;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.tree.TreeSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of loggers rooted at com.jalvolio and com.telex.
 */
public class LoggerSubModule extends TreeSubModule
{
	public LoggerSubModule(ModuleWithSubModules parent)
	{
		super(parent, Logger.DEFINITION);
	}

	protected BaseTable createTable()
	{
    	LoggerTable table = new LoggerTable();

        // This is a prefix match on both roots, so names such as com.jalvolio.ui appear too. The
        // query carries the all-loggers label as its name.
        ObjectQuery<Logger> rls = Logger.select().where(Logger.NAME.startsWith("com.jalvolio").or(Logger.NAME.startsWith("com.telex"))).orderBy(Logger.NAME);
        rls.setName(MessageAdministration.ALL_LOGGERS);
        table.setRowLevelSecurity(rls);

    	return table;
	}

	protected List<? extends Persistent> getRootObjects()
	{
    	// return a list of the root Loggers: com.jalvolio and com.telex
		return Logger.select().where(Logger.NAME.isEqualTo("com.jalvolio").or(Logger.NAME.isEqualTo("com.telex"))).execute();
	}

	protected List<? extends Persistent> getChildObjects(Persistent parent)
	{
		// Copies the parent's children into a new list that is returned to the tree.
		return new ArrayList<Logger>(((Logger) parent).getChildren());
	}
}
