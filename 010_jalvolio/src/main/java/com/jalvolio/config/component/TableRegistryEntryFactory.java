/*
 * Builds a custom table registry entry from configured values. The clone-of class name is
 * required, and the business object definition comes from the factory's ref. The selection
 * expression, name and column order are read as configured and passed to the entry unchanged.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.CustomTableRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;

public class TableRegistryEntryFactory extends ConfigurableFactory
{
	TableRegistryEntryFactory(String ref) {
		super("tableRegistryEntry", ref);
	}

	@Override
	public Configurable createInstance(Object parent) {
		String cloneOfClassName = (String) getValue(TableRegistryEntry.CLONE_OF);
		// A missing clone-of value stops creation with a runtime exception before any other value
		// is read.
		if(cloneOfClassName == null)
			throw new RMRuntimeException("Clone-of can't be null for customer-added tables!");
		BusinessObjectDefinition<? extends Persistent> bod = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
		Expression selectionExpression = (Expression) getValue(TableRegistryEntry.SELECTION_EXPRESSION);
		String name = (String) getValue(TableRegistryEntry.NAME);
		String columnOrder = (String) getValue(TableRegistryEntry.COLUMN_ORDER);
		return new CustomTableRegistryEntry(bod, getRef(), cloneOfClassName, selectionExpression, name, columnOrder);
	}
}
