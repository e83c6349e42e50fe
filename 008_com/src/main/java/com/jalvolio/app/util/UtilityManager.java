/*
 * Keeps a process-wide registry of utilities for each module, keyed by the module's ref string.
 * Base utilities are registered from code through registerUtility. Custom utilities are loaded
 * lazily from Implementation records and cached per module until reset clears them.
 * createUtilitySubModule merges base and then custom definitions, keeps only the permitted ones
 * and builds a sub-module, or returns null when none remain. The methods that touch the maps are
 * synchronized on the single instance.
 */
package com.jalvolio.app.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.Implementation;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilityManager {

	private static final Logger s_log = Logger.getLogger(UtilityManager.class.getName());

	/**
	 * Created eagerly at class load. The private constructor keeps this the only instance.
	 */
	private static final UtilityManager s_instance = new UtilityManager();

	private Map<String, List<UtilityDefinition>> _baseUtilitiesByModuleRef =
			new HashMap<String, List<UtilityDefinition>>();

	private Map<String, List<UtilityDefinition>> _customUtilitiesByModuleRef =
			new HashMap<String, List<UtilityDefinition>>();

	private UtilityManager() {
		super();
		// prevent external instantiation
	}

	public static UtilityManager getInstance() {
		return s_instance;
	}

	public synchronized void registerUtility(Module module, Message title,
			Class<? extends Utility> utilityClass) {
		// Definitions accumulate in registration order, so registering the same class twice adds
		// two entries.
		List<UtilityDefinition> list = _baseUtilitiesByModuleRef.get(module.getRef());
		if (list == null) {
			list = new ArrayList<UtilityDefinition>();
			_baseUtilitiesByModuleRef.put(module.getRef(), list);
		}
		list.add(new UtilityDefinition(title, utilityClass));
	}

	public SubModule createUtilitySubModule(ModuleWithSubModules module) {
		List<UtilityDefinition> utilityDefinitions = new ArrayList<UtilityDefinition>();

		for (UtilityDefinition def : getBaseUtilityDefinitions(module)) {
			if (isAllowed(def)) {
				utilityDefinitions.add(def);
			}
		}

		for (UtilityDefinition def : getCustomUtilityDefinitions(module)) {
			if (isAllowed(def)) {
				utilityDefinitions.add(def);
			}
		}

		// No sub-module is built when no definition passes the check; the caller gets null
		// instead.
		if (utilityDefinitions.isEmpty())
			return null;

		return new UtilitySubModule(module, utilityDefinitions);
	}

	/**
	 * A definition must first pass its own isAllowed check. A utility instance is then created,
	 * and if it is a GrantableUtility its answer replaces the result. If creating the instance or
	 * that check throws, the error is logged and the definition stays allowed.
	 */
	private static boolean isAllowed(UtilityDefinition def) {
		boolean allowed = def.isAllowed();
		if (allowed) {
			try {
				Utility util = def.newInstance();
				if (util instanceof GrantableUtility) {
					allowed = ((GrantableUtility) util).isAllowed();
				}
			} catch (Throwable t) {
				// log exception
				s_log.error(t);
			}
		}
		return allowed;
	}

	private synchronized List<UtilityDefinition> getCustomUtilityDefinitions(
			ModuleWithSubModules module) {
		List<UtilityDefinition> utilityDefinitions =
				_customUtilitiesByModuleRef.get(module.getRef());
		if (utilityDefinitions == null) {
			utilityDefinitions = new ArrayList<UtilityDefinition>();

			// Selects this module's Implementation records whose implemented interface contains
			// "utility" in any case, for example "Utility" or "GrantableUtility". The result is
			// cached even when empty, so the query runs once per module until reset.
			List<Implementation> implementations =
					Implementation.select().where(
							Implementation.MODULE.isEqualTo(module.getRef()).and(
									Implementation.INTERFACE_IMPLEMENTED
											.containsIgnoreCase("utility"))).execute();
			for (Implementation implementation : implementations) {
				utilityDefinitions.add(new UtilityDefinition(implementation));
			}
			_customUtilitiesByModuleRef.put(module.getRef(), utilityDefinitions);
		}
		return utilityDefinitions;
	}

	public synchronized List<UtilityDefinition> getBaseUtilityDefinitions(ModuleWithSubModules module) {
		// An unknown module gets an empty list stored in the map. The stored list itself is
		// returned, so any changes a caller makes show up in the registry.
		List<UtilityDefinition> utilityDefinitions = _baseUtilitiesByModuleRef.get(module.getRef());
		if (utilityDefinitions == null) {
			utilityDefinitions = new ArrayList<UtilityDefinition>();
			_baseUtilitiesByModuleRef.put(module.getRef(), utilityDefinitions);
		}
		return utilityDefinitions;
	}

	/**
	 * Only the custom cache is cleared, so the next lookup queries Implementation records again.
	 * Base registrations are kept.
	 */
	public synchronized void reset() {
		_customUtilitiesByModuleRef.clear();
	}

	public synchronized List<UtilityDefinition> getAllUtilities() {
		List<UtilityDefinition> allUtilities = new ArrayList<UtilityDefinition>();

		// Custom entries appear only for modules whose definitions were loaded since the last
		// reset.
		allUtilities.addAll(getUtilities(_baseUtilitiesByModuleRef.values()));

		allUtilities.addAll(getUtilities(_customUtilitiesByModuleRef.values()));

		return allUtilities;
	}

	private synchronized List<UtilityDefinition> getUtilities(
			Collection<List<UtilityDefinition>> utilityList) {
		List<UtilityDefinition> allUtilities = new ArrayList<UtilityDefinition>();
		for (Collection<? extends UtilityDefinition> utilities : utilityList) {
			for (UtilityDefinition utility : utilities) {
				allUtilities.add(utility);
			}
		}
		return allUtilities;
	}
}
