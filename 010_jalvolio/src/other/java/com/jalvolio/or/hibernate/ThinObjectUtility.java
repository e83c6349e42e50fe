package com.jalvolio.or.hibernate;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class that encapsulates the logic for creating "thin" <code>AttributeListObject</code>s for
 * one-to-one associations.  Each such association is expanded into its toString attributes and key attributes,
 * which are retrieved by the query and then used to build the thin instance.
 */
class ThinObjectUtility {
	/**
	 * The six maps share keys, the outer attributes that were expanded, and their lists are
	 * parallel by index, so position i in a names list matches position i in its attribute list.
	 */
	private Map<Attribute, List<Attribute>> _toStringAttributesByAttribute = new HashMap<Attribute, List<Attribute>>();
	private Map<Attribute, List<String>> _toStringAttributeNamesByAttribute = new HashMap<Attribute, List<String>>();
	private Map<Attribute, List<String>> _toStringAttributeNamesRelativeToQueryByAttribute = new HashMap<Attribute, List<String>>();
	private Map<Attribute, List<Attribute>> _keyAttributesByAttribute = new HashMap<Attribute, List<Attribute>>();
	private Map<Attribute, List<String>> _keyAttributeNamesByAttribute = new HashMap<Attribute, List<String>>();
	private Map<Attribute, List<String>> _keyAttributeNamesRelativeToQueryByAttribute = new HashMap<Attribute, List<String>>();
	/**
	 * Filled only through HibernatePersistenceService.addAttribute, so the query selects these in
	 * place of the original one-to-one attributes.
	 */
	private List<Attribute> _expandedAttributes = new ArrayList<Attribute>();
	private List<OrderBy> _expandedOrderBy = new ArrayList<OrderBy>();

	/**
	 * Instances come only from the two factories, which always run init before returning.
	 */
	private ThinObjectUtility() {}

	/**
	 * Creates a new <code>ThinObjectUtility</code> from the given <code>BusinessObjectDefinition</code> and the
	 * specified list of <code>Attribute</code>s
	 */
	static ThinObjectUtility createForAttributes(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> attributes) {
		ThinObjectUtility thinUtil = new ThinObjectUtility();
		thinUtil.init(from, attributes);

		return thinUtil;
	}

	/**
	 * Creates a new <code>ThinObjectUtility</code> from the given <code>BusinessObjectDefinition</code> and the
	 * specified list of <code>OrderBy</code>s
	 */
	static ThinObjectUtility createForOrderBy(BusinessObjectDefinition<? extends Persistent> from, List<OrderBy> orderBy) {
		ThinObjectUtility thinUtil = new ThinObjectUtility();
		thinUtil.init(from, orderBy);

		return thinUtil;
	}

