/*
 * Collects five function-based index tasks when constructed and runs them in list order each time
 * synchronize is called. Most keys apply UPPER to a column, so lookups on upper-cased usernames,
 * company names or EXT_ID3 can use an index.
 */
package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.version.CreateFunctionBasedIndexTask;
import com.jalvolio.version.UpgradeTask;
import com.jalvolio.version.install.seeddata.SeedData;

import java.util.ArrayList;
import java.util.List;

public class MigrationFunctionalIndexesSeedData extends SeedData {
    /**
     * Filled only in the constructor; synchronize reads it but never changes it.
     */
    private List<UpgradeTask> tasks;

    public MigrationFunctionalIndexesSeedData() {
        tasks = new ArrayList<UpgradeTask>();
        tasks.add(new CreateFunctionBasedIndexTask("SUPPLIER_UEID3_INDEX", "SUPPLIER", true,
                                                   new String[] {"UPPER(EXT_ID3)"}));
        // Key order matters: this index serves RECORD_STATE plus upper-cased username, while
        // AU_UU_INDEX serves upper-cased username alone.
        tasks.add(new CreateFunctionBasedIndexTask("AU_RS_UU_AUID_INDEX", "APPLICATION_USER", true,
                                                   new String[] {"RECORD_STATE", "UPPER(USERNAME)", "AU_ID"}));
        tasks.add(new CreateFunctionBasedIndexTask("AU_UU_INDEX", "APPLICATION_USER", true,
                                                   new String[] {"UPPER(USERNAME)"}));
        tasks.add(new CreateFunctionBasedIndexTask("SUP_UCN_MSI_OAID_INDEX", "SUPPLIER", true,
                                                   new String[] {"UPPER(COMPANY_NAME)", "MASTER_SUPPLIER_ID", "OWNER_AID"}));
        tasks.add(new CreateFunctionBasedIndexTask("SUP_UEID3_MSI_OAID_INDEX", "SUPPLIER", true,
                                                   new String[] {"UPPER(EXT_ID3)", "MASTER_SUPPLIER_ID", "OWNER_AID"}));
    }

    public void synchronize() throws RMException {
        for (UpgradeTask task : tasks) {
            task.doTask();
        }
    }
}
