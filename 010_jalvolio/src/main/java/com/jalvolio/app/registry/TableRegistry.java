/*
 * Singleton pass-through that records which BaseTable subclass to use for a business object
 * definition and selection expression. It keeps no state of its own and hands each registration to
 * the TableManager obtained for that definition.
 */
package com.jalvolio.app.registry;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.table.BaseTable;

public class TableRegistry 
{
	private static final TableRegistry s_instance = new TableRegistry();

	private TableRegistry()
	{
	}
	
	public static TableRegistry getInstance()
	{
		return s_instance;
	}
	
	public void registerTable(BusinessObjectDefinition<? extends Persistent> bod, Expression selectionExpression, Class<? extends BaseTable> tableClass)
	{
		TableManager.getTableManager(bod).registerTable(selectionExpression, tableClass);
	}
}
