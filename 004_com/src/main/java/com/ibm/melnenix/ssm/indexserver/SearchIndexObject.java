package com.ibm.melnenix.ssm.indexserver;

import org.apache.solr.common.SolrInputDocument;

/**
 * The content of one business object prepared for the Solr search index by an index builder.
 */
public interface SearchIndexObject {

	/**
	 * The search type of the object's business object definition, for example "supplier".
	 */
	String getType();

	/**
	 * The primary key of the object, as text.
	 */
	String getId();

	/**
	 * The document to add to (or replace in) the index.
	 */
	SolrInputDocument toSolrInputDocument();
}
