/*
 * Keeps the table classes that can display objects of one business object definition and picks one
 * for a given object. Entries are registered in code as a default, as selection-expression entries
 * or by name. Lookups also read entries held by the security manager's groups. Managers are cached
 * statically, one per definition, and created on first request.
 */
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
 * Manages the various definitions of <code>BaseTable</code>s for a specific
 * <code>BusinessObjectDefinition</code>.
 * 
 */
public class TableManager
{

    /**
     * Shared cache of managers keyed by definition, read and written only inside the synchronized
     * getTableManager.
     */
    private static HashMap<BusinessObjectDefinition<? extends Persistent>, TableManager> s_tableManagers = new HashMap<>();

    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * The registered default entry, which is also held in _registry, so replacing it must remove
     * the old one from the list.
     */
    protected TableRegistryEntry _defaultTable;
    private ArrayList<TableRegistryEntry> _registry = new ArrayList<>();

    public TableManager(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super();
        _bod = bod;
    }

    public static synchronized TableManager getTableManager(
            BusinessObjectDefinition<? extends Persistent> bod)
    {
        TableManager tableMgr = s_tableManagers.get(bod);
        if (tableMgr == null)
        {
            // Created through the component factory on first request and cached, so later calls
            // for the same definition get the same manager.
            tableMgr = ComponentFactory.getInstance().createTableManager(bod);
            s_tableManagers.put(bod, tableMgr);
        }
        return tableMgr;
    }
    
    public void registerDefaultTable(Class<? extends BaseTable> tableClass)
    {
        replaceDefaultTable(tableClass, false);
    }

    public void replaceDefaultTable(Class<? extends BaseTable> tableClass)
    {
        replaceDefaultTable(tableClass, true);
    }

    /**
     * With replace false an existing default is an error, and with replace true the old default is
     * removed first. The reference is the definition's ref plus the table's simple class name: ref
     * Order and class OrderTable give Order.OrderTable.
     */
    private void replaceDefaultTable(Class<? extends BaseTable> tableClass, boolean replace)
    {
        if (_defaultTable != null)
        {
            if (!replace)
            {
                throw new RMRuntimeException("Default table for " + _bod + " already registered!");
            }
            _registry.remove(_defaultTable);
        }
        String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(tableClass);
        _defaultTable = new TableRegistryEntry(_bod, ref, null, null, tableClass);
        _registry.add(_defaultTable);
    }

    public void registerTable(Expression selectionExpression,
            Class<? extends BaseTable> tableClass)
    {
        // A null expression means every object, so it takes the default path and throws if a
        // default already exists.
        if (selectionExpression == null)
        {
            registerDefaultTable(tableClass);
        }
        else
        {
            String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(tableClass);
            _registry.add(new TableRegistryEntry(_bod, ref, selectionExpression, null, tableClass));
        }
    }

    public BaseTable createDefaultTable()
    {
        return getDefaultEntry().createTable();
    }

    public BaseTable createTable(Persistent object)
    {
        return getEntry(object).createTable();
    }

    public BaseTable createNamedTable(Persistent object, String tableSimpleClassName)
    {
        BaseTable table = getNamedEntry(object, tableSimpleClassName).createTable();
        return table;
    }

    /**
     * Registered non-default entries are tried in registration order and the first match wins, and
     * named entries never match. Among group entries a non-default match returns at once, while
     * for defaults the last one seen is kept. A group default is therefore preferred over the
     * registered default, which is only the fallback before the exception.
     */
    public TableRegistryEntry getEntry(Persistent object)
    {
        TableRegistryEntry defaultCustomerCreatedEntry = null;
        for (TableRegistryEntry entry : _registry)
        {
            if (!entry.isDefault() && entry.matches(object))
            {
                return entry;
            }
        }

        for (Group group : Application.getInstance().getSecurityManager().getGroups())
        {
            for (TableRegistryEntry entry : group.getTableRegistryEntries(_bod))
            {
                if (entry.isDefault())
                {
                    defaultCustomerCreatedEntry = entry;
                }
                else if (entry.matches(object))
                {
                    return entry;
                }
            }
        }
        if (defaultCustomerCreatedEntry != null)
        {
            return defaultCustomerCreatedEntry;
        }
        else if (_defaultTable != null)
        {
            return _defaultTable;
        }

        throw new RMRuntimeException("Could not find a table for " + object + "!");
    }

    /**
     * Matches only on the stored name and skips default entries; the object is used only in the
     * error message.
     */
    private TableRegistryEntry getNamedEntry(Persistent object, String formSimpleClassName)
    {
        for (TableRegistryEntry entry : _registry)
        {
            if (!entry.isDefault() && entry.isNamed() && entry.getName().equals(formSimpleClassName))
            {
                return entry;
            }
        }

       throw new RMRuntimeException("Could not find a named form for " + object + " with name " + formSimpleClassName);
    }

    /**
     * Unlike getEntry, this prefers the registered default and falls back to the first group
     * default only when none is registered.
     */
    private TableRegistryEntry getDefaultEntry()
    {
        if (_defaultTable != null)
        {
            return _defaultTable;
        }

        for (Group group : Application.getInstance().getSecurityManager().getGroups())
        {
            for (TableRegistryEntry entry : group.getTableRegistryEntries(_bod))
            {
                if (entry.isDefault())
                {
                    return entry;
                }
            }
        }

        throw new RMRuntimeException("Could not find a default table for " + _bod + " ("
                + _bod.getClassName() + ")!");
    }

    public List<TableRegistryEntry> getRegistry()
    {
        // Returns a sorted copy, so callers cannot change the registry's contents or order through
        // the returned list.
        ArrayList<TableRegistryEntry> registry = new ArrayList<>(_registry);
        Collections.sort(registry);
        return registry;
    }

    @Override
    public String toString()
    {
        return "TableManager for " + _bod;
    }

    public void registerNamedTable(Class<? extends BaseTable> formClass)
    {
        // Named entries carry the simple class name as their name, which is what createNamedTable
        // looks up.
        String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(formClass);
        _registry.add(new TableRegistryEntry(_bod, ref, null, formClass.getSimpleName(), formClass));
    }
}
