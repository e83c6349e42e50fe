/*
 * Gateway currency type over the platform Currency, adding queries, a key lookup and an inactive
 * test on the record state.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;

/**
 * A currency of the gateway.
 */
public class Currency extends com.jalvolio.model.Currency {
	/**
	 * The gateway type of the Currency, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.Currency> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.Currency>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Currency");

	protected Currency() {
		super();
	}

	public static ObjectQuery<com.jalvolio.model.Currency> select() {
		return new ObjectQuery<com.jalvolio.model.Currency>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * An inactive currency has record state 1.
	 */
	public boolean isInactive() {
		// Null counts as active; intValue truncates, so a record state of 1.0 or 1.5 is inactive
		// while 0.0 or 2.0 is not.
		Double recordState = getRecordState();
		return recordState != null && recordState.intValue() == 1;
	}

	/**
	 * Looks up by currency code and casts the result to the gateway Currency.
	 */
	public static Currency findByKey(String currencyCode) throws NoSuchObjectException {
		return (Currency) DEFINITION.findByKey(currencyCode);
	}
}
