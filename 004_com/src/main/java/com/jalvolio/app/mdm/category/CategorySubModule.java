/*
 * Builds the category list table with one named query per data source that has category
 * subscription options, skipping subscribe-only sources.
 */
package com.jalvolio.app.mdm.category;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

public class CategorySubModule extends TableSubModule
{
	public CategorySubModule(ModuleWithSubModules module) 
	{
		super(module,Category.DEFINITION);
	}


	/*
	 * @see com.jalvolio.ui.module.table.TableSubModule#createTable()
	 */
	protected BaseTable createTable() 
	{		
		CategoryTable table = (CategoryTable)Category.DEFINITION.createDefaultTable();
		
		List<DataSource> allowedDataSources = DataSource.getDataSourcesWithSubscriptionOptions(Category.DEFINITION, false, true);
		for(DataSource ds : allowedDataSources)
		{
			// subscribe-only data sources get no query in the category table
			if ( ds.isSubscribeOnly(Category.DEFINITION) )
				continue;
			
			// Each query selects one data source's categories by id, sorted by name. It is named
			// with that source's display text.
			ObjectQuery<Category> query = Category.select().where(Category.dataSource().id().isEqualTo(ds.getId())).
								orderBy(Category.NAME);
			query.setName(new Message(ds.toDisplay()));
			
			table.addQuery(query);
		}
		
		return table;
	}
	
	
}
