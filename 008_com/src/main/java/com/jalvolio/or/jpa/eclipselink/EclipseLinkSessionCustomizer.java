package com.jalvolio.or.jpa.eclipselink;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.sessions.Session;

/**
 * Eclipse specific customisation to the system.  We apply it to the session to set
 * up the sequence adapter.
 */
public class EclipseLinkSessionCustomizer implements SessionCustomizer {

    //****************************************************************************
    //* Implementation of SessionCustomizer interface
    //****************************************************************************

    public void customize(Session session) throws Exception {

        // Set up the sequencer
        EclipseLinkSequenceAdapter sequence = new EclipseLinkSequenceAdapter();
        // Registers the application's sequence adapter on the login, so EclipseLink's generated
        // ids come from the application's own sequence manager.
        session.getLogin().addSequence(sequence);

    }

}
