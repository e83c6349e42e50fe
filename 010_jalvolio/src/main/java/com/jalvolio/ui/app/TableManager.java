package com.jalvolio.ui.app;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the information about {@link BaseTable}s available for a
 * {@link BusinessObjectDefinition}. For each BOD, there is at most one
 * {@link TableManager}, which contains a prioritized registry of
 * {@link TableRegistryEntry} objects.
 */
public class TableManager {
	/**
	 * One manager per business object definition, created lazily; accessed only from the
	 * synchronized getTableManager.
	 */
	private static HashMap<BusinessObjectDefinition<? extends Persistent>, TableManager> s_tableManagers = new HashMap<BusinessObjectDefinition<? extends Persistent>, TableManager>();

	private BusinessObjectDefinition<? extends Persistent> _bod;
	protected TableRegistryEntry _defaultTable;
	private ArrayList<TableRegistryEntry> _registry = new ArrayList<TableRegistryEntry>();

	public TableManager(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}
	
	/**
	 * Retrieve a {@link TableManager} for a {@link BusinessObjectDefinition}.
	 * There is at most one TableManager for each BOD.
	 * @param bod The {@link BusinessObjectDefinition} to retrieve a
	 * {@link TableManager} for.
	 * @return The requested {@link TableManager}.
	 */
	public synchronized static TableManager getTableManager(
			BusinessObjectDefinition<? extends Persistent> bod) {
		// Synchronized so concurrent callers for the same BOD share a single manager.
		TableManager tableMgr = s_tableManagers.get(bod);
		if (tableMgr == null) {
			tableMgr = ComponentFactory.getInstance().createTableManager(bod);
			s_tableManagers.put(bod, tableMgr);
		}
		return tableMgr;
	}

	/**
	 * Register a default {@link BaseTable} for a {@link BusinessObjectDefinition}.
	 * If a default {@link BaseTable} has already been registered, then this
	 * method will fail to make the registration.
	 * @param tableClass The Java class to associate with the {@link BaseTable}.
	 */
	public void registerDefaultTable(Class<? extends BaseTable> tableClass) {
		replaceDefaultTable(tableClass, false);
	}
	
	/**  
	 * Register a default {@link BaseTable} for a {@link BusinessObjectDefinition}.
	 * If a default {@link BaseTable} has already been registered, then this
	 * method will replace that {@link BaseTable} with the newly registered one.
	 * @param tableClass The Java class to associate with the {@link BaseTable}.
	 */	
	public void replaceDefaultTable(Class<? extends BaseTable> tableClass) {
		replaceDefaultTable(tableClass, true);
	}	

	/**
	 * With replace false an existing default causes an exception; with true the old default is
	 * dropped from the registry before the new one is added.
	 */
	private void replaceDefaultTable(Class<? extends BaseTable> tableClass,
		boolean replace) {
		if (_defaultTable != null) {
			if (replace == false) {
				throw new RMRuntimeException("Default table for " + _bod + " already registered!");
			} else {
				_registry.remove(_defaultTable);
			}
		}
		// The ref is the BOD ref plus the table's simple class name, e.g. "Asset.AssetTable".
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(tableClass);
		_defaultTable = new TableRegistryEntry(_bod, ref, null, null, tableClass);
		_registry.add(_defaultTable);		
	}
	
	/**
	 * Register a  {@link BaseTable} for a {@link BusinessObjectDefinition} that will
	 * be associated with its data selection.
	 * @param selectionExpression The {@link Expression} that identifies the criteria to identify
	 * which objects of type BOD this {@link BaseTable} is associated with.
	 * @param tableClass The Java class to associate with the {@link BaseTable}.
	 */
	public void registerTable(Expression selectionExpression, Class<? extends BaseTable> tableClass) {
		// A null expression registers the default table instead, and throws if one already exists.
		if (selectionExpression == null) {
			registerDefaultTable(tableClass);
			return;
		}
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(tableClass);
		_registry.add(new TableRegistryEntry(_bod, ref, selectionExpression, null, tableClass));
	}

