/*
 * Abstract tree sub-module for self-referencing hierarchy records. Roots are the records whose
 * "parent" is null, read through the definition's row-level security and sorted by "name". Each
 * node's children are read from its "children" attribute after the node is refreshed. The list
 * view uses the definition's default table.
 */
package com.jalvolio.app.hierarchy;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.tree.TreeSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;
import java.util.Set;

public abstract class HierarchySubModule extends TreeSubModule {

	protected HierarchySubModule(ModuleWithSubModules module, BusinessObjectDefinition<? extends Persistent> bod) {
		super(module, bod);
	}

	@Override
	protected List<? extends Persistent> getRootObjects() {
		BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
		return bod.getRowLevelSecurity()
					.where(bod.getAttribute("parent").isNull())
					.orderBy(bod.getAttribute("name"))
					.execute();
	}

	@Override
	protected List<? extends Persistent> getChildObjects(Persistent parent) {
		/*
		 * Refresh the parent to load its children;
		 * the children may have changed independent of the parent
		 */
		try {
			parent.refresh();
		} catch (PersistenceException e) {
			// getChildObjects declares no checked exceptions, so a refresh failure is rethrown
			// wrapped in the unchecked RMRuntimeException.
			throw new RMRuntimeException(e);
		}

		// The cast relies on "children" holding a Set of Persistent; wrapping it in
		// DefaultObjectList satisfies the List return type.
		return new DefaultObjectList<Persistent>((Set<Persistent>) parent.getValue("children"));
	}

	@Override
	protected BaseTable createTable() {
		BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
		return bod.createDefaultTable();
	}

}
