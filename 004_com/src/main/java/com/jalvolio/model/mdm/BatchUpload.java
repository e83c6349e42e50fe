/*
 * Gives the platform batch upload its gateway metadata type, with query builders over that type
 * and a key lookup that returns the gateway class.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;

/**
 * A batch upload of the gateway.
 */
public class BatchUpload extends com.jalvolio.model.BatchUpload {
	/**
	 * The gateway type of the BatchUpload, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.BatchUpload> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.BatchUpload>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.BatchUpload");

	protected BatchUpload() {
		super();
	}

	/**
	 * Query over the gateway type; its results are typed as the platform class.
	 */
	public static ObjectQuery<com.jalvolio.model.BatchUpload> select() {
		return new ObjectQuery<com.jalvolio.model.BatchUpload>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Loads through the gateway definition and casts the result to this class.
	 */
	public static BatchUpload findByKey(Long id) throws NoSuchObjectException {
		return (BatchUpload) DEFINITION.findByKey(id);
	}
}
