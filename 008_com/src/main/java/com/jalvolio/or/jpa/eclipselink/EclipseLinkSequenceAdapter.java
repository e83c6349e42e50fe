/*
 * Supplies EclipseLink with primary key values from the application's SequenceManager instead of
 * the database's own sequencing. Each value is found by treating the sequence name as a metadata
 * type name and delegating on that type's generator kind. Batches are built by repeating the
 * single-value call.
 */
package com.jalvolio.or.jpa.eclipselink;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.util.Vector;

import org.eclipse.persistence.internal.databaseaccess.Accessor;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.sequencing.Sequence;

/**
 * The EclipseLink sequence adapter allows the application to generate the sequence numbers
 * using its own sequence manager
 */
public class EclipseLinkSequenceAdapter extends Sequence {

    //****************************************************************************
    //* Constructors
    //****************************************************************************

    public EclipseLinkSequenceAdapter() {
        super("sequence-adapter");
        // Ids already set on an object are kept rather than overwritten with a new value.
        setShouldAlwaysOverrideExistingValue(false);
    }

    //****************************************************************************
    //* Public Methods
    //****************************************************************************

    public boolean shouldAcquireValueAfterInsert() {
        // Values are obtained before the insert, not read back from the database afterwards.
        return false;
    }

    public boolean shouldUseTransaction() {
        return false;
    }

    public Object getGeneratedValue(Accessor accessor, AbstractSession writeSession, String seqName) {
        // The sequence name must name a business object type, and the accessor and session go
        // unused.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(seqName);
        // Generator type 0 generates a plain sequence, type 1 an assigned sequence
        switch (bod.getSequenceGeneratorType()) {
            case 0:
                return SequenceManager.getInstance().generateSequence(bod);
            case 1:
                return SequenceManager.getInstance().generateAssignedSequence(bod, null);
            default:
                // Any other generator type fails the insert with a runtime exception.
                throw new RMRuntimeException("Asked to generate the next sequence for " + bod +
                        " but sequence generator type is " + bod.getSequenceGeneratorType() + "!");
        }
    }

    public Vector getGeneratedVector(Accessor accessor, AbstractSession writeSession, String seqName, int size) {
        Vector values = new Vector();
        // A size of zero or less yields an empty vector.
        for (int i=0; i<size; i++) {
            values.add(getGeneratedValue(accessor, writeSession, seqName));
        }
        return values;
    }

    public void onConnect() {
    }

    public void onDisconnect() {
    }

}
