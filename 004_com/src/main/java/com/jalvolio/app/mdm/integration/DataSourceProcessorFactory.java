package com.jalvolio.app.mdm.integration;

import com.jalvolio.app.mdm.category.integration.MasterDataSourceCategoryProcessor;
import com.jalvolio.app.mdm.supplier.integration.ExternalDataSourceSupplierProcessor;
import com.jalvolio.app.mdm.supplier.integration.InternalDataSourceSupplierProcessor;
import com.jalvolio.app.mdm.supplier.integration.MasterDataSourceSupplierProcessor;
import com.jalvolio.model.mdm.DataSource;

/**
 * Hands out the processor of a business object for a data source:
 * <ul>
 * <li>Supplier: the master processor for the master data source, the internal processor for an
 * internal data source (a suite application) and the external processor otherwise;</li>
 * <li>Category: the master processor for the master data source.</li>
 * </ul>
 * Other combinations, and records without a data source, have no processor (null).
 */
public class DataSourceProcessorFactory
{
	/**
	 * Created eagerly; the factory keeps no state, so one instance serves every caller.
	 */
	private static final DataSourceProcessorFactory s_instance = new DataSourceProcessorFactory();

	private DataSourceProcessorFactory()
	{
	}

	public static DataSourceProcessorFactory getInstance()
	{
		return s_instance;
	}

	/**
	 * A new processor for each call, as the processors keep state while they run. The processor is
	 * returned untyped, so callers assign or cast it to the processor of their object.
	 *
	 * @param objectName the simple name of the business object: "Supplier" or "Category"
	 * @param dataSource the data source of the objects to process
	 * @return the processor, or null when the object has none for that data source
	 */
	@SuppressWarnings("rawtypes")
	public DataSourceProcessor getProcessor(String objectName, DataSource dataSource)
	{
		// Records without a data source never get a processor.
		if (dataSource == null)
		{
			return null;
		}
		if ("Supplier".equals(objectName))
		{
			// The master check comes first: a master data source gets the master processor even
			// when it is also marked internal.
			if (dataSource.isMaster())
			{
				return new MasterDataSourceSupplierProcessor();
			}
			// isIsInternal returns a Boolean; comparing with TRUE treats null as not internal, so
			// such a data source gets the external processor.
			if (Boolean.TRUE.equals(dataSource.isIsInternal()))
			{
				return new InternalDataSourceSupplierProcessor();
			}
			return new ExternalDataSourceSupplierProcessor();
		}
		// The name match is case sensitive; a category of any other data source, and every other
		// object name, falls through to null.
		if ("Category".equals(objectName) && dataSource.isMaster())
		{
			return new MasterDataSourceCategoryProcessor();
		}
		return null;
	}
}
