/*
 * Identifies one Currency business object by its code for the web service.
 * getBusinessObjectCriteria turns the stored code into a query with a single string match on the
 * currency code attribute. getAttributeIdentifiers adds the code to the identifiers its parent
 * collects. Both methods read currencyCode when they are called, so it must be set through the
 * constructor or the setter before either one runs.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.type.key;

import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_3_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Currency;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a currency by its code.
 */
@PersistentType(definitionClass = Currency.class, converterClass = BusinessObjectConverter.class, simpleTypeField = "currencyCode")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyKey")
@XmlRootElement(name = "currencyKey")
public class CurrencyKey extends BusinessObjectKey {

	protected String currencyCode;

	public CurrencyKey() {
	}

	public CurrencyKey(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new BusinessObjectCriteria(Currency.DEFINITION) {
			{
				// The instance initializer runs when the anonymous criteria is built, so the where
				// clause holds the code as it is at that moment; a later setCurrencyCode does not
				// change a criteria already returned.
				getCriteria().getWheres().add(new WhereMatchesString(Currency.CURRENCY_CODE.getFullName(), currencyCode));
			}
		};
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Currency.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "currencyCode", currencyCode);
		return identifiers;
	}
}
