/*
 * Defines a required text-area configuration property that holds a comma-separated stop-word list,
 * with a built-in default. Saving first passes the new value to a Solr stop-word updator and then
 * lets the parent store it. getChangeWarning splits the old and new values into trimmed entries
 * and compares them as sets. It returns a message saying search indexing is needed only when the
 * sets differ.
 */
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

public class SearchStopWordsProperty extends PropertyDefinition {

	private static final Logger s_log = Logger.getLogger(SearchStopWordsProperty.class.getName());

	/**
	 * Default value; the spaces after commas do no harm because getList trims each entry.
	 */
	private static final String SEARCH_STOP_WORDS = "an, and, are, be, but, by, for, if, in, into, is, it, no, not, of, on, such, that, the, their, then, there, these, they, this, to, was, will, with";
	
	public SearchStopWordsProperty() {
		super("LOTS.mdm.SEARCH_STOP_WORDS", SEARCH_STOP_WORDS);
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_INDEX_BUILDER);
		setLabel(MessageVSM.SEARCH_STOP_WORDS);
		setDescription(MessageVSM.SEARCH_STOP_WORDS_DESC);
		setControlType(ControlType.TEXT_AREA);
		setRequired(true);
	}
	
	@Override
	protected String saveOrUpdate(String propName, String description,
			Object newValue) throws RMException {
		
		/*
		 	The updator applies the new stop words when it is constructed
		 */
		new SolrSearchStopWordsUpdator(newValue.toString());
		return super.saveOrUpdate(propName, description, newValue);
		
	}
	
	public Message getChangeWarning(Object oldValue, Object newValue) {
		
		Message msg = null;
		
		List<String> oldList = new ArrayList<String>();
		List<String> newList = new ArrayList<String>();
		
		if (oldValue != null)
		{
			s_log.debug("oldValue: "+oldValue.toString());
			oldList = getList(oldValue);
		}
		
		if (newValue != null)
		{
			s_log.debug("newValue: "+newValue.toString());
			newList = getList(newValue);
		}
		
		// Set comparison ignores order and duplicates, so "the, an" and "an,the,the" count as
		// unchanged. A null side gives an empty set, but a blank string gives a set with one empty
		// entry, so null against "" counts as a change.
		boolean same = ( new HashSet(oldList).equals( new HashSet(newList) ));
		if (!same)
		{
			msg = MessageVSM.PROPERTY_LABEL_REQUIRES_SEARCH_INDEXING_TO_TAKE_EFFECT.args(new Object[] {getLabel()});
		}
		else
		{
			return null;
		}
		
		return msg;
	
	}
	
	private List<String> getList(Object value)
	{
		
		List<String> valueList = new ArrayList<String>();
		
		// Trimming before the split and trimming each entry turns " the , an " into [the, an].
		// String.split drops trailing empty pieces, so "a,b," yields [a, b], while "a,,b" keeps an
		// empty middle entry.
		String valueString = value.toString().trim();
		String[] valueArray = valueString.split(",");
		
		for (String val : valueArray)
		{
			valueList.add(val.trim());
		}
		
		return valueList;
		
	}

}
