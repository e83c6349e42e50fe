package com.jalvolio.app.mail;

import com.jalvolio.mail.Email;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * The <code>EmailSubModule</code> is the sub-module for
 * displaying a table of <code>Email</code>'s within the context of another
 * module, such as a <code>User</code>.
 */
public class EmailSubModule
extends TableSubModule {

    /**
     * Creates a new <code>EmailSubModule</code>.
     *
     * @param module the <code>ModuleWithSubModules</code> instance to which this sub-module belongs
     */
    public EmailSubModule(ModuleWithSubModules module) {
        // The table built by createTable lists Email objects within the owning module.
        super(module, Email.DEFINITION);
    }

    /**
     * @see com.jalvolio.ui.module.table.TableSubModule#createTable()
     */
    protected BaseTable createTable() {
        // A new table is built on every call; the sub-module keeps no shared instance.
        return new EmailTable();
    }

}
