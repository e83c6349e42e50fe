/*
 * Report tree sub module limited to the current user's own reports folder.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.ModuleWithSubModules;

/**
 * Display current user's reports in a tree.
 */
public class MyReportsSubModule extends ReportSubModule {
    public MyReportsSubModule(ModuleWithSubModules module) {
        super(module, Message.MY_REPORTS, "folder-edit");
    }

    protected Folder getFolder() {
        // The folder comes from the Application instance each time this is called.
        return Application.getInstance().getMyReportsFolder();
    }
}
