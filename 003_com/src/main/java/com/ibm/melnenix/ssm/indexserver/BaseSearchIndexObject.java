package com.ibm.melnenix.ssm.indexserver;

import org.apache.solr.common.SolrInputDocument;

/**
 * The index content of one business object: its type and key, a title, and the labels and
 * contents (kept in step, see VSMIndexContentSeparator).
 */
public class BaseSearchIndexObject implements SearchIndexObject {

	/**
	 * Type and key are fixed at construction; title, labels and contents may be set at any time
	 * and take effect in the next document built.
	 */
	private final String _type;
	private final String _id;
	private String _title;
	private String _labels;
	private String _contents;

	public BaseSearchIndexObject(String type, String id) {
		_type = type;
		_id = id;
	}

	public String getType() {
		return _type;
	}

	public String getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public String getLabels() {
		return _labels;
	}

	public void setLabels(String labels) {
		_labels = labels;
	}

	public String getContents() {
		return _contents;
	}

	public void setContents(String contents) {
		_contents = contents;
	}

	/**
	 * The document with the id, key, type, title, labels and contents fields; a missing title is
	 * written "Undefined", as for documents built from the search SQL.
	 */
	public SolrInputDocument toSolrInputDocument() {
		SolrInputDocument doc = new SolrInputDocument();
		// The document id is built from both type and key, while KEY holds the key alone.
		doc.addField(VSMSearchField.ID.getName(), EnterpriseSolrSearchServer.getDocumentId(_type, _id));
		doc.addField(VSMSearchField.KEY.getName(), _id);
		doc.addField(VSMSearchField.TYPE.getName(), _type);
		doc.addField(VSMSearchField.TITLE.getName(), _title != null ? _title : "Undefined");
		// A null label or content string leaves its field out of the document; an empty string is
		// still written.
		addField(doc, VSMSearchField.LABELS, _labels);
		addField(doc, VSMSearchField.CONTENTS, _contents);
		return doc;
	}

	/**
	 * Adds the field when the value is not null.
	 */
	protected static void addField(SolrInputDocument doc, VSMSearchField field, String value) {
		if (value != null) {
			doc.addField(field.getName(), value);
		}
	}
}
