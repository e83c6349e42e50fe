package com.jalvolio.app.pm;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;

/**
 * A PGM test: the headless application answers to the PGM application's codes, and the dialogs a
 * test leaves open are dismissed after it.
 */
public abstract class AbstractPgmTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
        PgmFixtures.inPgm();
    }

    @Override
    public void doTearDown() throws RMException {
        // Runs after every test; a dialog left open would otherwise be what dialog() returns in
        // the next one.
        PgmFixtures.dismissAll();
    }
}
