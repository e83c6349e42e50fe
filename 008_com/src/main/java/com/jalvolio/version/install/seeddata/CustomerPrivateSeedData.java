/*
 * Calls the per-account synchronize once for each application account the query returns. While
 * each call runs, that account is installed as the current ApplicationAccount instance.
 * Afterwards, whatever instance was current before the loop is put back.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectQuery;

public abstract class CustomerPrivateSeedData extends SeedData {
    protected CustomerPrivateSeedData() {
    }
    @Override
    public final void synchronize() throws RMException {
        ObjectQuery<ApplicationAccount> query = ApplicationAccount.select();
        // The dataset expression is switched off for this query, so the account list is not
        // narrowed by whichever account happens to be current.
        query.setApplyDatasetExpression(false);
        
        ApplicationAccount existing = ApplicationAccount.getInstance();
        try {
            // The instance is cleared before the loop header runs the query, so the query and the
            // first call start with no account set.
            ApplicationAccount.clearInstance();
            for (ApplicationAccount appAcct : query.execute()) {
                ApplicationAccount.setInstance(appAcct);
                try {
                    synchronize(appAcct);
                }
                finally {
                    // Clearing after every call, even one that throws, means the next account
                    // never inherits the previous one.
                    ApplicationAccount.clearInstance();
                }
            }
        }
        finally {
            ApplicationAccount.clearInstance();
            if (existing != null) {
                ApplicationAccount.setInstance(existing);
            }
        }
    }
    /**
     * Subclasses do their per-account work here; the given account is already the current instance
     * when this is called.
     */
    public abstract void synchronize(ApplicationAccount appAcct) throws RMException;
}
