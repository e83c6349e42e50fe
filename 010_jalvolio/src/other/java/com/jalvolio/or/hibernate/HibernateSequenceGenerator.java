/*
 * Supplies Hibernate with identifiers: generate finds the object's business object definition by
 * class name, keeps any identifier the object already has, and otherwise asks SequenceManager for
 * a database or assigned sequence value according to the definition's generator type.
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
		BusinessObjectDefinition bod = (BusinessObjectDefinition)MetadataManager.getInstance().getType(o.getClass().getName());

		// An identifier already set on the object is returned as is, so no sequence value is drawn
		// for it.
		Serializable key = bod.getIdentifier((Persistent)o);
		if(key != null) {
			return key;
		}
		
		int type = bod.getSequenceGeneratorType();
		
		// An assigned generator setting overrides the configured type
		if(bod.isAssignedGeneratorSequenceType()) {
			type = 1;
		}

		switch (type) {
		case 0: // database sequence
			return SequenceManager.getInstance().generateSequence(bod);
		case 1: // assigned sequence
			return SequenceManager.getInstance().generateAssignedSequence(bod,o);
		default:
			// Only types 0 and 1 are handled; any other configured type fails here.
			throw new RMRuntimeException("Asked to generate the next sequence for " + o + " but sequence generator type is " + bod.getSequenceGeneratorType() + "!");
		}
	}

}
