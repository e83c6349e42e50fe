/*
 * Checks that StartTracingAction toggles tracing on the shared Application. The first call turns
 * tracing on, and the second leaves it not started.
 */
package com.jalvolio.ui.action;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.ui.app.Application;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The administrator traces the queries of a request (View › Start Tracing, then Stop Tracing).
 */
public class StartTracingActionTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // Clears both flags on the shared Application, so a failed assertion does not leave
        // tracing on for later tests.
        Application.getInstance().setTracing(false);
        Application.getInstance().setTracingStarted(false);
    }

    public void testAdministratorTracesQueries() {
        StartTracingAction action = new StartTracingAction();
        assertTrue(action.isAllowed());

        action.actionPerformed((ActionEvent) null);
        Application app = Application.getInstance();
        assertTrue(app.isTracing());

        action.actionPerformed((ActionEvent) null);
        assertFalse(app.isTracingStarted());
    }
}
