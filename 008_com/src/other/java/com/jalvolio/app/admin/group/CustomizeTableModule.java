/*
 * Builds a table-personalization module with a single submodule that edits one table's registry
 * entry for a given group. The constructor resolves that entry in up to three passes over the
 * registries and throws if none matches. It also captures the table's row-level security query and
 * the group. createSubModules later passes all three to the submodule.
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

/**
 * A module that allows to alter a table's layout and look and feel
 *
 */
public class CustomizeTableModule extends ModuleWithSubModules
{
    private TableRegistryEntry _entry;
    /**
     * The row-level security query is taken from the table at construction and handed unchanged to
     * the submodule.
     */
    private ObjectQuery<? extends Persistent> _rls;
    private Group _group;
    
    CustomizeTableModule(BaseTable table, Group group)
    {
        super(Message.PERSONALIZE_TABLE, Message.PERSONALIZE_TABLE, "table", 250);
        _group = group;
        
        _rls = table.getRowLevelSecurity();
        
        _inboxVisible = false;
        
        List<TableRegistryEntry> registry = TableManager.getTableManager(table.getBusinessObjectDefinition()).getRegistry();
        for (TableRegistryEntry entry : registry)
        {
            // First pass: the first registry entry whose table class is exactly the table's class.
            if (table.getClass().equals(entry.getTableClass()))
            {
                _entry = entry;
                break;
            }
        }
        List<TableRegistryEntry> customTableRegistryEntries = DefaultRole.getInstance().getTableRegistryEntries(table.getBusinessObjectDefinition());
        for (TableRegistryEntry entry : customTableRegistryEntries)
        {
            // Second pass: this runs even when the first pass already found an entry, so a
            // default-role entry with the same ref replaces any class match.
            if (table.getRef().equals(entry.getRef()))
            {
                _entry = entry;
                break;
            }
        }
        
        if (_entry == null)
        {
            // Third pass, run only when nothing matched yet: the first entry whose class is a
            // superclass or interface of the table's class. Registry order decides between several
            // such entries.
            for (TableRegistryEntry entry : registry)
            {
                if (entry.getTableClass().isAssignableFrom(table.getClass()))
                {
                    _entry = entry;
                    break;
                }
            }
        }
        if (_entry == null)
        {
            throw new RMRuntimeException("Couldn't find a table registry entry for " + table.getClass() + "!");
        }
    }
    

    @Override
    protected List<SubModule> createSubModules()
    {
        ArrayList<SubModule> subModules = new ArrayList<SubModule>();
        // The module always holds exactly one submodule.
        subModules.add(new CustomizeTableSubModule(this, _entry, _rls, _group));
        return subModules;
    }
  

    /**
     * Intentionally a no-op; selection labels are ignored by this module.
     */
    @Override
    public void setSelectionLabel(SelectableComponent component, Message label)
    {
    }
    

    @Override
    public String getLegacyCode()
    {
        return null;
    }


    @Override
    public boolean isAllowed()
    {
        // Access is never restricted for this module.
        return true;
    }
}
