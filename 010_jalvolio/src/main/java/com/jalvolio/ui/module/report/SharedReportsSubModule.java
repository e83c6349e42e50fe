/*
 * Report section bound to the shared reports folder, listed under the shared reports label with
 * the folder icon.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.report.folder.SharedReportsFolder;

public class SharedReportsSubModule extends ReportSubModule {

    public SharedReportsSubModule(ModuleWithSubModules module) {
        super(module, Message.SHARED_REPORTS, "folder");

    }

    @Override
    protected Folder getFolder() {
        return SharedReportsFolder.getInstance();
    }
}
