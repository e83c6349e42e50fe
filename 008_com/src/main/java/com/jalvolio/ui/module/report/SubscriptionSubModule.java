/*
 * Configures a job sub-module for subscriptions: its reference is the parent module's reference
 * plus ".Subscriptions", it calls setAllVisible(true), and createTable supplies a
 * SubscriptionTable.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.admin.job.JobSubModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

public class SubscriptionSubModule extends JobSubModule {

    public SubscriptionSubModule(ModuleWithSubModules module) {
        super(module);
        setRef(module.getRef() + ".Subscriptions");
        setLabel(Message.SUBSCRIPTIONS);
        setIconPath(ResourcePath.IMAGE_REPORT);
        setIconName("subscribe");
        setAllVisible(true);
    }

    @Override
    protected BaseTable createTable() {
        return new SubscriptionTable();
    }

}
