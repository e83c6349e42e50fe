package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * A tabular report that displays records in a typical tabular fashion (essentially it is an ordered and optionally filtered grid)
 */
public class CustomTabularReportDefinition extends TabularReportDefinition
{
	/**
	 * Create based on another report 
	 */
	public CustomTabularReportDefinition(TabularReportDefinition report)
	{
		super(report);
	}

	/**
	 * New instance for the given type
	 */
	public CustomTabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from)
	{
		this(from, true);
	}
	
	/**
	 * New instance for the given type
	 */
	public CustomTabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from, boolean addDefaultColumns)
	{
		super(from, null, null);

		// Default columns come from the type's default table and keep only plain attributes: an
		// unmapped attribute is taken when its search-by attribute is mapped, and a mapped one
		// only if it is not a collection.
		if (addDefaultColumns)
		{
			// choose the default columns for the report
			List<Attribute> columns = new ArrayList<Attribute>();
			// Any failure while building the default table is swallowed, so the report is still
			// created with whatever columns were gathered before it.
			try
			{
				BaseTable table = from.createDefaultTable();
				for (BaseTableColumn column : table.getColumns())
				{
					Attribute attribute = column.getAttribute();
					if (attribute != null)
					{
						if (!attribute.isMapped() ? attribute.getSearchByAttribute().isMapped() : !attribute.isCollection())
							columns.add(attribute);
					}
				}
			}
			catch (Throwable e)
			{
	
			}
			setColumns(columns);
		}
	}
}
