package com.jalvolio.config.property.mdm;

import com.ibm.melnenix.ssm.indexserver.SolrSearchStopWordsUpdator;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Property holding the comma-separated stop words for the supplier search index. A change only
 * takes effect after the index is rebuilt, which getChangeWarning reports.
 */
public class SearchStopWordsProperty extends PropertyDefinition {
	private static final Logger s_log = Logger.getLogger(SearchStopWordsProperty.class.getName());
	private static final String SEARCH_STOP_WORDS = "an, and, are, be, but, by, for, if," +
			" in, into, is, it, no, not, of, on, such, that, the, their, then, there," +
			" these, they, this, to, was, will, with";
	
	public SearchStopWordsProperty() {
		super(
			"LOTS.mdm.SEARCH_STOP_WORDS",
			SEARCH_STOP_WORDS
		);
		
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_INDEX_BUILDER);
		setLabel(MessageVSM.SEARCH_STOP_WORDS);
		setDescription(MessageVSM.SEARCH_STOP_WORDS_DESC);
		setControlType(ControlType.TEXT_AREA);
	}
	
	@Override
	protected String saveOrUpdate(String propName, String description, Object newValue) throws RMException {
		// The updator is built only for its constructor's effect of pushing the new list to the
		// index server. It runs before the base save, so a failure there stops the property being
		// stored.
		@SuppressWarnings("unused")
		SolrSearchStopWordsUpdator updator = new SolrSearchStopWordsUpdator(newValue.toString());
		return super.saveOrUpdate(propName, description, newValue);
	}
	
	/**
	 * A property that requires indexing should override this method. The
	 * property should know how to extract a list of its individual elements from
	 * both its oldValue and newValue.  These element lists can then be compared
	 * to see whether any items have been added or removed.
	 * 
	 * @param oldValue the original value of the property
	 * @param newValue the new value for the property
	 * @return a Message saying that the property requires search indexing to take
	 * effect, or null if the elements are unchanged
	 */
	public Message getChangeWarning(Object oldValue, Object newValue) {
		Message msg = null;

		List<String> oldList = new ArrayList<String>();
		List<String> newList = new ArrayList<String>();
		
		if (oldValue != null) {
			s_log.debug("oldValue: " + oldValue.toString());
			oldList = getList(oldValue);
		}
		if (newValue != null) {
			s_log.debug("newValue: " + newValue.toString());
			newList = getList(newValue);
		}
		
		// Comparing as sets ignores order and duplicates, so "a, b" and "b, a, a" count as
		// unchanged and give no warning.
		boolean same = new HashSet<String>(oldList).equals(new HashSet<String>(newList));
		
		if (!same) {
			msg = MessageVSM.PROPERTY_LABEL_REQUIRES_SEARCH_INDEXING_TO_TAKE_EFFECT.args(getLabel());
		}
		
		return msg;
	}
	
	/**
	 * Splits on commas and trims each entry, so " an ,and " gives [an, and]. An empty value gives
	 * one empty entry, not an empty list.
	 */
	private List<String> getList(Object value) {
		List<String> valueList = new ArrayList<String>();
		String valueString = value.toString().trim();
		
		String[] valueArray = valueString.split(",");
		
		for (String val : valueArray) {
			valueList.add(val.trim());
		}
		
		return valueList;
	}
}