	/**
	 * Expands one association attribute into its toString and key attributes and returns false
	 * when the target type has no toString attributes. In that case nothing is recorded and the
	 * caller adds the attribute unchanged.
	 */
	private boolean processToStringAttribute(BusinessObjectDefinition<? extends Persistent> from,
											 Attribute attribute,
											 OrderBy orderBy) {
		// if the attribute is "to be displayed", get the attributes comprising the display
		List<Attribute> toStringAttributes = ((BusinessObjectDefinition<? extends Persistent>) attribute.getType()).getToStringAttributes();

		if (!toStringAttributes.isEmpty()) {
			_toStringAttributesByAttribute.put(attribute, toStringAttributes);

			// there will be exactly as many toString attributes as there were "toBeDisplayed" attributes
			List<String> toStringAttributeNames = new ArrayList<String>();
			List<String> toStringAttributeNamesRelativeToQuery = new ArrayList<String>();
			for (Attribute toStringAttribute : toStringAttributes) {
				String toStringAttributeName = toStringAttribute.getFullName();
				toStringAttributeNames.add(toStringAttributeName);

				// relative names include the name of the original attribute
				String toStringAttributeNameRelativeToQuery = attribute.getFullName() + '.' + toStringAttributeName;
				toStringAttributeNamesRelativeToQuery.add(toStringAttributeNameRelativeToQuery);

				// the toString attribute must be retrieved as well
				Attribute toStringAttributeRelativeToQuery = from.getAttribute(toStringAttributeNameRelativeToQuery);
				HibernatePersistenceService.addAttribute(_expandedAttributes, toStringAttributeRelativeToQuery);

				// Each toString attribute inherits the original sort direction, so a sort on an
				// association becomes a sort on its displayed columns, in toString order.
				if (orderBy != null) {
					_expandedOrderBy.add(new OrderBy(toStringAttributeRelativeToQuery, orderBy.getDirection()));
				}
			}
			_toStringAttributeNamesByAttribute.put(attribute, toStringAttributeNames);
			_toStringAttributeNamesRelativeToQueryByAttribute.put(attribute, toStringAttributeNamesRelativeToQuery);

			// keys are used to build up the "thin" instance in the AttributeListObject
			List<Attribute> keyAttributes = ((BusinessObjectDefinition<? extends Persistent>) attribute.getType()).getKeyAttributes();
			// Registered even when the key list is empty. processObjects then leaves key null and
			// sets the association value to null.
			_keyAttributesByAttribute.put(attribute, keyAttributes);

			// keys are used to build up the "thin" instance in the AttributeListObject
			List<String> keyAttributeNames = new ArrayList<String>();
			List<String> keyAttributeNamesRelativeToQuery = new ArrayList<String>();
			for (Attribute keyAttribute : keyAttributes) {
				String keyAttributeName = keyAttribute.getFullName();
				keyAttributeNames.add(keyAttributeName);

				// relative names include the name of the original attribute
				String keyAttributeNameRelativeToQuery = attribute.getFullName() + '.' + keyAttributeName;
				keyAttributeNamesRelativeToQuery.add(keyAttributeNameRelativeToQuery);

				// key attributes are needed to create the "thin instance"
				Attribute keyAttributeRelativeToQuery = from.getAttribute(keyAttributeNameRelativeToQuery);
				HibernatePersistenceService.addAttribute(_expandedAttributes, keyAttributeRelativeToQuery);
			}
			_keyAttributeNamesByAttribute.put(attribute, keyAttributeNames);
			_keyAttributeNamesRelativeToQueryByAttribute.put(attribute, keyAttributeNamesRelativeToQuery);

			return true;
		}

		return false;
	}

