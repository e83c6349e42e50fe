/*
 * Job section that shows report subscriptions through SubscriptionTable, with its own ref, label
 * and report-style icon.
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

        // The ref is derived from the parent module's ref, so a module with ref "Reports" gives
        // "Reports.Subscriptions".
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
