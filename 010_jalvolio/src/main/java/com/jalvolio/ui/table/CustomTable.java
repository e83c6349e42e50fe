/*
 * Constructs a BaseTable straight from the supplied business object definition, adding no
 * behaviour.
 */
package com.jalvolio.ui.table;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class CustomTable extends BaseTable {

	public CustomTable(BusinessObjectDefinition<? extends Persistent> bod) {
		super(bod);
	}

}