	/**
	 * The list holds either Attributes or OrderBys. Any other element type fails the cast with
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private void init(BusinessObjectDefinition<? extends Persistent> from, List list) {
		for (Object e : list) {
			Attribute attribute = null;
			OrderBy orderBy = null;
			if (e instanceof Attribute) {
				attribute = (Attribute) e;
			} else {
				orderBy = (OrderBy) e;
				attribute = orderBy.getAttribute();
			}
			// A mapped association is expanded. If it has no toString attributes, it falls through
			// and is added as is.
			if (attribute.getType() instanceof BusinessObjectDefinition<?> && attribute.isMapped()) {
				if (processToStringAttribute(from, attribute, orderBy)) {
					continue;
				}
			} else if (attribute.getType() instanceof BusinessObjectDefinition<?> && !attribute.isMapped()) {
				Attribute searchByAttribute = attribute.getSearchByAttribute();
				if (searchByAttribute.isMapped()) {
					if (searchByAttribute.getType() instanceof BusinessObjectDefinition<?>) {
						if (processToStringAttribute(from, searchByAttribute, orderBy)) {
							continue;
						}
					} else {
						// This repeats the outer isMapped check, so it is always true here. A
						// scalar search-by attribute replaces the original in the query and adds
						// no OrderBy.
						if (searchByAttribute.isMapped()) {
							HibernatePersistenceService.addAttribute(_expandedAttributes, searchByAttribute);
							continue;
						}
					}
				}
			}
			HibernatePersistenceService.addAttribute(_expandedAttributes, attribute);

			if (orderBy != null) {
				_expandedOrderBy.add(orderBy);
			}
		}
	}

	/**
	 * Process the results of the query and build up the thin <code>AttributeListObject</code> results
	 */
	@SuppressWarnings("unchecked")
	void processObjects(List objectsToProcess) {
		// Runs once per expanded attribute over all rows, overwriting each row's association value
		// with a thin object.
		for (Attribute attribute : _toStringAttributesByAttribute.keySet()) {
			List<Attribute> toStringAttributes = _toStringAttributesByAttribute.get(attribute);
			List<String> toStringAttributeNames = _toStringAttributeNamesByAttribute.get(attribute);
			List<String> toStringAttributeNamesRelativeToQuery = _toStringAttributeNamesRelativeToQueryByAttribute.get(attribute);

			List<Attribute> keyAttributes = _keyAttributesByAttribute.get(attribute);
			List<String> keyAttributeNames = _keyAttributeNamesByAttribute.get(attribute);
			List<String> keyAttributeNamesRelativeToQuery = _keyAttributeNamesRelativeToQueryByAttribute.get(attribute);

			BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)
				attribute.getType();

			// each object being processed must have a thin version created
			int numToStringAttributes = toStringAttributes.size();
			int numKeyAttributes = keyAttributes.size();
			// A new cache for each attribute, shared across rows, so repeated select values are
			// looked up once.
			DisplayValueCache displayValueCache = new DisplayValueCache();
			for (AttributeListObject alo : (List<AttributeListObject>) objectsToProcess) {
				Map<String, Object> valuesByName = new HashMap<String, Object>();

				// create the thin "to display" formatted content
				StringBuffer toDisplay = new StringBuffer();
				for (int i=0; i<numToStringAttributes; i++) {
					Attribute toStringAttribute = toStringAttributes.get(i);
					String toStringAttributeName = toStringAttributeNames.get(i);
					String toStringAttributeNameRelativeToQuery = toStringAttributeNamesRelativeToQuery.get(i);

					Object value = alo.getValue(toStringAttributeNameRelativeToQuery);
					// Select controls on non-association attributes show their display value even
					// when the value is null. Other attributes are formatted only when non-null.
					if ((toStringAttribute.getDefaultControlType() == ControlType.SELECT)
							&& !(toStringAttribute.getType() instanceof BusinessObjectDefinition<?>)) {
						value = displayValueCache.getDisplayValue(toStringAttribute, value);
					} else if (value != null) {
						Format format = toStringAttribute.getFormat();
						if (format != null) {
							value = format.getFormattedValue(value);
						}
					}
					valuesByName.put(toStringAttributeName, value);

					if (toDisplay.length() > 0) {
						toDisplay.append(", ");
					}

					// A null value is appended as "null". For example, the values "Smith" and "Jo"
					// give "Smith, Jo".
					toDisplay.append(value);
				}

				// add the key values
				Serializable key = null;
				for (int i=0; i<numKeyAttributes; i++) {
					String keyAttributeName = keyAttributeNames.get(i);
					String keyAttributeNameRelativeToQuery = keyAttributeNamesRelativeToQuery.get(i);

					// duplicated names means that some values may simply be overwritten with whatever was last
					Object value = alo.getValue(keyAttributeNameRelativeToQuery);
					valuesByName.put(keyAttributeName, value);

					// Only single-column keys are supported. A second key attribute throws on the
					// first row processed.
					if (i == 0) {
						key = (Serializable) value;
					} else {
						throw new UnsupportedOperationException("Thin objects do not support composite keys!");
					}
				}

				// A null key means the association is absent for this row, so no thin object is
				// built.
				if (key == null) {
					alo.setValue(attribute.getFullName(), null);
				} else {
					AttributeListObject thinRepresentation = new AttributeListObject(attributeType, valuesByName);
					thinRepresentation.setPrimaryKey(key);
					thinRepresentation.setToDisplay(toDisplay.toString());

					// the thin object replaces the original object in the results
					alo.setValue(attribute.getFullName(), thinRepresentation);
				}
			}
		}
	}

	/**
	 * Whether or not any attribute was expanded into toString attributes.
	 */
	boolean hasToStringAttributes() {
		return !_toStringAttributesByAttribute.isEmpty();
	}

	/**
	 * Returns the list of attributes represented by this utility
	 */
	List<Attribute> getAttributes() {
		return _expandedAttributes;
	}

	/**
	 * Returns the list of <code>OrderBy</code> attributes represented by this utility
	 */
	public List<OrderBy> getOrderBy() {
		return _expandedOrderBy;
	}
}
