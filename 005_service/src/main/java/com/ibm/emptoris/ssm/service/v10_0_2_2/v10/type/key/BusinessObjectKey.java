package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_0_2_2.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.result.PersistentResults;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.CustomAttribute;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the keys: a key names one business object by some of its fields (and its custom
 * attributes), and resolves to it through the criteria the key builds. The web service objects
 * extend their keys, so an object sent to a service also identifies the object it updates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessObjectKey")
public abstract class BusinessObjectKey {

	/**
	 * Stays null until read or set; getAttributeIdentifiers reads the field directly, so building
	 * messages creates no list.
	 */
	protected List<CustomAttribute> customAttributes;

	/**
	 * Returns the live list, created on first use.
	 */
	public List<CustomAttribute> getCustomAttributes() {
		if (customAttributes == null) {
			customAttributes = new ArrayList<CustomAttribute>();
		}
		return customAttributes;
	}

	public void setCustomAttributes(List<CustomAttribute> customAttributes) {
		this.customAttributes = customAttributes;
	}

	/**
	 * @return the criteria finding the object this key names
	 */
	public abstract BusinessObjectCriteria getBusinessObjectCriteria() throws RMException;

	/**
	 * @return the definition of the business object this key names
	 */
	protected abstract BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition();

	/**
	 * Finds the one business object this key names.
	 *
	 * @param includeDeleted true to find a logically deleted object too
	 * @throws RMException if the key has no value, or names no object or more than one
	 */
	public Persistent resolve(boolean includeDeleted) throws RMException {
		// Runs first, so a key with no value fails with KEY_VALUE_REQUIRED before any criteria is
		// built or searched.
		validate();
		BusinessObjectCriteria criteria = getBusinessObjectCriteria();
		// Set on whatever criteria the subclass built, so every key type honours the flag the same
		// way.
		criteria.setIncludeDeleted(includeDeleted);
		PersistentResults results = new ObjectLocator(criteria).find();
		// Zero and many both throw, so a caller that gets a result always gets exactly one object.
		if (results.getTotalCount() == 0) {
			throw new RMException(MessageWS.LOCATED_0_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition().getSimpleName(), getKeyIdentifier()));
		}
		if (results.getTotalCount() > 1) {
			throw new RMException(MessageWS.LOCATED_MANY_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition().getSimpleName(), getKeyIdentifier()));
		}
		// The total count is 1 here, so the first result is the object.
		return results.getResults().get(0);
	}

	/**
	 * Checks that the key has a value to identify an object by.
	 */
	public void validate() throws RMException {
		if (!hasKeyValue()) {
			throw new RMException(MessageWS.KEY_VALUE_REQUIRED.args(getBusinessObjectDefinition().getSimpleName()));
		}
	}

	/**
	 * True when at least one identifying field or custom attribute has a value.
	 */
	public boolean hasKeyValue() {
		// Builds the whole identifier list only to test that it is not empty.
		return !getAttributeIdentifiers().isEmpty();
	}

	/**
	 * The key as text for messages, for example "Supplier[companyName=Acme, dataSource=DataSource[name=Master]]".
	 */
	public String getKeyIdentifier() {
		// Built fresh on each call, so it reflects fields changed after the key was created.
		return buildIdentifier(getAttributeIdentifiers());
	}

	/**
	 * The "name=value" texts of the identifying fields that have a value; subclasses add their
	 * fields, this class the custom attributes.
	 */
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = new ArrayList<String>();
		if (customAttributes != null) {
			for (CustomAttribute customAttribute : customAttributes) {
				addAttributeIdentifier(identifiers, customAttribute.getName(), customAttribute.getValue());
			}
		}
		return identifiers;
	}

	/**
	 * Adds "name=value" when the value is not null or empty; a key value is given by its
	 * identifier.
	 */
	protected void addAttributeIdentifier(List<String> identifiers, String name, Object value) {
		// Null and the empty string count as no value; a number zero or a blank string still
		// counts.
		if (value != null && !"".equals(value)) {
			// A nested key is written by its own identifier, e.g.
			// dataSource=DataSource[name=Master]; other values by toString.
			identifiers.add(name + "=" + (value instanceof BusinessObjectKey ? ((BusinessObjectKey) value).getKeyIdentifier() : value));
		}
	}

	/**
	 * Adds the identifier of a key that is the value of the given attribute.
	 */
	protected List<String> buildAttributeIdentifier(Attribute attribute, BusinessObjectKey key, List<String> identifiers) {
		// The attribute gives only the name; the value text comes from the key's identifier.
		addAttributeIdentifier(identifiers, attribute.getName(), key);
		return identifiers;
	}

	protected String buildIdentifier(List<String> identifiers) {
		// List.toString adds the brackets and commas: Supplier with [code=A, name=B] gives
		// Supplier[code=A, name=B]; an empty list gives Supplier[].
		return getBusinessObjectDefinition().getSimpleName() + identifiers;
	}
}
