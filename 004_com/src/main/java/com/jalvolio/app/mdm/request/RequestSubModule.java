package com.jalvolio.app.mdm.request;

import com.jalvolio.model.mdm.Request;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * The requests of the request management module, in the request table; the queries offered come
 * from the user's roles.
 */
@SuppressWarnings("serial")
public class RequestSubModule extends TableSubModule
{
	public RequestSubModule(ModuleWithSubModules module)
	{
		super(module, Request.DEFINITION);
	}

	/*
	 * @see com.jalvolio.ui.module.table.TableSubModule#createTable()
	 */
	protected BaseTable createTable()
	{
		// The definition's default table is used, so the columns and queries come from the request
		// definition rather than from this module.
		return Request.DEFINITION.createDefaultTable();
	}
}