	/**
	 * Create the default {@link BaseTable} for a {@link BusinessObjectDefinition}.
	 * @return Returns the created {@link BaseTable}.
	 */
	public BaseTable createDefaultTable() {
		return getDefaultEntry().createTable();
	}

	/**
	 * Retrieve an appropriate {@link BaseTable} for a {@link BusinessObjectDefinition}
	 * instance object.
	 * @return Returns the requested {@link BaseTable}.
	 */
	public BaseTable createTable(Persistent object) {
		return getEntry(object).createTable();
	}
	
	public BaseTable createNamedTable(Persistent object, String tableSimpleClassName) {
		return getNamedEntry(object, tableSimpleClassName).createTable();
	}

	/**
	 * Retrieve an appropriate {@link TableRegistryEntry} for a
	 * {@link BusinessObjectDefinition} instance object.
	 * @return Returns the requested {@link TableRegistryEntry}.
	 */
	public TableRegistryEntry getEntry(Persistent object) {
		// Lookup order: registered non-default entries, then group entries in group order, then
		// the last default seen across groups, then the registered default.
		TableRegistryEntry defaultCustomerCreatedEntry = null;
		for (TableRegistryEntry entry : _registry) {
			if (!entry.isDefault() && entry.matches(object))
				return entry;
		}

		for (Group group : Application.getInstance().getSecurityManager().getGroups()) {
			for (TableRegistryEntry entry : group.getTableRegistryEntries(_bod)) {
				// A later group's default overwrites an earlier one, so the last one found wins.
				if (entry.isDefault())
					defaultCustomerCreatedEntry = entry;
				else if (entry.matches(object))
					return entry;
			}
		}

		if (defaultCustomerCreatedEntry != null)
			return defaultCustomerCreatedEntry;
		if (_defaultTable != null)
			return _defaultTable;

		// Thrown only when nothing matches and no default exists anywhere.
		throw new RMRuntimeException("Could not find a table for " + object + "!");
	}
	
	private TableRegistryEntry getNamedEntry(Persistent object, String tableSimpleClassName) {
		for (TableRegistryEntry entry : _registry) {
			// Only entries with a name may reach this comparison; a registered non-default entry
			// without a name would make getName() return null.
			if (!entry.isDefault() && entry.getName() != null && entry.getName().equals(tableSimpleClassName))
				return entry;
		}

		throw new RMRuntimeException("Could not find a named form for " + object + " with name " + tableSimpleClassName);
	}
	
	/**
	 * Prefers the registered default, then the first default found in any group.
	 */
	private TableRegistryEntry getDefaultEntry() {
		if (_defaultTable != null)
			return _defaultTable;
		for (Group group : Application.getInstance().getSecurityManager().getGroups()) {
			for (TableRegistryEntry entry : group.getTableRegistryEntries(_bod)) {
				if (entry.isDefault())
					return entry;
			}
		}
		throw new RMRuntimeException("Could not find a default table for " + _bod + " (" + _bod.getClassName() + ")!");
	}

	/**
	 * Retrieves a list of all registered {@link TableRegistryEntry} objects for
	 * the {@link BusinessObjectDefinition}.
	 * @return A sorted list of all registered {@link TableRegistryEntry} objects
	 * for the {@link BusinessObjectDefinition}.
	 */
	public List<TableRegistryEntry> getRegistry() {
		// Sorts a copy, so registration order in the internal list is kept for getEntry.
		ArrayList<TableRegistryEntry> registry = new ArrayList<TableRegistryEntry>(_registry);
		Collections.sort(registry);
		return registry;
	}
	
	/**
	 * Convert the {@link TableManager} to a {@link String} for
	 * debugging purposes.
	 * @return The {@link String} representation of this {@link TableManager}.
	 */
	@Override
	public String toString() {
		return "TableManager for " + _bod;
	}
	
	public void registerNamedTable(Class<? extends BaseTable> formClass) {
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(formClass);
		_registry.add(new TableRegistryEntry(_bod, ref, null, formClass.getSimpleName(), formClass));
	}
}
