/*
 * Singleton registry of utilities per module ref. It keeps classes registered in code apart from
 * Implementation rows, which are loaded from a query the first time a module asks and then cached
 * until reset. createUtilitySubModule joins both lists for a module, drops the definitions that
 * fail the permission check, and wraps the rest in a UtilitySubModule. It returns null when
 * nothing is left. Methods that touch the two maps are synchronized on the instance.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UtilityManager {

    private static final Logger s_log = Logger.getLogger(UtilityManager.class.getName());

    private static final UtilityManager s_instance = new UtilityManager();

    /**
     * Filled by registerUtility, and given an empty list by getBaseUtilityDefinitions for modules
     * that register nothing; reset leaves it as it is.
     */
    private Map<String, List<UtilityDefinition>> _baseUtilitiesByModuleRef = new HashMap<String, List<UtilityDefinition>>();
    /**
     * A cache of query results per module ref; reset clears it.
     */
    private Map<String, List<UtilityDefinition>> _customUtilitiesByModuleRef = new HashMap<String, List<UtilityDefinition>>();

    private UtilityManager() {

    }

    public static UtilityManager getInstance() {
        return s_instance;
    }

    /**
     * Appends to the module's list, so registering the same class twice gives two definitions.
     */
    public synchronized void registerUtility(Module module, Message title, Class<? extends Utility> utilityClass) {
        List<UtilityDefinition> list = _baseUtilitiesByModuleRef.get(module.getRef());
        if (list == null) {
            list = new ArrayList<UtilityDefinition>();
            _baseUtilitiesByModuleRef.put(module.getRef(), list);
        }
        list.add(new UtilityDefinition(title, utilityClass));
    }

    /**
     * Base utilities come first, then custom ones, each in stored order. isAllowed creates an
     * instance of every candidate, so building the submodule constructs each utility once.
     */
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

        // Null tells the caller there is no Utilities submodule to show for this module.
        if (utilityDefinitions.isEmpty()) {
            return null;
        } else {
            return new UtilitySubModule(module, utilityDefinitions);
        }
    }

    /**
     * The definition's own flag comes first. Only when it is true is an instance created, and only
     * a GrantableUtility can then veto it.
     */
    private static boolean isAllowed(UtilityDefinition def) {
        boolean allowed = def.isAllowed();
        if (allowed) {
            try {
                Utility util = def.newInstance();
                if (util instanceof GrantableUtility) {
                    allowed = ((GrantableUtility)util).isAllowed();
                }
            } catch (Throwable t) {
                s_log.error(t);
            }
        }
        return allowed;
    }

    /**
     * Queries Implementation rows for this module whose implemented interface contains "utility",
     * ignoring case. Each row becomes a definition, and the list is cached, including an empty
     * one, so the query runs once per module until reset.
     */
    private synchronized List<UtilityDefinition> getCustomUtilityDefinitions(ModuleWithSubModules module) {
        List<UtilityDefinition> utilityDefinitions = _customUtilitiesByModuleRef.get(module.getRef());

        if (utilityDefinitions == null) {
            utilityDefinitions = new ArrayList<UtilityDefinition>();
            List<Implementation> implementations = Implementation.select()
                    .where(Implementation.MODULE.isEqualTo(module.getRef())
                            .and(Implementation.INTERFACE_IMPLEMENTED.containsIgnoreCase("utility")))
                    .execute() ;
            for (Implementation implementation : implementations) {
                utilityDefinitions.add(new UtilityDefinition(implementation));
            }

            _customUtilitiesByModuleRef.put(module.getRef(), utilityDefinitions);
        }

        return utilityDefinitions;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by later registerUtility calls
     * show up in it.
     */
    public synchronized List<UtilityDefinition> getBaseUtilityDefinitions(ModuleWithSubModules module) {
        List<UtilityDefinition> utilityDefinitions = _baseUtilitiesByModuleRef.get(module.getRef());

        if (utilityDefinitions == null) {
            utilityDefinitions = new ArrayList<UtilityDefinition>();
            _baseUtilitiesByModuleRef.put(module.getRef(), utilityDefinitions);
        }

        return utilityDefinitions;
    }

    /**
     * Only the custom cache is cleared; the next request for a module runs the Implementation
     * query again.
     */
    public synchronized void reset() {
        _customUtilitiesByModuleRef.clear();
    }

    /**
     * Covers only modules that have registered utilities or have already been looked up, with base
     * utilities listed before custom ones.
     */
    public synchronized List<UtilityDefinition> getAllUtilities() {
        List<UtilityDefinition> allUtilities = new ArrayList<UtilityDefinition>();
        allUtilities.addAll(getUtilities(_baseUtilitiesByModuleRef.values()));
        allUtilities.addAll(getUtilities(_customUtilitiesByModuleRef.values()));
        return allUtilities;
    }

    /**
     * Flattens the per-module lists into one new list, keeping the map's iteration order.
     */
    private synchronized List<UtilityDefinition> getUtilities(Collection<List<UtilityDefinition>> utilityList) {
        List<UtilityDefinition> allUtilities = new ArrayList<UtilityDefinition>();
        for (Iterator<List<UtilityDefinition>> iterator = utilityList.iterator(); iterator
                .hasNext();) {
            List<UtilityDefinition> utilities = iterator.next();
            for (UtilityDefinition utility : utilities) {
                allUtilities.add(utility);
            }
        }

        return allUtilities;

    }
}
