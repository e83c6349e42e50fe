/*
 * Extends the base index content with six optional supplier fields that are only stored until
 * toSolrInputDocument runs. That method first builds the base document, with its id, key, type, a
 * title that defaults to "Undefined", labels and contents. It then appends each supplier field
 * only if its setter was given a non-null value. The supplier fields have setters but no getters.
 */
package com.ibm.melnenix.ssm.indexserver.mdm;

import com.ibm.melnenix.ssm.indexserver.BaseSearchIndexObject;
import com.ibm.melnenix.ssm.indexserver.VSMSearchField;

import org.apache.solr.common.SolrInputDocument;

/**
 * The index content of a supplier: besides the base fields, the extra title fields searched by
 * the closest-match supplier search, the address and the name of the data source.
 */
public class SupplierSearchIndexObject extends BaseSearchIndexObject {

	private String _title2;
	private String _title3;
	private String _titleFuzzy;
	private String _title2Fuzzy;
	private String _address;
	private String _dataSource;

	public SupplierSearchIndexObject(String type, String id) {
		super(type, id);
	}

	public void setTitle2(String title2) {
		_title2 = title2;
	}

	public void setTitle3(String title3) {
		_title3 = title3;
	}

	public void setTitleFuzzy(String titleFuzzy) {
		_titleFuzzy = titleFuzzy;
	}

	public void setTitle2Fuzzy(String title2Fuzzy) {
		_title2Fuzzy = title2Fuzzy;
	}

	public void setAddress(String address) {
		_address = address;
	}

	public void setDataSource(String dataSource) {
		_dataSource = dataSource;
	}

	@Override
	public SolrInputDocument toSolrInputDocument() {
		// Starting from the base document means id, key, type and title are built exactly as for
		// any other index object. An extra field that was never set, or set to null, is left out
		// of the document rather than written empty.
		SolrInputDocument doc = super.toSolrInputDocument();
		addField(doc, VSMSearchField.TITLE2, _title2);
		addField(doc, VSMSearchField.TITLE3, _title3);
		addField(doc, VSMSearchField.TITLE_FUZZY, _titleFuzzy);
		addField(doc, VSMSearchField.TITLE2_FUZZY, _title2Fuzzy);
		addField(doc, VSMSearchField.ADDRESS, _address);
		addField(doc, VSMSearchField.DATA_SOURCE, _dataSource);
		return doc;
	}
}
