/*
 * Holds a country code as a web service key exchanged as XML and turns it into a lookup of Country
 * business objects. getBusinessObjectCriteria matches the Country code attribute against the
 * field, getBusinessObjectDefinition names the Country definition, and getAttributeIdentifiers
 * adds the code after the identifiers of the superclass.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a country by its code.
 */
@PersistentType(definitionClass = Country.class, converterClass = BusinessObjectConverter.class, simpleTypeField = "countryCode")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CountryKey")
@XmlRootElement(name = "countryKey")
public class CountryKey extends BusinessObjectKey {

	protected String countryCode;

	/**
	 * JAXB needs this no-argument constructor to unmarshal the element, and the package's
	 * ObjectFactory calls it as well.
	 */
	public CountryKey() {
	}

	public CountryKey(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// The anonymous subclass adds its condition in an instance initializer, so the code is
		// read when this method runs; a later setCountryCode does not change a criteria already
		// returned.
		return new BusinessObjectCriteria(Country.DEFINITION) {
			{
				getCriteria().getWheres().add(new WhereMatchesString(Country.COUNTRY_CODE.getFullName(), countryCode));
			}
		};
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Country.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "countryCode", countryCode);
		return identifiers;
	}
}
