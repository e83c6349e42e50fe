package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.IndexBuilder;
import com.jalvolio.util.StringUtil;

import java.util.Collections;
import java.util.Map;

import org.apache.solr.common.SolrInputDocument;

/**
 * Builds the Solr search index documents of one searchable business object definition. It is
 * registered as the definition's index builder (ComponentRegistry.registerIndexBuilder), so the
 * EnterpriseSolrSearchServer finds it through BusinessObjectDefinition.getIndexBuilder().
 * <p>
 * A document is made in one of two ways: from a loaded object (prepareIndexContent), when a
 * single object is saved, or from the rows of the definition's search SQL, when the whole index
 * is built; then the server calls startDocument, appendDocumentContent for each column of each
 * row of the document's key, and endDocument. Labels and contents are kept in step: the n-th label
 * names the n-th value, each list separated by its VSMIndexContentSeparator.
 *
 * @param <T> the business object type
 */
public abstract class AbstractSearchIndexBuilder<T extends Persistent> extends IndexBuilder {

	/** the search SQL column holding the document title */
	public static final String END_TITLE_COLUMN = "End_Title";

	private final BusinessObjectDefinition<? extends Persistent> _definition;

	/**
	 * @param definition the definition of T (or of the platform type T extends)
	 */
	protected AbstractSearchIndexBuilder(BusinessObjectDefinition<? extends Persistent> definition) {
		super(definition);
		_definition = definition;
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _definition;
	}

	/**
	 * The search type of the documents this builder makes, for example "supplier".
	 */
	public abstract String getType();

	/**
	 * The index content of one object.
	 */
	public abstract SearchIndexObject prepareIndexContent(T object) throws Exception;

	/**
	 * Appends a label after a separator, or alone when there is none yet.
	 */
	protected void appendLabel(StringBuffer labels, String label) {
		if (labels.length() > 0) {
			// The separator is followed by one space, for example "Name" then "City" gives
			// "Name<sep> City". getAttributeTranslatedLabels trims each label, so the space is
			// dropped when labels are split again.
			labels.append(VSMIndexContentSeparator.LABEL.getSeparator()).append(" ");
		}
		labels.append(label);
	}

	/**
	 * Appends a value after a separator, or alone when there is none yet.
	 */
	protected void appendContent(StringBuffer contents, String content) {
		if (contents.length() > 0) {
			// No separator comes before the first value, so the n-th value stays paired with the
			// n-th label from appendLabel.
			contents.append(VSMIndexContentSeparator.VALUE.getSeparator()).append(" ");
		}
		contents.append(content);
	}

	/**
	 * Called when a document built from the search SQL is started, after its id, key and type
	 * fields are set. Nothing to do by default.
	 */
	public void startDocument(SolrInputDocument doc) {
	}

	/**
	 * Adds one column value of the search SQL to the document. The End_Title column becomes the
	 * title; any other non-empty value is appended to the labels (the column name made a label,
	 * shortened through getLabelMap) and to the contents.
	 *
	 * @return whether the value was appended to the labels and contents
	 */
	public boolean appendDocumentContent(SolrInputDocument doc, String columnName, Object value, StringBuffer labels, StringBuffer content) {
		// The column is matched case-insensitively. The title is never a label or a value, which
		// keeps the two lists paired, and a null title is left to endDocument.
		if (END_TITLE_COLUMN.equalsIgnoreCase(columnName)) {
			if (value != null) {
				doc.addField(VSMSearchField.TITLE.getName(), value);
			}
			return false;
		}
		// Blank values add neither a label nor a value, so both lists keep the same count.
		if (value == null || value.toString().trim().length() == 0) {
			return false;
		}
		// The label map is looked up by this translated label, not by the raw column name.
		String label = StringUtil.createLabel(new Message(columnName)).getTranslatedText();
		Map<String, String> labelMap = getLabelMap();
		// Overrides may return null, and then no label is shortened.
		if (labelMap != null && labelMap.containsKey(label)) {
			label = labelMap.get(label);
		}
		appendLabel(labels, label);
		appendContent(content, value.toString().trim());
		return true;
	}

	/**
	 * Called when all rows of a document's key were added, after its labels and contents fields
	 * are set. A document without a title gets "Undefined", as in the platform's index.
	 */
	public void endDocument(SolrInputDocument doc) {
		if (doc.getFieldValue(VSMSearchField.TITLE.getName()) == null) {
			doc.addField(VSMSearchField.TITLE.getName(), "Undefined");
		}
	}

	/**
	 * The labels of an indexed document shown in the user's language: the attribute names among
	 * them are replaced by the attributes' form labels. By default the builder's own definition is
	 * used.
	 */
	public String getTranslatedLabels(String unTranslatedLabels) {
		return getAttributeTranslatedLabels(_definition, unTranslatedLabels);
	}

	/**
	 * Replaces each label that is the name of an attribute of the given definition by the
	 * attribute's translated form label; other labels are kept.
	 */
	protected String getAttributeTranslatedLabels(BusinessObjectDefinition<? extends Persistent> definition, String unTranslatedLabels) {
		if (unTranslatedLabels == null) {
			return null;
		}
		String separator = VSMIndexContentSeparator.LABEL.getSeparator();
		StringBuffer labels = new StringBuffer();
		// Pattern.quote keeps regex characters in the separator literal. An empty string splits
		// into one empty label, so "" comes back as "".
		for (String label : unTranslatedLabels.split(java.util.regex.Pattern.quote(separator))) {
			String name = label.trim();
			// The first attribute whose name matches case-insensitively and that has a form label
			// wins. Otherwise the trimmed label is kept.
			for (Attribute attribute : definition.getAttributes()) {
				if (attribute.getName().equalsIgnoreCase(name) && attribute.getFormLabel() != null) {
					name = attribute.getFormLabel().getTranslatedText();
					break;
				}
			}
			appendLabel(labels, name);
		}
		return labels.toString();
	}

	/**
	 * Labels made from search SQL column names mapped to shorter labels; none by default.
	 */
	public Map<String, String> getLabelMap() {
		// Empty, not null, although appendDocumentContent also accepts null from overrides.
		return Collections.emptyMap();
	}
}
