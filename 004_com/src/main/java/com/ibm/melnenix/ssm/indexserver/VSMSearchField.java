package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.search.SearchField;

/**
 * The fields of a document in the Solr search index. The fields shared with the platform's own
 * search index keep the names of SearchField; the others hold the labels of the contents and the
 * extra title fields searched by the closest-match supplier search (the fuzzy ones are matched
 * with fuzzy terms).
 */
public enum VSMSearchField {
	/** unique key of a document: type and key, see EnterpriseSolrSearchServer.getDocumentId */
	ID("id"),
	/**
	 * ID, LABELS and the fuzzy title fields have names of their own. The rest follow SearchField,
	 * so renaming a field there renames it in this index too.
	 */
	KEY(SearchField.KEY.getName()),
	TYPE(SearchField.TYPE.getName()),
	TITLE(SearchField.TITLE.getName()),
	TITLE_FUZZY("titleFuzzy"),
	TITLE2(SearchField.TITLE2.getName()),
	TITLE2_FUZZY("title2Fuzzy"),
	TITLE3(SearchField.TITLE3.getName()),
	LABELS("labels"),
	CONTENTS(SearchField.CONTENTS.getName()),
	DATA_SOURCE(SearchField.DATA_SOURCE.getName()),
	ADDRESS(SearchField.ADDRESS.getName());

	private String _name;

	private VSMSearchField(String name) {
		_name = name;
	}

	/**
	 * The name of the field in the index.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * The index name is returned so that a constant can be used directly in query text.
	 */
	@Override
	public String toString() {
		return _name;
	}
}
