package com.jalvolio.config.property.mdm;

import com.ibm.melnenix.ssm.indexserver.SolrSearchSynonymUpdator;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Supplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Supplier Common Name Property for LOTS. 
 *
 */
public class SupplierCommonNameProperty extends PropertyDefinition {
	private static final Logger s_log = Logger.getLogger(SupplierCommonNameProperty.class.getName());
	/**
	 * Each mapping is "target=name, name, ...;" and several mappings are joined by semicolons.
	 */
	private static final String COMMON_NAME_MAPPINGS = "" +
			"company=company, companies, corp, corporation, inc, incorporated;" +
			"technology=tech, technologies, technology;" +
			"industry=ind, industries, industry;";
	
	public SupplierCommonNameProperty() {
		super(
			"LOTS.mdm.COMMON_NAME_MAPPINGS",
			COMMON_NAME_MAPPINGS
		);
		
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DEFAULT_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName())
				.append(" - ").append(Supplier.DEFINITION.getName()));
		setLabel(MessageVSM.SUPPLIER_COMMON_NAME_MAPPING);
		setDescription(MessageVSM.SUPPLIER_COMMON_NAME_MAPPING_DESCRIPTION.args(Supplier.DEFINITION.getName()));
		setControlType(ControlType.TEXT_AREA);
	}
	
	@Override
	protected String saveOrUpdate(String propName, String description, Object newValue) throws RMException {
		// The updator is built only for its constructor's effect of pushing the new synonyms to
		// the index server. This happens before the value is saved.
		@SuppressWarnings("unused")
		SolrSearchSynonymUpdator updator = new SolrSearchSynonymUpdator(newValue.toString());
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
		
		// Both sides are flattened to target=name pairs and compared as sets, so reordering
		// mappings or names does not raise the reindex warning.
		boolean same = new HashSet<String>(oldList).equals(new HashSet<String>(newList));
		
		if (!same) {
			msg = MessageVSM.PROPERTY_LABEL_REQUIRES_SEARCH_INDEXING_TO_TAKE_EFFECT.args(getLabel());
		}
		
		return msg;
	}
	
	/**
	 * Lower-cases the whole value, then expands each mapping into pairs: "tech=Tech, IT" gives
	 * [tech=tech, tech=it]. Entries without exactly one "=" are dropped silently. Because of that,
	 * a value with no valid mapping gives an empty list, the same as null.
	 */
	private List<String> getList(Object value) {
		List<String> valueList = new ArrayList<String>();
		String valueString = value.toString().toLowerCase().trim();
		
		String[] valueArray = valueString.split(";");
		
		for (String val : valueArray) {
			String[] mapping = val.trim().split("=");
			if (mapping.length == 2) {
				String mappedTo = mapping[0].trim();
				String[] commonNames = mapping[1].trim().split(",");
				for (String mTo : commonNames) {
					String combined = mappedTo + "=" + mTo.trim(); 
					valueList.add(combined);
				}
			}
		}
		
		return valueList;
	}

}
