package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * A CustomSubModule is a TableSubModule for a custom business object.
 *
 */
public class CustomSubModule extends TableSubModule {

	/**
	 * Captured once in the constructor from the definition's name and returned unchanged
	 * afterwards.
	 */
	private Message _businessObjectName;

	/**
	 * Constructor.
	 * @param parent	The parent module.
	 * @param bod		The metadata definition of the business object.
	 * @param allowed	True if the sub module is allowed.
	 */
	public CustomSubModule(ModuleWithSubModules parent, BusinessObjectDefinition<? extends Persistent> bod, boolean allowed) {
		super(parent, bod);
		_businessObjectName = bod.getName();
		// Sub modules built here are always non-base; whether they are allowed is supplied by the
		// caller.
		setBase(false);
		setAllowed(allowed);
	}

	@Override
	protected BaseTable createTable() {
		return getBusinessObjectDefinition().createDefaultTable();
	}

	@Override
	public Message getBusinessObjectName() {
		return _businessObjectName;
	}
}
