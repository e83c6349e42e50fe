package com.jalvolio.app.mdm.supplier;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

/**
 * The suppliers of the virtual supplier master: one query per data source the user works with (the
 * master data source first), and the discontinued suppliers.
 */
@SuppressWarnings("serial")
public class SupplierSubModule extends TableSubModule
{
	public SupplierSubModule(ModuleWithSubModules module)
	{
		super(module, Supplier.DEFINITION);
	}

	/**
	 * Users who see all suppliers get a query for every data source managing suppliers; others only
	 * for the data sources enabled for them.
	 */
	protected BaseTable createTable()
	{
		// The default table gets one query per data source below, then the discontinued query
		// last.
		BaseTable table = Supplier.DEFINITION.createDefaultTable();

		List<DataSource> dataSources;
		if (Supplier.DEFINITION.isAllowAll())
		{
			dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, false, true);
		}
		else
		{
			dataSources = DataSource.getUserEnabledDataSources(true);
		}
		// Every data source in the list gets a query, even one with no suppliers yet.
		for (DataSource ds : dataSources)
		{
			// Matched by id, so a renamed data source keeps its rows.
			ObjectQuery<Supplier> query = Supplier.select()
					.where(Supplier.dataSource().id().isEqualTo(ds.getId()))
					.and(Supplier.RECORD_STATE.isEqualTo(0))
					.orderBy(Supplier.COMPANY_NAME);
			// The label is the data source's display text when the table is built.
			query.setName(new Message(ds.toDisplay()));
			table.addQuery(query);
		}

		// Discontinued suppliers are logically deleted, so they are listed only by a query showing
		// logical deletes; the activate action is offered on this query.
		ObjectQuery<Supplier> discontinued = Supplier.select()
				.where(Supplier.RECORD_STATE.isEqualTo(2))
				.orderBy(Supplier.COMPANY_NAME);
		discontinued.setName(MessageVSM.DISCONTINUED);
		discontinued.setShowLogicalDeletes(true);
		table.addQuery(discontinued);

		return table;
	}
}
