/*
 * Keys a State by two values sent as XML, a short name and a country code, and turns them into a
 * lookup of State business objects. The type annotation names no simple field; instead each field
 * carries its own persistent path, and all three overrides use the State definition and both
 * fields.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.State;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a state by its short name and the code of its country.
 */
@PersistentType(definitionClass = State.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StateKey")
@XmlRootElement(name = "stateKey")
public class StateKey extends BusinessObjectKey {

	/**
	 * The field is called name here but maps to the shortName path of State, matching the
	 * State.SHORT_NAME condition built below.
	 */
	@PersistentField(fieldName = "shortName")
	protected String name;
	/**
	 * Path through the country association of the State to that country's code.
	 */
	@PersistentField(fieldName = "country.countryCode")
	protected String countryCode;

	public StateKey() {
	}

	public StateKey(String name, String countryCode) {
		this.name = name;
		this.countryCode = countryCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// Two conditions are added, one per field, both read once when this method runs; the
		// country code is matched through the State.country() path.
		return new BusinessObjectCriteria(State.DEFINITION) {
			{
				getCriteria().getWheres().add(new WhereMatchesString(State.SHORT_NAME.getFullName(), name));
				getCriteria().getWheres().add(new WhereMatchesString(State.country().countryCode().getFullName(), countryCode));
			}
		};
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return State.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		// Identifiers follow those of the superclass in the order name, then countryCode.
		addAttributeIdentifier(identifiers, "name", name);
		addAttributeIdentifier(identifiers, "countryCode", countryCode);
		return identifiers;
	}
}
