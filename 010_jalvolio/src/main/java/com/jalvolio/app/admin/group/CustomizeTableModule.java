/*
 * Module that finds the registry entry behind a table and offers one sub module for customizing it
 * for a group. The entry is looked up by exact table class in the table manager's registry, then
 * by ref among custom entries added by the default role. Failing both, it takes the first registry
 * class that the table's class is assignable to. With no match at all, the constructor throws.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

public class CustomizeTableModule extends ModuleWithSubModules
{

    private TableRegistryEntry _entry;
    private ObjectQuery<? extends Persistent> _rls;
    private Group _group;

    CustomizeTableModule(BaseTable table, Group group)
    {
        super(Message.PERSONALIZE_TABLE, Message.PERSONALIZE_TABLE, "table", 250);
        _group = group;
        // The table's row level security query is kept and handed on to the sub module.
        _rls = table.getRowLevelSecurity();
        _inboxVisible = false;

        List<TableRegistryEntry> registry = TableManager.getTableManager(table.getBusinessObjectDefinition())
                .getRegistry();

        for (TableRegistryEntry entry : registry) {
            if (table.getClass().equals(entry.getTableClass())) {
                _entry = entry;
                break; // found it
            }
        }

        // ok, we need to check if it's a custom table that has been added via a role
        List<TableRegistryEntry> customTableRegistryEntries = DefaultRole.getInstance()
                .getTableRegistryEntries(table.getBusinessObjectDefinition());

        // A ref match here replaces an entry already found by class in the loop above.
        for (TableRegistryEntry entry : customTableRegistryEntries) {
            if (table.getRef().equals(entry.getRef())) {
                _entry = entry;
                break; // found it
            }
        }

        // ok, so we may have a proxied table!
        if (_entry == null) {
            // Reached only when neither lookup matched, for example a table whose class is a
            // subclass of a registered table class; the first such entry in registry order is
            // taken.
            for (TableRegistryEntry entry : registry) {
                if (entry.getTableClass().isAssignableFrom(table.getClass())) {
                    _entry = entry;
                    break;
                }
            }
        }

        if (_entry == null)
            throw new RMRuntimeException("Couldn't find a table registry entry for " + table.getClass() + "!");
    }

    @Override
    protected List<SubModule> createSubModules()
    {
        // The module has exactly one sub module, built from the entry found in the constructor
        // together with the kept query and group.
        ArrayList<SubModule> subModules = new ArrayList<SubModule>();
        subModules.add(new CustomizeTableSubModule(this, _entry, _rls, _group));
        return subModules;
    }

    @Override
    public String getLegacyCode()
    {
        return null;
    }

    @Override
    public boolean isAllowed()
    {
        return true;
    }

    @Override
    public void setSelectionLabel(SelectableComponent component, Message label)
    {
    }
}
