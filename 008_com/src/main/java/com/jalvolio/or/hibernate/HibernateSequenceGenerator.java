/*
 * Gives Hibernate entity identifiers. It keeps any identifier the object already has and otherwise
 * asks SequenceManager for one, according to the entity's BusinessObjectDefinition, which is
 * looked up by class name.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.io.Serializable;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

public class HibernateSequenceGenerator implements IdentifierGenerator {
	public Serializable generate(SessionImplementor session, Object o) {
		BusinessObjectDefinition bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(o.getClass().getName());
		// An identifier already set on the object is returned unchanged, so no sequence value is
		// used up.
		Serializable key = bod.getIdentifier((Persistent) o);
		if (key != null)
			return key;
		
		int type = bod.getSequenceGeneratorType();
		// check if this is only assigned sequence type generator object
		if (bod.isAssignedGeneratorSequenceType()) {
		    // The assigned-sequence flag overrides the configured type and forces the assigned
		    // branch.
		    type = 1;
		}
			
		switch(type) {
		case 0: // id generator sequence
			return SequenceManager.getInstance().generateSequence(bod);
		case 1: // assigned sequence
			return SequenceManager.getInstance().generateAssignedSequence(bod, o);
		}
		// Any type other than 0 or 1 ends in this exception, which reports the definition's
		// configured type.
		throw new RMRuntimeException("Asked to generate the next sequence for " 
				+ o + " but sequence generator type is " + bod.getSequenceGeneratorType() + "!");
	}
}
